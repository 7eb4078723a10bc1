/*
 * Plain settings holder for one custom button with header and button-row settings: texts, header
 * icon, row style, tooltip, placement and the handler to run on click. It does no work itself and
 * only stores the values set through its setters.
 */
package com.sytavia.cubeHelper.client.ui.button;

import com.sytavia.cubeHelper.client.CubeHandler;

public class CustomMCETextAreaButton {

	/**
	 * String settings default to empty, so every getter returns a non-null value until a setter
	 * stores null.
	 */
	private String buttonId = "";
	private String guiResourceId = "";

	private String textInHeader = "";
	private String textInButtonRow = "";
	private String tooltip = "";
	private String iconInHeader = "";
	private String styleInButtonRow = "";

	/**
	 * Both placement flags start false and are independent, so a button can be marked for the
	 * header, the button row, both or neither.
	 */
	private boolean showInHeaderRow = false;
	private boolean showInButtonRow = false;
	/**
	 * -1 is the value returned while no position in the button row has been set.
	 */
	private int positionInButtonRow = -1;
	/**
	 * Null until setOnClickAction is called.
	 */
	private CubeHandler onClickAction;

	public String getButtonId() {
		return buttonId;
	}

	public void setButtonId(String buttonId) {
		this.buttonId = buttonId;
	}

	public String getTooltip() {
		return tooltip;
	}

	/**
	 * The argument is stored as the tooltip value itself.
	 */
	public void setTooltip(String tooltipId) {
		this.tooltip = tooltipId;
	}

	public CubeHandler getOnClickAction() {
		return onClickAction;
	}

	public void setOnClickAction(final CubeHandler onClickAction) {
		this.onClickAction = onClickAction;
	}

	public boolean isShowInHeaderRow() {
		return showInHeaderRow;
	}

	public void setShowInHeaderRow(boolean showInHeaderRow) {
		this.showInHeaderRow = showInHeaderRow;
	}

	public boolean isShowInButtonRow() {
		return showInButtonRow;
	}

	public void setShowInButtonRow(boolean showInButtonRow) {
		this.showInButtonRow = showInButtonRow;
	}

	public int getPositionInButtonRow() {
		return positionInButtonRow;
	}

	public void setPositionInButtonRow(int positionInButtonRow) {
		this.positionInButtonRow = positionInButtonRow;
	}

	public String getTextInHeader() {
		return textInHeader;
	}

	public void setTextInHeader(String textInHeader) {
		this.textInHeader = textInHeader;
	}

	public String getTextInButtonRow() {
		return textInButtonRow;
	}

	public void setTextInButtonRow(String textInButtonRow) {
		this.textInButtonRow = textInButtonRow;
	}

	public String getIconInHeader() {
		return iconInHeader;
	}

	public void setIconInHeader(String iconInHeader) {
		this.iconInHeader = iconInHeader;
	}

	public String getStyleInButtonRow() {
		return styleInButtonRow;
	}

	public void setStyleInButtonRow(String styleInButtonRow) {
		this.styleInButtonRow = styleInButtonRow;
	}

	public String getGuiResourceId() {
		return guiResourceId;
	}

	public void setGuiResourceId(String guiResourceId) {
		this.guiResourceId = guiResourceId;
	}

}
