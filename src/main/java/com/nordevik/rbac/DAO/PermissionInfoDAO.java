/*
 * Reads and writes rows of t_PermissionInfo through JDBC, keyed by permissionId. Each public
 * method calls a private worker that returns true or false, and turns false into a DbException.
 * The workers catch every exception, log it through Utility.logError and return false instead of
 * throwing. Every operation comes in two overloads: one borrows a pooled DbConnection and closes
 * it in finally, and the other runs on a connection the caller passes in and leaves it open.
 * Private builders supply the SQL text, parameters are bound by position, and getResultSet copies
 * each returned row onto a PermissionInfo by column name.
 */
package com.nordevik.rbac.DAO;

import com.nordevik.db.DbConnection;
import com.nordevik.db.DbException;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class PermissionInfoDAO {
	
	/**
	 * Selector values for the type argument of the type-based renewPermissionInfo overloads; any
	 * other value falls to the default branch of the SQL builder's switch.
	 */
	public static final int TYPE1 = 1;
	
	public static final int TYPE2 = 2;
	
	public PermissionInfoDAO(){
	}
	
	// the method of create permission information
	public void createPermissionInfo(PermissionInfo permissionInfo)throws DbException{
		// False comes back for a JDBC failure and for a binding error alike, so the cause is only
		// in the log, not in the thrown DbException.
		if(!insertPermissionInfo(permissionInfo)){
			throw new DbException("创建许可定义表记录失败!");
		}
	}
	
	// the method of create permission information
	public void createPermissionInfo(Connection con, PermissionInfo permissionInfo)throws DbException{
		// The caller keeps ownership of con: the row is written on it and it is not closed here,
		// so several calls can share one connection the caller controls.
		if(!insertPermissionInfo(con, permissionInfo)){
			throw new DbException("创建许可定义表记录失败!");
		}
	}
	
	// the method of renew permission information
	public void renewPermissionInfo(PermissionInfo permissionInfo)throws DbException{
		// The row is matched by permissionId. An id with no row runs without error, affects
		// nothing and still counts as success.
		if(!updatePermissionInfo(permissionInfo)){
			throw new DbException("更新许可定义表记录失败!");
		}		
	}
	
	// the method of renew permission information
	public void renewPermissionInfo(Connection con, PermissionInfo permissionInfo)throws DbException{
		if(!updatePermissionInfo(con, permissionInfo)){
			throw new DbException("更新许可定义表记录失败!");
		}		
	}
	
	// the method of renew permission information
	public void renewPermissionInfo(int type, PermissionInfo permissionInfoVal, PermissionInfo permissionInfoCon)throws DbException{
		// Delegates to the worker that builds its statement from type, the value object and the
		// condition object, and binds no parameters.
		if(!updatePermissionInfo(type, permissionInfoVal, permissionInfoCon)){
			throw new DbException("更新许可定义表记录失败!");
		}		
	}
	
	// the method of renew permission information
	public void renewPermissionInfo(Connection con, int type, PermissionInfo permissionInfoVal, PermissionInfo permissionInfoCon)throws DbException{
		if(!updatePermissionInfo(con, type, permissionInfoVal, permissionInfoCon)){
			throw new DbException("更新许可定义表记录失败!");
		}		
	}
	
	// the method of get a permission information object
	public PermissionInfo getPermissionInfo(String permissionId) throws DbException{
		// A fresh object is filled from the first matching row. When no row matches, an exception
		// is thrown.
		PermissionInfo permissionInfo = new PermissionInfo();
		if(loadPermissionInfo(permissionInfo,permissionId)){
			return permissionInfo;
		}else{
			throw new DbException("查找条件为[" + permissionId + "]的许可定义表记录失败!");
		}
	}
	
	// the method of get a permission information object
	public PermissionInfo getPermissionInfo(Connection con, String permissionId) throws DbException{
		// Same lookup on the caller's connection. A missing id and a database error both surface
		// as the same DbException naming the id.
		PermissionInfo permissionInfo = new PermissionInfo();
		if(loadPermissionInfo(con, permissionInfo, permissionId)){
			return permissionInfo;
		}else{
			throw new DbException("查找条件为[" + permissionId + "]的许可定义表记录失败!");
		}
	}
	
	// the method of get a permission information list of object
	public PermissionInfoList getPermissionInfos(String processId) throws DbException{
		// Rows come sorted by permissionId. A process with no permissions still counts as success,
		// so an empty list is returned rather than an exception.
		PermissionInfoList permissionInfoList = new PermissionInfoList();
		if(loadPermissionInfos(permissionInfoList,processId)){
			return permissionInfoList;
		}else{
			throw new DbException("查找条件为[" + processId + "]的许可定义表记录失败!");
		}
	}
	
	// the method of get a permission information list of object
	public PermissionInfoList getPermissionInfos(Connection con, String processId) throws DbException{
		PermissionInfoList permissionInfoList = new PermissionInfoList();
		if(loadPermissionInfos(con, permissionInfoList, processId)){
			return permissionInfoList;
		}else{
			throw new DbException("查找条件为[" + processId + "]的许可定义表记录失败!");
		}
	}
	
	// the method of get a permission information list of object by role id
	public PermissionInfoList getPermissionInfosByRoleId(String roleId) throws DbException{
		// Only permissions linked to roleId through t_RolePermission are included, sorted by
		// processId then permissionId; as with the process lookup, no match gives an empty list.
		PermissionInfoList permissionInfoList = new PermissionInfoList();
		if(loadPermissionInfosByRoleId(permissionInfoList, roleId)){
			return permissionInfoList;
		}else{
			throw new DbException("查找条件为[" + roleId + "]的许可定义表记录失败!");
		}
	}
	
	// the method of get a permission information list of object by role id
	public PermissionInfoList getPermissionInfosByRoleId(Connection con, String roleId) throws DbException{
		PermissionInfoList permissionInfoList = new PermissionInfoList();
		if(loadPermissionInfosByRoleId(con, permissionInfoList, roleId)){
			return permissionInfoList;
		}else{
			throw new DbException("查找条件为[" + roleId + "]的许可定义表记录失败!");
		}
	}
	
	// the method of drop permission information
	public void dropPermissionInfo(PermissionInfo permissionInfo)throws DbException{
		// Only getPermissionId is read from the argument; the other fields are ignored, and an id
		// that matches nothing still succeeds.
		if(!deletePermissionInfo(permissionInfo)){
			throw new DbException("删除许可定义表记录失败!");
		}
	}
	
	// the method of drop permission information
	public void dropPermissionInfo(Connection con, PermissionInfo permissionInfo)throws DbException{
		if(!deletePermissionInfo(con, permissionInfo)){
			throw new DbException("删除许可定义表记录失败!");
		}
	}

	// the method of insert information into data structure
	private boolean insertPermissionInfo(PermissionInfo permissionInfo){
		// Borrowed pooled connection. The finally block closes it even when the worker reports
		// failure.
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;
		try{
			flag = insertPermissionInfo(con, permissionInfo);
		}catch(Exception e){
			flag = false;
			Utility.logError(e.toString());
		}finally{
			db.close(con);
		}
		return flag;			
	}

	// the method of insert information into data structure
	private boolean insertPermissionInfo(Connection con, PermissionInfo permissionInfo){
		boolean flag = true;
		PreparedStatement pstmt = null;
		try{
			// Placeholder positions 1 to 12 in this insert follow the same column order that
			// setPermissionInfoParameters binds.
			String sql = getInsertPermissionInfoSql();
			pstmt = con.prepareStatement(sql);
			setPermissionInfoParameters(pstmt, permissionInfo);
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

	// the method of update information into data structure
	private boolean updatePermissionInfo(PermissionInfo permissionInfo){
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;
		try{
			flag = updatePermissionInfo(con, permissionInfo);
		}catch(Exception e){
			flag = false;
			Utility.logError(e.toString());
		}finally{
			db.close(con);
		}
		return flag;			
	}
	
	// the method of update information into data structure
	private boolean updatePermissionInfo(Connection con, PermissionInfo permissionInfo){
		boolean flag = true;
		PreparedStatement pstmt = null;
		try{
			String sql = getUpdatePermissionInfoSql();
			pstmt = con.prepareStatement(sql);
			setPermissionInfoParameters(pstmt, permissionInfo);
			// Position 13 is the WHERE key and comes from the same getter as position 1. For id P7
			// the statement sets permissionId=P7 where permissionId=P7, so the key itself cannot
			// be changed this way; only the other eleven columns are rewritten.
			pstmt.setString(13, String.valueOf(permissionInfo.getPermissionId()));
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
	
	// the method of update information into data structure
	private boolean updatePermissionInfo(int type , PermissionInfo permissionInfoVal, PermissionInfo permissionInfoCon){
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;
		try{
			flag = updatePermissionInfo(con, type, permissionInfoVal, permissionInfoCon);
		}catch(Exception e){
			flag = false;
			Utility.logError(e.toString());
		}finally{
			db.close(con);
		}
		return flag;			
	}
	
	// the method of update information into data structure
	private boolean updatePermissionInfo(Connection con, int type, PermissionInfo permissionInfoVal, PermissionInfo permissionInfoCon){
		boolean flag = true;
		PreparedStatement pstmt = null;
		try{
			// The built text is executed as is, with no bound parameters.
			String sql = getUpdatePermissionInfoSql(type, permissionInfoVal, permissionInfoCon);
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
	
	// the method of load permission information from data structure
	private boolean loadPermissionInfo(PermissionInfo permissionInfo, String permissionId){
		// On any exception the result is false, and the borrowed connection is still closed.
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;
		try{
			flag = loadPermissionInfo(con, permissionInfo, permissionId);
		}catch(Exception e){
			flag = false;
			Utility.logError(e.toString());
		}finally{
			db.close(con);
		}	
		return flag;
	}
	
	// the method of load permission information from data structure
	private boolean loadPermissionInfo(Connection con, PermissionInfo permissionInfo, String permissionId){
		boolean flag = true;
		PreparedStatement pstmt = null;
		try{
			String sql = getLoadPermissionInfoSql(permissionId);
			pstmt = con.prepareStatement(sql);
			// String.valueOf turns a null id into the text "null", so it matches no row and the
			// method returns false.
			pstmt.setString(1, String.valueOf(permissionId));
			ResultSet rs = pstmt.executeQuery();
			// Only the first row is read; any further rows with the same permissionId are ignored.
			if(rs.next()){
				// A mapping failure is rethrown by getResultSet as a RuntimeException. It is
				// caught below and also ends as false.
				getResultSet(rs, permissionInfo);
			}else{
				permissionInfo = null;
				// This false is what getPermissionInfo turns into its not-found DbException.
				flag = false;
			}
			pstmt.close();
			rs.close();
		}catch(Exception e){
			flag = false;
			Utility.logError(e.toString());
		}finally{
			DbConnection.close(null, pstmt);
		}
		return flag;
	}
	
	// the method of load permission information list from data structure
	private boolean loadPermissionInfos(PermissionInfoList permissionInfoList, String processId){
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;
		try{
			flag = loadPermissionInfos(con, permissionInfoList, processId);
		}catch(Exception e){
			flag = false;
			Utility.logError(e.toString());
		}finally{
			db.close(con);
		}	
		return flag;
	}
	
	// the method of load permission information list from data structure
	private boolean loadPermissionInfos(Connection con, PermissionInfoList permissionInfoList, String processId){
		boolean flag = true;
		PreparedStatement pstmt = null;
		try{
			String sql = getLoadPermissionInfosSql(processId);
			pstmt = con.prepareStatement(sql);
			// The processId is bound the same way as the single-row id, so a null process becomes
			// the text "null" and matches nothing.
			pstmt.setString(1, String.valueOf(processId));
			ResultSet rs = pstmt.executeQuery();
			// exist only records whether any row came back. flag stays true either way, so zero
			// rows still report success with the list left empty.
			boolean exist = false;
			while(rs.next()){
				exist = true;
				// A new object is created for each row and appended in the order the query
				// returns.
				PermissionInfo permissionInfo = new PermissionInfo();
				getResultSet(rs, permissionInfo);
				permissionInfoList.setPermissionInfos(permissionInfo);									
			}	
			if(!exist){
				permissionInfoList = null;
			}
			pstmt.close();
			rs.close();
		}catch(Exception e){
			flag = false;
			Utility.logError(e.toString());
		}finally{
			DbConnection.close(null, pstmt);
		}
		return flag;
	}
	
	// the method of load permission information list from data structure
	private boolean loadPermissionInfosByRoleId(PermissionInfoList permissionInfoList, String roleId){
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;
		try{
			flag = loadPermissionInfosByRoleId(con, permissionInfoList, roleId);
		}catch(Exception e){
			flag = false;
			Utility.logError(e.toString());
		}finally{
			db.close(con);
		}	
		return flag;
	}
	
	// the method of load permission information list from data structure
	private boolean loadPermissionInfosByRoleId(Connection con, PermissionInfoList permissionInfoList, String roleId){
		boolean flag = true;
		PreparedStatement pstmt = null;
		try{
			String sql = getLoadPermissionInfosByRoleIdSql(roleId);
			pstmt = con.prepareStatement(sql);
			pstmt.setString(1, String.valueOf(roleId));
			ResultSet rs = pstmt.executeQuery();
			boolean exist = false;
			while(rs.next()){
				exist = true;
				PermissionInfo permissionInfo = new PermissionInfo();
				getResultSet(rs, permissionInfo);
				permissionInfoList.setPermissionInfos(permissionInfo);									
			}	
			if(!exist){
				permissionInfoList = null;
			}
			pstmt.close();
			rs.close();
		}catch(Exception e){
			flag = false;
			Utility.logError(e.toString());
		}finally{
			DbConnection.close(null, pstmt);
		}
		return flag;
	}
	
	// the method of delete information into data structure
	private boolean deletePermissionInfo(PermissionInfo permissionInfo){
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;
		try{
			flag = deletePermissionInfo(con, permissionInfo);
		}catch(Exception e){
			flag = false;
			Utility.logError(e.toString());
		}finally{
			db.close(con);
		}
	    return flag;		
	}
	
	// the method of delete information into data structure
	private boolean deletePermissionInfo(Connection con, PermissionInfo permissionInfo){
		boolean flag = true;
		PreparedStatement pstmt = null;
	    try{
			String sql = getDeletePermissionInfoSql();
	    	pstmt = con.prepareStatement(sql);
	    	// Only the id is bound, so every row carrying that permissionId is deleted.
	    	pstmt.setString(1, String.valueOf(permissionInfo.getPermissionId()));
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

	// binds the twelve column values in insert/update order; null values are bound as SQL NULL
	private void setPermissionInfoParameters(PreparedStatement pstmt, PermissionInfo permissionInfo) throws SQLException{
		pstmt.setString(1, permissionInfo.getPermissionId());
		pstmt.setString(2, permissionInfo.getPermissionName());
		pstmt.setString(3, permissionInfo.getProcessId());
		pstmt.setString(4, permissionInfo.getObjectId());
		pstmt.setString(5, permissionInfo.getObjectName());
		pstmt.setString(6, permissionInfo.getOperationId());
		pstmt.setString(7, permissionInfo.getOperationName());
		pstmt.setString(8, permissionInfo.getRestrictionFlag());
		pstmt.setString(9, permissionInfo.getLevelId());
		pstmt.setString(10, permissionInfo.getDescribe());
		pstmt.setString(11, permissionInfo.getDataTypeId());
		pstmt.setString(12, permissionInfo.getRemark());
	}

	// the method of insert sql statement
	private String getInsertPermissionInfoSql(){
		String sql = "";
		try{
			sql =  "insert into t_PermissionInfo (" +
						"permissionId," +
						"permissionName," +
						"processId," +
						"objectId," +
						"objectName," +
						"operationId," +
						"operationName," +
						"restrictionFlag," +
						"levelId," +
						"describe," +
						"dataTypeId," +
						"remark " +
				   ") values ( " +
						"?," +
						"?," +
						"?," +
						"?," +
						"?," +
						"?," +
						"?," +
						"?," +
						"?," +
						"?," +
						"?," +
						"? " +
				   ")";
			// Only the placeholder text is logged, not the bound values.
			if(Utility.getDebug()){
				Utility.logSql(sql);
			}
		}catch(Exception e){
			Utility.logError("形成许可定义表记录InsertSQL语句失败!" + e.toString());
		}
		return sql;		
	}

	// the method of update sql statement
	private String getUpdatePermissionInfoSql(){
		String sql = "";
		try{
			sql = "update t_PermissionInfo set " + 
				"permissionId=?," + 
				"permissionName=?," + 
				"processId=?," + 
				"objectId=?," + 
				"objectName=?," + 
				"operationId=?," + 
				"operationName=?," + 
				"restrictionFlag=?," + 
				"levelId=?," + 
				"describe=?," + 
				"dataTypeId=?," + 
				"remark=? " + 
				"where " + 
				"permissionId=?";
			if(Utility.getDebug()){
				Utility.logSql(sql);
			}
		}catch(Exception e){
			Utility.logError("形成许可定义表记录UpdateSQL语句失败!" + e.toString());
		}
		return sql;
	}
	
	// the method of update sql statement
	private String getUpdatePermissionInfoSql(int type, PermissionInfo permissionInfoVal, PermissionInfo permissionInfoCon){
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
			Utility.logError("形成类型为[" + type + "]案件进展报告记录UpdateSQL语句失败!" + e.toString());
		}
		return sql;
	}
	
	// the method of select sql statement
	private String getLoadPermissionInfoSql(String permissionId){
		String sql = "";
		try{
			// The selected names must match the labels getResultSet reads. The order of this list
			// does not matter because values are read by name.
			sql = "select permissionId,permissionName,processId,objectId,objectName,operationId,operationName,restrictionFlag,levelId,describe,dataTypeId,remark from T_PermissionInfo where permissionId=?";
			if(Utility.getDebug()){
				Utility.logSql(sql);
			}
		}catch(Exception e){
			Utility.logError("形成条件为[" + permissionId + "]许可定义表记录SelectSQL语句失败!" + e.toString());
		}
		return sql;		
	}

	// the method of select sql statement
	private String getLoadPermissionInfosSql(String processId){
		String sql = "";
		try{
			sql = "select permissionId,permissionName,processId,objectId,objectName,operationId,operationName,restrictionFlag,levelId,describe,dataTypeId,remark from T_PermissionInfo where processId=? " +
				  "order by permissionId ";
			if(Utility.getDebug()){
				Utility.logSql(sql);
			}
		}catch(Exception e){
			Utility.logError("形成条件为[" + processId + "]许可定义表记录SelectSQL语句失败!" + e.toString());
		}
		return sql;
	}
	
	// the method of select sql statement
	private String getLoadPermissionInfosByRoleIdSql(String roleId){
		String sql = "";
		try{
			// Joins on permissionId and filters by roleId. Each matching t_RolePermission row
			// yields one result row, so a permission linked to the role twice appears twice in the
			// list.
			sql = "select A.permissionId,A.permissionName,A.processId,A.objectId,A.objectName,A.operationId,A.operationName,A.restrictionFlag,A.levelId,A.describe,A.dataTypeId,A.remark from T_PermissionInfo A,t_RolePermission B where A.permissionId=B.permissionId and B.roleId=? " +
			 	  "order by processId,permissionId ";
			if(Utility.getDebug()){
				Utility.logSql(sql);
			}
		}catch(Exception e){
			Utility.logError("形成条件为[" + roleId + "]许可定义表记录SelectSQL语句失败!" + e.toString());
		}
		return sql;
	}
	
	// the method of delete sql statement
	private String getDeletePermissionInfoSql(){
		String sql = "";
		try{
			sql = "delete from  t_PermissionInfo where permissionId=?";
			if(Utility.getDebug()){
				Utility.logSql(sql);
			}
		}catch(Exception e){
			Utility.logError("形成许可定义表记录DeleteSQL语句失败!" + e.toString());
		}
		return sql;		
	}
	
	// the method of get result set
	public void getResultSet(ResultSet rs,PermissionInfo permissionInfo){
		try{
			// JDBC matches column labels without regard to case, so PermissionId in the check and
			// permissionId in the read name the same column.
			if(rs.getObject("PermissionId") != null){
				permissionInfo.setPermissionId(rs.getString("permissionId"));
			}
			if(rs.getObject("PermissionName") != null){
				permissionInfo.setPermissionName(rs.getString("permissionName"));
			}
			if(rs.getObject("ProcessId") != null){
				permissionInfo.setProcessId(rs.getString("processId"));
			}
			if(rs.getObject("ObjectId") != null){
				permissionInfo.setObjectId(rs.getString("objectId"));
			}
			if(rs.getObject("ObjectName") != null){
				permissionInfo.setObjectName(rs.getString("objectName"));
			}
			if(rs.getObject("OperationId") != null){
				permissionInfo.setOperationId(rs.getString("operationId"));
			}
			if(rs.getObject("OperationName") != null){
				permissionInfo.setOperationName(rs.getString("operationName"));
			}
			if(rs.getObject("RestrictionFlag") != null){					
				permissionInfo.setRestrictionFlag(rs.getString("restrictionFlag"));
			}
			if(rs.getObject("LevelId") != null){
				permissionInfo.setLevelId(rs.getString("levelId"));
			}
			if(rs.getObject("Describe") != null){
				permissionInfo.setDescribe(rs.getString("describe"));
			}
			// Remark is read before dataTypeId, the reverse of the SELECT order, which is fine
			// because every read goes by label.
			if(rs.getObject("Remark") != null){					
				permissionInfo.setRemark(rs.getString("remark"));
			}
			if(rs.getObject("dataTypeId") != null){					
				permissionInfo.setDataTypeId(rs.getString("dataTypeId"));
			}
		}catch(Exception e){
			Utility.logError("获得许可定义表记录集失败!" + e.toString());
			throw new RuntimeException(e);
		}
	}
}
