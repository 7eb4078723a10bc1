/*
 * Value object that identifies an element solely by grid bounds: two ids are equal exactly when
 * their bounds are equal, and the no-argument constructor leaves the bounds null.
 */
package com.sytavia.cube.client.dashboard.definition;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Objects;

/**
 * Identifies an element by a copy of its grid bounds.
 */
public class ElementId implements IsCubeSerializable {

    private GridBounds gridBounds;
    
    public ElementId() {
        
    }
    
    public ElementId(GridBounds gridBounds) {
        // The id holds its own GridBounds object rather than the element's.
        this.gridBounds = new GridBounds(gridBounds);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        ElementId elementId = (ElementId) o;
        return Objects.equals(gridBounds, elementId.gridBounds);
    }

    @Override
    public int hashCode() {
        return Objects.hash(gridBounds);
    }
}
