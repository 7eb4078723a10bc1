/*
 * Serializable carrier of login settings: predefined and chosen server, system and user, role,
 * unit, language, Kerberos and SAML flags, custom text fields, request and global properties,
 * auto-login options, login-screen visibility switches, per-browser lists of error status codes
 * and the Kerberos renew notification interval. Almost every member is a plain field accessor with
 * no checks, so values are stored exactly as given, null included.
 * KerberosRenewTicketNotifier.start reads the interval through
 * MainEntryPoint.get().getLoginParameter() and schedules a reminder only when the interval is
 * positive.
 */
package com.sytavia.cube.client.login.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class LoginParameter implements IsCubeSerializable {

	private static final long serialVersionUID = 2675371213836765715L;
	/**
	 * Codes 0 and 1 are only declared here; state is a plain int and nothing in this class limits
	 * it to these values.
	 */
	public static final int SHOW_LOGIN_DIALOG = 0;

	public static final int DONT_SHOW_LOGIN_DIALOG = 1;
	/**
	 * Backs getPassword and setPassword despite its name; it starts as an empty string, not null.
	 */
	private String securityCode = "";
	private String predefinedServer = "";
	private String predefinedSystem = "";
	/**
	 * Unlike the other string fields, which start as empty strings, predefinedUser starts null, so
	 * callers must test for null as well as for empty.
	 */
	private String predefinedUser = null;
	private String unit = "";
	private String role = "";
	private String serverName = "";
	private String system = "";
	private String user = "";
	private String language = "";
	private String kerberosUser = "";
	private boolean kerberos;
	private boolean saml;
	/**
	 * Field names and their values are kept in two separate lists, and nothing here checks that
	 * their sizes match.
	 */
	private List<String> customTextFields = new Vector<String>();
	private List<String> customTextFieldsValues = new Vector<String>();
	/**
	 * Starts at -1, which is neither SHOW_LOGIN_DIALOG (0) nor DONT_SHOW_LOGIN_DIALOG (1), so a
	 * state that was never set can be told apart.
	 */
	private int state = -1;
	/**
	 * Has no default map: getRequestParameter returns null until setRequestParameter is called,
	 * whereas globalProperties starts as an empty HashMap.
	 */
	private Map<String, String> requestParameter;
	private Map<String, String> globalProperties = new HashMap<String, String>();
	private boolean passwordIsFromCookie;
	private boolean passwordIsFromNTLM;
	private boolean messageOfTheDay;
	/**
	 * Defaults to 0, the same number as AutoLoginMethod.NONE.
	 */
	private int autoLoginMethod;
	private boolean reUseExistingSession = false;
	private boolean toolBoxEnabled;
	private boolean showServerProfilesInTheLoginScreen = true;
	private boolean showCustomersInTheLoginScreen = true;
	/**
	 * These three lists have getters but no setters, so they are filled by adding to the list the
	 * getter returns, which is this object's own list.
	 */
	private List<Integer> showErrorOverlayStatusCodesChrome = new ArrayList<Integer>();
	private List<Integer> showErrorOverlayStatusCodesFF = new ArrayList<Integer>();
	private List<Integer> showErrorOverlayStatusCodesIE = new ArrayList<Integer>();

	/**
	 * Read as seconds by KerberosRenewTicketNotifier.start, which multiplies it by 1000 for a
	 * one-shot timer; the default 0, or any negative value, schedules nothing. For example, 300
	 * shows the renew dialog after 300000 ms.
	 */
	private int kerberosRenewTicketNotificationInterval;

	public boolean isReuseExistingSession() {
		return reUseExistingSession;
	}

	public void setReuseExistingSession(boolean reUseExistingSession) {
		this.reUseExistingSession = reUseExistingSession;
	}

	public boolean isPasswordFromCookie() {
		return passwordIsFromCookie;
	}

	public void setPasswordIsFromCookie(boolean passwordIsFromCookie) {
		this.passwordIsFromCookie = passwordIsFromCookie;
	}

	public boolean isMessageOfTheDay() {
		return messageOfTheDay;
	}

	public void setMessageOfTheDay(boolean messageOfTheDay) {
		this.messageOfTheDay = messageOfTheDay;
	}

	public boolean isPasswordFromNTLM() {
		return passwordIsFromNTLM;
	}

	public void setPasswordIsFromNTLM(boolean passwordIsFromNTLM) {
		this.passwordIsFromNTLM = passwordIsFromNTLM;
	}

	public int getAutoLoginMethod() {
		return this.autoLoginMethod;
	}

	public void setAutoLoginMethod(int autoLoginMethod) {
		this.autoLoginMethod = autoLoginMethod;
	}

	public Map<String, String> getRequestParameter() {
		return this.requestParameter;
	}

	public void setRequestParameter(Map<String, String> requestParameter) {
		this.requestParameter = requestParameter;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	/**
	 * @return the password
	 */
	public String getPassword() {
		// Returns securityCode, so password and securityCode are one and the same value.
		return securityCode;
	}

	/**
	 * @param securityCode
	 *            the securityCode to set
	 */
	public void setPassword(String securityCode) {
		this.securityCode = securityCode;
	}

	/**
	 * @return the predefinedServer
	 */
	public String getPredefinedServer() {
		return predefinedServer;
	}

	/**
	 * @param predefinedServer
	 *            the predefinedServer to set
	 */
	public void setPredefinedServer(String predefinedServer) {
		this.predefinedServer = predefinedServer;
	}

	/**
	 * @return the predefinedSystem
	 */
	public String getPredefinedSystem() {
		return predefinedSystem;
	}

	/**
	 * @param predefinedSystem
	 *            the predefinedSystem to set
	 */
	public void setPredefinedSystem(String predefinedSystem) {
		this.predefinedSystem = predefinedSystem;
	}

	/**
	 * @return the predefinedUser
	 */
	public String getPredefinedUser() {
		return predefinedUser;
	}

	/**
	 * @param predefinedUser
	 *            the predefinedUser to set
	 */
	public void setPredefinedUser(String predefinedUser) {
		this.predefinedUser = predefinedUser;
	}

	/**
	 * @return the role
	 */
	public String getRole() {
		return role;
	}

	/**
	 * @param role
	 *            the role to set
	 */
	public void setRole(String role) {
		this.role = role;
	}

	/**
	 * @return the serverName
	 */
	public String getServerName() {
		return serverName;
	}

	/**
	 * @param serverName
	 *            the serverName to set
	 */
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	/**
	 * @return the system
	 */
	public String getSystem() {
		return system;
	}

	/**
	 * @param system
	 *            the system to set
	 */
	public void setSystem(String system) {
		this.system = system;
	}

	/**
	 * @return the user
	 */
	public String getUser() {
		return user;
	}

	/**
	 * @param user
	 *            the user to set
	 */
	public void setUser(String user) {
		this.user = user;
	}

	/**
	 * @return the language
	 */
	public String getLanguage() {
		return language;
	}

	/**
	 * @param language
	 *            the language to set
	 */
	public void setLanguage(String language) {
		this.language = language;
	}

	/**
	 * @return the kerberosUser
	 */
	public String getKerberosUser() {
		return kerberosUser;
	}

	/**
	 * @param kerberosUser
	 *            the kerberosUser to set
	 */
	public void setKerberosUser(String kerberosUser) {
		this.kerberosUser = kerberosUser;
	}

	/**
	 * @return the customTextFields
	 */
	public List<String> getCustomTextFields() {
		return customTextFields;
	}

	/**
	 * @param customTextFields
	 *            the customTextFields to set
	 */
	public void setCustomTextFields(List<String> customTextFields) {
		this.customTextFields = customTextFields;
	}

	/**
	 * @return the customTextFieldsValues
	 */
	public List<String> getCustomTextFieldsValues() {
		return customTextFieldsValues;
	}

	/**
	 * @param customTextFieldsValues
	 *            the customTextFieldsValues to set
	 */
	public void setCustomTextFieldsValues(List<String> customTextFieldsValues) {
		this.customTextFieldsValues = customTextFieldsValues;
	}

	/**
	 * @return the kerberos
	 */
	public boolean isKerberos() {
		return kerberos;
	}

	/**
	 * @param kerberos
	 *            the kerberos to set
	 */
	public void setKerberos(boolean kerberos) {
		this.kerberos = kerberos;
	}

	/**
	 * @param unit
	 *            the unit to set
	 */
	public void setUnit(String unit) {
		this.unit = unit;
	}

	/**
	 * @return the unit
	 */
	public String getUnit() {
		return unit;
	}

	/**
	 * @return the globalProperties
	 */
	public Map<String, String> getGlobalProperties() {
		return globalProperties;
	}

	/**
	 * @param globalProperties
	 *            the globalProperties to set
	 */
	public void setGlobalProperties(Map<String, String> globalProperties) {
		// Replaces the map instead of copying into it; passing null makes getGlobalProperties
		// return null from then on.
		this.globalProperties = globalProperties;
	}

	/**
	 * @return the toolBoxEnabled
	 */
	public boolean isToolBoxEnabled() {
		return toolBoxEnabled;
	}

	/**
	 * @param toolBoxEnabled
	 *            the toolBoxEnabled to set
	 */
	public void setToolBoxEnabled(boolean toolBoxEnabled) {
		this.toolBoxEnabled = toolBoxEnabled;
	}

	public boolean isShowServerProfilesInTheLoginScreen() {
		return showServerProfilesInTheLoginScreen;
	}

	/**
	 * The parameter name says dialog, but it sets the login-screen flag, which defaults to true.
	 */
	public void setShowServerProfilesInTheLoginScreen(boolean showServerProfilesInTheLoginDialog) {
		this.showServerProfilesInTheLoginScreen = showServerProfilesInTheLoginDialog;
	}

	public boolean isShowCustomersInTheLoginScreen() {
		return showCustomersInTheLoginScreen;
	}

	public void setShowCustomersInTheLoginScreen(boolean showCustomersInTheLoginDialog) {
		this.showCustomersInTheLoginScreen = showCustomersInTheLoginDialog;
	}

	public List<Integer> getShowErrorOverlayStatusCodesChrome() {
		return showErrorOverlayStatusCodesChrome;
	}

	/**
	 * Returns the list held in the field showErrorOverlayStatusCodesFF.
	 */
	public List<Integer> getShowErrorOverlayStatusCodesFirefox() {
		return showErrorOverlayStatusCodesFF;
	}

	public List<Integer> getShowErrorOverlayStatusCodesIE() {
		return showErrorOverlayStatusCodesIE;
	}

	public boolean isSaml() {
		return this.saml;
	}

	public void setSaml(boolean saml) {
		this.saml = saml;
	}

	/**
	 * There is no range check here; KerberosRenewTicketNotifier.start skips values of 0 or below.
	 */
	public void setKerberosRenewTicketNotificationInterval(int kerberosRenewTicketNotificationInterval) {
		this.kerberosRenewTicketNotificationInterval = kerberosRenewTicketNotificationInterval;
	}

	public int getKerberosRenewTicketNotificationInterval() {
		return this.kerberosRenewTicketNotificationInterval;
	}

}
