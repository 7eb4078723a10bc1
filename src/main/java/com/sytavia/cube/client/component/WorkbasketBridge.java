package com.sytavia.cube.client.component;

import com.google.gwt.dom.client.Element;

/**
 * Lets the page that embeds the workbasket in an iframe style that iframe element.
 */
public final class WorkbasketBridge {

	private WorkbasketBridge() {
	}

	/**
	 * Adds the CSS class to the iframe element that holds this window, if there is one.
	 */
	public static void addClassToWorkbasketIframeElement(String className) {
		Element frame = getIframeElement();
		if (frame != null) {
			frame.addClassName(className);
		}
	}

	/**
	 * Removes the CSS class from the iframe element that holds this window, if there is one.
	 */
	public static void removeClassFromWorkbasketIframeElement(String className) {
		Element frame = getIframeElement();
		if (frame != null) {
			frame.removeClassName(className);
		}
	}

	private static native Element getIframeElement() /*-{
		return $wnd.frameElement;
	}-*/;
}
