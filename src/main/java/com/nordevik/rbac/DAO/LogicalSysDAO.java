package com.nordevik.rbac.DAO;

import com.nordevik.db.DbConnection;
import com.nordevik.db.DbException;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/*
* 实体模型：业务逻辑子系统定义表数据访问对象
* 注意：请合理增加数据库连接处理
*/
public class LogicalSysDAO {
  //操作标志常量
  public final static int TYPE1 = 1;
  /**
   * These flags select which conditional update the type-based overloads of renewLogicalSys build.
   */
  public final static int TYPE2 = 2;

  /**
    * 创建业务逻辑子系统定义表记录
    * @param logicalSys 业务逻辑子系统定义表记录对象
    * @throws DbException 数据处理异常对象
    */
  public void createLogicalSys(LogicalSys logicalSys) throws DbException{

    // insertLogicalSys does not throw. It logs any error and returns false, and this line turns
    // that into a DbException. The message carries no cause, so the cause is only in the log.
    if(!insertLogicalSys(logicalSys)){
      throw new DbException("创建业务逻辑子系统定义表记录失败!");
    }

  }

 /**
  * 创建业务逻辑子系统定义表记录
  * @param con 数据库连接对象
  * @param logicalSys 业务逻辑子系统定义表记录对象
  * @throws DbException 数据处理异常对象
  */
  public void createLogicalSys(Connection con,LogicalSys logicalSys) throws DbException{

    // The caller's connection is used as given. This class never closes it and never calls commit
    // on it, so the caller keeps ownership and ends the transaction.
    if(!insertLogicalSys(con,logicalSys)){
      throw new DbException("创建业务逻辑子系统定义表记录失败!");
    }

  }

 /**
  * 更新业务逻辑子系统定义表记录
  * @param logicalSys 业务逻辑子系统定义表记录对象
  * @throws DbException 数据处理异常对象
  */
  public void renewLogicalSys(LogicalSys logicalSys) throws DbException{

    if(!updateLogicalSys(logicalSys)){
      throw new DbException("更新业务逻辑子系统定义表记录失败!");
    }

  }

 /**
  * 更新业务逻辑子系统定义表记录
  * @param con 数据库连接对象
  * @param logicalSys 业务逻辑子系统定义表记录对象
  * @throws DbException 数据处理异常对象
  */
  public void renewLogicalSys(Connection con,LogicalSys logicalSys) throws DbException{

    if(!updateLogicalSys(con,logicalSys)){
      throw new DbException("更新业务逻辑子系统定义表记录失败!");
    }

  }

 /**
  * 按照类型更新业务逻辑子系统定义表记录
  * @param type 更新类型
  * @param logicalSysVal 值更新业务逻辑子系统定义表记录对象
  * @param logicalSysCon 作为条件的业务逻辑子系统定义表记录对象
  * @throws DbException 数据处理异常对象
  */
  public void renewLogicalSys(int type,LogicalSys logicalSysVal,LogicalSys logicalSysCon) throws DbException{

    if(!updateLogicalSys(type,logicalSysVal,logicalSysCon)){
      throw new DbException("更新业务逻辑子系统定义表记录失败!");
    }

  }

 /**
  * 按照类型更新业务逻辑子系统定义表记录
  * @param con 数据库连接对象
  * @param type 更新类型
  * @param logicalSysVal 值更新业务逻辑子系统定义表记录对象
  * @param logicalSysCon 作为条件的业务逻辑子系统定义表记录对象
  * @throws DbException 数据处理异常对象
  */
  public void renewLogicalSys(Connection con,int type,LogicalSys logicalSysVal,LogicalSys logicalSysCon) throws DbException{

    if(!updateLogicalSys(con,type,logicalSysVal,logicalSysCon)){
      throw new DbException("更新业务逻辑子系统定义表记录失败!");
    }

  }

 /**
  * 读取业务逻辑子系统定义表记录
  * @param logicalSysId 业务逻辑子系统代码
  * @throws DbException 数据处理异常对象
  * @return LogicalSys 业务逻辑子系统定义表记录对象
  */
  public LogicalSys getLogicalSys(String logicalSysId) throws DbException{

    // The load returns false when the query throws or no row has this id.
    LogicalSys logicalSys = new LogicalSys();
    if(loadLogicalSys(logicalSys,logicalSysId)) {
      return logicalSys;
    }

    throw new DbException("查找条件为["+logicalSysId+"]的业务逻辑子系统定义表记录失败!");

  }

 /**
  * 读取业务逻辑子系统定义表记录
  * @param con 数据库连接对象
  * @param logicalSysId 业务逻辑子系统代码
  * @throws DbException 数据处理异常对象
  * @return LogicalSys 业务逻辑子系统定义表记录对象
  */
  public LogicalSys getLogicalSys(Connection con,String logicalSysId) throws DbException{

    LogicalSys logicalSys = new LogicalSys();
    if(loadLogicalSys(con,logicalSys,logicalSysId)) {
      return logicalSys;
    }

    throw new DbException("查找条件为["+logicalSysId+"]的业务逻辑子系统定义表记录失败!");

  }

 /**
  * 读取业务逻辑子系统定义表记录集
  * @param condition 查找条件
  * @throws DbException 数据处理异常对象
  * @return LogicalSysList 业务逻辑子系统定义表记录集张集
  */
  public LogicalSysList getLogicalSyss(String condition) throws DbException{

    // An empty result still returns this list object, empty rather than null. The exception is
    // raised only when building or running the query fails.
    LogicalSysList logicalSysList = new LogicalSysList();
    if(loadLogicalSyss(logicalSysList,condition)) {
      return logicalSysList;
    }

    throw new DbException("查找条件为["+condition+"]的业务逻辑子系统定义表记录失败!");

  }
 /**
  * 读取业务逻辑子系统定义表记录集
  * @param con 数据库连接对象
  * @param condition 查找条件
  * @throws DbException 数据处理异常对象
  * @return LogicalSysList 业务逻辑子系统定义表记录集张集
  */
  public LogicalSysList getLogicalSyss(Connection con,String condition) throws DbException{

    LogicalSysList logicalSysList = new LogicalSysList();
    if(loadLogicalSyss(con,logicalSysList,condition)) {
      return logicalSysList;
    }

    throw new DbException("查找条件为["+condition+"]的业务逻辑子系统定义表记录失败!");

  }

 /**
  * 删除业务逻辑子系统定义表记录
  * @param logicalSys 业务逻辑子系统定义表记录
  * @throws DbException 数据处理异常对象
  */
  public void dropLogicalSys(LogicalSys logicalSys) throws DbException {

    if(!deleteLogicalSys(logicalSys)) {
      throw new DbException("删除业务逻辑子系统定义表记录失败!");
    }

  }

 /**
  * 删除业务逻辑子系统定义表记录
  * @param con 数据库连接对象
  * @param logicalSys 业务逻辑子系统定义表记录
  * @throws DbException 数据处理异常对象
  */
  public void dropLogicalSys(Connection con,LogicalSys logicalSys) throws DbException {

    if(!deleteLogicalSys(con,logicalSys)) {
      throw new DbException("删除业务逻辑子系统定义表记录失败!");
    }

  }

  /**
    * 业务逻辑子系统定义表记录插入实现
    * @param logicalSys 业务逻辑子系统定义表记录对象
    * @return boolean 是否创建成功
    */
  private boolean insertLogicalSys(LogicalSys logicalSys){

    // Each overload without a connection borrows one from the pool and gives it back in finally.
    // The connection is released on success, on a false result and on an unchecked throw alike.
    DbConnection db=new DbConnection();
    Connection con=db.connectByPool();
    boolean flag=true;
    try{
      flag=insertLogicalSys(con,logicalSys);
    }catch(Exception e){
      flag=false;
      Utility.logError(e.toString());
    }finally{
      db.close(con);
    }
    return flag;

  }

  /**
    * 业务逻辑子系统定义表记录插入实现
    * @param con 数据库连接对象
    * @param logicalSys 业务逻辑子系统定义表记录对象
    * @return boolean 是否创建成功
    */
  private boolean insertLogicalSys(Connection con,LogicalSys logicalSys){

    boolean flag=true;
    try{
      String sql=getInsertLogicalSysSql(logicalSys);
      // The statement text already holds every value as an escaped literal, so it has no
      // parameters to bind before execute.
      PreparedStatement pstmt=con.prepareStatement(sql);
      try{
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

  /**
    * 按照主键更新业务逻辑子系统定义表记录
    * @param logicalSys 业务逻辑子系统定义表记录对象
    * @return boolean 是否修改成功
    */
  private boolean updateLogicalSys(LogicalSys logicalSys){

    DbConnection db=new DbConnection();
    Connection con=db.connectByPool();
    boolean flag=true;
    try{
      flag=updateLogicalSys(con,logicalSys);
    }catch(Exception e){
      flag=false;
      Utility.logError(e.toString());
    }finally{
      db.close(con);
    }
    return flag;

  }

  /**
    * 按照主键更新业务逻辑子系统定义表记录
    * @param con 数据库连接对象
    * @param logicalSys 业务逻辑子系统定义表记录对象
    * @return boolean 是否修改成功
    */
  private boolean updateLogicalSys(Connection con,LogicalSys logicalSys){

    boolean flag=true;
    try{

      // The where clause matches the same logicalSysId that the set clause writes. This overload
      // therefore rewrites every other column but can never change the key.
      String sql=getUpdateLogicalSysSql(logicalSys);
      PreparedStatement pstmt=con.prepareStatement(sql);
      try{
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

  /**
    * 按照条件，更新业务逻辑子系统定义表记录
    * @param type 更新类型
    * @param logicalSysVal 值更新业务逻辑子系统定义表记录对象
    * @param logicalSysCon 作为条件的业务逻辑子系统定义表记录对象
    * @return boolean 是否修改成功
    */
  private boolean updateLogicalSys(int type,LogicalSys logicalSysVal,LogicalSys logicalSysCon){

    DbConnection db=new DbConnection();
    Connection con=db.connectByPool();
    boolean flag=true;
    try{
      flag=updateLogicalSys(con,type,logicalSysVal,logicalSysCon);
    }catch(Exception e){
      flag=false;
      Utility.logError(e.toString());
    }finally{
      db.close(con);
    }
    return flag;

  }

  /**
    * 按照条件，更新业务逻辑子系统定义表记录
    * @param con 数据库连接对象
    * @param type 更新类型
    * @param logicalSysVal 值更新业务逻辑子系统定义表记录对象
    * @param logicalSysCon 作为条件的业务逻辑子系统定义表记录对象
    * @return boolean 是否修改成功
    */
  private boolean updateLogicalSys(Connection con,int type,LogicalSys logicalSysVal,LogicalSys logicalSysCon){

    boolean flag=true;
    try{

      // For a type other than TYPE1 or TYPE2 the switch matches nothing and the SQL stays the
      // empty string.
      String sql=getUpdateLogicalSysSql(type,logicalSysVal,logicalSysCon);
      PreparedStatement pstmt=con.prepareStatement(sql);
      try{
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

  /**
    * 按照主键读取业务逻辑子系统定义表记录
    * @param logicalSys 业务逻辑子系统定义表记录对象
    * @param logicalSysId 业务逻辑子系统代码
    * @return boolean 是否读取成功
    */
  private boolean loadLogicalSys(LogicalSys logicalSys,String logicalSysId){

    DbConnection db=new DbConnection();
    Connection con=db.connectByPool();
    boolean flag=true;
    try{
      flag=loadLogicalSys(con,logicalSys,logicalSysId);
    }catch(Exception e){
      flag=false;
      Utility.logError(e.toString());
    }finally{
      db.close(con);
    }
    return flag;

  }

  /**
    * 按照主键读取业务逻辑子系统定义表记录
    * @param con 数据库连接对象
    * @param logicalSys 业务逻辑子系统定义表记录对象
    * @param logicalSysId 业务逻辑子系统代码
    * @return boolean 是否读取成功
    */
  private boolean loadLogicalSys(Connection con,LogicalSys logicalSys,String logicalSysId){

    boolean flag=true;
    try{
      String sql=getLoadLogicalSysSql(logicalSysId);

      PreparedStatement pstmt=con.prepareStatement(sql);
      try{
        ResultSet rs=pstmt.executeQuery();

        // Only the first matching row is copied into the object. Any further rows are ignored.
        if(rs.next()){

          getResultSet(rs,logicalSys);

        }else{
          logicalSys=null;
          flag=false;
        }

        // Under JDBC, closing the statement also closes its result set, so the later rs.close() has
        // nothing left to release.
        pstmt.close();
        rs.close();
      }finally{
        DbConnection.close(null, pstmt);
      }
    }catch(Exception e){
      flag=false;
      Utility.logError(e.toString());
    }
    return flag;

  }


 /**
 	 * 按照条件读取业务逻辑子系统定义表记录集
 	 * @param logicalSysList 业务逻辑子系统定义表记录集
 	 * @param condition 读取条件
 	 * @return boolean 是否读取成功
 	 */
	private boolean loadLogicalSyss(LogicalSysList logicalSysList,String condition) {

    DbConnection db=new DbConnection();
    Connection con=db.connectByPool();
    boolean flag=true;
    try{
	  		flag=loadLogicalSyss(con,logicalSysList,condition);
		}catch(Exception e){
		  flag=false;
		  Utility.logError(e.toString());
		}finally{
      db.close(con);
    }
    return flag;

	}

 /**
 	 * 按照条件读取业务逻辑子系统定义表记录集
 	 * @param con 数据库连接对象
 	 * @param logicalSysList 业务逻辑子系统定义表记录集
 	 * @param condition 读取条件
 	 * @return boolean 是否读取成功
 	 */
	private boolean loadLogicalSyss(Connection con,LogicalSysList logicalSysList,String condition) {

    boolean flag=true;
    try{
      String sql=getLoadLogicalSyssSql(condition);

      PreparedStatement pstmt=con.prepareStatement(sql);
      try{
        ResultSet rs=pstmt.executeQuery();

        boolean exist=false;
        // Each row gets a new LogicalSys, so the list entries never share field values. Rows keep
        // the order the database returned them in.
        while(rs.next()){

          exist=true;

	  	  LogicalSys logicalSys=new LogicalSys();
	  	   getResultSet(rs,logicalSys);
	  	  logicalSysList.setLogicalSyss(logicalSys);

        }

        if(!exist){
          logicalSysList=null;
        }

        pstmt.close();
        rs.close();
      }finally{
        DbConnection.close(null, pstmt);
      }
    }catch(Exception e){
      flag=false;
      Utility.logError(e.toString());
    }
    return flag;

	}


  /**
    * 按照主键删除业务逻辑子系统定义表记录
    * @param logicalSys 业务逻辑子系统定义表记录对象
    * @return boolean 是否删除成功
    */
  private boolean deleteLogicalSys(LogicalSys logicalSys){

    DbConnection db=new DbConnection();
    Connection con=db.connectByPool();
    boolean flag=true;
    try{
      flag=deleteLogicalSys(con,logicalSys);
    }catch(Exception e){
      flag=false;
      Utility.logError(e.toString());
    }finally{
      db.close(con);
    }
    return flag;

  }

  /**
    * 按照主键删除业务逻辑子系统定义表记录
    * @param con 数据库连接对象
    * @param logicalSys 业务逻辑子系统定义表记录对象
    * @return boolean 是否删除成功
    */
  private boolean deleteLogicalSys(Connection con,LogicalSys logicalSys){

    boolean flag=true;
    try{
      String sql=getDeleteLogicalSysSql(logicalSys);
      PreparedStatement pstmt=con.prepareStatement(sql);
      try{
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

  /**
    * 将值转为SQL字符串字面量内容，单引号加倍转义；null仍写为null
    * @param value 字段值
    * @return String 转义后的字符串
    */
  private static String escapeSql(Object value){
    // Doubling quotes keeps a value inside its quoted literal. For example, a'b is written as
    // 'a''b'. A null field becomes the text 'null' in quotes, which is stored as a four-character
    // string, not SQL NULL.
    return String.valueOf(value).replace("'","''");
  }

 /**
	 * 构造插入业务逻辑子系统定义表记录InsertSQL语句
	 * @param logicalSys 业务逻辑子系统定义表记录对象
	 * @return String 插入业务逻辑子系统定义表记录SQL语句
	 */
	private String getInsertLogicalSysSql(LogicalSys logicalSys) {

    	String sql = "";
    	try{

	    // The column list and the value list must stay in the same order, seven each. Every value
	    // is quoted, so non-text columns also receive string literals.
	    sql = new StringBuffer().append("insert into t_LogicalSys (")
									.append("logicalSysId,")
									.append("logicalSysName,")
									.append("systemId,")
									.append("processId,")
									.append("describe,")
									.append("remark,")
									.append("manageDepartId")
									.append(" ) values ( ")
									.append("'").append(escapeSql(logicalSys.getLogicalSysId())).append("',")
									.append("'").append(escapeSql(logicalSys.getLogicalSysName())).append("',")
									.append("'").append(escapeSql(logicalSys.getSystemId())).append("',")
									.append("'").append(escapeSql(logicalSys.getProcessId())).append("',")
									.append("'").append(escapeSql(logicalSys.getDescribe())).append("',")
									.append("'").append(escapeSql(logicalSys.getRemark())).append("',")
									.append("'").append(escapeSql(logicalSys.getManageDepartId())).append("' ")
                  					 		.append(")")
                  					 	.toString();

      	// The full statement, with all field values, is written to the log only when debug is on.
      	if(Utility.getDebug()){
        	Utility.logSql(sql);}

    	}catch(Exception e){
      		// A null logicalSys fails in its first getter and lands here. The error is logged and
      		// the empty string is returned in place of SQL.
      		Utility.logError(new StringBuffer().append("形成业务逻辑子系统定义表记录InsertSQL语句失败!").append(e.toString()).toString());
    	}
    	return sql;

	}

 /**
	 * 按照主键构造更新业务逻辑子系统定义表记录UpdateSQL语句
	 * @param logicalSysVal 值更新业务逻辑子系统定义表记录对象
    * @return String 更新业务逻辑子系统定义表记录SQL语句
	 */
	private String getUpdateLogicalSysSql(LogicalSys logicalSysVal){

    	String sql= "";
    	try{

	    		// logicalSysId appears both in set and in where with the same value, so the row is
	    		// found by its current key.
	    		sql = new StringBuffer().append("update t_LogicalSys set ")
						.append("logicalSysId='").append(escapeSql(logicalSysVal.getLogicalSysId())).append("',")
						.append("logicalSysName='").append(escapeSql(logicalSysVal.getLogicalSysName())).append("',")
						.append("systemId='").append(escapeSql(logicalSysVal.getSystemId())).append("',")
						.append("processId='").append(escapeSql(logicalSysVal.getProcessId())).append("',")
						.append("describe='").append(escapeSql(logicalSysVal.getDescribe())).append("',")
						.append("remark='").append(escapeSql(logicalSysVal.getRemark())).append("',")
						.append("manageDepartId='").append(escapeSql(logicalSysVal.getManageDepartId())).append("' ")
						.append("where ")
						.append("logicalSysId='").append(escapeSql(logicalSysVal.getLogicalSysId())).append("'")
						.toString();

      	if(Utility.getDebug()){
        		Utility.logSql(sql);}

    	}catch(Exception e){
      	Utility.logError(new StringBuffer().append("形成业务逻辑子系统定义表记录UpdateSQL语句失败!").append(e.toString()).toString());
    	}
    	return sql;

	}


  /**
    * 按照条件构造更新业务逻辑子系统定义表的UpdateSQL语句
    * @param type 更新类别
    * @param logicalSysVal 值更新业务逻辑子系统定义表记录对象
    * @param logicalSysCon 作为条件的业务逻辑子系统定义表记录对象
    * @return String Update业务逻辑子系统定义表记录SQL语句
    */
  private String getUpdateLogicalSysSql(int type,LogicalSys logicalSysVal,LogicalSys logicalSysCon){

    //初始化变量
    String sql = "";

    try{

      // 各类型尚未定义更新语句，均返回空串
      switch(type){

       case TYPE1:

    	   sql = "";
          break;

       case TYPE2:

    	   sql = "";
          break;

      }

    }catch(Exception e){
      Utility.logError(new StringBuffer().append("形成类型为[").append(type).append("]案件进展报告记录UpdateSQL语句失败!").append(e.toString()).toString());
    }
    return sql;

  }

  /**
    * 构造读取业务逻辑子系统定义表记录LoadSQL语句
    * @param logicalSysId 业务逻辑子系统代码
    * @return String 读取业务逻辑子系统定义表记录SQL语句
    */
  private String getLoadLogicalSysSql(String logicalSysId){

    	String sql= "";
    	try{

      		sql = new StringBuffer().append("select ")
									.append("logicalSysId,")
									.append("logicalSysName,")
									.append("systemId,")
									.append("processId,")
									.append("describe,")
									.append("remark,")
									.append("manageDepartId from T_LogicalSys ")
									.append("where ")
									.append("logicalSysId='").append(escapeSql(logicalSysId)).append("'")
									.toString();

      		if(Utility.getDebug()){
        		Utility.logSql(sql);}

    	}catch(Exception e){
      		Utility.logError(new StringBuffer().append("形成条件为[").append(logicalSysId).append("]业务逻辑子系统定义表记录SelectSQL语句失败!").append(e.toString()).toString());
    	}
    	return sql;

	}


 /**
	 * 构造读取业务逻辑子系统定义表记录集SelectSQL语句
	 * @param condition 读取条件
	 * @return String 读取业务逻辑子系统定义表记录SQL语句
	 */
	private String getLoadLogicalSyssSql(String condition) {

    	String sql= "";
    	try{

      		// The condition is escaped and quoted, so it is compared as a single value against the
      		// column 条件 and is never spliced in as SQL text.
      		sql = new StringBuffer().append("select ")
									.append("logicalSysId,")
									.append("logicalSysName,")
									.append("systemId,")
									.append("processId,")
									.append("describe,")
									.append("remark,")
									.append("manageDepartId from T_LogicalSys ")
									.append("where ")
									.append("条件='").append(escapeSql(condition)).append("'")
									.toString();

      		if(Utility.getDebug()){
        		Utility.logSql(sql);}

    	}catch(Exception e){
      		Utility.logError(new StringBuffer().append("形成条件为[").append(condition).append("]业务逻辑子系统定义表记录SelectSQL语句失败!").append(e.toString()).toString());
    	}
    	return sql;

	}


  /**
    * 构造删除业务逻辑子系统定义表记录DeleteSQL
    * @param logicalSys 业务逻辑子系统定义表记录
    * @return String 删除业务逻辑子系统定义表记录SQL语句
    */
  private String getDeleteLogicalSysSql(LogicalSys logicalSys){

    	String sql= "";
    	try{

      		// Only logicalSysId is read from the object, and its other fields do not affect which
      		// row is deleted.
      		sql = new StringBuffer().append("delete from  t_LogicalSys ")
									.append("where ")
									.append("logicalSysId='").append(escapeSql(logicalSys.getLogicalSysId())).append("'")
									.toString();

      		if(Utility.getDebug()){
        		Utility.logSql(sql);}

    	}catch(Exception e){
      		Utility.logError(new StringBuffer().append("形成业务逻辑子系统定义表记录DeleteSQL语句失败!").append(e.toString()).toString());
    	}
    	return sql;

	}

  /**
    * 获得业务逻辑子系统定义表的记录集
    * @param rs 记录集结果
    * @param logicalSys 业务逻辑子系统定义表对象
    */
  private void getResultSet(ResultSet rs,LogicalSys logicalSys){

    	// JDBC matches column labels without regard to case, so the capitalised checks and the
    	// lower-case reads refer to the same columns. A null column leaves that field as it was
    	// before. An exception stops the remaining columns and is logged and rethrown, so the load
    	// fails.
    	try{

    		if(rs.getObject("LogicalSysId")!=null)
	   		 logicalSys.setLogicalSysId(rs.getString("logicalSysId"));

    		if(rs.getObject("LogicalSysName")!=null)
	   		 logicalSys.setLogicalSysName(rs.getString("logicalSysName"));

    		if(rs.getObject("SystemId")!=null)
	   		 logicalSys.setSystemId(rs.getString("systemId"));

    		if(rs.getObject("ProcessId")!=null)
	   		 logicalSys.setProcessId(rs.getString("processId"));

    		if(rs.getObject("Describe")!=null)
	   		 logicalSys.setDescribe(rs.getString("describe"));

    		if(rs.getObject("Remark")!=null)
	   		 logicalSys.setRemark(rs.getString("remark"));

    		if(rs.getObject("ManageDepartId")!=null)
	   		 logicalSys.setManageDepartId(rs.getString("manageDepartId"));

    	}catch(Exception e){
      		Utility.logError(new StringBuffer().append("获得业务逻辑子系统定义表记录集失败!").append(e.toString()).toString());
      		throw new RuntimeException(e);
    	}

	}

}
