/*
 * Points the dump-directory system property at a new directory under target, triggers HeapDump,
 * and expects exactly one non-empty .hprof file there. The finally block clears the property and
 * deletes whatever was written.
 */
package com.nordevik.jprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import com.jprofiler.agent.Controller;

public class HeapDumpTest {
    @Test
    public void triggerHeapDumpLeavesADumpFile() {
        // The current time in the name gives each run a new directory, so dumps left by earlier
        // runs cannot change the count of one.
        File dir = new File("target/heapdump-" + System.currentTimeMillis());
        System.setProperty(Controller.DUMP_DIR_PROPERTY, dir.getPath());
        try {
            new HeapDump().triggerHeapDump();
            File[] dumps = dir.listFiles();
            assertEquals(1, dumps.length);
            assertTrue(dumps[0].getName().endsWith(".hprof") && dumps[0].length() > 0);
        } finally {
            // Cleared so the dump directory does not carry over to other tests in the same JVM.
            System.clearProperty(Controller.DUMP_DIR_PROPERTY);
            File[] dumps = dir.listFiles();
            // listFiles returns null when the directory was never created, and the null check
            // skips the loop in that case.
            for (int i = 0; dumps != null && i < dumps.length; i++) {
                dumps[i].delete();
            }
            // File.delete removes only an empty directory, which is why the files are deleted
            // first.
            dir.delete();
        }
    }
}
