/*
 * Sends a single "Hello World" text message to a queue, finding both the connection factory and
 * the queue through JNDI. The connection yields a non-transacted session, which creates the sender
 * and the message; closing the connection in the finally block also closes that session and
 * sender.
 */
package com.nordevik.jms;

import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.InitialContext;

public class Hello {
    public Hello(){}
    
    public void send() {
        QueueConnection qConn = null;
        try {
            InitialContext ctx = new InitialContext();
            QueueConnectionFactory qcf = (QueueConnectionFactory) ctx.lookup("jms/QueueConnFactory");
            qConn = qcf.createQueueConnection();
            // Because the session is non-transacted, the send takes effect without a commit; the
            // acknowledge mode matters only for receiving.
            QueueSession queueSession = qConn.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
            Queue queue = (Queue) ctx.lookup("jms/TestQueue");
            QueueSender queueSender = queueSession.createSender(queue);
            TextMessage textMsg = queueSession.createTextMessage();
            textMsg.setText("Hello World");
            queueSender.send(textMsg);            
        }
        catch (Exception e) {
            // Failures are only printed, so callers cannot tell whether the message was sent.
            System.err.println("send Error:" + e.getMessage());
        }
        finally {
            // qConn is still null if the factory lookup or connection creation failed, so there is
            // nothing to close.
            if (qConn != null) {
                try {
                    qConn.close();
                } catch (Exception e) {
                    System.err.println("close Error:" + e.getMessage());
                }
            }
        }        
    }
}
