/*
 * Checks that ParameterConfig reads NAME=VALUE lines from a given or default file and answers
 * getParameter lookups.
 */
package com.nordevik.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;

public class ParameterConfigTest {
    @Test
    public void readsNameValueLinesSkippingCommentsBlanksAndLinesWithoutEquals() throws Exception {
        // A timestamped name under target keeps runs from sharing a file.
        File conf = new File("target/parameterconfig-" + System.currentTimeMillis() + ".conf");
        FileWriter out = new FileWriter(conf);
        out.write("# comment\n\n   \nUPLOAD_PATH = /data/up/\n  #NAME=commented\nno equals here\n"
                + "URL=http://h/x?a=1\nNAME=first\nNAME = second\n");
        out.close();
        ParameterConfig config = new ParameterConfig(conf.getPath());
        // Deleting the file before any lookup shows it is read whole in the constructor.
        conf.delete();
        assertEquals("/data/up/", config.getParameter("UPLOAD_PATH"));
        assertEquals("http://h/x?a=1", config.getParameter("URL"));
        // NAME occurs twice; the later line wins, and spaces around '=' are trimmed.
        assertEquals("second", config.getParameter("NAME"));
        // a missing name, and a line without '=', come back as null
        assertNull(config.getParameter("no equals here"));
        assertNull(config.getParameter("MISSING"));
    }

    @Test
    public void defaultFileIsSinoSureConfInTheWorkingDirectoryAndAMissingFileGivesNull() {
        // Depends on the default file in the working directory holding UPLOAD_PATH=target/upload/.
        assertEquals("target/upload/", new ParameterConfig().getParameter("UPLOAD_PATH"));
        assertNull(new ParameterConfig("target/no-such.conf").getParameter("UPLOAD_PATH"));
    }
}
