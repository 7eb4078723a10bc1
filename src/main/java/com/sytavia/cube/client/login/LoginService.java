package com.sytavia.cube.client.login;

import com.google.gwt.user.client.rpc.RemoteService;
import com.sytavia.cube.client.login.objects.CubeSystem;
import com.sytavia.cube.client.login.objects.LoginInputObject;
import com.sytavia.cube.client.login.objects.LoginObject;
import com.sytavia.cube.client.login.objects.LoginParameter;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cubeHelper.client.objects.RPCException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Client/Server RPC service for the login page: start-up parameters, login, logout and the
 * password of a new user. Served under "loginservice" beside the module base URL.
 */
public interface LoginService extends RemoteService
{
	/**
	 * Returns the start-up parameters of the browser session (request parameters, pre-login and
	 * session reuse flags) for the given sub-session.
	 */
	public Map<String, String> getClientSideStartUpParameter(String subSessionName) throws RPCException;

	/**
	 * Builds the login parameters from the request parameters; restart is true after a logout.
	 */
	public LoginParameter getLoginParameter(HashMap<String, String> requestParams, boolean restart, String subSessionName) throws RPCException;

	/**
	 * Returns the login result for the request parameters, logging in where they allow it.
	 */
	public LoginReturnObject getLoginReturnObject(HashMap<String, String> requestParams, boolean restart, String subSessionName) throws RPCException;

	/**
	 * Returns the login result kept by the pre-login of the given sub-session, or null.
	 */
	public LoginReturnObject getLoginReturnObject(String subSessionName) throws RPCException;

	/**
	 * Logs in with the values of the login page.
	 */
	public LoginReturnObject login(LoginInputObject loginInput, String subSessionName) throws RPCException;

	/**
	 * Logs the sub-session out.
	 */
	public void logout(String subSessionName, boolean saveLogin, boolean saveForRSS, boolean logoutButtonClicked) throws RPCException;

	/**
	 * Sets the password of a user who has to set it before the first login; the passwords come
	 * encrypted with the sub-session name.
	 */
	public LoginReturnObject setPasswordForNewUser(String userName, String oldPassword, String newPassword, String confirmPassword, String subSessionName) throws RPCException;

	/**
	 * Returns the systems of the named server.
	 */
	public List<CubeSystem> getSystems(String subSessionName, String serverName) throws RPCException;

	/**
	 * Returns the servers, systems and defaults shown on the login page.
	 */
	public LoginObject getLoginObject(LoginParameter loginParameter, String subSessionName) throws RPCException;
}
