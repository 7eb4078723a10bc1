/*
 * Implemented by DBRecordSelectorRenderer so callers can set focus on any implementing renderer.
 */
package com.sytavia.cube.client.htmlControls;

public interface HasSetFocus {

  public void setFocus(boolean focused);
}
