/*
 * Serializable link between a groupId and a roleId under a serialNo. All three fields default to
 * empty strings and are changed only through plain setters with no checks.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;

public class UserGroupAccredit implements Serializable {
	private String serialNo = "";
	private String groupId = "";
	private String roleId = "";

	/**
	 * construction
	 */
	public UserGroupAccredit() {
	}
	
	/**
	 * set serialNo
	 */
	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}
	
	/**
	 * set groupId
	 */
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	
	/**
	 * set roleId
	 */
	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}
	
	/**
	 * get serialNo
	 */
	public String getSerialNo() {
		return this.serialNo;
	}
	
	/**
	 * get groupId
	 */
	public String getGroupId() {
		return this.groupId;
	}
	
	/**
	 * get roleId
	 */
	public String getRoleId() {
		return this.roleId;
	}
}
