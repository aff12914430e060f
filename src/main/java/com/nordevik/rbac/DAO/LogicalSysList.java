/*
 * Holds LogicalSys records in an ArrayList, filled one per result row by the DAO's list load.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;
import java.util.ArrayList;

/*
* 实体模型：业务逻辑子系统定义表记录集对象
*/
public class LogicalSysList implements Serializable{

    private ArrayList logicalSyss = new ArrayList();

	public LogicalSysList(){

	}

	/**
	 * Appends rather than replaces, so repeated calls keep every record.
	 */
	public void setLogicalSyss(LogicalSys logicalSys){
		logicalSyss.add(logicalSys);

	}

	public ArrayList getLogicalSyss(){
		return logicalSyss;

	}

}
