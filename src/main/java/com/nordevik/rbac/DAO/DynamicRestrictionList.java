/*
 * Holds the rows collected by the DAO's list load: setDynamicRestrictions appends one record per
 * call, and getDynamicRestrictions returns that same live list.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;
import java.util.ArrayList;

public class DynamicRestrictionList  implements Serializable{
	private ArrayList dynamicRestrictions;
	public DynamicRestrictionList(){
		dynamicRestrictions = new ArrayList();
	}
	public void setDynamicRestrictions(DynamicRestriction dynamicRestriction){
		dynamicRestrictions.add(dynamicRestriction);
	}
	public ArrayList getDynamicRestrictions(){
		return dynamicRestrictions;
	}
}
