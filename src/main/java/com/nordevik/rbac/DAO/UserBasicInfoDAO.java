/*
 * Maps rows of the t_UserBasicInfo table to UserBasicInfo objects and back, covering insert,
 * update, delete and several lookups. Each operation has three layers. A public method turns a
 * false result into a DbException. A private method borrows a pooled connection and returns it in
 * its finally block. A private method that takes the caller's Connection builds the SQL, binds
 * parameters through bindValues, runs the statement and logs any exception instead of throwing.
 * Reads fill objects through getResultSet, and the Connection overloads never call close on the
 * connection they are given, so a caller can run several of them on one connection it manages.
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
 * TYPE1 and TYPE2 below are the values matched by the switch in the typed
 * getUpdateUserBasicInfoSql. Apart from these static constants the class holds no per-instance
 * state; every method works only from its arguments and the connection it uses.
 */
public class UserBasicInfoDAO {	
	/** 
	 * 类型为一的常量TYPE1 = 1 
	 */ 
	public static final int TYPE1 = 1;
	/** 
	 * 类型为二的常量TYPE2 = 2 
	 */ 
	public static final int TYPE2 = 2;
	public UserBasicInfoDAO() {
	}
	
	/** 
	 * 创建用户基本信息表记录
	 * @param userBasicInfo 用户基本信息值对象 
	 */ 	
	public void createUserBasicInfo(UserBasicInfo userBasicInfo) throws DbException {
		// The private insert reports failure as false after logging the exception, so this is
		// where a failed insert becomes an exception. The logged exception text is not carried
		// into the DbException message, so the cause has to be read from the error log.
		if(!insertUserBasicInfo(userBasicInfo))
			throw new DbException("创建用户基本信息表记录失败!");
	}
	/** 
	 * 创建用户基本信息表记录
	 * @param con 数据库连接对象 userBasicInfo 用户基本信息值对象 
	 */ 	
	public void createUserBasicInfo(Connection con,UserBasicInfo userBasicInfo) throws DbException {
		// Runs on the caller's connection and leaves it open, so the insert can share a connection
		// with other calls the caller makes on it.
		if(!insertUserBasicInfo(con,userBasicInfo))
			throw new DbException("创建用户基本信息表记录失败!");
	}
	
	/** 
	 * 更新用户基本信息表记录
	 * @param userBasicInfo 用户基本信息值对象 
	 */ 
	public void renewUserBasicInfo(UserBasicInfo userBasicInfo) throws DbException {
		// Writes every mapped column of the row whose userId equals userBasicInfo.getUserId(). A
		// userId that matches no row is not reported as an error, because the update never checks
		// how many rows changed; only a SQL exception leads to the DbException.
		if(!updateUserBasicInfo(userBasicInfo))
			throw new DbException("更新用户基本信息表记录失败!");
	}
	/** 
	 * 更新用户基本信息表记录
	 * @param con 数据库连接对象  userBasicInfo 用户基本信息值对象 
	 */ 
	public void renewUserBasicInfo(Connection con,UserBasicInfo userBasicInfo) throws DbException {
		if(!updateUserBasicInfo(con,userBasicInfo))
			throw new DbException("更新用户基本信息表记录失败!");
	}
	
	/** 
	 * 更新用户基本信息表记录
	 * @param type 类型 userBasicInfoVal 用户基本信息值对象(值) userBasicInfoCon 用户基本信息值对象(条件) 
	 */ 
	public void renewUserBasicInfo(int type,UserBasicInfo userBasicInfoVal,UserBasicInfo userBasicInfoCon) throws DbException {
		// type selects the statement built in getUpdateUserBasicInfoSql, and userBasicInfoVal and
		// userBasicInfoCon are passed through unchanged to the private overload.
		if(!updateUserBasicInfo(type,userBasicInfoVal,userBasicInfoCon))
			throw new DbException("更新用户基本信息表记录失败!");
	}
	
	/** 
	 * 更新用户基本信息表记录
	 * @param con 数据库连接对象 type 类型 userBasicInfoVal 用户基本信息值对象(值) userBasicInfoCon 用户基本信息值对象(条件) 
	 */ 
	public void renewUserBasicInfo(Connection con,int type,UserBasicInfo userBasicInfoVal,UserBasicInfo userBasicInfoCon) throws DbException {
		if(!updateUserBasicInfo(con,type,userBasicInfoVal,userBasicInfoCon))
			throw new DbException("更新用户基本信息表记录失败!");
	}
	
	/** 
	 * 查找用户基本信息表记录(条件用户Id)
	 * @param userId 用户Id 
	 * @return UserBasicInfo 用户基本信息值对象
	 */ 	
	public UserBasicInfo getUserBasicInfo(String userId) throws DbException {
		// A fresh object is filled in place by the loader and is returned only after a matching
		// row was copied into it.
		UserBasicInfo userBasicInfo = new UserBasicInfo();
		// loadUserBasicInfo returns false when no row matches, so a missing userId throws.
		if(loadUserBasicInfo(userBasicInfo,userId))
			return userBasicInfo;
		else
			throw new DbException("查找条件为["+userId+"]的用户基本信息表记录失败!");
	}
	/** 
	 * 查找用户基本信息表记录(条件用户Id)
	 * @param con 数据库连接对象  userId 用户Id 
	 * @return UserBasicInfo 用户基本信息值对象
	 */ 	
	public UserBasicInfo getUserBasicInfo(Connection con,String userId) throws DbException {
		// Same lookup on the caller's connection. A failure inside getResultSet also makes the
		// loader report false, so a read error and a missing row both surface as this same
		// DbException.
		UserBasicInfo userBasicInfo = new UserBasicInfo();
		if(loadUserBasicInfo(con,userBasicInfo,userId))
			return userBasicInfo;
		else
			throw new DbException("查找条件为["+userId+"]的用户基本信息表记录失败!");
	}
	
	/** 
	 * 查找用户基本信息表记录(条件用户业务用户Id)
	 * @param bizUserId 用户业务用户Id 
	 * @return UserBasicInfo 用户基本信息值对象
	 */ 	
	public UserBasicInfo getUserBasicInfoByBizUserId(String bizUserId) throws DbException {
		UserBasicInfo userBasicInfo = new UserBasicInfo();
		// As with userId, an unmatched bizUserId throws.
		if(loadUserBasicInfoByBizUserId(userBasicInfo,bizUserId))
			return userBasicInfo;
		else
			throw new DbException("查找条件为["+bizUserId+"]的用户基本信息表记录失败!");
	}
	/** 
	 * 查找用户基本信息表记录(条件用户业务用户Id)
	 * @param con 数据库连接对象  bizUserId 用户业务用户Id 
	 * @return UserBasicInfo 用户基本信息值对象
	 */ 	
	public UserBasicInfo getUserBasicInfoByBizUserId(Connection con,String bizUserId) throws DbException {
		// The bizUserId select does not fetch netTel, netPort, switchPort or ipAddr, so those
		// fields of the returned object keep the values a new UserBasicInfo starts with.
		UserBasicInfo userBasicInfo = new UserBasicInfo();
		if(loadUserBasicInfoByBizUserId(con,userBasicInfo,bizUserId))
			return userBasicInfo;
		else
			throw new DbException("查找条件为["+bizUserId+"]的用户基本信息表记录失败!");
	}
	/** 
	 * 查找用户基本信息表记录集合(条件用户Id)
	 * @param userId 用户Id 
	 * @return UserBasicInfoList 用户基本信息表记录集合
	 */ 
	public UserBasicInfoList getUserBasicInfos(String userId) throws DbException {
		// A prefix search on userId: "u01" becomes the pattern "u01%" and matches "u01", "u010"
		// and so on. When no row matches, the loader still returns true, so the caller receives
		// the empty list created here instead of an exception; only a SQL failure throws.
		UserBasicInfoList userBasicInfoList = new UserBasicInfoList();
		if(loadUserBasicInfos(userBasicInfoList,userId))
			return userBasicInfoList;
		else
			throw new DbException("查找条件为["+userId+"]的用户基本信息表记录失败!");
	}
	/** 
	 * 查找用户基本信息表记录集合(条件用户Id)
	 * @param con 数据库连接对象  userId 用户Id 
	 * @return UserBasicInfoList 用户基本信息表记录集合
	 */ 
	public UserBasicInfoList getUserBasicInfos(Connection con,String userId) throws DbException {
		UserBasicInfoList userBasicInfoList = new UserBasicInfoList();
		if(loadUserBasicInfos(con,userBasicInfoList,userId))
			return userBasicInfoList;
		else
			throw new DbException("查找条件为["+userId+"]的用户基本信息表记录失败!");		
	}
	
	/** 
	 * 查找用户基本信息表记录集合(条件部门Id)
	 * @param deptId 部门Id 
	 * @return UserBasicInfoList 用户基本信息表记录集合
	 */ 
	public UserBasicInfoList getUserBasicInfosByDeptId(String deptId) throws DbException {
		// Only rows of the department whose state is '1' are returned. A department with no such
		// rows yields an empty list, not an exception.
		UserBasicInfoList userBasicInfoList = new UserBasicInfoList();
		if(loadUserBasicInfosByDeptId(userBasicInfoList,deptId))
			return userBasicInfoList;
		else
			throw new DbException("查找条件为["+deptId+"]的用户基本信息表记录失败!");
	}
	
	/** 
	 * 查找部门下不在t_PortalControl中的用户基本信息表记录集合
	 * @param deptId 部门Id 
	 * @return UserBasicInfoList 用户基本信息表记录集合
	 */ 
	public UserBasicInfoList getUserBasicInfosByDeptId2(String deptId)
			throws DbException {
		// Unlike getUserBasicInfosByDeptId, this ignores state and leaves out every user whose
		// userId appears in t_PortalControl.
		UserBasicInfoList userBasicInfoList = new UserBasicInfoList();
		if (loadUserBasicInfosByDeptId2(userBasicInfoList, deptId))
			return userBasicInfoList;
		else
			throw new DbException("查找条件为[" + deptId + "]的用户基本信息表记录失败!");
	}
	
	/** 
	 * 查找用户基本信息表记录集合(条件部门Id)
	 * @param con 数据库连接对象  deptId 部门Id 
	 * @return UserBasicInfoList 用户基本信息表记录集合
	 */ 
	public UserBasicInfoList getUserBasicInfosByDeptId(Connection con,String deptId) throws DbException {
		UserBasicInfoList userBasicInfoList = new UserBasicInfoList();
		if(loadUserBasicInfosByDeptId(con,userBasicInfoList,deptId))
			return userBasicInfoList;
		else
			throw new DbException("查找条件为["+deptId+"]的用户基本信息表记录失败!");		
	}
	/**
	 * Connection-taking form of the t_PortalControl exclusion query; the caller keeps ownership of
	 * con, and an empty result again comes back as an empty list.
	 */
	public UserBasicInfoList getUserBasicInfosByDeptId2(Connection con, String deptId)
			throws DbException {
		UserBasicInfoList userBasicInfoList = new UserBasicInfoList();
		if (loadUserBasicInfosByDeptId2(con, userBasicInfoList, deptId))
			return userBasicInfoList;
		else
			throw new DbException("查找条件为[" + deptId + "]的用户基本信息表记录失败!");
	}
	/** 
	 * 查找用户基本信息表记录集合(条件用户UserName like 'userName%')
	 * @param userName 用户userName 
	 * @return UserBasicInfoList 用户基本信息表记录集合
	 */ 
	public UserBasicInfoList getUserBasicInfosByUserName(String userName) throws DbException {
		// userName is used as a prefix: "Li" becomes the LIKE pattern "Li%". Any % or _ inside
		// userName also acts as a LIKE wildcard, so those characters widen the match.
		UserBasicInfoList userBasicInfoList = new UserBasicInfoList();
		if(loadUserBasicInfosByUserName(userBasicInfoList,userName))
			return userBasicInfoList;
		else
			throw new DbException("查找条件为["+userName+"]的用户基本信息表记录失败!");
	}
	/** 
	 * 查找用户基本信息表记录集合(条件用户UserName like 'userName%')
	 * @param con 数据库连接对象  userName 用户userName 
	 * @return UserBasicInfoList 用户基本信息表记录集合
	 */ 
	public UserBasicInfoList getUserBasicInfosByUserName(Connection con,String userName) throws DbException {
		UserBasicInfoList userBasicInfoList = new UserBasicInfoList();
		if(loadUserBasicInfosByUserName(con,userBasicInfoList,userName))
			return userBasicInfoList;
		else
			throw new DbException("查找条件为["+userName+"]的用户基本信息表记录失败!");
	}
	
	/** 
	 * 删除用户基本信息表记录
	 * @param userBasicInfo 用户基本信息值对象 
	 */ 	
	public void dropUserBasicInfo(UserBasicInfo userBasicInfo) throws DbException {
		// Deletes by userId alone; every other field of userBasicInfo is ignored. Deleting a
		// userId that has no row still counts as success, since the affected row count is not
		// checked.
		if(!deleteUserBasicInfo(userBasicInfo))
			throw new DbException("删除用户基本信息表记录失败!");
	}
	/** 
	 * 删除用户基本信息表记录
	 * @param con 数据库连接对象  userBasicInfo 用户基本信息值对象 
	 */ 	
	public void dropUserBasicInfo(Connection con,UserBasicInfo userBasicInfo) throws DbException {
		if(!deleteUserBasicInfo(con,userBasicInfo))
			throw new DbException("删除用户基本信息表记录失败!");
	}
	
	
	/** 
	 * 插入用户基本信息表记录
	 * @param userBasicInfo 用户基本信息值对象 
	 * @return 执行标志
	 */ 
	private boolean insertUserBasicInfo(UserBasicInfo userBasicInfo){
		// Takes a connection from the pool for this single call; the finally block hands it back
		// whether the insert returns true, false or throws.
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean result = true;
		try{
			result = insertUserBasicInfo(con,userBasicInfo);			
		}catch(Exception e){
			result = false;
			Utility.logError(e.toString());
		}
		finally{
			db.close(con);
		}
		return result;		
	}
	/** 
	 * 插入用户基本信息表记录
	 * @param con 数据库连接对象   userBasicInfo 用户基本信息值对象 
	 * @return 执行标志
	 */ 
	private boolean insertUserBasicInfo(Connection con,UserBasicInfo userBasicInfo){
		// result starts true and is set false only in the catch, so any exception from building,
		// preparing, binding or executing the statement reports failure.
		boolean result = true;	
		PreparedStatement pstmt = null;
		try{			
			String sql = getInsertUserBasicInfoSql(userBasicInfo);
			pstmt = con.prepareStatement(sql);
			// Twelve values in the same order as the twelve columns of the insert text. netTel,
			// netPort, switchPort, ipAddr and state are not inserted here and can only be written
			// later through the full update.
			bindValues(pstmt,
				userBasicInfo.getUserId(),
				userBasicInfo.getUserName(),
				userBasicInfo.getBizUserId(),
				userBasicInfo.getOaUserId(),
				userBasicInfo.getBiUserId(),
				userBasicInfo.getEmailUserId(),
				userBasicInfo.getHrUserId(),
				userBasicInfo.getJsoaId(),
				userBasicInfo.getEmployeeId(),
				userBasicInfo.getSolUserId(),
				userBasicInfo.getDeptId(),
				userBasicInfo.getDeptName());
			// The boolean from execute is ignored; success here means only that no exception was
			// thrown.
			pstmt.execute();
			pstmt.close();			
		}catch(Exception e){
			result = false;
			Utility.logError(e.toString());
		}
		finally{
			// A write produces no result set, so null is passed in its place.
			DbConnection.close(null, pstmt);
		}
		return result;
	}
	/** 
	 * 更新用户基本信息表记录
	 * @param userBasicInfo 用户基本信息值对象 
	 * @return 执行标志
	 */ 
	private boolean updateUserBasicInfo(UserBasicInfo userBasicInfo){
		// Same pooled-connection wrapper as the insert: borrow, delegate to the Connection
		// overload, and return the connection in finally.
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean result = true;
		try{		
			result = updateUserBasicInfo(con,userBasicInfo);
		}catch(Exception e){
			result = false;
			Utility.logError(e.toString());
		}
		finally{
			db.close(con);
		}
		return result;		
	}
	/** 
	 * 更新用户基本信息表记录
	 * @param con 数据库连接对象   userBasicInfo 用户基本信息值对象 
	 * @return 执行标志
	 */ 
	private boolean updateUserBasicInfo(Connection con,UserBasicInfo userBasicInfo){
		boolean result = true;	
		PreparedStatement pstmt = null;
		try{						
			String sql = getUpdateUserBasicInfoSql(userBasicInfo);
			pstmt = con.prepareStatement(sql);
			// Eighteen values: the first seventeen fill the SET list in order and the last fills
			// the WHERE clause. Both the new userId and the WHERE key come from getUserId(), so
			// the update rewrites a row under its own key and cannot move it to a different
			// userId.
			bindValues(pstmt,
				userBasicInfo.getUserId(),
				userBasicInfo.getUserName(),
				userBasicInfo.getBizUserId(),
				userBasicInfo.getOaUserId(),
				userBasicInfo.getBiUserId(),
				userBasicInfo.getEmailUserId(),
				userBasicInfo.getHrUserId(),
				userBasicInfo.getJsoaId(),
				userBasicInfo.getEmployeeId(),
				userBasicInfo.getNetTel(),
				userBasicInfo.getNetPort(),
				userBasicInfo.getSwitchPort(),
				userBasicInfo.getIpAddr(),
				userBasicInfo.getSolUserId(),
				userBasicInfo.getDeptId(),
				userBasicInfo.getState(),
				userBasicInfo.getDeptName(),
				userBasicInfo.getUserId());
			pstmt.execute();
			pstmt.close();			
		}catch(Exception e){
			result = false;
			Utility.logError(e.toString());
		}
		finally{
			DbConnection.close(null, pstmt);
		}
		return result;
	}
	/** 
	 * 更新用户基本信息表记录
	 * @param type 类型 userBasicInfoVal 用户基本信息值对象(值) userBasicInfoCon 用户基本信息值对象(条件) 
	 * @return 执行标志
	 */ 
	private boolean updateUserBasicInfo(int type,UserBasicInfo userBasicInfoVal,UserBasicInfo userBasicInfoCon){
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean result = true;
		try{		
			result = updateUserBasicInfo(con,type,userBasicInfoVal,userBasicInfoCon);
		}catch(Exception e){
			result = false;
			Utility.logError(e.toString());
		}
		finally{
			db.close(con);
		}
		return result;		
	}
	/** 
	 * 更新用户基本信息表记录
	 * @param con 数据库连接对象  type 类型 userBasicInfoVal 用户基本信息值对象(值) userBasicInfoCon 用户基本信息值对象(条件) 
	 * @return 执行标志
	 */ 
	private boolean updateUserBasicInfo(Connection con,int type,UserBasicInfo userBasicInfoVal,UserBasicInfo userBasicInfoCon){
		boolean result = true;	
		PreparedStatement pstmt = null;
		try{						
			// No parameters are bound here; whatever text the type-based builder returns is
			// prepared and executed as it is.
			String sql = getUpdateUserBasicInfoSql(type,userBasicInfoVal,userBasicInfoCon);
			pstmt = con.prepareStatement(sql);
			pstmt.execute();
			pstmt.close();			
		}catch(Exception e){
			result = false;
			Utility.logError(e.toString());
		}
		finally{
			DbConnection.close(null, pstmt);
		}
		return result;
	}	
	/** 
	 * 查找用户基本信息表记录
	 * @param userId 用户Id userBasicInfo 用户基本信息值对象 
	 * @return 执行标志
	 */ 	
	private boolean loadUserBasicInfo(UserBasicInfo userBasicInfo,String userId){
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean result = true;
		try{		
			result = loadUserBasicInfo(con,userBasicInfo,userId);
		}catch(Exception e){
			result = false;
			Utility.logError(e.toString());
		}
		finally{
			db.close(con);
		}
		return result;		
	}	
	/** 
	 * 查找用户基本信息表记录
	 * @param con 数据库连接对象   userId 用户Id userBasicInfo 用户基本信息值对象 
	 * @return 执行标志
	 */ 		
	private boolean loadUserBasicInfo(Connection con,UserBasicInfo userBasicInfo,String userId){
		boolean result = true;	
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try{			
			// The SQL text does not depend on userId; userId reaches the database only as the
			// single bound parameter.
			String sql = getLoadUserBasicInfoSql(userId);
			pstmt = con.prepareStatement(sql);
			bindValues(pstmt,userId);
			rs = pstmt.executeQuery();
				
			// Only the first row is read; if several rows share the userId, the later ones are
			// skipped.
			if(rs.next()){				
				// getResultSet rethrows its errors as RuntimeException, which the catch below
				// turns into a false result.
				getResultSet(rs,userBasicInfo);				
			}			
			else{
				userBasicInfo = null;
				// A missing row is reported as false exactly like a SQL error, so the public
				// getters cannot tell the two apart.
				result = false;
			}
			pstmt.close();
			rs.close();							
		}catch(Exception e){
			result = false;
			Utility.logError(e.toString());
		}
		finally{
			DbConnection.close(rs, pstmt);
		}
		return result;
	}	
	
	/** 
	 * 查找用户基本信息表记录
	 * @param bizUserId 用户业务用户Id userBasicInfo 用户基本信息值对象 
	 * @return 执行标志
	 */ 	
	private boolean loadUserBasicInfoByBizUserId(UserBasicInfo userBasicInfo,String bizUserId){
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean result = true;
		try{		
			result = loadUserBasicInfoByBizUserId(con,userBasicInfo,bizUserId);
		}catch(Exception e){
			result = false;
			Utility.logError(e.toString());
		}
		finally{
			db.close(con);
		}
		return result;		
	}	
	/** 
	 * 查找用户基本信息表记录
	 * @param con 数据库连接对象   bizUserId 用户业务用户Id userBasicInfo 用户基本信息值对象 
	 * @return 执行标志
	 */ 		
	private boolean loadUserBasicInfoByBizUserId(Connection con,UserBasicInfo userBasicInfo,String bizUserId){
		boolean result = true;	
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try{			
			String sql = getLoadUserBasicInfoByBizUserIdSql(bizUserId);
			pstmt = con.prepareStatement(sql);
			// bizUserId is bound as the single parameter; as with userId, only the first matching
			// row is copied.
			bindValues(pstmt,bizUserId);
			rs = pstmt.executeQuery();
				
			if(rs.next()){				
				getResultSet(rs,userBasicInfo);				
			}			
			else{
				userBasicInfo = null;
				result = false;
			}
			pstmt.close();
			rs.close();							
		}catch(Exception e){
			result = false;
			Utility.logError(e.toString());
		}
		finally{
			DbConnection.close(rs, pstmt);
		}
		return result;
	}	
	
	/** 
	 * 查找用户基本信息表记录集合
	 * @param userId 用户Id userBasicInfoList 用户基本信息表记录集合
	 * @return 执行标志
	 */ 
	private boolean loadUserBasicInfos(UserBasicInfoList userBasicInfoList,String userId){
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean result = true;
		try{		
			result = loadUserBasicInfos(con,userBasicInfoList,userId);
		}catch(Exception e){
			result = false;
			Utility.logError(e.toString());
		}
		finally{
			db.close(con);
		}
		return result;
	}
	/** 
	 * 查找用户基本信息表记录集合
	 * @param con 数据库连接对象   userId 用户Id userBasicInfoList 用户基本信息表记录集合
	 * @return 执行标志
	 */ 	
	private boolean loadUserBasicInfos(Connection con,UserBasicInfoList userBasicInfoList,String userId){
		boolean result = true;	
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try{
			String sql = getLoadUserBasicInfosSql(userId);
			pstmt = con.prepareStatement(sql);
			// String.valueOf turns a null userId into the text "null", so a null prefix searches
			// for userIds beginning with "null" rather than failing.
			bindValues(pstmt,String.valueOf(userId)+"%");
			rs = pstmt.executeQuery();				
			boolean exist = false;
			while(rs.next()){
				exist = true;
				UserBasicInfo userBasicInfo = new UserBasicInfo();
				getResultSet(rs,userBasicInfo);
				// Each row gets its own new UserBasicInfo before being handed to
				// setUserBasicInfos, so no object is shared between rows.
				userBasicInfoList.setUserBasicInfos(userBasicInfo);
			}			
			if(!exist)
				userBasicInfoList = null;
			pstmt.close();
			rs.close();							
		}catch(Exception e){
			result = false;
			Utility.logError(e.toString());
		}
		finally{
			DbConnection.close(rs, pstmt);
		}
		return result;
	}
	/** 
	 * 查找用户基本信息表记录集合
	 * @param deptId 部门Id userBasicInfoList 用户基本信息表记录集合
	 * @return 执行标志
	 */ 
	private boolean loadUserBasicInfosByDeptId(UserBasicInfoList userBasicInfoList,String deptId){
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean result = true;
		try{		
			result = loadUserBasicInfosByDeptId(con,userBasicInfoList,deptId);
		}catch(Exception e){
			result = false;
			Utility.logError(e.toString());
		}
		finally{
			db.close(con);
		}
		return result;
	}
	
	private boolean loadUserBasicInfosByDeptId2(
			UserBasicInfoList userBasicInfoList, String deptId) {
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean result = true;
		try {
			result = loadUserBasicInfosByDeptId2(con, userBasicInfoList, deptId);
		} catch (Exception e) {
			result = false;
			Utility.logError(e.toString());
		} finally {
			db.close(con);
		}
		return result;
	}
	
	/** 
	 * 查找用户基本信息表记录集合
	 * @param con 数据库连接对象   deptId 部门Id userBasicInfoList 用户基本信息表记录集合
	 * @return 执行标志
	 */ 	
	private boolean loadUserBasicInfosByDeptId(Connection con,UserBasicInfoList userBasicInfoList,String deptId){
		boolean result = true;	
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try{
			String sql = getLoadUserBasicInfosByDeptIdSql(deptId);
			pstmt = con.prepareStatement(sql);
			// deptId is the only bound parameter; the state '1' filter is fixed in the SQL text.
			bindValues(pstmt,deptId);
			rs = pstmt.executeQuery();				
			boolean exist = false;
			while(rs.next()){
				exist = true;
				UserBasicInfo userBasicInfo = new UserBasicInfo();
				getResultSet(rs,userBasicInfo);
				userBasicInfoList.setUserBasicInfos(userBasicInfo);
			}			
			if(!exist)
				userBasicInfoList = null;
			pstmt.close();
			rs.close();							
		}catch(Exception e){
			result = false;
			Utility.logError(e.toString());
		}
		finally{
			DbConnection.close(rs, pstmt);
		}
		return result;
	}	
	private boolean loadUserBasicInfosByDeptId2(Connection con,
			UserBasicInfoList userBasicInfoList, String deptId) {
		boolean result = true;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			String sql = getLoadUserBasicInfosByDeptIdSql2(deptId);
			pstmt = con.prepareStatement(sql);
			// The t_PortalControl subquery takes no parameters, so deptId is still the only value
			// bound.
			bindValues(pstmt, deptId);
			rs = pstmt.executeQuery();
			boolean exist = false;
			while (rs.next()) {
				exist = true;
				UserBasicInfo userBasicInfo = new UserBasicInfo();
				getResultSet(rs, userBasicInfo);
				userBasicInfoList.setUserBasicInfos(userBasicInfo);
			}
			if (!exist)
				userBasicInfoList = null;
			pstmt.close();
			rs.close();
		} catch (Exception e) {
			result = false;
			Utility.logError(e.toString());
		} finally {
			DbConnection.close(rs, pstmt);
		}
		return result;
	}
	/** 
	 * 查找用户基本信息表记录集合
	 * @param userName 用户名称 userBasicInfoList 用户基本信息表记录集合
	 * @return 执行标志
	 */ 
	private boolean loadUserBasicInfosByUserName(UserBasicInfoList userBasicInfoList,String userName){
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean result = true;
		try{		
			result = loadUserBasicInfosByUserName(con,userBasicInfoList,userName);
		}catch(Exception e){
			result = false;
			Utility.logError(e.toString());
		}
		finally{
			db.close(con);
		}
		return result;
	}
	/** 
	 * 查找用户基本信息表记录集合
	 * @param con 数据库连接对象   userName 用户名称 userBasicInfoList 用户基本信息表记录集合
	 * @return 执行标志
	 */ 	
	private boolean loadUserBasicInfosByUserName(Connection con,UserBasicInfoList userBasicInfoList,String userName){
		boolean result = true;	
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try{
			String sql = getLoadUserBasicInfosByUserNameSql(userName);
			pstmt = con.prepareStatement(sql);
			// Same prefix rule as the userId search: a null userName becomes the pattern "null%".
			bindValues(pstmt,String.valueOf(userName)+"%");
			rs = pstmt.executeQuery();				
			boolean exist = false;
			while(rs.next()){
				exist = true;
				UserBasicInfo userBasicInfo = new UserBasicInfo();
				getResultSet(rs,userBasicInfo);
				userBasicInfoList.setUserBasicInfos(userBasicInfo);
			}			
			if(!exist)
				userBasicInfoList = null;
			pstmt.close();
			rs.close();							
		}catch(Exception e){
			result = false;
			Utility.logError(e.toString());
		}
		finally{
			DbConnection.close(rs, pstmt);
		}
		return result;
	}
	/** 
	 * 删除用户基本信息表记录
	 * @param userBasicInfo 用户基本信息值对象 
	 * @return 执行标志
	 */ 	
	private boolean deleteUserBasicInfo(UserBasicInfo userBasicInfo){
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean result = true;
		try{		
			result = deleteUserBasicInfo(con,userBasicInfo);
		}catch(Exception e){
			result = false;
			Utility.logError(e.toString());
		}
		finally{
			db.close(con);
		}
		return result;
	}
	/** 
	 * 删除用户基本信息表记录
	 * @param con 数据库连接对象   userBasicInfo 用户基本信息值对象 
	 * @return 执行标志
	 */ 		
	private boolean deleteUserBasicInfo(Connection con,UserBasicInfo userBasicInfo){
		boolean result = true;	
		PreparedStatement pstmt = null;
		try{			
			String sql = getDeleteUserBasicInfoSql(userBasicInfo);	
			pstmt = con.prepareStatement(sql);
			// Only the userId is bound, matching the single placeholder of the delete text.
			bindValues(pstmt,userBasicInfo.getUserId());
			pstmt.execute();
			pstmt.close();			
		}catch(Exception e){
			result = false;
			Utility.logError(e.toString());
		}
		finally{
			DbConnection.close(null, pstmt);
		}
		return result;
	}
	/** 
	 * 按顺序绑定SQL语句参数值
	 * @param pstmt 预编译语句 values 参数值 
	 */ 
	private static void bindValues(PreparedStatement pstmt,Object... values) throws SQLException {
		// JDBC numbers parameters from 1, so values[0] goes to placeholder 1. Every value is sent
		// as a string through String.valueOf, which means a null value becomes the four-letter
		// text "null", not SQL NULL. The number of values must equal the number of placeholders,
		// or the driver raises SQLException when binding or executing.
		for(int i=0;i<values.length;i++)
			pstmt.setString(i+1,String.valueOf(values[i]));
	}
	/** 
	 * 获得插入用户基本信息表记录的SQL语句
	 * @param userBasicInfo 用户基本信息值对象 
	 * @return String 插入用户基本信息表记录的SQL语句
	 */ 
	private String getInsertUserBasicInfoSql(UserBasicInfo userBasicInfo){
		String sql = "";		
		try{
			// The text is fixed and does not read the value object; its column order must stay in
			// step with the values bound in insertUserBasicInfo.
			sql ="insert into t_UserBasicInfo (userId,userName,bizUserId,oaUserId," +
				"biUserId,emailUserId,hrUserId,jsoaId,employeeId,solUserId,DeptId,DeptName ) values ( "
				+"?,"							
				+"?,"
				+"?,"
				+"?,"
				+"?,"
				+"?,"
				+"?,"
				+"?,"
				+"?,"
				+"?,"
				+"?,"
				+"? "		
				+")";
		// sql is assigned before the debug logging runs, so a failure while logging still returns
		// the built text.
		if(Utility.getDebug())
			Utility.logSql(sql);
		}catch(Exception e){
			Utility.logError("形成用户基本信息表记录InsertSQL语句失败!"+e.toString());
		}	
		return sql;
	}
	/** 
	 * 获得更新用户基本信息表记录的SQL语句
	 * @param userBasicInfo 用户基本信息值对象 
	 * @return String 更新用户基本信息表记录的SQL语句
	 */ 
	private String getUpdateUserBasicInfoSql(UserBasicInfo userBasicInfo){
		String sql = "";	
		try{
			// Column order here is the contract with the eighteen values bound in
			// updateUserBasicInfo; reordering either side alone would write values into the wrong
			// columns.
			sql ="update t_UserBasicInfo set "
				+"userId=?,"							
				+"userName=?,"
				+"bizUserId=?,"
				+"oaUserId=?,"
				+"biUserId=?,"
				+"emailUserId=?,"
				+"hrUserId=?,"
				+"jsoaId=?,"
				+"employeeId=?,"
				+"netTel=?,"
				+"netPort=?,"
				+"switchPort=?,"
				+"ipAddr=?,"
				+"solUserId=?,"
				+"DeptId=?,"
				+"state=?,"
				+"DeptName=? "		
				+"where "		
				+"userId=?";
			if(Utility.getDebug())
				Utility.logSql(sql);
		}catch(Exception e){
			Utility.logError("形成用户基本信息表记录UpdateSQL语句失败!"+e.toString());
		}
		return sql;
	}	
	/** 
	 * 获得更新用户基本信息表记录的SQL语句
	 * @param type 类型 userBasicInfoVal 用户基本信息值对象(值) userBasicInfoCon 用户基本信息值对象(条件) 
	 * @return String 更新用户基本信息表记录的SQL语句
	 */ 
	private String getUpdateUserBasicInfoSql(int type,UserBasicInfo userBasicInfoVal,UserBasicInfo userBasicInfoCon){
		String sql = "";
		try{
			// The switch compares type against TYPE1 and TYPE2; a type matching neither leaves sql
			// at its initial value.
			switch(type){
				case TYPE1:
				    sql ="";
					break;
				case TYPE2:
					sql ="";
					break;
			}					
		}catch(Exception e){
			Utility.logError("形成类型为["+type+"]案件进展报告记录UpdateSQL语句失败!"+e.toString());
		}
		return sql;
	}
	/** 
	 * 形成条件为[userId]用户基本信息表记录SelectSQL语句
	 * @param userId 用户Id 
	 * @return String 形成条件为[userId]用户基本信息表记录SelectSQL语句
	 */ 
	private String getLoadUserBasicInfoSql(String userId){
		String sql = "";	
		try{			
			// This is the only select that includes netTel, netPort, switchPort and ipAddr; the
			// other selects leave them out, which is why getResultSet checks for those columns
			// first.
			sql ="select userId,userName,bizUserId,oaUserId,biUserId,solUserId,emailUserId,hrUserId,jsoaId,employeeId,netTel,netPort,switchPort,ipAddr,DeptId,state,DeptName from T_UserBasicInfo where userId=?";
			if(Utility.getDebug())
				Utility.logSql(sql);
		}catch(Exception e){
			Utility.logError("形成条件为["+userId+"]用户基本信息表记录SelectSQL语句失败!"+e.toString());
		}
		return sql;
	}	
	/** 
	 * 形成条件为[bizUserId]用户基本信息表记录SelectSQL语句
	 * @param bizUserId 用户业务用户Id 
	 * @return String 形成条件为[bizUserId]用户基本信息表记录SelectSQL语句
	 */ 
	private String getLoadUserBasicInfoByBizUserIdSql(String bizUserId){
		String sql = "";	
		try{			
			// Selects the same thirteen columns as the list queries; the userId argument name in
			// the log text below is replaced here by bizUserId.
			sql ="select userId,userName,bizUserId,oaUserId,biUserId,solUserId,emailUserId,hrUserId,jsoaId,employeeId,DeptId,state,DeptName from T_UserBasicInfo where bizUserId=?";
			if(Utility.getDebug())
				Utility.logSql(sql);
		}catch(Exception e){
			Utility.logError("形成条件为["+bizUserId+"]用户基本信息表记录SelectSQL语句失败!"+e.toString());
		}
		return sql;
	}	
	/** 
	 * 形成条件为[userId]用户基本信息表记录SelectSQL语句
	 * @param userId 用户Id 
	 * @return String 形成条件为[userId]用户基本信息表记录SelectSQL语句
	 */ 
	private String getLoadUserBasicInfosSql(String userId){
		String sql = "";			
		try{			
			// Uses LIKE so the caller's "%"-suffixed value acts as a prefix match.
			sql ="select userId,userName,bizUserId,oaUserId,biUserId,solUserId,emailUserId,hrUserId,jsoaId,employeeId,DeptId,state,DeptName from T_UserBasicInfo where userId like ?";
			if(Utility.getDebug())
				Utility.logSql(sql);
		}catch(Exception e){
			Utility.logError("形成条件为["+userId+"]用户基本信息表记录SelectSQL语句失败!"+e.toString());
		}
		return sql;
	}
	/** 
	 * 形成条件为[DeptId]用户基本信息表记录SelectSQL语句
	 * @param deptId 部门Id 
	 * @return String 形成条件为[DeptId]用户基本信息表记录SelectSQL语句
	 */ 
	 private String getLoadUserBasicInfosByDeptIdSql(String deptId){
		String sql = "";	
		try{			
			// With state fixed to '1', ordering by state then userId sorts by userId in practice.
			sql ="select userId,userName,bizUserId,oaUserId,biUserId,solUserId,emailUserId,hrUserId,jsoaId,employeeId,DeptId,state,DeptName from T_UserBasicInfo "+
				"where DeptId =? "+
				"and state='1' "+
				"order by state,userId ";
			if(Utility.getDebug())
				Utility.logSql(sql);
		}catch(Exception e){
			Utility.logError("形成条件为["+deptId+"]用户基本信息表记录SelectSQL语句失败!"+e.toString());
		}
		return sql;
	}
	private String getLoadUserBasicInfosByDeptIdSql2(String deptId)
 {
		String sql = "";
		try {
			// The subquery removes any userId listed in t_PortalControl. Under standard SQL, if
			// that subquery returns a NULL userId, NOT IN matches no rows at all.
			sql = "select userId,userName,bizUserId,oaUserId,biUserId,solUserId,emailUserId,hrUserId,jsoaId,employeeId,DeptId,state,DeptName from T_UserBasicInfo "
					+ "where DeptId =? "
					+ "and userId not in "
					+ "(select distinct userId from t_PortalControl )"
					+ "order by userId ";
			if (Utility.getDebug())
				Utility.logSql(sql);
		} catch (Exception e) {
			Utility.logError("形成条件为[" + deptId + "]用户基本信息表记录SelectSQL语句失败!"
					+ e.toString());
		}
		return sql;
	}
	/** 
	 * 形成条件为[userName]用户基本信息表记录SelectSQL语句
	 * @param userName 用户名称 
	 * @return String 形成条件为[userName]用户基本信息表记录SelectSQL语句
	 */ 
	 private String getLoadUserBasicInfosByUserNameSql(String userName){
		String sql = "";	
		try{			
			sql ="select userId,userName,bizUserId,oaUserId,biUserId,solUserId,emailUserId,hrUserId,jsoaId,employeeId,DeptId,state,DeptName from T_UserBasicInfo where userName like ?";
			if(Utility.getDebug())
				Utility.logSql(sql);
		}catch(Exception e){
			Utility.logError("形成条件为["+userName+"]用户基本信息表记录SelectSQL语句失败!"+e.toString());
		}
		return sql;
	}
	/** 
	 * 获得删除用户基本信息表记录的SQL语句
	 * @param userBasicInfo 用户基本信息值对象 
	 * @return String 删除用户基本信息表记录的SQL语句
	 */ 
	private String getDeleteUserBasicInfoSql(UserBasicInfo userBasicInfo){
		String sql = "";	
		try{
			// Deletes by userId only, matching the value bound in deleteUserBasicInfo.
			sql ="delete from  t_UserBasicInfo where "											
				+"userId=?";
			if(Utility.getDebug())
				Utility.logSql(sql);
		}catch(Exception e){
			Utility.logError("形成用户基本信息表记录DeleteSQL语句失败!"+e.toString());
		}
		return sql;
	}
	/** 
	 * 获得用户基本信息表记录集
	 * @param rs 记录集 userBasicInfo 用户基本信息值对象 
	 */ 
	public void getResultSet(ResultSet rs,UserBasicInfo userBasicInfo)
	{
		// Columns are looked up by label, which JDBC matches without regard to case, so "UserId"
		// and "userId" name the same column. Each setter runs only when the column is not SQL
		// NULL, so a NULL column leaves the object's existing value. The thirteen columns read
		// without a check must be present in any result set passed here.
		try{
			if(rs.getObject("UserId")!=null)
				userBasicInfo.setUserId(rs.getString("userId"));
			if(rs.getObject("emailUserId")!=null)
				userBasicInfo.setEmailUserId(rs.getString("emailUserId"));
			if(rs.getObject("UserName")!=null)
				userBasicInfo.setUserName(rs.getString("userName"));
			if(rs.getObject("BizUserId")!=null)
				userBasicInfo.setBizUserId(rs.getString("bizUserId"));
			if(rs.getObject("OaUserId")!=null)
				userBasicInfo.setOaUserId(rs.getString("oaUserId"));
			if(rs.getObject("BiUserId")!=null)
				userBasicInfo.setBiUserId(rs.getString("biUserId"));
			if(rs.getObject("solUserId")!=null)
				userBasicInfo.setSolUserId(rs.getString("solUserId"));
			if(rs.getObject("DeptId")!=null)
				userBasicInfo.setDeptId(rs.getString("DeptId"));
			if(rs.getObject("DeptName")!=null)
				userBasicInfo.setDeptName(rs.getString("DeptName"));
			if(rs.getObject("employeeId")!=null)
				userBasicInfo.setEmployeeId(rs.getString("employeeId"));
			if(rs.getObject("hrUserId")!=null)
				userBasicInfo.setHrUserId(rs.getString("hrUserId"));
			if(rs.getObject("jsoaId")!=null)
				userBasicInfo.setJsoaId(rs.getString("jsoaId"));
			if(rs.getObject("state")!=null)
				userBasicInfo.setState(rs.getString("state"));
			// hasColumn guards the four columns that only getLoadUserBasicInfoSql selects; without
			// it, reading them from the other queries' result sets would throw.
			if(Utility.hasColumn(rs,"netTel") && rs.getObject("netTel")!=null)
				userBasicInfo.setNetTel(rs.getString("netTel"));
			if(Utility.hasColumn(rs,"netPort") && rs.getObject("netPort")!=null)
				userBasicInfo.setNetPort(rs.getString("netPort"));
			if(Utility.hasColumn(rs,"switchPort") && rs.getObject("switchPort")!=null)
				userBasicInfo.setSwitchPort(rs.getString("switchPort"));
			if(Utility.hasColumn(rs,"ipAddr") && rs.getObject("ipAddr")!=null)
				userBasicInfo.setIpAddr(rs.getString("ipAddr"));
			
		}catch(Exception e){
			Utility.logError("获得用户基本信息表记录集失败!"+e.toString());
			// Wrapping in RuntimeException lets the error escape this void method; the load
			// methods catch it and report false.
			throw new RuntimeException(e);
		}			
	}
}
