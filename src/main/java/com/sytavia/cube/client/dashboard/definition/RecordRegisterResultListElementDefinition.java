/*
 * Element definition for the FOLDER_NODE_CONTENT element type; it declares no fields, so its state
 * is the object id and whatever ElementDefinition holds.
 */
package com.sytavia.cube.client.dashboard.definition;

import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class RecordRegisterResultListElementDefinition extends TabObjectElementDefinition implements IsCubeSerializable {

    private static final long serialVersionUID = 1L;

    public RecordRegisterResultListElementDefinition() {}

    public RecordRegisterResultListElementDefinition(final RecordRegisterResultListElementDefinition recordHistoryElementDefinition) {
        // Copying is left wholly to the TabObjectElementDefinition copy constructor, which copies
        // the object id after the base state.
        super(recordHistoryElementDefinition);
    }

    @Override
    public RecordRegisterResultListElementDefinition copy() {
        return new RecordRegisterResultListElementDefinition(this);
    }

    @Override
    public ElementType getType() {
        return ElementType.FOLDER_NODE_CONTENT;
    }

}
