/*
 * Collects report objects in a serializable list: setHitMonthReports appends one item per call,
 * and the getter returns the backing list itself.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;
import java.util.ArrayList;

public class HitMonthReportList implements Serializable{
  private ArrayList hitMonthReports;

  public HitMonthReportList(){
    hitMonthReports=new ArrayList();
  }

  public void setHitMonthReports(HitMonthReport hitMonthReport){
    hitMonthReports.add(hitMonthReport);
  }
  public ArrayList getHitMonthReports(){
    return hitMonthReports;
  }
}
