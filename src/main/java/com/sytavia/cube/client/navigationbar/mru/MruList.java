/*
 * Shows the recently used list as a navigation bar entry and keeps it current. buildEntryImpl
 * replaces the outer content with a RecentlyUsedListPanel and loads it. Each item in that panel
 * gets a GUI resource ID made of the left-nav and MRU prefixes plus the favorite id, and the
 * panel's loading state drives this entry's loader image. buildEntry reloads an existing panel and
 * starts a 30-second repeating reload. onUnselected and onUnload cancel that reload.
 */
package com.sytavia.cube.client.navigationbar.mru;

import com.google.gwt.user.client.Timer;
import com.sytavia.cube.client.common.ClientFavorite;
import com.sytavia.cube.client.main.recentlyUsedList.RecentlyUsedListPanel;
import com.sytavia.cube.client.navigationbar.NavigationBarEntry;
import com.sytavia.cube.client.ui.guiObjects.GuiObject;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectHelper;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

public class MruList extends NavigationBarEntry {

	RecentlyUsedListPanel mruPanel;
	/**
	 * GWT's scheduleRepeating cancels any earlier schedule first, so calling buildEntry again
	 * restarts the 30-second cycle instead of stacking timers.
	 */
	Timer reloader = new Timer() {
		@Override
		public void run() {
			loadMru();
		}
	};

	@Override
	protected boolean hasEntryLoaderImagerOnStart() {
		return false;
	}

	private void loadMru() {
		// The timer can fire before buildEntryImpl has created the panel, so a null panel is
		// skipped.
		if (mruPanel != null) {
			mruPanel.loadMRU();
		}
	}

	@Override
	protected boolean isEntryLoaderShowed() {
		return false;
	}

	@Override
	protected void onUnload() {
		reloader.cancel();
	}

	@Override
	protected void buildEntryImpl() {
		outer.clear();

		mruPanel = new RecentlyUsedListPanel(getElement()) {

			@Override
			protected GuiObject createGuiObjectImp(ClientFavorite clientFavorite, String subSessionName) {
				return GuiObjectHelper.createGuiObject(clientFavorite, subSessionName,
						GUIResourceIDHelper.getGUIResourceIDs().LEFT_NAV_PREFIX()
								+ GUIResourceIDHelper.getGUIResourceIDs().MRU_ENTRIES_PREFIX() + clientFavorite.getId());
			}

			@Override
			protected void handleLoading(boolean is_loading) {
				MruList.this.setEntryLoaderImageVisible(is_loading);
			}

		};

		outer.setWidget(mruPanel);

		mruPanel.loadMRU();
	}

	@Override
	public void buildEntry() {
		// This is checked before super.buildEntry because a panel that existed earlier needs an
		// explicit reload. A panel created fresh in buildEntryImpl already calls loadMRU itself.
		boolean panelWasNull = mruPanel == null;
		super.buildEntry();

		if (!panelWasNull) {
			loadMru();
		}

		// Load MRU every 30 seconds
		reloader.scheduleRepeating(30 * 1000);
	}

	@Override
	public void onUnselected() {
		reloader.cancel();
	}

	@Override
	protected boolean hasEntries() {
		// Load the panel always
		return true;
	}

}
