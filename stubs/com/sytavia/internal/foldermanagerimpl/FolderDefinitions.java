// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.internal.foldermanagerimpl;

import com.sytavia.foldermanager.IFolderDefinition;
import com.sytavia.foldermanager.IFolderDefinitions;
import java.util.List;

/** The folder definitions of the folder server. */
public class FolderDefinitions implements IFolderDefinitions {

	private final List<FolderDefinition> items = FolderStore.getDefinitions();

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public IFolderDefinition getItem(int index) {
		return items.get(index);
	}

	@Override
	public IFolderDefinition getItemByID(String id) {
		for (FolderDefinition d : items) {
			if (d.getID().equals(id)) {
				return d;
			}
		}
		return null;
	}
}
