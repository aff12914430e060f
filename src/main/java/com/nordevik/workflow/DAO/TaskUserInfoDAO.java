/*
 * Maps rows of table t_TaskUserInfo (wftn_id, wft_id, userId, userName) to and from TaskUserInfo
 * objects. Each public create, renew, get and drop method calls a private helper that returns a
 * boolean, and turns false into a DbException. Every helper comes in two overloads. One borrows a
 * pooled connection for WorkFlowConstants.DS_NAME, delegates to the other and closes the
 * connection. The other runs on the caller's connection and leaves it open. Statement text comes
 * from the get*Sql builders, and getResultSet copies a row into an object; helpers log errors
 * through Utility.logError instead of throwing.
 */
package com.nordevik.workflow.DAO;

import com.nordevik.db.DbConnection;
import com.nordevik.db.DbException;
import com.nordevik.util.Utility;
import com.nordevik.workflow.WorkFlowConstants;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class TaskUserInfoDAO {

	/**
	 * With this type, getUpdateTaskUserInfoSql builds a delete of every row whose wft_id equals
	 * the condition object's wft_id.
	 */
	public static final int TYPE1 = 1;

	/**
	 * Handled like any unknown type: the switch yields an empty statement string and no parameter
	 * is bound.
	 */
	public static final int TYPE2 = 2;

	public TaskUserInfoDAO() {
		super();
	}

	/**
	 * Opens and closes its own pooled connection. The helper logs the real cause, so the
	 * DbException thrown here carries only a fixed message.
	 */
	public void createTaskUserInfo(TaskUserInfo taskuserinfo) throws DbException {
		if (!insertTaskUserInfo(taskuserinfo)) {
			throw new DbException("创建任务交接人员表记录失败!");
		}
	}

	/**
	 * Runs on the caller's connection and does not close it, so several calls can share one
	 * connection.
	 */
	public void createTaskUserInfo(Connection con, TaskUserInfo taskuserinfo)
		throws DbException {
		if (!insertTaskUserInfo(con, taskuserinfo)) {
			throw new DbException("创建任务交接人员表记录失败!");
		}
	}

	public void renewTaskUserInfo(TaskUserInfo taskuserinfo) throws DbException {
		if (!updateTaskUserInfo(taskuserinfo)) {
			throw new DbException("更新任务交接人员表记录失败!");
		}
	}

	public void renewTaskUserInfo(Connection con, TaskUserInfo taskuserinfo)
		throws DbException {
		if (!updateTaskUserInfo(con, taskuserinfo)) {
			throw new DbException("更新任务交接人员表记录失败!");
		}
	}

	/**
	 * With TYPE1 this deletes every row for taskuserinfocon's wft_id, which can remove the rows of
	 * several users at once.
	 */
	public void renewTaskUserInfo(
		int type,
		TaskUserInfo taskuserinfoval,
		TaskUserInfo taskuserinfocon)
		throws DbException {
		if (!updateTaskUserInfo(type, taskuserinfoval, taskuserinfocon)) {
			throw new DbException("更新任务交接人员表记录失败!");
		}
	}

	public void renewTaskUserInfo(
		Connection con,
		int type,
		TaskUserInfo taskuserinfoval,
		TaskUserInfo taskuserinfocon)
		throws DbException {
		if (!updateTaskUserInfo(con, type, taskuserinfoval, taskuserinfocon)) {
			throw new DbException("更新任务交接人员表记录失败!");
		}
	}

	public TaskUserInfo getTaskUserInfo(String wftn_id) throws DbException {
		TaskUserInfo taskUserInfo = new TaskUserInfo();
		// Throws when the query fails or no row matches.
		if (loadTaskUserInfo(taskUserInfo, wftn_id)) {
			return taskUserInfo;
		} else {
			throw new DbException(
				"查找条件为[" + wftn_id + "]的任务交接人员表记录失败!");
		}
	}
	/**
	 * Same lookup on the caller's connection. When several rows share the wftn_id, only the first
	 * row returned is copied.
	 */
	public TaskUserInfo getTaskUserInfo(Connection con, String wftn_id)
		throws DbException {
		TaskUserInfo taskUserInfo = new TaskUserInfo();
		if (loadTaskUserInfo(con, taskUserInfo, wftn_id)) {
			return taskUserInfo;
		} else {
			throw new DbException(
				"查找条件为[" + wftn_id + "]的任务交接人员表记录失败!");
		}
	}

	/**
	 * When no row matches, the helper still reports success, so this returns an empty list. Only a
	 * failing query leads to the exception.
	 */
	public TaskUserInfoList getTaskUserInfos(String condition)
		throws DbException {
		TaskUserInfoList taskUserInfoList = new TaskUserInfoList();
		if (loadTaskUserInfos(taskUserInfoList, condition)) {
			return taskUserInfoList;
		} else {
			throw new DbException(
				"查找条件为[" + condition + "]的任务交接人员表记录失败!");
		}
	}
	public TaskUserInfoList getTaskUserInfos(Connection con, String condition)
		throws DbException {
		TaskUserInfoList taskUserInfoList = new TaskUserInfoList();
		if (loadTaskUserInfos(con, taskUserInfoList, condition)) {
			return taskUserInfoList;
		} else {
			throw new DbException(
				"查找条件为[" + condition + "]的任务交接人员表记录失败!");
		}
	}

	/**
	 * Rows are matched on wftn_id and userId together, so other users' rows with the same wftn_id
	 * are kept.
	 */
	public void dropTaskUserInfo(TaskUserInfo taskuserinfo) throws DbException {
		if (!deleteTaskUserInfo(taskuserinfo)) {
			throw new DbException("删除任务交接人员表记录失败!");
		}
	}
	public void dropTaskUserInfo(Connection con, TaskUserInfo taskuserinfo)
		throws DbException {
		if (!deleteTaskUserInfo(con, taskuserinfo)) {
			throw new DbException("删除任务交接人员表记录失败!");
		}
	}

	/**
	 * Borrow a pooled connection, delegate, then close it in finally. Close errors are swallowed
	 * so that the insert's own result is what gets returned.
	 */
	private boolean insertTaskUserInfo(TaskUserInfo taskuserinfo) {
		boolean result = true;
		DbConnection dbconn = new DbConnection(WorkFlowConstants.DS_NAME);
		Connection con = dbconn.connectByPool();
		try {
			result = insertTaskUserInfo(con, taskuserinfo);
		} catch (Exception e) {
			result = false;
			Utility.logError(e.toString());
		} finally {
			try {
				con.close();
			} catch (Exception e) {
			}
		}
		return result;
	}
	private boolean insertTaskUserInfo(
		Connection con,
		TaskUserInfo taskuserinfo) {
		boolean result = true;
		PreparedStatement pstmt = null;
		try {
			// The statement text is fixed. Values travel only through the four placeholders, in
			// the column order wftn_id, wft_id, userId, userName.
			String insertSql = getInsertTaskUserInfoSql(taskuserinfo);
			pstmt = con.prepareStatement(insertSql);
			pstmt.setString(1, taskuserinfo.getWftn_id());
			pstmt.setString(2, taskuserinfo.getWft_id());
			pstmt.setString(3, taskuserinfo.getUserId());
			pstmt.setString(4, taskuserinfo.getUserName());
			pstmt.execute();
			pstmt.close();
		} catch (Exception e) {
			result = false;
			Utility.logError(e.toString());
		} finally {
			DbConnection.close(null, pstmt);
		}
		return result;
	}

	private boolean updateTaskUserInfo(TaskUserInfo taskuserinfo) {
		boolean result = true;
		DbConnection dbconn = new DbConnection(WorkFlowConstants.DS_NAME);
		Connection con = dbconn.connectByPool();
		try {
			result = updateTaskUserInfo(con, taskuserinfo);
		} catch (Exception e) {
			result = false;
			Utility.logError(e.toString());
		} finally {
			try {
				con.close();
			} catch (Exception e) {
			}
		}
		return result;
	}

	/**
	 * An update that matches no row still executes without error and returns true, so
	 * renewTaskUserInfo cannot tell a missing row from an updated one.
	 */
	private boolean updateTaskUserInfo(
		Connection con,
		TaskUserInfo taskuserinfo) {
		boolean result = true;
		PreparedStatement pstmt = null;
		try {
			String updateSql = getUpdateTaskUserInfoSql(taskuserinfo);
			pstmt = con.prepareStatement(updateSql);
			pstmt.setString(1, taskuserinfo.getWftn_id());
			pstmt.setString(2, taskuserinfo.getWft_id());
			pstmt.setString(3, taskuserinfo.getUserId());
			pstmt.setString(4, taskuserinfo.getUserName());
			// Parameters 5 and 6 are the key in the where clause. They come from the same getters
			// as parameters 1 and 3, so this update rewrites only this user's row of that wftn_id.
			pstmt.setString(5, taskuserinfo.getWftn_id());
			pstmt.setString(6, taskuserinfo.getUserId());
			pstmt.execute();
			pstmt.close();

		} catch (Exception e) {
			result = false;
			Utility.logError(e.toString());
		} finally {
			DbConnection.close(null, pstmt);
		}
		return result;
	}

	private boolean updateTaskUserInfo(
		int type,
		TaskUserInfo taskuserinfoval,
		TaskUserInfo taskuserinfocon) {
		boolean result = true;
		DbConnection dbconn = new DbConnection(WorkFlowConstants.DS_NAME);
		Connection con = dbconn.connectByPool();
		try {
			result = updateTaskUserInfo(con, type, taskuserinfoval, taskuserinfocon);
		} catch (Exception e) {
			result = false;
			Utility.logError(e.toString());
		} finally {
			try {
				con.close();
			} catch (Exception e) {
			}
		}
		return result;
	}

	private boolean updateTaskUserInfo(
		Connection con,
		int type,
		TaskUserInfo taskuserinfoval,
		TaskUserInfo taskuserinfocon) {
		boolean result = true;
		PreparedStatement pstmt = null;
		try {
			// For TYPE1 the text is a delete with one placeholder. For any other type the text is
			// empty.
			String updateSql =
				getUpdateTaskUserInfoSql(type, taskuserinfoval, taskuserinfocon);
			pstmt = con.prepareStatement(updateSql);
			// only TYPE1 produces a statement with a parameter
			if (type == TYPE1) {
				pstmt.setString(1, taskuserinfocon.getWft_id());
			}
			pstmt.execute();
			pstmt.close();
		} catch (Exception e) {
			result = false;
			Utility.logError(e.toString());
		} finally {
			DbConnection.close(null, pstmt);
		}
		return result;
	}

	private boolean loadTaskUserInfo(
		TaskUserInfo taskuserinfo,
		String condition) {
		boolean result = true;
		DbConnection dbconn = new DbConnection(WorkFlowConstants.DS_NAME);
		Connection con = dbconn.connectByPool();
		try {
			result = loadTaskUserInfo(con, taskuserinfo, condition);
		} catch (Exception e) {
			result = false;
			Utility.logError(e.toString());
		} finally {
			try {
				con.close();
			} catch (Exception e) {
			}
		}
		return result;
	}
	private boolean loadTaskUserInfo(
			Connection con,
			TaskUserInfo taskuserinfo,
			String condition) {
		boolean result = true;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try{
			String sql = getLoadTaskUserInfoSql(condition);
			pstmt = con.prepareStatement(sql);
			// The bound value is the wftn_id passed to getTaskUserInfo. For example,
			// getTaskUserInfo("N1") reads rows with wftn_id = 'N1'.
			pstmt.setString(1, condition);
			rs = pstmt.executeQuery();
			// Only the first row is copied. No row makes the result false, which getTaskUserInfo
			// turns into a DbException.
			if (rs.next()) {
				getResultSet(rs, taskuserinfo);
			} else {
				taskuserinfo = null;
				result = false;
			}
			rs.close();
			pstmt.close();
		} catch (Exception e) {
			result = false;
			Utility.logError(e.toString());
		} finally {
			DbConnection.close(rs, pstmt);
		}
		return result;
	}

	private boolean loadTaskUserInfos(TaskUserInfoList taskuserinfolist, String condition) {
		boolean result = true;
		DbConnection dbconn = new DbConnection(WorkFlowConstants.DS_NAME);
		Connection con = dbconn.connectByPool();
		try {
			result = loadTaskUserInfos(con, taskuserinfolist, condition);
		} catch (Exception e) {
			result = false;
			Utility.logError(e.toString());
		} finally {
			try {
				con.close();
			} catch (Exception e) {
			}
		}
		return result;
	}
	private boolean loadTaskUserInfos(
			Connection con,
			TaskUserInfoList taskuserinfolist,
			String condition) {
		boolean result = true;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			String sql = getLoadTaskUserInfosSql(condition);
			pstmt = con.prepareStatement(sql);
			pstmt.setString(1, condition);
			rs = pstmt.executeQuery();
			// have only records whether any row was read. The returned result depends on
			// exceptions alone.
			boolean have = false;
			while (rs.next()) {
				have = true;
				TaskUserInfo taskuserinfo = new TaskUserInfo();
				getResultSet(rs, taskuserinfo);
				// Each row becomes a new TaskUserInfo appended in result-set order. The query has
				// no order by clause, so the database decides that order.
				taskuserinfolist.setTaskUserInfos(taskuserinfo);
			}
		 	if (!have) {
			 	taskuserinfolist = null;
		 	}
		 	rs.close();
		 	pstmt.close();
		} catch (Exception e) {
			result = false;
			Utility.logError(e.toString());
		} finally {
			DbConnection.close(rs, pstmt);
		}
		return result;
	}

	private boolean deleteTaskUserInfo(TaskUserInfo taskuserinfo) {
		boolean result = true;
		DbConnection dbconn = new DbConnection(WorkFlowConstants.DS_NAME);
		Connection con = dbconn.connectByPool();
		try {
			result = deleteTaskUserInfo(con, taskuserinfo);
		} catch (Exception e) {
			result = false;
			Utility.logError(e.toString());
		} finally {
			try {
				con.close();
			} catch (Exception e) {
			}
		}
		return result;
	}
	/**
	 * Deleting zero rows is not an error here, so a missing row still returns true.
	 */
	private boolean deleteTaskUserInfo(
			Connection con,
			TaskUserInfo taskuserinfo) {
		boolean result = true;
		PreparedStatement pstmt = null;
		try{
			String deleteSql = getDeleteTaskUserInfoSql(taskuserinfo);
			pstmt = con.prepareStatement(deleteSql);
			pstmt.setString(1, taskuserinfo.getWftn_id());
			pstmt.setString(2, taskuserinfo.getUserId());
			pstmt.execute();
			pstmt.close();
		} catch (Exception e) {
			result = false;
			Utility.logError(e.toString());
		} finally {
			DbConnection.close(null, pstmt);
		}
		return result;
	}

	/**
	 * Like the other builders, this logs the SQL when Utility.getDebug() is on. On an exception it
	 * returns whatever was assigned so far, starting from "".
	 */
	private String getInsertTaskUserInfoSql(TaskUserInfo taskuserinfo) {
		String insertSQL = "";
		try {
			insertSQL =
				"insert into t_TaskUserInfo "
				+ "(wftn_id,wft_id,userId,userName ) "
				+ "values ( ?,?,?,? )";
			if (Utility.getDebug()) {
				Utility.logSql(insertSQL);
			}
		} catch (Exception e) {
			Utility.logError(
					"形成任务交接人员表记录InsertSQL语句失败!" + e.toString());
		}
		return insertSQL;
	}

	private String getUpdateTaskUserInfoSql(TaskUserInfo taskuserinfo) {
		String updateSql = "";
		try {
			updateSql =
				"update t_TaskUserInfo set "
				+ "wftn_id=?,"
				+ "wft_id=?,"
				+ "userId=?,"
				+ "userName=? "
				+ "where "
				+ "wftn_id=? "
				+ "and userId=?";
			if (Utility.getDebug()) {
				Utility.logSql(updateSql);
			}
		} catch (Exception e) {
			Utility.logError(
					"形成任务交接人员表记录UpdateSQL语句失败!" + e.toString());
		}
		return updateSql;
	}

	/**
	 * Only type is read when choosing the text. TYPE2 falls through to default and shares the
	 * empty result.
	 */
	private String getUpdateTaskUserInfoSql(
		int type,
		TaskUserInfo taskinfoval,
		TaskUserInfo taskinfocon) {
		String updateSql = "";
		try {

			switch (type) {
				case TYPE1 :
					updateSql =
						"delete from t_TaskUserInfo where "
							+ "wft_id=?";
					break;
				case TYPE2 :
				default :
					updateSql = "";
					break;
			}
		} catch (Exception e) {
			Utility.logError(
					"形成类型为["
						+ type
						+ "]案件进展报告记录UpdateSQL语句失败!"
						+ e.toString());
		}
		return updateSql;
	}

	/**
	 * The argument appears only in the error message. loadTaskUserInfo binds the value to the
	 * placeholder itself.
	 */
	private String getLoadTaskUserInfoSql(String wftn_id) {
		String selectSql = "";
		try {
			selectSql =
					"select wftn_id,wft_id,userId,userName from T_TaskUserInfo where "
					+ "wftn_id=?";
			if (Utility.getDebug()) {
				Utility.logSql(selectSql);
			}
		} catch (Exception e) {
			Utility.logError(
					"形成条件为["
					+ wftn_id
					+ "]任务交接人员表记录SelectSQL语句失败!"
					+ e.toString());
		}
		return selectSql;
	}

	/**
	 * The single placeholder is bound to condition by loadTaskUserInfos. The column name in the
	 * where clause is used exactly as written.
	 */
	private String getLoadTaskUserInfosSql(String condition) {
		String selectSql = "";
		try {
			selectSql =
				"select wftn_id,wft_id,userId,userName from T_TaskUserInfo where "
					+ "条件="
					+ "?";
			if (Utility.getDebug()) {
				Utility.logSql(selectSql);
			}
		} catch (Exception e) {
			Utility.logError(
				"形成条件为["
					+ condition
					+ "]任务交接人员表记录SelectSQL语句失败!"
					+ e.toString());
		}
		return selectSql;
	}
	private String getDeleteTaskUserInfoSql(TaskUserInfo taskuserinfo) {
		String deleteSql = "";
		try {
			deleteSql =
				"delete from  t_TaskUserInfo where "
					+ "wftn_id=? "
					+ "and userId=?";
			if (Utility.getDebug()) {
				Utility.logSql(deleteSql);
			}
		} catch (Exception e) {
			Utility.logError(
					"形成任务交接人员表记录DeleteSQL语句失败!" + e.toString());
		}
		return deleteSql;
	}

	/**
	 * JDBC matches column labels without regard to case, so the capitalized null checks and the
	 * lowercase reads address the same columns.
	 */
	private void getResultSet(ResultSet rs, TaskUserInfo taskuserinfo) {
		try {
			// A NULL column is skipped, leaving that field as it was on the object. A read error
			// is logged and rethrown, so the load fails.
			if (rs.getObject("Wftn_id") != null) {
				taskuserinfo.setWftn_id(rs.getString("wftn_id"));
			}
			if (rs.getObject("Wft_id") != null) {
				taskuserinfo.setWft_id(rs.getString("wft_id"));
			}
			if (rs.getObject("UserId") != null) {
				taskuserinfo.setUserId(rs.getString("userId"));
			}
			if (rs.getObject("UserName") != null) {
				taskuserinfo.setUserName(rs.getString("userName"));
			}
		} catch (Exception e) {
			Utility.logError(
					"获得任务交接人员表记录集失败!" + e.toString());
			// The load methods' catch blocks catch this RuntimeException, log it a second time and
			// return false.
			throw new RuntimeException(e);
		}
	}
}
