/*
 * Builds a small message row: a top-aligned horizontal panel with an optional icon image placed
 * before a text label, styled inlineMessageDisplay.
 */
package com.sytavia.cubeHelper.client.ui.dialog;

import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;

public class InlineMessageDisplay
{
  private static HorizontalPanel buildMessage(AbstractImagePrototype icon, String message)
  {
    HorizontalPanel panel = new HorizontalPanel();
    panel.setVerticalAlignment(HasVerticalAlignment.ALIGN_TOP);
    // The public factory always passes null, so only the label is added there.
    if (icon != null) {
      panel.add(icon.createImage());
    }
    panel.add(new Label(message));
    panel.addStyleName("inlineMessageDisplay");
    return panel;
  }

  public static Widget createMessagePanel(String message) {
    return buildMessage(null, message);
  }
}
