/*
 * Text input control whose value is its plain text, plus rendering settings: display length,
 * maximum length, color, hidden rendering, and proposals with a minimum filter length.
 */
package com.sytavia.evITAWeb.htmlControls;

import com.sytavia.evITAWeb.api.controls.ITextField;

public class TextField extends StringValueControl implements ITextField {

	private int minProposalFilterLength;
	/**
	 * Both lengths default to 0. minProposalFilterLength has no initializer, so it also starts at
	 * 0.
	 */
	private int maxLength = 0;
	private String color;
	private int length = 0;
	private boolean renderAsHiddenControl = false;
	private boolean showProposals = false;
	
	public TextField() {
		super();
	}
	
	public String getColor() {
		return color;
	}
	public int getLength() {
		return length;
	}
	public int getMaxLength() {
		return maxLength;
	}
	@Override
	public int getMinProposalFilterLength() {
		return minProposalFilterLength;
	}
	
	/**
	 * Returns the inherited text unchanged, so value and text never differ.
	 */
	@Override
	public String getValue() {
		return getText();
	}
	
	public boolean isRenderedAsHiddenControl() {
		return this.renderAsHiddenControl;
	}
	public boolean isShowProposals() {
		return this.showProposals;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public void setLength(int length) {
		this.length = length;
	}
	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}
	@Override
	public void setMinProposalFilterLength(int minProposalFilterLength) {
		this.minProposalFilterLength = minProposalFilterLength;
	}
	public void setRenderAsHiddenControl(boolean renderAsHiddenControl) {
		this.renderAsHiddenControl = renderAsHiddenControl;
	}
	public void setShowProposals(boolean showProposals) {
		this.showProposals = showProposals;
	}
}
