package com.sytavia.cube.client.api.controls;

/**
 * Beschreibt ein Bedienelement mit Mehrfachwerten
 * 
 * 
 *
 */
public interface IMultiStringValueControl extends IStringValueControl {

	/**
	 * Auslesen des Textes
	 * 
	 * @return text
	 */
    public String getText();
    
    /**
     * Setzen des Textes
     * 
     * @param text text
     */
    public void setText(String text);
}
