/*
 * Data shape of an activity-feed socket message: the queries the client is interested in, the
 * changes found for them, the sub-session, an int timestamp, and whether the message concerns the
 * audit trail or feed entries. It extends the common bean, so it also carries a type and an
 * action.
 */
package com.sytavia.cubeHelper.client.websocket.autobean;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Set;

public interface IActivityFeedSocketAction extends IWebSocketBean {

	public static final int INITIAL_TIMESTAMP = 0;

	public static enum ActivityFeedType implements IsCubeSerializable {
		AUDIT_TRAIL, ACTIVITY_FEED_ENTRIES
	}

	public Set<IQueryResultChanges> getQueryResultDataSet();

	public void setQueryResultDataSet(
			Set<IQueryResultChanges> queryResultDataSet);

	public String getSubSession();

	public void setSubSession(String subSession);

	public Set<Integer> getQueriesOfInterest();

	public void setQueriesOfInterest(Set<Integer> queriesOfInterest);

	public int getActionTimestamp();

	public void setActionTimestamp(int actionTimestamp);

	public ActivityFeedType getActivityFeedType();

	public void setActivityFeedType(ActivityFeedType activityFeedType);
}
