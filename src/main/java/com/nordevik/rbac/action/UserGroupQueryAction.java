/*
 * Loads the user groups of the system id posted in the form through UserGroupAdmin and exposes
 * them, with the system id and name, as request attributes for the next page. The forward is named
 * by the form's entrance value, so one action serves whichever page submitted it, and any failure
 * switches the forward to "fail".
 */
package com.nordevik.rbac.action;

import com.nordevik.rbac.DAO.UserGroupList;
import com.nordevik.rbac.administer.UserGroupAdmin;
import com.nordevik.rbac.form.UserGroupQueryActionForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UserGroupQueryAction extends Action{
  public ActionForward execute(ActionMapping mapping,ActionForm form,
      HttpServletRequest request,HttpServletResponse response){
  UserGroupQueryActionForm userGroupQueryActionForm = (UserGroupQueryActionForm)form;
  // The name must match a forward in the mapping, since findForward returns null for an unknown
  // name.
  String strForward = userGroupQueryActionForm.getEntrance();
  try {
    UserGroupAdmin userGroupAdmin = new UserGroupAdmin();
    UserGroupList userGroupList = userGroupAdmin.getUserGroup(userGroupQueryActionForm.getSystemId());
    request.setAttribute("userGroupList",userGroupList);
    request.setAttribute("systemId",userGroupQueryActionForm.getSystemId());
    request.setAttribute("systemName",userGroupQueryActionForm.getSystemName());
  }catch(Exception e){
    // A failure is printed and the fail page is shown, so the page is not rendered without its
    // userGroupList or system attributes.
    System.out.println("UserGroupQueryAction.execute error:"+e.getMessage());
    strForward = "fail";
    }
    return mapping.findForward(strForward);
  }
}
