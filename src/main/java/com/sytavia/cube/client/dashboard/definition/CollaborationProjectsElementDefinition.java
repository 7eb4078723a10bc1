/*
 * Element definition for collaboration projects, built on ElementDefinition. getType reports
 * COLLABORATION_PROJECTS, and copy returns a new instance made by the copy constructor.
 */
package com.sytavia.cube.client.dashboard.definition;

import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class CollaborationProjectsElementDefinition extends ElementDefinition implements IsCubeSerializable {

    private static final long serialVersionUID = 6238259230513755237L;

    public CollaborationProjectsElementDefinition() {
        super();
    }

    /**
     * Adds no fields of its own, so copying is left entirely to the ElementDefinition constructor
     * it calls.
     */
    public CollaborationProjectsElementDefinition(CollaborationProjectsElementDefinition element) {
        super(element);
    }

    @Override
    public CollaborationProjectsElementDefinition copy() {
        return new CollaborationProjectsElementDefinition(this);
    }

    @Override
    public ElementType getType() {
        return ElementType.COLLABORATION_PROJECTS;
    }

}
