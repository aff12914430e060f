/*
 * Posts hand-built multipart/form-data bodies to a running web application whose base URL comes
 * from the rbac.url system property. post builds and writes the body, and each test then reads the
 * response: it checks the files written under target/upload, the bytes HttpSmart streams back from
 * one fixed stored file, and the text a test JSP prints about Upload's limits and fields. page
 * turns that JSP answer into trimmed UTF-8 text.
 */
package com.nordevik.jspsmart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import org.apache.commons.io.IOUtils;
import org.junit.Test;

/** Upload and download through the HttpSmart servlet, and Upload's limits and fields through a test page. */
public class HttpSmartIT {
    /**
     * The run's time suffix makes the boundary and every uploaded file name unique, so files from
     * earlier runs under target/upload cannot satisfy the assertions.
     */
    private static final String SFX = String.valueOf(System.currentTimeMillis());
    /** the file HttpSmart's download sends (HttpSmart.java) */
    private static final File STORED = new File("/var/opt/SUNWappserver7/domains/domain2/server3/applications/j2ee-modules/rbac_1/Test/store/pdf.pdf");

    /**
     * Produces repeatable content: byte i is i*7 plus the suffix's hash, cut to 8 bits. If the
     * hash's low byte is 0, the bytes are 0, 7, 14, and so on, and byte 37 is 259 mod 256 = 3.
     */
    private static byte[] bytes(int length) {
        byte[] b = new byte[length];
        for (int i = 0; i < length; i++) {
            b[i] = (byte) (i * 7 + SFX.hashCode());
        }
        return b;
    }

    /** parts: {field name, file name or null for a plain field, content} */
    private static HttpURLConnection post(String path, Object[][] parts) throws Exception {
        String boundary = "it" + SFX;
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (int i = 0; i < parts.length; i++) {
            // A file part gets a filename and an octet-stream Content-Type; a plain field gets
            // only its name. The blank line (CRLF CRLF) ends the headers in either case.
            String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + parts[i][0] + "\""
                    + (parts[i][1] == null ? "" : "; filename=\"" + parts[i][1] + "\"\r\nContent-Type: application/octet-stream")
                    + "\r\n\r\n";
            body.write(head.getBytes("UTF-8"));
            body.write((byte[]) parts[i][2]);
            // This CRLF belongs to the next boundary delimiter, so the server sees the content
            // bytes exactly as given.
            body.write("\r\n".getBytes("UTF-8"));
        }
        // The closing delimiter carries a trailing "--", which ends the multipart body.
        body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        // Without the rbac.url property the string begins with "null", and the URL constructor
        // throws MalformedURLException.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("rbac.url") + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        // setDoOutput(true) makes HttpURLConnection send a POST, and the request completes when
        // the caller asks for the response code or the input stream.
        c.getOutputStream().write(body.toByteArray());
        return c;
    }

    private static String page(Object[][] parts) throws Exception {
        return new String(IOUtils.toByteArray(post("/test/upload.jsp", parts).getInputStream()), "UTF-8").trim();
    }

    @Test
    public void uploadSavesBothFilesUnderUploadPath() throws Exception {
        // The two files differ in size and extension, so a swapped or truncated save shows up in
        // the byte comparison.
        byte[] one = bytes(3000), two = bytes(17);
        HttpURLConnection c = post("/HttpSmart?httpAction=1&sortNo=1", new Object[][] {
            {"f1", "one" + SFX + ".bin", one}, {"f2", "two" + SFX + ".pdf", two}});
        // Reading the response code first finishes the request, so the files exist before they are
        // read back.
        assertEquals(200, c.getResponseCode());
        assertArrayEquals(one, Files.readAllBytes(new File("target/upload/one" + SFX + ".bin").toPath()));
        assertArrayEquals(two, Files.readAllBytes(new File("target/upload/two" + SFX + ".pdf").toPath()));
        // sortNo is not needed to upload.
        c = post("/HttpSmart?httpAction=1", new Object[][] {{"f3", "three" + SFX + ".bin", one}});
        assertEquals(200, c.getResponseCode());
        assertArrayEquals(one, Files.readAllBytes(new File("target/upload/three" + SFX + ".bin").toPath()));
        // Without httpAction nothing is saved, and the client is told it failed.
        assertEquals(500, post("/HttpSmart", new Object[][] {{"f4", "four" + SFX + ".bin", one}}).getResponseCode());
    }

    @Test
    public void downloadSendsTheFileAsAttachmentOrInline() throws Exception {
        byte[] pdf = bytes(500);
        // Creates the directories of the fixed absolute path; the test JVM needs write access
        // there.
        STORED.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(STORED);
        out.write(pdf);
        out.close();
        // Action 2 is expected to send the file as an attachment and action 3 inline, with the
        // same bytes and content type in both cases.
        for (int action = 2; action <= 3; action++) {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("rbac.url") + "/HttpSmart?httpAction=" + action).openConnection();
            c.setDoOutput(true);
            // Closing the empty output stream sends a POST with no body.
            c.getOutputStream().close();
            assertArrayEquals(pdf, IOUtils.toByteArray(c.getInputStream()));
            assertEquals("application/pdf", c.getContentType());
            // The assertion expects the header to start with "attachment" only for action 2; if
            // the header is missing, startsWith throws NullPointerException.
            assertEquals(action == 2, c.getHeaderField("Content-Disposition").startsWith("attachment"));
        }
    }

    @Test
    public void uploadLimitsEndInJspSmartException() throws Exception {
        assertEquals("1 file;n;[t]", page(new Object[][] {{"name", null, "n".getBytes()}, {"tag", null, "t".getBytes()},
            {"f", "ok.txt", bytes(100)}}));
        assertEquals("JspSmartException", page(new Object[][] {{"f", "big.txt", bytes(101)}}));
        assertEquals("JspSmartException", page(new Object[][] {{"f", "run.EXE", bytes(10)}}));
    }

    @Test
    public void getParameterAndGetParameterValuesReturnThePostedFields() throws Exception {
        // The two "tag" fields come back in posted order as [a, b c], and the UTF-8 name comes
        // through unchanged next to the counted file part.
        String answer = page(new Object[][] {{"tag", null, "a".getBytes()}, {"name", null, "名字".getBytes("UTF-8")},
            {"tag", null, "b c".getBytes()}, {"f", "x.txt", bytes(5)}});
        assertEquals("1 file;名字;[a, b c]", answer);
        // With no file and no name field the page reports 0 files and a null name.
        assertTrue(page(new Object[][] {{"tag", null, "a".getBytes()}}).startsWith("0 file;null;"));
    }
}
