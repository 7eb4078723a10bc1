package com.sytavia.cube.client.dragndrop;

/**
 * extends IDragItem to get the document id
 * 
 *
 */
public interface IDragDocument extends IDragItem {

	/**
	 * get documentId
	 * 
	 * @return documentId
	 */
	String getDocumentId();

	/**
	 * If true dropped document will be added to the SearchRetention.
	 * Status will be changed from One-Time to Persistent.
	 * 
	 * @return true if document should be added to the SearchRetentenion, false if not
	 */
	boolean isSearchRetention();

}
