/*
 * Dispatches user-maintenance requests on the form's entrance value. Adding, updating or deleting
 * a user goes through UserAdmin and then returns to the user list with the department on the
 * request. Granting or revoking roles goes to that user's role page with the user id and name on
 * the request. Each branch copies what it needs from the form into UserBasicInfo or SysRoleInfo
 * objects. An unmatched entrance does nothing and keeps the success forward, and any exception, a
 * null entrance included, ends at fail.
 */
package com.nordevik.rbac.action;

import com.nordevik.rbac.DAO.SysRoleInfo;
import com.nordevik.rbac.DAO.SysRoleInfoList;
import com.nordevik.rbac.DAO.UserBasicInfo;
import com.nordevik.rbac.administer.UserAdmin;
import com.nordevik.rbac.form.UserCreateActionForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UserCreateAction
    extends Action
{
    /**
     * The five checks are separate ifs on distinct literals, so at most one branch runs. No
     * request attributes are set outside the branches, so an unmatched entrance puts nothing on
     * the request.
     */
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
    {
        String strForward = "success";

        try
        {
            UserCreateActionForm userCreateActionForm = (UserCreateActionForm) form;
            String entrance = userCreateActionForm.getEntrance();
            System.out.println("entrance=" + entrance);

            // entrance must be present. A null value throws on equals, and the catch turns the
            // request into the fail forward.
            if (entrance.equals("AddUser"))
            {   //增加用户
                strForward = "UserQuery" +"";
                // Creation copies the identity, account-mapping, department, employee and state
                // fields. The network fields netTel, netPort, switchPort and ipAddr are set only
                // in the update branch.
                UserBasicInfo userBasicInfo = new UserBasicInfo();
                userBasicInfo.setUserId(userCreateActionForm.getUserId());
                userBasicInfo.setUserName(userCreateActionForm.getUserName());
                userBasicInfo.setOaUserId(userCreateActionForm.getOaUserId());
                userBasicInfo.setBizUserId(userCreateActionForm.getBizUserId());
                userBasicInfo.setBiUserId(userCreateActionForm.getBiUserId());
                userBasicInfo.setEmailUserId(userCreateActionForm.getEmailUserId());
                userBasicInfo.setDeptId(userCreateActionForm.getDeptId());
                userBasicInfo.setDeptName(userCreateActionForm.getDeptName());
                userBasicInfo.setSolUserId(userCreateActionForm.getSolUserId());
                userBasicInfo.setEmployeeId(userCreateActionForm.getEmployeeId());
                userBasicInfo.setHrUserId(userCreateActionForm.getHrUserId());
                userBasicInfo.setJsoaId(userCreateActionForm.getJsoaId());
                userBasicInfo.setState(userCreateActionForm.getState());

                UserAdmin userAdmin = new UserAdmin();
                userAdmin.createUser(userBasicInfo);

                // The department id and name go back on the request as context for the UserQuery
                // page.
                request.setAttribute("deptId", userCreateActionForm.getDeptId());
                request.setAttribute("deptName", userCreateActionForm.getDeptName());
            }// end if

            if (entrance.equals("updateUser"))
            {   //更新用户
                strForward = "UserQuery" +"";
                // Update builds a complete UserBasicInfo from the form, network fields included,
                // and passes whatever the form holds to updateUser.
                UserBasicInfo userBasicInfo = new UserBasicInfo();
                userBasicInfo.setUserId(userCreateActionForm.getUserId());
                userBasicInfo.setUserName(userCreateActionForm.getUserName());
                userBasicInfo.setBizUserId(userCreateActionForm.getBizUserId());
                userBasicInfo.setOaUserId(userCreateActionForm.getOaUserId());
                userBasicInfo.setEmailUserId(userCreateActionForm.getEmailUserId());
                userBasicInfo.setBiUserId(userCreateActionForm.getBiUserId());
                userBasicInfo.setSolUserId(userCreateActionForm.getSolUserId());
                userBasicInfo.setDeptId(userCreateActionForm.getDeptId());
                userBasicInfo.setDeptName(userCreateActionForm.getDeptName());
                userBasicInfo.setEmployeeId(userCreateActionForm.getEmployeeId());
                userBasicInfo.setHrUserId(userCreateActionForm.getHrUserId());
                userBasicInfo.setJsoaId(userCreateActionForm.getJsoaId());
                userBasicInfo.setNetTel(userCreateActionForm.getNetTel());
                userBasicInfo.setNetPort(userCreateActionForm.getNetPort());
                userBasicInfo.setSwitchPort(userCreateActionForm.getSwitchPort());
                userBasicInfo.setIpAddr(userCreateActionForm.getIpAddr());
                userBasicInfo.setState(userCreateActionForm.getState());
                
                UserAdmin userAdmin = new UserAdmin();
                userAdmin.updateUser(userBasicInfo);
                
                request.setAttribute("deptId", userCreateActionForm.getDeptId());
                request.setAttribute("deptName", userCreateActionForm.getDeptName());
            }// end if

            if (entrance.equals("deleteUser"))
            {   //删除用户
                strForward = "UserQuery" +"";
                // A user is deleted by user id alone. The department fields are read only to put
                // the list context back on the request.
                String userId = userCreateActionForm.getUserId();

                UserAdmin userAdmin = new UserAdmin();
                userAdmin.deleteUser(userId);
                
                request.setAttribute("deptId", userCreateActionForm.getDeptId());
                request.setAttribute("deptName", userCreateActionForm.getDeptName());
            }// end if

            if (entrance.equals("addRole"))
            {   //向用户增加角色
                // Role grants and revocations return to the user's role page through the UserRole
                // forward.
                strForward = "UserRole" +"";
                String userId = userCreateActionForm.getUserId();
                String userName = userCreateActionForm.getUserName();
                String[] roleUnderUser = userCreateActionForm.getRoleUnderUser();
                // Only null skips accreditRole. An empty array still reaches accreditRole with a
                // list that has no SysRoleInfo in it, whereas the role and group actions also skip
                // a zero-length selection.
                if (roleUnderUser != null)
                {
                    SysRoleInfoList sysRoleInfoList = new SysRoleInfoList();
                    // Each checked role id becomes one SysRoleInfo that carries only that id. For
                    // example, {"R1","R2"} gives two SysRoleInfo objects, and both are passed to
                    // accreditRole for userId in one list.
                    for (int i = 0; i < roleUnderUser.length; i++)
                    {
                        SysRoleInfo sysRoleInfo = new SysRoleInfo();
                        sysRoleInfo.setRoleId(roleUnderUser[i]);
                        sysRoleInfoList.setSysRoleInfos(sysRoleInfo);
                    }

                    UserAdmin userAdmin = new UserAdmin();
                    userAdmin.accreditRole(userId, sysRoleInfoList);
                }

                request.setAttribute("userId", userId);
                request.setAttribute("userName", userName);
                // The selection is cleared whether or not accreditRole was called. If accreditRole
                // threw, this line is not reached.
                userCreateActionForm.setRoleUnderUser(null);
            }// end if

            if (entrance.equals("deleteRole"))
            {   //删除用户所拥有的角色
                strForward = "UserRole" +"";
                String userId = userCreateActionForm.getUserId();
                String userName = userCreateActionForm.getUserName();
                String roleId = userCreateActionForm.getRoleId();
                System.out.println("roleId=" + roleId);

                // The single roleId is wrapped in a one-element list, so recallRole takes the same
                // list shape as accreditRole.
                SysRoleInfoList sysRoleInfoList = new SysRoleInfoList();
                SysRoleInfo sysRoleInfo = new SysRoleInfo();
                sysRoleInfo.setRoleId(roleId);
                sysRoleInfoList.setSysRoleInfos(sysRoleInfo);

                UserAdmin userAdmin = new UserAdmin();
                userAdmin.recallRole(userId, sysRoleInfoList);

                request.setAttribute("userId", userId);
                request.setAttribute("userName", userName);
            }// end if
        }
        catch (Exception e2)
        {
            // Every failure maps to the fail forward, from a form of the wrong type to an error
            // inside UserAdmin. Only the exception message is printed.
            strForward = "fail";
            System.out.println("PermissionCreateAction.execute error:"+e2.getMessage());
        }

        return mapping.findForward(strForward);
    }
}
