package com.sytavia.cube.client.recordsmanager;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * The page an ActiveX node of a record shows: its URL (from the record scripting) and its title.
 */
public class ActiveXObject implements IsCubeSerializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Empty if the record has no scripting.
	 */
	private String url = "";
	private String title = "";

	public ActiveXObject() {
	}

	/** @return the URL of the page, empty if there is none */
	public String getUrl() {
		return url;
	}

	/** @param url the URL of the page */
	public void setUrl(String url) {
		this.url = url;
	}

	/** @return the title */
	public String getTitle() {
		return title;
	}

	/** @param title the title */
	public void setTitle(String title) {
		this.title = title;
	}
}
