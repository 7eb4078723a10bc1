/*
 * Builds the dashboard context menu as two sections, a common one and a layout one. Each entry
 * wraps an action looked up by id from DashboardActions, and the ids must match those registered
 * there.
 */
package com.sytavia.cube.client.ui.dashboard;

import com.sytavia.cube.client.ui.action.ActionAtPositionContextMenuElement;
import com.sytavia.cube.client.ui.action.ActionContextMenuElement;
import com.sytavia.cube.client.ui.contextmenu.ContextMenu;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuPart;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuSection;

import java.util.ArrayList;
import java.util.List;

public class DashboardContextMenuElements
{
  private List<ContextMenuPart> elements = new ArrayList<>();

  public DashboardContextMenuElements(DashboardActions actions, ContextMenu menu)
  {
    // The order of these adds fixes the order of the sections in the menu.
    this.elements.add(createCommonSection(actions, menu));
    this.elements.add(createLayoutSection(actions, menu));
  }

  private ContextMenuSection createCommonSection(DashboardActions actions, ContextMenu menu)
  {
    ContextMenuSection commonSection = new ContextMenuSection(menu);

    // This is the only position-aware element, matching the BiConsumer handler registered under
    // this id. An id that was never registered would make getAction return null.
    commonSection.addElement(new ActionAtPositionContextMenuElement(actions.getAction("addDashboardElementAtPosition"), menu));
    commonSection.addElement(new ActionContextMenuElement(actions.getAction("refreshDashboard"), menu));
    commonSection.addElement(new ActionContextMenuElement(actions.getAction("configureDashboard"), menu));
    commonSection.addElement(new ActionContextMenuElement(actions.getAction("addRemoveAutostart"), menu));
    commonSection.addElement(new ActionContextMenuElement(actions.getAction("saveDashboard"), menu));
    commonSection.addElement(new ActionContextMenuElement(actions.getAction("deleteDashboard"), menu));
    commonSection.addElement(new ActionContextMenuElement(actions.getAction("duplicateDashboard"), menu));
    commonSection.addElement(new ActionContextMenuElement(actions.getAction("publishDashboard"), menu));
    return commonSection;
  }

  private ContextMenuSection createLayoutSection(DashboardActions actions, ContextMenu menu)
  {
    ContextMenuSection layoutSection = new ContextMenuSection(menu);

    // Lock and autolayout are grouped together because the autolayout predicate depends on the
    // lock state.
    layoutSection.addElement(new ActionContextMenuElement(actions.getAction("lockLayout"), menu));
    layoutSection.addElement(new ActionContextMenuElement(actions.getAction("autolayout"), menu));
    return layoutSection;
  }

  public List<ContextMenuPart> getElements()
  {
    // Returns the live list, not a copy.
    return elements;
  }
}
