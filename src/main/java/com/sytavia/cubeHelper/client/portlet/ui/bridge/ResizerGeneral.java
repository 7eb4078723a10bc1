/*
 * Resizer whose methods are empty, so calls through it change no widget sizes, unlike ResizerIE,
 * which sets pixel heights.
 */
package com.sytavia.cubeHelper.client.portlet.ui.bridge;

import com.google.gwt.user.client.ui.Widget;

public class ResizerGeneral implements Resizer {

  @Override
  public void resizeHorizontally(Widget panel, Widget widget, double westSize, double clientWidth) {

  }

  @Override
  public void resizeVertically(Widget panel, Widget widget, double northSize, double clientHeight) {
  }

}
