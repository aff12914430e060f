/*
 * Creates, updates, loads and deletes employee headship records in table t_EmpHeadshipInfo. It
 * builds SQL text from an EmpHeadshipInfo's string fields and runs it through JDBC. The public
 * create/renew/get/drop methods call private insert/update/load/delete helpers that return a
 * boolean, and they turn false into a DbException. Each helper has two forms: one borrows a pooled
 * connection from DbConnection and closes it afterwards, and the other runs on the caller's
 * Connection and leaves it open, so several calls can share one connection. The SQL builders
 * escape single quotes and convert dates with to_date in YYYY-MM-DD form, and getResultSet copies
 * a row back into the object.
 */
package com.nordevik.organization.DAO;

import com.nordevik.db.DbConnection;
import com.nordevik.db.DbException;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * The class holds no per-instance state, only the two constants, so one instance can serve any
 * number of calls.
 */
public class EmpHeadshipInfoDAO {
	/**
	 * Selectors for the typed renew overloads; getUpdateEmpHeadshipInfoSql switches on them.
	 */
	public static final int TYPE1 = 1;
	public static final int TYPE2 = 2;
	// 创建
	public void createEmpHeadshipInfo(EmpHeadshipInfo empHeadshipInfo) throws DbException {
		// Errors inside the insert are logged and reported only as false, so the DbException
		// carries a fixed message and not the underlying cause.
		if (insertEmpHeadshipInfo(empHeadshipInfo) == false) {
			throw new DbException("创建员工职务信息记录失败!");
		}
	}

	public void createEmpHeadshipInfo(Connection con ,
			EmpHeadshipInfo empHeadshipInfo) throws DbException {
		// Runs on the caller's connection and neither closes nor commits it; whatever transaction
		// handling that connection has applies.
		if (insertEmpHeadshipInfo(con ,empHeadshipInfo) == false) {
			throw new DbException("创建员工职务信息记录失败!");
		}
	}

	// 更新
	public void renewEmpHeadshipInfo(EmpHeadshipInfo empHeadshipInfo) throws DbException {
		if (updateEmpHeadshipInfo(empHeadshipInfo) == false) {
			throw new DbException("更新员工职务信息记录失败!");
		}
	}

	public void renewEmpHeadshipInfo(Connection con ,
			EmpHeadshipInfo empHeadshipInfo) throws DbException {
		if (updateEmpHeadshipInfo(con ,empHeadshipInfo) == false) {
			throw new DbException("更新员工职务信息记录失败!");
		}
	}


	public void renewEmpHeadshipInfo(int type, EmpHeadshipInfo empHeadshipInfoVal ,EmpHeadshipInfo empHeadshipInfoCon ) throws DbException {
	if (updateEmpHeadshipInfo(type,empHeadshipInfoVal ,empHeadshipInfoCon ) == false) {
		throw new DbException("更新员工职务信息记录失败!");
	}
	}


	public void renewEmpHeadshipInfo(Connection con , int type, EmpHeadshipInfo empHeadshipInfoVal ,EmpHeadshipInfo empHeadshipInfoCon ) throws DbException {
	if (updateEmpHeadshipInfo(con ,type,empHeadshipInfoVal ,empHeadshipInfoCon ) == false) {
		throw new DbException("更新员工职务信息记录失败!");
	}
	}




	// 加载
	public EmpHeadshipInfo getEmpHeadshipInfo(String serialNo) throws DbException {
		// A fresh object is filled in place by the loader; on any failure it is discarded and the
		// serial number is put into the exception message.
		EmpHeadshipInfo  empHeadshipInfo = new EmpHeadshipInfo() ;
		// The boolean from loadEmpHeadshipInfo is false when the query fails or finds no row.
		if (loadEmpHeadshipInfo(empHeadshipInfo, serialNo) == true) {
			return empHeadshipInfo;
		} else {
			throw new DbException(
					"查找条件为[" + serialNo + "]的员工职务信息记录失败!");
		}
	}

	public EmpHeadshipInfo getEmpHeadshipInfo(Connection con ,
			String serialNo) throws DbException {
		EmpHeadshipInfo  empHeadshipInfo = new EmpHeadshipInfo() ;
		if (loadEmpHeadshipInfo(con ,empHeadshipInfo, serialNo) == true) {
			return empHeadshipInfo;
		} else {
			throw new DbException(
					"查找条件为[" + serialNo + "]的员工职务信息记录失败!");
		}
	}


	public EmpHeadshipInfoList getEmpHeadshipInfos(String condition) throws DbException {
		EmpHeadshipInfoList empHeadshipInfoList = new EmpHeadshipInfoList();
		// Each matching row becomes a new EmpHeadshipInfo added to the list; only a query or
		// mapping error makes this throw.
		if (loadEmpHeadshipInfos(empHeadshipInfoList, condition) == true) {
			return empHeadshipInfoList;
		} else {
			throw new DbException(
					"查找条件为[" + condition + "]的员工职务信息记录失败!");
		}
	}

	public EmpHeadshipInfoList getEmpHeadshipInfos(Connection con ,
			String condition) throws DbException {
		EmpHeadshipInfoList empHeadshipInfoList = new EmpHeadshipInfoList();
		if (loadEmpHeadshipInfos(con ,empHeadshipInfoList, condition) == true) {
			return empHeadshipInfoList;
		} else {
			throw new DbException(
					"查找条件为[" + condition + "]的员工职务信息记录失败!");
		}
	}


	// 删除
	public void dropEmpHeadshipInfo(EmpHeadshipInfo empHeadshipInfo) throws DbException {
		// The empty true branch means success. Deleting a serial number that matches no row also
		// succeeds, because neither the result of execute nor the update count is checked.
		if (deleteEmpHeadshipInfo(empHeadshipInfo) == true) {

		} else {
			throw new DbException("删除员工职务信息记录失败!");
		}
	}

	public void dropEmpHeadshipInfo(Connection con ,
			EmpHeadshipInfo empHeadshipInfo) throws DbException {
		if (deleteEmpHeadshipInfo(con ,empHeadshipInfo) == true) {

		} else {
			throw new DbException("删除员工职务信息记录失败!");
		}
	}


	// add 不带conn
	private boolean insertEmpHeadshipInfo(EmpHeadshipInfo empHeadshipInfo) {
		// 数据库连接
		DbConnection db = new DbConnection();
		// The pooled connection is closed in finally whatever the outcome; close failures are
		// swallowed so they cannot change the returned flag.
		Connection con = db.connectByPool();
		boolean flag = true;
		try {
			// 操作
			flag = insertEmpHeadshipInfo(con, empHeadshipInfo);
		} catch (Exception exception) {
			flag = false;
			Utility.logError(exception.toString());
		} finally {
			try {
				// 关闭连接
				con.close();
			} catch (Exception exception2) {
			}
		}
		return flag;
	}

	// add 带conn
	private boolean insertEmpHeadshipInfo(Connection con, EmpHeadshipInfo empHeadshipInfo) {
		boolean flag = true;
		try {
			// The SQL is complete text with the values inlined; the statement has no parameters,
			// so nothing is bound before execute.
			String sql = getInsertEmpHeadshipInfoSql(empHeadshipInfo);
			// Try-with-resources closes the statement when the block ends, while the connection
			// stays with its owner.
			try (PreparedStatement pstmt = con.prepareStatement(sql)) {
				pstmt.execute();
			}
		} catch (Exception exception) {
			flag = false;
			Utility.logError(exception.toString());
		} finally {
		}
		return flag;
	}

	// update 不带conn
	private boolean updateEmpHeadshipInfo(EmpHeadshipInfo empHeadshipInfo) {
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;
		try {
			flag = updateEmpHeadshipInfo(con, empHeadshipInfo);
		} catch (Exception exception) {
			flag = false;
			Utility.logError(exception.toString());
		} finally {
			try {
				con.close();
			} catch (Exception exception2) {
			}
		}

		return flag;
	}

	// update 带conn
	private boolean updateEmpHeadshipInfo(Connection con, EmpHeadshipInfo empHeadshipInfo) {
		boolean flag = true;
		try {
			// The builder picks the full or the partial column list from the object's init flag.
			String sql = getUpdateEmpHeadshipInfoSql(empHeadshipInfo);
			try (PreparedStatement pstmt = con.prepareStatement(sql)) {
				pstmt.execute();
			}
		} catch (Exception exception) {
			flag = false;
			Utility.logError(exception.toString());
		} finally {
		}
		return flag;
	}


	// update 不带conn
	private boolean updateEmpHeadshipInfo(int type, EmpHeadshipInfo empHeadshipInfoVal ,EmpHeadshipInfo empHeadshipInfoCon) {
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;
		try {
			flag = updateEmpHeadshipInfo(con, type,empHeadshipInfoVal ,empHeadshipInfoCon);
		} catch (Exception exception) {
			flag = false;
			Utility.logError(exception.toString());
		} finally {
			try {
				con.close();
			} catch (Exception exception2) {
			}
		}

		return flag;
	}

	// update 带conn
	private boolean updateEmpHeadshipInfo(Connection con, int type, EmpHeadshipInfo empHeadshipInfoVal ,EmpHeadshipInfo empHeadshipInfoCon) {
		boolean flag = true;
		try {
			String sql = getUpdateEmpHeadshipInfoSql(type, empHeadshipInfoVal ,empHeadshipInfoCon);
			try (PreparedStatement pstmt = con.prepareStatement(sql)) {
				pstmt.execute();
			}
		} catch (Exception exception) {
			flag = false;
			Utility.logError(exception.toString());
		} finally {
		}
		return flag;
	}



	// load 不带conn
	private boolean loadEmpHeadshipInfo(EmpHeadshipInfo empHeadshipInfo, String serialNo) {
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;
		try {
			flag = loadEmpHeadshipInfo(con ,empHeadshipInfo, serialNo);
		} catch (Exception exception) {
			flag = false;
			Utility.logError(exception.toString());
		} finally {
			try {
				con.close();
			} catch (Exception exception2) {
			}
		}
		return flag;
	}

	// load 带conn
	private boolean loadEmpHeadshipInfo(Connection con , EmpHeadshipInfo empHeadshipInfo, String serialNo) {
		boolean flag = true;
		try {
			String sql = getLoadEmpHeadshipInfoSql(serialNo);
			// The statement and result set close when this block ends, after getResultSet has
			// copied the values out.
			try (PreparedStatement pstmt = con.prepareStatement(sql);
					ResultSet rs = pstmt.executeQuery()) {
			// Only the first row is read, since serialNo is used as the key; any further rows are
			// ignored.
			if (rs.next()) {
				getResultSet(rs, empHeadshipInfo);
			} else {
				// Only the local reference is cleared; the caller keeps the object it passed in. A
				// missing row returns false, so getEmpHeadshipInfo throws.
				empHeadshipInfo = null;
				flag = false;
			}
			}
		} catch (Exception exception) {
			// This also catches the RuntimeException that getResultSet throws on a mapping error,
			// so a bad column value ends up as false here.
			flag = false;
			Utility.logError(exception.toString());
		} finally {
		}
		return flag;
	}

	private boolean loadEmpHeadshipInfos(EmpHeadshipInfoList empHeadshipInfoList, String condition) {
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;
		try {
			flag = loadEmpHeadshipInfos(con ,empHeadshipInfoList, condition);
		} catch (Exception exception) {
			flag = false;
			Utility.logError(exception.toString());
		} finally {
			try {
				con.close();
			} catch (Exception exception2) {
			}
		}
		return flag;
	}

	private boolean loadEmpHeadshipInfos(Connection con , EmpHeadshipInfoList empHeadshipInfoList, String condition) {
		boolean flag = true;
		try {
			// The condition goes in as one escaped string literal, not as raw SQL.
			String sql = getLoadEmpHeadshipInfosSql(condition);
			try (PreparedStatement pstmt = con.prepareStatement(sql);
					ResultSet rs = pstmt.executeQuery()) {
			boolean exist = false;
			while (rs.next()) {
				exist = true;
				// Each row gets its own new object, so the list never holds the same instance
				// twice.
				EmpHeadshipInfo empHeadshipInfo =	new EmpHeadshipInfo();
				getResultSet(rs, empHeadshipInfo);
				empHeadshipInfoList
				.setEmpHeadshipInfos(empHeadshipInfo);
			}
			if (!exist) {
				// As in the single load, the caller's list is untouched, but an empty result
				// still returns true.
				empHeadshipInfoList = null;
			}
			}
		} catch (Exception exception) {
			flag = false;
			Utility.logError(exception.toString());
		} finally {
		}
		return flag;
	}




	// delete 不带conn
	private boolean deleteEmpHeadshipInfo(EmpHeadshipInfo empHeadshipInfo) {
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;

		try {
			// The flag reports only whether the statement ran, not how many rows it removed.
			flag = deleteEmpHeadshipInfo(con, empHeadshipInfo);
		} catch (Exception exception) {
			flag = false;
			Utility.logError(exception.toString());
		} finally {
			try {
			con.close();
			} catch (Exception exception2) {
			}
		}

		return flag;
	}

	// delete 带conn
	private boolean deleteEmpHeadshipInfo(Connection con, EmpHeadshipInfo empHeadshipInfo) {
		boolean flag = true;
		try {
			String sql = getDeleteEmpHeadshipInfoSql(empHeadshipInfo);
			try (PreparedStatement pstmt = con.prepareStatement(sql)) {
				pstmt.execute();
			}
		} catch (Exception exception) {
			flag = false;
			Utility.logError(exception.toString());
		} finally {
		}
		return flag;
	}

	// 转义字符串字面量中的单引号
	private static String escapeSql(String value) {
		// Doubling each quote keeps a value inside its literal: a'b becomes 'a''b' once wrapped.
		// Null passes through unchanged, and the callers' string concatenation then writes the
		// four letters null between the quotes.
		return value == null ? null : value.replace("'", "''");
	}

	// add
	private String getInsertEmpHeadshipInfoSql(EmpHeadshipInfo empHeadshipInfo) {
		String sql = "";
		try {

// Every column is written, including empty ones. The date getters must return text in the to_date
// pattern: a four-digit year, a two-digit month and a two-digit day joined by hyphens.
sql = "insert into t_EmpHeadshipInfo (serialNo,employeeSerialNo,headshipId,employeeOrder,state,effectDate,lapseDate,remark )"
+ " values ( "
+ "'" + escapeSql(empHeadshipInfo.getSerialNo())+ "'," 
+ "'" + escapeSql(empHeadshipInfo.getEmployeeSerialNo())+ "'," 
+ "'" + escapeSql(empHeadshipInfo.getHeadshipId())+ "'," 
+ "'" + escapeSql(empHeadshipInfo.getEmployeeOrder())+ "'," 
+ "'" + escapeSql(empHeadshipInfo.getState())+ "'," 
+ "to_date('" + escapeSql(empHeadshipInfo.getEffectDate())+ "','YYYY-MM-DD')," 
+ "to_date('" + escapeSql(empHeadshipInfo.getLapseDate())+ "','YYYY-MM-DD'),"
+ "'" + escapeSql(empHeadshipInfo.getRemark())+ "' "+ ")";
			// SQL text is logged only when debug mode is on.
			if (Utility.getDebug()) {
				Utility.logSql(sql);
			}
		} catch (Exception exception) {
			// The assignment above happens only after the whole concatenation succeeds, so an
			// exception from any getter leaves sql as the empty string returned below.
			Utility.logError("形成员工职务信息记录InsertSQL语句失败!"
					+ exception.toString());
		}
		return sql;
	}

	private String getUpdateEmpHeadshipInfoSql(EmpHeadshipInfo empHeadshipInfo) {
		String sql = "";
		try {
			// Flag "0" writes every column and flag "1" writes only the fields that differ from
			// EmpHeadshipInfo.INIT_STR; any other flag leaves sql empty.
			if (empHeadshipInfo.getInitStrFlag().equals("0")) {
				// serialNo is set to the same value the where clause matches, so this form never
				// changes a record's key.
				sql = "update t_EmpHeadshipInfo set "	
+ "serialNo='" + escapeSql(empHeadshipInfo.getSerialNo())+ "',"
+ "employeeSerialNo='" + escapeSql(empHeadshipInfo.getEmployeeSerialNo())+ "',"
+ "headshipId='" + escapeSql(empHeadshipInfo.getHeadshipId())+ "',"
+ "employeeOrder='" + escapeSql(empHeadshipInfo.getEmployeeOrder())+ "',"
+ "state='" + escapeSql(empHeadshipInfo.getState())+ "',"
+ "effectDate=to_date('" + escapeSql(empHeadshipInfo.getEffectDate())+ "','YYYY-MM-DD'),"
+ "lapseDate=to_date('" + escapeSql(empHeadshipInfo.getLapseDate())+ "','YYYY-MM-DD'),"
+ "remark='" + escapeSql(empHeadshipInfo.getRemark())+ "' "
+ "where "+ "serialNo='" + escapeSql(empHeadshipInfo.getSerialNo())+ "'";

			}
			if (empHeadshipInfo.getInitStrFlag().equals("1")) {
				sql = "update t_EmpHeadshipInfo set ";
				// Each field that differs from the default appends col='value' followed by a
				// trailing comma.
				if (!empHeadshipInfo.getSerialNo()
						.equals(EmpHeadshipInfo.INIT_STR)) {
					sql += "serialNo='" + escapeSql(empHeadshipInfo.getSerialNo())	+ "',";
				}
				if (!empHeadshipInfo.getEmployeeSerialNo()
						.equals(EmpHeadshipInfo.INIT_STR)) {
					sql += "employeeSerialNo='" + escapeSql(empHeadshipInfo.getEmployeeSerialNo())	+ "',";
				}
				if (!empHeadshipInfo.getHeadshipId()
						.equals(EmpHeadshipInfo.INIT_STR)) {
					sql += "headshipId='" + escapeSql(empHeadshipInfo.getHeadshipId())	+ "',";
				}
				if (!empHeadshipInfo.getEmployeeOrder()
						.equals(EmpHeadshipInfo.INIT_STR)) {
					sql += "employeeOrder='" + escapeSql(empHeadshipInfo.getEmployeeOrder())	+ "',";
				}
				if (!empHeadshipInfo.getState()
						.equals(EmpHeadshipInfo.INIT_STR)) {
					sql += "state='" + escapeSql(empHeadshipInfo.getState())	+ "',";
				}
				if (!empHeadshipInfo.getEffectDate()
						.equals(EmpHeadshipInfo.INIT_STR)) {
					sql += "effectDate=to_date('" + escapeSql(empHeadshipInfo.getEffectDate())	+ "','YYYY-MM-DD'),";
				}
				if (!empHeadshipInfo.getLapseDate()
						.equals(EmpHeadshipInfo.INIT_STR)) {
					sql += "lapseDate=to_date('" + escapeSql(empHeadshipInfo.getLapseDate())	+ "','YYYY-MM-DD'),";
				}
				if (!empHeadshipInfo.getRemark()
						.equals(EmpHeadshipInfo.INIT_STR)) {
					sql += "remark='" + escapeSql(empHeadshipInfo.getRemark())	+ "',";
				}
				// Drops the last character, the comma after the final set clause. For example,
				// with only state set, "update t_EmpHeadshipInfo set state='1'," becomes "... set
				// state='1'" before the where clause is added.
				sql = sql.substring(0, sql.length() - 1);
				sql += " ";
				sql += "where "+ "serialNo='" + escapeSql(empHeadshipInfo.getSerialNo())+ "'";

			}
			if (Utility.getDebug()) {
				Utility.logSql(sql);
			}
		} catch (Exception exception) {
			Utility.logError("形成员工职务信息记录UpdateSQL语句失败!"
					+ exception.toString());
		}
		return sql;
	}


	private String getUpdateEmpHeadshipInfoSql(int type, EmpHeadshipInfo empHeadshipInfoVal ,EmpHeadshipInfo empHeadshipInfoCon) {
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

		} catch (Exception exception) {
			Utility.logError("形成类型为[" + type
					+ "]案件进展报告记录UpdateSQL语句失败!"
					+ exception.toString());
		}
		return sql;
	}


	private String getLoadEmpHeadshipInfoSql(String serialNo) {
		String sql = "";
		try {
			sql = "select serialNo,employeeSerialNo,headshipId,employeeOrder,state,effectDate,lapseDate,remark from T_EmpHeadshipInfo where "
					+ "serialNo='" + escapeSql(serialNo) + "'";
			if (Utility.getDebug()) {
				Utility.logSql(sql);
			}
		} catch (Exception exception) {
			Utility.logError("形成条件为[" + serialNo
					+ "]员工职务信息记录SelectSQL语句失败!" + exception.toString());
		}
		return sql;
	}

	private String getLoadEmpHeadshipInfosSql(String condition) {
		String sql = "";
		try {
			sql = "select serialNo,employeeSerialNo,headshipId,employeeOrder,state,effectDate,lapseDate,remark from T_EmpHeadshipInfo where "
					+ "条件='" + escapeSql(condition) + "'";
			if (Utility.getDebug()) {
				Utility.logSql(sql);
			}
		} catch (Exception exception) {
			Utility.logError("形成条件为[" + condition
					+ "]员工职务信息记录SelectSQL语句失败!" + exception.toString());
		}
		return sql;
	}

// delete
	private String getDeleteEmpHeadshipInfoSql(EmpHeadshipInfo empHeadshipInfo) {
		String sql = "";
		try {
			// Only serialNo is read from the object; its other fields play no part in the delete.
			sql = "delete from  t_EmpHeadshipInfo where "
	+ "serialNo='" + escapeSql(empHeadshipInfo.getSerialNo())+ "'";
			if (Utility.getDebug()) {
				Utility.logSql(sql);
			}
		} catch (Exception exception) {
			Utility.logError("形成员工职务信息记录DeleteSQL语句失败!"
					+ exception.toString());
		}
		return sql;
	}

	/**
	 * Null columns are skipped, so those fields keep whatever the object held before; non-null
	 * values are copied in as strings.
	 */
	private void getResultSet(ResultSet rs, EmpHeadshipInfo empHeadshipInfo) {
		try {
				// JDBC matches column labels without regard to case, so the capitalised name in
				// each null check and the lower-case name in its getter read the same column.
				if (rs.getObject("SerialNo") != null) {
				empHeadshipInfo.setSerialNo	(rs.getString("serialNo"));}
				if (rs.getObject("EmployeeSerialNo") != null) {
				empHeadshipInfo.setEmployeeSerialNo	(rs.getString("employeeSerialNo"));}
				if (rs.getObject("HeadshipId") != null) {
				empHeadshipInfo.setHeadshipId	(rs.getString("headshipId"));}
				if (rs.getObject("EmployeeOrder") != null) {
				empHeadshipInfo.setEmployeeOrder	(rs.getString("employeeOrder"));}
				if (rs.getObject("State") != null) {
				empHeadshipInfo.setState	(rs.getString("state"));}
				if (rs.getObject("EffectDate") != null) {
				// java.sql.Date.toString gives yyyy-mm-dd, the same form the to_date calls expect,
				// so a loaded record can be written back unchanged.
				empHeadshipInfo.setEffectDate	(rs.getDate("effectDate").toString());}
				if (rs.getObject("LapseDate") != null) {
				empHeadshipInfo.setLapseDate	(rs.getDate("lapseDate").toString());}
				if (rs.getObject("Remark") != null) {
				empHeadshipInfo.setRemark	(rs.getString("remark"));}
		} catch (Exception exception) {
			Utility.logError("获得员工职务信息记录集失败!" + exception.toString());
			// The exception is rethrown unchecked so the load helpers' catch sees it and returns
			// false, rather than a half-filled record counting as found.
			throw new RuntimeException(exception);
		}
	}
}
