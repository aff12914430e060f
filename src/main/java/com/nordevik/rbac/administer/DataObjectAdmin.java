/*
 * Reads and writes data objects, their types, their dimension maps, their department assignments
 * and their grants per user and permission, all as rows in relational tables reached through JDBC.
 * Every public method builds its own DbConnection, takes a pooled connection, runs prepared
 * statements with bound parameters and releases the statement and connection in a finally block,
 * so no state is kept between calls. Failures are caught and printed to standard error: the list
 * and single-object readers then return null, checkDataObject returns false and the writers return
 * normally. Only deleteDataObject and dataObjectToDept group their statements into one
 * transaction.
 */
package com.nordevik.rbac.administer;

import com.nordevik.db.DbConnection;
import com.nordevik.rbac.DAO.DataObject;
import com.nordevik.rbac.DAO.DataObjectDAO;
import com.nordevik.rbac.DAO.DataObjectList;
import com.nordevik.rbac.DAO.DataObjectMap;
import com.nordevik.rbac.DAO.DataObjectMapDAO;
import com.nordevik.rbac.DAO.DataObjectMapList;
import com.nordevik.rbac.DAO.DataObjectOfUserPermission;
import com.nordevik.rbac.DAO.DataObjectOfUserPermissionDAO;
import com.nordevik.rbac.DAO.DataObjectOfUserPermissionList;
import com.nordevik.rbac.DAO.DataObjectType;
import com.nordevik.rbac.DAO.DataObjectTypeList;
import com.nordevik.rbac.administer.helper.NumberFactory;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * <p>数据对象管理功能类</p>
 *
 */

public class DataObjectAdmin {

  /**
   * 取系统下的数据对象列表
   */

  public DataObjectList getDataObjects(String systemId,String deptId){
      // Lists the data objects that belong to one department inside one system, each carrying the
      // name of its type. An empty match gives an empty list and an error gives null, so callers
      // can tell the two cases apart.
      Connection conn = null;
      DbConnection db = null;
      DataObjectList dataObjectList = null;
      PreparedStatement pstmt = null;
      ResultSet rs = null;
      try{
          // The (+) marker is Oracle's outer-join syntax. It keeps a data object even when its
          // typeId has no row in t_DataObjectType, and typeName is then null. Rows are sorted by
          // type and then by id, so objects of one type come out together.
          String sql = new StringBuffer()
                  .append("select A.*,B.typeName from t_DataObject A,t_DataObjectType B where A.systemId=? ")
                  .append("and A.deptId=? ")
                  .append("and A.typeId=B.typeId (+) ")
                  .append("order by A.typeId,A.dataObjectId ")
                  .toString();
          // logSql is given the statement text with its ? placeholders. The values are bound only
          // afterwards, at the setString calls.
          Utility.logSql(sql);
          db = new DbConnection();
          conn = db.connectByPool();
          pstmt = conn.prepareStatement(sql);
          // The two values fill the placeholders in the order they appear in the text: systemId
          // first, then deptId.
          pstmt.setString(1,systemId);
          pstmt.setString(2,deptId);
          rs = pstmt.executeQuery();
          // The list is created only after the query has run. A failure before this point leaves
          // dataObjectList null, and a query with no rows returns an empty list.
          dataObjectList = new DataObjectList();
          DataObjectDAO dataObjectDAO = new DataObjectDAO();
          while(rs.next()){
              DataObject dataObject = new DataObject();
              // A fresh DataObject is filled for each row, so the entries added to the list never
              // share one instance.
              dataObjectDAO.getResultSet(rs,dataObject);
              dataObjectList.setDataObjects(dataObject);
          }
          // These explicit closes cover the normal path. The finally block still calls
          // DbConnection.close on the same handles, which also covers the case where an exception
          // skips these lines.
          rs.close();
          pstmt.close();
      }
      catch(Exception e){
          System.err.println(new StringBuffer()
                        .append("DataObjectAdmin.getDataObjects ERROR:")
                        .append(e.getMessage())
                        .toString());
          // Resetting to null drops any list that was partly filled before the error, so the
          // caller never receives a partial result.
          dataObjectList = null;
      }
      finally{
          // Runs on success and on failure alike, so the pooled connection is handed back to
          // db.close on both paths.
          DbConnection.close(rs, pstmt);
          db.close(conn);
      }
      return dataObjectList;
  }

  /**
   * Lists the data objects of a system that have no department, meaning their deptId column is
   * null. It uses the same join, ordering and error handling as the two-argument overload.
   */
  public DataObjectList getDataObject(String systemId){
      Connection conn = null;
      DbConnection db = null;
      DataObjectList dataObjectList = null;
      PreparedStatement pstmt = null;
      ResultSet rs = null;
      try{
          // The filter uses "deptId is null" because comparing with "= ?" while binding a null
          // would match no row in SQL. Only systemId is bound as a result.
          String sql = new StringBuffer()
                  .append("select A.*,B.typeName from t_DataObject A,t_DataObjectType B where A.systemId=? ")
                  .append("and A.deptId is null ")
                  .append("and A.typeId=B.typeId (+) ")
                  .append("order by A.typeId,A.dataObjectId ")
                  .toString();
          Utility.logSql(sql);
          db = new DbConnection();
          conn = db.connectByPool();
          pstmt = conn.prepareStatement(sql);
          pstmt.setString(1,systemId);
          rs = pstmt.executeQuery();
          // An empty list means the system has no data objects without a department. A null return
          // means the query failed.
          dataObjectList = new DataObjectList();
          DataObjectDAO dataObjectDAO = new DataObjectDAO();
          while(rs.next()){
              DataObject dataObject = new DataObject();
              dataObjectDAO.getResultSet(rs,dataObject);
              dataObjectList.setDataObjects(dataObject);
          }
          rs.close();
          pstmt.close();
      }
      catch(Exception e){
          System.err.println(new StringBuffer()
                        .append("DataObjectAdmin.getDataObjects ERROR:")
                        .append(e.getMessage())
                        .toString());
          dataObjectList = null;
      }
      finally{
          DbConnection.close(rs, pstmt);
          db.close(conn);
      }
      return dataObjectList;
  }


  /**
   * Loads one data object by id, together with its type name. When no row matches, it returns a
   * DataObject with nothing copied into it rather than null; null is returned only when an error
   * occurs.
   */
  public DataObject getDataObjects(String dataObjectId) {
      Connection conn = null;
      DbConnection db = null;
      DataObject dataObject = null;
      PreparedStatement pstmt = null;
      ResultSet rs = null;
      try {
          // The ORDER BY only matters if several rows share the id. Even then, the if below reads
          // just the first row.
          String sql = new StringBuffer()
                  .append(
                          "select A.*,B.typeName from t_DataObject A,t_DataObjectType B where A.dataObjectId=? ")
                  .append("and A.typeId=B.typeId (+) ")
                  .append("order by A.typeId,A.dataObjectId ")
                  .toString();
          Utility.logSql(sql);
          db = new DbConnection();
          conn = db.connectByPool();
          pstmt = conn.prepareStatement(sql);
          pstmt.setString(1, dataObjectId);
          rs = pstmt.executeQuery();
          // The object is created before the row check. This is why a missing id still yields a
          // non-null, empty object.
          dataObject = new DataObject();
          DataObjectDAO dataObjectDAO = new DataObjectDAO();
          if (rs.next()) {
              dataObjectDAO.getResultSet(rs, dataObject);
          }
          rs.close();
          pstmt.close();
      }
      catch (Exception e) {
          System.err.println(new StringBuffer()
                             .append("DataObjectAdmin.getDataObjects ERROR:")
                             .append(e.getMessage())
                             .toString());
          dataObject = null;
      }
      finally {
          DbConnection.close(rs, pstmt);
          db.close(conn);
      }
      return dataObject;
  }


    /**
     * Lists the data objects a department can see in a system that have not yet been granted to
     * the given user under the given permission. The result feeds the choice of objects still
     * available for a new grant.
     */
    public DataObjectList getDataObjects(String systemId,String deptId,
                                         String userId,
                                         String permissionId){
        Connection conn = null;
        DbConnection db = null;
      DataObjectList dataObjectList = null;
      PreparedStatement pstmt = null;
      ResultSet rs = null;
      try{
          // The IN set is a UNION of two sources. The first is objects owned by the department in
          // the system. The second is objects assigned to the department through
          // t_DataObjectOfDept, and that branch has no systemId condition. UNION removes
          // duplicates, so an object that is both owned and assigned appears once. The NOT IN
          // clause then drops objects already present in t_DataObjectOfUserPermission for this
          // user and permission.
          String sql = new StringBuffer()
                  .append("SELECT A.*,B.typeName ")
                  .append("FROM T_DATAOBJECT A,T_DATAOBJECTTYPE B ")
                  .append("WHERE A.DATAOBJECTID IN ( ")
                  .append("(SELECT dataObjectId FROM T_DATAOBJECT WHERE systemId=?")
                  .append(" AND deptId=?) ")
                  .append("UNION ")
                  .append("(SELECT dataObjectId FROM T_DATAOBJECTOFDEPT WHERE deptId=? ) ")
                  .append(") ")
                  .append("AND A.typeId=B.typeId (+) ")
                  .append("AND A.dataObjectId NOT IN ")
                  .append("( ")
                  .append("SELECT dataObjectId ")
                  .append("FROM T_DATAOBJECTOFUSERPERMISSION ")
                  .append("WHERE userId=?")
                  .append(" AND permissionId=? ")
                  .append(") ")
                  .append("ORDER BY A.typeId,A.dataObjectId ")
                  .toString();
          Utility.logSql(sql);
          db = new DbConnection();
          conn = db.connectByPool();
          pstmt = conn.prepareStatement(sql);
          // Binding follows the placeholder order in the text. deptId is bound twice because both
          // UNION branches filter on it, so reordering any clause means renumbering these five
          // calls.
          pstmt.setString(1,systemId);
          pstmt.setString(2,deptId);
          pstmt.setString(3,deptId);
          pstmt.setString(4,userId);
          pstmt.setString(5,permissionId);
          rs = pstmt.executeQuery();
          dataObjectList = new DataObjectList();
          DataObjectDAO dataObjectDAO = new DataObjectDAO();
          while(rs.next()){
              DataObject dataObject = new DataObject();
              dataObjectDAO.getResultSet(rs,dataObject);
              dataObjectList.setDataObjects(dataObject);
          }
          rs.close();
          pstmt.close();
      }
      catch(Exception e){
          System.err.println(new StringBuffer()
                        .append("DataObjectAdmin.getDataObjects ERROR:")
                        .append(e.getMessage())
                        .toString());
          dataObjectList = null;
      }
      finally{
          DbConnection.close(rs, pstmt);
          db.close(conn);
      }
      return dataObjectList;
  }



  /**
   * 创建数据对象
   */

  public void createDataObject(DataObject dataObject){
      // Creates a data object under a newly generated id and inserts it with its department and
      // system. The generated id is written into the passed object before the insert, so the
      // caller can read it afterwards. The id is already set even if the insert then fails.
      Connection conn = null;
      DbConnection db = null;
      PreparedStatement pstmt = null;
      try{
          db = new DbConnection();
          conn = db.connectByPool();
          // NumberFactory is built with the DATA_OBJECT_ID kind and asked for a number on the same
          // connection. The object's deptId is passed as the key, so the dept id should be set
          // before calling.
          NumberFactory numberFactory = new NumberFactory(NumberFactory.DATA_OBJECT_ID);
          String dataObjectId = numberFactory.getNumber(conn,dataObject.getDeptId());
          dataObject.setDataObjectId(dataObjectId);
          String sql = new StringBuffer()
                  .append("insert into t_DataObject (dataObjectId,dataObjectName,typeId,deptId,relation,systemId) values (?,?,?,?,?,?)")
                  .toString();
          Utility.logSql(sql);
          pstmt = conn.prepareStatement(sql);
          pstmt.setString(1,dataObject.getDataObjectId());
          pstmt.setString(2,dataObject.getDataObjectName());
          pstmt.setString(3,dataObject.getTypeId());
          pstmt.setString(4,dataObject.getDeptId());
          pstmt.setString(5,dataObject.getRelation());
          pstmt.setString(6,dataObject.getSystemId());
          // The insert runs under the connection's default auto-commit. An error such as a
          // duplicate id is only printed, so the caller gets no signal that nothing was stored.
          pstmt.executeUpdate();
          pstmt.close();
      }
      catch(Exception e){
          System.err.println(new StringBuffer()
                        .append("DataObjectAdmin.createDataObject ERROR:")
                        .append(e.getMessage())
                        .toString());
      }
      finally{
          DbConnection.close(null, pstmt);
          db.close(conn);
      }
  }


  /**
   * 创建数据对象
   */

  public void createDataObject2(DataObject dataObject){
      // Differs from createDataObject in two ways. The number is requested with the fixed key
      // "7000" instead of the object's deptId, and the insert names no deptId column. The row's
      // deptId therefore takes the column default, and when that default is null the object is
      // returned by getDataObject(systemId) instead of by the department queries.
      Connection conn = null;
      DbConnection db = null;
      PreparedStatement pstmt = null;
      try{
          db = new DbConnection();
          conn = db.connectByPool();
          NumberFactory numberFactory = new NumberFactory(NumberFactory.DATA_OBJECT_ID);
          String dataObjectId = numberFactory.getNumber(conn,"7000");
          dataObject.setDataObjectId(dataObjectId);
          // Five columns and five placeholders here. Adding deptId back means adding a sixth
          // placeholder and shifting the later setString indexes.
          String sql = new StringBuffer()
                  .append("insert into t_DataObject (dataObjectId,dataObjectName,typeId,relation,systemId) values (?,?,?,?,?)")
                  .toString();
          Utility.logSql(sql);
          pstmt = conn.prepareStatement(sql);
          pstmt.setString(1,dataObject.getDataObjectId());
          pstmt.setString(2,dataObject.getDataObjectName());
          pstmt.setString(3,dataObject.getTypeId());
          pstmt.setString(4,dataObject.getRelation());
          pstmt.setString(5,dataObject.getSystemId());
          pstmt.executeUpdate();
          pstmt.close();
      }
      catch(Exception e){
          System.err.println(new StringBuffer()
                        .append("DataObjectAdmin.createDataObject ERROR:")
                        .append(e.getMessage())
                        .toString());
      }
      finally{
          DbConnection.close(null, pstmt);
          db.close(conn);
      }
  }

  /**
   * 创建数据对象映射
   */

  public void createDataObjectMap(DataObjectMap dataObjectMap){
     // Inserts one mapping from a data object to a dimension value and expression. serialNo is
     // drawn inside the SQL from the Oracle sequence seq_t_DataObjectMap, so the passed
     // DataObjectMap never receives it. To update or delete the row by serialNo later, the caller
     // must read it back through getDataObjectMaps.
     Connection conn = null;
     DbConnection db = null;
     PreparedStatement pstmt = null;
     try{
         db = new DbConnection();
         conn = db.connectByPool();
         String sql = new StringBuffer()
                    .append("insert into t_DataObjectMap (serialNo,dataObjectId,dimensionId,value,expression) values (seq_t_DataObjectMap.nextval,?,?,?,?)")
                    .toString();
         Utility.logSql(sql);
         pstmt=conn.prepareStatement(sql);
         pstmt.setString(1,dataObjectMap.getDataObjectId());
         pstmt.setString(2,dataObjectMap.getDimensionId());
         pstmt.setString(3,dataObjectMap.getValue());
         pstmt.setString(4,dataObjectMap.getExpression());
         pstmt.executeUpdate();
         pstmt.close();
      }
      catch(Exception e){
          System.err.println(new StringBuffer()
                        .append("DataObjectAdmin.createDataObjectMap ERROR:")
                        .append(e.getMessage())
                        .toString());
      }
      finally{
          DbConnection.close(null, pstmt);
          db.close(conn);
      }
  }

   /**
    *修改数据对象
    */

   public void updateDataObject(DataObject dataObject){
       // Rewrites only the name, relation and typeId of one data object, chosen by dataObjectId.
       // systemId and deptId keep their stored values. An id with no row updates nothing and
       // raises no error.
       Connection conn = null;
        DbConnection db = null;
       PreparedStatement pstmt = null;
       try {
           db = new DbConnection();
           conn = db.connectByPool();
           String sql = new StringBuffer()
                        .append("update t_DataObject set dataObjectName=?,")
                        .append("relation=?,")
                        .append("typeId=? ")
                        .append("where dataObjectId=? ")
                        .toString();
           Utility.logSql(sql);
           pstmt = conn.prepareStatement(sql);
           pstmt.setString(1, dataObject.getDataObjectName());
           pstmt.setString(2, dataObject.getRelation());
           pstmt.setString(3, dataObject.getTypeId());
           pstmt.setString(4, dataObject.getDataObjectId());
           pstmt.executeUpdate();
           pstmt.close();
       }
       catch (Exception e) {
           System.err.println(new StringBuffer()
                              .append("DataObjectAdmin.updateDataObject ERROR:")
                              .append(e.getMessage())
                              .toString());
       }
       finally {
           DbConnection.close(null, pstmt);
           db.close(conn);
       }
   }

  /**
   *删除数据对象
   */

  public void deleteDataObject(String dataObjectId){
      // Removes a data object together with every row that refers to it by dataObjectId:
      // department assignments, user-permission grants and dimension maps.
      Connection conn = null;
      DbConnection db = null;
      PreparedStatement pstmt = null;
      try{
          db = new DbConnection();
          conn = db.connectByPool();
          // With auto-commit off, the four deletes become one unit that conn.commit() makes
          // permanent together.
          conn.setAutoCommit(false);
          String sql1 = new StringBuffer()
                      .append("delete from t_DataObjectOfUserPermission where dataObjectId=? ")
                      .toString();
          // All four statements are built and logged before any of them runs, so the log order
          // does not match the execution order that follows.
          Utility.logSql(sql1);  
          String sql2 = new StringBuffer()
                      .append("delete from t_DataObjectMap where dataObjectId=? ")
                      .toString();
          Utility.logSql(sql2);
          String sql3 = new StringBuffer()
                      .append("delete from t_DataObject where dataObjectId=? ")
                      .toString();
          Utility.logSql(sql3);
          String sql4 = new StringBuffer()
                      .append("delete from t_DataObjectOfDept where dataObjectId=? ")
                      .toString();
          Utility.logSql(sql4);
          // Dept assignments in t_DataObjectOfDept, grants in t_DataObjectOfUserPermission and rows
          // in t_DataObjectMap are deleted before the t_DataObject row, so no assignment, grant or
          // map row is left pointing at a removed id. If one step throws, the steps after it do
          // not run and those before it are rolled back.
          pstmt = conn.prepareStatement(sql4);
          pstmt.setString(1,dataObjectId);
          pstmt.executeUpdate();
          pstmt.close();
          pstmt = conn.prepareStatement(sql1);
          pstmt.setString(1,dataObjectId);
          pstmt.executeUpdate();
          pstmt.close();
          pstmt = conn.prepareStatement(sql2);
          pstmt.setString(1,dataObjectId);
          pstmt.executeUpdate();
          pstmt.close();
          pstmt = conn.prepareStatement(sql3);
          pstmt.setString(1,dataObjectId);
          pstmt.executeUpdate();
          pstmt.close();
          // Reached only after all four deletes have run without an exception. An id that matches
          // no rows still commits, with nothing removed.
          conn.commit();
      }
      catch(Exception e){
          // Any exception from rollback is swallowed, so the message of the original failure is
          // still printed below.
          try{ if(conn!=null) conn.rollback(); }catch(Exception ex){}
          System.err.println(new StringBuffer()
                        .append("DataObjectAdmin.deleteDataObject ERROR:")
                        .append(e.getMessage())
                        .toString());
      }
      finally{
          DbConnection.close(null, pstmt);
          // Auto-commit is switched back on before the connection is passed to db.close. Otherwise
          // it would leave this method still set to manual commit.
          try{ if(conn!=null) conn.setAutoCommit(true); }catch(Exception ex){}
          db.close(conn);
      }
  }


  /**
   *删除数据对象映射
   */

  public void deleteDataObjectMap(String serialNo){
      // Deletes the single map row with the given serialNo. The data object and its other map rows
      // are not touched.
      Connection conn = null;
      DbConnection db = null;
      PreparedStatement pstmt = null;
      try{
          db = new DbConnection();
          conn = db.connectByPool();
          String sql = new StringBuffer()
                      .append("delete from t_DataObjectMap where serialNo=? ")
                      .toString();
          Utility.logSql(sql);
          pstmt = conn.prepareStatement(sql);
          pstmt.setString(1,serialNo);
          pstmt.executeUpdate();
          pstmt.close();
      }
      catch(Exception e){
          System.err.println(new StringBuffer()
                        .append("DataObjectAdmin.deleteDataObjectMap ERROR:")
                        .append(e.getMessage())
                        .toString());
      }
      finally{
          DbConnection.close(null, pstmt);
          db.close(conn);
      }
  }

  /**
   *修改数据对象映射
   */

  public void updateDataObjectMap(DataObjectMap dataObjectMap){
      // Changes the dimension, value and expression of the map row chosen by serialNo. The row's
      // dataObjectId is left unchanged, so a mapping cannot be moved to another data object this
      // way.
      Connection conn = null;
      DbConnection db = null;
      PreparedStatement pstmt = null;
      try {
          db = new DbConnection();
          conn = db.connectByPool();
          String sql = new StringBuffer()
                       .append("update t_DataObjectMap set dimensionId=?,")
                       .append("value=?,")
                       .append("expression=? ")
                       .append("where serialNo=? ")
                       .toString();
          Utility.logSql(sql);
          pstmt = conn.prepareStatement(sql);
          pstmt.setString(1, dataObjectMap.getDimensionId());
          pstmt.setString(2, dataObjectMap.getValue());
          pstmt.setString(3, dataObjectMap.getExpression());
          pstmt.setString(4, dataObjectMap.getSerialNo());
          pstmt.executeUpdate();
          pstmt.close();
      }
      catch (Exception e) {
          System.err.println(new StringBuffer()
                             .append("DataObjectAdmin.updateDataObjectMap ERROR:")
                             .append(e.getMessage())
                             .toString());
      }
      finally {
          DbConnection.close(null, pstmt);
          db.close(conn);
      }
  }

 /**
  * 取某数据对象的映射信息
  */

 public DataObjectMapList getDataObjectMaps(String dataObjectId){
        // Lists the dimension maps of one data object, sorted by dimensionId, each with its
        // dimension name. The join to t_Dimension is an inner join, unlike the (+) joins above, so
        // a map row whose dimensionId has no t_Dimension row is left out of the result.
        Connection conn = null;
        DbConnection db = null;
        DataObjectMapList dataObjectMapList = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
          try{
              db = new DbConnection();
              conn = db.connectByPool();
              String sql = new StringBuffer()
                    .append("select A.*,B.dimensionName from t_DataObjectMap A,t_Dimension B where A.dataObjectId=? ")
                    .append("and A.dimensionId=B.dimensionId ")
                    .append("order by A.dimensionId ")
                    .toString();
              Utility.logSql(sql);
              pstmt = conn.prepareStatement(sql);
              pstmt.setString(1,dataObjectId);
              rs = pstmt.executeQuery();
              dataObjectMapList = new DataObjectMapList();
              DataObjectMapDAO dataObjectMapDAO = new DataObjectMapDAO();
              while(rs.next()){
                  DataObjectMap dataObjectMap = new DataObjectMap();
                  dataObjectMapDAO.getResultSet(rs,dataObjectMap);
                  dataObjectMapList.setDataObjectMaps(dataObjectMap);
                 }
              rs.close();
              pstmt.close();
          }
          catch(Exception e){
              System.err.println(new StringBuffer()
                            .append("DataObjectAdmin.getDataObjectMaps ERROR:")
                            .append(e.getMessage())
                            .toString());
              dataObjectMapList = null;
          }
          finally{
            DbConnection.close(rs, pstmt);
            db.close(conn);
          }
          return dataObjectMapList;
       }


  /**
   * 取用户权限对应的数据对象
   */

  public DataObjectOfUserPermissionList getDataObjectOfUserPermissions(String flag,String userId,
                                                             String processId){
      // Runs one of three queries chosen by flag and returns the rows as
      // DataObjectOfUserPermission entries. Flag "1" gives the user's grants within a process; "2"
      // gives the user's permissions in a process that have no grant yet; "3" gives the data
      // objects granted under one permission. flag is compared with equals, so it must not be
      // null.
      Connection conn = null;
      DbConnection db = null;
      DataObjectOfUserPermissionList dataObjectOfUserPermissionList = null;
      PreparedStatement pstmt = null;
      ResultSet rs = null;
      try{
          // sql starts empty. For a flag other than "1", "2" or "3", no text is appended and no
          // parameter is bound below.
          String sql = "";
          if(flag.equals("1")){
              // For flag "1", a grant row is kept only if its permission belongs to the process
              // and also appears for the user in v_UserPermission. Grants left over for
              // permissions the user no longer holds are therefore not listed. The type name is
              // outer-joined, so it may be null.
              sql = new StringBuffer()
                  .append("select A.userId,A.permissionId,A.dataObjectId,A.relation,B.permissionName,C.dataObjectName,D.typeName from t_DataObjectOfUserPermission A,t_PermissionInfo B,t_DataObject C,t_DataObjectType D where A.userId=? ")
                  .append("and B.processId=? ")
                  .append("and A.permissionId=B.permissionId ")
                  .append("and A.dataObjectId=C.dataObjectId ")
                  .append("and C.typeId=D.typeId (+) ")
                  .append("and A.permissionId in ")
                  .append("(select permissionId from v_UserPermission where userId=?")
                  .append(")")
                  .append("order by A.permissionId")
                  .toString();   
          }
          if(flag.equals("2")){
              // For flag "2", the query lists the permissions the user holds in the process (from
              // v_UserPermission) and drops every permission that already has a
              // t_DataObjectOfUserPermission row for this user in the same process. For example,
              // if the user holds P1 and P2 and only P1 has a grant, the result is P2.
              sql = new StringBuffer()
                  .append("select A.userId,A.permissionId,B.permissionName from v_UserPermission A,t_PermissionInfo B where A.userId=? ")
                  .append("and A.processId=? ")
                  .append("and A.permissionId=B.permissionId ")
                  .append("and A.permissionId not in ")
                  .append("(")
                  .append("select A.permissionId ")
                  .append("from t_DataObjectOfUserPermission A,t_PermissionInfo B ")
                  .append("where A.userId=? ")
                  .append("and B.processId=? ")
                  .append("and A.permissionId=B.permissionId ")
                  .append(") ")
                  .append("order by A.permissionId ")
                  .toString();   
          }
          if(flag.equals("3")){
              // For flag "3", processId is bound as the permission id. The query returns the
              // granted objects with their relation, name and type name, sorted by data object id.
              sql = new StringBuffer()
                  .append("select A.dataObjectId,A.relation,C.dataObjectName,D.typeName from t_DataObjectOfUserPermission A,t_DataObject C,t_DataObjectType D where A.userId=? ")
                  .append("and A.permissionId=? ")
                  .append("and A.dataObjectId=C.dataObjectId ")
                  .append("and C.typeId=D.typeId (+) ")
                  .append("order by A.dataObjectId")
                  .toString();
          }
          Utility.logSql(sql);
          db = new DbConnection();
          conn = db.connectByPool();
          pstmt = conn.prepareStatement(sql);
          // Each flag's query repeats some values. For "1", userId is bound at positions 1 and 3,
          // with the subquery taking the second copy. For "2", userId and processId each appear
          // twice, once in the outer query and once in the NOT IN subquery.
          if(flag.equals("1")){
             pstmt.setString(1,userId);
             pstmt.setString(2,processId);
             pstmt.setString(3,userId);
          }
          if(flag.equals("2")){
             pstmt.setString(1,userId);
             pstmt.setString(2,processId);
             pstmt.setString(3,userId);
             pstmt.setString(4,processId);
          }
          if(flag.equals("3")){
             // for this flag processId carries the permission id
             pstmt.setString(1,userId);
             pstmt.setString(2,processId);
          }
          rs = pstmt.executeQuery();
          dataObjectOfUserPermissionList = new DataObjectOfUserPermissionList();
          DataObjectOfUserPermissionDAO dataObjectOfUserPermissionDAO = new DataObjectOfUserPermissionDAO();
          while(rs.next()){
              DataObjectOfUserPermission dataObjectOfUserPermission = new DataObjectOfUserPermission();
              // Only flag "1" selects the full set of columns the DAO mapping is given. For "2"
              // and "3", the fields are copied by column name, and every field their queries do
              // not select stays unset on the entry.
              if(flag.equals("1")){
                 dataObjectOfUserPermissionDAO.getResultSet(rs,dataObjectOfUserPermission);
              }
              if(flag.equals("2")){
                 dataObjectOfUserPermission.setUserId(rs.getString("userId"));
                 dataObjectOfUserPermission.setPermissionId(rs.getString("permissionId"));
                 dataObjectOfUserPermission.setPermissionName(rs.getString("permissionName"));
              }
              if(flag.equals("3")){
                 dataObjectOfUserPermission.setDataObjectId(rs.getString("dataObjectId"));
                 dataObjectOfUserPermission.setDataObjectName(rs.getString("dataObjectName"));
                 dataObjectOfUserPermission.setRelation(rs.getString("relation"));
                 // typeName is null when the outer join found no type. In that case the setter is
                 // skipped and the entry keeps its own default for that field.
                 if(rs.getObject("typeName")!=null)
                     dataObjectOfUserPermission.setTypeName(rs.getString("typeName"));
              }
              dataObjectOfUserPermissionList.setDataObjectOfUserPermissions(dataObjectOfUserPermission);
          }
          rs.close();
          pstmt.close();
      }
      catch(Exception e){
          System.err.println(new StringBuffer()
                        .append("DataObjectAdmin.getDataObjectOfUserPermissions ERROR:")
                        .append(e.getMessage())
                        .toString());
          dataObjectOfUserPermissionList = null;
      }
      finally{
          DbConnection.close(rs, pstmt);
          db.close(conn);
      }
      return dataObjectOfUserPermissionList;
  }


  /**
   * 检查赋予用户的数据对象的维度是否满足权限的维度要求
   */

  public boolean checkDataObject(String permissionId, String dataObjectId){
    // Returns true when the dimensions mapped to a data object form a gap-free run within the
    // ordered dimension list of a permission. It returns false otherwise, and also when any query
    // fails. The data object must have at least one mapped dimension, so a permission with no
    // dimensions never passes.
    Connection conn = null;
    DbConnection db = null;
    PreparedStatement pstmt1 = null;
    ResultSet rs1 = null;
    PreparedStatement pstmt2 = null;
    ResultSet rs2 = null;
    boolean flag = false;
    try{
       // No DISTINCT is used here. If t_PermissionDimension held the same dimension twice for one
       // permission, the id would appear twice in str1.
       String sql1 = new StringBuffer()
                   .append("select dimensionId from t_PermissionDimension where permissionId=? ")
                   .append("order by dimensionId")
                   .toString();
       // DISTINCT collapses repeated dimensions, because a data object can map several values for
       // one dimension. Map rows over A1, A1 and B2 therefore give ",A1,B2".
       String sql2 = new StringBuffer()
                   .append("select distinct dimensionId from t_DataObjectMap where dataObjectId=? ")
                   .append("order by dimensionId")
                   .toString();
       db = new DbConnection();
       conn = db.connectByPool();
       // Both result sets are open on the one connection at the same time. They are only read
       // after both queries have run.
       pstmt1 = conn.prepareStatement(sql1);
       pstmt1.setString(1,permissionId);
       rs1 = pstmt1.executeQuery();
       pstmt2 = conn.prepareStatement(sql2);
       pstmt2.setString(1,dataObjectId);
       rs2 = pstmt2.executeQuery();
       String str1 = "";
       // Each id gets a comma in front, so a match must start and end on an id boundary. For
       // example, ",1," is not found in ",11,".
       while(rs1.next()){
        str1 = new StringBuffer()
               .append(str1).append(",").append(rs1.getString("dimensionId"))
               .toString();
       }
       String str2 = "";
       while(rs2.next()){
        str2 = new StringBuffer()
               .append(str2).append(",").append(rs2.getString("dimensionId"))
               .toString();
       }
       // Both joined strings are written to standard output on every call. This happens whatever
       // the result is.
       System.out.println(new StringBuffer()
                          .append("str1=").append(str1).toString());
       System.out.println(new StringBuffer()
                          .append("str2=").append(str2).toString());
       rs1.close();
       rs2.close();
       pstmt1.close();
       pstmt2.close();
       // The permission's dimension ids and the data object's mapped dimension ids are each joined
       // in dimensionId order with a comma before each id, and the check passes when the data
       // object has at least one mapped dimension and the second string, closed by a comma,
       // appears inside the first, closed by a comma. For example, permission dimensions A1, B2,
       // C3 give ",A1,B2,C3". A map over B2 and C3 gives ",B2,C3", which is found, so the result
       // is true. A map over A1 and C3 gives ",A1,C3", which is not a contiguous part of
       // ",A1,B2,C3", so the result is false.
       if(str2.length()>0 && (str1+",").indexOf(str2+",")!=-1){
        // flag is set only on the success path. Any exception before this point leaves it false.
        flag = true;
       }
    }
    catch(Exception e){
      System.err.println(new StringBuffer()
                    .append("DataObjectAdmin.checkDataObject ERROR:")
                    .append(e.getMessage())
                    .toString());
    }
    finally{
      DbConnection.close(rs1, pstmt1);
      DbConnection.close(rs2, pstmt2);
      db.close(conn);
    }
    return flag;
  }

  /**
   * 创建用户权限对应的数据对象
   */

  public void createDataObjectOfUserPermission(DataObjectOfUserPermission dataObjectOfUserPermission){
          // Inserts one grant row linking a user, a permission and a data object. The relation
          // column is not written here; updateDataObjectOfUserPermission sets it afterwards. An
          // error, such as a duplicate row, is only printed.
          Connection conn = null;
          DbConnection db = null;
          PreparedStatement pstmt = null;
          try{
              String sql = new StringBuffer()
                  .append("insert into t_DataObjectOfUserPermission (userId,permissionId,dataObjectId) values (?,?,?)")
                  .toString();
              db = new DbConnection();
              conn = db.connectByPool();
              pstmt=conn.prepareStatement(sql);
              pstmt.setString(1,dataObjectOfUserPermission.getUserId());
              pstmt.setString(2,dataObjectOfUserPermission.getPermissionId());
              pstmt.setString(3,dataObjectOfUserPermission.getDataObjectId());
              pstmt.executeUpdate();
              pstmt.close();
          }
          catch(Exception e){
              System.err.println(new StringBuffer()
                            .append("DataObjectAdmin.createDataObjectOfUserPermission ERROR:")
                            .append(e.getMessage())
                            .toString());
          }
          finally{
              DbConnection.close(null, pstmt);
              db.close(conn);
          }
  }


 /**
  * 修改用户权限对应的数据对象
  */

 public void updateDataObjectOfUserPermission(String userId,String permissionId,String relation){
              // Sets relation on every grant row of this user and permission, whatever its
              // dataObjectId. One call therefore changes the relation for all objects granted
              // under that permission.
              Connection conn = null;
              DbConnection db = null;
              PreparedStatement pstmt = null;
              try {
                  String sql = new StringBuffer()
                               .append("update t_DataObjectOfUserPermission set relation=? ")
                               .append("where userId=? ")
                               .append("and permissionId=? ")
                               .toString();
                  db = new DbConnection();
                  conn = db.connectByPool();
                  pstmt = conn.prepareStatement(sql);
                  pstmt.setString(1, relation);
                  pstmt.setString(2, userId);
                  pstmt.setString(3, permissionId);
                  pstmt.executeUpdate();
                  pstmt.close();
              }
              catch (Exception e) {
                  System.err.println(new StringBuffer()
                                     .append("DataObjectAdmin.updateDataObjectOfUserPermission ERROR:")
                                     .append(e.getMessage())
                                     .toString());
              }
              finally {
                  DbConnection.close(null, pstmt);
                  db.close(conn);
              }
          }



 /**
  * 删除用户权限对应的数据对象
  */

 public void daleteDataObjectOfUserPermission(String userId,String permissionId,
                                              String dataObjectId){
              // Deletes only the grant that matches all three keys. Other objects granted to the
              // same user under the same permission remain.
              Connection conn = null;
              DbConnection db = null;
              PreparedStatement pstmt = null;
              try {
                  String sql = new StringBuffer()
                               .append("delete from t_DataObjectOfUserPermission where userId=? ")
                               .append("and permissionId=? ")
                               .append("and dataObjectId=? ")
                               .toString();
                  db = new DbConnection();
                  conn = db.connectByPool();
                  pstmt = conn.prepareStatement(sql);
                  pstmt.setString(1, userId);
                  pstmt.setString(2, permissionId);
                  pstmt.setString(3, dataObjectId);
                  pstmt.executeUpdate();
                  pstmt.close();
              }
              catch (Exception e) {
                  System.err.println(new StringBuffer()
                                     .append("DataObjectAdmin.daleteDataObjectOfUserPermission ERROR:")
                                     .append(e.getMessage())
                                     .toString());
              }
              finally {
                  DbConnection.close(null, pstmt);
                  db.close(conn);
              }
 }


  /**
   * 取系统下的数据对象类别列表
   */

  public DataObjectTypeList getDataObjectTypes(String systemId){
      // Lists the data object types of one system, sorted by typeId. Only typeId and typeName are
      // copied, so systemId stays unset on the returned objects. An empty list means no types, and
      // null means an error.
      Connection conn = null;
      DbConnection db = null;
      DataObjectTypeList dataObjectTypeList = null;
      PreparedStatement pstmt = null;
      ResultSet rs = null;
      try{
          String sql = new StringBuffer()
                  .append("select * from t_DataObjectType where systemId=? ")
                  .append("order by typeId ")
                  .toString();
          db = new DbConnection();
          conn = db.connectByPool();
          pstmt = conn.prepareStatement(sql);
          pstmt.setString(1,systemId);
          rs = pstmt.executeQuery();
          dataObjectTypeList = new DataObjectTypeList();
          while(rs.next()){
              DataObjectType dataObjectType = new DataObjectType();
              dataObjectType.setTypeId(rs.getString("typeId"));
              dataObjectType.setTypeName(rs.getString("typeName"));
              dataObjectTypeList.setDataObjectTypes(dataObjectType);
          }
          rs.close();
          pstmt.close();
      }
      catch(Exception e){
          System.err.println(new StringBuffer()
                        .append("DataObjectAdmin.getDataObjectTypes ERROR:")
                        .append(e.getMessage())
                        .toString());
          dataObjectTypeList = null;
      }
      finally{
          DbConnection.close(rs, pstmt);
          db.close(conn);
      }
      return dataObjectTypeList;
  }

  /**
   * 创建数据对象类别
   */

  public void createDataObjectType(DataObjectType dataObjectType){
      // Creates a data object type under a generated id and inserts it with its name and system.
      Connection conn = null;
      DbConnection db = null;
      PreparedStatement pstmt = null;
      try{
          db = new DbConnection();
          conn = db.connectByPool();
          // Type ids use NumberFactory(DATA_OBJECT_TYPE_ID) keyed by systemId. The generated id is
          // written back into the passed object.
          NumberFactory numberFactory = new NumberFactory(NumberFactory.DATA_OBJECT_TYPE_ID);
          // getNumber runs on the same pooled connection as the insert below, keyed by the type's
          // systemId.
          String dataObjectTypeId = numberFactory.getNumber(conn,dataObjectType.getSystemId());
          dataObjectType.setTypeId(dataObjectTypeId);
          String sql = new StringBuffer()
                  .append("insert into t_DataObjectType (typeId,typeName,systemId) values (?,?,?)")
                  .toString();
          Utility.logSql(sql);
          pstmt = conn.prepareStatement(sql);
          pstmt.setString(1,dataObjectType.getTypeId());
          pstmt.setString(2,dataObjectType.getTypeName());
          pstmt.setString(3,dataObjectType.getSystemId());
          pstmt.executeUpdate();
          pstmt.close();
      }
      catch(Exception e){
          System.err.println(new StringBuffer()
                        .append("DataObjectAdmin.createDataObjectType ERROR:")
                        .append(e.getMessage())
                        .toString());
      }
      finally{
          DbConnection.close(null, pstmt);
          db.close(conn);
      }
  }


    /**
     *修改数据对象类别
     */

    public void updateDataObjectType(String typeId,
                                     String typeName){
        // Renames one type chosen by typeId; its id and system stay as they are. Data objects
        // refer to the type by typeId, so the queries that join t_DataObjectType show the new name
        // on their next read.
        Connection conn = null;
         DbConnection db = null;
        PreparedStatement pstmt = null;
        try {
            String sql = new StringBuffer()
                         .append("update t_DataObjectType set typeName=? ")
                       .append("where typeId=? ")
                       .toString();
            db = new DbConnection();
            conn = db.connectByPool();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, typeName);
            pstmt.setString(2, typeId);
            pstmt.executeUpdate();
            pstmt.close();
        }
        catch (Exception e) {
            System.err.println(new StringBuffer()
                               .append("DataObjectAdmin.updateDataObjectType ERROR:")
                               .append(e.getMessage())
                               .toString());
        }
        finally {
            DbConnection.close(null, pstmt);
            db.close(conn);
        }
    }
    

/**
 * 数据对象赋给部门
 * @param dataObjectId String
 * @param deptId String[]
 */

public void dataObjectToDept(String dataObjectId, String[] deptId){
   // Replaces the department assignments of one data object. It deletes all of its rows in
   // t_DataObjectOfDept and then inserts one row per entry of deptId, inside a single transaction.
   Connection conn = null;
   DbConnection db = null;
   PreparedStatement pstmt = null;
    try{
        String sql = new StringBuffer()
           .append("delete from t_DataObjectOfDept where dataObjectId=? ")
           .toString();
        db =  new DbConnection();
        conn = db.connectByPool();
        // Auto-commit is off so the delete and the inserts commit together. Readers never see the
        // object with its old assignments removed but the new ones not yet written.
        conn.setAutoCommit(false);
        pstmt = conn.prepareStatement(sql);
        pstmt.setString(1,dataObjectId);
        pstmt.executeUpdate();
        pstmt.close();
        // A null or empty array skips the inserts, so the call then just clears every assignment
        // of the object.
        if(!(deptId==null||deptId.length<=0)){
            sql = new StringBuffer()
                       .append("insert into t_DataObjectOfDept (dataObjectId,deptId) values (?,?)")
                       .toString();
            pstmt = conn.prepareStatement(sql);
            // dataObjectId is bound once, before the loop. A JDBC parameter keeps its value across
            // executions until it is set again, so each pass only rebinds index 2. For deptId
            // {"D1","D2"}, the rows (id,D1) and (id,D2) are inserted. A department id repeated in
            // the array is inserted once per occurrence.
            pstmt.setString(1,dataObjectId);
            for(int i=0;i<deptId.length;i++){
                pstmt.setString(2,deptId[i]);
                pstmt.executeUpdate();
            }
            pstmt.close();
        }
        conn.commit();
    }
    catch(Exception e){
        // If any insert fails, the rollback also undoes the delete. The object then keeps the
        // assignments it had before the call.
        try{ if(conn!=null) conn.rollback(); }catch(Exception ex){}
        System.err.println(new StringBuffer()
                               .append("DataObjectAdmin.dataObjectToDept ERROR:")
                               .append(e.getMessage())
                               .toString());
    }
    finally{
        DbConnection.close(null, pstmt);
        // Auto-commit is switched back on before the connection is passed to db.close, as in
        // deleteDataObject.
        try{ if(conn!=null) conn.setAutoCommit(true); }catch(Exception ex){}
        db.close(conn);
    }
}

}
