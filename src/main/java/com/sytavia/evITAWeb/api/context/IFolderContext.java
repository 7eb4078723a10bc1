package com.sytavia.evITAWeb.api.context;

import com.sytavia.foldermanager.IFolder;
import com.sytavia.foldermanager.INode;

/**
 * Scripting API view of the folder context.
 */
public interface IFolderContext extends ISourceContext {

	/**
	 * Returns the folder.
	 */
	IFolder getFolder();

	/**
	 * Returns the node.
	 */
	INode getNode();
}
