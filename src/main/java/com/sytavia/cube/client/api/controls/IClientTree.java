package com.sytavia.cube.client.api.controls;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Klasse um einen Baum darzustellen
 * 
 * 
 *
 */
public interface IClientTree extends IsCubeSerializable {
	
	// Interface deklariert keine Methoden
	
}
