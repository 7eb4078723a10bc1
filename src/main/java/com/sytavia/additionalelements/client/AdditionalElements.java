package com.sytavia.additionalelements.client;

import com.sytavia.additionalelements.client.feeds.FeedsPanel;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds all entries of the feed which will be displayed by the {@link FeedsPanel}.
 *
 */
public class AdditionalElements implements IsCubeSerializable
{

	/** The serial version UID. */
	private static final long serialVersionUID = 4832426225893977478L;

	/** The feed entries list. */
	private List<AdditionalElementItem> feedEntriesList = new ArrayList<>();

	/** The activity feed id. */
	private int activityFeedId;

	/** The timestamp. */
	private int timestamp;

	private Set<FeedsPanel.FeedTypeFilter> possibleFeedTypeFilter = new HashSet<>();

	private AdditionalElementSettings settings = null;

	private boolean additionalElementsViewRight = true;

	private String missingViewRightText = "";

	private boolean isCommentsTab = false;

	private boolean settingsOptionAvailableForCommentsTab = false;

	/**
	 * Gets the additional element items.
	 *
	 * @return the feedItems.
	 */
	public List<AdditionalElementItem> getFeedItemsList()
	{
		return feedEntriesList;
	}

	/**
	 * Sets the additional element items.
	 *
	 * @param list the feedItems to set
	 */
	public void setFeedItemsList(List<AdditionalElementItem> list)
	{
		this.feedEntriesList = list;
	}

	/**
	 * Gets the activity feed id.
	 *
	 * @return the activityFeedId
	 */
	public int getActivityFeedId()
	{
		return activityFeedId;
	}

	/**
	 * Sets the activity feed id.
	 *
	 * @param activityFeedId the activityFeedId to set
	 */
	public void setActivityFeedId(int activityFeedId)
	{
		this.activityFeedId = activityFeedId;
	}

	/**
	 * Gets the timestamp.
	 *
	 * @return the timestamp
	 */
	public int getTimestamp()
	{
		return timestamp;
	}

	/**
	 * Sets the timestamp.
	 *
	 * @param timestamp the timestamp to set
	 */
	public void setTimestamp(int timestamp)
	{
		this.timestamp = timestamp;
	}

	/**
	 * Checks if is dirty.
	 *
	 * @return true if ANY entry of the list of feed entries is not persistent.
	 */
	public boolean isDirty()
	{
		for (AdditionalElementItem item : feedEntriesList)
		{
			if (item.getState() != AdditionalElementItem.ItemState.PERSISTENT)
			{
				return true;
			}
		}

		return false;
	}

	public Set<FeedsPanel.FeedTypeFilter> getPossibleFeedTypeFilter()
	{
		return possibleFeedTypeFilter;
	}

	public AdditionalElementSettings getSettings()
	{
		return settings;
	}

	public void setSettings(AdditionalElementSettings settings)
	{
		this.settings = settings;
	}

	public boolean isAdditionalElementsViewRight()
	{
		return additionalElementsViewRight;
	}

	public void setAdditionalElementsViewRight(boolean additionalElementsViewRight)
	{
		this.additionalElementsViewRight = additionalElementsViewRight;
	}

	public String getMissingViewRightText()
	{
		return missingViewRightText;
	}

	public void setMissingViewRightText(String missingViewRightText)
	{
		this.missingViewRightText = missingViewRightText;
	}

	public boolean isCommentsTab()
	{
		return isCommentsTab;
	}

	public void setCommentsTab(boolean isCommentsTab)
	{
		this.isCommentsTab = isCommentsTab;
	}

	public boolean isSettingsOptionAvailableForCommentsTab()
	{
		return settingsOptionAvailableForCommentsTab;
	}

	public void setSettingsOptionAvailableForCommentsTab(boolean settingsOptionAvailableForCommentsTab)
	{
		this.settingsOptionAvailableForCommentsTab = settingsOptionAvailableForCommentsTab;
	}

	public boolean isSettingsOptionAvailable()
	{
		return !isCommentsTab || settingsOptionAvailableForCommentsTab;
	}
}
