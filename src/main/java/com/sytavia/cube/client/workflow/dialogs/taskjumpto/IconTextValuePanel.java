/*
 * Shows an icon followed by a label in a horizontal panel and exposes the label's text as the
 * panel's String value, so a grid cell can read and write it like a plain text value.
 */
package com.sytavia.cube.client.workflow.dialogs.taskjumpto;

import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.sytavia.cubeHelper.client.ui.HorizontalPanelRTLCompatible;

public class IconTextValuePanel extends HorizontalPanelRTLCompatible implements HasValue<String> {

    private Label text;
    
    private Image icon;

    public IconTextValuePanel(Label text, Image icon) {
        this.text = text;
        this.icon = icon;
        // The icon is added first, so it comes before the text in the panel's order.
        add(icon);
        add(text);
    }

    public Label getText() {
        return text;
    }

    public void setText(Label text) {
        this.text = text;
    }

    public Image getIcon() {
        return icon;
    }

    public void setIcon(Image icon) {
        this.icon = icon;
    }
    
    @Override
    public HandlerRegistration addValueChangeHandler(ValueChangeHandler<String> handler) {
        // could not be added 
        return null;
    }

    @Override
    public String getValue() {
        return text.getText();
    }

    @Override
    public void setValue(String value) {
       text.setText(value);
    }

    @Override
    public void setValue(String value, boolean fireEvents) {
        text.setText(value);    
    }
}
