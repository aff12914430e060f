/*
 * Serializable description of a user group: its id, name, owning system id, description and
 * remark. All five fields default to empty strings, and they are read and written only through
 * plain setters and getters with no checks, so a value is stored exactly as given.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;

public class UserGroup implements Serializable{

	private String groupId = "";
	private String groupName = "";
	private String systemId = "";
	private String describe = "";
	private String remark = "";
	
	/**
	 * 定义构造方法
	 */
	public UserGroup() {
	}
	
	/**
	 * 设置用户组ID
	 */
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	
	/**
	 * 设置用户组名称
	 */
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	/**
	 * 设置系统ID
	 */
	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}
	
	/**
	 * 设置功能描述
	 */
	public void setDescribe(String describe) {
		this.describe = describe;
	}
	
	/**
	 * 设置备注
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	/**
	 * 得到用户组ID
	 */
	public String getGroupId() {
		return groupId;
	}
	
	/**
	 * 得到用户组名称
	 */
	public String getGroupName() {
		return groupName;
	}
	
	/**
	 * 得到系统ID
	 */
	public String getSystemId() {
		return systemId;
	}

	/**
	 * 得到功能描述
	 */
	public String getDescribe() {
		return describe;
	}
	
	/**
	 * 得到备注
	 */
	public String getRemark() {
		return remark;
	}
}
