/*
 * Base context menu for navigation bar items: it opens the item's tab in place of the selected tab
 * or as a new tab, and can supply a favorites section. Subclasses provide the tab through getTab,
 * and both open actions do nothing when it returns null. Images and the tab panel are read from
 * MainEntryPoint when the menu is constructed, so that must be set up first.
 */
package com.sytavia.cube.client.navigationbar.contextmenu;

import com.google.gwt.dom.client.NativeEvent;
import com.sytavia.cube.client.ContentCleanUpController;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabPanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.CubeFavoriteHelper;
import com.sytavia.cube.client.images.Images;
import com.sytavia.cube.client.ui.contextmenu.ContextMenu;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuElement;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuSection;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public abstract class NavigationContextMenu extends ContextMenu {

	private Images images = MainEntryPoint.get().getImages();

	private CubeTabPanel tp = MainEntryPoint.get().getTabbedWorkSpace();

	protected ContextMenuElement open = new ContextMenuElement(this.images.openInSameTab(),
			Intl.getIntl().TXT_OPEN_IN_SAME_TAB(), this, "openInSameTab", "") {
		@Override
		public void onClick(NativeEvent e) {
			openInSameTab();
		}
	};

	protected ContextMenuElement openInNewTab = new ContextMenuElement(this.images.openInNewTab(),
			Intl.getIntl().TXT_OPEN_IN_NEW_TAB(), this, "openInNewTab", "") {
		@Override
		public void onClick(NativeEvent e) {
			openInNewTab();
		}
	};

	public NavigationContextMenu() {
		super();
		ContextMenuSection section = new ContextMenuSection(this);
		section.addElement(this.open);
		section.addElement(this.openInNewTab);
		this.addElement(section);
	}

	/**
	 * Returns a section that the caller adds itself. On click, the favorite is added with the sub
	 * session and tab session name of the tab getTab returns at that moment, and infoID and
	 * dragmode are passed through.
	 */
	public ContextMenuSection getFavoritesSection(final String infoID, final int dragmode) {
		ContextMenuElement addToFavorites = new ContextMenuElement(this.images.favoritesSmall(),
				Intl.getIntl().TXT_FAVORITES_ADD_TO_FAVORITES(), this, "addInfoObjectToFavorites_BasicRibbon", "") {
			@Override
			public void onClick(NativeEvent e) {
				CubeFavoriteHelper.addInformationObjectToFavorites(getTab().getSubSession(), getTab().getTabSessionName(),
						infoID, dragmode, false);
			}
		};
		ContextMenuSection section = new ContextMenuSection(this);
		section.addElement(addToFavorites);
		return section;
	}

	/**
	 * Puts this menu's tab at the index of the selected tab, so it takes that tab's place.
	 */
	public void openInSameTab() {
		final CubeTab tab = NavigationContextMenu.this.getTab();
		if (tab != null) {
			final int index = this.tp.getSelectTabIndex();
			// A negative index means nothing is selected, so the tab is appended instead.
			if (index >= 0) {
				CubeHandler handler = new CubeHandler() {
					@Override
					public void execute() {
						NavigationContextMenu.this.tp.insert(tab, index);
						NavigationContextMenu.this.tp.selectTab(tab);
					}
				};

				// A CubeTab in that slot is closed through ContentCleanUpController first, and the
				// insert runs as the handler afterwards. Any other widget lets the insert run at
				// once.
				if (this.tp.getWidget(index) instanceof CubeTab) {
					ContentCleanUpController.closeTabOnRootTabPanel(this.tp.getWidget(index), handler);
				} else {
					handler.execute();
				}
			} else {
				openInNewTab();
			}
		}
	}

	public void openInNewTab() {
		CubeTab tab = NavigationContextMenu.this.getTab();
		if (tab != null) {
			NavigationContextMenu.this.tp.add(tab);
		}
	}

	public abstract CubeTab getTab();

}
