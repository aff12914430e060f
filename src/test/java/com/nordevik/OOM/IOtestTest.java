/*
 * Writes a fixed byte sequence to the source location IOtest.test1 reads. It then runs test1 and
 * checks that the file at the returned path holds identical bytes. Both files are deleted
 * afterwards.
 */
package com.nordevik.OOM;

import static org.junit.Assert.assertArrayEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;

/** IOtest.test1 copies its fixed source file into its fixed folder: the run places the source there first. */
public class IOtestTest {
    /**
     * Absolute root of both the source and the target folder, so the test needs write access
     * there.
     */
    private static final String SERVER = "/var/opt/SUNWappserver7/domains/domain2/server9/";

    @Test
    public void copiesTheSourceBytesToANewFile() throws Exception {
        File source = new File(SERVER + "config/Test.xls");
        source.getParentFile().mkdirs();
        // Created up front because the copy is written into this folder.
        new File(SERVER + "applications/j2ee-modules/appmodule_1/OOM/folder/").mkdirs();
        // The bytes include 0, 0xFF and bare carriage returns, so a copy made through a character
        // reader, or one that changed line endings, would not match.
        byte[] sheet = {(byte) 0xD0, (byte) 0xCF, 0x11, (byte) 0xE0, 'a', '\r', '\n', 0, (byte) 0xFF, '\r', 'b'};
        FileOutputStream out = new FileOutputStream(source);
        out.write(sheet);
        out.close();

        File copy = new File(new IOtest().test1());
        assertArrayEquals(sheet, Files.readAllBytes(copy.toPath()));
        // Cleanup runs only when the assertion passes; a failed run leaves both files behind.
        copy.delete();
        source.delete();
    }
}
