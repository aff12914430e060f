/*
 * Reads and writes rows of table t_PortalControl, each with a serialNo, userId and systemId, by
 * building SQL text from a PortalControl and running it over JDBC. Each public method calls a
 * private boolean worker and turns a false result into a DbException. The worker either opens a
 * pooled DbConnection, delegates to its Connection overload and closes that connection in finally,
 * or uses a connection the caller supplies and leaves it open. The Connection worker gets the
 * statement text from a matching get...Sql builder, executes it, and logs any exception and
 * reports it as false. Rows read back are copied into PortalControl objects by getResultSet, and
 * multi-row reads collect them in a PortalControlList.
 */
package com.nordevik.rbac.DAO;

import com.nordevik.db.DbConnection;
import com.nordevik.db.DbException;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * Portal访问控制信息DAO类
 */
public class PortalControlDAO {

    /**
     * Selectors for the typed update overloads; the switch in the typed SQL builder has one case
     * for each of these two values.
     */
    public static final int TYPE1 = 1;
    public static final int TYPE2 = 2;

    /**
     * Uses its own pooled connection; the Connection overload below lets several calls share one
     * connection that the caller opens, commits and closes.
     */
    public void createPortalControl(PortalControl portalControl) throws DbException {
        if (!insertPortalControl(portalControl)) {
            throw new DbException("创建Portal访问控制列表记录失败!");
        }
    }

    public void createPortalControl(Connection con, PortalControl portalControl) throws DbException {
        if (!insertPortalControl(con, portalControl)) {
            throw new DbException("创建Portal访问控制列表记录失败!");
        }
    }

    /**
     * Which columns are written depends on the object's init flag;
     * getUpdatePortalControlSql(PortalControl) shows how each flag value is handled.
     */
    public void renewPortalControl(PortalControl portalControl) throws DbException {
        if (!updatePortalControl(portalControl)) {
            throw new DbException("更新Portal访问控制列表记录失败!");
        }
    }

    public void renewPortalControl(Connection con, PortalControl portalControl) throws DbException {
        if (!updatePortalControl(con, portalControl)) {
            throw new DbException("更新Portal访问控制列表记录失败!");
        }
    }

    public void renewPortalControl(int type, PortalControl portalControlVal, PortalControl portalControlCon) throws DbException {
        if (!updatePortalControl(type, portalControlVal, portalControlCon)) {
            throw new DbException("更新Portal访问控制列表记录失败!");
        }
    }

    public void renewPortalControl(Connection con, int type, PortalControl portalControlVal, PortalControl portalControlCon) throws DbException {
        if (!updatePortalControl(con, type, portalControlVal, portalControlCon)) {
            throw new DbException("更新Portal访问控制列表记录失败!");
        }
    }

    /**
     * An exception is thrown when no row matches.
     */
    public PortalControl getPortalControl(String serialNo) throws DbException {
        PortalControl portalControl = new PortalControl();

        if (loadPortalControl(portalControl, serialNo)) {
            return portalControl;
        }

        throw new DbException(new StringBuffer().append("查找条件为[").append(serialNo).append("]的Portal访问控制列表记录失败!").toString());
    }

    public PortalControl getPortalControl(Connection con, String serialNo) throws DbException {
        PortalControl portalControl = new PortalControl();

        if (loadPortalControl(con, portalControl, serialNo)) {
            return portalControl;
        }

        throw new DbException(new StringBuffer().append("查找条件为[").append(serialNo).append("]的Portal访问控制列表记录失败!").toString());
    }

    /**
     * Throws only when the query itself fails: a query that matches nothing still returns an empty
     * list, because the worker keeps its flag true in that case.
     */
    public PortalControlList getPortalControls(String condition) throws DbException {
        PortalControlList portalControlList = new PortalControlList();

        if (loadPortalControls(portalControlList, condition)) {
            return portalControlList;
        }

        throw new DbException(new StringBuffer().append("查找条件为[").append(condition).append("]的Portal访问控制列表记录失败!").toString());
    }

    public PortalControlList getPortalControls(Connection con, String condition) throws DbException {
        PortalControlList portalControlList = new PortalControlList();

        if (loadPortalControls(con, portalControlList, condition)) {
            return portalControlList;
        }

        throw new DbException(new StringBuffer().append("查找条件为[").append(condition).append("]的Portal访问控制列表记录失败!").toString());
    }

    /**
     * Deletes by the object's serialNo alone, ignoring its other fields. A delete that matches no
     * row still succeeds, because the number of affected rows is never checked.
     */
    public void dropPortalControl(PortalControl portalControl) throws DbException {
        if (!deletePortalControl(portalControl)) {
            throw new DbException("删除Portal访问控制列表记录失败!");
        }
    }

    public void dropPortalControl(Connection con, PortalControl portalControl) throws DbException {
        if (!deletePortalControl(con, portalControl)) {
            throw new DbException("删除Portal访问控制列表记录失败!");
        }
    }

    /**
     * Pooled variant: db.close runs on every path, and the outer catch turns any failure outside
     * the inner worker's own catch into false.
     */
    private boolean insertPortalControl(PortalControl portalControl) {
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();
        boolean flag = true;

        try {
            flag = insertPortalControl(con, portalControl);
        } catch (Exception e) {
            flag = false;
            Utility.logError(e.toString());
        } finally {
            db.close(con);
        }

        return flag;
    }

    /**
     * The caller owns con, and it is not closed here. No commit is issued, so when the change
     * becomes permanent depends on the connection's auto-commit setting.
     */
    private boolean insertPortalControl(Connection con, PortalControl portalControl) {
        boolean flag = true;

        try {
            String sql = getInsertPortalControlSql(portalControl);
            // The values are already inlined in the SQL text, so no parameters are bound on this
            // statement.
            PreparedStatement pstmt = con.prepareStatement(sql);

            try {
                // The statement is closed in the inner finally even when execute throws; the outer
                // catch then logs the error and reports false.
                pstmt.execute();
            } finally {
                pstmt.close();
            }
        } catch (Exception e) {
            flag = false;
            Utility.logError(e.toString());
        }

        return flag;
    }

    private boolean updatePortalControl(PortalControl portalControl) {
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();
        boolean flag = true;

        try {
            flag = updatePortalControl(con, portalControl);
        } catch (Exception e) {
            flag = false;
            Utility.logError(e.toString());
        } finally {
            db.close(con);
        }

        return flag;
    }

    /**
     * Same shape as the insert worker, with the text coming from the flag-driven update builder.
     */
    private boolean updatePortalControl(Connection con, PortalControl portalControl) {
        boolean flag = true;

        try {
            String sql = getUpdatePortalControlSql(portalControl);
            PreparedStatement pstmt = con.prepareStatement(sql);

            try {
                pstmt.execute();
            } finally {
                pstmt.close();
            }
        } catch (Exception e) {
            flag = false;
            Utility.logError(e.toString());
        }

        return flag;
    }

    private boolean updatePortalControl(int type, PortalControl portalControlVal, PortalControl portalControlCon) {
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();
        boolean flag = true;

        try {
            flag = updatePortalControl(con, type, portalControlVal, portalControlCon);
        } catch (Exception e) {
            flag = false;
            Utility.logError(e.toString());
        } finally {
            db.close(con);
        }

        return flag;
    }

    private boolean updatePortalControl(Connection con, int type, PortalControl portalControlVal, PortalControl portalControlCon) {
        boolean flag = true;

        try {
            String sql = getUpdatePortalControlSql(type, portalControlVal, portalControlCon);
            PreparedStatement pstmt = con.prepareStatement(sql);

            try {
                pstmt.execute();
            } finally {
                pstmt.close();
            }
        } catch (Exception e) {
            flag = false;
            Utility.logError(e.toString());
        }

        return flag;
    }

    /**
     * Pooled read: the row is copied into the caller's object before the connection is returned
     * through db.close.
     */
    private boolean loadPortalControl(PortalControl portalControl, String serialNo) {
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();
        boolean flag = true;

        try {
            flag = loadPortalControl(con, portalControl, serialNo);
        } catch (Exception e) {
            flag = false;
            Utility.logError(e.toString());
        } finally {
            db.close(con);
        }

        return flag;
    }

    /**
     * The flag is false when the statement fails or no row matches.
     */
    private boolean loadPortalControl(Connection con, PortalControl portalControl, String serialNo) {
        boolean flag = true;

        try {
            String sql = getLoadPortalControlSql(serialNo);
            PreparedStatement pstmt = con.prepareStatement(sql);
            ResultSet rs = null;

            try {
                rs = pstmt.executeQuery();

                // Only the first row is read; any further rows with the same serialNo are ignored.
                if (rs.next()) {
                    getResultSet(rs, portalControl);
                } else {
                    // Reassigning the parameter does not reach the caller, whose object stays as
                    // it was created; the false flag is what reports the miss.
                    portalControl = null;
                    flag = false;
                }
            } finally {
                DbConnection.close(rs, pstmt);
            }
        } catch (Exception e) {
            flag = false;
            Utility.logError(e.toString());
        }

        return flag;
    }

    private boolean loadPortalControls(PortalControlList portalControlList, String condition) {
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();
        boolean flag = true;

        try {
            flag = loadPortalControls(con, portalControlList, condition);
        } catch (Exception e) {
            flag = false;
            Utility.logError(e.toString());
        } finally {
            db.close(con);
        }

        return flag;
    }

    /**
     * Rows are appended to the list the caller passed in, so the caller sees them without any
     * return value.
     */
    private boolean loadPortalControls(Connection con, PortalControlList portalControlList, String condition) {
        boolean flag = true;

        try {
            String sql = getLoadPortalControlsSql(condition);
            PreparedStatement pstmt = con.prepareStatement(sql);
            ResultSet rs = null;

            try {
                rs = pstmt.executeQuery();
                boolean exist = false;

                // Each row gets a fresh PortalControl, appended in result-set order.
                while (rs.next()) {
                    exist = true;

                    PortalControl portalControl = new PortalControl();

                    getResultSet(rs, portalControl);
                    portalControlList.setPortalControls(portalControl);
                }

                // Clearing the local reference leaves the caller's list untouched and the flag
                // true, so an empty result reaches the caller as an empty list.
                if (!exist) {
                    portalControlList = null;
                }
            } finally {
                DbConnection.close(rs, pstmt);
            }
        } catch (Exception e) {
            flag = false;
            Utility.logError(e.toString());
        }

        return flag;
    }

    private boolean deletePortalControl(PortalControl portalControl) {
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();
        boolean flag = true;

        try {
            flag = deletePortalControl(con, portalControl);
        } catch (Exception e) {
            flag = false;
            Utility.logError(e.toString());
        } finally {
            db.close(con);
        }

        return flag;
    }

    /**
     * Same shape as the other Connection workers: the statement is closed in finally, and any
     * error is logged and reported as false.
     */
    private boolean deletePortalControl(Connection con, PortalControl portalControl) {
        boolean flag = true;

        try {
            String sql = getDeletePortalControlSql(portalControl);
            PreparedStatement pstmt = con.prepareStatement(sql);

            try {
                pstmt.execute();
            } finally {
                pstmt.close();
            }
        } catch (Exception e) {
            flag = false;
            Utility.logError(e.toString());
        }

        return flag;
    }

    /**
     * 转义SQL字符串字面量中的单引号
     */
    private static String escapeSql(Object value) {
        // Each single quote becomes two, which is how SQL writes a quote inside a literal: O'Brien
        // becomes O''Brien. A null value becomes the text null through String.valueOf.
        return String.valueOf(value).replace("'", "''");
    }

    private String getInsertPortalControlSql(PortalControl portalControl) {
        String sql = "";

        try {
            // Example: serialNo S1, userId u1 and systemId sys give insert into t_PortalControl
            // (serialNo,userId,systemId ) values ( 'S1','u1','sys' ).
            sql = new StringBuffer().append("insert into t_PortalControl (serialNo,userId,systemId ) values ( '").append(escapeSql(portalControl.getSerialNo())).append("',").append("'").append(escapeSql(portalControl.getUserId())).append("',").append("'").append(escapeSql(portalControl.getSystemId())).append("' ").append(")").toString();
            // The built SQL is logged only while Utility.getDebug() is on.
            if (Utility.getDebug()) {
                Utility.logSql(sql);
            }
        } catch (Exception e) {
            // On failure the empty string is returned, and the worker passes it on to
            // prepareStatement.
            Utility.logError(new StringBuffer().append("形成Portal访问控制列表记录InsertSQL语句失败!").append(e.toString()).toString());
        }

        return sql;
    }

    private String getUpdatePortalControlSql(PortalControl portalControl) {
        String sql = "";

        try {
            // Flag "0": all three columns are written, and the where clause reuses the same
            // serialNo, so the key column is set to its own value.
            if (portalControl.getInitStrFlag().equals("0")) {
                sql = new StringBuffer().append("update t_PortalControl set serialNo='").append(escapeSql(portalControl.getSerialNo())).append("',").append("userId='").append(escapeSql(portalControl.getUserId())).append("',").append("systemId='").append(escapeSql(portalControl.getSystemId())).append("' ").append("where ").append("serialNo='").append(escapeSql(portalControl.getSerialNo())).append("'").toString();
            }

            // Flag "1": only fields whose value differs from PortalControl.INIT_STR are written,
            // so unset fields keep their stored values. With any other flag value, sql stays
            // empty.
            if (portalControl.getInitStrFlag().equals("1")) {
                sql = "update t_PortalControl set ";

                if (!portalControl.getSerialNo().equals(PortalControl.INIT_STR)) {
                    sql = new StringBuffer().append(sql).append("serialNo='").append(escapeSql(portalControl.getSerialNo())).append("',").toString();
                }

                if (!portalControl.getUserId().equals(PortalControl.INIT_STR)) {
                    sql = new StringBuffer().append(sql).append("userId='").append(escapeSql(portalControl.getUserId())).append("',").toString();
                }

                if (!portalControl.getSystemId().equals(PortalControl.INIT_STR)) {
                    sql = new StringBuffer().append(sql).append("systemId='").append(escapeSql(portalControl.getSystemId())).append("',").toString();
                }

                // Drops the trailing comma left by the last column appended. Example: serialNo S1,
                // userId u1 and systemId left at INIT_STR give update t_PortalControl set
                // serialNo='S1',userId='u1' where serialNo='S1'.
                sql = new StringBuffer().append(sql.substring(0, sql.length() - 1)).append(" ").toString();
                sql = new StringBuffer().append(sql).append("where ").append("serialNo='").append(escapeSql(portalControl.getSerialNo())).append("'").toString();
            }

            if (Utility.getDebug()) {
                Utility.logSql(sql);
            }
        } catch (Exception e) {
            // A null flag or a null field throws above; the error is logged and whatever text had
            // been built so far is returned.
            Utility.logError(new StringBuffer().append("形成Portal访问控制列表记录UpdateSQL语句失败!").append(e.toString()).toString());
        }

        return sql;
    }

    private String getUpdatePortalControlSql(int type, PortalControl portalControlVal, PortalControl portalControlCon) {
        String sql = "";

        try {
            switch (type) {
                case TYPE1:
                    sql = "";
                    break;

                case TYPE2:
                    sql = "";
                    break;
            }
        } catch (Exception e) {
            Utility.logError(new StringBuffer().append("形成类型为[").append(type).append("]案件进展报告记录UpdateSQL语句失败!").append(e.toString()).toString());
        }

        return sql;
    }

    private String getLoadPortalControlSql(String serialNo) {
        String sql = "";

        try {
            // The three selected columns are the ones getResultSet reads without first checking
            // that they exist.
            sql = new StringBuffer().append("select serialNo,userId,systemId from T_PortalControl where serialNo='").append(escapeSql(serialNo)).append("'").toString();
            if (Utility.getDebug()) {
                Utility.logSql(sql);
            }
        } catch (Exception e) {
            Utility.logError(new StringBuffer().append("形成条件为[").append(serialNo).append("]Portal访问控制列表记录SelectSQL语句失败!").append(e.toString()).toString());
        }

        return sql;
    }

    private String getLoadPortalControlsSql(String condition) {
        String sql = "";

        try {
            // The whole condition is escaped and quoted, so it is compared as a single value
            // rather than inserted as an SQL fragment.
            sql = new StringBuffer().append("select serialNo,userId,systemId from T_PortalControl where 条件='").append(escapeSql(condition)).append("'").toString();
            if (Utility.getDebug()) {
                Utility.logSql(sql);
            }
        } catch (Exception e) {
            Utility.logError(new StringBuffer().append("形成条件为[").append(condition).append("]Portal访问控制列表记录SelectSQL语句失败!").append(e.toString()).toString());
        }

        return sql;
    }

    private String getDeletePortalControlSql(PortalControl portalControl) {
        String sql = "";

        try {
            // Removes every row whose serialNo matches, whatever its userId and systemId.
            sql = new StringBuffer().append("delete from  t_PortalControl where serialNo='").append(escapeSql(portalControl.getSerialNo())).append("'").toString();
            if (Utility.getDebug()) {
                Utility.logSql(sql);
            }
        } catch (Exception e) {
            Utility.logError(new StringBuffer().append("形成Portal访问控制列表记录DeleteSQL语句失败!").append(e.toString()).toString());
        }

        return sql;
    }

    /**
     * Only non-null columns are copied, and other fields keep their current values. An exception
     * at any column is logged and rethrown, so the load fails.
     */
    public void getResultSet(ResultSet rs, PortalControl portalControl) {
        try {
            // JDBC looks up column labels case-insensitively, so SerialNo and serialNo name the
            // same column.
            if (rs.getObject("SerialNo") != null) {
                portalControl.setSerialNo(rs.getString("serialNo"));
            }

            if (rs.getObject("UserId") != null) {
                portalControl.setUserId(rs.getString("userId"));
            }

            // Name and department columns are read only when Utility.hasColumn reports them
            // present; the selects in this class return only serialNo, userId and systemId.
            if (Utility.hasColumn(rs, "UserName") && rs.getObject("UserName") != null) {
                portalControl.setUserName(rs.getString("UserName"));
            }

            if (rs.getObject("SystemId") != null) {
                portalControl.setSystemId(rs.getString("systemId"));
            }

            if (Utility.hasColumn(rs, "SystemName") && rs.getObject("SystemName") != null) {
                portalControl.setSystemName(rs.getString("SystemName"));
            }

            if (Utility.hasColumn(rs, "DeptId") && rs.getObject("DeptId") != null) {
                portalControl.setDeptId(rs.getString("DeptId"));
            }

            if (Utility.hasColumn(rs, "DeptName") && rs.getObject("DeptName") != null) {
                portalControl.setDeptName(rs.getString("DeptName"));
            }
        } catch (Exception e) {
            Utility.logError(new StringBuffer().append("获得Portal访问控制列表记录集失败!").append(e.toString()).toString());
            throw new RuntimeException(e);
        }
    }
}
