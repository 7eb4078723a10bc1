package com.sytavia.cube.client.api.controls;

/**
 * Beschreibt ein Kontroll-Element das einen String enthält
 * 
 * 
 *
 */
public interface IStringValueControl extends IControl {
	// Interface deklariert keine Methoden
}
