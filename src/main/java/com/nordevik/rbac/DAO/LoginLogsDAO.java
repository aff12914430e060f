/*
 * Reads and writes rows of the t_LoginLogs table for LoginLogs objects by building SQL text and
 * running it through JDBC. Each public create, renew, get and drop method calls a private worker
 * and turns a false result into a DbException. A worker either borrows a pooled DbConnection,
 * delegates to its connection-taking twin and closes the connection in a finally block, or uses a
 * connection the caller supplies and leaves it open. The connection-taking workers build the
 * statement with a get...Sql helper, execute it and log any exception instead of throwing it, and
 * getResultSet copies a result row into a LoginLogs for both loads.
 */
package com.nordevik.rbac.DAO;

import com.nordevik.db.DbConnection;
import com.nordevik.db.DbException;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * <p>Title: 系统登录日志记录操作</p>
 * <p>Description: 本类完成系统登录日志记录TLoginLogs表的操作
 */
public class LoginLogsDAO
{
	 /**
	  * <p>Title: 返回类型1的常量</p>
	  * <p>Description: 本常量是返回类型1的值
	  */
	public final static int TYPE1=1;
	 /**
	  * <p>Title: 返回类型2的常量</p>
	  * <p>Description: 本常量是返回类型2的值
	  */
	public final static int TYPE2=2;

 /**
  *完成创建系统登录日志记录表操作，并抛出异常
  */
    public  void createLoginLogs(LoginLogs loginLogs) throws DbException
    {
	   // Workers report failure only through their boolean, so this check is where a failed insert
	   // becomes an exception; the underlying cause has already been logged by the worker.
	   if(!insertLoginLogs(loginLogs)) 
	      {
	      	throw new DbException("创建系统登录日志记录失败!");
	      }
    }
 /**
  *完成创建系统登录日志记录表操作，并抛出异常(共有连接形式)
  */
    public  void createLoginLogs(Connection con,LoginLogs loginLogs) throws DbException
	{
	   	// The caller's connection is used and not closed here, so several calls can share one
	   	// connection and whatever transaction it holds.
	   	if(!insertLoginLogs(con,loginLogs))
		{
			throw new DbException("创建系统登录日志记录失败!");
		}
	}
 /**
  * 完成更新系统登录日志记录表操作，并抛出异常
  */
	public void renewLoginLogs(LoginLogs loginLogs) throws DbException
	{
		// Which columns are written depends on the object's init-string flag, handled in
		// getUpdateLoginLogsSql.
		if (!updateLoginLogs(loginLogs))
		{
			throw new DbException("更新系统登录日志记录失败!");
		}
	}
 /**
  * 完成更新系统登录日志记录表操作，并抛出异常（共有连接形式）
  */
	public void renewLoginLogs(Connection con,LoginLogs loginLogs) throws DbException
	{
		if (!updateLoginLogs(con,loginLogs))
		{
			throw new DbException("更新系统登录日志记录失败!");
		}
	}

 /**
  *更新系统登录日志记录表
  * @param type 字段值类型：主要分为TYPE1和TYPE2
  * @param loginLogsVal 更新后字段值系统登录日志记录
  * @param loginLogsCon 更新条件系统登录日志记录
  */
	public void renewLoginLogs(int type,LoginLogs loginLogsVal,LoginLogs loginLogsCon) throws DbException
	{
		if (!updateLoginLogs(type,loginLogsVal,loginLogsCon))
		{
			throw new DbException("更新系统登录日志记录失败!");
		}
	}
 /**
  *更新系统登录日志记录表(共有连接)
  * @param type 字段值类型：主要分为TYPE1和TYPE2
  * @param loginLogsVal 更新后字段值系统登录日志记录
  * @param loginLogsCon 更新条件系统登录日志记录
  */
	public void renewLoginLogs(Connection con,int type,LoginLogs loginLogsVal,LoginLogs loginLogsCon) throws DbException
	{
		if (!updateLoginLogs(con,type,loginLogsVal,loginLogsCon))
		{
			throw new DbException("更新系统登录日志记录失败!");
		}
	}
 /**
  *完成查找系统登录日志记录表操作，并抛出异常
  */
	public LoginLogs getLoginLogs(String userId) throws DbException
	{

		// Thrown when the query fails or no row matches the userId.
		LoginLogs loginLogs = new LoginLogs();
		// A fresh LoginLogs is filled in place by the loader; a true result means a matching row
		// was copied into it.
		if (loadLoginLogs(loginLogs,userId))
		{
			return loginLogs;
		}
		else
		{
			throw new DbException("查找条件为["+userId+"]的系统登录日志记录失败!");
		}
	}

 /**
  *完成查找系统登录日志记录表操作，并抛出异常(共有连接形式)
  */
	public LoginLogs getLoginLogs(Connection con,String userId) throws DbException
	{
		LoginLogs loginLogs = new LoginLogs();
		// Same flow as the pooled lookup, but the query runs on the caller's connection, which is
		// not closed here.
		if (loadLoginLogs(con,loginLogs,userId))
		{
			return loginLogs;
		}
		else
		{
			throw new DbException("查找条件为["+userId+"]的系统登录日志记录失败!");
		}
	}
 /**
  *完成查找多个系统登录日志记录表操作，并抛出异常
  */

	public LoginLogsList getLoginLogss(String condition) throws DbException
	{
		LoginLogsList loginLogsList = new LoginLogsList();
		// A list is returned even when no row matches, because the loader returns true for an
		// empty result and only a failed query makes it return false.
		if (loadLoginLogss(loginLogsList,condition))
		{
			return loginLogsList;
		}
		else
		{
			throw new DbException("查找条件为["+condition+"]的系统登录日志记录失败!");
		}
	}
 /**
  *完成查找多个系统登录日志记录表操作，并抛出异常(共有连接形式)
  */

	public LoginLogsList getLoginLogss(Connection con,String condition) throws DbException
	{
		LoginLogsList loginLogsList = new LoginLogsList();
		if (loadLoginLogss(con,loginLogsList,condition))
		{
			return loginLogsList;
		}
		else
		{
			throw new DbException("查找条件为["+condition+"]的系统登录日志记录失败!");
		}
	}
 /**
  *完成删除系统登录日志记录表操作，并抛出异常
  */

	public void dropLoginLogs(LoginLogs loginLogs) throws DbException
	{
		// Deleting a userId that has no rows still succeeds, since the worker does not check how
		// many rows were affected.
		if (!deleteLoginLogs(loginLogs))
		{
			throw new DbException("删除系统登录日志记录失败!");
		}
	}
 /**
  *完成删除系统登录日志记录表操作，并抛出异常(共有连接形式)
  */

	public void dropLoginLogs(Connection con, LoginLogs loginLogs) throws DbException
	{
		if (!deleteLoginLogs(con,loginLogs))
		{
			throw new DbException("删除系统登录日志记录失败!");
		}
	}
 //--------------------------------------DAO方法实现部分--------------------------------------------////
 /**
  *完成创建系统登录日志记录表操作，并记录错误信息
  */
	private boolean insertLoginLogs(LoginLogs loginLogs)
	{
      	DbConnection db = null;
	    Connection  con = null ;
        boolean flag = true;
        db = new DbConnection();
        // A new DbConnection is created on each call, so every pooled-form operation runs on its
        // own connection.
        con = db.connectByPool();
	    try
	    {
             flag= insertLoginLogs(con,loginLogs);
	    }
		catch(Exception e)
		{
			 flag = false;
			 Utility.logError(e.toString());
		}
	    finally
		{
			// Closing in finally hands the connection back whether the delegate succeeds or fails.
			db.close(con);
		}
		return flag ;
      }
 /**
  *完成创建系统登录日志记录表操作，并记录错误信息(共有连接)
  */
	private boolean insertLoginLogs(Connection con,LoginLogs loginLogs)
	{
        String sql = "";
        boolean flag = true;
  		try
  		{
	        // The SQL is built as literal text with values quoted through escapeSql; no parameters
	        // are bound on the prepared statement.
	        sql = getInsertLoginLogsSql(loginLogs);
	        PreparedStatement pstmt = con.prepareStatement(sql);
	        try
	        {
	        // execute's boolean only says whether a result set was produced and is ignored here,
	        // so success means only that no exception was thrown.
	        pstmt.execute();
	        }
	        finally
	        {
	        // The inner finally releases the statement even when execute throws, before the outer
	        // catch logs the error.
	        pstmt.close();
	        }
  	    }
  		catch(Exception e)
  		{
			// Errors are logged and turned into false rather than thrown; the public wrappers
			// convert that false into a DbException.
			flag = false;
			Utility.logError(e.toString());
  	    }
    	return flag ;
      }

 /**
  * 完成更新系统登录日志记录表操作，并记录错误信息
  */
	private boolean updateLoginLogs(LoginLogs loginLogs)
	{
      	DbConnection db = null;
	    Connection  con = null ;
        boolean flag = true;
        db = new DbConnection();
        con = db.connectByPool();
	    try
	    {
             // Delegating keeps the SQL handling in one place for both the pooled and
             // shared-connection forms.
             flag= updateLoginLogs(con,loginLogs);
	    }
		catch(Exception e)
		{
			 flag = false;
			 Utility.logError(e.toString());
		}
	    finally
		{
			db.close(con);
		}
		return flag ;
      }
 /**
  * 完成更新系统登录日志记录表操作，并记录错误信息(共有连接)
  */
	private boolean updateLoginLogs(Connection con,LoginLogs loginLogs)
	{
        String sql = "";
        boolean flag = true;
  		try
  		{
	        // The update count is not checked, so an update whose userId matches no row still
	        // returns true.
	        sql = getUpdateLoginLogsSql(loginLogs);
	        PreparedStatement pstmt = con.prepareStatement(sql);
	        try
	        {
	        pstmt.execute();
	        }
	        finally
	        {
	        pstmt.close();
	        }
  	    }
  		catch(Exception e)
  		{
			flag = false;
			Utility.logError(e.toString());
  	    }
    	return flag ;
      }

 /**
  *完成更新系统登录日志记录表操作，并记录错误信息
  */
    private boolean updateLoginLogs(int type,LoginLogs loginLogsVal,LoginLogs loginLogsCon)
    {
      	DbConnection db = null;
	    Connection  con = null ;
        boolean flag = true;
        db = new DbConnection();
        con = db.connectByPool();
	    try
	    {
             flag= updateLoginLogs(con,type,loginLogsVal,loginLogsCon);
	    }
		catch(Exception e)
		{
			 flag = false;
			 Utility.logError(e.toString());
		}
	    finally
		{
			db.close(con);
		}
		return flag ;
    }
 /**
  *完成更新系统登录日志记录表操作，并记录错误信息(共有连接)
  */
    private boolean updateLoginLogs(Connection con,int type,LoginLogs loginLogsVal,LoginLogs loginLogsCon)
    {
		String sql = "";
        boolean flag = true;
   	 	try
		{
    		// The statement run here is whatever the type-based builder returns for the given type
    		// and the two records.
    		sql = getUpdateLoginLogsSql(type,loginLogsVal,loginLogsCon);
   	        PreparedStatement pstmt = con.prepareStatement(sql);
   	        try
   	        {
   	        pstmt.execute();
   	        }
   	        finally
   	        {
   	        pstmt.close();
   	        }
   	    }
   	 	catch(Exception e)
   	 	{
		  flag = false;
		  Utility.logError(e.toString());
        }
       	return flag ;
     }

 /**
  *完成查找系统登录日志记录表操作，并记录错误信息
  */

	private boolean loadLoginLogs(LoginLogs loginLogs,String userId)
	{
      	DbConnection  db = null;
	    Connection con = null;
	    boolean flag = true;
        db = new DbConnection();
        con = db.connectByPool();
     	try
     	{
     		flag = loadLoginLogs(con,loginLogs,userId);
     	}
		catch(Exception e)
		{
			flag = false;
			Utility.logError(e.toString());
		}
	    finally
		{
			db.close(con);
		}
		return flag;
	}
 /**
  *完成查找系统登录日志记录表操作，并记录错误信息(共有连接)
  */
	private boolean loadLoginLogs(Connection con,LoginLogs loginLogs, String userId)
	{
		boolean flag = true;
  		try
  		{
	        String sql = getLoadLoginLogsSql(userId);
	        PreparedStatement pstmt = con.prepareStatement(sql);
	        try
	        {
	        // Only the first row is read; if several rows share the userId, the rest are ignored.
	        ResultSet rs =pstmt.executeQuery();
	        if (rs.next())
	        {
				// getResultSet rethrows any read failure as a RuntimeException, which the catch
				// below turns into false.
				getResultSet(rs,loginLogs);
            }
            else
        	{
				// Reassigning the parameter does not reach the caller. When no row matches, the
				// caller's object stays untouched and the method returns false.
				loginLogs = null;
				flag = false;
			}
            rs.close();
	        }
	        finally
	        {
            // No connection is passed here, since con belongs to the caller and must stay open.
            DbConnection.close(null, pstmt);
	        }
    	}
  		catch(Exception e)
  		{
			flag = false;
			Utility.logError(e.toString());
        }
        return flag;
	}

 /**
  *完成查找多个系统登录日志记录表操作，并记录错误信息
  */
	private boolean loadLoginLogss(LoginLogsList loginLogsList,String condition)
	{
      	DbConnection db = null;
	    Connection  con = null ;
        boolean flag = true;
        db = new DbConnection();
        con = db.connectByPool();
	    try
	    {
             flag= loadLoginLogss(con,loginLogsList,condition);
	    }
		catch(Exception e)
		{
			 flag = false;
			 Utility.logError(e.toString());
		}
	    finally
		{
			db.close(con);
		}
		return flag ;
	}
    /**
    *完成查找多个系统登录日志记录表操作，并记录错误信息(共有连接)
  */
	private boolean loadLoginLogss(Connection con,LoginLogsList loginLogsList,String condition)
	{
		boolean flag = true;
  		try
  		{
	        // The helper quotes condition as a string literal compared with one column, rather
	        // than splicing it in as a free-form WHERE clause.
	        String sql = getLoadLoginLogssSql(condition);
	        PreparedStatement pstmt = con.prepareStatement(sql);
	        try
	        {
	        ResultSet rs =pstmt.executeQuery();
			boolean exist = false;
			// Each row gets its own LoginLogs so list entries share no state, and setLoginLogss
			// appends rather than replaces.
			while(rs.next())
			{
				exist =true;
				LoginLogs loginLogs = new LoginLogs();
				getResultSet(rs,loginLogs);
				loginLogsList.setLoginLogss(loginLogs);
            }
            // Reassigning the parameter only clears the local reference; the caller's list stays
            // empty and flag stays true.
            if (!exist)
            {
				loginLogsList = null;
			}
            rs.close();
	        }
	        finally
	        {
            DbConnection.close(null, pstmt);
	        }
        }
        catch(Exception e)
        {
			flag = false;
			Utility.logError(e.toString());
        }
        return flag;
	}
 /**
  *完成删除系统登录日志记录表操作，并记录错误信息
  */

	private boolean deleteLoginLogs(LoginLogs loginLogs)
	{
      	DbConnection db = null;
	    Connection  con = null ;
        boolean flag = true;
        db = new DbConnection();
        con = db.connectByPool();
	    try
	    {
             flag= deleteLoginLogs(con,loginLogs);
	    }
		catch(Exception e)
		{
			 flag = false;
			 Utility.logError(e.toString());
		}
	    finally
		{
			db.close(con);
		}
		return flag ;
	}

 /**
  *完成删除系统登录日志记录表操作，并记录错误信息(共有连接)
  */

	private boolean deleteLoginLogs(Connection con,LoginLogs loginLogs)
	{
		 String sql = "";
         boolean flag = true;
	 	try
		{
	    		sql = getDeleteLoginLogsSql(loginLogs);
	    	    PreparedStatement pstmt = con.prepareStatement(sql);
	    	    try
	    	    {
	    	    // As with the other writes, removing zero rows is not treated as failure.
	    	    pstmt.execute();
	    	    }
	    	    finally
	    	    {
	    	    pstmt.close();
	    	    }
	    }
	 	catch(Exception e)
	 	{
			 flag = false;
			 Utility.logError(e.toString());
         }
        return flag;
    }

//-----------------------------------------SQL语句处理部分--------------------------------------------/////

/**
 * 转义SQL字符串常量中的单引号
 * @param value 字段值
 * @return String 转义后的字段值
 */
private static String escapeSql(String value)
{
	// Doubling each single quote keeps a value inside its quoted literal: a'b becomes a''b. A null
	// value stays null, and StringBuffer.append then writes the four letters null between the
	// quotes.
	return value == null ? null : value.replace("'", "''");
}

/**
 * 完成创建系统登录日志记录表操作InsertSql语句的赋值处理
 * @return String SQL语句
 */

private String getInsertLoginLogsSql(LoginLogs loginLogs)
{
	String sql = "";
	try
	{
		// Every column value is wrapped in single quotes, and loginTime goes through to_date with
		// a YYYY-MM-DD mask, so getLoginTime must hold a date in that form and no time of day is
		// kept.
		sql = new StringBuffer().append("insert into t_LoginLogs (userId,userName,deptId,deptName,systemId,systemName,ip,loginTimeStr,loginTime ) ").
		append("values ( '").append(escapeSql(loginLogs.getUserId())).append("',").
		append("'").append(escapeSql(loginLogs.getUserName())).append("',").
		append("'").append(escapeSql(loginLogs.getDeptId())).append("',").
		append("'").append(escapeSql(loginLogs.getDeptName())).append("',").
		append("'").append(escapeSql(loginLogs.getSystemId())).append("',").
		append("'").append(escapeSql(loginLogs.getSystemName())).append("',").
		append("'").append(escapeSql(loginLogs.getIp())).append("',").
		append("'").append(escapeSql(loginLogs.getLoginTimeStr())).append("',").
		append("to_date('").append(escapeSql(loginLogs.getLoginTime())).append("','YYYY-MM-DD') ").
		append(")").toString();

		// The finished SQL is logged only when debug mode is on.
		if (Utility.getDebug())
		{
			Utility.logSql(sql);
		}
	}
	catch(Exception e)
	{
	  	// On failure the error is logged and the initial empty string is returned to the caller.
	  	Utility.logError(new StringBuffer().append("形成系统登录日志记录InsertSQL语句失败!").append(e.toString()).toString());
	}
	return sql;
}

/**
 * 完成更新系统登录日志记录表操作UpdateSql语句的赋值处理
 * @return String SQL语句
 */
private String getUpdateLoginLogsSql(LoginLogs loginLogs)
{
	String sql = "";
	try
	{
		// Flag 0 writes every column and keys the row by the same userId it writes, so this form
		// never changes a row's userId.
		if(loginLogs.getInitStrFlag().equals("0"))
		{
			sql = new StringBuffer().append("update t_LoginLogs set ").
			append("userId='").append(escapeSql(loginLogs.getUserId())).append("',").
			append("userName='").append(escapeSql(loginLogs.getUserName())).append("',").
			append("deptId='").append(escapeSql(loginLogs.getDeptId())).append("',").
			append("deptName='").append(escapeSql(loginLogs.getDeptName())).append("',").
			append("systemId='").append(escapeSql(loginLogs.getSystemId())).append("',").
			append("systemName='").append(escapeSql(loginLogs.getSystemName())).append("',").
			append("ip='").append(escapeSql(loginLogs.getIp())).append("',").
			append("loginTimeStr='").append(escapeSql(loginLogs.getLoginTimeStr())).append("',").
			append("loginTime=to_date('").append(escapeSql(loginLogs.getLoginTime())).append("','YYYY-MM-DD') ").
			append("where ").append("userId='").append(escapeSql(loginLogs.getUserId())).append("'").toString();
		}
		// Flag 1 writes only fields whose value differs from INIT_STR, so a caller can leave a
		// column unchanged by keeping that field at INIT_STR.
		if(loginLogs.getInitStrFlag().equals("1"))
		{
			sql = "update t_LoginLogs set ";
			if(!loginLogs.getUserId().equals(loginLogs.INIT_STR))
			sql = new StringBuffer().append(sql).append("userId='").append(escapeSql(loginLogs.getUserId())).append("',").toString();
			if(!loginLogs.getUserName().equals(loginLogs.INIT_STR))
			sql = new StringBuffer().append(sql).append("userName='").append(escapeSql(loginLogs.getUserName())).append("',").toString();
			if(!loginLogs.getDeptId().equals(loginLogs.INIT_STR))
			sql = new StringBuffer().append(sql).append("deptId='").append(escapeSql(loginLogs.getDeptId())).append("',").toString();
			if(!loginLogs.getDeptName().equals(loginLogs.INIT_STR))
			sql = new StringBuffer().append(sql).append("deptName='").append(escapeSql(loginLogs.getDeptName())).append("',").toString();
			if(!loginLogs.getSystemId().equals(loginLogs.INIT_STR))
			sql = new StringBuffer().append(sql).append("systemId='").append(escapeSql(loginLogs.getSystemId())).append("',").toString();
			if(!loginLogs.getSystemName().equals(loginLogs.INIT_STR))
			sql = new StringBuffer().append(sql).append("systemName='").append(escapeSql(loginLogs.getSystemName())).append("',").toString();
			if(!loginLogs.getIp().equals(loginLogs.INIT_STR))
			sql = new StringBuffer().append(sql).append("ip='").append(escapeSql(loginLogs.getIp())).append("',").toString();
			if(!loginLogs.getLoginTimeStr().equals(loginLogs.INIT_STR))
			sql = new StringBuffer().append(sql).append("loginTimeStr='").append(escapeSql(loginLogs.getLoginTimeStr())).append("',").toString();
			if(!loginLogs.getLoginTime().equals(loginLogs.INIT_STR))
			sql = new StringBuffer().append(sql).append("loginTime=to_date('").append(escapeSql(loginLogs.getLoginTime())).append("','YYYY-MM-DD'),").toString();
			// Each appended assignment ends in a comma; dropping the last character and adding a
			// space repairs the list, e.g. set ip='x', becomes set ip='x' before where is added.
			sql =new StringBuffer().append(sql.substring(0,sql.length()-1)).append(" ").toString();
			sql = new StringBuffer().append(sql).append("where ").append("userId='").append(escapeSql(loginLogs.getUserId())).append("'").toString();
		}
		if (Utility.getDebug())
		{
			Utility.logSql(sql);
		}
	}
	catch(Exception e)
	{
	  	Utility.logError(new StringBuffer().append("形成系统登录日志记录UpdateSQL语句失败!").append(e.toString()).toString());
	}
	return sql;
}

/**
 * 完成更新多个系统登录日志记录表操作UpdateSql语句的赋值处理
 * @param type 字段值类型，主要分为TYPE1,TYPE2
 * @param loginLogsVal 更新后字段值系统登录日志记录
 * @param loginLogsCon 更新条件系统登录日志记录
 * @return String SQL语句
 */

private String getUpdateLoginLogsSql(int type,LoginLogs loginLogsVal,LoginLogs loginLogsCon)
{
	String sql = "";
	try
	{
		switch(type)
		{
			case TYPE1:
				sql = "";
			break;
			case TYPE2:
				sql = "";
			break;
		}
	}
	catch(Exception e)
	{
  		Utility.logError(new StringBuffer().append("形成类型为[").append(type).append("]案件进展报告记录UpdateSQL语句失败!").append(e.toString()).toString());
	}
	return sql;
}

/**
 * 完成查找系统登录日志记录表操作SelectSql语句的赋值处理
 * @return String SQL语句
 */
private String getLoadLoginLogsSql(String userId)
{
	String sql = "";
	try
	{
  	    // The query selects the nine columns that getResultSet reads, matched by exact userId.
  	    sql = new StringBuffer().append("select userId,userName,deptId,deptName,systemId,systemName,ip,loginTimeStr,loginTime from T_LoginLogs where userId='").append(escapeSql(userId)).append("'").toString();

		if (Utility.getDebug())
		{
          	Utility.logSql(sql);
		}
	}
	catch(Exception e)
	{
		Utility.logError(new StringBuffer().append("形成条件为[").append(userId).append("]系统登录日志记录SelectSQL语句失败!").append(e.toString()).toString());
	}
	return sql;
}

/**
 * 完成更多个系统登录日志记录表操作SelectSql语句的赋值处理
 * @param condition 条件
 * @return String SQL语句
 */
private String getLoadLoginLogssSql(String condition)
{
	String sql = "";
	try
	{
  	    sql = new StringBuffer().append("select userId,userName,deptId,deptName,systemId,systemName,ip,loginTimeStr,loginTime from T_LoginLogs where 条件='").append(escapeSql(condition)).append("'").toString();
		if (Utility.getDebug())
		{
          	Utility.logSql(sql);
		}
	}
	catch(Exception e)
	{
		Utility.logError(new StringBuffer().append("形成条件为[").append(condition).append("]系统登录日志记录SelectSQL语句失败!").append(e.toString()).toString());
	}
	return sql;
}

/**
 * 完成删除系统登录日志记录表操作DeleteSql语句的赋值处理
 * @param loginLogs 系统登录日志记录
 * @return String SQL语句
 */
private String getDeleteLoginLogsSql(LoginLogs loginLogs)
{
	String sql = "";
	try
	{
  	    // Deletion is keyed only by userId, so every row with that userId is removed and the other
  	    // fields of loginLogs play no part.
  	    sql = new StringBuffer().append("delete from  t_LoginLogs where userId='").append(escapeSql(loginLogs.getUserId())).append("'").toString();
		if (Utility.getDebug())
		{
          	Utility.logSql(sql);
		}
	}
	catch(Exception e)
	{
		Utility.logError(new StringBuffer().append("形成系统登录日志记录DeleteSQL语句失败!").append(e.toString()).toString());
	}
	return sql;
}


//----------------------------------ResultSet处理部分--------------------------------------////
 /**
  *完成字段值读取并赋值处理
  * @param rs 数据记录集合
  * @param loginLogs 系统登录日志记录
  */
	public void getResultSet(ResultSet rs,LoginLogs loginLogs)
	{
		// A failure part-way through is logged and rethrown, so the load fails.
		try
		{
			// SQL NULL columns are skipped, so the matching field keeps the value the LoginLogs
			// already held instead of becoming null.
			if (rs.getObject("UserId")!=null)
			loginLogs.setUserId(rs.getString("userId"));
			if (rs.getObject("UserName")!=null)
			loginLogs.setUserName(rs.getString("userName"));
			if (rs.getObject("DeptId")!=null)
			loginLogs.setDeptId(rs.getString("deptId"));
			if (rs.getObject("DeptName")!=null)
			loginLogs.setDeptName(rs.getString("deptName"));
			if (rs.getObject("SystemId")!=null)
			loginLogs.setSystemId(rs.getString("systemId"));
			if (rs.getObject("SystemName")!=null)
			loginLogs.setSystemName(rs.getString("systemName"));
			if (rs.getObject("Ip")!=null)
			loginLogs.setIp(rs.getString("ip"));
			if (rs.getObject("LoginTimeStr")!=null)
			loginLogs.setLoginTimeStr(rs.getString("loginTimeStr"));
			// getDate drops any time part and java.sql.Date.toString gives yyyy-mm-dd, the same
			// pattern the insert and update statements pass to to_date.
			if (rs.getObject("LoginTime")!=null)
			loginLogs.setLoginTime(rs.getDate("loginTime").toString());
        }
        catch(Exception e)
		{
			Utility.logError(new StringBuffer().append("获得系统登录日志记录集失败!").append(e.toString()).toString());
			throw new RuntimeException(e);
		}
	}
}
