/*
 * Holds one dashboard's state: its configuration, its type (PRIVATE unless set otherwise), an
 * ordered list of element definitions, a modification date and a context. The copy constructor
 * duplicates each element through that element's own copy(), while the element list itself is
 * handed out and replaced by reference. updateElementIds rebuilds every element's id from its
 * current grid bounds, so it belongs after the layout is final. Equality and hashing cover all
 * five fields.
 */
package com.sytavia.cube.client.dashboard.definition;

import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public class DashboardDefinition implements IsCubeSerializable, SettingsProvider {

    private static final long serialVersionUID = 5766486615185319963L;
    
    private DashboardConfiguration configuration;
    private DashboardType dashboardType = DashboardType.PRIVATE;
    private List<ElementDefinition> elements = new LinkedList<>();
    private Date modificationDate;
    private DashboardContext dashboardContext;
    
    
    public DashboardDefinition() {

    }
    
    /**
     * Copy constructor
     * 
     * @param other to copy
     */
    public DashboardDefinition(DashboardDefinition other) {
        // The configuration goes through DashboardConfiguration's copy constructor; the
        // modification date and context below are the same objects as in the source.
        this.configuration = new DashboardConfiguration(other.configuration);
        this.dashboardType = other.dashboardType;
        this.modificationDate = other.modificationDate;
        for (ElementDefinition element : other.elements) {
            // Each element's copy() builds an instance of its own subclass, so the new list keeps
            // the concrete types and the order.
            this.elements.add(element.copy());
        }
        this.dashboardContext = other.dashboardContext;
    }
    
    /**
     * @return the configuration
     */
    public DashboardConfiguration getConfiguration() {
        return configuration;
    }
    
    public DashboardContext getDashboardContext() {
        return dashboardContext;
    }

    /**
     * Overwrites the configuration.
     * @param configuration the configuration to set
     */
    public void setConfiguration(DashboardConfiguration configuration) {
        this.configuration = configuration;
    }

    /**
     * @return the elements
     */
    public List<ElementDefinition> getElements() {
        // Returns the live list, so adding or removing through it changes this definition
        // directly.
        return elements;
    }
    
    

    /**
     * Sets the dashboard context
     * @param dashboardContext the dashboardContext to set
     */
    public void setDashboardContext(DashboardContext dashboardContext) {
        this.dashboardContext = dashboardContext;
    }

    /**
     * Overwrites the elements list.
     * @param elements the elements to set
     */
    public void setElements(List<ElementDefinition> elements) {
        // The list is stored as given, not copied; hasElements, purgeEmptyElements and
        // updateElementIds all call into it, so a null list makes them throw NullPointerException.
        this.elements = elements;
    }

    /**
     * @return the dashboardType
     */
    public DashboardType getDashboardType() {
        return dashboardType;
    }
    
    /**
     * Overwrites dashboard type.
     * @param dashboardType the type to set
     */
    public void setDashboardType(DashboardType dashboardType) {
        this.dashboardType = dashboardType;
    }
    
    public boolean hasElements() {
        return !this.elements.isEmpty();
    }
    
    public void purgeEmptyElements() {
        // Removes in place every element whose type is EMPTY and keeps the rest in their order.
        this.elements.removeIf(e -> e.getType() == ElementType.EMPTY);
    }

    /**
     * @return the modificationDate
     */
    public Date getModificationDate() {
        return modificationDate;
    }

    /**
     * @param modificationDate the modificationDate to set
     */
    public void setModificationDate(Date modificationDate) {
        this.modificationDate = modificationDate;
    }
    
    public void updateElementIds() {
        // Each id is taken from the element's grid bounds at this moment; an element moved
        // afterwards keeps its old id until this runs again.
        this.elements.forEach(ElementDefinition::updateElementId);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        DashboardDefinition that = (DashboardDefinition) o;
        // List equality is positional, so the same elements in another order make two definitions
        // unequal.
        return Objects.equals(configuration, that.configuration)
                && dashboardType == that.dashboardType
                && Objects.equals(elements, that.elements)
                && Objects.equals(modificationDate, that.modificationDate)
                && Objects.equals(dashboardContext, that.dashboardContext);
    }

    @Override
    public int hashCode() {
        return Objects.hash(configuration, dashboardType, elements, modificationDate, dashboardContext);
    }

}
