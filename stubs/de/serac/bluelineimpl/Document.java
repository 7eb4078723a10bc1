// Stand-in for the document server's client API (in-memory, for this project only).
package de.serac.bluelineimpl;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;
import com.sytavia.sedna.client.bluelineimpl.system.Session;

/** A document of an ITA server. */
public class Document extends com.sytavia.sedna.client.bluelineimpl.document.Document {

	/** Creates a new document of a class in a database. */
	public Document(Session session, String classId, String databaseId) {
		super(session, classId, databaseId);
	}

	/** Loads a stored document. */
	public Document(Session session, MemoryStore.StoredObject stored) {
		super(session, stored);
	}

	/**
	 * Drops the check-out state kept with the document. The in-memory server reads it from the
	 * store on each request, so none is kept.
	 */
	public void forgetCheckOutInfo() {
		// nothing is cached: getCheckOutInfo always asks the store
	}

	/** @return the guard checking what may be done with the document */
	public WatchDog getWatchDog() {
		return new WatchDog();
	}

	/** Checks what may be done with the document. */
	public final class WatchDog {

		/**
		 * Checks that a new version may be created: the document is stored, is the current version
		 * and is not checked out by another user.
		 *
		 * @throws BlueLineException if not
		 */
		public void checkCreateDocumentVersion() {
			if (stored == null) {
				throw new BlueLineException("The document is not stored yet.");
			}
			if (!isCurrentVersion()) {
				throw new BlueLineException("Only the current version of a document can get a new version.");
			}
			if (stored.checkedOutBy != null && !stored.checkedOutBy.equals(session.getStoredUser().login)) {
				throw new BlueLineException("The document is checked out by " + stored.checkedOutBy + ".");
			}
		}
	}
}
