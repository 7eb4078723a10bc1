/*
 * A servlet that exports documents chosen by request parameters. It can send them singly, as a
 * ZIP, or as PDF through ZipExport, or it can stream one embedded attachment from the document
 * open in a viewer tab. GET and POST both resolve the web session from the "subsession" parameter
 * and call createExport. Errors go to an error page when directLoad is set, and to
 * ExceptionHandler otherwise. doExportFromJsp turns a no-GUI export link into a redirect to this
 * servlet with directLoad set. getDocuments and getDocumentsSorted fetch documents by ID, reusing
 * objects from a tab cache when the exact version is wanted.
 */
package com.sytavia.cube.server.dms;

import com.sytavia.blueline.IAttachmentExtractor;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentHitList;
import com.sytavia.blueline.IDocumentPart;
import com.sytavia.blueline.IRepresentation;
import com.sytavia.blueline.VersionIdentifier;
import com.sytavia.cube.server.VelocityHelper;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.dms.document.DocumentViewerTabCacheObject;
import com.sytavia.cube.server.dms.document.PDFHelper;
import com.sytavia.cube.server.dms.export.ExportSelectedDocumentEntries;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.TabCacheObject;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.exportview.ZipExport;
import com.sytavia.evITAWeb.components.searchresult.DocumentListSessionObject;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.EvitaWebSession;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;

/**
 * Servlet implementation class CubeExport
 */
public class CubeExport extends HttpServlet implements Servlet {

	private static final Logger LOGGER = Logger.getLogger(CubeExport.class);
	private static final long serialVersionUID = 1L;
	/**
	 * Its presence marks a request that came from the redirect built in doExportFromJsp. doPost
	 * then reports errors through VelocityHelper instead of ExceptionHandler.
	 */
	public static final String DIRECT_LOAD = "directLoad";
		
    /**
     * Handles a direct export request (action=export, nogui=1) by redirecting
     * to this servlet with the export parameters.
     * @param request
     * @param subsessionId
     * @param response
     * @return true if the request was a direct export request
     * @throws IOException
     */
	public static boolean doExportFromJsp(HttpServletRequest request,
			String subsessionId, HttpServletResponse response) throws IOException {

		// This becomes true as soon as action=export and nogui=1, even when the session is invalid
		// or no id is given. In those cases an error page has already been written instead of a
		// redirect.
		boolean isDirectExport = false;
		String action = request.getParameter("action");
		if ("export".equals(action)) {
			String isSharedDirectExport = request.getParameter("nogui");
			if ("1".equals(isSharedDirectExport)) {
				isDirectExport = true;
				if (WebSession.isWebSessionInValid(request, subsessionId, false)) {
					String txt = getLocalString(request, "TXT_SESSION_INVALID");
					VelocityHelper.showErrorResponse(request, response, new EvitaWebException(txt));
				} else {
					// Only exp values 2 and 3 pass through; anything else, including a missing
					// exp, becomes 1. For example, exp=5 gives 1.
					String exportFormat = "1";
					String expParameter = request.getParameter("exp");
					if ("2".equals(expParameter))
						exportFormat = "2";
					else if ("3".equals(expParameter)) {
						exportFormat = "3";
					}
					// Example: subsession "s1", id "42", no repno or partno, and exp "2" give
					// "export?subsession=s1&id=42&repno=-1&partno=-1&directLoad=1&exp=2".
					StringBuilder sb = new StringBuilder();
					sb.append("export");
					sb.append("?subsession=");
					sb.append(subsessionId);
					sb.append("&");
					sb.append("id");
					sb.append("=");
					// getParameter returns only the first id value, so the redirect carries a
					// single document ID.
					final String idParameter = request.getParameter("id");
					if (idParameter != null && !idParameter.isEmpty()) {
						sb.append(idParameter);
						sb.append("&");
						sb.append("repno");
						sb.append("=");
						String repnoParameter = request.getParameter("repno");
						if (repnoParameter != null) {
							sb.append(repnoParameter);
						} else {
							sb.append(-1);
						}
						sb.append("&");
						sb.append("partno");
						sb.append("=");
						String partnoParameter = request.getParameter("partno");
						if (partnoParameter != null) {
							sb.append(partnoParameter);
						} else {
							sb.append(-1);
						}
						sb.append("&");
						sb.append(DIRECT_LOAD);
						sb.append("=1");
						sb.append("&");
						sb.append("exp");
						sb.append("=");
						sb.append(exportFormat);
						// encodeRedirectURL lets the container add session tracking to the
						// relative URL before the redirect is sent.
						String retSite = response.encodeRedirectURL(sb.toString());
						response.sendRedirect(retSite);
					} else {
						String txt = getLocalString(request, "ERR_NO_DOCUMENET_SELECTED_FOR_EXPORT");
						VelocityHelper.showErrorResponse(request, response, new EvitaWebException(txt));
					}

				}
			}
		}
		return isDirectExport;
	}

	/**
	 * Only action=export requests use a configured version. The "vu" parameter wins, then the
	 * global property optVersionUsageExport. A non-numeric value is logged and the next source is
	 * tried. Everything else yields EXACT_VERSION.
	 */
	private static VersionIdentifier getVersionIdentifier(WebSession webSession) {
		if ("export".equals(
				webSession.getDoxisServer().getRequestParameters().get("action"))) {
			String vu = webSession.getDoxisServer().getRequestParameters()
					.get("vu");
			if (!StringHelper.isBlank(vu)) {
				try {
					return BluelineHelper
							.getBluelineVersionIdentifier(Integer.valueOf(vu).intValue());
				} catch (NumberFormatException e) {
					LOGGER.warn("vu is not a number");
				}
			}
			String optVersionUsageExport = webSession.getEvitaWebSession()
					.getGlobalProperties().getGlobalProperty("optVersionUsageExport");

			if (!StringHelper.isBlank(optVersionUsageExport)) {
				try {
					return BluelineHelper.getBluelineVersionIdentifier(
							Integer.valueOf(optVersionUsageExport).intValue());
				} catch (NumberFormatException e) {
					LOGGER.warn("optVersionUsageExport is not a number");
				}
			}
		}
		return VersionIdentifier.EXACT_VERSION;
	}

	/**
	 * Check if documents are already loaded from database and return them
	 * 
	 * @param session
	 *            web session
	 * @param versionIdentifier
	 * @param documentIDs
	 * @return
	 */
	public static Map<String, IDocument> getDocuments(WebSession session,
			List<String> documentIDs, String tabSessionID,
			VersionIdentifier versionIdentifier) {
		HashMap<String, IDocument> documents = new HashMap<>();

		// Cached objects are used only for the exact version; any other version always goes to the
		// backend.
		if (versionIdentifier == VersionIdentifier.EXACT_VERSION)// If the exact
																	// version
																	// is
																	// requested,
																	// take the
																	// java
																	// object
																	// from
																	// cache
																	// memory
		{
			fillDocumentsFromCache(session, documents, documentIDs, tabSessionID);
		}

		// This branch also runs when the cache had nothing. With a non-exact version,
		// fillDocumentIDs is true, so the caller's documentIDs list is cleared and refilled with
		// the IDs the backend returned.
		if (documents.size() == 0) // Fill the HashMap from Blueline
		{
			IDocumentHitList documentHitList = BluelineHelper.getDocumentsByIds(
					session, documentIDs, true, versionIdentifier);
			convertHitList2HashMap(documentIDs, documentHitList, documents,
					versionIdentifier != VersionIdentifier.EXACT_VERSION);
		} else // Some Documents from cache
		{	   // detect data part documents which need to be loaded from 
			   // blueline.

			List<String> docIDsDataPartsToBeLoaded = new ArrayList<String>();
			// A document counts as incomplete once any data part of a checked representation has
			// length 0. continue l1 skips its remaining representations, so it is added only once.
			l1:	for (Map.Entry<String, IDocument> entry : documents.entrySet()) {
					IDocument document = entry.getValue();
					int countRep = document.getRepresentationCount();
					// When hasRight is true for this flag, every representation is checked;
					// otherwise only the default representation is checked.
					boolean showAllRep = document.hasRight(
							session.getDMSSession().getSession(),
							1048576L);
					int defRep = document.getDefaultRepresentation();
					for (int k = 0; k < countRep; k++) {
						if (showAllRep || defRep == k) {
							IRepresentation repres = document.getRepresentation(k);
							int dataPartCount = repres.getPartDocumentCount();
							for (int l = 0; l < dataPartCount; l++) {
								if (repres.getPartDocument(l).getLength() == 0)
								{
									// document incomplete
									docIDsDataPartsToBeLoaded.add(entry.getKey());
									continue l1;
								}
							}
						}
					}
				}
				if (!docIDsDataPartsToBeLoaded.isEmpty() || !documents.keySet().containsAll(documentIDs)) {
					// If any document is incomplete or not in the cache, all requested IDs are
					// reloaded and overwrite the cached entries, not just the incomplete or missing ones.
					IDocumentHitList documentHitList = BluelineHelper
							.getDocumentsByIds(session, documentIDs, true,
									versionIdentifier);
					// Reloaded documents replace map entries with the same key. Requested IDs
					// absent from the result keep whatever the cache supplied.
					if (documentHitList != null) {
						IDocument[] docs = documentHitList.getDocuments();
						if (docs != null) {
							for (IDocument doc : docs) {
								documents.put(doc.getDocumentID().toString(), doc);
							}
						}
					}
				}
		}
		return documents;
	}

	/**
	 * Get the correctly sorted list of documents<br>
	 * It is first checked if the document data already exists in the cache.<br>
	 * If not a new query to load the data is done against the server.
	 * 
	 * @param session
	 * @param documentIDs
	 * @param tabSessionID
	 * @return the found documents in the order of documentIDs; empty if no
	 *         document is found
	 */
	public static List<IDocument> getDocumentsSorted(WebSession session,
			List<String> documentIDs, String tabSessionID) {

		Map<String, IDocument> documentsHashMap = getDocuments(session, documentIDs,
				tabSessionID, getVersionIdentifier(session));

		ArrayList<IDocument> documents = new ArrayList<IDocument>();
		// The result follows the order of documentIDs, and IDs without a document are dropped.
		// Example: IDs [a, b, c] with documents for c and a give [a, c]. For a non-exact version,
		// getDocuments has already rewritten documentIDs in the backend's order.
		for (String doxisID : documentIDs) {
			IDocument doc = documentsHashMap.get(doxisID);
			if (doc != null)
				documents.add(doc);
		}

		return documents;
	}

	/**
	 * Get the localized string from the local server configuration
	 * 
	 * @param request
	 *            The client request information
	 * @param key
	 *            The resource key value
	 * @return String The resource value
	 */
	public static String getLocalString(final HttpServletRequest request,
			final String key) {

		// request.getSession() creates an HTTP session if none exists. The localization comes from
		// the "ewSession" attribute of the servlet context.
		EvitaWebSession evitaWebSession = (EvitaWebSession) request.getSession()
				.getServletContext().getAttribute("ewSession");
		return evitaWebSession.getLocalization().getLocaleString(key);
	}

	private static void convertHitList2HashMap(List<String> documentIDs,
			IDocumentHitList documentHitList, HashMap<String, IDocument> documents,
			boolean fillDocumentIDs) {
		IDocument documentsRetrieved[] = documentHitList.getDocuments();
		if (documentsRetrieved == null)
			return;

		// check for all entries in the result hit list if the id is
		// contained in the documentIDs list
		if (fillDocumentIDs)// The document IDs are taken from the
							// document hit list
		{
			// The list is emptied in place so it ends up holding exactly the IDs of the returned
			// documents, in hit-list order.
			documentIDs.clear();
		}
		for (int i = 0; i < documentsRetrieved.length; i++) {
			IDocument document = documentsRetrieved[i];
			String id = document.getDocumentID().getID();
			if (fillDocumentIDs)
				documentIDs.add(id);

			// Without fillDocumentIDs, hits whose ID was not requested are ignored. A later hit
			// with an ID already in the map replaces the earlier one.
			if (fillDocumentIDs || documentIDs.contains(id)) {
				documents.put(id, document);

				// Without fillDocumentIDs the loop stops early once every requested ID has a
				// document. Example: 3 IDs and the third match found at index 5 ends the loop there.
				if (!fillDocumentIDs && documents.size() == documentIDs.size())
					break;
			}
		}
	}

	private static void fillDocumentsFromCache(WebSession session,
			HashMap<String, IDocument> documents, final List<String> documentIDs,
			final String tabSessionID) {

		// A null or empty tab session ID leaves the map empty, which makes getDocuments query the
		// backend.
		if (tabSessionID != null && !"".equals(tabSessionID)) {
			TabCacheObject cacheObject = session.getCache().getTabCache(tabSessionID);

			if (cacheObject instanceof DocumentListSessionObject) {
				DocumentListSessionObject documentListSessionObject = (DocumentListSessionObject) cacheObject;
				if (documentListSessionObject.getHitsList() != null) {
					// Every hit list of the tab is merged into the same map. The early stop inside
					// convertHitList2HashMap compares the accumulated map size, so later lists can
					// stop at once when everything is found.
					for (IDocumentHitList documentHitList : documentListSessionObject
							.getHitsList().getDocumentHitsMap().values()) {
						convertHitList2HashMap(documentIDs, documentHitList, documents,
								false);
					}
				}
			} else if (cacheObject instanceof DocumentViewerTabCacheObject) {
				// A viewer tab supplies only its one open document, and only if that document's ID
				// was requested.
				DocumentViewerTabCacheObject documentViewerTabCacheObject = (DocumentViewerTabCacheObject) cacheObject;
				IDocument doc = documentViewerTabCacheObject.getDocument();
				if (doc != null) {
					final String id = doc.getDocumentID().getID();
					if (documentIDs.contains(id))
						documents.put(id, doc);
				}
			}
		}
	}

	/**
	 * Creates the export	
	 * @param request
	 * @param response
	 * @param session
	 * @throws EvitaWebException 
	 * @throws IOException 
	 */
	public void createExport(HttpServletRequest request, HttpServletResponse response, WebSession session, boolean useCurrver) throws EvitaWebException, IOException {
		long startTime = System.currentTimeMillis();
		
		LOGGER.debug("start createExport");
		
		ExportSelectedDocumentEntries documentEntries = new ExportSelectedDocumentEntries();
		
		// Without id parameters, every parameter name that passes isValidParamName is taken as a
		// document ID, with values of the form "rep#att". Example: D1=0#2 adds entry D1 with rep 0
		// and att 2. Values without exactly one '#' are skipped, and non-numeric halves throw
		// NumberFormatException.
		String[] ids = request.getParameterValues("id");
		if (ids == null) {
			@SuppressWarnings("unchecked")
			Enumeration<String> parameterNames = request.getParameterNames();
			while (parameterNames.hasMoreElements()) {
				String name = parameterNames.nextElement();
				if (isValidParamName(name) ) {
					String[] repAttVals = request.getParameterValues(name);
					if ((repAttVals != null) && (repAttVals.length > 0))
					for (String repAtt : repAttVals) {
						String[] repAttArr = repAtt.split("#");
						if (repAttArr.length == 2) {
							int repNo = Integer.parseInt(repAttArr[0]);
							int attNo = Integer.parseInt(repAttArr[1]);
							
							documentEntries.addDocumentEntry(name, repNo, attNo, null);
						}
					}					
				}
			}
			
		} else {
			// With several IDs, or when repno is missing, every ID gets repNo -1 and partNo -1.
			int repNo = -1;
			int partNo = -1;
			if (ids.length == 1) {
				// Each parameter is read only when the previous one exists. Only repno, partno and
				// attachmentno together divert the request to an attachment export.
				String requestParameter = request.getParameter("repno");
				if (requestParameter != null) { 
					repNo = Integer.valueOf(requestParameter);
					
					requestParameter = request.getParameter("partno");
					if (requestParameter != null) { 
						partNo = Integer.valueOf(requestParameter);
						
						requestParameter = request.getParameter("attachmentno");
						if (requestParameter != null) {
							int attachmentno = Integer.parseInt(requestParameter);
							
							if (LOGGER.isDebugEnabled()) {
								LOGGER.debug("exportAttachment repNo[" + repNo + "] partNo[" + partNo + "] attachmentNo[" + attachmentno +"]");
							}
							
							exportAttachment(request, response, session, repNo, partNo, attachmentno);
							return;
						}
					}					
				}
			}
		
			for (String id : ids) {
				documentEntries.addDocumentEntry(id, repNo, partNo, null);
			}			
		}
		
		final String exp = request.getParameter("exp");
		// exp=3 sets both PDF and ZIP export, exp=2 sets only ZIP, and any other value sets
		// neither.
		boolean exportAsPdf = "3".equals(exp);
		boolean exportAsZIP = "2".equals(exp) || exportAsPdf;
		
		// Only the presence of this parameter counts; its value is ignored.
		boolean exportOnlyDefaultRepresentionPossible = (request.getParameter("exportOnlyDefaultRepresentionPossible") != null);
		
		final String tabsession = request.getParameter("tabsession");
		
		if (documentEntries.getDocumentEntries().size() > 0) {
			ZipExport export = new ZipExport(session, tabsession, request, response);
			export.exportDocuments(documentEntries, exportAsZIP, exportAsPdf, exportOnlyDefaultRepresentionPossible, useCurrver);
		} else {
			// When nothing was selected, the only response is the message that hides the waiting
			// indicator.
			PDFHelper.sendHidePleaseWaitByWaitingContext(request, response, session);
		}
		
		long endTime = System.currentTimeMillis();
		LOGGER.debug("end createExport. Duration of call=[" + (endTime-startTime) + "]ms");
	}

	private void exportAttachment(HttpServletRequest request, HttpServletResponse response, WebSession session, int repNo, int partNo, int attachmentno) throws IOException {

		final String tabsession = request.getParameter("tabsession");
		// When the viewer tab or its document is missing, the error is logged and nothing is
		// written to the response.
		DocumentViewerTabCacheObject documentViewerTabCacheObject = DocumentViewerTabCacheObject.getDocumentViewerTabCacheObject(tabsession, session);
		if (null == documentViewerTabCacheObject) {
			LOGGER.error("viewer not available");
			return;
		}
		
		IDocument document = documentViewerTabCacheObject.getDocument();
		if (null == document) {
			LOGGER.error("document not available");
			return;
		}
		
		IAttachmentExtractor attachmentExtractor = document
				.getRepresentation(repNo)
				.getPartDocument(partNo)
				.getAttachmentExtractor();

		if (attachmentExtractor != null) {
			try {
				IDocumentPart documentPart = attachmentExtractor.getAttachments().get(attachmentno);
				final String filename = documentPart.getFilename();
				// The file name is rebuilt from its base name and extension, and the content type
				// is fixed.
				PDFHelper.setHeaderForFileTransfer(
						response, 
						true,
						FilenameUtils.getBaseName(filename) + "." + FilenameUtils.getExtension(filename),
						"application/evitaweb");
				try(InputStream attachmentStream = documentPart.getRawDataAsStream()) {
					IOUtils.copy(attachmentStream, response.getOutputStream());
				}
				
			} finally {
				
				// The finally block runs even when copying fails, so the waiting indicator is
				// hidden and the extractor is closed. The exception still propagates to doPost.
				PDFHelper.sendHidePleaseWaitByWaitingContext(request, response, session);
				attachmentExtractor.close();
			}
		}
	}

	private boolean isValidParamName(final String name) {
		//IMPORTANT: colIds also exist as request parameter but they are no doxisIds
		Set<String> excludes = new HashSet<String>();
		excludes.add("rmdb");
		excludes.add("subsession");
		excludes.add("tabsession");
		excludes.add("exp");
		return ((name != null) && ((!excludes.contains(name)) && !name.startsWith("colId")));
	}

	/**
	 * @see HttpServlet#doGet(HttpServletRequest request, HttpServletResponse
	 *      response)
	 */
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
	{
		// GET is handled exactly like POST.
		doPost(request, response);
	}

	/**
	 * @see HttpServlet#doPost(HttpServletRequest request, HttpServletResponse
	 *      response)
	 */
	protected void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		WebSession.isWebSessionInValid(request);

		String sessionID = request.getParameter("subsession");
		boolean isDirectLoad = (request.getParameter(DIRECT_LOAD) != null);
		// A missing or empty subsession ends the request without writing any response.
		if ((sessionID != null) && (sessionID.length() > 0))
		{
			WebSession webSession = WebSession.getWebSession(request, sessionID);
			try {
				// Exports from this servlet always pass useCurrver as true.
				this.createExport( request,  response, webSession, true);
			} catch (RuntimeException | IOException|EvitaWebException   e) {
				LOGGER.error("", e);
		    	if (isDirectLoad) {
		    		VelocityHelper.showErrorResponse(request, response, e);
		    	} else {
					ExceptionHandler.handleExceptionFromServlet(request, response, webSession, e, "");
		    	}
			}
		}
	}

}
