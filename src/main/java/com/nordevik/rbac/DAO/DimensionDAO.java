/*
 * Maps Dimension objects to rows of the t_Dimension table (dimensionId, dimensionName,
 * dimensionEngName, systemId) for insert, update, single-row load, list load and delete. Each
 * public operation comes in two overloads. One borrows a pooled connection through DbConnection
 * and returns it in finally. The other runs on a Connection the caller supplies, so several calls
 * can share it. Both funnel into the same private Connection-taking worker, which gets its SQL
 * from a matching get…Sql builder, binds parameters in order, catches and logs every exception and
 * reports success as a boolean. The public methods turn a false result into a DbException, so a
 * caller gets either the result or an exception.
 */
package com.nordevik.rbac.DAO;

import com.nordevik.db.DbConnection;
import com.nordevik.db.DbException;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class DimensionDAO {
	/**
	 * Selectors for the type-driven renewDimension overloads; getUpdateDimensionSql(int,...)
	 * switches on these values.
	 */
	public static final int TYPE1=1;//类型
	public static final int TYPE2=2;//类型	
	
	/**
	 * Uses a pooled connection of its own. The database error is not chained into this
	 * DbException; its text only reaches the error log through Utility.logError.
	 */
	public void createDimension(Dimension dimension) throws DbException {
		if (!this.insertDimension(dimension))
			throw new DbException("创建维定义表记录失败!");
	}
	
	/**
	 * Runs on the caller's connection and never closes it, commits it or rolls it back, so
	 * connection lifetime and transaction control stay with the caller.
	 */
	public void createDimension(Connection con,Dimension dimension) throws DbException {
		if (!this.insertDimension(con,dimension))
			throw new DbException("创建维定义表记录失败!");
	}	
	
	/**
	 * Which columns are written depends on the dimension's initStrFlag; see
	 * updateDimension(Connection,Dimension) for the two modes.
	 */
	public void renewDimension(Dimension dimension) throws DbException {
		if (!this.updateDimension(dimension))
			throw new DbException("更新维定义表记录失败!");
	}
	
	public void renewDimension(Connection con,Dimension dimension) throws DbException {
		if (!this.updateDimension(con,dimension))
			throw new DbException("更新维定义表记录失败!");
	}		
	
	/**
	 * type is compared against TYPE1 and TYPE2; the statement comes from
	 * getUpdateDimensionSql(int,...) and is executed with no bound parameters.
	 */
	public void renewDimension(int type,Dimension dimensionVal,Dimension dimensionCon) throws DbException {
		if (!this.updateDimension(type,dimensionVal,dimensionCon))
			throw new DbException("更新维定义表记录失败!");
	}
	
	public void renewDimension(Connection con,int type,Dimension dimensionVal,Dimension dimensionCon) throws DbException {
		if (!this.updateDimension(con,type,dimensionVal,dimensionCon))
			throw new DbException("更新维定义表记录失败!");
	}			
	
	/**
	 * A missing row throws, because loadDimension reports failure.
	 */
	public Dimension getDimension(String dimensionId) throws DbException {
		Dimension dimension= new Dimension();
		if (this.loadDimension(dimension,dimensionId)){
			return dimension;
		}else{
			throw new DbException(new StringBuffer().append("查找条件为[").append(dimensionId).append("]的维定义表记录失败!").toString());
		}	
	}	
	
	/**
	 * Same lookup as the pooled overload, but on the caller's connection, which is left open.
	 */
	public Dimension getDimension(Connection con,String dimensionId) throws DbException {
		Dimension dimension= new Dimension();
		if (this.loadDimension(con,dimension,dimensionId)){
			return dimension;
		}else{
			throw new DbException(new StringBuffer().append("查找条件为[").append(dimensionId).append("]的维定义表记录失败!").toString());
		}	
	}
	
	/**
	 * condition is bound as the only parameter of the list query. When no row matches,
	 * loadDimensions still reports success, so this returns the empty list created here instead of
	 * throwing.
	 */
	public DimensionList getDimensions(String condition) throws DbException {
		DimensionList dimensionList=new DimensionList();
		if (this.loadDimensions(dimensionList,condition))
			return dimensionList;
		else{
			throw new DbException(new StringBuffer().append("查找条件为[").append(condition).append("]的维定义表记录失败!").toString());
		}
	}
	
	public DimensionList getDimensions(Connection con,String condition) throws DbException {
		DimensionList dimensionList=new DimensionList();
		if (this.loadDimensions(con,dimensionList,condition))
			return dimensionList;
		else{
			throw new DbException(new StringBuffer().append("查找条件为[").append(condition).append("]的维定义表记录失败!").toString());
		}
	}	
	
	/**
	 * Matches by dimensionId alone; other fields of the argument are ignored. The affected-row
	 * count is not checked, so an id with no row completes without an exception.
	 */
	public void dropDimension(Dimension dimension) throws DbException {
		if (!this.deleteDimension(dimension)){
			throw new DbException("删除维定义表记录失败!");
		}
	}	
	
	public void dropDimension(Connection con,Dimension dimension) throws DbException {
		if (!this.deleteDimension(con,dimension)){
			throw new DbException("删除维定义表记录失败!");
		}
	}		
	//------------------------------------------------------------------------------------------------
	private boolean insertDimension(Dimension dimension){
		// Pooled-connection wrapper: the connection is borrowed here and handed back in finally
		// whatever the worker returns. The update, load and delete wrappers below follow the same
		// shape.
		DbConnection db=new DbConnection();
		Connection con=db.connectByPool();
		boolean flag=true;
		try {
			flag=this.insertDimension(con,dimension);
		} catch (Exception e) {
			flag=false;
			Utility.logError(e.toString());
		}finally{
			// Closing here rather than in the worker is what lets the Connection-taking overloads
			// run on a caller's connection without closing it.
			db.close(con);
		}
		return flag;
	}
	
	private boolean insertDimension(Connection con,Dimension dimension){
		boolean flag=true;
		PreparedStatement pstmt=null;
		try {
			// Bind positions must follow the column list in getInsertDimensionSql: 1 id, 2 name, 3
			// English name, 4 systemId.
			String sql=this.getInsertDimensionSql(dimension);
			pstmt=con.prepareStatement(sql);
			pstmt.setString(1,dimension.getDimensionId());
			pstmt.setString(2,dimension.getDimensionName());
			pstmt.setString(3,dimension.getDimensionEngName());
			pstmt.setString(4,dimension.getSystemId());
			pstmt.execute();
			// The close in finally covers the path where execute throws; closing an already-closed
			// JDBC Statement has no effect.
			pstmt.close();
			
		} catch (Exception e) {
			flag=false;
			Utility.logError(e.toString());
		}finally{
			DbConnection.close(null, pstmt);
		}		
		return flag;		
	}	
	
	private boolean updateDimension(Dimension dimension){
		DbConnection db=new DbConnection();
		Connection con=db.connectByPool();
		boolean flag=true;
		try {
			flag=this.updateDimension(con,dimension);
		} catch (Exception e) {
			flag=false;
			Utility.logError(e.toString());
		}finally{
			db.close(con);
		}
		return flag;
	}
	
	private boolean updateDimension(Connection con,Dimension dimension){
		boolean flag=true;
		PreparedStatement pstmt=null;
		try {
			String sql=this.getUpdateDimensionSql(dimension);
			pstmt=con.prepareStatement(sql);
			// index advances once per bound value, so the WHERE key always lands right after
			// however many SET clauses were emitted. Example: in mode "1", id "D1" and name "N"
			// set, English name and systemId left at INIT_STR, the binds are 1=D1, 2=N, 3=D1.
			int index=1;
			// Mode "0" writes all four columns and binds dimensionId twice, as the new value and
			// as the WHERE key, so this form never changes the key itself.
			if(dimension.getInitStrFlag().equals("0")){
				pstmt.setString(index++,dimension.getDimensionId());
				pstmt.setString(index++,dimension.getDimensionName());
				pstmt.setString(index++,dimension.getDimensionEngName());
				pstmt.setString(index++,dimension.getSystemId());
				pstmt.setString(index++,dimension.getDimensionId());
			}
			// Mode "1" binds only fields that differ from INIT_STR, in the same order as the
			// checks in getUpdateDimensionSql(Dimension). The two methods must stay in step, or
			// values shift into the wrong placeholders.
			if(dimension.getInitStrFlag().equals("1")){
				if(!dimension.getDimensionId().equals(dimension.INIT_STR))pstmt.setString(index++,dimension.getDimensionId());
				if(!dimension.getDimensionName().equals(dimension.INIT_STR))pstmt.setString(index++,dimension.getDimensionName());
				if(!dimension.getDimensionEngName().equals(dimension.INIT_STR))pstmt.setString(index++,dimension.getDimensionEngName());
				if(!dimension.getSystemId().equals(dimension.INIT_STR))pstmt.setString(index++,dimension.getSystemId());
				pstmt.setString(index++,dimension.getDimensionId());
			}
			pstmt.execute();
			pstmt.close();
			
		} catch (Exception e) {
			flag=false;
			Utility.logError(e.toString());
		}finally{
			DbConnection.close(null, pstmt);
		}		
		return flag;		
	}	
	
	private boolean updateDimension(int type,Dimension dimensionVal,Dimension dimensionCon){
		DbConnection db=new DbConnection();
		Connection con=db.connectByPool();
		boolean flag=true;
		try {
			flag=this.updateDimension(con,type,dimensionVal,dimensionCon);
		} catch (Exception e) {
			flag=false;
			Utility.logError(e.toString());
		}finally{
			db.close(con);
		}
		return flag;
	}
	
	/**
	 * No parameters are bound; the statement runs exactly as the type-based builder returns it.
	 */
	private boolean updateDimension(Connection con,int type,Dimension dimensionVal,Dimension dimensionCon){
		boolean flag=true;
		PreparedStatement pstmt=null;
		try {
			String sql=this.getUpdateDimensionSql(type,dimensionVal,dimensionCon);
			pstmt=con.prepareStatement(sql);
			pstmt.execute();
			pstmt.close();
			
		} catch (Exception e) {
			flag=false;
			Utility.logError(e.toString());
		}finally{
			DbConnection.close(null, pstmt);
		}		
		return flag;		
	}		
	
	private boolean loadDimension(Dimension dimension,String dimensionId){
		DbConnection db=new DbConnection();
		Connection con=db.connectByPool();
		boolean flag=true;
		try {
			flag=this.loadDimension(con,dimension,dimensionId);
		} catch (Exception e) {
			flag=false;
			Utility.logError(e.toString());
		}finally{
			db.close(con);
		}
		return flag;
	}	
	
	/**
	 * dimensionId is bound as the only parameter, and the caller's Dimension object is filled in
	 * place by getResultSet. That in-place fill is how the row reaches getDimension.
	 */
	private boolean loadDimension(Connection con,Dimension dimension,String dimensionId){
		boolean flag=true;
		PreparedStatement pstmt=null;
		try {
			String sql=this.getLoadDimensionSql(dimensionId);
			pstmt=con.prepareStatement(sql);
			pstmt.setString(1,dimensionId);
			ResultSet rs=pstmt.executeQuery();
			// Only the first row is read; any further rows with the same id are ignored.
			if(rs.next()){
				this.getResultSet(rs,dimension);
			}else{
				// This reassigns only the parameter. The caller's object is untouched, and a
				// missing row returns false.
				dimension=null;
				flag=false;
			}
			pstmt.close();
			rs.close();
			
		} catch (Exception e) {
			flag=false;
			Utility.logError(e.toString());
		}finally{
			DbConnection.close(null, pstmt);
		}
		return flag;
	}	
	
	private boolean loadDimensions(DimensionList dimensionList,String condition){
		DbConnection db=new DbConnection();
		Connection con=db.connectByPool();
		boolean flag=true;
		try {
			flag=this.loadDimensions(con,dimensionList,condition);
		} catch (Exception e) {
			flag=false;
			Utility.logError(e.toString());
		}finally{
			db.close(con);
		}
		return flag;
	}
	
	/**
	 * Each row becomes a fresh Dimension appended to the caller's list through setDimensions, so
	 * rows keep the order the query returns.
	 */
	private boolean loadDimensions(Connection con,DimensionList dimensionList,String condition){
		boolean flag=true;
		PreparedStatement pstmt=null;
		try {
			String sql=this.getLoadDimensionsSql(condition);
			pstmt=con.prepareStatement(sql);
			pstmt.setString(1,condition);
			ResultSet rs=pstmt.executeQuery();
			boolean exist=false;
			while(rs.next()){
				exist=true;
				Dimension dimension=new Dimension();
				this.getResultSet(rs,dimension);
				dimensionList.setDimensions(dimension);
			}
			if(!exist)dimensionList=null;
			pstmt.close();
			rs.close();
			
		} catch (Exception e) {
			flag=false;
			Utility.logError(e.toString());
		}finally{
			DbConnection.close(null, pstmt);
		}
		return flag;
	}
	
	private boolean deleteDimension(Dimension dimension){
		DbConnection db=new DbConnection();
		Connection con=db.connectByPool();
		boolean flag=true;
		try {
			flag=this.deleteDimension(con,dimension);
		} catch (Exception e) {
			flag=false;
			Utility.logError(e.toString());
		}finally{
			db.close(con);
		}
		return flag;
	}
	
	private boolean deleteDimension(Connection con,Dimension dimension){
		boolean flag=true;
		PreparedStatement pstmt=null;
		try {
			String sql=this.getDeleteDimensionSql(dimension);
			pstmt=con.prepareStatement(sql);
			pstmt.setString(1,dimension.getDimensionId());
			pstmt.execute();
			pstmt.close();
			
		} catch (Exception e) {
			flag=false;
			Utility.logError(e.toString());
		}finally{
			DbConnection.close(null, pstmt);
		}
		return flag;
	}
	

	/**
	 * Four placeholders in column order; the bind order in insertDimension(Connection,Dimension)
	 * depends on it.
	 */
	private String getInsertDimensionSql(Dimension dimension){
		String sql="";
		try {
			sql=new StringBuffer().append("insert into t_Dimension (dimensionId,dimensionName,dimensionEngName,systemId ) values ( ")
								  .append("?,")
								  .append("?,")
								  .append("?,")
								  .append("? ")
								  .append(")")
								  .toString();
			// Only the template with its placeholders is logged, never the bound values.
			if(Utility.getDebug())Utility.logSql(sql);
		} catch (Exception e) {
			Utility.logError(new StringBuffer().append("形成维定义表记录InsertSQL语句失败!").append(e.toString()).toString());
		}
		return sql;
	}	
	
	/**
	 * The initStrFlag value picks the statement shape. Mode "0" emits a fixed five-placeholder
	 * update; mode "1" emits one "col=?," clause per field that differs from INIT_STR.
	 */
	private String getUpdateDimensionSql(Dimension dimension){
		String sql="";
		try {
			if(dimension.getInitStrFlag().equals("0")){
				sql=new StringBuffer().append("update t_Dimension set ")
							.append("dimensionId=?,")
							.append("dimensionName=?,")
							.append("dimensionEngName=?,")
							.append("systemId=? ")
							.append("where ")
							.append("dimensionId=?")
							.toString();		
			}
			if(dimension.getInitStrFlag().equals("1")){
				sql="update t_Dimension set ";
				if(!dimension.getDimensionId().equals(dimension.INIT_STR))sql=new StringBuffer().append(sql).append("dimensionId=?,").toString();
				if(!dimension.getDimensionName().equals(dimension.INIT_STR))sql=new StringBuffer().append(sql).append("dimensionName=?,").toString();
				if(!dimension.getDimensionEngName().equals(dimension.INIT_STR))sql=new StringBuffer().append(sql).append("dimensionEngName=?,").toString();
				if(!dimension.getSystemId().equals(dimension.INIT_STR))sql=new StringBuffer().append(sql).append("systemId=?,").toString();
				// Drops the trailing comma left by the last clause. Example: "set
				// dimensionName=?,systemId=?," becomes "set dimensionName=?,systemId=? ", and then
				// the WHERE clause is appended.
				sql=new StringBuffer().append(sql.substring(0,sql.length()-1)).append(" ").toString();
				sql=new StringBuffer().append(sql).append("where ")
									  .append("dimensionId=?")
									  .toString();
			}					  
			if(Utility.getDebug())Utility.logSql(sql);
		} catch (Exception e) {
			Utility.logError(new StringBuffer().append("形成维定义表记录UpdateSQL语句失败!").append(e.toString()).toString());
		}
		return sql;
	}
	
	private String getUpdateDimensionSql(int type,Dimension dimensionVal,Dimension dimensionCon){
		String sql="";
		try {
			switch(type){
				case TYPE1:
				break;
				case TYPE2:
				break;
			}
		} catch (Exception e) {
			Utility.logError(new StringBuffer().append("形成类型为[").append(type).append("]案件进展报告记录UpdateSQL语句失败!").append(e.toString()).toString());
		}
		return sql;
	}	
	
	/**
	 * dimensionId is used here only in the error message; its value is bound later by
	 * loadDimension.
	 */
	private String getLoadDimensionSql(String dimensionId){
		String sql="";
		try {
			sql=new StringBuffer().append("select dimensionId,dimensionName,dimensionEngName,systemId from T_Dimension where ")
								  .append("dimensionId=?")
								  .toString();
			if(Utility.getDebug())Utility.logSql(sql);
		} catch (Exception e) {
			Utility.logError(new StringBuffer().append("形成条件为[").append(dimensionId).append("]维定义表记录SelectSQL语句失败!").append(e.toString()).toString());
		}
		return sql;
	}
	
	/**
	 * condition appears here only in the error message; its value is bound later by
	 * loadDimensions.
	 */
	private String getLoadDimensionsSql(String condition){
		String sql="";
		try {
			sql=new StringBuffer().append("select dimensionId,dimensionName,dimensionEngName,systemId from T_Dimension where ")
								  .append("条件=?")
								  .toString();
			if(Utility.getDebug())Utility.logSql(sql);
		} catch (Exception e) {
			Utility.logError(new StringBuffer().append("形成条件为[").append(condition).append("]维定义表记录SelectSQL语句失败!").append(e.toString()).toString());
		}
		return sql;
	}
	
	/**
	 * Deletes by key; the id is bound by deleteDimension(Connection,Dimension).
	 */
	private String getDeleteDimensionSql(Dimension dimension){
		String sql="";
		try {
			sql=new StringBuffer().append("delete from  t_Dimension where ")
								  .append("dimensionId=?")
								  .toString();
			if(Utility.getDebug())Utility.logSql(sql);
		} catch (Exception e) {
			Utility.logError(new StringBuffer().append("形成维定义表记录DeleteSQL语句失败!").append(e.toString()).toString());
		}
		return sql;
	}
	
	/**
	 * Public so other code can reuse the row-to-object mapping. A null column is skipped, so that
	 * field keeps whatever value the Dimension already held. JDBC column labels are
	 * case-insensitive, which is why "DimensionId" and "dimensionId" read the same column. Any
	 * error is logged and rethrown unchecked, and the calling load method catches it and reports
	 * false.
	 */
	public void getResultSet(ResultSet rs,Dimension dimension){
		try {
			if(rs.getObject("DimensionId")!=null)dimension.setDimensionId(rs.getString("dimensionId"));
			if(rs.getObject("DimensionName")!=null)dimension.setDimensionName(rs.getString("dimensionName"));
			if(rs.getObject("DimensionEngName")!=null)dimension.setDimensionEngName(rs.getString("dimensionEngName"));
			if(rs.getObject("SystemId")!=null)dimension.setSystemId(rs.getString("systemId"));
		} catch (Exception e) {
			Utility.logError(new StringBuffer().append("获得维定义表记录集失败!").append(e.toString()).toString());
			throw new RuntimeException(e);
		}
	}			
	
}
