/*
 * Role administration for the access-control tables: creating, renaming and deleting roles,
 * listing a system's roles, and granting or revoking permissions on a role. Most operations come
 * in pairs. One overload takes a caller's Connection and leaves commit and closing to that caller.
 * The other opens a pooled DbConnection, delegates to the first, and closes it in finally. Writes
 * that touch several rows (deleteRole, addPermission, deletePermission) turn off auto-commit in
 * the pooled overload, so a failure rolls back every statement run so far. Errors are printed to
 * standard output and rethrown as RbacException with a fixed message, except in modifyRole and
 * getUserInfoByRoleId.
 */
package com.nordevik.rbac.administer;

import com.nordevik.db.DbConnection;
import com.nordevik.rbac.DAO.PermissionInfo;
import com.nordevik.rbac.DAO.PermissionInfoList;
import com.nordevik.rbac.DAO.SysRoleInfo;
import com.nordevik.rbac.DAO.SysRoleInfoDAO;
import com.nordevik.rbac.DAO.SysRoleInfoList;
import com.nordevik.rbac.DAO.UserBasicInfo;
import com.nordevik.rbac.DAO.UserBasicInfoList;
import com.nordevik.rbac.administer.helper.Helper;
import com.nordevik.rbac.administer.helper.NumberFactory;
import com.nordevik.rbac.helper.RbacException;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

public class RoleAdmin {

	

	/**
	 * Inserts a new role on the caller's connection and does not commit, so the caller decides the
	 * transaction; sysRoleInfo must already carry its systemId, because the id sequence is drawn
	 * per system.
	 */
	public void createRole(Connection conn, SysRoleInfo sysRoleInfo)
			throws RbacException {
		try {
			String systemId = sysRoleInfo.getSystemId();
			NumberFactory numberFactory = new NumberFactory(NumberFactory.ROLE_ID);
			// 自动生成roleId
			String roleId = numberFactory.getNumber(conn, systemId);
			// The generated id is written back into the caller's object before the insert, so
			// after a successful call the caller can read the new roleId from it.
			sysRoleInfo.setRoleId(roleId);
			SysRoleInfoDAO sysRoleInfoDAO = new SysRoleInfoDAO();
			sysRoleInfoDAO.createSysRoleInfo(conn, sysRoleInfo);
		} catch (Exception e) {
			// Every failure, including id generation, surfaces only as this generic RbacException;
			// the cause's message is printed, not chained.
			System.out.println("RoleAdmin.createRole error:" + e.getMessage());
			throw new RbacException("RoleAdmin.createRole:创建角色失败。");
		}
	}

	/**
	 * Updates name, describe and remark of the role matching both roleId and systemId. If no row
	 * matches, nothing changes and no error is raised. Exceptions are printed and swallowed, so
	 * callers get no signal of failure.
	 */
	public void modifyRole(String roleId, String systemId, String roleName,
			String describe, String remark) {
		Connection conn = null;
		DbConnection db = null;
		PreparedStatement pstmt = null;
		try {
			db = new DbConnection();
			conn = db.connectByPool();
			String sql = new StringBuffer()
                    .append("update t_SysRoleInfo set roleName=?,")
					.append("describe=?,")
					.append("remark=? ")					
                    .append("where roleId=? ") 
					.append("and systemId=?")
                    .toString();				
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, roleName);
			pstmt.setString(2, describe);
			pstmt.setString(3, remark);
			pstmt.setString(4, roleId);
			pstmt.setString(5, systemId);
			pstmt.executeUpdate();
			pstmt.close();
		} catch (Exception e) {
			System.out.println("RoleAdmin.modifyRole error:" + e.getMessage());
			return;
		} finally {
			DbConnection.close(null, pstmt);
			db.close(conn);
		}
	}

	/**
	 * Pooled-connection form of createRole. It sets no transaction boundary of its own; the single
	 * insert runs under whatever commit mode the pooled connection has.
	 */
	public void createRole(SysRoleInfo sysRoleInfo) throws RbacException {
		Connection conn = null;
		DbConnection db = null;
		try {
			db = new DbConnection();
			conn = db.connectByPool();
			createRole(conn, sysRoleInfo);
		} catch (Exception e) {
			System.out.println("RoleAdmin.createRole error:" + e.getMessage());
			throw new RbacException("RoleAdmin.createRole:创建角色失败。");
		} finally {
			db.close(conn);
		}
	}

	/**
	 * Removes a role and everything that references it, on the caller's connection without
	 * committing. The deleteRole(String) overload supplies the transaction that makes the four
	 * deletes all-or-nothing.
	 */
	public void deleteRole(Connection conn, String roleId) throws RbacException {
		PreparedStatement pstmt = null;
		try {
			Helper helper = new Helper();
			helper.getSystemIdByRoleId(conn, roleId);
			// Group grants, user grants and role-permission rows are deleted first and the
			// t_SysRoleInfo row last, so no step leaves a reference to a role row that is already
			// gone.
			String sql = new StringBuffer()
			                   .append("delete from t_UserGroupAccredit where roleId=?")
			                   .toString();						
		     pstmt = conn.prepareStatement(sql);
		     pstmt.setString(1, roleId);
		     pstmt.executeUpdate();
		     pstmt.close();

		     sql = new StringBuffer()
                       .append("delete from t_UserAccredit where roleId=?")
                       .toString();
		    pstmt = conn.prepareStatement(sql);
		    pstmt.setString(1, roleId);
		    pstmt.executeUpdate();
		    pstmt.close();
            
		    sql = new StringBuffer()
                       .append("delete from t_RolePermission where roleId=?")
                       .toString();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, roleId);
            pstmt.executeUpdate();
            pstmt.close();

            sql = new StringBuffer()
                       .append("delete from t_SysRoleInfo where roleId=?")
                       .toString();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, roleId);
            pstmt.executeUpdate();
            
            pstmt.close();
		} catch (Exception e) {
			System.out.println("RoleAdmin.deleteRole error:" + e.getMessage());
			throw new RbacException("RoleAdmin.deleteRole:删除角色失败。");
		} finally {
			DbConnection.close(null, pstmt);
		}
	}

	/**
	 * Runs the four deletes of deleteRole(Connection, String) as one transaction: auto-commit is
	 * switched off before and restored after the commit, so the pooled connection goes back to the
	 * pool in its usual mode.
	 */
	public void deleteRole(String roleId) throws RbacException {
		Connection conn = null;
		DbConnection db = null;
		try {
			db = new DbConnection();
			conn = db.connectByPool();
			conn.setAutoCommit(false);
			deleteRole(conn, roleId);
			conn.commit();
			conn.setAutoCommit(true);
		} catch (Exception e) {
			try{
				// Undoes any deletes that already ran. Errors during rollback are ignored so the
				// original failure is still reported.
				conn.rollback();
				conn.setAutoCommit(true);
			}catch(Exception ee){}
			System.out.println("RoleAdmin.deleteRole error:" + e.getMessage());
			throw new RbacException("RoleAdmin.deleteRole:删除角色失败。");
		} finally {
			db.close(conn);
		}
	}

	/**
	 * Delegates to SysRoleInfoDAO for every role of the given system; DAO errors are rewrapped as
	 * RbacException.
	 */
	public SysRoleInfoList getRoleInfo(Connection conn, String systemId)
			throws RbacException {
		SysRoleInfoList sysRoleInfoList = null;
		try {
			SysRoleInfoDAO sysRoleInfoDAO = new SysRoleInfoDAO(); 
			sysRoleInfoList = sysRoleInfoDAO.getSysRoleInfos(conn, systemId);
		} catch (Exception e) {
			System.out.println("RoleAdmin.getRoleInfo error:" + e.getMessage());
			throw new RbacException("RoleAdmin.getRoleInfo:获得角色失败。");
		}
		return sysRoleInfoList;
	}

	public SysRoleInfoList getRoleInfo(String systemId) throws RbacException {
		Connection conn = null;
		DbConnection db = null;
		SysRoleInfoList sysRoleInfoList = null;
		try {
			db = new DbConnection();
			conn = db.connectByPool();
			sysRoleInfoList = getRoleInfo(conn, systemId);
		} catch (Exception e) {
			System.out.println("RoleAdmin.getRoleInfo error:" + e.getMessage());
			throw new RbacException("RoleAdmin.getRoleInfo:获得角色失败。");
		} finally {
			db.close(conn);
		}
		return sysRoleInfoList;
	}
	
	/**
	 * Lists the permissions already granted to a role, with the name of the process each belongs
	 * to. It returns an empty list, not null, when the role has none.
	 */
	public PermissionInfoList getPermissionOfRole(Connection conn,
			String roleId) throws RbacException {
		PermissionInfoList permissionInfoList = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			// The process name comes through t_RolePermission.processId, so a grant row whose
			// processId has no t_ProcessInfo match drops out of the result. Rows are ordered by
			// process and then permission.
			String sql = new StringBuffer()
		                  .append("select A.permissionId,A.permissionName,A.processId,A.levelId,C.processName from T_PermissionInfo A,t_RolePermission B,t_ProcessInfo C where ")
		                  .append("A.permissionId=B.permissionId and ")
						  .append("B.processId=C.processId and ")
		                  .append("B.roleId=? ")
						  .append("order by processId,permissionId ")
						  .toString();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, roleId);
			rs = pstmt.executeQuery();
			permissionInfoList = new PermissionInfoList();
			while (rs.next()) {
				PermissionInfo permissionInfo = new PermissionInfo();
				permissionInfo.setPermissionId(rs.getString("permissionId"));
				permissionInfo.setPermissionName(rs.getString("permissionName"));
				permissionInfo.setProcessId(rs.getString("processId"));				
				permissionInfo.setProcessName(rs.getString("processName"));
				// levelId is copied only when the column is non-null, so a null level leaves the
				// PermissionInfo's own default untouched.
				if (rs.getObject("levelId") != null)
					permissionInfo.setLevelId(rs.getString("levelId"));
				permissionInfoList.setPermissionInfos(permissionInfo);
			}
			rs.close();
			pstmt.close();
		} catch (Exception e) {
			System.out.println("RoleAdmin.getPermissionOfRole error:"
					+ e.getMessage());
			throw new RbacException(
					"RoleAdmin.getPermissionOfRole:获得角色的许可失败。");
		} finally {
			DbConnection.close(rs, pstmt);
		}
		return permissionInfoList;
	}

	public PermissionInfoList getPermissionOfRole(String roleId)
			throws RbacException {
		Connection conn = null;
		DbConnection db = null;
		PermissionInfoList permissionInfoList = null;
		try {
			db = new DbConnection();
			conn = db.connectByPool();
			permissionInfoList = getPermissionOfRole(conn, roleId);
		} catch (Exception e) {
			System.out.println("RoleAdmin.getPermissionOfRole error:"
					+ e.getMessage());
			throw new RbacException(
					"RoleAdmin.getPermissionOfRole:获得角色的许可失败。");
		} finally {
			db.close(conn);
		}
		return permissionInfoList;
	}
	
	/**
	 * Lists the permissions of one process that the role does not hold yet, i.e. the candidates to
	 * pass on to addPermission. Different columns are filled here: restrictionFlag, describe and
	 * remark, but no processId or processName.
	 */
	public PermissionInfoList getPermissionOfRole(Connection conn,
			String roleId, String processId) throws RbacException {
		PermissionInfoList permissionInfoList = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			// The subquery takes every permissionId granted to the role, whatever its process.
			// Anything already granted is excluded even if it was recorded under another process.
			String sql = new StringBuffer()
			               .append("select A.permissionId,A.permissionName,A.restrictionFlag,A.levelId,A.describe,A.remark from T_PermissionInfo A where ")
			               .append("A.processId=? ")
			               .append("and A.permissionId not in ")
			         	   .append("(")
			         	   .append("select permissionId ")
			         	   .append("from t_RolePermission ")
			         	   .append("where roleId=? ")
			         	   .append(") ")
			         	   .append("order by A.permissionId")
			               .toString();						
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, processId);
			pstmt.setString(2, roleId);
			rs = pstmt.executeQuery();
			permissionInfoList = new PermissionInfoList();
			while (rs.next()) {
				PermissionInfo permissionInfo = new PermissionInfo();
				permissionInfo.setPermissionId(rs.getString("permissionId"));
				permissionInfo.setPermissionName(rs.getString("permissionName"));
				permissionInfo.setRestrictionFlag(rs.getString("restrictionFlag"));
				if (rs.getObject("levelId") != null)
					permissionInfo.setLevelId(rs.getString("levelId"));
				if (rs.getObject("describe") != null)
					permissionInfo.setDescribe(rs.getString("describe"));
				if (rs.getObject("remark") != null)
					permissionInfo.setRemark(rs.getString("remark"));
				permissionInfoList.setPermissionInfos(permissionInfo);
			}
			rs.close();
			pstmt.close();
		} catch (Exception e) {
			System.out.println("RoleAdmin.getPermissionOfRole error:"
					+ e.getMessage());
			throw new RbacException(
					"RoleAdmin.getPermissionOfRole:获得可添加的许可失败。");
		} finally {
			DbConnection.close(rs, pstmt);
		}
		return permissionInfoList;
	}

	/**
	 * Pooled-connection wrapper for the not-yet-granted permissions query.
	 */
	public PermissionInfoList getPermissionOfRole(String roleId,
			String processId)
			throws RbacException {
		Connection conn = null;
		DbConnection db = null;
		PermissionInfoList permissionInfoList = null;
		try {
			db = new DbConnection();
			conn = db.connectByPool();
			permissionInfoList = getPermissionOfRole(conn, roleId, processId);
		} catch (Exception e) {
			System.out.println("RoleAdmin.getPermissionOfRole error:"
					+ e.getMessage());
			throw new RbacException(
					"RoleAdmin.getPermissionOfRole:获得可添加的许可失败。");
		} finally {
			db.close(conn);
		}
		return permissionInfoList;
	}

	/**
	 * Inserts one t_RolePermission row per entry, on the caller's connection without committing.
	 * Each PermissionInfo must carry both permissionId and processId. An empty list inserts
	 * nothing.
	 */
	public void addPermission(Connection conn, String roleId,
			PermissionInfoList permissionInfoList) throws RbacException {
		PreparedStatement pstmt = null;
		try {
			// serialNo is taken from the database sequence seq_t_RolePermission inside the insert,
			// so no key is generated in Java.
			String sql = new StringBuffer()
                    .append("insert into t_RolePermission(serialNo,roleId,permissionId,processId) values ")
					.append("(seq_t_RolePermission.nextval,?,?,?)")
                    .toString();
			Utility.logSql(sql);
			// One prepared statement is reused for the whole list: parameters are reset and
			// executed per entry. A failure on, say, the third entry leaves the first two inserted
			// until the caller rolls back.
			pstmt = conn.prepareStatement(sql);			

			ArrayList arrayList = permissionInfoList.getPermissionInfos();
			for (int i = 0; i < arrayList.size(); i++) {
				PermissionInfo permissionInfo = (PermissionInfo) arrayList
						.get(i);				
				pstmt.setString(1,roleId);
				pstmt.setString(2,permissionInfo.getPermissionId());
				pstmt.setString(3,permissionInfo.getProcessId());
				pstmt.executeUpdate();
			}
			pstmt.close();
		} catch (Exception e) {
			System.out.println("RoleAdmin.addPermission error:"
					+ e.getMessage());
			throw new RbacException("RoleAdmin.addPermission:添加许可失败。");
		} finally {
			DbConnection.close(null, pstmt);
		}
	}

	/**
	 * Runs the batch of inserts in one transaction. Any failure rolls back every permission added
	 * in this call, so the role gains all of the list or none of it.
	 */
	public void addPermission(String roleId,
			PermissionInfoList permissionInfoList) throws RbacException {
		Connection conn = null;
		DbConnection db = null;
		try {
			db = new DbConnection();
			conn = db.connectByPool();
			conn.setAutoCommit(false);
			addPermission(conn, roleId, permissionInfoList);
			conn.commit();
			conn.setAutoCommit(true);
		} catch (Exception e) {
			try{
				conn.rollback();
				conn.setAutoCommit(true);
			}catch(Exception ee){}
			System.out.println("RoleAdmin.addPermission error:"
					+ e.getMessage());
			throw new RbacException("RoleAdmin.addPermission:添加许可失败。");
		} finally {
			db.close(conn);
		}
	}

	/**
	 * Revokes each listed permission from the role, on the caller's connection. The delete
	 * statement comes from Helper; here parameter 1 is bound to roleId and parameter 2 to the
	 * permissionId. Only permissionId is read from each entry.
	 */
	public void deletePermission(Connection conn, String roleId, PermissionInfoList permissionInfoList) throws RbacException {
		PreparedStatement pstmt = null;
		try {
			Helper helper = new Helper();	  
			helper.getSystemIdByRoleId(conn, roleId);
			
            pstmt = helper.deleteRolePermission_pstmtSql(conn);
			
			ArrayList permissionInfos = permissionInfoList.getPermissionInfos();
			for (int i = 0; i < permissionInfos.size(); i++) {
				PermissionInfo permissionInfo = (PermissionInfo) permissionInfos.get(i);	                			 
				pstmt.setString(1,roleId);
				pstmt.setString(2,permissionInfo.getPermissionId());
                pstmt.executeUpdate();	
			}
			pstmt.close();
		} catch (Exception e) {
			System.out.println("RoleAdmin.deletePermission error:"
					+ e.getMessage());		
			throw new RbacException("RoleAdmin.deletePermission:删除角色的许可失败。");
		} finally {
			DbConnection.close(null, pstmt);
		}
	}

	/**
	 * Transactional wrapper: all revocations in the list commit together or are rolled back
	 * together.
	 */
	public void deletePermission(String roleId, PermissionInfoList permissionInfoList)
			throws RbacException {
		Connection conn = null;
		DbConnection db = null;
		try {
			db = new DbConnection();
			conn = db.connectByPool();
			conn.setAutoCommit(false);
			deletePermission(conn, roleId, permissionInfoList);
			conn.commit();
			conn.setAutoCommit(true);
		} catch (Exception e) {
			try{
				conn.rollback();
				conn.setAutoCommit(true);
			}catch(Exception ee){}
			System.out.println("RoleAdmin.deletePermission error:"
					+ e.getMessage());
			throw new RbacException("RoleAdmin.deletePermission:删除角色的许可失败。");
		} finally {
			db.close(conn);
		}
	}

	/**
	 * Returns the users granted the role directly through t_UserAccredit, ordered by department.
	 * It returns an empty list when there are none and null on any error; exceptions are not
	 * rethrown.
	 */
	public UserBasicInfoList getUserInfoByRoleId(String roleId) {
		Connection conn = null;
		DbConnection db = null;
		UserBasicInfoList userBasicInfoList = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			// Only users granted the role directly through t_UserAccredit are returned. deptName
			// is read from the t_UserBasicInfo columns selected by A.*.
			String sql = new StringBuffer()
                               .append("select A.* from t_UserBasicInfo A,t_UserAccredit B where ")
			                   .append("A.userId=B.userId and ")
			                   .append("B.roleId=? ")
			                   .append("order by A.deptId ")
			                   .toString();									
				db = new DbConnection();
				conn = db.connectByPool();
				pstmt = conn.prepareStatement(sql);
				pstmt.setString(1, roleId);
				rs = pstmt.executeQuery();
				userBasicInfoList = new UserBasicInfoList();
				while (rs.next()) {
					UserBasicInfo userBasicInfo = new UserBasicInfo();
					userBasicInfo.setUserId(rs.getString("userId"));
					userBasicInfo.setUserName(rs.getString("userName"));
					userBasicInfo.setDeptId(rs.getString("deptId"));
					userBasicInfo.setDeptName(rs.getString("deptName"));
					userBasicInfoList.setUserBasicInfos(userBasicInfo);
				}
				rs.close();
				pstmt.close();
		} catch (Exception e) {
			System.out.println("RoleAdmin.getUserInfoByRoleId error:"
					+ e.getMessage());
			userBasicInfoList = null;
		} finally {
			DbConnection.close(rs, pstmt);
			db.close(conn);
		}
		return userBasicInfoList;
	}

}
