package com.sytavia.cube.client.api.controls;

import java.util.List;

/**
 * Beschreibt eine Suchauswahl
 * 
 * 
 *
 */
public interface ISearchSelector extends IControl {
	
	/**
	 * Auslesen ob die Resetbutton-sichtbar ist
	 * 
	 * @return knopp sichtbar
	 */
	boolean isResetButtonVisible();
	
	/**
	 * Setzen der sichtbarkeit des Resetsknopps
	 * 
	 * @param resetButtonVisible sichtbar
	 */
	void setResetButtonVisible(boolean resetButtonVisible);


	/**
	 * Auslesen der Ids der Ausgabeziele
	 * 
	 * @return ids
	 */
	List<String> getOutputTargetIds();

	/**
	 * Setzen der Ids der Ausgabeziele
	 * 
	 * @param idlist ids
	 */
	void setOutputTargetIds(List<String> idlist);
	
}
