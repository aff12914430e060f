/*
 * Gathers UserGroupPermission beans in insertion order; the DAO's list load adds one per row
 * through setUserGroupPermissions.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;
import java.util.ArrayList;

public class UserGroupPermissionList implements Serializable {
  private ArrayList userGroupPermissions = new ArrayList();
  public UserGroupPermissionList() {
  }

  public void setUserGroupPermissions(UserGroupPermission userGroupPermission){
    userGroupPermissions.add(userGroupPermission);
  }

  public ArrayList getUserGroupPermissions(){
    return userGroupPermissions;
  }
}
