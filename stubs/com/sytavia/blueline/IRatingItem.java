// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

import java.util.Date;

/** Stand-in for IRatingItem. */
public interface IRatingItem {
	/** Returns the comment. */
	String getComment();

	/** Returns the content type. */
	String getContentType();

	/** Returns the creation date. */
	Date getCreationDate();

	/** Returns the creator id. */
	String getCreatorID();

	/** Returns the information object id. */
	String getInformationObjectID();

	/** Returns the internal id. */
	String getInternalID();

	/** Returns the item num. */
	int getItemNum();

	/** Returns the modification date. */
	Date getModificationDate();

	/** Returns the modificator id. */
	String getModificatorID();

	/** Returns the rating. */
	int getRating();

	/** Returns the subject. */
	String getSubject();

	/** Sets the comment. */
	void setComment(String text);

	/** Sets the content type. */
	void setContentType(String text);

	/** Sets the rating. */
	void setRating(int number);

	/** Sets the subject. */
	void setSubject(String text);
}
