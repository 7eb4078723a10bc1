/*
 * Declares a color read as three integer channels: red, green, blue.
 */
package com.sytavia.cubeHelper.client.transfer;

public interface IColor {
	
	public int getRed(); 
	public int getGreen(); 
	public int getBlue(); 

}
