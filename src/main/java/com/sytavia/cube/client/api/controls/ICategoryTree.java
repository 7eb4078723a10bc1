package com.sytavia.cube.client.api.controls;

/**
 * Klassifikationsbaum
 * 
 * 
 */
public interface ICategoryTree extends IDBControl {
	
	/**
	 * Auslesen der ID der Startkategorie
	 * 
	 * @return id
	 */
	String getStartId();

	/**
	 * Ersetzen der Start-Id
	 * 
	 * @param startId id
	 */
	void setStartId(String startId);

	/**
	 * Auslesen der Breite des Popups
	 * 
	 * @return pop-up breite
	 */
	int getPopUpWidth();

	/**
	 * Setzen der Breite des Popups
	 * 
	 * @param popUpWidth breite
	 */
	void setPopUpWidth(int popUpWidth);

	/**
	 * Auslesen der Höhe des Pop-ups
	 * 
	 * @return höhe
	 */
	int getPopUpHeight();

	/**
	 * Höhe des Popups setzen
	 * 
	 * @param popUpHeight höhe
	 */
	void setPopUpHeight(int popUpHeight);

	/**
	 * Setzen des Extended Wheres
	 * 
	 * @param extendedWhere
	 */
	void setExtendedWhere(String extendedWhere);

	/**
	 * Auslesen des Extended Wheres
	 * 
	 * @return extendedWhere
	 */
	String getExtendedWhere();
}
