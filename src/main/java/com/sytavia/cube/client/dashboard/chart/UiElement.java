/*
 * Value object for a UI element made of id, descriptor id and operator strings. Equality, hashing
 * and toString all use the same three fields, any of which may be null.
 */
package com.sytavia.cube.client.dashboard.chart;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Objects;

/**
 * representation of a generic ui element
 */
public class UiElement implements IsCubeSerializable {

    private String id;
    private String descriptorId;
    private String operator;

    /**
     * Leaves all three fields null.
     */
    public UiElement() {}

    public UiElement(String id, String descriptorId, String operator) {
        this.id = id;
        this.descriptorId = descriptorId;
        this.operator = operator;
    }

    public String getId() {
        return id;
    }

    public String getDescriptorId() {
        return descriptorId;
    }

    public String getOperator() {
        return operator;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UiElement uiElement = (UiElement) o;
        return Objects.equals(id, uiElement.id)
                && Objects.equals(descriptorId, uiElement.descriptorId)
                && Objects.equals(operator, uiElement.operator);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, descriptorId, operator);
    }

    @Override
    public String toString() {
        // Prints each field in single quotes, for example UiElement{id='a', descriptorId='b',
        // operator='c'}; a null field prints as 'null'.
        return "UiElement{" +
                "id='" + id + '\'' +
                ", descriptorId='" + descriptorId + '\'' +
                ", operator='" + operator + '\'' +
                '}';
    }
}
