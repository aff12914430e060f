/*
 * Struts form for creating a system, binding its id, name, description and remark. Its validate
 * accepts every submission.
 */
package com.nordevik.rbac.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * 
 * System create action form
 * 
 * 
 */
public class SystemCreateActionForm extends ActionForm {
	
	private String systemId = "";
	private String systemName = "";
	private String describe = "";
	private String remark = "";
	
	public void setSystemId(String systemId) {this.systemId = systemId;}
	public void setSystemName(String systemName) {this.systemName = systemName;}
	public void setDescribe(String describe) {this.describe = describe;}
	public void setRemark(String remark) {this.remark = remark;}
	
	public String getSystemId() {return this.systemId;}
	public String getSystemName() {return this.systemName;}
	public String getDescribe() {return this.describe;}
	public String getRemark() {return this.remark;}
	
	
	/****************************************************************************
	 * 
	 * validate
	 * 
	 * 
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		
		// Null tells Struts there are no errors, so even an empty system name is passed on to the
		// action.
		return null;
	}
}
