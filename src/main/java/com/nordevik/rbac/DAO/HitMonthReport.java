/*
 * Holds one monthly hit-count row with every value, the count included, kept as text, plus a flag
 * recording which constructor built it. The no-argument constructor gives flag "0" and empty
 * fields. The String constructor gives flag "1" and presets all twelve data fields to its
 * argument, so a field still equal to that argument was never set afterwards. The flag has a
 * getter but no setter, so it stays as the constructor left it.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;

/**
 * One row of the monthly hit report (t_HitMonthReport).
 */
public class HitMonthReport implements Serializable {

  /**
   * One value shared by all instances rather than kept per row; the String constructor does not
   * read it, so a caller wanting it as the preset must pass it in.
   */
  public static String INIT_STR = "^.^.^.^";
  /**
   * Ends up "0" or "1" depending on the constructor; its "" initialiser is overwritten in both.
   */
  private String initStrFlag = "";
  private String userId = "";
  private String userName = "";
  private String deptId = "";
  private String deptName = "";
  private String permissionId = "";
  private String permissionName = "";
  /**
   * Kept as text like every other field, so sorting or adding counts needs a parse first; "10"
   * sorts before "9" as a string.
   */
  private String hitCount = "";
  private String startDate = "";
  private String endDate = "";
  private String systemId = "";
  private String systemName = "";
  private String workDate = "";

  /**
   * Marks a default instance with flag "0" and leaves every field empty.
   */
  public HitMonthReport() {
    // Only the flag changes here; the data fields keep their "" initialisers.
    this.initStrFlag = "0";
  }

  /**
   * Sets flag "1" and fills every field with the same given string, so a partial update
   * writes only the fields set afterwards.
   */
  public HitMonthReport(String init_str) {
    // The flag is set to "1" rather than to init_str, so it stays "1" whatever is passed; a null
    // argument leaves all twelve data fields null instead of "".
    this.initStrFlag = "1";
    this.userId = init_str;
    this.userName = init_str;
    this.deptId = init_str;
    this.deptName = init_str;
    this.permissionId = init_str;
    this.permissionName = init_str;
    this.hitCount = init_str;
    this.startDate = init_str;
    this.endDate = init_str;
    this.systemId = init_str;
    this.systemName = init_str;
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

  public void setPermissionId(String permissionId) {
    this.permissionId = permissionId;
  }

  public void setPermissionName(String permissionName) {
    this.permissionName = permissionName;
  }

  public void setHitCount(String hitCount) {
    this.hitCount = hitCount;
  }

  public void setStartDate(String startDate) {
    this.startDate = startDate;
  }

  public void setEndDate(String endDate) {
    this.endDate = endDate;
  }

  public void setSystemId(String systemId) {
    this.systemId = systemId;
  }

  public void setSystemName(String systemName) {
    this.systemName = systemName;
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

  public String getPermissionId() {
    return permissionId;
  }

  public String getPermissionName() {
    return permissionName;
  }

  public String getHitCount() {
    return hitCount;
  }

  public String getStartDate() {
    return startDate;
  }

  public String getEndDate() {
    return endDate;
  }

  public String getSystemId() {
    return systemId;
  }

  public String getSystemName() {
    return systemName;
  }

  public String getWorkDate() {
    return workDate;
  }

}
