/*
 * Collects the objects of a multi-row admin-user lookup in insertion order; the DAO appends one
 * per result row through setRbacAdminUsers, and the getter returns the live list.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;
import java.util.ArrayList;

/**
* table name: T_RbacAdminUser
*/
public class RbacAdminUserList implements Serializable{
	private  ArrayList rbacAdminUsers;
	public RbacAdminUserList() {
		rbacAdminUsers = new ArrayList();
	}

	public void setRbacAdminUsers(RbacAdminUser rbacAdminUser) {
		rbacAdminUsers.add(rbacAdminUser);
	}
	
	public ArrayList getRbacAdminUsers() {
		return rbacAdminUsers;
	}
}
