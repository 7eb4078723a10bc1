/*
 * Configures a result list element: TabObjectElementDefinition state plus one ClientFavorite, a
 * preferred size of 40 by 20 em and the type RESULT_LIST. Unlike the aggregation element, its copy
 * constructor builds a new ClientFavorite from the source's.
 */
package com.sytavia.cube.client.dashboard.definition;

import com.sytavia.cube.client.common.ClientFavorite;
import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Objects;

public class HitlistElementDefinition extends TabObjectElementDefinition implements IsCubeSerializable {

    private static final long serialVersionUID = -3908500945940142914L;
    private ClientFavorite clientFavorite;

    public HitlistElementDefinition() {
        super();
    }
    
    /**
     * Copy constructor
     * 
     * @param other to copy
     */
    public HitlistElementDefinition(HitlistElementDefinition other) {
        super(other);
        // The favorite is read through the getter and passed to ClientFavorite's constructor, so
        // the copy does not hold the source's object.
        this.clientFavorite = new ClientFavorite(other.getClientFavorite());
    }

    @Override
    public HitlistElementDefinition copy() {
        return new HitlistElementDefinition(this);
    }

    @Override
    public ElementType getType() {
        return ElementType.RESULT_LIST;
    }
    
    @Override
    public ElementSizeEm getPreferredSize() {
        // Wider than tall: in the one-column view this gives height 6 and width (int)(6 / 20 * 40)
        // = 12 tiles.
        return new ElementSizeEm(40, 20);
    }

    public ClientFavorite getClientFavorite() {
        return clientFavorite;
    }
    
    public void setClientFavorite(ClientFavorite clientFavorite) {
        this.clientFavorite = clientFavorite;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), clientFavorite);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        if (!super.equals(o))
            return false;
        HitlistElementDefinition that = (HitlistElementDefinition) o;
        // Compares the favorites with equals, after the class and parent checks.
        return Objects.equals(clientFavorite, that.clientFavorite);
    }
}
