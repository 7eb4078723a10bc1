/*
 * Text area that hands paste and cut events to subclass hooks: paste arrives through the widget's
 * sunk browser events, and cut arrives through a native oncut function set directly on the
 * element.
 */
package com.sytavia.cubeHelper.client.ui.controls;

import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.TextArea;

public abstract class TextAreaWithOnCutOnPasteListeners extends TextArea {

	public TextAreaWithOnCutOnPasteListeners() {
		super();
		sinkEvents(Event.ONPASTE);
		registerOnCut(getElement());
	}

	@Override
	public void onBrowserEvent(Event event) {

		if (DOM.eventGetType(event) == Event.ONPASTE) {
			onPaste(event);
		}

		// The paste hook runs before the default handling, and every event still reaches the
		// superclass.
		super.onBrowserEvent(event);
	}

	public abstract void onPaste(Event event);
	
	public abstract void onCut(Event event);
	
	private native void registerOnCut(Element element) /*-{
		var self = this;
		element.oncut = function(event) {
			self.@com.sytavia.cubeHelper.client.ui.controls.TextAreaWithOnCutOnPasteListeners::onCut(Lcom/google/gwt/user/client/Event;)(event);
		};
	}-*/;
}
