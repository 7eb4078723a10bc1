/*
 * Builds a key-change tab that moves one document to a target document class. The static factory
 * fills a KeyChangeObject from the document's state settings and the target class name, creates
 * the tab and registers it in a new TabWidget. A valid save marks the tab as saved and closes it,
 * and the close path then clears the tab widget instead of running the inherited close handling.
 * Its mask renderer reports dirty no matter what was edited.
 */
package com.sytavia.cube.client.dms.keyChange;

import com.sytavia.cube.client.ExecuteHandler;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.common.mask.WhiteSpaceConfiguration;
import com.sytavia.cube.client.controls.ControlsTransferObject;
import com.sytavia.cube.client.dms.document.DocumentStateProperties;
import com.sytavia.cube.client.main.navigation.ChangeDocClassToolbar;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.objects.KeyChangeObject;
import com.sytavia.cube.client.objects.KeyChangeView;

public class ChangeDocClassTab extends KeyChangeTab
{
    /**
     * Set only by onValidSaveActionImpl; onTabClose reads it to choose between clearing the widget
     * and the inherited close.
     */
    private boolean saved = false;

    /**
     * Private, so instances come only from getChangeDocClassTab, which also creates the owning
     * TabWidget.
     */
    private ChangeDocClassTab(KeyChangeObject object)
    {
        super(object);
    }

    @Override
    protected NavigationTabInfo getToolbarInstance()
    {
        return ChangeDocClassToolbar.init(this);
    }

    @Override
    protected void onValidSaveActionImpl(MaskRenderer mainMaskRenderer, KeyChangeView keyChangeView, ExecuteHandler handler, CustomRibbonActionHandler.AfterExecutionHandlerScripting afterExecutionScriptingHandler)
    {
        // Set before closeMe so that any onTabClose reached from here takes the clearing branch.
        saved = true;
        closeMe();
    }

    @Override
    public void onTabClose(final ExecuteHandler onCloseHandler)
    {
        // In the saved branch onCloseHandler is not called; the inherited close runs only when
        // unsaved or when no tab widget exists.
        if (saved && getTabWidget() != null)
        {
            getTabWidget().clear();
        }
        else
        {
            super.onTabClose(onCloseHandler);
        }
    }

    public static ChangeDocClassTab getChangeDocClassTab(boolean isRetentionQueryClass, final String targetDocClassName, final String documentName, final String resultTabSession, final DocumentStateProperties settings)
    {
        KeyChangeObject object = new KeyChangeObject();
        object.setRetentionQueryClass(isRetentionQueryClass);
        // The tab widget id is set only for retention query classes; other tabs keep whatever id
        // KeyChangeObject starts with.
        if (isRetentionQueryClass)
        {
            object.setTabWidgetId(63);
        }
        object.setId(settings.getDocId());
        object.setCheckForNewVersionOnShow(false);
        object.setName(documentName);
        object.setShowDocument(true);
        object.setParentTabSession(null);
        object.setOpenerListTabSession(resultTabSession);
        object.setIndexOnly(settings.isIndexOnly());
        object.setWikiDocument(settings.isWikiDocument());
        object.setReadOnly(false);
        object.setContentLink(settings.isContentLink());
        object.setCommentsOnly(settings.isCommentsOnly());
        object.setTargetDocClass(targetDocClassName);
        ChangeDocClassTab rt = new ChangeDocClassTab(object);

        // Created after the tab object because the tab is passed to it; the TabWidget reference
        // itself is not kept here.
        new TabWidget(object.getName(), rt, object.getTabWidgetId(), "tabChangeDocClass");
        return rt;
    }

    @Override
    protected MaskRenderer createMaskRenderer(ControlsTransferObject controlsTransferObject, String tabName)
    {
        // The anonymous subclass overrides isDirty to always return true, so callers treat the
        // mask as changed even with no user edits.
        return new MaskRenderer(controlsTransferObject, tabName, new WhiteSpaceConfiguration(true, false))
        {

            @Override
            public boolean isDirty()
            {
                return true;
            }
        };
    }
}
