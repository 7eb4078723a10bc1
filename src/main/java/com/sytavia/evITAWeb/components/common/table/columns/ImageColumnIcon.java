/*
 * Icon that renders as an HTML image built from a path, a file name and the inherited click
 * handler.
 */
package com.sytavia.evITAWeb.components.common.table.columns;

import com.sytavia.evITAWeb.components.common.html.HTMLHelper;

public class ImageColumnIcon extends Icon {

	private String fileName = "";
	private String path = "";
	
	public ImageColumnIcon() {
	}
	
	public String getFileName() {
		return this.fileName;
	}
	
	public String getPath() {
		return this.path;
	}
	
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	
	public void setPath(String path) {
		this.path = path;
	}

	@Override
	public String renderOnServer() {
		
		// Path, file name and click handler are each replaced by an empty string when null, so
		// HTMLHelper.createImg never receives null for them; the third argument is always empty
		// and the last is null.
		String path, fileName, onClick;
		
		path = "";
		if (getPath() != null) {
			path = getPath();
		}
		
		fileName = "";
		if (getFileName() != null) {
			fileName = getFileName();
		}

		onClick = "";
		if (getOnClick() != null) {
			onClick = getOnClick();
		}
		
		return HTMLHelper.createImg(path, fileName, "", onClick, null);
	}
	
}
