/*
 * Reads and writes rows of the object definition table as ObjectInfo values. Each public create,
 * renew, get and drop method calls a private worker that returns a boolean, and turns false into a
 * DbException, so callers see either a result or an exception. Every worker comes in two forms:
 * one borrows a pooled connection and closes it afterwards, and the other runs on a connection the
 * caller passes in and leaves it open. Workers catch every exception, log it through
 * Utility.logError and report false. SQL text comes from separate builder methods that log the
 * statement when Utility.getDebug() is on.
 */
package com.nordevik.rbac.DAO;

import com.nordevik.db.DbConnection;
import com.nordevik.db.DbException;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class ObjectInfoDAO
{
    /**
     * Selectors passed to the typed renewObjectInfo overloads; getUpdateObjectInfoSql switches on
     * them to pick the statement text.
     */
    public static final int TYPE1 = 1;  
    public static final int TYPE2 = 2; 
    
    public ObjectInfoDAO()
    {
    }

    /**
     * Any failure of the insert surfaces here as a DbException with a fixed message, because the
     * worker only logs the underlying exception and reports false.
     */
    public void createObjectInfo(ObjectInfo objectInfo) throws DbException
    {
        if (!insertObjectInfo(objectInfo))
        {
            throw new DbException("创建对象定义表记录失败!");
        }
    }

    /**
     * Runs on the caller's connection and does not close it, so several calls can share one
     * connection; closing it stays the caller's job.
     */
    public void createObjectInfo(Connection con, ObjectInfo objectInfo) throws DbException
    {
        if (!insertObjectInfo(con, objectInfo))
        {
            throw new DbException("创建对象定义表记录失败!");
        }
    }

    /**
     * Rewrites every column of the row whose objectId equals the id carried by objectInfo.
     */
    public void renewObjectInfo(ObjectInfo objectInfo) throws DbException
    {
        if (!updateObjectInfo(objectInfo))
        {
            throw new DbException("更新对象定义表记录失败!");
        }
    }

    public void renewObjectInfo(Connection con, ObjectInfo objectInfo) throws DbException
    {
        if (!updateObjectInfo(con, objectInfo))
        {
            throw new DbException("更新对象定义表记录失败!");
        }
    }
    
    /**
     * Typed update: the statement text is built by getUpdateObjectInfoSql from type and both
     * objects, not from the fixed column list used by the other renew overloads.
     */
    public void renewObjectInfo(int type,ObjectInfo objectInfoVal, ObjectInfo objectInfoCon) throws DbException
    {
        if (!updateObjectInfo(type, objectInfoVal, objectInfoCon))
        {
            throw new DbException("更新对象定义表记录失败!");
        }
    }    

    public void renewObjectInfo(Connection con, int type,ObjectInfo objectInfoVal, ObjectInfo objectInfoCon) throws DbException
    {
        if (!updateObjectInfo(con, type, objectInfoVal, objectInfoCon))
        {
            throw new DbException("更新对象定义表记录失败!");
        }
    }    

    /**
     * A DbException means the query failed or no row has this objectId.
     */
    public ObjectInfo getObjectInfo(String objectId) throws DbException
    {
        // A fresh ObjectInfo starts with empty strings, so columns that are null in the row stay
        // empty in the returned object.
        ObjectInfo objectInfo = new ObjectInfo();

        if (loadObjectInfo(objectInfo, objectId))
        {
            return objectInfo;
        }
        else
        {
            throw new DbException("查找条件为["+objectId+"]的对象定义表记录失败!");
        }
    }

    /**
     * Same lookup on the caller's connection, which is left open.
     */
    public ObjectInfo getObjectInfo(Connection con, String objectId) throws DbException
    {
        ObjectInfo objectInfo = new ObjectInfo();

        if (loadObjectInfo(con, objectInfo, objectId))
        {
            return objectInfo;
        }
        else
        {
            throw new DbException("查找条件为["+objectId+"]的对象定义表记录失败!");
        }
    }

    /**
     * Returns every row for processId, ordered by objectId. When no row matches, the list comes
     * back empty rather than raising, because loadObjectInfos still reports success in that case.
     */
    public ObjectInfoList getObjectInfos(String processId) throws DbException
    {
        ObjectInfoList objectInfoList = new ObjectInfoList();

        if (loadObjectInfos(objectInfoList, processId))
        {
            return objectInfoList;
        }
        else
        {
            throw new DbException("查找条件为["+processId+"]的对象定义表记录失败!");
        }
    }

    public ObjectInfoList getObjectInfos(Connection con, String processId) throws DbException
    {
        ObjectInfoList objectInfoList = new ObjectInfoList();

        if (loadObjectInfos(con, objectInfoList, processId))
        {
            return objectInfoList;
        }
        else
        {
            throw new DbException("查找条件为["+processId+"]的对象定义表记录失败!");
        }
    }

    /**
     * Only the id of objectInfo selects the row and its other fields are ignored; the worker does
     * not check how many rows were removed.
     */
    public void dropObjectInfo(ObjectInfo objectInfo) throws DbException
    {
        if (!deleteObjectInfo(objectInfo))
        {
            throw new DbException("删除对象定义表记录失败!");
        }
    }

    public void dropObjectInfo(Connection con, ObjectInfo objectInfo) throws DbException
    {
        if (!deleteObjectInfo(con, objectInfo))
        {
            throw new DbException("删除对象定义表记录失败!");
        }
    }

    /**
     * Borrows a pooled connection, delegates to the connection-taking overload and calls db.close
     * in finally, whether or not the insert succeeded; the other wrappers below follow the same
     * pattern.
     */
    private boolean insertObjectInfo(ObjectInfo objectInfo)
    {
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();

        boolean flag = true;

        try
        {
            flag = insertObjectInfo(con, objectInfo);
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
     * Binds the five fields in the same order as the column list in getInsertObjectInfoSql;
     * reordering either side would store values in the wrong columns.
     */
    private boolean insertObjectInfo(Connection con, ObjectInfo objectInfo)
    {
        boolean flag = true;
        PreparedStatement pstmt = null;

        try
        {
            String sql = getInsertObjectInfoSql();

            pstmt = con.prepareStatement(sql);
            pstmt.setString(1, objectInfo.getObjectId());
            pstmt.setString(2, objectInfo.getObjectName());
            pstmt.setString(3, objectInfo.getProcessId());
            pstmt.setString(4, objectInfo.getDescribe());
            pstmt.setString(5, objectInfo.getRemark());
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

    private boolean updateObjectInfo(ObjectInfo objectInfo)
    {
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();

        boolean flag = true;

        try
        {
            flag = updateObjectInfo(con, objectInfo);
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

    private boolean updateObjectInfo(Connection con, ObjectInfo objectInfo)
    {
        boolean flag = true;
        PreparedStatement pstmt = null;

        try
        {
            String sql = getUpdateObjectInfoSql();

            pstmt = con.prepareStatement(sql);
            // objectId is bound twice, as the new value of the id column and at index 6 as the
            // where-clause key. For id A the statement sets objectId=A where objectId=A, so a
            // row's id cannot be changed through this method.
            pstmt.setString(1, objectInfo.getObjectId());
            pstmt.setString(2, objectInfo.getObjectName());
            pstmt.setString(3, objectInfo.getProcessId());
            pstmt.setString(4, objectInfo.getDescribe());
            pstmt.setString(5, objectInfo.getRemark());
            pstmt.setString(6, objectInfo.getObjectId());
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
    
    private boolean updateObjectInfo(int type,ObjectInfo objectInfoVal, ObjectInfo objectInfoCon)
    {
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();

        boolean flag = true;

        try
        {
            flag = updateObjectInfo(con,type, objectInfoVal, objectInfoCon);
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
     * No parameters are bound here; any values the statement needs must already be in the SQL text
     * built from the two objects.
     */
    private boolean updateObjectInfo(Connection con,int type,ObjectInfo objectInfoVal, ObjectInfo objectInfoCon)
    {
        boolean flag = true;
        PreparedStatement pstmt = null;

        try
        {
            String sql = getUpdateObjectInfoSql(type ,objectInfoVal, objectInfoCon);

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

    private boolean loadObjectInfo(ObjectInfo objectInfo, String objectId)
    {
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();

        boolean flag = true;

        try
        {
            flag = loadObjectInfo(con, objectInfo, objectId);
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
     * A missing row returns false.
     */
    private boolean loadObjectInfo(Connection con, ObjectInfo objectInfo, String objectId)
    {
        boolean flag = true;
        PreparedStatement pstmt = null;

        try
        {
            String sql = getLoadObjectInfoSql(objectId);

            pstmt = con.prepareStatement(sql);
            // The select has a single placeholder, filled with objectId.
            pstmt.setString(1, objectId);

            ResultSet rs = pstmt.executeQuery();

            // Only the first row is read, so further rows with the same id would be ignored. When
            // there is no row, flag becomes false, which getObjectInfo turns into a DbException.
            if (rs.next())
            {
                // getResultSet rethrows mapping errors as a RuntimeException; the catch below
                // turns that into false as well.
                getResultSet(rs,objectInfo);
            }
            else
            {
                objectInfo = null;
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
            DbConnection.close(null, pstmt);
        }

        return flag;
    }

    private boolean loadObjectInfos(ObjectInfoList objectInfoList, String processId)
    {
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();

        boolean flag = true;

        try
        {
            flag = loadObjectInfos(con, objectInfoList, processId);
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

    private boolean loadObjectInfos(Connection con, ObjectInfoList objectInfoList,
            String processId)
    {
        boolean flag = true;
        PreparedStatement pstmt = null;

        try
        {
            String sql = getLoadObjectInfosSql(processId);

            pstmt = con.prepareStatement(sql);
            // processId fills the single placeholder, and the builder's order by clause fixes the
            // list order to ascending objectId.
            pstmt.setString(1, processId);

            ResultSet rs = pstmt.executeQuery();
            ObjectInfo objectInfo = null;
            
            boolean exist = false;
            
            while (rs.next())
            {
            	exist = true;
            	
                // A new ObjectInfo is created for each row so that list entries never share one
                // instance; setObjectInfos appends it to the list.
                objectInfo = new ObjectInfo();
                
                getResultSet(rs,objectInfo);
                
                objectInfoList.setObjectInfos(objectInfo);
                
                objectInfo = null;
            }
            
            if (!exist)
            {
            	objectInfoList = null;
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
            DbConnection.close(null, pstmt);
        }

        return flag;
    }

    private boolean deleteObjectInfo(ObjectInfo objectInfo)
    {
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();

        boolean flag = true;

        try
        {
            flag = deleteObjectInfo(con, objectInfo);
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

    private boolean deleteObjectInfo(Connection con, ObjectInfo objectInfo)
    {
        boolean flag = true;
        PreparedStatement pstmt = null;

        try
        {
            String sql = getDeleteObjectInfoSql();

            pstmt = con.prepareStatement(sql);
            // Only the id is bound; the other fields of objectInfo play no part in the delete.
            pstmt.setString(1, objectInfo.getObjectId());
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

    private String getInsertObjectInfoSql()
    {
        String sql = "";

        try
        {
            // The column order here fixes bind indexes 1 to 5 used in insertObjectInfo.
            sql = "insert into t_ObjectInfo (" + "objectId," + "objectName,"
                    + "processId," + "describe," + "remark )" + " values ( ";

            sql += "?," + "?," + "?," + "?," + "? " + ")";
            
            if (Utility.getDebug())
            {
                // 记录SQL语句
                Utility.logSql(sql);
            }
          
        }
        catch (Exception e)
        {
            Utility.logError("形成对象定义表记录InsertSQL语句失败!"+e.toString());
        }

        return sql;
    }

    private String getUpdateObjectInfoSql()
    {
        String sql = "";

        try
        {
            // Parameters 1 to 5 are the new values in column order, and parameter 6 is the key in
            // the where clause; updateObjectInfo binds them in exactly this sequence.
            sql = "update t_ObjectInfo set " 
            	+ "objectId=?," 
            	+ "objectName=?," 
            	+ "processId=?," 
            	+ "describe=?," 
            	+ "remark=? " 
            	+ "where " 
            	+ "objectId=?";      
                        
            if (Utility.getDebug())
            {
                // 记录SQL语句
                Utility.logSql(sql);
            }
           
        }
        catch (Exception e)
        {
        	Utility.logError("形成对象定义表记录UpdateSQL语句失败!"+e.toString());
        }

        return sql;
    }

    private String getUpdateObjectInfoSql(int type ,ObjectInfo objectInfoVal, ObjectInfo objectInfoCon)
    {
        String sql = "";

        try
        {
        	switch (type)
        	{
        	
        	case TYPE1:
	            sql = "";           
	            break;
	        case TYPE2:
	        	sql = "";           
	            break;
        	}       
            
        }
        catch (Exception e)
        {
        	Utility.logError("形成类型为["+type+"]案件进展报告记录UpdateSQL语句失败!"+e.toString());
        }

        return sql;
    }

    private String getLoadObjectInfoSql(String objectId)
    {
        String sql = "";

        try
        {
        	// The column list matches the names getResultSet reads, so a row loaded here fills all
        	// five fields.
        	sql = "select objectId,objectName,processId,describe,remark from T_ObjectInfo where "         		
            	+ "objectId=?";
        	
        	if (Utility.getDebug())
            {
                // 记录SQL语句
                Utility.logSql(sql);
            }
        	
        }
        catch (Exception e)
        {
        	Utility.logError("形成条件为["+objectId+"]对象定义表记录SelectSQL语句失败!"+e.toString());
        }

        return sql;
    }

    private String getLoadObjectInfosSql(String processId)
    {
        String sql = "";

        try
        {
        	sql = "select objectId,objectName,processId,describe,remark from T_ObjectInfo where "         		
            	+ "processId=? "
            	+ "order by objectId";
        
        	if (Utility.getDebug())
            {
                // 记录SQL语句
                Utility.logSql(sql);
            }         
        
        }
        catch (Exception e)
        {
        	Utility.logError("形成条件为["+processId+"]对象定义表记录SelectSQL语句失败!"+e.toString());
        }

        return sql;
    }

    private String getDeleteObjectInfoSql()
    {
        String sql = "";

        try
        {
            sql = "delete from  t_ObjectInfo where " 
            	+ "objectId=?";
                        
            if (Utility.getDebug())
            {
                // 记录SQL语句
                Utility.logSql(sql);
            }
           
        }
        catch (Exception e)
        {
        	 Utility.logError("形成对象定义表记录DeleteSQL语句失败!"+e.toString());        	
        }

        return sql;
    }

    /**
     * A null column leaves that field at its current value, which is an empty string on a new
     * object. If an error is raised partway through, it is logged and rethrown, so the load
     * fails.
     */
    private void getResultSet(ResultSet rs, ObjectInfo objectInfo)
    {
        try
        {
            // JDBC matches column labels without regard to case, so "ObjectId" here and "objectId"
            // below name the same column. getObject is tested before reading the value as a
            // string.
            if (rs.getObject("ObjectId") != null)
            {
            	objectInfo.setObjectId(rs.getString("objectId"));
            }

            if (rs.getObject("ObjectName") != null)
            {
            	objectInfo.setObjectName(rs.getString("objectName"));
            }

            if (rs.getObject("ProcessId") != null)
            {
            	objectInfo.setProcessId(rs.getString("processId"));
            }
 
            if (rs.getObject("Describe") != null)
            {
            	objectInfo.setDescribe(rs.getString("describe"));
            }

            if (rs.getObject("Remark") != null)
            {
            	objectInfo.setRemark(rs.getString("remark"));
            }  
            
        }
        catch (Exception e)
        {
            Utility.logError("获得对象定义表记录集失败!"+e.toString());         
            throw new RuntimeException(e);
        }
    }
}
