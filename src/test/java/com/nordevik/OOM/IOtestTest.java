package com.nordevik.OOM;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

/** IOtest.test1 copies its fixed source file into its fixed folder: the run places the source there first. */
public class IOtestTest {
    private static final String SERVER = "/var/opt/SUNWappserver7/domains/domain2/server9/";

    @Test
    public void copiesTheSourceLinesToANewFile() throws Exception {
        File source = new File(SERVER + "config/Test.xls");
        source.getParentFile().mkdirs();
        new File(SERVER + "applications/j2ee-modules/appmodule_1/OOM/folder/").mkdirs();
        FileOutputStream out = new FileOutputStream(source);
        out.write("a\tb\n1\t2\n".getBytes("UTF-8"));
        out.close();

        File copy = new File(new IOtest().test1());
        assertEquals(Arrays.asList("a\tb", "1\t2"), Files.readAllLines(copy.toPath()));
        copy.delete();
        source.delete();
    }
}
