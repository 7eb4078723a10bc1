/*
 * Base class for notification tabs that owns the display panel, the ribbon and a cached
 * organization object. The constructor creates the display panel and installs a handler that, when
 * the ribbon is accessed, switches navigation to the tab's toolbar entry if that entry is not
 * already selected. Subclasses call initTab, which loads the organization, initialises the display
 * panel and then runs their handler. onTabClose routes closing through the property panel's
 * dirty-state check, and destroy releases all three references.
 */
package com.sytavia.cube.client.notification;

import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.notification.ribbon.NotificationRibbon;
import com.sytavia.cube.client.objects.DoxisOrga;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.ui.table.BasicCubeTabUserInterfaceHandler;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;

public abstract class NotificationTab extends CubeTab {

    private NotificationRibbon ribbon = null;
    private NotificationDisplayPanel display = null;
    private DoxisOrga orgaCache = null;

    protected NotificationTab(String scheme, String subSession) {
        display = new NotificationDisplayPanel(scheme, subSession, this);

        setUserInterfaceHandler(new BasicCubeTabUserInterfaceHandler(this) {
            @Override
            public void accessRibbon() {
                CubeTabInfo tabInfo = getTabInfo();
                // With no tab info or no toolbar info, accessing the ribbon changes nothing.
                if (tabInfo != null) {
                    NavigationTabInfo navigationTabInfo = tabInfo.getToolbarInfo();
                    if (navigationTabInfo != null) {
                        int sinkId = getNavigation().getSinkId(navigationTabInfo.getName());
                        // The tab is set only when its sink is not already selected, so the
                        // current selection is not set again.
                        if ( !getNavigation().isSinkSelected(sinkId) ) {
                            getNavigation().setNavigationTab(navigationTabInfo.getName());
                        }
                    }
                }
            }
        });
    }

    public DoxisOrga getOrgaCache() {
        return orgaCache;
    }

    public void onTabClose(final CubeHandler scheduledHandler) {
        // Without a display panel or property panel the handler runs at once; otherwise the
        // dirty-state check decides when it runs.
        if (getDisplayPanel() != null && getDisplayPanel().getPropertyPanel() != null) {

            getDisplayPanel().getPropertyPanel().checkDirtyState(scheduledHandler);

        } else {
            scheduledHandler.execute();
        }
    }

    protected void initTab(final CubeHandler scheduledHandler) {

        PleaseWaitOverlay.showPleaseWait(0);

        MainEntryPoint.get().getCache().getOrgaCache().getDoxisOrganization(new CubeAsyncCallback<DoxisOrga>() {

            @Override
            public void onSuccess(DoxisOrga result) {
                // The organization is cached before the display panel is initialised and before
                // the subclass handler runs, so both can read it through getOrgaCache.
                orgaCache = result;

                getDisplayPanel().init(getNavigation());

                // A null handler is allowed and skips the follow-up step.
                if (scheduledHandler != null) {
                    scheduledHandler.execute();
                }
            }
        });
    }

    public NotificationDisplayPanel getDisplayPanel() {
        return display;
    }

    public void openDocument(String docId, boolean openInNewTab) {

        // Opens the document with object type 1 and null for the remaining optional arguments.
        ResultComponent.openDocument(
                docId,                      // Document ID
                1,                          // object type
                null,
                null,
                openInNewTab,               // Open in new tab?
                null);
    }

    public NotificationRibbon getRibbon() {
        return ribbon;
    }

    protected void setRibbon(NotificationRibbon ribbon) {
        this.ribbon = ribbon;
    }

    @Override
    public void destroy() {
        // The references are cleared before the parent destroy runs; afterwards getDisplayPanel,
        // getRibbon and getOrgaCache return null.
        MemoryCleaner.clearReferences(ribbon, display);
        ribbon = null;
        display = null;
        orgaCache = null;

        super.destroy();
    }

}
