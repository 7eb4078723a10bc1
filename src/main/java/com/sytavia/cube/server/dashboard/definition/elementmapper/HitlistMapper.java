/*
 * Maps result-list elements, whose only type-specific data is the client favorite kept in the
 * element's client data rather than in the element ID or parameters.
 */
package com.sytavia.cube.server.dashboard.definition.elementmapper;

import com.sytavia.blueline.dashboards.IDashboardElement;
import com.sytavia.cube.client.dashboard.definition.HitlistElementDefinition;
import com.sytavia.cube.server.dashboard.definition.CsbClientDataMapper;
import com.sytavia.cube.server.dashboard.definition.CsbClientFavoriteClientData;
import com.sytavia.cube.server.dashboard.definition.CsbCommonElementClientData;

class HitlistMapper extends ElementMapper<HitlistElementDefinition> {
    /**
     * Nothing is written here because ElementMapper.getCsbClientData already stores the favorite
     * while the shared fields are filled.
     */
    @Override
    void fillBlElement(IDashboardElement element, HitlistElementDefinition elementDefinition) {
        // nothing to do
    }

    @Override
    void fillElement(IDashboardElement element,
                     HitlistElementDefinition elementDefinition,
                     CsbCommonElementClientData clientData) {
        // The cast throws ClassCastException unless the unmarshalled client data is the favorite
        // subtype.
        elementDefinition.setClientFavorite(CsbClientDataMapper.toWebCube(((CsbClientFavoriteClientData) clientData)
                                                                                  .getClientFavorite()));
    }
}
