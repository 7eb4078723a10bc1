/*
 * Serializable carrier that groups one control, a settings view and a string-to-string map of
 * control states, so they travel as a single object. All three are null until set.
 */
package com.sytavia.cube.client.controls.proposals;

import com.sytavia.cube.client.controls.Control;
import com.sytavia.cube.client.objects.SettingsView;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Map;

public class SearchParameters implements IsCubeSerializable {
	private static final long serialVersionUID = 2561558060388094782L;
	private Control control;
	private SettingsView settings;
	/**
	 * The setter keeps the passed map itself rather than a copy, so later changes to that map show
	 * here.
	 */
	private Map<String, String> stateOfControls;

	public Control getControl() {
		return this.control;
	}

	public SettingsView getSettings() {
		return this.settings;
	}

	public Map<String, String> getStateOfControls() {
		return this.stateOfControls;
	}

	public void setControl(Control control) {
		this.control = control;
	}

	public void setSettings(SettingsView settings) {
		this.settings = settings;
	}

	public void setStateOfControls(Map<String, String> stateOfControls) {
		this.stateOfControls = stateOfControls;
	}
}
