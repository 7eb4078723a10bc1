/*
 * Sizes a panel and a widget from a north or west size and a client dimension.
 */
package com.sytavia.cubeHelper.client.portlet.ui.bridge;

import com.google.gwt.user.client.ui.Widget;

public interface Resizer {

  public void resizeVertically(Widget panel, Widget widget, double northSize, double clientHeight);

  public void resizeHorizontally(Widget panel, Widget widget, double westSize, double clientWidth);

}
