/*
 * Maps UserRoleReport objects to rows of the t_UserRoleReport table and back, keyed by userId.
 * Each public method has a pool form and a form taking a caller's Connection. The public method
 * calls a private boolean worker and turns false into DbException. The pool worker borrows a
 * connection, delegates to the connection worker and closes the connection. The connection worker
 * asks a private builder for a complete SQL string, runs it, and logs any exception instead of
 * throwing; escapeSql prepares each value for its quoted literal, and getResultSet copies a
 * fetched row back into an object.
 */
package com.nordevik.rbac.DAO;

import com.nordevik.db.DbConnection;
import com.nordevik.db.DbException;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * <p>类名称： UserRoleReportDAO
 * <p>类描述： 实现用户角色报表管理类，根据字段对数据库进行操作(T_UserRoleReport表)
 */

public class UserRoleReportDAO {
	/**
	 * 类型1。
	 */
	public static final int TYPE1 = 1;
	/**
	 * 类型2。
	 */
	public static final int TYPE2 = 2;
	/**
	 * 缺省无参构造函数。
	 */
	public UserRoleReportDAO() {
	}

	/**
	 * 创建一个用户角色报表记录。
	 * @param userRoleReport 用户角色报表
	 * @throws DbException
	 */
	public void createUserRoleReport(UserRoleReport userRoleReport) throws DbException {
		// Any failure below, from building the SQL to executing it, is logged by the worker and
		// reduced to false, so this exception carries a fixed message and the underlying cause is
		// found only in the log.
		if (!insertUserRoleReport(userRoleReport)) {
			throw new DbException("创建用户角色报表记录失败!");
		}
	}

	/**
	 * 在指定连接上创建一个用户角色报表记录。
	 * @param con 数据连接
	 * @param userRoleReport 用户角色报表
	 * @throws DbException
	 */
	public void createUserRoleReport(Connection con, UserRoleReport userRoleReport) throws DbException {
		// The caller keeps ownership of con: the worker closes only its statement, so several
		// calls can share one connection and the caller must close it afterwards.
		if (!insertUserRoleReport(con, userRoleReport)) {
			throw new DbException("创建用户角色报表记录失败!");
		}
	}


	/**
	 * 更新一个用户角色报表记录。
	 * @param userRoleReport 用户角色报表
	 * @throws DbException
	 */
	public void renewUserRoleReport(UserRoleReport userRoleReport) throws DbException {
		// Which columns are written depends on the object's initStrFlag, see
		// getUpdateUserRoleReportSql; a flag other than "0" or "1" leaves the SQL text empty, and
		// that empty text is still handed to the database.
		if (!updateUserRoleReport(userRoleReport)) {
			throw new DbException("更新用户角色报表记录失败!");
		}
	}

	/**
	 * 在指定连接上更新一个用户角色报表记录。
	 * @param con 数据连接
	 * @param userRoleReport 用户角色报表
	 * @throws DbException
	 */
	public void renewUserRoleReport(Connection con, UserRoleReport userRoleReport) throws DbException {
		if (!updateUserRoleReport(con, userRoleReport)) {
			throw new DbException("更新用户角色报表记录失败!");
		}
	}
	
	/**
	 * 更新用户角色报表记录。
	 * @param type 更新标志
	 * @param userRoleReportVal 更新值用户角色报表
	 * @param userRoleReportCon 更新类型用户角色报表
	 * @throws DbException
	 */
	public void renewUserRoleReport(int type, UserRoleReport userRoleReportVal, 
		UserRoleReport userRoleReportCon) throws DbException {
		// type selects the SQL form in the typed builder, where it is matched against TYPE1 and
		// TYPE2.
		if (!updateUserRoleReport(type, userRoleReportVal, userRoleReportCon)) {
			throw new DbException("更新用户角色报表记录失败!");
		}
	}

	/**
	 * 在指定连接上更新用户角色报表记录。
	 * @param con 数据连接
	 * @param type 更新标志
	 * @param userRoleReportVal 更新值用户角色报表
	 * @param userRoleReportCon 更新类型用户角色报表
	 * @throws DbException
	 */
	public void renewUserRoleReport(Connection con, int type, 
		UserRoleReport userRoleReportVal, UserRoleReport userRoleReportCon) 
		throws DbException {
		if (!updateUserRoleReport(con, type, userRoleReportVal, userRoleReportCon)) {
			throw new DbException("更新用户角色报表记录失败!");
		}
	}

	/**
	 * 返回满足条件的一个用户角色报表记录。
	 * @param userId 用户ID
	 * @return 用户角色报表
	 * @throws DbException
	 */
	public UserRoleReport getUserRoleReport(String userId) throws DbException {
		// The worker fills this fresh object in place from the first matching row; columns that
		// are NULL in the row keep whatever value the new object starts with.
		UserRoleReport userRoleReport = new UserRoleReport();
		// true here means a row matched; no matching row throws DbException.
		if (loadUserRoleReport(userRoleReport, userId)) {
			return userRoleReport;
		}
		else {
			throw new DbException("查找条件为[" + userId 
				+ "]的用户角色报表记录失败!");
		}
	}

	/**
	 * 在指定连接上返回满足条件的一个用户角色报表记录。
	 * @param con 数据连接
	 * @param userId 用户ID
	 * @return 用户角色报表
	 * @throws DbException
	 */
	public UserRoleReport getUserRoleReport(Connection con, String userId) 
		throws DbException {
		UserRoleReport userRoleReport = new UserRoleReport();
		// Same lookup on the caller's connection, which stays open afterwards.
		if (loadUserRoleReport(con, userRoleReport, userId)) {
			return userRoleReport;
		}
		else {
			throw new DbException("查找条件为[" + userId 
				+ "]的用户角色报表记录失败!");
		}
	}

	/**
	 * 返回满足条件的用户角色报表记录集。
	 * @param condition 查询条件
	 * @return 用户角色报表集对象
	 * @throws DbException
	 */
	public UserRoleReportList getUserRoleReports(String condition) throws DbException {
		// Unlike the single-record lookup, zero matching rows still yield true, so this returns an
		// empty list instead of throwing; only an exception while querying leads to DbException.
		UserRoleReportList userRoleReportList = new UserRoleReportList();
		if (loadUserRoleReports(userRoleReportList, condition)) {
			return userRoleReportList;
		}
		else {
			throw new DbException("查找条件为[" + condition 
				+ "]的用户角色报表记录失败!");
		}
	}

	/**
	 * 在指定连接上返回满足条件的用户角色报表记录集。
	 * @param con 数据连接
	 * @param condition 查询条件
	 * @return 用户角色报表集对象
	 * @throws DbException
	 */
	public UserRoleReportList getUserRoleReports(Connection con, String condition) 
		throws DbException {
		UserRoleReportList userRoleReportList = new UserRoleReportList();
		if (loadUserRoleReports(con, userRoleReportList, condition)) {
			return userRoleReportList;
		}
		else {
			throw new DbException("查找条件为[" + condition 
				+ "]的用户角色报表记录失败!");
		}
	}

	/**
	 * 删除指定用户角色报表记录。
	 * @param userRoleReport 用户角色报表
	 * @throws DbException
	 */
	public void dropUserRoleReport(UserRoleReport userRoleReport) throws DbException {
		// Only the userId of the argument is used: every row carrying that userId is deleted, and
		// finding no such row is not reported as a failure.
		if (!deleteUserRoleReport(userRoleReport)) {
			throw new DbException("删除用户角色报表记录失败!");
		}
	}

	/**
	 * 在指定连接上删除指定用户角色报表记录。
	 * @param con 数据连接
	 * @param userRoleReport 用户角色报表
	 * @throws DbException
	 */
	public void dropUserRoleReport(Connection con, UserRoleReport userRoleReport) throws DbException {
		if (!deleteUserRoleReport(con, userRoleReport)) {
			throw new DbException("删除用户角色报表记录失败!");
		}
	}

	/**
	 * 从连接池获取连接，创建一个用户角色报表记录。
	 * @param userRoleReport 用户角色报表
	 * @return 插入记录标志
	 */
	private boolean insertUserRoleReport(UserRoleReport userRoleReport) {
		// Pool form of the insert: borrows a connection, delegates to the connection form and
		// releases the connection in finally, so it goes back even when the insert fails. The
		// other pool workers below follow the same pattern.
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;
		try {
			flag = insertUserRoleReport(con, userRoleReport);
		} 
		catch (Exception e) {
			flag = false;
			Utility.logError(e.toString());
		} 
		finally {
			db.close(con);
		}
		return flag;
	}

	/**
	 * 在指定连接上创建一个用户角色报表记录。
	 * @param con 数据库连接
	 * @param userRoleReport 用户角色报表
	 * @return 插入记录标志
	 */
	private boolean insertUserRoleReport(Connection con, UserRoleReport userRoleReport) {
		// Starts as true and turns false only if building, preparing or executing the statement
		// throws.
		boolean flag = true;
		PreparedStatement pstmt = null;
		try {
			String sql = getInsertUserRoleReportSql(userRoleReport);
			// The SQL already contains every value as a literal, so the statement is prepared
			// without parameters and executed as it stands.
			pstmt = con.prepareStatement(sql);
			pstmt.execute();
			pstmt.close();
		} 
		catch (Exception e) {
			flag = false;
			Utility.logError(e.toString());
		}
		finally {
			// null stands for the absent result set; con is not closed here because its owner is
			// the caller or the pool wrapper.
			DbConnection.close(null, pstmt);
		}
		return flag;
	}
	
	/**
	 * 从连接池获取连接，更新一个用户角色报表记录。
	 * @param userRoleReport 用户角色报表
	 * @return 更新记录标志
	 */
	private boolean updateUserRoleReport(UserRoleReport userRoleReport) {
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;
		try {
			flag = updateUserRoleReport(con, userRoleReport);
		} 
		catch (Exception e) {
			flag = false;
			Utility.logError(e.toString());
		} 
		finally {
			db.close(con);
		}
		return flag;
	}

	/**
	 * 在指定连接上更新一个用户角色报表记录。
	 * @param con 数据库连接
	 * @param userRoleReport 用户角色报表
	 * @return 更新记录标志
	 */
	private boolean updateUserRoleReport(Connection con, UserRoleReport userRoleReport) {
		boolean flag = true;
		PreparedStatement pstmt = null;
		try {
			// Same flow as the insert worker; only the builder differs.
			String sql = getUpdateUserRoleReportSql(userRoleReport);
			pstmt = con.prepareStatement(sql);
			pstmt.execute();
			pstmt.close();
		} 
		catch (Exception e) {
			flag = false;
			Utility.logError(e.toString());
		}
		finally {
			DbConnection.close(null, pstmt);
		}
		return flag;
	}

	/**
	 * 从连接池获取连接，更新用户角色报表记录。
	 * @param type 更新标志
	 * @param userRoleReportVal 更新值用户角色报表
	 * @param userRoleReportCon 更新类型用户角色报表
	 * @return 更新记录标志
	 */
	private boolean updateUserRoleReport(int type, 
		UserRoleReport userRoleReportVal, UserRoleReport userRoleReportCon) {
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;
		try {
			flag = updateUserRoleReport(con, type, 
				userRoleReportVal, userRoleReportCon);
		} 
		catch (Exception e) {
			flag = false;
			Utility.logError(e.toString());
		} 
		finally {
			db.close(con);
		}
		return flag;
	}

	/**
	 * 在指定连接上更新用户角色报表记录。
	 * @param con 数据库连接
	 * @param type 更新标志
	 * @param userRoleReportVal 更新值用户角色报表
	 * @param userRoleReportCon 更新类型用户角色报表
	 * @return 更新记录标志
	 */
	private boolean updateUserRoleReport(Connection con, int type, 
		UserRoleReport userRoleReportVal, UserRoleReport userRoleReportCon) {
		boolean flag = true;
		PreparedStatement pstmt = null;
		try {
			String sql = getUpdateUserRoleReportSql(type, userRoleReportVal, 
				userRoleReportCon);
			pstmt = con.prepareStatement(sql);
			pstmt.execute();
			pstmt.close();
		} 
		catch (Exception e) {
			flag = false;
			Utility.logError(e.toString());
		}
		finally {
			DbConnection.close(null, pstmt);
		}
		return flag;
	}

	/**
	 * 从连接池获取连接，获得满足条件的一个用户角色报表记录。
	 * @param userRoleReport 用户角色报表
	 * @param userId 用户ID
	 * @return 加载标志
	 */
	private boolean loadUserRoleReport(UserRoleReport userRoleReport, String userId) {
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;
		try {
			flag = loadUserRoleReport(con, userRoleReport, userId);
		} 
		catch (Exception e) {
			flag = false;
			Utility.logError(e.toString());
		} 
		finally {
			db.close(con);
		}
		return flag;
	}

	/**
	 * 在指定连接上获得满足条件的一个用户角色报表记录。
	 * @param con 数据库连接
	 * @param userRoleReport 用户角色报表
	 * @param userId 用户ID
	 * @return 加载标志
	 */
	private boolean loadUserRoleReport(Connection con, 
		UserRoleReport userRoleReport, String userId) {
		// Returns false on an exception or when no row matches.
		boolean flag = true;
		// rs and pstmt start as null so the finally block can release whatever was opened before a
		// failure.
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			// userId is escaped into a quoted literal, so the query matches on exact text.
			String sql = getLoadUserRoleReportSql(userId);
			pstmt = con.prepareStatement(sql);
			rs = pstmt.executeQuery();
			// Only the first row is read; if several rows share the userId, the rest are ignored.
			if (rs.next()) {
				getResultSet(rs, userRoleReport);
			}
			else {
				userRoleReport = null;
				flag = false;
			}
			rs.close();
			pstmt.close();
		} 
		catch (Exception e) {
			flag = false;
			Utility.logError(e.toString());
		}
		finally {
			DbConnection.close(rs, pstmt);
		}
		return flag;
	}

	/**
	 * 从连接池获取连接，获得满足条件的用户角色报表记录集。
	 * @param userRoleReportList 用户角色报表集对象
	 * @param condition 查询条件
	 * @return 加载标志
	 */
	private boolean loadUserRoleReports(UserRoleReportList userRoleReportList, String condition) {
		DbConnection db = new DbConnection();
		// The pooled connection is held for the whole read and released only after every row has
		// been copied into the list.
		Connection con = db.connectByPool();
		boolean flag = true;
		try {
			flag = loadUserRoleReports(con, userRoleReportList, condition);
		} 
		catch (Exception e) {
			flag = false;
			Utility.logError(e.toString());
		} 
		finally {
			db.close(con);
		}
		return flag;
	}

	/**
	 * 在指定连接上获得满足条件的用户角色报表记录集。
	 * @param con 数据库连接
	 * @param userRoleReportList 用户角色报表集对象
	 * @param condition 查询条件
	 * @return 加载标志
	 */
	private boolean loadUserRoleReports(Connection con, 
		UserRoleReportList userRoleReportList, String condition) {
		boolean flag = true;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			String sql = getLoadUserRoleReportsSql(condition);
			pstmt = con.prepareStatement(sql);
			rs = pstmt.executeQuery();
			boolean exist = false;
			// Each row gets a new object, so the list entries are independent; getResultSet sets
			// only non-NULL columns, so a NULL column keeps the new object's starting value.
			while (rs.next()) {
				exist = true;
				UserRoleReport userRoleReport = new UserRoleReport(); 
				getResultSet(rs, userRoleReport);
				userRoleReportList.setUserRoleReports(userRoleReport);
			}
			if (exist == false) {
				userRoleReportList = null;
			}
			rs.close();
			pstmt.close();
		} 
		catch (Exception e) {
			flag = false;
			Utility.logError(e.toString());
		}
		finally {
			DbConnection.close(rs, pstmt);
		}
		// true for zero or more rows; false only after a caught exception, in which case the list
		// may already hold the rows read before it.
		return flag;
	}

	/**
	 * 从连接池获取连接，删除指定用户角色报表记录。
	 * @param userRoleReport 用户角色报表
	 * @return 删除记录标志
	 */
	private boolean deleteUserRoleReport(UserRoleReport userRoleReport) {
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;
		try {
			flag = deleteUserRoleReport(con, userRoleReport);
		} 
		catch (Exception e) {
			flag = false;
			Utility.logError(e.toString());
		} 
		finally {
			db.close(con);
		}
		return flag;
	}

	/**
	 * 在指定连接上删除指定用户角色报表记录。
	 * @param con 数据库连接
	 * @param userRoleReport 用户角色报表
	 * @return 删除记录标志
	 */
	private boolean deleteUserRoleReport(Connection con, UserRoleReport userRoleReport) {
		boolean flag = true;
		PreparedStatement pstmt = null;
		try {
			String sql = getDeleteUserRoleReportSql(userRoleReport);
			pstmt = con.prepareStatement(sql);
			pstmt.execute();
			pstmt.close();
		} 
		catch (Exception e) {
			flag = false;
			Utility.logError(e.toString());
		}
		finally {
			DbConnection.close(null, pstmt);
		}
		return flag;
	}

	/**
	 * 转义SQL字符串字面量中的单引号，null原样返回。
	 * @param value 原始值
	 * @return 转义后的值
	 */
	private static String escapeSql(String value) {
		// Doubling is how SQL writes a quote inside a string literal: a'b becomes a''b, which the
		// enclosing quotes keep as one value. A null comes back as null, and StringBuffer.append
		// then writes the four letters null between the quotes.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 形成用户角色报表记录InsertSQL语句。
	 * @param userRoleReport 用户角色报表对象
	 * @return InsertSQL语句
	 */
	private String getInsertUserRoleReportSql(UserRoleReport userRoleReport) {
		String sql = "";
		
		try {
			// Columns and values must stay in the same order. Ten fields go in as quoted text, and
			// workDate goes through to_date with a YYYY-MM-DD mask, so getWorkDate must hold text
			// like yyyy-mm-dd, the same form getResultSet stores on load.
			sql = new StringBuffer()
				.append("insert into t_UserRoleReport ")
				.append("(userId,userName,deptId,deptName,roleId,roleName,describe,remark,systemId,systemName,workDate )")
				.append(" values ( ")
				.append("'").append(escapeSql(userRoleReport.getUserId())).append("',")
				.append("'").append(escapeSql(userRoleReport.getUserName())).append("',")
				.append("'").append(escapeSql(userRoleReport.getDeptId())).append("',")
				.append("'").append(escapeSql(userRoleReport.getDeptName())).append("',")
				.append("'").append(escapeSql(userRoleReport.getRoleId())).append("',")
				.append("'").append(escapeSql(userRoleReport.getRoleName())).append("',")
				.append("'").append(escapeSql(userRoleReport.getDescribe())).append("',")
				.append("'").append(escapeSql(userRoleReport.getRemark())).append("',")
				.append("'").append(escapeSql(userRoleReport.getSystemId())).append("',")
				.append("'").append(escapeSql(userRoleReport.getSystemName())).append("',")
				.append("to_date('").append(escapeSql(userRoleReport.getWorkDate())).append("','YYYY-MM-DD') ")
				.append(")")
				.toString();
			// Logging happens only in debug mode and after the whole text is built, so a failed
			// build never reaches the SQL log.
			if (Utility.getDebug()){
				Utility.logSql(sql);
			}
		}
		catch (Exception e) {
			// sql is assigned only after the whole chain succeeds, so on an exception, such as a
			// null userRoleReport, the method returns the empty string.
			Utility.logError(new StringBuffer()
				.append("形成用户角色报表记录InsertSQL语句失败!")
				.append(e.toString())
				.toString());
		}
		return sql;
	}

	/**
	 * 形成用户角色报表记录UpdateSQL语句。
	 * @param userRoleReport 用户角色报表对象
	 * @return UpdateSQL语句
	 */
	private String getUpdateUserRoleReportSql(UserRoleReport userRoleReport) {
		String sql = "";
		try {
			// Flag "0" writes all eleven columns, userId included, which rewrites it with the same
			// value because the where clause matches on that userId; a null initStrFlag throws
			// here and the catch leaves sql empty.
			if (userRoleReport.getInitStrFlag().equals("0")) {
				sql = new StringBuffer()
					.append("update t_UserRoleReport set ")
					.append("userId='").append(escapeSql(userRoleReport.getUserId())).append("',")
					.append("userName='").append(escapeSql(userRoleReport.getUserName())).append("',")
					.append("deptId='").append(escapeSql(userRoleReport.getDeptId())).append("',")
					.append("deptName='").append(escapeSql(userRoleReport.getDeptName())).append("',")
					.append("roleId='").append(escapeSql(userRoleReport.getRoleId())).append("',")
					.append("roleName='").append(escapeSql(userRoleReport.getRoleName())).append("',")
					.append("describe='").append(escapeSql(userRoleReport.getDescribe())).append("',")
					.append("remark='").append(escapeSql(userRoleReport.getRemark())).append("',")
					.append("systemId='").append(escapeSql(userRoleReport.getSystemId())).append("',")
					.append("systemName='").append(escapeSql(userRoleReport.getSystemName())).append("',")
					.append("workDate=to_date('").append(escapeSql(userRoleReport.getWorkDate())).append("','YYYY-MM-DD') ")
					.append("where ")
					.append("userId='").append(escapeSql(userRoleReport.getUserId())).append("'")
					.toString();
			}
			// 标志为"1"时只更新不等于INIT_STR的字段
			if (userRoleReport.getInitStrFlag().equals("1")) {
				// Each included column ends with a comma, so the trim below has one to remove
				// whenever at least one column is included. For example, with only roleName and
				// remark differing from INIT_STR the text reads set roleName='R',remark='X', and
				// the trim makes it end in remark='X' before the where clause is added.
				sql = "update t_UserRoleReport set ";
				if (userRoleReport.getUserId().equals(UserRoleReport.INIT_STR) == 
					false) {
					sql = new StringBuffer()
						.append(sql)
						.append("userId='").append(escapeSql(userRoleReport.getUserId())).append("',")
						.toString();
				}
				if (userRoleReport.getUserName().equals(UserRoleReport.INIT_STR) == 
					false) {
					sql = new StringBuffer()
						.append(sql)
						.append("userName='").append(escapeSql(userRoleReport.getUserName())).append("',")
						.toString();
				}
				if (userRoleReport.getDeptId().equals(UserRoleReport.INIT_STR) == 
					false) {
					sql = new StringBuffer()
						.append(sql)
						.append("deptId='").append(escapeSql(userRoleReport.getDeptId())).append("',")
						.toString();
				}
				if (userRoleReport.getDeptName().equals(UserRoleReport.INIT_STR) == 
					false) {
					sql = new StringBuffer()
						.append(sql)
						.append("deptName='").append(escapeSql(userRoleReport.getDeptName())).append("',")
						.toString();
				}
				if (userRoleReport.getRoleId().equals(UserRoleReport.INIT_STR) == 
					false) {
					sql = new StringBuffer()
						.append(sql)
						.append("roleId='").append(escapeSql(userRoleReport.getRoleId())).append("',")
						.toString();
				}
				if (userRoleReport.getRoleName().equals(UserRoleReport.INIT_STR) == 
					false) {
					sql = new StringBuffer()
						.append(sql)
						.append("roleName='").append(escapeSql(userRoleReport.getRoleName())).append("',")
						.toString();
				}
				if (userRoleReport.getDescribe().equals(UserRoleReport.INIT_STR) == 
					false) {
					sql = new StringBuffer()
						.append(sql)
						.append("describe='").append(escapeSql(userRoleReport.getDescribe())).append("',")
						.toString();
				}
				if (userRoleReport.getRemark().equals(UserRoleReport.INIT_STR) == 
					false) {
					sql = new StringBuffer()
						.append(sql)
						.append("remark='").append(escapeSql(userRoleReport.getRemark())).append("',")
						.toString();
				}
				if (userRoleReport.getSystemId().equals(UserRoleReport.INIT_STR) == 
					false) {
					sql = new StringBuffer()
						.append(sql)
						.append("systemId='").append(escapeSql(userRoleReport.getSystemId())).append("',")
						.toString();
				}
				if (userRoleReport.getSystemName().equals(UserRoleReport.INIT_STR) == 
					false) {
					sql = new StringBuffer()
						.append(sql)
						.append("systemName='").append(escapeSql(userRoleReport.getSystemName())).append("',")
						.toString();
				}
				if (userRoleReport.getWorkDate().equals(UserRoleReport.INIT_STR) == 
					false) {
					// workDate uses the same to_date mask as the insert, with a trailing comma
					// like the other columns.
					sql = new StringBuffer()
						.append(sql)
						.append("workDate=to_date('").append(escapeSql(userRoleReport.getWorkDate())).append("','YYYY-MM-DD'),")
						.toString();
				}
				// 去掉末尾多余的逗号
				sql = new StringBuffer()
					.append(sql.substring(0, sql.length() - 1))
					.append(" ")
					.toString();
				// The row is located by the object's userId, the same value that the userId check
				// above may also write into the set list.
				sql = new StringBuffer()
					.append(sql)
					.append("where ")
					.append("userId='").append(escapeSql(userRoleReport.getUserId())).append("'")
					.toString();
			}
			if (Utility.getDebug()){
				Utility.logSql(sql);
			}
		}
		catch (Exception e) {
			Utility.logError(new StringBuffer()
				.append("形成用户角色报表记录UpdateSQL语句失败!")
				.append(e.toString())
				.toString());
		}
		return sql;
	}

	/**
	 * 形成用户角色报表记录UpdateSQL语句。
	 * @param type 更新标志
	 * @param userRoleReportVal 更新值用户角色报表
	 * @param userRoleReportCon 更新类型用户角色报表
	 * @return UpdateSQL语句
	 */
	private String getUpdateUserRoleReportSql(int type, 
		UserRoleReport userRoleReportVal, UserRoleReport userRoleReportCon) {
		String sql = "";
		try {
			// A type matching neither TYPE1 nor TYPE2 leaves sql as the empty string.
			switch (type) {
				case TYPE1:
					sql = "";
					break;
				case TYPE2:
					sql = "";
					break;
			}
		}
		catch (Exception e) {
			Utility.logError(new StringBuffer()
				.append("形成类型为[").append(type)
				.append("]案件进展报告记录UpdateSQL语句失败!")
				.append(e.toString())
				.toString());
		}
		return sql;
	}

	/**
	 * 形成满足条件[用户ID:userId]用户角色报表记录SelectSQL语句。
	 * @param userId 用户ID
	 * @return SelectSQL语句
	 */
	private String getLoadUserRoleReportSql(String userId) {
		String sql = "";
		try {
			// The column list matches what getResultSet reads, and userId is embedded as an
			// escaped, quoted literal.
			sql = new StringBuffer()
				.append("select userId,userName,deptId,deptName,roleId,roleName,describe,remark,systemId,systemName,workDate from T_UserRoleReport where userId='")
				.append(escapeSql(userId))
				.append("'")
				.toString();
			if (Utility.getDebug()){
				Utility.logSql(sql);
			}
		}
		catch (Exception e) {
			Utility.logError(new StringBuffer()
				.append("形成条件为[").append(userId)
				.append("]用户角色报表记录SelectSQL语句失败!")
				.append(e.toString())
				.toString());
		}
		return sql;
	}

	/**
	 * 形成满足条件[condition]的用户角色报表记录集SelectSQL语句。
	 * @param condition 查询条件
	 * @return SelectSQL语句
	 */
	private String getLoadUserRoleReportsSql(String condition) {
		String sql = "";
		try {
			// condition is escaped and compared as a single quoted value against the 条件 column, so
			// it is matched as one literal rather than spliced in as a clause; for example, ab'c
			// is sent as where 条件='ab''c'.
			sql = new StringBuffer()
				.append("select userId,userName,deptId,deptName,roleId,roleName,describe,remark,systemId,systemName,workDate from T_UserRoleReport where 条件='")
				.append(escapeSql(condition))
				.append("'")
				.toString();
			if (Utility.getDebug()){
				Utility.logSql(sql);
			}
		}
		catch (Exception e) {
			Utility.logError(new StringBuffer()
				.append("形成条件为[").append(condition)
				.append("]用户角色报表记录SelectSQL语句失败!")
				.append(e.toString())
				.toString());
		}
		return sql;
	}

	/**
	 * 形成删除指定用户角色报表记录的DeleteSQL语句。
	 * @param userRoleReport 用户角色报表
	 * @return DeleteSQL语句
	 */
	private String getDeleteUserRoleReportSql(UserRoleReport userRoleReport) {
		String sql = "";
		try {
			// Every row whose userId equals the argument's userId is removed; a null userId yields
			// the text 'null' in the where clause.
			sql = new StringBuffer()
				.append("delete from  t_UserRoleReport where ")
				.append("userId='").append(escapeSql(userRoleReport.getUserId())).append("'")
				.toString();
			if (Utility.getDebug()){
				Utility.logSql(sql);
			}
		}
		catch (Exception e) {
			Utility.logError(new StringBuffer()
				.append("形成用户角色报表记录DeleteSQL语句失败!")
				.append(e.toString())
				.toString());
		}
		return sql;
	}

	/**
	 * 从数据库获得用户角色报表记录内容。
	 * @param rs 数据库查询记录
	 * @param userRoleReport 用户角色报表对象
	 */
	public void getResultSet(ResultSet rs, UserRoleReport userRoleReport) {

		// Fields are copied one at a time, so an exception part-way leaves the object holding the
		// columns read before it.
		try {
			// Each column is first probed with getObject so a SQL NULL leaves the matching field
			// untouched; JDBC column labels are matched without regard to case, so UserId and
			// userId name the same column.
			if (rs.getObject("UserId") != null) {
				userRoleReport.setUserId(rs.getString("userId"));
			}
			if (rs.getObject("UserName") != null) {
				userRoleReport.setUserName(rs.getString("userName"));
			}
			if (rs.getObject("DeptId") != null) {
				userRoleReport.setDeptId(rs.getString("deptId"));
			}
			if (rs.getObject("DeptName") != null) {
				userRoleReport.setDeptName(rs.getString("deptName"));
			}
			if (rs.getObject("RoleId") != null) {
				userRoleReport.setRoleId(rs.getString("roleId"));
			}
			if (rs.getObject("RoleName") != null) {
				userRoleReport.setRoleName(rs.getString("roleName"));
			}
			if (rs.getObject("Describe") != null) {
				userRoleReport.setDescribe(rs.getString("describe"));
			}
			if (rs.getObject("Remark") != null) {
				userRoleReport.setRemark(rs.getString("remark"));
			}
			if (rs.getObject("SystemId") != null) {
				userRoleReport.setSystemId(rs.getString("systemId"));
			}
			if (rs.getObject("SystemName") != null) {
				userRoleReport.setSystemName(rs.getString("systemName"));
			}
			if (rs.getObject("WorkDate") != null) {
				// getDate gives a java.sql.Date whose toString is yyyy-mm-dd, the same form the
				// insert and update pass to to_date, so a loaded object can be saved back
				// unchanged.
				userRoleReport.setWorkDate(rs.getDate("workDate").toString());
			}
		} 
		catch (Exception e) {
			// A failure part-way is logged and rethrown, so the load that called this fails.
			Utility.logError(new StringBuffer()
				.append("获得用户角色报表记录集失败!")
				.append(e.toString())
				.toString());
			throw new RuntimeException(e);
		}
	}
}
