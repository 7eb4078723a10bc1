/*
 * Context for a global dashboard whose context type is the constant NONE. Having no fields, every
 * instance equals every other and all share one hash code, taken from NONE.
 */
package com.sytavia.cube.client.dashboard.definition;

import com.sytavia.cubeHelper.client.dashboard.definition.ObjectContext;

/**
 * Default dashboard context wrapper for global dashboard
 *
 */
public class GlobalDashboardContext implements DashboardContext {

    // This implementation always returns the context type NONE.

    @Override
    public ObjectContext getContextType() {
        return ObjectContext.NONE;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final GlobalDashboardContext other = (GlobalDashboardContext) obj;
        if (this == obj) {
            return true;
        }

        // Both sides return NONE, so this holds for every pair of instances that reaches it.
        return getContextType() == other.getContextType();
    }

    @Override
    public int hashCode() {
        return getContextType().hashCode();
    }
}
