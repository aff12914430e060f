/*
 * Creates business process records and lists them either by system or by a user's permissions.
 * Each operation has one form that takes the caller's Connection, so it can join a wider unit of
 * work. A second form borrows a pooled connection, delegates to the first and closes the
 * connection in finally. New process ids come from NumberFactory with the PROCESS_ID kind, and the
 * id is written into the ProcessInfo before ProcessInfoDAO stores it. Every failure is printed to
 * standard output and rethrown as RbacException without the original cause.
 */
package com.nordevik.rbac.administer;

import com.nordevik.db.DbConnection;
import com.nordevik.rbac.DAO.ProcessInfo;
import com.nordevik.rbac.DAO.ProcessInfoDAO;
import com.nordevik.rbac.DAO.ProcessInfoList;
import com.nordevik.rbac.administer.helper.NumberFactory;
import com.nordevik.rbac.helper.RbacException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class ProcessAdmin {
  public ProcessAdmin() {
  }

  /*
   * 方法：创建一个业务过程信息
   */
  public void createProcess(Connection conn, ProcessInfo processInfo) throws
      RbacException {
    // The generated id is set on processInfo before the insert, so the caller's object carries the
    // new processId afterwards, even if the insert then fails.
    try {
      String systemId = processInfo.getSystemId();
      NumberFactory numberFactory = new NumberFactory(NumberFactory.PROCESS_ID); //过程
      // The id is generated on the same connection as the insert, and the record's systemId is
      // passed along with it.
      String processId = numberFactory.getNumber(conn, systemId);
      processInfo.setProcessId(processId);
      ProcessInfoDAO processInfoDAO = new ProcessInfoDAO();
      processInfoDAO.createProcessInfo(conn, processInfo);
    } catch (Exception e) {
      System.out.println("ProcessAdmin.createProcess error:" + e.getMessage());
      throw new RbacException("ProcessAdmin.createProcess:创建业务环节失败。");
    }
  }

  /*
   * 方法：创建一个业务过程信息
   */
  public void createProcess(ProcessInfo processInfo) throws RbacException {
    Connection conn = null;
    DbConnection db = null;
    try {
      db = new DbConnection();
      conn = db.connectByPool();
      // No commit is issued here or in the delegate, so whether the insert persists depends on the
      // auto-commit mode of the pooled connection.
      createProcess(conn, processInfo);
    } catch (Exception e) {
      System.out.println("ProcessAdmin.createProcess error:" + e.getMessage());
      throw new RbacException("ProcessAdmin.createProcess:创建业务环节失败。");
    } finally {
      db.close(conn);
    }
  }

  /*
   * 方法：通过系统ID获得其下的所有业务过程
   */
  public ProcessInfoList getProcessInfoBySystemId(Connection conn,
                                                  String systemId) throws
      RbacException {
    ProcessInfoList processInfoList = null;
    try {
      ProcessInfoDAO processInfoDAO = new ProcessInfoDAO();
      // Whatever list ProcessInfoDAO.getProcessInfos returns for systemId is passed through
      // unchanged.
      processInfoList = processInfoDAO.getProcessInfos(conn, systemId);
    } catch (Exception e) {
      System.out.println("ProcessAdmin.getProcessInfoBySystemId error:" +
                         e.getMessage());
      throw new RbacException("ProcessAdmin.getProcessInfoBySystemId:创建业务环节失败。");
    }
    return processInfoList;
  }

  /*
   * 方法：通过系统ID获得其下的所有业务过程
   */
  public ProcessInfoList getProcessInfoBySystemId(String systemId) throws
      RbacException {
    Connection conn = null;
    DbConnection db = null;
    ProcessInfoList processInfoList = null;
    try {
      db = new DbConnection();
      conn = db.connectByPool();
      processInfoList = getProcessInfoBySystemId(conn, systemId);
    } catch (Exception e) {
      System.out.println("ProcessAdmin.getProcessInfoBySystemId error:" +
                         e.getMessage());
      throw new RbacException("ProcessAdmin.getProcessInfoBySystemId:创建业务环节失败。");
    } finally {
      db.close(conn);
    }
    return processInfoList;
  }

  /*
   * 方法：通过用户ID获得其有权访问的所有业务过程
   */
  public ProcessInfoList getProcessInfoByUserId(String userId) throws
      RbacException {
    // Returns the processes the user may access: those whose processId appears among the distinct
    // processIds for userId in v_UserPermission, ordered by processId. A user with no permissions
    // gets an empty list. The query runs here directly, and ProcessInfoDAO is used only to map
    // each row.
    Connection conn = null;
    DbConnection db = null;
    ProcessInfoList processInfoList = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    try {
      String sql = "select * from t_ProcessInfo where processId in " +
          "(select distinct processId from v_UserPermission where userId=?) " +
          "order by processId ";
      db = new DbConnection();
      conn = db.connectByPool();
      pstmt = conn.prepareStatement(sql);
      pstmt.setString(1, userId);
      rs = pstmt.executeQuery();
      ProcessInfoDAO processInfoDAO = new ProcessInfoDAO();
      processInfoList = new ProcessInfoList();
      while (rs.next()) {
        ProcessInfo processInfo = new ProcessInfo();
        processInfoDAO.getResultSet(rs, processInfo);
        processInfoList.setProcessInfos(processInfo);
      }
      rs.close();
      pstmt.close();
    } catch (Exception e) {
      System.out.println("ProcessAdmin.getProcessInfoByUserId error:" +
                         e.getMessage());
      throw new RbacException("ProcessAdmin.getProcessInfoByUserId:创建业务环节失败。");
    } finally {
      DbConnection.close(rs, pstmt);
      db.close(conn);
    }
    return processInfoList;
  }

}
