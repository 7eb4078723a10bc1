/*
 * Configures a favorite list element with a list of selected folder strings and a set of
 * information object type strings on top of the base element state. Copies get their own
 * collections, while getters and setters hand the stored collections over by reference. Equality
 * adds both collections to the base checks.
 */
package com.sytavia.cube.client.dashboard.definition;

import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * 
 * Configuration of a favorite list dashboard element
 *
 */
public class FavoriteListElementDefinition extends ElementDefinition implements IsCubeSerializable {

    private static final long serialVersionUID = 8514413960674256397L;
    
    private List<String> selectedFolders;
    private Set<String> informationObjectTypes;

    public FavoriteListElementDefinition() {
        super();
    }
    
    /**
     * Copy constructor
     * 
     * @param other to copy
     */
    public FavoriteListElementDefinition(FavoriteListElementDefinition other) {
        // Copies the base fields and the selected folders and information object types.
        super(other);
        // Null collections stay null; otherwise new ArrayList and HashSet instances are filled, so
        // adding to or removing from the copy leaves the source's collections unchanged.
        this.selectedFolders = other.selectedFolders == null ? null
                : new ArrayList<String>(other.selectedFolders);
        this.informationObjectTypes = other.informationObjectTypes == null ? null
                : new HashSet<String>(other.informationObjectTypes);
    }

    @Override
    public FavoriteListElementDefinition copy() {
        return new FavoriteListElementDefinition(this);
    }

    @Override
    public ElementType getType() {
        throw new IllegalStateException("Not implemented yet.");
    }
    
    /**
     * @return the selectedFolders
     */
    public List<String> getSelectedFolders() {
        return selectedFolders;
    }
    
    /**
     * @param selectedFolders the selectedFolders to set
     */
    public void setSelectedFolders(List<String> selectedFolders) {
        // Stores the caller's list itself, so later changes the caller makes show up here.
        this.selectedFolders = selectedFolders;
    }
   
    /**
     * @return the informationObjectTypes
     */
    public Set<String> getInformationObjectTypes() {
        return informationObjectTypes;
    }
    
    /**
     * @param informationObjectTypes the informationObjectTypes to set
     */
    public void setInformationObjectTypes(Set<String> informationObjectTypes) {
        this.informationObjectTypes = informationObjectTypes;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal definitions share a hash code.
        return Objects.hash(super.hashCode(), informationObjectTypes, selectedFolders);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null)
            return false;
        // Base fields are compared first; the collections are reached only if they match.
        if (!super.equals(o)) {
            return false;
        }
        if (getClass() != o.getClass())
            return false;
        FavoriteListElementDefinition other = (FavoriteListElementDefinition) o;
        // Folder order matters because List equality is positional; the type set is compared
        // without regard to order.
        return Objects.equals(informationObjectTypes, other.informationObjectTypes)
                && Objects.equals(selectedFolders, other.selectedFolders);
    }
    

}
