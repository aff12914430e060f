/*
 * Holds the settings needed to open Oracle connections, either directly by JDBC URL or from a JNDI
 * data source, plus helpers for commit mode, rollback and closing. Public static defaults feed the
 * instance fields, and each constructor fills a different subset of them; the connect methods then
 * read those fields. Every method catches its own errors and prints them, returning null or
 * nothing, so callers must check for a null connection.
 */
package com.nordevik.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

/**
 * class used to get connection
 *
 */
public class DbConnection {

    //data source names for connection pool Connection
    public static String BIZ_DS_NAME = "jdbc/sinosure";     //业务库
    public static String OA_DS_NAME = "jdbc/oa";                   //OA库
    public static String BI_DS_NAME = "jdbc/dw";             //BI库
    public static String RBAC_DS_NAME = "jdbc/rbac";         //xml文件配置的rbac数据源
    
    /**
     * The value is copied when the class initializes, so reassigning RBAC_DS_NAME later does not
     * change this default; the same holds for DEFAULT_CONNSTR.
     */
    public static String DEFAULT_DS_NAME = RBAC_DS_NAME;       //默认为rbac库
    
    public static String RBAC_CONNSTR = "jdbc:oracle:thin:@10.1.4.182:1521:ora182";  //rbac项目连接串
    public static String BIZ_CONNSTR = "jdbc:oracle:thin:@10.1.4.182:1521:ora182";     //业务库连接串(10.1.4.182:ora182)
    public static String OA_CONNSTR = "jdbc:oracle:thin:@10.1.4.187:1521:ora187";          //OA库连接串(10.1.4.187:ora187)
    public static String DEFAULT_CONNSTR = RBAC_CONNSTR;
    
    public static String DEFAULT_DB_USER = "rbac";                  //默认数据库用户ID
    
    public static String DEFAULT_DB_PWD = "<db-password>";                    //默认数据库用户口令    
    
    final static String dbDriver  = "oracle.jdbc.driver.OracleDriver";    // ORACLE专用Driver
     
    /**
     * Only the no-argument constructor fills all four; the other constructors set one field and
     * leave the rest at these initial values.
     */
    String dsName = "";
    String connStr = "";
    String dbUserId = "";
    String dbUserPw = "";

    /**
     * 创建DbConnection的实例
     */
    public DbConnection() {
        // The static defaults are read at construction time, so changing them affects only
        // instances created afterwards.
        dsName = DEFAULT_DS_NAME;
        connStr = DEFAULT_CONNSTR;
        dbUserId = DEFAULT_DB_USER;
        dbUserPw = DEFAULT_DB_PWD;
    }

    /**
     * 创建DbConnection的实例
     * 
     * @param dsName dataSource名称
     */
    public DbConnection(String dsName) {
        this.dsName = dsName;
    }
    
    /**
     * 创建DbConnection的实例
     * @param ipStr 数据库服务器IP
     * @param sid 数据库服务名
     */
    public DbConnection(String ipStr, String sid) {
        // Builds a thin-driver URL on the fixed port 1521; for example "dbhost" and "orcl" give
        // jdbc:oracle:thin:@dbhost:1521:orcl. User and password are not set here, and the
        // two-argument connectByJdbc supplies them.
        connStr = "jdbc:oracle:thin:@"+ipStr+":1521:"+sid;
    }

    /**
     * 通过连接串,获取数据库连接(使用实例中的用户ID和口令)
     */
    public Connection connectByJdbc() {
        try {
           // Loading the driver class lets DriverManager find a driver for the oracle URL.
           Class.forName(dbDriver);    // 加载ORACLE Driver
           // 通过连接串,获取数据库连接 
           Connection conn = DriverManager.getConnection(connStr,dbUserId,dbUserPw);
           System.out.println(" ");
           System.out.println("*** connectByJdbc:Connection Established ***");
           System.out.println(" ");
           return conn;
           
        } 
        catch(Exception e) {
            System.out.println("DbConnection.connectByJdbc error:"+e.getMessage());
            // Any failure, such as a missing driver or a refused login, yields null, and the
            // message goes to standard output.
            return null;
        }
    }
    
    /**
     * 通过连接串,获取数据库连接(非DataSource)
     * 参数
     * dbUserId：USER ID
     * dbUserPw:PASSWD
     */
    public Connection connectByJdbc(String dbUserId,String dbUserPw) {
        try {
           // Works like the no-argument form, but it uses the given credentials and leaves the
           // instance's fields unchanged.
           Class.forName(dbDriver);    // 加载ORACLE Driver
           // 通过连接串,获取数据库连接 
           Connection conn = DriverManager.getConnection(connStr,dbUserId,dbUserPw);
           System.out.println(" ");
           System.out.println("*** connectByJdbc:Connection Established ***");
           System.out.println(" ");
           return conn;
           
        } 
        catch(Exception e) {
            System.out.println("DbConnection.connectByJdbc error:"+e.getMessage());
            return null;
        }
    }
    
    /**
     * 通过连接池名称获取连接
     */
    public   Connection connectByPool(){
    
      try {
            Connection  conn = null;
            Context ctx  = null;
            // Uses the default JNDI environment; the data source is looked up by dsName and a
            // connection is taken from it.
            ctx = new InitialContext();
            //Get DataSource
            DataSource ds = (DataSource)ctx.lookup(dsName) ;

            //Get Connection
            if( ds != null)
            {
               conn  = ds.getConnection();
            }
           System.out.println(" ");
           System.out.println("*** connectByPool:Connection Established ***");
           System.out.println(" ");
           // If the lookup returned null, conn is still null here and the success message is
           // printed anyway.
           return conn;
                           
        } 
        catch(Exception e) {
            System.out.println("DbConnection.connectByPool error:"+e.getMessage());
            return null;
        }
  }
  
    /* 
     * JDBC自动COMMIT设置，AUTO:TRUE;NO AUTO:FLASE;
     */
    public void setAutoCommit(Connection conn,boolean f){
      try{
          if( conn != null ) {
              // With true, each statement commits on its own; with false, changes wait for a
              // commit or rollback. A null connection is ignored.
              conn.setAutoCommit(f); 
          }
       }
      catch(SQLException e){
          System.out.println("DbConnection.setAutoCommit error:"+e.getMessage());
      }
   }

    /* 
     * JDBC ROLLBACK
     */
   public void rollback(Connection conn){
      try{
          if(conn != null) {
              // Undoes uncommitted work, which exists only once auto-commit is off; an
              // SQLException is printed, not rethrown.
              conn.rollback(); 
          }
       }
      catch(SQLException e){
          System.out.println("DbConnection.rollback error:"+e.getMessage());
      }
   }

  /**
   * 释放Connection
   *
   * @param conn Database connection
   */
  public void close(Connection conn) {
      try {
          if (conn != null) {
              // The message appears only after a successful close; a null connection does nothing.
              conn.close();
              System.out.println(" ");
              System.out.println("*** close:Connection Closed ***");
              System.out.println(" ");
          }
      }
      catch(SQLException e) {
          System.out.println("DbConnection.close error:"+e.getMessage());
      }
  }

  /**
   * 关闭结果集和语句, null的不关闭; 出错只打印, 不抛出
   */
  public static void close(ResultSet rs, Statement stmt) {
      try {
          // Each resource is closed in its own try, so a failure closing the result set still lets
          // the statement be closed.
          if (rs != null) rs.close();
      }
      catch(SQLException e) {
          System.out.println("DbConnection.close error:"+e.getMessage());
      }
      try {
          if (stmt != null) stmt.close();
      }
      catch(SQLException e) {
          System.out.println("DbConnection.close error:"+e.getMessage());
      }
  }

} //end of class
