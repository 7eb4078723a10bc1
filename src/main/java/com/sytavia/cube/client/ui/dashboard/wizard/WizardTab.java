/*
 * Holds the state of one wizard tab: its screen id, a clickable title label, its content widget,
 * and enabled and visited flags. Enabling shows or hides the label through CSS display, and
 * selecting toggles the active style on the label.
 */
package com.sytavia.cube.client.ui.dashboard.wizard;

import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;

public class WizardTab {

	private static final String TAB_LABEL_SELECTED_STYLE = "simpleTabPanelTitleActive";
	private static final String TAB_LABEL_CLICKABLE_STYLE = "clickable-image";
	private String screenId;
	private Label label;

	/**
	 * Starts false, but the label stays visible until setEnabled is first called.
	 */
	private boolean isEnabled = false;
	private Widget contentWidget;
	/**
	 * WizardContentTable focuses the first form element only while this is false, then calls
	 * visit.
	 */
	private boolean wasVisited = false;

	WizardTab(String screenId, String title, Widget contentWidget) {
		this.screenId = screenId;
		this.label = createTabLabel(title);
		this.contentWidget = contentWidget;
	}

	private Label createTabLabel(String title) {
		Label result = new Label(title);
		result.addStyleName(TAB_LABEL_CLICKABLE_STYLE);
		result.addStyleName("simpleTabPanelTitle");
		result.addStyleName("nowrap");
		return result;
	}

	void visit() {
		wasVisited = true;
	}

	boolean wasVisited() {
		return wasVisited;
	}

	Widget getContentWidget() {
		return contentWidget;
	}

	String getScreenId() {
		return screenId;
	}

	public boolean isEnabled() {
		return isEnabled;
	}

	/**
	 * The label is hidden rather than removed, so its column and the tab indexes stay unchanged.
	 */
	public void setEnabled(boolean value) {
		this.isEnabled = value;
		if (value) {
			label.getElement().getStyle().setDisplay(Style.Display.BLOCK);
		} else {
			label.getElement().getStyle().setDisplay(Style.Display.NONE);
		}
	}

	public Label getLabel() {
		return label;
	}

	public void setSelected(boolean selected) {
		if (selected) {
			label.addStyleName(TAB_LABEL_SELECTED_STYLE);
		} else {
			label.removeStyleName(TAB_LABEL_SELECTED_STYLE);
		}
	}

}
