/*
 * Builds the pieces of a report element: presenter, settings screens, an empty definition, display
 * name and small-view bounds. The dashboard tab's object context chooses the variant. FOLDER
 * yields the in-record presenter and custom UI screen, which fill descriptor-linked values from
 * the open record, and any other context yields the plain ones. A server version check picks which
 * settings screen is placed between report selection and custom UI.
 */
package com.sytavia.cube.client.ui.dashboard.element.reporting;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dashboard.DashboardService;
import com.sytavia.cube.client.dashboard.definition.GridBounds;
import com.sytavia.cube.client.dashboard.definition.ReportingChartElementDefinition;
import com.sytavia.cube.client.ui.dashboard.DashboardPanelPresenter;
import com.sytavia.cube.client.ui.dashboard.element.DashboardElementPresenter;
import com.sytavia.cube.client.ui.dashboard.element.ElementFactory;
import com.sytavia.cube.client.ui.dashboard.wizard.SettingScreen;
import com.sytavia.cubeHelper.client.dashboard.definition.ObjectContext;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.Arrays;
import java.util.List;

public class ReportElementFactory implements ElementFactory<ReportingChartElementDefinition> {

	@Override
	public DashboardElementPresenter<?, ?, ?> createPresenter(ReportingChartElementDefinition elementDefinition, DashboardPanelPresenter parentPresenter) {
		// The view gets the definition's scroll policy, and both presenter variants share this
		// view type.
		ReportElement view = new ReportElement(elementDefinition.getElementSettings().getScrollPolicy());
		// Only the FOLDER context gets the presenter that requests descriptor values from the
		// record service.
		if(parentPresenter.getDashboardTab().getObjectContext() == ObjectContext.FOLDER) {
			return new ReportElementPresenterInRecord(view, parentPresenter, elementDefinition, DashboardService.Instance.getInstance(), MainEntryPoint.get().getClientFactory().getElementTypeAvailabilityCache());
		}
		return new ReportElementPresenter(view, parentPresenter, elementDefinition, DashboardService.Instance.getInstance(), MainEntryPoint.get().getClientFactory().getElementTypeAvailabilityCache());
	}
	
	@Override
	public List<SettingScreen<?,?>> createSettingScreens(ObjectContext objectContext) {
		// Both branches return three screens in the same order, and only the middle settings
		// screen differs.
		if(MainEntryPoint.get().getCache().getCubeSednaServerInfo().isVersion04OrHigher()) {
			return Arrays.asList(new ReportSelection(), new ReportSettings(), createReportCustomUiScreen(objectContext));
		} else {
			return Arrays.asList(new ReportSelection(), new ReportSettings34(), createReportCustomUiScreen(objectContext));
		}
	}

	private static ReportCustomUi createReportCustomUiScreen(ObjectContext objectContext) {
		// Keeps the settings screen consistent with the presenter chosen in createPresenter for
		// the same context.
		return objectContext == ObjectContext.FOLDER? new ReportCustomUiInRecord() : new ReportCustomUi();
	}

	@Override
	public ReportingChartElementDefinition newElementDefinitionInstance() {
		return new ReportingChartElementDefinition();
	}

	@Override
	public String getTypeDisplayName() {
		return Intl.getIntl().DASHBOARD_ELEMENT_TYPE_DISPLAYNAME_REPORT();
	}

	@Override
	public GridBounds getSmallGridbounds() {
		// The presenter reads these bounds through the element type's factory to size the report's
		// small view.
		return new GridBounds(0, 0, 5, 3);
	}
}
