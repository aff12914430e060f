/*
 * Handles the role screens' submit requests. The form's entrance value picks one of four
 * operations: create a role, delete a role, grant permissions to a role, or revoke one permission.
 * Each operation copies form fields into SysRoleInfo or PermissionInfo objects and hands them to a
 * new RoleAdmin. Afterwards the system and role ids and names from the form are put on the request
 * as context for the next page. Any exception, including one from a null entrance, is caught and
 * printed, and the request ends at the fail forward.
 */
package com.nordevik.rbac.action;

import com.nordevik.rbac.DAO.PermissionInfo;
import com.nordevik.rbac.DAO.PermissionInfoList;
import com.nordevik.rbac.DAO.SysRoleInfo;
import com.nordevik.rbac.administer.RoleAdmin;
import com.nordevik.rbac.form.RoleCreateActionForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 该类实现角色创建管理的添加功能
 **/
public class RoleCreateAction
    extends Action
{
    /**
     * Returns the forward named by strForward. The four entrance checks are separate ifs, but they
     * compare against distinct literals, so at most one branch runs per request.
     */
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
    {
        // This default is kept when entrance matches none of the four operations, in which case no
        // RoleAdmin call is made.
        String strForward = "success";

        try
        {
            RoleCreateActionForm roleCreateActionForm = (RoleCreateActionForm) form;
            String entrance = roleCreateActionForm.getEntrance();
            System.out.println("entrance=" + entrance);

            // entrance must be present. If it is null, equals throws here and the catch turns the
            // request into the fail forward.
            if (entrance.equals("RoleCreate"))
            {   //创建角色
                // After a role is created or deleted, the role list is shown again through the
                // RoleQueryAction forward.
                strForward = "RoleQueryAction" +"";
                String systemId = roleCreateActionForm.getSystemId();
                SysRoleInfo sysRoleInfo = new SysRoleInfo();
                sysRoleInfo.setSystemId(systemId);
                sysRoleInfo.setRoleName(roleCreateActionForm.getRoleName());
                sysRoleInfo.setDescribe(roleCreateActionForm.getDescribe());
                sysRoleInfo.setRemark(roleCreateActionForm.getRemark());

                // The role is built only from the form's system id, name, describe and remark. No
                // role id is set on the object before createRole is called.
                RoleAdmin roleAdmin = new RoleAdmin();
                roleAdmin.createRole(sysRoleInfo);
            }// end if

            if (entrance.equals("RoleDelete"))
            {   //删除角色
                strForward = "RoleQueryAction" +"";
                String systemId = roleCreateActionForm.getSystemId();
                String roleId = roleCreateActionForm.getRoleId();

                RoleAdmin roleAdmin = new RoleAdmin();
                // A role is deleted by its role id alone.
                roleAdmin.deleteRole(roleId);
            }// end if

            if (entrance.equals("AddPermission"))
            {   //增加角色权限
                // Permission changes return to the role's permission page through the
                // RolePermission forward.
                strForward = "RolePermission" +"";
                String roleId = roleCreateActionForm.getRoleId();
                String systemId = roleCreateActionForm.getSystemId();
                String processId = roleCreateActionForm.getProcessId();
                String[] rolePermission = roleCreateActionForm.getRolePermission();
                String[] restrictionFlag = roleCreateActionForm.getRestrictionFlag();
                // When nothing is selected, whether the array is null or empty, RoleAdmin is not
                // called and the permission page is simply shown again.
                if (rolePermission == null || rolePermission.length == 0)
                    ;
                else
                {
                    PermissionInfoList permissionInfoList = new PermissionInfoList();
                    // rolePermission and restrictionFlag are paired by index, so restrictionFlag
                    // must be at least as long as rolePermission or the lookup throws and the
                    // request fails. For example, permissions {"P1","P2"} with flags {"0","1"}
                    // give two PermissionInfo objects that share one processId.
                    for (int i = 0; i < rolePermission.length; i++)
                    {
                        PermissionInfo permissionInfo = new PermissionInfo();
                        permissionInfo.setProcessId(processId);
                        permissionInfo.setPermissionId(rolePermission[i]);
                        permissionInfo.setRestrictionFlag(restrictionFlag[i]);
                        permissionInfoList.setPermissionInfos(permissionInfo);
                    }

                    RoleAdmin roleAdmin = new RoleAdmin();
                    roleAdmin.addPermission(roleId, permissionInfoList);
                    // The selection is cleared only on this non-empty path and only after
                    // addPermission returns. If addPermission throws, the form keeps its
                    // selection.
                    roleCreateActionForm.setRolePermission(null);
                }
            }// end if

            if (entrance.equals("deletePermission"))
            {   //删除角色权限
                strForward = "RolePermission" +"";
                String roleId = roleCreateActionForm.getRoleId();
                String permissionId = roleCreateActionForm.getPermissionId();
                String systemId = roleCreateActionForm.getSystemId();
                String levelId = roleCreateActionForm.getLevelId();
                System.out.println("roleId=" + roleId);
                System.out.println("permissionId=" + permissionId);
                System.out.println("systemId=" + systemId);
                System.out.println("levelId=" + levelId);

                // A revocation sends a one-element list that identifies the permission by
                // permission id and level id. The add path sets process id and restriction flag
                // instead.
                PermissionInfoList permissionInfoList = new PermissionInfoList();
                PermissionInfo permissionInfo = new PermissionInfo();
                permissionInfo.setPermissionId(permissionId);
                permissionInfo.setLevelId(levelId);
                permissionInfoList.setPermissionInfos(permissionInfo);

                RoleAdmin roleAdmin = new RoleAdmin();
                roleAdmin.deletePermission(roleId, permissionInfoList);
            }// end if

            // These attributes are set after whichever branch ran, even when none matched. They
            // are skipped if an exception was thrown earlier.
            request.setAttribute("systemId", roleCreateActionForm.getSystemId());
            request.setAttribute("systemName", roleCreateActionForm.getSystemName());
            request.setAttribute("roleId", roleCreateActionForm.getRoleId());
            request.setAttribute("roleName", roleCreateActionForm.getRoleName());
        }
        catch (Exception e2)
        {
            // Every failure maps to the fail forward, from a form of the wrong type to an error
            // inside RoleAdmin. Only the exception message is printed.
            strForward = "fail";
            System.out.println("RoleCreateAction.execute error:"+e2.getMessage());
        }

        return mapping.findForward(strForward);
    }
}
