package com.sytavia.evITAWeb.api.options;

/**
 * Whether a viewer shows annotations; the values are those of the client option.
 */
public enum EnumDisplayAnnotations {
	DEFAULT(-1),
	SHOW_ANNOTATIONS(1),
	HIDE_ANNOTATIONS(0);

	private final int value;

	EnumDisplayAnnotations(final int value) {
		this.value = value;
	}

	/**
	 * Returns the value that stands for this constant where it is stored or sent to the client.
	 */
	public int getValue() {
		return value;
	}
}
