package com.sytavia.widgets.client.ui.jsobjects;

import com.google.gwt.core.client.JsArray;

/**
 * Java Script LabelGroup
 * 
 */
public class JsLabelGroup extends JsArray<JsImageTextItem> {

	/**
	 * Constructor
	 */
	protected JsLabelGroup() {
		// not put on public API;
	}
	
	/**
	 * GroupText
	 */
	public final native String getGroupText() /*-{
		return this.groupText;
	}-*/;
	
	/**
	 * GroupText
	 */
	public final native void setGroupText(String groupText) /*-{
		this.groupText = groupText;
	}-*/;
}
