/*
 * A widget whose root element is a newly created br element, so line breaks can be added to
 * panels.
 */
package com.sytavia.cubeHelper.client.ui;

import com.google.gwt.dom.client.Document;
import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.ui.Widget;

public class BR extends Widget {

  public BR() {
    Element elem = Document.get().createBRElement();
    setElement(elem);
  }
}
