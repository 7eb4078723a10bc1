package com.sytavia.cube.client.ui.dashboard.wizard;

import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.shared.HasHandlers;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A {@link WizardTabContainer} holds the tabs of a wizard. Using {@link WizardTabContainer#insertTab(int, String, String, Widget)}
 * a tab will be inserted into a {@link WizardContentTable} with the row of tab labels above the content.
 *
 */
public class WizardTabContainer extends Composite implements HasHandlers {

	/**
	 * Width of the tab panel in {@link Style.Unit#EM em}.
	 */
	private final int widthEm;

	private List<WizardTab> tabs = new ArrayList<>();
	/**
	 * Index of the open tab, -1 while none is open. It is shifted on insert and remove so that it
	 * keeps pointing at the same tab.
	 */
	private int currentTab = -1;
	private WizardContentTable wizardContentTable;
	private List<WizardTabChangedHandler> tabChangedHandlers = new ArrayList<>();

	public WizardTabContainer(int widthEm) {
		this.widthEm = widthEm;
		this.wizardContentTable = new WizardContentTable();
		this.initWidget(this.wizardContentTable.asWidget());
		this.setStyleName("extra-panel");
	}

	public void addTabChangeHandler(WizardTabChangedHandler handler) {
		tabChangedHandlers.add(handler);
	}

	/**
	 * Opens a tab specified by the label.
	 * 
	 * @param selectedLabel
	 *            The label of the tab that you want to open
	 */
	public void openTab(Label selectedLabel) {
		// Only an enabled tab opens; a click on a disabled or unknown label is ignored.
		for (int i = 0; i < tabs.size(); i++) {
			WizardTab currentTabElement = tabs.get(i);
			Label currentTabLabel = currentTabElement.getLabel();

			if (currentTabLabel.equals(selectedLabel) && currentTabElement.isEnabled()) {
				openTab(i);
				return;
			}
		}
	}

	public int getCurrentTab() {
		return currentTab;
	}

	/**
	 * Opens a tab specified by its index.
	 * 
	 * @param newCurrentTab
	 *            The index of the tab that you want to open.
	 */
	public void openTab(int newCurrentTab) {
		updateSelectedState(currentTab, newCurrentTab);

		currentTab = newCurrentTab;
		WizardTab wizardTab = tabs.get(currentTab);

		this.wizardContentTable.replaceContentWidget(wizardTab);
		fireTabChangedEvent();
	}

	/**
	 * Applies the height to every tab's content; the width always comes from the container's
	 * widthEm.
	 */
	public void onPreferredSizeChange(String height) {
		tabs.forEach(wizardTab -> {
            wizardTab.getContentWidget().setHeight(height);
            wizardTab.getContentWidget().setWidth(widthEm + Style.Unit.EM.getType());
        });
	}

	private void fireTabChangedEvent() {
		for (WizardTabChangedHandler tabHandler : tabChangedHandlers) {
			tabHandler.tabChanged();
		}
	}

	private void updateSelectedState(int oldCurrentTab, int newCurrentTab) {
		if (oldCurrentTab >= 0) {
			tabs.get(oldCurrentTab).setSelected(false);
		}
		tabs.get(newCurrentTab).setSelected(true);
	}

	/**
	 * The tab is added to the list before the column so that tabs.size() already includes it for
	 * the colspan.
	 */
	public void insertTab(int index, String title, String screenId, Widget content) {
		WizardTab wizardTab = new WizardTab(screenId, title, content);
		wizardTab.getLabel().addDomHandler(tabLabelClickHandler, ClickEvent.getType());
		tabs.add(index, wizardTab);

		this.wizardContentTable.addTabLabelColumn(wizardTab.getLabel(), screenId, index, tabs.size());
		updateTabIndexOnInsert(index);
	}


	protected void setTabsRowVisible(boolean value) {
		this.wizardContentTable.setTabsRowVisible(value);
	}

	/**
	 * Inserting at or before the open tab pushes that tab one to the right; for example, with
	 * currentTab 2, an insert at 1 makes it 3.
	 */
	private void updateTabIndexOnInsert(int index) {
		if (index <= currentTab) {
			currentTab += 1;
		}
	}

	private ClickHandler tabLabelClickHandler = new ClickHandler() {

		@Override
		public void onClick(ClickEvent event) {
			if (event.getSource() instanceof Label) {
				openTab((Label) event.getSource());
			}
		}
	};



	/**
	 * Returns a Widget from a tab specified by its index
	 * 
	 * @param tabID
	 *            The index of the tab that you want to retrieve
	 * @return The Widget of this tab.
	 */
	public Widget getContent(int tabID) {
		return tabs.get(tabID).getContentWidget();
	}


	public void setTabEnabled(int tabID, boolean value) {
		tabs.get(tabID).setEnabled(value);
	}


	/**
	 * Keyed by screen id; if two tabs share an id, the later one wins, which is why screen ids
	 * have to be unique.
	 */
	public Map<String, WizardTab> getTabs() {
		Map<String, WizardTab> screenIdToTab = new HashMap<>();
		for (WizardTab tab : tabs) {
			screenIdToTab.put(tab.getScreenId(), tab);
		}
		return screenIdToTab;
	}

	public boolean hasTabs() {
		return !tabs.isEmpty();
	}

	public boolean isTabEnabled(int tabID) {
		return tabs.get(tabID).isEnabled();
	}

	/**
	 * The tab must be in the list; indexOf gives -1 otherwise and remove then throws.
	 */
	public void removeTab(WizardTab tab) {
		int tabIndex = tabs.indexOf(tab);
		tabs.remove(tabIndex);
		this.wizardContentTable.removeTabLabelColumn(tabIndex, tabs.size());
		updateTabIndexOnRemove(tabIndex);
	}


	/**
	 * Removing at or before the open tab shifts the index left, bounded at -1. Removing the open
	 * tab itself leaves the index on the previous tab, for example 0 becomes -1, without reopening
	 * or reselecting any tab.
	 */
	private void updateTabIndexOnRemove(int index) {
		if (index <= currentTab) {
			currentTab = Math.max(-1, currentTab - 1);
		}
	}

}
