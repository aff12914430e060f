/*
 * Serializable collector of TaskInfo objects: each setTaskInfos call appends to a raw ArrayList
 * rather than replacing it.
 */
package com.nordevik.workflow.DAO;

import java.io.Serializable;
import java.util.ArrayList;

public class TaskInfoList implements Serializable {

	private ArrayList taskInfos = new ArrayList();
	
	public void setTaskInfos( TaskInfo taskInfo ) {
		this.taskInfos.add(taskInfo);
	}
	
	/**
	 * Returns the live list itself, so changes made by the caller affect this object.
	 */
	public ArrayList getTaskInfos(){
		return taskInfos;
	}
}
