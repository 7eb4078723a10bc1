/*
 * Enumerates screen positions. Each one has an integer code, and a static table, filled once at
 * class load, maps codes back to constants.
 */
package com.sytavia.cubeHelper.client.transfer;

import java.util.HashMap;
import java.util.Map;

/**
 * This enum gives information about the screen position of the properties.
 *
 */
public enum ScreenPosition implements IsCubeSerializable {

	/**
	 * The codes do not follow declaration order: RIGHT is 2 and LEFT is 3.
	 */
	TOP(1), BOTTOM(4), LEFT(3), RIGHT(2), DEFAULT(0);

	private int positionNo;
	private static Map<Integer, ScreenPosition> map = new HashMap<Integer, ScreenPosition>();

	static {
		for (ScreenPosition screenPosition : ScreenPosition.values()) {
			map.put(screenPosition.positionNo, screenPosition);
		}
	}

	private ScreenPosition(int positionNo) {
		this.positionNo = positionNo;
	}

	/**
	 * Codes with no entry, such as 5, return null.
	 */
	public static ScreenPosition valueOf(int pos) {
		return map.get(pos);
	}

}
