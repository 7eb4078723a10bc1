package com.sytavia.cube.client.applets;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.core.client.Scheduler.RepeatingCommand;
import com.google.gwt.core.client.Scheduler.ScheduledCommand;
import com.google.gwt.http.client.URL;
import com.googlecode.gwt.crypto.bouncycastle.CryptoException;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dms.documenttemplates.DocumentTemplatesHelper;
import com.sytavia.cube.client.dms.filing.Filing;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.List;

/**
 * class AppletHelper is a helper class for all handling with applets.
 */
public class AppletHelper
{

	/** Text OK */
	public static final String OK = "ok";
	/** Text No */
	public static final String NO = "no";
	/** Text cancel */
	public static final String CANCEL = "cancel";

	/** Constructor */
	private AppletHelper()
	{
	}

	/**
	 * Sets the document handler applet ready.
	 * 
	 * @param isReady
	 *            Wheather the applets are ready or not.
	 */
	public static void documentHandlerAppletReady(boolean isReady)
	{
		// This entry point forwards to the single applet handler held by MainEntryPoint.
		MainEntryPoint.get().getDocumentHandlerApplet().setReadyState(isReady);
	}

	/**
	 * Handles the java plug-in message.
	 * 
	 * @param message
	 *            The value of the message.
	 */
	public static void javaPlugInMessage(int message)
	{
		// The numeric code is interpreted in DocumentHandlerApplet.javaPlugInMessage, where codes
		// 0 to 4 map to error texts.
		MainEntryPoint.get().getDocumentHandlerApplet().javaPlugInMessage(message);
	}

	/**
	 * Sets wether execution of the applet is allowed.
	 * 
	 * @param isAllowed
	 *            Wether the execution is allowed or not.
	 */
	public static void executeAppletAllowed(boolean isAllowed)
	{
		MainEntryPoint.get().getDocumentHandlerApplet().executeAppletAllowed(isAllowed);
	}

	/**
	 * Opens an error dialog with a custom message.
	 * 
	 * @param datatypeName
	 *            The type of the error.
	 * @param localPath
	 *            The local path to the file.
	 */
	public static void openCustomErrorDialog(String datatypeName, String localPath)
	{
		MainEntryPoint.hidePleaseWait();
		// Only "checkLocalDirFailed" shows a message. The please-wait indicator is hidden for
		// every type. A null datatypeName throws here.
		if (datatypeName.equals("checkLocalDirFailed"))
		{
			ExceptionDialog.showError(MessageFormat.format(Intl.getIntl().TXT_INVALID_LOCAL_STORAGE_PATH(), localPath));
		}
	}

	/**
	 * This will open the underlying HTML dialog.
	 * 
	 * @param dialogType
	 *            The type of the dialog.
	 * @param params
	 *            Custom parameter for the dialog.
	 * @param whichTask
	 *            Which task has been executed.
	 */
	public static void openConfirmDialog(final String dialogType, String params, final String whichTask)
	{
		// The parameters arrive query-string encoded and are decoded before they appear in the
		// error text. Only "showErrorMessageFileNotFound" uses them.
		params = URL.decodeQueryString(params);

		// Dialog types other than the four listed here are silently ignored.
		if ("fileNotFound".equals(dialogType))
		{
			showConfirmDialog(Intl.getIntl().TXT_UNDO_CHECKOUT_FILENOTFOUND(), whichTask);
		}
		else if ("askDeleteFile".equals(dialogType))
		{
			showConfirmDialog(Intl.getIntl().TXT_UNDO_CHECKOUT_CONFIRM(), whichTask);
		}
		else if ("showErrorMessageFileNotFound".equals(dialogType))
		{
			ExceptionDialog.showError(Intl.getIntl().ERR_FILE_NOT_FOUND() + "params:" + params);
		}
		else if ("overrideFile".equals(dialogType))
		{
			showConfirmDialog(Intl.getIntl().TXT_CHECKOUT_OVERRIDE_FILE(), whichTask);
		}
	}

	/**
	 * Shows a confirmation dialog.
	 * 
	 * @param text
	 *            The text.
	 * @param whichTask
	 *            The task to be performed.
	 */
	private static void showConfirmDialog(String text, final String whichTask)
	{
		MainEntryPoint.hidePleaseWait();
		ConfirmDialog dialog = new ConfirmDialog(Intl.getIntl().TXT_EVITAWEB(), text)
		{

			@Override
			public void onConfirm()
			{
				super.hide();
				// Only the OK button forwards an answer to the applet. The dialog is hidden first.
				MainEntryPoint.get().getDocumentHandlerApplet().onAppletConfirmDialogAnswered(AppletHelper.OK, whichTask);
			}

			@Override
			public void onCancel()
			{
				// The after handler is cleared on Cancel, so the follow-up registered by
				// undoCheckOutDocument does not run for a declined dialog.
				MainEntryPoint.get().getDocumentHandlerApplet().setCustomAfterHandler(null);
				super.onCancel();
			}

			@Override
			public void onNo()
			{
				// The after handler is cleared on No for the same reason as on Cancel.
				MainEntryPoint.get().getDocumentHandlerApplet().setCustomAfterHandler(null);
				super.onNo();
			}
		};
		dialog.center();
	}

	/**
	 * This will open the JRE update dialog.
	 * 
	 * @param version
	 *            This will get the current JRE-version.
	 */
	public static void showAppletDialog(String version)
	{
		MainEntryPoint.hidePleaseWait();

		if (null == version)
		{
			// A null version is shown as empty text instead of failing in MessageFormat.
			version = "";
		}
		else if (version.contains(","))
		{
			String[] versionArray = version.split("\\,");
			// Only the last comma-separated version is shown. For "1.6.0_30,1.7.0_51", the text
			// shows "1.7.0_51".
			version = versionArray[versionArray.length - 1];
		}

		ExceptionDialog.showError(MessageFormat.format(Intl.getIntl().TXT_JRE_PLUGIN_UPDATE_DISABLED(), version));
	}

	/**
	 * This will open the JRE update dialog.
	 * 
	 * @param version
	 *            This will get the current JRE-version.
	 */
	public static void openJREInstallConfirmDialog(String version)
	{
		boolean downloadAllowed = true;

		if (null == version)
		{
			version = "";
		}
		else if (version.contains(","))
		{
			String[] versionArray = version.split("\\,");
			// Every entry is checked, but each result overwrites the previous one, so only the
			// last listed version decides whether the download is allowed.
			for (String v : versionArray)
			{
				downloadAllowed = checkForSpecialVersion(v);
			}
			// The last comma-separated entry is the version shown in the dialog. For
			// "1.6.0_30,1.7.0_51", the dialog shows "1.7.0_51".
			version = versionArray[versionArray.length - 1];
		}
		else
		{
			downloadAllowed = checkForSpecialVersion(version);
		}

		MainEntryPoint.hidePleaseWait();

		if (downloadAllowed)
		{
			// The install confirmation is offered only when the last checked version passes
			// checkForSpecialVersion. Otherwise an error is shown instead.
			new ConfirmDialog(Intl.getIntl().TXT_EVITAWEB(), MessageFormat.format(Intl.getIntl().TXT_JRE_PLUGIN_UPDATE_CONFIRM(), version))
			{

				@Override
				public void onConfirm()
				{
					super.hide();
					// OK hides the dialog and then tells the install script to proceed. Cancel and
					// No go through the dialog's own handling first and then report their answer.
					nativDoInstallJRE(AppletHelper.OK);
				}

				@Override
				public void onCancel()
				{
					super.onCancel();
					nativDoInstallJRE(AppletHelper.CANCEL);
				}

				@Override
				public void onNo()
				{
					super.onNo();
					nativDoInstallJRE(AppletHelper.NO);
				}
			}.center();
		}
		else
		{
			ExceptionDialog.showError(MessageFormat.format(Intl.getIntl().TXT_JRE_PLUGIN_UPDATE_DISABLED(), version));
		}
	}

	/**
	 * Checks for certain special versions of JRE.
	 * 
	 * @param version
	 *            The current version.
	 * @return Whether the version is recent enough.
	 */
	private static boolean checkForSpecialVersion(String version)
	{
		boolean isEnabled = true;
		// The minor number is the second dot-separated field. For "1.7.0_45", minor is 7 and build
		// is 45, so the version is enabled. For "1.6.0_30", minor is 6, so it is disabled. For
		// "1.8.0_05", minor is 8 and the build is not checked.
		String minor = version.split("\\.")[1];
		if (null != minor && !minor.equals(""))
		{
			int minorVersion = Integer.parseInt(minor);
			if (minorVersion < 7)
			{
				isEnabled = false;
			}
			else if (minorVersion == 7)
			{
				// The build number is the text after the first underscore. For minor 7, builds
				// below 45 are disabled.
				String build = version.split("_")[1];
				if (null != build && !build.equals(""))
				{
					int buildNumber = Integer.parseInt(build);
					if (buildNumber < 45)
					{
						isEnabled = false;
					}
				}
			}
		}
		return isEnabled;
	}

	/**
	 * This will do the update of JRE with the JRE-install utility.
	 * 
	 * @param whichTask
	 *            This is the parameter that is forwarded to the JRE-install utility and which identifies the task.
	 */
	private static native void nativDoInstallJRE(String whichTask)
	/*-{
		$wnd.doInstallJRE(whichTask);
	}-*/;

	/**
	 * Applet handler code :
	 * 
	 */
	public static class DocumentHandlerApplet
	{
		/** Name of the hidden iframe that loads the applet page. */
		private static final String IFRAME_NAME = "webcubeappletsframe";

		/**
		 * Logged when the checkout path can't be decrypted.
		 */
		private static final String ERR_DECRYPTION_NOT_POSSIBLE = "decryption not possible";

		/**
		 * The queue is static, so all DocumentHandlerApplet instances share it. executeHandler
		 * keeps it at no more than one entry.
		 */
		private static List<CubeHandler> executionList = new ArrayList<>();
		private boolean readyToExecute = false;
		/**
		 * This becomes true once the applet page has reported its state at least once. A later
		 * "not ready" report then shows the LiveConnect error instead of being ignored.
		 */
		private boolean getResponseFromApplet = false;
		private JavaScriptObject applet = null;
		/**
		 * When true, the first request only queues its handler. It does not trigger
		 * findAppletAndExecute, because the activation started by the constructor is still in
		 * progress.
		 */
		private boolean runFirstTime = true;
		/**
		 * This is set to false when the applet page reports that execution is blocked. The next
		 * ready report then reloads the applet once, after one second, instead of running queued
		 * handlers.
		 */
		private boolean isExecuteAllowed = true;

		/**
		 * Constructor. Creates a new DocumentHandlerApplet.
		 */
		public DocumentHandlerApplet()
		{
			// Construction immediately starts loading the hidden applet page, and the please-wait
			// indicator is shown.
			activateApplet();
		}

		/**
		 * Finds the document applet.
		 * 
		 * @return The applet.
		 */
		private static JavaScriptObject findDocumentApplet()
		{
			// Any failure while reading the window property is treated as "applet not found",
			// which triggers a reload retry.
			try
			{
				return getDocumentApplet();
			}
			catch (Exception e)
			{
				return null;
			}

		}

		/**
		 * Tests the applet connection.
		 * 
		 * @param applet
		 *            The applet.
		 * @return Wether the connection is established or not.
		 */
		private static boolean isAppletConnectionValid(JavaScriptObject applet)
		{
			// A thrown error during the connection test counts as an invalid connection rather
			// than propagating.
			try
			{
				return testAppletConnection(applet);
			}
			catch (Exception e)
			{
				return false;
			}
		}

		/**
		 * Initializes the applet.
		 * 
		 * @param applet
		 *            The applet.
		 */

		private static void appletInitialize(JavaScriptObject applet)
		{
			// Initialization errors are only logged, so callers continue as if initialization ran.
			try
			{
				startInit(applet);
			}
			catch (Exception e)
			{
				MainEntryPoint.logError(LogLevel.ERROR, "Can't initialize applet", e);
			}
		}

		/**
		 * 
		 * calls nativCheckOutDocument() from java-script through applet
		 * 
		 * @param id
		 *            CUBE object id.
		 * @param uuid
		 *            Object UUID.
		 * @param filename
		 *            File name which will be used in download dir.
		 * @param representationNo
		 *            Representation number
		 * @param partDocumentNo
		 *            Part document number.
		 * @param tabSessionName
		 *            Name of the tab session.
		 * @param commandAfterCheckout
		 *            Custom command to be executed after the successful check out process.
		 * @return 'true' if applet handler executing was started else false.
		 */
		public boolean checkOutDocument(final String id, final String uuid, final String filename, final int representationNo,
				final int partDocumentNo, final String tabSessionName, final String commandAfterCheckout)
		{
			return executeHandler(new CubeHandler()
			{

				@Override
				public void execute()
				{
					// Sub-session and server are pushed to the applet before the download
					// directory and the operation call, because the applet reads them as state
					// when the operation runs.
					final String subSession = MainEntryPoint.get().getCache().getSubSessionName(tabSessionName);
					setSubSession(subSession, applet);
					setServer(MainEntryPoint.get().getCache().getLoginReturnObject().getServerName(), applet);

					try
					{
						final String encryptedCheckOutPath = MainEntryPoint.get().getCache().getUserPreferences(subSession).getEncryptedCheckoutPath();
						setDownloadDir(MainEntryPoint.get().getCubeCrypto(subSession).decrypt(encryptedCheckOutPath), applet);
					}
					catch (final CryptoException e)
					{
						// If decryption fails, the error is logged at DEBUG level only, and the
						// checkout still runs with whatever download directory the applet already
						// holds.
						MainEntryPoint.logError(LogLevel.DEBUG, ERR_DECRYPTION_NOT_POSSIBLE, e);
					}

					nativCheckOutDocument(id, uuid, filename, representationNo, partDocumentNo, tabSessionName, commandAfterCheckout, applet);
				}
			});
		}

		/**
		 * calls nativCheckInDocument() from java-script through applet
		 * 
		 * @param id
		 *            CUBE object id.
		 * @param uuid
		 *            Object UUID.
		 * @param filename
		 *            File name which will be used in download dir.
		 * @param formatedRetentionDate
		 *            Formated date.
		 * @param contentType
		 *            Content type.
		 * @param tabSessionName
		 *            Name of the tab session.
		 * @param isSedna
		 *            Sedna indicator passed to the applet.
		 * @param mutability
		 *            Mutability.
		 * @param checkInUserParams
		 *            Customizable check-in parameters
		 * @return 'true' if applet handler executing was started else false.
		 */

		public boolean checkInDocument(final String id, final String uuid, final String filename, final String formatedRetentionDate, final String contentType,
				final String tabSessionName, final int isSedna, final int mutability, final CheckinAppletUserparameter checkInUserParams)
		{

			return executeHandler(new CubeHandler()
			{

				@Override
				public void execute()
				{
					final String subSession = MainEntryPoint.get().getCache().getSubSessionName(tabSessionName);
					setSubSession(subSession, applet);
					setServer(MainEntryPoint.get().getCache().getLoginReturnObject().getServerName(), applet);

					try
					{
						final String encryptedCheckOutPath = MainEntryPoint.get().getCache().getUserPreferences(subSession).getEncryptedCheckoutPath();
						setDownloadDir(MainEntryPoint.get().getCubeCrypto(subSession).decrypt(encryptedCheckOutPath), applet);
					}
					catch (final CryptoException e)
					{
						MainEntryPoint.logError(LogLevel.DEBUG, ERR_DECRYPTION_NOT_POSSIBLE, e);
					}
					// The check-in options come from checkInUserParams, which must not be null
					// when the handler runs. Otherwise the applet call is never reached.
					nativCheckInDocument(id, uuid, filename, isSedna, tabSessionName, mutability, formatedRetentionDate,
							checkInUserParams.getReleaseVersion(), checkInUserParams.getMakenewVersion(), checkInUserParams.getLeaveDocumentCheckedout(),
							checkInUserParams.getFreezeDocumentVersion(), checkInUserParams.getComment(), checkInUserParams.getMarkActualVersion(),
							checkInUserParams.getDeleteFileOnly(), checkInUserParams.isChangeDescriptors(), applet);
				}
			});
		}

		/**
		 * 
		 * calls nativEditDocument() from java-script through applet
		 * 
		 * @param id
		 *            CUBE object id.
		 * @param uuid
		 *            Object UUID.
		 * @param filename
		 *            file name which will be used in checkout dir.
		 * @param mutability
		 *            Mutability.
		 * @return 'true' if applet handler executing was started else false.
		 */

		public boolean editDocument(final String id, final String uuid, final String filename, final int mutability)
		{
			return executeHandler(new CubeHandler()
			{

				@Override
				public void execute()
				{
					// A null tab session name is passed, so the sub-session is resolved for the
					// default tab.
					final String subSession = MainEntryPoint.get().getCache().getSubSessionName(null);
					setSubSession(subSession, applet);
					setServer(MainEntryPoint.get().getCache().getLoginReturnObject().getServerName(), applet);

					try
					{
						final String encryptedCheckOutPath = MainEntryPoint.get().getCache().getUserPreferences(subSession).getEncryptedCheckoutPath();
						setDownloadDir(MainEntryPoint.get().getCubeCrypto(subSession).decrypt(encryptedCheckOutPath), applet);
					}
					catch (final CryptoException e)
					{
						MainEntryPoint.logError(LogLevel.DEBUG, ERR_DECRYPTION_NOT_POSSIBLE, e);
					}

					nativEditDocument(id, uuid, filename, mutability, applet);
				}
			});
		}

		/**
		 * 
		 * calls nativUndoCheckOutDocument() from java-script through applet
		 * 
		 * @param id
		 *            CUBE object which will be used for undo the check out.
		 * @param uuid
		 *            Document UUID.
		 * @param localCheckOutPath
		 *            The local check out path.
		 * @param tabSessionName
		 *            The tab sesion name the command is running in.
		 * @param mutability
		 *            Mutability.
		 * @param afterUndoExecuteHandler
		 *            After the undo handler or <b>null</b> if there is no after undo handler.
		 * @return 'true' if applet handler executing was started else false.
		 */

		public boolean undoCheckOutDocument(final String id, final String uuid, final String localCheckOutPath, final String tabSessionName,
				final int mutability, final CubeHandler afterUndoExecuteHandler)
		{
			return executeHandler(new CubeHandler()
			{

				@Override
				public void execute()
				{
					// The after handler is registered before the undo call, so the applet can
					// invoke it when the undo finishes. The confirm dialog clears it on No or
					// Cancel.
					setCustomAfterHandler(afterUndoExecuteHandler);
					final String subSession = MainEntryPoint.get().getCache().getSubSessionName(tabSessionName);
					setSubSession(subSession, applet);
					setServer(MainEntryPoint.get().getCache().getLoginReturnObject().getServerName(), applet);

					try
					{
						final String encryptedCheckOutPath = MainEntryPoint.get().getCache().getUserPreferences(subSession).getEncryptedCheckoutPath();
						setDownloadDir(MainEntryPoint.get().getCubeCrypto(subSession).decrypt(encryptedCheckOutPath), applet);
					}
					catch (final CryptoException e)
					{
						MainEntryPoint.logError(LogLevel.DEBUG, ERR_DECRYPTION_NOT_POSSIBLE, e);
					}

					nativUndoCheckOutDocument(id, uuid, localCheckOutPath, tabSessionName, mutability, applet);
				}
			});
		}

		/**
		 * Downloads a template.
		 * 
		 * @param templateGuid
		 *            The GUID of the template.
		 * @param filing
		 *            The filing in which the template is located.
		 * @return Wether the action succeeded or not.
		 */
		public boolean downloadTemplate(final String templateGuid, final Filing filing)
		{
			// These filing values are read when the method is called, not when the handler runs
			// later, so a deferred or queued execution uses these captured names.
			final String tabSessionName = filing.getTabSessionName();
			final String generatedTabSessionName = filing.getArchiveDocumentsTab().getTabSessionForMaskRenderer();
			final String ticketId = DocumentTemplatesHelper.getHtml5ViewerTicketId(filing);

			return executeHandler(new CubeHandler()
			{

				@Override
				public void execute()
				{
					final String subSession = MainEntryPoint.get().getCache().getSubSessionName(tabSessionName);
					setSubSession(subSession, applet);
					setTicketId(ticketId, applet);
					// Template operations also pass the optimistic locking delay from the login
					// data, which other document operations do not set.
					setOptLockingDelay(MainEntryPoint.get().getCache().getLoginReturnObject().getOptLockingDelay(), applet);
					setServer(MainEntryPoint.get().getCache().getLoginReturnObject().getServerName(), applet);

					try
					{
						final String encryptedCheckOutPath = MainEntryPoint.get().getCache().getUserPreferences(subSession).getEncryptedCheckoutPath();
						setDownloadDir(MainEntryPoint.get().getCubeCrypto(subSession).decrypt(encryptedCheckOutPath), applet);
					}
					catch (final CryptoException e)
					{
						MainEntryPoint.logError(LogLevel.DEBUG, ERR_DECRYPTION_NOT_POSSIBLE, e);
					}

					nativDownloadTemplate(templateGuid, tabSessionName, generatedTabSessionName, applet);
				}
			});
		}

		/**
		 * 
		 * calls nativDownloadDocument() from java-script through applet
		 * 
		 * @param id
		 *            CUBE object id.
		 * @param representationNo
		 *            Representation number.
		 * @param partDocumentNo
		 *            Part document number.
		 * @param tabSessionName
		 *            Name of the tab session.
		 * @return 'true' if applet handler executing was started.
		 */

		public boolean downloadDocument(final String id, final int representationNo, final int partDocumentNo, final String tabSessionName)
		{
			return executeHandler(new CubeHandler()
			{

				@Override
				public void execute()
				{
					final String subSession = MainEntryPoint.get().getCache().getSubSessionName(tabSessionName);
					setSubSession(subSession, applet);
					setServer(MainEntryPoint.get().getCache().getLoginReturnObject().getServerName(), applet);

					try
					{
						final String encryptedCheckOutPath = MainEntryPoint.get().getCache().getUserPreferences(subSession).getEncryptedCheckoutPath();
						setDownloadDir(MainEntryPoint.get().getCubeCrypto(subSession).decrypt(encryptedCheckOutPath), applet);
						// This lies inside the try block, so the read-only option is not pushed
						// when decryption fails, and the applet keeps its previous setting. Only
						// the global property value "1" enables it.
						setOptOpenInOriginalAppAsReadOnly("1".equals(MainEntryPoint.get().getCache().getGlobalProperties().get("optOpenInOriginalAppAsReadOnly")),
								applet);
					}
					catch (final CryptoException e)
					{
						MainEntryPoint.logError(LogLevel.DEBUG, ERR_DECRYPTION_NOT_POSSIBLE, e);
					}
					nativDownloadDocument(id, representationNo, partDocumentNo, tabSessionName, applet);
				}
			});
		}

		/**
		 * Deletes a template from local storage.
		 * 
		 * @param filing
		 *            The filing desk in which the deletion takes part.
		 * @return Wether the deletion succeeded or not.
		 */
		public boolean deleteTemplate(final Filing filing)
		{
			// The tab session and ticket are captured at call time, the same way as in
			// downloadTemplate.
			final String tabSessionName = filing.getTabSessionName();
			final String generatedTabSessionName = filing.getArchiveDocumentsTab().getTabSessionForMaskRenderer();
			final String ticketId = DocumentTemplatesHelper.getHtml5ViewerTicketId(filing);

			return executeHandler(new CubeHandler()
			{

				@Override
				public void execute()
				{
					final String subSession = MainEntryPoint.get().getCache().getSubSessionName(tabSessionName);
					setSubSession(subSession, applet);
					setTicketId(ticketId, applet);
					setServer(MainEntryPoint.get().getCache().getLoginReturnObject().getServerName(), applet);

					try
					{
						final String encryptedCheckOutPath = MainEntryPoint.get().getCache().getUserPreferences(subSession).getEncryptedCheckoutPath();
						setDownloadDir(MainEntryPoint.get().getCubeCrypto(subSession).decrypt(encryptedCheckOutPath), applet);
					}
					catch (final CryptoException e)
					{
						MainEntryPoint.logError(LogLevel.DEBUG, ERR_DECRYPTION_NOT_POSSIBLE, e);
					}
					nativDeleteTemplate(tabSessionName, generatedTabSessionName, applet);
				}
			});
		}

		/**
		 * Updates a template.
		 * 
		 * @param templateGuid
		 *            The GUID of the template.
		 * @param ticketId
		 *            The tickedId.
		 * @param docId
		 *            The document ID.
		 * @param tabSessionName
		 *            The data tab session name.
		 * @param generatedTabSessionName
		 *            The generated template tab session name.
		 * @return Wether the action succeeded or not.
		 */
		public boolean updateTemplate(final String templateGuid, final String ticketId, final String docId, final String tabSessionName,
				final String generatedTabSessionName)
		{
			// The ticket is supplied by the caller here instead of being derived from a filing.
			return executeHandler(new CubeHandler()
			{

				@Override
				public void execute()
				{
					final String subSession = MainEntryPoint.get().getCache().getSubSessionName(tabSessionName);
					setSubSession(subSession, applet);
					setTicketId(ticketId, applet);
					setOptLockingDelay(MainEntryPoint.get().getCache().getLoginReturnObject().getOptLockingDelay(), applet);
					setServer(MainEntryPoint.get().getCache().getLoginReturnObject().getServerName(), applet);

					try
					{
						final String encryptedCheckOutPath = MainEntryPoint.get().getCache().getUserPreferences(subSession).getEncryptedCheckoutPath();
						setDownloadDir(MainEntryPoint.get().getCubeCrypto(subSession).decrypt(encryptedCheckOutPath), applet);
					}
					catch (final CryptoException e)
					{
						MainEntryPoint.logError(LogLevel.DEBUG, ERR_DECRYPTION_NOT_POSSIBLE, e);
					}
					nativUpdateTemplate(templateGuid, docId, tabSessionName, generatedTabSessionName, applet);
				}
			});
		}

		/**
		 * 
		 * calls nativUploadCheckedOutFileForEditContent() from java-script through applet
		 * 
		 * @param id
		 *            Document ID.
		 * @param uuid
		 *            Document UUID.
		 * @param filename
		 *            File name of uploading file.
		 * @param mutability
		 *            Mutability.
		 * @param tabSessionName
		 *            Name of the tab session.
		 * @param parentTabSessionName
		 *            Parent tab session name.
		 * @return 'true' if applet handler executing was started else false.
		 */

		public boolean uploadCheckedOutFileForEditContent(final String id, final String uuid, final String filename, final int mutability,
				final String tabSessionName, final String parentTabSessionName)
		{
			return executeHandler(new CubeHandler()
			{

				@Override
				public void execute()
				{
					final String subSession = MainEntryPoint.get().getCache().getSubSessionName(tabSessionName);
					setSubSession(subSession, applet);
					setServer(MainEntryPoint.get().getCache().getLoginReturnObject().getServerName(), applet);

					try
					{
						final String encryptedCheckOutPath = MainEntryPoint.get().getCache().getUserPreferences(subSession).getEncryptedCheckoutPath();
						setDownloadDir(MainEntryPoint.get().getCubeCrypto(subSession).decrypt(encryptedCheckOutPath), applet);
					}
					catch (final CryptoException e)
					{
						MainEntryPoint.logError(LogLevel.DEBUG, ERR_DECRYPTION_NOT_POSSIBLE, e);
					}
					nativUploadCheckedOutFileForEditContent(id, uuid, filename, mutability, tabSessionName, parentTabSessionName, applet);
				}
			});
		}

		/**
		 * 
		 * calls nativeDeleteCheckedOutFileAfterEditContent() from java-script through applet
		 * 
		 * @param id
		 *            Document ID.
		 * @param uuid
		 *            Document UUID.
		 * @param tabSessionName
		 *            Name of the tab session.
		 * @return 'true' if applet handler executing was started else false.
		 */

		public boolean deleteCheckedOutFileAfterEditContent(final String id, final String uuid, final String tabSessionName)
		{
			return executeHandler(new CubeHandler()
			{

				@Override
				public void execute()
				{
					final String subSession = MainEntryPoint.get().getCache().getSubSessionName(tabSessionName);
					setSubSession(subSession, applet);
					setServer(MainEntryPoint.get().getCache().getLoginReturnObject().getServerName(), applet);

					try
					{
						final String encryptedCheckOutPath = MainEntryPoint.get().getCache().getUserPreferences(subSession).getEncryptedCheckoutPath();
						setDownloadDir(MainEntryPoint.get().getCubeCrypto(subSession).decrypt(encryptedCheckOutPath), applet);
					}
					catch (final CryptoException e)
					{
						MainEntryPoint.logError(LogLevel.DEBUG, ERR_DECRYPTION_NOT_POSSIBLE, e);
					}
					nativeDeleteCheckedOutFileAfterEditContent(id, uuid, tabSessionName, applet);
				}
			});
		}

		/**
		 * Sets a custom handler to executed after a successful action.
		 * 
		 * @param afterHandler
		 *            The handler to execute, or <b>null</b>.
		 */
		public void setCustomAfterHandler(final CubeHandler afterHandler)
		{
			// The flag tells the native side whether to register a wrapper function or to clear
			// the applet's after handler.
			setCustomAfterHandlerImpl(afterHandler, null != afterHandler);
		}

		/**
		 * Sets a custom handler to executed after a successful action.
		 * 
		 * @param afterHandler
		 *            The handler to execute, or <b>null</b>.
		 * @param isSet
		 *            Wether the after handler is <b>null</b> or not.
		 */
		@SuppressWarnings("unused")
		private native void setCustomAfterHandlerImpl(CubeHandler afterHandler, boolean isSet)
		/*-{
								var appletname = "doxis4dmsapplet";
								if ( isSet ) {
									$wnd[appletname].setCustomAfterHandler(function()
									{
										afterHandler.@com.sytavia.cubeHelper.client.CubeHandler::execute()();
									});
								} else {
									$wnd[appletname].setCustomAfterHandler();
								}
		}-*/;

		/**
		 * Sets the document handler applet ready.
		 * 
		 * @param isReady
		 *            Wheather the applets are ready or not.
		 */
		public void setReadyState(final boolean isReady)
		{
			// The ready flag is stored before the deferred lookup so that executeHandler sees the
			// applet state as soon as the page reports.
			readyToExecute = isReady;
			getResponseFromApplet = true;

			findAppletAndExecute(isReady);
		}

		/**
		 * Finds applet and execute if applet found
		 * 
		 * @param isReady
		 *            Wheather the applet are ready or not.
		 */
		public void findAppletAndExecute(final boolean isReady)
		{
			// The work is deferred so that it runs after the current call returns. This lets the
			// applet page finish its own ready callback before the applet is looked up and called.
			Scheduler.get().scheduleDeferred(new ScheduledCommand()
			{

				@Override
				public void execute()
				{
					if (isReady)
					{

						applet = findDocumentApplet();

						if (null != applet)
						{
							// Execution was blocked earlier. The blocked flag is reset, the stale
							// applet reference is dropped and the page is reloaded after 1000 ms.
							// Queued handlers stay in the list until the next ready report.
							if (!isExecuteAllowed)
							{
								Scheduler.get().scheduleFixedDelay(new RepeatingCommand()
								{
									@Override
									public boolean execute()
									{
										isExecuteAllowed = true;
										applet = null;
										activateApplet();
										return false;
									}
								}, 1000);
							}
							else if (isAppletConnectionValid(applet))
							{
								// Each queued handler runs synchronously here. The list is cleared
								// only after all of them have run, so a handler that throws leaves
								// the list uncleared.
								for (CubeHandler handler : executionList)
								{
									handler.execute();
								}
								executionList.clear();
							}
							else
							{
								ExceptionDialog.showError(Intl.getIntl().TXT_JRE_PLUGIN_LIVECONNECT_BLOCKED());
							}
						}
						else
						{
							// applet not found yet, activate it again
							Scheduler.get().scheduleFixedDelay(new RepeatingCommand()
							{
								@Override
								public boolean execute()
								{
									isExecuteAllowed = true;
									activateApplet();
									return false;
								}
							}, 1000);
						}
					}
					else if (getResponseFromApplet)
					{
						ExceptionDialog.showError(Intl.getIntl().TXT_JRE_PLUGIN_LIVECONNECT_BLOCKED());
					}
				}
			});
		}

		/**
		 * Sets wether execution of the applet is allowed.
		 * 
		 * @param isAllowed
		 *            Wether the execution is allowed or not.
		 */
		public void executeAppletAllowed(boolean isAllowed)
		{
			// A value of true is ignored. Execution is re-enabled only by the reload path in
			// findAppletAndExecute.
			if (!isAllowed)
			{
				readyToExecute = isAllowed;
				isExecuteAllowed = isAllowed;
				ExceptionDialog.showError(Intl.getIntl().TXT_JRE_PLUGIN_LIVECONNECT_BLOCKED());
			}
		}

		/**
		 * Handles the java plug-in message.
		 * 
		 * @param ReturnCode
		 *            The value of the message.
		 */
		public void javaPlugInMessage(int ReturnCode)
		{
			// Every plug-in message marks the applet as not ready, including codes outside 0 to 4,
			// which show no dialog.
			readyToExecute = false;

			switch (ReturnCode)
			{
				case 0:
					{
						ExceptionDialog.showError(Intl.getIntl().TXT_JRE_PLUGIN_NOT_FOUND());
						break;
					}
				case 1:
					{
						ExceptionDialog.showError(Intl.getIntl().TXT_JRE_PLUGIN_UPDATE_CANCELLED());
						break;
					}
				case 2:
					{
						ExceptionDialog.showError(Intl.getIntl().TXT_JRE_PLUGIN_UPDATE_UNKNOWN_BROWSER_ERROR());
						break;
					}
				case 3:
					{
						ExceptionDialog.showError(Intl.getIntl().TXT_JRE_PLUGIN_UPDATE_INCOMPLETE());
						break;
					}
				case 4:
					{
						ExceptionDialog.showError(Intl.getIntl().TXT_JRE_PLUGIN_LIVECONNECT_BLOCKED());
						break;
					}
			}
		}

		/**
		 * This method will be called from the underlying HTML dialog for applets.
		 * 
		 * @param answer
		 *            The returning data.
		 * @param whichTask
		 *            The task the applet should execute.
		 */
		private void onAppletConfirmDialogAnswered(final String answer, final String whichTask)
		{
			// The task names must match the values that the applet page sends through
			// openConfirmDialog. Unknown names do nothing.
			final CubeHandler confirmHandler = new CubeHandler()
			{
				@Override
				public void execute()
				{
					if ("doCheckOut".equals(whichTask))
					{
						nativDoCheckOut(applet);
					}
					else if ("doUndoCheckOut".equals(whichTask))
					{
						// Action 0 undoes the checkout, and action 1 deletes only the client file,
						// as the nativDoUndoCheckOut parameter describes.
						nativDoUndoCheckOut(0, applet);
					}
					else if ("doDeleteClientFile".equals(whichTask))
					{
						nativDoUndoCheckOut(1, applet);
					}
				}
			};

			// Only an OK answer continues the applet task. For No or Cancel nothing is sent back
			// to the applet.
			if (OK.equals(answer))
			{
				// The confirm handler is deferred and then passed through executeHandler, so it is
				// queued if the applet is not ready at that moment.
				Scheduler.get().scheduleDeferred(new ScheduledCommand()
				{

					@Override
					public void execute()
					{
						executeHandler(confirmHandler);

					}
				});
			}
		}

		/**
		 * Executes the given handler, after verifying it's applet is initialized.
		 * 
		 * @param handler
		 *            The applet handler.
		 * @return Wether the handler has been scheduled for execution.
		 */
		private boolean executeHandler(CubeHandler handler)
		{
			// Only the most recent handler is kept: the queue is cleared before adding, so a
			// request made while the applet is not ready replaces any earlier pending one. The
			// call still returns true because the handler is queued.
			if (!readyToExecute || null == applet)
			{
				executionList.clear();

				executionList.add(handler);

				// The first queued request does not start a search for the applet, because the
				// constructor has already loaded the applet page. The queue is drained once that
				// page reports back through setReadyState. Later requests made while not ready
				// trigger a new search right away.
				if (runFirstTime)
				{
					runFirstTime = false;
				}
				else
				{
					findAppletAndExecute(true);
				}
				return true;
			}

			// When the applet is present and ready, the handler runs deferred, after the current
			// event loop task, not inside this call.
			if (isAppletConnectionValid(applet))
			{
				Scheduler.get().scheduleDeferred(handler::execute);
				return true;
			}
			// This is reached when the applet exists but fails the connection test. Because
			// readyToExecute is true on this path, it returns true even though the handler was
			// neither run nor queued.
			return readyToExecute;
		}

		private void activateApplet()
		{
			MainEntryPoint.showPleaseWait(0);

			/*
			 * Language of the logged-in user
			 */
			String langFromBrowser = MainEntryPoint.get().getCache().getLoginReturnObject().getLanguage();
			// Only the exact value "de_DE" selects German. Every other login language, including
			// null, falls back to "en".
			if ("de_DE".equals(langFromBrowser))
			{
				langFromBrowser = "de";
			}
			else
			{
				langFromBrowser = "en";
			}

			boolean isActivated;

			try
			{
				/*
				 * Using iframe
				 */
				isActivated = nativeActivateDocumentHandlerApplet(MainEntryPoint.get().getContextPath() + "/common/applethandler.jsp" + "?subsession="
						+ MainEntryPoint.get().getCache().getSubSessionName(null) + "&lang=" + langFromBrowser);

			}
			catch (Exception e)
			{
				/*
				 * Using iframe didn't success, so no iframe possible
				 */
				isActivated = false;
			}

			/*
			 * If the applet could not be activated it is not ready to execute
			 */
			if (!isActivated)
			{
				// A failed activation only clears the ready flag. A successful one leaves the flag
				// unchanged until the page calls setReadyState.
				readyToExecute = isActivated;
			}

		}

		/**
		 * Set downloadDir for nativDownloadDocument()
		 * 
		 * @param downloadDir
		 *            Path to cache dir.
		 * @param applet
		 */

		private static native void setDownloadDir(String downloadDir, JavaScriptObject applet)
		/*-{
			applet.setDownloadDir(("" + downloadDir).split("%20").join(" "));
		}-*/;

		private static native void setOptOpenInOriginalAppAsReadOnly(boolean optOpenInOriginalAppAsReadOnly, JavaScriptObject applet)
		/*-{
			applet.setOptOpenInOriginalAppAsReadOnly(optOpenInOriginalAppAsReadOnly);
		}-*/;

		/**
		 * Set CUBE-server-name for downloadDocument(), checkInDocument(), checkOutDocument(), UpdateMetaData(), downloadDisplayspec().
		 * 
		 * @param cubeServerName
		 *            server-name
		 * @param applet
		 */

		private static native void setServer(String cubeServerName, JavaScriptObject applet)
		/*-{
			applet.setServer(cubeServerName);
		}-*/;

		/**
		 * Set CUBE webapp-cache name for WebcubeEncrypter.getEncryptedPasswordFromCache(), WebcubeEncrypter.setEncryptedPasswordToCache().
		 * 
		 * @param subSessionName
		 * @param applet
		 */

		private static native void setSubSession(String subSessionName, JavaScriptObject applet)
		/*-{
			applet.setSubSession(subSessionName);
		}-*/;

		/**
		 * Set the ticketId for DocumentHandler.downloadTemplate() und DeleteCacheFolder().
		 * 
		 * @param ticketId
		 *            The ticketId
		 * @param applet
		 */
		private static native void setTicketId(String ticketId, JavaScriptObject applet)
		/*-{applet.setTicketId(ticketId);}-*/;

		/**
		 * Set optLockingDelay for optimistic locking.
		 * 
		 * @param optLockingDelay
		 *            delay for optimistic locking.
		 * @param applet
		 */

		private static native void setOptLockingDelay(int optLockingDelay, JavaScriptObject applet)
		/*-{
			applet.setOptLockingDelay(optLockingDelay);
		}-*/;

		/**
		 * 
		 * @param applet
		 *            The applet to test.
		 * @return Wether the connection is established or not.
		 */

		private static native boolean testAppletConnection(JavaScriptObject applet)
		/*-{
			return applet.testAppletConnection();
		}-*/;

		/**
		 * Initializes the applet.
		 * 
		 * @param applet
		 *            The applet to init.
		 */

		private static native void startInit(JavaScriptObject applet)
		/*-{
			applet.startInit();
		}-*/;

		/**
		 * Finds the applet.
		 */

		private static native JavaScriptObject getDocumentApplet()
		/*-{
			return $wnd["doxis4dmsapplet"];
		}-*/;

		/**
		 * 
		 * calls nativCheckOutDocument() from java-script through applet
		 * 
		 * @param objId
		 *            CUBE object id.
		 * @param uuid
		 *            Object UUID.
		 * @param fileName
		 *            File name which will be used in download dir.
		 * @param representationNo
		 *            Representation number
		 * @param partDocumentNo
		 *            Part document number.
		 * @param tabSessionName
		 *            Name of the tab session.
		 * @param commandAfterCheckout
		 *            Custom command to be executed after the successful check out process.
		 * @param applet
		 *            The applet to call the method on.
		 * @return 'true' if applet handler executing was started else false.
		 */

		private static native String nativCheckOutDocument(String objId, String uuid, String fileName, int representationNo, int partDocumentNo, String tabSessionName,
				String commandAfterCheckout, JavaScriptObject applet)
		/*-{
			return applet.nativCheckOutDocument(objId, uuid, fileName, representationNo, partDocumentNo, tabSessionName, commandAfterCheckout);
		}-*/;

		/**
		 * 
		 * calls nativCheckInDocument() from java-script through applet
		 * 
		 * @param objId
		 *            CUBE object id.
		 * @param uuid
		 *            Object UUID.
		 * @param filename
		 *            File name which will be used in download dir.
		 * @param isSedna
		 *            Sedna indicator.
		 * @param tabSessionName
		 *            Name of the tab session.
		 * @param mutability
		 *            Mutability.
		 * @param formatedRetentionDate
		 *            Formated date.
		 * @param releaseVersion
		 *            The version.
		 * @param makenewversion
		 *            The version.
		 * @param leavecheckedout
		 *            The version.
		 * @param freezeversion
		 *            The version.
		 * @param comment
		 *            The version.
		 * @param markversion
		 *            The version.
		 * @param deletefileonly
		 *            The version.
		 * @param useheadmetadata
		 *            The version.
		 * @param applet
		 *            The applet to call the method on.
		 * @return 'true' if applet handler executing was started else false.
		 */

		private static native String nativCheckInDocument(String objId, String uuid, String filename, int isSedna, String tabSessionName,
				int mutability, String formatedRetentionDate, String releaseVersion, String makenewversion, String leavecheckedout, String freezeversion, String comment,
				String markversion, String deletefileonly, boolean useheadmetadata, JavaScriptObject applet)
		/*-{
			var ret = applet.nativCheckInDocument(objId, uuid, filename, isSedna, tabSessionName, mutability, formatedRetentionDate, 
																						releaseVersion, makenewversion, leavecheckedout, freezeversion, comment,
																						markversion, deletefileonly, useheadmetadata);
			return ret;
		}-*/;

		/**
		 * 
		 * calls nativEditDocument() from java-script through applet
		 * 
		 * @param objId
		 *            CUBE object id.
		 * @param uuid
		 *            Object UUID.
		 * @param filename
		 *            File name which will be used in checkout dir.
		 * @param mutability
		 *            Mutability.
		 * @param applet
		 *            The applet to call the method on.
		 * @return 'true' if applet handler executing was started else false.
		 */

		private static native String nativEditDocument(String objId, String uuid, String filename, int mutability, JavaScriptObject applet)
		/*-{
			return applet.nativEditDocument(objId, uuid, filename, mutability);
		}-*/;

		/**
		 * 
		 * calls nativUndoCheckOutDocument() from java-script through applet
		 * 
		 * @param objId
		 *            CUBE object which will be used for undo the check out.
		 * @param uuid
		 *            Document UUID.
		 * @param localCheckOutPath
		 *            The path to the local version of the file.
		 * @param tabSessionName
		 *            The tab sesion name the command is running in.
		 * @param mutability
		 *            Mutability.
		 * @param applet
		 *            The applet to call the method on.
		 * @return 'true' if applet handler executing was started else false.
		 */

		private static native String nativUndoCheckOutDocument(String objId, String uuid, String localCheckOutPath, String tabSessionName, int mutability, JavaScriptObject applet)
		/*-{
			return applet.nativUndoCheckOutDocument(objId, uuid, localCheckOutPath, tabSessionName, mutability);
		}-*/;

		/**
		 * Downloads a template to applet.
		 * 
		 * @param templateGuid
		 *            templateGuid
		 * @param tabSessionName
		 *            Name of the data tab session.
		 * @param generatedTabSessionName
		 *            The generated template tab session name.
		 * @param applet
		 *            The applet to call the method on.
		 * @return 'true' if applet handler executing was started else false.
		 */
		private static native String nativDownloadTemplate(String templateGuid, String tabSessionName, String generatedTabSessionName, JavaScriptObject applet)
		/*-{
			return applet.nativDownloadTemplate(templateGuid, tabSessionName, generatedTabSessionName);
		}-*/;

		/**
		 * 
		 * calls nativDownloadDocument() from java-script through applet
		 * 
		 * @param objId
		 *            CUBE object id.
		 * @param representationNo
		 *            Representation number.
		 * @param partDocumentNo
		 *            Part document number.
		 * @param tabSessionName
		 *            Name of the tab session.
		 * @param applet
		 *            The applet to call the method on.
		 * @return 'true' if applet-handler executing was started else false.
		 */

		private static native String nativDownloadDocument(String objId, int representationNo, int partDocumentNo, String tabSessionName, JavaScriptObject applet)
		/*-{
			return applet.nativDownloadDocument(objId, representationNo, partDocumentNo, tabSessionName);
		}-*/;

		/**
		 * Deletes a template.
		 * 
		 * @param tabSessionName
		 *            The data tab session name.
		 * @param generatedTabSessionName
		 *            The generated tab session name.
		 * @param applet
		 *            The applet to call the method on.
		 */
		private static native void nativDeleteTemplate(String tabSessionName, String generatedTabSessionName, JavaScriptObject applet)
		/*-{	
			applet.nativDeleteTemplate(tabSessionName, generatedTabSessionName);
		}-*/;

		/**
		 * Updates a template.
		 * 
		 * @param templateGuid
		 *            The GUID of the template.
		 * @param docId
		 *            The document ID.
		 * @param tabSessionName
		 *            The data tab session name.
		 * @param generatedTabSessionName
		 *            The generated template tab session name.
		 * @param applet
		 *            The applet to call the method on.
		 */
		private native void nativUpdateTemplate(String templateGuid, String docId, String tabSessionName, String generatedTabSessionName, JavaScriptObject applet)
		/*-{
			applet.nativUpdateTemplate(templateGuid, docId, tabSessionName, generatedTabSessionName);	
		}-*/;

		/**
		 * 
		 * Continues the check out in the applet after it has been confirmed.
		 * 
		 * @param applet
		 *            The applet to call the method on.
		 */
		private native void nativDoCheckOut(JavaScriptObject applet)
		/*-{
			applet.extDoCheckOut();
		}-*/;

		/**
		 * 
		 * call extDoUndoCheckOut() from x.jsp-java-script
		 * 
		 * @param action
		 *            0 ... undo checkout 1 ... delete client-file only
		 * @param applet
		 *            The applet to call the method on.
		 */
		private native void nativDoUndoCheckOut(int action, JavaScriptObject applet)
		/*-{
			applet.extDoUndoCheckOut(action);
		}-*/;

		/**
		 * Any previous applet iframe is removed first, so only one applet page is loaded at a
		 * time. The source is set after the frame is attached, and the function always returns
		 * true.
		 */
		private static native boolean nativeActivateDocumentHandlerApplet(String url)
		/*-{
			var oldIframe = $doc.getElementById(@com.sytavia.cube.client.applets.AppletHelper.DocumentHandlerApplet::IFRAME_NAME);
			if (oldIframe!=null)
           		$doc.body.removeChild(oldIframe);
     		var iframe=$doc.createElement("iframe");     	
		 	iframe.name=@com.sytavia.cube.client.applets.AppletHelper.DocumentHandlerApplet::IFRAME_NAME;
		 	iframe.id=@com.sytavia.cube.client.applets.AppletHelper.DocumentHandlerApplet::IFRAME_NAME;
  			iframe.style.visibility='hidden';
  			iframe.style.position='absolute';
  			$doc.body.appendChild(iframe);
  			iframe.src=url;
		  	return true;
		}-*/;

		/**
		 * Uploads a checked-out file.
		 * 
		 * @param id
		 *            id
		 * @param uuid
		 *            UUID
		 * @param filename
		 *            filename
		 * @param mutability
		 *            mutability
		 * @param tabSessionName
		 *            tabSessionName
		 * @param parentTabSessionName
		 *            The parent session name.
		 * @param applet
		 *            The applet to call the method on.
		 */
		private static native void nativUploadCheckedOutFileForEditContent(String id, String uuid, String filename, int mutability, String tabSessionName, String parentTabSessionName,
				JavaScriptObject applet)
		/*-{
			applet.nativUploadCheckedOutFileForEditContent(id, uuid, filename, mutability, tabSessionName, parentTabSessionName);
		}-*/;

		/**
		 * Deletes the client file After EditContent.
		 * 
		 * @param id
		 *            id
		 * @param uuid
		 *            UUID
		 * @param tabSessionName
		 *            tabSessionName
		 * @param applet
		 *            The applet to call the method on.
		 */
		private static native void nativeDeleteCheckedOutFileAfterEditContent(String id, String uuid, String tabSessionName, JavaScriptObject applet)
		/*-{
			applet.nativeDeleteCheckedOutFileAfterEditContent(id, uuid, tabSessionName);
		}-*/;
	}

}
