/*
 * Reads and writes rows of t_PermissionDimension, each pairing a permissionId with a dimensionId.
 * Each public create, renew, get and drop method calls a private boolean worker and turns a false
 * result into a DbException with a fixed message. The workers catch every exception, log it
 * through Utility.logError and return false, so the real cause appears only in the log. Every
 * operation comes in two forms. One borrows a pooled connection, delegates to the Connection form
 * and releases the connection in finally. The Connection form uses the caller's connection and
 * hands only its statement and result set to DbConnection.close, so several calls can share one
 * connection. SQL text comes from separate builder methods that use ? placeholders and log the
 * statement when Utility.getDebug() is on.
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

//data access object for t_PermissionDimension
public class PermissionDimensionDAO{
	/**
	 * Selectors for the type argument of the type-based renew overloads; the builder switches on
	 * them, and any other value falls through to the default branch.
	 */
	public static final int TYPE1=1;
	public static final int TYPE2=2;
	
	public PermissionDimensionDAO(){
	}
	
	/**
	 * Any SQL failure, such as a constraint violation or a null field, becomes the same generic
	 * DbException; the specific cause is only in the error log.
	 */
	public void createPermissionDimension(PermissionDimension permissionDimension)throws DbException{
		if(!this.insertPermissionDimension(permissionDimension)){
			throw new DbException("创建许可支持的维记录失败!");
		}
	}
	/**
	 * Same as the pooled form, but runs on the caller's connection, which stays open afterwards.
	 */
	public void createPermissionDimension(Connection con,PermissionDimension permissionDimension)throws DbException{
		if(!this.insertPermissionDimension(con,permissionDimension)){
			throw new DbException("创建许可支持的维记录失败!");
		}
	}
	/**
	 * Rewrites the rows matching the object's permissionId, with the columns chosen by
	 * getInitStrFlag. An update that matches no row still succeeds, because only an exception
	 * makes the worker return false.
	 */
	public void renewPermissionDimension(PermissionDimension permissionDimension)throws DbException{
		if(!this.updatePermissionDimension(permissionDimension)){
			throw new DbException("更新许可支持的维记录失败!");
		}

	}
	public void renewPermissionDimension(Connection con,PermissionDimension permissionDimension)throws DbException{
		if(!this.updatePermissionDimension(con,permissionDimension)){
			throw new DbException("更新许可支持的维记录失败!");
		}

	}
	public void renewPermissionDimension(int type,PermissionDimension permissionDimensionVal,PermissionDimension permissionDimensionCon)throws DbException{
		if(!this.updatePermissionDimension(type,permissionDimensionVal,permissionDimensionCon)){
			throw new DbException("更新许可支持的维记录失败!");
		}
	}
	public void renewPermissionDimension(Connection con,int type,PermissionDimension permissionDimensionVal,PermissionDimension permissionDimensionCon)throws DbException{
		if(!this.updatePermissionDimension(con,type,permissionDimensionVal,permissionDimensionCon)){
			throw new DbException("更新许可支持的维记录失败!");
		}
	}
	/**
	 * A missing row or an exception leads to the DbException here.
	 */
	public PermissionDimension getPermissionDimension(String permissionId)throws DbException{
		// The loader fills this fresh object in place; if the load fails, the object is dropped
		// and the exception is thrown instead.
		PermissionDimension permissionDimension=new PermissionDimension();
		if(this.loadPermissionDimension(permissionDimension,permissionId)){
			return permissionDimension;
		}else{
			throw new DbException(new StringBuffer().append("查找条件为[").append(permissionId).append("]的许可支持的维记录失败!").toString());
		}
	}
	public PermissionDimension getPermissionDimension(Connection con,String permissionId)throws DbException{
		PermissionDimension permissionDimension=new PermissionDimension();
		if(this.loadPermissionDimension(con,permissionDimension,permissionId)){
			return permissionDimension;
		}else{
			throw new DbException(new StringBuffer().append("查找条件为[").append(permissionId).append("]的许可支持的维记录失败!").toString());
		}
	}
	
	/**
	 * Zero matching rows still count as success, so the caller gets an empty list rather than an
	 * exception; only a query or read error throws here, unlike the single-row getter.
	 */
	public PermissionDimensionList getPermissionDimensions(String condition)throws DbException{
		PermissionDimensionList permissionDimensionList=new PermissionDimensionList();
		if(this.loadPermissionDimensions(permissionDimensionList,condition)){
			return permissionDimensionList;
		}else{
			throw new DbException(new StringBuffer().append("查找条件为[").append(condition).append("]的许可支持的维记录失败!").toString());
		}
	}
	public PermissionDimensionList getPermissionDimensions(Connection con,String condition)throws DbException{
		PermissionDimensionList permissionDimensionList=new PermissionDimensionList();
		if(this.loadPermissionDimensions(con,permissionDimensionList,condition)){
			return permissionDimensionList;
		}else{
			throw new DbException(new StringBuffer().append("查找条件为[").append(condition).append("]的许可支持的维记录失败!").toString());
		}
	}
	
	/**
	 * Deletes by permissionId alone, so every row with that permissionId is removed whatever its
	 * dimensionId; deleting a key that matches nothing still succeeds.
	 */
	public void dropPermissionDimension(PermissionDimension permissionDimension)throws DbException{
		if(!this.deletePermissionDimension(permissionDimension)){
			throw new DbException("删除许可支持的维记录失败!");
		}
	}
	public void dropPermissionDimension(Connection con,PermissionDimension permissionDimension)throws DbException{
		if(!this.deletePermissionDimension(con,permissionDimension)){
			throw new DbException("删除许可支持的维记录失败!");
		}
	}

	/**
	 * Pattern shared by every pooled wrapper below: take one connection from the pool, run the
	 * Connection form on it, and release it through db.close in finally, so the connection is
	 * released on both success and failure.
	 */
	private boolean insertPermissionDimension(PermissionDimension permissionDimension){
		DbConnection db=new DbConnection();
		Connection con=db.connectByPool();
		boolean flag=true;
		try{
			flag=this.insertPermissionDimension(con,permissionDimension);
		}catch(Exception e){
			flag=false;
			Utility.logError(e.toString());
		}finally{
			db.close(con);
		}
		return flag;
	}
	
	private boolean insertPermissionDimension(Connection con,PermissionDimension permissionDimension){
		boolean flag=true;
		PreparedStatement pstmt=null;
		try{
			String sql=this.getInsertPermissionDimensionSql(permissionDimension);
			pstmt=con.prepareStatement(sql);
			// Bind order must match the column list in getInsertPermissionDimensionSql:
			// placeholder 1 is permissionId and placeholder 2 is dimensionId.
			pstmt.setString(1,permissionDimension.getPermissionId());
			pstmt.setString(2,permissionDimension.getDimensionId());
			pstmt.execute();
		}catch(Exception e){
			flag=false;
			Utility.logError(e.toString());
		}finally{
			DbConnection.close(null, pstmt);
		}
		return flag;
	}
	
	private boolean updatePermissionDimension(PermissionDimension permissionDimension){
		DbConnection db=new DbConnection();
		Connection con=db.connectByPool();
		boolean flag=true;
		try{
			flag=this.updatePermissionDimension(con,permissionDimension);
		}catch(Exception e){
			flag=false;
			Utility.logError(e.toString());
		}finally{
			db.close(con);
		}
		return flag;
	}
	
	private boolean updatePermissionDimension(Connection con,PermissionDimension permissionDimension){
		boolean flag=true;
		PreparedStatement pstmt=null;
		try{
			List<String> params=new ArrayList<String>();
			String sql=this.getUpdatePermissionDimensionSql(permissionDimension,params);
			pstmt=con.prepareStatement(sql);
			// The builder filled params in placeholder order, so element i binds to placeholder
			// i+1; with init flag 0 the bound values are permissionId, dimensionId, permissionId.
			for(int i=0;i<params.size();i++){
				pstmt.setString(i+1,params.get(i));
			}
			pstmt.execute();
		}catch(Exception e){
			flag=false;
			Utility.logError(e.toString());
		}finally{
			DbConnection.close(null, pstmt);
		}
		return flag;
	}

	private boolean updatePermissionDimension(int type,PermissionDimension permissionDimensionVal,PermissionDimension permissionDimensionCon){
		DbConnection db=new DbConnection();
		Connection con=db.connectByPool();
		boolean flag=true;
		try{
			flag=this.updatePermissionDimension(con,type,permissionDimensionVal,permissionDimensionCon);
		}catch(Exception e){
			flag=false;
			Utility.logError(e.toString());
		}finally{
			db.close(con);
		}
		return flag;
	}
	
	private boolean updatePermissionDimension(Connection con,int type,PermissionDimension permissionDimensionVal,PermissionDimension permissionDimensionCon){
		boolean flag=true;
		PreparedStatement pstmt=null;
		try{
			String sql=this.getUpdatePermissionDimensionSql(type,permissionDimensionVal,permissionDimensionCon);
			pstmt=con.prepareStatement(sql);
			pstmt.execute();
			pstmt.close();
		}catch(Exception e){
			flag=false;
			Utility.logError(e.toString());
		}finally{
			DbConnection.close(null, pstmt);
		}
		return flag;
	}
	
	private boolean loadPermissionDimension(PermissionDimension permissionDimension,String permissionId){
		DbConnection db=new DbConnection();
		Connection con=db.connectByPool();
		boolean flag=true;
		try{
			flag=this.loadPermissionDimension(con,permissionDimension,permissionId);
		}catch(Exception e){
			flag=false;
			Utility.logError(e.toString());
		}finally{
			db.close(con);
		}
		return flag;
	}
	
	private boolean loadPermissionDimension(Connection con,PermissionDimension permissionDimension,String permissionId){
		boolean flag=true;
		PreparedStatement pstmt=null;
		ResultSet rs=null;
		try{
			String sql=this.getLoadPermissionDimensionSql(permissionId);
			pstmt=con.prepareStatement(sql);
			// permissionId is bound as a value, not spliced into the SQL; the builder's string
			// argument only feeds its error message.
			pstmt.setString(1,permissionId);
			rs=pstmt.executeQuery();
			// Only the first matching row is copied into the caller's object; further rows with
			// the same permissionId are never read.
			if(rs.next()){
				this.getResultSet(rs,permissionDimension);
			}else{
				permissionDimension=null;
				flag=false;
			}
		}catch(Exception e){
			flag=false;
			Utility.logError(e.toString());
		}finally{
			DbConnection.close(rs, pstmt);
		}
		return flag;
	}
	
	private boolean loadPermissionDimensions(PermissionDimensionList permissionDimensionList,String condition){
		DbConnection db=new DbConnection();
		Connection con=db.connectByPool();
		boolean flag=true;
		try{
			flag=this.loadPermissionDimensions(con,permissionDimensionList,condition);
		}catch(Exception e){
			flag=false;
			Utility.logError(e.toString());
		}finally{
			db.close(con);
		}
		return flag;
	}
	
	private boolean loadPermissionDimensions(Connection con,PermissionDimensionList permissionDimensionList,String condition){
		boolean flag=true;
		PreparedStatement pstmt=null;
		ResultSet rs=null;
		try{
			String sql=this.getLoadPermissionDimensionsSql(condition);
			pstmt=con.prepareStatement(sql);
			// condition is bound as one value to the single placeholder rather than appended as
			// SQL, so it is compared against one column and cannot act as a WHERE fragment.
			pstmt.setString(1,condition);
			rs=pstmt.executeQuery();
			boolean exist=false;
			while(rs.next()){
				exist=true;
				// Each row gets its own new object, so list entries never share state.
				PermissionDimension permissionDimension=new PermissionDimension();
				this.getResultSet(rs,permissionDimension);
				permissionDimensionList.setPermissionDimensions(permissionDimension);
			}
			if(exist==false){
				permissionDimensionList=null;
			}
			pstmt.close();
			rs.close();
		}catch(Exception e){
			flag=false;
			Utility.logError(e.toString());
		}finally{
			DbConnection.close(rs, pstmt);
		}
		return flag;
	}
	
	private boolean deletePermissionDimension(PermissionDimension permissionDimension){
		DbConnection db=new DbConnection();
		Connection con=db.connectByPool();
		boolean flag=true;
		try{
			flag=this.deletePermissionDimension(con,permissionDimension);
		}catch(Exception e){
			flag=false;
			Utility.logError(e.toString());
		}finally{
			db.close(con);
		}
		return flag;
	}
	
	private boolean deletePermissionDimension(Connection con,PermissionDimension permissionDimension){
		boolean flag=true;
		PreparedStatement pstmt=null;
		try{
			String sql=this.getDeletePermissionDimensionSql(permissionDimension);
			pstmt=con.prepareStatement(sql);
			// The delete key is bound from the object; only permissionId is read, and dimensionId
			// plays no part.
			pstmt.setString(1,permissionDimension.getPermissionId());
			pstmt.execute();
			pstmt.close();
		}catch(Exception e){
			flag=false;
			Utility.logError(e.toString());
		}finally{
			DbConnection.close(null, pstmt);
		}
		return flag;
	}
	
	private String getInsertPermissionDimensionSql(PermissionDimension permissionDimension){
		String sql="";
		try{
			// The columns appear in the same order the insert worker binds them, permissionId then
			// dimensionId.
			sql=new StringBuffer().append("insert into t_PermissionDimension ")
							.append("(permissionId,dimensionId ")
							.append(") ")
							.append("values ")
							.append("( ")
							
							.append("?,")
							
							.append("? ")
							.append(")").toString();
			if(Utility.getDebug()){
				Utility.logSql(sql);
			}
		}catch(Exception e){
			Utility.logError(new StringBuffer().append("形成许可支持的维记录InsertSQL语句失败!").append(e.toString()).toString());
		}
		return sql;
	}
	
	
	//collects the values for the statement's placeholders into params, in order
	private String getUpdatePermissionDimensionSql(PermissionDimension permissionDimension,List<String> params){
		String sql="";
		try{
			// Flag "0" sets both columns and keys on permissionId. Setting permissionId to its own
			// value leaves the key unchanged, so in effect every row with that permissionId
			// receives the new dimensionId.
			if(permissionDimension.getInitStrFlag().equals("0")){
				sql=new StringBuffer().append("update t_PermissionDimension set ")
								.append("permissionId=").append("?,")
								.append("dimensionId=").append("? ")
								.append("where ").append("permissionId=").append("?").toString();
				params.add(permissionDimension.getPermissionId());
				params.add(permissionDimension.getDimensionId());
				params.add(permissionDimension.getPermissionId());
			}
			
			// Flag "1" writes only the fields whose value differs from
			// PermissionDimension.INIT_STR, each followed by a comma. For example, permissionId P1
			// and dimensionId D2 both set give "set permissionId=?,dimensionId=?," with params
			// [P1, D2].
			if(permissionDimension.getInitStrFlag().equals("1")){
				sql=new StringBuffer().append("update t_PermissionDimension set ").toString();
				
				if(!permissionDimension.getPermissionId().equals(PermissionDimension.INIT_STR)){
					sql=new StringBuffer().append(sql).append("permissionId=").append("?,").toString();
					params.add(permissionDimension.getPermissionId());
				}
				
				if(!permissionDimension.getDimensionId().equals(PermissionDimension.INIT_STR)){
					sql=new StringBuffer().append(sql).append("dimensionId=").append("?,").toString();
					params.add(permissionDimension.getDimensionId());
				}
				// Drops the trailing comma after the last SET item, then adds the WHERE clause and
				// binds permissionId again. The example ends as "set permissionId=?,dimensionId=?
				// where permissionId=?" with params [P1, D2, P1].
				sql=new StringBuffer().append(sql.substring(0,sql.length()-1)).append(" ").toString();
				sql=new StringBuffer().append(sql).append("where ").append("permissionId=").append("?").toString();
				params.add(permissionDimension.getPermissionId());
			}
			// If the init flag is neither "0" nor "1", neither branch runs, so the empty string is
			// logged and returned with params left empty.
			if(Utility.getDebug()){
				Utility.logSql(sql);
			}
		}catch(Exception e){
			Utility.logError(new StringBuffer().append("形成许可支持的维记录UpdateSQL语句失败!").append(e.toString()).toString());
		}
		return sql;
	}
	
	private String getUpdatePermissionDimensionSql(int type,PermissionDimension permissionDimensionVal,PermissionDimension permissionDimensionCon){
		String sql="";
		try{
			switch(type){
				case PermissionDimensionDAO.TYPE1:
					sql="";	
					break;
				case PermissionDimensionDAO.TYPE2:
					sql="";	
					break;
				default:
			}
		}catch(Exception e){
			Utility.logError(new StringBuffer().append("形成类型为[").append(type).append("]案件进展报告记录UpdateSQL语句失败!").append(e.toString()).toString());
		}
		return sql;
	}
	
	private String getLoadPermissionDimensionSql(String permissionId){
		String sql="";
		try{
			// The query selects both columns by name, which getResultSet then reads by label.
			sql=new StringBuffer().append("select permissionId,dimensionId ")
				.append("from T_PermissionDimension ")
				.append("where permissionId=").append("?").toString();
			if(Utility.getDebug()){
				Utility.logSql(sql);
			}
		}catch(Exception e){
			Utility.logError(new StringBuffer().append("形成条件为[").append(permissionId).append("]许可支持的维记录SelectSQL语句失败!").append(e.toString()).toString());
		}
		return sql;
	}
	
	private String getLoadPermissionDimensionsSql(String condition){
		String sql="";
		try{
			sql=new StringBuffer().append("select permissionId,dimensionId ")
				.append("from T_PermissionDimension ")
				.append("where 条件=").append("?").toString();
			if(Utility.getDebug()){
				Utility.logSql(sql);
			}
		}catch(Exception e){
			Utility.logError(new StringBuffer().append("形成条件为[").append(condition)
				.append("]许可支持的维记录SelectSQL语句失败!").append(e.toString()).toString());
		}
		return sql;
	}
	
	private String getDeletePermissionDimensionSql(PermissionDimension permissionDimension){
		String sql="";
		try{
			sql=new StringBuffer().append("delete from ")
									.append(" t_PermissionDimension ")
									.append("where permissionId=").append("?").toString();
			if(Utility.getDebug()){
				Utility.logSql(sql);
			}
		}catch(Exception e){
			Utility.logError(new StringBuffer().append("形成许可支持的维记录DeleteSQL语句失败!").append(e.toString()).toString());
		}
		return sql;
	}
	
	/**
	 * JDBC matches column labels case-insensitively, so "PermissionId" and "permissionId" name the
	 * same column. SQL NULL columns are skipped, so the object keeps its default value for them.
	 * Read errors are logged and rethrown, so the load fails.
	 */
	private void getResultSet(ResultSet rs,PermissionDimension permissionDimension){
		try{
			
			if(rs.getObject("PermissionId")!=null){permissionDimension.setPermissionId(rs.getString("permissionId"));}
			if(rs.getObject("DimensionId")!=null){permissionDimension.setDimensionId(rs.getString("dimensionId"));}

		}catch(Exception e){
			Utility.logError(new StringBuffer().append("获得许可支持的维记录集失败!").append(e.toString()).toString());
			throw new RuntimeException(e);
		}
	}
	
}
