package com.sytavia.cube.client.api.controls;

/**
 * Beschreibt ein Kontrollelement für eine schnelle Suche
 * 
 * 
 *
 */
public interface IQuickSearchSelector extends ISearchSelector, IStringValueControl {
	
	/**
	 * Auslesen der Id für eine schnelle Suche
	 * 
	 * @return id
	 */
	public String getQuickSearchDefinitionId();

	/**
	 * Ersetzen der Id für eine schnelle Suche
	 * 
	 * @param definitionId id
	 */
	public void setQuickSearchDefinitionId(String definitionId);
}
