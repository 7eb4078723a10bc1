/*
 * Horizontal panel that places a given checkbox beside a given icon and returns both through
 * getters, so callers can read the checkbox or change the icon after construction.
 */
package com.sytavia.cube.client.workflow.dialogs.taskrefinement;

import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.HasValue;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.ui.HorizontalPanelRTLCompatible;

public class CheckboxIconValuePanel extends HorizontalPanelRTLCompatible implements HasValue<String> {

	private CheckBox checkbox;
	private Image icon;

	public CheckboxIconValuePanel(CheckBox checkbox, Image icon) {
		this.checkbox = checkbox;
		this.icon = icon;

		// The checkbox is added first, so it comes before the icon in the row.
		add(checkbox);
		add(icon);
	}
	
    public CheckBox getCheckbox() {
		return checkbox;
	}

	public Image getIcon() {
		return icon;
	}

	@Override
    public HandlerRegistration addValueChangeHandler(ValueChangeHandler<String> handler) {
		return null;
    }

    @Override
    public String getValue() {
        return "";
    }

    @Override
    public void setValue(String value) {
    }

    @Override
    public void setValue(String value, boolean fireEvents) {
    }
}
