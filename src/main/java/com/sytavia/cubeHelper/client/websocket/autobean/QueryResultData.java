package com.sytavia.cubeHelper.client.websocket.autobean;

/**
 * Plain implementation of {@link IQueryResultChanges}, filled on the server and wrapped into an
 * AutoBean for sending.
 */
public class QueryResultData implements IQueryResultChanges {

	private int queryId;
	private int unixTimestamp;
	private int count;
	private String data;
	private IActivityFeedSocketAction.ActivityFeedType activityFeedType;

	public QueryResultData() {
	}

	/**
	 * @param queryId the query the changes belong to
	 * @param unixTimestamp time of the changes
	 * @param count number of changes
	 */
	public QueryResultData(int queryId, int unixTimestamp, int count) {
		this.queryId = queryId;
		this.unixTimestamp = unixTimestamp;
		this.count = count;
	}

	@Override
	public int getQueryId() {
		return queryId;
	}

	@Override
	public void setQueryId(int queryId) {
		this.queryId = queryId;
	}

	@Override
	public int getUnixTimestamp() {
		return unixTimestamp;
	}

	@Override
	public void setUnixTimestamp(int unixTimestamp) {
		this.unixTimestamp = unixTimestamp;
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public void setCount(int count) {
		this.count = count;
	}

	@Override
	public String getData() {
		return data;
	}

	@Override
	public void setData(String data) {
		this.data = data;
	}

	@Override
	public IActivityFeedSocketAction.ActivityFeedType getActivityFeedType() {
		return activityFeedType;
	}

	@Override
	public void setActivityFeedType(IActivityFeedSocketAction.ActivityFeedType activityFeedType) {
		this.activityFeedType = activityFeedType;
	}
}
