/*
 * Receives the WebSocket messages of one sub session and routes each one to the part of the UI it
 * addresses. onMessage reads the "beanType" field of the JSON text, decodes the whole message into
 * the matching AutoBean interface and hands it to a tab, a controller or a private handler. A
 * message without that field is treated as a server exception. Several paths go back to the server
 * through asynchronous service calls (tab titles, mask controls, login data for a design restart)
 * and apply the answer in the callback. The only instance state is the sub session name given at
 * construction.
 */
package com.sytavia.cube.client;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONParser;
import com.google.gwt.json.client.JSONValue;
import com.google.gwt.user.client.Event;
import com.google.web.bindery.autobean.shared.AutoBeanCodex;
import com.sytavia.cube.client.audittrail.ActivityFeedClientController;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.common.list.ResultComponentWithPreview;
import com.sytavia.cube.client.common.list.ResultTab;
import com.sytavia.cube.client.common.mask.HasMaskRenderer;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.controls.ControlsTransferObject;
import com.sytavia.cube.client.dms.checkout.KeyChangeCheckinTab;
import com.sytavia.cube.client.dms.documenttemplates.DocumentTemplatesHelper;
import com.sytavia.cube.client.dms.documenttemplates.DocumentTemplatesHelperForKeyChangeCheckin;
import com.sytavia.cube.client.dms.filing.Filing;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cube.client.main.ThemeDefinitionHelper;
import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.workflow.task.TaskTab;
import com.sytavia.cube.client.workflow.workbasket.WorkbasketCSBTab;
import com.sytavia.cubeHelper.client.HasCubeHandler;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.objects.IRPCException;
import com.sytavia.cubeHelper.client.transfer.theme.ThemeDefinitions;
import com.sytavia.cubeHelper.client.transfer.theme.autobean.IThemeDefinitionAutoBean;
import com.sytavia.cubeHelper.client.transfer.theme.autobean.ThemeDefinitionAutoBeanFactory;
import com.sytavia.cubeHelper.client.ui.CubeSnackBar;
import com.sytavia.cubeHelper.client.ui.InlineMessageBox;
import com.sytavia.cubeHelper.client.ui.SmallButton;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeHelper.client.websocket.WebSocketListenerErr;
import com.sytavia.cubeHelper.client.websocket.autobean.IActivityFeedSocketAction;
import com.sytavia.cubeHelper.client.websocket.autobean.IGlobalWebSocketAction;
import com.sytavia.cubeHelper.client.websocket.autobean.IHTML5ViewerWebSocketAction;
import com.sytavia.cubeHelper.client.websocket.autobean.ISmartCubeWebSocketAction;
import com.sytavia.cubeHelper.client.websocket.autobean.ISnackbarMessage;
import com.sytavia.cubeHelper.client.websocket.autobean.IUpdateMaskWebSocketAction;
import com.sytavia.cubeHelper.client.websocket.autobean.IWorkbasketWebSocketAction;
import com.sytavia.cubeHelper.client.websocket.autobean.WebSocketClientFactoryImpl;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.viewer.html5viewer.client.JSConnectableViewer;

import java.util.HashMap;

public class MainEntryPointWebSocketListener implements WebSocketListenerErr {

  /**
   * Used in the log lines, in ribbon basic actions and in the login request made for a restart; it
   * is never changed after construction.
   */
  private String subSession;

  /**
   * @param subSession
   *          the sub session this listener belongs to
   */
  public MainEntryPointWebSocketListener(String subSession) {
    this.subSession = subSession;
  }

  /**
   * Called if the WebSocket is closed.
   * 
   * @param event
   *          the close event object
   */
  @Override
  public void onClose(Event event) {
    MainEntryPoint.logError(LogLevel.DEBUG, "WebSocket.onClose()for subSession=" + subSession, null);
  }

  /**
   * Called when some sort of error occurs.
   * 
   * @param event
   *          the error event object
   */
  @Override
  public void onError(Event event) {
    MainEntryPoint.logError(LogLevel.ERROR, "WebSocket.onError() for subSession=" + subSession + ": " + event.toString(), null);
  }

  /**
   * Called when a message is received from the web socket.
   * 
   * @param message
   *          the received JSON message
   */
  @Override
  public void onMessage(String message) {

    // parseStrict rejects text that is not valid JSON, and the cast needs the top level to be an
    // object, so an array or a bare value fails here before any dispatch.
    JSONObject jsonBean = (JSONObject) JSONParser.parseStrict(message);
    JSONValue beanTypeJSON = jsonBean.get("beanType");
    // A beanType value selects the handler, and any value not matched below is dropped without
    // logging; without a beanType the message is read as an IRPCException instead.
    if (beanTypeJSON != null) {
      String beanType = beanTypeJSON.isString().stringValue();
      if (WebSocketClientFactoryImpl.HTML5_VIEWER_WEBSOCKET_ACTION_CLASS.equals(beanType)) {
        // Only the ticket is read from the decoded bean; the viewer gets the raw message text as
        // well.
        IHTML5ViewerWebSocketAction action = AutoBeanCodex.decode(WebSocketClientFactoryImpl.getClientFactory(), IHTML5ViewerWebSocketAction.class, message).as();

        JSConnectableViewer.handleReceiveWebSocketMessages(action.getTicket(), message);
      } else if (WebSocketClientFactoryImpl.WORKBASKET_WEBSOCKET_ACTION_CLASS.equals(beanType)) {
        IWorkbasketWebSocketAction action = AutoBeanCodex.decode(WebSocketClientFactoryImpl.getClientFactory(), IWorkbasketWebSocketAction.class, message).as();
        // The tab session is expected to name an open WorkbasketCSBTab, because the lookup result
        // is cast and used without a type or null check.
        WorkbasketCSBTab wbTab = (WorkbasketCSBTab) CubeTab.getCubeTab(action.getTabSession());
        wbTab.handleWebSocketResponse(action);
      } else if (WebSocketClientFactoryImpl.ACTIVITY_FEED_SOCKET_ACTION_CLASS.equals(beanType)) {
        IActivityFeedSocketAction action = AutoBeanCodex.decode(WebSocketClientFactoryImpl.getClientFactory(), IActivityFeedSocketAction.class, message).as();
        ActivityFeedClientController.getInstance().handleWebSocketResponse(action);
      } else if (WebSocketClientFactoryImpl.SMARTCUBE_WEBSOCKET_ACTION_CLASS.equals(beanType)) {
        ISmartCubeWebSocketAction action = AutoBeanCodex.decode(WebSocketClientFactoryImpl.getClientFactory(), ISmartCubeWebSocketAction.class, message).as();
        smartCubeWebSocketAction(action);
      } else if (WebSocketClientFactoryImpl.UPDATE_MASK_ACTION_CLASS.equals(beanType)) {
        IUpdateMaskWebSocketAction action = AutoBeanCodex.decode(WebSocketClientFactoryImpl.getClientFactory(), IUpdateMaskWebSocketAction.class, message).as();
        updateMaskWebSocketAction(action);
      } else if (WebSocketClientFactoryImpl.GLOBAL_WEBSOCKET_ACTION_CLASS.equals(beanType)) {
        // Global actions are decoded inside the helper, because the action name in the bean
        // selects a further branch there.
        handleGlobalWebSocketAction(message);
      } else if (WebSocketClientFactoryImpl.SNACKBAR_MESSAGE_ACTION_CLASS.equals(beanType)) {
        ISnackbarMessage action = AutoBeanCodex.decode(WebSocketClientFactoryImpl.getClientFactory(), ISnackbarMessage.class, message).as();
        snackbarMessageWebSocketAction(action);
      }
    } else {
      // A session timeout is handled inside checkForSessionTimeOut; only other errors close the
      // wait overlay and open the exception dialog.
      IRPCException ex = AutoBeanCodex.decode(WebSocketClientFactoryImpl.getClientFactory(), IRPCException.class, message).as();
      if (MainEntryPoint.checkForSessionTimeOut(ex.getErrorCode(), ex.getMessage()) == false) {
        MainEntryPoint.hidePleaseWait();
        ExceptionDialog.showException(Intl.getIntl().TXT_ERROR(), ex);
      }
    }

  }

  /**
   * Branches on the action name in the bean: a ribbon basic action for a tab, a tab title refresh,
   * or hiding the wait overlay; any other name is ignored.
   */
  private void handleGlobalWebSocketAction(String message) {
    IGlobalWebSocketAction action = AutoBeanCodex.decode(WebSocketClientFactoryImpl.getClientFactory(), IGlobalWebSocketAction.class, message).as();
    String actionName = action.getAction();
    if ("basicActionAvailable".equals(actionName)) {
      CubeTab cubeTab = CubeTab.getCubeTab(action.getTabSession());
      String payload = action.getData();
      NavigationIcons navigationIcons = CubeTab.getNavigationIcons(cubeTab);
      // The data string is passed on unchanged as the action payload, together with the navigation
      // icons of the addressed tab.
      CustomRibbonActionHandler.executeBasicAction(subSession, cubeTab, navigationIcons, payload);
    } else if ("updateTabTitle".equals(actionName)) {
      updateTabTitleWebSocketAction(action);
    } else if ("hidePleaseWaitByContext".equals(actionName)) {
      String context = action.getData();
      // The overlay is hidden only when the sent context equals the one it was opened with, so a
      // wait started for another context stays visible; a null or empty context never hides it.
      if (context != null && !context.isEmpty() && context.equals(PleaseWaitOverlay.getWaitingContext())) {
        PleaseWaitOverlay.hidePleaseWait();
      }
    }
  }

  /**
   * Passes a smart cube action to the document template handling of the addressed tab.
   * 
   * @param cubeAction
   *          the smart cube action received from the server
   */
  private void smartCubeWebSocketAction(ISmartCubeWebSocketAction cubeAction) {
    CubeTab cubeTab = CubeTab.getCubeTab(cubeAction.getTabSession());
    if (cubeTab instanceof Filing) {
      // for document template
      DocumentTemplatesHelper.handleWebSocketResponse((Filing) cubeTab, cubeAction);
    } else if (cubeTab instanceof KeyChangeCheckinTab) {
      // for document template into keyChangeCheckinTab
      DocumentTemplatesHelperForKeyChangeCheckin.handleWebSocketResponse((KeyChangeCheckinTab) cubeTab, cubeAction);
    }
  }

  /**
   * Shows a notification toast two seconds after the message arrives, with an apply button only
   * when the server marks a restart as required.
   */
  private void snackbarMessageWebSocketAction(ISnackbarMessage action) {
    SmallButton smallButton = null;
    if (action.isRestartRequired()) {
      smallButton = new SmallButton(Intl.getIntl().TXT_APPLY_NEW_DESIGN_BUTTON());
    }
    boolean isDesignUpdate = false;
    String msg = null;
    // Free text takes priority over a message ID, and only the design update ID is turned into a
    // localized text. For example, a restart message with its own text gets a button but is not
    // treated as a design update, so no theme is refreshed later.
    if (action.getMessage() != null && !"".equals(action.getMessage())) {
      msg = action.getMessage();
    } else if ("TXT_DESIGN_UPDATE".equals(action.getMessageID())) {
      msg = Intl.getIntl().TXT_DESIGN_UPDATE();
      isDesignUpdate = true;
    }

    final CubeSnackBar.CubeSnackBarToast toast = CubeSnackBar.createToast(InlineMessageBox.Mode.NOTIFICATION, msg, smallButton);
    if (smallButton != null) {
      // Copied into an effectively final local so that the click lambda can capture it.
      final boolean designUpdate = isDesignUpdate;
      // The toast is created before the handler is set, so the handler can remove that same toast
      // after the click.
      smallButton.setClickHandler(event -> createRestartButtonClickHandler(toast, designUpdate, action));
    }
    // Returning false stops the repeating command, so the toast is added once, after the 2000 ms
    // delay.
    Scheduler.get().scheduleFixedDelay(() -> {
      CubeSnackBar.addToast(toast);
      return false;
    }, 2000);
  }

  /**
   * Runs at click time: it builds a handler that requests the current login data and removes the
   * toast, then runs that handler directly or passes it to ContentCleanUpController.
   */
  private void createRestartButtonClickHandler(final CubeSnackBar.CubeSnackBarToast toast, final boolean designUpdate,
      final ISnackbarMessage action) {
    HasCubeHandler doRestartFinalHasCubeHandler = () -> {
      Settings.getCommonService().getCurrentLoginReturnForRestart(subSession, new CubeAsyncCallback<LoginReturnObject>() {
        @Override
        public void onSuccess(LoginReturnObject result) {
          // Themes are re-applied only for the design update message; other restarts only fetch
          // the login data.
          if (designUpdate) {
            handleCurrentLoginReturnForRestartOnSuccess(result);
          }
        }
      });
      // Runs right after the asynchronous request is sent, not when its answer arrives.
      toast.remove();
    };

    // When the cache asks for a UI reload after a design update, the handler goes to
    // closeAllTabsAndWindows instead of running at once.
    if (action.isRestartRequired() && MainEntryPoint.get().getCache().isReloadUIPostDesignUpdate()) {
      ContentCleanUpController.closeAllTabsAndWindows(doRestartFinalHasCubeHandler);
    } else {
      doRestartFinalHasCubeHandler.executeHandler();
    }
  }

  /**
   * Refreshes the color scheme panel from the login data. It then keeps the selected theme if it
   * still exists and is enabled, applying it again only when its definition changed; otherwise it
   * switches to the default theme.
   */
  protected void handleCurrentLoginReturnForRestartOnSuccess(LoginReturnObject response) {
    IThemeDefinitionAutoBean currentTheme = ThemeDefinitionHelper.getSelectedTheme();
    // The refresh flag is set before colorSchemePanel is called, and that call happens even when
    // the response is null.
    MainEntryPoint.get().getTopBar().setRefreshColorSchemePanel(true);
    MainEntryPoint.get().getTopBar().colorSchemePanel(response);
    if (response != null) {
      ThemeDefinitions oldThemeDefs = response.getThemeDefinitions();
      if (oldThemeDefs != null) {
        // Looked up by the id of the theme that was selected before the restart request.
        IThemeDefinitionAutoBean newTheme = oldThemeDefs.getEntryById(currentTheme.getId());
        if (newTheme != null && newTheme.isEnabled()) {
          // An identical definition is not applied again.
          if (!ThemeDefinitionAutoBeanFactory.isEquals(newTheme, currentTheme)) {
            ThemeDefinitionHelper.setThemeDefinition(newTheme);
          }
        } else {
          // Covers a selected theme that is missing from the returned definitions or is disabled.
          ThemeDefinitionHelper.setThemeDefinition(oldThemeDefs.getEntryById(oldThemeDefs.getDefaultTheme()));
        }
      }
    }
  }

  /**
   * A tab session addresses any tab directly. Otherwise the data field is taken as a task id, and
   * the matching task tab is searched for in the workspace.
   */
  private void updateTabTitleWebSocketAction(IGlobalWebSocketAction action) {
    if (action.getTabSession() != null && !action.getTabSession().isEmpty()) {
      CubeTab tab = CubeTab.getCubeTab(action.getTabSession());
      if (tab != null) {
        // Passes no title value, unlike the task branch, which passes the task id.
        updateTabTitle(tab, null);
      }
    } else if (action.getData() != null && !action.getData().isEmpty()) {
      TaskTab tab = getTaskTabForId(action.getData());
      // The instanceof test also filters out the null returned when no task tab holds the id.
      if (tab instanceof TaskTab) {
        String taskId = tab.getTaskId();
        if (action.getData().equals(taskId)) {
          updateTabTitle(tab, taskId);
        }
      }
    }
  }

  /**
   * Scans the workspace tabs in order and returns the first TaskTab whose task id equals the given
   * id, or null when there is none.
   */
  private static TaskTab getTaskTabForId(String id) {
    CubeTabPanelRoot tabsRoot = MainEntryPoint.get().getTabbedWorkSpace();

    for (int i = 0; i < tabsRoot.getWidgetCount(); i++) {
      CubeTab tabx = tabsRoot.getWidget(i);
      if (tabx instanceof TaskTab) {
        TaskTab tab = (TaskTab) tabx;
        if (id.equals(tab.getTaskId())) {
          return tab;
        }
      }
    }
    return null;
  }

  /**
   * Requests the updated server controls asynchronously and applies them to the mask renderer.
   * 
   * @param maskRenderer
   *          the mask Renderer
   * @param serverControlName
   *          tab session name of the mask to be updated.
   * @param tabSession
   *          current tabSession.
   * @param subSession
   *          current subsession.
   */
  @SuppressWarnings("unchecked")
  public void updateServerControls(final MaskRenderer maskRenderer, String serverControlName,
      String tabSession, String subSession) {
    // A new empty map is passed on every call, and the answer is applied with update(result,
    // null).
    Settings.getDMSService().updateServerControls(new HashMap<String, String>(), serverControlName,
        tabSession, subSession, new CubeAsyncCallback<ControlsTransferObject>() {
          @Override
          public void onSuccess(ControlsTransferObject result) {
            maskRenderer.update(result, null);
          }
        });
  }

  /**
   * Requests the tab's title using its sub session and tab session name, plus the optional titleWB
   * value.
   */
  public void updateTabTitle(CubeTab tab, String titleWB) {
    final CubeTab cubeTab = tab;
    Settings.getCommonService().updateTabTitle(cubeTab.getSubSession(), cubeTab.getTabSessionName(),
        titleWB,
        new CubeAsyncCallback<String>() {
          @Override
          public void onSuccess(String title) {
            // A null or empty title from the server leaves the tab's current text unchanged.
            if (title != null && !title.isEmpty()) {
              cubeTab.getTabWidget().setText(title);
            }
          }
        });
  }

  /**
   * Called when the WebSocket is first opened.
   * 
   * @param event
   *          the open event object
   */
  @Override
  public void onOpen(Event event) {
    MainEntryPoint.logError(LogLevel.DEBUG, "WebSocket.onOpen() for subSession=" + subSession, null);
  }

  /**
   * Updates the mask of the tab addressed by the action; if no such tab exists, the metadata
   * previews of result tabs with a matching tab session are updated instead.
   * 
   * @param action
   *          the update action, which gives the tab session and whether all controls are to be updated.
   */
  protected static void updateMaskWebSocketAction(IUpdateMaskWebSocketAction action) {
    // When the tab session names no open tab, every open tab is checked for a result preview of
    // that session. The instanceof test below then fails for null, so only one of the two paths
    // runs.
    CubeTab cubeTab = CubeTab.getCubeTab(action.getTabSession());
    if (cubeTab == null) {
      for (CubeTab item : CubeTab.getCubeTabs()) {
        updateMaskIfPreviewTab(action, item);
      }
    }
    if (cubeTab instanceof HasMaskRenderer) {
      HasMaskRenderer taskTabController = (HasMaskRenderer) cubeTab;
      MaskRenderer maskRenderer = taskTabController.getMaskRenderer();

      // The renderer's own tab session name is used as the server control name, together with the
      // tab and sub session of the action.
      updateServerControls(maskRenderer, maskRenderer.getTabSessionName(), action.getTabSession(), action.getSubSession(), action.isforceAllUpdate());
    }
  }

  /**
   * Updates only a ResultTab whose result component has a preview, whose preview tab session
   * equals the action's, and which renders a mask; all other tabs are skipped.
   */
  private static void updateMaskIfPreviewTab(IUpdateMaskWebSocketAction action, CubeTab item) {
    if (item instanceof ResultTab) {
      ResultTab tab = (ResultTab) item;
      ResultComponent resultComponent = tab.getResultComponent();
      if (resultComponent instanceof ResultComponentWithPreview) {
        ResultComponentWithPreview childTab = (ResultComponentWithPreview) resultComponent;
        if (action.getTabSession().equals(childTab.getTabSessionForMetaDataPreview()) && childTab instanceof HasMaskRenderer) {
          HasMaskRenderer cubeChil = (HasMaskRenderer) childTab;
          MaskRenderer currentMaskRendererPreview = cubeChil.getMaskRenderer();
          updateServerControls(currentMaskRendererPreview, childTab.getTabSessionForMetaDataPreview(),
              action.getTabSession(),
              action.getSubSession(), action.isforceAllUpdate());
        }
      }
    }
  }

  /**
   * Requests the updated server controls asynchronously and applies them to the mask renderer.
   * 
   * @param maskRenderer
   *          the mask Renderer
   * @param serverControlName
   *          tab session name of the mask to be updated.
   * @param tabSession
   *          current tabSession.
   * @param subSession
   *          current subsession.
   * @param forceAllUpdate
   *          whether all controls are to be updated.
   */
  @SuppressWarnings("unchecked")
  private static void updateServerControls(final MaskRenderer maskRenderer, String serverControlName,
      String tabSession, String subSession, boolean forceAllUpdate) {
    // Same request as the public variant, but forceAllUpdate is passed through to the renderer's
    // update.
    Settings.getDMSService().updateServerControls(new HashMap<String, String>(), serverControlName,
        tabSession, subSession, new CubeAsyncCallback<ControlsTransferObject>() {

          @Override
          public void onSuccess(ControlsTransferObject result) {
            maskRenderer.update(result, null, forceAllUpdate);
          }
        });
  }
}
