/*
 * Holds one user's preferences as a sorted map of string keys to string values. The map is loaded
 * from the user_prefs rows for the session's user, server and system, and written back by deleting
 * and reinserting every row. Construction reads the rows, seeds a user without rows from
 * admin-tool system properties, and loads quick access values from sys_attributes into the
 * session. It then fills the keys it knows with defaults and corrects the CSV delimiter. Typed
 * getters parse the stored strings on every call, mostly with a fixed fallback, and setters change
 * only the map until saveInternal or a single-row save method writes to the database. Static
 * helpers copy the values to and from the client transfer object and read global limits from the
 * session's system properties.
 */
package com.sytavia.evITAWeb.options;

import com.googlecode.gwt.crypto.bouncycastle.CryptoException;
import com.sytavia.cube.client.comments.CommentOptions;
import com.sytavia.cube.client.common.ClientUserPreferences;
import com.sytavia.cube.client.common.IClientUserPreferences;
import com.sytavia.cube.client.common.transfer.DisplayDocumentNativeOption;
import com.sytavia.cube.client.common.transfer.DocumentTemplateOption;
import com.sytavia.cube.client.common.transfer.EditDocumentOption;
import com.sytavia.cube.client.dms.document.DocumentViewingSettingsData;
import com.sytavia.cube.client.dms.document.overview.DocumentsOverviewSettingsData;
import com.sytavia.cube.feeds.CubeFeeds;
import com.sytavia.cube.server.database.SQLHelper;
import com.sytavia.cube.server.locale.LocaleHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.ColorHelper;
import com.sytavia.cubeHelper.client.WebCubeCollaborationParameters;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeHelper.client.transfer.Color;
import com.sytavia.cubeHelper.client.transfer.ScreenPosition;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.objects.IGlobalSettings;
import com.sytavia.evITAWeb.api.options.DateFormat;
import com.sytavia.evITAWeb.api.options.DocumentViewInWindowMode;
import com.sytavia.evITAWeb.api.options.EnumDisplayAnnotations;
import com.sytavia.evITAWeb.api.options.EnumViewMode;
import com.sytavia.evITAWeb.api.options.EnumViewerType;
import com.sytavia.evITAWeb.api.options.ExclusiveMode;
import com.sytavia.evITAWeb.api.options.LocalStorageApplication;
import com.sytavia.evITAWeb.api.options.OpenDocumentMode;
import com.sytavia.evITAWeb.api.options.ThumbnailViewDisplay;
import com.sytavia.evITAWeb.api.user.settings.IActivityFeedPositionSettings;
import com.sytavia.evITAWeb.api.user.settings.IDashboardSettings;
import com.sytavia.evITAWeb.api.user.settings.IDocumentsSettings;
import com.sytavia.evITAWeb.api.user.settings.IGeneralSettings;
import com.sytavia.evITAWeb.api.user.settings.IRecordsSettings;
import com.sytavia.evITAWeb.api.user.settings.IStartSettings;
import com.sytavia.evITAWeb.api.user.settings.ITasksSettings;
import com.sytavia.evITAWeb.api.user.settings.html5viewer.IHTML5ViewerSettings;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.evITAWeb.framework.WebCubeGlobalConfiguration;
import com.sytavia.viewer.html5viewer.client.ISelectedHighlightColors;
import com.sytavia.viewer.html5viewer.client.IViewerSettings;
import com.sytavia.viewer.html5viewer.client.SelectedHighlightColors;
import com.sytavia.viewer.html5viewer.client.services.transfer.ViewerSettings;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

/**
 * Every preference is a string in the preferences map, and the typed accessors convert in both
 * directions, mostly storing booleans as "1" or "0". A new setting therefore needs a key, a getter
 * with a fallback and, so that existing users also get a value, a default in
 * checkMissingPreferences.
 */
@SuppressWarnings("PMD.ExcessiveClassLength")
public class UserPreferences implements IUserPreferences, IClientUserPreferences {

	/**
	 * Stored form of a boolean preference. Readers compare against "1", so "0", an empty string
	 * and a missing key all read as false.
	 */
	private static final String	BINARY_FALSE				= "0";
	private static final String	BINARY_TRUE					= "1";
	/**
	 * Name passed to getConnection and silentCloseConnection for every database access in this
	 * class.
	 */
	private static final String	CONNECTION_STRING			= "UserPref3";

	private static final String	ERROR_STRING				= "error ";
	private static final Logger	LOG							= Logger.getLogger(UserPreferences.class);

	/**
	 * Prefix of the admin-tool system properties that supply a user's default values. They are
	 * read when a key is missing or when a new or reset user is seeded.
	 */
	private static final String	EVITAWEB_USER_PREFS			= "evitaweb.userPrefs.";

	/**
	 * Prefix of system properties that switch features for all users, such as checkout, favorites,
	 * the OCX viewer and dashboards.
	 */
	private static final String	EVITAWEB_VIEWER_PREFS		= "evitaweb.viewerPrefs.";

	/**
	 * Prefix of system properties holding global limits, such as the recently-used count or the
	 * autostart limit; each reader falls back to its own number.
	 */
	private static final String	EVITAWEB_GLOBAL			= "evitaweb.global.";

	/**
	 * Each value/Initialized pair caches a system-property check. The value is computed on the
	 * first call, and the flag stops later calls from reading the properties again, so this
	 * instance does not see later changes to those properties.
	 */
	private boolean				saveLastRole				= true;
	private boolean				saveLastRoleInitialized		= false;
	private boolean				useCheckout					= true;
	private boolean				useCheckoutInitialized		= false;
	private boolean				useFavorites				= true;
	private boolean				useFavoritesInitialized		= false;

	/**
	 * Session this object belongs to; it supplies the feature checks, the collaboration
	 * preferences and the logged-in system id.
	 */
	private WebSession			webSession;
	/**
	 * True when readFromDB found no rows; checkAndInsertNewUser acts only in that case.
	 */
	protected boolean			isNew						= false;

	/**
	 * The TreeMap keeps the keys sorted, so saveInternal writes rows in key order. Null values are
	 * allowed, and checkMissingCommentsDefaultPositionPreference can store one for
	 * taskCommentsPositionV8.
	 */
	protected Map<String, String>
								preferences					= new TreeMap<>();

	/**
	 * Supplies connections, the SQL helper for every read and write, and the session whose system
	 * properties getSystemConfiguration returns.
	 */
	protected PreferencesDBManager
								preferencesDBManager;
	/**
	 * Set when the user is new or construction added defaults. No method here clears it, so
	 * isSaveLater keeps reporting true after a save.
	 */
	protected boolean			saveLater					= false;
	protected String			serverName					= null;
	protected String			systemName					= null;
	/**
	 * Identifies the user's row. userId stays null until readFromDB reads it from the first row or
	 * checkAndInsertNewUser inserts the user.
	 */
	protected String			userId						= null;
	protected String			userName					= null;
	/**
	 * Defaults that checkMissingPreferences added at construction or reset and that have not been
	 * saved yet; saveInternal sets it to null.
	 */
	private Map<String, String>	newUnsavedPreferences;
	/**
	 * Admin default comments position, set by checkMissingCommentsDefaultPositionPreference during
	 * construction and reset.
	 */
	private ScreenPosition		defaultCommentsScreenPosition;

	
	/**
	 * The order of the steps matters. The database rows must be loaded first, because every later
	 * step fills only keys that are still absent. The quick access query runs before
	 * checkMissingPreferences so that the collaboration values it loads into the session can be
	 * copied in. Nothing is written to the database here; callers decide when to save, guided by
	 * isNew and isSaveLater.
	 */
	public UserPreferences(final WebSession websession, final PreferencesDBManager preferencesDBManager) throws SQLException {
		this.preferencesDBManager = preferencesDBManager;
		webSession = websession;
		userName = webSession.getUsername();
		serverName = webSession.getServerNameOrInstallationId();
		systemName = webSession.getSystemNameOrId();

		// No rows found, or a blank user, server or system name: the user is treated as new and
		// seeded from the admin tool.
		if (!readFromDB()) {
			// initially write preferences to db
			isNew = true;
			saveLater = true;
			initWithAdminToolSettings();
		}

		intiAdminToolQuickAccessToolbarSettimgs();

		// Only the returned map is tracked as new and unsaved. Defaults that the helper methods
		// put straight into preferences are not part of it.
		newUnsavedPreferences = checkMissingPreferences();

		if (newUnsavedPreferences != null && !newUnsavedPreferences.isEmpty()) {
			preferences.putAll(newUnsavedPreferences);
			saveLater = true;
		}
		// Runs last so that it also checks a delimiter that was only just defaulted.
		correctPreferences();
	}


	/**
	 * Returns <tt>true</tt> if this preference was newly added (and unsaved to
	 * db).
	 */
	protected boolean isNewUnsavedPreference(final String key) {
		// Null after saveInternal, so every key then reads as already saved.
		if (newUnsavedPreferences == null) {
			return false;
		}

		return newUnsavedPreferences.containsKey(key);
	}


	/**
	 * Copies the session's preferences into the client transfer object; the session must already
	 * hold its UserPreferences. Most values go through the getters, so the defaults and fallbacks
	 * applied there reach the client too.
	 */
	public static ClientUserPreferences getClientUserPreferences(final WebSession webSession) {
		UserPreferences prefs = webSession.getUserPreferences();
		ClientUserPreferences clientPrefs = new ClientUserPreferences();
		clientPrefs.setHelpLanguage(prefs.getHelpLanguage());
		clientPrefs.setMetadataLanguageId(prefs.getMetadataLanguage());
		try {
			// The checkout path reaches the client encrypted with the session crypto, with no
			// request passed. If encryption fails, the error is logged and the path is left unset
			// instead of failing the whole copy.
			clientPrefs.setEncryptedCheckoutPath(webSession.getCubeCrypto(null).encrypt(
					prefs.getPathToLocalStorage()));
		} catch (CryptoException e) {
			LOG.error("encryption not possible", e);
		}
		clientPrefs.setSmartCubePort(prefs.getSmartCubePort());
		clientPrefs.setSmartCubePortEnabled(prefs.isSmartCubePortEnabled());
		clientPrefs.setDateFormat(prefs.getDateFormat());
		clientPrefs.setRoleOnStartup(prefs.getRoleOnStartup());
		clientPrefs.setSecondViewerType(prefs.getSecondViewerTypeAsString());
		clientPrefs.setSecondViewerTypeId(prefs.getSecondViewerTypeId());
		clientPrefs.setStartWith(prefs.getStartWith());
		clientPrefs.setStartUpId(prefs.getStartUpObjectID());
		clientPrefs.setViewerType(prefs.getViewerTypeAsString());
		clientPrefs.setViewerModeAutomaticSelect(prefs.ifSelectDefaultViewerAutomatically());
		clientPrefs.setInfoObjectViewModeId(prefs.getInfoObjectViewModeId());
		clientPrefs.setInfoObjectFollowingTabViewModeId(prefs.getInfoObjectFollowingTabViewModeId());
		clientPrefs.setOCXViewerEnabled(prefs.isOCXViewerEnabled());
		clientPrefs.setFavoritesEnabled(prefs.isFavoritesEnabled());
		clientPrefs.setCheckoutEnabled(prefs.isCheckoutEnabled());
		clientPrefs.setWorkItemToBeOpenedExclusively(prefs.isTaskToBeOpenedExclusively());
		clientPrefs.setStartTaskExclusiveOnly(prefs.isStartTaskExclusiveOnly());
		clientPrefs.setSetTaskAsReadOnStartOnly(prefs.isSetTaskAsReadOnStartOnly());
		clientPrefs.setTaskRefinementOnClose(prefs.ifShowTasksNotActivatedMessage());
		clientPrefs.setCloseOnTaskComplete(prefs.isCloseOnTaskComplete());
		clientPrefs.setCloseOnTaskAssign(prefs.isCloseOnTaskAssign());
		clientPrefs.setCloseOnTaskRefinementStart(prefs.isCloseOnTaskRefinement());
		clientPrefs.setCloseOnTaskUnaccept(prefs.isCloseOnTaskUnaccept());
		clientPrefs.setCloseOnNewTaskSave(prefs.isCloseOnNewTaskSave());
		clientPrefs.setRecordToBeOpenedExclusively(prefs.isRecordToBeOpenedExclusively());
		clientPrefs.setVersionUsageInFavorites(prefs.getVersionUsageInFavorites());
		clientPrefs.setShowPartDocumentsPanel(prefs.getShowPartDocumentsPanel());
		clientPrefs.setShowNoResultsDialog(prefs.ifShowNoResultsDialog());
		clientPrefs.setOpenSingleResultAutomatically(prefs.ifOpenSingleResultAutomatically());
		clientPrefs.setGlobalQuickSearchShortcutDefinitionId(prefs.getGlobalQuickSearchShortcutDefinitionID());
		clientPrefs.setShowSearchTruncatedMessage(prefs.ifShowRestrictedResultsMessage());
		clientPrefs.setShowLogoutDialog(prefs.ifShowLogOutDialog());
		clientPrefs.setWorkItemCountDisplay(prefs.getWorkItemCountDisplay());
		clientPrefs.setShowAnnotationsForWebViewer(prefs.isShowAnnotationsForWebViewer());
		// These two limits come from global system properties, not from the user's map.
		clientPrefs.setMaxAutostartLimit(getMaxAutostartLimit(webSession.getEvitaWebSession()));
		clientPrefs.setMaxExpandNavigationEntries(getMaxExpandNavigationEntries(webSession.getEvitaWebSession()));
		clientPrefs.setFileAutoUploadEnabled(prefs.ifUploadFileAutomatically());
		clientPrefs.setShowHighlightsAsDefault(prefs.showHighlightsAsDefault());

		CommentOptions commentOptions = new CommentOptions();
		// A hidden document comments panel is sent as a null position, and so is the in-task panel
		// below. Record and task positions are sent as stored, and their getters already turn an
		// empty value into null.
		if (prefs.isShowDocumentComments()) {
			commentOptions.setDocumentCommentsPosition(prefs.getDocumentCommentsPosition());
		} else {
			commentOptions.setDocumentCommentsPosition(null);
		}

		if (prefs.isShowDocumentCommentsInTask()) {
			commentOptions.setDocumentInTaskCommentsPosition(prefs.getDocumentInTaskCommentsPosition());
		} else {
			commentOptions.setDocumentInTaskCommentsPosition(null);
		}
		commentOptions.setRecordCommentsPosition(prefs.getRecordCommentsPosition());
		commentOptions.setTaskCommentsPosition(prefs.getTaskCommentsPosition());
		clientPrefs.setCommentOptions(commentOptions);

		clientPrefs.setDocumentViewingSettingsData(prefs.getDocumentViewingSettingsData());

		DocumentsOverviewSettingsData documentsOverviewSettingsData = new DocumentsOverviewSettingsData();
		// The Internal getters parse the stored text with Long.valueOf, so these keys must hold
		// numbers; checkMissingPreferences supplies them for users who lack them.
		documentsOverviewSettingsData.setDocumentsOverviewWidth(prefs.getDocumentsOverviewWidthInternal());
		documentsOverviewSettingsData.setDocumentsOverviewHeight(prefs.getDocumentsOverviewHeightInternal());
		documentsOverviewSettingsData.setDocumentsOverviewShowOnlySymbols(prefs.isDocumentsOverviewShowOnlySymbols());
		documentsOverviewSettingsData.setDocumentsOverviewShowTitle(prefs.isDocumentsOverviewShowTitle());
		documentsOverviewSettingsData.setDocumentsOverviewHorizontalFit(prefs.getDocumentsOverviewHorizontalFitInternal());
		documentsOverviewSettingsData.setDocumentsOverviewVerticalFit(prefs.getDocumentsOverviewVerticalFitInternal());
		clientPrefs.setDocumentsOverviewSettingsData(documentsOverviewSettingsData);

		// Recently-used items count as enabled only when the global limit is above zero.
		clientPrefs.setMRUEnabled(isMRUEnabled(webSession));
		clientPrefs.setWikiNaviEnabled(prefs.ifDisplayWikiInNavigation());
		// Only ever set to true here; otherwise the transfer object keeps the value it already
		// holds.
		if (isFeedsEnabled(webSession)) {
			clientPrefs.setFeedsEnabled(true);
		}
		clientPrefs.setUseDashboards(prefs.isUseDashboards());

		clientPrefs.setTaskOverviewShowMetaData(prefs.ifShowDescriptors());
		clientPrefs.setTaskOverviewShowDocList(prefs.ifShowAttachmentsList());
		clientPrefs.setTaskOverviewShowDocument(prefs.ifShowDocument());
		clientPrefs.setShowCommentsEditor(prefs.isShowNotesControl());
		// The stored flags record the expanded state, while the client expects a collapsed flag,
		// hence the negation; ratings below follow the same rule.
		clientPrefs.setShowCommentsCollapsed(!prefs.isShowNotesExpanded());
		clientPrefs.setCsvDelimiter(prefs.getCSVSeparatorCharacter());
		clientPrefs.setShowGroupingLine(prefs.ifShowGroupingField());
		clientPrefs.setNewRecordSaveBehavior(prefs.getNewRecordSaveBehaviorInternal());
		clientPrefs.setShowRatingsCollapsed(!prefs.isShowRatingsExpanded());
		clientPrefs.setCloseKeyChangeTabOnSave(prefs.getCloseKeyChangeTabOnSave());
		clientPrefs.setOptDocumentTemplateEditing(prefs.getOptDocumentTemplateEditing());
		clientPrefs.setOptEditDocuments(prefs.getOptEditDocuments());
		clientPrefs.setOptDisplayDocumentInNativeApplication(prefs.getOptDisplayDocumentInNativeApplication());
		clientPrefs.setOptInfoObjectSubTabSidePosition(prefs.ifPlaceTabsOnSide());

		clientPrefs.setNewBrowserWindowBehavoiur(prefs.getNewBrowserWindowBehavoiur());
		clientPrefs.setNewBrowserWindowWidth(prefs.getBrowserWindowWidth());
		clientPrefs.setNewBrowserWindowHeight(prefs.getBrowserWindowHeight());
		clientPrefs.setNewBrowserWindowLeft(prefs.getBrowserWindowLeft());
		clientPrefs.setNewBrowserWindowTop(prefs.getBrowserWindowTop());

		// Only toolbar types that have a stored quickaccess.<value> entry are sent.
		for (final WebCubeCollaborationParameters.QuickAccessToolbarType type : WebCubeCollaborationParameters.QuickAccessToolbarType.values()) {
			String quickaccessSetting = prefs.getQuickaccessSetting(type);
			if (quickaccessSetting != null) {
				clientPrefs.setQuickaccessSetting(type, quickaccessSetting);
			}
		}

		clientPrefs.setAutoOpenPublicDashboards(prefs.getAutoOpenPublicDashboards());
		clientPrefs.setAutoOpenNavigationDashboard(prefs.getAutoOpenNavigationDashboard());
		clientPrefs.setShowToolbarsInPrivateDashboards(prefs.getShowToolbarsInPrivateDashboards());
		clientPrefs.setShowToolbarsInPublicDashboards(prefs.getShowToolbarsInPublicDashboards());

		clientPrefs.setOpenDocumentBehaviour(prefs.getOpenDocumentBehaviourInternal());
		clientPrefs.setDocViewInWindowMode(prefs.getDocViewInWindowMode());

		// Runs after every field is set, so any option it changes overrides the values copied
		// above.
		CollaborationOnlyHelper.resetOptions(webSession, clientPrefs);
		return clientPrefs;
	}


	/**
	 * Reads evitaweb.global.maxAssignReceiverSuggestion. A missing value gives 10, and a
	 * non-number such as "ten" is logged and also gives 10. Parsed values are not range-checked,
	 * so "-1" returns -1.
	 */
	public static int getMaxAssignReceiverSuggestion(final EvitaWebSession evitaWebSession) {
		int maxAssignReceiverSuggestion = 0;
		try {
			String maxAssignReceiverSuggestionPropertyName = EVITAWEB_GLOBAL + "maxAssignReceiverSuggestion";
			String property = evitaWebSession.getSystemProperties().getProperty(maxAssignReceiverSuggestionPropertyName);
			if (property == null) {
				maxAssignReceiverSuggestion = 10;
			} else {
				maxAssignReceiverSuggestion = Integer.parseInt(property);
			}

		} catch (RuntimeException ex) {
			LOG.error("", ex);
			maxAssignReceiverSuggestion = 10;
		}
		return maxAssignReceiverSuggestion;
	}


	/**
	 * Maximum number elements that should be opened automatically for search
	 * results
	 *
	 * @param evitaWebSession
	 * @return
	 */
	public static int getMaxAutostartLimit(final EvitaWebSession evitaWebSession) {
		// A missing property gives 5. An unparsable one, including an empty string, throws
		// NumberFormatException inside the try, which is logged before the result also falls back
		// to 5.
		int limit = 0;
		try {
			String maxAutostartLimitPropertyName = EVITAWEB_GLOBAL + "maxAutostartLimit";
			String property = evitaWebSession.getSystemProperties().getProperty(maxAutostartLimitPropertyName);
			if (property == null) {
				limit = 5;
			} else {
				limit = Integer.parseInt(property);
			}

		} catch (RuntimeException ex) {
			LOG.error("", ex);
			limit = 5;
		}
		return limit;
	}


	/**
	 * Reads evitaweb.global.maxExpandNavigationbarEntries and defaults to 1 when the value is
	 * missing or unparsable.
	 */
	public static int getMaxExpandNavigationEntries(final EvitaWebSession evitaWebSession) {
		int maxCount = 0;
		try {
			String maxExpandNavigationbarEntriesPropertyName = EVITAWEB_GLOBAL + "maxExpandNavigationbarEntries";
			String property = evitaWebSession.getSystemProperties().getProperty(maxExpandNavigationbarEntriesPropertyName);
			if (property == null) {
				maxCount = 1;
			} else {
				maxCount = Integer.parseInt(property);
			}

		} catch (RuntimeException ex) {
			LOG.error("", ex);
			maxCount = 1;
		}
		return maxCount;
	}


	/**
	 * Interval of the audit trail timer; 120 if not configured or invalid.
	 *
	 * @param evitaWebSession
	 * @return
	 */
	public static int getAuditTrailTimerInterval(final EvitaWebSession evitaWebSession) {
		int auditTrailTimerInterval = 0;

		try {
			String auditTrailTimerIntervalPropertyName = EVITAWEB_GLOBAL + "auditTrailTimerInterval";
			String property = evitaWebSession.getSystemProperties().getProperty(auditTrailTimerIntervalPropertyName);
			// Unlike the sibling readers, this one treats an empty value like a missing one, so it
			// gives 120 without logging an error.
			if (property == null || property.isEmpty()) {
				auditTrailTimerInterval = 120;
			} else {
				auditTrailTimerInterval = Integer.parseInt(property);
			}

		} catch (RuntimeException ex) {
			LOG.error("", ex);
			auditTrailTimerInterval = 120;
		}

		return auditTrailTimerInterval;
	}


	/**
	 * Stores the raw number; getOpenDocumentBehavior maps it back to an OpenDocumentMode.
	 */
	public void setOpenDocumentBehaviourInternal(final int openDocumentBehaviour) {
		preferences.put("openDocumentBehaviour", String.valueOf(openDocumentBehaviour));
	}


	public int getOpenDocumentBehaviourInternal() {
		// 1 when the key is missing or not a number; a parse error is logged and the default kept.
		int openDocumentBehaviour = 1;
		if (preferences.get("openDocumentBehaviour") != null) {
			try {
				openDocumentBehaviour = Integer.parseInt(preferences.get("openDocumentBehaviour"));

			} catch (RuntimeException runtimeexception) {
				LOG.error(ERROR_STRING, runtimeexception);
			}
		}
		return openDocumentBehaviour;
	}


	/**
	 * Collaboration-only logins get 0, which turns recently-used items off through isMRUEnabled.
	 * Otherwise the global maxRecentlyUsed property applies, defaulting to 20 when missing or
	 * unparsable.
	 */
	public static int getMaxRecentlyUsedItems(final WebSession websession) {
		if ((websession.getLoginReturnObject() != null) && (websession.getLoginReturnObject().isCollaborationOnly())) {
			return 0;
		}
		int maxRecentlyUsedItems = 0;

		try {
			String maxRecentlyUsedPropertyName = EVITAWEB_GLOBAL + "maxRecentlyUsed";
			String property = websession.getEvitaWebSession().getSystemProperties().getProperty(maxRecentlyUsedPropertyName);
			if (property == null) {
				maxRecentlyUsedItems = 20;
			} else {
				maxRecentlyUsedItems = Integer.parseInt(property);
			}
		} catch (RuntimeException ex) {
			LOG.error("", ex);
			maxRecentlyUsedItems = 20;
		}

		return maxRecentlyUsedItems;
	}


	/**
	 * Builds a new list on each call, so callers may change the returned list freely.
	 */
	public static List<String> getObsoleteAttributes() {
		ArrayList<String> list = new ArrayList<>();
		list.add("saveLastRole");
		list.add("saveLastDateFormat");
		list.add("saveLastFilingMask");
		list.add("saveLastQueryMask");
		list.add("saveLastStartWith");
		list.add("saveLastWorkbasket");
		list.add("mailAddress");
		list.add("searchMode");
		list.add("defaultLanguage");
		list.add("userLanguage");
		list.add("topnav");
		list.add("defaultHelpLanguage");
		list.add("defaultOCXLanguage");
		list.add("userId");
		list.add("systemName");
		list.add("viewMode");
		list.add("filingMask");
		list.add("queryMask");
		list.add("workbasket");

		return list;
	}


	/**
	 * Text form used for the fileAutoUpload key, which is read as "true"/"false" rather than
	 * "1"/"0".
	 */
	public static String getStringValue(final boolean bool) {
		if (bool) {
			return "true";
		}
		return "false";
	}


	public static boolean isMRUEnabled(final WebSession websession) {
		return getMaxRecentlyUsedItems(websession) > 0;
	}


	/**
	 * Applies the client's values to the session's preferences and then writes the whole map
	 * through saveInternal. The setters run in order and change the map at once. An exception
	 * midway, such as a failed decryption, an unknown viewer type id or a non-numeric viewer type
	 * string, leaves the earlier values changed in memory but not saved.
	 */
	public static void updateUserPreferences(final ClientUserPreferences clientUserPreferences,
	        final HttpServletRequest httpservletrequest, final String sessionId) throws EvitaWebException {
		WebSession session = WebSession.getWebSession(httpservletrequest, sessionId);
		UserPreferences prefs = session.getUserPreferences();
		prefs.setOptDocumentTemplateEditing(clientUserPreferences.getOptDocumentTemplateEditing());
		prefs.setOptEditDocuments(clientUserPreferences.getOptEditDocuments());
		prefs.setOptDisplayDocumentInNativeApplication(clientUserPreferences
		        .getOptDisplayDocumentInNativeApplication());
		try {
			// Reverses the encryption done in getClientUserPreferences; here the request is passed
			// to getCubeCrypto, and a failure stops the update.
			prefs.setPathToLocalStorage(session.getCubeCrypto(httpservletrequest).decrypt(
					clientUserPreferences.getEncryptedCheckoutPath()));
		} catch (CryptoException e) {
			LOG.error("", e);
			throw new EvitaWebException(e);
		}
		prefs.setSmartCubePort(clientUserPreferences.getSmartCubePort());
		prefs.setDateFormat(clientUserPreferences.getDateFormat());
		// A null help language keeps the stored one instead of overwriting it.
		if (clientUserPreferences.getHelpLanguage() != null) {
			prefs.setHelpLanguage(clientUserPreferences.getHelpLanguage());
		}
		prefs.setMetadataLanguage(clientUserPreferences.getMetadataLanguageId());
		prefs.setRoleOnStartup(clientUserPreferences.getRoleOnStartup());
		prefs.setInfoObjectViewModeId(clientUserPreferences.getInfoObjectViewModeId());
		prefs.setInfoObjectFollowingTabViewModeId(clientUserPreferences.getInfoObjectFollowingTabViewModeId());

		// The client sends viewer types as text. setSecondViewerType accepts 0 to 4 and
		// setViewerType accepts 0, 1, 2 or 4; any other number throws EvitaWebException.
		prefs.setSecondViewerType(Integer.parseInt(clientUserPreferences.getSecondViewerType()));
		prefs.setStartWith(clientUserPreferences.getStartWith());
		prefs.setStartUpObjectID(clientUserPreferences.getStartUpId());
		prefs.setViewerType(Integer.parseInt(clientUserPreferences.getViewerType()));
		prefs.setSelectDefaultViewerAutomatically(clientUserPreferences.isViewerModeAutomaticSelect());
		prefs.setTaskToBeOpenedExclusively(clientUserPreferences.isWorkItemToBeOpenedExclusively());
		prefs.setStartTaskExclusiveOnly(clientUserPreferences.isStartTaskExclusiveOnly());
		prefs.setSetTaskAsReadOnStartOnly(clientUserPreferences.isSetTaskAsReadOnStartOnly());
		prefs.setShowTasksNotActivatedMessage(clientUserPreferences.isTaskRefinementOnClose());
		prefs.setCloseOnTaskComplete(clientUserPreferences.isCloseOnTaskComplete());
		prefs.setCloseOnTaskAssign(clientUserPreferences.isCloseOnTaskAssign());
		prefs.setCloseOnTaskRefinement(clientUserPreferences.isCloseOnTaskRefinementStart());
		prefs.setCloseOnNewTaskSave(clientUserPreferences.isCloseOnNewTaskSave());
		prefs.setCloseOnTaskUnaccept(clientUserPreferences.isCloseOnTaskUnaccept());
		prefs.setRecordToBeOpenedExclusively(clientUserPreferences.isRecordToBeOpenedExclusively());
		prefs.setShowRestrictedResultsMessage(clientUserPreferences.showSearchTruncatedMessage());
		prefs.setVersionUsageInFavorites(clientUserPreferences.getVersionUsageInFavorites());
		prefs.setShowPartDocumentsPanel(clientUserPreferences.getShowPartDocumentsPanel());
		prefs.setOpenSingleResultAutomatically(clientUserPreferences.isOpenSingleResultAutomatically());
		prefs.setShowNoResultsDialog(clientUserPreferences.showNoResultsDialog());
		prefs.setShowLogOutDialog(clientUserPreferences.showLogoutDialog());
		prefs.setWorkItemCountDisplay(clientUserPreferences.getWorkItemCountDisplay());
		prefs.setShowAnnotationsForWebViewer(clientUserPreferences.isShowAnnotationsForWebViewer());
		prefs.setDisplayWikiInNavigation(clientUserPreferences.isWikiNaviEnabled());
		prefs.setShowNotesControl(clientUserPreferences.isShowCommentsEditor());
		prefs.setShowNotesExpanded(!clientUserPreferences.isShowCommentsCollapsed());
		prefs.setShowRatingsExpanded(!clientUserPreferences.isShowRatingsCollapsed());
		prefs.setUploadFileAutomatically(clientUserPreferences.isFileAutoUploadEnabled());
		prefs.setCSVSeparatorCharacter(clientUserPreferences.getCsvDelimiter());
		prefs.setShowGroupingField(clientUserPreferences.isShowGroupingLine());
		prefs.setNewRecordSaveBehaviorInternal(clientUserPreferences.getNewRecordSaveBehavior());
		prefs.setCloseKeyChangeTabOnSave(clientUserPreferences.getCloseKeyChangeTabOnSave());
		prefs.setPlaceTabsOnSide(clientUserPreferences.isOptInfoObjectSubTabSidePosition());
		prefs.setNewBrowserWindowBehavoiur(clientUserPreferences.getNewBrowserWindowBehavoiur());
		prefs.setBrowserWindowWidth(clientUserPreferences.getNewBrowserWindowWidth());
		prefs.setBrowserWindowHeight(clientUserPreferences.getNewBrowserWindowHeight());
		prefs.setBrowserWindowLeft(clientUserPreferences.getNewBrowserWindowLeft());
		prefs.setBrowserWindowTop(clientUserPreferences.getNewBrowserWindowTop());

		prefs.setAutoOpenPublicDashboards(clientUserPreferences.getAutoOpenPublicDashboards());
		prefs.setAutoOpenNavigationDashboard(clientUserPreferences.getAutoOpenNavigationDashboard());
		prefs.setShowToolbarsInPrivateDashboards(clientUserPreferences.getShowToolbarsInPrivateDashboards());
		prefs.setShowToolbarsInPublicDashboards(clientUserPreferences.getShowToolbarsInPublicDashboards());

		prefs.setOpenDocumentBehaviourInternal(clientUserPreferences.getOpenDocumentBehaviour());
		prefs.setDocViewInWindowMode(clientUserPreferences.getDocViewInWindowMode());

		// The full delete-and-reinsert save happens here, and any SQL failure is rethrown wrapped.
		try {
			prefs.saveInternal();
		} catch (final SQLException e) {
			throw new EvitaWebException(e);
		}

	}


	/**
	 * Feeds need the global switch, a login object and one of the listed login methods: reused or
	 * technical session, Kerberos, scripting or URL. Without any of these the result is false.
	 */
	private static boolean isFeedsEnabled(final WebSession webSession) {
		if (!CubeFeeds.isFeedsEnabled(webSession.getEvitaWebSession())) {
			return false;
		}
		if (webSession.getLoginReturnObject() == null) {
			return false;
		}
		boolean loginWithSession = webSession.getLoginReturnObject().getLoginMethod().isLoginWithReuseSession()
		        || webSession.getLoginReturnObject().getLoginMethod().isLoginWithTechnicalSession();
		return loginWithSession || webSession.getLoginReturnObject().getLoginMethod().isLoginWithKerberos()
		        || webSession.getLoginReturnObject().getLoginMethod().isLoginWithScripting()
		        || webSession.getLoginReturnObject().getLoginMethod().isLoginWithURL();
	}


	/**
	 * Global switch evitaweb.viewerPrefs.useDashboards. A missing property or the text "true" in
	 * any case gives true; every other value gives false.
	 */
	public boolean isUseDashboards() {
		return Boolean.parseBoolean(getSystemConfiguration().getProperty(
				EVITAWEB_VIEWER_PREFS + "useDashboards", Boolean.TRUE.toString()));
	}


	/**
	 * Inserts the user into the database if the preferences were newly created.
	 * @throws SQLException 
	 */
	public void checkAndInsertNewUser() throws SQLException {
		// Existing users already have a userid. For a new user userId stays null until this runs,
		// and saveInternal and the single-row inserts all write under that id, so this belongs
		// before the first save.
		if (!isNew) {
			return;
		}

		// Blank names would not identify a user row, so nothing is inserted and userId stays null.
		if (StringHelper.isBlank(userName) || StringHelper.isBlank(serverName) || StringHelper.isBlank(systemName)) {
			return;
		}

		try (Connection connection = preferencesDBManager.getConnection(CONNECTION_STRING)) {
			userId = preferencesDBManager.getSqlHelper().insertUser(userName, serverName, systemName, connection);
		}
	}


	/**
	 * Loads the attribute/value rows of sys_attributes for the logged-in system into the session's
	 * collaboration preferences map. Passing false keeps fillPreferencesMap from touching userId.
	 * checkMissingPreferences later copies selected entries from that map into this user's
	 * defaults.
	 */
	private void intiAdminToolQuickAccessToolbarSettimgs() throws SQLException {
		final String sql = "select attribute,value from sys_attributes where systemid=?";

		try (Connection connection = preferencesDBManager.getConnection(CONNECTION_STRING)) {

			SQLHelper.SafePreparedStatement query = preferencesDBManager.getSqlHelper().getSafePreparedStatement(sql, connection);

			ResultSet resultSet = query.executeSelect(getWebSession().getLoggedInSystem().getIdFromDb());
			fillPreferencesMap(webSession.getCollaborationPreferences(), resultSet, false);
			query.close();
			resultSet.close();
		}

	}


	/**
	 * Assigns this map object to the other instance. Afterwards both share one map, so a change
	 * made through either is seen by both.
	 */
	public void copyProperties(final UserPreferences userPreferences) {
		userPreferences.preferences = preferences;
	}


	/**
	 * Enum valueOf on the stored name. It relies on checkMissingPreferences having filled the key,
	 * BOTTOM by default: an empty or unknown name throws IllegalArgumentException and null throws
	 * NullPointerException.
	 */
	public ScreenPosition getAnnotationListPosition() {
		return ScreenPosition.valueOf(getAnnotationListPositionString());
	}


	public ScreenPosition getDocumentFeedsPosition() {
		return ScreenPosition.valueOf(getDocumentFeedsPositionString());
	}


	public ScreenPosition getDocumentInTaskFeedsPosition() {
		return ScreenPosition.valueOf(getDocumentInTaskFeedsPositionString());
	}


	/**
	 * Same rule as the annotation list position, with LEFT as the filled-in default.
	 */
	public ScreenPosition getAnnotationToolbarPosition() {
		return ScreenPosition.valueOf(getAnnotationsToolbarPositionString());
	}


	public String getAnnotationsToolbarPositionString() {
		return preferences.get("annotationsToolbarPosition");
	}


	public String getDocumentInTaskFeedsPositionString() {
		return preferences.get("documentInTaskCommentsPosition");
	}


	public String getDocumentFeedsPositionString() {
		return preferences.get("documentCommentsPosition");
	}


	public String getAnnotationListPositionString() {
		return preferences.get("annotationListPosition");
	}


	/**
	 * Maps the stored screen position to the viewer's enum; DEFAULT and null both become RIGHT.
	 */
	public IHTML5ViewerSettings.DisplayPositionHTML5Viewer getAnnotationsListPosition() {
		return getDisplayPositionHTML5ViewerFromScreenPosition(getAnnotationListPosition());
	}


	public IHTML5ViewerSettings.DisplayPositionHTML5Viewer getAnnotationsToolbarPosition() {
		return getDisplayPositionHTML5ViewerFromScreenPosition(getAnnotationToolbarPosition());
	}


	/**
	 * Stores the ScreenPosition constant name, so TOP is written as "TOP" and reads back through
	 * getAnnotationsToolbarPosition.
	 */
	public void setAnnotationsToolbarPosition(final IHTML5ViewerSettings.DisplayPositionHTML5Viewer displayPositionHTML5Viewer) {
		preferences.put("annotationsToolbarPosition", screenPositionMappingAsString(displayPositionHTML5Viewer));
	}


	public void setAnnotationsListPosition(final IHTML5ViewerSettings.DisplayPositionHTML5Viewer displayPositionHTML5Viewer) {
		preferences.put("annotationListPosition", screenPositionMappingAsString(displayPositionHTML5Viewer));
	}


	/**
	 * Stored encoded by setPathToLocalStorage and initWithAdminToolSettings and decoded here.
	 */
	public String getPathToLocalStorage() {
		return EvitaWebHelper.decode(preferences.get("checkoutpath"));
	}


	public String getSmartCubePort() {
		return preferences.get("smartCubePort");
	}


	/**
	 * A missing or non-numeric value gives 1; getKeychangeBehavior treats only 0 as leave-open.
	 */
	public int getCloseKeyChangeTabOnSave() {
		int closeKeyChangeTabOnSave = 1;
		if (preferences.get("keyChangeTabCloseOnSave") != null) {
			try {
				closeKeyChangeTabOnSave = Integer.parseInt(preferences.get("keyChangeTabCloseOnSave"));
			} catch (NumberFormatException nfe) {
				LOG.error(ERROR_STRING, nfe);
			}
		}
		return closeKeyChangeTabOnSave;
	}


	public String getCSVSeparatorCharacter() {
		return preferences.get("csvDelimiter");
	}


	public String getDateFormat() {
		return preferences.get("dateFormat");
	}


	/**
	 * An empty value stands for a hidden panel, but this getter still returns RIGHT; whether the
	 * panel shows is kept separately in showDocumentComments.
	 */
	public ScreenPosition getDocumentCommentsPosition() {

		String positionString = preferences.get("documentCommentsPosition");
		if (positionString == null || positionString.isEmpty()) {
			return ScreenPosition.RIGHT;
		} else {
			return ScreenPosition.valueOf(positionString);
		}
	}


	/**
	 * getDocumentCommentsPosition does not return null, so the HIDE branch of
	 * displayPositionMapping is not taken here; hiding is read from isShowDocumentComments.
	 */
	public IActivityFeedPositionSettings.ActivityFeedPosition getFeedPositionForDocument() {
		return displayPositionMapping(getDocumentCommentsPosition());
	}


	/**
	 * Writes both keys so they agree. HIDE stores an empty position and showDocumentComments "0".
	 * DEFAULT stores the admin default position, for example RIGHT when
	 * evitaweb.userPrefs.commentsPosition is unset.
	 */
	public void setFeedPositionForDocument(final IActivityFeedPositionSettings.ActivityFeedPosition activityFeedPosition) {
		String screenPositionString = screenPositionMappingAsString(activityFeedPosition, false);
		preferences.put("documentCommentsPosition", screenPositionString);
		if (IActivityFeedPositionSettings.ActivityFeedPosition.HIDE.equals(activityFeedPosition)) {
			preferences.put("showDocumentComments", BINARY_FALSE);
		} else {
			preferences.put("showDocumentComments", BINARY_TRUE);
		}
	}


	/**
	 * An empty stored position reads as null, which displayPositionMapping turns into HIDE.
	 */
	public IActivityFeedPositionSettings.ActivityFeedPosition getFeedPositionForDocumentInTask() {
		return displayPositionMapping(getDocumentInTaskCommentsPosition());
	}


	public void setFeedPositionForDocumentInTask(final IActivityFeedPositionSettings.ActivityFeedPosition activityFeedPosition) {
		String screenPositionString = screenPositionMappingAsString(activityFeedPosition, false);
		preferences.put("documentInTaskCommentsPosition", screenPositionString);
		if (IActivityFeedPositionSettings.ActivityFeedPosition.HIDE.equals(activityFeedPosition)) {
			preferences.put("showDocumentCommentsInTask", BINARY_FALSE);
		} else {
			preferences.put("showDocumentCommentsInTask", BINARY_TRUE);
		}
	}


	public IActivityFeedPositionSettings.ActivityFeedPosition getFeedPositionForTask() {
		return displayPositionMapping(getTaskCommentsPosition());
	}


	/**
	 * Passing true keeps DEFAULT as the literal DEFAULT position instead of resolving it through
	 * the admin setting.
	 */
	public void setFeedPositionForTask(final IActivityFeedPositionSettings.ActivityFeedPosition activityFeedPosition) {
		String screenPositionString = screenPositionMappingAsString(activityFeedPosition, true);
		preferences.put("taskCommentsPositionV8", screenPositionString);
	}


	public IActivityFeedPositionSettings.ActivityFeedPosition getFeedPositionForRecord() {
		return displayPositionMapping(getRecordCommentsPosition());
	}


	/**
	 * There is no separate visibility flag for records: HIDE is stored only as an empty position,
	 * which getRecordCommentsPosition turns into null.
	 */
	public void setFeedPositionForRecord(final IActivityFeedPositionSettings.ActivityFeedPosition activityFeedPosition) {
		String screenPositionString = screenPositionMappingAsString(activityFeedPosition, false);
		preferences.put("recordCommentsPosition", screenPositionString);
	}


	/**
	 * Null means the feed is hidden. Each ScreenPosition maps to the ActivityFeedPosition of the
	 * same name, and the default branch gives RIGHT.
	 */
	private IActivityFeedPositionSettings.ActivityFeedPosition displayPositionMapping(final ScreenPosition screenPosition) {
		IActivityFeedPositionSettings.ActivityFeedPosition activityFeedPosition;
		if (screenPosition == null) {
			activityFeedPosition = IActivityFeedPositionSettings.ActivityFeedPosition.HIDE;
		} else {
			switch (screenPosition) {
			case BOTTOM:
				activityFeedPosition = IActivityFeedPositionSettings.ActivityFeedPosition.BOTTOM;
				break;
			case DEFAULT:
				activityFeedPosition = IActivityFeedPositionSettings.ActivityFeedPosition.DEFAULT;
				break;
			case LEFT:
				activityFeedPosition = IActivityFeedPositionSettings.ActivityFeedPosition.LEFT;
				break;
			case RIGHT:
				activityFeedPosition = IActivityFeedPositionSettings.ActivityFeedPosition.RIGHT;
				break;
			case TOP:
				activityFeedPosition = IActivityFeedPositionSettings.ActivityFeedPosition.TOP;
				break;
			default:
				activityFeedPosition = IActivityFeedPositionSettings.ActivityFeedPosition.RIGHT;
				break;
			}
		}
		return activityFeedPosition;
	}


	/**
	 * Null and DEFAULT both give RIGHT, because the viewer enum is given no DEFAULT or hidden
	 * value here.
	 */
	private IHTML5ViewerSettings.DisplayPositionHTML5Viewer getDisplayPositionHTML5ViewerFromScreenPosition(
	        final ScreenPosition screenPosition) {
		IHTML5ViewerSettings.DisplayPositionHTML5Viewer position;
		if (screenPosition == null) {
			position = IHTML5ViewerSettings.DisplayPositionHTML5Viewer.RIGHT;
		} else {
			switch (screenPosition) {
			case BOTTOM:
				position = IHTML5ViewerSettings.DisplayPositionHTML5Viewer.BOTTOM;
				break;
			case DEFAULT:
				position = IHTML5ViewerSettings.DisplayPositionHTML5Viewer.RIGHT;
				break;
			case LEFT:
				position = IHTML5ViewerSettings.DisplayPositionHTML5Viewer.LEFT;
				break;
			case RIGHT:
				position = IHTML5ViewerSettings.DisplayPositionHTML5Viewer.RIGHT;
				break;
			case TOP:
				position = IHTML5ViewerSettings.DisplayPositionHTML5Viewer.TOP;
				break;
			default:
				position = IHTML5ViewerSettings.DisplayPositionHTML5Viewer.RIGHT;
				break;
			}
		}
		return position;
	}


	/**
	 * Maps an activity feed position to the stored screen position string.
	 * HIDE (or null) is stored as an empty string. DEFAULT is stored as DEFAULT
	 * for tasks, otherwise as the comments position from the admin tool
	 * ("evitaweb.userPrefs.commentsPosition").
	 *
	 * @param activityFeedPosition
	 * @param isTask
	 * @return
	 */
	private String screenPositionMappingAsString(final IActivityFeedPositionSettings.ActivityFeedPosition activityFeedPosition, final boolean isTask) {
		ScreenPosition screenPosition;

		if (activityFeedPosition == null) {
			screenPosition = null;
		} else {
			switch (activityFeedPosition) {
			case BOTTOM:
				screenPosition = ScreenPosition.BOTTOM;
				break;
			case DEFAULT:
				if (isTask) {
					screenPosition = ScreenPosition.DEFAULT;
				} else {
					screenPosition = getDefaultCommentsPositionFromAdmin(getSystemConfiguration());
				}
				break;
			case LEFT:
				screenPosition = ScreenPosition.LEFT;
				break;
			case HIDE:
				screenPosition = null;
				break;
			case RIGHT:
				screenPosition = ScreenPosition.RIGHT;
				break;
			case TOP:
				screenPosition = ScreenPosition.TOP;
				break;
			default:
				screenPosition = ScreenPosition.RIGHT;
				break;
			}
		}

		// Hidden feeds are stored as an empty string, which the comments-position getters treat as
		// having no position.
		String screenPositionString;

		if (screenPosition != null) {
			screenPositionString = screenPosition.toString();
		} else {
			screenPositionString = "";
		}

		return screenPositionString;
	}


	/**
	 * Null or any unlisted value becomes RIGHT, so this mapping never stores an empty string.
	 */
	private String screenPositionMappingAsString(final IHTML5ViewerSettings.DisplayPositionHTML5Viewer displayPositionHTML5Viewer) {
		ScreenPosition position;
		if (displayPositionHTML5Viewer == null) {
			position = ScreenPosition.RIGHT;
		} else {
			switch (displayPositionHTML5Viewer) {
			case BOTTOM:
				position = ScreenPosition.BOTTOM;
				break;
			case LEFT:
				position = ScreenPosition.LEFT;
				break;
			case RIGHT:
				position = ScreenPosition.RIGHT;
				break;
			case TOP:
				position = ScreenPosition.TOP;
				break;
			default:
				position = ScreenPosition.RIGHT;
				break;
			}
		}

		return position.toString();
	}


	/**
	 * No empty check: relies on annotationListPositionInTask being filled, which
	 * checkMissingPreferences does by copying annotationListPosition.
	 */
	private ScreenPosition getDocumentInTaskAnnotationListPosition() {
		return ScreenPosition.valueOf(getDocumentInTaskAnnotationListPositionString());
	}


	public String getDocumentInTaskAnnotationListPositionString() {
		return preferences.get("annotationListPositionInTask");
	}


	public IHTML5ViewerSettings.DisplayPositionHTML5Viewer getAnnotationsListPositionForDocumentInTask() {
		return getDisplayPositionHTML5ViewerFromScreenPosition(getDocumentInTaskAnnotationListPosition());
	}


	public void setAnnotationListPositionForDocumentInTask(final IHTML5ViewerSettings.DisplayPositionHTML5Viewer displayPositionHTML5Viewer) {
		preferences.put("annotationListPositionInTask", screenPositionMappingAsString(displayPositionHTML5Viewer));
	}


	/**
	 * An empty string means hidden and returns null; saveDocumentViewingSettingsData stores
	 * exactly that for a hidden in-task panel.
	 */
	public ScreenPosition getDocumentInTaskCommentsPosition() {

		String positionString = preferences.get("documentInTaskCommentsPosition");

		if (positionString == null || positionString.isEmpty()) {
			return null;
		} else {
			return ScreenPosition.valueOf(positionString);
		}
	}


	/**
	 * An empty or missing value gives null, which the viewer mapping turns into RIGHT.
	 */
	public ScreenPosition getDocumentInTaskThumbnailListPosition() {
		String documentInTaskThumbnailListPositionString = getDocumentInTaskThumbnailListPositionString();
		if (documentInTaskThumbnailListPositionString == null || documentInTaskThumbnailListPositionString.isEmpty()) {
			return null;
		} else {
			return ScreenPosition.valueOf(getDocumentInTaskThumbnailListPositionString());
		}
	}


	public String getDocumentInTaskThumbnailListPositionString() {
		return preferences.get("thumbnailListPositionInTask");
	}


	public IHTML5ViewerSettings.DisplayPositionHTML5Viewer getThumbnailViewPositionForDocumentInTask() {
		return getDisplayPositionHTML5ViewerFromScreenPosition(getDocumentInTaskThumbnailListPosition());
	}


	public void setThumbnailViewPositionForDocumentInTask(final IHTML5ViewerSettings.DisplayPositionHTML5Viewer displayPositionHTML5Viewer) {
		preferences.put("thumbnailListPositionInTask", screenPositionMappingAsString(displayPositionHTML5Viewer));
	}


	/**
	 * Long.valueOf needs a numeric string; checkMissingPreferences stores 75 when the key is
	 * missing. The other overview getters below follow the same rule with defaults 53, 2 and 1.
	 */
	public Long getDocumentsOverviewHeightInternal() {
		return Long.valueOf(preferences.get("documentsOverviewHeight"));
	}


	public int getDocumentsOverviewHeight() {
		return getDocumentsOverviewHeightInternal().intValue();
	}


	public Long getDocumentsOverviewHorizontalFitInternal() {
		return Long.valueOf(preferences.get("documentsOverviewHorizontalFit"));
	}


	public int getDocumentsOverviewHorizontalFit() {
		return getDocumentsOverviewHorizontalFitInternal().intValue();
	}


	public String getDocumentsOverviewShowOnlySymbolsString() {
		return preferences.get("documentsOverviewShowOnlySymbols");
	}


	public String getDocumentsOverviewShowTitleString() {
		return preferences.get("documentsOverviewShowTitle");
	}


	public Long getDocumentsOverviewVerticalFitInternal() {
		return Long.valueOf(preferences.get("documentsOverviewVerticalFit"));
	}


	public int getDocumentsOverviewVerticalFit() {
		return getDocumentsOverviewVerticalFitInternal().intValue();
	}


	public Long getDocumentsOverviewWidthInternal() {
		return Long.valueOf(preferences.get("documentsOverviewWidth"));
	}


	public int getDocumentsOverviewWidth() {
		return getDocumentsOverviewWidthInternal().intValue();
	}


	/**
	 * Assembles the in-task positions and flags plus a fresh ViewerSettings from the current map.
	 * Nothing is cached, so each call reflects earlier setter calls.
	 */
	public DocumentViewingSettingsData getDocumentViewingSettingsData() {
		DocumentViewingSettingsData documentViewingSettingsData = new DocumentViewingSettingsData();
		documentViewingSettingsData.setDocumentInTaskAnnotationListPosition(getDocumentInTaskAnnotationListPosition());
		documentViewingSettingsData.setDocumentInTaskThumbnailListPosition(getDocumentInTaskThumbnailListPosition());
		documentViewingSettingsData.setDocumentInTaskCommentsPosition(getDocumentInTaskCommentsPosition());
		documentViewingSettingsData.setShowDocumentAnnotationListInTask(isShowAnnotationsListForDocumentInTask());
		documentViewingSettingsData.setShowDocumentThumbnailPanelInTask(isShowThumbnailViewForDocumentInTask());
		documentViewingSettingsData.setShowDocumentInTaskComments(isShowDocumentCommentsInTask());
		documentViewingSettingsData.setViewerSettings(createViewerSettings());
		return documentViewingSettingsData;
	}


	public String getGlobalQuickSearchShortcutDefinitionID() {
		return preferences.get("globalShortCut");
	}


	public void setGlobalQuickSearchShortcutDefinitionID(final String globalQuickSearch) {
		preferences.put("globalShortCut", globalQuickSearch);
	}


	/**
	 * Stored encoded by setHelpLanguage and decoded on read.
	 */
	@Override
    public String getHelpLanguage() {
		return EvitaWebHelper.decode(preferences.get("helpLanguage"));
	}


	/**
	 * Default 1, the value ifOpenSubsequentObjectsInSameWindow treats as the same window.
	 */
	public int getInfoObjectFollowingTabViewModeId() {
		int infoObjectFollowingTabViewModeId = 1;
		if (preferences.get("followingTabViewMode") != null) {
			try {
				infoObjectFollowingTabViewModeId = Integer.parseInt(preferences.get("followingTabViewMode"));
			} catch (NumberFormatException nfe) {
				LOG.error(ERROR_STRING, nfe);
			}
		}
		return infoObjectFollowingTabViewModeId;
	}


	/**
	 * Default 2 when the key is missing or not a number; setInfoObjectViewModeId accepts only 1, 2
	 * or 3.
	 */
	public int getInfoObjectViewModeId() {
		int infoObjectViewModeId = 2;
		if (preferences.get("showDocumentMode") != null) {
			try {
				infoObjectViewModeId = Integer.parseInt(preferences.get("showDocumentMode"));
			} catch (NumberFormatException nfe) {
				LOG.error(ERROR_STRING, nfe);
			}
		}
		return infoObjectViewModeId;
	}


	/**
	 * Stored under dictionary; a user without one gets WEBCUBE_LANGUAGE from
	 * checkMissingPreferences.
	 */
	public String getMetadataLanguage() {
		return EvitaWebHelper.decode(preferences.get("dictionary"));
	}


	/**
	 * Integer.parseInt also throws NumberFormatException for null, so a missing key and a bad
	 * value both give 2.
	 */
	public int getNewRecordSaveBehaviorInternal() {
		try {
			return Integer.parseInt(preferences.get("newRecordSaveBehavior"));
		} catch (NumberFormatException ex) {
			LOG.error("", ex);
			return 2;
		}
	}


	/**
	 * An empty or missing value, or an option whose feature the session has not enabled, gives
	 * UNKNOWN; for example USE_APPLET while isUseApplet is false.
	 */
	public DisplayDocumentNativeOption getOptDisplayDocumentInNativeApplication() {
		String displayDocumentInNativeString = getOptDisplayDocumentInNativeApplicationString();
		if (displayDocumentInNativeString == null || displayDocumentInNativeString.isEmpty()) {
			return DisplayDocumentNativeOption.UNKNOWN;
		}
		DisplayDocumentNativeOption option = DisplayDocumentNativeOption.fromValue(displayDocumentInNativeString);
		if (this.isValidDisplayDocumentNativeOption(option)) {
			return option;
		}
		return DisplayDocumentNativeOption.UNKNOWN;
	}


	public String getOptDisplayDocumentInNativeApplicationString() {
		return preferences.get("optDisplayDocumentInNativeApplication");
	}


	/**
	 * Same rule for template editing: empty, missing or not enabled for this session gives
	 * UNKNOWN.
	 */
	public DocumentTemplateOption getOptDocumentTemplateEditing() {
		String documentTemplateEditingString = getOptDocumentTemplateEditingString();
		if (documentTemplateEditingString == null || documentTemplateEditingString.isEmpty()) {
			return DocumentTemplateOption.UNKNOWN;
		}
		DocumentTemplateOption option = DocumentTemplateOption.fromValue(documentTemplateEditingString);
		if (this.isValidDocumentTemplateOption(option)) {
			return option;
		}
		return DocumentTemplateOption.UNKNOWN;
	}


	public String getOptDocumentTemplateEditingString() {
		return preferences.get("optDocumentTemplateEditing");
	}


	/**
	 * Same rule for editing documents.
	 */
	public EditDocumentOption getOptEditDocuments() {
		String editDocumentsString = getOptEditDocumentsString();
		if (editDocumentsString == null || editDocumentsString.isEmpty()) {
			return EditDocumentOption.UNKNOWN;
		}
		EditDocumentOption option = EditDocumentOption.fromValue(editDocumentsString);
		if (this.isValidEditDocumentOption(option)) {
			return option;
		}
		return EditDocumentOption.UNKNOWN;
	}


	/**
	 * An option fails only when it needs a feature the session lacks: USE_SMART_CUBE needs the
	 * session's smart cube flag and USE_APPLET needs isUseApplet. Every other option passes.
	 */
	private boolean isValidEditDocumentOption(final EditDocumentOption option) {
		boolean smartCubeLicensed = true;
		boolean appletLicensed = true;
		if (EditDocumentOption.USE_SMART_CUBE.equals(option)
		        && !webSession.getEvitaWebSession().isUseDoxisSmartCube()) {
			smartCubeLicensed = false;
		}
		if (EditDocumentOption.USE_APPLET.equals(option) && !webSession.getEvitaWebSession().isUseApplet()) {
			appletLicensed = false;
		}

		return smartCubeLicensed && appletLicensed;
	}


	/**
	 * Same check as isValidEditDocumentOption, applied to the native display option.
	 */
	private boolean isValidDisplayDocumentNativeOption(final DisplayDocumentNativeOption option) {
		boolean smartCubeLicensed = true;
		boolean appletLicensed = true;
		if (DisplayDocumentNativeOption.USE_SMART_CUBE.equals(option)
		        && !webSession.getEvitaWebSession().isUseDoxisSmartCube()) {
			smartCubeLicensed = false;
		}
		if (DisplayDocumentNativeOption.USE_APPLET.equals(option) && !webSession.getEvitaWebSession().isUseApplet()) {
			appletLicensed = false;
		}

		return smartCubeLicensed && appletLicensed;
	}


	/**
	 * Same check, applied to the template editing option.
	 */
	private boolean isValidDocumentTemplateOption(final DocumentTemplateOption option) {
		boolean smartCubeLicensed = true;
		boolean appletLicensed = true;
		if (DocumentTemplateOption.USE_SMART_CUBE.equals(option)
		        && !webSession.getEvitaWebSession().isUseDoxisSmartCube()) {
			smartCubeLicensed = false;
		}
		if (DocumentTemplateOption.USE_APPLET.equals(option) && !webSession.getEvitaWebSession().isUseApplet()) {
			appletLicensed = false;
		}

		return smartCubeLicensed && appletLicensed;
	}


	public String getOptEditDocumentsString() {
		return preferences.get("optEditDocuments");
	}


	/**
	 * Accepts "true" as well as the "1" that setPlaceTabsOnSide and the BINARY_TRUE default store.
	 */
	public boolean ifPlaceTabsOnSide() {
		String infoObjectSubTabSidePosition = preferences.get("infoObjectSubTabSidePosition");
		return "true".equals(infoObjectSubTabSidePosition) || "1".equals(infoObjectSubTabSidePosition);
	}


	/**
	 * Fills only a missing key: with the admin value if there is one, otherwise "1".
	 */
	private void initOpenDocumentFromAdminTool(final Properties properties) {
		if (preferences.get("openDocumentBehaviour") == null) {
			String openDocumentBehaviour = properties.getProperty(EVITAWEB_USER_PREFS + "openDocumentBehaviour");
			if (openDocumentBehaviour != null) {
				preferences.put("openDocumentBehaviour", openDocumentBehaviour);
			} else {
				preferences.put("openDocumentBehaviour", "1");
			}
		}
	}


	private void initDefaultOpenBehaviourFromAdminTool(final Properties systemprop) {
		initDefaultOpenRecordBehaviourFromAdminTool(systemprop);

		initDefaultOpenTaskBehaviourFromAdminTool(systemprop);
	}


	/**
	 * Only the exact texts "true" and "false" are mapped. Any other admin value leaves the key
	 * absent, and checkMissingPreferences later fills it with "0".
	 */
	private void initDefaultOpenRecordBehaviourFromAdminTool(final Properties properties) {
		if (preferences.get("openrecord_excl") == null) {
			String property = properties.getProperty(EVITAWEB_USER_PREFS + "openrecord_excl");
			if ("true".equals(property)) {
				preferences.put("openrecord_excl", "1");
			} else if ("false".equals(property)) {
				preferences.put("openrecord_excl", "0");
			}
		}
	}


	/**
	 * Same mapping for tasks; a key left absent here is later filled with "1".
	 */
	private void initDefaultOpenTaskBehaviourFromAdminTool(final Properties properties) {
		if (preferences.get("openwi_excl") == null) {
			String defaultOpenTaskBehavoir = properties.getProperty(EVITAWEB_USER_PREFS + "openwi_excl");
			if ("true".equals(defaultOpenTaskBehavoir)) {
				preferences.put("openwi_excl", "1");
			} else if ("false".equals(defaultOpenTaskBehavoir)) {
				preferences.put("openwi_excl", "0");
			}
		}
	}


	public PreferencesDBManager getPreferencesDBManager() {
		return preferencesDBManager;
	}


	/**
	 * Entries use the key quickaccess.<type value>. A null type or an absent entry gives null,
	 * which getClientUserPreferences skips.
	 */
	public String getQuickaccessSetting(final WebCubeCollaborationParameters.QuickAccessToolbarType quickAccessToolbarType) {
		if (quickAccessToolbarType == null) {
			return null;
		}
		String key = "quickaccess." + quickAccessToolbarType.getValue();

		if (preferences.containsKey(key)) {
			return preferences.get(key);
		}
		return null;
	}


	/**
	 * Empty means hidden and gives null; a name that is not a ScreenPosition constant throws
	 * IllegalArgumentException.
	 */
	public ScreenPosition getRecordCommentsPosition() {
		String positionString = preferences.get("recordCommentsPosition");
		if (positionString == null || positionString.isEmpty()) {
			return null;
		}
		return ScreenPosition.valueOf(positionString);
	}


	/**
	 * Stored encoded by setRole and decoded here; resetInternal keeps this value across a reset.
	 */
	public String getRole() {
		return EvitaWebHelper.decode(preferences.get("role"));
	}


	public String getRoleOnStartup() {
		return EvitaWebHelper.decode(preferences.get("roleOnStartup"));
	}


	public String getSecondViewerTypeAsString() {
		return preferences.get("secondViewerMode");
	}


	/**
	 * Default 3 applies only when the key is missing or not a number; normally one of the fill-in
	 * paths has already stored a value.
	 */
	public int getSecondViewerTypeId() {
		int secondViewerTypeId = 3;
		if (preferences.get("secondViewerMode") != null) {
			try {
				secondViewerTypeId = Integer.parseInt(preferences.get("secondViewerMode"));
			} catch (NumberFormatException nfe) {
				LOG.error(ERROR_STRING, nfe);
			}
		}
		return secondViewerTypeId;
	}


	public String getServerName() {
		return serverName;
	}


	public String getShowAnnotationListString() {
		return preferences.get("showAnnotaionList");
	}


	public String getShowFirstOccurrencePdf() {
		return preferences.get("showFirstOccurrencePdf");
	}


	public String getSelectedHighlightColorsString() {
		return preferences.get("selectedHighlightColors");
	}


	public String getShowDocumentAnnotationListInTaskString() {
		return preferences.get("showDocumentAnnotationListInTask");
	}


	public String getShowDocumentThumbnailListInTaskString() {
		return preferences.get("showDocumentThumbnailListInTask");
	}


	public boolean ifShowNoResultsDialog() {
		return "1".equalsIgnoreCase(preferences.get("showNoResultDialog"));
	}


	/**
	 * A missing or non-numeric value gives 0; getThumbnailViewDisplay maps the number to a
	 * ThumbnailViewDisplay.
	 */
	public int getShowPartDocumentsPanel() {
		String intString = preferences.get("partdocpanel");
		try {
			return Integer.parseInt(intString);
		} catch (NumberFormatException ex) {
			LOG.error("", ex);
			return 0;
		}
	}


	public String getShowThumbnailListString() {
		return preferences.get("showThumbnailList");
	}


	public String getStartUpObjectID() {
		return preferences.get("startWithId");
	}


	public String getStartWith() {
		return preferences.get("startWith");
	}


	public String getSystemName() {
		return systemName;
	}


	/**
	 * An empty or null value gives null, and checkMissingCommentsDefaultPositionPreference can
	 * store null under this key.
	 */
	public ScreenPosition getTaskCommentsPosition() {
		String positionString = preferences.get("taskCommentsPositionV8");
		if (positionString == null || positionString.isEmpty()) {
			return null;
		}
		return ScreenPosition.valueOf(positionString);
	}


	/**
	 * Long.valueOf throws NumberFormatException for a missing or non-numeric value;
	 * checkMissingPreferences stores 75 for users without one.
	 */
	public Long getViewerThumbnailHeight() {
		return Long.valueOf(preferences.get("thumbnailHeight"));
	}


	public Long getThumbnailHorizontalFit() {
		return Long.valueOf(preferences.get("thumbnailHorizontalFit"));
	}


	/**
	 * A missing or empty value gives null, which means the thumbnail list has no position.
	 */
	public ScreenPosition getThumbnailListPosition() {
		String thumbnailListPositionString = getThumbnailListPositionString();
		if (thumbnailListPositionString == null || thumbnailListPositionString.isEmpty()) {
			return null;
		} else {
			return ScreenPosition.valueOf(getThumbnailListPositionString());
		}
	}


	public String getThumbnailListPositionString() {
		return preferences.get("thumbnailListPosition");
	}


	public String getThumbnailShowOnlySymbolsString() {
		return preferences.get("thumbnailShowOnlySymbols");
	}


	public String getThumbnailShowTitleString() {
		return preferences.get("thumbnailShowTitle");
	}


	public Long getThumbnailVerticalFit() {
		return Long.valueOf(preferences.get("thumbnailVerticalFit"));
	}


	public Long getViewerThumbnailWidth() {
		return Long.valueOf(preferences.get("thumbnailWidth"));
	}


	public IHTML5ViewerSettings.DisplayPositionHTML5Viewer getThumbnailViewPosition() {
		return getDisplayPositionHTML5ViewerFromScreenPosition(getThumbnailListPosition());
	}


	/**
	 * Narrows the stored long to int; the width default is 53.
	 */
	public int getThumbnailWidth() {
		return (int) (getViewerThumbnailWidth()).longValue();
	}


	public int getThumbnailHeight() {
		return (int) (getViewerThumbnailHeight()).longValue();
	}


	public int getThumbnailVerticalDistance() {
		return (int) (getThumbnailVerticalFit()).longValue();
	}


	public int getThumbnailHorizontalDistance() {
		return (int) (getThumbnailHorizontalFit()).longValue();
	}


	public void setThumbnailViewPosition(final IHTML5ViewerSettings.DisplayPositionHTML5Viewer displayPositionHTML5Viewer) {
		preferences.put("thumbnailListPosition", screenPositionMappingAsString(displayPositionHTML5Viewer));
	}


	public void setThumbnailWidth(final int w) {
		preferences.put("thumbnailWidth", String.valueOf(w));
	}


	public void setThumbnailHeight(final int h) {
		preferences.put("thumbnailHeight", String.valueOf(h));
	}


	public void setThumbnailVerticalDistance(final int dv) {
		preferences.put("thumbnailVerticalFit", String.valueOf(dv));
	}


	public void setThumbnailHorizontalDistance(final int dh) {
		preferences.put("thumbnailHorizontalFit", String.valueOf(dh));
	}


	public String getUserId() {
		return userId;
	}


	public String getUserName() {
		return userName;
	}


	/**
	 * A missing or non-numeric value gives 2, the same number checkMissingPreferences stores for
	 * users without the key.
	 */
	public int getVersionUsageInFavorites() {
		String versionUsageString = preferences.get("favoriteVersionUsage");
		try {
			return Integer.parseInt(versionUsageString);
		} catch (NumberFormatException ex) {
			LOG.error("", ex);
			return 2;
		}
	}


	/**
	 * True only between construction or reset adding the default and the next saveInternal.
	 */
	public boolean isVersionUsageInFavoritesNewAndUnsaved() {
		return isNewUnsavedPreference("favoriteVersionUsage");
	}


	/**
	 * Converts the session's GUI language to an LCID string; without a session the language passed
	 * is null.
	 */
	public String getViewerLanguage() {
		String ocxGUILanguage = null;
		if (webSession != null) {
			ocxGUILanguage = webSession.getGuiLanguage();
		}

		String convertLocaleToLCID = LocaleHelper.convertLocaleToLCID(webSession, ocxGUILanguage);
		LOG.debug("OCX-Viewer-> GUI language=:[" + ocxGUILanguage + "]/LCID=[" + convertLocaleToLCID + "]");

		return convertLocaleToLCID;

	}


	public String getViewerTypeAsString() {
		return preferences.get("viewerMode");
	}


	/**
	 * Default 1 for missing or non-numeric values; isHTML5Viewer and isOCXViewer compare this id
	 * with constants from the implemented interfaces.
	 */
	public int getViewerTypeId() {
		int viewerTypeId = 1;
		if (preferences.get("viewerMode") != null) {
			try {
				viewerTypeId = Integer.parseInt(preferences.get("viewerMode"));
			} catch (NumberFormatException nfe) {
				LOG.error(ERROR_STRING, nfe);
			}
		}
		return viewerTypeId;
	}


	public WebSession getWebSession() {
		return webSession;
	}


	/**
	 * A bit set, as the isShowTaskCounter methods below read it: 1 new, 2 suspended, 4 not
	 * suspended, 8 all tasks. The default 9 stored by checkMissingPreferences has bits 8 and 1
	 * set, so the counters for all tasks and for new tasks show. A missing or non-numeric value
	 * gives 0, all bits off.
	 */
	public int getWorkItemCountDisplay() {
		String string = preferences.get("wicount");
		try {
			return Integer.parseInt(string);
		} catch (NumberFormatException ex) {
			LOG.error("", ex);
			return 0;
		}

	}


	public boolean isShowTaskCounterForAllTasks() {
		return (getWorkItemCountDisplay() & 0x08) == 8;
	}


	public boolean isShowTaskCounterForNewTasks() {
		return (getWorkItemCountDisplay() & 0x01) == 1;
	}


	public boolean isShowTaskCounterForNotSuspendedTasks() {
		return (getWorkItemCountDisplay() & 0x04) == 4;
	}


	public boolean isShowTaskCounterForSuspendedTasks() {
		return (getWorkItemCountDisplay() & 0x02) == 2;
	}


	/**
	 * Seeds a new or reset user from admin-tool properties. Some keys are filled only when absent.
	 * checkoutpath, smartCubePort, followingTabViewMode and showWikiNavi are always overwritten,
	 * and checkoutapplet whenever the admin tool has a value. Without system properties nothing is
	 * set, and checkMissingPreferences supplies the defaults later.
	 */
	public void initWithAdminToolSettings() {
		final Properties properties = getSystemConfiguration();
		if (properties == null) {
			LOG.debug("Could not find conf/systemconf.xml");
			LOG.debug("stop reading system.conf; try going on with defaults");
			return;
		}

		// Holds the key being read so that a failure can be logged with it. A RuntimeException
		// stops the remaining steps but keeps the values already put.
		String property = "";

		try {
			if (null == preferences.get("dateFormat")) {
				property = EVITAWEB_USER_PREFS + "dateFormat";
				String dateformatFromAdminTool = properties.getProperty(property);
				if (dateformatFromAdminTool != null) {
					preferences.put("dateFormat", dateformatFromAdminTool);
				} else {
					preferences.put("dateFormat", "dd.MM.yyyy");
				}
			}

			if (null == preferences.get("viewerMode")) {
				property = EVITAWEB_USER_PREFS + "viewerMode";
				String viewerModeFromAdminTool = properties.getProperty(property);
				// An admin value of "0" is replaced by 1 before storing, the same number used when
				// the property is missing.
				if ("0".equals(viewerModeFromAdminTool)) {
					viewerModeFromAdminTool = String.valueOf(1);
				}
				if (viewerModeFromAdminTool != null) {
					preferences.put("viewerMode", viewerModeFromAdminTool);
				} else {
					preferences.put("viewerMode", String.valueOf(1));
				}
			}

			if (null == preferences.get("secondViewerMode")) {
				property = EVITAWEB_USER_PREFS + "secondViewerMode";
				String secondViewerModeFromAdminTool = properties.getProperty(property);

				// Here "0" and a missing value both become 3.
				if ("0".equals(secondViewerModeFromAdminTool)) {
					secondViewerModeFromAdminTool = String.valueOf(3);
				}
				if (secondViewerModeFromAdminTool != null) {
					preferences.put("secondViewerMode", secondViewerModeFromAdminTool);
				} else {
					preferences.put("secondViewerMode", String.valueOf(3));
				}
			}

			property = EVITAWEB_USER_PREFS + "checkoutapplet";
			String valueFromAdminTool = properties.getProperty(property);
			if (valueFromAdminTool != null) {
				preferences.put("checkoutapplet", valueFromAdminTool);
			}

			// The path is stored encoded and getPathToLocalStorage decodes it; an empty or missing
			// admin value uses the %USER.HOME% placeholder.
			property = EVITAWEB_USER_PREFS + "checkoutpath";
			valueFromAdminTool = properties.getProperty(property);
			if (valueFromAdminTool != null && !"".equals(valueFromAdminTool)) {
				preferences.put("checkoutpath", EvitaWebHelper.encode(valueFromAdminTool));
			} else {
				preferences.put("checkoutpath", EvitaWebHelper.encode("%USER.HOME%"));
			}

			// The admin key is smartCubePortNumber while the preference key is smartCubePort; a
			// missing or empty admin value stores an empty string.
			property = EVITAWEB_USER_PREFS + "smartCubePortNumber";
			valueFromAdminTool = properties.getProperty(property);
			if (valueFromAdminTool != null && !"".equals(valueFromAdminTool)) {
				preferences.put("smartCubePort", EvitaWebHelper.encode(valueFromAdminTool));
			} else {
				preferences.put("smartCubePort", "");
			}

			if (null == preferences.get("showDocumentMode")) {
				property = EVITAWEB_USER_PREFS + "documentDisplay";
				String documentDisplay = properties.getProperty(property);
				if (documentDisplay != null) {
					preferences.put("showDocumentMode", documentDisplay);
				} else {
					preferences.put("showDocumentMode", Integer.toString(2));
				}
			}

			property = EVITAWEB_USER_PREFS + "infoObjectFollowingTabViewMode";
			String followingTabViewMode = properties.getProperty(property);
			if (followingTabViewMode != null) {
				preferences.put("followingTabViewMode", followingTabViewMode);
			} else {
				preferences.put("followingTabViewMode", String.valueOf(1));
			}

			property = EVITAWEB_USER_PREFS + "showWikiNavi";
			String showWikiNavi = properties.getProperty(property);
			if (showWikiNavi != null) {
				preferences.put("showWikiNavi", showWikiNavi);
			} else {
				preferences.put("showWikiNavi", "false");
			}

			// These helpers fill only keys that are still absent.
			initOnKeyChangeSaveFromAdminTool(properties);

			initOpenDocumentFromAdminTool(properties);

			initDefaultOpenBehaviourFromAdminTool(properties);

		} catch (RuntimeException runtimeexception) {
			LOG.error("", runtimeexception);
			logDebugMessage(property);
		}
	}


	/**
	 * Cached after the first call. Checkout is on unless evitaweb.viewerPrefs.checkout is exactly
	 * "false". If reading fails, for example because there are no system properties, the error is
	 * logged and true is kept.
	 */
	public boolean isCheckoutEnabled() {
		if (useCheckoutInitialized) {
			return useCheckout;
		}

		Properties properties = getSystemConfiguration();
		String property = "";
		useCheckout = true;
		try {
			property = EVITAWEB_VIEWER_PREFS + "checkout";
			String checkoutfromAdminTool = properties.getProperty(property);
			if ("false".equals(checkoutfromAdminTool)) {
				useCheckout = false;
			}
		} catch (RuntimeException runtimeexception) {
			LOG.error(runtimeexception);
			logDebugMessage(property);
		}
		useCheckoutInitialized = true;
		return useCheckout;
	}


	public boolean isCloseOnNewTaskSave() {
		return "1".equalsIgnoreCase(preferences.get("close_new_task"));
	}


	public boolean isCloseOnTaskAssign() {
		return "1".equalsIgnoreCase(preferences.get("close_task_assign"));
	}


	public boolean isCloseOnTaskComplete() {
		return "1".equalsIgnoreCase(preferences.get("close_task_complete"));
	}


	public boolean isCloseOnTaskRefinement() {
		return "1".equalsIgnoreCase(preferences.get("close_task_refinement_start"));
	}


	public boolean isCloseOnTaskUnaccept() {
		return "1".equalsIgnoreCase(preferences.get("close_task_unaccept"));
	}


	public boolean isDocumentsOverviewShowOnlySymbols() {
		return "1".equalsIgnoreCase(getDocumentsOverviewShowOnlySymbolsString());
	}


	public boolean isDocumentsOverviewShowTitle() {
		return "1".equalsIgnoreCase(getDocumentsOverviewShowTitleString());
	}


	/**
	 * Cached like isCheckoutEnabled; favorites are on unless evitaweb.viewerPrefs.favorites is
	 * exactly "false".
	 */
	public boolean isFavoritesEnabled() {
		if (useFavoritesInitialized) {
			return useFavorites;
		}
		Properties properties = getSystemConfiguration();
		String property = "";
		useFavorites = true;

		try {
			property = EVITAWEB_VIEWER_PREFS + "favorites";
			String favoritesfromadmintool = properties.getProperty(property);
			if ("false".equals(favoritesfromadmintool)) {
				useFavorites = false;
			}
		} catch (RuntimeException runtimeexception) {
			LOG.error(runtimeexception);
			logDebugMessage(property);
		}

		useFavoritesInitialized = true;
		return useFavorites;
	}


	/**
	 * Reads "true" in any case, matching the text that setUploadFileAutomatically stores through
	 * getStringValue.
	 */
	public boolean ifUploadFileAutomatically() {
		return "true".equalsIgnoreCase(preferences.get("fileAutoUpload"));
	}


	public boolean isHTML5Viewer() {
		return getViewerTypeId() == VIEWER_TYPE_ID_HTML5_VIEWER;
	}


	public boolean isNew() {
		return isNew;
	}


	public boolean isOCXViewer() {
		return getViewerTypeId() == VIEWER_TYPE_ID_OCX_VIEWER;
	}


	/**
	 * Not cached. Only a property equal to "true" enables the viewer; a missing property ends in
	 * the catch block, which logs and returns false.
	 */
	public boolean isOCXViewerEnabled() {
		boolean showOCXViewer = false;

		Properties properties = getSystemConfiguration();
		String property = "";

		try {
			property = EVITAWEB_VIEWER_PREFS + "ocxviewer";
			String infoFromAdminTool = properties.getProperty(property);
			if (infoFromAdminTool.equals("true")) {
				showOCXViewer = true;
			}

		} catch (RuntimeException runtimeexception) {
			LOG.error("Exception while checking for ocx viewer", runtimeexception);
			logDebugMessage(property);
		}
		return showOCXViewer;
	}


	public boolean ifOpenSingleResultAutomatically() {
		return "1".equalsIgnoreCase(preferences.get("openSingleResultAutomatically"));
	}


	/**
	 * EXCLUSIVE only when openrecord_excl is "1".
	 */
	public ExclusiveMode getOpenRecordExclusiveMode() {
		if (isRecordToBeOpenedExclusively()) {
			return ExclusiveMode.EXCLUSIVE;
		}
		return ExclusiveMode.NON_EXCLUSIVE;
	}


	private boolean isRecordToBeOpenedExclusively() {
		return "1".equalsIgnoreCase(preferences.get("openrecord_excl"));
	}


	/**
	 * Cached like isCheckoutEnabled; the last role is saved unless the admin property saveLastRole
	 * is exactly "false".
	 */
	public boolean isSaveLastRole() {
		if (saveLastRoleInitialized) {
			return saveLastRole;
		}

		Properties properties = getSystemConfiguration();
		String property = "";
		saveLastRole = true;

		try {
			property = EVITAWEB_USER_PREFS + "saveLastRole";
			String saveLastRoleFromAdminTool = properties.getProperty(property);
			if ("false".equals(saveLastRoleFromAdminTool)) {
				saveLastRole = false;
			}
		} catch (RuntimeException runtimeexception) {
			LOG.error("Unable to read property save last role: ", runtimeexception);
		}

		saveLastRoleInitialized = true;
		return saveLastRole;
	}


	public boolean isSaveLater() {
		return saveLater;
	}


	/**
	 * ON_START when set_read_task is "1", which is also the value checkMissingPreferences stores
	 * by default.
	 */
	public ITasksSettings.MarkTaskAsReadMode getMarkTaskAsReadMode() {
		if (isSetTaskAsReadOnStartOnly()) {
			return ITasksSettings.MarkTaskAsReadMode.ON_START;
		} else {
			return ITasksSettings.MarkTaskAsReadMode.ON_OPEN;
		}
	}


	public boolean isSetTaskAsReadOnStartOnly() {
		return "1".equalsIgnoreCase(preferences.get("set_read_task"));
	}


	public boolean isShowAnnotationsList() {
		return "1".equalsIgnoreCase(getShowAnnotationListString());
	}


	public void setShowAnnotationsList(final boolean showAnnotationsList) {
		preferences.put("showAnnotaionList", showAnnotationsList ? "1" : "0");
	}


	public boolean ifDisplayFirstMatch() {
		return "1".equalsIgnoreCase(getShowFirstOccurrencePdf());
	}


	public void setDisplayFirstMatch(final boolean displayFirstMatch) {
		preferences.put("showFirstOccurrencePdf", displayFirstMatch ? "1" : "0");
	}


	/**
	 * Expects seven colors separated by ";"; any other count returns a fresh
	 * SelectedHighlightColors without values set. String.split drops trailing empty strings, so
	 * the trailing ";" appended by saveDocumentViewingSettingsData still yields seven parts.
	 */
	public ISelectedHighlightColors getSelectedHighlightColors() {
		String selectedHighlightColorsString = getSelectedHighlightColorsString();
		SelectedHighlightColors selectedHighlightColors = new SelectedHighlightColors();
		if (selectedHighlightColorsString != null) {
			String[] splittedSelectedHighlightColors = selectedHighlightColorsString.split(";");
			if (splittedSelectedHighlightColors.length == 7) {
				selectedHighlightColors.setSelectedHighlightColor1(splittedSelectedHighlightColors[0]);
				selectedHighlightColors.setSelectedHighlightColor2(splittedSelectedHighlightColors[1]);
				selectedHighlightColors.setSelectedHighlightColor3(splittedSelectedHighlightColors[2]);
				selectedHighlightColors.setSelectedHighlightColor4(splittedSelectedHighlightColors[3]);
				selectedHighlightColors.setSelectedHighlightColor5(splittedSelectedHighlightColors[4]);
				selectedHighlightColors.setSelectedHighlightColor6(splittedSelectedHighlightColors[5]);
				selectedHighlightColors.setSelectedHighlightColor7(splittedSelectedHighlightColors[6]);
			}
		}
		return selectedHighlightColors;
	}


	public EnumDisplayAnnotations getAnnotationDisplayInWebbrowser() {
		if (isShowAnnotationsForWebViewer()) {
			return EnumDisplayAnnotations.SHOW_ANNOTATIONS;
		}
		return EnumDisplayAnnotations.HIDE_ANNOTATIONS;
	}


	public boolean isShowAnnotationsForWebViewer() {
		return "1".equalsIgnoreCase(preferences.get("showAnnotationsForWebViewer"));
	}


	/**
	 * Expanded means showCommentsCollapsed is "0". A missing key reads as not expanded, although
	 * checkMissingPreferences fills in "0" by default.
	 */
	public boolean isShowNotesExpanded() {
		return "0".equalsIgnoreCase(preferences.get("showCommentsCollapsed"));
	}


	public boolean isShowNotesControl() {
		return "1".equalsIgnoreCase(preferences.get("showCommentsEditor"));
	}


	public boolean isShowAnnotationsListForDocumentInTask() {
		String showDocumentAnnotationListInTaskString = getShowDocumentAnnotationListInTaskString();
		return "1".equalsIgnoreCase(showDocumentAnnotationListInTaskString);
	}


	public boolean isShowDocumentComments() {
		String showDocumentComments = preferences.get("showDocumentComments");
		return "1".equalsIgnoreCase(showDocumentComments);
	}


	public boolean isShowDocumentCommentsInTask() {
		String showDocumentCommentsInTask = preferences.get("showDocumentCommentsInTask");
		return "1".equalsIgnoreCase(showDocumentCommentsInTask);
	}


	public boolean isShowThumbnailViewForDocumentInTask() {
		String showDocumentThumbnailListInTaskString = getShowDocumentThumbnailListInTaskString();
		return "1".equalsIgnoreCase(showDocumentThumbnailListInTaskString);
	}


	public boolean ifShowGroupingField() {
		return "1".equalsIgnoreCase(preferences.get("showGroupingLine"));
	}


	public boolean isShowRatingsExpanded() {
		return "0".equalsIgnoreCase(preferences.get("showRatingsCollapsed"));
	}


	public boolean isShowThumbnailView() {
		String showThumbnailListString = getShowThumbnailListString();
		return "1".equalsIgnoreCase(showThumbnailListString);
	}


	/**
	 * Thumbnails count as globally disabled when the global thumbnailLoadCountServer is a number
	 * of 0 or less, for example "0" or " -1 " after trimming. A missing or non-numeric value
	 * leaves them enabled.
	 */
	public boolean isShowThumbnailsGlobalDisabled() {
		String property = webSession.getEvitaWebSession().getGlobalProperties().getGlobalProperty("thumbnailLoadCountServer");

		if (property != null) {
			try {
				Long count = Long.valueOf(property.trim());
				return count != null && count <= 0;
			} catch (NumberFormatException ex) {
				LOG.error("", ex);
			}
		}
		return false;
	}


	/**
	 * Only the exact global value "1" enables the port setting.
	 */
	public boolean isSmartCubePortEnabled() {
		return "1".equals(getWebSession().getEvitaWebSession().getGlobalProperties()
		        .getGlobalProperty("optShowSmartCubeConfiguration"));
	}


	/**
	 * ON_OPEN_EXCLUSIVE_ONLY when start_task is "1".
	 */
	public ITasksSettings.TaskStartMode getTaskStartMode() {
		if (isStartTaskExclusiveOnly()) {
			return ITasksSettings.TaskStartMode.ON_OPEN_EXCLUSIVE_ONLY;
		} else {
			return ITasksSettings.TaskStartMode.ON_OPEN;
		}
	}


	public boolean isStartTaskExclusiveOnly() {
		return "1".equalsIgnoreCase(preferences.get("start_task"));
	}


	public boolean ifShowAttachmentsList() {
		return "1".equalsIgnoreCase(preferences.get("taskOverviewLayoutDisplayAttachmentList"));
	}


	public boolean ifShowDocument() {
		return "1".equalsIgnoreCase(preferences.get("taskOverviewLayoutDisplayDisplayDoc"));
	}


	public boolean ifShowDescriptors() {
		return "1".equalsIgnoreCase(preferences.get("taskOverviewLayoutDisplayMetadata"));
	}


	public boolean ifShowTasksNotActivatedMessage() {
		return "1".equalsIgnoreCase(preferences.get("task_refinement_close"));
	}


	/**
	 * A global thumbnail disable forces symbols-only, whatever the user's own setting is.
	 */
	public boolean isThumbnailShowOnlySymbols() {
		return isShowThumbnailsGlobalDisabled() || "1".equalsIgnoreCase(getThumbnailShowOnlySymbolsString());
	}


	public boolean isThumbnailShowTitle() {
		return "1".equalsIgnoreCase(getThumbnailShowTitleString());
	}


	/**
	 * Reads "true" in any case; setDisplayWikiInNavigation and initWithAdminToolSettings store
	 * "true"/"false" text rather than "1"/"0".
	 */
	public boolean ifDisplayWikiInNavigation() {
		return "true".equalsIgnoreCase(preferences.get("showWikiNavi"));
	}


	public ExclusiveMode getOpenTaskExclusiveMode() {
		if (isTaskToBeOpenedExclusively()) {
			return ExclusiveMode.EXCLUSIVE;
		}
		return ExclusiveMode.NON_EXCLUSIVE;
	}


	private boolean isTaskToBeOpenedExclusively() {
		return "1".equalsIgnoreCase(preferences.get("openwi_excl"));
	}


	/**
	 * Each value is put in the map and then written as a single row with a null connection. A
	 * failure partway leaves the earlier rows saved and the later ones unchanged. The positions
	 * other than the document-in-task comments position must not be null, since toString is called
	 * on them directly.
	 */
	public void saveDocumentViewingSettingsData(final DocumentViewingSettingsData documentViewingSettingsData) throws SQLException {
		IViewerSettings viewerSettings = documentViewingSettingsData.getViewerSettings();
		preferences.put("showAnnotaionList", viewerSettings.isShowAnnotationList() ? "1" : "0");
		preferencesDBManager.getSqlHelper().insertUserPreference(userId,
		        "showAnnotaionList",
		        preferences.get("showAnnotaionList"),
		        null);
		preferences.put("annotationListPosition", viewerSettings.getAnnotationListPosition().toString());
		preferencesDBManager.getSqlHelper().insertUserPreference(userId,
		        "annotationListPosition",
		        preferences.get("annotationListPosition"),
		        null);
		preferences.put("annotationsToolbarPosition", viewerSettings.getAnnotationsToolbarPosition().toString());
		preferencesDBManager.getSqlHelper().insertUserPreference(userId,
		        "annotationsToolbarPosition",
		        preferences.get("annotationsToolbarPosition"),
		        null);

		preferences.put("showThumbnailList", viewerSettings.isShowThumbnailPanel() ? "1" : "0");
		preferencesDBManager.getSqlHelper().insertUserPreference(userId,
		        "showThumbnailList",
		        preferences.get("showThumbnailList"),
		        null);
		preferences.put("thumbnailListPosition", viewerSettings.getThumbnailListPosition().toString());
		preferencesDBManager.getSqlHelper().insertUserPreference(userId,
		        "thumbnailListPosition",
		        preferences.get("thumbnailListPosition"),
		        null);
		preferences.put("thumbnailWidth", String.valueOf(viewerSettings.getThumbnailWidth()));
		preferencesDBManager.getSqlHelper().insertUserPreference(userId,
		        "thumbnailWidth",
		        preferences.get("thumbnailWidth"),
		        null);
		preferences.put("thumbnailHeight", String.valueOf(viewerSettings.getThumbnailHeight()));
		preferencesDBManager.getSqlHelper().insertUserPreference(userId,
		        "thumbnailHeight",
		        preferences.get("thumbnailHeight"),
		        null);
		preferences.put("thumbnailShowOnlySymbols", viewerSettings.isThumbnailShowOnlySymbols() ? "1" : "0");
		preferencesDBManager.getSqlHelper().insertUserPreference(userId,
		        "thumbnailShowOnlySymbols",
		        preferences.get("thumbnailShowOnlySymbols"),
		        null);
		preferences.put("thumbnailShowTitle", viewerSettings.isThumbnailShowTitle() ? "1" : "0");
		preferencesDBManager.getSqlHelper().insertUserPreference(userId,
		        "thumbnailShowTitle",
		        preferences.get("thumbnailShowTitle"),
		        null);
		preferences.put("thumbnailHorizontalFit", String.valueOf(viewerSettings.getThumbnailHorizontalFit()));
		preferencesDBManager.getSqlHelper().insertUserPreference(userId,
		        "thumbnailHorizontalFit",
		        preferences.get("thumbnailHorizontalFit"),
		        null);
		preferences.put("thumbnailVerticalFit", String.valueOf(viewerSettings.getThumbnailVerticalFit()));
		preferencesDBManager.getSqlHelper().insertUserPreference(userId,
		        "thumbnailVerticalFit",
		        preferences.get("thumbnailVerticalFit"),
		        null);

		preferences.put("showDocumentComments", viewerSettings.isShowComments() ? "1" : "0");
		preferencesDBManager.getSqlHelper().insertUserPreference(userId,
		        "showDocumentComments",
		        preferences.get("showDocumentComments"),
		        null);

		// The position is written as given even when isShowComments is false; visibility is kept
		// in showDocumentComments.
		preferences.put("documentCommentsPosition", viewerSettings.getCommentsPosition().toString());
		preferencesDBManager.getSqlHelper().insertUserPreference(userId,
		        "documentCommentsPosition",
		        preferences.get("documentCommentsPosition"),
		        null);

		preferences.put("annotationListPositionInTask",
		        documentViewingSettingsData.getDocumentInTaskAnnotationListPosition().toString());
		preferencesDBManager.getSqlHelper().insertUserPreference(userId,
		        "annotationListPositionInTask",
		        preferences.get("annotationListPositionInTask"),
		        null);
		preferences.put("thumbnailListPositionInTask",
		        documentViewingSettingsData.getDocumentInTaskThumbnailListPosition().toString());
		preferencesDBManager.getSqlHelper().insertUserPreference(userId,
		        "thumbnailListPositionInTask",
		        preferences.get("thumbnailListPositionInTask"),
		        null);

		preferences.put("showDocumentAnnotationListInTask",
		        documentViewingSettingsData.isShowAnnotationListInTask() ? "1" : "0");
		preferencesDBManager.getSqlHelper().insertUserPreference(userId,
		        "showDocumentAnnotationListInTask",
		        preferences.get("showDocumentAnnotationListInTask"),
		        null);

		preferences.put("showDocumentThumbnailListInTask",
		        documentViewingSettingsData.isShowDocumentInTaskThumbnailPanel() ? "1" : "0");
		preferencesDBManager.getSqlHelper().insertUserPreference(userId,
		        "showDocumentThumbnailListInTask",
		        preferences.get("showDocumentThumbnailListInTask"),
		        null);

		// Hidden document-in-task comments have no position; they are stored as the empty string.
		preferences.put("documentInTaskCommentsPosition", documentViewingSettingsData.getDocumentInTaskCommentsPosition() == null ? ""
		        : documentViewingSettingsData.getDocumentInTaskCommentsPosition().toString());
		preferencesDBManager.getSqlHelper().insertUserPreference(userId,
		        "documentInTaskCommentsPosition",
		        preferences.get("documentInTaskCommentsPosition"),
		        null);
		// Colors are written only when present. Each one is followed by ";", so seven colors end
		// with one trailing separator, which getSelectedHighlightColors tolerates.
		if (viewerSettings.getSelectedHighlightColors() != null) {
			ISelectedHighlightColors selectedHighlightColors = viewerSettings.getSelectedHighlightColors();

			String selectedHighlightColorsAsString = selectedHighlightColors.getSelectedHighlightColor1() + ";"
			        + selectedHighlightColors.getSelectedHighlightColor2() + ";"
			        + selectedHighlightColors.getSelectedHighlightColor3() + ";"
			        + selectedHighlightColors.getSelectedHighlightColor4() + ";"
			        + selectedHighlightColors.getSelectedHighlightColor5() + ";"
			        + selectedHighlightColors.getSelectedHighlightColor6() + ";"
			        + selectedHighlightColors.getSelectedHighlightColor7() + ";";

			preferences.put("selectedHighlightColors", selectedHighlightColorsAsString);
			preferencesDBManager.getSqlHelper().insertUserPreference(userId,
			        "selectedHighlightColors",
			        preferences.get("selectedHighlightColors"),
			        null);
		}

		preferences.put("showFirstOccurrencePdf", viewerSettings.isShowFirstOccurrencePDF() ? "1" : "0");
		preferencesDBManager.getSqlHelper().insertUserPreference(userId,
		        "showFirstOccurrencePdf",
		        preferences.get("showFirstOccurrencePdf"),
		        null);

	}


	/**
	 * Saves one preference at once: it updates the map, for some keys also the login object's
	 * client copy, and then inserts a single row. Boolean keys take "1" as true and anything else,
	 * even "true", as false, and store "1" or "0". Unknown keys, unknown quick access types and
	 * invalid position names raise EvitaWebException before the common insert.
	 */
	public void savePreference(final String key, final String value) throws EvitaWebException {
		boolean isError = false;
		String savedValue = value;

		// Computed for every key but used only by the boolean branches.
		boolean savedBooleanValue = "1".equals(savedValue);
		if ("searchTruncatedMessage".equals(key)) {
			setShowRestrictedResultsMessage(savedBooleanValue);
			savedValue = savedBooleanValue ? "1" : "0";
		} else if ("showLogoutDialog".equals(key)) {
			setShowLogOutDialog(savedBooleanValue);
			savedValue = savedBooleanValue ? "1" : "0";
		} else if ("showNoResultDialog".equals(key)) {
			setShowNoResultsDialog(savedBooleanValue);
			savedValue = savedBooleanValue ? "1" : "0";
		} else if ("taskOverviewLayoutDisplayMetadata".equals(key)) {
			setShowDescriptors(savedBooleanValue);
			savedValue = savedBooleanValue ? "1" : "0";
		} else if ("taskOverviewLayoutDisplayAttachmentList".equals(key)) {
			setShowAttachmentsList(savedBooleanValue);
			savedValue = savedBooleanValue ? "1" : "0";
		} else if ("taskOverviewLayoutDisplayDisplayDoc".equals(key)) {
			setShowDocument(savedBooleanValue);
			savedValue = savedBooleanValue ? "1" : "0";
		} else if ("showAnnotaionList".equals(key)) {
			savedValue = savedBooleanValue ? "1" : "0";
			preferences.put("showAnnotaionList", savedValue);
		} else if ("showDocumentAnnotationListInTask".equals(key)) {
			savedValue = savedBooleanValue ? "1" : "0";
			preferences.put("showDocumentAnnotationListInTask", savedValue);
		} else if ("showDocumentComments".equals(key)) {
			savedValue = savedBooleanValue ? "1" : "0";
			preferences.put("showDocumentComments", savedValue);
		} else if ("showDocumentCommentsInTask".equals(key)) {
			savedValue = savedBooleanValue ? "1" : "0";
			preferences.put("showDocumentCommentsInTask", savedValue);
		} else if (key != null && key.startsWith("quickaccess.")) {
			// The toolbar type is parsed from the text after the prefix. The setting is stored
			// both in the login object's client preferences and in this map before the common
			// insert.
			WebCubeCollaborationParameters.QuickAccessToolbarType quickAccessToolbarType = WebCubeCollaborationParameters.QuickAccessToolbarType.valueOfString(key
			        .substring("quickaccess.".length()));
			if (quickAccessToolbarType != null) {
                webSession.getLoginReturnObject().getUserPreferences()
                        .setQuickaccessSetting(quickAccessToolbarType, savedValue);
				setQuickaccessSetting(quickAccessToolbarType, savedValue);
			} else {
				isError = true;
			}
		} else if (isPositionKey(key)) {
			// Position values must be ScreenPosition constant names such as "LEFT", and null means
			// no position. What a null does depends on the key, as the branches below show.
			ScreenPosition screenPosition = null;
			try {
				if (savedValue != null) {
					screenPosition = ScreenPosition.valueOf(savedValue);
				}
				// For both document comments keys a null value returns early, and nothing is
				// saved.
				if ("documentCommentsPosition".equals(key)) {
					if (screenPosition != null) {
						webSession.getLoginReturnObject().getUserPreferences().getCommentOptions()
			                    .setDocumentCommentsPosition(screenPosition);
						webSession.getLoginReturnObject().getUserPreferences().getDocumentViewingSettingsData()
								.getViewerSettings().setCommentsPosition(screenPosition);
						preferences.put(key, savedValue);
					} else {
						return;
					}
				} else if ("recordCommentsPosition".equals(key)) {
					// A null record or task position is passed on, stored as null in the map and
					// still reaches the common insert.
					webSession.getLoginReturnObject().getUserPreferences().getCommentOptions()
			                .setRecordCommentsPosition(screenPosition);
					preferences.put(key, savedValue);
				} else if ("taskCommentsPositionV8".equals(key)) {
                    webSession.getLoginReturnObject().getUserPreferences().getCommentOptions()
		                    .setTaskCommentsPosition(screenPosition);
					preferences.put(key, savedValue);
				} else if ("documentInTaskCommentsPosition".equals(key)) {
					if (screenPosition != null) {
						webSession.getLoginReturnObject().getUserPreferences().getCommentOptions()
			                    .setDocumentInTaskCommentsPosition(screenPosition);
						webSession.getLoginReturnObject().getUserPreferences().getDocumentViewingSettingsData()
								.setDocumentInTaskCommentsPosition(screenPosition);
						preferences.put(key, savedValue);
					} else {
						return;
					}
				} else if ("annotationListPosition".equals(key)) {
					// Visibility follows the position: null hides the list and returns after the
					// flag is written, while a named position shows the list and also updates the
					// client copy.
					webSession.getLoginReturnObject().getUserPreferences().getDocumentViewingSettingsData()
		                    .getViewerSettings()
		                    .setShowAnnotationList(screenPosition != null);
					preferences.put("showAnnotaionList", screenPosition == null ? "0" : "1");
					// The visibility flag is written at once under its own key. The position key
					// itself is written by the common insert at the end, and only with a position.
					preferencesDBManager.getSqlHelper().insertUserPreference(userId,
					        "showAnnotaionList",
					        screenPosition == null ? "0" : "1",
					        null);
					if (screenPosition != null) {
						preferences.put(key, savedValue);
						webSession.getLoginReturnObject().getUserPreferences().getDocumentViewingSettingsData()
		                        .getViewerSettings()
		                        .setAnnotationListPosition(screenPosition);
					} else {
						return;
					}
				} else if ("annotationsToolbarPosition".equals(key)) {
					if (screenPosition != null) {
						preferences.put(key, savedValue);
						webSession.getLoginReturnObject().getUserPreferences().getDocumentViewingSettingsData()
		                        .getViewerSettings()
		                        .setAnnotationsToolbarPosition(screenPosition);
					} else {
						return;
					}
				} else if ("annotationListPositionInTask".equals(key)) {
					// Same pattern for the in-task annotation list, with
					// showDocumentAnnotationListInTask as the flag.
					preferences.put("showDocumentAnnotationListInTask", screenPosition == null ? "0" : "1");
					webSession.getLoginReturnObject().getUserPreferences().getDocumentViewingSettingsData()
		                    .setShowDocumentAnnotationListInTask(screenPosition != null);
					preferencesDBManager.getSqlHelper().insertUserPreference(userId,
					        "showDocumentAnnotationListInTask",
					        screenPosition == null ? "0" : "1",
					        null);
					if (screenPosition != null) {
						preferences.put(key, savedValue);
						webSession.getLoginReturnObject().getUserPreferences().getDocumentViewingSettingsData()
		                        .setDocumentInTaskAnnotationListPosition(screenPosition);
					} else {
						return;
					}
				} else if ("thumbnailListPosition".equals(key)) {
					// Same pattern for the thumbnail panel, with showThumbnailList as the flag.
					webSession.getLoginReturnObject().getUserPreferences().getDocumentViewingSettingsData()
		                    .getViewerSettings()
		                    .setShowThumbnailPanel(screenPosition != null);
					preferences.put("showThumbnailList", screenPosition == null ? "0" : "1");
					preferencesDBManager.getSqlHelper().insertUserPreference(userId,
					        "showThumbnailList",
					        screenPosition == null ? "0" : "1",
					        null);
					if (screenPosition == null) {
						return;
					}
					preferences.put(key, savedValue);
					webSession.getLoginReturnObject().getUserPreferences().getDocumentViewingSettingsData()
		                    .getViewerSettings()
		                    .setThumbnailListPosition(screenPosition);
				} else if ("thumbnailListPositionInTask".equals(key)) {
					webSession.getLoginReturnObject().getUserPreferences().getDocumentViewingSettingsData()
		                    .setShowDocumentThumbnailPanelInTask(screenPosition != null);
					preferences.put("showDocumentThumbnailListInTask", screenPosition == null ? "0" : "1");
					preferencesDBManager.getSqlHelper().insertUserPreference(userId,
					        "showDocumentThumbnailListInTask",
					        screenPosition == null ? "0" : "1",
					        null);
					if (screenPosition == null) {
						return;
					}
					preferences.put(key, savedValue);
					webSession.getLoginReturnObject().getUserPreferences().getDocumentViewingSettingsData()
		                    .setDocumentInTaskThumbnailListPosition(screenPosition);
				}
			} catch (RuntimeException | SQLException e) {
				// SQLException comes from the flag inserts above; RuntimeException covers an
				// invalid position name and a missing login object.
				LOG.error("Not a valid screen position for " + key + " value:" + savedValue, e);
				isError = true;
			}
		} else if ("roleOnStartup".equals(key)) {
			preferences.put(key, savedValue);
		} else if ("optAutoOpenPublicDashboards".equals(key)) {
			preferences.put(key, savedValue);
		} else if ("optAutoOpenNavigationDashboard".equals(key)) {
			preferences.put(key, savedValue);
		} else {
			isError = true;
		}

		// Errors are thrown before the common insert below touches the database.
		if (isError) {
			throw new EvitaWebException("Unable to find/change single userpreference "
			        + key + ".");
		}

		// The row is written with a null connection argument, as in the other single-row saves.
		try {
			preferencesDBManager.getSqlHelper().insertUserPreference(userId,
			        key,
			        savedValue,
			        null);
		} catch (SQLException e) {
			throw new EvitaWebException(e);
		}
	}


	/**
	 * Wraps saveInternal for callers that expect EvitaWebException, logging the SQL failure first.
	 */
	public void save() throws EvitaWebException {
		try {
			saveInternal();
		} catch (SQLException e) {
			LOG.error(e);
			throw new EvitaWebException(e);
		}
	}


	/**
	 * Writes the whole map. Before the first key all of the user's rows are deleted, and then one
	 * row per key is inserted on the same connection; an empty map deletes nothing. After success
	 * the new-and-unsaved set is cleared, and the finally block closes the connection whether or
	 * not a step failed.
	 */
	public void saveInternal() throws SQLException {

		Connection connection = null;

		try {
			connection = preferencesDBManager.getConnection(CONNECTION_STRING);

			int size = 0;
			for (final String key : preferences.keySet()) {
				if (size == 0) {
					// delete pref if it's first attribute
					preferencesDBManager.getSqlHelper().deleteUserPreferences(userId, connection);
				}
				String value = preferences.get(key);
				preferencesDBManager.getSqlHelper().insertUserPreference(userId,
				        key,
				        value,
				        connection);
				size++;
			}
			newUnsavedPreferences = null;
		} finally {
			preferencesDBManager.silentCloseConnection(connection, CONNECTION_STRING);
		}
	}


	public void setPathToLocalStorage(final String pathToLocalStorage) {
		preferences.put("checkoutpath", EvitaWebHelper.encode(pathToLocalStorage));
	}


	public void setSmartCubePort(final String smartCubePort) {
		preferences.put("smartCubePort", smartCubePort);
	}


	/**
	 * Only 0 and 1 are stored; any other number is ignored and the previous value kept.
	 */
	public void setCloseKeyChangeTabOnSave(final int target) {
		if (target >= 0 && target <= 1) {
			preferences.put("keyChangeTabCloseOnSave", Integer.toString(target));
		}
	}


	public void setCloseOnNewTaskSave(final boolean closeOnNewTaskSave) {
		preferences.put("close_new_task", closeOnNewTaskSave ? "1" : "0");
	}


	public void setCloseOnTaskAssign(final boolean closeOnTaskAssignment) {
		preferences.put("close_task_assign", closeOnTaskAssignment ? "1" : "0");
	}


	public void setCloseOnTaskComplete(final boolean closeOnTaskComplete) {
		preferences.put("close_task_complete", closeOnTaskComplete ? "1" : "0");
	}


	public void setCloseOnTaskRefinement(final boolean closeOnTaskRefinement) {
		preferences.put("close_task_refinement_start", closeOnTaskRefinement ? "1" : "0");
	}


	public void setCloseOnTaskUnaccept(final boolean closeOnTaskUnaccept) {
		preferences.put("close_task_unaccept", closeOnTaskUnaccept ? "1" : "0");
	}


	public void setCSVSeparatorCharacter(final String csvSeparatorCharacter) {
		preferences.put("csvDelimiter", csvSeparatorCharacter);
	}


	public void setDateFormat(final String dateFormat) {
		preferences.put("dateFormat", dateFormat);
	}


	/**
	 * Saves each overview value at once as its own row, as saveDocumentViewingSettingsData does; a
	 * failure leaves the rows already written in place.
	 */
	public void setDocumentsOverviewSettingsData(final DocumentsOverviewSettingsData documentsOverviewSettingsData)
            throws SQLException {
		preferences.put("documentsOverviewWidth", String.valueOf(documentsOverviewSettingsData.getDocumentsOverviewWidth()));
		preferencesDBManager.getSqlHelper().insertUserPreference(userId,
		        "documentsOverviewWidth",
		        preferences.get("documentsOverviewWidth"),
		        null);
		preferences.put("documentsOverviewHeight", String.valueOf(documentsOverviewSettingsData.getDocumentsOverviewHeight()));
		preferencesDBManager.getSqlHelper().insertUserPreference(userId,
		        "documentsOverviewHeight",
		        preferences.get("documentsOverviewHeight"),
		        null);
		preferences.put("documentsOverviewShowOnlySymbols",
		        documentsOverviewSettingsData.isDocumentsOverviewShowOnlySymbols() ? "1" : "0");
		preferencesDBManager.getSqlHelper().insertUserPreference(userId,
		        "documentsOverviewShowOnlySymbols",
		        preferences.get("documentsOverviewShowOnlySymbols"),
		        null);
		preferences.put("documentsOverviewShowTitle", documentsOverviewSettingsData.isDocumentsOverviewShowTitle() ? "1" : "0");
		preferencesDBManager.getSqlHelper().insertUserPreference(userId,
		        "documentsOverviewShowTitle",
		        preferences.get("documentsOverviewShowTitle"),
		        null);
		preferences.put("documentsOverviewHorizontalFit", String.valueOf(documentsOverviewSettingsData.getDocumentsOverviewHorizontalFit()));
		preferencesDBManager.getSqlHelper().insertUserPreference(userId,
		        "documentsOverviewHorizontalFit",
		        preferences.get("documentsOverviewHorizontalFit"),
		        null);
		preferences.put("documentsOverviewVerticalFit", String.valueOf(documentsOverviewSettingsData.getDocumentsOverviewVerticalFit()));
		preferencesDBManager.getSqlHelper().insertUserPreference(userId,
		        "documentsOverviewVerticalFit",
		        preferences.get("documentsOverviewVerticalFit"),
		        null);
	}


	public void setDocumentsOverviewWidth(final int documentsOverviewWidth) {
		preferences.put("documentsOverviewWidth", String.valueOf(documentsOverviewWidth));
	}


	public void setDocumentsOverviewHeight(final int documentsOverviewHeight) {
		preferences.put("documentsOverviewHeight", String.valueOf(documentsOverviewHeight));
	}


	public void setDocumentsOverviewHorizontalFit(final int documentsOverviewHorizontalFit) {
		preferences.put("documentsOverviewHorizontalFit", String.valueOf(documentsOverviewHorizontalFit));
	}


	public void setDocumentsOverviewVerticalFit(final int documentsOverviewVerticalFit) {
		preferences.put("documentsOverviewVerticalFit", String.valueOf(documentsOverviewVerticalFit));
	}


	public void setDocumentsOverviewShowTitle(final boolean documentsOverviewShowTitle) {
		preferences.put("documentsOverviewShowTitle", documentsOverviewShowTitle ? "1" : "0");
	}


	public void setDocumentsOverviewShowOnlySymbols(final boolean documentsOverviewShowOnlySymbols) {
		preferences.put("documentsOverviewShowOnlySymbols", documentsOverviewShowOnlySymbols ? "1" : "0");
	}


	public void setHelpLanguage(final String helpLanguage) {
		preferences.put("helpLanguage", EvitaWebHelper.encode(helpLanguage));
	}


	public boolean ifOpenSubsequentObjectsInSameWindow() {
		return getInfoObjectFollowingTabViewModeId() == 1;
	}


	/**
	 * true maps to 1 and false to 2, both valid for the setter, so these inputs never reach the
	 * catch.
	 */
	public void setOpenSubsequentObjectsInSameWindow(final boolean openSubsequentObjectsinSameWindow) {
		int infoObjectViewModeId = openSubsequentObjectsinSameWindow ? 1 : 2;
		try {
			setInfoObjectFollowingTabViewModeId(infoObjectViewModeId);
		} catch (EvitaWebException ex) {
			LOG.error("exception in setOpenFollowingObjectsInSameWindow", ex);
		}
	}


	/**
	 * Only 1 and 2 are valid; for example 3 throws EvitaWebException and leaves the map unchanged.
	 */
	public void setInfoObjectFollowingTabViewModeId(final int infoObjectFollowingTabViewModeId) throws EvitaWebException {
		if (infoObjectFollowingTabViewModeId != 1 && infoObjectFollowingTabViewModeId != 2) {
			throw new EvitaWebException("Infoobject following tab view mode is unknown [" + infoObjectFollowingTabViewModeId + "]");
		}
		preferences.put("followingTabViewMode", Integer.toString(infoObjectFollowingTabViewModeId));
	}


	public void setInfoObjectViewModeId(final int infoObjectViewModeId) throws EvitaWebException {
		if (infoObjectViewModeId != 1 && infoObjectViewModeId != 2 && infoObjectViewModeId != 3) {
			throw new EvitaWebException("Infoobject view mode is unknown [" + infoObjectViewModeId + "]");
		}
		preferences.put("showDocumentMode", Integer.toString(infoObjectViewModeId));
	}


	@Override
    public void setMetadataLanguage(final String dictionaryLanguage) {
		preferences.put("dictionary", EvitaWebHelper.encode(dictionaryLanguage));
	}


	public void setNewRecordSaveBehaviorInternal(final int newRecordSaveBehaviour) {
		preferences.put("newRecordSaveBehavior", String.valueOf(newRecordSaveBehaviour));
	}


	public void setOpenSingleResultAutomatically(final boolean openSingleResularAutomatically) {
		preferences.put("openSingleResultAutomatically", openSingleResularAutomatically ? "1" : "0");
	}


	/**
	 * The option's numeric value is stored as text; a null option throws NullPointerException.
	 */
	public void setOptDisplayDocumentInNativeApplication(final DisplayDocumentNativeOption optDisplayDocumentInNativeApplication) {
		preferences.put("optDisplayDocumentInNativeApplication", String.valueOf(optDisplayDocumentInNativeApplication.getValue()));
	}


	public void setOptDocumentTemplateEditing(final DocumentTemplateOption optDocumentTemplateEditing) {
		preferences.put("optDocumentTemplateEditing", String.valueOf(optDocumentTemplateEditing.getValue()));
	}


	public void setOptEditDocuments(final EditDocumentOption optEditDocuments) {
		preferences.put("optEditDocuments", String.valueOf(optEditDocuments.getValue()));
	}


	public void setPlaceTabsOnSide(final boolean placeTabsOnSide) {
		preferences.put("infoObjectSubTabSidePosition", placeTabsOnSide ? "1" : "0");
	}


	/**
	 * A null type is ignored; the key format matches getQuickaccessSetting.
	 */
	public void setQuickaccessSetting(final WebCubeCollaborationParameters.QuickAccessToolbarType quickAccessToolbarType, final String setting) {
		if (quickAccessToolbarType == null) {
			return;
		}
		String key = "quickaccess." + quickAccessToolbarType.getValue();
		preferences.put(key, setting);
	}


	/**
	 * A null mode throws NullPointerException from the switch. Both constants map directly, and
	 * the default branch covers any other constant.
	 */
	public void setOpenRecordExclusiveMode(final ExclusiveMode exclusiveModeEditrecord) {
		boolean exclusive;
		switch (exclusiveModeEditrecord) {
		case NON_EXCLUSIVE:
			exclusive = false;
			break;
		case EXCLUSIVE:
			exclusive = true;
			break;
		default:
			exclusive = false;
			break;
		}
		setRecordToBeOpenedExclusively(exclusive);

	}


	private void setRecordToBeOpenedExclusively(final boolean recordToBeOpenedExclusively) {
		preferences.put("openrecord_excl", recordToBeOpenedExclusively ? "1" : "0");
	}


	public void setRole(final String role) {
		preferences.put("role", EvitaWebHelper.encode(role));
	}


	public void setRoleOnStartup(final String role) {
		preferences.put("roleOnStartup", EvitaWebHelper.encode(role));
	}


	/**
	 * Accepts 0 to 3 and 4; for example 5 or -1 throws and leaves the stored value unchanged.
	 */
	public void setSecondViewerType(final int secondViewerType) throws EvitaWebException {
		if ((secondViewerType < 0 || secondViewerType > 3) && secondViewerType != 4) {
			throw new EvitaWebException("Second viewer type is unknown [" + secondViewerType + "]");
		}
		preferences.put("secondViewerMode", Integer.toString(secondViewerType));
	}


	/**
	 * ON_OPEN clears the flag; ON_START and any other constant set it.
	 */
	public void setMarkTaskAsReadMode(final ITasksSettings.MarkTaskAsReadMode markOnStartAsReadMode) {
		boolean setTaskAsReadOnStartOnly;
		switch (markOnStartAsReadMode) {
		case ON_OPEN:
			setTaskAsReadOnStartOnly = false;
			break;
		case ON_START:
			setTaskAsReadOnStartOnly = true;
			break;
		default:
			setTaskAsReadOnStartOnly = true;
			break;
		}
		setSetTaskAsReadOnStartOnly(setTaskAsReadOnStartOnly);
	}


	private void setSetTaskAsReadOnStartOnly(final boolean setTaskAsReadOnStartOnly) {
		preferences.put("set_read_task", setTaskAsReadOnStartOnly ? "1" : "0");
	}


	/**
	 * SHOW_ANNOTATIONS and any other constant except HIDE_ANNOTATIONS store "1".
	 */
	public void setAnnotationDisplayInWebbrowser(final EnumDisplayAnnotations display) {
		boolean showAnnotationsSetting;
		switch (display) {
		case SHOW_ANNOTATIONS:
			showAnnotationsSetting = true;
			break;
		case HIDE_ANNOTATIONS:
			showAnnotationsSetting = false;
			break;
		default:
			showAnnotationsSetting = true;
			break;
		}
		setShowAnnotationsForWebViewer(showAnnotationsSetting);
	}


	private void setShowAnnotationsForWebViewer(final boolean showAnnotatonsForWebViewer) {
		preferences.put("showAnnotationsForWebViewer", showAnnotatonsForWebViewer ? "1" : "0");
	}


	/**
	 * The storage is inverted: expanded is written as "0" under showCommentsCollapsed, and ratings
	 * below work the same way.
	 */
	public void setShowNotesExpanded(final boolean showCommentsExpanded) {
		preferences.put("showCommentsCollapsed", showCommentsExpanded ? "0" : "1");
	}


	public void setShowNotesControl(final boolean showCommentsControl) {
		preferences.put("showCommentsEditor", showCommentsControl ? "1" : "0");
	}


	public void setShowAnnotationsListForDocumentInTask(final boolean showAnnotationsListForDocumentInTask) {
		preferences.put("showDocumentAnnotationListInTask", showAnnotationsListForDocumentInTask ? "1" : "0");
	}


	public void setShowThumbnailViewForDocumentInTask(final boolean showThumbnailViewForDocumentInTask) {
		preferences.put("showDocumentThumbnailListInTask", showThumbnailViewForDocumentInTask ? "1" : "0");
	}


	public void setShowThumbnailView(final boolean showThumbnailView) {
		preferences.put("showThumbnailList", showThumbnailView ? "1" : "0");
	}


	public void setThumbnailShowOnlySymbols(final boolean showOnlySymbols) {
		preferences.put("thumbnailShowOnlySymbols", showOnlySymbols ? "1" : "0");
	}


	public void setThumbnailShowTitle(final boolean showTitle) {
		preferences.put("thumbnailShowTitle", showTitle ? "1" : "0");
	}


	public void setShowGroupingField(final boolean showGroupingField) {
		preferences.put("showGroupingLine", showGroupingField ? "1" : "0");
	}


	public void setShowLogOutDialog(final boolean showLogoutDialogValue) {
		preferences.put("showLogoutDialog", showLogoutDialogValue ? "1" : "0");
	}


	public void setShowNoResultsDialog(final boolean showNoResultsDialogValue) {
		preferences.put("showNoResultDialog", showNoResultsDialogValue ? "1" : "0");
	}


	public void setShowPartDocumentsPanel(final int showPartDocumentsPanelValue) {
		preferences.put("partdocpanel", String.valueOf(showPartDocumentsPanelValue));
	}


	public void setShowRatingsExpanded(final boolean showRatingsExpanded) {
		preferences.put("showRatingsCollapsed", showRatingsExpanded ? "0" : "1");
	}


	public void setShowRestrictedResultsMessage(final boolean showSearchTruncatedMessageValue) {
		preferences.put("searchTruncatedMessage", showSearchTruncatedMessageValue ? "1" : "0");
	}


	public void setTaskStartMode(final ITasksSettings.TaskStartMode taskStartMode) {
		boolean startTasksExclusiveOnly;
		switch (taskStartMode) {
		case ON_OPEN:
			startTasksExclusiveOnly = false;
			break;
		case ON_OPEN_EXCLUSIVE_ONLY:
			startTasksExclusiveOnly = true;
			break;
		default:
			startTasksExclusiveOnly = true;
			break;
		}
		setStartTaskExclusiveOnly(startTasksExclusiveOnly);
	}


	private void setStartTaskExclusiveOnly(final boolean startTaskExclusiveOnly) {
		preferences.put("start_task", startTaskExclusiveOnly ? "1" : "0");
	}


	public void setStartUpObjectID(final String startUpObjectID) {
		preferences.put("startWithId", startUpObjectID);
	}


	public void setStartWith(final String startWith) {
		preferences.put("startWith", startWith);
	}


	/**
	 * false is stored as an empty string rather than "0". ifShowAttachmentsList still reads it as
	 * false because it accepts only "1", and the next two setters work the same way.
	 */
	public void setShowAttachmentsList(final boolean showAttachmentsList) {
		preferences.put("taskOverviewLayoutDisplayAttachmentList", showAttachmentsList ? "1" : "");
	}


	public void setShowDocument(final boolean showDocument) {
		preferences.put("taskOverviewLayoutDisplayDisplayDoc", showDocument ? "1" : "");
	}


	public void setShowDescriptors(final boolean showDescriptors) {
		preferences.put("taskOverviewLayoutDisplayMetadata", showDescriptors ? "1" : "");
	}


	public void setShowTasksNotActivatedMessage(final boolean showTaskNotActivatedValue) {
		preferences.put("task_refinement_close", showTaskNotActivatedValue ? "1" : "0");
	}


	public void setVersionUsageInFavorites(final int versionUsageInFavorites) {
		preferences.put("favoriteVersionUsage", String.valueOf(versionUsageInFavorites));
	}


	/**
	 * Accepts 0, 1, 2 or 4; for example 3 throws EvitaWebException.
	 */
	public void setViewerType(final int viewerId) throws EvitaWebException {
		if ((viewerId < 0 || viewerId > 2) && viewerId != 4) {
			throw new EvitaWebException("Viewer type is unknown [" + viewerId + "]");
		}
		preferences.put("viewerMode", Integer.toString(viewerId));
	}


	public void setDisplayWikiInNavigation(final boolean displayWikiInNavigation) {
		preferences.put("showWikiNavi", displayWikiInNavigation ? "true" : "false");
	}


	/**
	 * Stores the whole bit set; the per-counter setters below change one bit through this method.
	 */
	public void setWorkItemCountDisplay(final int workItemCountDisplay) {
		preferences.put("wicount", String.valueOf(workItemCountDisplay));
	}


	public void setOpenTaskExclusiveMode(final ExclusiveMode exclusiveModeOpenTask) {
		boolean exclusive;
		switch (exclusiveModeOpenTask) {
		case NON_EXCLUSIVE:
			exclusive = false;
			break;
		case EXCLUSIVE:
			exclusive = true;
			break;
		default:
			exclusive = false;
			break;
		}
		setTaskToBeOpenedExclusively(exclusive);
	}


	private void setTaskToBeOpenedExclusively(final boolean taskToBeOpenedExclusively) {
		preferences.put("openwi_excl", taskToBeOpenedExclusively ? "1" : "0");
	}


	public boolean ifShowLogOutDialog() {
		return "1".equalsIgnoreCase(preferences.get("showLogoutDialog"));
	}


	public boolean ifShowRestrictedResultsMessage() {
		return "1".equalsIgnoreCase(preferences.get("searchTruncatedMessage"));
	}


	/**
	 * Copies the document thumbnail position to the in-task key: from the map if the user has one,
	 * otherwise from the default just placed in prefsMap. thumbnailListPosition must therefore be
	 * checked before this is called.
	 */
	private void addMissingDocumentThumbnailInTaskPosition(final Map<String, String> prefsMap) {
		if (preferences.containsKey("thumbnailListPosition")) {
			prefsMap.put("thumbnailListPositionInTask", preferences.get("thumbnailListPosition"));
		} else {
			prefsMap.put("thumbnailListPositionInTask", prefsMap.get("thumbnailListPosition"));
		}
	}


	/**
	 * Fills a missing boolean key from the admin tool. "true" in any case becomes "1", any other
	 * present value "0", and a missing admin value gives defaultValue. It writes straight into
	 * preferences, not into the returned defaults map.
	 */
	private void checkMissingBooleanPreferenceAndMapToBinaryValue(final String cubeConfigurationPropertyWebPrefs,
            final String adminToolConfigurationProperty,
            final String defaultValue) {

		Properties properties = getSystemConfiguration();

		if (preferences.containsKey(cubeConfigurationPropertyWebPrefs)) {
			return;
		}

		String adminToolValue = properties.getProperty(EVITAWEB_USER_PREFS + adminToolConfigurationProperty);
		String binaryValue = getBooleanToBinary(adminToolValue);
		preferences.put(cubeConfigurationPropertyWebPrefs, adminToolValue != null ? binaryValue : defaultValue);

	}


	/**
	 * A user with the older checkoutapplet key and no option is migrated: "true" gives USE_APPLET
	 * and anything else USE_NONE. Without that key, the admin property is passed through
	 * DisplayDocumentNativeOption.fromValue. The result goes into prefsMap, so it counts as new
	 * and unsaved.
	 */
	private void checkMissingOptDisplayDocumentInNativeApplication(final Map<String, String> prefsMap) {
		if (!preferences.containsKey("optDisplayDocumentInNativeApplication")) {
			if (preferences.containsKey("checkoutapplet")) {
				if ("true".equals(preferences.get("checkoutapplet"))) {
					prefsMap.put("optDisplayDocumentInNativeApplication", String.valueOf(DisplayDocumentNativeOption.USE_APPLET.getValue()));
				} else {
					prefsMap.put("optDisplayDocumentInNativeApplication", String.valueOf(DisplayDocumentNativeOption.USE_NONE.getValue()));
				}
			} else {
				prefsMap.put("optDisplayDocumentInNativeApplication", String.valueOf(DisplayDocumentNativeOption.fromValue(
				        getSystemConfiguration().getProperty(EVITAWEB_USER_PREFS + "optDisplayDocumentInNativeApplication")).getValue()));
			}
		}
	}


	/**
	 * Same migration for template editing, with USE_BROWSER for any checkoutapplet value other
	 * than "true".
	 */
	private void checkMissingOptDocumentTemplateEditing(final Map<String, String> prefsMap) {
		if (!preferences.containsKey("optDocumentTemplateEditing")) {
			if (preferences.containsKey("checkoutapplet")) {
				if ("true".equals(preferences.get("checkoutapplet"))) {
					prefsMap.put("optDocumentTemplateEditing", String.valueOf(DocumentTemplateOption.USE_APPLET.getValue()));
				} else {
					prefsMap.put("optDocumentTemplateEditing", String.valueOf(DocumentTemplateOption.USE_BROWSER.getValue()));
				}
			} else {
				prefsMap.put(
				        "optDocumentTemplateEditing",
				        String.valueOf(DocumentTemplateOption.fromValue(
						        getSystemConfiguration().getProperty(EVITAWEB_USER_PREFS + "optDocumentTemplateEditing"))
				                .getValue()));
			}
		}
	}


	/**
	 * Same migration for editing documents, also falling back to USE_BROWSER.
	 */
	private void checkMissingOptEditDocuments(final Map<String, String> prefsMap) {
		if (!preferences.containsKey("optEditDocuments")) {
			if (preferences.containsKey("checkoutapplet")) {
				if ("true".equals(preferences.get("checkoutapplet"))) {
					prefsMap.put("optEditDocuments", String.valueOf(EditDocumentOption.USE_APPLET.getValue()));
				} else {
					prefsMap.put("optEditDocuments", String.valueOf(EditDocumentOption.USE_BROWSER.getValue()));
				}
			} else {
				prefsMap.put("optEditDocuments", String.valueOf(EditDocumentOption.fromValue(
						getSystemConfiguration()
		                .getProperty(EVITAWEB_USER_PREFS + "optEditDocuments")).getValue()));
			}
		}
	}


	/**
	 * For a missing key, puts the admin value, or the given default when the admin tool has none,
	 * directly into preferences. An existing key is left alone, even when its value is empty.
	 */
	private void checkMissingPreference(final String cubeProperty, final String adminToolProperty, final String defaultValue) {
		Properties systemConfiguration = getSystemConfiguration();
		if (!preferences.containsKey(cubeProperty)) {
			String adminToolValue = systemConfiguration
			        .getProperty(EVITAWEB_USER_PREFS + adminToolProperty);
			preferences.put(cubeProperty, adminToolValue != null ? adminToolValue : defaultValue);
		}
	}


	/**
	 * Collects defaults for missing keys into a new map that the caller merges and tracks as
	 * unsaved. The map is merged only afterwards, so a key derived from another looks first in
	 * preferences and then in prefsMap, and the source key must be handled earlier in this method.
	 * The helper calls at the end write into preferences directly instead.
	 */
	private Map<String, String> checkMissingPreferences() {

		Map<String, String> prefsMap = new HashMap<>();

		if (!preferences.containsKey("startWith")) {
			prefsMap.put("startWith", "0");
		}
		if (!preferences.containsKey("startWithId")) {
			prefsMap.put("startWithId", "");
		}
		if (!preferences.containsKey("role")) {
			prefsMap.put("role", "");
		}
		if (!preferences.containsKey("roleOnStartup")) {
			prefsMap.put("roleOnStartup", "");
		}
		if (!preferences.containsKey("showDocumentMode")) {
			prefsMap.put("showDocumentMode", "2");
		}
		if (!preferences.containsKey("followingTabViewMode")) {
			prefsMap.put("followingTabViewMode", String.valueOf(1));
		}
		if (!preferences.containsKey("viewerMode")) {
			prefsMap.put("viewerMode", "1");
		}
		if (!preferences.containsKey("secondViewerMode")) {
			prefsMap.put("secondViewerMode", "1");
		}
		if (!preferences.containsKey("start_task")) {
			prefsMap.put("start_task", "1");
		}
		if (!preferences.containsKey("set_read_task")) {
			prefsMap.put("set_read_task", "1");
		}
		if (!preferences.containsKey("task_refinement_close")) {
			prefsMap.put("task_refinement_close", "1");
		}
		if (!preferences.containsKey("close_task_complete")) {
			prefsMap.put("close_task_complete", "1");
		}
		if (!preferences.containsKey("close_task_assign")) {
			prefsMap.put("close_task_assign", "1");
		}
		if (!preferences.containsKey("close_task_refinement_start")) {
			prefsMap.put("close_task_refinement_start", "1");
		}
		if (!preferences.containsKey("close_new_task")) {
			prefsMap.put("close_new_task", "1");
		}
		if (!preferences.containsKey("close_task_unaccept")) {
			prefsMap.put("close_task_unaccept", "1");
		}
		if (!preferences.containsKey("dictionary")) {
			prefsMap.put("dictionary", "WEBCUBE_LANGUAGE");
		}
		if (!preferences.containsKey("searchTruncatedMessage")) {
			prefsMap.put("searchTruncatedMessage", "1");
		}
		if (!preferences.containsKey("favoriteVersionUsage")) {
			prefsMap.put("favoriteVersionUsage", String.valueOf(2));

		}
		if (!preferences.containsKey("showLogoutDialog")) {
			prefsMap.put("showLogoutDialog", "1");
		}
		if (!preferences.containsKey("openSingleResultAutomatically")) {
			prefsMap.put("openSingleResultAutomatically", "0");
		}
		if (!preferences.containsKey("showNoResultDialog")) {
			prefsMap.put("showNoResultDialog", "0");
		}

		if (!preferences.containsKey("partdocpanel")) {
			prefsMap.put("partdocpanel", String.valueOf(0));
		}

		if (!preferences.containsKey("wicount")) {
			// 9 sets the all-tasks bit 8 and the new-tasks bit 1 that the task counter getters
			// test.
			prefsMap.put("wicount", String.valueOf(9));
		}

		if (!preferences.containsKey("showAnnotationsForWebViewer")) {
			prefsMap.put("showAnnotationsForWebViewer", "1");
		}

		if (!preferences.containsKey("annotationListPosition")) {
			prefsMap.put("annotationListPosition", ScreenPosition.BOTTOM.toString());
		}

		if (!preferences.containsKey("annotationsToolbarPosition")) {
			prefsMap.put("annotationsToolbarPosition", ScreenPosition.LEFT.toString());
		}

		// The in-task annotation list copies the document setting: from stored preferences if
		// present, otherwise from the BOTTOM default added just above.
		if (!preferences.containsKey("annotationListPositionInTask")) {
			if (preferences.containsKey("annotationListPosition")) {
				prefsMap.put("annotationListPositionInTask", preferences.get("annotationListPosition"));
			} else {
				prefsMap.put("annotationListPositionInTask", prefsMap.get("annotationListPosition"));
			}

		}

		if (!preferences.containsKey("showAnnotaionList")) {
			prefsMap.put("showAnnotaionList", "0");
		}
		if (!preferences.containsKey("showDocumentAnnotationListInTask")) {
			if (preferences.containsKey("showAnnotaionList")) {
				prefsMap.put("showDocumentAnnotationListInTask", preferences.get("showAnnotaionList"));
			} else {
				prefsMap.put("showDocumentAnnotationListInTask", prefsMap.get("showAnnotaionList"));
			}

		}
		if (!preferences.containsKey("thumbnailListPosition")) {
			prefsMap.put("thumbnailListPosition", ScreenPosition.LEFT.toString());
		}
		if (!preferences.containsKey("thumbnailListPositionInTask")) {
			addMissingDocumentThumbnailInTaskPosition(prefsMap);
		} else {
			// An existing in-task thumbnail position is validated. An empty or unknown name is
			// replaced by the document position, and since prefsMap is merged with putAll, the
			// replacement overwrites the bad value.
			try {
				ScreenPosition.valueOf(preferences.get("thumbnailListPositionInTask"));
			} catch (IllegalArgumentException illegalArgument) {
				LOG.debug("Wrong position for document thumbnail in task, document setting will be used.",
				        illegalArgument);
				addMissingDocumentThumbnailInTaskPosition(prefsMap);
			}
		}

		if (!preferences.containsKey("showThumbnailList")) {
			prefsMap.put("showThumbnailList", "1");
		}

		if (!preferences.containsKey("showDocumentThumbnailListInTask")) {
			if (preferences.containsKey("showThumbnailList")) {
				prefsMap.put("showDocumentThumbnailListInTask", preferences.get("showThumbnailList"));
			} else {
				prefsMap.put("showDocumentThumbnailListInTask", prefsMap.get("showThumbnailList"));
			}
		}

		if (!preferences.containsKey("thumbnailWidth")) {
			prefsMap.put("thumbnailWidth", "53");
		}
		if (!preferences.containsKey("thumbnailHeight")) {
			prefsMap.put("thumbnailHeight", "75");
		}
		if (!preferences.containsKey("thumbnailShowOnlySymbols")) {
			prefsMap.put("thumbnailShowOnlySymbols", "0");
		}
		if (!preferences.containsKey("thumbnailShowTitle")) {
			prefsMap.put("thumbnailShowTitle", "1");
		}
		if (!preferences.containsKey("thumbnailHorizontalFit")) {
			prefsMap.put("thumbnailHorizontalFit", "4");
		}
		if (!preferences.containsKey("thumbnailVerticalFit")) {
			prefsMap.put("thumbnailVerticalFit", "2");
		}
		if (!preferences.containsKey("documentsOverviewWidth")) {
			prefsMap.put("documentsOverviewWidth", "53");
		}
		if (!preferences.containsKey("documentsOverviewHeight")) {
			prefsMap.put("documentsOverviewHeight", "75");
		}
		if (!preferences.containsKey("documentsOverviewShowOnlySymbols")) {
			prefsMap.put("documentsOverviewShowOnlySymbols", "0");
		}
		if (!preferences.containsKey("documentsOverviewShowTitle")) {
			prefsMap.put("documentsOverviewShowTitle", "1");
		}
		if (!preferences.containsKey("documentsOverviewHorizontalFit")) {
			prefsMap.put("documentsOverviewHorizontalFit", "2");
		}
		if (!preferences.containsKey("documentsOverviewVerticalFit")) {
			prefsMap.put("documentsOverviewVerticalFit", "1");
		}
		if (!preferences.containsKey("showDocumentComments")) {
			prefsMap.put("showDocumentComments", "1");
		}
		if (!preferences.containsKey("showDocumentCommentsInTask")) {
			prefsMap.put("showDocumentCommentsInTask", "1");
		}
		if (!preferences.containsKey("taskOverviewLayoutDisplayMetadata")) {
			prefsMap.put("taskOverviewLayoutDisplayMetadata", "1");
		}
		if (!preferences.containsKey("taskOverviewLayoutDisplayAttachmentList")) {
			prefsMap.put("taskOverviewLayoutDisplayAttachmentList", "1");
		}
		if (!preferences.containsKey("taskOverviewLayoutDisplayDisplayDoc")) {
			prefsMap.put("taskOverviewLayoutDisplayDisplayDoc", "1");
		}
		// Written directly into preferences, so highlight colors are not part of the returned map.
		if (!preferences.containsKey("selectedHighlightColors")) {
			addDefaultHighligtColors();
		}

		// Collaboration values loaded into the session are copied for every known parameter the
		// user lacks. RIBBON_START_VIEW_MODE is then dropped from the defaults even if it was
		// copied.
		if (webSession.getCollaborationPreferences() != null
		        && !webSession.getCollaborationPreferences().isEmpty()) {

			for (final WebCubeCollaborationParameters.CollaborationUserParameters parameter : WebCubeCollaborationParameters.CollaborationUserParameters.values()) {
				if (parameter == null) {
					continue;
				}
				if (webSession.getCollaborationPreferences().containsKey(parameter.getValue())) {
					if (!preferences.containsKey(parameter.getValue())) {
						prefsMap.put(parameter.getValue(),
						        webSession.getCollaborationPreferences().get(parameter.getValue()));
					}
				}
			}
			prefsMap.remove(WebCubeCollaborationParameters.CollaborationUserParameters.RIBBON_START_VIEW_MODE.getValue());
		}

		checkMissingPreference("dateFormat", "dateFormat", "dd.MM.yyyy");
		checkMissingPreference("optAutoOpenPublicDashboards", "optAutoOpenPublicDashboards",
		        ClientUserPreferences.AutoOpenPublicDashboards.getDefault().name());
		checkMissingPreference("optAutoOpenNavigationDashboard", "optAutoOpenNavigationDashboard",
		        ClientUserPreferences.AutoOpenNavigationDashboard.getDefault().name());
		checkMissingPreference("optShowToolbarsInPublicDashboards", "optShowToolbarsInPublicDashboards",
		        ClientUserPreferences.ShowToolbarsInPublicDashboards.getDefault().name());
		checkMissingPreference("optShowToolbarsInPrivateDashboards", "optShowToolbarsInPrivateDashboards",
		        ClientUserPreferences.ShowToolbarsInPrivateDashboards.getDefault().name());
		checkMissingOptDocumentTemplateEditing(prefsMap);
		checkMissingOptEditDocuments(prefsMap);
		checkMissingOptDisplayDocumentInNativeApplication(prefsMap);
		checkMissingPreference("checkoutpath", "checkoutpath", "%USER.HOME%");
		// The session's evitaweb.smartCubePrefs.smartCubePortNumber property is the fallback; if
		// it is also missing, null is stored.
		checkMissingPreference("smartCubePort", "smartCubePortNumber", getSmartCubePortDefault());
		checkMissingPreference("showWikiNavi", "showWikiNavi", "false");
		checkMissingBooleanPreferenceAndMapToBinaryValue("showCommentsEditor", "showCommentsEditor", "1");
		checkMissingBooleanPreferenceAndMapToBinaryValue("showCommentsCollapsed", "showCommentsCollapsed", "0");
		checkMissingBooleanPreferenceAndMapToBinaryValue("showRatingsCollapsed", "showRatingsCollapsed", "0");

		checkMissingPreference("fileAutoUpload", "fileAutoUpload", "true");

		// Also sets defaultCommentsScreenPosition, which getDefaultCommentsScreenPosition returns.
		checkMissingCommentsDefaultPositionPreference();

		checkMissingCsvDelimiterPreference();

		checkMissingBooleanPreferenceAndMapToBinaryValue("showGroupingLine", "showGroupingLine", "0");
		checkMissingPreference("newRecordSaveBehavior", "newRecordSaveBehavior", String.valueOf(2));
		checkMissingPreference("keyChangeTabCloseOnSave", "keyChangeTabCloseOnSave", String.valueOf(1));
		checkMissingPreference("infoObjectSubTabSidePosition", "infoObjectSubTabSidePosition", BINARY_TRUE);
		checkMissingBooleanPreferenceAndMapToBinaryValue("viewerModeAutomaticSelect", "viewerModeAutomaticSelect", "1");
		checkMissingPreference("newBrowserWindowBehavoiur", "newBrowserWindowBehavoiur",
		        IGeneralSettings.BrowserWindowSizePreference.FULLSCREEN.getValue());
		checkMissingPreference("newBrowserWindowWidth", "newBrowserWindowWidth", String.valueOf(1024));
		checkMissingPreference("newBrowserWindowHeight", "newBrowserWindowHeight", String.valueOf(768));
		checkMissingPreference("newBrowserWindowLeft", "newBrowserWindowLeft", "0");
		checkMissingPreference("newBrowserWindowTop", "newBrowserWindowTop", "0");
		checkMissingPreference("openDocumentBehaviour", "openDocumentBehaviour", "1");

		// These keys stay absent after initWithAdminToolSettings when the admin value was neither
		// "true" nor "false"; here such a value maps to "0".
		checkMissingBooleanPreferenceAndMapToBinaryValue("openrecord_excl", "openrecord_excl", BINARY_FALSE);
		checkMissingBooleanPreferenceAndMapToBinaryValue("openwi_excl", "openwi_excl", BINARY_TRUE);

		checkMissingPreference("documentViewInWindowMode", "documentViewInWindowMode", "2");

		return prefsMap;
	}


	/**
	 * Joins the hex codes of the viewer's default colors with ";" and no trailing separator;
	 * getSelectedHighlightColors reads them back only if there are exactly seven.
	 */
	private void addDefaultHighligtColors() {
		StringBuilder selectedHighlightColors = new StringBuilder();
		boolean first = true;
		for (final Color color : ViewerSettings.getDefaultHighlightColors()) {
			if (first) {
				first = false;
			} else {
				selectedHighlightColors.append(";");

			}
			selectedHighlightColors.append(ColorHelper.toHex(color));
		}

		preferences.put("selectedHighlightColors", selectedHighlightColors.toString());
	}


	/**
	 * A stored delimiter other than "," or ";" survives only if it equals a non-empty global
	 * csvDelimiter. For example "|" stays when the global value is "|", and becomes ";" when the
	 * global value is empty or different.
	 */
	private void correctPreferences() {

		if (preferences.containsKey("csvDelimiter")) {
			String csvDelimiter = preferences.get("csvDelimiter");
			if (!",".equals(csvDelimiter) && !";".equals(csvDelimiter)) {
				String property = WebCubeGlobalConfiguration.getGlobalProperty(webSession.getEvitaWebSession(),
				        "csvDelimiter");
				if (property == null || property.isEmpty() || !property.equals(csvDelimiter)) {
					preferences.put("csvDelimiter", ";");
				}
			}
		}
	}


	/**
	 * Built from the current map on each call. The Long getters need numeric thumbnail values,
	 * which checkMissingPreferences supplies for users without them.
	 */
	private ViewerSettings createViewerSettings() {
		ViewerSettings viewerSettings = new ViewerSettings();
		viewerSettings.setShowAnnotationList(isShowAnnotationsList());
		viewerSettings.setAnnotationListPosition(getAnnotationListPosition());
		viewerSettings.setShowComments(isShowDocumentComments());
		viewerSettings.setCommentsPosition(getDocumentCommentsPosition());
		viewerSettings.setAnnotationsToolbarPosition(getAnnotationToolbarPosition());
		viewerSettings.setShowThumbnailsGlobalDisabled(isShowThumbnailsGlobalDisabled());
		viewerSettings.setThumbnailListPosition(getThumbnailListPosition());
		viewerSettings.setShowThumbnailPanel(isShowThumbnailView());
		viewerSettings.setThumbnailWidth(getViewerThumbnailWidth());
		viewerSettings.setThumbnailHeight(getViewerThumbnailHeight());
		viewerSettings.setThumbnailShowOnlySymbols(isThumbnailShowOnlySymbols());
		viewerSettings.setThumbnailShowTitle(isThumbnailShowTitle());
		viewerSettings.setThumbnailHorizontalFit(getThumbnailHorizontalFit());
		viewerSettings.setThumbnailVerticalFit(getThumbnailVerticalFit());
		viewerSettings.setShowFirstOccurrencePDF(ifDisplayFirstMatch());
		viewerSettings.setSelectedHighlightColors(getSelectedHighlightColors());
		return viewerSettings;
	}


	/**
	 * Copies the attribute/value rows of the result set into the map.
	 *
	 * @param map
	 * @param databaseResultSet
	 * @param initally
	 *         if true, the user id is taken from the first row
	 * @return true if at least one row was found
	 * @throws SQLException
	 */
	private boolean fillPreferencesMap(final Map<String, String> map, final ResultSet databaseResultSet, final boolean initally) throws SQLException {

		// A row with a null attribute still counts as found but is not stored. Null values and the
		// text "null" become an empty string, so getters treat them like values that are not "1".
		boolean found = false;
		int elements = 0;

		while (databaseResultSet.next()) {
			elements++;
			// Only the first row sets userId, and only when no id is known yet.
			if (initally && userId == null) {
				userId = databaseResultSet.getString("userid");
			}
			found = true;
			String key = databaseResultSet.getString("attribute");
			String value = databaseResultSet.getString("value");
			if (key == null) {
				continue;
			}
			if (value == null || "null".equals(value)) {
				value = "";
			}

			map.put(key, value);
		}
		LOG.debug(elements + " properties found[" + map + "]");
		return found;
	}


	private String getBooleanToBinary(final String adminToolValue) {
		return "true".equalsIgnoreCase(adminToolValue) ? BINARY_TRUE : BINARY_FALSE;
	}


	/**
	 * Fills a missing keyChangeTabCloseOnSave with the admin value as given, or "1" when there is
	 * none; the 0-or-1 check of setCloseKeyChangeTabOnSave does not apply on this path.
	 */
	private void initOnKeyChangeSaveFromAdminTool(final Properties properties) {
		if (preferences.get("keyChangeTabCloseOnSave") == null) {
			String onSaveAction = properties.getProperty(EVITAWEB_USER_PREFS + "keyChangeTabCloseOnSave");

			if ("1".equals(onSaveAction)) {
				onSaveAction = String.valueOf(1);
			} else if ("0".equals(onSaveAction)) {
				onSaveAction = String.valueOf(0);
			}

			if (onSaveAction != null) {
				preferences.put("keyChangeTabCloseOnSave", onSaveAction);
			} else {
				preferences.put("keyChangeTabCloseOnSave", String.valueOf(1));
			}
		}
	}


	/**
	 * Builds the set on each call; any key listed here goes to the position branch of
	 * savePreference.
	 */
	private boolean isPositionKey(final String key) {
		Set<String> positionKeys = new HashSet<>();
		positionKeys.add("documentCommentsPosition");
		positionKeys.add("recordCommentsPosition");
		positionKeys.add("taskCommentsPositionV8");
		positionKeys.add("documentInTaskCommentsPosition");
		positionKeys.add("annotationListPosition");
		positionKeys.add("annotationsToolbarPosition");
		positionKeys.add("annotationListPositionInTask");
		positionKeys.add("thumbnailListPosition");
		positionKeys.add("thumbnailListPositionInTask");
		return positionKeys.contains(key);
	}


	/**
	 * Extra debug lines naming the admin key that was being read when a failure occurred.
	 */
	private void logDebugMessage(final String property) {
		if (property != null) {
			LOG.debug("Setting properties from systemconf.xml failed");
			LOG.debug("May be because property:" + property + " is missing");
			LOG.debug("stop reading system.conf; try going on with defaults");
		}
	}


	/**
	 * Returns false without querying when the user, server or system name is blank. Otherwise it
	 * loads every attribute/value row of the user row matching all three names, sets userId from
	 * the first row, and returns true when at least one row exists. The connection is opened
	 * before the blank check and closed in the finally block either way.
	 */
	private boolean readFromDB() throws SQLException {
		Connection connection = null;
		try {
			connection = preferencesDBManager.getConnection(CONNECTION_STRING);

			if (StringHelper.isBlank(userName) || StringHelper.isBlank(serverName)
			        || StringHelper.isBlank(systemName)) {
				return false;
			}
			final String sql = "select a.userid,b.attribute,b.value from sys_users a, "
			        + "user_prefs b, sys_profiles c, sys_systems d where a.userid=b.userid and "
			        + "c.profileid=a.server and d.systemid=a.system  and c.profilename =?"
			        + " and d.systemname=? " + "and a.nuser=?";

			SQLHelper.SafePreparedStatement query = preferencesDBManager.getSqlHelper().getSafePreparedStatement(sql, connection);

			ResultSet rr = query.executeSelect(serverName, systemName, userName);
			boolean activate = true;
			boolean initally = true;
			boolean ret = fillPreferencesMap(preferences, rr, initally);

			query.close();
			rr.close();
			return ret ? activate : false;
		} finally {
			preferencesDBManager.silentCloseConnection(connection, CONNECTION_STRING);
		}
	}


	public void setUploadFileAutomatically(final boolean uploadFileAutomatically) {
		preferences.put("fileAutoUpload", getStringValue(uploadFileAutomatically));
	}


	/**
	 * Global fulltextHighlightsAsDefault; true only for "true" in any case, and any failure while
	 * reading it gives false.
	 */
	@SuppressWarnings("PMD.AvoidCatchingGenericException")
	private boolean showHighlightsAsDefault() {
		try {
			String property = webSession.getEvitaWebSession().getSystemProperties()
			        .getProperty(EVITAWEB_GLOBAL + "fulltextHighlightsAsDefault");
			return "true".equalsIgnoreCase(property);
		} catch (RuntimeException runtimeException) {
			LOG.error("", runtimeException);
			return false;
		}
	}


	private String getSmartCubePortDefault() {
		return webSession.getEvitaWebSession().getSystemProperties()
		        .getProperty("evitaweb.smartCubePrefs.smartCubePortNumber");
	}


	/**
	 * Fills missing comment positions with the default comments position.
	 */
	protected void checkMissingCommentsDefaultPositionPreference() {

		// The admin position is the fallback, but a stored commentsDefaultPosition key takes
		// precedence for the three comment keys that are missing.
		Properties properties = getSystemConfiguration();

		defaultCommentsScreenPosition = getDefaultCommentsPositionFromAdmin(properties);

		String defaultPosition = defaultCommentsScreenPosition.toString();

		if (preferences.containsKey("commentsDefaultPosition")) {
			defaultPosition = preferences.get("commentsDefaultPosition");
		}

		if (!preferences.containsKey("documentCommentsPosition")) {
			preferences.put("documentCommentsPosition", defaultPosition);
		}
		if (!preferences.containsKey("documentInTaskCommentsPosition")) {
			preferences.put("documentInTaskCommentsPosition", defaultPosition);
		}
		if (!preferences.containsKey("recordCommentsPosition")) {
			preferences.put("recordCommentsPosition", defaultPosition);
		}
		// The task position has three outcomes. A stored taskOverviewLayoutDisplayNotice other
		// than "1" stores null, which reads as a hidden task feed. An admin
		// commentsPositionStandard of "false" uses the default position. Otherwise the literal
		// DEFAULT is stored.
		if (!preferences.containsKey("taskCommentsPositionV8")) {

			if (preferences.containsKey("taskOverviewLayoutDisplayNotice")
			        && !("1".equals(preferences.get("taskOverviewLayoutDisplayNotice")))) {
				preferences.put("taskCommentsPositionV8", null);
			} else if ("false".equals(properties
			        .getProperty(EVITAWEB_USER_PREFS + "commentsPositionStandard"))) {
				preferences.put("taskCommentsPositionV8", defaultPosition);
			} else {
				preferences.put("taskCommentsPositionV8", ScreenPosition.DEFAULT.toString());
			}
		}
	}


	/**
	 * Reads the default comments position from the admin tool setting
	 * ("evitaweb.userPrefs.commentsPosition"); RIGHT if it is missing or not a number.
	 *
	 * @param systemConfiguration
	 * @return
	 */
	private ScreenPosition getDefaultCommentsPositionFromAdmin(final Properties systemConfiguration) {
		String property = EVITAWEB_USER_PREFS + "commentsPosition";

		ScreenPosition screenPosition = ScreenPosition.RIGHT;

		String screenPositionValue = systemConfiguration.getProperty(property);

		if (screenPositionValue != null && !screenPositionValue.isEmpty()) {
			try {
				screenPosition = ScreenPosition.valueOf(Integer.parseInt(screenPositionValue));
			} catch (final NumberFormatException ex) {
				LOG.error("", ex);
			}
		}

		return screenPosition;
	}


	/**
	 * The global csvDelimiter, or ";" if that is unset, is only the fallback for
	 * checkMissingPreference, so an admin-tool value still wins.
	 */
	protected void checkMissingCsvDelimiterPreference() {
		String property = WebCubeGlobalConfiguration.getGlobalProperty(webSession.getEvitaWebSession(),
		        "csvDelimiter");
		if (property == null || property.isEmpty()) {
			property = ";";
		}

		checkMissingPreference("csvDelimiter", "csvDelimiter", property);
	}


	/**
	 * Null when there is no database manager or no session behind it. initWithAdminToolSettings
	 * returns early in that case, and the cached feature checks end in their catch blocks.
	 */
	protected Properties getSystemConfiguration() {
		if (preferencesDBManager != null && preferencesDBManager.getEwSession() != null) {
			return preferencesDBManager.getEwSession().getSystemProperties();
		}

		return null;
	}


	/**
	 * A missing key or a parse failure gives noValueFound, and an empty string gives notParsed.
	 * The browser window getters pass null for notParsed, so a width stored as "" reads as null,
	 * "abc" as 1024 and a missing key as 1024.
	 */
	@SuppressWarnings("PMD.AvoidCatchingGenericException")
    private Integer getIntPropertyImpl(final String name, final Integer notParsed, final Integer noValueFound) {
		try {
			String value = preferences.get(name);
			if (value == null) {
				return noValueFound;
			}
			if (value.isEmpty()) {
				return notParsed;
			}
			return Integer.parseInt(value);
		} catch (RuntimeException ex) {
			LOG.error("", ex);
			return noValueFound;
		}
	}


	/**
	 * A missing value reads as FULLSCREEN, the same default that checkMissingPreferences stores.
	 */
	public String getNewBrowserWindowBehavoiur() {
		String val = preferences.get("newBrowserWindowBehavoiur");
		if (val == null) {
			val = IGeneralSettings.BrowserWindowSizePreference.FULLSCREEN.getValue();
		}

		return val;
	}


	public Integer getBrowserWindowWidth() {
		return getIntPropertyImpl("newBrowserWindowWidth", null, 1024);
	}


	public Integer getBrowserWindowHeight() {
		return getIntPropertyImpl("newBrowserWindowHeight", null, 768);
	}


	public Integer getBrowserWindowLeft() {
		return getIntPropertyImpl("newBrowserWindowLeft", null, 0);
	}


	public Integer getBrowserWindowTop() {
		return getIntPropertyImpl("newBrowserWindowTop", null, 0);
	}


	/**
	 * The given text is normalised through BrowserWindowSizeBehavoiur.valueOfString before
	 * storing.
	 */
	public void setNewBrowserWindowBehavoiur(final String behaviour) {
        preferences.put("newBrowserWindowBehavoiur", ClientUserPreferences.BrowserWindowSizeBehavoiur.valueOfString(
                behaviour).getValue());
	}


	/**
	 * Null is stored as an empty string, which getIntPropertyImpl reads back as null, so a cleared
	 * size survives a store and read unchanged.
	 */
	private String getBrowserWindowPropertyAsString(final Integer val) {
		if (val == null) {
			return "";
		} else {
			return String.valueOf(val);
		}
	}


	public void setBrowserWindowWidth(final Integer width) {
		preferences.put("newBrowserWindowWidth", getBrowserWindowPropertyAsString(width));
	}


	public void setBrowserWindowHeight(final Integer height) {
		preferences.put("newBrowserWindowHeight", getBrowserWindowPropertyAsString(height));
	}


	public void setBrowserWindowLeft(final Integer left) {
		preferences.put("newBrowserWindowLeft", getBrowserWindowPropertyAsString(left));
	}


	public void setBrowserWindowTop(final Integer top) {
		preferences.put("newBrowserWindowTop", getBrowserWindowPropertyAsString(top));
	}


	/**
	 * valueOfString converts the stored name; checkMissingPreferences fills a missing key with the
	 * enum's default name.
	 */
	public ClientUserPreferences.AutoOpenPublicDashboards getAutoOpenPublicDashboards() {
		return ClientUserPreferences.AutoOpenPublicDashboards.valueOfString(preferences.get("optAutoOpenPublicDashboards"));
	}


	/**
	 * Stored by constant name; a null argument throws NullPointerException, as in the other
	 * dashboard setters.
	 */
	public void setAutoOpenPublicDashboards(final ClientUserPreferences.AutoOpenPublicDashboards autoOpenPublicDashboards) {
		preferences.put("optAutoOpenPublicDashboards", autoOpenPublicDashboards.name());
	}


	public ClientUserPreferences.AutoOpenNavigationDashboard getAutoOpenNavigationDashboard() {
		return ClientUserPreferences.AutoOpenNavigationDashboard.valueOfString(preferences.get("optAutoOpenNavigationDashboard"));
	}


	public void setAutoOpenNavigationDashboard(final ClientUserPreferences.AutoOpenNavigationDashboard autoOpenNavigationDashboard) {
		preferences.put("optAutoOpenNavigationDashboard", autoOpenNavigationDashboard.name());
	}


	public ClientUserPreferences.ShowToolbarsInPrivateDashboards getShowToolbarsInPrivateDashboards() {
		return ClientUserPreferences.ShowToolbarsInPrivateDashboards.valueOfString(preferences.get("optShowToolbarsInPrivateDashboards"));
	}


	public ClientUserPreferences.ShowToolbarsInPublicDashboards getShowToolbarsInPublicDashboards() {
		return ClientUserPreferences.ShowToolbarsInPublicDashboards.valueOfString(preferences.get("optShowToolbarsInPublicDashboards"));
	}


	public void setShowToolbarsInPrivateDashboards(final ClientUserPreferences.ShowToolbarsInPrivateDashboards showToolbarsInPrivateDashboards) {
		preferences.put("optShowToolbarsInPrivateDashboards", showToolbarsInPrivateDashboards.name());
	}


	public void setShowToolbarsInPublicDashboards(final ClientUserPreferences.ShowToolbarsInPublicDashboards showToolbarsInPublicDashboards) {
		preferences.put("optShowToolbarsInPublicDashboards", showToolbarsInPublicDashboards.name());
	}


	/**
	 * Null until checkMissingCommentsDefaultPositionPreference has run, which the constructor
	 * always does.
	 */
	public ScreenPosition getDefaultCommentsScreenPosition() {
		return defaultCommentsScreenPosition;
	}


	public void reset() throws EvitaWebException {
		resetInternal();
	}


	/**
	 * Keeps only the role, then rebuilds the map from admin settings and defaults as the
	 * constructor does. Nothing is written to the database, and the quick access values are not
	 * reloaded, so collaboration values come from what the session already holds.
	 */
	public void resetInternal() {
		String role = getRole();
		preferences.clear();
		setRole(role);
		initWithAdminToolSettings();

		newUnsavedPreferences = checkMissingPreferences();

		if (newUnsavedPreferences != null && !newUnsavedPreferences.isEmpty()) {
			preferences.putAll(newUnsavedPreferences);
		}
		correctPreferences();
	}


	/**
	 * Only NEVER maps to NEVER; ALWAYS and any other stored value give ALWAYS, so private
	 * dashboards have no AUTO mode here.
	 */
	public IDashboardSettings.DashboardsToolbarMode getShowToolbarInPersonalDashboards() {
		IDashboardSettings.DashboardsToolbarMode showMode;
		switch (getShowToolbarsInPrivateDashboards()) {
		case ALWAYS:
			showMode = IDashboardSettings.DashboardsToolbarMode.ALWAYS;
			break;
		case NEVER:
			showMode = IDashboardSettings.DashboardsToolbarMode.NEVER;
			break;
		default:
			showMode = IDashboardSettings.DashboardsToolbarMode.ALWAYS;
			break;
		}
		return showMode;
	}


	/**
	 * Public dashboards also support AUTO, which is the fallback for any other value.
	 */
	public IDashboardSettings.DashboardsToolbarMode getShowToolbarInPublicDashboards() {
		IDashboardSettings.DashboardsToolbarMode showMode;
		switch (getShowToolbarsInPublicDashboards()) {
		case ALWAYS:
			showMode = IDashboardSettings.DashboardsToolbarMode.ALWAYS;
			break;
		case AUTO:
			showMode = IDashboardSettings.DashboardsToolbarMode.AUTO;
			break;
		case NEVER:
			showMode = IDashboardSettings.DashboardsToolbarMode.NEVER;
			break;
		default:
			showMode = IDashboardSettings.DashboardsToolbarMode.AUTO;
			break;
		}
		return showMode;
	}


	/**
	 * AUTO and any mode other than NEVER are stored as ALWAYS for private dashboards.
	 */
	public void setShowToolbarInPersonalDashboards(final IDashboardSettings.DashboardsToolbarMode dashboardToolbarMode) {
		ClientUserPreferences.ShowToolbarsInPrivateDashboards showToolbarsInPrivateDashboards;
		switch (dashboardToolbarMode) {
		case ALWAYS:
			showToolbarsInPrivateDashboards = ClientUserPreferences.ShowToolbarsInPrivateDashboards.ALWAYS;
			break;
		case NEVER:
			showToolbarsInPrivateDashboards = ClientUserPreferences.ShowToolbarsInPrivateDashboards.NEVER;
			break;
		default:
			showToolbarsInPrivateDashboards = ClientUserPreferences.ShowToolbarsInPrivateDashboards.ALWAYS;
			break;
		}
		setShowToolbarsInPrivateDashboards(showToolbarsInPrivateDashboards);
	}


	/**
	 * A null mode throws NullPointerException from the switch; AUTO is the fallback for any other
	 * constant.
	 */
	public void setShowToolbarInPublicDashboards(final IDashboardSettings.DashboardsToolbarMode dashboardToolbarMode) {
		ClientUserPreferences.ShowToolbarsInPublicDashboards showToolbarsInPublicDashboards;
		switch (dashboardToolbarMode) {
		case ALWAYS:
			showToolbarsInPublicDashboards = ClientUserPreferences.ShowToolbarsInPublicDashboards.ALWAYS;
			break;
		case NEVER:
			showToolbarsInPublicDashboards = ClientUserPreferences.ShowToolbarsInPublicDashboards.NEVER;
			break;
		case AUTO:
			showToolbarsInPublicDashboards = ClientUserPreferences.ShowToolbarsInPublicDashboards.AUTO;
			break;
		default:
			showToolbarsInPublicDashboards = ClientUserPreferences.ShowToolbarsInPublicDashboards.AUTO;
			break;
		}
		setShowToolbarsInPublicDashboards(showToolbarsInPublicDashboards);
	}


	/**
	 * UNKNOWN, including an option the session has not enabled, falls back to WEB_BROWSER; editing
	 * documents below uses the same fallback.
	 */
	public LocalStorageApplication getApplicationForDocumentCreationUsingTemplates() {
		switch (getOptDocumentTemplateEditing()) {
		case USE_APPLET:
			return LocalStorageApplication.JAVA_APPLET;
		case USE_BROWSER:
			return LocalStorageApplication.WEB_BROWSER;
		case USE_SMART_CUBE:
			return LocalStorageApplication.DOXIS4_SMARTCUBE;
		default:
			return LocalStorageApplication.WEB_BROWSER;
		}
	}


	public void setApplicationForDocumentCreationUsingTemplates(final LocalStorageApplication localStorageApplication) {
		DocumentTemplateOption documentTemplateOption;
		switch (localStorageApplication) {
		case JAVA_APPLET:
			documentTemplateOption = DocumentTemplateOption.USE_APPLET;
			break;
		case WEB_BROWSER:
			documentTemplateOption = DocumentTemplateOption.USE_BROWSER;
			break;
		case DOXIS4_SMARTCUBE:
			documentTemplateOption = DocumentTemplateOption.USE_SMART_CUBE;
			break;
		default:
			documentTemplateOption = DocumentTemplateOption.USE_BROWSER;
			break;
		}
		setOptDocumentTemplateEditing(documentTemplateOption);
	}


	public LocalStorageApplication getApplicationForDocumentEditing() {
		switch (getOptEditDocuments()) {
		case USE_APPLET:
			return LocalStorageApplication.JAVA_APPLET;
		case USE_BROWSER:
			return LocalStorageApplication.WEB_BROWSER;
		case USE_SMART_CUBE:
			return LocalStorageApplication.DOXIS4_SMARTCUBE;
		default:
			return LocalStorageApplication.WEB_BROWSER;
		}
	}


	public void setApplicationForDocumentEditing(final LocalStorageApplication localStorageApplication) {
		EditDocumentOption editDocumentOption;
		switch (localStorageApplication) {
		case JAVA_APPLET:
			editDocumentOption = EditDocumentOption.USE_APPLET;
			break;
		case WEB_BROWSER:
			editDocumentOption = EditDocumentOption.USE_BROWSER;
			break;
		case DOXIS4_SMARTCUBE:
			editDocumentOption = EditDocumentOption.USE_SMART_CUBE;
			break;
		default:
			editDocumentOption = EditDocumentOption.USE_BROWSER;
			break;
		}
		setOptEditDocuments(editDocumentOption);
	}


	/**
	 * Only the applet and smart cube options count as native display; USE_NONE and UNKNOWN give
	 * NONE.
	 */
	public LocalStorageApplication getApplicationForDocumentDisplay() {
		switch (getOptDisplayDocumentInNativeApplication()) {
		case USE_APPLET:
			return LocalStorageApplication.JAVA_APPLET;
		case USE_SMART_CUBE:
			return LocalStorageApplication.DOXIS4_SMARTCUBE;
		default:
			return LocalStorageApplication.NONE;
		}
	}


	public void setApplicationForDocumentDisplay(final LocalStorageApplication localStorageApplication) {
		DisplayDocumentNativeOption displayDocumentNativeOption;
		switch (localStorageApplication) {
		case JAVA_APPLET:
			displayDocumentNativeOption = DisplayDocumentNativeOption.USE_APPLET;
			break;
		case DOXIS4_SMARTCUBE:
			displayDocumentNativeOption = DisplayDocumentNativeOption.USE_SMART_CUBE;
			break;
		default:
			displayDocumentNativeOption = DisplayDocumentNativeOption.USE_NONE;
			break;
		}
		setOptDisplayDocumentInNativeApplication(displayDocumentNativeOption);
	}


	/**
	 * Compares the stored startWith text with each option's value; text matching none of them
	 * gives NONE.
	 */
	public IStartSettings.StartupOption getStartupOption() {
		String startWith = getStartWith();
		IStartSettings.StartupOption startupOption;
		if (IStartSettings.StartupOption.START_WITH_FILING_ENVIRONMENT.getValue().equals(startWith)) {
			startupOption = IStartSettings.StartupOption.START_WITH_FILING_ENVIRONMENT;
		} else if (IStartSettings.StartupOption.START_WITH_SEARCH_CLASS.getValue().equals(startWith)) {
			startupOption = IStartSettings.StartupOption.START_WITH_SEARCH_CLASS;
		} else if (IStartSettings.StartupOption.START_WITH_WORKBASKET.getValue().equals(startWith)) {
			startupOption = IStartSettings.StartupOption.START_WITH_WORKBASKET;
		} else {
			startupOption = IStartSettings.StartupOption.NONE;
		}
		return startupOption;
	}


	public void setStartupOption(final IStartSettings.StartupOption startupOption) {
		setStartWith(startupOption.getValue());
	}


	/**
	 * Matches the stored pattern against each DateFormat value; an unmatched pattern falls back to
	 * DATE_FORMAT_DDMMYYYY_DOT.
	 */
	public DateFormat getDateFormatOption() {
		String dateFormat = getDateFormat();
		DateFormat dateFormatOption;
		if (DateFormat.DATE_FORMAT_DDMMYYYY_HYPHEN.getValue().equals(dateFormat)) {
			dateFormatOption = DateFormat.DATE_FORMAT_DDMMYYYY_HYPHEN;
		} else if (DateFormat.DATE_FORMAT_DDMMYYYY_DOT.getValue().equals(dateFormat)) {
			dateFormatOption = DateFormat.DATE_FORMAT_DDMMYYYY_DOT;
		} else if (DateFormat.DATE_FORMAT_DDMMYYYY_SLASH.getValue().equals(dateFormat)) {
			dateFormatOption = DateFormat.DATE_FORMAT_DDMMYYYY_SLASH;
		} else if (DateFormat.DATE_FORMAT_MMDDYYYY_HYPHEN.getValue().equals(dateFormat)) {
			dateFormatOption = DateFormat.DATE_FORMAT_MMDDYYYY_HYPHEN;
		} else if (DateFormat.DATE_FORMAT_MMDDYYYY_DOT.getValue().equals(dateFormat)) {
			dateFormatOption = DateFormat.DATE_FORMAT_MMDDYYYY_DOT;
		} else if (DateFormat.DATE_FORMAT_MMDDYYYY_SLASH.getValue().equals(dateFormat)) {
			dateFormatOption = DateFormat.DATE_FORMAT_MMDDYYYY_SLASH;
		} else if (DateFormat.DATE_FORMAT_YYYYMMDD_HYPHEN.getValue().equals(dateFormat)) {
			dateFormatOption = DateFormat.DATE_FORMAT_YYYYMMDD_HYPHEN;
		} else if (DateFormat.DATE_FORMAT_YYYYMMDD_DOT.getValue().equals(dateFormat)) {
			dateFormatOption = DateFormat.DATE_FORMAT_YYYYMMDD_DOT;
		} else if (DateFormat.DATE_FORMAT_YYYYMMDD_SLASH.getValue().equals(dateFormat)) {
			dateFormatOption = DateFormat.DATE_FORMAT_YYYYMMDD_SLASH;
		} else {
			dateFormatOption = DateFormat.DATE_FORMAT_DDMMYYYY_DOT;
		}
		return dateFormatOption;
	}


	/**
	 * An id that matches neither listed mode gives SHOW_INFOOBJECT_IN_NEW_WINDOW.
	 */
	public EnumViewMode getViewMode() {
		int infoObjectViewModeId = getInfoObjectViewModeId();
		EnumViewMode viewMode;
		if (EnumViewMode.SHOW_INFOOBJECT_IN_NEW_WINDOW_WITH_TAB.getValue() == infoObjectViewModeId) {
			viewMode = EnumViewMode.SHOW_INFOOBJECT_IN_NEW_WINDOW_WITH_TAB;
		} else if (EnumViewMode.SHOW_INFOOBJECT_IN_TAB.getValue() == infoObjectViewModeId) {
			viewMode = EnumViewMode.SHOW_INFOOBJECT_IN_TAB;
		} else {
			viewMode = EnumViewMode.SHOW_INFOOBJECT_IN_NEW_WINDOW;
		}
		return viewMode;
	}


	public IGeneralSettings.BrowserWindowSizePreference getBrowserWindowSizePreference() {
		String browserWindowSizePreference = getNewBrowserWindowBehavoiur();
		IGeneralSettings.BrowserWindowSizePreference browserWindowSizePreferenceOption;
		if (IGeneralSettings.BrowserWindowSizePreference.CUSTOM.getValue().equals(browserWindowSizePreference)) {
			browserWindowSizePreferenceOption = IGeneralSettings.BrowserWindowSizePreference.CUSTOM;
		} else if (IGeneralSettings.BrowserWindowSizePreference.DEFAULT.getValue().equals(browserWindowSizePreference)) {
			browserWindowSizePreferenceOption = IGeneralSettings.BrowserWindowSizePreference.DEFAULT;
		} else {
			browserWindowSizePreferenceOption = IGeneralSettings.BrowserWindowSizePreference.FULLSCREEN;
		}
		return browserWindowSizePreferenceOption;
	}


	public void setBrowserWindowSizePreference(final IGeneralSettings.BrowserWindowSizePreference browserWindowSizePreference) {
		setNewBrowserWindowBehavoiur(browserWindowSizePreference.getValue());
	}


	public void setDateFormatOption(final DateFormat dateFormatOption) {
		setDateFormat(dateFormatOption.getValue());
	}


	public void setViewMode(final EnumViewMode viewMode) {
		try {
			setInfoObjectViewModeId(viewMode.getValue());
		} catch (EvitaWebException ex) {
			LOG.error("exception in setInfoObjectViewMode", ex);
		}
	}


	/**
	 * Linear search of EnumViewerType by value; an id without a constant gives
	 * NO_ALTERNATE_VIEWER.
	 */
	public EnumViewerType getAlternativeDisplayProgram() {
		int alternateDisplayProgram = getSecondViewerTypeId();
		for (final EnumViewerType alternativeViewerType : EnumViewerType.values()) {
			if (alternativeViewerType.getValue() == alternateDisplayProgram) {
				return alternativeViewerType;
			}
		}
		return EnumViewerType.NO_ALTERNATE_VIEWER;
	}


	/**
	 * Same search for the main viewer, with the same fallback.
	 */
	public EnumViewerType getDefaultDisplayProgram() {
		int defaultDisplayProgram = getViewerTypeId();

		for (final EnumViewerType defaultViewerType : EnumViewerType.values()) {
			if (defaultViewerType.getValue() == defaultDisplayProgram) {
				return defaultViewerType;
			}
		}
		return EnumViewerType.NO_ALTERNATE_VIEWER;
	}


	/**
	 * An invalid value is only logged, and the stored viewer type stays unchanged;
	 * setDefaultDisplayProgram below behaves the same way.
	 */
	public void setAlternativeDisplayProgram(final EnumViewerType alternativeDisplayProgram) {
		try {
			setSecondViewerType(alternativeDisplayProgram.getValue());
		} catch (EvitaWebException ex) {
			LOG.error("exception in setSecondViewerType", ex);
		}
	}


	public void setDefaultDisplayProgram(final EnumViewerType defaultDisplayProgram) {
		try {
			setViewerType(defaultDisplayProgram.getValue());
		} catch (EvitaWebException ex) {
			LOG.error("exception in setViewerType", ex);
		}
	}


	/**
	 * Any number other than the SHOW_NEVER and SHOW_ALWAYS values gives
	 * SHOW_WHEN_PDF_CONVERSION_FAILS.
	 */
	public ThumbnailViewDisplay getThumbnailViewDisplay() {
		int thumbnailViewDisplay = getShowPartDocumentsPanel();
		ThumbnailViewDisplay thumbnailViewDisplayOption;
		if (ThumbnailViewDisplay.SHOW_NEVER.getValue() == thumbnailViewDisplay) {
			thumbnailViewDisplayOption = ThumbnailViewDisplay.SHOW_NEVER;
		} else if (ThumbnailViewDisplay.SHOW_ALWAYS.getValue() == thumbnailViewDisplay) {
			thumbnailViewDisplayOption = ThumbnailViewDisplay.SHOW_ALWAYS;
		} else {
			thumbnailViewDisplayOption = ThumbnailViewDisplay.SHOW_WHEN_PDF_CONVERSION_FAILS;
		}
		return thumbnailViewDisplayOption;
	}


	public void setThumbnailViewDisplay(final ThumbnailViewDisplay thumbnailViewDisplay) {
		setShowPartDocumentsPanel(thumbnailViewDisplay.getValue());
	}


	/**
	 * A number matching neither NEWEST_VERSION nor EXACT_VERSION gives CURRENT_VERSION.
	 */
	public IGlobalSettings.VersionUsage getDocumentVersionInFavorites() {
		int documentVersionInFavorites = getVersionUsageInFavorites();
		IGlobalSettings.VersionUsage documentVersionInFavoritesOption;
		if (IGlobalSettings.VersionUsage.NEWEST_VERSION.getVersionUsage() == documentVersionInFavorites) {
			documentVersionInFavoritesOption = IGlobalSettings.VersionUsage.NEWEST_VERSION;
		} else if (IGlobalSettings.VersionUsage.EXACT_VERSION.getVersionUsage() == documentVersionInFavorites) {
			documentVersionInFavoritesOption = IGlobalSettings.VersionUsage.EXACT_VERSION;
		} else {
			documentVersionInFavoritesOption = IGlobalSettings.VersionUsage.CURRENT_VERSION;
		}
		return documentVersionInFavoritesOption;
	}


	public void setDocumentVersionInFavorites(final IGlobalSettings.VersionUsage versionUsage) {
		setVersionUsageInFavorites(versionUsage.getVersionUsage());
	}


	/**
	 * A number matching none of the three listed modes gives OPEN_DOCUMENT.
	 */
	public OpenDocumentMode getOpenDocumentBehavior() {
		int openDocumentBehaviour = getOpenDocumentBehaviourInternal();
		OpenDocumentMode openDocumentModeOption;
		if (OpenDocumentMode.EXPORT.getValue() == openDocumentBehaviour) {
			openDocumentModeOption = OpenDocumentMode.EXPORT;
		} else if (OpenDocumentMode.EXPORT_DEFAULT_REPRESENTATION.getValue() == openDocumentBehaviour) {
			openDocumentModeOption = OpenDocumentMode.EXPORT_DEFAULT_REPRESENTATION;
		} else if (OpenDocumentMode.MODIFY_DESCRIPTORS.getValue() == openDocumentBehaviour) {
			openDocumentModeOption = OpenDocumentMode.MODIFY_DESCRIPTORS;
		} else {
			openDocumentModeOption = OpenDocumentMode.OPEN_DOCUMENT;
		}
		return openDocumentModeOption;
	}


	public void setOpenDocumentBehavior(final OpenDocumentMode openDocumentMode) {
		setOpenDocumentBehaviourInternal(openDocumentMode.getValue());
	}


	/**
	 * Leaves the decision to ClientUserPreferences, passing the value of the current save mode.
	 */
	public boolean hasSaveModeForNewRecordTabClosing() {
		return ClientUserPreferences.hasSaveModeForNewRecordTabClosing(getSaveModeForNewRecord().getValue());
	}


	/**
	 * A number matching none of the three listed modes gives CLOSE_FILING_AND_OPEN_NEW_RECORD.
	 */
	public IRecordsSettings.SaveModeForNewRecord getSaveModeForNewRecord() {
		int newRecordSaveBehaviour = getNewRecordSaveBehaviorInternal();
		IRecordsSettings.SaveModeForNewRecord saveModeForNewRecordOption;
		if (IRecordsSettings.SaveModeForNewRecord.CLOSE_FILING.getValue() == newRecordSaveBehaviour) {
			saveModeForNewRecordOption = IRecordsSettings.SaveModeForNewRecord.CLOSE_FILING;
		} else if (IRecordsSettings.SaveModeForNewRecord.LEAVE_FILING_OPEN.getValue() == newRecordSaveBehaviour) {
			saveModeForNewRecordOption = IRecordsSettings.SaveModeForNewRecord.LEAVE_FILING_OPEN;
		} else if (IRecordsSettings.SaveModeForNewRecord.LEAVE_FILING_OPEN_AND_OPEN_NEW_RECORD.getValue() == newRecordSaveBehaviour) {
			saveModeForNewRecordOption = IRecordsSettings.SaveModeForNewRecord.LEAVE_FILING_OPEN_AND_OPEN_NEW_RECORD;
		} else {
			saveModeForNewRecordOption = IRecordsSettings.SaveModeForNewRecord.CLOSE_FILING_AND_OPEN_NEW_RECORD;
		}
		return saveModeForNewRecordOption;
	}


	public void setSaveModeForNewRecord(final IRecordsSettings.SaveModeForNewRecord saveModeForNewRecord) {
		setNewRecordSaveBehaviorInternal(saveModeForNewRecord.getValue());
	}


	/**
	 * Changes one bit by arithmetic only when its state differs, so repeated calls do not count
	 * twice. For example, 9 with true stays 9, and 9 with false becomes 8.
	 */
	public void setShowTaskCounterForNewTasks(final boolean showTaskCounterForNewTasks) {
		int workItemCountDisplay = getWorkItemCountDisplay();
		if (isShowTaskCounterForNewTasks() && !showTaskCounterForNewTasks) {
			setWorkItemCountDisplay(workItemCountDisplay - 1);
		} else if (!isShowTaskCounterForNewTasks() && showTaskCounterForNewTasks) {
			setWorkItemCountDisplay(workItemCountDisplay + 1);
		}
	}


	/**
	 * Bit 2: for example, 9 with true becomes 11 because the bit was off.
	 */
	public void setShowTaskCounterForSuspendedTasks(final boolean showTaskCounterForSuspendedTasks) {
		int workItemCountDisplay = getWorkItemCountDisplay();
		if (isShowTaskCounterForSuspendedTasks() && !showTaskCounterForSuspendedTasks) {
			setWorkItemCountDisplay(workItemCountDisplay - 2);
		} else if (!isShowTaskCounterForSuspendedTasks() && showTaskCounterForSuspendedTasks) {
			setWorkItemCountDisplay(workItemCountDisplay + 2);
		}
	}


	/**
	 * Bit 4: for example, 9 with true becomes 13.
	 */
	public void setShowTaskCounterForNotSuspendedTasks(final boolean showTaskCounterForNotSuspendedTasks) {
		int workItemCountDisplay = getWorkItemCountDisplay();
		if (isShowTaskCounterForNotSuspendedTasks() && !showTaskCounterForNotSuspendedTasks) {
			setWorkItemCountDisplay(workItemCountDisplay - 4);
		} else if (!isShowTaskCounterForNotSuspendedTasks() && showTaskCounterForNotSuspendedTasks) {
			setWorkItemCountDisplay(workItemCountDisplay + 4);
		}
	}


	/**
	 * Bit 8: for example, 9 with false becomes 1.
	 */
	public void setShowTaskCounterForAllTasks(final boolean showTaskCounterForAllTasks) {
		int workItemCountDisplay = getWorkItemCountDisplay();
		if (isShowTaskCounterForAllTasks() && !showTaskCounterForAllTasks) {
			setWorkItemCountDisplay(workItemCountDisplay - 8);
		} else if (!isShowTaskCounterForAllTasks() && showTaskCounterForAllTasks) {
			setWorkItemCountDisplay(workItemCountDisplay + 8);
		}
	}


	/**
	 * Only a stored 0 gives LEAVE_OPEN; 1 and any fallback give CLOSE_AFTER_SAVE.
	 */
	public IDocumentsSettings.KeyChangeMode getKeychangeBehavior() {
		IDocumentsSettings.KeyChangeMode keyChangeBehavior;
		if (getCloseKeyChangeTabOnSave() == 0) {
			keyChangeBehavior = IDocumentsSettings.KeyChangeMode.LEAVE_OPEN;
		} else {
			keyChangeBehavior = IDocumentsSettings.KeyChangeMode.CLOSE_AFTER_SAVE;
		}
		return keyChangeBehavior;
	}


	/**
	 * LEAVE_OPEN writes 0 and any other mode 1, both within the range setCloseKeyChangeTabOnSave
	 * accepts.
	 */
	public void setKeychangeBehavior(final IDocumentsSettings.KeyChangeMode keyChangeBehavior) {
		boolean behavior = IDocumentsSettings.KeyChangeMode.LEAVE_OPEN.equals(keyChangeBehavior);
		setCloseKeyChangeTabOnSave(behavior ? 0 : 1);
	}


	/**
	 * Only exactly "1" enables it; checkMissingPreferences maps the admin value to "1" or "0",
	 * with default "1".
	 */
	public boolean ifSelectDefaultViewerAutomatically() {
		return BINARY_TRUE.equals(preferences.get("viewerModeAutomaticSelect"));
	}


	public void setSelectDefaultViewerAutomatically(final boolean selectDefaultViewerAutomatically) {
		preferences.put("viewerModeAutomaticSelect", selectDefaultViewerAutomatically ? BINARY_TRUE : BINARY_FALSE);
	}


	public void setDocViewInWindowMode(final String docViewInWindowMode) {
		preferences.put("documentViewInWindowMode", docViewInWindowMode);
	}


	public String getDocViewInWindowMode() {
		return preferences.get("documentViewInWindowMode");
	}


	public DocumentViewInWindowMode getDocumentViewInWindowMode() {
		String docView = preferences.get("documentViewInWindowMode");
		return getDocViewInWindowModeEnumn(docView);
	}

	/**
	 * Returns the first mode whose value equals the text; text with no match gives OPTIMIZED.
	 */
	public static DocumentViewInWindowMode getDocViewInWindowModeEnumn(final String docView) {
		DocumentViewInWindowMode docViewMode = DocumentViewInWindowMode.OPTIMIZED;
		for (final DocumentViewInWindowMode docFromEnum : DocumentViewInWindowMode.values()) {
			if (docFromEnum.getValue().equals(docView)) {
				docViewMode = docFromEnum;
				break;
			}
		}
		return docViewMode;
	}


	public void setDocumentViewInWindowMode(final DocumentViewInWindowMode docViewMode) {
		setDocViewInWindowMode(docViewMode.getValue());		
	}
}
