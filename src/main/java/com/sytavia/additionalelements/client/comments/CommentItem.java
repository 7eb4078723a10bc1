package com.sytavia.additionalelements.client.comments;

import com.sytavia.additionalelements.client.AdditionalElementItem;

/**
 * Implementiert das Item zur Erstellung eines Kommentar Objektes
 */
public class CommentItem extends AdditionalElementItem {
    private static final long serialVersionUID = 3322347240639907943L;

    private String modificatorId = "";
    private String modificatorDisplayName = "";

    public String getModificatorID() {
        return modificatorId;
    }

    public void setModificatorID(String modificatorId) {
        this.modificatorId = modificatorId;
    }

    public String getModificatorDisplayName() {
        return modificatorDisplayName;
    }

    public void setModificatorDisplayName(String modificatorDisplayName) {
        this.modificatorDisplayName = modificatorDisplayName;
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
        if (obj instanceof CommentItem) {
            CommentItem item = (CommentItem) obj;
            // notNullEquals decides how null modificator ids compare; the modificator display name
            // is not part of equality.
            return notNullEquals(modificatorId, item.getModificatorID())
                    && super.equals(obj);
        }
        return false;
    }

    /**
     * ueberschreibt Methode aus Basis Klasse.
     * 
     * @return HashCode.
     */
    @Override
    public int hashCode() {
        int result = 0;
        // A null modificatorId adds nothing to the hash, so items with a null id hash like items
        // whose id hashes to 0.
        if (modificatorId != null) {
            result += modificatorId.hashCode();
        }
 
        return result + super.hashCode();
    }
}
