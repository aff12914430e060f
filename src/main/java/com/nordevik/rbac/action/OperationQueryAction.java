/*
 * Lists the operations defined on one object: OperationAdmin looks them up by the form's object
 * id. The OperationInfoList is stored as a request attribute, with the process id and name passed
 * through unchanged for the view. The caller picks the forward with the "entrance" request
 * parameter; any exception forwards to "fail".
 */
package com.nordevik.rbac.action;

import com.nordevik.rbac.DAO.OperationInfoList;
import com.nordevik.rbac.administer.OperationAdmin;
import com.nordevik.rbac.form.OperationQueryActionForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OperationQueryAction extends Action {

    //~ Methods ////////////////////////////////////////////////////////////////
	public ActionForward execute(ActionMapping mapping, ActionForm form, 
            HttpServletRequest request, HttpServletResponse response) {
		String strForward = request.getParameter("entrance");
		try {

			OperationQueryActionForm operationQueryActionForm = (OperationQueryActionForm) form;

			// 取得操作数据
			OperationAdmin operationAdmin = new OperationAdmin();
			// The lookup uses only the object id; the process id on the form plays no part in it.
			OperationInfoList operationInfoList = operationAdmin.getOperationInfoByObjectId(
					operationQueryActionForm.getObjectId());
			request.setAttribute("operationInfoList", operationInfoList);
            request.setAttribute("processId", operationQueryActionForm.getProcessId());
            request.setAttribute("processName", operationQueryActionForm.getProcessName());
		} catch (Exception e) {
            System.out.println("OperationQueryAction.execute error:" +
                    e.getMessage());
            strForward = "fail";
		}

		return mapping.findForward(strForward);
	}
}
