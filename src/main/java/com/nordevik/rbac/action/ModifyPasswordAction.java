/*
 * Handles a password change submission: reads the new password and its confirmation from
 * ModifyPasswordActionForm and hands both, with the request, to ChangePassword. It forwards to
 * "success", or to "fail" if anything throws.
 */
package com.nordevik.rbac.action;

import com.nordevik.rbac.form.ModifyPasswordActionForm;
import com.nordevik.rbac.identity.console.ChangePassword;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ModifyPasswordAction extends Action {

    //~ Methods ////////////////////////////////////////////////////////////////
    public ActionForward execute(ActionMapping mapping, ActionForm form, 
            HttpServletRequest request, HttpServletResponse response) {
		// Stays "success" unless the try block throws. Any exception, including a cast failure
		// when a different form type is bound, switches it to "fail" and only the message is
		// printed.
		String strForward = "success";
        try {
            ModifyPasswordActionForm modifyPasswordActionForm =
                    (ModifyPasswordActionForm) form;
            String password = modifyPasswordActionForm.getNewPassword();
            String passwordConfirm =
                    modifyPasswordActionForm.getPasswordConfirm();
            ChangePassword changePassword = new ChangePassword();
            changePassword.changePassword(request,password,passwordConfirm);
		} catch (Exception e) {
			strForward = "fail";
			System.out.println("ModifyPasswordAction.execute error:" + e.getMessage());
		}
		return mapping.findForward(strForward);
	}
}
