/*
 * Reads the stored RBAC report rows for a system, department and work date and turns them into
 * report objects, mostly nested trees ready for display. getReportTime yields the date strings the
 * other methods take as workDate or reportTime, and getDeptInfo lists the departments stored for
 * one date. The nested reports run one parent query, then re-execute a child statement for every
 * parent row. Each child statement is prepared once per call on the same connection. A COUNT
 * column stored as "rowspan" tells how many child rows each parent group spans.
 */
package com.nordevik.rbac.administer;

import com.nordevik.db.DbConnection;
import com.nordevik.rbac.DAO.UserBasicInfo;
import com.nordevik.rbac.DAO.UserBasicInfoList;
import com.nordevik.rbac.DAO.UserRoleReport;
import com.nordevik.rbac.DAO.UserRoleReportDAO;
import com.nordevik.rbac.DAO.UserRoleReportList;
import com.nordevik.rbac.administer.helper.DeptInfo;
import com.nordevik.rbac.administer.helper.PermissionReport;
import com.nordevik.rbac.administer.helper.RolePermissionReport;
import com.nordevik.rbac.administer.helper.RoleReport;
import com.nordevik.rbac.administer.helper.RoleReport2;
import com.nordevik.rbac.helper.RbacException;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

/**
 * Builds the data objects behind the RBAC reports from the report tables and views. Each call
 * opens its own pooled connection and closes it through DbConnection in finally. Errors are
 * printed to System.err and never thrown, so callers get null instead of an exception.
 */
public class ReportAdmin
{
    /**
     * The class has no fields, so calls share no state; each method builds its own DbConnection
     * and statements and discards them before returning.
     */
    public ReportAdmin()
    {
    }
    
    /**
     * 取得t_UserPermissionReport中所有的报表工作日期
     * <br>该工作日期以字符串的形式返回，形如"yyyy-mm-dd"
     * @param String systemId 应用系统的编号
     * @return ArrayList 该应用系统的所有报表工作日期
     */
    public ArrayList getReportTime(String systemId)
	{
	    // Each element is produced by java.sql.Date.toString, which gives yyyy-mm-dd with
	    // zero-padded month and day. That is the same shape the other methods pass to
	    // to_date(?,'YYYY-MM-DD'), so a returned string can be fed back unchanged as workDate or
	    // reportTime.
	    Connection conn = null;
        DbConnection db = null;
        ArrayList arrayList = null;
        
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try
        {
            db = new DbConnection();
            conn = db.connectByPool();
            // UNIQUE collapses the many report rows stored for one date into a single workDate
            // row, and ORDER BY without a direction sorts ascending, so the earliest date comes
            // first.
            String sql = new StringBuffer()
                .append("select unique workDate from t_UserPermissionReport where systemId=? ")
                .append("order by workDate")
                .toString();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, systemId);
            rs = pstmt.executeQuery();
            
            // The list is created only after the query runs, so a system with no stored dates
            // gives an empty list, while a failure gives null.
            arrayList = new ArrayList();
            while(rs.next())
            {
                // A NULL workDate makes getDate return null and toString throw; the catch below
                // then turns the whole result into null rather than skipping that row.
                arrayList.add(rs.getDate("workDate").toString());
            }
            
            // Closing here and again in finally does no harm, because JDBC defines close on an
            // already closed ResultSet or Statement as having no effect.
            rs.close();
            pstmt.close();
        }
        catch (Exception e)
        {
            // A failure returns null, even one after the list was created.
            System.err.println(new StringBuffer()
				.append("ReportAdmin.getReportTime error:")
				.append(e.getMessage())
				.toString());
            arrayList = null;
        }
        finally
        {
            DbConnection.close(rs, pstmt);
            db.close(conn);
        }
        
        return arrayList;
    }
    /**
     * 根据SystemId和报表的工作时间获得DeptInfo对象
     * <br>该对象包含有应用系统（<systemId>）的在<workDate>工作日涉
     * 及到的部门信息
     * @param String systemId 应用系统的编号
     * @param String workDate 报表的工作日期
     * @return DeptInfo 该应用系统在工作日涉及到的部门信息
     */
    public DeptInfo getDeptInfo(String systemId, String workDate) throws RbacException
    {
        // The throws clause names RbacException, but the catch below takes every Exception, so
        // failures reach the caller only as a null DeptInfo.
        DeptInfo deptInfo = null;
		Connection conn = null;
        DbConnection db = null;
        
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try
        {
            // UNIQUE works on the (DeptId, DeptName) pair, so a DeptId stored under two different
            // names for the same date yields two items.
            String sql = new StringBuffer()
                .append("select unique DeptId,DeptName from t_UserPermissionReport where systemId=? ")
                .append("and workDate=to_date(?,'YYYY-MM-DD')")
                .append("order by DeptId")
                .toString();
            // The SQL is logged before any connection is made, so it shows up in the log even when
            // connecting fails.
            Utility.logSql(sql);
            
            db = new DbConnection();
            conn = db.connectByPool();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, systemId);
            // workDate must be text in YYYY-MM-DD form; a string the database cannot parse with
            // that mask fails the query and the method returns null.
            pstmt.setString(2, workDate);
            rs = pstmt.executeQuery();
            
            // A failure before or after this line returns null.
            deptInfo = new DeptInfo();
            
            while(rs.next())
            {
                // Items come from the DeptInfo's own getItemInstance and are added in query order,
                // which is ascending DeptId.
                DeptInfo.Item item = deptInfo.getItemInstance();
                item.setDeptId(rs.getString("DeptId"));
                item.setDeptName(rs.getString("DeptName"));
                deptInfo.addItem(item);
            }
            
            rs.close();
            pstmt.close();
        }
        catch (Exception e)
        {
            System.err.println(new StringBuffer()
				.append("ReportAdmin.getDeptInfo error:")
				.append(e.getMessage())
				.toString());
            deptInfo = null;
        }
        finally
        {
            DbConnection.close(rs, pstmt);
            db.close(conn);
        }
        
        return deptInfo;
    }
    /**
     * 根据SystemId和报表的工作时间获得PermissionReport对象
     * <br>该对象包含应用系统（<systemId>）用户在<reportTime>工作日所涉及到的业
     * 务过程和操作权限，该报表的数据来源于t_UserPermissionReport表
     * @param String systemId 应用系统的编号
     * @param String deptId 部门编号
     * @param String reportTime 报表的工作日期
     * @return PermissionReport 该报表数据对象
     * @see PermissionReport
     */
    public PermissionReport getUserPermissionReport(String systemId, String deptId,
		String reportTime) 
    {
        // Builds a three-level tree for one system, department and date: users, each user's
        // business processes, and each process's permission rows. The outer query runs once,
        // pstmt2 runs once per user, and pstmt3 runs once per user-process pair, all on one
        // connection.
        Connection conn = null;
        DbConnection db = null;
		
		PermissionReport permissionReport = null;
		
		PreparedStatement pstmt = null;
		PreparedStatement pstmt2 = null;
		PreparedStatement pstmt3 = null;
		ResultSet rs = null;
		try
		{
			// rowspan is the number of stored rows for the user on that date. For example, a user
			// with two permission rows under one process and three under another gets COUNT 5, and
			// the process level below gives 2 and 3.
			String sql = new StringBuffer()
				.append("select userId,userName,COUNT(userId) rowspan from t_UserPermissionReport ")
				.append("where systemId=? ")
                .append("and deptId=? ")
                .append("and workDate=to_date(?")
                .append(",'YYYY-MM-DD') ")
                .append("group by userId,userName ")
                .append("order by userId ")
                .toString();
            Utility.logSql(sql);
			
			// sql2 is run per user with userId bound at index 4; its rowspan counts the rows of
			// one process for that user, so the process rowspans of a user add up to the user's
			// own rowspan.
			String sql2 = new StringBuffer()
				.append("SELECT processId,processName,COUNT(processId) rowspan FROM t_UserPermissionReport ")
				.append("WHERE systemId=? ")
				.append("AND deptId=? ")
				.append("AND workDate=TO_DATE(?")
				.append(",'YYYY-MM-DD') ")
				.append("AND userId=? ")
				.append("GROUP BY processId,processName ")
				.append("ORDER BY processId ")
                .toString();
            Utility.logSql(sql2);
			
			// No UNIQUE here, so every stored row for the user and process becomes its own
			// permission item; the number of items therefore equals the process rowspan.
			String sql3 = new StringBuffer()
				.append("SELECT permissionId,permissionName,dataObjectId,dataObjectName FROM t_UserPermissionReport ")
				.append("WHERE systemId=? ")
				.append("AND deptId=? ")
				.append("AND workDate=TO_DATE(?")
				.append(",'YYYY-MM-DD') ")
				.append("AND userId=? ")
				.append("and processId=? ")
				.append("ORDER BY permissionId ")
                .toString();
            Utility.logSql(sql3);
			
			// All three statements are prepared before any loop starts, so the loops only rebind
			// parameters and re-execute instead of parsing the SQL again.
			db = new DbConnection();
            conn = db.connectByPool();
            pstmt = conn.prepareStatement(sql);
			pstmt2 = conn.prepareStatement(sql2);
			pstmt3 = conn.prepareStatement(sql3);
			// Indexes 1 to 3 carry the same system, department and date in all three statements
			// and are bound once here. Index 4 (user) and index 5 (process) are filled inside the
			// loops before each execution.
			pstmt.setString(1, systemId);
			pstmt.setString(2, deptId);
			pstmt.setString(3, reportTime);
			pstmt2.setString(1, systemId);
			pstmt2.setString(2, deptId);
			pstmt2.setString(3, reportTime);
			pstmt3.setString(1, systemId);
			pstmt3.setString(2, deptId);
			pstmt3.setString(3, reportTime);
            rs = pstmt.executeQuery();
            
            // A failure before this line or inside the loops makes the method return null.
            permissionReport = new PermissionReport();
			
			while(rs.next())
			{
				String userId = rs.getString("userId");
				String userName = rs.getString("userName");
				// getString returns the COUNT as text, for example "5"; the report items store it
				// as a string.
				String rowspan = rs.getString("rowspan");
				PermissionReport.UserItem userItem = permissionReport.getUserItemInstance();
				userItem.setUserId(userId);
				userItem.setUserName(userName);
				userItem.setRowspan(rowspan);
				permissionReport.addUserItem(userItem);
				
				// setString replaces the previous user's value at index 4, so the same pstmt2
				// serves every user. Its query runs while rs from pstmt is still open, which works
				// because each result set belongs to a different statement.
				pstmt2.setString(4, userId);
				ResultSet rs2 = pstmt2.executeQuery();
				while(rs2.next())
				{
					String processId = rs2.getString("processId");
					String processName = rs2.getString("processName");
					String rowspan2 = rs2.getString("rowspan");
					PermissionReport.UserItem.ProcessItem processItem = userItem.getProcessItemInstance();
					processItem.setProcessId(processId);
					processItem.setProcessName(processName);
					processItem.setRowspan(rowspan2);
					userItem.addProcessItem(processItem);
					
					// Index 4 is rebound along with index 5 because pstmt3 is shared across users;
					// skipping it would leave the value from whichever user was bound last.
					pstmt3.setString(4, userId);
					pstmt3.setString(5, processId);
					ResultSet rs3 = pstmt3.executeQuery();
					while(rs3.next())
					{
						String permissionId = rs3.getString("permissionId");
						String permissionName = rs3.getString("permissionName");
						
						// getString returns null for a SQL NULL, so the getObject checks below
						// keep the empty-string default and permission items never carry null for
						// the data object fields.
						String dataObjectId = "";
						String dataObjectName = "";
						if( rs3.getObject("dataObjectId")!=null)
						{
							dataObjectId = rs3.getString("dataObjectId");
						}
						if( rs3.getObject("dataObjectName")!=null)
						{
							dataObjectName = rs3.getString("dataObjectName");
						}
						
						PermissionReport.UserItem.ProcessItem.PermissionItem permissionItem = processItem.getPermissionItemInstance();
						permissionItem.setPermissionId(permissionId);
						permissionItem.setPermissionName(permissionName);
						permissionItem.setDataObjectId(dataObjectId);
						permissionItem.setDataObjectName(dataObjectName);
						processItem.addPermissionItem(permissionItem);
					}
					// rs3 is closed before the next process re-executes pstmt3, so only one child
					// result set is open at a time.
					rs3.close();
				}
				rs2.close();
			}
			rs.close();
			pstmt.close();
			pstmt2.close();
			pstmt3.close();
        }
        catch (Exception e)
        {
            System.err.println(new StringBuffer()
				.append("ReportAdmin.getUserPermissionReport error:")
				.append(e.getMessage())
				.toString());
            permissionReport = null;
        }
        finally
        {
            // The outer result set is closed with its statement. pstmt2 and pstmt3 are closed with
            // a null result set because rs2 and rs3 are loop locals that the finally block cannot
            // reach.
            DbConnection.close(rs, pstmt);
            DbConnection.close(null, pstmt2);
            DbConnection.close(null, pstmt3);
            db.close(conn);
        }
        
        return permissionReport;
    }
	/**
     * 根据公用接口生成一个类似“Ｍatrix User Permission Rpt-03”的报表
     * <br>该对象包含应用系统（<systemId>）的指定用户（<useId>）在<reportTime>工
     * 作日所涉及到的业务过程和操作权限，该报表的数据来源于t_UserPermissionReport表
     * @param String systemId 应用系统的编号
     * @param String deptId 部门编号
     * @param String userId 用户ID
     * @param String reportTime 报表的工作日期
     * @return PermissionReport 该报表数据对象
     * @see PermissionReport
     */
    public PermissionReport getUserPermissionReport(String systemId, String deptId, String userId,
		String reportTime) 
    {
        // Produces the same process-to-permission tree as the three-argument overload, but for one
        // given user. The user query is skipped, and the report holds a single UserItem that is
        // never given an id, name or rowspan.
        Connection conn = null;
        DbConnection db = null;
		
		PermissionReport permissionReport = null;
		
		PreparedStatement pstmt2 = null;
		PreparedStatement pstmt3 = null;
		ResultSet rs2 = null;
		try
		{
			// This SQL and sql3 match the text used in the three-argument overload, so both forms
			// read the same rows for a given user.
			String sql2 = new StringBuffer()
				.append("SELECT processId,processName,COUNT(processId) rowspan FROM t_UserPermissionReport ")
				.append("WHERE systemId=? ")
				.append("AND deptId=? ")
				.append("AND workDate=TO_DATE(?")
				.append(",'YYYY-MM-DD') ")
				.append("AND userId=? ")
				.append("GROUP BY processId,processName ")
				.append("ORDER BY processId ")
                .toString();
            Utility.logSql(sql2);
			
			String sql3 = new StringBuffer()
				.append("SELECT permissionId,permissionName,dataObjectId,dataObjectName FROM t_UserPermissionReport ")
				.append("WHERE systemId=? ")
				.append("AND deptId=? ")
				.append("AND workDate=TO_DATE(?")
				.append(",'YYYY-MM-DD') ")
				.append("AND userId=? ")
				.append("and processId=? ")
				.append("ORDER BY permissionId ")
                .toString();
            Utility.logSql(sql3);
			
			db = new DbConnection();
            conn = db.connectByPool();
			pstmt2 = conn.prepareStatement(sql2);
			pstmt3 = conn.prepareStatement(sql3);
			// The user is fixed for the whole call, so index 4 is bound once on both statements;
			// only pstmt3's index 5 changes per process.
			pstmt2.setString(1, systemId);
			pstmt2.setString(2, deptId);
			pstmt2.setString(3, reportTime);
			pstmt2.setString(4, userId);
			pstmt3.setString(1, systemId);
			pstmt3.setString(2, deptId);
			pstmt3.setString(3, reportTime);
			pstmt3.setString(4, userId);
            rs2 = pstmt2.executeQuery();
            
            // A failure before the first query or inside the loop returns null.
            permissionReport = new PermissionReport();
			// The UserItem is added before the loop, so a user with no rows still yields a report
			// with one empty UserItem, not null and not an empty user list.
			PermissionReport.UserItem userItem = permissionReport.getUserItemInstance();
			permissionReport.addUserItem(userItem);
			
			while(rs2.next())
			{
				String processId = rs2.getString("processId");
				String processName = rs2.getString("processName");
				String rowspan2 = rs2.getString("rowspan");
				PermissionReport.UserItem.ProcessItem processItem = userItem.getProcessItemInstance();
				processItem.setProcessId(processId);
				processItem.setProcessName(processName);
				processItem.setRowspan(rowspan2);
				userItem.addProcessItem(processItem);
				
				// Index 5 is the only parameter rebound per process; indexes 1 to 4 keep the
				// values set before the loop.
				pstmt3.setString(5, processId);
				ResultSet rs3 = pstmt3.executeQuery();
				while(rs3.next())
				{
					String permissionId = rs3.getString("permissionId");
					String permissionName = rs3.getString("permissionName");
					
					// NULL data object columns become empty strings, the same defaults the
					// three-argument overload uses.
					String dataObjectId = "";
					String dataObjectName = "";
					if( rs3.getObject("dataObjectId")!=null)
					{
						dataObjectId = rs3.getString("dataObjectId");
					}
					if( rs3.getObject("dataObjectName")!=null)
					{
						dataObjectName = rs3.getString("dataObjectName");
					}
					
					PermissionReport.UserItem.ProcessItem.PermissionItem permissionItem = processItem.getPermissionItemInstance();
					permissionItem.setPermissionId(permissionId);
					permissionItem.setPermissionName(permissionName);
					permissionItem.setDataObjectId(dataObjectId);
					permissionItem.setDataObjectName(dataObjectName);
					processItem.addPermissionItem(permissionItem);
				}
				rs3.close();
			}
			
			rs2.close();
			pstmt2.close();
			pstmt3.close();
		}
        catch (Exception e)
        {
            System.err.println(new StringBuffer()
				.append("ReportAdmin.getUserPermissionReport error:")
				.append(e.getMessage())
				.toString());
            permissionReport = null;
        }
        finally
        {
            DbConnection.close(rs2, pstmt2);
            DbConnection.close(null, pstmt3);
            db.close(conn);
        }
        
        return permissionReport;
    }
	/**
     * 根据公用接口生成一个类似“Ｍatrix User Permission Rpt-05”的报表
     * 该报表的数据来源于v_UserPermission2 View
     * @param String userId 用户ID
     * @return PermissionReport 该用户权限报表
     */
    public PermissionReport getUserPermissionReport2(String userId) 
    {
        // Reads v_UserPermission2 filtered only by userId, with no system, department or date, and
        // returns a single unnamed UserItem holding process and permission items. sql3 selects no
        // dataObjectName, so permission items built here never have setDataObjectName called.
        Connection conn = null;
        DbConnection db = null;
		
		PermissionReport permissionReport = null;
		
		PreparedStatement pstmt2 = null;
		PreparedStatement pstmt3 = null;
		ResultSet rs2 = null;
		try
		{
			// rowspan counts the view's rows per process for the user, and it equals the number of
			// permission items that sql3 lists for that process.
			String sql2 = new StringBuffer()
				.append("SELECT processId,processName,COUNT(processId) rowspan FROM v_UserPermission2 ")
				.append("WHERE userId=? ")
				.append("GROUP BY processId,processName ")
				.append("ORDER BY processId ")
                .toString();
            Utility.logSql(sql2);
			
			String sql3 = new StringBuffer()
				.append("SELECT permissionId,permissionName,dataObjectId FROM v_UserPermission2 ")
				.append("WHERE userId=? ")
				.append("and processId=? ")
				.append("ORDER BY permissionId ")
                .toString();
            Utility.logSql(sql3);
			
			db = new DbConnection();
            conn = db.connectByPool();
			pstmt2 = conn.prepareStatement(sql2);
			pstmt3 = conn.prepareStatement(sql3);
			// userId sits at index 1 in both statements and is bound once; pstmt3's processId at
			// index 2 is set per process row.
			pstmt2.setString(1, userId);
			pstmt3.setString(1, userId);
            rs2 = pstmt2.executeQuery();
            
            // A failure before the first query or inside the loop returns null.
            permissionReport = new PermissionReport();
			// As in the four-argument overload, the one UserItem exists even when the view has no
			// rows for the user.
			PermissionReport.UserItem userItem = permissionReport.getUserItemInstance();
			permissionReport.addUserItem(userItem);
			
			while(rs2.next())
			{
				String processId = rs2.getString("processId");
				String processName = rs2.getString("processName");
				String rowspan2 = rs2.getString("rowspan");
				PermissionReport.UserItem.ProcessItem processItem = userItem.getProcessItemInstance();
				processItem.setProcessId(processId);
				processItem.setProcessName(processName);
				processItem.setRowspan(rowspan2);
				userItem.addProcessItem(processItem);
				
				pstmt3.setString(2, processId);
				ResultSet rs3 = pstmt3.executeQuery();
				while(rs3.next())
				{
					String permissionId = rs3.getString("permissionId");
					String permissionName = rs3.getString("permissionName");
					
					// A NULL dataObjectId becomes an empty string, so the permission item's id
					// field is never null.
					String dataObjectId = "";
					if( rs3.getObject("dataObjectId")!=null)
					{
						dataObjectId = rs3.getString("dataObjectId");
					}
					
					PermissionReport.UserItem.ProcessItem.PermissionItem permissionItem = processItem.getPermissionItemInstance();
					permissionItem.setPermissionId(permissionId);
					permissionItem.setPermissionName(permissionName);
					permissionItem.setDataObjectId(dataObjectId);
					processItem.addPermissionItem(permissionItem);
				}
				rs3.close();
			}
			
			rs2.close();
			pstmt2.close();
			pstmt3.close();
		}
        catch (Exception e)
        {
            System.err.println(new StringBuffer()
				.append("ReportAdmin.getUserPermissionReport2 error:")
				.append(e.getMessage())
				.toString());
            permissionReport = null;
        }
        finally
        {
            DbConnection.close(rs2, pstmt2);
            DbConnection.close(null, pstmt3);
            db.close(conn);
        }
        
        return permissionReport;
    }
	
    /**
     * 封装某部门(deptId)中某一个应用系统(systemId)在某一天(reportTime)操作了该系统的用户信息
     * <br>返回值是一个MBO类型（UserBasicInfoList）
     * @param String systemId 应用系统的编号
     * @param String deptId 部门编号
     * @param String reportTime 报表日期的编号
     * @return UserBasicInfoList 该用户信息列表
     * @see UserBasicInfoList
     */
    public UserBasicInfoList getUsersInfo(String systemId, String deptId,  
            String reportTime)
    {
        // Returns a flat list of the distinct users who have permission rows for the given system,
        // department and date. It reads the same table as the permission reports, so it lists the
        // users those reports would show.
        Connection conn = null;
        DbConnection db = null;
		
        UserBasicInfoList userBasicInfoList = null;
        
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try
        {
            // UNIQUE works on the (userId, userName) pair, and there is no ORDER BY, so the user
            // order is whatever the database returns rather than the userId order of the nested
            // reports.
            String sql = new StringBuffer()
                .append("select unique userId,userName from t_UserPermissionReport ")
                .append("where systemId=? ")
                .append("and deptId=? ")
                .append("and workDate=to_date(?")
                .append(",'YYYY-MM-DD') ")
                .toString();
            Utility.logSql(sql);
            
            db = new DbConnection();
            conn = db.connectByPool();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, systemId);
            pstmt.setString(2, deptId);
            pstmt.setString(3, reportTime);
            rs = pstmt.executeQuery();
            
            // A failure before or after this line returns null.
            userBasicInfoList = new UserBasicInfoList();
            
            while(rs.next())
            {
                // A new UserBasicInfo is made for every row, so each list entry is a separate
                // object.
                UserBasicInfo userBasicInfo = new UserBasicInfo();
                userBasicInfo.setUserId(rs.getString("userId"));
                userBasicInfo.setUserName(rs.getString("userName"));
                userBasicInfoList.setUserBasicInfos(userBasicInfo);
            }
            
            rs.close();
            pstmt.close();
        }
        catch (Exception e)
        {
            System.err.println(new StringBuffer()
				.append("ReportAdmin.getUsersInfo error:")
				.append(e.getMessage())
				.toString());
            userBasicInfoList = null;
        }
        finally
        {
            DbConnection.close(rs, pstmt);
            db.close(conn);
        }
        
        return userBasicInfoList;
    }
    /**
     * 取得某一工作日期,某应用系统下，某部门的某一用户的角色列表
     * @param String systemId 应用系统编号
     * @param String deptId 部门编号
     * @param String userId 用户编号
     * @param String reportTime 日期编号
     * @return userRoleReportList 角色信息列表
	 * @see UserRoleReport
     */
    public UserRoleReportList getUserRoles(String systemId, String deptId, 
		String userId, String reportTime)
    {
        // Returns the flat list of a single user's role rows for one system, department and date,
        // ordered by roleName. Every column of t_UserRoleReport is selected, and copying columns
        // into UserRoleReport is left to UserRoleReportDAO.
        Connection conn = null;
        DbConnection db = null;
		
        UserRoleReportList userRoleReportList = null;
        
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try
        {
            // The placeholders run systemId, userId, deptId, workDate, which is not the order of
            // the method's parameters.
            String sql = new StringBuffer()
				.append("select * from t_UserRoleReport ")
				.append("where systemId=? ")
				.append("and userId=? ")
				.append("and deptId=? ")
				.append("and workDate=to_date(?")
				.append(",'YYYY-MM-DD') ")
				.append("order by roleName ")
				.toString();
            db = new DbConnection();
            conn = db.connectByPool();
            pstmt = conn.prepareStatement(sql);
            // Bind indexes follow the placeholder order in the SQL above, so userId goes to 2 and
            // deptId to 3 even though the signature lists deptId first.
            pstmt.setString(1, systemId);
            pstmt.setString(2, userId);
            pstmt.setString(3, deptId);
            pstmt.setString(4, reportTime);
            rs = pstmt.executeQuery();
            
            // A failure before or after this line returns null.
            userRoleReportList = new UserRoleReportList();
			// One DAO serves every row; a fresh UserRoleReport is made for each row, so the DAO
			// always fills a new object from the current cursor position.
			UserRoleReportDAO userRoleReportDAO = new UserRoleReportDAO();
            while(rs.next())
            {
				UserRoleReport userRoleReport = new UserRoleReport();
				userRoleReportDAO.getResultSet(rs,userRoleReport);
				userRoleReportList.setUserRoleReports(userRoleReport);
            }
            rs.close();
            pstmt.close();
        }
        catch (Exception e)
        {
            // Log lines from this method begin with the text shown here, and the three-argument
            // overload writes the same prefix, so searching the log must use it.
            System.err.println(new StringBuffer("PortalAdmin.getUserRoles ERROR:")
            .append(e.getMessage()).toString());
            userRoleReportList = null;
        }
        finally
        {
            DbConnection.close(rs, pstmt);
            db.close(conn);
        }
        
        return userRoleReportList;
    }
	/**
     * 根据接口生成一个类似“Matrix User Roles Rpt-01”的报表
     * <br>该对象包含应用系统（<systemId>）的用户在<reportTime>工
     * 作日所涉及到的角色，该报表的数据来源于（主要是t_UserRoleReport）
     * @param String systemId 应用系统的编号
     * @param String deptId 部门编号
     * @param String reportTime 报表的工作日期
     * @return RoleReport 该报表数据对象
     * @see RoleReport
     */
    public RoleReport getUserRoles(String systemId, String deptId, String reportTime) 
    {
        // Builds a two-level tree of users and their roles for one system, department and date,
        // following the same prepared-statement pattern as the permission report but without a
        // process level.
        Connection conn = null;
        DbConnection db = null;
		
		RoleReport roleReport = null;
		
		PreparedStatement pstmt2 = null;
		PreparedStatement pstmt3 = null;
		ResultSet rs2 = null;
		try
		{
			// rowspan counts each user's role rows; for example, a user holding three roles on
			// that date gets "3", and sql3 then lists three role items for that user.
			String sql2 = new StringBuffer()
				.append("SELECT userId,userName,COUNT(userId) rowspan FROM t_UserRoleReport ")
				.append("WHERE systemId=? ")
				.append("AND deptId=? ")
				.append("AND workDate=TO_DATE(?")
				.append(",'YYYY-MM-DD') ")
				.append("GROUP BY userId,userName ")
				.append("ORDER BY userId ")
                .toString();
            Utility.logSql(sql2);
			
			// Roles are ordered by roleName, not roleId, so the items under a user are in name
			// order.
			String sql3 = new StringBuffer()
				.append("SELECT roleId,roleName,describe,remark FROM t_UserRoleReport ")
				.append("WHERE systemId=? ")
				.append("AND deptId=? ")
				.append("AND workDate=TO_DATE(?")
				.append(",'YYYY-MM-DD') ")
				.append("AND userId=? ")
				.append("ORDER BY roleName ")
                .toString();
            Utility.logSql(sql3);
			
			db = new DbConnection();
            conn = db.connectByPool();
			pstmt2 = conn.prepareStatement(sql2);
			pstmt3 = conn.prepareStatement(sql3);
			pstmt2.setString(1, systemId);
			pstmt2.setString(2, deptId);
			pstmt2.setString(3, reportTime);
			pstmt3.setString(1, systemId);
			pstmt3.setString(2, deptId);
			pstmt3.setString(3, reportTime);
            rs2 = pstmt2.executeQuery();
            
            // A failure before the first query or inside the loops returns null.
            roleReport = new RoleReport();
			
			while(rs2.next())
			{
				String userId = rs2.getString("userId");
				String userName = rs2.getString("userName");
				String rowspan2 = rs2.getString("rowspan");
				RoleReport.UserItem userItem = roleReport.getUserItemInstance();
				userItem.setUserId(userId);
				userItem.setUserName(userName);
				userItem.setRowspan(rowspan2);
				roleReport.addUserItem(userItem);
				
				// Only index 4 changes per user; indexes 1 to 3 were bound once before the loop.
				pstmt3.setString(4, userId);
				ResultSet rs3 = pstmt3.executeQuery();
				while(rs3.next())
				{
					String roleId = rs3.getString("roleId");
					String roleName = rs3.getString("roleName");
					
					// NULL describe or remark values become empty strings before they are set on
					// the role item.
					String describe = "";
					String remark = "";
					if( rs3.getObject("describe")!=null)
					{
						describe = rs3.getString("describe");
					}
					if( rs3.getObject("remark")!=null)
					{
						remark = rs3.getString("remark");
					}
					
					RoleReport.UserItem.RoleItem roleItem = userItem.getRoleItemInstance();
					roleItem.setRoleId(roleId);
					roleItem.setRoleName(roleName);
					roleItem.setDescribe(describe);
					roleItem.setRemark(remark);
					userItem.addRoleItem(roleItem);
				}
				rs3.close();
			}
			rs2.close();
			pstmt2.close();
			pstmt3.close();
		}
		catch (Exception e)
        {
            // The prefix is shared with the four-argument overload, so the two cannot be told
            // apart in the log by prefix alone.
            System.err.println(new StringBuffer("PortalAdmin.getUserRoles ERROR:")
            .append(e.getMessage()).toString());
            roleReport = null;
        }
        finally
        {
            DbConnection.close(rs2, pstmt2);
            DbConnection.close(null, pstmt3);
            db.close(conn);
        }
		
		return roleReport;
	}
	/**
     * 根据接口生成一个类似“Matrix User Roles Rpt-02”的报表
     * <br>该对象包含应用系统（<systemId>）在<reportTime>工
     * 作日所涉及到的角色及其用户，该报表的数据来源于（主要是t_UserRoleReport）
     * @param String systemId 应用系统的编号
     * @param String deptId 部门编号
     * @param String reportTime 报表的工作日期
     * @return RoleReport2 该报表数据对象
     * @see RoleReport2
     */
    public RoleReport2 getUserRoles2(String systemId, String deptId, String reportTime) 
    {
        // Inverts the role report: each role found for the system, department and date becomes a
        // parent, with the users holding it listed below in userId order.
        Connection conn = null;
        DbConnection db = null;
		
		RoleReport2 roleReport2 = null;
		
		PreparedStatement pstmt2 = null;
		PreparedStatement pstmt3 = null;
		ResultSet rs2 = null;
		try
		{
			// Groups are formed by roleId, roleName and describe together, and rowspan counts the
			// stored user rows in each group; for example, a role held by four users on that date
			// gets "4".
			String sql2 = new StringBuffer()
				.append("SELECT roleId,roleName,describe,COUNT(roleId) rowspan FROM t_UserRoleReport ")
				.append("WHERE systemId=? ")
				.append("AND deptId=? ")
				.append("AND workDate=TO_DATE(?")
				.append(",'YYYY-MM-DD') ")
				.append("GROUP BY roleId,roleName,describe ")
				.append("ORDER BY roleName ")
                .toString();
            Utility.logSql(sql2);
			
			String sql3 = new StringBuffer()
				.append("SELECT userId,userName FROM t_UserRoleReport ")
				.append("WHERE systemId=? ")
				.append("AND deptId=? ")
				.append("AND workDate=TO_DATE(?")
				.append(",'YYYY-MM-DD') ")
				.append("AND roleId=? ")
				.append("ORDER BY userId ")
                .toString();
            Utility.logSql(sql3);
			
			db = new DbConnection();
            conn = db.connectByPool();
			pstmt2 = conn.prepareStatement(sql2);
			pstmt3 = conn.prepareStatement(sql3);
			pstmt2.setString(1, systemId);
			pstmt2.setString(2, deptId);
			pstmt2.setString(3, reportTime);
			pstmt3.setString(1, systemId);
			pstmt3.setString(2, deptId);
			pstmt3.setString(3, reportTime);
            rs2 = pstmt2.executeQuery();
            
            // A failure before the first query or inside the loops returns null.
            roleReport2 = new RoleReport2();
			
			while(rs2.next())
			{
				String roleId = rs2.getString("roleId");
				String roleName = rs2.getString("roleName");
				// describe is taken as read, so a NULL column leaves null on the role item here,
				// whereas the user-role report substitutes an empty string.
				String describe = rs2.getString("describe");
				String rowspan2 = rs2.getString("rowspan");
				RoleReport2.RoleItem roleItem = roleReport2.getRoleItemInstance();
				roleItem.setRoleId(roleId);
				roleItem.setRoleName(roleName);
				roleItem.setDescribe(describe);
				roleItem.setRowspan(rowspan2);
				roleReport2.addRoleItem(roleItem);
				
				// The child query filters on roleId at index 4, along with the system, department
				// and date bound before the loop.
				pstmt3.setString(4, roleId);
				ResultSet rs3 = pstmt3.executeQuery();
				while(rs3.next())
				{
					String userId = rs3.getString("userId");
					String userName = rs3.getString("userName");
					
					RoleReport2.RoleItem.UserItem userItem = roleItem.getUserItemInstance();
					userItem.setUserId(userId);
					userItem.setUserName(userName);
					roleItem.addUserItem(userItem);
				}
				rs3.close();
			}
			
			rs2.close();
			pstmt2.close();
			pstmt3.close();
		}
		catch (Exception e)
        {
            System.err.println(new StringBuffer("PortalAdmin.getUserRoles2 ERROR:")
            .append(e.getMessage()).toString());
            roleReport2 = null;
        }
        finally
        {
            DbConnection.close(rs2, pstmt2);
            DbConnection.close(null, pstmt3);
            db.close(conn);
        }
		
		return roleReport2;
	}
	/**
     * 根据接口生成一个类似“Matrix System Roles Rpt-01”的报表
     * <br>该报表的数据来源于（主要是t_SysRoleInfo,v_RolePermission,t_RolePermission,t_PermissionInfo）
     * @param String systemId 应用系统的编号
     * @return RolePermissionReport 该报表数据对象
     * @see RolePermissionReport
     */
    public RolePermissionReport getSysRoles(String systemId) 
    {
        // Lists the roles defined for a system, each with its permissions, from the role
        // definition tables rather than the dated report snapshots, so no work date is involved.
        Connection conn = null;
        DbConnection db = null;
		
		RolePermissionReport rolePermissionReport = null;
		
		PreparedStatement pstmt2 = null;
		PreparedStatement pstmt3 = null;
		ResultSet rs2 = null;
		try
		{
			// This is an inner join, so a role with no matching v_RolePermission row does not
			// appear. A.* supplies the roleId, roleName, describe and remark columns read below by
			// name.
			String sql2 = new StringBuffer()
				.append("SELECT A.*,B.permissionCount FROM t_SysRoleInfo A,v_RolePermission B ")
				.append("WHERE A.systemId=? ")
				.append("and A.roleId=B.roleId ")
				.append("ORDER BY A.roleName ")
                .toString();
            Utility.logSql(sql2);
			
			// Permissions are looked up by roleId alone and sorted by permission name; the system
			// filter applies only to the outer role query.
			String sql3 = new StringBuffer()
				.append("SELECT A.permissionId,B.permissionName ")
				.append("FROM t_RolePermission A,t_PermissionInfo B ")
				.append("WHERE A.roleId=? ")
				.append("AND A.permissionId=B.permissionId ")
				.append("ORDER BY B.permissionName ")
                .toString();
            Utility.logSql(sql3);
			
			db = new DbConnection();
            conn = db.connectByPool();
			pstmt2 = conn.prepareStatement(sql2);
			pstmt3 = conn.prepareStatement(sql3);
			// Only pstmt2 is bound here; pstmt3 has a single parameter, roleId, which is set for
			// each role row.
			pstmt2.setString(1, systemId);
            rs2 = pstmt2.executeQuery();
            
            // A failure before the first query or inside the loops returns null.
            rolePermissionReport = new RolePermissionReport();
			
			while(rs2.next())
			{
				String roleId = rs2.getString("roleId");
				String roleName = rs2.getString("roleName");
				String describe = "";
				String remark = "";
				if( rs2.getObject("describe")!=null)
				{
					describe = rs2.getString("describe");
				}
				if( rs2.getObject("remark")!=null)
				{
					remark = rs2.getString("remark");
				}
				// The rowspan comes from the view's permissionCount column and is not counted in
				// this method, unlike the COUNT-based rowspans of the other reports.
				String rowspan2 = rs2.getString("permissionCount");
				
				RolePermissionReport.RoleItem roleItem = rolePermissionReport.getRoleItemInstance();
				roleItem.setRoleId(roleId);
				roleItem.setRoleName(roleName);
				roleItem.setDescribe(describe);
				roleItem.setRemark(remark);
				roleItem.setRowspan(rowspan2);
				rolePermissionReport.addRoleItem(roleItem);
				
				// setString replaces the previous role's id, so the same prepared pstmt3 serves
				// every role.
				pstmt3.setString(1, roleId);
				ResultSet rs3 = pstmt3.executeQuery();
				while(rs3.next())
				{
					String permissionId = rs3.getString("permissionId");
					String permissionName = rs3.getString("permissionName");
					
					RolePermissionReport.RoleItem.PermissionItem permissionItem = roleItem.getPermissionItemInstance();
					permissionItem.setPermissionId(permissionId);
					permissionItem.setPermissionName(permissionName);
					roleItem.addPermissionItem(permissionItem);
				}
				rs3.close();
			}
			
			rs2.close();
			pstmt2.close();
			pstmt3.close();
		}
		catch (Exception e)
        {
            System.err.println(new StringBuffer("PortalAdmin.getSysRoles ERROR:")
            .append(e.getMessage()).toString());
            rolePermissionReport = null;
        }
        finally
        {
            DbConnection.close(rs2, pstmt2);
            DbConnection.close(null, pstmt3);
            db.close(conn);
        }
		
		return rolePermissionReport;
	}
}
