/*
 * Collects UserMenuSubject objects in insertion order. setUserMenuSubjects appends one entry, and
 * getUserMenuSubjects returns the backing list itself, so changes made by callers show here.
 */
package com.nordevik.rbac.DAO;

import java.io.Serializable;
import java.util.ArrayList;

public class UserMenuSubjectList implements Serializable {

  /**
   * Raw ArrayList: callers must cast each entry to UserMenuSubject.
   */
  private ArrayList userMenuSubjects = new ArrayList();

  /**
   * setUserMenuSubjects
   *
   * @param userMenuSubject
   * UserMenuSubject
   */
  public void setUserMenuSubjects(UserMenuSubject userMenuSubject) {
    userMenuSubjects.add(userMenuSubject);
  }

  /**
   * getUserMenuSubjects
   *
   * @return ArrayList
   */
  public ArrayList getUserMenuSubjects() {
    return userMenuSubjects;
  }
}
