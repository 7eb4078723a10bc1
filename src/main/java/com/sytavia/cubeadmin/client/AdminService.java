package com.sytavia.cubeadmin.client;

import com.google.gwt.user.client.rpc.RemoteService;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.transfer.theme.ThemeDefinitions;
import com.sytavia.cubeHelper.client.transfer.theme.autobean.IThemeDefinitionAutoBean;
import com.sytavia.cubeadmin.client.security.accountmanagement.transfer.AccountManagementTransferObject;
import com.sytavia.cubeadmin.client.security.forgotPassword.transfer.ForgotPasswordTransferObject;
import com.sytavia.cubeadmin.client.security.securitymechanisms.transfer.SecurityMechanismTransferObject;
import com.sytavia.cubeadmin.client.security.securitymechanisms.transfer.SecurityMechanisms;
import com.sytavia.cubeadmin.client.transfer.DetailedProfile;
import com.sytavia.cubeadmin.client.transfer.Profile;
import com.sytavia.cubeadmin.client.transfer.Profiles;
import com.sytavia.cubeadmin.client.transfer.ProxyServer;
import com.sytavia.cubeadmin.client.transfer.SystemLogin;
import com.sytavia.cubeadmin.client.transfer.SystemSettings;
import com.sytavia.cubeadmin.client.transfer.quickaccesstoolbar.QuickAccessToolbarTemplateNames;

import java.util.List;

/**
 * Service of the admin tool for profiles, systems, themes and security settings. The entry point
 * sets its address to the module base URL plus "adminservice". Calls fail with RPCException
 * when the admin session is not valid.
 */
public interface AdminService extends RemoteService {

	/**
	 * Builds the style sheet of a theme definition, as a preview when preview is set.
	 */
	IThemeDefinitionAutoBean buildThemeDefinition(String sessionId, IThemeDefinitionAutoBean themeDefinition, boolean preview) throws RPCException;

	/**
	 * Stores a new profile and returns it as stored.
	 */
	DetailedProfile createProfile(DetailedProfile detailedProfile, String sessionId) throws RPCException;

	/**
	 * Deletes the profile.
	 */
	void deleteProfile(String sessionId, Profile profile) throws RPCException;

	/**
	 * Reads the additional settings of a system of the profile.
	 */
	SystemSettings getAdditionalInformationForSystem(String profileId, String systemId, String sessionId) throws RPCException;

	/**
	 * Reads the theme definitions.
	 */
	ThemeDefinitions getThemeDefinitions(String sessionId) throws RPCException;

	/**
	 * Reads the profile with all its servers and systems.
	 */
	DetailedProfile getDetailedProfile(String profileId, String sessionId) throws RPCException;

	/**
	 * Reads the profile with the given server active.
	 */
	DetailedProfile getDetailedProfile(String profileId, String serverName, String sessionId) throws RPCException;

	/**
	 * Reads all profiles.
	 */
	Profiles getProfiles(String sessionId) throws RPCException;

	/**
	 * Reads the names of the quick access toolbar templates.
	 */
	QuickAccessToolbarTemplateNames getQuickAccessToolbarTemplates(boolean reloadTemplates, String sessionId) throws RPCException;

	/**
	 * Reads the login data for a server.
	 */
	SystemLogin getSystemLogin(String serverName, String sessionId) throws RPCException;

	/**
	 * Reads the systems of the profile as the servers report them now.
	 */
	List<com.sytavia.cubeadmin.client.transfer.System> getUpdatedSystems(String profileId, String sessionId) throws RPCException;

	/**
	 * Logs in on the server and keeps the login for the admin session.
	 */
	boolean loginOnServerAndCacheLogin(SystemLogin login, String sessionId) throws RPCException;

	/**
	 * Reads the current state of the proxy server.
	 */
	ProxyServer refreshProxyServerInfo(ProxyServer editProfileProxyServer, String sessionId) throws RPCException;

	/**
	 * Stores the theme definitions and deletes the listed ones.
	 */
	ThemeDefinitions saveThemeDefinitions(String sessionId, ThemeDefinitions themeDefinitions, List<String> itemsToDelete) throws RPCException;

	/**
	 * Stores the profile.
	 */
	DetailedProfile saveProfile(DetailedProfile detailedProfile, String sessionId) throws RPCException;

	/**
	 * Stores the changed profiles.
	 */
	Profiles saveProfiles(Profiles changedProfiles, String sessionId) throws RPCException;

	/**
	 * Stores the profile and reads it again.
	 */
	DetailedProfile updateAndReloadProfile(DetailedProfile detailedProfile, String sessionId) throws RPCException;

	/**
	 * Stores the profiles and reads them again.
	 */
	Profiles updateAndReloadProfiles(Profiles profiles, String sessionId) throws RPCException;

	/**
	 * Refreshes the custom icons of a system.
	 */
	boolean updateCustomIconsOnServer(String profileId, String systemName, String systemId, String sessionId) throws RPCException;

	/**
	 * Refreshes the user pictures of a system.
	 */
	boolean updateUserPicturesOnServer(String profileId, String systemName, String systemId, String sessionId) throws RPCException;

	/**
	 * Reads the security mechanisms.
	 */
	SecurityMechanisms getSecurityMechanisms(String sessionId) throws RPCException;

	/**
	 * Stores the security mechanisms and reads them again.
	 */
	SecurityMechanisms saveAndReloadSecurityMechanisms(SecurityMechanisms mechanisms, String sessionId) throws RPCException;

	/**
	 * Stores the security mechanisms.
	 */
	SecurityMechanisms onlySaveSecurityMechanisms(SecurityMechanisms mechanisms, String sessionId) throws RPCException;

	/**
	 * Deletes the security mechanism.
	 */
	void deleteSecurityMechanism(SecurityMechanismTransferObject securityMechanism, String sessionId) throws RPCException;

	/**
	 * Stores a new security mechanism.
	 */
	SecurityMechanismTransferObject createNewSecurityMechanism(SecurityMechanismTransferObject securityMechanism, String sessionId) throws RPCException;

	/**
	 * Stores the changed security mechanism.
	 */
	SecurityMechanismTransferObject updateSecurityMechanism(SecurityMechanismTransferObject securityMechanism, String sessionId) throws RPCException;

	/**
	 * Reads the forgot password settings.
	 */
	ForgotPasswordTransferObject getForgotPasswordAssistantTransferObject(String sessionId) throws RPCException;

	/**
	 * Stores the forgot password settings and reads them again.
	 */
	ForgotPasswordTransferObject saveAndReloadForgotPasswordSettings(ForgotPasswordTransferObject forgotPassword, String sessionId) throws RPCException;

	/**
	 * Stores the forgot password settings.
	 */
	ForgotPasswordTransferObject onlySaveForgotPasswordSettings(ForgotPasswordTransferObject forgotPassword, String sessionId) throws RPCException;

	/**
	 * Reads the account management settings.
	 */
	AccountManagementTransferObject getAccountManagementTransferObject(String sessionId) throws RPCException;

	/**
	 * Stores the account management settings and reads them again.
	 */
	AccountManagementTransferObject saveAndReloadAccountManagementSettings(AccountManagementTransferObject accountManagementTransferObject, String sessionId) throws RPCException;

	/**
	 * Stores the account management settings.
	 */
	AccountManagementTransferObject onlySaveAccountManagementSettings(AccountManagementTransferObject accountManagementTransferObject, String sessionId) throws RPCException;

	/**
	 * Writes an error of the client to the server log.
	 */
	void logThrowable(LogLevel level, String message, String throwable, StackTraceElement[] serverTrace, String strongName);
}
