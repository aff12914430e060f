package com.nordevik.rbac.DAO;

import com.nordevik.db.DbConnection;
import com.nordevik.db.DbException;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * 角色继承表 RoleInheritor类的存取
 */

public class RoleInheritorDAO {

    //构造方法
    public RoleInheritorDAO() {
    }
    // 更新方式与条件使用同一个记录
    public static final int TYPE1 = 1;
    // 更新方式与条件使用不同的记录
    public static final int TYPE2 = 2;

    /**
    *  创建角色继承表记录
    *  参数:
    *   roleInheritor RoleInheritor 角色继承表记录
    */
    public void createRoleInheritor(RoleInheritor roleInheritor) throws DbException {
    	// The boolean result carries no cause; the underlying exception is only logged, so check
    	// the error log for why the insert failed.
    	if (!insertRoleInheritor(roleInheritor))
    		throw new DbException("创建角色继承表记录失败!");
   }
    /**
    *  创建角色继承表记录
    *  参数:
    *  con 数据库连接 Connection
    *  roleInheritor RoleInheritor 角色继承表记录
    */
    public void createRoleInheritor(Connection con,RoleInheritor roleInheritor) throws DbException {
    	// The caller owns con, and it is never closed here, so several calls can share one
    	// connection.
    	if (!insertRoleInheritor(con,roleInheritor))
    		throw new DbException("创建角色继承表记录失败!");
   }

    /**
     *  更新角色继承表记录
     *  参数:
     *	  roleInheritor RoleInheritor 角色继承表记录
     */
    public void renewRoleInheritor(RoleInheritor roleInheritor) throws DbException {
    	// Failure is reported as a DbException with no cause attached; details are in the error
    	// log.
    	if (!updateRoleInheritor(roleInheritor))
    		throw new DbException("更新角色继承表记录失败!");
    }
    /**
     *  更新角色继承表记录
     *  参数:
     * con 数据库连接 Connection
     *	  roleInheritor RoleInheritor 角色继承表记录
     */
    public void renewRoleInheritor(Connection con,RoleInheritor roleInheritor) throws DbException {
      // The caller owns con, and it stays open after this call.
      if (!updateRoleInheritor(con,roleInheritor))
  	  		throw new DbException("更新角色继承表记录失败!");
    }

    /**
     *  更新角色继承表记录
     *	参数:
     *  type int 更新方式与条件
     *  roleInheritorVal RoleInheritor 更新值
     *  roleInheritorCon RoleInheritor 更新条件
     */
    public void renewRoleInheritor(int type, RoleInheritor roleInheritorVal, RoleInheritor roleInheritorCon) throws DbException {
      if (!updateRoleInheritor(type,roleInheritorVal,roleInheritorCon))
  	  		throw new DbException("更新角色继承表记录失败!");
    }
    /**
     *  更新角色继承表记录
     *	参数:
     * con 数据库连接 Connection
     * type int 更新方式与条件
     *  roleInheritorVal RoleInheritor 更新值
     *  roleInheritorCon RoleInheritor 更新条件
     */
    public void renewRoleInheritor(Connection con,int type, RoleInheritor roleInheritorVal, RoleInheritor roleInheritorCon) throws DbException {
      if (!updateRoleInheritor(con,type,roleInheritorVal,roleInheritorCon))
  	  		throw new DbException("更新角色继承表记录失败!");
    }
    /**
     *  按照条件获得角色继承表记录
     *	参数:
     *  serialNo String 条件
     *	返回:
     *  RoleInheritor 角色继承表记录
     */
    public RoleInheritor getRoleInheritor(String serialNo) throws DbException {
      // Throws when the query fails or no row matches.
      RoleInheritor roleInheritor = new RoleInheritor();
      if (loadRoleInheritor(roleInheritor, serialNo))
        return roleInheritor;
      else
        throw new DbException("查找条件为["+serialNo+"]的角色继承表记录失败!");
    }
    /**
     *  按照条件获得角色继承表记录
     *	参数:
     * con 数据库连接 Connection
     *  serialNo String 条件
     *	返回:
     *  RoleInheritor 角色继承表记录
     */
    public RoleInheritor getRoleInheritor(Connection con,String serialNo) throws DbException {
      // Throws when no row matches; the caller's connection is left open.
      RoleInheritor roleInheritor = new RoleInheritor();
      if (loadRoleInheritor(con,roleInheritor, serialNo))
        return roleInheritor;
      else
        throw new DbException("查找条件为["+serialNo+"]的角色继承表记录失败!");
    }
    /**
     *  按照条件获得角色继承表记录集
     *	参数:
     *  condition String 条件
     *	返回:
     *  RoleInheritorList 角色继承表记录集
     */
    public RoleInheritorList getRoleInheritors(String condition) throws DbException {
      // An empty result gives an empty list, not null and not an exception.
      RoleInheritorList roleInheritorList = new RoleInheritorList();
      if (loadRoleInheritors(roleInheritorList, condition))
        return roleInheritorList;
      else
        throw new DbException("查找条件为["+condition+"]的角色继承表记录失败!");
    }
    /**
     *  按照条件获得角色继承表记录集
     *	参数:
     * con 数据库连接 Connection
     *  condition String 条件
     *	返回:
     *  RoleInheritorList 角色继承表记录集
     */
    public RoleInheritorList getRoleInheritors(Connection con,String condition) throws DbException {
      // The caller owns con; an empty result still returns an empty list.
      RoleInheritorList roleInheritorList = new RoleInheritorList();
      if (loadRoleInheritors(con,roleInheritorList, condition))
        return roleInheritorList;
      else
        throw new DbException("查找条件为["+condition+"]的角色继承表记录失败!");
    }
    /**
     *  删除角色继承表记录
     *	参数:
     *  roleInheritor RoleInheritor 角色继承表记录
     */
    public void dropRoleInheritor(RoleInheritor roleInheritor) throws DbException {
      if (!deleteRoleInheritor(roleInheritor))
  	  		throw new DbException("删除角色继承表记录失败!");
    }
    /**
     *  删除角色继承表记录
     *	参数:
     * con 数据库连接 Connection
     *  roleInheritor RoleInheritor 角色继承表记录
     */
    public void dropRoleInheritor(Connection con,RoleInheritor roleInheritor) throws DbException {
      if (!deleteRoleInheritor(con,roleInheritor))
  	  		throw new DbException("删除角色继承表记录失败!");
    }
    /**
     *  创建角色继承表
     *  参数:
     * roleInheritor 角色继承表记录
     *  返回:
     *   boolean 创建结果
     */
    private boolean insertRoleInheritor(RoleInheritor roleInheritor) {
		// Borrows a pooled connection and returns it in finally, even when the insert throws.
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;
		try {
			flag = insertRoleInheritor(con,roleInheritor);
		} catch (Exception e) {
			flag = false;
			Utility.logError(e.toString());
		} finally {
			db.close(con);
		}
		return flag;
	}
    /**
     *  创建角色继承表
     *  参数:
     * con 数据库连接 Connection
     * roleInheritor 角色继承表记录
     *  返回:
     *   boolean 创建结果
     */
    private boolean insertRoleInheritor(Connection con,RoleInheritor roleInheritor) {
    	// Any exception, including one from building the SQL, turns into false and is logged.
    	boolean flag = true;
    	PreparedStatement pstmt = null;
    	try {
    		String sql = getInsertRoleInheritorSql(roleInheritor);
    		pstmt = con.prepareStatement(sql);
    		pstmt.execute();
    		pstmt.close();
    	} catch (Exception e) {
    		flag = false;
    		Utility.logError(e.toString());
    	} finally {
    		DbConnection.close(null, pstmt);
    	}
    	return flag;
    }
    /**
     *  更新角色继承表
     *  参数:
     *  roleInheritor 角色继承表记录
     *  返回:
     *   boolean 更新结果
     */
    private boolean updateRoleInheritor(RoleInheritor roleInheritor) {
		// Borrows a pooled connection and returns it in finally on every path.
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;
		try {
			flag = updateRoleInheritor(con,roleInheritor);
		} catch (Exception e) {
			flag = false;
			Utility.logError(e.toString());
		} finally {
			db.close(con);
		}
		return flag;
	}
    /**
     *  更新角色继承表
     *  参数:
     * con 数据库连接 Connection
     *  roleInheritor 角色继承表记录
     *  返回:
     *   boolean 更新结果
     */
    private boolean updateRoleInheritor(Connection con,RoleInheritor roleInheritor) {
    	boolean flag = true;
    	PreparedStatement pstmt = null;
    	try {
    		String sql = getUpdateRoleInheritorSql(roleInheritor);
    		pstmt = con.prepareStatement(sql);
    		pstmt.execute();
    		pstmt.close();
    	} catch (Exception e) {
    		flag = false;
    		Utility.logError(e.toString());
    	} finally {
    		DbConnection.close(null, pstmt);
    	}
    	return flag;
    }
    /**
     *  更新角色继承表
     *  参数:
     * type int 更新方式与条件
     *  roleInheritorVal RoleInheritor 更新值
     *  roleInheritorCon RoleInheritor 更新条件
     *  返回:
     *   boolean 更新结果
     */
    private boolean updateRoleInheritor(int type, RoleInheritor roleInheritorVal, RoleInheritor roleInheritorCon) {
		// Borrows a pooled connection and returns it in finally on every path.
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;
		try {
			flag = updateRoleInheritor(con,type,roleInheritorVal,roleInheritorCon);
		} catch (Exception e) {
			flag = false;
			Utility.logError(e.toString());
		} finally {
			db.close(con);
		}
		return flag;
	}
    /**
     *  更新角色继承表
     *	参数:
     * con 数据库连接 Connection
     * type int 更新方式与条件
     *  roleInheritorVal RoleInheritor 更新值
     *  roleInheritorCon RoleInheritor 更新条件
     *	返回:
     *   boolean 更新结果
     */
    private boolean updateRoleInheritor(Connection con,int type, RoleInheritor roleInheritorVal, RoleInheritor roleInheritorCon) {
    	boolean flag = true;
    	PreparedStatement pstmt = null;
    	try {
    		String sql = getUpdateRoleInheritorSql(type,roleInheritorVal,roleInheritorCon);
    		pstmt = con.prepareStatement(sql);
    		pstmt.execute();
    		pstmt.close();
    	} catch (Exception e) {
    		flag = false;
    		Utility.logError(e.toString());
    	} finally {
    		DbConnection.close(null, pstmt);
    	}
    	return flag;
    }
    /**
     *  按照条件获得角色继承表记录
     *	参数:
     *  roleInheritor RoleInheritor 角色继承表记录
     *  serialNo String 条件
     *	返回:
     *  boolean 操作结果
     */
    private boolean loadRoleInheritor(RoleInheritor roleInheritor, String serialNo) {
		// Borrows a pooled connection and returns it in finally on every path.
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;
		try {
			flag = loadRoleInheritor(con,roleInheritor,serialNo);
		} catch (Exception e) {
			flag = false;
			Utility.logError(e.toString());
		} finally {
			db.close(con);
		}
		return flag;
	}
    /**
     *  按照条件获得角色继承表记录
     *	参数:
     * con 数据库连接 Connection
     *  roleInheritor RoleInheritor 角色继承表记录
     *  serialNo String 条件
     *	返回:
     *  boolean 操作结果
     */
    private boolean loadRoleInheritor(Connection con, RoleInheritor roleInheritor, String serialNo) {
    	boolean flag = true;
    	PreparedStatement pstmt = null;
    	ResultSet rs = null;
    	try {
    		String sql = getLoadRoleInheritorSql(serialNo);
    		pstmt = con.prepareStatement(sql);
    		rs = pstmt.executeQuery();
    		// Only the first row is read; further rows with the same serialNo are ignored.
    		if(rs.next()){
    			getResultSet(rs,roleInheritor);
      		} else {
      			roleInheritor = null;
      			flag = false;
      			}
    		pstmt.close();
    		rs.close();
    	} catch (Exception e) {
    		flag = false;
    		Utility.logError(e.toString());
    	} finally {
    		DbConnection.close(rs, pstmt);
    	}
    	return flag;
    }
    /**
     *  按照条件获得角色继承表记录集
     *	参数:
     *  roleInheritorList RoleInheritorList 角色继承表记录集
     *  condition String 条件
     *	返回:
     *  boolean 操作结果
     */
    private boolean loadRoleInheritors(RoleInheritorList roleInheritorList, String condition) {
		// Borrows a pooled connection and returns it in finally on every path.
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;
		try {
			flag = loadRoleInheritors(con,roleInheritorList,condition);
		} catch (Exception e) {
			flag = false;
			Utility.logError(e.toString());
		} finally {
			db.close(con);
		}
		return flag;
	}
    /**
     *  按照条件获得角色继承表记录集
     *	参数:
     * con 数据库连接 Connection
     *  roleInheritorList RoleInheritorList 角色继承表记录集
     *  condition String 条件
     *	返回:
     *  boolean 操作结果
     */
    private boolean loadRoleInheritors(Connection con, RoleInheritorList roleInheritorList, String condition) {
    	boolean flag = true;
    	PreparedStatement pstmt = null;
    	ResultSet rs = null;
    	try {
    		String sql = getLoadRoleInheritorsSql(condition);
    		pstmt = con.prepareStatement(sql);
    		rs = pstmt.executeQuery();
    		boolean exist = false;
    		while(rs.next()){
      			exist = true;
      			// A new object per row, so list entries never share field state.
      			RoleInheritor roleInheritor = new RoleInheritor();
      			getResultSet(rs,roleInheritor);
      			// This appends to the list the caller passed in; rows already in it are kept.
      			roleInheritorList.setRoleInheritors(roleInheritor);
    		}
    		if (!exist) {
    			roleInheritorList = null;
    		}
    		pstmt.close();
    		rs.close();
    	} catch (Exception e) {
    		flag = false;
    		Utility.logError(e.toString());
    	} finally {
    		DbConnection.close(rs, pstmt);
    	}
    	return flag;
    }
    /**
     *  删除角色继承表记录
     *	参数:
     *  roleInheritor RoleInheritor 角色继承表记录
     *	返回:
     *  boolean 删除结果
     */
    private boolean deleteRoleInheritor(RoleInheritor roleInheritor) {
		// Borrows a pooled connection and returns it in finally on every path.
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;
		try {
			flag = deleteRoleInheritor(con,roleInheritor);
		} catch (Exception e) {
			flag = false;
			Utility.logError(e.toString());
		} finally {
			db.close(con);
		}
		return flag;
	}
    /**
     *  删除角色继承表记录
     *	参数:
     * con 数据库连接 Connection
     *  roleInheritor RoleInheritor 角色继承表记录
     *	返回:
     *  boolean 删除结果
     */
    private boolean deleteRoleInheritor(Connection con, RoleInheritor roleInheritor) {
    	boolean flag = true;
    	PreparedStatement pstmt = null;
    	try {
    		String sql = getDeleteRoleInheritorSql(roleInheritor);
    		pstmt = con.prepareStatement(sql);
    		pstmt.execute();
    		pstmt.close();
    	} catch (Exception e) {
    		flag = false;
    		Utility.logError(e.toString());
    	} finally {
    		DbConnection.close(null, pstmt);
    	}
    	return flag;
    }
    /**
     *  转义SQL字符串值中的单引号
     *	参数:
     * value String 原始值
     *	返回:
     * String 转义后的值, null仍为null
     */
    private static String escapeSql(String value) {
        // Doubling each quote keeps the value inside its quoted literal, for example a'b becomes
        // a''b. A null stays null, and string concatenation then writes the text null between the
        // quotes.
        return value == null ? null : value.replace("'", "''");
    }
    /**
     *  形成角色继承表记录插入的SQL
     *	参数:
     * roleInheritor RoleInheritor 角色继承表记录
     *	返回:
     * sql String 插入语句
     */
    private String getInsertRoleInheritorSql(RoleInheritor roleInheritor) {
        String sql = "";
        try {
            // Every value is quoted as a string literal, so all five columns are written as text.
            // A null record throws here, is logged, and leaves sql empty.
            sql = "insert into t_RoleInheritor (serialNo,deptId,deptRoleId,sysRoleId,systemId ) values ( '"
                  + escapeSql(roleInheritor.getSerialNo()) + "'," +
                  "'" + escapeSql(roleInheritor.getDeptId()) + "'," +
                  "'" + escapeSql(roleInheritor.getDeptRoleId()) + "'," +
                  "'" + escapeSql(roleInheritor.getSysRoleId()) + "'," +
                  "'" + escapeSql(roleInheritor.getSystemId()) + "' " +
                  ")";
            // The finished statement is written to the SQL log only in debug mode.
            if (Utility.getDebug())
                Utility.logSql(sql);
        } catch (Exception e) {
            Utility.logError("形成角色继承表记录InsertSQL语句失败!" + e.toString());
        }
        return sql;
    }
    /**
     *  按照条件形成角色继承表记录更新的SQL
     *	参数:
     * roleInheritor RoleInheritor 角色继承表记录
     *	返回:
     * sql String 更新语句
     */
    private String getUpdateRoleInheritorSql(RoleInheritor roleInheritor) {
		String sql = "";
		try {
			// Flag "0" writes all five columns unconditionally.
			if(roleInheritor.getInitStrFlag().equals("0")){
				// The WHERE clause uses the same serialNo as the SET clause, so this method cannot
				// change a record's key.
				sql = "update t_RoleInheritor set " +
		               "serialNo='" + escapeSql(roleInheritor.getSerialNo()) + "'," +
                   "deptId='" + escapeSql(roleInheritor.getDeptId()) + "'," +
                   "deptRoleId='" + escapeSql(roleInheritor.getDeptRoleId()) + "'," +
                   "sysRoleId='" + escapeSql(roleInheritor.getSysRoleId()) + "'," +
                   "systemId='" + escapeSql(roleInheritor.getSystemId()) + "' " +
			           "where " + "serialNo='" + escapeSql(roleInheritor.getSerialNo()) + "'";
			}
			// Flag "1" writes only the fields whose value differs from RoleInheritor.INIT_STR. Any
			// flag other than "0" or "1" leaves sql empty.
			if (roleInheritor.getInitStrFlag().equals("1")) {
				sql = "update t_RoleInheritor set ";
								if (!roleInheritor.getSerialNo().equals(RoleInheritor.INIT_STR))
 sql += "serialNo='" + escapeSql(roleInheritor.getSerialNo()) + "'," ;
								if (!roleInheritor.getDeptId().equals(RoleInheritor.INIT_STR))
 sql += "deptId='" + escapeSql(roleInheritor.getDeptId()) + "'," ;
								if (!roleInheritor.getDeptRoleId().equals(RoleInheritor.INIT_STR))
 sql += "deptRoleId='" + escapeSql(roleInheritor.getDeptRoleId()) + "'," ;
								if (!roleInheritor.getSysRoleId().equals(RoleInheritor.INIT_STR))
 sql += "sysRoleId='" + escapeSql(roleInheritor.getSysRoleId()) + "'," ;
								if (!roleInheritor.getSystemId().equals(RoleInheritor.INIT_STR))
 sql += "systemId='" + escapeSql(roleInheritor.getSystemId()) + "'," ;
					// Drops the comma after the last assignment. For example, "set deptId='d1',"
					// becomes "set deptId='d1' ".
					sql = sql.substring(0, sql.length() - 1) + " ";
					// The row is still matched by the record's own serialNo.
					sql = sql + "where " + "serialNo='" + escapeSql(roleInheritor.getSerialNo()) + "'" ;
			}

			if (Utility.getDebug())
				Utility.logSql(sql);
		} catch (Exception e) {
			Utility.logError("形成角色继承表记录UpdateSQL语句失败!" + e.toString());
		}
		return sql;
	}
    /**
     *  按照条件形成角色继承表记录更新的SQL
     *	参数:
     * type int 更新方式与条件
     *  roleInheritorVal RoleInheritor 更新值
     *  roleInheritorCon RoleInheritor 更新条件
     *	返回:
     * sql String 更新语句
     */
    private String getUpdateRoleInheritorSql(int type, RoleInheritor roleInheritorVal, RoleInheritor roleInheritorCon) {
  		String sql = "";
  		try {
  			switch(type) {
  			case TYPE1:
  				sql = "";
  				break;
  			case TYPE2:
  				sql = "";
  				break;
  			}
  			
  		} catch (Exception e) {
			Utility.logError("形成类型为[" + type + "]案件进展报告记录UpdateSQL语句失败!" + e.toString());
		}
		return sql;
	}
    /**
     *  按照条件形成角色继承表记录查询的SQL
     *	参数:
     *  serialNo String 条件
     *	返回:
     * sql String 查询语句
     */
    private String getLoadRoleInheritorSql(String serialNo) {
		String sql = "";
		try {
			// The match is exact on serialNo, with the value escaped as a string literal.
			sql = "select serialNo,deptId,deptRoleId,sysRoleId,systemId from T_RoleInheritor where " +
						"serialNo='" + escapeSql(serialNo) + "'";
			if (Utility.getDebug())
				Utility.logSql(sql);
		} catch (Exception e) {
			Utility.logError("形成条件为[" + serialNo + "]角色继承表记录SelectSQL语句失败!" + e.toString());
		}
		return sql;
	}
    /**
     *  按照条件形成角色继承表记录集查询的SQL
     *	参数:
     *  condition String 条件
     *	返回:
     * sql String 查询语句
     */
    private String getLoadRoleInheritorsSql(String condition) {
  		String sql = "";
  		try {
  			
  			sql = "select serialNo,deptId,deptRoleId,sysRoleId,systemId from T_RoleInheritor where " +
  			"条件='" + escapeSql(condition) + "'";
			if (Utility.getDebug())
				Utility.logSql(sql);
		} catch (Exception e) {
			Utility.logError("形成条件为[" + condition + "]角色继承表记录SelectSQL语句失败!" + e.toString());
		}
		return sql;
	}
    /**
     *  形成角色继承表记录删除的SQL
     *	参数:
     * roleInheritor RoleInheritor 角色继承表记录
     *	返回:
     *  String sql 删除SQL语句
     */
    private String getDeleteRoleInheritorSql(RoleInheritor roleInheritor) {
        String sql = "";
        try {
            // Deletes by serialNo only; the other fields of the record are not used.
            sql = "delete from  t_RoleInheritor where serialNo='" + escapeSql(roleInheritor.getSerialNo()) + "'";
            if (Utility.getDebug())
                Utility.logSql(sql);
        } catch (Exception e) {
            Utility.logError("形成角色继承表记录DeleteSQL语句失败!" + e.toString());
        }
        return sql;
    }

    /**
     *  从结果集中读取当前行，填入RoleInheritor角色继承表记录
     *	参数:
     * rs ResultSet 结果集
     *  roleInheritor RoleInheritor 角色继承表记录
     */
    private void getResultSet(ResultSet rs,RoleInheritor roleInheritor) {
        try {
			// A NULL column is skipped, so that field keeps whatever value the object already
			// held. JDBC matches column labels without regard to case, so SerialNo and serialNo
			// name the same column.
			if (rs.getObject("SerialNo") != null)
				roleInheritor.setSerialNo(rs.getString("serialNo"));
			if (rs.getObject("DeptId") != null)
				roleInheritor.setDeptId(rs.getString("deptId"));
			if (rs.getObject("DeptRoleId") != null)
				roleInheritor.setDeptRoleId(rs.getString("deptRoleId"));
			if (rs.getObject("SysRoleId") != null)
				roleInheritor.setSysRoleId(rs.getString("sysRoleId"));
			if (rs.getObject("SystemId") != null)
				roleInheritor.setSystemId(rs.getString("systemId"));
		} catch (Exception e) {
			// A failure part-way is logged and rethrown, so the load that called this fails.
			Utility.logError("获得角色继承表记录集失败!" + e.toString());
			throw new RuntimeException(e);
		}
  	}
}
