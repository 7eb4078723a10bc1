/*
 * Pairs a folder with one of its nodes for scripts. Either may be null, because the factory leaves
 * the node null for navigation tile origins and for lookups it cannot resolve.
 */
package com.sytavia.cube.server.scripting.context;

import com.sytavia.evITAWeb.api.context.IFolderContext;
import com.sytavia.foldermanager.IFolder;
import com.sytavia.foldermanager.INode;

public class FolderContext extends CreationContextImpl implements IFolderContext {

	private IFolder folder;
	private INode node;
	
	@Override
	public IFolder getFolder() {
		return folder;
	}
	
	@Override
	public INode getNode() {
		return node;
	}

	protected void setFolder(IFolder folder) {
		this.folder = folder;
	}

	protected void setNode(INode node) {
		this.node = node;
	}
}
