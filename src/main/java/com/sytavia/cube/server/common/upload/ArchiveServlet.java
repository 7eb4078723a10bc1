/*
 * Receives archive uploads and deletions for one archive tab and keeps that tab's ArchiveDocuments
 * list and descriptor mapping in step with them. A request with v=2 takes the JSON path. There the
 * web session and archive object come from the subsession and tabsession parameters; the request
 * either uploads a file (no delete parameter) or removes one, and the answer is a files array. Any
 * other request takes the HTML path, where the session keys come from the uploaded form data and
 * the single uploaded file is added and mapped. In the JSON path, descriptors are mapped only from
 * the file that is first in the list, and mapping is redone when that first file goes away.
 */
package com.sytavia.cube.server.common.upload;

import com.sytavia.cube.server.dms.descriptormapping.DescriptorMappingHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.websocket.WebSocketEndpoint;
import com.sytavia.cubeHelper.client.ServletResponseClientHelper;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.archive.IFileUploadProperties;
import com.sytavia.evITAWeb.components.archive.objects.ArchiveGlobalObject;
import com.sytavia.evITAWeb.components.archive.objects.dms.ArchiveDocuments;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URLEncoder;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("serial")
public class ArchiveServlet extends HttpServlet implements Servlet {

    private final Logger log = Logger.getLogger(this.getClass());
    private static final long serialVersionUID = 1L;

    /**
     * GET requests are handled exactly like POST.
     */
    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse resp)
            throws ServletException, IOException {
        doPost(req, resp);
    }

    @Override
    protected void doPost(HttpServletRequest req, HttpServletResponse resp)
            throws ServletException, IOException {
        // Must be set before any parameter is read, so that parameters are decoded as UTF-8.
        req.setCharacterEncoding("UTF-8");
        // Declared outside the try so the catch block can push the exception to the client once
        // the session is known.
        WebSession webSession = null;
        try {
            String mimeType = "";
            // v=2 selects the JSON response; any other value, or none, gives the plain HTML path.
            boolean jQueryAjax = "2".equals(req.getParameter("v"));
            String result = "";
            if (jQueryAjax) {
                mimeType = "application/json;charset=UTF-8";
                JSONObject jsonObject = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                JSONObject jsonObj = new JSONObject();
                String subSession = EvitaWebHelper.getValueWithoutNull(req.getParameter("subsession"));
                String tabSession = EvitaWebHelper.getValueWithoutNull(req.getParameter("tabsession"));
                webSession = WebSession.getWebSession(req, subSession);
                ArchiveGlobalObject documentWorkflowObject = ArchiveGlobalObject.getArchiveObjectFromSession(
                        tabSession, webSession);
                // If the tab has no archive object or no document list, nothing is changed and the
                // response is the empty JSON object "{}".
                if (documentWorkflowObject != null) {
                    ArchiveDocuments archiveDocuments = documentWorkflowObject.getArchive().getArchiveDocuments();
                    if (archiveDocuments != null) {
                        IFileUploadProperties fileUploadProperties = documentWorkflowObject
                                .getArchive()
                                .getArchiveMasks()
                                .getArchiveComponent()
                                .getArchiveDescription()
                                .getFileUploadProperties();
                        String delete = req.getParameter("delete");
                        // An absent or empty delete parameter means upload; otherwise it holds the
                        // unique file name to remove.
                        if (delete == null || delete.isEmpty()) { // upload

                            // The count is raised before the upload is parsed; the rejection
                            // branch below lowers it again with removeFileCount.
                            archiveDocuments.addFileCount();
                            UploadInfo uploadInfo = UploadHelper.upload(req);
                            if (uploadInfo != null) {
                                File zip = UploadHelper.getFileFromUploadedFileName(uploadInfo.getFileName(),
                                        tabSession, webSession);
                                String dispatcherResult = "";
                                try {
                                    // Server-side scripting sees the stored file first. Its output
                                    // is returned to the client in addionalResponse, and it may
                                    // ask to stop further processing.
                                    dispatcherResult = UploadHelper.handleScripting(webSession, tabSession,
                                            documentWorkflowObject.getSourceContext(), zip);
                                    if (dispatcherResult != null) {
                                        result += dispatcherResult;
                                    }
                                    jsonObj.put("name", uploadInfo.getOriginalFileName());
                                    // On a stop request the file is reported as not archived,
                                    // flagged for removal from the client's list and deleted from
                                    // disk.
                                    if (ServletResponseClientHelper.hasStopFurtherAction(dispatcherResult)) {
                                        jsonObj.put("error", webSession.getLocalization().getLocaleString("TXT_FILE_NOR_ARCHIVED_BY_SERVER"));
                                        jsonObj.put("removeEntry", "1");
                                        zip.delete();
                                        // The first-file check is made before removeFileCount so
                                        // it reflects the list before removal. Only when the
                                        // removed file was first does its successor need mapping.
                                        boolean isFirst = archiveDocuments.isFirstFile(uploadInfo);
                                        archiveDocuments.removeFileCount(uploadInfo);
                                        if (isFirst) {
                                            executeNextFileMapping(archiveDocuments, fileUploadProperties, tabSession, webSession);
                                        }
                                    } else {
                                        jsonObj.put("type", uploadInfo.getMimeType());
                                        jsonObj.put("size", uploadInfo.getFileSize());
                                        // The delete URL points back at this servlet with the same
                                        // sessions and the URL-encoded unique file name, so a
                                        // later POST to it takes the delete branch.
                                        jsonObj.put("deleteUrl", "../../archiveupload?v=2&subsession=" + subSession + "&tabsession=" + tabSession + "&delete="
                                                + URLEncoder.encode(uploadInfo.getFileName(), "UTF-8"));
                                        jsonObj.put("deleteType", "POST");
                                        jsonObj.put("uniqueName", uploadInfo.getFileName());
                                        // The file is added to the list before the first-file
                                        // check below, so that check can see it.
                                        archiveDocuments.addFile(uploadInfo);
                                        if (archiveDocuments.isFirstFile(uploadInfo)) {
                                            UploadInfo firstUpload = archiveDocuments.getFirstFileObject();
                                            // Mapping runs only when the list's first entry equals
                                            // this upload, so later uploads do not trigger
                                            // mapping.
                                            if (firstUpload != null && uploadInfo.equals(firstUpload)) {
                                                // Rule für erste Datei wird angewandt.
                                                DescriptorMappingHelper.mapDescriptor(
                                                        fileUploadProperties,
                                                        zip,
                                                        firstUpload,
                                                        firstUpload
                                                                .getTabSession(),
                                                        webSession, null);
                                            }
                                        }
                                    }
                                } catch(EvitaWebException e){
                                    // Scripting or mapping failures are not rethrown. The message
                                    // goes into this file's error field, and the masked id of the
                                    // stored exception is appended to result.
                                    log.error(e);
                                    jsonObj.put("error", e.getMessage());
                                    String errorId = ServletResponseClientHelper.createMaskedErrorId(webSession.addException(e));
                                    result += errorId;
                            }
                                // At this point result holds only the script output and any error
                                // id; it is overwritten by the JSON text further down.
                                jsonObj.put("addionalResponse", result);
                                jsonArray.put(jsonObj);
                                jsonObject.put("files", jsonArray);
                            }
                        } else {
                            deleteAndMapNextSynchronized(webSession, tabSession, archiveDocuments,
                                    fileUploadProperties, jsonObj, delete);
                            jsonArray.put(jsonObj);
                            jsonObject.put("files", jsonArray);
                        }
                    }
                }
                // From here result is the whole JSON answer, for example {"files":[{...}]} for one
                // upload or one delete.
                result = jsonObject.toString();
            } else {

                // This path answers with nothing but the stored file name, and the tab's documents
                // are reset before the single upload is added.
                mimeType = "text/html;charset=UTF-8";
                UploadInfo uploadInfos = UploadHelper.upload(req);
                if (uploadInfos != null) {
                    String subSession = uploadInfos.getSubSession();
                    String tabSession = uploadInfos.getTabSession();
                    webSession = WebSession.getWebSession(req, subSession);
                    result = uploadInfos.getFileName();
                    ArchiveGlobalObject documentWorkflowObject = ArchiveGlobalObject
                            .getArchiveObjectFromSession(tabSession, webSession);
                    if (documentWorkflowObject != null && documentWorkflowObject.getArchive() != null) {
                        documentWorkflowObject.getArchive().resetDocuments();

                        ArchiveDocuments archiveDocuments = documentWorkflowObject.getArchive()
                                .getArchiveDocuments();
                        if (archiveDocuments != null) {
                            archiveDocuments.addFile(uploadInfos);
                            DescriptorMappingHelper.mapDescriptor(
                                    documentWorkflowObject
                                            .getArchive()
                                            .getArchiveMasks()
                                            .getArchiveComponent()
                                            .getArchiveDescription()
                                            .getFileUploadProperties(),
                                    UploadHelper.getFileFromUploadedFileName(uploadInfos.getFileName(),
                                            tabSession, webSession),
                                    uploadInfos, uploadInfos.getTabSession(), webSession, null);
                        }
                    }
                }

            }
            // Content type and body are written only when no exception occurred; after a failure
            // the response body stays empty.
            resp.setContentType(mimeType);
            PrintWriter writer = resp.getWriter();
            try {
                writer.write(result);
            } finally {
                writer.close();
            }
        } catch (Exception e) {
            // Exceptions are logged and, if the session was already resolved, sent to the client
            // over the web socket instead of as an HTTP error.
            log.error("Upload problem: ", e);
            if(webSession != null) {
                WebSocketEndpoint.sendExceptionToClient(e, webSession);
            }
        }
    }

    /**
     * Maps descriptors from the list's current first file, if there is one. It is called after the
     * first file was rejected, so that its successor supplies the values.
     */
    private void executeNextFileMapping(ArchiveDocuments archiveDocuments,
            IFileUploadProperties fileUploadProperties, String tabSession, WebSession webSession)
            throws EvitaWebException {
        UploadInfo firstUpload = archiveDocuments.getFirstFileObject();
        if (firstUpload != null && archiveDocuments.isFirstFile(firstUpload)) {
            DescriptorMappingHelper.mapDescriptor(
                    fileUploadProperties,
                    UploadHelper.getFileFromUploadedFileName(firstUpload.getFileName(), tabSession,
                            webSession),
                    firstUpload,
                    firstUpload
                            .getTabSession(),
                            webSession, null);
        }
    }

    /*
     * Deletes the file and applies the mapping of the new first file within
     * one block synchronized on the DMS session.
     */
    private static void deleteAndMapNextSynchronized(WebSession webSession,
            String tabSession, ArchiveDocuments archiveDocuments,
            IFileUploadProperties fileUploadProperties, JSONObject jsonObj, String delete)
            throws JSONException, EvitaWebException {
        // Locking on the DMS session object makes the delete and the re-mapping one step for all
        // code synchronized on that same object.
        synchronized (webSession.getDMSSession().getSession()) {
            archiveDocuments.deleteFile(delete);
            // The response marks the deleted name as true, for example
            // {"files":[{"a1b2.pdf":true}]}.
            jsonObj.put(delete, true);

            UploadInfo firstUpload = archiveDocuments.getFirstFileObject();
            // If the list is empty after the delete, no mapping is done.
            if (firstUpload != null) {
                DescriptorMappingHelper
                        .mapDescriptor(
                                fileUploadProperties,
                                UploadHelper.getFileFromUploadedFileName(firstUpload.getFileName(),
                                        tabSession, webSession), firstUpload, firstUpload
                                        .getTabSession(), webSession, null);

            }
        }
    }
}
