/*
 * Reads and writes rows of the t_FlowInfo table, mapping its six string columns to and from
 * FlowInfo objects. Each operation has two layers: public methods that throw DbException when the
 * matching private method returns false, and private methods that do the JDBC work. The private
 * methods come in pairs. One borrows a pooled connection from the WorkFlowConstants.DS_NAME data
 * source, delegates, and closes it. The other runs on a connection the caller passes in and leaves
 * it open, so several calls can share one connection. SQL text comes from the get...Sql builders,
 * and getResultSet copies one row into a FlowInfo.
 */
package com.nordevik.workflow.DAO;

import com.nordevik.db.DbConnection;
import com.nordevik.db.DbException;
import com.nordevik.util.Utility;
import com.nordevik.workflow.WorkFlowConstants;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * Holds no instance state, so one instance can serve any number of calls; each call obtains or
 * receives its own connection.
 */
public class FlowInfoDAO
{
	/**
	 * Type codes for renewFlowInfo(type, ...); getUpdateFlowInfoSql switches on them to pick the
	 * statement text.
	 */
	public static final int TYPE1 = 1;
	public static final int TYPE2 = 2;
	
	public FlowInfoDAO()
	{
		
	}
	
	//-----------------------CreateFlowInfo(创建流程定义表记录)-----------------------
	public void createFlowInfo(FlowInfo flowInfo) throws DbException
	{
		// insertFlowInfo logs the underlying error and reports only false, so the cause is found
		// in the log, not in this exception's message.
		if (!insertFlowInfo(flowInfo))
			throw new DbException("创建流程定义表记录失败!");
	}	
	
	/**
	 * Runs on the caller's connection; nothing on this path commits or closes it, so that stays
	 * with the caller.
	 */
	public void createFlowInfo(Connection dbconn,FlowInfo flowInfo) throws DbException
	{
		if (!insertFlowInfo(dbconn,flowInfo))
			throw new DbException("创建流程定义表记录失败!");
	}
	
	//-----------------------RenewFlowInfo(更新流程定义表记录)-----------------------
	public void renewFlowInfo(FlowInfo flowInfo) throws DbException
	{
		// The row is matched by flowInfo's wf_id; the update count is never checked, so an id that
		// matches no row does not make this throw.
		if (!updateFlowInfo(flowInfo))
			throw new DbException("更新流程定义表记录失败!");
	}

	public void renewFlowInfo(Connection dbconn,FlowInfo flowInfo) throws DbException
	{
		if (!updateFlowInfo(dbconn,flowInfo))
			throw new DbException("更新流程定义表记录失败!");
	}

	/**
	 * The SQL is built from type, flowInfoVal and flowInfoCon by getUpdateFlowInfoSql and executed
	 * with no bound parameters.
	 */
	public void renewFlowInfo(int type,FlowInfo flowInfoVal,FlowInfo flowInfoCon) throws DbException
	{
		if (!updateFlowInfo(type,flowInfoVal,flowInfoCon))
			throw new DbException("更新流程定义表记录失败!");
	}
	
	public void renewFlowInfo(Connection dbconn,int type,FlowInfo flowInfoVal,FlowInfo flowInfoCon)throws DbException
	{
		if (!updateFlowInfo(dbconn,type,flowInfoVal,flowInfoCon))
			throw new DbException("更新流程定义表记录失败!");
	}
	
	//-----------------------GetFlowInfo(获得流程定义表记录)-----------------------
	public FlowInfo getFlowInfo(String wf_id) throws DbException
	{
		// A fresh FlowInfo is filled in place by loadFlowInfo; when no row has this wf_id,
		// loadFlowInfo returns false and this throws instead of returning an empty object.
		FlowInfo flowInfo = new FlowInfo();
		if (loadFlowInfo(flowInfo,wf_id))
			return flowInfo;
		else
			throw new DbException("查找条件为["+wf_id+"]的流程定义表记录失败!");
	}	
	
	public FlowInfo getFlowInfo(Connection dbconn,String wf_id) throws DbException
	{
		FlowInfo flowInfo = new FlowInfo();
		if (loadFlowInfo(dbconn,flowInfo,wf_id))
			return flowInfo;
		else
			throw new DbException("查找条件为["+wf_id+"]的流程定义表记录失败!");
	}	
	
	/**
	 * Looks up by wf_engName; if several rows share the name, only the first row the query returns
	 * is used.
	 */
	public FlowInfo getFlowInfoByEngName(String engName) throws DbException
	{
		FlowInfo flowInfo = new FlowInfo();
		if (loadFlowInfoByEngName(flowInfo,engName))
			return flowInfo;
		else
			throw new DbException("查找条件为["+engName+"]的流程定义表记录失败!");
	}
	
	public FlowInfo getFlowInfoByEngName(Connection dbconn,String engName) throws DbException
	{
		FlowInfo flowInfo = new FlowInfo();
		if (loadFlowInfoByEngName(dbconn,flowInfo,engName))
			return flowInfo;
		else
			throw new DbException("查找条件为["+engName+"]的流程定义表记录失败!");
	}
	
	/**
	 * A lookup that matches nothing does not throw: loadFlowInfos still returns true and the list
	 * comes back empty, so only a database error reaches the exception.
	 */
	public FlowInfoList getFlowInfos(String condition) throws DbException
	{
		FlowInfoList flowInfoList = new FlowInfoList();
		if (loadFlowInfos(flowInfoList,condition))
			return flowInfoList;
		else
			throw new DbException("查找条件为["+condition+"]的流程定义表记录失败!");
	}

	public FlowInfoList getFlowInfos(Connection dbconn,String condition) throws DbException
	{
		FlowInfoList flowInfoList = new FlowInfoList();
		if (loadFlowInfos(dbconn,flowInfoList,condition))
			return flowInfoList;
		else
			throw new DbException("查找条件为["+condition+"]的流程定义表记录失败!");
	}

	//-----------------------DropFlowInfo(删除流程定义表记录)-----------------------
	public void dropFlowInfo(FlowInfo flowInfo) throws DbException
	{
		// Deletes by wf_id only; the other fields of flowInfo are ignored.
		if (!deleteFlowInfo(flowInfo))
			throw new DbException("删除流程定义表记录失败!");
	}	
	
	public void dropFlowInfo(Connection dbconn,FlowInfo flowInfo) throws DbException
	{
		if (!deleteFlowInfo(dbconn,flowInfo))
			throw new DbException("删除流程定义表记录失败!");
	}
	
	//-----------------------以下是流程定义表操作的数据库等有关操作-----------------------
	private boolean insertFlowInfo(FlowInfo flowInfo)
	{
		// Pooled variant: borrows a connection, delegates to the connection variant, and returns
		// the connection in finally, where a failure to close is swallowed so it cannot change
		// retval.
		DbConnection db = new DbConnection(WorkFlowConstants.DS_NAME);
		boolean retval = true;
		Connection dbconn = db.connectByPool();	
		try
		{
			retval = insertFlowInfo(dbconn,flowInfo);
		}
		catch(Exception e)
		{
			retval = false;
			Utility.logError(e.toString());
		}
		finally
		{
			try{dbconn.close();}catch(Exception e){}			
		}			
		return retval;
	}	
	
	private boolean insertFlowInfo(Connection dbconn,FlowInfo flowInfo)
	{
		boolean retval = true;
		PreparedStatement pstmt = null;
		try
		{
			String  sql					=	getInsertFlowInfoSql(flowInfo);
			pstmt 	= 	dbconn.prepareStatement(sql);
			// Index order must match the column list in getInsertFlowInfoSql. A null field
			// is bound as SQL NULL.
			pstmt.setString(1, flowInfo.getWf_id());
			pstmt.setString(2, flowInfo.getWf_engName());
			pstmt.setString(3, flowInfo.getWf_chnName());
			pstmt.setString(4, flowInfo.getBigSort());
			pstmt.setString(5, flowInfo.getSmallSort());
			pstmt.setString(6, flowInfo.getRemark());
			// execute is called for its side effect; its result and the update count are not
			// examined.
			pstmt.execute();
			// Closed here on success; the finally block covers the path where an exception skips
			// this line.
			pstmt.close();
		}
		catch(Exception e)
		{
			// Any SQL error, such as a constraint violation, is logged and turned into false; the
			// public caller decides whether to throw.
			retval = false;
			Utility.logError(e.toString());
		}
		finally
		{
			// Passes null because an insert opens no ResultSet.
			DbConnection.close(null, pstmt);
		}
		return retval;
	}
	
	private boolean updateFlowInfo(FlowInfo flowInfo)
	{
		DbConnection db = new DbConnection(WorkFlowConstants.DS_NAME);
		boolean retval = true;
		Connection dbconn = db.connectByPool();	
		try
		{
			retval = updateFlowInfo(dbconn,flowInfo);
		}
		catch(Exception e)
		{
			retval = false;
			Utility.logError(e.toString());
		}
		finally
		{
			try{dbconn.close();}catch(Exception e){}			
		}			
		return retval;
	}	
	
	private boolean updateFlowInfo(Connection dbconn,FlowInfo flowInfo)
	{
		boolean retval = true;
		PreparedStatement pstmt = null;
		try
		{
			String				sql		=	getUpdateFlowInfoSql(flowInfo);
			pstmt	=	dbconn.prepareStatement(sql);
			pstmt.setString(1, flowInfo.getWf_id());
			pstmt.setString(2, flowInfo.getWf_engName());
			pstmt.setString(3, flowInfo.getWf_chnName());
			pstmt.setString(4, flowInfo.getBigSort());
			pstmt.setString(5, flowInfo.getSmallSort());
			pstmt.setString(6, flowInfo.getRemark());
			// Index 7 binds the WHERE key; since indexes 1 and 7 both come from getWf_id, the key
			// column is rewritten with its own value and cannot be changed through this method.
			pstmt.setString(7, String.valueOf(flowInfo.getWf_id()));
			pstmt.execute();
			pstmt.close();
		}
		catch(Exception e)
		{
			retval = false;
			Utility.logError(e.toString());
		}
		finally
		{
			DbConnection.close(null, pstmt);
		}
		return retval;
	}

	private boolean updateFlowInfo(int type,FlowInfo flowInfoVal,FlowInfo flowInfoCon)
	{
		DbConnection db = new DbConnection(WorkFlowConstants.DS_NAME);
		boolean retval = true;
		Connection dbconn = db.connectByPool();	
		try
		{
			retval = updateFlowInfo(dbconn,type,flowInfoVal,flowInfoCon);
		}
		catch(Exception e)
		{
			retval = false;
			Utility.logError(e.toString());
		}
		finally
		{
			try{dbconn.close();}catch(Exception e){}			
		}			
		return retval;
	}	
	
	private boolean updateFlowInfo(Connection dbconn,int type,FlowInfo flowInfoVal,FlowInfo flowInfoCon)
	{
		boolean retval = true;
		PreparedStatement pstmt = null;
		try
		{
			String				sql		=	getUpdateFlowInfoSql(type,flowInfoVal,flowInfoCon);
			pstmt	=	dbconn.prepareStatement(sql);
			// The built statement is executed as is; flowInfoVal and flowInfoCon reach the
			// database only through the SQL text.
			pstmt.execute();
			pstmt.close();
		}
		catch(Exception e)
		{
			retval = false;
			Utility.logError(e.toString());
		}
		finally
		{
			DbConnection.close(null, pstmt);
		}
		return retval;
	}
	
	private boolean loadFlowInfo(FlowInfo flowInfo,String wf_id)
	{
		DbConnection db = new DbConnection(WorkFlowConstants.DS_NAME);
		boolean retval = true;
		Connection dbconn = db.connectByPool();	
		try
		{
			retval = loadFlowInfo(dbconn,flowInfo,wf_id);
		}
		catch(Exception e)
		{
			retval = false;
			Utility.logError(e.toString());
		}
		finally
		{
			try{dbconn.close();}catch(Exception e){}			
		}			
		return retval;
	}	
	
	private boolean loadFlowInfo(Connection dbconn,FlowInfo flowInfo,String wf_id)
	{
		boolean retval = true;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try
		{
			String				sql		=	getLoadFlowInfoSql(wf_id);
			pstmt	=	dbconn.prepareStatement(sql);
			// String.valueOf turns a null wf_id into the text "null", so the query compares
			// against that literal rather than binding SQL NULL.
			pstmt.setString(1, String.valueOf(wf_id));
			rs		=	pstmt.executeQuery();
			// Only the first matching row is read.
			if(rs.next())
				getResultSet(rs,flowInfo);
			else
			{
				// Reassigning the parameter does not affect the caller's object; the false return
				// is what tells getFlowInfo that nothing was found.
				flowInfo = null;
				retval = false;
			}
			rs.close();
			pstmt.close();
		}
		catch(Exception e)
		{
			retval = false;
			Utility.logError(e.toString());
		}
		finally
		{
			DbConnection.close(rs, pstmt);
		}
		return retval;
	}
	
	private boolean loadFlowInfoByEngName(FlowInfo flowInfo,String engName)
	{
		DbConnection db = new DbConnection(WorkFlowConstants.DS_NAME);
		boolean retval = true;
		Connection dbconn = db.connectByPool();	
		try
		{
			retval = loadFlowInfoByEngName(dbconn,flowInfo,engName);
		}
		catch(Exception e)
		{
			retval = false;
			Utility.logError(e.toString());
		}
		finally
		{
			try{dbconn.close();}catch(Exception e){}			
		}			
		return retval;
	}	
	
	private boolean loadFlowInfoByEngName(Connection dbconn,FlowInfo flowInfo,String engName)
	{
		boolean retval = true;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try
		{
			String				sql		=	getLoadFlowInfoByEngNameSql(engName);
			pstmt	=	dbconn.prepareStatement(sql);
			// As in loadFlowInfo, a null engName is bound as the text "null".
			pstmt.setString(1, String.valueOf(engName));
			rs		=	pstmt.executeQuery();
			if(rs.next())
				getResultSet(rs,flowInfo);
			else
			{
				flowInfo = null;
				retval = false;
			}
			rs.close();
			pstmt.close();
		}
		catch(Exception e)
		{
			retval = false;
			Utility.logError(e.toString());
		}
		finally
		{
			DbConnection.close(rs, pstmt);
		}
		return retval;
	}
	
	private boolean loadFlowInfos(FlowInfoList flowInfoList,String condition)
	{
		DbConnection db = new DbConnection(WorkFlowConstants.DS_NAME);
		boolean retval = true;
		Connection dbconn = db.connectByPool();	
		try
		{
			retval = loadFlowInfos(dbconn,flowInfoList,condition);
		}
		catch(Exception e)
		{
			retval = false;
			Utility.logError(e.toString());
		}
		finally
		{
			try{dbconn.close();} catch(Exception e){}			
		}			
		return retval;
	}	
	
	private boolean loadFlowInfos(Connection dbconn,FlowInfoList flowInfoList,String condition)
	{
		boolean retval = true;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try
		{
			String				sql		=	getLoadFlowInfosSql(condition);
			pstmt	=	dbconn.prepareStatement(sql);
			// condition is bound as a single value for the one placeholder, not spliced into the
			// SQL, so it cannot carry a WHERE fragment.
			pstmt.setString(1, String.valueOf(condition));
			rs		=	pstmt.executeQuery();
			boolean	exist	=	false;
			// Each row gets its own FlowInfo, appended to the list in result order through
			// setFlowInfos.
			while(rs.next())
			{
				exist			=	true;
				FlowInfo flowInfo	=	new FlowInfo();
				getResultSet(rs,flowInfo);
				flowInfoList.setFlowInfos(flowInfo);
			}
			// Assigning null here affects only the local parameter; the caller's list stays empty
			// and retval stays true.
			if(!exist)
				flowInfoList = null;
			rs.close();
			pstmt.close();
		}
		catch(Exception e)
		{
			retval = false;
			Utility.logError(e.toString());
		}
		finally
		{
			DbConnection.close(rs, pstmt);
		}
		return retval;
	}
	
	private boolean deleteFlowInfo(FlowInfo flowInfo)
	{
		DbConnection db = new DbConnection(WorkFlowConstants.DS_NAME);
		boolean retval = true;
		Connection dbconn = db.connectByPool();	
		try
		{
			retval = deleteFlowInfo(dbconn,flowInfo);
		}
		catch(Exception e)
		{
			retval = false;
			Utility.logError(e.toString());
		}
		finally
		{
			try{dbconn.close();}catch(Exception e){}			
		}			
		return retval;
	}	
	
	private boolean deleteFlowInfo(Connection dbconn,FlowInfo flowInfo)
	{
		boolean retval = true;
		PreparedStatement pstmt = null;
		try
		{
			String				sql		=	getDeleteFlowInfoSql(flowInfo);
			pstmt	=	dbconn.prepareStatement(sql);
			pstmt.setString(1, String.valueOf(flowInfo.getWf_id()));
			pstmt.execute();
			pstmt.close();
		}
		catch(Exception e)
		{
			retval = false;
			Utility.logError(e.toString());
		}
		finally
		{
			DbConnection.close(null, pstmt);
		}
		return retval;
	}
	
	private String getInsertFlowInfoSql(FlowInfo flowInfo)
	{
		String sql = "";
		try
		{
			// The column order here fixes the parameter indexes used in insertFlowInfo.
			sql =	"insert into t_FlowInfo"	+
					" (wf_id,wf_engName,wf_chnName,bigSort,smallSort,remark"	+
					" ) values (?,?,?,?,?,?)";
			// In debug mode the statement text is logged with its ? placeholders, not the bound
			// values.
			if(Utility.getDebug())
				Utility.logSql(sql);
		}
		catch(Exception e)
		{
			Utility.logError("形成流程定义表记录InsertSQL语句失败!"+e.toString());
		}
		return sql;
	}
	
	private String getUpdateFlowInfoSql(FlowInfo flowInfo)
	{
		String sql = "";
		try
		{
			// Seven placeholders: six SET values, then the wf_id key in the WHERE clause.
			sql =	"update t_FlowInfo set "	+
					"wf_id=?,"		+
					"wf_engName=?,"	+
					"wf_chnName=?,"	+
					"bigSort=?,"	+
					"smallSort=?,"	+
					"remark=? "		+
					"where "		+	"wf_id=?";
			if(Utility.getDebug())
				Utility.logSql(sql);
		}
		catch(Exception e)
		{
			Utility.logError("形成流程定义表记录UpdateSQL语句失败!"+e.toString());
		}
		return sql;
	}

	private String getUpdateFlowInfoSql(int type,FlowInfo flowInfoVal,FlowInfo flowInfoCon)
	{
		String sql = "";
		try
		{
			// type selects the branch; an unlisted value falls to default and the initial empty
			// string is returned.
			switch(type)
			{
				case TYPE1 : 
					sql = "";
					break;
				case TYPE2 : 
					sql = "";
					break;
				default :
			}
		}
		catch(Exception e)
		{
			Utility.logError("形成类型为["+type+"]案件进展报告记录UpdateSQL语句失败!"+e.toString());
		}
		return sql;
	}
	
	private String getLoadFlowInfoSql(String wf_id)
	{
		String sql = "";
		try
		{
			sql =	"select wf_id,wf_engName,wf_chnName,bigSort,smallSort,remark"	+
					" from T_FlowInfo where wf_id=?";
			if(Utility.getDebug())
				Utility.logSql(sql);
		}
		catch(Exception e)
		{
			Utility.logError("形成条件为["+wf_id+"]流程定义表记录SelectSQL语句失败!"+e.toString());
		}
		return sql;
	}
	
	private String getLoadFlowInfoByEngNameSql(String engName)
	{
		String sql = "";
		try
		{
			sql =	"select wf_id,wf_engName,wf_chnName,bigSort,smallSort,remark"	+
					" from T_FlowInfo where wf_engName=?";
			if(Utility.getDebug())
				Utility.logSql(sql);
		}
		catch(Exception e)
		{
			Utility.logError("形成条件为["+engName+"]流程定义表记录SelectSQL语句失败!"+e.toString());
		}
		return sql;
	}
	
	private String getLoadFlowInfosSql(String condition)
	{
		String sql = "";
		try
		{
			// condition from loadFlowInfos is compared against this WHERE column as one bound
			// value.
			sql =	"select wf_id,wf_engName,wf_chnName,bigSort,smallSort,remark"+
					" from T_FlowInfo where 条件=?";
			if(Utility.getDebug())
				Utility.logSql(sql);
		}
		catch(Exception e)
		{
			Utility.logError("形成条件为["+condition+"]流程定义表记录SelectSQL语句失败!"+e.toString());
		}
		return sql;
	}
	
	private String getDeleteFlowInfoSql(FlowInfo flowInfo)
	{
		String sql = "";
		try
		{
			// Deletion is keyed on wf_id alone, matching the single parameter bound in
			// deleteFlowInfo.
			sql =	"delete from  t_FlowInfo where wf_id=?";
			if(Utility.getDebug())
				Utility.logSql(sql);
		}
		catch(Exception e)
		{
			Utility.logError("形成流程定义表记录DeleteSQL语句失败!"+e.toString());
		}
		return sql;
	}
		
	/**
	 * Copies each non-null column into flowInfo and leaves a field untouched when its column is
	 * NULL. The probe uses capitalised labels and the read uses lower-case ones; JDBC matches
	 * column labels case-insensitively, so both name the same column. Any failure is logged and
	 * rethrown unchecked, and the load methods' catch blocks turn it into false.
	 */
	private void getResultSet(ResultSet rs, FlowInfo flowInfo)
	{
		try
		{
			if (rs.getObject("Wf_id")		!= null)	flowInfo.setWf_id(rs.getString("wf_id"));
			if (rs.getObject("Wf_engName")	!= null)	flowInfo.setWf_engName(rs.getString("wf_engName"));
			if (rs.getObject("Wf_chnName")	!= null)	flowInfo.setWf_chnName(rs.getString("wf_chnName"));
			if (rs.getObject("BigSort")		!= null)	flowInfo.setBigSort(rs.getString("bigSort"));
			if (rs.getObject("SmallSort")	!= null)	flowInfo.setSmallSort(rs.getString("smallSort"));
			if (rs.getObject("Remark")		!= null)	flowInfo.setRemark(rs.getString("remark"));
		}
		catch(Exception e)
		{
			Utility.logError("获得流程定义表记录集失败!"+e.toString());
			throw new RuntimeException(e);
		}
	}
}
