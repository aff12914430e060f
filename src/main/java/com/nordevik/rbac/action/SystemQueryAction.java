/*
 * Fetches the systems through SystemAdmin and stores the list in the systemInfoList request
 * attribute. It then goes to the forward named by the entrance request parameter, or to fail if
 * the lookup throws.
 */
package com.nordevik.rbac.action;

import com.nordevik.rbac.DAO.SystemInfoList;
import com.nordevik.rbac.administer.SystemAdmin;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 该类实现系统管理的查询功能
 **/
public class SystemQueryAction
    extends Action
{
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
    {
        // The next page is chosen by the caller, so entrance must name a forward configured for
        // this action.
        String strForward = request.getParameter("entrance");
        System.out.println("** SystemQueryAction **");

        try
        {
            SystemAdmin systemAdmin = new SystemAdmin();
            SystemInfoList systemInfoList = systemAdmin.getSystem();
            request.setAttribute("systemInfoList", systemInfoList);
        }
        catch (Exception e)
        {
            System.out.println("SystemQueryAction.execute error:"+e.getMessage());
            // On failure, fail replaces the caller's choice of forward and systemInfoList is not
            // set on the request.
            strForward = "fail";
        }

        return mapping.findForward(strForward);
    }
}
