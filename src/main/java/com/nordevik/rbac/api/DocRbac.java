package com.nordevik.rbac.api;

import com.nordevik.rbac.helper.RbacException;

/**
 * 
 * RBAC API details document
 * 
 * 
 */
public interface DocRbac {
	
	/*********************************************************************************
	 * 
	 * To create a permission
	 * 
	 * @param permissionName permission name 
	 * @param describe permission describe 
	 * @param remark permission remark 
	 * @return new created permission id
	 * 
	 */
	public String createPermission(String permissionName, String describe, String remark) throws RbacException;
	
	
	
	/*********************************************************************************
	 * 
	 * To create a role
	 * 
	 * @param roleName role name
	 * @param describe role describe
	 * @param remark role remark
	 * @return new created role's id
	 * 
	 */
	public String createRole(String roleName, String describe, String remark) throws RbacException;
	
	
	
	/*********************************************************************************
	 * 
	 * To add permission to role
	 * 
	 * @param roleId role's id
	 * @param permissionId permission's id
	 * 
	 */
	public void addPermissionForRole(String roleId, String permissionId) throws RbacException;
	
	
	
	/*********************************************************************************
	 * 
	 * To add permission to role
	 * 
	 * @param roleId role's id
	 * @param permissionId permission's id(s)
	 * 
	 */
	public void addPermissionForRole(String roleId, String[] permissionId)throws RbacException;
	
	
	
	/*********************************************************************************
	 * 
	 * delete all permissions belong to a role
	 * 
	 * @param roleId role's id
	 * 
	 */
	public void delPermissionForRole(String roleId) throws RbacException;
	
	
	
	/*********************************************************************************
	 * 
	 * delete permission to a existing role
	 * 
	 * @param roleId role's id
	 * @param permissionId permission's id
	 * 
	 */
	public void delPermissionForRole(String roleId, String permissionId)throws RbacException;
	
	
	
	/*********************************************************************************
	 * 
	 * delete permission to a existing role
	 * 
	 * @param roleId role's id
	 * @param permissionId permission's id(s)
	 * 
	 */	
	public void delPermissionForRole(String roleId, String[] permissionId)throws RbacException;
	
	
	
	/*********************************************************************************
	 * 
	 * to accredit a role to a user
	 * 
	 * @param userId user's id
	 * @param roleId role's id
	 * 
	 */
	public void userAccredit(String userId, String roleId) throws RbacException;
	
	
	
	/*********************************************************************************
	 * 
	 * to accredit a role to a user
	 * 
	 * @param userId user's id 
	 * @param roleId role's id (s)
	 * 
	 */
	public void userAccredit(String userId, String[] roleId) throws RbacException;
	
	
	
	/*********************************************************************************
	 * 
	 * To accredit a role to users
	 * 
	 * @param userId user's id(s)
	 * @param roleId role's id
	 * 
	 */
	public void userAccredit(String[] userId, String roleId) throws RbacException;
	
	
	
	/*********************************************************************************
	 * 
	 * To callback all roles from a user
	 * 
	 * @param userId user's id
	 * 
	 */
 	public void userCallback(String userId) throws RbacException;
 	
 	
 	
 	/*********************************************************************************
 	 * 
 	 * To callback from a user
 	 * 
 	 * @param userId user's id
 	 * @param roleId role's id
 	 * 
 	 */
 	public void userCallback(String userId, String roleId) throws RbacException;
 	
 	
 	
 	/*********************************************************************************
 	 * 
 	 * To callback from a user
 	 * 
 	 * @param userId user's id
 	 * @param roleId role's id(s)
 	 * 
 	 */
 	public void userCallback(String userId, String[] roleId) throws RbacException;
 	
 	
 	
 	/*********************************************************************************
 	 * 
 	 * To callback from users
 	 * 
 	 * @param userId user's id(s)
 	 * @param roleId role's id
 	 * 
 	 */
 	public void userCallback(String[] userId, String roleId) throws RbacException;
 	
}
