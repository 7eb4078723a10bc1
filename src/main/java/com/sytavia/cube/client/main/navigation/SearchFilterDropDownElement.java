/*
 * Ribbon drop-down that filters a ResultComponent's result list. Choosing an option stores it and
 * passes it on, the settings entry asks the component to execute "Settings", and opening loads the
 * time filter settings for the component's tab session.
 */
package com.sytavia.cube.client.main.navigation;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * A drop down element to apply a generic filter on a refinement result list
 */
public class SearchFilterDropDownElement extends FilterDropDownElement {
	private ResultComponent resultComponent;

	public SearchFilterDropDownElement(ResultComponent resultComponent) {
		super(MainEntryPoint.get().getImages().dmsFilter32(), Intl.getIntl().TXT_RBN_WB_FILTER(), "FilterSettings", "FilterSettings");
		this.resultComponent = resultComponent;
	}

	@Override
	protected void executeOnFilterOptionClick(String result) {
		// Stores the choice in the inherited fields before the result component applies it.
		selectedValue = result;
		selectionDone = true;
		resultComponent.handleFilterOnChange(result);
	}

	@Override
	protected void executeOnFilterSettingsClick() {
		resultComponent.execute("Settings"); //$NON-NLS-1$
	}

	@Override
	protected void executeMethodOnClick() {
		String sessionId = resultComponent.getTabSession();
		// The sub-session name comes from the cache for the tab's session ID, and the reply goes
		// to the callback the base class creates.
		Settings.getDMSService().loadTimeFilterSettings(MainEntryPoint.get().getCache().getSubSessionName(sessionId), sessionId, createFilterSettingsCallback());
	}

	@Override
	protected String getSettingsTextValue() {
		return Intl.getIntl().TXT_SUCHBEGRENZUNGEN();
	}
}
