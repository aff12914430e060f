/*
 * Maps rows of table t_EmployeeDepart to EmployeeDepart objects and back, building each insert,
 * update, select and delete statement as literal SQL text. Public create, renew, get and drop
 * methods call a private worker and turn its false result into a DbException. Each worker comes in
 * two forms: one borrows a pooled connection, delegates to the connection-taking form and closes
 * it afterwards, while the other uses the caller's connection and leaves it open. Workers catch
 * and log every exception and report it only as false, so the public layer is where failure
 * becomes an exception again.
 */
package com.nordevik.organization.DAO;

import com.nordevik.db.DbConnection;
import com.nordevik.db.DbException;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * <p>Title: EmployeeDepartDAO</p>
 *
 * <p>Description: 人员部门数据访问对象DAO</p>
 */

public class EmployeeDepartDAO {
  /**
   * Codes passed as type to the four- and three-argument renew overloads and matched by the switch
   * in the type-based SQL builder.
   */
  public final static int TYPE1 = 1;
  public final static int TYPE2 = 2;

  /**
   * 创建人员部门表记录
   * @param employeeDepart 输入人员部门实体
   * @exception DbException 异常定义
   */
  public void createEmployeeDepart(EmployeeDepart employeeDepart) throws DbException{
  	// The worker logs the real exception and returns only false, so the DbException thrown here
  	// carries no cause; the detail is found only in the error log.
  	if(!insertEmployeeDepart(employeeDepart)){
  		throw new DbException("创建人员部门表记录失败!");
  	}
  }

  /**
   * 创建人员部门表记录
   * @param con 输入数据库连接
   * @param employeeDepart 输入人员部门实体
   * @exception DbException
   */
  public void createEmployeeDepart(Connection con,EmployeeDepart employeeDepart) throws DbException{
  	// The caller's connection is used and stays open afterwards; closing it, and any commit or
  	// rollback around it, is the caller's job.
  	if(!insertEmployeeDepart(con,employeeDepart)){
  		throw new DbException("创建人员部门表记录失败!");
  	}
  }

  /**
   * 更新人员部门表记录
   * @param employeeDepart 输入人员部门实体
   * @exception DbException 异常定义
   */
  public void renewEmployeeDepart(EmployeeDepart employeeDepart) throws DbException{
  	if(!updateEmployeeDepart(employeeDepart)){
  		throw new DbException("更新人员部门表记录失败!");
  	}
  }

  /**
   * 更新人员部门表记录
   * @param con 输入数据库连接
   * @param employeeDepart 输入人员部门实体
   * @exception DbException
   */
  public void renewEmployeeDepart(Connection con,EmployeeDepart employeeDepart) throws DbException{
  	if(!updateEmployeeDepart(con,employeeDepart)){
  		throw new DbException("更新人员部门表记录失败!");
  	}
  }

  /**
   * 更新人员部门表记录
   * @param type 更新类型
   * @param employeeDepartVal 值变化人员部门实体
   * @param employeeDepartCon 值不变条件人员部门实体
   * @exception DbException 异常定义
   */
  public void renewEmployeeDepart(int type,EmployeeDepart employeeDepartVal,EmployeeDepart employeeDepartCon) throws DbException{
  	if(!updateEmployeeDepart(type,employeeDepartVal,employeeDepartCon)){
  		throw new DbException("更新人员部门表记录失败!");
  	}
  }

  /**
   * 更新人员部门表记录
   * @param con 输入数据库连接
   * @param type 更新类型
   * @param employeeDepartVal 值变化人员部门实体
   * @param employeeDepartCon 值不变条件人员部门实体
   * @exception DbException
   */
  public void renewEmployeeDepart(Connection con,int type,EmployeeDepart employeeDepartVal,EmployeeDepart employeeDepartCon) throws DbException{
  	if(!updateEmployeeDepart(con,type,employeeDepartVal,employeeDepartCon)){
  		throw new DbException("更新人员部门表记录失败!");
  	}
  }

  /**
   * 查找人员部门表记录
   * @param serialNo 输入查找条件
   * @return EmployeeDepart
   * @exception DbException
   */
  public EmployeeDepart getEmployeeDepart(String serialNo) throws DbException{
  	// A missing row counts as failure, so the caller gets an exception.
  	EmployeeDepart employeeDepart = new EmployeeDepart();
  	if(loadEmployeeDepart(employeeDepart,serialNo)){
  		return employeeDepart;
  	}else{
  		throw new DbException("查找条件为["+serialNo+"]的人员部门表记录失败!");
  	}
  }

  /**
   * 查找人员部门表记录
   * @param con 输入数据库连接
   * @param serialNo 输入查找条件
   * @return EmployeeDepart
   * @exception DbException
   */
  public EmployeeDepart getEmployeeDepart(Connection con,String serialNo) throws DbException{
  	EmployeeDepart employeeDepart = new EmployeeDepart();
  	// The worker fills the object created above in place, which is how the loaded column values
  	// reach the returned entity.
  	if(loadEmployeeDepart(con,employeeDepart,serialNo)){
  		return employeeDepart;
  	}else{
  		throw new DbException("查找条件为["+serialNo+"]的人员部门表记录失败!");
  	}
  }

  /**
   * 查找人员部门表记录集
   * @param condition 输入查找条件
   * @return EmployeeDepartList
   * @exception DbException
   */
  public EmployeeDepartList getEmployeeDeparts(String condition) throws DbException{
  	EmployeeDepartList employeeDepartList = new EmployeeDepartList();
  	// A query matching no rows still returns true, so callers get an empty list here; only an
  	// exception inside the worker leads to this DbException.
  	if(loadEmployeeDeparts(employeeDepartList,condition)){
  		return employeeDepartList;
  	}else{
  		throw new DbException("查找条件为["+condition+"]的人员部门表记录失败!");
  	}
  }

  /**
   * 查找人员部门表记录集
   * @param con 输入数据库连接
   * @param condition 输入查找条件
   * @return EmployeeDepartList
   * @exception DbException
   */
  public EmployeeDepartList getEmployeeDeparts(Connection con,String condition) throws DbException{
  	EmployeeDepartList employeeDepartList = new EmployeeDepartList();
  	if(loadEmployeeDeparts(con,employeeDepartList,condition)){
  		return employeeDepartList;
  	}else{
  		throw new DbException("查找条件为["+condition+"]的人员部门表记录失败!");
  	}
  }

  /**
   * 删除人员部门表记录
   * @param employeeDepart 输入人员部门实体
   * @exception DbException
   */
  public void dropEmployeeDepart(EmployeeDepart employeeDepart) throws DbException{
  	// Success means no exception occurred, so dropping a serialNo that matches no row still
  	// returns normally.
  	if(!deleteEmployeeDepart(employeeDepart)){
  		throw new DbException("删除人员部门表记录失败!");
  	}
  }

  /**
   * 删除人员部门表记录
   * @param con 输入数据库连接
   * @param employeeDepart 输入人员部门实体
   * @exception DbException
   */
  public void dropEmployeeDepart(Connection con,EmployeeDepart employeeDepart) throws DbException{
  	if(!deleteEmployeeDepart(con,employeeDepart)){
  		throw new DbException("删除人员部门表记录失败!");
  	}
  }

  private boolean insertEmployeeDepart(EmployeeDepart employeeDepart){
  	DbConnection db = new DbConnection();
  	// Each call borrows its own pooled connection, so successive calls through these overloads
  	// never share one connection and are not grouped together.
  	Connection con = db.connectByPool();
  	boolean flag = true;
  	try{
  		flag = insertEmployeeDepart(con,employeeDepart);
  	}catch(Exception e){
  		flag = false;
  		Utility.logError(e.toString());
  	}finally{
  		try{
  			// Close errors are swallowed so they cannot overturn the flag already computed by the
  			// insert.
  			con.close();
  		}catch(Exception e){}
  	}
  	return flag;
  }

  private boolean insertEmployeeDepart(Connection con,EmployeeDepart employeeDepart){
  	boolean flag = true;
  	PreparedStatement pstmt = null;
  	try{
  		String sql = getInsertEmployeeDepartSql(employeeDepart);
  		pstmt = con.prepareStatement(sql);
  		// The return value of execute is ignored; success means only that no exception was thrown.
  		pstmt.execute();
  		pstmt.close();
  	}catch(Exception e){
  		flag = false;
  		Utility.logError(e.toString());
  	}finally{
  		DbConnection.close(null, pstmt);
  	}
  	return flag;
  }

  private boolean updateEmployeeDepart(EmployeeDepart employeeDepart){
  	DbConnection db = new DbConnection();
  	Connection con = db.connectByPool();
  	boolean flag = true;
  	try{
  		flag = updateEmployeeDepart(con,employeeDepart);
  	}catch(Exception e){
  		flag = false;
  		Utility.logError(e.toString());
  	}finally{
  		try{
  			con.close();
  		}catch(Exception e){}
  	}
  	return flag;
  }

  private boolean updateEmployeeDepart(Connection con,EmployeeDepart employeeDepart){
  	boolean flag = true;
  	PreparedStatement pstmt = null;
  	try{
  		String sql = getUpdateEmployeeDepartSql(employeeDepart);
  		pstmt = con.prepareStatement(sql);
  		// An update whose where clause matches zero rows raises no exception and so still reports
  		// true.
  		pstmt.execute();
  		pstmt.close();
  	}catch(Exception e){
  		flag = false;
  		Utility.logError(e.toString());
  	}finally{
  		DbConnection.close(null, pstmt);
  	}
  	return flag;
  }

  private boolean updateEmployeeDepart(int type,EmployeeDepart employeeDepartVal,EmployeeDepart employeeDepartCon){
  	DbConnection db = new DbConnection();
  	Connection con = db.connectByPool();
  	boolean flag = true;
  	try{
  		flag = updateEmployeeDepart(con,type,employeeDepartVal,employeeDepartCon);
  	}catch(Exception e){
  		flag = false;
  		Utility.logError(e.toString());
  	}finally{
  		try{
  			con.close();
  		}catch(Exception e){}
  	}
  	return flag;
  }

  private boolean updateEmployeeDepart(Connection con,int type,EmployeeDepart employeeDepartVal,EmployeeDepart employeeDepartCon){
  	boolean flag = true;
  	PreparedStatement pstmt = null;
  	try{
  		String sql = getUpdateEmployeeDepartSql(type,employeeDepartVal,employeeDepartCon);
  		pstmt = con.prepareStatement(sql);
  		pstmt.execute();
  		pstmt.close();
  	}catch(Exception e){
  		flag = false;
  		Utility.logError(e.toString());
  	}finally{
  		DbConnection.close(null, pstmt);
  	}
  	return flag;
  }

  private boolean loadEmployeeDepart(EmployeeDepart employeeDepart,String serialNo){
  	DbConnection db = new DbConnection();
  	Connection con = db.connectByPool();
  	boolean flag = true;
  	try{
  		flag = loadEmployeeDepart(con,employeeDepart,serialNo);
  	}catch(Exception e){
  		flag = false;
  		Utility.logError(e.toString());
  	}finally{
  		try{
  			con.close();
  		}catch(Exception e){}
  	}
  	return flag;
  }

  private boolean loadEmployeeDepart(Connection con,EmployeeDepart employeeDepart,String serialNo){
  	boolean flag = true;
  	PreparedStatement pstmt = null;
  	ResultSet rs = null;
  	try{
  		String sql = getLoadEmployeeDepartSql(serialNo);
  		pstmt = con.prepareStatement(sql);
  		rs = pstmt.executeQuery();
  		// Only the first row is read, since serialNo is treated as a key; any further rows are
  		// ignored.
  		if(rs.next()){
  			getResultSet(rs,employeeDepart);
  		}else{
  			employeeDepart = null;
  			// No matching row yields false, which getEmployeeDepart turns into a DbException
  			// naming the serialNo.
  			flag = false;
  		}
  		pstmt.close();
  		rs.close();
  	}catch(Exception e){
  		flag = false;
  		Utility.logError(e.toString());
  	}finally{
  		DbConnection.close(rs, pstmt);
  	}
  	return flag;
  }

  private boolean loadEmployeeDeparts(EmployeeDepartList employeeDepartList,String condition){
  	DbConnection db = new DbConnection();
  	Connection con = db.connectByPool();
  	boolean flag = true;
  	try{
  		flag = loadEmployeeDeparts(con,employeeDepartList,condition);
  	}catch(Exception e){
  		flag = false;
  		Utility.logError(e.toString());
  	}finally{
  		try{
  			con.close();
  		}catch(Exception e){}
  	}
  	return flag;
  }

  private boolean loadEmployeeDeparts(Connection con,EmployeeDepartList employeeDepartList,String condition){
  	boolean flag = true;
  	PreparedStatement pstmt = null;
  	ResultSet rs = null;
  	try{
  		String sql = getLoadEmployeeDepartsSql(condition);
  		pstmt = con.prepareStatement(sql);
  		rs = pstmt.executeQuery();
  		boolean exist = false;
  		while(rs.next()){
  			exist = true;
  			EmployeeDepart employeeDepart = new EmployeeDepart();
  			getResultSet(rs,employeeDepart);
  			// Despite its name, setEmployeeDeparts appends, so each row adds one new element and
  			// the list keeps the order of the result set.
  			employeeDepartList.setEmployeeDeparts(employeeDepart);
  		}
  		if(!exist){
  			employeeDepartList = null;
  		}
  		pstmt.close();
  		rs.close();
  	}catch(Exception e){
  		flag = false;
  		Utility.logError(e.toString());
  	}finally{
  		DbConnection.close(rs, pstmt);
  	}
  	return flag;
  }

  private boolean deleteEmployeeDepart(EmployeeDepart employeeDepart){
  	DbConnection db = new DbConnection();
  	Connection con = db.connectByPool();
  	boolean flag = true;
  	try{
  		flag = deleteEmployeeDepart(con,employeeDepart);
  	}catch(Exception e){
  		flag = false;
  		Utility.logError(e.toString());
  	}finally{
  		try{
  			con.close();
  		}catch(Exception e){}
  	}
  	return flag;
  }

  private boolean deleteEmployeeDepart(Connection con,EmployeeDepart employeeDepart){
  	boolean flag = true;
  	PreparedStatement pstmt = null;
  	try{
  		String sql = getDeleteEmployeeDepartSql(employeeDepart);
  		pstmt = con.prepareStatement(sql);
  		pstmt.execute();
  		pstmt.close();
  	}catch(Exception e){
  		flag = false;
  		Utility.logError(e.toString());
  	}finally{
  		DbConnection.close(null, pstmt);
  	}
  	return flag;
  }

  /**
   * 转义SQL字符串字面量中的单引号
   * @param value 输入值
   * @return 可放入单引号内的字符串
   */
  private String escapeSql(Object value){
  	// Doubling each single quote keeps a value inside its quoted literal; for example it's becomes
  	// it''s, which the database reads back as it's.
  	return String.valueOf(value).replace("'","''");
  }

  private String getInsertEmployeeDepartSql(EmployeeDepart employeeDepart){
  	String sql = "";
  	try{
  		// Columns are listed explicitly; the two dates go through to_date with pattern YYYY-MM-DD,
  		// so getEffectDate and getLapseDate must hold text in year-month-day form.
  		sql = "insert into t_EmployeeDepart "
  			 +"(serialNo,employeeSerialNo,departSerialNo,sectionSerialNo,state,effectDate,lapseDate,remark ) values ( "
  			 +"'"+escapeSql(employeeDepart.getSerialNo())+"',"
  			 +"'"+escapeSql(employeeDepart.getEmployeeSerialNo())+"',"
  			 +"'"+escapeSql(employeeDepart.getDepartSerialNo())+"',"
  			 +"'"+escapeSql(employeeDepart.getSectionSerialNo())+"',"
  			 +"'"+escapeSql(employeeDepart.getState())+"',"
  			 +"to_date('"+escapeSql(employeeDepart.getEffectDate())+"','YYYY-MM-DD'),"
  			 +"to_date('"+escapeSql(employeeDepart.getLapseDate())+"','YYYY-MM-DD'),"
  			 +"'"+escapeSql(employeeDepart.getRemark())+"' "
  			 +")";
  		// With debug on, the full statement text, values included, is written to the SQL log.
  		if(Utility.getDebug()){
  			Utility.logSql(sql);
  		}
  	}catch(Exception e){
  		// Since sql is assigned only after the whole expression completes, a failure while
  		// building leaves the empty string to be returned.
  		Utility.logError("形成人员部门表记录InsertSQL语句失败!"+e.toString());
  	}finally{
  	}
  	return sql;
  }

  private String getUpdateEmployeeDepartSql(EmployeeDepart employeeDepart){
  	String sql = "";
  	try{
  		// Flag "0" writes every column from the entity's current values, overwriting all stored
  		// fields of the matched row.
  		if(employeeDepart.getInitStrFlag().equals("0")){
  			sql = "update t_EmployeeDepart set "
  				 +"serialNo='"+escapeSql(employeeDepart.getSerialNo())+"',"
  				 +"employeeSerialNo='"+escapeSql(employeeDepart.getEmployeeSerialNo())+"',"
  				 +"departSerialNo='"+escapeSql(employeeDepart.getDepartSerialNo())+"',"
  				 +"sectionSerialNo='"+escapeSql(employeeDepart.getSectionSerialNo())+"',"
  				 +"state='"+escapeSql(employeeDepart.getState())+"',"
  				 +"effectDate=to_date('"+escapeSql(employeeDepart.getEffectDate())+"','YYYY-MM-DD'),"
  				 +"lapseDate=to_date('"+escapeSql(employeeDepart.getLapseDate())+"','YYYY-MM-DD'),"
  				 +"remark='"+escapeSql(employeeDepart.getRemark())+"' "
  				 +"where "
  				 +"serialNo='"+escapeSql(employeeDepart.getSerialNo())+"'";
  		}
  		// Flag "1" writes only the columns whose value differs from EmployeeDepart.INIT_STR, which
  		// marks a field as not set; a flag other than "0" or "1" builds no statement and the empty
  		// string is returned.
  		if(employeeDepart.getInitStrFlag().equals("1")){
  			sql = "update t_EmployeeDepart set ";
  			if(!employeeDepart.getSerialNo().equals(EmployeeDepart.INIT_STR)){
  				sql += "serialNo='"+escapeSql(employeeDepart.getSerialNo())+"',";
  			}
  			if(!employeeDepart.getEmployeeSerialNo().equals(EmployeeDepart.INIT_STR)){
  				sql += "employeeSerialNo='"+escapeSql(employeeDepart.getEmployeeSerialNo())+"',";
  			}
  			if(!employeeDepart.getDepartSerialNo().equals(EmployeeDepart.INIT_STR)){
  				sql += "departSerialNo='"+escapeSql(employeeDepart.getDepartSerialNo())+"',";
  			}
  			if(!employeeDepart.getSectionSerialNo().equals(EmployeeDepart.INIT_STR)){
  				sql += "sectionSerialNo='"+escapeSql(employeeDepart.getSectionSerialNo())+"',";
  			}
  			if(!employeeDepart.getState().equals(EmployeeDepart.INIT_STR)){
  				sql += "state='"+escapeSql(employeeDepart.getState())+"',";
  			}
  			if(!employeeDepart.getEffectDate().equals(EmployeeDepart.INIT_STR)){
  				sql += "effectDate=to_date('"+escapeSql(employeeDepart.getEffectDate())+"','YYYY-MM-DD'),";
  			}
  			if(!employeeDepart.getLapseDate().equals(EmployeeDepart.INIT_STR)){
  				sql += "lapseDate=to_date('"+escapeSql(employeeDepart.getLapseDate())+"','YYYY-MM-DD'),";
  			}
  			if(!employeeDepart.getRemark().equals(EmployeeDepart.INIT_STR)){
  				sql += "remark='"+escapeSql(employeeDepart.getRemark())+"',";
  			}
  			// Every added column ends with a comma, and this drops the last one; with only state
  			// set, "set state='A'," becomes "set state='A' " before the where clause is appended.
  			sql = sql.substring(0,sql.length()-1)+" ";
  			// The row to change is found by the entity's serialNo, the same value that both update
  			// forms use.
  			sql += "where "
  				 +"serialNo='"+escapeSql(employeeDepart.getSerialNo())+"'";
  		}
  		if(Utility.getDebug()){
  			Utility.logSql(sql);
  		}
  	}catch(Exception e){
  		Utility.logError("形成人员部门表记录UpdateSQL语句失败!"+e.toString());
  	}finally{
  	}
  	return sql;
  }

  private String getUpdateEmployeeDepartSql(int type,EmployeeDepart employeeDepartVal,EmployeeDepart employeeDepartCon){
  	String sql = "";
  	try{
  		switch(type){
  			case TYPE1:
	  		sql = "";
	  		break;

  			case TYPE2:
	  		sql = "";
	  		break;

	  		default:
	  		break;
  		}
  	}catch(Exception e){
  		Utility.logError("形成类型为["+type+"]案件进展报告记录UpdateSQL语句失败!"+e.toString());
  	}finally{
  	}
  	return sql;
  }

  private String getLoadEmployeeDepartSql(String serialNo){
  	String sql = "";
  	try{
  		sql = "select serialNo,employeeSerialNo,departSerialNo,sectionSerialNo,"
  			 +"state,effectDate,lapseDate,remark "
  			 +"from T_EmployeeDepart "
  			 +"where "
  			 +"serialNo='"+escapeSql(serialNo)+"'";
  		// The single-row select matches serialNo exactly, after quote escaping.
  		if(Utility.getDebug()){
  			Utility.logSql(sql);
  		}
  	}catch(Exception e){
  		Utility.logError("形成条件为["+serialNo+"]人员部门表记录SelectSQL语句失败!"+e.toString());
  	}finally{
  	}
  	return sql;
  }

  private String getLoadEmployeeDepartsSql(String condition){
  	String sql = "";
  	try{
  		sql = "select serialNo,employeeSerialNo,departSerialNo,"
  			 +"sectionSerialNo,state,effectDate,lapseDate,remark "
  			 +"from T_EmployeeDepart "
  			 +"where "
  			 +"条件='"+escapeSql(condition)+"'";
  		if(Utility.getDebug()){
  			Utility.logSql(sql);
  		}
  	}catch(Exception e){
  		Utility.logError("形成条件为["+condition+"]人员部门表记录SelectSQL语句失败!"+e.toString());
  	}finally{
  	}
  	return sql;
  }

  private String getDeleteEmployeeDepartSql(EmployeeDepart employeeDepart){
  	String sql = "";
  	try{
  		// Deletion is by serialNo only; no other field of the entity is read.
  		sql = "delete from  t_EmployeeDepart "
  			 +"where serialNo='"+escapeSql(employeeDepart.getSerialNo())+"'";
  		if(Utility.getDebug()){
  			Utility.logSql(sql);
  		}
  	}catch(Exception e){
  		Utility.logError("形成人员部门表记录DeleteSQL语句失败!"+e.toString());
  	}finally{
  	}
  	return sql;
  }

   /**
    * 获得从数据库记录集到人员部门实体
    * @param rs 数据库记录集
    * @param employeeDepart 人员部门实体
    */
  private void getResultSet(ResultSet rs,EmployeeDepart employeeDepart){
  	try{
  		// Each column is copied only when non-null, so a SQL NULL leaves the entity's existing
  		// field value untouched rather than setting null; JDBC matches column labels without
  		// regard to letter case, so the differing case of the names still finds the same column.
  		if(rs.getObject("SerialNo")!=null){
  			employeeDepart.setSerialNo(rs.getString("serialNo"));
  		}
	  	if(rs.getObject("EmployeeSerialNo")!=null){
  			employeeDepart.setEmployeeSerialNo(rs.getString("employeeSerialNo"));
  		}
	  	if(rs.getObject("DepartSerialNo")!=null){
  			employeeDepart.setDepartSerialNo(rs.getString("departSerialNo"));
  		}
	  	if(rs.getObject("SectionSerialNo")!=null){
  			employeeDepart.setSectionSerialNo(rs.getString("sectionSerialNo"));
  		}
	  	if(rs.getObject("State")!=null){
  			employeeDepart.setState(rs.getString("state"));
  		}
  		if(rs.getObject("EffectDate")!=null){
  			// java.sql.Date.toString yields yyyy-mm-dd, the same form the insert and update
  			// statements pass to to_date, so a loaded entity can be written back unchanged.
  			employeeDepart.setEffectDate(rs.getDate("effectDate").toString());
  		}
  		if(rs.getObject("LapseDate")!=null){
  			employeeDepart.setLapseDate(rs.getDate("lapseDate").toString());
  		}
  		if(rs.getObject("Remark")!=null){
  			employeeDepart.setRemark(rs.getString("remark"));
  		}
  	}catch(Exception e){
  		// A failure part-way is logged and rethrown, so the load that called this fails.
  		Utility.logError("获得人员部门表记录集失败!"+e.toString());
  		throw new RuntimeException(e);
  	}
  }
}
