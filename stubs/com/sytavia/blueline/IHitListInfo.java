// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

/** Stand-in for IHitListInfo. */
public interface IHitListInfo {
	/** Returns the extract. */
	String getExtract();

	/** Returns the highlights. */
	Object[] getHighlights();

	/** Returns the part number. */
	int getPartNumber();

	/** Returns the primary key. */
	String getPrimaryKey();

	/** Returns the representation number. */
	int getRepresentationNumber();
}
