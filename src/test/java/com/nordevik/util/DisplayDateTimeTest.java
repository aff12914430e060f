/*
 * Pins the output of both DisplayDateTime classes at one instant, 1 May 2008 13:05:09 in
 * Asia/Shanghai, for five styles and two languages. Expected strings come from two tables indexed
 * by style then language, and getDateTime must be the date, one space, then the time.
 */
package com.nordevik.util;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;

/** com.nordevik.util.DisplayDateTime and com.nordevik.rbac.util.DisplayDateTime (classic JRE locale data) */
public class DisplayDateTimeTest {
    // by style DEFAULT, SHORT, MEDIUM, LONG, FULL; then language en_US, zh_CN
    private static final String[][] DATES = {
        {"May 1, 2008", "2008-5-1"},
        {"5/1/08", "08-5-1"},
        {"May 1, 2008", "2008-5-1"},
        {"May 1, 2008", "2008年5月1日"},
        {"Thursday, May 1, 2008", "2008年5月1日 星期四"},
    };
    /**
     * The en_US LONG and FULL times end in CST because the default zone is set to Asia/Shanghai
     * before formatting.
     */
    private static final String[][] TIMES = {
        {"1:05:09 PM", "13:05:09"},
        {"1:05 PM", "下午1:05"},
        {"1:05:09 PM", "13:05:09"},
        {"1:05:09 PM CST", "下午01时05分09秒"},
        {"1:05:09 PM CST", "下午01时05分09秒 CST"},
    };

    @Test
    public void bothClassesFormatDateTimeAndBothForEachStyleAndLanguage() {
        // TimeZone.setDefault is JVM-wide, so the old zone is put back in finally for later tests.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            Calendar c = Calendar.getInstance();
            // clear zeroes the milliseconds, so the instant is exact.
            c.clear();
            c.set(2008, Calendar.MAY, 1, 13, 5, 9);
            Date d = c.getTime();
            for (int style = 0; style < 5; style++) {
                for (int lang = 0; lang < 2; lang++) {
                    // Names the failing cell in the message, e.g. 3/1 for LONG in zh_CN.
                    String at = style + "/" + lang;
                    assertEquals(at, DATES[style][lang], DisplayDateTime.getDate(d, style, lang));
                    assertEquals(at, TIMES[style][lang], DisplayDateTime.getTime(d, style, lang));
                    assertEquals(at, DATES[style][lang] + " " + TIMES[style][lang], DisplayDateTime.getDateTime(d, style, lang));
                    assertEquals(at, DATES[style][lang], com.nordevik.rbac.util.DisplayDateTime.getDate(d, style, lang));
                    assertEquals(at, TIMES[style][lang], com.nordevik.rbac.util.DisplayDateTime.getTime(d, style, lang));
                    assertEquals(at, DATES[style][lang] + " " + TIMES[style][lang],
                            com.nordevik.rbac.util.DisplayDateTime.getDateTime(d, style, lang));
                }
            }
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
