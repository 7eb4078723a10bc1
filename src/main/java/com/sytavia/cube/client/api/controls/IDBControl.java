package com.sytavia.cube.client.api.controls;

/**
 * Beschreibt ein Datenbankbedienelement
 * 
 * 
 *
 */
public interface IDBControl extends IMultiStringValueControl {	
	
	/**
	 * Auslesen des Passworts für die Datenbank
	 * 
	 * @return passwort
	 */
	public String getPassword();

	/**
	 * Auslesen der Datenbankerbindung
	 * 
	 * @return datenbank url
	 */
	public String getUrl();

	/**
	 * Auslesen des Datenbankbenutzernamens
	 * 
	 * @return benutzername
	 */
	public String getUserName();

	/**
	 * Auslesen ob kompakter Zugriff gewünscht
	 * 
	 * @return kompakt
	 */
	public boolean isCompact();

	/**
	 * Setzen ob kompakter Zugriff gewünscht
	 * 
	 * @param isCompact kompakt
	 */
	public void setCompact(boolean isCompact);

	/**
	 * Setzen des Passworts für die Datenbank
	 * 
	 * @param password passwort
	 */
	public void setPassword(String password);

	/**
	 * Setzen der Datenbank-URL
	 * 
	 * @param url url
	 */
	public void setUrl(String url);

	/**
	 * Benutzername für die Datenbankverbindung
	 * 
	 * @param userName name
	 */
	public void setUserName(String userName);
}
