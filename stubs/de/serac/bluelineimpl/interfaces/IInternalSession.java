// Stand-in for the document server's client API (in-memory, for this project only).
package de.serac.bluelineimpl.interfaces;

import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.ISession;

/** Implementation side of a session. */
public interface IInternalSession extends ISession {
	/** @return the cache that keeps one instance per information object */
	IInternalInformationObjectCache getSingleInstanceInformationObjectCache();

	/** Removes the lock the session holds on a document. */
	void unlockDocument(IDocument document);
}
