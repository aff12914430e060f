/*
 * Collects DataObjectType rows in query order; setDataObjectTypes appends one, and
 * getDataObjectTypes returns the live list, not a copy.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;
import java.util.ArrayList;

public class DataObjectTypeList implements Serializable{

	private ArrayList dataObjectTypes=new ArrayList();

	public DataObjectTypeList() {
	}

	public void setDataObjectTypes(DataObjectType dataObjectType) {
		dataObjectTypes.add(dataObjectType);
	}
	public ArrayList getDataObjectTypes() {
		return(this.dataObjectTypes);
	}
}
