/*
 * Unordered list panel that wraps each added widget in a newly created li element appended to its
 * ul before ComplexPanel attaches the widget inside it.
 */
package com.sytavia.cubeHelper.client.ui;

import com.google.gwt.dom.client.Document;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.UListElement;
import com.google.gwt.user.client.ui.ComplexPanel;
import com.google.gwt.user.client.ui.Widget;

public class ULPanel extends ComplexPanel {

    private UListElement list = Document.get()
            .createULElement();

    public ULPanel() {
        setElement( list );
    }

    @Override
    public void add( Widget widget ) {
        Element entry = ( Element ) Document.get()
                .createLIElement()
                .cast();
        list.appendChild( entry );
        super.add( widget, entry );

    }

}
