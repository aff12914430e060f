/*
 * Reads and writes rows of the admin-user table, one object per row keyed by serialNo. Each public
 * create, renew, get or drop method calls a private helper that returns a boolean, and turns false
 * into a DbException. Every helper has two overloads. One borrows a pooled connection, calls the
 * other, and closes the connection in finally. The other works on a connection the caller supplies
 * and closes only its own statement and result set, so the caller decides when that connection
 * ends. SQL text comes from the get*Sql builders and is logged only in debug mode. Query rows are
 * copied into objects by getResultSet, and errors are logged through Utility.logError rather than
 * thrown.
 */
package com.nordevik.rbac.DAO;

import com.nordevik.db.DbConnection;
import com.nordevik.db.DbException;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state, so each call works only on its arguments and on the connection it
 * borrows or is given.
 */
public class RbacAdminUserDAO {
	/**
	 * Selects the branch in the type-based update builder; the renew overloads that take a type
	 * expect one of these two values.
	 */
	public static final int TYPE1 = 1;
	public static final int TYPE2 = 2;
	public RbacAdminUserDAO(){
	}

	/**
	 * insert数据到表中
	 */
	public void createRbacAdminUser(RbacAdminUser rbacAdminUser) throws DbException {
		// A false result means an exception was logged while preparing or running the insert; the
		// DbException carries no detail of that exception.
		if (!insertRbacAdminUser(rbacAdminUser)) 
			throw new DbException("创建管理员用户表记录失败!" );
	}
	
	/**
	 * Runs on the caller's connection; this method neither closes that connection nor ends a
	 * transaction on it.
	 */
	public void createRbacAdminUser(Connection con,RbacAdminUser rbacAdminUser) throws DbException{
		if (!insertRbacAdminUser(con,rbacAdminUser)) 
			throw new DbException("创建管理员用户表记录失败!" );
	}

	/**
	 * update数据到表中
	 */
	public void renewRbacAdminUser(RbacAdminUser rbacAdminUser) throws DbException {
		// Success only means the statement ran without error: a serialNo that matches no row still
		// returns normally, because the helper ignores the update count.
		if (!updateRbacAdminUser(rbacAdminUser)) 
			throw new DbException("更新管理员用户表记录失败!");
	}
	
	public void renewRbacAdminUser(Connection con,RbacAdminUser rbacAdminUser) throws DbException {
		if (!updateRbacAdminUser(con,rbacAdminUser)) 
			throw new DbException("更新管理员用户表记录失败!");
	}
	
	/**
	 * 按不同类型update数据到表中
	 */
	public void renewRbacAdminUser(int type,RbacAdminUser rbacAdminUserVal
									,RbacAdminUser rbacAdminUserCon) throws DbException {
		// Both objects go unchanged to the type-based SQL builder, and no parameters are bound
		// afterwards, so the built statement must carry all of its values itself.
		if (!updateRbacAdminUser(type,rbacAdminUserVal,rbacAdminUserCon)) 
			throw new DbException("更新管理员用户表记录失败!");
	}
	
	public void renewRbacAdminUser(Connection con,int type,RbacAdminUser rbacAdminUserVal
									,RbacAdminUser rbacAdminUserCon) throws DbException {
		if (!updateRbacAdminUser(con,type,rbacAdminUserVal,rbacAdminUserCon)) 
			throw new DbException("更新管理员用户表记录失败!");
	}
	
	/**
	 *  加载表中数据
	 */
	public RbacAdminUser getRbacAdminUser(String serialNo) throws DbException {
		RbacAdminUser rbacAdminUser = new RbacAdminUser();
		// A lookup with no matching row counts as failure and throws.
		if (loadRbacAdminUser(rbacAdminUser,serialNo))
			return rbacAdminUser;
		throw new DbException("查找条件为[" + serialNo +"]的管理员用户表记录失败!");
	}

	public RbacAdminUser getRbacAdminUser(Connection con,String serialNo) throws DbException {
		RbacAdminUser rbacAdminUser = new RbacAdminUser();
		if (loadRbacAdminUser(con,rbacAdminUser,serialNo))
			return rbacAdminUser;
		throw new DbException("查找条件为[" + serialNo +"]的管理员用户表记录失败!");
	}

	/**
	 *  加载表中多条数据
	 */
	public RbacAdminUserList getRbacAdminUsers(String condition) throws DbException {
		RbacAdminUserList rbacAdminUserList = new RbacAdminUserList();
		// Unlike the single-row lookup, a condition that matches no rows still returns the list,
		// which is then empty; only an error during the query throws.
		if (loadRbacAdminUsers(rbacAdminUserList,condition))
			return rbacAdminUserList;
		throw new DbException("查找条件为[" + condition +"]的管理员用户表记录失败!" );	
	}
	
	public RbacAdminUserList getRbacAdminUsers(Connection con,String condition) throws DbException {
		RbacAdminUserList rbacAdminUserList = new RbacAdminUserList();
		if (loadRbacAdminUsers(con,rbacAdminUserList,condition))
			return rbacAdminUserList;
		throw new DbException("查找条件为[" + condition +"]的管理员用户表记录失败!" );		
	}
	/**
	 *  删除表中数据
	 */
	public void dropRbacAdminUser(RbacAdminUser rbacAdminUser) throws DbException {
		// Only the serialNo of the argument is used to find the row; its other fields are ignored.
		if (!deleteRbacAdminUser(rbacAdminUser)) 
			throw new DbException("删除管理员用户表记录失败!" );	
	}

	public void dropRbacAdminUser(Connection con,RbacAdminUser rbacAdminUser) throws DbException {
		if (!deleteRbacAdminUser(con,rbacAdminUser)) 
			throw new DbException("删除管理员用户表记录失败!" );		
	}
	/**************************************************************************
	**			private 方法														 
	***************************************************************************/
	/**
	 * insert执行函数
	 */
	private boolean insertRbacAdminUser(RbacAdminUser rbacAdminUser) {
		DbConnection db = new DbConnection();
		// The borrowed connection is released in the finally block whether or not the insert
		// succeeds.
		Connection con = db.connectByPool();
		boolean flag = true;
		try {
			flag =  insertRbacAdminUser(con,rbacAdminUser);
		} catch (Exception e) {
			flag = false;
			Utility.logError(e.toString());
		} finally {
			 db.close(con);
		}
		return flag;
	}
	
	private boolean insertRbacAdminUser(Connection con,RbacAdminUser rbacAdminUser) {
		boolean flag = true ; 
		String sql;
		PreparedStatement pstmt = null;
		try {
			try {
				// The four placeholders are bound in the column order of the insert text:
				// serialNo, userId, adminType, deptId.
				sql = getInsertRbacAdminUserSql(rbacAdminUser);
				pstmt = con.prepareStatement(sql);
				pstmt.setString(1, rbacAdminUser.getSerialNo());
				pstmt.setString(2, rbacAdminUser.getUserId());
				pstmt.setString(3, rbacAdminUser.getAdminType());
				pstmt.setString(4, rbacAdminUser.getDeptId());
				pstmt.execute();
				// The finally block closes the statement as well, which covers the path where
				// execute throws before reaching this line.
				pstmt.close();
			} catch (Exception e ) {
				flag = false;
				Utility.logError(e.toString());
			} 
		} finally {
			DbConnection.close(null, pstmt);
		}
		return flag;
	}
	
	/**
	 * update执行函数
	 */
	private boolean updateRbacAdminUser(RbacAdminUser rbacAdminUser) {
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;
		try {
			flag = updateRbacAdminUser(con,rbacAdminUser);
		} catch (Exception e) {
			flag = false;
			Utility.logError(e.toString());
		} finally {
			 db.close(con);
		}
		return flag;
	}

	private boolean updateRbacAdminUser(Connection con,RbacAdminUser rbacAdminUser) {
		boolean flag = true ; 
		String sql;
		PreparedStatement pstmt = null;
		try {
			try {
				// The SQL and the parameter list are built by two separate methods that branch on
				// getInitStrFlag in the same way, so their clauses and values stay in the same
				// order.
				sql =  getUpdateRbacAdminUserSql(rbacAdminUser);
				pstmt = con.prepareStatement(sql);
				// Example with flag "1", serialNo set, userId set, and adminType and deptId equal
				// to INIT_STR: the SQL is "update t_RbacAdminUser set serialNo=?,userId=? where
				// serialNo=?" and the parameters are [serialNo, userId, serialNo].
				List params = getUpdateRbacAdminUserParams(rbacAdminUser);
				for (int i = 0; i < params.size(); i++)
					pstmt.setString(i + 1, (String) params.get(i));
				pstmt.execute();
				pstmt.close();
			} catch (Exception e ) {
				flag = false;
				Utility.logError(e.toString());
			}
		} finally {
			DbConnection.close(null, pstmt);
		}
		return flag;
	}
	
	/**
	 * 按不同类型的update执行函数
	 */
	private boolean updateRbacAdminUser(int type,RbacAdminUser rbacAdminUserVal
										,RbacAdminUser rbacAdminUserCon) {
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;
		try {
			flag = updateRbacAdminUser(con,type,rbacAdminUserVal,rbacAdminUserCon);
		} catch (Exception e) {
			flag = false;
			Utility.logError(e.toString());
		} finally {
			 db.close(con);
		}
		return flag;
	}
	
	private boolean updateRbacAdminUser(Connection con,int type,RbacAdminUser rbacAdminUserVal
										,RbacAdminUser rbacAdminUserCon) {
		boolean flag = true ; 
		String sql;
		PreparedStatement pstmt = null;
		try {
			try {
				sql =  getUpdateRbacAdminUserSql(type,rbacAdminUserVal,rbacAdminUserCon);
				// No values are bound here, unlike the other update path.
				pstmt = con.prepareStatement(sql);
				pstmt.execute();
				pstmt.close();
			} catch (Exception e ) {
				flag = false;
				Utility.logError(e.toString());
			}
		} finally {
			DbConnection.close(null, pstmt);
		}
		return flag;
	}
	
	/**
	 *  load执行函数
	 */
	private boolean loadRbacAdminUser(RbacAdminUser rbacAdminUser,String serialNo) {
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;
		try {
			flag = loadRbacAdminUser(con,rbacAdminUser,serialNo);
		} catch (Exception e) {
			flag = false;
			Utility.logError(e.toString());
		} finally {
			 db.close(con);
		}
		return flag;
	}

	private boolean loadRbacAdminUser(Connection con,RbacAdminUser rbacAdminUser,String serialNo) {
		boolean flag = true ; 
		String sql;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			try {
				// serialNo is bound as a parameter rather than joined into the SQL text.
				sql = getLoadRbacAdminUserSql(serialNo);
				pstmt = con.prepareStatement(sql);
				pstmt.setString(1, serialNo);
				rs = pstmt.executeQuery();
				// Only the first row is read, even if serialNo matches more than one.
				if (rs.next()) {
					getResultSet(rs,rbacAdminUser);
				} else {
					rbacAdminUser = null;
					flag = false;
				}
				pstmt.close();
				rs.close();
			} catch (Exception e ) {
				flag = false;
				Utility.logError(e.toString());
			}
		} finally {
			DbConnection.close(rs, pstmt);
		}
		return flag;
	}

	/**
	 *  load执行函数
	 */
	private boolean loadRbacAdminUsers(RbacAdminUserList rbacAdminUserList,String condition)  {
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;
		try {
			flag = loadRbacAdminUsers(con,rbacAdminUserList,condition);
		} catch (Exception e) {
			flag = false;
			Utility.logError(e.toString());
		} finally {
			 db.close(con);
		}
		return flag;
	}
	
	private boolean loadRbacAdminUsers(Connection con,RbacAdminUserList rbacAdminUserList,String condition)  {
		boolean flag = true ; 
		String sql;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			try {
				sql = getLoadRbacAdminUsersSql(condition);
				pstmt = con.prepareStatement(sql);
				// The whole condition string is bound to the single placeholder of the multi-row
				// query.
				pstmt.setString(1, condition);
				rs = pstmt.executeQuery();
				boolean  exist = false;
				// Each row gets a new object, which is appended to the list in the order the
				// driver returns the rows.
				while (rs.next()) {
					exist = true;
					RbacAdminUser rbacAdminUser = new RbacAdminUser();
					getResultSet(rs,rbacAdminUser);
					rbacAdminUserList.setRbacAdminUsers(rbacAdminUser);
				}
				if (!exist)
					rbacAdminUserList = null;
				pstmt.close();
				rs.close();
			} catch (Exception e ) {
				flag = false;
				Utility.logError(e.toString());
			}
		} finally {
			DbConnection.close(rs, pstmt);
		}
		return flag;
	}
	
	/**
	 * delete执行函数
	 */
	private boolean deleteRbacAdminUser(RbacAdminUser rbacAdminUser) {
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;
		try {
			flag = deleteRbacAdminUser(con,rbacAdminUser);
		} catch (Exception e) {
			flag = false;
			Utility.logError(e.toString());
		} finally {
			 db.close(con);
		}
		return flag;		
	}

	private boolean deleteRbacAdminUser(Connection con,RbacAdminUser rbacAdminUser) {
		boolean flag = true ; 
		String sql;
		PreparedStatement pstmt = null;
		try {
			try {
				sql = getDeleteRbacAdminUserSql(rbacAdminUser);
				pstmt = con.prepareStatement(sql);
				// The key is bound from the object, so an object read earlier with
				// getRbacAdminUser can be passed straight in.
				pstmt.setString(1, rbacAdminUser.getSerialNo());
				pstmt.execute();
				pstmt.close();
			} catch (Exception e ) {
				flag = false;
				Utility.logError(e.toString());
			}
		} finally {
			DbConnection.close(null, pstmt);
		}
		return flag;
	}
	
	/**
	 *  形成update语句的参数值,顺序与update的sql语句中的占位符一致
	 */
	private List getUpdateRbacAdminUserParams(RbacAdminUser rbacAdminUser) {
		List params = new ArrayList();
		// Flag "0" writes all four columns. serialNo appears twice, once in the set clause and
		// once in the where clause, and both copies come from the same getter, so this path cannot
		// change a row's key. Any flag other than "0" or "1" leaves the list empty.
		if (rbacAdminUser.getInitStrFlag().equals("0")) {
			params.add(rbacAdminUser.getSerialNo());
			params.add(rbacAdminUser.getUserId());
			params.add(rbacAdminUser.getAdminType());
			params.add(rbacAdminUser.getDeptId());
			params.add(rbacAdminUser.getSerialNo());
		}
		// Flag "1" binds only the fields whose value differs from RbacAdminUser.INIT_STR. The
		// where-clause serialNo is always added, even when it equals INIT_STR.
		if (rbacAdminUser.getInitStrFlag().equals("1")) {
			if (!rbacAdminUser.getSerialNo().equals(RbacAdminUser.INIT_STR))
				params.add(rbacAdminUser.getSerialNo());
			if (!rbacAdminUser.getUserId().equals(RbacAdminUser.INIT_STR))
				params.add(rbacAdminUser.getUserId());
			if (!rbacAdminUser.getAdminType().equals(RbacAdminUser.INIT_STR))
				params.add(rbacAdminUser.getAdminType());
			if (!rbacAdminUser.getDeptId().equals(RbacAdminUser.INIT_STR))
				params.add(rbacAdminUser.getDeptId());
			params.add(rbacAdminUser.getSerialNo());
		}
		return params;
	}
	
	/**
	 *  形成insert的sql语句
	 */
	private String getInsertRbacAdminUserSql(RbacAdminUser rbacAdminUser) {
		String sql = "";
		try {
			sql = "insert into t_RbacAdminUser "
				+ "(serialNo,userId,adminType,deptId ) "
				+ "values ( "
				+ "?,"
				+ "?,"
				+ "?,"
				+ "? " 
				+ ")";
			// Logs the statement text only when debug is on; parameter values are never logged.
			if (Utility.getDebug())
				Utility.logSql(sql);
		} catch (Exception e) {
			Utility.logError("形成管理员用户表记录InsertSQL语句失败!" + e.toString());
		}
		return sql;
	}

	/**
	 *  形成update的sql语句
	 */
	private String getUpdateRbacAdminUserSql(RbacAdminUser rbacAdminUser) {
		String sql = "";
		try {
			// With flag "0", every column is assigned.
			if (rbacAdminUser.getInitStrFlag().equals("0"))
				sql = "update t_RbacAdminUser set "
					+ "serialNo=?," 
					+ "userId=?," 
					+ "adminType=?," 
					+ "deptId=? " 
					+ "where "
					+ "serialNo=?";
			// With flag "1", at least one field must differ from INIT_STR. Otherwise the character
			// cut by the substring below is the space after "set", and no assignment is left
			// before "where".
			if (rbacAdminUser.getInitStrFlag().equals("1")) {
				sql = "update t_RbacAdminUser set ";
				if (!rbacAdminUser.getSerialNo().equals(RbacAdminUser.INIT_STR))
					sql	= sql + "serialNo=?," ;
				if (!rbacAdminUser.getUserId().equals(RbacAdminUser.INIT_STR))
					sql	= sql + "userId=?," ;
				if (!rbacAdminUser.getAdminType().equals(RbacAdminUser.INIT_STR))
					sql	= sql + "adminType=?," ;
				if (!rbacAdminUser.getDeptId().equals(RbacAdminUser.INIT_STR))
					sql	= sql + "deptId=?," ;
				// Removes the comma left by the last clause. For example, "update t_RbacAdminUser
				// set userId=?," becomes "update t_RbacAdminUser set userId=? ", and the where
				// clause is then appended.
				sql = sql.substring(0,sql.length() - 1) + " ";
				sql	= sql + "where "
					+ "serialNo=?";
			}
			if (Utility.getDebug())
				Utility.logSql(sql);
		} catch (Exception e) {
			Utility.logError("形成管理员用户表记录UpdateSQL语句失败!" + e.toString());
		}
		return sql;
	}

	/**
	 *  形成多类型数据更新的sql语句
	 */
	private String getUpdateRbacAdminUserSql(int type,RbacAdminUser rbacAdminUserVal
												,RbacAdminUser rbacAdminUserCon) {
		String sql = "";
		try {
			switch(type) {
				case TYPE1 : 
					sql = "";
					break;
				case TYPE2 : 
					sql = "";
					break;
			}
		} catch (Exception e) {
			Utility.logError("形成类型为["+ type +"]案件进展报告记录UpdateSQL语句失败!" + e.toString());
		}
		return sql;
	}
	
	/**
	 *  形成load的sql语句
	 */
	private String getLoadRbacAdminUserSql(String serialNo) {
		String sql = "";
		try {
			sql = "select serialNo,userId,adminType,deptId "
				+ "from T_RbacAdminUser "
				+ "where "
				+ "serialNo=?";
			if (Utility.getDebug())
				Utility.logSql(sql);
		} catch (Exception e) {
			Utility.logError("形成条件为["+ serialNo +"]管理员用户表记录SelectSQL语句失败!" + e.toString());
		}
		return sql;
	}
	
	private String getLoadRbacAdminUsersSql(String condition)  {
		String sql = "";
		try {
			sql = "select serialNo,userId,adminType,deptId "
				+ "from T_RbacAdminUser "
				+ "where "
				+ "条件=?";
			if (Utility.getDebug())
				Utility.logSql(sql);
		} catch (Exception e) {
			Utility.logError("形成条件为["+ condition +"]管理员用户表记录SelectSQL语句失败!" + e.toString());
		}
		return sql;
	}
	
	/**
	 *  形成delete的sql语句
	 */
	private String getDeleteRbacAdminUserSql(RbacAdminUser rbacAdminUser) {
		String sql = "";
		try {
			sql = "delete from  t_RbacAdminUser "
				+ "where "
				+ "serialNo=?" ;
			if (Utility.getDebug())
				Utility.logSql(sql);
		} catch (Exception e) {
			Utility.logError("形成管理员用户表记录DeleteSQL语句失败!" + e.toString());
		}
		return sql;
	}

	/**
	 *  获得结果集
	 */
	private void getResultSet(ResultSet rs,RbacAdminUser rbacAdminUser) {
		// If one column fails, the error is logged and rethrown, so the load fails.
		try {
			// A SQL NULL column is skipped, so that field keeps whatever value the new object
			// already had. JDBC column labels are case-insensitive, so "SerialNo" and "serialNo"
			// name the same column.
			if (rs.getObject("SerialNo") != null)
				rbacAdminUser.setSerialNo(rs.getString("serialNo"));
			if (rs.getObject("UserId") != null)
				rbacAdminUser.setUserId(rs.getString("userId"));
			if (rs.getObject("AdminType") != null)
				rbacAdminUser.setAdminType(rs.getString("adminType"));
			if (rs.getObject("DeptId") != null)
				rbacAdminUser.setDeptId(rs.getString("deptId"));
		} catch (Exception e) {
			Utility.logError("获得管理员用户表记录集失败!" + e.toString());
			throw new RuntimeException(e);
		}
	}
}
