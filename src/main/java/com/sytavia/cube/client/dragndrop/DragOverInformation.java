/*
 * Mutable carrier that DragStatusPanel fills with the drag info, the computed drop effect and the
 * text, then hands to DropListener.onDragOver. The panel reads text and effect back afterwards, so
 * a listener can override both through the setters.
 */
package com.sytavia.cube.client.dragndrop;

import com.google.gwt.user.client.Event;

public class DragOverInformation {

  /**
   * Defaults are an empty text, NONE, no drag info and no event.
   */
  private String       dragOverText     = "";
  private DropEffect   dropEffect       = DropEffect.NONE;
  private DragItemInfo dragItemInfo     = null;
  private Event        event            = null;
  private boolean      showText         = true;

  public String getDragOverText () {
    return dragOverText;
  }
  
  public void setDragOverText (String dragOverText) {
    this.dragOverText = dragOverText;
  }

  public DropEffect getDropEffect () {
    return dropEffect;
  }

  public void setDropEffect (DropEffect dropEffect) {
    this.dropEffect = dropEffect;
  }

  public DragItemInfo getDragItemInfo () {
    return dragItemInfo;
  }

  public void setDragItemInfo (DragItemInfo dragItemInfo) {
    this.dragItemInfo = dragItemInfo;
  }

  public Event getEvent () {
    return event;
  }

  public void setEvent (Event event) {
    this.event = event;
  }

  public boolean isShowText () {
    return this.showText;
  }

  public void setShowText (boolean showText) {
    this.showText = showText;
  }

}
