/*
 * Pins Utility's Base64 over UTF-8, GBK URL encoding, comma splitting and time-based sequence
 * numbers, including how each treats null and malformed input.
 */
package com.nordevik.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UtilityTest {
    @Test
    public void base64OfUtf8TextRoundTripsAndDecodingSkipsLineBreaks() {
        assertEquals("5p2D6ZmQ566h55CG", Utility.getBASE64("权限管理"));
        // A CRLF inside the Base64 text is skipped rather than rejected.
        assertEquals("权限管理", Utility.getFromBASE64("5p2D6ZmQ\r\n566h55CG"));
        assertEquals("uid=张三,ou=人员", Utility.getFromBASE64(Utility.getBASE64("uid=张三,ou=人员")));
        assertNull(Utility.getBASE64(null));
        assertNull(Utility.getFromBASE64(null));
    }

    @Test
    public void encodeAndDecodeUseGbkUrlEncoding() {
        // In GBK 中 is D6 D0 and 文 is CE C4; the space becomes '+'.
        assertEquals("%D6%D0+%CE%C4", Utility.encode("中 文"));
        assertEquals("中 文", Utility.decode("%D6%D0+%CE%C4"));
        assertEquals("a%26b%3Dc", Utility.encode("a&b=c"));
        assertEquals("a&b=c", Utility.decode("a%26b%3Dc"));
        // an incomplete escape is logged and gives ""
        assertEquals("", Utility.decode("%D6%"));
    }

    @Test
    public void splitTrimsSkipsEmptyPiecesAndKeepsQuotedSeparators() {
        assertArrayEquals(new String[] {"a", "\"b,c\"", "d"}, Utility.split(" a, \"b,c\" ,,d", ','));
        // Only zero-length pieces are dropped: a blank piece between commas trims to "" and stays,
        // and the trailing newline is trimmed off.
        assertArrayEquals(new String[] {"uid=u1", "", "dc=corp"}, Utility.split("uid=u1, ,dc=corp\n", ','));
        assertNull(Utility.split("", ','));
        assertNull(Utility.split(null, ','));
    }

    @Test
    public void sequenceIsTheTimeInMillisAndFourDigits() {
        long before = System.currentTimeMillis();
        String seq = Utility.getSequence();
        long after = System.currentTimeMillis();
        String millis = seq.substring(0, seq.length() - 4);
        int suffix = Integer.parseInt(seq.substring(seq.length() - 4));
        assertTrue(seq, Long.parseLong(millis) >= before && Long.parseLong(millis) <= after);
        // The millis part lies between the two clock reads; the four-digit suffix never starts
        // with zero.
        assertTrue(seq, suffix >= 1000 && suffix <= 9999);
    }
}
