/*
 * Two-valued yes/no choice; each constant keeps a localized label read from Intl once, when the
 * enum is initialized.
 */
package com.sytavia.cube.client.ui.dashboard.element;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public enum AutoOpenDashboard implements IsCubeSerializable
{
	YES(Intl.getIntl().OPTIONS_YES()),
	NO(Intl.getIntl().OPTIONS_NO());

	private final String displayString;

	private AutoOpenDashboard(String displayString)
	{
		this.displayString = displayString;
	}

	public String getDisplayString()
	{
		return displayString;
	}
}
