/*
 * Reads and writes portal application records in t_PortalApp, and the per-user grants in
 * t_PortalControl that link a user to applications. Each method opens its own pooled connection
 * through DbConnection and runs prepared statements. Rows are mapped into PortalApp or
 * PortalControl objects, either through the DAO mappers or by reading columns directly. The
 * statement, result set and connection are released in finally. Read methods catch every
 * exception, print it to standard error and return null, so callers must tell a null failure apart
 * from an empty list. Writes report failures only through standard error, and createUserPortalApp
 * replaces a user's grants inside one transaction.
 */
package com.nordevik.rbac.administer;

import com.nordevik.db.DbConnection;
import com.nordevik.rbac.DAO.PortalApp;
import com.nordevik.rbac.DAO.PortalAppDAO;
import com.nordevik.rbac.DAO.PortalAppList;
import com.nordevik.rbac.DAO.PortalControl;
import com.nordevik.rbac.DAO.PortalControlDAO;
import com.nordevik.rbac.DAO.PortalControlList;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class PortalAdmin {
  public PortalAdmin() {
  }
  /**
   * Returns every application ordered by systemId; an empty table yields an empty list, not null.
   */
  public PortalAppList getPortalApps(){
    Connection conn=null;
    DbConnection db=null;
    PortalAppList portalAppList=null;
    PreparedStatement pstmt=null;
    ResultSet rs=null;
    try{
      String sql="select * from t_PortalApp order by systemId ";
      db=new DbConnection();
      conn=db.connectByPool();
      pstmt=conn.prepareStatement(sql);
      rs=pstmt.executeQuery();
      portalAppList=new PortalAppList();
      PortalAppDAO portalAppDAO=new PortalAppDAO();
      while(rs.next()){
        PortalApp portalApp=new PortalApp();
        portalAppDAO.getResultSet(rs,portalApp);
        portalAppList.setPortalApps(portalApp);
      }
      rs.close();
      pstmt.close();
    }catch(Exception e){
      System.err.println("PortalAdmin.getPortalApps ERROR:"+e.getMessage());
      portalAppList=null;
    }finally{
      // This runs on both the success and the exception path, so the result set and statement are
      // released even when the query or the mapping throws.
      DbConnection.close(rs,pstmt);
      db.close(conn);
    }
    return portalAppList;
  }
  
  /**
   * Looks up one application by systemId. The PortalApp is created before the row check, so an
   * unknown id returns a PortalApp with unset fields rather than null; null means a database error
   * occurred.
   */
  public PortalApp getPortalApps(String systemId){
    Connection conn=null;
    DbConnection db=null;
    PortalApp portalApp=null;
    PreparedStatement pstmt=null;
    ResultSet rs=null;
    try{
      String sql="select * from t_PortalApp where systemId=? ";
      db=new DbConnection();
      conn=db.connectByPool();
      pstmt=conn.prepareStatement(sql);
      pstmt.setString(1,systemId);
      rs=pstmt.executeQuery();
      PortalAppDAO portalAppDAO=new PortalAppDAO();
      portalApp=new PortalApp();
      // Only the first matching row is mapped; any further rows with the same systemId are
      // ignored.
      if(rs.next()){
        portalAppDAO.getResultSet(rs,portalApp);
      }
      rs.close();
      pstmt.close();      
    }catch(Exception e){
      System.err.println("PortalAdmin.getPortalApps ERROR:"+e.getMessage());
      portalApp=null;
    }finally{
      DbConnection.close(rs,pstmt);
      db.close(conn);
    }
    return portalApp;    
  } 
  
  /**
   * flag selects the query: "1" returns the applications granted to userId through
   * t_PortalControl, ordered by systemId, and "2" returns the applications not granted to that
   * user. flag must be non-null because it is compared with equals.
   */
  public PortalAppList getPortalApp(String userId,String flag){
    Connection conn=null;
    DbConnection db=null;
    PortalAppList portalAppList=null;
    PreparedStatement pstmt=null;
    ResultSet rs=null;
    try{
      String sql="";
      if(flag.equals("1"))
        sql="select A.* from t_PortalApp A,t_PortalControl B where B.userId=? "+
            "and B.systemId=A.systemId "+
            "order by A.systemId ";
      if(flag.equals("2"))
        sql="select * from t_PortalApp where systemId not in "+
            "(select systemId from t_PortalControl where userId=?)";

      Utility.logSql(sql);
            
      db=new DbConnection();
      conn=db.connectByPool();
      pstmt=conn.prepareStatement(sql);
      // Each of the two flag queries has exactly one placeholder, which takes userId.
      if(flag.equals("1") || flag.equals("2"))
        pstmt.setString(1,userId);
      rs=pstmt.executeQuery();
      portalAppList=new PortalAppList();
      PortalAppDAO portalAppDAO=new PortalAppDAO();
      while(rs.next()){
        PortalApp portalApp=new PortalApp();
        portalAppDAO.getResultSet(rs,portalApp);
        portalAppList.setPortalApps(portalApp);
      }
      rs.close();
      pstmt.close();
    }catch(Exception e){
      System.err.println("PortalAdmin.getPortalApps ERROR:"+e.getMessage());
      portalAppList=null;
    }finally{
      DbConnection.close(rs,pstmt);
      db.close(conn);
    }
    return portalAppList;
  }
  
  /**
   * Overwrites the name, url, logo and remark of the row whose systemId matches portalApp;
   * systemId itself is not changed. An unknown id updates zero rows without any signal, and errors
   * are only printed.
   */
  public void updatePortalApp(PortalApp portalApp){
    Connection conn=null;
    DbConnection db=null;
    PreparedStatement pstmt=null;
    try{
      String sql="update t_PortalApp set systemName=?,"+
          "url=?,"+
          "systemLogo=?,"+
          "remark=? "+
          "where systemId=? ";
      db=new DbConnection();
      conn=db.connectByPool();
      pstmt=conn.prepareStatement(sql);
      pstmt.setString(1,portalApp.getSystemName());
      pstmt.setString(2,portalApp.getUrl());
      pstmt.setString(3,portalApp.getSystemLogo());
      pstmt.setString(4,portalApp.getRemark());
      pstmt.setString(5,portalApp.getSystemId());
      pstmt.executeUpdate();
      pstmt.close();
    }catch(Exception e){
      System.err.println("PortalAdmin.updatePortalApp ERROR:"+e.getMessage());
    }finally{
      DbConnection.close(null,pstmt);
      db.close(conn);
    }  
    return;
  }
  
  /**
   * Lists every grant joined with its application name and the user's basic info, ordered by
   * department and then by user. The inner join drops a grant whose systemId or userId has no
   * matching row in t_PortalApp or t_UserBasicInfo.
   */
  public PortalControlList getPortalControls(){
    Connection conn=null;
    DbConnection db=null;
    PortalControlList portalControlList=null;
    PreparedStatement pstmt=null;
    ResultSet rs=null;
    try{
      String sql="select A.serialNo,A.userId,A.systemId,B.systemName,"+
          "C.userName,C.deptId,C.deptName "+
          "from t_PortalControl A,t_PortalApp B,t_UserBasicInfo C where "+
          "A.systemId=B.systemId and A.userId=C.userId "+
          "order by C.deptId,A.userId ";
      db=new DbConnection();
      conn=db.connectByPool();
      pstmt=conn.prepareStatement(sql);
      rs=pstmt.executeQuery();
      portalControlList=new PortalControlList();
      PortalControlDAO portalControlDAO=new PortalControlDAO();
      while(rs.next()){
        PortalControl portalControl=new PortalControl();
        portalControlDAO.getResultSet(rs,portalControl);
        portalControlList.setPortalControls(portalControl);
      }
      rs.close();
      pstmt.close();
    }catch(Exception e){
      System.err.println("PortalAdmin.getPortalControls ERROR:"+e.getMessage());
      portalControlList=null;
    }finally{
      DbConnection.close(rs,pstmt);
      db.close(conn);
    }
    return portalControlList;
  }
  /**
   * Lists each user who holds at least one grant once, since select unique removes duplicate rows,
   * together with the user's name and department. Only these four fields are set on each
   * PortalControl, so serialNo, systemId and systemName stay unset.
   */
  public PortalControlList getUserPortal(){
    Connection conn=null;
    DbConnection db=null;
    PortalControlList portalControlList=null;
    PreparedStatement pstmt=null;
    ResultSet rs=null;
    try{
      String sql="select unique A.userId,C.userName,C.deptId,C.deptName "+
          "from t_PortalControl A,t_UserBasicInfo C where "+
          "A.userId=C.userId "+
          "order by C.deptId,A.userId ";
      db=new DbConnection();
      conn=db.connectByPool();
      pstmt=conn.prepareStatement(sql);
      rs=pstmt.executeQuery();
      portalControlList=new PortalControlList();
      new PortalControlDAO();
      while(rs.next()){
        PortalControl portalControl=new PortalControl();
        portalControl.setUserId(rs.getString("userId"));
        portalControl.setUserName(rs.getString("userName"));
        portalControl.setDeptId(rs.getString("deptId"));
        portalControl.setDeptName(rs.getString("deptName"));
        portalControlList.setPortalControls(portalControl);
      }
      rs.close();
      pstmt.close();
    }catch(Exception e){
      System.err.println("PortalAdmin.getPortalControls ERROR:"+e.getMessage());
      portalControlList=null;
    }finally{
      DbConnection.close(rs,pstmt);
      db.close(conn);
    }
    return portalControlList;
  }
  /**
   * Replaces the whole grant set of userId with the system ids in portalApp. It first deletes the
   * existing rows, then inserts one row per id, taking serialNo from the sequence
   * seq_t_PortalControl. Auto-commit is switched off so the delete and the inserts commit
   * together, and any failure rolls back to the old grants.
   */
  public void createUserPortalApp(String userId,String [] portalApp){
    Connection conn=null;
    DbConnection db=null;
    PreparedStatement pstmt=null;
    try{
      String sql="delete from t_PortalControl where userId=? ";
      String sql2="insert into t_PortalControl (serialNo,userId,systemId) "+
          "values (seq_t_PortalControl.nextval,?,?)";
      db=new DbConnection();
      conn=db.connectByPool();
      conn.setAutoCommit(false);
      pstmt=conn.prepareStatement(sql);
      pstmt.setString(1,userId);
      pstmt.executeUpdate();
      pstmt.close();
      pstmt=conn.prepareStatement(sql2);
      // The null check sits in the loop condition, so a null or empty array skips the inserts and
      // the committed delete leaves the user with no grants.
      for(int i=0;portalApp!=null && i<portalApp.length;i++){
        pstmt.setString(1,userId);
        pstmt.setString(2,portalApp[i]);
        pstmt.executeUpdate();
      }
      pstmt.close();
      conn.commit();
    }catch(Exception e){
      System.err.println("PortalAdmin.createUserPortalApp ERROR:"+e.getMessage());
      try{
        if(conn!=null) conn.rollback();
      }catch(Exception ex){
        System.err.println("PortalAdmin.createUserPortalApp ERROR:"+ex.getMessage());
      }
    }finally{
      try{
        // Auto-commit is restored before the connection is handed back to the pool, so the
        // connection's next user does not inherit manual-commit mode.
        if(conn!=null) conn.setAutoCommit(true);
      }catch(Exception ex){
        System.err.println("PortalAdmin.createUserPortalApp ERROR:"+ex.getMessage());
      }
      DbConnection.close(null,pstmt);
      db.close(conn);
    }
    return ;
  }
}
