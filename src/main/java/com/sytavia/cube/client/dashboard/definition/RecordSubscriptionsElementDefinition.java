/*
 * Element definition for the INSTANCE_SUBSCRIPTIONS element type, adding no fields to those
 * inherited from TabObjectElementDefinition.
 */
package com.sytavia.cube.client.dashboard.definition;

import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class RecordSubscriptionsElementDefinition extends TabObjectElementDefinition implements IsCubeSerializable {

    private static final long serialVersionUID = 1L;

    public RecordSubscriptionsElementDefinition() {}

    public RecordSubscriptionsElementDefinition(final RecordSubscriptionsElementDefinition recordSubscriptionsElementDefinition) {
        super(recordSubscriptionsElementDefinition);
    }

    @Override
    public RecordSubscriptionsElementDefinition copy() {
        // Returns a new instance built by the copy constructor, so the copy carries the same
        // object id as this one.
        return new RecordSubscriptionsElementDefinition(this);
    }

    @Override
    public ElementType getType() {
        return ElementType.INSTANCE_SUBSCRIPTIONS;
    }

}
