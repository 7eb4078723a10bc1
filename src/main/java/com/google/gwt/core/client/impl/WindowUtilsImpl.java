package com.google.gwt.core.client.impl;

import com.google.gwt.core.client.JavaScriptObject;

/**
 * Access to the windows of the application.
 */
public class WindowUtilsImpl {

	/**
	 * @return the main window: the window of the host page the application is shown in, not the
	 *         frame its compiled script runs in
	 */
	public static native JavaScriptObject getMainWindow() /*-{
		return $wnd;
	}-*/;
}
