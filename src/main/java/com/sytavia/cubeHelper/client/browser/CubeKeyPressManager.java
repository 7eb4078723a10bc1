package com.sytavia.cubeHelper.client.browser;

import com.google.gwt.dom.client.NativeEvent;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.Element;
import com.sytavia.cubeHelper.client.browser.CubeKeyPressHandler.CubeKeyPressAnswer;
import com.sytavia.cubeHelper.client.browser.CubeKeyPressHandler.CubeKeyPressType;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * <p>
 * Der <code>CubeKeyPressManager</code> wird verwendet, um generelle KeyPress Aktionen im Browser Element zu erfassen und weiterzuleiten.<br>
 * </p>
 *
 *
 *
 */
public class CubeKeyPressManager
{
  /**
   * Order matters: the last handler added is asked first, so the newest registration takes
   * priority.
   */
  private static List<CubeKeyPressHandler> executeingList = new ArrayList<>();

  /**
   * Setzt den Manager zurück: entfernt alle Listener und das Event Capturing
   */
  public static void factoryMagicKeyPressManager()
  {
    // Clears the handlers and detaches the body key listener so the manager starts empty.
    executeingList.clear();
    removeEvent();
  }

  /**
   * @return der Event-Typ (Event.ONKEYDOWN), mit dem das Event Capturing registriert wird
   */
  public static int getEventType()
  {
    return 128;
  }

  /**
   * fügt einen neuen Listener Eintrag in den Event Manager hinzu
   *
   * @param cubeKeyPress
   */
  public static void addMagicKeyPressEntry(CubeKeyPressHandler cubeKeyPress)
  {
    // Removing first prevents duplicates and moves an existing handler to the end, giving it top
    // priority again. If the list becomes empty here, the listener is detached and then reattached
    // below.
    removeMagicKeyPressEntry(cubeKeyPress);

    executeingList.add(cubeKeyPress);

    // The body listener is attached only when the first handler arrives, so it is never registered
    // twice.
    if (executeingList.size() == 1)
    {
      createEvent();
    }
  }

  /**
   * enfernt einen Listener Event Eintrag aus dem Event Manager
   *
   * @param cubeKeyPress
   */
  public static void removeMagicKeyPressEntry(CubeKeyPressHandler cubeKeyPress)
  {
    executeingList.remove(cubeKeyPress);

    // The body listener stays attached only while at least one handler exists.
    if (executeingList.isEmpty()) // remove event observer
    {
      removeEvent();
    }
  }

  /**
   * Wird nur über das JSNI Event Capturing aufgerufen und wertet dann aus welcher Key gedrückt wurde.
   *
   * @param event<br>
   *        Der <b>Event Parameter</b> ist als Native Event (nicht DOM Event) zum Vermeiden von conflicten!
   * @return <code>true</code>, wenn ein Handler das Event verarbeitet hat, sonst <code>false</code>.
   *
   * @see KeyCodes#KEY_ESCAPE
   * @see KeyCodes#KEY_ENTER
   */
  public static boolean checkKeyCode(NativeEvent event)
  {
    // While the please-wait overlay is shown, no key press is handled.
    if (PleaseWaitOverlay.isPleaseWaitActive() == false)
    {
      if (event.getEventTarget() != null)
      {
        try
        {
          Element element = event.getEventTarget().cast();
          String tag = element.getTagName().toLowerCase();
          // Keys typed in a textarea are left alone, so Enter still inserts a line break there.
          if ("textarea".equals(tag))
          {
            return false;
          }
        }
        catch (Exception e)
        {
        }
      }

      CubeKeyPressType pressType = CubeKeyPressType.NONE;

      // set focus to Body
      if (event.getKeyCode() == KeyCodes.KEY_ESCAPE)
      {
        pressType = CubeKeyPressType.ESC;
        // Escape also moves focus to the default element, whether or not a handler takes it.
        CubeDOM.setFocusToDefaultElement();
      }
      else if (event.getKeyCode() == KeyCodes.KEY_ENTER)
      {
        pressType = CubeKeyPressType.ENTER;
      }

      if (pressType != CubeKeyPressType.NONE && executeingList.size() > 0)
      {
        // Walks from newest to oldest. Removing the current handler is harmless because the loop
        // returns right after.
        for (int i = executeingList.size() - 1; i >= 0; i--)
        {
          CubeKeyPressHandler cubeKeyPress = executeingList.get(i);

          CubeKeyPressAnswer cubeKeyPressAnswer = cubeKeyPress.runCubeKeyPress(pressType);
          if (cubeKeyPressAnswer != CubeKeyPressAnswer.SKIP_HANDLER)
          {
            // check if listener is no longer required
            if (cubeKeyPressAnswer == CubeKeyPressAnswer.VALID_EXECUTE_AND_REMOVE_HANDLER)
            {
              removeMagicKeyPressEntry(cubeKeyPress);
            }

            // The JSNI listener returns false exactly when this method returns true; a listener's
            // return value is ignored, and at keyup the key's default action has already run.
            event.stopPropagation();
            return true;
          }
        }
      }
    }
    return false;
  }

  /**
   * Entfernt das default Event Capturing
   */
  private static native void removeEvent() /*-{
                                           $removeEvent = function () {};
                                           if (typeof $magicKeyPressManager != "undefined") $wnd.document.body.removeEventListener("keyup", $magicKeyPressManager);
                                           }-*/;

  /**
   * Erstellt das default Event Capturing
   */
  private static native void createEvent() /*-{
                                           $magicKeyPressManager = function (event) { // default event capturing type
                                           return false === @com.sytavia.cubeHelper.client.browser.CubeKeyPressManager::checkKeyCode(Lcom/google/gwt/dom/client/NativeEvent;)(event);
                                           };
                                           $removeEvent = function () { // create remove event
                                           $wnd.document.body.removeEventListener("keyup", $magicKeyPressManager);
                                           };
                                           $wnd.document.body.addEventListener("keyup", $magicKeyPressManager, false); // add event
                                           }-*/;
}
