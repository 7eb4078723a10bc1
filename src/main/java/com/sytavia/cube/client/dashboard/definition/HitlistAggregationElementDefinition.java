/*
 * Configures a hitlist aggregation element holding one ClientFavorite beside the base element
 * state. Copies made by copy() share that favorite object with their source, so any change made to
 * that object shows through both definitions. Equality and hashing add the favorite to the base
 * fields.
 */
package com.sytavia.cube.client.dashboard.definition;

import com.sytavia.cube.client.common.ClientFavorite;
import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Objects;

public class HitlistAggregationElementDefinition extends ElementDefinition implements IsCubeSerializable {

    private static final long serialVersionUID = -5115318704834248096L;
    private ClientFavorite clientFavorite;

    public HitlistAggregationElementDefinition() {
        super();
    }
    
    /**
     * Copy constructor
     * 
     * @param other to copy
     */
    public HitlistAggregationElementDefinition(HitlistAggregationElementDefinition other) {
        // Base fields are copied; the client favorite is shared with the original.
        super(other);
        this.clientFavorite = other.clientFavorite;
    }

    @Override
    public HitlistAggregationElementDefinition copy() {
        return new HitlistAggregationElementDefinition(this);
    }

    @Override
    public ElementType getType() {
        throw new IllegalStateException("Not implemented yet.");
    }

    /**
     * Returns the stored object itself, which copies of this definition may share.
     */
    public ClientFavorite getClientFavorite() {
        return clientFavorite;
    }
    
    public void setClientFavorite(ClientFavorite clientFavorite) {
        this.clientFavorite = clientFavorite;
    }

    @Override
    public int hashCode() {
        // Mixes the base hash with the favorite's hash, matching equals.
        return Objects.hash(super.hashCode(), clientFavorite);
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        // super.equals rejects other classes and differing base fields before the favorite is
        // compared.
        if (!super.equals(o)) {
            return false;
        }
        if (getClass() != o.getClass()) {
            return false;
        }
        HitlistAggregationElementDefinition other = (HitlistAggregationElementDefinition) o;
        return Objects.equals(clientFavorite, other.clientFavorite);
    }
}
