/*
 * Reads and writes rows of the t_DeptUserGroupAccredit table, keyed by serialNo with deptId,
 * deptGroupId and deptRoleId held as strings. Each public operation comes as a pair: one borrows a
 * pooled connection from DbConnection and closes it in finally, the other runs on a caller's
 * connection and leaves it open for the caller to close. Public methods call private helpers that
 * log any exception through Utility.logError and return false, and that false becomes a
 * DbException carrying a fixed message or the search key. Helpers build plain SQL text in the
 * get...Sql methods, quoting each value with escapeSql, and run it through a PreparedStatement
 * without parameters.
 */
package com.nordevik.rbac.DAO;

import com.nordevik.db.DbConnection;
import com.nordevik.db.DbException;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class DeptUserGroupAccreditDAO
{
	/**
	 * Selectors for the type argument of the type-based renew overloads, matched by the switch in
	 * getUpdateDeptUserGroupAccreditSql(int, ...).
	 */
	public static final int TYPE1 = 1;
	public static final int TYPE2 = 2;

	/**
	 * Runs the insert on a pooled connection; a false result from the helper becomes a DbException
	 * with a fixed message, so the underlying cause appears only in the log.
	 */
	public void createDeptUserGroupAccredit(DeptUserGroupAccredit deptUserGroupAccredit)
		throws DbException
	{
		if (!insertDeptUserGroupAccredit(deptUserGroupAccredit)) {
			throw new DbException("创建部门用户组委派记录失败!");
		}
	}

	/**
	 * Same insert on the caller's connection, which is left open for the caller to close.
	 */
	public void createDeptUserGroupAccredit(Connection con, DeptUserGroupAccredit deptUserGroupAccredit)
		throws DbException
	{
		if (!insertDeptUserGroupAccredit(con,deptUserGroupAccredit)) {
			throw new DbException("创建部门用户组委派记录失败!");
		}
	}

	/**
	 * Updates the row whose serialNo equals the record's serialNo, and the record's init flag
	 * picks a full or a partial column set. The update count is not read, so matching no row still
	 * succeeds.
	 */
	public void renewDeptUserGroupAccredit(DeptUserGroupAccredit deptUserGroupAccredit)
		throws DbException
	{
		if (!updateDeptUserGroupAccredit(deptUserGroupAccredit)) {
			throw new DbException("更新部门用户组委派记录失败!");
		}
	}

	/**
	 * Caller-connection form of the update above; the connection stays open.
	 */
	public void renewDeptUserGroupAccredit(Connection con, DeptUserGroupAccredit deptUserGroupAccredit)
		throws DbException
	{
		if (!updateDeptUserGroupAccredit(con,deptUserGroupAccredit)) {
			throw new DbException("更新部门用户组委派记录失败!");
		}
	}

	/**
	 * Passes the type selector, the record holding new values and the record holding conditions to
	 * the SQL builder for that type, on a pooled connection.
	 */
	public void renewDeptUserGroupAccredit(int type, DeptUserGroupAccredit deptUserGroupAccreditVal, 
		DeptUserGroupAccredit deptUserGroupAccreditCon)
		throws DbException
	{
		if (!updateDeptUserGroupAccredit(type, deptUserGroupAccreditVal,deptUserGroupAccreditCon)) {
			throw new DbException("更新部门用户组委派记录失败!");
		}
	}

	public void renewDeptUserGroupAccredit(Connection con, int type, 
		DeptUserGroupAccredit deptUserGroupAccreditVal, 
		DeptUserGroupAccredit deptUserGroupAccreditCon)
		throws DbException
	{
		if (!updateDeptUserGroupAccredit(con,type, deptUserGroupAccreditVal,deptUserGroupAccreditCon)) {
			throw new DbException("更新部门用户组委派记录失败!");
		}
	}

	/**
	 * The lookup fails when an exception was logged or no row matches.
	 */
	public DeptUserGroupAccredit getDeptUserGroupAccredit(String serialNo)
		throws DbException
	{
		// The empty record is filled in place by the loader and returned only when a row matched;
		// otherwise it is dropped and the search key goes into the exception message.
		DeptUserGroupAccredit deptUserGroupAccredit = new DeptUserGroupAccredit();
		if (loadDeptUserGroupAccredit(deptUserGroupAccredit,serialNo)){
			return deptUserGroupAccredit;
		} else {
			throw new DbException(new StringBuffer().append("查找条件为[")
														.append(serialNo)
														.append("]的部门用户组委派记录失败!").toString());
		}
	}

	public DeptUserGroupAccredit getDeptUserGroupAccredit(Connection con, String serialNo)
		throws DbException
	{
		DeptUserGroupAccredit deptUserGroupAccredit = new DeptUserGroupAccredit();
		if (loadDeptUserGroupAccredit(con,deptUserGroupAccredit,serialNo)){
			return deptUserGroupAccredit;
		} else {
			throw new DbException(new StringBuffer().append("查找条件为[")
														.append(serialNo)
														.append("]的部门用户组委派记录失败!").toString());
		}
	}

	/**
	 * An empty result still returns an empty list instead of throwing, because the loader reports
	 * false only when an exception occurs, not when no row matches.
	 */
	public DeptUserGroupAccreditList getDeptUserGroupAccredits(String condition)
		throws DbException
	{
		DeptUserGroupAccreditList deptUserGroupAccreditList = new DeptUserGroupAccreditList();
		if (loadDeptUserGroupAccredits(deptUserGroupAccreditList,condition)){
			return deptUserGroupAccreditList;
		} else {
			throw new DbException(new StringBuffer().append("查找条件为[")
														.append(condition)
														.append("]的部门用户组委派记录失败!").toString());
		}
	}

	public DeptUserGroupAccreditList getDeptUserGroupAccredits(Connection con,String condition)
		throws DbException
	{
		DeptUserGroupAccreditList deptUserGroupAccreditList = new DeptUserGroupAccreditList();
		if (loadDeptUserGroupAccredits(con,deptUserGroupAccreditList,condition)){
			return deptUserGroupAccreditList;
		} else {
			throw new DbException(new StringBuffer().append("查找条件为[")
														.append(condition)
														.append("]的部门用户组委派记录失败!").toString());
		}
	}

	/**
	 * Deletes by the record's serialNo alone; its other fields take no part, and a missing row
	 * still counts as success.
	 */
	public void dropDeptUserGroupAccredit(DeptUserGroupAccredit deptUserGroupAccredit)
		throws DbException
	{
		if (!deleteDeptUserGroupAccredit(deptUserGroupAccredit)) {
			throw new DbException("删除部门用户组委派记录失败!");
		}
	}

	public void dropDeptUserGroupAccredit(Connection con, DeptUserGroupAccredit deptUserGroupAccredit)
		throws DbException
	{
		if (!deleteDeptUserGroupAccredit(con,deptUserGroupAccredit)) {
			throw new DbException("删除部门用户组委派记录失败!");
		}
	}

	/**
	 * Every pooled-connection helper has this shape: borrow a connection, delegate to the
	 * Connection overload, and call db.close in finally so it runs on success and failure alike.
	 */
	private boolean insertDeptUserGroupAccredit(DeptUserGroupAccredit deptUserGroupAccredit)
	{
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;
		try {
			flag = insertDeptUserGroupAccredit(con,deptUserGroupAccredit);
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
	 * Builds the SQL, then prepares and executes it on the given connection without closing that
	 * connection; any exception from preparing or executing is logged and returned as false.
	 */
	private boolean insertDeptUserGroupAccredit(Connection con, DeptUserGroupAccredit deptUserGroupAccredit)
	{
		PreparedStatement pstmt = null;
		boolean flag = true;
		try {
			String sql = getInsertDeptUserGroupAccreditSql(deptUserGroupAccredit);
			pstmt = con.prepareStatement(sql);
			pstmt.execute();
			// Closes on the normal path; the finally call also covers a failure between prepare
			// and this line, and closing an already closed statement has no effect in JDBC.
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
	 * Pooled form of the record update, shaped like the insert helper above.
	 */
	private boolean updateDeptUserGroupAccredit(DeptUserGroupAccredit deptUserGroupAccredit)
	{
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;
		try {
			flag = updateDeptUserGroupAccredit(con,deptUserGroupAccredit);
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

	private boolean updateDeptUserGroupAccredit(Connection con, DeptUserGroupAccredit deptUserGroupAccredit)
	{
		PreparedStatement pstmt = null;
		boolean flag = true;
		try {
			String sql = getUpdateDeptUserGroupAccreditSql(deptUserGroupAccredit);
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

	private boolean updateDeptUserGroupAccredit(int type, DeptUserGroupAccredit deptUserGroupAccreditVal, 
		DeptUserGroupAccredit deptUserGroupAccreditCon)
	{
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;
		try {
			flag = updateDeptUserGroupAccredit(con,type, deptUserGroupAccreditVal,deptUserGroupAccreditCon);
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

	private boolean updateDeptUserGroupAccredit(Connection con, int type, 
		DeptUserGroupAccredit deptUserGroupAccreditVal, 
		DeptUserGroupAccredit deptUserGroupAccreditCon)
	{
		PreparedStatement pstmt = null;
		boolean flag = true;
		try {
			String sql = getUpdateDeptUserGroupAccreditSql(type, deptUserGroupAccreditVal,deptUserGroupAccreditCon);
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

	private boolean loadDeptUserGroupAccredit(DeptUserGroupAccredit deptUserGroupAccredit, String serialNo)
	{
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;
		try {
			flag = loadDeptUserGroupAccredit(con,deptUserGroupAccredit,serialNo);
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
	 * Reads the row selected by serialNo into the supplied record.
	 */
	private boolean loadDeptUserGroupAccredit(Connection con, DeptUserGroupAccredit deptUserGroupAccredit, String serialNo)
	{
		PreparedStatement pstmt = null;
		boolean flag = true;
		try {
			String sql = getLoadDeptUserGroupAccreditSql(serialNo);
			pstmt = con.prepareStatement(sql);
			ResultSet rs = pstmt.executeQuery();
			// Only the first row is mapped; when no row comes back the result is false, which the
			// public getter turns into a DbException.
			if (rs.next()) {
				getResultSet(rs,deptUserGroupAccredit);
			} else {
				deptUserGroupAccredit = null;
				flag = false;
			}
			pstmt.close();
			rs.close();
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

	private boolean loadDeptUserGroupAccredits(DeptUserGroupAccreditList deptUserGroupAccreditList, String condition)
	{
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;
		try {
			flag = loadDeptUserGroupAccredits(con,deptUserGroupAccreditList,condition);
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
	 * Fills the supplied list in place from every returned row and returns false only when an
	 * exception occurs.
	 */
	private boolean loadDeptUserGroupAccredits(Connection con, DeptUserGroupAccreditList deptUserGroupAccreditList, String condition)
	{
		PreparedStatement pstmt = null;
		boolean flag = true;
		try {
			String sql = getLoadDeptUserGroupAccreditsSql(condition);
			pstmt = con.prepareStatement(sql);
			ResultSet rs = pstmt.executeQuery();
			boolean exist = false;
			while(rs.next()){
				exist = true;
				// A new record per row keeps the list entries independent; they are appended in
				// the order the query returns them.
				DeptUserGroupAccredit deptUserGroupAccredit = new DeptUserGroupAccredit();
				getResultSet(rs,deptUserGroupAccredit);
				deptUserGroupAccreditList.setDeptUserGroupAccredits(deptUserGroupAccredit);
			}
			if (!exist) {
				deptUserGroupAccreditList = null;
			}
			pstmt.close();
			rs.close();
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

	private boolean deleteDeptUserGroupAccredit(DeptUserGroupAccredit deptUserGroupAccredit)
	{
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;
		try {
			flag = deleteDeptUserGroupAccredit(con,deptUserGroupAccredit);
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
	 * Executes the delete on the given connection and leaves the connection open.
	 */
	private boolean deleteDeptUserGroupAccredit(Connection con, DeptUserGroupAccredit deptUserGroupAccredit)
	{
		PreparedStatement pstmt = null;
		boolean flag = true;
		try {
			String sql = getDeleteDeptUserGroupAccreditSql(deptUserGroupAccredit);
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

	// doubles single quotes so a value cannot end the SQL string literal
	private String escapeSql(String value)
	{
		// A null passes through; StringBuffer.append(null) then writes the text null between the
		// quotes, so the stored value is those four letters, not SQL NULL.
		if (value == null) {
			return null;
		}
		// Example: a'b becomes a''b, which the database reads back as a'b inside the literal.
		return value.replace("'", "''");
	}

	/**
	 * Quotes every value as a string literal, and the column list must keep the same order as the
	 * values. Example: serialNo 7, deptId D1, deptGroupId G1, deptRoleId R1 yields values
	 * ('7','D1','G1','R1'). If building throws, for instance on a null record, the error is logged
	 * and the empty string is returned for the caller to prepare.
	 */
	private String getInsertDeptUserGroupAccreditSql(DeptUserGroupAccredit deptUserGroupAccredit)
	{
		String sql = "";
		try {
			sql = new StringBuffer().append("insert into t_DeptUserGroupAccredit ")
												.append("(serialNo,deptId,deptGroupId,deptRoleId ) ")
												.append("values ")
												.append("( ")
												.append("'").append(escapeSql(deptUserGroupAccredit.getSerialNo())).append("',")
												.append("'").append(escapeSql(deptUserGroupAccredit.getDeptId())).append("',")
												.append("'").append(escapeSql(deptUserGroupAccredit.getDeptGroupId())).append("',")
												.append("'").append(escapeSql(deptUserGroupAccredit.getDeptRoleId())).append("' ")
												.append(")").toString();
			// Statement text is logged only when the debug switch is on.
			if (Utility.getDebug()){
				Utility.logSql(sql);
			}
		}
		catch (Exception e) {
			Utility.logError(new StringBuffer().append("形成部门用户组委派记录InsertSQL语句失败!")
									.append(e.toString()).toString());
		}
		return sql;
	}

	/**
	 * The record's init flag chooses the form: 0 writes all four columns, 1 writes only the fields
	 * whose value differs from DeptUserGroupAccredit.INIT_STR. Any other flag leaves sql empty,
	 * and a null flag throws, is logged, and also leaves it empty.
	 */
	private String getUpdateDeptUserGroupAccreditSql(DeptUserGroupAccredit deptUserGroupAccredit)
	{
		String sql = "";
		try {
			if (deptUserGroupAccredit.getInitStrFlag().equals("0")) {
				// Full form: serialNo is both written and used as the where key, so it is set to
				// the value it already has and the row's key does not change here.
				sql = new StringBuffer().append("update t_DeptUserGroupAccredit ")
										  .append("set ")
										  .append("serialNo='").append(escapeSql(deptUserGroupAccredit.getSerialNo())).append("',")
										  .append("deptId='").append(escapeSql(deptUserGroupAccredit.getDeptId())).append("',")
										  .append("deptGroupId='").append(escapeSql(deptUserGroupAccredit.getDeptGroupId())).append("',")
										  .append("deptRoleId='").append(escapeSql(deptUserGroupAccredit.getDeptRoleId())).append("' ")
										  .append("where ")
										  .append("serialNo").append("=").append("'").append(escapeSql(deptUserGroupAccredit.getSerialNo())).append("'").toString();
			}

			if (deptUserGroupAccredit.getInitStrFlag().equals("1")) { 
				// Partial form: each included field adds name='value' with a trailing comma, which
				// the cut below removes.
				sql = "update t_DeptUserGroupAccredit set ";
				if (!(deptUserGroupAccredit.getSerialNo().equals(DeptUserGroupAccredit.INIT_STR))) {
					sql = new StringBuffer().append(sql)
											  .append("serialNo='").append(escapeSql(deptUserGroupAccredit.getSerialNo())).append("',").toString();
				}
				if (!(deptUserGroupAccredit.getDeptId().equals(DeptUserGroupAccredit.INIT_STR))) {
					sql = new StringBuffer().append(sql)
											  .append("deptId='").append(escapeSql(deptUserGroupAccredit.getDeptId())).append("',").toString();
				}
				if (!(deptUserGroupAccredit.getDeptGroupId().equals(DeptUserGroupAccredit.INIT_STR))) {
					sql = new StringBuffer().append(sql)
											  .append("deptGroupId='").append(escapeSql(deptUserGroupAccredit.getDeptGroupId())).append("',").toString();
				}
				if (!(deptUserGroupAccredit.getDeptRoleId().equals(DeptUserGroupAccredit.INIT_STR))) {
					sql = new StringBuffer().append(sql)
											  .append("deptRoleId='").append(escapeSql(deptUserGroupAccredit.getDeptRoleId())).append("',").toString();
				}
				// Drops the last comma and adds a space. Example: with only deptId set to D2, set
				// deptId='D2', becomes set deptId='D2' and then the where clause follows.
				sql = new StringBuffer().append(sql.substring(0,sql.length()-1))
										  .append(" ").toString();
				// The key comes from the same record, so serialNo must hold the target row's key
				// even in the partial form.
				sql = new StringBuffer().append(sql).append("where ")
										  .append("serialNo").append("=").append("'").append(escapeSql(deptUserGroupAccredit.getSerialNo())).append("'").toString();
			}

			if (Utility.getDebug()){
			Utility.logSql(sql);
			}
		}
		catch (Exception e) {
			Utility.logError(new StringBuffer().append("形成部门用户组委派记录UpdateSQL语句失败!")
											   .append(e.toString()).toString());
		}
		return sql;
	}

	/**
	 * Picks the statement text by type; a type other than TYPE1 or TYPE2 matches no case and the
	 * initial empty string is returned.
	 */
	private String getUpdateDeptUserGroupAccreditSql(int type, DeptUserGroupAccredit deptUserGroupAccreditVal, 
		DeptUserGroupAccredit deptUserGroupAccreditCon)
	{
		String sql = "";
		try {
			switch (type) {
				case TYPE1:
					sql = new StringBuffer().append("").append("").append("").toString();
					break;
				case TYPE2:
					sql = new StringBuffer().append("").append("").append("").toString();
					break;
			}
		}
		catch (Exception e) {
			Utility.logError(new StringBuffer().append("形成类型为[")
                                    .append(type)
									.append("]案件进展报告记录UpdateSQL语句失败!")
									.append(e.toString()).toString());
		}
		return sql;
	}

	/**
	 * Selects the four mapped columns for the row whose serialNo equals the escaped key.
	 */
	private String getLoadDeptUserGroupAccreditSql(String serialNo)
	{
		String sql = "";
		try {
			sql = new StringBuffer().append("select serialNo,deptId,deptGroupId,deptRoleId from T_DeptUserGroupAccredit ")
								    .append("where ")
								    .append("serialNo").append("=").append("'").append(escapeSql(serialNo)).append("'").toString();
			if (Utility.getDebug()){
				Utility.logSql(sql);
			}
		}
		catch (Exception e) {
			Utility.logError(new StringBuffer().append("形成条件为[").append(serialNo)
                                                    .append("]部门用户组委派记录SelectSQL语句失败!")
                                                    .append(e.toString()).toString());
		}
		return sql;
	}

	/**
	 * The condition is one quoted value in an equality test, not a free SQL fragment: escapeSql
	 * doubles its quotes, so it cannot close the literal and add clauses.
	 */
	private String getLoadDeptUserGroupAccreditsSql(String condition)
	{
		String sql = "";
		try {
			sql = new StringBuffer().append("select serialNo,deptId,deptGroupId,deptRoleId from T_DeptUserGroupAccredit ")
								    .append("where ")
								    .append("条件").append("=").append("'").append(escapeSql(condition)).append("'").toString();

			if (Utility.getDebug()){
				Utility.logSql(sql);
			}
		}
		catch (Exception e) {
			Utility.logError(new StringBuffer().append("形成条件为[")
                                .append(condition)
                                .append("]部门用户组委派记录SelectSQL语句失败!")
                                .append(e.toString())
                                .toString());
		}
		return sql;
	}

	/**
	 * Deletes by serialNo alone; a null record throws inside the try, is logged, and leaves the
	 * empty string.
	 */
	private String getDeleteDeptUserGroupAccreditSql(DeptUserGroupAccredit deptUserGroupAccredit)
	{
		String sql = "";
		try {
			sql = new StringBuffer().append("delete from  t_DeptUserGroupAccredit where ")
								    .append("serialNo").append("=").append("'").append(escapeSql(deptUserGroupAccredit.getSerialNo())).append("'").toString();
			if (Utility.getDebug()){
			Utility.logSql(sql);
			}
		}
		catch (Exception e) {
			Utility.logError(new StringBuffer().append("形成部门用户组委派记录DeleteSQL语句失败!")
                                .append(e.toString())
                                .toString());
		}
		return sql;
	}

	/**
	 * Copies each non-null column into the record. Any exception is logged and rethrown, so the
	 * load fails.
	 */
	private void getResultSet(ResultSet rs, DeptUserGroupAccredit deptUserGroupAccredit)
	{
		try {

			// Column names in JDBC getters are case-insensitive, so SerialNo and serialNo read the
			// same column. A null column is skipped, leaving that field of the record as it was.
			if (rs.getObject("SerialNo") != null) {
				deptUserGroupAccredit.setSerialNo(rs.getString("serialNo"));
			}

			if (rs.getObject("DeptId") != null) {
				deptUserGroupAccredit.setDeptId(rs.getString("deptId"));
			}

			if (rs.getObject("DeptGroupId") != null) {
				deptUserGroupAccredit.setDeptGroupId(rs.getString("deptGroupId"));
			}

			if (rs.getObject("DeptRoleId") != null) {
				deptUserGroupAccredit.setDeptRoleId(rs.getString("deptRoleId"));
			}
		}
		catch (Exception e) {
			Utility.logError(new StringBuffer().append("获得部门用户组委派记录集失败!")
							    .append(e.toString()).toString());
			throw new RuntimeException(e);
		}
	}
}
