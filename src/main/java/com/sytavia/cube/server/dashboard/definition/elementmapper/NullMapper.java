/*
 * Serves element types with no type-specific data: both hooks are empty, so only the shared fields
 * and client data handled by ElementMapper are mapped.
 */
package com.sytavia.cube.server.dashboard.definition.elementmapper;

import com.sytavia.blueline.dashboards.IDashboardElement;
import com.sytavia.cube.client.dashboard.definition.ElementDefinition;
import com.sytavia.cube.server.dashboard.definition.CsbCommonElementClientData;

class NullMapper extends ElementMapper<ElementDefinition> {
    @Override
    void fillBlElement(IDashboardElement blElementToBeFilled, ElementDefinition webCubeElement) {
    }

    @Override
    void fillElement(IDashboardElement element,
                     ElementDefinition elementDefinition,
                     CsbCommonElementClientData clientData) {
    }
}
