/*
 * Tracks window names in a map whose keys and values are both the name, so registering a name
 * twice still leaves one entry. Callers register, unregister and query names, and getWindowNames
 * copies the current keys into a new array.
 */
package com.sytavia.evITAWeb.framework;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * Registry of the names of open windows.
 *
 */
public class OpenWindows {

  private Map openWindows;

  public OpenWindows() {
    openWindows = new HashMap();
  }

  public boolean contains(String windowName) {

    // Null and empty names count as not open; isWindowOpen has no such check and passes the name
    // straight to the map.
    if (windowName == null || windowName.compareTo("") == 0) { return false; }

    if (openWindows.containsKey(windowName)) { return true; }

    return false;
  }

  public Map getOpenWindowsMap() {
    return openWindows;
  }
  public String[] getWindowNames() {

    Vector vec = new Vector();
    Iterator iter = openWindows.keySet().iterator();
    while (iter.hasNext()) {
      String windowName = (String) iter.next();
      vec.add(windowName);
    }

    // With no registered windows the result is an empty array rather than null.
    String[] windowNames = new String[vec.size()];
    if (vec.size() > 0) {
      vec.copyInto(windowNames);
    }
    return windowNames;
  }

  public boolean isWindowOpen(String windowName) {
    return openWindows.containsKey(windowName);
  }

  public void print() {
    System.out.println("\n******************\n" + "TESTING Open windows : \n" + openWindows.toString()
                           + "\n**************************");
  }

  public void register(String windowName) {
    openWindows.put(windowName, windowName);
  }

  public int size() {
    return openWindows.size();
  }

  public void unRegister(String windowName) {
    openWindows.remove(windowName);
  }

}
