package com.nordevik.testutil;

import java.io.File;

import org.eclipse.jetty.util.resource.Resource;
import org.eclipse.jetty.webapp.WebAppContext;
import org.eclipse.jetty.xml.XmlConfiguration;

/**
 * Binds the container's JNDI names in a test JVM by running the WAR's own jetty-env.xml, so that
 * library code's new InitialContext().lookup("jdbc/rbac") finds what it finds in the container.
 */
public class Jndi {
    private static boolean bound = false;

    public static synchronized void bind() throws Exception {
        if (bound) {
            return;
        }
        new XmlConfiguration(Resource.newResource(new File("src/main/webapp/WEB-INF/jetty-env.xml")))
                .configure(new WebAppContext());
        bound = true;
    }
}
