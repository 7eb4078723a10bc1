/*
 * Holds one navigation entry (id, title, icon id, ordering index and ObjectContext), with fields
 * set only through the constructor in this class. It gives value equality and a natural order:
 * compareTo sorts by index first and by lower-cased title second.
 */
package com.sytavia.cube.client.dashboard;

import com.sytavia.cubeHelper.client.dashboard.definition.ObjectContext;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Comparator;
import java.util.Objects;

public class NavigationDigest implements IsCubeSerializable, Comparable<NavigationDigest> {
    
    private static final long serialVersionUID = 7409245153724142492L;
    
    protected String id;
    protected String displayTitle;
    protected String iconId;
    protected long index;
    protected ObjectContext objectContext;
    
    /**
     * Leaves every reference null and the index at 0.
     */
    public NavigationDigest() {
    }

    public NavigationDigest(String id, String displayTitle, String iconId, long index, ObjectContext objectContext) {
        this.id = id;
        this.iconId = iconId;
        this.index = index;
        this.displayTitle = displayTitle;
        this.objectContext = objectContext;
    }

    public String getId() {
        return id;
    }

    public String getIconId() {
        return iconId;
    }

    public long getIndex() {
        return index;
    }

    public String getDisplayTitle() {
        return displayTitle;
    }
    
    public ObjectContext getObjectContext() {
        return objectContext;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NavigationDigest that = (NavigationDigest) o;
        return index == that.index
                && Objects.equals(id, that.id)
                && Objects.equals(displayTitle, that.displayTitle)
                && Objects.equals(iconId, that.iconId)
                && Objects.equals(objectContext, that.objectContext);
    }
    
    @Override
    public int hashCode() {
        // objectContext is left out of the hash but kept in equals. Equal digests still hash
        // alike, because the hash uses a subset of the compared fields.
        return Objects.hash(id, displayTitle, iconId, index);
    }
    
    @Override
    public int compareTo(NavigationDigest o) {
        // Orders by index ascending, then by title lower-cased with the default locale, so (1,
        // "beta") sorts after (1, "Alpha"). Titles must be non-null here. Two digests that differ
        // only in title case or icon compare as 0 yet are not equal.
        return Comparator
                .comparing(NavigationDigest::getIndex)
                .thenComparing(digest -> digest.getDisplayTitle().toLowerCase())
                .compare(this, o);
    }

}
