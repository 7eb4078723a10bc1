/*
 * Builds a tab panel whose tab widgets sit in a scroller inside a left flow panel, while the
 * selected tab's content fills the right side of a split panel that can also show a permanent
 * widget on its left. Horizontal swipes on the content container switch tabs only after a finger
 * has been held for DELAY ms. The handler raises switchedByTouch around selectTab, so a selection
 * deferred in that window waits 500 ms in delayedTabSelection, which a new touch cancels and a
 * short swipe runs at once. initImpl creates the panels and the touch handler and must run before
 * the tab-widget methods; destroy removes that handler.
 */
package com.sytavia.cube.client;

import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.cache.ClientCache;
import com.sytavia.cube.client.login.PostLoginControler;
import com.sytavia.cubeHelper.client.ResizeController;
import com.sytavia.cubeHelper.client.ResizeListener;
import com.sytavia.cubeHelper.client.touch.TouchHandlerRegistration;
import com.sytavia.cubeHelper.client.ui.CubeHorizontalDivPanel;
import com.sytavia.cubeHelper.client.ui.CubeHorizontalSplitPanel;
import com.sytavia.cubeHelper.client.ui.SplitPositionMode;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

public class CubeTabPanelWithSideNavigation extends CubeTabPanelData {

	/**
	 * Milliseconds a touch must be held before dragging starts, and also how long the drag styling
	 * stays after a drag ends.
	 */
	private static final int DELAY = 1000;

	private CubeHorizontalDivPanel mainPanel;
	private CubeHorizontalSplitPanel splitPanel;
	private FlowPanel leftPanel;

	// true if tab was switched by touch gesture
	private boolean switchedByTouch = false;

	// used to delay tab selection
	private Timer delayedTabSelection = null;

	/**
	 * Registration of the content-container touch handler created in initImpl, removed and nulled
	 * in destroy.
	 */
	private HandlerRegistration touchRegistration;
	/**
	 * Holds the tab widgets inside the scroller; the add, insert and clear overrides act on it.
	 */
	private FlowPanel tabWidgetContainer;

	public CubeTabPanelWithSideNavigation(String subSessionName,
			ICubeRibbonElement.CubeMenuElementLocation ribbonLocation, HasNavigation navigation, CubeTab tab) {
		super(subSessionName, ribbonLocation, navigation, false, tab);
		// A resize refreshes the tab scroller here only when no tab is selected.
		ResizeController.setResizeListenerOnDom(this, new ResizeListener() {

			@Override
			public void onResize(int type) {
				if (CubeTabPanelWithSideNavigation.this.getSelectedCubeTab() == null) {
					getTabWidgetScroller().updateScrollerPossibility(true);
					getTabWidgetScroller().resize();
				}
			}
		});
	}

	/**
	 * Selects the Widget deferred
	 * 
	 * @param newSelectedContentWidget
	 */
	@Override
	protected void selectTabDeferredImpl(CubeTab newSelectedContentWidget) {
		// Any earlier pending touch selection is dropped, so only the newest target gets selected.
		if (delayedTabSelection != null) {
			delayedTabSelection.cancel();
			delayedTabSelection = null;
		}
		if (switchedByTouch) {
			delayedTabSelection = new Timer() {

				@Override
				public void run() {
					CubeTabPanelWithSideNavigation.super.selectTabDeferredImpl(newSelectedContentWidget);
					CubeTabPanelWithSideNavigation.this.delayedTabSelection = null;
				}
			};
			// During a touch switch the base selection runs 500 ms later, unless a new touch
			// cancels it or a short swipe in onTouchEnd runs it earlier.
			delayedTabSelection.schedule(500);
		} else {
			super.selectTabDeferredImpl(newSelectedContentWidget);
		}
	}

	/**
	 * Gives you the next index to switch to by using the touch gesture or button
	 * 
	 * @param next
	 *            true if it should be the next one; the function will automatically
	 *            take care of a index offset of the list
	 * @return the correct switchable index
	 */
	final int getCorrectIndex(boolean next) {
		// Requires a selected tab, since its tab widget is looked up directly; if that widget is
		// not in the list the result stays -1.
		int selectedTabIndex = getTabWidgetList().indexOf(this.getSelectedCubeTab().getTabWidget());
		if (selectedTabIndex >= 0) {
			final int maxIndex = getTabWidgetList().size() - 1;
			// Indexes wrap: with three tabs, next from 2 gives 0 and previous from 0 gives 2.
			if (next) {
				if (selectedTabIndex == maxIndex) {
					selectedTabIndex = 0;
				} else {
					selectedTabIndex++;
				}
			} else {
				if (selectedTabIndex == 0) {
					selectedTabIndex = maxIndex;
				} else {
					selectedTabIndex--;
				}
			}
		}
		return selectedTabIndex;
	}

	@Override
	protected void initImpl() {
		mainPanel = new CubeHorizontalDivPanel();
		leftPanel = new FlowPanel();
		splitPanel = new CubeHorizontalSplitPanel(false);
		// Percent mode lets performeTabSelectionChangeImpl set the split position as "67%".
		splitPanel.setSplitPositionMode(SplitPositionMode.Percent);
		mainPanel.addStyleName("mobile-tab-panel");
		leftPanel.addStyleName("mobile-tab-panel-left-panel");
		tabContentContainerWidget.addStyleName("mobile-tab-panel-tab-content-container");
		leftPanel.add(tabWidgetScroller);
		tabWidgetContainer = new FlowPanel();
		tabWidgetScroller.add(tabWidgetContainer);
		initWidget(mainPanel);
		// The left side starts hidden until setPermanentDisplayedWidget fills it; the right side
		// holds the tab content.
		splitPanel.hideLeftWidget();
		splitPanel.setRightWidget(tabContentContainerWidget);
		mainPanel.add(splitPanel);
		mainPanel.setFullSizedWidget(splitPanel, false);
		mainPanel.setExpandToParentStyle(true);
		mainPanel.add(leftPanel);

		touchRegistration = TouchHandlerRegistration.addTouchHandler(tabContentContainerWidget,
				new TouchHandlerRegistration.TouchHandler() {

					// Horizontal distance in pixels that separates a small move from a tab switch,
					// and that scales the drag effects.
					private int moveLimit = 30;
					// Becomes true once a touch has been held for DELAY ms; only then do moves
					// restyle the tab and a release switch tabs.
					boolean dragDelayed = false;

					private Timer displayDelayed = new Timer() {
						@Override
						public void run() {
							dragDelayed = true;
							setTouchXMoveStyle(getSelectedCubeTab(), 0, true);
						}
					};
					// Resets drag styling and dragDelayed DELAY ms after a drag ends; a new touch
					// within that time cancels it, keeps dragDelayed set and so can drag again
					// without waiting.
					private Timer cleanerDelayed = new Timer() {
						@Override
						public void run() {
							clean();
						}
					};

					final void setTouchXMoveStyle(com.google.gwt.user.client.ui.Widget ch, int touchXDifference,
							boolean on) {
						// The touch-active class on the whole panel is toggled even when there is
						// no tab to style.
						CubeDOM.updateCSSClass(CubeTabPanelWithSideNavigation.this, "touch-active", on);
						if (ch == null) {
							return;
						}
						if (on) {
							// Scale shrinks with distance and is not clamped: at 15 px it is 0.9 -
							// 0.08 * 0.5 = 0.86, at 60 px it is 0.74.
							ch.getElement().getStyle().setProperty("transform", "translate("
									// x offset
									+ touchXDifference
									+ "px,"
									// no y offset
									+ " 0) " + "scale("
									// small scale animation while moving
									+ (0.9 - (0.08 * (Math.abs(touchXDifference) / (double) moveLimit)))
									+ ")");

							// fade out with the drag distance, down to 0.7 within the limit and 0.2 beyond it
							double opacityTransform = 1.0;
							int absDiff = Math.abs(touchXDifference);
							if (absDiff > moveLimit) {
								opacityTransform -= 0.8;
							} else {
								// For example 15 px gives 1 - 0.3 * 0.5 = 0.85, while anything
								// beyond 30 px is fixed at 0.2.
								opacityTransform -= 0.3 * (absDiff / (double) moveLimit);
							}
							ch.getElement().getStyle().setProperty("opacity", String.valueOf(opacityTransform));
						} else {
							ch.getElement().getStyle().clearProperty("transform");
							ch.getElement().getStyle().clearProperty("opacity");
						}
					}

					@Override
					public boolean onTouchStart(TouchHandlerRegistration.TouchData touchData) {
						// The pending selection timer is cancelled but stays in the field, so a
						// short swipe later can still run it.
						if (delayedTabSelection != null) {
							// stop the tab selection
							delayedTabSelection.cancel();
						}
						cleanTimer();
						// A touch arriving while a previous drag is still styled skips the hold
						// and keeps dragging.
						if (!dragDelayed) {
							clean();
							// wait a second and then allow the position to be dragged
							displayDelayed.schedule(DELAY);
						}
						return true;
					}

					@Override
					public boolean onTouchMove(TouchHandlerRegistration.TouchData touchData) {
						// Any open popup is hidden on every move, whether dragging or not.
						CubeDOM.hideOpenPopUpPanel();
						if (dragDelayed) {
							// update style
							if (getSelectedCubeTab() != null) {
								setTouchXMoveStyle(getSelectedCubeTab(), touchData.getTouchXDifference(), true);
							}
							// suppress ribbon
							return false;
						} else {
							return true;
						}
					}

					@Override
					public boolean onTouchEnd(TouchHandlerRegistration.TouchData touchData) {
						if (dragDelayed) {
							cleanerDelayed.schedule(DELAY);
							// Signed pixel distance since touch start; a negative, leftward value
							// selects the next tab.
							int difference = touchData.getTouchXDifference();
							// Styles are cleared on the old tab before selection, then reapplied
							// at zero offset to whichever tab is selected afterwards.
							setTouchXMoveStyle(getSelectedCubeTab(), 0, false);

							// check if difference is enough to switch tab
							if (difference > -moveLimit && difference < moveLimit) {
								if (delayedTabSelection != null) {
									// run immediately
									delayedTabSelection.run();
								}
							} else {
								// The flag is set only for the duration of selectTab so
								// selectTabDeferredImpl can tell this switch apart, and it is
								// reset right after.
								switchedByTouch = true;
								selectTab(getCorrectIndex(difference < 0));
								switchedByTouch = false;
							}
							// suppress ribbon
							setTouchXMoveStyle(getSelectedCubeTab(), 0, true);
							return false;
						}
						// A release before the hold time cancels the pending drag start and resets
						// state, letting the event continue.
						cleanTimer();
						clean();
						return true;
					}

					protected void clean() {
						setTouchXMoveStyle(getSelectedCubeTab(), 0, false);
						dragDelayed = false;
					}

					/**
					 * resets all timers
					 */
					private void cleanTimer() {
						displayDelayed.cancel();
						cleanerDelayed.cancel();
					}
				});

	}

	@Override
	protected void setInitialSelectedTabWidgetFromAdd(TabWidget tabWidget) {
	}

	@Override
	protected void executeSelectionOnLoad() {
	}

	@Override
	protected void hideCubeTabScroller() {
		// Toggling the class changes the layout, so mainPanel is resized right after;
		// showCubeTabScroller does the same.
		mainPanel.addStyleName("hideCubeTabScroller");
		mainPanel.resize();
	}

	@Override
	protected void showCubeTabScroller() {
		mainPanel.removeStyleName("hideCubeTabScroller");
		mainPanel.resize();
	}

	@Override
	protected void addTabWidget(TabWidget tabWidget) {
		// Each tab-widget change refreshes the scroller without a findselect, then resizes the
		// main panel.
		tabWidgetContainer.add(tabWidget);
		tabWidget.attachTextIconForMobile();
		executeResizeForAnyTabWidget(null, false);
		mainPanel.resize();
	}

	@Override
	protected void insertTabWidget(TabWidget tabWidget, int beforeIndex) {
		tabWidgetContainer.insert(tabWidget, beforeIndex);
		tabWidget.attachTextIconForMobile();
		executeResizeForAnyTabWidget(null, false);
		mainPanel.resize();
	}

	@Override
	protected void clearTabWidgetPanel() {
		tabWidgetContainer.clear();
		executeResizeForAnyTabWidget(null, false);
		mainPanel.resize();
	}

	/**
	 * sets a permanent Displayed widget
	 * 
	 * @param widget
	 */
	public void setPermanentDisplayedWidget(Widget widget, boolean hidesecondWidget) {
		// The widget goes on the split's left side; with hidesecondWidget the content side is
		// hidden until a later tab selection shows it again.
		splitPanel.setLeftWidget(widget);
		if (hidesecondWidget) {
			hideContentWidgetContainer();
		}
	}

	/**
	 * hides the content widget container
	 */
	public void hideContentWidgetContainer() {
		splitPanel.hideRightWidget();
	}

	@Override
	protected void performeTabSelectionChangeImpl(TabWidget tabWidget, CubeTab newSelectedContentWidget) {
		// If the content side was hidden, both sides return with the split at 67% before the base
		// selection runs.
		if (showSecondWidgetAgain(newSelectedContentWidget)) {
			splitPanel.showBothWidgets();
			splitPanel.setSplitPosition("67%");
		}
		super.performeTabSelectionChangeImpl(tabWidget, newSelectedContentWidget);
	}

	/**
	 * Overridable check; by default both sides come back only when the content side is hidden.
	 */
	protected boolean showSecondWidgetAgain(CubeTab newSelectedContentWidget) {
		return splitPanel.isSecondWidgetHidden();
	}

	@Override
	protected void resizeVerticalPanel() {
	}

	@Override
	public void destroy() {
		super.destroy();
		// The null check and reset make a second destroy call skip removing the handler again.
		if (touchRegistration != null) {
			touchRegistration.removeHandler();
			touchRegistration = null;
		}
	}

	public int getContentTotalWidth() {
		return splitPanel.getOffsetWidth();
	}

	public void setPermanentDisplayedWidgetVisible(boolean visible) {
		// Has no effect unless both sides of the split hold widgets.
		if (splitPanel.getLeftWidget() != null && splitPanel.getRightWidget() != null) {
			if (visible) {
				splitPanel.showBothWidgets();
			} else {
				splitPanel.hideLeftWidget();
			}
		}

	}

	private static boolean isSideNavEnabledByUserPref(String subSessionName) {
		ClientCache cache = MainEntryPoint.get().getCache();
		// Reads the side-position option from the user preferences of the resolved sub-session.
		return cache.getUserPreferences(cache.getSubSessionName(subSessionName)).isOptInfoObjectSubTabSidePosition();
	}

	public static boolean isSideNavEnabled(String subSessionName) {
		boolean isSideNavOpen = isSideNavEnabledByUserPref(subSessionName);
		if (isSideNavOpen) {
			return true;
		}
		// Without the preference, the login parameter sidenav must equal "1"; putting the literal
		// first makes a missing parameter give false.
		return "1".equals(PostLoginControler.getRequestParameter(MainEntryPoint.get().getLoginParameter(), "sidenav"));
	}

	public void executeResizeForAnyTabWidget(Widget sourceWidget, boolean allowEvents) {
		// With allowEvents the scroller first runs findselect on sourceWidget; the scroller
		// refresh and resize always follow.
		if (allowEvents) {
			tabWidgetScroller.findselect(sourceWidget, true);
		}
		tabWidgetScroller.updateScrollerPossibility(true);
		tabWidgetScroller.resize();
	}
}
