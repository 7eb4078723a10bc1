// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

import java.util.Date;

/** Stand-in for ICommentItem. */
public interface ICommentItem {
	/** Returns the comment. */
	String getComment();

	/** Returns the content type. */
	String getContentType();

	/** Returns the created by description. */
	String getCreatedByDescription();

	/** Returns the creation date. */
	Date getCreationDate();

	/** Returns the creator id. */
	String getCreatorID();

	/** Returns the item num. */
	int getItemNum();

	/** Returns the modification date. */
	Date getModificationDate();

	/** Returns the modificator id. */
	String getModificatorID();

	/** Returns the modified by description. */
	String getModifiedByDescription();

	/** Sets the comment. */
	void setComment(String text);
}
