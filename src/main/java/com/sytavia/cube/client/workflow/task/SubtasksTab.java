/*
 * Shows the subtasks of the parent task as a result grid on the left of a split panel, with a task
 * graph widget on the right that is shown only for some diagram types. show() builds the grid
 * once, filtered by the parent's task id, and installs a row selection handler. refresh() and
 * refreshGrid() reload the grid lazily through the bRefresh flag. When a load finishes,
 * TaskGridPostLoadCallback pushes the grid state to the toolbar, rebuilds the graph widget and
 * sets forceReloadTaskGraphView, so the next row selection rebuilds the graph again instead of
 * only moving its subgraph. The previous graph selection is saved before each teardown and handed
 * to the new widget.
 */
package com.sytavia.cube.client.workflow.task;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.common.list.ResultTab;
import com.sytavia.cube.client.common.list.SmartResultGrid;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.main.navigation.ResultToolbar;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.client.objects.ResultType;
import com.sytavia.cube.client.ui.table.SelectionUserInterfaceHandler;
import com.sytavia.cube.client.ui.table.SmartGridCallback;
import com.sytavia.cube.client.workflow.task.graph.TaskGraphWidget;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.ui.CubeHorizontalSplitPanel;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubtasksTab extends ResultTab {

	/**
	 * Set by refresh() to mark the grid as stale. refreshGrid() clears it only once a result
	 * component exists, so a refresh requested before show() stays pending.
	 */
	private boolean bRefresh;

	/**
	 * True once show() has built the grid; after that, show() calls only resize.
	 */
	private boolean bShow;

	/**
	 * True from refreshGrid() until TaskGridPostLoadCallback reports that the load is done; read
	 * through isLoading().
	 */
	private boolean isLoading;

	private CubeHorizontalSplitPanel panel = new CubeHorizontalSplitPanel(false);

	private TaskTab parent;

	/**
	 * Das Task-Graph-Widget, das rechts neben der Subtask-Liste angezeigt wird.
	 */
	private TaskGraphWidget taskGraphWidget;

	/**
	 * Flag zum Sperren der Neuinitialisierung des Graph Views.
	 */
	private boolean isClearingGraphView = false;

	/**
	 * Die ID des zuletzt im Graph Widget ausgewählten Nodes (Gruppe oder Task).
	 */
	private String idSelectedInGraphWidget = null;

	/**
	 * Das Flag, das darüber Auskunft gibt, ob in dem Graph Widget zuvor ein Task oder eine Gruppe
	 * ausgewählt war.
	 */
	private boolean isTaskSelectedInGraphWidget = false;

	/**
	 * Set when a grid load finishes and reset after every row selection, so only the first
	 * selection after a load rebuilds the graph widget.
	 */
	private boolean forceReloadTaskGraphView = false;

	public SubtasksTab(TaskTab parent) {
		this.parent = parent;

		panel.setResizeHandler(MainEntryPoint.get());
		panel.setWidth("100%"); //$NON-NLS-1$

		// Die rechte Seite zunächst ausblenden.
		panel.hideRightWidget();

		setWidget(panel);
	}

	@Override
	public CubeTabInfo getTabInfo() {
		return null;
	}

	@Override
	public void onShow() {
		// show() runs first so that a result component exists for refreshGrid(), which does
		// nothing unless refresh() marked the grid stale.
		show();
		refreshGrid();

		super.onShow();
	}

	@Override
	public void refresh() {
		bRefresh = true;

		// On a tab that is not selected, the reload waits until onShow().
		if (isTabSelected()) {
			refreshGrid();
		}
	}

	public void refreshGrid() {
		if (!bRefresh) {
			return;
		}

		MainEntryPoint.showPleaseWait(0);

		ResultComponent component = this.getResultComponent();

		if (component != null) {
			isLoading = true;
			// The grid reports completion through TaskGridPostLoadCallback, which resets
			// isLoading.
			component.getTable().refresh(true);
			component.resize();

			bRefresh = false;
		}
	}

	@Override
	public void showNavigationIcons() {
		parent.getTaskRibbon().changeState(4);
	}

	protected void show() {
		// After the first build, only the size is refreshed; the grid and handlers are never
		// rebuilt, so the task id put into searchData stays fixed for this tab.
		if (bShow) {
			if (this.getResultComponent() != null) {
				this.getResultComponent().resize();
			}
			return;
		}

		MainEntryPoint.showPleaseWait(0);

		HashMap<String, String> searchData = new HashMap<String, String>();
		searchData.put("taskid", parent.getTaskId()); //$NON-NLS-1$

		SmartResultGrid table = new SmartResultGrid(getTabSessionName(),
				42, searchData, 0, 600, 500);

		ResultComponent component = new ResultComponent(getTabSessionName(), table) {

			/**
			 * Ermittelt die aktuellen Maskenwerte der übergeordneten Aufgabe, falls die Aktion
			 * genau diese Aufgabe betrifft.
			 */
			@Override
			protected Map<String, String> getTaskControlsWhenFromTaskTab(List<String> ids) {
				return getTaskControlsFromParent(ids);
			};

			// Das Ribbon nur umschalten, wenn der Haupt-Tab ausgewählt ist.
			@Override
			public void showNavigationIcons() {
				if (isMainCubeTabSelected(this)) {
					super.showNavigationIcons();
				}
			}

		};
		component.setParentTabSession(parent.getTabSessionName());
		component.setResultType(ResultType.RESULT_TYPE_TASK);
		component.setShowOwnResultRibbon(true);
		component.setCubeTab(this);
		this.setResultComponent(component);

		// Grid and component are linked in both directions here.
		table.setResultComponent(component);

		// The grid is registered with the handler in place at this point, before this method
		// replaces that handler below.
		this.getUserInterfaceHandler().addSmartGrid(table);

		table.setPostLoadUpdater(new TaskGridPostLoadCallback());

		this.setUserInterfaceHandler(new SelectionUserInterfaceHandler(this) {
			@Override
			protected void onSelection(String id) {
				final TaskGraphWidget taskGraphWidget = getTaskGraphWidget();
				// Example: after a load has set forceReloadTaskGraphView, selecting row A rebuilds
				// the widget with A even though one exists; selecting row B afterwards only calls
				// displaySubgraphForGrid(B).
				if (taskGraphWidget != null && !forceReloadTaskGraphView) {
					taskGraphWidget.displaySubgraphForGrid(id);
				} else {
					// Wenn die Neuinitialisierung gesperrt wurde, nichts machen. Sonst den Graph View neuladen.
					if (!isClearingGraphView || forceReloadTaskGraphView) {
						reloadTaskGraphWidget(id);
					}
				}
				forceReloadTaskGraphView = false;
			}
		});

		// The component is put into the left pane only if it is not attached yet.
		if (!component.isAttached()) {
			component.setResultView(null);
			this.panel.setLeftWidget(component);
		}

		component.resize();

		bShow = true;
	}

	/**
	 * Walks up the widget parents. Non-tab widgets are skipped, and a selected non-main tab defers
	 * to its parent. An unselected non-main tab, or running out of parents, gives false. The first
	 * main tab reached decides with its own selection state. Example: a selected sub-tab inside an
	 * unselected main tab yields false.
	 */
	protected boolean isMainCubeTabSelected(Widget tabToCheck) {
		boolean isSelected = false;
		if (tabToCheck instanceof CubeTab) {
			CubeTab cubeTab = (CubeTab) tabToCheck;
			if (cubeTab.isMainTab()) {
				isSelected = cubeTab.isTabSelected();
			} else if (cubeTab.isTabSelected()) {
				isSelected = isMainCubeTabSelected(cubeTab.getParent());
			} else {
				isSelected = false;
			}
		} else if (tabToCheck != null) {
			isSelected = isMainCubeTabSelected(tabToCheck.getParent());
		} else {
			isSelected = false;
		}
		return isSelected;
	}

	protected Map<String, String> getTaskControlsFromParent(List<String> ids) {
		Map<String, String> taskControlsFromParent = null;
		// Only an action on exactly one id, the parent's own task, gets mask values. Two ids,
		// another id, an empty list or a missing renderer give null, and ids must not be null.
		if (ids.size() == 1 && ids.get(0).equals(parent.getTaskId())) {
			MaskRenderer renderer = TaskActionsHelper.getTaskMaskRenderer(parent);
			if (renderer != null) {
				renderer.store();
				taskControlsFromParent = renderer.getSubmitValueMap();
			}
		}
		return taskControlsFromParent;
	}

	public TaskTab getTaskTab() {
		return this.parent;
	}

	public TaskGraphWidget getTaskGraphWidget() {
		return taskGraphWidget;
	}

	public boolean isLoading() {
		return isLoading;
	}

	private void reloadTaskGraphWidget(String selectedTaskRow) {
		// Clearing the old widget first saves its selection into idSelectedInGraphWidget and
		// isTaskSelectedInGraphWidget, and the new widget restores that selection below.
		if (taskGraphWidget != null) {
			clearTaskGraphWidgetServerCache(true);
		}
		taskGraphWidget = new TaskGraphWidget();
		taskGraphWidget.setDiagramTypeWillUpdate((diagramType, suggestedDiagramType) -> {
			// An empty or "bpmn2" diagram type hides the graph pane; any other type shows both
			// panes.
			if (diagramType.isEmpty() || "bpmn2".equals(diagramType)) { //$NON-NLS-1$
				panel.hideRightWidget();
			} else {
				panel.showLeftAndRightWidget();
			}
		});
		taskGraphWidget.setSubSessionName(this.getSubSession());
		taskGraphWidget.setTabSessionName(this.getTabSessionName());
		String taskId = parent.getTaskId();
		taskGraphWidget.setTaskId(taskId);
		taskGraphWidget.setCurrentlySelectedTaskId(idSelectedInGraphWidget);
		taskGraphWidget.setIsSelectedNodeTask(isTaskSelectedInGraphWidget);
		taskGraphWidget.setParentFrame(this);
		// The new widget clicks the previously selected node after loading only when a row is
		// given and it differs from that node. A grid reload passes null, so no handler is set.
		if (selectedTaskRow != null && idSelectedInGraphWidget != null && !selectedTaskRow.equals(idSelectedInGraphWidget)) {
			final TaskGraphWidget taskGraph = taskGraphWidget;
			CubeHandler postLoadHandler = new CubeHandler() {
				@Override
				public void execute() {
					// Skips the click if another reload has replaced the widget in the meantime.
					// idSelectedInGraphWidget is read when the handler runs, not when it is
					// created.
					if (taskGraph == getTaskGraphWidget()) {
						taskGraph.clickNode(idSelectedInGraphWidget);
					}
				}
			};
			taskGraphWidget.setPostLoadHandler(postLoadHandler);
		}
		panel.setRightWidget(taskGraphWidget);
	}

	/**
	 * Saves the widget's selection, holds isClearingGraphView until clear() calls back, releases
	 * the widget's references and nulls the field; the only call here passes true.
	 */
	private void clearTaskGraphWidgetServerCache(boolean clearingGraphView) {
		if (taskGraphWidget != null) {
			idSelectedInGraphWidget = taskGraphWidget.getCurrentlySelectedTaskId();
			isTaskSelectedInGraphWidget = taskGraphWidget.isSelectedNodeTask();
			isClearingGraphView = clearingGraphView;
			taskGraphWidget.clear(new CubeHandler() {
				@Override
				public void execute() {
					isClearingGraphView = false;
				}
			});
			MemoryCleaner.clearReferences(taskGraphWidget);
			taskGraphWidget = null;
		}
	}

	@Override
	public void destroy() {
		MemoryCleaner.clearReferences(panel, taskGraphWidget);
		parent = null;
		taskGraphWidget = null;
		super.destroy();
	}

	private final class TaskGridPostLoadCallback implements SmartGridCallback {
		@Override
		public void onGridLoaded(CubeSmartGridState object) {
			// Marks the load as finished and arms a graph rebuild on the next row selection.
			isLoading = false;
			forceReloadTaskGraphView = true;

			ResultComponent component = getResultComponent();
			component.setGridState(object);
			component.getResultToolbar().refreshHitsCounter();
			NavigationTabInfo navTabInfo = getResultComponent().getToolbar();
			// The ribbon state is applied only when the toolbar instance is a ResultToolbar.
			if (null != navTabInfo && navTabInfo.getInstance() instanceof ResultToolbar) {
				ResultToolbar tb = (ResultToolbar) navTabInfo.getInstance();
				tb.setRibbonState(object.getRibbonState());
				tb.refresh();
			}

			// An empty result leaves the graph widget and the wait indicator as they are.
			if (component.getRowCount() != 0L) {
				reloadTaskGraphWidget();
				handleSharedPleaseWait();
			}
		}

		private void handleSharedPleaseWait() {
			// If the graph is missing or still loading, the check is repeated after the current
			// event has been handled, and the wait indicator is shown again if the graph is still
			// loading.
			if (taskGraphWidget == null || taskGraphWidget.isLoading()) {
				Scheduler.get().scheduleDeferred(() -> {
					if (taskGraphWidget == null || taskGraphWidget.isLoading()) {
						MainEntryPoint.showPleaseWait(0);
					}
				});
			}
		}

		private void reloadTaskGraphWidget() {
			SubtasksTab.this.reloadTaskGraphWidget(null);
		}
	}
}
