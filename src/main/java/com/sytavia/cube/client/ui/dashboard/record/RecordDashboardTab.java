/*
 * A dashboard tab shown inside an opened record, which ties the record's component into the tab
 * context and adds a right-click action menu to its tab widget. Instances come from the static
 * factory. GWT.create builds the tab, then the private go stores the record component before the
 * inherited go runs. createContext reads that field, so the component must be set first.
 */
package com.sytavia.cube.client.ui.dashboard.record;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ContextMenuEvent;
import com.google.gwt.event.dom.client.ContextMenuHandler;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.dashboard.DashboardTransferObject;
import com.sytavia.cube.client.dashboard.DashboardUtil;
import com.sytavia.cube.client.recordsmanager.RecordComponent;
import com.sytavia.cube.client.ui.dashboard.DashboardContextMenu;
import com.sytavia.cube.client.ui.dashboard.DashboardTab;
import com.sytavia.cube.client.ui.dashboard.RecordDashboardTabContext;
import com.sytavia.cube.client.ui.dashboard.RecordDashboardTabContextImpl;
import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cubeHelper.client.dashboard.definition.ObjectContext;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * A dashboard tab shown inside an opened record.
 *
 */
public class RecordDashboardTab extends DashboardTab<RecordDashboardTabContext> implements ContextMenuHandler {

	public static final String CSS_CLASS_RECORD_DASHBOARD_TABWIDGET = "recordDashboardTabWidget";

	/**
	 * getPossibleDragElements returns this static array itself, so every tab shares the same
	 * instance.
	 */
	private static final int[] POSSIBLE_DRAG_ITEMS = {
	  6,
		2,
	};

	private RecordComponent recordComponent;

	@Override
	public RecordDashboardTabContext createContext() {
		return new RecordDashboardTabContextImpl(this, recordComponent);
	}

	@Override
	protected void initTabWidget() {
		// The anonymous widget returns the dashboard image whatever type is asked for.
		TabWidget tabWidget = new TabWidget(getTabWidgetLabel(), this, false, 690, null) {
			@Override
			public AbstractImagePrototype getAbstractImage(int type) {
				return MainEntryPoint.get().getImages().dashboard();
			}
		};
		tabWidget.addStyleName(CSS_CLASS_RECORD_DASHBOARD_TABWIDGET);
		// The tab registers itself as the DOM handler, so a right-click on the widget reaches
		// onContextMenu.
		tabWidget.addDomHandler(this, ContextMenuEvent.getType());
	}

	@Override
	public ObjectContext getObjectContext() {
		return ObjectContext.FOLDER;
	}

	@Override
	protected void initNavigation() {
		// The toolbar is built only when it is shown; otherwise navigation is just hidden.
		if (shouldShowToolbar()) {
			initToolbar();
			setNavigationVisible(true);
		} else {
			setNavigationVisible(false);
		}
	}

	@Override
	protected String getTabWidgetLabel() {
		return Intl.getIntl().TXT_DASHBOARD();
	}

	@Override
	public void onContextMenu(ContextMenuEvent event) {
		// The tab is selected first, then the menu is built from its actions and placed at the
		// pointer's client coordinates.
		select();
		DashboardContextMenu contextMenu = new DashboardContextMenu(getActions());
		contextMenu.setPosition(event.getNativeEvent().getClientX(), event.getNativeEvent().getClientY());
		contextMenu.show();
	}

	public static DashboardTab<RecordDashboardTabContext> createRecordDashboardTab(
		RecordComponent recordComponent,
		DashboardTransferObject dashboardTransferObject,
		String instanceId
	) {
		RecordDashboardTab tab = GWT.create(RecordDashboardTab.class);
		tab.go(dashboardTransferObject, recordComponent, instanceId);
		return tab;
	}

	/**
	 * Overload reached only from the factory.
	 */
	private void go(DashboardTransferObject dto, RecordComponent recordComponent, String instanceId) {
		this.recordComponent = recordComponent;
		go(dto, instanceId);
	}

	@Override
	public int[] getPossibleDragElements() {
		return POSSIBLE_DRAG_ITEMS;
	}

	@Override
	public boolean canReceiveDraggedElement() {
		// Adds one rule to the inherited check: an element whose dragged type is RECORD is always
		// refused here.
		return super.canReceiveDraggedElement()
			&& DashboardUtil.getCurrentlyDraggedElementType() != ElementType.RECORD;
	}

}
