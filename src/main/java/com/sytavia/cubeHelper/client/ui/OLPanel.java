/*
 * Panel whose root is an ordered list, wrapping each added widget in its own list item.
 */
package com.sytavia.cubeHelper.client.ui;

import com.google.gwt.dom.client.Document;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.OListElement;
import com.google.gwt.user.client.ui.ComplexPanel;
import com.google.gwt.user.client.ui.Widget;

/**
 * Special Panel for rendering items in a ordered list
 */
public class OLPanel extends ComplexPanel {

	private OListElement list;

	public OLPanel() {
		list = Document.get().createOLElement();
		setElement(list);
	}

	@Override
	public void add(Widget w) {
		Element li = Document.get().createLIElement().cast();
		list.appendChild(li);

		// Attaches the widget inside the freshly appended list item rather than directly under the
		// list.
		super.add(w, li);
	}
}
