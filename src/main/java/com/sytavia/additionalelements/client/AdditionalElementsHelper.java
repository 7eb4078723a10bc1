/*
 * Utility class with no instances; fireFullUpdate refreshes, for one id, all rating windows first
 * and then the comment feeds.
 */
package com.sytavia.additionalelements.client;

import com.sytavia.additionalelements.client.feeds.FeedsController;
import com.sytavia.additionalelements.client.ratings.RatingsController;

public class AdditionalElementsHelper
{
	private AdditionalElementsHelper()
	{
	}
	
	public static void fireFullUpdate(String id)
	{
		RatingsController.fullUpdateAllRatingWindows(id);
		FeedsController.fullUpdateComments(id);
	}
}
