/*
 * Carries one restriction row as seven string fields plus an initStrFlag that records which
 * constructor built it. The flag is "0" for the no-argument constructor and "1" for the one that
 * seeds every field with a single value. Fields change only through setters, and two helpers map
 * the "1" and "2" codes of entityType and restrictionType to display labels.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;

/**
 * 动态限制表结构类
 */

public class DynamicRestriction
    implements Serializable {
  /**
   * Marker value; when it is passed to the String constructor, every field holds it until a setter
   * replaces it.
   */
  public static String INIT_STR = "^.^.^.^";
  /** 0-系统自动生成; 1-创建初始字符 */
  private String initStrFlag = "";
  private String serialNo = "";
  private String entityId = "";
  private String entityType = "";
  private String permissionId = "";
  private String restrictionId = "";
  private String restrictionType = "";
  private String state = "";

  /**
   * Codes stored in entityType and turned into labels by getEntityTypeName.
   */
  public static final String ENTITYTYPE_1 = "1";
  public static final String ENTITYTYPE_2 = "2";

  /**
   * Codes stored in restrictionType and turned into labels by getRestrictionTypeName.
   */
  public static final String RESTRICTIONTYPE_1 = "1";
  public static final String RESTRICTIONTYPE_2 = "2";

  /**
   * Leaves all seven data fields as empty strings and marks the object with initStrFlag "0".
   */
  public DynamicRestriction() {
    //系统自动生成
    initStrFlag = "0";
  }

  /**
   * @param value String
   */
  public DynamicRestriction(String value) {
    //创建初始字符
    initStrFlag = "1";
    // Every data field receives the same value; when that value is INIT_STR, any field still equal
    // to it later was never given its own value by a setter.
    serialNo = value;
    entityId = value;
    entityType = value;
    permissionId = value;
    restrictionId = value;
    restrictionType = value;
    state = value;
  }

  /**
   * @return String
   */
  public String getInitStrFlag() {
    return initStrFlag;
  }

  /**
   * @param serialNo String
   */
  public void setSerialNo(String serialNo) {
    this.serialNo = serialNo;
  }

  /**
   * @param entityId String
   */
  public void setEntityId(String entityId) {
    this.entityId = entityId;
  }

  /**
   * @param entityType String
   */
  public void setEntityType(String entityType) {
    this.entityType = entityType;
  }

  /**
   * @param permissionId String
   */
  public void setPermissionId(String permissionId) {
    this.permissionId = permissionId;
  }

  /**
   * @param restrictionId String
   */
  public void setRestrictionId(String restrictionId) {
    this.restrictionId = restrictionId;
  }

  /**
   * @param restrictionType String
   */
  public void setRestrictionType(String restrictionType) {
    this.restrictionType = restrictionType;
  }

  /**
   * @param state String
   */
  public void setState(String state) {
    this.state = state;
  }

  /**
   * @return String
   */
  public String getSerialNo() {
    return serialNo;
  }

  /**
   * @return String
   */
  public String getEntityId() {
    return entityId;
  }

  /**
   * @return String
   */
  public String getEntityType() {
    return entityType;
  }

  /**
   * @return String
   */
  public String getPermissionId() {
    return permissionId;
  }

  /**
   * @return String
   */
  public String getRestrictionId() {
    return restrictionId;
  }

  /**
   * @return String
   */
  public String getRestrictionType() {
    return restrictionType;
  }

  /**
   * @return String
   */
  public String getState() {
    return state;
  }

  /**返回实体类型名称*/
  public String getEntityTypeName() {
    // Codes 1 and 2 get their labels, and any other code gets the empty string. equals is called
    // on entityType itself, so after setEntityType(null) this throws NullPointerException.
    if (entityType.equals(ENTITYTYPE_1)) {
      return "用户";
    }
    if (entityType.equals(ENTITYTYPE_2)) {
      return "用户组";
    }
    return "";
  }
  /**返回限制类型名称*/
  public String getRestrictionTypeName() {
      // Same mapping for restrictionType: 1 and 2 get labels, and anything else gets the empty
      // string.
      if (restrictionType.equals(RESTRICTIONTYPE_1)) {
        return "对象";
      }
      if (restrictionType.equals(RESTRICTIONTYPE_2)) {
        return "范围";
      }
      return "";
    }
}
