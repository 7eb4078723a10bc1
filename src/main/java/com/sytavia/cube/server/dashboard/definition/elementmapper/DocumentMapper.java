/*
 * Maps document elements between the BL dashboard element and the client definition: the object id
 * travels in the element ID and the version in the first element parameter.
 */
package com.sytavia.cube.server.dashboard.definition.elementmapper;

import com.sytavia.blueline.dashboards.IDashboardElement;
import com.sytavia.cube.client.dashboard.definition.DocumentElementDefinition;
import com.sytavia.cube.client.dashboard.definition.Version;
import com.sytavia.cube.server.dashboard.definition.CsbCommonElementClientData;

import java.util.Collections;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

class DocumentMapper extends ElementMapper<DocumentElementDefinition> {
    @Override
    void fillBlElement(IDashboardElement element, DocumentElementDefinition definition) {
        element.setElementID(definition.getObjectId());
        // The version is stored as a one-entry parameter list, which getVersion reads back from
        // index 0.
        element.setParameters(Collections.singletonList(definition.getVersion().getElementParameterValue()));
    }

    @Override
    void fillElement(IDashboardElement element,
                     DocumentElementDefinition definition,
                     CsbCommonElementClientData clientData) {
        definition.setVersion(getVersion(element.getParameters()));
        definition.setObjectId(element.getElementID());
    }

    /**
     * Null or empty parameter lists and a blank first entry fall back to Version.CURRENT_VERSION;
     * any other first entry goes through Version.ofBl, and any further entries are ignored.
     */
    private Version getVersion(List<String> elementParameters) {
        if (CollectionUtils.isEmpty(elementParameters)) {
            return Version.CURRENT_VERSION;
        }

        String parameterValue = elementParameters.get(0);
        if (StringUtils.isBlank(parameterValue)) {
            return Version.CURRENT_VERSION;
        }

        return Version.ofBl(parameterValue);
    }
}
