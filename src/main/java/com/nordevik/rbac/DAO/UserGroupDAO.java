/*
 * Maps user-group rows of the t_UserGroup table to UserGroup objects. The public create, renew,
 * get and drop methods call private boolean workers and turn a false result into a DbException.
 * Each worker has two overloads: the one without a Connection opens a pooled connection, delegates
 * to the Connection overload and closes that connection in finally, while the Connection overload
 * leaves the caller's connection open. The Connection overloads build SQL through the get...Sql
 * helpers, bind values by position, and log any exception before returning false. getResultSet
 * copies one result row into a UserGroup for both load paths.
 */
package com.nordevik.rbac.DAO;

import com.nordevik.db.DbConnection;
import com.nordevik.db.DbException;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * <p>Title:UserGroupDAO </p>
 * <p>Description:用户组数据访问模块 </p>
 */
public class UserGroupDAO {

  //修改类型为常量
  public static final int TYPE1 =1;
  /**
   * TYPE1 and TYPE2 are the only type values matched by the switch in getUpdateUserGroupSql.
   */
  public static final int TYPE2 =2;

  /**
   * 构造函数
   */
  public UserGroupDAO() {
  }


  /**
   * Opens and closes its own pooled connection and throws DbException when the insert raised any
   * exception.
   */
  public void createUserGroup(UserGroup userGroup) throws DbException {
    if (this.insertUserGroup(userGroup)==false){
      throw new DbException("创建用户组记录失败!");
    }
  }

  /**
   * Runs on the caller's connection, which stays open afterwards, so several calls can share one
   * connection.
   */
  public void createUserGroup(Connection con,UserGroup userGroup) throws DbException {
    if (this.insertUserGroup(con,userGroup)==false){
      throw new DbException("创建用户组记录失败!");
    }
  }

  /**
   * Rewrites every column of the row whose groupId equals the given group's groupId. A groupId
   * that matches no row still succeeds, because the update count is never checked.
   */
  public void renewUserGroup(UserGroup userGroup) throws DbException {
    if (this.updateUserGroup(userGroup)==false){
      throw new DbException("更新用户组记录失败!");
    }
  }

  public void renewUserGroup(Connection con,UserGroup userGroup) throws DbException {
    if (this.updateUserGroup(con,userGroup)==false){
      throw new DbException("更新用户组记录失败!");
    }
  }

  /**
   * type, userGroupVal and userGroupCon all go to getUpdateUserGroupSql, which alone builds the
   * statement; nothing is bound afterwards.
   */
  public void renewUserGroup(int type,UserGroup userGroupVal,UserGroup userGroupCon)throws DbException {
    if (this.updateUserGroup(type,userGroupVal,userGroupCon)==false){
      throw new DbException("更新用户组记录失败!");
    }
  }

  public void renewUserGroup(Connection con,int type,UserGroup userGroupVal,UserGroup userGroupCon)throws DbException {
    if (this.updateUserGroup(con,type,userGroupVal,userGroupCon)==false){
      throw new DbException("更新用户组记录失败!");
    }
  }

  /**
   * This throws only when loadUserGroup reports failure, which happens when an exception is
   * raised while querying or no row matches.
   */
  public UserGroup getUserGroup(String groupId) throws DbException {
    UserGroup userGroup =new UserGroup();
    if (this.loadUserGroup(userGroup,groupId)==true){
      return userGroup;
    }else{
      throw new DbException("查找条件为["+ groupId +"]的用户组记录失败!");
    }
  }

  /**
   * Same lookup as the overload above, but it uses the caller's connection and does not close it.
   */
  public UserGroup getUserGroup(Connection con,String groupId) throws DbException {
    UserGroup userGroup =new UserGroup();
    if (this.loadUserGroup(con,userGroup,groupId)==true){
      return userGroup;
    }else{
      throw new DbException("查找条件为["+ groupId +"]的用户组记录失败!");
    }
  }

  /**
   * An empty result is not an error here: loadUserGroups returns true when no row matches, so the
   * caller gets a list with no elements.
   */
  public UserGroupList getUserGroups(String systemId)throws DbException {
    UserGroupList userGroupList =new UserGroupList();
    if (this.loadUserGroups(userGroupList,systemId)==true){
      return userGroupList;
    }else{
      throw new DbException("查找条件为["+ systemId +"]的用户组记录失败!");
    }
  }

  /**
   * Uses the caller's connection; as in the overload above, no matching rows gives an empty list,
   * not an exception.
   */
  public UserGroupList getUserGroups(Connection con,String systemId)throws DbException {
    UserGroupList userGroupList =new UserGroupList();
    if (this.loadUserGroups(con,userGroupList,systemId)==true){
      return userGroupList;
    }else{
      throw new DbException("查找条件为["+ systemId +"]的用户组记录失败!");
    }
  }

  /**
   * Only the groupId of userGroup is used. Deleting a groupId that matches no row still succeeds.
   */
  public void dropUserGroup(UserGroup userGroup)throws DbException {
    if (this.deleteUserGroup(userGroup)==false){
      throw new DbException("删除用户组记录失败!");
    }
  }

  public void dropUserGroup(Connection con,UserGroup userGroup)throws DbException {
    if (this.deleteUserGroup(con,userGroup)==false){
      throw new DbException("删除用户组记录失败!");
    }
  }

  /**
   * flag becomes false if the worker throws, and db.close(con) runs in finally on both success and
   * failure.
   */
  private boolean insertUserGroup(UserGroup userGroup) {
    DbConnection db=new DbConnection();
    Connection con=db.connectByPool();
    boolean flag=true;
    try{
      flag=this.insertUserGroup(con,userGroup);
    }catch(Exception e){
      flag=false;
      Utility.logError(e.toString());
    } finally{
      db.close(con);
    }
    return flag;
  }

  /**
   * Binds the five values in the same order as the column list in getInsertUserGroupSql, so a
   * change to one needs the same change in the other.
   */
  private boolean insertUserGroup(Connection con,UserGroup userGroup) {
    boolean flag=true;
    PreparedStatement pstmt = null;
    try{
      String sql=this.getInsertUserGroupSql();
      pstmt = con.prepareStatement(sql);
      pstmt.setString(1,userGroup.getGroupId());
      pstmt.setString(2,userGroup.getGroupName());
      pstmt.setString(3,userGroup.getSystemId());
      pstmt.setString(4,userGroup.getDescribe());
      pstmt.setString(5,userGroup.getRemark());
      // execute is used rather than executeUpdate, so the number of affected rows is never
      // inspected.
      pstmt.execute();
      // Closing here and again in finally is harmless, because JDBC treats close on an
      // already-closed Statement as a no-op.
      pstmt.close();
    }catch(Exception e){
      flag=false;
      Utility.logError(e.toString());
    } finally{
      DbConnection.close(null, pstmt);
    }
    return flag;
  }

  private boolean updateUserGroup(UserGroup userGroup) {
    DbConnection db=new DbConnection();
    Connection con=db.connectByPool();
    boolean flag=true;
    try{
      flag=this.updateUserGroup(con,userGroup);
    }catch(Exception e){
      flag=false;
      Utility.logError(e.toString());
    } finally{
      db.close(con);
    }
    return flag;
  }

  /**
   * Parameters 1 to 5 follow the set list of getUpdateUserGroupSql, and parameter 6 fills the
   * where clause.
   */
  private boolean updateUserGroup(Connection con,UserGroup userGroup) {
    boolean flag=true;
    PreparedStatement pstmt = null;
    try{
      String sql=this.getUpdateUserGroupSql();
      pstmt = con.prepareStatement(sql);
      pstmt.setString(1,userGroup.getGroupId());
      pstmt.setString(2,userGroup.getGroupName());
      pstmt.setString(3,userGroup.getSystemId());
      pstmt.setString(4,userGroup.getDescribe());
      pstmt.setString(5,userGroup.getRemark());
      // Parameter 1 and the where key both come from getGroupId, so this update never changes a
      // group's id. For a groupId of G1 it runs set groupId='G1', ... where groupId='G1'.
      pstmt.setString(6,userGroup.getGroupId());
      pstmt.execute();
      pstmt.close();
    }catch(Exception e){
      flag=false;
      Utility.logError(e.toString());
    } finally{
      DbConnection.close(null, pstmt);
    }
    return flag;
  }

  private boolean updateUserGroup(int type,UserGroup userGroupVal,UserGroup userGroupCon){
    DbConnection db=new DbConnection();
    Connection con=db.connectByPool();
    boolean flag=true;
    try{
      flag = this.updateUserGroup(con,type,userGroupVal,userGroupCon);
    }catch(Exception e){
      flag=false;
      Utility.logError(e.toString());
    } finally{
      db.close(con);
    }
    return flag;
  }

  /**
   * No parameters are bound, so any values must already be inside the SQL text returned for type.
   */
  private boolean updateUserGroup(Connection con,int type,UserGroup userGroupVal,UserGroup userGroupCon) {
    boolean flag=true;
    PreparedStatement pstmt = null;
    try{
      String sql=this.getUpdateUserGroupSql(type,userGroupVal,userGroupCon);
      pstmt = con.prepareStatement(sql);
      pstmt.execute();
      pstmt.close();
    }catch(Exception e){
      flag=false;
      Utility.logError(e.toString());
    } finally{
      DbConnection.close(null, pstmt);
    }
    return flag;
  }




  private boolean loadUserGroup(UserGroup userGroup,String groupId) {
    DbConnection db=new DbConnection();
    Connection con=db.connectByPool();
    boolean flag=true;
    try{
      flag=this.loadUserGroup(con,userGroup,groupId);
    }catch(Exception e){
      flag=false;
      Utility.logError(e.toString());
    } finally{
      db.close(con);
    }
    return flag;
  }

  /**
   * Binds groupId as the only parameter and copies a found row through getResultSet. A
   * RuntimeException from getResultSet is caught below and also yields false, so getUserGroup
   * throws.
   */
  private boolean loadUserGroup(Connection con,UserGroup userGroup,String groupId) {
    boolean flag=true;
    PreparedStatement pstmt = null;
    ResultSet rs=null;
    try{
      String sql=this.getLoadUserGroupSql(groupId);
      pstmt = con.prepareStatement(sql);
      pstmt.setString(1,groupId);
      rs=pstmt.executeQuery();
      // Only the first row is read, since groupId is taken to identify a single group.
      if  (rs.next()){
        this.getResultSet(rs,userGroup);
      }else{
        userGroup=null;
        flag=false;
      }
      pstmt.close();
      rs.close();
    }catch(Exception e){
      flag=false;
      Utility.logError(e.toString());
    } finally{
      DbConnection.close(rs, pstmt);
    }
    return flag;
  }

  private boolean loadUserGroups(UserGroupList userGroupList,String systemId) {
    DbConnection db=new DbConnection();
    Connection con=db.connectByPool();
    boolean flag=true;
    try{
      flag=this.loadUserGroups(con,userGroupList,systemId);
    }catch(Exception e){
      flag=false;
      Utility.logError(e.toString());
    } finally{
      db.close(con);
    }
    return flag;
  }

  /**
   * Binds systemId and appends one new UserGroup per row. The flag stays true whether or not any
   * row matched.
   */
  private boolean loadUserGroups(Connection con,UserGroupList userGroupList,String systemId) {
    boolean flag=true;
    PreparedStatement pstmt = null;
    ResultSet rs=null;
    try{
      String sql=this.getLoadUserGroupsSql(systemId);
      pstmt = con.prepareStatement(sql);
      pstmt.setString(1,systemId);
      rs=pstmt.executeQuery();
      boolean exist=false;
      while (rs.next())  {
        exist=true;
        // A fresh UserGroup per row keeps list entries independent; reusing one object would make
        // every entry show the last row.
        UserGroup userGroup=new UserGroup();
        this.getResultSet(rs,userGroup);
        userGroupList.setUserGroups(userGroup);
      }
      if (exist==false) {
	userGroupList=null;
      }
      pstmt.close();
      rs.close();
    }catch(Exception e){
      flag=false;
      Utility.logError(e.toString());
    } finally{
      DbConnection.close(rs, pstmt);
    }
    return flag;
  }



  private boolean deleteUserGroup(UserGroup userGroup) {
    DbConnection db=new DbConnection();
    Connection con=db.connectByPool();
    boolean flag=true;
    try{
      flag=this.deleteUserGroup(con,userGroup);
    }catch(Exception e){
      flag=false;
      Utility.logError(e.toString());
    }finally{
      db.close(con);
    }
    return flag;
  }

  private boolean deleteUserGroup(Connection con,UserGroup userGroup) {
    boolean flag=true;
    PreparedStatement pstmt = null;
    try{
      String sql=this.getDeleteUserGroupSql();
      pstmt = con.prepareStatement(sql);
      pstmt.setString(1,userGroup.getGroupId());
      pstmt.execute();
      pstmt.close();
    }catch(Exception e){
      flag=false;
      Utility.logError(e.toString());
    } finally{
      DbConnection.close(null, pstmt);
    }
    return flag;
  }




  // 参数由调用方绑定
  private String getInsertUserGroupSql() {
    String sql="";
    try{
      sql=  "insert into t_UserGroup (" +
            "groupId,"   +
            "groupName," +
            "systemId,"  +
            "describe,"  +
            "remark )"   +
            " values ( "   +
            "?,?,?,?,? " +
            ")";
      if (Utility.getDebug()) Utility.logSql(sql);
    }catch(Exception e){
      Utility.logError("形成用户组记录InsertSQL语句失败!"+e.toString());
    }
    return sql;
  }

  // 参数由调用方绑定
  private String getUpdateUserGroupSql() {
    String sql="";
    try{
      sql= "update t_UserGroup set " +
           "groupId=?," +
           "groupName=?," +
           "systemId=?," +
           "describe=?," +
           "remark=? " +
           "where " +
           "groupId=?";
      if (Utility.getDebug()) Utility.logSql(sql);
    }catch(Exception e){
      Utility.logError("形成用户组记录UpdateSQL语句失败!"+e.toString());
    }
    return sql;
  }

  private String getUpdateUserGroupSql(int type,UserGroup userGroupVal,UserGroup userGroupCon) {
    String sql="";
    try{
      switch (type) {
        case TYPE1:
          sql="";
          break;
        case TYPE2:
          sql="";
          break;
      }
    }catch(Exception e){
      Utility.logError("形成类型为["+type+"]案件进展报告记录UpdateSQL语句失败!"+e.toString());
    }
    return sql;
  }

  /**
   * groupId is not put into the SQL text. It appears only in the error message, and loadUserGroup
   * binds it to the placeholder.
   */
  private String getLoadUserGroupSql(String groupId) {
    String sql="";
    try{
      sql= "select " +
           "groupId,"   +
           "groupName," +
           "systemId,"  +
           "describe,"  +
           "remark from T_UserGroup " +
           "where groupId=?";
      if (Utility.getDebug()) Utility.logSql(sql);
    }catch(Exception e){
      Utility.logError("形成条件为["+groupId+"]用户组记录SelectSQL语句失败!"+e.toString());
    }
    return sql;
  }

  /**
   * The order by groupId clause sets the order in which loadUserGroups appends groups to the list.
   */
  private String getLoadUserGroupsSql(String systemId) {
    String sql="";
    try{
      sql= "select " +
           "groupId,"   +
           "groupName," +
           "systemId,"  +
           "describe,"  +
           "remark from T_UserGroup " +
           "where systemId=? "+
           "order by groupId";
      if (Utility.getDebug()) Utility.logSql(sql);
    }catch(Exception e){
      Utility.logError("形成条件为["+systemId+"]用户组记录SelectSQL语句失败!"+e.toString());
    }
    return sql;
  }

  // 参数由调用方绑定
  private String getDeleteUserGroupSql() {
    String sql="";
    try{
      // Matches on groupId alone, so every row with that id is removed.
      sql="delete from  t_UserGroup " +
          "where groupId=?";
      if (Utility.getDebug()) Utility.logSql(sql);
    }catch(Exception e){
      Utility.logError("形成用户组记录DeleteSQL语句失败!"+e.toString());
    }
    return sql;
  }

  /**
   * Only non-NULL columns are copied, so a NULL column leaves that field of userGroup unchanged.
   * JDBC matches column labels without regard to case, so "GroupId" and "groupId" name the same
   * column. An error is logged and rethrown, so the load fails.
   */
  public void getResultSet(ResultSet rs,UserGroup userGroup){
    try{
      if (rs.getObject("GroupId")!=null){
	userGroup.setGroupId(rs.getString("groupId"));
      }
      if (rs.getObject("GroupName")!=null){
        userGroup.setGroupName(rs.getString("groupName"));
      }
      if (rs.getObject("SystemId")!=null){
        userGroup.setSystemId(rs.getString("systemId"));
      }
      if (rs.getObject("Describe")!=null){
        userGroup.setDescribe(rs.getString("describe"));
      }
      if (rs.getObject("Remark")!=null){
        userGroup.setRemark(rs.getString("remark"));
      }
    } catch (Exception e){
      Utility.logError("获得用户组记录集失败!"+e.toString());
      // Rethrowing as a RuntimeException lets the error leave this method without a throws clause.
      // The calling load method catches it and reports failure.
      throw new RuntimeException(e);
    }
  }

}
