/*
 * Lays out one date filter, with a checkbox and an optional label side by side in the top row and
 * a date control in the bottom slot.
 */
package com.sytavia.cube.client.portal.ui.searchsettings;

import com.google.gwt.core.client.GWT;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.htmlControls.date.DateControl;

public class SearchPrefsDatePanel extends Composite {

	private static SearchPrefsDatePanelUiBinder uiBinder = GWT
			.create(SearchPrefsDatePanelUiBinder.class);

	interface SearchPrefsDatePanelUiBinder extends
			UiBinder<Widget, SearchPrefsDatePanel> {
	}

	@UiField
	HorizontalPanel top;
	
	@UiField
	SimplePanel bottom;
	
	public SearchPrefsDatePanel(CheckBox check, Label text, DateControl panel) {
		
		// Binding has to come first, because top and bottom stay null until createAndBindUi fills
		// them.
		initWidget(uiBinder.createAndBindUi(this));
		
		top.add(check);
		// A null label adds only the checkbox, which is how the settings dialog builds both date
		// rows.
		if (text != null) {
			top.add(text);
		}
		
		bottom.setWidget(panel);
	}

}
