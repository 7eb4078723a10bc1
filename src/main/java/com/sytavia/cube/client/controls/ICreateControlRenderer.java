package com.sytavia.cube.client.controls;

import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.htmlControls.ControlRenderer;

public interface ICreateControlRenderer 
{

	/**
	 * Erstellt einen ControlRenderer für diese Control-Klasse
	 * @param mask Maske des Controls
	 * @return ControlRenderer für dieses Control
	 */
	public ControlRenderer createControlRenderer( MaskRenderer mask );

}
