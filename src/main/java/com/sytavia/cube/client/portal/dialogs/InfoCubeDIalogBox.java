/*
 * Dialog box whose work panel shows the given info text as a single label.
 */
package com.sytavia.cube.client.portal.dialogs;

import com.google.gwt.user.client.ui.Label;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;

public class InfoCubeDIalogBox
        extends CubeDialogBox {

    public InfoCubeDIalogBox(String infoText) {
        Label lbl = new Label(infoText);
        getWorkPanel().add(lbl);
    }

}
