/*
 * Stores, reads, updates and deletes user dynamic-restriction rows in t_DynamicRestriction through
 * JDBC. Each public operation comes in two forms: one borrows a pooled connection and gives it
 * back, and one runs on a caller's connection so several steps can share a transaction. Public
 * methods only turn a false result from a private worker into a DbException. The workers catch and
 * log their own exceptions and return false, build SQL through the get...Sql helpers and bind
 * values with setParameters in the same order as the placeholders. Updates depend on the object's
 * InitStrFlag: "0" writes every column, while "1" writes only fields that differ from
 * DynamicRestriction.INIT_STR.
 */
package com.nordevik.rbac.DAO;

import com.nordevik.db.DbConnection;
import com.nordevik.db.DbException;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 用于处理用户动态约束信息的数据库操作
*/
public class DynamicRestrictionDAO{
	/**
	 * Case labels for the switch in getUpdateDynamicRestrictionSql(int,...); any other type value
	 * falls to the default branch and leaves sql at its initial value.
	 */
	public static final int TYPE1 = 1;
	public static final int TYPE2 = 2;

	/**
	 * 创建用户动态约束信息记录
	 * @param			dynamicRestriction	用户动态约束信息对象
	 * @exception		DbException			自定义数据库异常
	*/
	public void createDynamicRestriction(DynamicRestriction dynamicRestriction) throws DbException{
		// The underlying exception is logged inside the worker and not attached here, so the
		// DbException carries only the fixed message.
		if(!insertDynamicRestriction(dynamicRestriction)){
			throw new DbException("创建用户动态约束记录失败!");
		}
	}
	/**
	 * 用于多个数据库操作间的事务处理创建用户动态约束信息记录
	 * @param			con					事务连接对象
	 * @param			dynamicRestriction	用户动态约束信息对象
	 * @exception		DbException			自定义数据库异常
	*/
	public void createDynamicRestriction(Connection con,DynamicRestriction dynamicRestriction) throws DbException{
		// Nothing on this path commits, rolls back or calls close on con, so the caller keeps
		// control of the transaction and of the connection's lifetime.
		if(!insertDynamicRestriction(con,dynamicRestriction)){
			throw new DbException("创建用户动态约束记录失败!");
		}
	}
	/**
	 * 更新用户动态约束信息记录
	 * @param			dynamicRestriction	用户动态约束信息对象
	 * @exception		DbException			自定义数据库异常
	*/
	public void renewDynamicRestriction(DynamicRestriction dynamicRestriction) throws DbException{
		// Whether every column or only some are written depends on the object's InitStrFlag; see
		// getUpdateDynamicRestrictionParams.
		if(!updateDynamicRestriction(dynamicRestriction)){
			throw new DbException("更新用户动态约束记录失败!");
		}
	}
	/**
	 * 用于多个数据库操作间的事务处理更新用户动态约束信息记录
	 * @param			con					事务连接对象
	 * @param			dynamicRestriction	用户动态约束信息对象
	 * @exception		DbException			自定义数据库异常
	*/
	public void renewDynamicRestriction(Connection con,DynamicRestriction dynamicRestriction) throws DbException{
		if(!updateDynamicRestriction(con,dynamicRestriction)){
			throw new DbException("更新用户动态约束记录失败!");
		}
	}
	/**
	 * 更新满足条件的用户动态约束信息记录
	 * @param			type								更新方式类型
	 * @param			dynamicRestrictionVal				被新的值动态约束信息对象
	 * @param			dynamicRestrictionCon				被新的条件动态约束信息对象
	 * @exception		DbException							自定义数据库异常
	*/
	public void renewDynamicRestriction(int type,DynamicRestriction dynamicRestrictionVal,DynamicRestriction dynamicRestrictionCon) throws DbException{
		// Neither object is bound as a statement parameter on this path; the worker executes
		// whatever text the type-based SQL builder returns.
		if(!updateDynamicRestriction(type,dynamicRestrictionVal,dynamicRestrictionCon)){
			throw new DbException("更新用户动态约束记录失败!");
		}
	}
	/**
	 * 用于多个数据库操作间的事务处理更新满足条件的用户动态约束信息记录
	 * @param			con									事务连接对象
	 * @param			type								更新方式类型
	 * @param			dynamicRestrictionVal				被新的值动态约束信息对象
	 * @param			dynamicRestrictionCon				被新的条件动态约束信息对象
	 * @exception		DbException							自定义数据库异常
	*/
	public void renewDynamicRestriction(Connection con,int type,DynamicRestriction dynamicRestrictionVal,DynamicRestriction dynamicRestrictionCon) throws DbException{
		if(!updateDynamicRestriction(con,type,dynamicRestrictionVal,dynamicRestrictionCon)){
			throw new DbException("更新用户动态约束记录失败!");
		}
	}
	/**
	 * 得到满足条件的用户动态约束信息记录
	 * @param			serialNo							条件
	 * @exception		DbException							自定义数据库异常
	 * @return			DynamicRestriction					用户动态约束信息对象
	*/
	public DynamicRestriction getDynamicRestriction(String serialNo) throws DbException{
		// The empty object is filled in place by getResultSet and returned only when a row
		// matched; no match or a query error ends in the exception below.
		DynamicRestriction dynamicRestriction = new DynamicRestriction();
		if(loadDynamicRestriction(dynamicRestriction,serialNo)){
			return dynamicRestriction;
		}
		// Thrown when the query fails or no row matches.
		throw new DbException(new StringBuffer().append("查找条件为[").append(serialNo).append("]的用户动态约束记录失败!").toString());
	}
	/**
	 * 用于多个数据库操作间的事务处理获得满足条件的用户动态约束信息记录
	 * @param			con									事务连接对象
	 * @param			serialNo							条件
	 * @exception		DbException							自定义数据库异常
	 * @return			DynamicRestriction					用户动态约束信息对象
	*/
	public DynamicRestriction getDynamicRestriction(Connection con,String serialNo) throws DbException{
		DynamicRestriction dynamicRestriction = new DynamicRestriction();
		if(loadDynamicRestriction(con,dynamicRestriction,serialNo)){
			return dynamicRestriction;
		}
		throw new DbException(new StringBuffer().append("查找条件为[").append(serialNo).append("]的用户动态约束记录失败!").toString());
	}
	/**
	 * 得到满足条件的用户动态约束信息记录集
	 * @param			condition							条件
	 * @exception		DbException							自定义数据库异常
	 * @return			DynamicRestrictionList				用户动态约束信息记录集对象
	*/
	public DynamicRestrictionList getDynamicRestrictions(String condition) throws DbException{
		// A query that matches no rows still counts as success in loadDynamicRestrictions, so the
		// caller gets an empty list here; only a failed query reaches the exception.
		DynamicRestrictionList dynamicRestrictionList = new DynamicRestrictionList();
		if(loadDynamicRestrictions(dynamicRestrictionList,condition)){
			return dynamicRestrictionList;
		}
		throw new DbException(new StringBuffer().append("查找条件为[").append(condition).append("]的用户动态约束记录失败!").toString());
	}
	/**
	 * 用于多个数据库操作间的事务处理得到满足条件的用户动态约束信息记录集
	 * @param			con									事务连接对象
	 * @param			condition							条件
	 * @exception		DbException							自定义数据库异常
	 * @return			DynamicRestrictionList				用户动态约束信息记录集对象
	*/
	public DynamicRestrictionList getDynamicRestrictions(Connection con,String condition) throws DbException{
		DynamicRestrictionList dynamicRestrictionList = new DynamicRestrictionList();
		if(loadDynamicRestrictions(con,dynamicRestrictionList,condition)){
			return dynamicRestrictionList;
		}
		throw new DbException(new StringBuffer().append("查找条件为[").append(condition).append("]的用户动态约束记录失败!").toString());
	}
	/**
	 * 删除指定的用户动态约束信息记录
	 * @param			dynamicRestriction					用户动态约束信息对象
	 * @exception		DbException							自定义数据库异常
	*/
	public void dropDynamicRestriction(DynamicRestriction dynamicRestriction) throws DbException{
		// Only getSerialNo() is used to pick the row; a delete that matches nothing still
		// succeeds, because the execute result is never examined.
		if(!deleteDynamicRestriction(dynamicRestriction)){
			throw new DbException("删除用户动态约束记录失败!");
		}
	}
	/**
	 * 用于多个数据库操作间的事务处理删除指定的用户动态约束信息记录
	 * @param			con									事务连接对象
	 * @param			dynamicRestriction					用户动态约束信息对象
	 * @exception		DbException							自定义数据库异常
	*/
	public void dropDynamicRestriction(Connection con,DynamicRestriction dynamicRestriction) throws DbException{
		if(!deleteDynamicRestriction(con,dynamicRestriction)){
			throw new DbException("删除用户动态约束记录失败!");
		}
	}
	/**
	 * 用于新建用户动态约束信息记录
	 * @param			dynamicRestriction					用户动态约束信息对象
	 * @return			boolean								创建信息是否成功
	*/
	private boolean insertDynamicRestriction(DynamicRestriction dynamicRestriction){
		// The connection comes from the pool, and the finally block hands it back even when the
		// inner call reports failure.
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;
		try{
			flag = insertDynamicRestriction(con,dynamicRestriction);
		}
		catch(Exception e){
			flag = false;
			Utility.logError(e.toString());
		}
		finally{
			db.close(con);
		}
		return flag;
	}
	/**
	 * 用于多个数据库操作间的事务处理新建用户动态约束信息记录
	 * @param			con									事务连接对象
	 * @param			dynamicRestriction					用户动态约束信息对象
	 * @return			boolean								创建信息是否成功
	*/
	private boolean insertDynamicRestriction(Connection con,DynamicRestriction dynamicRestriction){
		PreparedStatement pstmt = null;
		boolean flag = true;
		try{
			// Value order must match the column list in getInsertDynamicRestrictionSql: serialNo,
			// entityId, entityType, permissionId, restrictionId, restrictionType, state, seven
			// placeholders for seven values.
			String sql = getInsertDynamicRestrictionSql(dynamicRestriction);
			pstmt = con.prepareStatement(sql);
			setParameters(pstmt,new Object[]{
					dynamicRestriction.getSerialNo(),
					dynamicRestriction.getEntityId(),
					dynamicRestriction.getEntityType(),
					dynamicRestriction.getPermissionId(),
					dynamicRestriction.getRestrictionId(),
					dynamicRestriction.getRestrictionType(),
					dynamicRestriction.getState()});
			// Success means only that no exception was thrown; the boolean from execute and any
			// update count are ignored.
			pstmt.execute();
			pstmt.close();
		}
		catch(Exception e){
			flag = false;
			Utility.logError(e.toString());
		}
		finally{
			DbConnection.close(null, pstmt);
		}
		return flag;
	}
	/**
	 * 用于更新指定的用户动态约束信息记录
	 * @param			dynamicRestriction					用户动态约束信息对象
	 * @return			boolean								更新信息是否成功
	*/
	private boolean updateDynamicRestriction(DynamicRestriction dynamicRestriction){
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;
		try{
			flag = updateDynamicRestriction(con,dynamicRestriction);
		}
		catch(Exception e){
			flag = false;
			Utility.logError(e.toString());
		}
		finally{
			db.close(con);
		}
		return flag;
	}
	/**
	 * 用于多个数据库操作间的事务处理更新指定的用户动态约束信息记录
	 * @param			con									事务连接对象
	 * @param			dynamicRestriction					用户动态约束信息对象
	 * @return			boolean								更新信息是否成功
	*/
	private boolean updateDynamicRestriction(Connection con,DynamicRestriction dynamicRestriction){
		PreparedStatement pstmt = null;
		boolean flag = true;
		try{
			// The SQL and the parameter array are both built from the same InitStrFlag and the
			// same INIT_STR checks, taken in the same field order, so the number of placeholders
			// matches the number of values.
			String sql = getUpdateDynamicRestrictionSql(dynamicRestriction);
			pstmt = con.prepareStatement(sql);
			setParameters(pstmt,getUpdateDynamicRestrictionParams(dynamicRestriction));
			pstmt.execute();
			pstmt.close();
		}
		catch(Exception e){
			flag = false;
			Utility.logError(e.toString());
		}
		finally{
			DbConnection.close(null, pstmt);
		}
		return flag;
	}
	/**
	 * 用于更新满足条件的用户动态约束信息记录
	 * @param			type								更新方式类型
	 * @param			dynamicRestrictionVal				被新的值动态约束信息对象
	 * @param			dynamicRestrictionCon				被新的条件动态约束信息对象
	 * @return			boolean								更新信息是否成功
	*/
	private boolean updateDynamicRestriction(int type,DynamicRestriction dynamicRestrictionVal,DynamicRestriction dynamicRestrictionCon){
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;
		try{
			flag = updateDynamicRestriction(con,type,dynamicRestrictionVal,dynamicRestrictionCon);
		}
		catch(Exception e){
			flag = false;
			Utility.logError(e.toString());
		}
		finally{
			db.close(con);
		}
		return flag;
	}
	/**
	 * 用于多个数据库操作间的事务处理更新满足条件的用户动态约束信息记录
	 * @param			con									事务连接对象
	 * @param			type								更新方式类型
	 * @param			dynamicRestrictionVal				被新的值动态约束信息对象
	 * @param			dynamicRestrictionCon				被新的条件动态约束信息对象
	 * @return			boolean								更新信息是否成功
	*/
	private boolean updateDynamicRestriction(Connection con,int type,DynamicRestriction dynamicRestrictionVal,DynamicRestriction dynamicRestrictionCon){
		PreparedStatement pstmt = null;
		boolean flag = true;
		try{
			// No setParameters call follows, so any values from the two objects would have to be
			// written into the SQL text itself.
			String sql = getUpdateDynamicRestrictionSql(type,dynamicRestrictionVal,dynamicRestrictionCon);
			pstmt = con.prepareStatement(sql);
			pstmt.execute();
			pstmt.close();
		}
		catch(Exception e){
			flag = false;
			Utility.logError(e.toString());
		}
		finally{
			DbConnection.close(null, pstmt);
		}
		return flag;
	}
	/**
	 * 用于加载指定用户动态约束信息
	 * @param			dynamicRestriction					用户动态约束信息对象
	 * @param			serialNo							用户动态约束记录流水号
	 * @return			boolean								加载用户动态约束信息业务是否成功
	*/
	private boolean loadDynamicRestriction(DynamicRestriction dynamicRestriction, String serialNo){
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;
		try{
			flag = loadDynamicRestriction(con,dynamicRestriction,serialNo);
		}
		catch(Exception e){
			flag = false;
			Utility.logError(e.toString());
		}
		finally{
			db.close(con);
		}
		return flag;
	}
	/**
	 * 用于多个数据库操作间的事务处理加载指定用户动态约束信息
	 * @param			con									事务连接对象
	 * @param			dynamicRestriction					用户动态约束信息对象
	 * @param			serialNo							用户动态约束记录流水号
	 * @return			boolean								加载用户动态约束信息业务是否成功
	*/
	private boolean loadDynamicRestriction(Connection con,DynamicRestriction dynamicRestriction, String serialNo){
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		boolean flag = true;
		try{
			// serialNo is bound to the single placeholder, not joined into the SQL text.
			String sql = getLoadDynamicRestrictionSql(serialNo);
			pstmt = con.prepareStatement(sql);
			setParameters(pstmt,new Object[]{serialNo});
			rs = pstmt.executeQuery();
			// Only the first matching row is read; with zero rows the method returns false, which
			// getDynamicRestriction turns into a DbException.
			if(rs.next()){
				getResultSet(rs,dynamicRestriction);
			}
			else{
				dynamicRestriction = null;
				flag = false;
			}
			pstmt.close();
			rs.close();
		}
		catch(Exception e){
			flag = false;
			Utility.logError(e.toString());
		}
		finally{
			DbConnection.close(rs, pstmt);
		}
		return flag;
	}
	/**
	 * 用于加载指定用户动态约束信息记录集
	 * @param			dynamicRestrictionList				用户动态约束信息记录集对象
	 * @param			condition							加载记录集的条件
	 * @return			boolean								加载用户动态约束信息业务是否成功
	*/
	private boolean loadDynamicRestrictions(DynamicRestrictionList dynamicRestrictionList, String condition){
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;
		try{
			flag = loadDynamicRestrictions(con,dynamicRestrictionList,condition);
		}
		catch(Exception e){
			flag = false;
			Utility.logError(e.toString());
		}
		finally{
			db.close(con);
		}
		return flag;
	}
	/**
	 * 用于多个数据库操作间的事务处理加载指定用户动态约束信息记录集
	 * @param			con									事务连接对象
	 * @param			dynamicRestrictionList				用户动态约束信息记录集对象
	 * @param			condition							加载记录集的条件
	 * @return			boolean								加载用户动态约束信息业务是否成功
	*/
	private boolean loadDynamicRestrictions(Connection con,DynamicRestrictionList dynamicRestrictionList, String condition){
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		DynamicRestriction dynamicRestriction;
		boolean exist;
		boolean flag = true;
		try{
			// The condition is bound as a string value to the one placeholder, so it must be a
			// value to compare, not an SQL expression.
			String sql = getLoadDynamicRestrictionsSql(condition);
			pstmt = con.prepareStatement(sql);
			setParameters(pstmt,new Object[]{condition});
			rs = pstmt.executeQuery();
			exist = false;
			// Each row gets its own new object, appended in result-set order; exist tracks whether
			// any row arrived, but flag stays true either way.
			while(rs.next()){
				exist = true;
				dynamicRestriction = new DynamicRestriction();
				getResultSet(rs, dynamicRestriction);
				dynamicRestrictionList.setDynamicRestrictions(dynamicRestriction);
			}
			if(!exist){
				dynamicRestrictionList = null;
			}
			pstmt.close();
			rs.close();
		}
		catch(Exception e){
			flag = false;
			Utility.logError(e.toString());
		}
		finally{
			DbConnection.close(rs, pstmt);
		}
		return flag;
	}
	/**
	 * 用于删除指定用户动态约束信息记录
	 * @param			dynamicRestriction					用户动态约束信息对象
	 * @return			boolean								删除信息是否成功
	*/
	private boolean deleteDynamicRestriction(DynamicRestriction dynamicRestriction){
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;
		try{
			flag = deleteDynamicRestriction(con,dynamicRestriction);
		}
		catch(Exception e){
			flag = false;
			Utility.logError(e.toString());
		}
		finally{
			db.close(con);
		}
		return flag;
	}
	/**
	 * 用于多个数据库操作间的事务处理删除指定用户动态约束信息记录
	 * @param			con									事务连接对象
	 * @param			dynamicRestriction					用户动态约束信息对象
	 * @return			boolean								删除信息是否成功
	*/
	private boolean deleteDynamicRestriction(Connection con,DynamicRestriction dynamicRestriction){
		PreparedStatement pstmt = null;
		boolean flag = true;
		try{
			String sql = getDeleteDynamicRestrictionSql(dynamicRestriction);
			pstmt = con.prepareStatement(sql);
			setParameters(pstmt,new Object[]{dynamicRestriction.getSerialNo()});
			pstmt.execute();
			pstmt.close();
		}
		catch(Exception e){
			flag = false;
			Utility.logError(e.toString());
		}
		finally{
			DbConnection.close(null, pstmt);
		}
		return flag;
	}
	/**
	 * 将值依次绑定到SQL语句的参数上
	 * @param			pstmt								SQL语句对象
	 * @param			values								参数值
	*/
	private static void setParameters(PreparedStatement pstmt,Object[] values) throws SQLException{
		// JDBC parameter indexes start at 1, so element i goes to index i + 1. Every value is sent
		// as a string through toString, and a null element is passed to setString as null; for
		// example, {"S1", 5} binds "S1" at 1 and "5" at 2.
		for(int i = 0; i < values.length; i++){
			pstmt.setString(i + 1, values[i] == null ? null : values[i].toString());
		}
	}
	/**
	 * 用于形成更新用户动态约束信息记录SQL语句的参数值
	 * @param			dynamicRestriction					用户动态约束信息对象
	 * @return			Object[]							参数值
	*/
	private Object[] getUpdateDynamicRestrictionParams(DynamicRestriction dynamicRestriction){
		List params = new ArrayList();
		// Full update: seven values for the SET columns, then serialNo again for the WHERE clause,
		// eight in all. A flag other than "0" or "1" yields an empty array.
		if(dynamicRestriction.getInitStrFlag().equals("0")){
			params.add(dynamicRestriction.getSerialNo());
			params.add(dynamicRestriction.getEntityId());
			params.add(dynamicRestriction.getEntityType());
			params.add(dynamicRestriction.getPermissionId());
			params.add(dynamicRestriction.getRestrictionId());
			params.add(dynamicRestriction.getRestrictionType());
			params.add(dynamicRestriction.getState());
			params.add(dynamicRestriction.getSerialNo());
		}
		// Partial update: a field is added only when it differs from INIT_STR, in the same order
		// the SQL builder appends columns, and serialNo is always added last for the WHERE clause.
		// With serialNo "S1", entityId "E1" and all other fields INIT_STR, the result is
		// {"S1","E1","S1"}. Every getter must return non-null here, or equals throws.
		if(dynamicRestriction.getInitStrFlag().equals("1")){
			if(!dynamicRestriction.getSerialNo().equals(DynamicRestriction.INIT_STR)){
				params.add(dynamicRestriction.getSerialNo());
			}
			if(!dynamicRestriction.getEntityId().equals(DynamicRestriction.INIT_STR)){
				params.add(dynamicRestriction.getEntityId());
			}
			if(!dynamicRestriction.getEntityType().equals(DynamicRestriction.INIT_STR)){
				params.add(dynamicRestriction.getEntityType());
			}
			if(!dynamicRestriction.getPermissionId().equals(DynamicRestriction.INIT_STR)){
				params.add(dynamicRestriction.getPermissionId());
			}
			if(!dynamicRestriction.getRestrictionId().equals(DynamicRestriction.INIT_STR)){
				params.add(dynamicRestriction.getRestrictionId());
			}
			if(!dynamicRestriction.getRestrictionType().equals(DynamicRestriction.INIT_STR)){
				params.add(dynamicRestriction.getRestrictionType());
			}
			if(!dynamicRestriction.getState().equals(DynamicRestriction.INIT_STR)){
				params.add(dynamicRestriction.getState());
			}
			params.add(dynamicRestriction.getSerialNo());
		}
		return params.toArray();
	}
	/**
	 * 用于形成新建用户动态约束信息记录的SQL语句
	 * @param			dynamicRestriction					用户动态约束信息对象
	 * @return			sql									执行操作的SQL语句
	*/
	private String getInsertDynamicRestrictionSql(DynamicRestriction dynamicRestriction){
		// On an exception the error is logged and sql is returned as first set, without any
		// failure being reported to the caller.
		String sql = "";
		try{
			sql =   new StringBuffer()
					.append("insert into t_DynamicRestriction (")
					.append("serialNo,")
					.append("entityId,")
					.append("entityType,")
					.append("permissionId,")
					.append("restrictionId,")
					.append("restrictionType,")
					.append("state ")
					.append(") values ( ")
					.append("?,")
					.append("?,")
					.append("?,")
					.append("?,")
					.append("?,")
					.append("?,")
					.append("? ")
					.append(")")
					.toString();
			if(Utility.getDebug()){
				Utility.logSql(sql);
			}
		}
		catch(Exception e){
			Utility.logError(new StringBuffer().append("形成用户动态约束记录InsertSQL语句失败!").append(e.toString()).toString());
		}
		return sql;
	}
	/**
	 * 用于形成更新用户动态约束信息记录的SQL语句
	 * @param			dynamicRestriction					用户动态约束信息对象
	 * @return			sql									执行操作的SQL语句
	*/
	private String getUpdateDynamicRestrictionSql(DynamicRestriction dynamicRestriction){
		String sql = "";
		try{
			// Eight placeholders: seven in SET and one in WHERE, matching the eight values from
			// getUpdateDynamicRestrictionParams for flag "0".
			if(dynamicRestriction.getInitStrFlag().equals("0")){
				sql =   new StringBuffer()
						.append("update t_DynamicRestriction set ").append("serialNo=?,")
						.append("entityId=?,")
						.append("entityType=?,")
						.append("permissionId=?,")
						.append("restrictionId=?,")
						.append("restrictionType=?,")
						.append("state=? ")
						.append("where ")
						.append("serialNo=?")
						.toString();
			}
			// Each included column adds "name=?," so the text always ends in a comma before the
			// WHERE clause is added.
			if(dynamicRestriction.getInitStrFlag().equals("1")){
				sql = "update t_DynamicRestriction set ";
				if(!dynamicRestriction.getSerialNo().equals(DynamicRestriction.INIT_STR)){
					sql = new StringBuffer().append(sql).append("serialNo=?,").toString();
				}
				if(!dynamicRestriction.getEntityId().equals(DynamicRestriction.INIT_STR)){
					sql = new StringBuffer().append(sql).append("entityId=?,").toString();
				}
				if(!dynamicRestriction.getEntityType().equals(DynamicRestriction.INIT_STR)){
					sql = new StringBuffer().append(sql).append("entityType=?,").toString();
				}
				if(!dynamicRestriction.getPermissionId().equals(DynamicRestriction.INIT_STR)){
					sql = new StringBuffer().append(sql).append("permissionId=?,").toString();
				}
				if(!dynamicRestriction.getRestrictionId().equals(DynamicRestriction.INIT_STR)){
					sql = new StringBuffer().append(sql).append("restrictionId=?,").toString();
				}
				if(!dynamicRestriction.getRestrictionType().equals(DynamicRestriction.INIT_STR)){
					sql = new StringBuffer().append(sql).append("restrictionType=?,").toString();
				}
				if(!dynamicRestriction.getState().equals(DynamicRestriction.INIT_STR)){
					sql = new StringBuffer().append(sql).append("state=?,").toString();
				}
				// Cuts off the last character, the comma after the final included column. Example:
				// "update t_DynamicRestriction set serialNo=?,entityId=?," becomes "...entityId=?"
				// and then gets " where serialNo=?".
				sql = sql.substring(0,sql.length()-1);
				sql = new StringBuffer().append(sql).append(" ").toString();
				sql = new StringBuffer().append(sql).append("where ").append("serialNo=?").toString();
			}
				// The finished statement is logged only when debug mode is on.
				if(Utility.getDebug()){
				Utility.logSql(sql);
			}
		}
		catch(Exception e){
			Utility.logError(new StringBuffer().append("形成用户动态约束记录UpdateSQL语句失败!").append(e.toString()).toString());
		}
		return sql;
	}
	/**
	 * 用于形成更新满足条件的用户动态约束信息记录的SQL语句
	 * @param			type								更新方式类型
	 * @param			dynamicRestrictionVal				被新的值动态约束信息对象
	 * @param			dynamicRestrictionCon				被新的条件动态约束信息对象
	 * @return			sql									执行操作的SQL语句
	*/
	private String getUpdateDynamicRestrictionSql(int type,DynamicRestriction dynamicRestrictionVal,DynamicRestriction dynamicRestrictionCon){
		String sql = "";
		try{
			// Only TYPE1 and TYPE2 have cases; the switch picks the SQL by type alone.
			switch(type){
			case TYPE1:
				sql =   "";
				break;
			case TYPE2:
				sql =   "";
				break;
			default:
				break;
			}
		}
		catch(Exception e){
			Utility.logError(new StringBuffer().append("形成类型为[").append(type).append("]案件进展报告记录UpdateSQL语句失败!").append(e.toString()).toString());
		}
		return sql;
	}
	/**
	 * 用于形成加载指定用户动态约束信息记录SQL语句
	 * @param			serialNo							用户动态约束记录流水号
	 * @return			sql									执行操作的SQL语句
	*/
	private String getLoadDynamicRestrictionSql(String serialNo){
		String sql = "";
		try{
			// The selected columns are the ones getResultSet reads back, so the two lists must
			// change together.
			sql =   new StringBuffer()
					.append("select ")
					.append("serialNo,")
					.append("entityId,")
					.append("entityType,")
					.append("permissionId,")
					.append("restrictionId,")
					.append("restrictionType,")
					.append("state ")
					.append("from T_DynamicRestriction where serialNo=")
					.append("?")
					.toString();
			if(Utility.getDebug()){
				Utility.logSql(sql);
			}
		}
		catch(Exception e){
			Utility.logError(new StringBuffer().append("形成条件为[").append(serialNo).append("]用户动态约束记录SelectSQL语句失败!").append(e.toString()).toString());
		}
		return sql;
	}
	/**
	 * 用于形成加载指定用户动态约束信息记录集SQL语句
	 * @param			condition							加载记录集的条件
	 * @return			sql									执行操作的SQL语句
	*/
	private String getLoadDynamicRestrictionsSql(String condition){
		String sql = "";
		try{
			// The one placeholder receives the condition string bound by loadDynamicRestrictions.
			sql =   new StringBuffer()
					.append("select ")
					.append("serialNo,")
					.append("entityId,")
					.append("entityType,")
					.append("permissionId,")
					.append("restrictionId,")
					.append("restrictionType,")
					.append("state ")
					.append("from T_DynamicRestriction where ")
					.append("条件=").append("?")
					.toString();
			if(Utility.getDebug()){
				Utility.logSql(sql);
			}
		}
		catch(Exception e){
			Utility.logError(new StringBuffer().append("形成条件为[").append(condition).append("]用户动态约束记录SelectSQL语句失败!").append(e.toString()).toString());
		}
		return sql;
	}
	/**
	 * 用于形成删除指定用户动态约束信息记录SQL语句
	 * @param			dynamicRestriction					用户动态约束信息对象
	 * @return			sql									执行操作的SQL语句
	*/
	private String getDeleteDynamicRestrictionSql(DynamicRestriction dynamicRestriction){
		String sql = "";
		try{
			// The single placeholder takes the serialNo bound by deleteDynamicRestriction.
			sql =   new StringBuffer()
					.append("delete ")
					.append("from  t_DynamicRestriction ")
					.append("where ")
					.append("serialNo=")
				.append("?")
				.toString();
			if(Utility.getDebug()){
				Utility.logSql(sql);
			}
		}
		catch(Exception e){
			Utility.logError(new StringBuffer().append("形成用户动态约束记录DeleteSQL语句失败!").append(e.toString()).toString());
		}
		return sql;
	}
	/**
	 * 用于从结果集获得用户动态约束信息
	 * @param			rs									数据库返回的结果集
	 * @param			dynamicRestriction					用户动态约束信息对象
	*/
	public void getResultSet (ResultSet rs,DynamicRestriction dynamicRestriction){
		// Each column is tested with getObject first, so an SQL NULL leaves that field of the
		// object at whatever value it already held instead of overwriting it. JDBC matches column
		// labels without regard to case, so "SerialNo" and "serialNo" name the same column.
		try{
			if(rs.getObject("SerialNo")!=null){
				dynamicRestriction.setSerialNo(rs.getString("serialNo"));
			}
			if(rs.getObject("EntityId")!= null){
				dynamicRestriction.setEntityId(rs.getString("entityId"));
			}
			if(rs.getObject("EntityType")!= null){
				dynamicRestriction.setEntityType(rs.getString("entityType"));
			}
			if(rs.getObject("PermissionId")!= null){
				dynamicRestriction.setPermissionId(rs.getString("permissionId"));
			}
			if(rs.getObject("RestrictionId")!= null){
				dynamicRestriction.setRestrictionId(rs.getString("restrictionId"));
			}
			if(rs.getObject("RestrictionType")!= null){
				dynamicRestriction.setRestrictionType(rs.getString("restrictionType"));
			}
			if(rs.getObject("State")!= null){
				dynamicRestriction.setState(rs.getString("state"));
			}
		}
		catch(Exception e){
			// A failure part-way is logged and rethrown, so the load that called this fails.
			Utility.logError(new StringBuffer().append("获得用户动态约束记录集失败!").append(e.toString()).toString());
			throw new RuntimeException(e);
		}
	}
}
