/*
 * Element definition for the INSTANCE_COMMENTS element type whose only state is what
 * TabObjectElementDefinition and ElementDefinition carry, such as the object id.
 */
package com.sytavia.cube.client.dashboard.definition;

import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class RecordCommentsElementDefinition extends TabObjectElementDefinition implements IsCubeSerializable {

    private static final long serialVersionUID = 1L;

    public RecordCommentsElementDefinition() {}

    public RecordCommentsElementDefinition(final RecordCommentsElementDefinition recordMoreInformationElementDefinition) {
        // Delegates entirely to the TabObjectElementDefinition copy constructor, which also
        // carries over the object id.
        super(recordMoreInformationElementDefinition);
    }

    @Override
    public RecordCommentsElementDefinition copy() {
        return new RecordCommentsElementDefinition(this);
    }

    @Override
    public ElementType getType() {
        return ElementType.INSTANCE_COMMENTS;
    }

}
