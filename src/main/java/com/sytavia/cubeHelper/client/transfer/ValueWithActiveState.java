package com.sytavia.cubeHelper.client.transfer;

/**
 * A value (e.g. a rendering service URL) together with the flag whether it is in use.
 */
public class ValueWithActiveState implements IsCubeSerializable {

	private static final long serialVersionUID = 6311020617372843251L;

	private String value;
	private boolean active;

	/**
	 * Needed for serialization.
	 */
	public ValueWithActiveState() {
	}

	/**
	 * @param value the value
	 * @param active whether the value is in use
	 */
	public ValueWithActiveState(String value, boolean active) {
		this.value = value;
		this.active = active;
	}

	/**
	 * @return the value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @return whether the value is in use
	 */
	public boolean isActive() {
		return active;
	}
}
