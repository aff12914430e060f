/*
 * Holds one membership entry that links a user ID to a group ID with a serial number, as plain
 * serializable string fields.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;

/**
 * <p>Title: UserGroupMenber.java</p>
 * <p>Description:用户组成员 </p>
 */
public class UserGroupMenber implements Serializable {

  /**
   * Every field starts as an empty string, so each getter returns "" rather than null until its
   * setter is called.
   */
  private String serialNo="";     //序号
  private String groupId="";      //用户组ID
  private String userId="";       //用户ID

  public void setSerialNo(String serialNo) {
        this.serialNo=serialNo;
  }

  public void setGroupId(String groupId) {
        this.groupId=groupId;
  }

  public void setUserId(String userId) {
        this.userId=userId;
  }


  public String getSerialNo() {
    return serialNo;
  }

  public String getGroupId() {
        return groupId;
  }

  public String getUserId() {
        return userId;
  }

}
