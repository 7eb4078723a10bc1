/*
 * Detects whether a custom locale dictionary script is loaded by inspecting every script tag on
 * the page.
 */
package com.sytavia.cubeHelper.client.customlocale;

import com.google.gwt.dom.client.Document;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.NodeList;
import com.google.gwt.dom.client.ScriptElement;

public class CustomLocaleDetector {
  /** The Constant CUSTOM_LOCALE_PATH. */
  public final static String CUSTOM_LOCALE_PATH = "customLocale/js/";

  public static boolean isJavascriptDictonaryUsed() {
    final NodeList<Element> scriptElements = Document.get()
        .getElementsByTagName("script");
    for (int i = 0; i < scriptElements.getLength(); i++) {
      final ScriptElement scriptElement = ScriptElement
          .as(scriptElements.getItem(i));
      // Matches on a substring of src, so any script loaded from under customLocale/js/ counts;
      // the first match returns true, and no scripts or no match gives false.
      if (scriptElement.getSrc() != null
          && scriptElement.getSrc().contains(CUSTOM_LOCALE_PATH)) {
        return true;
      }
    }
    return false;
  }
}
