/*
 * Reads and writes rows of table t_DataObjectMap (serialNo, dataObjectId, dimensionId, value,
 * expression) for DataObjectMap objects. Each public create, renew, get and drop method calls a
 * private boolean worker and turns a false result into a DbException with a fixed message, so the
 * underlying cause appears only in the log. Workers come in pairs: one borrows a pooled
 * connection, delegates and closes it; the other runs on a caller's Connection and leaves it open.
 * The Connection forms take SQL from a get...Sql helper, bind values as strings through
 * setParameters, catch and log exceptions and report false, and copy fetched rows in through
 * getResultSet.
 */
package com.nordevik.rbac.DAO;

import com.nordevik.db.DbConnection;
import com.nordevik.db.DbException;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DataObjectMapDAO
{
    /**
     * Selectors for the type argument of the four-argument renew methods;
     * getUpdateDataObjectMapSql switches on these two values.
     */
    public static final int TYPE1 = 1;
    public static final int TYPE2 = 2;

    //构造函数
    public DataObjectMapDAO()
    {
    }

    /**
     * 创建一个数据对象映射表记录
     * @param dataObjectMap com.nordevik.rbac.DAO.DataObjectMap数据对象映射表记录
     * @exception DbException
     */
    public void createDataObjectMap(DataObjectMap dataObjectMap) throws DbException
    {
        // insertDataObjectMap reports a caught failure as false rather than throwing, and this
        // check turns that into the exception; the original error text goes only to
        // Utility.logError.
        if(!this.insertDataObjectMap(dataObjectMap))
        {
            throw new DbException("创建数据对象映射表记录失败!");
        }
    }

    /**
     * 创建一个数据对象映射表记录
     * @param con Connection 数据库联接
     * @param dataObjectMap com.nordevik.rbac.DAO.DataObjectMap数据对象映射表记录
     * @exception DbException
     */
    public void createDataObjectMap(Connection con,DataObjectMap dataObjectMap) throws DbException
    {
        // The caller's connection is used as given and stays open afterwards, so several calls can
        // share it; closing it is the caller's job.
        if(!this.insertDataObjectMap(con,dataObjectMap))
        {
            throw new DbException("创建数据对象映射表记录失败!");
        }
    }

    /**
     * 更新一个数据对象映射表记录
     * @param dataObjectMap com.nordevik.rbac.DAO.DataObjectMap数据对象映射表记录
     * @exception DbException
     */
    public void renewDataObjectMap(DataObjectMap dataObjectMap) throws DbException
    {
        if(!this.updateDataObjectMap(dataObjectMap))
        {
            throw new DbException("更新数据对象映射表记录失败!");
        }
    }

    /**
     * 更新一个数据对象映射表记录
     * @param con Connection 数据库联接
     * @param dataObjectMap com.nordevik.rbac.DAO.DataObjectMap数据对象映射表记录
     * @exception DbException
     */
    public void renewDataObjectMap(Connection con,DataObjectMap dataObjectMap) throws DbException
    {
        if(!this.updateDataObjectMap(con,dataObjectMap))
        {
            throw new DbException("更新数据对象映射表记录失败!");
        }
    }

    /**
     * 更新一个数据对象映射表记录
     * @param dataObjectMapVal com.nordevik.rbac.DAO.DataObjectMap数据对象映射表记录
     * @param dataObjectMapCon com.nordevik.rbac.DAO.DataObjectMap更新时查询条件
     * @exception DbException
     */
    public void renewDataObjectMap(int type,DataObjectMap dataObjectMapVal,DataObjectMap dataObjectMapCon) throws DbException
    {
        // Whatever SQL getUpdateDataObjectMapSql builds for type is run with no bound parameters,
        // so values from dataObjectMapVal and dataObjectMapCon reach the database only through
        // that SQL text.
        if(!this.updateDataObjectMap(type,dataObjectMapVal,dataObjectMapCon))
        {
            throw new DbException("更新数据对象映射表记录失败!");
        }
    }

    /**
     * 更新一个数据对象映射表记录
     * @param con Connection 数据库联接
     * @param dataObjectMapVal com.nordevik.rbac.DAO.DataObjectMap数据对象映射表记录
     * @param dataObjectMapCon com.nordevik.rbac.DAO.DataObjectMap更新时查询条件
     * @exception DbException
     */
    public void renewDataObjectMap(Connection con,int type,DataObjectMap dataObjectMapVal,DataObjectMap dataObjectMapCon) throws DbException
    {
        if(!this.updateDataObjectMap(con,type,dataObjectMapVal,dataObjectMapCon))
        {
            throw new DbException("更新数据对象映射表记录失败!");
        }
    }

    /**
     * 获得一个数据对象映射表记录
     * @param serialNo String 数据对象映射表记录主键
     * @return DataObjectMap 数据对象映射表记录
     * @exception DbException
     */
    public DataObjectMap getDataObjectMap(String serialNo) throws DbException
    {
        // A fresh object is filled in place by the load and is returned only when a row was found.
        DataObjectMap dataObjectMap = new DataObjectMap();

        if(!this.loadDataObjectMap(dataObjectMap,serialNo))
        {
            // Thrown when the query fails or finds no row. The key is put
            // in the message.
            throw new DbException("查找条件为["+serialNo+"]的数据对象映射表记录失败!");
        }

        return dataObjectMap;
    }

    /**
     * 获得一个数据对象映射表记录
     * @param con Connection 数据库联接
     * @param serialNo String 数据对象映射表记录主键
     * @return DataObjectMap 数据对象映射表记录
     * @exception DbException
     */
    public DataObjectMap getDataObjectMap(Connection con,String serialNo) throws DbException
    {
        DataObjectMap dataObjectMap = new DataObjectMap();

        if(!this.loadDataObjectMap(con,dataObjectMap,serialNo))
        {
            throw new DbException("查找条件为["+serialNo+"]的数据对象映射表记录失败!");
        }

        return dataObjectMap;
    }

    /**
     * 获得数据对象映射表记录集
     * @param condition String 数据对象映射表记录查询条件
     * @return DataObjectMapList 数据对象映射表记录集
     * @exception DbException
     */
    public DataObjectMapList getDataObjectMaps(String condition) throws DbException
    {
        // The list is filled in place; an empty list means no row matched, because the load
        // reports success in that case too.
        DataObjectMapList dataObjectMapList = new DataObjectMapList();

        if(!this.loadDataObjectMaps(dataObjectMapList,condition))
        {
            throw new DbException("查找条件为["+condition+"]的数据对象映射表记录失败!");
        }

        return dataObjectMapList;
    }

    /**
     * 获得数据对象映射表记录集
     * @param con Connection 数据库联接
     * @param condition String 数据对象映射表记录查询条件
     * @return DataObjectMapList 数据对象映射表记录集
     * @exception DbException
     */
    public DataObjectMapList getDataObjectMaps(Connection con,String condition) throws DbException
    {
        DataObjectMapList dataObjectMapList = new DataObjectMapList();

        if(!this.loadDataObjectMaps(con,dataObjectMapList,condition))
        {
            throw new DbException("查找条件为["+condition+"]的数据对象映射表记录失败!");
        }

        return dataObjectMapList;
    }

    /**
     * 删除数据对象映射表记录
     * @param dataObjectMap com.nordevik.rbac.DAO.DataObjectMap数据对象映射表记录
     * @exception DbException
     */
    public void dropDataObjectMap(DataObjectMap dataObjectMap) throws DbException
    {
        // Fails only when the delete throws; a serialNo that matches no row is not treated as an
        // error.
        if(!this.deleteDataObjectMap(dataObjectMap))
        {
            throw new DbException("删除数据对象映射表记录失败!");
        }
    }

    /**
     * 删除数据对象映射表记录
     * @param con Connection 数据库联接
     * @param dataObjectMap com.nordevik.rbac.DAO.DataObjectMap数据对象映射表记录
     * @exception DbException
     */
    public void dropDataObjectMap(Connection con,DataObjectMap dataObjectMap) throws DbException
    {
        if(!this.deleteDataObjectMap(con,dataObjectMap))
        {
            throw new DbException("删除数据对象映射表记录失败!");
        }
    }

//------------------------------------私有函数--------------------------------------
    private boolean insertDataObjectMap(DataObjectMap dataObjectMap)
    {
        // The connection is taken before the try, and the finally step closes it whether the
        // delegated insert succeeds, reports false or throws.
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();
        boolean flag = true;

        try
        {
            flag = this.insertDataObjectMap(con,dataObjectMap);
        }
        catch(Exception e)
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

    private boolean insertDataObjectMap(Connection con,DataObjectMap dataObjectMap)
    {
        boolean flag = true;
        PreparedStatement pstmt = null;

        try
        {
            String sql = this.getInsertDataObjectMapSql(dataObjectMap);
            pstmt = con.prepareStatement(sql);
            // The five values are bound in the same order as the column list in
            // getInsertDataObjectMapSql; reordering one side without the other stores values in
            // the wrong columns.
            setParameters(pstmt, new Object[] {
                dataObjectMap.getSerialNo(),
                dataObjectMap.getDataObjectId(),
                dataObjectMap.getDimensionId(),
                dataObjectMap.getValue(),
                dataObjectMap.getExpression() });

	        pstmt.execute();
            pstmt.close();
        }
        catch(Exception e)
        {
            flag = false;
            Utility.logError(e.toString());
        }
        finally
        {
            // Reached on every path, so the statement is handed to DbConnection.close even when an
            // exception skips the close above; con itself is left open because the caller supplied
            // it.
            DbConnection.close(null, pstmt);
        }
        return flag;
    }

    //数据对象映射表记录更新
    private boolean updateDataObjectMap(DataObjectMap dataObjectMap)
    {
        // Same connection handling as the insert wrapper: a pooled connection is taken, the
        // Connection form does the work, and the finally step closes it.
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();
        boolean flag = true;

        try
        {
            flag = this.updateDataObjectMap(con,dataObjectMap);
        }
        catch(Exception e)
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

    //数据对象映射表记录更新
    private boolean updateDataObjectMap(Connection con,DataObjectMap dataObjectMap)
    {
        boolean flag = true;
        PreparedStatement pstmt = null;

        try
        {
            String sql = this.getUpdateDataObjectMapSql(dataObjectMap);
            pstmt = con.prepareStatement(sql);
            // The SQL builder and this parameter builder read the same initStrFlag and field
            // values, so the placeholders and the bound values line up one to one.
            setParameters(pstmt, this.getUpdateDataObjectMapParams(dataObjectMap));

	        // An update that matches no row still returns true, because the affected-row count is
	        // never read.
	        pstmt.execute();
            pstmt.close();
        }
        catch(Exception e)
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

    //数据对象映射表记录更新
    private boolean updateDataObjectMap(int type,DataObjectMap dataObjectMapVal,DataObjectMap dataObjectMapCon)
    {
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();
        boolean flag = true;

        try
        {
            flag = this.updateDataObjectMap(con,type,dataObjectMapVal,dataObjectMapCon);
        }
        catch(Exception e)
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

    //数据对象映射表记录更新
    private boolean updateDataObjectMap(Connection con,int type,DataObjectMap dataObjectMapVal,DataObjectMap dataObjectMapCon)
    {
        boolean flag = true;
        PreparedStatement pstmt = null;

        try
        {
            // Unlike the other workers, no parameters are bound here, so the statement must be
            // complete as built from type.
            String sql = this.getUpdateDataObjectMapSql(type,dataObjectMapVal,dataObjectMapCon);
            pstmt = con.prepareStatement(sql);

            pstmt.execute();
            pstmt.close();
        }
        catch(Exception e)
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

    //获得一个数据对象映射表记录
    private boolean loadDataObjectMap(DataObjectMap dataObjectMap,String serialNo)
    {
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();
        boolean flag = true;

        try
        {
            flag = this.loadDataObjectMap(con,dataObjectMap,serialNo);
        }
        catch(Exception e)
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

    //获得一个数据对象映射表记录
    private boolean loadDataObjectMap(Connection con,DataObjectMap dataObjectMap,String serialNo)
    {
        boolean flag = true;
        PreparedStatement pstmt = null;

        try
        {
            String sql = this.getLoadDataObjectMapSql(serialNo);
            pstmt = con.prepareStatement(sql);
            // serialNo fills the single placeholder of the select, sent as text through
            // setParameters.
            setParameters(pstmt, new Object[] { serialNo });
            ResultSet rs = pstmt.executeQuery();

            // Only the first matching row is copied; any further rows with the same serialNo are
            // ignored.
            if(rs.next())
            {
                //获得一条记录
                this.getResultSet(rs,dataObjectMap);
            }
            else
            {
                dataObjectMap = null;
                flag = false;
            }

            pstmt.close();
            rs.close();
        }
        catch(Exception e)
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

    //获得数据对象映射表记录集
    private boolean loadDataObjectMaps(DataObjectMapList dataObjectMapList,String condition)
    {
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();
        boolean flag = true;

        try
        {
            flag = this.loadDataObjectMaps(con,dataObjectMapList,condition);
        }
        catch(Exception e)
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

    //获得数据对象映射表记录集
    private boolean loadDataObjectMaps(Connection con,DataObjectMapList dataObjectMapList,String condition)
    {
        boolean flag = true;
        PreparedStatement pstmt = null;

        try
        {
            String sql = this.getLoadDataObjectMapsSql(condition);
            pstmt = con.prepareStatement(sql);
            // condition is bound as a value for the one placeholder, not spliced into the SQL
            // text, so it is matched by equality and cannot add clauses.
            setParameters(pstmt, new Object[] { condition });
            ResultSet rs = pstmt.executeQuery();
            // Set on the first row read; a query with no rows leaves the caller's list empty and
            // flag still true.
            boolean exist = false; //用来判断是否存在满足要求的记录

            while(rs.next())
            {
                exist = true;
                //数据对象映射表记录
                DataObjectMap dataObjectMap = new DataObjectMap();
                //得到一个数据对象映射表记录
                this.getResultSet(rs,dataObjectMap);
                // setDataObjectMaps appends, so the list keeps the order in which the query
                // returned rows, and each row gets its own DataObjectMap.
                dataObjectMapList.setDataObjectMaps(dataObjectMap);
            }

            //如果不存在满足要求的记录
            if(!exist)
            {
                dataObjectMapList = null;
            }

            pstmt.close();
            rs.close();
        }
        catch(Exception e)
        {
            // A RuntimeException from getResultSet on any row ends the loop here; rows already
            // appended stay in the caller's list while false makes getDataObjectMaps throw.
            flag = false;
            Utility.logError(e.toString());
        }
        finally
        {
            DbConnection.close(null, pstmt);
        }
        return flag;
    }

    //删除数据对象映射表记录
    private boolean deleteDataObjectMap(DataObjectMap dataObjectMap)
    {
        DbConnection db = new DbConnection();
        Connection con = db.connectByPool();
        boolean flag = true;

        try
        {
            flag = this.deleteDataObjectMap(con,dataObjectMap);
        }
        catch(Exception e)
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

    //删除数据对象映射表记录
    private boolean deleteDataObjectMap(Connection con,DataObjectMap dataObjectMap)
    {
        boolean flag = true;
        PreparedStatement pstmt = null;

        try
        {
            String sql = this.getDeleteDataObjectMapSql(dataObjectMap);
            pstmt = con.prepareStatement(sql);
            // Only the serialNo of the given object is used; the other fields play no part in
            // choosing the row.
            setParameters(pstmt, new Object[] { dataObjectMap.getSerialNo() });

            pstmt.execute();
            pstmt.close();
        }
        catch(Exception e)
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

//------------------------------------私有函数--------------------------------------

    //按顺序设置SQL语句参数
    private static void setParameters(PreparedStatement pstmt, Object[] values) throws SQLException
    {
        // The array length must equal the number of placeholders in the prepared SQL.
        for(int i = 0; i < values.length; i++)
        {
            // JDBC parameter indexes start at 1, so values[0] binds to the first placeholder.
            // Every value goes through String.valueOf, so a null element is sent as the text
            // "null" rather than SQL NULL. Example: {"A1", null} binds 1 to "A1" and 2 to "null".
            pstmt.setString(i + 1, String.valueOf(values[i]));
        }
    }

    //形成更新DataObjectMap记录SQL语句参数
    private Object[] getUpdateDataObjectMapParams(DataObjectMap dataObjectMap)
    {
        // Must mirror getUpdateDataObjectMapSql(DataObjectMap): the same flag tests, the same
        // field order, and serialNo last for the where clause.
        java.util.ArrayList params = new java.util.ArrayList();

        // Flag "0" gives a full update with six values: the five columns, then serialNo again as
        // the key. serialNo is therefore set to the value it is matched on and cannot change
        // through this path.
        if(dataObjectMap.getInitStrFlag().equals("0"))
        {
            params.add(dataObjectMap.getSerialNo());
            params.add(dataObjectMap.getDataObjectId());
            params.add(dataObjectMap.getDimensionId());
            params.add(dataObjectMap.getValue());
            params.add(dataObjectMap.getExpression());
            params.add(dataObjectMap.getSerialNo());
        }

        if(dataObjectMap.getInitStrFlag().equals("1"))
        {
            // Flag "1" gives a partial update: a field equal to DataObjectMap.INIT_STR is left out
            // here, and its assignment is left out of the SQL. Example: if only value and
            // expression differ from INIT_STR, the result is {value, expression, serialNo} for
            // "set value=?,expression=? where serialNo=?".
            if(!dataObjectMap.getSerialNo().equals(DataObjectMap.INIT_STR)) params.add(dataObjectMap.getSerialNo());
            if(!dataObjectMap.getDataObjectId().equals(DataObjectMap.INIT_STR)) params.add(dataObjectMap.getDataObjectId());
            if(!dataObjectMap.getDimensionId().equals(DataObjectMap.INIT_STR)) params.add(dataObjectMap.getDimensionId());
            if(!dataObjectMap.getValue().equals(DataObjectMap.INIT_STR)) params.add(dataObjectMap.getValue());
            if(!dataObjectMap.getExpression().equals(DataObjectMap.INIT_STR)) params.add(dataObjectMap.getExpression());
            params.add(dataObjectMap.getSerialNo());
        }

        // Any other flag yields an empty array, matching the empty SQL that the builder leaves for
        // such a flag.
        return params.toArray();
    }

    //形成插入DataObjectMap记录SQL语句
    private String getInsertDataObjectMapSql(DataObjectMap dataObjectMap)
    {
        String sql = "";

        try
        {
            // Placeholders only; insertDataObjectMap binds the values later in this column order.
            sql = "insert into t_DataObjectMap (serialNo,dataObjectId,dimensionId,value,expression ) values ( "
                  + "?,"
                  + "?,"
                  + "?,"
                  + "?,"
                  + "? "
                  + ")";

            // sql is assigned before this logging, so if the logging throws, the catch logs that
            // and the finished statement is still returned.
            if (Utility.getDebug()) Utility.logSql(sql);
        }
        catch(Exception e)
        {
            Utility.logError("形成数据对象映射表记录InsertSQL语句失败!"+e.toString());
        }

        return sql;
    }

    //形成更新DataObjectMap记录SQL语句
    private String getUpdateDataObjectMapSql(DataObjectMap dataObjectMap)
    {
        String sql = "";

        try
        {
            // The same initStrFlag test as getUpdateDataObjectMapParams decides the shape; a flag
            // other than "0" or "1" leaves sql empty.
            if(dataObjectMap.getInitStrFlag().equals("0"))
            {
                sql = "update t_DataObjectMap set "
                      + "serialNo=?,"
                      + "dataObjectId=?,"
                      + "dimensionId=?,"
                      + "value=?,"
                      + "expression=? "
                      + "where "
                      + "serialNo=?";
            }

            if(dataObjectMap.getInitStrFlag().equals("1"))
            {
              // Each kept field adds "name=?," in the fixed order serialNo, dataObjectId,
              // dimensionId, value, expression, the same order the parameter builder uses.
              sql = "update t_DataObjectMap set ";

              if(!dataObjectMap.getSerialNo().equals(DataObjectMap.INIT_STR))
              {
              sql = sql + "serialNo=?,";
              }

              if(!dataObjectMap.getDataObjectId().equals(DataObjectMap.INIT_STR))
              {
              sql = sql + "dataObjectId=?,";
              }

              if(!dataObjectMap.getDimensionId().equals(DataObjectMap.INIT_STR))
              {
              sql = sql + "dimensionId=?,";
              }

              if(!dataObjectMap.getValue().equals(DataObjectMap.INIT_STR))
              {
              sql = sql + "value=?,";
              }

              if(!dataObjectMap.getExpression().equals(DataObjectMap.INIT_STR))
              {
              sql = sql + "expression=?,";
              }

              // Cuts the last character, the comma after the final assignment, and puts a space
              // back before where. Example: "set value=?,expression=?," becomes "set
              // value=?,expression=? ". If no field is kept, the cut removes the space after set
              // instead, leaving nothing between set and where.
              sql = sql.substring(0,sql.length()-1) + " ";

              sql = sql + "where "
                    + "serialNo=?";
            }

            if (Utility.getDebug()) Utility.logSql(sql);
        }
        catch(Exception e)
        {
            Utility.logError("形成数据对象映射表记录UpdateSQL语句失败!"+e.toString());
        }

        return sql;
    }

    //形成更新DataObjectMap记录SQL语句
    private String getUpdateDataObjectMapSql(int type,DataObjectMap dataObjectMapVal,DataObjectMap dataObjectMapCon)
    {
        String sql = "";

        try
        {
            switch(type)
            {
            case TYPE1:
                sql = "";
                break;
            case TYPE2:
                sql = "";
                break;
            }
        }
        catch(Exception e)
        {
            Utility.logError("形成类型为["+type+"]案件进展报告记录UpdateSQL语句失败!"+e.toString());
        }

        return sql;
    }

    //形成查找DataObjectMap记录SQL语句
    private String getLoadDataObjectMapSql(String serialNo)
    {
        String sql = "";

        try
        {
            // One placeholder, filled with serialNo by loadDataObjectMap; the selected columns are
            // the ones getResultSet reads.
            sql = "select serialNo,dataObjectId,dimensionId,value,expression from T_DataObjectMap where serialNo=?";
            if (Utility.getDebug()) Utility.logSql(sql);
        }
        catch(Exception e)
        {
            Utility.logError("形成条件为["+serialNo+"]数据对象映射表记录SelectSQL语句失败!"+e.toString());
        }

        return sql;
    }

    //形成查找DataObjectMap记录集SQL语句
    private String getLoadDataObjectMapsSql(String condition)
    {
        String sql = "";

        try
        {
            // Same columns as the single-row select; its one placeholder is compared with the
            // condition string.
            sql = "select serialNo,dataObjectId,dimensionId,value,expression from T_DataObjectMap where 条件=?";
            if (Utility.getDebug()) Utility.logSql(sql);
        }
        catch(Exception e)
        {
            Utility.logError("形成条件为["+condition+"]数据对象映射表记录SelectSQL语句失败!"+e.toString());
        }

        return sql;
    }

    //形成删除DataObjectMap记录SQL语句
    private String getDeleteDataObjectMapSql(DataObjectMap dataObjectMap)
    {
        String sql = "";

        try
        {
            sql = "delete from  t_DataObjectMap where serialNo=?";
            if (Utility.getDebug()) Utility.logSql(sql);
        }
        catch(Exception e)
        {
            Utility.logError("形成数据对象映射表记录DeleteSQL语句失败!"+e.toString());
        }

        return sql;
    }

    //获得一个DataObjectMap记录
    public void getResultSet(ResultSet rs,DataObjectMap dataObjectMap)
    {
        try
        {
            // Each column is copied only when it is not SQL NULL, so a NULL leaves that field at
            // whatever the object already held. JDBC matches column labels without regard to case,
            // so "SerialNo" and "serialNo" name the same column.
            if(rs.getObject("SerialNo") != null)
            {
                dataObjectMap.setSerialNo(rs.getString("serialNo"));
            }

            if(rs.getObject("DataObjectId") != null)
            {
                dataObjectMap.setDataObjectId(rs.getString("dataObjectId"));
            }

            if(rs.getObject("DimensionId") != null)
            {
                dataObjectMap.setDimensionId(rs.getString("dimensionId"));
            }

            if(rs.getObject("Value") != null)
            {
                dataObjectMap.setValue(rs.getString("value"));
            }

            if(rs.getObject("Expression") != null)
            {
                dataObjectMap.setExpression(rs.getString("expression"));
            }

            // Neither select in this class returns dimensionName. It is read only when
            // Utility.hasColumn reports it in rs, so result sets with and without that column can
            // both pass through here.
            if(Utility.hasColumn(rs,"dimensionName") && rs.getObject("dimensionName") != null)
            {
                dataObjectMap.setDimensionName(rs.getString("dimensionName"));
            }
        }
        catch(Exception e)
        {
            // A failure part-way is logged and rethrown, so the load that called this fails.
            Utility.logError("获得数据对象映射表记录集失败!"+e.toString());
            throw new RuntimeException(e);
        }
    }
}
