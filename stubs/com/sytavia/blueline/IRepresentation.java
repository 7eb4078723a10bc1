// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

/** Stand-in for IRepresentation. */
public interface IRepresentation {
	/** Adds part document. */
	void addPartDocument(IDocumentPart documentPart);

	/** Returns the description. */
	String getDescription();

	/** Returns the extended type. */
	String getExtendedType();

	/** Returns the mime type. */
	String getMimeType();

	/** Returns the part document. */
	IDocumentPart getPartDocument(int number);

	/** Returns the part document count. */
	int getPartDocumentCount();

	/** Returns the representation number. */
	int getRepresentationNumber();

	/** Returns the type. */
	String getType();

	/** Insert part document. */
	void insertPartDocument(int index, IDocumentPart documentPart);

	/** Whether it is archived. */
	boolean isArchived();

	/** Whether it is fulltext. */
	boolean isFulltext();

	/** Removes part document. */
	void removePartDocument(int number);

	/** Removes part document. */
	void removePartDocument(IDocumentPart documentPart);

	/** Sets the fulltext. */
	void setFulltext(boolean flag);
}
