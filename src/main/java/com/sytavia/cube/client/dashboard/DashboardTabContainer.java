/*
 * Tab container for dashboard elements that keeps a closing container in step with its own tabs.
 * Each added tab is also registered there under the element view, and each removed tab is removed
 * there first. After every add, a fixed toolbar visibility is applied to the selected tab.
 */
package com.sytavia.cube.client.dashboard;

import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.TabContainer;
import com.sytavia.cube.client.dashboard.definition.TabObjectElementDefinition;
import com.sytavia.cube.client.ui.dashboard.DashboardTabContainerForClosing;
import com.sytavia.cube.client.ui.dashboard.element.TabWrapperElementPresenter;

public class DashboardTabContainer<V extends TabWrapperElementPresenter.View<T>, T extends TabObjectElementDefinition> extends TabContainer {

    private DashboardTabContainerForClosing tabContainerForClosing;
    private V elementView;
    private final boolean toolbarVisible;

    public DashboardTabContainer(DashboardTabContainerForClosing tabContainerForClosing, boolean toolbarVisible, V elementView) {
        super(false);
        this.toolbarVisible = toolbarVisible;
        this.tabContainerForClosing = tabContainerForClosing;
        this.elementView = elementView;
    }

    @Override
    public void add(CubeTab cubeTab) {
        super.add(cubeTab);
        // Runs after super.add and applies toolbarVisible to whichever tab is then selected, not
        // to cubeTab by reference.
        initToolbar();

        this.tabContainerForClosing.add(elementView, cubeTab);
    }

    private void initToolbar() {
        getSelectedCubeTab().setNavigationVisible(toolbarVisible);
    }

    public boolean remove(CubeTab tab) {
        // Removes the tab from the closing container before the base removal, whatever
        // super.remove then returns.
        this.tabContainerForClosing.remove(tab);
        return super.remove(tab);
    }
}
