/*
 * Struts form for role screens. It carries a role's own fields together with system, process,
 * permission and level ids, plus two String arrays of selected values. Its validate accepts every
 * submission.
 */
package com.nordevik.rbac.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * 
 * Role create action form
 * 
 * 
 */
public class RoleCreateActionForm extends ActionForm {
	
	/**
	 * The String fields start as empty strings, so their getters return an empty string rather
	 * than null until a setter stores another value.
	 */
	private String roleId = "";
	private String roleName = "";
	private String systemId = "";
	private String systemName = "";
	private String describe = "";
	private String remark = "";
	private String processId = "";
	private String permissionId = "";
	private String levelId = "";
	private String entrance = "";
	
	/**
	 * Both arrays start null and hold whatever array their setters receive. Here restrictionFlag
	 * is an array, while PermissionCreateActionForm keeps a single flag string.
	 */
	private String[] rolePermission;
	private String[] restrictionFlag;
	
	public void setEntrance(String entrance) {this.entrance = entrance;}
	
	public String getEntrance() {return this.entrance;}
	
	public void setRolePermission(String[] rolePermission) {this.rolePermission = rolePermission;}
	
	public String[] getRolePermission() {return this.rolePermission;}
	
	public void setRestrictionFlag(String[] restrictionFlag) {this.restrictionFlag = restrictionFlag;}
	
	public String[] getRestrictionFlag() {return this.restrictionFlag;}
	
	public void setProcessId(String processId) {this.processId = processId;}
	
	public String getProcessId() {return this.processId;}
	
	public void setSystemName(String systemName) {this.systemName = systemName;}
	
	public String getSystemName() {return this.systemName;}
	
	public void setPermissionId(String permissionId) {this.permissionId = permissionId;}
	
	public String getPermissionId() {return this.permissionId;}
	
	public void setLevelId(String levelId) {this.levelId = levelId;}
	
	public String getLevelId() {return this.levelId;}	
	
	public void setRoleId(String roleId) {this.roleId = roleId;}	
	public void setRoleName(String roleName) {this.roleName = roleName;}	
	public void setSystemId(String systemId) {this.systemId = systemId;}	
	public void setDescribe(String describe) {this.describe = describe;}	
	public void setRemark(String remark) {this.remark = remark;}
		
	public String getRoleId() {return this.roleId;}	
	public String getRoleName() {return this.roleName;}	
	public String getSystemId() {return this.systemId;}	
	public String getDescribe() {return this.describe;}	
	public String getRemark() {return this.remark;}
	

	/********************************************************************************
	 * 
	 * validate
	 * 
	 * 
	 */	
	public ActionErrors validate(ActionMapping mapping,HttpServletRequest request) {
		
		// Returning null means no errors, so Struts passes every submission on without any check
		// from this form.
		return null;
	}
}
