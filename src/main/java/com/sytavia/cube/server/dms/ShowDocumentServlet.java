/*
 * Serves a request to display one or more stored documents. doGet first collects the documents:
 * from the overview tab cache, then from the viewer tab cache, then by resolving the "id", "docid"
 * or "document" parameters through addDocument. For viewer type 1 the first request gets a wrapper
 * HTML page whose iframe or auto-submitted form calls this servlet again with showinnerframe=1.
 * That second request goes straight to display, which may redirect to an external URL, forward to
 * a wiki page, the OCX JSP or the HTML5 viewer, or stream through PDFHelper. Step notes gathered
 * in a shared StringBuilder are logged in the finally block.
 */
package com.sytavia.cube.server.dms;

import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentPart;
import com.sytavia.blueline.IRepresentation;
import com.sytavia.blueline.watermark.IWatermarkContainer;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.dms.document.DocumentViewerTabCacheObject;
import com.sytavia.cube.server.dms.document.DocumentsOverviewTabCacheObject;
import com.sytavia.cube.server.dms.document.PDFHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.server.OWASPHelper;
import com.sytavia.cubewiki.wiki.WikiUtil;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.framework.favorites.FavoriteHelper;
import com.sytavia.evITAWeb.i18n.Intl;
import com.sytavia.evITAWeb.scripting.display.DisplayScripting;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class ShowDocumentServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;
	private static final Logger log = Logger.getLogger(ShowDocumentServlet.class);
	/**
	 * Request parameter that separates the wrapper request from the content request: the wrapper
	 * page is built only while it is empty or "0", and both wrapper variants send it back as 1.
	 */
	private static final String SHOW_IN_INNER_FRAME = "showinnerframe";

	/**
	 * Tries to fetch the IDocument with the given document id and tab session
	 * parameters, and adds it to documents list if fetched IDocument is not
	 * null.
	 *
	 * @param tabSession       tab session
	 * @param webSession       WebSession
	 * @param viewerTabSession viewer tab session
	 * @param documents        to add document to
	 * @param docId            id of the document
	 */
	private void addDocument(String tabSession, WebSession webSession, String viewerTabSession, List<IDocument> documents,
			String docId) {
		// Tries three sources in order and stops at the first non-null result: the viewer tab
		// cache (keyed by viewerTabSession, not docId), then the uploaded-files cache for ids that
		// BluelineHelper reports as new, then BluelineHelper.getDocument. An id that none of them
		// resolves is silently dropped, so callers must check for an empty list themselves.
		IDocument document = null;

		DocumentViewerTabCacheObject documentViewerTabCacheObject = DocumentViewerTabCacheObject.getDocumentViewerTabCacheObject(viewerTabSession, webSession);
		if (documentViewerTabCacheObject != null) {
			document = documentViewerTabCacheObject.getDocument();
		}

		if (document == null && BluelineHelper.isNewIDocument(docId)) {
			document = webSession.getCache().getUploadedFilesCache().getIDocument(tabSession);
		}
		if (document == null) {
			document = BluelineHelper.getDocument(webSession, tabSession, docId);
		}

		if (document != null) {
			documents.add(document);
		}
	}

	/**
	 * Helper method which creates a form table with the request parameters as
	 * hidden fields
	 *
	 * @param request HttpServletRequest
	 * @return string with a form table
	 */
	private String createFormTable(HttpServletRequest request) {
		// Rebuilds the request as hidden form inputs so that the overview form can post it back to
		// this servlet. Every "id" value is kept, while other parameters keep only their first
		// value; for example id=3&id=5&rep=2 yields inputs id=3, id=5, rep=2 and showinnerframe=1.
		// Keys and values are escaped with OWASPHelper.escapeHtml before being put into
		// attributes.
		StringBuilder sbFormTable = new StringBuilder(1024);

		sbFormTable.append("<table cellspacing=\"0\" cellpadding=\"0\">");

		sbFormTable.append("<tbody>");

		String ids[] = request.getParameterValues("id");
		if (ids != null) {
			for (String id : ids) {
				if (id != null && !"".equals(id)) {
					sbFormTable.append("<tr><td align=\"left\" style=\"vertical-align: top;\">");
					sbFormTable.append("<input name=\"id\" type=\"hidden\" value=\"" + OWASPHelper.escapeHtml(id) + "\">");
					sbFormTable.append("</td></tr>");
				}
			}
		}
		// add the remaining request parameters (first value only) as hidden fields

		if (request.getParameterMap() != null && !request.getParameterMap().isEmpty()) {
			Iterator it = request.getParameterMap().keySet().iterator();
			while (it.hasNext()) {
				String key = (String) it.next();
				// "id" is skipped because all of its values were added above, and showinnerframe
				// because it is set below. Every other parameter contributes only its first value.
				if (key != null && !"".equals(key) && !"id".equals(key) && !ShowDocumentServlet.SHOW_IN_INNER_FRAME.equals(key) && request.getParameterMap().containsKey(key)) {
					String[] value = request.getParameterMap().get(key);
					if (value != null && value[0] != null) {
						sbFormTable.append("<tr><td align=\"left\" style=\"vertical-align: top;\">");
						sbFormTable.append("<input name=\"" + OWASPHelper.escapeHtml(key) + "\" type=\"hidden\" value=\"" + OWASPHelper.escapeHtml(value[0]) + "\">");
						sbFormTable.append("</td></tr>");
					}
				}
			}
		}

		// add flag that we want to show the iframe and not the overview
		sbFormTable.append("<tr><td align=\"left\" style=\"vertical-align: top;\">");
		// showinnerframe is always written last with value 1, whatever the incoming request held,
		// so the posted request skips the wrapper branch.
		sbFormTable.append("<input name=\"" + OWASPHelper.escapeHtml(ShowDocumentServlet.SHOW_IN_INNER_FRAME) + "\" type=\"hidden\" value=\"1\">");
		sbFormTable.append("</td></tr>");

		sbFormTable.append("</tbody></table>");

		return sbFormTable.toString();
	}

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		log.debug("Show document servlet invoked[" + WebSession.requestToString(request) + "]");
		String subSession = EvitaWebHelper.getValueWithoutNull(request.getParameter("subsession"));

		String tabSession = EvitaWebHelper.getValueWithoutNull(request.getParameter("tabsession"));
		String parentTabSession = EvitaWebHelper.getValueWithoutNull(request.getParameter("parenttabsession"));
		// A non-empty parenttabsession replaces tabsession for every later document lookup and for
		// PDFHelper.
		if (parentTabSession != null && !"".equals(parentTabSession)) {
			tabSession = parentTabSession;
		}

		String tid = EvitaWebHelper.getValueWithoutNull(request.getParameter("tid"));

		boolean addDocument2MRUList = false;
		// Documents are added to the most-recently-used list only when tid equals the empty
		// string.
		if ("".equals(tid)) {
			addDocument2MRUList = true;
		}

		WebSession webSession = WebSession.getWebSession(request, subSession);
		String strRepresentationNumber = EvitaWebHelper.getValueWithoutNull(request.getParameter("rep"));
		// -1 marks "not given"; an unparseable value is logged and also stays -1, and the wrapper
		// branch later replaces it with the document's default representation.
		int representationNumber = -1;
		try {
			if (!strRepresentationNumber.isEmpty()) {
				representationNumber = Integer.parseInt(strRepresentationNumber);
			}
		} catch (NumberFormatException e) {
			log.debug("Represention number invalid[" + strRepresentationNumber + "]");
		}
		String strPartDocumentNumber = EvitaWebHelper.getValueWithoutNull(request.getParameter("partdoc"));
		// -1 marks "not given"; the part number is only consulted when the chosen representation
		// has more than one part.
		int partDocumentNumber = -1;
		try {
			if (!strPartDocumentNumber.isEmpty()) {
				partDocumentNumber = Integer.parseInt(strPartDocumentNumber);
			}
		} catch (NumberFormatException e) {
			log.debug("Part Document number invalid[" + strPartDocumentNumber + "]");
		}

		StringBuilder doGetDebugInfo = new StringBuilder();
		try {
			// Runs inside the try so that an invalid session is reported through the same
			// exception handlers as other failures.
			WebSession.checkWebSessionValidity(webSession, false);
			String viewerTabSession = request.getParameter("viewertabsession");
			String strViewerType = EvitaWebHelper.getValueWithoutNull(request.getParameter("vt"));
			boolean highlightTerms = "1".equals(request.getParameter("hl"));
			String showinnerframe = EvitaWebHelper.getValueWithoutNull(request.getParameter(ShowDocumentServlet.SHOW_IN_INNER_FRAME));
			// The first non-empty value among id, docid and document becomes the document
			// identifier; with repeated id parameters only the first value counts here.
			String strDocElement = EvitaWebHelper.getValueWithoutNull(request.getParameter("id"));
			if ("".equals(strDocElement)) {
				strDocElement = EvitaWebHelper.getValueWithoutNull(request.getParameter("docid"));
			}

			if ("".equals(strDocElement)) {
				strDocElement = EvitaWebHelper.getValueWithoutNull(request.getParameter("document"));
			}

			boolean showOverview = false;
			Vector<IDocument> documents = new Vector<>();
			Vector<IWatermarkContainer> watermarkContainers = new Vector<>();
			int defaultViewerType = webSession.getUserPreferences().getViewerTypeId();
			if (strViewerType != null && !"".equals(strViewerType)) {
				// This parseInt is unguarded; a non-numeric vt throws NumberFormatException, which
				// the RuntimeException handler below catches.
				defaultViewerType = Integer.parseInt(strViewerType);
			}
			// 1 = web browser / PDF viewer, 2 = OCX viewer, 4 = HTML5 viewer
			if (2 == defaultViewerType && !webSession.getBrowserType().isIE()) {
				doGetDebugInfo.append("\n").append("OCX Viewer cannot be used in non IE browsers. Using Web-browser/PDF viewer instead");
				defaultViewerType = 1;
			}
			// "showall" requests the overview; because it is also non-empty, an empty result later
			// raises the not-found error instead of a silent empty page.
			if ("showall".equals(strDocElement)) {
				showOverview = true;
			}

			boolean displayIntoInnerFrame = false;
			// The wrapper page is built only for viewer type 1, when intab is not "1" and
			// showinnerframe is empty or "0". For example, vt=1 with no other flags gives the
			// wrapper, while the iframe's own request carries showinnerframe=1 and goes to
			// display.
			if (defaultViewerType == 1 && !("1".equals(EvitaWebHelper.getValueWithoutNull(request.getParameter("intab")))) && ("".equals(showinnerframe) || "0".equals(showinnerframe))) {
				displayIntoInnerFrame = true;
			}

			// Both caches are looked up with the raw viewertabsession value, which may be null
			// because it is not passed through getValueWithoutNull.
			DocumentViewerTabCacheObject documentViewerTabCacheObject = DocumentViewerTabCacheObject
					.getDocumentViewerTabCacheObject(viewerTabSession, webSession);
			DocumentsOverviewTabCacheObject documentsOverviewTabCacheObject = DocumentsOverviewTabCacheObject
					.getDocumentsOverviewTabCacheObject(viewerTabSession, webSession);

			// The overview cache wins over every other source: in overview mode it contributes all
			// its non-null documents, otherwise only the selected one.
			if (documentsOverviewTabCacheObject != null && !documentsOverviewTabCacheObject.getDocumentsMap().isEmpty()) {
				if (showOverview) {
					Iterator<IDocument> it = documentsOverviewTabCacheObject.getDocumentsMap().values().iterator();
					while (it.hasNext()) {
						IDocument document = it.next();
						if (document != null) {
							documents.add(document);
						}
					}
				} else {
					IDocument document = documentsOverviewTabCacheObject.getSelectedDocument();
					if (document != null) {
						documents.add(document);
					}
				}
			}
			// The viewer tab cache is only a fallback when the overview cache contributed nothing.
			if (documents.isEmpty() && documentViewerTabCacheObject != null) {
				IDocument document = documentViewerTabCacheObject.getDocument();
				if (document != null) {
					documents.add(document);
				}
			}

			String docs[] = request.getParameterValues("id");

			// Two or more id values switch to overview mode, and each one is resolved separately;
			// a single id is handled by the next block instead.
			if (documents.isEmpty() && docs != null && docs.length > 1) {
				showOverview = true;
				for (int i = 0; i < docs.length; i++) {
					addDocument(tabSession, webSession, viewerTabSession, documents, docs[i]);
				}
			}

			// Skipped in overview mode, so "showall" is never looked up as a document id.
			if (!showOverview && documents.isEmpty()) {
				if (strDocElement != null && !strDocElement.isEmpty()) {
					addDocument(tabSession, webSession, viewerTabSession, documents, strDocElement);
				}
			}

			// An identifier was given but nothing resolved. Without any identifier, processing
			// continues and may end in a viewer forward or in no output at all.
			if (documents.isEmpty() && !"".equals(strDocElement)) {
				throw new EvitaWebException(webSession.getLocalization().getLocaleString("ERR_DOC_NOT_FOUND"));
			}

			if (displayIntoInnerFrame) {
				// render a wrapper page that loads the content into an inner frame
				Intl intl = webSession.getLocalization();
				String pageTitle = null;

				StringBuilder htmlContent = new StringBuilder(1024);
				if (showOverview) {
					pageTitle = intl.getLocaleString("TXT_OVERVIEW");

					StringBuilder pdfElement = new StringBuilder(1024);

					// The timestamp makes the iframe name unique per page, so the form's target
					// hits this iframe only.
					String targetName = String.valueOf("showoverview" + System.currentTimeMillis());

					// Submits the hidden form as soon as the page loads. It posts to
					// ShowDocumentServlet/<title>.pdf, which doPost routes back into doGet, where
					// the form's showinnerframe=1 skips this branch.
					String strOnLoadAction = "<script>document.forms[0].submit();</script>";

					pdfElement.append("<iframe src=\"\" id=\"" + targetName + "\" name=\"" + targetName + "\" style=\"position:absolute;left:0;top:0;width:100%;height:100%;border:0;\"></iframe>");

					StringBuilder formContent = new StringBuilder(1024);
					formContent.append("<form name=\"pdfoverviewform\" aria-hidden=\"true\" style=\"display: none;\" action=\"ShowDocumentServlet/" + OWASPHelper.escapeURL(pageTitle) + ".pdf\" method=\"post\" target=\"" + targetName + "\">");

					String formTable = createFormTable(request);
					if (formTable != null && !"".equals(formTable)) {
						formContent.append(formTable);
					}

					formContent.append("</form>");

					htmlContent.append(formContent.toString());
					htmlContent.append(pdfElement.toString());
					htmlContent.append(strOnLoadAction);
				} else {
					// display only first object
					if (!documents.isEmpty()) {
						IDocument document = documents.elementAt(0);
						String pdffilename = "";
						if (document != null) {
							pageTitle = DisplayNameHelper.getPageTitleDisplayText(webSession, document);

							// The default representation is computed even when rep was supplied,
							// but it is only used when the requested number is negative.
							int defaultRepresentation = PDFHelper.getDefaultRepresentation(document);

							if (representationNumber < 0) {
								representationNumber = defaultRepresentation;
							}

							IRepresentation rep = document.getRepresentation(representationNumber);
							IDocumentPart documentPart = null;
							if (rep != null) {
								// A representation with exactly one part always uses part 0. With
								// several parts, a part is chosen only when partdoc was given;
								// otherwise documentPart stays null.
								if (rep.getPartDocumentCount() == 1) {
									documentPart = rep.getPartDocument(0);
								} else if (partDocumentNumber >= 0) {
									documentPart = rep.getPartDocument(partDocumentNumber);
								}
							}

							// The file name is inserted between the request URI and the query
							// string, so the browser sees a document-specific path.
							pdffilename = PDFHelper.getFileNameForPdfViewer(webSession, document, documentPart, pageTitle, true);
						}

						String queryString = request.getQueryString();
						// Without a query string, for example on a POST carrying only body
						// parameters, no iframe is written and the page body stays empty.
						if (queryString != null) {
							StringBuilder docElement = new StringBuilder(1024);
							// This prepends showinnerframe=1 so the inner frame's request fails the
							// displayIntoInnerFrame test and serves the document instead of a new
							// wrapper. Example: "?id=7" becomes "?showinnerframe=1&id=7".
							queryString = "?" + ShowDocumentServlet.SHOW_IN_INNER_FRAME + "=1&" + queryString;
							StringBuilder sbSrcURI = new StringBuilder(1024);
							sbSrcURI.append(request.getRequestURI()).append(pdffilename).append(queryString);
							docElement.append("<iframe src=\"").append(OWASPHelper.escapeHtmlAttribute(sbSrcURI.toString())).append("\" style=\"position:absolute;left:0;top:0;width:100%;height:100%;border:0;\"></iframe>");

							htmlContent.append(docElement.toString());
						}
					}
				}

				StringBuilder sbHtml = new StringBuilder(1024);
				sbHtml.append("<!DOCTYPE HTML>");
				sbHtml.append("<html><head><meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\"/><meta HTTP-EQUIV=\"Content-Type\" CONTENT=\"text/html; charset=UTF-8\" />");
				sbHtml.append("<link rel=\"SHORTCUT ICON\" href=\"images/favicon.png\" type=\"image/png\" />");

				if (pageTitle != null) {
					sbHtml.append("<title>");
					sbHtml.append(OWASPHelper.escapeHtml(pageTitle));
					sbHtml.append("</title>");
				}

				sbHtml.append("</head>");
				sbHtml.append("<body style=\"margin:0;\">");
				sbHtml.append(htmlContent.toString());
				sbHtml.append("</body></html>");
				// The writer is closed and the method returns, so the wrapper page is the
				// response's only output.
				response.getWriter().println(sbHtml.toString());
				response.getWriter().close();
				return;
			}

			if (!documents.isEmpty()) {
				boolean showAnnotations = "1".equals(EvitaWebHelper.getValueWithoutNull(request.getParameter("annotations")));

				for (int iDocument = 0; iDocument < documents.size(); iDocument++) {
					IDocument document = documents.elementAt(iDocument);
					if (addDocument2MRUList) {
						FavoriteHelper.addDocument2MRUList(webSession, document);
					}

					IWatermarkContainer watermarkContainer = null;
					String externalURL = "";
					// External URLs and watermarks are taken only for archived documents that have
					// a viewer tab cache. DocumentScripting is preferred over DisplayScripting as
					// the watermark source.
					if (document.isArchived() && documentViewerTabCacheObject != null) {
						externalURL = documentViewerTabCacheObject.getExternalURL();

						if (documentViewerTabCacheObject.getDocumentScripting() != null) {
							watermarkContainer = documentViewerTabCacheObject.getDocumentScripting()
									.getWatermarkContainer();
						} else if (documentViewerTabCacheObject.getDisplayScripting() != null) {
							DisplayScripting displayScripting = documentViewerTabCacheObject.getDisplayScripting();
							if (displayScripting.getDocument() != null) {
								if (displayScripting.getDocument().getWatermarkContainer() != null) {
									watermarkContainer = displayScripting.getDocument().getWatermarkContainer();
								}
							}
						}
					}

					// Viewing rights are checked per document before any output. One denied
					// document aborts the whole request, including an overview.
					if (!BluelineHelper.hasInstanceRightsForViewing(webSession, document)) {
						throw new EvitaWebException(webSession.getLocalization().getLocaleString("ERR_ACCESSDENIED_DOC_OPEN"));
					} else if (externalURL != null && externalURL.compareTo("") != 0) {
						doGetDebugInfo.append("\n").append("Redirecting to externalURL = ").append(externalURL);
						if (showOverview) {
							throw new EvitaWebException(EvitaWebHelper.getLocalizedText(webSession.getLocalization(), "TXT_ONE_DOCUMENT_ONLY"));
						}
						response.sendRedirect(externalURL);
						return;
					} else if (document.isExternal()) {
						doGetDebugInfo.append("\n").append("Document external. No display posible.");
					} else if (!showOverview && webSession.isWikiEnabled() && (WikiUtil.isWikiDocument(
							webSession, document))) {
						doGetDebugInfo.append("\n").append("Display wiki document");
						String wikiTopic = WikiUtil.getWikiTopic(webSession, document);
						String docId = document.getDocumentID().getID();
						if (wikiTopic != null) {
							String escapedWikiTopic = EvitaWebHelper.encode(wikiTopic);
							String redirectURL = "/d4/" + escapedWikiTopic + "?from=showdocument&docid=" + docId;
							doGetDebugInfo.append("\n").append("Redirecting wiki document to URL[= ").append(redirectURL).append("]");
							request.getRequestDispatcher(redirectURL).forward(request, response);
							return;
						}
					} else if (!showOverview) {
						// Outside overview mode the list holds exactly one document, so this
						// branch returns on the first pass. The requested representation and part
						// numbers are passed on, and a null watermark container is left out.
						if (defaultViewerType == 1) {
							if (watermarkContainer != null) {
								watermarkContainers.addElement(watermarkContainer);
							}
							IDocument[] docArray = documents.toArray(new IDocument[documents.size()]);
							IWatermarkContainer[] wmContainers = watermarkContainers
									.toArray(new IWatermarkContainer[watermarkContainers.size()]);

							doGetDebugInfo.append("\n").append("Display document in Web-browser- Native or with PDF conversion");
							PDFHelper.displayDocumentInWebBrowser(webSession, request, response, docArray, wmContainers, representationNumber, partDocumentNumber, tabSession,
									highlightTerms, showAnnotations, doGetDebugInfo, false);
							return;
						} else if (defaultViewerType == 2) {
							doGetDebugInfo.append("\n").append("Display document in OCX viewer");
							request.getRequestDispatcher("evitaweb/showDocuments/Showocx.jsp").forward(request,
									response);
							return;
						} else if (defaultViewerType == 4) {
							doGetDebugInfo.append("\n").append("Display document in HTML5 viewer");
							StringBuilder sbURL = new StringBuilder(512);
							sbURL.append("/viewer");

							// A gwt.codesvr parameter is passed on to the viewer URL when present.
							String strGwtCodeServer = request.getParameter("gwt.codesvr");
							if (strGwtCodeServer != null && strGwtCodeServer.length() > 0) {
								sbURL.append("?gwt.codesvr=").append(strGwtCodeServer);
							}
							request.getRequestDispatcher(sbURL.toString()).forward(request, response);
							return;
						}
					} else {
						// In overview mode the container is appended even when it is null.
						watermarkContainers.addElement(watermarkContainer);
					}
				}
				// Passes -1 for the representation and part, not the values from the request.
				doGetDebugInfo.append("\n").append("Display multiple documents in Web-browser");
				PDFHelper.displayDocumentInWebBrowser(webSession, request, response,
						documents.toArray(new IDocument[documents.size()]),
						watermarkContainers
								.toArray(new IWatermarkContainer[watermarkContainers.size()]), -1, -1, tabSession,
						highlightTerms, showAnnotations, doGetDebugInfo, false);
				return;
			} else if (defaultViewerType == 4) {
				doGetDebugInfo.append("\n").append("Display document in HTML5 viewer");
				StringBuilder sbURL = new StringBuilder(512);
				sbURL.append("/viewer");

				String strGwtCodeServer = request.getParameter("gwt.codesvr");
				if (strGwtCodeServer != null && strGwtCodeServer.length() > 0) {
					sbURL.append("?gwt.codesvr=").append(strGwtCodeServer);
				}
				request.getRequestDispatcher(sbURL.toString()).forward(request, response);
			} else if (defaultViewerType == 2) {
				doGetDebugInfo.append("\n").append("Display document in OCX viewer");
				request.getRequestDispatcher("evitaweb/showDocuments/Showocx.jsp").forward(request, response);
			}
		} catch (RuntimeException re) {
			log.debug("Error", re);
			String prefix = "";
			if (request.getRequestURI().contains("ShowDocumentServlet/")) {
				prefix = "../";
			}
			ExceptionHandler.handleExceptionFromServlet(request, response, webSession, re, prefix);
		} catch (EvitaWebException ewe) {
			log.debug("Error", ewe);
			String prefix = "";
			if (request.getRequestURI().contains("ShowDocumentServlet/")) {
				prefix = "../";
			}
			ExceptionHandler.handleExceptionFromServlet(request, response, webSession, ewe, prefix);
		} catch (RPCException rpce) {
			log.debug("Error", rpce);
			String prefix = "";
			if (request.getRequestURI().contains("ShowDocumentServlet/")) {
				prefix = "../";
			}

			ExceptionHandler.handleExceptionFromServlet(request, response, webSession, rpce, prefix);
		} finally {
			// always log the collected debug info
			log.debug(doGetDebugInfo);
		}
	}

	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// The overview form posts back here, so POST and GET share the same processing.
		doGet(request, response);
	}

}
