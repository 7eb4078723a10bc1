/*
 * Dashboard element of type MEMORY_TEST that allocates a 10,000,000-byte array per instance. Its
 * normal view is a label reading "Memory test with byte array of 10000000".
 */
package com.sytavia.cube.client.ui.dashboard.element.memorytest;

import com.google.gwt.user.client.ui.Label;
import com.sytavia.cube.client.dashboard.definition.MemoryTestElementDefinition;
import com.sytavia.cube.client.ui.dashboard.element.DashboardElement;
import com.sytavia.cube.client.ui.dashboard.element.ElementType;

public class MemoryTestElement extends DashboardElement<MemoryTestElementDefinition> {

    /**
     * Ein einzelnes grosses Byte-Array (ca. 10 MB) als Speicherlast fuer den Test.
     */
    private byte[] data = new byte[10_000_000];

    public MemoryTestElement() {
        super(ElementType.MEMORY_TEST);
        // The length is concatenated into the text, so the label reports the actual allocated
        // size.
        setNormalView(new Label("Memory test with byte array of " + data.length));
    }
}
