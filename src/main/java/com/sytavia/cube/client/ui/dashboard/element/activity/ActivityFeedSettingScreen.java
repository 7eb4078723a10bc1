/*
 * Wizard screen where the user picks the database that an activity feed element shows. The
 * constructor builds a panel holding a list box of every cached database, sorted by label without
 * regard to case. applySettings selects the entry whose value matches the definition's object id,
 * and fillSettings writes the selected id back. Finishing is possible only while an entry is
 * selected.
 */
package com.sytavia.cube.client.ui.dashboard.element.activity;

import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.ui.IsWidget;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.database.CubeDatabase;
import com.sytavia.cube.client.dashboard.DashboardUtil;
import com.sytavia.cube.client.dashboard.definition.ActivityFeedElementDefinition;
import com.sytavia.cube.client.ui.dashboard.DashboardTabContext;
import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cube.client.ui.dashboard.wizard.AbstractSettingScreen;
import com.sytavia.cube.client.ui.dashboard.wizard.SettingScreen;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ActivityFeedSettingScreen extends AbstractSettingScreen<ActivityFeedElementDefinition, DashboardTabContext>
{
	public static final String ID = GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_WIZARDSCREEN_ACTIVITYFEED_TAB();

	private VerticalPanel settingsPanel = new VerticalPanel();
	private ListBox databaseList;

	ActivityFeedSettingScreen()
	{
		super(ElementType.AUDIT_TRAIL_ACTIVITY_FEED.getElementFactory().getTypeDisplayName(), ID);

		DashboardUtil.setGuiResourceId(settingsPanel, GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_WIZARDSCREEN_ACTIVITYFEED());
		settingsPanel.setSize("100%", "100%"); //$NON-NLS-1$ //$NON-NLS-2$

		Widget databaseSection = createRepositoryListbox();
		// Overflow is set to visible so the list box is not clipped to the bounds of its section.
		databaseSection.getElement().getStyle().setOverflow(Style.Overflow.VISIBLE);
		settingsPanel.add(databaseSection);
		settingsPanel.setCellHeight(databaseSection, "100%"); //$NON-NLS-1$
	}

	@Override
	protected void onShow(Map<String, SettingScreen<?, ?>> map)
	{
	}

	private List<CubeDatabase> getSortedDatabaseList()
	{
		// The cache's collection is copied into a new list, so sorting never reorders the cache
		// itself.
		List<CubeDatabase> list = new ArrayList<>(MainEntryPoint.get().getClientFactory().getDatabasesCache().getDatabases());
		// Example: labels "beta", "Alpha" and "gamma" sort as Alpha, beta, gamma, whatever their
		// case.
		list.sort(Comparator.comparing(this::getItemLabel, String::compareToIgnoreCase));
		return list;
	}

	private Widget createRepositoryListbox()
	{
		databaseList = new ListBox();
		DashboardUtil.setGuiResourceId(databaseList, GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_ACTIVITYFEED_DATABASE());
		// Each entry shows the label as its text and keeps the database id as its value;
		// fillSettings and applySettings work with that id.
		getSortedDatabaseList().forEach(database -> databaseList.addItem(getItemLabel(database), database.getId()));
		// The visible item count equals the number of databases, so with more than one database
		// every entry shows as an open list rather than a drop-down.
		databaseList.setVisibleItemCount(databaseList.getItemCount());
		return DashboardUtil.createAbsolutePanelSection(databaseList, Intl.getIntl().TXT_DATABASE());
	}

	private String getItemLabel(CubeDatabase database)
	{
		// The display name is used first; a blank one falls back to the database name.
		String label = database.getDisplayName();
		if (StringHelper.isBlank(label))
		{
			label = database.getName();
		}
		return label;
	}

	@Override
	public IsWidget getWidget()
	{
		return settingsPanel;
	}

	@Override
	public boolean isFinishPossible()
	{
		// getSelectedValue is null while no entry is selected, for example when the list is empty.
		return databaseList.getSelectedValue() != null;
	}

	@Override
	public void applySettings(ActivityFeedElementDefinition elementDefinition)
	{
		// The loop does not stop at a match, so with duplicate ids the last matching entry ends up
		// selected. If no entry matches, the current selection is left unchanged.
		for (int i = 0; i < databaseList.getItemCount(); ++i)
		{
			if (Objects.equals(databaseList.getValue(i), elementDefinition.getObjectId()))
			{
				databaseList.setSelectedIndex(i);
			}
		}
	}

	@Override  
	public void fillSettings(ActivityFeedElementDefinition elementDefinition)
	{
		// Stores the selected database id, or null when nothing is selected.
		elementDefinition.setObjectId(databaseList.getSelectedValue());
	}
}
