/*
 * Manages users of the role-based access tables: it creates, updates and deletes user records,
 * lists users and departments, and grants or revokes roles. Most operations come in pairs. The
 * variant taking a Connection runs the SQL, and the variant without one borrows a pooled
 * connection, calls it and closes the connection in finally, sometimes inside a transaction.
 * Creating and updating a user also write to a second pooled data source holding business user and
 * employee tables, whose new keys are computed as the current maximum plus one. getEntryDN maps a
 * department id to a directory base DN, which createUser stores and getCreateUserXml uses to build
 * an XML user-creation request.
 */
package com.nordevik.rbac.administer;

import com.nordevik.db.DbConnection;
import com.nordevik.rbac.DAO.SysRoleInfo;
import com.nordevik.rbac.DAO.SysRoleInfoList;
import com.nordevik.rbac.DAO.UserAccredit;
import com.nordevik.rbac.DAO.UserAccreditDAO;
import com.nordevik.rbac.DAO.UserBasicInfo;
import com.nordevik.rbac.DAO.UserBasicInfoDAO;
import com.nordevik.rbac.DAO.UserBasicInfoList;
import com.nordevik.rbac.administer.helper.DeptInfo;
import com.nordevik.rbac.administer.helper.Helper;
import com.nordevik.rbac.administer.helper.RoleUnderUser;
import com.nordevik.rbac.helper.RbacException;
import com.nordevik.util.CnToSpell;
import com.nordevik.util.Utility;

import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

/************************************************************************
*
* 用户管理类
*
************************************************************************/

public class UserAdmin{

  /**
   * Creates one user across both stores. It computes an OA user number from t_UserBasicInfo and a
   * business user id from T_USERINFO, then writes the business user row. When an employee number
   * is given it also writes the two employee rows. Last, it writes the t_UserBasicInfo row that
   * links them all. Any exception, including one raised by a non-numeric deptId, is printed and
   * rethrown as RbacException, and statements and the second connection are released in finally.
   * The caller owns conn and decides its commit mode.
   */
  public void createUser(Connection conn,UserBasicInfo userBasicInfo)throws RbacException{
    Connection conn2=null;
    PreparedStatement pstmt=null;
    ResultSet rs=null;
    try{
      String userId=userBasicInfo.getUserId();
      String userName=userBasicInfo.getUserName(); //姓名
      String employeeId=userBasicInfo.getEmployeeId(); //员工编号
      String deptId=userBasicInfo.getDeptId();    //部门编号
      String deptName=userBasicInfo.getDeptName(); //部门名称
      String state=userBasicInfo.getState(); //状态：（0失效，1有效）
      // getEntryDN returns the department's base DN or an empty string, and the "uid=<userId>,"
      // prefix gives the user's own DN. For example, userId zhang with a mapped base B gives
      // "uid=zhang,B". For an unmapped department the stored value is "uid=zhang," with nothing
      // after the comma.
      String entryDN=getEntryDN(userBasicInfo.getDeptId()); //新加人员在LDAP树里的DN
         entryDN="uid="+userId+","+entryDN;


      // Both ids stay empty strings if their query returns no row, and are then stored as empty
      // values in t_UserBasicInfo.
      String oaUserId="";
      String bizUserId="";

       //-----------------得到新创建OA业务用户的id-------------------------------------------------------
       String sql="select max(oauserId) from t_UserBasicInfo ";

       Utility.logSql(sql);
       pstmt=conn.prepareStatement(sql);
       rs=pstmt.executeQuery();
       // MAX without GROUP BY returns one row. On an empty table its value is SQL NULL, which
       // getInt reads as 0, so the first OA user id is "1". With a current maximum of 1050 the new
       // id is "1051".
       if(rs.next()){
          int oaUserNo=rs.getInt(1);
          oaUserNo++;
          oaUserId=String.valueOf(oaUserNo);
       }
       // Each result set and statement is closed before the variables are reassigned, so the
       // finally block only has the last pair left to release.
       rs.close();
       pstmt.close();

       //------------------------------得到新创建业务用户ID-------------------------------------------------
       sql="SELECT MAX(SUBSTR(userid,3)) FROM T_USERINFO WHERE SUBSTR(userid,3,1) ='0' OR SUBSTR(userid,3,1) ='1' OR SUBSTR(userid,3,1) ='2'";
          // Only userids whose third character is 0, 1 or 2 are considered, and their first two
          // characters are cut off before the maximum is taken. If the largest remaining text is
          // "01234", getInt yields 1234 and the new id becomes "UN1235".
          Utility.logSql(sql);

          // The business tables live in a separate data source, so conn2 is a second pooled
          // connection, independent of the caller's conn and of any transaction on it. It is
          // closed after the employee inserts and again in finally.
          DbConnection db =new DbConnection("jdbc/sinosure");
          conn2=db.connectByPool();

          pstmt=conn2.prepareStatement(sql);
          rs=pstmt.executeQuery();
       if(rs.next()){
          int bizUserNo=rs.getInt(1);
          bizUserNo++;
          bizUserId="UN"+String.valueOf(bizUserNo);
       }
       rs.close();
       pstmt.close();

       //在业务用户表中创建新用户
       String nodeId=deptId;
       // Every department numbered 8000 or above is folded into nodeId "8000". For example, deptId
       // "8103" gives nodeId "8000", while "3100" keeps "3100"; departId always keeps the real
       // deptId. Integer.valueOf throws for a null or non-numeric deptId, which aborts the method
       // before any insert has run.
       if(Integer.valueOf(deptId).intValue()>=8000){
           nodeId="8000";
       }

       sql="insert into t_userInfo "+
            "(userId,userName,staffId,nodeId,departId) values "+
           "(?,?,?,?,?) ";

       Utility.logSql(sql);
       pstmt=conn2.prepareStatement(sql);
       // The computed bizUserId keys this row and is written again into t_UserBasicInfo below,
       // which is how the two stores are linked.
       pstmt.setString(1,bizUserId);
       pstmt.setString(2,userName);
       pstmt.setString(3,employeeId);
       pstmt.setString(4,nodeId);
       pstmt.setString(5,deptId);
       pstmt.executeUpdate();
       pstmt.close();

       //--------------------------员工表---------------------------------------------------------------
       //如果员工编号不为空，向员工信息表中相关表写入信息
         if(employeeId!=null && !employeeId.trim().equals("")){

             //-----------------得到新创建员工id--------------------------------------------------
             int empSerialNo=999999;
             int empDeptSerialNo=999999;
             sql="select max(serialNo) serialNo from T_EMPLOYEE ";

             Utility.logSql(sql);
             pstmt=conn2.prepareStatement(sql);
             rs=pstmt.executeQuery();
             // As with the OA id, an empty table gives serial 1 and a maximum of 41 gives 42. The
             // employee table and the employee-department table each keep their own serial
             // sequence.
             if(rs.next()){
                empSerialNo=rs.getInt("serialNo");
                empSerialNo++;
             }
             pstmt.close();

             //-----------------得到新创建员工归属部门id---------------------------------------------
             sql="select max(serialNo) serialNo from T_EMPLOYEEDEPARTMENT ";

             Utility.logSql(sql);
             pstmt=conn2.prepareStatement(sql);
             rs=pstmt.executeQuery();
             if(rs.next()){
                empDeptSerialNo=rs.getInt("serialNo");
                empDeptSerialNo++;
             }
             pstmt.close();

             // type and state are fixed at 1, and buildDate takes the database's current time.
             sql="insert into T_EMPLOYEE "+
                 "(serialNo,empId,empName,type,state,buildDate) values "+
                 "(?,?,?,1,1,sysdate)";
             Utility.logSql(sql);
             pstmt=conn2.prepareStatement(sql);
             pstmt.setInt(1,empSerialNo);
             pstmt.setString(2,employeeId);
             pstmt.setString(3,userName);
             pstmt.executeUpdate();
             pstmt.close();

             // The department link starts with state 2 and record state 1. It takes effect from
             // today's date, with the time cut off by the to_char/to_date round trip, and its
             // lapse date is a fixed far-future value.
             sql="insert into T_EMPLOYEEDEPARTMENT "+
                 "(serialNo,empId,firdeptId,state,RECORDSTATE,buildDate,EFFECTDATE,LAPSEDATE) values "+
                 "(?,?,?,2,1,sysdate,to_date(to_char(sysdate,'YYYY-MM-DD'),'YYYY-MM-DD'),to_date('2999-12-31','YYYY-MM-DD'))";
             Utility.logSql(sql);
             pstmt=conn2.prepareStatement(sql);
             pstmt.setInt(1,empDeptSerialNo);
             pstmt.setString(2,employeeId);
             pstmt.setString(3,deptId);
             pstmt.executeUpdate();
             pstmt.close();
         }

      conn2.close();

      //在用户基本信息表增加一条新记录
      sql="insert into t_UserBasicInfo (userId,userName,bizUserId,oaUserId,emailUserId,deptId,deptName,employeeId,entryDn,state)"+
          " values"+
          " (?,?,?,?,?,?,?,?,?,?) ";

      // Column 5, emailUserId, receives the login userId itself, so the mail id always equals the
      // user id. bizUserId and oaUserId are the values computed above, and entryDn is the composed
      // DN.
      Utility.logSql(sql);
      pstmt=conn.prepareStatement(sql);
      pstmt.setString(1,userId);
      pstmt.setString(2,userName);
      pstmt.setString(3,bizUserId);
      pstmt.setString(4,oaUserId);
      pstmt.setString(5,userId);
      pstmt.setString(6,deptId);
      pstmt.setString(7,deptName);
      pstmt.setString(8,employeeId);
      pstmt.setString(9,entryDN);
      pstmt.setString(10,state);
      pstmt.executeUpdate();
      pstmt.close();
    }catch (Exception e) {
      // Every failure collapses into one RbacException with a fixed message. The underlying cause
      // is only printed to standard output and is not passed to the new exception.
      System.out.println("UserAdmin.createUser error:"+e.getMessage());
      throw new RbacException("UserAdmin.createUser:创建用户失败。");
    }
    finally{
      // DbConnection.close receives whichever ResultSet and statement were assigned last. The
      // second connection is closed separately, and any error from that close is ignored.
      DbConnection.close(rs,pstmt);
      try{
        if(conn2!=null) conn2.close();
      }catch (Exception ee) {
      }
    }
  }


  /**
   * Borrows a pooled connection, runs createUser on it and hands the connection back through
   * db.close in finally. No transaction is opened here, so the t_UserBasicInfo insert runs in
   * whatever commit mode the pooled connection has. An RbacException from the inner call is
   * rewrapped with the same message.
   */
  public void createUser(UserBasicInfo userBasicInfo) throws RbacException{
    Connection conn=null;
    DbConnection db=null;
    try{
      db=new DbConnection();
      conn=db.connectByPool();
      createUser(conn,userBasicInfo);
    }catch (Exception e) {
      System.out.println("UserAdmin.createUser error:"+e.getMessage());
      throw new RbacException("UserAdmin.createUser:创建用户失败。");
    }
    finally{
    	
       db.close(conn);
    }
  }

  /**
   * Removes a user by deleting, in order, the user's role grants, group memberships and basic
   * record, each keyed by userId. Rows that refer to the user are deleted first and the base
   * record last. An unknown userId deletes nothing and is not an error. The caller's conn carries
   * the transaction.
   */
  public void deleteUser(Connection conn,String userId)throws RbacException{
    PreparedStatement pstmt=null;
    try{
      //删除用户授权
      String sql="delete from t_UserAccredit"+
                 " where userId=?";

      Utility.logSql(sql);
      pstmt=conn.prepareStatement(sql);
      pstmt.setString(1,userId);
      pstmt.executeUpdate();
      pstmt.close();

      //删除用户分组成员资料
      sql="delete from t_UserGroupMenber"+
          " where userId=?";

          Utility.logSql(sql);
      pstmt=conn.prepareStatement(sql);
      pstmt.setString(1,userId);
      pstmt.executeUpdate();
      pstmt.close();

      //删除用户基本信息
      sql="delete from t_UserBasicInfo"+
          " where userId=?";

      Utility.logSql(sql);
      pstmt=conn.prepareStatement(sql);
      pstmt.setString(1,userId);
      pstmt.executeUpdate();
      pstmt.close();
    }catch (Exception e) {
      System.out.println("UserAdmin.deleteUser error:"+e.getMessage());
      throw new RbacException("UserAdmin.deleteUser:删除用户失败。");
    }
    finally{
      DbConnection.close(null,pstmt);
    }
  }

  /**
   * Runs the three deletes as one transaction: auto-commit is turned off, and the work is
   * committed only if every delete succeeds. On failure it rolls back and restores auto-commit,
   * ignoring errors from those two calls so that the RbacException still reaches the caller.
   */
  public void deleteUser(String userId) throws RbacException{
    Connection conn=null;
    DbConnection db=null;
    try{
      db=new DbConnection();
      conn=db.connectByPool();
      conn.setAutoCommit(false);
      deleteUser(conn,userId);
      conn.commit();
      // Auto-commit is switched back on so the connection is not left in manual-commit mode when
      // db.close runs.
      conn.setAutoCommit(true);
    }catch (Exception e) {
      try{
        conn.rollback();
        conn.setAutoCommit(true);
      }catch (Exception ee) {
      }
      System.out.println("UserAdmin.deleteUser error:"+e.getMessage());
      throw new RbacException("UserAdmin.deleteUser:删除用户失败。");
    }
    finally{
      db.close(conn);
    }
  }

  /**
   * Updates a user in three places. The basic record is updated through
   * UserBasicInfoDAO.renewUserBasicInfo, which is given no connection and so does not use the
   * caller's conn. The business user's name and staff id are updated in T_USERINFO, keyed by
   * bizUserId. For a non-blank employee number that has no t_employee row, new employee and
   * department rows are inserted. Failures are printed and rethrown as RbacException.
   */
  public void updateUser(Connection conn,UserBasicInfo userBasicInfo)throws RbacException{
    Connection conn2=null;
    PreparedStatement pstmt=null;
    ResultSet rs=null;
    try{
      UserBasicInfoDAO userBasicInfoDAO =new UserBasicInfoDAO();
      // The basic record is renewed first; if that call throws, the business and employee tables
      // are left unchanged.
      userBasicInfoDAO.renewUserBasicInfo(userBasicInfo);
      
      //---------------同步业务子系统用户--------------------
      //主要针对可能被修改的员工编号     
      String bizUserId=userBasicInfo.getBizUserId();   
      String empId=userBasicInfo.getEmployeeId();
      String deptId=userBasicInfo.getDeptId();
      String userName=userBasicInfo.getUserName();
      
      
     
      DbConnection db=new DbConnection("jdbc/sinosure");
      conn2=db.connectByPool();
      
       // Only username and staffId are updated here; departId and nodeId in T_USERINFO are not
       // touched. A bizUserId that matches no row updates nothing and raises no error.
       String sql = "update T_USERINFO set ";
                 sql += "username=?,staffId=? ";
                 sql += "where userid=?";
                 
        pstmt=conn2.prepareStatement(sql);
        pstmt.setString(1,userName);
        pstmt.setString(2,empId);
        pstmt.setString(3,bizUserId);
        pstmt.executeUpdate();
        pstmt.close();
        
        
        // If the employee number already exists, both employee tables are left untouched, so a
        // changed department is not recorded for that employee here. Only a number with no
        // t_employee row gets new rows, built the same way as in createUser.
        if(!empId.trim().equals("")){
      
              sql="select serialNo from t_employee where empId=?";
             
              pstmt=conn2.prepareStatement(sql);
              pstmt.setString(1,empId.trim());
              rs=pstmt.executeQuery();
              
              // Only the existence of a row matters, so the result set and statement are closed
              // right after the first next().
              boolean found=rs.next();
              rs.close();
              pstmt.close();
              if(!found){
              
                //-----------------得到新创建员工id--------------------------------------------------
                int empSerialNo=999999;
                int empDeptSerialNo=999999;
                sql="select max(serialNo) serialNo from T_EMPLOYEE ";
      
                Utility.logSql(sql);
                pstmt=conn2.prepareStatement(sql);
                rs=pstmt.executeQuery();
                if(rs.next()){
                   empSerialNo=rs.getInt("serialNo");
                   empSerialNo++;
                }
                pstmt.close();
      
                //-----------------得到新创建员工归属部门id---------------------------------------------
                sql="select max(serialNo) serialNo from T_EMPLOYEEDEPARTMENT ";
      
                Utility.logSql(sql);
                pstmt=conn2.prepareStatement(sql);
                rs=pstmt.executeQuery();
                if(rs.next()){
                   empDeptSerialNo=rs.getInt("serialNo");
                   empDeptSerialNo++;
                }
                pstmt.close();
      
                sql="insert into T_EMPLOYEE "+
                    "(serialNo,empId,empName,type,state,buildDate) values "+
                    "(?,?,?,1,1,sysdate)";
                Utility.logSql(sql);
                pstmt=conn2.prepareStatement(sql);
                pstmt.setInt(1,empSerialNo);
                pstmt.setString(2,empId);
                pstmt.setString(3,userName);
                pstmt.executeUpdate();
                pstmt.close();
      
                sql="insert into T_EMPLOYEEDEPARTMENT "+
                    "(serialNo,empId,firdeptId,state,RECORDSTATE,buildDate,EFFECTDATE,LAPSEDATE) values "+
                    "(?,?,?,2,1,sysdate,to_date(to_char(sysdate,'YYYY-MM-DD'),'YYYY-MM-DD'),to_date('2999-12-31','YYYY-MM-DD'))";
                Utility.logSql(sql);
                pstmt=conn2.prepareStatement(sql);
                pstmt.setInt(1,empDeptSerialNo);
                pstmt.setString(2,empId);
                pstmt.setString(3,deptId);
                pstmt.executeUpdate();
                pstmt.close();
         }
      }
      
      conn2.close();
    }catch (Exception e) {
      System.out.println("UserAdmin.updateUser error:"+e.getMessage());
      throw new RbacException("UserAdmin.updateUser:更新用户失败。");
    }
    finally{
      DbConnection.close(rs,pstmt);
      try{
        if(conn2!=null) conn2.close();
      }catch (Exception ee) {
      }
    }
  }

  /**
   * Borrows a pooled connection, runs updateUser on it and closes the connection, without opening
   * a transaction.
   */
  public void updateUser(UserBasicInfo userBasicInfo) throws RbacException{
    Connection conn=null;
    DbConnection db=null;
    try{
      db=new DbConnection();
      conn=db.connectByPool();
      updateUser(conn,userBasicInfo);
    }catch (Exception e) {
      System.out.println("UserAdmin.deleteUser error:"+e.getMessage());
      throw new RbacException("UserAdmin.deleteUser:删除用户失败。");
    }
    finally{
      db.close(conn);
    }
  }

  /**
   * Lists each distinct (DeptId, DeptName) pair found in t_userbasicinfo, sorted by DeptId. Only
   * departments with at least one user appear, and a department recorded under two names yields
   * two entries. An empty table gives an empty DeptInfo rather than null.
   */
  public DeptInfo getDeptInfo(Connection conn)throws RbacException{
    DeptInfo deptInfo=null;
    PreparedStatement pstmt=null;
    ResultSet rs=null;
    try{
      String sql="select distinct DeptId,DeptName"+
                 " from t_userbasicinfo"+
                 " order by DeptId";

      Utility.logSql(sql);
      pstmt=conn.prepareStatement(sql);
      rs=pstmt.executeQuery();
      deptInfo=new DeptInfo();

      while(rs.next()){
        // Items are created through the DeptInfo instance itself and added in query order.
        DeptInfo.Item item=deptInfo.getItemInstance();
        item.setDeptId(rs.getString("DeptId"));
        item.setDeptName(rs.getString("DeptName"));
        deptInfo.addItem(item);
      }
      rs.close();
      pstmt.close();
      return deptInfo;
    }catch (Exception e) {
      System.out.println("UserAdmin.getDeptInfo error:"+e.getMessage());
      throw new RbacException("UserAdmin.getDeptInfo:获得机构部门信息失败。");
    }
    finally{
      DbConnection.close(rs,pstmt);
    }
  }

  /**
   * Pooled-connection form. deptInfo stays null only when an exception occurs, and in that case an
   * RbacException is thrown instead of a value being returned.
   */
  public DeptInfo getDeptInfo()throws RbacException{
  	Connection conn=null;
  	DbConnection db=null;
  	DeptInfo deptInfo=null;
  	try{
  		db=new DbConnection();
      	conn=db.connectByPool();
  		deptInfo=getDeptInfo(conn);
  	}catch (Exception e) {
      	System.out.println("UserAdmin.getDeptInfo error:"+e.getMessage());
      	throw new RbacException("UserAdmin.getDeptInfo:获得机构部门信息失败。");
    }
    finally{
      	db.close(conn);
    }
    return deptInfo;
  }

  /**
   * Only users with state '1', ordered by department and then userId. Unlike the other lookups
   * this method never throws. On failure it logs the error and returns null.
   */
  public UserBasicInfoList getUserInfo(){
  	UserBasicInfoList userBasicInfoList=null;
    Connection conn=null;
    DbConnection db=null;
    PreparedStatement pstmt=null;
    ResultSet rs=null;
  	try{
	     String sql="select * from t_userBasicInfo where state='1' order by deptId,userId ";
	      
	      db=new DbConnection();
	      conn=db.connectByPool();
	     
	     pstmt=conn.prepareStatement(sql);
	     rs=pstmt.executeQuery();
	
	     userBasicInfoList=new UserBasicInfoList();
	     UserBasicInfoDAO userBasicInfoDAO=new UserBasicInfoDAO();
	
	     while(rs.next()){
	       UserBasicInfo userBasicInfo=new UserBasicInfo();
	       // The DAO copies the current row's columns into a new object for each row, so the
	       // entries share no state.
	       userBasicInfoDAO.getResultSet(rs,userBasicInfo);
	       userBasicInfoList.setUserBasicInfos(userBasicInfo);
	     }
	     rs.close();
	     pstmt.close();
  	} catch (Exception e) {
  		System.out.println("UserAdmin.getUserInfo error:"+e.getMessage());
  		userBasicInfoList=null;
    }
    finally{
      DbConnection.close(rs,pstmt);
      db.close(conn);
    }
    return userBasicInfoList;
  }
  
  /**
   * Wraps UserBasicInfoDAO.getUserBasicInfo on the caller's connection. What comes back for an
   * unknown userId is decided by the DAO, and any exception becomes an RbacException.
   */
  public UserBasicInfo getUserInfoByUserId(Connection conn,String userId)throws RbacException{
    UserBasicInfo userBasicInfo=null;
    try{
        UserBasicInfoDAO userBasicInfoDAO=new UserBasicInfoDAO();
        userBasicInfo=userBasicInfoDAO.getUserBasicInfo(conn,userId);
        return userBasicInfo;
    }catch (Exception e) {
      System.out.println("UserAdmin.getUserInfoByUserId error:"+e.getMessage());
      throw new RbacException("UserAdmin.getUserInfoByUserId:通过UserID获得用户失败。");
    }
  }


  /**
   * Borrows a pooled connection for the lookup; the connection is closed in finally before the
   * result is returned.
   */
  public UserBasicInfo getUserInfoByUserId(String userId)throws RbacException{
    Connection conn=null;
    DbConnection db=null;
    UserBasicInfo userBasicInfo=null;
    try{
      db=new DbConnection();
      conn=db.connectByPool();
      userBasicInfo=getUserInfoByUserId(conn,userId);
    }catch (Exception e) {
      System.out.println("UserAdmin.getUserInfoByUserId error:"+e.getMessage());
      throw new RbacException("UserAdmin.getUserInfoByUserId:通过UserID获得用户失败。");
    }
    finally{
      db.close(conn);
    }
    return userBasicInfo;
  }


  /**
   * Follows the same pattern as the userId lookup, keyed by the business user id that createUser
   * writes into t_UserBasicInfo.
   */
  public UserBasicInfo getUserInfoByBizUserId(Connection conn,String bizUserId)throws RbacException{
    UserBasicInfo userBasicInfo=null;
    try{
        UserBasicInfoDAO userBasicInfoDAO=new UserBasicInfoDAO();
        userBasicInfo=userBasicInfoDAO.getUserBasicInfoByBizUserId(conn,bizUserId);
        return userBasicInfo;
    }catch (Exception e) {
      System.out.println("UserAdmin.getUserInfoByOaUserId error:"+e.getMessage());
      throw new RbacException("UserAdmin.getUserInfoByOaUserId:通过bizUserId获得用户失败。");
    }
  }

  /**
   * Pooled-connection form of the business id lookup, closing the connection in finally.
   */
  public UserBasicInfo getUserInfoByBizUserId(String bizUserId)throws RbacException{
    Connection conn=null;
    DbConnection db=null;
    UserBasicInfo userBasicInfo=null;
    try{
      db=new DbConnection();
      conn=db.connectByPool();
      userBasicInfo=getUserInfoByBizUserId(conn,bizUserId);
    }catch (Exception e) {
      System.out.println("UserAdmin.getUserInfoByOaUserId error:"+e.getMessage());
      throw new RbacException("UserAdmin.getUserInfoByOaUserId:通过bizUserId获得用户失败。");
    }
    finally{
      db.close(conn);
    }
    return userBasicInfo;
  }

  /**
   * Delegates the name search to UserBasicInfoDAO, which decides whether the matching is exact or
   * partial.
   */
  public UserBasicInfoList getUserInfoByUserName(Connection conn,String userName)throws RbacException{
    UserBasicInfoList userBasicInfoList=null;
    try{
        UserBasicInfoDAO userBasicInfoDAO=new UserBasicInfoDAO();
        userBasicInfoList=userBasicInfoDAO.getUserBasicInfosByUserName(conn,userName);
        return userBasicInfoList;
    }catch (Exception e) {
      System.out.println("UserAdmin.getUserInfoByUserName error:"+e.getMessage());
      throw new RbacException("UserAdmin.getUserInfoByUserName:通过UserName获得用户失败。");
    }
  }

  /**
   * Pooled-connection form of the name search.
   */
  public UserBasicInfoList getUserInfoByUserName(String userName)throws RbacException{
    Connection conn=null;
    DbConnection db=null;
    UserBasicInfoList userBasicInfoList=null;
    try{
      db=new DbConnection();
      conn=db.connectByPool();
      userBasicInfoList=getUserInfoByUserName(conn,userName);
    }catch (Exception e) {
      System.out.println("UserAdmin.getUserInfoByUserName error:"+e.getMessage());
      throw new RbacException("UserAdmin.getUserInfoByUserName:通过UserName获得用户失败。");
    }
    finally{
      db.close(conn);
    }
    return userBasicInfoList;
  }

  /**
   * Delegates to getUserBasicInfosByDeptId; filtering and ordering are decided by the DAO.
   */
  public UserBasicInfoList getUserInfoByDeptId(Connection conn,String deptId)throws RbacException{
    UserBasicInfoList userBasicInfoList=null;
    try{
        UserBasicInfoDAO userBasicInfoDAO=new UserBasicInfoDAO();
        userBasicInfoList=userBasicInfoDAO.getUserBasicInfosByDeptId(conn,deptId);
        return userBasicInfoList;
    }catch (Exception e) {
      System.out.println("UserAdmin.getUserInfoByDeptId error:"+e.getMessage());
      throw new RbacException("UserAdmin.getUserInfoByDeptId:通过DeptId获得用户失败。");
    }
  }

  /**
   * Pooled-connection form of the department lookup.
   */
  public UserBasicInfoList getUserInfoByDeptId(String deptId)throws RbacException{
    Connection conn=null;
    DbConnection db=null;
    UserBasicInfoList userBasicInfoList=null;
    try{
      db=new DbConnection();
      conn=db.connectByPool();
      userBasicInfoList=getUserInfoByDeptId(conn,deptId);
    }catch (Exception e) {
      System.out.println("UserAdmin.getUserInfoByDeptId error:"+e.getMessage());
      throw new RbacException("UserAdmin.getUserInfoByDeptId:通过DeptId获得用户失败。");
    }
    finally{
      db.close(conn);
    }
    return userBasicInfoList;
  }


   /**
    * Lists every user of a department, whatever their state, sorted by the state text and then by
    * userId. With states '0' and '1', the inactive users come first. Unlike the DAO-based lookups,
    * it runs its own SQL and manages its own connection.
    */
   public UserBasicInfoList getUserInfoByDeptId3(String deptId)throws RbacException{
    Connection conn=null;
    DbConnection db=null;
    UserBasicInfoList userBasicInfoList=null;
    PreparedStatement pstmt=null;
    ResultSet rs=null;
    try{
        db=new DbConnection();
        conn=db.connectByPool();
        String sql="select * from t_userBasicInfo "+
                    "where deptId=? "+
                    "order by state,userId ";

        pstmt=conn.prepareStatement(sql);
        pstmt.setString(1,deptId);
        rs=pstmt.executeQuery();

        // A deptId that matches no user gives an empty list, not null.
        userBasicInfoList=new UserBasicInfoList();
        UserBasicInfoDAO userBasicInfoDAO=new UserBasicInfoDAO();

        while(rs.next()){
          UserBasicInfo userBasicInfo=new UserBasicInfo();
          userBasicInfoDAO.getResultSet(rs,userBasicInfo);
          userBasicInfoList.setUserBasicInfos(userBasicInfo);
        }
        rs.close();
        pstmt.close();
     } catch (Exception e) {
      System.out.println("UserAdmin.getUserInfoByDeptId error:"+e.getMessage());
      throw new RbacException("UserAdmin.getUserInfoByDeptId:通过DeptId获得用户失败。");
    }
    finally{
      DbConnection.close(rs,pstmt);
      db.close(conn);
    }
    return userBasicInfoList;
  }


    /**
     * Returns the active users of a department who do not yet hold roleId, that is, the users the
     * role can still be granted to. For example, with users a, b and c in the department and a
     * already holding the role, the list is b, c.
     */
    public UserBasicInfoList getUserInfoByDeptId(String deptId,String roleId)throws RbacException{
    Connection conn=null;
    DbConnection db=null;
    UserBasicInfoList userBasicInfoList=null;
    PreparedStatement pstmt=null;
    ResultSet rs=null;
    try{
        db=new DbConnection();
        conn=db.connectByPool();
           // 部门内有效、且尚未被授予该角色的用户
           String sql="Select * from t_UserBasicInfo "+
                               "where deptId=? "+
                               "and state='1' "+
                               "and userId not in "+
                               "("+
                               "select userId from t_UserAccredit where roleId=? "+
                               ") "+
                               "order by userId ";

        // deptId binds to the outer filter and roleId to the subquery, matching the order of the
        // placeholders.
        pstmt=conn.prepareStatement(sql);
        pstmt.setString(1,deptId);
        pstmt.setString(2,roleId);
        rs=pstmt.executeQuery();

        userBasicInfoList=new UserBasicInfoList();
        UserBasicInfoDAO userBasicInfoDAO=new UserBasicInfoDAO();

        while(rs.next()){
          UserBasicInfo userBasicInfo=new UserBasicInfo();
          userBasicInfoDAO.getResultSet(rs,userBasicInfo);
          userBasicInfoList.setUserBasicInfos(userBasicInfo);
        }
        rs.close();
        pstmt.close();
     } catch (Exception e) {
      System.out.println("UserAdmin.getUserInfoByDeptId error:"+e.getMessage());
      throw new RbacException("UserAdmin.getUserInfoByDeptId:通过DeptId获得用户失败。");
    }
    finally{
      DbConnection.close(rs,pstmt);
      db.close(conn);
    }
    return userBasicInfoList;
  }


  /**
   * Delegates to getUserBasicInfosByDeptId2 on a pooled connection, which is closed in finally.
   */
  public UserBasicInfoList getUserInfoByDeptId2(String deptId)throws RbacException{
    Connection conn=null;
    DbConnection db=null;
    UserBasicInfoList userBasicInfoList=null;
    try{
      db=new DbConnection();
      conn=db.connectByPool();
      UserBasicInfoDAO userBasicInfoDAO=new UserBasicInfoDAO();

      userBasicInfoList=userBasicInfoDAO.getUserBasicInfosByDeptId2(conn,deptId);
    }catch (Exception e) {
      System.out.println("UserAdmin.getUserInfoByDeptId error:"+e.getMessage());
      throw new RbacException("UserAdmin.getUserInfoByDeptId:通过DeptId获得用户失败。");
    }
    finally{
      db.close(conn);
    }
    return userBasicInfoList;
  }

  /**
   * Grants each role in sysRoleInfoList to userId on the caller's connection. One check statement
   * from Helper is prepared once and re-bound with userId and roleId for every role. A grant row
   * is created through UserAccreditDAO only when the check returns false. An empty list prepares
   * the check and inserts nothing. Any failure skips the remaining roles and is rethrown as
   * RbacException.
   */
  public void accreditRole(Connection conn,String userId,SysRoleInfoList sysRoleInfoList)throws RbacException{
    PreparedStatement checkRoleAccreditToUser_pstmtSql=null;
    try{
      Helper helper=new Helper();
      checkRoleAccreditToUser_pstmtSql=helper.checkRoleAccreditToUser_pstmtSql(conn);

      ArrayList arrayList=sysRoleInfoList.getSysRoleInfos();
      for(int i=0; i<arrayList.size(); i++){
        SysRoleInfo sysRoleInfo=(SysRoleInfo)arrayList.get(i);
        String roleId=sysRoleInfo.getRoleId();

        // Both parameters are bound again on every pass, because the same statement object serves
        // every role in the list.
        checkRoleAccreditToUser_pstmtSql.setString(1,userId);
        checkRoleAccreditToUser_pstmtSql.setString(2,roleId);
        boolean flag=helper.booleanValueCheck_execute(checkRoleAccreditToUser_pstmtSql);
        if(flag==false){
          UserAccredit userAccredit=new UserAccredit();
          userAccredit.setUserId(userId);
          userAccredit.setRoleId(roleId);

          UserAccreditDAO userAccreditDAO=new UserAccreditDAO();
          // createUserAccredit receives the caller's conn, so the checks later in this loop run on
          // the same connection as the inserts already made.
          userAccreditDAO.createUserAccredit(conn,userAccredit);
        }
      }
      // The statement is closed here on success and again in finally through DbConnection.close,
      // which also covers the failure path.
      checkRoleAccreditToUser_pstmtSql.close();
    }catch (Exception e) {
      System.out.println("UserAdmin.accreditRole error:"+e.getMessage());
      throw new RbacException("UserAdmin.accreditRole:将角色委派给用户失败。");
    }
    finally{
      DbConnection.close(null,checkRoleAccreditToUser_pstmtSql);
    }
  }

 /**
  * Grants one role to many users without the check used by the list variants: a UserAccredit row
  * is attempted for every entry of userId, in array order. No transaction is opened. Errors are
  * only printed to standard error, and the method returns normally either way.
  */
 public void accreditRole(String roleId, String[] userId) {
    Connection conn=null;
    DbConnection db=null;
    try{
      db=new DbConnection();
      conn=db.connectByPool();
      UserAccreditDAO userAccreditDAO=new UserAccreditDAO();
      UserAccredit userAccredit=null;
      for(int i=0;i<userId.length;i++){
        userAccredit=new UserAccredit();
        userAccredit.setUserId(userId[i]);
        userAccredit.setRoleId(roleId);
        userAccreditDAO.createUserAccredit(conn,userAccredit);
      }
    }catch(Exception e){
      System.err.println ("UserAdmin.accreditRole Error:" + e.getMessage());
    }
    finally{
      db.close(conn);
    }
  }

  /**
   * Same as the two-argument grant on a connection, except that each new grant also records
   * groupId. The check is bound with user and role only, so groupId plays no part in deciding
   * whether to insert.
   */
  public void accreditRole(Connection conn,String userId,String groupId,SysRoleInfoList sysRoleInfoList)throws RbacException{
    PreparedStatement checkRoleAccreditToUser_pstmtSql=null;
    try{
      Helper helper=new Helper();
      checkRoleAccreditToUser_pstmtSql=helper.checkRoleAccreditToUser_pstmtSql(conn);

      ArrayList arrayList=sysRoleInfoList.getSysRoleInfos();
      for(int i=0; i<arrayList.size(); i++){
        SysRoleInfo sysRoleInfo=(SysRoleInfo)arrayList.get(i);
        String roleId=sysRoleInfo.getRoleId();

        checkRoleAccreditToUser_pstmtSql.setString(1,userId);
        checkRoleAccreditToUser_pstmtSql.setString(2,roleId);
        boolean flag=helper.booleanValueCheck_execute(checkRoleAccreditToUser_pstmtSql);
        if(flag==false){
          UserAccredit userAccredit=new UserAccredit();
          userAccredit.setUserId(userId);
          userAccredit.setRoleId(roleId);
          userAccredit.setGroupId(groupId);

          UserAccreditDAO userAccreditDAO=new UserAccreditDAO();
          userAccreditDAO.createUserAccredit(conn,userAccredit);
        }
      }
      checkRoleAccreditToUser_pstmtSql.close();
    }catch (Exception e) {
      System.out.println("UserAdmin.accreditRole error:"+e.getMessage());
      throw new RbacException("UserAdmin.accreditRole:将角色委派给用户失败。");
    }
    finally{
      DbConnection.close(null,checkRoleAccreditToUser_pstmtSql);
    }
  }

  /**
   * Runs the role grants in one transaction: either all listed roles are granted, or the work is
   * rolled back and none are.
   */
  public void accreditRole(String userId,SysRoleInfoList sysRoleInfoList)throws RbacException{
    Connection conn=null;
    DbConnection db=null;
    try{
      db=new DbConnection();
      conn=db.connectByPool();
      conn.setAutoCommit(false);
      accreditRole(conn,userId,sysRoleInfoList);
      conn.commit();
      conn.setAutoCommit(true);
    }catch (Exception e) {
      try{
        conn.rollback();
        conn.setAutoCommit(true);
      }catch (Exception ee) {
      }
      System.out.println("UserAdmin.accreditRole error:"+e.getMessage());
      throw new RbacException("UserAdmin.accreditRole:将角色委派给用户失败。");
    }
    finally{
      db.close(conn);
    }
  }

  /**
   * Transactional form of the grouped grant, with the same commit, rollback and auto-commit
   * handling as the ungrouped one.
   */
  public void accreditRole(String userId,String groupId,SysRoleInfoList sysRoleInfoList)throws RbacException{
    Connection conn=null;
    DbConnection db=null;
    try{
      db=new DbConnection();
      conn=db.connectByPool();
      conn.setAutoCommit(false);
      accreditRole(conn,userId,groupId,sysRoleInfoList);
      conn.commit();
      conn.setAutoCommit(true);
    }catch (Exception e) {
      try{
        conn.rollback();
        conn.setAutoCommit(true);
      }catch (Exception ee) {
      }
      System.out.println("UserAdmin.accreditRole error:"+e.getMessage());
      throw new RbacException("UserAdmin.accreditRole:将角色委派给用户失败。");
    }
    finally{
      db.close(conn);
    }
  }

  /**
   * Revokes each listed role from userId on the caller's connection by passing a user/role pair to
   * UserAccreditDAO.dropUserAccredit. No existence check is made first, so the DAO decides what
   * happens for a pair with no grant. A failure stops the loop at that role and is rethrown.
   */
  public void recallRole(Connection conn,String userId,SysRoleInfoList sysRoleInfoList)throws RbacException{
    try{
      new Helper();

      ArrayList arrayList=sysRoleInfoList.getSysRoleInfos();
      for(int i=0; i<arrayList.size(); i++){
        SysRoleInfo sysRoleInfo=(SysRoleInfo)arrayList.get(i);
        String roleId=sysRoleInfo.getRoleId();

        UserAccredit userAccredit=new UserAccredit();
        userAccredit.setUserId(userId);
        userAccredit.setRoleId(roleId);

        UserAccreditDAO userAccreditDAO=new UserAccreditDAO();
        userAccreditDAO.dropUserAccredit(conn,userAccredit);
      }
    }catch (Exception e) {
      System.out.println("UserAdmin.recallRole error:"+e.getMessage());
      throw new RbacException("UserAdmin.recallRole:撤消用户的角色失败。");
    }
  }

  /**
   * Transactional revoke: the listed roles are removed together, or rolled back together.
   */
  public void recallRole(String userId,SysRoleInfoList sysRoleInfoList)throws RbacException{
    Connection conn=null;
    DbConnection db=null;
    try{
      db=new DbConnection();
      conn=db.connectByPool();
      conn.setAutoCommit(false);
      recallRole(conn,userId,sysRoleInfoList);
      conn.commit();
      conn.setAutoCommit(true);
    }catch (Exception e) {
      try{
        conn.rollback();
        conn.setAutoCommit(true);
      }catch (Exception ee) {
      }
      System.out.println("UserAdmin.recallRole error:"+e.getMessage());
      throw new RbacException("UserAdmin.recallRole:撤消用户的角色失败。");
    }
    finally{
      db.close(conn);
    }
  }



 /**
  * Revokes a single role from a user with no transaction, and throws nothing to the caller;
  * failures are only printed.
  */
 public void recallRole(String userId,String roleId) {
     Connection conn=null;
     DbConnection db=null;
     try{
       db=new DbConnection();
       conn=db.connectByPool();
       UserAccredit userAccredit = new UserAccredit();
       userAccredit.setUserId(userId);
       userAccredit.setRoleId(roleId);

       UserAccreditDAO userAccreditDAO = new UserAccreditDAO();
       userAccreditDAO.dropUserAccredit(conn, userAccredit);
     }catch(Exception e){
       System.out.println("UserAdmin.recallRole error:"+e.getMessage());
     }
     finally{
       db.close(conn);
     }
}

  /**
   * Lists the roles granted to userId, with their system and, when present, the group through
   * which each was granted. The (+) marks an outer join on the group table, so grants with no
   * matching group still appear, with null group columns. The role and system joins are inner, so
   * a grant whose role or system row is missing is left out. Rows are ordered by system id, then
   * by role name.
   */
  public RoleUnderUser getRoleUnderUser(Connection conn,String userId)throws RbacException{
    RoleUnderUser roleUnderUser=null;
    PreparedStatement pstmt=null;
    ResultSet rs=null;
    try{
      roleUnderUser=new RoleUnderUser();
      String sql="select A.roleId,A.groupId,C.roleName,D.groupName,E.systemId,E.systemName"+
                 " from t_UserAccredit A,t_SysRoleInfo C,t_UserGroup D,t_SystemInfo E"+
                 " where A.userId=? "+
                 "and A.roleId=C.roleId "+
                 "and A.groupId=D.groupId(+) "+
                 "and C.systemId=E.systemId "+
                 "order by E.systemId,C.roleName ";

      Utility.logSql(sql);
      pstmt=conn.prepareStatement(sql);
      pstmt.setString(1,userId);
      rs=pstmt.executeQuery();

      while(rs.next()){
        RoleUnderUser.Item item=roleUnderUser.getItemInstance();
        item.setSystemId(rs.getString("systemId"));
        item.setSystemName(rs.getString("systemName"));
        item.setRoleId(rs.getString("roleId"));
        item.setRoleName(rs.getString("roleName"));
        // Null group columns are skipped, which leaves the item's group fields at their initial
        // values.
        if(rs.getString("groupId")!=null){
          item.setGroupId(rs.getString("groupId"));
        }
        if(rs.getString("groupName")!=null){
          item.setGroupName(rs.getString("groupName"));
        }
        roleUnderUser.addItem(item);
      }
      rs.close();
      pstmt.close();
      return roleUnderUser;
    }catch (Exception e) {
      System.out.println("UserAdmin.getRoleUnderUser error:"+e.getMessage());
      throw new RbacException("UserAdmin.getRoleUnderUser:获得用户项下的角色失败。");
    }
    finally{
      DbConnection.close(rs,pstmt);
    }
  }

  /**
   * Pooled-connection form of the granted-roles lookup.
   */
  public RoleUnderUser getRoleUnderUser(String userId)throws RbacException{
    Connection conn=null;
    DbConnection db=null;
    RoleUnderUser roleUnderUser=null;
    try{
      db=new DbConnection();
      conn=db.connectByPool();
      roleUnderUser=getRoleUnderUser(conn,userId);
    }catch (Exception e) {
      System.out.println("UserAdmin.getRoleUnderUser error:"+e.getMessage());
      throw new RbacException("UserAdmin.getRoleUnderUser:获得用户项下的角色失败。");
    }
    finally{
      db.close(conn);
   }
    return roleUnderUser;
  }

  /**
   * Despite the shared name, this form returns the roles of systemId that userId does not yet
   * hold, sorted by role name, and fills only roleId and roleName. For a system with roles R1, R2
   * and R3 where the user holds R2, the result is R1 and R3.
   */
  public RoleUnderUser getRoleUnderUser(Connection conn,String userId,String systemId)throws RbacException{
    RoleUnderUser roleUnderUser=null;
    PreparedStatement pstmt=null;
    ResultSet rs=null;
    try{
      roleUnderUser=new RoleUnderUser();
      String sql="select roleId,roleName"+
                 " from t_SysRoleInfo"+
                 " where systemId=? "+
                 "and roleId not in "+
                 "("+
                 "select roleId "+
                 "from t_UserAccredit "+
                 "where userId=? "+
                 ") "+
                 "order by roleName";

      Utility.logSql(sql);
      pstmt=conn.prepareStatement(sql);
      pstmt.setString(1,systemId);
      pstmt.setString(2,userId);
      rs=pstmt.executeQuery();

      while(rs.next()){
        RoleUnderUser.Item item=roleUnderUser.getItemInstance();
        item.setRoleId(rs.getString("roleId"));
        item.setRoleName(rs.getString("roleName"));
        roleUnderUser.addItem(item);
      }
      rs.close();
      pstmt.close();
      return roleUnderUser;
    }catch (Exception e) {
      System.out.println("UserAdmin.getRoleUnderUser error:"+e.getMessage());
      throw new RbacException("UserAdmin.getRoleUnderUser:获得用户项下的角色失败。");
    }
    finally{
      DbConnection.close(rs,pstmt);
    }
  }

  /**
   * Pooled-connection form of the lookup of roles that can still be granted.
   */
  public RoleUnderUser getRoleUnderUser(String userId,String systemId)throws RbacException{
    Connection conn=null;
    DbConnection db=null;
    RoleUnderUser roleUnderUser=null;
    try{
      db=new DbConnection();
      conn=db.connectByPool();
      roleUnderUser=getRoleUnderUser(conn,userId,systemId);
    }catch (Exception e) {
      System.out.println("UserAdmin.getRoleUnderUser error:"+e.getMessage());
      throw new RbacException("UserAdmin.getRoleUnderUser:获得用户项下的角色失败。");
    }
    finally{
      db.close(conn);
    }
    return roleUnderUser;
  }
  
  /**
   * Maps a department id to the base DN of its people container by exact string comparison against
   * a fixed list, and returns an empty string for an id not in the list. A null deptId throws
   * NullPointerException on the first comparison, which is caught and printed, so the method
   * returns "" then as well. Every test is an exact match, so the order of the branches does not
   * change the result.
   */
  public String getEntryDN(String deptId){
  	String entryDN="";
  	try{
  		        
              if(deptId.equals("1100")){ //北京营运中心
            	  entryDN="ou=People,o=BeijingBusinessOffice,o=Internal,o=corp.example,dc=corp,dc=example";
              }   
              else if(deptId.equals("1200")){ //天津分公司
            	  entryDN="ou=People,o=TianjinBranch,o=Internal,o=corp.example,dc=corp,dc=example";
              }                              
              else if(deptId.equals("2102")){ //辽宁分公司
            	  entryDN="ou=People,o=LiaoningBranch,o=Internal,o=corp.example,dc=corp,dc=example";
              }                              
              else if(deptId.equals("3100")){ //上海分公司
            	  entryDN="ou=People,o=ShanghaiBranch,o=Internal,o=corp.example,dc=corp,dc=example";
              }                              
              else if(deptId.equals("3200")){ //江苏分公司
            	  entryDN="ou=People,o=JiangsuBranch,o=Internal,o=corp.example,dc=corp,dc=example";
              }                              
              else if(deptId.equals("3300")){ //浙江分公司
            	  entryDN="ou=People,o=ZhejiangBranch,o=Internal,o=corp.example,dc=corp,dc=example";
              }                              
              else if(deptId.equals("3302")){ //宁波分公司
            	  entryDN="ou=People,o=NingboBranch,o=Internal,o=corp.example,dc=corp,dc=example";
              }                              
              else if(deptId.equals("3400")){ //合肥营运中心
            	  entryDN="ou=People,o=HefeiBusinessOffice,o=Internal,o=corp.example,dc=corp,dc=example";
              }                              
              else if(deptId.equals("3500")){ //福建分公司
            	  entryDN="ou=People,o=FujianBranch,o=Internal,o=corp.example,dc=corp,dc=example";
              }                              
              else if(deptId.equals("3502")){ //厦门分公司
            	  entryDN="ou=People,o=XiamenBranch,o=Internal,o=corp.example,dc=corp,dc=example";
              }                              
              else if(deptId.equals("3600")){ //南昌营运中心
            	  entryDN="ou=People,o=NanchangBusinessOffice,o=Internal,o=corp.example,dc=corp,dc=example";
              }                              
              else if(deptId.equals("3702")){ //山东分公司
            	  entryDN="ou=People,o=ShandongBranch,o=Internal,o=corp.example,dc=corp,dc=example";
              }                              
              else if(deptId.equals("4100")){ //郑州营运中心
            	  entryDN="ou=People,o=ZhengzhouBusinessOffice,o=Internal,o=corp.example,dc=corp,dc=example";
              }                              
              else if(deptId.equals("4300")){ //长沙营运中心
            	  entryDN="ou=People,o=ChangshaBusinessOffice,o=Internal,o=corp.example,dc=corp,dc=example";
              }                              
              else if(deptId.equals("4400")){ //广东分公司
            	  entryDN="ou=People,o=GuangdongBranch,o=Internal,o=corp.example,dc=corp,dc=example";
              }                              
              else if(deptId.equals("4403")){ //深圳分公司
            	  entryDN="ou=People,o=ShenzhenBranch,o=Internal,o=corp.example,dc=corp,dc=example";
              }                              
              else if(deptId.equals("5000")){ //重庆营运中心
            	  entryDN="ou=People,o=ChongqingBusinessOffice,o=Internal,o=corp.example,dc=corp,dc=example";
              }                              
              else if(deptId.equals("5100")){ //成都营运中心
            	  entryDN="ou=People,o=ChengduBusinessOffice,o=Internal,o=corp.example,dc=corp,dc=example";
              }                               
              else if(deptId.equals("5300")){ //云南分公司
            	  entryDN="ou=People,o=YunnanBranch,o=Internal,o=corp.example,dc=corp,dc=example";
              }      
              else if(deptId.equals("6100")){ //西安营运中心
            	  entryDN="ou=People,o=XianBusinessOffice,o=Internal,o=corp.example,dc=corp,dc=example";
              }                               
              else if(deptId.equals("8001")){ //短期承保业务部
            	  entryDN="ou=People,o=Short-TermUnderwritingDept,o=Internal,o=corp.example,dc=corp,dc=example";
              }
              else if(deptId.equals("8002")){ //短期理赔与追偿
            	  entryDN="ou=People,o=Short-TermClaimsRecoveryDept,o=Internal,o=corp.example,dc=corp,dc=example";
              }
              else if(deptId.equals("8003")){ //中长期承保业务部
            	  entryDN="ou=People,o=MediumAndLong-TermUnderwritingDept,o=Internal,o=corp.example,dc=corp,dc=example";
              }
              else if(deptId.equals("8004")){ //中长期理赔与追偿
            	  entryDN="ou=People,o=MediumAndLong-TermClaimsRecoveryDept,o=Internal,o=corp.example,dc=corp,dc=example";
              }
              else if(deptId.equals("8005")){ //短期融资保函业务部
            	  entryDN="ou=People,o=BondGuaranteeDept,o=Internal,o=corp.example,dc=corp,dc=example";
              }
              else if(deptId.equals("8006")){ //业务发展部
            	  entryDN="ou=People,o=BusinessDevelopmentDept,o=Internal,o=corp.example,dc=corp,dc=example";
              }
              else if(deptId.equals("8007")){ //风险管理部
            	  entryDN="ou=People,o=RiskManagementDept,o=Internal,o=corp.example,dc=corp,dc=example";
              }
              else if(deptId.equals("8008")){ //资信评估部
            	  entryDN="ou=People,o=RatingDept,o=Internal,o=corp.example,dc=corp,dc=example";
              }
              else if(deptId.equals("8101")){ //高层管理
            	  entryDN="ou=People,o=TopManagement,o=Internal,o=corp.example,dc=corp,dc=example";
              }
              else if(deptId.equals("8102")){ //财务与会计部
            	  entryDN="ou=People,o=FinanceAccountingDept,o=Internal,o=corp.example,dc=corp,dc=example";
              }
              else if(deptId.equals("8103")){ //信息管理部
            	  entryDN="ou=People,o=InformationManagementDept,o=Internal,o=corp.example,dc=corp,dc=example";
              }
              else if(deptId.equals("8104")){ //人力资源部
            	  entryDN="ou=People,o=HumanResourceDept,o=Internal,o=corp.example,dc=corp,dc=example";
              }
              else if(deptId.equals("8106")){        //综合办公室（行政部）
            	  entryDN="ou=People,o=GeneralAffairsOffice,o=Internal,o=corp.example,dc=corp,dc=example";
              }
              else if(deptId.equals("8107")){ // 审计监察部
            	  entryDN="ou=People,o=AuditingSupervisionDept,o=Internal,o=corp.example,dc=corp,dc=example";
              }
              else if(deptId.equals("8108")){ //党委
            	  entryDN="ou=People,o=PartyCommittee,o=Internal,o=corp.example,dc=corp,dc=example";
              }
              else if(deptId.equals("8109")){ //投资保险部
            	  entryDN="ou=People,o=InvestmentInsuranceDept,o=Internal,o=corp.example,dc=corp,dc=example";
              }
              else if(deptId.equals("8110")){ //资产管理部
            	  entryDN="ou=People,o=AssetManagementDept,o=Internal,o=corp.example,dc=corp,dc=example";
              }  
               else if(deptId.equals("4200")){ //武汉营运中心
            	  entryDN="ou=People,o=WuhanBusinessOffice,o=Internal,o=corp.example,dc=corp,dc=example";
              }  
               else if(deptId.equals("4500")){ //南宁营运中心
            	  entryDN="ou=People,o=NanningBusinessOffice,o=Internal,o=corp.example,dc=corp,dc=example";
              }
              else if(deptId.equals("8112")){ //国内贸易信用保险部
            	  entryDN="ou=People,o=DomesticTradeCreditInsuranceDept,o=Internal,o=corp.example,dc=corp,dc=example";
              }    
               else if(deptId.equals("9999")){ //合作方
            	  entryDN="ou=People,o=CooperationPartner,o=Internal,o=corp.example,dc=corp,dc=example";
              }    
              else if(deptId.equals("8113")){ //业务发展部
            	  entryDN="ou=People,o=BusinessDevelopmentDept,o=Internal,o=corp.example,dc=corp,dc=example";
              }
              else if(deptId.equals("8114")){ //综合办公室（行政部）
            	  entryDN="ou=People,o=GeneralAffairsOffice,o=Internal,o=corp.example,dc=corp,dc=example";
              }
  	} catch (Exception e) {
  		System.out.println("UserAdmin.getEntryDN error:"+e.getMessage());
    	}
  	 return entryDN;
  }

  /**
   * Builds the text of an XML request that creates one user, with userId as the created DN, inside
   * the people container that getEntryDN gives for deptId. Each caller-supplied value goes through
   * escapeXml before it is placed in element text or an attribute. On any exception the error is
   * printed and the method returns whatever xml held at that point. That is "" when the failure
   * comes before the first line is written, for example for a null employeeId.
   */
  public String getCreateUserXml(String deptId,String deptName,String userId,String userName,String employeeId) {
  	String entryDN,xml="";
  	String userEngName="";
  	
  	try{
  		entryDN=getEntryDN(deptId);
  
  		// An empty employee number becomes a single space, so the employeenumber Value element is
  		// never empty.
  		if(employeeId.equals("")){employeeId=" ";}
  		
  		// cn is the trimmed result of CnToSpell.getFullSpell on the user name, while sn keeps the
  		// name as given.
  		userEngName=CnToSpell.getFullSpell(userName).trim();
  
  		// The prolog declares GBK, so whoever writes this string out must encode it as GBK for the
  		// declaration to match the bytes.
  		xml="<?xml version=\"1.0\" encoding=\"GBK\"?>\n";
  		xml=xml+"<!--\n";
  		xml=xml+"    Copyright (c) 2003 Sun Microsystems, Inc. All rights reserved\n";
  		xml=xml+"    Use is subject to license terms.\n";
  		xml=xml+"-->\n";
  		xml=xml+"\n";
  		// The DOCTYPE names a public DTD and a jar: system id, so a validating parser that reads
  		// this request must be able to resolve that id.
  		xml=xml+"<!DOCTYPE Requests\n";
  		xml=xml+"    PUBLIC \"-//iPlanet//Sun ONE Identity Server 6.1 Admin CLI DTD//EN\"\n";
  		xml=xml+"    \"jar://com/iplanet/am/admin/cli/amAdmin.dtd\"\n";
  		xml=xml+">\n";
  		xml=xml+"\n";
  		xml=xml+"<!--  CREATE REQUESTS -->\n";
  		xml=xml+"\n";
  		xml=xml+"<Requests>\n";
  		// entryDN is placed in the attribute unescaped. It only ever holds one of the fixed
  		// strings from getEntryDN or "", so it contains no quote or angle bracket. For an unmapped
  		// department the attribute reads DN="".
  		xml=xml+"<PeopleContainerRequests DN=\""+entryDN+"\">\n";
        xml=xml+"\n";
        xml=xml+"\t\t<CreateUser createDN=\""+escapeXml(userId)+"\">\n";
  	        xml=xml+"\t\t\t<AttributeValuePair>\n";
  		    // Five object classes share one attribute-value pair, with one Value element per
  		    // class.
  		    xml=xml+"\t\t\t\t<Attribute name=\"objectclass\"/>\n";
  			xml=xml+"\t\t\t\t<Value>sunimuser</Value>\n";
  			xml=xml+"\t\t\t\t<Value>sunssoadapterperson</Value>\n";
  			xml=xml+"\t\t\t\t<Value>sunpresenceuser</Value>\n";
  			xml=xml+"\t\t\t\t<Value>sunportaldesktopperson</Value>\n";
  			xml=xml+"\t\t\t\t<Value>iplanet-am-auth-configuration-service</Value>\n";
  			xml=xml+"\t\t\t</AttributeValuePair>\n";
            xml=xml+"\t\t\t<AttributeValuePair>\n";
  			xml=xml+"\t\t\t\t<Attribute name=\"sn\"/>\n";
  			xml=xml+"\t\t\t\t<Value>"+escapeXml(userName)+"</Value>\n";
  			xml=xml+"\t\t\t</AttributeValuePair>\n";
  			xml=xml+"\t\t\t<AttributeValuePair>\n";
  			xml=xml+"\t\t\t\t<Attribute name=\"cn\"/>\n";
  			xml=xml+"\t\t\t\t<Value>"+escapeXml(userEngName)+"</Value>\n";
  			xml=xml+"\t\t\t</AttributeValuePair>\n";
  			xml=xml+"\t\t\t<AttributeValuePair>\n";
  			xml=xml+"\t\t\t\t<Attribute name=\"employeenumber\"/>\n";
  			xml=xml+"\t\t\t\t<Value>"+escapeXml(employeeId)+"</Value>\n";
  			xml=xml+"\t\t\t</AttributeValuePair>\n";
  			xml=xml+"\t\t\t<AttributeValuePair>\n";
  			// As written, the telephonenumber and postaladdress attributes carry the department id
  			// and the department name, not a phone number or a postal address.
  			xml=xml+"\t\t\t\t<Attribute name=\"telephonenumber\"/>\n";
  			xml=xml+"\t\t\t\t<Value>"+escapeXml(deptId)+"</Value>\n";
  			xml=xml+"\t\t\t</AttributeValuePair>\n";
  			xml=xml+"\t\t\t<AttributeValuePair>\n";
  			xml=xml+"\t\t\t\t<Attribute name=\"postaladdress\"/>\n";
  			xml=xml+"\t\t\t\t<Value>"+escapeXml(deptName)+"</Value>\n";
  			xml=xml+"\t\t\t</AttributeValuePair>\n";
  			xml=xml+"\t\t\t<AttributeValuePair>\n";
  			// The mail address is userId followed by a fixed domain, which matches the emailUserId
  			// that createUser stores as the user id.
  			xml=xml+"\t\t\t\t<Attribute name=\"mail\"/>\n";
  			xml=xml+"\t\t\t\t<Value>"+escapeXml(userId)+"@corp.example</Value>\n";
  			xml=xml+"\t\t\t</AttributeValuePair>\n";
  			xml=xml+"\t\t\t<AttributeValuePair>\n";
  			xml=xml+"\t\t\t\t<Attribute name=\"mailhost\"/>\n";
  			xml=xml+"\t\t\t\t<Value>msg.corp.example</Value>\n";
  			xml=xml+"\t\t\t</AttributeValuePair>\n";	
  			xml=xml+"\t\t\t<AttributeValuePair>\n";
  			xml=xml+"\t\t\t\t<Attribute name=\"userPassword\"/>\n";
  			// Each new account gets its own random initial password (16 hex digits), read from this XML.
  			xml=xml+"\t\t\t\t<Value>"+Long.toHexString(new SecureRandom().nextLong()|Long.MIN_VALUE)+"</Value>\n";
  			xml=xml+"\t\t\t</AttributeValuePair>\n";  	
            
            xml=xml+"\t\t</CreateUser>\n";
            xml=xml+"\n";
            xml=xml+"</PeopleContainerRequests>\n";
            xml=xml+"</Requests>\n";
  	} catch (Exception e) {
      	System.out.println("UserAdmin.getCreateUserXml error:"+e.getMessage());
    	}
    	
  	return xml;
  }

  /**
   * Escapes the five XML special characters so user-supplied text cannot change the structure of
   * the document. For example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. null is returned as
   * null, and string concatenation then writes it as the text "null".
   */
  private static String escapeXml(String s){
    if(s==null){
      return null;
    }
    // The buffer starts at the input length and grows as entities lengthen the output; for
    // example, a lone "&" becomes the five characters "&amp;".
    StringBuffer sb=new StringBuffer(s.length());
    for(int i=0;i<s.length();i++){
      char c=s.charAt(i);
      // Every other character, including non-ASCII text such as Chinese names, is copied
      // unchanged, so its final bytes depend on the GBK encoding used when the document is written
      // out.
      switch(c){
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&apos;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
}
