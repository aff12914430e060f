/*
 * Maintains which dimensions are attached to a permission through the t_PermissionDimension link
 * table, and lists dimensions from t_Dimension. The list methods fill Dimension objects from each
 * row through DimensionDAO.getResultSet and collect them in a DimensionList, returning null when
 * anything fails. updateDimensions replaces a permission's links in one transaction. Each method
 * opens and closes its own pooled connection, so no state is shared between calls.
 */
package com.nordevik.rbac.administer;

import com.nordevik.db.DbConnection;
import com.nordevik.rbac.DAO.Dimension;
import com.nordevik.rbac.DAO.DimensionDAO;
import com.nordevik.rbac.DAO.DimensionList;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * <p>对维度进行管理的类</p>
 */

public class DimensionAdmin {

    public DimensionAdmin() {
    }

    /**
     * 根据权限返回该记录所属的维度
     * @param flag，标志。1，为已选；2，为未选
     * @param permissionId，权限ID
     * @return DimensionList
     */
    public DimensionList getDimensions(String flag,String permissionId){
        Connection conn  = null;
        DbConnection db  = null;
        DimensionList dimensionList = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try{
            String sql = "";
            // Flag "1" returns the dimensions linked to the permission and flag "2" returns those
            // not linked, both ordered by dimensionId.
            if(flag.equals("1")) {
                sql = new StringBuffer()
                        .append("select B.dimensionId,B.dimensionName,B.dimensionEngName,")
                        .append("B.systemId from t_PermissionDimension A,t_Dimension B ")
                        .append("where A.permissionId=? ")
                        .append("and A.dimensionId=B.dimensionId ")
                        .append("order by B.dimensionId ")
                        .toString();
            }
            if(flag.equals("2")) {
                sql = new StringBuffer()
                        .append("select B.dimensionId,B.dimensionName,B.dimensionEngName,")
                        .append("B.systemId from t_Dimension B ")
                        .append("where B.dimensionId not in (select dimensionId from t_PermissionDimension where ")
                        .append("permissionId=?) ")
                        .append("order by B.dimensionId ")
                        .toString();
            }
            Utility.logSql(sql);
            db = new DbConnection();
            conn = db.connectByPool();
            pstmt = conn.prepareStatement(sql);
            // Each of the two queries has exactly one placeholder, the permission ID, so it is
            // bound the same way for either flag.
            if(flag.equals("1") || flag.equals("2")) {
                pstmt.setString(1,permissionId);
            }
            rs = pstmt.executeQuery();
            dimensionList = new DimensionList();
            // One DimensionDAO is reused for every row. It fills a fresh Dimension from the
            // current cursor row, and only the four columns selected above are available to it.
            DimensionDAO dimensionDAO = new DimensionDAO();
            while(rs.next()){
                Dimension dimension = new Dimension();
                dimensionDAO.getResultSet(rs,dimension);
                dimensionList.setDimensions(dimension);
            }
            rs.close();
            pstmt.close();
        }catch(Exception e){
            // The error is printed and not rethrown, so callers must treat a null return as
            // failure and an empty list as "no dimensions".
            System.err.println("DimensionAdmin.getDimensions ERROR:"+e.getMessage());
            dimensionList = null;
        }finally{
            DbConnection.close(rs, pstmt);
            db.close(conn);
        }
        return dimensionList;
    }

    /**
     * 修改维度
     * @param permissionId，权限ID
     * @param dimensionId，维度ID
     */
    public void updateDimensions(String permissionId,String[] dimensionId){
        Connection conn  = null;
        DbConnection db  = null;
        PreparedStatement pstmt = null;
        try{
            // Links are replaced, not merged: all rows for the permission are deleted before the
            // new ones are inserted.
            String sql = new StringBuffer()
                        .append("delete from t_PermissionDimension where ")
                        .append("permissionId=? ").toString();
            Utility.logSql(sql);
            db = new DbConnection();
            conn = db.connectByPool();
            // Auto-commit is off so that the delete and the inserts become visible together only
            // at commit.
            conn.setAutoCommit(false);
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1,permissionId);
            pstmt.executeUpdate();
            pstmt.close();

            sql = "insert into t_PermissionDimension (permissionId,dimensionId) values (?,?) ";
            pstmt = conn.prepareStatement(sql);
            // The null check is part of the loop condition. A null or empty array therefore leaves
            // the permission with no dimensions after commit.
            for(int i=0;dimensionId!=null && i<dimensionId.length;i++){
                pstmt.setString(1,permissionId);
                pstmt.setString(2,dimensionId[i]);
                pstmt.executeUpdate();
            }
            pstmt.close();
            conn.commit();
        }catch(Exception e){
            // Errors are printed and swallowed. The delete is rolled back when an insert
            // fails.
            if(conn!=null) {
                try{ conn.rollback(); }catch(Exception ex){}
            }
            System.err.println("DimensionAdmin.updateDimensions ERROR:"+e.getMessage());
        }finally{
            DbConnection.close(null, pstmt);
            if(conn!=null) {
                // Auto-commit is restored before the connection is handed back through db.close.
                try{ conn.setAutoCommit(true); }catch(Exception ex){}
            }
            db.close(conn);
        }
    }

    /**
     * 返回全部维度
     * @return DimensionList
     */
    public DimensionList getDimensions() {
        Connection conn = null;
        DbConnection db = null;
        DimensionList dimensionList = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try{
            // Unlike the flag variant, this query applies no filter and returns every column of
            // every dimension for the DAO to read.
            String sql = "select * from t_Dimension order by dimensionId ";
            Utility.logSql(sql);
            db = new DbConnection();
            conn = db.connectByPool();
            pstmt = conn.prepareStatement(sql);
            rs = pstmt.executeQuery();
            dimensionList = new DimensionList();
            DimensionDAO dimensionDAO = new DimensionDAO();
            while(rs.next()){
                Dimension dimension = new Dimension();
                dimensionDAO.getResultSet(rs,dimension);
                dimensionList.setDimensions(dimension);
            }
            rs.close();
            pstmt.close();
        }catch(Exception e){
            System.err.println("DimensionAdmin.getDimensions ERROR:"+e.getMessage());
            dimensionList = null;
        }finally{
            DbConnection.close(rs, pstmt);
            db.close(conn);
        }
        return dimensionList;
    }
}
