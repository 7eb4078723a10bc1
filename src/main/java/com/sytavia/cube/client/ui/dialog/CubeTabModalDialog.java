package com.sytavia.cube.client.ui.dialog;

import com.google.gwt.user.client.Window;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.TabContainer;
import com.sytavia.cubeHelper.client.ResizeController;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeHelper.client.ui.frames.CubeFrame;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

/**
 * Modal dialog showing one tab in its own tab container; removing that tab hides the dialog.
 */
public class CubeTabModalDialog extends CubeDialogBox {
    private CubeTab tab;
    private TabContainer tabContainer;
    private int width = 0;
    private int height = 0;

    public CubeTabModalDialog(CubeTab abstractBasicCubeTab) {
        // wrapping a tab container for displaying the tab
        tabContainer = new TabContainer(true) {
            // The dialog closes only when the container actually removed the tab.
            @Override
            public boolean remove(CubeTab abstractBasicCubeTab) {
                if (super.remove(abstractBasicCubeTab)) {
                    CubeTabModalDialog.this.hide();
                    return true;
                } else {
                    return false;
                }
            }
        };

        // storing the tab
        this.tab = abstractBasicCubeTab;

        // hide the footer buttons
        hidebuttons();

        // making the tab resizable, when the dialog is resized
        setResizingSingleWidget(getWorkPanel());
        setResizingMinSize(150, 150);
        setAllowedResizeType(CubeFrame.ResizeType.WIDTH_HEIGHT);

        // add the tabcontainer to the modal dialog
        getWorkPanel().add(tabContainer);

        GUIResourceIDHelper.setElementId(getElement(), GUIResourceIDHelper.getGUIResourceIDs().MODAL_DIALOG_BASE());
    }

    /**
     * Width and height of 0 or less mean the window-based size is used. With footer buttons, the
     * ribbon and the cancel button are hidden.
     */
    public CubeTabModalDialog(CubeTab abstractBasicCubeTab, int width, int height, boolean showFooterButtons) {
        this(abstractBasicCubeTab);
        this.width = width;
        this.height = height;
        if (showFooterButtons) {
            tabContainer.hideRibbon();
            showbuttons();
            hideCancelButton();
        }
    }

    @Override
    public void show() {
        // Sizing only happens when no synchronized dialog is showing or this dialog is one of
        // them; super.show runs in every case.
        if (synchronizedDialogDisplays.isEmpty() || synchronizedDialogDisplays.contains(this)) {

            // adding the tab to the tabcontainer
            tabContainer.add(tab);

            // computing dimensions of the dialog
            int w = Window.getClientWidth() - 250;
            int h = Window.getClientHeight() - 250;
            // The requested size is used only when smaller than the window minus 250; e.g. a 1200
            // px window and 1000 px width give 950.
            if (this.width > 0 && this.width < w) {
                w = this.width;
            }
            if (this.height > 0 && this.height < h) {
                h = this.height;
            }

            // setting dimensions of the dialog
            getWorkPanel().setPixelSize(w, h);

            // telling resizecontroller to resize the tab and its children
            ResizeController.executeAllListeners(this, 2);
        }

        super.show();
    }

    @Override
    public void onCancel() {
        // closing the tab via the tab container
        tabContainer.getSelectedCubeTab().getTabWidget().close();
    }

    @Override
    public boolean isDialogDisplaySynchronized() {
        return true;
    }

    @Override
    protected boolean isBaseDialog() {
        return true;
    }

}
