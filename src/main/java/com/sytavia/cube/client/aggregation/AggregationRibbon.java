/*
 * Builds the ribbon for an AggregationTab with two groups. An aggregation group holds a button
 * that opens the result list for the selected cells. An output group holds a dropdown with print
 * and CSV export, each shown only if the user's menu rights allow it. All actions act on the tab's
 * SmartGrid through AggregationTab.getTable, so they need the tab to have been shown once. The
 * constructor builds everything eagerly, and init wraps it in a NavigationTabInfo that creates it
 * lazily.
 */
package com.sytavia.cube.client.aggregation;

import com.google.gwt.user.client.ui.HorizontalPanel;
import com.sytavia.cube.client.main.navigation.Group;
import com.sytavia.cube.client.main.navigation.GroupElementModernConsistent;
import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupIcon;
import com.sytavia.ribbon.client.GroupIcon32;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

/**
 * Class for the aggregation ribbon.
 */
public class AggregationRibbon extends NavigationIcons {
	/**
	 * Read when a button is clicked, not at build time, so the click handlers reach the tab's
	 * current grid.
	 */
	private AggregationTab aggregationTab = null;
	private GroupElementModernConsistent resultsDropDown;
	private Group resultListResultOutputGroup;
	private Group aggregationGroup;
	private HorizontalPanel panel = new HorizontalPanel();

	/**
	 * Initiate navigation tab for the aggregation tab.
	 *
	 * @return The information for the aggregation navigation tab.
	 */
	public static NavigationTabInfo init(final AggregationTab aggregationTab) {
		final String info = Intl.getIntl().TXT_RBN_AGGREGATION();
		
		return new NavigationTabInfo(info, "aggregation toolbar", 83, "tabAggregation",
				ICubeRibbonElement.CubeMenuElementLocation.AGGREGATION,
				GUIResourceIDHelper.getGUIResourceIDs().RBN_TAB_AGGREGATION()) {
			// Caches the ribbon, so repeated createInstance calls on one NavigationTabInfo return
			// the same instance instead of rebuilding groups.
			private AggregationRibbon ar;

			@Override
			public NavigationIcons createInstance() {
				if (ar == null) {
					ar = new AggregationRibbon(aggregationTab);
				}
				return ar;
			}

		};
	}

	/**
	 * Create the ribbon of the aggregation tab.
	 *
	 * @param aggregationTab
	 *            The aggregation tab.
	 */
	public AggregationRibbon(final AggregationTab aggregationTab) {
		this.aggregationTab = aggregationTab;
		// Called from the constructor, so the groups exist as soon as the ribbon does.
		loadIcons();
	}
	
	/**
	 * Creates the Aggregation group.
	 */
	private void createAggregationGroup() {
		aggregationGroup = Group.create(Intl.getIntl().TXT_RBN_AGGREGATION(), "tbnGroupAggregation");
		aggregationGroup.setRibbonType(ICubeRibbonElement.CubeMenuElementLocation.AGGREGATION);
		
		final String showResultsLabel = Intl.getIntl().TXT_SHOW_RESULTS();
		final GroupElement showResultsElement = new GroupElement(new GroupIcon32(showResultsLabel, images.aggregationShowResults32()),
				showResultsLabel, "aggregationShowResultsButton") {
			
			@Override
			public void onClick() {
				// Opens the same result list as a double-click or Enter in the aggregation grid.
				AggregationActionHelper.openAggregationResultList(aggregationTab);
			}
			
		};
		aggregationGroup.addGroupElement(showResultsElement);
		
	}
	
	/**
	 * Creates the output group and the corresponding icons and drop down items.
	 */
	private void createOutputGroup() {
		resultListResultOutputGroup = Group.create(Intl.getIntl().TXT_RBN_GROUP_OUTPUT(), "rbnGroupHitsOutput");
		resultListResultOutputGroup.setRibbonType(ICubeRibbonElement.CubeMenuElementLocation.AGGREGATION);

		/*
		 * attach dropdown menu.
		 */
		resultsDropDown = new GroupElementModernConsistent(images.resultListDropdown32(), Intl.getIntl().TXT_RIBBON_DROPDOWN_RESULTLIST(), "resultListDropdown", "");

		/*
		 * attach print menu item.
		 */
		final String printText = Intl.getIntl().TXT_PRINT();
		final GroupElement printItem = new GroupElement(new GroupIcon(printText, images.printResultList()),
				printText, "ID_PrintResultList") {
			@Override
			public void onClick() {
				
				aggregationTab.getTable().print();
			}
		};
		// Visibility is fixed when the ribbon is built from the rights at that time. A hidden item
		// is still added to the dropdown.
		printItem.setVisible(menuRights.hasRight("ID_PrintResultList"));
		
		/*
		 * attach CSV export menu item.
		 */
		final String csvExportText = Intl.getIntl().TOOLTIP_HITLIST_CSVEXPORT();
		final GroupElement csvExportItem = new GroupElement(new GroupIcon(csvExportText, images.DmsToolbarExportToCSV()),
				csvExportText, "exportCSV") {
			@Override
			public void onClick() {
				// Exports using both the tab's sub-session and the grid's own tab session.
				aggregationTab.getTable().executeCSVexport(aggregationTab.getSubSession(), aggregationTab.getTable().getTabSession());
			}
		};
		csvExportItem.setVisible(menuRights.hasRight("ID_ExportResultList"));

		resultsDropDown.addExpandContent(printItem);
		resultsDropDown.addExpandContent(csvExportItem);

		resultListResultOutputGroup.addGroupElement(resultsDropDown);

	}

	/**
	 * Loads the different Groups to the main navigation.
	 */
	private void loadGroups() {
		// When attachedGroups is null no group is added, and the contains checks keep a second
		// call from adding a group twice.
		if (this.attachedGroups != null) {
			if (!this.attachedGroups.contains(aggregationGroup)) {
				addGroup(aggregationGroup);
			}
			if (!this.attachedGroups.contains(resultListResultOutputGroup)) {
				addGroup(resultListResultOutputGroup);
			}

		}
	}

	/**
	 * Add buttons to navigation bar for the aggregation view.
	 */
	private void loadIcons() {

		panel.setHeight("100%");
		getMainNavigationPanel().add(panel);
		// Both groups must be created before loadGroups, which adds them by reference.
		createAggregationGroup();
		createOutputGroup();
		loadGroups();

	}
}
