package com.nordevik.OOM;

import com.nordevik.db.DbConnection;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Hashtable;

/*
 * 本类实现读取数据表的测试
 */
public class DBtest {
    
    /**
     * 查询表数据，返回结果集
     *
     */
    public ArrayList test1() {
      // On failure null is returned, not the rows collected before the error.
      ArrayList rlt = null;
      Connection conn = null;
      Statement stmt = null;
      ResultSet rs = null;
      try {
          rlt = new ArrayList();
          String sql = "select * from t_UserBasicInfo ";
          // The port is fixed at 1521 by DbConnection; only host and SID vary.
          DbConnection db = new DbConnection("10.1.10.242","ora242");
          conn = db.connectByJdbc("rbac","<db-password>");
          stmt = conn.createStatement();
          rs = stmt.executeQuery(sql);
          while (rs.next()) {
              String userId = rs.getString("userId");
              String userName = rs.getString("userName");
              String oauserId = rs.getString("oauserId");
              String emailuserId = rs.getString("emailuserId");
              String deptId = rs.getString("deptId");
              String deptName = rs.getString("deptName");
              // Hashtable rejects null values, so a null column is left out of the row's table
              // instead of being put. The OA and email keys are
              // camel-cased unlike their column names.
              Hashtable obj = new Hashtable();
              putValue(obj, "userId",userId);
              putValue(obj, "userName",userName);
              putValue(obj, "oaUserId",oauserId);
              putValue(obj, "emailUserId",emailuserId);
              putValue(obj, "deptId",deptId);
              putValue(obj, "deptName",deptName);   
              
              rlt.add(obj);
          }
          
          db.close(conn);
      }
      catch (Exception e) {
          System.err.println("Error:" + e.getMessage());
          return null;
      }
      finally {
          DbConnection.close(rs, stmt);
          try { if (conn != null && !conn.isClosed()) conn.close(); } catch (Exception e) { }
      }
      
      return rlt;
  }

  private static void putValue(Hashtable obj, String key, String value) {
      if (value != null) {
          obj.put(key, value);
      }
  }
}
