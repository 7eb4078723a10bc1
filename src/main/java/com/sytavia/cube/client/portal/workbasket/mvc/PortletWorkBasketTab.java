/*
 * A work basket tab for a portal page: a frame with a title, a toolbar panel and a grid of work
 * items for the basket held in a shared PortletWorkbasketModel. getWorkBasketTab attaches a
 * WorkbasketCookieHelper to the model, builds the tab, which registers itself as a model listener,
 * and sets its subsession and height. When the model's basket changes, the old grid is removed and
 * a new one added. Settings changes are sent to the workflow service. The model's glass flag is
 * raised while processing and cleared once the grid finishes loading, even if that handling
 * throws.
 */
package com.sytavia.cube.client.portal.workbasket.mvc;

import com.google.gwt.user.client.ui.SimplePanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.main.navigation.ToolbarView;
import com.sytavia.cube.client.main.navigation.WBSettingsToolbar;
import com.sytavia.cube.client.main.navigation.WorkbasketToolbar;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.client.portal.objects.DisplayCallback;
import com.sytavia.cube.client.portal.objects.SessionHandlingType;
import com.sytavia.cube.client.portal.objects.WbPortletParameters;
import com.sytavia.cube.client.portal.ui.Display;
import com.sytavia.cube.client.portal.ui.searchsettings.WbSearchPreferencesUI;
import com.sytavia.cube.client.portal.workbasket.WorkbasketCookieHelper;
import com.sytavia.cube.client.ui.table.BasicGrid;
import com.sytavia.cube.client.ui.table.SmartGridCallback;
import com.sytavia.cube.client.workflow.WFDialogManager;
import com.sytavia.cube.client.workflow.objects.WBSettingsView;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cube.client.workflow.workbasket.SmartWorkItemsGrid;
import com.sytavia.cube.client.workflow.workbasket.WBSmartGridListener;
import com.sytavia.cube.client.workflow.workbasket.WBUserInterfaceHandler;
import com.sytavia.cube.client.workflow.workbasket.WorkbasketTab;
import com.sytavia.cubeHelper.client.portlet.ModelChangeListener;
import com.sytavia.cubeHelper.client.portlet.WebcubeBaseModel;
import com.sytavia.cubeHelper.client.ui.frames.CubeFrame;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.HashMap;
import java.util.Map;

public class PortletWorkBasketTab extends WorkbasketTab implements
		ModelChangeListener, Display {
	public static final Integer MIN_HEIGHT = 200;
	/**
	 * Computed once in the constructor and reapplied each time a new grid is added.
	 */
	private int bottomWidgetHeight;

	private final PortletWorkbasketModel model;
	private WbPortletParameters parameters;
	private String subsessionName;
	protected SimplePanel toolbarPanel = new SimplePanel();

	/**
	 * Private; getWorkBasketTab also sets the subsession and height that callers rely on.
	 */
	private PortletWorkBasketTab(WbPortletParameters p,
			PortletWorkbasketModel model) {
		super();
		this.model = model;
		this.model.addModelChangeListener(this);
		parameters = p;
		showNavigationIcons(model);
		this.bottomWidgetHeight = countHeight(parameters.getMinHeight(),
				parameters.getMaxHeight());
		setContentWidget();

	}

	/**
	 * min wins over max, and the result is never below 200: (150, 400) gives 200, (null, 400)
	 * gives 400, (300, null) gives 300, and (null, null) gives 200.
	 */
	public static Integer countHeight(Integer min, Integer max) {
		return (min != null) ? Math.max(MIN_HEIGHT, min) : (max != null) ? Math
				.max(MIN_HEIGHT, max) : MIN_HEIGHT;
	}

	public static PortletWorkBasketTab getWorkBasketTab(WbPortletParameters p,
			String subsessionName, PortletWorkbasketModel model) {
		Integer min = p.getMinHeight();
		Integer max = p.getMaxHeight();
		// The helper is not kept here; its constructor registers it with the model.
		new WorkbasketCookieHelper(model);

		PortletWorkBasketTab wbt = new PortletWorkBasketTab(p, model);
		wbt.setSubsessionName(subsessionName);
		wbt.setHeight(countHeight(min, max) + "px");

		return wbt;
	}

	public String getSubsessionName() {
		return subsessionName;
	}

	@Override
	public boolean isTabSelected() {
		return true;
	}

	/**
	 * True only for the LOGIN and PORTAL session handling types; any other type gives false.
	 */
	public boolean logoutEnabled() {
		if (this.parameters.getSessionHandlingType() == SessionHandlingType.LOGIN) {
			return true;
		}
		if (this.parameters.getSessionHandlingType() == SessionHandlingType.PORTAL) {
			return true;
		}
		return false;
	}

	@Override
	public void propertyChange(WebcubeBaseModel model) {
		String p = model.getPropertyName();
		if (p.equals(PortletWorkbasketModel.WORK_BASKET_OBJECT_PROPERTY)) {
			WorkBasketObject wbo = ((PortletWorkbasketModel) model)
					.getWorkBasketObject();
			// A null basket leaves the current grid in place.
			if (wbo == null) {
				return;
			}
			wb = wbo;
			// The old grid is detached and dropped from the cache before its replacement is built.
			if (grid != null) {
				removeGrid(grid);
			}

			setHeight(bottomWidgetHeight + "px");

			addGridToPanel();
		}
		// This is a separate check rather than an else branch, but a single property name is set
		// per event, so at most one branch runs.
		if (p.equals(PortletWorkbasketModel.SETTINGS_PROPERTY)) {
			updateSettings(((PortletWorkbasketModel) model).getSettings());
		}

	}

	public void setSubsessionName(String subSession) {
		this.subsessionName = subSession;
		// the tab's own sub-session too (CubeTab took the portal page's one; the settings toolbar reads it)
		this.subSessionName = subSession;
	}

	/**
	 * Rebuilds the toolbar only when a toolbar factory and its instance both exist; otherwise the
	 * panel keeps its current content.
	 */
	public void showNavigationIcons(PortletWorkbasketModel model) {
		if (workItemsListToolbar != null) {
			toolbarPanel.clear();
			if (workItemsListToolbar.getInstance() != null) {
				ToolbarView view = ((WorkbasketToolbar) workItemsListToolbar
						.getInstance()).getToolbarView(model, parameters);
				if (view != null) {
					toolbarPanel.add(view);
				}
			}
		}
	}

	/**
	 * Opens the dialog only when a settings toolbar is configured.
	 */
	public void showSearchPreferencesDialog() {
		if (settingsToolbar != null) {
			WBSettingsToolbar toolbar = (WBSettingsToolbar) (settingsToolbar.getInstance());
			new WbSearchPreferencesUI(toolbar, this.model).center();
		}
	}

	@Override
	public void startProcessing() {
		// The glass goes through the model so its listeners can react to processing state.
		model.setGlass(true);
	}

	@Override
	public void stopProcessing() {
		model.setGlass(false);
	}

	/**
	 * Saves the settings through the workflow service, keyed by the tab session and by the
	 * subsession the cache holds for it. Neither callback method does anything with the outcome.
	 */
	public void updateSettings(WBSettingsView settings) {
		WFDialogManager
				.getWorkflowService()
				.putFilterSettings(
						null,
						MainEntryPoint.get().getCache()
								.getSubSessionName(tabSessionName),
						this.getTabSessionName(), null, settings,
						new DisplayCallback<Void>(this) {
							@Override
							protected void handleFailure(Throwable ex) {

							}

							@Override
							protected void handleSuccess(Void t) {
							}
						});
	}

	/**
	 * Detaches the grid from its parent and drops it from the cache entry for this tab session.
	 */
	private void removeGrid(BasicGrid grid) {
		grid.removeFromParent();
		MainEntryPoint.get().getCache()
				.removeGrid(getTabSessionName(), grid);
	}

	@Override
	protected void handleReturnFromRPC(boolean refreshTree, Object result) {
		super.handleReturnFromRPC(refreshTree, result);
		// The glass is cleared only after the superclass has handled the result.
		model.setGlass(false);
	}

	@Override
	protected SmartWorkItemsGrid initGridWidget() {
		setUserInterfaceHandler(new WBUserInterfaceHandler(this));

		Map paramsInitialValues = new HashMap();
		// wb must already be set, which propertyChange does before it adds the grid.
		paramsInitialValues.put("workbasketid", wb.getId());
		SmartWorkItemsGrid grid = new SmartWorkItemsGrid(getTabSessionName(),
				2, paramsInitialValues, 0, 600, 500, subsessionName,
				getNavigation());
		grid.setListener(new WBSmartGridListener(this, grid));
		getUserInterfaceHandler().addSmartGrid(grid);
		grid.setPostLoadUpdater(new SmartGridCallback() {

			@Override
			public void onGridLoaded(CubeSmartGridState state) {
				try {
					// An exception from result handling is swallowed, but the glass is still
					// cleared so the overlay is not left on.
					PortletWorkBasketTab.this.handleReturnFromRPC(false, state);
				} catch (Exception e) {
					model.setGlass(false);
				}
			}
		});
		return grid;
	}

	@Override
	protected void setContentWidget() {
		// The title gets ": " and the basket's display name appended once a basket is set; until a
		// grid exists, an empty SimplePanel fills the frame.
		String headerTitle = Intl.getIntl().TXT_WORKITEMS();
		headerTitle = (wb != null) ? (headerTitle += ": " + wb
				.getDisplayName()) : headerTitle;
		this.setWidget(CubeFrame.getCubeFrameWithToolbar(headerTitle,
				toolbarPanel, (grid == null) ? new SimplePanel() : grid));
	}

}
