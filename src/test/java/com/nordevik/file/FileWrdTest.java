/*
 * Exercises FileWrd's write, getBytesFromFile and delete against a file under target named with
 * the current time. It also checks that a missing file reads as null and that a write into a
 * missing folder returns false.
 */
package com.nordevik.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class FileWrdTest {
    private final FileWrd fw = new FileWrd();
    /**
     * The millisecond suffix keeps separate runs from sharing, or tripping over, a leftover file.
     */
    private final String path = "target/filewrd-" + System.currentTimeMillis() + ".txt";

    @Test
    public void writeReadBackAndDelete() {
        // The empty second string checks that a write replaces the earlier content rather than
        // appending, since the read must then give zero bytes.
        String[] data = {"第一行 line 1\r\nline 2\n", ""};
        for (int i = 0; i < data.length; i++) {
            assertTrue(fw.write(path, data[i]));
            // written in the platform charset
            assertArrayEquals(data[i].getBytes(), fw.getBytesFromFile(path));
        }
        assertTrue(fw.delete(path));
        assertFalse(new File(path).exists());
    }

    @Test
    public void missingFileOrFolderFails() {
        // A missing file yields null, not an empty array.
        assertNull(fw.getBytesFromFile(path + ".missing"));
        // The write reports false instead of creating the missing folders.
        assertFalse(fw.write("target/no-such-folder/" + System.currentTimeMillis() + "/x.txt", "x"));
    }
}
