/*
 * Element definition for the INSTANCE_AUDIT_TRAIL element type, holding no state beyond what
 * TabObjectElementDefinition provides, chiefly the object id.
 */
package com.sytavia.cube.client.dashboard.definition;

import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class RecordHistoryElementDefinition extends TabObjectElementDefinition implements IsCubeSerializable {

    private static final long serialVersionUID = 1L;

    public RecordHistoryElementDefinition() {}

    public RecordHistoryElementDefinition(final RecordHistoryElementDefinition recordHistoryElementDefinition) {
        super(recordHistoryElementDefinition);
    }

    @Override
    public RecordHistoryElementDefinition copy() {
        // Goes through the copy constructor, which relies on the TabObjectElementDefinition
        // constructor to copy the object id.
        return new RecordHistoryElementDefinition(this);
    }

    @Override
    public ElementType getType() {
        return ElementType.INSTANCE_AUDIT_TRAIL;
    }

}
