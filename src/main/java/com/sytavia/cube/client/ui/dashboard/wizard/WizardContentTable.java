package com.sytavia.cube.client.ui.dashboard.wizard;

import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HTMLTable;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.IsWidget;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

/**
 * A {@link WizardContentTable} contains a row with columns in which you put the tab labels and a row
 * with the tab content.
 *
 */
public class WizardContentTable implements IsWidget {

	/**
	 * Row 0 holds the tab labels; row 1 holds the content in a single cell spanning all label
	 * columns.
	 */
	private static final String CSS_CLASS_WIZARD_DIALOG_TABS_ROW = "wizard_dialog_tabs_row";

	private FlexTable contentTable;

	WizardContentTable() {
		contentTable = new FlexTable();
		this.contentTable.setCellPadding(0);
		this.contentTable.setCellSpacing(0);
		this.contentTable.setWidth("100%");
		this.contentTable.getRowFormatter().setStyleName(0, CSS_CLASS_WIZARD_DIALOG_TABS_ROW);
	}

	protected void setTabsRowVisible(boolean value) {
		this.contentTable.getRowFormatter().setVisible(0, value);
	}

	@Override
	public Widget asWidget() {
		return this.contentTable.asWidget();
	}

	/**
	 * Each call replaces the widget in cell (1, 0), so only one tab's content is shown at a time.
	 */
	void replaceContentWidget(WizardTab wizardTab) {
		Widget contentWidget = wizardTab.getContentWidget();
		this.contentTable.setWidget(1, 0, contentWidget);

		HTMLTable.CellFormatter cellFormater = this.contentTable.getCellFormatter();
		cellFormater.setVerticalAlignment(1, 0, HasVerticalAlignment.ALIGN_TOP);

		// Add style to this new widget, and give it focus on the first visit.
		cellFormater.addStyleName(1, 0, "simpleTabPanelContent");

		// Focus moves to the first form element only on the first visit, so returning to a tab
		// keeps the user's focus position.
		if (!wizardTab.wasVisited()) {
			CubeDOM.setFocusToFirstFormElement(contentWidget.getElement());
			wizardTab.visit();
		}
	}

	/**
	 * tabCount is the tab count after insertion; the content cell spans tabCount + 1 columns, for
	 * example 3 tabs give a span of 4, one spare column beyond the labels.
	 */
	void addTabLabelColumn(Label label, String screenId, int columnIndex, int tabCount) {
		SimplePanel container = new SimplePanel(label);
		container.addStyleName("simpleTabPanelTabWidgetContainer");
		this.contentTable.insertCell(0, columnIndex);

		this.contentTable.setWidget(0, columnIndex, container);
		this.contentTable.getCellFormatter().setStyleName(0, columnIndex, "simpleTabPanelTabWidget");
		// Ensure that this new tab label has a element id.
		GUIResourceIDHelper.setElementId(this.contentTable.getCellFormatter().getElement(0, columnIndex), screenId);

		// Ensure that boundaries of cells are set up properly.
		this.contentTable.getFlexCellFormatter().setColSpan(1, 0, tabCount + 1);
	}

	/**
	 * tabCount is the count after removal, keeping the content span at labels + 1.
	 */
	void removeTabLabelColumn(int columnIndex, int tabCount) {
		this.contentTable.removeCell(0, columnIndex);
		this.contentTable.getFlexCellFormatter().setColSpan(1, 0, tabCount + 1);
	}


}
