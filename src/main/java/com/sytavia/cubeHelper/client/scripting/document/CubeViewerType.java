/*
 * Gives each viewer choice an integer code, DEFAULT 0, WEBBROWSER 1, OCX 2 and HTML5VIEWER 4, and
 * maps a string or int back to its constant, with DEFAULT for any input matching no code.
 */
package com.sytavia.cubeHelper.client.scripting.document;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public enum CubeViewerType implements IsCubeSerializable {

	DEFAULT(0),
	HTML5VIEWER(4),
	WEBBROWSER(1),
	OCX(2),
	;
	
	private int value;
	
	private CubeViewerType(int value) {
		this.value = value;
	}
	
	/**
	 * Null, empty or non-numeric text returns DEFAULT; "4" yields HTML5VIEWER, while "3" parses
	 * but matches no code and also yields DEFAULT.
	 */
	public static CubeViewerType convert(String viewerTypeAsString) {
		try {
			if (viewerTypeAsString != null && !viewerTypeAsString.isEmpty()) {
				return CubeViewerType.valueOf(Integer.parseInt(viewerTypeAsString));
			}
		} catch (NumberFormatException e) {
			// no exception handling required
		}
		return DEFAULT;
	}
	
	public static CubeViewerType valueOf(int value) {
		for (CubeViewerType cubeViewerType : values()) {
			if (cubeViewerType.value == value) {
				return cubeViewerType;
			}
		}
		return DEFAULT;
	}
	
	public int getValue() {
		return value;
	}

	/**
	 * Round-trips with convert: HTML5VIEWER gives "4", which convert parses back to HTML5VIEWER.
	 */
	public String getValueAsString() {
		return String.valueOf(value);
	}
	
	public boolean isDefault() {
		return DEFAULT.value == getValue();
	}
	
	public boolean isHTML5() {
		return HTML5VIEWER.value == getValue();
	}
	
	public boolean isOCX() {
		return OCX.value == getValue();
	}
	
	public boolean isWebBrowser() {
		return WEBBROWSER.value == getValue();
	}

}
