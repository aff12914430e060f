package com.nordevik.util;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 类描转述:显示日期、时间、日期与时间
 */
public class DisplayDateTime {

    /*
    字符款式
    */
    public static final int DEFAULT = 0;
    /**
     * These ints are indexes into styles and must keep their positions. Values outside 0 to 4
     * throw ArrayIndexOutOfBoundsException.
     */
    public static final int SHORT = 1;
    public static final int MEDIUM = 2;
    public static final int LONG = 3;
    public static final int FULL = 4;

    /*
    地区
    */
    public static final int en_US = 0;
    /**
     * These are indexes into locales; only 0 and 1 are valid.
     */
    public static final int zh_CN = 1;

    //字符款式列表
    private static int[] styles = {DateFormat.DEFAULT, DateFormat.SHORT, DateFormat.MEDIUM, DateFormat.LONG, DateFormat.FULL};

    //地区属性列表
    private static java.util.Locale[] locales = {new java.util.Locale("en", "US"), new java.util.Locale("zh", "CN")};

    public DisplayDateTime() {

    }

    /**
     * 现在的日期
     *
     * @param stylePattern 参数为静态变量，表示显示的款式
     * @param languageMode 表示显示的语言
     * @return 返回(包含地区语言)按款式显示日期的字符串.
     */
    public static String getDate(int stylePattern, int languageMode) {
        Date currentDate = new Date();
        return getDate(currentDate, stylePattern, languageMode);
    }

    /**
     * 根据日期显示
     *
     * @param date         日期
     * @param stylePattern 参数为静态变量，表示显示的款式
     * @param languageMode 表示显示的语言
     * @return 返回(包含地区语言)按款式显示日期的字符串．
     */
    public static String getDate(Date date, int stylePattern, int languageMode) {
        //创建一个默认传入的地区语言的格式化处理过程
        DateFormat dateFormat = DateFormat.getDateInstance(styles[stylePattern], locales[languageMode]);
        // Each call builds a fresh formatter, so no instance is shared between threads. The date
        // is shown in the JVM default time zone.
        return dateFormat.format(date);
    }

    /**
     * 现在的时间
     *
     * @param stylePattern 参数为静态变量，表示显示的款式
     * @param languageMode 表示显示的语言
     * @return 返回(包含地区语言)按款式显示时间的字符串.
     */
    public static String getTime(int stylePattern, int languageMode) {
        Date currentDate = new Date();
        return getTime(currentDate, stylePattern, languageMode);
    }

    /**
     * 根据时间显示
     *
     * @param date         时间
     * @param stylePattern 参数为静态变量，表示显示的款式
     * @param languageMode 表示显示的语言
     * @return 返回(包含地区语言)按款式显示时间的字符串．
     */
    public static String getTime(Date date, int stylePattern, int languageMode) {
        //创建一个默认传入的地区语言的格式化处理过程
        DateFormat dateFormat = DateFormat.getTimeInstance(styles[stylePattern], locales[languageMode]);
        return dateFormat.format(date);
    }

    /**
     * 现在的日期与时间
     *
     * @param stylePattern 参数为静态变量，表示显示的款式
     * @param languageMode 表示显示的语言
     * @return 返回(包含地区语言)按款式显示日期与时间的字符串.
     */
    public static String getDateTime(int stylePattern, int languageMode) {
        Date currentDate = new Date();
        return getDateTime(currentDate, stylePattern, languageMode);
    }

    /**
     * 根据日期与时间进行显示
     *
     * @param date         时间
     * @param stylePattern 参数为静态变量，表示显示的款式
     * @param languageMode 表示显示的语言
     * @return 返回(包含地区语言)按款式显示日期与时间的字符串．
     */
    public static String getDateTime(Date date, int stylePattern, int languageMode) {
        //创建一个默认传入的地区语言的格式化处理过程
        DateFormat dateFormat = DateFormat.getDateTimeInstance(styles[stylePattern], styles[stylePattern], locales[languageMode]);
        // Both the date part and the time part use the same style. For example, FULL gives the
        // longest form of each.
        return dateFormat.format(date);
    }

    /**
     * 显示当前年份
     *
     * @return 返回当前年.
     */
    public static String getYear() {
        // The year uses Asia/Shanghai, not the default zone the other methods use. Near New Year
        // the two can disagree.
        java.util.Calendar calendar = java.util.Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
        int year = calendar.get(Calendar.YEAR);
        return String.valueOf(year);
    }


}
