/*
 * Holds two tab-opening flags for a mask, both true by default, and defines value equality over
 * exactly those two flags.
 */
package com.sytavia.cube.client.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Objects;

public class MaskObject implements IsCubeSerializable {

	private static final long serialVersionUID = -1615704438017595352L;

	/**
	 * Package-private, so other classes in this package can read and write it directly without the
	 * setter.
	 */
	boolean addCloseButton = true;
	/** Determines if the mask should be opened as a main tab, if not it will be opened as child tab */
	boolean addedAsMainTab = true;

	public boolean isAddedAsMainTab() {
		return addedAsMainTab;
	}
	public void setAddedAsMainTab(boolean addedAsMainTab) {
		this.addedAsMainTab = addedAsMainTab;
	}
	public boolean isAddCloseButton() {
		return addCloseButton;
	}
	public void setAddCloseButton(boolean addCloseButton) {
		this.addCloseButton = addCloseButton;
	}

	@Override
	public boolean equals(final Object object) {
		if (this == object) {
			return true;
		}
		// Compares exact runtime classes, so a subclass instance never equals a plain MaskObject
		// even when both flags match.
		if (object == null || getClass() != object.getClass()) {
			return false;
		}
		final MaskObject that = (MaskObject) object;
		return addCloseButton == that.addCloseButton
				&& addedAsMainTab == that.addedAsMainTab;
	}

	@Override
	public int hashCode() {
		// Hashes the same two flags that equals compares, so equal objects always get equal hash
		// codes.
		return Objects.hash(addCloseButton, addedAsMainTab);
	}
}
