/*
 * Creates a restriction on an object: the form's name, object id, three value fields, description
 * and remark fill a RestrictionInfo. RestrictionAdmin.createRestriction stores it along with the
 * process id, which is given separately. On success it forwards to "RestrictionQueryAction" with
 * the process id and name as request attributes; any exception forwards to "fail".
 */
package com.nordevik.rbac.action;

import com.nordevik.rbac.DAO.RestrictionInfo;
import com.nordevik.rbac.administer.RestrictionAdmin;
import com.nordevik.rbac.form.RestrictionCreateActionForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RestrictionCreateAction extends Action {

    //~ Methods ////////////////////////////////////////////////////////////////
	public ActionForward execute(ActionMapping mapping, ActionForm form, 
            HttpServletRequest request, HttpServletResponse response) {
		// The forward used on success names the query action rather than a page, so control moves
		// on to the restriction listing.
		String strForward = "RestrictionQueryAction";
        try {
            RestrictionCreateActionForm restrictionCreateActionForm =
                    (RestrictionCreateActionForm) form;
            RestrictionInfo restrictionInfo = new RestrictionInfo();
            restrictionInfo.setRestrictionName(restrictionCreateActionForm.getRestrictionName());
            restrictionInfo.setObjectId(restrictionCreateActionForm.getObjectId());
            // All three value fields are copied straight from the form, with no checks in this
            // action.
            restrictionInfo.setValue1(restrictionCreateActionForm.getValue1());
            restrictionInfo.setValue2(restrictionCreateActionForm.getValue2());
            restrictionInfo.setValue3(restrictionCreateActionForm.getValue3());
            restrictionInfo.setDescribe(restrictionCreateActionForm.getDescribe());
            restrictionInfo.setRemark(restrictionCreateActionForm.getRemark());
            RestrictionAdmin restrictionAdmin = new RestrictionAdmin();
            // The process id is a separate argument; RestrictionInfo is given only the object id.
            restrictionAdmin.createRestriction(
                restrictionCreateActionForm.getProcessId(), restrictionInfo);
            // Set only after the insert returns, so on failure the request carries none of these
            // attributes.
            request.setAttribute("processId",
                restrictionCreateActionForm.getProcessId());
            request.setAttribute("processName",
                restrictionCreateActionForm.getProcessName());
        } catch (Exception e) {
			strForward = "fail";
            System.out.println("RestrictionCreateAction.execute error:" +
                    e.getMessage());
		}
        return mapping.findForward(strForward);
	}
}
