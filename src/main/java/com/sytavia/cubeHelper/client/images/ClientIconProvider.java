package com.sytavia.cubeHelper.client.images;

import com.sytavia.cubeHelper.client.images.svg.Icons;
import com.sytavia.cubeHelper.client.images.svg.SvgIcons;
import com.sytavia.cubeHelper.client.images.svg.SvgMetaData;

/**
 * Finds the URL (relative to the web application) of a client icon by its id, for pages that
 * are not drawn by the client (e.g. adaptive cards). Client icons are the SVG icons, named as in
 * {@link SvgIcons}; the decision "Complete" of a task shows the OK icon.
 */
public final class ClientIconProvider {

	private static final String DECISION_COMPLETE = "Complete";

	private ClientIconProvider() {
	}

	/**
	 * @param iconId name of the icon
	 * @return the URL of the single icon's SVG, or null for an unknown id
	 */
	public static String getIconUrl(String iconId) {
		if (iconId == null) {
			return null;
		}
		SvgMetaData icon = DECISION_COMPLETE.equals(iconId) ? SvgIcons.get().getButtonOk() : SvgIcons.get().getIconByName(iconId);
		return icon == null ? null : Icons.getRawIconUrl(icon);
	}
}
