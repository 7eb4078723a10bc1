/*
 * Wraps a widget as a toggle. Each click flips the active flag, switches the
 * "widgetWithStateActive" CSS class and notifies the subclass through onStateChange.
 */
package com.sytavia.cube.client.images;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.Widget;

/**
 * Kennzeichnet das übergebene Widget per CSS-Klasse, wenn der Status gesetzt wird.
 * 
 */
public abstract class WidgetWithStateHandler extends Composite {
	/**
	 * setState keeps this flag in step with the CSS class on the wrapped widget.
	 */
	boolean isActive = false;

	public WidgetWithStateHandler(Widget widget, String tooltip) {
		initWidget(widget);
		widget.setTitle(tooltip);
		widget.addStyleName("widgetWithState");
		widget.addDomHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				setState(!isActive);
				// Stops the click from also reaching click handlers on enclosing widgets.
				event.stopPropagation();
			}
		}, ClickEvent.getType());
	}

	public boolean isActive() {
		return isActive;
	}

	public void setState(boolean active) {
		setState(active, true);
	}

	/**
	 * Passing false updates the flag and style without calling onStateChange; clicks and the
	 * one-argument form always notify.
	 */
	public void setState(boolean active, boolean fireEvent) {
		isActive = active;
		CubeDOM.updateCSSClass(getWidget(), "widgetWithStateActive", active);
		if (fireEvent)
			onStateChange(active);
	}
	
	/**
	 * Status wurde geändert
	 * 
	 * @param active neuer Status
	 */
	protected abstract void onStateChange(boolean active);
}
