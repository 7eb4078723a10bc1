/*
 * Sends DMS documents to the browser through a servlet response, either as the stored file in its
 * own format or as a single PDF built by a document filter. displayDocumentInWebBrowser checks the
 * input and asks getMimeTypeFromSystemConf whether the first document's selected part can go out
 * as it is. A non-null MIME type routes to postInOwnFormat, while null or a forced conversion
 * routes to generateAndPostPDF. The PDF path appends whole parts or search hit-list extracts, each
 * with a watermark that global scripting may fill, to one filter. postInPDFFormat then streams
 * that filter, optionally through a temporary file, and closes it. Both paths set headers through
 * setHeaderForFileTransfer, hide the client's waiting indicator when a waitingContext parameter is
 * present, and write their trace into the caller's StringBuilder.
 */
package com.sytavia.cube.server.dms.document;

import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentFilter;
import com.sytavia.blueline.IDocumentHitList;
import com.sytavia.blueline.IDocumentPart;
import com.sytavia.blueline.IFDE;
import com.sytavia.blueline.IFileFDE;
import com.sytavia.blueline.IHitListInfo;
import com.sytavia.blueline.IRepresentation;
import com.sytavia.blueline.ISerClassFactory;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.watermark.IWatermarkContainer;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.common.MimeTypes;
import com.sytavia.cube.server.common.upload.UploadHelper;
import com.sytavia.cube.server.dms.export.PartDocumentTransferHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.TabCacheObject;
import com.sytavia.cube.server.websocket.WebSocketHelper;
import com.sytavia.cubeHelper.client.CubeMimeType;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.searchresult.DocumentListSessionObject;
import com.sytavia.evITAWeb.cube.CubeHelper;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.framework.WebCubeGlobalConfiguration;

import de.sst.pdf.PDFChecker;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FilenameUtils;
import org.apache.log4j.Logger;

public class PDFHelper {
    
    /**
     * Used to split request path info, where element [1] is the first segment after the leading
     * slash, and as the prefix of every non-empty name returned by getFileNameForPdfViewer.
     */
    private static final String PATH_SEPERATOR = "/";

    /**
     * Appended by getFileNameForPdfViewer only when it builds a name from the display name or the
     * standard name, not when it uses the part's own file name.
     */
    public static final String PDF_EXTENSION = ".pdf";

    private static Logger log = Logger.getLogger(PDFHelper.class);
    
    /**
     * Returned by the PDF-to-PDF shortcut in getMimeTypeFromSystemConf and always passed to
     * postInPDFFormat on the generated-PDF path.
     */
    private static final String PDF_MIMETYPE = "application/pdf";
    
    /**
     * The class holds only static members, so the private constructor leaves no way to create an
     * instance.
     */
    private PDFHelper() {
        
    }

    /**
     * Writes either the original file, an applet-launch HTML page or a generated PDF into the
     * response. A null, empty or all-null document array returns without writing anything. An
     * IOException is only logged before the waiting indicator is hidden. Runtime and
     * EvitaWebException failures first go to ExceptionHandler with the relative path "../". The
     * call duration is appended to logString in every case, including the early returns.
     */
    public static void displayDocumentInWebBrowser(final WebSession evitaWebSession, final HttpServletRequest request,
            final HttpServletResponse response, final IDocument[] arrDocuments,
            final IWatermarkContainer[] arrDocumentsWatermarks, final int iRepresentationNumber, final int iPartDocumentNumber, String clientSearchTabId,
            boolean pdfConversion, boolean includeAnnotations, StringBuilder logString,
            boolean tempFilFest) throws IOException {
        // Read once here but used only on the own-format path, where it becomes the tab id
        // embedded in the applet-launch page.
        String currentClientTab=EvitaWebHelper.getValueWithoutNull(request.getParameter("tabsession"));
        long methodStartTime=System.currentTimeMillis();
        try {
            if (arrDocuments == null || arrDocuments.length == 0) {
                logString.append("\n").append("DisplayDocumentInWebBrowser invoked. No document input specified");
                return;
            }
            
            logString.append("\n").append("DisplayDocumentInWebBrowser invoked. Document count=[").append(arrDocuments.length)
                    .append("]");
            
            // Stops at the first non-null entry but logs each entry up to and including it. For
            // [null, docA, docB], "null" and docA are logged, docB is not, and processing
            // continues. When every entry is null, nothing is written to the response.
            boolean docsLoaded = false;
            for (int i = 0; !docsLoaded && i < arrDocuments.length; i++) {
                if (arrDocuments[i] != null) {
                    docsLoaded = true;
                }
                logString.append("\n").append("Document  [").append(arrDocuments[i]).append("]");
            }
            if (!docsLoaded) {
                return;
            }
            
            // A null result means the selection must be rendered as PDF. A multi-document array
            // always yields null, because getPartDocumentForFirstDocument resolves a part only for
            // exactly one document.
            String expectedMimeType=getMimeTypeFromSystemConf(evitaWebSession,arrDocuments,arrDocumentsWatermarks,iRepresentationNumber,iPartDocumentNumber,logString);
            
            // pdfConversion forces the PDF path even when a native MIME type was found, so a
            // hit-highlighted PDF can be produced for a file type that would otherwise be sent as
            // it is.
            if (expectedMimeType==null || pdfConversion) {
                generateAndPostPDF(evitaWebSession, request, response, arrDocuments, arrDocumentsWatermarks, iRepresentationNumber,
                        iPartDocumentNumber, clientSearchTabId,pdfConversion, includeAnnotations, logString, tempFilFest);               
            }
            else {
                // Only arrDocuments[0] is used on this path; any other entries are ignored.
                postInOwnFormat(evitaWebSession, request, response, arrDocuments, iRepresentationNumber, iPartDocumentNumber,
                        logString, currentClientTab, expectedMimeType);
                
            }

        } catch (IOException ex) {
            logString.append("\n").append("DisplayDocumentInWebBrowser error" + ex);
            log.debug("DisplayDocumentInWebBrowser error", ex);
            // The waiting indicator is hidden here because no content may have reached the client,
            // which would otherwise keep waiting.
            sendHidePleaseWaitByWaitingContext(request, response, evitaWebSession);
       } catch (RuntimeException | EvitaWebException rx) {
            ExceptionHandler.handleExceptionFromServlet(request, response, evitaWebSession, rx,
                    "../");
            logString.append("\n").append("DisplayDocumentInWebBrowser error" + rx);
            log.debug("DisplayDocumentInWebBrowser error", rx);
            sendHidePleaseWaitByWaitingContext(request, response, evitaWebSession);
        } finally {
            logString.append("\n").append("DisplayDocumentInWebBrowser. Duration of call=[" + (System.currentTimeMillis() - methodStartTime)
                    + "]ms");
        }
    }

    /**
     * Sends the first document's selected part in one of three ways. The applet-launch page is
     * used when the extension is listed in downloadDocumentViaApplet. An attachment is used when
     * the extension is listed in downloadDocumentViaBrowser. Otherwise the file is sent inline
     * with the MIME type the caller already resolved.
     */
    private static void postInOwnFormat(final WebSession evitaWebSession, final HttpServletRequest request,
            final HttpServletResponse response, final IDocument[] arrDocuments, final int iRepresentationNumber,
            final int iPartDocumentNumber, StringBuilder logString, String currentClientTab,String expectedMimeType) throws IOException {
        IDocument doc = arrDocuments[0];
        logString.append("\n").append("Displaying single document [").append(doc).append("]");

        // Same resolution as getMimeTypeFromSystemConf used, so the part sent here is the one
        // whose type was checked.
        IDocumentPart dp = getPartDocument(doc, iRepresentationNumber, iPartDocumentNumber);
        boolean originalFormat = true;
        boolean contentDispositionAttachment=false;
        
        IFDE fdeOriginalVersion = null;

        // The extension comes from the short file name here, while getMimeTypeFromSystemConf uses
        // the long file name.
        String extension = FilenameUtils.getExtension(dp.getFilename());
        if(extension==null || extension.isEmpty()) {
        	//Fall back to the format description of a file FDE when the file name has no extension
            if(dp!=null) {
            	fdeOriginalVersion = dp.getFDE();
            }
        	// The FDE fallback applies only when its type code is 3, the case the code casts to
        	// IFileFDE for a short format description.
        	if (fdeOriginalVersion != null && fdeOriginalVersion.getFDEType()==3) {
        		extension=((IFileFDE)dp.getFDE()).getShortFormatDescription();
        	}
        }

        if (extension != null && !extension.isEmpty()) {
            // The property is a comma-separated list compared trimmed and case-insensitively. For
            // example, " DOCX ,xlsx" matches extension "docx". On a match the response receives
            // only the HTML page, and originalFormat becomes false so no file bytes follow.
            String evitaAppletDownload=WebCubeGlobalConfiguration.getGlobalProperty(evitaWebSession.getEvitaWebSession(), "downloadDocumentViaApplet");
            if(evitaAppletDownload!=null && !"".equals(evitaAppletDownload)) {
                String[] extensionsForApplet=evitaAppletDownload.split(",");
                
                
                for(String appletExtension:extensionsForApplet) {
                    if(appletExtension.trim().equalsIgnoreCase(extension)) {
                        logString.append("\n").append("Displaying/downloading document using applet [").append(doc).append("]");
                        downloadDocumentViaApplet(response,doc.getDocumentID().getID(),iRepresentationNumber,iPartDocumentNumber,currentClientTab);
                        originalFormat=false;
                        break;
                    }
                }
            }
            
            // Consulted only when the applet list did not match. A match here changes
            // Content-Disposition from inline to attachment and leaves the transfer method the
            // same.
            String evitaBrowserDownload=WebCubeGlobalConfiguration.getGlobalProperty(evitaWebSession.getEvitaWebSession(), "downloadDocumentViaBrowser");
            if(originalFormat && (evitaBrowserDownload!=null && !"".equals(evitaBrowserDownload))) { 
                String[] extensionsForAnnotations=evitaBrowserDownload.split(",");
                for(String annotationExtension:extensionsForAnnotations) {
                    if(annotationExtension.trim().equalsIgnoreCase(extension)) {                        
                        contentDispositionAttachment=true;
                        break;
                    }
                }
            }
        }
            
        if(originalFormat) {
            PartDocumentTransferHelper pdth=new PartDocumentTransferHelper(dp);
            String fileName="";
            // Path info "/report.docx" splits into ["", "report.docx"], so index 1 yields
            // "report.docx". A null path info or a bare "/" skips this and falls back to the
            // generated name.
            if(request.getPathInfo() != null && !"/".equals(request.getPathInfo())) {
                fileName=request.getPathInfo().split(PATH_SEPERATOR)[1];
            }
            if(fileName==null || "".equals(fileName)) {
                // The unencoded viewer name begins with the separator, so splitting and taking
                // index 1 strips that leading slash.
                fileName=getFileNameForPdfViewer(evitaWebSession, doc, dp, evitaWebSession.getLocalization().getLocaleString("TXT_DOCUMENT"),false).split(PATH_SEPERATOR)[1];
            }
            
            logString.append("\n").append("Displaying document in original format [" +doc+"] " 
                    + "[Name=" + fileName+"]"
                    + "[MIMEtype="+ expectedMimeType+"]"
                    + "[representationNumber="+iRepresentationNumber+"]"
                    + "[partDocNumber="+iPartDocumentNumber+"]"
                    + "[contentDispositionAsAttachment="+contentDispositionAttachment+"]"
                    );
            // The waiting indicator is hidden before the transfer starts rather than after it,
            // because the response stream is closed once copying ends.
            sendHidePleaseWaitByWaitingContext(request, response, evitaWebSession);
            
            // Archived parts with a positive size are handed to serveResource together with the
            // request, which sets its own headers from the MIME type and name. All other parts get
            // headers set here and are copied directly.
            if(pdth.getFileSize()>0 && dp.isArchived()) {
                pdth.serveResource(request, response, pdth, evitaWebSession, expectedMimeType,fileName);
            }
            else {
                setHeaderForFileTransfer(response, contentDispositionAttachment, fileName, expectedMimeType );
                // The flag passed to createInputStream is true only for part number 0.
                // write2Stream already closes both streams, so the try-with-resources close is a
                // second close of the input.
                try(InputStream is = pdth.createInputStream(evitaWebSession,iPartDocumentNumber==0);){
                    write2Stream(is,response.getOutputStream());
                }
            }
        }
    }

    /**
     * Collects the parts of every document, in array order, into one filter so the response is a
     * single PDF. The download name comes from path info or the localized overview title, and the
     * result is always sent inline with ".pdf" appended.
     */
    private static void generateAndPostPDF(final WebSession evitaWebSession, final HttpServletRequest request, final HttpServletResponse response,
            final IDocument[] arrDocuments, final IWatermarkContainer[] arrDocumentsWatermarks, final int iRepresentationNumber,
            final int iPartDocumentNumber, String clientSearchTabId, boolean pdfConversion, boolean includeAnnotations,
            StringBuilder logString, boolean tempFilFest) throws EvitaWebException, IOException {
        
        // One filter serves the whole request and is closed by postInPDFFormat, so it must not be
        // used after that call.
        IDocumentFilter pdfFilter = evitaWebSession.getDMSSession().getDocumentServer().getDocumentFilter(0);

        for (int i = 0; i < arrDocuments.length; i++) {
            IDocument doc = arrDocuments[i];
            IWatermarkContainer documentsWatermark = null;

            // Watermarks are matched to documents by index. A null or shorter array leaves the
            // remaining documents without an explicit watermark, in which case global scripting
            // may supply one.
            if (null != arrDocumentsWatermarks) {
                if(i < arrDocumentsWatermarks.length) {
                    documentsWatermark = arrDocumentsWatermarks[i];
                }
            }
            int representationNbr = iRepresentationNumber;
            // A negative number selects each document's own default representation, so documents
            // in one request may use different representation numbers.
            if(representationNbr < 0){
                representationNbr = getDefaultRepresentation(doc);
            }

            // With conversion, the client tab's search hits decide the content. Hits found means
            // extracts are appended instead of whole parts, and no hits means the same whole-part
            // handling as without conversion.
            if (pdfConversion) {
                long startTimeHitListInfo = System.currentTimeMillis();
                logString.append("\n").append("PDFGeneration with Full text ->fetching hitlist info begins");

                IHitListInfo[] hitListInfos = getHitlistInfos(evitaWebSession, clientSearchTabId, doc);
                if(hitListInfos==null || hitListInfos.length <=0) {                    
                    //add all parts, or only the requested one
                    addPartsToFilterForDocsWithoutHighlighting(evitaWebSession, documentsWatermark, representationNbr,iPartDocumentNumber,includeAnnotations, pdfFilter, doc);
                }
                else {
                    addPartsToFilterForDocsWithHighlighting(evitaWebSession, logString, pdfFilter, doc,
                            documentsWatermark, hitListInfos, startTimeHitListInfo);
                }
            }
            else {
                //add all parts, or only the requested one
                addPartsToFilterForDocsWithoutHighlighting(evitaWebSession, documentsWatermark, representationNbr,iPartDocumentNumber,includeAnnotations, pdfFilter, doc);
            }
        }
        

        // Only the base name of the path segment is kept: "/Invoice.docx" gives "Invoice", and
        // postInPDFFormat then appends ".pdf", giving "Invoice.pdf".
        String fileName="";
        if(request.getPathInfo() != null && !"/".equals(request.getPathInfo())) {
            fileName=request.getPathInfo().split(PATH_SEPERATOR)[1];
            if(fileName!= null && !"".equals(fileName)) {
                fileName=FilenameUtils.getBaseName(fileName);
            }
        }
        if(fileName==null || "".equals(fileName)) {
            fileName=evitaWebSession.getLocalization().getLocaleString("TXT_OVERVIEW");
        }
        postInPDFFormat(evitaWebSession, request, response,fileName, pdfFilter, PDF_MIMETYPE, false,true,tempFilFest);
    }

    /**
     * Appends hit-list extracts to the filter instead of whole parts. Entries with a negative
     * representation or part number are skipped as non-content. Entries with a null or blank
     * extract are skipped with a log line. The reported duration starts at the caller's timestamp,
     * so it includes fetching the hit lists.
     */
    private static void addPartsToFilterForDocsWithHighlighting(final WebSession evitaWebSession, StringBuilder logString,
            IDocumentFilter pdfFilter, IDocument currentDocument, final IWatermarkContainer watermark, IHitListInfo[] hitListInfos,
            long startTimeHitListInfo) throws EvitaWebException {
        IWatermarkContainer watermarkToUse;
        logString.append("\n").append("PDFGeneration with Full text ->fetching hitlist info begins");
                        
        ISerClassFactory factory = evitaWebSession.getDMSSession().getDocumentServer().getClassFactory();
        
        // Entries are visited from last to first, so the filter receives them in reverse of
        // hit-list order.
        for (int j = hitListInfos.length-1; j>=0 ; j--) {
            
            IHitListInfo hitListInfo = hitListInfos[j];
            if (hitListInfo != null) {
                if(hitListInfo.getRepresentationNumber()<0 ||  hitListInfo.getPartNumber()<0) {
                    logString.append("\n").append("Skipping Non Content object extracts for rep=[").append(hitListInfo.getRepresentationNumber())
                            .append("], partdoc=[").append(hitListInfo.getPartNumber()).append("], primarykey=[")
                            .append(hitListInfo.getPrimaryKey()).append("]");
                    continue;
                }
                String extractText = hitListInfo.getExtract();

                                
                if (extractText != null && !"".equals(extractText.trim())) {
                    watermarkToUse = watermark;
                    // Scripting runs only when no explicit watermark exists. A fresh container is
                    // created for each entry so one part's script output never carries over to
                    // another.
                    if(watermark == null && evitaWebSession.getGlobalScripting() != null) {
                        watermarkToUse=factory.getWatermarkContainerInstance();
                        // The part is looked up from the hit's own representation and part
                        // numbers, not from the numbers the caller requested.
                        IDocumentPart dp=currentDocument.getRepresentation(hitListInfo.getRepresentationNumber()).getPartDocument(hitListInfo.getPartNumber());
                        evitaWebSession.getGlobalScripting().onPDFGenerate(currentDocument, dp, watermarkToUse);
                        
                    }
                    logString.append("\n").append("Extract available for rep=[").append(hitListInfo.getRepresentationNumber()).append("], partdoc=[").append(hitListInfo.getPartNumber()).append("], primarykey=[").append(hitListInfo.getPrimaryKey()).append("]");
                    pdfFilter.appendHitListInfo(hitListInfo, evitaWebSession.getDMSSession().getSession(), watermarkToUse, true);
                } else {
                    logString.append("\n").append("No extract available for rep=[").append(hitListInfo.getRepresentationNumber()).append("], partdoc=[").append(hitListInfo.getPartNumber()).append("], primarykey=[").append(hitListInfo.getPrimaryKey()).append("]");
                }
            }
        }


        logString.append("\n").append("PDFGeneration with Full text ->fetching hitlist info ends. Duration=[")
                .append(System.currentTimeMillis() - startTimeHitListInfo).append("]ms.");
    }

    /**
     * A negative partNumber appends every part of the representation in order. Otherwise only the
     * part with that index is appended and the loop stops. For three parts and partNumber 1, only
     * part 1 is added. A partNumber at or above the part count, or a null document, adds nothing.
     */
    private static void addPartsToFilterForDocsWithoutHighlighting(final WebSession evitaWebSession, final IWatermarkContainer watermark, int representationNbr,int partNumber, boolean includeAnnotations,
            IDocumentFilter pdfFilter, IDocument doc) throws EvitaWebException {
        
        if(doc!=null) {
            int partCount=doc.getPartDocumentCount(representationNbr);
            for(int i=0;i<partCount;i++) {
                
                if (partNumber < 0) {
                    addPartToFilterAndRunScripting(evitaWebSession, watermark, representationNbr, includeAnnotations, pdfFilter, doc, i);
                }
                else {
                    if(i==partNumber) {
                        addPartToFilterAndRunScripting(evitaWebSession, watermark, representationNbr, includeAnnotations, pdfFilter, doc, i);
                        break;
                    }
                }
            }
        }
        

    }

    /**
     * Appends one part with either the explicit watermark or a fresh container filled by global
     * scripting, or with null when neither exists. The final flag passed to appendDocPart is true
     * only for part index 0.
     */
    private static void addPartToFilterAndRunScripting(final WebSession evitaWebSession, final IWatermarkContainer watermark,
            int representationNbr, boolean includeAnnotations, IDocumentFilter pdfFilter, IDocument doc, int partNumber) throws EvitaWebException {
        IWatermarkContainer watermarkToUse;
        ISerClassFactory factory = evitaWebSession.getDMSSession().getDocumentServer().getClassFactory();
        ISession session = evitaWebSession.getDMSSession().getSession();
        
        watermarkToUse=watermark;
        IDocumentPart dp=doc.getPartDocument(representationNbr,partNumber);
        if(watermark == null && evitaWebSession.getGlobalScripting() != null) {
            watermarkToUse=factory.getWatermarkContainerInstance();
            evitaWebSession.getGlobalScripting().onPDFGenerate(doc, dp, watermarkToUse);
        }
        
        pdfFilter.appendDocPart(dp, session, includeAnnotations, watermarkToUse, partNumber==0);
    }
    
    /**
     * Clamps an out-of-range default to 0. With two representations, a stored default of 5 or of
     * -1 both yield 0.
     */
    public static int getDefaultRepresentation(IDocument doc) {
        int defaultRepresentation = doc.getDefaultRepresentation();
        if (defaultRepresentation < 0 || defaultRepresentation >= doc.getRepresentationCount()) {
            defaultRepresentation=0;
        }
        return defaultRepresentation;
    }

    /**
     * Returns "/name" or an empty string. The part's own file name is preferred unless it is empty
     * or "unknown". Next comes the display name plus ".pdf", then documentStandardName plus
     * ".pdf". With encode set, the chosen name is passed through getEncodedFileName. A null
     * document with no usable part name returns "".
     */
    public static String getFileNameForPdfViewer(final WebSession evitaWebSession, IDocument doc, IDocumentPart dp,String documentStandardName,boolean encode) {
        String returnFileName = "";
        if (dp != null) {
            String fileName = PartDocumentTransferHelper.getFileName(dp);
            if (fileName != null && !"".equals(fileName) && !"unknown".equals(fileName)) {
                returnFileName = PATH_SEPERATOR + ((encode)? PartDocumentTransferHelper.getEncodedFileName(fileName) : fileName);
            }
        }
        // The "/" check also catches a part name that came out empty after encoding, so it falls
        // back like a missing name.
        if ("".equals(returnFileName) || "/".equals(returnFileName)) {
            if (doc != null) {
                String displayName = DisplayNameHelper.getDisplayName(evitaWebSession, doc);
                if (displayName != null && !"".equals(displayName)) {
                    returnFileName = PATH_SEPERATOR + ((encode)? PartDocumentTransferHelper.getEncodedFileName(displayName) : displayName) + PDF_EXTENSION;
                } else {
                    returnFileName = PATH_SEPERATOR + ((encode)? PartDocumentTransferHelper.getEncodedFileName(documentStandardName) : documentStandardName) + PDF_EXTENSION;
                }
            }
        }
        return returnFileName;
    }
    
    
    
    /**
     * Returns a MIME type only when the input is a single document whose part resolves; otherwise
     * it returns null, which sends the caller down the PDF path. A configured type yields its MIME
     * type unless it is marked for PDF conversion. An unconfigured type yields application/pdf
     * only for the PDF shortcut.
     */
    public static String getMimeTypeFromSystemConf(WebSession evitaSession,final IDocument[] arrDocuments,
            final IWatermarkContainer[] arrDocumentsWatermarks, final int iRepresentationNumber, final int iPartDocumentNumber, StringBuilder logString) {
        IDocumentPart documentPart=getPartDocumentForFirstDocument(arrDocuments,iRepresentationNumber,iPartDocumentNumber);
        
        
        if(documentPart!=null) {
            String filename=documentPart.getLongFilename();
            logString.append("\nLongFilename=[" + filename+"]");
            String extension=BluelineHelper.getFileExtension(filename);
            logString.append("\nExtension=[" + extension+"]");
            if (extension==null || extension.isEmpty()) {
                //Fall back to the format description of a file FDE when the file name has no extension
                IFDE fde=documentPart.getFDE();
                // Same fallback as in postInOwnFormat: only FDE type code 3 is cast to IFileFDE
                // for its short format description.
                if(fde.getFDEType()==3) {
                    extension=((IFileFDE)fde).getShortFormatDescription();
                }
            }
            CubeMimeType cubeType=MimeTypes.getCubeMimeTypeByExt(evitaSession.getEvitaWebSession(),extension);
            if(cubeType==null) {
                // PDF-PDF Shortcut if no highlighting or other info needing overlays (pdf to be displayed directly)
                if ("PDF".equalsIgnoreCase(extension) 
                        && (arrDocumentsWatermarks == null || arrDocumentsWatermarks.length == 0 || arrDocumentsWatermarks[0]==null)
                        && documentPart.getOverlayLayerCount()==0) {
                    return PDF_MIMETYPE;
                }
            }
            else {
                
                if(!cubeType.isConvertPdf()) {
                    return cubeType.getMimeType();
                }

             }

        }

        
        return null;
         
    }
    
    /**
     * A negative representation number selects the default representation. A representation with
     * exactly one part returns part 0 whatever part number was requested. With several parts, a
     * negative part number returns null. A null document or a missing representation also returns
     * null.
     */
    public static IDocumentPart getPartDocument(IDocument doc, int iRepresentationNumber, int iPartDocumentNumber) {
        IDocumentPart returnDocumentPart=null;
        if(doc!=null) {
            int sourceRepNumber=iRepresentationNumber;
            int defaultRepresentation=getDefaultRepresentation(doc);
            if(sourceRepNumber<0) {
                sourceRepNumber=defaultRepresentation;
            }



            IRepresentation representation=doc.getRepresentation(sourceRepNumber);
            if(representation==null) {
                return null;
            }
            if(representation.getPartDocumentCount() == 1) {
                returnDocumentPart=representation.getPartDocument(0);
            }
            else if(iPartDocumentNumber >= 0){
                
                returnDocumentPart=representation.getPartDocument(iPartDocumentNumber);
            }
        }
        return returnDocumentPart;
    }
    
    public static IDocumentPart getPartDocumentForFirstDocument(final IDocument[] arrDocuments, final int iRepresentationNumber, final int iPartDocumentNumber) {
        IDocumentPart returnDocumentPart=null;
        // Exactly one document is required; two or more return null, which is how multi-document
        // requests always end up being merged into a PDF.
        if(arrDocuments!=null && arrDocuments.length==1) {
            returnDocumentPart=getPartDocument(arrDocuments[0],iRepresentationNumber,iPartDocumentNumber);
            
        }
        return returnDocumentPart;
    }

    /**
     * With the flag set, the whole filter output is first copied to tempFile, replacing any
     * existing file, and a stream over that file is returned. Otherwise the filter's own stream is
     * returned unbuffered.
     */
    public static InputStream getInputStreamFromPartDocument(File tempFile, boolean isTempFilFest, IDocumentFilter pdfFilter)
            throws IOException {
        InputStream inputStream=pdfFilter.getDocumentInputStream();
        if(isTempFilFest){
            tempFile.deleteOnExit();
            Files.copy(inputStream, tempFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
            inputStream=new FileInputStream(tempFile);
        }
        return inputStream;
    }

    /**
     * The name becomes "document.pdf" when the title is null, without adding the extension again.
     * Otherwise ".pdf" is appended only when the flag is set. The name is then sanitized before it
     * is used in the temp path and the header.
     */
    public static void postInPDFFormat(final WebSession evitaWebSession, final HttpServletRequest request,
            final HttpServletResponse response, String pdfTitle, IDocumentFilter pdfFilter, String mimeType,
            boolean contentDispositionAttachment, boolean addPdfExtensionToFilename,boolean isTempFilFest)
            throws EvitaWebException, IOException {

        String filename=pdfTitle;
        if(filename==null) {
            filename="document.pdf";
        } else if (addPdfExtensionToFilename){
            filename=filename+".pdf";
        }
        
        filename=PartDocumentTransferHelper.sanitizeFileName(filename);

        log.debug("Rendering document in PDF format ["+ filename+"]");
        // The temp file sits in the upload directory, named from the user ID, the current
        // millisecond count, an underscore and the sanitized name, so concurrent requests by one
        // user rarely share a path.
        File tempFile = new File(UploadHelper.getUploadDirectoryPath(evitaWebSession.getEvitaWebSession()) + File.separator 
                + evitaWebSession.getDMSSession().getSession().getUser().getID()+System.currentTimeMillis()+"_" + filename);
        
        tempFile.deleteOnExit();
        try (InputStream inputStream = getInputStreamFromPartDocument(tempFile, isTempFilFest, pdfFilter);) {

            setHeaderForFileTransfer(response, contentDispositionAttachment, filename, mimeType);

            write2Stream(inputStream, response.getOutputStream());

        } catch (UnsatisfiedLinkError ule) {
            log.debug("UnsatisfiedLink in PDF conversion", ule);

            PDFChecker checker = new PDFChecker();
            checker.checkVersions(null);

            // The JAR checks run in the order V3, V5, V6, V7, and the first JAR version found
            // decides which DLL comparisons apply.
            if (checker.isMerzV3JAR() || checker.isMerzV5JAR() || checker.isMerzV6JAR() || checker.isMerzV7JAR()) {
                if (checker.isMerzV3JAR()) {
                    if (checker.isMerzV5DLL()) {
                        throw new EvitaWebException(evitaWebSession.getLocalization().getLocaleString("TXT_PDFLIB_JAR3_DLL5"));
                    }
                    else if (checker.isMerzV6DLL()) {
                        throw new EvitaWebException(evitaWebSession.getLocalization().getLocaleString("TXT_PDFLIB_JAR3_DLL6"));
                    }
                    else if (!checker.isMerzV3DLL()) {
                        throw new EvitaWebException(evitaWebSession.getLocalization().getLocaleString("TXT_PDFLIB_JAR3_DLL_UNKNOWN"));
                    }
                }
                else if (checker.isMerzV5JAR()) {
                    if (checker.isMerzV3DLL()) {
                        throw new EvitaWebException(evitaWebSession.getLocalization().getLocaleString("TXT_PDFLIB_JAR5_DLL3"));
                    }
                    else if (checker.isMerzV6DLL()) {
                        throw new EvitaWebException(evitaWebSession.getLocalization().getLocaleString("TXT_PDFLIB_JAR5_DLL6"));
                    }
                    else if (!checker.isMerzV5DLL()) {
                        throw new EvitaWebException(evitaWebSession.getLocalization().getLocaleString("TXT_PDFLIB_JAR5_DLL_UNKNOWN"));
                    }
                }
                else if (checker.isMerzV6JAR()) {
                    if (checker.isMerzV3DLL()) {
                        throw new EvitaWebException(evitaWebSession.getLocalization().getLocaleString("TXT_PDFLIB_JAR6_DLL3"));
                    }
                    else if (checker.isMerzV5DLL()) {
                        throw new EvitaWebException(evitaWebSession.getLocalization().getLocaleString("TXT_PDFLIB_JAR6_DLL5"));
                    }
                    else if (!checker.isMerzV6DLL()) {
                        throw new EvitaWebException(evitaWebSession.getLocalization().getLocaleString("TXT_PDFLIB_JAR6_DLL_UNKNOWN"));
                    }
                }
                else if (checker.isMerzV7JAR()) {
                    if (checker.isMerzV3DLL()) {
                        throw new EvitaWebException(evitaWebSession.getLocalization().getLocaleString("TXT_PDFLIB_JAR7_DLL3"));
                    }
                    else if (checker.isMerzV5DLL()) {
                        throw new EvitaWebException(evitaWebSession.getLocalization().getLocaleString("TXT_PDFLIB_JAR7_DLL5"));
                    }
                    else if (checker.isMerzV6DLL()) {
                        throw new EvitaWebException(evitaWebSession.getLocalization().getLocaleString("TXT_PDFLIB_JAR7_DLL6"));
                    }
                    else if (!checker.isMerzV7DLL()) {
                        throw new EvitaWebException(evitaWebSession.getLocalization().getLocaleString("TXT_PDFLIB_JAR7_DLL_UNKNOWN"));
                    }
                }
                else {
                    throw new EvitaWebException(evitaWebSession.getLocalization().getLocaleString("TXT_PDFLIB_INTERNAL_ERROR"));
                }
            }
            else {
                throw new EvitaWebException(evitaWebSession.getLocalization().getLocaleString("TXT_NO_PDFLIBJAR_INSTALLED"));
            }

        } finally {
            // This runs on success and on every failure: the waiting indicator is hidden, the temp
            // file is deleted and the filter is closed. The filter therefore cannot be reused
            // after this method returns.
            sendHidePleaseWaitByWaitingContext(request, response, evitaWebSession);
    
            if(tempFile.delete()) {
                log.debug("File:" + tempFile.getAbsolutePath() + " was deleted");
            }
            else {
                log.debug("File:" + tempFile.getAbsolutePath() + " was not deleted");
            }
            pdfFilter.close();
        }
    }

    /**
     * Does nothing unless the request carries a waitingContext parameter. The context value
     * identifies which waiting indicator the client should hide.
     */
    public static void sendHidePleaseWaitByWaitingContext(final HttpServletRequest request, final HttpServletResponse response,
            final WebSession evitaWebSession) {
        String context=request.getParameter("waitingContext");
        if(context==null) {
            return;
        }
        WebSocketHelper.sendHidePleaseWaitByContextToClient("", evitaWebSession, context);
        
    }

    public static void setHeaderForFileTransfer(final HttpServletResponse response, boolean asAttachment, String downloadedFile, 
            String mimeType) {
        // A null or empty MIME type leaves the response content type as it was. The Expires and
        // Cache-Control headers always tell the browser to revalidate rather than reuse a cached
        // copy.
        if (mimeType != null && !mimeType.isEmpty()) {
            response.setContentType(mimeType);
        }
        response.setHeader("Content-transfer-encoding", "binary");
        
        String headerContentDisposition=createHeaderContentDisposition(asAttachment, downloadedFile);

        response.setHeader("Content-Disposition", headerContentDisposition);
        response.setHeader("Expires", "0");
        response.setHeader("Cache-Control", "must-revalidate");
        
        log.debug("Response-> setting "
                + "[content type=" + mimeType + "]"
                + ", [Content-transfer-encoding=" + "binary" + "]"
                + ", [Content-Disposition=" + headerContentDisposition+ "]"
                + ", [Expires=" + "0" + "]"
                + ", [Cache-Control=" + "must-revalidate" + "]"
                );
    }

    /**
     * Builds a value like "inline; filename*=UTF-8''<encoded>; filename=\"<old-style>\"". The
     * filename* form carries the UTF-8 encoded name, and the quoted filename is a fallback for
     * clients that ignore the starred form.
     */
    public static String createHeaderContentDisposition(boolean asAttachment, String downloadedFile) {
        String downloadedFileName=PartDocumentTransferHelper.getEncodedFileName(downloadedFile);
        String downloadedFileNameOld=PartDocumentTransferHelper.getEncodedFileNameOldStyle(downloadedFile);
        String filenamePart="inline";
        if(asAttachment) {
            filenamePart="attachment";
        }
        
        
        String headerContentDisposition = filenamePart+ "; filename*=UTF-8''"+downloadedFileName;
        headerContentDisposition=headerContentDisposition+ "; filename=\""+downloadedFileNameOld+ "\"";
        
        return headerContentDisposition;
    }
    
    /**
     * Copies in 1024-byte chunks and returns the total number of bytes; reads of 1024, 1024 and
     * 452 bytes return 2500. Both streams are closed afterwards, so a servlet output stream cannot
     * be written again after this call.
     */
    public static int write2Stream(InputStream inputStream, OutputStream outputStream) throws IOException {
        int contentLength = 0;
        byte[] data = new byte[1024];

        int byteCount = -1;

        while ((byteCount = inputStream.read(data)) != -1) {
            contentLength += byteCount;
            outputStream.write(data, 0, byteCount);
        }
        outputStream.close();
        
        inputStream.close();
        return contentLength;
        
    }

    
    /**
     * Writes an HTML page that loads the shared scripts and calls showDocumentViaApplet on the
     * start main window. It then closes the window if it was opened as a popup, or closes its
     * parent if the parent was. The string values are escaped, while the two numbers are inserted
     * as plain ints.
     */
    private static void downloadDocumentViaApplet(HttpServletResponse response, String documentId,
            int representationNumber, int partDocumentNumber, String tabId) throws IOException {
        
        String htmlContent = "<html><head>";
        htmlContent = htmlContent+ CubeHelper.getJavascripts("");
        htmlContent = htmlContent + "</head><body><script>";
        htmlContent = htmlContent + "getStartMainWindow().showDocumentViaApplet('"+escapeForJsString(documentId)+"'," + representationNumber + "," + partDocumentNumber + ",'"+escapeForJsString(tabId)+"');";
        htmlContent = htmlContent + "if(window.opener){window.close()}else if(window.parent && window.parent.opener){window.parent.close()}";
        htmlContent = htmlContent + "</script></body></html>";
        
        response.getWriter().println(htmlContent);
    }

    // Escapes a value for use inside a single-quoted JavaScript string within a script block
    private static String escapeForJsString(String value) {
        // A null value stays null, and string concatenation then inserts the text "null" into the
        // script.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so the backslashes added by the later replacements are not
        // doubled again. Writing "<" as \x3C keeps a value containing "</script>" from ending the
        // script block.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"").replace("<", "\\x3C")
                .replace("\r", "\\r").replace("\n", "\\n");
    }

    /**
     * @param tabId current client tab
     * @param document document from which to get highlighted text
     * @return the first non-empty hitlistinfos for this tab and doc, or null
     */
    private static IHitListInfo[] getHitlistInfos(WebSession session, String tabId, IDocument document) {
        // Looks the tab up in the DMS session's search cache and scans every document hit list in
        // that cache. The first hit-list array that is non-empty and has a non-null first element
        // wins, in the map's value order. Any tab cache that is not a DocumentListSessionObject
        // yields null.
        if (document != null && session != null) {
            TabCacheObject sessionObject= session.getDMSSession().getSearchTabCacheObject(tabId);
            if(sessionObject!=null && sessionObject instanceof DocumentListSessionObject) {
                DocumentListSessionObject documentListSessionObject=(DocumentListSessionObject)sessionObject;

                if (documentListSessionObject.getHitsList() != null) {
                    Collection<IDocumentHitList> docHitLists = documentListSessionObject.getHitsList().getDocumentHitsMap().values();
                    for (IDocumentHitList docHitList : docHitLists) {
                        IHitListInfo[] hlinfos = docHitList.getHitListInfos(document);
                        if (hlinfos != null && hlinfos.length != 0 && hlinfos[0] != null) {
                            return hlinfos;
                        }
                    }
                }
            }
            
        }
        return null;
    }

    
}
