/*
 * Lists the permissions of one process: PermissionAdmin.getPermissionInfo returns a
 * PermissionInfoList for the form's process id. That list is stored as a request attribute with
 * the process id and name for the view. The forward name comes from the "entrance" request
 * parameter, so the caller decides where the list is shown; any exception forwards to "fail".
 */
package com.nordevik.rbac.action;

import com.nordevik.rbac.DAO.PermissionInfoList;
import com.nordevik.rbac.administer.PermissionAdmin;
import com.nordevik.rbac.form.PermissionQueryActionForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PermissionQueryAction extends Action {

    //~ Methods ////////////////////////////////////////////////////////////////
	public ActionForward execute(ActionMapping mapping, ActionForm form, 
            HttpServletRequest request, HttpServletResponse response) {
		// Read before the try, so a successful lookup keeps the caller's choice of forward.
		String strForward = request.getParameter("entrance");
		try {

			PermissionQueryActionForm permissionQueryActionForm = (PermissionQueryActionForm) form;

            // The process id is the only lookup key; the name is only passed through to the view.
            String processId = permissionQueryActionForm.getProcessId();
            String processName = permissionQueryActionForm.getProcessName();
            System.out.println("query processId=" + processId);
            System.out.println("query processName=" + processName);
			// 取得查询数据
			PermissionAdmin permissionAdmin = new PermissionAdmin();
            PermissionInfoList permissionInfoList =
                    permissionAdmin.getPermissionInfo(processId);
            request.setAttribute("permissionInfoList", permissionInfoList);
            request.setAttribute("processId", processId);
            request.setAttribute("processName", processName);
		} catch (Exception e) {
            System.out.println("PermissionQueryAction.execute error:" +
                    e.getMessage());
            strForward = "fail";
		}

		return mapping.findForward(strForward);
	}
}
