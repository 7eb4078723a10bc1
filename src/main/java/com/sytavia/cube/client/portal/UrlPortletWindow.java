/*
 * Shows a URL portlet in an iframe. The constructor finds the portlet's animator by window id and,
 * when portlet parameters exist, sizes the frame to full width and the configured height and loads
 * the URL with the GWT code server suffix. It then removes the border, hides the glass panel and
 * sets the frame as the animator's final panel with no callback.
 */
package com.sytavia.cube.client.portal;

import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.ui.Frame;
import com.sytavia.cube.client.JsMethodsHelper;
import com.sytavia.cube.client.portal.objects.PortletInitializationParameters;
import com.sytavia.cube.client.portal.ui.animator.PortletAnimator;

public class UrlPortletWindow {

  public UrlPortletWindow(PortletInitializationParameters parameters, PortalUI portalUI) {

    int pos = portalUI.findNoByWindowId(parameters.getWindowId());
    PortletAnimator decorator = portalUI.getAnimPortletOpenerDecorator()[pos];

    Frame frame = new Frame();
    // Without portlet parameters the frame stays empty but is still shown.
    if (parameters.getPortletParameters() != null) {
      int height = parameters.getPortletParameters().getHeight();
      // A height of zero or less falls back to 500, e.g. 0 gives "500px".
      if (height <= 0) {
        height = 500;
      }

      frame.setSize("100%", height + "px");
      String url = parameters.getPortletParameters().getUrl();
      frame.setUrl(url + JsMethodsHelper.getGwtCodeSvr());
    }
    // fix border by manually putting border on zero
    frame.getElement().getStyle().setBorderWidth(0, Style.Unit.PX);

    decorator.hideGlassPanel();
    decorator.setFinalPanel(frame, null);
  }

}
