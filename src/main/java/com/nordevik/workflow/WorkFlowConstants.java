/*
 * Shared integer and string codes for workflow code: database field numbers, sort kind and
 * direction, task state values, user roles and the data source name. The fields are static but not
 * final, so they are read at run time rather than copied into callers.
 */
package com.nordevik.workflow;

/**
 * 类说明:控制工作流常量内容
 */
public class WorkFlowConstants {
    //数据库字段的常量
    public static int STARTDATE = 1;
    /**
     * Field codes run from STARTDATE = 1 to REFNO5 = 38 with no gaps or repeats, so a new field
     * needs the next unused number.
     */
    public static int STARTUSERID = 2;
    public static int STARTUSERNAME = 3;
    public static int STARTCORPID = 4;
    public static int WF_CHNNAME = 5;
    public static int CHILDTASK = 6;
    public static int TASKLEVEL = 7;
    public static int REMINDDATE = 8;
    public static int BIGSORT = 9;
    public static int SMALLSORT = 10;
    public static int TITLE = 11;
    public static int LAYOUT = 12;
    public static int WFN_CHNNAME = 13;
    public static int STATE = 14;
    public static int WORKUSERID = 15;
    public static int WORKUSERNAME = 16;
    public static int WORKDATE = 17;
    public static int EXPECTDATE = 18;
    public static int FINISHDATE = 19;
    public static int EXPORTID = 20;
    public static int POLICYNO = 21;
    public static int AREACODE = 22;
    public static int CORPID = 23;
    public static int EXPORTTYPE = 24;
    public static int BUYERNO = 25;
    public static int BANKNO = 26;
    public static int BUYERCOUNTRYCODE = 27;
    public static int BANKCOUNTRYCODE = 28;
    public static int PROJECTNO = 29;
    public static int CLAIMNO = 30;
    public static int INSURANCETYPE = 31;
    public static int WORKDESC1 = 32;
    public static int WORKDESC2 = 33;
    public static int REFNO1 = 34;
    public static int REFNO2 = 35;
    public static int REFNO3 = 36;
    public static int REFNO4 = 37;
    public static int REFNO5 = 38;

    //排序的种类
    public static int HISTORY = 1;
    /**
     * HISTORY and CURRENT reuse 1 and 2, the same values as ASC/DESC and STARTUSER/WORKUSER, so a
     * code only has meaning within its own group.
     */
    public static int CURRENT = 2;

    //排序方式
    public static int ASC = 1;
    public static int DESC = 2;

    //获取TASK表的state字段
    public static String TASKSTATE1 = "1";
    /**
     * Task states are held as strings, so they are compared as text.
     */
    public static String TASKSTATE2 = "2";
    public static String TASKSTATE3 = "3";

    //获取任务所要用的ID
    public static int STARTUSER = 1;
    public static int WORKUSER = 2;
    public static int HANDLEUSER = 3;
    public static int SUSPEND = 4;

    //获取 WFM 数据连接池名称
    public static String DS_NAME = "jdbc/oa";
}
