/*
 * Struts form bean for a user group: id, name, owning system, description, remark, an entrance
 * value and the roles and users chosen for the group. Text fields default to empty strings, so
 * getters return "" for anything the request left out. The two selection arrays start as null
 * instead. validate accepts any input.
 */
package com.nordevik.rbac.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class UserGroupCreateActionForm extends ActionForm{

	private String groupId = "";
	
	private String groupName = "";
	
	private String systemId = "";
	
	private String describe = "";
	
	private String remark = "";
	
	private String systemName = "";
	
	private String entrance = "";
	
	/**
	 * Selected role values for the group; null rather than empty until the setter runs, so callers
	 * must handle null.
	 */
	private String[] roleUnderUserGroup;
	
	/**
	 * Selected user values for the group, with the same null default as the role array above.
	 */
	private String[] userUnderUserGroup;
	
	private String roleId = "";
	
	private String userId = "";
	

	public void setRoleUnderUserGroup(String[] roleUnderUserGroup) {
		this.roleUnderUserGroup = roleUnderUserGroup;
	}

	public String[] getRoleUnderUserGroup() {
		return roleUnderUserGroup;
	}

	public void setUserUnderUserGroup(String[] userUnderUserGroup) {
		this.userUnderUserGroup = userUnderUserGroup;
	}

	public String[] getUserUnderUserGroup() {
		return userUnderUserGroup;
	}

	public void setEntrance(String entrance) {
		this.entrance = entrance;
	}

	public String getEntrance() {
		return entrance;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserId() {
		return userId;
	}

	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}
	
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getSystemName() {
		return systemName;
	}
	
	public String getGroupId() {
		return groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public String getSystemId() {
		return systemId;
	}

	public String getDescribe() {
		return describe;
	}

	public String getRemark() {
		return remark;
	}
	
	/**
	 * Returning null tells Struts there are no errors, so a blank group id or name still reaches
	 * the action.
	 */
	public ActionErrors validate(ActionMapping mapping,HttpServletRequest request){
	  	return null;
	}
}
