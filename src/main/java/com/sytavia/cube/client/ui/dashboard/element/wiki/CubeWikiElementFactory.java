/*
 * Factory for the wiki element type. It builds a fresh CubeWikiElement view and wires it to a
 * CubeWikiElementPresenter with the shared dashboard service and the availability cache from the
 * client factory. It also supplies one page-list settings screen for choosing the wiki page,
 * creates empty definitions, and gives the localized display name and the default small grid
 * bounds.
 */
package com.sytavia.cube.client.ui.dashboard.element.wiki;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dashboard.DashboardService;
import com.sytavia.cube.client.dashboard.definition.CubeWikiElementDefinition;
import com.sytavia.cube.client.dashboard.definition.GridBounds;
import com.sytavia.cube.client.ui.dashboard.DashboardPanelPresenter;
import com.sytavia.cube.client.ui.dashboard.element.DashboardElementPresenter;
import com.sytavia.cube.client.ui.dashboard.element.ElementFactory;
import com.sytavia.cube.client.ui.dashboard.wizard.SettingScreen;
import com.sytavia.cubeHelper.client.dashboard.definition.ObjectContext;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.Collections;
import java.util.List;

public class CubeWikiElementFactory implements ElementFactory<CubeWikiElementDefinition> {

	@Override
	public DashboardElementPresenter<?, ?, ?> createPresenter(CubeWikiElementDefinition definition, DashboardPanelPresenter parentDashboardPresenter) {
		CubeWikiElement cubeWikiElement = new CubeWikiElement();
		// A new view is made for every presenter, so no two elements share a view.
		return new CubeWikiElementPresenter(cubeWikiElement, parentDashboardPresenter, definition, DashboardService.Instance.getInstance(), MainEntryPoint.get().getClientFactory()
				.getElementTypeAvailabilityCache());
	}

	@Override
	public List<SettingScreen<?, ?>> createSettingScreens(ObjectContext context) {
		// The wizard gets exactly one screen, and each call returns a new list instance, so screen
		// state is not carried between calls.
		return Collections.singletonList(new CubeWikiPageList());
	}

	@Override
	public CubeWikiElementDefinition newElementDefinitionInstance() {
		return new CubeWikiElementDefinition();
	}

	@Override
	public String getTypeDisplayName() {
		return Intl.getIntl().DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_CUBEWIKIPAGE();
	}

	@Override
	public GridBounds getSmallGridbounds() {
		return new GridBounds(0, 0, 3, 5);
	}
}
