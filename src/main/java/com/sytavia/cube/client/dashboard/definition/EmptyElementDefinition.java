package com.sytavia.cube.client.dashboard.definition;

import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * This class is used as a placeholder for empty elements.
 *
 */
public class EmptyElementDefinition extends ElementDefinition implements IsCubeSerializable {

    private static final long serialVersionUID = -2276627912744513233L;
    
    public EmptyElementDefinition() {
        
    }
    
    /**
     * Copy constructor
     * 
     * @param other to copy
     */
    public EmptyElementDefinition(EmptyElementDefinition other) {
        // Has no own state, so the base copy is complete.
        super(other);
    }

    @Override
    public EmptyElementDefinition copy() {
        return new EmptyElementDefinition(this);
    }

    @Override
    public ElementType getType() {
        return ElementType.EMPTY;
    }

}
