package com.sytavia.cube.client.api.controls;

/**
 * Beschreibt eine Ankreuz-Box
 * 
 * 
 *
 */
public interface ICheckbox extends IStringValueControl {
	
	/**
	 * Getter des Werts, bei der die Kontrollbox geckeckt ist (z.B. Wahr oder Ja)
	 * 
	 * @return value wenn gecheckt
	 */
	String getCheckedValue();

	/**
	 * Getter des Werts, bei der die Kontrollbox nicht geckeckt ist (z.B. Falsch oder Nein)
	 * 
	 * @return unchecked value
	 */
	String getUncheckedValue();

	/**
	 * Auslesen ob geckeckt ist oder nicht
	 * 
	 * @return true wenn gecheckt
	 */
	boolean isChecked();

	/**
	 * Auslesen des Dokumenten Attribut Inhalts
	 * 
	 * @return value
	 */
	String getValue();

	/**
	 * Setzen des Wertes von geckeckt
	 * 
	 * @param inChecked value
	 */
	void setCheckedValue(String inChecked);

	/**
	 * Setzen des Wertes von ungeckeckt
	 * 
	 * @param inUnchecked value
	 */
	void setUncheckedValue(String inUnchecked);

	/**
	 * Ändern des Dokumenten Attribut Inhalts
	 * 
	 * @param inValue true wenn gecheckt
	 */
	void setChecked(boolean inValue);
}
