/*
 * A SimplePanel whose element is a fieldset with a legend as its caption. The caption is stored
 * and then passed to an implementation that GWT.create picks and all instances share.
 * Browser-specific subclasses hide the fieldset while the caption changes, to force a redraw.
 */
package com.sytavia.cubeHelper.client.ui.frames;

import com.google.gwt.core.client.GWT;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;

/**
 * A simple panel that wraps its contents in a box with a caption.
 */
public class TitledPanel extends SimplePanel {

  public static class TitledPanelImpl {

    public void setCaption(Element fieldset, Element legend, String caption) {
      // An empty or null caption removes the legend if it is attached; any other text is set on
      // the legend, which is then put first.
      if (caption == "" || caption == null) {
        if (DOM.getParent(legend) != null) {
          fieldset.removeChild(legend);
        }
      } else {
        legend.setInnerText(caption);
        // Index 0 keeps the legend ahead of the panel's content, as a fieldset expects.
        DOM.insertChild(fieldset, legend, 0);
      }
    }
  }

  public static class TitledPanelImplMozilla extends TitledPanelImpl {

    @Override
    public void setCaption(final Element fieldset, Element legend, String caption) {
      /*
       * display is switched off and on again to force a redraw of the fieldset
       */
      fieldset.getStyle().setDisplay(Style.Display.NONE);
      // Runs while the fieldset is not displayed, and display is restored right after.
      super.setCaption(fieldset, legend, caption);
      fieldset.getStyle().clearDisplay();
    }
  }

  public static class TitledPanelImplSafari extends TitledPanelImpl {

    @Override
    public void setCaption(final Element fieldset, Element legend, String caption) {
      /*
       * the fieldset is hidden until the next deferred run to force a redraw
       */
      fieldset.getStyle().setVisibility(Style.Visibility.HIDDEN);
      super.setCaption(fieldset, legend, caption);
      // Visibility is restored in a deferred command, so the browser lays out the hidden fieldset
      // before it is shown again.
      Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {

        @Override
        public void execute() {
          fieldset.getStyle().clearVisibility();
        }
      });
    }
  }

  /**
   * GWT deferred binding chooses the class, so browser-specific subclasses can replace the base
   * one.
   */
  private static TitledPanelImpl impl = GWT.create(TitledPanelImpl.class);

  private Element legend = DOM.createElement("legend");

  private String caption;

  public TitledPanel() {
    super(DOM.createElement("fieldset"));
    // The legend is appended at once, so a panel with no caption has an empty legend until
    // setCaption runs.
    DOM.appendChild(getElement(), legend);
  }

  public TitledPanel(String caption) {
    this();
    setCaption(caption);
  }

  public TitledPanel(String caption, Widget content) {
    this(caption);
    setWidget(content);
  }

  public String getCaption() {
    return caption;
  }

  public void setCaption(String caption) {
    // Stored as given, so getCaption returns it even when an empty caption has removed the legend.
    this.caption = caption;
    impl.setCaption(getElement(), legend, caption);
  }
}
