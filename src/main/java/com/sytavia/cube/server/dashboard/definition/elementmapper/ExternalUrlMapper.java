/*
 * Maps URL elements by storing the definition's URL directly in the BL element ID and reading it
 * back from there; no parameters or client data are involved.
 */
package com.sytavia.cube.server.dashboard.definition.elementmapper;

import com.sytavia.blueline.dashboards.IDashboardElement;
import com.sytavia.cube.client.dashboard.definition.ExternalUrlElementDefinition;
import com.sytavia.cube.server.dashboard.definition.CsbCommonElementClientData;

class ExternalUrlMapper extends ElementMapper<ExternalUrlElementDefinition> {
    @Override
    void fillBlElement(IDashboardElement element, ExternalUrlElementDefinition elementDefinition) {
        element.setElementID(elementDefinition.getUrl());
    }

    @Override
    void fillElement(IDashboardElement element,
                     ExternalUrlElementDefinition elementDefinition,
                     CsbCommonElementClientData clientData) {
        elementDefinition.setUrl(element.getElementID());
    }
}
