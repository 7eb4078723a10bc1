package com.sytavia.cube.client;

import com.google.gwt.core.client.EntryPoint;
import com.google.gwt.core.client.GWT;
import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.JsArray;
import com.google.gwt.core.client.RunAsyncCallback;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.core.client.Scheduler.ScheduledCommand;
import com.google.gwt.dom.client.Document;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.KeyDownEvent;
import com.google.gwt.event.dom.client.KeyDownHandler;
import com.google.gwt.event.dom.client.KeyPressEvent;
import com.google.gwt.event.dom.client.KeyPressHandler;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.google.gwt.event.dom.client.MouseMoveEvent;
import com.google.gwt.event.dom.client.MouseMoveHandler;
import com.google.gwt.event.dom.client.MouseUpEvent;
import com.google.gwt.event.dom.client.MouseUpHandler;
import com.google.gwt.event.logical.shared.CloseEvent;
import com.google.gwt.event.logical.shared.CloseHandler;
import com.google.gwt.event.logical.shared.ResizeEvent;
import com.google.gwt.event.logical.shared.ResizeHandler;
import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.http.client.RequestCounter;
import com.google.gwt.user.client.Console;
import com.google.gwt.user.client.Cookies;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.History;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Frame;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.googlecode.gwt.crypto.bouncycastle.CryptoException;
import com.sytavia.additionalelements.client.feeds.FeedsController;
import com.sytavia.additionalelements.client.ratings.RatingsController;
import com.sytavia.cube.client.applets.AppletHelper;
import com.sytavia.cube.client.cache.ClientCache;
import com.sytavia.cube.client.common.ClientUserPreferences;
import com.sytavia.cube.client.common.CubeURL;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.common.transfer.DisplayDocumentNativeOption;
import com.sytavia.cube.client.dms.DMSServiceAsync;
import com.sytavia.cube.client.dms.checkout.DocumentCheckoutStateHandler;
import com.sytavia.cube.client.dms.checkout.KeyChangeCheckinTab;
import com.sytavia.cube.client.dms.document.DocComponent;
import com.sytavia.cube.client.dms.document.DocumentViewerPropertyObject;
import com.sytavia.cube.client.dms.document.DocumentViewerTab;
import com.sytavia.cube.client.dms.document.HasDocComponent;
import com.sytavia.cube.client.dms.documenttemplates.DocumentTemplatesHelperForKeyChangeCheckin;
import com.sytavia.cube.client.dms.filing.DocumentArchiveTab;
import com.sytavia.cube.client.dms.filing.Filing;
import com.sytavia.cube.client.dms.objects.InformationObjectInfo;
import com.sytavia.cube.client.dms.search.SearchMaskTab;
import com.sytavia.cube.client.dragndrop.DragControler;
import com.sytavia.cube.client.dragndrop.DragGetterPanelHelper;
import com.sytavia.cube.client.handler.keyhandler.ApplicationKeyControler;
import com.sytavia.cube.client.images.Images;
import com.sytavia.cube.client.login.LoginInfo;
import com.sytavia.cube.client.login.LoginPage;
import com.sytavia.cube.client.login.LogoutDialog;
import com.sytavia.cube.client.login.PostLoginControler;
import com.sytavia.cube.client.login.objects.EnumLoginMethod;
import com.sytavia.cube.client.login.objects.LoginInputObject;
import com.sytavia.cube.client.login.objects.LoginParameter;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cube.client.main.ThemeDefinitionHelper;
import com.sytavia.cube.client.main.navigation.CubeTopBar;
import com.sytavia.cube.client.main.navigation.Navigation;
import com.sytavia.cube.client.main.navigation.NavigationWithTopBar;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.navigationbar.NavigationLoader;
import com.sytavia.cube.client.navigationbar.Navigationbar;
import com.sytavia.cube.client.navigationbar.checkout.CheckedOutList;
import com.sytavia.cube.client.navigationbar.directory.CubeDirectoryTree;
import com.sytavia.cube.client.navigationbar.favorite.FavoritesNavigationTree;
import com.sytavia.cube.client.objects.CubeMaskState;
import com.sytavia.cube.client.objects.Relationship;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.portal.PortalUI;
import com.sytavia.cube.client.recordsmanager.RecordActionsHelper;
import com.sytavia.cube.client.recordsmanager.RecordObject;
import com.sytavia.cube.client.smartcube.SmartCubeConnector;
import com.sytavia.cube.client.smartcube.properties.SmartCubeBaseProperties;
import com.sytavia.cube.client.smartcube.webcubeactions.SmartCubeOpenInNativApplicationAction;
import com.sytavia.cube.client.ui.dashboard.event.DashboardEventBus;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectControler;
import com.sytavia.cube.client.ui.ocx.OCXUpdateDialog;
import com.sytavia.cube.client.ui.table.SmartGrid;
import com.sytavia.cube.client.ui.table.moderngrid.GridHelper;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cube.client.workflow.task.ProcessInstanceOpenedCounter;
import com.sytavia.cube.client.workflow.task.TaskTab;
import com.sytavia.cube.client.workflow.workitem.WorkitemTab;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.CubeTimer;
import com.sytavia.cubeHelper.client.GWTCDatePicker.GWTCDatePicker;
import com.sytavia.cubeHelper.client.ResizeController;
import com.sytavia.cubeHelper.client.UniqueIdGenerator;
import com.sytavia.cubeHelper.client.browser.BrowserHelper;
import com.sytavia.cubeHelper.client.browser.CubeKeyPressManager;
import com.sytavia.cubeHelper.client.browser.CubeWindow;
import com.sytavia.cubeHelper.client.crypto.CubeCrypto;
import com.sytavia.cubeHelper.client.exception.StackTraceHandler;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.CubeStackTraceElement;
import com.sytavia.cubeHelper.client.objects.ICubeStackTrace;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.transfer.ScreenPosition;
import com.sytavia.cubeHelper.client.ui.CubeHorizontalSplitPanel;
import com.sytavia.cubeHelper.client.ui.CubeVerticalDivPanel;
import com.sytavia.cubeHelper.client.ui.InstantViewer;
import com.sytavia.cubeHelper.client.ui.ScrollablePanelWithoutScrollbar;
import com.sytavia.cubeHelper.client.ui.StyleRuleHandler;
import com.sytavia.cubeHelper.client.ui.controler.AccessKeyControler;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeHelper.client.websocket.WebSocket;
import com.sytavia.cubeHelper.client.websocket.autobean.IHTML5ViewerWebSocketAction;
import com.sytavia.cubeHelper.client.websocket.autobean.WebSocketClientFactoryImpl;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.viewer.html5viewer.client.JSConnectableViewer;
import com.sytavia.viewer.html5viewer.client.services.ViewerCallback;
import com.sytavia.viewer.html5viewer.client.services.ViewingService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This is the entry point of this web application.
 */
public class MainEntryPoint implements EntryPoint,ResizeHandler, CloseHandler<Window>
{
	// Names of Cookies
	private static final String NAVI_WIDTH_DEFAULT_COOKIE_NAME = "naviWidth";
	private static final String COOKIE_NAME_SESSIONTIMEOUT = "sessiontimeout";
	private static final String COOKIE_NAME_NOAUTOLOGIN = "noautologin";

	private int iterationCount = 0;
	
	private final static String DEFAULT_NAVI_WIDTH_PX = "200px";
	private final static String ACTION = "action";

	private static final Images images = GWT.create(Images.class);

	static MainEntryPoint mainEntryPoint;
	private static int mouseX = -1;
	private static int mouseY = -1;

	private static boolean rootPanelEventsInited = false;

	private static boolean closeWindowAfterLogout = false;
	private static String urlAction = "action";
	private static WebSocket webSocket;
	private static HandlerRegistration windowCloseHandlerRegistration = null;
	private static HandlerRegistration windowResizeHandlerRegistration = null;

	/**
	 * Returns the ready state of the WebSocket.
	 *
	 * @return the ready state
	 */
	public static int announceWebSocketReadyState()
	{
		return webSocket.getState();
	}// announceWebSocketReadyState

	/**
	 * Marks the given widget as portlet, if running in portal mode.
	 *
	 * @param mainPanel
	 */
	public static void checkPortletState(Widget mainPanel)
	{
		if (get().isPortal())
		{
			mainPanel.addStyleName("webcube_portlet");
		}
	}

	/**
	 * Clears the FireFoxFix flag, which is set by
	 * {@link MainEntryPoint#setFireFoxFixRun()}.
	 */
	public static void clearFireFoxFix()
	{
		get().isFireFoxFixRun = false;
	}

	/**
	 * Close the CubeDialogBox.
	 */
	public static void closeCubeDialogBox()
	{
		closeCubeDialogBox(null);
	}

	/**
	 * Close the CubeDialogBox with the given session.
	 *
	 * @param session
	 */
	public static void closeCubeDialogBox(String session)
	{
		Map<String, CubeDialogBox> dialogs = CubeDialogBox.getDialogs();
		CubeDialogBox cubeDialogBox = null;

		// An empty or null session closes the first dialog in the map's iteration order, which is
		// not necessarily the newest dialog.
		if (session == null || "".equals(session))
		{
			if (dialogs != null && dialogs.keySet().iterator().hasNext())
			{
				cubeDialogBox = dialogs.get(dialogs.keySet().iterator().next());
			}
		}
		else if (dialogs != null)
		{
			cubeDialogBox = dialogs.get(session);
		}

		if (cubeDialogBox != null)
		{
			cubeDialogBox.onClose();
		}
	}

	/**
	 * Establish a WebSocket.
	 *
	 * @param ticket The ticket
	 * @return {@code true} if a WebSocket can be used
	 */
	public static boolean establishWebSocketConnection(final String ticket)
	{
		// This is the only false result. Every supported browser returns true, even when nothing
		// was sent.
		if (! WebSocket.isSupported())
			return false;

		// state 3: closed
		if (webSocket == null || webSocket.getState() == 3)
		{
			// initWebSocket opens a new connection for the current subsession.
			webSocket = MainEntryPoint.initWebSocket(MainEntryPoint.get().getCache().getSubSessionName());
			// The send is deferred so that the new socket has had a chance to
			// open first. Its action "firstTab" marks a fresh connection, while "newTab" marks an
			// already open one.
			Scheduler.get().scheduleDeferred(new ScheduledCommand()
			{
				@Override
				public void execute()
				{
					IHTML5ViewerWebSocketAction linkDataItem = WebSocketClientFactoryImpl.createHtml5ViewerWebSocketAction();
					linkDataItem.setAction("firstTab");
					linkDataItem.setTicket(ticket);
					webSocket.send(linkDataItem);
				}
			});
		}
		// state 1: open
		else if (webSocket.getState() == 1)
		{
			Scheduler.get().scheduleDeferred(new ScheduledCommand()
			{
				@Override
				public void execute()
				{
					IHTML5ViewerWebSocketAction linkDataItem = WebSocketClientFactoryImpl.createHtml5ViewerWebSocketAction();
					linkDataItem.setAction("newTab");
					linkDataItem.setTicket(ticket);
					webSocket.send(linkDataItem);
				}
			});
		}
		else
		{
			int webSocketState = webSocket.getState();
			String readyState = "";
			if (webSocketState == 0)
			{
				readyState = "connecting";
			}
			else if (webSocketState == 2)
			{
				readyState = "closing";
			}

			// A socket that is connecting or closing only logs an error. The method still returns
			// true, and no message is sent for this ticket.
			logError(LogLevel.ERROR, "WebSocketin readystate " + readyState, new Exception());
		}
		return true;
	}

	/**
	 * returns an instance of MainContoler
	 *
	 * @return instance
	 */
	public static MainEntryPoint get()
	{
		return mainEntryPoint;
	}

	/**
	 * Called from other windows: tells whether this window holds the tab with the given compare
	 * value (see CubeTabInfo.createCompareValue) and, if select is set, brings it to the front.
	 */
	public boolean checkIfWindowHasTab(String compareValue, boolean select)
	{
		return CubeTabPanelRoot.focusTabByExternal(compareValue, select, null);
	}

	/**
	 * Gets the document link selection.
	 *
	 * @return the document link selection
	 */
	public static Map<String, Relationship> getDocumentLinkSelection()
	{
		return MainEntryPoint.get().getCache().getDocumentLinkSelection();
	}// getDocumentLinkSelection

	/**
	 * Returns the webSocket instance.
	 *
	 * @return webSocket
	 */
	public static final WebSocket getWebSocket()
	{
		return webSocket;
	}

	/**
	 * Call this method for hidding a please wait layer.
	 */
	public static void hidePleaseWait()
	{
		PleaseWaitOverlay.hidePleaseWait();
	}

	/**
	 * Opens the WebSocket for the given subsession, if it is not open yet.
	 */
	public static WebSocket initWebSocket(String subsession)
	{
		// state 3: closed
		if (webSocket == null || webSocket.getState() == 3)
		{
			String url = "";
			if (CubeURL.getProtocol().startsWith("https"))
			{
				url += "wss://" + CubeURL.getHost() + MainEntryPoint.get().getContextPath() + "/websocket?subsession=" + subsession;
			}
			else
			{
				url += "ws://" + CubeURL.getHost() + MainEntryPoint.get().getContextPath() + "/websocket?subsession=" + subsession;
			}
			webSocket = new WebSocket(url);

			MainEntryPointWebSocketListener webSocketListener = new MainEntryPointWebSocketListener(subsession);

			webSocket.addListener(webSocketListener);
			try
			{
				webSocket.open();
			}
			catch (Exception e)
			{
				logError(LogLevel.ERROR, "Can't open WebSocket for URL: " + url, e);
			}
		}
		return webSocket;
	}

	/**
	 * Checks whether the given throwable reports a session timeout.
	 *
	 * @param throwable
	 * @return true, when session timeout has been identified.
	 */

	public static boolean checkForSessionTimeOut(Throwable throwable)
	{
		if (throwable instanceof RPCException)
		{
			RPCException re = (RPCException) throwable;

			return checkForSessionTimeOut(re.getErrorCode(), re.getMessage());
		}

		return false;
	}

	/**
	 * Called directly on occurrence of {@link RPCException}, or after verifying that {@link Throwable}
	 * is of type {@link RPCException}.
	 *
	 * @param errorCode error code from RPCException wrapping given error message
	 * @param eMessage  error message of the exception
	 * @return true, when session timeout has been identified.
	 */
	public static boolean checkForSessionTimeOut(int errorCode, String eMessage)
	{
		// In portal mode nothing is ever treated as a timeout, so the session is never invalidated
		// from here.
		if (get().isPortal())
			return false;

		// error code 1: session timeout
		if (errorCode == 1 || isSessn0005IMessage(eMessage))
		{
			get().invalidateSession();

			return true;
		}

		return false;
	}

	/**
	 * When something of the Modal-Problem was fixed, we set a flag, which will
	 * prevent from running this method repeatedly.
	 *
	 * @return true, if the Modal-Problem (FireFox 4+) was fixed.
	 *         otherwise false.
	 */
	public static boolean isFireFoxFixRun()
	{
		return get().isFireFoxFixRun;
	}

	/**
	 * Check for enhanced features, which are implemented in LRO-Sedna.
	 *
	 * @return true, when this is Sedna.
	 *         Otherwise false.
	 *
	 * @deprecated the server type may differ between portlets; use {@link #isSedna(String)} instead.
	 */
	@Deprecated
	public static boolean isSedna()
	{
		if (get().isPortal())
		{
			int isSedna = getTypeOfServer();

			switch (isSedna)
			{
				case (0):
					ExceptionDialog.showError("", Intl.getIntl().TXT_PORTLET_ERR_MSG_INCONSISTENT_SERVER_TYPE());
					return false;
				case (-1):
					return false;
				case (1):
					return true;
			}
		}
		else
		{
			return isSednaWebcube();
		}

		return false;
	}// isSedna

	/**
	 * Check for enhanced features, which are implemented in LRO-Sedna.
	 *
	 * @param companionTabSession
	 *            a tabsession companion of the used portlet instance, which is
	 *            expected. For this instance the server type is decided by the
	 *            server connected hereby.
	 * @return true, if the server type used for this tab session is Sedna.
	 */
	public static boolean isSedna(String companionTabSession)
	{
		if (get().isPortal())
			return isSednaPortal(companionTabSession);
		else
			return isSednaWebcube();
	}// isSedna

	/**
	 * Logs an error message.
	 *
	 * @param loglevel
	 *            the level of the message
	 * @param message
	 *            the message string
	 * @param throwable
	 *            the throwable object
	 */
	public static void logError(final LogLevel loglevel, final String message, final Throwable throwable)
	{
		final AsyncCallback<Void> callback = new AsyncCallback<Void>()
		{
			@Override
			public void onFailure(Throwable caught)
			{
			}

			@Override
			public void onSuccess(Void result)
			{
			}
		};

		StackTraceElement[] elements = null;
		final StringBuilder buffer = new StringBuilder();
		if (throwable != null)
		{
			logErrorString(buffer, throwable);
			elements = throwable.getStackTrace();
		}

		String finalMessage = "Unknown error ";
		if (message != null)
		{
			finalMessage = message;
		}
		Settings.getCommonService().logThrowable(loglevel, finalMessage, buffer.toString(), elements, GWT.getPermutationStrongName(), callback);
	}

	/**
	 * Appends the string form and the stack trace of the throwable and its causes.
	 *
	 * @param buffer
	 * @param throwable
	 */
	private static void logErrorString(final StringBuilder buffer, Throwable throwable)
	{
		StackTraceElement[] elements = throwable.getStackTrace();
		buffer.append(throwable.toString()).append("\n");
		for (int i = 0; i < elements.length; i++)
		{
			buffer.append("    at ").append(elements[i]).append("\n");
		}
		if (throwable.getCause() != null)
		{
			buffer.append("Caused by: ");
			logErrorString(buffer, throwable.getCause());
		}
	}

	public static void logMessageEncrypted(final LogLevel loglevel, final String message, final Throwable throwable, final String tabSession)
	{
		StackTraceElement[] elements = null;
		final StringBuilder buffer = new StringBuilder();
		if (throwable != null)
		{
			logErrorString(buffer, throwable);
			elements = throwable.getStackTrace();
		}

		String finalMessage = "Unknown error ";
		if (message != null)
		{
			finalMessage = message;
		}

		CubeCrypto cube = MainEntryPoint.get().getCubeCrypto(tabSession);

		AsyncCallback<Void> asyncCallback = new AsyncCallback<Void>()
		{
			@Override
			public void onFailure(Throwable caught)
			{
			}

			@Override
			public void onSuccess(Void result)
			{
			}
		};

		try
		{
			String encryptedMessage = cube.encrypt(finalMessage);
			String encryptedThrowable = cube.encrypt(buffer.toString());

			Settings.getCommonService().logMessageEncrypted(tabSession, loglevel, encryptedMessage, encryptedThrowable, elements, GWT.getPermutationStrongName(), asyncCallback);
		}
		catch (CryptoException e1)
		{
			logError(LogLevel.ERROR, "an error occured in logMessageEncrypted - message could not be encrypted", e1);
		}

	}

	/**
	 * Send a message to webSocket.
	 *
	 * @param mailObject
	 *            (the mailObject with data for receiver)
	 */
	public static void sendWebSocketMessages(String mailObject)
	{
		webSocket.send(mailObject);
	}

	/**
	 * Sets the main entry point.
	 *
	 * @param mainContoler
	 *            the new instance
	 */
	public static void set(MainEntryPoint mainContoler)
	{
		mainEntryPoint = mainContoler;
	}

	/**
	 * Sets the FireFoxFix flag, see {@link #clearFireFoxFix()}.
	 */
	public static void setFireFoxFixRun()
	{
		get().isFireFoxFixRun = true;
	}// setFireFoxFixRun

	/**
	 * Shows the given exception in a dialog, unless it reports a session timeout.
	 *
	 * @param exceptionMessage (the error to show)
	 */
	public static CubeDialogBox showException(Throwable exceptionMessage)
	{
		hidePleaseWait();
		// A timeout starts the logout instead of showing a dialog. The caller then receives null
		// rather than a dialog.
		if (checkForSessionTimeOut(exceptionMessage))
		{
			return null;
		}

		String infoPageUrl = "";

		if (get().getCache().getLoginReturnObject() != null)
		{
			infoPageUrl = get().getCache().getLoginReturnObject().getServerUnavailableUrl();
		}

		List<Integer> statusCodesToShowOverlay = null;

		if (get().getLoginParameter() != null)
		{
			// The overlay status codes are chosen per browser. Every browser that is neither IE
			// nor Firefox uses the Chrome list.
			if (BrowserHelper.isIE())
			{
				statusCodesToShowOverlay = get().getLoginParameter().getShowErrorOverlayStatusCodesIE();
			}
			else if (BrowserHelper.isFirefox())
			{
				statusCodesToShowOverlay = get().getLoginParameter().getShowErrorOverlayStatusCodesFirefox();
			}
			else
			{
				statusCodesToShowOverlay = get().getLoginParameter().getShowErrorOverlayStatusCodesChrome();
			}
		}

		if (!MainEntryPoint.get().isPortal())
		{
			// Outside portal mode, RPC error code 11 has its message replaced by the generic
			// unexpected-error text.
			if (exceptionMessage instanceof RPCException && ((RPCException) exceptionMessage).getErrorCode() == 11)
			{
				((RPCException) exceptionMessage).setMessage(Intl.getIntl().ERR_UNEXPECTED());
			}
		}

		// The timeout overlay is on unless the global property is exactly "0". A missing property
		// enables it.
		boolean showTimeoutOverlay = !"0".equals(get().getCache().getGlobalProperty("optShowTimeoutOverlay"));
		return ExceptionDialog.showException(Intl.getIntl().TXT_ERROR(), exceptionMessage, infoPageUrl, statusCodesToShowOverlay, showTimeoutOverlay);
	}

	/**
	 * Called from the document handler applet: logs the exception it reports and shows it.
	 *
	 * @param message the exception message
	 * @param details the exception details (stack trace)
	 */
	public static void showAppletExceptions(String message, String details)
	{
		logError(LogLevel.ERROR, message + "\n" + details, null);
		showException(new Exception(message));
	}

	/**
	 * Call this method for showing a please wait layer with the given timeout value.
	 *
	 * @param timeOutMillis The max wait time
	 */
	public static void showPleaseWait(int timeOutMillis)
	{
		if (!MainEntryPoint.get().isPortal())
		{
			PleaseWaitOverlay.showPleaseWait(timeOutMillis);
		}
	}

	/**
	 * Call this method for showing a please wait layer without a timeout value.
	 */
	public static void showPleaseWaitWithoutTimeout()
	{
		showPleaseWait(Integer.MAX_VALUE);
	}

	/**
	 *
	 * @return 1 when isPortal and all contained LoginReturnObjects are SedNA-Servers<br>
	 *         -1 when isPortal and all contained LoginReturnObjects are NOT SedNA-Servers<br>
	 *         0 when isPortal and contained LoginReturnObjects are differ in
	 *         boolean isSednaServers
	 */
	private static int getTypeOfServer()
	{
		ClientCache cache = get().getCache();
		if (cache != null)
		{
			Map<String, LoginReturnObject> lroPortlets = cache.getLroPortlets();
			if (lroPortlets != null)
			{
				// An empty or all-null portlet map counts as all-Sedna and returns 1, because the
				// loop never sets result to false. Null entries are skipped in both checks.
				if (sednaForAll(lroPortlets.values()))
					return 1;

				if (neitherIsSedna(lroPortlets.values()))
					return -1;
			}
		}
		// A missing cache or portlet map returns 0, which is also the value for mixed server
		// types. isSedna() then shows the inconsistency error.
		return 0;
	}

	private static void initRootPanelEvents()
	{
		if (rootPanelEventsInited)
			return;

		rootPanelEventsInited = true;
		RootPanel rp = RootPanel.get();

		rp.addDomHandler(new MouseUpHandler()
		{

			@Override
			public void onMouseUp(MouseUpEvent event)
			{
				// stopDrag is deferred so other mouse-up handlers can finish the drop first. The
				// active flag is checked again because one of them may already have ended the
				// drag.
				if (DragControler.isDragActive())
				{
					Scheduler.get().scheduleDeferred(new ScheduledCommand()
					{

						@Override
						public void execute()
						{
							if (DragControler.isDragActive())
								DragControler.stopDrag();
						}
					});
				}
			}
		}, MouseUpEvent.getType());

		rp.addDomHandler(new MouseMoveHandler()
		{

			@Override
			public void onMouseMove(MouseMoveEvent event)
			{
				// Mouse coordinates are stored in static fields so getMouseX and getMouseY work
				// without an event.
				mouseX = event.getClientX();
				mouseY = event.getClientY();

				if (DragControler.isDragActive())
				{
					DragControler.dragMove(mouseX, mouseY);
				}
				else
				{
					DragGetterPanelHelper.checkPossibleDragStart(Event.as(event.getNativeEvent()));
				}
			}
		}, MouseMoveEvent.getType());

		
		rp.addDomHandler(new KeyPressHandler()
		{

			@Override
			public void onKeyPress(KeyPressEvent event)
			{
				ApplicationKeyControler.get().handleKeyPress(Event.as(event.getNativeEvent()));
			}
		}, KeyPressEvent.getType());

		rp.addDomHandler(new KeyDownHandler()
		{

			@Override
			public void onKeyDown(KeyDownEvent event)
			{
				ApplicationKeyControler.get().handleKeyDown("", Event.as(event.getNativeEvent()));
			}
		}, KeyDownEvent.getType());

		rp.addDomHandler(new KeyUpHandler()
		{

			@Override
			public void onKeyUp(KeyUpEvent event)
			{
				ApplicationKeyControler.get().handleKeyUp(Event.as(event.getNativeEvent()));
			}
		}, KeyUpEvent.getType());

	}// initRootPanelEvents

	/**
	 * Check for enhanced features, which are implemented in LRO-Sedna.
	 *
	 * @param portletKey
	 *            a webcube prefix, which is contained in every tabsession tag for
	 *            all portlet instances displayed to UI at the moment.
	 * @return true, if a valid LoginReturnObject exists for this portletKey, which is a Sedna server.
	 */
	private static boolean isSednaPortal(String portletKey)
	{
		ClientCache cache = get().getCache();
		if (cache != null && cache.getLroPortlets().get(portletKey) != null)
		{
			return cache.getLroPortlets().get(portletKey).isSednaServer();
		}
		return false;
	}// isSednaPortal

	private static boolean isSednaWebcube()
	{
		if (get().getCache() != null)
		{
			ClientCache cache = get().getCache();
			if (cache.getLoginReturnObject() != null)
			{
				return cache.getLoginReturnObject().isSednaServer();
			}
		}
		return false;
	}

	private static boolean isSessn0005IMessage(String eMessage)
	{
		return eMessage != null && eMessage.contains("SESSN0005I");
	}// isSessn0005IMessage

	private static boolean neitherIsSedna(Collection<LoginReturnObject> values)
	{
		boolean result = true;
		for (LoginReturnObject lro : values)
		{
			if (lro != null)
			{
				if (lro.isSednaServer())
				{
					result = false;
					break;
				}
			}
		}
		return result;
	}// neitherIsSedna

	private static boolean sednaForAll(Collection<LoginReturnObject> values)
	{
		boolean result = true;
		for (LoginReturnObject lro : values)
		{
			if (lro != null)
			{
				if (!lro.isSednaServer())
				{
					result = false;
					break;
				}
			}
		}
		return result;
	}// sednaForAll

	private int basic = 1;
	ClientCache cache = new ClientCache();
	private ClientFactory clientFactory;
	private String contextPath = "";
	private Map<String, CubeCrypto> cubeCryptos = new HashMap<String, CubeCrypto>();
	private AppletHelper.DocumentHandlerApplet documentHandlerApplet = null;

	private List<String> elementDisplayingBlackList = null;

	private boolean isFireFoxFixRun = false;

	private boolean isLogout = false;
	LoginInfo loginInfo = new LoginInfo();
	private LoginParameter loginParameter = null;

	/** The hidden frame of the SPNEGO page, loaded once for a Kerberos login. */
	private Frame spnegoFrame = null;
	private CubeHorizontalSplitPanel mainPanel;

	PortalUI portal = null;
	private VerticalPanel portalPanel = new VerticalPanel();
	private VerticalPanel portletPanel = new VerticalPanel();

	private VerticalPanel portletToolbarPanel = new VerticalPanel();
	private Navigationbar shortcuts;
	private CubeVerticalDivPanel verticalOuter;
	protected NavigationWithTopBar nav;
	protected CubeTabPanelRoot workPanel;
	private boolean clickLogout;
	String actionValue = null;
	private boolean createNewWindowResizedCommand = false;
	private boolean isLogoutActive = false;
	private boolean saveForRSS;
	private boolean saveLogin;
	private boolean sessionTimeOut;

	private boolean windowResizedCommandActive = false;
	private SmartCubeBaseProperties smartCubeBaseProperties;

	/**
	 * Handles the onClose event of the window
	 */
	@Override
	public void onClose(CloseEvent<Window> event)
	{
		prepareLogout(false, true, false, false);
	}

	/**
	 * This is the entry point method called once the incorporating webpage has been fully loaded.
	 *
	 * @see com.google.gwt.core.client.EntryPoint#onModuleLoad()
	 */
	@Override
	public void onModuleLoad()
	{
		initClientFactory();
		Console.init();
		BrowserHelper.addBrowserStyleDetector();
		GWT.runAsync(new RunAsyncCallback()
		{
			@Override
			public void onFailure(Throwable reason)
			{
			}

			@Override
			public void onSuccess()
			{
				preControllerToShowLoginDialog(false);
				// The history token is always forced back to "", so browser back and forward never
				// lead away from the application's state.
				History.newItem("");
				History.addValueChangeHandler(new ValueChangeHandler<String>()
				{
					@Override
					public void onValueChange(ValueChangeEvent<String> event)
					{
						History.newItem("");
					}
				});
			}
		});

	}// onModuleLoad

	/**
	 * This is the secondary entry point method called once the incorporating webpage has been fully loaded.
	 * It is performed, when to show login dialog or to directly execute a login sequence.
	 *
	 * @param reloadAfterLogout
	 *
	 */
	public void onModuleLoad2(boolean reloadAfterLogout)
	{
		final Element el = Document.get().getElementById("startuploader");
		if (el != null)
		{
			el.removeFromParent();
		}

		makeContextPath();
		String subsession = CubeDOM.getMetaContent("gwt:id");

		// Set the subsession for cache, if it is given via META from html
		if (subsession != null)
		{
			subsession = UniqueIdGenerator.decryptId(subsession);
			getCache().setSubsessionName(subsession);
		}

		showPleaseWait(0);


		LoginPage.getService().getClientSideStartUpParameter(getCache().getSubSessionName(null), new ClientSideStartUpParameterCallback(this, reloadAfterLogout));

	}// onModuleLoad2

	/**
	 * Handles the onResize event
	 */
	@Override
	public void onResize(ResizeEvent event)
	{
		onWindowResized(2);
	}

	/**
	 * Called from JavaScript
	 *
	 * @param docComponentKey
	 */
	public void onViewerInitializationSucceded(String docComponentKey)
	{
		DocComponent docComponent = getCache().getDocComponent(docComponentKey);

		if (docComponent != null)
		{
			docComponent.performViewerInitializationSucceded();
		}
	}// onViewerInitializationSucceded

	/**
	 * Called from JavaScript
	 *
	 * @param objectId
	 * @param docComponentKey
	 */
	public void onViewerPartLoaded(String objectId, String docComponentKey)
	{
		DocComponent docComponent = getCache().getDocComponent(docComponentKey);

		if (docComponent != null)
		{
			docComponent.onPartLoadedInHTML5Viewer(objectId);
		}
	}

	/**
	 * Called from JSConnectableViewer.
	 *
	 * @param docComponentKey
	 * @param screenPosition
	 */
	public void onViewerRequestsUpdateRbnShowCommentsBtn(String docComponentKey, String screenPosition)
	{
		DocComponent docComponent = getCache().getDocComponent(docComponentKey);

		if (docComponent != null)
		{
			if (screenPosition != null && !screenPosition.isEmpty())
			{
				docComponent.updateRibbonCommentsPosition(ScreenPosition.valueOf(screenPosition));
			}
			else
			{
				docComponent.updateRibbonCommentsPosition(null);
			}
		}
	}

	/**
	 * Called from JSConnectableViewer.
	 *
	 * @param docComponentKey
	 */
	public void onViewerRequestsUpdateRights(String docComponentKey)
	{
		DocComponent docComponent = getCache().getDocComponent(docComponentKey);

		if (docComponent != null)
		{
			docComponent.updateRights();
		}
	}

	/**
	 * Called from JavaScript
	 *
	 * @param docComponentKey
	 */
	public void onViewingNotPossible(String docComponentKey)
	{
		DocComponent docComponent = getCache().getDocComponent(docComponentKey);

		if (docComponent != null)
		{
			docComponent.onViewingNotPossible();
		}
	}

	/**
	 * Handles all resize-operations if a window was resized.
	 */
	public void onWindowResized(int handling)
	{
		onWindowResized(handling, false);

	}

	/**
	 * Handles all resize-operations if a window was resized.
	 */
	public void onWindowResized(int handling, boolean vertical)
	{
		// In portal mode, or while the clean-up controller disables resizing, resize events are
		// dropped completely. They are not queued.
		if (!isPortal() && ContentCleanUpController.isResizingEnabled())
		{
			// Resize requests are merged. While one deferred resize is pending, later requests
			// only set a flag. When the pending command finishes, it runs exactly one more resize
			// if that flag was set, so a burst of resize events causes at most two passes.
			if (!windowResizedCommandActive)
			{
				Scheduler.get().scheduleDeferred(new ScheduledCommand()
				{
					public void execute()
					{
						// Only the first request of a burst decides whether the vertical outer
						// panel is resized. The follow-up pass always uses the non-vertical
						// overload.
						if (vertical)
						{
							verticalOuter.resize();
						}
						ResizeController.executeAllListeners(RootPanel.get(), 2);
						// The active flag is cleared before the follow-up check. Otherwise the
						// recursive onWindowResized call would only set the flag again and would
						// never schedule anything.
						windowResizedCommandActive = false;

						if (createNewWindowResizedCommand == true)
						{
							createNewWindowResizedCommand = false;
							onWindowResized(2);
						}

					}
				});
			}
			else
			{
				createNewWindowResizedCommand = true;
			}
		}
	}// onWindowResized

	/**
	 * Overrides this to do the real logout stuff.
	 */
	protected void performLogout()
	{
		OCXUpdateDialog.clearOCXInstallationCheckState();

		CubeTimer.expireTimers();
		// Cleanup
		RootPanel.get().clear();
		setWindowCloseHandlerEnabled(false);
		JsMethodsHelper.setStatusInfoAsBlank();
		InstantViewer.closePossibleInstantViewer();

		// starttime is captured so the final log line can report the elapsed seconds, rounded down
		// by the integer division.
		final long starttime = System.currentTimeMillis();
		logError(LogLevel.DEBUG, "Logout sequence for subsession[" + getCache().getSubSessionName() + "] started. Waiting for " + RequestCounter.getRequestCounter() + " active requests", null);
		// The guard keeps a second logout from starting a second wait loop. The clean-up steps
		// above it still run every time.
		if (!isLogoutActive)
		{
			isLogoutActive = true;
			// close websocket
			if (webSocket != null)
			{
				if (MainEntryPoint.getWebSocket() != null)
				{
					MainEntryPoint.getWebSocket().close();
				}
			}
			executeIfAllServerCallsAreTerminated(new CubeHandler()
			{
				public void execute()
				{
					String message = "Logout sequence for subsession[" + getCache().getSubSessionName() + "] finished. Active requests [" + RequestCounter.getRequestCounter() + "] Total iterations [" + iterationCount + "] Total time [" + (System.currentTimeMillis() - starttime) / 1000 + "s]";
					// The subsession is read inside the handler, once the wait is over, not when
					// the logout starts.
					final String subSession = MainEntryPoint.get().getCache().getSubSessionName(null);
					logout(subSession, sessionTimeOut, saveLogin, saveForRSS, clickLogout);
					logError(LogLevel.DEBUG, message, null);
				}
			});
		}
	}

	public void addHistory(String docid, String documentClass, String docComponentKey)
	{
		DocComponent docComponent = MainEntryPoint.get().getCache().getDocComponent(docComponentKey);
		if (docComponent != null)
		{
			docComponent.addHistory(docid);
		}
	}

	public void addPortlet(Widget portlet)
	{
		portletPanel.clear();
		portletPanel.add(portlet);
		// Only CubeTab portlets get navigation icons.
		if (portlet instanceof CubeTab)
		{
			((CubeTab) portlet).showNavigationIcons();
		}
		hidePleaseWait();
	}

	public void addRecordTab(String recordClassId, boolean searchRetention, String tabSession)
	{
		addRecordTab(recordClassId, null, null, searchRetention, tabSession, MainEntryPoint.get().getCache().getUserPreferences().isRecordToBeOpenedExclusively(), null, true, null);
	}

	public void addRecordTab(String recordClassId, String recordId, Relationship selectedElement, boolean searchRetention, String tabSession, boolean refFolder, String configuration, boolean isExclusive,
			ITabAttachOrderNumber orderNumber)
	{
		RecordObject recordObj = new RecordObject();
		recordObj.setRetentionQueryClass(searchRetention);
		recordObj.setId(recordClassId);
		recordObj.setShowFolderLocked(refFolder);
		recordObj.setKeyChange(true);
		recordObj.setName(Intl.getIntl().TXT_FOLDER());
		recordObj.setParentTabSession(tabSession);
		recordObj.setOpenNodeId(recordId);
		recordObj.setCustomDialogType(configuration);
		if (selectedElement != null)
		{
			List<Relationship> selectedElements = new ArrayList<Relationship>();
			selectedElements.add(selectedElement);
			recordObj.setSelectedElements(selectedElements);
		}
		recordObj.setTabAttachOrderNumber(orderNumber);
		RecordActionsHelper.openRecord(recordObj, refFolder, searchRetention, tabSession, isExclusive);
	}

	/**
	 * Opens a workitem within a new tab
	 *
	 * @param workitemObjectId
	 *            the id of the selected workitem to open
	 * @param cubeTabSession
	 *            not used in this method
	 */
	public void addWorkItemTab(String workitemObjectId, String cubeTabSession, int workbasketType)
	{
		boolean isExclusive = getCache().getUserPreferences(null).isWorkItemToBeOpenedExclusively();

		WorkitemTab.openWorkItem(workitemObjectId, workbasketType, isExclusive, false);
	}

	/**
	 * Is called directly after a successful login. Here we create everything that is needed for the GUI, which
	 * affects the portal- and also the webcube-part.
	 *
	 *
	 */
	public void afterLogin(LoginInfo cubeLoginInfo, LoginParameter loginParameter, LoginReturnObject loginReturnObject, boolean forRestartGUI, boolean sessionSwitch)
	{
		// Adjust the default showing time for please wait layer
		PleaseWaitOverlay.setDefaultTimeOut(loginReturnObject.getTimeOutForPleaseWaitDialog());

		// The web socket is opened before anything else in afterLogin. It uses the subsession from
		// the login object, not the one in the cache.
		initWebSocket(loginReturnObject.getCurrentSubSession());
		this.loginParameter = loginParameter;

		if (loginParameter != null)
		{
			getCache().setGlobalProperties(loginParameter.getGlobalProperties());
			String blackList = getCache().getGlobalProperties().get("shortcutsBlacklist");
			if (blackList != null && !blackList.trim().isEmpty())
			{
				// The blacklist is separated by ";" and upper-cased. For example, "ctrl+s;F5"
				// becomes ["CTRL+S", "F5"].
				List<String> blackListToUpperCase = Arrays.asList(blackList.toUpperCase().split(";"));
				AccessKeyControler.setBlackListKey(blackListToUpperCase);
			}
		}

		// This creates the crypto for the current subsession before the login return object is
		// stored in the cache. It uses the HTTP session id taken directly from the new login
		// object.
		initCubeCrypto(loginReturnObject.getHTTPSessionId(), null);
		getCache().setLoginReturnObject(loginReturnObject);

		this.loginInfo = cubeLoginInfo;

		isLogout = false;
		if (loginParameter != null)
		{
			// preDispatch sets the layout mode. Everything after this point branches on basic, so
			// this call must come before any isPortal or isStandard check.
			basic = PostLoginControler.preDispatch(loginParameter);

			// Mode 4 returns before the login object's crypto, the panels and the navigation are
			// used any further. The web socket and the cache have already been set up at this
			// point.
			if (basic == 4)
				return;
		}

		if (this.loginParameter != null)
		{
			Map<String, String> requestParameter = this.loginParameter.getRequestParameter();
			if (null != requestParameter)
			{
				actionValue = requestParameter.get(ACTION);
			}
			
			// The export action in mode 6 builds only the basic window handling, with no panels or
			// navigation, and then dispatches directly.
			if (basic == 6 && "export".equalsIgnoreCase(actionValue))
			{
				initWebCubeBasic(true);
				PostLoginControler.dispatch(this.loginParameter, this);
				return;
			}
		}

		RootPanel.get().setStyleName("");

		ThemeDefinitionHelper.handleSelectedThemeAfterLogin();
		initWebCubePanels(forRestartGUI);

		NavigationLoader.loadMetadata(this.loginParameter, this, sessionSwitch);

		if (this.loginParameter != null)
		{
			if (loginReturnObject.ifLoadOrganizationStructureOnStartUp())
			{
				cache.getWorkflowCache().initOrgaElements(null);
			}
			PostLoginControler.dispatch(this.loginParameter, this);
		}

		//Check for ocx-installation
		OCXUpdateDialog.checkOCXInstallation();
	}

	/**
	 * This is called from JavaScript!
	 *
	 * @param ribbonId
	 * @param uniqeDocumentID
	 * @param gridSession
	 */
	public void callResultRibbon(String ribbonId, String uniqeDocumentID, String gridSession)
	{
		ResultComponent component = MainEntryPoint.get().getCache().getResultList(gridSession);
		if (component != null && component.getTable() != null)
			component.getTable().clickAction(ribbonId, uniqeDocumentID);
	}

	/**
	 * Changes the representation of the given doc component.
	 *
	 * @param docComponentKey
	 * @param representation
	 */
	public void changeRepresentationViaParent(String docComponentKey, int representation)
	{
		DocComponent docComponent = getCache().getDocComponent(docComponentKey);
		if (docComponent != null)
		{
			docComponent.changeRepresentation(representation);
		}
	}

	/**
	 * Updates the value of the cookie, where the size of the left side of the splitpanel is stored.
	 */
	public void updateNavigationWidthCookie()
	{
		// get cookiename
		String naviCookie = MainEntryPoint.get().getCache().getNavibarCookieName();
		if (naviCookie == null || naviCookie.isEmpty())
		{
			naviCookie = NAVI_WIDTH_DEFAULT_COOKIE_NAME;
		}
		// try to get the cookie
		String naviWidth = Cookies.getCookie(naviCookie);
		// The cookie is not created when the url parameter left overrides the navigation display.
		if (naviWidth == null && !isOutLookDisplayingChangedByUrlParameter())
		{
			// if there is no cookie - create it
			Cookies.setCookie(naviCookie, getNaviWidth(), GWTCDatePicker.increaseYear(new Date(), 1));
		}
		mainPanel.setCookieName(naviCookie);
	}

	/**
	 * Is called while dragging elements.
	 *
	 * @param docComponentKey
	 * @param event
	 *
	 * @return
	 */
	public boolean dragMove(String docComponentKey, Event event)
	{
		if (DragControler.isDragActive())
		{
			SmartGrid element = MainEntryPoint.get().getCache().getGrid(docComponentKey);

			// Firefox 4+ workaround: hide the grid for one cycle and restore its scroll position afterwards
			if (element instanceof SmartGrid && !isFireFoxFixRun() && BrowserHelper.isFireFox4orHigher())
			{
				CubeTab tab = null;

				if (isPortal())
				{
					tab = getCurrentPortletTab(docComponentKey);
				}
				else
				{
					tab = getCurrentTab();
				}

				if (tab != null)
				{
					setFireFoxFixRun();

					final Element fixElement = DOM.createDiv();
					fixElement.getStyle().setZIndex(25);
					fixElement.getStyle().setLeft(0, Style.Unit.PX);
					fixElement.getStyle().setTop(0, Style.Unit.PX);
					fixElement.getStyle().setWidth(element.getOffsetWidth(), Style.Unit.PX);
					fixElement.getStyle().setHeight(element.getOffsetHeight(), Style.Unit.PX);
					fixElement.getStyle().setPosition(Style.Position.RELATIVE);
					final Element gridElement = element.getMainPanel().getElement();

					// A placeholder of the same size keeps the layout from collapsing while the
					// grid is set to display none.
					element.getElement().getOffsetParent().appendChild(fixElement);
					final int oldScrollLeft = gridElement.getScrollLeft();
					final int oldScrollTop = gridElement.getScrollTop();

					final Style style = element.getElement().getStyle();
					style.setDisplay(Style.Display.NONE);
					Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand()
					{
						@Override
						public void execute()
						{
							style.clearDisplay();
							fixElement.removeFromParent();
							gridElement.setScrollLeft(oldScrollLeft);
							gridElement.setScrollTop(oldScrollTop);
						}
					});
				}
			}
			if (element instanceof SmartGrid)
			{
				// The grid's frame offsets are stored so that event coordinates inside the frame
				// map to page coordinates.
				DragControler.setTopPlus(element.getAbsoluteFrameTop());

				DragControler.setLeftPlus(element.getAbsoluteFrameLeft());
			}
			if (event != null)
			{
				DragControler.dragMove(event.getClientX() + DragControler.getLeftPlus(), event.getClientY() + DragControler.getTopPlus());
			}
		}
		return true;
	}

	/**
	 * Is called from JavaScript
	 *
	 * @param method
	 * @param tabSession
	 * @param documentId
	 * @param nextWIId
	 */
	public void executeFunctionCalledFromJSMethod(String method, String tabSession, String documentId, String nextWIId, String boolRefreshParent)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("[MainEntryPoint.executeFunctionCalledFromJSMethod:");
		sb.append("\" action=\"").append(method);
		sb.append("\" tabSession=\"").append(tabSession);
		sb.append("\" informationObejctId=\"").append(documentId);
		sb.append("\" strRefreshParent=\"").append(boolRefreshParent);
		sb.append("\" nextInformationObjectIdToOpen=\"").append(nextWIId);
		boolean bRefreshParent = false;
		try
		{
			// The refresh flag is true for "true" or "1" in any case, or when the method is
			// refresh_parent. Null counts as "".
			String s = (boolRefreshParent == null) ? "" : boolRefreshParent;
			if ((0 == s.compareToIgnoreCase("true")) || (0 == s.compareToIgnoreCase("false")))
			{
				Boolean b = Boolean.valueOf(s);
				if (null != b)
				{
					bRefreshParent = b.booleanValue();
				}
			}
			if (!bRefreshParent && (0 == s.compareToIgnoreCase("1")))
			{
				bRefreshParent = true;
			}
			if (!bRefreshParent && (0 == method.compareToIgnoreCase("refresh_parent")))
			{
				bRefreshParent = true;
			}
		}
		catch (RuntimeException ex)
		{
			MainEntryPoint.logError(LogLevel.DEBUG, "", ex);
		}
		CubeTab cubeTab = null;
		if (null != tabSession)
		{
			cubeTab = CubeTab.getCubeTab(tabSession);
		}
		if (null == cubeTab)
		{
			cubeTab = getCurrentTab();
		}

		if (null != cubeTab)
		{
			sb.append("\" cubeTab=\"").append(cubeTab.toStringInfo());
		}
		logError(LogLevel.DEBUG, sb.toString(), null);

		// Only call ribbon normally if there is a ribbon method called from JS
		if (null != cubeTab && !Navigation.callRibbonFunction(getMainNavigation(), method, true))
		{
			// special handling for task
			if ("saveandcomplete".equals(method) && cubeTab instanceof TaskTab)
			{
				((TaskTab) cubeTab).executeBaseAction();
			}
			if (cubeTab instanceof WorkitemTab)
			{
				if (nextWIId != null && !"".equals(nextWIId))
				{
					// The next workitem is opened or unlinked only when it differs from the
					// current document.
					if (!documentId.equals(nextWIId))
					{
						if ("closetab".equals(method))
						{
							WorkitemTab.openWorkItem(nextWIId);
						}
						else if ("deletebrokenref".equals(method))
						{
							((WorkitemTab) cubeTab).deleteBrokenReference(nextWIId);
						}
					}
				}

				cubeTab.execute(method);
				if (bRefreshParent)
				{
					((WorkitemTab) cubeTab).refreshOpenerTab();
				}
				// Workitem tabs return here so the method is not executed a second time below.
				return;
			}
			cubeTab.execute(method);
		}
	}

	public void updateInformationObjectState(String informationObjectId)
	{
		DocumentCheckoutStateHandler.updateCheckoutStateForAllDocumentsAndGrids(informationObjectId);
		
	}

	/**
	 * Executes the given handler if all async server calls are terminated.
	 *
	 * @param cubeHandler
	 */
	public void executeIfAllServerCallsAreTerminated(final CubeHandler cubeHandler)
	{
		if (cubeHandler == null)
		{
			return;
		}

		showPleaseWait(0);

		final int maxIterations;
		if (getCache().getLoginReturnObject()!= null && getCache().getLoginReturnObject().getMaxLogoutWaitingTime()> 0)
		{
			// Scheduled repeats fire every 500 ms, so two repeats make one second. A maximum
			// waiting time of 30 seconds gives 60 iterations. When no positive waiting time is
			// known, the limit is 0, and the handler runs on the first tick, because
			// iterationCount is then 1, which is more than 0.
			maxIterations = getCache().getLoginReturnObject().getMaxLogoutWaitingTime() * 2; //Every 500ms RepeatingCommand is executed -> 2 times = 1 Second
		}
		else
		{
			maxIterations = 0;
		}

		// The lambda stands for Scheduler.RepeatingCommand: returning true keeps it scheduled, and
		// returning false stops it.
		Scheduler.get().scheduleFixedPeriod(
			() ->
			{
				// iterationCount is an instance field, not a local. The logout message in
				// performLogout reads it, so it has to keep its value until the handler has run.
				iterationCount++;
				showPleaseWait(0);
				// The handler runs once, either when no request is pending or when the iteration
				// limit is passed. Returning false ends the fixed-period command, so the handler
				// never runs twice for one call.
				if (RequestCounter.getRequestCounter() == 0L || iterationCount > maxIterations)
				{
					hidePleaseWait();
					cubeHandler.execute();
					// This clears the guard that performLogout sets. It is cleared for every
					// handler passed in here, not only for the logout handler.
					isLogoutActive = false;
					// The reset comes after the handler has run, so the handler still sees the
					// total iteration count. Every later call starts again from zero.
					iterationCount=0;
					return false;
				}
				return true;
			}
			, 500
		);
	}// executeIfAllServerCallsAreTerminated

	public String getActionValue()
	{
		return actionValue;
	}

	public int getBasic()
	{
		return basic;
	}

	/**
	 * Determines if all gui elements should be shown (navigation, history, ribbon).
	 *
	 * @return
	 */
	public boolean hasBasicFullLayout()
	{
		return isStandard() || getBasic() == 3;
	}

	public ClientCache getCache()
	{
		return cache;
	}

	public ClientFactory getClientFactory()
	{
		return clientFactory;
	}

	public String getContextPath()
	{
		return contextPath;
	}

	/**
	 * Returns the cubecrypto that has been created for the given subsessionID using the corresponding basic auth key.
	 *
	 * @param subSession
	 *            the subsessionID
	 * @return the cubecrypto that has been created for the given subsessionID using the corresponding basic auth key.
	 */
	public CubeCrypto getCubeCrypto(String subSession)
	{
		// Cryptos are created lazily, one per subsession. If the login return object is not there
		// yet, the key is built from a null auth key, and that crypto stays cached for the
		// subsession.
		if (cubeCryptos.get(subSession) == null)
		{
			String basicAuthKey = null;
			if (getCache().getLoginReturnObject() != null)
			{
				basicAuthKey = getCache().getLoginReturnObject().getHTTPSessionId();
			}
			initCubeCrypto(basicAuthKey, subSession);
		}
		return cubeCryptos.get(subSession);
	}

	public CubeTab getCubeTab(String tabSession)
	{
		CubeTab cubeTab = null;
		if (isPortal())
		{
			cubeTab = getCurrentPortletTab(tabSession);
		}
		else
		{
			cubeTab = CubeTab.getCubeTab(tabSession);
		}
		return cubeTab;
	}

	public AppletHelper.DocumentHandlerApplet getDocumentHandlerApplet()
	{
		if (documentHandlerApplet == null)
		{
			documentHandlerApplet = new AppletHelper.DocumentHandlerApplet();
		}

		return documentHandlerApplet;
	}

	public Images getImages()
	{
		return images;
	}

	/**
	 * Gets the link selection map from the main window.
	 *
	 * @return the link selection map from main window
	 */
	public native Map<String, Relationship> getLinkSelectionMapFromMainWindow() /*-{
		var openerWnd = $wnd.opener;
		var myOpenerId = $wnd.myOpenerId;
		if (openerWnd != null && myOpenerId != '') {
			var combinedEntries = openerWnd.linkSelectionHashMapForSmartCubMap;
			if (combinedEntries != null) {
				var map = combinedEntries["" + myOpenerId + ""];
				if (map != null) {
					var mapValues = map.getM_map().getValues();
					var size = mapValues.getLength();
					if (size > 0) {
						var jsArray = @com.google.gwt.core.client.JavaScriptObject::createArray()();
						for ( var i = 0; i < size; i++) {
							var value = mapValues.get(i);
							var relationship = value.m_fromElement.m_relationship;
							var relationshipClientBean = @com.sytavia.cube.client.objects.Relationship::create()();
							relationshipClientBean.m_classificationId = relationship.m_classificationId;
							relationshipClientBean.m_id = relationship.m_id;
							relationshipClientBean.m_informationObjectId = relationship.m_informationObjectId;
							relationshipClientBean.m_informationObjectObjectTypeId = relationship.m_informationObjectObjectTypeId;
							relationshipClientBean.m_objectId = relationship.m_objectId;
							relationshipClientBean.m_primaryPrototypeId = relationship.m_primaryPrototypeId;
							relationshipClientBean.m_relationshipObjectTypeId = relationship.m_relationshipObjectTypeId;
							relationshipClientBean.m_type = relationship.m_type;
							relationshipClientBean.m_typeId = relationship.m_typeId;
							jsArray.push(relationshipClientBean);
						}
						combinedEntries["" + myOpenerId + ""] = @java.util.HashMap::new()();
						return jsArray;
					}
				}
			}
		}
		// no entries for myOpenerId found, or we are not in a subwindow
		return null;
	}-*/;

	
	public LoginInfo getLoginInfo()
	{
		return loginInfo;
	}

	public LoginParameter getLoginParameter()
	{
		return loginParameter;
	}

	public NavigationWithTopBar getMainNavigation()
	{
		return (this.nav);
	}

	/**
	 * @return the mainPanel
	 */
	public CubeHorizontalSplitPanel getMainPanel()
	{
		return this.mainPanel;
	}

	public int getMouseX()
	{
		return mouseX;
	}

	public int getMouseY()
	{
		return mouseY;
	}

	public PortalUI getPortalUI()
	{
		return portal;
	}

	public VerticalPanel getPortletToolbarPanel()
	{
		return portletToolbarPanel;
	}

	public Navigationbar getShortcuts()
	{
		return (this.shortcuts);
	}

	public CubeTabPanelRoot getTabbedWorkSpace()
	{
		return this.workPanel;
	}

	public CubeTopBar getTopBar()
	{
		return getMainNavigation().getTopBar();
	}

	public String getUrlTarget()
	{
		String target = null;
		if (isStandard())
		{
			target = null;
		}
		else
		{
			target = PostLoginControler.getRequestParameter(loginParameter, "target");
		}

		return target;
	}

	/**
	 * use this to get the verticalOuter
	 *
	 * @return
	 */
	public CubeVerticalDivPanel getVerticalOuter()
	{
		return verticalOuter;
	}

	/**
	 * Returns true if a ribbon exists
	 *
	 * @return
	 */
	public boolean hasMainNavigation()
	{
		return this.getMainNavigation() != null;
	}

	/**
	 * Is called from JavaScript
	 *
	 * @param docId
	 * @param docComponentKey
	 *
	 * @return
	 */
	public String historyBack(String docId, String docComponentKey)
	{
		DocComponent docComponent = MainEntryPoint.get().getCache().getDocComponent(docComponentKey);
		if (docComponent != null)
		{
			return docComponent.historyBack();
		}
		return null;
	}

	/**
	 * called from JavaScript
	 *
	 * @param docId
	 * @param docComponentKey
	 *
	 * @return
	 */
	public String historyForward(String docId, String docComponentKey)
	{
		DocComponent docComponent = MainEntryPoint.get().getCache().getDocComponent(docComponentKey);
		if (docComponent != null)
		{
			return docComponent.historyForward();
		}
		return null;
	}

	/**
	 * Init for global tab panel view with tab views
	 */
	public void init()
	{

		ContentCleanUpController.reset();
		GuiObjectControler.clear();
		CubeDirectoryTree.resetAllTreeInstances();

		StyleRuleHandler.reset();
		CubeDialogBox.reset();

		mainPanel = new CubeHorizontalSplitPanel(false);
		workPanel = new CubeTabPanelRoot();

		mainPanel.setResizeHandler(this);
		mainPanel.addStyleName("mainSplitPanel");
		mainPanel.addSplitterStyleName("mainSplitter");
		mainPanel.removeSplitterBorder();

		int naviWidth = MainEntryPoint.get().getCache().getNaviWidth();

		// A width of zero or less uses the 200px default. Any positive value is taken as pixels,
		// for example 250 becomes "250px".
		if (naviWidth <= 0)
		{
			mainPanel.setDefaultResizePosition(DEFAULT_NAVI_WIDTH_PX);
		}
		else
		{
			mainPanel.setDefaultResizePosition(naviWidth + "px");
		}

		ScrollablePanelWithoutScrollbar.initScrollarSized();
	}// init

	/**
	 * Creates the client factory.
	 */
	public void initClientFactory()
	{
		clientFactory = GWT.create(ClientFactory.class);
		clientFactory.onGwtCreate();
	}

	/**
	 * The content of the portal is initialized.<br>
	 * If portal specific content will be added, initialize it here.
	 *
	 * @param contextpath (This is the contextpath needed for the renderer).
	 *
	 */
	public void initForPortal(String contextpath)
	{
		CubeDOM.setPortlet();

		// portal layout
		setBasic(5);

		String baseUrl = contextpath;
		AbstractImagePrototype.setBaseUrl(baseUrl);
		nav = new NavigationWithTopBar(this);

		setContextPath(contextpath);
	}

	/**
	 * Init for webcube view.
	 *
	 * @param forRestartGiu
	 *            True if the GUI will be restarted
	 */
	private void initWebCubePanels(boolean forRestartGiu)
	{
		if (CubeDOM.isStartMainWindow())
		{
			ProcessInstanceOpenedCounter.reset();
		}

		verticalOuter = new CubeVerticalDivPanel();
		initWebCubeBasic(forRestartGiu);

		initCollaborationData(cache.getLoginReturnObject());

		loadTopNavigation();
		CubeKeyPressManager.factoryMagicKeyPressManager();

		if (hasBasicFullLayout())
		{
			setShortcuts(new Navigationbar(this));
			mainPanel.setLeftWidget(shortcuts);

			Element parent = DOM.getParent(mainPanel.getLeftWidget().getElement());
			if (parent != null)
			{
				parent.getStyle().setOverflow(Style.Overflow.HIDDEN);
				mainPanel.getLeftWidget().getElement().getStyle().setOverflow(Style.Overflow.HIDDEN);
			}

			updateNavigationWidthCookie();
		}
		else
		{
			hideNavigationBar();
		}

		mainPanel.setRightWidget(workPanel);

		initRootPanelEvents();

		CubeDOM.updateCSSClass(RootPanel.get(), "no-top-bar", "0".equals(PostLoginControler.getRequestParameter(loginParameter, "topbar")));
		CubeDOM.updateCSSClass(RootPanel.get(), "no-tab-view", !isTabViewEnabled());

		verticalOuter.add(mainPanel);
		verticalOuter.setFullSizedWidget(mainPanel, false);
		verticalOuter.setExpandToParentStyle(true);

		verticalOuter.addStyleName("cubeVerticalOuterMainPanel");

		if (isCollaborationOnly())
		{
			RootPanel.get().addStyleName("collaboration-mode");
		}

		RootPanel.get().add(verticalOuter);

		if (hasBasicFullLayout() && isOutLookDisplayingChangedByUrlParameter())
		{
			// left=0 hides the navigation completely, and any other overriding value only
			// collapses the splitter.
			if ("0".equals(getUrlParameterLeft()))
			{
				hideNavigationBar();
			}
			else
			{
				mainPanel.collapseSplitter();
			}
		}


		Scheduler.get().scheduleDeferred(new ScheduledCommand()
		{
			public void execute()
			{
				onWindowResized(2);
			}
		});

	}

	/**
	 * The session is closed by user or by timeout.
	 */
	public void invalidate(final boolean sessionTimeOut)
	{
		if (!sessionTimeOut)
		{
			if (getCache().getLoginReturnObject() != null)
			{
				String subSession = getCache().getSubSessionName(null);

				boolean showDialog = getCache().getLoginReturnObject().showLogoutDialog() && getCache().getUserPreferences(subSession).showLogoutDialog();

				// don't show the dialog, as the user has set the flag to not show the dialog for this session
				if (!showDialog && !(get().getCache().isSaveLogin()))
				{
					// The logout runs without asking only when neither the server nor the user
					// preference wants the dialog and the login is not saved. The saveLogin value
					// true is passed on as it is.
					prepareLogout(sessionTimeOut, true, false, true);
				}

				// logout dialog should be shown
				else
				{
					new LogoutDialog(showDialog, subSession)
					{
						@Override
						public void onConfirm(boolean saveLogin)
						{
							prepareLogout(sessionTimeOut, saveLogin, false, true);
						}
					}.center();
				}
			}
		}
		else
		{
			prepareLogout(sessionTimeOut, true, false, true);
		}
	}

	/**
	 * This always invalidates as a timeout, so no logout dialog is shown.
	 */
	public native void invalidateSession()
	/*-{
		this.@com.sytavia.cube.client.MainEntryPoint::invalidate(Z)(true);
	}-*/;

	public boolean isDevelopmentEnvironment()
	{
		return getContextPath() != null && "".equals(getContextPath());
	}

	/**
	 * The layout code basic encodes the mode. 1 is standard, 5 is portal, and 3 also gets the full
	 * layout. After login, 4 stops at once and 6 together with action=export runs only the basic
	 * export setup.
	 */
	public boolean isPortal()
	{
		// portal layout
		return basic == 5;
	}

	public boolean isReuseSessionEnabledByUrl()
	{
		return "1".equals(PostLoginControler.getRequestParameter(loginParameter, "reusesession"));
	}

	/**
	 * Returns {@code true} if the given ribbon element should be blocked for displaying. These are the ribbon elements, which
	 * should not be displayed without tab view or with a url target.
	 *
	 * @param id The id of the ribbon element to check
	 * @return {@code true} it should be blocked, anyway
	 */
	public boolean isRibbonElementDisplayingBlocked(String id)
	{
		if (elementDisplayingBlackList == null)
		{
			elementDisplayingBlackList = new ArrayList<String>();

			// The condition reads as: no tab view, or a non-empty url target. The list is built
			// only once per instance, so later changes to either condition have no effect until
			// the instance is discarded.
			if (!isTabViewEnabled() || getUrlTarget() != null && !getUrlTarget().isEmpty())
			{
				elementDisplayingBlackList.add("copyDocument");
				elementDisplayingBlackList.add("archiveRelatedDocument");
				elementDisplayingBlackList.add("displayHighlightedTogether");
				elementDisplayingBlackList.add("displayHighlightedSeparatly");
				elementDisplayingBlackList.add("displayTogether");
				elementDisplayingBlackList.add("displayRefObject");
				elementDisplayingBlackList.add("ID_ShowSimilarDocuments");
				elementDisplayingBlackList.add("ID_ShowDocumentVersions");
				elementDisplayingBlackList.add("createPIWithexistingItemReference");
				elementDisplayingBlackList.add("ID_FolderShowLocked");
				elementDisplayingBlackList.add("ID_PICreateNew");
			}
		}

		return elementDisplayingBlackList.contains(id);
	}

	/**
	 * Determines whether ribbon should be shown or not<br>
	 * The ribbon is not shown in portal mode or with the layout options rview=1 or hidenavigation=1
	 *
	 * @return whether the Main Navigation element should be shown
	 */
	public boolean isRibbonViewEnabled()
	{
		boolean result = false;
		if (isStandard())
		{
			result = true;
		}
		else
		{
			boolean tmp = isPortal() || checkParameterValue("rview", "1") || checkParameterValue("hidenavigation", "1");
			result = (tmp == false);
		}
		return (result);
	}

	/**
	 * Specifies if the Show in home link should be shown and can be executed<br>
	 * Requires an enabled server property; the parameter home=1 hides the link<br>
	 *
	 * @return whether the show in home link is enabled
	 */
	public boolean isShowHomeLinkEnabled()
	{
		return checkParameterValue("home") && cache.getLoginReturnObject() != null && cache.getLoginReturnObject().isShowHomeLinkUsingEnabled();
	}

	/**
	 * Determines if the cube works in standard mode.
	 *
	 * @return
	 */
	public boolean isStandard()
	{
		// standard layout
		return basic == 1;
	}

	/**
	 * Determines whether tab view should be shown or not<br>
	 * Tab view is shown in standard mode, and otherwise unless the parameter view=1 hides it<br>
	 *
	 * @return whether the Main Navigation element should be shown
	 */
	public boolean isTabViewEnabled()
	{
		return checkParameterValue("view") || isStandard();
	}

	/**
	 * Logout, the same as when window would be closed
	 */
	public void logoutDirectly()
	{
		// Store cookie && not sessionTimeOut
		prepareLogout(false, true, false, true);
	}

	/**
	 * Method is to be called directly from java script, if a modify action was performed from WebApplet.
	 *
	 * @param methodName
	 *        Method name to perform a special reaction in the main window
	 * @param tabSession
	 *        TabSession for getting the tab
	 * @param documentId
	 *        Document ID, which is loaded into the viewer
	 */
	public void modifyDocumentInViwerFromJSMethod(String methodName,
			String tabSession, String documentId)
	{
		CubeTab cubeTab = null;
		if (tabSession != null)
		{
			cubeTab = CubeTab.getCubeTab(tabSession);
		}

		if (cubeTab == null)
		{
			cubeTab = getCurrentTab();
		}

		if (cubeTab instanceof Filing)
		{
			DocumentArchiveTab documentArchiveTab = ((Filing) cubeTab).getArchiveDocumentsTab();
			if (documentArchiveTab != null)
			{
				if ("clearviewer".equalsIgnoreCase(methodName))
				{
					documentArchiveTab.resetViewer();
				}
				else if ("loaddoc".equalsIgnoreCase(methodName))
				{
					documentArchiveTab.loadExternalDocumentInViewer(documentId);
				}
			}
		}
	}

	public void openDocument(String documentId, String tabSession)
	{
		ResultComponent.openDocument(documentId, 1, tabSession);
	}

	/**
	 * Called after the logout has been performed on the server side.
	 *
	 * @param sessionTimeOut
	 */
	public void postLogout(boolean sessionTimeOut)
	{
		performThirdPartyLogout();

		// This flag is set only for toolbox logins in showLoginDialog. The window closes before
		// any redirect or cleanup runs.
		if (closeWindowAfterLogout)
		{
			CubeWindow.closeMe();
			return;
		}

		String logoutURL = null;
		String sessionTimeoutURL = null;
		boolean doRedirect = false;
		boolean isRedirectLoginMethod = false;

		if (get() != null && get().getCache().getLoginReturnObject() != null)
		{
			logoutURL = get().getCache().getLoginReturnObject().getLogoutURL();
			sessionTimeoutURL = get().getCache().getLoginReturnObject().getSessionTimeoutURL();
			doRedirect = get().getCache().getLoginReturnObject().isDoRedirect();
			isRedirectLoginMethod = get().getCache().getLoginReturnObject().getLoginMethod() == EnumLoginMethod.KERBEROS
					|| get().getCache().getLoginReturnObject().getLoginMethod() == EnumLoginMethod.PASSWORD_RESET_TOKEN;
		}

		// The cache is cleared only after the redirect data has been read from the login object,
		// because clear empties the cache.
		clear();

		if (sessionTimeOut)
		{
			// After a timeout, the order is: the configured timeout URL, then a redirect for
			// Kerberos or token logins, and otherwise the login dialog with status 1.
			if (sessionTimeoutURL != null)
			{
				replaceURL(sessionTimeoutURL);
				return;
			}

			if (doRedirect && isRedirectLoginMethod)
			{
				// cookies are valid for two minutes
				Date expires = new Date(System.currentTimeMillis() + 120000L);
				// 120000 ms is two minutes. Both cookies expire on their own, so they affect only
				// the next automatic login attempt.
				Cookies.setCookie(COOKIE_NAME_SESSIONTIMEOUT, "1", expires);
				Cookies.setCookie(COOKIE_NAME_NOAUTOLOGIN, "1", expires);
				replaceURL(get().getContextPath());
				return;
			}

			mainEntryPoint.loginInfo.setStatus(1);
		}
		else
		{
			if (logoutURL != null)
			{
				replaceURL(logoutURL);
				return;
			}

			if (doRedirect && isRedirectLoginMethod)
			{
				// An ordinary logout sets only the no-autologin cookie, not the timeout cookie.
				Cookies.setCookie(COOKIE_NAME_NOAUTOLOGIN, "1", new Date(System.currentTimeMillis() + 120000L));
				replaceURL(get().getContextPath());
				return;
			}
		}

		// The instance is reused. A new subsession name and a new error handler are created, and
		// the login flow starts again with reloadAfterLogout set to true.
		mainEntryPoint.preControllerToShowLoginDialog(true);
		clearHandlersAndSyncInstances();
	}

	protected void clearHandlersAndSyncInstances()
	{
		DashboardEventBus.removeHandlers();
		FavoritesNavigationTree.resetSyncInstances();
		CheckedOutList.resetSyncInstances();
	}

	private void performThirdPartyLogout()
	{
		SmartCubeConnector.logoutSmartCubeSilently();
	}

	/**
	 * Sets the focus to the given window.
	 *
	 * @param predecessorWindow
	 */
	public native void refocusWindow(Object predecessorWindow) /*-{
		if (predecessorWindow != null) {
			predecessorWindow.focus();
		}
	}-*/;

	public void refreshMainTab()
	{
		CubeTab currentTab = getCurrentTab();
		if (currentTab != null)
		{
			currentTab.refresh();
		}
	}

	public void refreshWorkbasketCount()
	{
		refreshWorkbasketCount(null);
	}

	public synchronized void refreshWorkbasketCount(String tabSession)
	{
		AsyncCallback<CrossVector<WorkBasketObject>> callback = new AsyncCallback<CrossVector<WorkBasketObject>>()
		{
			@Override
			public void onFailure(Throwable caught)
			{
			}

			@Override
			public void onSuccess(CrossVector<WorkBasketObject> result)
			{
				if (shortcuts != null)
				{
					shortcuts.updateWorkbasketCounting();
					shortcuts.updateFavoriteWorkbasketCounter();
				}
				if (nav != null)
				{
					nav.repaintWorkBasketList();
				}
			}
		};

		// In portal mode the count is refreshed only for an explicit tab session.
		if (!get().isPortal() || tabSession != null)
		{
			cache.getWorkflowCache().refreshWorkbasketCount(tabSession, callback);
		}
	}

	public void reloadFavirotesTree()
	{
		FavoritesNavigationTree.reloadWithSync();
	}

	public void reloadNavigation()
	{
		getShortcuts().getWikiNavigationTemplate().updateWikiNavigation();
	}

	public void removeFilingSelector()
	{
		getMainNavigation().removeFilingSelector();
	}

	public void removeSearchMasksSelector()
	{
		getMainNavigation().removeSearchMasksSelector();
	}

	public void removeWorkBasketCSBSelector()
	{
		getMainNavigation().removeWorkBasketCSBSelector();
	}

	public void removeWorkBasketSelector()
	{
		getMainNavigation().removeWorkBasketSelector();
	}

	public void restoreViewer(final String ticketId)
	{
		ViewingService.Instance.getInstance().rollbackViewer(ticketId, new ViewerCallback<String>(false, null, null)
		{
			@Override
			public void onFailure(Throwable caught)
			{
				MainEntryPoint.showException(caught);
			}

			@Override
			public void onSucceeded(String result)
			{
				JSConnectableViewer.updateViewer(ticketId, -1, -1, -1);
				FeedsController.fullUpdateComments(result);
			}
		});
	}

	public void onPostSaveActionFromHtml5Viewer(String informationObjectId, String gridRowId)
	{
		GridHelper.refreshInformationTransferObjectsForGridRow(informationObjectId, gridRowId);
	}

	/**
	 * Restarts the gui with the given login return object.
	 */
	public void restartGui(LoginReturnObject loginObj)
	{
		clear();
		initAndCallAfterLogin(getLoginInfo(), getLoginParameter(), loginObj, true, true);
	}

	/**
	 * Determines the currently used viewer type of the document component for the given docComponentKey
	 *
	 * @param docComponentKey The docComponentKey this document component belongs to
	 * @return the docComponent's viewer type as int
	 */
	private int getCurrentViewerType(String docComponentKey)
	{
		DocComponent docComponent = getCache().getDocComponent(docComponentKey);
		if (docComponent != null)
		{
			return docComponent.getViewerTypeAsInt();
		}
		else //special handling for MainSearchMask
		{
			// When no doc component exists, the key is treated as a tab session, which covers
			// search-mask and task tabs. -1 means no viewer was found.
			CubeTab activeTab = CubeTab.getCubeTab(docComponentKey);
			if (activeTab instanceof HasDocComponent)
			{
				HasDocComponent docComponentImp = (HasDocComponent) activeTab;
				if (docComponentImp.getDocComponent() != null)
				{
					return docComponentImp.getDocComponent().getViewerTypeAsInt();
				}
			}
			//special handling for TaskTab
			if (activeTab instanceof TaskTab)
			{
				TaskTab taskTab = (TaskTab)activeTab;
				if (taskTab.getOverviewTab() != null && taskTab.getOverviewTab().getDocComponent() != null)
				{
					return taskTab.getOverviewTab().getDocComponent().getViewerTypeAsInt();
				}
			}
		}
		return -1;
	}

	public SmartCubeBaseProperties getSmartCubeBaseProperties()
	{
		return smartCubeBaseProperties;
	}

	public void setSmartCubeBaseProperties(SmartCubeBaseProperties smartCubeBaseProperties)
	{
		this.smartCubeBaseProperties = smartCubeBaseProperties;
	}

	/**
	 * Returns if the navigationbar is visible
	 *
	 * @return Is navigationbar visible
	 */
	public boolean isNavigationbarVisible()
	{
		return !mainPanel.isFirstWidgetHidden();
	}

	/**
	 * Hides the navigationbar
	 */
	public void hideNavigationBar()
	{
		mainPanel.hideLeftWidget();
	}

	/**
	 * Shows the navigationbar
	 */
	public void showNavigationBar()
	{
		if (!isNavigationbarVisible() && hasBasicFullLayout() && !isOutLookDisplayingChangedByUrlParameter())
		{
			mainPanel.showBothWidgets();
		}
	}

	public void triggerCustomTabInMainWindow(String key)
	{
		CustomRibbonActionHandler.openStandAloneCustomTab(key);
	}

	/**
	 * Returns if session is run in collaboration mode only.
	 */
	public boolean isCollaborationOnly()
	{
		return getCache().getLoginReturnObject() != null && getCache().getLoginReturnObject().isCollaborationOnly();
	}


	final void checkAndGetLoginParameter(boolean restart, HashMap<String, String> requestParams, LoginReturnObject loginReturnObj)
	{
		// When the login object has no parameters, they are fetched first. init and the login
		// dispatch run only after the fetch succeeds.
		if (loginReturnObj.getLoginParameter() == null)
		{
			LoginPage.getService().getLoginParameter(requestParams, restart, get().getCache().getSubSessionName(), new AsyncCallback<LoginParameter>()
			{
				@Override
				public void onFailure(Throwable caught)
				{
					showException(caught);
				}

				@Override
				public void onSuccess(LoginParameter loginParameter)
				{
					loginReturnObj.setLoginParameter(loginParameter);
					init();
					initWithShowLoginOrAfterLogin(restart, loginReturnObj);
				}
			});
		}
		else
		{
			init();
			initWithShowLoginOrAfterLogin(restart, loginReturnObj);
		}
	}

	/**
	 * Check, if the url parameter {@code rview} was set to 2.
	 *
	 * @return true, if parameter was set.
	 *         otherwise false.
	 */
	public boolean isCompactRibbonInitialForced()
	{
		return checkParameterValue("rview", "2");
	}// isCompactRibbonInitialForced

	public boolean isNormalRibbonInitialForced()
	{
		return checkParameterValue("rview", "3");
	}// isNormalRibbonInitialForced

	/**
	 * This returns true unless the parameter is exactly "1", so a missing parameter also counts as
	 * true. Callers such as isTabViewEnabled, isShowHomeLinkEnabled and the close-confirm check
	 * depend on this inverted reading.
	 */
	private boolean checkParameterValue(String name)
	{
		return !checkParameterValue(name, "1");
	}

	private boolean checkParameterValue(String name, String value)
	{
		// A null parameter value gives false here, because value is compared against it and value
		// itself is never null at the call sites.
		String parameterValue = PostLoginControler.getRequestParameter(loginParameter, name);
		return value.equals(parameterValue);
	}

	public void clear()
	{
		getCache().clear();

		if (getMainNavigation() != null)
		{
			getMainNavigation().destroy();
		}

		clientFactory.clear();

		if (verticalOuter != null)
		{
			verticalOuter.clear();
			verticalOuter = null;
		}

		if (shortcuts != null)
		{
			shortcuts.removeFromParent();
			shortcuts = null;
		}

		if (nav != null)
		{
			nav.removeFromParent();
			nav = null;
		}

		RatingsController.clear();
		FeedsController.clear();

		RootPanel.get().clear();

		// reset DocumentHandlerApplet, so it will be instantiated again if necessary
		documentHandlerApplet = null;
	}// clear

	/**
	 * Copies the given map, optionally without the reserved keys.
	 *
	 * @param properties
	 * @param checkSpecialKeys
	 * @return
	 */
	final HashMap<String, String> convertDictionaryToHashMap(Map<String, String> properties, boolean checkSpecialKeys)
	{
		String key = null;
		String value = null;
		HashMap<String, String> hmProperties = new HashMap<String, String>();

		// sanity
		if (properties == null)
		{
			return hmProperties;
		}

		Set<String> keys = properties.keySet();

		Iterator<String> it = keys.iterator();

		while (it.hasNext())
		{
			key = it.next();
			value = properties.get(key);

			// reserverd ParamName are filtered out
			if (checkSpecialKeys && isSpecialKey(key))
			{
				continue;
			}

			hmProperties.put(key, value);
		}
		return hmProperties;
	}// convertDictionaryToHashMap

	private boolean isSpecialKey(String key)
	{
		return (ACTION.compareTo(key) == 0)
				|| "username".equals(key) || "password".equals(key)
				|| "pwd".equals(key)
				|| "subSession".equals(key)
				|| "preLogin".equals(key);
	}

	private void generateErrorHandler() throws RuntimeException
	{
		// Set up an extra UncaughtExceptionHandler
		GWT.setUncaughtExceptionHandler(new GWT.UncaughtExceptionHandler()
		{
			public void onUncaughtException(Throwable throwable)
			{
				hidePleaseWait();
				String session = "Client-side-error: ";
				if (get() != null && get().getCache() != null)
				{
					session += " session:" + get().getCache().getSubSessionName() + ";";
					if (get().getCache().getLoginReturnObject() != null)
					{
						session += " user:" + get().getCache().getLoginReturnObject().getUserName() + ";";
						session += " unit:" + get().getCache().getLoginReturnObject().getUnit() + ";";
						session += " role:" + get().getCache().getLoginReturnObject().getRole() + ";";
						session += " server:" + get().getCache().getLoginReturnObject().getServerName() + ";";
						session += " system:" + get().getCache().getLoginReturnObject().getSystemName() + ";";
					}
					session += " browser:" + BrowserHelper.getUserAgent() + ";";
				}

				String stackTraceToSend = StackTraceHandler.generateThrowableStackTrace(throwable);
				final AsyncCallback<Void> callback = new AsyncCallback<Void>()
				{
					@Override
					public void onFailure(Throwable caught)
					{

					}

					@Override
					public void onSuccess(Void result)
					{
					}
				};

				if (throwable != null)
				{
					Settings.getCommonService().logThrowable(LogLevel.DEBUG, session, stackTraceToSend, throwable.getStackTrace(), GWT.getPermutationStrongName(), callback);

					if (GWT.isScript())
					{
						// Error code 7 marks client-side errors for the dialog. Script stack
						// traces are reduced to the main cause "Client-side-error".
						RPCException mRPCException = new RPCException(7, Intl.getIntl().ERR_UNEXPECTED());
						mRPCException.getCubeStackTrace().setMainCause("Client-side-error");
						showException(mRPCException);
					}
					else
					{
						RPCException mRPCException = new RPCException(0, Intl.getIntl().ERR_UNEXPECTED());

						StackTraceElement[] trace = throwable.getStackTrace();

						ICubeStackTrace cubeTrace = mRPCException.getCubeStackTrace();
						cubeTrace.setMainCause(throwable.toString());
						cubeTrace.getStackTraceCollection().clear();
						for (int i = 0; i < trace.length; i++)
						{
							final StackTraceElement stackTraceElement = trace[i];
							CubeStackTraceElement ste = new CubeStackTraceElement(stackTraceElement.getClassName(), stackTraceElement.getMethodName(), stackTraceElement.getFileName(), stackTraceElement.getLineNumber(), stackTraceElement.toString());

							cubeTrace.getStackTraceCollection().add(ste);
						}

						showException(mRPCException);

						// Only outside script mode is the error rethrown after the dialog. In
						// script mode the error is shown as code 7 and then swallowed.
						throw new RuntimeException(throwable.getMessage(), throwable);
					}
				}
			}
		});// generateErrorHandler
	}

	private CubeTab getCurrentPortletTab(String cubeTabSession)
	{
		// This assumes the portal UI exists, which is true only in portal mode.
		return portal.getSearchMaskTab(cubeTabSession);
	}

	private CubeTab getCurrentTab()
	{
		CubeTab cubeTab = null;
		cubeTab = get().getTabbedWorkSpace().getSelectedCubeTab();
		return cubeTab;
	}

	/**
	 * Gets the current starting value for the navigationsbar
	 *
	 * @return
	 */
	private String getNaviWidth()
	{
		String naviWidth = DEFAULT_NAVI_WIDTH_PX;
		final ClientCache cache = MainEntryPoint.get().getCache();
		// -1 means no start width is configured. The cookie then decides, and it is created with
		// the default "200px" for one year if it is missing.
		if (cache.getNaviWidth() == -1)
		{
			// try to get cookiename from clientside cache
			String naviCookie = cache.getNavibarCookieName();
			if (naviCookie == null || naviCookie.isEmpty())
			{
				naviCookie = NAVI_WIDTH_DEFAULT_COOKIE_NAME;
			}
			// try to get the default cookie
			String cookieValue = Cookies.getCookie(naviCookie);
			// if there is no cookie - create it
			if (cookieValue == null)
			{
				Cookies.setCookie(naviCookie, naviWidth, GWTCDatePicker.increaseYear(new Date(), 1));
			}
			else
			{
				naviWidth = cookieValue;
			}
		}
		else
		{
			// if a startupwidth is set - use it
			naviWidth = "" + cache.getNaviWidth() + "px";
		}
		return naviWidth;
	}

	private String getUrlParameterLeft()
	{
		return getLoginParameter().getRequestParameter().get("left");
	}

	/**
	 * Initializes the client and calls afterLogin for the given login return object.
	 *
	 * @param loginobj
	 */
	private void initAndCallAfterLogin(LoginReturnObject loginobj)
	{
		initAndCallAfterLogin(LoginInfo.generateFromLoginReturnObject(loginobj), loginobj.getLoginParameter(), loginobj, false, false);
	}

	/**
	 * Initializes the client cache and the JS methods, then calls afterLogin.
	 *
	 * @param loginInfo
	 * @param loginParameter
	 * @param loginReturnObject
	 * @param isReStartGui
	 * @param isSessionSwitch
	 */
	private void initAndCallAfterLogin(LoginInfo loginInfo, LoginParameter loginParameter, LoginReturnObject loginReturnObject, boolean isReStartGui, boolean isSessionSwitch)
	{
		MainEntryPoint.get().getCache().setSubsessionName(loginReturnObject.getCurrentSubSession());
		LoginPage.setupClientCache(loginReturnObject, get());
		// create instance of object which holds javscript functions
		JsMethodsHelper.createJSMethods();

		afterLogin(loginInfo, loginParameter, loginReturnObject, isReStartGui, isSessionSwitch);

	}// initAndCallAfterLogin

	final void initAndGetLoginReturnObject(boolean restart, HashMap<String, String> requestParams)
	{
		init();
		getLoginReturnObject(restart, requestParams);
	}

	/** Asks the server for the login parameters and shows the login or the main window. */
	private void getLoginReturnObject(final boolean restart, HashMap<String, String> requestParams)
	{
		showPleaseWait(0);
		LoginPage.getService().getLoginReturnObject(requestParams, restart, get().getCache().getSubSessionName(), new AsyncCallback<LoginReturnObject>()
		{
			@Override
			public void onFailure(Throwable caught)
			{
				showException(caught);
			}

			@Override
			public void onSuccess(LoginReturnObject loginReturnObject)
			{
				hidePleaseWait();
				initWithShowLoginOrAfterLogin(restart, loginReturnObject);
			}
		});
	}

	/**
	 * Inits the collaboration data
	 *
	 *
	 */
	private void initCollaborationData(LoginReturnObject loginObject)
	{
		// set the drag active state of the group element
		GroupElement.setGroupElementDragActive(loginObject.isToolBoxEnabled());
	}

	/**
	 * Creates a cubecrypto for the given subsessionID using the given basic auth key
	 *
	 * @param basicAuthKey
	 *            the basic auth key or null
	 * @param subSession
	 *            the subsessionID or null to use the default subsession
	 */
	private void initCubeCrypto(String basicAuthKey, String subSession)
	{
		// A null subsession means the cache's current subsession, so the map key always matches a
		// real subsession name.
		String tmpsubsession = subSession == null ? getCache().getSubSessionName() : subSession;
		// The crypto key is the basic auth key followed by the subsession name with its first
		// "main" removed. For example, the subsession "mainAB12C" with key K gives "KAB12C". Main
		// and sub subsessions therefore get different keys from the same auth key.
		String keySuffix = tmpsubsession.replaceFirst("main", "");
		CubeCrypto cube = new CubeCrypto(basicAuthKey + keySuffix);
		cubeCryptos.put(tmpsubsession, cube);
	}

	private void initWebCubeBasic(boolean forRestartGUI)
	{
		init();

		// The close confirmation is on unless disablecloseconfirm=1, and it is off for the export
		// action.
		boolean showCloseDialog = (checkParameterValue("disablecloseconfirm") && !"export".equals(getActionValue()));
		if (showCloseDialog)
		{
			final String message = CubeDOM.isStartMainWindow() ? Intl.getIntl().TXT_SESSION_CLOSE_CONFIRM() : Intl.getIntl()
					.TXT_WINDOW_CLOSE_CONFIRM();
			ContentCleanUpController.setWindowOnBeforeUnload(getCache().getSubSessionName(), message);
		}

		ContentCleanUpController.initHiddenWindowUnloadHandleFrame();

		setWindowResizeHandlerEnabled(true);

		Window.enableScrolling(false);

		// add window close handler
		setWindowCloseHandlerEnabled(true);

		workPanel.clear();

		// get all content of the page and delete it
		RootPanel rootPanel = RootPanel.get();
		rootPanel.clear();

		if (forRestartGUI)
		{
			rootPanel.setStyleName("");
		}

		BrowserHelper.addBrowserStyleDetector();
	}// initWebCubeBasic

	/**
	 * After the generic part (common for all CUBE logins) is done, it is needful now to proceed into the right
	 * directions, depending
	 * on the login method.
	 *
	 *
	 * @param isReStartGui
	 * @param loginReturnObject
	 */
	private void initWithShowLoginOrAfterLogin(boolean isReStartGui, LoginReturnObject loginReturnObject)
	{
		// Dialog-based and reset-token logins show the dialog. SID, scripting and
		// technical-session logins finish the login directly, and every other method initializes
		// the client and calls afterLogin.
		if (loginReturnObject.getLoginMethod().isLoginWithLoginDialog() || loginReturnObject.getLoginMethod().isLoginWithPasswordResetToken())
		{
			/** Special case for normal login and login with resetToken. */
			showLoginDialog(loginReturnObject.getLoginParameter(), isReStartGui);
			// A server error is shown only on the first start, and never for reset-token logins.
			if (!isReStartGui)
			{
				if (loginReturnObject.getDmsErrorMessage() != null && loginReturnObject.getDmsErrorMessage().trim().length() > 0)
				{
					/** when there is a error, show the message */
					if (!loginReturnObject.getLoginMethod().isLoginWithPasswordResetToken())
					{
						LoginPage.get().setLoginDialogErrorMessage(loginReturnObject.getDmsErrorMessage());
					}
				}
			}
		}
		else if(loginReturnObject.getLoginMethod().isLoginWithSID() || loginReturnObject.getLoginMethod().isLoginWithScripting() || loginReturnObject.getLoginMethod().isLoginWithTechnicalSession())
		{
			JsMethodsHelper.createJSMethods();
			LoginPage.get(loginReturnObject.getLoginParameter()).postLogin(loginReturnObject, loginReturnObject.getLoginParameter());
		}
		else
		{
			initAndCallAfterLogin(loginReturnObject);
		}
	}// initWithShowLoginOrAfterLogin

	/**
	 * Check, if the url parameter {@code left} was set to a value other than 1.
	 *
	 * @return true, if parameter was set to a value other than 1.
	 *         otherwise false.
	 */
	private boolean isOutLookDisplayingChangedByUrlParameter()
	{
		// This assumes the login parameter and its request map are present; a value other than
		// empty or "1" counts as overridden.
		String param = getUrlParameterLeft();
		return param != null && !param.isEmpty() && !"1".equals(param);
	}

	private void loadTopNavigation()
	{
		if (nav != null)
		{
			nav.removeTopBar();
		}

		nav = new NavigationWithTopBar(this);

		workPanel.setRibbon(nav);

		nav.loadTopNavigation();
	}

	private void logout(final String subSession, final boolean sessionTimeout, final boolean saveLogin, final boolean saveForRSS, final boolean logoutButtonClicked)
	{
		AsyncCallback<Void> callback = new AsyncCallback<Void>()
		{
			@Override
			public void onFailure(Throwable caught)
			{
				showException(caught);
			}

			@Override
			public void onSuccess(Void result)
			{
				postLogout(sessionTimeout);
			}
		};

		LoginPage.getService().logout(subSession, saveLogin, saveForRSS, logoutButtonClicked, callback);
	}

	/**
	 * Determines the context path from the url.
	 */
	private void makeContextPath()
	{
		String url = LoginPage.getUrl();
		if (url != null && !"".equals(url))
		{
			int lastSlash = url.lastIndexOf("webcube/") + 7;
			if (lastSlash != -1)
			{
				url = url.substring(0, lastSlash);
				String[] urlParts = url.split("//");
				// A URL without "//" leaves contextPath unchanged, which is "" after construction.
				if (urlParts.length > 1)
				{
					String hostAndProtocol = urlParts[1];
					int startContextslash = hostAndProtocol.indexOf('/');
					if (startContextslash != -1)
					{
						String contextPath = hostAndProtocol.substring(startContextslash);
						this.contextPath = contextPath;
					}
				}
			}
		}
	}

	/**
	 * Prepare cube for showing login dialog, or directly login by the given {@code loginMethod}.<br>
	 * After initialization {@link #onModuleLoad2(boolean) onModuleLoad2(isAfterLogout)} is called.
	 *
	 * @param isAfterLogout
	 *            The parameter is forwarded to {@link #onModuleLoad2(boolean)}.
	 */
	private void preControllerToShowLoginDialog(boolean isAfterLogout)
	{
		// Make this available via Main to all Controllers
		mainEntryPoint = this;

		// Each load or reload after logout gets a new subsession name: "main" followed by a
		// 5-character generated id. initCubeCrypto relies on this "main" prefix.
		String subsessionID = "main" + UniqueIdGenerator.generateId(5);

		cache.setSubsessionName(subsessionID);

		// The handler is installed again on every load, including reloads after logout, and
		// replaces the earlier one.
		generateErrorHandler();

		onModuleLoad2(isAfterLogout);
	}

	/**
	 * Get everything logged out.
	 *
	 * @param sessionTimeOut
	 *            true, if the logout is caused by a session timeout
	 * @param saveLogin
	 * @param saveForRSS
	 * @param onClick
	 *            true, if the logout was triggered by the user
	 */
	private void prepareLogout(final boolean sessionTimeOut, boolean saveLogin, final boolean saveForRSS, boolean onClick)
	{
		if (isPortal())
		{
			// Portal mode never logs out from here. Only an alert is shown.
			Window.alert("Logout from main subSession is to be performed. Internal error 0x4625");
			return;
		}

		isLogout = true;

		this.sessionTimeOut = sessionTimeOut;
		this.saveLogin = saveLogin;
		this.saveForRSS = saveForRSS;
		this.clickLogout = onClick;

		// A user-triggered logout without a timeout goes through the content clean-up process.
		// Every other case logs out directly, or only records the unload data when the window is
		// closing.
		if (onClick && !sessionTimeOut)
		{
			ContentCleanUpController.startContentCleanUpProcess(ContentCleanUpController.ActionAfterContentCleanUp.LOGOUT, null);
		}
		else
		{
			if (CubeDOM.isStartMainWindow())
			{
				String doRedirect = PostLoginControler.getRequestParameter(loginParameter, "cb");
				// resetStartMainWindow is called only when cb=1. It always returns true, so with
				// cb=1 the child windows stay open and the cookie is cleared instead.
				if (!"1".equals(doRedirect) || !resetStartMainWindow())
				{
					CubeWindow.closeOpenWindows(true);
				}
			}

			// When the window is closing, no server call can be waited for. The logout data is
			// handed to the unload frame instead.
			if (!onClick)
			{
				ContentCleanUpController.setWindowOnUnloadFrameData(getCache().getSubSessionName(), saveLogin, saveForRSS);
			}
			else
			{
				performLogout();
			}
		}
	}// prepareLogout

	private void refreshResultList(String docComponentKey)
	{
		CubeTab cubeTab = CubeTab.getCubeTab(docComponentKey);
		if (cubeTab instanceof SearchMaskTab)
		{
			((SearchMaskTab) cubeTab).refresh();
		}

		ResultComponent component = getCache().getResultList(docComponentKey);
		if (component != null)
		{
			component.getTable().refresh(true);
		}
	}

	/**
	 * Resets the contents of the current window without cleaning it up. <br>
	 * The normal CUBE cleanup should not run.
	 *
	 * @param url
	 *            The URL, where CUBE is started next.
	 */
	private void replaceURL(String url)
	{
		// clear all onbeforeunload actions, so they are not executed after logout
		ContentCleanUpController.setWindowOnBeforeUnload(null, null);

		// Do the actual url redirection.
		Window.Location.replace(url);
	}// replaceURL

	/**
	 * Clears the cookie of the start main window.
	 */
	private native boolean resetStartMainWindow() /*-{
		var aDate = new Date();
		$wnd.document.cookie = "startmainwindow" + "=" + "" + ";expires=" + aDate.toUTCString();
		aDate.setTime(aDate.getTime());

		return true;
	}-*/;// resetStartMainWindow

	private void setBasic(int basic)
	{
		this.basic = basic;
	}

	public void setContextPath(String contextPath)
	{
		this.contextPath = contextPath;
	}

	/**
	 * Method is to be called directly from java script.
	 *
	 * @param value
	 *            with name-value pairs
	 * @param tabSession
	 *            (not required) tabSession of the cubetab this dialog is connected to
	 * @param method
	 *            (not required) function name which should be called when the update was successful
	 */
	public void setControlValuesFromJSMethod(JavaScriptObject value, String tabSession, final String method, String conntrolsBlackList)
	{
		MaskRenderer maskRenderer = getCache().getDialog(tabSession);
		if (maskRenderer != null)
		{
			AsyncCallback<Void> callback = null;
			// The JS method runs only after a successful update, and only when a method name was
			// given.
			if (method != null && !"".equals(method))
			{
				callback = new AsyncCallback<Void>()
				{
					@Override
					public void onFailure(Throwable caught)
					{
						MainEntryPoint.showException(caught);
					}

					@Override
					public void onSuccess(Void result)
					{
						MainEntryPoint.this.executeFunctionCalledFromJSMethod(method, tabSession, "", "", "");
					}
				};
			}
			// Each array entry gives a control name and its value. A later entry with the same
			// control overwrites the earlier one.
			JsArray<DescriptorValueObject> jsArray = value.cast();
			Map<String, String> attributes = new HashMap<String, String>();

			for (int i = 0; i < jsArray.length(); i++)
			{
				DescriptorValueObject elem = jsArray.get(i);
				attributes.put(elem.getControl(), elem.getValue());
			}

			maskRenderer.update(attributes, conntrolsBlackList, callback);
		}
	}

	public void setShortcuts(Navigationbar shortcuts)
	{
		this.shortcuts = shortcuts;
	}

	/**
	 * Switches to the standard layout and shows all panels.
	 */
	public void showAllPanels()
	{
		setBasic(1);
		actionValue=null;
		NavigationLoader.checkAbsentWorkflows(this);
		NavigationLoader.loadFavoritesForAutostartSimple();

		// initialize dashboards
		NavigationLoader.initDashboards(true);

		NavigationLoader.loadScriptingAutostart(loginParameter, getCache().getSubSessionName());
		
		OCXUpdateDialog.checkOCXInstallation();

		initWebCubePanels(true);
	}

	public void showDocumentInNativeApplication(String containerSdocName, int sdref, int displayMode, String objectID)
	{
		showDocumentInNativeApplication(containerSdocName, sdref, displayMode, null, objectID);
	}

	public void showDocumentInNativeApplication(String containerSdocName, int sdref, int displayMode, String contentId, String subSessionName)
	{
		DisplayDocumentNativeOption optDisplayDocumentInNativeApplication = cache.getUserPreferences(cache.getSubSessionName(subSessionName)).getOptDisplayDocumentInNativeApplication();

		if (DisplayDocumentNativeOption.USE_SMART_CUBE.equals(optDisplayDocumentInNativeApplication))
		{
			showDocumentViaSmartCube(containerSdocName, sdref, displayMode);
		}
		else if (DisplayDocumentNativeOption.USE_APPLET.equals(optDisplayDocumentInNativeApplication))
		{
			// A content id, when present, replaces the container name, so the applet opens the
			// content itself.
			if (contentId != null && !contentId.isEmpty())
			{
				// If contentId is set present the content not the container.
				containerSdocName = contentId;
			}
			showDocumentViaApplet(containerSdocName, sdref, displayMode, subSessionName);
		}
	}

	/**
	 * This will display a document via the WebCUBE application applet.
	 *
	 * @param containerSdocName
	 *            Name of the Container to be loaded.
	 * @param sdref
	 *            SDRef (SmartCubeID) of the document to be loaded.
	 * @param displayMode
	 *            Mode ot be used when loading the document.
	 */
	public void showDocumentViaApplet(String containerSdocName, int sdref, int displayMode, String objectId)
	{
		// invoke Applet in general
		getDocumentHandlerApplet().downloadDocument(containerSdocName, sdref, displayMode, objectId);
	}// showDocument_ViaApplet

	/**
	 * This will display a document via the SmartCube Communication Hub.
	 *
	 * @param containerSdocName
	 *            Name of the Container to be loaded.
	 * @param sdref
	 *            SDRef (SmartCubeID) of the document to be loaded.
	 * @param displayMode
	 *            Mode ot be used when loading the document.
	 */
	public void showDocumentViaSmartCube(String containerSdocName, int sdref, int displayMode)
	{
		SmartCubeOpenInNativApplicationAction.openFile(containerSdocName, sdref, displayMode, null);
	}

	/**
	 * Shows an error message, includes exeption- and session timeout detection
	 *
	 * @param errorMessage
	 * @param messageType
	 */
	public void showErrorMessage(String errorMessage, int messageType)
	{
		if (isPortal())
		{
			ExceptionDialog.showError(Intl.getIntl().TXT_ERROR_DETAILS() + " " + messageType, errorMessage);
			return;
		}

		// Message types 1 and 2 end the session as a timeout. The others are looked up on the
		// server to be shown as an exception.
		if (messageType == 1 || messageType == 2)
		{
			invalidateSession();
		}
		else
		{
			AsyncCallback<RPCException> callback = new AsyncCallback<RPCException>()
			{
				@Override
				public void onFailure(Throwable caught)
				{
					showException(caught);
				}

				@Override
				public void onSuccess(RPCException result)
				{
					if (result != null)
					{
						showException(result);
					}
					else
					{
						ExceptionDialog.showError(Intl.getIntl().TXT_ERROR_DETAILS(), errorMessage);
					}
				}
			};

			Settings.getCommonService().getException(getCache().getSubSessionName(), errorMessage, callback);
		}

	}// showErrorMessage

	/**
	 * Shows an info message and refocuses the given window when the message is closed.
	 *
	 * @param caption
	 *            Caption of the message
	 * @param infoMsg
	 *            Message to be shown
	 * @param predecessorWindow
	 *            Window to be refocused, or null
	 */
	public void showInfoMessage4wiki(String caption, String infoMsg, final Object predecessorWindow)
	{
		ExceptionDialog.showInfo(caption, infoMsg).addCloseHandler(event ->
		{
			if (predecessorWindow != null)
			{
				refocusWindow(predecessorWindow);
			}
		});
	}// showInfoMessage4wiki

	/**
	 * Checks for displaying wiki-document via this special way.
	 *
	 * @param wikiKey
	 *            the wiki key
	 * @param id
	 *            the id of the wiki document, or null
	 */
	public void showWikiDocument(String wikiKey, String id)
	{
		String url = getContextPath() + "/wiki/" + wikiKey + "?subsession=" + getCache().getSubSessionName(null) + "";

		// view mode 2: open in a new window
		boolean openInNewTab = getCache().getUserPreferences(getCache().getSubSessionName(null)).getInfoObjectViewModeId() == 2;
		// View mode 2 opens the wiki in a window named after its key, so opening the same key
		// again reuses that window.
		if (openInNewTab)
		{
			String windowName = wikiKey;
			String features = CubeWindow.getDefaultFeatures(true, false);
			openWindow(url, windowName, features, true);
		}
		else if (id != null && !id.isEmpty())
		{
			// call the dms-service
			CrossVector<String> ids = new CrossVector<String>();
			ids.add(id);

			DMSServiceAsync dmsRemote = Settings.getDMSService();
			AsyncCallback<CrossVector<InformationObjectInfo>> callback = new AsyncCallback<CrossVector<InformationObjectInfo>>()
			{
				@Override
				public void onFailure(Throwable caught)
				{
					MainEntryPoint.showException(caught);
				}

				@Override
				public void onSuccess(CrossVector<InformationObjectInfo> objectInfos)
				{
					// Only the first returned document is shown.
					InformationObjectInfo infoObj = objectInfos.firstElement();

					DocumentViewerPropertyObject tabProperties = createDocumentViewerTabPropertyObject(infoObj);
					DocumentViewerTab.getDocumentViewerTab(MainEntryPoint.get().getTabbedWorkSpace(), tabProperties);
				}
			};

			dmsRemote.getDocuments(ids, getCache().getSubSessionName(null), callback);
		}
		else
		{
			url += "&intab=1";
			DocumentViewerTab.getDocumentViewerTabForURL(MainEntryPoint.get().getTabbedWorkSpace(), url);
		}
	}

	protected DocumentViewerPropertyObject createDocumentViewerTabPropertyObject(InformationObjectInfo infoObj)
	{
		DocumentViewerPropertyObject tabProperties = new DocumentViewerPropertyObject();
		List<String> docIdList = new ArrayList<String>();
		docIdList.add(infoObj.getDocumentId());
		tabProperties.setDocIds(docIdList);
		tabProperties.setMaskTabSession("");
		tabProperties.setRetentionQueryClass(infoObj.isSearchRetention());
		tabProperties.setHitlistResourceState(infoObj.getHitlistResourceState());
		tabProperties.setWikiDocument(infoObj.isWikiDocument());
		tabProperties.setHighlightActive(false);
		tabProperties.setContentLink(infoObj.getContentLink().isContentLink());
		return tabProperties;
	}

	/**
	 * Called from JSMethod. Unloads the viewer, unless a logout is running.
	 *
	 */
	public void unloadViewer(String subSession)
	{
		if (!isLogout)
		{
			ContentCleanUpController.unloadViewerBySendBeacon(subSession, true, false);
		}
	}

	/**
	 * Unlocks a locked wiki page.
	 *
	 * @param wikiPageSDRef
	 * @param wikiPageConfName
	 */
	public void unlockWikiPage(String wikiPageSDRef, String wikiPageConfName)
	{

		showPleaseWait(0);
		AsyncCallback<Void> unlockCallback = new AsyncCallback<Void>()
		{
			@Override
			public void onFailure(Throwable caught)
			{
				showException(caught);
			}

			@Override
			public void onSuccess(Void result)
			{
				hidePleaseWait();
			}
		};

		Settings.getDMSService().unlockWikiPage(wikiPageSDRef, wikiPageConfName, unlockCallback);
	}

	/**
	 * Updates the current user preferences of cache.
	 *
	 */
	public void updateClientUserPreferences()
	{
		// The overlay is hidden afterwards only when this method showed it, so an overlay owned by
		// another operation stays open.
		final boolean showPleaseWait = PleaseWaitOverlay.isPleaseWaitActive();
		if (!showPleaseWait)
		{
			PleaseWaitOverlay.showPleaseWait(0);
		}

		Settings.getCommonService().updateClientUserPreferences(getCache().getSubSessionName(), new CubeAsyncCallback<ClientUserPreferences>()
		{
			@Override
			public void onSuccess(ClientUserPreferences prefs)
			{
				getCache().setUserPreferences(prefs);
				if (!showPleaseWait)
				{
					PleaseWaitOverlay.hidePleaseWait();
				}
			}
		});
	}// updateClientUserPreferences

	/**
	 * Updates the document viewer tab of the old document and the wiki navigation.
	 *
	 * @param oldDocId
	 * @param newDocId
	 */
	public void updateTabWithNewDocId(String oldDocId, String newDocId)
	{
		DocumentViewerTab.updateDocumentViewerTabFromURLToDocId(workPanel, oldDocId);
		getShortcuts().getWikiNavigationTemplate().updateWikiNavigation();
	}

	public void updateWebCubeUiFromApplet(final String tabSession, final String documentClass)
	{
		CubeTab tab = CubeTab.getCubeTab(tabSession);
		if (tab instanceof Filing)
		{
			final Filing filingTab = (Filing) tab;
			filingTab.changeDocumentTemplate();
			AsyncCallback<CubeMaskState> changeDocumentTemplateCallback = new AsyncCallback<CubeMaskState>()
			{
				@Override
				public void onFailure(Throwable caught)
				{
					showException(caught);
				}

				@Override
				public void onSuccess(CubeMaskState maskState)
				{
					String tabSessin = filingTab.getArchiveDocumentsTab().getTabSessionForMaskRenderer();
					MaskRenderer maskRenderer = getCache().getDialog(tabSessin);
					if (maskRenderer != null)
					{
						maskRenderer.update(maskState.getControlsTransferObject(), "");
					}
				}
			};

			DMSServiceAsync dmsService = Settings.getDMSService();
			dmsService.getControlsForDocumentTemplateDocumentClass(filingTab.getArchiveDocumentsTab().getSelectedDocumentClass(), documentClass, tabSession, changeDocumentTemplateCallback);
		}
		else if (tab instanceof KeyChangeCheckinTab)
		{
			DocumentTemplatesHelperForKeyChangeCheckin.handleAppletResponse((KeyChangeCheckinTab)tab);
		}
	}

	private void setWindowCloseHandlerEnabled(boolean enabled)
	{
		// The old registration is always removed first, so enabling twice never leaves two close
		// handlers attached.
		if (windowCloseHandlerRegistration != null)
		{
			windowCloseHandlerRegistration.removeHandler();
			if (!enabled)
			{
				windowCloseHandlerRegistration = null;
			}
		}

		if (enabled)
		{
			windowCloseHandlerRegistration = Window.addCloseHandler(this);
		}
	}

	/**
	 * The resize handler uses the same pattern: it is removed before it is added again, so at most
	 * one stays registered.
	 */
	private void setWindowResizeHandlerEnabled(boolean enabled)
	{
		if (windowResizeHandlerRegistration != null)
		{
			windowResizeHandlerRegistration.removeHandler();
			if (!enabled)
			{
				windowResizeHandlerRegistration = null;
			}
		}

		if (enabled)
		{
			windowResizeHandlerRegistration = Window.addResizeHandler(this);
		}
	}

	/**
	 * Loads the Kerberos wizard's SPNEGO page in a hidden frame: it keeps the user of the browser's
	 * ticket in the HTTP session and reports its steps to msgFromSpnegoIframe.
	 */
	private void negotiateKerberos()
	{
		addSpnegoMethod(this);
		spnegoFrame = new Frame(getContextPath() + "/krbwizard/krbWizardIFrame.jsp");
		spnegoFrame.setVisible(false);
		RootPanel.get().add(spnegoFrame);
	}

	private native void addSpnegoMethod(MainEntryPoint mep) /*-{
		$wnd.msgFromSpnegoIframe = function(stateName, info, extra, status) {
			mep.@com.sytavia.cube.client.MainEntryPoint::msgFromSpnegoIframe(Ljava/lang/String;)(stateName);
		}
	}-*/;

	/**
	 * A step of the SPNEGO page. At its end (empty state) the login parameters are asked for again,
	 * now with the Kerberos user; where the browser or the server cannot negotiate, the login dialog
	 * shows the page's message.
	 */
	void msgFromSpnegoIframe(String stateName)
	{
		String message;
		if ("LOCALHOST".equals(stateName))
		{
			message = Intl.getIntl().krb_spnego_localhost();
		}
		else if ("NO_KRB5INI".equals(stateName))
		{
			message = Intl.getIntl().krb_spnego_missing_krb5ini();
		}
		else if ("NO_SERVER_SPNEGO".equals(stateName))
		{
			message = Intl.getIntl().krb_spnego_spnego_not_supported();
		}
		else if ("NO_SPNEGO".equals(stateName))
		{
			message = Intl.getIntl().krb_spnego_no_spnego();
		}
		else if (stateName.isEmpty())
		{
			message = null;
		}
		else
		{
			return;
		}
		spnegoFrame.removeFromParent();
		if (message != null)
		{
			LoginPage.get(loginParameter).showDialog();
			LoginPage.get().setLoginDialogErrorMessage(message);
			return;
		}
		getLoginReturnObject(false, new HashMap<String, String>(loginParameter.getRequestParameter()));
	}

	/**
	 * Shows the login dialog, or logs in directly with the given login parameter.
	 *
	 * @param lp
	 * @param isReStartGui
	 */
	private void showLoginDialog(final LoginParameter lp, boolean isReStartGui)
	{
		loginParameter = lp;

		if (lp.isToolBoxEnabled())
		{
			closeWindowAfterLogout = true;
			ThemeDefinitionHelper.registChangeLayoutForToolBox();
		}

		if (!PostLoginControler.check4ValidUrlAction(lp))
		{
			ExceptionDialog.showError("", Intl.getIntl().TXT_NO_VALID_URL_ACTION());
			return;
		}

		getCache().setAutoLoginMethod(lp.getAutoLoginMethod());

		// A state other than 0 means the parameters already hold credentials, so the login runs
		// without a dialog. A GUI restart always shows the dialog.
		if (lp.getState() != 0 && !isReStartGui)
		{
			showPleaseWait(0);
			makeContextPath();

			LoginInputObject loginInput = new LoginInputObject(lp);
			loginInput.setUsername(lp.getUser());
			loginInput.setPassword(lp.getPassword());
			loginInput.setLanguage(LoginPage.getLanguage());
			loginInput.setServername(lp.getServerName());
			loginInput.setSystemname(lp.getSystem());
			// The password counts as saved when it came from a cookie or the login is Kerberos or
			// SAML.
			loginInput.setSavePassword(lp.isPasswordFromCookie() || lp.isKerberos() || lp.isSaml());
			loginInput.setKerberos(lp.isKerberos());
			loginInput.setSaml(lp.isSaml());

			Map<String, String> requestParameter = lp.getRequestParameter();
			if (requestParameter != null)
			{
				// urlAction holds "action", the same key as ACTION. The value is checked by
				// isValideURLAction before use.
				loginInput.setUrlAction(PostLoginControler.isValideURLAction(requestParameter.get(urlAction)));
			}

			loginInput.setContextPath(getContextPath());
			loginInput.setState(lp.getState());

			showPleaseWait(0);
			LoginPage.getService().login(loginInput, get().getCache().getSubSessionName(), new AsyncCallback<LoginReturnObject>()
			{
				@Override
				public void onFailure(Throwable caught)
				{
					LoginPage.get(lp, caught).showDialog();
				}

				@Override
				public void onSuccess(LoginReturnObject result)
				{
					hidePleaseWait();
					if (result != null)
					{
						LoginPage.get().postLogin(result, lp);
					}
				}
			});
		}
		else if ((lp.getAutoLoginMethod() == 3 || lp.getAutoLoginMethod() == 4) && lp.getKerberosUser().isEmpty() && !isReStartGui && spnegoFrame == null)
		{
			// Kerberos without a known user: the browser negotiates with the SPNEGO page first
			negotiateKerberos();
		}
		else
		{
			LoginPage.get(lp).showDialog();
		}

		// The JS methods are created for every path, including the error return above only if that
		// return is not taken.
		JsMethodsHelper.createJSMethods();
	}

	/**
	 * Opens a new browser window, sized according to the user preferences.
	 *
	 * @param url
	 * @param windowName
	 * @param features
	 * @param replace
	 */
	public void openWindow(String url, String windowName, String features, boolean replace)
	{
		openWindow(url, windowName, features, replace, getCache().getUserPreferences());
	}

	/**
	 * Opens a new browser window, sized according to the given user preferences (in portal mode
	 * those of the portlet's sub session).
	 *
	 * @param url
	 * @param windowName
	 * @param features
	 * @param replace
	 * @param userPreferences
	 */
	public void openWindow(String url, String windowName, String features, boolean replace, ClientUserPreferences userPreferences)
	{
		ClientUserPreferences.BrowserWindowSizeBehavoiur sizeBehaviour = ClientUserPreferences.BrowserWindowSizeBehavoiur.valueOfString(userPreferences.getNewBrowserWindowBehavoiur());

		int width;
		int height;
		if (sizeBehaviour == ClientUserPreferences.BrowserWindowSizeBehavoiur.CUSTOM)
		{
			Integer newBrowserWindowWidth = userPreferences.getNewBrowserWindowWidth();
			Integer newBrowserWindowHeight = userPreferences.getNewBrowserWindowHeight();
			// A missing custom size becomes 0, which is passed on to CubeWindow.open.
			width = newBrowserWindowWidth == null ? 0 : newBrowserWindowWidth.intValue();
			height = newBrowserWindowHeight == null ? 0 : newBrowserWindowHeight.intValue();
		}
		else
		{
			width = 0;
			height = 0;
		}

		// The left and top positions are added only to a non-empty feature string.
		if (features != null && !features.isEmpty())
		{
			Integer newBrowserWindowLeft = userPreferences.getNewBrowserWindowLeft();
			if (newBrowserWindowLeft != null)
			{
				features = features + ",left=" + newBrowserWindowLeft;
			}

			Integer newBrowserWindowTop = userPreferences.getNewBrowserWindowTop();
			if (newBrowserWindowTop != null)
			{
				features = features + ",top=" + newBrowserWindowTop;
			}
		}

		try
		{
			CubeWindow.open(url, windowName, features, replace, width, height,
					sizeBehaviour == ClientUserPreferences.BrowserWindowSizeBehavoiur.FULLSCREEN);
		}
		catch (CubeWindow.PopupBlockerException e)
		{
			showException(new Exception(Intl.getIntl().TXT_POP_UP_BLOCKER(), e));
		}
	}
}
