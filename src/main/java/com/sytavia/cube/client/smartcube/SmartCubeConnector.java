/*
 * Drives the client's link to a local smartCube program through a chain of asynchronous calls to
 * SmartCubeURLActionsHelper. Connecting first requires the login result to report the Java
 * Cryptography Extension. It then resolves and stores the local port if none is cached, asks for
 * the connection status, and either connects, shows SmartCubeConnectDialog or runs the caller's
 * handler directly. State is shared through MainEntryPoint's SmartCubeBaseProperties: the port
 * number and the connection-established flag, which logout reads. Each step continues only inside
 * the previous callback's onSuccess, so the caller's handler runs last or not at all.
 */
package com.sytavia.cube.client.smartcube;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.smartcube.dialog.SmartCubeConnectDialog;
import com.sytavia.cube.client.smartcube.objects.SmartCubeConnectionStatus;
import com.sytavia.cube.client.smartcube.objects.SmartCubeLocalPort;
import com.sytavia.cube.client.smartcube.objects.SmartCubeVersionInfoResponse;
import com.sytavia.cube.client.smartcube.properties.SmartCubeBaseProperties;
import com.sytavia.cube.client.smartcube.urlactions.SmartCubeURLActionsHelper;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class SmartCubeConnector {

	/**
	 * Private, so the class is used only through its static methods.
	 */
	private SmartCubeConnector() {
		super();
	}

	/**
	 * Validate if smartCube is connected for current user and if not connect to
	 * smartCube
	 */
	public static void checkSmartCubeConnectionAndExecuteHandlerOnSuccess(final CubeHandler executeOnSuccess)
	{
		if (isJavaCryptographyExtensionAvailable()) {
			initializeSmartCubePortAndConnection(true, executeOnSuccess);
		} else {
			MainEntryPoint.hidePleaseWait();
			
			String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(null);
			
			MainEntryPoint.logMessageEncrypted(LogLevel.INFO, "smartCube error: Java Cryptography Extension (JCE) Unlimited Strength Jurisdiction Policy Files is not installed", null, subSessionName);
			
			ExceptionDialog.showError(Intl.getIntl().ERR_JAVA_CRYPTO_EXTENSION_NOT_AVAILABLE());
		}
	}

	private static boolean isJavaCryptographyExtensionAvailable()
	{
		LoginReturnObject loginReturnObject = MainEntryPoint.get().getCache().getLoginReturnObject();
		
		// A missing login result counts as no extension, so the flow stops with an error dialog
		// before any smartCube call.
		return loginReturnObject != null && loginReturnObject.isJavaCryptographyExtensionAvailable();
	}
	
	private static void initializeSmartCubePortAndConnection(final boolean showConnectDialog, final CubeHandler executeOnSuccess)
	{
		// The port is looked up only while none is stored. After a successful lookup it is cached
		// in the shared properties, and later calls go straight to the status check.
		if (MainEntryPoint.get().getSmartCubeBaseProperties().getLocalPortNumber() == null)
		{
			SmartCubeURLActionsHelper.initializeSmartCubePort(new CubeAsyncCallback<SmartCubeLocalPort>() {
				
				@Override
				public void onSuccess(SmartCubeLocalPort localPort)
				{
					// A port of "0" means no usable smartCube: nothing is stored and the chain
					// ends with an error dialog and a log entry.
					if (!"0".equals(localPort.getLocalPort()))
					{
						MainEntryPoint.get().getSmartCubeBaseProperties().setLocalPortNumber(localPort.getLocalPort());
						
						// forceConnect is always true on this path, so even a session already
						// bound to the current user is connected again.
						SmartCubeConnector.checkSmartCubeConnectionStatusBeforeConnect(showConnectDialog, true,
								executeOnSuccess);
					}
					else
					{
						handleNoPortNumberError(localPort.getLocalPort());
					}
				}
			});
		}
		else
		{
			checkSmartCubeConnectionStatusBeforeConnect(showConnectDialog, true,
					executeOnSuccess);
		}
	}
	
	protected static void connect(final CubeHandler executeOnSuccess)
	{
		SmartCubeURLActionsHelper.connect(new CubeAsyncCallback<Void>() {
			
			@Override
			public void onSuccess(Void result)
			{
				// The flag is set before the handler runs, so the handler and any later logout
				// already see the connection as established.
				MainEntryPoint.get().getSmartCubeBaseProperties().setConnectionEstablished(true);
				
				if (executeOnSuccess != null)
				{
					executeOnSuccess.executeHandler();
				}
			}
		});
	}
	
	public static void checkSmartCubeConnectionStatusBeforeConnect(final boolean showConnectDialog, final boolean forceConnect, final CubeHandler executeOnSuccess)
	{
		SmartCubeURLActionsHelper.checkSmartCubeConnectionStatus(new CubeAsyncCallback<SmartCubeConnectionStatus>() {
			
			@Override
			public void onSuccess(SmartCubeConnectionStatus connectionStatus)
			{
				handleConnectionStatusOnSuccess(showConnectDialog, forceConnect, executeOnSuccess, connectionStatus);
			}
		});
	}

	protected static void handleConnectionStatusOnSuccess(final boolean showConnectDialog, final boolean forceConnect,
			final CubeHandler executeOnSuccess, SmartCubeConnectionStatus connectionStatus) {
		// The status has three outcomes. For the current user's session, it either reconnects
		// (forceConnect) or runs the handler at once. For a connection held by someone else with
		// showConnectDialog set, it asks the user first. Anything else connects directly.
		if (connectionStatus.isConnectedWithCurrentUser()) {
			if (forceConnect) {
				connect(executeOnSuccess);
			} else {
				if (executeOnSuccess != null) {
					executeOnSuccess.executeHandler();
				}
			}
		} else if (connectionStatus.isConnected() && showConnectDialog) {
			// The wait indicator is hidden so the dialog can take input; the connect runs only if
			// the dialog triggers connectHandler.
			MainEntryPoint.hidePleaseWait();

			CubeHandler connectHandler = new CubeHandler() {

				@Override
				public void execute() {
					connect(executeOnSuccess);
				}
			};

			new SmartCubeConnectDialog(connectHandler).show();
		} else {
			connect(executeOnSuccess);
		}
	}
	
	public static void logoutSmartCubeSilently()
	{
		logoutSmartCube(false, null);		
	}
	
	public static void logoutSmartCube(final boolean showError, final CubeHandler executeOnSuccess)
	{
		SmartCubeBaseProperties properties = MainEntryPoint.get().getSmartCubeBaseProperties();
		
		// Logout is attempted only when it is set to follow the web logout and a connect succeeded
		// earlier; otherwise nothing is called and executeOnSuccess never runs.
		if (properties.isLogoutWithWebCube() && properties.isConnectionEstablished()) {
			SmartCubeURLActionsHelper.getVersion(new CubeAsyncCallback<SmartCubeVersionInfoResponse>() {
				@Override
				public void onSuccess(SmartCubeVersionInfoResponse result) {
					// A null response or a major version below 2 skips the logout silently, and
					// the handler is not run either.
					if (result != null && result.getMajor() >= 2) {
						SmartCubeConnector.logout(executeOnSuccess, showError);
					}
				}
			}, false);
		}
	}
	

	protected static void logout(final CubeHandler executeOnSuccess, boolean showError)
	{
		SmartCubeURLActionsHelper.logout(new CubeAsyncCallback<Void>() {
			@Override
			public void onSuccess(Void result) {
				if (executeOnSuccess != null) {
					executeOnSuccess.executeHandler();
				}
			}
		}, showError);
	}

	private static void handleNoPortNumberError(String localPort)
	{
		ExceptionDialog.showError(Intl.getIntl().TXT_SMART_CUBE_NOT_AVAILABLE_MESSAGE());
		
		// The log entry includes the port URL and the returned value to show which endpoint
		// answered.
		MainEntryPoint.logMessageEncrypted(LogLevel.ERROR, "invalid port number returned from smartCube " + MainEntryPoint.get().getSmartCubeBaseProperties().getLocalPortURL() + " : " +  localPort + ". A connection cannot be established.", null, MainEntryPoint.get().getCache().getSubSessionName(null));
	}

}
