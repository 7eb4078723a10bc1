/*
 * Per-element display options with these defaults: header hidden, empty element title and image
 * id, both policies AUTO and no display title. getDisplayTitle falls back to the element title,
 * while equality compares the stored fields themselves.
 */
package com.sytavia.cube.client.dashboard.definition;

import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Objects;

/**
 * This class holds optional settings for elements like the custom title or element icon. 
 *
 */
public class ElementSettings implements IsCubeSerializable {
    
    public enum SmallViewPolicy implements IsCubeSerializable { NEVER, AUTO, ALWAYS }
    
    private static final long serialVersionUID = -5304152249078873435L;
    
    private boolean headerVisible = false;
    private String elementTitle = "";
    private String elementImageId = "";
    private Overflow scrollPolicy = Overflow.AUTO;
    private SmallViewPolicy smallViewPolicy = SmallViewPolicy.AUTO;
    /**
     * Null by default; whenever StringHelper.isNotBlank rejects it, getDisplayTitle returns
     * elementTitle instead.
     */
    private String displayTitle;

    
    public ElementSettings() {
        
    }
    
    /**
     * Copy constructor
     * 
     * @param other to copy
     */
    public ElementSettings(ElementSettings other) {
        // All six fields are copied by value or reference; the strings are immutable, so the copy
        // stays independent for them.
        this.headerVisible = other.headerVisible;
        this.elementTitle = other.elementTitle;
        this.displayTitle = other.displayTitle;
        this.elementImageId = other.elementImageId;
        this.scrollPolicy = other.scrollPolicy;
        this.smallViewPolicy = other.smallViewPolicy;
    }

    public String getElementTitle() {
        return elementTitle;
    }
    
    public void setElementTitle(String elementTitle) {
        this.elementTitle = elementTitle;
    }

    /**
     * Returns the display title. If no display title is set the element title will be used.
     * 
     * @return the displayTitle
     */
    public String getDisplayTitle() {
        // The choice rests only on StringHelper.isNotBlank(displayTitle); elementTitle is returned
        // as stored, even when it is empty.
        if (StringHelper.isNotBlank(displayTitle)) {
            return displayTitle;
        }
        return elementTitle;
    }
    
    /**
     * Sets the display title. To reset set to null to automatically take the element title.
     * 
     * @param displayTitle the displayTitle to set
     */
    public void setDisplayTitle(String displayTitle) {
        this.displayTitle = displayTitle;
    }

    public String getElementImageId() {
        return elementImageId;
    }
    
    public void setElementImageId(String elementImageId) {
        this.elementImageId = elementImageId;
    }
    
    public boolean hasElementImageId() {
        return elementImageId != null;
    }

    public Overflow getScrollPolicy() {
        return scrollPolicy;
    }

    public void setScrollPolicy(Overflow scrollPolicy) {
        this.scrollPolicy = scrollPolicy;
    }

    public boolean isHeaderVisible() {
        return headerVisible;
    }

    public void setHeaderVisible(boolean headerVisible) {
        this.headerVisible = headerVisible;
    }

    public SmallViewPolicy getSmallViewPolicy() {
        return smallViewPolicy;
    }

    public void setSmallViewPolicy(SmallViewPolicy smallViewPolicy) {
        this.smallViewPolicy = smallViewPolicy;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        ElementSettings that = (ElementSettings) o;
        // Compares the raw displayTitle, not getDisplayTitle: a null display title and one equal
        // to the element title show the same text yet make two settings unequal.
        return headerVisible == that.headerVisible
                && Objects.equals(elementTitle, that.elementTitle)
                && Objects.equals(elementImageId, that.elementImageId)
                && scrollPolicy == that.scrollPolicy
                && smallViewPolicy == that.smallViewPolicy
                && Objects.equals(displayTitle, that.displayTitle);
    }

    @Override
    public int hashCode() {
        // Uses the same six fields as equals, so equal settings get equal hash codes.
        return Objects.hash(headerVisible, elementTitle, elementImageId, scrollPolicy, smallViewPolicy, displayTitle);
    }
}
