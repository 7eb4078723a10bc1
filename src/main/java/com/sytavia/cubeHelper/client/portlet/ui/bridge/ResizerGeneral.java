package com.sytavia.cubeHelper.client.portlet.ui.bridge;

import com.google.gwt.user.client.ui.Widget;

/**
 * Does nothing: sizing is left to the normal layout.
 */
public class ResizerGeneral implements Resizer {

  @Override
  public void resizeHorizontally(Widget widget, Widget panel, double westSize, double clientWidth) {

  }

  @Override
  public void resizeVertically(Widget widget, Widget panel, double northSize, double clientHeight) {
  }

}
