package com.sytavia.cubeHelper.client.ui;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.dom.client.Document;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.StyleElement;
import com.google.gwt.user.client.ui.RootPanel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handler für Style Rules von CSS<br />
 * Die Rules werden in ein eigenes, beim Laden angelegtes Style-Element geschrieben.<br />
 * Mit <code>removeRuleArea</code> können alle rules, welche vorher in einer Area mit
 * <code>setStyleRule</code> gesetzt worden, auf einmal aus dem CSS entfernt werden.
 *
 */
public class StyleRuleHandler {

	/**
	 * Javascript Objekt für das Stylesheet, auf das alle Styles gesetzt
	 * werden
	 */
	private static StyleObject referencedStyleObject;

	/**
	 * Area name to the selectors set in it; a selector is listed once per area, though several
	 * areas may list it.
	 */
	private static Map<String, List<String>> areaMapping = new HashMap<>();
	/**
	 * Selector to the cssText its rule had after it was last changed by this class; rules are found
	 * again by this text.
	 */
	private static Map<String, String> ruleTextMapping = new HashMap<>();

	static {
		// Create own style element whose stylesheet holds the rules
		StyleElement appendStyleElement = Document.get().createStyleElement();
		// Runs once, when the class is first used, and needs RootPanel to be available by then.
		RootPanel.get().getElement().appendChild(appendStyleElement);

		init(appendStyleElement);
	}
	private StyleRuleHandler() {
	}

	static private native void init(Element appendTo)
	/*-{
		var sheet = appendTo.sheet;
		@com.sytavia.cubeHelper.client.ui.StyleRuleHandler::referencedStyleObject = sheet;
	}-*/;

	/**
	 * Resets the Style Handling: forgets all areas and rules and deletes all rules from the stylesheet.
	 */
	public static void reset() {
		areaMapping.clear();
		ruleTextMapping.clear();
		referencedStyleObject.clearStyles();
	}

	/**
	 * Löscht alle rules, welche in areaMapping gemerkt werden, unter <code>area</code>,
	 * und entfernt die area aus diesem mapping.
	 *
	 * @param area
	 */
	public static void removeRuleArea(String area) {
		// An unknown area does nothing.
		if (areaMapping.containsKey(area)) {
			List<String> selectors = areaMapping.remove(area);
			List<String> ruleTexts = new ArrayList<>();

			for (String selector : selectors) {
				// A selector shared by several areas loses its rule here, even though the other
				// areas still list it.
				String ruleText = ruleTextMapping.remove(selector);
				if (ruleText != null) {
					ruleTexts.add(ruleText);
				}
			}
			// Rules are found by their stored text, so a rule whose text was changed outside this
			// class is not deleted.
			referencedStyleObject.removeStyles(ruleTexts);
		}
	}


	/**
	 * Setzt das style attribute <code>property: value</code>
	 * auf die style Rule <code>selector</code>, welche in der Area area gemerkt wird.
	 *
	 * @param selector
	 * @param property
	 * @param value
	 * @param area
	 */
	public static void setStyleRule(String selector, String property, String value, String area) {
		final StyleRule styleRule = getStyleRule(selector);

		// A null rule means the selector was rejected or the stored text no longer matches, and
		// the value is dropped.
		if (styleRule != null) {
			// Mapping
			final List<String> list;
			if (areaMapping.containsKey(area)) {
				list = areaMapping.get(area);
			} else {
				list = new ArrayList<>();
				areaMapping.put(area, list);
			}
			if (!list.contains(selector)) {
				list.add(selector);
			}

			// Value setzen
			styleRule.setStyleAttribute(property, value);
			ruleTextMapping.put(selector, styleRule.getRuleText());
		}
	}

	private static StyleRule getStyleRule(String selector) {
		if (ruleTextMapping.containsKey(selector)) {
			final String ruleText = ruleTextMapping.get(selector);
			final StyleRules rules = referencedStyleObject.getStyleRules();
			// The stored text is updated after every set, so this lookup returns -1 only if the
			// rule was changed or removed outside this class.
			final int i = rules.indexOf(ruleText);
			if (i >= 0) {
				return rules.getRule(i);
			} else {
				return null;
			}
		} else {
			// New rules are appended at the end of the sheet, where they take precedence over
			// earlier rules of equal specificity.
			final StyleRule styleRule = referencedStyleObject.insertStyle(selector);
			if (styleRule != null) { // rule successfully inserted
				String ruleText = styleRule.getRuleText();
				ruleTextMapping.put(selector, ruleText);
			}
			return styleRule;
		}
	}


	/**
	 * Setzt die Farbe der Input Placeholder per CSS.
	 * Da die Browser unterschiedliche Selektoren verwenden, wird die Rule für alle gesetzt:
	 * ::-webkit-input-placeholder, ::-moz-placeholder und :-ms-input-placeholder.
	 *
	 * @param className
	 * 			CSS Klassenname des Input Fields, für welches der Placeholder gesetzt wird - in HTML: <input class="className">
	 *
	 * @param areaToMerkerRuleIn
	 * 			Name der Area, in welcher die Rules gemerkt werden
	 *
	 * @param color
	 * 			Farbe für das setzen des Attributs color: <color>
	 */
	static public void setPlaceHolderColorByCSS(String className,
		String areaToMerkerRuleIn, String color) {
		{
			final String attribute = "color";
			// Each vendor selector gets its own rule, so one that a browser rejects does not stop
			// the others.
			setStyleRule("." + className + "::-webkit-input-placeholder", attribute, color, areaToMerkerRuleIn);
			setStyleRule("." + className + "::-moz-placeholder", attribute, color, areaToMerkerRuleIn);
			setStyleRule(":-ms-input-placeholder." + className, attribute, color, areaToMerkerRuleIn);
		}
	}

	private static class StyleObject extends JavaScriptObject {
		protected StyleObject() {
		}

		private final native StyleRules getStyleRules()
		/*-{
			return this.rules;
		}-*/;

		private final native void deleteRule(int i)
		/*-{
			this.deleteRule(i);
		}-*/;

		private final void removeStyles(List<String> ruleTexts) {
			StyleRules styleRules = getStyleRules();
			if (styleRules != null) {
				for (String ruleText : ruleTexts) {
					// The search runs again after every delete because the indexes of later rules
					// shift.
					final int i = styleRules.indexOf(ruleText);
					if (i >= 0) {
						deleteRule(i);
					}
				}
			}
		}

		private final native boolean insertStyleImpl(String selector, int length)
		/*-{
			try {
				// insertRule throws a SyntaxError for an invalid selector, e.g. an empty one
				this.insertRule(selector+'{}', length);
				return true;
			} catch (e) {
				 return false;
			}
		}-*/;

		private final StyleRule insertStyle(String selector) {
			final StyleRules styleRules = getStyleRules();
			if (insertStyleImpl(selector, styleRules.length())) {
				// insertRule was given the current length as position, so the new rule is the last
				// one.
				return styleRules.getRule(styleRules.length() - 1);
			} else {
				return null;
			}
		}

		private final void clearStyles() {
			// delete the first rule until none is left
			StyleRules rules = getStyleRules();
			// Stops only when the sheet is empty; each deleteRule(0) shifts the remaining rules
			// forward.
			while (rules.length() > 0) {
				deleteRule(0);
				rules = getStyleRules();
			}
		}
	}

	private static class StyleRules extends JavaScriptObject {
		protected StyleRules() {
		}

		private final native StyleRule getRule(int i)
		/*-{
			return this[i];
		}-*/;

		private final native int length()
		/*-{
			return this.length;
		}-*/;

		/**
		 * Returns the first rule whose cssText equals the given text exactly, or -1 if none does.
		 */
		private final int indexOf(String ruleText) {
			for (int i = 0; i < length(); i++) {
				if (getRule(i).getRuleText().equals(ruleText)) {
					return i;
				}
			}
			return -1;
		}
	}

	private static class StyleRule extends JavaScriptObject {
		protected StyleRule() {
		}

		private final native String getRuleText()
		/*-{
			return this.cssText;
		}-*/;

		/**
		 * key is a camelCase style property such as "maxHeight"; this is why the CSS_PROPERTY
		 * constants use that form.
		 */
		private final native void setStyleAttribute(String key, String value)
		/*-{
			this.style[key] = value;
		}-*/;
	}

}
