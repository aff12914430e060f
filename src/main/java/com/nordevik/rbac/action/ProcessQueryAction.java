/*
 * Lists the processes that belong to one system: ProcessAdmin looks them up by the form's system
 * id. The ProcessInfoList goes into a request attribute together with the system id and name. The
 * caller names the forward with the "entrance" request parameter; any exception replaces it with
 * "fail".
 */
package com.nordevik.rbac.action;

import com.nordevik.rbac.DAO.ProcessInfoList;
import com.nordevik.rbac.administer.ProcessAdmin;
import com.nordevik.rbac.form.ProcessQueryActionForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProcessQueryAction extends Action {
    //~ Methods ////////////////////////////////////////////////////////////////
	public ActionForward execute(ActionMapping mapping, ActionForm form, 
            HttpServletRequest request, HttpServletResponse response) {
		// Taken from the raw request rather than the form, and used unchanged whenever the lookup
		// succeeds.
		String strForward = request.getParameter("entrance");
		try {

			ProcessQueryActionForm processQueryActionForm = (ProcessQueryActionForm) form;

			// 取得查询数据
			ProcessAdmin processAdmin = new ProcessAdmin();
			ProcessInfoList processInfoList = processAdmin.getProcessInfoBySystemId(
					processQueryActionForm.getSystemId());
			request.setAttribute("processInfoList", processInfoList);
            request.setAttribute("systemId", processQueryActionForm.getSystemId());
            request.setAttribute("systemName", processQueryActionForm.getSystemName());
		} catch (Exception e) {
            System.out.println("ProcessQueryAction.execute error:" +
                    e.getMessage());
            strForward = "fail";
		}

		return mapping.findForward(strForward);
	}
}
