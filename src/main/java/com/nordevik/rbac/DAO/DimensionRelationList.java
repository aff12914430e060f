/*
 * Holds DimensionRelation records in insertion order; setDimensionRelations appends rather than
 * replaces, and getDimensionRelations returns the list field itself.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 关系定义表记录集
 */
public class DimensionRelationList  implements Serializable
{
  public DimensionRelationList()
  {
  }

  //列表数据
  private ArrayList dimensionRelations=new ArrayList();
  public void setDimensionRelations(DimensionRelation dimensionRelation){
    dimensionRelations.add(dimensionRelation);
  }
  public ArrayList getDimensionRelations(){
    return dimensionRelations;
  }
}
