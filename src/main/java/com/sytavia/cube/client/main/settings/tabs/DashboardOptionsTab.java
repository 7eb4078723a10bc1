/*
 * Settings tab for dashboard behaviour, built from four list boxes: auto-opening public
 * dashboards, auto-opening the navigation dashboard, and toolbar display in private and public
 * dashboards. Each list item shows localized text, and its value is the name of a
 * ClientUserPreferences enum constant. refresh selects the item whose value matches the stored
 * constant's name, and save turns the selected value back into a constant with valueOf. initialize
 * fills a 2x2 grid. In collaboration-only mode it then clears the grid and shows only the
 * navigation dashboard panel, while save still reads all four list boxes.
 */
package com.sytavia.cube.client.main.settings.tabs;

import com.google.gwt.user.client.ui.CaptionPanel;
import com.google.gwt.user.client.ui.FlexTable;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.ClientUserPreferences;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.ui.controls.CubeListBox;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * Show a settings-tab with the toolbar-options for types of dashboards.
 */
public class DashboardOptionsTab extends SettingsTab {

	/**
	 * Holds YES and NO items whose values are AutoOpenPublicDashboards constant names.
	 */
	private CubeListBox autoOpenPublicDashboardsListBox = new CubeListBox();

	private CubeListBox autoOpenNavigationDashboardListBox = new CubeListBox();

	private CubeListBox privateDashboardToolbarListBox = new CubeListBox();

	private CubeListBox publicDashboardToolbarListBox = new CubeListBox();

	/**
	 * Kept as a field so initialize can put this one panel back alone after clearing the table in
	 * collaboration-only mode.
	 */
	private CaptionPanel openDashboards;

	/**
	 * Constructor
	 * 
	 * @param settings
	 *            Module, where control is placed
	 */
	public DashboardOptionsTab(final Settings settings) {
		super(Intl.getIntl().TXT_DASHBOARDS(), settings);
		GUIResourceIDHelper.setUIObjectId(getTabLabel(), GUIResourceIDHelper.getGUIResourceIDs()
				.SETTINGS_DASHBOARDS_TAB());
	}

	@Override
	public void initialize() {

		// Grid positions come from the calls below: public auto-open at (0,0), navigation at
		// (1,0), private toolbars at (0,1) and public toolbars at (1,1); each call also fills its
		// list box.
		initAutoOpenPublicDashboardsUi();
		initAutoOpenNavigationDashboardUi();
		initShowToolbarsInPrivateDashboardsUI();
		initShowToolbarsInPublicDashboardsUI();
		if (MainEntryPoint.get().isCollaborationOnly()) {
			// Clearing removes all four panels, and the navigation panel is then placed at (0,0).
			// The other list boxes keep their items and selections, so save still stores their
			// values.
			getGridDashboardOptionsTable().clear();
			getGridDashboardOptionsTable().setWidget(0, 0, openDashboards);

		}
	}

	private FlexTable getGridDashboardOptionsTable() {
		// Relies on getContent returning a FlexTable; any other widget type makes this cast throw
		// ClassCastException.
		return (FlexTable) getContent();
	}

	private void initAutoOpenPublicDashboardsUi() {
		CaptionPanel cp = initCaptionPanel(autoOpenPublicDashboardsListBox, Intl.getIntl()
				.AUTO_OPEN_PUBLIC_DASHBOARDS(), GUIResourceIDHelper.getGUIResourceIDs()
				.SETTINGS_AUTO_OPEN_PUBLIC_DASHBOARDS());
		fillTable(getGridDashboardOptionsTable(), 0, 0, cp);
		fillAutoOpenPublicDashboardsList();
	}

	private void initAutoOpenNavigationDashboardUi() {
		openDashboards = initCaptionPanel(autoOpenNavigationDashboardListBox, Intl
				.getIntl().AUTO_OPEN_NAVIGATION_DASHBOARD(), GUIResourceIDHelper
				.getGUIResourceIDs().SETTINGS_AUTO_OPEN_NAVIGATION_DASHBOARD());
		fillTable(getGridDashboardOptionsTable(), 1, 0, openDashboards);
		fillAutoOpenNavigationDashboardList();
	}

	private void initShowToolbarsInPublicDashboardsUI() {
		CaptionPanel cp = initCaptionPanel(publicDashboardToolbarListBox, Intl
				.getIntl().SHOW_TOOLBARS_IN_PUBLIC_DASHBOARDS(), GUIResourceIDHelper
				.getGUIResourceIDs().SETTINGS_SHOW_TOOLBARS_IN_PUBLIC_DASHBOARDS());
		fillTable(getGridDashboardOptionsTable(), 1, 1, cp);
		fillPublicDashboardToolbarList();

	}

	private void initShowToolbarsInPrivateDashboardsUI() {
		CaptionPanel cp = initCaptionPanel(privateDashboardToolbarListBox, Intl
				.getIntl().SHOW_TOOLBARS_IN_PRIVATE_DASHBOARDS(),
				GUIResourceIDHelper.getGUIResourceIDs().SETTINGS_SHOW_TOOLBARS_IN_PRIVATE_DASHBOARDS());
		fillTable(getGridDashboardOptionsTable(), 0, 1, cp);
		fillPrivateDashboardToolbarList();
	}

	/**
	 * Wraps the list box in a captioned panel, passes it to changeElementLayoutData with null, and
	 * gives the list box the supplied GUI resource ID.
	 */
	private CaptionPanel initCaptionPanel(CubeListBox lb, String caption, String guiId) {
		CaptionPanel cp = new CaptionPanel(caption);
		cp.setContentWidget(lb);
		changeElementLayoutData(lb, null);
		GUIResourceIDHelper.setUIObjectId(lb, guiId);
		return cp;
	}

	private void fillAutoOpenPublicDashboardsList() {
		// The display text is localized, but the value is the constant's name, which save and
		// refresh rely on. For example, choosing the "no" entry stores
		// AutoOpenPublicDashboards.NO.
		autoOpenPublicDashboardsListBox.addItem(Intl.getIntl().OPTIONS_YES(),
				ClientUserPreferences.AutoOpenPublicDashboards.YES.name());
		autoOpenPublicDashboardsListBox.addItem(Intl.getIntl().OPTIONS_NO(),
				ClientUserPreferences.AutoOpenPublicDashboards.NO.name());
	}

	private void fillAutoOpenNavigationDashboardList() {
		autoOpenNavigationDashboardListBox.addItem(Intl.getIntl().OPTIONS_YES(),
				ClientUserPreferences.AutoOpenNavigationDashboard.YES.name());
		autoOpenNavigationDashboardListBox.addItem(Intl.getIntl().OPTIONS_NO(),
				ClientUserPreferences.AutoOpenNavigationDashboard.NO.name());
	}

	private void fillPrivateDashboardToolbarList() {
		// Only ALWAYS and NEVER are offered for private dashboards.
		privateDashboardToolbarListBox.addItem(Intl.getIntl().OPTION_ALWAYS_DISPLAY(),
				ClientUserPreferences.ShowToolbarsInPrivateDashboards.ALWAYS.name());
		privateDashboardToolbarListBox.addItem(Intl.getIntl().OPTION_NEVER_DISPLAY(),
				ClientUserPreferences.ShowToolbarsInPrivateDashboards.NEVER.name());
	}

	private void fillPublicDashboardToolbarList() {
		// Public dashboards get a third choice, AUTO, listed first, ahead of ALWAYS and NEVER.
		publicDashboardToolbarListBox.addItem(Intl.getIntl().OPTION_AUTOMATICALLY(),
				ClientUserPreferences.ShowToolbarsInPublicDashboards.AUTO.name());
		publicDashboardToolbarListBox.addItem(Intl.getIntl().OPTION_ALWAYS_DISPLAY(),
				ClientUserPreferences.ShowToolbarsInPublicDashboards.ALWAYS.name());
		publicDashboardToolbarListBox.addItem(Intl.getIntl().OPTION_NEVER_DISPLAY(),
				ClientUserPreferences.ShowToolbarsInPublicDashboards.NEVER.name());
	}

	@Override
	public boolean save() {
		// Each selected value goes through valueOf, which throws IllegalArgumentException for a
		// string that is not a constant name. The fill methods only add name() values, so this
		// holds as long as each list and its enum stay in step.
		settings.getClientUserPreferences().setShowToolbarsInPrivateDashboards(
				getSelectedShownToolbarsInPrivateDashboards());
		settings.getClientUserPreferences().setShowToolbarsInPublicDashboards(
				getSelectedShownToolbarsInPublicDashboards());
		settings.getClientUserPreferences().setAutoOpenPublicDashboards(
				getSelectedAutoOpenPublicDashboardsListBox());
		settings.getClientUserPreferences().setAutoOpenNavigationDashboard(
				getSelectedAutoOpenNavigationDashboardListBox());
		// No selection is rejected, so saving always reports success.
		return true;
	}

	private ClientUserPreferences.ShowToolbarsInPrivateDashboards getSelectedShownToolbarsInPrivateDashboards() {
		// For example, a selected value of "NEVER" yields ShowToolbarsInPrivateDashboards.NEVER.
		return ClientUserPreferences.ShowToolbarsInPrivateDashboards
				.valueOf(privateDashboardToolbarListBox.getSelectedValue());
	}

	private ClientUserPreferences.ShowToolbarsInPublicDashboards getSelectedShownToolbarsInPublicDashboards() {
		return ClientUserPreferences.ShowToolbarsInPublicDashboards
				.valueOf(publicDashboardToolbarListBox.getSelectedValue());
	}

	private ClientUserPreferences.AutoOpenPublicDashboards getSelectedAutoOpenPublicDashboardsListBox() {
		return ClientUserPreferences.AutoOpenPublicDashboards
				.valueOf(autoOpenPublicDashboardsListBox.getSelectedValue());
	}

	private ClientUserPreferences.AutoOpenNavigationDashboard getSelectedAutoOpenNavigationDashboardListBox() {
		return ClientUserPreferences.AutoOpenNavigationDashboard
				.valueOf(autoOpenNavigationDashboardListBox.getSelectedValue());
	}

	@Override
	public void refresh() {
		// Selects the item whose value equals the stored constant's name. For example, a stored
		// ShowToolbarsInPublicDashboards.AUTO selects the "automatically" entry.
		privateDashboardToolbarListBox
				.setSelectedValue(getShownToolbarsInPrivateDashboards().name());
		publicDashboardToolbarListBox.setSelectedValue(getShownToolbarsInPublicDashboards().name());
		autoOpenPublicDashboardsListBox.setSelectedValue(getAutoOpenPublicDashboardsListBox()
				.name());
		autoOpenNavigationDashboardListBox.setSelectedValue(getAutoOpenNavigationDashboardListBox()
				.name());
	}

	private ClientUserPreferences.ShowToolbarsInPublicDashboards getShownToolbarsInPublicDashboards() {
		// Reads straight from the shared client user preferences, so refresh shows whatever was
		// last saved there.
		return settings.getClientUserPreferences().getShowToolbarsInPublicDashboards();
	}

	private ClientUserPreferences.ShowToolbarsInPrivateDashboards getShownToolbarsInPrivateDashboards() {
		return settings.getClientUserPreferences().getShowToolbarsInPrivateDashboards();
	}

	private ClientUserPreferences.AutoOpenPublicDashboards getAutoOpenPublicDashboardsListBox() {
		return settings.getClientUserPreferences().getAutoOpenPublicDashboards();
	}

	private ClientUserPreferences.AutoOpenNavigationDashboard getAutoOpenNavigationDashboardListBox() {
		return settings.getClientUserPreferences().getAutoOpenNavigationDashboard();
	}

	@Override
	public void destroy() {
		// super.destroy runs first, then the list boxes are nulled, so save or refresh called
		// after destroy throws a NullPointerException.
		super.destroy();
		privateDashboardToolbarListBox = null;
		publicDashboardToolbarListBox = null;
		autoOpenPublicDashboardsListBox = null;
		autoOpenNavigationDashboardListBox = null;
	}
}
