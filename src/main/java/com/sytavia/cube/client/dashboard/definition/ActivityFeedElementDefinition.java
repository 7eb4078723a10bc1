/*
 * Dashboard element definition that reports the audit trail activity feed type. copy returns a new
 * instance built by the copy constructor, which hands the source to the TabObjectElementDefinition
 * constructor.
 */
package com.sytavia.cube.client.dashboard.definition;

import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class ActivityFeedElementDefinition extends TabObjectElementDefinition implements IsCubeSerializable {

    private static final long serialVersionUID = -155725406731060237L;

    public ActivityFeedElementDefinition() {
        super();
    }

    public ActivityFeedElementDefinition(ActivityFeedElementDefinition element) {
        super(element);
    }

    @Override
    public ActivityFeedElementDefinition copy() {
        return new ActivityFeedElementDefinition(this);
    }

    @Override
    public ElementType getType() {
        // The reported type is AUDIT_TRAIL_ACTIVITY_FEED rather than a constant named after the
        // class.
        return ElementType.AUDIT_TRAIL_ACTIVITY_FEED;
    }

}
