/*
 * Reads and writes rows of t_UserGroupMenuSubject, mapping its ten columns, serialNo through
 * processId, to and from UserGroupMenuSubject objects. Each public create, renew, get and drop
 * method calls a private boolean worker and turns a false result into DbException. The workers log
 * their own exceptions and swallow them, so the original cause reaches the caller only through the
 * log. Every worker comes in two forms: one borrows a pooled connection and releases it in
 * finally, and the other runs on a connection the caller supplies and never closes it, so a caller
 * can run several calls on one connection. SQL text comes from the get...Sql builders, and
 * setParameters binds values by position, so the column order in a builder and in the matching
 * value array must agree.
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
 * Has no instance fields, so an instance holds nothing between calls. TYPE1 and TYPE2 only pick a
 * branch in the typed renew and update overloads.
 */
public class UserGroupMenuSubjectDAO {
	//修改类型TYPE1
	public static final int TYPE1 = 1;
	//修改类型TYPE2
	public static final int TYPE2 = 2;
	
	public UserGroupMenuSubjectDAO() {
	}
	
	//创建用户组菜单栏目列表记录,传递记录数据
	public void createUserGroupMenuSubject(UserGroupMenuSubject userGroupMenuSubject) throws DbException {
		//创建一条用户组菜单栏目列表记录
		if( !insertUserGroupMenuSubject(userGroupMenuSubject) )
			throw new DbException("创建用户组菜单栏目列表记录失败!");
	}
	
	//创建一条用户组菜单栏目列表记录,参数：Connection,传递记录数据
	public void createUserGroupMenuSubject(Connection con,UserGroupMenuSubject userGroupMenuSubject) throws DbException {
		//创建一条用户组菜单栏目列表记录
		if( !insertUserGroupMenuSubject(con,userGroupMenuSubject) )
			throw new DbException("创建用户组菜单栏目列表记录失败!");
	}
	
	//更新一条用户组菜单栏目列表记录,传递记录数据
	public void renewUserGroupMenuSubject(UserGroupMenuSubject userGroupMenuSubject) throws DbException {
		//更新一条用户组菜单栏目列表记录
		if( !updateUserGroupMenuSubject(userGroupMenuSubject) )
			throw new DbException("更新用户组菜单栏目列表记录失败!");
	}
	
	//更新一条用户组菜单栏目列表记录,参数Connection,传递记录数据
	public void renewUserGroupMenuSubject(Connection con,UserGroupMenuSubject userGroupMenuSubject) throws DbException {
		//更新一条用户组菜单栏目列表记录
		if( !updateUserGroupMenuSubject(con,userGroupMenuSubject) )
			throw new DbException("更新用户组菜单栏目列表记录失败!");
	}

	//更新一条用户组菜单栏目列表记录,参数修改类型,传递记录数据
	public void renewUserGroupMenuSubject(int type,UserGroupMenuSubject userGroupMenuSubjectVal,UserGroupMenuSubject userGroupMenuSubjectCon) throws DbException {
		//更新一条用户组菜单栏目列表记录
		if( !updateUserGroupMenuSubject(type,userGroupMenuSubjectVal,userGroupMenuSubjectCon) )
			throw new DbException("更新用户组菜单栏目列表记录失败!");
	}
	
	//更新一条用户组菜单栏目列表记录,参数Connection,修改类型,传递记录数据
	public void renewUserGroupMenuSubject(Connection con,int type,UserGroupMenuSubject userGroupMenuSubjectVal,UserGroupMenuSubject userGroupMenuSubjectCon) throws DbException {
		//更新一条用户组菜单栏目列表记录
		if( !updateUserGroupMenuSubject(con,type,userGroupMenuSubjectVal,userGroupMenuSubjectCon) )
			throw new DbException("更新用户组菜单栏目列表记录失败!");
	}
	
	//根据主键数据查找一条用户组菜单栏目列表记录,参数：主键数据
	public UserGroupMenuSubject getUserGroupMenuSubject(String serialNo) throws DbException {
		// A query exception or a missing row makes loading report false, which is thrown here as
		// DbException naming the key that was looked up.
		UserGroupMenuSubject userGroupMenuSubject = new UserGroupMenuSubject();
		//根据主键数据查找一条用户组菜单栏目列表记录
		if( loadUserGroupMenuSubject(userGroupMenuSubject,serialNo) )
			return userGroupMenuSubject;
		else
			throw new DbException("查找条件为["+serialNo+"]的用户组菜单栏目列表记录失败!");
	}
	
	//根据主键数据查找一条用户组菜单栏目列表记录,参数：connection,主键数据
	public UserGroupMenuSubject getUserGroupMenuSubject(Connection con,String serialNo) throws DbException {
		// This is the same lookup as the overload above, but on the caller's connection, which
		// this method never closes. A missing row or an error again becomes DbException.
		UserGroupMenuSubject userGroupMenuSubject = new UserGroupMenuSubject();
		//根据主键数据查找一条用户组菜单栏目列表记录
		if( loadUserGroupMenuSubject(con,userGroupMenuSubject,serialNo) )
			return userGroupMenuSubject;
		else
			throw new DbException("查找条件为["+serialNo+"]的用户组菜单栏目列表记录失败!");
	}
	
	//根据条件查找用户组菜单栏目列表记录,参数：条件
	public UserGroupMenuSubjectList getUserGroupMenuSubjects(String condition) throws DbException {
		// This fails only when the query throws. An empty result still loads successfully, so a
		// search with no matches returns an empty list instead of throwing.
		UserGroupMenuSubjectList userGroupMenuSubjectList = new UserGroupMenuSubjectList();
		//根据条件查找用户组菜单栏目列表记录
		if( loadUserGroupMenuSubjects(userGroupMenuSubjectList,condition) )
			return userGroupMenuSubjectList;
		else
			throw new DbException("查找条件为["+condition+"]的用户组菜单栏目列表记录失败!");
	}		
		
	//根据条件查找用户组菜单栏目列表记录,参数:connection,条件
	public UserGroupMenuSubjectList getUserGroupMenuSubjects(Connection con,String condition) throws DbException {
		// This is the connection-taking form of the list search, and the connection stays under
		// the caller's control.
		UserGroupMenuSubjectList userGroupMenuSubjectList = new UserGroupMenuSubjectList();
		//根据条件查找用户组菜单栏目列表记录
		if( loadUserGroupMenuSubjects(con,userGroupMenuSubjectList,condition) )
			return userGroupMenuSubjectList;
		else
			throw new DbException("查找条件为["+condition+"]的用户组菜单栏目列表记录失败!");
	}
	
	//删除数据库中的一条用户组菜单栏目列表记录,传递一条用户组菜单栏目列表记录数据包
	public void dropUserGroupMenuSubject(UserGroupMenuSubject userGroupMenuSubject) throws DbException {
		//删除一条用户组菜单栏目列表记录
		if( !deleteUserGroupMenuSubject(userGroupMenuSubject) )
			throw new DbException("删除用户组菜单栏目列表记录失败!");
	}
	
	//删除数据库中的一条用户组菜单栏目列表记录,参数：connection,传递一条用户组菜单栏目列表记录数据包
	public void dropUserGroupMenuSubject(Connection con,UserGroupMenuSubject userGroupMenuSubject) throws DbException {
		//删除一条用户组菜单栏目列表记录
		if( !deleteUserGroupMenuSubject(con,userGroupMenuSubject) )
			throw new DbException("删除用户组菜单栏目列表记录失败!");
	}

	//创建一条用户组菜单栏目列表记录
	private boolean insertUserGroupMenuSubject( UserGroupMenuSubject userGroupMenuSubject ) {
		// Every no-connection worker follows this pattern: borrow a pooled connection, delegate to
		// the Connection overload, and hand the connection back in finally, so it is released
		// after both success and failure.
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;
		try{
			flag = insertUserGroupMenuSubject(con,userGroupMenuSubject);
		}catch(Exception e){
			flag = false;
			Utility.logError(e.toString());
		}finally{
			// Runs even when the insert failed, so a failed call still gives back the borrowed
			// connection.
			db.close(con);
		}
		return flag;
	}
	
	//创建一条用户组菜单栏目列表记录,参数Connection
	private boolean insertUserGroupMenuSubject( Connection con,UserGroupMenuSubject userGroupMenuSubject ) {
		boolean flag = true;
		PreparedStatement pstmt = null;
		try{
			// The ten values below must follow the column order written into the insert statement,
			// because setParameters binds them to placeholders 1 to 10 by position.
			String sql = getInsertUserGroupMenuSubjectSql(userGroupMenuSubject);
			pstmt = con.prepareStatement(sql);
			setParameters(pstmt, new Object[] {
				userGroupMenuSubject.getSerialNo(),
				userGroupMenuSubject.getGroupId(),
				userGroupMenuSubject.getLevelId(),
				userGroupMenuSubject.getLevelSort(),
				userGroupMenuSubject.getEngName(),
				userGroupMenuSubject.getChnName(),
				userGroupMenuSubject.getUrl(),
				userGroupMenuSubject.getState(),
				userGroupMenuSubject.getSystemId(),
				userGroupMenuSubject.getProcessId() });
			// Success is judged only by the absence of an exception, and the boolean returned by
			// execute is ignored.
			pstmt.execute();
			pstmt.close();
		}catch(Exception e){
			flag = false;
			Utility.logError(e.toString());
		}finally{
			// Only the statement is handed to DbConnection.close here, because the connection
			// belongs to the caller.
			DbConnection.close(null, pstmt);
		}
		return flag;
	}
	
	//更新一条用户组菜单栏目列表记录
	private boolean updateUserGroupMenuSubject( UserGroupMenuSubject userGroupMenuSubject ) {
		// This is the same borrow, delegate and release wrapper as insertUserGroupMenuSubject.
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;
		try{
			flag = updateUserGroupMenuSubject(con, userGroupMenuSubject);
		}catch(Exception e){
			flag = false;
			Utility.logError(e.toString());
		}finally{
			db.close(con);
		}
		return flag;
	}
	
	//更新一条用户组菜单栏目列表记录,参数connection
	private boolean updateUserGroupMenuSubject( Connection con,UserGroupMenuSubject userGroupMenuSubject) {
		boolean flag = true;
		PreparedStatement pstmt = null;
		try{
			String sql = getUpdateUserGroupMenuSubjectSql(userGroupMenuSubject);
			pstmt = con.prepareStatement(sql);
			// Eleven values fill eleven placeholders. The first ten fill the set clause and the
			// last fills the where clause, so serialNo is rewritten to the value it is matched on,
			// and the key never changes through this path.
			setParameters(pstmt, new Object[] {
				userGroupMenuSubject.getSerialNo(),
				userGroupMenuSubject.getGroupId(),
				userGroupMenuSubject.getLevelId(),
				userGroupMenuSubject.getLevelSort(),
				userGroupMenuSubject.getEngName(),
				userGroupMenuSubject.getChnName(),
				userGroupMenuSubject.getUrl(),
				userGroupMenuSubject.getState(),
				userGroupMenuSubject.getSystemId(),
				userGroupMenuSubject.getProcessId(),
				userGroupMenuSubject.getSerialNo() });
			// An update that matches no row raises no exception, so an unknown serialNo still
			// returns true and renewUserGroupMenuSubject does not throw.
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
	
	//更新一条用户组菜单栏目列表记录,参数：修改类型,传递记录数据
	private boolean updateUserGroupMenuSubject( int type,UserGroupMenuSubject userGroupMenuSubjectVal,UserGroupMenuSubject userGroupMenuSubjectCon ) {
		// This wrapper is for the typed update, and it passes the type and both records straight
		// through to the Connection overload.
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;
		try{
			flag = updateUserGroupMenuSubject(con, type,userGroupMenuSubjectVal,userGroupMenuSubjectCon);
		}catch(Exception e){
			flag = false;
			Utility.logError(e.toString());
		}finally{
			db.close(con);
		}
		return flag;
	}
	
	//更新一条用户组菜单栏目列表记录,参数connection
	private boolean updateUserGroupMenuSubject( Connection con,int type,UserGroupMenuSubject userGroupMenuSubjectVal,UserGroupMenuSubject userGroupMenuSubjectCon) {
		boolean flag = true;
		PreparedStatement pstmt = null;
		try{
			String sql = getUpdateUserGroupMenuSubjectSql(type,userGroupMenuSubjectVal,userGroupMenuSubjectCon);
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
	
	//根据主键数据查找一条用户组菜单栏目列表记录,参数：userGroupMenuSubject
	private boolean loadUserGroupMenuSubject( UserGroupMenuSubject userGroupMenuSubject,String serialNo ) {
		// On success it fills the caller's object in place. After a failure the object may be
		// partly filled, because getResultSet can stop midway; the public getter then throws and
		// drops it.
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;
		try{
			flag = loadUserGroupMenuSubject(con, userGroupMenuSubject,serialNo);
		}catch(Exception e){
			flag = false;
			Utility.logError(e.toString());
		}finally{
			db.close(con);
		}
		return flag;
	}
	
	//查找一条用户组菜单栏目列表记录,参数：connection,userGroupMenuSubject,主键数据
	private boolean loadUserGroupMenuSubject( Connection con,UserGroupMenuSubject userGroupMenuSubject,String serialNo) {
		boolean flag = true;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try{
			String sql = getLoadUserGroupMenuSubjectSql(serialNo);
			pstmt = con.prepareStatement(sql);
			// The key is bound to the single placeholder rather than pasted into the SQL text, so
			// quotes inside serialNo need no escaping.
			setParameters(pstmt, new Object[] { serialNo });
			rs = pstmt.executeQuery();
			// Only the first row is copied, so if several rows share the serialNo the rest are
			// ignored. When there is no row, flag is set to false, which the public getter turns
			// into DbException.
			if( rs.next() )
				getResultSet(rs,userGroupMenuSubject);
			else {
				userGroupMenuSubject = null;
				flag = false;
			}
			pstmt.close();
			rs.close();
		}catch(Exception e){
			flag = false;
			Utility.logError(e.toString());
		}finally{
			// Handing both objects to DbConnection.close here covers the exception path, where the
			// closes inside try were skipped.
			DbConnection.close(rs, pstmt);
		}
		return flag;
	}
	
	//根据条件查找用户组菜单栏目列表记录,参数：userGroupMenuSubjectList,条件
	private boolean loadUserGroupMenuSubjects( UserGroupMenuSubjectList userGroupMenuSubjectList,String condition ) {
		// Rows are appended into the list object passed in, so the caller sees the results through
		// that same object.
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;
		try{
			flag = loadUserGroupMenuSubjects(con, userGroupMenuSubjectList,condition);
		}catch(Exception e){
			flag = false;
			Utility.logError(e.toString());
		}finally{
			db.close(con);
		}
		return flag;
	}
	
	//根据条件查找用户组菜单栏目列表记录,参数：connection,userGroupMenuSubjectList,条件
	private boolean loadUserGroupMenuSubjects( Connection con,UserGroupMenuSubjectList userGroupMenuSubjectList,String condition) {
		boolean flag = true;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try{
			String sql = getLoadUserGroupMenuSubjectsSql(condition);
			pstmt = con.prepareStatement(sql);
			setParameters(pstmt, new Object[] { condition });
			rs = pstmt.executeQuery();
			// exist only records whether any row arrived. The method returns true either way, so
			// with no rows the caller's list stays empty rather than the call failing.
			boolean exist = false;
			while( rs.next() ) {
				exist = true;
				// A new object is made for each row, so list entries share no state, and rows are
				// appended in the order the result set returns them.
				UserGroupMenuSubject userGroupMenuSubject = new UserGroupMenuSubject();
				getResultSet(rs,userGroupMenuSubject);
				userGroupMenuSubjectList.setUserGroupMenuSubjects(userGroupMenuSubject);
			}
			if( !exist ) {
				userGroupMenuSubjectList = null;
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
	
	//删除一条用户组菜单栏目列表记录,参数：userGroupMenuSubject
	private boolean deleteUserGroupMenuSubject( UserGroupMenuSubject userGroupMenuSubject ) {
		// This is the same borrow, delegate and release wrapper as the other no-connection
		// workers.
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
		boolean flag = true;
		try{
			flag = deleteUserGroupMenuSubject(con, userGroupMenuSubject);
		}catch(Exception e){
			flag = false;
			Utility.logError(e.toString());
		}finally{
			db.close(con);
		}
		return flag;
	}
	
	//删除一条用户组菜单栏目列表记录,参数：connection,userGroupMenuSubject
	private boolean deleteUserGroupMenuSubject( Connection con,UserGroupMenuSubject userGroupMenuSubject) {
		boolean flag = true;
		PreparedStatement pstmt = null;
		try{
			// The statement depends only on serialNo, and every other field of the passed record
			// is ignored.
			String sql = getDeleteUserGroupMenuSubjectSql(userGroupMenuSubject);
			pstmt = con.prepareStatement(sql);
			setParameters(pstmt, new Object[] { userGroupMenuSubject.getSerialNo() });
			// Deleting a serialNo that matches no row raises no exception and still reports
			// success.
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
	
	//按顺序绑定SQL语句参数
	private static void setParameters( PreparedStatement pstmt, Object[] values ) throws SQLException {
		// values[i] goes to placeholder i + 1 because JDBC parameter indices start at 1. Each
		// value is converted with String.valueOf and set as a string, whatever its Java type.
		for( int i = 0; i < values.length; i++ )
			pstmt.setString(i + 1, String.valueOf(values[i]));
	}
	
	//形成创建一条用户组菜单栏目列表记录SQL语句
	private String getInsertUserGroupMenuSubjectSql( UserGroupMenuSubject userGroupMenuSubject ) {	
		String sql = "";
		try{
			// The column list and the ten placeholders must keep the same order as the value array
			// in insertUserGroupMenuSubject, so adding a column means changing both places.
			sql = new StringBuffer().append("insert into t_UserGroupMenuSubject (").append("serialNo").append(",").append("groupId").append(",").append("levelId").append(",").append("levelSort").append(",").append("engName").append(",").append("chnName").append(",").append("url").append(",").append("state").append(",").append("systemId").append(",").append("processId").append(" ) values ( ").append("?,?,?,?,?,?,?,?,?,? ").append(")").toString();
			// The built SQL is logged only while debug mode is on, and each builder below follows
			// the same rule.
			if( Utility.getDebug() )
				Utility.logSql(sql);
		}catch(Exception e){
			Utility.logError("形成用户组菜单栏目列表记录InsertSQL语句失败!"+e.toString());
		}
		return sql;
	}
	
	//形成更新一条用户组菜单栏目列表记录SQL语句
	private String getUpdateUserGroupMenuSubjectSql( UserGroupMenuSubject userGroupMenuSubject ) {
		String sql = "";
		try{
			// serialNo appears twice, once in the set list and once in the where clause, which
			// gives the eleven placeholders that updateUserGroupMenuSubject fills.
			sql = new StringBuffer().append("update t_UserGroupMenuSubject set ").append("serialNo=?,").append("groupId=?,").append("levelId=?,").append("levelSort=?,").append("engName=?,").append("chnName=?,").append("url=?,").append("state=?,").append("systemId=?,").append("processId=? ").append("where ").append("serialNo=?").toString();
			if( Utility.getDebug() )
				Utility.logSql(sql);
		}catch(Exception e){
			Utility.logError("形成用户组菜单栏目列表记录UpdateSQL语句失败!"+e.toString());
		}
		return sql;
	}
	
	//形成更新一条用户组菜单栏目列表记录SQL语句
	private String getUpdateUserGroupMenuSubjectSql( int type,UserGroupMenuSubject userGroupMenuSubjectVal,UserGroupMenuSubject userGroupMenuSubjectCon ) {
		String sql = "";
		try{
			switch( type ) {
				case TYPE1:
						sql = "";
						break;
				case TYPE2:
						sql = "";
						break;
			}
		}catch(Exception e){
			Utility.logError("形成类型为["+type+"]案件进展报告记录UpdateSQL语句失败!"+e.toString());
		}
		return sql;
	}
	
	//形成查找条件为主键一条用户组菜单栏目列表记录SQL语句
	private String getLoadUserGroupMenuSubjectSql(String serialNo) {
		String sql = "";
		try{
			// Selects the same ten columns that getResultSet reads back by name. Under JDBC,
			// reading a column left out of this list throws, and then the load fails.
			sql = new StringBuffer().append("select ").append("serialNo").append(",").append("groupId").append(",").append("levelId").append(",").append("levelSort").append(",").append("engName").append(",").append("chnName").append(",").append("url").append(",").append("state").append(",").append("systemId").append(",").append("processId").append(" from T_UserGroupMenuSubject ").append("where serialNo").append("=?").toString();
			if( Utility.getDebug() )
				Utility.logSql(sql);
		}catch(Exception e){
			Utility.logError("形成条件为["+serialNo+"]用户组菜单栏目列表记录SelectSQL语句失败!"+e.toString());
		}
		return sql;
	}
	
	//形成根据条件查找用户组菜单栏目列表记录SQL语句
	private String getLoadUserGroupMenuSubjectsSql(String condition) {
		String sql = "";
		try{
			sql = new StringBuffer().append("select ").append("serialNo").append(",").append("groupId").append(",").append("levelId").append(",").append("levelSort").append(",").append("engName").append(",").append("chnName").append(",").append("url").append(",").append("state").append(",").append("systemId").append(",").append("processId").append(" from T_UserGroupMenuSubject ").append("where 条件").append("=?").toString();
			if( Utility.getDebug() )
				Utility.logSql(sql);
		}catch(Exception e){
			Utility.logError("形成条件为["+condition+"]用户组菜单栏目列表记录SelectSQL语句失败!"+e.toString());
		}
		return sql;
	}
	
	//删除一条用户组菜单栏目列表记录SQL语句
	private String getDeleteUserGroupMenuSubjectSql( UserGroupMenuSubject userGroupMenuSubject ) {
		String sql = "";
		try {
			// Matches on serialNo alone, which is the one value that deleteUserGroupMenuSubject
			// binds.
			sql = new StringBuffer().append("delete from  t_UserGroupMenuSubject ").append("where ").append("serialNo=?").toString();
			if( Utility.getDebug() )
				Utility.logSql(sql);
		}catch( Exception e ) {
			Utility.logError("形成用户组菜单栏目列表记录DeleteSQL语句失败!"+e.toString());
		}
		return sql;
	}
	
	//获取ResultSet内容
	private void getResultSet(ResultSet rs,UserGroupMenuSubject userGroupMenuSubject) {
		// JDBC column names are case-insensitive, so "SerialNo" and "serialNo" name the same
		// column. A null column leaves the field as it was. Any error is logged and stops the
		// copy, and is rethrown so the load fails.
		try {
			if( rs.getObject("SerialNo") != null )
				userGroupMenuSubject.setSerialNo(rs.getString("serialNo"));
			if( rs.getObject("GroupId") != null )
				userGroupMenuSubject.setGroupId(rs.getString("groupId"));
			if( rs.getObject("LevelId") != null )
				userGroupMenuSubject.setLevelId(rs.getString("levelId"));
			if( rs.getObject("LevelSort") != null )
				userGroupMenuSubject.setLevelSort(rs.getString("levelSort"));
			if( rs.getObject("EngName") != null )
				userGroupMenuSubject.setEngName(rs.getString("engName"));
			if( rs.getObject("ChnName") != null )
				userGroupMenuSubject.setChnName(rs.getString("chnName"));
			if( rs.getObject("Url") != null )
				userGroupMenuSubject.setUrl(rs.getString("url"));
			if( rs.getObject("State") != null )
				userGroupMenuSubject.setState(rs.getString("state"));
			if( rs.getObject("SystemId") != null )
				userGroupMenuSubject.setSystemId(rs.getString("systemId"));
			if( rs.getObject("ProcessId") != null )
				userGroupMenuSubject.setProcessId(rs.getString("processId"));
		}catch(Exception e) {
			Utility.logError("获得用户组菜单栏目列表记录集失败!"+e.toString());
			throw new RuntimeException(e);
		}
	}
}
