/*
 * Struts form bean holding the group search fields: group id and name, system id and name, and an
 * entrance value. Each field defaults to an empty string, so a getter returns "" for an omitted
 * parameter.
 */
package com.nordevik.rbac.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class UserGroupQueryActionForm extends ActionForm{

	private String groupId = "";
	
	private String groupName = "";
	
	private String systemId = "";
	
	private String systemName = "";
	
	private String entrance = "";

	public void setEntrance(String entrance) {
		this.entrance = entrance;
	}

	public String getEntrance() {
		return entrance;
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
	
	/**
	 * No field is checked; null means no errors, so empty criteria pass through unchanged.
	 */
	public ActionErrors validate(ActionMapping mapping,HttpServletRequest request){
	  	return null;
	}
}
