/*
 * Holds three mutable lists of value descriptors, for added, changed and removed ones; each starts
 * empty and its getter returns the list itself, so callers fill and read the same objects.
 */
package com.sytavia.cube.server.dms.keychange;

import com.sytavia.blueline.IValueDescriptor;

import java.util.ArrayList;
import java.util.List;

public class ChangedDescriptors {
    private List<IValueDescriptor> addedDescriptors = new ArrayList<>();

    private List<IValueDescriptor> changedDescriptorsList = new ArrayList<>();

    private List<IValueDescriptor> removedDescriptors = new ArrayList<>();

    public List<IValueDescriptor> getAddedDescriptors() {
        return addedDescriptors;
    }

    public List<IValueDescriptor> getChangedDescriptors() {
        return changedDescriptorsList;
    }

    public List<IValueDescriptor> getRemovedDescriptors() {
        return removedDescriptors;
    }
}
