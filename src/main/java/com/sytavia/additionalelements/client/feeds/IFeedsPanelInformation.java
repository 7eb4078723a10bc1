/*
 * Host-side services a feeds panel relies on: display and rights flags, comment saving and
 * updating, server loading of comments and ratings, the activity feed client controller lifecycle,
 * opening an item, saving feed settings, a page limit and counter updates. Server calls report
 * back through AdditionalElementsPanelCallback instead of returning values.
 */
package com.sytavia.additionalelements.client.feeds;

import com.sytavia.additionalelements.client.AdditionalElementItem;
import com.sytavia.additionalelements.client.AdditionalElements;
import com.sytavia.additionalelements.client.IAdditionalElementsInformation;
import com.sytavia.additionalelements.client.comments.CommentItem;
import com.sytavia.additionalelements.client.ratings.RatingsResponseObject;

public interface IFeedsPanelInformation extends IAdditionalElementsInformation
{
	boolean isShowCommentsEditor();

	boolean hasDocumentRightDeleteForeignComment();

	boolean hasDocumentRightEditForeignComment();

	void tempSaveComment(CommentItem item, AdditionalElementsPanelCallback<CommentItem> callback);

	void updateComment(String commentId, AdditionalElementsPanelCallback<CommentItem> callback);
	
	void getCommentsFromServer(AdditionalElementsPanelCallback<AdditionalElements> callback);

	/**
	 * timestamp is passed through to the host unchanged.
	 */
	void startActivityFeedClientController(int timestamp);
	
	/**
	 * FeedsPanel calls this from clear() before removing its controller.
	 */
	void removeActivityFeedClientController();
	
	void openAdditionalElement(AdditionalElementItem item);

	void getRatings(AdditionalElementsPanelCallback<RatingsResponseObject> callback);
	
	void saveUserFeedSettings(AdditionalElements additionalElements, AdditionalElementsPanelCallback<Void> callback);
	
	int getFeedPageLimit();
	
	void updateCounter(AdditionalElements additionalElements);
}
