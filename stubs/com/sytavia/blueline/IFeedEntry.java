// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

import java.util.Date;

/** Stand-in for IFeedEntry. */
public interface IFeedEntry {
	/** Returns the related object. */
	Object getRelatedObject();

	/** Returns the summary. */
	String getSummary();

	/** Returns the timestamp. */
	Date getTimestamp();

	/** Returns the type. */
	FeedEntryType getType();

	/** Returns the user. */
	IUser getUser();
}
