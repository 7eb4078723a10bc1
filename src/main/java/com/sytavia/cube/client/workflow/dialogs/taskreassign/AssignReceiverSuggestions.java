/*
 * Holds a fixed-size, first-in-first-out list of task receivers, told apart by receiver id,
 * together with one previous receiver that is stored in its own field and not in the list.
 */
package com.sytavia.cube.client.workflow.dialogs.taskreassign;

import com.sytavia.cube.client.workflow.objects.TaskReceiver;
import com.sytavia.cubeHelper.client.objects.FixedSizeFirstInFirstOutList;

/**
 * Contains certain quantity of the most recent used task/node receivers.
 * Each receiver should be unique.
 *
 */
public class AssignReceiverSuggestions extends FixedSizeFirstInFirstOutList<TaskReceiver>  {
    private static final long serialVersionUID = -6530203727774417130L;

    /**
     * Stays null until a caller sets it, and it is not counted in the list's size.
     */
    private TaskReceiver previousReceiver = null;

    
    public AssignReceiverSuggestions() {
        super();
    }

    
    public AssignReceiverSuggestions(int newSize) {
        super(newSize);
    }

    /**
     * Uses the receiver id as the key that makes entries unique, so two receivers with the same id
     * count as one; a null receiver throws NullPointerException here.
     */
    @Override
    protected Object getUniqueAttribute(TaskReceiver inReceiver) {
        return inReceiver.getReceiverId();
    }

    public TaskReceiver getPreviousReceiver() {
        return previousReceiver;
    }

    public void setPreviousReceiver(TaskReceiver previousReceiver) {
        this.previousReceiver = previousReceiver;
    }
}
