// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.internal.foldermanagerimpl.sedna;

import com.sytavia.internal.foldermanagerimpl.FolderContent;
import com.sytavia.internal.foldermanagerimpl.FolderStore;
import com.sytavia.internal.foldermanagerimpl.Node;
import com.sytavia.internal.relationshipimpl.CompoundEntity;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;
import com.sytavia.sedna.client.bluelineimpl.system.Session;
import java.util.ArrayList;
import java.util.List;

/** A folder (record) of a Sedna server. */
public class Folder extends CompoundEntity {

	/** Creates a new folder. */
	public Folder(Session session, FolderContent content) {
		super(session, content);
	}

	/** Opens a stored folder. */
	public Folder(Session session, MemoryStore.StoredObject stored, FolderContent content) {
		super(session, stored, content);
	}

	/**
	 * Opens a stored RECORD object of the document server as folder; a record without folder
	 * state gets the nodes of its class's folder definition.
	 */
	public static Folder open(Session session, MemoryStore.StoredObject stored) {
		return new Folder(session, stored, FolderStore.open(stored, session));
	}

	/** @return the stored versions of the folder */
	public Versions getVersions() {
		return new Versions();
	}

	/** The versions of a folder: the stand-in keeps the current one only. */
	public final class Versions {

		/**
		 * @param index the version index, 0 for the current one
		 * @return the version
		 */
		public Version getVersion(int index) {
			if (index != 0) {
				throw new IndexOutOfBoundsException("Only the current version is kept: " + index);
			}
			return new Version();
		}
	}

	/** A version of the folder. */
	public final class Version {

		/** @return the folder root followed by all its nodes, depth first */
		public Object[] getCachedFolderNodes() {
			List<Object> nodes = new ArrayList<>();
			nodes.add(Folder.this);
			for (Node node : folderContent().getAllNodes()) {
				nodes.add(node);
			}
			return nodes.toArray();
		}
	}
}
