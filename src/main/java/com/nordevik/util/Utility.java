/*
 * Static helpers for the rest of the program: prefixed console logging, GBK URL encoding, UTF-8
 * Base64, a quote-aware split, a time-plus-random sequence string and a ResultSet column check.
 * Each method stands alone. On failure, encode and decode log through logError and return an empty
 * string, and the Base64 pair return null.
 */
package com.nordevik.util;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import java.util.Base64;

/**
 * 类说明:帮助类，包含了常用的操作
 */
public class Utility {

    /**
     * 记录异常
     *
     * @param ex 异常参数
     */
    public static void logError(Exception ex) {
        // Exceptions and errors go to standard error, while SQL and plain messages go to standard
        // output.
        System.err.println("EXCEPTION:" + ex.toString());
    }

    /**
     * 记录错误
     *
     * @param error 错误字符串
     */
    public static void logError(String error) {
        System.err.println("ERROR:" + error);
    }

    /**
     * 记录Sql语句
     *
     * @param sqlStr 传入的Sql语句
     */
    public static void logSql(String sqlStr) {
        System.out.println("SQL:" + sqlStr);
    }

    /**
     * 记录信息
     *
     * @param msg 传入的信息
     */
    public static void logMessage(String msg) {
        System.out.println("MESSAGE:" + msg);
    }

    /**
     * 编码字符串
     *
     * @param encodeStr 需要编码的字符串
     * @return 编码后的字符串
     */
    public static String encode(String encodeStr) {
        String result = "";
        try {
            // The charset must match the one decode uses, or non-ASCII text will not survive a
            // round trip.
            result = URLEncoder.encode(encodeStr, "GBK");
        } catch (Exception e) {
            logError(e);
        }
        return result;
    }

    /**
     * 解码字符串
     *
     * @param decodeStr 需要解码的字符串
     * @return 解码后的字符串
     */
    public static String decode(String decodeStr) {
        String result = "";
        try {
            result = URLDecoder.decode(decodeStr, "GBK");
        } catch (Exception e) {
            logError(e);
        }
        return result;
    }

    /**
     * 把传入的字符串转化为BASE64编码
     *
     * @param s 传入的字符串
     * @return BASE64字符编码串
     */
    public static String getBASE64(String s) {
        try {
            if (s == null) {
                return null;
            }
            // Both Base64 methods use UTF-8, so getFromBASE64(getBASE64(s)) gives back s.
            return Base64.getEncoder().encodeToString(s.getBytes("UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 把传入的BASE64字节串还原回以前的字符串
     *
     * @param s BASE64字节串
     * @return 以前的字符串
     */
    public static String getFromBASE64(String s) {
        if (s == null) {
            return null;
        }
        try {
            // The MIME decoder skips line breaks, as the old decoder did.
            byte[] b = Base64.getMimeDecoder().decode(s);
            return new String(b, "UTF-8");
        } catch (Exception e) {
            // Malformed Base64 makes the decoder throw IllegalArgumentException, which ends up
            // here as null.
            return null;
        }
    }

    /**
     * 获得调试模式
     *
     * @return 调试模式
     */
    public static boolean getDebug() {
        return true;
    }

    /**
     * split方法，传入一字符串，按照指定的分隔符，把它分割为若干字符串,自动去掉两边的空格和回车
     *
     * @param s         传入的字符串
     * @param separator 切割的分割字符
     * @return 分割后的字符串
     */
    public static String[] split(String s, char separator) {
        if (s == null) {
            return null;
        }
        int length = s.length();
        if (length == 0) {
            return null;
        }
        List lst = new ArrayList();
        int i = 0;
        int start = 0;
        boolean match = false;
        boolean deal = true;
        while (i < length) {
            // Each double quote toggles deal, so separators between a pair of quotes do not split.
            // The quotes stay in the piece: with ',' the input a,"b,c",,d gives a, "b,c" and d.
            if (s.charAt(i) == '\"') {
                if (!deal) {
                    deal = true;
                } else {
                    deal = false;
                }
            }
            if (s.charAt(i) == separator && deal) {
                // When two separators are adjacent, match is still false, so no empty piece is
                // added. A piece holding only spaces is still added, trimmed to "".
                if (match) {
                    lst.add(s.substring(start, i).trim());
                    match = false;
                }
                start = ++i;
                continue;
            }
            match = true;
            i++;
        }
        // Adds the text after the last separator. A trailing separator leaves match false and adds
        // nothing.
        if (match) {
            lst.add(s.substring(start, i).trim());
        }
        return (String[]) lst.toArray(new String[lst.size()]);
    }

    /**
     * 取得当前序号
     *
     * @return 当前序号
     */
    public static String getSequence() {
        String sequence = "";
        try {
            GregorianCalendar gc = new GregorianCalendar();
            sequence = new Long(gc.getTimeInMillis()).toString();
            //取得随机数，4位
            int data = (int) (Math.random() * 10000);
            // Values 0 to 999 are shifted into 1000 to 1999, so the suffix always has four digits;
            // for example, 42 becomes 1042.
            if (data <= 999) {
                data = data + 1000;
            }
            sequence += String.valueOf(data);
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
        return sequence;
    }

    /**
     * 判断结果集中是否存在指定列
     */
    public static boolean hasColumn(java.sql.ResultSet rs, String name) throws java.sql.SQLException {
        java.sql.ResultSetMetaData meta = rs.getMetaData();
        // JDBC columns are numbered from 1, and labels are compared without regard to case.
        for (int i = 1; i <= meta.getColumnCount(); i++) {
            if (name.equalsIgnoreCase(meta.getColumnLabel(i))) return true;
        }
        return false;
    }
}
