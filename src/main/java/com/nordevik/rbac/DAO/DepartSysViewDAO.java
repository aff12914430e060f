/*
 * Stores, reads, changes and deletes DepartSysView records in the t_DepartSysView table using JDBC
 * prepared statements. Each public method calls a private worker that returns a boolean, and turns
 * false into a DbException. The workers log any exception instead of throwing it. Every operation
 * comes in two forms. One borrows a pooled connection and closes it in a finally block. The other
 * runs on the caller's Connection and leaves it open. SQL text comes from the get...Sql builders,
 * and rows are copied into objects by getResultSet.
 */
package com.nordevik.rbac.DAO;

import com.nordevik.db.DbConnection;
import com.nordevik.db.DbException;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * Has no instance fields, so one instance can serve any number of calls; all state lives in the
 * connection and statements each call creates.
 */
public class DepartSysViewDAO {
    /**
     * Values for the type argument of the type-based renew/update methods;
     * getUpdateDepartSysViewSql switches on them to choose the statement text.
     */
    public static final int TYPE1 = 1 ;
    public static final int TYPE2 = 2 ;


    /**
     * Any exception during the insert is logged inside the worker and only reaches the caller as
     * this DbException, which carries a message but no cause.
     */
    public void createDepartSysView(DepartSysView departSysView) throws DbException {
        if(!insertDepartSysView(departSysView)) {
            throw new DbException("创建部门逻辑子系统可视表记录失败!");
        }
    }
    
    /**
     * Same insert on the caller's connection, which is not closed here, so several calls can share
     * it.
     */
    public void createDepartSysView(Connection con, DepartSysView departSysView) throws DbException {
        if(!insertDepartSysView(con,departSysView)) {
            throw new DbException("创建部门逻辑子系统可视表记录失败!");
        }
    }

    /**
     * Overwrites all five columns of the row whose serialNo matches the argument's serialNo. An
     * update that matches no row still succeeds, because the affected-row count is not checked.
     */
    public void renewDepartSysView(DepartSysView departSysView) throws DbException {
        if(!updateDepartSysView(departSysView)) {
           throw new DbException("更新部门逻辑子系统可视表记录失败!");
        }
    }

    public void renewDepartSysView(Connection con, DepartSysView departSysView) throws DbException {
        if(!updateDepartSysView(con, departSysView)) {
           throw new DbException("更新部门逻辑子系统可视表记录失败!");
        }
    }

    /**
     * Delegates to the type-based update, which executes the text from
     * getUpdateDepartSysViewSql(type, ...) without binding any parameters.
     */
    public void renewDepartSysView( int type, DepartSysView departSysViewVal, DepartSysView departSysViewCon) throws DbException {
        if(!updateDepartSysView( type, departSysViewVal, departSysViewCon)) {
           throw new DbException("更新部门逻辑子系统可视表记录失败!");
        }
    }  
    
    public void renewDepartSysView(Connection con, int type, DepartSysView departSysViewVal, DepartSysView departSysViewCon) throws DbException {
        if(!updateDepartSysView(con, type, departSysViewVal, departSysViewCon)) {
            throw new DbException("更新部门逻辑子系统可视表记录失败!");
         }    	
    }

    /**
     * Throws when the query fails or no row matches serialNo.
     */
    public DepartSysView getDepartSysView(String  serialNo) throws DbException {
        // A fresh object is filled in place by loadDepartSysView, so any column that is NULL in
        // the row keeps the value the new object starts with.
        DepartSysView departSysView = new DepartSysView();
        if(loadDepartSysView( departSysView, serialNo)) {
            return departSysView;
        } else {
            throw new DbException("查找条件为["+serialNo+"]的部门逻辑子系统可视表记录失败!");
        }
    }

    public DepartSysView getDepartSysView(Connection con, String  serialNo) throws DbException {
        DepartSysView departSysView = new DepartSysView();
        if(loadDepartSysView(con, departSysView, serialNo)) {
            return departSysView;
        } else {
            throw new DbException("查找条件为["+serialNo+"]的部门逻辑子系统可视表记录失败!");
        }
    }
    
    /**
     * condition becomes the single bound parameter of the list query. When no row matches, the
     * worker still reports true, so the caller gets an empty list, not an exception.
     */
    public DepartSysViewList getDepartSysViews(String condition) throws DbException {
        DepartSysViewList departSysViewList = new DepartSysViewList();
        if(loadDepartSysViews(departSysViewList, condition)) {
            return departSysViewList;
        } else {
            throw new DbException("查找条件为["+condition+"]的部门逻辑子系统可视表记录失败!");
        }
    }
    
    public DepartSysViewList getDepartSysViews(Connection con, String condition) throws DbException {
        DepartSysViewList departSysViewList = new DepartSysViewList();
        if(loadDepartSysViews(con, departSysViewList, condition)) {
            return departSysViewList;
        } else {
            throw new DbException("查找条件为["+condition+"]的部门逻辑子系统可视表记录失败!");
        }
    } 
	

    /**
     * Only the argument's serialNo is used to pick the row; its other fields play no part.
     * Deleting a serialNo that does not exist is not reported as an error.
     */
    public void dropDepartSysView(DepartSysView departSysView) throws DbException {
        if(!deleteDepartSysView( departSysView)) {
            throw new DbException("删除部门逻辑子系统可视表记录失败!");
        }
    }
    
    public void dropDepartSysView(Connection con, DepartSysView departSysView) throws DbException {
        if(!deleteDepartSysView(con, departSysView)) {
            throw new DbException("删除部门逻辑子系统可视表记录失败!");
        }
    }


    /**
     * Borrows a pooled connection for exactly one statement and returns it in finally, whether the
     * worker succeeds or fails. The same pattern repeats in every no-connection worker below.
     */
    private boolean insertDepartSysView(DepartSysView departSysView) {
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();
        try {
            return insertDepartSysView(con,departSysView);
        } catch(Exception ex) {
            Utility.logError(ex.toString());
            return false;
        } finally {
            db.close(con);
        }
    }
    
    /**
     * Values are bound in the column order of getInsertDepartSysViewSql: serialNo, DepartId,
     * logicalSysId, describe, remark. Reordering either side silently stores values in the wrong
     * columns. A null argument raises an exception that is caught and reported as false.
     */
    private boolean insertDepartSysView(Connection con, DepartSysView departSysView) {
        boolean flag = true;
        try {
            String sql = getInsertDepartSysViewSql( departSysView);
            try (PreparedStatement pstmt  = con.prepareStatement(sql)) {
                pstmt.setString(1, departSysView.getSerialNo());
                pstmt.setString(2, departSysView.getDepartId());
                pstmt.setString(3, departSysView.getLogicalSysId());
                pstmt.setString(4, departSysView.getDescribe());
                pstmt.setString(5, departSysView.getRemark());
                pstmt.execute();
            }
        } catch (Exception ex) {
            flag = false ;
            Utility.logError(ex.toString());
        }
        return flag;
    }

    private boolean updateDepartSysView(DepartSysView departSysView) {
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();
        try {
            return updateDepartSysView(con,departSysView);
        } catch(Exception ex) {
            Utility.logError(ex.toString());
            return false;
        } finally {
            db.close(con);
        }
    }

    /**
     * Binds six parameters: the five SET values, then serialNo again for the WHERE clause. Because
     * the WHERE clause uses the object's current serialNo, this path cannot change a record's
     * serialNo. It can only rewrite the other columns of the row that already has that key.
     */
    private boolean updateDepartSysView(Connection con, DepartSysView departSysView) {
        boolean flag = true;
        try {
            String sql = getUpdateDepartSysViewSql( departSysView);
            try (PreparedStatement pstmt  = con.prepareStatement(sql)) {
                pstmt.setString(1, departSysView.getSerialNo());
                pstmt.setString(2, departSysView.getDepartId());
                pstmt.setString(3, departSysView.getLogicalSysId());
                pstmt.setString(4, departSysView.getDescribe());
                pstmt.setString(5, departSysView.getRemark());
                pstmt.setString(6, departSysView.getSerialNo());
                pstmt.execute();
            }
        } catch (Exception ex) {
            flag = false ;
            Utility.logError(ex.toString());
        }
        return flag;
    }
    
    private boolean updateDepartSysView(int type ,DepartSysView departSysViewVal, DepartSysView departSysViewCon ) {
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();
        try {
            return updateDepartSysView(con, type, departSysViewVal, departSysViewCon);
        } catch(Exception ex) {
            Utility.logError(ex.toString());
            return false;
        } finally {
            db.close(con);
        }
    }
    
    private boolean updateDepartSysView(Connection con, int type ,DepartSysView departSysViewVal, DepartSysView departSysViewCon ) {
        boolean flag = true;
        try {
            String sql = getUpdateDepartSysViewSql( type ,departSysViewVal, departSysViewCon );
            try (PreparedStatement pstmt  = con.prepareStatement(sql)) {
                pstmt.execute();
            }
        } catch (Exception ex) {
            flag = false ;
            Utility.logError(ex.toString());
        }
        return flag;
    }    

    private boolean loadDepartSysView(DepartSysView departSysView, String serialNo) {
        DbConnection db = new DbConnection();
		Connection con = db.connectByPool();
        try {
            return loadDepartSysView(con, departSysView, serialNo);
        } catch(Exception ex) {
            Utility.logError(ex.toString());
            return false;
        } finally {
            db.close(con);
        }
    }
    
    /**
     * flag becomes false both when the query fails and when no row matches, and getDepartSysView
     * reports both as DbException. If several rows share the serialNo, only the first one returned
     * is read.
     */
    private boolean loadDepartSysView(Connection con, DepartSysView departSysView, String serialNo) {
        boolean flag = true;
        try {
            String sql = getLoadDepartSysViewSql( serialNo);
            try (PreparedStatement pstmt  = con.prepareStatement(sql)) {
                pstmt.setString(1, serialNo);
                try (ResultSet rs = pstmt.executeQuery()) {
                    if(rs.next()) {
                        getResultSet(rs,departSysView);
                    } else {
                        departSysView =  null;
                        flag = false ;
                    }
                }
            }
        } catch (Exception ex) {
            flag = false ;
            Utility.logError(ex.toString());
        }
        return flag;
    }

    private boolean loadDepartSysViews(DepartSysViewList departSysViewList,String condition) {
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();
        try {
            return loadDepartSysViews(con, departSysViewList, condition);
        } catch(Exception ex) {
            Utility.logError(ex.toString());
            return false;
        } finally {
            db.close(con);
        }
    }
    
    /**
     * condition is bound to the single placeholder. Every matching row is appended to the list in result
     * order.
     */
    private boolean loadDepartSysViews(Connection con, DepartSysViewList departSysViewList,String condition) {
        boolean flag = true;
        try {
            String sql = getLoadDepartSysViewsSql( condition);
            try (PreparedStatement pstmt  = con.prepareStatement(sql)) {
                pstmt.setString(1, condition);
                try (ResultSet rs = pstmt.executeQuery()) {
                    boolean exist = false ;
                    while(rs.next()) {
                        exist = true;
                        // Each row gets its own object. Reusing one instance would make every
                        // entry in the list refer to the values of the last row.
                        DepartSysView departSysView = new DepartSysView();
                        getResultSet( rs, departSysView);
                        departSysViewList.setDepartSysViews(departSysView);
                    }
                    if(!exist)
                       departSysViewList= null;
                }
            }
        } catch (Exception ex) {
            flag = false ;
            Utility.logError(ex.toString());
        }
        return flag;
    }

    private boolean deleteDepartSysView(DepartSysView departSysView) {
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();
        try {
        	return deleteDepartSysView(con, departSysView);
        } catch(Exception ex) {
            Utility.logError(ex.toString());
            return false;
        } finally {
        	db.close(con);
        }
    }
    
    
    private boolean deleteDepartSysView(Connection con, DepartSysView departSysView) {
        boolean flag = true;
        try {
            String sql = getDeleteDepartSysViewSql( departSysView);
            try (PreparedStatement pstmt  = con.prepareStatement(sql)) {
                pstmt.setString(1, departSysView.getSerialNo());
                pstmt.execute();
            }
        } catch (Exception ex) {
            flag = false ;
            Utility.logError(ex.toString());
        }
        return flag;
    }    


    /**
     * The text is constant and holds only placeholders; insertDepartSysView supplies the values by
     * binding. The catch only guards the debug logging step. Since sql is assigned before that
     * step, a logging failure still returns the full statement.
     */
    private String getInsertDepartSysViewSql(DepartSysView departSysView) {
        String sql = "";
        try {
            sql = "insert into t_DepartSysView (serialNo,DepartId,logicalSysId,describe,remark )"
                         + " values ( ?,"
                         + "?,"
                         + "?,"
                         + "?,"
                         + "? "
                         + ")";
            if(Utility.getDebug())
                Utility.logSql(sql);
        } catch (Exception e) {
            Utility.logError("形成部门逻辑子系统可视表记录InsertSQL语句失败!" + e.toString());
        }
        return sql;
    }

    /**
     * The placeholder order here must stay in step with the six setString calls in
     * updateDepartSysView(Connection, DepartSysView); index 6 is the WHERE key.
     */
    private String getUpdateDepartSysViewSql(DepartSysView departSysView) {
        String sql = "";
        try {
            sql = "update t_DepartSysView set "  
                        + "serialNo=?," 
                        + "DepartId=?," 
                        + "logicalSysId=?," 
                        + "describe=?," 
                        + "remark=? " 
                        + "where " 
                        + "serialNo=?";
            if(Utility.getDebug())
                Utility.logSql(sql);
        } catch (Exception e) {
            Utility.logError("形成部门逻辑子系统可视表记录UpdateSQL语句失败!" + e.toString());
        }
        return sql;
    }     
    
    
    private String getUpdateDepartSysViewSql( int type ,DepartSysView departSysViewVal, DepartSysView departSysViewCon ) {
        String sql = "";
        try {
        	
        	switch( type ) {
        		case TYPE1 : {
        			sql = "" ;
        			break ;
        		}
        		case TYPE2 : {
        			sql = "" ;
        			break ;
        		}
        	}
        }
        catch (Exception e) {
            Utility.logError("形成类型为["+type+"]案件进展报告记录UpdateSQL语句失败!" + e.toString());
        }
        return sql;
    }      

    /**
     * serialNo is bound as the statement's only parameter in loadDepartSysView, so the value never
     * becomes part of the SQL text.
     */
    private String getLoadDepartSysViewSql(String serialNo) {
        String sql = "";
        try {
            sql = "select serialNo,DepartId,logicalSysId,describe,remark from T_DepartSysView where serialNo=?";
            if(Utility.getDebug())
                Utility.logSql(sql);
        } catch (Exception e) {
            Utility.logError("形成条件为["+serialNo+"]部门逻辑子系统可视表记录SelectSQL语句失败!" + e.toString());
        }
        return sql;
    }     
    
    private String getLoadDepartSysViewsSql(String condition) {
        String sql = "";
        try {
            sql = "select serialNo,DepartId,logicalSysId,describe,remark from T_DepartSysView where 条件=?";
            if(Utility.getDebug())
                Utility.logSql(sql);
        } catch (Exception e) {
            Utility.logError("形成条件为["+condition+"]部门逻辑子系统可视表记录SelectSQL语句失败!" + e.toString());
        }
        return sql;
    }    

    /**
     * The argument is only passed along for the signature; the key value is bound later by
     * deleteDepartSysView from its serialNo.
     */
    private String getDeleteDepartSysViewSql(DepartSysView departSysView) {
        String sql = "";
        try {
            sql = "delete from  t_DepartSysView where serialNo=?";
            if(Utility.getDebug())
                Utility.logSql(sql);
        } catch (Exception e) {
            Utility.logError("形成部门逻辑子系统可视表记录DeleteSQL语句失败!" + e.toString());
        }
        return sql;
    }   

    /**
     * 获得部门逻辑子系统可视表记录集
     */
    private void getResultSet(ResultSet rs, DepartSysView departSysView) {
        // Null columns are skipped, so the target keeps its previous value for that field. The
        // labels differ in case between getObject and getString; this works because JDBC matches
        // column labels case-insensitively. If reading fails partway, the error is logged and
        // rethrown, so the load fails.
        try {
            if(rs.getObject("SerialNo") != null) {
                departSysView.setSerialNo(rs.getString("serialNo"));
            }
            if(rs.getObject("DepartId") != null) {
                departSysView.setDepartId(rs.getString("DepartId"));
            }
            if(rs.getObject("LogicalSysId") != null) {
                departSysView.setLogicalSysId(rs.getString("logicalSysId"));
            }
            if(rs.getObject("Describe") != null) {
                departSysView.setDescribe(rs.getString("describe"));
            }
            if(rs.getObject("Remark") != null) {
                departSysView.setRemark(rs.getString("remark"));
            }
        } catch (Exception e) {
            Utility.logError("获得部门逻辑子系统可视表记录集失败!" + e.toString());
            throw new RuntimeException(e);
        }
    }



}
