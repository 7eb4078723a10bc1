/*
 * Ribbon element for settings that uses the settings image, caption and ID by default, or any
 * given image, caption, style and ID; clicking it does nothing itself.
 */
package com.sytavia.cube.client.main.navigation;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class SettingsDropDown extends GroupElementModern {

	public SettingsDropDown() {
		super(MainEntryPoint.get().getImages().settings32(), Intl.getIntl().TXT_PROPERTIES(), "Settings", "Settings"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public SettingsDropDown(AbstractImagePrototype image32, String caption, String cssName, String ID) {
		super(image32, caption, cssName, ID);
	}

	@Override
	public void onClick() {
	}
}
