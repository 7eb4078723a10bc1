/*
 * Named integer codes for work item image types; most are distinct powers of two from 2 to 512,
 * while COPY (3) and NEW_AFTER_RESUME (5) are not single bits.
 */
package com.sytavia.cube.client.workflow.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class WIImgType implements IsCubeSerializable {
	
	private static final long serialVersionUID = -455914708650675158L;
	
	public static final int NEW_AFTER_RESUME = 5;
	public static final int COPY = 3;
	public static final int WI_FINISHED = 64;
	public static final int WI_EXECUTED = 32;
	public static final int WI_SUSPENDED = 128;
	public static final int WI_COMPLETED = 512;
	public static final int WI_RELEASED = 256;
	public static final int WI_SEEN = 4;
	public static final int WI_NEW = 2;
	public static final int WI_ACCEPTED = 8;	
}
