/*
 * Creates an operation under an object: the form's operation name, object id, description and
 * remark fill an OperationInfo. OperationAdmin.createOperation stores it together with the process
 * id, which is passed separately. On success it forwards to "OperationQueryAction" with the
 * process id and name as request attributes; any exception forwards to "fail".
 */
package com.nordevik.rbac.action;

import com.nordevik.rbac.DAO.OperationInfo;
import com.nordevik.rbac.administer.OperationAdmin;
import com.nordevik.rbac.form.OperationCreateActionForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OperationCreateAction extends Action {

    //~ Methods ////////////////////////////////////////////////////////////////
	public ActionForward execute(ActionMapping mapping, ActionForm form, 
            HttpServletRequest request, HttpServletResponse response) {
		String strForward = "OperationQueryAction";
        try {
            OperationCreateActionForm operationCreateActionForm =
                    (OperationCreateActionForm) form;
            OperationInfo operationInfo = new OperationInfo();
            operationInfo.setOprationName(operationCreateActionForm.getOprationName());
            operationInfo.setObjectId(operationCreateActionForm.getObjectId());
            operationInfo.setDescribe(operationCreateActionForm.getDescribe());
            operationInfo.setRemark(operationCreateActionForm.getRemark());
            OperationAdmin operationAdmin = new OperationAdmin();
            // The process id travels as its own argument because OperationInfo is given only the
            // object id here.
            operationAdmin.createOperation(
                operationCreateActionForm.getProcessId(), operationInfo);
            // Process id and name are placed in the request only after the insert returns, so the
            // forward target receives them on success alone.
            request.setAttribute("processId",
                operationCreateActionForm.getProcessId());
            request.setAttribute("processName",
                operationCreateActionForm.getProcessName());
        } catch (Exception e) {
			strForward = "fail";
            System.out.println("OperationCreateAction.execute error:" +
                    e.getMessage());
		}
        return mapping.findForward(strForward);
	}
}
