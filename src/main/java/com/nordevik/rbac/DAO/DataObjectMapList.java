/*
 * Collects DataObjectMap records in insertion order; setDataObjectMaps appends one, and
 * getDataObjectMaps returns the list field itself.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;

public class DataObjectMapList implements Serializable
{
	private java.util.ArrayList dataObjectMaps = new java.util.ArrayList();

	public DataObjectMapList()
	{
	}

	public void setDataObjectMaps(DataObjectMap dataObjectMap)
	{
		this.dataObjectMaps.add(dataObjectMap);
	}

	public java.util.ArrayList getDataObjectMaps()
	{
		return this.dataObjectMaps;
	}
}
