/*
 * Holds TaskScale records in the order they are added; setTaskScales appends one per call rather
 * than replacing, and getTaskScales returns the list itself.
 */
package com.nordevik.workflow.DAO;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 任务比例分配表记录表实体类集
 */

public class TaskScaleList implements Serializable{
  private java.util.ArrayList taskScales;

  public TaskScaleList() {
      taskScales = new ArrayList();
  }

    public void setTaskScales(TaskScale taskScale){
        this.taskScales.add(taskScale);
    }

    public ArrayList getTaskScales(){
        return this.taskScales;
    }
}
