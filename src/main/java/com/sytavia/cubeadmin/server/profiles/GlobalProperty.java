package com.sytavia.cubeadmin.server.profiles;

/**
 * A global property of the web application (name and value), stored in sys_global.
 */
public class GlobalProperty {

	private String id = "";
	private String name = "";
	private String value = "";

	public String getId() {
		return this.id;
	}

	public void setId(final String id) {
		this.id = id;
	}

	public String getName() {
		return this.name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public String getValue() {
		return this.value;
	}

	public void setValue(final String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return this.name + "=" + this.value;
	}
}
