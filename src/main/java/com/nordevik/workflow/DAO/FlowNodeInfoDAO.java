/*
 * Stores, updates, deletes and looks up workflow node definition rows in table t_FlowNodeInfo
 * through JDBC prepared statements. Each public method calls a private helper that returns a
 * boolean, and turns false into a DbException. The private helpers come in two layers. The "级别1"
 * ones borrow a pooled connection from the WorkFlowConstants.DS_NAME data source, delegate and
 * then close it. The "级别2" ones run on a connection handed to them; public overloads taking a
 * Connection call them directly, so the caller keeps control of that connection. The level-2
 * helpers take their SQL from the get...Sql builders, bind values in placeholder order and copy
 * rows into FlowNodeInfo through getResultSet.
 */
package com.nordevik.workflow.DAO;

import com.nordevik.db.DbConnection;
import com.nordevik.db.DbException;
import com.nordevik.util.Utility;
import com.nordevik.workflow.WorkFlowConstants;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class FlowNodeInfoDAO
{

	/**
	 * Type selectors for the typed renewFlowNodeInfo overloads; getUpdateFlowNodeInfoSql switches
	 * on these values, so a new selector also needs a matching case there.
	 */
	public static final int TYPE1 = 1;
		public static final int TYPE2 = 2;
	/**
	 * Any failure reaches the caller only as this generic DbException; the helpers log the real
	 * cause through Utility.logError, so the error log is where to look.
	 */
	public void createFlowNodeInfo(FlowNodeInfo flowNodeInfo) throws DbException
{
	if(!insertFlowNodeInfo(flowNodeInfo))
	{
		throw new DbException("创建流程节点定义表记录失败!");
	}
}
	/**
	 * Runs the insert on the caller's connection; neither this method nor its helper calls close
	 * on con, so the caller decides when the connection is released.
	 */
	public void createFlowNodeInfo(Connection con, FlowNodeInfo flowNodeInfo) throws DbException
{
	if(!insertFlowNodeInfo( con,flowNodeInfo))
	{
		throw new DbException("创建流程节点定义表记录失败!");
	}
}
	/**
	 * Rewrites every column of the row whose wfn_id equals the argument's wfn_id; the level-2
	 * helper explains why the id itself is written back unchanged.
	 */
	public void renewFlowNodeInfo(FlowNodeInfo flowNodeInfo) throws DbException
{
	if(!updateFlowNodeInfo(flowNodeInfo))
	{
	throw new DbException("更新流程节点定义表记录失败!");
	}
}

	public void renewFlowNodeInfo(Connection con, FlowNodeInfo flowNodeInfo) throws DbException
{
	if(!updateFlowNodeInfo( con,flowNodeInfo))
	{
	throw new DbException("更新流程节点定义表记录失败!");
	}
}
	/**
	 * The statement text is chosen by type and built from the value object and the condition
	 * object; no parameters are bound to it, so it must be complete SQL text.
	 */
	public void renewFlowNodeInfo(int type,FlowNodeInfo flowNodeInfoVal,FlowNodeInfo flowNodeInfoCon) throws DbException
{
	if(!updateFlowNodeInfo(type, flowNodeInfoVal,flowNodeInfoCon))
	{
		throw new DbException("更新流程节点定义表记录失败!");
	}
}
	public void renewFlowNodeInfo(Connection con, int type,FlowNodeInfo flowNodeInfoVal,FlowNodeInfo flowNodeInfoCon) throws DbException
{
	if(!updateFlowNodeInfo( con, type, flowNodeInfoVal,flowNodeInfoCon))
	{
		throw new DbException("更新流程节点定义表记录失败!");
	}
}

	/**
	 * Returns a fresh FlowNodeInfo filled by getResultSet; columns that were SQL NULL leave their
	 * fields at the object's initial values, except delay, which becomes "0".
	 */
	public FlowNodeInfo getFlowNodeInfo(String wfn_id) throws DbException 
{
	FlowNodeInfo flowNodeInfo = new FlowNodeInfo();
	// Throws when the lookup raises an error or no row matches.
	if(loadFlowNodeInfo(flowNodeInfo,wfn_id))
	{
		return flowNodeInfo;
	}
	else
	{
		throw new DbException("查找条件为["+wfn_id+"]的流程节点定义表记录失败!");
	}
}

	public FlowNodeInfo getFlowNodeInfo(Connection con, String wfn_id) throws DbException 
{
		FlowNodeInfo flowNodeInfo = new FlowNodeInfo();
	if(loadFlowNodeInfo(con, flowNodeInfo,wfn_id))
	{
		return flowNodeInfo;
	}
	else
	{
		throw new DbException("查找条件为["+wfn_id+"]的流程节点定义表记录失败!");
	}
}
	/**
	 * Works like getFlowNodeInfo but matches wfn_engName; if several rows share that name, only
	 * the first row the query returns is used.
	 */
	public FlowNodeInfo getFlowNodeInfoByEngName(String engName) throws DbException 
{
	FlowNodeInfo flowNodeInfo = new FlowNodeInfo();
	if(loadFlowNodeInfoByEngName(flowNodeInfo,engName))
	{
		return flowNodeInfo;
	}
	else
	{
		throw new DbException("查找条件为["+engName+"]的流程节点定义表记录失败!");
	}
}

	public FlowNodeInfo getFlowNodeInfoByEngName(Connection con, String engName) throws DbException 
{
		FlowNodeInfo flowNodeInfo = new FlowNodeInfo();
	if(loadFlowNodeInfoByEngName(con, flowNodeInfo,engName))
	{
		return flowNodeInfo;
	}
	else
	{
		throw new DbException("查找条件为["+engName+"]的流程节点定义表记录失败!");
	}
}
	/**
	 * Unlike the single-row lookups, zero matches do not throw: the level-2 helper keeps flag true
	 * when no row comes back, so the list is returned with nothing added. Only a query or mapping
	 * error leads to the exception.
	 */
	public FlowNodeInfoList getFlowNodeInfos(String condition) throws DbException 
{
		FlowNodeInfoList flowNodeInfoList = new FlowNodeInfoList();
	if(loadFlowNodeInfos(flowNodeInfoList,condition))
	{
		return flowNodeInfoList;
	}
	else
	{
				throw new DbException("查找条件为["+condition+"]的流程节点定义表记录失败!");
	}
}

	public FlowNodeInfoList getFlowNodeInfos(Connection con, String condition) throws DbException 
{
		FlowNodeInfoList flowNodeInfoList = new FlowNodeInfoList();
	if(loadFlowNodeInfos(con, flowNodeInfoList,condition))
	{
		return flowNodeInfoList;
	}
	else
	{
			throw new DbException("查找条件为["+condition+"]的流程节点定义表记录失败!");
	}
}

	/**
	 * Deletes by wfn_id alone; the other fields of the argument are ignored. A wfn_id with no
	 * matching row still counts as success, because the affected-row count is never read.
	 */
	public void dropFlowNodeInfo(FlowNodeInfo flowNodeInfo) throws DbException
{
	if(!deleteFlowNodeInfo(flowNodeInfo))
	{
		throw new DbException("删除流程节点定义表记录失败!");
	}
}
	public void dropFlowNodeInfo(Connection con, FlowNodeInfo flowNodeInfo) throws DbException
{
	if(!deleteFlowNodeInfo( con,flowNodeInfo))
	{
		throw new DbException("删除流程节点定义表记录失败!");
	}
}

	//级别1
	private boolean insertFlowNodeInfo(FlowNodeInfo flowNodeInfo)
{
	// This is the pattern of every 级别1 helper: borrow a connection from the pool named by DS_NAME,
	// delegate to the level-2 overload, and close the connection in finally so it is released even
	// when delegation throws. Errors from close are swallowed so they cannot replace the result
	// flag.
	DbConnection db = new DbConnection(WorkFlowConstants.DS_NAME);
	Connection con = db.connectByPool();
	boolean flag = true;
	try
	{
		flag = insertFlowNodeInfo( con, flowNodeInfo );
	}
	catch(Exception e)
	{
		flag = false;
		Utility.logError(e.toString());
	}
	finally
	{
			try
			{
				con.close();
			}
			catch ( Exception e )
			{
			}
	}
	return flag;
}
	//级别2
	private boolean insertFlowNodeInfo(Connection con, FlowNodeInfo flowNodeInfo)
{
	// flag starts true and becomes false on an exception or a missing row. Every "级别2" helper
	// follows this rule.
	boolean flag = true;
	PreparedStatement pstmt = null;
	try
	{
		// The ten setString calls must follow the column order in getInsertFlowNodeInfoSql, with
		// index 1 as wfn_id and index 10 as remark. Every value is bound as a string, whatever the
		// column type.
		String sql = getInsertFlowNodeInfoSql();
				pstmt = con.prepareStatement(sql);
			pstmt.setString(1, flowNodeInfo.getWfn_id());
			pstmt.setString(2, flowNodeInfo.getWf_id());
			pstmt.setString(3, flowNodeInfo.getWfn_engName());
			pstmt.setString(4, flowNodeInfo.getWfn_chnName());
			pstmt.setString(5, flowNodeInfo.getLayOut());
			pstmt.setString(6, flowNodeInfo.getNodeType());
			pstmt.setString(7, flowNodeInfo.getDelay());
			pstmt.setString(8, flowNodeInfo.getExpectTime());
			pstmt.setString(9, flowNodeInfo.getPassNum());
			pstmt.setString(10, flowNodeInfo.getRemark());
			pstmt.execute();
		// On success the statement is closed here and again in finally through DbConnection.close;
		// under JDBC, closing a statement that is already closed has no effect.
		pstmt.close();
	}
	catch (Exception e)
	{
		flag = false;
		Utility.logError(e.toString());
	}
	finally
	{
		DbConnection.close(null, pstmt);
	}
	return flag;
}
//级别1
	private boolean updateFlowNodeInfo(FlowNodeInfo flowNodeInfo)
{
	DbConnection db = new DbConnection(WorkFlowConstants.DS_NAME);
	Connection con = db.connectByPool();
	boolean flag = true;
	try
	{
		flag = updateFlowNodeInfo( con, flowNodeInfo );
		}
		catch(Exception e)
		{
		flag = false;
		Utility.logError(e.toString());
	}
	finally
	{
			try
			{
				con.close();
			}
			catch ( Exception e )
			{
			}
	}
	return flag;
}
	//级别2
	private boolean updateFlowNodeInfo(Connection con, FlowNodeInfo flowNodeInfo)
{
		boolean flag = true;
		PreparedStatement pstmt = null;
	try
	{
		String sql = getUpdateFlowNodeInfoSql();
					pstmt = con.prepareStatement(sql);
				// Indexes 1 to 10 are the new values in the SET list and index 11 is the WHERE
				// key. Both index 1 and index 11 come from getWfn_id, so the row is found by its
				// current id and that id is written back. With wfn_id "N1" the statement sets
				// wfn_id='N1' where wfn_id='N1'.
				pstmt.setString(1, flowNodeInfo.getWfn_id());
				pstmt.setString(2, flowNodeInfo.getWf_id());
				pstmt.setString(3, flowNodeInfo.getWfn_engName());
				pstmt.setString(4, flowNodeInfo.getWfn_chnName());
				pstmt.setString(5, flowNodeInfo.getLayOut());
				pstmt.setString(6, flowNodeInfo.getNodeType());
				pstmt.setString(7, flowNodeInfo.getDelay());
				pstmt.setString(8, flowNodeInfo.getExpectTime());
				pstmt.setString(9, flowNodeInfo.getPassNum());
				pstmt.setString(10, flowNodeInfo.getRemark());
				pstmt.setString(11, flowNodeInfo.getWfn_id());
				// If no row has that wfn_id the update changes nothing and flag still ends true,
				// since the affected-row count is not checked.
				pstmt.execute();
	  pstmt.close();
	}
	catch (Exception e)
	{
				flag = false;
		Utility.logError(e.toString());
	}
	finally
	{
		DbConnection.close(null, pstmt);
	}
			return flag;
}
		//级别1
	private boolean updateFlowNodeInfo(int type,FlowNodeInfo flowNodeInfoVal,FlowNodeInfo flowNodeInfoCon)
	{
		DbConnection db = new DbConnection(WorkFlowConstants.DS_NAME);
		Connection con = db.connectByPool();
		boolean flag = true;
		try
		{
					flag = updateFlowNodeInfo( con, type, flowNodeInfoVal,flowNodeInfoCon );
		}
		catch(Exception e)
		{
			flag = false;
			Utility.logError(e.toString());
		}
		finally
		{
				try
				{
					con.close();
				}
			 catch ( Exception e )
			 {
			 }
		}
		return flag;
	}
		//级别2
	private boolean updateFlowNodeInfo(Connection con,int type,FlowNodeInfo flowNodeInfoVal,FlowNodeInfo flowNodeInfoCon)
	{
			boolean flag = true;
			PreparedStatement pstmt = null;
		try
		{
			// The builder returns the finished SQL text, and it is executed as is, with no
			// parameter binding.
			String sql = getUpdateFlowNodeInfoSql( type, flowNodeInfoVal,flowNodeInfoCon);
			pstmt = con.prepareStatement(sql);
			pstmt.execute();
			pstmt.close();
		}
		catch (Exception e)
		{
			flag = false;
			Utility.logError(e.toString());
		}
		finally
		{
			DbConnection.close(null, pstmt);
		}
			return flag;
	}
	//级别1
	private boolean loadFlowNodeInfo(FlowNodeInfo flowNodeInfo,String wfn_id)
{
	DbConnection db = new DbConnection(WorkFlowConstants.DS_NAME);
	Connection con = db.connectByPool();
	boolean flag = true;
	try
	{
		flag = loadFlowNodeInfo( con, flowNodeInfo, wfn_id );
	}
	catch (Exception e)
	{
		flag = false;
		Utility.logError(e.toString());
	}
	finally
	{
			try
			{
				con.close();
			}
		  	catch (Exception e)
		  	{
		  	}
	}
	return flag;
}
	//级别2
	private boolean loadFlowNodeInfo(Connection con,
								   FlowNodeInfo flowNodeInfo,
								   String wfn_id)
{
			boolean flag = true;
			PreparedStatement pstmt = null;
			ResultSet rs = null;
	try
	{
		// wfn_id is bound here as parameter 1; the builder receives it only for its error message,
		// and the value never enters the SQL text.
		String sql = getLoadFlowNodeInfoSql(wfn_id);
				pstmt = con.prepareStatement(sql);
			pstmt.setString(1, wfn_id);
			rs = pstmt.executeQuery();
		// Only the first row is copied. With no row, flag turns false and the caller's object
		// keeps its initial values, which the public wrapper turns into a DbException.
		if (rs.next())
		{
		  	// If a column read fails, getResultSet throws a RuntimeException, which the catch
		  	// below turns into a false flag.
		  	getResultSet(rs,flowNodeInfo);
		 }
		 else
		 {
				flowNodeInfo = null;
				flag = false;
		 }
		rs.close();
		pstmt.close();
	}
	catch (Exception e)
	{
		  flag = false;
		  Utility.logError(e.toString());
	}
	finally
	{
		DbConnection.close(rs, pstmt);
	}
		return flag;
}

	//级别1
	private boolean loadFlowNodeInfoByEngName(FlowNodeInfo flowNodeInfo,String engName)
{
	DbConnection db = new DbConnection(WorkFlowConstants.DS_NAME);
	Connection con = db.connectByPool();
	boolean flag = true;
	try
	{
	  	flag = loadFlowNodeInfoByEngName( con, flowNodeInfo, engName );
	}
	catch (Exception e)
	{
	  flag = false;
	  Utility.logError(e.toString());
	}
	finally
	{
			try
			{
				con.close();
			}
			catch (Exception e)
			{
			}
	}
	return flag;
}
	//级别2
	private boolean loadFlowNodeInfoByEngName(Connection con,
								   FlowNodeInfo flowNodeInfo,
								   String engName)
{
			boolean flag = true;
			PreparedStatement pstmt = null;
			ResultSet rs = null;
	try
	{
	  		String sql = getLoadFlowNodeInfoByEngNameSql(engName);
				pstmt = con.prepareStatement(sql);
			pstmt.setString(1, engName);
			rs = pstmt.executeQuery();
		// The SQL specifies no order, so when several rows share the English name the one the
		// database returns first wins.
		if (rs.next())
		{
		  		getResultSet(rs,flowNodeInfo);
		  }
		  else
		  {
				flowNodeInfo = null;
				flag = false;
		  }
		rs.close();
		pstmt.close();
	}
	catch (Exception e)
	{
	 flag = false;
	 Utility.logError(e.toString());
	}
	finally
	{
		DbConnection.close(rs, pstmt);
	}
		return flag;
}
	//级别1
	private boolean loadFlowNodeInfos(FlowNodeInfoList flowNodeInfoList,String condition)
{
	DbConnection db = new DbConnection(WorkFlowConstants.DS_NAME);
	Connection con = db.connectByPool();
	boolean flag = true;
	try
	{
	  	flag = loadFlowNodeInfos( con, flowNodeInfoList, condition );
	}
	catch (Exception e)
	{
	  flag = false;
	  Utility.logError(e.toString());
	}
	finally
	{
			try
			{
				con.close();
			}
			catch (Exception e)
			{
			}
	}
	return flag;
}
	//级别2
	private boolean loadFlowNodeInfos(Connection con,
								   FlowNodeInfoList flowNodeInfoList,
								   String condition)
{
			boolean flag = true;
			PreparedStatement pstmt = null;
			ResultSet rs = null;
	try
	{
		 	boolean exist = false;
		  		String sql = getLoadFlowNodeInfosSql(condition);
				pstmt = con.prepareStatement(sql);
				// condition is bound as a value, not spliced into the SQL text, so it cannot
				// change the structure of the query.
				pstmt.setString(1, condition);
				rs = pstmt.executeQuery();
				// Each row gets its own new FlowNodeInfo, so list entries never share an object;
				// setFlowNodeInfos receives them in result order.
				while ( rs.next() )
				{
					 exist = true;
					 FlowNodeInfo flowNodeInfo = new FlowNodeInfo();
					 getResultSet(rs, flowNodeInfo);
					 flowNodeInfoList.setFlowNodeInfos(flowNodeInfo);
				}
				if ( !exist )
				{
					flowNodeInfoList = null;
				}
			rs.close();
			pstmt.close();
	}
	catch (Exception e)
	{
	 flag = false;
	 Utility.logError(e.toString());
	}
	finally
	{
		DbConnection.close(rs, pstmt);
	}
		 return flag;
}

//级别1
	private boolean deleteFlowNodeInfo(FlowNodeInfo flowNodeInfo)
{
	DbConnection db = new DbConnection(WorkFlowConstants.DS_NAME);
	Connection con = db.connectByPool();
	boolean flag = true;
	try
	{
		flag = deleteFlowNodeInfo(con, flowNodeInfo);
	}
	catch(Exception e)
	{
		flag = false;
		Utility.logError(e.toString());
	}
	finally
	{
			try
			{
				con.close();
			}
			 catch ( Exception e )
			 {
			 }
	}
	return flag;
}
//级别2
	private boolean deleteFlowNodeInfo(Connection con, FlowNodeInfo flowNodeInfo)
{
				boolean flag = true;
				PreparedStatement pstmt = null;
	try
	{
			String sql = getDeleteFlowNodeInfoSql();
		  	pstmt = con.prepareStatement(sql);
			// Only the wfn_id of the argument is bound, matching the single placeholder of the
			// delete statement.
			pstmt.setString(1, flowNodeInfo.getWfn_id());
			pstmt.execute();
	  	pstmt.close();
	}
	catch (Exception e)
	{
		  	flag = false;
			Utility.logError(e.toString());
	}
	finally
	{
		DbConnection.close(null, pstmt);
	}
			return flag;
}

	private String getInsertFlowNodeInfoSql()
{
	// Each builder starts from an empty string and returns it unchanged if building throws; the
	// failure is only logged.
	String sql = "";
	try
	{
		// Ten columns and ten placeholders. Adding a column means changing this list, the
		// placeholder count and the binding in insertFlowNodeInfo together.
		sql = new StringBuffer().
				append(
				"insert into t_FlowNodeInfo (") .
				append("wfn_id,").
				append("wf_id,").
				append("wfn_engName,").
				append("wfn_chnName,").
				append("layOut,").
				append("nodeType,").
				append("delay,").
				append("expectTime,").
				append("passNum,").
				append("remark ) values ( ") .
				append("?,?,?,?,?,?,?,?,?,? ").
				append(")").toString();
		// SQL is logged only when Utility.getDebug() is true, and only the placeholder text is
		// logged, never the bound values.
		if(Utility.getDebug())Utility.logSql(sql);
	}
	catch (Exception e)
	{
		Utility.logError(new StringBuffer().
			     append("形成流程节点定义表记录InsertSQL语句失败!"). append(e.toString()).toString());
	}
return sql;
}

	private String getUpdateFlowNodeInfoSql()
{
	 String sql = "";
	 try{
		// The SET list has ten placeholders and the WHERE clause has one, eleven in all, matching
		// indexes 1 to 11 in the level-2 update.
		sql = new StringBuffer().
				append("update t_FlowNodeInfo set ").
				append("wfn_id=?,").
				append("wf_id=?,").
				append("wfn_engName=?,").
				append("wfn_chnName=?,").
				append("layOut=?,").
				append("nodeType=?,").
				append("delay=?,").
				append("expectTime=?,").
				append("passNum=?,").
				append("remark=? ").
				append("where ").
				append("wfn_id=?").toString();

		if(Utility.getDebug())Utility.logSql(sql);
	}
	catch (Exception e)
	{
		Utility.logError(new StringBuffer().
			     append("形成流程节点定义表记录UpdateSQL语句失败!"). append(e.toString()).toString());
	}
	return sql;
}
	private String getUpdateFlowNodeInfoSql(int type,FlowNodeInfo flowNodeInfoVal,FlowNodeInfo flowNodeInfoCon )
{
	String sql = "";
	try
	{
			// A type other than TYPE1 or TYPE2 matches no case and leaves sql as the initial empty
			// string.
			switch ( type )
			{
				case TYPE1:
				sql = "";
				break;
				case TYPE2:
				sql = "";
			break;
			}
	}
	catch (Exception e)
	{
			Utility.logError(new StringBuffer().
					   append("形成类型为[").append(type).append("]案件进展报告记录UpdateSQL语句失败!").append(e.toString()).
					   toString());
	}
			return sql;
}

	private String getLoadFlowNodeInfoSql(String wfn_id)
{
	String sql = "";
	try
	{
		// The select list must include every column that getResultSet reads by name. Otherwise the
		// read for a missing column throws, and the load fails.
		sql = new StringBuffer().
				append("select ").
				append("wfn_id,").
				append("wf_id,").
				append("wfn_engName,").
				append("wfn_chnName,").
				append("layOut,").
				append("nodeType,").
				append("delay,").
				append("expectTime,").
				append("passNum,").
				append("remark ").
				append("from T_FlowNodeInfo ").
				append("where ").
				append("wfn_id=?").
				toString();

		if(Utility.getDebug())Utility.logSql(sql);
	}
	catch(Exception e)
	{
		Utility.logError(new StringBuffer().
						append("形成条件为[").append(wfn_id).append("]流程节点定义表记录SelectSQL语句失败!").
						append(e.toString()).toString());
	}
return sql;
}

	private String getLoadFlowNodeInfoByEngNameSql(String engName)
{
	String sql = "";
	try
	{
	  		sql = new StringBuffer().
	  				append("select ").
		  			append("wfn_id,").
		  			append("wf_id,").
		  			append("wfn_engName,").
		  			append("wfn_chnName,").
		  			append("layOut,").
	  				append("nodeType,").
	  				append("delay,").
		  			append("expectTime,").
					append("passNum,").
	  				append("remark ").
	    			append("from T_FlowNodeInfo ").
	  				append("where ").
	  				append("wfn_engName=?").
	  				toString();
	
	    if(Utility.getDebug())Utility.logSql(sql);
	}
	catch(Exception e)
	{
		Utility.logError(new StringBuffer().
		  			    append("形成条件为[").append(engName).append("]流程节点定义表记录SelectSQL语句失败!").
		  			    append(e.toString()).
		  			    toString());
	}
return sql;
}

	private String getLoadFlowNodeInfosSql(String condition)
{
		String sql = "";
		try
		{
			// The statement has exactly one placeholder, which loadFlowNodeInfos fills with the
			// condition argument.
			sql = new StringBuffer().
					append("select ").
					append("wfn_id,").
					append("wf_id,").
					append("wfn_engName,").
					append("wfn_chnName,").
					append("layOut,").
					append("nodeType,").
			   		append("delay,").
				  append("expectTime,").
				  append("passNum,").
			    append("remark ").
			    append("from T_FlowNodeInfo ").
			    append("where ").
			    append("条件=?").
			    toString();

    	if(Utility.getDebug())Utility.logSql(sql);
	}
	catch(Exception e)
	{
			Utility.logError(new StringBuffer().
				    	append("形成条件为[").append(condition).append("]流程节点定义表记录SelectSQL语句失败!").
				    	append(e.toString()).
				    	toString());
	}
return sql;
}

	private String getDeleteFlowNodeInfoSql()
{
String sql = "";
try
{
sql = new StringBuffer().append("delete from  t_FlowNodeInfo where ").append(
		"wfn_id=?").toString();
if(Utility.getDebug())Utility.logSql(sql);
}
catch (Exception e)
{
Utility.logError(new StringBuffer().
			     append("形成流程节点定义表记录DeleteSQL语句失败!"). append(e.toString()).toString());
}
return sql;
}

/**
 * Copies the current row of rs into flowNodeInfo without moving the cursor, so callers must call
 * rs.next() first and get true.
 */
private void getResultSet(ResultSet rs,FlowNodeInfo flowNodeInfo)
{
try
{
// Each column is probed with a capitalised label and read with a lowercase one; JDBC matches
// column labels without regard to case, so both refer to the same column. Any exception here is
// logged and rethrown, so the load fails.
if(rs.getObject("Wfn_id")!=null){flowNodeInfo.setWfn_id(rs.getString("wfn_id"));}
if(rs.getObject("Wf_id")!=null){flowNodeInfo.setWf_id(rs.getString("wf_id"));}
if(rs.getObject("Wfn_engName")!=null){flowNodeInfo.setWfn_engName(rs.getString("wfn_engName"));}
if(rs.getObject("Wfn_chnName")!=null){flowNodeInfo.setWfn_chnName(rs.getString("wfn_chnName"));}
if(rs.getObject("LayOut")!=null){flowNodeInfo.setLayOut(rs.getString("layOut"));}
if(rs.getObject("NodeType")!=null){flowNodeInfo.setNodeType(rs.getString("nodeType"));}
// delay is the only column with a fallback: SQL NULL becomes "0", while every other NULL column
// leaves its field as it was before the call.
if(rs.getObject("Delay")!=null){flowNodeInfo.setDelay(rs.getString("delay"));}else{flowNodeInfo.setDelay("0");}
if(rs.getObject("ExpectTime")!=null){flowNodeInfo.setExpectTime(rs.getString("expectTime"));}
if(rs.getObject("PassNum")!=null){flowNodeInfo.setPassNum(rs.getString("passNum"));}
if(rs.getObject("Remark")!=null){flowNodeInfo.setRemark(rs.getString("remark"));}
}
catch (Exception e)
{
Utility.logError(new StringBuffer().
			     append("获得流程节点定义表记录集失败!"). append(e.toString()).toString());
// The unchecked wrapper lets the failure leave a method that declares no checked exceptions; the
// level-2 catch blocks catch Exception, absorb it and return false.
throw new RuntimeException(e);
	}
	}
}
