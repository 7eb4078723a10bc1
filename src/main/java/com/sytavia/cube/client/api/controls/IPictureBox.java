package com.sytavia.cube.client.api.controls;

/**
 * Beschreibt eine Image Box (bzw Bild Feld)
 * 
 * 
 *
 */
public interface IPictureBox extends IControl {
	// Interface deklariert keine Methoden
}
