/*
 * Shows a task's workflow graph in a GWT composite, with a breadcrumb bar above a frame whose
 * element serves as the drawing canvas. Each view is drawn by a chain of asynchronous calls to the
 * graph service: node HTML, then diagram type and title, then breadcrumb JSON, then edge JSON
 * handed to GraphDrawStrategy.initPlumbing. The completion handler given to initPlumbing fades the
 * content in, runs the caller's handler and hides the loading overlay. The selected-node fields
 * are cleared before a load and restored on failure. Every callback checks isDestroyed first,
 * because destroy nulls the fields those callbacks use.
 */
package com.sytavia.cube.client.workflow.task.graph;

import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.Element;
import com.google.gwt.json.client.JSONParser;
import com.google.gwt.json.client.JSONValue;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.rpc.ServiceDefTarget;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.SimplePanel;
import com.sytavia.cube.client.dms.breadcrumb.taskview.BreadCrumbTaskView;
import com.sytavia.cube.client.dms.breadcrumb.taskview.TaskDisplayComponent;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.workflow.task.SubtasksTab;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.ui.CubeVerticalDivPanel;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;

import java.util.function.BiConsumer;

/**
 * Widget displaying the graph view.
 */
public class TaskGraphWidget extends Composite implements TaskDisplayComponent, IsDestroyable {

	/**
	 * Attribute written on the diagram container to hold the diagram type returned by the server,
	 * or an empty string when the server returns null.
	 */
	private static final String DATA_DIAGRAM_TYPE = "data-diagram-type";

	/**
	 * Mode value for changeView that only fades in the content already in the container; any other
	 * mode takes the fade-out, replace and fade-in path.
	 */
	private static final int DO_FADE_IN = 3;

	private static final int DO_FADE_OUT = 1;

	protected CubeVerticalDivPanel verticalPanel = new CubeVerticalDivPanel();

	protected BreadCrumbTaskView cubeBreadCrumb;
	
	protected SimplePanel mainFrame = new SimplePanel();

	/**
	 * This is the same element as mainFrame's, so code that uses canvas and code that calls
	 * mainFrame.getElement() act on one container.
	 */
	private Element canvas = mainFrame.getElement();

	private GraphDrawStrategy displayGraphStrategy = new GraphDrawStrategy(this);

	/**
	 * Replaced by each diagram-type callback with the background title that createBackgroundTitle
	 * builds for the current view.
	 */
	private Element titleElement = null;

	protected String subSessionName;

	protected String tabSessionName;

	protected String taskId;

	/**
	 * Loading overlay this widget shares with the subtasks tab; onLoaded consults it before hiding
	 * the overlay.
	 */
	private SubtasksTab subtaskFrame = null;

	private String currentlySelectedTaskId = null;

	/**
	 * True when the selected id was found as a displayed task node in the canvas at the time it
	 * was selected.
	 */
	private boolean isSelectedNodeATask = false;

	/**
	 * Set once the first-level node HTML has arrived; displaySubgraphForGrid does nothing until
	 * then.
	 */
	protected boolean initialized = false;

	/**
	 * While true, grid-driven calls to displaySubgraphForGrid skip fetching a new graph, so a
	 * selection made in this view is not echoed back from the grid.
	 */
	protected boolean isClickFromTaskView = false;

	/**
	 * Created once and reused by preventGridFeedback; cancelled in destroy so it cannot fire
	 * afterwards.
	 */
	private Timer jTimer;

	private boolean isLoading;

	private CubeHandler postLoadHandler;

	/**
	 * Set last in destroy and checked at the start of every asynchronous callback, so late replies
	 * do not touch fields that destroy has nulled.
	 */
	private boolean isDestroyed = false;

	/**
	 * Listener given the diagram type and title, called only when the first-level view is drawn.
	 */
	private BiConsumer<String, String> diagramTypeWillUpdate;

	public TaskGraphWidget() {
		// Breadcrumb creation
		cubeBreadCrumb = new BreadCrumbTaskView(taskId, tabSessionName, this);
		// The breadcrumb goes first so it sits above the graph frame in the vertical panel.
		verticalPanel.add(cubeBreadCrumb);
		// Main panel setup
		final SimplePanel panel = new SimplePanel(mainFrame);
		verticalPanel.add(panel);
		// The wrapper panel is marked full sized so that it takes the room the panel has left
		// after the breadcrumb.
		verticalPanel.setFullSizedWidget(panel, true);
		verticalPanel.setExpandToParentStyle(true);
		initWidget(verticalPanel);
		verticalPanel.resize();
		this.mainFrame.addStyleName("task-graph-view");
	}

	/**
	 * Runs on every attach: the JSPlumb library is initialised first, then the first level is
	 * drawn from the session names and taskId that the setters must already have supplied. The
	 * post-load handler runs as the completion handler of that draw.
	 */
	@Override
	protected void onLoad() {
		CubeDOM.initJSPlumbLibrary(new CubeHandler() {
			/** {@inheritDoc} */
			@Override
			public void execute() {
				// initialize the view
				initDiagramDrawFirstLevel(subSessionName, tabSessionName, taskId, new CubeHandler() {
					/** {@inheritDoc} */
					@Override
					public void execute() {
						executePostLoadHandler();
					}
				});
			}
		});
	}

	/**
	 * Display the view of the node given by its ID. If the node is already displayed, then it is only marked as selected
	 * 
	 * @param id
	 *            is the node ID
	 */
	public void displaySubgraphForGrid(String id) {
		displaySubgraphForGrid(id, null);
	}

	/**
	 * Display the view of the node given by its ID. If the node is already displayed, then it is only marked as selected
	 * 
	 * @param id
	 *            is the node ID
	 * @param handler
	 *            is the function to be executed in the JSPlumb instance, after the view is rendered
	 */
	public void displaySubgraphForGrid(final String id, final CubeHandler handler) {
		// mainFrame is null after destroy, and initialized becomes true only once
		// DrawFirstLevelCallback has received HTML, so calls made before or after that life span
		// are ignored.
		if (this.initialized && mainFrame != null) {
			final Element diagramContainer = this.canvas;
			// A null id never counts as displayed and falls through to a server fetch for a null
			// id.
			final boolean diagramDisplayed = id != null && this.displayGraphStrategy.isTaskNodeDisplayed(diagramContainer, id);
			// If the node is already in the current diagram, it is only selected and there is no
			// round trip.
			if (diagramDisplayed) {
				this.displayGraphStrategy.markNodeAsSelected(diagramContainer, id);
				this.updateSelectedTaskData(id);
			}
			else if (validateTargetIsFromGrid()) {
				this.onLoading();
				final TaskGraphDataServiceAsync taskDataService = getTaskGraphService();
				taskDataService.getGraphNodesAsHTMLForParent(this.subSessionName, this.taskId, id, new CubeAsyncCallback<String>() {
					/** {@inheritDoc} */
					@Override
					public void onSuccess(final String html) {
						if (!isDestroyed) {
							// The overlay is shown again because onLoading only sets the flag and
							// shows the overlay, and other paths may have hidden it since the
							// request was sent.
							onLoading();
							// Fades the old diagram out, swaps in the new HTML and fades it back
							// in, each step taking 150 ms; the later DO_FADE_IN call only fades in
							// what is already there.
							changeView(diagramContainer, html, DO_FADE_OUT);
							TaskGraphWidget.this.updateSelectedTaskData(id);
							taskDataService.getDiagramTypeOfTaskForParent(subSessionName, tabSessionName, taskId, id, new GetDiagramTypeOfTaskForParentCallback(id, diagramContainer, handler, taskDataService, html));
						}
					}

					/** {@inheritDoc} */
					@Override
					public void onFailure(Throwable e) {
						if (!isDestroyed) {
							onLoaded();
							// On failure the selection mark is cleared by passing null, and the
							// selected-id fields are left unchanged.
							displayGraphStrategy.markNodeAsSelected(diagramContainer, null);
						}

					}
				});
			}
		}
	}

	/**
	 * Returns true when the call did not come from the task view. When the flag is set but the
	 * timer is missing or has already finished, the flag is reset so the next call passes. For
	 * example, after preventGridFeedback(500), a call at 200 ms returns false and keeps the flag;
	 * a call after the timer has run finds the flag already false and returns true.
	 */
	protected boolean validateTargetIsFromGrid() {
		boolean returnValue = !this.isClickFromTaskView;
		if (this.isClickFromTaskView && (jTimer == null || !jTimer.isRunning())) {
			this.isClickFromTaskView = false;
		}
		return returnValue;
	}

	/**
	 * Sets isClickFromTaskView to true. This variable is used for preventing feedback from other components e.g. the grid
	 * 
	 * @param miliseconds
	 *            is the timer time for preventing feedback
	 */
	public void preventGridFeedback(int miliseconds) {
		this.isClickFromTaskView = true;
		// A single Timer is reused; cancelling it before rescheduling means only the latest
		// suppression window ends the feedback block.
		if (jTimer == null) {
			jTimer = new Timer() {
				/** {@inheritDoc} */
				@Override
				public void run() {
					TaskGraphWidget.this.isClickFromTaskView = false;
				}
			};
		} else {
			jTimer.cancel();
		}
		jTimer.schedule(miliseconds);
	}

	@Override
	public void displaySubgraph(String nodeId) {
		displaySubgraph(nodeId, null);
	}

	/**
	 * Saves the current selection, then clears it, so that GetGraphNodesAsHTMLForTasknodeCallback
	 * can restore it if the node HTML cannot be loaded. The chain continues through
	 * GetDiagramTypeOfTaskCallback and GetGraphEdgesAsJSONForSubNodeCallback.
	 */
	public void displaySubgraph(final String nodeId, final CubeHandler handler) {
		final String originalSelectedId = getCurrentlySelectedTaskId();
		final boolean originalIsSelectedTask = isSelectedNodeTask();
		this.onLoading();
		clearDataAboutSelectedTask();
		// Uses the frame element directly; this is the same element as canvas.
		final Element element = mainFrame.getElement();
		final TaskGraphDataServiceAsync taskDataService = getTaskGraphService();
		taskDataService.getGraphNodesAsHTMLForTasknode(this.subSessionName, this.taskId, nodeId, new GetGraphNodesAsHTMLForTasknodeCallback(originalIsSelectedTask,
				element, nodeId, handler, originalSelectedId, taskDataService));
	}

	/**
	 * Takes the session names and task id as parameters instead of reading the fields, and passes
	 * them to DrawFirstLevelCallback, which uses those values for the rest of the chain. The
	 * previous selection is captured before it is cleared so that the first-level callback can
	 * either restore it on failure or reopen it once the graph is built.
	 */
	public void initDiagramDrawFirstLevel(final String subSessionName, final String tabSessionName, final String taskId, final CubeHandler handler) {
		final String originalSelectedId = getCurrentlySelectedTaskId();
		final boolean originalIsSelectedTask = isSelectedNodeTask();
		this.onLoading();
		clearDataAboutSelectedTask();
		final TaskGraphDataServiceAsync taskDataService = getTaskGraphService();
		taskDataService.getGraphNodesAsHTML(subSessionName, taskId, new DrawFirstLevelCallback(handler, tabSessionName, subSessionName, originalIsSelectedTask,
				taskDataService, taskId, originalSelectedId));
	}

	/**
	 * Javascript method, using JQuery, changing the view according to the given HTML
	 * 
	 * @param element
	 *            is the HTML container
	 * @param html
	 *            is the html to render
	 * @param mode
	 *            is the fade mode
	 */
	private native void changeView(Element element, String html, int mode) /*-{
			if (mode == @com.sytavia.cube.client.workflow.task.graph.TaskGraphWidget::DO_FADE_IN) {
				$wnd.jQuery(element).fadeIn( 150, function() {});
				return;
			}
			$wnd.jQuery(element).fadeOut( 150, function() {$wnd.jQuery(element).html(html);$wnd.jQuery(element).fadeIn( 150, function() {});});
	}-*/;

	/**
	 * Builds an RPC proxy on each call and points it at the module base URL with
	 * "taskgraphservice" appended; the callers keep their proxy and pass it along the callback
	 * chain.
	 */
	public static TaskGraphDataServiceAsync getTaskGraphService() {
		TaskGraphDataServiceAsync taskDataService = (TaskGraphDataServiceAsync) GWT.create(TaskGraphDataService.class);
		ServiceDefTarget target = (ServiceDefTarget) taskDataService;
		target.setServiceEntryPoint(GWT.getModuleBaseURL() + "taskgraphservice");
		return taskDataService;
	}

	public void onLoading() {
		// Calls may repeat during one load; only the flag and the overlay are affected.
		this.isLoading = true;
		PleaseWaitOverlay.showPleaseWait(0);
	}

	public void onLoaded() {
		this.isLoading = false;
		// The overlay is shared with the subtasks tab, so it stays visible while that tab still
		// reports that it is loading.
		if (this.subtaskFrame == null || !this.subtaskFrame.isLoading()) {
			PleaseWaitOverlay.hidePleaseWait();
		}
	}


	public String getSubSessionName() {
		return this.subSessionName;
	}

	public void setSubSessionName(String subSessionName) {
		this.subSessionName = subSessionName;
	}

	public String getTabSessionName() {
		return this.tabSessionName;
	}

	public void setTabSessionName(String tabSessionName) {
		this.tabSessionName = tabSessionName;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public boolean isLoading() {
		return this.isLoading;
	}

	public void setParentFrame(SubtasksTab subtaskFrame) {
		this.subtaskFrame = subtaskFrame;
	}

	/**
	 * Executes postLoadHandler if it is set
	 */
	private void executePostLoadHandler() {
		// A null handler is allowed; in that case nothing runs after the first draw.
		if (this.postLoadHandler != null) {
			this.postLoadHandler.execute();
		}
	}

	public void setPostLoadHandler(CubeHandler postLoadHandler) {
		this.postLoadHandler = postLoadHandler;
	}

	public CubeHandler getPostLoadHandler() {
		return this.postLoadHandler;
	}

	/**
	 * Clears the contents of the graph view and optionally calls the {@code handler} after the clearing is finished.
	 *
	 * @param handler The function to be executed after the clearing
	 */
	public void clear(final CubeHandler handler) {
		// Starts the fade-out and the server-side clear together; the handler waits only for the
		// server reply.
		changeView(this.canvas, "", DO_FADE_OUT);
		// This callback overrides only onSuccess, so a failure goes to CubeAsyncCallback's own
		// handling and the handler is not run.
		getTaskGraphService().clear(subSessionName, taskId, new CubeAsyncCallback<Void>() {
			/** {@inheritDoc} */
			@Override
			public void onSuccess(Void result) {
				if (handler != null && !isDestroyed) {
					handler.execute();
				}
			}
		});
	}

	public String getCurrentlySelectedTaskId() {
		return this.currentlySelectedTaskId;
	}

	public void setCurrentlySelectedTaskId(String currentlySelectedTaskId) {
		this.currentlySelectedTaskId = currentlySelectedTaskId;
	}

	public void setIsSelectedNodeTask(boolean isSelectedNodeATask) {
		this.isSelectedNodeATask = isSelectedNodeATask;
	}

	public boolean isSelectedNodeTask() {
		return this.isSelectedNodeATask;
	}

	public void clickNode(String nodeId) {
		this.displayGraphStrategy.clickNode(nodeId);
	}

	/**
	 * Update internal properties associated with the selected task id.
	 * 
	 * @param selectedId
	 *            is the id of the selected task
	 */
	private void updateSelectedTaskData(String selectedId) {
		setCurrentlySelectedTaskId(selectedId);
		// Whether the selection is a task is decided by looking for the node in the current
		// canvas, so this must run after the canvas holds the diagram that contains it.
		setIsSelectedNodeTask(displayGraphStrategy.isTaskNodeDisplayed(canvas, selectedId));
	}

	/**
	 * Set the internal currently selected task id to <code>null</code> and isSelectedNodeTask to <code>false</code>. Used in {@link #displaySubgraph(String, CubeHandler)},
	 * so that when a task can not be loaded, the previously selected task id can be restored using the previous id.
	 */
	private void clearDataAboutSelectedTask() {
		// Callers capture the previous values before calling this, because the fields are
		// overwritten here.
		setCurrentlySelectedTaskId(null);
		setIsSelectedNodeTask(false);
	}

	/**
	 * Releases references via MemoryCleaner and nulls the UI fields. The timer is cancelled so it
	 * cannot touch state afterwards. isDestroyed is set last; pending RPC callbacks test it and
	 * skip their work.
	 */
	@Override
	public void destroy() {
		MemoryCleaner.clearReferences(this.displayGraphStrategy, this.mainFrame);
		this.mainFrame = null;
		this.displayGraphStrategy = null;
		this.cubeBreadCrumb = null;
		this.canvas = null;
		this.titleElement = null;
		this.subtaskFrame = null;
		if (this.jTimer != null) {
			this.jTimer.cancel();
		}
		this.jTimer = null;
		this.postLoadHandler = null;
		this.isDestroyed = true;
	}

	public Element getCanvas() {
		return canvas;
	}

	public Element getTitleElement() {
		return titleElement;
	}

	public boolean isClickFromTaskView() {
		return isClickFromTaskView;
	}

	public void setClickFromTaskView(boolean isClickFromTaskView) {
		this.isClickFromTaskView = isClickFromTaskView;
	}

	public void setDiagramTypeWillUpdate(BiConsumer<String, String> diagramTypeWillUpdate) {
		this.diagramTypeWillUpdate = diagramTypeWillUpdate;
	}

	/**
	 * First callback of the initial draw. It receives the top-level node HTML and then chains the
	 * diagram type, breadcrumb and edge requests, using the session names and task id captured
	 * when the load started.
	 */
	private final class DrawFirstLevelCallback extends CubeAsyncCallback<String> {
		private final CubeHandler handler;
		private final String tabSessionName;
		private final String subSessionName;
		private final Element diagramContainer;
		private final boolean lastIsInstancedTask;
		private final TaskGraphDataServiceAsync taskDataService;
		private final String taskId;
		private final String lastSelectedTaskId;

		private DrawFirstLevelCallback(CubeHandler handler, String tabSessionName, String subSessionName, boolean lastIsInstancedTask, TaskGraphDataServiceAsync taskDataService, String taskId, String lastSelectedTaskId) {
			this.handler = handler;
			this.tabSessionName = tabSessionName;
			this.subSessionName = subSessionName;
			// Read when the callback is created, before destroy can null mainFrame.
			this.diagramContainer = TaskGraphWidget.this.mainFrame.getElement();
			this.lastIsInstancedTask = lastIsInstancedTask;
			this.taskDataService = taskDataService;
			this.taskId = taskId;
			this.lastSelectedTaskId = lastSelectedTaskId;
		}

		/** {@inheritDoc} */
		@Override
		public void onSuccess(final String html) {
			if (!isDestroyed) {
				onLoading();
				// The root task becomes the selected node before any diagram is drawn.
				updateSelectedTaskData(this.taskId);
				// The container is hidden so the HTML inserted next stays invisible until plumbing
				// is done and the DO_FADE_IN call shows it.
				makeInvisible(this.diagramContainer);
				// Without a previous selection, the root HTML is drawn at once. Otherwise the
				// canvas is emptied, because the edges callback will reopen the previously
				// selected node instead.
				if (this.lastSelectedTaskId == null) {
					TaskGraphWidget.this.canvas.setInnerSafeHtml(SafeHtmlUtils.fromSafeConstant(html));
				}
				else {
					TaskGraphWidget.this.canvas.setInnerSafeHtml(SafeHtmlUtils.fromTrustedString(""));
				}
				this.taskDataService.getDiagramTypeOfTaskFirstLevel(this.subSessionName, this.tabSessionName, this.taskId, new GetDiagramTypeOfFirstLevelTaskCallback(html));
				// Set after the diagram-type request is sent; from here on displaySubgraphForGrid
				// may act.
				TaskGraphWidget.this.initialized = true;
			}
		}

		private native void makeInvisible(Element element) /*-{
			$wnd.jQuery(element).hide();
		}-*/;

		/** {@inheritDoc} */
		@Override
		public void onFailure(Throwable e) {
			// Failure restores the selection captured before the load started, so the widget
			// reports the same node as before.
			if (!isDestroyed) {
				onLoaded();
				// restore state
				setCurrentlySelectedTaskId(this.lastSelectedTaskId);
				setIsSelectedNodeTask(this.lastIsInstancedTask);
				super.onFailure(e);
			}
		}

		/**
		 * Reads the diagram type and title for the first level, records them on the canvas, tells
		 * the listener, then fetches breadcrumb data and the initial edges.
		 */
		private final class GetDiagramTypeOfFirstLevelTaskCallback extends CubeAsyncCallback<String> {
			private final String html;

			private GetDiagramTypeOfFirstLevelTaskCallback(String html) {
				this.html = html;
			}

			/** {@inheritDoc} */
			@Override
			public void onSuccess(final String diagramTypeAndTitle) {
				if (!isDestroyed) {
					if (diagramTypeAndTitle != null) {
						// Drops the first and last characters, then splits on commas; for example
						// "[A,B]" gives type "A" and title "B". The value must contain a comma
						// because split[1] is read, and any text after a second comma is not used.
						String[] split = diagramTypeAndTitle.substring(1, diagramTypeAndTitle.length() - 1).split(",");
						String diagramType = split[0];
						TaskGraphWidget.this.canvas.setAttribute(DATA_DIAGRAM_TYPE, diagramType);
						String title = split[1];
						TaskGraphWidget.this.titleElement = TaskGraphWidget.this.displayGraphStrategy.createBackgroundTitle(TaskGraphWidget.this.canvas, title);
						onDiagramTypeLoaded(diagramType, title);
					}
					else {
						// Writes through diagramContainer while the branch above writes through
						// canvas; both refer to the frame element.
						DrawFirstLevelCallback.this.diagramContainer.setAttribute(DATA_DIAGRAM_TYPE, "");
						TaskGraphWidget.this.titleElement = TaskGraphWidget.this.displayGraphStrategy.createBackgroundTitle(DrawFirstLevelCallback.this.diagramContainer, "");
						onDiagramTypeLoaded("", "");
					}

					DrawFirstLevelCallback.this.taskDataService.getBreadcrumbJSONData(DrawFirstLevelCallback.this.subSessionName, DrawFirstLevelCallback.this.tabSessionName, DrawFirstLevelCallback.this.taskId,
															   new CubeAsyncCallback<String>() {
																   @Override
																   public void onSuccess(final String breadcrumbJson) {
																	   if (!isDestroyed) {
																		   // parseStrict requires well-formed JSON; the
																		   // breadcrumb is then given the array value, or null
																		   // if the JSON is not an array.
																		   final JSONValue jsonValue = JSONParser.parseStrict(breadcrumbJson);
																		   TaskGraphWidget.this.cubeBreadCrumb.updateBreadCrumb(jsonValue.isArray());
																		   TaskGraphWidget.this.cubeBreadCrumb.initBreadCrumb();
																		   // Lays the panel out again because rebuilding the
																		   // breadcrumb can change the space left for the graph
																		   // frame.
																		   TaskGraphWidget.this.verticalPanel.resize();
																		   DrawFirstLevelCallback.this.taskDataService.getGraphEdgesAsJSONInitial(DrawFirstLevelCallback.this.subSessionName, DrawFirstLevelCallback.this.tabSessionName, DrawFirstLevelCallback.this.taskId, new GetGraphEdgesAsJSONInitialCallback());
																	   }
																   }

																   @Override
																   public void onFailure(Throwable e) {
																	   if (!isDestroyed) {
																		   onLoaded();
																		   super.onFailure(e);
																	   }
																   }
															   });
				}
			}

			private void onDiagramTypeLoaded(String diagramType, String title) {
				if (TaskGraphWidget.this.diagramTypeWillUpdate != null) {
					TaskGraphWidget.this.diagramTypeWillUpdate.accept(diagramType, title);
				}
			}

			/**
			 * Last step of the first-level chain. It either plumbs the root diagram or hands the
			 * previously selected node to displaySubgraphForGrid.
			 */
			private final class GetGraphEdgesAsJSONInitialCallback extends CubeAsyncCallback<String> {

				/** {@inheritDoc} */
				@Override
				public void onSuccess(final String edgesJson) {
					if (!isDestroyed) {
						JSONValue jsonValue = JSONParser.parseStrict(edgesJson);
						if (DrawFirstLevelCallback.this.lastSelectedTaskId == null) {
							// The root task id is passed both as task id and as the node being
							// shown.
							TaskGraphWidget.this.displayGraphStrategy.initPlumbing(TaskGraphWidget.this.canvas, DrawFirstLevelCallback.this.taskId, DrawFirstLevelCallback.this.taskId,
																				   DrawFirstLevelCallback.this.subSessionName, DrawFirstLevelCallback.this.tabSessionName, jsonValue,
																				   new CubeHandler() {
																					   /** {@inheritDoc} */
																					   @Override
																					   public void execute() {
																						   // Fades in the HTML already placed in the hidden
																						   // container, then runs the caller's handler, which
																						   // is the post-load handler on attach, then hides the
																						   // overlay.
																						   changeView(DrawFirstLevelCallback.this.diagramContainer, GetDiagramTypeOfFirstLevelTaskCallback.this.html, DO_FADE_IN);
																						   if (DrawFirstLevelCallback.this.handler != null) {
																							   DrawFirstLevelCallback.this.handler.execute();
																						   }
																						   onLoaded();
																					   }
																				   });
						}
						else {
							// At this point initialized is true and the canvas is empty, so the
							// previous node is normally fetched through its parent graph. Its
							// handler, fade-in and hiding of the overlay are left to that call.
							TaskGraphWidget.this.displaySubgraphForGrid(DrawFirstLevelCallback.this.lastSelectedTaskId, DrawFirstLevelCallback.this.handler);
						}
					}
				}
			}
		}
	}

	/**
	 * Last step when opening a task node. It plumbs the sub-graph, selects its first child, fades
	 * the content in, runs the handler and hides the overlay.
	 */
	private final class GetGraphEdgesAsJSONForSubNodeCallback extends CubeAsyncCallback<String> {
		private final Element diagramContainer;
		private final String html;
		private final String nodeId;
		private final CubeHandler handler;

		private GetGraphEdgesAsJSONForSubNodeCallback(Element diagramContainer, String html, String nodeId, CubeHandler handler) {
			this.diagramContainer = diagramContainer;
			this.html = html;
			this.nodeId = nodeId;
			this.handler = handler;
		}

		/** {@inheritDoc} */
		@Override
		public void onSuccess(final String edgesJson) {
			if (!isDestroyed) {
				final JSONValue jsonValue = JSONParser.parseStrict(edgesJson);
				// Shows the overlay again for the plumbing phase; it is hidden at the end of the
				// initPlumbing completion handler.
				onLoading();
				TaskGraphWidget.this.displayGraphStrategy.initPlumbing(this.diagramContainer, TaskGraphWidget.this.taskId, this.nodeId, TaskGraphWidget.this.subSessionName,
																	   TaskGraphWidget.this.tabSessionName, jsonValue, new CubeHandler() {
																		   /** {@inheritDoc} */
																		   @Override
																		   public void execute() {
																			   // The first child is selected before the fade-in so
																			   // the node appears already selected.
																			   triggerSelectFirstNode(GetGraphEdgesAsJSONForSubNodeCallback.this.nodeId);
																			   changeView(GetGraphEdgesAsJSONForSubNodeCallback.this.diagramContainer, GetGraphEdgesAsJSONForSubNodeCallback.this.html, DO_FADE_IN);
																			   if (GetGraphEdgesAsJSONForSubNodeCallback.this.handler != null) {
																				   GetGraphEdgesAsJSONForSubNodeCallback.this.handler.execute();
																			   }
																			   onLoaded();
																		   }
																	   });
			}
		}

		/** {@inheritDoc} */
		@Override
		public void onFailure(Throwable e) {
			if (!isDestroyed) {
				onLoaded();
				super.onFailure(e);
			}
		}

		/**
		 * Finds the element whose id equals the node id, takes the first child of its
		 * childNodesDiv layer and fires a jQuery click on it, so the same click handling as a user
		 * click runs.
		 */
		private native void triggerSelectFirstNode(String id) /*-{
			var layer =  $wnd.jQuery("#"+id).find(".childNodesDiv");
			var firstNode = layer.children(":first");
			firstNode.trigger("click");
		}-*/;
	}

	/**
	 * Second step when opening a task node. It records the diagram type and title on the
	 * container, refreshes the breadcrumb, then requests the sub-node edges. It has no onFailure
	 * override, so on failure the overlay is left to CubeAsyncCallback's default handling.
	 */
	private final class GetDiagramTypeOfTaskCallback extends CubeAsyncCallback<String> {
		private final CubeHandler handler;
		private final TaskGraphDataServiceAsync taskDataService;
		private final Element diagramContainer;
		private final String html;
		private final String nodeId;

		private GetDiagramTypeOfTaskCallback(CubeHandler handler, TaskGraphDataServiceAsync taskDataService, Element diagramContainer, String html, String nodeId) {
			this.handler = handler;
			this.taskDataService = taskDataService;
			this.diagramContainer = diagramContainer;
			this.html = html;
			this.nodeId = nodeId;
		}

		/** {@inheritDoc} */
		@Override
		public void onSuccess(final String diagramTypeAndTitle) {
			if (!isDestroyed) {
				if (diagramTypeAndTitle != null) {
					// Same format as the first-level reply: outer characters stripped, type before
					// the first comma, title after it.
					String[] split = diagramTypeAndTitle.substring(1, diagramTypeAndTitle.length() - 1).split(",");
					String diagramType = split[0];
					this.diagramContainer.setAttribute(DATA_DIAGRAM_TYPE, diagramType);
					String title = split[1];
					TaskGraphWidget.this.titleElement = TaskGraphWidget.this.displayGraphStrategy.createBackgroundTitle(this.diagramContainer, title);
				}
				else {
					this.diagramContainer.setAttribute(DATA_DIAGRAM_TYPE, "");
					TaskGraphWidget.this.titleElement = TaskGraphWidget.this.displayGraphStrategy.createBackgroundTitle(this.diagramContainer, "");
				}
				this.taskDataService.getBreadcrumbJSONData(TaskGraphWidget.this.subSessionName, TaskGraphWidget.this.tabSessionName, TaskGraphWidget.this.taskId,
														   new CubeAsyncCallback<String>() {
															   @Override
															   public void onSuccess(final String breadcrumbJson) {
																   if (!isDestroyed) {
																	   final JSONValue jsonValue = JSONParser.parseStrict(breadcrumbJson);
																	   TaskGraphWidget.this.cubeBreadCrumb.updateBreadCrumb(jsonValue.isArray());
																	   TaskGraphWidget.this.cubeBreadCrumb.initBreadCrumb();
																	   GetDiagramTypeOfTaskCallback.this.taskDataService.getGraphEdgesAsJSONForSubNode(TaskGraphWidget.this.subSessionName, TaskGraphWidget.this.tabSessionName, TaskGraphWidget.this.taskId,
																																					   GetDiagramTypeOfTaskCallback.this.nodeId, new GetGraphEdgesAsJSONForSubNodeCallback(
																			   GetDiagramTypeOfTaskCallback.this.diagramContainer, GetDiagramTypeOfTaskCallback.this.html, GetDiagramTypeOfTaskCallback.this.nodeId, GetDiagramTypeOfTaskCallback.this.handler));
																   }
															   }

															   @Override
															   public void onFailure(Throwable e) {
																   if (!isDestroyed) {
																	   onLoaded();
																	   super.onFailure(e);
																   }
															   }
														   });
			}
		}
	}

	/**
	 * First step of displaySubgraph. On success it swaps in the node HTML and selects the node; on
	 * failure it restores the selection saved before the load.
	 */
	private final class GetGraphNodesAsHTMLForTasknodeCallback extends CubeAsyncCallback<String> {
		private final boolean lastIsInstancedTask;
		private final Element diagramContainer;
		private final String nodeId;
		private final CubeHandler handler;
		private final String lastSelectedTaskId;
		private final TaskGraphDataServiceAsync taskDataService;

		private GetGraphNodesAsHTMLForTasknodeCallback(boolean lastIsInstancedTask, Element diagramContainer, String nodeId, CubeHandler handler, String lastSelectedTaskId, TaskGraphDataServiceAsync taskDataService) {
			this.lastIsInstancedTask = lastIsInstancedTask;
			this.diagramContainer = diagramContainer;
			this.nodeId = nodeId;
			this.handler = handler;
			this.lastSelectedTaskId = lastSelectedTaskId;
			this.taskDataService = taskDataService;
		}

		/** {@inheritDoc} */
		@Override
		public void onSuccess(String html) {
			if (!isDestroyed) {
				onLoading();
				changeView(this.diagramContainer, html, DO_FADE_OUT);
				// Runs right after the fade-out starts, while the 150 ms fade has not yet replaced
				// the HTML, so the task-node check sees the canvas as it is at that moment.
				updateSelectedTaskData(this.nodeId);
				taskDataService.getDiagramTypeOfTask(subSessionName, tabSessionName, taskId, this.nodeId, new GetDiagramTypeOfTaskCallback(this.handler, taskDataService, this.diagramContainer, html, this.nodeId));
			}
		}

		/** {@inheritDoc} */
		@Override
		public void onFailure(Throwable e) {
			if (!isDestroyed) {
				onLoaded();
				// restore state
				setCurrentlySelectedTaskId(this.lastSelectedTaskId);
				setIsSelectedNodeTask(this.lastIsInstancedTask);
				super.onFailure(e);
			}
		}
	}

	/**
	 * Last step of displaySubgraphForGrid. It plumbs the parent graph with the requested id as the
	 * node being shown, then fades in, runs the handler and hides the overlay; no child node is
	 * auto-selected.
	 */
	private final class GetGraphEdgesAsJSONForParentCallback extends CubeAsyncCallback<String> {
		private final Element diagramContainer;
		private final CubeHandler handler;
		private final String id;
		private final String html;

		private GetGraphEdgesAsJSONForParentCallback(Element diagramContainer, CubeHandler handler, String id, String html) {
			this.diagramContainer = diagramContainer;
			this.handler = handler;
			this.id = id;
			this.html = html;
		}

		/** {@inheritDoc} */
		@Override
		public void onSuccess(final String edgesJson) {
			if (!isDestroyed) {
				JSONValue jsonValue = JSONParser.parseStrict(edgesJson);
				TaskGraphWidget.this.displayGraphStrategy.initPlumbing(this.diagramContainer, TaskGraphWidget.this.taskId, this.id, TaskGraphWidget.this.subSessionName,
																	   TaskGraphWidget.this.tabSessionName, jsonValue, new CubeHandler() {
																		   /** {@inheritDoc} */
																		   @Override
																		   public void execute() {
																			   changeView(GetGraphEdgesAsJSONForParentCallback.this.diagramContainer, GetGraphEdgesAsJSONForParentCallback.this.html, DO_FADE_IN);
																			   if (GetGraphEdgesAsJSONForParentCallback.this.handler != null) {
																				   GetGraphEdgesAsJSONForParentCallback.this.handler.execute();
																			   }
																			   onLoaded();
																		   }
																	   });
			}
		}

		/** {@inheritDoc} */
		@Override
		public void onFailure(Throwable e) {
			if (!isDestroyed) {
				onLoaded();
				super.onFailure(e);
			}
		}
	}

	/**
	 * Second step of displaySubgraphForGrid. It records the diagram type and title, updates the
	 * breadcrumb, then asks for the parent graph's edges for the requested id.
	 */
	private final class GetDiagramTypeOfTaskForParentCallback extends CubeAsyncCallback<String> {
		private final String id;
		private final Element diagramContainer;
		private final CubeHandler handler;
		private final TaskGraphDataServiceAsync taskDataService;
		private final String html;

		private GetDiagramTypeOfTaskForParentCallback(String id, Element diagramContainer, CubeHandler handler, TaskGraphDataServiceAsync taskDataService, String html) {
			this.id = id;
			this.diagramContainer = diagramContainer;
			this.handler = handler;
			this.taskDataService = taskDataService;
			this.html = html;
		}

		/** {@inheritDoc} */
		@Override
		public void onSuccess(final String diagramTypeAndTitle) {
			if (!isDestroyed) {
				if (diagramTypeAndTitle != null) {
					// Same parsing as the other diagram-type callbacks; a null reply resets the
					// type and title to empty strings instead.
					String[] split = diagramTypeAndTitle.substring(1, diagramTypeAndTitle.length() - 1).split(",");
					String diagramType = split[0];
					this.diagramContainer.setAttribute(DATA_DIAGRAM_TYPE, diagramType);
					String title = split[1];
					TaskGraphWidget.this.titleElement = TaskGraphWidget.this.displayGraphStrategy.createBackgroundTitle(this.diagramContainer, title);
				}
				else {
					this.diagramContainer.setAttribute(DATA_DIAGRAM_TYPE, "");
					TaskGraphWidget.this.titleElement = TaskGraphWidget.this.displayGraphStrategy.createBackgroundTitle(this.diagramContainer, "");
				}
				this.taskDataService.getBreadcrumbJSONData(TaskGraphWidget.this.subSessionName, TaskGraphWidget.this.tabSessionName, TaskGraphWidget.this.taskId,
														   new CubeAsyncCallback<String>() {
															   @Override
															   public void onSuccess(final String breadcrumbJson) {
																   if (!isDestroyed) {
																	   final JSONValue jsonValue = JSONParser.parseStrict(breadcrumbJson);
																	   TaskGraphWidget.this.cubeBreadCrumb.updateBreadCrumb(jsonValue.isArray());
																	   TaskGraphWidget.this.cubeBreadCrumb.initBreadCrumb();
																	   GetDiagramTypeOfTaskForParentCallback.this.taskDataService.getGraphEdgesAsJSONForParent(TaskGraphWidget.this.subSessionName, TaskGraphWidget.this.tabSessionName, TaskGraphWidget.this.taskId,
																																							   GetDiagramTypeOfTaskForParentCallback.this.id, new GetGraphEdgesAsJSONForParentCallback(
																			   GetDiagramTypeOfTaskForParentCallback.this.diagramContainer, GetDiagramTypeOfTaskForParentCallback.this.handler, GetDiagramTypeOfTaskForParentCallback.this.id,
																			   GetDiagramTypeOfTaskForParentCallback.this.html));
																   }
															   }

															   @Override
															   public void onFailure(Throwable e) {
																   if (!isDestroyed) {
																	   onLoaded();
																	   super.onFailure(e);
																   }
															   }
														   });
			}
		}

		/** {@inheritDoc} */
		@Override
		public void onFailure(Throwable e) {
			// Hides the overlay so a failed type lookup does not leave the widget looking busy;
			// the selection is not restored on this path.
			if (!isDestroyed) {
				onLoaded();
				super.onFailure(e);
			}
		}
	}

}
