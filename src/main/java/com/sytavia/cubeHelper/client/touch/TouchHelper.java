package com.sytavia.cubeHelper.client.touch;

import com.google.gwt.dom.client.Document;
import com.google.gwt.dom.client.NativeEvent;
import com.google.gwt.dom.client.Touch;
import com.google.gwt.event.dom.client.DomEvent;
import com.google.gwt.event.dom.client.TouchEndEvent;
import com.google.gwt.event.dom.client.TouchEndHandler;
import com.google.gwt.event.dom.client.TouchEvent;
import com.google.gwt.event.dom.client.TouchStartEvent;
import com.google.gwt.event.dom.client.TouchStartHandler;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.ui.CubeSimplePanel;

/**
 * Helper for Touchhandling
 */
public class TouchHelper {

	private TouchHelper() {
	}

	/**
	 * Get is Touch Supported
	 * 
	 * @return	True if touch is supported
	 */
	private static boolean isTouchSupported() {
		return TouchEvent.isSupported();
	}

	/**
	 * FIre a MouseEvent from this
	 * 
	 * @param type			as String you can use to fire event
	 * @param event			The current DOMEvent
	 * @param targetElement	The target to fire the event on
	 */
	private static void fireMouseEvent(String type, DomEvent<?> event, Widget targetElement) {
		// Preventing the default stops the browser from also sending its own emulated mouse
		// events, which would double the mousedown or mouseup.
		event.preventDefault();
		event.stopPropagation();
		NativeEvent nativeEvent = event.getNativeEvent();
		Touch touch = nativeEvent.getChangedTouches().get(0);
		// The synthetic event is created with bubbling and cancelable set, detail 1 and button 0
		// (primary), and copies the changed touch point's coordinates and the event's modifier keys.
		DOM.dispatchEvent(
				Event.as(Document.get().
						createMouseEvent(type, true, true, 0, 
								touch.getScreenX(), touch.getScreenY(), 
								touch.getClientX(), touch.getClientY(), 
								nativeEvent.getCtrlKey(), nativeEvent.getAltKey(), 
								nativeEvent.getShiftKey(), nativeEvent.getMetaKey(), 
								1, null)), targetElement.getElement(), targetElement);
	}

	/**
	 * Turn touchstart and touchend into mousedown and mouseup
	 * 
	 * @param cubeSimplePanel	Source and target of what the event look like
	 */
	public static void mergeTouchToMouse(CubeSimplePanel cubeSimplePanel){
		// Without touch support nothing is registered, so mouse events arrive unchanged.
		if (!isTouchSupported()) {
			return;
		}
		cubeSimplePanel.addDomHandler((TouchStartHandler) event -> fireMouseEvent("mousedown", event, cubeSimplePanel), TouchStartEvent.getType());
		// Touchmove is not mapped, so dragging by touch produces only a mousedown and a mouseup.
		cubeSimplePanel.addDomHandler((TouchEndHandler) event -> fireMouseEvent("mouseup", event, cubeSimplePanel), TouchEndEvent.getType());
	}
}
