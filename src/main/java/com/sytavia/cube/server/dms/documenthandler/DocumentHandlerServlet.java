/*
 * Serves document templates and the check-out and check-in of documents through one servlet
 * endpoint. doPost reads the mode parameter and hands the request to one handler per mode, and
 * doGet forwards to doPost. Every handler needs the WebSession that doPost resolves from the
 * subsession parameter. Handlers find their document or uploaded file through the tabsession,
 * docid and ticketid parameters, which select an archive object, a cached check-in component or a
 * viewer session object. Template files pass through Office2007DocTemplate, which rewrites or maps
 * their properties before they are written to the response. Most failures are stored with
 * webSession.addException and reported in the errorcode response header instead of being thrown.
 */
package com.sytavia.cube.server.dms.documenthandler;

import com.google.web.bindery.autobean.shared.AutoBean;
import com.google.web.bindery.autobean.shared.AutoBeanCodex;
import com.google.web.bindery.autobean.shared.AutoBeanUtils;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentHitList;
import com.sytavia.blueline.IDocumentImportFilter;
import com.sytavia.blueline.IDocumentPart;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IFileFDE;
import com.sytavia.blueline.IRepresentation;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.VersionIdentifier;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.metaDataComponents.IDocumentTemplate;
import com.sytavia.blueline.metaDataComponents.IFilingEnvironment;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.common.MimeTypes;
import com.sytavia.cube.server.common.SourceInformationObject;
import com.sytavia.cube.server.common.upload.UploadHelper;
import com.sytavia.cube.server.common.upload.UploadInfo;
import com.sytavia.cube.server.dms.document.PDFHelper;
import com.sytavia.cube.server.dms.documenttemplate.Office2007DocTemplate;
import com.sytavia.cube.server.dms.documenttemplate.Office2007DocTemplate.FileObject;
import com.sytavia.cube.server.dms.export.PartDocumentTransferHelper;
import com.sytavia.cube.server.dms.keychange.CubeKeyChangeComponent;
import com.sytavia.cube.server.recordsmanagement.CubeFolder;
import com.sytavia.cube.server.scripting.context.DocumentCreationContext;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.websocket.WebSocketEndpoint;
import com.sytavia.cubeHelper.client.ServletResponseClientHelper;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeHelper.client.websocket.autobean.ISmartCubeWebSocketAction;
import com.sytavia.cubeHelper.client.websocket.autobean.WebSocketClientFactoryImpl;
import com.sytavia.cubeHelper.server.WebSocketServerFactoryImpl;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.api.context.IDocumentCreationContext;
import com.sytavia.evITAWeb.components.archive.ArchiveComponent;
import com.sytavia.evITAWeb.components.archive.objects.ArchiveGlobalObject;
import com.sytavia.evITAWeb.components.archive.objects.dms.ArchiveDocuments;
import com.sytavia.evITAWeb.components.checkinout.CheckInComponent;
import com.sytavia.evITAWeb.components.common.base.mask.Mask;
import com.sytavia.evITAWeb.components.task.CubeTaskObject;
import com.sytavia.evITAWeb.cube.CubeHelper;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.i18n.Intl;
import com.sytavia.foldermanager.IFolder;
import com.sytavia.viewer.html5viewer.server.objects.ViewerSessionObject;
import com.sytavia.viewer.html5viewer.server.objects.ViewerSessionObjects;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.io.FilenameUtils;
import org.apache.log4j.Logger;
import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.openxml4j.opc.OPCPackage;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static final constants, so all per-user state is kept in the WebSession, its cache
 * and the HTTP session. This lets one servlet instance serve concurrent requests without shared
 * mutable fields.
 */
public class DocumentHandlerServlet extends HttpServlet
{
	private static final String CONTENT_TYPE_HTML_UTF_8 = "text/html;charset=UTF-8";
	/**
	 * Name of the response header that carries either an error id from webSession.addException,
	 * the value 1 for an expired sub session (set in doPost), or the scripting marker built by
	 * handleScriptingResponse.
	 */
	private static final String ERRORCODE = "errorcode";
	private static final String EXCEPTION_IN_DOCUMENT_TEMPLATE_HANDLER_SERVLET = "Exception in DocumentTemplateHandlerServlet: ";
	private static final Logger LOG = Logger.getLogger( DocumentHandlerServlet.class );
	private static final long serialVersionUID = 7120128211822794505L;
	private static final String URL_PARAM_DOCID = "docid";
	/**
	 * Id under which a mask is cached in the session; getMaskFromRequest and
	 * handleStreamForDownload look up the mask to map from with this parameter.
	 */
	private static final String URL_PARAM_GENERATED_TAB_SESSION = "generatedTabSession";
	private static final String URL_PARAM_PARTNO = "partno";
	private static final String URL_PARAM_REPNO = "repno";
	private static final String URL_PARAM_TEMPLATEGUID = "templateguid";
	/**
	 * When non-empty, points upload and refresh at the document of a viewer session object instead
	 * of the tab session's archive documents.
	 */
	private static final String URL_PARAM_TICKETID = "ticketid";
	/**
	 * Only the value smartcube is tested. It turns on the web socket notification after an upload
	 * and the header-based scripting reply after a check-in.
	 */
	private static final String URL_PARAM_IS_SMARTCUBE_REQUEST = "caller";
	/**
	 * Only the exact value 1 counts, and it skips the file upload only when the checked-out
	 * version is itself index-only.
	 */
	private static final String URL_PARAM_INDEXONLY = "indexonly";
	/**
	 * The classes besides exceptions in a serialized exception: stack trace elements and the lists of suppressed exceptions (an
	 * array list checks its elements as an array of Object, which admits no object of its own).
	 */
	private static final List<Class<?>> APPLET_ERROR_CLASSES = Arrays.asList( StackTraceElement.class, ArrayList.class, Object.class,
			Collections.emptyList().getClass(), Collections.unmodifiableCollection( new ArrayList<>() ).getClass(),
			Collections.unmodifiableList( new LinkedList<>() ).getClass(), Collections.unmodifiableList( new ArrayList<>() ).getClass() );

	

	/**
	 * Handles mode delete by calling resetDocuments on the archive of the given tab session. With
	 * no archive object, or an archive object without an archive, nothing happens and the response
	 * stays empty. Only runtime exceptions are caught and passed to ExceptionHandler.
	 */
	public void deleteDocument( HttpServletRequest request, HttpServletResponse response, WebSession webSession ) throws IOException {
		ArchiveGlobalObject archiveGlobalObject;
		final String tabSession = EvitaWebHelper.getValueWithoutNull( request.getParameter( "tabsession" ) );
		try {
			archiveGlobalObject = ArchiveGlobalObject.getArchiveObjectFromSession( tabSession, webSession );
			if(archiveGlobalObject != null && archiveGlobalObject.getArchive() != null) {

				archiveGlobalObject.getArchive().resetDocuments();
			}
		} catch( final RuntimeException e ) {
			LOG.error( "Exception in DocumentTemplateHandlerServlet: ", e );
			ExceptionHandler.handleExceptionFromServlet( request, response, webSession, e, "../" );
		}
	}	
	
	

	/**
	 * Handles mode download. It loads the template named by templateguid and opens its source
	 * file: either part 0 of representation 0 of the referenced document (reference type 1) or a
	 * path on the server (reference type 0). handleStreamForDownload then transforms the file and
	 * writes it. Without templateguid, and for any other reference type, no stream is opened and
	 * the response stays empty.
	 */
	public void download( HttpServletRequest request, HttpServletResponse response, WebSession webSession ) throws IOException {
		InputStream istream = null;
		FileObject fileObject = new FileObject();
		try {
			IDocumentServer documentServer = webSession.getDMSSession().getDocumentServer();
			ISession session = webSession.getDMSSession().getSession();

			String templateGuid = request.getParameter( URL_PARAM_TEMPLATEGUID );
			if(templateGuid != null) {
				IDocumentTemplate documentTemplate = documentServer.getDocumentTemplate( templateGuid, session );

				if(documentTemplate.getReferenceType() == 1) // Blueline
				{
					String docId = documentTemplate.getReference();
					if(docId != null && !"".equals( docId )) {
						List<String> ids = new ArrayList<String>();
						ids.add( docId );
						// Only the current version is fetched. An empty hit list leaves the stream
						// null, so nothing is written.
						IDocumentHitList docList = documentServer.getDocumentsByIds( ids, session, VersionIdentifier.CURRENT_VERSION );
						if(docList.getDocuments().length > 0) {
							IDocumentPart part = docList.getDocuments()[0].getPartDocument( 0, 0 );
							fileObject.setFileName( part.getLongFilename() );
							fileObject.setStream( part.getRawDataAsStream() );
						}
					}
				} else if(documentTemplate.getReferenceType() == 0) // Filesystem
				{
					fileObject.setFileName( documentTemplate.getReference() );
					// A blank reference raises the localized ERR_NO_FILE_TO_ARCHIVE error, which
					// handleExceptionInDownload reports.
					if(StringHelper.isBlank( fileObject.getFileName() )) {
						throw new EvitaWebException( Intl.getLocaleString( webSession.getLocalization(), "ERR_NO_FILE_TO_ARCHIVE" ) );
					}
					// The reference is opened as a full path before the name is cut to its last
					// segment, so the download name carries no directories. For example, a
					// reference /templates/offer.dotx is read from that path and sent as
					// offer.dotx.
					istream = new FileInputStream( fileObject.getFileName() );
					fileObject.setStream( istream );
					File file = new File( fileObject.getFileName() );
					fileObject.setFileName( file.getName() );
				}

				handleStreamForDownload( request, response, webSession, fileObject, documentTemplate );

			}
		} // catch exception and dispatch exception and display a errordialog

		catch( RuntimeException | EvitaWebException | IOException e ) {
			handleExceptionInDownload( request, response, webSession, e );
		}
		finally {
			// fileObject may now hold the replacement stream set by handleStreamForDownload. It is
			// closed here, while the original stream is closed by that method's
			// try-with-resources.
			closeStream( fileObject.getStream() );
		}
	}


	/**
	 * Does nothing when no stream was opened. For mapping actions other than 1 and 3, the file is
	 * opened as a writable OPC package, and Office2007DocTemplate changes its content type and
	 * name and saves it into a new stream; a null package keeps the original stream and name. For
	 * mapping actions 1 and 3, mask values are mapped into the file using the source of the
	 * tabsession archive. Any failure is handled here and is not passed back to download.
	 */
	private void handleStreamForDownload( HttpServletRequest request, HttpServletResponse response, WebSession webSession, FileObject fileObject, IDocumentTemplate documentTemplate ) {
		if(fileObject.getStream() != null) {
			try( InputStream istreamNew = fileObject.getStream() ) {
				if(documentTemplate.getMappingAction() != 1
						&& documentTemplate.getMappingAction() != 3) {
					try( OPCPackage ocpPackage = Office2007DocTemplate.getWritableOPCPackage( istreamNew ) ) {
						if(ocpPackage != null)
						{
							String newFileName = Office2007DocTemplate.changeMimeTypeAndGetNewName( ocpPackage, fileObject.getFileName() );
							fileObject.setFileName( newFileName );
							fileObject.setStream( Office2007DocTemplate.saveOPCPackage( ocpPackage ) );
						}
					}
				} else {
					String generatedTabSession = request.getParameter( URL_PARAM_GENERATED_TAB_SESSION );
					Mask interfaceMask = webSession.getCache().getMaskById( generatedTabSession );
					// instanceof also fails for null, so when no mask is cached under
					// generatedTabSession the file is sent unmapped.
					if(interfaceMask instanceof Mask) {
						Mask mask = interfaceMask;
						// the source information is taken from the tabsession parameter
						String tabSession = EvitaWebHelper.getValueWithoutNull( request.getParameter( "tabsession" ) );
						fileObject.setStream( Office2007DocTemplate.mapDocumentProperties( fileObject, webSession, documentTemplate,
								mask, true, getSourceInformationObject( webSession, tabSession ), getSourceContext( webSession, tabSession ) ) );
					}
				}
				// The file name is sanitized and the headers are set before any body bytes are
				// written, because headers set after the body starts may be ignored.
				setResponseHeaderForFileName( response, fileObject );
				writeOutputStream( response, fileObject.getStream() );
			} catch( RuntimeException | EvitaWebException | InvalidFormatException | IOException e ) {
				handleExceptionInDownload( request, response, webSession, e );
			}
		}
	}

	/**
	 * Stores the exception under a new error id and passes that id both to the errorcode header
	 * and to ExceptionHandler, so the log entry, the header and the handled error all refer to one
	 * stored exception.
	 */
	private void handleExceptionInDownload( HttpServletRequest request, HttpServletResponse response, WebSession webSession, Exception e ) {
		String errorId = webSession.addException( e );
		response.setHeader( ERRORCODE, errorId );
		LOG.error( "Exception in DocumentTemplateHandlerServlet: ", e );
		ExceptionHandler.handleExceptionFromServlet( request, response, webSession, errorId, e, 
                "../", "../", null );
	}

	/**
	 * Handles mode error. The posted report is read only when the login says an applet is used;
	 * otherwise the request body is ignored and the response stays empty.
	 */
	private void error( HttpServletRequest request, HttpServletResponse response, WebSession webSession ) throws IOException {
		if(webSession.getLoginReturnObject().isUseApplet()) {
			handleAppletError( request, response, webSession );
		}
	}


	/**
	 * Parses the multipart body and, for each item whose field name is data, deserializes one
	 * object from its bytes through filterAppletError. A deserialized Exception is stored in the
	 * session, its id is added as the errorId header, and it is logged; any other object is
	 * dropped. A class rejected by the filter makes readObject throw InvalidClassException, which
	 * is an IOException and so leaves this method instead of reaching the catch block.
	 */
	private void handleAppletError( HttpServletRequest request, HttpServletResponse response, WebSession webSession ) throws IOException {
		try( PrintWriter pwriter = response.getWriter() ) {
			DiskFileItemFactory fileItemFactory = new DiskFileItemFactory();
			ServletFileUpload uploadHandler = new ServletFileUpload( fileItemFactory );
			uploadHandler.setHeaderEncoding( StandardCharsets.UTF_8.name() );
			if( LOG.isDebugEnabled() )
				LOG.debug( " DiskFileUpload Encoding: after set:  " + uploadHandler.getHeaderEncoding() );
			List<?> items = uploadHandler.parseRequest( request );
			// parseRequest returns a raw list, so each element is checked to be a FileItem before
			// the cast.
			for( Object itemObject : items ) {
				if( !( itemObject instanceof FileItem ) ) {
					continue;
				}
				FileItem item = ( FileItem ) itemObject;
				if( "data".equals( item.getFieldName() ) )
				{
					byte[] bytes = item.get();
					ByteArrayInputStream bais = new ByteArrayInputStream( bytes );
					ObjectInputStream input = new ObjectInputStream( bais );
					// The filter has to be installed before readObject. From then on it is asked
					// about every class and array type met in the stream, including nested causes.
					input.setObjectInputFilter( DocumentHandlerServlet::filterAppletError );
					Object obj = input.readObject();
					if(obj instanceof Exception) {
						Exception e = ( Exception ) obj;
						response.addHeader( "errorId", webSession.addException( e ) );
						LOG.error( "Exception in Document Applet: ", e );
					}
					closeStream( bais );
					input.close();
				}
			}
		} // catch exception and dispatch exception and display a errordialog
		catch( RuntimeException | FileUploadException | ClassNotFoundException e ) {
			LOG.error( EXCEPTION_IN_DOCUMENT_TEMPLATE_HANDLER_SERVLET, e );
			ExceptionHandler.handleExceptionFromServlet( request, response, webSession, e, "../" );
		}
	}


	/**
	 * Admits to the applet's error report only what a serialized exception carries: exceptions (its cause and
	 * suppressed ones among them), its stack trace and the lists holding its suppressed exceptions.
	 */
	private static ObjectInputFilter.Status filterAppletError( ObjectInputFilter.FilterInfo info ) {
		Class<?> serialClass = info.serialClass();
		// An array is judged by its innermost element type. For example, StackTraceElement[] is
		// judged as StackTraceElement, and Object[][] as Object.
		while( serialClass != null && serialClass.isArray() ) {
			serialClass = serialClass.getComponentType();
		}
		// serialClass is null when the callback only reports depth, reference count or stream
		// size. UNDECIDED adds no limit for those reports.
		if( serialClass == null ) {
			return ObjectInputFilter.Status.UNDECIDED;
		}
		// Any Throwable subclass passes, so causes and suppressed exceptions can be read. For
		// example, an IOException with a StackTraceElement[] is admitted, while a HashMap anywhere
		// in the stream is rejected and aborts readObject.
		return Throwable.class.isAssignableFrom( serialClass ) || APPLET_ERROR_CLASSES.contains( serialClass )
				? ObjectInputFilter.Status.ALLOWED : ObjectInputFilter.Status.REJECTED;
	}

	/**
	 * Linear search over the environment's archive classes by id. It returns the first match, or
	 * null when none matches; a null classId matches nothing.
	 */
	public IArchiveClass getIArchiveClass( String classId, IFilingEnvironment environment ) {
		IArchiveClass[] iarchiveArr = environment.getArchiveClasses();
		for( IArchiveClass iarchiveClass : iarchiveArr ) {
			if(iarchiveClass.getID().equals( classId )) {
				return iarchiveClass;
			}
		}
		return null;
	}

	/**
	 * Handles mode update. It finds the file being worked on (see
	 * addStreamAndFilenameToFileObject) and, when the template named by templateguid has mapping
	 * action 1 or 3 and a mask is found, maps the mask values into it. It then streams the file
	 * back with file name headers. Without templateguid, or without a located file, the body is
	 * empty. Listed failures only set the errorcode header; IOException propagates.
	 */
	public void refresh( HttpServletRequest request, HttpServletResponse response, WebSession webSession ) throws IOException {
		final String tabSession = EvitaWebHelper.getValueWithoutNull( request.getParameter( "tabsession" ) );
		FileObject fileObject = new FileObject();
		try {
			addStreamAndFilenameToFileObject( request, webSession, tabSession, fileObject );
			String templateGuid = request.getParameter( URL_PARAM_TEMPLATEGUID );
			if( templateGuid != null ) {
				IDocumentTemplate documentTemplate = webSession.getDMSSession().getDocumentServer()
						.getDocumentTemplate( templateGuid, webSession.getDMSSession().getSession() );
				if(fileObject.getStream() != null) {
					try( InputStream inputStream = fileObject.getStream() ) {
						if(documentTemplate.getMappingAction() == 1
								|| documentTemplate.getMappingAction() == 3) {
							Mask mask = getMaskFromRequest( request, webSession );
							if(mask != null) {
								// The mapped stream replaces the original in fileObject. The
								// original is still closed by the try-with-resources, and the
								// mapped one by the finally block.
								fileObject.setStream( Office2007DocTemplate.mapDocumentProperties( fileObject, webSession, documentTemplate,
									mask, true, getSourceInformationObject( webSession, tabSession ), getSourceContext( webSession, tabSession ) ) );
							}
						}
						setResponseHeaderForFileName( response, fileObject );
						// Copies in 1 KB chunks until read returns -1; the servlet output stream
						// is not closed here.
						byte[] buffer = new byte[1024];
						ServletOutputStream sos = response.getOutputStream();
						int n;
						while (( n = fileObject.getStream().read( buffer ) ) != -1) {
							sos.write( buffer, 0, n );
						}
					}
				}
			}
		} // catch exception and dispatch exception and display a errordialog
		catch( RuntimeException | EvitaWebException | RPCException e ) {
			response.setHeader( ERRORCODE, webSession.addException( e ) );
			LOG.error( EXCEPTION_IN_DOCUMENT_TEMPLATE_HANDLER_SERVLET, e );
		}
		finally {
			closeStream( fileObject.getStream() );
		}
	}

	/**
	 * A cached check-in component for docid takes precedence. Otherwise the mask cached under
	 * generatedTabSession is returned, which may be null.
	 */
	private Mask getMaskFromRequest( HttpServletRequest request, WebSession webSession ) {
		Mask mask;
		CheckInComponent checkInComponent = checkAndGetCheckInComponant( request, webSession );
		if( checkInComponent != null ) {
			mask = checkInComponent;
		} else {
			String generatedTabSession = request.getParameter( URL_PARAM_GENERATED_TAB_SESSION );
			mask = webSession.getCache().getMaskById( generatedTabSession );
		}
		return mask;
	}


	/**
	 * Picks the source file in this order: the file uploaded for the check-in component of docid,
	 * else the template part of the viewer document for a non-empty ticketid, else the first file
	 * of the tab session's archive documents. When the chosen source is absent, fileObject keeps
	 * its null stream. A stream opened here belongs to the caller, which must close it.
	 */
	private void addStreamAndFilenameToFileObject( HttpServletRequest request, WebSession webSession, String tabSession, FileObject fileObject )
			throws RPCException, FileNotFoundException {
		String ticketId = request.getParameter( URL_PARAM_TICKETID );
		boolean isTicketIdUsed = (( ticketId != null ) && ( !ticketId.isEmpty() ));

		CheckInComponent checkInComponent = checkAndGetCheckInComponant( request, webSession );
		if( checkInComponent != null ) {
			/*
			 * File uploaded for the check in component.
			 */

			UploadInfo uploadInfo = checkInComponent.getUploadInfo();
			// Check-in uploads are looked up with the tab-session subfolder variant, and the
			// client is told the original file name, not the stored one.
			File mappedFile = UploadHelper.getFileFromUploadedFileNameWithSubfolder( uploadInfo.getOriginalFileName(), tabSession, webSession );
			fileObject.setFileName( uploadInfo.getOriginalFileName() );
			fileObject.setStream( new FileInputStream( mappedFile ) );
		} else {
			if( isTicketIdUsed ) {
				/*
				 * Template part of the viewer session document.
				 */

				ViewerSessionObject mySessionObject = ViewerSessionObjects.getSessionObject( ticketId, request );
				// A ticket without a live viewer session object leaves fileObject empty; the
				// archive documents are not tried in that case.
				if( mySessionObject != null ) {
					final IDocumentPart documentTemplatePart = getDocumentTemplatePart( mySessionObject );
					if( documentTemplatePart != null ) {
						// The upload infos map is filled by upload with the part returned by
						// handleRepresentationAndPartDocumentOnUpload, which is the part
						// getDocumentTemplatePart finds again here.
						UploadInfo uploadInfo = mySessionObject.getUploadInfos().get( documentTemplatePart );
						// Viewer uploads are resolved with a null tab session, unlike the archive
						// case below.
						File mappedFile = UploadHelper.getFileFromUploadedFileName( uploadInfo.getFileName(), null, webSession );
						fileObject.setFileName( uploadInfo.getOriginalFileName() );
						fileObject.setStream( new FileInputStream( mappedFile ) );
					}
				}
			} else {

				/*
				 * First file of the archive documents.
				 */

				ArchiveGlobalObject archiveGlobalObject = ArchiveGlobalObject.getArchiveObjectFromSession( tabSession, webSession );
				if( archiveGlobalObject != null && archiveGlobalObject.getArchive() != null ) {
					ArchiveDocuments archiveDocuments = archiveGlobalObject.getArchive().getArchiveDocuments();
					if( archiveDocuments != null ) {
						// Only the first file of the archive documents is used, however many were
						// added.
						UploadInfo uploadInfo = archiveDocuments.getFirstFileObject();
						File mappedFile = UploadHelper.getFileFromUploadedFileName( uploadInfo.getFileName(), tabSession, webSession );
						fileObject.setFileName( uploadInfo.getOriginalFileName() );
						fileObject.setStream( new FileInputStream( mappedFile ) );
					}
				}
			}
		}
	}

	/**
	 * Returns the first part of representation 0 whose template guid is non-null and non-empty, or
	 * null if there is none. upload uses the same test to find the part it replaces.
	 */
	private IDocumentPart getDocumentTemplatePart( ViewerSessionObject mySessionObject ) {
		IRepresentation iRepresentation = mySessionObject.getDocument().getRepresentation( 0 );
		IDocumentPart documentTemplatePart = null;
		for( int i = 0; i < iRepresentation.getPartDocumentCount(); i++ ) {
			IDocumentPart iDocumentPart = iRepresentation.getPartDocument( i );
			if(iDocumentPart.getDocumentTemplate() != null && !iDocumentPart.getDocumentTemplate().isEmpty()) {
				documentTemplatePart = iDocumentPart;
				break;
			}
		}
		return documentTemplatePart;
	}


	/**
	 * Handles mode upload. It stores the posted file, adds it to the tab session's archive unless
	 * a viewer ticket is given, runs upload scripting, and then settles the template. Without
	 * templateguid it returns candidate templates as JSON with state oneTemplate or
	 * multipleTemplates. With templateguid it maps properties and attaches the file as the
	 * template part of the check-in or viewer document, then reports state done. The JSON is sent
	 * as text/html; an empty result writes an empty body.
	 */
	public void upload( HttpServletRequest request, HttpServletResponse response, WebSession webSession ) throws IOException {
		FileObject fileObject = new FileObject();
		try {
			String ticketId = request.getParameter( URL_PARAM_TICKETID );
			boolean isTicketIdUsed = (( ticketId != null ) && ( !ticketId.isEmpty() ));
			// Stays empty when UploadHelper.upload returns null, and is then still passed to
			// sendWebSocketForSmartCube.
			String tabSession = "";
			UploadInfo uploadInfo = UploadHelper.upload( request );
			JSONObject result = new JSONObject();
			if(uploadInfo != null) {
				tabSession = uploadInfo.getTabSession();
				ArchiveGlobalObject archiveGlobalObject;
				ArchiveDocuments archiveDocuments = null;

				archiveGlobalObject = ArchiveGlobalObject.getArchiveObjectFromSession( tabSession, webSession );
				boolean isArchiveObjectExist = (( archiveGlobalObject != null ) && ( archiveGlobalObject.getArchive() != null ));

				// For archive uploads the archive's documents are reset before this file is added.
				// With a ticket id the archive is left as it was, even when it exists.
				if( !isTicketIdUsed && isArchiveObjectExist ){
					archiveGlobalObject.getArchive().resetDocuments();
					archiveDocuments = archiveGlobalObject.getArchive().getArchiveDocuments();
					if( archiveDocuments != null ) {
						archiveDocuments.addFile( uploadInfo );
					}
				}

				File file = UploadHelper.getFileFromUploadedFileName( uploadInfo.getFileName(), tabSession, webSession );
				if( isArchiveObjectExist ) {

					// Scripting runs whenever an archive object exists, also for viewer and
					// check-in uploads. A non-null message goes to the client under SCRIPTING.
					String scriptingMessage = UploadHelper.handleScripting( webSession, null, archiveGlobalObject.getSourceContext(), file );

					if( scriptingMessage != null ) {
						result.put( "SCRIPTING", scriptingMessage );
					}
				}
				// This stream is read by template name detection or property mapping below, and is
				// closed in the finally block.
				fileObject.setStream( new FileInputStream( file ) );
				fileObject.setFileName( uploadInfo.getFileName() );

				// Either the template guid is given in the URL
				String guid = request.getParameter( URL_PARAM_TEMPLATEGUID );
				Mask mask = getMaskFromRequest( request, webSession );
				IDocumentTemplate documentTemplate = null;

				if( StringHelper.isBlank( guid ) ) { // or the template name is
					// parsed from the
					// document
					String templateName = Office2007DocTemplate.getTemplateNameForValidation( fileObject, webSession );
					IDocumentTemplate[] docTemplates = new IDocumentTemplate[0];
					// Candidates come only from the archive class of an ArchiveComponent mask. For
					// any other mask the list stays empty, and the client gets state
					// multipleTemplates with an empty template array.
					if( mask instanceof ArchiveComponent ) {
						ArchiveComponent ac = ( ArchiveComponent ) mask;

						if( ac.getArchiveClass() != null ) {
							docTemplates = ac.getArchiveClass().getDocumentTemplates();
						}
					}

					JSONArray jArray = new JSONArray();
					List<IDocumentTemplate> formerDocTemplates = new ArrayList<IDocumentTemplate>();
					List<IDocumentTemplate> notLikeFormerDocTemplates = new ArrayList<IDocumentTemplate>();
					for( IDocumentTemplate docTemplate : docTemplates ) {
						if( !StringHelper.isBlank( templateName ) && templateName.equals( docTemplate.getApplicationTemplateName() ) ) {
							formerDocTemplates.add( docTemplate );
						} else {
							notLikeFormerDocTemplates.add( docTemplate );
						}
					}

					boolean optShowDocumentTemplateDialog = webSession.getEvitaWebSession().getGlobalProperties()
							.getGlobalBooleanProperty( "optShowDocumentTemplateDialog" );

					// available is the same list as formerDocTemplates, so addAll fills that list.
					// With the dialog option on and no match, every template becomes a candidate.
					// For example, with templates A and B and a file naming neither, available is
					// [A, B] with the option on, and empty with it off. A single template that
					// does not match still yields oneTemplate when the option is on.
					List<IDocumentTemplate> available = formerDocTemplates;
					if( available.isEmpty() && optShowDocumentTemplateDialog ) {
						available.addAll( notLikeFormerDocTemplates );
					}

					/*
					 * If only one template found, set the template right away.
					 */
					if( available.size() == 1 ) {
						// With exactly one candidate its guid is returned, and both the stored
						// file and its archive entry are kept.
						IDocumentTemplate singleTemplate = available.get( 0 );
						JSONObject template = new JSONObject();
						template.put( "id", singleTemplate.getGUID() );
						jArray.put( template );
						result.put( "state", "oneTemplate" );
						result.put( "templates", jArray );
					}
					/*
					 * Otherwise let the client decide.
					 */
					else {
						// With zero or several candidates, all their guids are returned, the
						// stored file is deleted and, if it was added to the archive documents, it
						// is removed from them again.
						for( IDocumentTemplate docTemplate : available ) {
							JSONObject template = new JSONObject();
							template.put( "id", docTemplate.getGUID() );
							jArray.put( template );
						}
						result.put( "state", "multipleTemplates" );
						result.put( "templates", jArray );

						if( file != null ) {
							file.delete();
						}

						/*
						 * Remove file from archive document, if there is one.
						 */
						if( archiveDocuments != null ) {
							// Removes the entry for the stored file name and lowers the file count
							// that addFile raised.
							archiveDocuments.getFiles().remove( uploadInfo.getFileName() );
							archiveDocuments.removeFileCount( uploadInfo );
						}
					}
				} else {
					// Here the client has already chosen a template. An unknown guid gives null,
					// yet the request still reports state done without attaching anything.
					documentTemplate = webSession.getDMSSession().getDocumentServer()
							.getDocumentTemplate( guid, webSession.getDMSSession().getSession() );
					if( documentTemplate != null ) {
						if( documentTemplate.getMappingAction() == 1
								|| documentTemplate.getMappingAction() == 3 ) {
							if(( mask instanceof Mask )) {
								// Called with false here, unlike the download paths. The returned
								// stream is not used and is closed at once.
								closeStream( Office2007DocTemplate.mapDocumentProperties( fileObject, webSession, documentTemplate,
										mask, false, getSourceInformationObject( webSession, tabSession ), getSourceContext( webSession, tabSession ) ) );
							}
						}

						ViewerSessionObject mySessionObject = null;
						if( isTicketIdUsed ) {
							mySessionObject = ViewerSessionObjects.getSessionObject( ticketId, request );
						}

						// A check-in component for docid takes precedence over a viewer ticket.
						// When both are present, the new part is also recorded in the viewer
						// session.
						if( checkAndGetCheckInComponant( request, webSession ) != null ) {
							/*
							 * Document Check in .
							 */

							IDocument document = checkAndGetCheckInComponant( request, webSession ).getPreparedDocument();
							IDocumentPart documentPart = handleRepresentationAndPartDocumentOnUpload( webSession, document, documentTemplate,
									uploadInfo, file );
							if( mySessionObject != null ) {
								mySessionObject.getUploadInfos().put( documentPart, uploadInfo );
							}

						} else if( isTicketIdUsed && mySessionObject != null ) {

							// Recording the new part in the viewer session lets refresh find its
							// file again through getDocumentTemplatePart.
							IDocumentPart documentPart = handleRepresentationAndPartDocumentOnUpload( webSession, mySessionObject.getDocument(),
									documentTemplate, uploadInfo, file );
							mySessionObject.getUploadInfos().put( documentPart, uploadInfo );
						}
					}
					result.put( "state", "done" );
				}
			}

			// Runs after the JSON result is built but before it is written, and also when nothing
			// was uploaded.
			sendWebSocketForSmartCube( request, webSession, tabSession );

			response.setContentType( CONTENT_TYPE_HTML_UTF_8 );

			try( PrintWriter pwriter = response.getWriter() ) {
				if( result.length() > 0 ) {
					pwriter.print( result.toString() );
				}
			}
		} // catch exception and display exception dialog
		catch ( EvitaWebException e ) {
			LOG.error( EXCEPTION_IN_DOCUMENT_TEMPLATE_HANDLER_SERVLET, e );
			// EvitaWebException is wrapped in RPCException before it is stored; every other
			// exception is stored as it is.
			response.setHeader( ERRORCODE, webSession.addException( new RPCException( e ) ) );
		}
		catch ( Exception e ) {
			LOG.error( EXCEPTION_IN_DOCUMENT_TEMPLATE_HANDLER_SERVLET, e );
			response.setHeader( ERRORCODE, webSession.addException( e ) );
		}
		finally {
			closeStream( fileObject.getStream() );
		}
	}

	

	/**
	 * Acts only when the global option is set and caller is smartcube. It then sends an updateMask
	 * action for the tab and sub session over the session's web socket, encoded as an AutoBean
	 * JSON payload. A send failure is logged and not reported to the HTTP client.
	 */
	private void sendWebSocketForSmartCube( HttpServletRequest request, WebSession webSession, String tabSession ) {
		if( webSession.getEvitaWebSession().getGlobalProperties().getGlobalBooleanProperty( "optUseWebSocketForSmartCubeDocumentTemplate" ) &&
				"smartcube".equals( request.getParameter( URL_PARAM_IS_SMARTCUBE_REQUEST ) ) ) {
			ISmartCubeWebSocketAction smartCubeWebSocketAction = WebSocketServerFactoryImpl.getServerFactory().createSmartCubeBean().as();
			smartCubeWebSocketAction.setTabSession( tabSession );
			smartCubeWebSocketAction.setSubSession( webSession.getSubSessionName() );
			smartCubeWebSocketAction.setBeanType( WebSocketClientFactoryImpl.SMARTCUBE_WEBSOCKET_ACTION_CLASS );
			smartCubeWebSocketAction.setAction( "updateMask" );

			AutoBean<ISmartCubeWebSocketAction> bean = AutoBeanUtils.getAutoBean( smartCubeWebSocketAction );
			try {
				WebSocketEndpoint.sendPayload( AutoBeanCodex.encode( bean ).getPayload(), webSession );
			} catch ( final IOException e ) {
				LOG.error( "Can't send ISmartCubeWebSocketAction to client", e );
			}
		}
	}

	/**
	 * Builds a part from the stored file with import filter 2, tags it with the template guid, and
	 * makes it the template part of representation 0, creating that representation when the
	 * document has none. An existing template part is replaced at the same position, so part order
	 * is kept; otherwise the new part is appended.
	 */
	private IDocumentPart handleRepresentationAndPartDocumentOnUpload( WebSession webSession, IDocument document,
			IDocumentTemplate documentTemplate, UploadInfo uploadInfo, File file ) {
		IDocumentImportFilter documentImportFilter = webSession.getDMSSession().getDocumentServer()
				.getDocumentImportFilter( 2 );
		String uploadFileName = uploadInfo.getFileName();
		documentImportFilter.init( file, uploadInfo.getOriginalFileName() );
		IRepresentation requiredRepresentation;

		if(document.getRepresentationCount() == 0) {
			// The extension keeps its dot and is empty for names without a dot or with only a
			// leading dot. For example, offer.docx gives .docx and .profile gives an empty
			// extension.
			String extension = "";
			if(uploadFileName != null) {
				int index = uploadFileName.lastIndexOf( '.' );
				if(index > 0) {
					extension = uploadFileName.substring( index );
				}
			}
			// The representation count is 0 in this branch, so the name always ends in 1.
			String repName = Intl.getLocaleString( webSession.getLocalization(), "TXT_REPRESENTATION" ) + " "
					+ ( document.getRepresentationCount() + 1 );
			requiredRepresentation = document.addRepresentation( extension, repName );
		} else {
			requiredRepresentation = document.getRepresentation( 0 );
		}
		// check whether there is already a template part
		int partNum = -1;
		for( int i = 0; i < requiredRepresentation.getPartDocumentCount(); i++ ) {
			IDocumentPart iDocumentPart = requiredRepresentation.getPartDocument( i );
			if(iDocumentPart.getDocumentTemplate() != null && !iDocumentPart.getDocumentTemplate().isEmpty()) {
				partNum = i;
				break;
			}
		}
		IDocumentPart templatePart = documentImportFilter.getNextDocumentPart();
		templatePart.setDocumentTemplate( documentTemplate.getGUID() );
		// replace the existing template part, if there is one
		if(partNum > -1) {
			// Inserting at partNum pushes the old template part to partNum + 1, which is then
			// removed. For example, parts [A, T, B] with T at index 1 become [A, N, T, B] and then
			// [A, N, B].
			requiredRepresentation.insertPartDocument( partNum, templatePart );
			partNum++;
			requiredRepresentation.removePartDocument( partNum );
		} else {
			requiredRepresentation.addPartDocument( templatePart );
		}
		return templatePart;
	}

	/**
	 * Returns the cached check-in component for a non-empty docid, or null when docid is missing
	 * or nothing is cached for it.
	 */
	private CheckInComponent checkAndGetCheckInComponant( HttpServletRequest request, WebSession webSession ) {
		String docId = EvitaWebHelper.getValueWithoutNull( request.getParameter( URL_PARAM_DOCID ) );
		CheckInComponent checkInComponent = null;
		if(( docId != null ) && ( !docId.isEmpty() )) {
			checkInComponent = webSession.getCache().getCheckInComponent( docId );
		}
		return checkInComponent;
	}

	/**
	 * Handles mode checkindocument. It resolves the newest checked-out version of docid and takes
	 * either the form parameters alone (index-only version with indexonly=1) or an upload with its
	 * parameters. It copies these onto the cached check-in component, checks in, caches the
	 * component again under the version's document id, and returns the scripting result. Every
	 * exception goes to handleCheckinException.
	 */
	private void checkInDocument( HttpServletRequest request, HttpServletResponse response, WebSession webSession ) throws IOException {

		final String tabSession = EvitaWebHelper.getValueWithoutNull( request.getParameter( "tabsession" ) );
		final String docId = EvitaWebHelper.getValueWithoutNull( request.getParameter( URL_PARAM_DOCID ) );
		try {
			IDocument document = BluelineHelper.getDocument( webSession, tabSession, docId );
			final IDocument newestCheckedOutVersion = BluelineHelper.getCheckedOutVersion( document, webSession )
					.getNewestCheckedOutVersion();
			UploadInfo uploadInfo = null;
			Map<String, String> parameter = null;
			// Skipping the upload needs both conditions; an index-only version without indexonly=1
			// still parses a multipart upload.
			if( newestCheckedOutVersion.isIndexOnly() && isIndexOnly( request ) ) {
				parameter = UploadHelper.getRequestParameterFromRequest( request );
			} else {
				uploadInfo = UploadHelper.uploadWithSubfolder( request );
				parameter = uploadInfo.getRequestParameters();
			}
			if( uploadInfo != null || newestCheckedOutVersion.isIndexOnly() ) {
				LOG.info( parameter + "" );

				String documentId = newestCheckedOutVersion.getDocumentID().getID();

				// The component is looked up by the checked-out version's id, not by docid. If
				// none is cached, the following calls throw, and the error becomes a check-in
				// failure response.
				CheckInComponent checkInComponent = webSession.getCache().getCheckInComponent( documentId );
			
				updateCheckinComponent( webSession, checkInComponent, parameter, documentId, uploadInfo, tabSession );

				LOG.info("checking in version number - " + BluelineHelper.getNewestCheckedOutVersionNumberForDocument( newestCheckedOutVersion ));

				IBasicAction iBasicAction = checkInComponent.checkin( uploadInfo );
				// Only when the DMS session reports isSedna is the originally loaded document
				// refreshed after check-in.
				if(webSession.getDMSSession().isSedna())
					document.refresh();
				webSession.getCache().addCheckInComponent( newestCheckedOutVersion.getDocumentID().getID(), checkInComponent );
				handleScriptingResponse( request, response, webSession, tabSession, checkInComponent, iBasicAction );

			}
			
		} catch( Exception e ) {

			handleCheckinException( response, webSession, e );

		}
	}

	/**
	 * Responds with status 201 rather than an error status. The failure is carried only by the
	 * errorcode header and the masked error id written as the body.
	 */
	private void handleCheckinException( HttpServletResponse response, WebSession webSession, Exception e ) throws IOException {
		LOG.error( "Exception in DocumentTemplateHandlerServlet[CheckIn failed]: ", e );
		String errorId = webSession.addException( e );
		response.setStatus( HttpServletResponse.SC_CREATED );
		response.setHeader( ERRORCODE, errorId );
		response.setContentType( CONTENT_TYPE_HTML_UTF_8 );

		try( PrintWriter writer = response.getWriter() ) {
			String jsonAsString = ServletResponseClientHelper.createMaskedErrorId( errorId );
			writer.print( jsonAsString );
		}
	}

	/**
	 * For caller smartcube, a scripting view is cached and announced in the errorcode header as
	 * _BASIC_ACTION, then [STOPFURTHERACTION] if set, then the masked id; the body stays empty.
	 * Other callers get a JSON body holding the text from processScriptingAction under SCRIPTING,
	 * or {} when there is none. Since {} has length 2, a body is always written in that branch.
	 */
	private void handleScriptingResponse( HttpServletRequest request, HttpServletResponse response, WebSession webSession, String tabSession,
			CheckInComponent checkInComponent, IBasicAction iBasicAction ) throws EvitaWebException, JSONException, IOException {
		response.setContentType( CONTENT_TYPE_HTML_UTF_8 );
		if( "smartcube".equals( request.getParameter( URL_PARAM_IS_SMARTCUBE_REQUEST ) ) ) {
			ScriptingActionView scriptionActionView = CubeHelper.getScriptingActionView( webSession, tabSession,
					checkInComponent.getScripting(), iBasicAction, null );
			if( scriptionActionView != null ) {
				String scriptingActionId = webSession.getScriptingActionViewCache().addScriptionActionViewInCache( scriptionActionView );
				StringBuilder respone = new StringBuilder( "_BASIC_ACTION" );
				if(scriptionActionView.isStopFurtherAction()) {
					respone.append( "[STOPFURTHERACTION]" );
				}
				respone.append( ServletResponseClientHelper.createMaskedScriptingActionId( scriptingActionId ) );
				response.setHeader( ERRORCODE, respone.toString() );
			}
		} else {
			JSONObject result = new JSONObject();
			String scriptingMessage = processScriptingAction( checkInComponent, iBasicAction, tabSession, webSession );
			if( scriptingMessage != null ) {
				result.put( "SCRIPTING", scriptingMessage );
			}
			String resultAsString = result.toString();
			try( PrintWriter pwriter = response.getWriter() ) {
				if( resultAsString.length() > 0 ) {
					pwriter.print( resultAsString );
				}
			}
		}
	}

	/**
	 * Follows the same steps as checkInDocument up to the scripting reply, but calls
	 * prepareCheckin instead of checkin. It neither refreshes the document nor caches the
	 * component again.
	 */
	private void prepareCheckinWithMetadataDialog( HttpServletRequest request, HttpServletResponse response, WebSession webSession ) throws IOException {
		try {
			final String tabSession = EvitaWebHelper.getValueWithoutNull( request.getParameter( "tabsession" ) );

 	        final String docId = EvitaWebHelper.getValueWithoutNull( request.getParameter( URL_PARAM_DOCID ) );

 	        IDocument document = BluelineHelper.getDocument( webSession, tabSession, docId );
	        final IDocument newestCheckedOutVersion = BluelineHelper.getCheckedOutVersion( document, webSession )
	                .getNewestCheckedOutVersion();

	        UploadInfo uploadInfo = null;
	        Map<String, String> parameter = null;
	        if( newestCheckedOutVersion.isIndexOnly() && isIndexOnly( request ) ) {
	            parameter = UploadHelper.getRequestParameterFromRequest( request );
	        } else {
	            uploadInfo = UploadHelper.uploadWithSubfolder( request );
	            parameter = uploadInfo.getRequestParameters();
	        }
			if(uploadInfo != null || newestCheckedOutVersion.isIndexOnly()) {
				LOG.info( parameter + "" );
				String documentId = newestCheckedOutVersion.getDocumentID().getID();
				CheckInComponent checkInComponent = webSession.getCache().getCheckInComponent( documentId );

				updateCheckinComponent( webSession, checkInComponent, parameter, documentId, uploadInfo, tabSession );

				IBasicAction iBasicAction = checkInComponent.prepareCheckin( uploadInfo );

				handleScriptingResponse( request, response, webSession, tabSession, checkInComponent, iBasicAction );
				
			}
		} catch( Exception e ) {

			handleCheckinException( response, webSession, e );

		}
	}

	/**
	 * Copies the posted check-in options onto the component. A blank comment falls back to the
	 * comment stored for this document id in the smart cube comment map; that entry is removed, so
	 * it is used only once. Each flag is true only for the value 1, except makenewversion (see
	 * getMakeNewVersionFromRequest).
	 */
	private void updateCheckinComponent( WebSession webSession, CheckInComponent checkInComponent, Map<String, String> parameter, String documentId,
			UploadInfo uploadInfo, String tabSession ) throws UnsupportedEncodingException, EvitaWebException {
		String retentionDate = EvitaWebHelper.getValueWithoutNull( parameter.get( "retentiondate" ) );
		String comment = EvitaWebHelper.getValueWithoutNull( parameter.get( "comment" ) );
		
		if( StringHelper.isBlank( comment ) ) {
			comment = webSession.getCache().getSmartCubeCommentMap().remove( documentId );
			if(comment == null)
				comment = "";
		}
		// The comment is URL-decoded whichever source it came from. For example, fixed%20typo
		// becomes fixed typo, and a plus sign also becomes a space.
		String docComment = URLDecoder.decode( comment, StandardCharsets.UTF_8.name() );

		boolean isSedna = getIsSednaFromRequest( parameter );
		boolean isLeaveCheckedOutTrue = getLeaveCheckedOutFromRequest( parameter );
		boolean isSetMutabilityTrue = getMutabilityFromRequest( parameter );
		boolean isMarkActualVersion = getMarkActualVersionFromRequest( parameter );
		boolean isMakeNewVersionTrue = getMakeNewVersionFromRequest( parameter, isSedna );
		boolean isReleaseTrue = getReleaseVersionFromRequest( parameter );
		checkInComponent.setRetentionDate( retentionDate );
		// Index-only check-ins pass a null uploadInfo, which clears both the file name and the
		// upload info on the component.
		checkInComponent.setFileName( uploadInfo != null ? uploadInfo.getFileName() : null );
		checkInComponent.getMakeNewVersionRadioButton().setChecked( isMakeNewVersionTrue );
		checkInComponent.getLeaveDocumentCheckedOutCheckBox().setChecked( isLeaveCheckedOutTrue );
		checkInComponent.getMutabilityCheckBox().setChecked( isSetMutabilityTrue );
		checkInComponent.getMarkAsActualVersionCheckBox().setChecked( isMarkActualVersion );
		checkInComponent.setVersionComment( docComment );
		checkInComponent.getReleaseVersionCheckBox().setChecked( isReleaseTrue );
		checkInComponent.setTabSession( tabSession );
		checkInComponent.setReleaseStatus( getReleaseStatusFromRequest( parameter, isSedna ) );
		checkInComponent.setUploadInfo( uploadInfo );
	}


	/**
	 * Reads the issedna form parameter, not the DMS session's own flag; only the exact value 1
	 * counts.
	 */
	private boolean getIsSednaFromRequest( Map<String, String> parameter ) {
		boolean isSedna = false;
		if("1".equals( EvitaWebHelper.getValueWithoutNull( parameter.get( "issedna" ) ) )) {
			isSedna = true;
		}
		return isSedna;
	}


	private boolean getLeaveCheckedOutFromRequest( Map<String, String> parameter ) {
		boolean isLeaveCheckedOutTrue = false;
		if("1".equals( EvitaWebHelper.getValueWithoutNull( parameter.get( "leavedocumentcheckedout" ) ) )) {
			isLeaveCheckedOutTrue = true;
		}
		return isLeaveCheckedOutTrue;
	}


	private boolean getMutabilityFromRequest( Map<String, String> parameter ) {
		boolean isSetMutabilityTrue = false;
		if("1".equals( EvitaWebHelper.getValueWithoutNull( parameter.get( "setmutability" ) ) )) {
			isSetMutabilityTrue = true;
		}
		return isSetMutabilityTrue;
	}


	private boolean getMarkActualVersionFromRequest( Map<String, String> parameter ) {
		boolean isMarkActualVersion = false;
		if("1".equals( EvitaWebHelper.getValueWithoutNull( parameter.get( "markactualversion" ) ) )) {
			isMarkActualVersion = true;
		}
		return isMarkActualVersion;
	}


	/**
	 * Defaults to true for an empty makenewversion when isSedna is false. For example, isSedna
	 * false with an empty value gives true, isSedna true with an empty value gives false, and 1
	 * gives true in both cases.
	 */
	private boolean getMakeNewVersionFromRequest( Map<String, String> parameter, boolean isSedna ) {
		boolean isMakeNewVersionTrue = false;
		String makeNewVersionFromRequest = EvitaWebHelper.getValueWithoutNull( parameter.get( "makenewversion" ) );
		if( "1".equals( makeNewVersionFromRequest ) || ( !isSedna && (makeNewVersionFromRequest.isEmpty()))) {
			isMakeNewVersionTrue = true;
		}
		return isMakeNewVersionTrue;
	}

	private boolean getReleaseVersionFromRequest( Map<String, String> parameter ) {
		boolean isReleaseTrue = false;
		if("1".equals( EvitaWebHelper.getValueWithoutNull( parameter.get( "releaseversion" ) ) )) {
			isReleaseTrue = true;
		}
		return isReleaseTrue;
	}

	/**
	 * Returns -1 when isSedna is false. Otherwise it returns 0 when releaseversion is 1 and 1 for
	 * any other value, so the release flag is inverted into the status.
	 */
	private int getReleaseStatusFromRequest( Map<String, String> parameter, boolean isSedna ) {
		int releaseStatus = -1;
		if( isSedna ) {
			if( "1".equals( EvitaWebHelper.getValueWithoutNull( parameter.get( "releaseversion" ) ) ) ) {
				releaseStatus = 0;
			}
			else {
				releaseStatus = 1;
			}	
		}
		return releaseStatus;
	}

	private boolean isIndexOnly( HttpServletRequest request ) {
		return "1".equals(
			        EvitaWebHelper.getValueWithoutNull(
			            request.getParameter( URL_PARAM_INDEXONLY ) ) );
	}

	/**
	 * Handles mode checkoutdocument. It checks out the document, naming the checkout after part 0
	 * of the representation given by repno (the default representation when repno is negative),
	 * and then streams it through downloadCheckedOutDocument, which reads the same parameters
	 * again. The document comes from a viewer session keyed by docid first, otherwise from the tab
	 * session. A non-numeric repno throws NumberFormatException, which is recorded like the other
	 * runtime errors.
	 */
	private void checkOutDocument( HttpServletRequest request, HttpServletResponse response, WebSession webSession ) {
		try {
			final String docId = EvitaWebHelper.getValueWithoutNull(
					request.getParameter( URL_PARAM_DOCID ) );
			String partNoStr = EvitaWebHelper.getValueWithoutNull( request.getParameter( URL_PARAM_REPNO ) );
			int repNo = Integer.parseInt( partNoStr );
			final String tabSession = EvitaWebHelper.getValueWithoutNull(
					request.getParameter( "tabsession" ) );
			IDocument document = getDocumentFromViewer( request, docId );

			if(null == document) {
				document = BluelineHelper.getDocument( webSession, tabSession, docId );
			}

			// The default representation is resolved here and again inside
			// downloadCheckedOutDocument from the same parameter.
			if(repNo < 0)
				repNo = document.getDefaultRepresentation();
			IDocumentPart documentPart = document.getPartDocument( repNo, 0 );
			ISession session = webSession.getDMSSession().getSession();
			webSession.getDMSSession().getDocumentServer().checkoutDocument( session, document,
					preparedFileName( PartDocumentTransferHelper.getFileName( documentPart ) ) );

			downloadCheckedOutDocument( request, response, webSession );

		} catch( RuntimeException | IOException | RPCException e ) {
			response.setHeader( ERRORCODE, webSession.addException( e ) );
			LOG.error( "Exception in DocumentTemplateHandlerServlet[checkOutDocument]: ", e );
		}
	}

	/**
	 * Closes with a null check and logs close failures only at debug level, so callers can use it
	 * in finally blocks without hiding an earlier exception.
	 */
	private void closeStream( Closeable inputStream ) {
		try {
			if(inputStream != null) {
				inputStream.close();
			}
		} catch( RuntimeException | IOException e ) {
			if( LOG.isDebugEnabled() )
				LOG.debug( "error close steam", e );
		}
	}

	/**
	 * Streams part 0 of the chosen representation, with a MIME type derived from the part's short
	 * format description and x-type/x-subtype as the fallback. For parts tagged with a template
	 * whose mapping action is 2 or 3, a second raw stream is mapped with values from a
	 * CubeKeyChangeComponent initialized for the document, and the mapped result is sent instead
	 * of the raw data.
	 */
	private void downloadCheckedOutDocument( HttpServletRequest request, HttpServletResponse response, WebSession webSession ) throws IOException {
		InputStream istream = null;
		try {

			final String docId = EvitaWebHelper.getValueWithoutNull( request.getParameter( URL_PARAM_DOCID ) );
			String partNoStr = EvitaWebHelper.getValueWithoutNull( request.getParameter( URL_PARAM_REPNO ) );
			int repNo = Integer.parseInt( partNoStr );
			final String tabSession = EvitaWebHelper.getValueWithoutNull(
					request.getParameter( "tabsession" ) );
			IDocument document = getDocumentFromViewer( request, docId );

			if(document == null) {
				document = BluelineHelper.getDocument( webSession, tabSession, docId );
			}

			if(repNo < 0)
				repNo = document.getDefaultRepresentation();
			IDocumentPart documentPart = document.getRepresentation( repNo ).getPartDocument( 0 );
			PartDocumentTransferHelper transferHelper = new PartDocumentTransferHelper( documentPart );
			String fileName = preparedFileName( transferHelper.getFileName() );
			String shortFormatDesc = null;
			// Only file-backed parts give a short format description; for any other part the
			// fallback content type is used.
			if(documentPart.getFDE() instanceof IFileFDE) {
				shortFormatDesc = (( IFileFDE ) documentPart.getFDE() ).getShortFormatDescription();
			}

			String mimeType = null;
			if(shortFormatDesc != null) {
				mimeType = MimeTypes.getMIMEType( request, shortFormatDesc );
			}

			if(mimeType == null || "".equals( mimeType )) {
				response.setContentType( "x-type/x-subtype" );
			} else {
				response.setContentType( mimeType );
			}

			setResponseHeaderForFileName( response, fileName );

			// Opened before the template check, so the finally block closes it whether it is sent
			// or replaced by the mapped stream.
			istream = documentPart.getRawDataAsStream();

			InputStream mappedDocument = null;
			if(documentPart.getDocumentTemplate() != null && !"".equals( documentPart.getDocumentTemplate() )) {

				IDocumentTemplate documentTemplate = webSession.getDMSSession().getDocumentServer().getDocumentTemplate(
						documentPart.getDocumentTemplate(), webSession.getDMSSession().getSession() );
				if(documentTemplate != null && (( documentTemplate.getMappingAction() == 2 )
						|| ( documentTemplate.getMappingAction() == 3 ))) {
					FileObject fileObject = new FileObject();
					fileObject.setFileName( documentPart.getLongFilename() );
					// A separate raw stream feeds the mapping, so istream stays unread when the
					// mapped result is sent.
					fileObject.setStream( documentPart.getRawDataAsStream() );
					if(fileObject.getStream() != null) {
						CubeKeyChangeComponent keyChangeComponent = new CubeKeyChangeComponent();
						keyChangeComponent.setDocument( document );
						keyChangeComponent.setWebSession( webSession );
						keyChangeComponent.setHttpRequest( request );
						keyChangeComponent.initialize();
						mappedDocument = Office2007DocTemplate.mapDocumentProperties( fileObject, webSession, documentTemplate,
								keyChangeComponent, true, null, null );
					}
				}
			}

			if(mappedDocument != null) {
				writeOutputStream( response, mappedDocument );
				closeStream( mappedDocument );
			} else {
				writeOutputStream( response, istream );
			}
		} // catch exceptions and write them to the session and transfer user to an errorsite
		catch( RuntimeException | EvitaWebException | RPCException e ) {
			LOG.error( EXCEPTION_IN_DOCUMENT_TEMPLATE_HANDLER_SERVLET, e );
			// reset drops the content type and file name headers already set, and any unflushed
			// body, before ExceptionHandler writes its own response. It throws
			// IllegalStateException if the response is already committed.
			response.reset();
			ExceptionHandler.handleExceptionFromServlet( request, response, webSession, e, "../" );
		}
		finally {
			closeStream( istream );
		}
	}

	/**
	 * Copies the whole stream in 1 KB chunks and then closes the servlet output stream, so nothing
	 * more can be written to the response. The input stream stays open for the caller to close.
	 */
	private void writeOutputStream( HttpServletResponse response, InputStream istream ) throws IOException {
		byte[] buffer = new byte[1024];
		ServletOutputStream sos = response.getOutputStream();
		int n;
		while (( n = istream.read( buffer ) ) != -1) {
			sos.write( buffer, 0, n );
		}
		closeStream( sos );
	}

	/**
	 * Handles mode downloaddocument. It sends part partno of representation repno, where a
	 * negative repno means the default representation. Both parameters must parse as integers;
	 * otherwise NumberFormatException is stored and reported in the errorcode header. The stream
	 * comes from PartDocumentTransferHelper, which is told whether this is part 0.
	 */
	private void downloadDocument( HttpServletRequest request, HttpServletResponse response, WebSession webSession ) {
		try {
			final String docId = EvitaWebHelper.getValueWithoutNull(
					request.getParameter( URL_PARAM_DOCID ) );
			String repNoStr = EvitaWebHelper.getValueWithoutNull( request.getParameter( URL_PARAM_REPNO ) );
			int repNo = Integer.parseInt( repNoStr );
			String partNoStr = EvitaWebHelper.getValueWithoutNull( request.getParameter( URL_PARAM_PARTNO ) );
			int partNo = Integer.parseInt( partNoStr );
			final String tabSession = EvitaWebHelper.getValueWithoutNull(
					request.getParameter( "tabsession" ) );
			IDocument document = getDocumentFromViewer( request, docId );

			if(document == null) {
				document = BluelineHelper.getDocument( webSession, tabSession, docId );
			}

			if(repNo < 0)
				repNo = document.getDefaultRepresentation();
			IDocumentPart documentPart = document.getRepresentation( repNo ).getPartDocument( partNo );
			PartDocumentTransferHelper transferHelper = new PartDocumentTransferHelper( documentPart );

			InputStream istream = transferHelper.createInputStream( webSession, partNo == 0 );

			try( InputStream inputStream = istream ) {

				String fileName = preparedFileName( transferHelper.getFileName() );

				if( LOG.isInfoEnabled() ) {
					LOG.info( "Filename:" + fileName );
				}

				setResponseHeaderForFileName( response, fileName );

				byte[] buffer = new byte[1024];
				ServletOutputStream sos = response.getOutputStream();
				int n;

				while (( n = inputStream.read( buffer ) ) != -1) {
					sos.write( buffer, 0, n );
				}

				// The servlet output stream is closed inside the try-with-resources, before the
				// part's input stream is closed on leaving it.
				closeStream( sos );
			}

		} // catch exceptions and write them to the session
		catch( RuntimeException | IOException | RPCException e ) {
			response.setHeader( ERRORCODE, webSession.addException( e ) );
			LOG.error( EXCEPTION_IN_DOCUMENT_TEMPLATE_HANDLER_SERVLET, e );
		}
	}

	/**
	 * Resolves the source folder by the filing environment's source id. When it is found, the
	 * folder becomes the information object, and a non-empty source node id also selects that node
	 * among the folder's nodes. An unknown folder leaves sourceInformationObject unchanged.
	 */
	public static void fillSourceInformationObjectWithFolderAndNode( WebSession webSession, SourceInformationObject sourceInformationObject, ArchiveGlobalObject ago ) {
		CubeFolder cubeFolder = webSession.getFolderById( ago.getCubeFilingEnvironment().getSourceId() );
		if(cubeFolder != null) {
			IFolder folder = cubeFolder.getFolder();
			sourceInformationObject.setInformationObject( folder );
			if(folder != null && ago.getCubeFilingEnvironment().getSourceNodeId() != null
					&& !ago.getCubeFilingEnvironment().getSourceNodeId().isEmpty()) {
				sourceInformationObject.setNode( CubeFolder.findNode( folder.getNodes2(), ago.getCubeFilingEnvironment().getSourceNodeId() ) );
			}
		}
	}

	/**
	 * docid is used as a viewer ticket here. If the HTTP session holds a viewer object for it,
	 * that object's document is returned; otherwise null lets callers fall back to the tab
	 * session.
	 */
	private IDocument getDocumentFromViewer( HttpServletRequest request, String docId ) throws RPCException {
		ViewerSessionObjects viewerSessionObjects = ViewerSessionObjects.getViewerSessionObjects( request.getSession() );
		if(viewerSessionObjects != null && viewerSessionObjects.doesViewerSessionObjectAlreadyExistForTicket( docId )) {
			ViewerSessionObject viewerSessionObject = ViewerSessionObjects.getSessionObject( docId, request );
			if(viewerSessionObject != null) {
				return viewerSessionObject.getDocument();
			}
		}
		return null;
	}

	/**
	 * Returns null when the tab session has no archive object, which callers pass on to the
	 * property mapping as is.
	 */
	public static IDocumentCreationContext getSourceContext( WebSession webSessionObject, final String tabsession ) {
		ArchiveGlobalObject ago = ArchiveGlobalObject.getArchiveObjectFromSession( tabsession, webSessionObject );
		if(ago != null) {
			return ago.getSourceContext();
		}

		return null;
	}

	/**
	 * Never returns null; with no archive object the returned object is empty. Source operation
	 * type 2 adds the folder and node. Type 10 sets the task and replaces the creation context
	 * with one whose origin is the task's scripting context. Other types keep only the archive's
	 * source context.
	 */
	public static SourceInformationObject getSourceInformationObject( WebSession webSessionObject, String tabsession ) {
		SourceInformationObject sourceInformationObject = new SourceInformationObject();
		ArchiveGlobalObject ago = ArchiveGlobalObject.getArchiveObjectFromSession( tabsession, webSessionObject );
		if(ago != null) {

			sourceInformationObject.setDocumentCreationContext( ago.getSourceContext() );

			switch (ago.getCubeFilingEnvironment().getSourceOperationType()) {
				case 2: { // folder
					fillSourceInformationObjectWithFolderAndNode( webSessionObject, sourceInformationObject, ago );
					break;
				}

				case 10: { // task
					CubeTaskObject cubeTaskObject = CubeTaskObject.getTaskSessionObject( webSessionObject, ago.getCubeFilingEnvironment().getSourceId() );
					if(cubeTaskObject != null) {
						sourceInformationObject.setInformationObject( cubeTaskObject.getTask() );
						// Replaces the archive's source context set above, but only when the task
						// session object is found.
						DocumentCreationContext createContext = new DocumentCreationContext();
						createContext.setOrigin( cubeTaskObject.getScriptingContext() );
						sourceInformationObject.setDocumentCreationContext( createContext );
					}
					break;
				}

				default:
					// currently not handled
					break;
			}
		}

		return sourceInformationObject;
	}

	/**
	 * Handles mode logAppletHandler. The logmessage parameter is read and URL-decoded only when
	 * debug logging is on, and nothing is written to the response.
	 */
	private void logAppletHandler( HttpServletRequest request ) {
		try {
			if( LOG.isDebugEnabled() ) {
				String logMessage = EvitaWebHelper.getValueWithoutNull( request.getParameter( "logmessage" ) );
				LOG.debug( URLDecoder.decode( logMessage, StandardCharsets.UTF_8.name() ) );
			}
		} catch( RuntimeException | UnsupportedEncodingException e ) {
			LOG.error( EXCEPTION_IN_DOCUMENT_TEMPLATE_HANDLER_SERVLET, e );
		}
	}

	// Prefixes file names whose base name is shorter than three characters.
	private String preparedFileName( final String fileName ) {
		String preparedFileName = fileName;
		// Blank names pass through unchanged. For example, ab.pdf has a two-character base name
		// and becomes CUBE_ab.pdf, while offer.pdf is returned unchanged.
		if(!StringHelper.isBlank( fileName ) && FilenameUtils.getBaseName( fileName ).length() < 3) {
			final String baseName = FilenameUtils.getBaseName( fileName );
			final String extensionName = FilenameUtils.getExtension( fileName );
			preparedFileName = "CUBE_" + baseName + "." + extensionName;
		}
		return preparedFileName;
	}

	/**
	 * Writes the sanitized name back into fileObject, so later uses of the file object see the
	 * sanitized name too.
	 */
	private void setResponseHeaderForFileName( HttpServletResponse response, FileObject fileObject ) {
		fileObject.setFileName( PartDocumentTransferHelper.sanitizeFileName( fileObject.getFileName() ) );
		setResponseHeaderForFileName( response, fileObject.getFileName() );
	}

	/**
	 * Every file name header this servlet sends goes through this single call, so the header
	 * format is set in one place.
	 */
	private void setResponseHeaderForFileName( HttpServletResponse response, final String fileObjectName ) {
		PDFHelper.setHeaderForFileTransfer( response, true, fileObjectName, null );
	}

	/**
	 * Handles mode undocheckoutdocument by passing a document to checkinDocument. When
	 * getCheckOutInfo returns 0, the newest checked-out version is passed instead of the loaded
	 * document. A missing document raises the localized ERR_DOC_NOT_FOUND error. Failures go to
	 * ExceptionHandler; success writes nothing.
	 */
	private void undoCheckOutDocument( HttpServletRequest request, HttpServletResponse response, WebSession webSession ) throws IOException {
		try {
			IDocumentServer docServer = webSession.getDMSSession().getDocumentServer();
			ISession session = webSession.getDMSSession().getSession();

			final String tabSession = EvitaWebHelper.getValueWithoutNull(
					request.getParameter( "tabsession" ) );
			final String docId = EvitaWebHelper.getValueWithoutNull(
					request.getParameter( URL_PARAM_DOCID ) );

			IDocument document = BluelineHelper.getDocument( webSession, tabSession, docId );

			if(document == null) {
				throw new EvitaWebException( webSession.getLocalization().getLocaleString( "ERR_DOC_NOT_FOUND" ) );
			}

			IDocument documentToRestore = document;

			if(BluelineHelper.getCheckOutInfo( webSession, document ) == 0) {
				documentToRestore = BluelineHelper.getCheckedOutVersion( document, webSession ).getNewestCheckedOutVersion();
			}

			docServer.checkinDocument( session, documentToRestore );

		} catch( RuntimeException | EvitaWebException e ) {
			LOG.error( "Exception in DocumentTemplateHandlerServlet[undoCheckOutDocument failed]: ", e );
			ExceptionHandler.handleExceptionFromServlet( request, response, webSession, e, "../" );
		}
	}

	/**
	 * Stores the posted file in the tab-session subfolder and writes nothing back on success. The
	 * returned upload info is not kept, and any failure only sets the errorcode header.
	 */
	private void uploadCheckedOutFileForEditContent( HttpServletRequest request, HttpServletResponse response, WebSession webSession ) {
		try {
			UploadHelper.uploadWithSubfolder( request );
		} catch( Exception e ) {
			response.setHeader( ERRORCODE, webSession.addException( e ) );
			LOG.error( "Exception in DocumentTemplateHandlerServlet[uploadCheckedOutFileForEditContent]: ", e );
		}
	}

	/**
	 * GET requests take the same path as POST, so every mode works with either method.
	 */
	@Override
	protected void doGet( HttpServletRequest request, HttpServletResponse response ) throws ServletException, IOException {
		doPost( request, response );
	}

	/**
	 * Checks the sub session first: an invalid one gets errorcode 1 and an empty response.
	 * Otherwise the mode parameter, compared ignoring case, picks the handler. An unknown or
	 * missing mode gives an empty response with the default status.
	 */
	@Override
	protected void doPost( HttpServletRequest request, HttpServletResponse response ) throws javax.servlet.ServletException, IOException {
		// Has to run before the first getParameter call; once parameters are read, the encoding
		// can no longer change how they are decoded.
		request.setCharacterEncoding( StandardCharsets.UTF_8.name() );

		final String subSession = EvitaWebHelper.getValueWithoutNull(
				request.getParameter( "subsession" ) );
		if( WebSession.isWebSessionInValid( request, subSession, false ) ) {
			// send a hint to the client that the user has to login again.
			response.setHeader( ERRORCODE, String.valueOf( 1 ) );
			if( LOG.isDebugEnabled() )
				LOG.debug( "Session timeout for subsession:" + subSession );
			return;
		}

		if( LOG.isDebugEnabled() )
			LOG.debug( "SHOW SERVLET REQUEST: [" + WebSession.requestToString( request ) + "]" );

		// Resolved only after the validity check, so every handler below can rely on a session for
		// this sub session.
		WebSession webSession = WebSession.getWebSession( request, subSession );

		String mode = request.getParameter( "mode" );
		if( "download".equalsIgnoreCase( mode ) ) {
			download( request, response, webSession );
		} else if( "upload".equalsIgnoreCase( mode ) ) {
			upload( request, response, webSession );
		} else if( "update".equalsIgnoreCase( mode ) ) {
			refresh( request, response, webSession );
		} else if( "error".equalsIgnoreCase( mode ) ) {
			error( request, response, webSession );
		} else if( "downloaddocument".equalsIgnoreCase( mode ) ) {
			downloadDocument( request, response, webSession );
		} else if( "checkoutdocument".equalsIgnoreCase( mode ) ) {
			checkOutDocument( request, response, webSession );
		} else if( "downloadcheckedoutdoc".equalsIgnoreCase( mode ) ) {
			downloadCheckedOutDocument( request, response, webSession );
		} else if( "checkindocument".equalsIgnoreCase( mode ) ) {
			checkInDocument( request, response, webSession );
		} else if( "undocheckoutdocument".equalsIgnoreCase( mode ) ) {
			undoCheckOutDocument( request, response, webSession );
		} else if( "delete".equalsIgnoreCase( mode ) ) {
			deleteDocument( request, response, webSession );
		} else if( "logAppletHandler".equalsIgnoreCase( mode ) ) {
			logAppletHandler( request );
		} else if( "uploadfileforeditcontent".equalsIgnoreCase( mode ) ) {
			uploadCheckedOutFileForEditContent( request, response, webSession );
		} else if ( "preparecheckinwithmetadatadialog".equalsIgnoreCase( mode ) ) {
		    prepareCheckinWithMetadataDialog( request, response, webSession );
        }
	}
	/**
	 * Returns null when there is no action or no view. Otherwise it caches the view and returns
	 * [STOPFURTHERACTION], if set, followed by the masked id, which is the same text
	 * handleScriptingResponse sends to smartcube callers after _BASIC_ACTION.
	 */
	private String processScriptingAction( CheckInComponent component, IBasicAction iBasicAction, String tabSession, WebSession webSession ) throws EvitaWebException {
		if(iBasicAction != null) {
			ScriptingActionView scriptionActionView = CubeHelper.getScriptingActionView( webSession, tabSession, component.getScripting(), iBasicAction, null );

			if( scriptionActionView != null ) {
				String scriptingActionId = webSession.getScriptingActionViewCache().addScriptionActionViewInCache( scriptionActionView );
				StringBuilder response = new StringBuilder();
				if( scriptionActionView.isStopFurtherAction() ) {
					response.append( "[STOPFURTHERACTION]" );
				}
				response.append( ServletResponseClientHelper.createMaskedScriptingActionId( scriptingActionId ) );
				return response.toString();
			}
		}
		return null;
	}
}
