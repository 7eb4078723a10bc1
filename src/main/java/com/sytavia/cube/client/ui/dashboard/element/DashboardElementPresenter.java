/*
 * Drives one dashboard element: it wires the view's header buttons and hover handlers, tracks the
 * element's ElementState (availability combined with small or normal size), and recomputes which
 * buttons are visible from the parent dashboard's modes. go() binds listeners, sets the initial
 * button visibility, adds the widget, then runs applyElementDefinition, whose updateState resolves
 * availability in up to three steps: context type, the type availability cache, then a server
 * query. Each step ends in setState, which hands the view a numbered start/finish pair. Layout
 * callbacks from the parent (resize, move, drag, maximize, minimize, pin, lock) write bounds and
 * flags into the element definition and refresh the buttons. cleanup() marks the presenter
 * destroyed, which it reports through AsyncCallbackReceiver to the callbacks created with it as
 * receiver.
 */
package com.sytavia.cube.client.ui.dashboard.element;

import com.google.gwt.dom.client.Element;
import com.google.gwt.event.dom.client.DomEvent;
import com.google.gwt.event.dom.client.MouseOutEvent;
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.event.dom.client.MouseOverEvent;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.google.gwt.event.shared.EventHandler;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.EventListener;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HasWidgets;
import com.google.gwt.user.client.ui.IsWidget;
import com.google.gwt.user.client.ui.Widget;
import com.google.web.bindery.event.shared.HandlerRegistration;
import com.sytavia.cube.client.ExecuteHandler;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.cache.ElementTypeAvailabilityCache;
import com.sytavia.cube.client.common.AsyncCallbackReceiver;
import com.sytavia.cube.client.common.CallbackFactory;
import com.sytavia.cube.client.dashboard.DashboardServiceAsync;
import com.sytavia.cube.client.dashboard.DashboardUtil;
import com.sytavia.cube.client.dashboard.definition.DashboardConfiguration;
import com.sytavia.cube.client.dashboard.definition.DashboardContext;
import com.sytavia.cube.client.dashboard.definition.ElementDefinition;
import com.sytavia.cube.client.dashboard.definition.ElementSettings;
import com.sytavia.cube.client.dashboard.definition.GridBounds;
import com.sytavia.cube.client.dashboard.definition.Overflow;
import com.sytavia.cube.client.ui.dashboard.CouldNotLoadElementMessage;
import com.sytavia.cube.client.ui.dashboard.DashboardPanelPresenter;
import com.sytavia.cube.client.ui.dashboard.DashboardTab;
import com.sytavia.cubeHelper.client.dashboard.definition.ObjectContext;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * V is a view rendering definitions of type T, and D is the tab type of the parent dashboard
 * presenter that owns layout decisions such as maximize, pin and grid mutation.
 */
public class DashboardElementPresenter<V extends DashboardElementPresenter.View<T>, T extends ElementDefinition, D extends DashboardTab<?>>
		implements AsyncCallbackReceiver {

	/**
	 * Starts in the NEW state, so onResized does not recompute a state until the first
	 * availability result has been applied.
	 */
	private ElementState state = ElementState.newState();
	protected V view;
	protected DashboardPanelPresenter<D> parentDashboardPresenter;
	/**
	 * Set only through onLockLayout; while true the move, pin and close controls are hidden.
	 */
	private boolean layoutLocked;
	private final T elementDefinition;
	private final ElementTypeAvailabilityCache elementTypeAvailabilityCache;
	/**
	 * While true the hover handler neither shows nor hides the button group, so dragging does not
	 * make it flicker.
	 */
	private boolean dragging;
	/**
	 * Holds DOM handler registrations from bind and those passed to registerHandlerForCleanup;
	 * cleanup removes them all.
	 */
	private final Set<HandlerRegistration> handlerRegistrations = new HashSet<>();
	private final DashboardServiceAsync dashboardService;
	/**
	 * Incremented once per state change notification and passed to both onStateChangeStarted and
	 * onStateChangeFinished, so the view can pair them; the first change uses 0.
	 */
	private int nextEventId = 0;
	private boolean isDestroyed = false;

	public DashboardElementPresenter(V view, DashboardPanelPresenter<D> parentDashboardPresenter,
			T elementDefinition, DashboardServiceAsync dashboardService, ElementTypeAvailabilityCache availabilityCache) {
		super();
		this.view = view;
		this.parentDashboardPresenter = parentDashboardPresenter;
		this.dashboardService = dashboardService;
		this.elementDefinition = elementDefinition;
		elementTypeAvailabilityCache = availabilityCache;
	}

	public DashboardServiceAsync getDashboardService() {
		return dashboardService;
	}

	/**
	 * Button visibility is set before the widget is added so it is not shown with default buttons;
	 * the definition is applied last because updateState may finish asynchronously.
	 */
	public void go(HasWidgets widgets) {
		bind();
		updateButtonGroup();
		widgets.add(view.asWidget().asWidget());
		applyElementDefinition();
	}

	protected void bind() {
		MouseHoverEventHandler handler = new MouseHoverEventHandler();
		addDomHandlerToView(handler, MouseOverEvent.getType());
		addDomHandlerToView(handler, MouseOutEvent.getType());

		// Each listener is registered for ONCLICK only but still checks the event type before
		// acting.
		view.addEventListener(view.getElementButton(ElementButton.REFRESH), event -> {
			if (event.getTypeInt() == Event.ONCLICK) {
				onRefreshButton();
			}
		}, Event.ONCLICK);

		view.addEventListener(view.getElementButton(ElementButton.MINMAX), event -> {
			if (event.getTypeInt() == Event.ONCLICK) {
				parentDashboardPresenter.onElementMaximizeOrMinimize(this);
			}
		}, Event.ONCLICK);

		view.addEventListener(view.getElementButton(ElementButton.PIN), event -> {
			if (event.getTypeInt() == Event.ONCLICK) {
				parentDashboardPresenter.onElementPinnedOrUnpinned(this);
			}
		}, Event.ONCLICK);

		// The modal panel is shown while the element is minimized, so a click on it toggles
		// maximize the same way the MINMAX button does.
		view.addEventListener(view.getModalPanel(), event -> {
			if (event.getTypeInt() == Event.ONCLICK) {
				parentDashboardPresenter.onElementMaximizeOrMinimize(this);
			}
		}, Event.ONCLICK);

		view.addEventListener(view.getElementButton(ElementButton.CLOSE), event -> {
			if (event.getTypeInt() == Event.ONCLICK) {
				onCloseButton();
			}
		}, Event.ONCLICK);

		view.addEventListener(view.getElementButton(ElementButton.CONFIGURE), event -> {
			if (event.getTypeInt() == Event.ONCLICK) {
				showConfigureElementDialog();
			}
		}, Event.ONCLICK);

		// Clicks on the small view toggle maximize except in one-column mode, where they are
		// ignored.
		view.setSmallViewListener(event -> {
			if (event.getTypeInt() != Event.ONCLICK || parentDashboardPresenter.isOneColumnMode()) {
				return;
			}
			parentDashboardPresenter.onElementMaximizeOrMinimize(this);
		});
	}

	/**
	 * Keeps the registration so cleanup can detach the handler from the view's widget.
	 */
	private <H extends EventHandler> void addDomHandlerToView(H handler, DomEvent.Type<H> type) {
		Widget widget = view.asWidget().asWidget();
		handlerRegistrations.add(widget.addDomHandler(handler, type));
	}

	public void setGridBounds(GridBounds bounds) {
		setGridBounds(bounds.getX(), bounds.getY(), bounds.getW(), bounds.getH());
	}

	/**
	 * Once attached, the parent must move the widget so the dashboard grid stays consistent;
	 * before that, the view just records the bounds.
	 */
	public void setGridBounds(int x, int y, int w, int h) {
		if (view.isAttached()) {
			parentDashboardPresenter.mutateWidget(this, x, y, w, h);
		} else {
			view.setGridBounds(x, y, w, h);
		}
	}

	public String getElementId() {
		return view.getElementId();
	}

	/**
	 * Sets the maximized flag, updates header and buttons, and hides the modal panel, which only a
	 * minimized element shows.
	 */
	public void onMaximized() {
		getElementDefinition().setMaximized(true);
		view.switchMaximizeButtonToMinimize();
		view.positionButtonGroup(parentDashboardPresenter.getPreferredRowCount(), elementDefinition,
				parentDashboardPresenter.isOneColumnMode());
		view.setHeaderClass("maximized");
		view.hideModalPanel();
		updateButtonGroup();
	}

	public void onSwitchToFreeLayout() {
		getElementDefinition().setMaximized(false);
		view.switchMinimizeButtonToMaximize();
		view.setHeaderClass("normal");
		view.hideModalPanel();
		view.positionButtonGroup(parentDashboardPresenter.getPreferredRowCount(), elementDefinition,
				parentDashboardPresenter.isOneColumnMode());
		updateButtonGroup();
	}

	/**
	 * Shows the modal panel so that a click anywhere on the minimized element reaches the maximize
	 * toggle.
	 */
	public void onMinimized() {
		view.switchMinimizeButtonToMaximize();
		view.setHeaderClass("minimized");
		view.showModalPanel();
		getElementDefinition().setMaximized(false);
		view.positionButtonGroup(parentDashboardPresenter.getPreferredRowCount(), elementDefinition,
				parentDashboardPresenter.isOneColumnMode());
		updateButtonGroup();
	}

	public void onPinned() {
		view.switchPinButtonToPinned();
		getElementDefinition().setPinned(true);
		updateButtonGroup();
	}

	public void onUnpinned() {
		view.switchPinButtonToUnpinned();
		getElementDefinition().setPinned(false);
		updateButtonGroup();
	}

	public final void onRefreshButton() {
		updateState();
	}

	public boolean isMaximized() {
		return elementDefinition.isMaximized();
	}

	/**
	 * Not stored: it is derived each time. It is true when another element is maximized, this one
	 * is not, and the dashboard is not in one-column mode.
	 */
	public boolean isMinimized() {
		return parentDashboardPresenter.isOneElementMaximized() && !isMaximized()
				&& !parentDashboardPresenter.isOneColumnMode();
	}

	public boolean isPinned() {
		return elementDefinition.isPinned();
	}

	@Override
	public boolean isDestroyed() {
		return isDestroyed;
	}

	/**
	 * isDestroyed is set first so callbacks that check it stop acting; then listeners on every
	 * ElementButton and the modal panel are removed before the view cleans up.
	 */
	public void cleanup() {
		isDestroyed = true;
		Arrays.stream(ElementButton.values())
				.forEach(button -> view.removeAllEventListeners(view.getElementButton(button)));
		view.removeAllEventListeners(view.getModalPanel());
		removeHanderRegistrations();
		view.cleanup();
	}

	/**
	 * Clearing the set means a second cleanup call does not remove the same handlers again.
	 */
	private void removeHanderRegistrations() {
		handlerRegistrations.forEach(HandlerRegistration::removeHandler);
		handlerRegistrations.clear();
	}

	protected void registerHandlerForCleanup(HandlerRegistration registration) {
		handlerRegistrations.add(registration);
	}

	public void onLockLayout(boolean layoutLocked) {
		this.layoutLocked = layoutLocked;
		updateButtonGroup();
	}

	private void updateMoveButtonVisible() {
		boolean visible = isPrivateOrModifiablePublicDashboard() && !isPinned() && !isLayoutLocked()
				&& !parentDashboardPresenter.isOneElementMaximized() && !parentDashboardPresenter.isOneColumnMode();
		view.setElementDraggable(visible);
	}

	private void updateMinMaxButtonVisible() {
		boolean visible = !isDynamicDashboard() && !parentDashboardPresenter.isOneColumnMode();
		view.setButtonVisible(ElementButton.MINMAX, visible);
	}

	private void updatePinButtonVisible() {
		boolean visible = isPrivateOrModifiablePublicDashboard() && !parentDashboardPresenter.isOneElementMaximized()
				&& !isLayoutLocked() && !parentDashboardPresenter.isOneColumnMode();
		view.setButtonVisible(ElementButton.PIN, visible);
	}

	private void updateCloseButtonVisible() {
		boolean visible = isPrivateOrModifiablePublicDashboard() && !isLayoutLocked() && !isPinned();
		view.setButtonVisible(ElementButton.CLOSE, visible);
	}

	private void updateRefreshButtonVisible() {
		boolean visible = !isDynamicDashboard() && !isMinimized();
		view.setButtonVisible(ElementButton.REFRESH, visible);
	}

	/**
	 * The configure button shows when the element is available, or not available but of a type
	 * configurable in that case, and only on a modifiable dashboard while not minimized.
	 */
	private void updateConfigureButtonVisible() {
		AvailabilityTransferObject availability = state.getAvailability();
		boolean visible = (availability.isAvailable()
				|| availability.isNotAvailable() && getElementDefinition().getType().isNotAvailableElementConfigurable())
				&& isPrivateOrModifiablePublicDashboard() && !isMinimized();
		view.setButtonVisible(ElementButton.CONFIGURE, visible);
	}

	public boolean isLayoutLocked() {
		return layoutLocked;
	}

	public void onResizeStart() {
		view.onResizeStart();
	}

	/**
	 * Bounds are stored in the definition only when the dashboard is not auto-laid-out.
	 */
	public void onResized() {
		onResized(!parentDashboardPresenter.isAutoLayout());
	}

	/**
	 * The state is recomputed with refresh false, so the view is notified only when the size class
	 * changes, for example when a resize moves the element from normal to small. view.onResized
	 * then gets the updated state.
	 */
	public void onResized(boolean storeBounds) {
		GridBounds gridBounds = view.getGridBounds();
		if (storeBounds) {
			elementDefinition.setGridBounds(gridBounds);
		}
		if (state.getState() != ElementState.State.NEW) {
			setState(computeNewState(state.getAvailability()), false);
		}
		updateButtonGroup();
		view.onResized(state, elementDefinition, isMinimized());
	}

	/**
	 * Under auto layout the position is left to the dashboard and not written into the definition.
	 */
	public void onMoved() {
		GridBounds gridBounds = view.getGridBounds();
		if (!parentDashboardPresenter.isAutoLayout()) {
			elementDefinition.setGridBounds(gridBounds);
		}
	}

	/**
	 * The field is assigned after the notification so doStateChanged still sees the previous state
	 * as this.state when it reports old and new.
	 */
	private void setState(ElementState state, boolean refresh) {
		if (!this.state.equals(state) || refresh) {
			doStateChanged(state, refresh);
		}
		this.state = state;
	}

	/**
	 * Logs the transition, takes the next event id, and signals the start to the view before
	 * onStateChanged completes it, possibly asynchronously.
	 */
	private void doStateChanged(ElementState state, boolean refresh) {
		DashboardUtil.log(getClass().getSimpleName() + "[" + getElementId() + "]: " + this.state.getState() + " -> "
				+ state.getState() + (refresh ? " REFRESH" : ""));
		int eventId = nextEventId++;
		view.onStateChangeStarted(eventId);
		onStateChanged(this.state, state, refresh, eventId);
	}

	/**
	 * Re-sends the current state as both old and new with refresh set, without changing the stored
	 * state.
	 */
	protected final void forceStateChanged() {
		DashboardUtil.log(getClass().getSimpleName() + "[" + getElementId() + "]: force state changed");
		doStateChanged(getElementState(), true);
	}

	/**
	 * When a label is needed, the finish call is delayed until the label has been fetched and set,
	 * so the view finishes with the label in place; otherwise it finishes right away.
	 */
	protected void onStateChanged(ElementState oldState, ElementState newState, boolean refresh, int eventId) {
		if (shouldFetchDisplayLabel(newState.getState())) {
			getDashboardService().getDisplayLabel(getSubSessionName(), elementDefinition, getTabSessionName(),
					getDashboardContext(), CallbackFactory.instance().create(label -> {
						view.setDisplayLabel(label);
						view.onStateChangeFinished(oldState, newState, elementDefinition, refresh, eventId);
					}, true, this));
		} else {
			view.onStateChangeFinished(oldState, newState, elementDefinition, refresh, eventId);
		}
	}

	/**
	 * A label is fetched only for a small, available element whose view has an unknown label and
	 * no header text, and whose type's factory has a server-side display name.
	 */
	private boolean shouldFetchDisplayLabel(ElementState.State state) {
		return state.isSmallAvailable() && view.hasUnknownDisplayLabel() && !view.hasHeaderLabelText()
				&& getElementType().getElementFactory().hasServerSideDisplayName();
	}

	/**
	 * Maps availability and size to one of four states; for example an available element whose
	 * bounds fall under the small threshold becomes availableSmall.
	 */
	private ElementState computeNewState(AvailabilityTransferObject availability) {
		boolean shouldBeSmall = shouldBeSmall(view.getGridBounds(), availability);
		if (availability.isAvailable()) {
			if (shouldBeSmall) {
				return ElementState.availableSmall(availability);
			}
			return ElementState.availableNormal(availability);
		} else if (shouldBeSmall) {
			return ElementState.notAvailableSmall(availability);
		} else {
			return ElementState.notAvailableNormal(availability);
		}
	}

	/**
	 * For a not-available element, the small size of the could-not-load message decides, whatever
	 * the policy. Otherwise the policy ALWAYS or NEVER wins, and only the remaining policy
	 * compares the bounds with the type factory's small bounds.
	 */
	protected final boolean shouldBeSmall(GridBounds gridBounds, AvailabilityTransferObject availability) {
		if (availability.isNotAvailable()) {
			return gridBounds.isOneDimensionSmaller(CouldNotLoadElementMessage.getSmallGridbounds());
		}
		ElementSettings.SmallViewPolicy smallViewPolicy = getSmallViewPolicy();
		if (smallViewPolicy == ElementSettings.SmallViewPolicy.ALWAYS) {
			return true;
		} else if (smallViewPolicy == ElementSettings.SmallViewPolicy.NEVER) {
			return false;
		} else {
			return gridBounds.isOneDimensionSmaller(getElementType().getElementFactory().getSmallGridbounds());
		}
	}

	private ElementSettings.SmallViewPolicy getSmallViewPolicy() {
		return elementDefinition.getElementSettings().getSmallViewPolicy();
	}

	protected ElementType getElementType() {
		return elementDefinition.getType();
	}

	public void onDragStart() {
		dragging = true;
	}

	/**
	 * Unlike onMoved, the dragged bounds are written into the definition whether or not the
	 * dashboard uses auto layout.
	 */
	public void onDragStop(String source) {
		dragging = false;
		view.onDragged(parentDashboardPresenter.getPreferredRowCount(), elementDefinition,
				parentDashboardPresenter.isOneColumnMode());
		GridBounds gridBounds = view.getGridBounds();
		elementDefinition.setGridBounds(gridBounds);
	}

	public final T getElementDefinition() {
		return elementDefinition;
	}

	/**
	 * The dialog is chosen by the dashboard's context type and gets a fresh context from the
	 * parent's tab.
	 */
	public void showConfigureElementDialog() {
		MainEntryPoint.get().getClientFactory().getConfigureElementDialog(getDashboardContext().getContextType()).show(
				parentDashboardPresenter.getDashboardTab().createContext(), getElementDefinition(), getElementId());
	}

	protected String getSubSessionName() {
		return parentDashboardPresenter.getSubSessionName();
	}

	protected String getTabSessionName() {
		return parentDashboardPresenter.getTabSessionName();
	}

	/**
	 * Each update reads the parent's current modes, so this runs after every change to lock, pin,
	 * maximize or state.
	 */
	public void updateButtonGroup() {
		updatePinButtonVisible();
		updateConfigureButtonVisible();
		updateMoveButtonVisible();
		updateMinMaxButtonVisible();
		updateCloseButtonVisible();
		updateRefreshButtonVisible();
	}

	private boolean isDynamicDashboard() {
		return parentDashboardPresenter.isDynamicDashboard();
	}

	private boolean isPrivateOrModifiablePublicDashboard() {
		return parentDashboardPresenter.isPrivateOrModifiablePublicDashboard();
	}

	/**
	 * Settings are applied to the view before the state is resolved, so the state change renders
	 * into a configured view.
	 */
	public void applyElementDefinition() {
		applyElementSettings();
		updateState();
	}

	/**
	 * Types not offered in the dashboard's context type go straight to a not-available state;
	 * others look up the type availability cache.
	 */
	private void updateState() {
		ObjectContext contextType = parentDashboardPresenter.getDashboardContext().getContextType();
		ElementType type = elementDefinition.getType();
		if (type.isAvailableInContextType(contextType)) {
			updateStateFromTypeAvailabilityCache(type);
		} else {
			updateToElementTypeNotAvailableInContextState(contextType, type);
		}
	}

	private void updateStateFromTypeAvailabilityCache(ElementType type) {
		elementTypeAvailabilityCache.get(getSubSessionName(), type,
				CallbackFactory.instance().create(this::updateStateImpl, false, this));
	}

	/**
	 * Builds a localized not-available message naming the element type and the context type.
	 */
	private void updateToElementTypeNotAvailableInContextState(ObjectContext context, ElementType type) {
		updateStateImpl(AvailabilityTransferObject.notAvailable(MessageFormat.format(
				Intl.getIntl().ERR_CONTENT_OF_ELEMENT_NOT_AVAILABLE_IN_CONTEXT(),
				type.getElementFactory().getTypeDisplayName(), getContextTypeDisplayName(context))));
	}

	/**
	 * Only NONE, FOLDER and PROCESS_INSTANCE have display names; any other value throws.
	 */
	private static String getContextTypeDisplayName(ObjectContext context) {
		switch (context) {
		case NONE:
			return Intl.getIntl().TXT_CONTEXT_TYPE_DISPLAY_NAME_NONE();
		case FOLDER:
			return Intl.getIntl().TXT_CONTEXT_TYPE_DISPLAY_NAME_FOLDER();
		case PROCESS_INSTANCE:
			return Intl.getIntl().TXT_CONTEXT_TYPE_DISPLAY_NAME_PROCESS_INSTANCE();
		default:
			throw new IllegalArgumentException("unknown ObjectContext " + context);
		}
	}

	/**
	 * Every branch uses refresh true, so the view re-renders even when the state is unchanged,
	 * which the refresh button relies on. Only an available result for a type that is not always
	 * available needs a server query.
	 */
	private void updateStateImpl(AvailabilityTransferObject availability) {
		if (availability.isNotAvailable()) {
			setState(computeNewState(availability), true);
		} else if (isElementAlwaysAvailable()) {
			setState(computeNewState(AvailabilityTransferObject.available()), true);
		} else {
			queryAvailabilityAndUpdateState();
		}
	}

	protected boolean isElementAlwaysAvailable() {
		return elementDefinition.getType().isElementAlwaysAvailable();
	}

	/**
	 * A failed query is turned into a not-available state built from the error, so the state
	 * change still completes.
	 */
	private void queryAvailabilityAndUpdateState() {
		AsyncCallback<AvailabilityTransferObject> callback = CallbackFactory.instance().create(object -> setState(computeNewState(object), true),
				e -> setState(computeNewState(AvailabilityTransferObject.notAvailable(e)), true), false, this);
		dashboardService.isElementAvailable(parentDashboardPresenter.getSubSessionName(),
				getTabSessionNameForAvailabilityCheck(), getDashboardContext(), elementDefinition, callback);
	}

	/**
	 * Hook for subclasses; by default uses the parent's tab session name.
	 */
	protected String getTabSessionNameForAvailabilityCheck() {
		return getTabSessionName();
	}

	private DashboardContext getDashboardContext() {
		return parentDashboardPresenter.getDashboardContext();
	}

	protected void applyElementSettings() {
		ElementSettings elementSettings = getElementDefinition().getElementSettings();
		view.configure(parentDashboardPresenter.getDashboardConfiguration(), elementSettings);
		view.updateScrollPolicy(elementDefinition.getElementSettings().getScrollPolicy());
	}

	public GridBounds getGridBounds() {
		return view.getGridBounds();
	}

	/**
	 * Re-renders with the current state after the new dashboard configuration is applied.
	 */
	public void configure(DashboardConfiguration configuration) {
		view.configure(configuration, getElementDefinition().getElementSettings());
		view.onResized(getElementState(), getElementDefinition(), isMinimized());
	}

	private void onCloseButton() {
		closeElement();
	}

	/**
	 * The view decides when to run the handler; cleanup runs before the parent removes this
	 * presenter.
	 */
	public void closeElement() {
		view.onClose(new ExecuteHandler() {

			@Override
			public void execute() {
				cleanup();
				parentDashboardPresenter.onElementClose(DashboardElementPresenter.this);
			}
		});
	}

	protected final ElementState getElementState() {
		return state;
	}

	public boolean isEmptyType() {
		return getElementType() == ElementType.EMPTY;
	}

	/**
	 * Empty hooks for subclasses that must react to one-column mode changes.
	 */
	public void onSwitchToOneColumn() {
	}

	public void onSwitchFromOneColumn() {
	}

	public void onDashboardTabShow() {
		view.onDashboardTabShow();
	}

	/**
	 * Always true here; subclasses may override it.
	 */
	public boolean isAvailableInContextType(ObjectContext contextType) {
		return true;
	}

	public interface View<T extends ElementDefinition> extends AsyncCallbackReceiver {
		IsWidget asWidget();

		String getElementId();

		com.google.gwt.dom.client.Element getElementButton(ElementButton button);

		boolean hasButtonGroupVisibleEntries();

		boolean hasUnknownDisplayLabel();

		boolean hasHeaderLabelText();

		void setElementDraggable(boolean value);

		void setButtonVisible(ElementButton elementButton, boolean visible);

		void switchMaximizeButtonToMinimize();

		void switchMinimizeButtonToMaximize();

		void setGridBounds(int x, int y, int w, int h);

		void onResized(ElementState state, T elementDefinition, boolean minimized);

		void onDragged(int preferredRowCount, T elementDefinition, boolean oneColumnMode);

		void showButtonGroup(int preferredRowCount, T elementDefinition, boolean oneColumnMode);

		void hideButtonGroup();

		void positionButtonGroup(int preferredRowCount, T elementDefinition, boolean oneColumnMode);

		void configure(DashboardConfiguration dashboardConfiguration, ElementSettings elementSettings);

		boolean isAttached();

		GridBounds getGridBounds();

		void updateHeader(ElementSettings elementSettings, DashboardConfiguration dashboardInformation);

		/**
		 * Default does nothing, so views without scrolling support need not implement it.
		 */
		default void updateScrollPolicy(Overflow value) {
		};

		com.google.gwt.dom.client.Element getModalPanel();

		void showModalPanel();

		void hideModalPanel();

		void setHeaderClass(String className);

		void addEventListener(com.google.gwt.dom.client.Element element, EventListener listener, int event);

		void setSmallViewListener(EventListener eventListener);

		void removeAllEventListeners(Element element);

		void onClose(ExecuteHandler h);

		void switchPinButtonToUnpinned();

		void switchPinButtonToPinned();

		void onResizeStart();

		void onStateChangeFinished(ElementState state, ElementState newState, T elementDefinition, boolean refresh,
				int eventId);

		void onStateChanged(ElementState oldState, ElementState newState, T elementDefinition, boolean refresh);

		void busy(boolean isSmallView);

		void done();

		void onStateChangeStarted(int eventId);

		void cleanup();

		void setDisplayLabel(DisplayLabel label);

		void onDashboardTabShow();

	}

	/**
	 * Mouse over cancels a pending hide and schedules a show after 500 ms; mouse out does the
	 * reverse. A quick pass over the element therefore changes nothing, because the opposite event
	 * cancels the pending timer.
	 */
	class MouseHoverEventHandler implements MouseOverHandler, MouseOutHandler {
		private static final int BUTTONGROUP_HIDESHOW_TIME_MS = 500;

		private Timer showButtonsTimer = new Timer() {
			@Override
			public void run() {
				// Visibility is recomputed first so the group is shown only if at least one button
				// is visible.
				updateButtonGroup();
				if (view.hasButtonGroupVisibleEntries()) {
					view.showButtonGroup(parentDashboardPresenter.getPreferredRowCount(), elementDefinition,
							parentDashboardPresenter.isOneColumnMode());
				}
			}
		};

		private Timer hideButtonsTimer = new Timer() {
			@Override
			public void run() {
				view.hideButtonGroup();
			}
		};

		@Override
		public void onMouseOver(MouseOverEvent event) {
			if (!dragging) {
				hideButtonsTimer.cancel();
				showButtonsTimer.schedule(BUTTONGROUP_HIDESHOW_TIME_MS);
			}
		}

		@Override
		public void onMouseOut(MouseOutEvent event) {
			if (!dragging) {
				showButtonsTimer.cancel();
				hideButtonsTimer.schedule(BUTTONGROUP_HIDESHOW_TIME_MS);
			}
		}
	}
}
