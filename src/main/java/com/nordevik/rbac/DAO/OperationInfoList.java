/*
 * Serializable holder that collects OperationInfo rows in the order they are added; the getter
 * returns the backing list itself.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;
import java.util.ArrayList;

public class OperationInfoList implements Serializable {

	private ArrayList operationInfos = new ArrayList();

	public void setOperationInfos(OperationInfo operationInfo){
		operationInfos.add(operationInfo);
	}

	public ArrayList getOperationInfos(){
		return operationInfos;	
	}

}
