/*
 * Lists the restrictions defined on one object: RestrictionAdmin looks them up by the form's
 * object id. The RestrictionInfoList is stored as a request attribute, with the process id and
 * name passed through for the view. The forward is named by the "entrance" request parameter; any
 * exception replaces it with "fail".
 */
package com.nordevik.rbac.action;

import com.nordevik.rbac.DAO.RestrictionInfoList;
import com.nordevik.rbac.administer.RestrictionAdmin;
import com.nordevik.rbac.form.RestrictionQueryActionForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RestrictionQueryAction extends Action {

    //~ Methods ////////////////////////////////////////////////////////////////
	public ActionForward execute(ActionMapping mapping, ActionForm form, 
            HttpServletRequest request, HttpServletResponse response) {
		String strForward = request.getParameter("entrance");
		try {

			RestrictionQueryActionForm restrictionQueryActionForm = (RestrictionQueryActionForm) form;

			// 取得限制数据
			RestrictionAdmin restrictionAdmin = new RestrictionAdmin();
			// Only the object id keys the lookup; the process id and name are carried along for
			// the page and are not used in the query.
			RestrictionInfoList restrictionInfoList = restrictionAdmin.getRestrictionInfoByObjectId(
					restrictionQueryActionForm.getObjectId());
			request.setAttribute("restrictionInfoList", restrictionInfoList);
            request.setAttribute("processId", restrictionQueryActionForm.getProcessId());
            request.setAttribute("processName", restrictionQueryActionForm.getProcessName());
		} catch (Exception e) {
            System.out.println("RestrictionQueryAction.execute error:" +
                    e.getMessage());
            strForward = "fail";
		}

		return mapping.findForward(strForward);
	}
}
