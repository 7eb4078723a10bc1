package com.sytavia.cube.client.dms.classchange;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Server answer to a class change request, read by the dialog to decide which warning, if any, to
 * show before opening the key change tab.
 */
public class DocClassChangeSubmitResponse implements IsCubeSerializable {
	private static final long serialVersionUID = -5452002511814628400L;

	//if descriptors will be removed after change of class
	boolean willBeDescriptorRemoved = false;
	
	//if fulltext mode is different between source and target index data
	boolean fulltextModeIsDifferent = false;

	public boolean isWillBeDescriptorRemoved() {
		return willBeDescriptorRemoved;
	}

	public void setWillBeDescriptorRemoved(boolean willBeDescriptorRemoved) {
		this.willBeDescriptorRemoved = willBeDescriptorRemoved;
	}

	public boolean isFulltextModeIsDifferent() {
		return fulltextModeIsDifferent;
	}

	public void setFulltextModeIsDifferent(boolean fulltextModeIsDifferent) {
		this.fulltextModeIsDifferent = fulltextModeIsDifferent;
	}
}
