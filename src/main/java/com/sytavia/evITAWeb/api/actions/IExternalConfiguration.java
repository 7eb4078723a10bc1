package com.sytavia.evITAWeb.api.actions;

import com.sytavia.evITAWeb.api.external.application.ExternalConfiguration;

/**
 * Scripting API view of the external configuration.
 */
public interface IExternalConfiguration extends IBasicAction, ExternalConfiguration {

	/**
	 * Scripting API view of the window configuration.
	 */
	interface IWindowConfiguration {
		/**
		 * Returns the height.
		 */
		int getHeight();

		/**
		 * Returns the left.
		 */
		int getLeft();

		/**
		 * Returns the top.
		 */
		int getTop();

		/**
		 * Returns the width.
		 */
		int getWidth();

		/**
		 * Tells whether there is a location.
		 */
		boolean hasLocation();

		/**
		 * Tells whether there is a menubar.
		 */
		boolean hasMenubar();

		/**
		 * Tells whether there is a scrollbars.
		 */
		boolean hasScrollbars();

		/**
		 * Tells whether there is a status.
		 */
		boolean hasStatus();

		/**
		 * Tells whether there is a toolbar.
		 */
		boolean hasToolbar();

		/**
		 * Tells whether dependent applies.
		 */
		boolean isDependent();

		/**
		 * Tells whether resizable applies.
		 */
		boolean isResizable();
	}

	/**
	 * Returns the target frame.
	 */
	String getTargetFrame();

	/**
	 * Returns the window configuration.
	 */
	IWindowConfiguration getWindowConfiguration();
}
