/*
 * Adds an upload URL, empty by default, to the inherited document identifiers; it is serializable
 * through SmartCubeFileBaseObject.
 */
package com.sytavia.cube.client.smartcube.objects;

public class SmartCubeUploadObject extends SmartCubeFileBaseObject {

	private static final long serialVersionUID = -6849863556454634106L;

	private String uploadURL= "";

	public String getUploadURL() {
		return uploadURL;
	}

	public void setUploadURL(String uploadURL) {
		this.uploadURL = uploadURL;
	}
}
