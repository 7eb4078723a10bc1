/*
 * Dashboard element definition of type MRU_LIST that adds no fields of its own, so all of its
 * state lives in ElementDefinition.
 */
package com.sytavia.cube.client.dashboard.definition;

import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class RecentlyUsedElementDefinition extends ElementDefinition implements IsCubeSerializable{
    private static final long serialVersionUID = -3892243724954447328L;

    public RecentlyUsedElementDefinition() {}

    /**
     * Creates a deep copy of the {@code RecentlyUsedElementDefinition}.
     *
     * @param oldElement the {@code RecentlyUsedElementDefinition} to be copied
     */
    public RecentlyUsedElementDefinition(RecentlyUsedElementDefinition oldElement){
        super(oldElement);
    }

    @Override
    public RecentlyUsedElementDefinition copy() {
        // Builds a fresh object through the copy constructor and returns the subclass type, so
        // callers of copy need no cast.
        return new RecentlyUsedElementDefinition(this);
    }

    @Override
    public ElementType getType() {
        return ElementType.MRU_LIST;
    }
}
