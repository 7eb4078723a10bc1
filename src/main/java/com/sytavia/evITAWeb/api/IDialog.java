package com.sytavia.evITAWeb.api;

import com.sytavia.evITAWeb.api.components.Component;

/**
 * Scripting API view of the dialog.
 */
public interface IDialog extends Component, IDialogOptions {

	/**
	 * Scripting API view of the dialog display.
	 */
	enum DialogDisplay {
		NONE,
		OPTIMIZE;
	}

}
