package com.sytavia.cube.client.api.controls;

/**
 * Textfeld
 * 
 * 
 *
 */
public interface ITextField extends IStringValueControl {
	/**
	 * Auslesen des Farbtons des Textfelds
	 * 
	 * @return farbton
	 */
	public String getColor();

	/**
	 * Setzen des Farbtons des Textfelds
	 * 
	 * @param color farbton
	 */
	public void setColor(String color);
	
	
	/**
	 * Auslesen der Maximalen Länge des Textfelds
	 * 
	 * @return maximale länge
	 */
	public int getMaxLength();
	

	/**
	 * Setzen der Maximalen Länge des Textfelds
	 * 
	 * @param maxLength maximale länge
	 */
	public void setMaxLength(int maxLength);

	/**
	 * Auslesen der Länge des Textfelds
	 * 
	 * @return länge
	 */
	public int getLength();

	/**
	 * Setzen der Länge des Textfelds
	 * 
	 * @param length länge
	 */
	public void setLength(int length);
	

	/**
	 * Auslesen des Inhalts des Textfelds
	 * 
	 * @return text
	 */
	public String getText();
    
	/**
	 * Setzen des Inhalts des Textfelds
	 * 
	 * @param text text
	 */
     public void setText(String text);
}
