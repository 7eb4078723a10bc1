package com.sytavia.cube.client.ui.controls;

import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Element;
import com.google.gwt.user.client.ui.ComplexPanel;
import com.google.gwt.user.client.ui.Widget;

/**
 * Ein Panel, welches unterhalb seines Elementes Elemente vom Typ <code>div</code> enthält,
 * welche in ihrer Hierarchie das eigentliche Widget enthalten.
 */
public class DivPanel extends ComplexPanel {

	/**
	 * The same inline div serves as this panel's root, and every child wrapper is appended to it.
	 */
	Element div = DOM.createDiv();

	public DivPanel() {
		DOM.setStyleAttribute(div, "display", "inline");
		setElement(div);
	}

	@Override
	public void add(Widget widget) {
		// Each widget gets its own inline div wrapper, so children flow side by side.
		Element childElement = DOM.createDiv();
		DOM.setStyleAttribute(childElement, "display", "inline");
		DOM.appendChild(div, childElement);
		super.add(widget, childElement);
	}

	@Override
	public boolean remove(Widget w) {
		// The wrapper must be looked up before removal, because detaching the widget loses its
		// parent link.
		Element parent = DOM.getParent(w.getElement());
		boolean removed = super.remove(w);
		if (removed) {
			// Drops the now empty wrapper div only if the widget was really a child of this panel.
			DOM.removeChild(div, parent);
		}
		return removed;
	}

}
