package com.sytavia.evITAWeb.scripting.login;

import com.sytavia.blueline.ISession;
import com.sytavia.blueline.ISystem;
import com.sytavia.cube.server.scripting.impl.ColorSchemesForScripting;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.IDoxisServer;
import com.sytavia.evITAWeb.framework.DoxisServer;
import com.sytavia.evITAWeb.scripting.ScriptingBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Login script; it may supply credentials, restrict the systems offered and add fields to the login dialog.
 */
public class LoginScripting extends ScriptingBase {

	private String[] portalCredentials;
	private String[] portalDoxisCredentials;
	private boolean portal;
	private String server;
	private String system;
	private String user;
	private String password;
	private ColorSchemesForScripting colorSchemes;
	private List<String> customTextFields = new ArrayList<>();
	private List<String> customTextFieldsValues = new ArrayList<>();
	private List<IDoxisServer> availableDoxisServers;

	/**
	 * Returns the systems offered for login, by default all given ones.
	 */
	public Map<String, ISystem> getAvailableSystems(DoxisServer server, Map<String, ISystem> systems) {
		trace("getAvailableSystems");
		return systems;
	}

	/**
	 * Returns the names of additional fields of the login dialog.
	 */
	public List<String> getCustomTextFields() {
		return this.customTextFields;
	}

	/**
	 * Returns the preset values of the additional fields.
	 */
	public List<String> getCustomTextFieldsValues() {
		return this.customTextFieldsValues;
	}

	/**
	 * Returns the password.
	 */
	public String getPassword() {
		return this.password;
	}

	/**
	 * Lets the script supply the password for the login.
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * Returns the user.
	 */
	public String getUser() {
		return this.user;
	}

	/**
	 * Sets the available doxis servers.
	 */
	public void setAvailableDoxisServers(List<IDoxisServer> availableDoxisServers) {
		this.availableDoxisServers = availableDoxisServers;
	}

	/**
	 * Returns the available doxis servers.
	 */
	public List<IDoxisServer> getAvailableDoxisServers() {
		return this.availableDoxisServers;
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onDialogSubmit() throws EvitaWebException {
		trace("onDialogSubmit");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onGenerateForgotPasswordLink(Map<String, String> parameters) throws EvitaWebException {
		trace("onGenerateForgotPasswordLink");
	}

	/**
	 * Lets the script log in on its own before the dialog; returns the session, or null to show the login dialog.
	 */
	public ISession onPreLogin(HttpServletRequest request, HttpServletResponse response) throws EvitaWebException {
		trace("onPreLogin");
		return null;
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onShowDialog() throws EvitaWebException {
		trace("onShowDialog");
	}

	/**
	 * Sets the color schemes.
	 */
	public void setColorSchemes(ColorSchemesForScripting colorSchemes) {
		this.colorSchemes = colorSchemes;
	}

	/**
	 * Returns the color schemes.
	 */
	public ColorSchemesForScripting getColorSchemes() {
		return this.colorSchemes;
	}

	/**
	 * Sets the portal.
	 */
	public void setPortal(boolean portal) {
		this.portal = portal;
	}

	/**
	 * Returns the portal.
	 */
	public boolean isPortal() {
		return this.portal;
	}

	/**
	 * Sets the portal credentials.
	 */
	public void setPortalCredentials(String[] portalCredentials) {
		this.portalCredentials = portalCredentials;
	}

	/**
	 * Returns the portal credentials.
	 */
	public String[] getPortalCredentials() {
		return this.portalCredentials;
	}

	/**
	 * Sets the portal doxis credentials.
	 */
	public void setPortalDoxisCredentials(String[] portalDoxisCredentials) {
		this.portalDoxisCredentials = portalDoxisCredentials;
	}

	/**
	 * Returns the portal doxis credentials.
	 */
	public String[] getPortalDoxisCredentials() {
		return this.portalDoxisCredentials;
	}

	/**
	 * Sets the server.
	 */
	public void setServer(String server) {
		this.server = server;
	}

	/**
	 * Returns the server.
	 */
	public String getServer() {
		return this.server;
	}

	/**
	 * Sets the system.
	 */
	public void setSystem(String system) {
		this.system = system;
	}

	/**
	 * Returns the system.
	 */
	public String getSystem() {
		return this.system;
	}

	/**
	 * Sets the user.
	 */
	public void setUser(String user) {
		this.user = user;
	}
}
