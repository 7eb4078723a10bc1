package com.sytavia.evITAWeb.api;

import com.sytavia.blueline.metaDataComponents.IColor;
import com.sytavia.blueline.metaDataComponents.RequiredControlHighlightMode;

/**
 * Scripting API view of the dialog options.
 */
public interface IDialogOptions {

	/**
	 * Tells whether override background color applies.
	 */
	boolean isOverrideBackgroundColor();

	/**
	 * Sets the override background color.
	 */
	void setOverrideBackgroundColor(boolean overrideBackgroundColor);

	/**
	 * Returns the background color.
	 */
	IColor getBackgroundColor();

	/**
	 * Sets the background color.
	 */
	void setBackgroundColor(IColor backgroundColor);

	/**
	 * Tells whether background color used by required controls applies.
	 */
	boolean isBackgroundColorUsedByRequiredControls();

	/**
	 * Sets the background color used by required controls.
	 */
	void setBackgroundColorUsedByRequiredControls(boolean backgroundColorUsedByRequiredControls);

	/**
	 * Returns the background color for required controls.
	 */
	IColor getBackgroundColorForRequiredControls();

	/**
	 * Sets the background color for required controls.
	 */
	void setBackgroundColorForRequiredControls(IColor backgroundColorForRequiredControls);

	/**
	 * Returns the highlight color for required controls.
	 */
	IColor getHighlightColorForRequiredControls();

	/**
	 * Sets the highlight color for required controls.
	 */
	void setHighlightColorForRequiredControls(IColor highlightColorForRequiredControls);

	/**
	 * Returns the highlight mode for required controls.
	 */
	RequiredControlHighlightMode getHighlightModeForRequiredControls();

	/**
	 * Sets the highlight mode for required controls.
	 */
	void setHighlightModeForRequiredControls(RequiredControlHighlightMode highlightModeForRequiredControls);
}
