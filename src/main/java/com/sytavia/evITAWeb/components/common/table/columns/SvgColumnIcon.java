/*
 * Icon that renders an SVG image through the shared IconSystem, with an optional size and style
 * class and the inherited click handler.
 */
package com.sytavia.evITAWeb.components.common.table.columns;

import com.sytavia.cubeHelper.client.images.svg.SvgMetaData;
import com.sytavia.evITAWeb.components.common.icons.IconSystem;

public class SvgColumnIcon extends Icon {

	private SvgMetaData image;
	private String size = null;
	private String styleClass;

	public SvgColumnIcon() {
	}
	
	public SvgColumnIcon(SvgMetaData image) {
		this.image = image;
	}
	
	@Override
	public String renderOnServer() {
		final String onClick = getOnClick();
		// Wraps the handler as an attribute, so "open()" becomes onclick="open()"; a null handler
		// passes null. The inherited handler starts as an empty string, so unless it is set to
		// null the result is onclick="".
		final String additionalScript = onClick == null ? null : "onclick=\"" + onClick + "\"";
		return IconSystem.get().renderIconWithoutUsesNotation(this.image, this.size, this.styleClass, additionalScript).asString();
	}
	
	public SvgMetaData getImage() {
		return this.image;
	}
	
	public void setImage(SvgMetaData image) {
		this.image = image;
	}
	
	public String getSize() {
		return this.size;
	}

	public void setSize(String size) {
		this.size = size;
	}
	
	public void setStyleClass(String styleClass) {
		this.styleClass = styleClass;
	}
	public String getStyleClass() {
		return styleClass;
	}
}
