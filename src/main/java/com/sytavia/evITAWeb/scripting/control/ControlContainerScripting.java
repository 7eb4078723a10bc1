package com.sytavia.evITAWeb.scripting.control;

import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.api.controls.IControl;

/**
 * Scripting of a control container holding a tree or a document list.
 */
public abstract class ControlContainerScripting extends ControlScripting {

	/**
	 * Creates the scripting of the given control container.
	 */
	protected ControlContainerScripting(IControl sourceControl) {
		super(sourceControl);
	}

	/**
	 * Called when a tree item of the container is selected; no follow-up action by default.
	 */
	public IBasicAction onTreeItemSelection() throws EvitaWebException {
		return null;
	}

	/**
	 * Called on a double click in the document list of the container; no follow-up action by default.
	 */
	public IBasicAction onResultListRowDoubleClick() throws EvitaWebException {
		return null;
	}
}
