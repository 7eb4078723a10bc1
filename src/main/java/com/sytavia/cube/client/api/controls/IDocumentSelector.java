package com.sytavia.cube.client.api.controls;

import java.util.List;

/**
 * Beschreibt eine Auswahl in Dokumenten
 * 
 * 
 *
 */
public interface IDocumentSelector extends ISearchSelector {
	
	/**
	 * Setzen von Eingabequellen für die Suche
	 * 
	 * @param inputSourcesIds eingabequellen
	 */
	void setInputSourcesIds(List<String> inputSourcesIds);

	/**
	 * Auslesen von Eingabequellen für die Suche
	 * 
	 * @return eingabequellen
	 */
	List<String> getInputSourcesIds();
}
