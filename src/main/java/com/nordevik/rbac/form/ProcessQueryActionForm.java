package com.nordevik.rbac.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Query criteria for the processes (or roles) of a system.
 * Every field starts as "", so an unset criterion reads as empty text, not null.
 */
public class ProcessQueryActionForm extends ActionForm{

	private String systemId = "";
	
	private String systemName = "";
	
	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}

	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}

	public String getSystemId() {
		return systemId;
	}

	public String getSystemName() {
		return systemName;
	}

	/**
	 * Always returns null, so no criterion is required.
	 */
	public ActionErrors validate(ActionMapping mapping,HttpServletRequest request){
	  	return null;
	}
}
