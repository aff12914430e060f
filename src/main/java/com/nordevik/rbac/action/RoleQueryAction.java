/*
 * Loads the roles of one system through RoleAdmin and puts the list, the system id and the system
 * name on the request for the next page. The caller chooses that page through the entrance request
 * parameter, not through a fixed forward name.
 */
package com.nordevik.rbac.action;

import com.nordevik.rbac.DAO.SysRoleInfoList;
import com.nordevik.rbac.administer.RoleAdmin;
import com.nordevik.rbac.form.RoleQueryActionForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 该类实现角色管理的查询功能
 **/
public class RoleQueryAction
    extends Action
{
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
    {
        // The forward name comes straight from the entrance parameter, so each caller must send a
        // value that names a forward configured for this action.
        String strForward = request.getParameter("entrance");
        try
        {
            RoleQueryActionForm roleQueryActionForm = (RoleQueryActionForm)form;

            RoleAdmin roleAdmin = new RoleAdmin();
            SysRoleInfoList sysRoleInfoList = roleAdmin.getRoleInfo(roleQueryActionForm.getSystemId());
            request.setAttribute("sysRoleInfoList", sysRoleInfoList);
            request.setAttribute("systemId", roleQueryActionForm.getSystemId());
            request.setAttribute("systemName", roleQueryActionForm.getSystemName());
        }
        catch (Exception e)
        {
            System.out.println("RoleQueryAction.execute error:"+e.getMessage());
            // On any exception, fail replaces the forward the caller chose. If the form cast or
            // getRoleInfo throws, no role list is placed on the request.
            strForward = "fail";
        }

        return mapping.findForward(strForward);
    }
}
