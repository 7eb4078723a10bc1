package com.sytavia.evITAWeb.scripting.directory;

import com.sytavia.blueline.compoundentities.IDirectoryNode;
import com.sytavia.blueline.compoundentities.IDirectoryObject;
import com.sytavia.evITAWeb.scripting.toolbar.ToolbarButtonAction;

/**
 * Button action of a directory ribbon.
 */
public abstract class DirectoryRibbonButtonAction extends ToolbarButtonAction {

	private IDirectoryObject directoryObject;
	private IDirectoryNode node;

	/**
	 * Sets the directory object.
	 */
	public void setDirectoryObject(IDirectoryObject directoryObject) {
		this.directoryObject = directoryObject;
	}

	/**
	 * Returns the directory object.
	 */
	public IDirectoryObject getDirectoryObject() {
		return this.directoryObject;
	}

	/**
	 * Sets the node.
	 */
	public void setNode(IDirectoryNode node) {
		this.node = node;
	}

	/**
	 * Returns the node.
	 */
	public IDirectoryNode getNode() {
		return this.node;
	}
}
