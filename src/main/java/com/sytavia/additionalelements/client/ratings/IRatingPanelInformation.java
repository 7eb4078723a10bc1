/*
 * Declares what a ratings panel needs from its data side: saving and deleting one rating and
 * loading all ratings, each answered through a callback, plus a tab session value and a flag for
 * deleting one's own rating.
 */
package com.sytavia.additionalelements.client.ratings;

import com.sytavia.additionalelements.client.IAdditionalElementsInformation;

public interface IRatingPanelInformation extends IAdditionalElementsInformation {
	
	public void tempSaveRating(RatingItem ratingItem, AdditionalElementsPanelCallback<RatingItem> callback);
	
	public void deleteRating (RatingItem ratingItem, AdditionalElementsPanelCallback<RatingItem> callback);
	
	public void getRatings(final AdditionalElementsPanelCallback<RatingsResponseObject> callback);
	
	public String getTabSession();
	
	public void setTabSession(String tabSession);
	
	public boolean isDeleteOwnRatingEnabled();
}
