// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.internal.foldermanagerimpl;

import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.ISession;
import com.sytavia.foldermanager.FMException;
import com.sytavia.foldermanager.IFolder;
import com.sytavia.foldermanager.IFolderConnection;
import com.sytavia.foldermanager.IFolderDefinitions;
import com.sytavia.foldermanager.IServerInfo;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;
import com.sytavia.sedna.client.bluelineimpl.system.Session;

/** Connection to the in-memory folder server ({@link FolderStore}). */
public class FolderConnection implements IFolderConnection {

	/** Version of the in-memory folder server: major, minor, patch, build. */
	private static final int[] VERSION = { 1, 0, 0, 1 };

	private final boolean sedna;
	private ISession session;
	private IDocumentServer server;
	private String serviceName;

	/**
	 * Creates a connection.
	 *
	 * @param sedna whether the folders are the Sedna kind, else the ITA kind
	 */
	public FolderConnection(boolean sedna) {
		this.sedna = sedna;
	}

	private Session session() {
		if (session == null) {
			throw new FMException(FMException.ERR_NOT_FOUND.getCode(), "The folder connection has no session.");
		}
		return (Session) session;
	}

	@Override
	public void setServer(IDocumentServer documentServer, String service) {
		this.server = documentServer;
		this.serviceName = service;
	}

	/** @return the service set for the connection */
	public String getServiceName() {
		return serviceName;
	}

	@Override
	public void refresh(ISession newSession) {
		this.session = newSession;
		if (server == null) {
			server = newSession.getDocumentServer();
		}
	}

	@Override
	public IFolder createFolder() {
		FolderContent content = new FolderContent();
		FolderStore.bind(content, session());
		if (sedna) {
			return new com.sytavia.internal.foldermanagerimpl.sedna.Folder(session(), content);
		}
		return new com.sytavia.internal.foldermanagerimpl.ita.Folder(session(), content);
	}

	@Override
	public IFolder getFolder(String id) {
		MemoryStore.StoredObject stored = MemoryStore.get().find(id);
		if (stored == null || stored.deleted || !"RECORD".equals(stored.kind)) {
			throw new FMException(FMException.ERR_NOT_FOUND.getCode(), "The folder " + id + " does not exist.");
		}
		FolderContent content = FolderStore.open(stored, session());
		if (sedna) {
			return new com.sytavia.internal.foldermanagerimpl.sedna.Folder(session(), stored, content);
		}
		return new com.sytavia.internal.foldermanagerimpl.ita.Folder(session(), stored, content);
	}

	@Override
	public IFolderDefinitions getFolderDefinitions() {
		return new FolderDefinitions();
	}

	@Override
	public IServerInfo getServerInfo(String url) {
		return new IServerInfo() {
			@Override
			public String getMajorVersion() {
				return String.valueOf(VERSION[0]);
			}

			@Override
			public String getMinorVersion() {
				return String.valueOf(VERSION[1]);
			}

			@Override
			public String getPatchLevel() {
				return String.valueOf(VERSION[2]);
			}

			@Override
			public String getBuildNumber() {
				return String.valueOf(VERSION[3]);
			}

			@Override
			public int getMajorNumber() {
				return VERSION[0];
			}

			@Override
			public int getMinorNumber() {
				return VERSION[1];
			}

			@Override
			public int getPatchNumber() {
				return VERSION[2];
			}
		};
	}

	/** Ends the connection: the locks of its user are released. */
	@Override
	public void logout() {
		if (session != null) {
			FolderStore.unlockAll(session().getStoredUser().login);
		}
		session = null;
	}
}
