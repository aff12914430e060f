/*
 * Collects DeptUserGroup objects in insertion order; setDeptUserGroups appends one, and the getter
 * returns the backing list itself.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;
import java.util.ArrayList;

public class DeptUserGroupList implements Serializable{
  private  ArrayList deptUserGroups = new ArrayList();
  public void setDeptUserGroups(DeptUserGroup deptUserGroup) {
      deptUserGroups.add(deptUserGroup);
  }
  public ArrayList getDeptUserGroups() {
    return deptUserGroups;
  }
}
