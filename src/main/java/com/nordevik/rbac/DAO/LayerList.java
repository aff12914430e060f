/*
 * Accumulates Layer rows: setLayers appends one, and getLayers returns the backing list itself,
 * not a copy.
 */
package com.nordevik.rbac.DAO;

import java.util.ArrayList;

public class LayerList implements java.io.Serializable {
  private ArrayList layers = new ArrayList();

  public void setLayers(Layer layer) {
    this.layers.add(layer);
  }
  public ArrayList getLayers() {
    return this.layers;
  }


}
