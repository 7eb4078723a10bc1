package com.sytavia.cube.client.dashboard.definition;

import com.google.gwt.touch.client.Point;
import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cube.client.ui.dashboard.event.DashboardEventBus;
import com.sytavia.cube.client.ui.dashboard.event.NewDroppedElement;
import com.sytavia.cube.client.ui.dashboard.event.NewElement;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Objects;

/**
 * Represents the {@code ElementDefinition} for all dashboard elements wrapping a tab object such as
 * records, worklist, ITD, favorites, and so on.
 */
public abstract class TabObjectElementDefinition extends ElementDefinition implements IsCubeSerializable {

    /**
     * The serialVersionUID identifies the serialized form, so change it only when the stored form
     * really changes.
     */
    private static final long serialVersionUID = -7142342674956815480L;

    /**
     * the object id of the tab
     */
    private String objectId;

    public TabObjectElementDefinition() {
    }

    /**
     * Creates a deep copy of the {@code TabObjectElementDefinition}.
     *
     * @param oldElement the {@code TabObjectElementDefinition} to be copied from
     */
    public TabObjectElementDefinition(TabObjectElementDefinition oldElement) {
        super(oldElement);
        // Subclasses get the object id through this constructor, so their copy constructors must
        // call it.
        this.objectId = oldElement.getObjectId();
    }

    /**
     * <p>
     * Creates a new element definition and a new {@link NewDroppedElement} event and then fires such event to the {@code DashboardEventBus}.
     *
     * @param elType    the type of the element to be created
     * @param event     the id of the event
     * @param sourceId  the id of the object from which the element is being created
     * @param eventInfo information about the event, for example the mouse position
     *
     * @see DashboardEventBus
     */
    public static void fireNewDroppedElement(ElementType elType, String event, String sourceId, Point eventInfo) {
        // The definition is created and given its object id before the event is fired, so
        // listeners always see sourceId set.
        TabObjectElementDefinition elDef = createNewElementDefinition(elType, sourceId);
        DashboardEventBus.fireEvent(new NewDroppedElement(event, elDef, eventInfo));
    }

    /**
     * <p>
     * Creates a new element definition and a new {@link NewElement} event and then fires such event to the {@code DashboardEventBus}.
     *
     * @param elType    the type of the element to be created
     * @param event     the id of the event
     * @param sourceId  the id of the object from which the element is being created
     * @param eventInfo information about the event, for example the mouse position
     *
     * @see DashboardEventBus
     */
    public static void fireNewElement(ElementType elType, String event, String sourceId, Point eventInfo) {
        TabObjectElementDefinition elDef = createNewElementDefinition(elType, sourceId);
        DashboardEventBus.fireEvent(new NewElement(event, elDef, eventInfo));
    }

    private static TabObjectElementDefinition createNewElementDefinition(ElementType elType, String sourceId) {
        // The factory for elType must produce a TabObjectElementDefinition. Otherwise the cast
        // throws ClassCastException.
        TabObjectElementDefinition elDef = (TabObjectElementDefinition)(elType.getElementFactory().createElementDefinition());
        elDef.setObjectId(sourceId);
        return elDef;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    @Override
    public int hashCode() {
        // Hashes the same objectId and inherited state that equals compares.
        return Objects.hash(objectId, super.hashCode());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The superclass state is compared before the class check. The class check still makes
        // sure that both objects are of exactly the same subclass.
        if (!super.equals(obj)) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        TabObjectElementDefinition other = (TabObjectElementDefinition) obj;
        return Objects.equals(objectId, other.objectId);
    }
}
