/*
 * Collects PermissionDimension rows in read order; setPermissionDimensions appends one element per
 * call, and the getter returns the backing list itself.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;
import java.util.ArrayList;

public class PermissionDimensionList implements Serializable{
	private ArrayList permissionDimensions;
	
	public PermissionDimensionList(){
		this.permissionDimensions=new ArrayList();
	}
	
	public void setPermissionDimensions(PermissionDimension permissionDimension){
		this.permissionDimensions.add(permissionDimension);
	}
	
	public ArrayList getPermissionDimensions(){
		return this.permissionDimensions;
	}

}
