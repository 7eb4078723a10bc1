package com.sytavia.evITAWeb.api.keychange;

import com.sytavia.evITAWeb.api.IDialog;
import com.sytavia.evITAWeb.api.context.IKeyChangeContext;

/**
 * Scripting API view of the key change dlg.
 */
public interface IKeyChangeDlg extends IDialog {

	/**
	 * Returns the key change context.
	 */
	IKeyChangeContext getKeyChangeContext();
}
