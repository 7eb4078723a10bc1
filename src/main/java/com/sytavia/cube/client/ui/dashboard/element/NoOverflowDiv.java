package com.sytavia.cube.client.ui.dashboard.element;

import com.google.gwt.dom.client.DivElement;
import com.google.gwt.dom.client.Document;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.Style.Overflow;
import com.google.gwt.dom.client.Style.Position;
import com.google.gwt.dom.client.Style.Unit;

/**
 * A DIV, dessen Inhalt nur die verfügbare Breite und Höhe für sich selbst benutzt, auch wenn der Inhalt größere Ausmaße annehmen will. 
 * Es wird i.Allg. einen von außen gesetzten Offset nach oben für den Header geben.
 *
 */
public class NoOverflowDiv
{
  private final DivElement element = Document.get().createDivElement();

  public NoOverflowDiv()
  {
    element.getStyle().setOverflow(Overflow.HIDDEN);
    element.getStyle().setPosition(Position.ABSOLUTE);
    element.getStyle().setTop(0, Unit.PX);
    element.getStyle().setRight(0, Unit.PX);
    element.getStyle().setLeft(0, Unit.PX);
    element.getStyle().setBottom(0, Unit.PX);
  }

  public Element getElement()
  {
    return element;
  }

  public void onHeaderChanged(Element pHeaderElement)
  {
    if (pHeaderElement == null)
    {
      element.getStyle().setTop(0, Unit.PX);
    }
    else
    {
      // The header's current offsetHeight is read at call time, so call again after the header
      // changes size.
      element.getStyle().setTop(pHeaderElement.getOffsetHeight(), Unit.PX);
    }
  }
 
}
