package com.sytavia.cube.client.login.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Vector;

/**
 * Values collected for one login attempt and sent to the server. The two custom field vectors are
 * start empty and are meant to be read as parallel lists of names and values.
 */
public class LoginInputObject implements IsCubeSerializable {

	private static final long serialVersionUID = 5600573810497147682L;
	private String contextPath;
	private String language;
	private String newPassword;
	private String password;
	private String servername;
	private String systemname;
	private String username;
	/**
	 * The current password the user typed, kept apart from password and newPassword so a password
	 * change can send both.
	 */
	private String oldPasswordEnteredByUser;
	private int state;
	private boolean savePassword = false;
	/**
	 * This stays null until it is set. Callers must check for null before reading it.
	 */
	private String[] portalCredentials = null;
	private boolean urlAction = false;
	private boolean kerberos;
	private boolean saml;
	private Vector<String> customTextFields = new Vector<String>();
	private Vector<String> customTextFieldsValues = new Vector<String>();
	private LoginParameter loginParameter = null;
	/**
	 * Identifier of an already running session to reuse, as in a reuse-session login. It is null
	 * when no session exists.
	 */
	private String existingDoxis4SessionId;
	private boolean loginFromLoginDialog;

	/**
	 * No-argument constructor used for serialization. Here loginParameter stays null.
	 */
	public LoginInputObject() {
		super();
	}

	/**
	 * Links this attempt to the parameters the page was started with.
	 */
	public LoginInputObject(LoginParameter loginParameter) {
		this.loginParameter = loginParameter;
	}

	public boolean isUrlAction() {
		return urlAction;
	}

	public void setUrlAction(boolean urlAction) {
		this.urlAction = urlAction;
	}

	public boolean isSavePassword() {
		return savePassword;
	}

	public void setSavePassword(boolean savePassword) {
		this.savePassword = savePassword;
	}

	/**
	 * @return the contextPath
	 */
	public String getContextPath() {
		return contextPath;
	}

	/**
	 * @return the customTextFields
	 */
	public Vector<String> getCustomTextFields() {
		// Returns the live vector, so changes made by the caller alter this object directly.
		return customTextFields;
	}

	/**
	 * @return the customTextFieldsValues
	 */
	public Vector<String> getCustomTextFieldsValues() {
		return customTextFieldsValues;
	}

	/**
	 * @return the language
	 */
	public String getLanguage() {
		return language;
	}

	/**
	 * @return the newPassword
	 */
	public String getNewPassword() {
		return newPassword;
	}

	/**
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * @return the servername
	 */
	public String getServername() {
		return servername;
	}

	/**
	 * @return the systemname
	 */
	public String getSystemname() {
		return systemname;
	}

	/**
	 * @return the username
	 */
	public String getUsername() {
		return username;
	}

	/**
	 * @param contextPath
	 *            the contextPath to set
	 */
	public void setContextPath(String contextPath) {
		this.contextPath = contextPath;
	}

	/**
	 * @param customTextFields
	 *            the customTextFields to set
	 */
	public void setCustomTextFields(Vector<String> customTextFields) {
		// Stores the given vector by reference. Passing null makes the getter return null.
		this.customTextFields = customTextFields;
	}

	/**
	 * @param customTextFieldsValues
	 *            the customTextFieldsValues to set
	 */
	public void setCustomTextFieldsValues(Vector<String> customTextFieldsValues) {
		this.customTextFieldsValues = customTextFieldsValues;
	}

	/**
	 * @param language
	 *            the language to set
	 */
	public void setLanguage(String language) {
		this.language = language;
	}

	/**
	 * @param newPassword
	 *            the newPassword to set
	 */
	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	/**
	 * @param password
	 *            the password to set
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * @param servername
	 *            the servername to set
	 */
	public void setServername(String servername) {
		this.servername = servername;
	}

	/**
	 * @param systemname
	 *            the systemname to set
	 */
	public void setSystemname(String systemname) {
		this.systemname = systemname;
	}

	/**
	 * @param username
	 *            the username to set
	 */
	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * @return the state
	 */
	public int getState() {
		return state;
	}

	/**
	 * @param state
	 *            the state to set
	 */
	public void setState(int state) {
		this.state = state;
	}

	/**
	 * @return the oldPasswordEnteredByUser
	 */
	public String getOldPasswordEnteredByUser() {
		return oldPasswordEnteredByUser;
	}

	/**
	 * @param oldPasswordEnteredByUser
	 *            the oldPasswordEnteredByUser to set
	 */
	public void setOldPasswordEnteredByUser(String oldPasswordEnteredByUser) {
		this.oldPasswordEnteredByUser = oldPasswordEnteredByUser;
	}

	public void setPortalCredentials(String[] portalCredentials) {
		this.portalCredentials = portalCredentials;
	}

	public String[] getPortalCredentials() {
		return portalCredentials;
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

	public String getExistingDoxis4SessionId() {
		return existingDoxis4SessionId;
	}

	public void setExistingDoxis4SessionId(String existingDoxis4SessionId) {
		this.existingDoxis4SessionId = existingDoxis4SessionId;
	}

	/**
	 * @return the loginParameter
	 */
	public LoginParameter getLoginParameter() {
		return loginParameter;
	}

	/**
	 * @param loginParameter
	 *            the loginParameter to set
	 */
	public void setLoginParameter(LoginParameter loginParameter) {
		this.loginParameter = loginParameter;
	}

	/**
	 * @return the saml
	 */
	public boolean isSaml() {
		return this.saml;
	}

	/**
	 * @param saml
	 *            the saml to set
	 */
	public void setSaml(boolean saml) {
		this.saml = saml;
	}

	public boolean isLoginFromLoginDialog() {
		return loginFromLoginDialog;
	}

	public void setLoginFromLoginDialog(boolean loginFromLoginDialog) {
		this.loginFromLoginDialog = loginFromLoginDialog;
	}

}
