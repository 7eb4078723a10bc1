/*
 * Wraps a stateful opener button, laid out by the given IRenderingMethod, into a widget that
 * expands to show sub-action entries and collapses again. Entries are kept in insertion order in
 * actions, indexed by id, and are added to or removed from the display as their availability
 * changes. With merging on and exactly one entry available, the opener runs that entry instead of
 * expanding. Each expand or collapse starts a short cooldown during which triggers are ignored,
 * and in hover mode leaving the container schedules a collapse. CSS classes mirror each state, and
 * destroy unregisters the overlay listener and stops the timers.
 */
package com.sytavia.cubeHelper.client.ui.overlaymenu.actioncontainer;

import com.google.gwt.core.client.GWT;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.MouseOutEvent;
import com.google.gwt.event.dom.client.MouseOutHandler;
import com.google.gwt.event.dom.client.MouseOverEvent;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.Composite;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.ui.BackgroundOverlay;
import com.sytavia.cubeHelper.client.ui.CubeAnimationHelper;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeHelper.client.ui.overlaymenu.floatingaction.FloatingMenuEntry;
import com.sytavia.cubeHelper.client.ui.overlaymenu.floatingaction.ICubeFabAction;
import com.sytavia.cubeHelper.client.ui.overlaymenu.floatingaction.button.FloatingActionButton;
import com.sytavia.cubeHelper.client.ui.overlaymenu.floatingaction.button.FloatingActionButtonStateful;
import com.sytavia.cubeHelper.client.ui.overlaymenu.floatingaction.button.IconSwapConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FloatingActionContainer<R extends IRenderingMethod> extends Composite
		implements IsDestroyable {

	/**
	 * Widget index of the first sub-action slot; findPositionOnDisplay falls back to it when no
	 * preceding entry is on display.
	 */
	private static final int INDEX_FIRST_FLOATINGACTION = 1;

	private final FloatingActionButtonStateful actionsOnDisplay;

	private static final String NON_CLICKABLE = "non-clickable";

	protected static final String STYLE_INACTIVE = "inactive";

	private static final String ATTRIBUTE_NUMBER_OF_ACTIONS = "num-actions";

	private static final String STYLE_SINGLE_ACTION = "has-single-action";

	private static final String STYLE_USES_DEFAULT_ICON = "uses-default-icon";

	protected static final String STYLE_OCCLUDED = "is-occluded";

	protected static final String STYLE_INVISIBLE = "is-invisible";

	protected static final String STYLE_STATE_CHANGING = "is-changing-state";

	private static final String STYLE_AUTO_CLOSE = "is-auto-close";

	protected static final String STYLE_SUB_BUTTON = "sub-btn";

	private static final String STYLE_SELECTED_ACTION = "selected";

	protected static final String STYLE_IS_EXPANDED = "is-expanded";

	private boolean isMergeIfSingleAction = true;

	private boolean useDefaultIconIfMerged = false;

	private boolean useSelectAnimation = false;

	/**
	 * Milliseconds the container waits after the mouse leaves before collapsing in hover mode.
	 */
	private int idleTimeTillClose = 450;

	private Timer autoCloseTimer = null;

	/**
	 * Length in milliseconds of the cooldown started by each expand or collapse.
	 */
	private int coolDownTime = 270;

	/**
	 * While this timer is pending, isOnCooldown is true; when it fires it makes the container
	 * clickable again.
	 */
	private Timer coolDownTimer = new Timer() {

		@Override
		public void run() {

			removeStyleName(NON_CLICKABLE);

		}
	};

	private boolean worksOnHover = true;

	/**
	 * Set by manageCurrentSelection so that the collapse it causes keeps the expanded style and
	 * the collapse handler until the selection animation ends.
	 */
	private boolean isPostponeNextCollapseStyleUpdate = false;

	private List<FloatingMenuEntry> actions = new ArrayList<>();

	private Map<String, FloatingMenuEntry> actionsMap = new HashMap<>();

	/**
	 * Entries currently off display; being a set, repeated marking does not skew the available
	 * count.
	 */
	private Set<FloatingMenuEntry> inavailableActions = new HashSet<>();

	/**
	 * Last chosen entry, or the opener button itself when merged; cleared on the next expand.
	 */
	protected FloatingActionButton selected;

	private BackgroundOverlay.OverlayEventListener overlayListener;

	private CubeHandler collapsedHandler = null;

	/**
	 * Set when a click collapses the menu so that hovering the opener does not reopen it; cleared
	 * when the mouse leaves the container or a click expands it.
	 */
	private boolean preventAutoOpen;

	/**
	 * Pending icon swap on the merged entry, undone before a new swap or when unmerging.
	 */
	private IconSwapConfiguration.IconSwap iconSwapWhenMerged;

	private boolean isOccluded = false;

	public FloatingActionContainer(R method) {

		actionsOnDisplay = new ExpandableButton();

		// The renderer decides the root widget, which may be the button itself or a wrapper around
		// it.
		initWidget(method.render(actionsOnDisplay));

		init();

	}

	protected void init() {

		// The cooldown check from prepareCooldown and the expand/collapse listener are both
		// registered on the same opener button.
		prepareHideWhenOccluded();

		prepareAutoCloseAndOpen();

		prepareCooldown();

		prepareExpandAndCollapse();

	}

	private void prepareAutoCloseAndOpen() {

		addDomHandler((MouseOutHandler) event -> {

			// A merged container never expands, so it has nothing to close.
			if (! isMerged()) {

				if (actionsOnDisplay.isActive() && isWorksOnHover()) {

					startCloseTimer();

				} else {

					removeCloseTimer();

				}

				// Leaving the container re-enables hover opening after a click had collapsed the
				// menu.
				preventAutoOpen = false;

			}

		}, MouseOutEvent.getType());

		// Only hovering the opener button opens the menu; hovering anywhere in the container
		// cancels a pending close.
		actionsOnDisplay.addButtonDomHandler((MouseOverHandler) event -> maybeActivate(), MouseOverEvent.getType());

		addDomHandler((MouseOverHandler) event -> removeCloseTimer(), MouseOverEvent.getType());

		// In hover mode, any collapse cancels a pending auto close and its style.
		actionsOnDisplay.addOnStateChangedListener(expanded -> {

			if (isWorksOnHover() && ! expanded) {

				removeCloseTimer();

			}

		});

	}

	private void prepareCooldown() {

		// Answers false while the cooldown timer runs and true otherwise.
		actionsOnDisplay.setOnStateChange(newState -> {
			if (isOnCooldown()) {

				return false;
			}

			return true;
		});

		// A click anywhere inside an expanded container collapses it; the cooldown is cancelled
		// first so that the check above answers true.
		addDomHandler((ClickHandler) event -> {

			if (actionsOnDisplay.isActive()) {

				stopCoolDown();

				actionsOnDisplay.setActive(false);

			}

		}, ClickEvent.getType());

	}

	protected void prepareExpandAndCollapse() {

		actionsOnDisplay.addOnStateChangedListener(expanded -> {

			// Expanding starts a fresh choice, so the previous selection's highlight is cleared.
			if (expanded && selected != null) {

				selected.removeStyleName(STYLE_SELECTED_ACTION);
				selected = null;

			}

			if (expanded) {

				onExpand();

			} else {

				onCollapse();

			}

		});

	}

	protected void prepareHideWhenOccluded() {

		overlayListener = new BackgroundOverlay.OverlayEventListener() {

			@Override
			public void changed(BackgroundOverlay overlay) {

				// Re-evaluated on every overlay change so that the occluded style follows whether
				// the container sits behind an overlay.
				if (BackgroundOverlay.isBehindOverlay(FloatingActionContainer.this)) {

					setOccluded(true);

				} else {

					setOccluded(false);

				}

			}
		};

		BackgroundOverlay.addOverlayListener(overlayListener);

	}

	public void setOccluded(boolean isOccluded) {

		this.isOccluded = isOccluded;

		if (isOccluded) {

			addStyleName(STYLE_OCCLUDED);

		} else {

			// Unhiding is delayed by 300 ms and rechecks the flag, so an occlusion that returns
			// within that time keeps the style; returning false runs the command only once.
			Scheduler.get().scheduleFixedDelay(() -> {

				if (! FloatingActionContainer.this.isOccluded) {

					removeStyleName(STYLE_OCCLUDED);

				}

				return false;

			}, 300);
		}

	}

	public void show() {

		removeStyleName(STYLE_INVISIBLE);

	}

	public void hide() {

		addStyleName(STYLE_INVISIBLE);

	}

	/**
	 * Detaches every entry and empties all three collections; the num-actions attribute and the
	 * state styles stay as they were until updateDisplayMode runs again, for example through
	 * refresh.
	 */
	public void clearActions() {

		for (FloatingMenuEntry entry : actions) {

			actionsOnDisplay.remove(entry);

		}

		actions.clear();
		actionsMap.clear();
		inavailableActions.clear();

	}

	public void addAction(FloatingMenuEntry entry) {

		addActionImpl(entry);

		updateDisplayMode();

	}

	/**
	 * All entries are added before a single display update, so merging is evaluated once for the
	 * whole batch.
	 */
	public void addActions(FloatingMenuEntry[] entrys) {

		for (int i = 0; i < entrys.length; i++) {

			addActionImpl(entrys[i]);

		}

		updateDisplayMode();

	}

	private void addActionImpl(FloatingMenuEntry action) {

		// Forbidden entries are dropped entirely: they are not listed, mapped or displayed.
		if (action.isForbidden()) {

			return;

		}

		action.addStyleName(STYLE_SUB_BUTTON);

		action.addOnTriggeredHandler(new CubeHandler() {

			@Override
			public void execute() {

				// Sub-action triggers that arrive during a cooldown are ignored.
				if (! isOnCooldown()) {

					manageCurrentSelection(action);

				}

			}

		});

		actions.add(action);

		// A duplicate id replaces the mapped entry, while both entries stay in actions.
		actionsMap.put(action.getActionId(), action);

		// New entries start off display and count as unavailable unless forced; updateActionState
		// later makes them available.
		setUnavailable(action, ! action.isForceDisplay());

	}

	/**
	 * Records the given button as selected and collapses the menu, but defers removing the
	 * expanded style and running the collapse handler until the optional select animation ends.
	 */
	protected void manageCurrentSelection(FloatingActionButton selected) {

		if (this.selected != null) {

			this.selected.removeStyleName(STYLE_SELECTED_ACTION);

		}

		this.selected = selected;

		// Must be set before setActive(false), because the collapse listener checks it in
		// onCollapse.
		isPostponeNextCollapseStyleUpdate = true;

		if (actionsOnDisplay.isActive()) {

			actionsOnDisplay.setActive(false);

		}

		CubeHandler handler = new CubeHandler() {

			@Override
			public void execute() {

				isPostponeNextCollapseStyleUpdate = false;

				removeStyleName(STYLE_IS_EXPANDED);

				consumeOnCollapseHandler();

			}
		};

		// The handler serves as the animation callback; without animation it runs at once.
		if (isUseSelectAnimation()) {

			CubeAnimationHelper.runCssAnimation(selected.getElement(), STYLE_SELECTED_ACTION, false, handler);

		} else {

			handler.execute();

		}

	}

	/**
	 * Called from updateDisplayMode only when at least one entry is available.
	 */
	protected void updateMergedActionState() {

		if (isMerged()) {

			addStyleName(STYLE_SINGLE_ACTION);

			if (isUseDefaultIconIfMerged()) {

				addStyleName(STYLE_USES_DEFAULT_ICON);

				swapMergeStateIcon(FloatingActionButton.createDefaultMenuIcon());

			}

		} else {

			removeStyleName(STYLE_SINGLE_ACTION);

			if (isUseDefaultIconIfMerged()) {

				undoMergeStateIconSwap();

				removeStyleName(STYLE_USES_DEFAULT_ICON);

			}

		}

	}

	/**
	 * Undoing any earlier swap first keeps swaps from stacking, so the entry's own icon can still
	 * be restored.
	 */
	private void swapMergeStateIcon(Image image) {

		if (iconSwapWhenMerged != null) {

			iconSwapWhenMerged.undo();

		}

		FloatingMenuEntry mergedAction = getMergedAction();

		iconSwapWhenMerged = new IconSwapConfiguration(mergedAction, mergedAction.getIcon(), image).execute();

	}

	private void undoMergeStateIconSwap() {

		if (iconSwapWhenMerged != null) {

			iconSwapWhenMerged.undo();

			iconSwapWhenMerged = null;

		}

	}

	/**
	 * A collapse caused by a selection leaves the style and the handler to
	 * manageCurrentSelection's callback; the cooldown starts in either case.
	 */
	private void onCollapse() {

		if (! isPostponeNextCollapseStyleUpdate) {

			removeStyleName(STYLE_IS_EXPANDED);

			consumeOnCollapseHandler();

		}

		startCooldown();

	}

	protected void onExpand() {

		addStyleName(STYLE_IS_EXPANDED);

		startCooldown();

	}

	private void startCooldown() {

		addStyleName(NON_CLICKABLE);

		coolDownTimer.schedule(coolDownTime);

	}

	protected void stopCoolDown() {

		coolDownTimer.cancel();

	}

	/**
	 * The cooldown lasts exactly as long as the timer is pending; stopCoolDown ends it at once.
	 */
	public boolean isOnCooldown() {

		return (coolDownTimer.isRunning());

	}

	private void startCloseTimer() {

		startCloseTimer(idleTimeTillClose);

	}

	private void removeCloseTimer() {

		stopCloseTimer();

		removeStyleName(STYLE_AUTO_CLOSE);

	}

	public void stopCloseTimer() {

		if (autoCloseTimer != null) {

			autoCloseTimer.cancel();

		}

	}

	public int getIdleTimeTillClose() {

		return idleTimeTillClose;

	}

	public void setIdleTimeTillClose(int idleTimeTillClose) {

		this.idleTimeTillClose = idleTimeTillClose;

	}

	/**
	 * Opens on hover only when the menu is closed and not merged, and not after a click-collapse
	 * until the mouse has left the container.
	 */
	private void maybeActivate() {

		if (! actionsOnDisplay.isActive() && ! isMerged() && ! isPreventAutoOpen()) {

			actionsOnDisplay.setActive(true);

		}

	}

	/**
	 * For example, 3 entries with 2 unavailable leave 1 available, so the container merges if
	 * merging is enabled.
	 */
	public boolean isMerged() {

		return isMergeIfSingleAction() && getNumberAvailableActions() == 1;

	}

	public FloatingMenuEntry getMergedAction() {

		// the merged action is the first one that is still available
		for (FloatingMenuEntry entry : actions) {

			if (! inavailableActions.contains(entry)) {

				return entry;

			}

		}

		// Reached only when every entry is unavailable; throws IndexOutOfBoundsException when
		// actions is empty.
		return actions.get(0);

	}

	/**
	 * One timer is created lazily and reused; scheduling it again replaces the pending run, so
	 * each mouse-out restarts the full delay.
	 */
	public void startCloseTimer(int delay) {

		if (autoCloseTimer == null) {

			autoCloseTimer = new Timer() {

				@Override
				public void run() {

					if (autoCloseTimer != null) {

						// The cooldown is cancelled so that the state change check does not answer
						// false for this collapse.
						stopCoolDown();

						actionsOnDisplay.setActive(false);

					}

				}
			};

		}

		autoCloseTimer.schedule(delay);

		addStyleName(STYLE_AUTO_CLOSE);

	}

	public void setWorksOnHover(boolean worksOnHover) {

		this.worksOnHover = worksOnHover;

		if (! worksOnHover) {

			removeCloseTimer();

		}

	}

	public boolean isWorksOnHover() {

		return worksOnHover;

	}

	protected boolean isUseDefaultIconIfMerged() {

		return useDefaultIconIfMerged;

	}

	public void setUseDefaultIconIfMerged(boolean useDefaultIconIfMerged) {

		this.useDefaultIconIfMerged = useDefaultIconIfMerged;

	}

	public void setMergeIfSingleAction(boolean isMergeIfSingleAction) {

		this.isMergeIfSingleAction = isMergeIfSingleAction;

	}

	protected boolean isMergeIfSingleAction() {

		return isMergeIfSingleAction;

	}

	/**
	 * Only one handler is kept; a newer call replaces one that has not yet run.
	 */
	public void executeWhenVisuallyCollapsed(CubeHandler collapsedHandler) {

		this.collapsedHandler = collapsedHandler;

		/*
		 * Run right away unless the container is expanded or its collapse styling is still pending; otherwise the
		 * handler is consumed once the collapse has been rendered.
		 */
		if (! actionsOnDisplay.isActive() && ! isPostponeNextCollapseStyleUpdate) {

			consumeOnCollapseHandler();

		}

	}

	private void consumeOnCollapseHandler() {

		// Cleared after running so each handler runs at most once.
		CubeHandler.executeHandlerWithNullCheck(collapsedHandler);
		collapsedHandler = null;

	}

	private boolean isPreventAutoOpen() {

		return preventAutoOpen;

	}

	/**
	 * Unregisters the listener added through the static BackgroundOverlay registry and cancels
	 * both timers.
	 */
	@Override
	public void destroy() {

		MemoryCleaner.clearReferences(actions);
		BackgroundOverlay.removeOverlayListener(overlayListener);

		stopCoolDown();
		stopCloseTimer();

		overlayListener = null;
		collapsedHandler = null;

	}

	public FloatingMenuEntry getAction(String actionId) {

		return actionsMap.get(actionId);

	}

	/**
	 * A null availability restores the default, which is unavailable unless forced. Otherwise
	 * forbidden entries stay hidden, forced entries stay shown, and the rest follow the flag, so
	 * FALSE for a plain entry hides it.
	 */
	public void updateActionState(String actionId, Boolean available) {

		FloatingMenuEntry action = getAction(actionId);

		if (action == null) {

			// not for this container
			return;

		}

		if (available == null) {

			setUnavailable(action, ! action.isForceDisplay());

		} else {

			if (action.isForbidden()) {

				setUnavailable(action, Boolean.TRUE);

			} else if (action.isForceDisplay()) {

				setUnavailable(action, Boolean.FALSE);

			} else {

				setUnavailable(action, ! Boolean.TRUE.equals(available));

			}

		}

		updateDisplayMode();

	}

	public void refresh() {

		updateDisplayMode();

	}

	public void setStyleWhenInactive(String styleName) {

		getOpenerButton().setStyleWhenInactive(styleName);

	}

	public void addOnStateChangedListener(FloatingActionButtonStateful.StateChangedHandler handler) {

		getOpenerButton().addOnStateChangedListener(handler);

	}

	public void addOnTriggeredHandler(CubeHandler handler) {

		getOpenerButton().addOnTriggeredHandler(handler);

	}

	public void setActive(boolean active) {

		actionsOnDisplay.setActive(active);

	}

	/**
	 * Keeps inavailableActions, the entry's own state and the displayed widgets in step; a null
	 * entry is ignored.
	 */
	private void setUnavailable(FloatingMenuEntry entry, boolean unavailable) {

		if (entry == null) {

			return;

		}

		if (unavailable) {

			inavailableActions.add(entry);

			entry.setUnavailable();

			removeEntryFromDisplay(entry);

		} else {

			inavailableActions.remove(entry);

			// Only entries that report themselves unavailable are switched back and put on
			// display.
			if (! entry.isAvailable()) {

				entry.setAvailable();

				putEntryOnDisplay(entry);

			}

		}

	}

	private void removeEntryFromDisplay(FloatingMenuEntry entry) {

		actionsOnDisplay.remove(entry);

	}

	private void putEntryOnDisplay(FloatingMenuEntry entry) {

		int findPositionOnDisplay = findPositionOnDisplay(entry);

		// A position past the end appends; any other position inserts and shifts later widgets to
		// the right.
		if (findPositionOnDisplay >= actionsOnDisplay.getWidgetCount()) {

			actionsOnDisplay.add(entry);

		} else {

			actionsOnDisplay.insert(entry, findPositionOnDisplay);

		}

	}

	/**
	 * Places an entry right after its nearest preceding available entry in actions order. For
	 * example, with A, B and C, where A is at widget index 1 and B is unavailable, C goes to index
	 * 2. Without such a predecessor the entry goes to index 1.
	 */
	private int findPositionOnDisplay(FloatingMenuEntry entry) {

		int position = INDEX_FIRST_FLOATINGACTION;

		int indexOf = actions.indexOf(entry);

		// For an unlisted entry the position is the end, and the loop below starts at -2 and does
		// not run.
		if (indexOf == - 1) {

			// not found, just add at the end

			position = actionsOnDisplay.getWidgetCount();

		}

		for (int i = indexOf - 1; i >= 0; i--) {

			FloatingMenuEntry previousEntry = actions.get(i);

			if (inavailableActions.contains(previousEntry)) {

				continue;

			}

			// insert right after the nearest preceding action that is on display

			int widgetIndex = actionsOnDisplay.getWidgetIndex(previousEntry);

			// If the predecessor is absent from the display, the message is logged and the default
			// position is kept.
			if (widgetIndex == - 1) {

				GWT.log("floating sub button: insert position could not be found");

			} else {

				position = widgetIndex + 1;

			}

			break;

		}

		return position;

	}

	/**
	 * Publishes the available count as the num-actions attribute and marks a container with no
	 * available entries as inactive.
	 */
	protected void updateDisplayMode() {

		int numberAvailableActions = getNumberAvailableActions();

		getElement().setAttribute(ATTRIBUTE_NUMBER_OF_ACTIONS, Integer.toString(numberAvailableActions));

		// At zero, the merged state is left as it was.
		if (numberAvailableActions == 0) {

			addStyleName(STYLE_INACTIVE);

		} else {

			removeStyleName(STYLE_INACTIVE);

			updateMergedActionState();

		}

	}

	private int getNumberAvailableActions() {

		return actions.size() - inavailableActions.size();

	}

	protected FloatingActionButtonStateful getOpenerButton() {

		return actionsOnDisplay;

	}

	public boolean isUseSelectAnimation() {

		return useSelectAnimation;

	}

	public void setUseSelectAnimation(boolean useSelectAnimation) {

		this.useSelectAnimation = useSelectAnimation;

	}

	protected int getCoolDownTime() {

		return coolDownTime;

	}

	protected void setCoolDownTime(int coolDownTime) {

		this.coolDownTime = coolDownTime;

	}

	protected FloatingActionButtonStateful getBase() {

		return actionsOnDisplay;

	}

	/**
	 * Opener button whose click handling depends on the container's cooldown, merge and open
	 * state.
	 */
	protected class ExpandableButton extends FloatingActionButtonStateful {

		@Override
		protected void onTriggered(Event event) {

			// Clicks during a cooldown do nothing.
			if (FloatingActionContainer.this.isOnCooldown()) {
				return;
			}

			if (isMerged()) {

				// clicking the button while merged runs the single action and counts as selecting it
				((ICubeFabAction) getMergedAction()).execute();

				// The opener itself is recorded as the selection, so the select animation, if
				// enabled, plays on it.
				manageCurrentSelection(ExpandableButton.this);

			} else if (isActive()) {

				setActive(false);

				// Keeps hovering the opener from reopening the menu until the mouse leaves the
				// container.
				preventAutoOpen = true;

			} else {

				super.onTriggered(event);

				preventAutoOpen = false;

			}

		}

		@Override
		protected boolean onStateChange(boolean newState) {

			// removed again deferred in onStateChanged
			addStyleName(STYLE_STATE_CHANGING);

			return super.onStateChange(newState);

		}

		@Override
		protected void onStateChanged(boolean newState) {

			super.onStateChanged(newState);

			// The changing style is removed after the current event finishes, and only while the
			// button is still attached.
			Scheduler.get().scheduleDeferred(() -> {

				if (isAttached()) {

					removeStyleName(STYLE_STATE_CHANGING);

				}

			});

		}

	}

}
