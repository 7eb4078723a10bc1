/*
 * Plain property holder for a button control: text, colour, enabled flag, optional image bytes
 * with their MIME type, style, alignment and a custom icon id, each read back unchanged through
 * its getter. validate accepts every state, since its body is empty and never throws.
 */
package com.sytavia.evITAWeb.htmlControls;

import com.sytavia.blueline.metaDataComponents.ButtonAlignment;
import com.sytavia.blueline.metaDataComponents.ButtonStyle;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.api.controls.IButton;
import com.sytavia.evITAWeb.htmlLayout.Dimension;
import com.sytavia.evITAWeb.htmlLayout.Location;
import com.sytavia.evITAWeb.validator.ValidationException;

public class Button
	extends Control
	implements IButton
{
	private String						color;
	private boolean						enabled;
	/**
	 * Whether these bytes are present is all that decides hasImage. imageMimeType is not checked,
	 * so image data with a null MIME type still counts as an image.
	 */
	private byte[]						imageData;
	private String						imageMimeType;
	private String						text;
	
	private ButtonStyle					style;
	
	private ButtonAlignment				alignment;
	
	/**
	 * Set and read through setIconID and getIconID, whose names differ from the field's name.
	 */
	private String						customIconId;
	
	public Button()
	{
	}
	
	public Button(Location location, Dimension dimension)
	{
		super(location, dimension);
	}
	
	/* iui:getColor */
	public String getColor()
	{
		return color;
	}

	public byte[] getImageData()
	{
		return imageData;
	}

	public String getImageMimeType()
	{
		return imageMimeType;
	}

	public String getText()
	{
		return text;
	}

	public boolean hasImage()
	{
		return imageData != null;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	/* iui:setColor */
	public void setColor(String color)
	{
		this.color = color;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public void setImageData(byte[] imageData)
	{
		// The array reference is stored, not copied, so later changes to the caller's array show
		// through getImageData.
		this.imageData = imageData;
	}

	public void setImageMimeType(String imageMimeType)
	{
		this.imageMimeType = imageMimeType;
	}

	public void setText(String text)
	{
		this.text = text;
	}

	@Override
	public void validate(WebSession session)
		throws ValidationException
	{
	}

	public void setStyle(ButtonStyle style)
	{
		this.style = style;		
	}
	
	public ButtonStyle getStyle() {
		return style;
	}
	
	public void setAlignment(ButtonAlignment alignment) {
		this.alignment = alignment;		
	}
	
	public ButtonAlignment getAlignment() {
		return alignment;
	}

	public void setIconID(String customIconId) {
		this.customIconId = customIconId;		
	}
	
	public String getIconID() {
		return customIconId;
	}
}
