/*
 * Enumerates the outcomes a portlet initialization or login attempt can report, carried back to
 * the client inside PortletInitializationParameters.
 */
package com.sytavia.cube.client.portal.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public enum InitializationResults implements IsCubeSerializable {
	INITIALIZATION_ERROR ,
	SESSION_TYPE_NOT_IMPLEMENTED,
	NOT_LOGGED_IN,
	DO_LOGIN,
	DO_TECHNICAL_LOGIN,
	LOGIN_OK,
	LOGIN_ERROR,
	TECHNICAL_SESSION_ERROR,
	SESSION_ERROR,
	NOT_CONFIGURED,
	PORTAL_CREDENTIALS_NOT_AVAILABLE,
	PORTAL_CREDENTIALS_ERROR,
	DOXIS_CREDENTIALS_NOT_AVAILABLE,
	DOXIS_CREDENTIALS_EMPTY,
	DOXIS_CREDENTIALS_ERROR,
	PASS_NEEDS_TO_BE_CHANGED,
	LOGIN_ERROR_USER_HAS_NO_RIGHT_TO_START_WEBCUBE,
	KERBEROS;
}
