// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

import java.util.List;

/** Stand-in for IAttachmentExtractor. */
public interface IAttachmentExtractor {
	/** Close. */
	void close();

	/** Returns the attachments. */
	List<IDocumentPart> getAttachments();
}
