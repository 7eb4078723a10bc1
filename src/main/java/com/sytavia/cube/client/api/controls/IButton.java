package com.sytavia.cube.client.api.controls;

import com.sytavia.cube.client.controls.ButtonAlignment;
import com.sytavia.cube.client.controls.ButtonStyle;

/**
 * Beschreibt einen Button
 * 
 * 
 *
 */
public interface IButton extends IControl {
	
	/**
	 * Auslesen der Farbe
	 * 
	 * @return farbe
	 */
	String getColor();

	/**
	 * Setzen der Farbe
	 * 
	 * @param color farbe
	 */
	void setColor(String color);

	/** {@inheritDoc} */
	@Override
	boolean isEnabled();

	/** {@inheritDoc} */
	@Override
	void setEnabled(boolean enabled);

	/**
	 * Auslesen des Texts des Buttons
	 * 
	 * @return text
	 */
	String getText();

	/**
	 * Setzen des Texts des Buttons
	 * 
	 * @param InText text
	 */
	void setText(String InText);

	/**
	 * Setzen des Styls
	 * 
	 * @param InStyle style
	 */
	void setStyle(ButtonStyle InStyle);

	/**
	 * Auslesen des Styls
	 * 
	 * @return style
	 */
	ButtonStyle getStyle();

	/**
	 * Setzen des Alignments des Buttons
	 * 
	 * @param alignment alignment
	 */
	void setAlignment(ButtonAlignment alignment);
	

	/**
	 * Auslesen des Alignments des Buttons
	 * 
	 * @return alignment
	 */
	ButtonAlignment getAlignment();

	/**
	 * Setzen der Icon-Id
	 * 
	 * @param iconId id
	 */
	void setCustomIconId(String iconId);
	

	/**
	 * Auslesen der Icon-Id
	 * 
	 * @return id
	 */
	String getCustomIconId();
}
