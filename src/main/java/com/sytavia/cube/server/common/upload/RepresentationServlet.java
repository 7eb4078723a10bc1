/*
 * Finds the target DMS document for an upload and stores the file as a new representation of it.
 * doPost looks the document up in four places, in order: the upload cache, the documents overview
 * tab, the viewer tab, and finally the document ID. Server scripting then inspects the file and
 * may stop the request. Otherwise the file is imported, a representation holding its first part is
 * added, and that representation is optionally made the default with descriptors mapped. Viewer
 * ticket uploads (vt=4) take their upload properties from the viewer session and record the upload
 * against the new part; at the end the document is passed on for full-text handling.
 */
package com.sytavia.cube.server.common.upload;

import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentImportFilter;
import com.sytavia.blueline.IDocumentPart;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IRepresentation;
import com.sytavia.blueline.ISession;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.dms.descriptormapping.DescriptorMappingHelper;
import com.sytavia.cube.server.dms.document.DocumentViewerTabCacheObject;
import com.sytavia.cube.server.dms.document.DocumentsOverviewTabCacheObject;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.ServletResponseClientHelper;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.archive.IFileUploadProperties;
import com.sytavia.evITAWeb.components.archive.objects.dms.FullTextIndexing;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.i18n.Intl;
import com.sytavia.viewer.html5viewer.server.objects.ViewerSessionObject;
import com.sytavia.viewer.html5viewer.server.objects.ViewerSessionObjects;

import java.io.File;
import java.io.IOException;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * Servlet that adds an uploaded file as a new representation of a document.
 */
@SuppressWarnings("serial")
public class RepresentationServlet extends HttpServlet implements Servlet {
    private final Logger log = Logger.getLogger(this.getClass());
	
    private static final long serialVersionUID = 1L;

    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse resp)
            throws ServletException, IOException {
    	// GET is handled exactly like POST.
    	doPost(req, resp);
    }

    @Override
    protected void doPost(HttpServletRequest req, HttpServletResponse resp)
            throws ServletException, IOException {
        req.setCharacterEncoding("UTF-8");
        WebSession webSession = null;
        try {
            // All form fields, including the sub and tab session, come from the parsed upload
            // rather than from the request parameters.
            UploadInfo upload = UploadHelper.upload(req);
            String subSession = upload.getSubSession();
            String tabSession = upload.getTabSession();
            String screenTabSession = upload.getRequestParameters().get("viewertabsession");
            // screenTabSession names the tab whose caches and scripting are used; it falls back to
            // the upload's tab session when viewertabsession is missing or empty.
            if(screenTabSession == null || screenTabSession.equals("")) {
            	screenTabSession = tabSession;
            }
            String viewTypeS = upload.getRequestParameters().get("vt");
            boolean tickets = false;
            String ticket = null;
            // view type 4: upload from a viewer ticket
            if(String.valueOf(4).equals(viewTypeS)) {
            	tickets = true;
            	ticket = upload.getRequestParameters().get("ticket");
            }
            webSession = WebSession.getWebSession(req, subSession);

            String result = "";
            if (upload != null) {
                result = upload.getFileName();
                resp.setContentType("text/html;charset=UTF-8");
                String documentID = upload.getRequestParameters().get("docid");
                String standardRepresentation = upload.getRequestParameters().get("standardRepresentation");
                String representationName = upload.getRequestParameters().get("representationname");
                IDocumentServer documentServer = webSession.getDMSSession().getDocumentServer();
                ISession session = webSession.getDMSSession().getSession();
                DocumentViewerTabCacheObject documentViewTabCacheObject = null;
                // Without a document server or DMS session nothing is imported and the response
                // gets no body.
                if (documentServer != null && session != null) {
                	// The document cached for this upload tab wins; only when there is none are
                	// the screen tab's overview, its viewer and a load by docid tried.
                	IDocument document = webSession.getCache().getUploadedFilesCache().getIDocument(tabSession);
                    if(document == null) {
                    	DocumentsOverviewTabCacheObject documentOverviewTabCacheObject = DocumentsOverviewTabCacheObject.getDocumentsOverviewTabCacheObject(screenTabSession, webSession);
                    	if(documentOverviewTabCacheObject == null) {
                            // documentViewTabCacheObject is set only on this route; it later
                            // supplies upload properties and scripting hooks.
                            documentViewTabCacheObject = DocumentViewerTabCacheObject.getDocumentViewerTabCacheObject(screenTabSession, webSession);
                            if (documentViewTabCacheObject != null && documentViewTabCacheObject.getDocument() != null) {
                                document = documentViewTabCacheObject.getDocument();
                            } else {
                                document = BluelineHelper.getDocument(webSession, tabSession, documentID);
                            }
                    	}
                    	else {
                    		document = documentOverviewTabCacheObject.getDocument(documentID);
                    	}
                    }

                    if (document != null) {
                        IFileUploadProperties fileUploadProperties = null;
                        // The stored upload is renamed back to its original name, and this renamed
                        // file is what scripting, import and mapping use.
                        File dispatcherFile = UploadHelper.renameToOriginalFromUploadedFileName(result,
                                tabSession,
                                    webSession);
                        ViewerSessionObject viewerSessionObject = null;
                        ViewerSessionObjects viewerSessionObjects = ViewerSessionObjects.getViewerSessionObjects(req.getSession());
                        // Upload properties come from the ticket's viewer session when one exists,
                        // otherwise from the viewer tab's document view, and they may stay null.
                        if(viewerSessionObjects != null && viewerSessionObjects.doesViewerSessionObjectAlreadyExistForTicket(ticket)){
                        	viewerSessionObject = ViewerSessionObjects.getSessionObject(ticket, req);
                        }
                        if (viewerSessionObject != null){
                        	fileUploadProperties = viewerSessionObject.getFileUploadProperties();
                        } else if (documentViewTabCacheObject != null &&
                                    documentViewTabCacheObject.getDocumentView() != null) {
                        	fileUploadProperties = documentViewTabCacheObject.getDocumentView().getFileUploadProperties();
                        }

                        // Any script output is written to the response. If it asks to stop, the
                        // file is deleted and no representation is added.
                        String dispatcherResult = UploadHelper.handleScripting(webSession, screenTabSession, document, dispatcherFile);
                        if (dispatcherResult != null) {
                            resp.getWriter().write(dispatcherResult);
                            if (ServletResponseClientHelper.hasStopFurtherAction(dispatcherResult)) {
                                dispatcherFile.delete();
                                return;
                            }
                        }

                        IDocumentImportFilter docImportFilter = documentServer
                                .getDocumentImportFilter(2);
                        // The filter reads the renamed file; its part is taken further down, after
                        // the representation exists.
                        docImportFilter.init(dispatcherFile);
                        String repFormat = "";

                        if (result != null) {
                            // The format is the extension including its dot, so "scan.pdf" gives
                            // ".pdf". A name without a dot, or whose only dot is the first
                            // character, leaves the format empty.
                            int i = result.lastIndexOf('.');
                            if (i > 0) {
                                repFormat = result.substring(i);
                            }
                        }
                        if (representationName == null || "".equals(representationName)) {
                        	representationName = Intl.getLocaleString(webSession.getLocalization(), "TXT_REPRESENTATION");
                        	// The default name is the localized label plus the next number; for
                        	// example, a document with 2 representations gets the label followed
                        	// by " 3".
                        	representationName +=  " " + (document.getRepresentationCount() + 1);
                        }
                        IRepresentation representation = document.addRepresentation(repFormat, representationName);
                        if (standardRepresentation != null &&
                                "true".equalsIgnoreCase(standardRepresentation)) {
                            // Only a representation flagged as standard becomes the default, and
                            // only in that case are descriptors mapped from the file.
                            document.setDefaultRepresentation(representation.getRepresentationNumber());
                            if (upload != null) {
                                DescriptorMappingHelper.mapDescriptor(fileUploadProperties, dispatcherFile, upload, screenTabSession,
                                		webSession, viewerSessionObject);
                            }
                        }

                        // Only one part is taken from the filter, so the representation holds the
                        // file's first part.
                        IDocumentPart nextDocumentPart = docImportFilter.getNextDocumentPart();

                        representation.addPartDocument(nextDocumentPart);
                        if(documentViewTabCacheObject != null) {
                        	// Document scripting takes precedence; display scripting is notified
                        	// only when there is no document scripting.
                        	if(documentViewTabCacheObject.getDocumentScripting() != null) {
                        		documentViewTabCacheObject.getDocumentScripting().onAddRepresentation(representation);
                        	} else if (documentViewTabCacheObject.getDisplayScripting() != null) {
                        		documentViewTabCacheObject.getDisplayScripting().onAddRepresentation(representation);
                        	}
                        }
                        if(tickets) {
                            // The viewer session is looked up again by ticket, and the upload is
                            // stored keyed by the new part.
                            viewerSessionObject = ViewerSessionObjects.getSessionObject(ticket, req);
                            if(viewerSessionObject != null){
                            	viewerSessionObject.getUploadInfos().put(nextDocumentPart, upload);
                            }
                        }
                        FullTextIndexing.handleFullText(document);

                    } else {
                        // A missing document is turned into an exception and goes through the
                        // error handling of the catch block.
                        throw new EvitaWebException("Document not found!");
                    }
                }
            }
    	    
		} catch (Exception e) {
            log.error("Exception in RepresentationServlet: ", e);
            // Errors are logged and handed to ExceptionHandler with the session, which is still
            // null if the failure came before it was resolved.
            ExceptionHandler.handleExceptionFromServlet(req, resp, webSession, e, "");
		} finally {
		    // The writer is closed on every path, including the early return after a script stop.
		    resp.getWriter().close();
		} 		    	

    }
}
