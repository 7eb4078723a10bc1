/*
 * Vertical panel whose default and per-cell horizontal alignments are passed through
 * RTLController.chooseHorizontalAlign before being applied, with one setter that applies an
 * alignment unchanged.
 */
package com.sytavia.cubeHelper.client.ui;

import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.rtl.RTLController;

public class VerticalPanelRTLCompatible extends VerticalPanel {

    @Override
    public void setHorizontalAlignment( HasHorizontalAlignment.HorizontalAlignmentConstant align ) {
        super.setHorizontalAlignment( RTLController.chooseHorizontalAlign( align ) );

    }

    /**
     * Applies the alignment as given, bypassing RTLController.
     */
    public void setHorizontalAlignmentNonRTLCompatible( HasHorizontalAlignment.HorizontalAlignmentConstant align ) {
        super.setHorizontalAlignment( align );
    }

    @Override
    public void setCellHorizontalAlignment( Widget w, HasHorizontalAlignment.HorizontalAlignmentConstant align ) {
        super.setCellHorizontalAlignment( w, RTLController.chooseHorizontalAlign( align ) );
    }
}
