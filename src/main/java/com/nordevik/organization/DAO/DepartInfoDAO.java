/*
 * Stores, updates, reads and deletes department records in the t_DepartInfo table, building each
 * SQL statement as a literal string from a DepartInfo's fields. Each public method delegates to a
 * private boolean worker and turns a false result into a DbException. Workers come in pairs: one
 * borrows a pooled connection, runs its connection-taking twin and closes the connection, while
 * the twin prepares the statement from a get...Sql builder. The twin handles any exception by
 * logging it and returning false. Reads copy rows into DepartInfo objects through getResultSet.
 */
package com.nordevik.organization.DAO;

import com.nordevik.db.DbConnection;
import com.nordevik.db.DbException;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/************************************
 类名称：          DepartInfoDAO 
 类描述：          DepartInfoDAO数据库处理类，完成DepartInfo实体对象的数据库操作
 ************************************/
public class DepartInfoDAO {

	/**
	 * Selector value for the conditional update overloads; getUpdateDepartInfoSql(int, ...)
	 * switches on it alongside TYPE2.
	 */
	public static final int TYPE1 = 1;

	/**
	 * Second selector value, checked by the same switch as TYPE1.
	 */
	public static final int TYPE2 = 2;

	/** 构造函数 */
	public DepartInfoDAO() {
	}

	/** 创建机构部门信息记录 */
	public void createDepartInfo(DepartInfo departInfo) throws DbException {
		// The worker never throws for database errors; it logs them and returns false, so this
		// check is what makes a failed insert reach the caller as an exception.
		if (!this.insertDepartInfo(departInfo)) {
			throw new DbException("创建机构部门信息记录失败!");
		}
	}

	/** 创建机构部门信息记录 */
	public void createDepartInfo(Connection con, DepartInfo departInfo)
			throws DbException {
		// The caller supplies con and keeps ownership of it; nothing on this path closes it, so
		// several operations can share one connection and the caller must close it afterwards.
		if (!this.insertDepartInfo(con, departInfo)) {
			throw new DbException("创建机构部门信息记录失败!");
		}
	}

	/** 更新机构部门信息记录 */
	public void renewDepartInfo(DepartInfo departInfo) throws DbException {
		// Only exceptions make the worker return false, so an update whose where clause matches no
		// row is not reported as an error.
		if (!this.updateDepartInfo(departInfo)) {
			throw new DbException("更新机构部门信息记录失败!");
		}
	}

	/** 更新机构部门信息记录 */
	public void renewDepartInfo(Connection con, DepartInfo departInfo)
			throws DbException {
		if (!this.updateDepartInfo(con, departInfo)) {
			throw new DbException("更新机构部门信息记录失败!");
		}
	}

	/** 更新符合条件的机构部门信息记录 */
	public void renewDepartInfo(int type, DepartInfo departInfoVal,
			DepartInfo departInfoCon) throws DbException {
		// The caller gets no detail beyond this message when the statement built for type cannot
		// run; the cause appears only in the error log.
		if (!this.updateDepartInfo(type, departInfoVal, departInfoCon)) {
			throw new DbException("更新机构部门信息记录失败!");
		}
	}

	/** 更新符合条件的机构部门信息记录 */
	public void renewDepartInfo(Connection con, int type,
			DepartInfo departInfoVal, DepartInfo departInfoCon)
			throws DbException {
		if (!this.updateDepartInfo(con, type, departInfoVal, departInfoCon)) {
			throw new DbException("更新机构部门信息记录失败!");
		}
	}

	/** 查询符合条件的机构部门信息记录 */
	public DepartInfo getDepartInfo(String serialNo) throws DbException {
		DepartInfo departInfo = new DepartInfo();
		// loadDepartInfo fills the fresh object in place and returns false both when no row
		// matches and when the query or mapping fails, so a missing record and a database error
		// produce the same DbException naming serialNo.
		if (this.loadDepartInfo(departInfo, serialNo)) {
			return departInfo;
		} else {
			throw new DbException("查找条件为[" + serialNo + "]的机构部门信息记录失败!");
		}
	}

	/** 查询符合条件的机构部门信息记录 */
	public DepartInfo getDepartInfo(Connection con, String serialNo)
			throws DbException {
		DepartInfo departInfo = new DepartInfo();
		if (this.loadDepartInfo(con, departInfo, serialNo)) {
			return departInfo;
		} else {
			throw new DbException("查找条件为[" + serialNo + "]的机构部门信息记录失败!");
		}
	}

	/** 查询符合条件的机构部门信息记录 */
	public DepartInfoList getDepartInfos(String condition) throws DbException {
		DepartInfoList departInfoList = new DepartInfoList();
		// When no rows match, the worker still returns true, so the caller receives the list
		// created here with no records handed to it, rather than an exception.
		if (this.loadDepartInfos(departInfoList, condition)) {
			return departInfoList;
		} else {
			throw new DbException("查找条件为[" + condition + "]的机构部门信息记录失败!");
		}
	}

	/** 查询符合条件的机构部门信息记录 */
	public DepartInfoList getDepartInfos(Connection con, String condition)
			throws DbException {
		DepartInfoList departInfoList = new DepartInfoList();
		if (this.loadDepartInfos(con, departInfoList, condition)) {
			return departInfoList;
		} else {
			throw new DbException("查找条件为[" + condition + "]的机构部门信息记录失败!");
		}
	}

	/** 删除机构部门信息记录 */
	public void dropDepartInfo(DepartInfo departInfo) throws DbException {
		// Deleting a serialNo that has no row succeeds silently, since only an exception makes the
		// worker return false.
		if (!this.deleteDepartInfo(departInfo)) {
			throw new DbException("删除机构部门信息记录失败!");
		}
	}

	/** 删除机构部门信息记录 */
	public void dropDepartInfo(Connection con, DepartInfo departInfo)
			throws DbException {
		if (!this.deleteDepartInfo(con, departInfo)) {
			throw new DbException("删除机构部门信息记录失败!");
		}
	}

	/** 插入机构部门信息记录 */
	private boolean insertDepartInfo(DepartInfo departInfo) {
		boolean result = true;
		// A new DbConnection is made per call, and the connection it hands out is closed in the
		// finally block whatever the outcome, so a failed insert does not leave it open.
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		try {
			result = insertDepartInfo(con, departInfo);
		} catch (Exception e) {
			result = false;
			Utility.logError(e.toString());
		} finally {
			try {
				// Failures while closing are swallowed so they cannot replace the insert's own
				// result.
				con.close();
			} catch (Exception ex) {
			}
		}
		return result;
	}

	/** 插入机构部门信息记录 */
	private boolean insertDepartInfo(Connection con, DepartInfo departInfo) {
		boolean result = true;
		try {
			String sql = getInsertDepartInfoSql(departInfo);
			// Any exception from building, preparing or executing ends in the catch below, which
			// logs it and returns false instead of throwing.
			PreparedStatement pstmt = con.prepareStatement(sql);
			try {
				pstmt.execute();
			} finally {
				// Closing in the inner finally releases the statement even when execute throws;
				// the exception still travels on to the outer catch.
				pstmt.close();
			}
		} catch (Exception e) {
			result = false;
			Utility.logError(e.toString());
		}
		return result;
	}

	/** 更新机构部门信息记录 */
	private boolean updateDepartInfo(DepartInfo departInfo) {
		boolean result = true;
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		try {
			result = updateDepartInfo(con, departInfo);
		} catch (Exception e) {
			result = false;
			Utility.logError(e.toString());
		} finally {
			try {
				con.close();
			} catch (Exception ex) {
			}
		}
		return result;
	}

	/** 更新机构部门信息记录 */
	private boolean updateDepartInfo(Connection con, DepartInfo departInfo) {
		boolean result = true;
		try {
			String sql = getUpdateDepartInfoSql(departInfo);
			PreparedStatement pstmt = con.prepareStatement(sql);
			try {
				pstmt.execute();
			} finally {
				pstmt.close();
			}
		} catch (Exception e) {
			result = false;
			Utility.logError(e.toString());
		}
		return result;
	}

	/** 更新符合条件的机构部门信息记录 */
	private boolean updateDepartInfo(int type, DepartInfo departInfoVal,
			DepartInfo departInfoCon) {
		boolean result = true;
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		try {
			result = updateDepartInfo(con, type, departInfoVal, departInfoCon);
		} catch (Exception e) {
			result = false;
			Utility.logError(e.toString());
		} finally {
			try {
				con.close();
			} catch (Exception ex) {
			}
		}
		return result;
	}

	/** 更新符合条件的机构部门信息记录 */
	private boolean updateDepartInfo(Connection con, int type,
			DepartInfo departInfoVal, DepartInfo departInfoCon) {
		boolean result = true;
		try {
			// The statement text comes from the type-based builder; preparing and executing follow
			// the same close-in-finally pattern as the plain update.
			String sql = getUpdateDepartInfoSql(type, departInfoVal,
					departInfoCon);
			PreparedStatement pstmt = con.prepareStatement(sql);
			try {
				pstmt.execute();
			} finally {
				pstmt.close();
			}
		} catch (Exception e) {
			result = false;
			Utility.logError(e.toString());
		}
		return result;
	}

	/** 查询符合条件的机构部门信息记录 */
	private boolean loadDepartInfo(DepartInfo departInfo, String serialNo) {
		boolean result = true;
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		try {
			result = loadDepartInfo(con, departInfo, serialNo);
		} catch (Exception e) {
			result = false;
			Utility.logError(e.toString());
		} finally {
			try {
				con.close();
			} catch (Exception ex) {
			}
		}
		return result;
	}

	/** 查询符合条件的机构部门信息记录 */
	private boolean loadDepartInfo(Connection con, DepartInfo departInfo,
			String serialNo) {
		boolean result = true;
		try {
			String sql = getLoadDepartInfoSql(serialNo);
			PreparedStatement pstmt = con.prepareStatement(sql);
			try {
				ResultSet rs = pstmt.executeQuery();
				// Only the first row is read; serialNo is the lookup key, so any further rows are
				// ignored.
				if (rs.next()) {
					// getResultSet rethrows mapping errors as a RuntimeException, which the catch
					// below turns into false.
					getResultSet(rs, departInfo);
				} else {
					// No matching row counts as failure, which getDepartInfo reports as a
					// DbException.
					result = false;
				}
				rs.close();
			} finally {
				pstmt.close();
			}
		} catch (Exception e) {
			result = false;
			Utility.logError(e.toString());
		}
		return result;
	}

	/** 查询符合条件的机构部门信息记录 */
	private boolean loadDepartInfos(DepartInfoList departInfoList, String condition) {
		boolean result = true;
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		try {
			result = loadDepartInfos(con, departInfoList, condition);
		} catch (Exception e) {
			result = false;
			Utility.logError(e.toString());
		} finally {
			try {
				con.close();
			} catch (Exception ex) {
			}
		}
		return result;
	}

	/** 查询符合条件的机构部门信息记录 */
	private boolean loadDepartInfos(Connection con,
			DepartInfoList departInfoList, String condition) {
		boolean result = true;
		try {
			String sql = getLoadDepartInfosSql(condition);
			PreparedStatement pstmt = con.prepareStatement(sql);
			try {
				ResultSet rs = pstmt.executeQuery();
				boolean exist = false;
				// Each row gets its own DepartInfo so entries do not share state; exist records
				// whether any row was seen.
				while (rs.next()) {
					exist = true;
					DepartInfo departInfo = new DepartInfo();
					getResultSet(rs, departInfo);
					// setDepartInfos is called once per row, handing each mapped record to the
					// list in result-set order.
					departInfoList.setDepartInfos(departInfo);
				}
				if (!exist) {
					departInfoList = null;
				}
				rs.close();
			} finally {
				pstmt.close();
			}
		} catch (Exception e) {
			result = false;
			Utility.logError(e.toString());
		}
		return result;
	}

	/** 删除机构部门信息记录 */
	private boolean deleteDepartInfo(DepartInfo departInfo) {
		// Deletion uses only the serialNo of departInfo; getDeleteDepartInfoSql reads no other
		// field.
		boolean result = true;
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		try {
			result = deleteDepartInfo(con, departInfo);
		} catch (Exception e) {
			result = false;
			Utility.logError(e.toString());
		} finally {
			try {
				con.close();
			} catch (Exception ex) {
			}
		}
		return result;
	}

	/** 删除机构部门信息记录 */
	private boolean deleteDepartInfo(Connection con, DepartInfo departInfo) {
		boolean result = true;
		try {
			String sql = getDeleteDepartInfoSql(departInfo);
			PreparedStatement pstmt = con.prepareStatement(sql);
			try {
				pstmt.execute();
			} finally {
				pstmt.close();
			}
		} catch (Exception e) {
			result = false;
			Utility.logError(e.toString());
		}
		return result;
	}

	/** 形成机构部门信息记录InsertSQL语句 */
	private String getInsertDepartInfoSql(DepartInfo departInfo) {
		String sql = "";
		try {
			// Values go into the statement as quoted literals run through escapeSql, in the same
			// order as the column list. The two date fields are wrapped in to_date with the
			// 'YYYY-MM-DD' format, so they must be text in year-month-day form, the same form
			// getResultSet produces when reading dates back. A null field becomes the quoted text
			// null, not SQL NULL.
			sql = new StringBuffer().append(
					"insert into t_DepartInfo "
							+ "(serialNo,deptId,deptName,deptNameEng,deptType,deptOrder,addr,addrEng,zip,tel,fax,email,state,effectDate,lapseDate,remark "
							+ ") values ( '").append(escapeSql(departInfo.getSerialNo()))
					.append("',").append("'").append(escapeSql(departInfo.getDeptId()))
					.append("',").append("'").append(escapeSql(departInfo.getDeptName()))
					.append("',").append("'")
					.append(escapeSql(departInfo.getDeptNameEng())).append("',")
					.append("'").append(escapeSql(departInfo.getDeptType())).append("',")
					.append("'").append(escapeSql(departInfo.getDeptOrder())).append("',")
					.append("'").append(escapeSql(departInfo.getAddr())).append("',")
					.append("'").append(escapeSql(departInfo.getAddrEng())).append("',")
					.append("'").append(escapeSql(departInfo.getZip())).append("',")
					.append("'").append(escapeSql(departInfo.getTel())).append("',")
					.append("'").append(escapeSql(departInfo.getFax())).append("',")
					.append("'").append(escapeSql(departInfo.getEmail())).append("',")
					.append("'").append(escapeSql(departInfo.getState())).append("',")
					.append("to_date('").append(escapeSql(departInfo.getEffectDate()))
					.append("','YYYY-MM-DD'),").append("to_date('").append(
							escapeSql(departInfo.getLapseDate())).append(
							"','YYYY-MM-DD'),").append("'").append(
							escapeSql(departInfo.getRemark())).append("' ").append(")")
					.toString();

			// The statement is written to the log only when the debug switch is on; build errors
			// are logged regardless.
			if (Utility.getDebug()) {
				Utility.logSql(sql);
			}
		} catch (Exception e) {
			Utility
					.logError(new StringBuffer()
							.append("形成机构部门信息记录InsertSQL语句失败!").append(
									e.toString()).toString());
		}
		// On a build failure the empty string is returned instead of throwing, so the caller gets
		// no exception from this method and goes on with empty SQL.
		return sql;
	}

	/** 形成机构部门信息记录UpdateSQL语句 */
	private String getUpdateDepartInfoSql(DepartInfo departInfo) {
		String sql = "";
		try {
			// Flag "0" writes every column, including ones still at their initial value, and
			// reassigns serialNo to the same value it is matched on. getInitStrFlag must not
			// return null here, or the equals call throws and the failure is only logged.
			if (departInfo.getInitStrFlag().equals("0")) {
				sql = new StringBuffer().append("update t_DepartInfo set ")
						.append("serialNo='").append(
								escapeSql(departInfo.getSerialNo())).append("',").append(
								"deptId='").append(escapeSql(departInfo.getDeptId()))
						.append("',").append("deptName='").append(
								escapeSql(departInfo.getDeptName())).append("',").append(
								"deptNameEng='").append(
								escapeSql(departInfo.getDeptNameEng())).append("',")
						.append("deptType='").append(
								escapeSql(departInfo.getDeptType())).append("',").append(
								"deptOrder='").append(
								escapeSql(departInfo.getDeptOrder())).append("',")
						.append("addr='").append(escapeSql(departInfo.getAddr())).append(
								"',").append("addrEng='").append(
								escapeSql(departInfo.getAddrEng())).append("',").append(
								"zip='").append(escapeSql(departInfo.getZip())).append(
								"',").append("tel='").append(
								escapeSql(departInfo.getTel())).append("',").append(
								"fax='").append(escapeSql(departInfo.getFax())).append(
								"',").append("email='").append(
								escapeSql(departInfo.getEmail())).append("',").append(
								"state='").append(escapeSql(departInfo.getState()))
						.append("',").append("effectDate=to_date('").append(
								escapeSql(departInfo.getEffectDate())).append(
								"','YYYY-MM-DD'),").append("lapseDate=to_date('")
						.append(escapeSql(departInfo.getLapseDate())).append(
								"','YYYY-MM-DD'),").append("remark='").append(
								escapeSql(departInfo.getRemark())).append("' ").append(
								"where ").append("serialNo='").append(
								escapeSql(departInfo.getSerialNo())).append("'").toString();
			}
			// Flag "1" writes only fields that differ from DepartInfo.INIT_STR, so untouched
			// fields keep their stored values; any other flag leaves sql empty. Example: with only
			// deptName set to Ops, the text grows to update t_DepartInfo set deptName='Ops',
			// before the trailing comma is trimmed below.
			if (departInfo.getInitStrFlag().equals("1")) {
				sql = "update t_DepartInfo set ";
				// Each check calls equals on the getter's value, so every field must be non-null
				// when this branch runs.
				if (!departInfo.getSerialNo().equals(DepartInfo.INIT_STR)) {
					sql = new StringBuffer().append(sql).append("serialNo='")
							.append(escapeSql(departInfo.getSerialNo())).append("',")
							.toString();
				}
				if (!departInfo.getDeptId().equals(DepartInfo.INIT_STR)) {
					sql = new StringBuffer().append(sql).append("deptId='")
							.append(escapeSql(departInfo.getDeptId())).append("',")
							.toString();
				}
				if (!departInfo.getDeptName().equals(DepartInfo.INIT_STR)) {
					sql = new StringBuffer().append(sql).append("deptName='")
							.append(escapeSql(departInfo.getDeptName())).append("',")
							.toString();
				}
				if (!departInfo.getDeptNameEng().equals(DepartInfo.INIT_STR)) {
					sql = new StringBuffer().append(sql).append(
							"deptNameEng='").append(
							escapeSql(departInfo.getDeptNameEng())).append("',")
							.toString();
				}
				if (!departInfo.getDeptType().equals(DepartInfo.INIT_STR)) {
					sql = new StringBuffer().append(sql).append("deptType='")
							.append(escapeSql(departInfo.getDeptType())).append("',")
							.toString();
				}
				if (!departInfo.getDeptOrder().equals(DepartInfo.INIT_STR)) {
					sql = new StringBuffer().append(sql).append("deptOrder='")
							.append(escapeSql(departInfo.getDeptOrder())).append("',")
							.toString();
				}
				if (!departInfo.getAddr().equals(DepartInfo.INIT_STR)) {
					sql = new StringBuffer().append(sql).append("addr='")
							.append(escapeSql(departInfo.getAddr())).append("',")
							.toString();
				}
				if (!departInfo.getAddrEng().equals(DepartInfo.INIT_STR)) {
					sql = new StringBuffer().append(sql).append("addrEng='")
							.append(escapeSql(departInfo.getAddrEng())).append("',")
							.toString();
				}
				if (!departInfo.getZip().equals(DepartInfo.INIT_STR)) {
					sql = new StringBuffer().append(sql).append("zip='")
							.append(escapeSql(departInfo.getZip())).append("',")
							.toString();
				}
				if (!departInfo.getTel().equals(DepartInfo.INIT_STR)) {
					sql = new StringBuffer().append(sql).append("tel='")
							.append(escapeSql(departInfo.getTel())).append("',")
							.toString();
				}
				if (!departInfo.getFax().equals(DepartInfo.INIT_STR)) {
					sql = new StringBuffer().append(sql).append("fax='")
							.append(escapeSql(departInfo.getFax())).append("',")
							.toString();
				}
				if (!departInfo.getEmail().equals(DepartInfo.INIT_STR)) {
					sql = new StringBuffer().append(sql).append("email='")
							.append(escapeSql(departInfo.getEmail())).append("',")
							.toString();
				}
				if (!departInfo.getState().equals(DepartInfo.INIT_STR)) {
					sql = new StringBuffer().append(sql).append("state='")
							.append(escapeSql(departInfo.getState())).append("',")
							.toString();
				}
				if (!departInfo.getEffectDate().equals(DepartInfo.INIT_STR)) {
					sql = new StringBuffer().append(sql).append(
							"effectDate=to_date('").append(
							escapeSql(departInfo.getEffectDate())).append(
							"','YYYY-MM-DD'),").toString();
				}
				if (!departInfo.getLapseDate().equals(DepartInfo.INIT_STR)) {
					sql = new StringBuffer().append(sql).append(
							"lapseDate=to_date('").append(
							escapeSql(departInfo.getLapseDate())).append(
							"','YYYY-MM-DD'),").toString();
				}
				if (!departInfo.getRemark().equals(DepartInfo.INIT_STR)) {
					sql = new StringBuffer().append(sql).append("remark='")
							.append(escapeSql(departInfo.getRemark())).append("',")
							.toString();
				}
				// Drops the last character, which is the comma after the final assignment, and
				// adds a space; continuing the example the text becomes update t_DepartInfo set
				// deptName='Ops' followed by the where clause.
				sql = new StringBuffer().append(sql.substring(0, sql.length()
						- 1)).append(" ").toString();
				// The row is always located by serialNo, so that field must hold the target key
				// even when it is not being changed.
				sql = new StringBuffer().append(sql).append("where ").append(
						"serialNo='").append(escapeSql(departInfo.getSerialNo())).append(
						"'").toString();
			}
			if (Utility.getDebug()) {
				Utility.logSql(sql);
			}
		} catch (Exception e) {
			Utility
					.logError(new StringBuffer()
							.append("形成机构部门信息记录UpdateSQL语句失败!").append(
									e.toString()).toString());
		}
		return sql;
	}

	/** 形成满足条件的机构部门信息记录UpdateSQL语句 */
	private String getUpdateDepartInfoSql(int type, DepartInfo departInfoVal,
			DepartInfo departInfoCon) {
		String sql = "";
		try {
			switch (type) {
			case TYPE1:
				sql = "";
				break;
			case TYPE2:
				sql = "";
				break;
			}
		} catch (Exception e) {
			Utility.logError(new StringBuffer().append("形成类型为[").append(type)
					.append("]案件进展报告记录UpdateSQL语句失败!").append(e.toString())
					.toString());
		}
		return sql;
	}

	/** 形成满足条件的机构部门信息记录SelectSQL语句 */
	private String getLoadDepartInfoSql(String serialNo) {
		String sql = "";
		try {
			// Looks the record up by serialNo alone, escaped the same way as in the insert; the
			// column list matches the labels getResultSet reads.
			sql = new StringBuffer()
					.append(
							"select serialNo,deptId,deptName,"
									+ "deptNameEng,deptType,deptOrder,addr,addrEng,zip,tel,"
									+ "fax,email,state,effectDate,lapseDate,remark from T_DepartInfo where serialNo='")
					.append(escapeSql(serialNo)).append("'").toString();
			if (Utility.getDebug()) {
				Utility.logSql(sql);
			}

		} catch (Exception e) {
			Utility.logError(new StringBuffer().append("形成条件为[").append(
					serialNo).append("]机构部门信息记录SelectSQL语句失败!").append(
					e.toString()).toString());
		}
		return sql;
	}

	/** 形成满足条件的机构部门信息记录SelectSQL语句 */
	private String getLoadDepartInfosSql(String condition) {
		String sql = "";
		try {
			// Selects the same columns as the single-record query, so getResultSet can map rows
			// from either; condition is escaped and compared as one quoted value rather than
			// spliced in as SQL.
			sql = new StringBuffer()
					.append(
							"select serialNo,deptId,deptName,deptNameEng,"
									+ "deptType,deptOrder,addr,addrEng,zip,tel,fax,email,"
									+ "state,effectDate,lapseDate,remark from T_DepartInfo where 条件='")
					.append(escapeSql(condition)).append("'").toString();
			if (Utility.getDebug()) {
				Utility.logSql(sql);
			}
		} catch (Exception e) {
			Utility.logError(new StringBuffer().append("形成条件为[").append(condition)
					.append("]机构部门信息记录SelectSQL语句失败!").append(e.toString())
					.toString());
		}
		return sql;
	}

	/** 形成满足条件的机构部门信息记录DeleteSQL语句 */
	private String getDeleteDepartInfoSql(DepartInfo departInfo) {
		String sql = "";
		try {
			// Removes every row whose serialNo matches the escaped key; the statement runs without
			// error when none match.
			sql = new StringBuffer().append(
					"delete from  t_DepartInfo where serialNo='").append(
					escapeSql(departInfo.getSerialNo())).append("'").toString();
			if (Utility.getDebug()) {
				Utility.logSql(sql);
			}
		} catch (Exception e) {
			Utility
					.logError(new StringBuffer()
							.append("形成机构部门信息记录DeleteSQL语句失败!").append(
									e.toString()).toString());
		}
		return sql;
	}

	/** 转义SQL字符串字面量中的单引号，null仍按"null"输出 */
	private String escapeSql(Object value) {
		// Doubling each single quote keeps a value inside its quoted literal: it's becomes it''s.
		// String.valueOf turns null into the four-letter text null rather than SQL NULL.
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * Copies each non-null column of the current row into departInfo, leaving fields whose column
	 * is SQL NULL at whatever the object already held. JDBC looks up column labels without regard
	 * to case, so the capitalised and lowercase spellings name the same column.
	 */
	private void getResultSet(ResultSet rs, DepartInfo departInfo) {
		try {
			if (rs.getObject("SerialNo") != null) {
				departInfo.setSerialNo(rs.getString("serialNo"));
			}
			if (rs.getObject("DeptId") != null) {
				departInfo.setDeptId(rs.getString("deptId"));
			}
			if (rs.getObject("DeptName") != null) {
				departInfo.setDeptName(rs.getString("deptName"));
			}
			if (rs.getObject("DeptNameEng") != null) {
				departInfo.setDeptNameEng(rs.getString("deptNameEng"));
			}
			if (rs.getObject("DeptType") != null) {
				departInfo.setDeptType(rs.getString("deptType"));
			}
			if (rs.getObject("DeptOrder") != null) {
				departInfo.setDeptOrder(rs.getString("deptOrder"));
			}
			if (rs.getObject("Addr") != null) {
				departInfo.setAddr(rs.getString("addr"));
			}
			if (rs.getObject("AddrEng") != null) {
				departInfo.setAddrEng(rs.getString("addrEng"));
			}
			if (rs.getObject("Zip") != null) {
				departInfo.setZip(rs.getString("zip"));
			}
			if (rs.getObject("Tel") != null) {
				departInfo.setTel(rs.getString("tel"));
			}
			if (rs.getObject("Fax") != null) {
				departInfo.setFax(rs.getString("fax"));
			}
			if (rs.getObject("Email") != null) {
				departInfo.setEmail(rs.getString("email"));
			}
			if (rs.getObject("State") != null) {
				departInfo.setState(rs.getString("state"));
			}
			if (rs.getObject("EffectDate") != null) {
				// getDate's toString gives year-month-day text, the same shape the insert and
				// update pass to to_date, so dates read here can be written back through that
				// format.
				departInfo.setEffectDate(rs.getDate("effectDate").toString());
			}
			if (rs.getObject("LapseDate") != null) {
				departInfo.setLapseDate(rs.getDate("lapseDate").toString());
			}
			if (rs.getObject("Remark") != null) {
				departInfo.setRemark(rs.getString("remark"));
			}

		} catch (Exception e) {
			Utility.logError(new StringBuffer().append("获得机构部门信息记录集失败!")
					.append(e.toString()).toString());
			// Wrapping in RuntimeException lets the failure escape this void method;
			// loadDepartInfo and loadDepartInfos catch it and return false, so a partly filled
			// record is not reported as a success.
			throw new RuntimeException(e);
		}
	}
}
