package com.sytavia.cube.client.smartcube.objects;

/**
 * Names a content object to download and the address it is downloaded from.
 */
public class SmartCubeDownloadObject extends SmartCubeFileBaseObject {

	private static final long serialVersionUID = 1L;

	private String downloadUrl = "";

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
}
