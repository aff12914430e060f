/*
 * Manages the menu columns of a system stored in t_MenuSubjectLevel, where a child's levelId is
 * its parent's levelId plus three characters and levelSort orders columns among siblings. Most
 * operations come in pairs: one runs on a Connection supplied by the caller and never closes it,
 * the other borrows a pooled connection, delegates to its partner and closes the connection in
 * finally. Whole-row reads and writes go through MenuSubjectLevelDAO, while the next levelId, the
 * next levelSort and a sibling's levelSort are computed here with LIKE patterns built from '_'
 * wildcards. Every failure is printed and rethrown as RbacException with a fixed message, so the
 * original exception is not passed on.
 */
package com.nordevik.rbac.administer;

import com.nordevik.db.DbConnection;
import com.nordevik.rbac.DAO.MenuSubjectLevel;
import com.nordevik.rbac.DAO.MenuSubjectLevelDAO;
import com.nordevik.rbac.DAO.MenuSubjectLevelList;
import com.nordevik.rbac.helper.RbacException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class ColumnAdmin{
  /**
   * The result is whatever the DAO returns for systemId, and conn stays open for the caller to
   * reuse or close.
   */
  public MenuSubjectLevelList getMenuSubjectLevelList(Connection conn,String systemId)  
      throws RbacException{
      MenuSubjectLevelList menuSubjectLevelList = null;
    try {
      MenuSubjectLevelDAO menuSubjectLevelDAO = new MenuSubjectLevelDAO();
      menuSubjectLevelList = menuSubjectLevelDAO.getMenuSubjectLevels(conn,systemId);
    }catch(Exception e){
      System.out.println("ColumnAdmin.getMenuSubjectLevelList error:"+e.getMessage());
      throw new RbacException("ColumnAdmin.getMenuSubjectLevelList:获得系统项下的栏目列表失败。");
    }
    return menuSubjectLevelList;
  }
  /**
   * An RbacException from the overload is caught here too and replaced by a new one with the same
   * message.
   */
  public MenuSubjectLevelList getMenuSubjectLevelList(String systemId)  
      throws RbacException{
    Connection conn = null;
    DbConnection db = null;
    MenuSubjectLevelList menuSubjectLevelList = null;
    try {
      db = new DbConnection();
      conn = db.connectByPool();
      menuSubjectLevelList = getMenuSubjectLevelList(conn,systemId);
    }catch(Exception e){
      System.out.println("ColumnAdmin.getMenuSubjectLevelList error:"+e.getMessage());
      throw new RbacException("ColumnAdmin.getMenuSubjectLevelList:获得系统项下的栏目列表失败。");
    }finally{
      db.close(conn);
    }
    return menuSubjectLevelList;
  }
  /**
   * Looks up one column by systemId and levelId on the caller's connection, leaving it open.
   */
  public MenuSubjectLevel getMenuSubjectLevel(Connection conn,String systemId,String levelId)  
      throws RbacException{
      MenuSubjectLevel menuSubjectLevel = null;
    try {
      MenuSubjectLevelDAO menuSubjectLevelDAO = new MenuSubjectLevelDAO();
      menuSubjectLevel = menuSubjectLevelDAO.getMenuSubjectLevel(conn,systemId,levelId);
    }catch(Exception e){
      System.out.println("ColumnAdmin.getMenuSubjectLevel error:"+e.getMessage());
      throw new RbacException("ColumnAdmin.getMenuSubjectLevel:获得系统项下指定的levelId失败。");
    }
    return menuSubjectLevel;
  }
  /**
   * Borrows a pooled connection for a single lookup and closes it whether or not the lookup fails.
   */
  public MenuSubjectLevel getMenuSubjectLevel(String systemId,String levelId)  
      throws RbacException{
    Connection conn = null;
    DbConnection db = null;
    MenuSubjectLevel menuSubjectLevel = null;
    try {
      db = new DbConnection();
      conn = db.connectByPool();
      menuSubjectLevel = getMenuSubjectLevel(conn,systemId,levelId);
    }catch(Exception e){
      System.out.println("ColumnAdmin.getMenuSubjectLevel error:"+e.getMessage());
      throw new RbacException("ColumnAdmin.getMenuSubjectLevel:获得系统项下指定的levelId失败。");
    }finally{
      db.close(conn);
    }
    return menuSubjectLevel;
  }
  /**
   * Returns the levelSort of the first sibling of levelId in the system, by ascending or descending levelSort.
   * Returns 1 when there is no sibling row or its levelSort is null. Siblings share all but the
   * last three characters of levelId.
   */
  public int getColumnSeq(Connection conn,String systemId,String levelId,String descOrAsc) 
      throws RbacException{
    int seq = 0;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    try {
      seq = 1;
      // A levelId shorter than three characters makes substring throw, which surfaces as
      // RbacException. For "001002" the pattern is "001___", which matches "001002" itself as well
      // as its siblings.
      int len = levelId.length();
      String levelIdStr = levelId.substring(0,len-3);
      levelIdStr = levelIdStr+"___";

      // The sort direction cannot be a bind parameter in JDBC, so sortDirection reduces it to one
      // of two fixed words before it is concatenated.
      String sql = "select levelSort from t_MenuSubjectLevel where systemId=? and levelId LIKE ? "+
                   "order by levelSort "+sortDirection(descOrAsc);

      pstmt = conn.prepareStatement(sql);
      pstmt.setString(1,systemId);
      pstmt.setString(2,levelIdStr);
      rs = pstmt.executeQuery();
      // Only the first row counts: with "desc" that is the largest levelSort among the siblings,
      // otherwise the smallest.
      if (rs.next()){
        // getInt would read a SQL null as 0, so the null check keeps the default of 1 instead.
        if (rs.getObject("levelSort")!=null){
          seq = rs.getInt("levelSort");
        }
      }
      rs.close();
      pstmt.close();
    }catch(Exception e){
      System.out.println("ColumnAdmin.getColumnSeq error:"+e.getMessage());
      throw new RbacException("ColumnAdmin.getColumnSeq:获得栏目同级顺序失败。");
    }finally{
      DbConnection.close(rs, pstmt);
    }
    return seq;
  }
  /**
   * Only "desc", ignoring case and surrounding spaces, gives desc; null or any other text gives
   * asc, so " DESC " gives desc and "down" gives asc.
   */
  private static String sortDirection(String descOrAsc){
    if (descOrAsc!=null && "desc".equalsIgnoreCase(descOrAsc.trim())){
      return "desc";
    }
    return "asc";
  }
  /**
   * Borrows and closes a pooled connection around the overload, and a levelId with no matching
   * rows still yields 1.
   */
  public int getColumnSeq(String systemId,String levelId,String descOrAsc) 
      throws RbacException{
    Connection conn = null;
    DbConnection db = null;
    int seq = 0;
    try {
      db = new DbConnection();
      conn = db.connectByPool();
      seq = getColumnSeq(conn,systemId,levelId,descOrAsc);
    }catch(Exception e){
      System.out.println("ColumnAdmin.getColumnSeq error:"+e.getMessage());
      throw new RbacException("ColumnAdmin.getColumnSeq:获得栏目同级顺序失败。");
    }finally{
      db.close(conn);
    }
    return seq;
  }
  /**
   * Hands the row to renewMenuSubjectLevel on the caller's connection; what it matches and changes
   * is decided by the DAO.
   */
  public void updateColumn(Connection conn,MenuSubjectLevel menuSubjectLevel) 
      throws RbacException{
    try {
      MenuSubjectLevelDAO menuSubjectLevelDAO = new MenuSubjectLevelDAO();
      menuSubjectLevelDAO.renewMenuSubjectLevel(conn,menuSubjectLevel);
    }catch(Exception e){
      System.out.println("ColumnAdmin.updateColumn error:"+e.getMessage());
      throw new RbacException("ColumnAdmin.updateColumn:更新栏目数据失败。");
    }
  }
  /**
   * A connection failure and an update failure both reach the caller as the same RbacException
   * message.
   */
  public void updateColumn(MenuSubjectLevel menuSubjectLevel) 
      throws RbacException{
    Connection conn = null;
    DbConnection db = null;
    try {
      db = new DbConnection();
      conn = db.connectByPool();
      updateColumn(conn,menuSubjectLevel);
    }catch(Exception e){
      System.out.println("ColumnAdmin.updateColumn error:"+e.getMessage());
      throw new RbacException("ColumnAdmin.updateColumn:更新栏目数据失败。");
    }finally{
      db.close(conn);
    }
  }
  /**
   * The delete is done entirely by dropMenuSubjectLevel on the caller's connection, which stays
   * open.
   */
  public void deleteColumn(Connection conn,MenuSubjectLevel menuSubjectLevel) 
      throws RbacException{
    try {
      MenuSubjectLevelDAO menuSubjectLevelDAO = new MenuSubjectLevelDAO();
      menuSubjectLevelDAO.dropMenuSubjectLevel(conn,menuSubjectLevel);
    }catch(Exception e){
      System.out.println("ColumnAdmin.deleteColumn error:"+e.getMessage());
      throw new RbacException("ColumnAdmin.deleteColumn:删除栏目数据失败。");
    }
  }
  /**
   * Borrows a pooled connection for the delete and closes it even when the DAO throws.
   */
  public void deleteColumn(MenuSubjectLevel menuSubjectLevel) 
      throws RbacException{
    Connection conn = null;
    DbConnection db = null;
    try {
      db = new DbConnection();
      conn = db.connectByPool();
      deleteColumn(conn,menuSubjectLevel);
    }catch(Exception e){
      System.out.println("ColumnAdmin.deleteColumn error:"+e.getMessage());
      throw new RbacException("ColumnAdmin.deleteColumn:删除栏目数据失败。");
    }finally{
      db.close(conn);
    }
  }
  /**
   * Flag "2" looks among three-character levelIds, "3" among the siblings of oldLevelId and "4"
   * among its children, and any other flag returns "". For oldLevelId "001002", flag 3 searches
   * "001___" and flag 4 searches "001002___". oldLevelId.length() runs first, so a null oldLevelId
   * fails even for flag 2.
   */
  public String getNewLevelId(Connection conn,String systemId,String oldLevelId,String flag) 
      throws RbacException{
    String newLevelId = "";
    try {
      String levelIdPattern = "";
      int len = oldLevelId.length();
      // A null flag throws here and becomes RbacException; the three tests are exclusive, so at
      // most one query runs.
      if (flag.equals("2")){
        levelIdPattern = "___";
        newLevelId = getLevelId(conn,systemId,levelIdPattern);
      }
      if (flag.equals("3")){
        levelIdPattern = oldLevelId.substring(0,len-3);
        levelIdPattern = levelIdPattern+"___";
        newLevelId = getLevelId(conn,systemId,levelIdPattern);
      }
      if (flag.equals("4")){
        levelIdPattern = oldLevelId+"___";
        newLevelId = getLevelId(conn,systemId,levelIdPattern);
      }
    }catch(Exception e){
      System.out.println("ColumnAdmin.getNewLevelId error:"+e.getMessage());
      throw new RbacException("ColumnAdmin.getNewLevelId:获得新的栏目ID失败。");
    }
    return newLevelId;
  }
  /**
   * Takes the highest levelId matching levelIdPattern and increments its last three-digit segment.
   * With no match, the first id under the prefix ends in "001". Sorting levelId as text finds the
   * highest only while every segment is exactly three digits wide.
   */
  private String getLevelId(Connection conn,String systemId,String levelIdPattern) 
      throws RbacException{
    String levelId = "";
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    try {
      String sql = "select levelId from t_MenuSubjectLevel where levelId like ? "+
                   "and systemId=? "+
                   "order by levelId desc";
      pstmt = conn.prepareStatement(sql);
      pstmt.setString(1,levelIdPattern);
      pstmt.setString(2,systemId);
      rs = pstmt.executeQuery();
      if (rs.next()){
        levelId = rs.getString("levelId");
      }else{
        // With no match the prefix gets "000", which the increment below turns into "001":
        // "001___" gives "001000" and then "001001", and "___" gives "000" and then "001".
        levelId = levelIdPattern.substring(0,levelIdPattern.length()-3)+"000";
      }
      // a leading "1" keeps the zero padding while the last three-digit segment is incremented
      if (levelId.length()<=6){
        // For "001002": 1001002 + 1 = 1001003, and dropping the leading 1 gives "001003".
        long tempLong = Long.valueOf("1"+levelId.toString()).longValue();
        levelId = new Long(tempLong+1).toString();
        levelId = levelId.substring(1);
      }else{
        // Longer ids are split so only the last segment is parsed: "001002005" gives parent
        // "001002" and 1005 + 1 = 1006, so the result is "001002006".
        String parentLevelId = levelId.substring(0,levelId.length()-3);
        String lastSegment = levelId.substring(levelId.length()-3);
        long tempLong = Long.valueOf("1"+lastSegment.toString()).longValue();
        levelId = new Long(tempLong+1).toString();
        levelId = parentLevelId+levelId.substring(1);
      }
      rs.close();
      pstmt.close();
    }catch(Exception e){
      System.out.println("ColumnAdmin.getLevelId error:"+e.getMessage());
      throw new RbacException("ColumnAdmin.getLevelId:获得LevelID失败。");
    }finally{
      DbConnection.close(rs, pstmt);
    }
    return levelId;
  }
  public String getNewLevelId(String systemId,String oldLevelId,String flag) 
      throws RbacException{
    Connection conn = null;
    DbConnection db = null;
    String newLevelId = "";
    try {
      db = new DbConnection();
      conn = db.connectByPool();
      newLevelId = getNewLevelId(conn,systemId,oldLevelId,flag);
    }catch(Exception e){
      System.out.println("ColumnAdmin.updateColumn error:"+e.getMessage());
      throw new RbacException("ColumnAdmin.updateColumn:更新栏目数据失败。");
    }finally{
      db.close(conn);
    }
    return newLevelId;
  }
  /**
   * Uses the same flag patterns as getNewLevelId but returns the next levelSort instead, and any
   * other flag returns "".
   */
  public String getNewLevelSort(Connection conn,String systemId,String oldLevelId,String flag) 
      throws RbacException{
    String newLevelSort = "";
    try {
      String levelIdPattern = "";
      int len = oldLevelId.length();
      if (flag.equals("2")){
        levelIdPattern = "___";
        newLevelSort = getLevelSort(conn,systemId,levelIdPattern);
      }
      if (flag.equals("3")){
        levelIdPattern = oldLevelId.substring(0,len-3);
        levelIdPattern = levelIdPattern+"___";
        newLevelSort = getLevelSort(conn,systemId,levelIdPattern);
      }
      if (flag.equals("4")){
        levelIdPattern = oldLevelId+"___";
        newLevelSort = getLevelSort(conn,systemId,levelIdPattern);
      }
    }catch(Exception e){
      System.out.println("ColumnAdmin.getNewLevelSort error:"+e.getMessage());
      throw new RbacException("ColumnAdmin.getNewLevelSort:获得排序号失败。");
    }
    return newLevelSort;
  }
  /**
   * Returns the largest levelSort among ids matching levelIdPattern plus one, as text, or "1" when
   * none match. A levelSort that is not an integer makes this throw RbacException.
   */
  private String getLevelSort(Connection conn,String systemId,String levelIdPattern) 
      throws RbacException{
    String levelSort = "";
    int sortNo = 0;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    try {
      String sql = "select levelSort from t_MenuSubjectLevel where levelId like ? "+
                   "and systemId=? "+
                   "order by levelSort desc";
      pstmt = conn.prepareStatement(sql);
      pstmt.setString(1,levelIdPattern);
      pstmt.setString(2,systemId);
      rs = pstmt.executeQuery();
      // Only the top row is used: if the largest levelSort is 7, the result is "8".
      if (rs.next()){
        levelSort = rs.getString("levelSort");
        // A null levelSort on that row also makes Integer.valueOf throw, which becomes
        // RbacException.
        sortNo = Integer.valueOf(levelSort).intValue();
        sortNo++;
        levelSort = Integer.toString(sortNo);
      }else{
        levelSort = "1";
      }
      rs.close();
      pstmt.close();
    }catch(Exception e){
      System.out.println("ColumnAdmin.getLevelSort error:"+e.getMessage());
      throw new RbacException("ColumnAdmin.getLevelSort:获得排序号失败。");
    }finally{
      DbConnection.close(rs, pstmt);
    }
    return levelSort;
  }
  /**
   * Borrows a pooled connection for getNewLevelSort and closes it afterwards.
   */
  public String getNewLevelSort(String systemId,String oldLevelId,String flag) 
      throws RbacException{
    Connection conn = null;
    DbConnection db = null;
    String newLevelSort = "";
    try {
      db = new DbConnection();
      conn = db.connectByPool();
      newLevelSort = getNewLevelSort(conn,systemId,oldLevelId,flag);
    }catch(Exception e){
      System.out.println("ColumnAdmin.getNewLevelSort error:"+e.getMessage());
      throw new RbacException("ColumnAdmin.getNewLevelSort:获得排序号失败。");
    }finally{
      db.close(conn);
    }
    return newLevelSort;
  }
  /**
   * This method sets no field of menuSubjectLevel before handing it to createMenuSubjectLevel, and
   * the caller's connection stays open.
   */
  public void insertColumn(Connection conn,MenuSubjectLevel menuSubjectLevel) 
      throws RbacException{
    try {
      MenuSubjectLevelDAO menuSubjectLevelDAO = new MenuSubjectLevelDAO();
      menuSubjectLevelDAO.createMenuSubjectLevel(conn,menuSubjectLevel);
    }catch(Exception e){
      System.out.println("ColumnAdmin.insertColumn error:"+e.getMessage());
      throw new RbacException("ColumnAdmin.insertColumn:添加栏目数据失败。");
    }
  }
  /**
   * Opens its own pooled connection, so the insert does not share a connection with any earlier
   * getNewLevelId or getNewLevelSort call.
   */
  public void insertColumn(MenuSubjectLevel menuSubjectLevel) 
      throws RbacException{
    Connection conn = null;
    DbConnection db = null;
    try {
      db = new DbConnection();
      conn = db.connectByPool();
      insertColumn(conn,menuSubjectLevel);
    }catch(Exception e){
      System.out.println("ColumnAdmin.insertColumn error:"+e.getMessage());
      throw new RbacException("ColumnAdmin.insertColumn:添加栏目数据失败。");
    }finally{
      db.close(conn);
    }
  }
}
