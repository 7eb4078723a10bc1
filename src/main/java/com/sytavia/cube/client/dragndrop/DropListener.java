/*
 * Implemented by drop targets; DragStatusPanel calls onDragOver with a DragOverInformation whose
 * text and effect the implementation may change.
 */
package com.sytavia.cube.client.dragndrop;

import com.google.gwt.user.client.Event;

public interface DropListener
{
  void onDragOver(DragOverInformation dragOverInformation);

  void onDragLeave(Event event, DragItemInfo dragItemInfo);

  void onDropped(Event event, DragItemInfo dragItemInfo);

  int[] getPossibleDragElements();

  String getElementId();
  
  String getElementNodeId ();
}
