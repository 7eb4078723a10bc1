package com.sytavia.cubeHelper.client.ui;

import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.rtl.RTLController;

/**
 * HorizontalPanel whose alignment setters go through RTLController, so left and right can be
 * mirrored for right-to-left layouts.
 */
public class HorizontalPanelRTLCompatible extends HorizontalPanel {

    @Override
    public void setHorizontalAlignment( HasHorizontalAlignment.HorizontalAlignmentConstant align ) {
        super.setHorizontalAlignment( RTLController.chooseHorizontalAlign( align ) );
    }

    @Override
    public void setCellHorizontalAlignment( Widget w, HasHorizontalAlignment.HorizontalAlignmentConstant align ) {
        super.setCellHorizontalAlignment( w, RTLController.chooseHorizontalAlign( align ) );
    }
}
