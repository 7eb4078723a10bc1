/*
 * Holds the outcome of a login as one mutable, serializable value object: user and system identity
 * strings, the connection status and error text of three back ends, menu and system rights, and
 * many client UI and timing settings. Callers fill it through setters and read it through getters.
 * The only logic is in clear(), which resets a chosen subset of session fields so an instance can
 * be reused, and in a few getters that normalize values. getRole() and getUnit() turn null into
 * "", and getFieldValidationConfig() creates a default config on first use. Several collection
 * fields start non-null but can be replaced, or set to null, through their setters.
 */
package com.sytavia.cube.client.login.objects;

import com.sytavia.cube.client.common.ClientUserPreferences;
import com.sytavia.cube.client.directory.objects.CubeDirectoriesGlobalView;
import com.sytavia.cube.client.floatingaccesstoolbar.transfer.FloatingAccessToolbarTemplates;
import com.sytavia.cube.client.navigationbar.search.SearchMaskObject;
import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.client.objects.MenuRight;
import com.sytavia.cube.client.objects.SystemRight;
import com.sytavia.cube.client.portal.objects.PorletConfigObject;
import com.sytavia.cube.client.quickaccesstoolbar.transfer.QuickAccessToolbarTemplates;
import com.sytavia.cube.client.sedna.CubeSednaServerInfo;
import com.sytavia.cube.client.ui.guiObjects.CustomImagesMap;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cubeHelper.client.WebCubeCollaborationParameters;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.Errors;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeHelper.client.transfer.theme.ThemeDefinitions;
import com.sytavia.cubeHelper.client.ui.validation.FieldValidationConfig;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Instances carry their whole state in fields, and the class implements IsCubeSerializable, so any
 * field added here has to be of a type that the same transfer mechanism can handle.
 */
public class LoginReturnObject implements IsCubeSerializable {

	/**
	 * A three-state value rather than a boolean, so "not set" (UNCHANGED, the default of
	 * showNoResultsDialogByServer) can be told apart from an explicit FALSE or TRUE.
	 */
	public enum GlobalParameterMode implements IsCubeSerializable {
		FALSE, TRUE, UNCHANGED
	}

	/**
	 * Java serialization compares this identifier between writer and reader when the type is
	 * Serializable, so changing it breaks reading of previously written instances.
	 */
	private static final long serialVersionUID = -1069133728456562229L;
	/**
	 * Defaults to 5000 and setOptLockingDelay stores any int unchecked, including zero or negative
	 * values.
	 */
	private int optLockingDelay = 5000;
	
	/**
	 * Has no default, so getChangedRibbonElements returns null until a map has been set.
	 */
	private Map<String, ArrayList<ICubeRibbonElement>> changedRibbonElements;
	private CubeSednaServerInfo cubeSednaServerInfo = null;
	private String currentSubSession = null;
	/**
	 * All three messages start as "" and clear() puts them back to "", so readers get an empty
	 * string rather than null unless a setter stored null.
	 */
	private String dmsErrorMessage = "", workflowErrorMessage = "", folderErrorMessage = "";
	private String systemName = "";
	private String systemDisplayName = "";
	private String serverName = "";
	private String userName = "";
	private String userId = "";
	private String userTypeAndId = "";
	private String roleTypeAndId = "";
	private String unitTypeAndId = "";
	private String role = "";
	private String unit = "";
	private String encodedUserName = "";
	private String encodedServerName = "";
	private String encodedSystemName = "";
	/**
	 * These start as null, unlike the string fields above. clear() sets only statusText and
	 * doxis4SessionId, and it sets them to "", so after clear() those two read "" while the others
	 * keep their previous values.
	 */
	private String language, statusText, sednaServerHost,
			sednaServerPort, applicationId, systemId, doxis4SessionId;

  /**
   * Starts as an empty Errors object and is not touched by clear(), so errors gathered in one
   * session stay in it after a reset.
   */
  private Errors errors = new Errors();
	private Map<String, String> fileTypeIcons;
	private FilingEnvironmentObject[] filingEnvironments;
	private String globalQuickSearchDefinitionId;

	private String httpSessionId = "";

	/**
	 * Defaults to true; isCollaborationOnly() combines it with collaborationUsingEnabled, which
	 * defaults to false.
	 */
	private boolean ifUserCanUseWebcube = true;
	private boolean collaborationUsingEnabled = false;

	private CubeDirectoriesGlobalView directoriesGlobalView;
	private boolean initParallel = true, loadOrganizationStructureOnStartUp = false;

	/**
	 * Starts at -1 and keeps that value until setNaviWidth is called. The setter stores any int
	 * without checking it.
	 */
	private int naviWidth = -1;;

	private boolean onlyNTLMRssUsage = false;
	/**
	 * organization starts as an empty vector, while workbaskets below starts as null. Code that
	 * reads both must handle the null case for workbaskets only.
	 */
	private CrossVector<WorkBasketObject> organization = new CrossVector<WorkBasketObject>();

	private SearchMaskObject[] searchMasks;
	private boolean  sendMailAvailable;

	private String serverUnavailableUrl = null;

	private int maxLogoutWaitingTime = 60;
	private boolean showLogoutDialog = true;
	private boolean showNoErrorForNoWFParticipation = false;
	/**
	 * Stays UNCHANGED unless set explicitly; clear() does not reset it.
	 */
	private GlobalParameterMode showNoResultsDialogByServer = GlobalParameterMode.UNCHANGED;
	private boolean storeReadonlyControlsFromMask = false;
	private boolean terminateLoginIfWFLoginIsUnsuccessful = false;

	/**
	 * clear() replaces this with a fresh TicketState rather than resetting it, so a reference
	 * taken from getTicketState() before clear() still points to the old state object.
	 */
	private TicketState ticketState = new TicketState();

	private LoginParameter loginParameter;

	/**
	 * Defaults to 120000, which is 24 times the default of optLockingDelay (5000). Neither setter
	 * checks its value.
	 */
	private int timeOutForPleaseWaitDialog = 120000;

	private ClientUserPreferences userPreferences;
	private CrossVector<WorkBasketObject> workbaskets;
	/**
	 * All seven flags default to false. clear() resets workflowConnectionOk, folderConnectionOk,
	 * dmsConnectionOk, absent and savePassword, but leaves isAdmin and sednaServer as they were.
	 */
	private boolean workflowConnectionOk, folderConnectionOk, dmsConnectionOk, absent,
			isAdmin, savePassword, sednaServer;
	private PorletConfigObject porletConfigObject = null;
	private String mandantenID;
	private String userFullName = "";

	private boolean isWiki = false;

	/**
	 * Defaults to LOGIN_DIALOG and survives clear().
	 */
	private EnumLoginMethod loginMethod = EnumLoginMethod.LOGIN_DIALOG;

	private boolean bpmSupported;
	
	/**
	 * Defaults to true even though bpmSupported defaults to false, so isBpmWorkflowDefault() can
	 * return true while isBpmSupported() returns false.
	 */
	private boolean bpmWorkflowDefault = true;

	/**
	 * Null until first read; getFieldValidationConfig() creates the default instance lazily.
	 */
	private FieldValidationConfig fieldValidationConfig = null;

	private boolean toolBoxEnabled;
	/**
	 * Both template holders start as empty objects. Their setters accept null, and after that the
	 * getters return null.
	 */
	private QuickAccessToolbarTemplates quickAccessToolbarTemplates = new QuickAccessToolbarTemplates();
	private FloatingAccessToolbarTemplates floatingAccessToolbarTemplates = new FloatingAccessToolbarTemplates();


	/**
	 * A TreeMap keeps menu rights ordered by key, and with natural ordering it rejects a null key
	 * with a NullPointerException. There is no setter, so callers add rights through the live map
	 * returned by getMenuRights(), and clear() does not empty it.
	 */
	private Map<String, MenuRight> menuRights = new TreeMap<String, MenuRight>();
	/**
	 * clear() empties whatever set is stored here in place. A set handed to setSystemRights
	 * therefore has to be mutable and non-null, and clearing also empties it for any other holder
	 * of the same reference.
	 */
	private Set<SystemRight> systemRights = new HashSet<SystemRight>();

	private boolean userPictureDisplayEnabled;
	private boolean technicalSessionAvailable = false;
	private boolean javaCryptographyExtensionAvailable = false;
	/**
	 * themeDefinitions and customIconIds have getters but no setters, so callers change their
	 * contents through the returned objects.
	 */
	private ThemeDefinitions themeDefinitions = new ThemeDefinitions();
	private CustomImagesMap customIconIds  = new CustomImagesMap();
	/**
	 * These three start as null and are not reset by clear(), so readers must treat null as "not
	 * configured".
	 */
	private String customCsvDelimiter = null;
	private String logoutURL = null;
	private String sessionTimeoutURL = null;
	private boolean doRedirect = false;
	/**
	 * Defaults to true, the opposite of useDoxisSmartCube on the next lines.
	 */
	private boolean useApplet = true;

	private boolean useDoxisSmartCube = false;
	private String smartCubePortNumber = "";

	private String smartCubeInstallationPath = "" ;
	private boolean smartCubeLogout = true;
	/**
	 * Defaults to 120; the setter stores any int unchecked.
	 */
	private int auditTrailTimerInterval = 120;
	
	private boolean doxisWorkflowConfigured;

	/**
	 * Exposed only as a live set through getDocumentTemplateMimeTypes(), which callers fill
	 * directly; it has no setter and clear() leaves it alone.
	 */
	private Set<String> documentTemplateMimeTypes = new HashSet<String>();
	private boolean imagingServiceConfiguredInAdminTool;
	private String userProfilePicturePath;
	
	//WebCube Collaboration Settings
	private boolean canShowCopyLink;
	/**
	 * Defaults to NORMAL; the setter accepts any value, including null.
	 */
	private WebCubeCollaborationParameters.RibbonStartViewMode ribbonStartViewMode = WebCubeCollaborationParameters.RibbonStartViewMode.NORMAL;
	private boolean isShowHomeLinkUsingEnabled = true;
	//WebCube Collaboration Settings
	
	public Map<String, MenuRight> getMenuRights() {
		// Returns the live TreeMap rather than a copy, so changes made by callers are visible to
		// every later reader.
		return menuRights;
	}

	/**
	 * Resets only the session-bound subset of fields for reuse; user name, server, system, ids,
	 * language, rights maps, workbaskets and most settings keep their values. Strings that started
	 * as null here, such as mandantenID, come out as "" afterwards.
	 */
	public void clear() {
		showLogoutDialog = true;
		absent = false;
		savePassword = false;
		// A fresh object is assigned rather than the existing one being mutated, which detaches
		// any reference callers obtained earlier.
		ticketState = new TicketState();

		workflowConnectionOk = false;
		folderConnectionOk = false;
		dmsConnectionOk = false;

		dmsErrorMessage = "";
		workflowErrorMessage = "";
		folderErrorMessage = "";

		role = "";
		unit = "";
		userFullName = "";
		systemDisplayName = "";
		encodedUserName = "";
		encodedServerName = "";
		encodedSystemName = "";

		statusText = "";
		httpSessionId = "";
		doxis4SessionId = "";

		// After this, getLoginParameter() returns null until setLoginParameter is called again.
		loginParameter = null;
		mandantenID = "";

		toolBoxEnabled = false;

		// Empties the current set in place. This throws NullPointerException if setSystemRights
		// stored null, and UnsupportedOperationException if it stored an unmodifiable set.
		systemRights.clear();
		// After clear(), getDirectoriesGlobalView() returns null until a new view is set.
		directoriesGlobalView = null;
	}

	public void setSystemRights(Set<SystemRight> systemRights) {
		// Stores the given reference without copying it, so later changes by the caller show
		// through hasSystemRight.
		this.systemRights = systemRights;
	}

	public boolean hasSystemRight(SystemRight systemRight) {
		// Membership uses the set's contains, which for the default HashSet depends on
		// SystemRight's equals and hashCode. It throws NullPointerException if the set was
		// replaced by null.
		return systemRights.contains(systemRight);
	}

	public boolean isBpmSupported() {
		return bpmSupported;
	}

	public void setBpmSupported(boolean bpmSupported) {
		this.bpmSupported = bpmSupported;
	}
	
	public boolean isBpmWorkflowDefault() {
		return this.bpmWorkflowDefault;
	}
	
	public void setBpmWorkflowDefault(boolean bpmWorkflowDefault) {
		this.bpmWorkflowDefault = bpmWorkflowDefault;
	}

	/**
	 * @return the applicationId
	 */
	public String getApplicationId() {
		return applicationId;
	}

	public Map<String, ArrayList<ICubeRibbonElement>> getChangedRibbonElements() {
    return changedRibbonElements;
  }

	public CubeSednaServerInfo getCubeSednaServerInfo() {
		return cubeSednaServerInfo;
	}

	public String getCurrentSubSession() {
		return currentSubSession;
	}

	public String getDmsErrorMessage() {
		return dmsErrorMessage;
	}

	public String getDoxis4SessionId() {
		return doxis4SessionId;
	}

	public String getEncodedServerName() {
		return encodedServerName;
	}

	public String getEncodedSystemName() {
		return encodedSystemName;
	}

	public String getEncodedUserName() {
		return encodedUserName;
	}

	public Errors getErrors() {
		return errors;
	}
  
  public Map<String, String> getFileTypeIcons() {
    return fileTypeIcons;
	}

	public FilingEnvironmentObject[] getFilingEnvironments() {
		return filingEnvironments;
	}

	public String getFolderErrorMessage() {
		return folderErrorMessage;
	}

	public String getGlobalQuickSearchDefinitionId() {
		return globalQuickSearchDefinitionId;
	}

	/**
	 * Returns "" by default and after clear(), and null only if setHTTPSessionId(null) was called.
	 */
	public String getHTTPSessionId() {
		return httpSessionId;
	}

	public String getLanguage() {
		return language;
	}

	public int getNaviWidth() {
		return naviWidth;
	}

	public CrossVector<WorkBasketObject> getOrganization() {
		return organization;
	}

	public String getRole() {
		// Turns a stored null into "", so callers can compare or concatenate without a null check;
		// setRole(null) is therefore harmless for readers of this getter.
		if (role == null)
			return "";
		return role;
	}

	public SearchMaskObject[] getSearchMasks() {
		return searchMasks;
	}

	public String getSednaServerHost() {
		return sednaServerHost;
	}

	public String getSednaServerPort() {
		return sednaServerPort;
	}

	public String getServerName() {
		return serverName;
	}

	public String getServerUnavailableUrl() {
		return serverUnavailableUrl;
	}

	public GlobalParameterMode getShowNoResultsDialogByServer() {
		return showNoResultsDialogByServer;
	}

	public String getStatusText() {
		return statusText;
	}

	/**
	 * @return the systemId
	 */
	public String getSystemId() {
		return systemId;
	}

	/**
	 * @return the systemName
	 */
	public String getSystemName() {
		return systemName;
	}

	public TicketState getTicketState() {
		return ticketState;
	}

	public int getTimeOutForPleaseWaitDialog() {
		return timeOutForPleaseWaitDialog;
	}

	public String getUnit() {
		// Same null-to-"" normalization as getRole(); the other string getters return null as
		// stored.
		if (unit == null)
			return "";
		return unit;
	}

	public String getUserName() {
		return userName;
	}

	public ClientUserPreferences getUserPreferences() {
		return userPreferences;
	}

	public String getUserRoleTypeAndId() {
		return roleTypeAndId;
	}

	public String getUserTypeAndId() {
		return userTypeAndId;
	}

	public String getUserUnitTypeAndId() {
		return unitTypeAndId;
	}

	public CrossVector<WorkBasketObject> getWorkbaskets() {
		// May return null, because the field has no default, unlike getOrganization() which starts
		// with an empty vector.
		return workbaskets;
	}

	public String getWorkflowErrorMessage() {
		return workflowErrorMessage;
	}

	public boolean ifLoadOrganizationStructureOnStartUp() {
		return loadOrganizationStructureOnStartUp;
	}

	public boolean ifShowNoErrorForNoWFParticipation() {
		return showNoErrorForNoWFParticipation;
	}

	public boolean ifUserCanUseWebcube() {
		return ifUserCanUseWebcube;
	}

	public boolean isAbsent() {
		return absent;
	}

	public boolean isAdmin() {
		return isAdmin;
	}

	public boolean isDmsConnectionOk() {
		return dmsConnectionOk;
	}

	public boolean isFolderConnectionOk() {
		return folderConnectionOk;
	}

	public boolean isInitParallel() {
		return initParallel;
	}

	public boolean isOnlyNTLMRssUsage() {
		return onlyNTLMRssUsage;
	}

	public boolean isSavePassword() {
		return savePassword;
	}

	public boolean isSednaServer() {
		return sednaServer;
	}

	public boolean isSendMailAvailable() {
		return sendMailAvailable;
	}

	public boolean isStoreReadonlyControlsFromMask() {
		return storeReadonlyControlsFromMask;
	}

	public boolean isTerminateLoginIfWFLoginIsUnsuccessful() {
		return terminateLoginIfWFLoginIsUnsuccessful;
	}

	public boolean isWikiEnabled() {
		// Reads the isWiki field, which is written through setIsWikiEnabled.
		return isWiki;
	}

	public boolean isWorkflowConnectionOk() {
		return workflowConnectionOk;
	}

	public void setAbsent(boolean absent) {
		this.absent = absent;
	}

	public void setApplicationId(String applicationId) {
		this.applicationId = applicationId;
	}

	public void setChangedRibbonElements(final Map<String, ArrayList<ICubeRibbonElement>> changedRibbonElements) {
    this.changedRibbonElements = changedRibbonElements;
  }

	public void setCubeSednaServerInfo(CubeSednaServerInfo cubeSednaServerInfo) {
		this.cubeSednaServerInfo = cubeSednaServerInfo;
	}

	public void setCurrentSubSession(String currentSubSession) {
		this.currentSubSession = currentSubSession;
	}

	public void setDmsConnectionOk(boolean dmsConnectionOk) {
		this.dmsConnectionOk = dmsConnectionOk;
	}

	public void setDmsErrorMessage(String dmsErrorMessage) {
		this.dmsErrorMessage = dmsErrorMessage;
	}

	public void setDoxis4SessionId(String doxis4SessionId) {
		this.doxis4SessionId = doxis4SessionId;
	}

	public void setEncodedServerName(String encodedServerName) {
		this.encodedServerName = encodedServerName;
	}

	public void setEncodedSystemName(String encodedSystemName) {
		this.encodedSystemName = encodedSystemName;
	}

	public void setEncodedUserName(String encodedUserName) {
		this.encodedUserName = encodedUserName;
	}

	public void setErrors(Errors errors) {
		this.errors = errors;
	}

	public void setFileTypeIcons(Map<String, String> fileTypeIcons) {
		this.fileTypeIcons = fileTypeIcons;
	}

	public void setFilingEnvironments(FilingEnvironmentObject[] filingEnvironments) {
		this.filingEnvironments = filingEnvironments;
	}

	public void setFolderConnectionOk(boolean folderConnectionOk) {
		this.folderConnectionOk = folderConnectionOk;
	}

	public void setFolderErrorMessage(String folderErrorMessage) {
		this.folderErrorMessage = folderErrorMessage;
	}

	public void setGlobalQuickSearchDefinitionId(String globalQuickSearchDefinitionId) {
		this.globalQuickSearchDefinitionId = globalQuickSearchDefinitionId;
	}

	public void setHTTPSessionId(String httpSession) {
		this.httpSessionId = httpSession;
	}

	public void setIfUserCanUseWebcube(boolean ifUserCanUseWebcube) {
		this.ifUserCanUseWebcube = ifUserCanUseWebcube;
	}

	public void setInitParallel(boolean initSeparated) {
		// The parameter's value is stored as initParallel and read back by isInitParallel().
		this.initParallel = initSeparated;
	}

	public void setIsAdmin(boolean isAdmin) {
		this.isAdmin = isAdmin;
	}

	public void setIsWikiEnabled(boolean isWiki) {
		this.isWiki = isWiki;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setLoadOrganizationStructureOnStartUp(boolean loadOrganizationStructureOnStartUp) {
		this.loadOrganizationStructureOnStartUp = loadOrganizationStructureOnStartUp;
	}

	public void setNaviWidth(int naviWidth) {
		this.naviWidth = naviWidth;
	}

	public void setOnlyNTLMRssUsage(boolean onlyNTLMRssUsage) {
		this.onlyNTLMRssUsage = onlyNTLMRssUsage;
	}

	public void setOrganization(CrossVector<WorkBasketObject> organization) {
		this.organization = organization;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public void setSavePassword(boolean savePassword) {
		this.savePassword = savePassword;
	}

	public void setSearchMasks(SearchMaskObject[] searchMasks) {
		this.searchMasks = searchMasks;
	}

	public void setSednaServer(boolean sednaServer) {
		this.sednaServer = sednaServer;
	}

	public void setSednaServerHost(String sednaServerHost) {
		this.sednaServerHost = sednaServerHost;
	}

	public void setSednaServerPort(String sednaServerPort) {
		this.sednaServerPort = sednaServerPort;
	}

	public void setSendMailAvailable(boolean sendMailAvailable) {
		this.sendMailAvailable = sendMailAvailable;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setServerUnavailableUrl(String serverUnavailableUrl) {
		this.serverUnavailableUrl = serverUnavailableUrl;
	}

	public void setShowLogoutDialog(boolean showLogoutDialog) {
		this.showLogoutDialog = showLogoutDialog;
	}

	public void setShowNoErrorForNoWFParticipation(boolean showNoErrorForNoWFParticipation) {
		this.showNoErrorForNoWFParticipation = showNoErrorForNoWFParticipation;
	}

	public void setShowNoResultsDialogByServer(GlobalParameterMode showNoResultsDialogByServer) {
		this.showNoResultsDialogByServer = showNoResultsDialogByServer;
	}

	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}

	public void setStoreReadonlyControlsFromMask(boolean storeReadonlyControlsFromMask) {
		this.storeReadonlyControlsFromMask = storeReadonlyControlsFromMask;
	}

	/**
	 * @param systemId
	 *            the systemId to set
	 */
	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}

	/**
	 * @param systemName
	 *            the systemName to set
	 */
	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}

	public void setTerminateLoginIfWFLoginIsUnsuccessful(boolean terminateLoginIfWFLoginIsUnsuccessful) {
		this.terminateLoginIfWFLoginIsUnsuccessful = terminateLoginIfWFLoginIsUnsuccessful;
	}

	public void setTimeOutForPleaseWaitDialog(int timeOutForPleaseWaitDialog) {
		this.timeOutForPleaseWaitDialog = timeOutForPleaseWaitDialog;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserPreferences(ClientUserPreferences userPreferences) {
		this.userPreferences = userPreferences;
	}

	public void setUserRoleTypeAndId(String roleTypeAndId) {
		this.roleTypeAndId = roleTypeAndId;
	}

	public void setUserTypeAndId(String userTypeAndId) {
		this.userTypeAndId = userTypeAndId;
	}

	public void setUserUnitTypeAndId(String unitTypeAndId) {
		this.unitTypeAndId = unitTypeAndId;
	}

	public void setWorkbaskets(CrossVector<WorkBasketObject> workbaskets) {
		this.workbaskets = workbaskets;
	}

	public void setWorkflowConnectionOk(boolean workflowConnectionOk) {
		this.workflowConnectionOk = workflowConnectionOk;
	}

	public void setWorkflowErrorMessage(String workflowErrorMessage) {
		this.workflowErrorMessage = workflowErrorMessage;
	}

	public boolean showLogoutDialog() {
		// True by default, and clear() sets it back to true, so a dialog suppressed with
		// setShowLogoutDialog(false) is shown again after a reset.
		return showLogoutDialog;
	}

	public LoginParameter getLoginParameter() {
		return loginParameter;
	}

	public void setLoginParameter(LoginParameter loginParameter) {
		this.loginParameter = loginParameter;
	}

	public String getSystemDisplayName() {
		return systemDisplayName;
	}

	public void setSystemDisplayName(String systemDisplayName) {
		this.systemDisplayName = systemDisplayName;
	}

	public PorletConfigObject getPorletConfigObject() {
		return porletConfigObject;
	}

	public void setPorletConfigObject(PorletConfigObject porletConfigObject) {
		this.porletConfigObject = porletConfigObject;
	}

	public void setMandantenID(String mandantenID) {
		this.mandantenID = mandantenID;
	}

	public String getMandantenID() {
		return mandantenID;
	}

	public void setUserFullName(String userFullName) {
		this.userFullName = userFullName;
	}

	public String getUserFullName() {
		return userFullName;
	}

	public int getMaxLogoutWaitingTime() {
		return maxLogoutWaitingTime;
	}

	public void setMaxLogoutWaitingTime(int maxLogoutWaitingTime) {
		this.maxLogoutWaitingTime = maxLogoutWaitingTime;
	}

	public EnumLoginMethod getLoginMethod() {
		return loginMethod;
	}

	public void setLoginMethod(EnumLoginMethod loginMethod) {
		this.loginMethod = loginMethod;
	}

	public FieldValidationConfig getFieldValidationConfig() {
		// Creates a default FieldValidationConfig the first time it is read, so this getter does
		// not return null. Calling setFieldValidationConfig(null) makes the next call create a
		// fresh default, and the check-then-assign is not synchronized.
		if (fieldValidationConfig == null)
			fieldValidationConfig = new FieldValidationConfig();

		return fieldValidationConfig;
	}

	public void setFieldValidationConfig(FieldValidationConfig fieldValidationConfig) {
		this.fieldValidationConfig = fieldValidationConfig;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String idOfUser) {
		this.userId = idOfUser;
	}

	/**
	 * Returns the stored delay, 5000 unless it was set.
	 */
	public int getOptLockingDelay() {
		return optLockingDelay;
	}

	public void setOptLockingDelay(int optLockingDelay) {
		this.optLockingDelay = optLockingDelay;
	}

	public boolean isToolBoxEnabled() {
		return toolBoxEnabled;
	}

	/**
	 * clear() sets this back to false, so the toolbox flag has to be set again after each reset.
	 */
	public void setToolBoxEnabled(boolean toolBoxEnabled) {
		this.toolBoxEnabled = toolBoxEnabled;
	}

	/**
	 * Returns the template object stored by setQuickToolbarTemplates, or the empty one created
	 * with the instance.
	 */
	public QuickAccessToolbarTemplates getQuickToolbarTemplates() {
		return quickAccessToolbarTemplates;
	}

	public void setQuickToolbarTemplates(QuickAccessToolbarTemplates quickAccessToolbarTemplates) {
		this.quickAccessToolbarTemplates = quickAccessToolbarTemplates;
	}

	public FloatingAccessToolbarTemplates getFloatingAccessToolbarTemplates() {
		return floatingAccessToolbarTemplates;
	}

	/**
	 * Writes the same field that getFloatingAccessToolbarTemplates reads, despite the different
	 * name.
	 */
	public void setFloatingAccessToolbarDefinition(
			FloatingAccessToolbarTemplates floatingAccessToolbarTemplates) {
		this.floatingAccessToolbarTemplates = floatingAccessToolbarTemplates;
	}

	public boolean isDoxisWorkflowConfigured() {
		return doxisWorkflowConfigured;
	}

	public void setDoxisWorkflowConfigured(boolean doxisWorkflowConfigured) {
		this.doxisWorkflowConfigured = doxisWorkflowConfigured;
	}

	
	//WebCube Collaboration
	
	public boolean isCollaborationUsingEnabled() {
		return collaborationUsingEnabled;
	}

	public void setCollaborationUsingEnabled(boolean collaborationEnabled) {
		this.collaborationUsingEnabled = collaborationEnabled;
	}
	
	public boolean isCollaborationOnly(){
		// True only when the user-can-use flag is false and collaboration is enabled. With the
		// defaults (true, false) it returns false; after setIfUserCanUseWebcube(false) and
		// setCollaborationUsingEnabled(true) it returns true.
		return !ifUserCanUseWebcube() && isCollaborationUsingEnabled();
	}

	// WebCube Collaboration end
	
	public String getCustomCsvDelimiter() {
		return customCsvDelimiter;
	}

	public void setCustomCsvDelimiter(String customCsvDelimiter) {
		this.customCsvDelimiter = customCsvDelimiter;
	}

	public boolean isUserPictureDisplayEnabled() {
		return userPictureDisplayEnabled;
	}

	public void setUserPictureDisplayEnabled(boolean userPictureDisplayEnabled) {
		this.userPictureDisplayEnabled = userPictureDisplayEnabled;
	}
	
	public boolean isTechnicalSessionAvailable() {
		return technicalSessionAvailable;
	}

	public void setTechnicalSessionAvailable(boolean technicalSessionAvailable) {
		this.technicalSessionAvailable = technicalSessionAvailable;
	}

	public boolean isJavaCryptographyExtensionAvailable() {
		return javaCryptographyExtensionAvailable;
	}

	public void setJavaCryptographyExtensionAvailable(
			boolean javaCryptographyExtensionAvailable) {
		this.javaCryptographyExtensionAvailable = javaCryptographyExtensionAvailable;
	}

	public ThemeDefinitions getThemeDefinitions() {
		return themeDefinitions;
	}

	public CustomImagesMap getAvaliableCustomIconIds() {
		// Returns the live customIconIds map created with the instance, so callers register icons
		// in it directly.
		return customIconIds;
	}		

	public String getLogoutURL() {
		return logoutURL;
	}

	public void setLogoutURL(String logoutURL) {
		this.logoutURL = logoutURL;
	}

	public String getSessionTimeoutURL() {
		return sessionTimeoutURL;
	}
	
	public void setSessionTimeoutURL(String sessionTimeoutURL) {
		this.sessionTimeoutURL = sessionTimeoutURL;
	}

	public boolean isDoRedirect() {
		return doRedirect;
	}

	public void setDoRedirect(boolean doRedirect) {
		this.doRedirect = doRedirect;
	}

	public boolean isUseApplet() {
		return useApplet;
	}

	public void setUseApplet(boolean useApplet) {
		this.useApplet = useApplet;
	}
	
	public boolean isUseDoxisSmartCube() {
		return useDoxisSmartCube;
	}
	

	public void setUseDoxisSmartCube(boolean useDoxisSmartCube) {
		this.useDoxisSmartCube = useDoxisSmartCube;
	}

	public String getSmartCubeInstallationPath() {
		return smartCubeInstallationPath;
	}

	public String getSmartCubePortNumber() {
		return smartCubePortNumber;
	}
	public boolean isSmartCubeLogout() {
		// Defaults to true, while the installation path and port above default to "".
		return smartCubeLogout;
	}
	public int getAuditTrailTimerInterval() {
		// Returns 120 unless setAuditTrailTimerInterval stored another value.
		return auditTrailTimerInterval;
	}
	

	public void setSmartCubeInstallationPath(String smartCubeInstallationPath) {
		this.smartCubeInstallationPath = smartCubeInstallationPath;
	}

	public void setSmartCubePortNumber(String smartCubePortNumber) {
		this.smartCubePortNumber = smartCubePortNumber;
	}
	public void setSmartCubeLogout(boolean smartCubeLogout) {
		this.smartCubeLogout = smartCubeLogout;
	}
	public void setAuditTrailTimerInterval(int auditTrailTimerInterval) {
		this.auditTrailTimerInterval = auditTrailTimerInterval;
	}

	public Set<String> getDocumentTemplateMimeTypes() {
		// Returns the live set, so additions by callers persist in this object.
		return documentTemplateMimeTypes;
	}

	public void setDirectoriesGlobalView(final CubeDirectoriesGlobalView directoriesGlobalView) {
		// clear() sets this back to null, so it has to be set again after a reset.
		this.directoriesGlobalView = directoriesGlobalView;
	}
	
	public CubeDirectoriesGlobalView getDirectoriesGlobalView() {
		return this.directoriesGlobalView;
	}	

	public boolean isImagingServiceConfiguredInAdminTool() {
		return imagingServiceConfiguredInAdminTool;
	}

	public void setImagingServiceConfiguredInAdminTool(
			boolean imagingServiceConfiguredInAdminTool) {
		this.imagingServiceConfiguredInAdminTool = imagingServiceConfiguredInAdminTool;
	}

	public String getUserProfilePicturePath() {
		return userProfilePicturePath;
	}
	
	public void setUserProfilePicturePath(final String userProfilePicturePath) {
		this.userProfilePicturePath = userProfilePicturePath;
	}

	public void setCanShowCopyLink(boolean canShowCopyLink) {
		this.canShowCopyLink = canShowCopyLink;
	}
	
	public boolean isCanShowCopyLink() {
		// Defaults to false until setCanShowCopyLink(true) is called.
		return canShowCopyLink;
		}


	public WebCubeCollaborationParameters.RibbonStartViewMode getRibbonStartViewMode() {
		return ribbonStartViewMode;
	}

	public void setRibbonStartViewMode(final WebCubeCollaborationParameters.RibbonStartViewMode ribbonStartViewMode) {
		this.ribbonStartViewMode = ribbonStartViewMode;
	}

	public boolean isShowHomeLinkUsingEnabled() {
		// Defaults to true and is not reset by clear().
		return isShowHomeLinkUsingEnabled;
	}

	public void setShowHomeLinkUsingEnabled(final boolean isShowHomeLinkUsingEnabled) {
		this.isShowHomeLinkUsingEnabled = isShowHomeLinkUsingEnabled;
	}
}
