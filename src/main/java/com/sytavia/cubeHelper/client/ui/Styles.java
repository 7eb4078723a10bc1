package com.sytavia.cubeHelper.client.ui;

import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.Widget;

public class Styles {
	private Styles() {
	}

	/**
	 * CSS Klasse für die Anzeigeart als Read only.
	 */
	static public final String ELEMENT_READ_ONLY = "element-read-only";
	/**
	 * CSS Klasse für die Anzeigeart disabled.
	 */
	static public final String ELEMENT_DISABLED = "element-disabled";

	static public final String ELEMENT_MANDATORY = "element-mandatory";

	static public final String ELEMENT_INVALID = "element-invalid";

	public static final String CI_DISABLED = "ci-disabled";
	public static final String GLOBAL_CUSTOM_CSS_TITLE = "global-custom-css-title";
	/**
	 * A ready-made CSS value string, not a number.
	 */
	public static final String HUNDRED_PERCENT = "100%";
	public static final String CSS_PROPERTY_MAX_HEIGHT = "maxHeight";
	public static final String CSS_PROPERTY_MAX_WIDTH = "maxWidth";

	public static final String CSS_LABEL = "textfield-info-label";

	static public void addCellSpace(Widget... widgets) {
		for (Widget w : widgets) {
			w.addStyleName("cell-space");
		}
	}

	static public void setInvalidStyle(Widget widget, boolean active) {
		CubeDOM.updateCSSClass(widget, ELEMENT_INVALID, active);
	}

	/**
	 * Adds a rule to a given cssText to the global custom css with the CubeDOM method.
	 */
	static public void setGlobalCustomCssAttribute(String cssText, String key, String value) {
		// The final false marks this as setting; removeGlobalCustomCssAttribute passes true with
		// an empty value.
		CubeDOM.changeStyleClassAttribute(GLOBAL_CUSTOM_CSS_TITLE, cssText, key, value, false);
	}

	/**
	 * Removes a rule to a given cssText to the global custom css with the CubeDOM method.
	 */
	static public void removeGlobalCustomCssAttribute(String cssText, String key) {
		CubeDOM.changeStyleClassAttribute(GLOBAL_CUSTOM_CSS_TITLE, cssText, key, "", true);
	}

	static public String getPxString(int px) {
		// Example: 12 becomes "12px".
		return px + Style.Unit.PX.getType();
	}

	static public String getGlobalStyleHtml() {
		// The title must be GLOBAL_CUSTOM_CSS_TITLE so the two methods above can find this style
		// element.
		return "<style type=\"text/css\" title=\"" + Styles.GLOBAL_CUSTOM_CSS_TITLE + "\"></style>";
	}
}
