package com.sytavia.evITAWeb.api.collaboration;

/**
 * Scripting API view of the filter rule dialog view.
 */
public interface IFilterRuleDialogView {

	/**
	 * Scripting API view of the notification options.
	 */
	enum NotificationOptions {
		ALL,
		MODIFIED_ONLY,
		NONE;
	}

	/**
	 * How the notification panel of a filter rule dialog shows.
	 */
	enum NotificationPanelDisplayOptions {
		NONE(0),
		EXPANDED(1),
		COLLAPSED(2);

		private final int value;

		NotificationPanelDisplayOptions(final int value) {
			this.value = value;
		}

		/**
		 * Returns the value that stands for this constant where it is stored or sent to the client.
		 */
		public int getValue() {
			return value;
		}

		/**
		 * Tells whether the notification panel is shown at all.
		 */
		public boolean showNotificationPanel() {
			return this != NONE;
		}
		/**
		 * Returns the option with the given value, or NONE when no option has it.
		 */
		public static NotificationPanelDisplayOptions valueOf(final int value) {
			for (final NotificationPanelDisplayOptions option : values()) {
				if (option.value == value) {
					return option;
				}
			}
			return NONE;
		}
	}
}
