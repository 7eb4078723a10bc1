/*
 * Styled label renderer: each render builds a new inner SimplePanel around a CubeLabel inside
 * mainPanel. It copies alignment, decoration, border, font, colours and size from the
 * FormatedLabel onto that inner panel's inline style. update swaps in the new control and renders
 * again, so each update replaces the styled panel instead of editing the old one.
 */
package com.sytavia.cube.client.htmlControls;

import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.SimplePanel;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.controls.Control;
import com.sytavia.cube.client.controls.FormatedLabel;
import com.sytavia.cubeHelper.client.ui.controls.CubeLabel;

public class FormatedLabelRenderer extends ControlRenderer {

  private CubeLabel label = new CubeLabel();
  private SimplePanel mainPanel = new SimplePanel();

  public FormatedLabelRenderer(FormatedLabel control, MaskRenderer masks) {
    super(control, masks);
    render(control);
    mainPanel.addStyleName("dialog-formatted-label");
    label.addStyleName("font-unchanged");
    // The label is the value widget, while mainPanel is what gets attached.
    setValueWidget(label);
    initWidget(mainPanel);
  }

  public void render(FormatedLabel control) {
    label.clear();
    // A new inner panel on each render means styles such as bold or a border from an earlier
    // render do not carry over.
    SimplePanel panel = new SimplePanel(label);
    mainPanel.setWidget(panel);
    Style style = panel.getElement().getStyle();
    style.setZIndex(20);
    // Alignment code 1 gives right, 2 gives center, and any other value gives left.
    if (control.getHorizontalAlignment() == 1) {
      style.setTextAlign(Style.TextAlign.RIGHT);
    } else if (control.getHorizontalAlignment() == 2) {
      style.setTextAlign(Style.TextAlign.CENTER);
    } else {
      style.setTextAlign(Style.TextAlign.LEFT);
    }
    if (control.isStriketrough()) {
      style.setTextDecoration(Style.TextDecoration.LINE_THROUGH);
    }
    // Border code 1 gives a 1px solid border; appearance 1 uses a four-edge colour set, other
    // appearances a single colour. Other border codes add no border.
    if (control.getBorder() == 1) {
      style.setBorderWidth(1, Style.Unit.PX);
      style.setBorderStyle(Style.BorderStyle.SOLID);
      if (control.getAppearance() == 1) {
        style.setBorderColor("#A0A0A0 #E3E3E3 #E3E3E3 #A0A0A0");
      } else {
        style.setBorderColor("#000000");
      }
    }
    style.setFontSize(control.getSize(), Style.Unit.PT);
    style.setProperty("fontFamily", control.getFontFace());
    if (control.isItalic()) {
      style.setFontStyle(Style.FontStyle.ITALIC);
    }
    if (control.isBold()) {
      style.setFontWeight(Style.FontWeight.BOLD);
    }
    if (control.isUnderline()) {
      style.setTextDecoration(Style.TextDecoration.UNDERLINE);
    }
    style.setColor(control.getForegroundColor());
    style.setBackgroundColor(control.getBackgroundColor());
    // Auto size 0 fixes the size; 1 makes the size a minimum, so content can grow. Other values
    // set neither, but they still get the auto-size class below.
    if (control.getAutoSize() == 0) {
      style.setWidth(control.getWidth(), Style.Unit.PX);
      style.setHeight(control.getHeight(), Style.Unit.PX);
    } else if (control.getAutoSize() == 1) {
      // size is "at least"
      style.setProperty("minWidth", control.getWidth(), Style.Unit.PX);
      style.setProperty("minHeight", control.getHeight(), Style.Unit.PX);
    }

    CubeDOM.updateCSSClass(panel, "auto-size", control.getAutoSize() != 0);
    label.setText(control.getText());

    mainPanel.setVisible(control.isVisible());
    mainPanel.setTitle(control.getTooltipText());
    // mainPanel always gets the control's exact pixel size, even when auto size lets the inner
    // panel grow.
    mainPanel.setPixelSize(control.getWidth(), control.getHeight());
  }

  public void update(Control control) {
    if (control instanceof FormatedLabel) {
      setControl(control);
      render((FormatedLabel) control);
    }
  }
}
