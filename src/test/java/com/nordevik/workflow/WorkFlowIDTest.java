/*
 * Checks WorkFlowID numbering on jdbc/oa: task ids are the flow id, today's date and a growing
 * six-digit number, node ids append a three-digit count to the task id, and a blank flow id throws
 * WorkFlowException.
 */
package com.nordevik.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class WorkFlowIDTest {
    @Test
    public void taskIdsFromTheSequenceAndNodeIdsFromTheNodeCount() throws Exception {
        String s = String.valueOf(System.currentTimeMillis());
        Connection c = Oa.conn();
        try {
            WorkFlowID ids = new WorkFlowID();
            // Two calls in a row must give rising six-digit numbers.
            String first = ids.getWft_Id(c, "ID" + s), second = ids.getWft_Id(c, "ID" + s);
            String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
            assertTrue(first, first.matches("ID" + s + "_" + today + "_\\d{6}"));
            assertTrue(Long.parseLong(second.substring(second.lastIndexOf('_') + 1))
                    > Long.parseLong(first.substring(first.lastIndexOf('_') + 1)));
            // A task id with no nodes yet gets node _001.
            assertEquals(first + "_001", ids.getWftn_Id(c, first));

            Oa.defineFlow("ID" + s, "IDN" + s, "IDM" + s);
            // begin stores the first node, so asking again for that task gives _002.
            String node = Oa.begin("id" + s, "ID" + s, "IDN" + s, "ids");
            assertEquals(Oa.wft(node) + "_002", ids.getWftn_Id(c, Oa.wft(node)));
            try {
                ids.getWft_Id(c, " ");
                fail("a blank flow id");
            } catch (WorkFlowException e) {
                assertEquals("WorkFlowID.getWft_Id:生成任务编号失败。", e.getMessage());
            }
        } finally {
            c.close();
        }
    }
}
