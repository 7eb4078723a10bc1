package com.sytavia.cube.server.dms.components.taskdiagram.breadcrumbdata;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Utility class breadcrumb
 */
public class BreadcrumbUtil {

    /**
     * Hiervon wird keine Instanz erzeugt
     */
    private BreadcrumbUtil() {
    }

    /**
     * Schreibt die nach Anzeigenamen sortierten Elemente der 'siblingmap' als kommagetrennte
     * JSON- Objekte (ohne umschließende Klammern) in den StringBuilder.
     * 
     * @param breadcrumbStringBuilderIn Ziel der Ausgabe
     * @param siblingMapIn Tailtasks = Siblingmap
     */
    public static void writeJSONArrayStringForSiblingCrumbs(StringBuilder breadcrumbStringBuilderIn,
            Map<String, BreadcrumbInformationItem> siblingMapIn) {
        // A null or empty map writes nothing, so callers still add their own brackets around the
        // result.
        if (null != siblingMapIn && !siblingMapIn.isEmpty()) {
            Collection<BreadcrumbInformationItem> siblings = siblingMapIn.values();
            List<BreadcrumbInformationItem> siblingsSorted =
                    new ArrayList<BreadcrumbInformationItem>(siblings);
            // Sorting is by display name only; a null display string cannot occur because the
            // constructor falls back to a space.
            Collections.sort(siblingsSorted, new Comparator<BreadcrumbInformationItem>() {

                @Override
                public int compare(BreadcrumbInformationItem o1, BreadcrumbInformationItem o2) {
                    // compareTo is case-sensitive, so uppercase names sort before lowercase ones.
                    return o1.getTaskDisplayString().compareTo(o2.getTaskDisplayString());
                }
            });
            Iterator<BreadcrumbInformationItem> iter = siblingsSorted.iterator();
            BreadcrumbInformationItem next;

            while (iter.hasNext()) {
                next = iter.next();
                breadcrumbStringBuilderIn.append(next.getJSON());
                if (iter.hasNext()) {
                    breadcrumbStringBuilderIn.append(",");
                }
            }
        }

    }

}
