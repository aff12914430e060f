/*
 * Reads and writes rows of the t_UserPermission table, using serialNo as the key, with one
 * UserPermission entity per row. Each public method calls a private boolean worker and turns a
 * false result into a DbException. Each worker comes in two forms. One borrows a pooled
 * connection, delegates to the other form and returns the connection in finally. The other runs on
 * the caller's connection and leaves it open, so several calls can share one transaction. Workers
 * catch and log every exception and report it only as false, and separate builder methods supply
 * the SQL text, logging it when debug is on.
 */
package com.nordevik.rbac.DAO;

import com.nordevik.db.DbConnection;
import com.nordevik.db.DbException;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * 用户许可DB操作类<br>
 * 公开方法与私有方法对应关系:<br>
 * createUserPermission--insertUserPermission<br>
 * renewUserPermission--updateUserPermission<br>
 * getUserPermission--loadUserPermission<br>
 * getUserPermissions--loadUserPermissions(暂定)<br>
 * dropUserPermission--deleteUserPermission<br>
 * 对应的SQL生成方法:<br>
 * getInsertUserPermissionSql<br>
 * getUpdateUserPermissionSql<br>
 * getLoadUserPermissionSql<br>
 * getLoadUserPermissionsSql(暂定)<br>
 * getDeleteUserPermissionSql<br>
 */
public class UserPermissionDAO {
    /** 更新数据类型1 */
    public static final int   TYPE1 = 1;
    /** 更新数据类型2 */
    public static final int   TYPE2 = 2;

    /**
     * 创建用户许可记录
     * @param userPermission 参数用户许可实体
     * @exception DbException 创建用户许可记录失败
     */
    public void createUserPermission( UserPermission userPermission )
                              throws DbException {
        // A false result can come from a failed prepare, bind or execute, or from building the
        // SQL. The cause is only in the log the worker wrote, not in this exception's message.
        if ( !insertUserPermission( userPermission ) ) {
            throw new DbException( "创建用户许可列表记录失败!" );
        }
    }

    /**
     * 在同一事务中创建用户许可记录
     * @param con 数据库连接
     * @param userPermission 参数用户许可实体
     * @exception DbException 创建用户许可记录失败
     */
    public void createUserPermission( Connection con, UserPermission userPermission )
                              throws DbException {
        // Nothing here commits, rolls back or closes con. After this throws, the caller decides
        // what happens to the transaction.
        if ( !insertUserPermission( con, userPermission ) ) {
            throw new DbException( "创建用户许可列表记录失败!" );
        }
    }

    /**
     * 更新用户许可记录
     * @param userPermission 参数用户许可实体
     * @exception DbException 更新用户许可记录失败
     */
    public void renewUserPermission( UserPermission userPermission )
                             throws DbException {
        // The row is matched by the entity's serialNo and all five columns are overwritten, so
        // every field must hold its wanted final value, not only the changed ones. The update
        // count is not checked, so a serialNo that matches no row still returns normally.
        if ( !updateUserPermission( userPermission ) ) {
            throw new DbException( "更新用户许可列表记录失败!" );
        }
    }

    /**
     * 在同一事务中更新用户许可记录
     * @param con 数据库连接
     * @param userPermission 参数用户许可实体
     * @exception DbException 更新用户许可记录失败
     */
    public void renewUserPermission( Connection con, UserPermission userPermission )
                             throws DbException {
        if ( !updateUserPermission( con, userPermission ) ) {
            throw new DbException( "更新用户许可列表记录失败!" );
        }
    }

    /**
     * 更新用户许可记录
     * @param type 更新模式类型
     * @param userPermissionVal 参数 更新数据
     * @param userPermissionCon 参数 更新条件
     * @exception DbException 更新用户许可记录失败
     */
    public void renewUserPermission( int type, UserPermission userPermissionVal,
                                     UserPermission userPermissionCon )
                             throws DbException {
        // type picks the statement that getUpdateUserPermissionSql builds. The two entities are
        // passed only to that builder, and the worker binds no parameters for this form.
        if ( !updateUserPermission( type, userPermissionVal, userPermissionCon ) ) {
            throw new DbException( "更新用户许可列表记录失败!" );
        }
    }

    /**
     * 在同一事务中更新用户许可记录
     * @param con 数据库连接
     * @param type 更新模式类型
     * @param userPermissionVal 参数用户许可实体 更新数据
     * @param userPermissionCon 参数用户许可实体 更新条件
     * @exception DbException 更新用户许可记录失败
     */
    public void renewUserPermission( Connection con, int type,
                                     UserPermission userPermissionVal,
                                     UserPermission userPermissionCon )
                             throws DbException {
        // Same as the pooled form with a type, but it runs on con and leaves it open for the
        // caller's transaction.
        if ( !updateUserPermission( con, type, userPermissionVal, userPermissionCon ) ) {
            throw new DbException( "更新用户许可列表记录失败!" );
        }
    }

    /**
     * 查找某一用户许可记录
     * @param serialNo 主键
     * @return 返回用户许可记录
     * @exception DbException 查找用户许可记录失败
     */
    public UserPermission getUserPermission( String serialNo )
                                        throws DbException {
        // This entity is filled only when a row matches. If no row has this serialNo, the load
        // returns false, so the caller gets an exception.
        UserPermission userPermission = new UserPermission();
        if ( loadUserPermission( userPermission, serialNo ) ) {
            return userPermission;
        } else {
            throw new DbException( "查找条件为[" + serialNo + "]的用户许可列表记录失败!" );
        }
    }

    /**
     * 在同一事务中查询某一用户许可记录
     * @param con 数据库连接
     * @param serialNo 查询条件
     * @return 返回用户许可记录
     * @exception DbException 查找用户许可记录失败
     */
    public UserPermission getUserPermission( Connection con, String serialNo )
                                        throws DbException {
        UserPermission userPermission = new UserPermission();
        // Uses the caller's connection and leaves it open. A missing row throws, as in the pooled
        // overload.
        if ( loadUserPermission( con, userPermission, serialNo ) ) {
            return userPermission;
        } else {
            throw new DbException( "查找条件为[" + serialNo + "]的用户许可列表记录失败!" );
        }
    }

    /**
     * 查找符合条件用户许可记录参数为自己定义
     * @param condition 查询条件
     * @return 返回获得全部用户许可记录
     * @exception DbException 查找用户许可记录失败
     */
    public UserPermissionList getUserPermissions( String condition )
                                          throws DbException {
        UserPermissionList userPermissionList = new UserPermissionList();
        // The worker appends every matching row to this fresh list. When nothing matches the
        // worker still reports success, so the caller gets an empty list, not an exception.
        if ( loadUserPermissions( userPermissionList, condition ) ) {
            return userPermissionList;
        } else {
            throw new DbException( "查找条件为[" + condition + "]的用户许可列表记录失败!" );
        }
    }

    /**
     * 在同一事务中查询符合条件用户许可记录参数为自己定义
     * @param con 数据库连接
     * @param condition 查询条件
     * @return 返回符合条件用户许可记录
     * @exception DbException 查找用户许可记录失败
     */
    public UserPermissionList getUserPermissions( Connection con, String condition )
                                          throws DbException {
        UserPermissionList userPermissionList = new UserPermissionList();
        // Runs on the caller's con, which stays open. An empty match likewise yields an empty list
        // rather than a DbException.
        if ( loadUserPermissions( con, userPermissionList, condition ) ) {
            return userPermissionList;
        } else {
            throw new DbException( "查找条件为[" + condition + "]的用户许可列表记录失败!" );
        }
    }

    /**
     * 删除用户许可记录
     * @param userPermission 参数用户许可实体
     * @exception DbException 删除用户许可记录失败
     */
    public void dropUserPermission( UserPermission userPermission )
                            throws DbException {
        // Only the entity's serialNo is used. Deleting a key that no row has still returns
        // normally, because the affected count is ignored.
        if ( !deleteUserPermission( userPermission ) ) {
            throw new DbException( "删除用户许可列表记录失败!" );
        }
    }

    /**
     * 在同一事务中删除用户许可记录
     * @param con 数据库连接
     * @param userPermission 参数用户许可实体
     * @exception DbException 删除用户许可记录失败
     */
    public void dropUserPermission( Connection con, UserPermission userPermission )
                            throws DbException {
        // The delete happens on con inside the caller's transaction and is not committed here.
        if ( !deleteUserPermission( con, userPermission ) ) {
            throw new DbException( "删除用户许可列表记录失败!" );
        }
    }

    /**
     * 创建用户许可列表记录
     * @param userPermission 参数用户许可实体
     * @return 创建成功返回true,失败返回false
     */
    private boolean insertUserPermission( UserPermission userPermission ) {

        // 取得数据库连接
        DbConnection db = new DbConnection();

        // The connection is taken before the try. db.close in finally hands it back on both the
        // success path and the failure path.
        Connection con = db.connectByPool();
        boolean flag = true;

        try {
            // The inner overload already catches its own exceptions and returns false, so this
            // catch only sees failures that happen outside it.
            flag = insertUserPermission( con, userPermission );
        } catch ( Exception e ) {
            flag = false;
            Utility.logError( e.toString() );
        } finally {

            // 关闭数据库连接
            db.close( con );
        }

        return flag;
    }

    /**
     * 在同一事务中创建用户许可列表记录
     * @param con 数据库连接
     * @param userPermission 参数用户许可实体
     * @return 创建成功返回true,失败返回false
     */
    private boolean insertUserPermission( Connection con, UserPermission userPermission ) {
        boolean flag = true;
        PreparedStatement pstmt = null;

        try {

            // 生成SQL语句
            String sql = getInsertUserPermissionSql();

            // Values are bound to placeholders rather than spliced into the text. Indexes 1 to 5
            // follow the column order built in getInsertUserPermissionSql.
            pstmt = con.prepareStatement( sql );

            // 绑定参数
            pstmt.setString( 1, userPermission.getSerialNo() );
            pstmt.setString( 2, userPermission.getUserId() );
            pstmt.setString( 3, userPermission.getPermissionId() );
            pstmt.setString( 4, userPermission.getProcessId() );
            pstmt.setString( 5, userPermission.getRestrictionFlag() );

            // 执行更新
            pstmt.execute();
            // Closing here and again in finally does no harm, since closing an already closed JDBC
            // statement has no effect. The finally call is what releases the statement when
            // prepare or execute throws.
            pstmt.close();
        } catch ( Exception e ) {
            flag = false;
            Utility.logError( e.toString() );
        } finally {
            DbConnection.close(null, pstmt);
        }

        return flag;
    }

    /**
     * 更新用户许可记录
     * @param userPermission 参数用户许可实体
     * @return 更新成功返回true,失败返回false
     */
    private boolean updateUserPermission( UserPermission userPermission ) {

        // 取得数据库连接
        DbConnection db = new DbConnection();

        // Same borrow, delegate and release pattern as the insert wrapper; any failure reaches the
        // caller only as false.
        Connection con = db.connectByPool();
        boolean flag = true;

        try {
            flag = updateUserPermission( con, userPermission );
        } catch ( Exception e ) {
            flag = false;
            Utility.logError( e.toString() );
        } finally {

            // 关闭数据库连接
            db.close( con );
        }

        return flag;
    }

    /**
     * 在同一事务中更新用户许可记录
     * @param con 数据库连接
     * @param userPermission 参数用户许可实体
     * @return 更新成功返回true,失败返回false
     */
    private boolean updateUserPermission( Connection con, UserPermission userPermission ) {
        // flag is cleared only by a caught exception, so an update that changes no row still
        // counts as success.
        boolean flag = true;
        PreparedStatement pstmt = null;

        try {

            // 生成SQL语句
            String sql = getUpdateUserPermissionSql();

            // Six placeholders: five in the set list and one in the where clause, filled in that
            // order below.
            pstmt = con.prepareStatement( sql );

            // 绑定参数
            pstmt.setString( 1, userPermission.getSerialNo() );
            pstmt.setString( 2, userPermission.getUserId() );
            pstmt.setString( 3, userPermission.getPermissionId() );
            pstmt.setString( 4, userPermission.getProcessId() );
            pstmt.setString( 5, userPermission.getRestrictionFlag() );
            // Index 6 fills the where clause. Binding the same serialNo to index 1 keeps the key
            // unchanged. For example, an entity with serialNo S1 produces set serialNo=S1, … where
            // serialNo=S1.
            pstmt.setString( 6, userPermission.getSerialNo() );

            // 执行更新
            pstmt.execute();
            pstmt.close();
        } catch ( Exception e ) {
            flag = false;
            Utility.logError( e.toString() );
        } finally {
            DbConnection.close(null, pstmt);
        }

        return flag;
    }

    /**
     * 更新用户许可记录
     * @param type 更新模式类型
     * @param userPermissionVal 参数用户许可实体 更新数据
     * @param userPermissionCon 参数用户许可实体 更新条件
     * @return 更新成功返回true,失败返回false
     */
    private boolean updateUserPermission( int type, UserPermission userPermissionVal,
                                          UserPermission userPermissionCon ) {

        // 取得数据库连接
        DbConnection db = new DbConnection();

        // Borrows a pooled connection for the typed update and returns it in finally, whatever the
        // worker reports.
        Connection con = db.connectByPool();
        boolean flag = true;

        try {
            flag = updateUserPermission( con, type, userPermissionVal, userPermissionCon );
        } catch ( Exception e ) {
            flag = false;
            Utility.logError( e.toString() );
        } finally {

            // 关闭数据库连接
            db.close( con );
        }

        return flag;
    }

    /**
     * 在同一事务更新用户许可记录
     * @param con 数据库连接
     * @param type 更新模式类型
     * @param userPermissionVal 参数用户许可实体 更新数据
     * @param userPermissionCon 参数用户许可实体 更新条件
     * @return 更新成功返回true,失败返回false
     */
    private boolean updateUserPermission( Connection con, int type,
                                          UserPermission userPermissionVal,
                                          UserPermission userPermissionCon ) {
        boolean flag = true;
        PreparedStatement pstmt = null;

        try {

            // 生成SQL语句
            String sql = getUpdateUserPermissionSql( type, userPermissionVal, userPermissionCon );

            // No parameters are bound on this statement, so the text from the builder has to be
            // complete SQL that runs as it stands.
            pstmt = con.prepareStatement( sql );

            // 执行更新
            pstmt.execute();
            pstmt.close();
        } catch ( Exception e ) {
            flag = false;
            Utility.logError( e.toString() );
        } finally {
            DbConnection.close(null, pstmt);
        }

        return flag;
    }

    /**
     * 加载用户许可列表记录
     * @param userPermission 参数用户许可实体
     * @param serialNo 查询条件
     * @return 加载成功返回true,失败返回false
     */
    private boolean loadUserPermission( UserPermission userPermission, String serialNo ) {

        // 取得数据库连接
        DbConnection db = new DbConnection();

        // Pooled wrapper for the single-row load. The entity is filled in place, and false reaches
        // getUserPermission as a thrown DbException.
        Connection con = db.connectByPool();
        boolean flag = true;

        try {
            flag = loadUserPermission( con, userPermission, serialNo );
        } catch ( Exception e ) {
            flag = false;
            Utility.logError( e.toString() );
        } finally {

            // 关闭数据库连接
            db.close( con );
        }

        return flag;
    }

    /**
     * 在同一事务中加载用户许可列表记录
     * @param con 数据库连接
     * @param userPermission 参数用户许可实体
     * @param serialNo 查询条件
     * @return 加载成功返回true,失败返回false
     */
    private boolean loadUserPermission( Connection con, UserPermission userPermission,
                                        String serialNo ) {
        // flag is cleared both by a missing row and by any exception, so a false result cannot
        // tell the two apart.
        boolean flag = true;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {

            // 生成SQL语句
            String sql = getLoadUserPermissionSql( serialNo );

            // serialNo reaches the builder only for its error message. The value itself enters
            // through the single placeholder bound next.
            pstmt = con.prepareStatement( sql );

            // 绑定参数
            pstmt.setString( 1, serialNo );

            // 执行查询
            rs = pstmt.executeQuery();

            // Only the first row is read, because serialNo is the sole filter. Any further rows
            // with the same key are ignored.
            if ( rs.next() ) {

                // 得到记录集
                getResultSet( rs, userPermission );
            } else {
                // This nulls only the local parameter. The caller's entity stays unfilled, and the
                // miss reaches the caller through flag being false.
                userPermission = null;
                flag = false;
            }

            pstmt.close();
            rs.close();
        } catch ( Exception e ) {
            flag = false;
            Utility.logError( e.toString() );
        } finally {
            // Closing rs and pstmt here also releases them when the query or getResultSet throws
            // before the close calls above.
            DbConnection.close(rs, pstmt);
        }

        return flag;
    }

    /**
     * 加载符合条件用户许可列表记录
     * @param userPermissionList 参数用户许可纪录实体list
     * @param condition 查询条件
     * @return 加载成功返回true,失败返回false
     */
    private boolean loadUserPermissions( UserPermissionList userPermissionList,
                                         String condition ) {

        // 取得数据库连接
        DbConnection db = new DbConnection();

        // Pooled wrapper for the multi-row load. It borrows a connection, fills the list through
        // the worker and returns the connection in finally.
        Connection con = db.connectByPool();
        boolean flag = true;

        try {
            flag = loadUserPermissions( con, userPermissionList, condition );
        } catch ( Exception e ) {
            flag = false;
            Utility.logError( e.toString() );
        } finally {

            // 关闭数据库连接
            db.close( con );
        }

        return flag;
    }

    /**
     * 在同一事务中加载符合条件用户许可列表记录
     * @param con 数据库连接
     * @param userPermissionList 参数用户许可纪录实体list
     * @param condition 查询条件
     * @return 加载成功返回true,失败返回false
     */
    private boolean loadUserPermissions( Connection con, UserPermissionList userPermissionList,
                                         String condition ) {
        // flag is cleared only by an exception; an empty result set leaves it true.
        boolean flag = true;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {

            // 生成SQL语句
            String sql = getLoadUserPermissionsSql( condition );

            pstmt = con.prepareStatement( sql );

            // 绑定参数
            pstmt.setString( 1, condition );

            // 执行查询
            rs = pstmt.executeQuery();
            boolean exist = false;

            while ( rs.next() ) {
                exist = true;

                // A new entity is needed for each row because the list keeps the references it is
                // given. Reusing one entity would leave every element showing the last row.
                UserPermission userPermission = new UserPermission();

                // 得到记录集
                getResultSet( rs, userPermission );
                userPermissionList.setUserPermissions( userPermission );
            }

            // exist records whether the loop ran at least once; setting the list to null below
            // changes only this local reference.
            if ( !exist ) {
                // The caller's list object is not touched, and flag stays true, so the caller
                // returns it empty.
                userPermissionList = null;
            }

            pstmt.close();
            rs.close();
        } catch ( Exception e ) {
            flag = false;
            Utility.logError( e.toString() );
        } finally {
            DbConnection.close(rs, pstmt);
        }

        return flag;
    }

    /**
     * 删除用户许可列表记录
     * @param userPermission 参数用户许可纪录实体
     * @return 删除成功返回true,失败返回false
     */
    private boolean deleteUserPermission( UserPermission userPermission ) {

        // 取得数据库连接
        DbConnection db = new DbConnection();

        Connection con = db.connectByPool();
        boolean flag = true;

        try {
            flag = deleteUserPermission( con, userPermission );
        } catch ( Exception e ) {
            flag = false;
            Utility.logError( e.toString() );
        } finally {

            // 关闭数据库连接
            db.close( con );
        }

        return flag;
    }

    /**
     * 在同一事务中删除用户许可列表记录
     * @param con 数据库连接
     * @param userPermission 参数用户许可纪录实体
     * @return 删除成功返回true,失败返回false
     */
    private boolean deleteUserPermission( Connection con, UserPermission userPermission ) {
        // flag is cleared only by a caught exception; a serialNo that matches no row still reports
        // success.
        boolean flag = true;
        PreparedStatement pstmt = null;

        try {

            //生成SQL
            String sql = getDeleteUserPermissionSql();

            // The delete statement has one placeholder, filled with the entity's serialNo; no
            // other field of the entity is read.
            pstmt = con.prepareStatement( sql );

            // 绑定参数
            pstmt.setString( 1, userPermission.getSerialNo() );

            // 执行删除
            pstmt.execute();
            pstmt.close();
        } catch ( Exception e ) {
            flag = false;
            Utility.logError( e.toString() );
        } finally {
            DbConnection.close(null, pstmt);
        }

        return flag;
    }

    /**
     * 形成用户许可列表记录InsertSQL语句
     * @return 返回生成的插入语句
     */
    private String getInsertUserPermissionSql() {
        String sql = "";

        try {
            // This column order fixes the bind indexes 1 to 5 used by the insert worker.
            // Reordering either side without the other would store values in the wrong columns.
            sql = new StringBuffer()
                  .append( "insert into t_UserPermission " )
                  .append( "(serialNo," )
                  .append( "userId," )
                  .append( "permissionId," )
                  .append( "processId," )
                  .append( "restrictionFlag " )
                  .append( ") values ( " )
                  .append( "?," )
                  .append( "?," )
                  .append( "?," )
                  .append( "?," )
                  .append( "? " )
                  .append( ")" )
                  .toString();

            // The SQL text is logged only when Utility.getDebug() is true. It holds placeholders,
            // so bound values never appear in this log.
            if ( Utility.getDebug() ) {
                Utility.logSql( sql );
            }
        } catch ( Exception e ) {
            Utility.logError( new StringBuffer().append("形成用户许可列表记录InsertSQL语句失败!")
                                                .append(e.toString())
                                                .toString() );
        }

        return sql;
    }

    /**
     * 形成用户许可记录UpdateSQL语句
     * @return 返回生成的修改语句
     */
    private String getUpdateUserPermissionSql() {
        String sql = "";

        try {
            // serialNo appears both as a set column and as the where key, which is why the update
            // worker binds it twice, at indexes 1 and 6.
            sql = new StringBuffer()
                  .append( "update t_UserPermission set " )
                  .append( "serialNo=?," )
                  .append( "userId=?," )
                  .append( "permissionId=?," )
                  .append( "processId=?," )
                  .append( "restrictionFlag=? " )
                  .append( "where " )
                  .append( "serialNo=?" )
                  .toString();

            if ( Utility.getDebug() ) {
                Utility.logSql( sql );
            }
        } catch ( Exception e ) {
            Utility.logError( new StringBuffer().append("形成用户许可列表记录UpdateSQL语句失败!")
                                                .append(e.toString())
                                                .toString() );
        }

        return sql;
    }

    /**
     * 更新用户许可记录UpdateSQL语句
     * @param type 更新模式类型
     * @param userPermissionVal 参数用户许可纪录实体 更新数据
     * @param userPermissionCon 参数用户许可纪录实体 更新条件
     * @return 返回生成的修改语句
     */
    private String getUpdateUserPermissionSql( int type, UserPermission userPermissionVal,
                                               UserPermission userPermissionCon ) {
        String sql = "";

        try {
            // type is matched against TYPE1 and TYPE2, and any other value takes the default
            // branch. userPermissionVal and userPermissionCon are not read in either case.
            switch ( type ) {
                case TYPE1: // 对更新sql进行修改
                    sql = "";

                    break;

                case TYPE2: // 对更新sql进行修改
                    sql = "";

                    break;

                default:
                    break;
            }
        } catch ( Exception e ) {
            // Only type and the exception text are logged when building fails.
            Utility.logError( new StringBuffer().append("形成类型为[")
                                                .append(type)
                                                .append("]案件进展报告记录UpdateSQL语句失败!")
                                                .append(e.toString())
                                                .toString());
        }

        return sql;
    }

    /**
     * 形成条件为[]用户许可列表记录SelectSQL语句
     * @param serialNo 查询条件
     * @return 返回生成的查询语句
     */
    private String getLoadUserPermissionSql( String serialNo ) {
        String sql = "";

        try {
            // Selects the five columns that getResultSet reads by name, filtered on serialNo
            // alone.
            sql = new StringBuffer()
                  .append( "select " )
                  .append( "serialNo," )
                  .append( "userId," )
                  .append( "permissionId," )
                  .append( "processId," )
                  .append( "restrictionFlag " )
                  .append( "from T_UserPermission " )
                  .append( "where " )
                  .append( "serialNo=?" )
                  .toString();

            if ( Utility.getDebug() ) {
                Utility.logSql( sql );
            }
        } catch ( Exception e ) {
            Utility.logError( new StringBuffer().append("形成条件为[")
                                                .append(serialNo)
                                                .append("]用户许可列表记录SelectSQL语句失败!")
                                                .append(e.toString())
                                                .toString() );
        }

        return sql;
    }

    /**
     * 形成条件为[]用户许可列表记录SelectSQL语句
     * @param condition 查询条件
     * @return 返回生成的查询语句
     */
    private String getLoadUserPermissionsSql( String condition ) {
        String sql = "";

        try {
            // Builds the multi-row select with a single placeholder, which the list worker fills
            // with condition. The selected columns match what getResultSet expects.
            sql = new StringBuffer()
                  .append( "select " )
                  .append( "serialNo," )
                  .append( "userId," )
                  .append( "permissionId," )
                  .append( "processId," )
                  .append( "restrictionFlag " )
                  .append( "from T_UserPermission " )
                  .append( "where " )
                  .append( "条件=?" )
                  .toString();

            if ( Utility.getDebug() ) {
                Utility.logSql( sql );
            }
        } catch ( Exception e ) {
            Utility.logError( new StringBuffer().append("形成条件为[")
                                                .append(condition)
                                                .append("]用户许可列表记录SelectSQL语句失败!")
                                                .append(e.toString())
                                                .toString() );
        }

        return sql;
    }

    /**
     * 形成用户许可列表记录DeleteSQL语句
     * @return 返回生成的删除语句
     */
    private String getDeleteUserPermissionSql() {
        String sql = "";

        try {
            // Deletion is keyed only on serialNo, so every row with that key is removed.
            sql = new StringBuffer()
                  .append( "delete from  t_UserPermission " )
                  .append( "where " )
                  .append( "serialNo=?" )
                  .toString();

            if ( Utility.getDebug() ) {
                Utility.logSql( sql );
            }
        } catch ( Exception e ) {
            Utility.logError( new StringBuffer().append("形成用户许可列表记录DeleteSQL语句失败!")
                                                .append(e.toString())
                                                .toString() );
        }

        return sql;
    }

    /**
     * 获得用户许可列表记录集
     * @param rs 结果集参数
     * @param userPermission 参数用户许可纪录实体
     */
    private void getResultSet( ResultSet rs, UserPermission userPermission ) {
        try {
            // Each column is tested with getObject first, so a SQL NULL leaves that field of the
            // entity as the fresh entity had it. JDBC matches column labels case-insensitively, so
            // "SerialNo" and "serialNo" refer to the same column.
            if ( rs.getObject( "SerialNo" ) != null ) {
                userPermission.setSerialNo( rs.getString( "serialNo" ) );
            }

            if ( rs.getObject( "UserId" ) != null ) {
                userPermission.setUserId( rs.getString( "userId" ) );
            }

            if ( rs.getObject( "PermissionId" ) != null ) {
                userPermission.setPermissionId( rs.getString( "permissionId" ) );
            }

            if ( rs.getObject( "ProcessId" ) != null ) {
                userPermission.setProcessId( rs.getString( "processId" ) );
            }

            if ( rs.getObject( "RestrictionFlag" ) != null ) {
                userPermission.setRestrictionFlag( rs.getString( "restrictionFlag" ) );
            }
        } catch ( Exception e ) {
            // A failure part-way is logged and rethrown, so the load that called this fails.
            Utility.logError( new StringBuffer().append("获得用户许可列表记录集失败!")
                                                .append(e.toString())
                                                .toString() );
            throw new RuntimeException(e);
        }
    }
}
