/*
 * Collects the EmployeeDepart objects built by a multi-row load, in result order, as one
 * serializable list.
 */
package com.nordevik.organization.DAO;

import java.io.Serializable;
import java.util.ArrayList;

/**
* <p>Title: EmployeeDepartList</p>
*
* <p>Description: 人员部门实体记录集</p>
*/

public class EmployeeDepartList implements Serializable{
	private ArrayList employeeDeparts = new ArrayList();

	public void setEmployeeDeparts(EmployeeDepart employeeDepart){
		employeeDeparts.add(employeeDepart);
	}

	/**
	 * Returns the list field itself, so changes by the caller show in this object.
	 */
	public ArrayList getEmployeeDeparts(){
		return employeeDeparts;
	}
}
