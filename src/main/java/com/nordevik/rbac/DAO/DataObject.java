/*
 * Holds one data-object record as string fields, each starting empty. The constructor chosen sets
 * initStrFlag: the no-argument form gives "0", while the one-argument form gives "1" and copies a
 * caller-given value into five of the fields. Fields that still equal that value afterwards were
 * never set again.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;

/**
 * <p>Description: 数据对象</p>
**/

public class DataObject implements Serializable {

	public static String INIT_STR = "^.^.^.^";
  
  /**
   * Becomes "0" or "1" in the constructors, so the empty default never survives construction.
   */
  private String initStrFlag = "";
	private String dataObjectId = "";
	private String dataObjectName = "";
	private String deptId = "";
	private String relation = "";
	private String systemId = "";
	private String typeId = "";
	private String typeName = "";

	public DataObject() {
		this.initStrFlag = "0";
	}

  /**
   * @param value String 初始字符串
   */
  public DataObject(String value) {
    // typeId and typeName are not filled and stay empty, so they only match value when value is
    // itself empty.
    this.initStrFlag = "1";

  	dataObjectId = value;
  	dataObjectName = value;
  	deptId = value;
  	relation = value;
  	systemId = value;
  }


 	public String getInitStrFlag() {
  	return this.initStrFlag;
  }

  public void setDataObjectId(String dataObjectId) {
  	this.dataObjectId = dataObjectId;
  }

  public void setDataObjectName(String dataObjectName) {
  	this.dataObjectName = dataObjectName;
  }

  public void setDeptId(String deptId) {
  	this.deptId = deptId;
  }

  public void setRelation(String relation) {
  	this.relation = relation;
  }

  public void setSystemId(String systemId) {
  	this.systemId = systemId;
  }

  public void setTypeId(String typeId) {
  	this.typeId = typeId;
  }

  public void setTypeName(String typeName) {
  	this.typeName = typeName;
  }

  public String getDataObjectId() {
  	return this.dataObjectId;
  }

  public String getDataObjectName() {
  	return this.dataObjectName;
  }

  public String getDeptId() {
  	return this.deptId;
  }

  public String getRelation() {
  	return this.relation;
  }

  public String getSystemId() {
  	return this.systemId;
  }

  public String getTypeId() {
  	return this.typeId;
  }

  public String getTypeName() {
  	return this.typeName;
  }

}
