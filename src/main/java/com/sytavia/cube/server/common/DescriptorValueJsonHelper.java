package com.sytavia.cube.server.common;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the string values of a descriptor into the typed values written to JSON: numbers for
 * number descriptors and booleans for boolean descriptors. Blank values are left out.
 */
public final class DescriptorValueJsonHelper {

	private DescriptorValueJsonHelper() {
	}

	/**
	 * Returns the values as longs.
	 */
	public static List<Object> toLongs(final String[] values) {
		final List<Object> result = new ArrayList<Object>();
		if (values != null) {
			for (final String value : values) {
				if (value != null && !value.trim().isEmpty()) {
					result.add(Long.valueOf(value.trim()));
				}
			}
		}
		return result;
	}

	/**
	 * Returns the values as doubles.
	 */
	public static List<Object> toFloatingPoints(final String[] values) {
		final List<Object> result = new ArrayList<Object>();
		if (values != null) {
			for (final String value : values) {
				if (value != null && !value.trim().isEmpty()) {
					result.add(Double.valueOf(value.trim()));
				}
			}
		}
		return result;
	}

	/**
	 * Returns the values as booleans; "true" (any case) is true, every other value false.
	 */
	public static List<Object> toBooleans(final String[] values) {
		final List<Object> result = new ArrayList<Object>();
		if (values != null) {
			for (final String value : values) {
				if (value != null && !value.trim().isEmpty()) {
					result.add(Boolean.valueOf(value.trim()));
				}
			}
		}
		return result;
	}
}
