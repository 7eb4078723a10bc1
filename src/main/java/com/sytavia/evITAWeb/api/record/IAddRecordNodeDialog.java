package com.sytavia.evITAWeb.api.record;

import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.dialogs.IDialogCheckBox;
import com.sytavia.evITAWeb.api.metadata.StaticNodeType;

/**
 * Scripting API view of the add record node dialog.
 */
public interface IAddRecordNodeDialog {

	/**
	 * Returns the node name.
	 */
	String getNodeName();

	/**
	 * Tells whether add at top level applies.
	 */
	IDialogCheckBox isAddAtTopLevel();

	/**
	 * Returns the node type.
	 */
	StaticNodeType getNodeType();

	/**
	 * Tells whether visible applies.
	 */
	boolean isVisible() throws EvitaWebException;

	/**
	 * Sets the node name.
	 */
	void setNodeName(String name);

	/**
	 * Sets the node type.
	 */
	void setNodeType(StaticNodeType nodeType);
}
