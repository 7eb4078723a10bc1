package com.sytavia.evITAWeb.admin;

import com.sytavia.cube.client.WebCubeGlobalOptions;
import com.sytavia.cube.client.common.ClientUserPreferences;
import com.sytavia.cube.client.common.IClientUserPreferences;
import com.sytavia.cube.client.common.transfer.DisplayDocumentNativeOption;
import com.sytavia.cube.client.common.transfer.DocumentTemplateOption;
import com.sytavia.cube.client.common.transfer.EditDocumentOption;
import com.sytavia.cube.server.EvitaWebObjects;
import com.sytavia.cube.server.common.mail.MailHelper;
import com.sytavia.cubeHelper.client.CubeMimeType;
import com.sytavia.cubeHelper.client.scripting.document.CubeViewerType;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.evITAWeb.framework.WebCubeGlobalConfiguration;
import com.sytavia.toolkit.util.FileHandler;
import com.sytavia.toolkit.xml.XMLReader;
import com.sytavia.toolkit.xml.XMLUtil;
import com.sytavia.toolkit.xml.XMLWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Class that represents the System-Configuration and provides functionality to
 * read, manage and write the system-configuration.
 * 
 * @see IClientUserPreferences
 */
public class SystemConf implements IClientUserPreferences {

	public static final String APPENDER_CLASSNAME = "class";
	public static final String APPENDER_DEFINITION = "appender";
	public static final String APPENDER_NAME = "name";
	public static final String AUDIT_TRAIL_OPERATION_NUMBER_FOR_INVITE = "auditTrailOperationNumberForInvite";
	public static final String AUDIT_TRAIL_OPERATION_NUMBER_FOR_SHARING = "auditTrailOperationNumberForSharing";
	public static final String AUTO_LOGIN_COOKIE = "Cookie";
	public static final String AUTO_LOGIN_KERBEROS_PASS_THROUGH = "KerberosPassThrough";
	public static final String AUTO_LOGIN_KERBEROS_SPNEGO = "Kerberos";
	public static final String AUTO_LOGIN_METHOD = "autoLoginMethod";
	public static final String AUTO_LOGIN_NONE = "None";
	public static final String CHECKOUT = "checkout";
	@Deprecated
	public static final String CHECKOUTAPPLET = "checkoutapplet";
	public static final String CHECKOUTPATH = "checkoutpath";

	public static final String COMMENTS_COLLAPSED = "showCommentsCollapsed";
	public static final String COMMENTS_EDITOR_VISIBLE = "showCommentsEditor";
	public static final String COMMENTS_POSITION = "commentsPosition";
	public static final String COMMENTS_POSITION_STANDARD = "commentsPositionStandard";
	public static final String CSV_DELIMITER = "csvDelimiter";
	public static final String CXITEMPLATE = "cxiTemplate";
	public static final String DATE_FORMAT = "dateFormat";
	public static final String DEFAULT_COUNTRY = "defaultCountry";
	public static final String DEFAULT_HELP_LANGUAGE = "defaultHelpLanguage";
	public static final String DEFAULT_LANGUAGE = "defaultLanguage";
	public static final String DEFINITION_LAYOUT = "layout";
	public static final String DERBY = "derby";
	public static final String DISPLAY_DOCUMENTS_IN_NATIVE_APPLICATION = "optDisplayDocumentInNativeApplication";

	public static final String EDIT_DOCUMENTS = "optEditDocuments";
	public static final String EVITAWEB = "evitaweb";
	public static final String FALSE = "false";
	public static final String FAVORITES = "favorites";
	public static final String FEEDS = "feedsSupported";
	public static final String FILE_AUTO_UPLOAD = "fileAutoUpload";
	public static final String GLOBAL = "global";
	public static final String GROUPING_LINE_ENABLED = "showGroupingLine";
	public static final String I_ROOM_PREFS = "iRoomPrefs";
	public static final String INFOOBJECT_FOLLOWING_TAB_VIEW_MODE = "infoObjectFollowingTabViewMode";
	public static final String INFOOBJECT_VIEW_MODE = "documentDisplay";
	public static final String KEY_CHANGE_TAB_CLOSE_ON_SAVE = "keyChangeTabCloseOnSave";
	public static final String LOG_ELEMENT = "log4j:configuration";
	public static final String LOGIN_WITH = "loginwith";
	public static final String LOGIN_WITH_COOKIE = "loginwithcookie";
	public static final String LOGIN_WITH_NTLM = "loginwithNTLM";
	public static final String LOGO = "logo";
	public static final String MAX_ASSIGN_RECEIVER_SUGGESTION = "maxAssignReceiverSuggestion";
	public static final String MAX_AUTOSTART_LIMIT = "maxAutostartLimit";
	public static final String MAX_EXPAND_NAVIGATIONBAR_ENTRIES = "maxExpandNavigationbarEntries";
	public static final String MAX_HIT_LIMIT = "maxHitLimit";
	public static final String MAX_RECENTYLY_USED_ITEMS = "maxRecentlyUsed";
	public static final String MESSAGE = "message";
	public static final String MIMENAME = "mimename";
	public static final String MIMETYPES = "mime-types";
	public static final String MIMEWERT = "mimewert";
	public static final String MIMEVIEWERTYPE = "mimeviewertype";
	public static final String MIME_CONVERT_PDF = "convertpdf";

	public static final String NAVI_WIDTH = "naviwidth";
	public static final String NEW_RECORD_SAVE_BEHAVIOR = "newRecordSaveBehavior";
	public static final String NTLM = "NTLM";
	public static final String OCX_VIEWER = "ocxViewer";
	public static final String OCXVIEWER = "ocxviewer";
	public static final String PARAM_FILE = "paramFile";
	public static final int POSITION_BOTTOM = 4;

	// Integer values for comments position
	public static final int POSITION_LEFT = 3;
	public static final int POSITION_RIGHT = 2;
	public static final int POSITION_TOP = 1;
	public static final String PREFDB = "prefdb";
	public static final String PREFSMTP = "prefsmtp";
	public static final String PRIORITY = "priority";
	public static final String PROPERTY = "property";
	public static final String RATINGS_COLLAPSED = "showRatingsCollapsed";
	public static final String RESOURCENAME = "resourcename";
	public static final String REUSE_EXISTING_SESSION = "reuseExistingSession";
	public static final String ROOT = "root";
	public static final String SAVE_LAST_ROLE = "saveLastRole";
	public static final String SECOND_VIEWER_TYPE = "secondViewerMode";
	public static final String SHARING_LINK_VALIDITY_IN_DAYS = "sharingLinkValidity";
	public static final String SHARING_SEND_SEPARATE_EMAILS = "sharingSendSeparateEmails";
	public static final String SHOW_COPY_LINK = "showCopyLink";
	public static final String SHOW_FULLTEXT_HIGHLIGHTS_AS_DEFAULT = "fulltextHighlightsAsDefault";
	public static final String SHOW_MESSAGE = "showmessage";
	public static final String SMART_CUBE_PORT_NUMBER = "smartCubePortNumber";
	public static final String SMART_CUBE_INSTALLATION_PATH = "smartCubeInstallationPath";
	public static final String SMART_CUBE_LOGOUT_STATE = "smartCubeLogoutState";
	public static final String SMART_CUBE_PREFS = "smartCubePrefs";
	public static final String AUDIT_TRAIL_TIMER_INTERVAL = "auditTrailTimerInterval";
	public static final String SMTPPASS = "smtppass";
	public static final String SMTPPORT = "smtpport";
	public static final String SMTPPROTOCOL = "smtpprotocol";
	public static final String SMTPSERVER = "smtpserver";
	public static final String SMTPUSER = "smtpuser";
	public static final String SYSTEM_PROPERTIES_FILE = "systemPropertiesFile";
	public static final String TRUE = "true";

	public static final String USE_APPLET = "useApplet";
	public static final String USE_DOCUMENT_TEMPLATES = "optDocumentTemplateEditing";
	public static final String USE_DOXIS_SMART_CUBE = "useDoxisSmartCube";
	public static final String USERDEFINED = "bd";

	public static final String USER_PREFS = "userPrefs";
	public static final String VALUE = "value";
	public static final String VIEWER_TYPE = "viewerMode";
	public static final String VIEWERPREFS = "viewerPrefs";

	public static final String PREFS_FILE_SYSTEM = "fileSystemPrefs";
	public static final String WIKINAVI = "showWikiNavi";
	public static final String WRONG_FILE = "adm_wrongfile";
	public static final String WRONG_INPUT = "adm_wronginput";
	public static final String TOUCH_UI_MODE = "touchUiMode";

	public static final String OPEN_DOCUMENT_BEHAVIOUR = "openDocumentBehaviour";
	public static final int OPEN_DOCUMENT_BEHAVIOUR_OPEN = 1;
	public static final int OPEN_DOCUMENT_BEHAVIOUR_KEYCHANGE = 2;
	public static final int OPEN_DOCUMENT_BEHAVIOUR_EXPORT_DEFAULT = 3;
	public static final int OPEN_DOCUMENT_BEHAVIOUR_EXPORT = 4;
	
	public static final String DEFAULT_RECORD_OPEN_BEHAVIOUR = "openrecord_excl";
	public static final String DEFAULT_TASK_OPEN_BEHAVIOUR = "openwi_excl";
	public static final String OPT_USE_ADMINDEFINED_EMAIL_ADDRESS = "useAdminDefinedEmailAddress";
	
	public static final String OPT_FILE_SYSTEM_FOLDER_DROP_ALLOWED = "fileSystemFolderDropAllowed";
	public static final String OPT_MAX_COMPOUND_ENTITY_NODES = "maxCompoundEntityNodes";
	public static final String OPT_MAX_FILE_SYSTEM_FOLDER_COUNT_ON_DROP = "maxFileSystemFolderCountOnDrop";
	public static final int MAX_COMPOUND_ENTITY_NODES = 1000;
	public static final int MAX_FILE_SYSTEM_FOLDER_COUNT_ON_DROP = 25;

	
	private static final Logger LOGGER = Logger.getLogger(SystemConf.class);

	/** id of auditTrail operation number for operation 'Invite' */
	private String auditTrailOperationNumberForInvite = "";

	/** id of auditTrail operation number for sharing */
	private String auditTrailOperationNumberForSharing = "";

	/** Auto-login method (0=None, 1=Cookie, 3=Kerberos, 4=KerberosPassThrough) */
	private int autoLoginMethod = 0;

	private boolean bCheckout;
	private boolean bCheckoutApplet;

	private String bSMTPProtocol = "AUTH"; // default value
	private int commentsPosition = POSITION_RIGHT;
	private boolean commentsPositionStandard = true;
	private String csvDelimiter;
	private String defaultCountry;
	private String defaultHelpLanguage;
	private String defaultLanguage;
	/**
	 * UNKNOWN marks a selection that has never been stored. migrateDefaultDocumentUsageSettings
	 * replaces it after reading.
	 */
	private int documentDisplayNativeSelection = DisplayDocumentNativeOption.UNKNOWN.getValue();
	private int documentEditSelection = EditDocumentOption.UNKNOWN.getValue();
	private int documentTemplateSelection = DocumentTemplateOption.UNKNOWN.getValue();
	
	private EvitaWebSession evitaWebSession;
	private boolean bFavorites;
	private boolean feedsSupported;
	private boolean fileAutoUploadEnabled = true;
	private boolean infoObjectSubTabSidePosition = true;
	private int infoObjectViewModeId;

	private int infoObjectFollowingTabViewModeId;

	private int keyChangeTabCloseOnSave = 1;

	private String mailAddress;

	private int maxAssignReceiverSuggestion = 10;
	private int maxAutostartLimit = 5;
	private int maxExpandNavigationbarEntries = 1;
	private int maxHitLimit;
	private int maxRecentlyUsedListItems = 20;
	private Map<String, CubeMimeType> mimetypesMap;
	/**
	 * -1 means no explicit navigation width. validateNaviWidth stores it for an empty field.
	 */
	private int naviwidth = -1;
	private int newRecordSaveBehavior = 2;
	private boolean bOcxViewer;
	private String paramValue;
	private String paramValueFromFile;
	private String priorityValue;
	private String priorityValueFromFile;
	/**
	 * Needed by readLog4jFile. Without a request, log4j.xml is never parsed.
	 */
	private HttpServletRequest request = null;
	private String role;
	private boolean saveLastRole;
	private int secondViewerType;
	private int sharingLinkValidityInDays = 2;
	private boolean sharingSendSeparateEmails = false;
	private boolean showCommentsCollapsed = false;
	private boolean showCommentsEditor = true;
	private boolean showFulltextHighlightsAsDefault;
	private boolean showGroupingLine = false;
	private boolean showmessage;
	private boolean showRatingsCollapsed = false;
	private boolean useDashboards = true;
	private boolean showWikiNavi;
	private String smartCubePortNumber = "";
	private String smartCubeInstallationPath = "";
	private boolean smartCubeNoLogout = false;
	private int auditTrailTimerInverval = 120;
	private String strCheckoutPath;
	private String strCxiTemplate;
	private String strLogo;
	private String strResourceName;
	private String strSMTPPass;
	private String strSMTPPort;
	private String strSMTPServer;
	private String strSMTPUser;
	private boolean useApplet = true;
	private boolean useDoxisSmartCube = false;
	private boolean useExistSessionForUrlShow;
	/** Indicates that a XML_DOCUMENT was not found and menu settings uses default values */
	private boolean xmlDocumentMustBeCreated;
	private String dateFormat;
	private int viewerType;

	private String newBrowserWindowBehavoiur = ClientUserPreferences.BrowserWindowSizeBehavoiur.FULLSCREEN.getValue();
	private int newBrowserWindowWidth = 1024;
	private int newBrowserWindowHeight = 768;
	private int newBrowserWindowLeft = 0;
	private int newBrowserWindowTop = 0;

	private ClientUserPreferences.AutoOpenPublicDashboards autoOpenPublicDashboards = ClientUserPreferences.AutoOpenPublicDashboards.getDefault();

	private ClientUserPreferences.AutoOpenNavigationDashboard autoOpenNavigationDashboard = ClientUserPreferences.AutoOpenNavigationDashboard.getDefault();

	private ClientUserPreferences.ShowToolbarsInPrivateDashboards showToolbarsInPrivateDashboards = ClientUserPreferences.ShowToolbarsInPrivateDashboards.getDefault();

	private ClientUserPreferences.ShowToolbarsInPublicDashboards showToolbarsInPublicDashboards = ClientUserPreferences.ShowToolbarsInPublicDashboards.getDefault();

	private int openDocumentBehaviour = OPEN_DOCUMENT_BEHAVIOUR_OPEN;
	private boolean defaultRecordOpenBehaviourExclusive = false;
	private boolean defaultTaskOpenBehaviourExclusive = true;
	
	private boolean optViewerModeAutomaticSelect = true;
	private boolean optUseAdminSpecifiedEmail = false;
	private boolean fileSystemFolderDropAllowed = false;
	private int maxCompoundEntityNodes = MAX_COMPOUND_ENTITY_NODES;
	private int maxFileSystemFolderCountOnDrop = MAX_FILE_SYSTEM_FOLDER_COUNT_ON_DROP;
	private String docViewInWindowMode = "2";
	private boolean showCopyLink = true;

	/** Standard constructor for class SystemConf - Initializes a new empty instance of class SystemConf */
	public SystemConf(EvitaWebSession evitaWebSession) {
		// A TreeMap keeps the mime types ordered by name, which also fixes the order in the
		// written file.
		mimetypesMap = new TreeMap<>();
		// The help language starts as "de" even before any file is read.
		// setGlobalNodePropertiesDefaults applies the same value after reading.
		defaultHelpLanguage = "de";
		this.evitaWebSession = evitaWebSession;
	}

	/**
	 * Standard constructor for class SystemConf - Initializes a new instance of class SystemConf.
	 * 
	 * @param context
	 *            {@link ServletContext}
	 */
	public SystemConf(ServletContext context) {
		// The session may be null. The methods that use it check for null, and findLocation and
		// getServerConfigurationFileName then return empty paths.
		this(EvitaWebObjects.getEvitaWebSession(context));
	}

	/**
	 * Add a new property node with the given name and value to the parent node.
	 * @param parent
	 *            - Parent node
	 * @param name
	 *            - Name for the node
	 * @param value
	 *            - Value for the node
	 */
	private static void addPropertyNode(Node parent, String name, String value) {
		// Every setting is stored as a property element with name and value attributes. The read
		// methods look up both attributes by these names.
		Element p = XMLUtil.addElement(parent, PROPERTY);
		XMLUtil.addAttribute(p, "name", name);
		XMLUtil.addAttribute(p, "value", value);
	}

	/**
	 * Add a new mimetype property node with the given name and value to the parent node.
	 * @param parent
	 *            - Parent node
	 * @param name
	 *            - Name for the node
	 * @param value
	 *            - Value for the node
	 * @param mimeViewerTypeId
	 *            - Mime viewer type
	 * @param isConverPdf
	 *            - Type needs conversion to PDF
	 */
	private static void addMimeTypePropertyNode(Node parent, String name, String value, int mimeViewerTypeId, boolean isConverPdf) {
		Element p = XMLUtil.addElement(parent, PROPERTY);
		XMLUtil.addAttribute(p, "name", name);
		XMLUtil.addAttribute(p, VALUE, value);
		XMLUtil.addAttribute(p, MIMEVIEWERTYPE, Integer.toString(mimeViewerTypeId));
		// Booleans go through the same Cxi string conversion that the readers reverse.
		XMLUtil.addAttribute(p, MIME_CONVERT_PDF, AdminHelper.convertBooleanToCxiString(isConverPdf));

	}

	/**
	 * Apply all changes in the system configuration to the running application.
	 * @param request
	 *            - {@link HttpServletRequest}
	 * @throws EvitaWebException
	 *             - Exception in case of an error by applying system configuration changes
	 */
	public void apply(HttpServletRequest request) throws EvitaWebException {
		// Without a session, only the logging restart below takes effect. The navigation width and
		// the reload steps are skipped.
		if (evitaWebSession != null) {
			// The navigation width is pushed before reloadSystemConf, so the reload starts from
			// the value that was just validated.
			evitaWebSession.setNavigationWidth(naviwidth);
			evitaWebSession.reloadSystemConf();
			evitaWebSession.checkUseExistSessionForUrlShow();
			evitaWebSession.updateIRoomSettings();
			evitaWebSession.checkDoxisSmartCubeConfiguration();
			evitaWebSession.checkFileSystemOptions();
			// Failures in these two checks are logged with their cause and rethrown with a generic
			// message. Checked failures and runtime failures are handled the same way.
			try {
				evitaWebSession.checkAutoLoginMethod();
				evitaWebSession.checkWebCubeFeatureConfiguration();
			} catch (EvitaWebException | RuntimeException e) {
				LOGGER.error("", e);
				throw new EvitaWebException("Couldn't reload loginwithcookie.");
			}
			
		}
		// Logging is restarted even when the session is null. The request must not be null,
		// because restartLogging reads a parameter from it.
		restartLogging(request);
	}

	/**
	 * Create a new XML document to store the system configuration.
	 * @return boolean
	 *         </br>- {@code true} if XML document creation was successful
	 *         </br>- {@code false} if XML document creation was not successful
	 */
	public boolean createXMLDocument() {
		// The section order here is the element order in the written file. Reading finds sections
		// by tag name, so this order matters only to someone reading the file.
		Document doc;
		String fileLocation = findLocation();
		doc = XMLUtil.createNewDocument();
		Element root = XMLUtil.addRootElement(doc, EVITAWEB);
		createGlobalNode(root);
		createUserPrefsNode(root);
		createMimeTypesNode(root);
		createLogoNode(root);
		createMessageNode(root);
		createPrefDBNode(root);
		createPrefSMTPNode(root);
		createViewerPrefsNode(root);
		createIRoomPrefsNode(root);
		createSmartCubePrefsNode(root);
		createFileSystemPrefsNode(root);
		// A timestamped copy of the current file is taken before it is overwritten, so the
		// previous configuration can be recovered. The method returns true unconditionally.
		FileHandler.createTimeStampedCopy(fileLocation);
		XMLWriter.writeXMLDocument(doc, fileLocation);
		return true;
	}

	/**
	 * Delete mime type.
	 * @param mimetype
	 *            - {@link String} mime type
	 */
	public void deleteMimeType(String mimetype) {
		mimetypesMap.remove(mimetype);
	}

	/**
	 * Gets the audit-trail operation number for invite.
	 * @return the audit-trail operation number for invite
	 */
	public String getAuditTrailOperationNumberForInvite() {
		return auditTrailOperationNumberForInvite;
	}

	/**
	 * Gets the audit-trail operation number for sharing.
	 * @return the audit-trail operation number for sharing
	 */
	public String getAuditTrailOperationNumberForSharing() {
		return auditTrailOperationNumberForSharing;
	}

	/**
	 * Returns the auto-login method.
	 * @return 0 (none), 1 (cookie), 3 (Kerberos) or 4 (Kerberos pass-through)
	 */
	public int getAutoLoginMethod() {
		return autoLoginMethod;
	}

	/**
	 * Gets the checkout path.
	 * @return checkoutpath
	 */
	public String getCheckoutpath() {
		return strCheckoutPath;
	}

	/**
	 * Gets the comments position.
	 * @return the comments position
	 */
	public int getCommentsPosition() {
		return commentsPosition;
	}

	/**
	 * Gets the state of standard vs. (bottom) exclusive preset for dashboard comments panel position
	 * @return boolean
	 *         </br>- {@code true} if standard (left/right preset)
	 *         </br>- {@code false} if bottom preset
	 */
	public boolean isCommentsPositionStandard() {
		return commentsPositionStandard;
	}

	/**
	 * Gets the delimiter used in CSV export.
	 * @return the delimiter used in CSV export
	 */
	public String getCsvDelimiter() {
		return csvDelimiter;
	}

	/**
	 * Gets the cxi template.
	 * @return the cxi template
	 */
	public String getCxiTemplate() {
		return strCxiTemplate;
	}

	/**
	 * Gets the date format.
	 * @return the date format
	 */
	public String getDateFormat() {
		return dateFormat;
	}

	/**
	 * Gets the default country.
	 * @return the default country
	 */
	public String getDefaultCountry() {
		return defaultCountry;
	}

	/**
	 * Gets the default help language.
	 * @return the default help language
	 */
	public String getDefaultHelpLanguage() {
		return defaultHelpLanguage;
	}

	/**
	 * Gets the default language.
	 * @return the default language
	 */
	public String getDefaultLanguage() {
		return defaultLanguage;
	}

	/**
	 * Returns the user selection for displaying documents in their native application
	 * @return a {@link DisplayDocumentNativeOption} value
	 */
	public int getDocumentDisplayNativeSelection() {
		return documentDisplayNativeSelection;
	}

	/**
	 * Gets the document edit selection.
	 * @return the document edit selection
	 */
	public int getDocumentEditSelection() {
		return documentEditSelection;
	}

	/**
	 * Returns the user selection for document templates
	 * @return a {@link DocumentTemplateOption} value
	 */
	public int getDocumentTemplateSelection() {
		return documentTemplateSelection;
	}

	/**
	 * Gets the following info object tab view mode.
	 * @return the following info object tab view mode
	 */
	public int getInfoObjectFollowingTabViewModeId() {
		return infoObjectFollowingTabViewModeId;
	}

	/**
	 * Gets the info object view mode.
	 * @return the info object view mode
	 */
	public int getInfoObjectViewModeId() {
		return infoObjectViewModeId;
	}

	/**
	 * Gets the key change tab close on save.
	 * @return the key change tab close on save
	 */
	public int getKeyChangeTabCloseOnSave() {
		return keyChangeTabCloseOnSave;
	}

	/**
	 * Gets the logo.
	 * @return the logo
	 */
	public String getLogo() {
		return strLogo;
	}

	/**
	 * Gets the mail address.
	 * @return the mail address
	 */
	public String getMailAddress() {
		// Never returns null. A missing address comes back as an empty string.
		if (mailAddress == null)
			return "";
		else
			return mailAddress;
	}

	/**
	 * Gets the max assign receiver suggestion.
	 * @return the max assign receiver suggestion
	 */
	public int getMaxAssignReceiverSuggestion() {
		return maxAssignReceiverSuggestion;
	}

	/**
	 * Gets the max autostart limit.
	 * @return the max autostart limit
	 */
	public int getMaxAutostartLimit() {
		return maxAutostartLimit;
	}

	/**
	 * Gets the number of entries expanded in navigation bar.
	 * @return the number of expand navigationbar entries
	 */
	public int getMaxExpandNavigationbarEntries() {
		return maxExpandNavigationbarEntries;
	}

	/**
	 * Gets the max hit limit.
	 * @return the max hit limit
	 */
	public int getMaxHitLimit() {
		return maxHitLimit;
	}

	/**
	 * Gets the max recentyly used items.
	 * @return the max recentyly used items
	 */
	public int getMaxRecentlyUsedListItems() {
		return maxRecentlyUsedListItems;
	}

	/**
	 * Gets the message.
	 * @return the message
	 */
	public boolean getMessage() {
		return showmessage;
	}

	/**
	 * Gets the mimetypes.
	 * @return the mimetypes
	 */
	public Map<String, CubeMimeType> getMimetypes() {
		return mimetypesMap;
	}

	/**
	 * Gets the naviwidth.
	 * @return the naviwidth
	 */
	public int getNaviwidth() {
		return naviwidth;
	}

	/**
	 * Gets the new record save behavior.
	 * @return the new record save behavior
	 */
	public int getNewRecordSaveBehavior() {
		return newRecordSaveBehavior;
	}

	/**
	 * Gets the param value.
	 * @return the param value
	 */
	public String getParamValue() {
		return paramValue;
	}

	/**
	 * Gets the param value from file.
	 * @return the param value from file
	 */
	public String getParamValueFromFile() {
		return paramValueFromFile;
	}

	/**
	 * Gets the priority value.
	 * @return the priority value
	 */
	public String getPriorityValue() {
		return priorityValue;
	}

	/**
	 * Gets the priority value from file.
	 * @return the priority value from file
	 */
	public String getPriorityValueFromFile() {
		return priorityValueFromFile;
	}

	/**
	 * Gets the request.
	 * @return the request
	 */
	public HttpServletRequest getRequest() {
		return request;
	}

	public String getResourcename() {
		return strResourceName;
	}

	/**
	 * Gets the save last used role for next login.
	 * @return {@code true} if last role is saved
	 */
	public boolean getSaveLastRole() {
		return saveLastRole;
	}

	/**
	 * Gets the second viewer mode.
	 * @return the second viewer mode
	 */
	public int getSecondViewerType() {
		return secondViewerType;
	}

	/**
	 * Gets link validity.
	 * @return the link validity in days
	 */
	public int getSharingLinkValidityInDays() {
		return sharingLinkValidityInDays;
	}

	/**
	 * Gets the smart cube port number.
	 * @return the smart cube port number
	 */
	public String getSmartCubePortNumber() {
		return smartCubePortNumber;
	}

	/**
	 * Gets the smart cube installation path.
	 * @return the smart cube installation path
	 */
	public String getSmartCubeInstallationPath() {
		return smartCubeInstallationPath;
	}

	/**
	 * Gets the smart cube no logout.
	 * @return the smart cube no logout
	 */
	public boolean isSmartCubeNoLogout() {
		return smartCubeNoLogout;
	}

	/**
	 * Gets the audit trail timer interval.
	 * @return the audit trail timer interval
	 */
	public int getAuditTrailTimerInverval() {
		return auditTrailTimerInverval;
	}

	/**
	 * Gets the smtppass.
	 * @return the smtppass
	 */
	public String getSmtppass() {
		return strSMTPPass;
	}

	/**
	 * Gets the smtppassname.
	 * @return the smtppassname
	 */
	public String getSmtppassname() {
		return strSMTPPass;
	}

	/**
	 * Returns a String, if the sMTP-Server expects a certain protocol
	 * @return the SMTP protocol
	 */
	public String getSMTPProtocol() {
		return bSMTPProtocol;
	}

	/**
	 * Gets the smtpport.
	 * @return the smtpport
	 */
	public String getSmtpport() {
		return strSMTPPort;
	}

	/**
	 * Gets the smtpportname.
	 * @return the smtpportname
	 */
	public String getSmtpportname() {
		return strSMTPPort;
	}

	/**
	 * Gets the smtpserver.
	 * @return the smtpserver
	 */
	public String getSmtpserver() {
		return strSMTPServer;
	}

	/**
	 * Gets the smtpservername.
	 * @return the smtpservername
	 */
	public String getSmtpservername() {
		return strSMTPServer;
	}

	/**
	 * Gets the smtpuser.
	 * @return the smtpuser
	 */
	public String getSmtpuser() {
		return strSMTPUser;
	}

	/**
	 * Gets the smtpusername.
	 * @return the smtpusername
	 */
	public String getSmtpusername() {
		return strSMTPUser;
	}

	/**
	 * Gets the viewer type.
	 * @return the viewer type
	 */
	public int getViewerType() {
		return viewerType;
	}

	/**
	 * Checks if is checkout.
	 * @return true, if is checkout
	 */
	public boolean isCheckout() {
		return bCheckout;
	}

	/**
	 * Checks if is checkoutapplet.
	 * @return true, if is checkoutapplet
	 */
	public boolean isCheckoutapplet() {
		return bCheckoutApplet;
	}

	/**
	 * Checks if is favorites.
	 * @return true, if is favorites
	 */
	public boolean isFavorites() {
		return bFavorites;
	}

	/**
	 * Checks if feeds are supported.
	 * @return if feeds are supported
	 */
	public boolean isFeedsSupported() {
		return feedsSupported;
	}

	/**
	 * Checks if is file auto upload is enabled.
	 * @return true, if is file auto upload is enabled
	 */
	public boolean isFileAutoUploadEnabled() {
		return fileAutoUploadEnabled;
	}

	/**
	 * Checks whether the following tab in info object view is at the side.
	 * @return {@code true} - if side position is selected<br>
	 *         {@code false} - if bottom position is selected
	 */
	public boolean isInfoObjectSubTabSidePosition() {
		return infoObjectSubTabSidePosition;
	}

	/**
	 * Checks if is ocx viewer.
	 * @return true, if is ocx viewer
	 */
	public boolean isOcxViewer() {
		return bOcxViewer;
	}

	/**
	 * Gets the state for sending sharing emails separately per receiver.
	 * @return {@code true} if all receivers are in separate emails
	 */
	public boolean isSendSeparateSharingEmails() {
		return sharingSendSeparateEmails;
	}

	/**
	 * Gets value that indicates that comment panels ought be collapsed in dashboard view.
	 * @return boolean
	 *         </br>- {@code true} if comment panels shall be collapsed by default
	 *         </br>- {@code false} if comment panels shall be expanded by default
	 */
	public boolean isShowCommentsCollapsed() {
		return showCommentsCollapsed;
	}

	/**
	 * Gets the comment editor visibility property.
	 * @return
	 *         {@code true} if editor shall be visible in comment panels by default when opening dashboards
	 */
	public boolean isShowCommentsEditor() {
		return showCommentsEditor;
	}

	/**
	 * Gets the grouping line property.
	 * @return
	 *         {@code true} if grouping line is enabled
	 */
	public boolean isShowGroupingLine() {
		return showGroupingLine;
	}

	/**
	 * Checks if is showmessage.
	 * @return true, if is showmessage
	 */
	public boolean isShowmessage() {
		return showmessage;
	}

	/**
	 * Gets value that indicates that rating panels ought be collapsed in dashboard view.
	 * @return boolean
	 *         </br>- {@code true} if rating panels shall be collapsed by default
	 *         </br>- {@code false} if rating panels shall be expanded by default
	 */
	public boolean isShowRatingsCollapsed() {
		return showRatingsCollapsed;
	}

	/**
	 * Gets value of 'useDashboards'.
	 * @return boolean
	 *         </br>- {@code true} if dashboards are used
	 *         </br>- {@code false} if legacy navigation is used
	 */
	public boolean isUseDashboards() {
		return useDashboards;
	}

	/**
	 * Checks if is show wiki navi.
	 * @return true, if is show wiki navi
	 */
	public boolean isShowWikiNavi() {
		return showWikiNavi;
	}

	/**
	 * Checks if is use applet.
	 * @return true, if is use applet
	 */
	public boolean isUseApplet() {
		return useApplet;
	}

	/**
	 * Gets the state whether Doxis SmartCube is used or not
	 */
	public boolean isUseDoxisSmartCube() {
		return useDoxisSmartCube;
	}

	/**
	 * Checks if is use exist session for url show.
	 * @return true, if is use exist session for url show
	 */
	public boolean isUseExistSessionForUrlShow() {
		return useExistSessionForUrlShow;
	}

	/**
	 * Gets the whether and how the global task/relation dashboard shall be opened upon login.
	 */
	public ClientUserPreferences.AutoOpenPublicDashboards getAutoOpenPublicDashboards() {
		return autoOpenPublicDashboards;
	}

	/**
	 * Gets the whether and how the navigation dashboard shall be opened upon login.
	 */
	public ClientUserPreferences.AutoOpenNavigationDashboard getAutoOpenNavigationDashboard() {
		return autoOpenNavigationDashboard;
	}

	/**
	 * Gets the preference to show toolbars in public dashboards.
	 * 
	 * @return The setting.
	 */
	public ClientUserPreferences.ShowToolbarsInPublicDashboards getShowToolbarsInPublicDashboards() {
		return showToolbarsInPublicDashboards;
	}

	/**
	 * Gets the preference to show toolbars in private dashboards.
	 * 
	 * @return The setting.
	 */
	public ClientUserPreferences.ShowToolbarsInPrivateDashboards getShowToolbarsInPrivateDashboards() {
		return showToolbarsInPrivateDashboards;
	}

	/**
	 * Creates a new HashMap with key mimetype name and value mimetype type.
	 * @param formParameters
	 *            - {@link Map}
	 * @return new map
	 */
	public Map<String, String> newmimetype(Map<String, String[]> formParameters) {
		// The whole mime type map is emptied before the new entry is examined, even when the
		// method then returns early because both fields are empty.
		mimetypesMap.clear();
		CubeMimeType tmpMimetype = new CubeMimeType();
		Map<String, String> errorMap = new HashMap<>();
		String[] mimename = formParameters.get("mimenamenew");
		String[] mimewert = formParameters.get("mimewertnew");

		// Only index 0 of each array is examined, so both parameters must be present with at least
		// one element, otherwise the array access fails.
		if ("".equals(mimename[0]) && "".equals(mimewert[0])) {
			// nothing to do here since someone want to add a empty value
			return errorMap;

		} else if (!"".equals(mimename[0]) && !"".equals(mimewert[0])) {
			// ok, write values
			for (int i = 0; i < mimename.length; i++) {
				tmpMimetype.setMimeName(mimename[i]);
				tmpMimetype.setMimeType(mimewert[i]);
				// The viewer type and the PDF conversion are derived from the mime value. Audio
				// and video types are never converted to PDF.
				tmpMimetype.setMimeViewerType(getDefaultMimeViewerTypeValue(mimewert[i]));
				tmpMimetype.setConvertPdf(!isAudioOrVideoType(mimewert[i]));
			}
			// The map key is the mime name, so an existing entry with the same name is replaced.
			mimetypesMap.put(mimename[0], tmpMimetype);
			return errorMap;

		} else if (!"".equals(mimename[0])) {
			errorMap.put("mimewertnew", WRONG_INPUT);
			errorMap.put("valuename", mimename[0]);
			return errorMap;

		} else {
			errorMap.put("mimenamenew", WRONG_INPUT);
			errorMap.put("valuewert", mimewert[0]);
			return errorMap;
		}
	}

	/**
	 * Checks if is audio or video type.
	 * @param mime
	 *            - {@link String}
	 * @return true, if is audio or video type
	 */
	public static boolean isAudioOrVideoType(String mime) {
		// The check is a substring test, not a prefix test. For example, both "audio/mpeg" and
		// "x-audio/foo" count as audio.
		return mime.contains("audio/") || mime.contains("video/");
	}

	/**
	 * Gets the default mime viewer type value.
	 * @param mime
	 *            - {@link String}
	 * @return the default mime viewer type value
	 */
	private static CubeViewerType getDefaultMimeViewerTypeValue(String mime) {
		CubeViewerType mimeViewerTypeValue;
		// Audio, video, HTML, XML and plain text open in the web browser viewer. Every other type
		// uses the default viewer. These are substring tests as well.
		if (isAudioOrVideoType(mime) || mime.contains("text/html") || mime.contains("text/xml") || mime.contains("text/plain")) {
			mimeViewerTypeValue = CubeViewerType.WEBBROWSER;
		} else {
			mimeViewerTypeValue = CubeViewerType.DEFAULT;
		}
		return mimeViewerTypeValue;
	}

	/**
	 * Read Log4j.xml.
	 */
	public void readLog4jXML() {
		// Returns quietly when the file is missing or could not be parsed.
		Document doc = readLog4jFile(getServerConfigurationFileName());
		if (doc == null)
			return;
		NodeList nodeList = doc.getElementsByTagName(LOG_ELEMENT);
		// Only the first configuration element is scanned, and only its direct children. A file
		// without that element fails with a null reference here.
		nodeList = nodeList.item(0).getChildNodes();
		for (int i = 0; i < nodeList.getLength(); i++) {
			Node node = nodeList.item(i);
			String nodeName = node.getNodeName();
			
			// Tag names are compared without regard to case. A file with several root or appender
			// elements leaves the values of the last matching one.
			if (nodeName.equalsIgnoreCase(ROOT)) {
				setPriorityValueFromLog4jXML(node);
			}
			if (nodeName.equalsIgnoreCase(APPENDER_DEFINITION)) {
				setParamValueFromLog4jXML(node);
			}
		}
	}

	/**
	 * Read XML.
	 */
	public void readXML() {
		Document doc = XMLReader.readXMLFile(findLocation());
		// A file that cannot be parsed makes doc null, and the call fails here before any section
		// is read.
		Element root = doc.getDocumentElement();
		readGlobalNodeProperties(root);
		readUserPrefsNodeProperties(root);
		readMimeTypesNodeProperties(root);
		readLogoNodeProperties(root);
		readMessageNodeProperties(root);
		readPrefDBNodeProperties(root);
		readSMTPNodeProperties(root);
		readViewerPrefs(root);
		readIRoomPrefs(root);
		readSmartCubePrefs(root);
		readFileSystemProperties(root);

		// Migration must run after every node has been read, because it relies on the legacy
		// checkoutapplet flag and on the three document usage selections still being UNKNOWN.
		migrateDeprecatedExistingPreferencesToNewPreferences();

		// The read methods set this flag when a section or key was missing and they filled in a
		// default. The file is then rewritten once so that it contains those defaults, and the
		// flag is cleared so a later read does not rewrite it again.
		if (xmlDocumentMustBeCreated) {
			createXMLDocument();
			xmlDocumentMustBeCreated = false;
		}
	}

	/**
	 * Read file sytem properties.
	 * @param root
	 *            - {@link Element}
	 */
	private void readFileSystemProperties(Element root) {
		NodeList nodeList;
		Element eElement;
		NodeList nodeFileSystemPrefs = root.getElementsByTagName(PREFS_FILE_SYSTEM);
		for (int i = 0; i < nodeFileSystemPrefs.getLength(); i++) {
			Node node = nodeFileSystemPrefs.item(i);
			eElement = (Element) node;
			// getElementsByTagName searches all descendants, not only direct children.
			nodeList = eElement.getElementsByTagName(PROPERTY);
			for (int j = 0; j < nodeList.getLength(); j++) {
				eElement = (Element) nodeList.item(j);
				if (eElement.getAttribute("name").equalsIgnoreCase(OPT_FILE_SYSTEM_FOLDER_DROP_ALLOWED)) {
					setFileSystemFolderDropAllowed(AdminHelper.convertCxiStringToBoolean(eElement.getAttribute(VALUE)));
				}else if (eElement.getAttribute("name").equalsIgnoreCase(OPT_MAX_COMPOUND_ENTITY_NODES)) {
					setMaxCompoundEntityNodes(Integer.parseInt(eElement.getAttribute(VALUE)));
				}else if (eElement.getAttribute("name").equalsIgnoreCase(OPT_MAX_FILE_SYSTEM_FOLDER_COUNT_ON_DROP)) {
					setMaxFileSystemFolderCountOnDrop(Integer.parseInt(eElement.getAttribute(VALUE)));
				}
			}
		}

	}

	/**
	 * Restart logging.
	 * @param request
	 *            - {@link HttpServletRequest}
	 * @return true, if is logging restart
	 */
	public boolean restartLogging(HttpServletRequest request) {
		String log4jFileName = request.getParameter("log4j.xml");
		File log4jConfigFile = null;
		// The request parameter is optional. Without it, logging is reconfigured through the
		// session, not from a file.
		if (log4jFileName != null) {
			log4jConfigFile = resolveLog4jConfigFile(log4jFileName);
			// A name that resolves outside the configuration folder aborts the restart before the
			// current log4j configuration is reset, so logging keeps running unchanged.
			if (log4jConfigFile == null) {
				LOGGER.error("Log4j configuration file " + log4jFileName + " is not located in the configuration folder.");
				return false;
			}
		}
		// The reset happens only after the file check has passed. From here on the old appenders
		// are gone until one of the two branches configures logging again.
		LogManager.resetConfiguration();
		if (log4jConfigFile != null) {
			DOMConfigurator.configure(log4jConfigFile.getPath());
			Logger.getLogger(this.getClass()).info("Restarted Logging.");
		} else {
			// With no session and no file, nothing reconfigures logging after the reset, yet the
			// method still returns true.
			try {
				if (evitaWebSession != null) {
					evitaWebSession.restartLogging();
					Logger.getLogger(this.getClass()).info("Restarted Logging.");
				}
			} catch (RuntimeException e) {
				LOGGER.error("Exception :", e);
				return false;
			}
		}
		return true;
	}

	/**
	 * Resolves the given log4j configuration file name, accepting only files located in the folder of the server side
	 * configuration file.
	 * @param fileName
	 *            - {@link String}
	 * @return the resolved file or {@code null} if it is located outside of the configuration folder
	 */
	private File resolveLog4jConfigFile(String fileName) {
		// An IOException during canonicalisation is logged and treated like a file outside the
		// folder, so the caller receives null.
		try {
			// The base folder is the folder holding the server-side log4j file. When that path has
			// no parent, for example when no session exists and the name is empty, the current
			// working directory is used instead.
			File baseDir = new File(getServerConfigurationFileName()).getAbsoluteFile().getParentFile();
			if (baseDir == null) {
				baseDir = new File("").getAbsoluteFile();
			}
			File canonicalBase = baseDir.getCanonicalFile();
			File canonicalFile = new File(fileName).getCanonicalFile();
			// Both paths are canonical, so "..", symbolic links and relative names are resolved
			// before the prefix test. Path.startsWith compares whole name elements, so a sibling
			// folder whose name merely begins with the base name does not match.
			if (canonicalFile.toPath().startsWith(canonicalBase.toPath())) {
				return canonicalFile;
			}
		} catch (IOException e) {
			LOGGER.error("IO-Exception resolving Log4jFile: ", e);
		}
		return null;
	}

	/**
	 * Sets the audit-trail operation number for invite.
	 * @param auditTrailOperationNumberForInvite
	 *            Value to set.
	 */
	public void setAuditTrailOperationNumberForInvite(String auditTrailOperationNumberForInvite) {
		this.auditTrailOperationNumberForInvite = auditTrailOperationNumberForInvite;
	}

	/**
	 * Sets the audit-trail operation number for sharing.
	 * @param auditTrailOperationNumberForSharing
	 *            Value to set.
	 */
	public void setAuditTrailOperationNumberForSharing(String auditTrailOperationNumberForSharing) {
		this.auditTrailOperationNumberForSharing = auditTrailOperationNumberForSharing;
	}

	/**
	 * Sets auto-login method.
	 * @param autoLoginMethod
	 *            0 (none), 1 (cookie), 3 (Kerberos) or 4 (Kerberos pass-through)
	 */
	public void setAutoLoginMethod(int autoLoginMethod) {
		this.autoLoginMethod = autoLoginMethod;
	}

	/**
	 * Sets the checkout.
	 * @param checkout
	 *            Value to set.
	 */
	public void setCheckout(boolean checkout) {
		this.bCheckout = checkout;
	}

	/**
	 * Sets the checkoutapplet.
	 * @param checkoutapplet
	 *            Value to set.
	 */
	public void setCheckoutapplet(boolean checkoutapplet) {
		this.bCheckoutApplet = checkoutapplet;
	}

	/**
	 * Sets the checkoutpath.
	 * @param checkoutpath
	 *            Value to set.
	 */
	public void setCheckoutpath(String checkoutpath) {
		this.strCheckoutPath = checkoutpath;
	}

	/**
	 * Sets the csv delimiter.
	 * @param csvDelimiter
	 *            Value to set.
	 */
	public void setCsvDelimiter(String csvDelimiter) {
		this.csvDelimiter = csvDelimiter;
	}

	/**
	 * Sets the cxi template.
	 * @param cxiTemplate
	 *            Value to set.
	 */
	public void setCxiTemplate(String cxiTemplate) {
		this.strCxiTemplate = cxiTemplate;
	}

	/**
	 * Sets the date format.
	 * @param dateFormat
	 *            Value to set.
	 */
	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	/**
	 * Sets the default country.
	 * @param defaultCountry
	 *            Value to set.
	 */
	public void setDefaultCountry(String defaultCountry) {
		this.defaultCountry = defaultCountry;
	}

	/**
	 * Sets the default help language.
	 * @param defaultHelpLanguage
	 *            Value to set.
	 */
	public void setDefaultHelpLanguage(String defaultHelpLanguage) {
		this.defaultHelpLanguage = defaultHelpLanguage;
	}

	/**
	 * Sets the default language.
	 * @param defaultLanguage
	 *            Value to set.
	 */
	public void setDefaultLanguage(String defaultLanguage) {
		this.defaultLanguage = defaultLanguage;
	}

	/**
	 * Sets the user selection for displaying documents in their native application
	 * @param documentDisplayNativeSelection
	 *            - a {@link DisplayDocumentNativeOption} value
	 */
	public void setDocumentDisplayNativeSelection(int documentDisplayNativeSelection) {
		this.documentDisplayNativeSelection = documentDisplayNativeSelection;
	}

	/**
	 * Sets the document edit selection.
	 * @param documentEditSelection
	 *            Value to set.
	 */
	public void setDocumentEditSelection(int documentEditSelection) {
		this.documentEditSelection = documentEditSelection;
	}

	/**
	 * Sets the user selection for document templates
	 * @param documentTemplateSelection
	 *            - a {@link DocumentTemplateOption} value
	 */
	public void setDocumentTemplateSelection(int documentTemplateSelection) {
		this.documentTemplateSelection = documentTemplateSelection;
	}

	/**
	 * Sets the favorites.
	 * @param favorites
	 *            Value to set.
	 */
	public void setFavorites(boolean favorites) {
		this.bFavorites = favorites;
	}

	/**
	 * Sets the feeds supported.
	 * @param feedsSupported
	 *            Value to set.
	 */
	public void setFeedsSupported(boolean feedsSupported) {
		this.feedsSupported = feedsSupported;
	}

	/**
	 * Sets the file auto upload is enabled.
	 * @param fileAutoUploadEnabled
	 *            Value to set.
	 */
	public void setFileAutoUploadEnabled(boolean fileAutoUploadEnabled) {
		this.fileAutoUploadEnabled = fileAutoUploadEnabled;
	}

	/**
	 * Sets the following info object tab view mode id.
	 * @param infoObjectFollowingTabViewModeId
	 *            Value to set.
	 */
	public void setInfoObjectFollowingTabViewModeId(int infoObjectFollowingTabViewModeId) {
		this.infoObjectFollowingTabViewModeId = infoObjectFollowingTabViewModeId;
	}

	/**
	 * Sets the info object view mode id.
	 * @param infoObjectViewModeId
	 *            Value to set.
	 */
	public void setInfoObjectViewModeId(int infoObjectViewModeId) {
		this.infoObjectViewModeId = infoObjectViewModeId;
	}

	/**
	 * Sets the key change tab close on save.
	 * @param keyChangeTabCloseOnSave
	 *            Value to set.
	 */
	public void setKeyChangeTabCloseOnSave(int keyChangeTabCloseOnSave) {
		this.keyChangeTabCloseOnSave = keyChangeTabCloseOnSave;
	}

	/**
	 * Sets the logo.
	 * @param logo
	 *            Value to set.
	 */
	public void setLogo(String logo) {
		this.strLogo = logo;
	}

	/**
	 * Sets the value for 'mailAddress'.
	 * @param mailAddress
	 *            the mailAddress to set
	 */
	public void setMailAddress(String mailAddress) {
		this.mailAddress = mailAddress;
	}

	/**
	 * Sets the max assign receiver suggestion.
	 * @param maxAssignReceiverSuggestion
	 *            Value to set.
	 */
	public void setMaxAssignReceiverSuggestion(int maxAssignReceiverSuggestion) {
		this.maxAssignReceiverSuggestion = maxAssignReceiverSuggestion;
	}

	/**
	 * Sets the max autostart limit.
	 * @param maxAutostartLimit
	 *            Value to set.
	 */
	public void setMaxAutostartLimit(int maxAutostartLimit) {
		this.maxAutostartLimit = maxAutostartLimit;
	}

	/**
	 * Sets the number of entries expanded in navigation bar.
	 * @param maxExpandNavigationbarEntries
	 *            Value to set.
	 */
	public void setMaxExpandNavigationbarEntries(int maxExpandNavigationbarEntries) {
		this.maxExpandNavigationbarEntries = maxExpandNavigationbarEntries;
	}

	/**
	 * Sets the max hit limit.
	 * @param maxHitLimit
	 *            Value to set.
	 */
	public void setMaxHitLimit(int maxHitLimit) {
		this.maxHitLimit = maxHitLimit;
	}

	/**
	 * Sets the max recentyly used list items.
	 * @param maxRecentlyUsedListItems
	 *            Value to set.
	 */
	public void setMaxRecentlyUsedListItems(int maxRecentlyUsedListItems) {
		this.maxRecentlyUsedListItems = maxRecentlyUsedListItems;
	}

	/**
	 * Sets the message.
	 * @param message
	 *            Value to set.
	 */
	public void setMessage(boolean message) {
		this.showmessage = message;
	}

	/**
	 * Sets the naviwidth.
	 * @param naviwidth
	 *            Value to set.
	 */
	public void setNaviwidth(int naviwidth) {
		this.naviwidth = naviwidth;
	}

	/**
	 * Sets the new record save behavior.
	 * @param newRecordSaveBehavior
	 *            Value to set.
	 */
	public void setNewRecordSaveBehavior(int newRecordSaveBehavior) {
		this.newRecordSaveBehavior = newRecordSaveBehavior;
	}

	/**
	 * Sets the ocx viewer.
	 * @param ocxViewer
	 *            Value to set.
	 */
	public void setOcxViewer(boolean ocxViewer) {
		this.bOcxViewer = ocxViewer;
	}

	/**
	 * Sets the param value.
	 * @param paramValue
	 *            Value to set.
	 */
	public void setParamValue(String paramValue) {
		this.paramValue = paramValue;
	}

	/**
	 * Sets the param value from file.
	 * @param paramValueFromFile
	 *            Value to set.
	 */
	public void setParamValueFromFile(String paramValueFromFile) {
		this.paramValueFromFile = paramValueFromFile;
	}

	/**
	 * Sets the priority value.
	 * @param priorityValue
	 *            Value to set.
	 */
	public void setPriorityValue(String priorityValue) {
		this.priorityValue = priorityValue;
	}

	/**
	 * Sets the priority value from file.
	 * @param priorityValueFromFile
	 *            Value to set.
	 */
	public void setPriorityValueFromFile(String priorityValueFromFile) {
		this.priorityValueFromFile = priorityValueFromFile;
	}

	/**
	 * Sets the request.
	 * @param request
	 *            Value to set.
	 */
	public void setRequest(HttpServletRequest request) {
		this.request = request;
	}

	/**
	 * Sets the resourcename.
	 * @param resourcename
	 *            Value to set.
	 */
	public void setResourcename(String resourcename) {
		this.strResourceName = resourcename;
	}

	/**
	 * Sets the save last used role for next login.
	 * @param saveLastRole
	 *            - {@code true} if last role shall be saved
	 */
	public void setSaveLastRole(boolean saveLastRole) {
		this.saveLastRole = saveLastRole;
	}

	/**
	 * Sets the second viewer mode.
	 * @param secondViewerMode
	 *            Value to set.
	 */
	public void setSecondViewerType(int secondViewerMode) {
		this.secondViewerType = secondViewerMode;
	}

	/**
	 * Sets whether sharing emails are sent separately per receiver.
	 * @param sendSeparatelyFlag
	 *            Value to set.
	 */
	public void setSendSeparateSharingEmails(boolean sendSeparatelyFlag) {
		this.sharingSendSeparateEmails = sendSeparatelyFlag;
	}

	/**
	 * Sets the sharing link validity.
	 * @param sharingLinkValidityInDays
	 *            the sharingLinkValidity to set
	 */
	public void setSharingLinkValidityInDays(int sharingLinkValidityInDays) {
		this.sharingLinkValidityInDays = sharingLinkValidityInDays;
	}

	/**
	 * Sets the showFulltextHighlightsAsDefault.
	 * @param showFulltextHighlightsAsDefault
	 *            the showFulltextHighlightsAsDefault to set
	 */
	public void setShowFulltextHighlightsAsDefault(boolean showFulltextHighlightsAsDefault) {
		this.showFulltextHighlightsAsDefault = showFulltextHighlightsAsDefault;
	}

	/**
	 * Sets the property showGroupingLine.
	 * @param showGroupingLine
	 *            true if the grouping line is enabled
	 */
	public void setShowGroupingLine(boolean showGroupingLine) {
		this.showGroupingLine = showGroupingLine;
	}

	/**
	 * Sets the showmessage.
	 * @param showmessage
	 *            Value to set.
	 */
	public void setShowmessage(boolean showmessage) {
		this.showmessage = showmessage;
	}

	/**
	 * Sets value for 'useDashboards'.
	 * @param useDashboards
	 *            the useDashboards to set
	 */
	public void setUseDashboards(boolean useDashboards) {
		this.useDashboards = useDashboards;
	}

	/**
	 * Sets the show wiki navi.
	 * @param showWikiNavi
	 *            Value to set.
	 */
	public void setShowWikiNavi(boolean showWikiNavi) {
		this.showWikiNavi = showWikiNavi;
	}

	/**
	 * Sets the port number for Doxis SmartCube.
	 * @param smartCubePortNumber
	 *            {@link String} value for port number.
	 */
	public void setSmartCubePortNumber(String smartCubePortNumber) {
		this.smartCubePortNumber = smartCubePortNumber;
	}

	/**
	 * Sets the installation's path of Doxis SmartCube.
	 * @param smartCubeInstallationPath
	 *            {@link String} value for installation path.
	 */
	public void setSmartCubeInstallationPath(String smartCubeInstallationPath) {
		this.smartCubeInstallationPath = smartCubeInstallationPath;
	}

	/**
	 * Sets whether the user should be logged out upon session destruction, when a session has been opened by Doxis
	 * SmartCube.
	 * @param smartCubeNoLogout
	 *            Value to set.
	 */
	public void setSmartCubeNoLogout(boolean smartCubeNoLogout) {
		this.smartCubeNoLogout = smartCubeNoLogout;
	}

	/**
	 * Sets the audit trail timer interval.
	 * @param auditTrailTimerInverval
	 *            Value to set.
	 */
	public void setAuditTrailTimerInverval(int auditTrailTimerInverval) {
		this.auditTrailTimerInverval = auditTrailTimerInverval;
	}

	/**
	 * Sets the smtppass.
	 * @param smtppass
	 *            Value to set.
	 */
	public void setSmtppass(String smtppass) {
		this.strSMTPPass = smtppass;
	}

	/**
	 * Sets the smtppassname.
	 * @param smtppassname
	 *            Value to set.
	 */
	public void setSmtppassname(String smtppassname) {
		this.strSMTPPass = smtppassname;
	}

	/**
	 * Sets the smtpport.
	 * @param smtpport
	 *            Value to set.
	 */
	public void setSmtpport(String smtpport) {
		this.strSMTPPort = smtpport;
	}

	/**
	 * Sets the smtpportname.
	 * @param smtpportname
	 *            Value to set.
	 */
	public void setSmtpportname(String smtpportname) {
		this.strSMTPPort = smtpportname;
	}

	/**
	 * Sets the smtpserver.
	 * @param smtpserver
	 *            Value to set.
	 */
	public void setSmtpserver(String smtpserver) {
		this.strSMTPServer = smtpserver;
	}

	/**
	 * Sets the smtpservername.
	 * @param smtpservername
	 *            Value to set.
	 */
	public void setSmtpservername(String smtpservername) {
		this.strSMTPServer = smtpservername;
	}

	/**
	 * Sets the smtpuser.
	 * @param smtpuser
	 *            Value to set.
	 */
	public void setSmtpuser(String smtpuser) {
		this.strSMTPUser = smtpuser;
	}

	/**
	 * Sets the smtpusername.
	 * @param smtpusername
	 *            Value to set.
	 */
	public void setSmtpusername(String smtpusername) {
		this.strSMTPUser = smtpusername;
	}

	/**
	 * Sets the use applet.
	 * @param useApplet
	 *            Value to set.
	 */
	public void setUseApplet(boolean useApplet) {
		this.useApplet = useApplet;
	}

	/**
	 * Sets whether Doxis SmartCube is used or not
	 */
	public void setUseDoxisSmartCube(boolean useDoxisSmartCube) {
		this.useDoxisSmartCube = useDoxisSmartCube;
	}

	/**
	 * Sets the use exist session for url show.
	 * @param useExistSessionForUrlShow
	 *            Value to set.
	 */
	public void setUseExistSessionForUrlShow(boolean useExistSessionForUrlShow) {
		this.useExistSessionForUrlShow = useExistSessionForUrlShow;
	}

	/**
	 * Sets the viewer type.
	 * @param viewerType
	 *            Value to set.
	 */
	public void setViewerType(int viewerType) {
		this.viewerType = viewerType;
	}

	/**
	 * Gets whether the fulltext highlighting is selected as default
	 * @return boolean
	 *         </br>- {@code true} if fulltext highlighting is selected as default (expert search, result)
	 *         </br>- {@code false} otherwise
	 */
	public boolean showFulltextHighlightsAsDefault() {
		return showFulltextHighlightsAsDefault;
	}

	public void setAutoOpenPublicDashboards(ClientUserPreferences.AutoOpenPublicDashboards autoOpenPublicDashboards) {
		this.autoOpenPublicDashboards = autoOpenPublicDashboards;
	}

	public void setAutoOpenNavigationDashboard(ClientUserPreferences.AutoOpenNavigationDashboard autoOpenNavigationDashboard) {
		this.autoOpenNavigationDashboard = autoOpenNavigationDashboard;
	}

	public void setShowToolbarsInPublicDashboards(ClientUserPreferences.ShowToolbarsInPublicDashboards showToolbarsInPublicDashboards) {
		this.showToolbarsInPublicDashboards = showToolbarsInPublicDashboards;
	}

	public void setShowToolbarsInPrivateDashboards(ClientUserPreferences.ShowToolbarsInPrivateDashboards showToolbarsInPrivateDashboards) {
		this.showToolbarsInPrivateDashboards = showToolbarsInPrivateDashboards;
	}

	/**
	 * Validate system configuration entries.
	 * @param formParameters
	 *            - {@link Map}
	 * @return error Map
	 */
	public Map<String, String> validate(Map<String, String[]> formParameters) {
		// The validators both check the form and write the accepted values into this object. On
		// error, fields whose input was valid are already changed, and fields whose input was
		// invalid keep their old values.
		HashMap<String, String> errorMap = new HashMap<>();
		StringBuilder buf = new StringBuilder();
		try {
			/*
			 * list all saved form parameter
			 */
			for (String formParameterKey : formParameters.keySet()) {
				String key = formParameterKey;
				// the SMTP password is never written to the log
				String request = SMTPPASS.equals(key) ? "[***]" : Arrays.toString(formParameters.get(formParameterKey));
				buf.append("\nKey=[").append(key).append("], Value=[").append(request).append("]");
			}

			validateDefaultHelpLanguage(formParameters, errorMap);
			validateMaxHitLimit(formParameters, errorMap);
			validateMaxRecentlyUsed(formParameters, errorMap);
			validateMaxAutostartLimit(formParameters, errorMap);
			validateMaxAssignReceiverSuggestion(formParameters, errorMap);
			validateMaxExpandNavigationbarEntries(formParameters, errorMap);
			validateShowMessage(formParameters, errorMap);
			validateLoginWith(formParameters, errorMap);
			validateResourceName(formParameters, errorMap);
			validateSMTP(formParameters, errorMap);
			validateParamFile(formParameters, errorMap);
			validatePrioValue(formParameters, errorMap);
			validateIRoomConfigs(formParameters, errorMap);
			validateSmartCubeConfiguration(formParameters, errorMap);
			validateAuditTrailTimerInverval(formParameters, errorMap);
			validateSaveLastRole(formParameters, errorMap);
			validateViewerType(formParameters, errorMap);
			validateSecondViewerType(formParameters, errorMap);
			validateInfoObjectViewModeId(formParameters, errorMap);
			validateInfoObjectFollowingTabViewModeId(formParameters, errorMap);
			// The date format validator also appends the chosen and the supported formats to the
			// debug buffer.
			validateDateFormat(formParameters, errorMap, buf);
			validateCheckout(formParameters, errorMap);
			validateDocumentUsageSettings(formParameters, errorMap);
			validateOCXViewer(formParameters, errorMap);
			validateFavorites(formParameters, errorMap);
			validateSupportedFeeds(formParameters, errorMap);
			validateUseDashboards(formParameters, errorMap);
			// This one has no error map. A non-numeric width throws NumberFormatException, which
			// is reported here and keeps the previous width.
			try {
				validateNaviWidth(formParameters);
			} catch (NumberFormatException e) {
				errorMap.put(NAVI_WIDTH, WRONG_INPUT);
			}
			validateUseApplet(formParameters, errorMap);
			validateUseDoxisSmartCube(formParameters, errorMap);
			validateCommentPanelSettings(formParameters, errorMap);
			validateRatingPanelSettings(formParameters, errorMap);
			validateUsesExistLoginForUrlShow(formParameters);
			// Mime types are merged into the existing map. Rows that are absent from the form keep
			// their entries, because nothing here removes them.
			validateMimeTypes(formParameters, errorMap);
			validateWikiNavi(formParameters, errorMap);
			validateFileAutoUpload(formParameters, errorMap);
			validateFulltextHighlightsAsDefault(formParameters);
			validateCsvDelimiter(formParameters, errorMap);
			validateShowGroupingLine(formParameters, errorMap);
			validateNewRecordSaveBehavior(formParameters, errorMap);
			validateNewWindowBehavior(formParameters, errorMap);
			validateKeyChangeTabCloseOnSave(formParameters, errorMap);
			validateOptInfoObjectSubTabPositionOnSave(formParameters);
			validateOptViewerModeAutomaticSelectOnSave(formParameters);
			validateAutoOpenPublicDashboards(formParameters, errorMap);
			validateAutoOpenNavigationDashboard(formParameters, errorMap);
			validateShowToolbarsInPrivateDashboards(formParameters, errorMap);
			validateShowToolbarsInPublicDashboards(formParameters, errorMap);
			validateOpenDocumentBehaviour(formParameters, errorMap);
			validateDefaultRecordOpenBehaviour(formParameters, errorMap);
			validateDefaultTaskOpenBehaviour(formParameters, errorMap);

			validateOptimizeDockoutOnSave(formParameters);
			
			validateFileSystemDropOptionsOnSave(formParameters, errorMap);

		} finally {
			LOGGER.debug(buf);
			LOGGER.debug("Error=" + errorMap);
		}

		return errorMap;
	}

	private void validateFileSystemDropOptionsOnSave(Map<String, String[]> formParameters, HashMap<String, String> errorMap) {
		
		// Exactly "true" or "false" is accepted. Anything else reports an error and keeps the
		// previous flag.
		final String value = AdminHelper.getRequestParameter(formParameters, OPT_FILE_SYSTEM_FOLDER_DROP_ALLOWED);
		
		final boolean booleanValue = TRUE.equals(value);
		
		if (booleanValue || FALSE.equals(value)) {
			setFileSystemFolderDropAllowed(booleanValue);
		} else {
			errorMap.put(OPT_FILE_SYSTEM_FOLDER_DROP_ALLOWED, WRONG_INPUT);
		}
		
		final String valueMaxCompoundEntityNodes = AdminHelper.getRequestParameter(formParameters, OPT_MAX_COMPOUND_ENTITY_NODES);
		
		// Any integer is accepted, including 0 and negative numbers. Errors use the "w" and "v"
		// key suffixes, which carry the error text and the rejected value.
		try {
			setMaxCompoundEntityNodes(Integer.parseInt(valueMaxCompoundEntityNodes));
		}catch (NumberFormatException nfe) {
			errorMap.put(OPT_MAX_COMPOUND_ENTITY_NODES + "w", WRONG_INPUT);
			errorMap.put(OPT_MAX_COMPOUND_ENTITY_NODES + "v", valueMaxCompoundEntityNodes);
			
		}
		
		final String valueMaxFileSystemFolderCountOnDrop = AdminHelper.getRequestParameter(formParameters, OPT_MAX_FILE_SYSTEM_FOLDER_COUNT_ON_DROP);
		
		try {
			setMaxFileSystemFolderCountOnDrop(Integer.parseInt(valueMaxFileSystemFolderCountOnDrop));
		}catch (NumberFormatException nfe) {
			errorMap.put(OPT_MAX_FILE_SYSTEM_FOLDER_COUNT_ON_DROP + "w", WRONG_INPUT);
			errorMap.put(OPT_MAX_FILE_SYSTEM_FOLDER_COUNT_ON_DROP + "v", valueMaxFileSystemFolderCountOnDrop);
		}
		
		
		
	}

	/**
	 * Write Log4j.xml.
	 * @param formParameters
	 *            - {@link Map}
	 */
	public void writeLog4jXML(Map<String, String[]> formParameters) {
		String priorityValueFromFile = getPriorityValueFromFile();
		String[] priorityValueFromForm = formParameters.get(PRIORITY);
		String paramValueFromFile = getParamValueFromFile();
		String[] paramValueFromForm = formParameters.get(PARAM_FILE);

		// Nothing is written when either value was never read from log4j.xml, or when both form
		// values equal the values read from the file, ignoring case. Otherwise the file is
		// rewritten even if only one of the two values changed.
		if (priorityValueFromFile == null || paramValueFromFile == null || priorityValueFromFile.equalsIgnoreCase(priorityValueFromForm[0])
				&& paramValueFromFile.equalsIgnoreCase(paramValueFromForm[0]))
			return;
		String serverPath = getServerConfigurationFileName();
		Document doc = readLog4jFile(serverPath);
		if (doc != null) {
			NodeList nodeList = doc.getElementsByTagName(LOG_ELEMENT);
			nodeList = nodeList.item(0).getChildNodes();
			for (int i = 0; i < nodeList.getLength(); i++) {
				Node node = nodeList.item(i);
				String nodeName = node.getNodeName();
				// Only the priority under root and the File param of the appender named "file" are
				// changed. All other content of log4j.xml is written back as it was parsed.
				if (nodeName.equalsIgnoreCase(ROOT)) {
					NodeList nodeListRoot = node.getChildNodes();
					for (int j = 0; j < nodeListRoot.getLength(); j++) {
						Node nodeRoot = nodeListRoot.item(j);
						String nodeRootScope = nodeRoot.getNodeName();
						if (nodeRootScope.equalsIgnoreCase(PRIORITY)) {
							String[] priority = formParameters.get(PRIORITY);
							// The form value is written as given. It is never compared against a
							// list of known levels.
							nodeRoot.getAttributes().getNamedItem(VALUE).setNodeValue(priority[0]);
						}
					}
				}
				if (nodeName.equalsIgnoreCase(APPENDER_DEFINITION)) {
					String appenderNodeName = node.getAttributes().getNamedItem(APPENDER_NAME).getNodeValue();
					if ("file".equalsIgnoreCase(appenderNodeName)) {
						setNodeValueParamFile(node, formParameters);
					}
				}
			}
		}
		// The backup and the write run even when readLog4jFile returned null. This differs from
		// readLog4jXML, which stops on null.
		FileHandler.createTimeStampedCopy(serverPath);
		XMLWriter.writeXMLDocument(doc, serverPath);
	}

	/**
	 * Create a new global node under the root node.
	 * @param root
	 *            - Parent node
	 */
	private void createGlobalNode(Node root) {
		Element e = XMLUtil.addElement(root, GLOBAL);
		addPropertyNode(e, DEFAULT_LANGUAGE, defaultLanguage);
		addPropertyNode(e, DEFAULT_HELP_LANGUAGE, defaultHelpLanguage);
		addPropertyNode(e, DEFAULT_COUNTRY, defaultCountry);
		addPropertyNode(e, MAX_HIT_LIMIT, String.valueOf(maxHitLimit));
		addPropertyNode(e, MAX_RECENTYLY_USED_ITEMS, String.valueOf(maxRecentlyUsedListItems));
		addPropertyNode(e, MAX_AUTOSTART_LIMIT, String.valueOf(maxAutostartLimit));
		addPropertyNode(e, MAX_ASSIGN_RECEIVER_SUGGESTION, String.valueOf(maxAssignReceiverSuggestion));
		addPropertyNode(e, MAX_EXPAND_NAVIGATIONBAR_ENTRIES, String.valueOf(maxExpandNavigationbarEntries));

		// Codes map to names as follows: 1 is Cookie, 3 is Kerberos, 4 is KerberosPassThrough. Any
		// other value, including 0, is written as None. This is the reverse of the mapping in
		// readGlobalNodeProperties.
		String autoLoginMethodName = AUTO_LOGIN_NONE;
		if (getAutoLoginMethod() == 1)
			autoLoginMethodName = AUTO_LOGIN_COOKIE;
		else if (getAutoLoginMethod() == 3)
			autoLoginMethodName = AUTO_LOGIN_KERBEROS_SPNEGO;
		else if (getAutoLoginMethod() == 4)
			autoLoginMethodName = AUTO_LOGIN_KERBEROS_PASS_THROUGH;
		addPropertyNode(e, AUTO_LOGIN_METHOD, autoLoginMethodName);
		addPropertyNode(e, REUSE_EXISTING_SESSION, AdminHelper.convertBooleanToCxiString(isUseExistSessionForUrlShow()));
		addPropertyNode(e, SHOW_FULLTEXT_HIGHLIGHTS_AS_DEFAULT, AdminHelper.convertBooleanToCxiString(showFulltextHighlightsAsDefault()));
		addPropertyNode(e, AUDIT_TRAIL_TIMER_INTERVAL, String.valueOf(auditTrailTimerInverval));
	}

	private void createIRoomPrefsNode(Node root) {
		Element p = XMLUtil.addElement(root, I_ROOM_PREFS);
		addPropertyNode(p, SHARING_SEND_SEPARATE_EMAILS, AdminHelper.convertBooleanToCxiString(sharingSendSeparateEmails));
		addPropertyNode(p, SHARING_LINK_VALIDITY_IN_DAYS, String.valueOf(sharingLinkValidityInDays));
		addPropertyNode(p, AUDIT_TRAIL_OPERATION_NUMBER_FOR_SHARING, auditTrailOperationNumberForSharing);
		addPropertyNode(p, AUDIT_TRAIL_OPERATION_NUMBER_FOR_INVITE, auditTrailOperationNumberForInvite);
		addPropertyNode(p, SHOW_COPY_LINK , AdminHelper.convertBooleanToCxiString(showCopyLink));
	}

	/**
	 * Creates the logo node.
	 * @param root
	 *            Value to set.
	 */
	private void createLogoNode(Node root) {
		Element p = XMLUtil.addElement(root, LOGO);
		addPropertyNode(p, LOGO, strLogo);
	}

	/**
	 * Creates the message node.
	 * @param root
	 *            Value to set.
	 */
	private void createMessageNode(Node root) {
		Element p = XMLUtil.addElement(root, MESSAGE);
		addPropertyNode(p, "showmessage", AdminHelper.convertBooleanToCxiString(showmessage));
	}

	/**
	 * Creates the mime types node.
	 * @param root
	 *            Value to set.
	 */
	private void createMimeTypesNode(Node root) {
		Element p = XMLUtil.addElement(root, MIMETYPES);
		// cxiTemplate is written as an attribute of the section rather than as a property, which
		// matches how readMimeTypesNodeProperties reads it.
		XMLUtil.addAttribute(p, CXITEMPLATE, getCxiTemplate());
		for (Map.Entry<String, CubeMimeType> e : getMimetypes().entrySet()) {
			CubeMimeType type = e.getValue();
			// The viewer type is written as its numeric value, which getMimeViewerType reads back.
			// The map is a TreeMap, so entries are written in name order.
			addMimeTypePropertyNode(p, e.getKey(), type.getMimeType(), type.getMimeViewerType().getValue(), type.isConvertPdf());
		}
	}

	/**
	 * Creates the pref db node.
	 * @param root
	 *            Value to set.
	 */
	private void createPrefDBNode(Node root) {
		Element p = XMLUtil.addElement(root, PREFDB);
		addPropertyNode(p, RESOURCENAME, strResourceName);
	}

	/**
	 * Creates the pref smtp node.
	 * @param root
	 *            Value to set.
	 */
	private void createPrefSMTPNode(Node root) {
		Element p = XMLUtil.addElement(root, PREFSMTP);
		addPropertyNode(p, SMTPSERVER, strSMTPServer);
		addPropertyNode(p, SMTPPORT, strSMTPPort);
		addPropertyNode(p, SMTPUSER, strSMTPUser);
		// The password is written like every other property value.
		addPropertyNode(p, SMTPPASS, strSMTPPass);
		addPropertyNode(p, SMTPPROTOCOL, bSMTPProtocol);
		addPropertyNode(p, OPT_USE_ADMINDEFINED_EMAIL_ADDRESS, AdminHelper.convertBooleanToCxiString(optUseAdminSpecifiedEmail));
	}

	private void createSmartCubePrefsNode(Node root) {
		Element p = XMLUtil.addElement(root, SMART_CUBE_PREFS);
		addPropertyNode(p, SMART_CUBE_PORT_NUMBER, smartCubePortNumber);
		addPropertyNode(p, SMART_CUBE_INSTALLATION_PATH, smartCubeInstallationPath);
		addPropertyNode(p, SMART_CUBE_LOGOUT_STATE, AdminHelper.convertBooleanToCxiString(smartCubeNoLogout));
	}

	/**
	 * Creates the user prefs node.
	 * @param root
	 *            Value to set.
	 */
	private void createUserPrefsNode(Node root) {
		Element p = XMLUtil.addElement(root, USER_PREFS);
		addPropertyNode(p, SAVE_LAST_ROLE, AdminHelper.convertBooleanToCxiString(saveLastRole));
		addPropertyNode(p, INFOOBJECT_VIEW_MODE, String.valueOf(infoObjectViewModeId));
		addPropertyNode(p, INFOOBJECT_FOLLOWING_TAB_VIEW_MODE, String.valueOf(infoObjectFollowingTabViewModeId));
		addPropertyNode(p, VIEWER_TYPE, String.valueOf(viewerType));
		addPropertyNode(p, "viewerModeAutomaticSelect", AdminHelper.convertBooleanToCxiString(optViewerModeAutomaticSelect));
		addPropertyNode(p, SECOND_VIEWER_TYPE, String.valueOf(secondViewerType));
		addPropertyNode(p, DATE_FORMAT, dateFormat);
		addPropertyNode(p, EDIT_DOCUMENTS, Integer.toString(documentEditSelection));
		addPropertyNode(p, USE_DOCUMENT_TEMPLATES, Integer.toString(documentTemplateSelection));
		addPropertyNode(p, DISPLAY_DOCUMENTS_IN_NATIVE_APPLICATION, Integer.toString(documentDisplayNativeSelection));
		addPropertyNode(p, CHECKOUTPATH, strCheckoutPath);
		addPropertyNode(p, "mailAddress", mailAddress);
		addPropertyNode(p, WIKINAVI, AdminHelper.convertBooleanToCxiString(showWikiNavi));
		addPropertyNode(p, FILE_AUTO_UPLOAD, AdminHelper.convertBooleanToCxiString(fileAutoUploadEnabled));
		addPropertyNode(p, COMMENTS_EDITOR_VISIBLE, AdminHelper.convertBooleanToCxiString(showCommentsEditor));
		addPropertyNode(p, COMMENTS_COLLAPSED, AdminHelper.convertBooleanToCxiString(showCommentsCollapsed));
		addPropertyNode(p, COMMENTS_POSITION, Integer.toString(commentsPosition));
		addPropertyNode(p, COMMENTS_POSITION_STANDARD, AdminHelper.convertBooleanToCxiString(commentsPositionStandard));
		addPropertyNode(p, RATINGS_COLLAPSED, AdminHelper.convertBooleanToCxiString(showRatingsCollapsed));
		addPropertyNode(p, CSV_DELIMITER, csvDelimiter);
		addPropertyNode(p, GROUPING_LINE_ENABLED, AdminHelper.convertBooleanToCxiString(showGroupingLine));
		addPropertyNode(p, NEW_RECORD_SAVE_BEHAVIOR, String.valueOf(newRecordSaveBehavior));
		addPropertyNode(p, KEY_CHANGE_TAB_CLOSE_ON_SAVE, String.valueOf(keyChangeTabCloseOnSave));
		addPropertyNode(p, "infoObjectSubTabSidePosition", AdminHelper.convertBooleanToCxiString(infoObjectSubTabSidePosition));
		// The behaviour is stored as its enum value string, not as an enum name.
		addPropertyNode(p, "newBrowserWindowBehavoiur", String.valueOf(newBrowserWindowBehavoiur));
		addPropertyNode(p, "newBrowserWindowWidth", String.valueOf(newBrowserWindowWidth));
		addPropertyNode(p, "newBrowserWindowHeight", String.valueOf(newBrowserWindowHeight));
		addPropertyNode(p, "newBrowserWindowLeft", String.valueOf(newBrowserWindowLeft));
		addPropertyNode(p, "newBrowserWindowTop", String.valueOf(newBrowserWindowTop));
		// Enum names are written here. The read side parses them with valueOfString and validation
		// uses valueOf, so the stored text must be the exact constant name.
		addPropertyNode(p, "optAutoOpenPublicDashboards", autoOpenPublicDashboards.name());
		addPropertyNode(p, "optAutoOpenNavigationDashboard", autoOpenNavigationDashboard.name());
		addPropertyNode(p, "optShowToolbarsInPrivateDashboards", showToolbarsInPrivateDashboards.name());
		addPropertyNode(p, "optShowToolbarsInPublicDashboards", showToolbarsInPublicDashboards.name());
		addPropertyNode(p, OPEN_DOCUMENT_BEHAVIOUR, Integer.toString(openDocumentBehaviour));
		addPropertyNode(p, DEFAULT_RECORD_OPEN_BEHAVIOUR, AdminHelper.convertBooleanToCxiString(defaultRecordOpenBehaviourExclusive));
		addPropertyNode(p, DEFAULT_TASK_OPEN_BEHAVIOUR, AdminHelper.convertBooleanToCxiString(defaultTaskOpenBehaviourExclusive));
		addPropertyNode(p, "documentViewInWindowMode", docViewInWindowMode);
	}

	private void createViewerPrefsNode(Node root) {
		Element g = XMLUtil.addElement(root, VIEWERPREFS);
		addPropertyNode(g, OCXVIEWER, AdminHelper.convertBooleanToCxiString(bOcxViewer));
		addPropertyNode(g, FAVORITES, AdminHelper.convertBooleanToCxiString(bFavorites));
		addPropertyNode(g, CHECKOUT, AdminHelper.convertBooleanToCxiString(bCheckout));
		addPropertyNode(g, NAVI_WIDTH, Integer.toString(naviwidth));
		addPropertyNode(g, FEEDS, AdminHelper.convertBooleanToCxiString(feedsSupported));
		addPropertyNode(g, "useDashboards", AdminHelper.convertBooleanToCxiString(useDashboards));
		addPropertyNode(g, USE_APPLET, AdminHelper.convertBooleanToCxiString(useApplet));
		addPropertyNode(g, USE_DOXIS_SMART_CUBE, AdminHelper.convertBooleanToCxiString(useDoxisSmartCube));
	}

	private void createFileSystemPrefsNode(Node root) {
		Element g = XMLUtil.addElement(root, PREFS_FILE_SYSTEM);
		
		addPropertyNode(g, OPT_FILE_SYSTEM_FOLDER_DROP_ALLOWED, AdminHelper.convertBooleanToCxiString(isFileSystemFolderDropAllowed()));
		addPropertyNode(g, OPT_MAX_COMPOUND_ENTITY_NODES, String.valueOf(getMaxCompoundEntityNodes()));
		addPropertyNode(g, OPT_MAX_FILE_SYSTEM_FOLDER_COUNT_ON_DROP, String.valueOf(getMaxFileSystemFolderCountOnDrop()));

	}

	/**
	 * Find XML file.
	 * @return file path
	 */
	private String findLocation() {
		// Empty when no session exists. readXML then reads from an empty path, with whatever
		// XMLReader does for that.
		String path = "";
		if (evitaWebSession != null) {
			path = evitaWebSession.getFilePathSystemConfXML();
		}
		return path;
	}

	/**
	 * Find log4j file path.
	 * @return Returns the path of the server side configuration file
	 */
	private String getServerConfigurationFileName() {
		// Empty when no session exists. readLog4jFile then finds no file and returns null.
		String serverConf = "";
		if (evitaWebSession != null)
			serverConf = evitaWebSession.getFilePathLog4j();
		return serverConf;
	}

	private boolean isAnyAppletSettingsActive() {
		boolean result = false;
		
		// True when any one of the three document usage selections uses the applet.
		// validateCheckoutPath uses this to require a checkout path.
		if (documentDisplayNativeSelection == DisplayDocumentNativeOption.USE_APPLET.getValue()) {
			result = true;
		}else if (documentEditSelection == EditDocumentOption.USE_APPLET.getValue()) {
			result = true;
		}else if (documentTemplateSelection == DocumentTemplateOption.USE_APPLET.getValue()) {
			result = true;
		}
		
		return result;
	}
	
	/**
	 * Replace previous settings by the new document usage preferences
	 */
	private void migrateDefaultDocumentUsageSettings() {
		// Each selection is migrated only while it is still UNKNOWN, so explicit values read from
		// the file are never overwritten. Example: with checkoutapplet true, all three selections
		// become USE_APPLET. With it false, edit and templates become USE_BROWSER and native
		// display becomes USE_NONE.
		if (documentEditSelection == EditDocumentOption.UNKNOWN.getValue()) {
			if (bCheckoutApplet) {
				documentEditSelection = EditDocumentOption.USE_APPLET.getValue();
			}else {
				documentEditSelection = EditDocumentOption.USE_BROWSER.getValue();
			}
		}
		if (documentTemplateSelection == DocumentTemplateOption.UNKNOWN.getValue()) {
			if (bCheckoutApplet) {
				documentTemplateSelection = DocumentTemplateOption.USE_APPLET.getValue();
			}else {
				documentTemplateSelection = DocumentTemplateOption.USE_BROWSER.getValue();
			}
		}
		if (documentDisplayNativeSelection == DisplayDocumentNativeOption.UNKNOWN.getValue()) {
			if (bCheckoutApplet) {
				documentDisplayNativeSelection = DisplayDocumentNativeOption.USE_APPLET.getValue();
			}else {
				documentDisplayNativeSelection = DisplayDocumentNativeOption.USE_NONE.getValue();
			}
		}
	}

	private void migrateDeprecatedExistingPreferencesToNewPreferences() {
		migrateDefaultDocumentUsageSettings();
	}

	/**
	 * Read global node properties.
	 * @param root
	 *            - {@link Element}
	 */
	private void readGlobalNodeProperties(Element root) {
		NodeList nodeList;
		Element eElement;
		NodeList nodeGlobal = root.getElementsByTagName(GLOBAL);
		for (int i = 0; i < nodeGlobal.getLength(); i++) {
			Node node = nodeGlobal.item(i);
			eElement = (Element) node;
			nodeList = eElement.getElementsByTagName(PROPERTY);
			for (int j = 0; j < nodeList.getLength(); j++) {
				eElement = (Element) nodeList.item(j);
				if (eElement.getAttribute("name").equalsIgnoreCase(DEFAULT_LANGUAGE)) {
					defaultLanguage = eElement.getAttribute(VALUE);
				} else if (eElement.getAttribute("name").equalsIgnoreCase(DEFAULT_HELP_LANGUAGE)) {
					defaultHelpLanguage = eElement.getAttribute(VALUE);
				} else if (eElement.getAttribute("name").equalsIgnoreCase(DEFAULT_COUNTRY)) {
					defaultCountry = eElement.getAttribute(VALUE);
				} else if (eElement.getAttribute("name").equalsIgnoreCase(MAX_HIT_LIMIT)) {
					// Numeric entries are parsed without a guard. An empty or non-numeric value
					// throws NumberFormatException and aborts the whole readXML call.
					maxHitLimit = Integer.parseInt(eElement.getAttribute(VALUE));
				} else if (eElement.getAttribute("name").equalsIgnoreCase(MAX_RECENTYLY_USED_ITEMS)) {
					maxRecentlyUsedListItems = Integer.parseInt(eElement.getAttribute(VALUE));
				} else if (eElement.getAttribute("name").equalsIgnoreCase(MAX_AUTOSTART_LIMIT)) {
					maxAutostartLimit = Integer.parseInt(eElement.getAttribute(VALUE));
				} else if (eElement.getAttribute("name").equalsIgnoreCase(MAX_ASSIGN_RECEIVER_SUGGESTION)) {
					maxAssignReceiverSuggestion = Integer.parseInt(eElement.getAttribute(VALUE));
				} else if (eElement.getAttribute("name").equalsIgnoreCase(MAX_EXPAND_NAVIGATIONBAR_ENTRIES)) {
					maxExpandNavigationbarEntries = Integer.parseInt(eElement.getAttribute(VALUE));
				} else if (eElement.getAttribute("name").equalsIgnoreCase(AUDIT_TRAIL_TIMER_INTERVAL)) {
					auditTrailTimerInverval = Integer.parseInt(eElement.getAttribute(VALUE));
				} 
				
				
				else if (eElement.getAttribute("name").equalsIgnoreCase(LOGIN_WITH_COOKIE)) {
					// The legacy cookie flag can only switch cookie login on. Whether a later
					// autoLoginMethod entry overrides it depends on which entry comes later in the
					// file.
					if (AdminHelper.convertCxiStringToBoolean(eElement.getAttribute(VALUE)))
						autoLoginMethod = 1;
				} else if (eElement.getAttribute("name").equalsIgnoreCase(AUTO_LOGIN_METHOD)) {
					// Reset to None first, so an unknown method name in the file means no auto
					// login. Names are matched without regard to case.
					autoLoginMethod = 0;
					if (eElement.getAttribute(VALUE).equalsIgnoreCase(AUTO_LOGIN_COOKIE)) {
						autoLoginMethod = 1;
					} else if (eElement.getAttribute(VALUE).equalsIgnoreCase(AUTO_LOGIN_KERBEROS_SPNEGO)) {
						autoLoginMethod = 3;
					} else if (eElement.getAttribute(VALUE).equalsIgnoreCase(AUTO_LOGIN_KERBEROS_PASS_THROUGH)) {
						autoLoginMethod = 4;
					}
				} 
				
				
				else if (eElement.getAttribute("name").equalsIgnoreCase(REUSE_EXISTING_SESSION)) {
					useExistSessionForUrlShow = AdminHelper.convertCxiStringToBoolean(eElement.getAttribute(VALUE));
				}
			}
		}
		// Defaults are applied after parsing, so only keys that were missing or read as zero are
		// affected. Because of this, a stored maxHitLimit of 0 becomes 1000.
		setGlobalNodePropertiesDefaults();
	}

	/**
	 * Read iRoom prefs.
	 * @param root
	 *            - {@link Element}
	 */
	private void readIRoomPrefs(Element root) {
		NodeList nodeList;
		Element eElement;
		NodeList nodeGlobal = root.getElementsByTagName(I_ROOM_PREFS);
		for (int i = 0; i < nodeGlobal.getLength(); i++) {
			Node node = nodeGlobal.item(i);
			eElement = (Element) node;
			nodeList = eElement.getElementsByTagName(PROPERTY);
			for (int j = 0; j < nodeList.getLength(); j++) {
				eElement = (Element) nodeList.item(j);
				String attributeName = eElement.getAttribute("name");
				if (attributeName.equalsIgnoreCase(SHARING_SEND_SEPARATE_EMAILS)) {
					sharingSendSeparateEmails = AdminHelper.convertCxiStringToBoolean(eElement.getAttribute(VALUE));
				} else if (attributeName.equalsIgnoreCase(SHOW_COPY_LINK)) {
					showCopyLink = AdminHelper.convertCxiStringToBoolean(eElement.getAttribute(VALUE));
				} 
				else if (attributeName.equalsIgnoreCase(SHARING_LINK_VALIDITY_IN_DAYS)) {
					sharingLinkValidityInDays = Integer.parseInt(eElement.getAttribute(VALUE));
				} else if (attributeName.equalsIgnoreCase(AUDIT_TRAIL_OPERATION_NUMBER_FOR_SHARING)) {
					auditTrailOperationNumberForSharing = eElement.getAttribute(VALUE);
				} else if (attributeName.equalsIgnoreCase(AUDIT_TRAIL_OPERATION_NUMBER_FOR_INVITE)) {
					auditTrailOperationNumberForInvite = eElement.getAttribute(VALUE);
				}
			}
		}
	}

	/**
	 * Read log4j file.
	 * @param serverPath
	 *            - {@link String}
	 * @return Document
	 */
	private Document readLog4jFile(String serverPath) {
		File configFile = new File(serverPath);
		if (!(configFile.exists())) {
			LOGGER.error("File " + serverPath + " does not exist!");
			return null;
		}

		FileInputStream in;
		Document doc = null;
		try {
			// The file is parsed only when a request has been set on this object. Without one, the
			// method returns null although the file exists.
			if (request != null) {
				LOGGER.info("Wert von Protokoll: " + request.getScheme());
				in = new FileInputStream(configFile);
				LOGGER.info("Reading log4j.xml");
				doc = XMLReader.readLog4j(in);
				// The stream is closed only on success. When the parser throws, the stream remains
				// open.
				in.close();
			}
		} catch (IOException e) {
			LOGGER.error("IO-Exception reading Log4jFile: ", e);
		}
		return doc;
	}

	/**
	 * Read logo node properties.
	 * @param root
	 *            - {@link Element}
	 */
	private void readLogoNodeProperties(Element root) {
		NodeList nodeList;
		Element eElement;
		NodeList nodeLogo = root.getElementsByTagName(LOGO);
		for (int i = 0; i < nodeLogo.getLength(); i++) {
			Node node = nodeLogo.item(i);
			eElement = (Element) node;
			nodeList = eElement.getElementsByTagName(PROPERTY);
			for (int j = 0; j < nodeList.getLength(); j++) {
				eElement = (Element) nodeList.item(j);
				if (eElement.getAttribute("name").equalsIgnoreCase(LOGO)) {
					strLogo = eElement.getAttribute(VALUE);
				}
			}
		}

		if (strLogo == null)
			strLogo = "";
	}

	/**
	 * Read message node properties.
	 * @param root
	 *            - {@link Element}
	 */
	private void readMessageNodeProperties(Element root) {
		NodeList nodeList;
		Element eElement;
		NodeList nodeMessage = root.getElementsByTagName(MESSAGE);
		for (int i = 0; i < nodeMessage.getLength(); i++) {
			Node node = nodeMessage.item(i);
			eElement = (Element) node;
			nodeList = eElement.getElementsByTagName(PROPERTY);
			for (int j = 0; j < nodeList.getLength(); j++) {
				eElement = (Element) nodeList.item(j);
				if (eElement.getAttribute("name").equalsIgnoreCase(SHOW_MESSAGE)) {
					showmessage = AdminHelper.convertCxiStringToBoolean(eElement.getAttribute(VALUE));
				}
			}
		}
	}

	/**
	 * Read mime types node properties.
	 * @param root
	 *            - {@link Element}
	 */
	private void readMimeTypesNodeProperties(Element root) {
		NodeList nodeList = root.getElementsByTagName(MIMETYPES);
		// The first mime-types section must exist and must carry the cxiTemplate attribute.
		// Otherwise this line fails with a null reference.
		setCxiTemplate(nodeList.item(0).getAttributes().getNamedItem(CXITEMPLATE).getNodeValue());
		// Entries are added to the existing map without clearing it, so names that are missing
		// from the file keep any entry they already had.
		setMimeTypeData(nodeList, mimetypesMap);
	}

	/**
	 * Sets the mime type data.
	 * @param document
	 *            - {@link Document}
	 * @param session
	 *            - {@link EvitaWebSession}
	 */
	public static void setMimeTypeData(Document document, EvitaWebSession session) {
		// Fills the map owned by the session rather than the map of an instance. The same parsing
		// rules apply.
		setMimeTypeData(document.getDocumentElement().getElementsByTagName(MIMETYPES), session.getMimetypesMap());
	}

	/**
	 * Sets the mime type data.
	 * @param nodeList
	 *            - {@link NodeList}
	 * @param mimetypesMap
	 *            - {@link Map}
	 */
	private static void setMimeTypeData(NodeList nodeList, Map<String, CubeMimeType> mimetypesMap) {
		NodeList nodeMimeTypes;
		Element eElement;
		for (int i = 0; i < nodeList.getLength(); i++) {
			Node node = nodeList.item(i);
			eElement = (Element) node;
			nodeMimeTypes = eElement.getElementsByTagName(PROPERTY);
			for (int j = 0; j < nodeMimeTypes.getLength(); j++) {
				eElement = (Element) nodeMimeTypes.item(j);
				CubeMimeType tmpMimetype = new CubeMimeType();
				tmpMimetype.setMimeName(eElement.getAttribute("name"));
				tmpMimetype.setMimeType(eElement.getAttribute(VALUE));
				// A missing convertpdf attribute gives an empty string, and whatever AdminHelper
				// makes of that becomes the flag.
				tmpMimetype.setConvertPdf(AdminHelper.convertCxiStringToBoolean(eElement.getAttribute(MIME_CONVERT_PDF)));
				// A missing or empty viewer type attribute falls back to a default derived from
				// the mime value. Older files without this attribute therefore still load.
				if (null != eElement.getAttribute(MIMEVIEWERTYPE) && !eElement.getAttribute(MIMEVIEWERTYPE).isEmpty()) {
					tmpMimetype.setMimeViewerType(getMimeViewerType(eElement.getAttribute(MIMEVIEWERTYPE)));
				} else {
					tmpMimetype.setMimeViewerType(getDefaultMimeViewerTypeValue(tmpMimetype.getMimeType()));
				}
				// Keyed by name. A repeated name later in the file overwrites the earlier entry.
				mimetypesMap.put(eElement.getAttribute("name"), tmpMimetype);
			}
		}
	}

	/**
	 * Gets the mime viewer type.
	 * @param value
	 *            - {@link String}
	 * @return the mime viewer type
	 */
	private static CubeViewerType getMimeViewerType(String value) {
		// The attribute holds the numeric id. A value that is not a number throws
		// NumberFormatException and stops the read.
		return CubeViewerType.valueOf(Integer.parseInt(value));
	}

	/**
	 * Read pref DB node properties.
	 * @param root
	 *            - {@link Element}
	 */
	private void readPrefDBNodeProperties(Element root) {
		NodeList nodeList;
		Element eElement;
		NodeList nodePrefDb = root.getElementsByTagName(PREFDB);
		// A file without a prefdb section falls back to the derby resource and is marked for
		// rewriting.
		if (nodePrefDb.getLength() == 0) {
			setResourcename(DERBY);
			xmlDocumentMustBeCreated = true;
		} else {
			for (int i = 0; i < nodePrefDb.getLength(); i++) {
				Node node = nodePrefDb.item(i);
				eElement = (Element) node;
				nodeList = eElement.getElementsByTagName(PROPERTY);
				for (int j = 0; j < nodeList.getLength(); j++) {
					eElement = (Element) nodeList.item(j);
					if (eElement.getAttribute("name").equalsIgnoreCase(RESOURCENAME)) {
						setResourcename(eElement.getAttribute(VALUE));
					}
				}
			}
		}
	}

	private void readSmartCubePrefs(Element root) {
		NodeList nodeList;
		Element eElement;
		boolean hasPortNumber = false;
		NodeList nodeSmartCubePrefs = root.getElementsByTagName(SMART_CUBE_PREFS);
		for (int i = 0; i < nodeSmartCubePrefs.getLength(); i++) {
			Node node = nodeSmartCubePrefs.item(i);
			eElement = (Element) node;
			nodeList = eElement.getElementsByTagName(PROPERTY);
			for (int j = 0; j < nodeList.getLength(); j++) {
				eElement = (Element) nodeList.item(j);
				if (eElement.getAttribute("name").equalsIgnoreCase(SMART_CUBE_PORT_NUMBER)) {
					smartCubePortNumber = eElement.getAttribute(VALUE);
					// Marks only that the key was present. An empty value still counts as present.
					hasPortNumber = true;
				}
				else if (eElement.getAttribute("name").equalsIgnoreCase(SMART_CUBE_INSTALLATION_PATH)) {
					smartCubeInstallationPath = eElement.getAttribute(VALUE);
				}
				else if (eElement.getAttribute("name").equalsIgnoreCase(SMART_CUBE_LOGOUT_STATE)) {
					smartCubeNoLogout = AdminHelper.convertCxiStringToBoolean(eElement.getAttribute(VALUE));
				}
			}
		}
		/*
		 * Set default SmartCube port number
		 */
		if (!hasPortNumber) {
			smartCubePortNumber = "8123";
		}
	}

	/**
	 * Read SMTP node properties.
	 * @param root
	 *            - {@link Element}
	 */
	private void readSMTPNodeProperties(Element root) {
		NodeList nodeList;
		Element eElement;
		NodeList nodePrefSmtp = root.getElementsByTagName(PREFSMTP);
		// Without an SMTP section the server, user and password become empty and the port becomes
		// 25. The protocol keeps its field default of AUTH.
		if (nodePrefSmtp.getLength() == 0) {
			setSmtpservername(""); // leere Eintraege
			setSmtpportname("25"); // Port 25
			setSmtppassname(""); // leere Eintraege
			setSmtpusername(""); // leere Eintraege
			xmlDocumentMustBeCreated = true;
		} else {
			for (int i = 0; i < nodePrefSmtp.getLength(); i++) {
				Node node = nodePrefSmtp.item(i);
				eElement = (Element) node;
				nodeList = eElement.getElementsByTagName(PROPERTY);
				for (int j = 0; j < nodeList.getLength(); j++) {
					eElement = (Element) nodeList.item(j);
					// These are independent if statements, not an else chain. Every property is
					// compared against every name, with the same result for distinct names.
					if (eElement.getAttribute("name").equalsIgnoreCase(SMTPSERVER)) {
						setSmtpservername(eElement.getAttribute(VALUE));
					}
					if (eElement.getAttribute("name").equalsIgnoreCase(SMTPPORT)) {
						setSmtpportname(eElement.getAttribute(VALUE));
					}
					if (eElement.getAttribute("name").equalsIgnoreCase(SMTPUSER)) {
						setSmtpusername(eElement.getAttribute(VALUE));
					}
					if (eElement.getAttribute("name").equalsIgnoreCase(SMTPPASS)) {
						setSmtppassname(eElement.getAttribute(VALUE));
					}
					if (eElement.getAttribute("name").equalsIgnoreCase(SMTPPROTOCOL)) {
						setSMTPProtocol(eElement.getAttribute(VALUE));
					}
					if (eElement.getAttribute("name").equalsIgnoreCase(OPT_USE_ADMINDEFINED_EMAIL_ADDRESS)) {
						setAdminSpecifiedEmailAddress(AdminHelper.convertCxiStringToBoolean(eElement.getAttribute(VALUE)));
					}
				}
			}
		}
	}

	/**
	 * Read user prefs node properties.
	 * @param root
	 *            - {@link Element}
	 */
	private void readUserPrefsNodeProperties(Element root) {
		NodeList nodeList;
		Element eElement;
		boolean hasViewMode = false;
		boolean hasFollowingTabViewMode = false;
		NodeList nodeUserPrefs = root.getElementsByTagName(USER_PREFS);
		for (int i = 0; i < nodeUserPrefs.getLength(); i++) {
			Node node = nodeUserPrefs.item(i);
			eElement = (Element) node;
			nodeList = eElement.getElementsByTagName(PROPERTY);
			for (int j = 0; j < nodeList.getLength(); j++) {
				eElement = (Element) nodeList.item(j);
				String attributeName = eElement.getAttribute("name");
				if (attributeName.equalsIgnoreCase(SAVE_LAST_ROLE)) {
					saveLastRole = AdminHelper.convertCxiStringToBoolean(eElement.getAttribute(VALUE));
				} else if (attributeName.equalsIgnoreCase(INFOOBJECT_VIEW_MODE)) {
					hasViewMode = true;
					infoObjectViewModeId = Integer.parseInt(eElement.getAttribute(VALUE));
				} else if (attributeName.equalsIgnoreCase(INFOOBJECT_FOLLOWING_TAB_VIEW_MODE)) {
					hasFollowingTabViewMode = true;
					infoObjectFollowingTabViewModeId = Integer.parseInt(eElement.getAttribute(VALUE));
				} else if (attributeName.equalsIgnoreCase(VIEWER_TYPE)) {
					viewerType = Integer.parseInt(eElement.getAttribute(VALUE));
				} else if (attributeName.equalsIgnoreCase(SECOND_VIEWER_TYPE)) {
					secondViewerType = Integer.parseInt(eElement.getAttribute(VALUE));
				} else if (attributeName.equalsIgnoreCase(DATE_FORMAT)) {
					dateFormat = eElement.getAttribute(VALUE);
				} else if (attributeName.equalsIgnoreCase(CHECKOUTAPPLET)) {
					bCheckoutApplet = AdminHelper.convertCxiStringToBoolean(eElement.getAttribute(VALUE));
				} else if (attributeName.equalsIgnoreCase(EDIT_DOCUMENTS)) {
					documentEditSelection = Integer.parseInt(eElement.getAttribute(VALUE));
				} else if (attributeName.equalsIgnoreCase(USE_DOCUMENT_TEMPLATES)) {
					documentTemplateSelection = Integer.parseInt(eElement.getAttribute(VALUE));
				} else if (attributeName.equalsIgnoreCase(DISPLAY_DOCUMENTS_IN_NATIVE_APPLICATION)) {
					documentDisplayNativeSelection = Integer.parseInt(eElement.getAttribute(VALUE));
				} else if (attributeName.equalsIgnoreCase(CHECKOUTPATH)) {
					strCheckoutPath = eElement.getAttribute(VALUE);
				} else if (attributeName.equalsIgnoreCase("mailAddress")) {
					mailAddress = eElement.getAttribute(VALUE);
				} else if (attributeName.equalsIgnoreCase(WIKINAVI)) {
					showWikiNavi = AdminHelper.convertCxiStringToBoolean(eElement.getAttribute(VALUE));
				} else if (attributeName.equalsIgnoreCase(FILE_AUTO_UPLOAD)) {
					fileAutoUploadEnabled = AdminHelper.convertCxiStringToBoolean(eElement.getAttribute(VALUE));
				} else if (attributeName.equalsIgnoreCase(COMMENTS_COLLAPSED)) {
					showCommentsCollapsed = AdminHelper.convertCxiStringToBoolean(eElement.getAttribute(VALUE));
				} else if (attributeName.equalsIgnoreCase(RATINGS_COLLAPSED)) {
					showRatingsCollapsed = AdminHelper.convertCxiStringToBoolean(eElement.getAttribute(VALUE));
				} else if (attributeName.equalsIgnoreCase(COMMENTS_EDITOR_VISIBLE)) {
					showCommentsEditor = AdminHelper.convertCxiStringToBoolean(eElement.getAttribute(VALUE));
				} else if (attributeName.equalsIgnoreCase(COMMENTS_POSITION)) {
					commentsPosition = Integer.parseInt(eElement.getAttribute(VALUE));
				} else if (attributeName.equalsIgnoreCase(COMMENTS_POSITION_STANDARD)) {
					commentsPositionStandard = AdminHelper.convertCxiStringToBoolean(eElement.getAttribute(VALUE));
				} else if (attributeName.equalsIgnoreCase(CSV_DELIMITER)) {
					csvDelimiter = eElement.getAttribute(VALUE);
				} else if (attributeName.equalsIgnoreCase(GROUPING_LINE_ENABLED)) {
					showGroupingLine = AdminHelper.convertCxiStringToBoolean(eElement.getAttribute(VALUE));
				} else if (attributeName.equalsIgnoreCase(NEW_RECORD_SAVE_BEHAVIOR)) {
					newRecordSaveBehavior = Integer.parseInt(eElement.getAttribute(VALUE));
				} else if (attributeName.equalsIgnoreCase(KEY_CHANGE_TAB_CLOSE_ON_SAVE)) {
					keyChangeTabCloseOnSave = Integer.parseInt(eElement.getAttribute(VALUE));
				} else if (attributeName.equalsIgnoreCase("infoObjectSubTabSidePosition")) {
					this.infoObjectSubTabSidePosition = AdminHelper.convertCxiStringToBoolean(eElement.getAttribute(VALUE));
				} else if (attributeName.equalsIgnoreCase("newBrowserWindowBehavoiur")) {
					// The stored string goes through the enum lookup and back to its value, so the
					// field only ever holds a value the enum knows, provided valueOfString accepts
					// the input.
					newBrowserWindowBehavoiur = ClientUserPreferences.BrowserWindowSizeBehavoiur.valueOfString(eElement.getAttribute(VALUE)).getValue();
				} else if (attributeName.equalsIgnoreCase("newBrowserWindowWidth")) {
					newBrowserWindowWidth = Integer.parseInt(eElement.getAttribute(VALUE));
				} else if (attributeName.equalsIgnoreCase("newBrowserWindowHeight")) {
					newBrowserWindowHeight = Integer.parseInt(eElement.getAttribute(VALUE));
				} else if (attributeName.equalsIgnoreCase("newBrowserWindowLeft")) {
					newBrowserWindowLeft = Integer.parseInt(eElement.getAttribute(VALUE));
				} else if (attributeName.equalsIgnoreCase("newBrowserWindowTop")) {
					newBrowserWindowTop = Integer.parseInt(eElement.getAttribute(VALUE));
				} else if (attributeName.equalsIgnoreCase("optAutoOpenPublicDashboards")) {
					autoOpenPublicDashboards = ClientUserPreferences.AutoOpenPublicDashboards.valueOfString(eElement.getAttribute(VALUE));
				} else if (attributeName.equalsIgnoreCase("optAutoOpenNavigationDashboard")) {
					autoOpenNavigationDashboard = ClientUserPreferences.AutoOpenNavigationDashboard.valueOfString(eElement.getAttribute(VALUE));
				} else if (attributeName.equalsIgnoreCase("optShowToolbarsInPrivateDashboards")) {
					showToolbarsInPrivateDashboards = ClientUserPreferences.ShowToolbarsInPrivateDashboards.valueOfString(eElement.getAttribute(VALUE));
				} else if (attributeName.equalsIgnoreCase("optShowToolbarsInPublicDashboards")) {
					showToolbarsInPublicDashboards = ClientUserPreferences.ShowToolbarsInPublicDashboards.valueOfString(eElement.getAttribute(VALUE));
				} else if (attributeName.equalsIgnoreCase(OPEN_DOCUMENT_BEHAVIOUR)) {
					openDocumentBehaviour = Integer.parseInt(eElement.getAttribute(VALUE));	
				} else if (attributeName.equalsIgnoreCase(DEFAULT_RECORD_OPEN_BEHAVIOUR)) {
					defaultRecordOpenBehaviourExclusive = AdminHelper.convertCxiStringToBoolean(eElement.getAttribute(VALUE));	
				}  else if (attributeName.equalsIgnoreCase(DEFAULT_TASK_OPEN_BEHAVIOUR)) {
					defaultTaskOpenBehaviourExclusive = AdminHelper.convertCxiStringToBoolean(eElement.getAttribute(VALUE));	
				} else if (attributeName.equalsIgnoreCase("viewerModeAutomaticSelect")) {
					optViewerModeAutomaticSelect = AdminHelper.convertCxiStringToBoolean(eElement.getAttribute(VALUE));	
				} else if (attributeName.equalsIgnoreCase("documentViewInWindowMode")) {
					this.setDocViewInWindowMode(eElement.getAttribute(VALUE));
				}
			}
		}
		// Role is not stored in the file. It is only made non-null here.
		if (role == null) {
			role = "";
		}
		if (dateFormat == null) {
			dateFormat = "dd.MM.yyyy";
		}
		if (strCheckoutPath == null) {
			strCheckoutPath = "%USER.HOME%";
		}
		// if no view mode had been found, set a default value
		if (hasViewMode == false) {
			infoObjectViewModeId = 3;
			xmlDocumentMustBeCreated = true;
		}
		if (hasFollowingTabViewMode == false) {
			infoObjectFollowingTabViewModeId = 1;
			xmlDocumentMustBeCreated = true;
		}
	}

	/**
	 * Read viewer prefs.
	 * @param root
	 *            - {@link Element}
	 */
	private void readViewerPrefs(Element root) {
		NodeList nodeList;
		Element eElement;
		boolean hasFeedsSupported = false;
		NodeList nodeViewerPrefs = root.getElementsByTagName(VIEWERPREFS);
		for (int i = 0; i < nodeViewerPrefs.getLength(); i++) {
			Node node = nodeViewerPrefs.item(i);
			eElement = (Element) node;
			nodeList = eElement.getElementsByTagName(PROPERTY);
			for (int j = 0; j < nodeList.getLength(); j++) {
				eElement = (Element) nodeList.item(j);
				if (eElement.getAttribute("name").equalsIgnoreCase(OCXVIEWER)) {
					bOcxViewer = AdminHelper.convertCxiStringToBoolean(eElement.getAttribute(VALUE));
				}
				if (eElement.getAttribute("name").equalsIgnoreCase(FAVORITES)) {
					bFavorites = AdminHelper.convertCxiStringToBoolean(eElement.getAttribute(VALUE));
				}
				if (eElement.getAttribute("name").equalsIgnoreCase(CHECKOUT)) {
					bCheckout = AdminHelper.convertCxiStringToBoolean(eElement.getAttribute(VALUE));
				}
				if (eElement.getAttribute("name").equalsIgnoreCase(NAVI_WIDTH)) {
					naviwidth = Integer.parseInt(eElement.getAttribute(VALUE));
				}
				if (eElement.getAttribute("name").equalsIgnoreCase(FEEDS)) {
					hasFeedsSupported = true;
					feedsSupported = AdminHelper.convertCxiStringToBoolean(eElement.getAttribute(VALUE));
				}
				// useDashboards is read from viewerPrefs, where createViewerPrefsNode writes it.
				if (eElement.getAttribute("name").equalsIgnoreCase("useDashboards")) {
					useDashboards = AdminHelper.convertCxiStringToBoolean(eElement.getAttribute(VALUE));
				}
				if (eElement.getAttribute("name").equalsIgnoreCase(USE_APPLET)) {
					useApplet = AdminHelper.convertCxiStringToBoolean(eElement.getAttribute(VALUE));
				}
				if (eElement.getAttribute("name").equalsIgnoreCase(USE_DOXIS_SMART_CUBE)) {
					useDoxisSmartCube = AdminHelper.convertCxiStringToBoolean(eElement.getAttribute(VALUE));
				}
			}
		}
		// if no feeds setting had been found, set a default value
		if (hasFeedsSupported == false) {
			feedsSupported = false;
			xmlDocumentMustBeCreated = true;
		}
	}

	/**
	 * Set global node properties default values.
	 */
	private void setGlobalNodePropertiesDefaults() {
		if (defaultLanguage == null) {
			defaultLanguage = "de";
		}
		if (defaultHelpLanguage == null) {
			defaultHelpLanguage = "de";
		}
		if (defaultCountry == null) {
			defaultCountry = "DE";
		}
		// Zero marks the value as unset here. An explicit limit of 0 therefore cannot be kept.
		if (maxHitLimit == 0) {
			maxHitLimit = 1000;
		}
	}

	/**
	 * Set node value for param file.
	 * @param node
	 *            - {@link Node}
	 * @param formParameters
	 *            - {@link Map}
	 */
	private void setNodeValueParamFile(Node node, Map<String, String[]> formParameters) {
		NodeList nodeList = node.getChildNodes();
		for (int i = 0; i < nodeList.getLength(); i++) {
			Node child = nodeList.item(i);
			if ("param".equalsIgnoreCase(child.getNodeName())) {
				NamedNodeMap attributes = child.getAttributes();
				if ("File".equalsIgnoreCase(attributes.getNamedItem("name").getNodeValue())) {
					String[] paramFile = formParameters.get(PARAM_FILE);
					attributes.getNamedItem(VALUE).setNodeValue(paramFile[0]);
				}
			}
		}
	}

	/**
	 * Sets param value from log4j.xml.
	 * @param node
	 *            - {@link Node}
	 */
	private void setParamValueFromLog4jXML(Node node) {
		String appenderNodeName = node.getAttributes().getNamedItem(APPENDER_NAME).getNodeValue();
		if ("file".equalsIgnoreCase(appenderNodeName)) {
			NodeList nodeList = node.getChildNodes();
			for (int i = 0; i < nodeList.getLength(); i++) {
				Node child = nodeList.item(i);
				if ("param".equalsIgnoreCase(child.getNodeName())) {
					NamedNodeMap attributes = child.getAttributes();
					if ("File".equalsIgnoreCase(attributes.getNamedItem("name").getNodeValue())) {
						this.setParamValue(attributes.getNamedItem(VALUE).getNodeValue());
						this.setParamValueFromFile(attributes.getNamedItem(VALUE).getNodeValue());
					}
				}
			}
		}
	}

	/**
	 * Sets the priority value from log4j xml.
	 * @param node
	 *            - {@link Node}
	 */
	private void setPriorityValueFromLog4jXML(Node node) {
		NodeList nodeList = node.getChildNodes();
		for (int i = 0; i < nodeList.getLength(); i++) {
			Node child = nodeList.item(i);
			String nodeNameLower = child.getNodeName();
			if (nodeNameLower.equalsIgnoreCase(PRIORITY)) {
				NamedNodeMap attributes = child.getAttributes();
				this.setPriorityValue(attributes.getNamedItem(VALUE).getNodeValue());
				this.setPriorityValueFromFile(attributes.getNamedItem(VALUE).getNodeValue());
			}
		}
	}

	/**
	 * Set the SMTP protocol.
	 * @param bProt
	 *            - {@link String}
	 */
	private void setSMTPProtocol(String bProt) {
		this.bSMTPProtocol = bProt;
	}

	/**
	 * Validate checkout properties.
	 * @param formParameters
	 *            - {@link Map}
	 * @param errorMap
	 *            - {@link HashMap}
	 */
	private void validateCheckout(Map<String, String[]> formParameters, HashMap<String, String> errorMap) {
		String value = AdminHelper.getRequestParameter(formParameters, CHECKOUT);
		if (value.equals(TRUE) || value.equals(FALSE)) {
			setCheckout(value.equals(TRUE));
		} else {
			errorMap.put(CHECKOUT, WRONG_INPUT);
		}
	}

	/**
	 * Validate checkout path properties.
	 * @param formParameters
	 *            - {@link Map}
	 * @param errorMap
	 *            - {@link HashMap}
	 */
	private void validateCheckoutPath(Map<String, String[]> formParameters, HashMap<String, String> errorMap) {
		String value = AdminHelper.getRequestParameter(formParameters, CHECKOUTPATH);
		// The path is stored before it is checked. An empty path is rejected only while an applet
		// setting is active, and even then the empty value remains stored.
		setCheckoutpath(value);
		// This must run after the three selection validators, because it reads the selections they
		// have just set. validateDocumentUsageSettings keeps that order.
		if (isAnyAppletSettingsActive()) {
			if (value.isEmpty()) {
				errorMap.put(CHECKOUTPATH, WRONG_INPUT);
			}
		}
	}

	/**
	 * Validate comment panel settings.
	 * @param formParameters
	 *            - {@link Map}
	 * @param errorMap
	 *            - {@link HashMap}
	 */
	private void validateCommentPanelSettings(Map<String, String[]> formParameters, HashMap<String, String> errorMap) {

		String valueShowEditor = AdminHelper.getRequestParameter(formParameters, COMMENTS_EDITOR_VISIBLE);
		if (valueShowEditor.equals(TRUE) || valueShowEditor.equals(FALSE)) {
			showCommentsEditor = valueShowEditor.equals(TRUE);
		} else {
			errorMap.put(COMMENTS_EDITOR_VISIBLE, WRONG_INPUT);
		}

		String valueShowCollapsed = AdminHelper.getRequestParameter(formParameters, COMMENTS_COLLAPSED);
		if (valueShowCollapsed.equals(TRUE) || valueShowCollapsed.equals(FALSE)) {
			showCommentsCollapsed = valueShowCollapsed.equals(TRUE);
		} else {
			errorMap.put(COMMENTS_COLLAPSED, WRONG_INPUT);
		}

		String valueCommentsPositionStandard = AdminHelper.getRequestParameter(formParameters, COMMENTS_POSITION_STANDARD);
		if (valueCommentsPositionStandard.equals(TRUE) || valueCommentsPositionStandard.equals(FALSE)) {
			commentsPositionStandard = valueCommentsPositionStandard.equals(TRUE);
		} else {
			errorMap.put(COMMENTS_POSITION_STANDARD, WRONG_INPUT);
		}

		String valueCommentsPosition = AdminHelper.getRequestParameter(formParameters, COMMENTS_POSITION);
		// -1 marks no valid input. Empty, missing and non-numeric values all leave the position
		// unchanged and produce an error. Any other integer is accepted, including values that are
		// not one of the POSITION constants.
		int newPos = -1;
		try {
			if (valueCommentsPosition != null && !valueCommentsPosition.isEmpty()) {
				newPos = Integer.parseInt(valueCommentsPosition);
			}
		} catch (NumberFormatException e) {
			errorMap.put(COMMENTS_POSITION, WRONG_INPUT);
		}
		if (newPos != -1) {
			commentsPosition = newPos;
		} else {
			errorMap.put(COMMENTS_POSITION, WRONG_INPUT);
		}
	}

	/**
	 * Validate CSV delimiter value.
	 * @param formParameters
	 *            Export configurations
	 * @param errorMap
	 *            Error list
	 */
	private void validateCsvDelimiter(Map<String, String[]> formParameters, HashMap<String, String> errorMap) {
		String value = AdminHelper.getRequestParameter(formParameters, CSV_DELIMITER);
		String csvDelimiterServerDefault = WebCubeGlobalConfiguration.getGlobalProperty(evitaWebSession, CSV_DELIMITER);
		// Semicolon and comma are always accepted. The only other value accepted is the delimiter
		// from the global configuration, when one is defined.
		if (";".equals(value) || ",".equals(value) || (csvDelimiterServerDefault != null && csvDelimiterServerDefault.equals(value))) {
			setCsvDelimiter(value);
		} else {
			errorMap.put(CSV_DELIMITER, WRONG_INPUT);
		}
	}

	/**
	 * Validate date format.
	 * @param formParameters
	 *            - {@link Map}
	 * @param errorMap
	 *            - {@link HashMap}
	 * @param buf
	 *            - {@link StringBuilder}
	 */
	private void validateDateFormat(Map<String, String[]> formParameters, HashMap<String, String> errorMap, StringBuilder buf) {
		String dateFormatParameter = AdminHelper.getRequestParameter(formParameters, DATE_FORMAT);
		List<String> supportedDateFormats = ClientUserPreferences.getSupportedDateFormats();
		buf.append("\nSelected date format=[").append(dateFormatParameter).append("],\n Supported date formats=[")
				.append(supportedDateFormats).append("]");
		// Only formats from the client's supported list are accepted. An empty list rejects
		// everything.
		if (null != supportedDateFormats && supportedDateFormats.contains(dateFormatParameter)) {
			setDateFormat(dateFormatParameter);
		} else {
			errorMap.put(DATE_FORMAT, WRONG_INPUT);
		}
	}

	/**
	 * Validate default help language.
	 * @param formParameters
	 *            - {@link Map}
	 * @param errorMap
	 *            - {@link HashMap}
	 */
	private void validateDefaultHelpLanguage(Map<String, String[]> formParameters, HashMap<String, String> errorMap) {
		String value = AdminHelper.getRequestParameter(formParameters, DEFAULT_HELP_LANGUAGE);
		if (!value.isEmpty()) {
			setDefaultHelpLanguage(value);
		} else {
			errorMap.put(DEFAULT_HELP_LANGUAGE, WRONG_INPUT);
		}
	}

	/**
	 * Validate document in native application settings.
	 * @param formParameters
	 *            - {@link Map}
	 * @param errorMap
	 *            - {@link HashMap}
	 */
	private void validateDocumentInNativeApplicationSettings(Map<String, String[]> formParameters, HashMap<String, String> errorMap) {
		String valueString = AdminHelper.getRequestParameter(formParameters, DISPLAY_DOCUMENTS_IN_NATIVE_APPLICATION);
		// The same pattern as for the comments position: -1 means missing or unparsable, and any
		// other integer is stored without a range check.
		int value = -1;
		try {
			if (valueString != null && !valueString.isEmpty()) {
				value = Integer.parseInt(valueString);
			}
		} catch (NumberFormatException e) {
			errorMap.put(DISPLAY_DOCUMENTS_IN_NATIVE_APPLICATION, WRONG_INPUT);
		}
		if (value != -1) {
			documentDisplayNativeSelection = value;
		} else {
			errorMap.put(DISPLAY_DOCUMENTS_IN_NATIVE_APPLICATION, WRONG_INPUT);
		}
	}

	/**
	 * Validate document template settings.
	 * @param formParameters
	 *            - {@link Map}
	 * @param errorMap
	 *            - {@link HashMap}
	 */
	private void validateDocumentsTemplateSettings(Map<String, String[]> formParameters, HashMap<String, String> errorMap) {
		String valueString = AdminHelper.getRequestParameter(formParameters, USE_DOCUMENT_TEMPLATES);
		int value = -1;
		try {
			if (valueString != null && !valueString.isEmpty()) {
				value = Integer.parseInt(valueString);
			}
		} catch (NumberFormatException e) {
			errorMap.put(USE_DOCUMENT_TEMPLATES, WRONG_INPUT);
		}
		if (value != -1) {
			documentTemplateSelection = value;
		} else {
			errorMap.put(USE_DOCUMENT_TEMPLATES, WRONG_INPUT);
		}
	}

	private void validateDocumentUsageSettings(Map<String, String[]> formParameters, HashMap<String, String> errorMap) {
		validateDocumentsTemplateSettings(formParameters, errorMap);
		validateDocumentInNativeApplicationSettings(formParameters, errorMap);
		validateEditDocumentsSettings(formParameters, errorMap);
		validateCheckoutPath(formParameters, errorMap);
	}

	/**
	 * Validate edit documents settings.
	 * @param formParameters
	 *            - {@link Map}
	 * @param errorMap
	 *            - {@link HashMap}
	 */
	private void validateEditDocumentsSettings(Map<String, String[]> formParameters, HashMap<String, String> errorMap) {
		String valueString = AdminHelper.getRequestParameter(formParameters, EDIT_DOCUMENTS);
		int value = -1;
		try {
			if (valueString != null && !valueString.isEmpty()) {
				value = Integer.parseInt(valueString);
			}
		} catch (NumberFormatException e) {
			errorMap.put(EDIT_DOCUMENTS, WRONG_INPUT);
		}
		if (value != -1) {
			documentEditSelection = value;
		} else {
			errorMap.put(EDIT_DOCUMENTS, WRONG_INPUT);
		}
	}

	/**
	 * Validate favorites setting.
	 * @param formParameters
	 *            - {@link Map}
	 * @param errorMap
	 *            - {@link HashMap}
	 */
	private void validateFavorites(Map<String, String[]> formParameters, HashMap<String, String> errorMap) {
		String value = AdminHelper.getRequestParameter(formParameters, FAVORITES);
		if (value.equals(TRUE) || value.equals(FALSE)) {
			setFavorites(value.equals(TRUE));
		} else {
			errorMap.put(FAVORITES, WRONG_INPUT);
		}
	}

	/**
	 * Validate file auto upload.
	 * @param formParameters
	 *            - {@link Map}
	 * @param errorMap
	 *            - {@link HashMap}
	 */
	private void validateFileAutoUpload(Map<String, String[]> formParameters, HashMap<String, String> errorMap) {
		String fileAutoUploadParameter = AdminHelper.getRequestParameter(formParameters, FILE_AUTO_UPLOAD);
		if (fileAutoUploadParameter.equals(TRUE) || fileAutoUploadParameter.equals(FALSE)) {
			setFileAutoUploadEnabled(fileAutoUploadParameter.equals(TRUE));
		} else {
			errorMap.put(FILE_AUTO_UPLOAD, WRONG_INPUT);
		}
	}

	/**
	 * Validate the fulltext highlighting configuration
	 * @param formParameters
	 */
	private void validateFulltextHighlightsAsDefault(Map<String, String[]> formParameters) {
		setShowFulltextHighlightsAsDefault(TRUE.equals(AdminHelper.getRequestParameter(formParameters, SHOW_FULLTEXT_HIGHLIGHTS_AS_DEFAULT)));
	}

	/**
	 * Validate following tab view mode id.
	 * @param formParameters
	 *            - {@link Map}
	 * @param errorMap
	 *            - {@link HashMap}
	 */
	private void validateInfoObjectFollowingTabViewModeId(Map<String, String[]> formParameters, HashMap<String, String> errorMap) {
		String infoObjectFollowingTabValue = AdminHelper.getRequestParameter(formParameters, INFOOBJECT_FOLLOWING_TAB_VIEW_MODE);
		try {
			// 1 if a value was sent, otherwise 2
			int followingTabValue = 1;
			if (null == infoObjectFollowingTabValue || infoObjectFollowingTabValue.isEmpty())
				followingTabValue = 2;
			else
				followingTabValue = 1;
			setInfoObjectFollowingTabViewModeId(followingTabValue);
		} catch (NumberFormatException e) {
			errorMap.put(INFOOBJECT_FOLLOWING_TAB_VIEW_MODE, WRONG_INPUT);
		}
	}

	/**
	 * Validate view mode id.
	 * @param formParameters
	 *            - {@link Map}
	 * @param errorMap
	 *            - {@link HashMap}
	 */
	private void validateInfoObjectViewModeId(Map<String, String[]> formParameters, HashMap<String, String> errorMap) {
		String infoObjectViewModeIdString = AdminHelper.getRequestParameter(formParameters, INFOOBJECT_VIEW_MODE);
		try {
			setInfoObjectViewModeId(Integer.parseInt(infoObjectViewModeIdString));
		} catch (NumberFormatException e) {
			errorMap.put(INFOOBJECT_VIEW_MODE, WRONG_INPUT);
		}
	}

	/**
	 * Validate iRoom configs.
	 * @param formParameters
	 *            - {@link Map}
	 * @param errorMap
	 *            - {@link HashMap}
	 */
	private void validateIRoomConfigs(Map<String, String[]> formParameters, HashMap<String, String> errorMap) {
		String sendSeparatelySetting = AdminHelper.getRequestParameter(formParameters, SHARING_SEND_SEPARATE_EMAILS);
		if (sendSeparatelySetting.equals(TRUE) || sendSeparatelySetting.equals(FALSE)) {
			setSendSeparateSharingEmails(TRUE.equals(sendSeparatelySetting));
		} else {
			errorMap.put(SHARING_SEND_SEPARATE_EMAILS, WRONG_INPUT);
		}

		String linkValidity = AdminHelper.getRequestParameter(formParameters, SHARING_LINK_VALIDITY_IN_DAYS);
		try {
			setSharingLinkValidityInDays(Integer.parseInt(linkValidity));
		} catch (NumberFormatException e) {
			errorMap.put(SHARING_LINK_VALIDITY_IN_DAYS, WRONG_INPUT);
		}

		setAuditTrailOperationNumberForInvite(AdminHelper.getRequestParameter(formParameters, AUDIT_TRAIL_OPERATION_NUMBER_FOR_INVITE));
		setAuditTrailOperationNumberForSharing(AdminHelper.getRequestParameter(formParameters, AUDIT_TRAIL_OPERATION_NUMBER_FOR_SHARING));
		
		final String linkCopyShow = AdminHelper.getRequestParameter(formParameters, SHOW_COPY_LINK);
		
		if (linkCopyShow.equals(TRUE) || linkCopyShow.equals(FALSE)) {
			setShowCopyLink(TRUE.equals(linkCopyShow));
		}else {
			errorMap.put(SHOW_COPY_LINK, WRONG_INPUT);
		}
	}

	/**
	 * Validate key change tab close on save.
	 * @param formParameters
	 *            - {@link Map}
	 * @param errorMap
	 *            - {@link HashMap}
	 */
	private void validateKeyChangeTabCloseOnSave(Map<String, String[]> formParameters, HashMap<String, String> errorMap) {
		String value = AdminHelper.getRequestParameter(formParameters, KEY_CHANGE_TAB_CLOSE_ON_SAVE);
		try {
			int intValue = Integer.parseInt(value);

			// Only 0 and 1 are accepted.
			switch (intValue) {
			case 0:
			case 1:
				setKeyChangeTabCloseOnSave(intValue);
				break;

			default:
				errorMap.put(KEY_CHANGE_TAB_CLOSE_ON_SAVE, WRONG_INPUT);
				break;
			}

		} catch (NumberFormatException e) {
			errorMap.put(KEY_CHANGE_TAB_CLOSE_ON_SAVE, WRONG_INPUT);
		}
	}

	private void validateDefaultRecordOpenBehaviour(Map<String, String[]> formParameters, HashMap<String, String> errorMap) {
		String value = AdminHelper.getRequestParameter(formParameters, DEFAULT_RECORD_OPEN_BEHAVIOUR);
		if (value.equals(TRUE) || value.equals(FALSE)) {
			setDefaultRecordOpenBehaviourExclusive(TRUE.equals(value));
		} else {
			errorMap.put(DEFAULT_RECORD_OPEN_BEHAVIOUR, WRONG_INPUT);
		}
	}

	private void validateDefaultTaskOpenBehaviour(Map<String, String[]> formParameters, HashMap<String, String> errorMap) {
		String value = AdminHelper.getRequestParameter(formParameters, DEFAULT_TASK_OPEN_BEHAVIOUR);
		if (value.equals(TRUE) || value.equals(FALSE)) {
			setDefaultTaskOpenBehaviourExclusive(TRUE.equals(value));
		} else {
			errorMap.put(DEFAULT_TASK_OPEN_BEHAVIOUR, WRONG_INPUT);
		}
	}
	
	/**
	 * Validate login with setting.
	 * @param formParameters
	 *            - {@link Map}
	 * @param errorMap
	 *            - {@link HashMap}
	 */
	private void validateLoginWith(Map<String, String[]> formParameters, HashMap<String, String> errorMap) {
		String value = AdminHelper.getRequestParameter(formParameters, LOGIN_WITH);
		if (AUTO_LOGIN_COOKIE.equals(value)) {
			setAutoLoginMethod(1);
		} else if (AUTO_LOGIN_KERBEROS_SPNEGO.equals(value)) {
			setAutoLoginMethod(3);
		} else if (AUTO_LOGIN_KERBEROS_PASS_THROUGH.equals(value)) {
			setAutoLoginMethod(4);
		} else if (AUTO_LOGIN_NONE.equals(value)) {
			setAutoLoginMethod(0);
		} else {
			errorMap.put(LOGIN_WITH, WRONG_INPUT);
		}
	}

	/**
	 * Validate max assign receiver suggestion.
	 * @param formParameters
	 *            - {@link Map}
	 * @param errorMap
	 *            - {@link HashMap}
	 */
	private void validateMaxAssignReceiverSuggestion(Map<String, String[]> formParameters, HashMap<String, String> errorMap) {
		String value = AdminHelper.getRequestParameter(formParameters, MAX_ASSIGN_RECEIVER_SUGGESTION);
		// Empty input gives only the "w" error key. Non-numeric input gives "w" plus "v" with the
		// rejected text.
		if (!value.isEmpty()) {
			try {
				setMaxAssignReceiverSuggestion(Integer.parseInt(value));
			} catch (NumberFormatException e) {
				errorMap.put(MAX_ASSIGN_RECEIVER_SUGGESTION + "w", WRONG_INPUT);
				errorMap.put(MAX_ASSIGN_RECEIVER_SUGGESTION + "v", value);
			}
		} else {
			errorMap.put(MAX_ASSIGN_RECEIVER_SUGGESTION + "w", WRONG_INPUT);
		}
	}

	/**
	 * Validate max autostart limit.
	 * @param formParameters
	 *            - {@link Map}
	 * @param errorMap
	 *            - {@link HashMap}
	 */
	private void validateMaxAutostartLimit(Map<String, String[]> formParameters, HashMap<String, String> errorMap) {
		String value = AdminHelper.getRequestParameter(formParameters, MAX_AUTOSTART_LIMIT);
		if (!value.isEmpty()) {
			try {
				setMaxAutostartLimit(Integer.parseInt(value));
			} catch (NumberFormatException e) {
				errorMap.put(MAX_AUTOSTART_LIMIT + "w", WRONG_INPUT);
				errorMap.put(MAX_AUTOSTART_LIMIT + "v", value);
			}
		} else {
			errorMap.put(MAX_AUTOSTART_LIMIT + "w", WRONG_INPUT);
		}
	}

	/**
	 * Validate max expand navigationbar entries.
	 * @param formParameters
	 *            - {@link Map}
	 * @param errorMap
	 *            - {@link HashMap}
	 */
	private void validateMaxExpandNavigationbarEntries(Map<String, String[]> formParameters, HashMap<String, String> errorMap) {
		String value = AdminHelper.getRequestParameter(formParameters, MAX_EXPAND_NAVIGATIONBAR_ENTRIES);
		if (!value.isEmpty()) {
			try {
				setMaxExpandNavigationbarEntries(Integer.parseInt(value));
			} catch (NumberFormatException e) {
				errorMap.put(MAX_EXPAND_NAVIGATIONBAR_ENTRIES + "w", WRONG_INPUT);
				errorMap.put(MAX_EXPAND_NAVIGATIONBAR_ENTRIES + "v", value);
			}
		} else {
			errorMap.put(MAX_EXPAND_NAVIGATIONBAR_ENTRIES + "w", WRONG_INPUT);
		}
	}

	/**
	 * Validate max hit limit.
	 * @param formParameters
	 *            - {@link Map}
	 * @param errorMap
	 *            - {@link HashMap}
	 */
	private void validateMaxHitLimit(Map<String, String[]> formParameters, HashMap<String, String> errorMap) {
		// The form field name differs in case from the MAX_HIT_LIMIT key that is used in the file.
		String value = AdminHelper.getRequestParameter(formParameters, "MaxHitLimit");
		if (!value.isEmpty()) {
			try {
				setMaxHitLimit(Integer.parseInt(value));
			} catch (NumberFormatException e) {
				errorMap.put("MaxHitLimitw", WRONG_INPUT);
				errorMap.put("MaxHitLimitv", value);
			}
		} else {
			errorMap.put("MaxHitLimitw", WRONG_INPUT);
		}
	}

	/**
	 * Validate max recently used.
	 * @param formParameters
	 *            - {@link Map}
	 * @param errorMap
	 *            - {@link HashMap}
	 */
	private void validateMaxRecentlyUsed(Map<String, String[]> formParameters, HashMap<String, String> errorMap) {
		String value = AdminHelper.getRequestParameter(formParameters, MAX_RECENTYLY_USED_ITEMS);
		if (!value.isEmpty()) {
			try {
				setMaxRecentlyUsedListItems(Integer.parseInt(value));
			} catch (NumberFormatException e) {
				errorMap.put(MAX_RECENTYLY_USED_ITEMS + "w", WRONG_INPUT);
				errorMap.put(MAX_RECENTYLY_USED_ITEMS + "v", value);
			}
		} else {
			errorMap.put(MAX_RECENTYLY_USED_ITEMS + "w", WRONG_INPUT);
		}
	}

	/**
	 * Validate mime types.
	 * @param formParameters
	 *            - {@link Map}
	 * @param errorMap
	 *            - {@link HashMap}
	 */
	private void validateMimeTypes(Map<String, String[]> formParameters, HashMap<String, String> errorMap) {
		String[] mimeName;
		String[] mimeType;
		String[] mimeViewerTypes;
		String[] mimeConvertPdfs;
		// The upper bound is the number of form parameters, which is only a rough cap on the
		// highest row index. Row numbers start at 1, and missing indices are skipped.
		for (int i = 1; i < formParameters.size(); i++) {
			mimeName = formParameters.get(MIMENAME + i);
			mimeType = formParameters.get(MIMEWERT + i);
			mimeViewerTypes = formParameters.get(MIMEVIEWERTYPE + i);
			mimeConvertPdfs = formParameters.get(MIME_CONVERT_PDF + i);
			// Rows without a name array or a value array are skipped silently.
			if (mimeName == null || mimeName.length == 0 || mimeType == null || mimeType.length == 0) {
				continue;
			} else {
				if (null != mimeName[0] && mimeName[0].isEmpty()) {
					errorMap.put(MIMENAME + i, WRONG_INPUT);
				}
				if (null != mimeType[0] && mimeType[0].isEmpty()) {
					errorMap.put(MIMEWERT + i, WRONG_INPUT);
				}
				// Unlike name and value, the viewer type array is not null-checked. A row with
				// name and value but no viewer type fails here.
				if (null != mimeViewerTypes[0] && mimeViewerTypes[0].isEmpty()) {
					errorMap.put(MIMEVIEWERTYPE + i, WRONG_INPUT);
				}
				CubeMimeType tmpMimetype = new CubeMimeType();
				tmpMimetype.setMimeName(mimeName[0]);
				tmpMimetype.setMimeType(mimeType[0]);
				tmpMimetype.setMimeViewerType(CubeViewerType.convert(mimeViewerTypes[0]));
				// Without a convertpdf parameter the new entry keeps the CubeMimeType default.
				if (null != mimeConvertPdfs && mimeConvertPdfs.length > 0) {
					tmpMimetype.setConvertPdf(TRUE.equals(mimeConvertPdfs[0]));
				}
				// An entry is stored even when its row has an error entry. Keying by name means a
				// renamed row adds a new entry and leaves the old one in place.
				mimetypesMap.put(mimeName[0], tmpMimetype);
			}
		}
	}

	/**
	 * Validate naviwidth.
	 * @param formParameters
	 *            - {@link Map}
	 */
	private void validateNaviWidth(Map<String, String[]> formParameters) {
		String value = AdminHelper.getRequestParameter(formParameters, NAVI_WIDTH);
		if (value.isEmpty()) {
			setNaviwidth(-1);
		} else {
			setNaviwidth(Integer.parseInt(value));
		}
	}

	/**
	 * Validate new record save behavior.
	 * @param formParameters
	 *            - {@link Map}
	 * @param errorMap
	 *            - {@link HashMap}
	 */
	private void validateNewRecordSaveBehavior(Map<String, String[]> formParameters, HashMap<String, String> errorMap) {
		String value = AdminHelper.getRequestParameter(formParameters, NEW_RECORD_SAVE_BEHAVIOR);
		try {
			int intValue = Integer.parseInt(value);

			// Accepted values are 0 to 3.
			switch (intValue) {
			case 0:
			case 1:
			case 2:
			case 3:
				setNewRecordSaveBehavior(intValue);
				break;

			default:
				errorMap.put(NEW_RECORD_SAVE_BEHAVIOR, WRONG_INPUT);
				break;
			}

		} catch (NumberFormatException e) {
			errorMap.put(NEW_RECORD_SAVE_BEHAVIOR, WRONG_INPUT);
		}
	}

	/**
	 * Validate new window behavior.
	 * @param formParameters
	 *            - {@link Map}
	 * @param errorMap
	 *            - {@link HashMap}
	 */
	private void validateNewWindowBehavior(Map<String, String[]> formParameters, HashMap<String, String> errorMap) {
		try {
			// An unknown behaviour string is left to valueOfString and is not caught here. Only
			// non-numeric sizes and positions are caught.
			setNewBrowserWindowBehavoiur(ClientUserPreferences.BrowserWindowSizeBehavoiur.valueOfString(AdminHelper.getRequestParameter(formParameters,
					"newBrowserWindowBehavoiur")).getValue());

			// All four numbers report under the behaviour key, so the form shows one error for the
			// group. The first non-numeric value skips the remaining ones.
			int newBrowserWindowWidth = Integer.parseInt(AdminHelper.getRequestParameter(formParameters, "newBrowserWindowWidth"));
			// Zero is allowed and negative values are rejected. The check is applied separately to
			// width, height, left and top.
			if (newBrowserWindowWidth >= 0) {
				setNewBrowserWindowWidth(newBrowserWindowWidth);
			} else {
				errorMap.put("newBrowserWindowBehavoiur", WRONG_INPUT);
			}

			int newBrowserWindowHeight = Integer.parseInt(AdminHelper.getRequestParameter(formParameters, "newBrowserWindowHeight"));
			if (newBrowserWindowHeight >= 0) {
				setNewBrowserWindowHeight(newBrowserWindowHeight);
			} else {
				errorMap.put("newBrowserWindowBehavoiur", WRONG_INPUT);
			}

			int newBrowserWindowLeft = Integer.parseInt(AdminHelper.getRequestParameter(formParameters, "newBrowserWindowLeft"));
			if (newBrowserWindowLeft >= 0) {
				setNewBrowserWindowLeft(newBrowserWindowLeft);
			} else {
				errorMap.put("newBrowserWindowBehavoiur", WRONG_INPUT);
			}

			int newBrowserWindowTop = Integer.parseInt(AdminHelper.getRequestParameter(formParameters, "newBrowserWindowTop"));
			if (newBrowserWindowTop >= 0) {
				setNewBrowserWindowTop(newBrowserWindowTop);
			} else {
				errorMap.put("newBrowserWindowBehavoiur", WRONG_INPUT);
			}

		} catch (NumberFormatException e) {
			errorMap.put("newBrowserWindowBehavoiur", WRONG_INPUT);
		}
	}

	/**
	 * Validate OCX viewer.
	 * @param formParameters
	 *            - {@link Map}
	 * @param errorMap
	 *            - {@link HashMap}
	 */
	private void validateOCXViewer(Map<String, String[]> formParameters, HashMap<String, String> errorMap) {
		// When OCX is disabled globally, the stored OCX flag is not touched and no error is
		// reported.
		if (!WebCubeGlobalOptions.isOCXEnabled()) {
			return;
		}
		String value = AdminHelper.getRequestParameter(formParameters, OCX_VIEWER);
		if (value.equals(TRUE) || value.equals(FALSE)) {
			setOcxViewer(value.equals(TRUE));
		} else {
			errorMap.put(OCX_VIEWER, WRONG_INPUT);
		}
	}

	/**
	 * Validate opt info object sub tab position on save.
	 * @param formParameters
	 *            - {@link Map}
	 */
	private void validateOptInfoObjectSubTabPositionOnSave(Map<String, String[]> formParameters) {
		boolean isInfoObjectSubTabSidePosition = TRUE.equals(AdminHelper.getRequestParameter(formParameters, "infoObjectSubTabSidePosition"));
		setInfoObjectSubTabSidePosition(isInfoObjectSubTabSidePosition);
	}
	
	/**
	 * Takes over how documents are opened in dockout mode.
	 * @param formParameters
	 *            {@link Map}
	 */
	private void validateOptimizeDockoutOnSave(Map<String, String[]> formParameters) {
		setDocViewInWindowMode(AdminHelper.getRequestParameter(formParameters, "documentViewInWindowMode"));		
	}
	/**
	 * Validate parameter file.
	 * @param formParameters
	 *            - {@link Map}
	 * @param errorMap
	 *            - {@link HashMap}
	 */
	private void validateParamFile(Map<String, String[]> formParameters, HashMap<String, String> errorMap) {
		String value = AdminHelper.getRequestParameter(formParameters, PARAM_FILE);
		// The value is stored in both branches. An empty value is kept in memory alongside the
		// error, so the form can redisplay it.
		if (!value.isEmpty()) {
			this.setParamValue(value);
		} else {
			errorMap.put(PARAM_FILE, WRONG_INPUT);
			this.setParamValue(value);
		}
	}

	/**
	 * Validate priority value.
	 * @param formParameters
	 *            - {@link Map}
	 * @param errorMap
	 *            - {@link HashMap}
	 */
	private void validatePrioValue(Map<String, String[]> formParameters, HashMap<String, String> errorMap) {
		String value = AdminHelper.getRequestParameter(formParameters, PRIORITY);
		if (!value.isEmpty()) {
			this.setPriorityValue(value);
		} else {
			errorMap.put(PRIORITY, WRONG_INPUT);
			this.setPriorityValue(value);
		}
	}

	/**
	 * Validate rating panel settings.
	 * @param formParameters
	 *            - {@link Map}
	 * @param errorMap
	 *            - {@link HashMap}
	 */
	private void validateRatingPanelSettings(Map<String, String[]> formParameters, HashMap<String, String> errorMap) {
		String valueShowCollapsed = AdminHelper.getRequestParameter(formParameters, RATINGS_COLLAPSED);
		if (valueShowCollapsed.equals(TRUE) || valueShowCollapsed.equals(FALSE)) {
			showRatingsCollapsed = valueShowCollapsed.equals(TRUE);
		} else {
			errorMap.put(RATINGS_COLLAPSED, WRONG_INPUT);
		}
	}

	/**
	 * Validate resource name.
	 * @param formParameters
	 *            - {@link Map}
	 * @param errorMap
	 *            - {@link HashMap}
	 */
	private void validateResourceName(Map<String, String[]> formParameters, HashMap<String, String> errorMap) {
		// The value is stored even when it is empty and reported as an error.
		String value = AdminHelper.getRequestParameter(formParameters, RESOURCENAME);
		if (!value.isEmpty()) {
			this.setResourcename(value);
		} else {
			errorMap.put(RESOURCENAME, WRONG_INPUT);
			this.setResourcename(value);
		}
	}

	/**
	 * Validate save last role settings.
	 * @param formParameters
	 *            - {@link Map}
	 * @param errorMap
	 *            - {@link HashMap}
	 */
	private void validateSaveLastRole(Map<String, String[]> formParameters, HashMap<String, String> errorMap) {
		String value = AdminHelper.getRequestParameter(formParameters, SAVE_LAST_ROLE);
		if (value.equals(TRUE) || value.equals(FALSE)) {
			// For these inputs this equals value.equals(TRUE), since only true or false reach this
			// line.
			setSaveLastRole(!value.equals(FALSE));
		} else {
			errorMap.put(SAVE_LAST_ROLE, WRONG_INPUT);
		}
	}

	/**
	 * Validate second viewer type.
	 * @param formParameters
	 *            - {@link Map}
	 * @param errorMap
	 *            - {@link HashMap}
	 */
	private void validateSecondViewerType(Map<String, String[]> formParameters, HashMap<String, String> errorMap) {
		String value = AdminHelper.getRequestParameter(formParameters, SECOND_VIEWER_TYPE);
		try {
			// make sure we are setting a supported value
			int secondViewerTypeValue = Integer.parseInt(value);
			// The second viewer accepts 1 to 4. The first viewer accepts only 1, 2 and 4.
			if (secondViewerTypeValue != 4 && secondViewerTypeValue != 3
					&& secondViewerTypeValue != 2 && secondViewerTypeValue != 1) {
				errorMap.put(SECOND_VIEWER_TYPE, WRONG_INPUT);
			} else {
				setSecondViewerType(secondViewerTypeValue);
			}
		} catch (NumberFormatException e) {
			errorMap.put(SECOND_VIEWER_TYPE, WRONG_INPUT);
		}
	}

	/**
	 * Validate show grouping line setting.
	 * @param formParameters
	 *            - {@link Map}
	 * @param errorMap
	 *            - {@link HashMap}
	 */
	private void validateShowGroupingLine(Map<String, String[]> formParameters, HashMap<String, String> errorMap) {
		String valueShowCollapsed = AdminHelper.getRequestParameter(formParameters, GROUPING_LINE_ENABLED);
		if (valueShowCollapsed.equals(TRUE) || valueShowCollapsed.equals(FALSE)) {
			showGroupingLine = valueShowCollapsed.equals(TRUE);
		} else {
			errorMap.put(GROUPING_LINE_ENABLED, WRONG_INPUT);
		}
	}

	/**
	 * Validate show message.
	 * @param formParameters
	 *            - {@link Map}
	 * @param errorMap
	 *            - {@link HashMap}
	 */
	private void validateShowMessage(Map<String, String[]> formParameters, HashMap<String, String> errorMap) {
		String value = AdminHelper.getRequestParameter(formParameters, SHOW_MESSAGE);
		if (value.equals(TRUE) || value.equals(FALSE)) {
			this.setMessage(value.equals(TRUE));
		} else {
			errorMap.put(SHOW_MESSAGE, WRONG_INPUT);
		}
	}

	private void validateSmartCubeConfiguration(Map<String, String[]> formParameters, HashMap<String, String> errorMap) {
		// Matches 0 to 65535 without leading-digit padding beyond four digits. For example, 8123
		// and 65535 pass, while 65536 and 123456 fail.
		final String smartCubePortNumberRegularExpression = "^([0-9]{1,4}|[1-5][0-9]{4}|6[0-4][0-9]{3}|65[0-4][0-9]{2}|655[0-2][0-9]|6553[0-5])$";
		// Port and path are stored before the check, so an invalid port is kept in memory even
		// though an error is reported. An empty port is accepted.
		smartCubePortNumber = AdminHelper.getRequestParameter(formParameters, SMART_CUBE_PORT_NUMBER);
		smartCubeInstallationPath = AdminHelper.getRequestParameter(formParameters, SMART_CUBE_INSTALLATION_PATH);
		if (!smartCubePortNumber.isEmpty() && !smartCubePortNumber.matches(smartCubePortNumberRegularExpression)) {
			errorMap.put(SMART_CUBE_PORT_NUMBER, WRONG_INPUT);
		}
		String value = AdminHelper.getRequestParameter(formParameters, SMART_CUBE_LOGOUT_STATE);
		// Any value other than true or false leaves the logout flag unchanged and reports no
		// error.
		if (value.equals(TRUE)) {
			this.setSmartCubeNoLogout(true);
		} else if (value.equals(FALSE)) {
			this.setSmartCubeNoLogout(false);
		}
	}

	/**
	 * Validate audit trail timer interval.
	 * @param formParameters
	 *            - {@link Map}
	 * @param errorMap
	 *            - {@link HashMap}
	 */
	private void validateAuditTrailTimerInverval(Map<String, String[]> formParameters, HashMap<String, String> errorMap) {
		String value = AdminHelper.getRequestParameter(formParameters, AUDIT_TRAIL_TIMER_INTERVAL);
		if (!value.isEmpty()) {
			try {
				setAuditTrailTimerInverval(Integer.parseInt(value));
			} catch (NumberFormatException e) {
				errorMap.put(AUDIT_TRAIL_TIMER_INTERVAL + "w", WRONG_INPUT);
				errorMap.put(AUDIT_TRAIL_TIMER_INTERVAL + "v", value);
			}
		} else {
			errorMap.put(AUDIT_TRAIL_TIMER_INTERVAL + "w", WRONG_INPUT);
		}
	}

	/**
	 * Validate open document behaviour.
	 * @param formParameters
	 *            - {@link Map}
	 * @param errorMap
	 *            - {@link HashMap}
	 */
	private void validateOpenDocumentBehaviour(Map<String, String[]> formParameters, HashMap<String, String> errorMap) {
		String value = AdminHelper.getRequestParameter(formParameters, OPEN_DOCUMENT_BEHAVIOUR);
		if (!value.isEmpty()) {
			try {
				setOpenDocumentBehaviour(Integer.parseInt(value));
			} catch (NumberFormatException e) {
				errorMap.put(OPEN_DOCUMENT_BEHAVIOUR + "w", WRONG_INPUT);
				errorMap.put(OPEN_DOCUMENT_BEHAVIOUR + "v", value);
			}
		} else {
			errorMap.put(OPEN_DOCUMENT_BEHAVIOUR + "w", WRONG_INPUT);
		}
	}

	/**
	 * Validate SMTP.
	 * @param formParameters
	 *            - {@link Map}
	 * @param errorMap
	 *            - {@link HashMap}
	 */
	private void validateSMTP(Map<String, String[]> formParameters, HashMap<String, String> errorMap) {
		validateSMTPServer(formParameters);
		validateSMTPPort(formParameters, errorMap);
		validateSMTPUser(formParameters);
		validateSMTPPassword(formParameters);
		String sSmtpProtocol = AdminHelper.getRequestParameter(formParameters, SMTPPROTOCOL);
		setSMTPProtocol(sSmtpProtocol);
		
		// Only the exact string "true" turns the option on. A missing parameter turns it off.
		boolean bUseAdminSpecifiedEmail = TRUE.equals(AdminHelper.getRequestParameter(formParameters, OPT_USE_ADMINDEFINED_EMAIL_ADDRESS));
		setAdminSpecifiedEmailAddress(bUseAdminSpecifiedEmail);
		
		String email = AdminHelper.getRequestParameter(formParameters, "mailAddress");
		setMailAddress(email);
		// A supplied address must pass the mail check. When the admin-defined address option is
		// on, an address is also required.
		boolean hasMail = !(email == null || email.isEmpty());
		if (hasMail) {
			if (!MailHelper.checkEmail(email)) {
				errorMap.put("mailAddress", WRONG_INPUT);
			}
		}
		if (bUseAdminSpecifiedEmail && !hasMail) {
			errorMap.put("mailAddress", WRONG_INPUT);
		}
	}

	/**
	 * Validate SMTP password.
	 * @param formParameters
	 *            - {@link Map}
	 */
	private void validateSMTPPassword(Map<String, String[]> formParameters) {
		String value = AdminHelper.getRequestParameter(formParameters, SMTPPASS);
		if (!value.isEmpty()) {
			setSmtppassname(value);
		} else {
			setSmtppassname(value);
		}
	}

	/**
	 * Validate SMTP port.
	 * @param formParameters
	 *            - {@link Map}
	 * @param errorMap
	 *            - {@link HashMap}
	 */
	private void validateSMTPPort(Map<String, String[]> formParameters, HashMap<String, String> errorMap) {
		String value = AdminHelper.getRequestParameter(formParameters, SMTPPORT);
		if (!value.isEmpty()) {
			String zifferblock = "0123456789";
			boolean bOk = true;
			// Accepts only ASCII digits, so a sign or a space is rejected. Range is not checked:
			// 99999 passes. The value is stored even when rejected.
			for (int i = 0; i < value.length(); i++) {
				if (zifferblock.indexOf(value.substring(i, i + 1)) == -1) {
					bOk = false;
				}
			}
			if (!bOk) {
				errorMap.put(SMTPPORT, WRONG_INPUT);
			}
			setSmtpportname(value);
		} else {
			setSmtpportname(value);
		}
	}

	/**
	 * Validate SMTP server.
	 * @param formParameters
	 *            - {@link Map}
	 */
	private void validateSMTPServer(Map<String, String[]> formParameters) {
		String value = AdminHelper.getRequestParameter(formParameters, SMTPSERVER);
		if (!value.isEmpty()) {
			setSmtpservername(value);
		} else {
			setSmtpservername(value);
		}
	}

	/**
	 * Validate SMTP user.
	 * @param formParameters
	 *            - {@link Map}
	 */
	private void validateSMTPUser(Map<String, String[]> formParameters) {
		String value = AdminHelper.getRequestParameter(formParameters, SMTPUSER);
		if (!value.isEmpty()) {
			setSmtpusername(value);
		} else {
			setSmtpusername(value);
		}
	}

	/**
	 * Validate use dashboards setting.
	 * 
	 * @param formParameters
	 *            the form parameters
	 * @param errorMap
	 *            the error map
	 */
	private void validateUseDashboards(Map<String, String[]> formParameters, HashMap<String, String> errorMap) {
		String value = AdminHelper.getRequestParameter(formParameters, "useDashboards");
		if (value.equals(TRUE) || value.equals(FALSE)) {
			setUseDashboards(value.equals(TRUE));
		} else {
			errorMap.put(FEEDS, WRONG_INPUT);
		}
	}

	/**
	 * Validate supported feeds.
	 * @param formParameters
	 *            - {@link Map}
	 * @param errorMap
	 *            - {@link HashMap}
	 */
	private void validateSupportedFeeds(Map<String, String[]> formParameters, HashMap<String, String> errorMap) {
		String value = AdminHelper.getRequestParameter(formParameters, FEEDS);
		if (value.equals(TRUE) || value.equals(FALSE)) {
			setFeedsSupported(value.equals(TRUE));
		} else {
			errorMap.put(FEEDS, WRONG_INPUT);
		}
	}

	private void validateUseApplet(Map<String, String[]> formParameters, HashMap<String, String> errorMap) {
		String value = AdminHelper.getRequestParameter(formParameters, USE_APPLET);
		if (value.equals(TRUE) || value.equals(FALSE)) {
			this.setUseApplet(value.equals(TRUE));
		} else {
			errorMap.put(USE_APPLET, WRONG_INPUT);
		}
	}

	private void validateUseDoxisSmartCube(Map<String, String[]> formParameters, HashMap<String, String> errorMap) {
		String value = AdminHelper.getRequestParameter(formParameters, USE_DOXIS_SMART_CUBE);
		if (value.equals(TRUE) || value.equals(FALSE)) {
			setUseDoxisSmartCube(value.equals(TRUE));
		} else {
			errorMap.put(USE_DOXIS_SMART_CUBE, WRONG_INPUT);
		}
	}

	private void validateUsesExistLoginForUrlShow(Map<String, String[]> formParameters) {
		String useExistSessionForUrlShowString = AdminHelper.getRequestParameter(formParameters, REUSE_EXISTING_SESSION);
		// A missing or any non-"true" value disables session reuse. No error is possible.
		setUseExistSessionForUrlShow((useExistSessionForUrlShowString != null) && (TRUE.equals(useExistSessionForUrlShowString)));
	}

	/**
	 * Validate viewer type.
	 * @param formParameters
	 *            - {@link Map}
	 * @param errorMap
	 *            - {@link HashMap}
	 */
	private void validateViewerType(Map<String, String[]> formParameters, HashMap<String, String> errorMap) {
		String value = AdminHelper.getRequestParameter(formParameters, VIEWER_TYPE);
		try {
			// make sure we are setting a supported value
			int viewerModeValue = Integer.parseInt(value);
			// 3 is not allowed for the first viewer, although the second viewer accepts it.
			if (viewerModeValue != 4 && viewerModeValue != 2 && viewerModeValue != 1) {
				errorMap.put(VIEWER_TYPE, WRONG_INPUT);
			} else {
				setViewerType(viewerModeValue);
			}
		} catch (NumberFormatException e) {
			errorMap.put(VIEWER_TYPE, WRONG_INPUT);
		}
	}

	/**
	 * Validate wiki navi.
	 * @param formParameters
	 *            - {@link Map}
	 * @param errorMap
	 *            - {@link HashMap}
	 */
	private void validateWikiNavi(Map<String, String[]> formParameters, HashMap<String, String> errorMap) {
		String value = AdminHelper.getRequestParameter(formParameters, WIKINAVI);
		if (value.equals(TRUE) || value.equals(FALSE)) {
			setShowWikiNavi(value.equals(TRUE));
		} else {
			errorMap.put(WIKINAVI, WRONG_INPUT);
		}
	}

	/**
	 * Validate auto open public dashboards setting.
	 * 
	 * @param formParameters
	 *            the form parameters
	 * @param errorMap
	 *            the error map
	 */
	private void validateAutoOpenPublicDashboards(Map<String, String[]> formParameters, HashMap<String, String> errorMap) {
		String value = AdminHelper.getRequestParameter(formParameters, "optAutoOpenPublicDashboards");
		// Enum valueOf requires the exact constant name, as written by name() in
		// createUserPrefsNode. A null value throws NullPointerException, which is not caught here.
		try {
			setAutoOpenPublicDashboards(ClientUserPreferences.AutoOpenPublicDashboards.valueOf(value));
		} catch (IllegalArgumentException e) {
			errorMap.put("optAutoOpenPublicDashboards", WRONG_INPUT);
		}
	}

	/**
	 * Validate auto open navigation dashboard setting.
	 * 
	 * @param formParameters
	 *            the form parameters
	 * @param errorMap
	 *            the error map
	 */
	private void validateAutoOpenNavigationDashboard(Map<String, String[]> formParameters, HashMap<String, String> errorMap) {
		String value = AdminHelper.getRequestParameter(formParameters, "optAutoOpenNavigationDashboard");
		try {
			setAutoOpenNavigationDashboard(ClientUserPreferences.AutoOpenNavigationDashboard.valueOf(value));
		} catch (IllegalArgumentException e) {
			errorMap.put("optAutoOpenNavigationDashboard", WRONG_INPUT);
		}
	}

	/**
	 * Validate show toolbars setting for private dashboards.
	 * 
	 * @param formParameters
	 *            the form parameters
	 * @param errorMap
	 *            the error map
	 */
	private void validateShowToolbarsInPrivateDashboards(Map<String, String[]> formParameters, HashMap<String, String> errorMap) {
		String value = AdminHelper.getRequestParameter(formParameters, "optShowToolbarsInPrivateDashboards");
		try {
			setShowToolbarsInPrivateDashboards(ClientUserPreferences.ShowToolbarsInPrivateDashboards.valueOf(value));
		} catch (IllegalArgumentException e) {
			errorMap.put("optShowToolbarsInPrivateDashboards", WRONG_INPUT);
		}
	}

	/**
	 * Validate show toolbars setting for public dashboards.
	 * 
	 * @param formParameters
	 *            the form parameters
	 * @param errorMap
	 *            the error map
	 */
	private void validateShowToolbarsInPublicDashboards(Map<String, String[]> formParameters, HashMap<String, String> errorMap) {
		String value = AdminHelper.getRequestParameter(formParameters, "optShowToolbarsInPublicDashboards");
		try {
			setShowToolbarsInPublicDashboards(ClientUserPreferences.ShowToolbarsInPublicDashboards.valueOf(value));
		} catch (IllegalArgumentException e) {
			errorMap.put("optShowToolbarsInPublicDashboards", WRONG_INPUT);
		}
	}

	private void validateOptViewerModeAutomaticSelectOnSave(Map<String, String[]> formParameters) {
		setViewerModeAutomaticSelect(TRUE.equals(AdminHelper.getRequestParameter(formParameters, "viewerModeAutomaticSelect")));
	}
	
	/**
	 * Sets the infoObjectSubTabSidePosition.
	 * 
	 * @param infoObjectSubTabSidePosition
	 *            {@code true} if side position is selected<br>
	 *            {@code false} if bottom position is selected
	 */
	protected void setInfoObjectSubTabSidePosition(boolean infoObjectSubTabSidePosition) {
		this.infoObjectSubTabSidePosition = infoObjectSubTabSidePosition;
	}

	/**
	 * Gets the preference which action has to be used when a browser window opens.
	 * 
	 * @return Action which has to be processed
	 */
	public String getNewBrowserWindowBehavoiur() {
		return newBrowserWindowBehavoiur;
	}

	/**
	 * Sets the preference which action has to be used when a browser window opens.
	 * 
	 * @param newBrowserWindowBehavoiur
	 *            Action which has to be processed
	 */
	public void setNewBrowserWindowBehavoiur(String newBrowserWindowBehavoiur) {
		this.newBrowserWindowBehavoiur = newBrowserWindowBehavoiur;
	}

	/**
	 * Gets the width of the browser window.
	 * 
	 * @return Width of the browser window
	 */
	public int getNewBrowserWindowWidth() {
		return newBrowserWindowWidth;
	}

	/**
	 * Sets the width of the browser window.
	 * 
	 * @param newBrowserWindowWidth
	 *            Width of the browser window
	 */
	public void setNewBrowserWindowWidth(int newBrowserWindowWidth) {
		this.newBrowserWindowWidth = newBrowserWindowWidth;
	}

	/**
	 * Gets the height of the browser window.
	 * 
	 * @return Height of the browser window
	 */
	public int getNewBrowserWindowHeight() {
		return newBrowserWindowHeight;
	}

	/**
	 * Sets the height of the browser window.
	 * 
	 * @param newBrowserWindowHeight
	 *            Height of the browser window
	 */
	public void setNewBrowserWindowHeight(int newBrowserWindowHeight) {
		this.newBrowserWindowHeight = newBrowserWindowHeight;
	}

	/**
	 * Gets the position from left of the browser window.
	 * 
	 * @return Position from left of the browser window
	 */
	public int getNewBrowserWindowLeft() {
		return newBrowserWindowLeft;
	}

	/**
	 * Sets the position from left of the browser window.
	 * 
	 * @param newBrowserWindowLeft
	 *            Position from left of the browser window
	 */
	public void setNewBrowserWindowLeft(int newBrowserWindowLeft) {
		this.newBrowserWindowLeft = newBrowserWindowLeft;
	}

	/**
	 * Gets the position from top of the browser window.
	 * 
	 * @return Position from top of the browser window
	 */
	public int getNewBrowserWindowTop() {
		return newBrowserWindowTop;
	}

	/**
	 * Sets the position from top of the browser window.
	 * 
	 * @param newBrowserWindowTop
	 *            Position from top of the browser window
	 */
	public void setNewBrowserWindowTop(int newBrowserWindowTop) {
		this.newBrowserWindowTop = newBrowserWindowTop;
	}

	public int getOpenDocumentBehaviour() {
		return openDocumentBehaviour;
	}

	public void setOpenDocumentBehaviour(int openDocumentBehaviour) {
		this.openDocumentBehaviour = openDocumentBehaviour;
	}

	public boolean isDefaultRecordOpenBehaviourExclusive() {
		return defaultRecordOpenBehaviourExclusive;
	}

	public void setDefaultRecordOpenBehaviourExclusive(boolean defaultRecordOpenBehaviourExclusive) {
		this.defaultRecordOpenBehaviourExclusive = defaultRecordOpenBehaviourExclusive;
	}

	public boolean isDefaultTaskOpenBehaviourExclusive() {
		return defaultTaskOpenBehaviourExclusive;
	}

	public void setDefaultTaskOpenBehaviourExclusive(boolean defaultTaskOpenBehaviourExclusive) {
		this.defaultTaskOpenBehaviourExclusive = defaultTaskOpenBehaviourExclusive;
	}
	
	/**
	 * Get whether automatic selection of a viewer for a document is enabled.
	 * @return true if automatic selection is enabled or false otherwise
	 */
	public boolean isViewerModeAutomaticSelect() {
		return optViewerModeAutomaticSelect;
	}

	/**
	 * Set whether automatic selection of a viewer for a document is enabled.
	 * @param optViewerModeAutomaticSelect
	 *            true if automatic selection is enabled or false otherwise
	 */
	public void setViewerModeAutomaticSelect(boolean optViewerModeAutomaticSelect) {
		this.optViewerModeAutomaticSelect = optViewerModeAutomaticSelect;
	}

	/**
	 * Retrieve how documents should be opened in dockout mode.
	 * @return the document view in window mode
	 */
	public String getDocViewInWindowMode() {
		return docViewInWindowMode;
	}
	
	public void setDocViewInWindowMode(String docViewInWindowMode) {
		this.docViewInWindowMode = docViewInWindowMode;
	}

	public void setShowCopyLink(boolean value) {
		this.showCopyLink = value;
	}

	public boolean isShowCopyLink() {
		return this.showCopyLink;
	}

	public boolean isUseAdminSpecifiedEmailAddress() {
		return optUseAdminSpecifiedEmail;
	}

	public void setAdminSpecifiedEmailAddress(boolean bUseAdminDefinedMail) {
		this.optUseAdminSpecifiedEmail = bUseAdminDefinedMail;
	}

	public boolean isFileSystemFolderDropAllowed() {
		return fileSystemFolderDropAllowed;
	}

	public void setFileSystemFolderDropAllowed(boolean allowFolderDrop) {
		this.fileSystemFolderDropAllowed = allowFolderDrop;
	}

	public int getMaxCompoundEntityNodes() {
		return this.maxCompoundEntityNodes;
	}

	public void setMaxCompoundEntityNodes(int value) {
		this.maxCompoundEntityNodes = value;
		
	}

	public int getMaxFileSystemFolderCountOnDrop() {
		return maxFileSystemFolderCountOnDrop;
	}

	public void setMaxFileSystemFolderCountOnDrop(int maxFileSystemFolderCountOnDrop) {
		this.maxFileSystemFolderCountOnDrop = maxFileSystemFolderCountOnDrop;
	}
}
