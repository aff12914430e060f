/*
 * Stores and reads TaskUserHistoryInfo rows in t_TaskUserHistoryInfo using SQL text built with
 * quote escaping, and can copy current t_TaskUserInfo rows into that history, stamped with
 * sysdate. Each public operation comes in two forms. One borrows a pooled connection from
 * WorkFlowConstants.DS_NAME and closes it afterwards; the other runs on a Connection the caller
 * supplies and leaves it open. Control passes from a public create/renew/get/drop method to a
 * private boolean worker that builds the SQL, executes it and logs any exception, and the public
 * method turns a false result into a DbException. No state is kept between calls.
 */
package com.nordevik.workflow.DAO;

import com.nordevik.db.DbConnection;
import com.nordevik.db.DbException;
import com.nordevik.util.Utility;
import com.nordevik.workflow.WorkFlowConstants;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class TaskUserHistoryInfoDAO{
    /**
     * Type codes for the typed renew. TYPE1 copies every t_TaskUserInfo row with the given wft_id
     * into history, and TYPE2 copies only rows matching both wftn_id and userId. Any other value
     * leaves the builder's SQL as its initial empty string.
     */
    public static final int TYPE1 = 1;
    public static final int TYPE2 = 2;

    public TaskUserHistoryInfoDAO(){

    }

    /**
     * This throws only when building or executing the insert raised an exception. The worker has
     * already logged that exception, so the DbException carries just a fixed message and not the
     * cause.
     */
    public void createTaskUserHistoryInfo(TaskUserHistoryInfo taskUserHistoryInfo)throws DbException{
        if(!insertTaskUserHistoryInfo(taskUserHistoryInfo)){
            throw new DbException(
            "创建任务交接人员历史表记录失败!");
        }
    }

    /**
     * The caller's connection is used and is not closed here, so its lifetime and any transaction
     * handling stay with the caller.
     */
    public void createTaskUserHistoryInfo(Connection con
    , TaskUserHistoryInfo taskUserHistoryInfo)throws DbException{
        if(!insertTaskUserHistoryInfo(con,taskUserHistoryInfo)){
            throw new DbException(
            "创建任务交接人员历史表记录失败!");
        }
    }

    /**
     * Rewrites every row whose wftn_id equals the object's wftn_id. Because wftn_id is set to its
     * own value, this cannot change the key. An update that matches no row does not throw, so
     * nothing signals that case.
     */
    public void renewTaskUserHistoryInfo(TaskUserHistoryInfo taskUserHistoryInfo)
        throws DbException{
        if(!updateTaskUserHistoryInfo(taskUserHistoryInfo)){
            throw new DbException(
            "更新任务交接人员历史表记录失败!");
        }
    }

    /**
     * Same as the pooled form, but the statement runs on the caller's connection and that
     * connection stays open.
     */
    public void renewTaskUserHistoryInfo(Connection con
    , TaskUserHistoryInfo taskUserHistoryInfo)throws DbException{
        if(!updateTaskUserHistoryInfo(con,taskUserHistoryInfo)){
            throw new DbException(
            "更新任务交接人员历史表记录失败!");
        }
    }

    /**
     * 根据案件进展不同类型使用不同的交接人员,参数1为类型
     */
    public void renewTaskUserHistoryInfo(int type
    ,TaskUserHistoryInfo taskUserHistoryInfoVal
    , TaskUserHistoryInfo taskUserHistoryInfoCon)throws DbException{
        // Despite the renew name, this path inserts. It copies rows from t_TaskUserInfo into
        // history with sysdate as workDate, and only fields of taskUserHistoryInfoCon choose which
        // rows are copied.
        if(!updateTaskUserHistoryInfo(
            type
            ,taskUserHistoryInfoVal
            ,taskUserHistoryInfoCon)){
            throw new DbException(
            "更新任务交接人员历史表记录失败!");
        }
    }

    /**
     * 根据案件进展不同类型使用不同的交接人员,参数2为类型
     */
    public void renewTaskUserHistoryInfo(Connection con
    , int type
    ,TaskUserHistoryInfo taskUserHistoryInfoVal
    , TaskUserHistoryInfo taskUserHistoryInfoCon)throws DbException{
        // Typed copy on the caller's connection. For example, TYPE2 with wftn_id and userId set on
        // taskUserHistoryInfoCon adds one history row per matching t_TaskUserInfo row.
        if(!updateTaskUserHistoryInfo(
            con
            ,type
            ,taskUserHistoryInfoVal
            ,taskUserHistoryInfoCon)){
            throw new DbException(
            "更新任务交接人员历史表记录失败!");
        }
    }

    /**
     * Throws when building or running the query fails, or when no row matches.
     */
    public TaskUserHistoryInfo getTaskUserHistoryInfo(String wftn_id)throws DbException{
        // The load fills this fresh object in place, so the caller receives it only when a row was
        // found.
        TaskUserHistoryInfo taskUserHistoryInfo = new TaskUserHistoryInfo();
        if(loadTaskUserHistoryInfo(taskUserHistoryInfo, wftn_id)){
            return taskUserHistoryInfo;
        }else{
            throw new DbException(
                "查找条件为[" + wftn_id + "]的任务交接人员历史表记录失败!");
        }
    }

    public TaskUserHistoryInfo getTaskUserHistoryInfo(Connection con,String wftn_id)
        throws DbException{
        TaskUserHistoryInfo taskUserHistoryInfo = new TaskUserHistoryInfo();
        if(loadTaskUserHistoryInfo(con,taskUserHistoryInfo, wftn_id)){
            return taskUserHistoryInfo;
        }else{
            throw new DbException(
                "查找条件为[" + wftn_id + "]的任务交接人员历史表记录失败!");
        }
    }

    public TaskUserHistoryInfoList getTaskUserHistoryInfos(String condition)
        throws DbException{
        // When no row matches, the list stays empty and the worker still reports success. So
        // unlike the single-row getter, this returns an empty list instead of throwing.
        TaskUserHistoryInfoList taskUserHistoryInfoList
            = new TaskUserHistoryInfoList();
        if(loadTaskUserHistoryInfos(taskUserHistoryInfoList, condition)){
            return taskUserHistoryInfoList;
        }else{
            throw new DbException(
                "查找条件为[" + condition + "]的任务交接人员历史表记录失败!");
        }
    }

    public TaskUserHistoryInfoList getTaskUserHistoryInfos(Connection con
        ,String condition)throws DbException{
        TaskUserHistoryInfoList taskUserHistoryInfoList
            = new TaskUserHistoryInfoList();
        if(loadTaskUserHistoryInfos(con,taskUserHistoryInfoList, condition)){
            return taskUserHistoryInfoList;
        }else{
            throw new DbException(
                "查找条件为[" + condition + "]的任务交接人员历史表记录失败!");
        }
    }

    /**
     * Deletes every row with the object's wftn_id and reads no other field. Deleting zero rows
     * still counts as success.
     */
    public void dropTaskUserHistoryInfo(TaskUserHistoryInfo taskUserHistoryInfo)
        throws DbException{
        if(!deleteTaskUserHistoryInfo(taskUserHistoryInfo)){
            throw new DbException(
            "删除任务交接人员历史表记录失败!");
        }
    }

    public void dropTaskUserHistoryInfo(Connection con
        , TaskUserHistoryInfo taskUserHistoryInfo)
        throws DbException{
        if(!deleteTaskUserHistoryInfo(con,taskUserHistoryInfo)){
            throw new DbException(
            "删除任务交接人员历史表记录失败!");
        }
    }

    private boolean insertTaskUserHistoryInfo(TaskUserHistoryInfo taskUserHistoryInfo){
        // Each call takes its own pooled connection. The finally closes it whether or not the work
        // succeeded, and it swallows errors from close so they cannot change the returned flag.
        DbConnection db=new DbConnection(WorkFlowConstants.DS_NAME);
        Connection con=db.connectByPool();
        boolean flag = true;
        try {
            flag = insertTaskUserHistoryInfo(con,taskUserHistoryInfo);
        } catch (Exception ex) {
            flag = false;
            Utility.logError(ex.toString());
        }finally{
            try{
                con.close();
            }catch(Exception ex1){}
        }
        return flag;
    }

    /**
     * Any exception, including one from prepareStatement or execute, is logged and reported as
     * false rather than propagated.
     */
    private boolean insertTaskUserHistoryInfo(Connection con,TaskUserHistoryInfo taskUserHistoryInfo){
        boolean flag = true;
        PreparedStatement pstmt = null;
        try {
            String sql = getInsertTaskUserHistoryInfoSql(taskUserHistoryInfo);
            pstmt=con.prepareStatement(sql);
            pstmt.execute();
            // Closing a statement that is already closed has no effect in JDBC, so the close in
            // finally is harmless here. That second close is what releases the statement when
            // execute throws.
            pstmt.close();
        } catch (Exception ex) {
            flag = false;
            Utility.logError(ex.toString());
        }finally{
            DbConnection.close(null, pstmt);
        }
        return flag;
    }

    /**
     * Pooled-connection wrapper, following the same open, delegate, close pattern as the insert.
     */
    private boolean updateTaskUserHistoryInfo(TaskUserHistoryInfo taskUserHistoryInfo){
        DbConnection db=new DbConnection(WorkFlowConstants.DS_NAME);
        Connection con=db.connectByPool();
        boolean flag = true;
        try {
            flag = updateTaskUserHistoryInfo(con,taskUserHistoryInfo);
        } catch (Exception ex) {
            flag = false;
            Utility.logError(ex.toString());
        }finally{
            try{
                con.close();
            }catch(Exception ex1){}
        }
        return flag;
    }

    private boolean updateTaskUserHistoryInfo(Connection con
    ,TaskUserHistoryInfo taskUserHistoryInfo){
        boolean flag = true;
        PreparedStatement pstmt = null;
        try {
            String sql = getUpdateTaskUserHistoryInfoSql(taskUserHistoryInfo);
            pstmt=con.prepareStatement(sql);
            pstmt.execute();
            pstmt.close();
        } catch (Exception ex) {
            flag = false;
            Utility.logError(ex.toString());
        }finally{
            DbConnection.close(null, pstmt);
        }
        return flag;
    }

    /**
     * The pooled connection is closed in finally even when the copy fails partway.
     */
    private boolean updateTaskUserHistoryInfo(int type
    ,TaskUserHistoryInfo taskUserHistoryInfoVal
    ,TaskUserHistoryInfo taskUserHistoryInfoCon){
        DbConnection db=new DbConnection(WorkFlowConstants.DS_NAME);
        Connection con=db.connectByPool();
        boolean flag = true;
        try {
            flag = updateTaskUserHistoryInfo(con,type
                ,taskUserHistoryInfoVal
                ,taskUserHistoryInfoCon);
        } catch (Exception ex) {
            flag = false;
            Utility.logError(ex.toString());
        }finally{
            try{
                con.close();
            }catch(Exception ex1){}
        }
        return flag;
    }

    private boolean updateTaskUserHistoryInfo(Connection con
    ,int type
    ,TaskUserHistoryInfo taskUserHistoryInfoVal
    ,TaskUserHistoryInfo taskUserHistoryInfoCon){
        boolean flag = true;
        PreparedStatement pstmt = null;
        try {
            // The SQL comes back already complete; the type switch lives in the builder, not here.
            String sql = getUpdateTaskUserHistoryInfoSql(type
                ,taskUserHistoryInfoVal
                ,taskUserHistoryInfoCon);
            pstmt=con.prepareStatement(sql);
            pstmt.execute();
            pstmt.close();
        } catch (Exception ex) {
            flag = false;
            Utility.logError(ex.toString());
        }finally{
            DbConnection.close(null, pstmt);
        }
        return flag;
    }

    /**
     * Pooled wrapper; the object passed in is filled by the Connection form below.
     */
    private boolean loadTaskUserHistoryInfo(
        TaskUserHistoryInfo taskUserHistoryInfo,String wftn_id){
        DbConnection db=new DbConnection(WorkFlowConstants.DS_NAME);
        Connection con=db.connectByPool();
        boolean flag = true;
        try {
            flag = loadTaskUserHistoryInfo(
                con,taskUserHistoryInfo,wftn_id);
        } catch (Exception ex) {
            flag = false;
            Utility.logError(ex.toString());
        }finally{
            try{
                con.close();
            }catch(Exception ex1){}
        }
        return flag;
    }

    /**
     * If there is no row, flag becomes false. Assigning null
     * here changes only the local parameter.
     */
    private boolean loadTaskUserHistoryInfo(Connection con
        , TaskUserHistoryInfo taskUserHistoryInfo,String wftn_id){
        boolean flag = true;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            String sql=getLoadTaskUserHistoryInfoSql(wftn_id);
            pstmt=con.prepareStatement(sql);
            rs=pstmt.executeQuery();
            // Only the first row is used, so when several rows share the wftn_id the rest are
            // ignored.
            if(rs.next()){
                getResultSet(rs,taskUserHistoryInfo);
            }else {
                taskUserHistoryInfo = null;
                flag = false;
            }
            rs.close();
            pstmt.close();
        } catch (Exception ex) {
            flag = false;
            Utility.logError(ex.toString());
        }finally{
            DbConnection.close(rs, pstmt);
        }
        return flag;
    }

    private boolean loadTaskUserHistoryInfos(
        TaskUserHistoryInfoList taskUserHistoryInfoList,String condition){
        DbConnection db=new DbConnection(WorkFlowConstants.DS_NAME);
        Connection con=db.connectByPool();
        boolean flag = true;
        try {
            flag = loadTaskUserHistoryInfos(
                con,taskUserHistoryInfoList,condition);
        } catch (Exception ex) {
            flag = false;
            Utility.logError(ex.toString());
        }finally{
            try{
                con.close();
            }catch(Exception ex1){}
        }
        return flag;
    }

    private boolean loadTaskUserHistoryInfos(Connection con
        ,TaskUserHistoryInfoList taskUserHistoryInfoList
        ,String condition){
        boolean flag = true;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            String sql=getLoadTaskUserHistoryInfosSql(condition);
            pstmt=con.prepareStatement(sql);
            rs=pstmt.executeQuery();
            // Tracks whether the loop saw at least one row.
            boolean exist = false;
            while(rs.next()){
                exist = true;
                // Builds one new object per row and appends it in result-set order.
                TaskUserHistoryInfo taskUserHistoryInfo = new TaskUserHistoryInfo();
                getResultSet(rs,taskUserHistoryInfo);
                taskUserHistoryInfoList.setTaskUserHistoryInfos(taskUserHistoryInfo);
            }
            // With no rows, flag stays true and the caller's list is left empty, because the null
            // assignment reaches only this parameter.
            if(!exist){
                taskUserHistoryInfoList = null;
            }
            rs.close();
            pstmt.close();
        } catch (Exception ex) {
            flag = false;
            Utility.logError(ex.toString());
        }finally{
            DbConnection.close(rs, pstmt);
        }
        return flag;
    }

    /**
     * Pooled wrapper for the delete, following the same close-in-finally pattern.
     */
    private boolean deleteTaskUserHistoryInfo(
        TaskUserHistoryInfo taskUserHistoryInfo){
        DbConnection db=new DbConnection(WorkFlowConstants.DS_NAME);
        Connection con=db.connectByPool();
        boolean flag = true;
        try {
            flag = deleteTaskUserHistoryInfo(
                con, taskUserHistoryInfo);
        } catch (Exception ex) {
            flag = false;
            Utility.logError(ex.toString());
        }finally{
            try{
                con.close();
            }catch(Exception ex1){}
        }
        return flag;
    }

    private boolean deleteTaskUserHistoryInfo(Connection con
        , TaskUserHistoryInfo taskUserHistoryInfo){
        boolean flag = true;
        PreparedStatement pstmt = null;
        try {
            String sql= getDeleteTaskUserHistoryInfoSql(taskUserHistoryInfo);
            pstmt=con.prepareStatement(sql);
            pstmt.execute();
            pstmt.close();
        } catch (Exception ex) {
            flag = false;
            Utility.logError(ex.toString());
        }finally{
            DbConnection.close(null, pstmt);
        }
        return flag;
    }

    // Doubles single quotes so a value cannot close the SQL string literal; null stays null.
    private static String escape(String value){
        return value == null ? null : value.replace("'", "''");
    }

    private String getInsertTaskUserHistoryInfoSql(TaskUserHistoryInfo taskUserHistoryInfo){
        String sql ="";
        try{
            // Every value is written as a quoted literal. Because StringBuffer.append writes a
            // null String as the text null, a null field is stored as the string 'null' rather
            // than SQL NULL. workDate must be text in YYYY-MM-DD form for to_date.
            sql=new StringBuffer()
            .append("insert into t_TaskUserHistoryInfo (wftn_id,wft_id,userId,userName,workDate ) values ( '")
            .append(escape(taskUserHistoryInfo.getWftn_id())).append("',")
            .append("'").append(escape(taskUserHistoryInfo.getWft_id())).append("',")
            .append("'").append(escape(taskUserHistoryInfo.getUserId())).append("',")
            .append("'").append(escape(taskUserHistoryInfo.getUserName())).append("',")
            .append("to_date('").append(escape(taskUserHistoryInfo.getWorkDate())).append("','YYYY-MM-DD') ").append(")").toString();
            // The statement is logged only when debug is on.
            if(Utility.getDebug()){
                Utility.logSql(sql);
            }
        }catch(Exception e){
            // If the object is null or a getter throws, the error is logged and sql keeps its
            // initial empty value, which is what the worker then prepares.
            Utility.logError(
            new StringBuffer().append("形成任务交接人员历史表记录InsertSQL语句失败!")
            .append(e.toString()).toString());
        }
        return sql;
    }

    private String getUpdateTaskUserHistoryInfoSql(TaskUserHistoryInfo taskUserHistoryInfo){
        String sql ="";
        try{
            // The key appears twice, once in SET and once in WHERE, and both use the same escaped
            // wftn_id.
            sql = new StringBuffer().append("update t_TaskUserHistoryInfo set ")
            .append("wftn_id='").append(escape(taskUserHistoryInfo.getWftn_id())).append("',")
            .append("wft_id='").append(escape(taskUserHistoryInfo.getWft_id())).append("',")
            .append("userId='").append(escape(taskUserHistoryInfo.getUserId())).append("',")
            .append("userName='").append(escape(taskUserHistoryInfo.getUserName())).append("',")
            .append("workDate=to_date('").append(escape(taskUserHistoryInfo.getWorkDate())).append("','YYYY-MM-DD') ")
            .append("where ").append("wftn_id='").append(escape(taskUserHistoryInfo.getWftn_id())).append("'").toString();
            if(Utility.getDebug()){
                Utility.logSql(sql);
            }
        }catch(Exception e){
            Utility.logError(
            new StringBuffer().append("形成任务交接人员历史表记录UpdateSQL语句失败!")
            .append(e.toString()).toString());
        }
        return sql;
    }

    private String getUpdateTaskUserHistoryInfoSql(int type
        ,TaskUserHistoryInfo taskUserHistoryInfoVal
        ,TaskUserHistoryInfo taskUserHistoryInfoCon
    ){
        String sql ="";
        try{
            // No default branch, so an unknown type returns the initial empty string.
            switch(type){
            case TYPE1 :
                // Copies every t_TaskUserInfo row whose wft_id matches. workDate comes from the
                // database's sysdate, not from any field of the argument. For example, three
                // matching rows add three history rows.
                sql = new StringBuffer().append("insert into t_TaskUserHistoryInfo ")
                .append("(wftn_id,wft_id,userId,userName,workDate) select ")
                .append("wftn_id,wft_id,userId,userName,sysdate from t_TaskUserInfo where wft_id=")
                .append("'").append(escape(taskUserHistoryInfoCon.getWft_id())).append("'").toString();
                break;
            case TYPE2 :
                // Narrows the copy to one user on one wftn_id; both values are escaped separately.
                sql = new StringBuffer().append("insert into t_TaskUserHistoryInfo ")
                .append("(wftn_id,wft_id,userId,userName,workDate) select ")
                .append("wftn_id,wft_id,userId,userName,sysdate from t_TaskUserInfo ")
                .append("where wftn_id=")
                .append("'").append(escape(taskUserHistoryInfoCon.getWftn_id())).append("' ")
                .append("and userId=")
                .append("'").append(escape(taskUserHistoryInfoCon.getUserId())).append("'").toString();
                break;
            }
        }catch(Exception e){
            Utility.logError(
            new StringBuffer().append("形成类型为[").append(type).append("]")
            .append("案件进展报告记录UpdateSQL语句失败!")
            .append(e.toString()).toString());
        }
        // Unlike the other builders, this one logs the statement whether or not debug is on.
        Utility.logSql(sql);
        return sql;
    }

    private String getLoadTaskUserHistoryInfoSql(String wftn_id){
        String sql ="";
        try{
            // The table name is written with an upper-case T here. Whether that matches
            // t_TaskUserHistoryInfo depends on the database's identifier case rules.
            sql = new StringBuffer()
            .append("select wftn_id,wft_id,userId,userName,workDate from T_TaskUserHistoryInfo where wftn_id='")
            .append(escape(wftn_id)).append("'").toString();
            if(Utility.getDebug()){
                Utility.logSql(sql);
            }
        }catch(Exception e){
            Utility.logError(
            new StringBuffer().append("形成条件为[").append(wftn_id).append("]")
            .append("任务交接人员历史表记录SelectSQL语句失败!").append(e.toString()).toString());
        }
        return sql;
    }

    private String getLoadTaskUserHistoryInfosSql(String condition){
        String sql ="";
        try{
            // The condition is compared as one quoted value against a single column, not spliced
            // in as a free WHERE clause, and its quotes are doubled by escape.
            sql = new StringBuffer()
            .append("select wftn_id,wft_id,userId,userName,workDate from T_TaskUserHistoryInfo where 条件='")
            .append(escape(condition)).append("'").toString();
            if(Utility.getDebug()){
                Utility.logSql(sql);
            }
        }catch(Exception e){
            Utility.logError(
            new StringBuffer().append("形成条件为[").append(condition).append("]")
            .append("任务交接人员历史表记录SelectSQL语句失败!").append(e.toString()).toString());
        }
        return sql;
    }

    private String getDeleteTaskUserHistoryInfoSql(TaskUserHistoryInfo taskUserHistoryInfo){
        String sql = "";
        try{
            // Only wftn_id is read from the object, so any other fields may be left unset.
            sql =new StringBuffer()
            .append("delete from  t_TaskUserHistoryInfo where wftn_id='")
            .append(escape(taskUserHistoryInfo.getWftn_id())).append("'").toString();
            if(Utility.getDebug()){
                Utility.logSql(sql);
            }
        }catch(Exception e){
            Utility.logError(
            new StringBuffer().append("形成任务交接人员历史表记录DeleteSQL语句失败!")
            .append(e.toString()).toString());
        }
        return sql;
    }

    /**
     * Only non-null columns are copied, so a null column keeps the object's existing value. An
     * error is logged and rethrown, so the load fails.
     */
    private void  getResultSet(ResultSet rs,TaskUserHistoryInfo taskUserHistoryInfo){
        try{
            // JDBC matches column labels case-insensitively, so Wftn_id and wftn_id refer to the
            // same column.
            if( rs.getObject("Wftn_id") != null ){
                taskUserHistoryInfo.setWftn_id(rs.getString("wftn_id"));
            }
            if( rs.getObject("Wft_id") != null ){
                taskUserHistoryInfo.setWft_id(rs.getString("wft_id"));
            }
            if( rs.getObject("UserId") != null ){
                taskUserHistoryInfo.setUserId(rs.getString("userId"));
            }
            if( rs.getObject("UserName") != null ){
                taskUserHistoryInfo.setUserName(rs.getString("userName"));
            }
            if( rs.getObject("WorkDate") != null ){
                // java.sql.Date.toString formats as yyyy-mm-dd, which matches the YYYY-MM-DD
                // pattern the insert and update pass to to_date. A loaded object can therefore be
                // written back without reformatting its date.
                taskUserHistoryInfo.setWorkDate(rs.getDate("workDate").toString());
            }
        }catch(Exception e){
            Utility.logError(
            new StringBuffer().append("获得任务交接人员历史表记录集失败!")
            .append(e.toString()).toString());
            throw new RuntimeException(e);
        }
    }

}
