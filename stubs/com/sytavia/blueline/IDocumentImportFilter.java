// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

import java.io.File;
import java.io.InputStream;

/** Turns a file into the document parts it holds. */
public interface IDocumentImportFilter {
	/** Returns the next document part, or null when there is none left. */
	IDocumentPart getNextDocumentPart();

	/** Reads a file. */
	void init(File file);

	/** Reads a file under the given file name. */
	void init(File file, String fileName);

	/** Reads a stream under the given file name. */
	void init(InputStream in, String fileName);
}
