package com.sytavia.cube.server.scripting.tabs;

import com.sytavia.evITAWeb.api.options.EnumOpenTabLevel;
import com.sytavia.evITAWeb.api.tabs.IProcessClassTab;

/**
 * Tab of type 9. It keeps its own tab level even though it does not extend FilingBaseTab.
 */
public class ProcessClassTab extends Tab implements IProcessClassTab {

  private String processClassId = "";
  private EnumOpenTabLevel tabLevel = EnumOpenTabLevel.STANDARD;

  public ProcessClassTab(String processClassId) {
    super();
    this.type = 9;
    this.processClassId = processClassId;
  }

  /**
   * Returns the desired process-class ID.
   *
   * @return process-class ID
   */
  public String getProcessClassId() {
    return this.processClassId;
  }

  /**
   * Sets the process-class ID.
   *
   * @param processClassId process-class ID
   */
  public void setProcessClassId(String processClassId) {
    this.processClassId = processClassId;
  }

  /**
   * Sets the tab level of this process-class tab.
   *
   * @param tabLevel process-class tab level
   */
  public void setTabLevel(EnumOpenTabLevel tabLevel) {
    this.tabLevel = tabLevel;
  }

  /**
   * Returns the tab level of this process-class tab.
   *
   * @return process-class tab level
   */
  public EnumOpenTabLevel getTabLevel() {
    return this.tabLevel;
  }
}
