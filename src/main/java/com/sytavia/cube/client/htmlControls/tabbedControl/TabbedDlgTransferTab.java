/*
 * Serializable description of one dialog tab, with its title, the controls of its mask, state
 * flags and a GUID; the title starts empty and every flag starts false.
 */
package com.sytavia.cube.client.htmlControls.tabbedControl;

import com.sytavia.cube.client.controls.ControlsTransferObject;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class TabbedDlgTransferTab implements IsCubeSerializable {
	
	private static final long serialVersionUID = 7694146090997299635L;
	private String title = "";
	private ControlsTransferObject controlsTransferObject;
	/**
	 * render combines this flag, as well as readonly, with the dialog's flag and each child
	 * control's own flag.
	 */
	private boolean enabled;
	/**
	 * Excluded tabs add no submit data and never make the control dirty.
	 */
	private boolean excluded;
	private boolean readonly;
	private boolean visible;
	/**
	 * refreshRefreshMarkedControls compares this value for equality to decide which tab masks to
	 * refresh.
	 */
	private String tabDlgGUID;

	public void setTabTitle(String title) {
		this.title = title;
	}

	public String getTabTitle() {
		return title;
	}

	public void setControlsTransferObject(ControlsTransferObject controlsTransferObject) {
		this.controlsTransferObject = controlsTransferObject;
	}

	public ControlsTransferObject getControlsTransferObject() {
		return controlsTransferObject;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setExcluded(boolean excluded) {
		this.excluded = excluded;
	}

	public boolean isExcluded() {
		return excluded;
	}

	public boolean isReadOnly() {
		return readonly;
	}

	public void setReadOnly(boolean readonly) {
		this.readonly = readonly;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setTabDlgGUID(String guid) {
		this.tabDlgGUID = guid;
	}

	public String getTabDlgGUID() {
		return tabDlgGUID;
	}
}
