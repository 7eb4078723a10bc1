/*
 * Extends RPCException so a failed portal call can also carry the PortalInitializationParameters
 * gathered so far, via additionalInfo.
 */
package com.sytavia.cube.client.portal.objects;

import com.sytavia.cubeHelper.client.objects.RPCException;

public class PortalRPCException extends RPCException {
    private static final long serialVersionUID = -252136947241600152L;
    private PortalInitializationParameters additionalInfo;

    /**
     * Leaves the error code, message and additionalInfo at their defaults, for deserialization.
     */
    public PortalRPCException() {

    }

    /**
     * Copies the error code, message and cube stack trace of another RPCException; additionalInfo
     * starts null and must be set separately.
     */
    public PortalRPCException(RPCException exception) {
	super(exception.getErrorCode(), exception.getMessage());
	setCubeStackTrace(exception.getCubeStackTrace());
    }

    public PortalRPCException(int errorCode, String message) {
	super(message);
	// The code is assigned to the inherited field directly after the message-only superclass
	// constructor runs.
	this.errorCode = errorCode;
    }

    public PortalInitializationParameters getAdditionalInfo() {
	return additionalInfo;
    }

    public void setAdditionalInfo(PortalInitializationParameters additionalInfo) {
	this.additionalInfo = additionalInfo;
    }
}
