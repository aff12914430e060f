/*
 * Fills a LoginInfo with a node id and a second-level department using two queries on one pooled
 * connection from jdbc/sinosure. The first reads nodeId for the given user id. The second uses the
 * employee id already stored in loginInfo to find an active department assignment and its active
 * department name. Any failure is printed and rethrown as RbacException.
 */
package com.nordevik.rbac.helper;

import com.nordevik.db.DbConnection;
import com.nordevik.rbac.LoginInfo;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class BizLoginInfo {

	public BizLoginInfo() {
	}

	/**
	 * 根据BIZ用户Id设置节点,并根据员工Id设置二级部门信息
	 * 
	 * @param bizUserId BIZ用户Id
	 * @param loginInfo 登录信息
	 */
	public void setLoginInfo(String bizUserId,LoginInfo loginInfo) throws RbacException{

		Connection con=null;
		DbConnection dc=null;
		PreparedStatement pstmt=null;
		ResultSet rs=null;
		try{
			StringBuffer sqlBuffer=new StringBuffer();
			sqlBuffer.append("select nodeId from T_UserInfo where userId=? ");
			Utility.logSql(sqlBuffer.toString());		
			dc=new DbConnection("jdbc/sinosure");
			con=dc.connectByPool();
			pstmt = con.prepareStatement(sqlBuffer.toString());
			pstmt.setString(1, bizUserId);
			rs = pstmt.executeQuery();
			
			if(rs.next()){
				// A SQL NULL nodeId skips the setter, so loginInfo keeps whatever node id it
				// already had.
				if(rs.getObject("nodeId")!=null){
					loginInfo.setNodeId(rs.getString("nodeId"));
				}
			}
			
			// Closed here so the same variables can hold the second statement on the still-open
			// connection.
			rs.close();
			pstmt.close();
			
			sqlBuffer=new StringBuffer();
			sqlBuffer.append("select A.secDeptId,B.secDeptName from t_EmployeeDepartment A,t_SecDepartment B where ")
				.append("A.empId=? ")
				.append("and A.state='1' ")
				.append("and A.recordState='1' ")
				.append("and A.secDeptId=B.secDeptId ")
				.append("and B.state='1'");
			pstmt = con.prepareStatement(sqlBuffer.toString());
			// The caller must set the employee id on loginInfo before calling; this method never
			// sets it.
			pstmt.setString(1, loginInfo.getEmployeeId());
			rs = pstmt.executeQuery();
			
			// Only the first matching row is used; with no match the sub-organization fields stay
			// as they were.
			if(rs.next()){
				loginInfo.setSubOrganizationId(rs.getString("secDeptId"));
				loginInfo.setSubOrganizationName(rs.getString("secDeptName"));
			}
			
			rs.close();
			pstmt.close();
		}catch(Exception e){
			System.out.println("BizLoginInfo.getLoginInfo error:"+e.getMessage());
			throw new RbacException("BizLoginInfo.getLoginInfo:获得与BIZ系统相关的用户登录信息失败。");
		}finally{
			DbConnection.close(rs,pstmt);
			if(dc!=null){
				dc.close(con);
			}
		}
	}
}
