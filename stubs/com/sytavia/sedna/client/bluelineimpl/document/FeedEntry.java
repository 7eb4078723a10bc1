// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.document;

import java.util.Date;

import com.sytavia.blueline.FeedEntryType;
import com.sytavia.blueline.ICommentItem;
import com.sytavia.blueline.IFeedEntry;
import com.sytavia.blueline.IUser;

/** A comment on an information object, as an entry of its feed. */
public class FeedEntry implements IFeedEntry {
	private final Document document;
	private final ICommentItem comment;

	/** Creates the feed entry for a comment. */
	public FeedEntry(Document document, ICommentItem comment) {
		this.document = document;
		this.comment = comment;
	}

	@Override
	public Object getRelatedObject() {
		return comment;
	}

	@Override
	public String getSummary() {
		return comment.getComment();
	}

	@Override
	public Date getTimestamp() {
		return comment.getModificationDate();
	}

	@Override
	public FeedEntryType getType() {
		return FeedEntryType.COMMENT;
	}

	@Override
	public IUser getUser() {
		return document.getSession().getDocumentServer().getUser(document.getSession(), comment.getModificatorID());
	}
}
