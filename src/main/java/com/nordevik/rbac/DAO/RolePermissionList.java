/*
 * Collects RolePermission objects in insertion order for list queries; setRolePermissions appends
 * one item and does not replace the list.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;
import java.util.ArrayList;

public class RolePermissionList implements Serializable {
	private ArrayList rolePermissions;

	public RolePermissionList() {
		rolePermissions = new ArrayList();
	}

	public void setRolePermissions(RolePermission rolePermission) {
		this.rolePermissions.add(rolePermission);
	}

	public ArrayList getRolePermissions() {
		return rolePermissions;
	}
}
