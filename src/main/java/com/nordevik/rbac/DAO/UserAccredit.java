package com.nordevik.rbac.DAO;

import java.io.Serializable;

/**
 * One role granted to a user (t_UserAccredit); groupId names the user group it came through, if any.
 */
public class UserAccredit implements Serializable {

  private String serialNo = "";
  private String userId = "";
  private String roleId = "";
  private String groupId = "";

  public UserAccredit() {
  }

  public void setSerialNo(String serialNo) {
    this.serialNo = serialNo;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public void setRoleId(String roleId) {
    this.roleId = roleId;
  }

  public void setGroupId(String groupId) {
    this.groupId = groupId;
  }

  public String getSerialNo() {
    return serialNo;
  }

  public String getUserId() {
    return userId;
  }

  public String getRoleId() {
    return roleId;
  }

  public String getGroupId() {
    return groupId;
  }

}
