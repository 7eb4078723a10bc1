/*
 * Serializable pair recording how a process instance was opened: the opener type and, optionally,
 * the navigation tile information involved. Both fields start null and are plain bean properties.
 */
package com.sytavia.cube.client.objects;

import com.sytavia.cubeHelper.client.scripting.NavigationTileInformation;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class ProcessInstanceOpener implements IsCubeSerializable
{

  /**
   * <code>serialVersionUID</code>
   */
  private static final long serialVersionUID = -8631184388987332980L;
  
  /**
   * Null until setOpenerType is called, so callers must check it before using the
   * ProcessInstanceOpenerType helper methods.
   */
  private ProcessInstanceOpenerType openerType;
  private NavigationTileInformation navigationTileInformation = null;
  
  public ProcessInstanceOpener()
  {
    
  }

  public ProcessInstanceOpenerType getOpenerType()
  {
    return openerType;
  }

  public void setOpenerType(ProcessInstanceOpenerType pOpenerType)
  {
    openerType = pOpenerType;
  }

  public NavigationTileInformation getNavigationTileInformation()
  {
    return navigationTileInformation;
  }

  public void setNavigationTileInformation(
      NavigationTileInformation pNavigationTileInformation)
  {
    this.navigationTileInformation = pNavigationTileInformation;
  }
  
}
