/*
 * Workspace tab that lists followed collaboration objects in a smart result grid. create opens at
 * most one such tab, found by TAB_NAME_ID and 71, and returns null when it is already open. The
 * grid and its ResultComponent are built lazily on first load, wired to each other and to the tab,
 * and registered with the UI handler. refresh and the toolbar methods act only once that component
 * exists.
 */
package com.sytavia.cube.client.collaboration;

import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.common.list.ResultTab;
import com.sytavia.cube.client.common.list.SmartResultGrid;
import com.sytavia.cube.client.common.GridMapping;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.client.objects.ResultType;
import com.sytavia.cube.client.ui.table.SmartGridCallback;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.HashMap;

public class FollowedObjectsTab extends ResultTab {

    /**
     * Used both for the open-tab check in create and in getTabInfo, so the two must stay equal
     * along with the number 71.
     */
    private static final String TAB_NAME_ID = "FOLLOWED_COLLABORATION_OBJECTS";

    private boolean bInited = false;

    public static FollowedObjectsTab create() {
        // show followed objects only once...
        if (CubeTabInfo.ifTabAlreadyOpen(MainEntryPoint.get().getTabbedWorkSpace(), TAB_NAME_ID, 71))
            return null;

        FollowedObjectsTab objectsTab = new FollowedObjectsTab();
        TabWidget tabWidget = new TabWidget(Intl.getIntl().TXT_FOLLOWED_DOCUMENTS(),
                objectsTab, 71, null);
        MainEntryPoint.get().getTabbedWorkSpace().add(objectsTab, tabWidget);
        return objectsTab;
    }

    @Override
    public CubeTabInfo getTabInfo(){
        return CubeTabInfo.create(TAB_NAME_ID, 71, TAB_NAME_ID, null);
    }

    @Override
    protected void onLoad() {
        super.onLoad();
        // onLoad can run again when the widget is re-attached; show's bInited guard builds the
        // grid only once.
        show();
    }

    @Override
    public void refresh() {
        // Before the first onLoad there is no result component, so a refresh then does nothing.
        if (getResultComponent() != null) {
            getResultComponent().getTable().refresh(true);
        }
    }

    private void show() {
        if (bInited) {
            return;
        }
        MainEntryPoint.showPleaseWait(0);
        // The followed-objects grid gets no extra parameters; GridMapping.FOLLOWED_OBJECTS_LIST
        // selects what it loads.
        HashMap<String, String> params = new HashMap<>();
        SmartResultGrid currentActionGrid = new SmartResultGrid(getTabSessionName(),
                GridMapping.FOLLOWED_OBJECTS_LIST, params, 0, 600, 500);

        ResultComponent currentActionResultComponent = new ResultComponent(getTabSessionName(), currentActionGrid);

        currentActionResultComponent.setShowOwnResultRibbon(true);
        currentActionResultComponent.setCubeTab(this);
        currentActionResultComponent.setLoadToolbarOnShowNavigationIcons(true);
        currentActionResultComponent.setResultType(ResultType.RESULT_TYPE_ANY);
        setResultComponent(currentActionResultComponent);

        // The grid and the component reference each other, and the component also references this
        // tab, so all three must be set before the grid loads.
        currentActionGrid.setResultComponent(currentActionResultComponent);

        getUserInterfaceHandler().addSmartGrid(currentActionGrid);
        // After every grid load the fresh grid state is copied into the result component.
        currentActionGrid.setPostLoadUpdater(new SmartGridCallback() {
            @Override
            public void onGridLoaded(CubeSmartGridState state) {
                getResultComponent().setGridState(state);
            }
        });

        // A null result view is set before the component becomes the tab's widget.
        getResultComponent().setResultView(null);
        setWidget(getResultComponent());

        bInited = true;
    }

    @Override
    public void showNavigationIcons() {
        // Clears the previous smart navigation entries before this tab's result toolbar adds its
        // own.
        getNavigation().clearAllSmart();
        showResultToolbar();
    }

    public void showResultToolbar() {
        if (getResultComponent() != null) {
            getResultComponent().onShowResultComponent();
        }
    }
}
