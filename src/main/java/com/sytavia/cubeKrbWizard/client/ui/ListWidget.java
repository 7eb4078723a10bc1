/*
 * Wraps one HTML list element as a GWT panel whose child widgets are attached directly inside that
 * list.
 */
package com.sytavia.cubeKrbWizard.client.ui;

import com.google.gwt.dom.client.Document;
import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.ui.ComplexPanel;

public class ListWidget extends ComplexPanel {

    /**
     * True makes an ordered ol list and false an unordered ul list.
     */
    public ListWidget(boolean isNumbered) {
        if (isNumbered)
            setElement(Document.get().createOLElement());
        else
            setElement(Document.get().createULElement());
    }

    public void setId(String id) {
        Element el = getElement();
        el.setId(id);
    }

    /**
     * Sets the element's dir attribute from the given value.
     */
    public void setDir(String id) {
        Element el = getElement();
        el.setDir(id);
    }

    public void add(ListItemWidget w) {
        super.add(w, getElement());
    }

}
