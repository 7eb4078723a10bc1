// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

/** Stand-in for ILink. */
public interface ILink {
	/** Returns the id. */
	String getId();

	/** Returns the source document id. */
	String getSourceDocumentId();

	/** Returns the source folder node display string. */
	String getSourceFolderNodeDisplayString();

	/** Returns the source folder node id. */
	String getSourceFolderNodeId();

	/** Returns the target document id. */
	String getTargetDocumentId();
}
