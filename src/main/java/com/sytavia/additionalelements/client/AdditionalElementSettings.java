package com.sytavia.additionalelements.client;

import com.sytavia.additionalelements.client.feeds.FeedsPanel;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.HashSet;
import java.util.Set;

/**
 * Settings
 */
public class AdditionalElementSettings implements IsCubeSerializable {

	/**
	 * Settings for displaying additional elements, transferred as IsCubeSerializable.
	 */
	private static final long serialVersionUID = -3733757593509031953L;

	private boolean showIcon;
	private boolean showCollapsed;

	/**
	 * Starts as an empty set, never null. The setter stores whatever set it is given, including
	 * null.
	 */
	private Set<FeedsPanel.FeedTypeFilter> visibleFeedTypeFilter = new HashSet<FeedsPanel.FeedTypeFilter>();

	/**
	 * @return the showIcon
	 */
	public boolean isShowIcon() {
		return showIcon;
	}

	/**
	 * @param showIcon the showIcon to set
	 */
	public void setShowIcon(boolean showIcon) {
		this.showIcon = showIcon;
	}

	/**
	 * @return the showCollapsed
	 */
	public boolean isShowCollapsed() {
		return showCollapsed;
	}

	/**
	 * @param showCollapsed the showCollapsed to set
	 */
	public void setShowCollapsed(boolean showCollapsed) {
		this.showCollapsed = showCollapsed;
	}

	/**
	 * @return the visibleFeedTypeFilter
	 */
	public Set<FeedsPanel.FeedTypeFilter> getVisibleFeedTypeFilter() {
		// Returns the live set, so changes made by the caller alter these settings directly.
		return visibleFeedTypeFilter;
	}

	/**
	 * @param visibleFeedTypeFilter the visibleFeedTypeFilter to set
	 */
	public void setVisibleFeedTypeFilter(Set<FeedsPanel.FeedTypeFilter> visibleFeedTypeFilter) {
		this.visibleFeedTypeFilter = visibleFeedTypeFilter;
	}
}
