/*
 * Client-side holder of the details for opening a process instance: the process type id, the
 * opener type, the source tab and navigation tile information. Unlike ProcessInstanceOpener it
 * does not implement IsCubeSerializable and keeps a CubeTab reference. Only the process type id
 * has a non-null default.
 */
package com.sytavia.cube.client.objects;

import com.sytavia.cube.client.CubeTab;
import com.sytavia.cubeHelper.client.scripting.NavigationTileInformation;

public class ProcessInstanceOpenerInformation 
{
  
  /**
   * Defaults to an empty string rather than null, so getProcessTypeId returns a string even before
   * it is set.
   */
  private String processTypeId = "";
  private ProcessInstanceOpenerType processInstanceOpenerType;
  private CubeTab sourceTab = null;
  private NavigationTileInformation navigationTileInformation = null;
  
  public ProcessInstanceOpenerInformation()
  {
  }

  public String getProcessTypeId() {
    return processTypeId;
  }

  public void setProcessTypeId(String processTypeId) {
    this.processTypeId = processTypeId;
  }

  public ProcessInstanceOpenerType getProcessInstanceOpenerType() {
    return processInstanceOpenerType;
  }

  public void setProcessInstanceOpenerType(
      ProcessInstanceOpenerType processInstanceOpenerType) {
    this.processInstanceOpenerType = processInstanceOpenerType;
  }

  public CubeTab getSourceTab() {
    return sourceTab;
  }

  public void setSourceTab(CubeTab sourceTab) {
    this.sourceTab = sourceTab;
  }

  public NavigationTileInformation getNavigationTileInformation()
  {
    return navigationTileInformation;
  }

  public void setNavigationTileInformation(
      NavigationTileInformation navigationTileInformation)
  {
    this.navigationTileInformation = navigationTileInformation;
  }
  
}
