/*
 * A JavaScript overlay on a table row element that reads row attributes: the drag item type parsed
 * as an integer, and the value, id, draggable and data-selectable attributes returned as raw
 * strings.
 */
package com.sytavia.cubeHelper.client.ui.table.treegrid;

import com.google.gwt.dom.client.Element;

public class GridRow extends Element
{

  protected GridRow()
  {
  }

  public final native int getDragItemType() /*-{
		return parseInt(this.getAttribute("dragitemtype"));
  }-*/;

  public final String getInformationObjectId()
  {
    return getAttribute("value");
  }

  public final String getRowId()
  {
    return getAttribute("id");
  }

  public final String isDraggable()
  {
    return getAttribute("draggable");
  }

  public final String isSelectable()
  {
    return getAttribute("data-selectable");
  }
}
