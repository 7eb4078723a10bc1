package com.sytavia.cube.client.dashboard.definition;

import com.sytavia.cubeHelper.client.dashboard.definition.ObjectContext;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * 
 * Context of a dashboard
 *
 */
public interface DashboardContext extends IsCubeSerializable {
    /**
     * 
     * Returns the context type of the dashboard context
     * 
     * @return the context type of the dashboard context
     */
    public ObjectContext getContextType();
}
