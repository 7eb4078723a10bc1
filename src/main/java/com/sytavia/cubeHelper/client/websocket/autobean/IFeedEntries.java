/*
 * Socket bean carrying a list of feed entries, the kind of object they belong to and that object's
 * id, with UNKNOWN as the fallback origin.
 */
package com.sytavia.cubeHelper.client.websocket.autobean;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.List;

public interface IFeedEntries extends IWebSocketBean {

	public static enum FeedEntriesOrigin implements IsCubeSerializable {
		UNKNOWN, DOCUMENT, RECORD, TASK
	}

	public List<IFeedEntry> getFeedEntries();

	public void setFeedEntries(List<IFeedEntry> feedEntries);

	public FeedEntriesOrigin getFeedEntriesOrigin();

	public void setFeedEntriesOrigin(FeedEntriesOrigin feedEntriesOrigin);

	public String getObjectId();

	public void setObjectId(String objectId);
}
