/*
 * A context menu for a dashboard tab, filled from DashboardContextMenuElements over the given
 * actions, which runs its own cleanup when detached.
 */
package com.sytavia.cube.client.ui.dashboard;

import com.sytavia.cube.client.ui.contextmenu.ContextMenu;

public class DashboardContextMenu extends ContextMenu
{
  public DashboardContextMenu(DashboardActions actions)
  {
    super();

    DashboardContextMenuElements contextMenuElements = new DashboardContextMenuElements(actions, this);
    contextMenuElements.getElements().forEach(this::addElement);
  }

  @Override
  protected void onDetach()
  {
    this.cleanup();
    super.onDetach();
  }
}
