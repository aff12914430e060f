/*
 * Checks Names on an SSO principal DN split at commas: getNameItem gives the first value of a key,
 * matched case-sensitively, or "" if absent, and getNameItems gives every value in order, or an
 * empty array.
 */
package com.nordevik.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NamesTest {
    // the SSO principal DN, split as IdentitySys splits it
    private final Names names = new Names(Utility.split("uid=zhangsan,ou=People,dc=corp,dc=example,cn=a=b", ','));

    @Test
    public void getNameItemGivesTheFirstValueOfAName() {
        assertEquals("zhangsan", names.getNameItem("uid"));
        assertEquals("corp", names.getNameItem("dc"));
        // Only the first '=' splits, so cn=a=b yields a=b.
        assertEquals("a=b", names.getNameItem("cn"));
        assertEquals("", names.getNameItem("UID"));
    }

    @Test
    public void getNameItemsGivesEveryValueOfAName() {
        assertArrayEquals(new String[] {"corp", "example"}, names.getNameItems("dc"));
        assertArrayEquals(new String[] {"People"}, names.getNameItems("ou"));
        assertArrayEquals(new String[0], names.getNameItems("o"));
    }
}
