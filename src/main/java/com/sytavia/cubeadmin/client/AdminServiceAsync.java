/*
 * Mirrors AdminService for GWT: each method keeps the name, parameter types and parameter order of
 * its sync method, and that method's return type becomes the type argument of the trailing
 * AsyncCallback. A primitive result is boxed, and void becomes Void. If a signature here drifts
 * from AdminService, GWT cannot build the proxy. Calls return at once. An RPCException from the
 * server arrives in onFailure, which AdminCallback turns into an error dialog. AdminCallback also
 * removes the "please wait" overlay before onSucceeded, unless it was built with false.
 */
package com.sytavia.cubeadmin.client;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cubeHelper.client.logger.LogLevel;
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
 * Async counterpart of AdminService; the result comes through the trailing callback.
 */
public interface AdminServiceAsync {

	/**
	 * The same bean type goes out and comes back, so the callback receives the built definition
	 * rather than the argument object.
	 */
	void buildThemeDefinition(String sessionId, IThemeDefinitionAutoBean themeDefinition, boolean preview, AsyncCallback<IThemeDefinitionAutoBean> callback);

	/**
	 * The session id comes last here but first in deleteProfile, saveThemeDefinitions and
	 * buildThemeDefinition. Most parameters are Strings, so check the order for each method before
	 * calling.
	 */
	void createProfile(DetailedProfile detailedProfile, String sessionId, AsyncCallback<DetailedProfile> callback);

	void deleteProfile(String sessionId, Profile profile, AsyncCallback<Void> callback);

	void getAdditionalInformationForSystem(String profileId, String systemId, String sessionId, AsyncCallback<SystemSettings> callback);

	void getThemeDefinitions(String sessionId, AsyncCallback<ThemeDefinitions> callback);

	/**
	 * This overload and the next both take Strings. In the four-argument form, the session id is
	 * third. Passing it second still compiles, because it only swaps two Strings.
	 */
	void getDetailedProfile(String profileId, String sessionId, AsyncCallback<DetailedProfile> callback);

	void getDetailedProfile(String profileId, String serverName, String sessionId, AsyncCallback<DetailedProfile> callback);

	void getProfiles(String sessionId, AsyncCallback<Profiles> callback);

	void getQuickAccessToolbarTemplates(boolean reloadTemplates, String sessionId, AsyncCallback<QuickAccessToolbarTemplateNames> callback);

	void getSystemLogin(String serverName, String sessionId, AsyncCallback<SystemLogin> callback);

	/**
	 * System is fully qualified because the simple name would mean java.lang.System.
	 */
	void getUpdatedSystems(String profileId, String sessionId, AsyncCallback<List<com.sytavia.cubeadmin.client.transfer.System>> callback);

	/**
	 * The boolean result of the sync method arrives boxed as Boolean.
	 */
	void loginOnServerAndCacheLogin(SystemLogin login, String sessionId, AsyncCallback<Boolean> callback);

	void refreshProxyServerInfo(ProxyServer editProfileProxyServer, String sessionId, AsyncCallback<ProxyServer> callback);

	void saveThemeDefinitions(String sessionId, ThemeDefinitions themeDefinitions, List<String> itemsToDelete, AsyncCallback<ThemeDefinitions> callback);

	void saveProfile(DetailedProfile detailedProfile, String sessionId, AsyncCallback<DetailedProfile> callback);

	void saveProfiles(Profiles changedProfiles, String sessionId, AsyncCallback<Profiles> callback);

	void updateAndReloadProfile(DetailedProfile detailedProfile, String sessionId, AsyncCallback<DetailedProfile> callback);

	void updateAndReloadProfiles(Profiles profiles, String sessionId, AsyncCallback<Profiles> callback);

	void updateCustomIconsOnServer(String profileId, String systemName, String systemId, String sessionId, AsyncCallback<Boolean> callback);

	void updateUserPicturesOnServer(String profileId, String systemName, String systemId, String sessionId, AsyncCallback<Boolean> callback);

	void getSecurityMechanisms(String sessionId, AsyncCallback<SecurityMechanisms> callback);

	/**
	 * This method and onlySaveSecurityMechanisms share parameter and callback types. The compiler
	 * cannot catch a mix-up between the two, which differ only in what the sync documentation
	 * says.
	 */
	void saveAndReloadSecurityMechanisms(SecurityMechanisms mechanisms, String sessionId, AsyncCallback<SecurityMechanisms> callback);

	void onlySaveSecurityMechanisms(SecurityMechanisms mechanisms, String sessionId, AsyncCallback<SecurityMechanisms> callback);

	void deleteSecurityMechanism(SecurityMechanismTransferObject securityMechanism, String sessionId, AsyncCallback<Void> callback);

	void createNewSecurityMechanism(SecurityMechanismTransferObject securityMechanism, String sessionId, AsyncCallback<SecurityMechanismTransferObject> callback);

	void updateSecurityMechanism(SecurityMechanismTransferObject securityMechanism, String sessionId, AsyncCallback<SecurityMechanismTransferObject> callback);

	void getForgotPasswordAssistantTransferObject(String sessionId, AsyncCallback<ForgotPasswordTransferObject> callback);

	/**
	 * The save-and-reload and only-save pairs for the forgot password and account management
	 * settings follow the same pattern and have the same risk of being swapped.
	 */
	void saveAndReloadForgotPasswordSettings(ForgotPasswordTransferObject forgotPassword, String sessionId, AsyncCallback<ForgotPasswordTransferObject> callback);

	void onlySaveForgotPasswordSettings(ForgotPasswordTransferObject forgotPassword, String sessionId, AsyncCallback<ForgotPasswordTransferObject> callback);

	void getAccountManagementTransferObject(String sessionId, AsyncCallback<AccountManagementTransferObject> callback);

	void saveAndReloadAccountManagementSettings(AccountManagementTransferObject accountManagementTransferObject, String sessionId, AsyncCallback<AccountManagementTransferObject> callback);

	void onlySaveAccountManagementSettings(AccountManagementTransferObject accountManagementTransferObject, String sessionId, AsyncCallback<AccountManagementTransferObject> callback);

	/**
	 * The sync method declares no RPCException, yet server failures still reach onFailure. The
	 * callback gets null on success.
	 */
	void logThrowable(LogLevel level, String message, String throwable, StackTraceElement[] serverTrace, String strongName, AsyncCallback<Void> callback);
}
