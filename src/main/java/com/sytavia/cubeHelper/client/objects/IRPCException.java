/*
 * Describes a transferable error from a remote call: a numeric code, a message, a stack trace and
 * a missing right value, with a toast id and a label message added through the interfaces it
 * extends.
 */
package com.sytavia.cubeHelper.client.objects;

import com.sytavia.cubeHelper.client.HasLabelMessage;
import com.sytavia.cubeHelper.client.HasUniqueIdForToastDisplay;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public interface IRPCException extends  IsCubeSerializable, HasUniqueIdForToastDisplay, HasLabelMessage {

	/**
	 * Codes returned by getErrorCode. They run from 0 to 13 without gaps, and UNKNOWN is 0, which
	 * is also Java's default for an int field that was never set.
	 */
	public static final int SESSION_TIME_OUT = 1;
	public static final int SESSION_INVALID = 2;
	public static final int UNKNOWN = 0;
	public static final int FEATURE_OF_SEDNA_SERVER_ONLY = 3;
	public static final int NPE = 4;
	public static final int CLASSCAST = 5;
	public static final int STATE_UNKNOWN_USER_OR_PW =  6;
	public static final int JAVASCRIPT_ERROR = 7;
	public static final int INVALID_LOGIN_CREDENTIALS = 8;
	public static final int PRE_LOGIN_EXCEPTION = 9;
	public static final int STALE_OBJECT_EXCEPTION = 10;
	public static final int OBJECT_NOT_FOUND = 11;
	public static final int VIEWER_STATE_UNDEFINED = 12;
	public static final int COMMUNICATION_EXCEPTION = 13;
	
	public abstract int getErrorCode();

	public abstract void setErrorCode(int errorCode);

	public abstract ICubeStackTrace getCubeStackTrace();

	public abstract void setCubeStackTrace(ICubeStackTrace cubeStackTrace);

	public abstract String getMessage();

	public abstract void setMessage(String message);

	public abstract String getMissingRight();

}
