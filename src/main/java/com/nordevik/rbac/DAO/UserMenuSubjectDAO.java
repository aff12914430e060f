/*
 * Reads and writes rows of the t_UserMenuSubject table as UserMenuSubject objects. Each operation
 * has a public method that throws DbException and a private method that returns a success flag.
 * The public method calls the private one and turns false into an exception, so the cause of a
 * failure appears only in the error log. Each operation also comes with and without a Connection.
 * The form without one borrows a pooled connection, delegates to the form with one, and closes it
 * in finally. The form with one closes only its own statement and result set, leaving the
 * connection to the caller.
 */
package com.nordevik.rbac.DAO;

import com.nordevik.db.DbConnection;
import com.nordevik.db.DbException;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * 用户菜单栏目数据访问
 */
public class UserMenuSubjectDAO {


  /**
   * Selects the branch taken in getUpdateUserMenuSubjectSql(int, ...); a type other than these two
   * matches no case there.
   */
  public static final int TYPE1=1;
  public static final int TYPE2=2;

  /**
   * 创建用户菜单栏目记录
   *
   * @param userMenuSubject
   * UserMenuSubject
   * @throws DbException
   */
  public void createUserMenuSubject(UserMenuSubject userMenuSubject) throws DbException {
    // insertUserMenuSubject reports failure as false instead of throwing, so this check is where a
    // failed insert, whether from SQL or from a null connection, becomes an exception.
    if (!insertUserMenuSubject(userMenuSubject)) {
      throw new DbException("创建用户菜单栏目列表记录失败!");
    }

  }

  /**
   * 创建用户菜单栏目记录
   *
   * @param con 数据库连接
   * @param userMenuSubject
   * UserMenuSubject
   * @throws DbException
   */
  public void createUserMenuSubject(Connection con, UserMenuSubject userMenuSubject) throws
      DbException {
    // The caller keeps ownership of con: the private overload closes only its statement, so con
    // stays open on success and on failure and can be reused for further calls.
    if (!insertUserMenuSubject(con, userMenuSubject)) {
      throw new DbException("创建用户菜单栏目列表记录失败!");
    }

  }

  /**
   * 更新UserMenuSubject
   *
   * @param userMenuSubject
   * UserMenuSubject
   * @throws DbException
   */
  public void renewUserMenuSubject(UserMenuSubject userMenuSubject) throws DbException {
    // The row is located by the object's own serialNo. A serialNo that matches no row still counts
    // as success, since the affected-row count is never checked.
    if (!updateUserMenuSubject(userMenuSubject)) {
      throw new DbException("更新用户菜单栏目列表记录失败!");
    }

  }

  /**
   * 更新UserMenuSubject
   *
   * @param con 数据库连接
   * @param userMenuSubject
   * UserMenuSubject
   * @throws DbException
   */
  public void renewUserMenuSubject(Connection con, UserMenuSubject userMenuSubject) throws
      DbException {
    if (!updateUserMenuSubject(con, userMenuSubject)) {
      throw new DbException("更新用户菜单栏目列表记录失败!");
    }

  }

  /**
   * 更新UserMenuSubject
   *
   * @param type 更新数据的类型 type属性中每一个常量都需要初始化
   * @param userMenuSubjectVal
   * UserMenuSubject 需要更新的数据
   * @param userMenuSubjectCon
   * UserMenuSubject 更新数据所需要的条件
   * @throws DbException
   */
  public void renewUserMenuSubject(int type, UserMenuSubject userMenuSubjectVal,
                                   UserMenuSubject userMenuSubjectCon) throws DbException {
    // type and both objects are handed on unchanged; they reach only the SQL builder, never
    // parameter binding.
    if (!updateUserMenuSubject(type, userMenuSubjectVal, userMenuSubjectCon)) {
      throw new DbException("更新用户菜单栏目列表记录失败!");
    }

  }

  /**
   * 更新UserMenuSubject
   *
   * @param con 数据库连接
   * @param type 更新数据的类型 type属性中每一个常量都需要初始化
   * @param userMenuSubjectVal
   * UserMenuSubject 需要更新的数据
   * @param userMenuSubjectCon
   * UserMenuSubject 更新数据所需要的条件
   * @throws DbException
   */
  public void renewUserMenuSubject(Connection con, int type, UserMenuSubject userMenuSubjectVal,
                                   UserMenuSubject userMenuSubjectCon) throws DbException {
    // Same as the pooled overload, except that con is borrowed from the caller and left open
    // afterwards.
    if (!updateUserMenuSubject(con, type, userMenuSubjectVal, userMenuSubjectCon)) {
      throw new DbException("更新用户菜单栏目列表记录失败!");
    }

  }

  /**
   * 查找一条记录
   *
   * @param serialNo String
   * @return UserMenuSubject
   * @throws DbException
   */
  public UserMenuSubject getUserMenuSubject(String serialNo) throws DbException {
    // A fresh object is filled in place. The exception is thrown when the load fails or finds no
    // row.
    UserMenuSubject userMenuSubject = new UserMenuSubject();
    if (loadUserMenuSubject(userMenuSubject, serialNo)) {
      return userMenuSubject;
    }
    else {
      throw new DbException("查找条件为[" + serialNo + "]的用户菜单栏目列表记录失败!");
    }
  }

  /**
   * 查找一条记录
   *
   * @param con 数据库连接
   * @param serialNo String
   * @return UserMenuSubject
   * @throws DbException
   */
  public UserMenuSubject getUserMenuSubject(Connection con, String serialNo) throws DbException {
    UserMenuSubject userMenuSubject = new UserMenuSubject();
    // The lookup runs on the caller's connection. A missing row and a SQL error produce the same
    // DbException message, so they cannot be told apart here.
    if (loadUserMenuSubject(con, userMenuSubject, serialNo)) {
      return userMenuSubject;
    }
    else {
      throw new DbException("查找条件为[" + serialNo + "]的用户菜单栏目列表记录失败!");
    }
  }

  /**
   * 查找记录集
   *
   * @param condition String
   * @return UserMenuSubjectList
   * @throws DbException
   */
  public UserMenuSubjectList getUserMenuSubjects(String condition) throws DbException {
    // A query that finds no rows leaves the flag true, so the caller receives an empty list rather
    // than an exception; only a SQL or column-mapping error makes this throw.
    UserMenuSubjectList userMenuSubjectList = new UserMenuSubjectList();
    if (loadUserMenuSubjects(userMenuSubjectList, condition)) {
      return userMenuSubjectList;
    }
    else {
      throw new DbException("查找条件为[" + condition + "]的用户菜单栏目列表记录失败!");
    }
  }

  /**
   * 查找记录集
   *
   * @param con 数据库连接
   * @param condition String
   * @return UserMenuSubjectList
   * @throws DbException
   */
  public UserMenuSubjectList getUserMenuSubjects(Connection con, String condition) throws
      DbException {
    UserMenuSubjectList userMenuSubjectList = new UserMenuSubjectList();
    // Rows are appended to the fresh list in the order the result set returns them, on the
    // caller's connection.
    if (loadUserMenuSubjects(con, userMenuSubjectList, condition)) {
      return userMenuSubjectList;
    }
    else {
      throw new DbException("查找条件为[" + condition + "]的用户菜单栏目列表记录失败!");
    }
  }

  /**
   * 删除一条记录
   *
   * @param userMenuSubject
   * UserMenuSubject
   * @throws DbException
   */
  public void dropUserMenuSubject(UserMenuSubject userMenuSubject) throws DbException {
    // Only getSerialNo() of the argument is read; the other fields may hold anything. A serialNo
    // that matches no row is not treated as an error.
    if (!deleteUserMenuSubject(userMenuSubject)) {
      throw new DbException("删除用户菜单栏目列表记录失败!");
    }

  }

  /**
   * 删除一条记录
   *
   * @param con 数据库连接
   *
   * @param userMenuSubject
   * UserMenuSubject
   * @throws DbException
   */
  public void dropUserMenuSubject(Connection con, UserMenuSubject userMenuSubject) throws
      DbException {
    if (!deleteUserMenuSubject(con, userMenuSubject)) {
      throw new DbException("删除用户菜单栏目列表记录失败!");
    }

  }

  /**
   * 创建用户菜单栏目记录
   *
   * @param userMenuSubject
   * UserMenuSubject
   * @return boolean
   */
  private boolean insertUserMenuSubject(UserMenuSubject userMenuSubject) {
    // The connection is borrowed before the try, so the finally below closes it whether the insert
    // succeeds or fails.
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true;
    try {

      // The Connection overload already catches every exception and returns false, so this catch
      // only covers failures outside that call.
      flag = insertUserMenuSubject(con, userMenuSubject);
    }
    catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    }
    finally {
      // Runs on both outcomes, so each pooled borrow is matched by exactly one close.
      db.close(con);
    }
    return flag;
  }

  /**
   * 创建用户菜单栏目记录
   *
   * @param con 数据库连接
   * @param userMenuSubject
   * UserMenuSubject
   * @return boolean
   */
  private boolean insertUserMenuSubject(Connection con, UserMenuSubject userMenuSubject) {
    boolean flag = true;
    PreparedStatement pstmt = null;
    try {
      // The placeholder order in getInsertUserMenuSubjectSql must match the argument order below,
      // with serialNo first and processId tenth.
      String sql = getInsertUserMenuSubjectSql();
      pstmt = con.prepareStatement(sql);
      // Each getter result is bound as text by setParameters, so a null field is stored as the
      // four-letter string "null", not as SQL NULL.
      setParameters(pstmt, userMenuSubject.getSerialNo(), userMenuSubject.getUserId(),
                    userMenuSubject.getLevelId(), userMenuSubject.getLevelSort(),
                    userMenuSubject.getEngName(), userMenuSubject.getChnName(),
                    userMenuSubject.getUrl(), userMenuSubject.getState(),
                    userMenuSubject.getSystemId(), userMenuSubject.getProcessId());
      pstmt.execute();
      pstmt.close();
    }
    catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    }
    finally {
      // Closing here covers the path where prepare or execute throws before the explicit close.
      // Passing null for the result set is needed because an insert produces none, and con is left
      // open for its owner.
      DbConnection.close(null, pstmt);
    }
    return flag;
  }

  /**
   * 更新UserMenuSubject
   *
   * @param userMenuSubject
   * UserMenuSubject
   * @return boolean
   */
  private boolean updateUserMenuSubject(UserMenuSubject userMenuSubject) {
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true;
    try {

      flag = updateUserMenuSubject(con, userMenuSubject);
    }
    catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    }
    finally {
      db.close(con);
    }
    return flag;
  }

  /**
   * 更新UserMenuSubject
   *
   * @param con 数据库连接
   * @param userMenuSubject
   * UserMenuSubject
   * @return boolean
   */
  private boolean updateUserMenuSubject(Connection con, UserMenuSubject userMenuSubject) {
    boolean flag = true;
    PreparedStatement pstmt = null;
    try {
      String sql = getUpdateUserMenuSubjectSql();
      pstmt = con.prepareStatement(sql);
      // Eleven values fill eleven placeholders: the first ten fill the SET list and the trailing
      // serialNo fills the WHERE clause. Example: serialNo "A" gives set serialNo='A', ... where
      // serialNo='A', so the key is rewritten to itself and cannot be changed through this method.
      setParameters(pstmt, userMenuSubject.getSerialNo(), userMenuSubject.getUserId(),
                    userMenuSubject.getLevelId(), userMenuSubject.getLevelSort(),
                    userMenuSubject.getEngName(), userMenuSubject.getChnName(),
                    userMenuSubject.getUrl(), userMenuSubject.getState(),
                    userMenuSubject.getSystemId(), userMenuSubject.getProcessId(),
                    userMenuSubject.getSerialNo());
      // The result of execute() and the update count are ignored, so an update touching zero rows
      // still returns true.
      pstmt.execute();
      pstmt.close();
    }
    catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    }
    finally {
      DbConnection.close(null, pstmt);
    }
    return flag;
  }

  /**
   * 更新UserMenuSubject
   *
   * @param type 更新数据的类型 type属性中每一个常量都需要初始化
   * @param userMenuSubjectVal
   * UserMenuSubject 需要更新的数据
   * @param userMenuSubjectCon
   * UserMenuSubject 更新数据所需要的条件
   * @return boolean
   */
  private boolean updateUserMenuSubject(int type, UserMenuSubject userMenuSubjectVal,
                                        UserMenuSubject userMenuSubjectCon) {
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true;
    try {

      flag = updateUserMenuSubject(con, type, userMenuSubjectVal, userMenuSubjectCon);
    }
    catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    }
    finally {
      db.close(con);
    }
    return flag;
  }

  /**
   * 更新UserMenuSubject
   *
   * @param con 数据库连接
   * @param type 更新数据的类型 type属性中每一个常量都需要初始化
   * @param userMenuSubjectVal
   * UserMenuSubject 需要更新的数据
   * @param userMenuSubjectCon
   * UserMenuSubject 更新数据所需要的条件
   * @return boolean
   */
  private boolean updateUserMenuSubject(Connection con, int type,
                                        UserMenuSubject userMenuSubjectVal,
                                        UserMenuSubject userMenuSubjectCon) {
    boolean flag = true;
    PreparedStatement pstmt = null;
    try {
      // No parameters are bound here, so any values from the two objects must already be written
      // into the text the builder returns.
      String sql = getUpdateUserMenuSubjectSql(type, userMenuSubjectVal, userMenuSubjectCon);
      pstmt = con.prepareStatement(sql);
      pstmt.execute();
      pstmt.close();
    }
    catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    }
    finally {
      DbConnection.close(null, pstmt);
    }
    return flag;
  }

  /**
   * 查找一条记录
   *
   * @param userMenuSubject
   * UserMenuSubject
   * @param serialNo String
   * @return boolean
   */
  private boolean loadUserMenuSubject(UserMenuSubject userMenuSubject, String serialNo) {
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true;
    try {

      flag = loadUserMenuSubject(con, userMenuSubject, serialNo);
    }
    catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    }
    finally {
      db.close(con);
    }
    return flag;
  }

  /**
   * 查找一条记录
   *
   * @param con 数据库连接
   * @param userMenuSubject
   * UserMenuSubject
   * @param serialNo String
   * @return boolean
   */
  private boolean loadUserMenuSubject(Connection con, UserMenuSubject userMenuSubject,
                                      String serialNo) {
    boolean flag = true;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    try {
      String sql = getLoadUserMenuSubjectSql(serialNo);
      pstmt = con.prepareStatement(sql);
      // Binds serialNo to the single placeholder in the WHERE clause rather than pasting it into
      // the SQL text.
      setParameters(pstmt, serialNo);
      rs = pstmt.executeQuery();
      // Only the first row is read; further rows with the same serialNo are ignored.
      if (rs.next()) {
        getResultSet(rs, userMenuSubject);
      }
      else {
        userMenuSubject = null;
        // A missing row returns false, which getUserMenuSubject turns into DbException.
        flag = false;
      }
      pstmt.close();
      rs.close();
    }
    catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    }
    finally {
      DbConnection.close(rs, pstmt);
    }
    return flag;
  }

  /**
   * 查找记录集
   *
   * @param userMenuSubjectList
   * UserMenuSubjectList
   * @param condition String
   * @return boolean
   */
  private boolean loadUserMenuSubjects(UserMenuSubjectList userMenuSubjectList, String condition) {
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true;
    try {

      flag = loadUserMenuSubjects(con, userMenuSubjectList, condition);
    }
    catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    }
    finally {
      db.close(con);
    }
    return flag;
  }

  /**
   * 查找记录集
   *
   * @param con 数据库连接
   * @param userMenuSubjectList
   * UserMenuSubjectList
   * @param condition String
   * @return boolean
   */
  private boolean loadUserMenuSubjects(Connection con, UserMenuSubjectList userMenuSubjectList,
                                       String condition) {
    boolean flag = true;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    try {
      String sql = getLoadUserMenuSubjectsSql(condition);
      pstmt = con.prepareStatement(sql);
      // condition is bound as a parameter value for the single placeholder, not inserted into the
      // SQL as a clause.
      setParameters(pstmt, condition);
      rs = pstmt.executeQuery();
      boolean exist = false;
      while (rs.next()) {
        exist = true;
        // A new object per row is required because the list stores references; reusing one object
        // would leave every entry holding the last row's values.
        UserMenuSubject userMenuSubject = new UserMenuSubject();
        getResultSet(rs, userMenuSubject);
        userMenuSubjectList.setUserMenuSubjects(userMenuSubject);
      }
      if (!exist) {
        userMenuSubjectList = null;
      }
      pstmt.close();
      rs.close();
    }
    catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    }
    finally {
      DbConnection.close(rs, pstmt);
    }
    return flag;
  }

  /**
   * 删除一条记录
   *
   * @param userMenuSubject
   * UserMenuSubject
   * @return boolean
   */
  private boolean deleteUserMenuSubject(UserMenuSubject userMenuSubject) {
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true;
    try {

      flag = deleteUserMenuSubject(con, userMenuSubject);
    }
    catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    }
    finally {
      db.close(con);
    }
    return flag;
  }

  /**
   * 删除一条记录
   *
   * @param con 数据库连接
   * @param userMenuSubject
   * UserMenuSubject
   * @return boolean
   */
  private boolean deleteUserMenuSubject(Connection con, UserMenuSubject userMenuSubject) {
    boolean flag = true;
    PreparedStatement pstmt = null;
    try {
      String sql = getDeleteUserMenuSubjectSql();
      pstmt = con.prepareStatement(sql);
      // Only the key is bound; no other field of the object is read.
      setParameters(pstmt, userMenuSubject.getSerialNo());
      pstmt.execute();
      pstmt.close();
    }
    catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    }
    finally {
      DbConnection.close(null, pstmt);
    }
    return flag;
  }

  /**
   * 按顺序绑定SQL参数, 取值以字符串形式写入
   *
   * @param pstmt PreparedStatement
   * @param values 参数值
   * @throws SQLException
   */
  private void setParameters(PreparedStatement pstmt, Object... values) throws SQLException {
    // JDBC parameter indexes start at 1, so values[0] goes to placeholder 1. Every value is bound
    // with setString after String.valueOf; for example, Integer 3 binds as "3" and null binds as
    // "null".
    for (int i = 0; i < values.length; i++) {
      pstmt.setString(i + 1, String.valueOf(values[i]));
    }
  }

  /**
   * 创建用户菜单栏目记录InsertSQL语句
   *
   * @return String
   */
  private String getInsertUserMenuSubjectSql() {
    String sql = "";
    try {
      // The ten column names and the ten question marks must stay in the same count and order as
      // the arguments passed in insertUserMenuSubject.
      sql = new StringBuffer()
          .append("insert into t_UserMenuSubject (serialNo")
          .append(",userId")
          .append(",levelId")
          .append(",levelSort")
          .append(",engName")
          .append(",chnName")
          .append(",url")
          .append(",state")
          .append(",systemId")
          .append(",processId ")
          .append(") values ( ")
          .append("?,?,?,?,?,?,?,?,?,? ")
          .append(")").toString();
      // The built SQL is written to the log only while the debug flag is on.
      if (Utility.getDebug()) {
        Utility.logSql(sql);
      }
    }
    catch (Exception e) {
      // On failure the error is logged and the method still returns sql as it stood before the
      // exception.
      Utility.logError(new StringBuffer().append("形成用户菜单栏目列表记录InsertSQL语句失败!").append(e.
          toString()).toString());
    }
    return sql;
  }

  /**
   * 更新UserMenuSubjectUpdateSQL语句
   *
   * @return String
   */
  private String getUpdateUserMenuSubjectSql() {
    String sql = "";
    try {
      // serialNo appears in both the SET list and the WHERE clause, so updateUserMenuSubject must
      // supply the key twice: once at position 1 and again at position 11.
      sql = new StringBuffer()
          .append("update t_UserMenuSubject set ")
          .append("serialNo=?,")
          .append("userId=?,")
          .append("levelId=?,")
          .append("levelSort=?,")
          .append("engName=?,")
          .append("chnName=?,")
          .append("url=?,")
          .append("state=?,")
          .append("systemId=?,")
          .append("processId=? ")
          .append("where ")
          .append("serialNo=?")
          .toString();
      if (Utility.getDebug()) {
        Utility.logSql(sql);
      }
    }
    catch (Exception e) {
      Utility.logError(new StringBuffer().append("形成用户菜单栏目列表记录UpdateSQL语句失败!").append(e.
          toString()).toString());
    }
    return sql;
  }

  /**
   * 更新UserMenuSubjectUpdateSQL语句
   *
   * @param type 更新数据的类型 type属性中每一个常量都需要初始化
   * @param userMenuSubjectVal
   * UserMenuSubject 需要更新的数据
   * @param userMenuSubjectCon
   * UserMenuSubject 更新数据所需要的条件
   * @return String
   */
  private String getUpdateUserMenuSubjectSql(int type, UserMenuSubject userMenuSubjectVal,
                                             UserMenuSubject userMenuSubjectCon) {
    String sql = "";
    try {
      // An unmatched type falls through the switch and the method returns sql as initialised.
      switch (type) {
        case TYPE1:
          sql = "";
          break;
        case TYPE2:
          sql = "";
          break;
      }
    }
    catch (Exception e) {
      Utility.logError(new StringBuffer().append("形成类型为[").append(type).append("]案件进展报告记录UpdateSQL语句失败!").append(e.
          toString()).toString());
    }
    return sql;
  }

  /**
   * 查找一条记录SelectSQL语句
   *
   * @param serialNo String
   * @return String
   */
  private String getLoadUserMenuSubjectSql(String serialNo) {
    String sql = "";
    try {
      // The column list must cover every column that getResultSet reads, or the lookup by label
      // fails and the load returns false.
      sql = new StringBuffer()
          .append(
          "select serialNo,userId,levelId,levelSort,engName,chnName,url,state,systemId,processId from T_UserMenuSubject where ")
          .append("serialNo=?")
          .toString();
      if (Utility.getDebug()) {
        Utility.logSql(sql);
      }
    }
    catch (Exception e) {
      Utility.logError(new StringBuffer().append("形成条件为[").append(serialNo).append(
          "]用户菜单栏目列表记录SelectSQL语句失败!").append(e.toString()).toString());
    }
    return sql;
  }

  /**
   * 查找记录集SelectSQL语句
   *
   * @param condition String
   * @return String
   */
  private String getLoadUserMenuSubjectsSql(String condition) {
    String sql = "";
    try {
      // Both load builders share this column list; a column added to one must also be added to the
      // other and to getResultSet.
      sql = new StringBuffer()
          .append(
          "select serialNo,userId,levelId,levelSort,engName,chnName,url,state,systemId,processId from T_UserMenuSubject where ")
          .append("条件=?")
          .toString();
      if (Utility.getDebug()) {
        Utility.logSql(sql);
      }
    }
    catch (Exception e) {
      Utility.logError(new StringBuffer().append("形成条件为[").append(condition).append(
          "]用户菜单栏目列表记录SelectSQL语句失败!").append(e.toString()).toString());
    }
    return sql;
  }

  /**
   * 删除一条记录DeleteSQL语句
   *
   * @return String
   */
  private String getDeleteUserMenuSubjectSql() {
    String sql = "";
    try {
      // Deletion is keyed on serialNo alone; deleteUserMenuSubject binds the key.
      sql = new StringBuffer()
          .append("delete from ")
          .append(" t_UserMenuSubject where ")
          .append("serialNo=?")
          .toString();
      if (Utility.getDebug()) {
        Utility.logSql(sql);
      }
    }
    catch (Exception e) {
      Utility.logError(new StringBuffer().append("形成用户菜单栏目列表记录DeleteSQL语句失败!").append(e.
          toString()).toString());
    }
    return sql;
  }


  /**
   * 获得用户菜单栏目列表记录集
   *
   * @param rs ResultSet
   * @param userMenuSubject
   * UserMenuSubject
   */
  private void getResultSet(ResultSet rs, UserMenuSubject userMenuSubject) {
    try {
      // JDBC matches column labels without regard to case, so "SerialNo" and "serialNo" name the
      // same column. A NULL column skips its setter, so that field keeps the value the fresh
      // object already had.
      if (rs.getObject("SerialNo") != null) {
        userMenuSubject.setSerialNo(rs.getString("serialNo"));
      }
      if (rs.getObject("UserId") != null) {
        userMenuSubject.setUserId(rs.getString("userId"));
      }
      if (rs.getObject("LevelId") != null) {
        userMenuSubject.setLevelId(rs.getString("levelId"));
      }
      if (rs.getObject("LevelSort") != null) {
        userMenuSubject.setLevelSort(rs.getString("levelSort"));
      }
      if (rs.getObject("EngName") != null) {
        userMenuSubject.setEngName(rs.getString("engName"));
      }
      if (rs.getObject("ChnName") != null) {
        userMenuSubject.setChnName(rs.getString("chnName"));
      }
      if (rs.getObject("Url") != null) {
        userMenuSubject.setUrl(rs.getString("url"));
      }
      if (rs.getObject("State") != null) {
        userMenuSubject.setState(rs.getString("state"));
      }
      if (rs.getObject("SystemId") != null) {
        userMenuSubject.setSystemId(rs.getString("systemId"));
      }
      if (rs.getObject("ProcessId") != null) {
        userMenuSubject.setProcessId(rs.getString("processId"));
      }
    }
    catch (Exception e) {
      // A failure part-way is logged and rethrown, so the load that called this fails.
      Utility.logError(new StringBuffer().append("获得用户菜单栏目列表记录集失败!").append(e.toString()).
                       toString());
      throw new RuntimeException(e);
    }
  }
}
