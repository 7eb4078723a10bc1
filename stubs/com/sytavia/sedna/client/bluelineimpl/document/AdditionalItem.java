// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.document;

import java.util.Date;

import com.sytavia.blueline.ICommentItem;
import com.sytavia.blueline.IRatingItem;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;
import de.serac.bluelineimpl.interfaces.IInternalCommentItem;

/** A comment or rating on an information object. */
public class AdditionalItem implements IInternalCommentItem, IRatingItem {
	private final String temporaryID = MemoryStore.get().newId("C");
	private final boolean rating;
	private final String creatorId;
	private final Date creationDate = new Date();
	private String comment;
	private String contentType;
	private String subject;
	private int value;
	private String modifierId;
	private Date modificationDate = creationDate;
	private String objectId;
	private int itemNum;

	/** Creates a comment (rating false) or rating by the given user. */
	public AdditionalItem(boolean rating, String creatorId, int value, String comment, String contentType) {
		this.rating = rating;
		this.creatorId = creatorId;
		this.modifierId = creatorId;
		this.value = value;
		this.comment = comment;
		this.contentType = contentType;
	}

	/** Binds the item to the object it was added to. */
	void attach(String objectId, int itemNum) {
		this.objectId = objectId;
		this.itemNum = itemNum;
	}

	/** Whether it is a rating. */
	public boolean isRating() {
		return rating;
	}

	private void modified() {
		modificationDate = new Date();
	}

	private String fullName(String login) {
		MemoryStore.StoredUser u = MemoryStore.get().users.get(login);
		return u == null ? login : u.name;
	}

	@Override
	public String getComment() {
		return comment;
	}

	@Override
	public void setComment(String comment) {
		this.comment = comment;
		modified();
	}

	@Override
	public String getContentType() {
		return contentType;
	}

	@Override
	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	@Override
	public String getCreatedByDescription() {
		return fullName(creatorId);
	}

	@Override
	public String getModifiedByDescription() {
		return fullName(modifierId);
	}

	@Override
	public Date getCreationDate() {
		return creationDate;
	}

	@Override
	public String getCreatorID() {
		return creatorId;
	}

	@Override
	public int getItemNum() {
		return itemNum;
	}

	@Override
	public Date getModificationDate() {
		return modificationDate;
	}

	@Override
	public String getModificatorID() {
		return modifierId;
	}

	@Override
	public String getInformationObjectID() {
		return objectId;
	}

	@Override
	public String getInternalID() {
		return objectId + "/" + itemNum;
	}

	@Override
	public int getRating() {
		return value;
	}

	@Override
	public void setRating(int value) {
		this.value = value;
		modified();
	}

	@Override
	public String getSubject() {
		return subject;
	}

	@Override
	public void setSubject(String subject) {
		this.subject = subject;
	}

	@Override
	public String getTemporaryID() {
		return temporaryID;
	}
}
