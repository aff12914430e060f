/*
 * Stores and reads user permission report rows in the t_UserPermissionReport table, using SQL text
 * built from the getters of a UserPermissionReport, with each value quoted through escapeSql. Each
 * public method throws DbException when its private worker returns false. Each worker has two
 * overloads: one borrows a pooled connection, passes it to the overload that takes a Connection,
 * and closes it in finally; the other runs on a connection the caller owns and leaves it open.
 * Workers catch exceptions, log them through Utility.logError and report failure only as a false
 * result. Single-row loads, updates and deletes select rows by userId, and getResultSet copies a
 * result row into a report object.
 */
package com.nordevik.rbac.DAO;

import com.nordevik.db.DbConnection;
import com.nordevik.db.DbException;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class UserPermissionReportDAO {
	/**
	 * Type codes for the typed renew overloads; getUpdateUserPermissionReportSql(int, ...)
	 * switches on them, and a value matching neither case leaves the SQL as the empty string it
	 * starts with.
	 */
	public static final int TYPE1  =  1 ;
	public static final int TYPE2  =  2 ;

	/**
	 * Inserts one row on a pooled connection. Any failure, whether building, preparing or running
	 * the SQL, reaches the caller only as this DbException, and its cause has already been logged.
	 */
	public void createUserPermissionReport(UserPermissionReport
			userPermissionReport) throws DbException{
		if(!insertUserPermissionReport(userPermissionReport))
				throw new DbException("创建用户许可报表记录失败!");
	}

	/**
	 * Same insert on the caller's connection, which stays open afterwards so several calls can
	 * share it; closing it is the caller's job.
	 */
	public void createUserPermissionReport(Connection con,UserPermissionReport
			userPermissionReport) throws DbException{
		if(!insertUserPermissionReport(con,userPermissionReport))
				throw new DbException("创建用户许可报表记录失败!");
	}

	/**
	 * Rewrites the row whose userId equals the report's userId; the report's init-string flag
	 * decides which columns are set, see getUpdateUserPermissionReportSql. An update that matches
	 * no row still counts as success, because only an exception turns the worker's result false.
	 */
	public void  renewUserPermissionReport(UserPermissionReport
			userPermissionReport)  throws  DbException{
		if  (!updateUserPermissionReport(userPermissionReport))
				throw new
			DbException("更新用户许可报表记录失败!");
	}

	/**
	 * Same update on a caller-owned connection, which is left open.
	 */
	public void  renewUserPermissionReport(Connection con,UserPermissionReport
			userPermissionReport)  throws  DbException{
		if  (!updateUserPermissionReport(con,userPermissionReport))
				throw new
			DbException("更新用户许可报表记录失败!");
	}

	/**
	 * Typed update that takes two reports and a TYPE1 or TYPE2 code; it borrows a pooled
	 * connection like the other overloads without a Connection.
	 */
	public void  renewUserPermissionReport(int type,UserPermissionReport
			userPermissionReportVal,UserPermissionReport
				userPermissionReportCon)  throws  DbException{
		if  (!updateUserPermissionReport(type,userPermissionReportVal,userPermissionReportCon))
				throw new
			DbException("更新用户许可报表记录失败!");
	}

	public void  renewUserPermissionReport(Connection con,int type,UserPermissionReport
			userPermissionReportVal,UserPermissionReport
				userPermissionReportCon)  throws  DbException{
		if  (!updateUserPermissionReport(con,type,userPermissionReportVal,userPermissionReportCon))
				throw new
			DbException("更新用户许可报表记录失败!");
	}

	/**
	 * Loads the row for userId into a new report. Throws DbException both when no row matches and
	 * when the query fails, so the exception type alone does not separate the two cases.
	 */
	public UserPermissionReport getUserPermissionReport(String userId)
			throws DbException{
		UserPermissionReport userPermissionReport = new UserPermissionReport();
		if(loadUserPermissionReport(userPermissionReport,userId))
				return userPermissionReport;
		else
			throw new DbException("查找条件为["+userId+"]的用户许可报表记录失败!");
	}

	/**
	 * Same lookup on the caller's connection; only the statement and result set are closed here.
	 */
	public UserPermissionReport getUserPermissionReport(Connection con,String userId)
			throws DbException{
		UserPermissionReport userPermissionReport = new UserPermissionReport();
		if(loadUserPermissionReport(con,userPermissionReport,userId))
				return userPermissionReport;
		else
			throw new DbException("查找条件为["+userId+"]的用户许可报表记录失败!");
	}

	/**
	 * Collects each row matching condition into a new list. When nothing matches, the worker still
	 * returns true, so the caller gets the list with no rows added rather than an exception;
	 * DbException means the query itself failed.
	 */
	public UserPermissionReportList getUserPermissionReports(String condition)
			throws DbException{
		UserPermissionReportList userPermissionReportList = new UserPermissionReportList();
		if(loadUserPermissionReports(userPermissionReportList,condition))
				return userPermissionReportList;
		else
			throw new DbException("查找条件为["+condition+"]的用户许可报表记录失败!");
	}

	public UserPermissionReportList getUserPermissionReports(Connection con,String condition)
			throws DbException{
		UserPermissionReportList userPermissionReportList = new UserPermissionReportList();
		if(loadUserPermissionReports(con,userPermissionReportList,condition))
				return userPermissionReportList;
		else
			throw new DbException("查找条件为["+condition+"]的用户许可报表记录失败!");
	}

	/**
	 * Deletes each row with the report's userId. Only userId is read from the report, and deleting
	 * nothing is not an error.
	 */
	public void  dropUserPermissionReport(UserPermissionReport
			userPermissionReport)  throws  DbException{
		if  (!deleteUserPermissionReport(userPermissionReport))
				throw new
			DbException("删除用户许可报表记录失败!");
	}

	public void  dropUserPermissionReport(Connection con,UserPermissionReport
			userPermissionReport)  throws  DbException{
		if  (!deleteUserPermissionReport(con,userPermissionReport))
				throw new
			DbException("删除用户许可报表记录失败!");
	}

	/**
	 * Pooled-connection wrapper: borrow, delegate, release. The catch here only sees what escapes
	 * the inner call, since the inner overload already traps its own exceptions.
	 */
	private boolean  insertUserPermissionReport(UserPermissionReport
			userPermissionReport)  {
		DbConnection db = new DbConnection();
		// connectByPool runs outside the try, so anything it throws reaches the public caller
		// directly instead of becoming false.
		Connection con=db.connectByPool();
		boolean flag=true;
		try{
			flag=insertUserPermissionReport(con,userPermissionReport);
		}catch(Exception e){
			flag=false;
			Utility.logError(e.toString());
		}finally{
			// The finally block releases the connection on both paths. The Connection overloads
			// never close con, so this is the one place the borrowed connection is released.
			db.close(con);
		}
		return flag;
	}

	/**
	 * Builds the insert text, runs it with execute() and returns true whenever no exception is
	 * thrown; the row count is not checked.
	 */
	private boolean  insertUserPermissionReport(Connection con,UserPermissionReport
			userPermissionReport)  {
		boolean flag=true;
		PreparedStatement pstmt = null;
		
		try{
			String sql = getInsertUserPermissionReportSql(userPermissionReport);
			pstmt = con.prepareStatement(sql);
			pstmt.execute();
			// The statement is closed here on success and again in finally; the finally call is
			// what releases it when prepare or execute throws, and a second close on a closed JDBC
			// statement has no effect.
			pstmt.close();
		}catch(Exception e){
			flag=false;
			Utility.logError(e.toString());
		}finally{
			DbConnection.close(null, pstmt);
		}
		return flag;
	}

	private boolean  updateUserPermissionReport(UserPermissionReport
			userPermissionReport)  {
		DbConnection db = new DbConnection();
		Connection con=db.connectByPool();
		boolean flag=true;
		try{
			flag=updateUserPermissionReport(con,userPermissionReport);
		}catch(Exception e){
			flag=false;
			Utility.logError(e.toString());
		}finally{
			db.close(con);
		}
		return flag;
	}

	private boolean  updateUserPermissionReport(Connection con,UserPermissionReport
			userPermissionReport)  {
		boolean flag=true;
		PreparedStatement pstmt = null;
		
		try{
			// The builder returns an empty string when the init-string flag is neither "0" nor "1"
			// or reading it throws, and that string is still passed to prepareStatement.
			String sql = getUpdateUserPermissionReportSql(userPermissionReport);
			pstmt = con.prepareStatement(sql);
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

	/**
	 * Pooled wrapper for the typed update, following the same borrow, delegate and close order as
	 * the other wrappers.
	 */
	private boolean  updateUserPermissionReport(int type,UserPermissionReport
			userPermissionReportVal, UserPermissionReport userPermissionReportCon)
	{
		DbConnection db = new DbConnection();
		Connection con=db.connectByPool();
		boolean flag=true;
		try{
			flag=updateUserPermissionReport(con,type,userPermissionReportVal,userPermissionReportCon);
		}catch(Exception e){
			flag=false;
			Utility.logError(e.toString());
		}finally{
			db.close(con);
		}
		return flag;
	}

	private boolean  updateUserPermissionReport(Connection con,int type,UserPermissionReport
			userPermissionReportVal,UserPermissionReport userPermissionReportCon)
				{
		boolean flag=true;
		PreparedStatement pstmt = null;
		
		try{
			String sql = getUpdateUserPermissionReportSql(type,userPermissionReportVal,userPermissionReportCon);
			pstmt = con.prepareStatement(sql);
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

	/**
	 * Pooled wrapper for the single-row load; the result object is filled in place, and only the
	 * flag comes back.
	 */
	private boolean  loadUserPermissionReport(UserPermissionReport
			userPermissionReport,String userId)  {
		DbConnection db = new DbConnection();
		Connection con=db.connectByPool();
		boolean flag=true;
		try{
			flag=loadUserPermissionReport(con,userPermissionReport,userId);
		}catch(Exception e){
			flag=false;
			Utility.logError(e.toString());
		}finally{
			db.close(con);
		}
		return flag;
	}

	/**
	 * Runs the userId query and copies only the first row into the caller's object; further rows
	 * with the same userId are ignored.
	 */
	private boolean  loadUserPermissionReport(Connection con,UserPermissionReport
			userPermissionReport,String userId)  {
		boolean flag=true;
		PreparedStatement pstmt = null;
		ResultSet rs=null;
		
		try{
			String sql = getLoadUserPermissionReportSql(userId);
			pstmt = con.prepareStatement(sql);
			rs=pstmt.executeQuery();
			// With no row, the method returns false, which getUserPermissionReport turns into a
			// DbException.
			if(rs.next()){
				// getResultSet rethrows mapping errors as RuntimeException, which the catch below
				// turns into false.
				getResultSet(rs,userPermissionReport);   
			}
			else{
				userPermissionReport = null;
				flag=false;
			}
			pstmt.close();
			rs.close();
		}catch(Exception e){
			flag=false;
			Utility.logError(e.toString());
		}finally{
			// Closes the result set and statement even when the query or the mapping throws.
			DbConnection.close(rs, pstmt);
		}
		return flag;
	}

	/**
	 * Pooled wrapper for the multi-row load; the list passed in is filled in place.
	 */
	private boolean  loadUserPermissionReports(UserPermissionReportList
			userPermissionReportList,String condition)  {
		DbConnection db = new DbConnection();
		Connection con=db.connectByPool();
		boolean flag=true;
		try{
			flag=loadUserPermissionReports(con,userPermissionReportList,condition);
		}catch(Exception e){
			flag=false;
			Utility.logError(e.toString());
		}finally{
			db.close(con);
		}
		return flag;
	}

	/**
	 * Appends one new report per row in result-set order. A failure partway through leaves the
	 * rows already appended in the list while the method returns false.
	 */
	private boolean  loadUserPermissionReports(Connection con,UserPermissionReportList
			userPermissionReportList,String condition)  {
		boolean flag=true;
		PreparedStatement pstmt = null;
		ResultSet rs=null;
		
		try{
			String sql = getLoadUserPermissionReportsSql(condition);
			pstmt = con.prepareStatement(sql);
			rs=pstmt.executeQuery();
			boolean exist=false;
			// exist records whether at least one row was read; the loop itself gives no count.
			while(rs.next()){
			    exist=true;
			    UserPermissionReport userPermissionReport = new UserPermissionReport();
				getResultSet(rs,userPermissionReport);   
                userPermissionReportList.setUserPermissionReports(userPermissionReport);
			}
		    if(!exist) userPermissionReportList = null;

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

	/**
	 * Pooled wrapper for the delete, releasing the borrowed connection in finally.
	 */
	private boolean  deleteUserPermissionReport(UserPermissionReport
			userPermissionReport)  {
		DbConnection db = new DbConnection();
		Connection con=db.connectByPool();
		boolean flag=true;
		try{
			flag=deleteUserPermissionReport(con,userPermissionReport);
		}catch(Exception e){
			flag=false;
			Utility.logError(e.toString());
		}finally{
			db.close(con);
		}
		return flag;
	}

	private boolean  deleteUserPermissionReport(Connection con,UserPermissionReport
			userPermissionReport)  {
		boolean flag=true;
		PreparedStatement pstmt = null;
		
		try{
			String sql = getDeleteUserPermissionReportSql(userPermissionReport);
			pstmt = con.prepareStatement(sql);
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

	// doubles single quotes so a value cannot break out of its SQL string literal
	private static String escapeSql(Object value){
		// String.valueOf turns a null value into the text "null", so a null getter result is
		// written as that four-letter string. Example: it's becomes it''s, which the database
		// reads back as it's.
		return String.valueOf(value).replace("'","''");
	}

	/**
	 * Emits one insert naming 13 columns in a fixed order, and the values must follow that same
	 * order. Each value is wrapped in quotes, and workDate goes through to_date with the
	 * YYYY-MM-DD mask, so the report's workDate string must be in that form.
	 */
	private String getInsertUserPermissionReportSql(UserPermissionReport
			userPermissionReport){
        String  sql  =  "";
        try{
        sql  =  new StringBuffer().append("insert into t_UserPermissionReport ")
            .append("(userId,userName,deptId,deptName,processId,processName,permissionId,permissionName,dataObjectId,dataObjectName,systemId,systemName,workDate ")
            .append(") ")
            .append("values ")
            .append("( '")
                .append(escapeSql(userPermissionReport.getUserId())).append("',")
                .append("'")
                .append(escapeSql(userPermissionReport.getUserName())).append("',")
                .append("'")
                .append(escapeSql(userPermissionReport.getDeptId())).append("',")
                .append("'")
                .append(escapeSql(userPermissionReport.getDeptName())).append("',")
                .append("'")
                .append(escapeSql(userPermissionReport.getProcessId())).append("',")
                .append("'")
                .append(escapeSql(userPermissionReport.getProcessName())).append("',")
                .append("'")
                .append(escapeSql(userPermissionReport.getPermissionId())).append("',")
                .append("'")
                .append(escapeSql(userPermissionReport.getPermissionName())).append("',")
                .append("'")
                .append(escapeSql(userPermissionReport.getDataObjectId())).append("',")
                .append("'")
                .append(escapeSql(userPermissionReport.getDataObjectName())).append("',")
                .append("'")
                .append(escapeSql(userPermissionReport.getSystemId())).append("',")
                .append("'")
                .append(escapeSql(userPermissionReport.getSystemName())).append("',")
                .append("to_date('")
                .append(escapeSql(userPermissionReport.getWorkDate())).append("','YYYY-MM-DD') ")
	.append(")").toString();
            // When Utility.getDebug() is on, the finished statement is logged before it is run.
            if(Utility.getDebug())Utility.logSql(sql);
        }catch (Exception  e){
            // A getter that throws here is only logged; the method then returns the empty string
            // it started with.
            Utility.logError(new  StringBuffer().append("形成用户许可报表记录InsertSQL语句失败!")
                    .append(e.toString()).toString());
            }
        return  sql;
	}

	/**
	 * Two modes chosen by getInitStrFlag(): "0" writes all 13 columns, "1" writes only the fields
	 * whose value differs from UserPermissionReport.INIT_STR, and any other flag gives the empty
	 * string. Both modes select the row by userId.
	 */
	private String getUpdateUserPermissionReportSql(UserPermissionReport
			userPermissionReport){
        String  sql  =  "";
        try{
        	// equals is called on the flag itself, so a null flag throws and ends in the catch
        	// with an empty result.
        	if(userPermissionReport.getInitStrFlag().equals("0")){
           sql  =  new StringBuffer().append("update t_UserPermissionReport set ")
                .append("userId='")
                .append(escapeSql(userPermissionReport.getUserId())).append("',")
                .append("userName='")
                .append(escapeSql(userPermissionReport.getUserName())).append("',")
                .append("deptId='")
                .append(escapeSql(userPermissionReport.getDeptId())).append("',")
                .append("deptName='")
                .append(escapeSql(userPermissionReport.getDeptName())).append("',")
                .append("processId='")
                .append(escapeSql(userPermissionReport.getProcessId())).append("',")
                .append("processName='")
                .append(escapeSql(userPermissionReport.getProcessName())).append("',")
                .append("permissionId='")
                .append(escapeSql(userPermissionReport.getPermissionId())).append("',")
                .append("permissionName='")
                .append(escapeSql(userPermissionReport.getPermissionName())).append("',")
                .append("dataObjectId='")
                .append(escapeSql(userPermissionReport.getDataObjectId())).append("',")
                .append("dataObjectName='")
                .append(escapeSql(userPermissionReport.getDataObjectName())).append("',")
                .append("systemId='")
                .append(escapeSql(userPermissionReport.getSystemId())).append("',")
                .append("systemName='")
                .append(escapeSql(userPermissionReport.getSystemName())).append("',")
                .append("workDate=to_date('")
                .append(escapeSql(userPermissionReport.getWorkDate())).append("','YYYY-MM-DD') ")
                .append("where ")
                .append("userId='").append(escapeSql(userPermissionReport.getUserId())).append("'") .toString();
        	}
        // Each kept field appends name='value' followed by a comma, so the assignment list is
        // built without tracking which field came first.
        if(userPermissionReport.getInitStrFlag().equals("1")){
        	// only fields that differ from INIT_STR are written
        	sql = "update t_UserPermissionReport set ";
        		if(!userPermissionReport.getUserId().equals(UserPermissionReport.INIT_STR)){
        			sql = new StringBuffer().append(sql)
        				  .append("userId='")
                          .append(escapeSql(userPermissionReport.getUserId())).append("',")
                          .toString();
        		}



        		if(!userPermissionReport.getUserName().equals(UserPermissionReport.INIT_STR)){
        			sql = new StringBuffer().append(sql)
        				  .append("userName='")
                          .append(escapeSql(userPermissionReport.getUserName())).append("',")
                          .toString();
        		}



        		if(!userPermissionReport.getDeptId().equals(UserPermissionReport.INIT_STR)){
        			sql = new StringBuffer().append(sql)
        				  .append("deptId='")
                          .append(escapeSql(userPermissionReport.getDeptId())).append("',")
                          .toString();
        		}



        		if(!userPermissionReport.getDeptName().equals(UserPermissionReport.INIT_STR)){
        			sql = new StringBuffer().append(sql)
        				  .append("deptName='")
                          .append(escapeSql(userPermissionReport.getDeptName())).append("',")
                          .toString();
        		}



        		if(!userPermissionReport.getProcessId().equals(UserPermissionReport.INIT_STR)){
        			sql = new StringBuffer().append(sql)
        				  .append("processId='")
                          .append(escapeSql(userPermissionReport.getProcessId())).append("',")
                          .toString();
        		}



        		if(!userPermissionReport.getProcessName().equals(UserPermissionReport.INIT_STR)){
        			sql = new StringBuffer().append(sql)
        				  .append("processName='")
                          .append(escapeSql(userPermissionReport.getProcessName())).append("',")
                          .toString();
        		}



        		if(!userPermissionReport.getPermissionId().equals(UserPermissionReport.INIT_STR)){
        			sql = new StringBuffer().append(sql)
        				  .append("permissionId='")
                          .append(escapeSql(userPermissionReport.getPermissionId())).append("',")
                          .toString();
        		}



        		if(!userPermissionReport.getPermissionName().equals(UserPermissionReport.INIT_STR)){
        			sql = new StringBuffer().append(sql)
        				  .append("permissionName='")
                          .append(escapeSql(userPermissionReport.getPermissionName())).append("',")
                          .toString();
        		}



        		if(!userPermissionReport.getDataObjectId().equals(UserPermissionReport.INIT_STR)){
        			sql = new StringBuffer().append(sql)
        				  .append("dataObjectId='")
                          .append(escapeSql(userPermissionReport.getDataObjectId())).append("',")
                          .toString();
        		}



        		if(!userPermissionReport.getDataObjectName().equals(UserPermissionReport.INIT_STR)){
        			sql = new StringBuffer().append(sql)
        				  .append("dataObjectName='")
                          .append(escapeSql(userPermissionReport.getDataObjectName())).append("',")
                          .toString();
        		}



        		if(!userPermissionReport.getSystemId().equals(UserPermissionReport.INIT_STR)){
        			sql = new StringBuffer().append(sql)
        				  .append("systemId='")
                          .append(escapeSql(userPermissionReport.getSystemId())).append("',")
                          .toString();
        		}



        		if(!userPermissionReport.getSystemName().equals(UserPermissionReport.INIT_STR)){
        			sql = new StringBuffer().append(sql)
        				  .append("systemName='")
                          .append(escapeSql(userPermissionReport.getSystemName())).append("',")
                          .toString();
        		}



        		// workDate keeps the to_date wrapper and its YYYY-MM-DD mask in partial mode too,
        		// followed by the same trailing comma as the other fields.
        		if(!userPermissionReport.getWorkDate().equals(UserPermissionReport.INIT_STR)){
        			sql = new StringBuffer().append(sql)
        				  .append("workDate=to_date('")
                		.append(escapeSql(userPermissionReport.getWorkDate())).append("','YYYY-MM-DD'),")
                          .toString();
        		}

              // Drops the last character, the comma after the final assignment. Example: with only
              // userName=a and deptId=b set, the text ends deptId='b', and becomes deptId='b'
              // before the space and the where clause are added.
              sql  =  sql.substring(0,sql.length() - 1);
              sql  =  new StringBuffer().append(sql).append(" ").toString();
              // The where clause uses getUserId() whether or not userId was one of the written
              // fields.
              sql  =  new StringBuffer().append(sql).append("where ")
                      .append("userId='")
                      .append(escapeSql(userPermissionReport.getUserId())).append("'") .toString();
            }
            if(Utility.getDebug())Utility.logSql(sql);
        }catch (Exception  e){
            Utility.logError(new  StringBuffer().append("形成用户许可报表记录UpdateSQL语句失败!")
                    .append(e.toString()).toString());
            }
        return  sql;
	}
	private String getUpdateUserPermissionReportSql(int type,UserPermissionReport
			userPermissionReportVal, UserPermissionReport userPermissionReportCon){
        String  sql  =  "";
        try{
        	switch(type){ 
        		case TYPE1 : sql = "";break;
        		case TYPE2 : sql = "";break;
        	}
        }catch (Exception  e){
            // The log message includes the type value, so the branch that failed can be
            // identified.
            Utility.logError(new  StringBuffer().append("形成类型为[")
	            .append(type)
                .append("]案件进展报告记录UpdateSQL语句失败!")
                .append(e.toString()).toString());
            }
        return  sql;
	}

	/**
	 * Selects the 13 columns that getResultSet reads for one userId. Each name it reads must stay
	 * in this list, or that read throws and the load returns false.
	 */
	private String getLoadUserPermissionReportSql(String userId){
        String  sql  =  "";
		try{
			sql  =  new StringBuffer().append("select userId,userName,deptId,deptName,processId,processName,permissionId,permissionName,dataObjectId,dataObjectName,systemId,systemName,workDate from ")
					.append("T_UserPermissionReport where userId='").append(escapeSql(userId)).append("'").toString();
			// The select text is logged only in debug mode, as with the other builders.
			if(Utility.getDebug())Utility.logSql(sql);
        }catch (Exception  e){
            Utility.logError(new  StringBuffer().append("形成条件为[").append(userId).
					  append("]用户许可报表记录SelectSQL语句失败!").append(e.toString()).toString());
            }
		return  sql;
	}

	/**
	 * Same column list as the single-row query, with condition escaped and compared as a quoted
	 * string literal rather than inserted as raw SQL.
	 */
	private String getLoadUserPermissionReportsSql(String condition){
        String  sql  =  "";
		try{
			sql  =  new StringBuffer().append("select userId,userName,deptId,deptName,processId,processName,permissionId,permissionName,dataObjectId,dataObjectName,systemId,systemName,workDate from ")
					.append("T_UserPermissionReport where 条件='").append(escapeSql(condition)).append("'").toString();
			if(Utility.getDebug())Utility.logSql(sql);
        }catch (Exception  e){
            Utility.logError(new  StringBuffer().append("形成条件为[").append(condition).
					  append("]用户许可报表记录SelectSQL语句失败!").append(e.toString()).toString());
            }
		return  sql;
	}

	/**
	 * Deletes by userId only; the other fields of the report are not read.
	 */
	private String getDeleteUserPermissionReportSql(UserPermissionReport
			userPermissionReport){
		String sql  =  "";
        try{
        sql  =  new StringBuffer().append("delete from  t_UserPermissionReport where ")
                .append("userId='").append(escapeSql(userPermissionReport.getUserId())).append("'") .toString();
            if(Utility.getDebug())Utility.logSql(sql);
        }catch (Exception  e){
            Utility.logError(new  StringBuffer().append("形成用户许可报表记录DeleteSQL语句失败!")
                    .append(e.toString()).toString());
            }
        return  sql;
	}

	/**
	 * Copies the non-null columns of the current row into userPermissionReport. A null column
	 * leaves the object's existing value unchanged, so a new object keeps whatever its constructor
	 * set. It does not move the cursor, so callers must place rs on a row with next() first.
	 */
	public void getResultSet(ResultSet rs,UserPermissionReport
            userPermissionReport) {
		try {
			// The null checks use capitalized labels and the reads use lowercase ones; JDBC
			// matches column labels without regard to case, so both refer to the same column.
			if(rs.getObject("UserId")!=null) userPermissionReport.setUserId(rs.getString("userId"));
			if(rs.getObject("UserName")!=null) userPermissionReport.setUserName(rs.getString("userName"));
			if(rs.getObject("DeptId")!=null) userPermissionReport.setDeptId(rs.getString("deptId"));
			if(rs.getObject("DeptName")!=null) userPermissionReport.setDeptName(rs.getString("deptName"));
			if(rs.getObject("ProcessId")!=null) userPermissionReport.setProcessId(rs.getString("processId"));
			if(rs.getObject("ProcessName")!=null) userPermissionReport.setProcessName(rs.getString("processName"));
			if(rs.getObject("PermissionId")!=null) userPermissionReport.setPermissionId(rs.getString("permissionId"));
			if(rs.getObject("PermissionName")!=null) userPermissionReport.setPermissionName(rs.getString("permissionName"));
			if(rs.getObject("DataObjectId")!=null) userPermissionReport.setDataObjectId(rs.getString("dataObjectId"));
			if(rs.getObject("DataObjectName")!=null) userPermissionReport.setDataObjectName(rs.getString("dataObjectName"));
			if(rs.getObject("SystemId")!=null) userPermissionReport.setSystemId(rs.getString("systemId"));
			if(rs.getObject("SystemName")!=null) userPermissionReport.setSystemName(rs.getString("systemName"));
			// workDate is read as a java.sql.Date, whose toString gives yyyy-mm-dd. That is the
			// form the insert and update pass to to_date, so a loaded report can be written back
			// without reformatting.
			if(rs.getObject("WorkDate")!=null) userPermissionReport.setWorkDate(rs.getDate("workDate").toString());
            }catch (Exception  e){
				Utility.logError(new  StringBuffer().append("获得用户许可报表记录集失败!").append(e.toString()).toString());
				// Rethrowing as an unchecked exception lets the load methods' catch blocks turn a
				// mapping error into a false result.
				throw new RuntimeException(e);
        }
    }
}
