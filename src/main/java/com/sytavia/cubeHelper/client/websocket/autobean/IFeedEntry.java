/*
 * Socket bean describing one feed item, such as a comment, rating, task or audit-trail record,
 * together with creator and modifier ids and display names, descriptive texts, an icon, creation
 * and modification timestamps, a rating value and a state. Its enums implement IsCubeSerializable,
 * and the state enum lets a receiver tell new, changed and removed entries apart.
 */
package com.sytavia.cubeHelper.client.websocket.autobean;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public interface IFeedEntry extends IWebSocketBean {
	
	/**
	 * Tells a receiver whether the entry was added, changed or removed.
	 */
	public static enum FeedEntryState implements IsCubeSerializable {
		NEW, MODIFIED, REMOVED
	}
	
	public static enum FeedEntryType implements IsCubeSerializable {
		COMMENT, RATING, TASK, AUDITTRAIL
	}
	
	/**
	 * Finer classification for audit-trail items, with separate values for general and read items
	 * on main documents.
	 */
	public static enum AuditTrailItemType implements IsCubeSerializable {
		UNKNOWN, GENERAL, READ, TASK, MAIN_DOCUMENT_GENERAL, MAIN_DOCUMENT_READ
	}

	public String getComment();

	public void setComment(String comment);

	public String getFeedEntryId();

	public void setFeedEntryId(String feedEntryId);

	public String getCreatedByDescription();

	public void setCreatedByDescription(String createdByDescription);

	public String getCreatorDisplayName();

	public void setCreatorDisplayName(String creatorDisplayName);

	public String getCreatorID();

	public void setCreatorID(String creatorID);

	public String getModifiedByDescription();

	public void setModifiedByDescription(String modifiedByDescription);

	public String getSubject();

	public void setSubject(String subject);

	public String getUserIcon();

	public void setUserIcon(String userIcon);

	/**
	 * These timestamps are long values, unlike the int timestamps used in IQueryResultChanges and
	 * IActivityFeedSocketAction.
	 */
	public long getCreationDateTimestamp();

	public void setCreationDateTimestamp(long creationDateTimestamp);

	public long getModificationDateTimestamp();

	public void setModificationDateTimestamp(long modificationDateTimestamp);

	public FeedEntryState getFeedEntryState();

	public void setFeedEntryState(FeedEntryState feedEntryState);

	public FeedEntryType getFeedEntryType();

	public void setFeedEntryType(FeedEntryType feedEntryType);

	public boolean isLocalItem();

	public void setLocalItem(boolean localItem);

	public String getModificatorID();

	public void setModificatorID(String modificatorID);

	public String getModificatorDisplayName();

	public void setModificatorDisplayName(String modificatorDisplayName);

	public int getRatingForServer();

	public void setRatingForServer(int ratingForServer);

	public AuditTrailItemType getAuditTrailItemType();

	public void setAuditTrailItemType(AuditTrailItemType auditTrailItemType);
}
