/*
 * Callback given the WebcubeBaseModel whose property changed.
 */
package com.sytavia.cubeHelper.client.portlet;

public interface ModelChangeListener {

  public void propertyChange(WebcubeBaseModel eventSource);

}
