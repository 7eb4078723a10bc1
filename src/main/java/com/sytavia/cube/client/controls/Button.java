package com.sytavia.cube.client.controls;

import com.sytavia.cube.client.api.controls.IButton;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * A button on a mask; a click runs the mask scripting.
 */
public class Button extends Control implements IsCubeSerializable, IButton {

	private static final long serialVersionUID = 1L;

	private String color;
	private String text;
	private ButtonStyle style = ButtonStyle.TEXT;
	private ButtonAlignment alignment = ButtonAlignment.CENTER;
	private String customIconId;
	private boolean hasImage;

	@Override
	public String getColor() {
		return color;
	}

	@Override
	public void setColor(String color) {
		this.color = color;
	}

	@Override
	public String getText() {
		return text;
	}

	@Override
	public void setText(String text) {
		this.text = text;
	}

	@Override
	public ButtonStyle getStyle() {
		return style;
	}

	@Override
	public void setStyle(ButtonStyle style) {
		this.style = style;
	}

	@Override
	public ButtonAlignment getAlignment() {
		return alignment;
	}

	@Override
	public void setAlignment(ButtonAlignment alignment) {
		this.alignment = alignment;
	}

	@Override
	public String getCustomIconId() {
		return customIconId;
	}

	@Override
	public void setCustomIconId(String iconId) {
		this.customIconId = iconId;
	}

	/** @return true if the button shows the control image */
	public boolean hasImage() {
		return hasImage;
	}

	/** @param hasImage true if the button shows the control image */
	public void setHasImage(boolean hasImage) {
		this.hasImage = hasImage;
	}
}
