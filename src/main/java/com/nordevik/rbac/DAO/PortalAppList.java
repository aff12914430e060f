/*
 * Collects PortalApp objects in the order added; setPortalApps appends one, and getPortalApps
 * returns the backing list itself.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;
import java.util.ArrayList;

public class PortalAppList implements Serializable{
  //Portal应用列表
  private ArrayList portalApps =new ArrayList();

  public PortalAppList(){
  }

  public void setPortalApps(PortalApp portalApp){
    portalApps.add(portalApp);
  }

  public ArrayList getPortalApps(){
    return portalApps;
  }
}
