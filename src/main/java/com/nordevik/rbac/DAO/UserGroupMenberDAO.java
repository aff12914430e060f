/*
 * Stores, updates, reads and deletes user group membership rows (serialNo, groupId, userId)
 * through JDBC prepared statements. Each public method calls a private helper that returns a
 * boolean, and throws DbException when that helper returns false. Every helper comes in two forms:
 * one takes the caller's Connection, and one borrows a connection from the pool, calls the first
 * form, and hands the connection back in finally. Each SQL text comes from its own builder method,
 * which logs the statement when debug is on. Rows are copied into objects by getResultSet.
 * Exceptions inside the helpers are logged and become a false return.
 */
package com.nordevik.rbac.DAO;

import com.nordevik.db.DbConnection;
import com.nordevik.db.DbException;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * Holds no instance fields, so each call depends only on its arguments and the connection it uses.
 */
public class UserGroupMenberDAO {

	/********************************************************************************************/
	/*	创建用户组成员记录
	 /********************************************************************************************/

	public void createUserGroupMenber(UserGroupMenber userGroupMenber) throws DbException {
		// The caller sees only a generic failure message, because the helper has already logged
		// the underlying exception and reduced it to false.
		if (!insertUserGroupMenber(userGroupMenber)) {
			throw new DbException("创建用户组成员记录失败!");
		}
	}

	/********************************************************************************************/
	/*	创建用户组成员记录
	 /********************************************************************************************/

	public void createUserGroupMenber(Connection con, UserGroupMenber userGroupMenber) throws DbException {
		// The caller's connection is not closed here, so several calls can run on one connection
		// that the caller manages.
		if (!insertUserGroupMenber(con, userGroupMenber)) {
			throw new DbException("创建用户组成员记录失败!");
		}
	}

	/********************************************************************************************/
	/*	更新用户组成员记录
	 /********************************************************************************************/

	public void renewUserGroupMenber(UserGroupMenber userGroupMenber) throws DbException {
		if (!updateUserGroupMenber(userGroupMenber)) {
			throw new DbException("更新用户组成员记录失败!");
		}
	}

	/********************************************************************************************/
	/*	更新用户组成员记录
	 /********************************************************************************************/

	public void renewUserGroupMenber(Connection con, UserGroupMenber userGroupMenber) throws DbException {
		if (!updateUserGroupMenber(con, userGroupMenber)) {
			throw new DbException("更新用户组成员记录失败!");
		}
	}

	/********************************************************************************************/
	/*	更新用户组成员记录
	 /********************************************************************************************/

	public void renewUserGroupMenber(int type, UserGroupMenber userGroupMenberVal, UserGroupMenber userGroupMenberCon) throws DbException {
		// The type value picks the statement through the switch in getUpdateUserGroupMenberSql,
		// and both records go to that builder, since no parameters are bound after the statement
		// is prepared.
		if (!updateUserGroupMenber(type, userGroupMenberVal, userGroupMenberCon)) {
			throw new DbException("更新用户组成员记录失败!");
		}
	}

	/********************************************************************************************/
	/*	更新用户组成员记录
	 /********************************************************************************************/

	public void renewUserGroupMenber(Connection con, int type, UserGroupMenber userGroupMenberVal, UserGroupMenber userGroupMenberCon) throws DbException {
		if (!updateUserGroupMenber(con, type, userGroupMenberVal, userGroupMenberCon)) {
			throw new DbException("更新用户组成员记录失败!");
		}
	}

	/********************************************************************************************/
	/*	获取用户组成员记录
	 /********************************************************************************************/

	public UserGroupMenber getUserGroupMenber(String serialNo) throws DbException {
		UserGroupMenber userGroupMenber = new UserGroupMenber();
		// An exception is thrown when the query fails or the serial number matches no row.
		if (loadUserGroupMenber(userGroupMenber, serialNo)) {
			return userGroupMenber;
		}
		// The serial number appears in brackets, so a lookup for "A01" fails with the message
		// 查找条件为[A01]的用户组成员记录失败!.
		throw new DbException(new StringBuffer().append("查找条件为[").append(serialNo).append("]的用户组成员记录失败!").toString());
	}

	/********************************************************************************************/
	/*	获取用户组成员记录
	 /********************************************************************************************/

	public UserGroupMenber getUserGroupMenber(Connection con, String serialNo) throws DbException {
		UserGroupMenber userGroupMenber = new UserGroupMenber();
		if (loadUserGroupMenber(con, userGroupMenber, serialNo)) {
			return userGroupMenber;
		}
		throw new DbException(new StringBuffer().append("查找条件为[").append(serialNo).append("]的用户组成员记录失败!").toString());
	}

	/********************************************************************************************/
	/*	获取用户组成员记录集
	 /********************************************************************************************/

	public UserGroupMenberList getUserGroupMenbers(String condition) throws DbException {
		UserGroupMenberList userGroupMenberList = new UserGroupMenberList();
		// When no row matches, the loader still returns true, so the caller gets an empty list
		// rather than an exception, unlike getUserGroupMenber.
		if (loadUserGroupMenbers(userGroupMenberList, condition)) {
			return userGroupMenberList;
		}
		throw new DbException(new StringBuffer().append("查找条件为[").append(condition).append("]的用户组成员记录失败!").toString());
	}

	/********************************************************************************************/
	/*	获取用户组成员记录集
	 /********************************************************************************************/

	public UserGroupMenberList getUserGroupMenbers(Connection con, String condition) throws DbException {
		UserGroupMenberList userGroupMenberList = new UserGroupMenberList();
		if (loadUserGroupMenbers(con, userGroupMenberList, condition)) {
			return userGroupMenberList;
		}
		throw new DbException(new StringBuffer().append("查找条件为[").append(condition).append("]的用户组成员记录失败!").toString());
	}

	/********************************************************************************************/
	/*	删除用户组成员记录
	 /********************************************************************************************/

	public void dropUserGroupMenber(UserGroupMenber userGroupMenber) throws DbException {
		// The row is matched on its groupId and userId pair, so the serialNo of the argument plays
		// no part.
		if (!deleteUserGroupMenber(userGroupMenber)) {
			throw new DbException("删除用户组成员记录失败!");
		}
	}

	/********************************************************************************************/
	/*	删除用户组成员记录
	 /********************************************************************************************/

	public void dropUserGroupMenber(Connection con, UserGroupMenber userGroupMenber) throws DbException {
		if (!deleteUserGroupMenber(con, userGroupMenber)) {
			throw new DbException("删除用户组成员记录失败!");
		}
	}

	/********************************************************************************************/
	/*	新增用户组成员记录到表中
	 /********************************************************************************************/

	private boolean insertUserGroupMenber(UserGroupMenber userGroupMenber) {

		// 获取系统数据库连接
		DbConnection db = new DbConnection();
		// The pooled connection is taken before the try block and returned in finally, whatever
		// the inner call returns.
		Connection con = db.connectByPool();

		boolean flag = true;
		try {
			// The inner form catches its own exceptions, so this catch only sees what escapes it.
			flag = insertUserGroupMenber(con, userGroupMenber);
		} catch (Exception e) {
			flag = false;
			Utility.logError(e.toString());
		} finally {

			db.close(con);

		}
		return flag;

	}

	/********************************************************************************************/
	/*	新增用户组成员记录到表中
	 /********************************************************************************************/

	private boolean insertUserGroupMenber(Connection con, UserGroupMenber userGroupMenber) {

		boolean flag = true;
		PreparedStatement pstmt = null;
		try {
			// 获得系统用户组成员记录新增Sql语句
			String sql = getInsertUserGroupMenberSql();
			pstmt = con.prepareStatement(sql);
			// Parameter positions follow the column order serialNo, groupId, userId in the insert
			// text.
			pstmt.setString(1, userGroupMenber.getSerialNo());
			pstmt.setString(2, userGroupMenber.getGroupId());
			pstmt.setString(3, userGroupMenber.getUserId());

			// The result of execute is ignored, so the insert counts as successful whenever no
			// exception is raised.
			pstmt.execute();
			pstmt.close();

		} catch (Exception e) {

			flag = false;
			Utility.logError(e.toString());

		} finally {
			// The insert has no result set, so only the statement is passed to be closed.
			DbConnection.close(null, pstmt);
		}

		return flag;
	}

	/********************************************************************************************/
	/*	更新用户组成员记录
	 /********************************************************************************************/

	private boolean updateUserGroupMenber(UserGroupMenber userGroupMenber) {

		// 获取系统数据库连接
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();

		boolean flag = true;
		try {
			flag = updateUserGroupMenber(con, userGroupMenber);
		} catch (Exception e) {
			flag = false;
			Utility.logError(e.toString());
		} finally {

			db.close(con);

		}
		return flag;

	}

	/********************************************************************************************/
	/*	更新用户组成员记录
	 /********************************************************************************************/

	private boolean updateUserGroupMenber(Connection con, UserGroupMenber userGroupMenber) {
		boolean flag = true;
		PreparedStatement pstmt = null;
		try {
			// 获得系统用户组成员记录更新Sql语句
			String sql = getUpdateUserGroupMenberSql();
			pstmt = con.prepareStatement(sql);
			// The fourth parameter is the WHERE key and gets the same serialNo as the first. For
			// serialNo "S1", the row S1 keeps its key and gets new groupId and userId values.
			pstmt.setString(1, userGroupMenber.getSerialNo());
			pstmt.setString(2, userGroupMenber.getGroupId());
			pstmt.setString(3, userGroupMenber.getUserId());
			pstmt.setString(4, userGroupMenber.getSerialNo());
			// The update count is not checked, so an update that matches no row still returns
			// true.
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

	/********************************************************************************************/
	/*	更新用户组成员记录
	 /********************************************************************************************/

	private boolean updateUserGroupMenber(int type, UserGroupMenber userGroupMenberVal, UserGroupMenber userGroupMenberCon) {

		// 获取系统数据库连接
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();

		boolean flag = true;
		try {
			flag = updateUserGroupMenber(con, type, userGroupMenberVal, userGroupMenberCon);
		} catch (Exception e) {
			flag = false;
			Utility.logError(e.toString());
		} finally {

			db.close(con);

		}
		return flag;

	}

	/********************************************************************************************/
	/*	更新用户组成员记录
	 /********************************************************************************************/

	private boolean updateUserGroupMenber(Connection con, int type, UserGroupMenber userGroupMenberVal, UserGroupMenber userGroupMenberCon) {
		boolean flag = true;
		PreparedStatement pstmt = null;
		try {
			// 获得系统用户组成员记录更新Sql语句
			String sql = getUpdateUserGroupMenberSql(type, userGroupMenberVal, userGroupMenberCon);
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

	/********************************************************************************************/
	/*	获取指定条件的用户组成员记录
	 /********************************************************************************************/

	private boolean loadUserGroupMenber(UserGroupMenber userGroupMenber, String serialNo) {

		// 获取系统数据库连接
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();

		boolean flag = true;
		try {
			flag = loadUserGroupMenber(con, userGroupMenber, serialNo);
		} catch (Exception e) {
			flag = false;
			Utility.logError(e.toString());
		} finally {

			db.close(con);

		}
		return flag;

	}

	/********************************************************************************************/
	/*	获取指定条件的用户组成员记录
	 /********************************************************************************************/

	private boolean loadUserGroupMenber(Connection con, UserGroupMenber userGroupMenber, String serialNo) {

		boolean flag = true;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			// 获得系统用户组成员记录获取Sql语句
			String sql = getLoadUserGroupMenberSql(serialNo);
			pstmt = con.prepareStatement(sql);
			// serialNo fills the single placeholder. The builder uses its serialNo argument only
			// in its error message.
			pstmt.setString(1, serialNo);
			rs = pstmt.executeQuery();

			// 获得系统用户组成员记录设置
			if (rs.next()) {
				getResultSet(rs, userGroupMenber);

			} else {
				// With no matching row the method returns false, and getUserGroupMenber turns that
				// into a DbException.
				userGroupMenber = null;
				flag = false;
			}

			pstmt.close();
			rs.close();
		} catch (Exception e) {

			flag = false;
			Utility.logError(e.toString());

		} finally {
			// The finally block releases the result set and statement when an exception skips the
			// explicit closes above.
			DbConnection.close(rs, pstmt);
		}

		return flag;
	}

	/********************************************************************************************/
	/*	获取指定条件的用户组成员记录集
	 /********************************************************************************************/

	private boolean loadUserGroupMenbers(UserGroupMenberList userGroupMenberList, String condition) {

		// 获取系统数据库连接
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();

		boolean flag = true;
		try {
			flag = loadUserGroupMenbers(con, userGroupMenberList, condition);
		} catch (Exception e) {
			flag = false;
			Utility.logError(e.toString());
		} finally {

			db.close(con);

		}
		return flag;

	}

	/********************************************************************************************/
	/*	获取指定条件的用户组成员记录集
	 /********************************************************************************************/

	private boolean loadUserGroupMenbers(Connection con, UserGroupMenberList userGroupMenberList, String condition) {

		boolean flag = true;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			// 获得系统用户组成员记录获取Sql语句
			String sql = getLoadUserGroupMenbersSql(condition);
			pstmt = con.prepareStatement(sql);
			// The statement built for the list has exactly one placeholder, and it is filled with
			// condition.
			pstmt.setString(1, condition);
			rs = pstmt.executeQuery();

			// 获得系统用户组成员记录设置
			boolean exist = false;
			// Each row becomes a new object and is appended to the list in the order the query
			// returns it.
			while (rs.next()) {
				exist = true;
				UserGroupMenber userGroupMenber = new UserGroupMenber();
				getResultSet(rs, userGroupMenber);
				userGroupMenberList.setUserGroupMenbers(userGroupMenber);
			}
			if (!exist) {
				userGroupMenberList = null;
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

	/********************************************************************************************/
	/*	删除用户组成员记录
	 /********************************************************************************************/

	private boolean deleteUserGroupMenber(UserGroupMenber userGroupMenber) {

		// 获取系统数据库连接
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();

		boolean flag = true;
		try {
			flag = deleteUserGroupMenber(con, userGroupMenber);
		} catch (Exception e) {
			flag = false;
			Utility.logError(e.toString());
		} finally {

			db.close(con);

		}
		return flag;

	}

	/********************************************************************************************/
	/*	删除用户组成员记录
	 /********************************************************************************************/

	private boolean deleteUserGroupMenber(Connection con, UserGroupMenber userGroupMenber) {

		boolean flag = true;
		PreparedStatement pstmt = null;
		try {
			// 获得系统用户组成员记录删除Sql语句
			String sql = getDeleteUserGroupMenberSql();
			pstmt = con.prepareStatement(sql);
			// Every row holding this group and user pair is deleted, whatever its serialNo.
			pstmt.setString(1, userGroupMenber.getGroupId());
			pstmt.setString(2, userGroupMenber.getUserId());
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

	/********************************************************************************************/
	/*	形成新增用户组成员记录InsertSQL语句
	 /********************************************************************************************/

	private String getInsertUserGroupMenberSql() {
		String sql = "";
		try {
			// The result is "insert into t_UserGroupMenber (serialNo,groupId,userId ) values ( ?,?
			// )" with three placeholders, filled by position in insertUserGroupMenber.
			sql = new StringBuffer().append("insert into t_UserGroupMenber ").append("(serialNo,groupId,userId ) ").append("values ").append("( ").append("?,").append("?,").append("? ").append(")").toString();

			// The statement text is logged only when the debug flag is on.
			if (Utility.getDebug()) {
				Utility.logSql(sql);
			}
		} catch (Exception e) {
			// If building fails, the empty initial value is returned and the caller prepares that.
			Utility.logError(new StringBuffer().append("形成用户组成员记录InsertSQL语句失败!").append(e.toString()).toString());
		}
		return sql;
	}

	/********************************************************************************************/
	/*	形成更新用户组成员记录UpdateSQL语句
	 /********************************************************************************************/

	private String getUpdateUserGroupMenberSql() {
		String sql = "";
		try {
			// The result is "update t_UserGroupMenber set serialNo=?,groupId=?,userId=? where
			// serialNo=?", with four placeholders.
			sql = new StringBuffer().append("update t_UserGroupMenber ").append("set ").append("serialNo=").append("?,").append("groupId=").append("?,").append("userId=").append("? ").append("where ").append("serialNo=").append("?").toString();

			if (Utility.getDebug()) {
				Utility.logSql(sql);
			}
		} catch (Exception e) {
			Utility.logError(new StringBuffer().append("形成用户组成员记录UpdateSQL语句失败!").append(e.toString()).toString());
		}
		return sql;
	}

	/********************************************************************************************/
	/*	形成更新用户组成员记录UpdateSQL语句
	 /********************************************************************************************/

	private String getUpdateUserGroupMenberSql(int type, UserGroupMenber userGroupMenberVal, UserGroupMenber userGroupMenberCon) {
		String sql = "";
		try {
			// A type other than TYPE1 or TYPE2 matches no case and leaves sql at its initial
			// value.
			switch (type) {
			case TYPE1:
				sql = "";
				break;
			case TYPE2:
				sql = "";
				break;
			}
		} catch (Exception e) {
			Utility.logError(new StringBuffer().append("形成类型为[").append(type).append("]案件进展报告记录UpdateSQL语句失败!").append(e.toString()).toString());
		}
		return sql;
	}

	/********************************************************************************************/
	/*	形成指定条件的用户组成员记录SelectSQL语句
	 /********************************************************************************************/

	private String getLoadUserGroupMenberSql(String serialNo) {
		String sql = "";
		try {
			// The result is a select of serialNo, groupId and userId filtered by "serialNo=?". Its
			// one placeholder is filled by the caller.
			sql = new StringBuffer().append("select ").append("serialNo,groupId,userId ").append("from T_UserGroupMenber ").append("where ").append("serialNo=").append("?").toString();
			if (Utility.getDebug()) {
				Utility.logSql(sql);
			}
		} catch (Exception e) {
			Utility.logError(new StringBuffer().append("形成条件为[").append(serialNo).append("]用户组成员记录SelectSQL语句失败!").append(e.toString()).toString());
		}
		return sql;
	}

	/********************************************************************************************/
	/*	形成指定条件的用户组成员记录集SelectSQL语句
	 /********************************************************************************************/

	private String getLoadUserGroupMenbersSql(String condition) {
		String sql = "";
		try {
			sql = new StringBuffer().append("select ").append("serialNo,groupId,userId ").append("from T_UserGroupMenber ").append("where 条件=").append("?").toString();
			if (Utility.getDebug()) {
				Utility.logSql(sql);
			}
		} catch (Exception e) {
			Utility.logError(new StringBuffer().append("形成条件为[").append(condition).append("]用户组成员记录SelectSQL语句失败!").append(e.toString()).toString());
		}
		return sql;
	}

	/********************************************************************************************/
	/*	形成删除用户组成员记录DeleteSQL语句
	 /********************************************************************************************/

	private String getDeleteUserGroupMenberSql() {
		String sql = "";
		try {
			// The result is "delete from  t_UserGroupMenber where groupId=? and userId=?".
			// Parameter 1 is the group and parameter 2 is the user.
			sql = new StringBuffer().append("delete from  t_UserGroupMenber ").append("where ").append("groupId=").append("? ").append("and userId=").append("?").toString();

			if (Utility.getDebug()) {
				Utility.logSql(sql);
			}
		} catch (Exception e) {
			Utility.logError(new StringBuffer().append("形成用户组成员记录DeleteSQL语句失败!").append(e.toString()).toString());
		}
		return sql;
	}

	/********************************************************************************************/
	/*	获得用户组成员记录结果集
	 /********************************************************************************************/

	private void getResultSet(ResultSet rs, UserGroupMenber userGroupMenber) {
		try {
			// Each column is copied only when it is not SQL NULL, so a NULL column leaves the
			// value the target object already holds.
			if (rs.getObject("SerialNo") != null)
				userGroupMenber.setSerialNo(rs.getString("serialNo"));
			if (rs.getObject("GroupId") != null)
				userGroupMenber.setGroupId(rs.getString("groupId"));
			if (rs.getObject("UserId") != null)
				userGroupMenber.setUserId(rs.getString("userId"));
		} catch (Exception e) {
			// A failure part-way is logged and rethrown, so the load that called this fails.
			Utility.logError(new StringBuffer().append("获得用户组成员记录集失败!").append(e.toString()).toString());
			// Wrapping the exception in a RuntimeException lets it leave this method without a
			// throws clause. The loader's catch of Exception then turns it into a false return.
			throw new RuntimeException(e);

		}
	}

	/**
	 * These are the type codes that the switch in getUpdateUserGroupMenberSql handles.
	 */
	public static final int TYPE1 = 1;
	public static final int TYPE2 = 2;
}
