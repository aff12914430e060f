/*
 * Serializable holder for Dimension rows; setDimensions appends one entry instead of replacing,
 * and getDimensions returns the live list itself.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;
import java.util.ArrayList;

public class DimensionList implements Serializable {
	private ArrayList dimensions;
	public DimensionList() {
		dimensions=new ArrayList();
	}
	
	public void setDimensions(Dimension dimension){
		dimensions.add(dimension);
	}
	
	public ArrayList getDimensions(){
		return this.dimensions;
	}
	
}
