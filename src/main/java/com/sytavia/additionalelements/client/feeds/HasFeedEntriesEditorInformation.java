/*
 * Supplies the element id of a feed-entries editor.
 */
package com.sytavia.additionalelements.client.feeds;

public interface HasFeedEntriesEditorInformation
{
	String getFeedEntriesElementId();
}
