package com.sytavia.cube.client.ui.dashboard.wizard;

import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.ClientFactory;
import com.sytavia.cube.client.dashboard.definition.SettingsProvider;
import com.sytavia.cube.client.ui.dashboard.DashboardTabContext;
import com.sytavia.cubeHelper.client.ui.button.CubeDialogButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract wizard dialog class
 */
public abstract class AbstractWizardDialog<T extends SettingsProvider> {

	/**
	 * The view showing the wizard dialog
	 */
	protected View view;

	/**
	 * The list of currently shown setting screens
	 */
	protected List<SettingScreen<?, ?>> currentScreens = new ArrayList<>();

	/**
	 * Context
	 *
	 */
	protected DashboardTabContext context;
	/**
	 * Factory to use for creating widgets and more
	 */
	protected final ClientFactory clientFactory;

	/**
	 *
	 * Constructs wizard dialog
	 *
	 * @param view
	 *          dialog view
	 * @param clientFactory
	 *          factory to use to create view and more
	 *
	 */
	public AbstractWizardDialog(final View view, final ClientFactory clientFactory) {
		this.view = view;
		this.clientFactory = clientFactory;
		addWizardHandlers();
	}

	/**
	 * Adds handlers
	 */
	private void addWizardHandlers() {
		// Change handlers are removed before finishing or cancelling, so teardown does not trigger
		// further control updates.
		view.setFinishHandler(() -> {
			removeSettingChangeHandlers();
			onFinish();
		});
		view.addCancelHandler(() -> {
			removeSettingChangeHandlers();
			onCancel();
		});
		view.getTabContainer().addTabChangeHandler(this::onTabChanged);
		// Closing is vetoed if any screen's beforeOk returns false.
		view.addBeforeClosingHandler(this::beforeOk);
	}

	private void onTabChanged() {
		getCurrentScreen().onShow(getScreenMap(), context);
		updateWizardControls();
	}

	private boolean beforeOk() {
		boolean allOk = true;
		for (final SettingScreen screen : currentScreens) {
			// Uses non-short-circuit &=, so every screen's beforeOk runs even after one has
			// failed.
			allOk &= screen.beforeOk();
		}
		return allOk;
	}

	/**
	 * Is Called when wizard is finished
	 */
	protected abstract void onFinish();

	/**
	 * Is Called when wizard is cancelled
	 */
	protected abstract void onCancel();

	/**
	 * Setup wizard settings change handlers
	 */
	protected void addSettingChangeHandlers(final List<SettingScreen<?, ?>> screens) {
		for (final SettingScreen screen : screens) {
			// Every other screen listens to this one. Screens are matched by id, so a screen never
			// listens to itself.
			addAllOtherScreensAsChangeHandler(screen, screens);
			// Any change on a screen re-evaluates the finish button and the enabled state of the
			// tabs.
			screen.addSettingChangeHandler(changed -> {
				updateWizardControls();
			});
		}
	}

	private void addAllOtherScreensAsChangeHandler(final SettingScreen<?, ?> toScreen, final List<SettingScreen<?, ?>> screens) {
		for (final SettingScreen fromScreen : screens) {
			if (!fromScreen.getId().equals(toScreen.getId())) {
				toScreen.addSettingChangeHandler(fromScreen);
			}
		}
	}

	/**
	 * Remove wizard settings change handlers
	 */
	protected void removeSettingChangeHandlers() {
		for (final SettingScreen screen : currentScreens) {
			screen.removeSettingChangeHandlers();
		}
	}

	/**
	 * Gets current setting screen
	 */
	protected SettingScreen getCurrentScreen() {
		final int currentTab = view.getTabContainer().getCurrentTab();
		// A negative index means no tab is selected. Otherwise the tab index must match the
		// position in currentScreens.
		if (currentTab < 0) {
			return null;
		}
		return currentScreens.get(currentTab);
	}

	/**
	 * Method for update wizard buttons and tabs
	 */
	protected void updateWizardControls() {
		final SettingScreen< ? , ? > currentScreen = getCurrentScreen();
		// The finish button is updated even when no tab is current, because it depends on all
		// screens.
		updateWizardButtonStatus();
		if (currentScreen == null) {
			return;
		}
		updateWizardTabStatus(currentScreen);
	}

	/**
	 * Update wizard buttons status
	 */
	private void updateWizardButtonStatus() {
		view.getFinishButton().setEnabled(isFinishButtonEnabled());
	}

	/**
	 * @return state of the finish button
	 */
	protected boolean isFinishButtonEnabled() {
		// Finishing requires every screen to allow it. An empty screen list enables finishing.
		return currentScreens.stream().allMatch(SettingScreen::isFinishPossible);
	}

	/**
	 * Update wizard tabs status
	 */
	private void updateWizardTabStatus(final SettingScreen< ? , ? > currentScreen) {
		for (int i = 0; i < currentScreens.size(); i++) {
			final SettingScreen<?, ?> tabScreen = currentScreens.get(i);
			view.getTabContainer().setTabEnabled(i, canSwitchTo(currentScreen, tabScreen));
		}
	}

	private boolean canSwitchTo(final SettingScreen currentScreen, final SettingScreen tabScreen) {
		// The current tab always stays enabled, even if its screen reports itself as inactive.
		if (currentScreen == tabScreen) {
			return true;
		}
		return tabScreen.isActive(getScreenMap());
	}

	/**
	 * Shows setting screens
	 */
	protected void showSettingScreens() {
		final Map<String, SettingScreen<?, ?>> newScreenMap = getScreenMap();
		final Map<String, WizardTab> currentTabs = view.getTabContainer().getTabs();
		// Removal happens before inserting, so each insertion index lines up with the position in
		// currentScreens.
		removeObsoleteTabs(newScreenMap, currentTabs);
		insertNewTabs(currentTabs);
	}

	private void removeObsoleteTabs(final Map<String, SettingScreen<?, ?>> newScreenMap, final Map<String, WizardTab> currentTabs) {
		for (final Map.Entry<String, WizardTab> currentTab : currentTabs.entrySet()) {
			// Tabs whose ids are no longer in the screen list are removed.
			if (!newScreenMap.containsKey(currentTab.getKey())) {
				view.getTabContainer().removeTab(currentTab.getValue());
			}
		}
	}

	/**
	 * Inserts top panel with given widget.
	 * Therefor replaces the current widget in {@link View#getTopPanel()}
	 */
	public void insertTopPanel(final Widget topWidget) {
		view.getTopPanel().setWidget(topWidget);
	}

	/**
	 * Inserts center panel with given widget.
	 * Therefor replaces the current widget in {@link View#getCenterPanel()}
	 */
	public void insertCenterPanel(final Widget topWidget) {
		view.getCenterPanel().setWidget(topWidget);
	}

	/**
	 * Inserts bottom panel with given widget.
	 * Therefor replaces the current widget in {@link View#getBottomPanel()}
	 */
	public void insertBottomPanel(final Widget topWidget) {
		view.getBottomPanel().setWidget(topWidget);
	}

	private void insertNewTabs(final Map<String, WizardTab> currentTabs) {
		for (int i = 0; i < currentScreens.size(); i++) {
			final SettingScreen screen = currentScreens.get(i);
			if (!currentTabs.containsKey(screen.getId())) {
				final Widget screenWidget = screen.getWidget().asWidget();
				// The tab is inserted at the screen's index, which keeps tab order equal to list
				// order for getCurrentScreen.
				view.getTabContainer().insertTab(i, screen.getTitle(), screen.getId(), screenWidget);
			}
		}
		// The tab row is hidden when there is only one screen or none.
		view.getTabContainer().setTabsRowVisible(currentScreens.size() > 1);
	}

	/**
	 * Creates map of current screens by id
	 *
	 * @return {@code Map<String, SettingScreen>}
	 */
	protected Map<String, SettingScreen<?, ?>> getScreenMap() {
		final Map<String, SettingScreen<?, ?>> result = new HashMap<>();
		for (final SettingScreen<?, ?> screen : currentScreens) {
			// If two screens share an id, the later one replaces the earlier in this map.
			result.put(screen.getId(), screen);
		}
		return result;
	}

	protected void show(final DashboardTabContext context, final Command... before) {
		this.context = context;
		// The before-commands run first, after the context is set, so they can prepare
		// currentScreens before tabs are built.
		Arrays.stream(before).forEach(Command::execute);
		showSettingScreens();
		view.show();
		// Controls are updated once before handlers are attached, so the initial state is correct
		// without waiting for a change event.
		updateWizardControls();
		// Handlers are attached last, so the setup above fires no change events into them.
		addSettingChangeHandlers(currentScreens);
	}

	/**
	 * Fills current settings
	 */
	protected void fillSettings(final T definition) {
		for (final SettingScreen screen : currentScreens) {
			screen.fillSettings(definition);
		}
	}

	/**
	 * Apply changed settings
	 */
	protected void applySettings(final T definition) {
		for (final SettingScreen screen : currentScreens) {
			screen.applySettings(definition);
		}
	}

	/**
	 * View interface
	 */
	public interface View {

		/**
		 * @return Button to finish wizard dialog
		 */
		CubeDialogButton getFinishButton();

		/**
		 * Show the view
		 */
		void show();

		/**
		 * @return tab container used by the view
		 */
		WizardTabContainer getTabContainer();

		/**
		 * @return top panel
		 */
		SimplePanel getTopPanel();

		/**
		 * @return center panel
		 */
		SimplePanel getCenterPanel();

		/**
		 * @return bottom panel
		 */
		SimplePanel getBottomPanel();

		/**
		 * Open the first tab
		 */
		void openFirstTab();

		/**
		 * Adds handler called before finishing is done
		 *
		 * @param handler
		 *          to call before finishing
		 */
		void addBeforeClosingHandler(BeforeOkHandler handler);

		/**
		 * @return Button to cancel wizard dialog
		 */
		CubeDialogButton getCancelButton();

		/**
		 * Adds handler called when the user has clicked the cancel button
		 *
		 * @param handler
		 *          to call
		 */
		void addCancelHandler(CancelHandler handler);

		/**
		 * Sets handler called when the user has clicked the finish button
		 *
		 * @param handler
		 *          to call
		 */
		void setFinishHandler(FinishHandler handler);
	}

	/**
	 * Command executed before the wizard is shown
	 */
	@FunctionalInterface
	public interface Command {
		/**
		 * Execute the command
		 */
		void execute();
	}
}
