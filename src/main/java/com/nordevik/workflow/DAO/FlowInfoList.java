/*
 * Collects the FlowInfo rows that getFlowInfos returns in an ArrayList, kept in the order they
 * were added.
 */
package com.nordevik.workflow.DAO;

import java.io.Serializable;
import java.util.ArrayList;

public class FlowInfoList implements Serializable 
{
    private ArrayList flowInfos = new ArrayList();

    public FlowInfoList()
    {
    }
    
    /**
     * Appends one item rather than replacing the list.
     */
    public void setFlowInfos(FlowInfo flowInfo)
	{
	    this.flowInfos.add(flowInfo);
	}
	
	/**
	 * Returns the live list itself, not a copy.
	 */
	public ArrayList getFlowInfos()
	{
	    return this.flowInfos;
	}
}
