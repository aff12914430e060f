package com.nordevik.net.ftp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Apache FtpServer on 127.0.0.1. FtpTransfer always connects to the FTP default port 21, so the
 * server listens there (the test JVM must be allowed to bind it; it runs as root here).
 */
public class FtpTransferTest {
    /**
     * Mixes CR, LF, NUL and high bytes, so any ASCII-mode line-ending conversion or character
     * decoding during transfer would change the result.
     */
    private static final byte[] DATA = {'a', 13, 10, 'b', 10, 0, (byte) 0xff, (byte) 0x80, 13};
    /**
     * Both fields are set in startFtpServer and used by stopFtpServer and each test.
     */
    private static FtpServer server;
    private static File home;

    @BeforeClass
    public static void startFtpServer() throws Exception {
        home = new File("target/ftp-" + System.currentTimeMillis());
        home.mkdirs();
        UserManager users = new PropertiesUserManagerFactory().createUserManager();
        BaseUser user = new BaseUser();
        user.setName("ftpuser");
        user.setPassword("ftp-pw");
        user.setHomeDirectory(home.getAbsolutePath());
        // WritePermission lets the user store files; the upload test relies on it.
        user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
        users.save(user);
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        // Fixed to 21 because, per the class comment, FtpTransfer connects only to that port.
        listener.setPort(21);
        FtpServerFactory factory = new FtpServerFactory();
        factory.setUserManager(users);
        factory.addListener("default", listener.createListener());
        server = factory.createServer();
        server.start();
    }

    @AfterClass
    public static void stopFtpServer() {
        server.stop();
        // Deletes the files the tests left in home, since File.delete would not remove a non-empty
        // directory.
        File[] files = home.listFiles();
        for (int i = 0; i < files.length; i++) {
            files[i].delete();
        }
        home.delete();
    }

    @Test
    public void uploadPutsTheFileOnTheServerByteForByte() throws Exception {
        // home.getPath() plus "-up.bin" names a sibling of home (target/ftp-<millis>-up.bin), so
        // the local copy is not one of the server's files.
        File local = new File(home.getPath() + "-up.bin");
        Files.write(local.toPath(), DATA);
        // The remote name is relative and so lands in the user's home directory, where the
        // assertion reads it.
        assertTrue(new FtpTransfer("127.0.0.1", "ftpuser", "ftp-pw").upload("up.bin", local.getPath()));
        local.delete();
        assertArrayEquals(DATA, Files.readAllBytes(new File(home, "up.bin").toPath()));
    }

    @Test
    public void downloadGetsTheServersFileByteForByte() throws Exception {
        Files.write(new File(home, "down.bin").toPath(), DATA);
        File local = new File(home.getPath() + "-down.bin");
        assertTrue(new FtpTransfer("127.0.0.1", "ftpuser", "ftp-pw").download("down.bin", local.getPath()));
        assertArrayEquals(DATA, Files.readAllBytes(local.toPath()));
        local.delete();
    }

    @Test
    public void wrongLoginReportsFalse() throws Exception {
        File local = new File(home.getPath() + "-bad.bin");
        Files.write(local.toPath(), DATA);
        FtpTransfer ftp = new FtpTransfer("127.0.0.1", "ftpuser", "wrong");
        // With a failed login the upload reports false and leaves no file on the server.
        assertFalse(ftp.upload("bad.bin", local.getPath()));
        assertFalse(new File(home, "bad.bin").exists());
        local.delete();
        // Download also reports false and creates no local file, whether or not up.bin exists from
        // another test.
        assertFalse(ftp.download("up.bin", local.getPath()));
        assertFalse(local.exists());
    }
}
