package com.sytavia.cube.client.api.controls;

/**
 * Mehrzeiliges Textfeld
 * 
 * 
 */
public interface IMultiLineEdit extends ITextField {
	
	/**
	 * Auslesen der Anzahl an Zeilen
	 * 
	 * @return anzahl an zeilen
	 */
	int getNLines();

	/**
	 * Setzen der Anzahl an Zeilen
	 * 
	 * @param lines anzahl an zeilen
	 */
	void setNLines(int lines);
}
