/*
 * Asks the JProfiler agent to take a heap dump and prints a marker line before and after it. Any
 * failure is reported to stderr instead of being thrown.
 */
package com.nordevik.jprofile;

import com.jprofiler.agent.Controller;

public class HeapDump{
    public HeapDump(){
    }
    public void triggerHeapDump(){
        try{
            System.out.println("Garbage Collector Start");
            Controller.triggerHeapDump(true,true,true);
            System.out.println("Garbage Collector End");
        }catch(Exception e){
            System.err.println("HeapDump.triggerHeapDump Error:"+e.getMessage());
        }
    }
}
