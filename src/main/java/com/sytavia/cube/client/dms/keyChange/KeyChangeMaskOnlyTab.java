/*
 * Shows the mask of a base KeyChangeTab on its own inside a modal dialog. The constructor either
 * reuses the base tab's existing mask widget and renderer, or calls executeOnShowFromModalDialog
 * on the base tab and leaves both fields null until executeOnShow fills them. show() opens the
 * dialog. Pressing OK or closing the tab both give the mask back to the base tab through
 * setMaskOnBaseTab before the normal OK or close handling continues.
 */
package com.sytavia.cube.client.dms.keyChange;

import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.ExecuteHandler;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.TabWidgetCloseListener;
import com.sytavia.cube.client.common.mask.HasMaskRenderer;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.htmlControls.CubeMaskWidget;
import com.sytavia.cube.client.ui.dialog.CubeTabModalDialog;
import com.sytavia.cubeHelper.client.ui.CubeBoxPanel;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class KeyChangeMaskOnlyTab extends CubeTab implements HasMaskRenderer
{
    /**
     * Used as the TabWidget name and as both name fields of the tab info.
     */
    private static final String KEY_CHANGE_MASK_ONLY = "KEY_CHANGE_MASK_ONLY";
    private CubeBoxPanel panel = new CubeBoxPanel();
    CubeTabModalDialog dlg;
    KeyChangeTab baseKeyChangeTab;
    CubeMaskWidget mask;
    MaskRenderer maskRenderer;
    
    public KeyChangeMaskOnlyTab(KeyChangeTab baseKeyChangeTab)
    {
        this.baseKeyChangeTab = baseKeyChangeTab;
        // Reuse path: the widget inside the mask is cast to MaskRenderer, so it must be one.
        if (baseKeyChangeTab.getSearchMaskWidget() != null)
        {
            this.mask = baseKeyChangeTab.getSearchMaskWidget();
            this.maskRenderer = (MaskRenderer) mask.getWidget();
        }
        else
        {
            // No mask yet; mask and maskRenderer stay null until executeOnShow is called with one.
            baseKeyChangeTab.executeOnShowFromModalDialog(this);
        }
        panel.setScrolling(true);
        panel.setWidth("100%");
        setWidget(panel);
        new TabWidget(KEY_CHANGE_MASK_ONLY, this, 19, "tabKeychange");
    }
    
    @Override
    public CubeTabInfo getTabInfo()
    {
        return CubeTabInfo.create(KEY_CHANGE_MASK_ONLY, 19, KEY_CHANGE_MASK_ONLY, null);
    }
    
    @Override
    public MaskRenderer getMaskRenderer()
    {
        return maskRenderer;
    }
    
    public void show()
    {
        // A new dialog is built on every call; onOK hands the mask back before the dialog's own OK
        // handling runs.
        dlg = new CubeTabModalDialog(this, 800,500, true) {
            @Override
            public void onOK()
            {
                KeyChangeMaskOnlyTab.this.setMaskOnBaseTab();
                super.onOK();
            }
        };
        dlg.setOkButtonText(Intl.getIntl().BTN_SCHLIEBEN());
        dlg.setCaption(Intl.getIntl().TOOLTIP_HITLIST_KEYCHANGE());
        GUIResourceIDHelper.setElementId(dlg.getElement(), GUIResourceIDHelper.getGUIResourceIDs().KEYCHANGE_DIALOG());
        dlg.show();
    }
    
    @Override
    public void onShow()
    {
        // Every close goes through onTabClose, so the mask returns to the base tab before
        // executeSuper hides the dialog, runs the default close and hides the please-wait overlay.
        tabWidget.setExecuteCloseHandler(new TabWidgetCloseListener(tabWidget)
        {
            @Override
            public void execute()
            {
                KeyChangeMaskOnlyTab.this.onTabClose(new ExecuteHandler() {
                    @Override
                    public void execute()
                    {
                        executeSuper();
                    }
                });
            }

            public void executeSuper()
            {
                // Needs show() to have run first, since dlg is only assigned there.
                KeyChangeMaskOnlyTab.this.dlg.hide();
                super.execute();
                MainEntryPoint.hidePleaseWait();
            }
        });
        panel.add(mask);
        super.onShow();
    }
    
    protected void setMaskOnBaseTab()
    {
        baseKeyChangeTab.setMaskRenderWidget(mask);
    }

    /**
     * Supplies the mask after construction: it stores the widget, casts its inner widget to
     * MaskRenderer and adds it to the panel.
     */
    public void executeOnShow(final CubeMaskWidget mask) 
    {
        this.mask = mask;
        this.maskRenderer = (MaskRenderer) mask.getWidget();
        panel.add(mask);
    }
    
    /**
     * Order matters: the mask is returned to the base tab before the close handler runs.
     */
    private void onTabClose(final ExecuteHandler onCloseHandler)
    {
        setMaskOnBaseTab();
        onCloseHandler.executeHandler();
    }
}
