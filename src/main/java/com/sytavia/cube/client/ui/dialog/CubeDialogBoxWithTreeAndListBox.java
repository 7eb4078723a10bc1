/*
 * Adds a captioned, full-width list box under the tree and gives subclasses the selected value, or
 * null when nothing is selected.
 */
package com.sytavia.cube.client.ui.dialog;

import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;

public abstract class CubeDialogBoxWithTreeAndListBox extends CubeDialogBoxWithTree {

    protected ListBox listBox = new ListBox();
    private Label listBoxLabel = new Label();

    @Override
    public void init() {
        super.init();

        listBox.setWidth("100%");

        addWidgetOnBottom(listBoxLabel);
        addWidgetOnBottom(listBox);

        // Adds bottom spacing under the tree panel and the caption so they are spaced apart from
        // the list box.
        setBottomLayoutSpace(sp);
        setBottomLayoutSpace(listBoxLabel);
    }

    protected String getListBoxValue() {
        int index = listBox.getSelectedIndex();
        if (index != -1) {
            return listBox.getValue(index);
        } else {
            return null;
        }
    }

    protected void setCaptionListBox(String caption) {
        listBoxLabel.setText(caption);
    }
}
