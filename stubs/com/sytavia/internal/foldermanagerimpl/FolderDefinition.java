// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.internal.foldermanagerimpl;

import com.sytavia.foldermanager.IFolderDefinition;
import java.util.ArrayList;
import java.util.List;

/** A folder definition: a record class, the node paths new folders of it get and their quick search. */
public class FolderDefinition implements IFolderDefinition {

	private final String id;
	private final String name;
	private final List<String> nodePaths;
	private final String quickSearchID;

	/** Creates the definition. */
	FolderDefinition(String id, String name, List<String> nodePaths, String quickSearchID) {
		this.id = id;
		this.name = name;
		this.nodePaths = new ArrayList<>(nodePaths);
		this.quickSearchID = quickSearchID;
	}

	/** Builds a folder state from the definition. */
	void applyTo(FolderContent content) {
		content.definitionID = id;
		content.classID = id;
		content.addDefinitionNodes(nodePaths);
		content.presentation.quickSearchDefinitionID = quickSearchID;
		content.setDirty();
	}

	@Override
	public String getID() {
		return id;
	}

	@Override
	public String getName() {
		return name;
	}
}
