/*
 * Tab cache entry for a documents overview tab that keeps its documents by ID in insertion order,
 * one selected document, and one viewer state per selected document. The static methods look up or
 * register this object in the session's tab cache under the tab session key. Selecting a document
 * creates its DocumentViewerTabCacheObject on first selection. That viewer is kept in this
 * object's own map, keyed by the document's getID, and not in the session tab cache, since it is
 * built with a null viewer tab session.
 */
package com.sytavia.cube.server.dms.document;

import com.sytavia.blueline.IDocument;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.SessionCache;
import com.sytavia.cube.server.session.objects.cache.TabCacheObject;
import com.sytavia.evITAWeb.EvitaWebException;

import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentsOverviewTabCacheObject extends TabCacheObject {

    /**
     * Insertion order is kept by LinkedHashMap; adding an existing ID replaces the document but
     * keeps its original position.
     */
    private Map<String, IDocument> documentsMap = new LinkedHashMap<> ();
    /**
     * Keyed by IDocument.getID(); entries are only added here, never removed.
     */
    private Map<String, DocumentViewerTabCacheObject> documentViewerTabCacheObjectMap = new LinkedHashMap<> ();
    private IDocument selectedDocument = null;

    /**
     * A null session, a null or empty key, a missing key, or an entry of another type all yield
     * null.
     */
    public static DocumentsOverviewTabCacheObject getDocumentsOverviewTabCacheObject(final String tabSession, final WebSession webSession) {
        DocumentsOverviewTabCacheObject documentsOverviewTabCacheObject = null;
        
        if (webSession != null) {
            final SessionCache sessionCache = webSession.getCache();
            
            if (tabSession != null && !tabSession.isEmpty() && sessionCache.getTabCache().containsKey(tabSession)) {
                final TabCacheObject tabCacheObject = sessionCache.getTabCache().get(tabSession);

                if (tabCacheObject instanceof DocumentsOverviewTabCacheObject) {
                    documentsOverviewTabCacheObject = (DocumentsOverviewTabCacheObject)tabCacheObject;
                }
            }
        }

        return documentsOverviewTabCacheObject;
    }
    
    /**
     * Get-or-create: a new object is registered only when the key is absent, and a key holding
     * another TabCacheObject type returns null without being replaced; a null session or an empty
     * key also returns null.
     */
    public static DocumentsOverviewTabCacheObject setDocumentsOverviewTabCacheObject(final String tabSession, final WebSession webSession) {
        DocumentsOverviewTabCacheObject documentsOverviewTabCacheObject = null;
        if (webSession != null) {
            final SessionCache sessionCache = webSession.getCache();
            if (tabSession != null && !tabSession.isEmpty()) {
                if (sessionCache.getTabCache().containsKey(tabSession)) {
                    final TabCacheObject tabCacheObject = sessionCache.getTabCache().get(tabSession);

                    if (tabCacheObject instanceof DocumentsOverviewTabCacheObject) {
                        documentsOverviewTabCacheObject = (DocumentsOverviewTabCacheObject) tabCacheObject;
                    }
                } else {
                    documentsOverviewTabCacheObject = new DocumentsOverviewTabCacheObject();
                    sessionCache.getTabCache().put(tabSession, documentsOverviewTabCacheObject);
                }
            }
        }
        return documentsOverviewTabCacheObject;
    }

    public void addDocument(final String documentID, final IDocument document) {
        documentsMap.put(documentID, document);
    }

    /**
     * A null or empty ID returns null, as does an ID that was never added.
     */
    public IDocument getDocument(final String documentID) {
        if (documentID != null && !documentID.isEmpty()) {
            if (documentsMap != null && !documentsMap.isEmpty()) {
                if (documentsMap.containsKey(documentID)) {
                    return documentsMap.get(documentID);
                }
            }
        }
        return null;
    }

    /**
     * Returns the live map, so changes made by the caller change this object's contents.
     */
    public Map<String, IDocument> getDocumentsMap() {
        return documentsMap;
    }
    
    public IDocument getSelectedDocument() {
        return selectedDocument;
    }

    /**
     * Looks up the viewer by the selected document's getID, and returns null when nothing is
     * selected or no viewer has been created for that ID.
     */
    public DocumentViewerTabCacheObject getSelectedDocumentViewerTabCacheObject() {
        if (selectedDocument == null) return null;

        String documentID = selectedDocument.getID();

        if (documentViewerTabCacheObjectMap.containsKey(documentID)) {
            return documentViewerTabCacheObjectMap.get(documentID);
        }

        return null;
    }

    /**
     * A null document is ignored and the previous selection kept. The selection is updated before
     * the lookup, so the lookup uses the new ID; an existing viewer for that ID is reused and the
     * viewerType passed in is ignored. If the viewer constructor throws, the selection has already
     * changed but no viewer is stored.
     */
    public void setSelectedDocument(final WebSession webSession, final IDocument document, final String viewerType) throws EvitaWebException {
        if (document == null) return;

        selectedDocument = document;
        
        DocumentViewerTabCacheObject documentViewerTabCacheObject = getSelectedDocumentViewerTabCacheObject();
        
        String documentID = selectedDocument.getID();

        if (documentViewerTabCacheObject == null) {
            documentViewerTabCacheObject = new DocumentViewerTabCacheObject(webSession, document, null, viewerType);
            documentViewerTabCacheObjectMap.put(documentID, documentViewerTabCacheObject);
        }
    }

}
