package com.sytavia.cube.client.api.controls;

/**
 * Beschreibt einen Container in dem (Bedien-) Elemente enthalten sind
 * 
 * 
 */
public interface IControlContainer extends IStringValueControl {
	
	/**
	 * Auslesen der Class-Id
	 * 
	 * @return Class-Id
	 */
	public String getCLSID();

	/**
	 * Aufsetzen des Texts des Containers
	 * 
	 * @param text text
	 */
	public void setText(String text);
	
	/**
	 * Auslesen des Texts des Containers
	 * 
	 * @return text
	 */
	public String getText();
}
