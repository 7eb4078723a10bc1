package com.sytavia.cube.client.objects;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * This enum describes, which version of a document should be used when looking up the version number.
 */
public enum DocumentVersionIdentifier implements IsSerializable{
	
	/**
	 * All values are unknown - this indicates an error for opening the version chooser dialog.
	 */
	UNKNOWN_VERSION,

	/**
	 * This version is always the most current and the first version to display in the version chooser dialog. 
	 */
	CURRENT_VERSION,

	/**
	 * This version is an arbitrary one, almost always chosen from version chooser dialog if more than one 
	 * version is available.
	 */
	EXACT_VERSION,
	
	/**
	 * This version is also always the most current one, but prefers the open (hot) version if available.
	 */
	NEWEST_VERSION

}
