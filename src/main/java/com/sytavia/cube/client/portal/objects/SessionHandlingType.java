package com.sytavia.cube.client.portal.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Type of session for portlet
 */
public enum SessionHandlingType implements IsCubeSerializable {
	/**
	 * Constants are serialized by name; KERBEROS also appears in InitializationResults.
	 */
	TECHNICAL,LOGIN,PORTAL,PROVIDED,SCRIPT_ONLY, KERBEROS

}
