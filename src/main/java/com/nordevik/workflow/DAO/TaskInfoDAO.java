/*
 * Maps rows of the t_TaskInfo table to and from TaskInfo objects by building SQL text from field
 * values and running it over JDBC. Each public create, renew, get and drop method calls a private
 * boolean worker and turns a false result into a DbException, so callers see either success or an
 * exception while the real cause is only logged. Each worker comes in two forms. One borrows a
 * pooled connection for the workflow data source, delegates to the other form and closes the
 * connection in a finally block. The other form runs on a caller's connection and closes only its
 * own statement and result set. Private builders turn a TaskInfo into insert, update, select or
 * delete text, with esc doubling single quotes, and getResultSet copies a fetched row back into a
 * TaskInfo.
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
 * <p>Description: 任务交接表</p>
 */
public class TaskInfoDAO {

	//接口
	
	//创建任务交接表记录
	public void createTaskInfo(TaskInfo taskInfo) throws DbException {
		// Any failure inside the insert, including a SQL error, has already been caught and logged
		// by the worker, so this exception carries only a fixed message and never the original
		// cause.
		if (!insertTaskInfo(taskInfo)) {
			throw new DbException("创建任务交接表记录失败!");
		}
	}

	//创建任务交接表记录
	public void createTaskInfo(Connection con, TaskInfo taskInfo) throws DbException {
		// Runs on the caller's connection and leaves it open, so several calls can share one
		// connection; closing it stays the caller's job.
		if (!insertTaskInfo(con, taskInfo)) {
			throw new DbException("创建任务交接表记录失败!");
		}
	}

	//更新任务交接表记录
	public void renewTaskInfo(TaskInfo taskInfo) throws DbException {
		// Succeeds even when no row has the given wftn_id, because an update that touches zero
		// rows raises no error and the worker still returns true.
		if (!updateTaskInfo(taskInfo)) {
			throw new DbException("更新任务交接表记录失败!");
		}
	}

	//更新任务交接表记录
	public void renewTaskInfo(Connection con, TaskInfo taskInfo) throws DbException {
		if (!updateTaskInfo(con, taskInfo)) {
			throw new DbException("更新任务交接表记录失败!");
		}
	}

	//按类型更新任务交接表记录
	public void renewTaskInfo(int type, TaskInfo taskInfoVal, TaskInfo taskInfoCon) throws DbException {
		// type selects one statement in getUpdateTaskInfoSql: taskInfoVal supplies the new column
		// values and taskInfoCon supplies only the key for the where clause, which is wftn_id for
		// most types and wft_id for types 7 and 8.
		if (!updateTaskInfo(type, taskInfoVal, taskInfoCon)) {
			throw new DbException("更新任务交接表记录失败!");
		}
	}

	//按类型更新任务交接表记录
	public void renewTaskInfo(Connection con, int type, TaskInfo taskInfoVal, TaskInfo taskInfoCon) throws DbException {
		// Same dispatch as the pooled overload, but on the caller's connection, so a type 7
		// history copy and a type 8 chain delete can run one after the other on the same
		// connection.
		if (!updateTaskInfo(con, type, taskInfoVal, taskInfoCon)) {
			throw new DbException("更新任务交接表记录失败!");
		}
	}

	//按条件查找任务交接表记录
	public TaskInfo getTaskInfo(String wftn_id) throws DbException {
		// The fresh TaskInfo is filled in place by loadTaskInfo and is returned only when a row
		// with this wftn_id exists; otherwise this method throws.
		TaskInfo taskInfo = new TaskInfo();
		if (loadTaskInfo(taskInfo, wftn_id)) {
			return taskInfo;
		} else {
			throw new DbException("查找条件为[" + wftn_id + "]的任务交接表记录失败!");
		}
	}

	//按条件查找任务交接表记录
	public TaskInfo getTaskInfo(Connection con, String wftn_id) throws DbException {
		TaskInfo taskInfo = new TaskInfo();
		if (loadTaskInfo(con, taskInfo, wftn_id)) {
			return taskInfo;
		} else {
			throw new DbException("查找条件为[" + wftn_id + "]的任务交接表记录失败!");
		}
	}

	//按条件查找任务交接表记录
	public TaskInfoList getTaskInfos(String condition) throws DbException {
		// The list is filled in place row by row. Because loadTaskInfos reports false only when an
		// exception occurs, a query that matches no row returns this list empty rather than
		// throwing.
		TaskInfoList taskInfoList = new TaskInfoList();
		if (loadTaskInfos(taskInfoList, condition)) {
			return taskInfoList;
		} else {
			throw new DbException("查找条件为[" + condition + "]的任务交接表记录失败!");
		}
	}

	//按条件查找任务交接表记录
	public TaskInfoList getTaskInfos(Connection con, String condition) throws DbException {
		TaskInfoList taskInfoList = new TaskInfoList();
		if (loadTaskInfos(con, taskInfoList, condition)) {
			return taskInfoList;
		} else {
			throw new DbException("查找条件为[" + condition + "]的任务交接表记录失败!");
		}
	}

	//删除任务交接表记录
	public void dropTaskInfo(TaskInfo taskInfo) throws DbException {
		// As with the update overloads, deleting a wftn_id that matches no row raises no error, so
		// this only throws when the statement itself fails.
		if (!deleteTaskInfo(taskInfo)) {
			throw new DbException("删除任务交接表记录失败!");
		}
	}

	//删除任务交接表记录
	public void dropTaskInfo(Connection con, TaskInfo taskInfo) throws DbException {
		if (!deleteTaskInfo(con, taskInfo)) {
			throw new DbException("删除任务交接表记录失败!");
		}
	}

	//执行Insert TaskInfo
	private boolean insertTaskInfo(TaskInfo taskInfo) {
		// Each call takes its own pooled connection from the data source named by
		// WorkFlowConstants.DS_NAME, so pooled-form calls made one after another never share a
		// connection.
		DbConnection db = new DbConnection(WorkFlowConstants.DS_NAME);
		Connection con = db.connectByPool();
		boolean flag = true;
		try {
			// The inner overload catches its own exceptions and returns false, so flag normally
			// comes straight from its result.
			flag = insertTaskInfo(con, taskInfo);
		} catch (Exception ex) {
			flag = false;
			Utility.logError(ex.toString());
		} finally {
			try {
				// Closing here hands the borrowed connection back; errors while closing are
				// swallowed so they cannot change the returned flag.
				con.close();
			} catch (Exception ex1) {}
		}
		return flag;
	}

	//执行Insert TaskInfo
	private boolean insertTaskInfo(Connection con, TaskInfo taskInfo) {
		boolean flag = true;
		PreparedStatement pstmt = null;
		try {
			// The SQL text already holds every value, so the statement is prepared with no
			// parameters and executed as it is.
			String sql = getInsertTaskInfoSql(taskInfo);
			pstmt = con.prepareStatement(sql);
			pstmt.execute();
			// The statement is closed here on success and again through DbConnection.close in
			// finally, so it is also released when execute throws.
			pstmt.close();
		} catch (Exception ex) {
			flag = false;
			Utility.logError(ex.toString());
		} finally {
			DbConnection.close(null, pstmt);
		}
		return flag;
	}

	//执行Update TaskInfo
	private boolean updateTaskInfo(TaskInfo taskInfo) {
		DbConnection db = new DbConnection(WorkFlowConstants.DS_NAME);
		Connection con = db.connectByPool();
		boolean flag = true;
		try {
			flag = updateTaskInfo(con, taskInfo);
		} catch (Exception ex) {
			flag = false;
			Utility.logError(ex.toString());
		} finally {
			try {
				con.close();
			} catch (Exception ex1) {}
		}
		return flag;
	}

	//执行Update TaskInfo
	private boolean updateTaskInfo(Connection con, TaskInfo taskInfo) {
		boolean flag = true;
		PreparedStatement pstmt = null;
		try {
			// Only passNum, workUserId, workUserName and workDate change; every other column keeps
			// its stored value.
			String sql = getUpdateTaskInfoSql(taskInfo);
			pstmt = con.prepareStatement(sql);
			pstmt.execute();
			pstmt.close();
		} catch (Exception ex) {
			flag = false;
			Utility.logError(ex.toString());
		} finally {
			DbConnection.close(null, pstmt);
		}
		return flag;
	}

	//执行Update TaskInfos
	private boolean updateTaskInfo(int type, TaskInfo taskInfoVal, TaskInfo taskInfoCon) {
		DbConnection db = new DbConnection(WorkFlowConstants.DS_NAME);
		Connection con = db.connectByPool();
		boolean flag = true;
		try {
			flag = updateTaskInfo(con, type, taskInfoVal, taskInfoCon);
		} catch (Exception ex) {
			flag = false;
			Utility.logError(ex.toString());
		} finally {
			try {
				con.close();
			} catch (Exception ex1) {}
		}
		return flag;
	}

	//执行Update TaskInfos
	private boolean updateTaskInfo(Connection con, int type, TaskInfo taskInfoVal, TaskInfo taskInfoCon) {
		boolean flag = true;
		PreparedStatement pstmt = null;
		try {
			// The SQL comes from the type switch; a type outside 1 to 9 leaves it as the empty
			// text built before the switch.
			String sql = getUpdateTaskInfoSql(type, taskInfoVal, taskInfoCon);
			pstmt = con.prepareStatement(sql);
			pstmt.execute();
			pstmt.close();
		} catch (Exception ex) {
			flag = false;
			Utility.logError(ex.toString());
		} finally {
			DbConnection.close(null, pstmt);
		}
		return flag;
	}

	//执行Load TaskInfo
	private boolean loadTaskInfo(TaskInfo taskInfo, String wftn_id) {
		DbConnection db = new DbConnection(WorkFlowConstants.DS_NAME);
		Connection con = db.connectByPool();
		boolean flag = true;
		try {
			flag = loadTaskInfo(con, taskInfo, wftn_id);
		} catch (Exception ex) {
			flag = false;
			Utility.logError(ex.toString());
		} finally {
			try {
				con.close();
			} catch (Exception ex1) {}
		}
		return flag;
	}

	//执行Load TaskInfo
	private boolean loadTaskInfo(Connection con, TaskInfo taskInfo, String wftn_id) {
		boolean flag = true;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			// The lookup key is wftn_id, and only the first row returned is mapped.
			String sql = getLoadTaskInfoSql(wftn_id);
			pstmt = con.prepareStatement(sql);
			rs = pstmt.executeQuery();
			// When no row matches, flag becomes false, so getTaskInfo throws. Rows after the first
			// are ignored.
			if (rs.next()) {
				// getResultSet rethrows mapping errors unchecked, and the catch below turns them
				// into false, so a row that fails to map counts as not found.
				getResultSet(rs, taskInfo);
			} else {
				taskInfo = null;
				flag = false;
			}
			rs.close();
			pstmt.close();
		} catch (Exception ex) {
			flag = false;
			Utility.logError(ex.toString());
		} finally {
			DbConnection.close(rs, pstmt);
		}
		return flag;
	}

	//执行Load TaskInfos
	private boolean loadTaskInfos(TaskInfoList taskInfoList, String condition) {
		DbConnection db = new DbConnection(WorkFlowConstants.DS_NAME);
		Connection con = db.connectByPool();
		boolean flag = true;
		try {
			flag = loadTaskInfos(con, taskInfoList, condition);
		} catch (Exception ex) {
			flag = false;
			Utility.logError(ex.toString());
		} finally {
			try {
				con.close();
			} catch (Exception ex1) {}
		}
		return flag;
	}

	//执行Load TaskInfos
	private boolean loadTaskInfos(Connection con, TaskInfoList taskInfoList, String condition) {
		boolean flag = true;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			// Rows are mapped in the order the database returns them; the select has no order by
			// clause.
			String sql = getLoadTaskInfosSql(condition);
			pstmt = con.prepareStatement(sql);
			rs = pstmt.executeQuery();
			boolean exist = false;
			// Each row gets its own TaskInfo appended through setTaskInfos. If mapping fails
			// midway, earlier rows stay in the list, but the catch makes flag false, so
			// getTaskInfos throws and the partial list is never returned.
			while (rs.next()) {
				exist = true;
				TaskInfo taskInfo = new TaskInfo();
				getResultSet(rs, taskInfo);
				taskInfoList.setTaskInfos(taskInfo);
			}
			// When no row was read the method still returns true, so the caller receives its empty
			// list.
			if (!exist) {
				taskInfoList = null;
			}
			rs.close();
			pstmt.close();
		} catch (Exception ex) {
			flag = false;
			Utility.logError(ex.toString());
		} finally {
			DbConnection.close(rs, pstmt);
		}
		return flag;
	}

	//执行Delete TaskInfo
	private boolean deleteTaskInfo(TaskInfo taskInfo) {
		DbConnection db = new DbConnection(WorkFlowConstants.DS_NAME);
		Connection con = db.connectByPool();
		boolean flag = true;
		try {
			flag = deleteTaskInfo(con, taskInfo);
		} catch (Exception ex) {
			flag = false;
			Utility.logError(ex.toString());
		} finally {
			try {
				con.close();
			} catch (Exception ex1) {}
		}
		return flag;
	}

	//执行Delete TaskInfo
	private boolean deleteTaskInfo(Connection con, TaskInfo taskInfo) {
		boolean flag = true;
		PreparedStatement pstmt = null;
		try {
			// The delete is keyed only on the wftn_id of the given TaskInfo; its other fields are
			// not read.
			String sql = getDeleteTaskInfoSql(taskInfo);
			pstmt = con.prepareStatement(sql);
			pstmt.execute();
			pstmt.close();
		} catch (Exception ex) {
			flag = false;
			Utility.logError(ex.toString());
		} finally {
			DbConnection.close(null, pstmt);
		}
		return flag;
	}

	//转义SQL字符串值中的单引号
	private static String esc(Object value) {
		// String.valueOf turns null into the text null, so a null field is written as the literal
		// 'null' and not as SQL NULL. Doubling quotes keeps a value inside its literal: it's
		// becomes 'it''s'.
		return String.valueOf(value).replace("'", "''");
	}

	//获得Insert TaskInfo记录SQL语句
	private String getInsertTaskInfoSql(TaskInfo taskInfo) {
		String sql = "";
		try {
			// Columns and values appear in the same order, 59 of each. startDate and workDate take
			// the database's sysdate, so the TaskInfo values for those two are never written.
			// remindDate, expectDate, finishDate and preWorkDate pass through to_date with mask
			// YYYY-MM-DD and so must hold year-month-day text, the same form getResultSet produces
			// when reading dates.
			sql = "insert into t_TaskInfo (wftn_id,wft_id,wf_id,wfn_id,startDate,startUserId,startUserName,startCorpId,wf_engName,wf_chnName,childTask,taskLevel,remindDate,bigSort,smallSort,title,layOut,nodeType,path,wfn_engName,wfn_chnName,state,passNum,lockNum,keyNum,stateDesc,workUserId,workUserName,workDate,expectDate,finishDate,exportId,policyNo,areaCode,corpId,exportType,buyerNo,bankNo,buyerCountryCode,bankCountryCode,projectNo,claimNo,insuranceType,relatePath,fatherWftn_id,preWftn_id,preWorkUserId,preWorkUserName,preWorkDate,preCorpId,workDesc1,workDesc2,refNo1,refNo2,refNo3,refNo4,refNo5,number1,number2 ) values ( '"
					+ esc(taskInfo.getWftn_id()) + "'," + "'" + esc(taskInfo.getWft_id()) + "'," + "'" + esc(taskInfo.getWf_id())
					+ "'," + "'" + esc(taskInfo.getWfn_id()) + "'," + "sysdate," + "'"
					+ esc(taskInfo.getStartUserId()) + "'," + "'" + esc(taskInfo.getStartUserName()) + "'," + "'"
					+ esc(taskInfo.getStartCorpId()) + "'," + "'" + esc(taskInfo.getWf_engName()) + "'," + "'"
					+ esc(taskInfo.getWf_chnName()) + "'," + "'" + esc(taskInfo.getChildTask()) + "'," + "'"
					+ esc(taskInfo.getTaskLevel()) + "'," + "to_date('" + esc(taskInfo.getRemindDate()) + "','YYYY-MM-DD'),"
					+ "'" + esc(taskInfo.getBigSort()) + "'," + "'" + esc(taskInfo.getSmallSort()) + "'," + "'"
					+ esc(taskInfo.getTitle()) + "'," + "'" + esc(taskInfo.getLayOut()) + "'," + "'" + esc(taskInfo.getNodeType())
					+ "'," + "'" + esc(taskInfo.getPath()) + "'," + "'" + esc(taskInfo.getWfn_engName()) + "'," + "'"
					+ esc(taskInfo.getWfn_chnName()) + "'," + "'" + esc(taskInfo.getState()) + "'," + "'"
					+ esc(taskInfo.getPassNum()) + "'," + "'" + esc(taskInfo.getLockNum()) + "'," + "'" + esc(taskInfo.getKeyNum())
					+ "'," + "'" + esc(taskInfo.getStateDesc()) + "'," + "'" + esc(taskInfo.getWorkUserId()) + "'," + "'"
					+ esc(taskInfo.getWorkUserName()) + "'," + "sysdate," + "to_date('" + esc(taskInfo.getExpectDate())
					+ "','YYYY-MM-DD')," + "to_date('" + esc(taskInfo.getFinishDate()) + "','YYYY-MM-DD'),"
					+ "'" + esc(taskInfo.getExportId()) + "'," + "'" + esc(taskInfo.getPolicyNo()) + "'," + "'"
					+ esc(taskInfo.getAreaCode()) + "'," + "'" + esc(taskInfo.getCorpId()) + "'," + "'"
					+ esc(taskInfo.getExportType()) + "'," + "'" + esc(taskInfo.getBuyerNo()) + "'," + "'"
					+ esc(taskInfo.getBankNo()) + "'," + "'" + esc(taskInfo.getBuyerCountryCode()) + "'," + "'"
					+ esc(taskInfo.getBankCountryCode()) + "'," + "'" + esc(taskInfo.getProjectNo()) + "'," + "'"
					+ esc(taskInfo.getClaimNo()) + "'," + "'" + esc(taskInfo.getInsuranceType()) + "'," + "'"
					+ esc(taskInfo.getRelatePath()) + "'," + "'" + esc(taskInfo.getFatherWftn_id()) + "'," + "'"
					+ esc(taskInfo.getPreWftn_id()) + "'," + "'" + esc(taskInfo.getPreWorkUserId()) + "'," + "'"
					+ esc(taskInfo.getPreWorkUserName()) + "'," + "to_date('" + esc(taskInfo.getPreWorkDate())
					+ "','YYYY-MM-DD')," + "'" + esc(taskInfo.getPreCorpId()) + "'," + "'" + esc(taskInfo.getWorkDesc1())
					+ "'," + "'" + esc(taskInfo.getWorkDesc2()) + "'," + "'" + esc(taskInfo.getRefNo1()) + "'," + "'"
					+ esc(taskInfo.getRefNo2()) + "'," + "'" + esc(taskInfo.getRefNo3()) + "'," + "'"
					+ esc(taskInfo.getRefNo4()) + "'," + "'" + esc(taskInfo.getRefNo5()) + "'," + "'"
					+ esc(taskInfo.getNumber1()) + "'," + "'" + esc(taskInfo.getNumber2()) + "' " + ")";
			// The statement text is logged only when debug is on, and only after it has been fully
			// built.
			if (Utility.getDebug()) {
				Utility.logSql(sql);
			}
		} catch (Exception ex) {
			Utility.logError("形成任务交接表记录InsertSQL语句失败!" + ex.toString());
		}
		return sql;
	}

	//获得Update TaskInfo记录SQL语句
	private String getUpdateTaskInfoSql(TaskInfo taskInfo) {
		String sql = "";
		try {
			// wftn_id alone identifies the row; passNum, like every other value here, is written
			// as a quoted string.
			sql = "update t_TaskInfo set " + "passNum='" + esc(taskInfo.getPassNum())
					+ "'," + "workUserId='" + esc(taskInfo.getWorkUserId()) + "'," + "workUserName='"
					+ esc(taskInfo.getWorkUserName()) + "'," + "workDate=sysdate " + "where " + "wftn_id='"
					+ esc(taskInfo.getWftn_id()) + "'";
			if (Utility.getDebug()) {
				Utility.logSql(sql);
			}
		} catch (Exception ex) {
			Utility.logError("形成任务交接表记录UpdateSQL语句失败!" + ex.toString());
		}
		return sql;
	}

	/**
	 * Builds one statement per type. Types 1 to 6 and 9 key on taskInfoCon's wftn_id and take
	 * values from taskInfoVal; types 7 and 8 key on taskInfoCon's wft_id and never read
	 * taskInfoVal. A type outside 1 to 9 matches no case and the SQL stays empty.
	 */
	private String getUpdateTaskInfoSql(int type, TaskInfo taskInfoVal, TaskInfo taskInfoCon) {
		String sql = "";
		try {
			switch (type) {
			// Sets the worker, pass count and state from taskInfoVal, and stamps both workDate and
			// finishDate with sysdate.
			case TaskInfoDAO.TYPE1: //完成WFT
				sql = "update t_TaskInfo set " + "workUserId='"
						+ esc(taskInfoVal.getWorkUserId()) + "'," + "workUserName='" + esc(taskInfoVal.getWorkUserName())
						+ "'," + "passNum='" + esc(taskInfoVal.getPassNum()) + "'," + "state='"
						+ esc(taskInfoVal.getState()) + "'," + "workDate=sysdate," + "finishDate=sysdate "
						+ "where wftn_id='" + esc(taskInfoCon.getWftn_id()) + "'";
				break;
			case TaskInfoDAO.TYPE2: //修改WFT
				// Rewrites most descriptive, routing and reference columns at once. wftn_id,
				// wft_id, startDate, startUserId, startUserName, startCorpId, childTask,
				// taskLevel, lockNum, keyNum and finishDate are left alone, and preWorkDate is set
				// to sysdate rather than taken from taskInfoVal.
				sql = "update t_TaskInfo set " + "wf_id='" + esc(taskInfoVal.getWf_id())
						+ "'," + "wfn_id='" + esc(taskInfoVal.getWfn_id()) + "'," + "wf_engName='"
						+ esc(taskInfoVal.getWf_engName()) + "'," + "wf_chnName='" + esc(taskInfoVal.getWf_chnName())
						+ "'," + "remindDate=to_date('" + esc(taskInfoVal.getRemindDate()) + "','YYYY-MM-DD'),"
						+ "bigSort='" + esc(taskInfoVal.getBigSort()) + "'," + "smallSort='"
						+ esc(taskInfoVal.getSmallSort()) + "'," + "title='" + esc(taskInfoVal.getTitle()) + "',"
						+ "layOut='" + esc(taskInfoVal.getLayOut()) + "'," + "nodeType='"
						+ esc(taskInfoVal.getNodeType()) + "'," + "path='" + esc(taskInfoVal.getPath()) + "',"
						+ "wfn_engName='" + esc(taskInfoVal.getWfn_engName()) + "'," + "wfn_chnName='"
						+ esc(taskInfoVal.getWfn_chnName()) + "'," + "state='" + esc(taskInfoVal.getState()) + "',"
						+ "passNum='" + esc(taskInfoVal.getPassNum()) + "'," + "stateDesc='"
						+ esc(taskInfoVal.getStateDesc()) + "'," + "workUserId='" + esc(taskInfoVal.getWorkUserId()) + "',"
						+ "workUserName='" + esc(taskInfoVal.getWorkUserName()) + "'," + "workDate=sysdate,"
						+ "expectDate=to_date('" + esc(taskInfoVal.getExpectDate()) + "','YYYY-MM-DD'),"
						+ "relatePath='" + esc(taskInfoVal.getRelatePath()) + "'," + "fatherWftn_id='"
						+ esc(taskInfoVal.getFatherWftn_id()) + "'," + "preWftn_id='" + esc(taskInfoVal.getPreWftn_id()) + "',"
						+ "preWorkUserId='" + esc(taskInfoVal.getPreWorkUserId()) + "'," + "preWorkUserName='"
						+ esc(taskInfoVal.getPreWorkUserName()) + "'," + "preWorkDate=sysdate," + "refNo1='"
						+ esc(taskInfoVal.getRefNo1()) + "'," + "refNo2='" + esc(taskInfoVal.getRefNo2()) + "'," + "refNo3='"
						+ esc(taskInfoVal.getRefNo3()) + "'," + "refNo4='" + esc(taskInfoVal.getRefNo4()) + "'," + "refNo5='"
						+ esc(taskInfoVal.getRefNo5()) + "'," + "number1='" + esc(taskInfoVal.getNumber1()) + "'," + "number2='"
						+ esc(taskInfoVal.getNumber2()) + "'," + "exportId='" + esc(taskInfoVal.getExportId()) + "'," + "policyNo='"
						+ esc(taskInfoVal.getPolicyNo()) + "'," + "areaCode='" + esc(taskInfoVal.getAreaCode()) + "'," + "corpId='"
						+ esc(taskInfoVal.getCorpId()) + "'," + "exportType='" + esc(taskInfoVal.getExportType()) + "'," + "buyerNo='"
						+ esc(taskInfoVal.getBuyerNo()) + "'," + "bankNo='" + esc(taskInfoVal.getBankNo()) + "'," + "buyerCountryCode='"
						+ esc(taskInfoVal.getBuyerCountryCode()) + "'," + "bankCountryCode='" + esc(taskInfoVal.getBankCountryCode()) + "',"
						+ "projectNo='" + esc(taskInfoVal.getProjectNo()) + "'," + "claimNo='" + esc(taskInfoVal.getClaimNo()) + "'," + "insuranceType='"
						+ esc(taskInfoVal.getInsuranceType()) + "'," + "preCorpId='" + esc(taskInfoVal.getPreCorpId()) + "'," + "workDesc1='"
						+ esc(taskInfoVal.getWorkDesc1()) + "'," + "workDesc2='" + esc(taskInfoVal.getWorkDesc2()) + "' " + "where "
						+ "wftn_id='" + esc(taskInfoCon.getWftn_id()) + "'";
				break;
			case TaskInfoDAO.TYPE3: //锁定WFT
				// State is written as the fixed value '3' whatever taskInfoVal holds, while
				// lockNum and stateDesc come from taskInfoVal; worker and dates are untouched.
				sql = "update t_TaskInfo set " + "lockNum='" + esc(taskInfoVal.getLockNum())
						+ "'," + "state='3'," + "stateDesc='" + esc(taskInfoVal.getStateDesc()) + "' "
						+ "where wftn_id='" + esc(taskInfoCon.getWftn_id()) + "'";
				break;
			case TaskInfoDAO.TYPE4: //锁定WFT后修改
				// Leaves state and lockNum as they are; only the worker, workDate, keyNum and
				// stateDesc change.
				sql = "update t_TaskInfo set " + "workUserId='"
					+ esc(taskInfoVal.getWorkUserId()) + "'," + "workUserName='" + esc(taskInfoVal.getWorkUserName())
					+ "'," + "workDate=sysdate," + "keyNum='" + esc(taskInfoVal.getKeyNum()) + "'," + "stateDesc='"
					+ esc(taskInfoVal.getStateDesc()) + "' " + "where wftn_id='" + esc(taskInfoCon.getWftn_id()) + "'";	
				break;
			case TaskInfoDAO.TYPE5: //释放WFT锁
				// Unlike type 3, state is taken from taskInfoVal, so the caller chooses which
				// state the row returns to when lockNum is rewritten.
				sql = "update t_TaskInfo set " + "lockNum='" + esc(taskInfoVal.getLockNum())
						+ "'," + "state='" + esc(taskInfoVal.getState()) + "'," + "stateDesc='"
						+ esc(taskInfoVal.getStateDesc()) + "' " + "where wftn_id='" + esc(taskInfoCon.getWftn_id())
						+ "'";
				break;
			case TaskInfoDAO.TYPE6: //修改WFT
				// Same columns as type 4 except stateDesc, which this statement keeps.
				sql = "update t_TaskInfo set " + "workUserId='" + esc(taskInfoVal.getWorkUserId())
					+ "'," + "workUserName='" + esc(taskInfoVal.getWorkUserName()) + "'," + "workDate=sysdate," + "keyNum='"
					+ esc(taskInfoVal.getKeyNum()) + "' " + "where wftn_id='" + esc(taskInfoCon.getWftn_id()) + "'";
				break;
			case TaskInfoDAO.TYPE7: //存入任务链历史表
				// insert with select * and no column list needs t_TaskHistoryInfo to have the same
				// columns in the same order as t_TaskInfo. Every row sharing the wft_id is copied,
				// not just one node.
				sql = "insert into t_TaskHistoryInfo select *  from t_TaskInfo"
					+ " where wft_id='" + esc(taskInfoCon.getWft_id()) + "'";
				 break;
			case TaskInfoDAO.TYPE8: //删除任务链 
			 	// Removes every row with this wft_id. Running type 7 first keeps a copy in the
			 	// history table; this statement alone keeps none.
			 	sql = "delete from t_TaskInfo where wft_id='" + esc(taskInfoCon.getWft_id()) + "'";
				break;
			case TaskInfoDAO.TYPE9: //修改TaskInfo				
				// Like type 4 but writes state and stateDesc instead of keyNum.
				sql = "update t_TaskInfo set " + "workUserId='"
					+ esc(taskInfoVal.getWorkUserId()) + "'," + "workUserName='" + esc(taskInfoVal.getWorkUserName())
					+ "'," + "workDate=sysdate," + "state='" + esc(taskInfoVal.getState()) + "',"
					+ "stateDesc='" + esc(taskInfoVal.getStateDesc()) + "' " + "where wftn_id='" + esc(taskInfoCon.getWftn_id()) + "'";	
				 break;
			}
		} catch (Exception ex) {
			Utility.logError("形成类型为[" + type + "]案件进展报告记录UpdateSQL语句失败!" + ex.toString());
		}
		// Unlike the other builders, logging sits after the try block, so the SQL is also logged
		// when building failed.
		if (Utility.getDebug()) {
			Utility.logSql(sql);
		}
		return sql;
	}

	//获得Load TaskInfo记录SQL语句
	private String getLoadTaskInfoSql(String wftn_id) {
		String sql = "";
		try {
			// Selects the same 59 columns the insert writes; getResultSet reads them by name, so
			// their order here does not affect mapping.
			sql = "select wftn_id,wft_id,wf_id,wfn_id,startDate,startUserId,startUserName,startCorpId,wf_engName,wf_chnName,childTask,taskLevel,remindDate,bigSort,smallSort,title,layOut,nodeType,path,wfn_engName,wfn_chnName,state,passNum,lockNum,keyNum,stateDesc,workUserId,workUserName,workDate,expectDate,finishDate,exportId,policyNo,areaCode,corpId,exportType,buyerNo,bankNo,buyerCountryCode,bankCountryCode,projectNo,claimNo,insuranceType,relatePath,fatherWftn_id,preWftn_id,preWorkUserId,preWorkUserName,preWorkDate,preCorpId,workDesc1,workDesc2,refNo1,refNo2,refNo3,refNo4,refNo5,number1,number2 from T_TaskInfo where wftn_id='" + esc(wftn_id) + "'";
			if (Utility.getDebug()) {
				Utility.logSql(sql);
			}
		} catch (Exception ex) {
			Utility.logError("形成条件为[" + wftn_id + "]任务交接表记录SelectSQL语句失败!" + ex.toString());
		}
		return sql;
	}

	//获得Load TaskInfos记录SQL语句
	private String getLoadTaskInfosSql(String condition) {
		String sql = "";
		try {
			// condition is escaped and wrapped in quotes, so it is compared as a single string
			// value against the column in the where clause rather than spliced in as SQL.
			sql = "select wftn_id,wft_id,wf_id,wfn_id,startDate,startUserId,startUserName,startCorpId,wf_engName,wf_chnName,childTask,taskLevel,remindDate,bigSort,smallSort,title,layOut,nodeType,path,wfn_engName,wfn_chnName,state,passNum,lockNum,keyNum,stateDesc,workUserId,workUserName,workDate,expectDate,finishDate,exportId,policyNo,areaCode,corpId,exportType,buyerNo,bankNo,buyerCountryCode,bankCountryCode,projectNo,claimNo,insuranceType,relatePath,fatherWftn_id,preWftn_id,preWorkUserId,preWorkUserName,preWorkDate,preCorpId,workDesc1,workDesc2,refNo1,refNo2,refNo3,refNo4,refNo5,number1,number2 from T_TaskInfo where 条件='" + esc(condition) + "'";
			if (Utility.getDebug()) {
				Utility.logSql(sql);
			}
		} catch (Exception ex) {
			Utility.logError("形成条件为[" + condition + "]任务交接表记录SelectSQL语句失败!" + ex.toString());
		}
		return sql;
	}

	//获得Delete TaskInfo记录SQL语句
	private String getDeleteTaskInfoSql(TaskInfo taskInfo) {
		String sql = "";
		try {
			// The row is chosen by wftn_id alone, the same key used by load and the single-row
			// update.
			sql = "delete from  t_TaskInfo where wftn_id='" + esc(taskInfo.getWftn_id())
					+ "'";
			if (Utility.getDebug()) {
				Utility.logSql(sql);
			}
		} catch (Exception ex) {
			Utility.logError("形成任务交接表记录DeleteSQL语句失败!" + ex.toString());
		}
		return sql;
	}

	//获得TaskInfo记录集
	private void getResultSet(ResultSet rs, TaskInfo taskInfo) {
		try {
			// Each column is probed with getObject first, so a SQL NULL leaves the matching
			// TaskInfo field at its initial value. The probe uses a capitalised label, which JDBC
			// matches against column labels without regard to case.
			if (rs.getObject("Wftn_id") != null) {
				taskInfo.setWftn_id(rs.getString("wftn_id"));
			}
			if (rs.getObject("Wft_id") != null) {
				taskInfo.setWft_id(rs.getString("wft_id"));
			}
			if (rs.getObject("Wf_id") != null) {
				taskInfo.setWf_id(rs.getString("wf_id"));
			}
			if (rs.getObject("Wfn_id") != null) {
				taskInfo.setWfn_id(rs.getString("wfn_id"));
			}
			if (rs.getObject("StartDate") != null) {
				// Date columns go through java.sql.Date.toString, which gives yyyy-mm-dd and drops
				// any time of day, matching the YYYY-MM-DD mask the builders use when writing
				// dates back.
				taskInfo.setStartDate(rs.getDate("startDate").toString());
			}
			if (rs.getObject("StartUserId") != null) {
				taskInfo.setStartUserId(rs.getString("startUserId"));
			}
			if (rs.getObject("StartUserName") != null) {
				taskInfo.setStartUserName(rs.getString("startUserName"));
			}
			if (rs.getObject("StartCorpId") != null) {
				taskInfo.setStartCorpId(rs.getString("startCorpId"));
			}
			if (rs.getObject("Wf_engName") != null) {
				taskInfo.setWf_engName(rs.getString("wf_engName"));
			}
			if (rs.getObject("Wf_chnName") != null) {
				taskInfo.setWf_chnName(rs.getString("wf_chnName"));
			}
			if (rs.getObject("ChildTask") != null) {
				taskInfo.setChildTask(rs.getString("childTask"));
			}
			if (rs.getObject("TaskLevel") != null) {
				taskInfo.setTaskLevel(rs.getString("taskLevel"));
			}
			if (rs.getObject("RemindDate") != null) {
				taskInfo.setRemindDate(rs.getDate("remindDate").toString());
			}
			if (rs.getObject("BigSort") != null) {
				taskInfo.setBigSort(rs.getString("bigSort"));
			}
			if (rs.getObject("SmallSort") != null) {
				taskInfo.setSmallSort(rs.getString("smallSort"));
			}
			if (rs.getObject("Title") != null) {
				taskInfo.setTitle(rs.getString("title"));
			}
			if (rs.getObject("LayOut") != null) {
				taskInfo.setLayOut(rs.getString("layOut"));
			}
			if (rs.getObject("NodeType") != null) {
				taskInfo.setNodeType(rs.getString("nodeType"));
			}
			if (rs.getObject("Path") != null) {
				taskInfo.setPath(rs.getString("path"));
			}
			if (rs.getObject("Wfn_engName") != null) {
				taskInfo.setWfn_engName(rs.getString("wfn_engName"));
			}
			if (rs.getObject("Wfn_chnName") != null) {
				taskInfo.setWfn_chnName(rs.getString("wfn_chnName"));
			}
			if (rs.getObject("State") != null) {
				taskInfo.setState(rs.getString("state"));
			}
			// passNum is the only column given a fallback: a NULL in the database reads back as
			// the string 1.
			if (rs.getObject("PassNum") != null) {
				taskInfo.setPassNum(rs.getString("passNum"));
			} else {
				taskInfo.setPassNum("1");
			}
			if (rs.getObject("LockNum") != null) {
				taskInfo.setLockNum(rs.getString("lockNum"));
			}
			if (rs.getObject("KeyNum") != null) {
				taskInfo.setKeyNum(rs.getString("keyNum"));
			}
			if (rs.getObject("StateDesc") != null) {
				taskInfo.setStateDesc(rs.getString("stateDesc"));
			}
			if (rs.getObject("WorkUserId") != null) {
				taskInfo.setWorkUserId(rs.getString("workUserId"));
			}
			if (rs.getObject("WorkUserName") != null) {
				taskInfo.setWorkUserName(rs.getString("workUserName"));
			}
			if (rs.getObject("WorkDate") != null) {
				taskInfo.setWorkDate(rs.getDate("workDate").toString());
			}
			if (rs.getObject("ExpectDate") != null) {
				taskInfo.setExpectDate(rs.getDate("expectDate").toString());
			}
			if (rs.getObject("FinishDate") != null) {
				taskInfo.setFinishDate(rs.getDate("finishDate").toString());
			}
			if (rs.getObject("ExportId") != null) {
				taskInfo.setExportId(rs.getString("exportId"));
			}
			if (rs.getObject("PolicyNo") != null) {
				taskInfo.setPolicyNo(rs.getString("policyNo"));
			}
			if (rs.getObject("AreaCode") != null) {
				taskInfo.setAreaCode(rs.getString("areaCode"));
			}
			if (rs.getObject("CorpId") != null) {
				taskInfo.setCorpId(rs.getString("corpId"));
			}
			if (rs.getObject("ExportType") != null) {
				taskInfo.setExportType(rs.getString("exportType"));
			}
			if (rs.getObject("BuyerNo") != null) {
				taskInfo.setBuyerNo(rs.getString("buyerNo"));
			}
			if (rs.getObject("BankNo") != null) {
				taskInfo.setBankNo(rs.getString("bankNo"));
			}
			if (rs.getObject("BuyerCountryCode") != null) {
				taskInfo.setBuyerCountryCode (rs.getString("buyerCountryCode"));
			}
			if (rs.getObject("BankCountryCode") != null) {
				taskInfo.setBankCountryCode(rs.getString("bankCountryCode"));
			}
			if (rs.getObject("ProjectNo") != null) {
				taskInfo.setProjectNo(rs.getString("projectNo"));
			}
			if (rs.getObject("ClaimNo") != null) {
				taskInfo.setClaimNo(rs.getString("claimNo"));
			}
			if (rs.getObject("InsuranceType") != null) {
				taskInfo.setInsuranceType(rs.getString("insuranceType"));
			}
			if (rs.getObject("RelatePath") != null) {
				taskInfo.setRelatePath(rs.getString("relatePath"));
			}
			if (rs.getObject("FatherWftn_id") != null) {
				taskInfo.setFatherWftn_id(rs.getString("fatherWftn_id"));
			}
			if (rs.getObject("PreWftn_id") != null) {
				taskInfo.setPreWftn_id(rs.getString("preWftn_id"));
			}
			if (rs.getObject("PreWorkUserId") != null) {
				taskInfo.setPreWorkUserId(rs.getString("preWorkUserId"));
			}
			if (rs.getObject("PreWorkUserName") != null) {
				taskInfo.setPreWorkUserName(rs.getString("preWorkUserName"));
			}
			if (rs.getObject("PreWorkDate") != null) {
				taskInfo.setPreWorkDate(rs.getDate("preWorkDate").toString());
			}
			if (rs.getObject("PreCorpId") != null) {
				taskInfo.setPreCorpId(rs.getString("preCorpId"));
			}
			if (rs.getObject("WorkDesc1") != null) {
				taskInfo.setWorkDesc1(rs.getString("workDesc1"));
			}
			if (rs.getObject("WorkDesc2") != null) {
				taskInfo.setWorkDesc2(rs.getString("workDesc2"));
			}
			if (rs.getObject("RefNo1") != null) {
				taskInfo.setRefNo1(rs.getString("refNo1"));
			}
			if (rs.getObject("RefNo2") != null) {
				taskInfo.setRefNo2(rs.getString("refNo2"));
			}
			if (rs.getObject("RefNo3") != null) {
				taskInfo.setRefNo3(rs.getString("refNo3"));
			}
			if (rs.getObject("RefNo4") != null) {
				taskInfo.setRefNo4(rs.getString("refNo4"));
			}
			if (rs.getObject("RefNo5") != null) {
				taskInfo.setRefNo5(rs.getString("refNo5"));
			}
			if (rs.getObject("Number1") != null) {
				taskInfo.setNumber1(rs.getString("number1"));
			}
			if (rs.getObject("Number2") != null) {
				taskInfo.setNumber2(rs.getString("number2"));
			}
		} catch (Exception ex) {
			Utility.logError("获得任务交接表记录集失败!" + ex.toString());
			// Rethrowing unchecked lets the load methods' catch blocks see the failure and return
			// false, instead of reporting a half-filled TaskInfo as found.
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Statement selectors for renewTaskInfo: 1 finishes a row, 2 rewrites most columns, 3 sets
	 * lockNum and state 3, 4 and 6 reassign the worker with keyNum, 5 rewrites lockNum and state,
	 * 7 copies a chain to history, 8 deletes a chain, 9 sets worker and state.
	 */
	public final static int TYPE1 = 1;
	public final static int TYPE2 = 2;
	public final static int TYPE3 = 3;
	public final static int TYPE4 = 4;
	public final static int TYPE5 = 5;
	public final static int TYPE6 = 6;
	public final static int TYPE7 = 7;
	public final static int TYPE8 = 8;
	public final static int TYPE9 = 9;
	
}
