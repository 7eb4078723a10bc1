/*
 * Declares the asynchronous GWT RPC view of LoginService that the login page calls. Each call
 * returns at once, and the server result later reaches the callback's onSuccess, while an
 * RPCException or transport error reaches onFailure. GWT matches this interface to LoginService by
 * method name and parameter order, so both must change together.
 */
package com.sytavia.cube.client.login;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.login.objects.CubeSystem;
import com.sytavia.cube.client.login.objects.LoginInputObject;
import com.sytavia.cube.client.login.objects.LoginObject;
import com.sytavia.cube.client.login.objects.LoginParameter;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Asynchronous twin of {@link LoginService}: each method has the same parameters plus a trailing
 * AsyncCallback that receives the result.
 */
public interface LoginServiceAsync
{
	void getClientSideStartUpParameter(String subSessionName, AsyncCallback<Map<String, String>> callback);

	void getLoginParameter(HashMap<String, String> requestParams, boolean restart, String subSessionName, AsyncCallback<LoginParameter> callback);

	void getLoginReturnObject(HashMap<String, String> requestParams, boolean restart, String subSessionName, AsyncCallback<LoginReturnObject> callback);

	/**
	 * onSuccess may receive null when the sub-session holds no pre-login result.
	 */
	void getLoginReturnObject(String subSessionName, AsyncCallback<LoginReturnObject> callback);

	void login(LoginInputObject loginInput, String subSessionName, AsyncCallback<LoginReturnObject> callback);

	void logout(String subSessionName, boolean saveLogin, boolean saveForRSS, boolean logoutButtonClicked, AsyncCallback<Void> callback);

	/**
	 * The three passwords are expected to be already encrypted with the sub-session name, as
	 * NewUserPasswordDialog does.
	 */
	void setPasswordForNewUser(String userName, String oldPassword, String newPassword, String confirmPassword, String subSessionName, AsyncCallback<LoginReturnObject> callback);

	void getSystems(String subSessionName, String serverName, AsyncCallback<List<CubeSystem>> callback);

	void getLoginObject(LoginParameter loginParameter, String subSessionName, AsyncCallback<LoginObject> callback);
}
