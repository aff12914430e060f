/*
 * Dispatches user-group requests on the form's entrance value across seven operations, each
 * carried out through a new UserGroupAdmin. The operations create or delete a group, grant or
 * revoke roles for a group, and add members, remove members, or remove members while keeping their
 * roles. Group creation first draws a new group id for the form's system from NumberFactory.
 * Create and delete return to the group list with system context on the request; role operations
 * go to the group's role page and member operations to its member page, both with system and group
 * context. An unmatched entrance keeps success, and any exception, a null entrance included, ends
 * at fail.
 */
package com.nordevik.rbac.action;

import com.nordevik.rbac.DAO.SysRoleInfo;
import com.nordevik.rbac.DAO.SysRoleInfoList;
import com.nordevik.rbac.DAO.UserBasicInfo;
import com.nordevik.rbac.DAO.UserBasicInfoList;
import com.nordevik.rbac.DAO.UserGroup;
import com.nordevik.rbac.administer.UserGroupAdmin;
import com.nordevik.rbac.administer.helper.NumberFactory;
import com.nordevik.rbac.form.UserGroupCreateActionForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UserGroupCreateAction
    extends Action
{
    /**
     * The seven checks are separate ifs on distinct literals, so at most one branch runs per
     * request. An unmatched entrance sets no request attributes.
     */
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
    {
        String strForward = "success";
        try
        {
            UserGroupCreateActionForm userGroupCreateActionForm = (UserGroupCreateActionForm) form;
            String entrance = userGroupCreateActionForm.getEntrance();
            System.out.println("entrance=" + entrance);

            // entrance must be present. A null value throws on equals, and the catch turns the
            // request into the fail forward.
            if (entrance.equals("addUserGroup"))
            {   //添加用户组
                strForward = "UserGroupQueryAction" +"";
                String systemId = userGroupCreateActionForm.getSystemId();
                // The group id is produced before the group object is built, by a NumberFactory of
                // kind GROUP_ID keyed by the form's systemId. On creation the id never comes from
                // the form.
                NumberFactory numberFactory = new NumberFactory(NumberFactory.GROUP_ID);
                String groupId = numberFactory.getNumber(systemId);

                UserGroup userGroup = new UserGroup();
                userGroup.setGroupId(groupId);
                userGroup.setGroupName(userGroupCreateActionForm.getGroupName());
                userGroup.setSystemId(systemId);
                userGroup.setDescribe(userGroupCreateActionForm.getDescribe());
                userGroup.setRemark(userGroupCreateActionForm.getRemark());

                UserGroupAdmin userGroupAdmin = new UserGroupAdmin();
                userGroupAdmin.createUserGroup(userGroup);

                // systemId and systemName go back on the request as system context for the
                // UserGroupQueryAction forward.
                request.setAttribute("systemId", systemId);
                request.setAttribute("systemName", userGroupCreateActionForm.getSystemName());
            }// end if

            if (entrance.equals("deleteUserGroup"))
            {   //删除用户组
                strForward = "UserGroupQueryAction" +"";
                // A group is deleted by group id alone. The system fields are read only to put the
                // list context back on the request.
                String groupId = userGroupCreateActionForm.getGroupId();

                UserGroupAdmin userGroupAdmin = new UserGroupAdmin();
                userGroupAdmin.deleteUserGroup(groupId);

                request.setAttribute("systemId", userGroupCreateActionForm.getSystemId());
                request.setAttribute("systemName", userGroupCreateActionForm.getSystemName());
            }// end if

            if (entrance.equals("addRole"))
            {   //用户组增加角色
                strForward = "UserGroupRole" +"";
                String groupId = userGroupCreateActionForm.getGroupId();
                String[] roleUnderUserGroup = userGroupCreateActionForm.getRoleUnderUserGroup();
                // With no roles selected, whether null or empty, accreditRole is not called, and
                // the role page is still shown with the group context.
                if (roleUnderUserGroup == null || roleUnderUserGroup.length == 0)
                    ;
                else
                {
                    SysRoleInfoList sysRoleInfoList = new SysRoleInfoList();
                    // Each checked role id becomes a SysRoleInfo that carries only that id. For
                    // example, {"R1","R2","R3"} gives three objects, passed together in one list
                    // to accreditRole for groupId.
                    for (int i = 0; i < roleUnderUserGroup.length; i++)
                    {
                        SysRoleInfo sysRoleInfo = new SysRoleInfo();
                        sysRoleInfo.setRoleId(roleUnderUserGroup[i]);
                        sysRoleInfoList.setSysRoleInfos(sysRoleInfo);
                    }

                    UserGroupAdmin userGroupAdmin = new UserGroupAdmin();
                    userGroupAdmin.accreditRole(groupId, sysRoleInfoList);
                }// end if

                request.setAttribute("systemId", userGroupCreateActionForm.getSystemId());
                request.setAttribute("systemName", userGroupCreateActionForm.getSystemName());
                request.setAttribute("groupId", userGroupCreateActionForm.getGroupId());
                request.setAttribute("groupName", userGroupCreateActionForm.getGroupName());
                // The role selection is cleared on both the empty and the non-empty path, provided
                // no exception occurred earlier.
                userGroupCreateActionForm.setRoleUnderUserGroup(null);
            }// end if

            if (entrance.equals("deleteRole"))
            {   //用户组撤回角色
                strForward = "UserGroupRole" +"";
                String groupId = userGroupCreateActionForm.getGroupId();
                String roleId = userGroupCreateActionForm.getRoleId();

                // The single roleId is wrapped in a one-element list to match the list-based
                // recallRole.
                SysRoleInfoList sysRoleInfoList = new SysRoleInfoList();
                SysRoleInfo sysRoleInfo = new SysRoleInfo();
                sysRoleInfo.setRoleId(roleId);
                sysRoleInfoList.setSysRoleInfos(sysRoleInfo);

                UserGroupAdmin userGroupAdmin = new UserGroupAdmin();
                userGroupAdmin.recallRole(groupId, sysRoleInfoList);

                request.setAttribute("systemId", userGroupCreateActionForm.getSystemId());
                request.setAttribute("systemName", userGroupCreateActionForm.getSystemName());
                request.setAttribute("groupId", userGroupCreateActionForm.getGroupId());
                request.setAttribute("groupName", userGroupCreateActionForm.getGroupName());
            }// end if

            if (entrance.equals("addUser"))
            {   //添加成员
                strForward = "UserGroupUser" +"";
                String groupId = userGroupCreateActionForm.getGroupId();
                String[] userUnderUserGroup = userGroupCreateActionForm.getUserUnderUserGroup();
                // With no members selected, whether null or empty, addUser is not called and the
                // member page is simply shown again.
                if (userUnderUserGroup == null || userUnderUserGroup.length == 0)
                    ;
                else
                {
                    UserBasicInfoList userBasicInfoList = new UserBasicInfoList();
                    // Each checked user id becomes a UserBasicInfo with only userId set. For
                    // example, two checked users give two objects, passed to addUser for groupId
                    // in one call.
                    for (int i = 0; i < userUnderUserGroup.length; i++)
                    {
                        UserBasicInfo userBasicInfo = new UserBasicInfo();
                        userBasicInfo.setUserId(userUnderUserGroup[i]);
                        userBasicInfoList.setUserBasicInfos(userBasicInfo);
                    }

                    UserGroupAdmin userGroupAdmin = new UserGroupAdmin();
                    userGroupAdmin.addUser(groupId, userBasicInfoList);
                }// end if

                request.setAttribute("systemId", userGroupCreateActionForm.getSystemId());
                request.setAttribute("systemName", userGroupCreateActionForm.getSystemName());
                request.setAttribute("groupId", userGroupCreateActionForm.getGroupId());
                request.setAttribute("groupName", userGroupCreateActionForm.getGroupName());
                // The member selection is cleared on both paths unless addUser threw.
                userGroupCreateActionForm.setUserUnderUserGroup(null);
            }// end if

            if (entrance.equals("deleteUser"))
            {   //删除成员
                strForward = "UserGroupUser" +"";
                String groupId = userGroupCreateActionForm.getGroupId();
                String userId = userGroupCreateActionForm.getUserId();

                // Removing a member sends a one-element list that holds that user's id alone.
                UserBasicInfoList userBasicInfoList = new UserBasicInfoList();
                UserBasicInfo userBasicInfo = new UserBasicInfo();
                userBasicInfo.setUserId(userId);
                userBasicInfoList.setUserBasicInfos(userBasicInfo);

                UserGroupAdmin userGroupAdmin = new UserGroupAdmin();
                userGroupAdmin.deleteUser(groupId, userBasicInfoList);

                request.setAttribute("systemId", userGroupCreateActionForm.getSystemId());
                request.setAttribute("systemName", userGroupCreateActionForm.getSystemName());
                request.setAttribute("groupId", userGroupCreateActionForm.getGroupId());
                request.setAttribute("groupName", userGroupCreateActionForm.getGroupName());
            }// end if

            // The input and the forward are the same as in the deleteUser branch; only the
            // UserGroupAdmin method called is different.
            if (entrance.equals("deleteUserRetainRole"))
            {   //删除成员且保留相应角色
                strForward = "UserGroupUser" +"";
                String groupId = userGroupCreateActionForm.getGroupId();
                String userId = userGroupCreateActionForm.getUserId();

                UserBasicInfoList userBasicInfoList = new UserBasicInfoList();
                UserBasicInfo userBasicInfo = new UserBasicInfo();
                userBasicInfo.setUserId(userId);
                userBasicInfoList.setUserBasicInfos(userBasicInfo);

                UserGroupAdmin userGroupAdmin = new UserGroupAdmin();
                userGroupAdmin.deleteUserRetainRole(groupId, userBasicInfoList);

                request.setAttribute("systemId", userGroupCreateActionForm.getSystemId());
                request.setAttribute("systemName", userGroupCreateActionForm.getSystemName());
                request.setAttribute("groupId", userGroupCreateActionForm.getGroupId());
                request.setAttribute("groupName", userGroupCreateActionForm.getGroupName());
            }// end if

        }// end try
        catch (Exception e2)
        {
            // Every failure maps to the fail forward, from the form cast through NumberFactory to
            // an error inside UserGroupAdmin. Only the exception message is printed.
            strForward = "fail";
            System.out.println("UserGroupCreateAction.execute error:"+e2.getMessage());
        }// end catch

        return mapping.findForward(strForward);
    }// end execute
}
