/*
 * Holds one portal-application row: a serial number plus the ids and names of a user, a system and
 * a department, all as strings. The no-argument constructor leaves every field "" and sets the
 * flag to "0". The string constructor sets the flag to "1" and copies its argument into all seven
 * fields, so any field not set afterwards still holds that argument. getInitStrFlag reports which
 * constructor built the object.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;

/**
 * One portal application a user sees (t_PortalControl), with the names the joins read.
 */
public class PortalControl implements Serializable {

  public static String INIT_STR = "^.^.^.^";
  /**
   * Holds "" only until a constructor runs; both constructors overwrite it, so a built object
   * holds "0" or "1".
   */
  private String initStrFlag = "";
  private String serialNo = "";
  private String userId = "";
  private String systemId = "";
  private String userName = "";
  private String systemName = "";
  private String deptId = "";
  private String deptName = "";

  public PortalControl() {
    this.initStrFlag = "0";
  }

  /**
   * Sets flag "1" and fills every field with the same given string, so a partial update
   * writes only the fields set afterwards.
   */
  public PortalControl(String init_str) {
    this.initStrFlag = "1";
    this.serialNo = init_str;
    this.userId = init_str;
    this.systemId = init_str;
    this.userName = init_str;
    this.systemName = init_str;
    this.deptId = init_str;
    this.deptName = init_str;
  }

  /**
   * No setter touches the flag, so it stays "1" even after every field has been set.
   */
  public String getInitStrFlag() {
    return initStrFlag;
  }

  public void setSerialNo(String serialNo) {
    this.serialNo = serialNo;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public void setSystemId(String systemId) {
    this.systemId = systemId;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public void setSystemName(String systemName) {
    this.systemName = systemName;
  }

  public void setDeptId(String deptId) {
    this.deptId = deptId;
  }

  public void setDeptName(String deptName) {
    this.deptName = deptName;
  }

  public String getSerialNo() {
    return serialNo;
  }

  public String getUserId() {
    return userId;
  }

  public String getSystemId() {
    return systemId;
  }

  public String getUserName() {
    return userName;
  }

  public String getSystemName() {
    return systemName;
  }

  public String getDeptId() {
    return deptId;
  }

  public String getDeptName() {
    return deptName;
  }

}
