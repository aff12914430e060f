/*
 * Maps rows of the t_OperationInfo table to OperationInfo objects: insert, update, lookup of one
 * row by operationId, lookup of a list by objectId, and delete. Each public create, renew, get or
 * drop method calls a private boolean worker and turns a false result into a DbException. Each
 * worker comes in a pair: one form borrows a pooled connection, delegates to the form that takes a
 * connection, and closes it in finally; the other runs on a connection the caller supplies and
 * leaves it open, so several calls can share one connection. Workers catch and log their errors
 * instead of rethrowing, so a failure reaches the public methods only as false.
 */
package com.nordevik.rbac.DAO;

import com.nordevik.db.DbConnection;
import com.nordevik.db.DbException;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * Holds no fields besides the two constants, so one instance can serve any number of calls.
 */
public class OperationInfoDAO {

	/**
	 * Selectors passed as the type argument of the type-based renew methods;
	 * getUpdateOperationInfoSql switches on them.
	 */
	public final static int TYPE1 = 1;
	public final static int TYPE2 = 2;

	public OperationInfoDAO() {};

	//方法描述:创建操作定义表记录
	//参数描述:与数据表结构对应的数据对象
	//抛出异常:创建操作定义表记录失败时抛出异常dbException()
	public void createOperationInfo(OperationInfo operationInfo) throws DbException {
		if(!insertOperationInfo(operationInfo)){
			throw (new DbException("创建操作定义表记录失败!"));
		}
	}

	//方法描述:创建操作定义表记录
	//参数描述:Connection连接;与数据表结构对应的数据对象
	//抛出异常:创建操作定义表记录失败时抛出异常dbException()
	public void createOperationInfo(Connection con,OperationInfo operationInfo) throws DbException {
		// The supplied connection is never closed here; releasing it is left to the caller.
		if(!insertOperationInfo(con,operationInfo)){
			throw (new DbException("创建操作定义表记录失败!"));
		}
	}

	//方法描述:更新操作定义表记录
	//参数描述:与数据表结构对应的数据对象
	//抛出异常:更新操作定义表记录失败时抛出异常dbException()
	public void renewOperationInfo(OperationInfo operationInfo) throws DbException {
		// Succeeds even when no row has the given operationId, because the worker does not check
		// how many rows changed; it fails only on a caught SQL or connection error.
		if(!updateOperationInfo(operationInfo)){
			throw (new DbException("更新操作定义表记录失败!"));
		}
	}

	//方法描述:更新操作定义表记录
	//参数描述:Connection连接;与数据表结构对应的数据对象
	//抛出异常:更新操作定义表记录失败时抛出异常dbException()
	public void renewOperationInfo(Connection con,OperationInfo operationInfo) throws DbException {
		if(!updateOperationInfo(con,operationInfo)){
			throw (new DbException("更新操作定义表记录失败!"));
		}
	}

	//方法描述:更新操作定义表记录
	//参数描述:int;与数据表结构对应的数据对象;与数据表结构对应的数据对象
	//抛出异常:更新操作定义表记录失败时抛出异常dbException()
	public void renewOperationInfo(
		int type,
		OperationInfo operationInfoVal,
		OperationInfo operationInfoCon) throws DbException {
		if(!updateOperationInfo(type,operationInfoVal,operationInfoCon)){
			throw (new DbException("更新操作定义表记录失败!"));
		}
	}

	//方法描述:更新操作定义表记录
	//参数描述:Connection连接;int;与数据表结构对应的数据对象;与数据表结构对应的数据对象
	//抛出异常:更新操作定义表记录失败时抛出异常dbException()
	public void renewOperationInfo(
		Connection con,
		int type,
		OperationInfo operationInfoVal,
		OperationInfo operationInfoCon) throws DbException {
		if(!updateOperationInfo(con,type,operationInfoVal,operationInfoCon)){
			throw (new DbException("更新操作定义表记录失败!"));
		}
	}

	//方法描述:查询操作定义表记录
	//参数描述:String条件值
	//抛出异常:查询操作定义表记录失败时抛出异常dbException()
	public OperationInfo getOperationInfo(String operationId) throws DbException {

		// The fresh object is filled in place by loadOperationInfo and is handed back only when a
		// row matched.
		OperationInfo operationInfo = new OperationInfo();

		// A false result here means no row matched or a SQL or connection error was caught and
		// logged. The exception thrown carries only operationId, not the cause.
		if(loadOperationInfo(operationInfo,operationId)){
			return operationInfo;
		}
		else {
			throw (new DbException("查找条件为["+operationId+"]的操作定义表记录失败!"));
		}
	}

	//方法描述:查询操作定义表记录
	//参数描述:Connection连接;String条件值
	//抛出异常:查询操作定义表记录失败时抛出异常dbException()
	public OperationInfo getOperationInfo(
		Connection con,
		String operationId) throws DbException {

		OperationInfo operationInfo = new OperationInfo();

		if(loadOperationInfo(con,operationInfo,operationId)){
			return operationInfo;
		}
		else {
			throw (new DbException("查找条件为["+operationId+"]的操作定义表记录失败!"));
		}
	}

	//方法描述:获得符合条件的操作定义表记录集
	//参数描述:String条件值
	//抛出异常:获得符合条件的操作定义表记录集失败时抛出异常dbException()
	public OperationInfoList getOperationInfos(String objectId) throws DbException {

		// An objectId with no rows still counts as success, so this returns an empty list rather
		// than throwing; only a caught SQL or connection error leads to the exception.
		OperationInfoList operationInfoList = new OperationInfoList();

		if(loadOperationInfos(operationInfoList,objectId)){
			return operationInfoList;
		}
		else {
			throw (new DbException("查找条件为["+objectId+"]的操作定义表记录失败!"));
		}
	}

	//方法描述:获得符合条件的操作定义表记录集
	//参数描述:Connection连接;String条件值
	//抛出异常:获得符合条件的操作定义表记录集失败时抛出异常dbException()
	public OperationInfoList getOperationInfos(
		Connection con,
		String objectId) throws DbException {

		// Same rule as above: no matching rows gives an empty list, not an exception.
		OperationInfoList operationInfoList = new OperationInfoList();

		if(loadOperationInfos(con,operationInfoList,objectId)){
			return operationInfoList;
		}
		else {
			throw (new DbException("查找条件为["+objectId+"]的操作定义表记录失败!"));
		}
	}

	//方法描述:删除操作定义表记录
	//参数描述:与数据表结构对应的数据对象
	//抛出异常:删除操作定义表记录失败时抛出异常dbException()
	public void dropOperationInfo(OperationInfo operationInfo) throws DbException {
		// Deleting an operationId that has no row still succeeds; only a caught error makes the
		// worker return false.
		if(!deleteOperationInfo(operationInfo)){
			throw (new DbException("删除操作定义表记录失败!"));
		}
	}

	//方法描述:删除操作定义表记录
	//参数描述:Connection连接;与数据表结构对应的数据对象
	//抛出异常:删除操作定义表记录失败时抛出异常dbException()
	public void dropOperationInfo(Connection con,OperationInfo operationInfo) throws DbException {
		if(!deleteOperationInfo(con,operationInfo)){
			throw (new DbException("删除操作定义表记录失败!"));
		}
	}

	//方法描述:创建操作定义表记录
	//参数描述:与数据表结构对应的数据对象
	private boolean insertOperationInfo(OperationInfo operationInfo) {
		boolean flag = true;
		DbConnection db = new DbConnection();
		// Whether or not the insert works, the finally block releases this connection through
		// db.close.
		Connection con = db.connectByPool();
		try {
			// The inner worker already catches its own exceptions, so this catch sees only
			// failures raised outside it.
			flag = insertOperationInfo(con,operationInfo);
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

	//方法描述:创建操作定义表记录
	//参数描述:Connection连接;与数据表结构对应的数据对象
	private boolean insertOperationInfo(Connection con,OperationInfo operationInfo) {
		// flag starts true and is cleared only in the catch, so any exception, from
		// prepareStatement as much as from execute, yields false.
		boolean flag = true;
		String sql = "";
		PreparedStatement pstmt = null;
		try {
			sql = this.getInsertOperationInfoSql(operationInfo);
			pstmt = con.prepareStatement(sql);
			// Indexes 1 to 5 must follow the column order in getInsertOperationInfoSql:
			// operationId, oprationName, objectId, describe, remark.
			pstmt.setString(1,operationInfo.getOperationId());
			pstmt.setString(2,operationInfo.getOprationName());
			pstmt.setString(3,operationInfo.getObjectId());
			pstmt.setString(4,operationInfo.getDescribe());
			pstmt.setString(5,operationInfo.getRemark());
			// The result of execute is ignored; success means only that no exception was thrown.
			pstmt.execute();
		}
		catch (Exception e) {
			flag = false;
			Utility.logError(e.toString());
		}
		finally {
			//释放资源
			DbConnection.close(null, pstmt);
		}
		return flag;
	}

	//方法描述:更新操作定义表记录
	//参数描述:与数据表结构对应的数据对象
	private boolean updateOperationInfo(OperationInfo operationInfo) {
		boolean flag = true;
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		try {
			flag = updateOperationInfo(con,operationInfo);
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

	//方法描述:更新操作定义表记录
	//参数描述:Connection连接;与数据表结构对应的数据对象
	private boolean updateOperationInfo(Connection con,OperationInfo operationInfo) {
		boolean flag = true;
		String sql = "";
		PreparedStatement pstmt = null;
		try {
			sql = this.getUpdateOperationInfoSql(operationInfo);
			pstmt = con.prepareStatement(sql);
			pstmt.setString(1,operationInfo.getOperationId());
			pstmt.setString(2,operationInfo.getOprationName());
			pstmt.setString(3,operationInfo.getObjectId());
			pstmt.setString(4,operationInfo.getDescribe());
			pstmt.setString(5,operationInfo.getRemark());
			// Parameter 6 binds the where-clause key. Parameter 1 sets operationId to that same
			// value, so this method finds the row and rewrites it under the same id and can never
			// change the key.
			pstmt.setString(6,operationInfo.getOperationId());
			pstmt.execute();
			//释放资源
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

	//方法描述:更新操作定义表记录
	//参数描述:int;与数据表结构对应的数据对象;与数据表结构对应的数据对象
	private boolean updateOperationInfo(
		int type,
		OperationInfo operationInfoVal,
		OperationInfo operationInfoCon) {
		boolean flag = true;
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		try {
			flag = updateOperationInfo(con,type,operationInfoVal,operationInfoCon);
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

	//方法描述:更新操作定义表记录
	//参数描述:Connection连接;int;与数据表结构对应的数据对象;与数据表结构对应的数据对象
	private boolean updateOperationInfo(
		Connection con,
		int type,
		OperationInfo operationInfoVal,
		OperationInfo operationInfoCon) {
		boolean flag = true;
		String sql = "";
		PreparedStatement pstmt = null;
		try {
			sql = this.getUpdateOperationInfoSql(type,operationInfoVal,operationInfoCon);
			pstmt = con.prepareStatement(sql);
			pstmt.execute();
			//释放资源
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

	//方法描述:查询操作定义表记录
	//参数描述:String条件值
	private boolean loadOperationInfo(OperationInfo operationInfo,String operationId){
		boolean flag = true;
		DbConnection db = new DbConnection();
		// Same pattern as the other pooled workers: borrow, delegate, release in finally.
		Connection con = db.connectByPool();
		try {
			flag = loadOperationInfo(con,operationInfo,operationId);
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

	//方法描述:查询操作定义表记录
	//参数描述:Connection连接;String条件值
	private boolean loadOperationInfo(
		Connection con,
		OperationInfo operationInfo,
		String operationId){
		boolean flag = true;
		String sql = "";
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			// operationId is passed only so the builder can name it in its error log; the value
			// itself is bound as parameter 1 below.
			sql  = this.getLoadOperationInfoSql(operationId);
			pstmt = con.prepareStatement(sql);
			pstmt.setString(1,operationId);
			rs = pstmt.executeQuery();
			// Only the first matching row is read; any further rows are ignored.
			if(rs.next()){
				this.getResultSet(rs,operationInfo);
			}
			else {
				// This clears only the local parameter; the caller keeps its own object and learns
				// that no row matched only from the false return.
				operationInfo = null;
				flag = false;
			}
		}
		catch (Exception e){
			flag = false;
			Utility.logError(e.toString());
		}
		finally {
			//释放资源
			DbConnection.close(rs, pstmt);
		}
		return flag;
	}

	//方法描述:获得符合条件的操作定义表记录集
	//参数描述:String条件值
	private boolean loadOperationInfos(OperationInfoList operationInfoList,String objectId){
		boolean flag = true;
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		try {
			flag = loadOperationInfos(con,operationInfoList,objectId);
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

	//方法描述:获得符合条件的操作定义表记录集
	//参数描述:Connection连接;String条件值
	private boolean loadOperationInfos(
		Connection con,
		OperationInfoList operationInfoList,
		String objectId){
		boolean flag = true;
		String sql = "";
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			sql  = this.getLoadOperationInfosSql(objectId);
			pstmt = con.prepareStatement(sql);
			pstmt.setString(1,objectId);
			rs = pstmt.executeQuery();
			boolean exist = false;
			// Each row gets its own new OperationInfo, appended in operationId order as set by the
			// query's order by.
			while(rs.next()){
				exist = true;
				OperationInfo operationInfo = new OperationInfo();
				this.getResultSet(rs,operationInfo);
				operationInfoList.setOperationInfos(operationInfo);
			}
			// Clearing the local reference leaves the caller's list empty, and flag stays true, so
			// no rows is still reported as success.
			if(!exist){
				operationInfoList = null;
			}
			//释放资源
			pstmt.close();
			rs.close();
		}
		catch (Exception e){
			flag = false;
			Utility.logError(e.toString());
		}
		finally {
			DbConnection.close(rs, pstmt);
		}
		return flag;
	}

	//方法描述:删除操作定义表记录
	//参数描述:与数据表结构对应的数据对象
	private boolean deleteOperationInfo(OperationInfo operationInfo) {
		boolean flag = true;
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		try {
			flag = deleteOperationInfo(con,operationInfo);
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

	//方法描述:删除操作定义表记录
	//参数描述:Connection连接;与数据表结构对应的数据对象
	private boolean deleteOperationInfo(Connection con,OperationInfo operationInfo) {
		boolean flag = true;
		String sql = "";
		PreparedStatement pstmt = null;
		try {
			sql = this.getDeleteOperationInfoSql(operationInfo);
			pstmt = con.prepareStatement(sql);
			// Only the key is bound; the other fields of operationInfo play no part in the delete.
			pstmt.setString(1,operationInfo.getOperationId());
			pstmt.execute();
			//释放资源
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

	//方法描述:获得创建操作定义表记录 SQL语句字符串
	//参数描述:与数据表结构对应的数据对象
	private String getInsertOperationInfoSql(OperationInfo operationInfo) {

		String sql = "";

		try {
			// Values are bound through the five placeholders rather than joined into the text, so
			// the statement string stays the same on every call.
			sql =
					"insert into"+" t_OperationInfo"+" (operationId"+",oprationName"+",objectId"+","+"describe"+",remark "+") values ( "+
					"?,"+
					"?,"+
					"?,"+
					"?,"+
					"? "+
					")";
			// With debug on, only the statement text is logged, never the bound values.
			if(Utility.getDebug()){
				Utility.logSql(sql);
			}
		}
		catch(Exception e){
			Utility.logError("形成操作定义表记录InsertSQL语句失败!"+e.toString());
		}
		return sql;
	}

	//方法描述:获得更新操作定义表记录 SQL语句字符串
	//参数描述:与数据表结构对应的数据对象
	private String getUpdateOperationInfoSql(OperationInfo operationInfo) {

		String sql = "";

		try
		{
			// The set list and the where clause both use operationId, which is why the caller
			// binds it twice, at positions 1 and 6.
			sql =
					"update"+" t_OperationInfo "+
					"set "+
					"operationId=?,"+
					"oprationName=?,"+
					"objectId=?,"+
					"describe=?,"+
					"remark=? "+
					"where "+
					"operationId=?";
			if(Utility.getDebug()){
				Utility.logSql(sql);
			}
	  	}
  		catch(Exception e)
  		{
			Utility.logError("形成操作定义表记录UpdateSQL语句失败!"+e.toString());
	    }
	    return sql;
	}

	//方法描述:获得更新操作定义表记录 SQL语句字符串
	//参数描述:int;与数据表结构对应的数据对象;与数据表结构对应的数据对象
	private String getUpdateOperationInfoSql(
		int type,
		OperationInfo operationInfoVal,
		OperationInfo operationInfoCon) {
    	
    	String sql = "";
    	
    	try {
    		switch(type) {
        		case TYPE1 : sql = "";
        			break;
        		case TYPE2 : sql = "";
        			break;
        		default:
        	}
    	}
    	catch(Exception e) {
    		Utility.logError("形成类型为["+type+"]案件进展报告记录UpdateSQL语句失败!"+e.toString());
    	}
    	
    	return sql;
    }

	//方法描述:获得条件为[]操作定义表记录 SQL语句字符串
	//参数描述:String条件值
	private String getLoadOperationInfoSql(String operationId) {

		String sql = "";

		try
		{
			//获得指定操作编号的SQL字符串
			sql =
					"select operationId,oprationName,objectId,describe,remark"+
					" from"+" T_OperationInfo"+" where operationId=?";
			if(Utility.getDebug()){
				Utility.logSql(sql);
			}
	  	}
  		catch(Exception e)
  		{
			Utility.logError("形成条件为["+operationId+"]操作定义表记录SelectSQL语句失败!"+e.toString());
	    }
	    return sql;
	}

	//方法描述:获得条件为[]操作定义表记录 SQL语句字符串
	//参数描述:String条件值
	private String getLoadOperationInfosSql(String objectId) {

		String sql = "";

		try
		{
			//获得指定对象编号的SQL字符串
			sql =
					"select operationId,oprationName,objectId,describe,remark"+
					" from"+" T_OperationInfo"+" where objectId=? "+
					"order by operationId ";
			if(Utility.getDebug()){
				Utility.logSql(sql);
			}
	  	}
  		catch(Exception e)
  		{
			Utility.logError("形成条件为["+objectId+"]操作定义表记录SelectSQL语句失败!"+e.toString());
	    }
	    return sql;
	}

	//方法描述:获得删除操作定义表记录 SQL语句字符串
	//参数描述:与数据表结构对应的数据对象
	private String getDeleteOperationInfoSql(OperationInfo operationInfo) {

		String sql = "";

		try {
			sql =
					"delete"+" from "+" t_OperationInfo"+" where operationId=?";
			if(Utility.getDebug()){
				Utility.logSql(sql);
			}
		}
  		catch(Exception e) {
			Utility.logError("形成操作定义表记录DeleteSQL语句失败!"+e.toString());
		}
		return sql;
	}

	//方法描述: 获得操作定义表记录集  设置数据对象
	//参数描述:ResultSet记录集;与数据表结构对应的数据对象
	private void getResultSet(ResultSet rs,OperationInfo operationInfo) {
		try {
			// Each field is copied only when its column is not SQL NULL, so a NULL leaves whatever
			// value the object already held.
			if(rs.getObject("OperationId") != null) {
				operationInfo.setOperationId(rs.getString("operationId"));
			}
			if(rs.getObject("OprationName") != null) {
				operationInfo.setOprationName(rs.getString("oprationName"));
			}
			if(rs.getObject("ObjectId") != null) {
				operationInfo.setObjectId(rs.getString("objectId"));
			}
			if(rs.getObject("Describe") != null) {
				operationInfo.setDescribe(rs.getString("describe"));
			}
			if(rs.getObject("Remark") != null) {
				operationInfo.setRemark(rs.getString("remark"));
			}
		}
		catch (Exception e) {
			Utility.logError("获得操作定义表记录集失败!"+e.toString());
			// Rethrowing lets the failure leave this void method. The worker's catch then logs it
			// a second time and returns false.
			throw new RuntimeException(e);
		}
	}
}
