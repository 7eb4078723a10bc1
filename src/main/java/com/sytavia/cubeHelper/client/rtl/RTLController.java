package com.sytavia.cubeHelper.client.rtl;

import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.Style;
import com.google.gwt.dom.client.Style.Unit;
import com.google.gwt.event.dom.client.KeyCodeEvent;
import com.google.gwt.i18n.client.LocaleInfo;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasHorizontalAlignment.HorizontalAlignmentConstant;
import com.sytavia.cubeHelper.client.browser.BrowserHelper;

import java.util.HashMap;
import java.util.Map;

public class RTLController {

  private static final String DIR_AUTO = "dir='auto'";
  private static final String FA_LEFT = "-left";
  private static final String FA_RIGHT = "-right";

  public static final String COMMON_ARABIC_LANGUAGE_PREFIX = "ar_";

  private RTLController() {
  }

  /**
   * 
   * @return true if the viewMode is Arabic/RTL otherwise false.
   */
  public static boolean isRTLViewMode() {
    // Based on the compiled GWT locale, not on the language prefix checked below.
    return LocaleInfo.getCurrentLocale().isRTL();
  }

  /**
   * Checks the form of the locale string to determine if whether it indicates RTL directionality.
   *
   * @param locale This is typically of the form ll_cc_mm, where ll is language, cc is country, and mm is mode (mm is optional).
   * @return Whether or not the locale indicates RTL directionality.
   */
  public static boolean checkLocaleIndicatesRTL(String locale) {
    // Only the "ar_" prefix counts; other RTL languages are not detected here.
    return isArabicLanguage(locale);
  }

  public static boolean isArabicLanguage(String locale) {
    boolean isArabicLocale = false;

    if (locale != null) {
      // A null locale gives false.
      isArabicLocale = locale.startsWith(COMMON_ARABIC_LANGUAGE_PREFIX);
    }
    return isArabicLocale;
  }

  public static boolean isArabicLanguage() {

    boolean isArabicLanguage = false;

    LocaleInfo localeInfo = LocaleInfo.getCurrentLocale();
    if (localeInfo != null) {
      // A locale name without the "ar_" prefix, such as "ar" alone, does not match.
      isArabicLanguage = localeInfo.getLocaleName().startsWith(COMMON_ARABIC_LANGUAGE_PREFIX);
    }
    return isArabicLanguage;
  }

  /**
   * @param alignment original alignment in LTR
   * @return the matching alignment depending on the currently set language.
   */
  public static HorizontalAlignmentConstant chooseHorizontalAlign(HorizontalAlignmentConstant alignment) {
    HorizontalAlignmentConstant alignmentConstant = alignment;
    // Only left and right are swapped; center and other values pass through.
    if (RTLController.isRTLViewMode()) {
      if (alignment == HasHorizontalAlignment.ALIGN_LEFT) {
        alignmentConstant = HasHorizontalAlignment.ALIGN_RIGHT;
      } else if (alignment == HasHorizontalAlignment.ALIGN_RIGHT) {
        alignmentConstant = HasHorizontalAlignment.ALIGN_LEFT;
      }
    }
    return alignmentConstant;
  }

  /**
   * @param styleClass the font awesome class in LTR
   * @return the matching font awesome class depending on the currently set language.
   */
  public static String chooseFontAwesomeClass(String styleClass) {

    if (RTLController.isRTLViewMode()) {
      // "-right" is checked first, so a class with both parts has only its "-right" swapped;
      // otherwise "-left" becomes "-right".
      if (styleClass.contains(FA_RIGHT)) {
        return styleClass.replace(FA_RIGHT, FA_LEFT);

      }

      return styleClass.replace(FA_LEFT, FA_RIGHT);
    }

    return styleClass;
  }

  /**
   * Dynamically enables Bidirectional Text Layout for an element.
   *
   * @param element For this element bidi will be enabled for
   */
  public static void enableRTLAutodetection(Element element) {

    // Skipped on Edge and IE, which get no dir attribute.
    if (BrowserHelper.isEdge() || BrowserHelper.isIE()) {
      return;
    }

    element.setDir("auto");
  }

  /**
   * see {@link #enableRTLAutodetection(Element)}
   *
   * @return the DOM attribute for this (key, value)
   */
  public static String getRTLDOMAttribute() {
    // Attribute text for HTML built as strings, matching what enableRTLAutodetection sets.
    return DIR_AUTO;
  }

  // ///////////////////////////////////////////////////////////////////
  // Style - Methods
  // ///////////////////////////////////////////////////////////////////

  /**
   * Sets the marginLeft CSS property to the given size.
   *
   * @param size The length of the property
   * @param unit The unit of the given length ({@link Unit})
   * @see Style#setMarginLeft(double, Unit)
   */
  public static void setMarginLeft(Style style, double size, Unit unit) {

    // Left and right are mirrored in RTL mode; the same applies to every margin and padding helper
    // below.
    if (isRTLViewMode()) {
      style.setMarginRight(size, unit);

    } else {
      style.setMarginLeft(size, unit);
    }
  }

  /**
   * Sets the marginRight CSS property to the given size.
   *
   * @param size The length of the property
   * @param unit The unit of the given length ({@link Unit})
   * @see Style#setMarginRight(double, Unit)
   */
  public static void setMarginRight(Style style, double size, Unit unit) {

    if (isRTLViewMode()) {
      style.setMarginLeft(size, unit);

    } else {
      style.setMarginRight(size, unit);
    }

  }

  /**
   * Sets the paddingLeft CSS property to the given size.
   *
   * @param size The length of the property
   * @param unit The unit of the given length ({@link Unit})
   * @see Style#setPaddingLeft(double, Unit)
   */
  public static void setPaddingLeft(Style style, double size, Unit unit) {

    if (isRTLViewMode()) {
      style.setPaddingRight(size, unit);

    } else {
      style.setPaddingLeft(size, unit);
    }
  }

  /**
   * Sets the paddingRight CSS property to the given size.
   *
   * @param size The length of the property
   * @param unit The unit of the given length ({@link Unit})
   * @see Style#setPaddingRight(double, Unit)
   */
  public static void setPaddingRight(Style style, double size, Unit unit) {

    if (isRTLViewMode()) {
      style.setPaddingLeft(size, unit);

    } else {
      style.setPaddingRight(size, unit);
    }
  }

  /**
   * Clears the paddingRight CSS property.
   *
   * @see Style#clearPaddingRight()
   */
  public static void clearPaddingRight(Style style) {

    if (isRTLViewMode()) {
      style.clearPaddingLeft();

    } else {
      style.clearPaddingRight();
    }
  }

  /**
   * Clears the paddingLeft CSS property.
   *
   * @see Style#clearPaddingLeft()
   */
  public static void clearPaddingLeft(Style style) {

    if (isRTLViewMode()) {
      style.clearPaddingRight();
    } else {
      style.clearPaddingLeft();
    }
  }

  /**
   * Clears the marginRight CSS property.
   *
   * @see Style#clearMarginRight()
   */
  public static void clearMarginRight(Style style) {

    if (isRTLViewMode()) {
      style.clearMarginLeft();

    } else {
      style.clearMarginRight();
    }
  }

  /**
   * Clears the marginLeft CSS property.
   *
   * @see Style#clearMarginLeft()
   */
  public static void clearMarginLeft(Style style) {

    if (isRTLViewMode()) {
      style.clearMarginRight();

    } else {
      style.clearMarginLeft();
    }
  }

  /**
   * Filled lazily with ASCII digit codes '0'..'9' mapped to U+0660..U+0669.
   */
  static private Map<Integer, Character> arabicUnicodeCharacters = new HashMap<Integer, Character>();

  private static Map<Integer, Character> getArabicUnicodeCharacters() {

    if (arabicUnicodeCharacters.isEmpty()) {

      for (char digit = 0; digit <= 9; digit++) {

        final int ASCIIDigit = '0' + digit;
        // e.g. '7' (55) maps to U+0667.
        arabicUnicodeCharacters.put(ASCIIDigit, (char) (digit + '\u0660'));
      }

    }

    return arabicUnicodeCharacters;
  }

  public static String convertToArabicNumerals(String latinNumerals) {

    // A null input throws NullPointerException; non-digit characters are copied unchanged, e.g.
    // "a12" gives "a" followed by U+0661 and U+0662.
    StringBuilder result = new StringBuilder();

    final Map<Integer, Character> arabicUnicodeCharacters = getArabicUnicodeCharacters();

    for (int index = 0; index < latinNumerals.length(); index++) {
      char latinNumeral = latinNumerals.charAt(index);

      // only ASCII digits have a mapping; other Unicode digits are kept as they are
      if (Character.isDigit(latinNumeral) && arabicUnicodeCharacters.containsKey((int) latinNumeral)) {
        result.append(arabicUnicodeCharacters.get((int) latinNumeral));

      } else {
        result.append(latinNumeral);
      }
    }

    return result.toString();
  }

  /**
   * Converts latin numerals if the current locale indicates the arabic language or keeps them latin otherwise.
   *
   * @param latinNumerals The latin numerals to convert
   * @return In arabic format if arabic language
   */
  public static String autoConvertNumerals(String latinNumerals) {

    String result = latinNumerals;

    // Depends on the locale name prefix, not on isRTLViewMode.
    if (isArabicLanguage()) {
      result = convertToArabicNumerals(latinNumerals);
    }

    return result;
  }

  /**
   * @return if the key-event navigates to the left
   */
  public static boolean isNavigateLeft(KeyCodeEvent<?> event) {
    // In RTL mode this means the right arrow; in LTR mode the left arrow.
    return RTLController.isRTLViewMode() ? event.isRightArrow() : event.isLeftArrow();
  }

  /**
   * @return if the key-event navigates to the right
   */
  public static boolean isNavigateRight(KeyCodeEvent<?> event) {
    // In RTL mode this means the left arrow; in LTR mode the right arrow.
    return RTLController.isRTLViewMode() ? event.isLeftArrow() : event.isRightArrow();
  }

  /**
   * Runs the according action either for arabic language or not
   * <p>
   * Runs the right action for left and right arrow-keys
   *
   * @param leftAction The action for left arrows in non-arabic languages
   * @param rightAction The action for right arrows in non-arabic languages
   * @return Whether a matching action for the arrow keys was found
   */
  public static boolean maybeSwitchAndExecuteKeyActionsForLeftAndRight(KeyCodeEvent<?> event, Runnable leftAction, Runnable rightAction) {

    boolean eventConsumed = false;

    // In RTL mode the actions are swapped, so the left arrow runs rightAction; keys other than the
    // arrows run nothing and return false.
    if (event.isLeftArrow()) {

      if (RTLController.isRTLViewMode()) {
        rightAction.run();

      } else {
        leftAction.run();
      }

      eventConsumed = true;

    } else if (event.isRightArrow()) {

      if (RTLController.isRTLViewMode()) {
        leftAction.run();

      } else {
        rightAction.run();
      }

      eventConsumed = true;
    }

    return eventConsumed;
  }
}
