/*
 * Reads and writes role records in the t_SysRoleInfo table and maps each row to a SysRoleInfo. The
 * public create, renew, get and drop methods each call a private boolean helper and turn a false
 * result into a DbException. The helpers log their own errors and return false rather than
 * throwing. Every operation comes in two forms: one borrows a pooled connection and closes it when
 * done; the other runs on a connection the caller supplies and closes only its statement, leaving
 * the connection open. SQL text comes from private builder methods, and getResultSet copies each
 * result row into an object.
 */
package com.nordevik.rbac.DAO;

import com.nordevik.db.DbConnection;
import com.nordevik.db.DbException;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * 物件名称: SysRoleInfoDAO 系统角色定义
 * 功能说明: 角色定义
 */

public class SysRoleInfoDAO
{   
	//type为修改类型
	public static final int TYPE1 = 1;
	/**
	 * TYPE1 and TYPE2 are the values that the type argument of the typed renew methods is compared
	 * against when the update statement is chosen; any other value matches no case.
	 */
	public static final int TYPE2 = 2;
	
	/**
	 * Any failure inside the insert, a duplicate key included, is logged by the helper and reaches
	 * the caller here only as a DbException with a fixed message and no original cause.
	 */
	public void createSysRoleInfo(SysRoleInfo sysRoleInfo)throws DbException{
		if(!insertSysRoleInfo(sysRoleInfo)){
    	    throw new DbException("创建角色定义表记录失败!");
    	}	
    }            
            
    /**
     * Runs on the caller's connection and never closes it, so the caller keeps ownership and can
     * pass the same connection to several calls.
     */
    public void createSysRoleInfo(Connection con,SysRoleInfo sysRoleInfo)throws DbException{
    	if(!insertSysRoleInfo(con,sysRoleInfo)){
    	    throw new DbException("创建角色定义表记录失败!");
    	}	
    } 
                 
    /**
     * Matches the row by the object's roleId and overwrites its other columns; an id that matches
     * no row still counts as success, because the statement runs without error.
     */
    public void renewSysRoleInfo(SysRoleInfo sysRoleInfo)throws DbException{
    	if(!updateSysRoleInfo(sysRoleInfo)){
    	    throw new DbException("更新角色定义表记录失败!");
    	}	
    }            
                
    public void renewSysRoleInfo(Connection con,SysRoleInfo sysRoleInfo)throws DbException{
    	if(!updateSysRoleInfo(con,sysRoleInfo)){
    	    throw new DbException("更新角色定义表记录失败!");
    	}	
    } 
    
    /**
     * sysRoleInfoVal and sysRoleInfoCon are passed unchanged to the typed SQL builder; this method
     * binds nothing from them itself.
     */
    public void renewSysRoleInfo(int type,SysRoleInfo sysRoleInfoVal,SysRoleInfo sysRoleInfoCon)throws DbException{
		if(!updateSysRoleInfo(type,sysRoleInfoVal,sysRoleInfoCon)){
		    throw new DbException("更新角色定义表记录失败!");
		}	
	}            
		        
	public void renewSysRoleInfo(Connection con,int type,SysRoleInfo sysRoleInfoVal,SysRoleInfo sysRoleInfoCon)throws DbException{
		if(!updateSysRoleInfo(con,type,sysRoleInfoVal,sysRoleInfoCon)){
		    throw new DbException("更新角色定义表记录失败!");
		}   
	}
	             
    /**
     * The exception comes from a database error or when no row has this roleId.
     */
    public SysRoleInfo getSysRoleInfo(String roleId)throws DbException
    {
    	// loadSysRoleInfo fills this fresh object in place, and the object is returned only when a
    	// row was found.
    	SysRoleInfo sysRoleInfo = new SysRoleInfo();
    	
    	if(loadSysRoleInfo(sysRoleInfo,roleId))
    	{
    		return sysRoleInfo;
    	}
    	else
    	{
    		// Reached both when no row matches and when the query itself failed; only the second
    		// case leaves its cause in the error log.
    		throw new DbException("查找条件为["+roleId+"]的角色定义表记录失败!");
    	}	
    }  
            
    public SysRoleInfo getSysRoleInfo(Connection con,String roleId)throws DbException
    {
    	SysRoleInfo sysRoleInfo = new SysRoleInfo();
    	
    	if(loadSysRoleInfo(con,sysRoleInfo,roleId))
    	{
    		return sysRoleInfo;
    	}
    	else
    	{
    		throw new DbException("查找条件为["+roleId+"]的角色定义表记录失败!");
    	}	
    }            
    
    /**
     * Unlike the single-row lookup, finding no role raises no exception: loadSysRoleInfos still
     * returns true, so the caller gets a list whose getSysRoleInfos() is empty.
     */
    public SysRoleInfoList getSysRoleInfos(String systemId)throws DbException
    {
    	SysRoleInfoList sysRoleInfoList = new SysRoleInfoList();
    	
    	if(loadSysRoleInfos(sysRoleInfoList,systemId))
    	{
    		return sysRoleInfoList;
    	}
    	else
    	{
    		// Thrown only when building or running the query fails, never for an empty result.
    		throw new DbException("查找条件为["+ systemId+"]的角色定义表记录失败!");
    	}
    }
                        
    public SysRoleInfoList getSysRoleInfos(Connection con,String systemId)throws DbException
    {
    	SysRoleInfoList sysRoleInfoList = new SysRoleInfoList();
    	
    	if(loadSysRoleInfos(con,sysRoleInfoList,systemId))
    	{
    		return sysRoleInfoList;
    	}
    	else
    	{
    		throw new DbException("查找条件为["+ systemId + "]的角色定义表记录失败!");
    	}
    }  
                     
    /**
     * Only the roleId of the argument is used, and deleting an id that has no row still succeeds.
     */
    public void dropSysRoleInfo(SysRoleInfo sysRoleInfo)throws DbException{
   	    if(!deleteSysRoleInfo(sysRoleInfo)){
    	    throw new DbException("删除角色定义表记录失败!");
    	}	
    }            
                
    public void dropSysRoleInfo(Connection con,SysRoleInfo sysRoleInfo)throws DbException{
    	if(!deleteSysRoleInfo(con,sysRoleInfo)){
    	    throw new DbException("删除角色定义表记录失败!");
    	}	
    }                            
             
    private boolean insertSysRoleInfo(SysRoleInfo sysRoleInfo){
    	DbConnection db = new DbConnection();
    	
    	// The connection is obtained before the try, so the finally that closes it covers only the
    	// work after this line.
    	Connection con = db.connectByPool();
    	
    	boolean flag = true;
    	try{
    	
    		flag = insertSysRoleInfo(con,sysRoleInfo);
    	}	
    	catch (Exception e){
    	    flag = false;
    	    Utility.logError(e.toString());
    	    // Returning from the catch still runs the finally block, so the pooled connection is
    	    // closed on every path through the try.
    	    return flag;
    	}
    	finally{
    	    db.close(con);
    	}	
    	return flag;
    }             
          
    private boolean insertSysRoleInfo(Connection con,SysRoleInfo sysRoleInfo)
    {
    	String sql = "";
    	boolean flag = true;
    	PreparedStatement pstmt = null;
    	try
    	{
    		sql = getInsertSysRoleInfoSql();
    		// Placeholders are bound in the column order of the insert statement: roleId,
    		// roleName, systemId, describe, remark.
    		pstmt = con.prepareStatement(sql);
    		pstmt.setString(1, sysRoleInfo.getRoleId());
    		pstmt.setString(2, sysRoleInfo.getRoleName());
    		pstmt.setString(3, sysRoleInfo.getSystemId());
    		pstmt.setString(4, sysRoleInfo.getDescribe());
    		pstmt.setString(5, sysRoleInfo.getRemark());
    		pstmt.execute();
    		// The statement is closed here and again in the finally. Closing an already closed
    		// JDBC Statement has no effect, and the finally covers the path where execute throws.
    		pstmt.close();
    	}		
    	catch (Exception e){
    		flag = false;
    		Utility.logError(e.toString());
    	}	
    	finally{
    		// Only the statement is released; the connection stays open for the caller.
    		DbConnection.close(null, pstmt);
    	}
    	return flag;
    }            
                
    private boolean updateSysRoleInfo(SysRoleInfo sysRoleInfo){
    	DbConnection db = new DbConnection();
    	
    	Connection con = db.connectByPool();
    	
    	boolean flag = true;
    	try{
    	
    		flag = updateSysRoleInfo(con,sysRoleInfo);
    	}	
    	catch (Exception e){
    	    flag = false;
    	    Utility.logError(e.toString());
    	    return flag;
    	}
    	finally{
    	    db.close(con);
    	}	
    	return flag;
    }             
            
    private boolean updateSysRoleInfo(Connection con,SysRoleInfo sysRoleInfo){
    	String sql = "";
    	boolean flag = true;
    	PreparedStatement pstmt = null;
    	try{
    		sql = getUpdateSysRoleInfoSql();
    		pstmt = con.prepareStatement(sql);
    		pstmt.setString(1, sysRoleInfo.getRoleId());
    		pstmt.setString(2, sysRoleInfo.getRoleName());
    		pstmt.setString(3, sysRoleInfo.getSystemId());
    		pstmt.setString(4, sysRoleInfo.getDescribe());
    		pstmt.setString(5, sysRoleInfo.getRemark());
    		// The sixth placeholder is the WHERE key and is bound to the same roleId as the first.
    		// The update therefore rewrites the row's roleId to its current value and cannot
    		// rename a role.
    		pstmt.setString(6, sysRoleInfo.getRoleId());
    	    pstmt.execute();
    	    pstmt.close();
    	}
    	catch (Exception e){
    		flag = false;
    		Utility.logError(e.toString());
    	}	
    	finally{
    		DbConnection.close(null, pstmt);
    	}
    	return flag;
    }      
    
    private boolean updateSysRoleInfo(int type,SysRoleInfo sysRoleInfoVal,SysRoleInfo sysRoleInfoCon){
		DbConnection db = new DbConnection();
		
		Connection con = db.connectByPool();
		
		boolean flag = true;
		try{
		
			flag = updateSysRoleInfo(con,type,sysRoleInfoVal,sysRoleInfoCon);
		}	
		catch (Exception e){
		    flag = false;
		    Utility.logError(e.toString());
		    return flag;
		}
		finally{
		    db.close(con);
		}	
		return flag;
	}             
		    
	private boolean updateSysRoleInfo(Connection con,int type,SysRoleInfo sysRoleInfoVal,SysRoleInfo sysRoleInfoCon){
		String sql = "";
		boolean flag = true;
		PreparedStatement pstmt = null;
		try{
			// No parameters are bound here; the returned text is prepared and executed as it
			// stands.
			sql = getUpdateSysRoleInfoSql(type,sysRoleInfoVal,sysRoleInfoCon);
			pstmt = con.prepareStatement(sql);
		    pstmt.execute();
		    pstmt.close();
		}
		catch (Exception e){
			flag = false;
			Utility.logError(e.toString());
		}	
		finally{
			DbConnection.close(null, pstmt);
		}
		return flag;
	}            
    
    private boolean loadSysRoleInfo(SysRoleInfo sysRoleInfo,String roleId)
    {
    	DbConnection db = new DbConnection();
    	
    	Connection con = db.connectByPool();
    	
    	boolean flag = true;
    	try
    	{
    		flag = loadSysRoleInfo(con,sysRoleInfo,roleId);
    	}
    	catch (Exception e)
    	{
    		flag = false;
    		Utility.logError(e.toString());
    		return flag;
    	}
    	finally{
    		db.close(con);
    	}
		return flag;
    }
    
    private boolean loadSysRoleInfo(Connection con,SysRoleInfo sysRoleInfo,String roleId )
    {
    	String sql;
    	boolean flag = true;
    	PreparedStatement pstmt = null;
    	ResultSet rs = null;
    	
    	try
    	{
    		// roleId is passed to the builder only for its error message; the value itself is
    		// bound as the single parameter below.
    		sql = getLoadSysRoleInfoSql(roleId);
    		pstmt = con.prepareStatement(sql);
    		pstmt.setString(1, roleId);
    		rs = pstmt.executeQuery();
		   
    		// Only the first row is read; any further rows with the same roleId are ignored.
    		if(rs.next()){
    			getResultSet(rs,sysRoleInfo);
    		}
    		else{
    			// Reassigning the parameter does not reach the caller's object; the false flag is
    			// what tells getSysRoleInfo that no row matched.
    			sysRoleInfo = null;    
    			flag = false;
    		}
    		
    		pstmt.close();
    		rs.close();
    	}
    	catch (Exception e){
    		flag = false;
    		Utility.logError(e.toString());
    	}	
    	finally{
    		DbConnection.close(rs, pstmt);
    	}
    	return flag;
   	}
   	
   	private boolean loadSysRoleInfos(SysRoleInfoList sysRoleInfoList,String systemId)
    {
    	DbConnection db = new DbConnection();
    	
    	Connection con = db.connectByPool();
    	
    	boolean flag = true;
    	try
    	{
    		flag = loadSysRoleInfos(con,sysRoleInfoList,systemId);
    	}
    	catch (Exception e)
    	{
    		flag = false;
    		Utility.logError(e.toString());
    		return flag;
    	}
    	finally{
    		db.close(con);
    	}
		return flag;
    }   
    
   	private boolean loadSysRoleInfos(Connection con,SysRoleInfoList sysRoleInfoList,String systemId )
    {
    	String sql;
    	boolean flag = true;
    	PreparedStatement pstmt = null;
    	ResultSet rs = null;
    	
    	try
    	{
    		// As in the single-row load, systemId goes to the builder only for logging and is
    		// bound as a parameter.
    		sql = getLoadSysRoleInfosSql(systemId);
    		pstmt = con.prepareStatement(sql);
    		pstmt.setString(1, systemId);
    		rs = pstmt.executeQuery();
		   
    		boolean exist = false;
    		
    		// Rows arrive sorted by roleName, and each one becomes a new SysRoleInfo appended to
    		// the caller's list, so the list keeps that order.
    		while(rs.next())
    		{
    			exist = true;
    			
    			SysRoleInfo sysRoleInfo = new SysRoleInfo();
    			
    			getResultSet(rs,sysRoleInfo);
    			
    			sysRoleInfoList.setSysRoleInfos(sysRoleInfo);
    		}
    		if(!exist)
    		{
    			// Only the local reference becomes null; the caller's list stays empty and flag
    			// stays true.
    			sysRoleInfoList = null;
    		}
    		pstmt.close();
    		rs.close();
    	}
    	catch (Exception e){
    		flag = false;
    		Utility.logError(e.toString());
    	}	
    	finally{
    		DbConnection.close(rs, pstmt);
    	}
    	return flag;
   	}
   	   
    private boolean deleteSysRoleInfo(SysRoleInfo sysRoleInfo)
    {
    	DbConnection db = new DbConnection();
    			
    	Connection con=db.connectByPool();
    			
    	boolean flag=true;
    	try
    	{	
    		
    		flag = deleteSysRoleInfo(con,sysRoleInfo);
    	}	
    	catch (Exception e)
    	{
    		flag = false;
    		Utility.logError(e.toString());
    		return flag;
    	}
    	finally
    	{
    		db.close(con);
    	}	
    	return flag;
    }
    
    private boolean deleteSysRoleInfo(Connection con,SysRoleInfo sysRoleInfo)
    {   
    	String sql;
	    boolean flag = true;
	    PreparedStatement pstmt = null;
	    try
	    {   
	    	sql = getDeleteSysRoleInfoSql();
		    
	    	pstmt = con.prepareStatement(sql);
	    	// Only the roleId is bound; the other fields of the argument play no part in the
	    	// delete.
	    	pstmt.setString(1, sysRoleInfo.getRoleId());
		    pstmt.execute();
	    	pstmt.close();
		    
	    }
	    catch (Exception e){
	        flag = false;
	        Utility.logError(e.toString());
	    }
	    finally{
	    	DbConnection.close(null, pstmt);
	    }
    	return flag;
    }    
                    	
	private String getInsertSysRoleInfoSql()
	{
		String sql = "";        
		try 
		{	
			sql = 
				"insert into t_SysRoleInfo " +
				"(roleId,roleName,systemId,describe,remark ) " +
				"values ( ?,?,?,?,? )";
		
	        // The statement text is written to the SQL log only while debug mode is on, the same
	        // in every builder.
	        if (Utility.getDebug()){
	        	Utility.logSql(sql);
	        }
        }
		catch (Exception e){
			Utility.logError("形成角色定义表记录InsertSQL语句失败!"+e.toString());
		}	      
        return sql;
	} 
	
	private String getUpdateSysRoleInfoSql()
	{
		String sql = "";        
		try 
			
		{	
			sql = 
				"update t_SysRoleInfo set " +
				"roleId=?," +
				"roleName=?," +
				"systemId=?," +
				"describe=?," +
				"remark=? "+
				"where " +
				"roleId=?" ;    
	
		    if (Utility.getDebug()){
		    	Utility.logSql(sql);
		    }
		}
		catch (Exception e){
	    	Utility.logError("形成角色定义表记录UpdateSQL语句失败!"+e.toString());
		}	    
	    return sql;
	}
	
	private String getUpdateSysRoleInfoSql(int type,SysRoleInfo sysRoleInfoVal,SysRoleInfo sysRoleInfoCon)
	{
		String sql = "";        
		try 
			
		{	
			// no statement is built for either type yet
			switch (type){
			
				case TYPE1:
					sql = 
					"";
					break;
					
				case TYPE2:
					sql = 
					"";
					break;
						
			}
		}
		catch (Exception e){
	    	Utility.logError("形成类型为["+type+"]案件进展报告记录UpdateSQL语句失败!"+e.toString());
		}	    
	    return sql;
	}
	private String getLoadSysRoleInfoSql(String roleId){
		String sql = "";    
		
		try{
        
			// Selects the same five columns that getResultSet reads by name.
			sql = 
						   "select roleId,roleName,systemId,describe,remark " +
				             "from T_SysRoleInfo " +
				             "where " +
				             "roleId=?" ;    
      
	        if (Utility.getDebug()){
	          	Utility.logSql(sql);
	        }
        }
        catch (Exception e)
        {
          	Utility.logError("形成条件为["+roleId+"]角色定义表记录SelectSQL语句失败!"+e.toString());
        }
        
        return sql;
    }
    
    private String getLoadSysRoleInfosSql(String systemId)
    {
        String sql = "";    
        
        try{
          
        	// The order by roleName clause fixes the order of the list that getSysRoleInfos
        	// returns.
        	sql = "select "+
          			  "roleId,"+
					  "roleName,"+
					  "systemId,"+
					  "describe,"+
					  "remark "+
					  "from "+
					  "T_SysRoleInfo "+
					  "where "+
					  "systemId=? "+
					  "order by roleName";
              
            if (Utility.getDebug()){
              Utility.logSql(sql);
            }
        }
        catch (Exception e){
          Utility.logError("形成条件为["+systemId+"]角色定义表记录SelectSQL语句失败!"+e.toString());
        }
        
        return sql;
    }
    
    private String getDeleteSysRoleInfoSql()
    {
    	String sql = "";        
   		
    	try    		
    	{    	                               
    		sql = "delete from  t_SysRoleInfo " +
                  "where roleId=?" ;    
               	
          	if (Utility.getDebug())
          	{
          		Utility.logSql(sql);
          	}
        }
        catch (Exception e)
        {
          	Utility.logError("形成角色定义表记录DeleteSQL语句失败!"+e.toString());
        }
        
        return sql;
    }                 
            
    /**
     * JDBC looks up column labels without regard to case, so "RoleId" and "roleId" name the same
     * column. A null column leaves the field unchanged, which is an empty string for a fresh
     * object. An error stops filling the remaining fields and is logged and rethrown, so the
     * load fails.
     */
    private void getResultSet(ResultSet rs,SysRoleInfo sysRoleInfo){        
    	try{
               
	    	if(rs.getObject("RoleId") != null ){
			       sysRoleInfo.setRoleId(rs.getString("roleId"));
	    	}
			if(rs.getObject("RoleName") != null ){
			       sysRoleInfo.setRoleName(rs.getString("roleName"));
	    	}
			if(rs.getObject("SystemId") != null ){
			       sysRoleInfo.setSystemId(rs.getString("systemId"));
	    	}
			if(rs.getObject("Describe") != null ){
			       sysRoleInfo.setDescribe(rs.getString("describe"));
	    	}
			if(rs.getObject("Remark") != null ){
			       sysRoleInfo.setRemark(rs.getString("remark"));
	    	}
        }
        catch (Exception e){
          	Utility.logError("获得角色定义表记录集失败!"+e.toString());
          	throw new RuntimeException(e);
        }
    }
}
