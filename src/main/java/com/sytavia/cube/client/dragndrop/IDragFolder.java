package com.sytavia.cube.client.dragndrop;

/**
 * extends IDragItem to get the folder id
 * 
 *
 */
public interface IDragFolder extends IDragItem {

	/**
	 * get folderId
	 * 
	 * @return folderId
	 */
	String getFolderId();

	/**
	 * If true dropped folders ore hitlist will be added to the searchRetention.
	 * Status will be changed from One-Time to Persistent.
	 * 
	 * @return true if folders or hitlists should be added to the searchRetentenion, false if not
	 */
	boolean isSearchRetention();

}
