package com.sytavia.evITAWeb.api.controls;

import com.sytavia.evITAWeb.api.controls.mapping.IControlMapping;

import java.util.List;

/**
 * Scripting API view of the base search selection control.
 */
public interface IBaseSearchSelectionControl extends IControl {

	/**
	 * Tells whether reset button visible applies.
	 */
	boolean isResetButtonVisible();

	/**
	 * Returns the output controls.
	 */
	List<IControlMapping> getOutputControls();
}
