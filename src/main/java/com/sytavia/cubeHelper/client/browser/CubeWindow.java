package com.sytavia.cubeHelper.client.browser;

import com.google.gwt.core.client.JavaScriptException;
import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.user.client.CubeDOM;

/**
 * <p>
 * Die Klasse <code>CubeWindow</code> ist ein ergänzung um internen WebCube Methoden die vorhandene Methoden der Java Klasse {@link Window} zu
 * ergänzen.
 * </p>
 *
 */
public class CubeWindow extends JavaScriptObject {

  public static final String FRAME_TARGET_SELF = "_self";

  public static final String FRAME_TARGET_BLANK = "_blank";
  
  public static final String FRAME_TARGET_NEWTAB = "_newtab";

  // --------------------------------------

  /**
   *
   * Konstruktor, darf nicht von außen erstellt werden.
   *
   */
  protected CubeWindow() {
  }
  
  public static void open(String url, String windowName, String features) throws PopupBlockerException
  {
    open(url, windowName, features, false, 0, 0, true);
  }

  /**
   * Erzeugt ein Fenster innerhalb von Java Script.<br>
   * <b>Vorsicht</b> - windowName darf nicht anderweitig verwendet werden!
   *
   * @param url - die Url/Adresse die geöffnet werden soll
   * @param windowName - ein eindeutiger Key der das neue Fenster definiert
   * @param features - ein String der Beginnt mit einem Komma und dannach mit Paaren der Werte nach W3C Standard trennt, z.B. ",left=1" <br>
   * Dieser Schlüssel darf nicht mehrfach/anderweitig verwendet werden, wird verwendet um Fenster-Handles zu speichern
   * @param replace - (NOT USED!)
   * @param left - Pixel der linken Seite die nach Links abgesetzt wird
   * @param top - Pixel der linken Seite die nach Rechts abgesetzt wird
   * @param allowPopupBlocker
   * @throws PopupBlockerException - wenn der PopupBlocker aktiviert ist und durch dessen Einstellung kein Fenster geöffnet werden kann
   */
  public static void open(String url, String windowName, String features, boolean replace, int left, int top, boolean allowPopupBlocker) throws PopupBlockerException 
  {
    try {
      // "_newtab" opens as "_blank" with no features and no position. A blocked popup does not
      // raise an exception on this path.
      if (FRAME_TARGET_NEWTAB.equals(windowName)) {
        openWindow(url, getClearWindowName(FRAME_TARGET_BLANK), "", replace, 0, 0, false);
      }
      else
      {
        openWindow(url, getClearWindowName(windowName), features, replace, left, top, allowPopupBlocker);
      }
    } catch (JavaScriptException e)
    {
      // JavaScript errors that do not carry the POPUPBLOCKER marker are swallowed, and the call
      // returns normally.
      if ((e.getMessage().contains("POPUPBLOCKER") || e.getDescription().contains("POPUPBLOCKER")))
      {
        throw new PopupBlockerException();
      }
    }
  }

  /**
   * Bereinigt den im Parameter übergebenen String von ":", "-" und "."<br>
   * <b>Achtung!</b> - es darf zu keiner Zeit, das selbe Fenster mit zwei Namen geöffnet werden!<br>
   * So wird z.B. "http://www.sample.example" und "www.sample.example" als selbes Fenster angesehen, da es zum selben bereinigten String wird.
   *
   * @param windowName - bereinigt den Parameter von allen Sonderzeichen
   * @return den bereinigten String ohne ":" . "-" und "."
   */
  public static String getClearWindowName(String windowName) {
    return windowName.replaceAll(":", "").replaceAll("-", "").replaceAll("\\.", "");// replace all
  }

  /**
   * Öffnet ein Fenster mit den übergebenen Parametern und speichert dessen Handle unter dem Namen.
   * Ist allowPopupBlocker gesetzt und kann das Fenster nicht geöffnet werden, wird ein Fehler mit "POPUPBLOCKER" geworfen.
   *
   * @return JavaScriptObject als Browser Window
   *
   * @see #open(String, String, String)
   */
  private static native JavaScriptObject openWindow(String url, String name, String params, boolean replace, int left, int top, boolean allowPopupBlocker)/*-{

		var wnd = $wnd.open("", name, params);
  	// ein neues fenster erzeugen und erst dann url und landing seite setzen
  	// um zu verhindern, das böse Seiten etwas von dem Fenster mitbekommen

  	// löst problem das bei Frames innerhalb von vorhandenen Frames alles beim alten bleibt

  	if (wnd == null) {
  		if (allowPopupBlocker) throw new Error("POPUPBLOCKER");
  	}
  	else {
	  	(wnd).focus(); 	// open canceled - > focus

	  	var id = name;
  		$wnd[id] = wnd;

	    if (left !== undefined && left !== null && left !== 0 && left > 10)
	        wnd.moveTo(left, top);
	    else wnd.moveBy(top, 0);

	    wnd.location.href = url;
    	return wnd;
  	}
  	return null;

  }-*/;

  /**
   * Gibt dieses Fenster im Browser zurück
   * @return JavaScriptObject als Browser Window
   */
  public static native JavaScriptObject getWindow() /*-{
		return $wnd;
  }-*/;

  public static void focusMe()
  {
    focusMe(getWindow());
  }

  public static void closeMe()
  {
    closeWindow(getWindow());
  }

  /**
   * Fixiert dieses Fenster wenn dieses einen Ziel eines _self, blank etc verweises ist.
   * @param window - als Refferenz
   */
  public static native void focusMe(JavaScriptObject window) /*-{
    if (window && window.focus) { window.focus(); }
  }-*/;

  /**
   * Schließt dieses Fenster
   *
   * @param window - refferanze
   */
  public static native void closeWindow(JavaScriptObject window) /*-{
   	// a window opened without an opener (e.g. by a deep link) just closes
   	if ((window).opener) { (window).opener.focus(); }
  	$wnd.close();
  }-*/;

  /**
   * Removes window from global storage in dom model
   */
  public static void removeWindowFromList() {
	  removeWindowFromListImpl(CubeWindow.getWindow());
  }

  private static native void removeWindowFromListImpl(JavaScriptObject me) /*-{
	var winId = me.name;
  	$wnd[winId] = null;
  }-*/;

  /**
   * Schließt alle geöffneten Fenster
   *
   * @param fireonclose - bei false wird die Rückfrage beim Verlassen der Seite unterdrückt
   * @return true, wenn die Fenster geschlossen wurden
   */
  public static native boolean closeOpenWindows(boolean fireonclose) /*-{
  	// check all opened windows by user
  	for (var id in $wnd) {
      try {
        var wnd = $wnd[id];
      } catch(err) {}
      
  		if (wnd && wnd.window === wnd) {
  			if (fireonclose === false)
  			    $wnd[id].onbeforeunload = function() { return }; // disable "want you to leave" message on close
  			wnd.close();
  			wnd = undefined;
  		}
  	}

    return true;
  }-*/;

  /**
   * Entfernt alle Handles auf das Original Fenster und setzt alle in Javascript gespeicherten pointer Verweise auf IDs in diesem Fenster auf
   * null/undefined
   */
  public static native void removeAllClosedWindowHandles()/*-{

  	// remove all Handles
    for (var id in $wnd) {
      try {
        var wnd = $wnd[id];
      } catch(err) {}
	  
  		if (wnd && wnd.window === wnd && wnd.closed) {
  			$wnd[id] = null;
  		}
  	}
  }-*/;

  /**
   * With both flags set and both global options other than "1" this gives
   * "scrollbars=yes,status=yes,location=no,menubar=no,toolbar=no,resizable=yes".
   */
  public static String getDefaultFeatures() {
    return getDefaultFeatures(true, true);
  }

  public static String getDefaultFeatures(boolean scrollbars, boolean status) {
    StringBuilder openFeatures = new StringBuilder();
    openFeatures.append("scrollbars=");
    openFeatures.append(scrollbars ? "yes" : "no");
    openFeatures.append(",");
    openFeatures.append("status=");
    openFeatures.append(status ? "yes" : "no");
    openFeatures.append(",");
    openFeatures.append("location=");
    openFeatures.append("1".equals(CubeDOM.getGlobalProperty("optShowLocation")) ? "yes" : "no");
    openFeatures.append(",");
    openFeatures.append("menubar=no"); // immer Kein Menü setzen
    openFeatures.append(",");
    // The toolbar entry is left out entirely for Chrome and Safari.
    if (!BrowserHelper.isChromeOrSafari()) {
      openFeatures.append("toolbar=");
      openFeatures.append("1".equals(CubeDOM.getGlobalProperty("optShowBrowserToolbar")) ? "yes" : "no");
      openFeatures.append(",");
    }
    openFeatures.append("resizable=yes");

    return openFeatures.toString();
  }

  /**
   * Versucht ein vorhandenes Fenster (ausgehend von {@link #getWindow()}) anhand des übergebenen Namens zu fokussieren.
   *
   * @return <b>true</b>, wenn das Fenster fokusiert werden konnte.
   * @return <b>false</b>, wenn ein Fehler aufgetreten ist oder das Fenster so nicht vorhanden ist.
   */
  public static native boolean focusWindowByName(String windowName)/*-{
	try {
    if (windowName[0] !== '_') {
      try {
        $wnd.frames[windowName].focus();
      }
      catch (err)
      {
        $wnd.frames._blank.focus();
      }
      return true;
    }
    
		var parentWnd = $wnd.parent;
		while (true) {
			if (parentWnd[windowName]) {
				if (parentWnd.focus) {
					parentWnd.focus();
				}
				return true;
			}
			else if (parentWnd.parent && parentWnd.parent !== parentWnd) {
				parentWnd = parentWnd.parent;
			}
			else break;
		}
	}
	catch (err) {}
	return false;
  }-*/;

  /**
   * Falls back to open with the default features only when the direct $wnd.open call throws. A
   * null result from a blocked popup still counts as success.
   */
  public static void openWindowWidthUserPrefHandling(String url, String windowName, String features) throws PopupBlockerException {
    // Hier zuerst in das Standard Fenster öffnen versuchen, um User die individuelle Einstellungen zu ermöglichen.
    if (!openWindowImpl(url, windowName, features)) {
      open(url, windowName, getDefaultFeatures(), false, 0, 0, true);
    }
  }

  private static native boolean openWindowImpl(String url, String windowName, String features) /*-{
    try {
      $wnd.open(url, windowName, features);
      return true;
    }
    catch (err) {};
    
    return false;
  }-*/;

  /**
   * Checked exception thrown by open when the window could not be created and popup-blocker
   * reporting was requested.
   */
  public static class PopupBlockerException extends Exception
  {
    private static final long serialVersionUID = 187327167686496093L;
  }

}
