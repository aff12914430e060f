package com.nordevik.jms.test;

/**
 * Utility class for storing  JNDI names. This unifies all the naming
 * across Servlets, MDBs and Session Beans.
 */

public class JNDINames {

   /**
    * forbidden constructor
    *
    */
   private JNDINames() {
   }

   /**
    * These names must match the bindings configured on the server.
    */
   public static final String TOPIC_CONNECTION_FACTORY = "jms/TopicConnectionFactory";
   public static final String TEST_MDB_TOPIC = "jms/TestTopic";
}
