package com.sytavia.cubeHelper.client.ui.color;

import com.sytavia.cubeHelper.client.ui.StyleRuleHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Manager for custom placeholder color styles
 */
public class PlaceholderColorManager {
	/**
	 * A style name joins this prefix with the color, e.g. "#ff0000" gives
	 * "customPlaceholderColorff0000".
	 */
	private static final String CUSTOM_PREFIX = "customPlaceholderColor";
	/**
	 * Acquired styles with corresponding counter number to keep track how often every style is acquired. If
	 * a style is not acquired anymore the style is removed from the dom and the associated map entry from
	 * the map
	 */
	private static Map<String, Integer> acquiredCounters;

	/**
	 * Acquire a style name for a placeholder color that is used in a related input field as
	 * placeholder. Hereby it's a prerequisite that the placeholder in the input field is styled with the
	 * {@code ::placeholder} selector in the CSS.
	 * <p>
	 * The acquired style is managed after acquisition as a shared resource for the specified color value
	 * {@code colorValue}. That means there could exist more than one owner of this style. In addition the
	 * style should be released on destruction by calling {@link #freeColorStyle(String)}.
	 * 
	 * @param colorValue
	 *            Value of the placeholder color that should be applied
	 * @return Returns the style name which should be applied as style name of the related placeholder
	 *         containing input field or {@code null} if invalid {@code colorValue} is provided
	 */
	public static String acquireColorStyle(String colorValue) {
		// An invalid color yields a null name; the counter call below then records a count under
		// the null key.
		String styleName = turnToStyleName(colorValue);
		// Only add new placeholder color to the dom when style is requested the first time
		Integer counter = incrementCounter(styleName);
		// The CSS rule is written only on the first acquire, so later owners share one rule.
		if (counter != null && counter == 1) {
			StyleRuleHandler.setPlaceHolderColorByCSS(styleName, styleName, colorValue);
		}
		// Always return styles name
		return styleName;
	}

	/**
	 * Free/release the given style name
	 * <p>
	 * This tells the manager that a specific style is not used anymore by an object.
	 * 
	 * @param styleName
	 *            Style name as returned by {@link #acquireColorStyle(String)}
	 */
	public static void freeColorStyle(String styleName) {
		// Names never acquired, or already fully released, are ignored rather than driving a count
		// below zero.
		if (getAcquiredCounter(styleName) != null) {
			// Only remove placeholder color style from the dom if style is not used anymore
			Integer counter = decrementCounterOrRemove(styleName);
			// The rule is removed only when the last owner releases the name.
			if (counter == null || counter == 0) {
				StyleRuleHandler.removeRuleArea(styleName);
			}
		}
	}

	protected static boolean isValidColor(String colorValue) {
		// Blank or whitespace-only strings count as invalid and produce no style name.
		return colorValue != null && !colorValue.trim().isEmpty();
	}

	private static Integer incrementCounter(String key) {
		Integer acquiredCounter = getAcquiredCounter(key);
		Integer newCount;
		if (acquiredCounter == null) {
			newCount = 1;
		} else {
			newCount = acquiredCounter + 1;
		}
		acquiredCounters.put(key, newCount);
		return newCount;
	}

	private static Integer decrementCounterOrRemove(String key) {
		Integer acquiredCounter = getAcquiredCounter(key);
		if (acquiredCounter != null) {
			acquiredCounter = acquiredCounter - 1;
			// Reaching zero removes the entry, so the next acquire starts at 1 again and writes a
			// new rule.
			if (acquiredCounter == 0) {
				acquiredCounters.remove(key);
			}
		}
		return acquiredCounter;
	}

	private static Integer getAcquiredCounter(String key) {
		// The map is created lazily on first use; every counter access goes through this method.
		if (acquiredCounters == null) {
			acquiredCounters = new HashMap<>();
		}
		return acquiredCounters.get(key);
	}

	private static String turnToStyleName(String colorValue) {
		String result;
		if (!isValidColor(colorValue)) {
			result = null;
		} else {
			String suffix;
			// A bare "#" has no usable suffix and falls through to the hash-code branch.
			if (colorValue.startsWith("#") && colorValue.length() != 1) {
				// Drop the leading '#' so the rest can be used as part of a class name
				suffix = colorValue.substring(1);
			} else {
				// Otherwise use the hash code of the colorValue with a preceding '-'
				suffix = "-" + String.valueOf(colorValue.hashCode());
			}
			result = CUSTOM_PREFIX + suffix;
		}
		return result;
	}
}
