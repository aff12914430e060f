/*
 * Creates restriction records and lists the restrictions attached to an object. Each operation has
 * one variant that runs on a caller-supplied Connection. The other variant borrows a pooled
 * connection, calls the first and closes the connection in finally. A new restriction's id comes
 * from NumberFactory with the RESTRICTION_ID kind, given the processId, and is set on the
 * RestrictionInfo before RestrictionInfoDAO inserts it. Failures are printed to standard output
 * and rethrown as RbacException, dropping the original exception.
 */
package com.nordevik.rbac.administer;

import com.nordevik.db.DbConnection;
import com.nordevik.rbac.DAO.RestrictionInfo;
import com.nordevik.rbac.DAO.RestrictionInfoDAO;
import com.nordevik.rbac.DAO.RestrictionInfoList;
import com.nordevik.rbac.administer.helper.NumberFactory;
import com.nordevik.rbac.helper.RbacException;

import java.sql.Connection;

public class RestrictionAdmin {
  public RestrictionAdmin() {
  }

  /*
   * 方法：为某一对象项创建约束
   */
  public void createRestriction(Connection conn, String processId,
                                RestrictionInfo restrictionInfo) throws
      RbacException {
    // The id is assigned to restrictionInfo before the insert, so the caller sees it afterwards
    // even if the insert fails. The processId argument only feeds id generation and is not set on
    // the record here.
    try {
      NumberFactory numberFactory = new NumberFactory(NumberFactory.RESTRICTION_ID);
      String restrictionId = numberFactory.getNumber(conn, processId);
      restrictionInfo.setRestrictionId(restrictionId);
      RestrictionInfoDAO restrictionInfoDAO = new RestrictionInfoDAO();
      restrictionInfoDAO.createRestrictionInfo(conn, restrictionInfo);
    } catch (Exception e) {
      System.out.println("RestrictionAdmin.createRestriction error:" +
                         e.getMessage());
      throw new RbacException("RestrictionAdmin.createRestriction:创建对象项下的约束失败。");
    }
  }

  /*
   * 方法：为某一对象项创建约束
   */
  public void createRestriction(String processId,
                                RestrictionInfo restrictionInfo) throws
      RbacException {
    Connection conn = null;
    DbConnection db = null;
    try {
      db = new DbConnection();
      conn = db.connectByPool();
      // No commit is issued on this path, so whether the insert persists rests on the pooled
      // connection's auto-commit mode.
      createRestriction(conn, processId, restrictionInfo);
    } catch (Exception e) {
      System.out.println("RestrictionAdmin.createRestriction error:" +
                         e.getMessage());
      throw new RbacException("RestrictionAdmin.createRestriction:创建对象项下的约束失败。");
    } finally {
      db.close(conn);
    }
  }

  /*
   * 方法：通过对象ID获得本对象项下的所有的限制
   */
  public RestrictionInfoList getRestrictionInfoByObjectId(Connection conn,
      String objectId) throws RbacException {
    RestrictionInfoList restrictionInfoList = null;
    try {
      RestrictionInfoDAO restrictionInfoDAO = new RestrictionInfoDAO();
      // The list that RestrictionInfoDAO returns for objectId is passed through unchanged.
      restrictionInfoList = restrictionInfoDAO.getRestrictionInfosByObjectId(
          conn, objectId);
    } catch (Exception e) {
      System.out.println(
          "RestrictionAdmin.getOperationInfoByProcessId error:" +
          e.getMessage());
      throw new RbacException(
          "RestrictionAdmin.getOperationInfoByProcessId:通过对象ID获得对象项下的操作失败。");
    }
    return restrictionInfoList;
  }

  /*
   * 方法：通过对象ID获得本对象项下的所有的限制
   */
  public RestrictionInfoList getRestrictionInfoByObjectId(String objectId) throws
      RbacException {
    Connection conn = null;
    DbConnection db = null;
    RestrictionInfoList restrictionInfoList = null;
    try {
      db = new DbConnection();
      conn = db.connectByPool();
      // The connection is opened here only for this read and is closed in finally whether the
      // lookup succeeds or throws.
      restrictionInfoList = getRestrictionInfoByObjectId(conn, objectId);
    } catch (Exception e) {
      System.out.println(
          "RestrictionAdmin.getOperationInfoByProcessId error:" +
          e.getMessage());
      throw new RbacException(
          "RestrictionAdmin.getOperationInfoByProcessId:通过对象ID获得对象项下的操作失败。");
    } finally {
      db.close(conn);
    }
    return restrictionInfoList;
  }

}
