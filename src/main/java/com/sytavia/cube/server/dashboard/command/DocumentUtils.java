/*
 * Loads one document by id in a chosen version mode and returns it only when the session may view
 * it. getDocument picks the mode. The exact and current versions go through a rights check that
 * lets a refusal escape as an exception. The newest mode uses canViewDocument, which turns a
 * refusal into false, and then falls back to searching all versions for the newest viewable one
 * with release status 0. getDocumentImpl is the shared lookup and insists on at most one hit.
 */
package com.sytavia.cube.server.dashboard.command;

import com.sytavia.blueline.IDateValue;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.VersionIdentifier;
import com.sytavia.cube.client.dashboard.definition.Version;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.framework.BluelineHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Objects;

import org.apache.log4j.Logger;

public class DocumentUtils {
    private static final Logger LOG = Logger.getLogger(DocumentUtils.class);

    private DocumentUtils() {
    }

    public static IDocument getDocument(String documentId, Version version, WebSession webSession) throws EvitaWebException {
        final IDocument document;
        // A null version makes the switch throw NullPointerException before any lookup.
        switch (version) {
            case EXACT_VERSION:
                document = BluelineHelper.getDocument(webSession, "", documentId);

                // Null means no document was found; a found document that fails the rights check
                // makes the call throw instead of returning null.
                if (document == null) {
                    return null;
                }
                BluelineHelper.checkInstanceRightsForViewing(webSession, document.getDocumentID().getID(), document);
                return document;
            case NEWEST_VERSION:
                // Unlike the other two modes, this one never throws for missing viewing rights; it
                // yields an older viewable version or null.
                return DocumentUtils.getLastViewableVersion(documentId, webSession, VersionIdentifier.NEWEST_VERSION);
            case CURRENT_VERSION:
                document = DocumentUtils.getDocumentImpl(documentId, VersionIdentifier.CURRENT_VERSION, webSession);

                if (document == null) {
                    return null;
                }
                BluelineHelper.checkInstanceRightsForViewing(webSession, document.getDocumentID().getID(), document);
                return document;
            // Reached only by a Version constant other than the three handled above.
            default:
                throw new IllegalArgumentException(String.format("Unexpected versionIdentifier: %s", version));
        }
    }

    private static IDocument getLastViewableVersion(String documentId, WebSession webSession, VersionIdentifier versionIdentifier) {
        IDocument newestVersion = getDocumentImpl(documentId, versionIdentifier, webSession);
        if (newestVersion == null) {
            return null;
        }
        else if (canViewDocument(webSession, newestVersion)) {
            return newestVersion;
        }
        else {
            // Reached when the newest version exists but fails the viewing check.
            return searchForLastViewableVersion(newestVersion, webSession);
        }
    }

    /**
     * Only versions with release status 0 are considered, newest creation date first and those
     * without one last, and the first one that passes the viewing check wins; null if none does.
     */
    private static IDocument searchForLastViewableVersion(IDocument document, WebSession webSession) {
    	return Arrays.stream(webSession.getDMSSession().getDocumentServer().searchAllVersions(document, webSession.getDMSSession().getSession()).getDocuments())
                .filter(iDocument -> iDocument.getReleaseStatus() == 0)
                .sorted(Comparator.comparing(DocumentUtils::getCreationDate, Comparator.nullsFirst(Comparator.<Date>naturalOrder())).reversed())
                .filter(iDocument -> DocumentUtils.canViewDocument(webSession, iDocument))
                .findFirst()
                .orElse(null);
    }

    /**
     * Returns null when the document has no "CreationDate" descriptor; the comparator above sorts
     * such a version after the dated ones.
     */
    private static Date getCreationDate(IDocument document) {

        return Arrays.stream(document.getInternalDescriptorList())
                .filter(iInternalDescriptor -> Objects.equals(iInternalDescriptor.getName(), "CreationDate"))
                .map(iInternalDescriptor -> ((IDateValue) iInternalDescriptor.getValues()[0]).getValue())
                .findFirst()
                .orElse(null);
    }

    private static boolean canViewDocument(WebSession webSession, IDocument doc) {
        try {
            BluelineHelper.checkInstanceRightsForViewing(webSession, doc.getDocumentID().getID(), doc);
            return true;
        } catch (Exception e) {
            LOG.debug("checkInstanceRightsForViewing -> negative", e);
            return false;
        }
    }

    private static IDocument getDocumentImpl(String documentId, VersionIdentifier versionIdentifier, WebSession webSession) {
        final IDocument[] documents = webSession.getDMSSession().getDocumentServer().getDocumentsByIds(Collections.singletonList(documentId), webSession.getDMSSession().getSession(), versionIdentifier).getDocuments();
        final int length = documents.length;
        if (length == 1) {
            return documents[0];
        }
        if (length == 0) {
            return null;
        }
        // For example, two hits for the one id end here with an IllegalArgumentException, while
        // zero hits return null above.
        throw new IllegalArgumentException(String.format("Unexpected hitcount %d, expected exactly one hit", length));
    }
}
