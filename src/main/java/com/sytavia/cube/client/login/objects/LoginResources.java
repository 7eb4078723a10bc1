/*
 * Shared string constants for login: cookie names and their path, default labels for the server,
 * system, user and password fields, a value separator, a scripting request key, and key and salt
 * strings named for security-code encoding.
 */
package com.sytavia.cube.client.login.objects;

public interface LoginResources {
	public static final String COOKIE_VALUE_SEPERATOR = "#!SER!#";

	public static final String SECURITY_CODE_4_DES_ENCODING = "KEY_HERE";
	public static final String DEFAULT_SECURITY_CODE = "Password";
	public static final String DEFAULT_SERVER = "Server";
	public static final String DEFAULT_SYSTEM = "System";
	public static final String DEFAULT_USER = "user";

	/**
	 * A cookie set with path "/" is sent for every path on its host.
	 */
	public static final String GLOBAL_COOKIE_PATH = "/";
	/**
	 * These values are the literal names stored in the browser, so renaming one means cookies
	 * already saved under the old name are no longer found.
	 */
	public static final String SERVER_COOKIE_NAME = "webCubeServerv2";
	public static final String SYSTEM_COOKIE_NAME = "webCubeSystemv2";
	public static final String USER_COOKIE_NAME = "webCubeUserv2";
	public static final String LANGUAGE_COOKIE_NAME = "webCubeLanguage";
	public static final String ADMIN_LANGUAGE_COOKIE_NAME = "webCubeAdminLanguage";
	public static final String SECURITY_CODE_COOKIE_NAME = "webCubePasswordv2";
	public static final String PORTAL_SECURITY_CODE_COOKIE_NAME = "webCubePortalPasswordv2";

	public final static String REQUESTURL4SCRIPTING = "requestUrl4scripting";

	public static final String SECURITY_CODE_CRYPT_SALT = "SALT_HERE";

	public static final String KERBEROS_PASS_THROUGH_AUTOLOGIN_COOKIE_NAME = "webCubeKrbPassThroughAutoLogin";

	public static final String SAML_AUTOLOGIN_COOKIE_NAME = "webCubeSamlAutoLogin";
	
	public static final String SUBSESSION_COOKIE_NAME = "subSession";

}
