package com.nordevik.rbac.api;

import com.nordevik.rbac.helper.RbacException;

/**
 * 
 * implements of extended API
 * 
 * 
 */
public class ExtendRbacImpl implements ExtendRbac {
	
	public String createPermission(String permissionName, String describe,
			String remark) throws RbacException {

		String permissionId = "";
		return permissionId;
	}

	
	
	public String createRole(String roleName, String describe, String remark)
			throws RbacException {

		String roleId = "";
		return roleId;
	}

	
	
	public void addPermissionForRole(String roleId, String permissionId)
			throws RbacException {
	}

	
	public void addPermissionForRole(String roleId, String[] permissionId)
			throws RbacException {
	}

	
	
	public void delPermissionForRole(String roleId) throws RbacException {
	}

	
	
	public void delPermissionForRole(String roleId, String permissionId)
			throws RbacException {
	}

	
	
	public void delPermissionForRole(String roleId, String[] permissionId)
			throws RbacException {
	}

	
	
	public void userAccredit(String userId, String roleId) throws RbacException {
	}

	
	
	public void userAccredit(String userId, String[] roleId)
			throws RbacException {
	}

	
	
	public void userAccredit(String[] userId, String roleId)
			throws RbacException {
	}

	
	
	public void userCallback(String userId) throws RbacException {
	}

	
	
	public void userCallback(String userId, String roleId)
			throws RbacException {
	}

	
	
	public void userCallback(String userId, String[] roleId)
			throws RbacException {
	}

	
	
	public void userCallback(String[] userId, String roleId)
			throws RbacException {
	}
	
}
