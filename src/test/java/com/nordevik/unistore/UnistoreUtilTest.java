/*
 * Exercises UnistoreUtil against the clock, the file system and the jdbc pool. File numbers are
 * checked for shape and uniqueness, and sub-directory names are rebuilt from Calendar fields.
 * createSubDirectory runs inside a throwaway unistore tree that is deleted afterwards, and
 * uniStoreLogs is checked by reading its row back.
 */
package com.nordevik.unistore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;

import org.junit.BeforeClass;
import org.junit.Test;

import com.nordevik.db.DbConnection;
import com.nordevik.testutil.Jndi;

public class UnistoreUtilTest {
    /**
     * Jndi.bind returns at once after its first run, so other test classes may call it too.
     */
    @BeforeClass
    public static void bind() throws Exception {
        Jndi.bind();
    }

    @Test
    public void fileNumbersAreTheTimeFollowedByFiveRandomDigits() {
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
        String[] nos = {UnistoreUtil.getFileNo(), UnistoreUtil.getFileNo2(), UnistoreUtil.getFileNo3()};
        // Prefixes are 8, 14 and 18 digits long, the first being the yyyyMMdd date alone; the last
        // five digits are at least 10000, so they never start with zero.
        int[] lengths = {13, 19, 23};
        for (int i = 0; i < nos.length; i++) {
            assertEquals(nos[i], lengths[i], nos[i].length());
            assertTrue(nos[i], nos[i].startsWith(day) && nos[i].matches("[0-9]+"));
            assertTrue(nos[i], Integer.parseInt(nos[i].substring(lengths[i] - 5)) >= 10000);
        }
        // a thousand files numbered on one day get different numbers
        HashSet seen = new HashSet();
        // Uniqueness is asserted, not left to chance: 1000 independent draws from the 90000
        // possible suffixes would be expected to share about five or six pairs.
        for (int i = 0; i < 1000; i++) {
            assertTrue(seen.add(UnistoreUtil.getFileNo()));
        }
    }

    @Test
    public void subDirectoryIsTheYearAndTheWeekMonthSeasonOrHalfYear() {
        Calendar now = Calendar.getInstance();
        String year = String.valueOf(now.get(Calendar.YEAR));
        String weekYear = String.valueOf(now.getWeekYear());
        int month = now.get(Calendar.MONTH);
        String[] months = {"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};
        // Adding 100 and dropping the first digit zero-pads the week, e.g. week 5 gives 105 and
        // then 05; the week-based year is used, so a late-December day in week 1 carries the next
        // year.
        String week = String.valueOf(100 + now.get(Calendar.WEEK_OF_YEAR)).substring(1);
        assertEquals(weekYear + week, UnistoreUtil.getSubDirectory(1));
        assertEquals(year + months[month], UnistoreUtil.getSubDirectory(2));
        // month / 3 maps January to March to SPR and October to December to WIN.
        assertEquals(year + new String[] {"SPR", "SUM", "AUT", "WIN"}[month / 3], UnistoreUtil.getSubDirectory(3));
        assertEquals(year + (month < 6 ? "ONE" : "TWO"), UnistoreUtil.getSubDirectory(4));
        assertEquals(year, UnistoreUtil.getSubDirectory(5));
        // Any mode other than 1 to 4, here 9, falls back to the plain year like 5.
        assertEquals(year, UnistoreUtil.getSubDirectory(9));
    }

    @Test
    public void createSubDirectoryMakesOneYearsFoldersUnderTheExistingUnistoreTree() {
        // relative to the working directory, as the code names them; mkdir needs the parents
        String[] parents = {"week", "month", "season", "halfyear", "year"};
        File root = new File("unistore");
        for (int i = 0; i < parents.length; i++) {
            new File(root, parents[i]).mkdirs();
        }
        try {
            UnistoreUtil.createSubDirectory("2008-5-1");
            UnistoreUtil.createSubDirectory("2010-12-31");
            UnistoreUtil.createSubDirectory("2011/1/1");
            // 106 week folders from two parsed dates means 53 per year, so each date fills its
            // whole year, not just its own week.
            assertEquals(106, new File(root, "week").list().length);
            assertTrue(new File(root, "week/200801").isDirectory() && new File(root, "week/201053").isDirectory());
            assertEquals(24, new File(root, "month").list().length);
            assertTrue(new File(root, "month/2008MAY").isDirectory() && new File(root, "month/2010DEC").isDirectory());
            assertTrue(new File(root, "season/2008SPR").isDirectory() && new File(root, "season/2010WIN").isDirectory());
            assertEquals(8, new File(root, "season").list().length);
            assertTrue(new File(root, "halfyear/2008ONE").isDirectory() && new File(root, "halfyear/2010TWO").isDirectory());
            assertEquals(4, new File(root, "halfyear").list().length);
            assertTrue(new File(root, "year/2008").isDirectory() && new File(root, "year/2010").isDirectory());
            // the date that does not parse made nothing
            assertFalse(new File(root, "year/2011").exists());
        } finally {
            delete(root);
        }
    }

    /**
     * Children go first, since File.delete fails on a non-empty directory; listFiles gives null
     * for a plain file or a missing path, which the loop guard covers.
     */
    private static void delete(File f) {
        File[] children = f.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i]);
        }
        f.delete();
    }

    @Test
    public void uniStoreLogsRecordsWhereAFileWasStored() throws Exception {
        // A fresh getFileNo3 value keys the log row, so the query finds only this run's entry.
        String fileNo = UnistoreUtil.getFileNo3();
        Connection conn = new DbConnection().connectByPool();
        try {
            UnistoreUtil.uniStoreLogs(conn, fileNo, "2", "unistore/month/2008MAY/" + fileNo + ".pdf");
            PreparedStatement ps = conn.prepareStatement("select storeNo,storePath,storeDate from t_uniStoreLogs where storeSeq=?");
            ps.setString(1, fileNo);
            ResultSet rs = ps.executeQuery();
            assertTrue(rs.next());
            assertEquals("2", rs.getString(1));
            assertEquals("unistore/month/2008MAY/" + fileNo + ".pdf", rs.getString(2));
            assertNotNull(rs.getDate(3));
            assertFalse(rs.next());
        } finally {
            conn.close();
        }
    }
}
