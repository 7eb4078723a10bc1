package com.sytavia.cubeHelper.client.portlet.ui;

import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Widget;

/**
 * Flow panel which sets the CSS display property of each added widget to the style given by {@link #getFlowStyle()}.
 * 
 */
public abstract class WebCubeFlowPanel extends FlowPanel {

  @Override
  public void add(Widget w) {
    // The display style is set before the widget is attached, so it is rendered inline or as a
    // block from the start.
    w.getElement().getStyle().setProperty("display", getFlowStyle());
    super.add(w);
  }

  protected abstract String getFlowStyle();

}
