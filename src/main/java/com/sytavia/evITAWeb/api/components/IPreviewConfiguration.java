package com.sytavia.evITAWeb.api.components;

/**
 * Scripting API view of the preview configuration.
 */
public interface IPreviewConfiguration {

	/**
	 * The event that shows the preview of a row.
	 */
	enum PreviewClickEvent {
		CLICK("1");

		private final String value;

		PreviewClickEvent(final String value) {
			this.value = value;
		}

		/**
		 * Returns the value that stands for this constant where it is stored or sent to the client.
		 */
		public String getValue() {
			return value;
		}
	}

	/**
	 * Whether a list has a preview and whether the preview can be edited.
	 */
	enum PreviewMode {
		NONE("0"),
		READ_ONLY("1"),
		EDITABLE("2");

		private final String value;

		PreviewMode(final String value) {
			this.value = value;
		}

		/**
		 * Returns the value that stands for this constant where it is stored or sent to the client.
		 */
		public String getValue() {
			return value;
		}

		/**
		 * Returns the mode with the given value, or NONE when no mode has it.
		 */
		public static PreviewMode valueOfString(final String value) {
			for (final PreviewMode mode : values()) {
				if (mode.value.equals(value)) {
					return mode;
				}
			}
			return NONE;
		}
	}

	/**
	 * Where the preview shows beside the list.
	 */
	enum PreviewPosition {
		BOTTOM_POSITION("1"),
		RIGHT_POSITION("2");

		private final String value;

		PreviewPosition(final String value) {
			this.value = value;
		}

		/**
		 * Returns the value that stands for this constant where it is stored or sent to the client.
		 */
		public String getValue() {
			return value;
		}
	}

	/**
	 * What the preview shows.
	 */
	enum PreviewType {
		DOCUMENT("1"),
		METADATA("2"),
		FEEDS("3");

		private final String value;

		PreviewType(final String value) {
			this.value = value;
		}

		/**
		 * Returns the value that stands for this constant where it is stored or sent to the client.
		 */
		public String getValue() {
			return value;
		}
	}

	/**
	 * Sets the mode.
	 */
	void setMode(PreviewMode mode);

	/**
	 * Returns the mode.
	 */
	PreviewMode getMode();

	/**
	 * Returns the click event.
	 */
	PreviewClickEvent getClickEvent();

	/**
	 * Returns the position.
	 */
	PreviewPosition getPosition();

	/**
	 * Returns the type.
	 */
	PreviewType getType();

	/**
	 * Sets the type.
	 */
	void setType(PreviewType type);
}
