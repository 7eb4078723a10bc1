package com.sytavia.evITAWeb.api.controls;

/**
 * Scripting API view of the control container.
 */
public interface IControlContainer extends IMultiStringValueControl {

	/**
	 * Sets the text.
	 */
	void setText(String text);
}
