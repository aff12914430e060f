/*
 * Inserts t_NoManager counter rows through a pooled connection, each under a unique exchange code,
 * then asks Number for numbers of each type. The expected strings show the formats: COMMON_1 is
 * the prefix followed by the serial zero-padded to SERIALLENGTH, COMMON_2 places the current year
 * between prefix and padded serial, and COMMON_3 gives the bare serial on the caller's connection.
 * Each call advances the stored serial, and a row stamped with an earlier year starts again at 1.
 */
package com.nordevik.number;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.PreparedStatement;

import org.junit.BeforeClass;
import org.junit.Test;

import com.nordevik.db.DbConnection;
import com.nordevik.testutil.Jndi;
import com.nordevik.util.DisplayDateTime;

public class NumberTest {
    /**
     * Used both to stamp rows and to build expected strings; LAST_YEAR is one less and marks rows
     * from a previous year.
     */
    private static final String YEAR = DisplayDateTime.getYear();
    private static final String LAST_YEAR = String.valueOf(Integer.parseInt(YEAR) - 1);
    /**
     * The running count keeps codes distinct when two rows are made in the same millisecond.
     */
    private static int rows = 0;

    @BeforeClass
    public static void bind() throws Exception {
        Jndi.bind();
    }

    /** a new t_NoManager row; returns its exchange code */
    private static String counter(int serialMax, String year, int length, String keyCode) throws Exception {
        // The code is "NT", the current milliseconds, "_" and the running count.
        String code = "NT" + System.currentTimeMillis() + "_" + (rows++);
        Connection con = new DbConnection().connectByPool();
        PreparedStatement ps = con.prepareStatement(
                "insert into t_NoManager (exchangeCode,SERIALMAX,year,SERIALLENGTH,KEYCODE) values (?,?,?,?,?)");
        ps.setString(1, code);
        ps.setInt(2, serialMax);
        // Only the year matters, so the date is the first of January of that year.
        ps.setDate(3, java.sql.Date.valueOf(year + "-01-01"));
        ps.setInt(4, length);
        ps.setString(5, keyCode);
        ps.executeUpdate();
        con.close();
        return code;
    }

    private static Number number(String code) {
        Number n = new Number();
        // param1 picks the counter row by its exchange code.
        n.setParam1(code);
        return n;
    }

    @Test
    public void common1PadsTheSerialAfterThePrefixAndCounts() throws Exception {
        Number n = number(counter(7, YEAR, 4, "AB"));
        // Serial 7 at width 4 gives "0007"; the second call gives "0008", so each call advances
        // the stored serial.
        assertEquals("AB0007", n.getNumber(Number.COMMON_1));
        assertEquals("AB0008", n.getNumber(Number.COMMON_1));
        // a serial longer than the width is not cut
        assertEquals("X123", number(counter(123, YEAR, 2, "X")).getNumber(Number.COMMON_1));
    }

    @Test
    public void common2PutsTheYearBetweenPrefixAndSerialAndRestartsEachYear() throws Exception {
        Number n = number(counter(5, YEAR, 3, "P"));
        // Prefix "P", then the year, then serial 5 padded to width 3.
        assertEquals("P" + YEAR + "005", n.getNumber(Number.COMMON_2));
        assertEquals("P" + YEAR + "006", n.getNumber(Number.COMMON_2));
        Number old = number(counter(41, LAST_YEAR, 3, "P"));
        // The stored serial is 41, yet last year's row restarts at 001, not 042, because the year
        // changed.
        assertEquals("P" + YEAR + "001", old.getNumber(Number.COMMON_2));
        assertEquals("P" + YEAR + "002", old.getNumber(Number.COMMON_2));
    }

    @Test
    public void common3GivesTheBareSerialOnTheCallersConnectionAndRestartsEachYear() throws Exception {
        Number n = number(counter(5, YEAR, 3, "P"));
        Number old = number(counter(41, LAST_YEAR, 3, "P"));
        Connection con = new DbConnection().connectByPool();
        try {
            // COMMON_3 returns "5" with no padding even though the width is 3; the connection
            // stays the caller's to close.
            assertEquals("5", n.getNumber(Number.COMMON_3, con));
            assertEquals("6", n.getNumber(Number.COMMON_3, con));
            assertEquals("1", old.getNumber(Number.COMMON_3, con));
            assertEquals("2", old.getNumber(Number.COMMON_3, con));
        } finally {
            con.close();
        }
    }

    @Test
    public void unknownTypeGivesEmpty() throws Exception {
        // An unknown type number such as 99 gives an empty string rather than an exception.
        assertEquals("", number(counter(7, YEAR, 4, "AB")).getNumber(99));
    }
}
