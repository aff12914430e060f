/*
 * Implements the extended RBAC API by turning plain ids and names into the holder objects that
 * PermissionAdmin, RoleAdmin and UserAdmin take, then passing them on. Each single-id overload
 * wraps its id in a one-element array and calls the array overload. Each many-users overload loops
 * over the single-user one. So every operation runs through one shared path. The create methods
 * fill a holder, let the admin class store it, and then read the new id back from that same
 * holder.
 */
package com.nordevik.rbac.api;

import com.nordevik.rbac.DAO.PermissionInfo;
import com.nordevik.rbac.DAO.PermissionInfoDAO;
import com.nordevik.rbac.DAO.PermissionInfoList;
import com.nordevik.rbac.DAO.SysRoleInfo;
import com.nordevik.rbac.DAO.SysRoleInfoList;
import com.nordevik.rbac.administer.PermissionAdmin;
import com.nordevik.rbac.administer.RoleAdmin;
import com.nordevik.rbac.administer.UserAdmin;
import com.nordevik.rbac.administer.helper.OperationUnderObject;
import com.nordevik.rbac.administer.helper.RoleUnderUser;
import com.nordevik.rbac.helper.RbacException;
import com.nordevik.rbac.helper.SinosureSystem;

import java.util.ArrayList;

/**
 * 
 * implements of extended API
 * 
 * 
 */
public class ExtendRbacImpl implements ExtendRbac {

	// The API names no system and no process: roles made here belong to the RBAC system itself,
	// permissions to its process number 0000, which no console-made process takes.
	private static final String SYSTEM_ID = String.valueOf(SinosureSystem.RBAC);
	private static final String PROCESS_ID = SYSTEM_ID + "_0000";
	
	public String createPermission(String permissionName, String describe,
			String remark) throws RbacException {

		OperationUnderObject operationUnderObject = new OperationUnderObject();
		OperationUnderObject.Item item = operationUnderObject.getItemInstance();
		item.setProcessId(PROCESS_ID);
		item.setPermissionName(permissionName);
		item.setDescribe(describe);
		item.setRemark(remark);
		operationUnderObject.addItem(item);
		// PermissionAdmin gives the first item the next number of the process and sets it on the item
		new PermissionAdmin().createPermission(operationUnderObject);
		// The id is read after createPermission returns, from the very item that was added. If
		// that call throws, no id is returned.
		return item.getPermissionId();
	}

	
	
	public String createRole(String roleName, String describe, String remark)
			throws RbacException {

		SysRoleInfo sysRoleInfo = new SysRoleInfo();
		sysRoleInfo.setSystemId(SYSTEM_ID);
		sysRoleInfo.setRoleName(roleName);
		sysRoleInfo.setDescribe(describe);
		sysRoleInfo.setRemark(remark);
		new RoleAdmin().createRole(sysRoleInfo);
		// The returned id is whatever roleId this SysRoleInfo holds once RoleAdmin.createRole has
		// returned.
		return sysRoleInfo.getRoleId();
	}

	
	
	public void addPermissionForRole(String roleId, String permissionId)
			throws RbacException {
		// One id becomes a one-element array, so the array overload's lookup and error handling
		// apply to it too.
		addPermissionForRole(roleId, new String[] {permissionId});
	}

	
	public void addPermissionForRole(String roleId, String[] permissionId)
			throws RbacException {
		PermissionInfoList permissionInfoList = new PermissionInfoList();
		// Only the DAO lookups are inside the try. A failure for any one id is printed to standard
		// output and rethrown as an RbacException with a fixed message, and
		// RoleAdmin.addPermission is then never called.
		try {
			PermissionInfoDAO permissionInfoDAO = new PermissionInfoDAO();
			// permissionId must not be null. An empty array passes an empty list to
			// RoleAdmin.addPermission.
			for (int i = 0; i < permissionId.length; i++) {
				// t_RolePermission keeps the permission's process too
				permissionInfoList.setPermissionInfos(permissionInfoDAO.getPermissionInfo(permissionId[i]));
			}
		} catch (Exception e) {
			System.out.println("ExtendRbacImpl.addPermissionForRole error:" + e.getMessage());
			throw new RbacException("ExtendRbacImpl.addPermissionForRole:添加许可失败。");
		}
		new RoleAdmin().addPermission(roleId, permissionInfoList);
	}

	
	
	public void delPermissionForRole(String roleId) throws RbacException {
		PermissionInfoList permissionInfoList = null;
		try {
			// The role's current permissions are loaded first and then handed to deletePermission,
			// so all of them are removed in one call.
			permissionInfoList = new PermissionInfoDAO().getPermissionInfosByRoleId(roleId);
		} catch (Exception e) {
			System.out.println("ExtendRbacImpl.delPermissionForRole error:" + e.getMessage());
			throw new RbacException("ExtendRbacImpl.delPermissionForRole:删除角色的许可失败。");
		}
		new RoleAdmin().deletePermission(roleId, permissionInfoList);
	}

	
	
	public void delPermissionForRole(String roleId, String permissionId)
			throws RbacException {
		delPermissionForRole(roleId, new String[] {permissionId});
	}

	
	
	public void delPermissionForRole(String roleId, String[] permissionId)
			throws RbacException {
		PermissionInfoList permissionInfoList = new PermissionInfoList();
		for (int i = 0; i < permissionId.length; i++) {
			// Only the id is set on each PermissionInfo. Unlike the add path, no lookup is made,
			// so ids are passed on exactly as given.
			PermissionInfo permissionInfo = new PermissionInfo();
			permissionInfo.setPermissionId(permissionId[i]);
			permissionInfoList.setPermissionInfos(permissionInfo);
		}
		new RoleAdmin().deletePermission(roleId, permissionInfoList);
	}

	
	
	public void userAccredit(String userId, String roleId) throws RbacException {
		userAccredit(userId, new String[] {roleId});
	}

	
	
	public void userAccredit(String userId, String[] roleId)
			throws RbacException {
		new UserAdmin().accreditRole(userId, getSysRoleInfoList(roleId));
	}

	
	
	public void userAccredit(String[] userId, String roleId)
			throws RbacException {
		// Each user gets a separate call. A thrown RbacException ends the loop, so users after the
		// failing one are not handled.
		for (int i = 0; i < userId.length; i++) {
			userAccredit(userId[i], roleId);
		}
	}

	
	
	public void userCallback(String userId) throws RbacException {
		// the roles the console lists for the user: those of systems in t_SystemInfo
		ArrayList itemList = new UserAdmin().getRoleUnderUser(userId).getItemList();
		// A user with no listed roles gives an empty array, so recallRole receives an empty list.
		String[] roleId = new String[itemList.size()];
		for (int i = 0; i < roleId.length; i++) {
			// Each element is cast to RoleUnderUser.Item, and any other element type would throw
			// ClassCastException.
			roleId[i] = ((RoleUnderUser.Item) itemList.get(i)).getRoleId();
		}
		userCallback(userId, roleId);
	}

	
	
	public void userCallback(String userId, String roleId)
			throws RbacException {
		userCallback(userId, new String[] {roleId});
	}

	
	
	public void userCallback(String userId, String[] roleId)
			throws RbacException {
		new UserAdmin().recallRole(userId, getSysRoleInfoList(roleId));
	}

	
	
	public void userCallback(String[] userId, String roleId)
			throws RbacException {
		for (int i = 0; i < userId.length; i++) {
			userCallback(userId[i], roleId);
		}
	}

	/**
	 * Builds one SysRoleInfo per id, in array order, with only the role id set. That id is all the
	 * UserAdmin calls above receive.
	 */
	private SysRoleInfoList getSysRoleInfoList(String[] roleId) {
		SysRoleInfoList sysRoleInfoList = new SysRoleInfoList();
		for (int i = 0; i < roleId.length; i++) {
			SysRoleInfo sysRoleInfo = new SysRoleInfo();
			sysRoleInfo.setRoleId(roleId[i]);
			sysRoleInfoList.setSysRoleInfos(sysRoleInfo);
		}
		return sysRoleInfoList;
	}
	
}
