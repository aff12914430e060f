/*
 * Holds one user-permission report row as strings. The row links a user and department to a
 * system, process, permission and data object, each kept as an id and name pair, plus a work date.
 * The two constructors set initStrFlag to "0" or "1"; with "1", all thirteen data fields start as
 * the constructor's argument instead of "". No method changes the flag after construction, so
 * getInitStrFlag always tells how the row was built.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;

/**
 * One row of the user-permission report (t_UserPermissionReport).
 */
public class UserPermissionReport implements Serializable {

  /**
   * Shared by all instances, not stored per row; nothing in the class reads it, so it only takes
   * effect when a caller passes it to the String constructor.
   */
  public static String INIT_STR = "^.^.^.^";
  /**
   * "0" from the no-argument constructor, "1" from the String one; callers can check it before
   * trusting that the fields start empty.
   */
  private String initStrFlag = "";
  private String userId = "";
  private String userName = "";
  private String deptId = "";
  private String deptName = "";
  private String systemId = "";
  private String systemName = "";
  private String processId = "";
  private String processName = "";
  private String permissionId = "";
  private String permissionName = "";
  /**
   * Id and name of the data object the permission applies to, set independently, so nothing here
   * keeps the pair consistent.
   */
  private String dataObjectId = "";
  private String dataObjectName = "";
  /**
   * Work date as plain text; no format is checked or parsed here.
   */
  private String workDate = "";

  /**
   * Marks a default instance with flag "0" and leaves every field empty.
   */
  public UserPermissionReport() {
    // Only the flag is assigned, leaving every data field at "".
    this.initStrFlag = "0";
  }

  /**
   * Sets flag "1" and fills every field with the same given string, so a partial update
   * writes only the fields set afterwards.
   */
  public UserPermissionReport(String init_str) {
    // The flag is not set from init_str: passing "0" still yields flag "1", and passing null makes
    // all thirteen data fields null.
    this.initStrFlag = "1";
    this.userId = init_str;
    this.userName = init_str;
    this.deptId = init_str;
    this.deptName = init_str;
    this.systemId = init_str;
    this.systemName = init_str;
    this.processId = init_str;
    this.processName = init_str;
    this.permissionId = init_str;
    this.permissionName = init_str;
    this.dataObjectId = init_str;
    this.dataObjectName = init_str;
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

  public void setProcessId(String processId) {
    this.processId = processId;
  }

  public void setProcessName(String processName) {
    this.processName = processName;
  }

  public void setPermissionId(String permissionId) {
    this.permissionId = permissionId;
  }

  public void setPermissionName(String permissionName) {
    this.permissionName = permissionName;
  }

  public void setDataObjectId(String dataObjectId) {
    this.dataObjectId = dataObjectId;
  }

  public void setDataObjectName(String dataObjectName) {
    this.dataObjectName = dataObjectName;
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

  public String getProcessId() {
    return processId;
  }

  public String getProcessName() {
    return processName;
  }

  public String getPermissionId() {
    return permissionId;
  }

  public String getPermissionName() {
    return permissionName;
  }

  public String getDataObjectId() {
    return dataObjectId;
  }

  public String getDataObjectName() {
    return dataObjectName;
  }

  public String getWorkDate() {
    return workDate;
  }

}
