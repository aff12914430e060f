/*
 * Records a static restriction for a user. It fills a StaticRestriction from the permission id,
 * the reference name and value, and the user id, looks up the permission name and the user name by
 * id, and passes the object to StaticRestrictionDAO on the same connection. A second overload
 * takes a pooled connection and closes it afterwards. Failures are logged and rethrown as
 * RbacException.
 */
package com.nordevik.rbac;

import com.nordevik.db.DbConnection;
import com.nordevik.rbac.DAO.StaticRestriction;
import com.nordevik.rbac.DAO.StaticRestrictionDAO;
import com.nordevik.rbac.helper.RbacException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;


public class StaticRbac {
	public StaticRbac() {
	}


	/**
	 * Runs entirely on the caller's connection and neither commits nor closes it.
	 */
	public void createStaticRestriction(Connection conn, String permissionId,
			String refNo1Name, String refNo1Val, String userId) throws RbacException {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			StaticRestriction staticRestriction = new StaticRestriction();
			staticRestriction.setPermissionId(permissionId);
			staticRestriction.setRefNo1Name(refNo1Name);
			staticRestriction.setRefNo1Val(refNo1Val);
			staticRestriction.setUserId(userId);
			String sql = "select permissionName from t_PermissionInfo where permissionId=?";
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, permissionId);
			rs = pstmt.executeQuery();
			// An unknown permissionId leaves permissionName unset instead of failing, and an
			// unknown userId does the same for userName below.
			if (rs.next()) {
				staticRestriction.setPermissionName(rs.getString("permissionName"));
			}
			// The first statement is closed before pstmt and rs are reused, so the finally block
			// only ever sees the second pair.
			rs.close();
			pstmt.close();
			sql = "select userName from t_UserBasicInfo where userId=?";
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, userId);
			rs = pstmt.executeQuery();
			if (rs.next()) {
				staticRestriction.setUserName(rs.getString("userName"));
			}
			rs.close();
			pstmt.close();
			StaticRestrictionDAO staticRestrictionDAO = new StaticRestrictionDAO();
			staticRestrictionDAO.createStaticRestriction(conn, staticRestriction);
		} catch (Exception e) {
			System.out.println("DynamicRbac.createStaticRestriction error:" + e.getMessage());
			throw new RbacException("DynamicRbac.createStaticRestriction:创建一条用户静态约束失败。");
		} finally {
			DbConnection.close(rs, pstmt);
		}
	}

	/**
	 * Takes a pooled connection, delegates, and closes the connection whether or not the call
	 * succeeds. Errors on close are swallowed, and any failure, including the inner RbacException,
	 * is rewrapped.
	 */
	public void createStaticRestriction(String permissionId, String refNo1Name,
			String refNo1Val, String userId) throws RbacException {
		Connection conn = null;
		try {
			DbConnection db = new DbConnection();
			conn = db.connectByPool();
			this.createStaticRestriction(conn, permissionId, refNo1Name, refNo1Val, userId);

		} catch (Exception e) {
			System.out.println("DynamicRbac.createStaticRestriction error:" + e.getMessage());
			throw new RbacException("DynamicRbac.createStaticRestriction:创建一条用户静态约束失败。");
		} finally {
			try {
				if (conn != null) {
					conn.close();
				}
			} catch (Exception e) {
			}
		}
	}

}
