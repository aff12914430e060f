/*
 * Holds one user-group permission record as five string fields, each starting as an empty string,
 * with no validation in the setters. The two RESTRICTIONFLAG constants are the flag values that
 * getRestrictionFlagName recognises.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;

public class UserGroupPermission implements Serializable {
	private String serialNo = "";		//序号
	private String groupId = "";		//用户组编号
	private String permissionId = "";		//权限编号
	private String processId = "";		//进程编号
	private String restrictionFlag = "";		//限制标志
	
	public static final String RESTRICTIONFLAG_0 = "0";
	public static final String RESTRICTIONFLAG_1 = "1";
	
	public UserGroupPermission() {
	}
	
	public void setSerialNo( String serialNo ) {
		this.serialNo = serialNo;
	}
	
	public void setGroupId( String groupId ) {
		this.groupId = groupId;
	}
	
	public void setPermissionId( String permissionId ) {
		this.permissionId = permissionId;
	}
	
	public void setProcessId( String processId ) {
		this.processId = processId;
	}
	
	public void setRestrictionFlag( String restrictionFlag ) {
		this.restrictionFlag = restrictionFlag;
	}
	
	public String getSerialNo() {
		return this.serialNo;
	}
	
	public String getGroupId() {
		return this.groupId;
	}
	
	public String getPermissionId() {
		return this.permissionId;
	}
	
	public String getProcessId() {
		return this.processId;
	}
	
	public String getRestrictionFlag() {
		return this.restrictionFlag;
	}
	
	/**
	 * Compares with equals against the exact strings "0" and "1", giving the unconstrained and
	 * constrained labels. Any other value, including the unset default, yields an empty label. A
	 * flag set to null makes this call throw NullPointerException.
	 */
	public String getRestrictionFlagName() {
		if( restrictionFlag.equals(RESTRICTIONFLAG_0) )
			return "无约束";
		else if( restrictionFlag.equals(RESTRICTIONFLAG_1) )
			return "有约束";
		else
			return "";
	}
}
