package com.sytavia.cube.client.ui.dashboard.element;

import com.google.gwt.core.client.JavaScriptObject;
import com.sytavia.cube.client.dashboard.definition.GridBounds;

import java.util.HashMap;
import java.util.Map;

/**
 * Datenklasse, die Änderung von Elementen auf einem Gridster Layout erfasst und kommuniziert
 */
public class LayoutChange
{
  /**
   * Collects the target bounds by element id and applies them together. A second add for the same
   * id overwrites the first.
   */
  private JavaScriptObject  gridster;
  private Map<String, GridBounds> elements;

  public LayoutChange(JavaScriptObject pGridster)
  {
    gridster = pGridster;
    elements = new HashMap<>();
  }

  public void add(String pElementId, GridBounds pGridBounds)
  {
    elements.put(pElementId, pGridBounds);
  }
  
  public void add(String pElementId, int pX, int pY, int pW, int pH)
  {
    elements.put(pElementId, new GridBounds(pX, pY, pW, pH));
  }

  /**
   * Anwenden aller Änderungen auf das Gridster Layout
   */
  public void apply()
  {
    // Erst alle Elemente skalieren, dann alle verschieben
    elements.forEach((id,pos) -> resizeWidget(id, pos.getW(), pos.getH()));
    // Resizing runs for every element before any moving starts, so moves are checked against the
    // final sizes. A repeated id keeps only its last bounds.
    elements.forEach((id,pos) -> moveWidget(id, pos.getX(), pos.getY()));
    // gridster caps the width at the columns from the element's present column on, so an element
    // moved left (maximized from column 15 to column 3) gets its full width in its new column.
    elements.forEach((id,pos) -> resizeWidget(id, pos.getW(), pos.getH()));
  }

  private native void resizeWidget(String pElementId, int pWidth, int pHeight)  /*-{
    this.@com.sytavia.cube.client.ui.dashboard.element.LayoutChange::gridster.resize_widget($doc.getElementById(pElementId), pWidth, pHeight);
  }-*/;

  /**
   * Passes the same cell as both old and new position, so the gridmap entry is set directly to the
   * target cell.
   */
  private native void moveWidget(String pElementId, int pX, int pY)  /*-{
    this.@com.sytavia.cube.client.ui.dashboard.element.LayoutChange::gridster.mutate_widget_in_gridmap($doc.getElementById(pElementId), {col:pX, row:pY}, {col:pX, row:pY});
  }-*/;
}
