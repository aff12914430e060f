/*
 * Carries one permission record as a serializable bean: identifiers with their display names, a
 * restriction flag, a level, a description, a remark and a data type, plus processName and
 * serialNo. Every field starts as an empty string, so the getters return "" rather than null until
 * a setter stores something else. getRestrictionFlagName turns the flag into a display label.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;

/** 许可信息表对象
 */
public class PermissionInfo implements Serializable{
	
	private String permissionId=""; //许可编号
	private String permissionName=""; //许可名称
	private String processId="";//业务过程
	private String objectId=""; //对象
	private String objectName=""; //对象
	private String operationId="";//操作
	private String operationName="";//操作
	private String restrictionFlag=""; //是否有限制(0无限制,1有限制)
	private String levelId=""; //密级
	private String describe=""; //描述
	private String remark=""; //备注
	private String dataTypeId=""; //数据分类dataType

	private String processName=""; //业务过程
	private String serialNo=""; //序号

	/**
	 * The only restrictionFlag values that getRestrictionFlagName recognises; compare against them
	 * with equals, since the field is a String.
	 */
	public static final String RESTRICTIONFLAG_0="0"; //无限制
	public static final String RESTRICTIONFLAG_1="1"; //有限制

	public PermissionInfo(){
    }

	public void setProcessName(String processName){
		this.processName=processName;
	}
	public String getProcessName(){
		return this.processName;
	}

	public void setSerialNo(String serialNo){
		this.serialNo=serialNo;
	}
	public String getSerialNo(){
		return this.serialNo;
	}


	public void setPermissionId(String permissionId){
		this.permissionId=permissionId;
	}
	public void setPermissionName(String permissionName){
		this.permissionName=permissionName;
	}
	public void setProcessId(String processId){
		this.processId=processId;
	}
	public void setObjectId(String objectId){
		this.objectId=objectId;
	}
	public void setObjectName(String objectName){
		this.objectName=objectName;
	}
	public void setOperationId(String operationId){
		this.operationId=operationId;
	}
	public void setOperationName(String operationName){
		this.operationName=operationName;
	}
	/**
	 * Accepts any string; nothing checks it against RESTRICTIONFLAG_0 or RESTRICTIONFLAG_1, so an
	 * unknown value shows up only as an empty label from getRestrictionFlagName.
	 */
	public void setRestrictionFlag(String restrictionFlag){
		this.restrictionFlag=restrictionFlag;
	}
	public void setLevelId(String levelId){
		this.levelId=levelId;
	}

	public void setDescribe(String describe){
		this.describe=describe;
	}

	public void setRemark(String remark){
		this.remark=remark;
	}

	public void setDataTypeId(String dataTypeId){
		this.dataTypeId=dataTypeId;
	}

	public String getPermissionId(){
		return this.permissionId;
	}
	public String getPermissionName(){
		return this.permissionName;
	}
	
	public String getProcessId(){
		return this.processId;
	}
	
	public String getObjectId(){
		return this.objectId;
	}
	public String getObjectName(){
		return this.objectName;
	}
	public String getOperationId(){
		return this.operationId;
	}
	public String getOperationName(){
		return this.operationName;
	}
	public String getRestrictionFlag(){
		return this.restrictionFlag;
	}

	public String getLevelId(){
		return this.levelId;
	}
	public String getDescribe(){
		return this.describe;
	}
	public String getRemark(){
		return this.remark;
	}
	public String getDataTypeId(){
		return this.dataTypeId;
	}
		
	/**
	 * The stored flag is the receiver of equals, so a null passed to setRestrictionFlag throws
	 * NullPointerException here, while the initial empty string or any unknown value yields an
	 * empty label.
	 */
	public String getRestrictionFlagName(){
		String re="";
		if(this.restrictionFlag.equals(RESTRICTIONFLAG_0)){
			re="无约束";
		}else if(this.restrictionFlag.equals(RESTRICTIONFLAG_1)){
			re="有约束";
		}
		return re;
	}
}
