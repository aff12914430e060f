/*
 * Struts form for creating an operation. It binds the operation's id, name, object, process and
 * text fields and requires both a name and a process id.
 */
package com.nordevik.rbac.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * 
 * Operation create action form
 * 
 * 
 */
public class OperationCreateActionForm extends ActionForm {
	
	private String operationId = "";
	/**
	 * This field is bound through the oprationName accessors, so the request parameter must use
	 * that spelling. Its error is filed under the key operationName.
	 */
	private String oprationName = "";
	private String objectId = "";
	private String describe = "";
	private String remark = "";
	private String processId = "";
	private String processName = "";
	
	public void setProcessId(String processId) {this.processId = processId;}
	
	public String getProcessId() {return this.processId;}
	
	public void setProcessName(String processName) {this.processName = processName;}
	
	public String getProcessName() {return this.processName;}
	
	public void setOperationId(String operationId) {this.operationId = operationId;}	
	public void setOprationName(String oprationName) {this.oprationName = oprationName;}	
	public void setObjectId(String objectId) {this.objectId = objectId;}	
	public void setDescribe(String describe) {this.describe = describe;}	
	public void setRemark(String remark) {this.remark = remark;}
	
	public String getOperationId() {return this.operationId;}	
	public String getOprationName() {return this.oprationName;}	
	public String getObjectId() {return this.objectId;}	
	public String getDescribe() {return this.describe;}	
	public String getRemark() {return this.remark;}
	
	

	/********************************************************************************
	 * 
	 * validate
	 * 
	 * 
	 */
	public ActionErrors validate(ActionMapping mapping,HttpServletRequest request) {
		
		// The name is checked first and trimmed, so a blank name is reported and the process id is
		// not looked at on that submit.
		if (oprationName.trim().equals("")) {
			
			ActionErrors actionErrors=new ActionErrors();
			actionErrors.add("operationName", new ActionError("message.operationNameEmpty"));
			return actionErrors;
		}

		// processId is not trimmed: only an exact empty string fails, and a value made of spaces
		// passes.
		if (processId.equals("")) {
			ActionErrors actionErrors = new ActionErrors();
			actionErrors.add("processId", new ActionError("message.processIdEmpty"));
			return actionErrors;
		}
		
		return null;
	}
}
