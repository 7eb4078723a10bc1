/*
 * Frame renderer: render builds a new SimpleFieldSet each time and places it in the outer panel,
 * which it sizes, titles and shows from the Frame. A plain frame, or one missing a type or shape
 * colour, becomes a bordered fieldset with a legend. Other types become div-based rectangles
 * tinted with the shape colour, with one CSS class per rectangle variant. The legend holds the
 * frame text as both content and tooltip.
 */
package com.sytavia.cube.client.htmlControls;

import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.ui.ComplexPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.controls.Control;
import com.sytavia.cube.client.controls.Frame;

public class FrameRenderer extends ControlRenderer {

  private SimplePanel outer = new SimplePanel();

  public FrameRenderer(Frame frame, MaskRenderer masks) {
    super(frame, masks);
    render(frame);
    outer.addStyleName("fieldset-control");
    setValueWidget(outer);
    initWidget(outer);
  }

  private void render(Frame frame) {
    Frame.FrameType frameType = frame.getFrameType();
    String shapeColor = frame.getShapeColor();

    // Example: RECTANGLE_SOLID with a colour gives hasShape true, divs and the class
    // rectangle-solid; FRAME always gives a fieldset, whatever its colour.
    boolean hasShape = frameType != null && shapeColor != null && frameType != Frame.FrameType.FRAME;
    SimpleFieldSet fieldSetPanel = new SimpleFieldSet(!hasShape);

    if (hasShape) {
      fieldSetPanel.addStyleName("rectangle-style");
      // The shape colour becomes the container's text colour; a text colour, when given, is set on
      // the legend element only.
      fieldSetPanel.getElement().getStyle().setColor(shapeColor);
      if (frameType == Frame.FrameType.RECTANGLE_SOLID) {
        fieldSetPanel.addStyleName("rectangle-solid");
      } else if (frameType == Frame.FrameType.RECTANGLE_TOP_BORDER) {
        fieldSetPanel.addStyleName("rectangle-top-border");
      } else if (frameType == Frame.FrameType.RECTANGLE_SIDE_BORDER) {
        fieldSetPanel.addStyleName("rectangle-side-border");
      } else if (frameType == Frame.FrameType.RECTANGLE_TOP_SIDE_BORDER) {
        fieldSetPanel.addStyleName("rectangle-top-side-border");
      }
    }

    String textColor = frame.getTextColor();
    if (textColor != null) {
      fieldSetPanel.setLegendColor(textColor);
    }

    fieldSetPanel.setText(frame.getText());

    outer.setPixelSize(frame.getWidth(), frame.getHeight());
    outer.setTitle(frame.getTooltipText());
    outer.setVisible(frame.isVisible());
    outer.setWidget(fieldSetPanel);

  }

  public void update(Control control) {
    if (control instanceof Frame) {
      setControl(control);
      render((Frame) control);
    }
  }

  /**
   * ComplexPanel whose element is either a fieldset with a legend or a div with a child div,
   * depending on hasBorder.
   */
  private class SimpleFieldSet extends ComplexPanel {

    Element fieldSetElement;
    Element fieldSetLegendElement;


    public SimpleFieldSet(boolean hasBorder) {
      super();

      if (hasBorder) {
        fieldSetElement = DOM.createFieldSet();
        fieldSetLegendElement = DOM.createLegend();
      } else {
        fieldSetElement = DOM.createDiv();
        fieldSetLegendElement = DOM.createDiv();
      }
      // The legend element is the container's first child and is written by setText and
      // setLegendColor.
      DOM.appendChild(fieldSetElement, fieldSetLegendElement);
      setElement(fieldSetElement);
    }

    public void setLegendColor(String textColor) {
      fieldSetLegendElement.getStyle().setColor(textColor);
    }

    public void setText(String text) {
      fieldSetLegendElement.setInnerText(text);
      fieldSetLegendElement.setTitle(text);
    }

  }
}
