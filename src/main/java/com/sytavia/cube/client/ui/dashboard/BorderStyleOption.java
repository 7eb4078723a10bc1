package com.sytavia.cube.client.ui.dashboard;

import com.sytavia.cube.client.dashboard.definition.BorderStyle;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public enum BorderStyleOption {

	/**
	 * Option order sets the order of the values returned by values() and by fromBorderStyle's
	 * search.
	 */
	NONE(Intl.getIntl().DASHBOARD_CONFIG_DIALOG_BORDERSTYLE_OPTION_NONE(),
			BorderStyle.NONE),

	SOLID(Intl.getIntl().DASHBOARD_CONFIG_DIALOG_BORDERSTYLE_OPTION_SOLID(),
			BorderStyle.SOLID),

	DASHED(Intl.getIntl().DASHBOARD_CONFIG_DIALOG_BORDERSTYLE_OPTION_DASHED(),
			BorderStyle.DASH),

	DOTTED(Intl.getIntl().DASHBOARD_CONFIG_DIALOG_BORDERSTYLE_OPTION_DOTTED(),
			BorderStyle.DOT);

	private String displayString;

	private BorderStyle borderStyle;

	/**
	 * Creates a new enum instance with its display text and the border style
	 * it stands for.
	 * 
	 * @param displayString
	 * @param borderStyle
	 */
	private BorderStyleOption(String displayString, BorderStyle borderStyle) {
		this.displayString = displayString;
		this.borderStyle = borderStyle;
	}

	/**
	 * This returns the border style option for the border style. If no
	 * option exists for the style, <code>null</code> is returned.
	 * 
	 * @param borderStyle
	 * @return the matching option or <code>null</code>
	 */
	public static BorderStyleOption fromBorderStyle(BorderStyle borderStyle) {
		// Compares by identity, which works for enum constants; the first match wins.
		for (BorderStyleOption option : BorderStyleOption.values()) {
			if (option.borderStyle == borderStyle) {
				return option;
			}
		}
		// A border style with no option here yields null, so callers must handle it.
		return null;
	}

	public String getDisplayString() {
		return displayString;
	}

	public BorderStyle getBorderStyle() {
		return borderStyle;
	}
}
