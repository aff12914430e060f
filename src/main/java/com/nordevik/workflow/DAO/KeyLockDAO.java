/*
 * Reads and writes rows of the t_KeyLock table as KeyLock objects. Each public create, renew, get
 * and drop method calls a private boolean worker and turns a false result into a DbException.
 * Every worker has two forms. One opens a pooled connection from WorkFlowConstants.DS_NAME,
 * delegates, and closes it in finally; the other takes the caller's Connection and leaves it open,
 * so several calls can share one connection. The worker builds its SQL through a getXxxSql method,
 * binds KeyLock values by position, logs any exception through Utility.logError and returns false
 * instead of throwing.
 */
package com.nordevik.workflow.DAO;

import com.nordevik.db.DbConnection;
import com.nordevik.db.DbException;
import com.nordevik.util.Utility;
import com.nordevik.workflow.WorkFlowConstants;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * 功能描述：KEY_LOCK配置DAO操作类
 * 
 */

public class KeyLockDAO {

    /**
     * Update kinds accepted by renewKeyLock(type,...); the value passes unchanged to updateKeyLock
     * and getUpdateKeyLockSql, which both branch on it.
     */
    public static final int TYPE1=1;
    public static final int TYPE2=2;
    
    /**
     * 创建KEY_LOCK配置数据
     * @param keyLock KeyLock
     * @throws DbException
     */
    public void createKeyLock(KeyLock keyLock)throws DbException{
        // A false result covers SQL errors and connection problems alike, because the worker
        // catches every Exception and only logs it; the underlying cause reaches the log, not the
        // DbException.
        if(!insertKeyLock(keyLock))
            throw new DbException("创建KEY-LOCK对照表记录失败!");
    }
    
    /**
     * 创建KEY_LOCK配置数据
     * @param con Connection
     * @param keyLock KeyLock
     * @throws DbException
     */
    public void createKeyLock(Connection con,KeyLock keyLock)throws DbException{
        // Uses the caller's connection and does not close it, so closing and any transaction
        // control stay with the caller.
        if(!insertKeyLock(con,keyLock))
            throw new DbException("创建KEY-LOCK对照表记录失败!");
    }
    
    /**
     * 更新KEY_LOCK配置数据
     * @param keyLock KeyLock
     * @throws DbException
     */
    public void renewKeyLock(KeyLock keyLock)throws DbException{
        // Overwrites all five columns of every row whose keyWft_id equals the one in keyLock. A
        // key that matches no row still counts as success, because the worker never checks the
        // update count.
        if(!updateKeyLock(keyLock))
            throw new DbException("更新KEY-LOCK对照表记录失败!");
    }
    
    /**
     * 更新KEY_LOCK配置数据
     * @param con Connection
     * @param keyLock KeyLock
     * @throws DbException
     */
    public void renewKeyLock(Connection con,KeyLock keyLock)throws DbException{
        if(!updateKeyLock(con,keyLock))
            throw new DbException("更新KEY-LOCK对照表记录失败!");
    }
	
    
    /**
     * 更新KEY-LOCK对照表
     * @param type int
     * @param keyLockVal KeyLock
     * @param keyLockCon KeyLock
     * @throws DbException
     */
    public void renewKeyLock(int type,KeyLock keyLockVal,KeyLock keyLockCon)throws DbException{
        // keyLockVal supplies only the new state and keyLockCon the match criteria. For example,
        // val state "0" with con keyWft_id "K1", lockWftn_id "N2" and state "1" moves K1's rows
        // for lock node N2 from not-yet-unlocked to unlocked.
        if(!updateKeyLock(type,keyLockVal,keyLockCon))
            throw new DbException("更新KEY-LOCK对照表记录失败!");
    }
    
    /**
     * 更新KEY-LOCK对照表
     * @param con Connection
     * @param type int
     * @param keyLockVal KeyLock
     * @param keyLockCon KeyLock
     * @throws DbException
     */
    public void renewKeyLock(Connection con,int type,KeyLock keyLockVal,KeyLock keyLockCon)throws DbException{
        // Connection form of the targeted update; the caller's connection stays open after the
        // call.
        if(!updateKeyLock(con,type,keyLockVal,keyLockCon))
            throw new DbException("更新KEY-LOCK对照表记录失败!");
    }

    
    /**
     * 获得KEY_LOCK配置数据
     * @return KeyLock
     * @throws DbException
     */
    public KeyLock getKeyLock(String keyWft_id)throws DbException{
    	// When no row matches, the load reports failure, so the caller gets an exception.
    	KeyLock keyLock=new KeyLock();
        if(loadKeyLock(keyLock,keyWft_id)){
            return keyLock;
        }
        else
            throw new DbException("查找条件为["+keyWft_id+"]的KEY-LOCK对照表记录失败!");
    }
    
    /**
     * 获得KEY_LOCK配置数据
     * @param con Connection
     * @return KeyLock
     * @throws DbException
     */
    public KeyLock getKeyLock(Connection con,String keyWft_id)throws DbException{
    	KeyLock keyLock=new KeyLock();
        if(loadKeyLock(con,keyLock,keyWft_id)){
            return keyLock;
        }
        else
            throw new DbException("查找条件为["+keyWft_id+"]的KEY-LOCK对照表记录失败!");
    }
    
    /**
     * 获得KEY_LOCK的配置数据
     * @param condition String
     * @return KeyLockList
     * @throws DbException
     */
    public KeyLockList getKeyLocks(String condition)throws DbException{
    	// Unlike getKeyLock, an empty result is not an error here: the loader leaves its flag true
    	// when no row matches, so the caller receives the empty list created above.
    	KeyLockList keyLockList=new KeyLockList();
        if(loadKeyLocks(keyLockList,condition)){
            return keyLockList;
        }
        else
            throw new DbException("查找条件为["+condition+"]的KEY-LOCK对照表记录失败!");
    }
    
    /**
     * 获得KEY_LOCK的配置数据
     * @param con Connection
     * @param condition String
     * @return KeyLockList
     * @throws DbException
     */
    public KeyLockList getKeyLocks(Connection con,String condition)throws DbException{
    	KeyLockList keyLockList=new KeyLockList();
        if(loadKeyLocks(con,keyLockList,condition)){
            return keyLockList;
        }
        else
            throw new DbException("查找条件为["+condition+"]的KEY-LOCK对照表记录失败!");
    }
    
    
    /**
     * 删除KEY_LOCK配置数据
     * @param keyLock KeyLock
     * @throws DbException
     */
    public void dropKeyLock(KeyLock keyLock)throws DbException{
        // Removes every row with keyLock's keyWft_id; the other fields of keyLock play no part,
        // and deleting a key that has no rows still succeeds.
        if(!(deleteKeyLock(keyLock)))
            throw new DbException("删除KEY-LOCK对照表记录失败!");
    }
    
    /**
     * 删除KEY_LOCK配置数据
     * @param con Connection
     * @param keyLock KeyLock
     * @throws DbException
     */
    public void dropKeyLock(Connection con,KeyLock keyLock)throws DbException{
        if(!(deleteKeyLock(con,keyLock)))
            throw new DbException("删除KEY-LOCK对照表记录失败!");
    }

    /**
     * Same pattern as the other no-connection workers: the connection is opened before the try,
     * and errors from closing it in finally are swallowed, so they cannot turn a successful insert
     * into a failure.
     */
    private boolean insertKeyLock(KeyLock keyLock){
        DbConnection db=new DbConnection(WorkFlowConstants.DS_NAME);
        Connection con=db.connectByPool();
        boolean flag=true;
        try{
            flag=this.insertKeyLock(con,keyLock);
        }catch(Exception e){
            flag=false;
            Utility.logError(e.toString());
        }
        finally{
            try{con.close();}catch(Exception e){}
        }
        return flag;
    }
    
    /**
     * Binds the five values in the order the insert statement lists its columns; changing either
     * order without the other puts values into the wrong columns.
     */
    private boolean insertKeyLock(Connection con,KeyLock keyLock){
        boolean flag=true;
        PreparedStatement pstmt=null;
        try{
            String sql=this.getInsertKeyLockSql(keyLock);
            pstmt=con.prepareStatement(sql);
            pstmt.setString(1,keyLock.getKeyWft_id());
            pstmt.setString(2,keyLock.getKeyWfn_id());
            pstmt.setString(3,keyLock.getLockWft_id());
            pstmt.setString(4,keyLock.getLockWftn_id());
            pstmt.setString(5,keyLock.getState());
            pstmt.execute();
            // The finally block closes the statement again, which also covers the path where an
            // exception skips this line.
            pstmt.close();
        }catch(Exception e){
            flag=false;
            Utility.logError(e.toString());
        }
        finally{
            DbConnection.close(null, pstmt);
        }
        return flag;
    }

    private boolean updateKeyLock(KeyLock keyLock){
        DbConnection db=new DbConnection(WorkFlowConstants.DS_NAME);
        Connection con=db.connectByPool();
        boolean flag=true;
        try{
            flag=this.updateKeyLock(con,keyLock);
        }catch(Exception e){
            flag=false;
            Utility.logError(e.toString());
        }
        finally{
            try{con.close();}catch(Exception e){}
        }
        return flag;
    }
    
    /**
     * Parameter six repeats keyWft_id for the where clause, so this form can never change a row's
     * key: it rewrites the matching rows with the keyWft_id they already have.
     */
    private boolean updateKeyLock(Connection con,KeyLock keyLock){
        boolean flag=true;
        PreparedStatement pstmt=null;
        try{
            String sql=getUpdateKeyLockSql(keyLock);
            pstmt=con.prepareStatement(sql);
            pstmt.setString(1,keyLock.getKeyWft_id());
            pstmt.setString(2,keyLock.getKeyWfn_id());
            pstmt.setString(3,keyLock.getLockWft_id());
            pstmt.setString(4,keyLock.getLockWftn_id());
            pstmt.setString(5,keyLock.getState());
            pstmt.setString(6,keyLock.getKeyWft_id());
            pstmt.execute();
            pstmt.close();
        }catch(Exception e){
            flag=false;
            Utility.logError(e.toString());
        }
        finally{
            DbConnection.close(null, pstmt);
        }
        return flag;
    }

    

    private boolean updateKeyLock(int type,KeyLock keyLockVal,KeyLock keyLockCon){
        DbConnection db=new DbConnection(WorkFlowConstants.DS_NAME);
        Connection con=db.connectByPool();
        boolean flag=true;
        try{
            flag=updateKeyLock(con,type,keyLockVal,keyLockCon);
        }catch(Exception e){
            flag=false;
            Utility.logError(e.toString());
        }
        finally{
            try{con.close();}catch(Exception e){}
        }
        return flag;
    }
    
    private boolean updateKeyLock(Connection con,int type,KeyLock keyLockVal,KeyLock keyLockCon){
        boolean flag=true;
        PreparedStatement pstmt=null;
        try{
            String sql=getUpdateKeyLockSql(type,keyLockVal,keyLockCon);
            pstmt=con.prepareStatement(sql);
            // only TYPE1 produces a statement with parameters
            if(type==KeyLockDAO.TYPE1){
                // Positions follow the TYPE1 statement text: the new state first, then keyWft_id,
                // lockWftn_id and the current state of the where clause.
                pstmt.setString(1,keyLockVal.getState());
                pstmt.setString(2,keyLockCon.getKeyWft_id());
                pstmt.setString(3,keyLockCon.getLockWftn_id());
                pstmt.setString(4,keyLockCon.getState());
            }
            pstmt.execute();
            pstmt.close();
        }catch(Exception e){
            flag=false;
            Utility.logError(e.toString());
        }
        finally{
            DbConnection.close(null, pstmt);
        }
        return flag;
    }


    private boolean loadKeyLock(KeyLock keyLock,String keyWft_id){
        DbConnection db=new DbConnection(WorkFlowConstants.DS_NAME);
        Connection con=db.connectByPool();
        boolean flag=true;
        try{
            flag=this.loadKeyLock(con,keyLock,keyWft_id);
        }catch(Exception e){
            flag=false;
            Utility.logError(e.toString());
        }
        finally{
            try{con.close();}catch(Exception e){}
        }
        return flag;
    }
    
    private boolean loadKeyLock(Connection con,KeyLock keyLock,String keyWft_id){
        boolean flag=true;
        PreparedStatement pstmt=null;
        ResultSet rs=null;
        try{
            String sql=getLoadKeyLockSql(keyWft_id);
            pstmt=con.prepareStatement(sql);
            pstmt.setString(1,keyWft_id);
            rs=pstmt.executeQuery();
            // Returns false both when the query fails and when no row has this keyWft_id; when
            // several rows match, only the first one read is copied into keyLock.
            if(rs.next())
                this.getResultSet(rs,keyLock);
            else{
                keyLock=null;
                flag=false;
            }
            rs.close();
            pstmt.close();
        }catch(Exception e){
            flag=false;
            Utility.logError(e.toString());
        }
        finally{
            DbConnection.close(rs, pstmt);
        }
        return flag;
    }
    

    private boolean loadKeyLocks(KeyLockList keyLockList,String condition){
        DbConnection db=new DbConnection(WorkFlowConstants.DS_NAME);
        Connection con=db.connectByPool();
        boolean flag=true;
        try{
            flag=this.loadKeyLocks(con,keyLockList,condition);
        }catch(Exception e){
            flag=false;
            Utility.logError(e.toString());
        }
        finally{
            try{con.close();}catch(Exception e){}
        }
        return flag;
    }
    
    private boolean loadKeyLocks(Connection con,KeyLockList keyLockList,String condition){
        boolean flag=true;
        PreparedStatement pstmt=null;
        ResultSet rs=null;
        try{
            String sql=getLoadKeyLocksSql(condition);
            pstmt=con.prepareStatement(sql);
            // condition is bound as the value of the select's single placeholder, not appended to
            // the SQL text.
            pstmt.setString(1,condition);
            rs=pstmt.executeQuery();
            boolean exist=false;
            // Each row becomes a new KeyLock appended to keyLockList, so repeated calls with the
            // same list accumulate rows.
            while(rs.next()){
                exist=true;
                KeyLock keyLock=new KeyLock();
                getResultSet(rs,keyLock);
                keyLockList.setKeyLocks(keyLock);
            }
            if(!exist)
                keyLockList=null;
            rs.close();
            pstmt.close();
        }catch(Exception e){
            flag=false;
            Utility.logError(e.toString());
        }
        finally{
            DbConnection.close(rs, pstmt);
        }
        return flag;
    }

    
    private boolean deleteKeyLock(KeyLock keyLock){
        DbConnection db=new DbConnection(WorkFlowConstants.DS_NAME);
        Connection con=db.connectByPool();
        boolean flag=true;
        try{
            flag=this.deleteKeyLock(con,keyLock);
        }catch(Exception e){
            flag=false;
            Utility.logError(e.toString());
        }
        finally{
            try{con.close();}catch(Exception e){}
        }
        return flag;
    }
    
    private boolean deleteKeyLock(Connection con,KeyLock keyLock){
        boolean flag=true;
        PreparedStatement pstmt=null;
        try{
            String sql=getDeleteKeyLockSql(keyLock);
            pstmt=con.prepareStatement(sql);
            pstmt.setString(1,keyLock.getKeyWft_id());
            pstmt.execute();
            pstmt.close();
        }catch(Exception e){
            flag=false;
            Utility.logError(e.toString());
        }
        finally{
            DbConnection.close(null, pstmt);
        }
        return flag;
    }


    /**
     * Statement text is logged through Utility.logSql only when Utility.getDebug() is true; on an
     * exception the method logs it and returns the empty string it started with.
     */
    private String getInsertKeyLockSql(KeyLock keyLock){
        String sql="";
        try{
            sql=new StringBuffer()
                    .append("insert into t_KeyLock (")
                    .append("keyWft_id,keyWfn_id,lockWft_id,lockWftn_id,state ")
                    .append(") values ( ?,?,?,?,? )").toString();
            if(Utility.getDebug()){
                Utility.logSql(sql);
            }
        }catch(Exception e){
            Utility.logError(new StringBuffer().append("形成KEY-LOCK对照表记录InsertSQL语句失败!").append(e.toString()).toString());
        }
        return sql;
    }

    private String getUpdateKeyLockSql(KeyLock keyLock){
        String sql="";
        try{
            // The order of the set list must match the bind order in updateKeyLock(con,keyLock):
            // keyWft_id, keyWfn_id, lockWft_id, lockWftn_id, state, then keyWft_id again for the
            // where clause.
            sql=new StringBuffer()
                    .append("update t_KeyLock set ").append("keyWft_id=?,")
                    .append("keyWfn_id=?,")
                    .append("lockWft_id=?,")
                    .append("lockWftn_id=?,")
                    .append("state=? ")
                    .append("where ").append("keyWft_id=?")
                    .toString();
            if(Utility.getDebug()){
                Utility.logSql(sql);
            }
        }catch(Exception e){
            Utility.logError(new StringBuffer().append("形成KEY-LOCK对照表记录UpdateSQL语句失败!").append(e.toString()).toString());        
        }
        return sql;
    }
    

    /**
     * Picks the statement text by type; a type that matches no case returns "".
     */
    private String getUpdateKeyLockSql(int type,KeyLock keyLockVal,KeyLock keyLockCon){
        String sql="";
        try{
            switch(type){
            	case KeyLockDAO.TYPE1:sql=new StringBuffer()
            	        .append("update t_KeyLock set ")
            	        .append("state=? ")
            	        .append("where keyWft_id=? ")
            	        .append("and lockWftn_id=? ")
            	        .append("and state=?")
            	        .toString();
            		break;
            	case KeyLockDAO.TYPE2:sql="";break;
            }
            
        }catch(Exception e){
            Utility.logError(new StringBuffer().append("形成类型为[").append(type).append("]案件进展报告记录UpdateSQL语句失败!").append(e.toString()).toString());
        }
        return sql;
    }
    

    
    /**
     * Selects exactly the five columns that getResultSet reads; adding a column there means adding
     * it here too.
     */
    private String getLoadKeyLockSql(String keyWft_id){
        String sql="";
        try{
            sql=new StringBuffer().append("select keyWft_id,keyWfn_id,lockWft_id,lockWftn_id,state ")
                    .append("from T_KeyLock where keyWft_id=?")
                    .toString();
            if(Utility.getDebug()){
                Utility.logSql(sql);
            }
        }catch(Exception e){
            Utility.logError(new StringBuffer().append("形成条件为[").append(keyWft_id).append("]KEY-LOCK对照表记录SelectSQL语句失败!").append(e.toString()).toString());        
        }
        return sql;
    }

    
    
    /**
     * Same column list as getLoadKeyLockSql, filtered on a single column that is compared with the
     * bound condition.
     */
    private String getLoadKeyLocksSql(String condition){
        String sql="";
        try{
            sql=new StringBuffer().append("select keyWft_id,keyWfn_id,lockWft_id,lockWftn_id,state ")
                    .append("from T_KeyLock where 条件=?")
                    .toString();
            if(Utility.getDebug()){
                Utility.logSql(sql);
            }
        }catch(Exception e){
            Utility.logError(new StringBuffer().append("形成条件为[").append(condition).append("]KEY-LOCK对照表记录SelectSQL语句失败!").append(e.toString()).toString());        
        }
        return sql;
    }
    
    

    private String getDeleteKeyLockSql(KeyLock keyLock){
        String sql="";
        try{
            sql=new StringBuffer()
                    .append("delete from  t_KeyLock ")
                    .append("where keyWft_id=?")
                    .toString();
            if(Utility.getDebug()){
                Utility.logSql(sql);
            }
        }catch(Exception e){
            Utility.logError(new StringBuffer().append("形成KEY-LOCK对照表记录DeleteSQL语句失败!").append(e.toString()).toString());        
        }
        return sql;
    }
    

    /**
     * Copies each non-null column into keyLock, so an SQL NULL leaves the field at its
     * empty-string default and getStateName never receives null. The null test uses capitalised
     * labels and the read uses lowercase ones; JDBC matches column labels without regard to case,
     * so both name the same column. Any failure is logged and rethrown unchecked, and the caller's
     * catch turns it into a false result.
     */
    private void getResultSet(ResultSet rs,KeyLock keyLock){
        try{
            if(rs.getObject("KeyWft_id")!=null)
                keyLock.setKeyWft_id(rs.getString("keyWft_id"));
            if(rs.getObject("KeyWfn_id")!=null)
                keyLock.setKeyWfn_id(rs.getString("keyWfn_id"));
            if(rs.getObject("LockWft_id")!=null)
                keyLock.setLockWft_id(rs.getString("lockWft_id"));
            if(rs.getObject("LockWftn_id")!=null)
                keyLock.setLockWftn_id(rs.getString("lockWftn_id"));
            if(rs.getObject("State")!=null)
                keyLock.setState(rs.getString("state"));
        }catch(Exception e){
            Utility.logError(new StringBuffer().append("获得KEY-LOCK对照表记录集失败!").append(e.toString()).toString());
            throw new RuntimeException(e);
        }
    }
}
