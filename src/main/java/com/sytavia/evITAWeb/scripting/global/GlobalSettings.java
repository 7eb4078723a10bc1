package com.sytavia.evITAWeb.scripting.global;

import com.sytavia.blueline.metaDataComponents.IDictionary;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.evITAWeb.api.objects.IGlobalSettings;
import com.sytavia.evITAWeb.api.objects.INavigationTileDefinitionState;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Settings of a session that the server fills at login and global scripting may change in onInit.
 */
public class GlobalSettings implements IGlobalSettings {

	private int auditTrailOperationNumberForInviteUsers;
	private int auditTrailOperationNumberForSharing;
	private boolean bpmWorkflowDefault;
	private String globalQuickSearchDefinitionId;
	private String serverUnavailableURL;
	private int showStackTrace;
	private IDictionary dictionary;
	private int defaultTimeOutForPleaseWaitDialog;
	private String sessionTimeoutURL;
	private String postLogoutURL;
	private String redirectURL;
	private boolean doRedirect;
	private boolean loadOrganizationStructureOnStartUp;
	private boolean storeReadonlyControlsFromMask;
	private boolean useWorkFlowCache;
	private IGlobalSettings.VersionUsage defaultFavoriteVersionUsage;
	private LoginReturnObject.GlobalParameterMode showNoResultsDialog = LoginReturnObject.GlobalParameterMode.UNCHANGED;
	private Map<String, INavigationTileDefinitionState> navigationTileDefinitions = new LinkedHashMap<>();

	/**
	 * Sets the audit trail operation number for invite users.
	 */
	public void setAuditTrailOperationNumberForInviteUsers(int auditTrailOperationNumberForInviteUsers) {
		this.auditTrailOperationNumberForInviteUsers = auditTrailOperationNumberForInviteUsers;
	}

	/**
	 * Returns the audit trail operation number for invite users.
	 */
	public int getAuditTrailOperationNumberForInviteUsers() {
		return this.auditTrailOperationNumberForInviteUsers;
	}

	/**
	 * Sets the audit trail operation number for sharing.
	 */
	public void setAuditTrailOperationNumberForSharing(int auditTrailOperationNumberForSharing) {
		this.auditTrailOperationNumberForSharing = auditTrailOperationNumberForSharing;
	}

	/**
	 * Returns the audit trail operation number for sharing.
	 */
	public int getAuditTrailOperationNumberForSharing() {
		return this.auditTrailOperationNumberForSharing;
	}

	/**
	 * Sets the bpm workflow default.
	 */
	public void setBpmWorkflowDefault(boolean bpmWorkflowDefault) {
		this.bpmWorkflowDefault = bpmWorkflowDefault;
	}

	/**
	 * Returns the bpm workflow default.
	 */
	public boolean isBpmWorkflowDefault() {
		return this.bpmWorkflowDefault;
	}

	/**
	 * Sets the global quick search definition id.
	 */
	public void setGlobalQuickSearchDefinitionId(String globalQuickSearchDefinitionId) {
		this.globalQuickSearchDefinitionId = globalQuickSearchDefinitionId;
	}

	/**
	 * Returns the global quick search definition id.
	 */
	public String getGlobalQuickSearchDefinitionId() {
		return this.globalQuickSearchDefinitionId;
	}

	/**
	 * Sets the server unavailable u r l.
	 */
	public void setServerUnavailableURL(String serverUnavailableURL) {
		this.serverUnavailableURL = serverUnavailableURL;
	}

	/**
	 * Returns the server unavailable u r l.
	 */
	public String getServerUnavailableURL() {
		return this.serverUnavailableURL;
	}

	/**
	 * Sets the show stack trace.
	 */
	public void setShowStackTrace(int showStackTrace) {
		this.showStackTrace = showStackTrace;
	}

	/**
	 * Returns the show stack trace.
	 */
	public int getShowStackTrace() {
		return this.showStackTrace;
	}

	/**
	 * Sets the dictionary.
	 */
	public void setDictionary(IDictionary dictionary) {
		this.dictionary = dictionary;
	}

	/**
	 * Returns the dictionary.
	 */
	public IDictionary getDictionary() {
		return this.dictionary;
	}

	/**
	 * Sets the default time out for please wait dialog.
	 */
	public void setDefaultTimeOutForPleaseWaitDialog(int defaultTimeOutForPleaseWaitDialog) {
		this.defaultTimeOutForPleaseWaitDialog = defaultTimeOutForPleaseWaitDialog;
	}

	/**
	 * Returns the default time out for please wait dialog.
	 */
	public int getDefaultTimeOutForPleaseWaitDialog() {
		return this.defaultTimeOutForPleaseWaitDialog;
	}

	/**
	 * Sets the session timeout u r l.
	 */
	public void setSessionTimeoutURL(String sessionTimeoutURL) {
		this.sessionTimeoutURL = sessionTimeoutURL;
	}

	/**
	 * Returns the session timeout u r l.
	 */
	public String getSessionTimeoutURL() {
		return this.sessionTimeoutURL;
	}

	/**
	 * Sets the post logout u r l.
	 */
	public void setPostLogoutURL(String postLogoutURL) {
		this.postLogoutURL = postLogoutURL;
	}

	/**
	 * Returns the post logout u r l.
	 */
	public String getPostLogoutURL() {
		return this.postLogoutURL;
	}

	/**
	 * Sets the redirect u r l.
	 */
	public void setRedirectURL(String redirectURL) {
		this.redirectURL = redirectURL;
	}

	/**
	 * Returns the redirect u r l.
	 */
	public String getRedirectURL() {
		return this.redirectURL;
	}

	/**
	 * Sets the do redirect.
	 */
	public void setDoRedirect(boolean doRedirect) {
		this.doRedirect = doRedirect;
	}

	/**
	 * Returns the do redirect.
	 */
	public boolean isDoRedirect() {
		return this.doRedirect;
	}

	/**
	 * Sets the load organization structure on start up.
	 */
	public void setLoadOrganizationStructureOnStartUp(boolean loadOrganizationStructureOnStartUp) {
		this.loadOrganizationStructureOnStartUp = loadOrganizationStructureOnStartUp;
	}

	/**
	 * Returns the load organization structure on start up.
	 */
	public boolean ifLoadOrganizationStructureOnStartUp() {
		return this.loadOrganizationStructureOnStartUp;
	}

	/**
	 * Sets the store readonly controls from mask.
	 */
	public void setStoreReadonlyControlsFromMask(boolean storeReadonlyControlsFromMask) {
		this.storeReadonlyControlsFromMask = storeReadonlyControlsFromMask;
	}

	/**
	 * Returns the store readonly controls from mask.
	 */
	public boolean isStoreReadonlyControlsFromMask() {
		return this.storeReadonlyControlsFromMask;
	}

	/**
	 * Sets the use work flow cache.
	 */
	public void setUseWorkFlowCache(boolean useWorkFlowCache) {
		this.useWorkFlowCache = useWorkFlowCache;
	}

	/**
	 * Returns the use work flow cache.
	 */
	public boolean isUseWorkFlowCache() {
		return this.useWorkFlowCache;
	}

	/**
	 * Sets the default favorite version usage.
	 */
	public void setDefaultFavoriteVersionUsage(IGlobalSettings.VersionUsage defaultFavoriteVersionUsage) {
		this.defaultFavoriteVersionUsage = defaultFavoriteVersionUsage;
	}

	/**
	 * Returns the default favorite version usage.
	 */
	public IGlobalSettings.VersionUsage getDefaultFavoriteVersionUsage() {
		return this.defaultFavoriteVersionUsage;
	}

	/**
	 * Returns whether the script changed the no-results dialog setting; UNCHANGED keeps the user's choice.
	 */
	public LoginReturnObject.GlobalParameterMode getShowNoResultsDialog() {
		return this.showNoResultsDialog;
	}

	/**
	 * Sets whether the no-results dialog is shown.
	 */
	public void setShowNoResultsDialog(boolean showNoResultsDialog) {
		this.showNoResultsDialog = showNoResultsDialog ? LoginReturnObject.GlobalParameterMode.TRUE : LoginReturnObject.GlobalParameterMode.FALSE;
	}

	/**
	 * Returns whether the no-results dialog is shown.
	 */
	public boolean isShowNoResultsDialog() {
		return this.showNoResultsDialog == LoginReturnObject.GlobalParameterMode.TRUE;
	}

	/**
	 * Returns the navigation tile definitions.
	 */
	public Map<String, INavigationTileDefinitionState> getNavigationTileDefinitions() {
		return this.navigationTileDefinitions;
	}
}
