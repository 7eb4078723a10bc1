/*
 * Navigation bar entry that lists dashboards from the client cache in a BoxedLayout. Building the
 * entry places the layout, subscribes to DefinitionListChanged events and fills it, and each event
 * clears and refills the same layout. The content is an optional entry for a new empty dashboard,
 * then a private group and a public/dynamic group, each sorted by type and then display name.
 * Clicking an entry opens its dashboard tab or reuses an existing one.
 */
package com.sytavia.cube.client.navigationbar.dashboard;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.cache.ClientCache;
import com.sytavia.cube.client.cache.DashboardDigestCache;
import com.sytavia.cube.client.dashboard.DashboardTransferObjectDigest;
import com.sytavia.cube.client.dashboard.DashboardUtil;
import com.sytavia.cube.client.images.DashboardIconHelper;
import com.sytavia.cube.client.main.navigation.CubeTopBar;
import com.sytavia.cube.client.navigationbar.NavigationBarEntry;
import com.sytavia.cube.client.ui.dashboard.DashboardTab;
import com.sytavia.cube.client.ui.dashboard.event.DashboardEventBus;
import com.sytavia.cube.client.ui.dashboard.event.DefinitionListChanged;
import com.sytavia.cube.client.ui.dashboard.event.DefinitionListChangedHandler;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectHelper;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.ui.BoxedLayout;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.Collection;
import java.util.Comparator;

public class DashboardList extends NavigationBarEntry {

	private BoxedLayout boxedLayout = new BoxedLayout();

	@Override
	protected boolean isEntryLoaderShowed() {
		return !CubeTopBar.getDashboardCache().isFilled();
	}

	/**
	 * Called on every build, and nothing here keeps or removes the registration.
	 */
	protected void attachDashboardListChangedHandler() {
		DashboardEventBus.addHandler(DefinitionListChanged.TYPE, (DefinitionListChangedHandler) changed -> refreshData());

	}

	private static ClientCache getClientCache() {
		return MainEntryPoint.get().getCache();
	}

	/**
	 * Clearing first makes each call rebuild the whole list instead of appending to it.
	 */
	public void refreshData() {
		this.boxedLayout.clear();
		if (MainEntryPoint.get().getTopBar().canCreatePrivateDashboard()) {
			AbstractImagePrototype img = MainEntryPoint.get().getImages().dashboardNew16();
			img.setGUIResourceID(GUIResourceIDHelper.getGUIResourceIDs().LEFT_NAV_PREFIX()
					+ GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_PREFIX()
					+ GUIResourceIDHelper.getGUIResourceIDs().NEW());
			this.boxedLayout.addEntry(img, Intl.getIntl().DASHBOARD_TOPMENU_ENTRY_EMPTY_DASHBOARD(),
					event -> CubeTopBar.openEmptyDashboard());
		}
		DashboardDigestCache dashboardsCache = getClientCache().getDashboardsCache();
		addDashboardGroup(Intl.getIntl().TXT_DASHBOARD_PRIVATE(), dashboardsCache.getPrivateDashboards());
		addDashboardGroup(Intl.getIntl().TXT_DASHBOARD_PUBLIC(), dashboardsCache.getPublicAndDynamicDashboards());
	}

	private void addDashboardGroup(String caption, Collection<DashboardTransferObjectDigest> dashboards) {
		// An empty group adds neither caption nor entries.
		if (!dashboards.isEmpty()) {
			boxedLayout.addCaption(caption);
			// For example, two dashboards of the same type named B and A are listed as A then B,
			// while a dashboard whose type orders first comes before both whatever its name.
			dashboards
					.stream().sorted(
							Comparator.comparing(DashboardTransferObjectDigest::getType)
									.thenComparing(DashboardTransferObjectDigest::getDashboardDisplayName))
					.forEach(digest -> {
						// The type's default 16px icon is passed along with the custom icon id.
						AbstractImagePrototype image16 = GuiObjectHelper.getImage16(digest.getCustomIconId(),
								DashboardIconHelper.getDefaultIcon16(digest.getType()));
						// The resource id joins the left-nav prefix, the dashboard prefix and the
						// dashboard id, so entries differ by id.
						image16.setGUIResourceID(GUIResourceIDHelper.getGUIResourceIDs().LEFT_NAV_PREFIX()
								+ GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_PREFIX()
								+ digest.getId().getValue());
						boxedLayout.addEntry(image16, digest.getDashboardDisplayName(),
								DashboardUtil.getDashboardTooltip(digest),
								event -> DashboardTab.createOrOpenDashboardTab(digest));
					});
		}
	}

	@Override
	protected void buildEntryImpl() {
		this.outer.clear();
		this.outer.setWidget(this.boxedLayout);
		attachDashboardListChangedHandler();
		refreshData();
	}

	@Override
	protected boolean hasEntries() {
		return MainEntryPoint.get().getTopBar().dashboardMenuContainsEntries();
	}
}
