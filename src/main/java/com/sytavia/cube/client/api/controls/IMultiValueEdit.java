package com.sytavia.cube.client.api.controls;

/**
 * Mehrwertfeld
 * 
 * 
 *
 */
public interface IMultiValueEdit extends IMultiStringValueControl {
	
	/**
	 * Setzen der Länge des Mehrwertfeldes
	 * 
	 * @param length länge
	 */
	public void setLength(int length);
	
	/**
	 * Auslesen der Länge des Mehrwertfeldes
	 * 
	 * @return länge
	 */
	public int getLength();
}
