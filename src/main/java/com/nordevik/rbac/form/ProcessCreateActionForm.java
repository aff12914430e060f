/*
 * Struts form for creating a process under a system. It binds the process, system and text fields
 * and requires a process name that is not blank.
 */
package com.nordevik.rbac.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * 
 * Process create action form
 * 
 * 
 */
public class ProcessCreateActionForm extends ActionForm {
	
	private String processId = "";
	private String processName = "";
	private String systemId = "";
	private String systemName = "";
	private String describe = "";
	private String remark = "";
	
	public void setProcessId(String processId) {this.processId = processId;}
	public void setProcessName(String processName) {this.processName = processName;}
	public void setSystemId(String systemId) {this.systemId = systemId;}
	public void setSystemName(String systemName) {this.systemName = systemName;}	
	public void setDescribe(String describe) {this.describe = describe;}
	public void setRemark(String remark) {this.remark = remark;}
		

	public String getProcessId() {return this.processId;}
	public String getProcessName() {return this.processName;}
	public String getSystemId() {return this.systemId;}
	public String getSystemName() {return this.systemName;}
	public String getDescribe() {return this.describe;}
	public String getRemark() {return this.remark;}
	
	
	
	/******************************************************************************
	 * 
	 * validate
	 * 
	 * 
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {

		// The name is trimmed first, so a name of spaces fails like an empty one, with the error
		// filed under processName. systemId and the other fields pass unchecked.
		if (processName.trim().equals("")) {
			ActionErrors actionErrors = new ActionErrors();
			actionErrors.add("processName", new ActionError("message.processNameEmpty"));
			return actionErrors;			
		}
		
		// Returning null means no errors, so Struts goes on to the action.
		return null;
	}
}
