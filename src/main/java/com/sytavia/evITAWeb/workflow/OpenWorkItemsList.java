/*
 * Tracks open workflow work items in a map keyed by each item's GUID, so adding, removing and
 * every lookup go through getGUID. An item whose GUID cannot be read is logged at debug level and
 * skipped.
 */
package com.sytavia.evITAWeb.workflow;

import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class OpenWorkItemsList {

  private static final Logger LOG = Logger.getLogger(OpenWorkItemsList.class);

  private Map<String, IWFWorkItem> openWorkItemsMap;

  public OpenWorkItemsList() {
    this.openWorkItemsMap = new HashMap<String, IWFWorkItem>();
  }

  public void addOpenWorkItem(final IWFWorkItem workItem) {
    try {
      // A second item with the same GUID replaces the first one.
      this.openWorkItemsMap.put(workItem.getGUID(), workItem);
    } catch (BpmLineException e) {
      LOG.debug("", e);
    }
  }

  /**
   * A null or empty key gives false without a map lookup.
   */
  public boolean contains(final String key) {
    if (key != null && !key.isEmpty() && this.isWorkItemOpen(key))
      return this.openWorkItemsMap.containsKey(key);
    else return false;
  }

  public IWFWorkItem getOpenWorkitem(final String key) {
    if (key != null && !key.isEmpty() && this.isWorkItemOpen(key))
      return this.openWorkItemsMap.get(key);
    else return null;
  }

  public Map<String, IWFWorkItem> getOpenWorkItems() {
    // Returns the internal map itself, so any change made through it also changes this list.
    return this.openWorkItemsMap;
  }

  public String[] getWorkItems() {
    // The key order follows HashMap iteration and has no defined order.
    return openWorkItemsMap.keySet().toArray(new String[this.openWorkItemsMap.size()]);
  }

  public boolean isNoWorkItemOpen() {
    return this.openWorkItemsMap.isEmpty();
  }

  public boolean isOneWorkItemOpen() {
    if (this.openWorkItemsMap.size() == 1)
      return true;
    return false;
  }

  public boolean isWorkItemOpen(final String key) {
    return this.openWorkItemsMap.containsKey(key);
  }

  public void removeWorkItem(final IWFWorkItem workItem) {
    try {
      this.openWorkItemsMap.remove(workItem.getGUID());
    } catch (BpmLineException e) {
      LOG.debug("", e);
    }
  }

  public int size() {
    return this.openWorkItemsMap.size();
  }
}
