package com.sytavia.evITAWeb.components.common.table;

/**
 * Key of a cell in the maps of a {@link Table}: the position (column or row number) and, for
 * header columns, the real name of the column. Two keys are equal when their numbers are equal and
 * their ids are equal or one of them has no id, so a key without id finds a header column by its
 * position alone.
 */
public class KeyObject {

	private int number;
	private String id;

	/**
	 * @param number the position
	 * @param id the real name of the column, or null
	 */
	public KeyObject(int number, String id) {
		this.number = number;
		this.id = id;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof KeyObject)) {
			return false;
		}
		KeyObject other = (KeyObject) obj;
		return number == other.number && (id == null || other.id == null || id.equals(other.id));
	}

	/**
	 * Only the number counts, as keys without id equal keys with any id of the same number.
	 */
	@Override
	public int hashCode() {
		return number;
	}

	@Override
	public String toString() {
		return number + ":" + id;
	}
}
