package com.sytavia.cube.client.api.controls;

/**
 * Beschreibt ein Auswahlfeld das sich mit einer Datenbank verbindet
 * 
 * 
 *
 */
public interface IDBRecordSelector extends IDBControl {
	
	/**
	 * Auslesen des internen Operators
	 * 
	 * @return operator
	 */
	public int getInternalOperator();
	
	/**
	 * Setzen des internen Operators
	 * 
	 * @param operator
	 */
	public void setInternalOperator(int operator);

	/**
	 * Auslesen des Zuordnungsfelds
	 * 
	 * @return key field
	 */
	public String getKeyField();

	/**
	 * Setzen des Zuordnungsfelds
	 * 
	 * @param keyField key field
	 */
	public void setKeyField(String keyField);

	/**
	 * Auslesen des internen SQL-Statements
	 * 
	 * @return sql-statement
	 */
	public String getSQLStatement();
	
	/**
	 * Setzen des internen SQL-Statements
	 * 
	 * @param statement statement
	 */
	public void setSQLStatement(String statement);

	/**
	 * Auslesen aller ausgewählten Werte
	 * 
	 * @return array von ausgewählten Werten
	 */
	public String[] getSelectedValues();
}
