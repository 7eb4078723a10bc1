// Stand-in for the document server's client API (in-memory, for this project only).
package de.sst.ita.util;

import com.sytavia.blueline.IDocument;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;

/** Tells folders and folder definitions apart from plain documents. */
public final class FolderHandling {

	private FolderHandling() {
	}

	/**
	 * Folder definitions of the in-memory server are the record classes with their node lists,
	 * never stored documents.
	 *
	 * @return false
	 */
	public static boolean isFolderDefinition(IDocument document) {
		return false;
	}

	/** @return whether the document is a folder or record */
	public static boolean isContainer(IDocument document) {
		MemoryStore.StoredObject stored = MemoryStore.get().find(document.getID());
		return stored != null && !"DOCUMENT".equals(stored.kind);
	}
}
