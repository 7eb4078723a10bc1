package com.sytavia.cubeHelper.client.browser;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.regexp.shared.MatchResult;
import com.google.gwt.regexp.shared.RegExp;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.Widget;

/**
 * <p>
 * Diese Klasse kann verwendet werden, um Informationen zum aktuellene verwendeten Browser zu ermitteln.
 * </p><p>
 * <strong>Achtung!</strong>
 * <ul>
 * <li>Hier möglichst nur JSNI Code schreiben, der verschiednen Browsern unterschiedlich Implementiert ist und der auch in anderen
 * Projekten verwendbar ist.</li>
 * <li>Für ganze Bereiche oder ganze Seiten, die nur für Firefox oder Chrome implementiert werden, <strong>keine</strong> JSNI Methoden
 * schreiben und dann in diesen einfach ifs abfragen.<br>Eigene Klassen für die jeweiligen Browser anlegen. Dann einfach den
 * entsprechenden Browser ermitteln und in einer der jeweiligen implementierten Klassen einhängen.</li>
 * </ul>
 *
 */
public class BrowserHelper {
  /**
   * Public key under which the detected browser type can be stored or looked up elsewhere;
   * BrowserHelper itself never reads it.
   */
  public static final String BROWSER_TYPE = "webcubebrowsertype";

  /**
   * Detection runs once per page load; every later query reuses currentUserAgent.
   */
  private static boolean isUserAgentChecked = false;

  private static BrowserType currentUserAgent = BrowserType.OTHER;

  /**
   * Like the user agent check, the File API probe runs only once and its result is cached.
   */
  private static boolean isHTML5FileApiSupportChecked;

  private static boolean isHTML5FileApiSupported;

  /**
   *
   * Konstruktor
   *
   */
  private BrowserHelper() {
    super();
  }

  /**
   * Lazily fills currentUserAgent on first use, so every public query must call this before
   * reading it.
   */
  private static void checkUserAgent() {
    if (!BrowserHelper.isUserAgentChecked) {
      BrowserHelper.isUserAgentChecked = true;
      BrowserHelper.currentUserAgent = checkUserAgentImpl();
    }
  }

  private static BrowserType checkUserAgentImpl() {
    final String userAgent = getUserAgent();
    return checkUserAgentType(userAgent);
  }

  /**
   * Expects an already lower-cased string, as getUserAgent returns, because every literal checked
   * here is lower case. The order matters: Edge first, then IE, then Chrome, then Safari. Edge and
   * Chrome user agents also contain the tokens of later checks.
   */
  public static BrowserType checkUserAgentType(String userAgent) {
    if (userAgent.contains("edge")) {
      return BrowserType.EDGE;
    }

    // The Trident engine number identifies IE11 even when no "msie" token is present, e.g.
    // "trident/7.0" gives 7 and so IE11.
    int trifentVersion = getVersion("trident\\/(\\d+)", userAgent, 1);
    boolean isIe = false;
    if (trifentVersion != -1) {
      isIe = true;
      if (trifentVersion == 7) {
        return BrowserType.IE11;
      }
    }

    if (userAgent.contains("msie") || userAgent.contains("trident")) {
      isIe = true;
      // Group 2 is the number after "msie " or "rv:", e.g. "msie 10.0" gives 10 and so IE, while
      // "rv:11.0" gives 11 and so IE11.
      if (getVersion("(msie |rv:)(\\d+)", userAgent, 2) == 11) {
        return BrowserType.IE11;
      }
    }

    if (isIe) {
      return BrowserType.IE;
    }
    // Chrome user agents also contain "safari", so Chrome has to be tested before Safari.
    if (userAgent.contains("chrome")) {
      return BrowserType.CHROME;
    }
    if (userAgent.contains("safari")) {
      return BrowserType.SAFARI;
    }

    // The digits are optional here, so "firefox/" without a number makes the parse fail and
    // returns -1, which counts as not Firefox. For example "firefox/52.0" gives 52 and so
    // FIREFOX4ORHIGHER.
    int firefoxVesrion = getVersion("firefox\\/(\\d*)", userAgent, 1);
    if (firefoxVesrion != -1) {
      if (firefoxVesrion > 3) {
        return BrowserType.FIREFOX4ORHIGHER;
      }
      return BrowserType.FIREFOX;
    }

    return BrowserType.OTHER;
  }

  /**
   * Returns the integer in the given group of the first case-insensitive match, or -1 when there
   * is no match or the group is not a number.
   */
  private static int getVersion(String pattern, String userAgent, int group) {
    RegExp trident = RegExp.compile(pattern, "i");
    MatchResult matchResult = trident.exec(userAgent);
    if (matchResult != null) {
      try {
        return Integer.valueOf(matchResult.getGroup(group));
      }
      catch (NumberFormatException e) {
      }
    }
    return -1;
  }

  /**
   * Gibt <code>true</code> zurück, wenn es sich um einen Browser der Internet Explorer Reihe handelt.
   *
   * @return <code>true</code>, wenn es sich um einen Browser der Internet Explorer Reihe handelt, sonst <code>false</code>.
   */
  public static boolean isIE() {
    checkUserAgent();
    return currentUserAgent.isIE();
  }

  /**
   * Gibt <code>true</code> zurück, wenn es sich um einen Browser der Internet Explorer 11 Version handelt.
   *
   * @return <code>true</code>, wenn es sich um einen Browser der Internet Explorer 11 Reihe handelt, sonst <code>false</code>.
   */
  public static boolean isIE11() {
    checkUserAgent();
    return currentUserAgent.isIE11();
  }

  /**
   * Gibt <code>true</code> zurück, wenn es sich um einen Browser der Edge Reihe handelt.
   *
   * @return <code>true</code>, wenn es sich um einen Browser der Edge Reihe handelt, sonst <code>false</code>.
   */
  public static boolean isEdge() {
    checkUserAgent();
    return currentUserAgent.isEdge();
  }

  /**
   * Gibt <code>true</code> zurück, wenn es sich um einen Browser der Mozilla/FireFox Reihe handelt.
   *
   * @return <code>true</code>, wenn es sich um einen Browser der Mozilla/FireFox Reihe handelt, sonst <code>false</code>.
   */
  public static boolean isFirefox() {
    checkUserAgent();
    return currentUserAgent == BrowserType.FIREFOX || currentUserAgent == BrowserType.FIREFOX4ORHIGHER;
  }

  /**
   * Gibt <code>true</code> zurück, wenn es sich um eine Mozilla/FireFox größer gleich Version 4 handelt.
   *
   * @return <code>true</code>, wenn es sich um einen Browser der Mozilla/Firefox Reihe, größer gleich Version 4 handelt, sonst
   * <code>false</code>.
   */
  public static boolean isFireFox4orHigher() {
    checkUserAgent();
    return currentUserAgent == BrowserType.FIREFOX4ORHIGHER;
  }

  /**
   * Gibt <code>true</code> zurück, wenn es sich um einen Googles Chrome Browser handelt.
   *
   * @return <code>true</code>, wenn es sich um einen Googles Chrome Browser handelt, sonst <code>false</code>.
   */
  public static boolean isChrome() {
    checkUserAgent();
    return currentUserAgent.isChrome();
  }

  /**
   * Gibt <code>true</code> zurück, wenn es sich um einen Googles Chrome oder Apple Safari Browser handelt.
   *
   * @return <code>true</code>, wenn es sich um einen Googles Chrome oder Apple Safari Browser handelt, sonst <code>false</code>.
   */
  public static boolean isChromeOrSafari() {
    checkUserAgent();
    return currentUserAgent.isChromeOrSafari();
  }

  /**
   * Gibt <code>true</code> zurück, wenn es sich um einen Apple Safari Browser handelt.
   *
   * @return <code>true</code>, wenn es sich um einen Apple Safari Browser handelt, sonst <code>false</code>.
   */
  public static boolean isSafari() {
    checkUserAgent();
    return currentUserAgent.isSafari();
  }

  // Methode, die den String, im Browser Ermittelt
  public static native String getUserAgent() /*-{
                                           return navigator.userAgent.toLowerCase();
                                           }-*/;

  /**
   * Hier können JSNI Methoden erstellt werden, die dann später in den Klassen aufgerufen werden. JSNI kann nicht innerhalb per JSNI erstellten
   * Methoden angelegt oder aufgerufen werden.
   */
  public static native void createJSNIMethodes() /*-{
                                                 }-*/;

  /**
   * Reports whether File, FileReader and FileList all exist on window; the probe runs once and its
   * result is cached.
   */
  public static boolean isHTML5FileApiSupported() {
    if (!isHTML5FileApiSupportChecked) {
      BrowserHelper.isHTML5FileApiSupportChecked = true;
      BrowserHelper.isHTML5FileApiSupported = getHTML5FileApiSupportState();
    }
    return BrowserHelper.isHTML5FileApiSupported;
  }

  private static native boolean getHTML5FileApiSupportState()
  /*-{
    if (window.File && window.FileReader && window.FileList) {
      return true;
    }
    return false;
  }-*/;

  public static BrowserType getBrowserType() {
    checkUserAgent();
    return BrowserHelper.currentUserAgent;
  }

  /**
   * Fügt dem RootPanel einen Stylename mit dem aktuellenen Browser Typ hinzu. Dabei geht dies:<br>
   * <ul>
   *   <li><b>Internet Explorer:</b> ".ie", ".ie11"</li>
   *   <li><b>Edge:</b> ".edge"</li>
   *   <li><b>Chrome:</b> ".chrome"</li>
   * </ul>
   */
  public static void addBrowserStyleDetector() {
    // Only one branch applies. Safari also gets the "chrome" style name because isChromeOrSafari
    // covers both.
    if (isIE()) {
      RootPanel rootPanel = RootPanel.get();
      rootPanel.addStyleName("ie");
      if (isIE11()) {
        rootPanel.addStyleName("ie11");
      }
    }
    else if (isEdge()) {
      RootPanel.get().addStyleName("edge");
    }
    else if (isChromeOrSafari()) {
      RootPanel.get().addStyleName("chrome");
    }
  }

  /**
   * Erzwingt im Internet Explorer ein erneutes Rendern des RootPanels, indem kurzzeitig ein Stylename gesetzt wird.
   */
  public static void forceReRenderingForIe() {
    // The class is added now and removed in a deferred command after the current event loop. This
    // way the browser sees the style change and repaints; removing it at once could be merged into
    // a single layout pass.
    if (isIE()) {
      final Widget rootPanel = RootPanel.get();
      rootPanel.addStyleName("force-rerendering");
      Scheduler scheduler = Scheduler.get();
      scheduler.scheduleDeferred(() -> rootPanel.removeStyleName("force-rerendering"));
    }
  }

  /**
   * The numeric values differ from declaration order and are what valueOf(int) maps back from.
   * Changing them changes the mapping of any stored or transferred number.
   */
  public static enum BrowserType {
    IE(4),
    IE11(11),
    EDGE(13),
    FIREFOX(1),
    FIREFOX4ORHIGHER(2),
    CHROME(3),
    SAFARI(5),
    OTHER(0);

    private final int value;

    BrowserType(int type) {
      this.value = type;
    }

    /**
     * Unknown numbers map to OTHER instead of throwing.
     */
    public static BrowserType valueOf(int value) {
      for (BrowserType listEntry : BrowserType.values()) {
        if (listEntry.value == value) {
          return listEntry;
        }
      }

      return BrowserType.OTHER;
    }

    public int getValue() {
      return this.value;
    }

    /**
     * IE11 also counts as IE, so code that checks for IE in general covers both.
     */
    public boolean isIE() {
      return getValue() == BrowserType.IE.value || isIE11();
    }

    public boolean isIE11() {
      return getValue() == BrowserType.IE11.value;
    }

    public boolean isChrome() {
      return getValue() == BrowserType.CHROME.value;
    }

    public boolean isChromeOrSafari() {
      return isChrome() || isSafari();
    }

    public boolean isSafari()
    {
      return getValue() == BrowserType.SAFARI.value;
    }

    public boolean isEdge()
    {
      return getValue() == BrowserType.EDGE.value;
    }
  }
}
