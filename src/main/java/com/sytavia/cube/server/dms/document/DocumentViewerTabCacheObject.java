/*
 * Tab cache entry that holds the state of one document viewer, stored in the session's tab cache
 * under the viewer tab session key and managed by the static create, lookup and remove methods.
 * setDocument is the central step: for a new document it resolves the display definition and
 * viewer type, builds the DocumentViewImpl, and looks up document and display scripting, running
 * their init hooks. The getters then read this state. getRepresentations turns the current
 * document into the client Representations model, including part-document entries for the PDF
 * viewer. The external URL and the annotation option let document scripting take precedence over
 * display scripting.
 */
package com.sytavia.cube.server.dms.document;

import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentPart;
import com.sytavia.blueline.IFDE;
import com.sytavia.blueline.IFileFDE;
import com.sytavia.blueline.IRepresentation;
import com.sytavia.blueline.metaDataComponents.IDocumentDisplay;
import com.sytavia.blueline.metaDataComponents.IStampDefinition;
import com.sytavia.cube.client.dms.objects.PartDocument;
import com.sytavia.cube.client.dms.objects.PartDocuments;
import com.sytavia.cube.client.dms.objects.Representation;
import com.sytavia.cube.client.dms.objects.Representations;
import com.sytavia.cube.server.common.FileTypeImageHelper;
import com.sytavia.cube.server.common.MimeTypes;
import com.sytavia.cube.server.dms.export.PartDocumentTransferHelper;
import com.sytavia.cube.server.scripting.document.DocumentViewImpl;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.SessionCache;
import com.sytavia.cube.server.session.objects.cache.TabCacheObject;
import com.sytavia.cubeHelper.client.scripting.document.CubeDisplayAnnotationsOption;
import com.sytavia.cubeHelper.client.scripting.document.CubeViewerType;
import com.sytavia.cubewiki.wiki.WikiUtil;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.api.options.EnumViewerType;
import com.sytavia.evITAWeb.api.archive.IFileUploadProperties;
import com.sytavia.evITAWeb.components.archive.FileUploadProperties;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.scripting.display.DisplayScripting;
import com.sytavia.evITAWeb.scripting.document.DocumentScripting;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FilenameUtils;
import org.apache.log4j.Logger;

public class DocumentViewerTabCacheObject extends TabCacheObject {

	final static Logger                                    LOG                = Logger.getLogger (DocumentsOverviewTabCacheObject.class);

	private WebSession                                     webSession;
	private DocumentViewImpl                               documentView;
	private DocumentScripting                              documentScripting;
	private DisplayScripting							   displayScripting	  = null;
	private IDocument                                      document           = null;
	private IDocumentDisplay                               documentDisplay;
	private String                                         viewerTabSession;
	/**
	 * Keeps the viewer type given at construction, so each new document in setDocument starts from
	 * it rather than from a type auto-picked for an earlier document.
	 */
	private String viewerTypeInitial;
	private String viewerType;
	/**
	 * Holds the action returned by the document scripting's onInitDocumentView for the current
	 * document, and is reset to null whenever the document changes.
	 */
	private IBasicAction onInitBasicAction = null;

	/**
	 * The fields are assigned before setDocument because setDocument reads webSession and
	 * viewerTypeInitial.
	 */
	public DocumentViewerTabCacheObject (final WebSession webSession, final IDocument document, final String viewerTabSession, final String viewerType) throws EvitaWebException {
		this.webSession = webSession;
		this.viewerType = viewerType;
		this.viewerTypeInitial = viewerType;
		this.viewerTabSession = viewerTabSession;
		setDocument (document);
	}

	/**
	 * An existing viewer entry under the key is returned as is, ignoring the document and
	 * viewerType passed in; otherwise a new object is built and put under the key, replacing any
	 * entry of another type stored there.
	 */
	public static DocumentViewerTabCacheObject createDocumentViewerTabCacheObject (final WebSession webSession, final IDocument document, final String viewerTabSession, final String viewerType) throws EvitaWebException {
		DocumentViewerTabCacheObject documentViewerTabCacheObject = getDocumentViewerTabCacheObject (viewerTabSession, webSession);
		if (documentViewerTabCacheObject == null) {
			documentViewerTabCacheObject = new DocumentViewerTabCacheObject (webSession, document, viewerTabSession, viewerType);

			final SessionCache sessionCache = webSession.getCache ();
			sessionCache.getTabCache ().put (viewerTabSession, documentViewerTabCacheObject);
		}

		return documentViewerTabCacheObject;
	}

	public static DocumentViewerTabCacheObject getDocumentViewerTabCacheObject (final String viewerTabSession, final WebSession webSession) {
		DocumentViewerTabCacheObject documentViewerTabCacheObject = null;

		final SessionCache sessionCache = webSession.getCache ();

		// A null or empty key, a missing key, or an entry of another TabCacheObject type all yield
		// null.
		if (viewerTabSession != null && !viewerTabSession.isEmpty () && sessionCache.getTabCache ().containsKey (viewerTabSession)) {

			final TabCacheObject tabCacheObject = sessionCache.getTabCache ().get (viewerTabSession);
			if ((tabCacheObject instanceof DocumentViewerTabCacheObject)) {
				documentViewerTabCacheObject = (DocumentViewerTabCacheObject)tabCacheObject;
			}
		}

		return documentViewerTabCacheObject;
	}

	public static DocumentViewerTabCacheObject removeDocumentViewerTabCacheObject (final String viewerTabSession, final WebSession webSession) {
		// Only an entry of this type is removed; an entry of another type under the same key stays
		// in the cache, and null is returned.
		DocumentViewerTabCacheObject documentViewerTabCacheObject = getDocumentViewerTabCacheObject (viewerTabSession, webSession);
		if (documentViewerTabCacheObject != null) {
			final SessionCache sessionCache = webSession.getCache ();
			documentViewerTabCacheObject = (DocumentViewerTabCacheObject)sessionCache.getTabCache ().remove (viewerTabSession);
		}
		return documentViewerTabCacheObject;
	}

	public DisplayScripting getDisplayScripting () {
		return displayScripting;
	}

	public IDocument getDocument () {
		return document;
	}

	public IDocumentDisplay getDocumentDisplay () {
		return documentDisplay;
	}

	public String getDocumentID () {
		if (document != null) {
			return document.getDocumentID ().getID ();
		}
		return null;
	}

	public DocumentScripting getDocumentScripting () {
		return documentScripting;
	}

	public DocumentViewImpl getDocumentView () {
		return documentView;
	}

	/**
	 * Document scripting's URL is used when document scripting exists, otherwise display
	 * scripting's; null is returned when neither scripting is set or no URL is configured.
	 */
	public String getExternalURL () {
		URL url = null;
		if (documentScripting != null) {
			url = documentScripting.getDocumentView ().getExternalConfiguration ().getOpenURLConfiguration ().getURL ();
		}
		else if (displayScripting != null) {
			url = displayScripting.getExternalConfiguration ().getOpenURLConfiguration ().getURL ();
		}
		if (url != null) return url.toString ();
		return null;
	}

	public Representations getRepresentations () {
		Representations representations = null;
		// PDF viewer entries are built when the view's viewer type is web browser, or when it is
		// default and the user preference string equals WEBBROWSER's numeric value as text, for
		// example "5" matching a value of 5.
		final boolean showPdfViewerDocuments = getDocumentView () != null && (getDocumentView ().getViewerType ().isWebBrowser () || (getDocumentView ().getViewerType ().isDefault () && String.valueOf (EnumViewerType.WEBBROWSER.getValue ()).equals (this.webSession.getUserPreferences ().getViewerTypeAsString ())));

		// Returns null for no document, index-only documents, content links, wiki documents and
		// documents that are not archived.
		if (document != null && !document.isIndexOnly () && !BluelineHelper.isContentLink (document) && !WikiUtil.isWikiDocument (webSession, document) && document.isArchived ()) {
			representations = new Representations ();

			// With any scripting present, a configured external open URL makes the whole result
			// null; upload properties are mapped only when no scripting is present at all.
			if (displayScripting != null || documentScripting != null) {
				if (documentScripting != null && (documentScripting.getDocumentView ().getExternalConfiguration ().getOpenURLConfiguration ().getURL () != null)) {
					return null;
				}
				if (displayScripting != null && (displayScripting.getExternalConfiguration ().getOpenURLConfiguration ().getURL () != null)) {
					return null;
				}
			}
			else {
				final IFileUploadProperties fileUploadProperties = FileUploadProperties.createFileUploadProperties (document, webSession, true);
				FileUploadProperties.mapData (fileUploadProperties, representations);
			}

			// Without instance viewing rights, the object is returned with only what was mapped
			// above and no representation entries.
			if (!BluelineHelper.hasInstanceRightsForViewing (webSession, document)) {
				return representations;
			}

			// Without the right checked by this flag, only the representation at the default index
			// is listed; with it, every representation is.
			final boolean hasRightForAll = document.hasRight (webSession.getDMSSession ().getSession (), 1048576L);
			final int currentRepresentationNumber = document.getRepresentationCount ();
			// Stays -1 when the document has no representations, in which case the loop below does
			// not run.
			int primaryRepresentationNumber = -1;
			if (currentRepresentationNumber > 0) {
				primaryRepresentationNumber = document.getDefaultRepresentation ();
			}

			boolean isFirstRepresentation = false;
			for (int i = 0; i < currentRepresentationNumber; i++) {
				if (hasRightForAll || i == primaryRepresentationNumber) {
					final IRepresentation representation = document.getRepresentation (i);
					if (representation != null) {
						Representation reps = null;
						final String repMimeType = representation.getMimeType ();
						final String repType = representation.getType ();
						reps = new Representation ();
						reps.setType (repType);
						reps.setMimeType (repMimeType);
						final String fileTypeImageUrl32PixelForRepresentation = FileTypeImageHelper.getFileTypeImageUrl32PixelForRepresentation (representation);
						reps.setFileTypeImage (fileTypeImageUrl32PixelForRepresentation);
						reps.setFileTypeText (FileTypeImageHelper.getRepresentationName (webSession, representation, fileTypeImageUrl32PixelForRepresentation));
						reps.setDescription (representation.getDescription ());

						final int repNo = representation.getRepresentationNumber ();
						reps.setRepresentationNumber (repNo);
						// Entries are keyed by the representation's own number, which need not
						// equal the loop index i.
						representations.getRepresentations ().put (repNo, reps);
						if (!isFirstRepresentation && (primaryRepresentationNumber < 0 || repNo == primaryRepresentationNumber)) {
							representations.setDefaultRepresentation (reps);
							representations.setSelectedRepresentation (reps);
							isFirstRepresentation = false;
						}

						final PartDocuments partDocuments = new PartDocuments ();
						final int partDocumentCount = representation.getPartDocumentCount ();
						reps.setPartDocumentCount (partDocumentCount);
						if (showPdfViewerDocuments) {
							// With more than one part, an extra entry named ALL is added under key
							// -1, with a null ID and part number -1; with one part or none, only
							// the real parts appear.
							if (partDocumentCount > 1) {
								final PartDocument cubePartDocumentAll = new PartDocument (null);
								cubePartDocumentAll.setFileTypeImage (""); //$NON-NLS-1$
								cubePartDocumentAll.setName ("ALL"); //$NON-NLS-1$
								cubePartDocumentAll.setRepNo (repNo);
								cubePartDocumentAll.setPartDocumentNumber (-1);
								cubePartDocumentAll.setFileNameForPdfViewer (PDFHelper.getFileNameForPdfViewer (webSession, document, null, "ALL", true)); //$NON-NLS-1$
								partDocuments.getPartDocuments ().put (-1, cubePartDocumentAll);
							}

							partDocuments.setPartDocumentCount (partDocumentCount);
							reps.setPartDocumentsForPdfViewer (partDocuments);
						}

						for (int j = 0; j < partDocumentCount; j++) {
							final IDocumentPart partDocument = representation.getPartDocument (j);
							final String partDocumentMimeType = partDocument.getMimeType ();
							final PartDocument cubePartDocument = DocumentHelper.createCubePartDocument (repNo, j, partDocument, webSession);
							if (showPdfViewerDocuments) {
								cubePartDocument.setRepNo (repNo);
								cubePartDocument.setPartDocumentNumber (j);
								// The long filename supplies the name and icon, and the PDF viewer
								// name uses its base name, so "report.pdf" becomes "report".
								final String fileName = partDocument.getLongFilename ();
								cubePartDocument.setFileTypeImage (FileTypeImageHelper.getFileTypeImageUrl32Pixel (fileName, partDocumentMimeType));
								cubePartDocument.setName (fileName);
								cubePartDocument.setFileNameForPdfViewer (PDFHelper.getFileNameForPdfViewer (webSession, document, partDocument, FilenameUtils.getBaseName (fileName), true));
								partDocuments.getPartDocuments ().put (j, cubePartDocument);
							}

							// Migrated content is inspected only for the first part (j == 0) of
							// loop indexes 0 to 2; i is the loop index, not the representation
							// number.
							final boolean maxRep = i < 3;
							final boolean zeroOrdinatePart = j == 0;
							final boolean isMigrated = "application/vnd.ser.migrated".equals (repMimeType) || "application/vnd.ser.migrated".equals (partDocumentMimeType);
							// determine the file type from the FDE of the first part of migrated content
							if (maxRep && zeroOrdinatePart && isMigrated) {
								final IFDE fde = partDocument.getFDE ();

								if (fde != null) {
									// An FDE of type 3 is read as an IFileFDE for its short format
									// description, type 1 uses "tiff", and any other type leaves
									// the description empty, yet still passes it to the lookups
									// below.
									final int fdeType = fde.getFDEType ();
									String shortFormatDeskription = "";
									if (fdeType == 3) {
										final IFileFDE fileFDE = (IFileFDE)fde;
										if (showPdfViewerDocuments) {
											cubePartDocument.setName (PartDocumentTransferHelper.getFileName (partDocument));
										}
										shortFormatDeskription = fileFDE.getShortFormatDescription ();
									}
									else if (fdeType == 1) {
										shortFormatDeskription = "tiff";
										if (showPdfViewerDocuments) {
											cubePartDocument.setName (FileTypeImageHelper.getFileType (webSession, shortFormatDeskription, "application/vnd.ser.migrated"));
										}
									}

									// The representation's file type text and icon are replaced
									// with values resolved for the migrated format; in PDF viewer
									// mode they also replace the part's name and icon set earlier.
									final String txt = FileTypeImageHelper.getFileType (webSession, shortFormatDeskription, "application/vnd.ser.migrated");
									reps.setFileTypeText (txt);
									final String img = FileTypeImageHelper.getFileTypeImageUrl32Pixel (shortFormatDeskription, "application/vnd.ser.migrated");
									reps.setFileTypeImage (img);
									if (showPdfViewerDocuments) {
										cubePartDocument.setName (txt);
										cubePartDocument.setFileTypeImage (img);
									}
								}
							}
						}
					}
				}
			}
		}
		return representations;
	}

	public WebSession getWebSession () {
		return webSession;
	}

	/**
	 * Document scripting's setting takes precedence; display scripting maps its boolean to show or
	 * hide; with neither, DEFAULT is returned.
	 */
	public CubeDisplayAnnotationsOption getAnnotationsDisplay () {
		if (documentScripting != null) {
			return CubeDisplayAnnotationsOption.valueOf (documentScripting.getDocumentView ().getAnnotationsDisplay ().getValue ());
		}
		else if (displayScripting != null) {
			return (displayScripting.renderAnnotations ()) ? CubeDisplayAnnotationsOption.SHOW_ANNOTATIONS : CubeDisplayAnnotationsOption.HIDE_ANNOTATIONS;
		}
		else {
			return CubeDisplayAnnotationsOption.DEFAULT;
		}
	}

	public void setDocument(IDocument document) throws EvitaWebException {
		// Acts only for a non-null document whose ID differs from the current one; passing null or
		// the same document keeps the existing view, scripting and viewer type.
		if (document !=null && (this.document == null || !this.document.getDocumentID ().getID ().equals (document.getDocumentID ().getID ()))) {
			this.document = document;
			this.documentDisplay = BluelineHelper.findInformationObjectDisplay (this.document, webSession);
			this.viewerType = this.viewerTypeInitial;
			// With the automatic viewer preference and a default initial type, the viewer is
			// chosen from the document's MIME type and stored as its numeric value in string form.
			if (webSession.getUserPreferences ().ifSelectDefaultViewerAutomatically ()) {
				if (CubeViewerType.convert (this.viewerType).isDefault ()) {
					final CubeViewerType enumViewerType = MimeTypes.getMimeTypeViewer (webSession.getEvitaWebSession (), this.document);
					this.viewerType = String.valueOf (enumViewerType.getValue ());
				}
			}
			// The view is built only after the viewer type is final, because it receives that
			// type.
			this.documentView = new DocumentViewImpl (webSession, document, this.documentDisplay, viewerType);

			onInitBasicAction = null;
			documentScripting = webSession.getScriptingConfig ().findDocumentScripting (webSession.getDoxisServer (), this.document);
			if (documentScripting != null) {
				documentScripting.setDocument (document, documentView);
				// The init action is null when no document scripting is found for the new
				// document.
				onInitBasicAction = documentScripting.onInitDocumentView ();

			}
			// Display scripting gets the document and view first, then onInit, then
			// preViewDocument, in that order.
			displayScripting = webSession.getScriptingConfig ().findDisplayScripting (webSession.getDoxisServer (), this.document);
			if (displayScripting != null) {
				displayScripting.setDocument (document, documentView);
				displayScripting.onInit ();
				displayScripting.preViewDocument ();
			}
		}
	}

	public IBasicAction getOnInitBasicAction () {
		return onInitBasicAction;
	}

	/**
	 * Collects the IDs of stamp definitions that require the password to be entered again; the
	 * list is empty when no view exists.
	 */
	public List<String> getStampsForCheckPassword () {
		final List<String> stampIds = new ArrayList<String> ();

		if (documentView != null) {
			for (final IStampDefinition stampDefinition : documentView.getStampDefinitionsForReEnterPassword ()) {
				stampIds.add (stampDefinition.getID ());
			}
		}

		return stampIds;
	}

}
