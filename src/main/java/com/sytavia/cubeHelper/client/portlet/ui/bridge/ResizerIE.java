/*
 * Resizer that sets explicit pixel heights after subtracting fixed margins, and skips null widgets
 * and results that are not positive.
 */
package com.sytavia.cubeHelper.client.portlet.ui.bridge;

import com.google.gwt.user.client.ui.Widget;

public class ResizerIE implements Resizer {

  @Override
  public void resizeVertically(Widget topPanel, Widget element, double northSize, double clientHeight) {
    if (topPanel != null) {
      int height = (int) northSize - 30;
      if (height > 0) {
        topPanel.setHeight(height + "px");
      }
    }
    if (element != null) {
      // Example: clientHeight 600 and northSize 100 give 600 - 100 - 8 - 30 = 462px here, while
      // the top panel gets 100 - 30 = 70px.
      int height = (int) (clientHeight - northSize) - 8 - 30;
      if (height > 0) {
        element.setHeight(height + "px");
      }
    }
  }

  @Override
  public void resizeHorizontally(Widget leftPanel, Widget driver, double westSize, double clientWidth) {
    if (leftPanel != null) {

      // Both widgets get clientWidth minus 30 as their height; westSize is never read.
      int height = (int) (clientWidth - 30);
      if (height > 0) {
        leftPanel.setHeight(height + "px");
      }
    }

    if (driver != null) {
      int height = (int) (clientWidth - 30);
      if (height > 0) {
        driver.setHeight(height + "px");
      }
    }

  }

}
