/*
 * Collects PortalControl rows in load order: setPortalControls appends one entry per call, and the
 * getter returns the stored list itself.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Portal访问控制信息记录集类
 */
public class PortalControlList implements Serializable {

    private ArrayList portalControls = new ArrayList();

    public void setPortalControls(PortalControl portalControl) {
        portalControls.add(portalControl);
    }

    public ArrayList getPortalControls() {
        return portalControls;
    }
}
