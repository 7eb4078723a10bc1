package com.sytavia.cube.client.login.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Server answer describing the login screen: the servers, the languages, and the defaults to fill
 * in.
 */
public class LoginObject implements IsCubeSerializable {

	private static final long serialVersionUID = 8037935025991378736L;
	/**
	 * This is null until set. Callers must check it before iterating.
	 */
	private List<LoginServer> server;
	/**
	 * This is null until set, unlike the custom field lists, which start empty.
	 */
	private Map<String, String> languages;
	private String defaultServer = null;
	private String defaultSystem = null;
	private String defaultUser = null;
	private String defaultPassword = null;
	private String defaultLanguage = null;
	/**
	 * Version and build start as empty strings, not null, so they can be shown without a check.
	 */
	private String cubeVersion = "";
	private String cubeBuild = "";
	/**
	 * Null means no captcha URL was supplied.
	 */
	private String captchaUrl = null;
	/**
	 * Parallel lists of names and values. The same index refers to the same custom field.
	 */
	private List<String> customTextFields = new Vector<String>();
	private List<String> customTextFieldsValues = new Vector<String>();
	/**
	 * Both flags default to showing the selector. The server must send false to hide it.
	 */
	private boolean showCustomersInTheLoginScreen = true;
	private boolean showServerProfilesInTheLoginScreen = true;

	/**
	 * @return the server
	 */
	public List<LoginServer> getServer() {
		// Returns the live list, so changes made by the caller alter this object.
		return server;
	}

	/**
	 * @param server
	 *            the server to set
	 */
	public void setServer(List<LoginServer> server) {
		this.server = server;
	}

	/**
	 * @return the defaultServer
	 */
	public String getDefaultServer() {
		return defaultServer;
	}

	/**
	 * @param defaultServer
	 *            the defaultServer to set
	 */
	public void setDefaultServer(String defaultServer) {
		this.defaultServer = defaultServer;
	}

	/**
	 * @return the defaultSystem
	 */
	public String getDefaultSystem() {
		return defaultSystem;
	}

	/**
	 * @param defaultSystem
	 *            the defaultSystem to set
	 */
	public void setDefaultSystem(String defaultSystem) {
		this.defaultSystem = defaultSystem;
	}

	/**
	 * @return the defaultUser
	 */
	public String getDefaultUser() {
		return defaultUser;
	}

	/**
	 * @param defaultUser
	 *            the defaultUser to set
	 */
	public void setDefaultUser(String defaultUser) {
		this.defaultUser = defaultUser;
	}

	/**
	 * @return the defaultPassword
	 */
	public String getDefaultPassword() {
		return defaultPassword;
	}

	/**
	 * @param defaultPassword
	 *            the defaultPassword to set
	 */
	public void setDefaultPassword(String defaultPassword) {
		this.defaultPassword = defaultPassword;
	}

	/**
	 * @return the defaultLanguage
	 */
	public String getDefaultLanguage() {
		return defaultLanguage;
	}

	/**
	 * @param defaultLanguage
	 *            the defaultLanguage to set
	 */
	public void setDefaultLanguage(String defaultLanguage) {
		this.defaultLanguage = defaultLanguage;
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
	 * @return the languages
	 */
	public Map<String, String> getLanguages() {
		return languages;
	}

	/**
	 * @param languages
	 *            the languages to set
	 */
	public void setLanguages(Map<String, String> languages) {
		this.languages = languages;
	}

	/**
	 * @return the cubeVersion
	 */
	public String getCubeVersion() {
		return cubeVersion;
	}

	/**
	 * @param cubeVersion
	 *            the cubeVersion to set
	 */
	public void setCubeVersion(String cubeVersion) {
		this.cubeVersion = cubeVersion;
	}

	/**
	 * @return the cubeBuild
	 */
	public String getCubeBuild() {
		return cubeBuild;
	}

	/**
	 * @param cubeBuild
	 *            the cubeBuild to set
	 */
	public void setCubeBuild(String cubeBuild) {
		this.cubeBuild = cubeBuild;
	}

	/**
	 * @return the captchaUrl
	 */
	public String getCaptchaUrl() {
		return captchaUrl;
	}

	/**
	 * @param captchaUrl
	 *            the captchaUrl to set
	 */
	public void setCaptchaUrl(String captchaUrl) {
		this.captchaUrl = captchaUrl;
	}

	public boolean isShowCustomersInTheLoginScreen() {
		return showCustomersInTheLoginScreen;
	}

	public void setShowCustomersInTheLoginScreen(boolean showCustomersInTheLoginDialog) {
		this.showCustomersInTheLoginScreen = showCustomersInTheLoginDialog;
	}

	public boolean isShowServerProfilesInTheLoginScreen() {
		return showServerProfilesInTheLoginScreen;
	}

	public void setShowServerProfilesInTheLoginScreen(boolean showServerProfilesInTheLoginDialog) {
		this.showServerProfilesInTheLoginScreen = showServerProfilesInTheLoginDialog;
	}

}
