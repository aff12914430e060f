package com.nordevik.rbac.DAO;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 类、方法的功能描述.:ProcessInfoList is the class to define table process
 * information list
 * 
 */
public class ProcessInfoList implements Serializable {
	/**
	 * 方法描述.:processInfos
	 */
	private ArrayList processInfos = new ArrayList();
	/**
	 * 类、方法的功能描述.:the class to define table process information list 
	 */
	public ProcessInfoList() {
	}
	
	/**
	 * Appends one entry per call and never replaces the list. The list is raw, so callers cast
	 * elements to ProcessInfo.
	 */
	public void setProcessInfos(ProcessInfo processInfo){
		processInfos.add(processInfo);
	}
	
	public ArrayList getProcessInfos(){
		return processInfos;
	}
}
