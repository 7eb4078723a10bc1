package com.google.gwt.user.client;

/**
 * Writes messages to the browser console of the host page.
 */
public class Console {

	/**
	 * Gives the host page a console object where the browser has none, so logging never fails.
	 */
	public static native void init() /*-{
		if (!$wnd.console) {
			$wnd.console = {};
		}
		if (!$wnd.console.log) {
			$wnd.console.log = function() {
			};
		}
	}-*/;

	/**
	 * Writes the message, a string or a JavaScript object such as an event, to the browser
	 * console.
	 */
	public static native void log(Object message) /*-{
		if ($wnd.console && $wnd.console.log) {
			$wnd.console.log(message);
		}
	}-*/;
}
