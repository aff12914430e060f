/*
 * Creates a process under a system: the form's process name, system id, description and remark go
 * into a ProcessInfo, which ProcessAdmin.createProcess stores. On success it forwards to
 * "ProcessQueryAction" with the system id and name set as request attributes; any exception
 * forwards to "fail".
 */
package com.nordevik.rbac.action;

import com.nordevik.rbac.DAO.ProcessInfo;
import com.nordevik.rbac.administer.ProcessAdmin;
import com.nordevik.rbac.form.ProcessCreateActionForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProcessCreateAction extends Action {

    //~ Methods ////////////////////////////////////////////////////////////////
	public ActionForward execute(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) {
		// The forward used on success names the query action, so control passes on to the process
		// listing.
		String strForward = "ProcessQueryAction";
        try {
            ProcessCreateActionForm processCreateActionForm =
                    (ProcessCreateActionForm) form;
            ProcessInfo processInfo = new ProcessInfo();
            processInfo.setProcessName(processCreateActionForm.getProcessName());
            processInfo.setSystemId(processCreateActionForm.getSystemId());
            processInfo.setDescribe(processCreateActionForm.getDescribe());
            processInfo.setRemark(processCreateActionForm.getRemark());
            ProcessAdmin processAdmin = new ProcessAdmin();
            processAdmin.createProcess(processInfo);
            // Set only after createProcess returns, so a failed insert leaves them unset and the
            // forward becomes "fail".
            request.setAttribute("systemId", processCreateActionForm.getSystemId());
            request.setAttribute("systemName", processCreateActionForm.getSystemName());
        } catch (Exception e) {
			strForward = "fail";
            System.out.println("ProcessCreateAction.execute error:" +
                    e.getMessage());
		}
        return mapping.findForward(strForward);
	}
}
