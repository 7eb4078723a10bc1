/*
 * Creates external URL elements. It builds a UrlElement view whose initial scroll policy comes
 * from the definition's settings, then wraps it in a UrlElementPresenter with the shared dashboard
 * service and the element-type availability cache. The settings wizard for this type is a single
 * ExternalUrlSettingScreen, and new elements start from an empty ExternalUrlElementDefinition.
 */
package com.sytavia.cube.client.ui.dashboard.element.url;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dashboard.DashboardService;
import com.sytavia.cube.client.dashboard.definition.ExternalUrlElementDefinition;
import com.sytavia.cube.client.dashboard.definition.GridBounds;
import com.sytavia.cube.client.ui.dashboard.DashboardPanelPresenter;
import com.sytavia.cube.client.ui.dashboard.element.DashboardElementPresenter;
import com.sytavia.cube.client.ui.dashboard.element.ElementFactory;
import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cube.client.ui.dashboard.wizard.SettingScreen;
import com.sytavia.cubeHelper.client.dashboard.definition.ObjectContext;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.Collections;
import java.util.List;

public class ExternalUrlElementFactory implements ElementFactory<ExternalUrlElementDefinition> {
	@Override
	public DashboardElementPresenter<?,?,?> createPresenter(ExternalUrlElementDefinition definition, DashboardPanelPresenter parentDashboardPresenter) {

		// The scroll policy is read from the element settings when the view is created, so the
		// definition must already carry its settings at this point.
		UrlElement<ExternalUrlElementDefinition> elementView = new UrlElement<ExternalUrlElementDefinition>(
				ElementType.URL, definition.getElementSettings().getScrollPolicy());


		return new UrlElementPresenter(elementView, parentDashboardPresenter, definition, DashboardService.Instance.getInstance(),
				MainEntryPoint.get().getClientFactory().getElementTypeAvailabilityCache());
	}

	@Override
	public List<SettingScreen<?, ?>> createSettingScreens(ObjectContext objectContext) {
		// The object context is not used; every external URL element gets the same one-screen
		// wizard, in an immutable single-element list.
		return Collections.singletonList(new ExternalUrlSettingScreen());
	}

	@Override
	public ExternalUrlElementDefinition newElementDefinitionInstance() {
		return new ExternalUrlElementDefinition();
	}

	@Override
	public String getTypeDisplayName() {
		return Intl.getIntl().DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_EXTERNALURL();
	}

	/**
	 * Default compact bounds placed at 0,0; a new GridBounds object is returned on each call.
	 */
	@Override
	public GridBounds getSmallGridbounds() {
		return new GridBounds(0, 0, 3, 3);
	}

}
