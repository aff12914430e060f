/*
 * Reads an account's INBOX over POP3 and returns a ReceiverMailInfos holding the message counts.
 * Each message becomes one item with its subject, body text, first TO, first sender, first CC,
 * sent date and message number. The connection uses a fixed host with the account's user id and
 * password, the folder is opened read-only, and the store is closed in finally. A failure while
 * reading messages ends the loop but keeps the items already built; any other failure becomes a
 * MailException.
 */
package com.nordevik.mail;

import com.nordevik.mail.helper.MailAccounts;
import com.nordevik.mail.helper.ReceiverMailInfos;

import javax.mail.Folder;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.internet.MimeMessage;

/**
 * <p>Description: 收邮件</p>
 */

public class ReceiverBox{
    private javax.mail.Session session;
    private java.util.Properties props;
    public ReceiverBox(){
    }
    public ReceiverMailInfos getMailList(MailAccounts mailAccounts) throws MailException{
        ReceiverMailInfos rmi = null;
        javax.mail.Store store = null;
        try{
            rmi = new ReceiverMailInfos();
            // System.getProperties() returns the JVM-wide object, so this put changes it for the
            // whole process. Session.getDefaultInstance returns the same shared session once it
            // has been created.
            props = System.getProperties();
            props.put("mail.smtp.host","mail.corp.example");
            session = Session.getDefaultInstance(props,null);
            javax.mail.Provider p = session.getProvider("pop3");
            store = session.getStore(p);
            // The host is passed here explicitly; the mail.smtp.host property set above plays no
            // part in a POP3 connection.
            store.connect("mail.corp.example",mailAccounts.getUserId(),mailAccounts.getPassword());
            if (store.isConnected()){
                Folder folder = store.getFolder("INBOX");
                if(folder.exists()){
                    folder.open(Folder.READ_ONLY);
                    int messageCount = folder.getMessageCount();
                    rmi.setMessageCount(messageCount);
                    rmi.setNewMessageCount(folder.getNewMessageCount());
                    try{
                        // JavaMail message numbers start at 1, so with 3 messages the loop reads
                        // 1, 2 and 3. An exception on message 2 leaves only item 1 in the result
                        // and skips message 3.
                        for (int i = 1; i<= messageCount ; i++ ){
                           ReceiverMailInfos.Item item = rmi.getItemInstance();
                           MimeMessage message = (javax.mail.internet.MimeMessage)folder.getMessage(i);
                            //主题
                            if (message.getSubject()!=null){
                                item.setSubject(message.getSubject());
                            }
                            //正文
                            if( message.isMimeType("text/plain") || message.isMimeType("text/html")){
                                // For a single-part text message the content is the text itself,
                                // so the cast to String holds.
                                item.setBody( (String)message.getContent() );
                            }
                            else if ( message.isMimeType("multipart/*")){
                                Multipart mp = (Multipart)message.getContent();
                                int count = mp.getCount();
                                // Attachments are only logged by name. Each text part without a
                                // disposition, or inline, overwrites the body, so the last one wins.
                                for (int j =0;j<count ;j++ ){
                                    javax.mail.BodyPart part = mp.getBodyPart(j);
                                    String disp = part.getDisposition();
                                    if (disp != null && disp.equalsIgnoreCase( Part.ATTACHMENT )){
                                        String fileName = part.getFileName();
                                        System.out.println("attachment fileName="+ fileName);
                                    }
                                    // Parts whose content is not a String, such as nested
                                    // multiparts, are not used for the body.
                                    if ((disp == null || disp.equalsIgnoreCase( Part.INLINE )) && part.getContent() instanceof String){
                                        item.setBody( (String)part.getContent() );
                                    }
                                }
                         }
                            //收件人
                            if(message.getRecipients(MimeMessage.RecipientType.TO)!=null){
                                // Only the first address of each list is kept: a message sent to a
                                // and b records a as the receiver.
                                item.setReceiver( message.getRecipients(MimeMessage.RecipientType.TO)[0].toString() );
                            }

                            //发件人
                            if (message.getFrom()!=null){
                                item.setSender( message.getFrom()[0].toString() );
                            }
                            //抄送人
                            if(message.getRecipients(MimeMessage.RecipientType.CC)!=null){
                                item.setCopyTo( message.getRecipients(MimeMessage.RecipientType.CC)[0].toString() );
                            }
                            //发信时间
                            if (message.getSentDate()!=null){
                                item.setSendDate(message.getSentDate());
                            }
                            // Recorded even when the other headers are absent, so every added item
                            // carries at least its number.
                            item.setMessageNumber(message.getMessageNumber());
                            rmi.addItem(item);
                        }
                    }catch(Exception e){
                        System.out.println("When occur error,but continue!!!"+e.getMessage());
                    }
                }
            }
        }catch(Exception e){
            System.out.println("ReceiverBox.getMailList error:"+e.getMessage());
            throw new MailException("ReceiverBox.getMailList:获得INBOX中的邮件列表失败。");
        }
        finally{
            try{
                if (store != null && store.isConnected()){
                    // Closes the store only when it is connected. Any error while closing is
                    // swallowed, so it cannot replace the returned result or the MailException.
                    store.close();
                }
            }catch(Exception e){
            }
        }
        return rmi;
    }
}
