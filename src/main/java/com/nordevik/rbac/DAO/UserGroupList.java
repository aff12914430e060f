/*
 * Holds the UserGroup records that a list query appends, in insertion order.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <p>Title: UserGroupList.java</p>
 * <p>Description:用户组记录列表 </p>
 */
public class UserGroupList implements Serializable {

  /**
   * Raw ArrayList whose elements are UserGroup objects added through setUserGroups.
   */
  private ArrayList userGroups=new ArrayList();

  /**
   * Appends one group to the end of the list and keeps earlier entries.
   */
  public void setUserGroups(UserGroup userGroup) {
    this.userGroups.add(userGroup);
  }


  /**
   * Returns the internal list itself, so changes made by the caller change this object.
   */
  public ArrayList getUserGroups() {
    return userGroups;
  }

}
