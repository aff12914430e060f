/*
 * Creates an object record under a process: the form's name, process id, description and remark
 * are copied into an ObjectInfo, which ObjectAdmin.createObject stores. It then forwards to
 * "ObjectQueryAction", with the process id and name set as request attributes. Any exception sends
 * the request to the "fail" forward instead.
 */
package com.nordevik.rbac.action;

import com.nordevik.rbac.DAO.ObjectInfo;
import com.nordevik.rbac.administer.ObjectAdmin;
import com.nordevik.rbac.form.ObjectCreateActionForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ObjectCreateAction extends Action {

    //~ Methods ////////////////////////////////////////////////////////////////
    public ActionForward execute(ActionMapping mapping, ActionForm form, 
            HttpServletRequest request, HttpServletResponse response) {
		// The forward used on success names the query action rather than a page, so control moves
		// on to the object listing.
		String strForward = "ObjectQueryAction";
        try {
            ObjectCreateActionForm objectCreateActionForm =
                    (ObjectCreateActionForm) form;
            ObjectInfo objectInfo = new ObjectInfo();
            objectInfo.setObjectName(objectCreateActionForm.getObjectName());
            objectInfo.setProcessId(objectCreateActionForm.getProcessId());
            objectInfo.setDescribe(objectCreateActionForm.getDescribe());
            objectInfo.setRemark(objectCreateActionForm.getRemark());
            ObjectAdmin objectAdmin = new ObjectAdmin();
            objectAdmin.createObject(objectInfo);
            // Set only after createObject returns, so a failed insert leaves these attributes
            // unset.
            request.setAttribute("processId",
                objectCreateActionForm.getProcessId());
            request.setAttribute("processName",
                objectCreateActionForm.getProcessName());
        } catch (Exception e) {
			strForward = "fail";
            System.out.println("ObjectCreateAction.execute error:" +
                    e.getMessage());
		}
        return mapping.findForward(strForward);
	}
}
