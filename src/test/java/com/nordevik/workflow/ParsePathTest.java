/*
 * Checks parsePath: a path under /CECICOA/ keeps what follows that prefix behind "./", while other
 * paths, even a bare "CECIC", come back unchanged.
 */
package com.nordevik.workflow;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ParsePathTest {
    @Test
    public void cecicPathsLoseTheirNineCharacterPrefix() {
        assertEquals("./task/list.jsp?wftn_id=W1_20070612_000001_001",
                ParsePath.parsePath("/CECICOA/task/list.jsp?wftn_id=W1_20070612_000001_001"));
        assertEquals("/oa/list.jsp", ParsePath.parsePath("/oa/list.jsp"));
        assertEquals("CECIC", ParsePath.parsePath("CECIC"));
    }
}
