/*
 * Carries one audit trail entry for the feed: its entry type plus a set of reference identifiers
 * and type codes that callers fill in through the setters. Equality and hashing combine the entry
 * type with whatever the base item compares. The reference fields, node id and uuid are plain data
 * and take no part in either, so two items that differ only there still compare equal. The widget
 * in this package casts its item to this type to render it.
 */
package com.sytavia.additionalelements.client.audittrail;

import com.sytavia.additionalelements.client.AdditionalElementItem;
import com.sytavia.cubeHelper.client.websocket.autobean.IFeedEntry.AuditTrailItemType;

/**
 * Implements the item to create an audittrail comment.
 */
public class AuditTrailItem extends AdditionalElementItem {
    private static final long serialVersionUID = 7953811322962407235L;

    /**
     * Starts as UNKNOWN so equals and hashCode have a value to dereference even when no type was
     * ever set; both methods call methods on this field directly.
     */
    private AuditTrailItemType auditTrailItemType = AuditTrailItemType.UNKNOWN;

    /**
     * The reference fields below are plain data. Nothing in this class reads them beyond the
     * getters, and none of them affects equality or hashing.
     */
    private String searchAuditTrailMainReferenceId;
    private int searchAuditTrailMainReferenceType;
    private int searchAuditTrailMainReferenceVersionState;
    private int referenceType;
    private int referencedObjectType;
    private String referenceObjectId;
    private String nodeId;
    private String uuid;

    public AuditTrailItemType getAuditTrailItemType() {
        return auditTrailItemType;
    }

    public void setAuditTrailItemType(AuditTrailItemType auditTrailItemType) {
        this.auditTrailItemType = auditTrailItemType;
    }

    /**
     * ueberschreibt equals aus der Basisklasse.
     * 
     * @param obj
     *            zu vergleichendes Objekt.
     * @return true, wenn entsprechende Attribute dieselben Inhalt habens!
     */
    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null and for unrelated types, so those return false without a
        // cast; subclasses of this item pass the check.
        if (obj instanceof AuditTrailItem) {
            AuditTrailItem item = (AuditTrailItem) obj;
            // The type is compared first, so the base comparison only runs when the types already
            // match. For example, two items with types UNKNOWN and another type are unequal
            // whatever their base fields hold.
            return auditTrailItemType.equals(item.getAuditTrailItemType())
                    && super.equals(obj);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the same two parts that equals checks, so items that are equal get the same
        // sum, as hash-based collections require.
        return super.hashCode() + auditTrailItemType.hashCode();
    }

    /**
     * Static accessor for the serialization constant; it does not depend on any instance.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getUuid() {
        return uuid;
    }

    public String getSearchAuditTrailMainReferenceId() {
        return searchAuditTrailMainReferenceId;
    }

    public int getSearchAuditTrailMainReferenceType() {
        return searchAuditTrailMainReferenceType;
    }

    public int getSearchAuditTrailMainReferenceVersionState() {
        return searchAuditTrailMainReferenceVersionState;
    }

    public int getReferenceType() {
        return referenceType;
    }

    public int getReferencedObjectType() {
        return referencedObjectType;
    }

    public String getNodeId() {
        return nodeId;
    }

    public String getReferenceObjectId() {
        return referenceObjectId;
    }

    public void setSearchAuditTrailMainReferenceId(
            String searchAuditTrailMainReferenceId) {
        this.searchAuditTrailMainReferenceId = searchAuditTrailMainReferenceId;
    }

    public void setSearchAuditTrailMainReferenceType(
            int searchAuditTrailMainReferenceType) {
        this.searchAuditTrailMainReferenceType = searchAuditTrailMainReferenceType;
    }

    public void setSearchAuditTrailMainReferenceVersionState(
            int searchAuditTrailMainReferenceVersionState) {
        this.searchAuditTrailMainReferenceVersionState = searchAuditTrailMainReferenceVersionState;
    }

    public void setReferenceType(int referenceType) {
        this.referenceType = referenceType;
    }

    public void setReferencedObjectType(int referencedObjectType) {
        this.referencedObjectType = referencedObjectType;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setReferenceObjectId(String referenceObjectId) {
        this.referenceObjectId = referenceObjectId;
    }
}
