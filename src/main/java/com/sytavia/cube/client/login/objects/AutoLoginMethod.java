/*
 * Integer codes for the automatic login kinds, meant to be compared with a plain int such as a
 * stored auto-login setting.
 */
package com.sytavia.cube.client.login.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class AutoLoginMethod implements IsCubeSerializable {
	private static final long serialVersionUID = 6606131538014466064L;
	public static final int NONE = 0;
	public static final int COOKIE = 1;
	public static final int KERBEROS_SPNEGO = 3;
	public static final int KERBEROS_PASS_THROUGH = 4;
}
