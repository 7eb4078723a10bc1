/*
 * A serializable holder for one document's details: ids, mime type, thumbnail URL, display name,
 * tooltip, two state codes and a current-version flag. It has only getters and setters, so callers
 * fill and read it field by field.
 */
package com.sytavia.cube.client.ui.guiObjects.document;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class DocumentCallbackObject implements IsCubeSerializable {

    /**
     * Under Java serialization, changing this value makes forms serialized with the old value
     * incompatible.
     */
    private static final long serialVersionUID = -3727019922570314945L;
    private String docId;
    private String uuid;
    private String mimeType;
    private String thumbnailUrl;
    private String displayName;
    private String tooltip;
    private int state;
    private int hitlistResourceState;
    private boolean isCurrentVersion;

    /**
     * After construction the ids, mime type and thumbnail URL are null, the display name and
     * tooltip are empty, both state codes are -1, and isCurrentVersion keeps its default of false.
     */
    public DocumentCallbackObject() {
        docId = null;
        uuid = null;
        state = -1;
        mimeType = null;
        displayName = "";
        thumbnailUrl = null;
        hitlistResourceState = -1;
        tooltip = "";
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public int getState() {
        // Returns -1 if setState was never called, so callers must handle that value as well as
        // real states.
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getDisplayName() {
        // Not null unless a caller passes null to the setter, because the constructor starts it as
        // an empty string.
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    /**
     * Like getState, this returns -1 until its setter has been called.
     */
    public int getHitlistResourceState() {
        return hitlistResourceState;
    }

    public void setHitlistResourceState(int hitlistResourceState) {
        this.hitlistResourceState = hitlistResourceState;
    }

    public String getTooltip() {
        return tooltip;
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }

    /**
     * return true, if it is current version
     * 
     * @return isCurrentVersion
     */
    public boolean isCurrentVersion() {
        return isCurrentVersion;
    }

    /**
     * Set current version flag
     * 
     * @param isCurrentVersion
     */
    public void setCurrentVersion(boolean isCurrentVersion) {
        this.isCurrentVersion = isCurrentVersion;
    }

}
