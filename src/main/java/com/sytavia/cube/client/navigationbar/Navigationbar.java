/*
 * Builds the application's left navigation bar: a column of icon entries, each owning a content
 * panel, plus an overflow area that shows the selected panel under a caption. paintBar fills the
 * parallel lists vWidgets and vNames and the entry container from the theme's left-nav options and
 * the client cache, so one index names the same entry in all three; performAction and
 * changeSelectedEntry use that index to swap the visible panel. Outside SHOW_FULL_SIZE_ONLY the
 * bar collapses to a narrow strip by moving the surrounding split panel, and the flags isPinned,
 * isCollapsed, isCollapsing and isExpanding decide whether a collapse or expand request is
 * accepted. Animations finish in 500 ms timers, mouse-out and drag-over timers trigger collapse or
 * expand, and a cookie keeps the pin state across sessions.
 */
package com.sytavia.cube.client.navigationbar;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.DragEndEvent;
import com.google.gwt.event.dom.client.DragStartEvent;
import com.google.gwt.event.dom.client.MouseOutEvent;
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.event.dom.client.MouseOverEvent;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.google.gwt.event.logical.shared.ResizeHandler;
import com.google.gwt.user.client.Cookies;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.EventListener;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.cache.ClientCache;
import com.sytavia.cube.client.collaboration.CollaborationPanel;
import com.sytavia.cube.client.dragndrop.DragGetterDivPanel;
import com.sytavia.cube.client.dragndrop.DragItemInfo;
import com.sytavia.cube.client.dragndrop.DragOverInformation;
import com.sytavia.cube.client.images.Images;
import com.sytavia.cube.client.main.ThemeDefinitionHelper;
import com.sytavia.cube.client.main.navigation.CubeTopBar;
import com.sytavia.cube.client.main.navigation.NavigationWithTopBar;
import com.sytavia.cube.client.main.navigation.ResizeProcessor;
import com.sytavia.cube.client.navigationbar.archive.FilingEnvironmentList;
import com.sytavia.cube.client.navigationbar.checkout.CheckedOutList;
import com.sytavia.cube.client.navigationbar.dashboard.DashboardList;
import com.sytavia.cube.client.navigationbar.directory.CubeDirectoryTree;
import com.sytavia.cube.client.navigationbar.directory.FavoriteAndDirectoryPanel;
import com.sytavia.cube.client.navigationbar.favorite.FavoritesList;
import com.sytavia.cube.client.navigationbar.mru.MruList;
import com.sytavia.cube.client.navigationbar.search.SearchMaskList;
import com.sytavia.cube.client.navigationbar.wiki.WikiNavigationTemplate;
import com.sytavia.cube.client.navigationbar.workflow.WorkflowPanel;
import com.sytavia.cube.client.navigationbar.workflow.WorkflowPanelProxy;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.CubeTimer;
import com.sytavia.cubeHelper.client.GWTCDatePicker.GWTCDatePicker;
import com.sytavia.cubeHelper.client.ResizeController;
import com.sytavia.cubeHelper.client.ResizeListener;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.images.CubeAwesomeIcon;
import com.sytavia.cubeHelper.client.images.IconWithLoader;
import com.sytavia.cubeHelper.client.images.svg.SvgIcons;
import com.sytavia.cubeHelper.client.images.svg.SvgMetaData;
import com.sytavia.cubeHelper.client.rtl.RTLController;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeHelper.client.transfer.theme.autobean.IThemeDefinitionLeftNavAutoBean;
import com.sytavia.cubeHelper.client.ui.CubeAnimationHelper;
import com.sytavia.cubeHelper.client.ui.CubeDivCellPanel;
import com.sytavia.cubeHelper.client.ui.CubeHandlerRegistrations;
import com.sytavia.cubeHelper.client.ui.CubeHorizontalDivPanel;
import com.sytavia.cubeHelper.client.ui.CubeHorizontalSplitPanel;
import com.sytavia.cubeHelper.client.ui.CubeVerticalDivPanel;
import com.sytavia.cubeHelper.client.ui.TopBar;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.gui.resources.HasGuidPrefix;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Navigationbar extends Composite implements ResizeListener, HasGuidPrefix {
	private static final SvgMetaData PIN_ICON = SvgIcons.get().getPin();
	/**
	 * Chosen once when the class loads: in right-to-left view the expand arrow points left,
	 * otherwise right.
	 */
	private static final SvgMetaData EXPAND_ICON = RTLController.isRTLViewMode() ? SvgIcons.get().getSymbolExpandLeft() : SvgIcons.get().getSymbolExpandRight();

	/**
	 * CSS class that resizeProcessor puts on an entry panel while it is cut and removes when it
	 * fits again.
	 */
	public static final String CUBE_NAVIGATION_ENTRY_SMALL = "cube_navigation_entry_small";

	/**
	 * Reference to the panel which is used to split between left bar and main content rest.
	 */
	private CubeHorizontalSplitPanel parentSplitPanel;

	/**
	 * A Panel which shows/holds the starting navigation entries (if not minimized) in style selection.
	 * Additionally it is used to hold a dropdown button which switches modes of appearance of the navigation bar.
	 */
	private CubeDivCellPanel navigationControllAndContentContainer;
	/**
	 * A button is placed inside the container which is used to change the mode of appearance of the navigation bar
	 */
	private SimplePanel switchButton = new SimplePanel();
	/**
	 * Created only by initSwitchButton, which the constructor calls only outside
	 * SHOW_FULL_SIZE_ONLY.
	 */
	private CubeAwesomeIcon switchIcon;

	/**
	 * At drop down click this variable help to track selection to allow selection or collapse on detail view.
	 */
	private NavigationBarEntry selectedEntry = null;
	/**
	 * Holds the selection information
	 */
	private Widget selectedPositionWidget = null;

	/**
	 * Shows the name of the selected entry; performAction sets it from vNames.
	 */
	private Label caption = new Label();
	/**
	 * Holds the caption panel first, then each content panel the first time it is selected; the
	 * transitionEffect and transitionEffectBack classes are applied to this container.
	 */
	private FlowPanel overflowContainer = new FlowPanel();
	/**
	 * Holds one clickable panel per entry, in the same order as vWidgets and vNames. Outside
	 * full-size mode it lives inside navigationBarWrapper; in full-size mode the constructor adds
	 * it below the overflow container.
	 */
	private FlowPanel controllElementsContainer = new FlowPanel();
	/**
	 * vWidgets and vNames stay the same length: addEntry appends to both and removeEntries removes
	 * the same index from both, so vNames.get(i) is always the label of vWidgets.get(i).
	 */
	private List<NavigationBarEntry> vWidgets = new ArrayList<NavigationBarEntry>();
	private List<String> vNames = new ArrayList<String>();

	/**
	 * Copied from the theme's show-labels option in paintBar. When true, resizeProcessor measures
	 * and cuts entries on attach and resize; when false, paintBar calls forceCutting instead.
	 */
	private boolean responsibleElements = false;

	/**
	 * Inform if the Navigation Bar is collapsed at current state
	 */
	protected boolean isCollapsed = false;
	/**
	 * Inform if the Pin state of the navigation bar is pinned or not.
	 */
	protected boolean isPinned = false;

	/**
	 * Lets ResizeProcessor walk the entry panels by index and toggle the small style on each one.
	 * Cutting is needed while the entries are taller than their wrapper, e.g. a 400 px wrapper
	 * around 520 px of entries gives true.
	 */
	private ResizeProcessor<Widget> resizeProcessor = new ResizeProcessor<Widget>() {
		@Override
		public void setElementCutted(Widget resizableWidget, boolean isCut) {
			CubeDOM.updateCSSClass(resizableWidget, CUBE_NAVIGATION_ENTRY_SMALL, isCut);
		}
		@Override
		public int getResizeableElementsSize() {
			return controllElementsContainer.getWidgetCount();
		}

		@Override
		public Widget getResizeableElement(int index) {
			return controllElementsContainer.getWidget(index);
		}

		@Override
		public boolean isCutNeeded() {
			return navigationBarWrapper.getOffsetHeight() < controllElementsContainer.getOffsetHeight();
		}
	};

	/**
	 * getValue exposes a fixed number per mode; the constructor and updateNavigationbarMode
	 * compare the enum constants themselves.
	 */
	public enum NavigationbarMode implements IsCubeSerializable {
		SHOW_FULL_SIZE_ONLY(0),
		SHOW_TINY(1),
		SHOW_PINNED(2),
		SHOW_UNPINNED(3);

		private int value;

		NavigationbarMode(int value) { this.value = value; }
		public int getValue() { return value; }
	}

	/**
	 * Current mode of appearance of the navigationbar.
	 */
	private NavigationbarMode navigationbarMode = NavigationbarMode.SHOW_TINY;


	/**
	 * Declare the expanded width of the navigationbar if the splitter position of the right (main) panel does not exist.
	 */
	public static final int DEFAULT_POPUP_WIDTH = 256;
	/**
	 * 38 px is both the split position of a collapsed bar and the always-visible zone in the tiny,
	 * pinned and unpinned modes.
	 */
	public static final int TINY_NAVIGATIONBAR_WIDTH = 38;

	private static final String STYLE_TINY_NAVIGATIONBAR_ENABLED = "cubeNavigationBarTinyEnabled";
	private static final String TINY_NAVIGATIONBAR_PINNED = "tiny-navigationbar-pinned";
	private static final String CUBE_NAVIGATION_BAR_ENTRY_SELECTED = "cubeNavigationBarEntrySelected";
	private static final String CUBE_NAVIGATION_BAR_MODERN_STYLE = "cubeNavigationBarModernStyle";
	private static final String CUBE_NAVIGATIONBAR_COLLAPSED = "cubeNavigationbarCollapsed";
	protected static final String CUBE_NAVIGATIONBAR_COLLAPSING = "cubeNavigationbarCollapsing";
	private static final String CUBE_NAVIGATIONBAR_EXPANDING = "cubeNavigationbarExpanding";
	/**
	 * Lowercased before each cookie read and write, so the cookie is stored under "navipin".
	 */
	private static final String NAVIGATION_PIN_STATE = "naviPin";

	private static final String CUBE_ICON_PRIORITY_ENTRY = "cubeIconPriorityEntry";

	/**
	 * Delay in ms before a tiny navigationbar entry reacts to mouse over
	 * for drag and drop support.
	 */
	public static final int TINY_NAVIGATIONBAR_DRAG_OVER_DELAY = 600;

	/**
	 * Time in ms between the cursor leaving the bar and the collapse; moving back in during this
	 * time cancels the timer.
	 */
	private static final int CUBE_MOUSE_OUT_DELAY = 750;

	private SearchMaskList searchMaskList = new SearchMaskList();
	private FilingEnvironmentList filingEnvironmentList = new FilingEnvironmentList();
	private WorkflowPanel workflowPanel = new WorkflowPanelProxy();
	/**
	 * Created only when paintBar finds checkout enabled, so getCheckedOutList returns null until
	 * then.
	 */
	private CheckedOutList checkedOutList = null;
	/**
	 * Not created in its declaration because, like collaborationPanel, it needs this bar, which
	 * the constructor passes in.
	 */
	private FavoriteAndDirectoryPanel favoriteAndDirectoryPanel;
	private CollaborationPanel collaborationPanel;
	private MruList mru = new MruList();
	private DashboardList dashboard = new DashboardList();
	private WikiNavigationTemplate wikiNavigation = new WikiNavigationTemplate();

	/**
	 * isCollapsing and isExpanding are set at the start of an animation and cleared by its
	 * finishing handler; while either is true, both expandNavigationBar and collapseNavigationBar
	 * return early.
	 */
	protected boolean isCollapsing;
	private boolean isExpanding;
	private FlowPanel navigationBarWrapper;
	/**
	 * Read once in the constructor; when true it forces full-size mode and makes
	 * setNavigationSplitPanelMinSize use a zero always-visible zone.
	 */
	private boolean isCollaborationOnly = false;


	/**
	 * Created on first use and then reused; scheduling it again restarts the delay.
	 */
	private Timer mouseOutTimer;
	private MainEntryPoint parent;
	
	/**
	 * Holds the outside-click handler while the overlay is on; setOverlayStyleOnBody clears it on
	 * every call, so at most one handler is registered.
	 */
	private CubeHandlerRegistrations registrationForClosingOnClick = new CubeHandlerRegistrations();

	/**
	 * Construction order matters: the mode is settled first because it decides whether mouse
	 * handling, the switch button and the wrapper are built, and entries are added last so
	 * addEntry sees the final mode.
	 */
	public Navigationbar(MainEntryPoint parent) {

		favoriteAndDirectoryPanel = new FavoriteAndDirectoryPanel(this);
		collaborationPanel = new CollaborationPanel(this);

		this.parent = parent;

		parentSplitPanel = parent.getMainPanel();

		// Must run before the mode checks below, since collaboration-only sessions switch to
		// full-size mode here.
		handleCollaborationOnlyViewMode();
		if (navigationbarMode != NavigationbarMode.SHOW_FULL_SIZE_ONLY) {
			addMouseOutHandling();
			addSplitterResizeHandler();
		}

		if (navigationbarMode == NavigationbarMode.SHOW_FULL_SIZE_ONLY) {
			navigationControllAndContentContainer = new CubeVerticalDivPanel();
		} else {
			// Boolean.parseBoolean returns true only for a "true" value, so a missing cookie
			// leaves the default SHOW_TINY mode in place.
			if (getPinState()) {
				navigationbarMode = NavigationbarMode.SHOW_PINNED;
			}
			// Replaces the SimplePanel from the field initializer, so the styling and click
			// handler below go to the new instance.
			initSwitchButton();
			navigationControllAndContentContainer = new CubeHorizontalDivPanel();
			controllElementsContainer.addStyleName("cubeTinyNavigationBar");
			navigationBarWrapper = new FlowPanel();
			navigationBarWrapper.add(controllElementsContainer);
			navigationBarWrapper.addStyleName("tiny-navigationbar-container");
			// The wrapper holds the entries first and the switch button after them.
			navigationBarWrapper.add(switchButton);

			navigationControllAndContentContainer.add(navigationBarWrapper);
			switchButton.addStyleName("switch-button");
			// A click on the switch button toggles pinning (see togglePinnedState).
			ClickHandler clh = event -> togglePinnedState();
			switchButton.addDomHandler(clh, ClickEvent.getType());
		}

		// Sink the browser events of the container (event bit mask).
		DOM.sinkEvents(navigationControllAndContentContainer.getElement(), 209);

		// Composite style calls act on the wrapped widget's element, so addStyleName on this bar
		// has to follow initWidget.
		initWidget(navigationControllAndContentContainer);
		addStyleName("cubeNavigationBar");
		overflowContainer.addStyleName("cubeNavigationBarOverFlowContainer");
		SimplePanel panel = new SimplePanel(caption);

		panel.addStyleName("cubeNavigationBarCaption");
		overflowContainer.add(panel);

		navigationControllAndContentContainer.add(overflowContainer);

		navigationControllAndContentContainer.setFullSizedWidget(overflowContainer, false);
		navigationControllAndContentContainer.setExpandToParentStyle(true);

		// In full-size mode the entries go below the content inside the vertical panel; in the
		// other modes they are already in navigationBarWrapper.
		if (navigationbarMode == NavigationbarMode.SHOW_FULL_SIZE_ONLY) {
			navigationControllAndContentContainer.add(controllElementsContainer);
		}
		controllElementsContainer.addStyleName("controll-element-container");

		// Applies the initial mode without animation; in SHOW_TINY the collapse itself is
		// deferred.
		updateNavigationbarMode(navigationbarMode, false);

		addStyleName(CUBE_NAVIGATION_BAR_MODERN_STYLE);

		// Done last, once the mode and containers exist, because addEntry reads navigationbarMode
		// to decide on tooltips and click handlers.
		paintBar();
	}

	/**
	 * When the user drags the splitter shut while the bar is expanded, idle and visible, the bar
	 * switches to unpinned and collapses at once. The isExpanding, isCollapsing and isCollapsed
	 * checks skip the resize events caused by the bar's own animations.
	 */
	private void addSplitterResizeHandler() {
		ResizeHandler resizeHandler = event -> {
			if (!isExpanding && !isCollapsing && !isCollapsed && parentSplitPanel.isSplitterCollapsed() && parent.isNavigationbarVisible()) {
				unpinImmediately();
			}
		};
		parentSplitPanel.addResizeHandler(resizeHandler);
	}

	/**
	 * Covers two areas: the splitter next to the bar and the bar itself. Leaving either one can
	 * start the delayed collapse, and entering either one cancels it.
	 */
	private void addMouseOutHandling() {
		Element splitterContainer = parentSplitPanel.getSplitterElementContainer();

		// Chain the mouse out/over handling with the existing listener of the splitter container.
		int sunkEvents = Event.getEventsSunk(splitterContainer);
		// The splitter container may already have a listener. Its mouse out and over events are
		// added to the events it already sinks, and the new listener calls the old one first, so
		// existing splitter behaviour is kept.
		EventListener existingListener = Event.getEventListener(splitterContainer);
		sunkEvents |= Event.ONMOUSEOUT | Event.ONMOUSEOVER;

		Event.sinkEvents(splitterContainer, sunkEvents);
		Event.setEventListener(splitterContainer, event -> {
			if (existingListener != null) {
				existingListener.onBrowserEvent(event);
			}

			// Leaving the splitter is handled like leaving the bar, so moving from the bar onto
			// the splitter and then away still collapses it.
			if (Event.ONMOUSEOUT == event.getTypeInt()) {
				handleMouseOut(event.getClientX(), event.getClientY());
			} else if (Event.ONMOUSEOVER == event.getTypeInt()) {
				// When the cursor moves over the splitter, do not allow for it to collapse.
				if (!checkIsCursorOutsideInXDirection(event.getClientX())) {
					cancelMouseOutTimer();
				}
			}
		});

		// Mouse out on the bar itself starts the outside check; mouse over anywhere on it cancels
		// a pending collapse.
		addDomHandler((MouseOutHandler) event -> handleMouseOut(event.getClientX(), event.getClientY()), MouseOutEvent.getType());
		addDomHandler((MouseOverHandler) event -> cancelMouseOutTimer(), MouseOverEvent.getType());
	}

	private void handleCollaborationOnlyViewMode() {
			ClientCache cache = MainEntryPoint.get().getCache();

			// A missing login return object counts as not collaboration-only.
			isCollaborationOnly = cache.getLoginReturnObject() != null && cache.getLoginReturnObject().isCollaborationOnly();

			if (isCollaborationOnly) {
				navigationbarMode = NavigationbarMode.SHOW_FULL_SIZE_ONLY;
			}
	}

	public void updateNavigationbarMode(NavigationbarMode nMode) {
		// The public variant always animates; the constructor and unpinImmediately use the private
		// one without transition.
		updateNavigationbarMode(nMode, true);
	}

	private void updateNavigationbarMode(NavigationbarMode nMode, boolean performTransition) {
		navigationbarMode = nMode;

		String leftStatus = null;
		// The "left" request parameter is read only when both the login parameter and its request
		// parameters exist; otherwise it is "", which is not "0", so the mode branches below run.
		leftStatus = parent.getLoginParameter() != null && parent.getLoginParameter().getRequestParameter() != null ? parent.getLoginParameter().getRequestParameter().get("left") : "";
		if (!"0".equals(leftStatus)) {
			// isPinned is cleared before the deferred collapse runs, because collapseNavigationBar
			// returns at once while pinned.
			if (navigationbarMode == NavigationbarMode.SHOW_TINY) {
				isPinned = false;
				Scheduler.ScheduledCommand command = () -> collapseNavigationBar(performTransition);
				// Deferred to a later turn of the browser event loop instead of collapsing inside
				// the current call.
				Scheduler.get().scheduleDeferred(command);
				addStyleName(STYLE_TINY_NAVIGATIONBAR_ENABLED);
				removeStyleName(TINY_NAVIGATIONBAR_PINNED);
				setSwitchButtonExpandMode();
				switchButton.setTitle(Intl.getIntl().TXT_TINY_NAVIGATIONBAR_DISABLE());
				setNavigationSplitPanelMinSize(TINY_NAVIGATIONBAR_WIDTH, leftStatus);
				// The tiny, pinned and unpinned modes set this to false; only full-size mode sets
				// it to true.
				parentSplitPanel.setSaveCollapsedState(false);
			} else if (navigationbarMode == NavigationbarMode.SHOW_PINNED) {
				isPinned = true;
				expandNavigationBar(performTransition);
				addStyleName(STYLE_TINY_NAVIGATIONBAR_ENABLED);
				addStyleName(TINY_NAVIGATIONBAR_PINNED);
				setSwitchButtonPinMode();
				switchButton.setTitle(Intl.getIntl().TXT_TINY_NAVIGATIONBAR_ENABLE());
				setNavigationSplitPanelMinSize(TINY_NAVIGATIONBAR_WIDTH, leftStatus);
				parentSplitPanel.setSaveCollapsedState(false);
			} else if (navigationbarMode == NavigationbarMode.SHOW_UNPINNED) {
				isPinned = false;
				expandNavigationBar(performTransition);
				addStyleName(STYLE_TINY_NAVIGATIONBAR_ENABLED);
				removeStyleName(TINY_NAVIGATIONBAR_PINNED);
				setSwitchButtonPinMode();
				switchButton.setTitle(Intl.getIntl().TXT_TINY_NAVIGATIONBAR_DISABLE());
				setNavigationSplitPanelMinSize(TINY_NAVIGATIONBAR_WIDTH, leftStatus);
				parentSplitPanel.setSaveCollapsedState(false);
			} else if (navigationbarMode == NavigationbarMode.SHOW_FULL_SIZE_ONLY) {
				// Full-size mode counts as pinned, so collapseNavigationBar never collapses it and
				// handleMouseOut ignores it.
				isPinned = true;
				expandNavigationBar(performTransition);
				removeStyleName(STYLE_TINY_NAVIGATIONBAR_ENABLED);
				addStyleName("cubeNavigationBarClassicMode");
				setNavigationSplitPanelMinSize(0, leftStatus);
				parentSplitPanel.setSaveCollapsedState(true);
			}
		} else {
			// With left=0 the bar is hidden: the splitter is locked at 0 px without saving,
			// isCollapsed is set so expand requests can start, and the per-mode styling is
			// skipped.
			parentSplitPanel.setSaveCollapsedState(false);
			parentSplitPanel.setSplitterEnabled(false);
			parentSplitPanel.removeAnimationClassName("animation-ease-in");
			isCollapsed = true;
			setSplitPositionWithoutSave(parentSplitPanel, "0px");
		}

		// Follows isPinned after the branch above; in the hidden case isPinned keeps its previous
		// value.
		CubeDOM.updateCSSClass(MainEntryPoint.get().getMainPanel(), "navbar-not-pinned", !isPinned);
	}

	/**
	 * Sets how much of the bar stays visible when the splitter is collapsed. Example: tiny mode
	 * with left absent gives 38 px, while left=0 or a collaboration-only session gives 0.
	 */
	private void setNavigationSplitPanelMinSize(int minSize, String isHiddenValue) {
		boolean isHidden = isHiddenValue != null && "0".equals(isHiddenValue);

		if (isHidden || isCollaborationOnly) {
			parentSplitPanel.setSizeAlwaysVisibleZone(0);
		} else {
			parentSplitPanel.setSizeAlwaysVisibleZone(minSize);
		}
	}

	/**
	 * Returns null only if favoriteAndDirectoryPanel is null; the constructor always creates it.
	 */
	public CubeDirectoryTree getDirectoryTree() {
		if (null != favoriteAndDirectoryPanel)
			return favoriteAndDirectoryPanel.getDirectoryTree();
		else
			return null;
	}

	/**
	 * Rebuilds every entry from scratch. The order of the addEntry calls sets the on-screen order
	 * and the index that selectFirstEntry picks. An option of null counts as off, since each check
	 * needs Boolean.TRUE.
	 */
	public void paintBar() {

		IThemeDefinitionLeftNavAutoBean options = getSelectedLeftNavOptions();
		
		ClientCache cache = MainEntryPoint.get().getCache();
		
		// With parallel init the data may not be loaded yet, so entries are added without checking
		// their content; checkEntryLoaderImageStates can remove empty ones later.
		boolean isParallelInitFull = cache.isInitParallel();

		// All three are cleared together so their indices stay aligned.
		controllElementsContainer.clear();
		vWidgets.clear();
		vNames.clear();

		responsibleElements = options.getShowLabels();

		Images images = MainEntryPoint.get().getImages();

		boolean onlyCollaboration = cache.getLoginReturnObject() != null && cache.getLoginReturnObject().isCollaborationOnly();

		// Collaboration-only sessions get at most the collaboration entry, and the method returns
		// before the show/hide and responsive handling below.
		if (onlyCollaboration) {
			if (Boolean.TRUE.equals(options.getCollaboration())) {
				addEntry(collaborationPanel, images.outlookbarCollaboration(), Intl.getIntl().TXT_NAVIGATION_COLLABORATION(), GUIResourceIDHelper.getGUIResourceIDs().COLLABORATION_PANE());
				// Select the first entry by default
				selectFirstEntry();
				checkTopBarEntryStates();
			}
			return; // The main reason of this mode is to support the collaboration only.
		}

		if (Boolean.TRUE.equals(options.getSearch())) {
			// Without parallel init, the search entry needs at least one cached search mask.
			if (isParallelInitFull || (cache.getSearchMasks() != null && cache.getSearchMasks().length > 0)) {
				addEntry(searchMaskList, images.docSearch(true), Intl.getIntl().TXT_SUCHEN(), GUIResourceIDHelper.getGUIResourceIDs().LEFT_NAV_SEARCH_PANE()).addStyleName(CUBE_ICON_PRIORITY_ENTRY);
			}
		}

		if (Boolean.TRUE.equals(options.getFiling())) {
			List<?> filingEnvironments = cache.getFilingEnvironmentsForGlobalUsage();
			if (isParallelInitFull || (filingEnvironments != null && !filingEnvironments.isEmpty())) {
				addEntry(filingEnvironmentList, images.filingEnvironment(true), Intl.getIntl().TXT_ABLEGEN(), GUIResourceIDHelper.getGUIResourceIDs().LEFT_NAV_FILING_PANE())
				.addStyleName(CUBE_ICON_PRIORITY_ENTRY);
			}
		}

		if (Boolean.TRUE.equals(options.getWorkbaskets()) && (cache.isWorkflowConnection() || cache.isBpmSupported())) {
			boolean existingBPMWorkbaskets = cache.getWorkbasketsBPM() != null && !cache.getWorkbasketsBPM().isEmpty();
			boolean existingWorkbaskets = cache.getWorkbaskets() != null && !cache.getWorkbaskets().isEmpty();
			// Reduces to: parallel init, or any classic workbasket, or any BPM workbasket.
			// Example: no parallel init, no classic workbaskets and one BPM workbasket still adds
			// the entry.
			if (isParallelInitFull || (!isParallelInitFull && existingWorkbaskets) || existingBPMWorkbaskets) {
				addEntry(workflowPanel, images.wflPersonal(true), Intl.getIntl().TXT_WORKBASKETS(), GUIResourceIDHelper.getGUIResourceIDs().LEFT_NAV_WORKBASKETS_PANE())
				.addStyleName(CUBE_ICON_PRIORITY_ENTRY);
			}
		}

		if (Boolean.TRUE.equals(options.getDashboards()) && MainEntryPoint.get().getCache().isDashboardsFeatureEnabled()) {
			addEntry(dashboard, images.dashboard(), Intl.getIntl().RBN_DASHBOARD_SELECT(), getGuidPrefix() + GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD())
			.addStyleName(CUBE_ICON_PRIORITY_ENTRY);
		}

		if (Boolean.TRUE.equals(options.getFavorites()) && favoriteAndDirectoryPanel.hasEntryContent()) {
			addEntry(favoriteAndDirectoryPanel, images.outlookbarFavorites(), Intl.getIntl().TXT_FAVORITES(), getGuidPrefix() + GUIResourceIDHelper.getGUIResourceIDs().FAVORITES_PANE())
			.addStyleName(CUBE_ICON_PRIORITY_ENTRY);
			// The favorites drag callbacks are wired only once the entry has built its content,
			// since the favorites list is fetched from the panel at that time.
			favoriteAndDirectoryPanel.setOnEntryBuilt(new CubeHandler() {
				@Override
				public void execute() {
					addOverlayControlOnItemDrag();
				}
			});
		}
		if (ThemeDefinitionHelper.isCheckoutEnabled(options, cache)) {
			// Add checked out documents
			if (null == checkedOutList) {
				checkedOutList = new CheckedOutList(this);
			}
			addEntry(checkedOutList, images.checkoutDocs(), Intl.getIntl().TXT_NAVIGATION_CHECKEDOUT(), getGuidPrefix() + GUIResourceIDHelper.getGUIResourceIDs().CHECKEDOUT_DOCUMENTS_PANE())
					.addStyleName(CUBE_ICON_PRIORITY_ENTRY);

		}

		// The wiki entry needs the theme flag, a non-blank "wiki.sidebar" property and wiki
		// support in the cache; its visibility then comes from the user preferences of the current
		// sub-session.
		String wikiHtlm = MainEntryPoint.get().getCache().getGlobalProperties().get("wiki.sidebar");
		if (Boolean.TRUE.equals(options.getWiki()) && wikiHtlm != null && !wikiHtlm.trim().isEmpty()) {
			// Add wiki entries
			if (cache.isWikiEnabled()) {
				addEntry(wikiNavigation, images.outlookbarWiki(), Intl.getIntl().TXT_NAVIGATION_WIKI(), GUIResourceIDHelper.getGUIResourceIDs().LEFT_NAV_WIKI());

				String subSessionName = cache.getSubSessionName(null);
				boolean isVisible = cache.getUserPreferences(subSessionName).isWikiNaviEnabled();
				setNavigationbarEntryVisibleState(wikiNavigation, isVisible);
			}
		}
		if (ThemeDefinitionHelper.isCollaborationEnabled(options, cache)) {
			addEntry(collaborationPanel, images.outlookbarCollaboration(), Intl.getIntl().TXT_NAVIGATION_COLLABORATION(), getGuidPrefix()
					+ GUIResourceIDHelper.getGUIResourceIDs().COLLABORATION_PANE()).addStyleName(
					CUBE_ICON_PRIORITY_ENTRY);
		}

		if (Boolean.TRUE.equals(options.getMru()) && MainEntryPoint.get().getTabbedWorkSpace().getNavigation().isMruEnabled()) {
			addEntry(mru, images.recentlyUsedList(), Intl.getIntl().TXT_RECENTLY_USED(), getGuidPrefix()
					+ GUIResourceIDHelper.getGUIResourceIDs().MRU()).addStyleName(CUBE_ICON_PRIORITY_ENTRY);
		}

		// A bar with no entries is hidden instead of shown empty.
		if (vNames.isEmpty()) {
			// Do not show navigation bar with empty content.
			MainEntryPoint.get().hideNavigationBar();
		} else {
			MainEntryPoint.get().showNavigationBar();

			// Select the first entry by default when pinned.
			if (isPinned)
				selectFirstEntry();
			// Measuring needs a laid-out element, so the cut is recomputed here only when
			// attached; otherwise onAttach does it outside full-size mode.
			if (responsibleElements) {
				resizeProcessor.resetCutting();
				// Update the responsive elements only while attached.
				if(isAttached())
					updateResponsiveElements();
			} else {
				resizeProcessor.forceCutting();
			}
			// Starts polling the entries that show a loader while their content loads.
			checkEntryLoaderImageStates();
		}
	}

	/** 
	 * Return the guid prefix of the left navigation entries.
	 * @return {@link String}
	 */
	@Override
	public String getGuidPrefix() {
		return GUIResourceIDHelper.getGUIResourceIDs().LEFT_NAV_PREFIX();
	}

	private IThemeDefinitionLeftNavAutoBean getSelectedLeftNavOptions() {
		return ThemeDefinitionHelper.getSelectedTheme().getLeftNav();
	}

	/**
	 * While a favorite is dragged from an unpinned bar, the overlay class and the outside-click
	 * collapse handler are removed at drag start and restored at drag end.
	 */
	private void addOverlayControlOnItemDrag() {
		FavoritesList favoritesList = favoriteAndDirectoryPanel.getFavoritesList();

		if (favoritesList != null) {
			favoritesList.setOnItemDragStart(this::onItemDragStartPossiblyTowardsOuterTarget);
			favoritesList.setOnItemDragEnd(this::onItemDragEndPossiblyAtOuterTarget);
		}
	}

	/**
	 * Decides which top bar dropdowns to watch from the enabled features, then polls with a
	 * CubeTimer: each run drops the dropdowns whose data the cache has fetched, removes a selector
	 * whose fetched data is empty, and reports true once none are left.
	 */
	private void checkTopBarEntryStates() {
		final List<TopBar.TopBarEntry> checkingEntries = new ArrayList<>();
		final NavigationWithTopBar navigation = MainEntryPoint.get().getMainNavigation();
		CubeTopBar topBar = navigation.getTopBar();
		final TopBar.TopBarDropDownSingleWidgetOverlay search = topBar.getSearchDropDown();
		final TopBar.TopBarDropDownSingleWidgetOverlay filing = topBar.getFilingDropDown();
		final TopBar.TopBarDropDownSingleWidgetOverlay wf = topBar.getWorkbasketDropDown();
		final TopBar.TopBarDropDownSingleWidgetOverlay csb = topBar.getWorkbasketCSBDropDown();
		final TopBar.TopBarDropDownSingleWidgetOverlay dashboards = topBar.getDashboardDropDown();
		checkingEntries.add(search);
		checkingEntries.add(filing);
		if (MainEntryPoint.get().getCache().isWorkflowConnection()) {
			checkingEntries.add(wf);
		}
		if (MainEntryPoint.get().getCache().isBpmSupported()) {
			checkingEntries.add(csb);
		}
		if (MainEntryPoint.get().getCache().isDashboardsFeatureEnabled()) {
			checkingEntries.add(dashboards);
		}
		new CubeTimer() {
			@Override
			public boolean run() {
				ClientCache cache = MainEntryPoint.get().getCache();
				if (checkingEntries.contains(search) && cache.ifSearchMasksFetched()) {
					if (cache.getSearchMasks() == null || cache.getSearchMasks().length == 0) {
						navigation.removeSearchMasksSelector();						
					}
					checkingEntries.remove(search);
				}
				if (checkingEntries.contains(filing) && cache.ifFilingEnvironmentsFetched()) {
					List<?> filingEnvironments = cache.getFilingEnvironmentsForGlobalUsage();
					// Unlike the other checks, a null filing list keeps the selector; only a
					// fetched empty list removes it.
					if (filingEnvironments != null && filingEnvironments.isEmpty()) {
						navigation.removeFilingSelector();						
					}
					checkingEntries.remove(filing);
				}
				if (checkingEntries.contains(wf) && cache.ifWorkbasketsFetched()) {
					if (cache.getWorkbaskets() == null || cache.getWorkbaskets().isEmpty()) {
						navigation.removeWorkBasketSelector();						
					}
					checkingEntries.remove(wf);
				}
				if (checkingEntries.contains(csb) && cache.ifBPMWorkbasketsFetched()) {
					if (cache.getWorkbasketsBPM() == null || cache.getWorkbasketsBPM().isEmpty()) {
						navigation.removeWorkBasketCSBSelector();						
					}
					checkingEntries.remove(csb);
				}
				// Dashboards are only dropped from the watch list; no selector is removed for
				// them.
				if (checkingEntries.contains(dashboards) && cache.getDashboardsCache().isFilled()) {
					checkingEntries.remove(dashboards);
				}
				return checkingEntries.isEmpty();
			}
		};
	}
	/**
	 * Polls entries that start with a loader image. An entry whose loader is still showing marks
	 * the run as not finished; any other entry is built if attached, has its loader hidden, and is
	 * collected for removal if it has no content. The poll reports true once no loader is showing
	 * and removeEntries has run.
	 */
	private void checkEntryLoaderImageStates() {

		new CubeTimer() {
			@Override
			public boolean run() {
				boolean idle = false;
				List<NavigationBarEntry> loaderImageVisibleEntries = new ArrayList<NavigationBarEntry>();
				for (NavigationBarEntry navigationBarEntry : vWidgets) {
					if (navigationBarEntry.hasEntryLoaderImagerOnStart()) {
						if (navigationBarEntry.isEntryLoaderShowed()) {
							idle |= true;
						} else {
							if (navigationBarEntry.isAttached()) {
								navigationBarEntry.buildEntry();
							}
							navigationBarEntry.setEntryLoaderImageVisible(false);
							// If the entry has no content, remove it from navigation
							if (!navigationBarEntry.hasEntries()) {
								loaderImageVisibleEntries.add(navigationBarEntry);
							}
						}
					}
				}
				// Short-circuits so nothing is removed while any loader is still showing.
				return !idle && removeEntries(loaderImageVisibleEntries, this.hasTimeoutReached());
			}
		};
	}

	/**
	 * Until the poll's timeout, removal waits while the cursor is inside the bar, so entries don't
	 * vanish under it; a position of (-1, -1) is treated as not inside. After removal it relayouts
	 * and returns true, even for an empty list.
	 */
	private boolean removeEntries(List<NavigationBarEntry> loaderImageVisibleEntries, boolean hasTimeoutReached) {
		if (!hasTimeoutReached) {
			// Don't remove empty entries when the cursor is hovering over the navigationbar.
			if (!(MainEntryPoint.get().getMouseX() == -1 && MainEntryPoint.get().getMouseY() == -1)) {
				if (CubeDOM.isMouseCursorPositionInElement(MainEntryPoint.get().getMouseX(), MainEntryPoint.get().getMouseY(), getElement(), false)) {
					return false;
				}
			}
		}

		boolean needsSelectAfterRemove = false;
		for (NavigationBarEntry navigationBarEntry : loaderImageVisibleEntries) {
			// One index from vWidgets serves vNames and the entry container too, because all three
			// are kept aligned.
			int ii = vWidgets.indexOf(navigationBarEntry);
			if (ii >= 0) {
				vWidgets.remove(ii);
				vNames.remove(ii);
				// Detach the entry if it is attached.
				if(navigationBarEntry.isAttached())
					navigationBarEntry.removeFromParent();
				if (!needsSelectAfterRemove) {
					// Checked before the panel at this index is removed from the container below;
					// if a removed panel was the selected one, the first entry is selected
					// afterwards.
					needsSelectAfterRemove = controllElementsContainer.getWidget(ii).equals(selectedPositionWidget);
				}
				controllElementsContainer.remove(ii);
				if (responsibleElements) {
					resizeProcessor.resetCutting();
				}
			}
			// Called for every collected entry, whether or not it was still in the list.
			navigationBarEntry.onEntryRemove();
		}

		// Outside full-size mode, the responsive cut is recomputed on a deferred command after
		// this resize.
		navigationControllAndContentContainer.resize();
		// Outside of the full size mode, update the responsive elements deferred.
		if (navigationbarMode != NavigationbarMode.SHOW_FULL_SIZE_ONLY && responsibleElements) {
			Scheduler.ScheduledCommand command = () -> updateResponsiveElements();
			Scheduler.get().scheduleDeferred(command);
		}
		if (needsSelectAfterRemove) {
			selectFirstEntry();
		}
		return true;
	}

	/**
	 * Passes no event type, so outside full-size mode the content only changes if index 0 is a new
	 * selection; in full-size mode it always changes.
	 */
	public void selectFirstEntry() {
		performAction(0, null);
	}

	/**
	 * Pinned with an open splitter unpins and collapses at once. Otherwise, either unpinned or
	 * pinned with the splitter collapsed, the bar is pinned and expanded, the first entry is
	 * selected if nothing is selected yet, and the state is stored.
	 */
	public void togglePinnedState() {
		if (isPinned && !parentSplitPanel.isSplitterCollapsed()) {
			unpinImmediately();
		} else {
			updateNavigationbarMode(NavigationbarMode.SHOW_PINNED);

			if (selectedPositionWidget == null) {
				selectFirstEntry();
			}

			savePinState();
		}
	}

	private void savePinState() {
		// Stores the current isPinned value; the cookie expires one year from now.
		Cookies.setCookie(NAVIGATION_PIN_STATE.toLowerCase(), Boolean.toString(isPinned), GWTCDatePicker.increaseYear(new Date(), 1)); // 1 year valid
	}
	private boolean getPinState() {
		return Boolean.parseBoolean(Cookies.getCookie(NAVIGATION_PIN_STATE.toLowerCase()));
	}

	/**
	 * Selects the entry at the given index and shows its content.
	 */
	private void performAction(final int nr, final String eventType) {
		if(vNames.isEmpty())
			return;
		
		String name = vNames.get(nr);
		caption.setText(name);

		Widget selected = controllElementsContainer.getWidget(nr);

		// On the first call selectedPositionWidget is null, so any entry counts as new.
		boolean isNewSelection = !selected.equals(selectedPositionWidget);

		if (isNewSelection) {
			if (selectedPositionWidget != null) {
				selectedPositionWidget.removeStyleName(CUBE_NAVIGATION_BAR_ENTRY_SELECTED);
			}
		}

		selected.addStyleName(CUBE_NAVIGATION_BAR_ENTRY_SELECTED);

		// Clears classes left by an earlier, possibly interrupted, transition before a new one
		// starts.
		removeTransitionEffectArtifact();

		if (isNewSelection && navigationbarMode != NavigationbarMode.SHOW_FULL_SIZE_ONLY) {
			// Run transition effect
			CubeAnimationHelper.runCssTransition(overflowContainer.getElement(), "transitionEffect", false,
					new CubeHandler() {
				@Override
				public void execute() {
					changeSelectedEntry(nr);
					removeTransitionEffectArtifact();
					CubeAnimationHelper.runCssTransition(overflowContainer.getElement(), "transitionEffectBack",
							false, null, true);
				}
			}, true);

		} else if (navigationbarMode == NavigationbarMode.SHOW_FULL_SIZE_ONLY
				|| ClickEvent.getType().getName().equals(eventType)) {
			// Show the clicked entry, or any selection in full size mode.
			changeSelectedEntry(nr);
		}

		// Recorded even when the content was not swapped, so later clicks compare against this
		// entry.
		selectedPositionWidget = selected;
	}

	/**
	 * Previous content is hidden with display none and told via onUnselected instead of being
	 * detached, so each panel is added to overflowContainer only once. buildEntry runs on every
	 * selection.
	 */
	private void changeSelectedEntry(int nr) {
		NavigationBarEntry newSelection = vWidgets.get(nr);

		if (selectedEntry != null) {
			selectedEntry.getElement().getStyle().setDisplay(Style.Display.NONE);
			selectedEntry.onUnselected();

		}

		selectedEntry = newSelection;
		selectedEntry.getElement().getStyle().clearDisplay();

		if (!newSelection.isAttached()) {
			overflowContainer.add(newSelection);
		}

		//add no-background
		CubeDOM.updateCSSClass(this, "no-background", getSelectedLeftNavOptions().getNoBackground()
				|| newSelection.equals(wikiNavigation));

		newSelection.buildEntry();
	}

	/**
	 * Appends to vWidgets, vNames and the entry container in one call, which keeps the shared
	 * index valid. Returns the entry's panel so callers can add a priority style.
	 */
	private Widget addEntry(final NavigationBarEntry entry, AbstractImagePrototype imageProto, final String name, final String guidName) {
		vWidgets.add(entry);
		vNames.add(name);

		imageProto.setGUIResourceID(guidName);
		Widget img = imageProto.createImage();

		// Icons that can show a loader are given to the entry, which uses them for
		// hasEntryLoaderImagerOnStart and setEntryLoaderImageVisible.
		if (img instanceof IconWithLoader) {
			entry.setFontIcon((IconWithLoader) img);
		}

		DragGetterDivPanel mainPanel = new DropEnabledContainer(entry);

		mainPanel.getElement().appendChild(img.getElement());
		mainPanel.getElement().appendChild(new Label(name).getElement());

		// Outside full-size mode the name is also set as a tooltip, since the label may be hidden
		// in the narrow bar.
		if (navigationbarMode != NavigationbarMode.SHOW_FULL_SIZE_ONLY) {
			mainPanel.getElement().setAttribute("title", name);
		}
		mainPanel.addStyleName("cubeNavigationBarEntry");
		if (navigationbarMode != NavigationbarMode.SHOW_FULL_SIZE_ONLY) {
			mainPanel.addDomHandler((ClickHandler) event -> {
				final String clientEventType = event.getNativeEvent().getType();
				// Click rules: a collapsed bar selects the entry and expands; an expanded unpinned
				// bar clicked on its selected entry collapses; any other click selects the entry,
				// passing "click" so already-selected content is rebuilt.
				if (isCollapsed) {
					selectTinybarEntry(entry, clientEventType);
					expandNavigationBar();
				} else if (!isPinned && mainPanel.getElement().hasClassName(CUBE_NAVIGATION_BAR_ENTRY_SELECTED)) {
					collapseNavigationBar();
				} else {
					selectTinybarEntry(entry, clientEventType);
				}
			}, ClickEvent.getType());
		}
		controllElementsContainer.add(mainPanel);
		return mainPanel;
	}

	private void selectTinybarEntry(final NavigationBarEntry entry, final String eventType) {
		// The entry must be in vWidgets; indexOf gives -1 otherwise.
		int nr = vWidgets.indexOf(entry);
		performAction(nr, eventType);
	}

	public void updateWorkbasketCounting() {
		workflowPanel.repaint();
	}

	public CheckedOutList getCheckedOutList() {
		return checkedOutList;
	}

	public WorkflowPanel getWorkflowPanel() {
		return workflowPanel;
	}

	/**
	 * The collaboration panel's favorites list is used when it exists; otherwise the one from the
	 * favorites and directory panel.
	 */
	public FavoritesList getFavoritesList() {
		FavoritesList favoritesList = collaborationPanel.getFavoritesList();

		if (favoritesList != null) {
			return favoritesList;
		} else {
			return favoriteAndDirectoryPanel.getFavoritesList();
		}
	}

	public WikiNavigationTemplate getWikiNavigationTemplate() {
		return wikiNavigation;
	}

	public void updateFavoriteWorkbasketCounter() {
		FavoritesList favoritesList = getFavoritesList();

		if (favoritesList != null) {
			favoritesList.getTree().updateFavoriteWorkbasketCounter();
		}
	}

	public void setNavigationbarWikiVisibleState(boolean visible) {
		setNavigationbarEntryVisibleState(wikiNavigation, visible);
	}

	/**
	 * Shows or hides the entry's content widget. If that entry's panel is the selected one, the
	 * first entry is selected again. The widget must be one of vWidgets.
	 */
	public void setNavigationbarEntryVisibleState(Widget widget, boolean visible) {
		widget.setVisible(visible);

		int ii = vWidgets.indexOf(widget);

		if (controllElementsContainer.getWidget(ii).equals(selectedPositionWidget)) {
			selectFirstEntry();
		}
	}

	public CollaborationPanel getCollaborationPanel() {
		return collaborationPanel;
	}

	public FavoriteAndDirectoryPanel getFavoriteAndDirectoryPanel() {
		return favoriteAndDirectoryPanel;
	}

	public NavigationbarMode getNavigationbarMode() {
		return navigationbarMode;
	}

	public void expandNavigationBar() {
		expandNavigationBar(true);
	}

	/**
	 * If the bar is already expanded or an animation is running, only the overlay is refreshed.
	 * Otherwise the split panel is moved to the stored width and, after 500 ms, the finishing
	 * handler clears the collapsed styles, re-enables the splitter and resets the flags.
	 * isCollapsed stays true until then, which is the state the timer checks for.
	 */
	private void expandNavigationBar(final boolean performTransition) {
		if (!isCollapsed || isCollapsing || isExpanding) {
			setOverlayStyleOnBody(!isPinned);
			return; // Ignore


		}
		if (!isPinned) {
			setOverlayStyleOnBody(true);
		}

		isExpanding = true;

		addStyleName(CUBE_NAVIGATIONBAR_EXPANDING);

		if (performTransition) {
			parentSplitPanel.setAnimationClassName("animation-ease-in");
		}

		resetNavigationWidth();
				
		finishSplitpanelStateAnimation(isCollapsed, new CubeHandler() {
			@Override
			public void execute() {
				removeStyleName(CUBE_NAVIGATIONBAR_COLLAPSED);
				removeStyleName(CUBE_NAVIGATIONBAR_EXPANDING);
				parentSplitPanel.setSplitterEnabled(true);
				parentSplitPanel.executeResizeHandler();
					isExpanding = false;
				isCollapsed = false;
				isCollapsing = false;
			}
		});

		// The selection highlight and pin icon switch at once, without waiting for the animation.
		showSelectionOnTinybarEntry();
		setSwitchButtonPinMode();
	}

	protected void resetNavigationWidth() {
		CubeHorizontalSplitPanel mainPanel = this.parentSplitPanel;
		// Uses the stored user width, or 256 px when none is stored, and moves there without
		// saving.
		int position = getNavigationWidth(mainPanel);
		setSplitPositionWithoutSave(mainPanel, position + "px");
	}

	public void collapseNavigationBar() {
		collapseNavigationBar(true);
	}

	/**
	 * Parses only pixel values: a stored "300px" gives 300, while null or "30%" gives
	 * DEFAULT_POPUP_WIDTH, 256.
	 */
	private int getNavigationWidth(final CubeHorizontalSplitPanel mainPanel) {
		String position = mainPanel.getStoredSplitPosition();

		int result = DEFAULT_POPUP_WIDTH;

		if (null != position && position.endsWith("px"))
			result = Integer.parseInt(position.substring(0, position.length() - 2));

		return result;
	}

	/**
	 * Toggles the overlay class on the document root and replaces the outside-click handler. While
	 * enabled, a click on the outer layout whose point is outside the bar's element collapses the
	 * bar; collapseNavigationBar itself refuses while pinned.
	 */
	private void setOverlayStyleOnBody(boolean enable) {
		CubeDOM.updateCSSClass(RootPanel.get(), "navbar-overlay-enabled", enable);
		registrationForClosingOnClick.removeRegistrations();
		if (enable) {
			registrationForClosingOnClick.add(MainEntryPoint.get().getVerticalOuter().addDomHandler((ClickHandler) event -> {
				if (!CubeDOM.isMouseCursorPositionInElement(event.getClientX(), event.getClientY(), getElement(), false)) {
					collapseNavigationBar();
				}
			}, ClickEvent.getType()));
		}
	}
	
	/**
	 * Refused while pinned or while any animation runs. The splitter is disabled and moved to 38
	 * px without saving, then the collapsed styles and flags are applied after 500 ms, or at once
	 * when performTransition is false.
	 */
	private void collapseNavigationBar(boolean performTransition) {
		if (isPinned) {
			return;

		}
		if (isCollapsed || isCollapsing || isExpanding) {
			return; // Ignore

		}
		cancelMouseOutTimer();

		parentSplitPanel.setSplitterEnabled(false);
		setSwitchButtonExpandMode();

		// Adjust width
		if (performTransition) {
			parentSplitPanel.setAnimationClassName("animation-ease-in");
		}
		setSplitPositionWithoutSave(parentSplitPanel, TINY_NAVIGATIONBAR_WIDTH);

		isCollapsing = true;
		addStyleName(CUBE_NAVIGATIONBAR_COLLAPSING);

		final CubeHandler collapseFinisher = new CubeHandler() {
			@Override
			public void execute() {
				// Leaves the bar as it is if an expansion has started by the time the handler
				// runs.
				if (!isExpanding) {
					setOverlayStyleOnBody(false);
					removeStyleName(CUBE_NAVIGATIONBAR_COLLAPSING);
					addStyleName(CUBE_NAVIGATIONBAR_COLLAPSED);
					hideSelectionOnTinybarEntry();
					parentSplitPanel.executeResizeHandler();
					isCollapsing = false;
					isCollapsed = true;
				}
			}
		};

		if (performTransition) {
			finishSplitpanelStateAnimation(isCollapsed, new CubeHandler() {
				@Override
				public void execute() {
					collapseFinisher.execute();
				}
			});
		} else {
			collapseFinisher.execute();
		}
	}

	private void cancelMouseOutTimer() {
		if (mouseOutTimer != null) {
			mouseOutTimer.cancel();
		}
	}

	private void initSwitchButton() {
		switchButton = new SimplePanel();
		switchIcon = new CubeAwesomeIcon(null);
		switchButton.setWidget(switchIcon);
	}

	private void setSwitchButtonExpandMode() {
		switchIcon.replaceIcon(EXPAND_ICON);
			GUIResourceIDHelper.setControlId(switchButton.getElement(), GUIResourceIDHelper.getGUIResourceIDs().LEFT_NAV_EXPAND_NAVIGATION(), GUIResourceIDHelper.ControlType.Button);
	}

	private void setSwitchButtonPinMode() {
		switchIcon.replaceIcon(PIN_ICON);
			GUIResourceIDHelper.setControlId(switchButton.getElement(), GUIResourceIDHelper.getGUIResourceIDs().LEFT_NAV_PIN_NAVIGATION(), GUIResourceIDHelper.ControlType.Button);
	}

	/**
	 * Saving is switched off around the move and restored to its previous value afterwards, so
	 * transient positions such as 38 px or 0 px are set without saving, and getNavigationWidth
	 * keeps reading the user's width.
	 */
	protected void setSplitPositionWithoutSave(CubeHorizontalSplitPanel panel, String expandTo) {
		boolean saveSplitPosition = panel.isSaveSplitPosition();
		panel.setSaveSplitPosition(false);
		panel.setSplitPosition(expandTo);
		panel.setSaveSplitPosition(saveSplitPosition);
	}

	protected void setSplitPositionWithoutSave(CubeHorizontalSplitPanel panel, int expandTo) {
		setSplitPositionWithoutSave(panel, expandTo + "px");
	}

	/**
	 * Waits 500 ms, then removes the animation class and runs the handler only if isCollapsed
	 * still equals stayCollapsedState; otherwise it does nothing.
	 */
	protected void finishSplitpanelStateAnimation(final boolean stayCollapsedState, final CubeHandler onFinishHandler) {
		new Timer() {
			@Override
			public void run() {
				if (isCollapsed == stayCollapsedState) {
					parentSplitPanel.removeAnimationClassName("animation-ease-in");
					if (onFinishHandler != null) {
						onFinishHandler.execute();
					}

				}
			}
		}.schedule(500);

	}

	private void hideSelectionOnTinybarEntry() {
		if (selectedPositionWidget != null) {
			selectedPositionWidget.removeStyleName(CUBE_NAVIGATION_BAR_ENTRY_SELECTED);
		}
	}

	private void showSelectionOnTinybarEntry() {
		if (selectedPositionWidget != null) {
			selectedPositionWidget.addStyleName(CUBE_NAVIGATION_BAR_ENTRY_SELECTED);
		}
		removeTransitionEffectArtifact();

	}

	private void removeTransitionEffectArtifact() {
		overflowContainer.removeStyleName("transitionEffect");
		overflowContainer.removeStyleName("transitionEffectBack");
	}

	@Override
	protected void onAttach() {
		super.onAttach();
		// Full-size mode registers no resize listener and has no responsive cutting.
		if (navigationbarMode != NavigationbarMode.SHOW_FULL_SIZE_ONLY) {
			ResizeController.setResizeListenerOnDom(this, this);
			updateResponsiveElements();
		}
	}

	@Override
	public void onResize(int type) {
		if (navigationbarMode != NavigationbarMode.SHOW_FULL_SIZE_ONLY && responsibleElements) {
			updateResponsiveElements();
		}
	}

	/**
	 * Does nothing unless the theme enabled labels.
	 */
	public void updateResponsiveElements() {
		if(responsibleElements) {
			resizeProcessor.resize();
		}
	}

	/**
	 * Only the tiny and unpinned modes collapse on mouse out. While an expansion runs, a collapse
	 * is always scheduled; otherwise it is scheduled only if the cursor really left the bar, and a
	 * pending one is cancelled if it did not.
	 */
	protected void handleMouseOut(int clientX, int clientY) {
		boolean showTinyNavigationbarMode = navigationbarMode == NavigationbarMode.SHOW_TINY || navigationbarMode == NavigationbarMode.SHOW_UNPINNED;
		if (showTinyNavigationbarMode) {
			if (isExpanding) {
				collapseDelayedOnMouseOut(CUBE_MOUSE_OUT_DELAY);
				return;
	}

			if (!checkIsCursorOutsideNavigationbar(clientX, clientY)) {
				cancelMouseOutTimer();
			} else {
				collapseDelayedOnMouseOut(CUBE_MOUSE_OUT_DELAY);
			}
		}
	}

	/**
	 * Only the top edge and the edge facing the content count as leaving; the other edges are not
	 * checked.
	 */
	private boolean checkIsCursorOutsideNavigationbar(int clientX, int clientY) {
		return checkIsCursorOutsideInYDirection(clientY, getAbsoluteTop())
				|| checkIsCursorOutsideInXDirection(clientX);
	}

	private boolean checkIsCursorOutsideInYDirection(int clientY, int absoluteTop) {
		return clientY <= absoluteTop;
	}

	/**
	 * The limit is the bar's width plus the splitter. Example: width 256 and splitter 5 gives 261,
	 * so in left-to-right view x ≥ 261 is outside. In right-to-left view with a 1200 px main panel
	 * the limit becomes 939 and x ≤ 939 is outside; without a main panel the answer is false.
	 */
	private boolean checkIsCursorOutsideInXDirection(int clientX) {
		int desiredPosition = getOffsetWidth() + parentSplitPanel.getSplitterSize();
		if (RTLController.isRTLViewMode()) {
			CubeHorizontalSplitPanel rootPanel = MainEntryPoint.get().getMainPanel();

			if (rootPanel != null) {
				int rootOffsetWidth = rootPanel.getOffsetWidth();
				desiredPosition = rootOffsetWidth - desiredPosition;
				return checkIsCursorOutsideInYDirection(clientX, desiredPosition);
			} else {
				return false;
			}
		} else {
			return clientX >= desiredPosition;
		}
	}

	/**
	 * The timer captures the delay of its first creation, and scheduling again replaces a pending
	 * run. When it fires it skips a collapsed or collapsing bar and an active splitter drag, tries
	 * again after the same delay while an expansion runs, and animates the collapse only if the
	 * splitter is not collapsed.
	 */
	private void collapseDelayedOnMouseOut(final int delay) {
		if (mouseOutTimer == null) {
			mouseOutTimer = new Timer() {
				@Override
				public void run() {
					if (!isCollapsed && !isCollapsing && !parentSplitPanel.isResizing()) {
						if (!isExpanding) {
							boolean animate = !parentSplitPanel.isSplitterCollapsed();
							collapseNavigationBar(animate);
						} else {
							collapseDelayedOnMouseOut(delay);
						}
					}
				}
			};
		}
		mouseOutTimer.schedule(delay);
	}

	/**
	 * Order matters: the mode switch clears isPinned first, so the collapse that follows is not
	 * refused; then the new state is stored.
	 */
	private void unpinImmediately() {
		cancelMouseOutTimer();
		updateNavigationbarMode(NavigationbarMode.SHOW_UNPINNED, false);
		collapseNavigationBar(false);
		savePinState();
	}

	protected void onItemDragStartPossiblyTowardsOuterTarget(DragStartEvent event) {
		if (!isPinned) {
			setOverlayStyleOnBody(false);
		}
	}

	protected void onItemDragEndPossiblyAtOuterTarget(DragEndEvent event) {
		if (!isPinned) {
			setOverlayStyleOnBody(true);
		}
	}

	/**
	 * Entry panel that opens its entry when something is dragged over it for
	 * TINY_NAVIGATIONBAR_DRAG_OVER_DELAY ms. The pending timer is kept in the widget's layout
	 * data, so repeated drag-over events start no extra timers and a drag leave can cancel it.
	 */
	private final class DropEnabledContainer extends DragGetterDivPanel {
		private final NavigationBarEntry treeBasedEntry;

		private DropEnabledContainer(NavigationBarEntry treeBasedEntry) {
			this.treeBasedEntry = treeBasedEntry;
		}

		@Override
		public void onDropped(Event event, DragItemInfo dragItemInfos) {
		}

		@Override
		public void onDragOver(DragOverInformation dragItemInfos) {
			if (!(getLayoutData() instanceof Timer)) {
				// The index is taken when the drag-over starts and used when the timer fires.
				final int position = vWidgets.indexOf(treeBasedEntry);
				Timer timer = new Timer() {
					@Override
					public void run() {
						this.cancel();
						setLayoutData(null);
						// In full-size mode the entry is selected only if it isn't selected
						// already; in the other modes the bar expands and the entry is selected.
						if (navigationbarMode == NavigationbarMode.SHOW_FULL_SIZE_ONLY) {
							if (!controllElementsContainer.getWidget(position).equals(selectedPositionWidget)) {
								performAction(position, "");
							}
						} else {
							expandNavigationBar();
							selectTinybarEntry(treeBasedEntry, "");
						}
					}
				};
				timer.schedule(TINY_NAVIGATIONBAR_DRAG_OVER_DELAY);
				setLayoutData(timer);
			}
		}

		@Override
		public void onDragLeave(Event event, DragItemInfo dragItemInfos) {
			if (getLayoutData() instanceof Timer) {
				((Timer) getLayoutData()).cancel();
				setLayoutData(null);
			}
		}
	}
}
