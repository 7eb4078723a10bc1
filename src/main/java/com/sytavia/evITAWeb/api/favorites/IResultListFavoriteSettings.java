package com.sytavia.evITAWeb.api.favorites;

/**
 * Scripting API view of the result list favorite settings.
 */
public interface IResultListFavoriteSettings {

	/**
	 * How a stored date range of a favorite is applied.
	 */
	enum EnumDateRange {
		USE_RANGE(1),
		MOVE_TO_TODAYS_DATE(2),
		EXPAND_TO_TODAYS_DATE(3);

		private final int value;

		EnumDateRange(final int value) {
			this.value = value;
		}

		/**
		 * Returns the value that stands for this constant where it is stored or sent to the client.
		 */
		public int getValue() {
			return value;
		}
	}

	/**
	 * Returns the result dlg id.
	 */
	String getResultDlgId();

	/**
	 * Returns the search dlg id.
	 */
	String getSearchDlgId();
}
