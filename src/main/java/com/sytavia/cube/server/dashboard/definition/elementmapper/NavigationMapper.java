/*
 * Maps navigation tiles by keeping the navigation id in the BL element ID, written by
 * fillBlElement and read back by fillElement; no parameters or client data are used.
 */
package com.sytavia.cube.server.dashboard.definition.elementmapper;

import com.sytavia.blueline.dashboards.IDashboardElement;
import com.sytavia.cube.client.dashboard.definition.NavigationElementDefinition;
import com.sytavia.cube.server.dashboard.definition.CsbCommonElementClientData;

class NavigationMapper extends ElementMapper<NavigationElementDefinition> {
    @Override
    void fillBlElement(IDashboardElement element, NavigationElementDefinition elementDefinition) {
        element.setElementID(elementDefinition.getNavigationId());
    }

    @Override
    void fillElement(IDashboardElement element,
                     NavigationElementDefinition elementDefinition,
                     CsbCommonElementClientData clientData) {
        elementDefinition.setNavigationId(element.getElementID());
    }
}
