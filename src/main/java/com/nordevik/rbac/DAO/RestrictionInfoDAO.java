/*
 * Reads and writes rows of the t_RestrictionInfo table over JDBC. Each public method calls a
 * private boolean worker and turns a false result into a DbException with a generic message, so
 * the underlying exception is seen only in the error log. Workers come in pairs: the one without a
 * Connection takes a pooled connection, delegates to the Connection variant and closes that
 * connection in finally. The Connection variant closes only its statement and result set and
 * leaves the caller's connection open. Each worker gets its SQL from a private builder, binds the
 * parameters, and for reads copies each row into a RestrictionInfo through getResultSet.
 */
package com.nordevik.rbac.DAO;

import com.nordevik.db.DbConnection;
import com.nordevik.db.DbException;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class RestrictionInfoDAO
{
    //定义常量
    final public static int TYPE1 = 1;
    final public static int TYPE2 = 2;

    public RestrictionInfoDAO()
    {
    }

    /**
     * Insert failures of any kind, from preparing the statement to a constraint violation on
     * execute, are logged by the worker and arrive here only as false, so the DbException carries
     * no cause.
     */
    public void createRestrictionInfo(RestrictionInfo restrictionInfo) throws DbException
    {
        if (!insertRestrictionInfo(restrictionInfo))
            throw new DbException("创建约束定义表记录失败!");
    }

    /**
     * The caller owns con: it is used for the insert and left open afterwards, so several calls
     * can share one connection.
     */
    public void createRestrictionInfo(Connection con, RestrictionInfo restrictionInfo) throws DbException
    {
        if (!insertRestrictionInfo(con, restrictionInfo))
            throw new DbException("创建约束定义表记录失败!");
    }

    /**
     * Rewrites every bound column of the row whose restrictionId equals the record's own id. An
     * update that matches no row still returns normally, because the affected-row count from
     * execute is never read.
     */
    public void renewRestrictionInfo(RestrictionInfo restrictionInfo) throws DbException
    {
        if (!updateRestrictionInfo(restrictionInfo))
            throw new DbException("更新约束定义表记录失败!");
    }

    /**
     * Same update on the caller's connection, which stays open afterwards.
     */
    public void renewRestrictionInfo(Connection con, RestrictionInfo restrictionInfo) throws DbException
    {
        if (!updateRestrictionInfo(con, restrictionInfo))
            throw new DbException("更新约束定义表记录失败!");
    }

    public void renewRestrictionInfo(int type, RestrictionInfo restrictionInfoVal, RestrictionInfo restrictionInfoCon)
    throws DbException
    {
        if (!updateRestrictionInfo(type, restrictionInfoVal, restrictionInfoCon))
            throw new DbException("更新约束定义表记录失败!");
    }

    public void renewRestrictionInfo(Connection con, int type, RestrictionInfo restrictionInfoVal, RestrictionInfo restrictionInfoCon) throws DbException
    {
        if (!updateRestrictionInfo(con, type, restrictionInfoVal, restrictionInfoCon))
            throw new DbException("更新约束定义表记录失败!");
    }

    /**
     * When no row matches, or on a database or SQL error, DbException is thrown.
     */
    public RestrictionInfo getRestrictionInfo(String restrictionId ) throws DbException
    {
        // The empty RestrictionInfo is filled in place by the worker; any field whose column is
        // SQL NULL keeps whatever value a new RestrictionInfo has.
        RestrictionInfo restrictionInfo = new  RestrictionInfo() ;
        if ( loadRestrictionInfo (restrictionInfo ,restrictionId ))
        	return restrictionInfo;
        else throw new DbException ("查找条件为[" + restrictionId + "]的约束定义表记录失败!");
    }

     /**
      * Same lookup on the caller's connection; no row or any error ends in DbException, and con is
      * not closed.
      */
     public RestrictionInfo getRestrictionInfo(Connection con,String restrictionId) throws DbException
    {
        RestrictionInfo restrictionInfo = new  RestrictionInfo() ;
        if ( loadRestrictionInfo (con, restrictionInfo ,restrictionId ))
        	return restrictionInfo;
        else throw new DbException ("查找条件为[" + restrictionId + "]的约束定义表记录失败!");
    }

    /**
     * Returns the restrictions linked to a permission through t_PermissionRestriction, sorted by
     * restrictionId. With no linked rows the call returns an empty list instead of throwing,
     * because the worker returns false only when it catches an exception.
     */
    public RestrictionInfoList getRestrictionInfos(String permissionId ) throws DbException
    {
        RestrictionInfoList restrictionInfoList = new  RestrictionInfoList();
        if ( loadRestrictionInfos (restrictionInfoList ,permissionId ))
        	return restrictionInfoList;
        else throw new DbException ("查找条件为[" + permissionId  + "]的约束定义表记录失败!");
    }

    public RestrictionInfoList getRestrictionInfos(Connection con,String  permissionId ) throws DbException
    {
        RestrictionInfoList  restrictionInfoList = new  RestrictionInfoList() ;
        if ( loadRestrictionInfos (con,restrictionInfoList ,permissionId ))
        	return restrictionInfoList;
        else throw new DbException ("查找条件为[" + permissionId  + "]的约束定义表记录失败!");
    }

    /**
     * Returns the restrictions whose objectId column equals the argument, sorted by restrictionId;
     * an object with no restrictions gives an empty list, and only a database error gives
     * DbException.
     */
    public RestrictionInfoList getRestrictionInfosByObjectId(String objectId ) throws DbException
    {
        RestrictionInfoList restrictionInfoList = new  RestrictionInfoList();
        if ( loadRestrictionInfosByObjectId (restrictionInfoList ,objectId ))
        	return restrictionInfoList;
        else throw new DbException ("查找条件为[" + objectId  + "]的约束定义表记录失败!");
    }

    public RestrictionInfoList getRestrictionInfosByObjectId(Connection con,String  objectId ) throws DbException
    {
        RestrictionInfoList  restrictionInfoList = new  RestrictionInfoList() ;
        if ( loadRestrictionInfosByObjectId (con,restrictionInfoList ,objectId ))
        	return restrictionInfoList;
        else throw new DbException ("查找条件为[" + objectId  + "]的约束定义表记录失败!");
    }

    /**
     * Deletes by restrictionId alone, so every other field of the argument is ignored. A missing
     * row is not an error, since the count of deleted rows is not checked.
     */
    public void dropRestrictionInfo(RestrictionInfo restrictionInfo) throws DbException
    {
        if ( !deleteRestrictionInfo ( restrictionInfo ))
            throw new DbException ("删除约束定义表记录失败!");
    }

    public void dropRestrictionInfo(Connection con,RestrictionInfo restrictionInfo) throws DbException
    {
        if ( !deleteRestrictionInfo (con, restrictionInfo ))
            throw new DbException ("删除约束定义表记录失败!");
    }


    /**
     * 新增约束定义表记录
     */
    private boolean insertRestrictionInfo(RestrictionInfo restrictionInfo)
    {
        // Every no-Connection worker follows this shape: get a pooled connection, delegate to the
        // Connection variant, and hand the connection to db.close in finally whether the delegate
        // succeeds or throws.
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();
        boolean flag = true;
        try
        {
            flag = insertRestrictionInfo(con, restrictionInfo);
        }
        catch (Exception e)
        {
            flag = false;
            Utility.logError(e.toString());
        }
        finally
        {
            db.close(con);
        }
        return flag;
    }


    /**
     * Prepares the eight-placeholder insert, binds the record's fields in column order and
     * executes it; any exception is logged and turns the result into false.
     */
    private boolean insertRestrictionInfo(Connection con, RestrictionInfo restrictionInfo)
    {
        boolean flag = true;
        String sql = "";
        PreparedStatement pstmt = null;

        try
        {
            sql =getInsertRestrictionInfoSql();

            pstmt = con.prepareStatement(sql);
            // Parameters 1 to 8 follow the insert's column list exactly; the insert needs no
            // further binding.
            setRestrictionInfoValues(pstmt, restrictionInfo);
            pstmt.execute();
            // Closing here and again in finally does no harm: under JDBC, close on an already
            // closed statement does nothing, and the finally call covers the path where execute
            // threw.
            pstmt.close();
        }
        catch (Exception e)
        {
            flag = false;

            Utility.logError(e.toString());
        }
        finally
        {
            DbConnection.close(null, pstmt);
        }

        return flag;

    }

     private boolean updateRestrictionInfo(RestrictionInfo restrictionInfo)
    {
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();
        boolean flag = true;
        try
        {
            flag = updateRestrictionInfo(con, restrictionInfo);
        }
        catch (Exception e)
        {
            flag = false;
            Utility.logError(e.toString());
        }
        finally
        {
            db.close(con);
        }
        return flag;
    }


    /**
     * Binds the same eight values as the insert into the SET clause, then binds the WHERE key
     * separately.
     */
    private boolean updateRestrictionInfo(Connection con, RestrictionInfo restrictionInfo)
    {
        boolean flag = true;
        String sql = "";
        PreparedStatement pstmt = null;

        try
        {
            sql = getUpdateRestrictionInfoSql();

            pstmt = con.prepareStatement(sql);
            setRestrictionInfoValues(pstmt, restrictionInfo);
            // Placeholder 9 is the WHERE restrictionId. Both 1 and 9 take the record's own id, so
            // for id R7 the statement sets restrictionId to R7 where restrictionId is R7: this
            // update cannot move a row to a new key.
            pstmt.setString(9, String.valueOf(restrictionInfo.getRestrictionId()));
            pstmt.execute();

            pstmt.close();
        }
        catch (Exception e)
        {
            flag = false;
            Utility.logError(e.toString());
        }
        finally
        {
            DbConnection.close(null, pstmt);
        }

        return flag;
    }

    private boolean updateRestrictionInfo(int type, RestrictionInfo restrictionInfoVal, RestrictionInfo restrictionInfoCon)
    {
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();
        boolean flag = true;
        try
        {
            flag = updateRestrictionInfo(con, type,restrictionInfoVal ,restrictionInfoCon);
        }
        catch (Exception e)
        {
            flag = false;
            Utility.logError(e.toString());
        }
        finally
        {
            db.close(con);
        }
        return flag;
    }


    private boolean updateRestrictionInfo(Connection con, int type, RestrictionInfo restrictionInfoVal, RestrictionInfo restrictionInfoCon)
    {
        boolean flag = true;
        String sql = "";
        PreparedStatement pstmt = null;

        try
        {
            sql = getUpdateRestrictionInfoSql(type, restrictionInfoVal, restrictionInfoCon);

            pstmt = con.prepareStatement(sql);
            pstmt.execute();

            pstmt.close();
        }
        catch (Exception e)
        {
            flag = false;
            Utility.logError(e.toString());
        }
        finally
        {
            DbConnection.close(null, pstmt);
        }

        return flag;
    }
//取指定代码的记录
    private boolean loadRestrictionInfo(RestrictionInfo restrictionInfo,String restrictionId)
    {
        // Single-row lookup on a pooled connection; a missing row and a caught exception both give
        // false, and getRestrictionInfo cannot tell the two apart.
        boolean flag = true;
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();
        try
        {
            flag = loadRestrictionInfo(con, restrictionInfo ,restrictionId );
        }
        catch (Exception e)
        {
            flag = false;
            Utility.logError(e.toString());
        }
        finally
        {
           db.close(con);
        }
        return flag;
    }

    /**
     * Fills the caller's RestrictionInfo in place from the first matching row; the caller reads
     * the result from the object it passed, not from a return value.
     */
    private boolean loadRestrictionInfo(Connection con, RestrictionInfo restrictionInfo ,String restrictionId)
    {
        boolean flag = true;
        String sql = "";
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        //取记录集中的数据
        try
        {
            sql = getLoadRestrictionInfoSql(restrictionId);

            pstmt = con.prepareStatement(sql);
            // String.valueOf turns a null id into the four-letter text null, so a null argument
            // looks for a row keyed by that text rather than failing early.
            pstmt.setString(1, String.valueOf(restrictionId));
            rs = pstmt.executeQuery();
            // Only the first row is read; if several rows share the id, the rest are ignored.
            if ( rs.next() )
            {
            	getResultSet(rs,restrictionInfo);

            }
            else
            {
                restrictionInfo = null;
                flag = false;
            }

            pstmt.close();
            rs.close();

        }
        catch (Exception e)
        {
            flag = false;
            Utility.logError(e.toString());
        }
        finally
        {
            DbConnection.close(rs, pstmt);
        }
        return flag;
    }

    /**
     * Pooled-connection wrapper for the permission lookup; rows are appended to the list the
     * public method created.
     */
    private boolean loadRestrictionInfos(RestrictionInfoList restrictionInfoList, String permissionId)
    {
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();
        boolean flag = true;
        try
        {
            flag = loadRestrictionInfos(con, restrictionInfoList, permissionId );
        }
        catch (Exception e)
        {
            flag = false;
            Utility.logError(e.toString());
        }
        finally
        {
            db.close(con);
        }
        return flag;
    }

    /**
     * Appends one RestrictionInfo per joined row to the list supplied by the caller, in the
     * restrictionId order the query returns.
     */
    private boolean loadRestrictionInfos(Connection con, RestrictionInfoList restrictionInfoList, String permissionId)
    {
        boolean flag = true;
        String sql = "";
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try
        {
            sql = getLoadRestrictionInfosSql( permissionId );

            pstmt = con.prepareStatement(sql);
            pstmt.setString(1, String.valueOf(permissionId));
            rs = pstmt.executeQuery();
            boolean exist = false;
            while ( rs.next() )
            {
            	exist = true;

                // A new object per row is needed because the list stores references; reusing one
                // object would leave every entry showing the last row.
                RestrictionInfo restrictionInfo = new RestrictionInfo();

            	getResultSet(rs, restrictionInfo);

                // setRestrictionInfos appends rather than replaces, so a list passed in non-empty
                // keeps its earlier entries ahead of the new ones.
                restrictionInfoList.setRestrictionInfos(restrictionInfo);
            }
            if ( !exist )
            	restrictionInfoList = null ;

            pstmt.close();
            rs.close();
        }
        catch (Exception e)
        {
            flag = false;
            Utility.logError(e.toString());
        }
        finally
        {
            DbConnection.close(rs, pstmt);
        }

        return flag;
    }

     private boolean loadRestrictionInfosByObjectId(RestrictionInfoList restrictionInfoList, String objectId)
    {
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();
        boolean flag = true;
        try
        {
            flag = loadRestrictionInfosByObjectId(con, restrictionInfoList, objectId );
        }
        catch (Exception e)
        {
            flag = false;
            Utility.logError(e.toString());
        }
        finally
        {
            db.close(con);
        }
        return flag;
    }

    /**
     * Same loop as the permission lookup, but filtered on the objectId column of t_RestrictionInfo
     * alone, with no join.
     */
    private boolean loadRestrictionInfosByObjectId(Connection con, RestrictionInfoList restrictionInfoList, String objectId)
    {
        boolean flag = true;
        String sql = "";
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try
        {
            sql = getLoadRestrictionInfosByObjectIdSql( objectId );

            pstmt = con.prepareStatement(sql);
            pstmt.setString(1, String.valueOf(objectId));
            rs = pstmt.executeQuery();
            boolean exist = false;
            while ( rs.next() )
            {
            	exist = true;
                RestrictionInfo restrictionInfo = new RestrictionInfo();

            	getResultSet(rs, restrictionInfo);

                restrictionInfoList.setRestrictionInfos(restrictionInfo);
            }
            if ( !exist )
            	restrictionInfoList = null ;

            pstmt.close();
            rs.close();
        }
        catch (Exception e)
        {
            flag = false;
            Utility.logError(e.toString());
        }
        finally
        {
            DbConnection.close(rs, pstmt);
        }

        return flag;
    }

    private boolean deleteRestrictionInfo(RestrictionInfo restrictionInfo)
    {
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();
        boolean flag = true;
        try
        {
            flag = deleteRestrictionInfo(con, restrictionInfo);
        }
        catch (Exception e)
        {
            flag = false;
            Utility.logError(e.toString());
        }
        finally
        {
            db.close(con);
        }
        return flag;
    }


    /**
     * Only restrictionId of the argument is read, so a record with just its id set is enough to
     * delete.
     */
    private boolean deleteRestrictionInfo(Connection con, RestrictionInfo restrictionInfo)
    {
        boolean flag = true;
        String sql = "";
        PreparedStatement pstmt = null;

        try
        {
            sql = getDeleteRestrictionInfoSql();
            pstmt = con.prepareStatement(sql);
            // As in the loads, a null id is bound as the text null by String.valueOf.
            pstmt.setString(1, String.valueOf(restrictionInfo.getRestrictionId()));
            pstmt.execute();

            pstmt.close();
        }
        catch (Exception e)
        {
            flag = false;
            Utility.logError(e.toString());
        }
        finally
        {
            DbConnection.close(null, pstmt);
        }
        return flag;

    }

    // 按列顺序绑定约束定义表记录的各字段（第1至第8个参数）
    private void setRestrictionInfoValues(PreparedStatement pstmt, RestrictionInfo restrictionInfo) throws SQLException
    {
        // The index order must match the column order in both the insert and
        // the update SQL. Moving one column in only one place shifts every later value into the
        // wrong column.
        pstmt.setString(1, restrictionInfo.getRestrictionId());
        pstmt.setString(2, restrictionInfo.getRestrictionName());
        pstmt.setString(3, restrictionInfo.getObjectId());
        pstmt.setString(4, restrictionInfo.getValue1());
        pstmt.setString(5, restrictionInfo.getValue2());
        pstmt.setString(6, restrictionInfo.getValue3());
        pstmt.setString(7, restrictionInfo.getDescribe());
        pstmt.setString(8, restrictionInfo.getRemark());
    }


    /**
     * The column list and the placeholder list both hold eight entries in the order
     * setRestrictionInfoValues binds them; adding a column means changing both lists and the
     * binder together.
     */
    private String getInsertRestrictionInfoSql()
    {
         String sql = "";
         try
         {
             sql = new StringBuffer().
             append("insert into t_RestrictionInfo ").
             append("(").
             append("restrictionId,").
             append("restrictionName,").
             append("objectId,").
             append("value1,").
             append("value2,").
             append("value3,").
             append("describe,").
             append("remark ").
             append(") values ").
             append("( ").
             append("?,").
             append("?,").
             append("?,").
             append("?,").
             append("?,").
             append("?,").
             append("?,").
             append("? ").append(")").toString();

             // Only the SQL text with its ? placeholders is logged; bound values never appear in
             // this log line.
             if (Utility.getDebug())
                Utility.logSql( sql );
         }catch(Exception e)
         {
             Utility.logError(
             new StringBuffer("形成约束定义表记录InsertSQL语句失败!").append(e.toString()).toString());
         }

        return sql;
    }

     /**
      * Nine placeholders: the eight in SET are bound by setRestrictionInfoValues, and the WHERE
      * key is bound separately by the update worker as parameter 9.
      */
     private String getUpdateRestrictionInfoSql()
    {
         String sql = "";
         try
         {
             sql = new StringBuffer().
             append("update t_RestrictionInfo set ").
             append("restrictionId=?,").
             append("restrictionName=?,").
             append("objectId=?,").
             append("value1=?,").
             append("value2=?,").
             append("value3=?,").
             append("describe=?,").
             append("remark=? ").
             append("where ").
             append("restrictionId=?").toString();

             if (Utility.getDebug())
                 Utility.logSql( sql );
         }
         catch (Exception e)
         {
             Utility.logError(
             new StringBuffer("形成约束定义表记录UpdateSQL语句失败!").append(e.toString()).toString());
         }

        return sql;
    }

    private String getUpdateRestrictionInfoSql(int type, RestrictionInfo restrictionInfoVal, RestrictionInfo restrictionInfoCon)
    {
         String sql = "";
         try
         {
             switch (type)
             {
                 case TYPE1 :
                             sql =  "";
                             break;
                 case TYPE2 :
                             sql =  "";
                             break;
             }
         }
         catch (Exception e)
         {
             Utility.logError(
             new StringBuffer("形成类型为[").append(type).append("]案件进展报告记录UpdateSQL语句失败!").append(e.toString()).toString());
         }

        return sql;
    }

    private String getLoadRestrictionInfoSql(String restrictionId)
    {
         String sql = "";
         try
         {
             // getResultSet reads all eight columns by name, so every select feeding it must
             // return each of them; dropping one makes getObject throw and the whole load fail.
             sql = new StringBuffer().
             append("select ").
             append("restrictionId,").
             append("restrictionName,").
             append("objectId,").
             append("value1,").
             append("value2,").
             append("value3,").
             append("describe,").
             append("remark from T_RestrictionInfo ").
             append("where ").
             append("restrictionId=?").toString();

			if (Utility.getDebug())
                 Utility.logSql( sql );
         }catch(Exception e)
         {
             Utility.logError(
             new StringBuffer("形成条件为[").append(restrictionId).append("]约束定义表记录SelectSQL语句失败!").append(e.toString()).toString());
         }

        return sql;
    }

    private String getLoadRestrictionInfosSql( String permissionId)
    {
         String sql = "";
         try
         {
             // The join returns a restriction once per matching t_PermissionRestriction row, so a
             // restriction linked twice to the same permission appears twice in the list.
             sql = new StringBuffer().
             append("select ").
             append("A.restrictionId,").
             append("A.restrictionName,").
             append("A.objectId,").
             append("A.value1,").
             append("A.value2,").
             append("A.value3,").
             append("A.describe,").
             append("A.remark ").
             append("from ").
             append("T_RestrictionInfo A,").
             append("t_PermissionRestriction B ").
             append("where ").
             append("A.restrictionId=B.restrictionId ").
             append("and ").
             append("B.permissionId=? ").
             append("order by ").
             append("restrictionId").toString();

			if (Utility.getDebug())
                 Utility.logSql( sql );
         }catch(Exception e)
         {
             Utility.logError(new StringBuffer().
             append("形成条件为[").
             append(permissionId).
             append("]约束定义表记录SelectSQL语句失败!").
             append(e.toString()).
             toString());
         }

        return sql;
    }

    private String getLoadRestrictionInfosByObjectIdSql( String objectId)
    {
         String sql = "";
         try
         {
             // Selects the same eight columns as the single-row load, so getResultSet can map rows
             // from either query.
             sql = new StringBuffer().
             append("select ").
             append("restrictionId,").
             append("restrictionName,").
             append("objectId,").
             append("value1,").
             append("value2,").
             append("value3,").
             append("describe,").
             append("remark ").
             append("from T_RestrictionInfo ").
             append("where ").
             append("objectId=? ").
             append("order by ").
             append("restrictionId").toString();

			if (Utility.getDebug())
                 Utility.logSql( sql );
         }catch(Exception e)
         {
             Utility.logError(new StringBuffer().
             append("形成条件为[").
             append(objectId).
             append("]约束定义表记录SelectSQL语句失败!").
             append(e.toString()).
             toString());
         }

        return sql;
    }

    private String getDeleteRestrictionInfoSql()
    {
         String sql = "";
         try
         {
             // Deletes every row with the given restrictionId; the statement is not limited to one
             // row.
             sql = new StringBuffer().
             append("delete from ").
             append(" t_RestrictionInfo ").
             append("where ").
             append("restrictionId=?").toString();

			if (Utility.getDebug())
                 Utility.logSql( sql );
         }
         catch (Exception e)
         {
             Utility.logError(
             new StringBuffer("形成约束定义表记录DeleteSQL语句失败!").append(e.toString()).toString());
         }

        return sql;
    }

    /**
     * JDBC looks up column names case-insensitively, so the capitalized null checks and the
     * lowercase reads hit the same column. A SQL NULL leaves that field at its current value. An
     * error stops filling at that column and is logged and rethrown, so the load fails.
     */
    public void getResultSet(ResultSet rs, RestrictionInfo restrictionInfo)
    {
        try
        {
            if ( rs.getObject("RestrictionId") != null )
     			   restrictionInfo.setRestrictionId ( rs.getString("restrictionId"  ));
        		if ( rs.getObject("RestrictionName") != null )
     			   restrictionInfo.setRestrictionName     ( rs.getString("restrictionName"     ));
             if ( rs.getObject("ObjectId") != null )
     			   restrictionInfo.setObjectId( rs.getString("objectId" ));
             if ( rs.getObject("Value1") != null )
     			   restrictionInfo.setValue1( rs.getString("value1" ));
             if ( rs.getObject("Value2") != null )
     			   restrictionInfo.setValue2( rs.getString("value2" ));
             if ( rs.getObject("Value3") != null )
     			   restrictionInfo.setValue3( rs.getString("value3" ));
             if ( rs.getObject("Describe") != null )
     			   restrictionInfo.setDescribe( rs.getString("describe" ));
             if ( rs.getObject("Remark") != null )
     			   restrictionInfo.setRemark( rs.getString("remark" ));

        }catch(Exception e)
        {
            Utility.logError( new StringBuffer().append("获得约束定义表记录集失败!").append(e.toString()).toString());
            // The load workers catch this RuntimeException through catch (Exception), log it again
            // and return false, so one mapping error shows up twice in the log.
            throw new RuntimeException(e);
        }
    }

}
