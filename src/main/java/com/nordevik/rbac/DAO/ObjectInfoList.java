/*
 * Collects ObjectInfo values in insertion order; setObjectInfos appends rather than replaces, and
 * getObjectInfos returns the backing list itself.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;
import java.util.ArrayList;

public class ObjectInfoList implements Serializable
{
    private ArrayList objectInfos;

    public ObjectInfoList() {
    	objectInfos = new ArrayList();
    }

    public void setObjectInfos(ObjectInfo objectInfo)
    {
    	objectInfos.add(objectInfo);
    }

    public ArrayList getObjectInfos()
    {
        return objectInfos;
    }
}
