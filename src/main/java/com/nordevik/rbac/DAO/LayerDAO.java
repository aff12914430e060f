/*
 * Reads and writes rows of t_Layer over JDBC. Each public create, renew, get and drop method calls
 * a private boolean worker and turns a false result into a DbException with a generic message.
 * Every worker has two forms: one borrows a pooled connection, calls the Connection form and
 * closes that connection in finally. The Connection form uses the caller's connection and leaves
 * it open. Workers catch every exception, log it through Utility.logError and return false, so the
 * cause appears only in the log. SQL text comes from the get...Sql builders, which also log the
 * statement when Utility.getDebug() is on.
 */
package com.nordevik.rbac.DAO;

import com.nordevik.db.DbConnection;
import com.nordevik.db.DbException;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class LayerDAO  {

  /**
   * These are the type codes for renewLayer(int, ...); getUpdateLayerSql(int, Layer, Layer)
   * switches on them.
   */
  public static final int TYPE1 = 1;
  public static final int TYPE2 = 2;

  //新建
  public void createLayer(Layer layer) throws DbException {
    // A duplicate key or any other database error makes insertLayer return false. It reaches the
    // caller only as this generic exception.
    if(!insertLayer(layer))
      throw new DbException("创建层系定义表记录失败!");
  }
  //新建
  public void createLayer(Connection con, Layer layer) throws DbException {
    // The caller owns con; it is neither closed nor committed here.
    if(!insertLayer(con ,layer))
      throw new DbException("创建层系定义表记录失败!");
  }

  //更新
  public void renewLayer(Layer layer) throws DbException {
    // Whether every column or only the changed ones are updated depends on the layer's
    // initStrFlag; see getUpdateLayerSql(Layer).
    if(!updateLayer(layer))
      throw new DbException("更新层系定义表记录失败!");
  }
  //更新
  public void renewLayer(Connection con, Layer layer) throws DbException {
    if(!updateLayer(con, layer))
      throw new DbException("更新层系定义表记录失败!");
  }
  //更新
  public void renewLayer(int type, Layer layerVal, Layer layerCon) throws DbException {
    // type, layerVal and layerCon go unchanged to getUpdateLayerSql(int, Layer, Layer), and its
    // text is executed with no bound parameters.
    if(!updateLayer(type, layerVal, layerCon))
      throw new DbException("更新层系定义表记录失败!");
  }
  //更新
  public void renewLayer(Connection con, int type, Layer layerVal, Layer layerCon) throws DbException {
    if(!updateLayer(con, type, layerVal, layerCon))
      throw new DbException("更新层系定义表记录失败!");
  }

  //查找单条
  public Layer getLayer(String layerId) throws DbException {
    // No matching row is an error here: DbException is thrown.
    Layer layer = new Layer();
    // A database error also makes loadLayer return false, so it ends in this same exception, with
    // layerId in the message.
    if(loadLayer(layer,layerId))
      return layer;
    else
      throw new DbException("查找条件为["+layerId+"]的层系定义表记录失败!");
  }
  //查找单条
  public Layer getLayer(Connection con, String layerId) throws DbException {
    Layer layer = new Layer();
    // Same lookup on the caller's connection, which stays open afterwards.
    if(loadLayer(con ,layer,layerId))
      return layer;
    else
      throw new DbException("查找条件为["+layerId+"]的层系定义表记录失败!");
  }

  //查找多条
  public LayerList getLayers(String condition) throws DbException {
    LayerList layerList = new LayerList();
    // loadLayers returns false only when an exception is caught. If no row matches, the flag stays
    // true and the caller gets an empty LayerList, not an exception.
    if(loadLayers(layerList,condition))
      return layerList;
    else
      throw new DbException("查找条件为["+condition+"]的层系定义表记录失败!");
  }
  //查找多条
  public LayerList getLayers(Connection con, String condition) throws DbException {
    LayerList layerList = new LayerList();
    if(loadLayers(con ,layerList,condition))
      return layerList;
    else
      throw new DbException("查找条件为["+condition+"]的层系定义表记录失败!");
  }

  //删除
  public void dropLayer(Layer layer) throws DbException {
    // The row is matched by the layer's layerId alone; its other fields are ignored. Deleting zero
    // rows still counts as success, because the result of execute is not checked.
    if(!deleteLayer(layer))
      throw new DbException("删除层系定义表记录失败!");
  }
  //删除
  public void dropLayer(Connection con, Layer layer) throws DbException {
    if(!deleteLayer(con ,layer))
      throw new DbException("删除层系定义表记录失败!");
  }


  private boolean insertLayer(Layer layer) {
    // The finally block returns the pooled connection even when the insert fails.
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true;
    try {
      flag = insertLayer(con, layer);
    }
    catch(Exception e) {
      flag = false;
      Utility.logError(e.toString());
    }
    finally{
      db.close(con);
    }
    return flag;
  }
  private boolean insertLayer(Connection con, Layer layer) {
    boolean flag = true;
    PreparedStatement pstmt = null;
    try {
      // The placeholders are bound in column order 1 to 5: layerId, layerName, layerType, remark,
      // systemId.
      String sql = getInsertLayerSql(layer);
      pstmt = con.prepareStatement(sql);
      pstmt.setString(1, layer.getLayerId());
      pstmt.setString(2, layer.getLayerName());
      pstmt.setString(3, layer.getLayerType());
      pstmt.setString(4, layer.getRemark());
      pstmt.setString(5, layer.getSystemId());
      pstmt.execute();
      // The close in finally also runs after this one; it is the close that releases the statement
      // when an earlier step throws.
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

  private boolean updateLayer(Layer layer) {
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true;
    try {
      flag = updateLayer(con, layer);
    }
    catch(Exception e) {
      flag = false;
      Utility.logError(e.toString());
    }
    finally{
      db.close(con);
    }
    return flag;
  }

  private boolean updateLayer(Connection con, Layer layer) {
    boolean flag = true;
    PreparedStatement pstmt = null;
    try {
      // The SQL and the parameter list come from the same flag and INIT_STR checks, so the count
      // and order of '?' marks match the params entries.
      String sql = getUpdateLayerSql(layer);
      List params = getUpdateLayerParams(layer);
      pstmt = con.prepareStatement(sql);
      // JDBC parameter indexes start at 1, hence i + 1.
      for (int i = 0; i < params.size(); i++)
        pstmt.setString(i + 1, (String) params.get(i));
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

  private boolean updateLayer(int type, Layer layerVal, Layer layerCon) {
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true;
    try {
      flag = updateLayer(con, type, layerVal, layerCon);
    }
    catch(Exception e) {
      flag = false;
      Utility.logError(e.toString());
    }
    finally{
      db.close(con);
    }
    return flag;
  }

  private boolean updateLayer(Connection con, int type, Layer layerVal, Layer layerCon) {
    boolean flag = true;
    PreparedStatement pstmt = null;
    try {
      // The statement runs exactly as built, with no setString calls, so any values must already
      // be in the SQL text.
      String sql = getUpdateLayerSql(type, layerVal, layerCon);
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


  private boolean loadLayer(Layer layer, String layerId) {
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true;
    try {
      flag = loadLayer(con, layer, layerId);
    }
    catch(Exception e) {
      flag = false;
      Utility.logError(e.toString());
    }
    finally{
      db.close(con);
    }
    return flag;
  }

  /**
   * Returns false when no row matches.
   */
  private boolean loadLayer(Connection con,Layer layer, String layerId) {
    boolean flag = true;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    try {
      String sql = getLoadLayerSql(layerId);
      pstmt = con.prepareStatement(sql);
      // The same layerId fills the single where placeholder.
      pstmt.setString(1, layerId);
      rs = pstmt.executeQuery();
      // Only the first matching row is copied into the caller's layer; later rows are ignored.
      // With no row the method returns false, which getLayer turns into a DbException.
      if (rs.next())
        getResultSet(rs, layer);
      else {
        layer = null;
        flag = false;
      }
      pstmt.close();
      rs.close();
    }
    catch(Exception e) {
      flag = false;
      Utility.logError(e.toString());
    }
    finally {
      DbConnection.close(rs, pstmt);
    }
    return flag;
  }

  private boolean loadLayers(LayerList layerList, String condition) {
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true;
    try {
      flag = loadLayers(con, layerList, condition);
    }
    catch(Exception e) {
      flag = false;
      Utility.logError(e.toString());
    }
    finally{
      db.close(con);
    }
    return flag;
  }

  private boolean loadLayers(Connection con, LayerList layerList, String condition) {
    boolean flag = true;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    try {
      String sql = getLoadLayersSql(condition);
      pstmt = con.prepareStatement(sql);
      // condition is bound as the one parameter of the query that getLoadLayersSql builds.
      pstmt.setString(1, condition);
      rs = pstmt.executeQuery();
      boolean exist = false;
      // Each row goes into a fresh Layer that is appended to the list in result-set order.
      while (rs.next()) {
        exist = true;
        Layer layer = new Layer();
        getResultSet(rs, layer);
        layerList.setLayers(layer);
      }
      if (!exist)
        layerList = null;
      pstmt.close();
      rs.close();
    }
    catch(Exception e) {
      flag = false;
      Utility.logError(e.toString());
    }
    finally {
      DbConnection.close(rs, pstmt);
    }
    return flag;
  }

  private boolean deleteLayer(Layer layer) {
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true;
    try {
      flag = deleteLayer(con, layer);
    }
    catch(Exception e) {
      flag = false;
      Utility.logError(e.toString());
    }
    finally {
      db.close(con);
    }
    return flag;
  }

  private boolean deleteLayer(Connection con, Layer layer) {
    boolean flag = true;
    PreparedStatement pstmt = null;
    try {
      String sql = getDeleteLayerSql(layer);
      pstmt = con.prepareStatement(sql);
      // Only the key is bound; it fills the where placeholder.
      pstmt.setString(1, layer.getLayerId());
      pstmt.execute();
      pstmt.close();
    }
    catch(Exception e) {
      flag = false;
      Utility.logError(e.toString());
    }
    finally {
      DbConnection.close(null, pstmt);
    }
    return flag;
  }

  //更新语句的参数值(与getUpdateLayerSql中的占位符顺序一致)
  private List getUpdateLayerParams(Layer layer) {
    // This must stay in step with getUpdateLayerSql(Layer): one value per '?' in the same order.
    List params = new ArrayList();
    // In a full update, layerId is added twice, as the new value and as the where key. Both come
    // from the same field, so this path cannot change a row's key.
    if(layer.getInitStrFlag().equals("0")){
      params.add(layer.getLayerId());
      params.add(layer.getLayerName());
      params.add(layer.getLayerType());
      params.add(layer.getRemark());
      params.add(layer.getSystemId());
      params.add(layer.getLayerId());
    }
    // In a partial update, a value is added only for a field that differs from INIT_STR, in
    // SET-clause order, and layerId is always added last for the where clause. Example: new
    // Layer(INIT_STR) with layerId "L1" and layerName "A" set gives params [L1, A, L1]. The key
    // must therefore be set, or the where clause matches INIT_STR itself.
    if(layer.getInitStrFlag().equals("1")){
      if(!layer.getLayerId().equals(layer.INIT_STR))
        params.add(layer.getLayerId());
      if(!layer.getLayerName().equals(layer.INIT_STR))
        params.add(layer.getLayerName());
      if(!layer.getLayerType().equals(layer.INIT_STR))
        params.add(layer.getLayerType());
      if(!layer.getRemark().equals(layer.INIT_STR))
        params.add(layer.getRemark());
      if(!layer.getSystemId().equals(layer.INIT_STR))
        params.add(layer.getSystemId());
      params.add(layer.getLayerId());
    }
    return params;
  }

  private String getInsertLayerSql(Layer layer){
    String sql = "";
    try{
      // The SQL is fixed; the layer argument does not affect it.
      sql = "insert into t_Layer (" +
             "layerId," +
             "layerName," +
             "layerType," +
             "remark," +
             "systemId " +
             ") values ( " +
             "?," +
             "?," +
             "?," +
             "?," +
             "? " +
             ")";
      if (Utility.getDebug())
        Utility.logSql(sql);
    }
    catch (Exception e){
      Utility.logError("形成层系定义表记录InsertSQL语句失败!" + e.toString());
    }
    return sql;
  }

  private String getUpdateLayerSql(Layer layer){
    String sql = "";
    try{
      if(layer.getInitStrFlag().equals("0")){
        // A full update sets all five columns, then the where key, giving six placeholders to
        // match getUpdateLayerParams.
        sql = "update t_Layer set " +
            "layerId=?," +
            "layerName=?," +
            "layerType=?," +
            "remark=?," +
            "systemId=? " +
            "where " +
              "layerId=?";
      }
      if(layer.getInitStrFlag().equals("1")){
        sql = "update t_Layer set ";

        // Each kept column is appended with a trailing comma; the comma after the last one is
        // removed below.
        if(!layer.getLayerId().equals(layer.INIT_STR))
          sql += "layerId=?,";
        if(!layer.getLayerName().equals(layer.INIT_STR))
          sql += "layerName=?,";
        if(!layer.getLayerType().equals(layer.INIT_STR))
          sql += "layerType=?,";
        if(!layer.getRemark().equals(layer.INIT_STR))
          sql += "remark=?,";
        if(!layer.getSystemId().equals(layer.INIT_STR))
          sql += "systemId=?,";

        // This drops the final character, which is the last clause's comma. For example, "update
        // t_Layer set layerName=?," becomes "update t_Layer set layerName=? ".
        sql = sql.substring(0,sql.length()-1) + " ";     //处理","号

        sql += "where " +
               "layerId=?";
      }
      if (Utility.getDebug())
        Utility.logSql(sql);
    }
    catch (Exception e){
      Utility.logError("形成层系定义表记录UpdateSQL语句失败!" + e.toString());
    }
    return sql;
  }

  private String getUpdateLayerSql(int type, Layer layerVal, Layer layerCon){
    String sql = "";
    try{
      switch (type){
        case LayerDAO.TYPE1: {
          sql = "";
          break;
        }
        case LayerDAO.TYPE2: {
          sql = "";
          break;
        }
      }
    }
    catch (Exception e){
      Utility.logError("形成类型为[" + type + "]案件进展报告记录UpdateSQL语句失败!" + e.toString());
    }
    return sql;
  }

  private String getLoadLayerSql(String layerId){
    String sql = "";
    try{
      sql = "select " +
             "layerId," +
             "layerName," +
             "layerType," +
             "remark," +
             "systemId " +
            "from T_Layer " +
            "where " +
              "layerId=?";
      if (Utility.getDebug())
        Utility.logSql(sql);
    }
    catch (Exception e){
      Utility.logError("形成条件为[" + layerId + "]层系定义表记录SelectSQL语句失败!" + e.toString());
    }
    return sql;
  }

  /**
   * condition appears here only in the error log text; loadLayers binds it to the query as a
   * parameter.
   */
  private String getLoadLayersSql(String condition){
    String sql = "";
    try{
      sql = "select " +
             "layerId," +
             "layerName," +
             "layerType," +
             "remark," +
             "systemId " +
            "from T_Layer " +
            "where " +
              "条件=?";
      if (Utility.getDebug())
        Utility.logSql(sql);
    }
    catch (Exception e){
      Utility.logError("形成条件为[" + condition + "]层系定义表记录SelectSQL语句失败!" + e.toString());
    }
    return sql;
  }

  private String getDeleteLayerSql(Layer layer){
    String sql = "";
    try{
      // Only the layerId key selects the row to delete.
      sql = "delete from  t_Layer " +
            "where " +
              "layerId=?";
      if (Utility.getDebug())
        Utility.logSql(sql);
    }
    catch (Exception e){
      Utility.logError("形成层系定义表记录DeleteSQL语句失败!" + e.toString());
    }
    return sql;
  }

  /**
   * Copies each non-null column into the layer. A SQL NULL leaves that field at its prior value,
   * which is "" for a Layer made with the no-arg constructor.
   */
  private void getResultSet(ResultSet rs, Layer layer) {
    try {
      if(rs.getObject("LayerId") != null)
        layer.setLayerId(rs.getString("layerId"));
      if(rs.getObject("LayerName") != null)
        layer.setLayerName(rs.getString("layerName"));
      if(rs.getObject("LayerType") != null)
        layer.setLayerType(rs.getString("layerType"));
      if(rs.getObject("Remark") != null)
        layer.setRemark(rs.getString("remark"));
      if(rs.getObject("SystemId") != null)
        layer.setSystemId(rs.getString("systemId"));
    }
    catch(Exception e){
      Utility.logError("获得层系定义表记录集失败!" + e.toString());
      // Rethrowing unchecked lets loadLayer and loadLayers catch it and return false, so a bad row
      // fails the whole lookup.
      throw new RuntimeException(e);
    }
  }


}
