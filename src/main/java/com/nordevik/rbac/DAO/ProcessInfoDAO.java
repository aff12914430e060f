/*
 * Reads and writes rows of the t_ProcessInfo table, each holding a process id, name, system id,
 * description and remark. Each public create, renew, get and drop method comes in two forms. One
 * takes a connection from the pool and closes it after the call. The other runs on a Connection
 * the caller passes in and leaves it open, so several calls can share one connection. Public
 * methods call a private worker that catches and logs every exception and returns a boolean, and
 * they turn false into a DbException. Workers take their SQL from a matching get...Sql method,
 * bind values from the ProcessInfo, and fill objects from rows with getResultSet.
 */
package com.nordevik.rbac.DAO;

import com.nordevik.db.DbConnection;
import com.nordevik.db.DbException;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * 类、方法的功能描述.: ProcessInfoDAO is the class to access ProcessInfo data
 * 
 */
public class ProcessInfoDAO {
	/**
	 * Type codes for renewProcessInfo(type, ...). getUpdateProcessInfoSql switches on them to
	 * choose the statement text.
	 */
	public final static int TYPE1=1;
	public final static int TYPE2=2;
	public ProcessInfoDAO() {
	}

	//新建
	public void createProcessInfo(ProcessInfo processInfo) throws DbException {
		// Any SQL error reaches the caller only as this generic DbException; the real cause is
		// written to the error log and nowhere else.
		if (!insertProcessInfo(processInfo)) {
			throw new DbException("创建业务环节表记录失败!");
		}
	}

	//新建
	public void createProcessInfo(Connection con, ProcessInfo processInfo)
			throws DbException {
		// The caller owns con: the worker closes only its statement, never the connection.
		if (!insertProcessInfo(con, processInfo)) {
			throw new DbException("创建业务环节表记录失败!");
		}
	}

	//更新
	public void renewProcessInfo(ProcessInfo processInfo) throws DbException {
		// The row is matched by the object's own processId, so the id cannot be changed through
		// this call. An id that matches no row still succeeds, because the update count is never
		// checked.
		if (!updateProcessInfo(processInfo)) {
			throw new DbException("更新业务环节表记录失败!");
		}
	}

	//更新
	public void renewProcessInfo(Connection con, ProcessInfo processInfo)
			throws DbException {
		if (!updateProcessInfo(con, processInfo)) {
			throw new DbException("更新业务环节表记录失败!");
		}
	}

	//根据type更新
	public void renewProcessInfo(int type,ProcessInfo processInfoVal
			,ProcessInfo processInfoCon) throws DbException {
		// processInfoVal and processInfoCon are used only to build the SQL text, which then runs
		// with no bound parameters.
		if (!updateProcessInfo(type,processInfoVal,processInfoCon)) {
			throw new DbException("更新业务环节表记录失败!");
		}
	}

	//根据type更新
	public void renewProcessInfo(Connection con,int type
			,ProcessInfo processInfoVal,ProcessInfo processInfoCon)
			throws DbException {
		if (!updateProcessInfo(con,type,processInfoVal,processInfoCon)) {
			throw new DbException("更新业务环节表记录失败!");
		}
	}
	
	//获得单个
	public ProcessInfo getProcessInfo(String processId)
	throws DbException {
		ProcessInfo processInfo = new ProcessInfo();
		// A processId with no matching row throws, as does a connection or SQL error.
		if (loadProcessInfo(processInfo,processId)) {
			return processInfo;
		} else {
			throw new DbException("查找条件为[" + processId
					+ "]的业务环节表记录失败!");
		}
	}

	//获得单个
	public ProcessInfo getProcessInfo(Connection con, String processId)
	throws DbException {
		ProcessInfo processInfo = new ProcessInfo();
		if (loadProcessInfo(con,processInfo,processId)) {
			return processInfo;
		} else {
			throw new DbException("查找条件为[" + processId
					+ "]的业务环节表记录失败!");
		}
	}
	/**
	 * A systemId with no rows still makes the loader return true, so the caller gets an empty list
	 * instead of an exception.
	 */
	public ProcessInfoList getProcessInfos(String systemId)
	throws DbException {
		ProcessInfoList processInfoList = new ProcessInfoList();
		if (loadProcessInfos(processInfoList,systemId)) {
			return processInfoList;
		} else {
			throw new DbException("查找条件为[" + systemId
					+ "]的业务环节表记录失败!");
		}
	}
	public ProcessInfoList getProcessInfos(Connection con,String systemId)
	throws DbException {
		ProcessInfoList processInfoList = new ProcessInfoList();
		if (loadProcessInfos(con,processInfoList,systemId)) {
			return processInfoList;
		} else {
			throw new DbException("查找条件为[" + systemId
					+ "]的业务环节表记录失败!");
		}
	}
	/**
	 * Only processId is read from the argument. Deleting an id that has no row still succeeds.
	 */
	public void dropProcessInfo(ProcessInfo processInfo)throws DbException {
		if (!deleteProcessInfo(processInfo)) {
			throw new DbException("删除业务环节表记录失败!");
		}
	}
	public void dropProcessInfo(Connection con,ProcessInfo processInfo)
	throws DbException {
		if (!deleteProcessInfo(con,processInfo)) {
			throw new DbException("删除业务环节表记录失败!");
		}
	}

	private boolean insertProcessInfo(ProcessInfo processInfo) {
		DbConnection db = new DbConnection();
		// The pooled connection is closed in finally, whether the worker succeeds or fails.
		Connection con = db.connectByPool();
		boolean flag = true;
		try {
			flag = insertProcessInfo(con, processInfo);
		} catch (Exception e) {
			flag = false;
			Utility.logError(e.toString());
		} finally {
			db.close(con);
		}
		return flag;
	}

	private boolean insertProcessInfo(Connection con
			, ProcessInfo processInfo) {
		boolean flag = true;
		PreparedStatement pstmt = null;
		try {
			// Columns in this SQL are in the same order as the setString indexes 1 to 5 below.
			String sql = getInsertProcessInfoSql();
			pstmt = con.prepareStatement(sql);
			// null values are stored as SQL NULL
			pstmt.setString(1, processInfo.getProcessId());
			pstmt.setString(2, processInfo.getProcessName());
			pstmt.setString(3, processInfo.getSystemId());
			pstmt.setString(4, processInfo.getDescribe());
			pstmt.setString(5, processInfo.getRemark());
			// The result of execute() is ignored, so success means only that nothing was thrown.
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

	private boolean updateProcessInfo(ProcessInfo processInfo) {
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;
		try {
			flag = updateProcessInfo(con, processInfo);
		} catch (Exception e) {
			flag = false;
			Utility.logError(e.toString());
		} finally {
			db.close(con);
		}
		return flag;
	}

	private boolean updateProcessInfo(Connection con
			, ProcessInfo processInfo) {
		boolean flag = true;
		PreparedStatement pstmt = null;
		try {
			String sql = getUpdateProcessInfoSql();
			pstmt = con.prepareStatement(sql);
			// null values are stored as SQL NULL
			pstmt.setString(1, processInfo.getProcessId());
			pstmt.setString(2, processInfo.getProcessName());
			pstmt.setString(3, processInfo.getSystemId());
			pstmt.setString(4, processInfo.getDescribe());
			pstmt.setString(5, processInfo.getRemark());
			// The WHERE key is the same id bound to parameter 1, so processId is rewritten with
			// its current value. For a null id, String.valueOf binds the text "null" here while
			// parameter 1 binds SQL NULL, so no row matches.
			pstmt.setString(6, String.valueOf(processInfo.getProcessId()));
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

	private boolean updateProcessInfo(int type,ProcessInfo processInfoVal
			,ProcessInfo processInfoCon) {
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;
		try {
			flag = updateProcessInfo(con, type,processInfoVal
					,processInfoCon);
		} catch (Exception e) {
			flag = false;
			Utility.logError(e.toString());
		} finally {
			db.close(con);
		}
		return flag;
	}

	private boolean updateProcessInfo(Connection con
			,int type,ProcessInfo processInfoVal
			,ProcessInfo processInfoCon) {
		boolean flag = true;
		PreparedStatement pstmt = null;
		try {
			String sql = getUpdateProcessInfoSql(type,processInfoVal
					,processInfoCon);
			// The statement is prepared from the text as built, with no placeholders to fill.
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
	private boolean loadProcessInfo(ProcessInfo processInfo,String processId) {
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;
		try {
			flag = loadProcessInfo(con,processInfo,processId);
		} catch (Exception e) {
			flag = false;
			Utility.logError(e.toString());
		} finally {
			db.close(con);
		}
		return flag;
	}
	private boolean loadProcessInfo(Connection con,ProcessInfo processInfo
			,String processId) {
		boolean flag = true;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			// processId goes to the builder only for its error message; the value is bound just
			// below.
			String sql = getLoadProcessInfoSql(processId);
			pstmt = con.prepareStatement(sql);
			// A null processId binds the text "null".
			pstmt.setString(1, String.valueOf(processId));
			rs = pstmt.executeQuery();
			// Only the first row is read. If processId matched more than one row, the rest would
			// be ignored.
			if(rs.next()){
				// Fills the caller's object in place, and that object is what getProcessInfo
				// returns.
				getResultSet(rs,processInfo);
			} else {
				// This only clears the local reference, and the method returns false.
				processInfo = null;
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
	private boolean loadProcessInfos(ProcessInfoList processInfoList
			,String systemId) {
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;
		try {
			flag = loadProcessInfos(con,processInfoList,systemId);
		} catch (Exception e) {
			flag = false;
			Utility.logError(e.toString());
		} finally {
			db.close(con);
		}
		return flag;
	}
	private boolean loadProcessInfos(Connection con
			,ProcessInfoList processInfoList,String systemId) {
		boolean flag = true;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			String sql = getLoadProcessInfosSql(systemId);
			pstmt = con.prepareStatement(sql);
			// As with processId, a null systemId is bound as the text "null" and matches nothing.
			pstmt.setString(1, String.valueOf(systemId));
			rs = pstmt.executeQuery();
			boolean exist = false;
			// Each row becomes a new ProcessInfo appended in query order, which is ascending
			// processId.
			while(rs.next()){
				exist = true;
				ProcessInfo processInfo = new ProcessInfo();
				getResultSet(rs,processInfo);
				processInfoList.setProcessInfos(processInfo);
			}
			// Clearing this parameter leaves the caller's list empty but untouched, and flag stays
			// true.
			if(!exist){
				processInfoList = null;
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
	private boolean deleteProcessInfo(ProcessInfo processInfo) {
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;
		try {
			flag = deleteProcessInfo(con,processInfo);
		} catch (Exception e) {
			flag = false;
			Utility.logError(e.toString());
		} finally {
			db.close(con);
		}
		return flag;
	}
	private boolean deleteProcessInfo(Connection con,ProcessInfo processInfo) {
		boolean flag = true;
		PreparedStatement pstmt = null;
		try {
			String sql = getDeleteProcessInfoSql();
			pstmt = con.prepareStatement(sql);
			// A null id binds the text "null", so the delete matches no row yet still reports
			// success.
			pstmt.setString(1, String.valueOf(processInfo.getProcessId()));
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
	/**
	 * The try only guards building the string and logging it in debug mode. On any failure the
	 * empty string is returned and the error is logged.
	 */
	private String getInsertProcessInfoSql() {
		String sql = "";
		try {
			sql =
				"insert into t_ProcessInfo (processId,processName,systemId,describe,remark ) values ( "
				+ "?," 
				+ "?,"
				+ "?,"
				+ "?,"
				+ "? "
				+ ")";
			if(Utility.getDebug()){
				Utility.logSql(sql);			
			}
		} catch (Exception e) {
			Utility.logError("形成业务环节表记录InsertSQL语句失败!" + e.toString());
		}
		return sql;
	}
	/**
	 * Placeholders 1 to 5 are the SET values and 6 is the WHERE key, matching the bindings in
	 * updateProcessInfo.
	 */
	private String getUpdateProcessInfoSql() {
		String sql = "";
		try {
			sql =
				"update t_ProcessInfo set processId=?," 
				+ "processName=?,"
				+ "systemId=?,"
				+ "describe=?,"
				+ "remark=? "
				+ "where "
				+ "processId=?";
			if(Utility.getDebug()){
				Utility.logSql(sql);			
			}
		} catch (Exception e) {
			Utility.logError("形成业务环节表记录UpdateSQL语句失败!" + e.toString());
		}
		return sql;
	}

	private String getUpdateProcessInfoSql(int type,ProcessInfo processInfoVal
			,ProcessInfo processInfoCon) {
		String sql = "";
		try {
			// A type other than TYPE1 or TYPE2 matches no case and leaves the initial empty
			// string.
			switch (type) {
			case TYPE1 :
				sql = "";
				break;
			case TYPE2 :
				sql = "";
				break;
			}
		} catch (Exception e) {
			Utility.logError("形成类型为["+type+"]案件进展报告记录UpdateSQL语句失败!"
				+ e.toString());
		}
		return sql;
	}

	/**
	 * processId is not part of the text; it is used only in the error message.
	 */
	private String getLoadProcessInfoSql(String processId){
		String sql = "";
		try {
			sql = 
				"select processId,processName,systemId,describe,remark from T_ProcessInfo where processId=?";
			if (Utility.getDebug()) {
				Utility.logSql(sql);
			}
		} catch (Exception e) {
			Utility.logError("形成条件为[" + processId
					+ "]业务环节表记录SelectSQL语句失败!" + e.toString());
		}
		return sql;
	}
	private String getLoadProcessInfosSql(String systemId){
		String sql = "";
		try {
			sql = 
				"select processId,processName,systemId,describe,remark from T_ProcessInfo where systemId=? " 
				+ "order by processId";
			if (Utility.getDebug()) {
				Utility.logSql(sql);
			}
		} catch (Exception e) {
			Utility.logError("形成条件为[" + systemId
					+ "]业务环节表记录SelectSQL语句失败!" + e.toString());
		}
		return sql;
	}
	private String getDeleteProcessInfoSql(){
		String sql = "";
		try{
			// Deletes by key alone; no other column is checked.
			sql = "delete from  t_ProcessInfo where processId=?";
			if(Utility.getDebug()){
				Utility.logSql(sql);			
			}
		}catch(Exception e) {
			Utility.logError("形成业务环节表记录DeleteSQL语句失败!"+ e.toString());
		}
		return sql;
	}
	
	/**
	 * A null column skips its setter, so that field keeps whatever value the passed object already
	 * had. Errors are logged and rethrown, so the load fails. JDBC column
	 * labels are case-insensitive, so the differing case between getObject and getString names the
	 * same column.
	 */
	public void getResultSet(ResultSet rs,ProcessInfo processInfo){
		try{
			// getObject is checked before getString, so a NULL column leaves the field with the
			// value it had before, which is empty for a new ProcessInfo.
			if (rs.getObject("ProcessId") != null) {
				processInfo.setProcessId(rs.getString("processId"));
			}
			if (rs.getObject("ProcessName") != null) {
				processInfo.setProcessName(rs.getString("processName"));
			}
			if (rs.getObject("SystemId") != null) {
				processInfo.setSystemId(rs.getString("systemId"));
			}
			if (rs.getObject("Describe") != null) {
				processInfo.setDescribe(rs.getString("describe"));
			}
			if (rs.getObject("Remark") != null) {
				processInfo.setRemark(rs.getString("remark"));
			}
		}catch (Exception e) {
			Utility.logError("获得业务环节表记录集失败!" + e.toString());
			// The loaders' catch blocks turn this into false, which getProcessInfo and
			// getProcessInfos then raise as DbException.
			throw new RuntimeException(e);
		}
	}
}
