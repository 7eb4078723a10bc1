package com.sytavia.evITAWeb.api.controls;

import com.sytavia.evITAWeb.api.controls.mapping.IControlMapping;

import java.util.List;

/**
 * Scripting API view of the search selection control.
 */
public interface ISearchSelectionControl extends IBaseSearchSelectionControl {

	/**
	 * Returns the input controls.
	 */
	List<IControlMapping> getInputControls();
}
