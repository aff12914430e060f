/*
 * Wraps insert, update, lookup, list and delete operations on the t_RolePermission table behind
 * public methods that throw DbException on failure. Each public method calls a private helper that
 * returns a boolean. Each operation has two forms. The pooled form opens a DbConnection from the
 * pool, delegates to the Connection form and closes the connection in finally. The Connection form
 * uses a caller-owned connection, so several calls can share one connection. Helpers catch every
 * Exception, log it through Utility.logError and return false. SQL text comes from the get*Sql
 * builders, and rows are copied into RolePermission objects by getResultSet.
 */
package com.nordevik.rbac.DAO;

import com.nordevik.db.DbConnection;
import com.nordevik.db.DbException;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class RolePermissionDAO {
	/**
	 * Selectors passed as type to the typed renewRolePermission overloads;
	 * getUpdateRolePermissionSql switches on them, and any other value reaches the default branch
	 * with the SQL left empty.
	 */
	public static final int TYPE1 = 1;
	public static final int TYPE2 = 2;

	/**
	 * The SQL error itself is only logged by the helper, so the caller sees this generic message
	 * without the original exception attached.
	 */
	public void createRolePermission(RolePermission rolePermission)
			throws DbException {
		//1.产生角色许可表记录
		if (!insertRolePermission(rolePermission)) {
			throw new DbException("创建角色许可表记录失败!");
		}
	}

	/**
	 * The caller keeps ownership of con: the helpers close only the statement and never call
	 * db.close on it, so commit and closing stay with the caller.
	 */
	public void createRolePermission(Connection con,
			RolePermission rolePermission) throws DbException {
		//1.产生角色许可表记录
		if (!insertRolePermission(con, rolePermission)) {
			throw new DbException("创建角色许可表记录失败!");
		}
	}

	/**
	 * The row is chosen by rolePermission's serialNo and all four columns are rewritten from the
	 * object; the outcome of the update is not checked, so a serialNo that matches nothing still
	 * completes without an exception.
	 */
	public void renewRolePermission(RolePermission rolePermission)
			throws DbException {
		//1.更新角色许可表记录
		if (!updateRolePermission(rolePermission)) {
			throw new DbException("更新角色许可表记录失败!");
		}
	}

	public void renewRolePermission(Connection con,
			RolePermission rolePermission) throws DbException {
		//1.更新角色许可表记录
		if (!updateRolePermission(con, rolePermission)) {
			throw new DbException("更新角色许可表记录失败!");
		}
	}

	/**
	 * rolePermissionVal and rolePermissionCon are handed to getUpdateRolePermissionSql, and the
	 * resulting statement runs with no bound parameters, so any values must already be in the SQL
	 * text.
	 */
	public void renewRolePermission(int type,
			RolePermission rolePermissionVal, RolePermission rolePermissionCon)
			throws DbException {
		//1.按类型更新角色许可表记录
		if (!updateRolePermission(type, rolePermissionVal, rolePermissionCon)) {
			throw new DbException("更新角色许可表记录失败!");
		}
	}

	public void renewRolePermission(Connection con, int type,
			RolePermission rolePermissionVal, RolePermission rolePermissionCon)
			throws DbException {
		//1.按类型更新角色许可表记录
		if (!updateRolePermission(con, type, rolePermissionVal,
				rolePermissionCon)) {
			throw new DbException("更新角色许可表记录失败!");
		}
	}

	public RolePermission getRolePermission(String serialNo)
			throws DbException {
		// If no row matches serialNo, this throws.
		RolePermission rolePermission = new RolePermission();
		//1.查询角色许可表记录
		if (loadRolePermission(rolePermission, serialNo)) {
			return rolePermission;
		} else {
			throw new DbException("查找条件为[" + serialNo + "]的角色许可表记录失败!");
		}
	}

	/**
	 * A fresh RolePermission is filled per call; columns that are SQL NULL are skipped by
	 * getResultSet, so those fields keep what the no-arg RolePermission constructor set.
	 */
	public RolePermission getRolePermission(Connection con, String serialNo)
			throws DbException {
		RolePermission rolePermission = new RolePermission();
		//1.查询角色许可表记录
		if (loadRolePermission(con, rolePermission, serialNo)) {
			return rolePermission;
		} else {
			throw new DbException("查找条件为[" + serialNo + "]的角色许可表记录失败!");
		}
	}

	/**
	 * Unlike getRolePermission, a query that matches no rows still succeeds and returns the empty
	 * list created here; DbException is raised only when the query itself fails.
	 */
	public RolePermissionList getRolePermissions(String condition)
			throws DbException {
		RolePermissionList rolePermissionList = new RolePermissionList();
		//1.按条件查询角色许可表记录
		if (loadRolePermissions(rolePermissionList, condition)) {
			return rolePermissionList;
		} else {
			throw new DbException("查找条件为[" + condition + "]的角色许可表记录失败!");
		}
	}

	public RolePermissionList getRolePermissions(Connection con,
			String condition) throws DbException {
		RolePermissionList rolePermissionList = new RolePermissionList();
		//1.按条件查询角色许可表记录
		if (loadRolePermissions(con, rolePermissionList, condition)) {
			return rolePermissionList;
		} else {
			throw new DbException("查找条件为[" + condition + "]的角色许可表记录失败!");
		}
	}

	/**
	 * Only serialNo is used to find the row; the other fields of rolePermission are ignored, and
	 * deleting a serialNo that matches no row raises no exception.
	 */
	public void dropRolePermission(RolePermission rolePermission)
			throws DbException {
		//1.删除角色许可表记录
		if (!deleteRolePermission(rolePermission)) {
			throw new DbException("删除角色许可表记录失败!");
		}
	}

	public void dropRolePermission(Connection con,
			RolePermission rolePermission) throws DbException {
		//1.删除角色许可表记录
		if (!deleteRolePermission(con, rolePermission)) {
			throw new DbException("删除角色许可表记录失败!");
		}
	}

	//////////////////////////////////////以下是类内部方法////////////////////////////

	//产生角色许可表记录,使用连接池连接
	private boolean insertRolePermission(RolePermission rolePermission) {
		// This pattern repeats in every pooled helper: connect, delegate to the Connection
		// overload, turn any exception into false, and always return the connection in finally.
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;
		try {
			flag = insertRolePermission(con, rolePermission);
		} catch (Exception e) {
			flag = false;
			Utility.logError(e.toString());
		} finally {
			db.close(con);
		}
		return flag;
	}

	//产生角色许可表记录,外部数据库连接
	private boolean insertRolePermission(Connection con,
			RolePermission rolePermission) {
		// flag stays true unless the try block throws, so a statement that executes without error
		// counts as success.
		boolean flag = true;
		PreparedStatement pstmt = null;
		try {
			String sql = this.getInsertRolePermissionSql();
			pstmt = con.prepareStatement(sql);
			// Values are bound as text in the column order of getInsertRolePermissionSql:
			// serialNo, roleId, permissionId, processId. A null field is bound as SQL NULL.
			pstmt.setString(1, rolePermission.getSerialNo());
			pstmt.setString(2, rolePermission.getRoleId());
			pstmt.setString(3, rolePermission.getPermissionId());
			pstmt.setString(4, rolePermission.getProcessId());
			pstmt.execute();
			pstmt.close();
		} catch (Exception e) {
			flag = false;
			Utility.logError(e.toString());
		} finally {
			DbConnection.close(null, pstmt);
		}
		return flag;
	}

	//按照流水号更新角色许可表记录
	private boolean updateRolePermission(RolePermission rolePermission) {
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;
		try {
			flag = updateRolePermission(con, rolePermission);
		} catch (Exception e) {
			flag = false;
			Utility.logError(e.toString());
		} finally {
			db.close(con);
		}
		return flag;
	}

	//按照流水号更新角色许可表记录,外部数据库连接
	private boolean updateRolePermission(Connection con,
			RolePermission rolePermission) {
		boolean flag = true;
		PreparedStatement pstmt = null;
		try {
			String sql = this.getUpdateRolePermissionSql();
			pstmt = con.prepareStatement(sql);
			pstmt.setString(1, rolePermission.getSerialNo());
			pstmt.setString(2, rolePermission.getRoleId());
			pstmt.setString(3, rolePermission.getPermissionId());
			pstmt.setString(4, rolePermission.getProcessId());
			// Parameter 5 fills the where clause with the same serialNo bound in the set clause,
			// so this method cannot change a row's serialNo; String.valueOf turns a null serialNo
			// into the text null here, while parameter 1 binds SQL NULL.
			pstmt.setString(5, String.valueOf(rolePermission.getSerialNo()));
			pstmt.execute();
			pstmt.close();
		} catch (Exception e) {
			flag = false;
			Utility.logError(e.toString());
		} finally {
			DbConnection.close(null, pstmt);
		}
		return flag;
	}

	//按照类型更新角色许可表记录
	private boolean updateRolePermission(int type,
			RolePermission rolePermissionVal,
			RolePermission rolePermissionCon) {
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;
		try {
			flag = updateRolePermission(con, type, rolePermissionVal,
					rolePermissionCon);
		} catch (Exception e) {
			flag = false;
			Utility.logError(e.toString());
		} finally {
			db.close(con);
		}
		return flag;
	}

	//按照类型更新角色许可表记录,外部数据库连接
	private boolean updateRolePermission(Connection con, int type,
			RolePermission rolePermissionVal,
			RolePermission rolePermissionCon) {
		boolean flag = true;
		PreparedStatement pstmt = null;
		try {
			// The statement text is built from type and the two objects and is executed without
			// any setString calls.
			String sql = getUpdateRolePermissionSql(type, rolePermissionVal,
					rolePermissionCon);
			pstmt = con.prepareStatement(sql);
			pstmt.execute();
			pstmt.close();
		} catch (Exception e) {
			flag = false;
			Utility.logError(e.toString());
		} finally {
			DbConnection.close(null, pstmt);
		}
		return flag;
	}

	//按照流水号查询角色许可表记录
	private boolean loadRolePermission(RolePermission rolePermission,
			String serialNo) {
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;
		try {
			flag = loadRolePermission(con, rolePermission, serialNo);
		} catch (Exception e) {
			flag = false;
			Utility.logError(e.toString());
		} finally {
			db.close(con);
		}
		return flag;
	}

	//按照流水号查询角色许可表记录,外部数据库连接
	private boolean loadRolePermission(Connection con,
			RolePermission rolePermission, String serialNo) {
		//例子：流水号
		boolean flag = true;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			// serialNo goes to the builder only for its error message; the value reaches the query
			// through the bind on the next lines.
			String sql = getLoadRolePermissionSql(serialNo);
			pstmt = con.prepareStatement(sql);
			pstmt.setString(1, String.valueOf(serialNo));
			rs = pstmt.executeQuery();
			// Only the first row is copied; any further rows with the same serialNo are not read.
			if (rs.next()) {
				getResultSet(rs, rolePermission);
			} else {
				rolePermission = null;
				flag = false;
			}
			pstmt.close();
			rs.close();
		} catch (Exception e) {
			flag = false;
			Utility.logError(e.toString());
		} finally {
			DbConnection.close(rs, pstmt);
		}
		return flag;
	}

	//按照条件查询角色许可表记录
	private boolean loadRolePermissions(RolePermissionList rolePermissionList,
			String condition) {
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;
		try {
			flag = loadRolePermissions(con, rolePermissionList, condition);
		} catch (Exception e) {
			flag = false;
			Utility.logError(e.toString());
		} finally {
			db.close(con);
		}
		return flag;
	}

	//按照条件查询角色许可表记录,外部数据库连接
	private boolean loadRolePermissions(Connection con,
			RolePermissionList rolePermissionList, String condition) {
		//例子：条件
		boolean flag = true;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			String sql = getLoadRolePermissionsSql(condition);
			pstmt = con.prepareStatement(sql);
			// The condition text is bound as the single placeholder of getLoadRolePermissionsSql,
			// so it is compared as a value and never spliced into the SQL.
			pstmt.setString(1, String.valueOf(condition));
			rs = pstmt.executeQuery();
			boolean exist = false;
			// Each row gets its own new RolePermission, appended to the list in the order the
			// result set returns rows.
			while (rs.next()) {
				exist = true;
				RolePermission rolePermission = new RolePermission();
				getResultSet(rs, rolePermission);
				rolePermissionList.setRolePermissions(rolePermission);
			}
			if (!exist) {
				rolePermissionList = null;
			}
			pstmt.close();
			rs.close();
		} catch (Exception e) {
			flag = false;
			Utility.logError(e.toString());
		} finally {
			DbConnection.close(rs, pstmt);
		}
		return flag;
	}

	//按照流水号删除角色许可表记录
	private boolean deleteRolePermission(RolePermission rolePermission) {
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;
		try {
			flag = deleteRolePermission(con, rolePermission);
		} catch (Exception e) {
			flag = false;
			Utility.logError(e.toString());
		} finally {
			db.close(con);
		}
		return flag;
	}

	//按照流水号删除角色许可表记录,外部数据库连接
	private boolean deleteRolePermission(Connection con,
			RolePermission rolePermission) {
		boolean flag = true;
		PreparedStatement pstmt = null;
		try {
			String sql = this.getDeleteRolePermissionSql();
			pstmt = con.prepareStatement(sql);
			// The delete is keyed on serialNo alone.
			pstmt.setString(1, String.valueOf(rolePermission.getSerialNo()));
			pstmt.execute();
			pstmt.close();
		} catch (Exception e) {
			flag = false;
			Utility.logError(e.toString());
		} finally {
			DbConnection.close(null, pstmt);
		}
		return flag;
	}

	//形成相应的sql语句
	//产生角色许可表记录
	private String getInsertRolePermissionSql() {
		String sql = "";
		try {
			// The column order here fixes the bind indexes in insertRolePermission: 1 serialNo, 2
			// roleId, 3 permissionId, 4 processId.
			sql = "insert into t_RolePermission "
					+ "(serialNo," + "roleId," + "permissionId,"
					+ "processId " + ") values ( ?, ?, ?, ? )";
			// Each builder logs its statement text only when Utility.getDebug() is true.
			if (Utility.getDebug())
				Utility.logSql(sql);
		} catch (Exception e) {
			Utility.logError("形成角色许可表记录InsertSQL语句失败!" + e.toString());
		}
		return sql;
	}

	//更新数据库中的角色许可表记录
	private String getUpdateRolePermissionSql() {
		String sql = "";
		try {
			// Five placeholders: four in the set clause in insert order, then the serialNo in the
			// where clause.
			sql = "update t_RolePermission set " + "serialNo=?,"
					+ "roleId=?," + "permissionId=?," + "processId=? "
					+ "where " + "serialNo=?";
			if (Utility.getDebug())
				Utility.logSql(sql);
		} catch (Exception e) {
			Utility.logError("形成角色许可表记录UpdateSQL语句失败!" + e.toString());
		}
		return sql;
	}

	//按类型更新数据库中的角色许可表记录，目前各类型均未定义语句
	private String getUpdateRolePermissionSql(int type,
			RolePermission rolePermissionVal,
			RolePermission rolePermissionCon) {
		String sql = "";
		try {
			switch (type) {
			case TYPE1:
				sql = "";
				break;
			case TYPE2:
				sql = "";
				break;
			default:
				break;
			}

		} catch (Exception e) {
			Utility.logError(new StringBuffer().append("形成类型为[").append(type)
					.append("]案件进展报告记录UpdateSQL语句失败!").append(e.toString())
					.toString());
		}
		return sql;
	}

	//按流水号查询
	private String getLoadRolePermissionSql(String serialNo) {
		//例子：流水号
		String sql = "";
		try {
			// These four columns are the ones getResultSet reads by name.
			sql = "select serialNo," + "roleId," + "permissionId,"
					+ "processId from T_RolePermission where "
					+ "serialNo=?";
			if (Utility.getDebug())
				Utility.logSql(sql);
		} catch (Exception e) {
			Utility.logError("形成条件为[" + serialNo + "]角色许可表记录SelectSQL语句失败!"
					+ e.toString());
		}
		return sql;
	}

	//按条件查询角色许可表记录
	private String getLoadRolePermissionsSql(String condition) {
		//例子：条件
		String sql = "";
		try {
			sql = "select serialNo," + "roleId," + "permissionId,"
					+ "processId from T_RolePermission where "
					+ "条件=?";
			if (Utility.getDebug())
				Utility.logSql(sql);
		} catch (Exception e) {
			Utility.logError("形成条件为[" + condition + "]角色许可表记录SelectSQL语句失败!"
					+ e.toString());
		}
		return sql;
	}

	//删除
	private String getDeleteRolePermissionSql() {
		//例子：流水号
		String sql = "";
		try {
			// One placeholder, filled with the record's serialNo by deleteRolePermission.
			sql = "delete from  t_RolePermission where " + "serialNo=?";
			if (Utility.getDebug())
				Utility.logSql(sql);
		} catch (Exception e) {
			Utility.logError("形成角色许可表记录DeleteSQL语句失败!" + e.toString());
		}
		return sql;
	}

	//获得相应结果集
	private void getResultSet(ResultSet rs, RolePermission rolePermission) {
		try {
			// getObject is checked before getString, so a SQL NULL column leaves the object's
			// field unchanged instead of overwriting it with null.
			if (rs.getObject("SerialNo") != null)
				rolePermission.setSerialNo(rs.getString("serialNo"));
			if (rs.getObject("RoleId") != null)
				rolePermission.setRoleId(rs.getString("roleId"));
			if (rs.getObject("PermissionId") != null)
				rolePermission.setPermissionId(rs.getString("permissionId"));
			if (rs.getObject("ProcessId") != null)
				rolePermission.setProcessId(rs.getString("processId"));
		} catch (Exception e) {
			Utility.logError("获得角色许可表记录集失败!" + e.toString());
			// The rethrown RuntimeException is caught by the calling load method's catch
			// (Exception), which logs it again and returns false.
			throw new RuntimeException(e);
		}
	}
}
