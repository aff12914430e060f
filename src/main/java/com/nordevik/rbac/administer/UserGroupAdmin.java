/*
 * Manages user groups in a role-based access store: creating and deleting groups, adding and
 * removing members, granting and revoking group roles, and listing a group's roles and users. Each
 * change to a group's roles or members is also applied to the members' own role grants, through
 * UserAdmin.accreditRole and UserAdmin.recallRole. Every operation comes in two forms. The form
 * that takes a Connection does the work inside the caller's transaction. The form without one
 * borrows a pooled connection from DbConnection, and for the writes other than createUserGroup it
 * disables auto-commit, commits on success and rolls back on failure. Failures print their message
 * to standard output and are rethrown as a new RbacException with a fixed message.
 */
package com.nordevik.rbac.administer;

import com.nordevik.db.DbConnection;
import com.nordevik.rbac.DAO.SysRoleInfo;
import com.nordevik.rbac.DAO.SysRoleInfoList;
import com.nordevik.rbac.DAO.UserBasicInfo;
import com.nordevik.rbac.DAO.UserBasicInfoList;
import com.nordevik.rbac.DAO.UserGroup;
import com.nordevik.rbac.DAO.UserGroupAccredit;
import com.nordevik.rbac.DAO.UserGroupAccreditDAO;
import com.nordevik.rbac.DAO.UserGroupDAO;
import com.nordevik.rbac.DAO.UserGroupList;
import com.nordevik.rbac.DAO.UserGroupMenber;
import com.nordevik.rbac.DAO.UserGroupMenberDAO;
import com.nordevik.rbac.administer.helper.Helper;
import com.nordevik.rbac.administer.helper.NumberFactory;
import com.nordevik.rbac.administer.helper.RoleUnderUserGroup;
import com.nordevik.rbac.administer.helper.UserUnderUserGroup;
import com.nordevik.rbac.helper.RbacException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

/**
 * Holds no fields; every call builds its own Helper, DAO and UserAdmin objects, so calls share no
 * state beyond the database.
 */
public class UserGroupAdmin {
	public UserGroupAdmin() {
	}
	/**
	 * For each listed user that is not yet a member, runs three steps in order: the public-role
	 * update, granting the group's other roles through UserAdmin.accreditRole with groupId passed
	 * along, and inserting the membership row. Nothing is committed here; the caller's transaction
	 * decides. An empty list prepares and closes the statements without writing anything. A userId
	 * listed twice is checked again on the same connection after its membership insert, so the
	 * second entry is expected to be skipped.
	 */
	public void addUser(Connection conn,String groupId,UserBasicInfoList userBasicInfoList)throws RbacException{
		PreparedStatement checkUserExistUserGroup_pstmtSql=null;
		PreparedStatement updateUserRoleToUserGroupRole_publicRole_pstmtSql=null;
		PreparedStatement userInsertIntoUserGroup_pstmtSql=null;
		try {
			Helper helper=new Helper();
			// The three statements are prepared once and rebound for each user. They are closed
			// when the method ends, whether or not it fails.
			checkUserExistUserGroup_pstmtSql=helper.checkUserExistUserGroup_pstmtSql(conn);
			updateUserRoleToUserGroupRole_publicRole_pstmtSql=helper.updateUserRoleToUserGroupRole_publicRole_pstmtSql(conn);
			userInsertIntoUserGroup_pstmtSql=helper.userInsertIntoUserGroup_pstmtSql(conn);
			
			// The list is untyped, so each element is cast; a wrong element type fails with
			// ClassCastException, which the catch below turns into RbacException.
			ArrayList arrayList=userBasicInfoList.getUserBasicInfos();
			for(int i=0;i<arrayList.size();i++){
				UserBasicInfo userBasicInfo=(UserBasicInfo)arrayList.get(i);
				String userId=userBasicInfo.getUserId();
				
				checkUserExistUserGroup_pstmtSql.setString(1,groupId);
				checkUserExistUserGroup_pstmtSql.setString(2,userId);
				boolean flag=helper.booleanValueCheck_execute(checkUserExistUserGroup_pstmtSql);
				
				// users already in the group are skipped
				if(flag==false){
					// Parameters 1 and 3 both take groupId and parameter 2 takes userId; the SQL
					// lives in Helper, so any change to it must keep this binding order.
					updateUserRoleToUserGroupRole_publicRole_pstmtSql.setString(1,groupId);
					updateUserRoleToUserGroupRole_publicRole_pstmtSql.setString(2,userId);
					updateUserRoleToUserGroupRole_publicRole_pstmtSql.setString(3,groupId);
					updateUserRoleToUserGroupRole_publicRole_pstmtSql.executeUpdate();
					
					// Role ids come back as Strings and are wrapped into SysRoleInfo objects
					// because UserAdmin.accreditRole takes a SysRoleInfoList; when there are none,
					// an empty list is passed.
					ArrayList roleIds=helper.checkRoleOfUserGroupExceptPublicRole(conn,groupId,userId);
					SysRoleInfoList sysRoleInfoList=new SysRoleInfoList();
					for(int j=0;j<roleIds.size();j++){
						SysRoleInfo sysRoleInfo=new SysRoleInfo();
						sysRoleInfo.setRoleId((String)roleIds.get(j));
						sysRoleInfoList.setSysRoleInfos(sysRoleInfo);
					}
					UserAdmin userAdmin=new UserAdmin();
					userAdmin.accreditRole(conn,userId,groupId,sysRoleInfoList);
					
					userInsertIntoUserGroup_pstmtSql.setString(1,groupId);
					userInsertIntoUserGroup_pstmtSql.setString(2,userId);
					userInsertIntoUserGroup_pstmtSql.executeUpdate();
				}
			}
			checkUserExistUserGroup_pstmtSql.close();
			updateUserRoleToUserGroupRole_publicRole_pstmtSql.close();
			userInsertIntoUserGroup_pstmtSql.close();
		} catch (Exception e) {
			System.out.println("UserGroupAdmin.addUser error:"+e.getMessage());
			throw new RbacException("UserGroupAdmin.addUser:\u5c06\u7528\u6237\u52a0\u5165\u7528\u6237\u7ec4\u5931\u8d25\u3002");
		}finally{
			DbConnection.close(null,checkUserExistUserGroup_pstmtSql);
			DbConnection.close(null,updateUserRoleToUserGroupRole_publicRole_pstmtSql);
			DbConnection.close(null,userInsertIntoUserGroup_pstmtSql);
		}
	}
	/**
	 * Runs the whole batch in one transaction. If the third user of three fails, the first two are
	 * rolled back as well, so either all the listed users are added or none are.
	 */
	public void addUser(String groupId,UserBasicInfoList userBasicInfoList)throws RbacException{
		Connection conn=null;
		DbConnection db=null;
		try {
			db=new DbConnection();
			conn=db.connectByPool();
			
			// Auto-commit is turned off so the per-user updates, grants and inserts commit
			// together.
			conn.setAutoCommit(false);
			
			addUser(conn,groupId,userBasicInfoList);
			
			conn.commit();
			// Auto-commit is restored before the finally block returns the connection to the pool.
			conn.setAutoCommit(true);
		} catch (Exception e) {
			// Errors from rollback are swallowed so that the RbacException below is still thrown
			// in place of the original failure.
			try{
				conn.rollback();
				conn.setAutoCommit(true);
			}catch(Exception ee){
				
			}
			System.out.println("UserGroupAdmin.addUser error:"+e.getMessage());
			throw new RbacException("UserGroupAdmin.addUser:\u5c06\u7528\u6237\u52a0\u5165\u7528\u6237\u7ec4\u5931\u8d25\u3002");
		}finally{
			db.close(conn);
		}
	}
	/**
	 * For each listed user, drops the membership row, then looks up the roles tied to this group
	 * for that user and revokes them through UserAdmin.recallRole. No membership check is made, so
	 * a user who is not in the group still goes through both steps. The method holds no prepared
	 * statements, so it needs no finally block.
	 */
	public void deleteUser(Connection conn,String groupId,UserBasicInfoList userBasicInfoList)throws RbacException{
		try {
			Helper helper=new Helper();
			
			ArrayList arrayList=userBasicInfoList.getUserBasicInfos();
			for(int i=0;i<arrayList.size();i++){
				UserBasicInfo userBasicInfo=(UserBasicInfo)arrayList.get(i);
				String userId=userBasicInfo.getUserId();
				
				UserGroupMenber userGroupMenber=new UserGroupMenber();
				userGroupMenber.setGroupId(groupId);
				userGroupMenber.setUserId(userId);
				UserGroupMenberDAO userGroupMenberDAO=new UserGroupMenberDAO();
				userGroupMenberDAO.dropUserGroupMenber(conn,userGroupMenber);
				
				// The lookup runs after the membership row is dropped, on the same connection, so
				// it sees that delete even though it is not yet committed.
				ArrayList roleIds=helper.checkRoleUnderUserGroup(conn,groupId,userId);
				SysRoleInfoList sysRoleInfoList=new SysRoleInfoList();
				for(int j=0;j<roleIds.size();j++){
					SysRoleInfo sysRoleInfo=new SysRoleInfo();
					sysRoleInfo.setRoleId((String)roleIds.get(j));
					sysRoleInfoList.setSysRoleInfos(sysRoleInfo);
				}
				UserAdmin userAdmin=new UserAdmin();
				userAdmin.recallRole(conn,userId,sysRoleInfoList);
			}
		} catch (Exception e) {
			System.out.println("UserGroupAdmin.deleteUser error:"+e.getMessage());
			throw new RbacException("UserGroupAdmin.deleteUser:\u7528\u6237\u8131\u79bb\u7528\u6237\u7ec4\u5931\u8d25\u3002");
		}
	}
	/**
	 * Same transaction pattern as the addUser wrapper: any failing user rolls back the removals of
	 * all the users in the list.
	 */
	public void deleteUser(String groupId,UserBasicInfoList userBasicInfoList)throws RbacException{
		Connection conn=null;
		DbConnection db=null;
		try {
			db=new DbConnection();
			conn=db.connectByPool();
			
			conn.setAutoCommit(false);
			
			deleteUser(conn,groupId,userBasicInfoList);
			
			conn.commit();
			conn.setAutoCommit(true);
		} catch (Exception e) {
			try{
				conn.rollback();
				conn.setAutoCommit(true);
			}catch(Exception ee){
				
			}
			System.out.println("UserGroupAdmin.deleteUser error:"+e.getMessage());
			throw new RbacException("UserGroupAdmin.deleteUser:\u7528\u6237\u8131\u79bb\u7528\u6237\u7ec4\u5931\u8d25\u3002");
		}finally{
			db.close(conn);
		}
	}
	/**
	 * Drops each user's membership but does not call UserAdmin.recallRole. Instead it runs one
	 * Helper update per user, prepared once and reused across the loop, and the user's role grants
	 * are left to that update.
	 */
	public void deleteUserRetainRole(Connection conn,String groupId,UserBasicInfoList userBasicInfoList)throws RbacException{
		PreparedStatement updateUserGroupRoleToUserRole_publicRole_pstmtSql=null;
		try {
			Helper helper=new Helper();
			updateUserGroupRoleToUserRole_publicRole_pstmtSql=helper.updateUserGroupRoleToUserRole_publicRole_pstmtSql(conn);

			ArrayList arrayList=userBasicInfoList.getUserBasicInfos();
			for(int i=0;i<arrayList.size();i++){
				UserBasicInfo userBasicInfo=(UserBasicInfo)arrayList.get(i);
				String userId=userBasicInfo.getUserId();
				
				UserGroupMenber userGroupMenber=new UserGroupMenber();
				userGroupMenber.setGroupId(groupId);
				userGroupMenber.setUserId(userId);
				UserGroupMenberDAO userGroupMenberDAO=new UserGroupMenberDAO();
				userGroupMenberDAO.dropUserGroupMenber(conn,userGroupMenber);
				
				// This statement binds userId first and groupId second, which is the reverse of
				// the public-role update in addUser.
				updateUserGroupRoleToUserRole_publicRole_pstmtSql.setString(1,userId);
				updateUserGroupRoleToUserRole_publicRole_pstmtSql.setString(2,groupId);
				updateUserGroupRoleToUserRole_publicRole_pstmtSql.executeUpdate();
			}
			updateUserGroupRoleToUserRole_publicRole_pstmtSql.close();
		} catch (Exception e) {
			System.out.println("UserGroupAdmin.deleteUserRetainRole error:"+e.getMessage());
			throw new RbacException("UserGroupAdmin.deleteUserRetainRole:\u7528\u6237\u8131\u79bb\u7528\u6237\u7ec4\u5931\u8d25\u3002");
		}finally{
			DbConnection.close(null,updateUserGroupRoleToUserRole_publicRole_pstmtSql);
		}
	}
	/**
	 * Wraps the batch in one transaction, so either every listed user leaves the group or none
	 * does.
	 */
	public void deleteUserRetainRole(String groupId,UserBasicInfoList userBasicInfoList)throws RbacException{
		Connection conn=null;
		DbConnection db=null;
		try {
			db=new DbConnection();
			conn=db.connectByPool();
			
			conn.setAutoCommit(false);
			
			deleteUserRetainRole(conn,groupId,userBasicInfoList);
			
			conn.commit();
			conn.setAutoCommit(true);
		} catch (Exception e) {
			try{
				conn.rollback();
				conn.setAutoCommit(true);
			}catch(Exception ee){
				
			}
			System.out.println("UserGroupAdmin.deleteUserRetainRole error:"+e.getMessage());
			throw new RbacException("UserGroupAdmin.deleteUserRetainRole:\u7528\u6237\u8131\u79bb\u7528\u6237\u7ec4\u5931\u8d25\u3002");
		}finally{
			db.close(conn);
		}
	}
	/**
	 * Tears a group down in dependency order. It collects the current members, runs deleteUser on
	 * them so that their memberships and group-derived roles go, then applies
	 * renewUserGroupAccredit with TYPE1 to the group's grants, and finally drops the group row. A
	 * group with no members skips straight from the empty deleteUser call to the grant and group
	 * steps.
	 */
	public void deleteUserGroup(Connection conn,String groupId)throws RbacException{
		try {
			Helper helper=new Helper();
			
			// Member ids come back as Strings and are rebuilt into a UserBasicInfoList, the type
			// deleteUser expects.
			ArrayList arrayList=helper.checkUserUnderUserGroup(conn,groupId);
			UserBasicInfoList userBasicInfoList=new UserBasicInfoList();
			for(int i=0;i<arrayList.size();i++){
				UserBasicInfo userBasicInfo=new UserBasicInfo();
				userBasicInfo.setUserId((String)arrayList.get(i));
				userBasicInfoList.setUserBasicInfos(userBasicInfo);
			}
			// An RbacException from deleteUser is caught by this method's own catch and replaced
			// by this method's message.
			deleteUser(conn,groupId,userBasicInfoList);
			
			UserGroupAccredit userGroupAccredit=new UserGroupAccredit();
			userGroupAccredit.setGroupId(groupId);
			UserGroupAccreditDAO userGroupAccreditDAO=new UserGroupAccreditDAO();
			// Only groupId is set, and the same object is passed as both arguments; what TYPE1
			// does with them is defined in UserGroupAccreditDAO.
			userGroupAccreditDAO.renewUserGroupAccredit(conn,UserGroupAccreditDAO.TYPE1,userGroupAccredit,userGroupAccredit);
			
			UserGroup userGroup=new UserGroup();
			userGroup.setGroupId(groupId);
			UserGroupDAO userGroupDAO=new UserGroupDAO();
			userGroupDAO.dropUserGroup(conn,userGroup);
		} catch (Exception e) {
			System.out.println("UserGroupAdmin.deleteUserGroup error:"+e.getMessage());
			throw new RbacException("UserGroupAdmin.deleteUserGroup:\u5220\u9664\u7528\u6237\u7ec4\u5931\u8d25\u3002");
		}
	}
	/**
	 * The whole teardown (members, roles, grants and group row) commits or rolls back as a unit.
	 */
	public void deleteUserGroup(String groupId)throws RbacException{
		Connection conn=null;
		DbConnection db=null;
		try {
			db=new DbConnection();
			conn=db.connectByPool();
			
			conn.setAutoCommit(false);
			
			deleteUserGroup(conn,groupId);
			
			conn.commit();
			conn.setAutoCommit(true);
		} catch (Exception e) {
			try{
				conn.rollback();
				conn.setAutoCommit(true);
			}catch(Exception ee){
				
			}
			System.out.println("UserGroupAdmin.deleteUserGroup error:"+e.getMessage());
			throw new RbacException("UserGroupAdmin.deleteUserGroup:\u5220\u9664\u7528\u6237\u7ec4\u5931\u8d25\u3002");
		}finally{
			db.close(conn);
		}
	}
	/**
	 * @param systemId
	 * @param conn
	 * @return userGroupList
	 */
	public UserGroupList getUserGroup(Connection conn,String systemId)throws RbacException{
		// A read-only pass-through to UserGroupDAO.getUserGroups for one systemId.
		UserGroupList userGroupList=null;
		try {
			UserGroupDAO userGroupDAO=new UserGroupDAO();
			userGroupList=userGroupDAO.getUserGroups(conn,systemId);
			return userGroupList;
		} catch (Exception e) {
			System.out.println("UserGroupAdmin.getUserGroup error:"+e.getMessage());
			throw new RbacException("UserGroupAdmin.getUserGroup:\u83b7\u5f97\u7528\u6237\u7ec4\u4fe1\u606f\u5931\u8d25\u3002");
		}
	}
	/**
	 * Reads need no transaction, so the pooled connection keeps its auto-commit setting and is
	 * only closed in finally; the result is returned after that close.
	 */
	public UserGroupList getUserGroup(String systemId)throws RbacException{
		Connection conn=null;
		DbConnection db=null;
		UserGroupList userGroupList=null;
		try {
			db=new DbConnection();
			conn=db.connectByPool();
			
			userGroupList=getUserGroup(conn,systemId);
		} catch (Exception e) {
			System.out.println("UserGroupAdmin.deleteUserGroup error:"+e.getMessage());
			throw new RbacException("UserGroupAdmin.deleteUserGroup:\u5220\u9664\u7528\u6237\u7ec4\u5931\u8d25\u3002");
		}finally{
			db.close(conn);
		}
		return userGroupList;
	}
	/**
	 * @param groupId
	 * @param conn
	 * @return roleUnderUserGroup
	 */
	public RoleUnderUserGroup getUserGroupRole(Connection conn,String groupId)throws RbacException{
		RoleUnderUserGroup roleUnderUserGroup=null;
		PreparedStatement pstmt=null;
		ResultSet rs=null;
		try {
			// Inner joins mean a grant appears only if both its group and its role rows exist;
			// rows come ordered by roleId.
			String sql="select A.groupId,A.roleId,B.groupName,C.roleName "+
				"from t_UserGroupAccredit A,t_UserGroup B,t_SysRoleInfo C "+
				"where A.groupId=? "+
					"and A.groupId=B.groupId "+
					"and A.roleId=C.roleId "+
				"order by A.roleId "	;
			pstmt=conn.prepareStatement(sql);
			pstmt.setString(1,groupId);
			rs=pstmt.executeQuery();
			// The holder is created before the loop, so a group with no grants yields an empty
			// RoleUnderUserGroup rather than null.
			roleUnderUserGroup=new RoleUnderUserGroup();
			while(rs.next()){
				RoleUnderUserGroup.Item item=roleUnderUserGroup.getItemInstance();
				item.setRoleId(rs.getString("roleId"));
				item.setRoleName(rs.getString("roleName"));
				
				roleUnderUserGroup.addItem(item);
			}
			// Closes the result set and statement on success; the finally call also covers the
			// failure path.
			rs.close();
			pstmt.close();
			return roleUnderUserGroup;
		} catch (Exception e) {
			System.out.println("UserGroupAdmin.getUserGroupRole error:"+e.getMessage());
			throw new RbacException("UserGroupAdmin.getUserGroupRole:\u83b7\u5f97\u7528\u6237\u7ec4\u89d2\u8272\u4fe1\u606f\u5931\u8d25\u3002");
		}finally{
			DbConnection.close(rs,pstmt);
		}
	}
	/**
	 * @param groupId
	 * @return roleUnderUserGroup
	 */
	public RoleUnderUserGroup getUserGroupRole(String groupId)throws RbacException{
		Connection conn=null;
		DbConnection db=null;
		RoleUnderUserGroup roleUnderUserGroup=null;
		try {
			db=new DbConnection();
			conn=db.connectByPool();
			
			// The single-argument lookup returns the roles already granted to the group; the
			// two-argument overload returns the ones still missing.
			roleUnderUserGroup=getUserGroupRole(conn,groupId);
		} catch (Exception e) {
			System.out.println("UserGroupAdmin.getUserGroupRole error:"+e.getMessage());
			throw new RbacException("UserGroupAdmin.getUserGroupRole:\u83b7\u5f97\u7528\u6237\u7ec4\u89d2\u8272\u4fe1\u606f\u5931\u8d25\u3002");
		}finally{
			db.close(conn);
		}
		return roleUnderUserGroup;
	}
	/**
	 * Roles of the system that are not yet granted to the group.
	 * @param groupId
	 * @param systemId
	 * @param conn
	 * @return roleUnderUserGroup
	 */
	public RoleUnderUserGroup getUserGroupRole(Connection conn,String groupId,String systemId)throws RbacException{
		RoleUnderUserGroup roleUnderUserGroup=null;
		PreparedStatement pstmt=null;
		ResultSet rs=null;
		try {
			// Under SQL NOT IN rules, if any grant row for this group has a null roleId, the query
			// returns no rows at all.
			String sql="select roleId,roleName from t_SysRoleInfo where systemId=? "+
				"and roleId not in "+
				"("+
				"select roleId "+
				"from t_UserGroupAccredit "+
				"where groupId=? "+
				") "+
				"order by roleId"	;
			pstmt=conn.prepareStatement(sql);
			// Bound in placeholder order: systemId for the outer filter, then groupId for the
			// subquery.
			pstmt.setString(1,systemId);
			pstmt.setString(2,groupId);
			rs=pstmt.executeQuery();
			roleUnderUserGroup=new RoleUnderUserGroup();
			while(rs.next()){
				RoleUnderUserGroup.Item item=roleUnderUserGroup.getItemInstance();
				item.setRoleId(rs.getString("roleId"));
				item.setRoleName(rs.getString("roleName"));
				
				roleUnderUserGroup.addItem(item);
			}
			rs.close();
			pstmt.close();
			return roleUnderUserGroup;
		} catch (Exception e) {
			System.out.println("UserGroupAdmin.getUserGroupRole error:"+e.getMessage());
			throw new RbacException("UserGroupAdmin.getUserGroupRole:\u83b7\u5f97\u7528\u6237\u7ec4\u89d2\u8272\u4fe1\u606f\u5931\u8d25\u3002");
		}finally{
			DbConnection.close(rs,pstmt);
		}
	}
	/**
	 * Roles of the system that are not yet granted to the group.
	 * @param groupId
	 * @param systemId
	 * @return roleUnderUserGroup
	 */
	public RoleUnderUserGroup getUserGroupRole(String groupId,String systemId)throws RbacException{
		Connection conn=null;
		DbConnection db=null;
		RoleUnderUserGroup roleUnderUserGroup=null;
		try {
			db=new DbConnection();
			conn=db.connectByPool();
			
			roleUnderUserGroup=getUserGroupRole(conn,groupId,systemId);
		} catch (Exception e) {
			System.out.println("UserGroupAdmin.getUserGroupRole error:"+e.getMessage());
			throw new RbacException("UserGroupAdmin.getUserGroupRole:\u83b7\u5f97\u7528\u6237\u7ec4\u89d2\u8272\u4fe1\u606f\u5931\u8d25\u3002");
		}finally{
			db.close(conn);
		}
		return roleUnderUserGroup;
	}
	/**
	 * @param groupId
	 * @param conn
	 * @return userUnderUserGroup
	 */
	public UserUnderUserGroup getUserGroupUser(Connection conn,String groupId)throws RbacException{
		UserUnderUserGroup userUnderUserGroup=null;
		PreparedStatement pstmt=null;
		ResultSet rs=null;
		try {
			// Members without a matching t_UserBasicInfo row are left out by the join; rows are
			// ordered by DeptId, then userId.
			String sql="select A.groupId,A.userId,B.userName,B.DeptId,B.DeptName "+
				"from t_UserGroupMenber A,t_UserBasicInfo B "+
				"where A.groupId=? "+
					"and A.userId=B.userId "+
				"order by B.DeptId,A.userId"	;
			pstmt=conn.prepareStatement(sql);
			pstmt.setString(1,groupId);
			rs=pstmt.executeQuery();
			userUnderUserGroup=new UserUnderUserGroup();
			while(rs.next()){
				// Each item carries user and department fields, unlike the department-filtered
				// overload below.
				UserUnderUserGroup.Item item=userUnderUserGroup.getItemInstance();
				item.setUserId(rs.getString("userId"));
				item.setUserName(rs.getString("userName"));
				item.setDeptId(rs.getString("DeptId"));
				item.setDeptName(rs.getString("DeptName"));
				
				userUnderUserGroup.addItem(item);
			}
			rs.close();
			pstmt.close();
			return userUnderUserGroup;
		} catch (Exception e) {
			System.out.println("UserGroupAdmin.getUserGroupUser error:"+e.getMessage());
			throw new RbacException("UserGroupAdmin.getUserGroupUser:\u83b7\u5f97\u7528\u6237\u7ec4\u7528\u6237\u4fe1\u606f\u5931\u8d25\u3002");
		}finally{
			DbConnection.close(rs,pstmt);
		}
	}
	public UserUnderUserGroup getUserGroupUser(String groupId)throws RbacException{
		Connection conn=null;
		DbConnection db=null;
		UserUnderUserGroup userUnderUserGroup=null;
		try {
			db=new DbConnection();
			conn=db.connectByPool();
			// Uses the pooled connection only for the query; nothing is written, so no commit or
			// rollback is needed.
			userUnderUserGroup=getUserGroupUser(conn,groupId);
		} catch (Exception e) {
			System.out.println("UserGroupAdmin.getUserGroupUser error:"+e.getMessage());
			throw new RbacException("UserGroupAdmin.getUserGroupUser:\u83b7\u5f97\u7528\u6237\u7ec4\u7528\u6237\u4fe1\u606f\u5931\u8d25\u3002");
		}finally{
			db.close(conn);
		}
		return userUnderUserGroup;
	}
	/**
	 * Users of the department that are not yet members of the group.
	 * @param groupId
	 * @param deptId
	 * @param conn
	 * @return userUnderUserGroup
	 */
	public UserUnderUserGroup getUserGroupUser(Connection conn,String groupId,String deptId)throws RbacException{
		UserUnderUserGroup userUnderUserGroup=null;
		PreparedStatement pstmt=null;
		ResultSet rs=null;
		try {
			// Lists the candidates for adding to the group: users of one department who are not
			// members yet, ordered by userId.
			String sql="select userId,userName from t_UserBasicInfo where DeptId=? "+
				"and userId not in "+
				"("+
				"select userId "+
				"from t_UserGroupMenber "+
				"where groupId=? "+
				") "+
				"order by userId "	;
			pstmt=conn.prepareStatement(sql);
			pstmt.setString(1,deptId);
			pstmt.setString(2,groupId);
			rs=pstmt.executeQuery();
			userUnderUserGroup=new UserUnderUserGroup();
			while(rs.next()){
				UserUnderUserGroup.Item item=userUnderUserGroup.getItemInstance();
				// Only userId and userName are filled here; the department fields of each item
				// stay unset.
				item.setUserId(rs.getString("userId"));
				item.setUserName(rs.getString("userName"));
				
				userUnderUserGroup.addItem(item);
			}
			rs.close();
			pstmt.close();
			return userUnderUserGroup;
		} catch (Exception e) {
			System.out.println("UserGroupAdmin.getUserGroupUser error:"+e.getMessage());
			throw new RbacException("UserGroupAdmin.getUserGroupUser:\u83b7\u5f97\u7528\u6237\u7ec4\u7528\u6237\u4fe1\u606f\u5931\u8d25\u3002");
		}finally{
			DbConnection.close(rs,pstmt);
		}
	}
	/**
	 * Users of the department that are not yet members of the group.
	 * @param groupId
	 * @param deptId
	 * @return userUnderUserGroup
	 */
	public UserUnderUserGroup getUserGroupUser(String groupId,String deptId)throws RbacException{
		Connection conn=null;
		DbConnection db=null;
		UserUnderUserGroup userUnderUserGroup=null;
		try {
			db=new DbConnection();
			conn=db.connectByPool();
			
			// Delegates to the three-argument form with the same groupId and deptId, on a
			// connection that is closed in finally.
			userUnderUserGroup=getUserGroupUser(conn,groupId,deptId);
		} catch (Exception e) {
			System.out.println("UserGroupAdmin.getUserGroupUser error:"+e.getMessage());
			throw new RbacException("UserGroupAdmin.getUserGroupUser:\u83b7\u5f97\u7528\u6237\u7ec4\u7528\u6237\u4fe1\u606f\u5931\u8d25\u3002");
		}finally{
			db.close(conn);
		}
		return userUnderUserGroup;
	}
	/**
	 * Assigns a new group id and stores the group.
	 * @param userGroup
	 */
	public void createUserGroup(Connection conn,UserGroup userGroup)throws RbacException{
		try {
			// NumberFactory with GROUP_ID yields the new id from this connection and the group's
			// systemId. The id is written onto the caller's object before the insert, so after
			// createUserGroup(g), g.getGroupId() holds it, even if the insert then fails.
			NumberFactory numberFactory=new NumberFactory(NumberFactory.GROUP_ID);
			String groupId=numberFactory.getNumber(conn,userGroup.getSystemId());
			userGroup.setGroupId(groupId);
			
			UserGroupDAO userGroupDAO=new UserGroupDAO();
			userGroupDAO.createUserGroup(conn,userGroup);	
		} catch (Exception e) {
			System.out.println("UserGroupAdmin.createUserGroup error:"+e.getMessage());
			throw new RbacException("UserGroupAdmin.createUserGroup:\u521b\u5efa\u7528\u6237\u7ec4\u5931\u8d25\u3002");
		}
	}
	/**
	 * Assigns a new group id and stores the group.
	 * @param userGroup
	 */
	public void createUserGroup(UserGroup userGroup)throws RbacException{
		DbConnection db=null;
		Connection conn=null;
		// Unlike the other write wrappers, this one does not change auto-commit and does not
		// commit, so id generation and the insert run under whatever mode the pooled connection
		// already has.
		try {
			db=new DbConnection();
			conn=db.connectByPool();
			
			createUserGroup(conn,userGroup);
		} catch (Exception e) {
			System.out.println("UserGroupAdmin.createUserGroup error:"+e.getMessage());
			throw new RbacException("UserGroupAdmin.createUserGroup:\u521b\u5efa\u7528\u6237\u7ec4\u5931\u8d25\u3002");
		} finally{
			db.close(conn);
		}
	}
	/**
	 * @param groupId
	 * @param sysRoleInfoList
	 * @param conn
	 */
	public void accreditRole(Connection conn,String groupId,SysRoleInfoList sysRoleInfoList)throws RbacException{
		// For each role not yet granted to the group, this method creates the group grant and then
		// passes the role to every current member. A member who already holds the role has that
		// grant updated, with groupId, userId and roleId bound; any other member gets a new grant
		// through UserAdmin.accreditRole. For example, with roles [R1, R2] and R1 already granted,
		// R1 is skipped entirely, while R2 is granted and spread to every member.
		PreparedStatement checkRoleAccreditToUserGroup_pstmtSql=null;
		PreparedStatement checkRoleAccreditToUser_pstmtSql=null;
		PreparedStatement updateUserRoleToUserGroupRole_pstmtSql=null;
		try {
			Helper helper=new Helper();
			checkRoleAccreditToUserGroup_pstmtSql=helper.checkRoleAccreditToUserGroup_pstmtSql(conn);
			
			ArrayList arrayList=sysRoleInfoList.getSysRoleInfos();
			for(int i=0;i<arrayList.size();i++){
				SysRoleInfo sysRoleInfo=(SysRoleInfo)arrayList.get(i);
				String roleId=sysRoleInfo.getRoleId();
				
				checkRoleAccreditToUserGroup_pstmtSql.setString(1,groupId);
				checkRoleAccreditToUserGroup_pstmtSql.setString(2,roleId);
				boolean flag=helper.booleanValueCheck_execute(checkRoleAccreditToUserGroup_pstmtSql);
				
				// roles already granted to the group are skipped
				if(flag==false){
					UserGroupAccredit userGroupAccredit=new UserGroupAccredit();
					userGroupAccredit.setGroupId(groupId);
					userGroupAccredit.setRoleId(roleId);
					UserGroupAccreditDAO userGroupAccreditDAO=new UserGroupAccreditDAO();
					userGroupAccreditDAO.createUserGroupAccredit(conn,userGroupAccredit);
					
					// pass the new role on to every member of the group
					ArrayList memberUserIds=helper.checkUserUnderUserGroup(conn,groupId);
					checkRoleAccreditToUser_pstmtSql=helper.checkRoleAccreditToUser_pstmtSql(conn);
					updateUserRoleToUserGroupRole_pstmtSql=helper.updateUserRoleToUserGroupRole_pstmtSql(conn);
					for(int j=0;j<memberUserIds.size();j++){
						String userId=(String)memberUserIds.get(j);

						checkRoleAccreditToUser_pstmtSql.setString(1,userId);
						checkRoleAccreditToUser_pstmtSql.setString(2,roleId);
						// Reusing flag here is harmless because it is reassigned from the group
						// check at the top of every outer iteration.
						flag=helper.booleanValueCheck_execute(checkRoleAccreditToUser_pstmtSql);
						if(flag){
							updateUserRoleToUserGroupRole_pstmtSql.setString(1,groupId);
							updateUserRoleToUserGroupRole_pstmtSql.setString(2,userId);
							updateUserRoleToUserGroupRole_pstmtSql.setString(3,roleId);
							updateUserRoleToUserGroupRole_pstmtSql.executeUpdate();
						}else{
							// A one-element list holding the caller's own SysRoleInfo object,
							// because UserAdmin.accreditRole takes a list.
							SysRoleInfoList tempSysRoleInfoList=new SysRoleInfoList();
							tempSysRoleInfoList.setSysRoleInfos(sysRoleInfo);
							
							UserAdmin userAdmin=new UserAdmin();
							userAdmin.accreditRole(conn,userId,groupId,tempSysRoleInfoList);
						}
					}
					checkRoleAccreditToUser_pstmtSql.close();
					updateUserRoleToUserGroupRole_pstmtSql.close();
				}
			}
			checkRoleAccreditToUserGroup_pstmtSql.close();
		} catch (Exception e) {
			System.out.println("UserGroupAdmin.accreditRole error:"+e.getMessage());
			throw new RbacException("UserGroupAdmin.accreditRole:\u5c06\u89d2\u8272\u59d4\u6d3e\u7ed9\u7528\u6237\u5931\u8d25\u3002");
		}finally{
			// Closes the group-check statement and the member statements last prepared, if a
			// failure left them open.
			DbConnection.close(null,checkRoleAccreditToUserGroup_pstmtSql);
			DbConnection.close(null,checkRoleAccreditToUser_pstmtSql);
			DbConnection.close(null,updateUserRoleToUserGroupRole_pstmtSql);
		}
	}
	/**
	 * @param groupId
	 * @param sysRoleInfoList
	 */
	public void accreditRole(String groupId,SysRoleInfoList sysRoleInfoList)throws RbacException{
		Connection conn=null;
		DbConnection db=null;
		try {
			db=new DbConnection();
			conn=db.connectByPool();
			// The group grants and every member grant share this transaction, so one failure
			// undoes all of them.
			conn.setAutoCommit(false);
			
			accreditRole(conn,groupId,sysRoleInfoList);
			
			conn.commit();
			conn.setAutoCommit(true);
		} catch (Exception e) {
			try {
				conn.rollback();
				conn.setAutoCommit(true);
			} catch (Exception ee) {
			}
			System.out.println("UserGroupAdmin.accreditRole error:"+e.getMessage());
			throw new RbacException("UserGroupAdmin.accreditRole:\u5c06\u89d2\u8272\u59d4\u6d3e\u7ed9\u7528\u6237\u5931\u8d25\u3002");
		}finally{
			db.close(conn);
		}
	}
	/**
	 * @param groupId
	 * @param sysRoleInfoList
	 * @param conn
	 */
	public void recallRole(Connection conn,String groupId,SysRoleInfoList sysRoleInfoList)throws RbacException{
		try {
			Helper helper=new Helper();
			// Members are read once, before any grant is dropped, and the same list is used for
			// every role.
			ArrayList userList=helper.checkUserUnderUserGroup(conn,groupId);
			
			ArrayList arrayList=sysRoleInfoList.getSysRoleInfos();
			for(int i=0;i<arrayList.size();i++){
				SysRoleInfo sysRoleInfo=(SysRoleInfo)arrayList.get(i);
				String roleId=sysRoleInfo.getRoleId();
				
				UserGroupAccredit userGroupAccredit=new UserGroupAccredit();
				userGroupAccredit.setGroupId(groupId);
				userGroupAccredit.setRoleId(roleId);
				UserGroupAccreditDAO userGroupAccreditDAO=new UserGroupAccreditDAO();
				// Grants are dropped without first checking that the group held them; how a
				// missing row is handled is up to UserGroupAccreditDAO.
				userGroupAccreditDAO.dropUserGroupAccredit(conn,userGroupAccredit);
			}
			UserAdmin userAdmin=new UserAdmin();
			for(int i=0;i<userList.size();i++){
				String userId=(String)userList.get(i);
				
				// Each member is passed the full caller list in one call; how roles the user also
				// holds from elsewhere are treated is defined in UserAdmin.recallRole.
				userAdmin.recallRole(conn,userId,sysRoleInfoList);
			}
		} catch (Exception e) {
			System.out.println("UserGroupAdmin.recallRole error:"+e.getMessage());
			throw new RbacException("UserGroupAdmin.recallRole:\u64a4\u6d88\u7528\u6237\u7ec4\u7684\u89d2\u8272\u5931\u8d25\u3002");
		}
	}
	/**
	 * @param groupId
	 * @param sysRoleInfoList
	 */
	public void recallRole(String groupId,SysRoleInfoList sysRoleInfoList)throws RbacException{
		Connection conn=null;
		DbConnection db=null;
		try {
			db=new DbConnection();
			conn=db.connectByPool();
			// Dropping the group grants and recalling them from every member commit or roll back
			// together.
			conn.setAutoCommit(false);
			
			recallRole(conn,groupId,sysRoleInfoList);
			
			conn.commit();
			conn.setAutoCommit(true);
		} catch (Exception e) {
			try {
				conn.rollback();
				conn.setAutoCommit(true);
			} catch (Exception ee) {
			}
			System.out.println("UserGroupAdmin.recallRole error:"+e.getMessage());
			throw new RbacException("UserGroupAdmin.recallRole:\u64a4\u6d88\u7528\u6237\u7ec4\u7684\u89d2\u8272\u5931\u8d25\u3002");
		}finally{
			db.close(conn);
		}		
	}
}
