package com.nordevik.rbac.DAO;

import java.io.Serializable;

public class UserPermission implements Serializable {
  /**
   * Every field starts as "", so getters return null only after a setter was given null.
   */
  private String serialNo = ""; /*流水号*/

  /**
   * 用户编号
   */
  private String userId = ""; /*用户编号*/

  private String permissionId = ""; /*权限编号*/
  private String processId = ""; /*进程编号*/
  private String restrictionFlag = ""; /*约束标志*/

  /**
   * 无约束
   */
  public static final String RESTRICTIONFLAG_0 = "0"; /*无约束*/
  /**
   * These are the only two values getRestrictionFlagName gives a label to.
   */
  public static final String RESTRICTIONFLAG_1 = "1"; /*有约束*/

  /**
   * 流水号
   * @param serialNo String
   */
  public void setSerialNo(String serialNo) {
    this.serialNo = serialNo;
  }

  /**
   * 用户编号
   * @param userId String
   */
  public void setUserId(String userId) {
    this.userId = userId;
  }

  /**
   * 权限编号
   * @param permissionId String
   */
  public void setPermissionId(String permissionId) {
    this.permissionId = permissionId;
  }

  /**
   * 进程编号
   * @param processId String
   */
  public void setProcessId(String processId) {
    this.processId = processId;
  }

  /**
   * 约束标志
   * @param restrictionFlag String
   */
  public void setRestrictionFlag(String restrictionFlag) {
    this.restrictionFlag = restrictionFlag;
  }

  /**
   * 流水号
   * @return String
   */
  public String getSerialNo() {
    return serialNo;
  }

  /**
   * 用户编号
   * @return String
   */
  public String getUserId() {
    return userId;
  }

  /**
   * 权限编号
   * @return String
   */
  public String getPermissionId() {
    return permissionId;
  }

  /**
   * 进程编号
   * @return String
   */
  public String getProcessId() {
    return processId;
  }

  /**
   * 约束标志
   * @return String
   */
  public String getRestrictionFlag() {
    return restrictionFlag;
  }

  /**
   * getRestrictionFlagName
   * 约束标志
   * @return String
   */
  public String getRestrictionFlagName() {
    // Any other value, including the default "", yields "". Setting restrictionFlag to null makes
    // this call throw NullPointerException.
    if (restrictionFlag.equals(RESTRICTIONFLAG_0)) {
      return "无约束";
    }
    else if (restrictionFlag.equals(RESTRICTIONFLAG_1)) {
      return "有约束";
    }
    else{
      return "";
    }
  }

}
