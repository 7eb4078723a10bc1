package com.sytavia.cube.client.api.controls;

import com.sytavia.cubeHelper.client.objects.CrossVector;

/**
 * Beschreibt eine Mehrwert-Auswahl-Box
 * 
 * 
 *
 */
public interface IMultiValueSelectionBox extends IMultiStringValueControl {

	/**
	 * Redeclared only to restate the inherited contract from IMultiStringValueControl. It adds no
	 * new behaviour.
	 */
	@Override
	String getText();
	
	/**
	 * Redeclared together with getText so both accessors appear on this interface; the contract
	 * stays the same as inherited.
	 */
	@Override
	void setText(String text);
	
	/**
	 * Auslesen der Länge des Auswahlfeldes
	 * 
	 * @return länge
	 */
	int getLength();

	/**
	 * Setzen der Länge des Auswahlfeldes
	 * 
	 * @param length länge
	 */
	void setLength(int length);

	/**
	 * Auslesen aller Items
	 * 
	 * @return liste von items
	 */
	CrossVector<String> getItems();
	

	/**
	 * Setzen aller Items
	 * 
	 * @param v liste von items
	 */
	void setItems(CrossVector<String> v);
}
