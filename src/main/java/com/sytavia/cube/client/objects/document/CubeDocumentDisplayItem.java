/*
 * Lists document display sections, each tied to a fixed integer code, and maps codes back to
 * constants either by linear search or through a newly built map.
 */
package com.sytavia.cube.client.objects.document;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.HashMap;
import java.util.Map;

public enum CubeDocumentDisplayItem implements IsCubeSerializable {
	CONTENT(1), DESCRIPTOR_MODIFICATION(9), DESCRIPTORS(2), DOCUMENT_DESCRIPTORS(
			3), HISTORY(8), LINKS(7), NOTES(12), OBJECT_PROPERTIES(
			11), RATINGS(13), SUBSCRIPTIONS(10), UNDEFINED(-1), USAGE(
			6), VERSIONLIST(4);

	/**
	 * Builds a new map on each call; the codes are unique, so all 13 constants get their own
	 * entry, including UNDEFINED under -1.
	 */
	public static Map<Integer, CubeDocumentDisplayItem> getValuesAsMap() {

		final Map<Integer, CubeDocumentDisplayItem> result = new HashMap<Integer, CubeDocumentDisplayItem>();
		for (final CubeDocumentDisplayItem item : values()) {
			result.put(item.value, item);
		}
		return result;
	}

	/**
	 * Overloads the built-in valueOf(String). An unused code such as 5 matches nothing and returns
	 * UNDEFINED rather than null.
	 */
	public static CubeDocumentDisplayItem valueOf(int value) {

		for (final CubeDocumentDisplayItem item : values()) {
			if (item.value == value) {
				return item;
			}
		}
		return UNDEFINED;
	}

	private int	value;

	private CubeDocumentDisplayItem(int value) {

		this.value = value;
	}

	public int getValue() {

		return value;
	}
}
