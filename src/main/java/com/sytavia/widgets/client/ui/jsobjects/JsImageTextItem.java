package com.sytavia.widgets.client.ui.jsobjects;

import com.google.gwt.core.client.JavaScriptObject;

/**
 * Java Script ImageTextItem
 * 
 */
public class JsImageTextItem extends JavaScriptObject {
	
	/**
	 * Constructor
	 */
	protected JsImageTextItem() {
		// not put on public API;
	}
	
	/**
	 * get Text
	 * @return String
	 */
	public final native String getText() /*-{
		return this.text;
	}-*/;
	/**
	 * set Text
	 * @param text
	 */
	public final native void setText(String text) /*-{
		this.text = text;
	}-*/;
	
	/**
	 * get Tooltip
	 * @return String
	 */
	public final native String getTooltip() /*-{
		return this.tooltip;
	}-*/;
	/**
	 * set Tooltip
	 * @param tooltip
	 */
	public final native void setTooltip(String tooltip) /*-{
		this.tooltip = tooltip;
	}-*/;
	
	/**
	 * get Type
	 * @return int
	 */
	public final native int getType() /*-{
		return this.type;
	}-*/;
	/**
	 * set Type
	 * @param type
	 */
	public final native void setType(int type) /*-{
		this.type = type;
	}-*/;
	
	/**
	 * get Image
	 * @return String
	 */
	public final native String getImage() /*-{
		return this.image;
	}-*/;
	/**
	 * set Image
	 * @param image
	 */
	public final native void setImage(String image) /*-{
		this.image = image;
	}-*/;
	
	
	/**
	 * get Id
	 * @return String
	 */
	public final native String getId() /*-{
		return this.id;
	}-*/;
	/**
	 * set Id
	 * @param id
	 */
	public final native void setId(String id) /*-{
		this.id = id;
	}-*/;
	
	/**
	 * set Click Function
	 * @param clickFunction
	 */
	public final native void setClickFunction(JavaScriptObject clickFunction) /*-{
		// set function
		this.onClickFunction = clickFunction;
	}-*/;
	/**
	 * fire Click Function
	 * @param ev
	 */
	public final native void fireClickFunction(String ev) /*-{
		// call function
		this.onClickFunction(ev);
	}-*/;
}
