// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.internal.foldermanagerimpl;

import com.sytavia.foldermanager.IAttribute;

/** A name/value attribute kept in memory. */
public class Attribute implements IAttribute {

	private final Attributes owner;
	private String name;
	private String value;

	/** Creates the attribute in a list. */
	Attribute(Attributes owner, String name, String value) {
		this.owner = owner;
		this.name = name;
		this.value = value;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
		owner.changed();
	}

	@Override
	public String getValue() {
		return value;
	}

	@Override
	public void setValue(String value) {
		this.value = value;
		owner.changed();
	}

	/** The value, as an attribute list's cell shows it. */
	@Override
	public String toString() {
		return value == null ? "" : value;
	}
}
