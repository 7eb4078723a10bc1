package com.sytavia.viewer.html5viewer.client.ui.interfaces;

/**
 * the basic interface for all overlays.
 */
public interface IOverlay {
	/**
	 * get the Temporary ID. Is used to identify an overlay that has not been saved 
	 * 
	 * @return temporary ID
	 */
	String getTemporaryID();


	/**
	 * get the date of creation of an overlay if found
	 * 
	 * @return date of creation
	 */
	String getCreationDateAsString();


	/**
	 * get the user of creation of an overlay if found
	 * 
	 * @return user of creation
	 */
	String getCreatingUser();

	/**
	 * get the memo of an overlay if found
	 * 
	 * @return memo
	 */
	String getMemo();


	/**
	 * get the user of the last modification of an overlay if found
	 * 
	 * @return last user
	 */
	String getModifyingUser();
	
	/**
	 * get the date of the last modification of an overlay if found
	 * 
	 * @return the modification date of an overlay if found
	 */
	String getModificationDateAsString();


	/**
	 * get the user working collaboratively on this overlay if any
	 * 
	 * @return collaboratingWebSocket user
	 */
	String getCollaboratingWebSocketUser();


	/**
	 * checks if the overlay is properly set up. Might be cases when the overlay is not displayable
	 * 
	 * @return true if the overlay is valid
	 */
	boolean isValidOverlay();

	/**
	 * set the memo of an overlay
	 * 
	 * @param _memo to be set
	 */
	void setMemo(String _memo);
}
