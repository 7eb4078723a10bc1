package com.sytavia.cube.client.ui.dashboard.wizard;

import com.sytavia.cube.client.dashboard.definition.SettingsProvider;
import com.sytavia.cube.client.ui.dashboard.DashboardTabContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Abstract base class for setting screens
 */
public abstract class AbstractSettingScreen<T extends SettingsProvider, C extends DashboardTabContext> implements SettingScreen<T, C> {

	/**
	 * Suggested height for wizard dialogs with fixed height
	 */
	public final static int SCREENHEIGHT_FOR_FIXED_WIZARD_DIALOGS_EM = 40;
	/**
	 * Derived from the em value, so 40 becomes "40em".
	 */
	public final static String SCREENHEIGHT_FOR_FIXED_WIZARD_DIALOGS = SCREENHEIGHT_FOR_FIXED_WIZARD_DIALOGS_EM + "em";
	/**
	 * Smaller height used while the element settings panel below is open.
	 */
	public final static String SCREENHEIGHT_FOR_FIXED_WIZARD_DIALOGS_SMALL = "25em";

	/**
	 * Title of the screen
	 */
	private String title;

	/**
	 * Handlers to call when a setting is changed on the screen
	 */
	private List<SettingChangeHandler> handlers = new ArrayList<>();

	/**
	 * Id used when generating the id to search for the tidt in the test
	 */
	private final String tabResourceId;

	/**
	 * Context
	 */
	private C context;

	/**
	 * Constructs the screen with the given title
	 * Takes a tabResourceId to generate the tab id to search for
	 *
	 * @param title
	 *          Title of the screen
	 * @param tabResourceId
	 *          Id used when generating the id to search for the tidt in the test
	 */
	public AbstractSettingScreen(final String title, final String tabResourceId) {
		this.title = title;
		this.tabResourceId = tabResourceId;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public boolean isFinishPossible() {
		// By default a screen never allows finishing. Subclasses have to override this.
		return false;
	}

	@Override
	public final void addSettingChangeHandler(final SettingChangeHandler handler) {
		handlers.add(handler);
	}

	@Override
	public void removeSettingChangeHandlers() {
		handlers.clear();
	}

	/**
	 * Calls all {@link SettingChangeHandler#onChange(SettingScreen)} with this setting screen
	 */
	protected final void fireSettingChangeEvent() {
		// Iterates over a copy, so a handler may add or remove handlers during dispatch without
		// causing a ConcurrentModificationException.
		for (final SettingChangeHandler handler : new ArrayList<>(handlers)) {
			handler.onChange(this);
		}
	}

	@Override
	public boolean beforeOk() {
		return true;
	}

	/**
	 * @return Context
	 */
	public C getContext() {
		return context;
	}

	@Override
	public final void onShow(final Map<String, SettingScreen<?, ?>> allSettingScreens, final C context) {
		// The context must be stored before the subclass hook runs, so that getContext() is
		// already valid inside onShow(Map).
		this.context = context;
		onShow(allSettingScreens);
	}

	/**
	 * Fired when the screen shows
	 *
	 * @param map
	 *          map with all screens
	 */
	protected abstract void onShow(Map<String, SettingScreen<?, ?>> map);

	@Override
	public final String getId() {
		// The tab resource id doubles as the screen id. The wizard uses it as the key for tabs and
		// the screen map, so ids must be unique within a dialog.
		return tabResourceId;
	}

	@Override
	public boolean isActive(final Map<String, SettingScreen<?, ?>> allScreens) {
		return true;
	}

	@Override
	public void onChange(final SettingScreen<?, ?> screen) {
		// no default behavior
	}

	@Override
	public void cleanup() {
		// Clears all change listeners, including the other screens registered by the wizard.
		removeSettingChangeHandlers();
	}
}
