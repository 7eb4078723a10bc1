/*
 * Configures an element of type URL that adds one URL string to the base element state; copying
 * and equality extend the base versions with that string.
 */
package com.sytavia.cube.client.dashboard.definition;

import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Objects;

public class ExternalUrlElementDefinition extends ElementDefinition implements IsCubeSerializable {
 
    private static final long serialVersionUID = -6400387348778662351L;
    private String url;

    public ExternalUrlElementDefinition() {
        super();
    }

    /**
     * Copy constructor
     * 
     * @param other to copy
     */
    public ExternalUrlElementDefinition(ExternalUrlElementDefinition other) {
        super(other);
        // Strings are immutable, so sharing the reference keeps the copy independent.
        this.url = other.url;
    }

    @Override
    public ExternalUrlElementDefinition copy() {
        return new ExternalUrlElementDefinition(this);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public ElementType getType() {
        return ElementType.URL;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        // The base check already covers class, bounds, flags, settings and id; only the URL is
        // left to compare.
        if (!super.equals(o))
            return false;
        ExternalUrlElementDefinition that = (ExternalUrlElementDefinition) o;
        return Objects.equals(url, that.url);
    }

    @Override
    public int hashCode() {
        // Mixes the base hash with the URL, matching the fields equals compares.
        return Objects.hash(super.hashCode(), url);
    }
}
