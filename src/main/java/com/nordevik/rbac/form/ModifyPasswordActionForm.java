/*
 * Struts form for a password change that carries the new password and its confirmation and checks
 * both before the action runs.
 */
package com.nordevik.rbac.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * 
 * Modify password action form
 * 
 * 
 */
public class ModifyPasswordActionForm extends ActionForm {

	private String newPassword = "";
	private String passwordConfirm = "";
	
	
	
	public void setNewPassword(String newPassword) {this.newPassword = newPassword;}
	
	public String getNewPassword() {return this.newPassword;}
	
	
	
	public void setPasswordConfirm(String passwordConfirm) {this.passwordConfirm = passwordConfirm;}
	
	public String getPasswordConfirm() {return this.passwordConfirm;}
	
	
	
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {

		// The checks run in order and each one returns at once, so at most one error is reported.
		// An empty password gets the empty message, not the length message.
		if (newPassword.equals("")) {
			System.out.println("empty");
			ActionErrors actionErrors=new ActionErrors();
			actionErrors.add("newPasswordEmpty",new ActionError("message.newPasswordEmpty"));
			return actionErrors;
		}
		
		// Length counts the untrimmed chars, so abc12 (5 chars) fails and six spaces pass.
		if (newPassword.length()<6)	{
			ActionErrors actionErrors=new ActionErrors();
			actionErrors.add("newPasswordLength",new ActionError("message.newPasswordLength"));
			return actionErrors;
		}
		
		if (!newPassword.equals(passwordConfirm)) {
			ActionErrors actionErrors = new ActionErrors();
			actionErrors.add("passwordNotMatching", new ActionError("message.passwordNotMatching"));
			return actionErrors;			
		}

		// Returning null tells Struts there are no errors.
		return null;
	}
}
