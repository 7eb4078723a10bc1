/*
 * Maps the many element types that differ only by an object id, which is stored in the BL element
 * ID and read back from it unchanged.
 */
package com.sytavia.cube.server.dashboard.definition.elementmapper;

import com.sytavia.blueline.dashboards.IDashboardElement;
import com.sytavia.cube.client.dashboard.definition.TabObjectElementDefinition;
import com.sytavia.cube.server.dashboard.definition.CsbCommonElementClientData;

class TabObjectMapper extends ElementMapper<TabObjectElementDefinition> {
    @Override
    void fillBlElement(IDashboardElement element, TabObjectElementDefinition elementDefinition) {
        element.setElementID(elementDefinition.getObjectId());
    }

    @Override
    void fillElement(IDashboardElement element,
                     TabObjectElementDefinition elementDefinition,
                     CsbCommonElementClientData clientData) {
        elementDefinition.setObjectId(element.getElementID());
    }
}
