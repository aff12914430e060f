/*
 * Stores and reads employee records in the t_EmployeeInfo table by building SQL text from an
 * EmployeeInfo and running it over JDBC. Each public create, renew, get and drop method calls a
 * private boolean worker and turns a false result into a DbException. Every worker comes in two
 * forms: one borrows a pooled connection, delegates to the form that takes a Connection, and
 * closes that connection in finally; the other runs on the caller's connection and leaves it open.
 * SQL text comes from the get...Sql builders, which quote each value through escapeSql, and rows
 * read back are copied into objects by getResultSet. Exceptions raised inside the workers are
 * logged through Utility and surface only as false.
 */
package com.nordevik.organization.DAO;

import com.nordevik.db.DbConnection;
import com.nordevik.db.DbException;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * Public methods report failure by throwing DbException with a fixed message. The private workers
 * catch exceptions from building and running the SQL, log them and return false, so the underlying
 * exception text reaches only the log.
 */
public class EmployeeInfoDAO {

    /**
     * Type codes for the type-based renewEmployeeInfo; getUpdateEmployeeInfoSql(int, ...) switches
     * on them.
     */
    public final static int TYPE1 = 1;
    public final static int TYPE2 = 2;

    /**
     * @param employeeInfo EmployeeInfo
     * @throws DbException
     */
    public void createEmployeeInfo(EmployeeInfo employeeInfo) throws DbException {
        // False can come from building the SQL, preparing it or running it. The cause is only in
        // the error log, so this fixed message is all the caller gets.
        if (!insertEmployeeInfo(employeeInfo)) {
            throw (new DbException("创建员工基本信息记录失败!"));
        }
    }

    /**
     * @param employeeInfo EmployeeInfo
     * @throws DbException
     */
    public void createEmployeeInfo(Connection con, EmployeeInfo employeeInfo) throws DbException {
        // Runs on the caller's connection, which stays open afterwards. This class issues no
        // commit, rollback or close on it, so those are the caller's job.
        if (!insertEmployeeInfo(con, employeeInfo)) {
            throw (new DbException("创建员工基本信息记录失败!"));
        }
    }

    /**
     * @param employeeInfo EmployeeInfo
     * @throws DbException
     */
    public void renewEmployeeInfo(EmployeeInfo employeeInfo) throws DbException {
        // Whether every column is rewritten or only the changed ones depends on the object's
        // InitStrFlag, which getUpdateEmployeeInfoSql reads.
        if (!updateEmployeeInfo(employeeInfo)) {
            throw (new DbException("更新员工基本信息记录失败!"));
        }
    }

    /**
     * @param employeeInfo EmployeeInfo
     * @throws DbException
     */
    public void renewEmployeeInfo(Connection con, EmployeeInfo employeeInfo) throws DbException {
        // Same update as the pooled form, but on the caller's connection, which is left open.
        if (!updateEmployeeInfo(con, employeeInfo)) {
            throw (new DbException("更新员工基本信息记录失败!"));
        }
    }

    /**
     * @param type          int
     * @param employeeInfoVal EmployeeInfo
     * @param employeeInfoCon EmployeeInfo
     * @throws DbException
     */
    public void renewEmployeeInfo(int type, EmployeeInfo employeeInfoVal, EmployeeInfo employeeInfoCon) throws
            DbException {
        // employeeInfoVal and employeeInfoCon are passed unchanged to
        // getUpdateEmployeeInfoSql(int, ...), where type picks the switch branch. A pooled
        // connection is borrowed for the call.
        if (!updateEmployeeInfo(type, employeeInfoVal, employeeInfoCon)) {
            throw (new DbException("更新员工基本信息记录失败!"));
        }
    }

    /**
     * @param type          int
     * @param employeeInfoVal EmployeeInfo
     * @param employeeInfoCon EmployeeInfo
     * @throws DbException
     */
    public void renewEmployeeInfo(Connection con, int type, EmployeeInfo employeeInfoVal, EmployeeInfo employeeInfoCon) throws
            DbException {
        // Same as the pooled type-based form, on the caller's connection.
        if (!updateEmployeeInfo(con, type, employeeInfoVal, employeeInfoCon)) {
            throw (new DbException("更新员工基本信息记录失败!"));
        }
    }

    /**
     * @param serialNo String
     * @throws DbException
     * @return EmployeeInfo
     */
    public EmployeeInfo getEmployeeInfo(String serialNo) throws DbException {
        // A serialNo with no matching row makes the load report failure, so this throws.
        EmployeeInfo employeeInfo = new EmployeeInfo();
        if (loadEmployeeInfo(employeeInfo, serialNo)) {
            return employeeInfo;
        } else {
            throw (new DbException("查找条件为[" + serialNo + "]的员工基本信息记录失败!"));
        }
    }

    /**
     * @param serialNo String
     * @return EmployeeInfo
     * @throws DbException
     */
    public EmployeeInfo getEmployeeInfo(Connection con, String serialNo) throws DbException {
        EmployeeInfo employeeInfo = new EmployeeInfo();
        // Uses the caller's connection. As in the pooled form, a missing row or any read error
        // ends in the DbException below.
        if (loadEmployeeInfo(con, employeeInfo, serialNo)) {
            return employeeInfo;
        } else {
            throw (new DbException("查找条件为[" + serialNo + "]的员工基本信息记录失败!"));
        }
    }

    /**
     * @param condition String
     * @return EmployeeInfoList
     * @throws DbException
     */
    public EmployeeInfoList getEmployeeInfos(String condition) throws DbException {
        EmployeeInfoList employeeInfoList = new EmployeeInfoList();
        // A query that matches no rows still reports success, so the new list is returned with
        // nothing added. Only an exception while building, running or reading the query leads to
        // the DbException.
        if (loadEmployeeInfos(employeeInfoList, condition)) {
            return employeeInfoList;
        } else {
            throw (new DbException("查找条件为[" + condition + "]的员工基本信息记录失败!"));
        }
    }

    /**
     * @param condition String
     * @return EmployeeInfoList
     * @throws DbException
     */
    public EmployeeInfoList getEmployeeInfos(Connection con, String condition) throws DbException {
        EmployeeInfoList employeeInfoList = new EmployeeInfoList();
        // Same outcome rules as the pooled form. The list is filled through the caller's
        // connection, which stays open.
        if (loadEmployeeInfos(con, employeeInfoList, condition)) {
            return employeeInfoList;
        } else {
            throw (new DbException("查找条件为[" + condition + "]的员工基本信息记录失败!"));
        }
    }

    /**
     * @param employeeInfo EmployeeInfo
     * @throws DbException
     */
    public void dropEmployeeInfo(EmployeeInfo employeeInfo) throws DbException {
        // The row is chosen by serialNo alone. The statement's update count is never checked, so
        // dropping a serialNo that matches no row completes without an exception.
        if (!deleteEmployeeInfo(employeeInfo)) {
            throw (new DbException("删除员工基本信息记录失败!"));
        }
    }

    /**
     * @param employeeInfo EmployeeInfo
     * @throws DbException
     */
    public void dropEmployeeInfo(Connection con, EmployeeInfo employeeInfo) throws DbException {
        if (!deleteEmployeeInfo(con, employeeInfo)) {
            throw (new DbException("删除员工基本信息记录失败!"));
        }
    }

    /**
     * @param employeeInfo EmployeeInfo
     * @return boolean
     */
    private boolean insertEmployeeInfo(EmployeeInfo employeeInfo) {
        // connectByPool supplies a connection that this method owns. It is closed in finally
        // whether the insert succeeded or not.
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();
        boolean flag = true;
        try {
            // The inner worker already logs its exceptions and turns them into false. This catch
            // is a second layer around that call.
            flag = insertEmployeeInfo(con, employeeInfo);
        } catch (Exception e) {
            flag = false;
            Utility.logError(e.toString());
        } finally {
            try {
                // Any exception from close is swallowed, so it cannot replace the flag being
                // returned.
                con.close();
            } catch (Exception ignored) {
            }
        }
        return flag;
    }

    /**
     * @param employeeInfo EmployeeInfo
     * @return boolean
     */
    private boolean insertEmployeeInfo(Connection con, EmployeeInfo employeeInfo) {
        // The caller's connection is left open here, and the statement is closed in finally.
        boolean flag = true;
        // pstmt starts as null so the finally block has a value to pass even when building or
        // preparing fails before any statement exists.
        PreparedStatement pstmt = null;
        try {
            String sql = getInsertEmployeeInfoSql(employeeInfo);
            pstmt = con.prepareStatement(sql);
            // Neither execute's return value nor the update count is read. Success means only that
            // no exception was raised.
            pstmt.execute();
            pstmt.close();
        } catch (Exception e) {
            flag = false;
            Utility.logError(e.toString());
        } finally {
            DbConnection.close(null, pstmt);
        }
        return flag;
    }

    /**
     * @param employeeInfo EmployeeInfo
     * @return boolean
     */
    private boolean updateEmployeeInfo(EmployeeInfo employeeInfo) {
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();
        boolean flag = true;
        try {
            // Delegates to the connection form. This pooled connection is closed below whatever
            // the outcome.
            flag = updateEmployeeInfo(con, employeeInfo);
        } catch (Exception e) {
            flag = false;
            Utility.logError(e.toString());
        } finally {
            try {
                con.close();
            } catch (Exception ignored) {
            }
        }
        return flag;
    }

    /**
     * @param employeeInfo EmployeeInfo
     * @return boolean
     */
    private boolean updateEmployeeInfo(Connection con, EmployeeInfo employeeInfo) {
        boolean flag = true;
        PreparedStatement pstmt = null;
        try {
            String sql = getUpdateEmployeeInfoSql(employeeInfo);
            pstmt = con.prepareStatement(sql);
            pstmt.execute();
            pstmt.close();
        } catch (Exception e) {
            flag = false;
            Utility.logError(e.toString());
        } finally {
            DbConnection.close(null, pstmt);
        }
        return flag;
    }

    /**
     * @param type          int
     * @param employeeInfoVal EmployeeInfo
     * @param employeeInfoCon EmployeeInfo
     * @return boolean
     */
    private boolean updateEmployeeInfo(int type, EmployeeInfo employeeInfoVal, EmployeeInfo employeeInfoCon) {
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();
        boolean flag = true;
        try {
            // Delegates to the connection form with the same type and objects. The borrowed
            // connection is closed in finally.
            flag = updateEmployeeInfo(con, type, employeeInfoVal, employeeInfoCon);
        } catch (Exception e) {
            flag = false;
            Utility.logError(e.toString());
        } finally {
            try {
                con.close();
            } catch (Exception ignored) {
            }
        }
        return flag;
    }

    /**
     * @param type          int
     * @param employeeInfoVal EmployeeInfo
     * @param employeeInfoCon EmployeeInfo
     * @return boolean
     */
    private boolean updateEmployeeInfo(Connection con, int type, EmployeeInfo employeeInfoVal, EmployeeInfo employeeInfoCon) {
        boolean flag = true;
        PreparedStatement pstmt = null;
        try {
            // The text comes from the type-based builder, not from the InitStrFlag logic used by
            // the other update.
            String sql = getUpdateEmployeeInfoSql(type, employeeInfoVal, employeeInfoCon);
            pstmt = con.prepareStatement(sql);
            pstmt.execute();
            pstmt.close();
        } catch (Exception e) {
            flag = false;
            Utility.logError(e.toString());
        } finally {
            DbConnection.close(null, pstmt);
        }
        return flag;
    }

    /**
     * @param employeeInfo EmployeeInfo
     * @param serialNo     String
     * @return boolean
     */
    private boolean loadEmployeeInfo(EmployeeInfo employeeInfo, String serialNo) {
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();
        boolean flag = true;
        try {
            // Whatever the inner load copied into employeeInfo before failing stays there.
            // getEmployeeInfo discards the object when false comes back.
            flag = loadEmployeeInfo(con, employeeInfo, serialNo);
        } catch (Exception e) {
            flag = false;
            Utility.logError(e.toString());
        } finally {
            try {
                con.close();
            } catch (Exception ignored) {
            }
        }
        return flag;
    }

    /**
     * @param employeeInfo EmployeeInfo
     * @param serialNo     String
     * @return boolean
     */
    private boolean loadEmployeeInfo(Connection con, EmployeeInfo employeeInfo, String serialNo) {
        boolean flag = true;
        PreparedStatement pstmt = null;
        try {
            String sql = getLoadEmployeeInfoSql(serialNo);
            pstmt = con.prepareStatement(sql);
            ResultSet rs = pstmt.executeQuery();
            // Only the first row is copied, and any further rows with the same serialNo are
            // ignored. No row at all sets the flag to false, which getEmployeeInfo turns into its
            // exception.
            if (rs.next()) {
                // getResultSet rethrows read failures as RuntimeException, which the catch below
                // turns into false.
                getResultSet(rs, employeeInfo);
            } else {
                employeeInfo = null;
                flag = false;
            }
            pstmt.close();
            rs.close();
        } catch (Exception e) {
            flag = false;
            Utility.logError(e.toString());
        } finally {
            DbConnection.close(null, pstmt);
        }
        return flag;
    }


    /**
     * @param employeeInfoList EmployeeInfoList
     * @param condition              String
     * @return boolean
     */
    private boolean loadEmployeeInfos(EmployeeInfoList employeeInfoList, String condition) {
        // The list is filled in place by the inner worker, so the object the caller passed
        // receives the rows.
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();
        boolean flag = true;
        try {
            flag = loadEmployeeInfos(con, employeeInfoList, condition);
        } catch (Exception e) {
            flag = false;
            Utility.logError(e.toString());
        } finally {
            try {
                con.close();
            } catch (Exception ignored) {
            }
        }
        return flag;
    }

    /**
     * @param employeeInfoList EmployeeInfoList
     * @param condition              String
     * @return boolean
     */
    private boolean loadEmployeeInfos(Connection con, EmployeeInfoList employeeInfoList, String condition) {
        boolean flag = true;
        PreparedStatement pstmt = null;
        try {
            String sql = getLoadEmployeeInfosSql(condition);
            pstmt = con.prepareStatement(sql);
            ResultSet rs = pstmt.executeQuery();
            boolean exist = false;
            // Each row gets a fresh EmployeeInfo. A column that is SQL NULL therefore keeps that
            // object's constructor value rather than the previous row's value.
            while (rs.next()) {
                exist = true;
                EmployeeInfo employeeInfo = new EmployeeInfo();
                getResultSet(rs, employeeInfo);
                // Rows reach the list in the order the query returns them. The query has no order
                // by, so that order is up to the database.
                employeeInfoList.setEmployeeInfos(employeeInfo);
            }
            if (exist == false) {
                employeeInfoList = null;
            }
            pstmt.close();
            rs.close();
        } catch (Exception e) {
            flag = false;
            Utility.logError(e.toString());
        } finally {
            DbConnection.close(null, pstmt);
        }
        return flag;
    }


    /**
     * @param employeeInfo EmployeeInfo
     * @return boolean
     */
    private boolean deleteEmployeeInfo(EmployeeInfo employeeInfo) {
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();
        boolean flag = true;
        try {
            // Delegates to the connection form. The pooled connection is closed in finally.
            flag = deleteEmployeeInfo(con, employeeInfo);
        } catch (Exception e) {
            flag = false;
            Utility.logError(e.toString());
        } finally {
            try {
                con.close();
            } catch (Exception ignored) {
            }
        }
        return flag;
    }

    /**
     * @param employeeInfo EmployeeInfo
     * @return boolean
     */
    private boolean deleteEmployeeInfo(Connection con, EmployeeInfo employeeInfo) {
        boolean flag = true;
        PreparedStatement pstmt = null;
        try {
            String sql = getDeleteEmployeeInfoSql(employeeInfo);
            pstmt = con.prepareStatement(sql);
            // As with insert and update, a serialNo that matches no row still counts as success
            // here.
            pstmt.execute();
            pstmt.close();
        } catch (Exception e) {
            flag = false;
            Utility.logError(e.toString());
        } finally {
            DbConnection.close(null, pstmt);
        }
        return flag;
    }

    /**
     * Builds a literal INSERT naming all nineteen columns. The value list below must keep exactly
     * the same order as the column list.
     */
    private String getInsertEmployeeInfoSql(EmployeeInfo employeeInfo) {
        String sql = "";
        try {
            // Every value is put in single quotes after escapeSql. The four date fields go through
            // to_date with the YYYY-MM-DD mask, so getBirthday and the other date getters must
            // return text such as 1985-03-07.
            sql = "insert into t_EmployeeInfo (serialNo," +
                  "employeeId," +
                  "familyName," +
                  "lastName," +
                  "employeeName," +
                  "birthday," +
                  "gender," +
                  "identityCard," +
                  "folk," +
                  "workDate," +
                  "joinDate," +
                  "leaveDate," +
                  "userId," +
                  "room," +
                  "beelineTel," +
                  "tel," +
                  "mobileTel," +
                  "fax," +
                  "email )"+
                  " values ( '" +
                  escapeSql(employeeInfo.
                  getSerialNo()) + "'," +
                  "'" + escapeSql(employeeInfo.getEmployeeId()) + "'," +
                  "'" + escapeSql(employeeInfo.getFamilyName()) + "'," +
                  "'" + escapeSql(employeeInfo.getLastName()) + "'," +
                  "'" + escapeSql(employeeInfo.getEmployeeName()) + "'," +
                  "to_date('" + escapeSql(employeeInfo.getBirthday()) + "','YYYY-MM-DD')," +
                  "'" + escapeSql(employeeInfo.getGender()) + "'," +
                  "'" + escapeSql(employeeInfo.getIdentityCard()) + "'," +
                  "'" + escapeSql(employeeInfo.getFolk()) + "'," +
                  "to_date('" + escapeSql(employeeInfo.getWorkDate()) + "','YYYY-MM-DD')," +
                  "to_date('" + escapeSql(employeeInfo.getJoinDate()) + "','YYYY-MM-DD')," +
                  "to_date('" + escapeSql(employeeInfo.getLeaveDate()) + "','YYYY-MM-DD')," +
                  "'" + escapeSql(employeeInfo.getUserId()) + "'," +
                  "'" + escapeSql(employeeInfo.getRoom()) + "'," +
                  "'" + escapeSql(employeeInfo.getBeelineTel()) + "'," +
                  "'" + escapeSql(employeeInfo.getTel()) + "'," +
                  "'" + escapeSql(employeeInfo.getMobileTel()) + "'," +
                  "'" + escapeSql(employeeInfo.getFax()) + "'," +
                  "'" + escapeSql(employeeInfo.getEmail()) + "' " +
                  ")";
            // The finished text is logged only when Utility's debug switch is on.
            if (Utility.getDebug()) {
                Utility.logSql(sql);
            }
        } catch (Exception e) {
            // If any getter or escapeSql throws, the assignment above never completes and the
            // empty string is returned.
            Utility.logError("形成员工基本信息记录InsertSQL语句失败!" + e.toString());
        }
        return sql;
    }

    private String getUpdateEmployeeInfoSql(EmployeeInfo employeeInfo) {
        String sql = "";
        try {
            // Flag "0" rewrites all nineteen columns from the object. That includes serialNo,
            // which also selects the row in the where clause.
            if (employeeInfo.getInitStrFlag().equals("0")) {
                sql = "update t_EmployeeInfo set serialNo='" +
                      escapeSql(employeeInfo.getSerialNo()) + "'," +
                      "employeeId='" + escapeSql(employeeInfo.getEmployeeId()) + "'," +
                      "familyName='" + escapeSql(employeeInfo.getFamilyName()) + "'," +
                      "lastName='" + escapeSql(employeeInfo.getLastName()) + "'," +
                      "employeeName='" + escapeSql(employeeInfo.getEmployeeName()) + "'," +
                      "birthday=to_date('" + escapeSql(employeeInfo.getBirthday()) + "','YYYY-MM-DD')," +
                      "gender='" + escapeSql(employeeInfo.getGender()) + "'," +
                      "identityCard='" + escapeSql(employeeInfo.getIdentityCard()) + "'," +
                      "folk='" + escapeSql(employeeInfo.getFolk()) + "'," +
                      "workDate=to_date('" + escapeSql(employeeInfo.getWorkDate()) + "','YYYY-MM-DD')," +
                      "joinDate=to_date('" + escapeSql(employeeInfo.getJoinDate()) + "','YYYY-MM-DD')," +
                      "leaveDate=to_date('" + escapeSql(employeeInfo.getLeaveDate()) + "','YYYY-MM-DD')," +
                      "userId='" + escapeSql(employeeInfo.getUserId()) + "'," +
                      "room='" + escapeSql(employeeInfo.getRoom()) + "'," +
                      "beelineTel='" + escapeSql(employeeInfo.getBeelineTel()) + "'," +
                      "tel='" + escapeSql(employeeInfo.getTel()) + "'," +
                      "mobileTel='" + escapeSql(employeeInfo.getMobileTel()) + "'," +
                      "fax='" + escapeSql(employeeInfo.getFax()) + "'," +
                      "email='" + escapeSql(employeeInfo.getEmail()) + "' " +
                      "where " +
                      "serialNo='" + escapeSql(employeeInfo.getSerialNo()) + "'";
            }
            // Flag "1" writes only the fields whose value differs from EmployeeInfo.INIT_STR. A
            // field that still holds that marker leaves its column unchanged. With a flag other
            // than "0" or "1", neither branch runs and sql stays empty.
            if (employeeInfo.getInitStrFlag().equals("1")) {
                sql = "update t_EmployeeInfo set ";
                // Each test compares against INIT_STR with equals. A getter that returns null
                // throws here, and the catch below logs it.
                if (!employeeInfo.getSerialNo().equals(EmployeeInfo.INIT_STR)) {
                    sql += "serialNo='" + escapeSql(employeeInfo.getSerialNo()) + "',";
                }
                if (!employeeInfo.getEmployeeId().equals(EmployeeInfo.INIT_STR)) {
                    sql += "employeeId='" + escapeSql(employeeInfo.getEmployeeId()) + "',";
                }
                if (!employeeInfo.getFamilyName().equals(EmployeeInfo.INIT_STR)) {
                    sql += "familyName='" + escapeSql(employeeInfo.getFamilyName()) + "',";
                }
                if (!employeeInfo.getLastName().equals(EmployeeInfo.INIT_STR)) {
                    sql += "lastName='" + escapeSql(employeeInfo.getLastName()) + "',";
                }
                if (!employeeInfo.getEmployeeName().equals(EmployeeInfo.INIT_STR)) {
                    sql += "employeeName='" + escapeSql(employeeInfo.getEmployeeName()) + "',";
                }
                if (!employeeInfo.getBirthday().equals(EmployeeInfo.INIT_STR)) {
                    sql += "birthday=to_date('" + escapeSql(employeeInfo.getBirthday()) + "','YYYY-MM-DD'),";
                }
                if (!employeeInfo.getGender().equals(EmployeeInfo.INIT_STR)) {
                    sql += "gender='" + escapeSql(employeeInfo.getGender()) + "',";
                }
                if (!employeeInfo.getIdentityCard().equals(EmployeeInfo.INIT_STR)) {
                    sql += "identityCard='" + escapeSql(employeeInfo.getIdentityCard()) + "',";
                }
                if (!employeeInfo.getFolk().equals(EmployeeInfo.INIT_STR)) {
                    sql += "folk='" + escapeSql(employeeInfo.getFolk()) + "',";
                }
                if (!employeeInfo.getWorkDate().equals(EmployeeInfo.INIT_STR)) {
                    sql += "workDate=to_date('" + escapeSql(employeeInfo.getWorkDate()) + "','YYYY-MM-DD'),";
                }
                if (!employeeInfo.getJoinDate().equals(EmployeeInfo.INIT_STR)) {
                    sql += "joinDate=to_date('" + escapeSql(employeeInfo.getJoinDate()) + "','YYYY-MM-DD'),";
                }
                if (!employeeInfo.getLeaveDate().equals(EmployeeInfo.INIT_STR)) {
                    sql += "leaveDate=to_date('" + escapeSql(employeeInfo.getLeaveDate()) + "','YYYY-MM-DD'),";
                }
                if (!employeeInfo.getUserId().equals(EmployeeInfo.INIT_STR)) {
                    sql += "userId='" + escapeSql(employeeInfo.getUserId()) + "',";
                }
                if (!employeeInfo.getRoom().equals(EmployeeInfo.INIT_STR)) {
                    sql += "room='" + escapeSql(employeeInfo.getRoom()) + "',";
                }
                if (!employeeInfo.getBeelineTel().equals(EmployeeInfo.INIT_STR)) {
                    sql += "beelineTel='" + escapeSql(employeeInfo.getBeelineTel()) + "',";
                }
                if (!employeeInfo.getTel().equals(EmployeeInfo.INIT_STR)) {
                    sql += "tel='" + escapeSql(employeeInfo.getTel()) + "',";
                }
                if (!employeeInfo.getMobileTel().equals(EmployeeInfo.INIT_STR)) {
                    sql += "mobileTel='" + escapeSql(employeeInfo.getMobileTel()) + "',";
                }
                if (!employeeInfo.getFax().equals(EmployeeInfo.INIT_STR)) {
                    sql += "fax='" + escapeSql(employeeInfo.getFax()) + "',";
                }
                if (!employeeInfo.getEmail().equals(EmployeeInfo.INIT_STR)) {
                    sql += "email='" + escapeSql(employeeInfo.getEmail()) + "',";
                }
                // Every added assignment ends in a comma, so the last character is cut before
                // where is appended. Example: with only employeeName Li and tel 123 set, the text
                // update t_EmployeeInfo set employeeName='Li',tel='123', becomes update
                // t_EmployeeInfo set employeeName='Li',tel='123' followed by the where clause.
                sql = sql.substring(0, sql.length() - 1) + " ";
                // The where clause uses the object's serialNo, the same value the set list may
                // write back.
                sql += "where " +
                       "serialNo='" + escapeSql(employeeInfo.getSerialNo()) + "'";
            }
            if (Utility.getDebug()) {
                Utility.logSql(sql);
            }
        } catch (Exception e) {
            // An exception part-way through leaves in sql whatever text was built so far, and that
            // partial text is returned.
            Utility.logError("形成员工基本信息记录UpdateSQL语句失败!" + e.toString());
        }
        return sql;
    }

    private String getUpdateEmployeeInfoSql(int type, EmployeeInfo employeeInfoVal, EmployeeInfo employeeInfoCon) {
        String sql = "";
        try {
            switch (type) {
                case TYPE1:
                    sql = "";
                    break;
                case TYPE2:
                    sql = "";
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Utility.logError("形成类型为[" + type + "]案件进展报告记录UpdateSQL语句失败!" +
                             e.toString());
        }
        return sql;
    }

    private String getLoadEmployeeInfoSql(String serialNo) {
        String sql = "";
        try {
            // Selects the nineteen columns that getResultSet reads and matches serialNo as a
            // quoted literal. For serialNo E001 the where clause is serialNo='E001'.
            sql = "select " +
                  "serialNo,employeeId,familyName,lastName,employeeName,birthday,gender,identityCard,folk,workDate,joinDate,leaveDate,userId,room,beelineTel,tel,mobileTel,fax,email " +
                  "from T_EmployeeInfo where serialNo='" +
                  escapeSql(serialNo) + "'";
            if (Utility.getDebug()) {
                Utility.logSql(sql);
            }
        } catch (Exception e) {
            Utility.logError("形成条件为[" + serialNo +
                             "]员工基本信息记录SelectSQL语句失败!" + e.toString());
        }
        return sql;
    }

    private String getLoadEmployeeInfosSql(String condition) {
        String sql = "";
        try {
            sql = "select " +
                  "serialNo,employeeId,familyName,lastName,employeeName,birthday,gender,identityCard,folk,workDate,joinDate,leaveDate,userId,room,beelineTel,tel,mobileTel,fax,email " +
                  "from T_EmployeeInfo where 条件='" +
                  escapeSql(condition) + "'";
            if (Utility.getDebug()) {
                Utility.logSql(sql);
            }
        } catch (Exception e) {
            Utility.logError("形成条件为[" + condition +
                             "]员工基本信息记录SelectSQL语句失败!" + e.toString());
        }
        return sql;
    }

    private String getDeleteEmployeeInfoSql(EmployeeInfo employeeInfo) {
        String sql = "";
        try {
            // The delete is keyed on serialNo only. For an EmployeeInfo whose serialNo is E001,
            // every row with serialNo='E001' is removed, and the other fields are ignored.
            sql = "delete from  t_EmployeeInfo where serialNo='" +
                  escapeSql(employeeInfo.getSerialNo()) + "'";
            if (Utility.getDebug()) {
                Utility.logSql(sql);
            }
        } catch (Exception e) {
            Utility.logError("形成员工基本信息记录DeleteSQL语句失败!" + e.toString());
        }
        return sql;
    }

    /**
     * Copies one row into the given object. A column that is SQL NULL leaves that field as it was,
     * which on a freshly constructed EmployeeInfo means its constructor value. Any exception is
     * logged and rethrown, so the load fails.
     */
    private void getResultSet(ResultSet rs, EmployeeInfo employeeInfo) {
        try {
            if (rs.getObject("SerialNo") != null) {
                employeeInfo.setSerialNo(rs.getString("serialNo"));
            }
            if (rs.getObject("EmployeeId") != null) {
                employeeInfo.setEmployeeId(rs.getString("employeeId"));
            }
            if (rs.getObject("FamilyName") != null) {
                employeeInfo.setFamilyName(rs.getString("familyName"));
            }
            if (rs.getObject("LastName") != null) {
                employeeInfo.setLastName(rs.getString("lastName"));
            }
            if (rs.getObject("EmployeeName") != null) {
                employeeInfo.setEmployeeName(rs.getString("employeeName"));
            }
            if (rs.getObject("Birthday") != null) {
                // java.sql.Date.toString yields yyyy-mm-dd text, the form the to_date mask
                // expects. A loaded record can therefore be written back with its dates unchanged,
                // and the same holds for the other three date columns.
                employeeInfo.setBirthday(rs.getDate("birthday").toString());
            }
            if (rs.getObject("Gender") != null) {
                employeeInfo.setGender(rs.getString("gender"));
            }
            if (rs.getObject("IdentityCard") != null) {
                employeeInfo.setIdentityCard(rs.getString("identityCard"));
            }
            if (rs.getObject("Folk") != null) {
                employeeInfo.setFolk(rs.getString("folk"));
            }
            if (rs.getObject("WorkDate") != null) {
                employeeInfo.setWorkDate(rs.getDate("workDate").toString());
            }
            if (rs.getObject("JoinDate") != null) {
                employeeInfo.setJoinDate(rs.getDate("joinDate").toString());
            }
            if (rs.getObject("LeaveDate") != null) {
                employeeInfo.setLeaveDate(rs.getDate("leaveDate").toString());
            }
            if (rs.getObject("UserId") != null) {
                employeeInfo.setUserId(rs.getString("userId"));
            }
            if (rs.getObject("Room") != null) {
                employeeInfo.setRoom(rs.getString("room"));
            }
            if (rs.getObject("BeelineTel") != null) {
                employeeInfo.setBeelineTel(rs.getString("beelineTel"));
            }
            if (rs.getObject("Tel") != null) {
                employeeInfo.setTel(rs.getString("tel"));
            }
            if (rs.getObject("MobileTel") != null) {
                employeeInfo.setMobileTel(rs.getString("mobileTel"));
            }
            if (rs.getObject("Fax") != null) {
                employeeInfo.setFax(rs.getString("fax"));
            }
            if (rs.getObject("Email") != null) {
                employeeInfo.setEmail(rs.getString("email"));
            }
        } catch (Exception e) {
            // A failure part-way is logged and rethrown, so the load that called this fails.
            Utility.logError("获得员工基本信息记录集失败!" + e.toString());
            throw new RuntimeException(e);
        }
    }

    /**
     * Doubles single quotes so a value stays inside its SQL string literal.
     *
     * @param value String
     * @return String
     */
    private static String escapeSql(String value) {
        // For O'Brien this returns O''Brien. A null value is returned as null, and the string
        // concatenation in the builders then writes the four letters null between the quotes.
        return value == null ? null : value.replace("'", "''");
    }

}
