/*
 * Abstract select option carrying a key, a display text, an info text and a GUI resource id; each
 * subclass decides through onClickEvent what choosing it does.
 */
package com.sytavia.cubeHelper.client.ui.button;

public abstract class CubeDialogSelectOption {

	private String guiResourceId;

	private String key;
	private String text;

	private String infoText;

	/**
	 * All strings except key start empty; key stays null until setKey is called.
	 */
	public CubeDialogSelectOption() {
		guiResourceId = "";
		text = "";
		infoText = "";
	}

	public abstract void onClickEvent();

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getGuiResourceId() {
		return guiResourceId;
	}

	public void setGuiResourceId(String guiResourceId) {
		this.guiResourceId = guiResourceId;
	}

	public String getInfoText() {
		return infoText;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setInfoText(String infoText) {
		this.infoText = infoText;
	}

}
