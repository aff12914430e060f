/*
 * Manages system records. Creating a system assigns it the next numeric id and inserts it through
 * SystemInfoDAO. Listing reads systems either through that DAO or straight from the
 * user-permission report table. Each operation has a form that takes the caller's Connection and
 * leaves it open. It also has a no-argument form that borrows a pooled connection from
 * DbConnection, delegates, and closes it in finally. Every failure is printed to standard output
 * and rethrown as an RbacException with a fixed message, so the original exception is not
 * attached.
 */
package com.nordevik.rbac.administer;

import com.nordevik.db.DbConnection;
import com.nordevik.rbac.DAO.SystemInfo;
import com.nordevik.rbac.DAO.SystemInfoDAO;
import com.nordevik.rbac.DAO.SystemInfoList;
import com.nordevik.rbac.helper.RbacException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * SystemAdmin:系统管理。
 */

public class SystemAdmin {
    //构造子
    public SystemAdmin() {

    }

    /**
     * createSystem:(创建系统)
     *
     * @param conn
     * @param systemInfo
     * @exception RbacException
     */
    public void createSystem(Connection conn, SystemInfo systemInfo) throws RbacException {
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            int systemId = 0;
            String sql = "select max(systemId) systemId from t_SystemInfo ";
            pstmt = conn.prepareStatement(sql);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                // getInt returns 0 when max(systemId) is SQL NULL, which happens when the table
                // has no rows, so an empty table takes the starting branch below. Otherwise the
                // max is incremented, e.g. 25 becomes 26.
                systemId = rs.getInt("systemId");
            }
            //系统编号默认值为10
            if (systemId == 0) {
                systemId = 10;
            } else {
                systemId++;
            }
            // The id is written onto the caller's object before the insert, so the caller can read
            // the assigned id after return.
            systemInfo.setSystemId(String.valueOf(systemId));

            SystemInfoDAO systemInfoDAO = new SystemInfoDAO();
            // The insert runs on the same connection. Only the statement and result set are closed
            // in finally; conn stays open for the caller.
            systemInfoDAO.createSystemInfo(conn, systemInfo);
        } catch (Exception e) {
            System.out.println("SystemAdmin.createSystem error:" + e.getMessage());
            throw new RbacException("SystemAdmin.createSystem:创建系统失败。");
        } finally {
            DbConnection.close(rs, pstmt);
        }
    }

    /**
     * Obtains a pooled connection, runs the Connection overload on it, and closes the connection
     * in finally whether or not creation succeeded.
     */
    public void createSystem(SystemInfo systemInfo) throws RbacException {
        Connection conn = null;
        DbConnection db = null;
        try {
            db = new DbConnection();
            conn = db.connectByPool();
            createSystem(conn, systemInfo);
        } catch (Exception e) {
            System.out.println("SystemAdmin.createSystem error:" + e.getMessage());
            throw new RbacException("SystemAdmin.createSystem:创建系统失败。");
        } finally {
            db.close(conn);
        }
    }

    /**
     * getSystem:(获得系统)
     *
     * @param conn
     * @return SystemInfoList
     * @exception RbacException
     */
    public SystemInfoList getSystem(Connection conn) throws RbacException {
        SystemInfoList systemInfoList = null;
        try {
            SystemInfoDAO systemInfoDAO = new SystemInfoDAO();
            // Delegates the whole lookup to the DAO on the caller's connection, which is not
            // closed here.
            systemInfoList = systemInfoDAO.getSystemInfos(conn, "");
        } catch (Exception e) {
            System.out.println("SystemAdmin.getSystem error:" + e.getMessage());
            throw new RbacException("SystemAdmin.getSystem:获得系统失败。");
        }
        return systemInfoList;
    }//end

    /**
     * Same pattern as the pooled createSystem: borrow a connection, delegate to the Connection
     * overload, close it in finally.
     */
    public SystemInfoList getSystem() throws RbacException {
        Connection conn = null;
        DbConnection db = null;
        SystemInfoList systemInfoList = null;
        try {
            db = new DbConnection();
            conn = db.connectByPool();

            systemInfoList = getSystem(conn);
        } catch (Exception e) {
            System.out.println("SystemAdmin.getSystem error:" + e.getMessage());
            throw new RbacException("SystemAdmin.getSystem:获得系统失败。");
        } finally {
            db.close(conn);
        }
        return systemInfoList;
    }

    /**
     * Reads distinct systemId/systemName pairs from t_UserPermissionReport instead of the system
     * table, so only systems present in that report are listed, ordered by systemId. Each row
     * becomes a SystemInfo with only id and name set. No matching rows give an empty list, not
     * null.
     */
    public SystemInfoList getSystem2() throws RbacException {
        Connection conn = null;
        DbConnection db = null;
        SystemInfoList systemInfoList = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            db = new DbConnection();
            conn = db.connectByPool();

            String sql = "select unique systemId,systemName from t_UserPermissionReport order by systemId";
            pstmt = conn.prepareStatement(sql);
            rs = pstmt.executeQuery();

            systemInfoList = new SystemInfoList();
            while (rs.next()) {
                SystemInfo systemInfo = new SystemInfo();
                systemInfo.setSystemId(rs.getString("systemId"));
                systemInfo.setSystemName(rs.getString("systemName"));
                systemInfoList.setSystemInfos(systemInfo);
            }
            rs.close();
            pstmt.close();
        } catch (Exception e) {
            System.out.println("SystemAdmin.getSystem error:" + e.getMessage());
            throw new RbacException("SystemAdmin.getSystem:获得系统失败。");
        } finally {
            DbConnection.close(rs, pstmt);
            db.close(conn);
        }
        return systemInfoList;
    }

}//end class
