/*
 * Builds and runs the SQL behind administering users, user groups, roles, permissions and
 * menu-tree nodes. Every method works on a Connection the caller supplies and never commits or
 * closes it. Methods returning a list or a String bind their arguments, run the query, collect one
 * column and close their own result set and statement; they print any exception and return what
 * they have gathered. Methods ending in _pstmtSql only prepare a statement with ? placeholders and
 * hand it back, so the caller binds values in order, executes it and closes it. The select-based
 * ones can be passed to booleanValueCheck_execute to test for a row. Several role-based statements
 * write the user id into the SQL text through quoteLiteral and bind the rest.
 */
package com.nordevik.rbac.administer.helper;

import com.nordevik.db.DbConnection;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

/**
 * Holds no fields, so each call depends only on its arguments and the rows it reads, and any
 * instance behaves like any other.
 */
public class Helper {

    /**
     * Turns a value into a SQL string literal by wrapping it in single quotes and doubling each
     * quote inside it, so O'Neil becomes 'O''Neil'. String.valueOf maps a null argument to the
     * text null, which then lands in the SQL as the quoted literal 'null' rather than SQL NULL.
     */
    private static String quoteLiteral(String value) {
        return "'" + String.valueOf(value).replaceAll("'", "''") + "'";
    }

    /**
     * 角色是否直接授权用户?
     * @param conn Connection
     * @param roleId String
     * @return ArrayList
     */
    public ArrayList checkRoleAccreditToUser(Connection conn, String roleId) {
        // Collects every user id that holds the role directly through t_UserAccredit; duplicate
        // rows come back as duplicates and no order is imposed. Any exception is printed and
        // swallowed, so an empty list means either no grant or a failed query.
        ArrayList list = new ArrayList();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            String sql =
                    "select userId from t_UserAccredit where roleId=?";
            // The logged text still holds the ? placeholders; bound values are set afterwards and
            // do not appear in the log.
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, roleId);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                list.add(rs.getString("userId"));
            }
            // Closing here and again in the finally block does no harm, since JDBC defines close
            // on an already closed result set or statement as a no-op. The finally call covers the
            // path where executeQuery or next throws.
            rs.close();
            pstmt.close();

        } catch (Exception e) {
            System.out.println("Helper.checkRoleAccreditToUser error:" +
                               e.getMessage());
        } finally {
            DbConnection.close(rs, pstmt);
        }

        return list;
    }

    /**
     * 用户是否下属于用户组?
     * @param conn Connection
     * @param groupId String
     * @return ArrayList
     */
    public ArrayList checkUserUnderUserGroup(Connection conn, String groupId) {
        // Lists the member user ids of the group from t_UserGroupMenber; as with the other list
        // queries, a failure and a group with no members both yield an empty list.
        ArrayList list = new ArrayList();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            String sql =
                    "select userId from t_UserGroupMenber where groupId=?";
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, groupId);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                list.add(rs.getString("userId"));
            }
            rs.close();
            pstmt.close();

        } catch (Exception e) {
            System.out.println("Helper.checkUserUnderUserGroup error:" +
                               e.getMessage());
        } finally {
            DbConnection.close(rs, pstmt);
        }

        return list;
    }

    /**
     * 角色是否授权给用户组?
     * @param conn Connection
     * @param groupId String
     * @return ArrayList
     */
    public ArrayList checkRoleUnderUserGroup(Connection conn, String groupId) {
        // Lists the role ids granted to the group through t_UserGroupAccredit, the reverse
        // direction of checkRoleAccreditToUserGroup further down.
        ArrayList list = new ArrayList();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            String sql =
                    "select roleId from t_UserGroupAccredit where groupId=?";
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, groupId);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                list.add(rs.getString("roleId"));
            }
            rs.close();
            pstmt.close();

        } catch (Exception e) {
            System.out.println("Helper.checkRoleUnderUserGroup error:" +
                               e.getMessage());
        } finally {
            DbConnection.close(rs, pstmt);
        }

        return list;
    }

    /**
     * 用户组的角色中不包括该用户通过其他用户组拥有的角色
     * @param conn Connection
     * @param groupId String
     * @param userId String
     * @return ArrayList
     */
    public ArrayList checkRoleUnderUserGroup(Connection conn, String groupId,
                                             String userId) {
        // Narrows the group's roles to those the user does not also get from another group. For
        // example, group G1 grants R1 and R2, and the user also belongs to G2, which grants R2, so
        // the result is [R1].
        ArrayList list = new ArrayList();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            // The subquery joins the user's memberships to those groups' roles. groupId is bound
            // twice: once to pick the group's roles, and once in A.groupId!=? to drop the group
            // itself from the other groups; without that, every role of the group would be
            // excluded. Under SQL NOT IN rules, a null roleId in the subquery makes the outer
            // query return no rows.
            String sql =
                "select roleId from t_UserGroupAccredit where groupId=? " +
                "and roleId not in " +
                "(" +
                "select B.roleId " +
                "from t_UserGroupMenber A,t_UserGroupAccredit B " +
                "where A.userId=? " +
                "and A.groupId!=? " +
                "and A.groupId=B.groupId " +
                ")";
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, groupId);
            pstmt.setString(2, userId);
            pstmt.setString(3, groupId);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                list.add(rs.getString("roleId"));
            }
            rs.close();
            pstmt.close();

        } catch (Exception e) {
            System.out.println("Helper.checkRoleUnderUserGroup error:" +
                               e.getMessage());
        } finally {
            DbConnection.close(rs, pstmt);
        }

        return list;
    }

    /**
     * 角色是否直接授权用户?
     * @param conn Connection
     * @return PreparedStatement
     */
    public PreparedStatement checkRoleAccreditToUser_pstmtSql(Connection conn) {
        // Prepares an existence check for later binding: parameter 1 is userId and 2 is roleId,
        // and a row means the role is granted directly. If prepareStatement throws, the error is
        // printed and null is returned, so callers must test for null before binding; closing the
        // statement is their job.
        PreparedStatement pstmt = null;
        try {
            String sql =
                    "select roleId from t_UserAccredit where userId=? and roleId=? ";
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
        } catch (Exception e) {
            System.out.println("Helper.checkRoleAccreditToUser_pstmtSql error:" +
                               e.getMessage());
        }

        return pstmt;
    }

    /**
     * 用户是否下属于用户组?
     * @param conn Connection
     * @return PreparedStatement
     */
    public PreparedStatement checkUserExistUserGroup_pstmtSql(Connection conn) {
        // Binds groupId first and userId second, the reverse order of the check above; swapping
        // them silently matches nothing. The result shape suits booleanValueCheck_execute, which
        // only asks whether a row exists.
        PreparedStatement pstmt = null;
        try {
            String sql =
                    "select userId from t_UserGroupMenber where groupId=? and userId=? ";
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
        } catch (Exception e) {
            System.out.println("Helper.checkUserExistUserGroup_pstmtSql error:" +
                               e.getMessage());
        }

        return pstmt;
    }

    /**
     * 更新用户角色到用户组角色
     * @param conn Connection
     * @return PreparedStatement
     */
    public PreparedStatement updateUserRoleToUserGroupRole_pstmtSql(Connection
            conn) {
        // Tags one direct grant with a group: parameter 1 is the groupId to store, 2 the userId
        // and 3 the roleId. Unmatched rows raise no error, so the count from executeUpdate is the
        // only sign of whether a row changed.
        PreparedStatement pstmt = null;
        try {
            String sql =
                    "update t_UserAccredit set groupId=? where userId=? and roleId=? ";
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
        } catch (Exception e) {
            System.out.println(
                    "Helper.updateUserRoleToUserGroupRole_pstmtSql error:" +
                    e.getMessage());
        }

        return pstmt;
    }

    /**
     * 更新用户公共角色到用户组公共角色
     * @param conn Connection
     * @return PreparedStatement
     */
    public PreparedStatement updateUserRoleToUserGroupRole_publicRole_pstmtSql(Connection
            conn) {
        PreparedStatement pstmt = null;
        try {
            // Sets groupId on every grant of the user whose role the group also grants.
            // Placeholder 1 is the group id written, 2 the user and 3 the group whose roles are
            // read; binding the same group to 1 and 3 marks all the user's roles that group covers
            // in one statement.
            String sql =
                "update t_UserAccredit A set A.groupId=? where A.userId=? and A.roleId in (select B.roleId from t_UserGroupAccredit B where B.groupId=? )";
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
        } catch (Exception e) {
            System.out.println(
                    "Helper.updateUserRoleToUserGroupRole_publicRole_pstmtSql error:" +
                    e.getMessage());
        }

        return pstmt;
    }

    /**
     * 用户加入到用户组
     * @param conn Connection
     * @return PreparedStatement
     */
    public PreparedStatement userInsertIntoUserGroup_pstmtSql(Connection conn) {
        PreparedStatement pstmt = null;
        try {
            // serialNo comes from the database sequence through nextval, so only groupId (1) and
            // userId (2) are bound. This statement does no duplicate check of its own;
            // checkUserExistUserGroup_pstmtSql tests for an existing pair.
            String sql =
                    "insert into t_UserGroupMenber(serialNo,groupId,userId) values (seq_t_UserGroupMenber.nextval,?,?)";
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
        } catch (Exception e) {
            System.out.println(
                    "Helper.userInsertIntoUserGroup_pstmtSql error:" +
                    e.getMessage());
        }

        return pstmt;
    }

    /**
     * 更新用户组公共角色到用户公共角色
     * @param conn Connection
     * @return PreparedStatement
     */
    public PreparedStatement updateUserGroupRoleToUserRole_publicRole_pstmtSql(Connection
            conn) {
        PreparedStatement pstmt = null;
        try {
            // Overwrites the group tag on every grant of userId (1) that carries groupId (2), the
            // reverse of the publicRole update above. The role rows themselves remain in
            // t_UserAccredit.
            String sql =
                    "update t_UserAccredit set groupId='' where userId=? and groupId=? ";
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
        } catch (Exception e) {
            System.out.println(
                    "Helper.updateUserGroupRoleToUserRole_publicRole_pstmtSql error:" +
                    e.getMessage());
        }

        return pstmt;
    }

    /**
     * 用户组的公共角色中不包括用户已经拥有的角色?
     * @param conn Connection
     * @param groupId String
     * @param userId String
     * @return ArrayList
     */
    public ArrayList checkRoleOfUserGroupExceptPublicRole(Connection conn,
            String groupId,
            String userId) {
        // Returns the group's roles the user does not already hold in t_UserAccredit, whatever the
        // source of the grant. For example, group G grants R1, R2 and R3 and the user holds R2, so
        // the result is [R1, R3]. Unlike the three-argument checkRoleUnderUserGroup, it looks at
        // the user's grants, not at other groups.
        ArrayList list = new ArrayList();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            String sql =
                "select roleId from t_UserGroupAccredit where groupId=? " +
                "and roleId not in " +
                "(select roleId from t_UserAccredit where userId=? )";
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, groupId);
            pstmt.setString(2, userId);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                list.add(rs.getString("roleId"));
            }
            rs.close();
            pstmt.close();

        } catch (Exception e) {
            System.out.println(
                    "Helper.checkRoleOfUserGroupExceptPublicRole error:" +
                    e.getMessage());
        } finally {
            DbConnection.close(rs, pstmt);
        }

        return list;
    }

    /**
     * 判断角色是否授权给用户组?
     * @param conn Connection
     * @return PreparedStatement
     */
    public PreparedStatement checkRoleAccreditToUserGroup_pstmtSql(Connection
            conn) {
        // Binds groupId then roleId; a row means the group has that role.
        PreparedStatement pstmt = null;
        try {
            String sql =
                    "select roleId from t_UserGroupAccredit where groupId=? and roleId=? ";
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
        } catch (Exception e) {
            System.out.println(
                    "Helper.checkRoleAccreditToUserGroup_pstmtSql error:" +
                    e.getMessage());
        }

        return pstmt;
    }

    /**
     * 检测角色是否授权给用户组?
     * @param conn Connection
     * @param roleId String
     * @return ArrayList
     */
    public ArrayList checkRoleAccreditToUserGroup(Connection conn,
            String roleId) {
        // Lists the groups that hold the role, mirroring checkRoleAccreditToUser for users.
        ArrayList list = new ArrayList();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            String sql =
                    "select groupId from t_UserGroupAccredit where roleId=?";
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, roleId);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                list.add(rs.getString("groupId"));
            }
            rs.close();
            pstmt.close();

        } catch (Exception e) {
            System.out.println("Helper.checkRoleAccreditToUserGroup error:" +
                               e.getMessage());
        } finally {
            DbConnection.close(rs, pstmt);
        }

        return list;
    }


    /**
     * 判断用户是否已经拥有该权限?
     * @param conn Connection
     * @return PreparedStatement
     */
    public PreparedStatement checkUserPermission_pstmtSql(Connection conn) {
        // Binds userId then permissionId against t_UserPermission.
        PreparedStatement pstmt = null;
        try {
            String sql =
                    "select permissionId from t_UserPermission where userId=? and permissionId=? ";
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
        } catch (Exception e) {
            System.out.println("Helper.checkUserPermission_pstmtSql error:" +
                               e.getMessage());
        }

        return pstmt;
    }

    /**
     * 判断用户组是否拥有该权限?
     * @param conn Connection
     * @return PreparedStatement
     */
    public PreparedStatement checkUserGroupPermission_pstmtSql(Connection
            conn) {
        // Binds groupId then permissionId against t_UserGroupPermission.
        PreparedStatement pstmt = null;
        try {
            String sql =
                    "select permissionId from t_UserGroupPermission where groupId=? and permissionId=? ";
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
        } catch (Exception e) {
            System.out.println("Helper.checkUserGroupPermission_pstmtSql error:" +
                               e.getMessage());
        }

        return pstmt;
    }

    /**
     * 判断该值是否存在
     * @param pstmt PreparedStatement
     * @return boolean
     */
    public boolean booleanValueCheck_execute(PreparedStatement pstmt) {
        // Runs an already bound query and reports whether it returns at least one row; only the
        // first row is read. Any exception is printed and reported as false, the same as no row,
        // so a null statement also gives false.
        boolean result = false;
        ResultSet rs = null;
        try {
            rs = pstmt.executeQuery();
            if (rs.next()) {
                result = true;

            }
            rs.close();

        } catch (Exception e) {
            System.out.println("Helper.booleanValueCheck_execute error:" +
                               e.getMessage());
        } finally {
            // Passes null for the statement so only the result set is closed. The statement stays
            // open for rebinding and reuse, and closing it is left to the caller.
            DbConnection.close(rs, null);
        }

        return result;
    }
    /**
     * 增加用户权限
     * @param conn Connection
     * @return PreparedStatement
     */
    public PreparedStatement insertUserPermission_pstmtSql(Connection conn) {
        // Placeholders in order are userId, permissionId, processId and restrictionFlag; serialNo
        // is filled from the sequence.
        PreparedStatement pstmt = null;
        try {
            String sql =
                    "insert into t_UserPermission (serialNo,userId,permissionId,processId,restrictionFlag) values (seq_t_UserPermission.nextval,?,?,?,?)";
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
        } catch (Exception e) {
            System.out.println("Helper.insertUserPermission_pstmtSql error:" +
                               e.getMessage());
        }

        return pstmt;
    }


    /**
     * 通过角色绑定用户权限
     * @param conn Connection
     * @param userId String
     * @return PreparedStatement
     */
    public PreparedStatement insertUserPermissionByRole_pstmtSql(Connection
            conn,
            String userId) {
        PreparedStatement pstmt = null;
        try {
            // One INSERT ... SELECT copies rows from t_PermissionInfo for every permission of the
            // role bound to the single placeholder, skipping those the user already has, so a
            // second run with the same role adds nothing. The user id is written into the text
            // through quoteLiteral in two places, so the prepared statement is tied to that one
            // user and must be prepared again for another.
            String sql =
                "insert into t_UserPermission (serialNo,userId,permissionId,processId,restrictionFlag) " +
                "select seq_t_UserPermission.nextval," + quoteLiteral(userId) +
                ",permissionId,processId,restrictionFlag " +
                "from t_PermissionInfo " +
                "where permissionId in " +
                "(" +
                "select permissionId " +
                "from t_RolePermission " +
                "where roleId=? " +
                "and permissionId not in " +
                "(" +
                "select permissionId " +
                "from t_UserPermission " +
                "where userId=" + quoteLiteral(userId) + " " +
                ")" +
                ")";
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
        } catch (Exception e) {
            System.out.println(
                    "Helper.insertUserPermissionByRole_pstmtSql error:" +
                    e.getMessage());
        }

        return pstmt;
    }

    /**
     * 通过角色解除用户权限
     * @param conn Connection
     * @param userId String
     * @return PreparedStatement
     */
    public PreparedStatement deleteUserPermissionByRole_pstmtSql(Connection
            conn,
            String userId) {
        PreparedStatement pstmt = null;
        try {
            // Deletes the user's permissions that come from the role in placeholder 1, unless
            // another of the user's roles also grants them; placeholder 2 names the role to leave
            // out of that other-roles check. For example, with both bound to R1, the user holds R1
            // (P1, P2) and R2 (P2); the inner query yields P2, so only P1 is removed. The user id
            // is inlined twice through quoteLiteral.
            String sql =
                "delete from t_UserPermission where userId=" + quoteLiteral(userId) + " " +
                "and permissionId in " +
                "(" +
                "select permissionId " +
                "from t_RolePermission " +
                "where roleId=? " +
                "and permissionId not in " +
                "(" +
                "select B.permissionId " +
                "from t_UserAccredit A,t_RolePermission B " +
                "where A.userId=" + quoteLiteral(userId) + " " +
                "and A.roleId!=? " +
                "and A.roleId=B.roleId " +
                ")" +
                ")";
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
        } catch (Exception e) {
            System.out.println(
                    "Helper.deleteUserPermissionByRole_pstmtSql error:" +
                    e.getMessage());
        }

        return pstmt;
    }

    /**
     * 删除已经存在的用户权限
     * @param conn Connection
     * @return PreparedStatement
     */
    public PreparedStatement deleteUserPermission_pstmtSql(Connection conn) {
        PreparedStatement pstmt = null;
        try {
            // Binds userId then permissionId and removes that single permission row, whichever
            // role supplied it.
            String sql =
                    "delete from t_UserPermission where userId=? and permissionId=? ";
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
        } catch (Exception e) {
            System.out.println("Helper.deleteUserPermission_pstmtSql error:" +
                               e.getMessage());
        }

        return pstmt;
    }

    /**
     * 删除角色的权限
     * @param conn Connection
     * @return PreparedStatement
     */
    public PreparedStatement deleteRolePermission_pstmtSql(Connection conn) {
        PreparedStatement pstmt = null;
        try {
            // Binds roleId then permissionId; only the role's link row is removed, and rows
            // already copied into t_UserPermission are not touched by this statement.
            String sql =
                    "delete from t_RolePermission where roleId=? and permissionId=? ";
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
        } catch (Exception e) {
            System.out.println("Helper.deleteRolePermission_pstmtSql error:" +
                               e.getMessage());
        }

        return pstmt;
    }

    /**
     * 解除用户组权限
     * @param conn Connection
     * @return PreparedStatement
     */
    public PreparedStatement deleteUserGroupPermission_pstmtSql(Connection
            conn) {
        PreparedStatement pstmt = null;
        try {
            // Binds groupId then permissionId.
            String sql =
                    "delete from t_UserGroupPermission where groupId=? and permissionId=? ";
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
        } catch (Exception e) {
            System.out.println(
                    "Helper.deleteUserGroupPermission_pstmtSql error:" +
                    e.getMessage());
        }

        return pstmt;
    }

    /**
     * 删除权限相关联的用户树节点
     * @param conn Connection
     * @return PreparedStatement
     */
    public PreparedStatement deleteUserMenuSubject_pstmtSql(Connection conn) {
        PreparedStatement pstmt = null;
        try {
            // Binds userId, levelId and systemId; because of the systemId condition, a node with
            // the same levelId under another system stays.
            String sql =
                    "delete from t_UserMenuSubject where userId=? and levelId=? and systemId=? ";
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
        } catch (Exception e) {
            System.out.println("Helper.deleteUserMenuSubject_pstmtSql error:" +
                               e.getMessage());
        }

        return pstmt;
    }


    /**
     * 删除权限相关联的用户组树节点
     * @param conn Connection
     * @return PreparedStatement
     */
    public PreparedStatement deleteUserGroupMenuSubject_pstmtSql(Connection
            conn) {
        PreparedStatement pstmt = null;
        try {
            // Binds groupId then levelId; unlike the user variant, it has no systemId condition.
            String sql =
                    "delete from t_UserGroupMenuSubject where groupId=? and levelId=? ";
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
        } catch (Exception e) {
            System.out.println(
                    "Helper.deleteUserGroupMenuSubject_pstmtSql error:" +
                    e.getMessage());
        }

        return pstmt;
    }

    /**
     * 增加用户组权限
     * @param conn Connection
     * @return PreparedStatement
     */
    public PreparedStatement insertUserGroupPermission_pstmtSql(Connection conn) {
        PreparedStatement pstmt = null;
        try {
            // Placeholders in order are groupId, permissionId, processId and restrictionFlag.
            String sql =
                    "insert into t_UserGroupPermission (serialNo,groupId,permissionId,processId,restrictionFlag) values (seq_t_UserGroupPermission.nextval,?,?,?,?)";
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
        } catch (Exception e) {
            System.out.println("Helper.insertUserGroupPermission_pstmtSql error:" +
                               e.getMessage());
        }

        return pstmt;
    }

    /**
     * 检测用户树节点是否存在
     * @param conn Connection
     * @return PreparedStatement
     */
    public PreparedStatement checkUserMenuSubject_pstmtSql(Connection conn) {
        PreparedStatement pstmt = null;
        try {
            // Binds userId, levelId and systemId in the same order as
            // deleteUserMenuSubject_pstmtSql, so one set of values can feed both the check and the
            // delete.
            String sql =
                    "select levelId from t_UserMenuSubject where userId=? and levelId=? and systemId=? ";
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
        } catch (Exception e) {
            System.out.println(
                    "Helper.checkUserMenuSubject_pstmtSql error:" +
                    e.getMessage());
        }

        return pstmt;
    }

    /**
     * 检测用户组树节点是否存在
     * @param conn Connection
     * @return PreparedStatement
     */
    public PreparedStatement checkUserGroupMenuSubject_pstmtSql(Connection
            conn) {
        PreparedStatement pstmt = null;
        try {
            // Binds groupId then levelId, matching deleteUserGroupMenuSubject_pstmtSql.
            String sql =
                    "select levelId from t_UserGroupMenuSubject where groupId=? and levelId=? ";
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
        } catch (Exception e) {
            System.out.println(
                    "Helper.checkUserGroupMenuSubject_pstmtSql error:" +
                    e.getMessage());
        }

        return pstmt;
    }

    /**
     * 增加用户节点
     * @param conn Connection
     * @return PreparedStatement
     */
    public PreparedStatement insertUserMenuSubject_pstmtSql(Connection conn) {
        PreparedStatement pstmt = null;
        try {
            // Nine placeholders in column order: userId, levelId, levelSort, engName, chnName,
            // url, state, systemId and processId; serialNo comes from the sequence.
            String sql =
                    "insert into t_UserMenuSubject (serialNo,userId,levelId,levelSort,engName,chnName,url,state,systemId,processId) values (seq_t_UserMenuSubject.nextval,?,?,?,?,?,?,?,?,?)";
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
        } catch (Exception e) {
            System.out.println(
                    "Helper.insertUserMenuSubject_pstmtSql error:" +
                    e.getMessage());
        }

        return pstmt;
    }

    /**
     * 查询角色对应的子系统ID
     * @param conn Connection
     * @param roleId String
     * @return String
     */
    public String getSystemIdByRoleId(Connection conn, String roleId) {
        // Returns the first matching systemId, or the starting empty string when the role has no
        // row or the query fails. A null column value comes back as null.
        String systemId = "";
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            String sql = "select systemId from t_SysRoleInfo where roleId=?";
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, roleId);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                systemId = rs.getString("systemId");
            }
            rs.close();
            pstmt.close();

        } catch (Exception e) {
            System.out.println("Helper.getSystemIdByRoleId error:" +
                               e.getMessage());
        } finally {
            DbConnection.close(rs, pstmt);
        }

        return systemId;
    }

    /**
     * 通过角色添加用户树目录节点
     * @param conn Connection
     * @param userId String
     * @return PreparedStatement
     */
    public PreparedStatement insertUserMenuSubjectByRole_pstmtSql(Connection
            conn,
            String userId) {
        PreparedStatement pstmt = null;
        try {
            // Copies menu nodes from t_MenuSubjectLevel into the user's tree for every node the
            // role's permissions point to in one system, leaving out nodes the user already has in
            // that system. Placeholders 1, 3 and 4 take the systemId and 2 takes the roleId; the
            // user id is inlined twice through quoteLiteral.
            String sql =
                "insert into t_UserMenuSubject (serialNo,userId,levelId,levelSort,engName,chnName,url,state,systemId,processId) select seq_t_UserMenuSubject.nextval," +
                quoteLiteral(userId) +
                ",levelId,levelSort,engName,chnName,url,state,systemId,processId " +
                "from t_MenuSubjectLevel " +
                "where systemId=? " +
                "and levelId in " +
                "(" +
                "select B.levelId " +
                "from t_RolePermission A,t_PermissionInfo B,t_MenuSubjectLevel C " +
                "where A.roleId=? " +
                "and A.permissionId=B.permissionId " +
                "and B.levelId=C.levelId " +
                "and C.systemId=? " +
                "and C.levelId not in " +
                "(" +
                "select levelId " +
                "from t_UserMenuSubject " +
                "where userId=" + quoteLiteral(userId) + " " +
                "and systemId=? " +
                ")" +
                ")";
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
        } catch (Exception e) {
            System.out.println(
                    "Helper.insertUserMenuSubjectByRole_pstmtSql error:" +
                    e.getMessage());
        }
        return pstmt;
    }

    /**
     * 通过角色删除用户树目录节点
     * @param conn Connection
     * @param userId String
     * @return PreparedStatement
     */
    public PreparedStatement deleteUserMenuSubjectByRole_pstmtSql(Connection
            conn,
            String userId) {
        PreparedStatement pstmt = null;
        try {
            // Removes from the user's tree in one system the nodes reached through the role's
            // permissions, except nodes still reached through another of the user's roles whose
            // process belongs to that system. Placeholders: 1 systemId, 2 roleId, 3 systemId, 4
            // the role to leave out of the other roles, 5 systemId. The inner subquery reuses the
            // aliases A, B and C for different tables; inside it they refer to its own FROM list.
            String sql =
                "delete from t_UserMenuSubject where userId=" + quoteLiteral(userId) + " " +
                "and systemId=? " +
                "and levelId in " +
                "(" +
                "select B.levelId " +
                "from t_RolePermission A,t_PermissionInfo B,t_MenuSubjectLevel C " +
                "where A.roleId=? " +
                "and A.permissionId=B.permissionId " +
                "and B.levelId=C.levelId " +
                "and C.systemId=? " +
                "and C.levelId not in " +
                "(" +
                "select C.levelId " +
                "from t_UserAccredit A,t_RolePermission B,t_PermissionInfo C,t_ProcessInfo D " +
                "where A.userId=" + quoteLiteral(userId) + " " +
                "and A.roleId!=? " +
                "and A.roleId=B.roleId " +
                "and B.permissionId=C.permissionId " +
                "and C.processId=D.processId " +
                "and D.systemId=? " +
                ")" +
                ")";
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
        } catch (Exception e) {
            System.out.println("Helper.deleteUserMenuSubjectByRole_pstmtSql error:" +
                               e.getMessage());
        }
        return pstmt;
    }


    /**
     * 增加用户组节点
     * @param conn Connection
     * @return PreparedStatement
     */
    public PreparedStatement insertUserGroupMenuSubject_pstmtSql(Connection
            conn) {
        PreparedStatement pstmt = null;
        try {
            // Takes the same nine placeholders as the user variant, but with groupId first in
            // place of userId.
            String sql =
                    "insert into t_UserGroupMenuSubject (serialNo,groupId,levelId,levelSort,engName,chnName,url,state,systemId,processId) values (seq_t_UserGroupMenuSubject.nextval,?,?,?,?,?,?,?,?,?)";
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
        } catch (Exception e) {
            System.out.println(
                    "Helper.insertUserMenuSubject_pstmtSql error:" +
                    e.getMessage());
        }

        return pstmt;
    }

    /**
     * 检测用户是否通过另一个角色已经拥有该权限?
     * @param conn Connection
     * @return PreparedStatement
     */
    public PreparedStatement checkUserOtherRolePermission_pstmtSql(Connection
            conn) {
        PreparedStatement pstmt = null;
        try {
            // Binds userId, then the role to ignore, then permissionId; a row means another of the
            // user's directly granted roles also grants the permission.
            String sql =
                    "select permissionId from t_RolePermission where roleId in (select roleId from t_UserAccredit where userId=? and roleId!=? ) and permissionId =? ";
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
        } catch (Exception e) {
            System.out.println(
                    "Helper.checkUserOtherRolePermission_pstmtSql error:" +
                    e.getMessage());
        }

        return pstmt;
    }


    /**
     * 检测用户组是否通过另一个角色已经拥有该权限?
     * @param conn Connection
     * @return PreparedStatement
     */
    public PreparedStatement checkUserGroupOtherRolePermission_pstmtSql(Connection
            conn) {
        PreparedStatement pstmt = null;
        try {
            // Binds groupId, then the role to ignore, then permissionId; this is the group
            // counterpart of the check above.
            String sql =
                    "select permissionId from t_RolePermission where roleId in (select roleId from t_UserGroupAccredit where groupId=? and roleId!=? ) and permissionId =?";
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
        } catch (Exception e) {
            System.out.println(
                    "Helper.checkUserGroupOtherRolePermission_pstmtSql error:" +
                    e.getMessage());
        }

        return pstmt;
    }

    /**
     * 检测用户是否通过另一个角色已经拥有该权限节点?
     * @param conn Connection
     * @return PreparedStatement
     */
    public PreparedStatement checkUserOtherRoleMenuSubject_pstmtSql(Connection
            conn) {
        PreparedStatement pstmt = null;
        try {
            // Goes through t_UserPermission rather than roles. A row means node levelId (5) of
            // system 1 exists in t_UserMenuSubject and is linked to another of the user's
            // permissions, with permission 4 excluded, whose process belongs to system 3. Bind
            // order is systemId, userId, systemId, permissionId, levelId.
            String sql =
                    "select B.levelId from t_UserMenuSubject A,t_PermissionInfo B where A.systemId=? and A.levelId=B.levelId and B.permissionId in ( select permissionId from t_UserPermission C,t_ProcessInfo D where C.userId=? and D.systemId=? and C.processId=D.processId and C.permissionId!=? ) and A.levelId=? ";
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
        } catch (Exception e) {
            System.out.println(
                    "Helper.checkUserOtherRoleMenuSubject_pstmtSql error:" +
                    e.getMessage());
        }

        return pstmt;
    }


    /**
     * 检测用户组是否通过另一个角色已经拥有该权限节点?
     * @param conn Connection
     * @return PreparedStatement
     */
    public PreparedStatement checkUserGroupOtherRoleMenuSubject_pstmtSql(Connection
            conn) {
        PreparedStatement pstmt = null;
        try {
            // Binds groupId, then the permission to ignore, then levelId. A row means a node with
            // that levelId exists in t_UserGroupMenuSubject and is linked to another permission of
            // the group.
            String sql =
                    "select B.levelId from t_UserGroupMenuSubject A,t_PermissionInfo B where A.levelId=B.levelId and B.permissionId in ( select permissionId from t_UserGroupPermission where groupId=? and permissionId!=? ) and A.levelId=? ";
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
        } catch (Exception e) {
            System.out.println(
                    "Helper.checkUserGroupOtherRoleMenuSubject_pstmtSql error:" +
                    e.getMessage());
        }

        return pstmt;
    }

}
