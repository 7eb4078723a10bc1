/*
 * Holds the four version numbers the connected smartCube reports: major, minor, patch and build.
 * Each starts at 0, so an unfilled response reads as version 0.0.0.0.
 */
package com.sytavia.cube.client.smartcube.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Version of the connected smartCube, as it reports it.
 */
public class SmartCubeVersionInfoResponse implements IsCubeSerializable {

	private static final long serialVersionUID = 1L;

	private int major = 0;

	private int minor = 0;

	private int patch = 0;

	private int build = 0;

	public int getMajor() {
		return major;
	}

	public void setMajor(int major) {
		this.major = major;
	}

	public int getMinor() {
		return minor;
	}

	public void setMinor(int minor) {
		this.minor = minor;
	}

	public void setPatch(int patch) {
		this.patch = patch;
	}

	/**
	 * Readable alongside major and minor; patch can be set but not read in this class.
	 */
	public int getBuild() {
		return build;
	}

	public void setBuild(int build) {
		this.build = build;
	}
}
