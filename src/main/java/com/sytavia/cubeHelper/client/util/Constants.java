package com.sytavia.cubeHelper.client.util;

/**
 * Fixed values shared by the client code.
 */
public final class Constants {

	/**
	 * Language key of the rich text editor's built-in English texts, which the ratings replace with
	 * the user's translations.
	 */
	public static final String LOCALE_EN_US = "en-US";

	private Constants() {
	}
}
