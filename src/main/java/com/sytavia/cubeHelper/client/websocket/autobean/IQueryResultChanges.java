/*
 * Change record for one query: its id, an int Unix timestamp, a count, a data string and the feed
 * type. It does not extend IWebSocketBean, so it has no type or action of its own and travels
 * inside IActivityFeedSocketAction.
 */
package com.sytavia.cubeHelper.client.websocket.autobean;

public interface IQueryResultChanges {

	public int getQueryId();

	public void setQueryId(int queryId);

	public int getUnixTimestamp();

	public void setUnixTimestamp(int unixTimestamp);

	public int getCount();

	public void setCount(int count);

	public String getData();

	public void setData(String data);
	
	public IActivityFeedSocketAction.ActivityFeedType getActivityFeedType();

	public void setActivityFeedType(IActivityFeedSocketAction.ActivityFeedType activityFeedType);
}
