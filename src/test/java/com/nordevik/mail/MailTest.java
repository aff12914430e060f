package com.nordevik.mail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.icegreen.greenmail.store.StoredMessage;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.nordevik.mail.helper.MailAccounts;
import com.nordevik.mail.helper.ReceiverMailInfos;
import com.nordevik.mail.helper.SenderMailInfos;

/**
 * GreenMail on loopback serves SMTP and POP3; the code's host mail.corp.example reaches it through
 * the test JVM's hosts file (surefire argLine) and JavaMail's port properties.
 */
public class MailTest {
    /**
     * Shared by all tests: created and started in startMailServer and stopped in stopMailServer.
     */
    private static GreenMail mail;

    @BeforeClass
    public static void startMailServer() {
        // Port 0 with dynamicPort lets each service take a free port, so the real numbers can only
        // be read after start.
        mail = new GreenMail(new ServerSetup[] {new ServerSetup(0, "127.0.0.1", "smtp").dynamicPort(),
                new ServerSetup(0, "127.0.0.1", "pop3").dynamicPort()});
        mail.start();
        // Set after start because only then are the ports known; as the class comment says, the
        // code under test reaches the server through these properties.
        System.setProperty("mail.smtp.port", String.valueOf(mail.getSmtp().getPort()));
        System.setProperty("mail.pop3.port", String.valueOf(mail.getPop3().getPort()));
        // Arguments are the mail address, login name and password; the login and password are what
        // account() receives below.
        mail.setUser("from@corp.example", "from", "pw-from");
        mail.setUser("to1@corp.example", "to1", "pw-to1");
        mail.setUser("to2@corp.example", "to2", "pw-to2");
        mail.setUser("cc@corp.example", "cc", "pw-cc");
        mail.setUser("list@corp.example", "list", "pw-list");
    }

    @AfterClass
    public static void stopMailServer() {
        mail.stop();
    }

    private static MailAccounts account(String userId, String password) {
        MailAccounts ma = new MailAccounts();
        ma.setUserId(userId);
        ma.setPassword(password);
        return ma;
    }

    private static SenderMailInfos mail(String subject, String receiver, String copyTo) {
        SenderMailInfos smi = new SenderMailInfos();
        smi.setNeedAuth(true);
        smi.setSubject(subject);
        smi.setSender("from@corp.example");
        smi.setReceiver(receiver);
        smi.setCopyTo(copyTo);
        smi.setBody("<p>报告 <b>body</b></p>");
        return smi;
    }

    private static File file(String name, byte[] data) throws Exception {
        // The time prefix keeps file names distinct across runs; the generated name is later
        // compared with the attachment's file name.
        File f = new File("target/mailtest-" + System.currentTimeMillis() + "-" + name);
        FileOutputStream out = new FileOutputStream(f);
        out.write(data);
        out.close();
        return f;
    }

    /**
     * Writes the part's decoded content through its DataHandler, so the comparison covers content
     * after transfer decoding.
     */
    private static byte[] bytes(Part part) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        part.getDataHandler().writeTo(out);
        return out.toByteArray();
    }

    @Test
    public void sendMailDeliversBodyAttachmentsCopyAndReceiptToEachReceiver() throws Exception {
        // The bytes include NUL, 0xff, LF and CR, so the attachment must survive both binary
        // values and line-ending bytes unchanged.
        byte[] pdf = new byte[] {'%', 'P', 'D', 'F', 0, (byte) 0xff, 10, 13};
        File a = file("a.pdf", pdf);
        File b = file("b.txt", "第二个附件".getBytes("UTF-8"));
        SenderMailInfos smi = mail("季度报告", "to1@corp.example,to2@corp.example", "cc@corp.example");
        smi.setReturnReceipt(true);
        SenderMailInfos.Item item = smi.getItemInstance();
        item.setFilePath(a.getPath());
        smi.addItem(item);
        item = smi.getItemInstance();
        item.setFilePath(b.getPath());
        smi.addItem(item);

        new SenderBox().sendMail(account("from", "pw-from"), smi);
        // The files are deleted as soon as they are sent; a.getName() still works later because it
        // only reads the stored path.
        a.delete();
        b.delete();

        // Both TO receivers and the CC receiver must each hold exactly one copy of the same
        // message.
        String[] boxes = {"to1@corp.example", "to2@corp.example", "cc@corp.example"};
        for (int i = 0; i < boxes.length; i++) {
            List msgs = mail.getManagers().getImapHostManager()
                    .getInbox(mail.getManagers().getUserManager().getUserByEmail(boxes[i])).getMessages();
            assertEquals(boxes[i], 1, msgs.size());
            MimeMessage m = ((StoredMessage) msgs.get(0)).getMimeMessage();
            assertEquals("季度报告", m.getSubject());
            // Index 1 of TO is to2, so receivers keep the order of the comma-separated list.
            assertEquals("to2@corp.example", m.getRecipients(Message.RecipientType.TO)[1].toString());
            assertEquals("cc@corp.example", m.getRecipients(Message.RecipientType.CC)[0].toString());
            // setReturnReceipt(true) above should produce this read-receipt header addressed to
            // the sender.
            assertArrayEquals(new String[] {"from@corp.example"}, m.getHeader("Disposition-Notification-To"));
            Multipart mp = (Multipart) m.getContent();
            // Three parts: the HTML body first, then the two attachments in the order they were
            // added.
            assertEquals(3, mp.getCount());
            assertTrue(mp.getBodyPart(0).isMimeType("text/html"));
            assertEquals("<p>报告 <b>body</b></p>", mp.getBodyPart(0).getContent());
            assertEquals(a.getName(), mp.getBodyPart(1).getFileName());
            assertArrayEquals(pdf, bytes(mp.getBodyPart(1)));
            assertEquals(b.getName(), mp.getBodyPart(2).getFileName());
            assertEquals("第二个附件", new String(bytes(mp.getBodyPart(2)), "UTF-8"));
        }
    }

    @Test
    public void getMailListListsTheReceiversMessages() throws Exception {
        SenderMailInfos withFile = mail("first", "list@corp.example", "copy@corp.example");
        SenderMailInfos.Item item = withFile.getItemInstance();
        item.setFilePath(file("c.txt", "附件".getBytes("UTF-8")).getPath());
        withFile.addItem(item);
        new SenderBox().sendMail(account("from", "pw-from"), withFile);
        new SenderBox().sendMail(account("from", "pw-from"), mail("second", "list@corp.example,other@corp.example", "copy2@corp.example"));

        ReceiverMailInfos rmi = new ReceiverBox().getMailList(account("list", "pw-list"));
        assertEquals(2, rmi.getMessageCount());
        assertEquals(2, rmi.getItemList().size());
        ReceiverMailInfos.Item first = (ReceiverMailInfos.Item) rmi.getItemList().get(0);
        ReceiverMailInfos.Item second = (ReceiverMailInfos.Item) rmi.getItemList().get(1);
        assertEquals("first", first.getSubject());
        assertEquals("<p>报告 <b>body</b></p>", first.getBody());
        assertEquals("from@corp.example", first.getSender());
        assertEquals("list@corp.example", first.getReceiver());
        assertEquals("copy@corp.example", first.getCopyTo());
        assertNotNull(first.getSendDate());
        // Message numbers 1 and 2 follow delivery order, which matches the order of the two
        // sendMail calls above.
        assertEquals(1, first.getMessageNumber());
        assertEquals("second", second.getSubject());
        assertEquals("copy2@corp.example", second.getCopyTo());
        assertEquals(2, second.getMessageNumber());

        // A part that is itself multipart (a multipart/alternative inside the mixed body) is listed
        // too, not the end of the list.
        MimeMultipart alternative = new MimeMultipart("alternative");
        MimeBodyPart text = new MimeBodyPart();
        text.setText("plain");
        alternative.addBodyPart(text);
        MimeBodyPart wrapped = new MimeBodyPart();
        wrapped.setContent(alternative);
        MimeMultipart mixed = new MimeMultipart();
        mixed.addBodyPart(wrapped);
        // Built on an empty-Properties session because it is never sent; saveChanges fills in the
        // MIME headers before it is stored.
        MimeMessage nested = new MimeMessage(Session.getInstance(new Properties()));
        nested.setSubject("third");
        nested.setContent(mixed);
        nested.saveChanges();
        // Stored straight into the inbox without going through SMTP, so it becomes the box's third
        // message.
        mail.getManagers().getImapHostManager()
                .getInbox(mail.getManagers().getUserManager().getUserByEmail("list@corp.example")).store(nested);
        rmi = new ReceiverBox().getMailList(account("list", "pw-list"));
        assertEquals(3, rmi.getItemList().size());
        assertEquals("third", ((ReceiverMailInfos.Item) rmi.getItemList().get(2)).getSubject());
    }

    @Test
    public void wrongPasswordEndsInMailException() throws Exception {
        // A wrong password must make both SMTP sending and POP3 listing throw MailException; fail
        // raises an AssertionError, which the catch does not take.
        try {
            new SenderBox().sendMail(account("from", "wrong"), mail("never", "list@corp.example", "copy@corp.example"));
            fail("sent with a wrong password");
        } catch (MailException expected) {
        }
        try {
            new ReceiverBox().getMailList(account("list", "wrong"));
            fail("listed with a wrong password");
        } catch (MailException expected) {
        }
    }
}
