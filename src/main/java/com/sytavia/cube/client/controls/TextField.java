/*
 * Holds the settings of a text field: maximum input length, display length, minimum input length
 * and minimum proposal filter length, plus whether proposals are shown. The lengths are plain
 * ints, default to 0 and are stored without checks. Proposals are off by default.
 */
package com.sytavia.cube.client.controls;

import com.sytavia.cube.client.api.controls.ITextField;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * <p>
 * Die SDTextField Klasse bildet das SERTextField Control per Scripting
 * ab.
 * </p>
 * 
 * 
 */
public class TextField extends StringValueControl implements IsCubeSerializable, ITextField {
	private static final long serialVersionUID = -1959049267010542352L;

	/**
	 * maxLength and length are separate fields, each returned by its own getter.
	 */
	private int maxLength;
	private int minInputLength;
	private int minProposalFilterLength;

	private int length;
	/**
	 * Proposals stay hidden until setShowProposals(true) is called.
	 */
	private boolean showProposals = false;

	@Override
	public int getMaxLength() {
		return this.maxLength;
	}

	@Override
	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	@Override
	public int getLength() {
		return this.length;
	}

	@Override
	public void setLength(int length) {
		this.length = length;
	}

	public void setShowProposals(boolean showProposals) {
		this.showProposals = showProposals;
	}

	public boolean isShowProposals() {
		return this.showProposals;
	}

	public int getMinInputLength() {
		return minInputLength;
	}

	public void setMinInputLength(int minInputLength) {
		this.minInputLength = minInputLength;
	}

	public int getMinProposalFilterLength() {
		return minProposalFilterLength;
	}

	public void setMinProposalFilterLength(int minProposalFilterLength) {
		this.minProposalFilterLength = minProposalFilterLength;
	}

}
