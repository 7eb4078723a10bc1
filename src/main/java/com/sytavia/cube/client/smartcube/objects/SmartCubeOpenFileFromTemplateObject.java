package com.sytavia.cube.client.smartcube.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Addresses for creating a file from a document template: where the template is downloaded from
 * and where the new file is uploaded to.
 */
public class SmartCubeOpenFileFromTemplateObject implements IsCubeSerializable {

	private static final long serialVersionUID = 1L;

	private String downloadURL = "";

	private String uploadURL = "";

	public String getDownloadURL() {
		return downloadURL;
	}

	public void setDownloadURL(String downloadURL) {
		this.downloadURL = downloadURL;
	}

	public String getUploadURL() {
		return uploadURL;
	}

	public void setUploadURL(String uploadURL) {
		this.uploadURL = uploadURL;
	}
}
