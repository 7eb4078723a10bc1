// Stand-in for the document server's client API (in-memory, for this project only).
package de.serac.bluelineimpl.interfaces;

import com.sytavia.blueline.ICommentItem;

/** Implementation side of a comment. */
public interface IInternalCommentItem extends ICommentItem {
	/** @return the id the comment has in this session */
	String getTemporaryID();
}
