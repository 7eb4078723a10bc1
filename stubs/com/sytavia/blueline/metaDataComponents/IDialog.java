// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * Dialog of the document server.
 */
public interface IDialog
{
	/**
	 * Returns the background color.
	 * @return the background color
	 */
	IColor getBackgroundColor();

	/**
	 * Returns the background color for required controls.
	 * @return the background color for required controls
	 */
	IColor getBackgroundColorForRequiredControls();

	/**
	 * Returns the components.
	 * @return the components
	 */
	IComponent[] getComponents();

	/**
	 * Returns the external components.
	 * @return the external components
	 */
	IComponent[] getExternalComponents();

	/**
	 * Returns the highlight color for required controls.
	 * @return the highlight color for required controls
	 */
	IColor getHighlightColorForRequiredControls();

	/**
	 * Returns the highlight mode for required controls.
	 * @return the highlight mode for required controls
	 */
	RequiredControlHighlightMode getHighlightModeForRequiredControls();

	/**
	 * Tells whether background color used by required controls.
	 * @return the background color used by required controls
	 */
	boolean isBackgroundColorUsedByRequiredControls();

	/**
	 * Tells whether override background color.
	 * @return the override background color
	 */
	boolean isOverrideBackgroundColor();
}
