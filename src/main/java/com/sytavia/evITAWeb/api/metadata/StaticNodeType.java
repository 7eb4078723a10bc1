package com.sytavia.evITAWeb.api.metadata;

/**
 * The kinds of static nodes a record can get.
 */
public enum StaticNodeType {
	/** Sub-nodes only (the add-node dialog's 3). */
	FOLDER_ONLY(3),
	/** Static lists or sub-nodes (the add-node dialog's 5). */
	FOLDER_STATIC_RUNTIME(5);

	private final int value;

	StaticNodeType(final int value) {
		this.value = value;
	}

	/**
	 * Returns the value that stands for this constant where it is stored or sent to the client.
	 */
	public int getValue() {
		return value;
	}

	/**
	 * Returns the node type with the given value, or null when none has it.
	 */
	public static StaticNodeType valueOf(final int value) {
		for (final StaticNodeType type : values()) {
			if (type.value == value) {
				return type;
			}
		}
		return null;
	}
}
