/*
 * Holds two independent settings, one for delegating and one for releasing work items, each a
 * WorkitemOperationOrigin that starts as All. The enum getters return the stored value unchanged.
 * The deprecated boolean methods fold it onto two values: setting false stores None, setting true
 * stores All, and reading back yields true only when the value is exactly All.
 */
package com.sytavia.evITAWeb.workflow;

import com.sytavia.evITAWeb.api.workflow.IWorkItemOperations;

/**
 * Implements the work-item operations.
 */
public class WorkItemOperations implements IWorkItemOperations {
    private IWorkItemOperations.WorkitemOperationOrigin delegateOperation = IWorkItemOperations.WorkitemOperationOrigin.All;
    private IWorkItemOperations.WorkitemOperationOrigin releaseOperation = IWorkItemOperations.WorkitemOperationOrigin.All;

    @Override
    public WorkitemOperationOrigin getDelegateEnabled() {
        return this.delegateOperation;
    }

    @Override
    public WorkitemOperationOrigin getReleaseEnabled() {
        return this.releaseOperation;
    }

    /**
     * Any value other than All reads as false here, including one stored through the enum setter.
     */
    @Deprecated
    public boolean isDelegateEnabled() {
        return this.delegateOperation == WorkitemOperationOrigin.All;
    }

    @Deprecated
    public boolean isReleaseEnabled() {
        return this.releaseOperation == WorkitemOperationOrigin.All;
    }

    @Deprecated
    public void setDelegateEnabled(boolean b) {
        if (!b) {
            this.delegateOperation = WorkitemOperationOrigin.None;
        } else {
            this.delegateOperation = WorkitemOperationOrigin.All;
        }
    }

    /**
     * Stores the value as given, null included, and the boolean getters then report false.
     */
    public void setDelegateEnabled(WorkitemOperationOrigin in) {
        this.delegateOperation = in;
    }

    @Deprecated
    public void setReleaseEnabled(boolean b) {
        if (!b) {
            this.releaseOperation = WorkitemOperationOrigin.None;
        } else {
            this.releaseOperation = WorkitemOperationOrigin.All;
        }
    }

    public void setReleaseEnabled(WorkitemOperationOrigin in) {
        this.releaseOperation = in;
    }
}
