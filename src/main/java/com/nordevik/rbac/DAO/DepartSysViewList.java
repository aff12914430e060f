/*
 * Keeps DepartSysView objects in insertion order; setDepartSysViews appends one item, and
 * getDepartSysViews returns the backing list itself.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;
import java.util.ArrayList;

public class DepartSysViewList implements Serializable {

    private ArrayList departSysViews = new ArrayList();

	public void setDepartSysViews( DepartSysView departSysView ) {
		this.departSysViews.add(departSysView);
	}

	public ArrayList getDepartSysViews() {
        return departSysViews;
	}
}
