/*
 * Struts form for creating an object. It binds the object's id, name, process and text fields, and
 * the only input it rejects is a blank object name.
 */
package com.nordevik.rbac.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * 
 * Object create action form
 * 
 * 
 */
public class ObjectCreateActionForm extends ActionForm {
	
	private String objectId = "";
	private String objectName = "";
	private String processId = "";
	private String processName = "";
	private String describe = "";
	private String remark = "";
	
	public void setObjectId(String objectId) {this.objectId = objectId;}
	public void setObjectName(String objectName) {this.objectName = objectName;}
	public void setProcessId(String processId) {this.processId = processId;}
	public void setProcessName(String processName) {this.processName = processName;}	
	public void setDescribe(String describe) {this.describe = describe;}
	public void setRemark(String remark) {this.remark = remark;}
		
	public String getObjectId() {return this.objectId;}
	public String getObjectName() {return this.objectName;}
	public String getProcessId() {return this.processId;}
	public String getProcessName() {return this.processName;}
	public String getDescribe() {return this.describe;}
	public String getRemark() {return this.remark;}
	
	
	
	/**************************************************************************************
	 * 
	 * validate
	 * 
	 * 
	 */	
	public ActionErrors validate(ActionMapping mapping,HttpServletRequest request) {
		
		// The name is trimmed before the test, so one made only of spaces, such as three blanks,
		// fails like an empty one. The other fields, processId included, are not checked.
		if (objectName.trim().equals("")) {
			
			ActionErrors actionErrors = new ActionErrors();
			actionErrors.add("objectName",new ActionError("message.objectNameEmpty"));
			return actionErrors;
		}
		
		// Returning null tells Struts the form is valid and lets the request go on to its action.
		return null;
	}
	
}
