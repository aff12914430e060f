/*
 * Checks that Hello.send puts a text message reading "Hello World" on the queue bound in JNDI as
 * jms/TestQueue. The test binds the JNDI names once, opens its own queue connection from
 * jms/QueueConnFactory, calls send, and then waits up to five seconds to receive the message from
 * that queue.
 */
package com.nordevik.jms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.InitialContext;

import org.junit.BeforeClass;
import org.junit.Test;

import com.nordevik.testutil.Jndi;

public class HelloTest {
    @BeforeClass
    public static void bind() throws Exception {
        // Runs once before any test, so the InitialContext lookups below can resolve
        // jms/QueueConnFactory and jms/TestQueue.
        Jndi.bind();
    }

    @Test
    public void sendPutsHelloWorldOnTheTestQueue() throws Exception {
        InitialContext ctx = new InitialContext();
        QueueConnection conn = ((QueueConnectionFactory) ctx.lookup("jms/QueueConnFactory")).createQueueConnection();
        try {
            // A JMS connection delivers nothing to its receivers until it is started, so this must
            // come before the receive call.
            conn.start();
            // Non-transacted with AUTO_ACKNOWLEDGE, so the message is acknowledged as receive
            // returns it and is taken off the queue.
            QueueSession session = conn.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
            new Hello().send();
            // receive(5000) returns null if no message arrives within five seconds, and the
            // assertion below then reports the empty queue.
            TextMessage msg = (TextMessage) session.createReceiver((Queue) ctx.lookup("jms/TestQueue")).receive(5000);
            assertNotNull("no message on jms/TestQueue", msg);
            assertEquals("Hello World", msg.getText());
        } finally {
            // Closing the connection also closes the session and receiver made from it, on success
            // and on failure alike.
            conn.close();
        }
    }
}
