/*
 * Configures a document element: the state of TabObjectElementDefinition plus one Version, with
 * the fixed type DOCUMENT and a preferred size of 25 em wide by 40 em tall.
 */
package com.sytavia.cube.client.dashboard.definition;

import com.sytavia.cube.client.ui.dashboard.element.ElementType;

import java.util.Objects;

public class DocumentElementDefinition extends TabObjectElementDefinition {
    private static final long serialVersionUID = -1386242226540436378L;
    private Version version;

    public DocumentElementDefinition() {
        super();
    }

    /**
     * Copy constructor
     * 
     * @param other DocumentElementDefinition to copy
     */
    public DocumentElementDefinition(DocumentElementDefinition other) {
        super(other);
        // The version is the same object as in the source, not a new one.
        this.version = other.version;
    }

    @Override
    public DocumentElementDefinition copy() {
        return new DocumentElementDefinition(this);
    }

    public Version getVersion() {
        return version;
    }

    public void setVersion(Version version) {
        this.version = version;
    }

    @Override
    public ElementSizeEm getPreferredSize() {
        // Taller than wide, so in the one-column view ElementDefinition gives it width 6 and
        // height (int)(6 / 25 * 40) = 9 tiles.
        return new ElementSizeEm(25, 40);
    }
    
    @Override
    public ElementType getType() {
        return ElementType.DOCUMENT;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        if (!super.equals(o))
            return false;
        DocumentElementDefinition that = (DocumentElementDefinition) o;
        // Version is compared with ==, not equals, after the class and parent checks.
        return version == that.version;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), version);
    }
}
