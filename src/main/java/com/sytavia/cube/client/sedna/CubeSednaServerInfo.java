/*
 * Holds the connected server's type flag and version triple and answers whether that version
 * reaches a given minimum. Each public check passes a fixed major.minor.patch to one private
 * comparison, which returns false for any non-CSB server, whatever its version.
 */
package com.sytavia.cube.client.sedna;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class CubeSednaServerInfo implements IsCubeSerializable
{

	private static final long serialVersionUID = -7723619126004957364L;

	/**
	 * Indicates if we are connected to a CSB server
	 */

	private boolean isCSB = false;
	/**
	 * The three numbers form a version compared in order: major first, then minor, then patch.
	 * They start at 0.
	 */
	private int majorNumber = 0;
	private int minorNumber = 0;
	private int patchNumber = 0;

	public CubeSednaServerInfo() 
	{
		
	}

	public CubeSednaServerInfo(boolean isCSB, int majorNumber, int minorNumber , int patchNumber  ) 
	{
		super();
		
		this.isCSB = isCSB;
		this.majorNumber = majorNumber;
		this.minorNumber = minorNumber;
		this.patchNumber = patchNumber;
	}

	public boolean isVersion02_03OrHeigher() {
		return isVersionEqualOrHigher(2,3,0);
	}
	
	public boolean isVersion02_04OrHeigher() {
		return isVersionEqualOrHigher(2,4,0);
	}
	
	public boolean isVersion03OrHigher() {
		return isVersionEqualOrHigher(3,0,0);
	}
	
	public boolean isVersion04OrHigher() {
		return isVersionEqualOrHigher(4,0,0);
	}
	
	public boolean isVersion03_01OrHigher() {
		return isVersionEqualOrHigher(3,1,0);
	}
	
	public boolean isVersion03_03OrHigher() {
		return isVersionEqualOrHigher(3,3,0);
	}
	
	public boolean isVersion03_04OrHigher() {
		return isVersionEqualOrHigher(3,4,0);
	}
	
	public boolean isVersion03_04_04OrHigher() {
		return isVersionEqualOrHigher(3,4,4);
	}
	
	public boolean isVersion04_00_01OrHigher() {
		return isVersionEqualOrHigher(4,0,1);
	}
	
	
	private boolean isVersionEqualOrHigher(int requiredMajor, int requiredMinor, int requiredPatch) {
		
		boolean result = false;
		
		// A non-CSB server fails every version check, whatever numbers it carries.
		if (isCSB) {
			// Example: server 3.4.2 against 3.4.4 has equal majors and equal minors, and 4 <= 2 is
			// false, so the result is false. Against 3.1.0, minor 1 < 4 already gives true.
			result = requiredMajor < majorNumber || (requiredMajor == majorNumber && (requiredMinor < minorNumber || (requiredMinor == minorNumber && requiredPatch <= patchNumber) ) );
		}
		
		return result;
	}

	
}
