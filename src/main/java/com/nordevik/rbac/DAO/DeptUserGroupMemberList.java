/*
 * Collects DeptUserGroupMember objects in an ArrayList: the DAO's list loader adds one per row,
 * and the getter returns that same list.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;
import java.util.ArrayList;

public class DeptUserGroupMemberList implements Serializable {
    
    private ArrayList deptUserGroupMembers;

    public DeptUserGroupMemberList() {
        deptUserGroupMembers = new ArrayList();
    }

    public void setDeptUserGroupMembers(DeptUserGroupMember deptUserGroupMember) {
        deptUserGroupMembers.add(deptUserGroupMember);
    }

    public ArrayList getDeptUserGroupMembers() {
        return deptUserGroupMembers;
    }
}
