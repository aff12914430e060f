/*
 * Exposes the RBAC store's user, department, user-group, permission, object and
 * dynamic-restriction records as blocking JDBC calls. Most operations come in pairs: the overload
 * without a Connection borrows one from DbConnection's pool, passes it to the overload that takes
 * a Connection, and hands it back in a finally block. The Connection overload either delegates to
 * a DAO class or prepares one parameterized statement, maps each row through the matching DAO or
 * reads columns directly, and closes its own statement and result set while leaving the connection
 * to its caller. Any failure is printed to standard output and rethrown as an RbacException
 * carrying a fixed message. The class has no fields, so instances share nothing but the database.
 */
package com.nordevik.rbac.api;

import com.nordevik.db.DbConnection;
import com.nordevik.rbac.DAO.BizMapList;
import com.nordevik.rbac.DAO.DeptUserGroup;
import com.nordevik.rbac.DAO.DeptUserGroupDAO;
import com.nordevik.rbac.DAO.DeptUserGroupList;
import com.nordevik.rbac.DAO.DynamicRestriction;
import com.nordevik.rbac.DAO.DynamicRestrictionDAO;
import com.nordevik.rbac.DAO.DynamicRestrictionList;
import com.nordevik.rbac.DAO.ObjectInfoDAO;
import com.nordevik.rbac.DAO.ObjectInfoList;
import com.nordevik.rbac.DAO.PermissionInfo;
import com.nordevik.rbac.DAO.PermissionInfoDAO;
import com.nordevik.rbac.DAO.PermissionInfoList;
import com.nordevik.rbac.DAO.UserBasicInfo;
import com.nordevik.rbac.DAO.UserBasicInfoDAO;
import com.nordevik.rbac.DAO.UserBasicInfoList;
import com.nordevik.rbac.DAO.UserGroup;
import com.nordevik.rbac.DAO.UserGroupDAO;
import com.nordevik.rbac.DAO.UserGroupList;
import com.nordevik.rbac.administer.MenuAdmin;
import com.nordevik.rbac.administer.helper.DeptInfo;
import com.nordevik.rbac.helper.RbacException;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

/**
 *
 * <p>Title: RBAC用户API类</p>
 *
 */
public class RbacInterface {
    /**
     * Borrows a pooled connection, runs the update through the Connection overload and gives the
     * connection back in finally, whether or not the update succeeded. The RbacException thrown by
     * the inner overload is itself caught here and replaced by a new one with the same text, so
     * callers see one exception type from either entry point.
     */
    public void modifyUserAttr(String userId, String deptId, String deptName) throws RbacException {
        Connection conn = null;
        DbConnection db = null;
        try {
            db = new DbConnection();
            conn = db.connectByPool();
            modifyUserAttr(conn, userId, deptId, deptName);
        } catch (Exception e) {
            System.out.println("RbacInterface.modifyUserAttr error:" + e.getMessage());
            throw new RbacException( "RbacInterface.modifyUserAttr:修改用户的机构ID及机构名称属性失败。");
        } finally {
            // Returning the connection in finally rather than at the end of try means a failed
            // update still releases it to the pool.
            db.close(conn);
        }
    }

    /**
     * Sets both the department id and department name of the user identified by userId, on the
     * caller's connection. No commit is issued here, so whether the change persists depends on the
     * connection's auto-commit mode or a later commit by the caller. A userId that matches no row
     * changes nothing and raises no error, because the update count is discarded.
     */
    public void modifyUserAttr(Connection conn, String userId, String deptId, String deptName) throws RbacException {
        String sql = "";
        PreparedStatement pstmt = null;
        try{
            // Writing both columns in one statement keeps a user's department id and department
            // name from being changed apart through this method.
            sql = "update t_UserBasicInfo set deptId=?, " + "deptName=? " + "where userId=?";
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, deptId);
            pstmt.setString(2, deptName);
            pstmt.setString(3, userId);
            pstmt.executeUpdate();
            // The statement is closed here and again in finally; JDBC defines closing an already
            // closed statement as having no effect, so the finally call only does work when an
            // earlier step threw.
            pstmt.close();
        }catch (Exception e) {
            System.out.println("RbacInterface.modifyUserAttr error:" + e.getMessage());
            throw new RbacException( "RbacInterface.modifyUserAttr:修改用户的机构ID及机构名称属性失败。");
        } finally {
            // The connection is not passed to this close, so it stays open and remains the
            // caller's to release.
            DbConnection.close(null, pstmt);
        }
    }

    /**
     * Wraps the single-record insert in a pooled connection of its own, so the new row is written
     * on a session separate from any connection the caller holds.
     */
    public void createDynamicRestriction(DynamicRestriction dynamicRestriction) throws RbacException {
        Connection conn = null;
        DbConnection db = null;
        try {
            db = new DbConnection();
            conn = db.connectByPool();
            createDynamicRestriction(conn, dynamicRestriction);
        } catch (Exception e) {
            System.out.println("RbacInterface.createDynamicRestriction error:" + e.getMessage());
            throw new RbacException("RbacInterface.createDynamicRestriction:创建一条动态约束失败。");
        } finally {
            db.close(conn);
        }
    }

    /**
     * Inserts one dynamic restriction built from the six fields of the bean. The bean's serial
     * number is never read; the key comes from the database sequence instead. Nothing is committed
     * here, which lets a caller group this insert with other calls on the same connection.
     */
    public void createDynamicRestriction(Connection conn, DynamicRestriction dynamicRestriction) throws RbacException {
        PreparedStatement pstmt = null;
        try {
            // The sequence is advanced inside the insert itself, so each call gets a fresh
            // serialNo, but no generated key is read back and the caller cannot learn which number
            // this row received.
            String sql = "insert into t_DynamicRestriction (serialNo,entityId,entityType,permissionId,restrictionId,restrictionType,state) values (seq_t_DynamicRestriction.nextval,?,?,?,?,?,? )";
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, dynamicRestriction.getEntityId());
            pstmt.setString(2, dynamicRestriction.getEntityType());
            pstmt.setString(3, dynamicRestriction.getPermissionId());
            pstmt.setString(4, dynamicRestriction.getRestrictionId());
            pstmt.setString(5, dynamicRestriction.getRestrictionType());
            pstmt.setString(6, dynamicRestriction.getState());
            pstmt.executeUpdate();
            pstmt.close();
        } catch (Exception e) {
            System.out.println("RbacInterface.createDynamicRestriction error:" + e.getMessage());
            throw new RbacException("RbacInterface.createDynamicRestriction:创建一条动态约束失败。");
        } finally {
            DbConnection.close(null, pstmt);
        }
    }

    /**
     * Runs the whole list through the Connection overload on one pooled connection, so every row
     * of the list is written on the same session.
     */
    public void createDynamicRestriction(DynamicRestrictionList dynamicRestrictionList) throws RbacException {
        Connection conn = null;
        DbConnection db = null;
        try {
            db = new DbConnection();
            conn = db.connectByPool();
            createDynamicRestriction(conn, dynamicRestrictionList);
        } catch (Exception e) {
            System.out.println("RbacInterface.createDynamicRestriction error:" + e.getMessage());
            throw new RbacException("RbacInterface.createDynamicRestriction:创建多条动态约束失败。");
        } finally {
            db.close(conn);
        }
    }

    /**
     * Inserts one row per item of the list, each with its own sequence-generated serialNo, using
     * the same statement for all of them.
     */
    public void createDynamicRestriction(Connection conn, DynamicRestrictionList dynamicRestrictionList) throws RbacException {
        PreparedStatement pstmt = null;
        try {
            String sql = "insert into t_DynamicRestriction (serialNo,entityId,entityType,permissionId,restrictionId,restrictionType,state) values (seq_t_DynamicRestriction.nextval,?,?,?,?,?,? )";
            Utility.logSql(sql);
            // Preparing once before the loop and rebinding the six parameters per item means the
            // SQL is parsed once and only the values change between rows.
            pstmt = conn.prepareStatement(sql);
            ArrayList arrayList = dynamicRestrictionList.getDynamicRestrictions();
            // The null check in the loop condition makes a list whose inner ArrayList is null
            // insert nothing, exactly like an empty list, instead of failing.
            for (int i=0;arrayList!= null && i<arrayList.size();i++){
                // The raw list is cast item by item, so an element of any other type stops the
                // loop with a ClassCastException, which surfaces as the RbacException below.
                DynamicRestriction dynamicRestriction = (DynamicRestriction)arrayList.get(i);
                pstmt.setString(1,dynamicRestriction.getEntityId());
                pstmt.setString(2,dynamicRestriction.getEntityType());
                pstmt.setString(3,dynamicRestriction.getPermissionId());
                pstmt.setString(4,dynamicRestriction.getRestrictionId());
                pstmt.setString(5,dynamicRestriction.getRestrictionType());
                pstmt.setString(6,dynamicRestriction.getState());
                // Each row is executed on its own, not as a JDBC batch. With three items where the
                // second fails, the first insert has already run on this connection and the third
                // is never attempted; whether the first row survives depends on the connection's
                // commit mode, since nothing here rolls back.
                pstmt.executeUpdate();
            }
            pstmt.close();
        } catch (Exception e) {
            System.out.println("RbacInterface.createDynamicRestriction error:" + e.getMessage());
            throw new RbacException("RbacInterface.createDynamicRestriction:创建多条动态约束失败。");
        } finally {
            DbConnection.close(null, pstmt);
        }
    }

    /**
     * Removes, on its own pooled connection, every restriction recorded for the given entity and
     * permission pair.
     */
    public void deleteDynamicRestriction(String entityId, String permissionId) throws RbacException {
        Connection conn = null;
        DbConnection db = null;
        try {
            db = new DbConnection();
            conn = db.connectByPool();
            deleteDynamicRestriction(conn, entityId, permissionId);
        } catch (Exception e) {
            System.out.println("RbacInterface.deleteDynamicRestriction error:" + e.getMessage());
            throw new RbacException("RbacInterface.deleteDynamicRestriction:根据entityId和permissionId删除约束记录失败。");
        } finally {
            db.close(conn);
        }
    }

    /**
     * Deletes all rows whose entityId and permissionId both match; with three restrictions for one
     * pair, all three go. Zero matching rows is not an error, because the update count is
     * discarded.
     */
    public void deleteDynamicRestriction(Connection conn, String entityId, String permissionId) throws RbacException {
        PreparedStatement pstmt = null;
        try {
            String sql = "delete from t_DynamicRestriction where entityId=? "
                    + "and permissionId=?";
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, entityId);
            pstmt.setString(2, permissionId);
            pstmt.executeUpdate();
            pstmt.close();
        } catch (Exception e) {
            System.out.println("RbacInterface.deleteDynamicRestriction error:" + e.getMessage());
            throw new RbacException("RbacInterface.deleteDynamicRestriction:根据entityId和permissionId删除约束记录失败。");
        } finally {
            DbConnection.close(null, pstmt);
        }
    }

    /**
     * Deletes the single restriction keyed by serialNo on a pooled connection of its own.
     */
    public void deleteDynamicRestriction(String serialNo) throws RbacException {
        Connection conn = null;
        DbConnection db = null;
        try {
            db = new DbConnection();
            conn = db.connectByPool();
            deleteDynamicRestriction(conn, serialNo);
        } catch (Exception e) {
            System.out.println("RbacInterface.deleteDynamicRestriction error:" + e.getMessage());
            throw new RbacException("RbacInterface.deleteDynamicRestriction:根据serialNo删除约束记录失败。");
        } finally {
            db.close(conn);
        }
    }

    /**
     * The serial number is bound as a string, so the database converts it for comparison with the
     * key column. A serialNo that matches nothing deletes nothing and returns normally.
     */
    public void deleteDynamicRestriction(Connection conn, String serialNo) throws RbacException {
        PreparedStatement pstmt = null;
        try {
            String sql = "delete from t_DynamicRestriction where serialNo=? ";
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, serialNo);
            pstmt.executeUpdate();
            pstmt.close();
        } catch (Exception e) {
            System.out.println("RbacInterface.deleteDynamicRestriction error:" + e.getMessage());
            throw new RbacException("RbacInterface.deleteDynamicRestriction:根据serialNo删除约束记录失败。");
        } finally {
            DbConnection.close(null, pstmt);
        }
    }

    /**
     * Replaces the restriction stored under serialNo with the bean's values, using its own pooled
     * connection.
     */
    public void updateDynamicRestriction(String serialNo, DynamicRestriction dynamicRestriction)
            throws RbacException {
        Connection conn = null;
        DbConnection db = null;
        try {
            db = new DbConnection();
            conn = db.connectByPool();
            updateDynamicRestriction(conn, serialNo, dynamicRestriction);
        } catch (Exception e) {
            System.out.println("RbacInterface.updateDynamicRestriction error:" + e.getMessage());
            throw new RbacException("RbacInterface.updateDynamicRestriction:根据serialNo更新记录失败。");
        } finally {
            db.close(conn);
        }
    }

    /**
     * Overwrites all six data columns of the row keyed by serialNo from the bean, so a bean that
     * holds only a new state would also replace entityId, permissionId and the others with
     * whatever the bean carries for them. The serialNo argument, not any serial on the bean,
     * selects the row.
     */
    public void updateDynamicRestriction(Connection conn, String serialNo, DynamicRestriction dynamicRestriction)
            throws RbacException {
        PreparedStatement pstmt = null;
        try {
            // The key is the seventh and last placeholder, which is why serialNo is bound at index
            // 7 after the six column values.
            String sql = "update t_DynamicRestriction set entityId=?,"
                    + "entityType=?," + "permissionId=?," + "restrictionId=?," + "restrictionType=?,"
                    + "state=? " + "where serialNo=? ";
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, dynamicRestriction.getEntityId());
            pstmt.setString(2, dynamicRestriction.getEntityType());
            pstmt.setString(3, dynamicRestriction.getPermissionId());
            pstmt.setString(4, dynamicRestriction.getRestrictionId());
            pstmt.setString(5, dynamicRestriction.getRestrictionType());
            pstmt.setString(6, dynamicRestriction.getState());
            pstmt.setString(7, serialNo);
            pstmt.executeUpdate();
            pstmt.close();
        } catch (Exception e) {
            System.out.println("RbacInterface.updateDynamicRestriction error:" + e.getMessage());
            throw new RbacException("RbacInterface.updateDynamicRestriction:根据serialNo更新记录失败。");
        } finally {
            DbConnection.close(null, pstmt);
        }
    }


    /**
     * Fetches, on a pooled connection, the restrictions for one entity and permission pair; the
     * result is a list, never a single record.
     */
    public DynamicRestrictionList getDynamicRestriction(String entityId, String permissionId) throws RbacException {
        Connection conn = null;
        DbConnection db = null;
        DynamicRestrictionList dynamicRestrictionList = null;
        try {
            db = new DbConnection();
            conn = db.connectByPool();
            dynamicRestrictionList = getDynamicRestriction(conn, entityId, permissionId);
        } catch (Exception e) {
            System.out.println("RbacInterface.getDynamicRestriction error:" + e.getMessage());
            throw new RbacException("RbacInterface.getDynamicRestriction:根据entityId和permissionId删除约束记录失败。");
        } finally {
            db.close(conn);
        }
        return dynamicRestrictionList;
    }

    /**
     * Selects every restriction for the entity and permission pair and maps each row through
     * DynamicRestrictionDAO. The list is created before the first row is read, so a pair with no
     * restrictions yields an empty list rather than null.
     */
    public DynamicRestrictionList getDynamicRestriction(Connection conn, String entityId, String permissionId) throws RbacException {
        DynamicRestrictionList dynamicRestrictionList = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            String sql = "select * from t_DynamicRestriction where entityId=? "
                    + "and permissionId=?";
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, entityId);
            pstmt.setString(2, permissionId);
            rs = pstmt.executeQuery();
            dynamicRestrictionList = new DynamicRestrictionList();
            // A fresh bean is built for each row before it is appended, so every element of the
            // list is a distinct object filled from its own row.
            while (rs.next()) {
                DynamicRestriction dynamicRestriction = new DynamicRestriction();
                DynamicRestrictionDAO dynamicRestrictionDAO = new DynamicRestrictionDAO();
                dynamicRestrictionDAO.getResultSet(rs, dynamicRestriction);
                dynamicRestrictionList.setDynamicRestrictions(dynamicRestriction);
            }
            rs.close();
            pstmt.close();
        } catch (Exception e) {
            System.out.println("RbacInterface.getDynamicRestriction error:" + e.getMessage());
            throw new RbacException("RbacInterface.getDynamicRestriction:根据entityId和permissionId删除约束记录失败。");
        } finally {
            DbConnection.close(rs, pstmt);
        }
        return dynamicRestrictionList;
    }

    /**
     * Looks up restrictions by permission and restriction id instead of by entity, on a pooled
     * connection.
     */
    public DynamicRestrictionList getDynamicRestriction2(String permissionId, String restrictionId) throws RbacException{
        Connection conn = null;
        DbConnection db = null;
        DynamicRestrictionList dynamicRestrictionList = null;
        try {
            db = new DbConnection();
            conn = db.connectByPool();
            dynamicRestrictionList = getDynamicRestriction2(conn, permissionId, restrictionId);
        } catch (Exception e) {
            System.out.println("RbacInterface.getDynamicRestriction error:" + e.getMessage());
            throw new RbacException("RbacInterface.getDynamicRestriction:根据permissionId和restrictionId获得动态约束记录失败。");
        } finally {
            db.close(conn);
        }
        return dynamicRestrictionList;
    }

    /**
     * Returns every restriction row sharing this permissionId and restrictionId, whatever entity
     * it belongs to; for example, the same restriction applied to two entities under one
     * permission gives two elements. An unmatched pair yields an empty list.
     */
    public DynamicRestrictionList getDynamicRestriction2(Connection conn, String permissionId, String restrictionId)  throws RbacException {
        DynamicRestrictionList dynamicRestrictionList = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            String sql = "select * from t_DynamicRestriction where permissionId=? "
                    + "and restrictionId=?";
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, permissionId);
            pstmt.setString(2, restrictionId);
            rs = pstmt.executeQuery();
            dynamicRestrictionList = new DynamicRestrictionList();
            while (rs.next()) {
                DynamicRestriction dynamicRestriction = new DynamicRestriction();
                DynamicRestrictionDAO dynamicRestrictionDAO = new DynamicRestrictionDAO();
                dynamicRestrictionDAO.getResultSet(rs, dynamicRestriction);
                dynamicRestrictionList.setDynamicRestrictions(dynamicRestriction);
            }
            rs.close();
            pstmt.close();
        } catch (Exception e) {
            System.out.println("RbacInterface.getDynamicRestriction error:" + e.getMessage());
            throw new RbacException("RbacInterface.getDynamicRestriction:根据permissionId和restrictionId获得动态约束记录失败。");
        } finally {
            DbConnection.close(rs, pstmt);
        }
        return dynamicRestrictionList;
    }

    /**
     * Lists every restriction attached to one permission, on a pooled connection.
     */
    public DynamicRestrictionList getDynamicRestriction2(String permissionId) throws RbacException{
        Connection conn = null;
        DbConnection db = null;
        DynamicRestrictionList dynamicRestrictionList = null;
        try {
            db = new DbConnection();
            conn = db.connectByPool();
            dynamicRestrictionList = getDynamicRestriction2(conn, permissionId);
        } catch (Exception e) {
            System.out.println("RbacInterface.getDynamicRestriction error:" + e.getMessage());
            throw new RbacException("RbacInterface.getDynamicRestriction:根据permissionId获得动态约束记录失败。");
        } finally {
            db.close(conn);
        }
        return dynamicRestrictionList;
    }

    /**
     * Filters on permissionId alone, so the result covers all entities and all restriction ids
     * under that permission; an unknown permissionId yields an empty list rather than null.
     */
    public DynamicRestrictionList getDynamicRestriction2(Connection conn, String permissionId)  throws RbacException {
        DynamicRestrictionList dynamicRestrictionList = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            String sql = "select * from t_DynamicRestriction where permissionId=? ";
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, permissionId);
            rs = pstmt.executeQuery();
            dynamicRestrictionList = new DynamicRestrictionList();
            while (rs.next()) {
                DynamicRestriction dynamicRestriction = new DynamicRestriction();
                DynamicRestrictionDAO dynamicRestrictionDAO = new DynamicRestrictionDAO();
                dynamicRestrictionDAO.getResultSet(rs, dynamicRestriction);
                dynamicRestrictionList.setDynamicRestrictions(dynamicRestriction);
            }
            rs.close();
            pstmt.close();
        } catch (Exception e) {
            System.out.println("RbacInterface.getDynamicRestriction error:" + e.getMessage());
            throw new RbacException("RbacInterface.getDynamicRestriction:根据permissionId获得动态约束记录失败。");
        } finally {
            DbConnection.close(rs, pstmt);
        }
        return dynamicRestrictionList;
    }

    /**
     * Reads one restriction by its serial number on a pooled connection.
     */
    public DynamicRestriction getDynamicRestriction(String serialNo) throws RbacException{
        Connection conn = null;
        DbConnection db = null;
        DynamicRestriction dynamicRestriction = null;
        try {
            db = new DbConnection();
            conn = db.connectByPool();
            dynamicRestriction = getDynamicRestriction(conn, serialNo);
        } catch (Exception e) {
            System.out.println("RbacInterface.getDynamicRestriction error:" + e.getMessage());
            throw new RbacException("RbacInterface.getDynamicRestriction:根据serialNo获得动态约束记录失败。");
        } finally {
            db.close(conn);
        }
        return dynamicRestriction;
    }

    /**
     * Looks up one restriction by serialNo and maps at most one row into the bean.
     */
    public DynamicRestriction getDynamicRestriction(Connection conn, String serialNo) throws RbacException{
        DynamicRestriction dynamicRestriction = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            String sql = "select * from t_DynamicRestriction where serialNo=? ";
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, serialNo);
            rs = pstmt.executeQuery();
            // The bean is created before any row is read, so a serialNo that matches nothing
            // returns an empty bean, not null; callers must check its fields to tell a miss from a
            // hit.
            dynamicRestriction = new DynamicRestriction();
            // Only the first row is mapped, so if several rows shared one serialNo the rest would
            // be ignored.
            if (rs.next()) {
                DynamicRestrictionDAO dynamicRestrictionDAO = new DynamicRestrictionDAO();
                dynamicRestrictionDAO.getResultSet(rs, dynamicRestriction);
            }
            rs.close();
            pstmt.close();
        } catch (Exception e) {
            System.out.println("RbacInterface.getDynamicRestriction error:" + e.getMessage());
            throw new RbacException("RbacInterface.getDynamicRestriction:根据serialNo获得动态约束记录失败。");
        } finally {
            DbConnection.close(rs, pstmt);
        }
        return dynamicRestriction;
    }

    /**
     * Delegates entirely to PermissionInfoDAO on the caller's connection; this method opens and
     * closes no statement of its own, and whatever the DAO returns is passed back unchanged.
     */
    public PermissionInfoList getPermissionInfo(Connection conn, String processId) throws RbacException {
        PermissionInfoList permissionInfoList = null;
        try {
            PermissionInfoDAO permissionInfoDAO = new PermissionInfoDAO();
            permissionInfoList = permissionInfoDAO.getPermissionInfos(conn, processId);
        } catch (Exception e) {
            System.out.println("RbacInterface.getPermissionInfo error:" + e.getMessage());
            throw new RbacException("RbacInterface.getPermissionInfo:通过业务环节ID获得许可信息失败。");
        }
        return permissionInfoList;
    }

    /**
     * Borrows a pooled connection for the process-id lookup and releases it once the DAO has built
     * its list.
     */
    public PermissionInfoList getPermissionInfo(String processId) throws RbacException {
        Connection conn = null;
        DbConnection db = null;
        PermissionInfoList permissionInfoList = null;
        try {
            db = new DbConnection();
            conn = db.connectByPool();
            permissionInfoList = getPermissionInfo(conn,processId);
        } catch (Exception e) {
            System.out.println("RbacInterface.getPermissionInfo error:" + e.getMessage());
            throw new RbacException("RbacInterface.getPermissionInfo:通过业务环节ID获得许可信息失败。");
        } finally {
            db.close(conn);
        }
        return permissionInfoList;
    }

    /**
     * Lists every permission belonging to one object, mapping each row through a single
     * PermissionInfoDAO reused for all rows. An object with no permissions yields an empty list,
     * not null.
     */
    public PermissionInfoList getPermissionInfo2(Connection conn, String objectId) throws RbacException {
        PermissionInfoList permissionInfoList = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            // Sorting by permissionId fixes the order of the returned list, so repeated calls on
            // unchanged data list permissions the same way.
            String sql = "select * from t_PermissionInfo where objectId=? " +
                    "order by permissionId ";
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, objectId);
            rs = pstmt.executeQuery();
            permissionInfoList = new PermissionInfoList();
            PermissionInfoDAO permissionInfoDAO = new PermissionInfoDAO();
            while(rs.next()) {
                PermissionInfo permissionInfo = new PermissionInfo();
                permissionInfoDAO.getResultSet(rs,permissionInfo);
                permissionInfoList.setPermissionInfos(permissionInfo);
            }
            rs.close();
            pstmt.close();
        } catch (Exception e) {
            System.out.println("RbacInterface.getPermissionInfo2 error:" + e.getMessage());
            throw new RbacException("RbacInterface.getPermissionInfo2:通过objectId获得许可信息失败。");
        } finally {
            DbConnection.close(rs, pstmt);
        }
        return permissionInfoList;
    }

    /**
     * Runs the object-id permission lookup on its own pooled connection and releases it
     * afterwards.
     */
    public PermissionInfoList getPermissionInfo2(String objectId) throws RbacException {
        Connection conn = null;
        DbConnection db = null;
        PermissionInfoList permissionInfoList = null;
        try {
            db = new DbConnection();
            conn = db.connectByPool();
            permissionInfoList = getPermissionInfo2(conn,objectId);
        } catch (Exception e) {
            System.out.println("RbacInterface.getPermissionInfo2 error:" + e.getMessage());
            throw new RbacException("RbacInterface.getPermissionInfo2:通过objectId获得许可信息失败。");
        } finally {
            db.close(conn);
        }
        return permissionInfoList;
    }

    /**
     * Delegates to ObjectInfoDAO on the caller's connection. Output and exceptions from this pair
     * carry the ObjectAdmin prefix, which is the text to search for in logs.
     */
    public ObjectInfoList getObjectInfoByProcessId(Connection conn,String processId) throws RbacException {
        ObjectInfoList objectInfoList = null;
        try {
            ObjectInfoDAO objectInfoDAO = new ObjectInfoDAO();
            objectInfoList = objectInfoDAO.getObjectInfos(conn, processId);
        } catch (Exception e) {
            System.out.println("ObjectAdmin.getObjectInfoByProcessId error:" + e.getMessage());
            throw new RbacException("ObjectAdmin.getObjectInfoByProcessId:通过业务环节ID获得对象失败。");
        }
        return objectInfoList;
    }

    /**
     * Obtains a pooled connection for the process-id object lookup and returns it in finally.
     */
    public ObjectInfoList getObjectInfoByProcessId(String processId) throws RbacException {
        Connection conn = null;
        DbConnection db = null;
        ObjectInfoList objectInfoList = null;
        try {
            db = new DbConnection();
            conn = db.connectByPool();
            objectInfoList = getObjectInfoByProcessId(conn, processId);
        } catch (Exception e) {
            System.out.println("ObjectAdmin.getObjectInfoByProcessId error:" + e.getMessage());
            throw new RbacException("ObjectAdmin.getObjectInfoByProcessId:通过业务环节ID获得对象失败。");
        } finally {
            db.close(conn);
        }
        return objectInfoList;
    }

    /**
     * Builds the department list from the user table itself rather than from a department table,
     * so a department appears only while at least one user is assigned to it.
     */
    public DeptInfo getDeptInfo(Connection conn) throws RbacException {
        DeptInfo deptInfo = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            // DISTINCT over both columns collapses users sharing a department: users in (D1,"A"),
            // (D1,"A") and (D2,"B") give two items. A department id stored with two different
            // names would appear once per name.
            String sql = "select distinct DeptId,DeptName from t_userbasicinfo order by DeptId";
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
            rs = pstmt.executeQuery();
            deptInfo = new DeptInfo();
            // Items come from the DeptInfo instance itself through getItemInstance, then are
            // filled from the two selected columns and added back in query order, which is
            // ascending DeptId.
            while (rs.next()) {
                DeptInfo.Item item = deptInfo.getItemInstance();
                item.setDeptId(rs.getString("DeptId"));
                item.setDeptName(rs.getString("DeptName"));
                deptInfo.addItem(item);
            }
            rs.close();
            pstmt.close();
        } catch (Exception e) {
            System.out.println("RbacInterface.getDeptInfo error:" + e.getMessage());
            throw new RbacException("RbacInterface.getDeptInfo:获得机构部门信息失败。");
        } finally {
            DbConnection.close(rs, pstmt);
        }

        return deptInfo;
    }

    /**
     * 获得部门信息
     * @return DeptInfo
     * @throws RbacException
     */
    public DeptInfo getDeptInfo() throws RbacException {
        // Opens a pooled connection for the department listing and releases it once the DeptInfo
        // has been filled.
        Connection conn = null;
        DbConnection db = null;
        DeptInfo deptInfo = null;
        try {
            db = new DbConnection();
            conn = db.connectByPool();
            deptInfo = getDeptInfo(conn);
        } catch (Exception e) {
            System.out.println("RbacInterface.getDeptInfo error:" + e.getMessage());
            throw new RbacException("RbacInterface.getDeptInfo:获得机构部门信息失败。");
        } finally {
            db.close(conn);
        }
        return deptInfo;
    }

    /**
        * 根据permissionId获得一条许可记录
        * @param permissionId
        * @return PermissionInfo
        * @throws RbacException
        */
       public PermissionInfo getPermissionInfoById(Connection conn, String permissionId) throws RbacException {
           // Delegates to PermissionInfoDAO; whatever the DAO returns for an unknown permissionId
           // is handed straight back, and any exception is reported under the getPermissionInfo
           // prefix.
           PermissionInfo permissionInfo = null;
           try {
               PermissionInfoDAO permissionInfoDAO = new PermissionInfoDAO();
                permissionInfo = permissionInfoDAO.getPermissionInfo(conn, permissionId);
               return permissionInfo;
           } catch (Exception e) {
               System.out.println("RbacInterface.getPermissionInfo error:" + e.getMessage());
               throw new RbacException( "RbacInterface.getPermissionInfo:通过permissionId获得许可信息失败。");
           }
       }

       /**
       * 根据permissionId获得一条许可记录
       * @param permissionId
       * @return PermissionInfo
       * @throws RbacException
       */
      public PermissionInfo getPermissionInfoById(String permissionId) throws RbacException {
         // Wraps the permission-id lookup in a pooled connection that is released in finally.
         Connection conn = null;
         DbConnection db = null;
         PermissionInfo permissionInfo = null;
         try {
             db = new DbConnection();
             conn = db.connectByPool();
             permissionInfo = getPermissionInfoById(conn,permissionId);
         } catch (Exception e) {
             System.out.println("RbacInterface.getPermissionInfo error:" + e.getMessage());
             throw new RbacException( "RbacInterface.getPermissionInfo:通过permissionId获得许可信息失败。");
         } finally {
             db.close(conn);
         }
         return permissionInfo;
     }

    /**
     * 根据oaUserId获得用户信息
     * @param oaUserId
     * @return
     * @throws RbacException
     */
    public UserBasicInfo getUserInfoByOaUserId(Connection conn, String oaUserId) throws RbacException {
        // Selects users by the oaUserId column and maps only the first matching row into the
        // result.
        UserBasicInfo userBasicInfo = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            String sql = "select * from t_UserBasicInfo where oaUserId=? ";
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, oaUserId);
            rs = pstmt.executeQuery();
            // The bean exists before the query result is read, so an unknown oaUserId returns an
            // empty UserBasicInfo rather than null, and callers must inspect its fields to detect
            // a miss.
            userBasicInfo = new UserBasicInfo();
            // If more than one user carried the same oaUserId, only the first row returned by the
            // database would be used, and which one that is is not fixed because the query has no
            // ORDER BY.
            if (rs.next()) {
                UserBasicInfoDAO userBasicInfoDAO = new UserBasicInfoDAO();
                userBasicInfoDAO.getResultSet(rs,userBasicInfo);
            }
            rs.close();
            pstmt.close();
        } catch (Exception e) {
            System.out.println("RbacInterface.getUserInfoByUserId error:" + e.getMessage());
            throw new RbacException("RbacInterface.getUserInfoByUserId:通过userId获得用户失败。");
        } finally {
            DbConnection.close(rs, pstmt);
        }
        return userBasicInfo;
     }

    /**
     * Opens a pooled connection for the oaUserId lookup. Its log and exception text use the
     * getUserInfoByUserId prefix, which is what appears in output.
     */
    public UserBasicInfo getUserInfoByOaUserId(String oaUserId) throws RbacException {
        Connection conn = null;
        DbConnection db = null;
        UserBasicInfo userBasicInfo = null;
        try {
            db = new DbConnection();
            conn = db.connectByPool();
            userBasicInfo = getUserInfoByOaUserId(conn, oaUserId);
          } catch (Exception e) {
            System.out.println("RbacInterface.getUserInfoByUserId error:" + e.getMessage());
            throw new RbacException("RbacInterface.getUserInfoByUserId:通过userId获得用户失败。");
          } finally {
              db.close(conn);
          }
          return userBasicInfo;
    }

    /**
     * 根据用户姓名获得用户信息
     * @param userName
     * @return
     * @throws RbacException
     */
    public UserBasicInfoList getUserInfoByUserName(Connection conn,String userName) throws RbacException {
        // Delegates the name search to UserBasicInfoDAO on the caller's connection; how names are
        // matched is decided there, not here.
        UserBasicInfoList userBasicInfoList = null;
        try {
            UserBasicInfoDAO userBasicInfoDAO = new UserBasicInfoDAO();
            userBasicInfoList = userBasicInfoDAO.getUserBasicInfosByUserName(conn,userName);
        } catch (Exception e) {
            System.out.println("RbacInterface.getUserInfoByUserName error:" + e.getMessage());
            throw new RbacException("RbacInterface.getUserInfoByUserName:通过UserName获得用户失败。");
        }
        return userBasicInfoList;
     }

    /**
     * Runs the user-name search on a pooled connection that is returned in finally.
     */
    public UserBasicInfoList getUserInfoByUserName(String userName) throws RbacException {
        Connection conn = null;
        DbConnection db = null;
        UserBasicInfoList userBasicInfoList = null;
        try {
            db = new DbConnection();
            conn = db.connectByPool();
            userBasicInfoList = getUserInfoByUserName( conn, userName);
        } catch (Exception e) {
            System.out.println("RbacInterface.getUserInfoByUserName error:" + e.getMessage());
            throw new RbacException("RbacInterface.getUserInfoByUserName:通过UserName获得用户失败。");
        } finally {
            db.close(conn);
        }
        return userBasicInfoList;
    }

    /**
     * 根据机构id获得用户信息
     * @param deptId
     * @return
     * @throws RbacException
     */
    public UserBasicInfoList getUserInfoByDeptId(Connection conn,String deptId) throws RbacException {
        // Delegates the department search to UserBasicInfoDAO, passing the caller's connection
        // through unchanged.
        UserBasicInfoList userBasicInfoList = null;
        try {
            UserBasicInfoDAO userBasicInfoDAO = new UserBasicInfoDAO();
            userBasicInfoList = userBasicInfoDAO.getUserBasicInfosByDeptId(conn, deptId);
        } catch (Exception e) {
            System.out.println("RbacInterface.getUserInfoByDeptId error:" + e.getMessage());
            throw new RbacException("RbacInterface.getUserInfoByDeptId:通过DeptId获得用户失败。");
        }
        return userBasicInfoList;
     }

    /**
     * Borrows a pooled connection for the department-member lookup and releases it whether or not
     * the DAO call succeeds.
     */
    public UserBasicInfoList getUserInfoByDeptId(String deptId) throws RbacException {
        Connection conn = null;
        DbConnection db = null;
        UserBasicInfoList userBasicInfoList = null;
        try {
            db = new DbConnection();
            conn = db.connectByPool();
            userBasicInfoList = getUserInfoByDeptId(conn, deptId);
        } catch (Exception e) {
            System.out.println("RbacInterface.getUserInfoByDeptId error:" + e.getMessage());
            throw new RbacException("RbacInterface.getUserInfoByDeptId:通过DeptId获得用户失败。");
        } finally {
            db.close(conn);
        }
        return userBasicInfoList;
    }


    /**
        * 获得用户组信息
        * @param systemId
        * @return UserGroupList
        * @throws RbacException
        */
       public UserGroupList getUserGroup(Connection conn, String systemId) throws RbacException {
           // Delegates to UserGroupDAO to fetch all groups of one system, without touching
           // statements here.
           UserGroupList userGroupList = null;
           try {
               UserGroupDAO userGroupDAO = new UserGroupDAO();
               userGroupList = userGroupDAO.getUserGroups(conn, systemId);
           } catch (Exception e) {
               System.out.println("RbacInterface.getUserGroup error:" + e.getMessage());
               throw new RbacException("RbacInterface.getUserGroup:获得用户组信息失败。");
           }
           return userGroupList;
       }

       /**
        * Borrows a pooled connection for the system's group list. Failures here are reported under
        * the deleteUserGroup prefix, which is the text that shows up in logs for this method.
        */
       public UserGroupList getUserGroup(String systemId) throws RbacException {
           Connection conn = null;
           DbConnection db = null;
           UserGroupList userGroupList = null;
           try {
               db = new DbConnection();
               conn = db.connectByPool();
               userGroupList = getUserGroup(conn, systemId);
           } catch (Exception e) {
               System.out.println("RbacInterface.deleteUserGroup error:" + e.getMessage());
               throw new RbacException("RbacInterface.deleteUserGroup:删除用户组失败。");
           } finally {
               db.close(conn);
           }
           return userGroupList;
       }

    /**
         * 通过systemId和userId获得用户组信息
         * @param userId
         * @param systemId
         * @return UserGroupList
         * @throws RbacException
         */
        public UserGroupList getUserGroup(Connection conn, String systemId, String userId) throws RbacException {
            // Returns the groups of one system that a given user belongs to, one element per
            // membership row matched by the join. A user in two groups of system S and one group
            // of another system gets exactly the two S groups.
            UserGroupList userGroupList = null;
            PreparedStatement pstmt = null;
            ResultSet rs = null;
            try {
                // Joining the group table with the membership table t_UserGroupMenber and
                // selecting only A.* keeps the group columns, so each element maps cleanly through
                // UserGroupDAO.
                String sql = "select A.* from t_UserGroup A,t_UserGroupMenber B where " +
                        "A.groupId=B.groupId " +
                        "and A.systemId=? " +
                        "and B.userId=?";
                // Unlike most queries in this class, this one is prepared without a Utility.logSql
                // call, so it will not appear in SQL logging.
                pstmt = conn.prepareStatement(sql);
                pstmt.setString(1, systemId);
                pstmt.setString(2, userId);
                rs = pstmt.executeQuery();
                UserGroupDAO userGroupDAO = new UserGroupDAO();
                userGroupList = new UserGroupList();
                while(rs.next()) {
                    UserGroup userGroup = new UserGroup();
                    userGroupDAO.getResultSet(rs,userGroup);
                    userGroupList.setUserGroups(userGroup);
                }
                rs.close();
                pstmt.close();
            } catch (Exception e) {
                System.out.println("RbacInterface.getUserGroup error:" + e.getMessage());
                throw new RbacException("RbacInterface.getUserGroup:通过userId获得系统项下用户组信息失败。");
            } finally {
                DbConnection.close(rs, pstmt);
            }
            return userGroupList;
        }

        /**
         * Runs the system-and-user group lookup on a pooled connection and releases it in finally.
         */
        public UserGroupList getUserGroup(String systemId, String userId) throws RbacException {
            Connection conn = null;
            DbConnection db = null;
            UserGroupList userGroupList = null;
            try {
                db = new DbConnection();
                conn = db.connectByPool();
                userGroupList = getUserGroup(conn, systemId, userId);
              } catch (Exception e) {
                System.out.println("RbacInterface.getUserGroup error:" + e.getMessage());
                throw new RbacException("RbacInterface.getUserGroup:通过userId获得系统项下用户组信息失败。");
              } finally {
                  db.close(conn);
              }
              return userGroupList;
        }

    /**
     * 根据groupId获得一条用户组信息
     * @param groupId
     * @return
     * @throws RbacException
     */
    public UserGroup getUserGroupById(Connection conn, String groupId) throws RbacException {
        // Looks up one system user group by groupId and maps at most its first row.
        UserGroup userGroup = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            String sql = "select * from t_UserGroup where groupId=? ";
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, groupId);
            rs = pstmt.executeQuery();
            // Created before reading the result, so an unknown groupId returns an empty UserGroup
            // instead of null.
            userGroup = new UserGroup();
            if (rs.next()) {
                UserGroupDAO userGroupDAO = new UserGroupDAO();
                userGroupDAO.getResultSet(rs,userGroup);
            }
            rs.close();
            pstmt.close();
        } catch (Exception e) {
            System.out.println("RbacInterface.getUserGroupById error:" + e.getMessage());
            throw new RbacException("RbacInterface.getUserGroupById:获得用户组信息失败。");
        } finally {
            DbConnection.close(rs, pstmt);
        }
        return userGroup;
     }

    /**
     * Wraps the single-group lookup in a pooled connection; its exception text mentions deleting a
     * group, which is the wording that appears when this lookup fails.
     */
    public UserGroup getUserGroupById(String groupId) throws RbacException {
        Connection conn = null;
        DbConnection db = null;
        UserGroup userGroup = null;
        try {
            db = new DbConnection();
            conn = db.connectByPool();
            userGroup = getUserGroupById(conn, groupId);
        } catch (Exception e) {
            System.out.println("RbacInterface.getUserGroupById error:" + e.getMessage());
            throw new RbacException("RbacInterface.getUserGroupById:删除用户组失败。");
        } finally {
            db.close(conn);
        }
        return userGroup;
    }

    /**
         * 获得机构内用户组的信息
         * @param deptId
         * @return DeptUserGroupList
         * @throws RbacException
         */
        public DeptUserGroupList getUserGroupOfDept(Connection conn, String deptId) throws RbacException {
            // Delegates to DeptUserGroupDAO to list the user groups defined inside one department.
            DeptUserGroupList deptUserGroupList = null;
            try {
                DeptUserGroupDAO deptUserGroupDAO = new DeptUserGroupDAO();
                deptUserGroupList = deptUserGroupDAO.getDeptUserGroups(conn, deptId);
            } catch (Exception e) {
                System.out.println("RbacInterface.getUserGroupOfDept error:" + e.getMessage());
                throw new RbacException("RbacInterface.getUserGroupOfDept:获得用户组信息失败。");
            }
            return deptUserGroupList;
        }

        /**
         * Borrows a pooled connection for the department's group list and returns it in finally.
         */
        public DeptUserGroupList getUserGroupOfDept(String deptId) throws RbacException {
            Connection conn = null;
            DbConnection db = null;
            DeptUserGroupList deptUserGroupList = null;
            try {
                db = new DbConnection();
                conn = db.connectByPool();
                deptUserGroupList = getUserGroupOfDept(conn, deptId);
              } catch (Exception e) {
                System.out.println("RbacInterface.getUserGroupOfDept error:" + e.getMessage());
                throw new RbacException("RbacInterface.getUserGroupOfDept:获得用户组信息失败。");
              } finally {
                  db.close(conn);
              }
              return deptUserGroupList;
        }

    /**
         * 通过deptId和userId获得机构内用户组信息
         * @param userId
         * @param deptId
         * @return DeptUserGroupList
         * @throws RbacException
         */
        public DeptUserGroupList getUserGroupOfDept(Connection conn, String deptId, String userId) throws RbacException {
            // Lists the department groups of deptId that userId is a member of; with no
            // membership, or an unknown department, the list is empty rather than null.
            DeptUserGroupList deptUserGroupList = null;
            PreparedStatement pstmt = null;
            ResultSet rs = null;
            try {
                // Department membership rows point at their group through deptGroupId, not
                // groupId, which is why the join pairs A.groupId with B.deptGroupId. Like the
                // system-group variant, this query is not passed to Utility.logSql.
                String sql = "select A.* from t_DeptUserGroup A,t_DeptUserGroupMember B " +
                        "where A.groupId=B.deptGroupId " +
                        "and A.deptId=? " +
                        "and B.userId=?";
                pstmt = conn.prepareStatement(sql);
                pstmt.setString(1, deptId);
                pstmt.setString(2, userId);
                rs = pstmt.executeQuery();
                DeptUserGroupDAO deptUserGroupDAO = new DeptUserGroupDAO();
                deptUserGroupList = new DeptUserGroupList();
                while(rs.next()) {
                    DeptUserGroup deptUserGroup = new DeptUserGroup();
                    deptUserGroupDAO.getResultSet(rs,deptUserGroup);
                    deptUserGroupList.setDeptUserGroups(deptUserGroup);
                }
                rs.close();
                pstmt.close();
            } catch (Exception e) {
                System.out.println("RbacInterface.getUserGroupOfDept error:" + e.getMessage());
                throw new RbacException("RbacInterface.getUserGroupOfDept:获得用户组信息失败。");
            } finally {
                DbConnection.close(rs, pstmt);
            }
            return deptUserGroupList;
        }

        /**
         * Opens a pooled connection for the department-and-user group lookup and releases it
         * afterwards.
         */
        public DeptUserGroupList getUserGroupOfDept(String deptId, String userId) throws RbacException {
            Connection conn = null;
            DbConnection db = null;
            DeptUserGroupList deptUserGroupList = null;
            try {
                db = new DbConnection();
                conn = db.connectByPool();
                deptUserGroupList = getUserGroupOfDept(conn, deptId, userId);
            } catch (Exception e) {
                System.out.println("RbacInterface.getUserGroupOfDept error:" + e.getMessage());
                throw new RbacException("RbacInterface.getUserGroupOfDept:获得用户组信息失败。");
            } finally {
                db.close(conn);
            }
            return deptUserGroupList;
        }

    /**
         * 根据groupId获得机构内一条用户组信息
         * @param groupId
         * @return DeptUserGroup
         * @throws RbacException
         */
        public DeptUserGroup getUserGroupOfDeptById(Connection conn, String groupId) throws RbacException {
            // Reads one department user group by its groupId and maps at most the first matching
            // row.
            DeptUserGroup deptUserGroup = null;
            PreparedStatement pstmt = null;
            ResultSet rs = null;
            try {
                String sql = "select * from t_DeptUserGroup where groupId=? ";
                Utility.logSql(sql);
                pstmt = conn.prepareStatement(sql);
                pstmt.setString(1, groupId);
                rs = pstmt.executeQuery();
                // An unmatched groupId yields an empty DeptUserGroup, not null, because the bean
                // is created before the result is checked.
                deptUserGroup = new DeptUserGroup();
                if (rs.next()) {
                    DeptUserGroupDAO deptUserGroupDAO = new DeptUserGroupDAO();
                    deptUserGroupDAO.getResultSet(rs,deptUserGroup);
                }
                rs.close();
                pstmt.close();
            } catch (Exception e) {
                System.out.println("RbacInterface.getUserGroupOfDeptById error:" + e.getMessage());
                throw new RbacException("RbacInterface.getUserGroupOfDeptById:获得用户组信息失败。");
            } finally {
                DbConnection.close(rs, pstmt);
            }
            return deptUserGroup;
         }

        /**
         * Runs the single department-group lookup on a pooled connection returned in finally.
         */
        public DeptUserGroup getUserGroupOfDeptById(String groupId) throws RbacException {
            Connection conn = null;
            DbConnection db = null;
            DeptUserGroup deptUserGroup = null;
            try {
                db = new DbConnection();
                conn = db.connectByPool();
                deptUserGroup = getUserGroupOfDeptById(conn, groupId);
            } catch (Exception e) {
                System.out.println("RbacInterface.getUserGroupOfDeptById error:" + e.getMessage());
                throw new RbacException("RbacInterface.getUserGroupOfDeptById:获得用户组信息失败。");
            } finally {
                db.close(conn);
            }
            return deptUserGroup;
        }


        /**
         * Takes no connection and opens none here; the whole menu lookup is handed to MenuAdmin,
         * so connection handling for it lies in that class. Any failure there is rewrapped in an
         * RbacException with this method's message.
         */
        public BizMapList getMenuOfUser(String systemId, String userId) throws RbacException {
           BizMapList bizMapList = null;
           try {
               MenuAdmin menuAdmin = new MenuAdmin();
               bizMapList = menuAdmin.getBizMapList(systemId, userId);
           } catch (Exception e) {
               System.out.println("RbacInterface.getMenuOfUser error:" + e.getMessage());
               throw new RbacException("RbacInterface.getMenuOfUser:通过userId获得指定系统项下的菜单信息失败。");
           }
           return bizMapList;
       }

    /**
     * 获得指定系统用户组项下的成员信息
     * @param groupId
     * @return
     * @throws RbacException
     */
    public UserBasicInfoList getMemberOfSysUserGroup(Connection conn, String groupId) throws RbacException {
        // Lists the users who are members of one system user group by joining the user table with
        // the t_UserGroupMenber membership table. A group with no members yields an empty list; a
        // user with two membership rows for the same group would appear twice.
        UserBasicInfoList userBasicInfoList = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            // Selecting only A.* returns user columns alone, which is what UserBasicInfoDAO
            // expects when it maps each row.
            String sql = "select A.* from t_UserBasicInfo A,t_UserGroupMenber B " +
                    "where A.userId=B.userId and B.groupId=?";
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, groupId);
            rs = pstmt.executeQuery();
            userBasicInfoList = new UserBasicInfoList();
            UserBasicInfoDAO userBasicInfoDAO = new UserBasicInfoDAO();
            while (rs.next()){
                UserBasicInfo userBasicInfo = new UserBasicInfo();
                userBasicInfoDAO.getResultSet(rs,userBasicInfo);
                userBasicInfoList.setUserBasicInfos(userBasicInfo);
            }
            rs.close();
            pstmt.close();
        } catch (Exception e) {
            System.out.println("RbacInterface.getMemberOfSysUserGroup error:" + e.getMessage());
            throw new RbacException("RbacInterface.getMemberOfSysUserGroup:获得指定系统用户组项下的成员信息失败。");
        } finally {
            DbConnection.close(rs, pstmt);
        }
        return userBasicInfoList;
    }

    /**
     * Obtains a pooled connection for the system-group member list and releases it in finally.
     */
    public UserBasicInfoList getMemberOfSysUserGroup( String groupId) throws RbacException {
        Connection conn = null;
        DbConnection db = null;
        UserBasicInfoList userBasicInfoList = null;
        try {
              db = new DbConnection();
              conn = db.connectByPool();
              userBasicInfoList = getMemberOfSysUserGroup(conn, groupId);
        } catch (Exception e) {
            System.out.println("RbacInterface.getMemberOfSysUserGroup error:" + e.getMessage());
            throw new RbacException("RbacInterface.getMemberOfSysUserGroup:获得指定系统用户组项下的成员信息失败。");
        } finally {
            db.close(conn);
        }
        return userBasicInfoList;
    }

    /**
     * 获得指定部门用户组项下的成员信息
     * @param groupId
     * @return
     * @throws RbacException
     */
    public UserBasicInfoList getMemberOfDeptUserGroup(Connection conn, String groupId) throws RbacException {
        // Lists the members of one department user group, following the same join-and-map pattern
        // as the system-group variant but over t_DeptUserGroupMember. Its log and exception text
        // use the getMemberOfSysUserGroup prefix, which is what to search for in output.
        UserBasicInfoList userBasicInfoList = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            // Department membership is keyed by deptGroupId, so the group id passed in is matched
            // against that column rather than groupId.
            String sql = "select A.* from t_UserBasicInfo A,t_DeptUserGroupMember B " +
                    "where A.userId=B.userId and B.deptGroupId=?";
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, groupId);
            rs = pstmt.executeQuery();
            userBasicInfoList = new UserBasicInfoList();
            UserBasicInfoDAO userBasicInfoDAO = new UserBasicInfoDAO();
            while (rs.next()){
                UserBasicInfo userBasicInfo = new UserBasicInfo();
                userBasicInfoDAO.getResultSet(rs,userBasicInfo);
                userBasicInfoList.setUserBasicInfos(userBasicInfo);
            }
            rs.close();
            pstmt.close();
        } catch (Exception e) {
            System.out.println("RbacInterface.getMemberOfSysUserGroup error:" + e.getMessage());
            throw new RbacException("RbacInterface.getMemberOfSysUserGroup:获得指定部门用户组项下的成员信息失败。");
        } finally {
            DbConnection.close(rs, pstmt);
        }
        return userBasicInfoList;
    }

    /**
     * Runs the department-group member lookup on a pooled connection and hands it back in finally.
     */
    public UserBasicInfoList getMemberOfDeptUserGroup( String groupId) throws RbacException {
        Connection conn = null;
        DbConnection db = null;
        UserBasicInfoList userBasicInfoList = null;
        try {
              db = new DbConnection();
              conn = db.connectByPool();
              userBasicInfoList = getMemberOfDeptUserGroup(conn, groupId);
        } catch (Exception e) {
            System.out.println("RbacInterface.getMemberOfSysUserGroup error:" + e.getMessage());
            throw new RbacException("RbacInterface.getMemberOfSysUserGroup:获得指定部门用户组项下的成员信息失败。");
        } finally {
            db.close(conn);
        }
        return userBasicInfoList;
    }

    /**
     * Prepares, but does not execute, a lookup of users by employeeId on the caller's connection.
     * The caller receives the open statement and owns it: it must bind parameter 1, execute it,
     * and close it, and can reuse it for many employee ids before closing.
     */
    public PreparedStatement getUserInfoByEmployeeId(Connection conn) throws RbacException {
        PreparedStatement pstmt = null;
        try {
            String sql = "select * from t_UserBasicInfo where employeeId=? ";
            // The statement is returned open, so nothing in this method closes it; the query also
            // skips Utility.logSql.
            pstmt=conn.prepareStatement(sql);
        } catch (Exception e) {
            System.out.println("RbacInterface.getUserInfoByEmployeeId error:" + e.getMessage());
            throw new RbacException("RbacInterface.getUserInfoByEmployeeId:通过职员ID获得职员的相关信息失败。");
        }
        return pstmt;
    }

    /**
     * Finds a user by the hrUserId column and maps only the first matching row into the result.
     */
    public UserBasicInfo getUserInfoByHrUserId(Connection conn, String hrUserId) throws RbacException {
        UserBasicInfo userBasicInfo = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            String sql = "select * from t_UserBasicInfo where hrUserId=? ";
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, hrUserId);
            rs = pstmt.executeQuery();
            // Created before the result is read, so an hrUserId with no user comes back as an
            // empty UserBasicInfo rather than null.
            userBasicInfo = new UserBasicInfo();
            if (rs.next()) {
                UserBasicInfoDAO userBasicInfoDAO = new UserBasicInfoDAO();
                userBasicInfoDAO.getResultSet(rs,userBasicInfo);
            }
            rs.close();
            pstmt.close();
        } catch (Exception e) {
            System.out.println("RbacInterface.getUserInfoByHrUserId error:" + e.getMessage());
            throw new RbacException("RbacInterface.getUserInfoByHrUserId:通过hrUserId获得用户失败。");
        } finally {
            DbConnection.close(rs, pstmt);
        }
        return userBasicInfo;
     }

    /**
     * Opens a pooled connection for the hrUserId lookup and returns it in finally.
     */
    public UserBasicInfo getUserInfoByHrUserId(String hrUserId) throws RbacException {
        Connection conn = null;
        DbConnection db = null;
        UserBasicInfo userBasicInfo = null;
        try {
            db = new DbConnection();
            conn = db.connectByPool();
            userBasicInfo = getUserInfoByHrUserId(conn, hrUserId);
          } catch (Exception e) {
            System.out.println("RbacInterface.getUserInfoByHrUserId error:" + e.getMessage());
            throw new RbacException("RbacInterface.getUserInfoByHrUserId:通过hrUserId获得用户失败。");
          } finally {
              db.close(conn);
          }
          return userBasicInfo;
    }

    /**
     * Sets hrUserId for users matched by department id and user name, on a pooled connection it
     * opens and closes itself instead of delegating to a Connection overload. The returned count
     * tells how many users were updated: zero when no one matches, more than one when several
     * users share that name in the department.
     */
    public int updateEHRidByNamedeptid(String userName, String deptID, String hrID) throws RbacException
    {
        Connection conn = null;
        DbConnection db = null;
        UserBasicInfo userBasicInfo = null;
        int returns = 0;
        PreparedStatement pstmt = null;
        try {
            db = new DbConnection();
            conn = db.connectByPool();
            // Both department and user name must match, so the same name in another department is
            // left untouched.
            String sql = "update t_UserBasicInfo  set  hrUserId=? " +
            		"where DEPTID=? and userName=?";
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, hrID);
            pstmt.setString(2, deptID);
            pstmt.setString(3, userName);
            // executeUpdate's row count is kept as the return value; for example, two users named
            // alike in one department give 2.
            returns = pstmt.executeUpdate(); 
            pstmt.close();
        } catch (Exception e) {
        	returns = -1;
            System.out.println("RbacInterface.getUserInfoByHrUserId error:" + e.getMessage());
            throw new RbacException("RbacInterface.getUserInfoByHrUserId:通过hrUserId获得用户失败。");
          } finally {
              DbConnection.close(null, pstmt);
              // The statement is closed before the connection is given back to the pool, so no
              // open statement is left on a connection another caller may borrow next.
              db.close(conn);
          }
          return returns;
    }
}
