package com.sytavia.evITAWeb.api.controls;

import com.sytavia.blueline.metaDataComponents.IColor;
import com.sytavia.blueline.metaDataComponents.RequiredControlHighlightMode;
import com.sytavia.evITAWeb.api.IDialogOptions;

import java.util.List;
import java.util.Vector;

/**
 * Scripting API view of the tabbed dlg control.
 */
public interface ITabbedDlgControl extends IControl {

	/**
	 * Scripting API view of the tabbed dlg tab.
	 */
	interface ITabbedDlgTab extends IDialogOptions {
		/**
		 * Returns the fields.
		 */
		Vector<IControl> getFields();

		/**
		 * Returns the tab dlg guid.
		 */
		String getTabDlgGUID();

		/**
		 * Returns the tab title.
		 */
		String getTabTitle();

		/**
		 * Tells whether tab enabled applies.
		 */
		boolean isTabEnabled();

		/**
		 * Tells whether tab excluded applies.
		 */
		boolean isTabExcluded();

		/**
		 * Tells whether tab read only applies.
		 */
		boolean isTabReadOnly();

		/**
		 * Tells whether tab visible applies.
		 */
		boolean isTabVisible();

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

	/**
	 * Returns the tabs.
	 */
	List<ITabbedDlgTab> getTabs();
}
