/*
 * Reads and writes rows of table t_PortalApp as PortalApp objects. Each public create, renew, get
 * and drop method calls a private helper that returns a boolean, and turns false into a
 * DbException. Every helper has two forms: one borrows a pooled connection from DbConnection,
 * calls the form that takes a connection, and releases it through db.close in a finally block; the
 * other uses the caller's connection and leaves it open, so several calls can share one
 * connection. SQL text comes from the get...Sql builders, and rows are copied into PortalApp by
 * getResultSet. Errors are logged through Utility.logError and reported only as false.
 */
package com.nordevik.rbac.DAO;

import com.nordevik.db.DbConnection;
import com.nordevik.db.DbException;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class PortalAppDAO{

  //YYY_类型1
  public static final int TYPE1=1;
  //YYY_类型2
  public static final int TYPE2=2;

  public PortalAppDAO(){
  }
  //创建Portal应用列表记录
  public void createPortalApp(PortalApp portalApp) throws DbException{
    // The helper borrows and releases its own pooled connection, so this call stands alone; its
    // cause is already logged, so the exception carries only a generic message.
    if (!insertPortalApp(portalApp))
      throw new DbException("创建Portal应用列表记录失败!");
  }

  //创建Portal应用列表记录
  public void createPortalApp(Connection con,PortalApp portalApp) throws DbException{
    // The caller owns the connection and must close it, and no commit is issued here, so the
    // connection's own transaction mode decides when the insert takes effect.
    if (!insertPortalApp(con,portalApp))
      throw new DbException("创建Portal应用列表记录失败!");
  }
  //更新Portal应用列表记录
  public void renewPortalApp(PortalApp portalApp) throws DbException {
    if (!updatePortalApp(portalApp))
      throw new DbException("更新Portal应用列表记录失败!");
  }
  //更新Portal应用列表记录
  public void renewPortalApp(Connection con,PortalApp portalApp) throws DbException {
    if (!updatePortalApp(con,portalApp))
      throw new DbException("更新Portal应用列表记录失败!");
  }
  //更新Portal应用列表记录
  public void renewPortalApp(int type,PortalApp portalAppVal,PortalApp portalAppCon) throws DbException{
    // portalAppVal and portalAppCon go only to the SQL builder; the resulting statement runs with
    // no bound parameters.
    if (!updatePortalApp(type,portalAppVal,portalAppCon))
      throw new DbException("更新Portal应用列表记录失败!");
  }
  //更新Portal应用列表记录
  public void renewPortalApp(Connection con,int type,PortalApp portalAppVal,PortalApp portalAppCon) throws DbException{
    if (!updatePortalApp(con,type,portalAppVal,portalAppCon))
      throw new DbException("更新Portal应用列表记录失败!");
  }
  //获得一个Portal应用列表记录集
  public PortalApp getPortalApp(String systemId) throws DbException{
    // The empty PortalApp is filled in place by getResultSet during the load.
    PortalApp portalApp =new PortalApp();
    // When no row matches, loadPortalApp reports failure, so the caller gets an exception.
    if (loadPortalApp(portalApp,systemId))
      return portalApp;
    else
      throw new DbException(new StringBuffer().append("查找条件为[").append(systemId).append("]的Portal应用列表记录失败!").toString());
  }
  //获得一个Portal应用列表记录集
  public PortalApp getPortalApp(Connection con,String systemId) throws DbException{
    PortalApp portalApp =new PortalApp();
    if (loadPortalApp(con,portalApp,systemId))
      return portalApp;
    else
      throw new DbException(new StringBuffer().append("查找条件为[").append(systemId).append("]的Portal应用列表记录失败!").toString());
  }
  //获得多个Portal应用列表记录集
  public PortalAppList getPortalApps(String condition) throws DbException{
    // Unlike getPortalApp, no match does not throw: loadPortalApps reports false only when an
    // exception is caught, so an empty result returns an empty list.
    PortalAppList portalAppList=new PortalAppList();
    if (loadPortalApps(portalAppList,condition))
      return portalAppList;
    else
      throw new DbException(new StringBuffer().append("查找条件为[").append(condition).append("]的Portal应用列表记录失败!").toString());
  }
  //获得多个Portal应用列表记录集
  public PortalAppList getPortalApps(Connection con,String condition) throws DbException{
    PortalAppList portalAppList=new PortalAppList();
    if (loadPortalApps(con,portalAppList,condition))
      return portalAppList;
    else
      throw new DbException(new StringBuffer().append("查找条件为[").append(condition).append("]的Portal应用列表记录失败!").toString());
  }
  //删除一个Portal应用列表记录集
  public void dropPortalApp(PortalApp portalApp) throws DbException{
    if (!deletePortalApp(portalApp))
      throw new DbException("删除Portal应用列表记录失败!");
  }
  //删除一个Portal应用列表记录集
  public void dropPortalApp(Connection con,PortalApp portalApp) throws DbException{
    if (!deletePortalApp(con,portalApp))
      throw new DbException("删除Portal应用列表记录失败!");
  }
  //创建Portal应用列表记录
  private boolean insertPortalApp(PortalApp portalApp){
    // The pooled connection is taken before the try block, and the finally block releases it
    // whether the inner call succeeds or not.
    DbConnection db=new DbConnection();
    Connection con=db.connectByPool();
    boolean flag=true;
    try {
      flag=insertPortalApp(con,portalApp);
    }catch(Exception e){
      flag=false;
      Utility.logError(e.toString());
    }
    finally{
      db.close(con);
    }
    return flag;
  }
  //创建Portal应用列表记录
  private boolean insertPortalApp(Connection con,PortalApp portalApp){
    // flag starts true, and any exception from building, preparing, binding or executing turns it
    // false after the error is logged.
    boolean flag=true;
    try {
      String sql=getInsertPortalAppSql(portalApp);
      // The inner finally closes the statement even when binding or execute throws; the outer
      // catch then reports the failure as false.
      PreparedStatement pstmt=con.prepareStatement(sql);
      try{
      // Positions 1 to 5 follow the column order in getInsertPortalAppSql: systemId, systemName,
      // url, systemLogo, remark.
      pstmt.setString(1,portalApp.getSystemId());
      pstmt.setString(2,portalApp.getSystemName());
      pstmt.setString(3,portalApp.getUrl());
      pstmt.setString(4,portalApp.getSystemLogo());
      pstmt.setString(5,portalApp.getRemark());
      pstmt.execute();
      }finally{
      pstmt.close();
      }
    }catch(Exception e){
      flag=false;
      Utility.logError(e.toString());
    }
    return flag;
  }
  //更新Portal应用列表记录
  private boolean updatePortalApp(PortalApp portalApp){
    DbConnection db=new DbConnection();
    Connection con=db.connectByPool();
    boolean flag=true;
    try {
      flag=updatePortalApp(con,portalApp);
    }catch(Exception e){
      flag=false;
      Utility.logError(e.toString());
    }
    finally{
      db.close(con);
    }
    return flag;
  }
  //更新Portal应用列表记录
  private boolean updatePortalApp(Connection con,PortalApp portalApp){
    boolean flag=true;
    try {
      // The SQL and the bound parameters both depend on initStrFlag and on which fields equal
      // PortalApp.INIT_STR, so getUpdatePortalAppSql and setUpdatePortalAppParams must stay in
      // step.
      String sql=getUpdatePortalAppSql(portalApp);
      PreparedStatement pstmt=con.prepareStatement(sql);
      try{
      setUpdatePortalAppParams(pstmt,portalApp);
      pstmt.execute();
      }finally{
      pstmt.close();
      }
    }catch(Exception e){
      flag=false;
      Utility.logError(e.toString());
    }
    return flag;
  }
  //更新Portal应用列表记录
  private boolean updatePortalApp(int type,PortalApp portalAppVal,PortalApp portalAppCon){
    DbConnection db=new DbConnection();
    Connection con=db.connectByPool();
    boolean flag=true;
    try {
      flag=updatePortalApp(con,type,portalAppVal,portalAppCon);
    }catch(Exception e){
      flag=false;
      Utility.logError(e.toString());
    }
    finally{
      db.close(con);
    }
    return flag;
  }
  //更新Portal应用列表记录
  private boolean updatePortalApp(Connection con,int type,PortalApp portalAppVal,PortalApp portalAppCon){
    boolean flag=true;
    try {
      String sql=getUpdatePortalAppSql(type,portalAppVal,portalAppCon);
      PreparedStatement pstmt=con.prepareStatement(sql);
      try{
      // No parameters are bound, so any values must already be written into the SQL text.
      pstmt.execute();
      }finally{
      pstmt.close();
      }
    }catch(Exception e){
      flag=false;
      Utility.logError(e.toString());
    }
    return flag;
  }
  //获得一个Portal应用列表记录集
  private boolean loadPortalApp(PortalApp portalApp,String systemId){
    DbConnection db=new DbConnection();
    Connection con=db.connectByPool();
    boolean flag=true;
    try {
      flag=loadPortalApp(con,portalApp,systemId);
    }catch(Exception e){
      flag=false;
      Utility.logError(e.toString());
    }
    finally{
      db.close(con);
    }
    return flag;
  }
  //获得一个Portal应用列表记录集
  private boolean loadPortalApp(Connection con,PortalApp portalApp,String systemId){
    boolean flag=true;
    try {
      String sql=getLoadPortalAppSql(systemId);
      PreparedStatement pstmt=con.prepareStatement(sql);
      try{
      // The single placeholder in the select is the systemId key.
      pstmt.setString(1,systemId);
      ResultSet rs=pstmt.executeQuery();
      // Only the first matching row is read; any further rows with the same systemId are ignored.
      if(rs.next()){
        getResultSet(rs,portalApp);
      }else{
        portalApp=null;
        flag=false;
      }
      rs.close();
      }finally{
      pstmt.close();
      }
    }catch(Exception e){
      flag=false;
      Utility.logError(e.toString());
    }
    return flag;
  }
  //获得多个Portal应用列表记录集
  private boolean loadPortalApps(PortalAppList portalAppList,String condition){
    DbConnection db=new DbConnection();
    Connection con=db.connectByPool();
    boolean flag=true;
    try {
      flag=loadPortalApps(con,portalAppList,condition);
    }catch(Exception e){
      flag=false;
      Utility.logError(e.toString());
    }
    finally{
      db.close(con);
    }
    return flag;
  }
  //获得多个Portal应用列表记录集
  private boolean loadPortalApps(Connection con,PortalAppList portalAppList,String condition){
    boolean flag=true;
    try {
      String sql=getLoadPortalAppsSql(condition);
      PreparedStatement pstmt=con.prepareStatement(sql);
      try{
      // The condition string is bound as a parameter value, not spliced into the SQL text.
      pstmt.setString(1,condition);
      ResultSet rs=pstmt.executeQuery();
      boolean exist=false;
      // Each row gets a new PortalApp, appended to the list in result order.
      while(rs.next()){
        exist=true;
        PortalApp portalApp = new PortalApp();
        getResultSet(rs,portalApp);
        portalAppList.setPortalApps(portalApp);
      }
      if(!exist) portalAppList=null;
      rs.close();
      }finally{
      pstmt.close();
      }
    }catch(Exception e){
      flag=false;
      Utility.logError(e.toString());
    }
    return flag;
  }
  //删除一个Portal应用列表记录集
  private boolean deletePortalApp(PortalApp portalApp){
    DbConnection db=new DbConnection();
    Connection con=db.connectByPool();
    boolean flag=true;
    try {
      flag=deletePortalApp(con,portalApp);
    }catch(Exception e){
      flag=false;
      Utility.logError(e.toString());
    }
    finally{
      db.close(con);
    }
    return flag;
  }
  //删除一个Portal应用列表记录集
  private boolean deletePortalApp(Connection con,PortalApp portalApp){
    boolean flag=true;
    try {
      String sql=getDeletePortalAppSql(portalApp);
      PreparedStatement pstmt=con.prepareStatement(sql);
      try{
      // The delete is keyed on systemId alone; the other fields of portalApp are not used.
      pstmt.setString(1,portalApp.getSystemId());
      pstmt.execute();
      }finally{
      pstmt.close();
      }
    }catch(Exception e){
      flag=false;
      Utility.logError(e.toString());
    }
    return flag;
  }
  //绑定更新Portal应用列表记录的SQL参数
  private void setUpdatePortalAppParams(PreparedStatement pstmt,PortalApp portalApp) throws SQLException{
    // i tracks the next placeholder position. Example with flag "1" where only systemName and url
    // differ from INIT_STR: the SQL is "update t_PortalApp set systemName=?,url=? where
    // systemId=?", so systemName binds at 1, url at 2 and systemId at 3.
    int i=1;
    // With flag "0", all five columns are bound, then systemId again for the WHERE clause, six in
    // all; both systemId values come from the same getter, so this path cannot change a row's key.
    if(portalApp.getInitStrFlag().equals("0")){
      pstmt.setString(i++,portalApp.getSystemId());
      pstmt.setString(i++,portalApp.getSystemName());
      pstmt.setString(i++,portalApp.getUrl());
      pstmt.setString(i++,portalApp.getSystemLogo());
      pstmt.setString(i++,portalApp.getRemark());
      pstmt.setString(i++,portalApp.getSystemId());
    }
    // A flag other than "0" or "1" binds nothing.
    if(portalApp.getInitStrFlag().equals("1")){
      if(!portalApp.getSystemId().equals(PortalApp.INIT_STR))
        pstmt.setString(i++,portalApp.getSystemId());
      if(!portalApp.getSystemName().equals(PortalApp.INIT_STR))
        pstmt.setString(i++,portalApp.getSystemName());
      if(!portalApp.getUrl().equals(PortalApp.INIT_STR))
        pstmt.setString(i++,portalApp.getUrl());
      if(!portalApp.getSystemLogo().equals(PortalApp.INIT_STR))
        pstmt.setString(i++,portalApp.getSystemLogo());
      if(!portalApp.getRemark().equals(PortalApp.INIT_STR))
        pstmt.setString(i++,portalApp.getRemark());
      // The WHERE key is always bound last, after whichever SET values were bound.
      pstmt.setString(i++,portalApp.getSystemId());
    }
  }
  //形成创建Portal应用列表记录的SQL语句
  private String getInsertPortalAppSql(PortalApp portalApp){
    String sql="";
    try{
      // Five placeholders, one for each listed column, bound by insertPortalApp in the same order.
      sql=new StringBuffer()
             .append("insert into t_PortalApp (systemId,systemName,url,systemLogo,remark ) values ( ?,")
                                                                    .append("?,")
                                                                    .append("?,")
                                                                            .append("?,")
                                   .append("? ")
             .append(")")
             .toString();
      // The SQL is sent to Utility.logSql only when debug mode is on.
      if(Utility.getDebug())
         Utility.logSql(sql);
    }catch(Exception e){
         Utility.logError(new StringBuffer()
             .append("形成Portal应用列表记录InsertSQL语句失败!")
             .append(e.toString()).toString());
    }
    return sql;
  }
  //形成更新Portal应用列表记录的SQL语句
  private String getUpdatePortalAppSql(PortalApp portalApp){
    String sql="";
    try{
      // Flag "0" sets every column; flag "1" sets only the fields whose value differs from
      // PortalApp.INIT_STR.
      if(portalApp.getInitStrFlag().equals("0")){
        sql=new StringBuffer()
               .append("update t_PortalApp set systemId=?,")
                                                                 .append("systemName=?,")
                                                                 .append("url=?,")
                                                                         .append("systemLogo=?,")
                                                                .append("remark=? ")
               .append("where ")
               .append("systemId=?")
               .toString();
      }

      if(portalApp.getInitStrFlag().equals("1")){
        sql="update t_PortalApp set ";
        if(!portalApp.getSystemId().equals(PortalApp.INIT_STR))
           sql=new StringBuffer().append(sql).append("systemId=?,").toString();
        if(!portalApp.getSystemName().equals(PortalApp.INIT_STR))
           sql=new StringBuffer().append(sql).append("systemName=?,").toString();
        if(!portalApp.getUrl().equals(PortalApp.INIT_STR))
           sql=new StringBuffer().append(sql).append("url=?,").toString();
        if(!portalApp.getSystemLogo().equals(PortalApp.INIT_STR))
           sql=new StringBuffer().append(sql).append("systemLogo=?,").toString();
        if(!portalApp.getRemark().equals(PortalApp.INIT_STR))
           sql=new StringBuffer().append(sql).append("remark=?,").toString();
        // This drops the trailing comma of the last SET clause, for example "set url=?," becomes
        // "set url=? ". At least one field must differ from INIT_STR; otherwise this drops the
        // space after "set" instead.
        sql=new StringBuffer().append(sql.substring(0,sql.length()-1)).append(" ").toString();
        sql=new StringBuffer().append(sql).append("where ").append("systemId=?").toString();
      }

      if(Utility.getDebug())
         Utility.logSql(sql);
    }catch(Exception e){
      Utility.logError(new StringBuffer()
          .append("形成Portal应用列表记录UpdateSQL语句失败!")
          .append(e.toString()).toString());
    }
    return sql;
  }
  //形成更新Portal应用列表记录的SQL语句
  private String getUpdatePortalAppSql(int type,PortalApp portalAppVal,PortalApp portalAppCon){
    String sql="";
    try{
      switch(type){
        case TYPE1:sql=""; break;
        case TYPE2:sql=""; break;
      }
    }catch(Exception e){
      Utility.logError(new StringBuffer().append("形成类型为[").append(type).append("]案件进展报告记录UpdateSQL语句失败!").append(e.toString()).toString());
    }
    return sql;
  }

  //形成获得一个Portal应用列表记录的SQL语句
  private String getLoadPortalAppSql(String systemId){
    String sql="";
    try{
      // One placeholder, bound to systemId by loadPortalApp.
      sql=new StringBuffer().append("select systemId,systemName,url,systemLogo,remark from T_PortalApp where systemId=?").toString();
      if(Utility.getDebug())
         Utility.logSql(sql);
    }catch(Exception e){
         Utility.logError(new StringBuffer()
             .append("形成条件为[").append(systemId).append("]Portal应用列表记录SelectSQL语句失败!")
             .append(e.toString()).toString());
    }
    return sql;
  }
  //形成获得多个Portal应用列表记录的SQL语句
  private String getLoadPortalAppsSql(String condition){
    String sql="";
    try{
      // One placeholder, bound to the condition string by loadPortalApps.
      sql=new StringBuffer().append("select systemId,systemName,url,systemLogo,remark from T_PortalApp where 条件=?").toString();
      if(Utility.getDebug())
         Utility.logSql(sql);
    }catch(Exception e){
         Utility.logError(new StringBuffer()
             .append("形成条件为[").append(condition).append("]Portal应用列表记录SelectSQL语句失败!")
             .append(e.toString()).toString());
    }
    return sql;
  }
  //形成删除一个Portal应用列表记录的SQL语句
  private String getDeletePortalAppSql(PortalApp portalApp){
    String sql="";
    try{
      // One placeholder, bound to the systemId of the PortalApp passed to deletePortalApp.
      sql=new StringBuffer().append("delete from  t_PortalApp where systemId=?").toString();
      if(Utility.getDebug())
        Utility.logSql(sql);
    }catch(Exception e){
      Utility.logError(new StringBuffer()
          .append("形成Portal应用列表记录DeleteSQL语句失败!")
          .append(e.toString()).toString());
    }
    return sql;
  }

  /**
   * Each column is copied only when it is not SQL NULL, so a NULL column leaves that PortalApp
   * field unchanged. JDBC matches column labels without regard to case, so "SystemId" and
   * "systemId" name the same column.
   */
  public void getResultSet(ResultSet rs,PortalApp portalApp){
    try{
      if (rs.getObject("SystemId") != null)
        portalApp.setSystemId(rs.getString("systemId"));
      if (rs.getObject("SystemName") != null)
        portalApp.setSystemName(rs.getString("systemName"));
      if (rs.getObject("Url") != null)
        portalApp.setUrl(rs.getString("url"));
      if (rs.getObject("SystemLogo") != null)
        portalApp.setSystemLogo(rs.getString("systemLogo"));
      if (rs.getObject("Remark") != null)
        portalApp.setRemark(rs.getString("remark"));

    } catch (Exception e) {
      // A failure part-way is logged and rethrown, so the load that called this fails.
      Utility.logError(new StringBuffer().append("获得Portal应用列表记录集失败!").append(e.toString()).toString());
      throw new RuntimeException(e);
    }
  }
}
