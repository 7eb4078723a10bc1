package com.sytavia.cube.client.api;

import com.sytavia.cube.client.ui.table.util.InformationTransferObject;

/**
 * Klasse um ein Objekt mit Informationen zu versehen
 * 
 * 
 *
 */
public interface HasInformationTransferObject {
	
	/**
	 * Objekt auslesen
	 * 
	 * @return objekt
	 */
	InformationTransferObject getInformationTransferObject();
	
	/**
	 * Id auslesen
	 * 
	 * @return id
	 */
	String getInformationObjectId();
}
