/*
 * Offers a workspace tab that lists the user's projects in a smart result grid, driven by the
 * MyProjectsTransferObject held in the client cache. show opens the tab only if the cache holds
 * that object and no tab with the same name is open yet. createResultComponent builds the grid
 * once, and resetTabContent discards it so that a later call rebuilds it for a new transfer
 * object. Saving goes through the common service in two places: the settings dialog of an open
 * tab, and the static setResultListAsMyProjects flow, which turns any result list into the
 * projects definition. After each successful save the cached object is replaced and the open tab
 * is refreshed or reset.
 */
package com.sytavia.cube.client.collaboration;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.CubeTabPanelRoot;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.collaboration.transfer.MyProjectsTransferObject;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.common.list.SmartResultGrid;
import com.sytavia.cube.client.common.GridMapping;
import com.sytavia.cube.client.dms.result.SearchResultFromFavoriteTab;
import com.sytavia.cube.client.dms.result.SearchResultFromFavoriteTabActionHandler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.SearchView;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.ui.dialog.SearchFilterPreferencesDialog;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.HashMap;
import java.util.Map;

/** default collaboration tab MyProjects.
 * 
 */
public class MyProjectsTab extends SearchResultFromFavoriteTab {
    public final static String MY_PROJECTS_TAB_NAME = "myProjectsTabName";

    public static void show() {

        MyProjectsTransferObject myProjectsTransferObject = MainEntryPoint.get().getCache().getCollaborationInitializationParameters().getMyProjectsTransferObject();
        if (myProjectsTransferObject != null) {
            // The check uses the same tab name and number that getTabInfo reports, so a second
            // call to show does not open a duplicate tab.
            if (!CubeTabInfo.ifTabAlreadyOpen(MainEntryPoint.get().getTabbedWorkSpace(), MY_PROJECTS_TAB_NAME, 70)) {
                MyProjectsTab myProjectsTab = new MyProjectsTab();
                myProjectsTab.setFavorite(myProjectsTransferObject);

                TabWidget guiObject = new TabWidget(Intl.getIntl().TXT_MY_PROJECTS(), myProjectsTab, 70, null);
                MainEntryPoint.get().getTabbedWorkSpace().add(myProjectsTab, guiObject);
            }
        }
    }

    /**
     * createResultComponent only builds a grid when none exists, so the old component is detached
     * and cleared here to force a rebuild with the new favorite. onShow runs at once only for the
     * selected tab; an unselected tab stays without a component until createResultComponent runs
     * again.
     */
    final void resetTabContent(MyProjectsTransferObject myProjectsTransferObject) {
        setFavorite(myProjectsTransferObject);
        if (getResultComponent() != null) {
            getResultComponent().removeFromParent();
            setResultComponent(null);
        }
        if (isTabSelected()) {
            onShow();
        }
    }

    @Override
    protected void initQuickActionToolbar() {

    }

    @Override
    public CubeTabInfo getTabInfo() {
        return CubeTabInfo.create(MY_PROJECTS_TAB_NAME, 70, MY_PROJECTS_TAB_NAME, null);
    }

    /**
     * When the component already exists, only its result view is reset; every other setting stays
     * as it was first built.
     */
    @Override
    public void createResultComponent(SearchView searchView) {
        if (getResultComponent() == null) {
            Map<String, String> parameterMap = new HashMap<String, String>();
            SmartResultGrid smartresultgrid = new SmartResultGrid(getTabSessionName(), GridMapping.COLLABORATION_MYPROJECTS_LIST, parameterMap, 0, 500, 500);

            getUserInterfaceHandler().addSmartGrid(smartresultgrid);
            setResultComponent(new ResultComponent(getTabSessionName(), smartresultgrid, searchView.isBreadCrumbActive()));
            // Search retention is switched on only for a favorite of type 5; every other type
            // turns it off.
            if (5 == getFavorite().getType()) {
                getResultComponent().setSearchRetention(true);
            }
            else {
                getResultComponent().setSearchRetention(false);
            }
            getResultComponent().setResultListState(9);
            getResultComponent().setResultType(searchView.getResultType());
            getResultComponent().setActionHandler(new SearchResultFromFavoriteTabActionHandler(this));
            getResultComponent().setCubeTab(this);
            getResultComponent().setResultView(null);
            getResultComponent().setFindSimilarDocuments(searchView.canFindSimilarDocuments());
            getResultComponent().setShowOwnResultRibbon(true);
            getResultComponent().setLoadToolbarOnShowNavigationIcons(true);

            getResultComponent().onShowResultComponent();

            setWidget(getResultComponent());
        }
        else {
            getResultComponent().setResultView(null);
        }

    }

    @Override
    public void refresh() {
        // Does nothing until the result component has been created.
        if (getResultComponent() != null) {
            getResultComponent().getTable().refresh(true);
        }
    }

    @Override
    public void openSearchSettings() {

        // The dialog edits this tab's favorite, which show and resetTabContent always set to a
        // MyProjectsTransferObject; the cast in onOK relies on that.
        SearchFilterPreferencesDialog filterDialog = new SearchFilterPreferencesDialog(getResultComponent(), getFavorite()) {

            @Override
            public void onOK() {
                // If save() fails, nothing is sent and the dialog stays open.
                if (save()) {
                    MyProjectsTransferObject myProjectsTransferObject = (MyProjectsTransferObject) getClientFavorite();

                    // The grid's current layout is copied into the object before saving, so column
                    // settings persist together with the filter settings.
                    myProjectsTransferObject.setLayoutObject(MyProjectsTab.this.getResultComponent().getGridState().getLayoutObject());
                    Settings.getCommonService().saveCollaborationMyProjects(myProjectsTransferObject, MainEntryPoint.get().getCache().getSubSessionName(MyProjectsTab.this.getTabSessionName()), new AsyncCallback<MyProjectsTransferObject>() {

                        @Override
                        public void onFailure(Throwable caught) {
                            MainEntryPoint.showException(caught);

                        }

                        @Override
                        public void onSuccess(MyProjectsTransferObject result) {
                            // The cache is updated and the tab refilled only when the server
                            // returned an object and collaboration parameters are present; the
                            // dialog is hidden in either case. On failure the exception is shown
                            // and the dialog stays open.
                            if (result != null && MainEntryPoint.get().getCache().getCollaborationInitializationParameters() != null) {
                                MainEntryPoint.get().getCache().getCollaborationInitializationParameters().setMyProjectsTransferObject(result);
                                MyProjectsTab.this.fillTab();
                            }
                            hide();

                        }
                    });
                }
            }
        };
        filterDialog.setTimeFilterBoxVisible(false);
        filterDialog.center();

    }

    /**
     * First asks the server whether a projects definition already exists. If it does, a yes/no
     * dialog must be confirmed before overwriting; No only closes the dialog. If it does not, the
     * implementation runs straight away.
     */
    public static void setResultListAsMyProjects(final ResultComponent resultComponent, final boolean ctrlIsPressed) {

        final CubeAsyncCallback<Boolean> callback = new CubeAsyncCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean result) {
                if (result) {
                    ConfirmDialog dialog = new ConfirmDialog(Intl.getIntl().TXT_SUSPEND_CONFIRM_TITLE(), Intl.getIntl().TXT_OVERRIDE_MY_PROJECTS_CONFIRM()) {

                        @Override
                        public void onConfirm() {
                            hide();
                            setResultListAsMyProjectsImpl(resultComponent, ctrlIsPressed);
                        }

                        @Override
                        public void onNo() {
                            hide();
                        }
                    };
                    dialog.setDialogFormat(ConfirmDialog.Dialog_format.YES_NO);
                    dialog.show();
                }
                else {
                    setResultListAsMyProjectsImpl(resultComponent, ctrlIsPressed);
                }

            }
        };

        Settings.getCommonService().isCollaborationMyProjectsAlreadyExist(MainEntryPoint.get().getCache().getSubSessionName(resultComponent.getTabSession()), callback);
    }

    /**
     * Runs in three asynchronous steps: fetch a transfer object filled from the result list's tab
     * session, let the user edit it in the filter dialog, then save it and update the cache and
     * any open projects tab.
     */
    private static void setResultListAsMyProjectsImpl(final ResultComponent resultComponent, final boolean ctrlIsPressed) {

        final CubeAsyncCallback<MyProjectsTransferObject> callback1 = new CubeAsyncCallback<MyProjectsTransferObject>() {

            @Override
            public void onSuccess(MyProjectsTransferObject myProjectsTransferObject) {
                // A null object from the server ends the flow silently; no dialog is shown.
                if (myProjectsTransferObject == null) {
                    return;
                }
                // The layout of the source result list is attached so the projects tab opens with
                // the same grid state.
                myProjectsTransferObject.setLayoutObject(resultComponent.getGridState().getLayoutObject());

                SearchFilterPreferencesDialog filterDialog = new SearchFilterPreferencesDialog(resultComponent, myProjectsTransferObject, false, MainEntryPoint.get().getCache()
                        .getSubSessionName(resultComponent.getTabSession())) {

                    @Override
                    public void onOK() {
                        if (save()) {
                            MainEntryPoint.showPleaseWait(0);
                            final CubeAsyncCallback<MyProjectsTransferObject> callback2 = new CubeAsyncCallback<MyProjectsTransferObject>() {

                                @Override
                                public void onFailure(Throwable caught) {
                                    MainEntryPoint.showException(caught);
                                }

                                @Override
                                public void onSuccess(MyProjectsTransferObject result) {
                                    hide();
                                    MainEntryPoint.hidePleaseWait();
                                    // The cache is replaced only when a result came back and
                                    // collaboration parameters exist, but an open tab is reset in
                                    // any case.
                                    if (result != null && MainEntryPoint.get().getCache().getCollaborationInitializationParameters() != null) {
                                        MainEntryPoint.get().getCache().getCollaborationInitializationParameters().setMyProjectsTransferObject(result);
                                    }

                                    CubeTabPanelRoot ts = MainEntryPoint.get().getTabbedWorkSpace();
                                    int iWidgetCount = ts.getWidgetCount();
                                    // Only the first projects tab found is reset; show keeps more
                                    // than one from being opened.
                                    for (int iIndex = 0; iIndex < iWidgetCount; iIndex++) {
                                        if (ts.getWidget(iIndex) instanceof MyProjectsTab) {
                                            ((MyProjectsTab) ts.getWidget(iIndex)).resetTabContent(result);
                                            break;

                                        }
                                    }

                                }
                            };

                            Settings.getCommonService().saveCollaborationMyProjects(myProjectsTransferObject, MainEntryPoint.get().getCache().getSubSessionName(resultComponent.getTabSession()),
                                    callback2);

                        }
                    }
                };
                filterDialog.setTimeFilterBoxVisible(false);

                // With Ctrl held, onOK is called directly, so the object is saved with its
                // filled-in settings without showing the dialog.
                if (ctrlIsPressed) {
                    filterDialog.onOK();
                }
                else {
                    filterDialog.center();
                }

            }
        };
        // The tab session identifies the result list whose search defines the new projects list;
        // the same session also selects the sub-session name.
        Settings.getCommonService().fillCollaborationMyProjectsTransferObject(resultComponent.getTabSession(), MainEntryPoint.get().getCache().getSubSessionName(resultComponent.getTabSession()),
                callback1);
    }

}
