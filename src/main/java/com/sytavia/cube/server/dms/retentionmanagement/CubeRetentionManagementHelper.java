/*
 * Deletes (logically or physically), restores and sets the retention hold on DMS objects for a web
 * session, and lists the older versions of a document. The delete, restore and hold methods look
 * the object up by library and ID. If the lookup fails, they store a localized "not existing"
 * message under the requested ID. Otherwise they widen the target to all its versions, or keep
 * just the one document, and use the single document when the version search throws
 * BlueLineException. Each version is then handled on its own: a failure is logged and written into
 * the caller's errors map under that version's ID, and the loop goes on, so the map is the only
 * result a caller gets back.
 */
package com.sytavia.cube.server.dms.retentionmanagement;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.cube.client.common.CubeDeleteOperationType;
import com.sytavia.cube.server.recordsmanagement.CubeFolder;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.sedna.client.bluelineimpl.document.Record;

import de.serac.bluelineimpl.Document;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Utility class with static methods only; the logger is its only state.
 */
public class CubeRetentionManagementHelper {

    private static final Logger log = Logger.getLogger(CubeRetentionManagementHelper.class);

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private CubeRetentionManagementHelper() {
        // do nothing
    }

    /**
     * delete documents logically by ID.
     */
    public static void deleteInformationObjectsLogically(final WebSession webSession, final String libraryID, final String documentID, final boolean deleteAllVersions, final Map<String, String> errors,
                    CubeDeleteOperationType operationType, String reasonMessage) {
        // Server and session both come from the web session's DMS session and are reused for the
        // version search and for every removal below.
        IDocumentServer server = webSession.getDMSSession().getDocumentServer();
        ISession session = webSession.getDMSSession().getSession();

        // Starts as null so that a lookup exception is only logged and then ends in the "not
        // existing" error below, instead of leaving the method.
        IInformationObject lInformationObject = null;
        try {
            lInformationObject = BluelineHelper.getInformationObject(webSession, libraryID, documentID, 0);
        } catch (Exception e) {
            log.error("Problem fetching document " + documentID, e);
        }

        // Stays false when the hold flag is set, because the check-out test is skipped then; the
        // hold error wins.
        boolean hasCheckedOutDocs = false;
        if (lInformationObject == null) {
            errors.put(documentID, webSession.getLocalization().getLocaleString("TXT_DOC_NOT_EXISTING"));
        }

        else if (lInformationObject instanceof IDocument) {
            IDocument doc = (IDocument) lInformationObject;
            // Only the Document implementation gets forgetCheckOutInfo before the check-out test;
            // other IDocument types go straight to it.
            if (doc instanceof Document) {
                ((Document) doc).forgetCheckOutInfo();
            }
            if (!doc.isRetentionHold()) {
                hasCheckedOutDocs = BluelineHelper.isCheckedOut(doc, session);
            }
            // Hold is tested before check-out, so each requested ID gets at most one of these two
            // errors and nothing is removed in either case.
            if (doc.isRetentionHold()) {
                errors.put(documentID, webSession.getLocalization().getLocaleString("ERR_HOLDFLAG_SET"));
            }

            else if (hasCheckedOutDocs) {
                // the document is checked out, so remove is not possible
                errors.put(documentID, webSession.getLocalization().getLocaleString("ERR_NO_REMOVE_FOR_CHECKEDOUTDOCS"));
            }

            else {
                IDocument documents[];
                try {
                    if (deleteAllVersions) {
                        // get the all versions
                        documents = server.searchAllVersions(doc, session).getDocumentObjects();

                    }

                    else {
                        documents = new IDocument[1];
                        documents[0] = doc;
                    }
                } catch (BlueLineException e) {
                    // fall back to the single document
                    documents = new IDocument[1];
                    documents[0] = doc;
                }

                // A failing version does not stop the rest. Its error goes under that version's
                // own ID, so one call can add several keys to the map.
                for (int i = 0; i < documents.length; i++) {
                    try {
                        tryRemoveInformationObject(operationType, reasonMessage, server, session, documents, i);
                    } catch (Exception e) {
                        String removeID = documents[i].getDocumentID().getID();
                        log.error("Error removing document " + removeID, e);
                        String exceptionMessage = getExceptionMessage(webSession, e);
                        errors.put(removeID, exceptionMessage);
                    }
                }
            }
        }

        else if (lInformationObject instanceof ITask) {
            // do nothing
        }

    }

    /**
     * Picks the server call from the operation type. A plain logical delete calls removeDocument.
     * A privileged one needs a non-null, non-empty reason and otherwise returns without removing
     * or reporting anything. Any other type also does nothing.
     */
    private static void tryRemoveInformationObject(CubeDeleteOperationType operationType, String reasonMessage, IDocumentServer server, ISession session, IDocument[] documents, int i) {
        if (operationType.isDeleteLogically())
            server.removeDocument(session, documents[i]);
        else if (operationType.isPrivilegedDeleteLogically()) {
            if (reasonMessage != null && !reasonMessage.isEmpty())
                server.removeInformationObject(session, documents[i], reasonMessage, true);
        }
    }

    /**
     * delete documents by ID.
     */
    public static void deleteInformationObjectsPhysically(final WebSession webSession, final String libraryID, final String documentID, final boolean deleteAllVersions, final Map<String, String> errors,
                    CubeDeleteOperationType operationType, String reasonMessage) {
        IDocumentServer documentServer = webSession.getDMSSession().getDocumentServer();
        ISession session = webSession.getDMSSession().getSession();

        IInformationObject lInformationObject = null;
        try {
            lInformationObject = BluelineHelper.getInformationObject(webSession, libraryID, documentID, 0);
        } catch (Exception e) {
            log.error("Problem fetching document " + documentID, e);
        }

        // Unlike the logical delete, there is no hold or check-out test here before deleting.
        if (lInformationObject == null) {
            errors.put(documentID, webSession.getLocalization().getLocaleString("TXT_DOC_NOT_EXISTING"));
        }

        else if (lInformationObject instanceof IDocument) {

            IDocument doc = (IDocument) lInformationObject;
            IDocument documents[];
            try {
                if (deleteAllVersions) {
                    // get the all versions
                    documents = documentServer.searchAllVersions(doc, session).getDocumentObjects();

                }

                else {
                    documents = new IDocument[1];
                    documents[0] = doc;
                }
            } catch (BlueLineException e) {
                // fall back to the single document
                documents = new IDocument[1];
                documents[0] = doc;
            }

            // Errors are keyed by each version's ID, as in the logical delete.
            for (int i = 0; i < documents.length; i++) {
                try {
                    tryDeleteInformationObject(operationType, reasonMessage, documentServer, session, documents, i);
                } catch (Exception e) {
                    String deleteID = documents[i].getDocumentID().getID();
                    log.error("Error deleting document " + deleteID, e);
                    String exceptionMessage = getExceptionMessage(webSession, e);
                    errors.put(deleteID, exceptionMessage);
                }
            }
        }

        else if (lInformationObject instanceof ITask) {

            // For a task, the whole process instance is deleted, and only for a plain physical
            // delete. Other operation types leave the task as it is.
            final ITask task = (ITask) lInformationObject;
            try {
                if (operationType.isDeletePhysically())
                    task.getProcessInstance().delete();

            } catch (BlueLineException e) {
                // A task error is keyed by the task ID, which can differ from the documentID that
                // was requested.
                String deleteID = task.getID();
                log.error("Error deleting task " + deleteID, e);
                String exceptionMessage = getExceptionMessage(webSession, e);
                errors.put(deleteID, exceptionMessage);
            }
        }

    }

    /**
     * The same choice as tryRemoveInformationObject, but with deleteDocument and
     * deleteInformationObject. A privileged delete with a missing reason is skipped without an
     * error.
     */
    private static void tryDeleteInformationObject(CubeDeleteOperationType operationType, String reasonMessage, IDocumentServer documentServer, ISession session, IDocument[] documents, int i) {
        if (operationType.isDeletePhysically())
            documentServer.deleteDocument(session, documents[i]);
        else if (operationType.isPrivilegedDeletePhysically()) {
            if (reasonMessage != null && !reasonMessage.isEmpty())
                documentServer.deleteInformationObject(session, documents[i], reasonMessage, true);
        }
    }

    /**
     * Returns the versions whose number is less than or equal to the given document's number, in
     * the order the search gives them. For "1.2" with versions "1.0", "1.2" and "1.10", the result
     * holds "1.0" and "1.2". If the search throws BlueLineException, only the given document is
     * returned.
     */
    public static IDocument[] findAllOlderVersions(WebSession webSession, IDocument document) {
        IDocumentServer documentServer = webSession.getDMSSession().getDocumentServer();
        ISession session = webSession.getDMSSession().getSession();

        IDocument documents[];
        try {
            // get the all versions
            IDocument docs[] = documentServer.searchAllVersions(document, session).getDocumentObjects();
            List<IDocument> iDocList = new ArrayList<>();
            for (int z = 0; z < docs.length; z++) {
                // Version numbers are compared part by part, so "1.10" sorts above "1.2". A
                // non-numeric part is compared as text.
                if (compareVersionNumbers(docs[z].getVersionNo(), document.getVersionNo()) <= 0) {
                    iDocList.add(docs[z]);
                }
            }
            documents = iDocList.toArray(new IDocument[iDocList.size()]);

        } catch (BlueLineException e) {
            // fall back to the single document
            documents = new IDocument[1];
            documents[0] = document;
        }

        return documents;
    }

    public static void restoreDocument(WebSession webSession, String libraryID, String documentID, boolean restoreAllVersion, Map<String, String> errors) {
        IDocumentServer documentServer = webSession.getDMSSession().getDocumentServer();
        ISession session = webSession.getDMSSession().getSession();

        IInformationObject lInformationObject = null;
        try {
            // The lookup passes 1 here, while both delete methods pass 0.
            lInformationObject = BluelineHelper.getInformationObject(webSession, libraryID, documentID, 1);
        } catch (Exception e) {
            log.error("Problem fetching information Object " + documentID, e);
        }

        // Only documents are restored; a task or any other object type is left unchanged and gets
        // no error.
        if (lInformationObject == null) {
            errors.put(documentID, webSession.getLocalization().getLocaleString("TXT_DOC_NOT_EXISTING"));
        }

        else if (lInformationObject instanceof IDocument) {
            IDocument doc = (IDocument) lInformationObject;
            IDocument documents[];
            try {
                if (restoreAllVersion) {
                    // get the all versions
                    documents = documentServer.searchAllVersions(doc, session).getDocumentObjects();

                }

                else {
                    documents = new IDocument[1];
                    documents[0] = doc;
                }
            } catch (BlueLineException e) {
                // fall back to the single document
                documents = new IDocument[1];
                documents[0] = doc;
            }

            for (int i = 0; i < documents.length; i++) {
                // Reset for each version, so a failed restore skips the hold step only for that
                // version.
                boolean restoreError = false;

                try {
                    documentServer.restoreDocument(session, documents[i]);
                } catch (Exception e) {
                    String restoreID = documents[i].getDocumentID().getID();
                    log.error("Error restoring document " + restoreID, e);
                    String exceptionMessage = getExceptionMessage(webSession, e);
                    errors.put(restoreID, exceptionMessage);
                    restoreError = true;
                }

                // The hold is set only after a successful restore and never on a folder when the
                // session is Sedna.
                if (!(webSession.getDMSSession().isSedna() && BluelineHelper.isFolder(documents[i])) && !restoreError) {
                    // set the retention hold flag on the restored document
                    try {
                        IArchiveClass archiveClass = documents[i].getArchiveClass();
                        // If the session lacks the right tested on the archive class, the hold is
                        // skipped and no error is recorded.
                        if (documentServer.getSecurityManager().hasRight(session, archiveClass, 524288L)) {
                            IDocument recentDoc = documents[i];
                            // In Sedna mode the flag goes onto the latest version found by
                            // searchLatestVersion, not on the restored entry. When all versions
                            // are restored, that same latest version may be updated once per loop
                            // pass.
                            if (webSession.getDMSSession().isSedna())
                                recentDoc = documentServer.searchLatestVersion(documents[i], session);
                            recentDoc.setRetentionHold(true);
                            documentServer.updateDocumentKeys(recentDoc, session);
                        }
                    } catch (Exception e) {
                        // A hold error can only follow a successful restore, so it never replaces
                        // a restore error for the same ID.
                        String restoreID = documents[i].getDocumentID().getID();
                        log.error("Error setting hold flag of document " + restoreID, e);
                        String exceptionMessage = getExceptionMessage(webSession, e);
                        errors.put(restoreID, exceptionMessage);
                    }
                }
            }
        }
    }

    /**
     * The library ID is the last parameter here, unlike in the other methods. The lookup uses
     * getDocument, so only documents are handled.
     */
    public static void setHold(WebSession webSession, String documentID, boolean setHoldFlag, boolean setAllVersions, Map<String, String> errors, String libraryID) {
        IDocumentServer documentServer = webSession.getDMSSession().getDocumentServer();
        ISession session = webSession.getDMSSession().getSession();

        IDocument doc = null;
        try {
            doc = BluelineHelper.getDocument(webSession, libraryID, documentID);
        } catch (Exception e) {
            log.error("Problem fetching document " + documentID, e);
        }

        if (doc == null) {
            errors.put(documentID, webSession.getLocalization().getLocaleString("TXT_DOC_NOT_EXISTING"));
        }

        else {

            IDocument documents[];
            try {
                if (setAllVersions) {
                    // get the all versions
                    documents = documentServer.searchAllVersions(doc, session).getDocumentObjects();

                }

                else {
                    documents = new IDocument[1];
                    documents[0] = doc;
                }
            } catch (BlueLineException e) {
                // fall back to the single document
                documents = new IDocument[1];
                documents[0] = doc;
            }

            for (int i = 0; i < documents.length; i++) {
                try {
                    // Sedna folders are checked against the folders cached in the web session. A
                    // cached folder with the same ID that is not equal to this version throws, and
                    // the localized message ends up in the errors map.
                    if (webSession.getDMSSession().isSedna() && BluelineHelper.isFolder(documents[i])) {
                        Iterator<String> iterator = webSession.getFoldersMap().keySet().iterator();
                        while (iterator.hasNext()) {
                            CubeFolder folder = webSession.getFolder(iterator.next());
                            if (folder != null && documents[i].getDocumentID().getID().equals(folder.getID()))
                                // the documents are not the same yet, based on the version
                                if (!documents[i].equals(folder.getFolder()))
                                    throw new Exception(webSession.getLocalization().getLocaleString("RETENTIONHOLD_ACTION_NOT_POSSIBLE"));
                        }
                        // Only a Record gets the hold updated. Other folder types pass without a
                        // change or an error.
                        if (documents[i] instanceof Record) {
                            Record record = (Record) documents[i];
                            record.updateRetentionHold(setHoldFlag);
                        }
                    } else {
                        // The flag is set on the object and then written back with
                        // updateDocumentKeys, the same pair restoreDocument uses.
                        documents[i].setRetentionHold(setHoldFlag);
                        documentServer.updateDocumentKeys(documents[i], session);
                    }

                } catch (Exception e) {
                    String holdID = documents[i].getDocumentID().getID();
                    log.error("Error setting hold flag " + holdID, e);
                    String exceptionMessage = getExceptionMessage(webSession, e);
                    errors.put(holdID, exceptionMessage);
                }
            }
        }
    }

    /**
     * Compares dot-separated version strings part by part, and the first part that differs
     * decides. A missing part counts as "0", so "1" equals "1.0". Parts are trimmed before they
     * are compared. Example: "2" against "1.9" compares 2 with 1 and returns a positive value.
     */
    private static int compareVersionNumbers(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int k = 0; k < Math.max(pa.length, pb.length); k++) {
            String sa = k < pa.length ? pa[k].trim() : "0";
            String sb = k < pb.length ? pb[k].trim() : "0";
            int c;
            try {
                // Numeric parts are compared as longs, so "007" equals "7". If either part is not
                // a number, or does not fit in a long, both parts are compared as text instead.
                c = Long.compare(Long.parseLong(sa), Long.parseLong(sb));
            } catch (NumberFormatException e) {
                c = sa.compareTo(sb);
            }
            if (c != 0)
                return c;
        }
        return 0;
    }

    /**
     * Gives the localized message for an exception. Every exception-based entry in the errors map
     * goes through this.
     */
    private static String getExceptionMessage(WebSession webSession, Exception e) {
        return EvitaWebHelper.getErrorMessage(e, webSession.getLocalization());
    }

}
