/*
 * Shows a full-page loading overlay that removes itself after a timeout. The static methods share
 * one lazily created overlay in mainOverlay, and instances can also be shown inside a given panel.
 * show schedules a Timer that calls hide after timeOut milliseconds, then attaches the overlay and
 * marks the parent with the loading-panel-active class. hide cancels that timer, stops any
 * waiting-context timer, detaches the overlay, clears the waiting context and runs the one-shot
 * hide handler. A waiting context string can be stored on the shared overlay and turned into a URL
 * query parameter.
 */
package com.sytavia.cubeHelper.client.ui.dialog;

import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.ComplexPanel;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.FocusPanel;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.CubeTimer;
import com.sytavia.cubeHelper.client.HasCubeHandler;
import com.sytavia.cubeHelper.client.ui.BackgroundOverlay;
import com.sytavia.cubeHelper.client.websocket.WebSocket;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

public class PleaseWaitOverlay
{
  public static final int DEFAULT_INITIAL_TIME_OUT = 120000;
  /**
   * Used whenever a timeout of zero or less is requested; setDefaultTimeOut changes it at runtime
   * and returns the stored value.
   */
  private static int defaultTimeOut = 120000;

  private static PleaseWaitOverlay mainOverlay = null;

  public static final String CSS_CLASS_LOADING_PANEL_BACKGROUNDOVERLAY = "loading-panel-backgroundoverlay";
  public static final String URL_PARAM_WAITING_CONTEXT = "waitingContext";
  private Timer timer = null;
  private CubeTimer waitingContextTimer = null;
  private int timeOut;
  private BackgroundOverlay mainPanel = null;
  private String waitingContext = null;
  private HasCubeHandler hideHandler = null;

  public static int getDefaultTimeOut()
  {
    return defaultTimeOut;
  }

  public static int setDefaultTimeOut(int defaultTimeOut) {
    PleaseWaitOverlay.defaultTimeOut = defaultTimeOut;
    return defaultTimeOut;
  }

  /**
   * True only after the shared overlay exists and while its panel is attached, so it turns false
   * again after hide.
   */
  public static boolean isPleaseWaitActive() {
    if (mainOverlay != null) {
      return mainOverlay.mainPanel.isAttached();
    }
    return false;
  }

  public static void showPleaseWait(int millisTimeout)
  {
    // The shared overlay is created on first use and reused afterwards, so each call resets its
    // timeout and shows it again.
    if (mainOverlay == null) {
      mainOverlay = new PleaseWaitOverlay();
    }
    mainOverlay.setTimeOut(millisTimeout);
    mainOverlay.show();
  }

  public static void showPleaseWait(int millisTimeout, String waitingContext)
  {
    showPleaseWait(millisTimeout);
    setWaitingContext(waitingContext);
  }

  public static void setWaitingContext(String waitingContext)
  {
    if (mainOverlay != null) {
      mainOverlay.waitingContext = waitingContext;
      mainOverlay.waitingContextTimer = new CubeTimer(20, 100) {
        @Override
        public boolean run() {
          if (!hasTimeoutReached() && !WebSocket.isSupported()) {
            PleaseWaitOverlay.mainOverlay.hide();
            return true;
          }
          return false;
        }
      };
    }
  }

  public static void showPleaseWait(int millisTimeout, String waitingContext, HasCubeHandler hideHandler) {
    showPleaseWait(millisTimeout, waitingContext);
    // mainOverlay has been set by the preceding call, so the handler is stored on the shared
    // overlay and runs once when it is hidden.
    mainOverlay.hideHandler = hideHandler;
  }

  public static void hidePleaseWait() {
    if (mainOverlay != null)
      mainOverlay.hide();
  }

  public PleaseWaitOverlay()
  {
    Widget loadingPanel = generateLoadingPanel();
    this.mainPanel = new BackgroundOverlay(null);
    this.mainPanel.addStyleName("loading-panel-backgroundoverlay");
    this.timer = new Timer() {
      @Override
      public void run() {
        PleaseWaitOverlay.this.hide();
      }
    };
    addOuterStyle(loadingPanel);
    // Starts timeOut at the default, for example 120000 ms unless setDefaultTimeOut changed it.
    setTimeOut(0);
    BackgroundOverlay.attachBehindFrameToFixIEPDFOverlayIssue(loadingPanel.getElement(), false);
    this.mainPanel.getElement().appendChild(loadingPanel.getElement());
  }

  private static void addOuterStyle(Widget loadingPanel) {
    loadingPanel.addStyleName("cube-loadingpanel");
  }

  private static FocusPanel generateLoadingPanel() {
    FocusPanel topPanel = new FocusPanel();
    FlowPanel centerPanel = new FlowPanel();
    topPanel.setWidget(centerPanel);
    centerPanel.addStyleName("loader-content-panel");

    GUIResourceIDHelper.setCubeId(centerPanel.getElement(), 
      GUIResourceIDHelper.getGUIResourceIDs().LOADER_ICON());

    centerPanel.add(new SimplePanel());
    centerPanel.add(new SimplePanel());
    centerPanel.add(new SimplePanel());
    centerPanel.add(new SimplePanel());
    centerPanel.add(new SimplePanel());
    centerPanel.add(new SimplePanel());
    centerPanel.add(new SimplePanel());
    centerPanel.add(new SimplePanel());
    centerPanel.add(new SimplePanel());
    return topPanel;
  }

  public void setTimeOut(int timeOut) {
    // For example, setTimeOut(0) yields 120000 under the initial default, while setTimeOut(5000)
    // keeps 5000.
    if (timeOut <= 0)
      this.timeOut = getDefaultTimeOut();
    else
      this.timeOut = timeOut;
  }

  public void show()
  {
    show(null);
  }

  public void show(ComplexPanel parent)
  {
    // The timer is scheduled before attaching, so it still fires even if attaching to the root
    // panel fails below.
    scheduleTimer();
    showImpl(parent);
  }

  public void showImpl(ComplexPanel parent)
  {
    if (parent == null) {
      parent = RootPanel.get();
      // If adding to RootPanel throws, the method returns without setting the loading-panel-active
      // class.
      try {
        parent.add(this.mainPanel);
      } catch (Exception e) {
        return;
      }
    }
    else {
      parent.add(this.mainPanel);
    }
    CubeDOM.updateCSSClass(parent, "loading-panel-active", true);
  }

  protected void scheduleTimer() {
    this.timer.schedule(this.timeOut);
  }

  public void hide() {
    if (this.timer != null) this.timer.cancel();
    if (this.waitingContextTimer != null) this.waitingContextTimer.markStop();
    hideImpl();
  }

  private void hideImpl() {
    // Runs only while the overlay is attached, so a second hide does not call the handler again;
    // the handler is cleared after its single run.
    if (this.mainPanel.getParent() != null) {
      CubeDOM.updateCSSClass(this.mainPanel.getParent(), "loading-panel-active", false);
      this.mainPanel.removeFromParent();
      this.waitingContext = null;
      if (this.hideHandler != null) this.hideHandler.executeHandler();
      this.hideHandler = null;
    }
  }

  /**
   * Goes through hide so that the timers are stopped and the handler runs, rather than only
   * detaching the panel.
   */
  public void removeFromParent() {
    hide();
  }

  public Element getElement() {
    return this.mainPanel.getElement();
  }

  public static String getWaitingContext() {
    if (mainOverlay == null) return null;
    return mainOverlay.waitingContext;
  }

  /**
   * For example, "abc" becomes "&waitingContext=abc". The leading & fits after an existing query
   * parameter.
   */
  public static String generateWaitingContextUrlAppend(String waitingContext) {
    return "&" + URL_PARAM_WAITING_CONTEXT + "=" + waitingContext;
  }
}
