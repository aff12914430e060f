package com.nordevik.rbac.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Query criteria for the operations (or restrictions) of an object.
 * Every field starts as "", so an unset criterion reads as empty text, not null.
 */
public class OperationQueryActionForm extends ActionForm{

	private String objectId = "";
	
	private String processId = "";
	
	private String processName = "";
	
	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public void setProcessId(String processId) {
		this.processId = processId;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}

	public String getObjectId() {
		return objectId;
	}

	public String getProcessId() {
		return processId;
	}

	public String getProcessName() {
		return processName;
	}

	/**
	 * Always returns null, so no criterion is required.
	 */
	public ActionErrors validate(ActionMapping mapping,HttpServletRequest request){
	  	return null;
	}
}
