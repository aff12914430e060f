/*
 * Stores and reads Headship records in the t_Headship table through JDBC, with a public layer that
 * throws DbException and a private layer that logs failures and returns false. Each public create,
 * renew, get and drop method has two forms. One borrows a pooled connection via
 * DbConnection.connectByPool and closes it afterwards. The other runs on a connection the caller
 * passes in and leaves it open, so callers can run several operations on one connection of their
 * own. Calls flow from the public method to a pooled wrapper when no connection is given, then to
 * a connection worker. The worker builds SQL with a get...Sql helper, binds parameters, executes
 * and logs any exception through Utility.logError; reads copy columns into entities through
 * getResultSet.
 */
package com.nordevik.organization.DAO;

import com.nordevik.db.DbConnection;
import com.nordevik.db.DbException;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class HeadshipDAO {
	// 更新类型1
	public static final int TYPE1 = 1;
	// 更新类型2
	public static final int TYPE2 = 2;

	/**
	 * 功能：创建职务数据操作类的构造函数。
	 */
	public HeadshipDAO() {};

	/**
	 * 功能：新增职务记录。
	 * @param Headship _headship
	 * @return void
	 * @throws com.nordevik.db.DbException
	 */
	public void createHeadship(Headship _headship) throws DbException {
		// insertHeadship reports failure by logging and returning false, and this check turns that
		// false into the DbException the caller sees.
		if (!insertHeadship(_headship)) {
			throw new DbException("创建职务序列记录失败!");
		}
	}

	/**
	 * 功能：新增职务记录。
	 * @param Headship _headship
	 * @return void
	 * @throws com.nordevik.db.DbException
	 */
	public void createHeadship(Connection con,Headship _headship) throws DbException {
		// Runs on the caller's connection and never closes it, so closing it stays the caller's
		// job.
		if (!insertHeadship(con,_headship)) {
			throw new DbException("创建职务序列记录失败!");
		}
	}

	/**
	 * 功能：更新职务记录。
	 * @param Headship _headship
	 * @return void
	 * @throws com.nordevik.db.DbException
	 */
	public void renewHeadship(Headship _headship) throws DbException {
		// The flag from Headship.getInitStrFlag decides whether all columns or only the fields
		// that were set are written; see getUpdateHeadshipSql.
		if (!updateHeadship(_headship)) {
			throw new DbException("更新职务序列记录失败!");
		}
	}

	/**
	 * 功能：更新职务记录。
	 * @param Headship _headship
	 * @return void
	 * @throws com.nordevik.db.DbException
	 */
	public void renewHeadship(Connection con,Headship _headship) throws DbException {
		if (!updateHeadship(con,_headship)) {
			throw new DbException("更新职务序列记录失败!");
		}
	}

	/**
	 * 功能：根据条件[更新值、更新条件、更新类型]更新职务记录。
	 * @param Headship _headship
	 * @return void
	 * @throws com.nordevik.db.DbException
	 */
	public void renewHeadship(int _type, Headship _headshipVal, Headship _headshipCon) throws DbException {
		// _headshipVal and _headshipCon are handed on unchanged; the statement is chosen by _type
		// in getUpdateHeadshipSql(int, ...).
		if (!updateHeadship(_type, _headshipVal, _headshipCon)) {
			throw new DbException("更新职务序列记录失败!");
		}
	}

	/**
	 * 功能：根据条件[更新值、更新条件、更新类型]更新职务记录。
	 * @param Headship _headship
	 * @return void
	 * @throws com.nordevik.db.DbException
	 */
	public void renewHeadship(Connection con, int _type, Headship _headshipVal, Headship _headshipCon) throws DbException {
		if (!updateHeadship(con, _type, _headshipVal, _headshipCon)) {
			throw new DbException("更新职务序列记录失败!");
		}
	}

	/**
	 * 功能：根据主关键字查询职务记录。
	 * @param headshipId
	 * @return Headship
	 * @throws com.nordevik.db.DbException
	 */
	public Headship getHeadship(String _headshipId) throws DbException {
		// 定义Headship数据实体
		Headship headship = new Headship();
		// 如果装载Headship数据实体成功
		if (loadHeadship(headship,_headshipId)) {
			// A missing row makes loadHeadship return false, so it reaches the else branch below.
			return headship;
		} else {
			// Reached when the query or its setup threw, or when nothing matched.
			throw new DbException("查找条件为[" + _headshipId + "]的职务序列记录失败!");
		}
	}

	/**
	 * 功能：根据主关键字查询职务记录。
	 * @param headshipId
	 * @return Headship
	 * @throws com.nordevik.db.DbException
	 */
	public Headship getHeadship(Connection con, String _headshipId) throws DbException {
		// 定义Headship数据实体
		Headship headship = new Headship();
		// 如果装载Headship数据实体成功
		if (loadHeadship(con,headship,_headshipId)) {
			// Same lookup as the pooled getHeadship, but on the caller's connection, which stays
			// open afterwards.
			return headship;
		} else {
			throw new DbException("查找条件为[" + _headshipId + "]的职务序列记录失败!");
		}
	}

	/**
	 * 功能：根据指定条件查询职务记录。
	 * @param condition
	 * @return HeadshipList
	 * @throws com.nordevik.db.DbException
	 */
	public HeadshipList getHeadships(String _condition) throws DbException {
		// 定义HeadshipList数据实体
		HeadshipList headshipList = new HeadshipList();
		// 如果装载HeadshipList数据实体成功
		if (loadHeadships(headshipList, _condition)) {
			// When no row matches, loadHeadships still returns true, so the caller gets an empty
			// list rather than an exception.
			return headshipList;
		} else {
			// Reached only when loadHeadships caught an exception, for example from preparing or
			// running the query.
			throw new DbException("查找条件为[" + _condition + "]的职务序列记录失败!");
		}
	}

	/**
	 * 功能：根据指定条件查询职务记录。
	 * @param condition
	 * @return HeadshipList
	 * @throws com.nordevik.db.DbException
	 */
	public HeadshipList getHeadships(Connection con, String _condition) throws DbException {
		// 定义HeadshipList数据实体
		HeadshipList headshipList = new HeadshipList();
		// 如果装载HeadshipList数据实体成功
		if (loadHeadships(con, headshipList, _condition)) {
			return headshipList;
		} else {
			throw new DbException("查找条件为[" + _condition + "]的职务序列记录失败!");
		}
	}

	/**
	 * 功能：删除职务记录。
	 * @param Headship _headship
	 * @return void
	 * @throws com.nordevik.db.DbException
	 */
	public void dropHeadship(Headship _headship) throws DbException {
		// Deleting an id that matches no row still succeeds, because deleteHeadship returns false
		// only when an exception is caught, not when no row was affected.
		if (!deleteHeadship(_headship)) {
			throw new DbException("删除职务序列记录失败!");
		}
	}

	/**
	 * 功能：删除职务记录。
	 * @param Headship _headship
	 * @return void
	 * @throws com.nordevik.db.DbException
	 */
	public void dropHeadship(Connection con, Headship _headship) throws DbException {
		if (!deleteHeadship(con,_headship)) {
			throw new DbException("删除职务序列记录失败!");
		}
	}

	/**
	 * 功能：新增职务记录到数据库中，内部方法。
	 * @param Headship _headship
	 * @return boolean
	 */
	private boolean insertHeadship(Headship _headship) {
		// Each pooled call takes its own connection and closes it in finally, so no connection is
		// held between calls.
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();

		boolean ok = true;
		try {
			ok = insertHeadship(con,_headship);
		} catch (Exception exception) {
			ok = false;
			Utility.logError(exception.toString());
		} finally {
			try{
				// An exception from close is swallowed so it cannot replace the result already
				// stored in ok.
				con.close();
			}catch(Exception e){}
		}
		return ok;
	}

	/**
	 * 功能：新增职务记录到数据库中，内部方法。
	 * @param Headship _headship
	 * @return boolean
	 */
	private boolean insertHeadship(Connection con, Headship _headship){
		boolean ok = true;
		PreparedStatement pstmt = null;
		try {
			String sql = getInsertHeadshipSql();
			// Placeholder positions 1 to 4 must follow the column order in getInsertHeadshipSql:
			// id, name, level, order.
			pstmt = con.prepareStatement(sql);
			pstmt.setString(1, _headship.getHeadshipId());
			pstmt.setString(2, _headship.getHeadshipName());
			pstmt.setString(3, _headship.getHeadshipLevel());
			pstmt.setString(4, _headship.getHeadshipOrder());
			pstmt.execute();
			// Closed here on success and again by DbConnection.close in finally, which also covers
			// the path where an exception skipped this line.
			pstmt.close();
		} catch (Exception exception) {
			ok = false;
			Utility.logError(exception.toString());
		} finally {
			DbConnection.close(null, pstmt);
		}
		return ok;
	}

	/**
	 * 功能：更新职务记录到数据库中，内部方法。
	 * @param Headship _headship
	 * @return boolean
	 */
	private boolean updateHeadship(Headship _headship) {
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();

		boolean ok = true;
		try {
			ok = updateHeadship(con, _headship);
		} catch (Exception exception) {
			ok = false;
			Utility.logError(exception.toString());
		} finally {
			try{
				con.close();
			}catch(Exception e){}
		}
		return ok;
	}

	/**
	 * 功能：更新职务记录到数据库中，内部方法。
	 * @param Headship _headship
	 * @return boolean
	 */
	private boolean updateHeadship(Connection con, Headship _headship){
		boolean ok = true;
		PreparedStatement pstmt = null;
		try {
			// The SQL and its bindings come from two helpers that both branch on getInitStrFlag
			// and the INIT_STR checks; they must stay in step or the placeholder count and the
			// bound values will disagree.
			String sql = getUpdateHeadshipSql(_headship);
			pstmt = con.prepareStatement(sql);
			setUpdateHeadshipParams(pstmt, _headship);
			pstmt.execute();
			pstmt.close();
		} catch (Exception exception) {
			ok = false;
			Utility.logError(exception.toString());
		} finally {
			DbConnection.close(null, pstmt);
		}
		return ok;
	}

	/**
	 * 功能：根据条件[更新值、更新条件、更新类型]更新职务记录到数据库中，内部方法。
	 * @param Headship _headship
	 * @return boolean
	 */
	private boolean updateHeadship(int _type, Headship _headshipVal,Headship _headshipCon){
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();

		boolean ok = true;
		try {
			ok = updateHeadship(con, _type, _headshipVal, _headshipCon);
		} catch (Exception exception) {
			ok = false;
			Utility.logError(exception.toString());
		} finally {
			try{
				con.close();
			}catch(Exception e){}
		}
		return ok;
	}

	/**
	 * 功能：根据条件[更新值、更新条件、更新类型]更新职务记录到数据库中，内部方法。
	 * @param Headship _headship
	 * @return boolean
	 */
	private boolean updateHeadship(Connection con, int _type, Headship _headshipVal, Headship _headshipCon){
		boolean ok = true;
		PreparedStatement pstmt = null;
		try {
			String sql = getUpdateHeadshipSql(_type, _headshipVal, _headshipCon);
			pstmt = con.prepareStatement(sql);
			pstmt.execute();
			pstmt.close();
		} catch (Exception exception) {
			ok = false;
			Utility.logError(exception.toString());
		} finally {
			DbConnection.close(null, pstmt);
		}
		return ok;
	}

	/**
	 * 功能：根据主关键字读取职务记录。
	 * @param Headship _headship
	 * @param _headshipId
	 * @return boolean
	 */
	private boolean loadHeadship(Headship _headship, String _headshipId) {
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();

		boolean ok = true;
		try {
			ok = loadHeadship(con, _headship, _headshipId);
		} catch (Exception exception) {
			ok = false;
			Utility.logError(exception.toString());
		} finally {
			try{
				con.close();
			}catch(Exception e){}
		}
		return ok;
	}

	/**
	 * 功能：根据主关键字读取职务记录。
	 * @param Headship _headship
	 * @param _headshipId
	 * @return boolean
	 */
	private boolean loadHeadship(Connection con, Headship _headship, String _headshipId){
		boolean ok = true;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			// The id is bound to the single placeholder rather than concatenated into the
			// statement text.
			String sql = getLoadHeadshipSql(_headshipId);
			pstmt = con.prepareStatement(sql);
			pstmt.setString(1, _headshipId);
			rs = pstmt.executeQuery();
			// Only the first matching row is copied into _headship; any further rows are ignored.
			if (rs.next()) {
				getResultSet(rs,_headship);
			} else {
				_headship = null;
				ok = false;
			}
			pstmt.close();
			rs.close();
		} catch (Exception exception) {
			ok = false;
			Utility.logError(exception.toString());
		} finally {
			DbConnection.close(rs, pstmt);
		}
		return ok;
	}

	/**
	 * 功能：根据指定条件读取职务记录。
	 * @param HeadshipList _headshipList
	 * @param _condition
	 * @return boolean
	 */
	private boolean loadHeadships(HeadshipList _headshipList, String _condition) {
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();

		boolean ok = true;
		try {
			ok = loadHeadships(con, _headshipList, _condition);
		} catch (Exception exception) {
			ok = false;
			Utility.logError(exception.toString());
		} finally {
			try{
				con.close();
			}catch(Exception e){}
		}
		return ok;
	}

	/**
	 * 功能：根据指定条件读取职务记录。
	 * @param HeadshipList _headshipList
	 * @param _condition
	 * @return boolean
	 */
	private boolean loadHeadships(Connection con, HeadshipList _headshipList, String _condition){
		boolean ok = true;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			String sql = getLoadHeadshipsSql(_condition);
			pstmt = con.prepareStatement(sql);
			// _condition is bound as one string parameter, not spliced into the SQL text.
			pstmt.setString(1, _condition);
			rs = pstmt.executeQuery();
			boolean exist = false;
			// Each row gets a fresh Headship appended to the list in result order, since
			// setHeadships adds rather than replaces.
			while (rs.next()) {
				exist = true;
				Headship headship = new Headship();
				getResultSet(rs,headship);
				_headshipList.setHeadships(headship);
			}
			if (!exist)
				_headshipList = null;
			pstmt.close();
			rs.close();
		} catch (Exception exception) {
			ok = false;
			Utility.logError(exception.toString());
		} finally {
			DbConnection.close(rs, pstmt);
		}
		return ok;
	}

	/**
	 * 功能：删除职务记录到数据库中，内部方法。
	 * @param Headship _headship
	 * @return boolean
	 */
	private boolean deleteHeadship(Headship _headship) {
		DbConnection db = new DbConnection();
		Connection con = db.connectByPool();

		boolean ok = true;
		try {
			ok = deleteHeadship(con, _headship);
		} catch (Exception exception) {
			ok = false;
			Utility.logError(exception.toString());
		} finally {
			try{
				con.close();
			}catch(Exception e){}
		}
		return ok;
	}

	/**
	 * 功能：删除职务记录到数据库中，内部方法。
	 * @param Headship _headship
	 * @return boolean
	 */
	private boolean deleteHeadship(Connection con, Headship _headship){
		boolean ok = true;
		PreparedStatement pstmt = null;
		try {
			String sql = getDeleteHeadshipSql();
			pstmt = con.prepareStatement(sql);
			// Only the id of _headship is used; its other fields do not affect which rows are
			// deleted.
			pstmt.setString(1, _headship.getHeadshipId());
			pstmt.execute();
			pstmt.close();
		} catch (Exception exception) {
			ok = false;
			Utility.logError(exception.toString());
		} finally {
			DbConnection.close(null, pstmt);
		}
		return ok;
	}

	/**
	 * 功能：形成Headship插入信息。
	 * @return String
	 */
	private String getInsertHeadshipSql() {
		String sql = "";
		try {
			sql =
				"insert into t_Headship " +
				"(headshipId," +
				"headshipName," +
				"headshipLevel," +
				"headshipOrder " +
				") values ( " +
				"?," +
				"?," +
				"?," +
				"? " +
				")";

			// The statement text is logged only when Utility.getDebug() is on; bound values are
			// set later and never appear in this log.
			if (Utility.getDebug())
				Utility.logSql(sql);

		} catch (Exception exception) {
			Utility.logError("形成职务序列记录InsertSQL语句失败!" + exception.toString());
		}
		return sql;
	}

	/**
	 * 功能：形成Headship更新信息。
	 * @param Headship _headship
	 * @return String
	 */
	private String getUpdateHeadshipSql(Headship _headship) {
		String sql = "";
		try {
			// Flag "0" rewrites all four columns, and the id is bound twice: once as the new value
			// and once as the WHERE key. A flag other than "0" or "1" leaves sql empty.
			if(_headship.getInitStrFlag().equals("0")){
				sql =
					"update t_Headship " +
					"set " +
					"headshipId=?," +
					"headshipName=?," +
					"headshipLevel=?," +
					"headshipOrder=? " +
					"where " +
					"headshipId=?";
			}

			// Flag "1" builds a partial update in which only fields whose value differs from
			// Headship.INIT_STR get a column=? clause.
			if(_headship.getInitStrFlag().equals("1")){
				sql = "update t_Headship set ";

				if(!_headship.getHeadshipId().equals(Headship.INIT_STR))
					sql += "headshipId=?,";

				if(!_headship.getHeadshipName().equals(Headship.INIT_STR))
					sql += "headshipName=?,";

				if(!_headship.getHeadshipLevel().equals(Headship.INIT_STR))
					sql += "headshipLevel=?,";

				if(!_headship.getHeadshipOrder().equals(Headship.INIT_STR))
					sql += "headshipOrder=?,";

				// Cuts the trailing comma left by the last clause; with only name and order set,
				// "update t_Headship set headshipName=?,headshipOrder=?," becomes "update
				// t_Headship set headshipName=?,headshipOrder=? where headshipId=?".
				sql = sql.substring(0, sql.length() - 1) + " ";
				sql += "where " +
					"headshipId=?";
			}

			if (Utility.getDebug())
				Utility.logSql(sql);

		} catch (Exception exception) {
			Utility.logError("形成职务序列记录UpdateSQL语句失败!" + exception.toString());
		}
		return sql;
	}

	/**
	 * 功能：按更新语句中占位符的顺序设置Headship更新参数。
	 * @param pstmt
	 * @param Headship _headship
	 * @return void
	 */
	private void setUpdateHeadshipParams(PreparedStatement pstmt, Headship _headship) throws SQLException {
		// index advances only when a value is bound, so with flag "1" the WHERE id lands right
		// after the last set field; in the name-and-order example, name is 1, order is 2 and the
		// id is 3.
		int index = 1;
		if(_headship.getInitStrFlag().equals("0")){
			pstmt.setString(index++, _headship.getHeadshipId());
			pstmt.setString(index++, _headship.getHeadshipName());
			pstmt.setString(index++, _headship.getHeadshipLevel());
			pstmt.setString(index++, _headship.getHeadshipOrder());
			pstmt.setString(index++, _headship.getHeadshipId());
		}

		if(_headship.getInitStrFlag().equals("1")){
			if(!_headship.getHeadshipId().equals(Headship.INIT_STR))
				pstmt.setString(index++, _headship.getHeadshipId());

			if(!_headship.getHeadshipName().equals(Headship.INIT_STR))
				pstmt.setString(index++, _headship.getHeadshipName());

			if(!_headship.getHeadshipLevel().equals(Headship.INIT_STR))
				pstmt.setString(index++, _headship.getHeadshipLevel());

			if(!_headship.getHeadshipOrder().equals(Headship.INIT_STR))
				pstmt.setString(index++, _headship.getHeadshipOrder());

			// Always bound last, to match the trailing headshipId=? that getUpdateHeadshipSql
			// appends in both branches.
			pstmt.setString(index++, _headship.getHeadshipId());
		}
	}

	/**
	 * 功能：形成Headship更新信息。
	 * @param Headship _headship
	 * @return String
	 */
	private String getUpdateHeadshipSql(int _type, Headship _headshipVal, Headship _headshipCon) {
		String sql = "";
		try {
			// The statement is picked by _type alone; _headshipVal and _headshipCon are not read
			// here.
			switch (_type) {
			case TYPE1: {
				sql = "";
				break;
			}
			case TYPE2: {
				sql = "";
				break;
			}
			}

		} catch (Exception exception) {
			Utility.logError("形成类型为[" + _type +
				"]案件进展报告记录UpdateSQL语句失败!" + exception.toString());
		}
		return sql;
	}

	/**
	 * 功能：形成Headship查询信息。
	 * @param _headshipId
	 * @return String
	 */
	private String getLoadHeadshipSql(String _headshipId) {
		String sql = "";
		try {
			sql = "select headshipId," +
				"headshipName," +
				"headshipLevel," +
				"headshipOrder " +
				"from T_Headship " +
				"where headshipId=?";

			if (Utility.getDebug())
				Utility.logSql(sql);

		} catch (Exception exception) {
			Utility.logError("形成条件为[" + _headshipId + "]职务序列记录SelectSQL语句失败!" + exception.toString());
		}
		return sql;
	}

	/**
	 * 功能：形成Headship查询信息。
	 * @param _condition
	 * @return String
	 */
	private String getLoadHeadshipsSql(String _condition) {
		String sql = "";
		try {
			sql = "select headshipId," +
				"headshipName," +
				"headshipLevel," +
				"headshipOrder " +
				"from T_Headship " +
				"where 条件=?";

			if (Utility.getDebug())
				Utility.logSql(sql);

		} catch (Exception exception) {
			Utility.logError("形成条件为[" + _condition + "]职务序列记录SelectSQL语句失败!" + exception.toString());
		}
		return sql;
	}

	/**
	 * 功能：形成Headship删除信息。
	 * @return String
	 */
	private String getDeleteHeadshipSql() {
		String sql = "";
		try {
			sql = "delete from  t_Headship " +
				"where headshipId=?";

			if (Utility.getDebug())
				Utility.logSql(sql);

		} catch (Exception exception) {
			Utility.logError("形成职务序列记录DeleteSQL语句失败!" + exception.toString());
		}
		return sql;
	}

	/**
	 * 功能：获得Headship所有属性字段的集合。
	 * @param _rs;
	 * @param _headship;
	 * @return void
	 */
	private void getResultSet(ResultSet _rs, Headship _headship) {
		try{
			// 获取[HeadshipId]对象值。
			if(_rs.getObject("HeadshipId") != null){
				_headship.setHeadshipId(_rs.getString("headshipId"));
			}
			// 获取[HeadshipName]对象值。
			if(_rs.getObject("HeadshipName") != null){
				_headship.setHeadshipName(_rs.getString("headshipName"));
			}
			// 获取[HeadshipLevel]对象值。
			if(_rs.getObject("HeadshipLevel") != null){
				_headship.setHeadshipLevel(_rs.getString("headshipLevel"));
			}
			// 获取[HeadshipOrder]对象值。
			if(_rs.getObject("HeadshipOrder") != null){
				_headship.setHeadshipOrder(_rs.getString("headshipOrder"));
			}
		}catch (Exception exception) {
			Utility.logError("获得职务序列记录集失败!" + exception.toString());
			// Rethrown unchecked so the calling loader's catch logs it and returns false, which
			// makes getHeadship throw instead of returning a partly filled entity.
			throw new RuntimeException(exception);
		}
	}
}
