/*
 * Loads a signed-in user's identity, roles, groups, reachable systems and permissions into the
 * HTTP session, then answers permission checks and data-object queries from that session or the
 * database. The loading overloads build a LoginInfo and store it under "LOGIN_INFO". When
 * LoadMode.getMode() is SESSION they also store a Hashtable of permissionId to restrictionFlag
 * under "RBAC_INFO". The checkout methods read those two attributes, or query v_UserPermission
 * directly in DATABASE mode. They leave restriction flags in instance fields that restrictionExist
 * reads afterwards, so a check and its restrictionExist call must run in that order on the same
 * Rbac instance. Methods that take a Connection use the caller's connection and leave it open; the
 * others open and close their own pooled connection.
 */
package com.nordevik.rbac;

import com.nordevik.db.DbConnection;
import com.nordevik.rbac.DAO.RestrictionInfo;
import com.nordevik.rbac.DAO.RestrictionInfoDAO;
import com.nordevik.rbac.DAO.RestrictionInfoList;
import com.nordevik.rbac.DAO.UserBasicInfo;
import com.nordevik.rbac.DAO.UserBasicInfoDAO;
import com.nordevik.rbac.DAO.UserBasicInfoList;
import com.nordevik.rbac.administer.UserAdmin;
import com.nordevik.rbac.helper.BizLoginInfo;
import com.nordevik.rbac.helper.LoadMode;
import com.nordevik.rbac.helper.RbacException;
import com.nordevik.rbac.helper.SinosureSystem;
import com.nordevik.rbac.identity.sso.IdentitySys;
import com.nordevik.rbac.util.DisplayDateTime;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Hashtable;

import com.nordevik.workflow.DAO.TaskUserInfo;
import com.nordevik.workflow.DAO.TaskUserInfoList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class Rbac
{
	// 此常量表示一般维度
	public static String NORMAL_DIMENSION = "0";
	// 此常量表示数值类维度
	public static String MONEY_DIMENSION = "1100017";
	/**
	 * Restriction flag of the most recent single-permission hit. It is set from the RBAC_INFO
	 * value in SESSION mode or from the restrictionFlag column in DATABASE mode, and
	 * restrictionExist() reads it. It starts as "" so restrictionExist() returns false before any
	 * check has run.
	 */
	private String restrictionFlag = "";
	/**
	 * One restriction flag per id of the most recent array checkout, "" where the id was not
	 * granted. It stays null until an array checkout runs; restrictionExist(int) then fails on the
	 * length read, its catch handles that, and it returns false.
	 */
	private String[] restrictionArrayFlag;

	/**
	 * All state comes from the field initialisers, so a new instance has no restriction flags
	 * until a checkout call sets them.
	 */
	public Rbac()
	{

	}

	/**
	 * @param userId
	 *            用户ID
	 * @return 用户的状态码：1-有效；0-无效；-1-无此人；-2-业务系统用户不匹配
	 */
	public int entranceBizCheck(String userId)
	{
		Connection conn = null;
		DbConnection db = null;
		int result = 0;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try
		{
			// Looks the user up by unified id; only the first row is examined, so userId is
			// expected to be unique in t_UserBasicInfo.
			String sql = "select * from t_UserBasicInfo " + "where userId=? ";

			db = new DbConnection();
			conn = db.connectByPool();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, userId);
			rs = pstmt.executeQuery();

			// Outcome by case: state "1" gives 1, or -2 when the business-system cross-check
			// fails; state "0" gives 0; any other state value leaves the initial 0; no row gives
			// -1.
			if (rs.next())
			{
				String state = rs.getString("state");
				// A NULL state column makes equals throw; the catch only logs it, so the caller
				// receives the current result, 0.
				if (state.equals("1"))
				{
					result = 1;
					String userName = rs.getString("userName");
					String deptId = rs.getString("deptId");
					String bizUserId = "";
					// Checking getObject first turns a SQL NULL bizUserId into "" instead of
					// passing null to matchingCheck.
					if (rs.getObject("bizUserId") != null)
						bizUserId = rs.getString("bizUserId");
					// deptId is handed over but matchingCheck does not use it in its query; only
					// bizUserId and userName take part in the match.
					if (!matchingCheck(bizUserId, userName, deptId))
						result = -2;
				}

				if (state.equals("0"))
				{
					result = 0;
				}
			} else
			{
				result = -1; // 无此人
			}

			rs.close();
			pstmt.close();

		} 
		catch (Exception e)
		{
			// Errors are only logged, so a failed lookup returns 0 (or 1 if it failed after the
			// state check), which the caller cannot tell apart from a real status.
			System.err.println("Rbac.entranceBizCheck Error:" + e.getMessage());
		} 
		finally
		{
			DbConnection.close(rs, pstmt);
			db.close(conn);
		}

		return result;
	}
	
	/**
	 * @param userId
	 *            用户ID
	 * @return 用户的状态码：1-有效；0-无效；-1-无此人
	 */
	public int entranceCheck(String userId)
	{
		Connection conn = null;
		DbConnection db = null;
		int result = 0;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try
		{
			// Same lookup as entranceBizCheck without the business-system cross-check, so the
			// possible results are 1, 0 and -1, with 0 also returned on any error or unknown state
			// value.
			String sql = "select * from t_UserBasicInfo " + "where userId=? ";

			db = new DbConnection();
			conn = db.connectByPool();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, userId);
			rs = pstmt.executeQuery();

			if (rs.next())
			{
				String state = rs.getString("state");
				if (state.equals("1"))
				{
					result = 1;
				}

				if (state.equals("0"))
				{
					result = 0;
				}
				
			} 
			else
			{
				result = -1; // 无此人
			}

			rs.close();
			pstmt.close();

		} 
		catch (Exception e)
		{
			System.err.println("Rbac.entranceCheck Error:" + e.getMessage());
		} 
		finally
		{
			DbConnection.close(rs, pstmt);
			db.close(conn);
		}

		return result;
	}
	
	/**
	 * Confirms that the business-system account exists with the same user name, using t_UserInfo
	 * reached through a named pool instead of the default one. Any matching row gives true; no row
	 * or any exception gives false, which entranceBizCheck reports as -2.
	 */
	private boolean matchingCheck(String bizUserId, String userName, String deptId)
	{
		Connection conn = null;
		DbConnection db = null;
		boolean flag = false;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try
		{
			String sql = "select * from t_UserInfo " + "where userId=? "
							+ "and userName=? ";

			db = new DbConnection("jdbc/sinosure");
			conn = db.connectByPool();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, bizUserId);
			pstmt.setString(2, userName);
			rs = pstmt.executeQuery();

			if (rs.next())
			{
				flag = true;
			}

			rs.close();
			pstmt.close();

		}
		catch (Exception e)
		{
			System.err.println("Rbac.matchingCheck Error:" + e.getMessage());
		} 
		finally
		{
			DbConnection.close(rs, pstmt);
			db.close(conn);
		}

		return flag;
	}

	/**
	 * Login path for a user identified by the single-sign-on token. Order: session timeout, token
	 * user, basic info, roles and groups, BIZ extras, reachable system list, system/IP/time,
	 * LOGIN_INFO, permissions in SESSION mode, then the login log row. Every step shares one
	 * pooled connection, and any exception becomes an RbacException with a fixed message.
	 */
	public void loading(int sys, HttpServletRequest request) throws RbacException
	{
		Connection conn = null;
		DbConnection db = null;
		try
		{
			HttpSession session = request.getSession();

			// The idle timeout is set before any attribute is stored, so it applies to the whole
			// login.
			initSession(session); // 进行session相关属性的初始化

			Utility.logMessage("Session Init Successful!");

			LoginInfo loginInfo = new LoginInfo();
			IdentitySys identitySys = new IdentitySys();
			// The unified user id comes only from the token; every later lookup in this method is
			// keyed on it.
			loginInfo.setTokenUserInfo(identitySys.getTokenUserInfo(request)); // 获得统一登录管理中的用户信息

			Utility.logMessage("Get Token User Info Successful!");

			String userId = loginInfo.getUserId();

			db = new DbConnection();
			conn = db.connectByPool();

			UserAdmin userAdmin = new UserAdmin();
			// The result is dereferenced below without a null check; a null here ends in the catch
			// and surfaces as RbacException.
			UserBasicInfo userBasicInfo = userAdmin.getUserInfoByUserId(conn, userId);

			Utility.logMessage("get UserBasicInfo success!");

			// 以下信息来自于数据库
			loginInfo.setUserName(userBasicInfo.getUserName());
			// Each external-system account id is copied onto LoginInfo so later code can address
			// the user in those systems without another query.
			loginInfo.setBizUserId(userBasicInfo.getBizUserId());
			loginInfo.setOaUserId(userBasicInfo.getOaUserId());
			loginInfo.setEmailUserId(userBasicInfo.getEmailUserId());
			loginInfo.setBiUserId(userBasicInfo.getBiUserId());
			loginInfo.setSolUserId(userBasicInfo.getSolUserId());
			loginInfo.setOrganizationId(userBasicInfo.getDeptId());
			loginInfo.setOrganizationName(userBasicInfo.getDeptName());
			loginInfo.setEmployeeId(userBasicInfo.getEmployeeId());
			loginInfo.setEmployeeName(userBasicInfo.getUserName());
			// The email address is not read from the database; it is formed by appending a fixed
			// domain to userId.
			loginInfo.setEmail(userId + "@company.example");
			loginInfo.setHrUserId(userBasicInfo.getHrUserId());
			loginInfo.setJsoaId(userBasicInfo.getJsoaId());

			Utility.logMessage("Get User Basic Info Successful!");

			// Roles and groups are read on the same connection and appended to loginInfo before it
			// is stored in the session.
			loadRoleAndUserGroup(conn, userId, loginInfo); // 加载用户的角色信息和用户组信息

			Utility.logMessage("Get User Role and UserGroup Info Successful!");

			// Only the BIZ system gets extra login data, which BizLoginInfo adds to loginInfo
			// keyed by bizUserId; other sys values skip this step.
			switch (sys)
			{
				case SinosureSystem.BIZ:
					BizLoginInfo bizLoginInfo = new BizLoginInfo();
					bizLoginInfo.setLoginInfo(loginInfo.getBizUserId(), loginInfo);

					Utility.logMessage("Get BIZ System Info Successful!");
					break;
			}

			// 加载可用系统列表
			loadUserSysList(conn, sys, loginInfo, userId);

			// Sets systemId, IP and login time; this must precede loginLogs, which writes those
			// fields, and DATABASE-mode checkout, which reads systemId from the stored LoginInfo.
			otherloginInfo(loginInfo, sys, request);

			Utility.logMessage("Get Others Login Info Successful!");

			// LOGIN_INFO is stored in both load modes, whereas RBAC_INFO is stored only in SESSION
			// mode.
			session.setAttribute("LOGIN_INFO", loginInfo); // 将已得到的属于应用系统的信息存寄到会话中

			Utility.logMessage("Loading Login Info Into Session Successful!");

			// In DATABASE mode no permission table is stored, so checkout(HttpServletRequest),
			// which only tests RBAC_INFO, returns false for such sessions. The login log row is
			// written last, after both attributes exist.
			switch (LoadMode.getMode())
			{
				case LoadMode.SESSION:
					Hashtable ht = getUserPermission(conn, userId, sys);

					Utility.logMessage("Get Permission Info Successful!");

					session.setAttribute("RBAC_INFO", ht);

					Utility.logMessage("Loading Permission Info Into Session Successful!");
					break;
			}

			// 记录登录日志
			loginLogs(conn, loginInfo);

			
		} 
		catch (Exception e)
		{
			System.out.println("Rbac.loading error:" + e.getMessage());
			// The underlying error text goes only to standard output; callers see a fixed message.
			throw (new RbacException("Rbac.loading:按设定的方式加载指定用户相应系统的许可信息失败。"));
		} 
		finally
		{
			db.close(conn);
		}
	}

	/**
	 * Same login sequence as the token-based overload, except that the caller supplies the unified
	 * user id, so no token is read.
	 */
	public void loading(int sys, HttpServletRequest request, String userId) throws RbacException
	{
		Connection conn = null;
		DbConnection db = null;
		try
		{
			HttpSession session = request.getSession();

			initSession(session); // 进行session相关属性的初始化

			Utility.logMessage("Session Init Successful!");

			LoginInfo loginInfo = new LoginInfo();
			IdentitySys identitySys = new IdentitySys();
			// userId is set directly here; in the token overload it arrives through
			// setTokenUserInfo.
			loginInfo.setUserId(userId); 

			db = new DbConnection();
			conn = db.connectByPool();

			UserAdmin userAdmin = new UserAdmin();
			// Every later lookup and the permission table are keyed on this caller-supplied id.
			UserBasicInfo userBasicInfo = userAdmin.getUserInfoByUserId(conn, userId);

			Utility.logMessage("get UserBasicInfo success!");

			// 以下信息来自于数据库
			loginInfo.setUserName(userBasicInfo.getUserName());
			loginInfo.setBizUserId(userBasicInfo.getBizUserId());
			loginInfo.setOaUserId(userBasicInfo.getOaUserId());
			loginInfo.setEmailUserId(userBasicInfo.getEmailUserId());
			loginInfo.setBiUserId(userBasicInfo.getBiUserId());
			loginInfo.setSolUserId(userBasicInfo.getSolUserId());
			loginInfo.setOrganizationId(userBasicInfo.getDeptId());
			loginInfo.setOrganizationName(userBasicInfo.getDeptName());
			loginInfo.setEmployeeId(userBasicInfo.getEmployeeId());
			loginInfo.setEmployeeName(userBasicInfo.getUserName());
			loginInfo.setEmail(userId + "@company.example");
			loginInfo.setHrUserId(userBasicInfo.getHrUserId());
			loginInfo.setJsoaId(userBasicInfo.getJsoaId());

			Utility.logMessage("Get User Basic Info Successful!");

			loadRoleAndUserGroup(conn, userId, loginInfo); // 加载用户的角色信息和用户组信息

			Utility.logMessage("Get User Role and UserGroup Info Successful!");

			switch (sys)
			{
				case SinosureSystem.BIZ:
					BizLoginInfo bizLoginInfo = new BizLoginInfo();
					bizLoginInfo.setLoginInfo(loginInfo.getBizUserId(), loginInfo);

					Utility.logMessage("Get BIZ System Info Successful!");
					break;
			}

			// 加载可用系统列表
			loadUserSysList(conn, sys, loginInfo, userId);

			otherloginInfo(loginInfo, sys, request);

			Utility.logMessage("Get Others Login Info Successful!");

			session.setAttribute("LOGIN_INFO", loginInfo); // 将已得到的属于应用系统的信息存寄到会话中

			Utility.logMessage("Loading Login Info Into Session Successful!");

			switch (LoadMode.getMode())
			{
				case LoadMode.SESSION:
					Hashtable ht = getUserPermission(conn, userId, sys);

					Utility.logMessage("Get Permission Info Successful!");

					session.setAttribute("RBAC_INFO", ht);

					Utility.logMessage("Loading Permission Info Into Session Successful!");
					break;
			}

			// 记录登录日志
			loginLogs(conn, loginInfo);

			
		} 
		catch (Exception e)
		{
			System.out.println("Rbac.loading error:" + e.getMessage());
			throw (new RbacException("Rbac.loading:按设定的方式加载指定用户相应系统的许可信息失败。"));
		} 
		finally
		{
			db.close(conn);
		}
	}

	// 按userSysId加载用户的信息，userSysId表示用户在指定系统中的id
	public void loading(String userSysId, int sys, HttpServletRequest request) throws RbacException
	{
		// Login path starting from a user's id in a specific system. Compared with the other
		// overloads it never sets jsoaId, never loads the reachable system list and never writes a
		// login log row.
		DbConnection db = null;
		Connection conn = null;

		try
		{
			HttpSession session = request.getSession();
			
			initSession(session); //进行session相关属性的初始化
			
			Utility.logMessage("Session Init Successful!");

			String userId = "";
			UserAdmin userAdmin = new UserAdmin();
			UserBasicInfo userBasicInfo = null;

			db = new DbConnection();
			conn = db.connectByPool();

			LoginInfo loginInfo = new LoginInfo();
			
			switch (sys)
			{
				case SinosureSystem.BIZ:
					BizLoginInfo bizLoginInfo = new BizLoginInfo();
					// BizLoginInfo fills its part of loginInfo from the business-side id before
					// the unified fields are copied in.
					bizLoginInfo.setLoginInfo(userSysId, loginInfo);

					// Resolves the unified user record from the business-system id.
					userBasicInfo = userAdmin.getUserInfoByBizUserId(userSysId);
					
					break;
			}
			
			// The unified userId is derived from the record found above and drives the role, group
			// and permission lookups below.
			userId = userBasicInfo.getUserId();
			
			loginInfo.setUserId(userId);
			loginInfo.setUserName(userBasicInfo.getUserName());
			loginInfo.setBizUserId(userBasicInfo.getBizUserId());
			loginInfo.setOaUserId(userBasicInfo.getOaUserId());
			loginInfo.setEmailUserId(userBasicInfo.getEmailUserId());
			loginInfo.setBiUserId(userBasicInfo.getBiUserId());
			loginInfo.setSolUserId(userBasicInfo.getSolUserId());
			loginInfo.setOrganizationId(userBasicInfo.getDeptId());
			loginInfo.setOrganizationName(userBasicInfo.getDeptName());
			loginInfo.setEmployeeId(userBasicInfo.getEmployeeId());
			loginInfo.setEmployeeName(userBasicInfo.getUserName());
			loginInfo.setEmail(userId + "@company.example");
			loginInfo.setHrUserId(userBasicInfo.getHrUserId());
			
			Utility.logMessage("Get User Basic Info Successful!");

			// 加载用户的角色信息和用户组信息
			loadRoleAndUserGroup(conn, userId, loginInfo);

			Utility.logMessage("Get User Role and UserGroup Info Successful!");

			// systemId, IP and login time are set before LOGIN_INFO is stored, as in the other
			// overloads.
			otherloginInfo(loginInfo, sys, request);

			Utility.logMessage("Get Others Login Info Successful!");

		    session.setAttribute("LOGIN_INFO", loginInfo);//将已得到的属于应用系统的信息存寄到会话中
		    
		    Utility.logMessage("Loading Login Info Into Session Successful!");

		    switch(LoadMode.getMode())
		    {
				case LoadMode.SESSION:
					Hashtable ht = getUserPermission(conn, userId, sys);

					Utility.logMessage("Get Permission Info Successful!");

					session.setAttribute("RBAC_INFO", ht);
			
					Utility.logMessage("Loading Permission Info Into Session Successful!");
					break;
		    }
		    
			
		} 
		catch (Exception e)
		{
			System.out.println("Rbac.loading error:" + e.getMessage());
			throw (new RbacException("Rbac.loading:按设定的方式加载指定用户相应系统的许可信息失败。"));
		}
		finally
		{
			// db is created inside the try, so the null guard avoids failing here when the error
			// happened before the connection was requested.
			if (db != null)
				db.close(conn);
		}
	}

	// 卸载用户的Session
	public void unloading(HttpServletRequest request) throws RbacException
	{
		try
		{
			HttpSession session = request.getSession();
			// getSession() creates a session when none exists, so this call also runs for users
			// who never logged in; afterwards both LOGIN_INFO and RBAC_INFO are gone.
			session.invalidate();
		} 
		catch (Exception e)
		{
			System.out.println("Rbac.unloading error:" + e.getMessage());
			throw (new RbacException("Rbac.unloading:卸载用户的Session失败。"));
		}
	}

	// 完全卸载用户的Session
	public void unloading(HttpServletRequest request, HttpServletResponse response) throws RbacException
	{
		try
		{
			// The identity-centre logout runs first; if it throws, the local session is not
			// invalidated and the caller gets RbacException.
			IdentitySys identitySys = new IdentitySys();//声明身份中心类
			
			//调用身份中心的注销方法
			identitySys.logout(request, response);
			
			System.out.println("***** identitySys.logout *****");
			
			HttpSession session = request.getSession();
			session.invalidate();
			System.out.println("***** session.invalidate *****");
		} 
		catch (Exception e)
		{
			System.out.println("Rbac.unloading error:" + e.getMessage());
			throw (new RbacException("Rbac.unloading:完全卸载用户的Session失败。"));
		}
	}

	// 获得当前登录用户的公共信息
	public LoginInfo getLoginInfo(HttpServletRequest request) throws RbacException
	{
		// Returns null when no loading method has run for this session; getSession() creates an
		// empty session in that case.
		LoginInfo loginInfo = null;

		try
		{
			HttpSession session = request.getSession();
			loginInfo = (LoginInfo) session.getAttribute("LOGIN_INFO");
		} 
		catch (Exception e)
		{
			System.out.println("Rbac.getLoginInfo error:" + e.getMessage());
			throw (new RbacException("Rbac.getLoginInfo:获得登录系统用户的公共信息失败。"));
		}

		return loginInfo;
	}

	// 获得当前登录用户的许可权信息
	public Hashtable getPermissionInfo(HttpServletRequest request) throws RbacException
	{
		// The table maps permissionId to restrictionFlag and is null in DATABASE mode or before
		// loading.
		Hashtable ht = null;

		try
		{
			HttpSession session = request.getSession();
			ht = (Hashtable) session.getAttribute("RBAC_INFO");
		} 
		catch (Exception e)
		{
			System.out.println("Rbac.getPermissionInfo error:" + e.getMessage());
			throw (new RbacException("Rbac.getPermissionInfo:获得登录系统用户的许可信息失败。"));
		}

		return ht;

	}

	// 当前登录的用户检查是否有此许可
	public boolean checkout(String permissionId, HttpServletRequest request) throws RbacException
	{
		// Answers for the session user. SESSION mode uses the cached table; DATABASE mode queries
		// per call using the userId and systemId stored in LOGIN_INFO. A hit also records the
		// permission's restriction flag for restrictionExist().
		boolean flag = false;
		try
		{
			HttpSession session = request.getSession();

			switch (LoadMode.getMode())
			{
				case LoadMode.SESSION:
					Hashtable ht = (Hashtable) session.getAttribute("RBAC_INFO");

					if (ht != null)
					{
						// A permission is granted exactly when its id is a key of the table; the
						// value is its restriction flag.
						flag = ht.containsKey(permissionId);
						if (flag)
						{
							// restrictionFlag changes only on a hit, so restrictionExist()
							// reflects this call only when the check returned true.
							restrictionFlag = (String) ht.get(permissionId);
						}
					} 
					else
					{
						// A missing table is only logged and the check returns false rather than
						// throwing.
						System.out.println("Rbac.checkout Msg:当前用户SESSION丢失!");
					}

					break;
				case LoadMode.DATABASE:
				{
					// DATABASE mode needs LOGIN_INFO; if it is absent, loginInfo is null, the next
					// line throws, and the caller gets RbacException.
					LoginInfo loginInfo = (LoginInfo) session.getAttribute("LOGIN_INFO");
					String userId = loginInfo.getUserId();
					String systemId = loginInfo.getSystemId();

					// checkFromDatabase updates restrictionFlag itself on a hit.
					flag = checkFromDatabase(userId, systemId, permissionId);
				}
					break;

			}

		} 
		catch (Exception e)
		{
			System.out.println("Rbac.checkout error:" + e.getMessage());
			throw (new RbacException("Rbac.checkout:校验用户是否有指定的许可信息失败。"));
		}

		return flag;
	}

	// 如果用户有登录信息，即已登录，都认为用户有权登录该系统
	public boolean checkout(HttpServletRequest request) throws RbacException
	{
		boolean flag = false;
		try
		{
			HttpSession session = request.getSession();

			// Login is judged only by the presence of RBAC_INFO; a user with an empty permission
			// table still passes, and a DATABASE-mode session never does.
			Hashtable ht = (Hashtable) session.getAttribute("RBAC_INFO");
			if (ht != null)
			{
				flag = true;
			} else
			{
				flag = false;
			}

		} 
		catch (Exception e)
		{
			System.out.println("Rbac.checkout error:" + e.getMessage());
			throw (new RbacException("Rbac.checkout:校验用户是否有指定的许可信息失败。"));
		}

		return flag;
	}

	// 当前登录的用户检查是否有此许可组
	public boolean[] checkout(String[] permissionId, HttpServletRequest request) throws RbacException
	{
		boolean[] flag = new boolean[permissionId.length];
		// The flag array is replaced on every call, so restrictionExist(int) always refers to the
		// most recent array check.
		restrictionArrayFlag = new String[permissionId.length];

		try
		{
			HttpSession session = request.getSession();

			switch (LoadMode.getMode())
			{
				case LoadMode.SESSION:
					Hashtable ht = (Hashtable) session.getAttribute("RBAC_INFO");
					// A lost session is treated as an empty table, so every flag comes back false
					// and every restriction entry "" instead of an exception.
					if (ht == null)
					{
						System.out.println("Rbac.checkout Msg:当前用户SESSION丢失!");
						ht = new Hashtable();
					}
					// Example: ids {"A","B"} against table {A:"1"} give flags {true,false} and
					// restriction flags {"1",""}, so restrictionExist(0) is true and
					// restrictionExist(1) false.
					for (int i = 0; i < permissionId.length; i++)
					{
						flag[i] = ht.containsKey(permissionId[i]);
						if (flag[i])
						{
							restrictionArrayFlag[i] = (String) ht.get(permissionId[i]);
						} else
						{
							restrictionArrayFlag[i] = "";
						}
					}

					break;
				case LoadMode.DATABASE:
				{
					LoginInfo loginInfo = (LoginInfo) session.getAttribute("LOGIN_INFO");
					String userId = loginInfo.getUserId();
					String systemId = loginInfo.getSystemId();

					// checkFromDatabase fills restrictionArrayFlag, which must already be sized to
					// permissionId.length as done above.
					flag = checkFromDatabase(userId, systemId, permissionId);
				}
					break;
			}

		} 
		catch (Exception e)
		{
			System.out.println("Rbac.checkout error:" + e.getMessage());
			throw (new RbacException("Rbac.checkout:校验用户是否有指定的许可信息失败。"));
		}

		return flag;
	}

	// 非当前登录的用户检查是否有此许可组
	public boolean[] checkout(String[] permissionId, String userId) throws RbacException
	{
		// Checks another user against v_UserPermission with no system filter, and does not touch
		// either restriction field. An empty array returns an empty result.
		boolean[] flag = new boolean[permissionId.length];
		Connection conn = null;
		DbConnection db = null;
		PreparedStatement pstmt = null;

		try
		{
			String sql = "select permissionId " + "from v_UserPermission " + "where userId=? "
							+ "and permissionId=? ";

			db = new DbConnection();
			conn = db.connectByPool();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, userId);
			// One prepared statement is reused: userId stays bound and only the permission
			// parameter is rebound per id.
			for (int i = 0; i < permissionId.length; i++)
			{
				pstmt.setString(2, permissionId[i]);
				// Each result set is closed before the next execution of the same statement.
				ResultSet rs = pstmt.executeQuery();
				if (rs.next())
				{
					flag[i] = true;
				} else
				{
					flag[i] = false;
				}

				rs.close();
			}

			pstmt.close();

		} 
		catch (Exception e)
		{
			System.out.println("Rbac.checkout error:" + e.getMessage());
			throw (new RbacException("Rbac.checkout:校验非当前用户是否有指定的许可信息失败。"));
		} 
		finally
		{
			DbConnection.close(null, pstmt);
			db.close(conn);
		}

		return flag;
	}

	// 非当前登录的用户检查是否有此许可
	public boolean checkout(String permissionId, String userId) throws RbacException
	{
		boolean flag = false;
		Connection conn = null;
		DbConnection db = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try
		{
			// Single-id form of the array check above: any matching row grants, regardless of
			// system, and the restriction fields are left unchanged.
			String sql = "select permissionId " + "from v_UserPermission " + "where userId=? "
							+ "and permissionId=? ";

			db = new DbConnection();
			conn = db.connectByPool();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, userId);
			pstmt.setString(2, permissionId);
			rs = pstmt.executeQuery();
			if (rs.next())
			{
				flag = true;
			} else
			{
				flag = false;
			}

			rs.close();
			pstmt.close();

		} 
		catch (Exception e)
		{
			System.out.println("Rbac.checkout error:" + e.getMessage());
			throw (new RbacException("Rbac.checkout:校验非当前用户是否有指定的许可信息失败。"));
		} 
		finally
		{
			DbConnection.close(rs, pstmt);
			db.close(conn);
		}

		return flag;
	}

	// 在数据库中记录当前用户命中的权限码
	public void hitDistributing(String permissionId, HttpServletRequest request)
	{
		Connection conn = null;
		DbConnection db = null;
		PreparedStatement pstmt = null;

		try
		{
			LoginInfo loginInfo = this.getLoginInfo(request);
			String userId = loginInfo.getUserId();
			// Records one hit row per call, with the hit time taken from the database clock
			// (sysdate) rather than the application server.
			String sql = "insert into t_HitDistributing (userId,permissionId,hitDate) " 
					+ "values (?,?,sysdate) ";

			Utility.logSql(sql);

			db = new DbConnection();
			conn = db.connectByPool();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, userId);
			pstmt.setString(2, permissionId);
			// Failures, including a null LoginInfo when nobody is loaded, are only logged; this
			// method never throws.
			pstmt.executeUpdate();

			pstmt.close();

		} 
		catch (Exception e)
		{
			System.err.println("Rbac.hitDistributing ERROR:" + e.getMessage());
		}
		finally
		{
			DbConnection.close(null, pstmt);
			db.close(conn);
		}
	}

	// 判断在缺省状态（即无参和保持登录用户不变）下的约束是否存在
	public boolean restrictionExist()
	{
		boolean flag = false;
		try
		{
			// Only the exact string "1" counts as an existing restriction; "", "0" or any other
			// value gives false.
			if (restrictionFlag.equals("1"))
			{
				flag = true;
			}
		} 
		catch (Exception e)
		{
			System.out.println("Rbac.restrictionExist error:" + e.getMessage());
		}
		return flag;
	}

	// 判断权限组中指定下标的权限所相应的约束是否存在，
	// 若此项无权限或下标越界，返回false
	public boolean restrictionExist(int subscript)
	{
		boolean flag = false;
		try
		{
			// Out-of-range subscripts give false; a null entry, possible when the database
			// returned a NULL restrictionFlag, makes equals throw and the catch also yields false.
			if ((subscript >= 0) && (subscript < restrictionArrayFlag.length))
			{
				if (restrictionArrayFlag[subscript].equals("1"))
				{
					flag = true;
				}
			}
		} 
		catch (Exception e)
		{
			System.out.println("Rbac.restrictionExist error:" + e.getMessage());
		}
		return flag;
	}

	// 得到在缺省状态（即无参和保持登录用户不变）下的约束
	public RestrictionInfoList getRestriction(String permissionId) throws RbacException
	{
		Connection conn = null;
		DbConnection db = null;
		RestrictionInfoList restrictionInfoList = new RestrictionInfoList();
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try
		{
			// Restrictions belong to the permission itself and are joined through
			// t_PermissionRestriction; the user plays no part in this query.
			String sql = "select A.* " + "from t_RestrictionInfo A,t_PermissionRestriction B " + "where B.permissionId=? "
							+ "and B.restrictionId=A.restrictionId ";

			Utility.logSql(sql);

			db = new DbConnection();
			conn = db.connectByPool();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, permissionId);
			rs = pstmt.executeQuery();

			RestrictionInfoDAO restrictionInfoDAO = new RestrictionInfoDAO();
			// An id with no restrictions yields an empty list, not null; only an error throws.
			while (rs.next())
			{
				RestrictionInfo restrictionInfo = new RestrictionInfo();
				restrictionInfoDAO.getResultSet(rs, restrictionInfo);

				restrictionInfoList.setRestrictionInfos(restrictionInfo);
			}

			rs.close();
			pstmt.close();
		} 
		catch (Exception e)
		{
			System.out.println("Rbac.getRestriction error:" + e.getMessage());
			throw (new RbacException("Rbac.getRestriction:获得许可的约束失败。"));
		} 
		finally
		{
			DbConnection.close(rs, pstmt);
			db.close(conn);
		}

		return restrictionInfoList;
	}

	// 得到在缺省状态（即无参和保持登录用户不变）下的约束
	// 每一个权限码可有0到多个约束，无约束时相应项为null
	public RestrictionInfoList[] getRestriction(String[] permissionId) throws RbacException
	{
		Connection conn = null;
		DbConnection db = null;
		// Array form of getRestriction: one list per id, and unlike the single form an id with no
		// restrictions gets null in its slot.
		RestrictionInfoList[] restrictionInfoList = new RestrictionInfoList[permissionId.length];
		PreparedStatement pstmt = null;
		// Every slot is pre-filled so rows can be appended directly; slots with no rows are later
		// set back to null.
		for (int i = 0; i < permissionId.length; i++)
		{
			restrictionInfoList[i] = new RestrictionInfoList();
		}

		try
		{
			String sql = "select A.* " + "from t_RestrictionInfo A,t_PermissionRestriction B "
							+ "where B.permissionId=? and B.restrictionId=A.restrictionId ";

			Utility.logSql(sql);

			db = new DbConnection();
			conn = db.connectByPool();
			pstmt = conn.prepareStatement(sql);
			for (int i = 0; i < permissionId.length; i++)
			{
				pstmt.setString(1, permissionId[i]);
				ResultSet rs = pstmt.executeQuery();
				RestrictionInfoDAO restrictionInfoDAO = new RestrictionInfoDAO();
				// The first row is read apart from the loop so that "no rows" can be told apart
				// and mapped to null.
				if (rs.next())
				{
					RestrictionInfo restrictionInfo = new RestrictionInfo();
					restrictionInfoDAO.getResultSet(rs, restrictionInfo);
					restrictionInfoList[i].setRestrictionInfos(restrictionInfo);

					while (rs.next())
					{
						restrictionInfo = new RestrictionInfo();
						restrictionInfoDAO.getResultSet(rs, restrictionInfo);
						restrictionInfoList[i].setRestrictionInfos(restrictionInfo);
					}
				} else
				{
					restrictionInfoList[i] = null;
				}

				rs.close();
			}

			pstmt.close();
		} 
		catch (Exception e)
		{
			System.out.println("Rbac.getRestriction error:" + e.getMessage());
			throw (new RbacException("Rbac.getRestriction:获得许可的约束失败。"));
		} 
		finally
		{
			DbConnection.close(null, pstmt);
			db.close(conn);
		}

		return restrictionInfoList;
	}


	// 从数据库中直接校验该用户是否有该项权限
	private boolean checkFromDatabase(String userId, String systemId, String permissionId) throws RbacException
	{
		Connection conn = null;
		DbConnection db = null;
		boolean flag = false;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try
		{
			// Unlike the unfiltered per-user checks, this joins t_ProcessInfo so only permissions
			// whose process belongs to systemId count; systemId is String.valueOf(sys) as stored
			// by otherloginInfo.
			String sql = "select permissionId,restrictionFlag " + "from t_ProcessInfo A,v_UserPermission B "
							+ "where A.systemId=? " + "and A.processId=B.processId "
							+ "and B.userId=? " + "and B.permissionId=?";

			Utility.logSql(sql);

			db = new DbConnection();
			conn = db.connectByPool();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, systemId);
			pstmt.setString(2, userId);
			pstmt.setString(3, permissionId);
			rs = pstmt.executeQuery();
			if (rs.next())
			{
				String key = rs.getString("permissionId");
				String value = rs.getString("restrictionFlag");

				flag = true;
				// A hit stores the row's restrictionFlag; a miss leaves the previous value in
				// place.
				restrictionFlag = value;
			}

			rs.close();
			pstmt.close();
		} 
		catch (Exception e)
		{
			System.out.println("Rbac.checkFromDatabase error:" + e.getMessage());
			throw (new RbacException("Rbac.checkFromDatabase:从数据库中校验用户的许可失败。"));
		} 
		finally
		{
			DbConnection.close(rs, pstmt);
			db.close(conn);
		}

		return flag;
	}

	// 从数据库中直接校验该用户是否有一组权限
	private boolean[] checkFromDatabase(String userId, String systemId, String[] permissionId) throws RbacException
	{
		Connection conn = null;
		DbConnection db = null;
		boolean[] flag = new boolean[permissionId.length];
		PreparedStatement pstmt = null;

		try
		{
			// Same query as the single-id form, run once per id on one prepared statement.
			String sql = "select permissionId,restrictionFlag "
							+ "from t_ProcessInfo A,v_UserPermission B "
							+ "where A.systemId=? "
							+ "and A.processId=B.processId "
							+ "and B.userId=? " 
							+ "and B.permissionId=? ";

			Utility.logSql(sql);

			db = new DbConnection();
			conn = db.connectByPool();
			pstmt = conn.prepareStatement(sql);
			// All three parameters are rebound each pass, though only the permission id changes.
			for (int i = 0; i < permissionId.length; i++)
			{
				pstmt.setString(1, systemId);
				pstmt.setString(2, userId);
				pstmt.setString(3, permissionId[i]);

				ResultSet rs = pstmt.executeQuery();
				if (rs.next())
				{
					String key = rs.getString("permissionId");
					String value = rs.getString("restrictionFlag");

					flag[i] = true;
					// Writes into restrictionArrayFlag, which the calling checkout allocated; this
					// method does not allocate it.
					restrictionArrayFlag[i] = value;
				} else
				{
					flag[i] = false;
					restrictionArrayFlag[i] = "";
				}

				rs.close();
			}

			pstmt.close();
		} 
		catch (Exception e)
		{
			System.out.println("Rbac.checkFromDatabase error:" + e.getMessage());
			throw (new RbacException("Rbac.checkFromDatabase:从数据库中校验用户的许可失败。"));
		} 
		finally
		{
			DbConnection.close(null, pstmt);
			db.close(conn);
		}

		return flag;
	}

	// 加载其他的一些综合信息
	private void otherloginInfo(LoginInfo loginInfo, int sys, HttpServletRequest request) throws RbacException
	{
		try
		{
			// The system id is stored as the decimal text of sys, e.g. 3 becomes "3", the form
			// compared against t_ProcessInfo.systemId and v_userMenu.msg.
			loginInfo.setSystemId(String.valueOf(sys));
			// getRemoteAddr gives the address of the immediate peer, which is a proxy's address
			// when one sits in front of the server.
			loginInfo.setIp(request.getRemoteAddr());
			// This formatted string is what loginLogs writes into loginTimeStr; the loginTime
			// column uses the database clock instead.
			loginInfo.setLoginTime(DisplayDateTime.getDateTime(DisplayDateTime.LONG, DisplayDateTime.zh_CN));
		} 
		catch (Exception e)
		{
			System.out.println("Rbac.otherloginInfo error:" + e.getMessage());
			throw (new RbacException("Rbac.otherloginInfo:加载其他的一些信息失败。"));
		}
	}

	// 初始化Session的属性信息
	private void initSession(HttpSession session) throws RbacException
	{
		try
		{
			// The value is in seconds, so 3600 means one hour of inactivity.
			session.setMaxInactiveInterval(3600);//会话空闲1小时后失效
		} 
		catch (Exception e)
		{
			System.out.println("Rbac.initSession error:" + e.getMessage());
			throw (new RbacException("Rbac.initSession:初始化Session的属性信息失败。"));
		}
	}

	// 从数据库中获得指定用户登录相应系统的许可信息
	// Hashtable --- key:permissionId,value:restrictionFlag
	private Hashtable getUserPermission(Connection conn, String userId, int sys) throws RbacException
	{
		// Runs on the caller's connection and leaves it open. A permission reachable through
		// several processes of the same system produces several rows; put keeps the last one, so
		// the last row's restrictionFlag wins.
		Hashtable ht = new Hashtable();
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try
		{
			String sql = "select permissionId,restrictionFlag "
							+ "from t_ProcessInfo A,v_UserPermission B "
							+ "where A.systemId=? " 
							+ "and A.processId=B.processId "
							+ "and B.userId=?";

			Utility.logSql(sql);

			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, String.valueOf(sys));
			pstmt.setString(2, userId);
			rs = pstmt.executeQuery();
			while (rs.next())
			{
				String key = rs.getString("permissionId");
				String value = rs.getString("restrictionFlag");

				// Hashtable rejects null keys and values, so a NULL permissionId or
				// restrictionFlag makes put throw, which fails the whole load with RbacException.
				ht.put(key, value);
			}

			rs.close();
			pstmt.close();

			// Returning inside try still runs the finally block, which closes the statement and
			// result set.
			return ht;
		} 
		catch (Exception e)
		{
			System.out.println("Rbac.getUserPermission error:" + e.getMessage());
			throw (new RbacException("Rbac.getUserPermission:从数据库中获得指定用户登录相应系统的许可信息失败。"));
		}
		finally
		{
			DbConnection.close(rs, pstmt);
		}
	}

	// 由统一的用户ID获得用户项下角色和用户组信息
	private void loadRoleAndUserGroup(Connection conn, String userId, LoginInfo loginInfo) throws RbacException
	{
		// Runs two queries in turn on the caller's connection, reusing pstmt and rs; the first
		// pair is closed before reassignment so the finally block only has to close the second.
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try
		{
			// Roles come from t_UserAccredit for all systems, not only the one being logged into;
			// each role keeps its own systemId.
			String roleSql = "select A.* " + "from t_SysRoleInfo A,t_UserAccredit B " + "where B.userId=? "
							+ "and B.roleId=A.roleId ";
			pstmt = conn.prepareStatement(roleSql);
			pstmt.setString(1, userId);
			rs = pstmt.executeQuery();
			while (rs.next())
			{
				LoginInfo.RoleItem roleItem = loginInfo.getRoleItemInstance();

				roleItem.setRoleId(rs.getString("roleId"));
				roleItem.setRoleName(rs.getString("roleName"));
				roleItem.setSystemId(rs.getString("systemId"));
				// describe and remark are optional; when NULL the item keeps whatever default
				// RoleItem has.
				if (rs.getObject("describe") != null)
					roleItem.setDescribe(rs.getString("describe"));
				if (rs.getObject("remark") != null)
					roleItem.setRemark(rs.getString("remark"));

				loginInfo.addRoleItem(roleItem);
			}

			rs.close();
			pstmt.close();

			// Groups are loaded the same way, through membership rows in t_UserGroupMenber, again
			// across all systems.
			String groupSql = "select A.* " + "from t_UserGroup A,t_UserGroupMenber B " + "where B.userId=? "
							+ "and B.groupId=A.groupId ";
			pstmt = conn.prepareStatement(groupSql);
			pstmt.setString(1, userId);
			rs = pstmt.executeQuery();
			while (rs.next())
			{
				LoginInfo.GroupItem groupItem = loginInfo.getGroupItemInstance();

				groupItem.setGroupId(rs.getString("groupId"));
				groupItem.setGroupName(rs.getString("groupName"));
				groupItem.setSystemId(rs.getString("systemId"));
				if (rs.getObject("describe") != null)
					groupItem.setDescribe(rs.getString("describe"));
				if (rs.getObject("remark") != null)
					groupItem.setRemark(rs.getString("remark"));

				loginInfo.addGroupItem(groupItem);
			}

			rs.close();
			pstmt.close();

		} 
		catch (Exception e)
		{
			System.out.println("Rbac.otherloginInfo error:" + e.getMessage());
			throw (new RbacException("Rbac.otherloginInfo:由统一的用户ID获得用户项下角色和用户组信息失败。"));
		}
		finally
		{
			DbConnection.close(rs, pstmt);
		}
	}

	// 加载可用系统列表
	private void loadUserSysList(Connection conn, int sys, LoginInfo loginInfo, String userId) throws RbacException
	{
		// Builds the list of other systems the user may jump to, from menu nodes under one fixed
		// parent node in the query, ordered by nodeSort. It uses the caller's connection and
		// leaves it open.
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try
		{
			String sql = "select nodeName,url,msg " + "from v_userMenu " + "where userId=? "
							+ "and parentNodeId='12' " + "order by nodeSort ";
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, userId);
			rs = pstmt.executeQuery();
			while (rs.next())
			{
				String msg = rs.getString("msg");
				// msg holds a system id; the system being logged into is skipped so it does not
				// link to itself. A NULL msg throws here and fails the login with RbacException.
				if (!msg.equals(String.valueOf(sys)))
				{
					LoginInfo.SysItem sysItem = loginInfo.getSysItemInstance();

					sysItem.setSysName(rs.getString("nodeName"));
					String url = rs.getString("url");
					// Passes the user on as a Base64-encoded userId query parameter, using "&"
					// when the URL already has a query. Example: "/app/main.jsp" becomes
					// "/app/main.jsp?userId=…", while "/app/main.jsp?m=1" becomes
					// "/app/main.jsp?m=1&userId=…".
					if (url.indexOf("?") != -1)
					{
						url += "&userId=" + Utility.getBASE64(userId);
					} else
					{
						url += "?userId=" + Utility.getBASE64(userId);
					}

					sysItem.setSysLink(url);

					loginInfo.addSysItem(sysItem);
				}
			}

			rs.close();
			pstmt.close();

		} 
		catch (Exception e)
		{
			System.out.println("Rbac.loadUserSysList error:" + e.getMessage());
			throw (new RbacException("Rbac.loadUserSysList:加载可供用户访问的系统列表失败。"));
		}
		finally
		{
			DbConnection.close(rs, pstmt);
		}
	}

	// 拼接供用户登录到BI系统的链接
	public void biLogin(HttpServletRequest request, HttpServletResponse response) throws RbacException
	{
		// Redirects the session user to the BI web application, passing the stored biUserId and a
		// credential chosen from it in the URL. With a blank biUserId nothing is written to the
		// response; a missing LoginInfo or null biUserId throws and becomes RbacException.
		try
		{
			System.out.println("1111111111");
			LoginInfo loginInfo = this.getLoginInfo(request);
			String biUserId = loginInfo.getBiUserId();
			System.out.println("2222222222222222");

			if (!biUserId.trim().equals(""))
			{
				System.out.println("333333333333");
				String biPwd = "";

				if (biUserId.equalsIgnoreCase("ADMINISTRATOR"))
				{
					biPwd = "<BI_ADMIN_PASSWORD>";
				} else
				{
					biPwd = biUserId;
				}
				System.out.println("444444444444444");
				String biLink = "http://test2.company.example:86/WebMstr7/servlet/mstrWeb?"
								+ "evt=3054&src=mstrWeb.3054&Port=0&Project=BI&Uid="
								+ biUserId
								+ "&Pwd="
								+ biPwd
								+ "&Server=10.1.4.192&key=&"
								+ "target=loginReq%3Dtrue%26evt%3D3010%26mstrWeb%3D*0%26src%3DmstrWeb.3010&mstrWeb=*0&"
								+ "login=loginReq%3Dtrue%26evt%3D3010%26mstrWeb%3D**0%26Server%3D10.1.4.192%26Project%"
								+ "3DBI%26src%3DmstrWeb*.3010%26Port%3D0";
				System.out.println("55555555555");
				// sendRedirect commits the response, so the caller must not write a body
				// afterwards.
				response.sendRedirect(biLink);
			}
		} 
		catch (Exception e)
		{
			System.out.println("Rbac.biLogin error:" + e.getMessage());
			throw (new RbacException("Rbac.biLogin:登录BI系统失败。"));
		}
	}	

	// 将loginInfo中某些属性保存到登录日志表
	public void loginLogs(Connection conn, LoginInfo loginInfo)
	{
		// Writes one login row on the caller's connection and leaves it open. Failures are only
		// logged, so a failed log write never blocks login. It reads systemId, IP and loginTime,
		// which otherloginInfo must have set first.
		PreparedStatement pstmt = null;
		try
		{
			String sql = "insert into t_LoginLogs (userId,userName,deptId,deptName,systemId,ip,loginTimeStr,loginTime) values ("
							+ "?,?,?,?,?,?,?,sysdate )";

			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, loginInfo.getUserId());
			pstmt.setString(2, loginInfo.getUserName());
			pstmt.setString(3, loginInfo.getOrganizationId());
			pstmt.setString(4, loginInfo.getOrganizationName());
			pstmt.setString(5, loginInfo.getSystemId());
			pstmt.setString(6, loginInfo.getIp());
			pstmt.setString(7, loginInfo.getLoginTime());
			pstmt.executeUpdate();
			pstmt.close();
		}
		catch (Exception e)
		{
			System.err.println("Rbac.loginLogs ERROR:" + e.getMessage());
		}
		finally
		{
			DbConnection.close(null, pstmt);
		}
	}
	
	
	// 按用户的某项权限访问指定的对象(包括普通维度)
	public DataObjectInfo getDataObjectInfo(String userId, String permissionId)
	{
		// Collects the data objects granted to userId under permissionId, each with its dimension
		// rows. It returns an empty DataObjectInfo when nothing is granted and null on any error.
		DataObjectInfo dataObjectInfo = null;
		PreparedStatement pstmt = null;
		PreparedStatement pstmt2 = null;
		ResultSet rs = null;
		Connection conn = null;
		DbConnection db = null;

		try
		{
			// The two relation columns are aliased because both tables have a relation column: A's
			// is the relation among objects, B's the relation among one object's dimensions.
			String sql1 = "select A.dataObjectId,A.relation ObjectIdRelation,B.dataObjectName,"
							+ "B.deptId,B.relation DimensionRelation,B.typeId,B.systemId "
							+ "from t_DataObjectOfUserPermission A,t_DataObject B "
							+ "where A.userId=? " 
							+ "and A.permissionId=? "
							+ "and A.dataObjectId=B.dataObjectId ";

			Utility.logSql(sql1);

			// Dimension rows come sorted by dimensionId; this form keeps one DimensionItem per row
			// with a single value, whereas getDataObjectInfo2 groups rows by dimension.
			String sql2 = "select dimensionId,value,expression from t_DataObjectMap "
							+ "where dataObjectId=? "
							+ "order by dimensionId ";

			Utility.logSql(sql2);

			db = new DbConnection();
			conn = db.connectByPool();

			pstmt = conn.prepareStatement(sql1);
			pstmt.setString(1, userId);
			pstmt.setString(2, permissionId);
			// The second statement is prepared once and rebound for each object row, all on the
			// one connection.
			pstmt2 = conn.prepareStatement(sql2);

			rs = pstmt.executeQuery();
			dataObjectInfo = new DataObjectInfo();

			boolean firstRow = true;

			while (rs.next())
			{

				// The object relation is taken from the first row only; later rows'
				// ObjectIdRelation values are ignored.
				if (firstRow)
				{
					dataObjectInfo.setObjectRelation(rs.getString("ObjectIdRelation"));
					firstRow = false;
				}

				DataObjectInfo.DataObjectItem dataObjectItem = dataObjectInfo.getDataObjectItemInstance();

				dataObjectItem.setDataObjectId(rs.getString("dataObjectId"));
				dataObjectItem.setDataObjectName(rs.getString("dataObjectName"));
				dataObjectItem.setDimensionRelation(rs.getString("DimensionRelation"));
				dataObjectItem.setTypeId(rs.getString("typeId"));
				dataObjectItem.setDeptId(rs.getString("deptId"));
				dataObjectItem.setSystemId(rs.getString("systemId"));

				dataObjectInfo.addDataObjectItem(dataObjectItem);

				pstmt2.setString(1, dataObjectItem.getDataObjectId());
				ResultSet rs2 = pstmt2.executeQuery();
				while (rs2.next())
				{

					DataObjectInfo.DataObjectItem.DimensionItem dimensionItem = dataObjectItem.getDimensionItemInstance();

					dimensionItem.setDimensionId(rs2.getString("dimensionId"));
					dimensionItem.setValue(rs2.getString("value"));
					dimensionItem.setExpression(rs2.getString("expression"));
					dataObjectItem.addDimensionItem(dimensionItem);
				}

				rs2.close();
			}

			rs.close();
			pstmt.close();
			pstmt2.close();
		} 
		catch (Exception e)
		{
			System.err.println("Rbac.getDataObjectInfo ERROR:" + e.getMessage());
			// On error a partly filled result is discarded and null is returned.
			dataObjectInfo = null;
		} 
		finally
		{
			DbConnection.close(rs, pstmt);
			DbConnection.close(null, pstmt2);
			db.close(conn);
		}

		return dataObjectInfo;
	}

	// 按用户的某项权限访问指定的对象(包括多元维度)，使用调用方提供的数据库连接
	public DataObjectInfo2 getDataObjectInfo2(Connection conn, String userId, String permissionId)
	{
		// Same query as getDataObjectInfo, but dimension rows sharing a dimensionId are merged
		// into one DimensionItem holding parallel value and expression arrays. It runs on the
		// caller's connection and leaves it open. It returns an empty result when nothing is
		// granted and null on error.
		DataObjectInfo2 dataObjectInfo2 = null;
		PreparedStatement pstmt = null;
		PreparedStatement pstmt2 = null;
		ResultSet rs = null;

		try
		{
			String sql1 = "select A.dataObjectId,A.relation ObjectIdRelation,B.dataObjectName,"
							+ "B.deptId,B.relation DimensionRelation,B.typeId,B.systemId "
							+ "from t_DataObjectOfUserPermission A,t_DataObject B " 
							+ "where A.userId=? "
							+ "and A.permissionId=? " 
							+ "and A.dataObjectId=B.dataObjectId ";

			Utility.logSql(sql1);

			String sql2 = "select dimensionId,value,expression from t_DataObjectMap "
							+ "where dataObjectId=? "
							+ "order by dimensionId ";

			Utility.logSql(sql2);

			pstmt = conn.prepareStatement(sql1);
			pstmt.setString(1, userId);
			pstmt.setString(2, permissionId);
			pstmt2 = conn.prepareStatement(sql2);

			rs = pstmt.executeQuery();
			dataObjectInfo2 = new DataObjectInfo2();

			boolean firstRow = true;

			while (rs.next())
			{

				if (firstRow)
				{
					dataObjectInfo2.setObjectRelation(rs.getString("ObjectIdRelation"));
					firstRow = false;
				}

				DataObjectInfo2.DataObjectItem dataObjectItem = dataObjectInfo2.getDataObjectItemInstance();

				dataObjectItem.setDataObjectId(rs.getString("dataObjectId"));
				dataObjectItem.setDataObjectName(rs.getString("dataObjectName"));
				dataObjectItem.setDimensionRelation(rs.getString("DimensionRelation"));
				dataObjectItem.setTypeId(rs.getString("typeId"));
				dataObjectItem.setDeptId(rs.getString("deptId"));
				dataObjectItem.setSystemId(rs.getString("systemId"));

				dataObjectInfo2.addDataObjectItem(dataObjectItem);

				pstmt2.setString(1, dataObjectItem.getDataObjectId());
				ResultSet rs2 = pstmt2.executeQuery();
				String dimensionId = "";
				ArrayList value = new ArrayList();
				ArrayList expression = new ArrayList();

				// The first row seeds the current group; value and expression are always added
				// together, so both lists keep the same length.
				if (rs2.next())
				{
					dimensionId = rs2.getString("dimensionId");
					value.add(rs2.getString("value"));
					expression.add(rs2.getString("expression"));
				}

				while (rs2.next())
				{

					String nextDimensionId = rs2.getString("dimensionId");
					// Relies on the ORDER BY dimensionId in sql2: equal ids arrive next to each
					// other, so a change of id closes the current group.
					if (dimensionId.equals(nextDimensionId))
					{
						value.add(rs2.getString("value"));
						expression.add(rs2.getString("expression"));
					} 
					else
					{
						// Flushes the finished group before starting a new one. Example: rows
						// (D1,a,e1),(D1,b,e2),(D2,c,e3) give D1 with [a,b]/[e1,e2], then D2 with
						// [c]/[e3].
						DataObjectInfo2.DataObjectItem.DimensionItem dimensionItem = dataObjectItem.getDimensionItemInstance();

						String[] valueStr = new String[value.size()];
						String[] expressionStr = new String[expression.size()];
						for (int i = 0; i < value.size(); i++)
						{
							valueStr[i] = (String) value.get(i);
							expressionStr[i] = (String) expression.get(i);
						}

						dimensionItem.setDimensionId(dimensionId);
						dimensionItem.setValue(valueStr);
						dimensionItem.setExpression(expressionStr);
						dataObjectItem.addDimensionItem(dimensionItem);

						dimensionId = nextDimensionId;
						value = new ArrayList();
						expression = new ArrayList();

						value.add(rs2.getString("value"));
						expression.add(rs2.getString("expression"));
					}
				}

				// Flushes the last group after the loop. An object with no dimension rows still
				// gets one DimensionItem with dimensionId "" and empty arrays.
				DataObjectInfo2.DataObjectItem.DimensionItem dimensionItem = dataObjectItem.getDimensionItemInstance();

				String[] valueStr = new String[value.size()];
				String[] expressionStr = new String[expression.size()];
				for (int i = 0; i < value.size(); i++)
				{
					valueStr[i] = (String) value.get(i);
					expressionStr[i] = (String) expression.get(i);
				}

				dimensionItem.setDimensionId(dimensionId);
				dimensionItem.setValue(valueStr);
				dimensionItem.setExpression(expressionStr);
				dataObjectItem.addDimensionItem(dimensionItem);

				rs2.close();
			}

			rs.close();
			pstmt.close();
			pstmt2.close();
		} 
		catch (Exception e)
		{
			System.err.println("Rbac.getDataObjectInfo2 ERROR:" + e.getMessage());
			dataObjectInfo2 = null;
		}
		finally
		{
			// Only statements are closed here; the connection belongs to the caller.
			DbConnection.close(rs, pstmt);
			DbConnection.close(null, pstmt2);
		}

		return dataObjectInfo2;
	}

	// 按用户的某项权限访问指定的对象(包括多元维度)，自行获取数据库连接
	public DataObjectInfo2 getDataObjectInfo2(String userId, String permissionId)
	{
		// Same grouping as the connection-taking overload, but it opens and closes its own pooled
		// connection.
		DataObjectInfo2 dataObjectInfo2 = null;
		PreparedStatement pstmt = null;
		PreparedStatement pstmt2 = null;
		ResultSet rs = null;
		Connection conn = null;
		DbConnection db = null;

		try
		{
			String sql1 = "select A.dataObjectId,A.relation ObjectIdRelation,B.dataObjectName,"
							+ "B.deptId,B.relation DimensionRelation,B.typeId,B.systemId "
							+ "from t_DataObjectOfUserPermission A,t_DataObject B " 
							+ "where A.userId=? "
							+ "and A.permissionId=? " 
							+ "and A.dataObjectId=B.dataObjectId ";

			Utility.logSql(sql1);

			String sql2 = "select dimensionId,value,expression from t_DataObjectMap "
							+ "where dataObjectId=? "
							+ "order by dimensionId ";

			Utility.logSql(sql2);

			db = new DbConnection();
			conn = db.connectByPool();

			pstmt = conn.prepareStatement(sql1);
			pstmt.setString(1, userId);
			pstmt.setString(2, permissionId);
			pstmt2 = conn.prepareStatement(sql2);

			rs = pstmt.executeQuery();
			dataObjectInfo2 = new DataObjectInfo2();

			boolean firstRow = true;

			while (rs.next())
			{

				if (firstRow)
				{
					dataObjectInfo2.setObjectRelation(rs.getString("ObjectIdRelation"));
					firstRow = false;
				}

				DataObjectInfo2.DataObjectItem dataObjectItem = dataObjectInfo2.getDataObjectItemInstance();

				dataObjectItem.setDataObjectId(rs.getString("dataObjectId"));
				dataObjectItem.setDataObjectName(rs.getString("dataObjectName"));
				dataObjectItem.setDimensionRelation(rs.getString("DimensionRelation"));
				dataObjectItem.setTypeId(rs.getString("typeId"));
				dataObjectItem.setDeptId(rs.getString("deptId"));
				dataObjectItem.setSystemId(rs.getString("systemId"));

				dataObjectInfo2.addDataObjectItem(dataObjectItem);

				// The per-object dimension query uses the same connection as the outer query, so
				// both statements stay open at the same time.
				pstmt2.setString(1, dataObjectItem.getDataObjectId());
				ResultSet rs2 = pstmt2.executeQuery();
				String dimensionId = "";
				ArrayList value = new ArrayList();
				ArrayList expression = new ArrayList();

				if (rs2.next())
				{
					dimensionId = rs2.getString("dimensionId");
					value.add(rs2.getString("value"));
					expression.add(rs2.getString("expression"));
				}

				while (rs2.next())
				{

					String nextDimensionId = rs2.getString("dimensionId");
					if (dimensionId.equals(nextDimensionId))
					{
						value.add(rs2.getString("value"));
						expression.add(rs2.getString("expression"));
					} 
					else
					{
						DataObjectInfo2.DataObjectItem.DimensionItem dimensionItem = dataObjectItem.getDimensionItemInstance();

						String[] valueStr = new String[value.size()];
						String[] expressionStr = new String[expression.size()];
						for (int i = 0; i < value.size(); i++)
						{
							valueStr[i] = (String) value.get(i);
							expressionStr[i] = (String) expression.get(i);
						}

						dimensionItem.setDimensionId(dimensionId);
						dimensionItem.setValue(valueStr);
						dimensionItem.setExpression(expressionStr);
						dataObjectItem.addDimensionItem(dimensionItem);

						dimensionId = nextDimensionId;
						value = new ArrayList();
						expression = new ArrayList();

						value.add(rs2.getString("value"));
						expression.add(rs2.getString("expression"));
					}
				}

				DataObjectInfo2.DataObjectItem.DimensionItem dimensionItem = dataObjectItem.getDimensionItemInstance();

				String[] valueStr = new String[value.size()];
				String[] expressionStr = new String[expression.size()];
				for (int i = 0; i < value.size(); i++)
				{
					valueStr[i] = (String) value.get(i);
					expressionStr[i] = (String) expression.get(i);
				}

				dimensionItem.setDimensionId(dimensionId);
				dimensionItem.setValue(valueStr);
				dimensionItem.setExpression(expressionStr);
				dataObjectItem.addDimensionItem(dimensionItem);

				rs2.close();
			}

			rs.close();
			pstmt.close();
			pstmt2.close();
		} 
		catch (Exception e)
		{
			System.err.println("Rbac.getDataObjectInfo2 ERROR:" + e.getMessage());
			dataObjectInfo2 = null;
		} 
		finally
		{
			DbConnection.close(rs, pstmt);
			DbConnection.close(null, pstmt2);
			db.close(conn);
		}

		return dataObjectInfo2;
	}

	// 得到数据对象项中指定维度的维度项
	// 若找不到指定的dimensionId则返回null
	public DataObjectInfo2.DataObjectItem.DimensionItem getDimensionItem(DataObjectInfo2.DataObjectItem dataObjectItem,
					String dimensionId)
	{
		// Linear search returning the first item whose dimensionId equals the argument, or null
		// when the item is null or nothing matches.
		DataObjectInfo2.DataObjectItem.DimensionItem dimensionItem = null;
		try
		{
			if (dataObjectItem != null)
			{
				boolean flag = false;

				ArrayList arrayList = dataObjectItem.getDimensionItemList();
				// The null check in the loop condition treats a missing list as empty.
				for (int i = 0; (arrayList != null) && (i < arrayList.size()); i++)
				{
					dimensionItem = (DataObjectInfo2.DataObjectItem.DimensionItem) arrayList.get(i);

					if (dimensionItem.getDimensionId().equals(dimensionId))
					{
						flag = true;
						break;
					}
				}
				// Without this reset the last item examined would be returned even though it did
				// not match.
				if (!flag)
				{
					dimensionItem = null;
				}
			}
		} 
		catch (Exception e)
		{
			System.err.println("Rbac.getDimensionItem Error:" + e.getMessage());
		}

		return dimensionItem;
	}

	/**
	 * 按用户的某项权限访问指定类型的对象(包括多元维度)
	 * 
	 * @param userId
	 * @param permissionId
	 * @param typeId
	 * @return
	 */
	public DataObjectInfo2 getDataObjectInfo2(String userId, String permissionId, String typeId)
	{
		// Same as getDataObjectInfo2(userId, permissionId) with an extra filter on the object's
		// typeId.
		DataObjectInfo2 dataObjectInfo2 = null;
		PreparedStatement pstmt = null;
		PreparedStatement pstmt2 = null;
		ResultSet rs = null;
		Connection conn = null;
		DbConnection db = null;

		try
		{
			String sql1 = "select A.dataObjectId,A.relation ObjectIdRelation,B.dataObjectName,"
							+ "B.deptId,B.relation DimensionRelation,B.typeId,B.systemId "
							+ "from t_DataObjectOfUserPermission A,t_DataObject B " 
							+ "where A.userId=? "
							+ "and A.permissionId=? " 
							+ "and B.typeId=? "
							+ "and A.dataObjectId=B.dataObjectId ";

			Utility.logSql(sql1);

			String sql2 = "select dimensionId,value,expression from t_DataObjectMap "
							+ "where dataObjectId=? " 
							+ "order by dimensionId ";

			Utility.logSql(sql2);

			db = new DbConnection();
			conn = db.connectByPool();

			pstmt = conn.prepareStatement(sql1);
			pstmt.setString(1, userId);
			pstmt.setString(2, permissionId);
			// Parameters are bound in placeholder order: userId, permissionId, typeId.
			pstmt.setString(3, typeId);
			pstmt2 = conn.prepareStatement(sql2);

			rs = pstmt.executeQuery();
			dataObjectInfo2 = new DataObjectInfo2();

			boolean firstRow = true;

			while (rs.next())
			{

				if (firstRow)
				{
					dataObjectInfo2.setObjectRelation(rs.getString("ObjectIdRelation"));
					firstRow = false;
				}

				DataObjectInfo2.DataObjectItem dataObjectItem = dataObjectInfo2.getDataObjectItemInstance();

				dataObjectItem.setDataObjectId(rs.getString("dataObjectId"));
				dataObjectItem.setDataObjectName(rs.getString("dataObjectName"));
				dataObjectItem.setDimensionRelation(rs.getString("DimensionRelation"));
				dataObjectItem.setTypeId(rs.getString("typeId"));
				dataObjectItem.setDeptId(rs.getString("deptId"));
				dataObjectItem.setSystemId(rs.getString("systemId"));

				dataObjectInfo2.addDataObjectItem(dataObjectItem);

				pstmt2.setString(1, dataObjectItem.getDataObjectId());
				ResultSet rs2 = pstmt2.executeQuery();
				String dimensionId = "";
				ArrayList value = new ArrayList();
				ArrayList expression = new ArrayList();

				if (rs2.next())
				{
					dimensionId = rs2.getString("dimensionId");
					value.add(rs2.getString("value"));
					expression.add(rs2.getString("expression"));
				}

				while (rs2.next())
				{

					String nextDimensionId = rs2.getString("dimensionId");
					if (dimensionId.equals(nextDimensionId))
					{
						value.add(rs2.getString("value"));
						expression.add(rs2.getString("expression"));
					} 
					else
					{
						DataObjectInfo2.DataObjectItem.DimensionItem dimensionItem = dataObjectItem.getDimensionItemInstance();

						String[] valueStr = new String[value.size()];
						String[] expressionStr = new String[expression.size()];
						for (int i = 0; i < value.size(); i++)
						{
							valueStr[i] = (String) value.get(i);
							expressionStr[i] = (String) expression.get(i);
						}

						dimensionItem.setDimensionId(dimensionId);
						dimensionItem.setValue(valueStr);
						dimensionItem.setExpression(expressionStr);
						dataObjectItem.addDimensionItem(dimensionItem);

						dimensionId = nextDimensionId;
						value = new ArrayList();
						expression = new ArrayList();

						value.add(rs2.getString("value"));
						expression.add(rs2.getString("expression"));
					}
				}

				DataObjectInfo2.DataObjectItem.DimensionItem dimensionItem = dataObjectItem.getDimensionItemInstance();

				String[] valueStr = new String[value.size()];
				String[] expressionStr = new String[expression.size()];
				for (int i = 0; i < value.size(); i++)
				{
					valueStr[i] = (String) value.get(i);
					expressionStr[i] = (String) expression.get(i);
				}

				dimensionItem.setDimensionId(dimensionId);
				dimensionItem.setValue(valueStr);
				dimensionItem.setExpression(expressionStr);
				dataObjectItem.addDimensionItem(dimensionItem);

				rs2.close();
			}

			rs.close();
			pstmt.close();
			pstmt2.close();
		} 
		catch (Exception e)
		{
			System.err.println("Rbac.getDataObjectInfo2 ERROR:" + e.getMessage());
			dataObjectInfo2 = null;
		} 
		finally
		{
			DbConnection.close(rs, pstmt);
			DbConnection.close(null, pstmt2);
			db.close(conn);
		}

		return dataObjectInfo2;
	}

	// 通过dataObjectId返回相应的以上结构
	public DataObjectInfo2 getDataObjectInfo2(String dataObjectId)
	{
		// Fetches one object by id with its grouped dimensions, without checking any user
		// permission and without setting the object relation.
		DataObjectInfo2 dataObjectInfo2 = null;
		PreparedStatement pstmt = null;
		PreparedStatement pstmt2 = null;
		ResultSet rs = null;
		Connection conn = null;
		DbConnection db = null;

		try
		{
			String sql1 = "select B.dataObjectId,B.dataObjectName,B.deptId,B.relation DimensionRelation," 
							+ "B.typeId,B.systemId "
							+ "from t_DataObject B "
							+ "where B.dataObjectId=? ";

			Utility.logSql(sql1);

			String sql2 = "select dimensionId,value,expression from t_DataObjectMap " 
							+ "where dataObjectId=? "
							+ "order by dimensionId ";

			Utility.logSql(sql2);

			db = new DbConnection();
			conn = db.connectByPool();

			pstmt = conn.prepareStatement(sql1);
			pstmt.setString(1, dataObjectId);
			pstmt2 = conn.prepareStatement(sql2);
			// The dimension query's parameter is the same for every row, so it is bound once
			// before the loop.
			pstmt2.setString(1, dataObjectId);

			rs = pstmt.executeQuery();
			dataObjectInfo2 = new DataObjectInfo2();

			while (rs.next())
			{

				DataObjectInfo2.DataObjectItem dataObjectItem = dataObjectInfo2.getDataObjectItemInstance();

				dataObjectItem.setDataObjectId(rs.getString("dataObjectId"));
				dataObjectItem.setDataObjectName(rs.getString("dataObjectName"));
				dataObjectItem.setDimensionRelation(rs.getString("DimensionRelation"));
				dataObjectItem.setTypeId(rs.getString("typeId"));
				dataObjectItem.setDeptId(rs.getString("deptId"));
				dataObjectItem.setSystemId(rs.getString("systemId"));

				dataObjectInfo2.addDataObjectItem(dataObjectItem);

				ResultSet rs2 = pstmt2.executeQuery();
				String dimensionId = "";
				ArrayList value = new ArrayList();
				ArrayList expression = new ArrayList();

				if (rs2.next())
				{
					dimensionId = rs2.getString("dimensionId");
					value.add(rs2.getString("value"));
					expression.add(rs2.getString("expression"));
				}

				while (rs2.next())
				{

					String nextDimensionId = rs2.getString("dimensionId");
					if (dimensionId.equals(nextDimensionId))
					{
						value.add(rs2.getString("value"));
						expression.add(rs2.getString("expression"));
					} 
					else
					{
						DataObjectInfo2.DataObjectItem.DimensionItem dimensionItem = dataObjectItem.getDimensionItemInstance();

						String[] valueStr = new String[value.size()];
						String[] expressionStr = new String[expression.size()];
						for (int i = 0; i < value.size(); i++)
						{
							valueStr[i] = (String) value.get(i);
							expressionStr[i] = (String) expression.get(i);
						}

						dimensionItem.setDimensionId(dimensionId);
						dimensionItem.setValue(valueStr);
						dimensionItem.setExpression(expressionStr);
						dataObjectItem.addDimensionItem(dimensionItem);

						dimensionId = nextDimensionId;
						value = new ArrayList();
						expression = new ArrayList();

						value.add(rs2.getString("value"));
						expression.add(rs2.getString("expression"));
					}
				}

				DataObjectInfo2.DataObjectItem.DimensionItem dimensionItem = dataObjectItem.getDimensionItemInstance();

				String[] valueStr = new String[value.size()];
				String[] expressionStr = new String[expression.size()];
				for (int i = 0; i < value.size(); i++)
				{
					valueStr[i] = (String) value.get(i);
					expressionStr[i] = (String) expression.get(i);
				}

				dimensionItem.setDimensionId(dimensionId);
				dimensionItem.setValue(valueStr);
				dimensionItem.setExpression(expressionStr);
				dataObjectItem.addDimensionItem(dimensionItem);

				rs2.close();
			}

			rs.close();
			pstmt.close();
			pstmt2.close();
		} 
		catch (Exception e)
		{
			System.err.println("Rbac.getDataObjectInfo2 ERROR:" + e.getMessage());
			dataObjectInfo2 = null;
		} 
		finally
		{
			DbConnection.close(rs, pstmt);
			DbConnection.close(null, pstmt2);
			db.close(conn);
		}

		return dataObjectInfo2;
	}

	// 按权限得到有相应权限的用户
	// 此得到有相应权限的用户不进行对象赋权
	public UserBasicInfoList getUsers(String permissionId)
	{
		Connection conn = null;
		DbConnection db = null;
		UserBasicInfoList userBasicInfoList = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try
		{
			// "unique" acts as DISTINCT, so a user holding the permission through several roles or
			// processes appears once. No system filter is applied.
			String sql = "select unique A.* from t_UserBasicInfo A,v_UserPermission B " 
						+ "where A.userId=B.userId and B.permissionId=? ";

			Utility.logSql(sql);

			db = new DbConnection();
			conn = db.connectByPool();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, permissionId);
			rs = pstmt.executeQuery();
			UserBasicInfoDAO userBasicInfoDAO = new UserBasicInfoDAO();

			userBasicInfoList = new UserBasicInfoList();
			while (rs.next())
			{
				UserBasicInfo userBasicInfo = new UserBasicInfo();
				userBasicInfoDAO.getResultSet(rs, userBasicInfo);

				userBasicInfoList.setUserBasicInfos(userBasicInfo);
			}
			rs.close();
			pstmt.close();
		} 
		catch (Exception e)
		{
			System.err.println("Rbac.getUsers ERROR:" + e.getMessage());
			// Error returns null, whereas no matching users returns an empty list, so callers can
			// tell the two apart.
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
	 * 按权限和数据对象附加查询条件得到有相应权限和满足附加查询条件的用户(普通维度)
	 * 
	 * @param permissionId
	 *            权限编号
	 * @param dataObjectSql
	 *            附加查询条件
	 * @return UserBasicInfoList基本信息对象
	 */
	public UserBasicInfoList getUsers2(String permissionId, String dataObjectSql)
	{
		// The caller's condition is inserted verbatim inside parentheses and may refer to aliases
		// A, B and C. The parentheses keep an OR inside it from escaping the join conditions.
		Connection conn = null;
		DbConnection db = null;
		UserBasicInfoList userBasicInfoList = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try
		{
			String sql = "select unique A.* from t_UserBasicInfo A,t_DataObjectOfUserPermission B,"
							+ "t_DataObjectMap C "
							+ "where  A.userId=B.userId " 
							+ "and B.permissionId=? "
							+ "and B.dataObjectId=C.dataObjectId " 
							+ "and (" + dataObjectSql + ") ";

			Utility.logSql(sql);

			db = new DbConnection();
			conn = db.connectByPool();
			pstmt = conn.prepareStatement(sql);
			// The condition text carries no placeholders of its own; only permissionId is bound.
			pstmt.setString(1, permissionId);
			rs = pstmt.executeQuery();
			UserBasicInfoDAO userBasicInfoDAO = new UserBasicInfoDAO();

			userBasicInfoList = new UserBasicInfoList();
			while (rs.next())
			{
				UserBasicInfo userBasicInfo = new UserBasicInfo();
				userBasicInfoDAO.getResultSet(rs, userBasicInfo);

				userBasicInfoList.setUserBasicInfos(userBasicInfo);
			}
			rs.close();
			pstmt.close();
		} 
		catch (Exception e)
		{
			System.err.println("Rbac.getUsers2 ERROR:" + e.getMessage());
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
	 * 按权限和多项数据对象附加查询条件得到同时满足各项条件的用户(普通维度)
	 * 
	 * @param permissionId
	 *            权限编号
	 * @param dataObjectSql
	 *            多项附加查询条件数组
	 * @return UserBasicInfoList基本信息对象
	 */
	public UserBasicInfoList getUsers2(String permissionId, ArrayList dataObjectSql)
	{
		// Builds one SELECT per condition and joins them with INTERSECT, so a user must satisfy
		// every condition, possibly through different map rows. An empty list produces empty SQL,
		// prepareStatement fails, and null is returned.
		Connection conn = null;
		DbConnection db = null;
		UserBasicInfoList userBasicInfoList = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try
		{
			String sql = "";
			for (int i = 0; i < dataObjectSql.size(); i++)
			{

				sql += "select unique A.* " 
					+ "from t_UserBasicInfo A,t_DataObjectOfUserPermission B,t_DataObjectMap C "
					+ "where  A.userId=B.userId " 
					+ "and B.permissionId=? "
					+ "and B.dataObjectId=C.dataObjectId " 
					+ "and (" + (String) dataObjectSql.get(i) + ") ";

				// The separator goes only between blocks. Example: three conditions give "S1
				// INTERSECT S2 INTERSECT S3".
				if (i != (dataObjectSql.size() - 1))
				{
					sql += " INTERSECT ";
				}
			}

			Utility.logSql(sql);

			db = new DbConnection();
			conn = db.connectByPool();
			pstmt = conn.prepareStatement(sql);
			// Each block has exactly one placeholder, so with three conditions parameters 1 to 3
			// are all bound to permissionId.
			for (int i = 0; i < dataObjectSql.size(); i++)
			{
				pstmt.setString(i + 1, permissionId);
			}
			rs = pstmt.executeQuery();
			UserBasicInfoDAO userBasicInfoDAO = new UserBasicInfoDAO();

			userBasicInfoList = new UserBasicInfoList();
			while (rs.next())
			{
				UserBasicInfo userBasicInfo = new UserBasicInfo();
				userBasicInfoDAO.getResultSet(rs, userBasicInfo);

				userBasicInfoList.setUserBasicInfos(userBasicInfo);
			}
			rs.close();
			pstmt.close();
		} 
		catch (Exception e)
		{
			System.err.println("Rbac.getUsers2 ERROR:" + e.getMessage());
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
	 * 按权限和多项数据对象附加查询条件得到同时满足各项条件的用户(包括普通维度和多元维度)
	 * 
	 * @param permissionId
	 *            权限编号
	 * @param dataObjectSqlType
	 *            对应附加查询条件的维度性质数组(NORMAL_DIMENSION 或 MONEY_DIMENSION)
	 * @param dataObjectSql
	 *            多项附加查询条件数组
	 * @return UserBasicInfoList基本信息对象
	 */
	public UserBasicInfoList getUsers2(String permissionId, ArrayList dataObjectSqlType, ArrayList dataObjectSql)
	{
		Connection conn = null;
		DbConnection db = null;
		UserBasicInfoList userBasicInfoList = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try
		{
			String sql = "";
			for (int i = 0; i < dataObjectSql.size(); i++)
			{

				// The source aliased C is chosen per condition from the parallel type list, so
				// both lists must have the same length and matching order.
				sql += "select unique A.* " 
					+ "from t_UserBasicInfo A,t_DataObjectOfUserPermission B,"
					+ this.getDataObjectMapSource((String) dataObjectSqlType.get(i)) + " "
					+ "where  A.userId=B.userId " 
					+ "and B.permissionId=? "
					+ "and B.dataObjectId=C.dataObjectId " 
					+ "and (" + (String) dataObjectSql.get(i) + ") ";

				if (i != (dataObjectSql.size() - 1))
				{
					sql += " INTERSECT ";
				}
			}

			Utility.logSql(sql);

			db = new DbConnection();
			conn = db.connectByPool();
			pstmt = conn.prepareStatement(sql);
			// One placeholder per block, all bound to permissionId, as in the untyped list form.
			for (int i = 0; i < dataObjectSql.size(); i++)
			{
				pstmt.setString(i + 1, permissionId);
			}
			rs = pstmt.executeQuery();
			UserBasicInfoDAO userBasicInfoDAO = new UserBasicInfoDAO();

			userBasicInfoList = new UserBasicInfoList();
			while (rs.next())
			{
				UserBasicInfo userBasicInfo = new UserBasicInfo();
				userBasicInfoDAO.getResultSet(rs, userBasicInfo);

				userBasicInfoList.setUserBasicInfos(userBasicInfo);
			}
			rs.close();
			pstmt.close();
		} 
		catch (Exception e)
		{
			System.err.println("Rbac.getUsers2 ERROR:" + e.getMessage());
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
	 * 按权限和数据对象附加查询条件得到有相应权限和满足附加查询条件的用户
	 * 
	 * @param permissionId
	 *            权限编号
	 * @param dataObjectSql
	 *            附加查询条件
	 * @param typeId
	 *            数据对象的类型(表t_DataObject)
	 * @return UserBasicInfoList基本信息对象
	 */
	public UserBasicInfoList getUsers2(String permissionId, String dataObjectSql, String typeId)
	{
		Connection conn = null;
		DbConnection db = null;
		UserBasicInfoList userBasicInfoList = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try
		{
			// Adds t_DataObject D so only objects of typeId count; the caller's condition is
			// appended last in parentheses.
			String sql = "select unique A.* from t_UserBasicInfo A,t_DataObjectOfUserPermission B,t_DataObjectMap C,"
							+ "t_DataObject D "
							+ "where  A.userId=B.userId " 
							+ "and B.permissionId=? "
							+ "and B.dataObjectId=C.dataObjectId " 
							+ "and C.dataObjectId=D.dataObjectId " 
							+ "and D.typeId=? " 
							+ "and (" + dataObjectSql + ") ";

			Utility.logSql(sql);

			db = new DbConnection();
			conn = db.connectByPool();
			pstmt = conn.prepareStatement(sql);
			// Bound in placeholder order: permissionId comes before typeId in the SQL text.
			pstmt.setString(1, permissionId);
			pstmt.setString(2, typeId);
			rs = pstmt.executeQuery();
			UserBasicInfoDAO userBasicInfoDAO = new UserBasicInfoDAO();

			userBasicInfoList = new UserBasicInfoList();
			while (rs.next())
			{
				UserBasicInfo userBasicInfo = new UserBasicInfo();
				userBasicInfoDAO.getResultSet(rs, userBasicInfo);

				userBasicInfoList.setUserBasicInfos(userBasicInfo);
			}
			rs.close();
			pstmt.close();
		} 
		catch (Exception e)
		{
			System.err.println("Rbac.getUsers2 ERROR:" + e.getMessage());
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
	 * 按权限和多项数据对象附加查询条件得到同时满足各项条件的用户
	 * 
	 * @param permissionId
	 *            权限编号
	 * @param dataObjectSql
	 *            多项附加查询条件数组
	 * @param typeId
	 *            数据对象的类型(表t_DataObject)
	 * @return UserBasicInfoList基本信息对象
	 */
	public UserBasicInfoList getUsers2(String permissionId, ArrayList dataObjectSql, String typeId)
	{
		Connection conn = null;
		DbConnection db = null;
		UserBasicInfoList userBasicInfoList = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try
		{
			String sql = "";
			// Each INTERSECT block repeats the permission and type filters, so each block has two
			// placeholders.
			for (int i = 0; i < dataObjectSql.size(); i++)
			{

				sql += "select unique A.* " 
				    + "from t_UserBasicInfo A,t_DataObjectOfUserPermission B,t_DataObjectMap C,"
					+ "t_DataObject D "
					+ "where  A.userId=B.userId " 
					+ "and B.permissionId=? "
					+ "and B.dataObjectId=C.dataObjectId " + "and C.dataObjectId=D.dataObjectId " 
					+ "and D.typeId=? " 
					+ "and (" + (String) dataObjectSql.get(i) + ") ";

				if (i != (dataObjectSql.size() - 1))
				{
					sql += " INTERSECT ";
				}
			}

			Utility.logSql(sql);

			db = new DbConnection();
			conn = db.connectByPool();
			pstmt = conn.prepareStatement(sql);
			// Block i uses parameters 2i+1 and 2i+2. Example: two conditions bind 1=permission,
			// 2=type, 3=permission, 4=type.
			for (int i = 0; i < dataObjectSql.size(); i++)
			{
				pstmt.setString(2 * i + 1, permissionId);
				pstmt.setString(2 * i + 2, typeId);
			}
			rs = pstmt.executeQuery();
			UserBasicInfoDAO userBasicInfoDAO = new UserBasicInfoDAO();

			userBasicInfoList = new UserBasicInfoList();
			while (rs.next())
			{
				UserBasicInfo userBasicInfo = new UserBasicInfo();
				userBasicInfoDAO.getResultSet(rs, userBasicInfo);

				userBasicInfoList.setUserBasicInfos(userBasicInfo);
			}
			rs.close();
			pstmt.close();
		} 
		catch (Exception e)
		{
			System.err.println("Rbac.getUsers2 ERROR:" + e.getMessage());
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
	 * 按权限和多项数据对象附加查询条件得到同时满足各项条件的用户(包括普通维度和多元维度)
	 * 
	 * @param permissionId
	 *            权限编号
	 * @param dataObjectSqlType
	 *            对应附加查询条件的维度性质数组(NORMAL_DIMENSION 或 MONEY_DIMENSION)
	 * @param dataObjectSql
	 *            多项附加查询条件数组
	 * @param typeId
	 *            数据对象的类型(表t_DataObject)
	 * @return UserBasicInfoList基本信息对象
	 */
	public UserBasicInfoList getUsers2(String permissionId, ArrayList dataObjectSqlType, ArrayList dataObjectSql,
					String typeId)
	{
		Connection conn = null;
		DbConnection db = null;
		UserBasicInfoList userBasicInfoList = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try
		{
			String sql = "";
			for (int i = 0; i < dataObjectSql.size(); i++)
			{

				// Combines the per-condition source choice with the type filter; the type list and
				// the condition list must be aligned by index.
				sql += "select unique A.* " 
					+ "from t_UserBasicInfo A,t_DataObjectOfUserPermission B,"
					+ this.getDataObjectMapSource((String) dataObjectSqlType.get(i)) + ",t_DataObject D "
					+ "where  A.userId=B.userId " 
					+ "and B.permissionId=? "
					+ "and B.dataObjectId=C.dataObjectId " 
					+ "and C.dataObjectId=D.dataObjectId " 
					+ "and D.typeId=? " 
					+ "and (" + (String) dataObjectSql.get(i) + ") ";

				if (i != (dataObjectSql.size() - 1))
				{
					sql += " INTERSECT ";
				}
			}

			Utility.logSql(sql);

			db = new DbConnection();
			conn = db.connectByPool();
			pstmt = conn.prepareStatement(sql);
			// Same two-placeholders-per-block binding as the untyped list form with typeId.
			for (int i = 0; i < dataObjectSql.size(); i++)
			{
				pstmt.setString(2 * i + 1, permissionId);
				pstmt.setString(2 * i + 2, typeId);
			}
			rs = pstmt.executeQuery();
			UserBasicInfoDAO userBasicInfoDAO = new UserBasicInfoDAO();

			userBasicInfoList = new UserBasicInfoList();
			while (rs.next())
			{
				UserBasicInfo userBasicInfo = new UserBasicInfo();
				userBasicInfoDAO.getResultSet(rs, userBasicInfo);

				userBasicInfoList.setUserBasicInfos(userBasicInfo);
			}
			rs.close();
			pstmt.close();
		} 
		catch (Exception e)
		{
			System.err.println("Rbac.getUsers2 ERROR:" + e.getMessage());
			userBasicInfoList = null;
		} 
		finally
		{
			DbConnection.close(rs, pstmt);
			db.close(conn);
		}

		return userBasicInfoList;
	}

	// 由dataObjectSqlType得到附加查询条件涉及的表名（别名C）
	// dataObjectSqlType:一般维度为 NORMAL_DIMENSION,数值类维度为 MONEY_DIMENSION
	private String getDataObjectMapSource(String dataObjectSqlType)
	{
		// Maps a dimension type to the table or view used as alias C in getUsers2. An unknown type
		// returns "", which produces invalid SQL, so those getUsers2 calls return null. A null
		// type is caught and also yields "".
		String mapSource = "";
		try
		{
			// NORMAL_DIMENSION uses the plain map table.
			if (dataObjectSqlType.equals(NORMAL_DIMENSION))
			{
				mapSource = "t_DataObjectMap C";
			}
			// MONEY_DIMENSION uses the view instead; both expose dataObjectId, which the join on C
			// needs.
			if (dataObjectSqlType.equals(MONEY_DIMENSION))
			{
				mapSource = "v_DataObjectMap1 C";
			}
		} 
		catch (Exception e)
		{
			System.err.println("Rbac.getDataObjectMapSource Error:" + e.getMessage());
		}

		return mapSource;
	}

	/**
	 * 按权限和数据对象附加查询条件校验该用户是否有相应权限和满足的附加查询条件
	 * 
	 * @param permissionId
	 *            权限编号
	 * @param dataObjectSql
	 *            附加查询条件
	 * @param userId
	 *            用户ID
	 */
	public boolean checkUser(String permissionId, String dataObjectSql, String userId)
	{
		Connection conn = null;
		DbConnection db = null;
		boolean flag = false;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try
		{
			// True when at least one of the user's granted data objects for this permission has a
			// map row satisfying the condition. Errors are only logged and give false.
			String sql = "select distinct A.userId from t_UserBasicInfo A,t_DataObjectOfUserPermission B,"
							+ "t_DataObjectMap C "
							+ "where  A.userId=B.userId " 
							+ "and A.userId=? " 
							+ "and B.permissionId=? "
							+ "and B.dataObjectId=C.dataObjectId " 
							+ "and (" + dataObjectSql + ") ";

			Utility.logSql(sql);

			db = new DbConnection();
			conn = db.connectByPool();
			pstmt = conn.prepareStatement(sql);
			// Bound in placeholder order: userId appears before permissionId in the SQL.
			pstmt.setString(1, userId);
			pstmt.setString(2, permissionId);
			rs = pstmt.executeQuery();

			if (rs.next())
			{
				flag = true;
			}

			rs.close();
			pstmt.close();
		} 
		catch (Exception e)
		{
			System.err.println("Rbac.checkUser ERROR:" + e.getMessage());
		} 
		finally
		{
			DbConnection.close(rs, pstmt);
			db.close(conn);
		}

		return flag;
	}

	/**
	 * 按权限和数据对象附加查询条件校验该用户是否有相应权限和满足的附加查询条件
	 * 
	 * @param permissionId
	 *            权限编号
	 * @param dataObjectSql
	 *            附加查询条件
	 * @param userId
	 *            用户ID
	 * @param typeId
	 *            数据对象的类型(表t_DataObject)
	 */
	public boolean checkUser(String permissionId, String dataObjectSql, String userId, String typeId)
	{
		Connection conn = null;
		DbConnection db = null;
		boolean flag = false;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try
		{
			// Same check as the three-argument form, limited to objects of typeId; parameters are
			// bound as userId, permissionId, typeId.
			String sql = "select distinct A.* from t_UserBasicInfo A,t_DataObjectOfUserPermission B,"
							+ "t_DataObjectMap C,t_DataObject D "
							+ "where  A.userId=B.userId " 
							+ "and A.userId=? " 
							+ "and B.permissionId=? "
							+ "and B.dataObjectId=C.dataObjectId " 
							+ "and C.dataObjectId=D.dataObjectId " 
							+ "and D.typeId=? "
							+ "and (" + dataObjectSql + ") ";

			Utility.logSql(sql);

			db = new DbConnection();
			conn = db.connectByPool();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, userId);
			pstmt.setString(2, permissionId);
			pstmt.setString(3, typeId);
			rs = pstmt.executeQuery();

			if (rs.next())
			{
				flag = true;
			}

			rs.close();
			pstmt.close();
		} 
		catch (Exception e)
		{
			System.err.println("Rbac.checkUser ERROR:" + e.getMessage());
		} 
		finally
		{
			DbConnection.close(rs, pstmt);
			db.close(conn);
		}

		return flag;
	}

	/**
	 * 按权限和部门得到有相应权限的用户
	 * 
	 * @param permissionId
	 *            权限编号
	 * @param deptId
	 *            部门ID
	 * @return UserBasicInfoList基本信息对象
	 */
	public UserBasicInfoList getUsers(String permissionId, String deptId)
	{
		Connection conn = null;
		DbConnection db = null;
		UserBasicInfoList userBasicInfoList = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try
		{

			// Unlike getUsers(permissionId), this also restricts by the user's deptId; deptId is
			// the first placeholder.
			String sql = "select unique A.* from t_UserBasicInfo A,v_UserPermission B " 
						+ "where A.userId=B.userId " 
						+ "and A.deptId=? " 
						+ "and B.permissionId=? ";

			Utility.logSql(sql);

			db = new DbConnection();
			conn = db.connectByPool();
			pstmt = conn.prepareStatement(sql);
			// Binding follows placeholder order, so deptId goes to 1 and permissionId to 2.
			pstmt.setString(1, deptId);
			pstmt.setString(2, permissionId);
			rs = pstmt.executeQuery();
			UserBasicInfoDAO userBasicInfoDAO = new UserBasicInfoDAO();

			userBasicInfoList = new UserBasicInfoList();
			while (rs.next())
			{
				UserBasicInfo userBasicInfo = new UserBasicInfo();
				userBasicInfoDAO.getResultSet(rs, userBasicInfo);

				userBasicInfoList.setUserBasicInfos(userBasicInfo);
			}
			rs.close();
			pstmt.close();
		} 
		catch (Exception e)
		{
			System.err.println("Rbac.getUsers ERROR:" + e.getMessage());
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
	 * 按组权限得到有其中任一权限的用户
	 * 
	 * @param permissionId
	 *            权限编号数组
	 * @return UserBasicInfoList基本信息对象
	 */
	public UserBasicInfoList getUsers(String[] permissionId)
	{
		// Returns users holding any of the ids, each once, sorted by userName. An empty array
		// produces "in ()", which fails, and null is returned.
		Connection conn = null;
		DbConnection db = null;
		UserBasicInfoList userBasicInfoList = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try
		{
			String permissionList = "";
			// Builds one placeholder per id. Example: three ids give "?,?,?".
			for (int i = 0; i < permissionId.length; i++)
			{
				permissionList += "?";

				if (i != (permissionId.length - 1))
					permissionList += ",";
			}
			String sql = "select unique A.* from t_UserBasicInfo A,v_UserPermission B "
							+ "where A.userId=B.userId "
							+ "and B.permissionId in ("	+ permissionList + ") "
							+ "order by A.userName ";

			Utility.logSql(sql);

			db = new DbConnection();
			conn = db.connectByPool();
			pstmt = conn.prepareStatement(sql);
			for (int i = 0; i < permissionId.length; i++)
			{
				pstmt.setString(i + 1, permissionId[i]);
			}
			rs = pstmt.executeQuery();
			UserBasicInfoDAO userBasicInfoDAO = new UserBasicInfoDAO();

			userBasicInfoList = new UserBasicInfoList();
			while (rs.next())
			{
				UserBasicInfo userBasicInfo = new UserBasicInfo();
				userBasicInfoDAO.getResultSet(rs, userBasicInfo);

				userBasicInfoList.setUserBasicInfos(userBasicInfo);
			}
			rs.close();
			pstmt.close();
		} 
		catch (Exception e)
		{
			System.err.println("Rbac.getUsers ERROR:" + e.getMessage());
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
	 * 按组权限和部门得到有其中任一权限的用户
	 * 
	 * @param permissionId
	 *            权限编号数组
	 * @param deptId
	 *            部门编号数组
	 * @return UserBasicInfoList基本信息对象
	 */
	public UserBasicInfoList getUsers(String[] permissionId, String[] deptId)
	{
		Connection conn = null;
		DbConnection db = null;
		UserBasicInfoList userBasicInfoList = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try
		{
			String permissionList = "";
			String deptList = "";
			// Both IN lists are built from placeholders; the department list comes first in the
			// SQL text.
			for (int i = 0; i < permissionId.length; i++)
			{
				permissionList += "?";

				if (i != (permissionId.length - 1))
					permissionList += ",";
			}
			for (int i = 0; i < deptId.length; i++)
			{
				deptList += "?";

				if (i != (deptId.length - 1))
					deptList += ",";
			}
			String sql = "select unique A.* from t_UserBasicInfo A,v_UserPermission B "
							+ "where A.userId=B.userId "
							+ "and A.deptId in (" + deptList + ") "
							+ "and B.permissionId in (" + permissionList + ") "
							+ "order by A.userName ";

			Utility.logSql(sql);

			db = new DbConnection();
			conn = db.connectByPool();
			pstmt = conn.prepareStatement(sql);
			for (int i = 0; i < deptId.length; i++)
			{
				pstmt.setString(i + 1, deptId[i]);
			}
			// Permission parameters are offset by the number of departments. Example: 2
			// departments and 3 permissions bind depts to 1–2 and permissions to 3–5.
			for (int i = 0; i < permissionId.length; i++)
			{
				pstmt.setString(deptId.length + i + 1, permissionId[i]);
			}
			rs = pstmt.executeQuery();
			UserBasicInfoDAO userBasicInfoDAO = new UserBasicInfoDAO();

			userBasicInfoList = new UserBasicInfoList();
			while (rs.next())
			{
				UserBasicInfo userBasicInfo = new UserBasicInfo();
				userBasicInfoDAO.getResultSet(rs, userBasicInfo);

				userBasicInfoList.setUserBasicInfos(userBasicInfo);
			}
			rs.close();
			pstmt.close();
		} 
		catch (Exception e)
		{
			System.err.println("Rbac.getUsers ERROR:" + e.getMessage());
			userBasicInfoList = null;
		} 
		finally
		{
			DbConnection.close(rs, pstmt);
			db.close(conn);
		}

		return userBasicInfoList;
	}
	
	//基本信息对象->任务用户信息对象
	public TaskUserInfoList conversion(UserBasicInfoList userBasicInfoList)
	{
		// Converts for the workflow side: the task user id is the business-system id (bizUserId),
		// not the unified userId. A null input gives null.
		TaskUserInfoList taskUserInfoList = null;
		
		try
		{
			if(userBasicInfoList!=null)
			{
				taskUserInfoList = new TaskUserInfoList();
				
				ArrayList arrayList = userBasicInfoList.getUserBasicInfos();
				
				for(int i=0;i<arrayList.size();i++)
				{
					UserBasicInfo userBasicInfo = (UserBasicInfo)arrayList.get(i);
					
					TaskUserInfo taskUserInfo = new TaskUserInfo();
					
					taskUserInfo.setUserId(userBasicInfo.getBizUserId());
					taskUserInfo.setUserName(userBasicInfo.getUserName());
					taskUserInfoList.setTaskUserInfos(taskUserInfo);
				}
			}
		}
		catch(Exception e)
		{
			System.err.println("Rbac.conversion ERROR:" + e.getMessage());
		}
		
		return taskUserInfoList;
	}
	
	//把两个基本信息对象组合
	public UserBasicInfoList combination(UserBasicInfoList userBasicInfoList1,UserBasicInfoList userBasicInfoList2)
	{
		UserBasicInfoList userBasicInfoList = null;
		
		try
		{
			// No copy is made: list2's entries are appended into list1 itself, which is returned,
			// and duplicates are kept.
			userBasicInfoList = userBasicInfoList1;
			
			ArrayList arrayList2 = userBasicInfoList2.getUserBasicInfos();
			for(int i=0;i<arrayList2.size();i++)
			{
				// A null list2 throws in the line above, the catch logs it, and list1 is returned
				// unchanged; a null list1 with a non-empty list2 yields null.
				userBasicInfoList.setUserBasicInfos((UserBasicInfo)arrayList2.get(i));
			}
			
		}
		catch(Exception e)
		{
			System.err.println("Rbac.combination ERROR:" + e.getMessage());
		}
		
		return userBasicInfoList;
	}
	
	/**
	 * 按统一登录的用户Id得到相应用户的信息
	 * @param userId   统一登录的用户Id
	 * @return UserBasicInfo用户信息对象
	 */
	public UserBasicInfo getUserByUserId(String userId)
	{
		Connection conn = null;
		DbConnection db = null;
		UserBasicInfo userBasicInfo = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		try
		{
			String sql = "select * from t_UserBasicInfo where userId=?";
	
			Utility.logSql(sql);
	
			db = new DbConnection();
			conn = db.connectByPool();
			
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, userId);
			rs = pstmt.executeQuery();
			
			// A missing user gives an empty UserBasicInfo, not null; null means an error. Only the
			// first matching row is read.
			userBasicInfo = new UserBasicInfo();
			
			UserBasicInfoDAO userBasicInfoDAO = new UserBasicInfoDAO();
			if (rs.next())
			{
				userBasicInfoDAO.getResultSet(rs, userBasicInfo);
			}
	
			rs.close();
			pstmt.close();
			
		}
		catch (Exception e)
		{
			System.err.println("Rbac.getUserByUserId ERROR:" + e.getMessage());
			userBasicInfo = null;
		} 
		finally
		{
			DbConnection.close(rs, pstmt);
			db.close(conn);
		}
	
		return userBasicInfo;
	}
	
	
	/**
	 * 按业务系统的用户Id得到相应的用户的信息
	 * @param bizUserId   业务系统的用户Id
	 * @return UserBasicInfo用户信息对象
	 */
	
	public UserBasicInfo getUserByBizUserId(String bizUserId)
	{
		Connection conn = null;
		DbConnection db = null;
		UserBasicInfo userBasicInfo = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		try
		{
			// Same contract as getUserByUserId, keyed on the business-system id; if several rows
			// match, only the first is used.
			String sql = "select * from t_UserBasicInfo where bizUserId=?";
	
			Utility.logSql(sql);
	
			db = new DbConnection();
			conn = db.connectByPool();
			
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, bizUserId);
			rs = pstmt.executeQuery();
			
			userBasicInfo = new UserBasicInfo();
			
			UserBasicInfoDAO userBasicInfoDAO = new UserBasicInfoDAO();
			if (rs.next())
			{
				userBasicInfoDAO.getResultSet(rs, userBasicInfo);
			}
	
			rs.close();
			pstmt.close();
			
		}
		catch (Exception e)
		{
			System.err.println("Rbac.getUserByBizUserId ERROR:" + e.getMessage());
			userBasicInfo = null;
		} 
		finally
		{
			DbConnection.close(rs, pstmt);
			db.close(conn);
		}
	
		return userBasicInfo;
	}
	
	
	
	/**
	 * 按员工号得到相应的用户的信息
	 * @param employeeId  员工号
	 * @return UserBasicInfo用户信息对象
	 */
	
	public UserBasicInfo getUserByEmployeeId(String employeeId)
	{
		Connection conn = null;
		DbConnection db = null;
		UserBasicInfo userBasicInfo = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		try
		{
			// Same contract keyed on employeeId: an empty object when none matches, null on error,
			// and only the first row is read.
			String sql = "select * from t_UserBasicInfo where employeeId=?";
	
			Utility.logSql(sql);
	
			db = new DbConnection();
			conn = db.connectByPool();
			
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, employeeId);
			rs = pstmt.executeQuery();
			
			userBasicInfo = new UserBasicInfo();
			
			UserBasicInfoDAO userBasicInfoDAO = new UserBasicInfoDAO();
			if (rs.next())
			{
				userBasicInfoDAO.getResultSet(rs, userBasicInfo);
			}
	
			rs.close();
			pstmt.close();
			
		}
		catch (Exception e)
		{
			System.err.println("Rbac.getUserByEmployeeId ERROR:" + e.getMessage());
			userBasicInfo = null;
		} 
		finally
		{
			DbConnection.close(rs, pstmt);
			db.close(conn);
		}
	
		return userBasicInfo;
	}
	
	
}
