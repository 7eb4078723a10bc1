/*
 * Builds an HTML fieldset widget with a legend for the caption, followed by a div holding the
 * element of at most one child widget. setCaption and setWidget keep the legend text and the div
 * content in step with the stored fields.
 */
package com.sytavia.cube.client.ui.controls;

import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.ui.Widget;

public class FieldSet extends Widget {

	private String caption = "";

	private Widget widget = null;

	private Element legent = DOM.createLegend();

	private Element content = DOM.createDiv();
	
	public FieldSet() {
		this(null, null);
	}

	public FieldSet(String caption, Widget widget) {
		this.setElement(DOM.createFieldSet());

		this.setStyleName("fieldset");

		DOM.appendChild(this.getElement(), legent);
		DOM.appendChild(this.getElement(), content);

		this.setCaption(caption);
		this.setWidget(widget);
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
		// A null caption stays stored as null but shows as an empty legend.
		if (this.caption != null) {
			legent.setInnerText(caption);
		}
		else {
			legent.setInnerText("");
		}
	}

	public Widget getWidget() {
		return widget;
	}

	public void setWidget(Widget widget) {
		// The previous element is removed before the new one is appended, so the div never holds
		// two; passing null just empties it.
		if (this.widget != null) {
			content.removeChild(this.widget.getElement());
		}
		
		this.widget = widget;
		
		if (this.widget != null) {
			content.appendChild(widget.getElement());
		}
	}

}
