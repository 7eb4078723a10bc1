package com.sytavia.cube.client.api.controls;

/**
 * Beschreibt ein Datum
 * 
 * 
 *
 */
public interface IDate extends IControl {
	
	/**
	 * Auslesen des Textfeldinhalts
	 * 
	 * @return text
	 */
	public String getText();
	
	/**
	 * Setzen des Textfeldinhalts
	 * 
	 * @param text
	 */
	public void setText(String text);
}
