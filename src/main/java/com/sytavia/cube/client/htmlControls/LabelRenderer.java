/*
 * Displays a Label control as a fixed-size panel holding a word-wrapped text label, with the text
 * centered vertically through table and table-cell display styles. The constructor renders once
 * and then uses the panel as both value widget and root widget, and update re-renders only when
 * given a Label.
 */
package com.sytavia.cube.client.htmlControls;

import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.ui.SimplePanel;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.controls.Control;
import com.sytavia.cube.client.controls.Label;

@SuppressWarnings("nls")
public class LabelRenderer extends ControlRenderer {
  
  SimplePanel label = new SimplePanel();
  
  public LabelRenderer(Label control, MaskRenderer parent) {
    super(control, parent);
    // Each render call hands the panel a new text label, and setWidget replaces the old child, so
    // repeated updates do not stack labels.
    render(control);
    setValueWidget(label);
    initWidget(label);
  }
  
  private void render(Label control) {
    int height = control.getHeight();
    int width = control.getWidth();
    label.setPixelSize(width, height);
    com.google.gwt.user.client.ui.Label text = new com.google.gwt.user.client.ui.Label(control.getText());
    label.setWidget(text);
    label.setTitle(control.getTooltipText());
    text.setWordWrap(true);
    boolean visible = control.isVisible();
    label.setVisible(visible);
    label.setStyleName("dialog-Label");
    Style labelStyle = label.getElement().getStyle();
    labelStyle.setOverflow(Style.Overflow.HIDDEN);
    if(visible) {
      // table layout lets the text be centered vertically
      labelStyle.setDisplay(Style.Display.TABLE);
    }    
      // The inner label is styled as a middle-aligned table cell on every render, whether the
      // control is visible or not.
      Style textStyle = text.getElement().getStyle();
      textStyle.setDisplay(Style.Display.TABLE_CELL);
      textStyle.setVerticalAlign(Style.VerticalAlign.MIDDLE);
    
  }

  @Override
  public void update(Control control) {
    if(control instanceof Label) {
      setControl(control);
      Label ctrl = (Label) control;
      render(ctrl);
    }
  }
}
