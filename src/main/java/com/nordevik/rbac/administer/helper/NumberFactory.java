/*
 * Generates zero-padded, prefixed ids for one entity kind, chosen by the numberType given to the
 * constructor. getNumber reads the largest numeric suffix stored for the prefix in that entity's
 * table, adds one, and pads it to four digits (nine for data objects). It then joins the result to
 * the prefix with or without an underscore. next instead increments an id already in hand and
 * keeps its suffix width. Because next depends on nextFlag, its result depends on whether it was
 * already called on the same instance.
 */
package com.nordevik.rbac.administer.helper;

import com.nordevik.db.DbConnection;
import com.nordevik.rbac.helper.RbacException;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DecimalFormat;

/**
 * NumberFactory:编号工厂。(递增的编号长度是有限制的)
 */

public class NumberFactory {
    //构造子
    public NumberFactory(int numberType) {
        // The type drives the query chosen in getCurrentValue, the padding in format and the
        // separator in getNumber.
        this.numberType = numberType;
    }

    /**
     * next:(获得下一个编号)
     *
     * @param originNo
     * @return String
     * @exception RbacException
     */
    public String next(String originNo) throws RbacException {
        String currentNo = originNo;
        try {
            // The first call on an instance returns originNo unchanged and only sets the flag;
            // later calls increment.
            if (nextFlag) {
                // Splits at the last underscore, e.g. "AB_0099" gives prefix "AB" and value
                // "0099". An id with no underscore or a non-numeric suffix throws here, which
                // surfaces as RbacException.
                String prefixNo = originNo.substring(0, originNo.lastIndexOf("_"));
                String numberValue = originNo.substring(originNo.lastIndexOf("_") + 1);
                int numberLen = numberValue.length();
                int number = Integer.valueOf(numberValue).intValue();
                number++;

                String currentValue = "";
                String numberStyle = "";
                // One zero per digit of the old suffix keeps the width: 99 becomes 100, formatted
                // "0100", giving "AB_0100". A suffix that outgrows the width, such as 9999 to
                // 10000, is printed in full and becomes one digit longer.
                for (int i = 1; i <= numberLen; i++) {
                    numberStyle = numberStyle + "0";
                }

                DecimalFormat decimalFormat = new DecimalFormat(numberStyle);
                currentValue = decimalFormat.format(Long.valueOf(String.valueOf(number)).longValue());
                currentNo = prefixNo + "_" + currentValue;
            }
            nextFlag = true;
        } catch (Exception e) {
            System.out.println("NumberFactory.next error:" + e.getMessage());
            throw new RbacException("NumberFactory.next:累加1失败。");
        }
        return currentNo;
    }//end

    /**
     * Worked path for a prefixed type: stored max "0007" becomes 8, is formatted "0008", and with
     * prefix "AB" yields "AB_0008". With no matching rows the current value is "0", giving
     * "AB_0001". Nothing is written to the database here.
     */
    public String getNumber(Connection conn, String prefix) throws RbacException {
        String currentValue = "";
        try {
            currentValue = getCurrentValue(conn, prefix);
            int number = Integer.valueOf(currentValue).intValue();
            number++;
            currentValue = format(String.valueOf(number));
            // Business-map node ids and OA user ids get no underscore. This matches the
            // business-map query, which reads digits starting right after a two-character prefix.
            if (numberType == BIZ_MAP_ID || numberType == OA_USER_ID) {
                currentValue = prefix + currentValue;
            } else {
                currentValue = prefix + "_" + currentValue;
            }
        } catch (Exception e) {
            System.out.println("NumberFactory.getNumber error:" + e.getMessage());
            throw new RbacException("NumberFactory.getNumber:获得编号失败。");
        }
        return currentValue;
    }

    /**
     * Borrows a pooled connection, delegates, then closes the connection directly in finally,
     * ignoring any error from close.
     */
    public String getNumber(String prefix) throws RbacException {
        Connection conn = null;
        String currentValue = "";
        try {// 获取数据库连接。
            DbConnection db = new DbConnection();
            conn = db.connectByPool();

            currentValue = getNumber(conn, prefix);
        } catch (Exception e) {
            System.out.println("NumberFactory.getNumber error:" + e.getMessage());
            throw new RbacException("NumberFactory.getNumber:获得编号失败。");
        } finally {// 关闭数据库连接。
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception e) {
                // Empty.
            }
        }
        return currentValue;
    }

    /**
     * format:(格式化编号)
     *
     * @param currentNumber
     * @return String
     */
    //格式化的编号长度是有限制的。
    private String format(String currentNumber) {
        // Pads to nine digits for data object ids and four for every other type, e.g. "8" becomes
        // "000000008" or "0008". A non-numeric input is only printed, and an empty string is
        // returned.
        String formatString = "";
        try {
            //数据对象编号的长度较长。
            if (numberType == DATA_OBJECT_ID) {
                DecimalFormat decimalFormat = new DecimalFormat("000000000");
                formatString = decimalFormat.format(Long.valueOf(currentNumber).longValue());
            } else {
                DecimalFormat decimalFormat = new DecimalFormat("0000");
                formatString = decimalFormat.format(Long.valueOf(currentNumber).longValue());
            }
        } catch (Exception e) {
            System.out.println("NumberFactory.format error:" + e.getMessage());
        }
        return formatString;
    }//end

    /**
     * getCurrentValue:(获得当前编号值)
     *
     * @param conn
     * @param prefix
     * @return String
     */
    private String getCurrentValue(Connection conn, String prefix) {
        // "0" stays the result when no row exists or the max is NULL, so numbering for a new
        // prefix starts at 1.
        String currentValue = "0";
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            String sql = "";
            // Each query takes max over a substring, which is a string comparison. It matches the
            // numeric max only while every suffix has the same zero-padded width. Positions follow
            // the id layout, e.g. a two-character prefix at 1-2, underscore at 3, four digits from
            // 4.
            switch(numberType){
                case PROCESS_ID:
                    sql = "select max(substr(processId,4,4)) from t_ProcessInfo where substr(processId,1,2)=?";
                    break;
                case LOGICAL_SYS_ID:
                    sql = "select max(substr(logicalSysId,4,4)) from t_LogicalSys where substr(logicalSysId,1,2)=?";
                    break;
                case OBJECT_ID:
                    sql = "select max(substr(objectId,9,4)) from t_ObjectInfo where substr(objectId,1,7)=?";
                    break;
                case OPERATION_ID:
                    sql = "select max(substr(operationId,9,4)) from t_OperationInfo where substr(operationId,1,7)=?";
                    break;
                case RESTRICTION_ID:
                    sql = "select max(substr(restrictionId,9,4)) from t_RestrictionInfo where substr(restrictionId,1,7)=?";
                    break;
                case PERMISSION_ID:
                    sql = "select max(substr(permissionId,9,4)) from t_PermissionInfo where substr(permissionId,1,7)=?";
                    break;
                case ROLE_ID:
                    sql = "select max(substr(roleId,4,4)) from t_SysRoleInfo where substr(roleId,1,2)=?";
                    break;
                case DEPT_ROLE_ID:
                    sql = "select max(substr(roleId,6,4)) from t_DeptRoleInfo where substr(roleId,1,4)=?";
                    break;
                case GROUP_ID:
                    sql = "select max(substr(groupId,4,4)) from t_UserGroup where substr(groupId,1,2)=?";
                    break;
                case DEPT_GROUP_ID:
                    sql = "select max(substr(groupId,6,4)) from t_DeptUserGroup where substr(groupId,1,4)=?";
                    break;
                case BIZ_MAP_ID:
                    sql = "select max(substr(nodeId,3,4)) from t_BizMap where substr(nodeId,1,2)=?";
                    break;
                case OA_USER_ID:
                    // Takes the max of the whole oaUserId column across all rows with no prefix
                    // filter; getNumber then parses that value as an integer.
                    sql = "select max(oaUserId) from t_UserBasicInfo ";
                    break;
                case DATA_OBJECT_ID:
                    sql = "select max(substr(dataObjectId,6,9)) from t_DataObject where substr(dataObjectId,1,4)=?";
                    break;
                case DATA_OBJECT_TYPE_ID:
                    sql = "select max(substr(typeId,4,4)) from t_DataObjectType where substr(typeId,1,2)=?";
                    break;
            }
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
            //OA用户编号的查询不带前缀参数。
            if (numberType != OA_USER_ID) {
                pstmt.setString(1, prefix);
            }
            rs = pstmt.executeQuery();
            if (rs.next()) {
                if (rs.getObject(1) != null) {
                    currentValue = rs.getString(1);
                }
            }
            rs.close();
            pstmt.close();
        } catch (Exception e) {
            System.out.println("NumberFactory.getCurrentValue error:" + e.getMessage());
            // Failures here are wrapped in an unchecked RuntimeException, which getNumber's catch
            // turns into RbacException.
            throw new RuntimeException(e);
        } finally {
            DbConnection.close(rs, pstmt);
        }
        return currentValue;
    }//end

    //////////////////全局常量声明/////////////////
    public static final int PROCESS_ID = 1;//业务过程编号
    /**
     * These constants are the numberType values the class handles; each selects one case in
     * getCurrentValue.
     */
    public static final int LOGICAL_SYS_ID = 2;//逻辑系统编号
    public static final int OBJECT_ID = 3;//业务对象编号
    public static final int OPERATION_ID = 4;//操作编号
    public static final int RESTRICTION_ID = 5;//业务限制编号
    public static final int PERMISSION_ID = 6;//权限编号
    public static final int ROLE_ID = 7;//系统角色编号
    public static final int GROUP_ID = 8;//用户组编号
    public static final int DEPT_ROLE_ID = 9;//部门角色编号
    public static final int DEPT_GROUP_ID = 10;//部门用户组编号
    public static final int BIZ_MAP_ID = 11;//业务图编号
    public static final int OA_USER_ID = 12;//OA用户编号
    public static final int DATA_OBJECT_ID = 13;//数据对象编号
    public static final int DATA_OBJECT_TYPE_ID = 14;//数据对象类型编号
    //////////////////全局变量声明/////////////////
    private int numberType;//编号类型
    //控制是否累加1。
    private boolean nextFlag = false;//是否累加1

}//end class
