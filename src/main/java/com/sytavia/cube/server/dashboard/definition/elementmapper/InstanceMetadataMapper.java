/*
 * Maps instance metadata elements by copying the definition's id to the BL element ID when saving
 * and back when loading; nothing else is type-specific.
 */
package com.sytavia.cube.server.dashboard.definition.elementmapper;

import com.sytavia.blueline.dashboards.IDashboardElement;
import com.sytavia.cube.client.dashboard.definition.RecordMetaDataElementDefinition;
import com.sytavia.cube.server.dashboard.definition.CsbCommonElementClientData;

class InstanceMetadataMapper extends ElementMapper<RecordMetaDataElementDefinition> {
    @Override
    void fillBlElement(IDashboardElement element, RecordMetaDataElementDefinition elementDefinition) {
        element.setElementID(elementDefinition.getId());
    }

    @Override
    void fillElement(IDashboardElement element,
                     RecordMetaDataElementDefinition elementDefinition,
                     CsbCommonElementClientData clientData) {
        elementDefinition.setId(element.getElementID());
    }
}
