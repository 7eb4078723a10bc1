package com.sytavia.cube.client.common.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Describes the different options how a document template can be presented to
 * the user.
 *
 */
public enum DocumentTemplateOption implements IsCubeSerializable {
	UNKNOWN(0), USE_BROWSER(1), USE_APPLET(2), USE_SMART_CUBE(3);

	private int value;

	private DocumentTemplateOption(int value) {
		this.value = value;
	}

	/**
	 * Compares the decimal text of each code with the argument; null, padded or unknown input
	 * yields UNKNOWN rather than an exception, e.g. "3" gives USE_SMART_CUBE.
	 */
	public static DocumentTemplateOption fromValue(String value) {
		for (DocumentTemplateOption t : DocumentTemplateOption.values()) {
			if (String.valueOf(t.value).equals(value)) {
				return t;
			}
		}

		return UNKNOWN;
	}

	public int getValue() {
		return value;
	}
}
