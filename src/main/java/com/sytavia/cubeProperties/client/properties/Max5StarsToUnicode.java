package com.sytavia.cubeProperties.client.properties;

/**
 * Unicode labels of the rating levels, at most five stars.
 */
public class Max5StarsToUnicode {

	/**
	 * One label per rating level, index 0 for one star up to index 4 for five stars, matching the
	 * order of the star rating counts.
	 */
	public static final String[] STAR_RANGE = { "\u2605", "\u2605\u2605", "\u2605\u2605\u2605", "\u2605\u2605\u2605\u2605",
			"\u2605\u2605\u2605\u2605\u2605" };
}
