package com.sytavia.cube.client.api.controls;

/**
 * Beschreibt ein Label
 * 
 * 
 *
 */
public interface ILabel extends IStringValueControl {
	
	/**
	 * Auslesen der Textfarbe des Labels
	 * 
	 * @return textfarbe
	 */
	public String getColor();

	/**
	 * Setzen der Textfarbe des Labels
	 * 
	 * @param color textfarbe
	 */
	public void setColor(String color);
	
	/**
	 * Auslesen des textes des Labels
	 * 
	 * @return text
	 */
	public String getText();

	
	/**
	 * Setzen des textes des Labels
	 * 
	 * @param text text
	 */
	public void setText(String text);
}
