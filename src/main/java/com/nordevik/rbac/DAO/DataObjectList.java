/*
 * Collects DataObject rows in insertion order; setDataObjects appends one per call and
 * getDataObjects returns the live list itself.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;
import java.util.ArrayList;

public class DataObjectList implements Serializable {

    private ArrayList dataObjects = new ArrayList();

    public void setDataObjects(DataObject dataObject) {
        dataObjects.add(dataObject);
    }

    public ArrayList getDataObjects() {
        return dataObjects;
    }
}
