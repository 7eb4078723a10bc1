// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.internal.foldermanagerimpl;

import com.sytavia.foldermanager.FMException;
import com.sytavia.foldermanager.FMLinkType;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;
import com.sytavia.sedna.client.bluelineimpl.system.Session;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The folder server behind the stand-in: stored folder states, folder locks and the folder
 * definitions (the RECORD classes of the document server with the nodes of
 * /standin/folders.properties). The records themselves (descriptors, content) are RECORD objects
 * of the document server; this store keeps their folder side.
 */
public final class FolderStore {

	/** A folder lock. */
	static final class Lock {
		/** Id of the user holding it. */
		final String userID;
		/** Id of the user's role. */
		final String roleID;
		/** Name of the user. */
		final String userName;

		Lock(String userID, String roleID, String userName) {
			this.userID = userID;
			this.roleID = roleID;
			this.userName = userName;
		}
	}

	private static final AtomicLong IDS = new AtomicLong();
	private static final Map<String, FolderContent> FOLDERS = new HashMap<>();
	private static final Map<String, Lock> LOCKS = new HashMap<>();
	private static Properties folderDefinitions;

	private FolderStore() {
	}

	/** @return a new id for a node or element */
	static String newID() {
		return "N" + IDS.incrementAndGet();
	}

	/** @return a working copy of the stored folder, or null if there is none */
	public static synchronized FolderContent load(String id) {
		FolderContent stored = id == null ? null : FOLDERS.get(id);
		return stored == null ? null : stored.copy();
	}

	/**
	 * Opens the folder state of a stored RECORD object: the stored state, or for a record without
	 * one the nodes of its class's folder definition.
	 *
	 * @param stored the record
	 * @param session the session working on it
	 * @return the working state bound to the session
	 */
	public static FolderContent open(MemoryStore.StoredObject stored, Session session) {
		FolderContent content = load(stored.id);
		if (content == null) {
			content = new FolderContent();
			content.id = stored.id;
			// the record's class is its filing view
			content.filingView = stored.classId;
			for (FolderDefinition definition : getDefinitions()) {
				if (definition.getID().equals(stored.classId)) {
					definition.applyTo(content);
				}
			}
			content.values.putAll(stored.values);
			content.clearDirty();
		}
		bind(content, session);
		return content;
	}

	/** Binds a folder state to a session. */
	static void bind(FolderContent content, Session session) {
		Set<String> ids = new HashSet<>();
		String login = session.getStoredUser().login;
		ids.add(login);
		for (String kind : new String[] { "role", "group", "unit" }) {
			for (MemoryStore.StoredOrgaElement e : MemoryStore.get().membership(login, kind)) {
				ids.add(e.id);
			}
		}
		content.bind(session, session.getDocumentServer(), ids);
	}

	/**
	 * Stores a folder state whose record is stored already: the record lists the objects the
	 * elements link to.
	 *
	 * @param content the working state; it counts as unchanged afterwards
	 */
	public static synchronized void store(FolderContent content) {
		MemoryStore.StoredObject record = MemoryStore.get().find(content.id);
		if (record == null) {
			throw new FMException(FMException.ERR_NOT_FOUND.getCode(), "The record " + content.id + " is not stored.");
		}
		record.children.clear();
		collectLinks(content.nodes, record.children);
		content.clearDirty();
		FOLDERS.put(content.id, content.copy());
	}

	private static void collectLinks(Nodes nodes, List<String> links) {
		for (Node node : nodes.list()) {
			for (Element e : node.elements().list()) {
				if (e.getLink() != null && (e.getLinkType() == FMLinkType.DOCUMENT || e.getLinkType() == FMLinkType.FOLDER)
						&& !links.contains(e.getLink())) {
					links.add(e.getLink());
				}
			}
			collectLinks(node.children(), links);
		}
	}

	/** @return the lock of a folder, or null */
	static synchronized Lock getLock(String folderID) {
		return folderID == null ? null : LOCKS.get(folderID);
	}

	/**
	 * Locks a folder for a user unless another user holds the lock.
	 *
	 * @return true if the lock was created now, false if the user held it already
	 * @throws FMException if another user holds the lock
	 */
	static synchronized boolean lock(String folderID, String userID, String roleID, String userName) {
		Lock lock = LOCKS.get(folderID);
		if (lock != null && !lock.userID.equals(userID)) {
			throw new FMException(FMException.ERR_LOCKED.getCode(), "The folder is already locked by " + lock.userName + ".");
		}
		if (lock == null) {
			LOCKS.put(folderID, new Lock(userID, roleID, userName));
			return true;
		}
		return false;
	}

	/** Removes the lock of a folder if the user holds it, or whoever holds it if userID is null. */
	static synchronized void unlock(String folderID, String userID) {
		Lock lock = LOCKS.get(folderID);
		if (lock != null && (userID == null || lock.userID.equals(userID))) {
			LOCKS.remove(folderID);
		}
	}

	/** Removes all locks of a user. */
	static synchronized void unlockAll(String userID) {
		LOCKS.values().removeIf(lock -> lock.userID.equals(userID));
	}

	/** @return the folder definitions: one per RECORD class */
	static synchronized List<FolderDefinition> getDefinitions() {
		if (folderDefinitions == null) {
			folderDefinitions = new Properties();
			try (InputStream in = FolderStore.class.getResourceAsStream("/standin/folders.properties")) {
				if (in != null) {
					folderDefinitions.load(in);
				}
			} catch (IOException e) {
				throw new IllegalStateException("Cannot read /standin/folders.properties", e);
			}
		}
		List<FolderDefinition> list = new ArrayList<>();
		for (MemoryStore.ObjectClass c : MemoryStore.get().classes.values()) {
			if ("RECORD".equals(c.kind)) {
				String nodes = folderDefinitions.getProperty("folder." + c.id + ".nodes", "");
				list.add(new FolderDefinition(c.id, c.name, nodes.isEmpty() ? new ArrayList<>() : Arrays.asList(nodes.split(",")),
						folderDefinitions.getProperty("folder." + c.id + ".quicksearch")));
			}
		}
		return list;
	}
}
