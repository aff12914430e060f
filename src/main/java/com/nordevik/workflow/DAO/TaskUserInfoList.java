/*
 * Holds TaskUserInfo objects in one ArrayList in insertion order. setTaskUserInfos appends, and
 * getTaskUserInfos returns that same list.
 */
package com.nordevik.workflow.DAO;

import java.io.Serializable;
import java.util.ArrayList;

public class TaskUserInfoList implements Serializable {
	private ArrayList taskUserInfos;
	
	public TaskUserInfoList() {
		taskUserInfos = new ArrayList();
	}

	public void setTaskUserInfos(TaskUserInfo taskuserinfo) {
		this.taskUserInfos.add(taskuserinfo);
	}
	
	public ArrayList getTaskUserInfos() {
		return this.taskUserInfos;
	}
	
}
