/*
 * Bit flags for allowed operations. Each flag is a distinct power of two, so flags combine with
 * bitwise OR and are tested with AND.
 */
package com.sytavia.cube.client.workflow.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class WIAllowedOperations implements IsCubeSerializable {

	private static final long serialVersionUID = -1549142838051657265L;
	public static final int COPY = 1;
	public static final int DELEGATE = 2;
	public static final int RELEASE = 4;
	public static final int SUSPEND = 8;
	public static final int RIGHTS = 16;
	public static final int CHANGEPD = 32;
	public static final int DELETE = 64;
	public static final int OPEN = 128;
	public static final int OPEN_EXCLUSIVE = 256;
	public static final String OPERATION_IDENTIFIER = "op";
	/**
	 * 511 is the sum 1+2+4+...+256 of all nine flags, so every flag bit is set; NONE is 0, with no
	 * bit set.
	 */
	public static final int ALL = 511;
	public static final int NONE = 0;

}
