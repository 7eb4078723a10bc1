/*
 * Supplies the ribbon toolbar for a change-document-class tab. The static init builds the
 * navigation tab descriptor, which lazily creates a single toolbar bound to that tab, and that
 * toolbar hides the rights option.
 */
package com.sytavia.cube.client.main.navigation;

import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.dms.keyChange.ChangeDocClassTab;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

public class ChangeDocClassToolbar extends KeyChangeToolbar {

	public ChangeDocClassToolbar(ChangeDocClassTab changeDocClassTab) {
		super(changeDocClassTab);
	}

	@Override
	public String getGroupText() {
		return Intl.getIntl().TXT_DOCUMENT();
	}
	

	public static String getGroupTextStatic() {
		return Intl.getIntl().TXT_CHANGE_DOC_CLASS();
	}
	

	/**
	 * The tab must be a ChangeDocClassTab, or the cast throws ClassCastException; the same static
	 * text is used for both descriptor captions.
	 */
	public static NavigationTabInfo init(CubeTab cubeTab) {
		final ChangeDocClassTab changeDocClassTab = (ChangeDocClassTab) cubeTab;

		return new NavigationTabInfo(getGroupTextStatic(), getGroupTextStatic(), 60, "rbnChangeDocClass", ICubeRibbonElement.CubeMenuElementLocation.ALL, GUIResourceIDHelper.getGUIResourceIDs().RBN_TAB_CHANGE_DOC_CLASS()) {
			private ChangeDocClassToolbar tb;

			@Override
			public NavigationIcons createInstance() {
				// Creates the toolbar on the first request and returns that same instance on every
				// later one.
				if (tb == null) {
					tb = new ChangeDocClassToolbar(changeDocClassTab);
				}
				return tb;
			}
		};
	}
	
	@Override
	public boolean showRightsOption() {
		return false;
	}

}
