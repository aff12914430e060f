/*
 * Struts form for permission screens. It carries one permission's single fields, a set of String
 * arrays for many rows at once, and a restriction flag that getRestrictionFlagName turns into a
 * display label. validate accepts every submission, so the form adds no checks of its own.
 */
package com.nordevik.rbac.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * 
 * Permission create action form
 * 
 * 
 */
public class PermissionCreateActionForm extends ActionForm {
	
	private String permissionId = "";
	private String permissionName = "";
	private String processId = "";
	private String processName = "";
	private String objectId = "";
	private String objectName = "";
	private String operationId = "";
	private String operationName = "";
	private String restrictionFlag = "";			// RESTRICTIONFLAG_0 or RESTRICTIONFLAG_1
	private String levelId = "";
	private String describe = "";
	private String remark = "";
	private String entrance = "";
	/**
	 * The array fields have no initializer, so they stay null until their setters run. The String
	 * fields start as empty strings instead.
	 */
	private String[] permissionNameList;
	private String[] objectIdList;
	private String[] objectNameList;
	private String[] operationIdList;
	private String[] operationNameList;
	private String[] describeList;
	private String[] remarkList;	
	private String[] permissionRestriction;
	
	
	/**
	 * These are compared by value with equals in getRestrictionFlagName, so any request string "0"
	 * or "1" matches them.
	 */
	public static final String RESTRICTIONFLAG_0 = "0";
	public static final String RESTRICTIONFLAG_1 = "1";

	
	/**
	 * Array setters keep the reference passed in, so a caller's later change to that array shows
	 * through the getter.
	 */
	public void setPermissionRestriction(String[] permissionRestriction) {this.permissionRestriction = permissionRestriction;}	
	public String[] getPermissionRestriction() {return this.permissionRestriction;}	

	
	
	/**
	 * entrance is stored and returned as given; nothing in this form reads it.
	 */
	public void setEntrance(String entrance) {this.entrance = entrance;}	
	public String getEntrance() {return this.entrance;}
	

	
	public void setPermissionNameList(String[] permissionNameList) {this.permissionNameList = permissionNameList;}
	
	public String[] getPermissionNameList() {return this.permissionNameList;}
	
	
	
	public void setObjectIdList(String[] objectIdList) {this.objectIdList = objectIdList;}
	
	public String[] getObjectIdList() {return this.objectIdList;}
	
	
	
	public void setObjectNameList(String[] objectNameList) {this.objectNameList = objectNameList;}
	
	public String[] getObjectNameList() {return this.objectNameList;}
	
	
	
	public void setOperationIdList(String[] operationIdList) {this.operationIdList = operationIdList;}
	
	public String[] getOperationIdList() {return this.operationIdList;}
	
	
	
	public void setOperationNameList(String[] operationNameList) {this.operationNameList = operationNameList;}
	
	public String[] getOperationNameList() {return this.operationNameList;}
	
	
	
	public void setDescribeList(String[] describeList) {this.describeList = describeList;}
	
	public String[] getDescribeList() {return this.describeList;}
	
	
	
	public void setRemarkList(String[] remarkList) {this.remarkList = remarkList;}
	
	public String[] getRemarkList() {return this.remarkList;}
	

	
	public void setPermissionId(String permissionId) {this.permissionId = permissionId;}
	
	public void setPermissionName(String permissionName) {this.permissionName = permissionName;}
	
	public void setProcessId(String processId) {this.processId = processId;}
	
	public void setProcessName(String processName) {this.processName = processName;}
	
	public void setObjectId(String objectId) {this.objectId = objectId;}
	
	public void setObjectName(String objectName) {this.objectName = objectName;}
	
	public void setOperationId(String operationId) {this.operationId = operationId;}
	
	public void setOperationName(String operationName) {this.operationName = operationName;}
	
	public void setRestrictionFlag(String restrictionFlag) {this.restrictionFlag = restrictionFlag;}
	
	public void setLevelId(String levelId) {this.levelId = levelId;}
	
	public void setDescribe(String describe) {this.describe = describe;}
	
	public void setRemark(String remark) {this.remark = remark;}
	
	
	
	public String getPermissionId() {return this.permissionId;}
	
	public String getPermissionName() {return this.permissionName;}
	
	public String getProcessId() {return this.processId;}
	
	public String getProcessName() {return this.processName;}
	
	public String getObjectId() {return this.objectId;}
	
	public String getObjectName() {return this.objectName;}
	
	public String getOperationId() {return this.operationId;}
	
	public String getOperationName() {return this.operationName;}
	
	public String getRestrictionFlag() {return this.restrictionFlag;}
	
	public String getLevelId() {return this.levelId;}
	
	public String getDescribe() {return this.describe;}
	
	public String getRemark() {return this.remark;}
	
	
	
	/**
	 * Returns the label for flag 0 or flag 1 and an empty string for anything else. For example,
	 * the default empty flag, or a value such as 2, falls past both tests and yields an empty
	 * label.
	 */
	public String getRestrictionFlagName() {
		
		if (restrictionFlag.equals(RESTRICTIONFLAG_0)) {
			return "无约束";
		}
		
		if (restrictionFlag.equals(RESTRICTIONFLAG_1)) {
			return "有约束";
		}
		
		return "";
	}
	
	
	/********************************************************************************
	 * 
	 * validate
	 * 
	 * 
	 */	
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		
		// Always returns null, so Struts treats every submission of this form as valid.
		return null;
	}
}
