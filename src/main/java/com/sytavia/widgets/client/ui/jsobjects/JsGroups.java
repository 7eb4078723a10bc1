package com.sytavia.widgets.client.ui.jsobjects;

import com.google.gwt.core.client.JsArray;

/**
 * Java Script Groups
 * 
 */
public class JsGroups extends JsArray<JsLabelGroup> {

	/**
	 * Constructor
	 */
	protected JsGroups() {
		// not put on public API;
	}
	
}
