package com.sytavia.evITAWeb.api.controls;

/**
 * Scripting API view of the quick search selection control.
 */
public interface IQuickSearchSelectionControl extends IBaseSearchSelectionControl {

	/**
	 * Returns the quick search definition id.
	 */
	String getQuickSearchDefinitionID();
}
