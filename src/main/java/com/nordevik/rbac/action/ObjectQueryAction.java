/*
 * Lists the objects that belong to one process: ObjectAdmin looks them up by the form's process
 * id. The resulting ObjectInfoList, plus the process id and name, go into request attributes for
 * the view. The caller names the forward through the "entrance" request parameter, so one action
 * can serve several pages; failures forward to "fail".
 */
package com.nordevik.rbac.action;

import com.nordevik.rbac.DAO.ObjectInfoList;
import com.nordevik.rbac.administer.ObjectAdmin;
import com.nordevik.rbac.form.ObjectQueryActionForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ObjectQueryAction extends Action {

    //~ Methods ////////////////////////////////////////////////////////////////
	public ActionForward execute(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) {

		// Read before the try, so the caller's choice is kept whenever the lookup succeeds and is
		// replaced by "fail" only on an exception.
		String strForward = request.getParameter("entrance");
		try {

			ObjectQueryActionForm objectQueryActionForm = (ObjectQueryActionForm) form;

			// 取得对象数据
			ObjectAdmin objectAdmin = new ObjectAdmin();
			ObjectInfoList objectInfoList = objectAdmin.getObjectInfoByProcessId(
					objectQueryActionForm.getProcessId());
			request.setAttribute("objectInfoList", objectInfoList);
            request.setAttribute("processId", objectQueryActionForm.getProcessId());
            request.setAttribute("processName", objectQueryActionForm.getProcessName());
		} catch (Exception e) {
            System.out.println("ObjectQueryAction.execute error:" +
                    e.getMessage());
            strForward = "fail";
		}

		return mapping.findForward(strForward);
	}
}
