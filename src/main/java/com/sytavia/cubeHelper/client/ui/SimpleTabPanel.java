/*
 * Builds a tab widget with a row of title labels above one content slot that shows the selected
 * tab's widget. Tabs are added through addSimpleTab, which puts each label and content widget at
 * matching positions in two lists and appends the label to the title row. A single click handler
 * maps a clicked label back to its position. Opening by label, by content widget or by index all
 * end in openTab(int, boolean), which moves the active style class and swaps the content slot's
 * widget.
 */
package com.sytavia.cubeHelper.client.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;

import java.util.ArrayList;
import java.util.List;

/**
 * Einfaches Panel mit Tabs: eine Leiste mit Tab-Titeln und darunter der Inhalt des aktiven Tabs.
 */
public class SimpleTabPanel extends Composite {
	/**
	 * labels and content are parallel: index i in both belongs to the same tab, and both grow only
	 * in addSimpleTab together with tabPanels, so tabPanels.getWidgetCount() is their shared size.
	 */
	private List<Widget> labels = new ArrayList<>();
	private List<Widget> content = new ArrayList<>();
	private FlowPanel contentTable = new FlowPanel();
	private FlowPanel tabPanels = new FlowPanel();
	private SimplePanel contentPanel = new SimplePanel();
	private int totalHeightSize = 200;
	/**
	 * Shared by every title label; the event source is the label the handler was added to, which
	 * openTab(Widget) finds again by equals, while a non-widget source becomes null and is
	 * ignored.
	 */
	private ClickHandler titleClickHandler = new ClickHandler() {
		@Override
		public void onClick(ClickEvent event) {
			openTab(event.getSource() instanceof Widget ? (Widget) event.getSource() : null, true);
		}
	};
	/**
	 * Stays -1 until the first tab is opened, and getSelectedTabIndex returns that -1.
	 */
	private int currentSelect = -1;

	public SimpleTabPanel() {
		tabPanels.addStyleName("simpleTabPanelTabs");
		contentTable.add(tabPanels);
		contentTable.add(contentPanel);
		contentTable.addStyleName("simpleTabPanel");

		contentPanel.addStyleName("simpleTabPanelContent");

		initWidget(contentTable);
	}

	/**
	 * Linear search over the labels; a widget that is not a title label opens nothing.
	 */
	public void openTab(Widget widget, boolean animate) {
		if (widget != null) {
			for (int i = 0; i < tabPanels.getWidgetCount(); i++) {
				if (labels.get(i).equals(widget)) {
					openTab(i, animate);
					return;
				}
			}
		}
	}

	/**
	 * Matches against content widgets instead of labels; if the same content was added twice, the
	 * first tab with it wins.
	 */
	public void openTabByContentWidget(Widget widget, boolean animate) {
		for (int i = 0; i < tabPanels.getWidgetCount(); i++) {
			if (content.get(i).equals(widget)) {
				openTab(i, animate);
				break;
			}
		}
	}

	/**
	 * Out-of-range indexes, including -1, are ignored without error. Example: opening index 2
	 * while tab 0 is active removes the active class from label 0, adds it to label 2 and shows
	 * content 2.
	 */
	public void openTab(int index, boolean animate) {
		if (index >= 0 && index < tabPanels.getWidgetCount()) {
			// Needed because labels.get(-1) would throw before any tab has been opened.
			if (currentSelect >= 0) {
				labels.get(currentSelect).removeStyleName("simpleTabPanelTitleActive");
			}
			currentSelect = index;
			labels.get(currentSelect).addStyleName("simpleTabPanelTitleActive");
			setContent(content.get(index), animate, totalHeightSize);
		}
	}

	private void setContent(Widget element, boolean animate, int heightSize) {
		// setWidget replaces the previously shown widget, so only the selected tab's content is in
		// the panel.
		contentPanel.setWidget(element);
		refreshTotalHeight(animate);
	}

	private void refreshTotalHeight(boolean animate) {
	}

	/**
	 * Does nothing while detached and always passes false for animate.
	 */
	public void refreshTotalHeight() {
		if (isAttached()) {
			refreshTotalHeight(false);
		}
	}

	/**
	 * Tabs appear in call order; adding does not open the tab, so openTab must be called to show
	 * content.
	 */
	public void addSimpleTab(SimpleTab simpleTab) {
		Label title = simpleTab.getTabLabel();
		title.addDomHandler(titleClickHandler, ClickEvent.getType());
		title.addStyleName("clickable-image");
		title.addStyleName("simpleTabPanelTitle");
		if (simpleTab.isSpecialMarginLeft()) {
			title.addStyleName("toplabel-margin");
		}
		title.addStyleName("nowrap");

		labels.add(title);
		content.add(simpleTab.getContent());
		tabPanels.add(title);
	}

	public Widget getContentPanel() {
		return contentPanel;
	}

	public int getTotalHeightSize() {
		return totalHeightSize;
	}

	public void setTotalHeightSize(int totalHeightSize) {
		this.totalHeightSize = totalHeightSize;
	}

	public int getSelectedTabIndex() {
		return currentSelect;
	}

	/**
	 * After destroy both getters return null, so a destroyed tab cannot be passed to addSimpleTab,
	 * which calls methods on its label.
	 */
	public static class SimpleTab implements IsDestroyable {
		private Label tabLabel;
		private Widget content;
		private boolean specialMarginLeft;

		public SimpleTab(String tabHeader, Widget tabContent) {
			this(new Label(tabHeader), tabContent);
		}

		public SimpleTab(Label tabLabel, Widget tabContent) {
			this.tabLabel = tabLabel;
			this.content = tabContent;
		}

		public Widget getContent() {
			return content;
		}

		public Label getTabLabel() {
			return tabLabel;
		}

		public boolean isSpecialMarginLeft() {
			return specialMarginLeft;
		}

		public void setSpecialMarginLeft(boolean specialMarginLeft) {
			this.specialMarginLeft = specialMarginLeft;
		}

		@Override
		public void destroy() {
			tabLabel = null;
			content = null;
		}
	}
}
