/*
 * Read-only reports over login logs and monthly hit counts. Each method opens its own pooled
 * DbConnection, maps rows into list or array objects, and closes statement and connection in
 * finally. Errors are printed and the method returns null instead of throwing. The two array
 * methods run a count query first to size the array and then a distinct query on the same
 * connection to fill it. getHitMonthReportWorkDate yields dates in the YYYY-MM-DD text that
 * getHitMonthReports compares against.
 */
package com.nordevik.rbac.administer;

import com.nordevik.db.DbConnection;
import com.nordevik.rbac.DAO.HitMonthReport;
import com.nordevik.rbac.DAO.HitMonthReportDAO;
import com.nordevik.rbac.DAO.HitMonthReportList;
import com.nordevik.rbac.DAO.LoginLogs;
import com.nordevik.rbac.DAO.LoginLogsDAO;
import com.nordevik.rbac.DAO.LoginLogsList;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class SysAdmin {
	 
	/**
	 * Lists today's logins for one system with the system's name joined in. Both sides are reduced
	 * to YYYY-MM-DD with to_char, so time of day is ignored and "today" is the database server's
	 * date. Each row is mapped by LoginLogsDAO.getResultSet.
	 */
	public LoginLogsList getLoginLogs(String systemId) {		
		Connection conn = null;
		DbConnection db = null;
		LoginLogsList loginLogsList = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			String sql = new StringBuffer()
	                          .append("Select A.*,B.systemName ")
			                  .append("from t_LoginLogs A,t_SystemInfo B ")
	                          .append("where to_char(A.loginTime,'YYYY-MM-DD')=to_char(sysdate,'YYYY-MM-DD') and A.systemId=B.systemId and A.systemId=? ")
	                          .append("order by A.systemId,A.deptId,A.userId,A.loginTime ")
	                          .toString();
									
			Utility.logSql(sql);
			db = new DbConnection();
			conn = db.connectByPool();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, systemId);
			rs = pstmt.executeQuery();
			loginLogsList = new LoginLogsList();
			LoginLogsDAO loginLogsDAO = new LoginLogsDAO();
			while (rs.next()) {
				LoginLogs loginLogs = new LoginLogs();
				loginLogsDAO.getResultSet(rs,loginLogs);
				loginLogsList.setLoginLogss(loginLogs);
			}
			rs.close();
			pstmt.close();
		} catch (Exception e) {
			System.out.println("SysAdmin.getLoginLogs error:"
					+ e.getMessage());
			loginLogsList = null;
		} finally {
			DbConnection.close(rs, pstmt);
			db.close(conn);
		}
		return loginLogsList;
	}

	/**
	 * Returns the distinct systems that have logins today. When there are none the count is 0 and
	 * an empty array, not null, is returned.
	 */
	public String[] getLoginLogsSystemId() {
		Connection conn = null;
		DbConnection db = null;
		String[] systemId = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			String sql = "Select count(distinct systemId) from t_LoginLogs where to_char(loginTime,'YYYY-MM-DD')=to_char(sysdate,'YYYY-MM-DD') ";
			Utility.logSql(sql);
			db = new DbConnection();
			conn = db.connectByPool();
			pstmt = conn.prepareStatement(sql);
			rs = pstmt.executeQuery();			
			if (rs.next()) {
				// The count sizes the array before the second query fills it. With 3 distinct
				// systems today, the array has length 3 and the loop writes indices 0 to 2.
				systemId = new String[rs.getInt(1)];
			}
			rs.close();
			pstmt.close();
			
			sql = "Select distinct systemId from t_LoginLogs where to_char(loginTime,'YYYY-MM-DD')=to_char(sysdate,'YYYY-MM-DD') ";
			pstmt = conn.prepareStatement(sql);
			rs = pstmt.executeQuery();
			
			int i = 0;
			while (rs.next()) {
				systemId[i] = rs.getString(1);
				i++;
			}
			rs.close();
			pstmt.close();			
		} catch (Exception e) {
			System.out.println("SysAdmin.getLoginLogsSystemId error:"
					+ e.getMessage());
			systemId = null;
		} finally {
			DbConnection.close(rs, pstmt);
			db.close(conn);
		}
		return systemId;
	}
	
		
	// order=1:按系统和用户次数排序
	// order=2:按系统、功能和用户次数排序
	// order=3:按系统、用户次数排序
	public HitMonthReportList getHitMonthReports(String workDate,String order) {
		Connection conn = null;
		DbConnection db = null;
		HitMonthReportList hitMonthReportList = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			String orderStr = "";
			if (order.equals("1")){
				orderStr = "";
			}
			if (order.equals("2")){
				orderStr = ",A.permissionId";
			}
			if (order.equals("3")){
				orderStr = ",A.userId";
			}
			
			String sql = new StringBuffer()
                              .append("select A.*,B.systemName from t_hitMonthReport A,t_SystemInfo B ")
                              .append("where to_char(A.workDate,'YYYY-MM-DD')=? ")
                              .append("and A.systemId=B.systemId ")
                              .append("order by A.systemId ").append(orderStr)
                              .append(",A.hitCount desc ")
			                  .toString();
			Utility.logSql(sql);
			db = new DbConnection();
			conn = db.connectByPool();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, workDate);
			rs = pstmt.executeQuery();
			hitMonthReportList = new HitMonthReportList();
			HitMonthReportDAO hitMonthReportDAO = new HitMonthReportDAO();
			while (rs.next()) {
				HitMonthReport hitMonthReport = new HitMonthReport();
				hitMonthReportDAO.getResultSet(rs,hitMonthReport);
				hitMonthReportList.setHitMonthReports(hitMonthReport);
			}
			rs.close();
			pstmt.close();
		} catch (Exception e) {
			System.out.println("SysAdmin.getHitMonthReports error:"
					+ e.getMessage());
			hitMonthReportList = null;
		} finally {
			DbConnection.close(rs, pstmt);
			db.close(conn);
		}
		return hitMonthReportList;
	}
    	
	/**
	 * Returns every distinct report date, newest first, as java.sql.Date.toString() text in
	 * YYYY-MM-DD form, which is the format getHitMonthReports expects for its workDate.
	 */
	public String[] getHitMonthReportWorkDate() {
		Connection conn = null;
		DbConnection db = null;
		String[] workdate = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			String sql = "select count(distinct workDate) from t_hitMonthReport ";
			Utility.logSql(sql);
			db = new DbConnection();
			conn = db.connectByPool();
			pstmt = conn.prepareStatement(sql);
			rs = pstmt.executeQuery();
			if (rs.next()) {
				workdate = new String[rs.getInt(1)];
			}
			rs.close();
			pstmt.close();
			
			sql = "select distinct workDate from t_hitMonthReport order by workDate desc ";
			pstmt = conn.prepareStatement(sql);
			rs = pstmt.executeQuery();
			int i = 0;
			while (rs.next()) {
				workdate[i] = rs.getDate(1).toString();
				i++;
			}
			rs.close();
			pstmt.close();
		} catch (Exception e) {
			System.out.println("SysAdmin.getHitMonthReports error:"
					+ e.getMessage());
			workdate = null;
		} finally {
			DbConnection.close(rs, pstmt);
			db.close(conn);
		}
		return workdate;
	}

	
}
