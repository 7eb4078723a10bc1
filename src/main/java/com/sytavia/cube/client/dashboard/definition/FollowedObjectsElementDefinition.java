/*
 * Configures an element of type FOLLOWED_COLLABORATION_OBJECTS; it adds no state to
 * TabObjectElementDefinition, so copying goes to the parent copy constructor and equals and
 * hashCode are inherited.
 */
package com.sytavia.cube.client.dashboard.definition;

import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class FollowedObjectsElementDefinition extends TabObjectElementDefinition implements IsCubeSerializable {

    private static final long serialVersionUID = -3575720692014403605L;

    public FollowedObjectsElementDefinition  () {
        super();
    }

    public FollowedObjectsElementDefinition (FollowedObjectsElementDefinition  other) {
        super(other);
    }

    @Override
    public FollowedObjectsElementDefinition  copy() {
        // Returns this subclass, so dashboard copies keep the concrete type.
        return new FollowedObjectsElementDefinition (this);
    }

    @Override
    public ElementType getType() {
        return ElementType.FOLLOWED_COLLABORATION_OBJECTS;
    }

}
