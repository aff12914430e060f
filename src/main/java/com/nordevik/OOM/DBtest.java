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
      // On failure the rows collected before the error are returned rather than an exception, so
      // callers cannot tell a full result from a partial one.
      ArrayList rlt = null;
      try {
          rlt = new ArrayList();
          String sql = "select * from t_UserBasicInfo ";
          // The port is fixed at 1521 by DbConnection; only host and SID vary.
          DbConnection db = new DbConnection("10.1.10.242","ora242");
          Connection conn = db.connectByJdbc("rbac","<db-password>");
          Statement stmt = conn.createStatement();
          ResultSet rs = stmt.executeQuery(sql);
          while (rs.next()) {
              String userId = rs.getString("userId");
              String userName = rs.getString("userName");
              String oauserId = rs.getString("oauserId");
              String emailuserId = rs.getString("emailuserId");
              String deptId = rs.getString("deptId");
              String deptName = rs.getString("deptName");
              // Hashtable rejects null values, so a null column makes put throw
              // NullPointerException, which ends reading at that row. The OA and email keys are
              // camel-cased unlike their column names.
              Hashtable obj = new Hashtable();
              obj.put("userId",userId);
              obj.put("userName",userName);
              obj.put("oaUserId",oauserId);
              obj.put("emailUserId",emailuserId);
              obj.put("deptId",deptId);
              obj.put("deptName",deptName);   
              
              rlt.add(obj);
          }
          
          db.close(conn);
      }
      catch (Exception e) {
          System.err.println("Error:" + e.getMessage());
          return rlt;
      }
      
      return rlt;
  }
}
