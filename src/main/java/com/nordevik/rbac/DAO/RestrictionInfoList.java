/*
 * Serializable holder that appends each RestrictionInfo passed to setRestrictionInfos to a raw
 * ArrayList, which getRestrictionInfos returns live, in insertion order.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;
import java.util.ArrayList;

public class RestrictionInfoList implements Serializable
{
    private ArrayList restrictionInfos = new ArrayList();
    
    public void setRestrictionInfos(RestrictionInfo restrictionInfo)
    {
        this.restrictionInfos.add(restrictionInfo);
    }
    
    public ArrayList getRestrictionInfos()
    {
        return restrictionInfos;	
    }
}
