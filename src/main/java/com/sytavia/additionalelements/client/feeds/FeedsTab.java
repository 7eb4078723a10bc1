/*
 * Lets a tab receive a fresh batch of feed entries.
 */
package com.sytavia.additionalelements.client.feeds;

import com.sytavia.cubeHelper.client.websocket.autobean.IFeedEntries;

public interface FeedsTab
{
	public void updateFeedEntries(IFeedEntries result);
}
