package com.sytavia.cube.client.ui;

import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.ui.UIObject;
import com.sytavia.cubeHelper.client.text.StringHelper;

/**
 * 
 * Class for several methods for modifying HTML.
 *
 */
public class HtmlUtil {

	private static final String DATA_ATTRIBUTE_NAME_SER_OLD_DISPLAY = "data-ser-old-display";
	private static final String CSS_PROPERTY_DISPLAY = "display";
	private static final String ATTRIBUTE_NAME_SPELLCHECK = "spellcheck";
	private static final String SPELLCHECK_VALUE_FALSE = "false";

	/**
	 * Deactivate spell check for an element by setting property <i>spellcheck</i> to false.
	 * 
	 * @param context
	 *            The UIObject of which the spell check should be turned off
	 */
	public static void deactivateSpellcheck(final UIObject context) {
		context.getElement().setAttribute(ATTRIBUTE_NAME_SPELLCHECK, SPELLCHECK_VALUE_FALSE);
	}

	/**
	 * Sets the display style of an element and saves the old display style into the data attribute <code>data-ser-old-display</code> (if it has one).
	 * <p>
	 * This method is useful when you want to temporarily modify the display and restore the old display value later (see {@link #restoreOrClearDisplayValue(Element)}), but you don't
	 * know whether the element has a specific value to be saved (and later restored), or no display value at all so that later this should instead be cleared instead of restored.
	 * 
	 * @param context
	 *            The element to set the display style for
	 * @param newStyleValue
	 *            New value to set
	 */
	public static void setDisplaySavingOldValue(final Element context, final Style.Display newStyleValue) {
		// Only a non-blank inline display value is saved. A value saved earlier and never restored
		// stays and is restored later.
		final String prevDisplay = context.getStyle().getDisplay();
		if (StringHelper.isNotBlank(prevDisplay)) {
			context.setAttribute(DATA_ATTRIBUTE_NAME_SER_OLD_DISPLAY, prevDisplay);
		}

		context.getStyle().setDisplay(newStyleValue);
	}

	/**
	 * Resets the CSS value of display:xxx on the given element by either restoring the old value or just clearing the property (which will fall back to the default display).
	 * <p>
	 * The old value has only been restored if it was saved using {@link #setDisplaySavingOldValue(Element, Style.Display)}, otherwise only the property is cleared.
	 * 
	 * @param context
	 *            The element to set the display CSS property on
	 */
	public static void restoreOrClearDisplayValue(final Element context) {
		// The saved attribute is removed after use, so a second restore clears the display
		// instead.
		if (context.hasAttribute(DATA_ATTRIBUTE_NAME_SER_OLD_DISPLAY)) {
			context.getStyle().setProperty(CSS_PROPERTY_DISPLAY, //
					context.getAttribute(DATA_ATTRIBUTE_NAME_SER_OLD_DISPLAY));
			context.removeAttribute(DATA_ATTRIBUTE_NAME_SER_OLD_DISPLAY);
		} else {
			// reset to default display style
			context.getStyle().clearDisplay();
		}
	}

	/**
	 * Private Constructor used to prevent instantiation of utility class.
	 */
	private HtmlUtil() {
	}
}
