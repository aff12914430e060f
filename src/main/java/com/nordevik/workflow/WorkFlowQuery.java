/*
 * Builds and runs paged task-list queries against the workflow task tables, and reads helper data
 * for a single task, such as its assignee names and lock text. Public overloads either open a
 * pooled connection from the data source named by WorkFlowConstants.DS_NAME and close it
 * afterwards, or use a Connection the caller supplies and leave it open. Both kinds forward to
 * private methods that put the SQL text together and run it. Counting and fetching share instance
 * state: the stat methods store the total rows and the page count in fields. The same pageSize
 * sets both that page count and the row window of each fetched page, so setPageSize should come
 * before either call. Failures inside the try blocks are printed to standard output and rethrown
 * as a WorkFlowException with a fixed message.
 */
package com.nordevik.workflow;

import com.nordevik.db.DbConnection;
import com.nordevik.workflow.DAO.TaskInfo;
import com.nordevik.workflow.DAO.TaskInfoDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

/**
 * Holds per-instance paging state that the stat methods write and the getters read, so one
 * instance serves one listing at a time. Callers sharing an instance, including across threads,
 * also share pageNum and rowNum, and a later stat call overwrites the figures of an earlier one.
 */
public class WorkFlowQuery
{
    ///////////////////////////////////// 分页显示属性 //////////////////////////////////////////
    private int pageNum   = 0;                          // 总页数
    /**
     * Starts at -1 to mean the count has not been taken yet. getRowCount reports that as 0, and a
     * successful stat call replaces it with the count(*) result.
     */
    private int rowNum    = -1;                         // 总记录数
    /**
     * Rows per page, default 100. The same value decides the page count in the stat methods and
     * the row_number window in privateGetTaskInfoSql, so counts and pages line up only while it
     * stays unchanged between the two calls.
     */
    private int pageSize  = 100;                        // 每页显示记录数
    private int pageNo    = 1;                          // 第pageNo页
    private int orderType = 2;                          // 排序方式，可为WorkFlowConstants.ASC或WorkFlowConstants.DESC
    private int taskInfoType = 2;                        // 待处理事务数或历史事务数
    private String userId = "";
    private String keyWord = "";
    
    /**
     * Takes the value without checks. With 0, the page-count division in the stat methods throws
     * ArithmeticException, which reaches the caller as a WorkFlowException. Call it before both
     * counting and fetching so they use the same size.
     */
    public void setPageSize(int pageSize) { this.pageSize = pageSize; }
    
    /**
     * 取得一共多少页
     * @return 总页数
     */
    public int getPageCount() { return pageNum; }

    /**
     * 取得一共多少记录数
     * @return 总记录数，未统计时为0
     */
    public int getRowCount() { return (rowNum == -1 ? 0 : rowNum); }
    
    /**
     * 统计待处理事物数和页面数
     * @param   userId         用户ID
     * @param   userType       用户类型
     * @param   taskInfoType   返回任务个数的类型(待处理或历史)
     * @param   keyWord        关键字
     * @param   taskState      任务状态
     * @exception WorkFlowException
     */
    public void statRowAndPageNum(String userId, int userType, int taskInfoType, String keyWord, String taskState) throws WorkFlowException
    {
        // 开始统计
        Connection conn = null;
        // The try also covers building DbConnection and taking a pooled connection, so a
        // data-source or pool failure is reported with the same counting message as a query
        // failure.
        try
        {
            // Opens a pooled connection for the workflow data source. This overload owns it and
            // closes it in the finally block below.
            DbConnection db = new DbConnection(WorkFlowConstants.DS_NAME);
            conn = db.connectByPool();
            // Hands off to the Connection overload, which leaves conn open, so closing stays with
            // this method.
            statRowAndPageNum(conn, userId, userType, taskInfoType, keyWord, taskState);
        }
        catch(Exception e)
        {
            // Only the message text of the cause is logged. The WorkFlowException thrown next does
            // not carry the original exception or its stack trace.
            System.out.println("WorkFlowQuery.statRowAndPageNum error:" + e.getMessage());
            throw new WorkFlowException("WorkFlowQuery.statRowAndPageNum:统计记录数和页面数失败。");
        }
        finally
        {
            // Close errors are swallowed, so they cannot replace the result or a WorkFlowException
            // that is already propagating.
            try { if(conn != null) conn.close(); }
                catch(Exception e) { }
        }
    }

    /**
     * 统计待处理事物数和页面数
     * @param   conn        外部Connection，不负责连接池被GC回去
     * @param   userId      用户Id
     * @param   userType    用户类型
     * @param   taskInfoType   返回任务个数的类型(待处理或历史)
     * @param   keyWord        关键字
     * @param   taskState      任务状态
     * @exception WorkFlowException
     */
    public void statRowAndPageNum(Connection conn, String userId, int userType, int taskInfoType, String keyWord, String taskState) throws WorkFlowException
    {
        // 开始统计
        try
        {
            // A WorkFlowException from the private counter is also caught here and replaced by one
            // with this method's own message, so every counting failure reaches the caller with
            // the same text.
            privateStatRowAndPageNum(conn, userId, userType, taskInfoType, keyWord, taskState);
        }
        catch(Exception e)
        {
            System.out.println("WorkFlowQuery.statRowAndPageNum error:" + e.getMessage());
            throw new WorkFlowException("WorkFlowQuery.statRowAndPageNum:统计记录数和页面数失败。");
        }
    }

    
    /**
     * 统计待处理事物数和页面数
     * @param   taskInfoType   返回任务个数的类型(待处理或历史)
     * @param   keyWord        关键字
     * @param   taskState      任务状态
     * @exception WorkFlowException
     */
    public void statRowAndPageNum(int taskInfoType, String keyWord, String taskState) throws WorkFlowException
    {
        // 开始统计
        Connection conn = null;
        try
        {
            // Same connection lifecycle as the user-specific overload: opened here, passed down,
            // closed in finally whether or not counting succeeds.
            DbConnection db = new DbConnection(WorkFlowConstants.DS_NAME);
            conn = db.connectByPool();
            // Resolves to the all-users Connection overload, which counts without any user filter.
            statRowAndPageNum(conn, taskInfoType, keyWord, taskState);
        }
        catch(Exception e)
        {
            System.out.println("WorkFlowQuery.statRowAndPageNum error:" + e.getMessage());
            throw new WorkFlowException("WorkFlowQuery.statRowAndPageNum:统计记录数和页面数失败。");
        }
        finally
        {
            try { if(conn != null) conn.close(); }
                catch(Exception e) { }
        }
    }
    
    
    /**
     * 统计待处理事物数和页面数
     * @param   conn           外部Connection，不负责连接池被GC回去
     * @param   taskInfoType   返回任务个数的类型(待处理或历史)
     * @param   keyWord        关键字
     * @param   taskState      任务状态
     * @exception WorkFlowException
     */
    public void statRowAndPageNum(Connection conn, int taskInfoType, String keyWord, String taskState) throws WorkFlowException
    {
        // 开始统计
        try
        {
            // The all-users counter builds its SQL with an empty userId and userType 0. That
            // selects the branches filtered only by taskState and keyword, in either t_TaskInfo or
            // t_TaskHistoryInfo depending on taskInfoType.
            privateStatRowAndPageNum(conn, taskInfoType, keyWord, taskState);
        }
        catch(Exception e)
        {
            System.out.println("WorkFlowQuery.statRowAndPageNum error:" + e.getMessage());
            throw new WorkFlowException("WorkFlowQuery.statRowAndPageNum:统计记录数和页面数失败。");
        }
    }
    

    /**
     * 得到任务表信息
     * @param   userId         用户ID
     * @param   userType       用户类型
     * @param   taskInfoType   返回任务个数的类型(待处理或历史)
     * @param   keyWord        关键字
     * @param   taskState      任务状态
     * @param   pageNo         页码
     * @param   orderField     排序字段
     * @param   orderType      排序类型
     * @return  一个ArrayList，里面存放TaskInfo
     * @exception WorkFlowException
     */
    public ArrayList getTaskInfo(String userId, int userType, int taskInfoType, String keyWord, String taskState, int pageNo, int orderField, int orderType) throws WorkFlowException
    {
        Connection conn = null;
        ArrayList arrayList = null;
        
        // Connection setup sits inside the try, so failing to reach the pool is reported with the
        // task-listing message as well.
        try
        {
            // Opens the pooled connection that the nested getTaskInfo call uses for the page query
            // and, for some user types, for one extra assignee query per row.
            DbConnection db = new DbConnection(WorkFlowConstants.DS_NAME);
            conn = db.connectByPool();
            // The Connection overload does the work. This wrapper only manages the connection and
            // rewraps errors.
            arrayList = getTaskInfo(conn, userId, userType, taskInfoType, keyWord, taskState, pageNo, orderField, orderType);
        }
        catch(Exception e)
        {
            System.out.println("WorkFlowQuery.getTaskInfo error:" + e.getMessage());
            throw new WorkFlowException("WorkFlowQuery.getTaskInfo:获得指定用户ID的任务交接信息失败。");
        }
        finally
        {
            try { if(conn != null) conn.close(); }
                catch(Exception e) { }
        }
    
        // Reached only when nothing was thrown, so this is the list that privateGetTaskInfo built;
        // it holds at most pageSize TaskInfo objects.
        return arrayList;
    }
    
    
    /**
     * 得到任务表信息
     * @param   conn           外部Connection，不负责连接池被GC回去
     * @param   userId         用户ID
     * @param   userType       用户类型
     * @param   taskInfoType   返回任务个数的类型(待处理或历史)
     * @param   keyWord        关键字
     * @param   taskState      任务状态
     * @param   pageNo         页码
     * @param   orderField     排序字段
     * @param   orderType      排序类型
     * @return  一个ArrayList，里面存放TaskInfo
     * @exception WorkFlowException
     */
    public ArrayList getTaskInfo(Connection conn, String userId, int userType, int taskInfoType, String keyWord, String taskState, int pageNo, int orderField, int orderType) throws WorkFlowException
    {
        ArrayList arrayList = null;
        
        try
        {
            // conn must stay open for the whole row loop inside privateGetTaskInfo, because that
            // loop may issue another query per row on the same connection.
            arrayList = privateGetTaskInfo(conn, userId, userType, taskInfoType, keyWord, taskState, pageNo, orderField, orderType);
        }
        catch(Exception e)
        {
            System.out.println("WorkFlowQuery.getTaskInfo error:" + e.getMessage());
            throw new WorkFlowException("WorkFlowQuery.getTaskInfo:获得指定用户ID的任务交接信息失败。");
        }
    
        return arrayList;
    }


    /**
     * 得到任务表信息
     * @param   taskInfoType   返回任务个数的类型(待处理或历史)
     * @param   keyWord        关键字
     * @param   taskState      任务状态
     * @param   pageNo         页码
     * @param   orderField     排序字段
     * @param   orderType      排序类型
     * @return  目前返回null
     * @exception WorkFlowException
     */
    public ArrayList getTaskInfo(int taskInfoType, String keyWord, String taskState, int pageNo, int orderField, int orderType) throws WorkFlowException
    {
        Connection conn = null;
        ArrayList arrayList = null;
        
        try
        {
            DbConnection db = new DbConnection(WorkFlowConstants.DS_NAME);
            conn = db.connectByPool();
            // Hands off to the all-users Connection overload and returns whatever it returns.
            arrayList = getTaskInfo(conn, taskInfoType, keyWord, taskState, pageNo, orderField, orderType);
        }
        catch(Exception e)
        {
            System.out.println("WorkFlowQuery.getTaskInfo error:" + e.getMessage());
            throw new WorkFlowException("WorkFlowQuery.getTaskInfo:获得所有用户的任务交接信息失败。");
        }
        finally
        {
            try { if(conn != null) conn.close(); }
                catch(Exception e) { }
        }
    
        return arrayList;
    }
    
    
    /**
     * 得到任务表信息
     * @param   conn           外部Connection，不负责连接池被GC回去
     * @param   taskInfoType   返回任务个数的类型(待处理或历史)
     * @param   keyWord        关键字
     * @param   taskState      任务状态
     * @param   pageNo         页码
     * @param   orderField     排序字段
     * @param   orderType      排序类型
     * @return  目前返回null
     * @exception WorkFlowException
     */
    public ArrayList getTaskInfo(Connection conn, int taskInfoType, String keyWord, String taskState, int pageNo, int orderField, int orderType) throws WorkFlowException
    {
        // No query runs here and conn is not used; arrayList keeps the value it is initialised
        // with and is returned as is.
        ArrayList arrayList = null;
        
        
    
        return arrayList;
    }
    
    
    /**
     * 得到任务表信息
     * @param   conn        Connection
     * @param   userId      用户ID
     * @param   userType    用户类型
     * @param   taskInfoType   返回任务个数的类型(待处理或历史)
     * @param   keyWord        关键字
     * @param   taskState      任务状态
     * @param   pageNo         页码
     * @param   orderField     排序字段
     * @param   orderType      排序类型
     * @return  一个ArrayList，里面存放TaskInfo
     * @exception WorkFlowException
     */
    private ArrayList privateGetTaskInfo(Connection conn, String userId, int userType, int taskInfoType, String keyWord, String taskState, int pageNo, int orderField, int orderType) throws WorkFlowException
    {
        ArrayList arrayList = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
                
        try
        {
            // 取得SQL，并查询返回ResultSet
            String sql = privateGetTaskInfoSql(userId, userType, taskInfoType, keyWord, taskState, pageNo, orderField, orderType);
            // The SQL text already has every value written into it, so no parameters are bound
            // before it runs.
            pstmt = conn.prepareStatement(sql);
            // Each returned row carries the row_number column X as well as the t_TaskInfo columns
            // selected through A.*.
            rs = pstmt.executeQuery();
            
            // 查询返回记录
            new TaskInfoDAO();
            // Created before the loop, so a page with no matching rows yields an empty list.
            arrayList = new ArrayList();
            while(rs.next())
            {
                // A fresh TaskInfo per row matters because getResultSet skips null columns; a
                // reused object would keep values from the previous row.
                TaskInfo taskInfo = new TaskInfo();
                // Copies every non-null column of the current row into the new TaskInfo.
                getResultSet(rs, taskInfo);
                // Assignee names are loaded only for current tasks in the initiator or handled
                // view. Each such row runs one more query on the same conn, so a full page of 100
                // rows costs 101 queries in total.
                if((userType == WorkFlowConstants.HANDLEUSER || userType == WorkFlowConstants.STARTUSER) && taskInfoType == WorkFlowConstants.CURRENT)
                    privateGetUsers(conn, taskInfo);
                arrayList.add(taskInfo);
            }
            
            // 关闭记录集和语句
            rs.close();
            // These are the explicit closes on success; the finally block closes the same objects
            // again, and JDBC defines close on an already closed ResultSet or Statement as a
            // no-op.
            pstmt.close();
        }
        catch(Exception e)
        {
            System.out.println("WorkFlowQuery.privateGetTaskInfo error:" + e.getMessage());
            throw new WorkFlowException("WorkFlowQuery.privateGetTaskInfo:获得指定用户ID的任务交接信息失败。");
        }
        finally
        {
            // Runs on both paths, so the statement and result set are released when executeQuery
            // or the row mapping throws.
            DbConnection.close(rs, pstmt);
        }
            
        return arrayList;
    }


    /**
     * 得到任务表信息
     * @param   conn           外部Connection，不负责连接池被GC回去
     * @param   taskInfoType   返回任务个数的类型(待处理或历史)
     * @param   keyWord        关键字
     * @param   taskState      任务状态
     * @param   pageNo         页码
     * @param   orderField     排序字段
     * @param   orderType      排序类型
     * @return  目前返回null
     * @exception WorkFlowException
     */
    private ArrayList privateGetTaskInfo(Connection conn, int taskInfoType, String keyWord, String taskState, int pageNo, int orderField, int orderType) throws WorkFlowException
    {
        // Not assigned again after this point, so a run without an exception returns null.
        ArrayList arrayList = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try
        {
            // 取得SQL，并查询返回ResultSet
            String sql = privateGetTaskInfoSql("", 0, taskInfoType, keyWord, taskState, pageNo, orderField, orderType);
            pstmt = conn.prepareStatement(sql);
            // The result set is opened and then closed without any row being read.
            rs = pstmt.executeQuery();
            
            // 关闭记录集和语句
            rs.close();
            pstmt.close();
        }
        catch(Exception e)
        {
            System.out.println("WorkFlowQuery.privateGetTaskInfo error:" + e.getMessage());
            throw new WorkFlowException("WorkFlowQuery.privateGetTaskInfo:获得所有用户的任务交接信息失败。");
        }
        finally
        {
            DbConnection.close(rs, pstmt);
        }
            
        return arrayList;
    }


    /**
     * 私有得到任务信息的SQL语句
     * @param   userId         用户ID
     * @param   userType       用户类型
     * @param   taskInfoType   返回任务个数的类型(待处理或历史)
     * @param   keyWord        关键字
     * @param   taskState      任务状态
     * @param   pageNo         页码
     * @param   orderField     排序字段
     * @param   orderType      排序类型
     * @return  SQL语句
     * @exception WorkFlowException
     */
    private String privateGetTaskInfoSql(String userId, int userType, int taskInfoType, String keyWord, String taskState, int pageNo, int orderField, int orderType) throws WorkFlowException
    {
        // Stays empty unless one of the CURRENT branches below matches. A userType other than the
        // four handled there also leaves it empty.
        String sql = "";

        // Exceptions from spellOrderBySql are caught here as well and reported with this method's
        // message instead of their own.
        try
        {
            // Wraps the keyword for a contains-match and doubles single quotes, so it's becomes
            // %it''s%. An empty keyword gives %%, which matches any non-null title or reference
            // number.
            keyWord = escapeSql("%" + keyWord + "%");
            // The window uses 1-based row numbers: with pageNo 3 and pageSize 100, rowStart is 201
            // and rowEnd is 300. pageNo is not range-checked; 0 gives -99 to 0, which no
            // row_number value falls into.
            int rowStart = (pageNo - 1) * pageSize + 1;
            int rowEnd = (pageNo - 1) * pageSize + pageSize;
            // The ORDER BY text goes inside OVER(...). The ordering therefore decides which rows
            // get numbers 1..n and so which rows land on each page. The outer select has no ORDER
            // BY of its own.
            String orderSql = spellOrderBySql(orderField, orderType);
            
            // 待处理任务
            if((taskInfoType == WorkFlowConstants.CURRENT) && !userId.equals(""))
            {
                // 发起的
                if(userType == WorkFlowConstants.STARTUSER)
                {
                    // Tasks the user started, in state 1 or 3, whose remind date has arrived. They
                    // are numbered in the chosen order and cut to the page window, with the
                    // keyword matched against title, refNo1 and refNo2.
                    sql = "select * from ".concat(" (")
                                  .concat(" select row_number() over(").concat(orderSql).concat(") X,")
                                  .concat(" A.* ")
                                  .concat("from t_TaskInfo A ")
                                  .concat("where (A.state='1' or A.state='3') ")
                                  .concat("and A.startUserId='").concat(escapeSql(userId)).concat("' ")
                                  .concat("and A.remindDate<=sysdate ")
                                  .concat("and ")
                                  .concat("(A.title like '").concat(keyWord).concat("' or A.refNo1 like '").concat(keyWord).concat("' or A.refNo2 like '").concat(keyWord).concat("')")
                                  .concat(" ) ")
                                  .concat("where X between ").concat(new Integer(rowStart).toString()).concat(" and ").concat(new Integer(rowEnd).toString());
                }
                
                // 处理中
                if(userType == WorkFlowConstants.WORKUSER)
                {
                    // Tasks in state 1 linked to the user through t_TaskUserInfo, joined on
                    // wftn_id. Each matching link row yields one numbered output row.
                    sql = "select * from ".concat(" (")
                                  .concat(" select row_number() over(").concat(orderSql).concat(") X,")
                                  .concat(" A.* ")
                                  .concat("from t_TaskInfo A,t_TaskUserInfo B ")
                                  .concat("where A.state='1' ")
                                  .concat("and A.remindDate<=sysdate ")
                                  .concat("and B.userId='").concat(escapeSql(userId)).concat("' ")
                                  .concat("and A.wftn_id=B.wftn_id ")
                                  .concat("and ")
                                  .concat("(A.title like '").concat(keyWord).concat("' or A.refNo1 like '").concat(keyWord).concat("' or A.refNo2 like '").concat(keyWord).concat("')")
                                  .concat(" ) ")
                                  .concat("where X between ").concat(new Integer(rowStart).toString()).concat(" and ").concat(new Integer(rowEnd).toString());
                }
                
                // 锁定
                if(userType == WorkFlowConstants.SUSPEND)
                {
                    // Same join and filters as the in-progress branch, but for tasks in state 3.
                    sql = "select * from ".concat(" (")
                                  .concat(" select row_number() over(").concat(orderSql).concat(") X,")
                                  .concat(" A.* ")
                                  .concat("from t_TaskInfo A,t_TaskUserInfo B ")
                                  .concat("where A.state='3' ")
                                  .concat("and A.remindDate<=sysdate ")
                                  .concat("and B.userId='").concat(escapeSql(userId)).concat("' ")
                                  .concat("and A.wftn_id=B.wftn_id ")
                                  .concat("and ")
                                  .concat("(A.title like '").concat(keyWord).concat("' or A.refNo1 like '").concat(keyWord).concat("' or A.refNo2 like '").concat(keyWord).concat("')")
                                  .concat(" ) ")
                                  .concat("where X between ").concat(new Integer(rowStart).toString()).concat(" and ").concat(new Integer(rowEnd).toString());
                }
                
                // 已处理
                if(userType == WorkFlowConstants.HANDLEUSER)
                {
                    // Tasks in state 1 or 3 that the user did not start but whose wft_id appears
                    // on some t_TaskInfo row with the user as workUserId, meaning flows the user
                    // has worked in.
                    sql = "select * from ".concat(" (")
                                  .concat(" select row_number() over(").concat(orderSql).concat(") X,")
                                  .concat(" A.* ")
                                  .concat("from t_TaskInfo A ")
                                  .concat("where (A.state='1' or A.state='3') ")
                                  .concat("and A.startUserId!='").concat(escapeSql(userId)).concat("' ")
                                  .concat("and A.remindDate<=sysdate ")
                                  .concat("and A.wft_id in ")
                                  .concat("(select wft_id from t_TaskInfo where workUserId='").concat(escapeSql(userId)).concat("') ")
                                  .concat("and ")
                                  .concat("(A.title like '").concat(keyWord).concat("' or A.refNo1 like '").concat(keyWord).concat("' or A.refNo2 like '").concat(keyWord).concat("')")
                                  .concat(" ) ")
                                  .concat("where X between ").concat(new Integer(rowStart).toString()).concat(" and ").concat(new Integer(rowEnd).toString());
                }
            }
            
            // 历史任务
            if(taskInfoType == WorkFlowConstants.HISTORY && !userId.equals(""))
            {
                // 发起的
                if(userType == WorkFlowConstants.STARTUSER)
                {
                }
                
                // 处理中
                if(userType == WorkFlowConstants.WORKUSER)
                {
                }
            }
            
            // Prints the generated SQL, including the empty string when no branch matched.
            System.out.println(sql);
        }
        catch(Exception e)
        {
            System.out.println("WorkFlowQuery.privateGetTaskInfoSql error:" + e.getMessage());
            throw new WorkFlowException("WorkFlowQuery.privateGetTaskInfoSql:形成任务交接信息的SQL语句失败。");
        }

        return sql;
    }


    /**
     * 私有统计指定用户ID的记录数和页面数
     * @param   conn        Connection
     * @param   userId      用户ID
     * @param   userType    用户类型
     * @param   taskInfoType   返回任务个数的类型(待处理或历史)
     * @param   keyWord        关键字
     * @param   taskState      任务状态
     * @exception WorkFlowException
     */
    private void privateStatRowAndPageNum(Connection conn, String userId, int userType, int taskInfoType, String keyWord, String taskState) throws WorkFlowException
    {
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try
        {
            // 得到SQL
            String sql = privateStatRowAndPageNumSql(userId, userType, taskInfoType, keyWord, taskState);

            // 查询返回记录
            pstmt = conn.prepareStatement(sql);
            // The count query returns a column aliased count. The next lines read it into rowNum
            // and derive pageNum by rounding up: 250 rows at 100 per page is 2 remainder 50, so 3
            // pages. 200 rows give exactly 2, and 0 rows give 0.
            rs = pstmt.executeQuery();

            // 得到记录数
            if(rs.next()) rowNum = rs.getInt("count");
            
            // 计算页面总数
            pageNum = (rowNum % pageSize == 0) ? (rowNum / pageSize) : (rowNum / pageSize + 1);

            // 关闭记录集和语句
            rs.close();
            pstmt.close();
        }
        catch(Exception e)
        {
            System.out.println("WorkFlowQuery.privateStatRowAndPageNum error:" + e.getMessage());
            throw new WorkFlowException("WorkFlowQuery.privateStatRowAndPageNum:统计指定用户ID的记录数和页面数失败。");
        }
        finally
        {
            DbConnection.close(rs, pstmt);
        }
    }


    /**
     * 私有统计所有用户的记录数和页面数
     * @param   conn           Connection
     * @param   taskInfoType   返回任务个数的类型(待处理或历史)
     * @param   keyWord        关键字
     * @param   taskState      任务状态
     * @exception WorkFlowException
     */
    private void privateStatRowAndPageNum(Connection conn, int taskInfoType, String keyWord, String taskState) throws WorkFlowException
    {
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try
        {
            // 得到SQL
            String sql = privateStatRowAndPageNumSql("", 0, taskInfoType, keyWord, taskState);

            // 查询返回记录
            pstmt = conn.prepareStatement(sql);
            // Same reading and rounding as the user-specific counter. rowNum and pageNum are
            // overwritten, so getters show the most recent count only.
            rs = pstmt.executeQuery();

            // 得到记录数
            if(rs.next()) rowNum = rs.getInt("count");
            
            // 计算页面总数
            pageNum = (rowNum % pageSize == 0) ? (rowNum / pageSize) : (rowNum / pageSize + 1);

            // 关闭记录集和语句
            rs.close();
            pstmt.close();
        }
        catch(Exception e)
        {
            System.out.println("WorkFlowQuery.privateStatRowAndPageNum error:" + e.getMessage());
            throw new WorkFlowException("WorkFlowQuery.privateStatRowAndPageNum:统计所有用户的记录数和页面数失败。");
        }
        finally
        {
            DbConnection.close(rs, pstmt);
        }
    }
    
    
    /**
     * 私有得到统计记录数的SQL语句
     * @param   userId         用户ID
     * @param   userType       用户类型
     * @param   taskInfoType   返回任务个数的类型(待处理或历史)
     * @param   keyWord        关键字
     * @param   taskState      任务状态
     * @return  SQL语句
     * @exception WorkFlowException
     */
    private String privateStatRowAndPageNumSql(String userId, int userType, int taskInfoType, String keyWord, String taskState) throws WorkFlowException
    {
        // Returned unchanged when no branch matches, for example when taskInfoType is neither
        // CURRENT nor HISTORY.
        String sql = "";
        
        // Any exception while building the text, such as userId or taskState being null where
        // equals is called, is rethrown with this method's message.
        try
        {
            // Keyword handling matches privateGetTaskInfoSql, so the count and the fetched pages
            // apply the same filter.
            keyWord = escapeSql("%" + keyWord + "%");
            
            // 待处理任务
            if(taskInfoType == WorkFlowConstants.CURRENT)
            {
                // An empty userId selects the all-users form, the only CURRENT form that filters
                // by the taskState argument. The per-user forms fix the states in the SQL and do
                // not read taskState.
                if(userId.equals(""))
                {
                    sql = "select count(*) count from t_TaskInfo ".concat("where state='").concat(escapeSql(taskState)).concat("' ")
                          .concat("and ")
                          .concat("(title like '").concat(keyWord).concat("' or refNo1 like '").concat(keyWord).concat("' or refNo2 like '").concat(keyWord).concat("')");
                }
                else
                {
                    // 发起的
                    if(userType == WorkFlowConstants.STARTUSER)
                    {
                        // Matches the initiator fetch query condition for condition, so the page
                        // count fits the rows that query numbers.
                        sql = "select count(*) count from t_TaskInfo ".concat("where (state='1' or state='3') and startUserId='").concat(escapeSql(userId)).concat("' ")
                                      .concat("and remindDate<=sysdate ")
                                      .concat("and ")
                                      .concat("(title like '").concat(keyWord).concat("' or refNo1 like '").concat(keyWord).concat("' or refNo2 like '").concat(keyWord).concat("')");
                    }
                    
                    // 处理中
                    if(userType == WorkFlowConstants.WORKUSER)
                    {
                        // Counts join rows, as the in-progress fetch does, so the count agrees
                        // with how many numbered rows that query produces.
                        sql = "select count(*) count from t_TaskInfo A,t_TaskUserInfo B ".concat("where A.state='1' and A.remindDate<=sysdate and B.userId='").concat(escapeSql(userId)).concat("' ")
                                      .concat("and A.wftn_id=B.wftn_id ")
                                      .concat("and ")
                                      .concat("(A.title like '").concat(keyWord).concat("' or A.refNo1 like '").concat(keyWord).concat("' or A.refNo2 like '").concat(keyWord).concat("')");
                    }
                    
                    // 锁定
                    if(userType == WorkFlowConstants.SUSPEND)
                    {
                        // Locked-task counterpart of the in-progress count, restricted to state 3.
                        sql = "select count(*) count from t_TaskInfo A,t_TaskUserInfo B ".concat("where A.state='3' and A.remindDate<=sysdate and B.userId='").concat(escapeSql(userId)).concat("' ")
                                      .concat("and A.wftn_id=B.wftn_id ")
                                      .concat("and ")
                                      .concat("(A.title like '").concat(keyWord).concat("' or A.refNo1 like '").concat(keyWord).concat("' or A.refNo2 like '").concat(keyWord).concat("')");
                    }
                    
                    // 已处理
                    if(userType == WorkFlowConstants.HANDLEUSER)
                    {
                        // Matches the handled-task fetch query; the subquery collects every wft_id
                        // in which the user appears as workUserId.
                        sql = "select count(*) count from t_TaskInfo A ".concat("where (A.state='1' or A.state='3') and A.startUserId!='").concat(escapeSql(userId)).concat("' ")
                                      .concat("and A.remindDate<=sysdate ")
                                      .concat("and A.wft_id in ")
                                      .concat("(select wft_id from t_TaskInfo where workUserId='").concat(escapeSql(userId)).concat("') ")
                                      .concat("and ")
                                      .concat("(A.title like '").concat(keyWord).concat("' or A.refNo1 like '").concat(keyWord).concat("' or A.refNo2 like '").concat(keyWord).concat("')");
                        
                        // Only this branch prints its count SQL.
                        System.out.println(sql);
                    }
                }
            }
    
            // 历史任务
            if(taskInfoType == WorkFlowConstants.HISTORY)
            {
                // History counts read t_TaskHistoryInfo and, unlike the per-user current forms,
                // filter every variant by taskState and apply no remind-date condition.
                if(userId.equals(""))
                {
                    sql = "select count(*) count from t_TaskHistoryInfo ".concat("where state='").concat(escapeSql(taskState)).concat("' ")
                          .concat("and ")
                          .concat("(title like '").concat(keyWord).concat("' or refNo1 like '").concat(keyWord).concat("' or refNo2 like '").concat(keyWord).concat("')");
                }
                else
                {
                    // 发起的
                    if(userType == WorkFlowConstants.STARTUSER)
                    {
                        // History tasks the user started, in the given state.
                        sql = "select count(*) count from t_TaskHistoryInfo ".concat("where state='").concat(escapeSql(taskState)).concat("' ").concat("and startUserId='").concat(escapeSql(userId)).concat("' ")
                              .concat("and ")
                              .concat("(title like '").concat(keyWord).concat("' or refNo1 like '").concat(keyWord).concat("' or refNo2 like '").concat(keyWord).concat("')");
                    }
                    
                    // 处理中
                    if(userType == WorkFlowConstants.WORKUSER)
                    {
                        // History tasks whose workUserId is the user, in the given state.
                        sql = "select count(*) count from t_TaskHistoryInfo ".concat("where state='").concat(escapeSql(taskState)).concat("' ").concat("and workUserId='").concat(escapeSql(userId)).concat("' ")
                              .concat("and ")
                              .concat("(title like '").concat(keyWord).concat("' or refNo1 like '").concat(keyWord).concat("' or refNo2 like '").concat(keyWord).concat("')");
                    }
                }
            }
        }
        catch(Exception e)
        {
            System.out.println("WorkFlowQuery.privateStatRowAndPageNumSql error:" + e.getMessage());
            throw new WorkFlowException("WorkFlowQuery.privateStatRowAndPageNumSql:形成统计记录数和页面数的SQL语句失败。");
        }

        return sql;
    }
    
    
    /**
     * 查找一个任务对应的人员列表
     * @param   conn     外部Connection，不负责连接池被GC回去
     * @param   taskInfo 任务信息
     * @return  人员列表
     * @exception WorkFlowException
     */
    private String privateGetUsers(Connection conn, TaskInfo taskInfo) throws WorkFlowException
    {
        // The names are also written into taskInfo through its setters, which is how
        // privateGetTaskInfo makes use of them.
        String users = "";
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        
        try
        {
            // 查询返回记录集
            String sql = "select userName from t_TaskUserInfo ".concat("where wftn_id=? order by userName ");
            pstmt = conn.prepareStatement(sql);
            // Binds the wftn_id just mapped from the current page row; the query lists that task's
            // assignees sorted by name.
            pstmt.setString(1, taskInfo.getWftn_id());
            rs = pstmt.executeQuery();
            
            // 形成人员名单
            if(rs.next())
            {
                // The first name alone goes to setUser; a null name becomes empty text.
                users = (rs.getObject("userName") != null ? rs.getString("userName") : "");
                taskInfo.setUser(users);
            }
            // Becomes true only when a second row exists, so setUsers is called just for tasks
            // with two or more assignees.
            boolean flag = false;
            while(rs.next())
            {
                flag = true;
                // Later names are appended after CRLF separators and null names are skipped; rows
                // A, B, C give users as three lines A, B and C.
                if(rs.getObject("userName") != null) users = users + "\r\n" + rs.getString("userName");
            }
            if(flag) taskInfo.setUsers(users);
            
            // 关闭记录集和语句
            rs.close();
            pstmt.close();
        }
        catch(Exception e)
        {
            System.out.println("WorkFlowQuery.privateGetUsers error:" + e.getMessage());
            throw new WorkFlowException("WorkFlowQuery.privateGetUsers:查找一个任务对应的人员名单列表失败。");
        }
        finally
        {
            DbConnection.close(rs, pstmt);
        }

        return users;
    }
    

    /**
     * 查找一个任务对应的人员列表
     * @param   wftn_id 任务ID
     * @return  相应的表格信息
     * @exception WorkFlowException
     */
    public String getUsers(String wftn_id) throws WorkFlowException
    {
        // Builds HTML table rows, two names per row, and returns them without a surrounding table
        // element.
        String users = "";
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        
        try
        {
            DbConnection db = new DbConnection(WorkFlowConstants.DS_NAME);
            // This method manages its own pooled connection and closes it in the finally block
            // after the statement and result set.
            conn = db.connectByPool();
            
            // 查询返回记录集
            String sql = "select userName from t_TaskUserInfo ".concat("where wftn_id=? order by userName ");
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, wftn_id);
            // wftn_id is bound as a parameter, and names come back sorted, so the pairs below
            // follow alphabetical order.
            rs = pstmt.executeQuery();
            
            // 形成HTML信息
            while(rs.next())
            {
                String user1 = "";
                String user2 = "";
                
                // Each loop pass uses up to two rows: this reads the first name of the pair, and
                // the next line advances once more for the second.
                user1 = (rs.getObject("userName") != null ? rs.getString("userName") : "");
                // When the second advance finds no row, user2 stays empty and the pair is emitted
                // with a blank second cell; names A, B, C give rows (A, B) and (C, blank).
                if(rs.next()) user2 = (rs.getObject("userName") != null ? rs.getString("userName") : "");

                // Each cell starts with a non-breaking space entity, so a blank name still
                // produces a cell with content.
                users = users + "<tr><td>&nbsp;" + user1 + "</td><td>&nbsp;" + user2 + "</td></tr>";
            }
            
            // 关闭记录集和语句
            rs.close();
            pstmt.close();
        }
        catch(Exception e)
        {
            System.out.println("WorkFlowQuery.getUsers error:" + e.getMessage());
            throw new WorkFlowException("WorkFlowQuery.getUsers:查找一个任务对应的人员名单列表失败。");
        }
        finally
        {
            DbConnection.close(rs, pstmt);
            // Closed after the statement and result set that were created on it.
            try { if(conn != null) conn.close(); }
                catch(Exception e) { }
        }

        return users;
    }
    
    
    /**
     * 查找一个任务对应的锁信息
     * @param   wftn_id 任务ID
     * @return  相应的锁信息
     * @exception WorkFlowException
     */
    public String getLockInfo(String wftn_id) throws WorkFlowException
    {
        // Default text returned when no row matches wftn_id or its statedesc is null.
        String info = "没有留下任何锁信息!";
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        
        try
        {
            DbConnection db = new DbConnection(WorkFlowConstants.DS_NAME);
            conn = db.connectByPool();
            
            // 查询返回记录集
            String sql = "select statedesc from t_TaskInfo ".concat("where wftn_id=? ");
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, wftn_id);
            // Only the first matching row is read below; any further rows for the same wftn_id are
            // ignored.
            rs = pstmt.executeQuery();
            
            // 形成返回信息
            if(rs.next() && rs.getObject("statedesc") != null) info = rs.getString("statedesc");
            
            // 关闭记录集和语句
            rs.close();
            pstmt.close();
        }
        catch(Exception e)
        {
            System.out.println("WorkFlowQuery.getLockInfo error:" + e.getMessage());
            throw new WorkFlowException("WorkFlowQuery.getLockInfo:获得锁信息失败。");
        }
        finally
        {
            DbConnection.close(rs, pstmt);
            try { if(conn != null) conn.close(); }
                catch(Exception e) { }
        }

        return info;
    }
    
    
    /**
     * 形成OrderBy子句
     * @param   orderField 排序字段
     * @param   orderType  排序类型
     * @exception WorkFlowException
     */
    private String spellOrderBySql(int orderField, int orderType) throws WorkFlowException
    {
        // Column name chosen by orderField; stays empty for values outside 1 to 38.
        String sql = "";
        
        // Building the clause cannot throw for any int pair, but errors are still wrapped in the
        // usual WorkFlowException.
        try
        {
            // 形成order by子句
            switch(orderField)
            {
                // Each code maps to a column name used unqualified inside the OVER(...) of the
                // page queries.
                case 1: { sql = "startDate";      break; }  // 启动日期
                case 2: { sql = "startUserId";    break; }  // 启动人ID
                case 3: { sql = "startUserName";  break; }  // 启动人名
                case 4: { sql = "startCorpId";    break; }  // 启动公司
                case 5: { sql = "wf_chnName";     break; }  // 流程中文名
                case 6: { sql = "childTask";      break; }  // 子任务数
                case 7: { sql = "taskLevel";      break; }  // 级别
                case 8: { sql = "remindDate";     break; }  // 提醒日期
                case 9: { sql = "bigSort";        break; }  // 大分类
                case 10:{ sql = "smallSort";      break; }  // 小分类
                case 11:{ sql = "title";          break; }  // 标题
                case 12:{ sql = "layout";         break; }  // 布局
                case 13:{ sql = "wfn_chnName";    break; }  // 节点名中文
                case 14:{ sql = "state";          break; }  // 状态
                case 15:{ sql = "workUserId";     break; }  // 处理人ID
                case 16:{ sql = "workUserName";   break; }  // 处理人名
                case 17:{ sql = "workDate";       break; }  // 处理日期
                case 18:{ sql = "expectDate";     break; }  // 需求处理日期
                case 19:{ sql = "finishDate";     break; }  // 完成日期
                case 20:{ sql = "exportId";       break; }  // 买方ID
                case 21:{ sql = "policyNo";       break; }  // 保单号
                case 22:{ sql = "areaCode";       break; }  // 地区码
                case 23:{ sql = "corpId";         break; }  // 公司ID
                case 24:{ sql = "exportType";     break; }  // 买方类型码
                case 25:{ sql = "buyerNo";        break; }  // 买方编号
                case 26:{ sql = "bankNo";         break; }  // 银行编号
                case 27:{ sql = "buyerCountryCode";  break;}// 买方国家代码
                case 28:{ sql = "bankCountryCode";   break;}// 银行国家代码
                case 29:{ sql = "projectNo";      break; }  // 项目编号
                case 30:{ sql = "claimNo";        break; }  // 申请编号
                case 31:{ sql = "insuranceType";  break; }  // 险种码
                case 32:{ sql = "workDesc1";      break; }  // 工作申请
                case 33:{ sql = "workDesc2";      break; }  // 额外工作申请
                case 34:{ sql = "refNo1";         break; }  // 参考号1
                case 35:{ sql = "refNo2";         break; }  // 参考号2
                case 36:{ sql = "refNo3";         break; }  // 参考号3
                case 37:{ sql = "refNo4";         break; }  // 参考号4
                case 38:{ sql = "refNo5";         break; }  // 参考号5
            }
            // For orderField 1 with DESC the result is " order by startDate DESC ", with leading
            // and trailing spaces so it can be concatenated directly.
            sql = " order by ".concat(sql);
            // An orderType that is neither ASC nor DESC adds no keyword and leaves the direction
            // to the SQL default, which is ascending.
            if(orderType == WorkFlowConstants.ASC)  sql = sql.concat(" ASC ");
            if(orderType == WorkFlowConstants.DESC) sql = sql.concat(" DESC ");
        }
        catch(Exception e)
        {
            System.out.println("WorkFlowQuery.spellOrderBySql error:" + e.getMessage());
            throw new WorkFlowException("WorkFlowQuery.spellOrderBySql:形成OrderBy子句失败。");
        }

        return sql;
    }
    

    /**
     * 转义SQL字符串常量中的单引号，null按"null"处理
     * @param   value 原始值
     * @return  可放入单引号内的值
     */
    private String escapeSql(String value)
    {
        // Doubling each quote, so a'b becomes a''b, keeps the value within one quoted literal. No
        // other characters change, so % and _ in a keyword still act as LIKE wildcards.
        return String.valueOf(value).replace("'", "''");
    }


    /**
     * 取任务交接表记录集
     * @param   rs       结果集
     * @param   taskInfo 任务信息
     * @exception WorkFlowException
     */
    private void getResultSet(ResultSet rs, TaskInfo taskInfo) throws WorkFlowException
    {
        // Columns are read by label. JDBC matches labels without regard to case, so the
        // capitalised name in getObject and the lower-case name in getString refer to the same
        // column.
        try
        {
            // 取出记录集
            if(rs.getObject("Wftn_id") != null) taskInfo.setWftn_id(rs.getString("wftn_id"));
            // A value is copied only when it is non-null, so a null column leaves that TaskInfo
            // field at whatever default TaskInfo gives it.
            if(rs.getObject("Wft_id") != null) taskInfo.setWft_id(rs.getString("wft_id"));
            if(rs.getObject("Wf_id") != null) taskInfo.setWf_id(rs.getString("wf_id"));
            if(rs.getObject("Wfn_id") != null) taskInfo.setWfn_id(rs.getString("wfn_id"));
            // Date columns go through java.sql.Date.toString, which yields yyyy-mm-dd text with
            // any time part dropped.
            if(rs.getObject("StartDate") != null) taskInfo.setStartDate(rs.getDate("startDate").toString());
            if(rs.getObject("StartUserId") != null) taskInfo.setStartUserId(rs.getString("startUserId"));
            if(rs.getObject("StartUserName") != null) taskInfo.setStartUserName(rs.getString("startUserName"));
            if(rs.getObject("StartCorpId") != null) taskInfo.setStartCorpId(rs.getString("startCorpId"));
            if(rs.getObject("Wf_engName") != null) taskInfo.setWf_engName(rs.getString("wf_engName"));
            if(rs.getObject("Wf_chnName") != null) taskInfo.setWf_chnName(rs.getString("wf_chnName"));
            if(rs.getObject("ChildTask") != null) taskInfo.setChildTask(rs.getString("childTask"));
            if(rs.getObject("TaskLevel") != null) taskInfo.setTaskLevel(rs.getString("taskLevel"));
            if(rs.getObject("RemindDate") != null) taskInfo.setRemindDate(rs.getDate("remindDate").toString());
            if(rs.getObject("BigSort") != null) taskInfo.setBigSort(rs.getString("bigSort"));
            if(rs.getObject("SmallSort") != null) taskInfo.setSmallSort(rs.getString("smallSort"));
            if(rs.getObject("Title") != null) taskInfo.setTitle(rs.getString("title"));
            if(rs.getObject("LayOut") != null) taskInfo.setLayOut(rs.getString("layOut"));
            if(rs.getObject("NodeType") != null) taskInfo.setNodeType(rs.getString("nodeType"));
            if(rs.getObject("Path") != null) taskInfo.setPath(rs.getString("path"));
            if(rs.getObject("Wfn_engName") != null) taskInfo.setWfn_engName(rs.getString("wfn_engName"));
            if(rs.getObject("Wfn_chnName") != null) taskInfo.setWfn_chnName(rs.getString("wfn_chnName"));
            if(rs.getObject("State") != null) taskInfo.setState(rs.getString("state"));
            // PassNum is the only column with an explicit fallback: a null value stores "1"
            // instead of leaving the default.
            if(rs.getObject("PassNum") != null) taskInfo.setPassNum(rs.getString("passNum"));
            else taskInfo.setPassNum("1");
            if(rs.getObject("LockNum") != null) taskInfo.setLockNum(rs.getString("lockNum"));
            if(rs.getObject("KeyNum") != null) taskInfo.setKeyNum(rs.getString("keyNum"));
            if(rs.getObject("StateDesc") != null) taskInfo.setStateDesc(rs.getString("stateDesc"));
            if(rs.getObject("WorkUserId") != null) taskInfo.setWorkUserId(rs.getString("workUserId"));
            if(rs.getObject("WorkUserName") != null) taskInfo.setWorkUserName(rs.getString("workUserName"));
            if(rs.getObject("WorkDate") != null) taskInfo.setWorkDate(rs.getDate("workDate").toString());
            if(rs.getObject("ExpectDate") != null) taskInfo.setExpectDate(rs.getDate("expectDate").toString());
            if(rs.getObject("FinishDate") != null) taskInfo.setFinishDate(rs.getDate("finishDate").toString());
            if(rs.getObject("ExportId") != null) taskInfo.setExportId(rs.getString("exportId"));
            if(rs.getObject("PolicyNo") != null) taskInfo.setPolicyNo(rs.getString("policyNo"));
            if(rs.getObject("AreaCode") != null) taskInfo.setAreaCode(rs.getString("areaCode"));
            if(rs.getObject("CorpId") != null) taskInfo.setCorpId(rs.getString("corpId"));
            if(rs.getObject("ExportType") != null) taskInfo.setExportType(rs.getString("exportType"));
            if(rs.getObject("BuyerNo") != null) taskInfo.setBuyerNo(rs.getString("buyerNo"));
            if(rs.getObject("BankNo") != null) taskInfo.setBankNo(rs.getString("bankNo"));
            if(rs.getObject("BuyerCountryCode") != null) taskInfo.setBuyerCountryCode(rs.getString("buyerCountryCode"));
            if(rs.getObject("BankCountryCode") != null) taskInfo.setBankCountryCode(rs.getString("bankCountryCode"));
            if(rs.getObject("ProjectNo") != null) taskInfo.setProjectNo(rs.getString("projectNo"));
            if(rs.getObject("ClaimNo") != null) taskInfo.setClaimNo(rs.getString("claimNo"));
            if(rs.getObject("InsuranceType") != null) taskInfo.setInsuranceType(rs.getString("insuranceType"));
            if(rs.getObject("RelatePath") != null) taskInfo.setRelatePath(rs.getString("relatePath"));
            if(rs.getObject("FatherWftn_id") != null) taskInfo.setFatherWftn_id(rs.getString("fatherWftn_id"));
            if(rs.getObject("PreWftn_id") != null) taskInfo.setPreWftn_id(rs.getString("preWftn_id"));
            if(rs.getObject("PreWorkUserId") != null) taskInfo.setPreWorkUserId(rs.getString("preWorkUserId"));
            if(rs.getObject("PreWorkUserName") != null) taskInfo.setPreWorkUserName(rs.getString("preWorkUserName"));
            if(rs.getObject("PreWorkDate") != null) taskInfo.setPreWorkDate(rs.getDate("preWorkDate").toString());
            if(rs.getObject("PreCorpId") != null) taskInfo.setPreCorpId(rs.getString("preCorpId"));
            if(rs.getObject("WorkDesc1") != null) taskInfo.setWorkDesc1(rs.getString("workDesc1"));
            if(rs.getObject("WorkDesc2") != null) taskInfo.setWorkDesc2(rs.getString("workDesc2"));
            if(rs.getObject("RefNo1") != null) taskInfo.setRefNo1(rs.getString("refNo1"));
            if(rs.getObject("RefNo2") != null) taskInfo.setRefNo2(rs.getString("refNo2"));
            if(rs.getObject("RefNo3") != null) taskInfo.setRefNo3(rs.getString("refNo3"));
            if(rs.getObject("RefNo4") != null) taskInfo.setRefNo4(rs.getString("refNo4"));
            if(rs.getObject("RefNo5") != null) taskInfo.setRefNo5(rs.getString("refNo5"));
            if(rs.getObject("Number1") != null) taskInfo.setNumber1(rs.getString("number1"));
            // Every label read here must exist in the result, since getObject throws SQLException
            // for an unknown label. That would end the mapping as a WorkFlowException, and so
            // would a whole page fetch.
            if(rs.getObject("Number2") != null) taskInfo.setNumber2(rs.getString("number2"));
        }
        catch(Exception e)
        {
            System.out.println("WorkFlowQuery.getResultSet error:" + e.getMessage());
            throw new WorkFlowException("WorkFlowQuery.getResultSet:取任务交接表记录集失败。");
        }
    }
}
