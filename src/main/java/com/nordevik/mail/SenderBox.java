/*
 * Builds an HTML message with one attachment per item and sends it over SMTP, logging in with the
 * account's user id and password. Subject, sender, TO and CC come from SenderMailInfos, and TO and
 * CC accept comma-separated address lists. The host is fixed, and SMTP authentication follows
 * getNeedAuth. Any failure, including address parsing or connecting, becomes a MailException with
 * a generic message.
 */
package com.nordevik.mail;

import com.nordevik.mail.helper.MailAccounts;
import com.nordevik.mail.helper.SenderMailInfos;

import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * <p>Description: 发送邮件</p>
 */

public class SenderBox{
    private MimeMessage mimeMessage;
    private Session session;
    private Properties props;
    private Multipart multipart;

    public SenderBox(){
    }
    public void sendMail(MailAccounts ma,SenderMailInfos smi) throws MailException{
        try{
            // These puts change the JVM-wide system properties, which both sessions created below
            // are given.
            props = System.getProperties();
            props.put("mail.smtp.host","mail.corp.example");
            if(smi.getNeedAuth()){
                props.put("mail.smtp.auth","true");
            }else{
                props.put("mail.smtp.auth","false");
            }
            session = Session.getDefaultInstance(props,null);
            mimeMessage = new MimeMessage(session);
            multipart = new MimeMultipart();
            //发送时间(系统自动产生)
            mimeMessage.setSentDate(new Date());
            //邮件主题
            mimeMessage.setSubject(smi.getSubject());
            //发信人
            mimeMessage.setFrom(new InternetAddress(smi.getSender()));
            //收信人 可以有多个
            mimeMessage.setRecipients(Message.RecipientType.TO,InternetAddress.parse(smi.getReceiver()));
            //收信人 设置抄送人
            mimeMessage.setRecipients(Message.RecipientType.CC,InternetAddress.parse(smi.getCopyTo()));
            //收信人 设置回执
            if (smi.getReturnReceipt()){
                // Asks the recipient's mail client to send a read receipt back to the sender
                // address.
                mimeMessage.addHeader( "Disposition-Notification-To" , smi.getSender() );
            }

            //BodyPart 组成 正文 附件
            //正文 设置正文
            BodyPart bodyPart = new MimeBodyPart();
            // The body always goes first as UTF-8 HTML, even when there are no attachments.
            bodyPart.setContent(smi.getBody(),"text/html;charset=UTF-8");
            multipart.addBodyPart(bodyPart);
            //附件 设置附件 可以有多个
            ArrayList alItem = smi.getItemList();
            for (int i=0;i<alItem.size() ;i++ ){
              SenderMailInfos.Item item = (SenderMailInfos.Item)alItem.get(i);
              bodyPart = new MimeBodyPart();
              FileDataSource fds = new FileDataSource(item.getFilePath());
              bodyPart.setDataHandler(new DataHandler(fds));
              // The attachment is named after the file's last path element, so /tmp/report.pdf is
              // attached as report.pdf.
              bodyPart.setFileName(fds.getName());
              multipart.addBodyPart(bodyPart);
            }

            //构造MimeMessage，并设定显示的方式，如 消息头、消息体的内容、格式等等
            mimeMessage.setContent(multipart);

            // saveChanges updates the MIME headers to match the content set above before sending.
            mimeMessage.saveChanges();
            Session ses = Session.getInstance(props,null);
            Transport transport = ses.getTransport("smtp");
            // Connects using the host read back from the properties and sends to every recipient,
            // TO and CC alike, over this one connection. close runs even when sending fails.
            transport.connect((String)props.get("mail.smtp.host"),ma.getUserId(),ma.getPassword());
            try{
                //通过已登录的连接发送
                transport.sendMessage(mimeMessage,mimeMessage.getAllRecipients());
            }finally{
                transport.close();
            }

        }
        catch(Exception e){
          System.out.println("SenderBox.sendMail error:"+e.getMessage());
          throw new MailException("SenderBox.sendMail:发送邮件失败。");
        }

    }

}
