package com.sytavia.cube.client.api.controls;

/**
 * Beschreibt einen Frame
 * 
 * 
 *
 */
public interface IFrame extends IStringValueControl {
	
	/**
	 * Auslesen des Texts des Frames
	 * 
	 * @return text
	 */
    public String getText();
    
    /**
     * Setzen des Texts des Frames
     * 
     * @param text text
     */
    public void setText(String text);
}
