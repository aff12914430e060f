/*
 * Struts form for creating a restriction on an object, with three free value fields, text fields
 * and the process the restriction belongs to. Its validate requires a name and a process id.
 */
package com.nordevik.rbac.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * 
 * Restriction create action form
 * 
 * 
 */
public class RestrictionCreateActionForm extends ActionForm {
	
	private String restrictionId = "";
	private String restrictionName = "";
	private String objectId = "";
	/**
	 * value1 to value3 are plain strings that are set and read as given; validate never looks at
	 * them.
	 */
	private String value1 = "";
	private String value2 = "";
	private String value3 = "";
	private String describe = "";
	private String remark = "";
	private String processId = "";
	private String processName = "";
	
	public void setProcessId(String processId) {this.processId = processId;}
	
	public String getProcessId() {return this.processId;}
	
	public void setProcessName(String processName) {this.processName = processName;}
	
	public String getProcessName() {return this.processName;}
	
	public void setRestrictionId(String restrictionId) {this.restrictionId = restrictionId;}
	public void setRestrictionName(String restrictionName) {this.restrictionName = restrictionName;}
	public void setObjectId(String objectId) {this.objectId = objectId;}
	public void setValue1(String value1) {this.value1 = value1;}
	public void setValue2(String value2) {this.value2 = value2;}
	public void setValue3(String value3) {this.value3 = value3;}
	public void setDescribe(String describe) {this.describe = describe;}
	public void setRemark(String remark) {this.remark = remark;}
	
	public String getRestrictionId() {return this.restrictionId;}
	public String getRestrictionName() {return this.restrictionName;}
	public String getObjectId() {return this.objectId;}
	public String getValue1() {return this.value1;}
	public String getValue2() {return this.value2;}
	public String getValue3() {return this.value3;}
	public String getDescribe() {return this.describe;}
	public String getRemark() {return this.remark;}
	

	/**********************************************************************************
	 * 
	 * validate
	 * 
	 * 
	 */	
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {

		// The name is checked first, on the trimmed value. A blank name returns at once, so a
		// missing process id is only reported on a later submit.
		if (restrictionName.trim().equals("")) {
			
			ActionErrors actionErrors = new ActionErrors();
			actionErrors.add("restrictionName", new ActionError("message.restrictionNameEmpty"));
			return actionErrors;			
		}
		
		
		// processId is compared without trimming, so only an exact empty string fails.
		if (processId.equals("")) {
			
			ActionErrors actionErrors = new ActionErrors();
			actionErrors.add("processId", new ActionError("message.processIdEmpty"));
			return actionErrors;
		}
		
		// Returning null tells Struts the form is valid.
		return null;
	}
}
