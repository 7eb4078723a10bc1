/*
 * Builds the request URLs for the SmartCube service on the local host and keeps the port and
 * connection state used to reach it. getBaseURL picks the port on every call, preferring a port
 * set through setLocalPortNumber, then an enabled user-preference port, then the port given to the
 * constructor; each endpoint getter appends its fixed service name to that base. The public PARAM
 * constants are key names exposed for other code and are not used inside this class.
 */
package com.sytavia.cube.client.smartcube.properties;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.ClientUserPreferences;

public class SmartCubeBaseProperties {

	/**
	 * None of these is read inside this class, so changing a value affects only the code that
	 * refers to it.
	 */
	public static final String PARAM_TICKET = "ticket";
	public static final String PARAM_IS_ALIVE = "isAlive";
	public static final String PARAM_CSB_SERVER_ID = "CSBServerId";
	public static final String PARAM_CSB_SERVER_NAME = "CSBServerName";
	public static final String PARAM_CSB_SERVER_URL = "CSBServerUrl";
	public static final String PARAM_ROLE_ID = "roleId";
	public static final String PARAM_SYSTEM_ID = "systemId";
	public static final String PARAM_USER_ID = "userId";
	public static final String PARAM_WEBCUBE_URL = "WebcubeURL";
	public static final String PARAM_SESSION_TICKET = "SessionTicket";
	public static final String PARAM_FORCE = "force";
	public static final String PARAM_WEBCUBEPARAMETERS = "webcubeparameters";
	public static final String PARAM_DOCUMENT_STORAGE_PATH = "documentStoragePath";
	public static final String PARAM_IS_FORCE_NEW_VERSION = "forceNewVersion";
	public static final String PARAM_IS_FREEZE = "freezeVersion";
	public static final String PARAM_TIMESTAMP = "t";
	public static final String PARAM_VERSION_INFO_MAJOR = "Major";
	public static final String PARAM_VERSION_INFO_MINOR = "Minor";
	public static final String PARAM_VERSION_INFO_PATCH = "Patch";
	public static final String PARAM_VERSION_INFO_BUILD = "Build";
	public static final String PARAM_DOWNLOAD_URL = "downloadURL";
	public static final String PARAM_UPLOAD_URL = "uploadURL";
	public static final String PARAM_DOC_CLASS_ID = "DocClassID";
	public static final String PARAM_DOC_TEMPLATE_ID = "DocTemplateID";
	public static final String PARAM_ATTRIBUTE_VALUE_PAIRS = "AttributeValuePairs";
	public static final String PARAM_ACTION_ID = "ActionID";
	public static final String PARAM_DOC_ID = "docId";
	public static final String PARAM_REP_NO = "repNo";
	public static final String PARAM_CONTENT_OBJ_NO = "contentObjNo";
	public static final String PARAM_IS_CHECKOUT = "isCheckout";
	public static final String PARAM_READ_ONLY = "readOnly";
	public static final String PARAM_FORCE_DOWNLOAD = "forceDownload";
	public static final String PARAM_AUTO_OPEN = "autoOpen";
	public static final String PARAM_IS_CURRENT_VERSION = "isCurrentVersion";
	public static final String PARAM_IS_KEEP_CHECKED_OUT = "keepCheckedout";
	public static final String PARAM_IS_MAJOR = "isMajor";
	public static final String PARAM_VERSION_COMMENT = "versionComment";
	public static final String PARAM_ID = "id";
	public static final String PARAM_TYPE = "type";
	public static final String PARAM_DISPLAY_NAME = "displayName";
	public static final String PARAM_GROUP_NAME = "groupName";
	public static final String PARAM_FAVORITES = "favorites";
	public static final String PARAM_ERROR_CODE = "ErrorCode";
	public static final String PARAM_ERROR_MESSAGE = "ErrorMessage";

	/**
	 * The base URL is these two parts with the port between them; the directory ends in a slash so
	 * service names can be appended directly.
	 */
	private static final String SMART_CUBE_BASE_URL_DOMAIN = "http://localhost:";
	private static final String SMART_CUBE_BASE_URL_DIRECTORY = "/smartCube/";
	/**
	 * Service names appended to the base URL, one per endpoint getter below.
	 */
	private static final String LOCAL_PORT_SERVICE = "getLocalPort";
	private static final String CONNECTION_STATUS_SERVICE = "getConnectionStatus";
	private static final String CONNECT_SERVICE = "connect";
	private static final String OPEN_FILE = "openFile";
	private static final String DELETE_FILE = "deleteFile";
	private static final String CHECKIN_FILE = "checkin";
	private static final String DOCUMENT_INFO_SERVICE = "getDocumentInfo";
	private static final String ACTION_READY = "isActionReady";
	private static final String OPEN_FILE_FROM_TEMPLATE = "openFileFromTemplate";
	private static final String GET_VERSION_SERVICE = "getVersionInfo";
	private static final String GET_LOGOUT_SERVICE = "logout";
	private static final String DOWNLOAD_FILE = "download";
	private static final String UPLOAD_FILE = "upload";
	private static final String ADD_FAVORITES = "addFavorites";

	/**
	 * basePortNumber is the fallback from the constructor; localPortNumber, null until set,
	 * overrides both it and the preference port once set.
	 */
	private String basePortNumber;
	private String localPortNumber;

	/**
	 * Flag that indicates whether a connection has been established or not.
	 */
	private boolean connectionEstablished = false;

	/**
	 * Set only by the constructor and has no setter, so it stays fixed for the life of the
	 * instance.
	 */
	private boolean logoutWithWebCube;

	/**
	 * Only the fallback port and the logout choice are fixed here; the local port starts null and
	 * the connection flag false.
	 */
	public SmartCubeBaseProperties(String basePortNumber, boolean logoutWithWebCube) {
		this.basePortNumber = basePortNumber;
		this.logoutWithWebCube  = logoutWithWebCube;
	}

	public String getBasePortNumber() {
		return basePortNumber;
	}

	public void setBasePortNumber(String basePortNumber) {
		this.basePortNumber = basePortNumber;
	}

	public String getLocalPortNumber() {
		return localPortNumber;
	}

	public void setLocalPortNumber(String localPortNumber) {
		this.localPortNumber = localPortNumber;
	}
	
	/**
	 * Recomputes the base on every call, so later changes to the local port or the user
	 * preferences show up in URLs built afterwards.
	 */
	public String getBaseURL(){
		String port = "";
		// Any non-null local port wins, even an empty string, which leaves the port segment empty.
		if (localPortNumber != null) {
			port = localPortNumber;
		} else {
			// Preferences come from the application cache for the sub-session name returned by
			// getSubSessionName(null).
			ClientUserPreferences prefs = MainEntryPoint.get().getCache().getUserPreferences(MainEntryPoint.get().getCache().getSubSessionName(null));
			// The preference port is used only when enabled and non-empty; for example, enabled
			// with port "9000" gives 9000, while enabled with an empty port falls back to
			// basePortNumber.
			if (prefs.isSmartCubePortEnabled() && ((prefs.getSmartCubePort() != null)) && !prefs.getSmartCubePort().isEmpty()) {
				port = prefs.getSmartCubePort();
			} else {
				port = basePortNumber;
			}
		}
		// With no local port and preferences disabled, a base port of "8080" yields the domain
		// prefix, 8080 and the directory, to which getOpenFileURL then adds openFile.
		return SMART_CUBE_BASE_URL_DOMAIN + port + SMART_CUBE_BASE_URL_DIRECTORY;
	}

	/**
	 * Each getter below is the base URL plus one service name, so every one follows the same port
	 * choice.
	 */
	public String getLocalPortURL() {
		return getBaseURL() + LOCAL_PORT_SERVICE;
	}

	public String getConnectionStatusURL() {
		return getBaseURL() + CONNECTION_STATUS_SERVICE;
	}

	public String getConnectURL() {
		return getBaseURL() + CONNECT_SERVICE;
	}

	public String getOpenFileURL() {
		return getBaseURL() + OPEN_FILE;
	}
	
	public String getIsActionReadyURL(){
		return getBaseURL() + ACTION_READY;
	}
	
	public String getOpenFileFromTemplateURL(){
		return getBaseURL() + OPEN_FILE_FROM_TEMPLATE;
	}

	public String getDeleteFileURL(){
		return getBaseURL() + DELETE_FILE;
	}

	public String getCheckinFileURL(){
		return getBaseURL() + CHECKIN_FILE;
	}

	public String getDocumentInfoURL() {
		return getBaseURL() + DOCUMENT_INFO_SERVICE;
	}

	public String getVersionURL() {
		return getBaseURL() + GET_VERSION_SERVICE;
	}

	/**
	 * This and getUploadFile return URLs despite their names, built the same way as the others.
	 */
	public String getDownloadFile() {
		return getBaseURL() + DOWNLOAD_FILE;
	}

	public String getUploadFile() {
		return getBaseURL() + UPLOAD_FILE;
	}

	public String getLogoutURL() {
		return getBaseURL() + GET_LOGOUT_SERVICE;
	}
	
	public String getAddFavoritesURL(){
		return getBaseURL() + ADD_FAVORITES;
	}

	public boolean isConnectionEstablished() {
		return connectionEstablished;
	}

	/**
	 * Only stored here; nothing in this class reads the flag to change the URLs.
	 */
	public void setConnectionEstablished(boolean connectionEstablished) {
		this.connectionEstablished = connectionEstablished;
	}

	public boolean isLogoutWithWebCube(){
		return this.logoutWithWebCube;
	}
}
