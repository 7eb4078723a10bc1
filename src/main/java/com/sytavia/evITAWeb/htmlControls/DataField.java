package com.sytavia.evITAWeb.htmlControls;

/**
 * The database column a database control reads its values from.
 */
public class DataField {

	private final String name;

	/**
	 * @param name the name of the column
	 */
	public DataField(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
