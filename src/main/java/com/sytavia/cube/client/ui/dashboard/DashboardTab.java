/*
 * Hosts one dashboard as a workspace tab: it keeps the dashboard transfer object and builds the
 * panel and presenter only the first time the tab is shown while selected. Unsaved changes are
 * tracked by comparing a purged copy of the current definition with a snapshot of the last saved
 * one. Element and configuration changes arrive through the shared dashboard event bus, and each
 * handler ignores events whose tab id is not this tab's generated id. Saving, publishing and
 * deleting are asynchronous service calls whose callbacks refresh the dashboard cache, the dirty
 * state and the set of open tabs. go() must run before any other method, since it sets the
 * dashboard, the actions and the close and dirty-state strategies that the rest of the class
 * dereferences.
 */
package com.sytavia.cube.client.ui.dashboard;

import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.NativeEvent;
import com.google.gwt.event.dom.client.MouseOverEvent;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.google.gwt.touch.client.Point;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.web.bindery.event.shared.HandlerRegistration;
import com.sytavia.cube.client.ContentCleanUpController;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.TabWidgetCloseListener;
import com.sytavia.cube.client.common.AsyncCallbackNoFailure;
import com.sytavia.cube.client.common.CallbackFactory;
import com.sytavia.cube.client.common.ClientUserPreferences;
import com.sytavia.cube.client.dashboard.DashboardService;
import com.sytavia.cube.client.dashboard.DashboardTransferObject;
import com.sytavia.cube.client.dashboard.DashboardTransferObjectDigest;
import com.sytavia.cube.client.dashboard.DashboardUtil;
import com.sytavia.cube.client.dashboard.definition.DashboardConfiguration;
import com.sytavia.cube.client.dashboard.definition.DashboardDefinition;
import com.sytavia.cube.client.dashboard.definition.DashboardType;
import com.sytavia.cube.client.dashboard.definition.ElementDefinition;
import com.sytavia.cube.client.dashboard.definition.ElementSettings;
import com.sytavia.cube.client.dashboard.definition.GlobalDashboardContext;
import com.sytavia.cube.client.dashboard.definition.Overflow;
import com.sytavia.cube.client.ui.contextmenu.ContextMenu;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuElement;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuPart;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuSection;
import com.sytavia.cube.client.ui.dashboard.element.DashboardElementPresenter;
import com.sytavia.cube.client.ui.dashboard.event.DashboardConfigurationChanged;
import com.sytavia.cube.client.ui.dashboard.event.DashboardConfigurationChangedHandler;
import com.sytavia.cube.client.ui.dashboard.event.DashboardEventBus;
import com.sytavia.cube.client.ui.dashboard.event.ElementConfigurationChanged;
import com.sytavia.cube.client.ui.dashboard.event.ElementConfigurationChangedHandler;
import com.sytavia.cube.client.ui.dashboard.event.NewElement;
import com.sytavia.cube.client.ui.dashboard.event.NewElementEventType;
import com.sytavia.cube.client.ui.dashboard.event.NewElementHandler;
import com.sytavia.cube.client.ui.dashboard.event.OpenNewElementDialog;
import com.sytavia.cube.client.ui.dashboard.event.OpenNewElementDialogHandler;
import com.sytavia.cube.client.ui.dashboard.event.PublishDashboard;
import com.sytavia.cube.client.ui.dashboard.event.PublishDashboardHandler;
import com.sytavia.cube.client.ui.dashboard.event.ReplaceElement;
import com.sytavia.cube.client.ui.dashboard.event.ReplaceElementHandler;
import com.sytavia.cube.client.ui.dashboard.event.RestoreElement;
import com.sytavia.cube.client.ui.dashboard.event.RestoreElementHandler;
import com.sytavia.cube.client.ui.dashboard.layout.AutoLayout;
import com.sytavia.cube.client.ui.dashboard.layout.LayoutSettingChangeHandler;
import com.sytavia.cube.client.ui.dashboard.security.DashboardInstanceRight;
import com.sytavia.cube.client.ui.dashboard.util.DashboardNameHelper;
import com.sytavia.cube.client.ui.dashboard.wizard.ConfigurationSettingChangeHandler;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectHelper;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.WebCubeCollaborationParameters;
import com.sytavia.cubeHelper.client.dashboard.definition.ObjectContext;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeHelper.client.ui.dialog.RPCExceptionDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * The type parameter D is only produced by createContext(), which casts a DashboardTabContextImpl
 * to D without a check, so D must be a type that this implementation actually satisfies.
 */
public class DashboardTab<D extends DashboardTabContext> extends CubeTab
		implements LayoutSettingChangeHandler, ConfigurationSettingChangeHandler, IsOrHasDashboardTab<D> {

	// Tab types whose elements can be dragged onto a dashboard
	private static final int[] POSSIBLE_DRAG_ITEMS = {6, 33, 34, 36, 35, 37, 2, 30, 3, 20, 19, 13, 32};


	/**
	 * Static counter shared by every instance; it only grows, so ids of closed tabs are never
	 * handed out again during the page's lifetime.
	 */
	private static int tabIdSeq = 0;
	/**
	 * Serves both as the filter value for dashboard bus events and as the id inside CubeTabInfo,
	 * so getDashboardTabId() returns this same string.
	 */
	private final String tabId;

	/**
	 * Becomes true only at the end of initialize(); every method that touches dashboardPresenter
	 * or dashboardPanel checks it, because both stay null until the tab is first shown while
	 * selected.
	 */
	private boolean isInitialized = false;

	private DashboardToolbar toolbar;
	private DashboardPanelPresenter dashboardPresenter;

	private DashboardTransferObject dashboard;
	/**
	 * Snapshot of the definition as last persisted. A null value means the dashboard has no saved
	 * state, and isDirty() then reports true.
	 */
	private DashboardDefinition savedDashboardDefinition;

	private DashboardTabContainerForClosing tabContainerForClosing;

	/**
	 * Holds the bus registrations and the DOM mouse-over registration together, so that
	 * clearImpl() can remove all of them in a single pass.
	 */
	private final Set<HandlerRegistration> dashboardEventHandlers = new HashSet<>();

	/**
	 * Set only by closeSilently(), just before closeMe(); package code reads it through
	 * isClosingSilently().
	 */
	private boolean isClosingSilently = false;

	private DashboardPanel dashboardPanel;

	private DashboardActions actions;
	/**
	 * This renderer and the close handler below are picked once in go(), based on whether the
	 * actions allow configuring the dashboard, and are not re-picked when rights change later.
	 */
	private Consumer<DashboardTab> dirtyStateRenderer;
	private BiConsumer<DashboardTab, AsyncCallback<Void>> closeHandler;

	/**
	 * Passed to DashboardPanel.createDashboardPanel; the one-argument go() fills it with this
	 * tab's own session name.
	 */
	private String topTabSessionName;

	protected DashboardTab() {
		// Takes the counter's value before incrementing it, so the first tab gets "dashboardtab0"
		// and the second gets "dashboardtab1".
		tabId = "dashboardtab" + tabIdSeq++;
	}

	/**
	 * Before lazy initialization there is no presenter, so 0 is reported even when the definition
	 * already contains elements.
	 */
	public int getElementCount() {
		if (isInitialized) {
			return dashboardPresenter.getElements().size();
		} else {
			return 0;
		}
	}

	boolean isClosingSilently() {
		return isClosingSilently;
	}

	DashboardDefinition getSavedDashboardDefinition() {
		return savedDashboardDefinition;
	}

	protected void go(DashboardTransferObject dashboard) {
		// Uses this tab's own session name as the top-tab session name, which suits a dashboard
		// that is not embedded in another tab.
		go(dashboard, getTabSessionName());
	}

	protected void go(DashboardTransferObject dashboard, String topTabSessionName) {
		// Has to be assigned first, because getNamespaceShortcut() and getTabWidgetLabel() both
		// read the definition through this field.
		this.dashboard = dashboard;
		this.topTabSessionName = topTabSessionName;
		DashboardUtil.setGuiResourceId(getElement(), getNamespaceShortcut(),
				dashboard.getDashboardDefinition().getConfiguration().getDashboardName());
		removeTabObject = true;
		setScrollingEnabled(true);
		tabContainerForClosing = new DashboardTabContainerForClosing(this);
		getMainPanel().getElement().getStyle().setOverflowX(Overflow.HIDDEN.getOverflow());
		actions = new DashboardActions(this);
		// closeHandler and dirtyStateRenderer both depend on this single rights check, which
		// DashboardActions makes against this tab.
		boolean canConfigureDashboard = actions.canConfigureDashboard();
		closeHandler = DashboardTabCloseHandler.get(canConfigureDashboard);
		dirtyStateRenderer = DashboardTabDirtyStateRenderer.get(canConfigureDashboard);
		// Runs after the dashboard is set, because the widget label comes from the configuration's
		// display name.
		initTabWidget();
		// Runs after the tab widget exists, because the drag-select handler is attached to
		// getTabWidget().
		registerEventHandlers();

		// A dashboard that is not persisted keeps a null snapshot, so isDirty() reports it as
		// unsaved from the start.
		if (dashboard.isPersisted()) {
			savedDashboardDefinition = new DashboardDefinition(dashboard.getDashboardDefinition());
		}
	}

	protected void initTabWidget() {
		// The same constant 690 appears in getTabInfo() and isDashboardTab(); all three must match
		// for open dashboard tabs to be recognised.
		new TabWidget(getTabWidgetLabel(), this, 690, null);
	}

	protected String getTabWidgetLabel() {
		return dashboard.getDashboardDefinition().getConfiguration().getDisplayName();
	}

	private String getNamespaceShortcut() {
		return MainEntryPoint.get().getClientFactory().getNamespacesCache()
				.getNamespace(getDashboardDefinition().getConfiguration().getNamespaceId()).getShortCut();
	}

	@Override
	public void onBeforeTabDeselected(CubeHandler cubeHandler) {
		super.onBeforeTabDeselected(cubeHandler);
		// The deleted-element restorer exists only once the presenter has been built.
		if (isInitialized) {
			dashboardPresenter.getDeletedElementRestorer().hide();
		}
		// Compares against the workspace's selected tab; when that is not a DashboardTab,
		// navigation is shown again, because initNavigation() may have hidden it for this
		// dashboard.
		if (!isCurrentDashboardTab()) {
			setNavigationVisible(true);
		}
	}

	private boolean isCurrentDashboardTab() {
		return MainEntryPoint.get().getTabbedWorkSpace().getSelectedCubeTab() instanceof DashboardTab;
	}

	public String getDashboardTabId() {
		return getTabInfo().getId();
	}

	private void registerEventHandlers() {
		registerElementEventHandlers();
		registerDashboardEventHandlers();

		addSelectTabForDraggedElementHandler();
	}

	private void registerDashboardEventHandlers() {
		// The bus is shared by every open dashboard tab, so each handler here acts only when the
		// event's tab id equals this tab's tabId.
		dashboardEventHandlers.add(DashboardEventBus.addHandler(PublishDashboard.TYPE,
				(PublishDashboardHandler) dashboard -> {
			if (tabId.equals(dashboard.getDashboardTabId())) {
				// Actions are refreshed afterwards so that buttons reflect the state after
				// publishing.
				publishDashboard(dashboard);
				actions.update();
			}
		}));

		dashboardEventHandlers.add(DashboardEventBus.addHandler(DashboardConfigurationChanged.TYPE,
				(DashboardConfigurationChangedHandler) configuration -> {
			if (tabId.equals(configuration.getDashboardTabId())) {
				applyConfiguration(configuration.getConfiguration());
			}
		}));
	}

	private void registerElementEventHandlers() {
		dashboardEventHandlers.add(DashboardEventBus.addHandler(NewElement.TYPE, (NewElementHandler) newElement -> {
			if (tabId.equals(newElement.getDashboardTabId())) {
				// On private dashboards, a new element's translated display title is moved into
				// its plain element title before the element is added.
				if (isPrivateDashboard()) {
					removeElementTranslations(newElement.getElementDefinition());
				}
				onNewElement(newElement);
			}
		}));

		dashboardEventHandlers.add(
				DashboardEventBus.addHandler(ElementConfigurationChanged.TYPE,
						(ElementConfigurationChangedHandler) event -> {
					if (tabId.equals(event.getDashboardTabId())) {
						// The presenter re-reads its element definition, then the tab recomputes
						// dirtiness, because the configuration change may differ from the saved
						// snapshot.
						findPresenterAndCallApplyElementDefinition(event);
						updateDirtyState();
					}
				}));

		dashboardEventHandlers.add(
				DashboardEventBus.addHandler(OpenNewElementDialog.TYPE, (OpenNewElementDialogHandler) dialog -> {
					if (tabId.equals(dialog.getDashboardTabId())) {
						showNewDashboardElementDialog(dialog.getPopupPosition());
					}
				}));

		dashboardEventHandlers.add(DashboardEventBus.addHandler(ReplaceElement.TYPE, (ReplaceElementHandler) element -> {
			if (tabId.equals(element.getDashboardTabId())) {
				replaceEmptyElement(element);
				updateDirtyState();
			}
		}));

		dashboardEventHandlers.add(DashboardEventBus.addHandler(RestoreElement.TYPE, (RestoreElementHandler) element -> {
			if (tabId.equals(element.getDashboardTabId())) {
				dashboardPresenter.restoreElement(element);
				updateDirtyState();
			}
		}));
	}

	protected void closeSilently() {
		isClosingSilently = true;
		closeMe();
	}

	private void unregisterEventHandlers() {
		// Each registration is removed and the set is then emptied, so a second call does nothing.
		dashboardEventHandlers.forEach(HandlerRegistration::removeHandler);
		dashboardEventHandlers.clear();
	}

	private void onNewElement(NewElement element) {
		// Adds the element first, then updates dirty state, then optionally opens the configure
		// dialog on the presenter it just created.
		DashboardElementPresenter<?, ?, ?> newElementPresenter = addNewElement(element, element.getElementDefinition());
		updateDirtyState();
		if (shouldConfigureImmediately(element.getElementEventType(), element.getElementDefinition())) {
			newElementPresenter.showConfigureElementDialog();
		}
	}

	private DashboardElementPresenter<?, ?, ?> addNewElement(NewElement element, ElementDefinition elementDefinition) {
		// Without a target position the presenter chooses the placement; otherwise the element is
		// placed at the drop position.
		if (element.getTargetPosition() == null) {
			return dashboardPresenter.addElement(elementDefinition);
		}
		return dashboardPresenter.addElement(elementDefinition, element.getTargetPosition());
	}

	private boolean shouldConfigureImmediately(NewElementEventType elementEventType,
	                                           ElementDefinition elementDefinition) {
		// Only elements dropped by drag and drop whose type asks for it get the dialog; elements
		// added any other way are never configured immediately.
		return elementEventType == NewElementEventType.NEW_DROPPED_ELEMENT_EVENT
				&& elementDefinition.getType().shouldConfigureImmediately();
	}

	private void replaceEmptyElement(ReplaceElement element) {
		DashboardElementPresenter presenter = dashboardPresenter.getElementPresenterById(element.getElementId());

		// Must happen before the old presenter is removed, because pinned state, grid bounds and
		// maximized flag are read from that presenter.
		adoptOldDefinition(element.getElementDefinition(), presenter);

		dashboardPresenter.removeElementPresenter(presenter);

		DashboardElementPresenter<?, ?, ?> newDashboardElementPresenter = dashboardPresenter
				.addElement(element.getElementDefinition());

		// A maximized replacement is resized and then maximized, which restores the maximized view
		// that the old element had.
		if (element.getElementDefinition().isMaximized()) {
			newDashboardElementPresenter.onResized();
			newDashboardElementPresenter.onMaximized();
		}
	}

	private void adoptOldDefinition(ElementDefinition newDefinition, DashboardElementPresenter<?, ?, ?> oldElement) {
		newDefinition.setPinned(oldElement.isPinned());
		newDefinition.setGridBounds(oldElement.getElementDefinition().getGridBounds());
		newDefinition.setMaximized(oldElement.getElementDefinition().isMaximized());
	}

	private <T extends ElementDefinition> void findPresenterAndCallApplyElementDefinition(
			ElementConfigurationChanged<T> event) {
		// Looks up the presenter by the id carried in the event and makes it apply its current
		// element definition.
		dashboardPresenter.getElementPresenterById(event.getPresenterId()).applyElementDefinition();
	}

	private void initialize() {
		// Builds the panel and presenter on the first qualifying onShow(); loadConfiguration must
		// follow the presenter's creation because it calls setDashboardConfiguration on it.
		attachCloseHandlerToTabWidget();
		dashboardPanel = DashboardPanel.createDashboardPanel(tabId, actions, topTabSessionName);
		// The presenter is given the element list of the current definition, so it works on the
		// same definition this tab later compares and saves.
		dashboardPresenter = new DashboardPanelPresenter(dashboardPanel,
				dashboard.getDashboardDefinition().getElements());
		loadConfiguration();
		dashboardPresenter.go(this);
		dashboardPresenter.loadElements();
		// Runs while isInitialized is still false, so updateActions() inside it skips
		// actions.update(); only the dirty-state renderer runs here.
		updateDirtyState();
		isInitialized = true;
	}

	private void addSelectTabForDraggedElementHandler() {
		// Hovering an unselected tab while a gridster element is being dragged, and the element
		// fits here, selects the tab so that onShow() can copy the dragged element in.
		dashboardEventHandlers.add(getTabWidget().addDomHandler((MouseOverHandler) event -> {
			if (!isTabSelected() && needToSelectTabForDraggedElement()) {
				select();
			}
		}, MouseOverEvent.getType()));
	}

	private boolean needToSelectTabForDraggedElement() {
		return DashboardUtil.isDraggingInGridster() && canReceiveDraggedElement();
	}

	public DashboardPanel getDashboardPanel() {
		return dashboardPanel;
	}

	private void attachCloseHandlerToTabWidget() {
		getTabWidget().setExecuteCloseHandler(
				new TabWidgetCloseListener(getTabWidget()) {
					@Override
					public void execute() {
						// Closing starts the content clean-up process; when it calls back, the
						// chosen close handler decides how to close and runs clearImpl() through
						// the callback on success.
						ContentCleanUpController.startContentCleanUpProcessFromDashboard(new CubeHandler() {
							@Override
							public void execute() {
								closeHandler.accept(DashboardTab.this, CallbackFactory.instance().create(
										(Void r) -> clearImpl(), false));
							}
						}, tabContainerForClosing);
					}
				});
	}

	/**
	 * createNewDashboardTab
	 *
	 * @return newly created dashboard tab.
	 */
	public static DashboardTab createNewDashboardTab() {
		// A new dashboard is private, lives in the default namespace and gets a unique name built
		// from the localized new-dashboard prefix, for example a prefix plus the next free suffix.
		String namespaceId = MainEntryPoint.get().getClientFactory().getNamespacesCache().getDefaultNamespace()
				.getId();
		return createNewDashboardTab(DashboardTransferObject.createNewPrivateDashboardTransferObject(
				findNewName(Intl.getIntl().TXT_NEW_DASHBOARD(), namespaceId),
				namespaceId, new GlobalDashboardContext()));
	}

	private static DashboardTab createNewDashboardTab(DashboardTransferObject dashboard) {
		// GWT.create lets deferred binding supply a subclass in place of DashboardTab.
		DashboardTab tab = GWT.create(DashboardTab.class);
		tab.go(dashboard);
		tab.enableQuickActionToolbar(WebCubeCollaborationParameters.QuickAccessToolbarType.DASHBOARD);
		// go() already takes this snapshot for persisted dashboards, so a new copy of the same
		// definition is made here.
		if (dashboard.isPersisted()) {
			tab.savedDashboardDefinition = new DashboardDefinition(dashboard.getDashboardDefinition());
		}
		return tab;
	}

	/**
	 * isDashboardTab
	 *
	 * @return true if passed CubeTab can be cast to DashboardTab.
	 */
	public static boolean isDashboardTab(CubeTab cubeTab) {
		// findAlreadyOpenDashboardTab() casts to DashboardTab only after this type check returns
		// true.
		return cubeTab.getTabInfo().getType() == 690;
	}

	public DashboardDefinition getDashboardDefinition() {
		return dashboard.getDashboardDefinition();
	}

	public DashboardTransferObject getDTO() {
		return dashboard;
	}

	@Override
	public void onShow() {
		super.onShow();
		// Nothing is done while tab clean-up is running or when the shown tab is not the selected
		// one.
		if (ContentCleanUpController.hasTabCleanUpOperation() || !isTabSelected()) {
			return;
		}

		if (isInitialized) {
			dashboardPresenter.onDashboardTabShow();
		} else {
			// The please-wait overlay covers the lazy build of panel and elements and is hidden
			// again after initialize() returns.
			MainEntryPoint.showPleaseWaitWithoutTimeout();
			if (isTabSelected()) {
				initialize();
			}
			MainEntryPoint.hidePleaseWait();
		}

		// A drag that entered this tab, possibly through the mouse-over handler, ends with the
		// dragged element copied into this dashboard.
		if (DashboardUtil.isDraggingInGridster() && canReceiveDraggedElement()) {
			DashboardUtil.copyDraggedElementToDashboard(tabId);
		}
	}

	public boolean canReceiveDraggedElement() {
		// Two checks must both pass: the dragged element's type must be available in this tab's
		// object context, and the source element itself must accept that context.
		return DashboardUtil.getCurrentlyDraggedElementType().isAvailableInContextType(getObjectContext())
				&& doesElementObjectContextFit();
	}

	private boolean doesElementObjectContextFit() {
		// The source tab is found by the session name recorded at drag start, and its presenter is
		// queried for the dragged element id.
		String sourceTopTabSessionName = DashboardUtil.getCurrentlyDraggedElementsSourceTopTabSessionName();
		return ((IsOrHasDashboardTab)MainEntryPoint.get().getCubeTab(sourceTopTabSessionName)).getDashboardTab()
				.getDashboardPresenter().getElementPresenterById(DashboardUtil.getCurrentlyDraggedElementId())
				.isAvailableInContextType(getObjectContext());
	}

	@Override
	public void removeNavigationIcons() {
		// With no tabs waiting in the closing container, the clean-up controller checks whether it
		// is done; otherwise it moves on to the first waiting tab.
		if (tabContainerForClosing.getCubeTabs().isEmpty()) {
			ContentCleanUpController.checkCleanUpFinishState();
		} else {
			ContentCleanUpController.onTabSelected(tabContainerForClosing.getCubeTabs().get(0));
		}
		super.removeNavigationIcons();
	}

	void clearImpl() {
		// Clears the widget and the base tab, then drops every event registration, so no bus event
		// can reach this tab after it is closed.
		getTabWidget().clear();
		super.clear();
		unregisterEventHandlers();
		actions.cleanup();
	}

	@Override
	public CubeTabInfo getTabInfo() {
		// Built fresh on each call from the widget's current text and the configuration's custom
		// icon id, so renames and icon changes show up at once.
		String customIconID = dashboard.getDashboardDefinition().getConfiguration().getCustomIconId();
		return CubeTabInfo.create(getTabWidget().getText(), 690, tabId,
				null, customIconID);
	}

	private void loadConfiguration() {
		// Pushes the configuration into widget text, background, icon and presenter; callers must
		// already have a presenter built.
		DashboardConfiguration configuration = dashboard.getDashboardDefinition().getConfiguration();
		getTabWidget().setText(getTabWidgetLabel());
		setBackground(configuration);
		setIcon(configuration);
		dashboardPresenter.setDashboardConfiguration(configuration);
	}

	private void setIcon(DashboardConfiguration configuration) {
		if (configuration.hasCustomIconId()) {
			getTabWidget().setCustomIconID(configuration.getCustomIconId());
		} else {
			// With no custom icon the id is reset to null, so an icon from an earlier
			// configuration does not stay on the widget.
			getTabWidget().setCustomIconID(null);
		}
	}

	private void setBackground(DashboardConfiguration configuration) {
		// A wallpaper image is applied independently of the colours; GuiObjectHelper receives an
		// empty 16-pixel image as fallback.
		if (configuration.hasWallpaperCustomImageId()) {
			final String customImageId = configuration.getWallpaperCustomImageId();
			ElementBackgroundUtil.setBackgroundImage(getMainPanel().getElement(),
					GuiObjectHelper.getImage(customImageId, MainEntryPoint.get().getImages().empty16())
			);
		}
		// Gradient colours take precedence; a single background colour is used only when there is
		// no gradient.
		if (configuration.hasGradientBackgroundColors()) {
			ElementBackgroundUtil.setBackgroundGradient(getMainPanel().getElement(), configuration.getGradientDirection(),
					configuration.getBackgroundColor1(), configuration.getBackgroundColor2());
		} else if (configuration.hasSingleBackgroundColor()) {
			ElementBackgroundUtil.setBackgroundColor(getMainPanel().getElement(),
					configuration.getBackgroundColor1());
		}
	}

	public void showNewDashboarElementDialog() {
		// A null position leaves placement of the new-element dialog to the dialog itself.
		showNewDashboardElementDialog(null);
	}

	private void showNewDashboardElementDialog(Point eventPosition) {
		MainEntryPoint.get().getClientFactory().getNewElementDialog(getObjectContext())
				.show(eventPosition, createContext());
	}

	public void showConfigureDialog() {
		MainEntryPoint.get().getClientFactory().getConfigureDashboardDialog().show(this);
	}

	public void initToolbar() {
		// The toolbar is built once and reused each time navigation is set up again.
		if (toolbar == null) {
			toolbar = new DashboardToolbar(actions);
		}
	}

	@Override
	protected List<ContextMenuPart> getTabContextMenuElements(ContextMenu contextMenu) {
		ContextMenuSection dashboardMenuSection = new ContextMenuSection(contextMenu);
		// The tab's context menu has one section with one dashboard entry whose submenu comes from
		// DashboardContextMenuElements.
		dashboardMenuSection.addElement(createDashboardSubContextMenuElement(contextMenu));
		return Collections.singletonList(dashboardMenuSection);
	}

	private ContextMenuElement createDashboardSubContextMenuElement(ContextMenu contextMenu) {
		DashboardContextMenuElements dashboardContextMenuElements =
				new DashboardContextMenuElements(actions, contextMenu);
		List dashboardContextMenuElementList =
				dashboardContextMenuElements.getElements();
		AbstractImagePrototype proto = MainEntryPoint.get().getImages().dashboardSmall();
		// The popup menu id is derived from the image's GUI resource id by appending "_PopupMenu".
		String popupMenuID = proto.getGUIResourceID() + "_PopupMenu";
		return new ContextMenuElement(proto, Intl.getIntl().TXT_DASHBOARD(), contextMenu,
				dashboardContextMenuElementList, "dashboard", popupMenuID) {
			// The entry itself does nothing on click; only its submenu elements act.
			@Override
			public void onClick(NativeEvent event) {
			}
		};
	}

	@Override
	public void showNavigationIcons() {
		super.showNavigationIcons();
		// Only the selected tab builds navigation and refreshes actions, which keeps toolbar
		// rights in step with the visible dashboard.
		if (isTabSelected()) {
			initNavigation();
			actions.update();
		}
	}

	protected void initNavigation() {
		if (shouldShowToolbar()) {
			initToolbar();
			getNavigation().clearAndAddNavigationTab(toolbar);
			toolbar.getInstance().updateRights();
			setNavigationVisible(true);
		} else {
			setNavigationVisible(false);
		}
	}

	@Override
	public boolean shouldShowToolbar() {
		// Only private and public dashboards can show the toolbar; dynamic and any other types
		// always hide it.
		switch (getDashboardDefinition().getDashboardType()) {
			case PRIVATE:
				return shouldShowToolbarsForPrivateDashboard();
			case PUBLIC:
				return shouldShowToolbarsForPublicDashboard();
			default:
				return false;
		}
	}

	private boolean shouldShowToolbarsForPrivateDashboard() {
		return getUserPreferences().getShowToolbarsInPrivateDashboards() ==
				ClientUserPreferences.ShowToolbarsInPrivateDashboards.ALWAYS;
	}

	private boolean shouldShowToolbarsForPublicDashboard() {
		// && binds tighter than ||, so the result is true for ALWAYS, or for AUTO when the user
		// holds the EDIT right; AUTO without EDIT gives false.
		return getUserPreferences().getShowToolbarsInPublicDashboards() ==
				ClientUserPreferences.ShowToolbarsInPublicDashboards.ALWAYS
				|| getUserPreferences().getShowToolbarsInPublicDashboards() ==
				ClientUserPreferences.ShowToolbarsInPublicDashboards.AUTO
				&& getDTO().hasRight(DashboardInstanceRight.EDIT);
	}

	public void saveCurrentDefinition() {
		AsyncCallback<List<DashboardTransferObject>> callback =
				new AsyncCallbackNoFailure<List<DashboardTransferObject>>() {
					@Override
					public void onSuccessImpl(List<DashboardTransferObject> result) {
						// The service returns a list of saved dashboards; only the first is used,
						// since exactly one was sent.
						onDefinitionSaved(result.get(0));
					}
				};
		// The live dashboard is copied because saveDashboard() purges empty elements from the
		// object it receives, and the live tab keeps its empty placeholders.
		DashboardTransferObject dashboardToSave = new DashboardTransferObject(dashboard);
		saveDashboard(subSessionName, dashboardToSave, callback);
	}

	private void onDefinitionSaved(DashboardTransferObject savedDashboard) {
		// Copies the server-assigned id and modification date into the live dashboard, renumbers
		// element ids and takes the snapshot from the server's version.
		dashboard.setId(savedDashboard.getId());
		dashboard.getDashboardDefinition().setModificationDate(savedDashboard.getDashboardDefinition().getModificationDate());
		dashboard.getDashboardDefinition().updateElementIds();
		savedDashboardDefinition = new DashboardDefinition(savedDashboard.getDashboardDefinition());
		updateDirtyState();
	}

	public void updateDirtyState() {
		// A destroyed tab has no widget left to render, so late async callbacks are ignored here.
		if (isDestroyed()) {
			return;
		}

		dirtyStateRenderer.accept(this);
		updateActions();
	}

	public boolean isDirty() {
		// A dashboard that has never been saved is always dirty.
		if (savedDashboardDefinition == null) {
			return true;
		}

		DashboardDefinition currentDefinition = new DashboardDefinition(dashboard.getDashboardDefinition());
		// Empty elements are purged from a copy before comparing, since saved definitions are
		// purged too; adding only empty placeholders to a saved dashboard therefore leaves
		// isDirty() false.
		currentDefinition.purgeEmptyElements();
		return !savedDashboardDefinition.equals(currentDefinition);
	}

	public void onButtonDelete() {
		String dashboardName = getDashboardDefinition().getConfiguration().getDisplayName();
		// The DTO is captured before the dialog opens, and the confirm callback deletes that
		// captured object.
		DashboardTransferObject dashboardToDelete = getDTO();
		new ConfirmDialog(
				Intl.getIntl().DASHBOARD_CONFIRM_DIALOG_DELETE_CAPTION(),
				MessageFormat.format(Intl.getIntl().DASHBOARD_CONFIRM_DIALOG_DELETE_MSG(), dashboardName)) {
			@Override
			public void onConfirm() {
				deleteDashboard(dashboardToDelete);
			}
		}.center();
	}

	private void deleteDashboard(DashboardTransferObject dashboard) {
		// A dashboard that was never saved has nothing on the server, so only the tab widget is
		// cleared.
		if (this.dashboard.isPersisted()) {
			deletePersistedDashboard(dashboard);
		} else {
			getTabWidget().clear();
		}
	}

	private void deletePersistedDashboard(DashboardTransferObject dashboard) {
		MainEntryPoint.showPleaseWaitWithoutTimeout();
		AsyncCallback deleteCallback = CallbackFactory.instance()
				.create(result -> closeSilently(), true);
		MainEntryPoint.get().getClientFactory().getDashboardsCache().deleteDashboards(subSessionName, dashboard, deleteCallback);
	}

	public void onButtonRefresh() {
		dashboardPresenter.onButtonRefresh();
	}

	public void onButtonDuplicate() {
		DashboardConfiguration config = getDashboardDefinition().getConfiguration();
		// The copy gets the next free copy name in the same namespace and opens as a new tab.
		addDashboardToTabPanel(copyDefinitionWithNewName(findCopyName(config.getDisplayName(), config.getNamespaceId())));
	}

	private DashboardTransferObject copyDefinitionWithNewName(String name) {
		DashboardDefinition dashboardDefinition = new DashboardDefinition(dashboard.getDashboardDefinition());
		dashboardDefinition.getConfiguration().setDashboardName(name);
		dashboardDefinition.setDashboardType(DashboardType.PRIVATE);
		removeTranslations(dashboardDefinition);
		// A null id marks the copy as unsaved, and it receives every instance right because it
		// becomes the user's own private dashboard.
		return new DashboardTransferObject(null, dashboardDefinition, DashboardInstanceRight.getAllInstanceRights());
	}

	private void removeTranslations(DashboardDefinition dashboardDefinition) {
		// Clearing the display name and element display titles keeps the copy from carrying over
		// translated texts of the original.
		dashboardDefinition.getConfiguration().setDisplayName(null);
		dashboardDefinition.getElements().forEach(this::removeElementTranslations);
	}

	private void removeElementTranslations(ElementDefinition elementDefinition) {
		ElementSettings elementSettings = elementDefinition.getElementSettings();
		// The translated display title becomes the element title, and the display title is then
		// cleared.
		elementSettings.setElementTitle(elementSettings.getDisplayTitle());
		elementSettings.setDisplayTitle(null);
	}

	protected boolean isAutoLayout() {
		return isInitialized && dashboardPresenter.isAutoLayout();
	}

	/**
	 * findOpenAndSavedDashboardNames
	 *
	 * @return List<DashboardTransferObjectDigest>
	 */
	private static List<DashboardTransferObjectDigest> findOpenAndSavedDashboardNames() {
		// A null argument is passed, and the result covers both open tabs and saved dashboards, so
		// new and copy names avoid either kind of clash.
		return DashboardUtil.findOpenAndSavedDashboards(null);
	}

	/**
	 * isNewNameNotInUse
	 *
	 * @param newItemName String
	 *
	 * @return boolean
	 */
	protected static boolean isNewNameNotInUse(String newItemName, String namespaceId) {
		return DashboardNameHelper.instance().isUnusedDashboardNameInNamespace(newItemName, namespaceId,
				findOpenAndSavedDashboardNames());
	}

	/**
	 * findNewName
	 *
	 * @param prefix String
	 *
	 * @return String
	 */
	protected static String findNewName(String prefix, String namespaceId) {
		return DashboardNameHelper.instance().findNextNewName(prefix, namespaceId, findOpenAndSavedDashboardNames());
	}

	/**
	 * findCopyName
	 *
	 * @param oldName String
	 *
	 * @return String
	 */
	private String findCopyName(String oldName, String namespaceId) {
		return DashboardNameHelper.instance().findNextCopyName(oldName, namespaceId, findOpenAndSavedDashboardNames());
	}

	/**
	 * isLayoutLocked
	 *
	 * @return boolean
	 */
	public boolean isLayoutLocked() {
		// Before lazy initialization the layout is reported as unlocked.
		if (isInitialized) {
			return dashboardPresenter.isLayoutLocked();
		}

		return false;
	}

	public void onLockLayout(boolean newState) {
		dashboardPresenter.onLockLayout(newState);
	}

	public void onLayoutChanged(final AutoLayout layout, boolean fillWithEmptyElementsSelected) {
		// Layout changes before initialization are ignored; after it they are applied and the
		// dirty state is recomputed.
		if (isInitialized) {
			dashboardPresenter.onAutolayoutChanged(layout, fillWithEmptyElementsSelected);
			updateDirtyState();
		}
	}

	public void onLayoutCancelled() {
		dashboardPresenter.onAutolayoutCancel();
	}

	public void onLayoutFinished() {
		dashboardPresenter.onAutolayoutFinished();
	}

	public void onConfigurationChanged(final DashboardConfiguration configuration) {
		if (isInitialized) {
			applyConfiguration(configuration);
		}
	}

	/**
	 * findAlreadyOpenDashboardTab
	 *
	 * @param digest DashboardTransferObjectDigest
	 *
	 * @return DashboardTab
	 */
	private static DashboardTab findAlreadyOpenDashboardTab(DashboardTransferObjectDigest digest) {
		// Linear scan of workspace tabs, matching on the dashboard id with Objects.equals.
		for (CubeTab cubeTab : MainEntryPoint.get().getTabbedWorkSpace().getCubeTabs()) {
			if (isDashboardTab(cubeTab)) {
				DashboardTab dashboardTab = (DashboardTab) cubeTab;
				if (Objects.equals(digest.getId(), dashboardTab.dashboard.getId())) {
					return dashboardTab;
				}
			}
		}
		return null;
	}

	/**
	 * getTabContainerForClosing
	 *
	 * @return DashboardTabContainerForClosing
	 */
	public DashboardTabContainerForClosing getTabContainerForClosing() {
		return tabContainerForClosing;
	}

	public void onButtonPublish() {
		MainEntryPoint.get().getClientFactory().getPublishDashboardPresenter()
				.show(tabId, getDashboardDefinition().getConfiguration());
	}

	private void publishDashboard(PublishDashboard publishDTO) {
		// A public copy is saved; on success it opens in its own tab, and the private original is
		// deleted unless the user asked to keep it.
		DashboardTransferObject toSave = createPublicDashboard(publishDTO);
		AsyncCallback<List<DashboardTransferObject>> callback =
				new AsyncCallbackNoFailure<List<DashboardTransferObject>>() {
					@Override
					public void onSuccessImpl(List<DashboardTransferObject> result) {
						addDashboardToTabPanel(result.get(0));
						if (!publishDTO.isKeepPrivateDashboard()) {
							deleteDashboard(dashboard);
						}
					}
				};
		saveDashboard(subSessionName, toSave, callback);
	}

	private DashboardTransferObject createPublicDashboard(PublishDashboard publishDTO) {
		// Works on a copy, so namespace, name and type changes never touch the private dashboard
		// shown in this tab.
		DashboardDefinition copiedDashboardDefinition =
				new DashboardDefinition(dashboard.getDashboardDefinition());

		DashboardConfiguration config = copiedDashboardDefinition.getConfiguration();
		config.setNamespaceId(publishDTO.getNamespaceId());
		config.setDashboardName(publishDTO.getNewDashboardName());
		copiedDashboardDefinition.setDashboardType(DashboardType.PUBLIC);

		return new DashboardTransferObject(copiedDashboardDefinition);
	}

	public void onButtonAutolayout() {
		// The presenter enters auto-layout mode before the dialog opens; the dialog reports back
		// through onLayoutChanged, onLayoutCancelled or onLayoutFinished.
		dashboardPresenter.onAutolayoutStart();
		MainEntryPoint.get().getClientFactory().getAutoLayoutDialog().show(this);
	}

	private void applyConfiguration(DashboardConfiguration configuration) {
		// Replaces the configuration on the live definition, re-renders it and then recomputes
		// dirtiness against the snapshot.
		dashboard.getDashboardDefinition().setConfiguration(configuration);
		loadConfiguration();
		updateDirtyState();
	}

	public boolean hasEditRight() {
		return dashboard.hasRight(DashboardInstanceRight.EDIT);
	}

	protected boolean canAddDashboardElement() {
		return actions.canAddDashboardElement();
	}

	protected boolean isDynamicDashboard() {
		return getDashboardDefinition().getDashboardType() == DashboardType.DYNAMIC;
	}

	protected boolean isPublicDashboard() {
		return getDashboardDefinition().getDashboardType() == DashboardType.PUBLIC;
	}

	protected boolean isPrivateDashboard() {
		return getDashboardDefinition().getDashboardType() == DashboardType.PRIVATE;
	}

	public boolean isPrivateOrModifiablePublicDashboard() {
		return isPrivateDashboard() || isPublicDashboardWithEditRight();
	}

	private boolean isPublicDashboardWithEditRight() {
		return isPublicDashboard() && hasEditRight();
	}

	public boolean hasDeleteRight() {
		return dashboard.hasRight(DashboardInstanceRight.DELETE);
	}

	protected boolean isCurrentDefinitionPersisted() {
		return getDTO().isPersisted();
	}

	/**
	 * createOrOpenDashboardTab
	 *
	 * @param digest DashboardTransferObjectDigest
	 */
	public static void createOrOpenDashboardTab(DashboardTransferObjectDigest digest) {
		DashboardTab dashboardTab = findAlreadyOpenDashboardTab(digest);
		// An already open tab for the same dashboard id is selected rather than opened a second
		// time.
		if (dashboardTab == null) {
			createDashboardTab(digest);
		} else {
			dashboardTab.select();
		}
	}

	/**
	 * createDashboardTab
	 *
	 * @param digest DashboardTransferObjectDigest
	 */
	private static void createDashboardTab(DashboardTransferObjectDigest digest) {
		String sessionName = MainEntryPoint.get().getCache().getSubSessionName("");

		// On success the loaded dashboard opens in a tab; on failure a placeholder tab is opened
		// and the error dialog is shown.
		AsyncCallback<DashboardTransferObject> callback = CallbackFactory.instance().create(
				DashboardTab::addDashboardToTabPanel,
				caught -> openDashboardWithErrorDialog(caught, digest),
				true
		);
		DashboardService.Instance.getInstance().getDashboard(sessionName, digest.getId(), digest.getType(), callback);
	}

	/**
	 * addDashboardToTabPanel
	 *
	 * @param result DashboardTransferObject
	 */
	public static DashboardTab addDashboardToTabPanel(DashboardTransferObject result) {
		DashboardTab tab;
		tab = DashboardTab.createNewDashboardTab(result);
		MainEntryPoint.get().getTabbedWorkSpace().add(tab);
		return tab;
	}

	private static void openDashboardWithErrorDialog(Throwable caught, DashboardTransferObjectDigest dashboardTransferObjectDigest) {
		// The placeholder is built from the digest alone; its snapshot is cleared so that it shows
		// as unsaved.
		DashboardTab tab = addDashboardToTabPanel(new DashboardTransferObject(dashboardTransferObjectDigest, new GlobalDashboardContext()));
		tab.savedDashboardDefinition = null;
		tab.updateDirtyState();
		new RPCExceptionDialog(
				Intl.getIntl().ERR_READ_DASHBOARD_TITLE(),
				Intl.getIntl().ERR_READ_DASHBOARD_MESSAGE(),
				caught).center();
	}

	public boolean isInOneColumnMode() {
		return isInitialized && dashboardPresenter.isOneColumnMode();
	}

	protected void updateActions() {
		if (isInitialized) {
			actions.update();
		}
	}

	public boolean isInAutostart() {
		// Autostart applies only to saved dashboards with no object context; their cached entry
		// holds the flag.
		if (dashboard.isPersisted() && dashboard.hasObjectContext(ObjectContext.NONE)) {
			return MainEntryPoint.get().getClientFactory().getDashboardsCache()
					.getDashboardById(dashboard.getId()).isInAutostart();
		}
		return false;
	}

	public DashboardActions getActions() {
		return actions;
	}

	public D createContext() {
		// Unchecked cast; see the note on the type parameter.
		return (D)new DashboardTabContextImpl(this);
	}

	private void saveDashboard(final String sessionName, final DashboardTransferObject dto,
	                                  AsyncCallback<List<DashboardTransferObject>> callback) {

		AsyncCallback<List<DashboardTransferObject>> callback2 = CallbackFactory.instance().create(
				result -> {
					MainEntryPoint.get().getCache().getDashboardsCache().updateCachedDashboards(result);
					callback.onSuccess(result);
				},
				true
		);
		// Mutates the given DTO, which is why callers pass a copy instead of the live dashboard.
		dto.getDashboardDefinition().purgeEmptyElements();
		MainEntryPoint.showPleaseWaitWithoutTimeout();
		DashboardService.Instance.getInstance().saveDashboards(sessionName, Collections.singletonList(dto), callback2);
	}

	public ObjectContext getObjectContext() {
		// The base tab has no object context; this value drives element-type availability in
		// canReceiveDraggedElement() and the new-element dialog.
		return ObjectContext.NONE;
	}

	public int[] getPossibleDragElements() {
		// Returns the static array itself rather than a copy.
		return POSSIBLE_DRAG_ITEMS;
	}

	@Override
	public DashboardTab<D> getDashboardTab() {
		return this;
	}

	DashboardPanelPresenter getDashboardPresenter() {
		return dashboardPresenter;
	}
}
