package com.sytavia.cubeHelper.client.scripting.contextmenu;

/**
 * Menu groups of a custom drop-down of the top bar, together with the title and icon of the
 * drop-down itself.
 */
public class CustomDropDownInformation extends CustomMenuInformation {

	private static final long serialVersionUID = 2203311981384513117L;

	private String title;
	private String iconPath;
	private String iconID;

	public CustomDropDownInformation() {
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIconPath() {
		return iconPath;
	}

	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

	public String getIconID() {
		return iconID;
	}

	public void setIconID(String iconID) {
		this.iconID = iconID;
	}
}
