// Stand-in for the document server's client API (in-memory, for this project only).
package de.serac.bluelineimpl.interfaces;

import com.sytavia.blueline.IDocument;

/** Implementation side of a document. */
public interface IInternalDocument extends IDocument {
	/** Reads descriptors and/or content again from the server. */
	void refresh(boolean descriptors, boolean content);
}
