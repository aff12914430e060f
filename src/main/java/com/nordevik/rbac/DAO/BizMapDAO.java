package com.nordevik.rbac.DAO;

import com.nordevik.db.DbConnection;
import com.nordevik.db.DbException;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: 系统菜单</p>
**/

public class BizMapDAO {

	/**************操作标示***************************************************************/

	public static final int TYPE1 = 1;
  public static final int TYPE2 = 2;
  
  /**************外部接口***************************************************************/

  /**
   * 创建系统菜单列表记录
   * @param bizMap BizMap 系统菜单列表对象
   */
  public void createBizMap(BizMap bizMap) throws DbException {
    // The private methods catch and log every exception and return only false, so this DbException
    // carries no cause; the underlying error appears only in the log.
    if (!insertBizMap(bizMap)) {
      throw new DbException("创建系统菜单列表记录失败!");
    } 
  }// end func createBizMap

  /**
   * 创建系统菜单列表记录
   * @param con Connection 数据库连接
   * @param bizMap BizMap 系统菜单列表对象
   */
  public void createBizMap(Connection con, BizMap bizMap) throws DbException {
    // The caller owns con: it is not closed here, so several calls can share one connection and
    // whatever transaction the caller has set on it.
    if (!insertBizMap(con, bizMap)) {
      throw new DbException("创建系统菜单列表记录失败!");
    } 
  }// end func createBizMap
  
  /**
   * 更新系统菜单列表记录
   * @param bizMap BizMap 系统菜单列表对象
   */
  public void renewBizMap(BizMap bizMap) throws DbException {
    if (!updateBizMap(bizMap)) {
      throw new DbException("更新系统菜单列表记录失败!");
    }
  }// end func renewBizMap

  /**
   * 更新系统菜单列表记录
   * @param con Connection 数据库连接
   * @param bizMap BizMap 系统菜单列表对象
   */
  public void renewBizMap(Connection con, BizMap bizMap) throws DbException {
    if (!updateBizMap(con, bizMap)) {
      throw new DbException("更新系统菜单列表记录失败!");
    }
  }// end func renewBizMap
  
  /**
   * 更新系统菜单列表记录
   * @param type int 操作标示
   * @param bizMapVal BizMap 系统菜单列表对象
   * @param bizMapCon BizMap 更新条件BizMap对象
   */
  public void renewBizMap(int type, BizMap bizMapVal, BizMap bizMapCon) throws DbException {
    if (!updateBizMap(type, bizMapVal, bizMapCon)) {
      throw new DbException("更新系统菜单列表记录失败!");
    }
  }// end func renewBizMap

  /**
   * 更新系统菜单列表记录
   * @param con Connection 数据库连接
   * @param type int 操作标示
   * @param bizMapVal BizMap 系统菜单列表对象
   * @param bizMapCon BizMap 更新条件BizMap对象
   */
  public void renewBizMap(Connection con, int type, BizMap bizMapVal, BizMap bizMapCon) throws DbException {
    if (!updateBizMap(con, type, bizMapVal, bizMapCon)) {
      throw new DbException("更新系统菜单列表记录失败!");
    }
  }// end func renewBizMap
  
  /**
   * 获得系统菜单列表单条记录
   * @param nodeId String 节点编号
   */
  public BizMap getBizMap(String nodeId) throws DbException {
  	// If no row matches nodeId, or the query fails, the load reports failure and a DbException
  	// is thrown.
  	BizMap bizMap = new BizMap();
    if (loadBizMap(bizMap, nodeId)) {
      return bizMap;
    } else {
      throw new DbException("查找条件为[" + nodeId + "]的系统菜单列表记录失败!");
    }
  }// end func getBizMap

  /**
   * 获得系统菜单列表单条记录
   * @param con Connection 数据库连接
   * @param nodeId String 节点编号
   */
  public BizMap getBizMap(Connection con, String nodeId) throws DbException {
  	BizMap bizMap = new BizMap();
    if (loadBizMap(con, bizMap, nodeId)) {
      return bizMap;
    } else {
      throw new DbException("查找条件为[" + nodeId + "]的系统菜单列表记录失败!");
    }
  }// end func getBizMap
  
  /**
   * 获得系统菜单列表记录列表
   * @param condition String 条件
   */
  public BizMapList getBizMaps(String condition) throws DbException {
    // When no rows match, the list is returned with an empty bizMaps collection rather than
    // causing an exception.
    BizMapList bizMapList = new BizMapList();
    if (loadBizMaps(bizMapList, condition)) {
      return bizMapList;
    } else {
      throw new DbException("查找条件为[" + condition + "]的系统菜单列表记录失败!");
    }
  }// end func getBizMaps

  /**
   * 获得系统菜单列表记录列表
   * @param con Connection 数据库连接
   * @param condition String 条件
   */
  public BizMapList getBizMaps(Connection con, String condition) throws DbException {
    BizMapList bizMapList = new BizMapList();
    if (loadBizMaps(con, bizMapList, condition)) {
      return bizMapList;
    } else {
      throw new DbException("查找条件为[" + condition + "]的系统菜单列表记录失败!");
    }
  }// end func getBizMaps

  /**
   * 删除系统菜单列表记录
   * @param bizMap BizMap 系统菜单列表对象
   */
  public void dropBizMap(BizMap bizMap) throws DbException {
    if (!deleteBizMap(bizMap)) {
      throw new DbException("删除系统菜单列表记录失败!");
    } 
  }// end func dropBizMap

  /**
   * 删除系统菜单列表记录
   * @param con Connection 数据库连接
   * @param bizMap BizMap 系统菜单列表对象
   */
  public void dropBizMap(Connection con, BizMap bizMap) throws DbException {
    if (!deleteBizMap(con, bizMap)) {
      throw new DbException("删除系统菜单列表记录失败!");
    } 
  }// end func dropBizMap
  
  /**************实现**************************************************************************/

  /**
   * 创建系统菜单列表记录
   * @param bizMap BizMap 系统菜单列表对象
   * @return boolean
   */
  private boolean insertBizMap(BizMap bizMap) {
    // Each call borrows its own pooled connection and hands it back in finally, even when the
    // statement fails.
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    // The flag starts true, and only a caught exception turns it false.
    boolean flag = true; //标示
    try {
      flag = insertBizMap(con, bizMap);
    } catch (Exception e) {
      flag = false; 
      Utility.logError(e.toString());
    } finally {
      db.close(con);
    }
    return flag;
  }// end func insertBizMap

  /**
   * 创建系统菜单列表记录
   * @param con Connection 数据库连接
   * @param bizMap BizMap 系统菜单列表对象
   * @return boolean
   */
  private boolean insertBizMap(Connection con, BizMap bizMap) {
    boolean flag = true; //标示
    PreparedStatement pstmt = null;
    try {
			//SQL语句
			String sql = getInsertBizMapSql(bizMap);
			//执行
			pstmt = con.prepareStatement(sql);
			// The parameter order must match the column list in getInsertBizMapSql: nodeId,
			// nodeName, parentNodeId, nodeSort, url, msg, icon, systemId.
			setParams(pstmt, getInsertBizMapParams(bizMap));
			pstmt.execute();
			pstmt.close();
    } catch (Exception e) {
      flag = false; 
      Utility.logError(e.toString());
    } finally {
      DbConnection.close(null, pstmt);
    }
    return flag;
  }// end func insertBizMap

  /**
   * 更新系统菜单列表记录
   * @param bizMap BizMap 系统菜单列表对象
   * @return boolean
   */
  private boolean updateBizMap(BizMap bizMap) {
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true; //标示
    try {
      flag = updateBizMap(con, bizMap);
    } catch (Exception e) {
      flag = false; 
      Utility.logError(e.toString());
    } finally {
      db.close(con);
    }
    return flag;
  }// end func updateBizMap

  /**
   * 更新系统菜单列表记录
   * @param con Connection 数据库连接
   * @param bizMap BizMap 系统菜单列表对象
   * @return boolean
   */
  private boolean updateBizMap(Connection con, BizMap bizMap) {
    boolean flag = true; //标示
    PreparedStatement pstmt = null;
    try {
			//SQL语句
			String sql = getUpdateBizMapSql(bizMap);
			//执行
			pstmt = con.prepareStatement(sql);
			// The parameters are chosen by the same initStrFlag and INIT_STR checks as the SQL
			// text, so the placeholder count and order stay in step; change both methods together.
			setParams(pstmt, getUpdateBizMapParams(bizMap));
			pstmt.execute();
			pstmt.close();
    } catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    } finally {
      DbConnection.close(null, pstmt);
    }
    return flag;
  }// end func updateBizMap

  /**
   * 更新系统菜单列表记录
   * @param type int 操作类型
   * @param bizMapVal BizMap 系统菜单列表对象
   * @param bizMapCon BizMap 更新条件BizMap对象
   * @return boolean
   */
  private boolean updateBizMap(int type, BizMap bizMapVal, BizMap bizMapCon) {
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true; //标示
    try {
      flag = updateBizMap(con, type, bizMapVal, bizMapCon);
    } catch (Exception e) {
      flag = false; 
      Utility.logError(e.toString());
    } finally {
      db.close(con);
    }
    return flag;
  }// end func updateBizMap

  /**
   * 更新系统菜单列表记录
   * @param con Connection 数据库连接
   * @param type int 操作类型
   * @param bizMapVal BizMap 值BizMap对象
   * @param bizMapCon BizMap 条件BizMap对象
   * @return boolean
   */
  private boolean updateBizMap(Connection con, int type, BizMap bizMapVal, BizMap bizMapCon) {
    boolean flag = true; //标示
    PreparedStatement pstmt = null;
    try {
			// No parameters are bound here, so the SQL for the given type must be complete text.
			String sql = getUpdateBizMapSql(type, bizMapVal, bizMapCon);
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
  }// end func updateBizMap

  /**
   * 获得系统菜单列表单条记录
   * @param bizMap BizMap 系统菜单列表对象
   * @param nodeId String 节点编号
   * @return boolean
   */
  private boolean loadBizMap(BizMap bizMap, String nodeId) {
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true; //标示
    try {
      flag = loadBizMap(con, bizMap, nodeId);
    } catch (Exception e) {
      flag = false; 
      Utility.logError(e.toString());
    } finally {
      db.close(con);
    }
    return flag;

  }// end func loadBizMap

  /**
   * 获得系统菜单列表单条记录
   * @param con Connection 数据库连接
   * @param bizMap BizMap 系统菜单列表对象
   * @param nodeId String 节点编号
   * @return boolean
   */
  private boolean loadBizMap(Connection con, BizMap bizMap, String nodeId) {
    boolean flag = true; //标示
    PreparedStatement pstmt = null;
    try {
			//SQL语句
			String sql = getLoadBizMapSql(nodeId);
			//执行
			pstmt = con.prepareStatement(sql);
			// There is a single placeholder, the nodeId in the where clause.
			List params = new ArrayList();
			params.add(nodeId);
			setParams(pstmt, params);
			ResultSet rs = pstmt.executeQuery();
			// Only the first row is read, because nodeId is the lookup key.
			if (rs.next()) {
				getResultSet(rs, bizMap);
			} else {
				bizMap = null;
				flag = false;
			}
			pstmt.close();
			rs.close();
    } catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    } finally {
      DbConnection.close(null, pstmt);
    }
    return flag;
  }// end func loadBizMap

  /**
   * 获得系统菜单列表记录列表
   * @param bizMapList BizMapList 系统菜单列表对象列表
   * @param condition String 条件
   * @return boolean
   */
  private boolean loadBizMaps(BizMapList bizMapList, String condition) {
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true; //标示
    try {
      flag = loadBizMaps(con, bizMapList, condition);
    } catch (Exception e) {
      flag = false; 
      Utility.logError(e.toString());
    } finally {
      db.close(con);
    }
    return flag;
  }// end func loadBizMaps

  /**
   * 获得系统菜单列表记录列表
   * @param con Connection 数据库连接
   * @param bizMapList BizMapList 系统菜单列表对象列表
   * @param condition String 条件
   * @return boolean
   */
  private boolean loadBizMaps(Connection con, BizMapList bizMapList, String condition) {
    boolean flag = true; //标示
    PreparedStatement pstmt = null;
    try {
			//SQL语句
			String sql = getLoadBizMapsSql(condition);
			//执行
			pstmt = con.prepareStatement(sql);
			List params = new ArrayList();
			params.add(condition);
			setParams(pstmt, params);
			ResultSet rs = pstmt.executeQuery();
			boolean exist = false;
			// Rows are appended in the order the database returns them; the query has no order by.
			while (rs.next()) {
				exist = true; 
				BizMap bizMap = new BizMap();
				getResultSet(rs, bizMap);
				bizMapList.setBizMaps(bizMap);
			}
			if (!exist) {
				bizMapList = null;
			}
			pstmt.close();
			rs.close();
    } catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    } finally {
      DbConnection.close(null, pstmt);
    }
    return flag;
  }// end func loadBizMaps

  /**
   * 删除系统菜单列表记录
   * @param bizMap BizMap 系统菜单列表对象
   * @return boolean
   */
  private boolean deleteBizMap(BizMap bizMap) {
    DbConnection db = new DbConnection();
    Connection con = db.connectByPool();
    boolean flag = true; //标示
    try {
      flag = deleteBizMap(con, bizMap);
    } catch (Exception e) {
      flag = false; 
      Utility.logError(e.toString());
    } finally {
      db.close(con);
    }
    return flag;
  }// end func deleteBizMap

  /**
   * 删除系统菜单列表记录
   * @param con Connection 数据库连接
   * @param bizMap BizMap 系统菜单列表对象
   * @return boolean
   */
  private boolean deleteBizMap(Connection con, BizMap bizMap) {
    boolean flag = true; //标示
    PreparedStatement pstmt = null;
    try {
			//SQL语句
			String sql = getDeleteBizMapSql(bizMap);
			//执行
			pstmt = con.prepareStatement(sql);
			List params = new ArrayList();
			// The delete is keyed on nodeId alone, and the other fields of bizMap are ignored.
			params.add(bizMap.getNodeId());
			setParams(pstmt, params);
			pstmt.execute();
			pstmt.close();
    } catch (Exception e) {
      flag = false;
      Utility.logError(e.toString());
    } finally {
      DbConnection.close(null, pstmt);
    }
    return flag;
  }// end func deleteBizMap

  /**
   * 绑定SQL语句参数
   * @param pstmt PreparedStatement 语句
   * @param params List 参数值
   */
  private static void setParams(PreparedStatement pstmt, List params) throws SQLException {
    // JDBC parameter indexes start at 1. Every value is bound as a string through String.valueOf,
    // so a null element is bound as the text "null", and non-text columns such as nodeSort rely on
    // the database converting the string.
    for (int i = 0; i < params.size(); i++) {
      pstmt.setString(i + 1, String.valueOf(params.get(i)));
    }
  }// end func setParams

  /**
   * 获得创建系统菜单列表记录SQL参数
   * @param bizMap BizMap 系统菜单列表对象
   * @return List
   */
  private List getInsertBizMapParams(BizMap bizMap) {
    List params = new ArrayList();
    params.add(bizMap.getNodeId());
    params.add(bizMap.getNodeName());
    params.add(bizMap.getParentNodeId());
    params.add(bizMap.getNodeSort());
    params.add(bizMap.getUrl());
    params.add(bizMap.getMsg());
    params.add(bizMap.getIcon());
    params.add(bizMap.getSystemId());
    return params;
  }// end func getInsertBizMapParams

  /**
   * 获得更新系统菜单列表记录SQL参数
   * @param bizMap BizMap 系统菜单列表对象
   * @return List
   */
  private List getUpdateBizMapParams(BizMap bizMap) {
    List params = new ArrayList();
    // Flag "0" is a full update: all eight columns are set, then nodeId is bound again for the
    // where clause. Both come from getNodeId, so this form cannot change a row's nodeId.
    if (bizMap.getInitStrFlag().equals("0")) {
      params.add(bizMap.getNodeId());
      params.add(bizMap.getNodeName());
      params.add(bizMap.getParentNodeId());
      params.add(bizMap.getNodeSort());
      params.add(bizMap.getUrl());
      params.add(bizMap.getMsg());
      params.add(bizMap.getIcon());
      params.add(bizMap.getSystemId());
      params.add(bizMap.getNodeId());
    }
    // Flag "1" is a partial update: only fields differing from INIT_STR are bound, in column
    // order, then nodeId for the where clause. For example, if only nodeName and url are set, the
    // parameters are [nodeName, url, nodeId].
    if (bizMap.getInitStrFlag().equals("1")) {
      // If nodeId is still INIT_STR, it is left out of the set list but still bound in the where
      // clause at the end.
      if (!bizMap.getNodeId().equals(BizMap.INIT_STR)) {
        params.add(bizMap.getNodeId());
      }
      if (!bizMap.getNodeName().equals(BizMap.INIT_STR)) {
        params.add(bizMap.getNodeName());
      }
      if (!bizMap.getParentNodeId().equals(BizMap.INIT_STR)) {
        params.add(bizMap.getParentNodeId());
      }
      if (!bizMap.getNodeSort().equals(BizMap.INIT_STR)) {
        params.add(bizMap.getNodeSort());
      }
      if (!bizMap.getUrl().equals(BizMap.INIT_STR)) {
        params.add(bizMap.getUrl());
      }
      if (!bizMap.getMsg().equals(BizMap.INIT_STR)) {
        params.add(bizMap.getMsg());
      }
      if (!bizMap.getIcon().equals(BizMap.INIT_STR)) {
        params.add(bizMap.getIcon());
      }
      if (!bizMap.getSystemId().equals(BizMap.INIT_STR)) {
        params.add(bizMap.getSystemId());
      }
      params.add(bizMap.getNodeId());
    }
    return params;
  }// end func getUpdateBizMapParams

  /**
   * 获得创建系统菜单列表记录SQL语句
   * @param bizMap BizMap 系统菜单列表对象
   * @return String
   */
  private String getInsertBizMapSql(BizMap bizMap) {
    String sql = "";
    try {
      sql = "insert into t_BizMap (nodeId,nodeName,parentNodeId,nodeSort,url,msg,icon,systemId ) "
      		+ "values ("
      		+ "?," 
      		+ "?," 
      		+ "?," 
      		+ "?," 
      		+ "?," 
      		+ "?,"
      		+ "?," 
      		+ "? " 
      		+ ")";
      // The SQL text is logged only when debug is on.
      if (Utility.getDebug()) {
      	Utility.logSql(sql);
      }
    } catch (Exception e) {
      Utility.logError("形成系统菜单列表记录InsertSQL语句失败!" + e.toString());
    }
    return sql;
  }// end func getInsertBizMapSql

  /**
   * 获得更新系统菜单列表记录SQL语句
   * @param bizMap BizMap 系统菜单列表对象
   * @return String
   */
  private String getUpdateBizMapSql(BizMap bizMap) {
    String sql = "";
    try {
			// Only flags "0" and "1" produce SQL; any other flag leaves sql empty.
			if (bizMap.getInitStrFlag().equals("0")) {
				sql = "update t_BizMap set " 
						+ "nodeId=?," 
						+ "nodeName=?," 
						+ "parentNodeId=?," 
						+ "nodeSort=?," 
						+ "url=?," 
						+ "msg=?," 
						+ "icon=?," 
						+ "systemId=? " 
						+ "where "
						+ "nodeId=?";
			}

			if (bizMap.getInitStrFlag().equals("1")) {
				sql = "update t_BizMap set ";
				// Each test here must mirror the matching test in getUpdateBizMapParams, or the
				// placeholders and bound values will be misaligned.
				if (!bizMap.getNodeId().equals(BizMap.INIT_STR)) {
					sql += "nodeId=?,";
				}
				if (!bizMap.getNodeName().equals(BizMap.INIT_STR)) {
					sql += "nodeName=?,";
				}
				if (!bizMap.getParentNodeId().equals(BizMap.INIT_STR)) {
					sql += "parentNodeId=?,";
				}
				if (!bizMap.getNodeSort().equals(BizMap.INIT_STR)) {
					sql += "nodeSort=?,";
				}
				if (!bizMap.getUrl().equals(BizMap.INIT_STR)) {
					sql += "url=?,";
				}
				if (!bizMap.getMsg().equals(BizMap.INIT_STR)) {
					sql += "msg=?,";
				}
				if (!bizMap.getIcon().equals(BizMap.INIT_STR)) {
					sql += "icon=?,";
				}
				if (!bizMap.getSystemId().equals(BizMap.INIT_STR)) {
					sql += "systemId=?,";
				}
				// This drops the comma after the last assignment. For example, "set
				// nodeName=?,url=?," becomes "set nodeName=?,url=? ".
				sql = sql.substring(0, sql.length() - 1) + " ";
				sql += "where ";
				sql += "nodeId=?";
			}

      if (Utility.getDebug()) {
      	Utility.logSql(sql);
      }
    } catch (Exception e) {
    	Utility.logError("形成系统菜单列表记录UpdateSQL语句失败!" + e.toString());
    }
    return sql;
  }// end func getUpdateBizMapSql

  /**
   * 获得更新系统菜单列表记录SQL语句
   * @param type int 操作类型
   * @param bizMapVal BizMap 系统菜单列表对象
   * @param bizMapCon BizMap 更新条件BizMap对象
   * @return String
   */
  private String getUpdateBizMapSql(int type, BizMap bizMapVal, BizMap bizMapCon) {
    String sql = "";
    try {
      switch (type) {
        case TYPE1:
          sql = "";
          break;
        case TYPE2:
          sql = "";
          break;
				default:
      }
    } catch (Exception e) {
      Utility.logError("形成类型为[" + type + "]案件进展报告记录UpdateSQL语句失败!" + e.toString());
    }
    return sql;
  }// end func getUpdateBizMapSql


  /**
   * 获得装载系统菜单列表记录SQL语句
   * @param nodeId String 节点编号
   * @return String
   */
  private String getLoadBizMapSql(String nodeId) {
    String sql = "";
    try {
      sql = "select nodeId,nodeName,parentNodeId,nodeSort,url,msg,icon,systemId from T_BizMap where nodeId=?";
      if (Utility.getDebug()) {
      	Utility.logSql(sql);
      }
    } catch (Exception e) {
    	Utility.logError("形成条件为[" + nodeId + "]系统菜单列表记录SelectSQL语句失败!" + e.toString());
    }
    return sql;
  }// end func getLoadBizMapSql

  /**
   * 获得装载系统菜单列表记录列表SQL语句
   * @param condition String 条件
   * @return String
   */
  private String getLoadBizMapsSql(String condition) {
    String sql = "";
    try {
			sql = "select nodeId,nodeName,parentNodeId,nodeSort,url,msg,icon,systemId from T_BizMap where 条件=?";
      if (Utility.getDebug()) {
      	Utility.logSql(sql);
      }
    } catch (Exception e) {
    	Utility.logError("形成条件为[" + condition + "]系统菜单列表记录SelectSQL语句失败!" + e.toString());
    }
    return sql;
  }// end func getLoadBizMapsSql

  /**
   * 获得删除系统菜单列表记录SQL语句
   * @param bizMap BizMap 系统菜单列表对象
   * @return String
   */
  private String getDeleteBizMapSql(BizMap bizMap) {
    String sql = "";
    try {
      sql = "delete from  t_BizMap " + "where nodeId=?";
      if (Utility.getDebug()) {
      	Utility.logSql(sql);
      }
    } catch (Exception e) {
    	Utility.logError("形成系统菜单列表记录DeleteSQL语句失败!" + e.toString());
    }
    return sql;
  }// end func getDeleteBizMapSql

  /**
   * 获得系统菜单列表记录集合
   * @param rs ResultSet 数据集合
   * @param bizMap BizMap 系统菜单列表对象
   */
  public void getResultSet(ResultSet rs, BizMap bizMap) {
    // An exception part way through is logged and rethrown, so the load fails.
    try {
      // Each column is tested with getObject first, so a SQL NULL leaves the existing field value
      // untouched instead of setting it to null. JDBC column names are case-insensitive, so the
      // mixed spellings refer to the same columns.
      if (rs.getObject("NodeId") != null) {
        bizMap.setNodeId(rs.getString("nodeId"));
      } 
      if (rs.getObject("NodeName") != null) {
        bizMap.setNodeName(rs.getString("nodeName"));
      } 
      if (rs.getObject("ParentNodeId") != null) {
        bizMap.setParentNodeId(rs.getString("parentNodeId"));
      } 
      if (rs.getObject("NodeSort") != null) {
        bizMap.setNodeSort(rs.getString("NodeSort"));
      } 
      if (rs.getObject("Url") != null) {
        bizMap.setUrl(rs.getString("url"));
      } 
      if (rs.getObject("Msg") != null) {
        bizMap.setMsg(rs.getString("msg"));
      } 
      if (rs.getObject("ICON") != null) {
        bizMap.setIcon(rs.getString("ICON"));
      } 
      if (rs.getObject("SystemId") != null) {
        bizMap.setSystemId(rs.getString("systemId"));
      } 
    } catch (Exception e) {
    	Utility.logError("获得系统菜单列表记录集失败!" + e.toString());
    	throw new RuntimeException(e);
      
    }
  }// end func getResultSet

}// end class BizMapDAO
