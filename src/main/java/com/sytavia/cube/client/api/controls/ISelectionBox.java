package com.sytavia.cube.client.api.controls;

/**
 * Beschreibt eine Auswahlbox
 * 
 * 
 *
 */
public interface ISelectionBox extends IStringValueControl {
	// Interface deklariert keine Methoden
}
