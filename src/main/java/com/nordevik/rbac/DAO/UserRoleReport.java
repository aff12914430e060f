/*
 * Holds one user-role report row as strings: a user and department, the system and role granted
 * (each an id and name pair), a description, a remark and a work date. Built with no arguments it
 * has flag "0" and empty fields. Built with a String it has flag "1" and all eleven data fields
 * preset to that string, which later setters overwrite one by one.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;

/**
 * One row of the user-role report (t_UserRoleReport).
 */
public class UserRoleReport implements Serializable {

  /**
   * Static, so every instance and caller sees the same value; it is applied only when passed
   * explicitly to the String constructor.
   */
  public static String INIT_STR = "^.^.^.^";
  /**
   * Set by each constructor to "0" or "1" and readable through getInitStrFlag only.
   */
  private String initStrFlag = "";
  private String userId = "";
  private String userName = "";
  private String deptId = "";
  private String deptName = "";
  private String systemId = "";
  private String systemName = "";
  private String roleId = "";
  private String roleName = "";
  /**
   * Free text stored as given; like remark, no length or content rule is enforced here.
   */
  private String describe = "";
  private String remark = "";
  private String workDate = "";

  /**
   * Marks a default instance with flag "0" and leaves every field empty.
   */
  public UserRoleReport() {
    // Leaves every data field at its "" initialiser, so an unset field reads as empty text, not
    // null.
    this.initStrFlag = "0";
  }

  /**
   * Sets flag "1" and fills every field with the same given string, so a partial update
   * writes only the fields set afterwards.
   */
  public UserRoleReport(String init_str) {
    // The flag becomes "1" regardless of init_str; a null argument leaves the eleven data fields
    // null.
    this.initStrFlag = "1";
    this.userId = init_str;
    this.userName = init_str;
    this.deptId = init_str;
    this.deptName = init_str;
    this.systemId = init_str;
    this.systemName = init_str;
    this.roleId = init_str;
    this.roleName = init_str;
    this.describe = init_str;
    this.remark = init_str;
    this.workDate = init_str;
  }

  public String getInitStrFlag() {
    return initStrFlag;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public void setDeptId(String deptId) {
    this.deptId = deptId;
  }

  public void setDeptName(String deptName) {
    this.deptName = deptName;
  }

  public void setSystemId(String systemId) {
    this.systemId = systemId;
  }

  public void setSystemName(String systemName) {
    this.systemName = systemName;
  }

  public void setRoleId(String roleId) {
    this.roleId = roleId;
  }

  public void setRoleName(String roleName) {
    this.roleName = roleName;
  }

  public void setDescribe(String describe) {
    this.describe = describe;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public void setWorkDate(String workDate) {
    this.workDate = workDate;
  }

  public String getUserId() {
    return userId;
  }

  public String getUserName() {
    return userName;
  }

  public String getDeptId() {
    return deptId;
  }

  public String getDeptName() {
    return deptName;
  }

  public String getSystemId() {
    return systemId;
  }

  public String getSystemName() {
    return systemName;
  }

  public String getRoleId() {
    return roleId;
  }

  public String getRoleName() {
    return roleName;
  }

  public String getDescribe() {
    return describe;
  }

  public String getRemark() {
    return remark;
  }

  public String getWorkDate() {
    return workDate;
  }

}
