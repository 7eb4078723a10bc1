/*
 * Element definition for checked-out documents, built directly on ElementDefinition. copy produces
 * a new instance through the copy constructor, which passes the source to the ElementDefinition
 * copy constructor.
 */
package com.sytavia.cube.client.dashboard.definition;

import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class CheckedOutDocumentsElementDefinition extends ElementDefinition implements IsCubeSerializable {

    private static final long serialVersionUID = 8673721648504754356L;

    public CheckedOutDocumentsElementDefinition() {
        super();
    }

    /**
     * Adds no state of its own, so a copy holds only what the ElementDefinition constructor
     * copies.
     */
    public CheckedOutDocumentsElementDefinition(CheckedOutDocumentsElementDefinition element) {
        super(element);
    }

    @Override
    public CheckedOutDocumentsElementDefinition copy() {
        return new CheckedOutDocumentsElementDefinition(this);
    }

    @Override
    public ElementType getType() {
        throw new IllegalStateException("Not implemented yet.");
    }

}
