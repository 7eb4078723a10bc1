/*
 * Carries the options for a check-in request on top of the document identifiers inherited from
 * SmartCubeFileBaseObject; it only stores what callers set and does no checking of its own.
 */
package com.sytavia.cube.client.smartcube.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class SmartCubeCheckinFileObject extends SmartCubeFileBaseObject implements IsCubeSerializable {

	private static final long serialVersionUID = -1158290300236148590L;

	/**
	 * All five boolean options default to false, so a caller that sets none of them gets false for
	 * each.
	 */
	private boolean isMajor;

	private boolean isCurrentVersion;

	private boolean keepCheckedOut;

	/**
	 * Null until setVersionComment is called, unlike the base class strings, which start empty.
	 */
	private String versionComment;

	private boolean forceNewVersion;

	private boolean freezeVersion;

	public boolean isMajor() {
		return isMajor;
	}

	public void setMajor(boolean isMajor) {
		this.isMajor = isMajor;
	}

	public boolean isCurrentVersion() {
		return isCurrentVersion;
	}

	public void setCurrentVersion(boolean isCurrentVersion) {
		this.isCurrentVersion = isCurrentVersion;
	}

	public boolean isKeepCheckedOut() {
		return keepCheckedOut;
	}

	public void setKeepCheckedOut(boolean keepCheckedOut) {
		this.keepCheckedOut = keepCheckedOut;
	}

	public String getVersionComment() {
		return versionComment;
	}

	public void setVersionComment(String versionComment) {
		this.versionComment = versionComment;
	}

	public boolean isForceNewVersion() {
		return forceNewVersion;
	}

	public void setForceNewVersion(boolean forceNewVersion) {
		this.forceNewVersion = forceNewVersion;
	}

	public boolean isFreezeVersion() {
		return freezeVersion;
	}

	public void setFreezeVersion(boolean freezeVersion) {
		this.freezeVersion = freezeVersion;
	}

}
