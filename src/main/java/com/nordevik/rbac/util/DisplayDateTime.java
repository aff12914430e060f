package com.nordevik.rbac.util;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Class that used to display the date and time with specified style
 */
public class DisplayDateTime {
    public static final int DEFAULT = 0;  // 默认，中等以上（可以跟SHORT、MEDIUM、FULL、LONG组成）
    public static final int SHORT = 1;    // 使用数字表示日期和时间  
    public static final int MEDIUM = 2;   // 较长（可以跟SHORT、MEDIUM、FULL、LONG组成）
    public static final int LONG = 3;     // 完全指定
    public static final int FULL = 4;     // 完全指定，包括星期
    
    public static final int en_US = 0;
    public static final int zh_CN = 1;
    
    /**
     * Indexed by this class's style constants. Each entry is the java.text.DateFormat style
     * actually passed on, so these constants are not interchangeable with DateFormat's own. An
     * index outside 0..4 throws ArrayIndexOutOfBoundsException.
     */
    private static int[] styles = new int[]{MEDIUM, LONG, MEDIUM, SHORT, DEFAULT};
    
    /**
     * Indexed by en_US (0) and zh_CN (1). Any other languageMode throws
     * ArrayIndexOutOfBoundsException.
     */
    private static Locale[] locales = new Locale[]{new Locale("en", "US"),
        new Locale("zh", "CN")};
    
    /**
     * Get current date with specified date style and language mode
     *
     * @param <li>stylePattern: SHORT,MEDIUM,LONG,FULL </li>
     * @param <li>languageMode: en_US, zh_CN </li>
     * @return String
     */
    public static String getDate(int stylePattern,int languageMode){
        // The clock is read once, so the single-argument overloads format one instant.
        Date currentDate = new Date();
        return getDate(currentDate,stylePattern,languageMode);
    }
    
    /**
     * Get specified date with specified date style and language mode
     *
     * @param <li>date: Date </li>
     * @param <li>stylePattern: SHORT,MEDIUM,LONG,FULL </li>
     * @param <li>languageMode: en_US, zh_CN </li>
     * @return String
     */
    public static String getDate(Date date, int stylePattern, int languageMode){
        // The style is looked up through the styles table, not passed straight to DateFormat.
        DateFormat dateFormat = DateFormat.getDateInstance(styles[stylePattern],locales[languageMode]);
        return dateFormat.format(date);
    }
    
    /**
     * Get current time with specified time style and language mode
     *
     * @param <li>stylePattern: SHORT,MEDIUM,LONG,FULL </li>
     * @param <li>languageMode: en_US, zh_CN </li>
     * @return String
     */
    public static String getTime(int stylePattern,int languageMode){
        Date currentDate = new Date();
        return getTime(currentDate,stylePattern,languageMode);
    }
    
    /**
     * Get specified time with specified time style and language mode
     *
     * @param <li>date: Date </li>
     * @param <li>stylePattern: SHORT,MEDIUM,LONG,FULL </li>
     * @param <li>languageMode: en_US, zh_CN </li>
     * @return String
     */
    public static String getTime(Date date, int stylePattern, int languageMode){
        DateFormat timeFormat = DateFormat.getTimeInstance(styles[stylePattern],locales[languageMode]);
        return timeFormat.format(date);
    }
    
    /**
     * Get current datetime with specified style and language mode
     *
     * @param <li>stylePattern: SHORT,MEDIUM,LONG,FULL </li>
     * @param <li>languageMode: en_US, zh_CN </li>
     * @return String
     */
    public static String getDateTime(int stylePattern,int languageMode){
        Date currentDate = new Date();
        return getDateTime(currentDate,stylePattern,languageMode);
    }
    
    /**
     * Get specified datetime with specified datetime style and language mode
     *
     * @param <li>date: Date </li>
     * @param <li>stylePattern: SHORT,MEDIUM,LONG,FULL </li>
     * @param <li>languageMode: en_US, zh_CN </li>
     * @return String
     */
    public static String getDateTime(Date date, int stylePattern, int languageMode){
        // The same looked-up style is used for both the date part and the time part.
        DateFormat dateTimeFormat = DateFormat.getDateTimeInstance(styles[stylePattern],styles[stylePattern],locales[languageMode]);
        return dateTimeFormat.format(date);
    }
}
