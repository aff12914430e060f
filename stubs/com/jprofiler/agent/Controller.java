// Stand-in for com.jprofiler.agent.Controller, the old JProfiler agent API (heap dump trigger only).
package com.jprofiler.agent;

import java.io.File;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.sun.management.HotSpotDiagnosticMXBean;

/**
 * Profiler stand-in: instead of asking a JProfiler agent for a heap dump, it writes an
 * HPROF heap dump of this JVM through HotSpotDiagnosticMXBean.dumpHeap.
 * <p>
 * The dump goes to a new file heapdump-&lt;yyyyMMdd-HHmmss-SSS&gt;-&lt;n&gt;.hprof in the directory named
 * by the system property <code>com.jprofiler.agent.heapdump.dir</code>, else in the working
 * directory (user.dir). The absolute path is printed to System.out.
 */
public class Controller
{
    /** system property naming the directory for heap dumps */
    public static final String DUMP_DIR_PROPERTY = "com.jprofiler.agent.heapdump.dir";

    /** counter that keeps file names unique within this JVM */
    private static int dumpCount = 0;

    private Controller()
    {
    }

    /**
     * write a heap dump
     * @param fullGc boolean true: run a full garbage collection first and dump only live
     *        (reachable) objects; false: dump every object on the heap, unreachable ones included
     * @param onlyRecorded boolean the agent's "objects recorded by allocation recording only";
     *        there is no allocation recording here, so every object is dumped
     * @param primitiveData boolean the agent's "include primitive values"; an HPROF dump always
     *        holds them
     * @throws IOException the dump could not be written
     */
    public static synchronized void triggerHeapDump(boolean fullGc, boolean onlyRecorded, boolean primitiveData) throws IOException
    {
        String dirName = System.getProperty(DUMP_DIR_PROPERTY);
        if (dirName == null || dirName.trim().length() == 0)
        {
            dirName = System.getProperty("user.dir");
        }
        File dir = new File(dirName.trim());
        if (!dir.isDirectory() && !dir.mkdirs())
        {
            throw new IOException("Controller.triggerHeapDump: cannot create directory " + dir.getAbsolutePath());
        }

        File   file  = null;
        String stamp = new SimpleDateFormat("yyyyMMdd-HHmmss-SSS").format(new Date());
        do
        {
            dumpCount++;
            file = new File(dir, "heapdump-" + stamp + "-" + dumpCount + ".hprof");
        }
        while (file.exists());

        HotSpotDiagnosticMXBean bean = ManagementFactory.getPlatformMXBean(HotSpotDiagnosticMXBean.class);
        if (bean == null)
        {
            throw new IOException("Controller.triggerHeapDump: this JVM offers no HotSpotDiagnosticMXBean.");
        }
        if (fullGc)
        {
            System.gc();
        }
        // live=true makes the JVM collect garbage again and dump reachable objects only
        bean.dumpHeap(file.getAbsolutePath(), fullGc);
        System.out.println("Controller.triggerHeapDump: heap dump written to " + file.getAbsolutePath());
    }
}
