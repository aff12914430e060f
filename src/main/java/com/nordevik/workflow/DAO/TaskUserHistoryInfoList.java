/*
 * Serializable holder that collects TaskUserHistoryInfo objects in insertion order.
 * setTaskUserHistoryInfos appends one item per call, and the getter returns the live ArrayList
 * rather than a copy.
 */
package com.nordevik.workflow.DAO;

import java.io.Serializable;
import java.util.ArrayList;

public class TaskUserHistoryInfoList implements Serializable{

    private ArrayList taskUserHistoryInfos = new ArrayList();

    public void setTaskUserHistoryInfos(TaskUserHistoryInfo taskUserHistoryInfo){
        taskUserHistoryInfos.add(taskUserHistoryInfo);
    }

    public ArrayList getTaskUserHistoryInfos(){
        return taskUserHistoryInfos;
    }

}
