/*
 * Mutable holder of a dashboard's layout state: the grid bounds of each element keyed by element
 * id, the ids of pinned elements and the id of the maximized element, if any. The setters store
 * the references they are given, and the values may be null; hasElements and isMaximized treat
 * null as empty and not maximized.
 */
package com.sytavia.cube.client.ui.dashboard.element;

import com.sytavia.cube.client.dashboard.definition.GridBounds;

import java.util.Map;
import java.util.Set;

/**
 * Enthält die Aufteilung des Layouts und wo welches Element liegt.
 *
 */
public class GridState
{
  private String maximizedElementId;
  private Map<String, GridBounds> elementGridbounds;
  private Set<String> pinnedElementIds;

  public GridState()
  {
  }

  public String getMaximizedElementId()
  {
    return maximizedElementId;
  }

  public void setMaximizedElementId(String pMaximizedElementId)
  {
    maximizedElementId = pMaximizedElementId;
  }

  public Map<String, GridBounds> getElementGridbounds()
  {
    return elementGridbounds;
  }

  public void setElementGridbounds(Map<String, GridBounds> pElementGridbounds)
  {
    elementGridbounds = pElementGridbounds;
  }

  public boolean hasElements()
  {
    return elementGridbounds != null && !elementGridbounds.isEmpty();
  }

  public boolean isMaximized()
  {
    return maximizedElementId != null;
  }

  public void setPinnedElementIds(Set<String> pPinnedElementIds)
  {
    pinnedElementIds = pPinnedElementIds;
  }

  public Set<String> getPinnedElementIds()
  {
    return pinnedElementIds;
  }

}
