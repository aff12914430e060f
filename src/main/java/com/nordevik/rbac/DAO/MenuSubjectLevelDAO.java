/*
 * Reads and writes rows of the menu/subject level table over JDBC and maps them to
 * MenuSubjectLevel objects. Each public create, renew, get and drop method calls a private worker
 * that returns false on failure, and turns that false into a DbException. The workers come in
 * pairs. The one without a Connection gets one from DbConnection.connectByPool, calls the
 * Connection overload and closes the connection in finally. The Connection overload closes only
 * its own statement and result set, so a caller can run several calls on one connection it owns.
 * Private builders supply the SQL text, and getResultSet copies each row into an object.
 */
package com.nordevik.rbac.DAO;

import com.nordevik.db.DbConnection;
import com.nordevik.db.DbException;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * Holds no instance fields, so all state lives in each call's locals and in the connection in use.
 */
public class MenuSubjectLevelDAO {
	//X.更新类型一
	public static final int TYPE1=1;
	
	//X.更新类型二
	public static final int TYPE2=2;

	//1.新增菜单/栏目层级表(n级)信息
	public void createMenuSubjectLevel(MenuSubjectLevel menuSubjectLevel)
	throws DbException{
		// insertMenuSubjectLevel catches and logs every SQL or driver exception, so this
		// DbException carries no cause; the detail is only in the log written through
		// Utility.logError.
		if(insertMenuSubjectLevel(menuSubjectLevel)==false){
			throw new DbException("创建菜单/栏目层级表(n级)记录失败!");
		}
	}
	
	//2.新增菜单/栏目层级表(n级)信息
	public void createMenuSubjectLevel(Connection con,MenuSubjectLevel menuSubjectLevel)
	throws DbException{
		// The caller's connection is neither committed nor closed here, so transaction control
		// stays with the caller.
		if(insertMenuSubjectLevel(con,menuSubjectLevel)==false){
			throw new DbException("创建菜单/栏目层级表(n级)记录失败!");
		}
	}

	//3.更新菜单/栏目层级表(n级)信息
	public void renewMenuSubjectLevel(MenuSubjectLevel menuSubjectLevel)
	throws DbException{
		// Success only means the statement ran: the affected row count is never read, so an update
		// that matches no row (wrong levelId or systemId) still returns normally.
		if(updateMenuSubjectLevel(menuSubjectLevel)==false){
			throw new DbException("更新菜单/栏目层级表(n级)记录失败!");
		}
	}

	//4.更新菜单/栏目层级表(n级)信息
	public void renewMenuSubjectLevel(Connection con,MenuSubjectLevel menuSubjectLevel)
	throws DbException{
		if(updateMenuSubjectLevel(con,menuSubjectLevel)==false){
			throw new DbException("更新菜单/栏目层级表(n级)记录失败!");
		}
	}
	
	
	//X.更新菜单/栏目层级表(n级)信息
	public void renewMenuSubjectLevel(int type,
			          MenuSubjectLevel menuSubjectLevelVal,
			          MenuSubjectLevel menuSubjectLevelCon)
	throws DbException{
		// The typed path builds its whole statement from type and the two objects and binds no
		// parameters; see the typed getUpdateMenuSubjectLevelSql.
		if(updateMenuSubjectLevel(type,menuSubjectLevelVal,menuSubjectLevelCon)==false){
			throw new DbException("更新菜单/栏目层级表(n级)记录失败!");
		}
	}

	//X.更新菜单/栏目层级表(n级)信息
	public void renewMenuSubjectLevel(Connection con,int type,
			          MenuSubjectLevel menuSubjectLevelVal,
			          MenuSubjectLevel menuSubjectLevelCon)
	throws DbException{
		if(updateMenuSubjectLevel(con,type,menuSubjectLevelVal,menuSubjectLevelCon)==false){
			throw new DbException("更新菜单/栏目层级表(n级)记录失败!");
		}
	}



	//5.查找菜单/栏目层级表(n级)记录--1个主键
	public MenuSubjectLevel getMenuSubjectLevel(String levelId)
	throws DbException{
		// The load call fills this new object in place. When no row matches, the load reports
		// failure, so the caller gets an exception.
		MenuSubjectLevel menuSubjectLevel=new MenuSubjectLevel();
		if(loadMenuSubjectLevel(menuSubjectLevel,levelId)==true){
			return menuSubjectLevel;
		}
		else{
			throw new DbException(new StringBuffer("查找条件为[").append(levelId).append("]的菜单/栏目层级表(n级)记录失败!").toString());
		}
	}
	
	//6.查找菜单/栏目层级表(n级)记录--1个主键
	public MenuSubjectLevel getMenuSubjectLevel(Connection con,String levelId)
	throws DbException{
		MenuSubjectLevel menuSubjectLevel=new MenuSubjectLevel();
		if(loadMenuSubjectLevel(con,menuSubjectLevel,levelId)==true){
			return menuSubjectLevel;
		}
		else{
			throw new DbException(new StringBuffer("查找条件为[").append(levelId).append("]的菜单/栏目层级表(n级)记录失败!").toString());
		}
	}

	//7.查找菜单/栏目层级表(n级)记录--2个主键
	public MenuSubjectLevel getMenuSubjectLevel(String systemId,String levelId)
	throws DbException{
		MenuSubjectLevel menuSubjectLevel=new MenuSubjectLevel();
		if(loadMenuSubjectLevel(menuSubjectLevel,systemId,levelId)==true){
			return menuSubjectLevel;
		}
		else{
			// Both keys must match, yet the message shows only levelId, not systemId.
			throw new DbException(new StringBuffer("查找条件为[").append(levelId).append("]的菜单/栏目层级表(n级)记录失败!").toString());
		}
	}
	
	//8.查找菜单/栏目层级表(n级)记录--2个主键
	public MenuSubjectLevel getMenuSubjectLevel(Connection con,String systemId,String levelId)
	throws DbException{
		MenuSubjectLevel menuSubjectLevel=new MenuSubjectLevel();
		if(loadMenuSubjectLevel(con,menuSubjectLevel,systemId,levelId)==true){
			return menuSubjectLevel;
		}
		else{
			throw new DbException(new StringBuffer("查找条件为[").append(levelId).append("]的菜单/栏目层级表(n级)记录失败!").toString());
		}
	}

	//9.查找菜单/栏目层级表(n级)记录--按SystemId
	public MenuSubjectLevelList getMenuSubjectLevels(String systemId)
	throws DbException{
		// systemId is bound to the systemId placeholder. An empty result is not an error here, so the
		// returned list is simply empty.
		MenuSubjectLevelList menuSubjectLevelList=new MenuSubjectLevelList();
		if(loadMenuSubjectLevels(menuSubjectLevelList,systemId)==true){
			return menuSubjectLevelList;
		}
		else{
			throw new DbException(new StringBuffer("查找条件为[").append(systemId).append("]的菜单/栏目层级表(n级)记录失败!").toString());
		}
	}
	
	//10.查找菜单/栏目层级表(n级)记录--按SystemId
	public MenuSubjectLevelList getMenuSubjectLevels(Connection con,String systemId)
	throws DbException{
		MenuSubjectLevelList menuSubjectLevelList=new MenuSubjectLevelList();
		if(loadMenuSubjectLevels(con,menuSubjectLevelList,systemId)==true){
			return menuSubjectLevelList;
		}
		else{
			throw new DbException(new StringBuffer("查找条件为[").append(systemId).append("]的菜单/栏目层级表(n级)记录失败!").toString());
		}
	}

	//11.删除菜单/栏目层级表(n级)记录
	public void dropMenuSubjectLevel(MenuSubjectLevel menuSubjectLevel)
	throws DbException{
		// Deletion matches on levelId and systemId of the given object and ignores its other
		// fields; deleting a row that does not exist still counts as success.
		if(deleteMenuSubjectLevel(menuSubjectLevel)==false){
			throw new DbException("删除菜单/栏目层级表(n级)记录失败!");
		}
	}
	
	//12.删除菜单/栏目层级表(n级)记录
	public void dropMenuSubjectLevel(Connection con,MenuSubjectLevel menuSubjectLevel)
	throws DbException{
		if(deleteMenuSubjectLevel(con,menuSubjectLevel)==false){
			throw new DbException("删除菜单/栏目层级表(n级)记录失败!");
		}
	}
	
	//13.新增菜单/栏目层级表one信息
	private boolean insertMenuSubjectLevel(MenuSubjectLevel menuSubjectLevel){
		// A new DbConnection is made for each call, and the connection it hands out is released in
		// finally even when the worker throws.
		DbConnection db=new DbConnection();
		Connection con=db.connectByPool();
		boolean flag=true;
		try{
			flag=insertMenuSubjectLevel(con,menuSubjectLevel);
		}
		catch(Exception e){
			flag=false;
			Utility.logError(e.toString());
		}
		finally{
			db.close(con);
		}	
		return flag;
	}
	
	//14.新增菜单/栏目层级表one信息
	private boolean insertMenuSubjectLevel(Connection con,MenuSubjectLevel menuSubjectLevel){
		boolean flag=true;
		PreparedStatement pstmt=null;
		try{
			String sql=getInsertMenuSubjectLevelSql();
			pstmt=con.prepareStatement(sql);
			// Indexes 1 to 8 follow the column list in getInsertMenuSubjectLevelSql; reordering
			// one side without the other writes values into the wrong columns.
			pstmt.setString(1,menuSubjectLevel.getLevelId());
			pstmt.setString(2,menuSubjectLevel.getLevelSort());
			pstmt.setString(3,menuSubjectLevel.getEngName());
			pstmt.setString(4,menuSubjectLevel.getChnName());
			pstmt.setString(5,menuSubjectLevel.getUrl());
			pstmt.setString(6,menuSubjectLevel.getState());
			pstmt.setString(7,menuSubjectLevel.getSystemId());
			pstmt.setString(8,menuSubjectLevel.getProcessId());
			// Any SQL error, such as a duplicate key if the table enforces one, is caught below
			// and becomes a false return.
			pstmt.execute();
			// Closed here on success. The close in finally repeats it, which JDBC treats as a
			// no-op on a closed statement, and also covers the path where an exception skipped
			// this line.
			pstmt.close();
		}
		catch(Exception e){
			flag=false;
			Utility.logError(e.toString());
		}
		finally{
			// Null is passed for the result set because an insert opens none.
			DbConnection.close(null, pstmt);
		}
		return flag;
	}

	//15.更新菜单/栏目层级表one信息
	private boolean updateMenuSubjectLevel(MenuSubjectLevel menuSubjectLevel){
		DbConnection db=new DbConnection();
		Connection con=db.connectByPool();
		boolean flag=true;
		try{
			flag=updateMenuSubjectLevel(con,menuSubjectLevel);
		}
		catch(Exception e){
			flag=false;
			Utility.logError(e.toString());
		}	
		finally{
			db.close(con);
		}
		return flag;
	}
	
	//16.更新菜单/栏目层级表one信息
	private boolean updateMenuSubjectLevel(Connection con,MenuSubjectLevel menuSubjectLevel){
		boolean flag=true;
		PreparedStatement pstmt=null;
		try{
			String sql=getUpdateMenuSubjectLevelSql();
			pstmt=con.prepareStatement(sql);
			// Only levelSort, chnName, url and state are written; engName and processId keep their
			// stored values. Indexes 5 and 6 bind the WHERE keys in the order levelId, systemId.
			pstmt.setString(1,menuSubjectLevel.getLevelSort());
			pstmt.setString(2,menuSubjectLevel.getChnName());
			pstmt.setString(3,menuSubjectLevel.getUrl());
			pstmt.setString(4,menuSubjectLevel.getState());
			pstmt.setString(5,menuSubjectLevel.getLevelId());
			pstmt.setString(6,menuSubjectLevel.getSystemId());
			// The row count from the update is not read, so zero matched rows still leaves flag
			// true.
			pstmt.execute();
			pstmt.close();
		}
		catch(Exception e){
			flag=false;
			Utility.logError(e.toString());
		}
		finally{
			DbConnection.close(null, pstmt);
		}
		return flag;
	}
	
	
	//X.更新菜单/栏目层级表one信息
	private boolean updateMenuSubjectLevel(int type,
			MenuSubjectLevel menuSubjectLevelVal,
			MenuSubjectLevel menuSubjectLevelCon)
	{
		DbConnection db=new DbConnection();
		Connection con=db.connectByPool();
		boolean flag=true;
		try{
			flag=updateMenuSubjectLevel(con,type,menuSubjectLevelVal,menuSubjectLevelCon);
		}
		catch(Exception e){
			flag=false;
			Utility.logError(e.toString());
		}	
		finally{
			db.close(con);
		}
		return flag;
	}
	
	//X.更新菜单/栏目层级表one信息
	private boolean updateMenuSubjectLevel(Connection con,int type,
			MenuSubjectLevel menuSubjectLevelVal,
			MenuSubjectLevel menuSubjectLevelCon)
	{
		boolean flag=true;
		PreparedStatement pstmt=null;
		try{
			String sql=getUpdateMenuSubjectLevelSql(type,menuSubjectLevelVal,menuSubjectLevelCon);
			// No setString calls follow, so any values the statement needs must already be inside
			// the text built from type.
			pstmt=con.prepareStatement(sql);
			pstmt.execute();
			pstmt.close();
		}
		catch(Exception e){
			flag=false;
			Utility.logError(e.toString());
		}
		finally{
			DbConnection.close(null, pstmt);
		}
		return flag;
	}


	//17.检索菜单/栏目层级表(n级)记录--1个主键
	private boolean loadMenuSubjectLevel(MenuSubjectLevel menuSubjectLevel,String levelId){
		DbConnection db=new DbConnection();
		Connection con=db.connectByPool();
		boolean flag=true;
		try{
			flag=loadMenuSubjectLevel(con,menuSubjectLevel,levelId);
		}
		catch(Exception e){
			flag=false;
			Utility.logError(e.toString());
		}
		finally{
			db.close(con);
		}
		return flag;
	}
	
	//18.检索菜单/栏目层级表(n级)记录--1个主键
	private boolean loadMenuSubjectLevel(Connection con,MenuSubjectLevel menuSubjectLevel,String levelId){
		boolean flag=true;
		PreparedStatement pstmt=null;
		ResultSet rs=null;
		try{
			String sql=getLoadMenuSubjectLevelSql(levelId);
			pstmt=con.prepareStatement(sql);
			// The single placeholder is levelId; the SQL builder uses its levelId argument only in
			// its error message.
			pstmt.setString(1,levelId);
			rs=pstmt.executeQuery();
			// Only the first matching row is used. No order is set when filtering by levelId
			// alone, so if several rows match, the database decides which comes first. A missing
			// row or an SQL or driver error returns false.
			if(rs.next()){
				// getResultSet fills the caller's object in place. A RuntimeException it throws
				// lands in the catch below, so a failed column read also yields false.
				getResultSet(rs,menuSubjectLevel);
			}
			else{
				menuSubjectLevel=null;
				flag=false;
			}
			pstmt.close();
			rs.close();
		}
		catch(Exception e){
			flag=false;
			Utility.logError(e.toString());
		}
		finally{
			DbConnection.close(rs, pstmt);
		}
		return flag;
	}

	//19.检索菜单/栏目层级表(n级)记录--2个主键
	private boolean loadMenuSubjectLevel(MenuSubjectLevel menuSubjectLevel,String systemId,String levelId){
		DbConnection db=new DbConnection();
		Connection con=db.connectByPool();
		boolean flag=true;
		try{
			flag=loadMenuSubjectLevel(con,menuSubjectLevel,systemId,levelId);
		}
		catch(Exception e){
			flag=false;
			Utility.logError(e.toString());
		}
		finally{
			db.close(con);
		}
		return flag;
	}
	
	//20.检索菜单/栏目层级表(n级)记录--2个主键
	private boolean loadMenuSubjectLevel(Connection con,MenuSubjectLevel menuSubjectLevel,String systemId,String levelId){
		boolean flag=true;
		PreparedStatement pstmt=null;
		ResultSet rs=null;
		try{
			String sql=getLoadMenuSubjectLevelSql(systemId,levelId);
			pstmt=con.prepareStatement(sql);
			// Order matters: the SQL puts systemId first, then levelId.
			pstmt.setString(1,systemId);
			pstmt.setString(2,levelId);
			rs=pstmt.executeQuery();
			if(rs.next()){
				getResultSet(rs,menuSubjectLevel);
			}
			else{
				menuSubjectLevel=null;
				flag=false;
			}
			pstmt.close();
			rs.close();
		}
		catch(Exception e){
			flag=false;
			Utility.logError(e.toString());
		}
		finally{
			DbConnection.close(rs, pstmt);
		}
		return flag;
	}


	//21.检索菜单/栏目层级表(n级)记录(多记录)
	private boolean loadMenuSubjectLevels(MenuSubjectLevelList menuSubjectLevelList,String systemId){
		DbConnection db=new DbConnection();
		Connection con=db.connectByPool();
		boolean flag=true;
		try{
			flag=loadMenuSubjectLevels(con,menuSubjectLevelList,systemId);
		}
		catch(Exception e){
			flag=false;
			Utility.logError(e.toString());
		}
		finally{
			db.close(con);
		}
		return flag;
	}

	//22.检索菜单/栏目层级表(n级)记录(多记录)
	private boolean loadMenuSubjectLevels(Connection con,MenuSubjectLevelList menuSubjectLevelList,String systemId){
		boolean flag=true;
		PreparedStatement pstmt=null;
		ResultSet rs=null;
		try{
			String sql=getLoadMenuSubjectLevelsSql(systemId);
			pstmt=con.prepareStatement(sql);
			pstmt.setString(1,systemId);
			rs=pstmt.executeQuery();
			boolean exist=false;
			// Each row gets its own new MenuSubjectLevel, appended to the list in the order the
			// query returns.
			while(rs.next()){
				exist=true;
				MenuSubjectLevel menuSubjectLevel=new MenuSubjectLevel();
				getResultSet(rs,menuSubjectLevel);
				
				menuSubjectLevelList.setMenuSubjectLevels(menuSubjectLevel);
			}
			if(exist==false){
				menuSubjectLevelList=null;
			}
			pstmt.close();
			rs.close();
		}
		catch(Exception e){
			// A failure part-way through the loop leaves the rows already read in the caller's
			// list while the method returns false.
			flag=false;
			Utility.logError(e.toString());
		}
		finally{
			DbConnection.close(rs, pstmt);
		}
		return flag;
	}

	

	//23.删除菜单/栏目层级表(n级)记录
	private boolean deleteMenuSubjectLevel(MenuSubjectLevel menuSubjectLevel){
		DbConnection db=new DbConnection();
		Connection con=db.connectByPool();
		boolean flag=true;
		try{
			flag=deleteMenuSubjectLevel(con,menuSubjectLevel);
		}
		catch(Exception e){
			flag=false;
			Utility.logError(e.toString());
		}
		finally{
			db.close(con);
		}
		return flag;
	}
	
	//24.删除菜单/栏目层级表(n级)记录
	private boolean deleteMenuSubjectLevel(Connection con,MenuSubjectLevel menuSubjectLevel){
		boolean flag=true;
		PreparedStatement pstmt=null;
		try{
			String sql=getDeleteMenuSubjectLevelSql();
			pstmt=con.prepareStatement(sql);
			// levelId then systemId, matching the WHERE clause in getDeleteMenuSubjectLevelSql.
			pstmt.setString(1,menuSubjectLevel.getLevelId());
			pstmt.setString(2,menuSubjectLevel.getSystemId());
			pstmt.execute();
			pstmt.close();
		}
		catch(Exception e){
			flag=false;
			Utility.logError(e.toString());
		}
		finally{
			DbConnection.close(null, pstmt);
		}
		return flag;
	}
	
	//25.形成菜单/栏目层级表(n级)记录InsertSQL语句
	private String getInsertMenuSubjectLevelSql(){
		String sql="";
		try{
			// The column order here fixes the parameter indexes used in insertMenuSubjectLevel.
			sql=new StringBuffer("insert into t_MenuSubjectLevel (levelId,levelSort,engName,chnName,url,state,systemId,processId ) values ( ")
				.append("?,?,?,?,?,?,?,? ")
				.append(")").toString();
			
			// The SQL text is logged only when Utility.getDebug() is true; values are bound later,
			// so they never appear in this log.
			if(Utility.getDebug()){
				Utility.logSql(sql);
			}
		}
		catch(Exception e){
			Utility.logError(
					new StringBuffer("形成菜单/栏目层级表(n级)记录InsertSQL语句失败!").append(e.toString()).toString()
			);
		}
		return sql;
	}
	
	//26.形成菜单/栏目层级表(n级)记录UpdateSQL语句
	private String getUpdateMenuSubjectLevelSql(){
		String sql="";
		try{
			// The trailing space after each fragment keeps the pieces apart, giving "state=? where
			// levelId=? and systemId=? ".
			sql=new StringBuffer("update t_MenuSubjectLevel set ")
				.append("levelSort=?,")
				.append("chnName=?,")
				.append("url=?,")
				.append("state=? ")
				.append("where ")
				.append("levelId=? ")
				.append("and systemId=? ")
				.toString();

			if(Utility.getDebug()){
				Utility.logSql(sql);
			}
		}
		catch(Exception e){
			Utility.logError(
					new StringBuffer("形成菜单/栏目层级表(n级)记录UpdateSQL语句失败!").append(e.toString()).toString()
			);
		}
		return sql;
	}
	
	
	//X.按类型形成菜单/栏目层级表(n级)记录UpdateSQL语句
	private String getUpdateMenuSubjectLevelSql(int type,
			MenuSubjectLevel menuSubjectLevelVal,
			MenuSubjectLevel menuSubjectLevelCon)
	{
		String sql="";
		try{
			//两种类型目前都返回空语句
			switch(type){
			// Any type value other than TYPE1 or TYPE2 matches no case, and sql keeps its initial
			// value.
			case TYPE1:
				sql="";
				break;
			case TYPE2:
				sql="";
				break;
			}
		}
		catch(Exception e){
			Utility.logError(
					new StringBuffer("形成类型为[").append(type).append("]案件进展报告记录UpdateSQL语句失败!").append(e.toString()).toString()
			);
		}
		return sql;
	}


	//27.形成条件为LevelId菜单/栏目层级表(n级)记录SelectSQL语句
	private String getLoadMenuSubjectLevelSql(String levelId){
		String sql="";
		try{
			sql=new StringBuffer(
					"select levelId,levelSort,engName,chnName,url,state,systemId,processId")
					.append(" from T_MenuSubjectLevel where levelId=?")
					.toString();
			
			if(Utility.getDebug()){
				Utility.logSql(sql);
			}
		}
		catch(Exception e){
			Utility.logError(
					new StringBuffer("形成条件为[").append(levelId).append("]菜单/栏目层级表(n级)记录SelectSQL语句失败!").append(e.toString()).toString()
			);
		}
		return sql;
	}

	
	//28.形成条件为SystemId和LevelId菜单/栏目层级表(n级)记录SelectSQL语句
	private String getLoadMenuSubjectLevelSql(String systemId,String levelId){
		String sql="";
		try{
			sql=new StringBuffer(
					"select levelId,levelSort,engName,chnName,url,state,systemId,processId")
					.append(" from T_MenuSubjectLevel where systemId=? ")
					.append("and levelId=?")
					.toString();
			
			if(Utility.getDebug()){
				Utility.logSql(sql);
			}
		}
		catch(Exception e){
			Utility.logError(
					new StringBuffer("形成条件为[").append(levelId).append("]菜单/栏目层级表(n级)记录SelectSQL语句失败!").append(e.toString()).toString()
			);
		}
		return sql;
	}
	
	
	//29.形成条件为SystemId菜单/栏目层级表(n级)记录SelectSQL语句
	private String getLoadMenuSubjectLevelsSql(String systemId){
		String sql="";
		try{
			// Sorted by levelId, then levelSort, which sets the order of entries in the returned
			// MenuSubjectLevelList.
			sql=new StringBuffer(
					"select levelId,levelSort,engName,chnName,url,state,systemId,processId")
					.append(" from T_MenuSubjectLevel where systemId=? ")
					.append("order by levelId,levelSort")
					.toString();
			
			if(Utility.getDebug()){
				Utility.logSql(sql);
			}
		}
		catch(Exception e){
			Utility.logError(
					new StringBuffer("形成条件为[").append(systemId).append("]菜单/栏目层级表(n级)记录SelectSQL语句失败!").append(e.toString()).toString()
			);
		}
		return sql;
	}
	

	//30.形成菜单/栏目层级表(n级)记录DeleteSQL语句
	private String getDeleteMenuSubjectLevelSql(){
		String sql="";
		try{
			sql=new StringBuffer("delete from  t_MenuSubjectLevel where ")
				.append("levelId=? ")
				.append("and systemId=? ")
				.toString();
			
			if(Utility.getDebug()){
				Utility.logSql(sql);
			}
		}
		catch(Exception e){
			Utility.logError(
					new StringBuffer("形成菜单/栏目层级表(n级)记录DeleteSQL语句失败!").append(e.toString()).toString()
			);
		}
		return sql;
	}

	//31.从数据集中获得菜单/栏目层级表(n级)记录
	private void getResultSet(ResultSet rs,MenuSubjectLevel menuSubjectLevel){
		try{
			// A column is copied only when it is non-null, so a null column leaves the target
			// field as it was, which for a fresh MenuSubjectLevel is its default. JDBC matches
			// column labels without regard to case, so "LevelId" and "levelId" name the same
			// column.
			if(rs.getObject("LevelId")!=null){
				menuSubjectLevel.setLevelId(rs.getString("levelId"));
			}
			if(rs.getObject("LevelSort")!=null){
				menuSubjectLevel.setLevelSort(rs.getString("levelSort"));
			}
			if(rs.getObject("EngName")!=null){
				menuSubjectLevel.setEngName(rs.getString("engName"));
			}
			if(rs.getObject("ChnName")!=null){
				menuSubjectLevel.setChnName(rs.getString("chnName"));
			}
			if(rs.getObject("Url")!=null){
				menuSubjectLevel.setUrl(rs.getString("url"));
			}
			if(rs.getObject("State")!=null){
				menuSubjectLevel.setState(rs.getString("state"));
			}
			if(rs.getObject("SystemId")!=null){
				menuSubjectLevel.setSystemId(rs.getString("systemId"));
			}
			if(rs.getObject("ProcessId")!=null){
				menuSubjectLevel.setProcessId(rs.getString("processId"));
			}
		}
		catch(Exception e){
			Utility.logError(
					new StringBuffer("获得菜单/栏目层级表(n级)记录集失败!").append(e.toString()).toString()
			);
			// Rethrown unchecked so that the calling load method's catch sees it and returns false
			// instead of passing on a half-filled object.
			throw new RuntimeException(e);
		}
	}
}
