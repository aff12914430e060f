/*
 * Collects DeptUserAccredit objects in insertion order as the DAO's condition query fills it row
 * by row.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;
import java.util.ArrayList;

public class DeptUserAccreditList implements Serializable
{
        private ArrayList deptUserAccredits;
        
    public DeptUserAccreditList()
    {
                deptUserAccredits = new ArrayList();
    }
        
          public void setDeptUserAccredits( DeptUserAccredit deptUserAccredit)
          {
                  // Appends; existing entries are never replaced.
                  deptUserAccredits.add(deptUserAccredit);
          }
          
          public ArrayList getDeptUserAccredits()
          {
                  // Returns the internal list itself, not a copy.
                  return deptUserAccredits;
          }
          
}
