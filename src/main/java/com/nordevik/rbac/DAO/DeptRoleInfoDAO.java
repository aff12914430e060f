/*
 * Reads and writes t_DeptRoleInfo rows for DeptRoleInfo objects by building SQL text with each
 * value escaped and quoted inline, then running it through a PreparedStatement that binds no
 * parameters. Each public operation comes in two overloads: one borrows a pooled connection for
 * the call and closes it, the other runs on a Connection the caller supplies and closes only its
 * own statement and result set. The private helpers catch and log exceptions and report success as
 * a boolean, which the public methods turn into a DbException carrying only a message. Lookups
 * copy columns into DeptRoleInfo objects through getResultSet, and list lookups collect them in a
 * DeptRoleInfoList.
 */
package com.nordevik.rbac.DAO;

import com.nordevik.db.DbConnection;
import com.nordevik.db.DbException;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class DeptRoleInfoDAO {
	
  //////////////////////////
  public static final int TYPE1=1;
  public static final int TYPE2=2;
  ///////////////////////////	  	
  
  public DeptRoleInfoDAO() {
  }
  
  /**
   * Uses a pooled connection of its own through insertDeptRoleInfo; the exception that caused a
   * failure is only logged and is not attached to the DbException thrown here.
   */
  public void createDeptRoleInfo( DeptRoleInfo deptRoleInfo ) throws DbException {
  	if ( !insertDeptRoleInfo( deptRoleInfo ) ) {
  		throw new DbException( "创建部门角色定义表记录失败!" );
  	}
  }
  
  /**
   * Runs on the caller's connection and leaves it open, so several writes can share one connection
   * that the caller manages and closes.
   */
  public void createDeptRoleInfo( Connection con, DeptRoleInfo deptRoleInfo ) throws DbException {
  	if ( !insertDeptRoleInfo( con, deptRoleInfo ) ) {
  		throw new DbException( "创建部门角色定义表记录失败!" );
  	}
  }
  
  /**
   * Which columns are written depends on the object's init flag, as getUpdateDeptRoleInfoSql
   * decides.
   */
  public void renewDeptRoleInfo( DeptRoleInfo deptRoleInfo ) throws DbException {
  	if ( !updateDeptRoleInfo( deptRoleInfo ) ) {
  		throw new DbException( "更新部门角色定义表记录失败!" );
  	}
  }
  
  /**
   * Same update on the caller's connection, which stays open afterwards.
   */
  public void renewDeptRoleInfo( Connection con, DeptRoleInfo deptRoleInfo ) throws DbException {
  	if ( !updateDeptRoleInfo( con, deptRoleInfo ) ) {
  		throw new DbException( "更新部门角色定义表记录失败!" );
  	}
  }

  
  /**
   * Both objects go unchanged to getUpdateDeptRoleInfoSql, which builds the statement according to
   * type.
   */
  public void renewDeptRoleInfo( int type, DeptRoleInfo deptRoleInfoVal, DeptRoleInfo deptRoleInfoCon ) throws DbException {
    if ( !updateDeptRoleInfo( type, deptRoleInfoVal, deptRoleInfoCon ) ) {
      throw new DbException( "更新部门角色定义表记录失败!" );
    }
  }
  
  public void renewDeptRoleInfo( Connection con, int type, DeptRoleInfo deptRoleInfoVal, DeptRoleInfo deptRoleInfoCon ) throws DbException {
    if ( !updateDeptRoleInfo( con, type, deptRoleInfoVal, deptRoleInfoCon ) ) {
      throw new DbException( "更新部门角色定义表记录失败!" );
    }
  }
  
  public DeptRoleInfo getDeptRoleInfo( String roleId ) throws DbException {
    DeptRoleInfo deptRoleInfo = new DeptRoleInfo();

  	// The lookup returns false when an exception was caught or no row matched, so an unknown
  	// roleId throws.
  	if ( loadDeptRoleInfo( deptRoleInfo, roleId ) ) {
  		return deptRoleInfo;
  		
  	} else {
  		throw new DbException( new StringBuffer().append("查找条件为[").append( roleId ).append("]的部门角色定义表记录失败!").toString() );
  	}
  }
  
  /**
   * Same lookup on the caller's connection, which stays open afterwards.
   */
  public DeptRoleInfo getDeptRoleInfo( Connection con, String roleId ) throws DbException {
    DeptRoleInfo deptRoleInfo = new DeptRoleInfo();
    
    if ( loadDeptRoleInfo( con, deptRoleInfo, roleId ) ) {
      return deptRoleInfo;
      
    } else {
      throw new DbException( new StringBuffer().append("查找条件为[").append( roleId ).append("]的部门角色定义表记录失败!").toString() );
    }
  }
  
  /**
   * condition is a value, not a WHERE fragment: it is escaped, quoted and compared with the 条件
   * column.
   */
  public DeptRoleInfoList getDeptRoleInfos( String condition ) throws DbException {
    DeptRoleInfoList deptRoleInfoList = new DeptRoleInfoList();
    
    // Zero matching rows count as success and give an empty list.
    if ( loadDeptRoleInfos( deptRoleInfoList, condition ) ) {
      return deptRoleInfoList;
      
    } else {
      throw new DbException( new StringBuffer().append("查找条件为[").append( condition ).append("]的部门角色定义表记录失败!").toString() );
    }
  }
  
  public DeptRoleInfoList getDeptRoleInfos( Connection con, String condition ) throws DbException {
    DeptRoleInfoList deptRoleInfoList = new DeptRoleInfoList();
    
    if ( loadDeptRoleInfos( con, deptRoleInfoList, condition ) ) {
      return deptRoleInfoList;
      
    } else {
      throw new DbException( new StringBuffer().append("查找条件为[").append( condition ).append("]的部门角色定义表记录失败!").toString() );
    }
  }
  
  /**
   * Only the roleId of the object decides which rows go; because no update count is read, a roleId
   * that matches no row still succeeds without an exception.
   */
  public void dropDeptRoleInfo( DeptRoleInfo deptRoleInfo ) throws DbException {
  	if ( !deleteDeptRoleInfo( deptRoleInfo ) ) {
  		throw new DbException( "删除部门角色定义表记录失败!" );
  	}
  }
  
  public void dropDeptRoleInfo( Connection con, DeptRoleInfo deptRoleInfo ) throws DbException {
  	if ( !deleteDeptRoleInfo( con, deptRoleInfo ) ) {
  		throw new DbException( "删除部门角色定义表记录失败!" );
  	}
  }

  /**
   * Every wrapper without a connection follows this pattern: connectByPool runs before the try,
   * and the finally block closes the connection even when the catch returns early.
   */
  private boolean insertDeptRoleInfo( DeptRoleInfo deptRoleInfo ) {
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true;
  	
    try {
    	flag = insertDeptRoleInfo( con, deptRoleInfo );
      
    } catch ( Exception e ) {
    	flag = false;
      Utility.logError( e.toString() );
      return flag;
      
  	} finally {
  		db.close( con );
  	}
  	return flag;
  }
  
  /**
   * The statement is closed in the try and again in finally through DbConnection.close, so it is
   * released whether execute succeeds or throws.
   */
  private boolean insertDeptRoleInfo( Connection con, DeptRoleInfo deptRoleInfo ) {
  	boolean flag = true;
  	PreparedStatement pstmt = null;
  	
    try {
    	/**建立数据库SQL语句*/
    	String sql = getInsertDeptRoleInfoSql( deptRoleInfo );
    	
    	/**生成Statement*/
  		pstmt = con.prepareStatement( sql );
  	
  		/**执行sql语句*/
  		pstmt.execute();  		
  		
  		/**关闭Statement*/
  		pstmt.close();
  		
  	} catch ( Exception e ) {
  		flag = false;
      Utility.logError( e.toString() );
    } finally {
      DbConnection.close(null, pstmt);
    }
    // true only when preparing and executing raised no exception; how many rows were affected is
    // never checked.
    return flag;
  }

  private boolean updateDeptRoleInfo( DeptRoleInfo deptRoleInfo ) {
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true;
  
    try {
    	flag = updateDeptRoleInfo( con, deptRoleInfo );
      
    } catch ( Exception e ) {
    	flag = false;
      Utility.logError( e.toString() );
      return flag;
      
  	} finally {
  		db.close( con );
  	}
  	return flag;
  }

  /**
   * Same flow as insertDeptRoleInfo with the update statement, so an update whose where clause
   * matches no row still returns true.
   */
  private boolean updateDeptRoleInfo( Connection con, DeptRoleInfo deptRoleInfo ) {
  	boolean flag = true;
  	PreparedStatement pstmt = null;
  
    try {
    	/**建立数据库SQL语句*/
    	String sql = getUpdateDeptRoleInfoSql( deptRoleInfo );
    	
    	/**生成Statement*/
  		pstmt = con.prepareStatement( sql );
  		
  		/**执行sql语句*/
  		pstmt.execute();
  		
  		/**关闭Statement*/
  		pstmt.close();
  		
  	} catch ( Exception e ) {
  		flag = false;
      Utility.logError( e.toString() );
    } finally {
      DbConnection.close(null, pstmt);
    }
    return flag;
  }

  private boolean updateDeptRoleInfo( int type, DeptRoleInfo deptRoleInfoVal, DeptRoleInfo deptRoleInfoCon ) {
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true;
  
    try {
      flag = updateDeptRoleInfo( con, type, deptRoleInfoVal, deptRoleInfoCon );
      
    } catch ( Exception e ) {
    	flag = false;
      Utility.logError( e.toString() );
      return flag;
      
  	} finally {
  		db.close( con );
  	}
  	return flag;
  }

  /**
   * Same flow; what runs is whatever string the typed builder returns for type.
   */
  private boolean updateDeptRoleInfo( Connection con, int type, DeptRoleInfo deptRoleInfoVal, DeptRoleInfo deptRoleInfoCon ) {
  	boolean flag = true;
  	PreparedStatement pstmt = null;
  
    try {
      /**建立数据库SQL语句*/
      String sql = getUpdateDeptRoleInfoSql( type, deptRoleInfoVal, deptRoleInfoCon );
      
      /**生成Statement*/
      pstmt = con.prepareStatement( sql );
      
      /**执行sql语句*/
      pstmt.execute();
      
      /**关闭Statement*/
      pstmt.close();
      
  	} catch ( Exception e ) {
  		flag = false;
      Utility.logError( e.toString() );
    } finally {
      DbConnection.close(null, pstmt);
    }
    return flag;
  }

  private boolean loadDeptRoleInfo( DeptRoleInfo deptRoleInfo, String roleId ) {
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true;
  
    try {
    	flag = loadDeptRoleInfo( con, deptRoleInfo, roleId );
      
    } catch ( Exception e ) {
    	flag = false;
      Utility.logError( e.toString() );
      return flag;
      
  	} finally {
  		db.close( con );
  	}
  	return flag;
  }
  
  private boolean loadDeptRoleInfo( Connection con, DeptRoleInfo deptRoleInfo, String roleId ) {
  	boolean flag = true;
  	PreparedStatement pstmt = null;
  	ResultSet rs = null;
  
    try {
    	/**建立数据库SQL语句*/
    	String sql = getLoadDeptRoleInfoSql( roleId );
    	
    	/**生成Statement*/
  		pstmt = con.prepareStatement( sql );
  		
  		/**执行sql语句*/
  		rs = pstmt.executeQuery();

  		// Only the first row is read; any further rows with the same roleId are ignored.
  		if ( rs.next() ) {
  		  /**获得记录集*/
        getResultSet( rs, deptRoleInfo );
        
      } else {
        deptRoleInfo = null;
        flag = false;
      }
  		/**关闭Statement*/
  		pstmt.close();
  		
  		/**关闭ResultSet*/
  		rs.close();
  		
  	} catch ( Exception e ) {
  		flag = false;
      Utility.logError( e.toString() );
    } finally {
      DbConnection.close(rs, pstmt);
    }
    return flag;
  }
  
  private boolean loadDeptRoleInfos( DeptRoleInfoList deptRoleInfoList, String condition ) {
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true;
    
    try {
      flag = loadDeptRoleInfos( con, deptRoleInfoList, condition );
      
    } catch ( Exception e ) {
      flag = false;
      Utility.logError( e.toString() );
      return flag;
      
    } finally {
      db.close( con );
    }
    return flag;
  }
  
  /**
   * Each row becomes a new DeptRoleInfo appended to the caller's list in result-set order; if
   * reading fails midway, rows already appended stay there, but the public caller then throws
   * instead of returning the list.
   */
  private boolean loadDeptRoleInfos( Connection con, DeptRoleInfoList deptRoleInfoList, String condition ) {
    boolean flag = true;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
  
    try 
    {
      /**建立数据库SQL语句*/
      String sql = getLoadDeptRoleInfosSql( condition );
      
      /**生成Statement*/
      pstmt = con.prepareStatement( sql );
      
      /**执行sql语句*/
      rs = pstmt.executeQuery();

      boolean exist = false;
  		while ( rs.next() ) {
  		  exist = true;
  		  
  		  DeptRoleInfo deptRoleInfo = new DeptRoleInfo();
  		  
  	    /**获得记录集*/
  	    getResultSet( rs, deptRoleInfo );
  	    
  	    deptRoleInfoList.setDeptRoleInfos( deptRoleInfo );
  		}
      if ( !exist ) {
        deptRoleInfoList = null;
      }  
  		/**关闭Statement*/
  		pstmt.close();
  		
  		/**关闭ResultSet*/
  		rs.close();
  		
  	} catch ( Exception e ) {
  		flag = false;
      Utility.logError( e.toString() );
    } finally {
      DbConnection.close(rs, pstmt);
    }
    return flag;
  }
  
  private boolean deleteDeptRoleInfo( DeptRoleInfo deptRoleInfo ) {
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true;
  
    try {
    	flag = deleteDeptRoleInfo( con, deptRoleInfo );
      
    } catch ( Exception e ) {
    	flag = false;
      Utility.logError( e.toString() );
      return flag;
      
  	} finally {
  		db.close( con );
  	}
  	return flag;
  }
  
  private boolean deleteDeptRoleInfo( Connection con, DeptRoleInfo deptRoleInfo ) {
  	boolean flag = true;
  	PreparedStatement pstmt = null;
  
    try {
      /**建立数据库SQL语句*/
      String sql = getDeleteDeptRoleInfoSql( deptRoleInfo );
      
      /**生成Statement*/
      pstmt = con.prepareStatement( sql );
      
      /**执行sql语句*/
      pstmt.execute();
      
      /**关闭Statement*/
      pstmt.close();
      
  	} catch ( Exception e ) {
  		flag = false;
      Utility.logError( e.toString() );
    } finally {
      DbConnection.close(null, pstmt);
    }
    return flag;
  }
  
  /** 将单引号双写, 使值可安全放入SQL字符串常量 */
  private static String escapeSql( String value ) {
    // Example: ab'c becomes ab''c. A null passes through, and StringBuffer.append then writes the
    // four letters null between the quotes, so a null field is stored as that text.
    return value == null ? null : value.replace( "'", "''" );
  }
  
  /**
   * Column names and values are appended in the same order, and every value, roleId included, goes
   * in as a quoted string. If building fails, the error is logged and the empty string is returned
   * and then handed to prepareStatement.
   */
  private String getInsertDeptRoleInfoSql( DeptRoleInfo deptRoleInfo ) {
  	String sql = "";
  
    try {
    	/**建立SQL语句*/
      sql = new StringBuffer().append("insert into t_DeptRoleInfo (")
                              .append("roleId").append(",")
                              .append("roleName").append(",")
                              .append("deptId").append(",")
                              .append("describe").append(",")
                              .append("remark").append(" ")
                              .append(") values ( ")
                              .append("'").append( escapeSql( deptRoleInfo.getRoleId() ) ).append("',")
                              .append("'").append( escapeSql( deptRoleInfo.getRoleName() ) ).append("',")
                              .append("'").append( escapeSql( deptRoleInfo.getDeptId() ) ).append("',")
                              .append("'").append( escapeSql( deptRoleInfo.getDescribe() ) ).append("',")
                              .append("'").append( escapeSql( deptRoleInfo.getRemark() ) ).append("' ")
                              .append(")")
                              .toString();       
  		// SQL text is logged only while Utility.getDebug() is on, with values already escaped as
  		// they are sent.
  		if ( Utility.getDebug() ) {
  		  Utility.logSql( sql );
  		}
    	
    } catch ( Exception e ) {
      Utility.logError( new StringBuffer().append("形成部门角色定义表记录InsertSQL语句失败!").append( e.toString() ).toString() );
    }
    return sql;
  }

  /**
   * Flag "0" writes all five columns; flag "1" writes only the fields whose value is not
   * DeptRoleInfo.INIT_STR; any other flag leaves sql empty. A null flag or null field throws
   * inside the try, and the empty or partly built sql is logged and returned.
   */
  private String getUpdateDeptRoleInfoSql( DeptRoleInfo deptRoleInfo ) {
  	String sql = "";
  
    try 
    {
      // roleId is assigned its own value here, because the same value also selects the row in the
      // where clause.
      if ( deptRoleInfo.getInitStrFlag().equals( "0" ) )    {
        /**建立SQL语句*/
        sql = new StringBuffer().append("update t_DeptRoleInfo set ")
                                .append("roleId").append("=")
                                .append("'").append( escapeSql( deptRoleInfo.getRoleId() ) ).append("',")
                                .append("roleName").append("=")
                                .append("'").append( escapeSql( deptRoleInfo.getRoleName() ) ).append("',")
                                .append("deptId").append("=")
                                .append("'").append( escapeSql( deptRoleInfo.getDeptId() ) ).append("',")
                                .append("describe").append("=")
                                .append("'").append( escapeSql( deptRoleInfo.getDescribe() ) ).append("',")
                                .append("remark").append("=")
                                .append("'").append( escapeSql( deptRoleInfo.getRemark() ) ).append("' ")
                                .append("where ").append("roleId").append("=").append("'").append( escapeSql( deptRoleInfo.getRoleId() ) ).append("'")
                                .toString();          
      }
      
      // Example: roleId R1, roleName Ops and the other three fields INIT_STR give "update
      // t_DeptRoleInfo set roleId='R1',roleName='Ops'," before the trim below drops the last comma
      // and where roleId='R1' is appended.
      if ( deptRoleInfo.getInitStrFlag().equals( "1" ) )    {
        /**建立SQL语句*/
        sql = "update t_DeptRoleInfo set ";
        // The where clause below uses getRoleId() whatever its value, so roleId has to name the
        // target row even when it is skipped here.
        if ( !deptRoleInfo.getRoleId().equals( DeptRoleInfo.INIT_STR ) ) {
          sql = new StringBuffer().append( sql ).append("roleId").append("=")
                                  .append("'").append( escapeSql( deptRoleInfo.getRoleId() ) ).append("',")
                                  .toString();            
        }
        if ( !deptRoleInfo.getRoleName().equals( DeptRoleInfo.INIT_STR ) ) {
          sql = new StringBuffer().append( sql ).append("roleName").append("=")
                                  .append("'").append( escapeSql( deptRoleInfo.getRoleName() ) ).append("',")
                                  .toString();            
        }
        if ( !deptRoleInfo.getDeptId().equals( DeptRoleInfo.INIT_STR ) ) {
          sql = new StringBuffer().append( sql ).append("deptId").append("=")
                                  .append("'").append( escapeSql( deptRoleInfo.getDeptId() ) ).append("',")
                                  .toString();            
        }
        if ( !deptRoleInfo.getDescribe().equals( DeptRoleInfo.INIT_STR ) ) {
          sql = new StringBuffer().append( sql ).append("describe").append("=")
                                  .append("'").append( escapeSql( deptRoleInfo.getDescribe() ) ).append("',")
                                  .toString();            
        }
        if ( !deptRoleInfo.getRemark().equals( DeptRoleInfo.INIT_STR ) ) {
          sql = new StringBuffer().append( sql ).append("remark").append("=")
                                  .append("'").append( escapeSql( deptRoleInfo.getRemark() ) ).append("',")
                                  .toString();            
        }
        // Removes the last character, which is the trailing comma when any field was appended; if
        // none was, it removes the space after set instead, leaving set directly before where.
        sql = new StringBuffer().append( sql.substring( 0, sql.length() - 1 ) ).append(" ").toString();
        sql = new StringBuffer().append( sql ).append("where ").append("roleId").append("=").append("'").append( escapeSql( deptRoleInfo.getRoleId() ) ).append("'")
                                .toString();           
      }
      
      if ( Utility.getDebug() ) {
        Utility.logSql( sql );
      }
    	
    } catch ( Exception e ) {
      Utility.logError( new StringBuffer().append("形成部门角色定义表记录UpdateSQL语句失败!").append( e.toString() ).toString() );
    }
    return sql;
  }

  /**
   * A type other than TYPE1 or TYPE2 matches no case, and the empty string is returned.
   */
  private String getUpdateDeptRoleInfoSql( int type, DeptRoleInfo deptRoleInfoVal, DeptRoleInfo deptRoleInfoCon ) {
    String sql = "";
  
    try 
    {
      switch ( type ) {
        case TYPE1:
          /**建立SQL语句*/
          sql = "";
          break;
        case TYPE2:
          /**建立SQL语句*/
          sql = "";
          break;
      }
    } catch ( Exception e ) {
      Utility.logError( new StringBuffer().append("形成类型为[").append( type ).append("]案件进展报告记录UpdateSQL语句失败!").append( e.toString() ).toString() );
    }
    return sql;
  }

  /**
   * The selected columns are the ones getResultSet later reads back by label, so a column added
   * here has to be read there too.
   */
  private String getLoadDeptRoleInfoSql( String roleId ) {
  	String sql = "";
  
    try 
    {
      /**建立SQL语句*/
      sql = new StringBuffer().append("select ")
                              .append("roleId").append(",")
                              .append("roleName").append(",")                                                                 
                              .append("deptId").append(",")
                              .append("describe").append(",") 
                              .append("remark") 
                              .append(" from ").append("T_DeptRoleInfo") 
                              .append(" where ")
                              .append("roleId").append("=").append("'").append( escapeSql( roleId ) ).append("'")
                              .toString();
  		if ( Utility.getDebug() ) {
  		  Utility.logSql( sql );
  		}
    	
    } catch ( Exception e ) {
      Utility.logError( new StringBuffer().append("形成条件为[").append( roleId ).append("]部门角色定义表记录SelectSQL语句失败!").append( e.toString() ).toString() );
    }
    return sql;
  }
  
  /**
   * Example: condition x'y gives a statement ending in where 条件='x''y'.
   */
  private String getLoadDeptRoleInfosSql( String condition ) {
    String sql = "";
  
    try 
    {
      /**建立SQL语句*/
      sql = new StringBuffer().append("select ")
                              .append("roleId").append(",")
                              .append("roleName").append(",")                                                                 
                              .append("deptId").append(",")
                              .append("describe").append(",") 
                              .append("remark") 
                              .append(" from ").append("T_DeptRoleInfo") 
                              .append(" where ")
                              .append("条件").append("=").append("'").append( escapeSql( condition ) ).append("'")
                              .toString();
      if ( Utility.getDebug() ) {
        Utility.logSql( sql );
      }
      
    } catch ( Exception e ) {
      Utility.logError( new StringBuffer().append("形成条件为[").append( condition ).append("]部门角色定义表记录SelectSQL语句失败!").append( e.toString() ).toString() );
    }
    return sql;
  }
  
  /**
   * Only roleId enters the statement; the other fields of the object play no part.
   */
  private String getDeleteDeptRoleInfoSql( DeptRoleInfo deptRoleInfo ) {
  	String sql = "";
  
    try 
    {
    	/**建立SQL语句*/
      sql = new StringBuffer().append("delete from ")
                              .append(" t_DeptRoleInfo where ")
                              .append("roleId").append("=").append("'").append( escapeSql( deptRoleInfo.getRoleId() ) ).append("'")
                              .toString();     
  		if ( Utility.getDebug() ) {
  		  Utility.logSql( sql );
  		}
  		  	
    } catch ( Exception e ) {
      Utility.logError( new StringBuffer().append("形成部门角色定义表记录DeleteSQL语句失败!").append( e.toString() ).toString() );
    }
    return sql;
  }

  /**
   * Copies only non-NULL columns, so a SQL NULL leaves the object's current value. JDBC column
   * labels are case-insensitive, so "RoleId" and "roleId" name the same column. A failure on one
   * column is logged and rethrown, so the load fails.
   */
  private void getResultSet( ResultSet rs, DeptRoleInfo deptRoleInfo ) {
    try 
    {
  	  /**获得记录集*/
      if ( rs.getObject( "RoleId" ) != null ) deptRoleInfo.setRoleId( rs.getString( "roleId" ) );
      if ( rs.getObject( "RoleName" ) != null ) deptRoleInfo.setRoleName( rs.getString( "roleName" ) );
      if ( rs.getObject( "DeptId" ) != null ) deptRoleInfo.setDeptId( rs.getString( "deptId" ) );
      if ( rs.getObject( "Describe" ) != null ) deptRoleInfo.setDescribe( rs.getString( "describe" ) );
      if ( rs.getObject( "Remark" ) != null ) deptRoleInfo.setRemark( rs.getString( "remark" ) );
  	  
  	} catch ( Exception e ) {
  		Utility.logError( new StringBuffer().append("获得部门角色定义表记录集失败!").append( e.toString() ).toString() );
  		throw new RuntimeException(e);
  	}
  }
}
