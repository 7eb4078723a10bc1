/*
 * Bootstraps a page that shows one DMS portlet's result mask. onResultMaskLoad reads the base URL,
 * sub session, window id and language from the input map. It initializes the entry point for the
 * portal, shows a loading glass panel through a portlet animator, and then requests the portlet's
 * initialization parameters from PortalService.initResultMask. On success, the login data and
 * preferences go into the global cache, the sub session is bound to the window id, and a
 * DMSPortletWindow is built and initialized. On failure, the page is cleared and an exception
 * dialog is shown. The class tracks a single sub session.
 */
package com.sytavia.cube.client.portal;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cube.client.portal.factory.PortalAbstractFactory;
import com.sytavia.cube.client.portal.objects.DmsPortletParameters;
import com.sytavia.cube.client.portal.objects.PortletInitializationParameters;
import com.sytavia.cube.client.portal.objects.SessionHandlingType;
import com.sytavia.cube.client.portal.ui.BlinkingTextPanel;
import com.sytavia.cube.client.portal.ui.animator.PortletAnimator;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeHelper.client.ui.frames.CubeFrame;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.HashMap;

public class ResultMaskUI extends PortalUI {

  private String subSession;

  private String language;

  private PortletInitializationParameters initParameters;

  private DMSPortletWindow dmsPortletWindow;

  private PortletAnimator portletAnimator;

  private String windowId;

  public void onResultMaskLoad(HashMap<String, String> inputData) {

    // baseUrl must be present, since a null value fails at endsWith; a trailing slash is added
    // when missing, e.g. "ctx" becomes "ctx/".
    String baseUrl = inputData.get("baseUrl");
    if (!baseUrl.endsWith("/")) {
      baseUrl += "/";
    }
    MainEntryPoint.get().initForPortal(baseUrl);

    this.subSession = inputData.get("subSession");
    windowId = inputData.get("windowId");
    language = inputData.get("language");
    String lng = Intl.getIntl().TXT_LOADING();

    initMainPanel(lng + "...", lng + " ...");

    AsyncCallback<PortletInitializationParameters> callback = new AsyncCallback<PortletInitializationParameters>() {

      @Override
      public void onFailure(Throwable caught) {
        RootPanel.get().clear();
        if (caught instanceof RPCException) {
          ExceptionDialog.showException(((RPCException) caught).getMessage(), caught);
        } else {
          ExceptionDialog.showException(caught.getMessage(), caught);
        }
        portletAnimator.hideGlassPanel();

      }

      @Override
      public void onSuccess(PortletInitializationParameters result) {
        processInitializationParametersForResultMask(result, this);
      }
    };

    PortalService.App.getInstance().initResultMask(windowId, subSession, baseUrl, callback);
  }

  private void processInitializationParametersForResultMask(PortletInitializationParameters pip,
      AsyncCallback<PortletInitializationParameters> callback) {

    LoginReturnObject lro = pip.getLoginReturnObject();

    // The login return object is cached under the portlet's sub session even when it is null.
    MainEntryPoint.get().getCache().getLroPortlets().put(pip.getPortletSubSession(), lro);

    // The save-password flag is cached only when a login object exists and session handling is not
    // TECHNICAL.
    if (lro != null && !SessionHandlingType.TECHNICAL.equals(pip.getSessionHandlingType())) {
      boolean savePassword = lro
          .isSavePassword();
      MainEntryPoint.get().getCache().getSavePasswordInPortlets().put(pip.getPortletSubSession(), savePassword);

    }

    this.initParameters = pip;
    // User preferences are stored only when a login object is present.
    if (lro != null) {
      // This is keyed by the sub session from the page input, while the other cache entries use
      // pip.getPortletSubSession().
      MainEntryPoint.get().getCache().setUserPreferences(subSession,
          initParameters.getLoginReturnObject().getUserPreferences());
    }

    MainEntryPoint.get().getCache().registerSubSessionForTabSession(pip.getPortletSubSession(), windowId);

    // Without portlet parameters no portlet is built, and an error message is shown instead.
    if (pip.getPortletParameters() != null) {
      initializeDMSPortletForResultMask(pip);
    } else {
      showErrorMessage(pip, "Session Ok. pip.getPortletParameters() == null");
    }
  }

  private void initializeDMSPortletForResultMask(PortletInitializationParameters pip) {
    MainEntryPoint.get().getCache().getDmsPortletParameters()
        .put(this.windowId, (DmsPortletParameters) pip.getPortletParameters());
    // now the DmsPortletParameters are in cache

    dmsPortletWindow = new DMSPortletWindow(pip, this);

    // Because this UI is a ResultMaskUI, initializePortlet puts the search mask tab directly into
    // the root panel, replacing the loading animator added by initMainPanel.
    dmsPortletWindow.initializePortlet();
  }

  /**
   * Builds a 100px loading frame with blinking text, wraps it in an animator from the factory,
   * makes that animator the only content of the root panel and shows its glass panel.
   */
  private void initMainPanel(String text, String html) {
    Widget glasPanel = CubeFrame.getCubeFrame(text, new BlinkingTextPanel(html));

    glasPanel.setHeight("100px");
    portletAnimator = PortalAbstractFactory.getInstance().createPortletAnimator(glasPanel);

    RootPanel.get().clear();
    RootPanel.get().add(portletAnimator);
    portletAnimator.showGlassPanel();
  }

  public PortletAnimator getPortletAnimator() {
    return portletAnimator;
  }

  @Override
  public PortletInitializationParameters getPortletInitializationParametersOrNull(String key) {
    // Only the sub session from the page input matches; any other key yields null. subSession is
    // null until onResultMaskLoad runs, so an earlier call throws NullPointerException.
    if (subSession.equals(key)) {
      return initParameters;
    } else {
      return null;
    }
  }

}
