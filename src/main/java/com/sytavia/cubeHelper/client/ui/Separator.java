/*
 * Composite holding one empty SimplePanel whose look comes entirely from the seperator style
 * class; getSeparator returns a new instance on each call.
 */
package com.sytavia.cubeHelper.client.ui;

import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.SimplePanel;

public class Separator extends Composite {

    public Separator() {
        SimplePanel panel = new SimplePanel();
        panel.setStyleName("seperator");
        initWidget(panel);
    }

    public static Separator getSeparator() {
        return new Separator();
    }


}
