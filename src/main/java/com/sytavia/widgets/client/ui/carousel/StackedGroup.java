/*
 * Shows one labelled group of buttons built from a JsLabelGroup, whose items collapse and expand
 * when the label is clicked. Visibility depends only on the active style class on the items panel,
 * and the label handler reads the panel's rendered height to decide which way to toggle.
 */
package com.sytavia.widgets.client.ui.carousel;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.uibinder.client.UiHandler;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HTMLPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.widgets.client.ui.Button;
import com.sytavia.widgets.client.ui.jsobjects.JsImageTextItem;
import com.sytavia.widgets.client.ui.jsobjects.JsLabelGroup;

public class StackedGroup extends Composite {

	interface StackedGroupUiBinder extends UiBinder<Widget, StackedGroup> {

	}
	
	/**
	 * Style class that makes the items panel visible; adding or removing it is the only expand or
	 * collapse step.
	 */
	private static final String STYLE_CAROUSEL_GROUP_ITEMS_ACTIVE = "carousel-group-items-active";

	private static StackedGroupUiBinder uiBinder = GWT.create(StackedGroupUiBinder.class);

	@UiField
	HTML groupLabel;
	
	@UiField
	HTMLPanel items;

	public StackedGroup() {
		initWidget(uiBinder.createAndBindUi(this));
	}
	
	public StackedGroup(JsLabelGroup group) {
		this();
		groupLabel.setText(group.getGroupText());
		for (int i = 0; i < group.length(); i++) {
			JsImageTextItem item = group.get(i);
			Button button = new Button(item);
			items.add(button);
		}
		
	}

	public void setLabel(String text) {
		groupLabel.setText(text);
	}
	
	public void addItem(Widget w) {
		items.add(w);
	}
	
	@UiHandler("groupLabel")
	void handleClick(ClickEvent e) {
		// A zero offset height means the panel is collapsed or not rendered, so the click adds the
		// active style; any visible height removes it.
		if (items.getOffsetHeight() == 0) {
			//expand
			items.addStyleName(STYLE_CAROUSEL_GROUP_ITEMS_ACTIVE);
		} else {
			//collapse
			items.removeStyleName(STYLE_CAROUSEL_GROUP_ITEMS_ACTIVE);
		}
	}

	/**
	 * Only true has an effect; false leaves the current style unchanged, so this method cannot
	 * collapse the items.
	 */
	public void setItemsVisible(boolean b) {
		if (b) {
			items.addStyleName(STYLE_CAROUSEL_GROUP_ITEMS_ACTIVE);
		}
	}

}
