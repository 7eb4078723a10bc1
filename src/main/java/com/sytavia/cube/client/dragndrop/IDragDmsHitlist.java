package com.sytavia.cube.client.dragndrop;

/**
 * Marks a drag source that can state whether dropped folders or hit lists go into the search
 * retention.
 */
public interface IDragDmsHitlist {

	/**
	 * If true dropped folders ore hitlist will be added to the searchRetention.
	 * Status will be changed from One-Time to Persistent.
	 * 
	 * @return true if folders or hitlists should be added to the searchRetentenion, false if not
	 */
	boolean isSearchRetention();

}
