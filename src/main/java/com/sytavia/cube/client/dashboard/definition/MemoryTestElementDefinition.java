package com.sytavia.cube.client.dashboard.definition;

import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Represents the {@link ElementDefinition} for the {@link com.sytavia.cube.client.ui.dashboard.element.tester.MemoryTestElementPresenter}.
 * <p>
 */
public class MemoryTestElementDefinition extends ElementDefinition implements IsCubeSerializable {

    /**
     * The serialVersionUID identifies the serialized form, so change it only when the stored form
     * really changes.
     */
    private static final long serialVersionUID = 1658692127762313261L;

    public MemoryTestElementDefinition() {
    }

    /**
     * Creates a deep copy of the {@code MemoryTestElementDefinition}.
     *
     * @param oldElement the {@code MemoryTestElementDefinition} to be copied.
     */
    public MemoryTestElementDefinition(MemoryTestElementDefinition oldElement) {
        super(oldElement);
    }

    @Override
    public MemoryTestElementDefinition copy() {
        // The copy holds only what ElementDefinition copies, since this class adds no fields.
        return new MemoryTestElementDefinition(this);
    }

    @Override
    public ElementType getType() {
        // Marks the element type that the dashboard uses to select its presenter.
        return ElementType.MEMORY_TEST;
    }
}
