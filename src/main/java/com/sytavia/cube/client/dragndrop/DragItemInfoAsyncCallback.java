/*
 * Abstract source whose only method yields a DragItemInfo.
 */
package com.sytavia.cube.client.dragndrop;

public abstract class DragItemInfoAsyncCallback {
  public abstract DragItemInfo getDragItemInfo();
}
