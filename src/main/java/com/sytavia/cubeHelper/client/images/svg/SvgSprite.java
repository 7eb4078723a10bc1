/*
 * Lists the sprite libraries; each name is the file base name Icons puts into
 * images/svg-sprites/<name>.svg.
 */
package com.sytavia.cubeHelper.client.images.svg;

public enum SvgSprite {
	ADVANCED("advanced"),
	BASIC("basic"),
	BPM("bpm"),
	CONTROLS("controls"),
	DASHBOARD("dashboard"),
	LOADER("loader"),
	MAIN("main"),
	RESULTLIST("resultlist"),
	SEARCH("search"),
	VIEWERTOOLBAR("viewertoolbar");

	private String name;

	private SvgSprite(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

}
