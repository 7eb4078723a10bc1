package com.sytavia.cube.client.api;

/**
 * Klasse zu dem Vergleichen nach Namen
 * 
 * 
 */
public interface INameComparableClass {
	
	/**
	 * Namen zu Darstellungszwecken auslesen
	 * 
	 * @return name
	 */
	public String getDisplayName();

}
