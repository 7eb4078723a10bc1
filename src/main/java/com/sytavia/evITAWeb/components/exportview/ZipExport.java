/*
 * Builds the download for the documents a web user picked for export. It first filters the
 * selection by loaded documents, a document right, the default-representation restriction and a
 * scripting allow list. It then streams one of three outputs to the HTTP response: a single raw
 * part file, one merged PDF, or a zip written to a temporary file and then copied out. File names
 * come from the part names, scripting-assigned content object names or a localized container
 * template, and are finally passed through the scripting hook onExportExecute. Filtering fills the
 * instance fields uniqueSelectedDocs and firstDocument*, which are never reset, so each instance
 * serves one exportDocuments call.
 */
package com.sytavia.evITAWeb.components.exportview;

import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentFilter;
import com.sytavia.blueline.IDocumentID;
import com.sytavia.blueline.IDocumentPart;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IRepresentation;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.VersionIdentifier;
import com.sytavia.blueline.watermark.IWatermarkContainer;
import com.sytavia.cube.server.common.ExportView;
import com.sytavia.cube.server.common.upload.UploadHelper;
import com.sytavia.cube.server.dms.CubeExport;
import com.sytavia.cube.server.dms.document.PDFHelper;
import com.sytavia.cube.server.dms.export.ExportSelectedDocumentEntries;
import com.sytavia.cube.server.dms.export.ExportSelectedDocumentEntries.ExportSelectedDocumentEntry;
import com.sytavia.cube.server.dms.export.ExportSelectedDocumentEntries.ExportSelectedDocumentEntry.ExportSelectedRepressentationEntry;
import com.sytavia.cube.server.dms.export.ExportSelectedDocumentEntries.ExportSelectedDocumentEntry.ExportSelectedRepressentationEntry.ExportSelectedDocumentPartEntry;
import com.sytavia.cube.server.dms.export.PartDocumentTransferHelper;
import com.sytavia.cube.server.dms.export.UniqueFileNamesForContainer;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.scripting.global.ExportItem;
import com.sytavia.evITAWeb.scripting.global.GlobalScripting;
import com.sytavia.evITAWeb.scripting.global.IExportView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class ZipExport
{
	public static final String ZIP_EXTENSION = ".zip";
	
	/**
	 * Callback that handleExportImpl runs once per part document left after filtering;
	 * firstPartDoc is true when the part's key is 0.
	 */
	interface ExportHandling
	{
		void handle(IDocument document, Entry<Integer, ExportSelectedRepressentationEntry> repEntry, Entry<Integer, ExportSelectedDocumentPartEntry> partRepEntry, IDocumentPart documentPart, PartDocumentTransferHelper helper, boolean firstPartDoc) throws Exception;
	}

	private static final Logger	LOGGER	= Logger.getLogger(ZipExport.class);

	private HttpServletResponse	response;
	private HttpServletRequest	request;
	private String				tabSession;

	/**
	 * Receives every exported document id and display name during filtering, and every entry name
	 * during export; it hands back de-duplicated entry names and builds the merged PDF's base
	 * name.
	 */
	private UniqueFileNamesForContainer	uniqueFileNamesForContainer	= new UniqueFileNamesForContainer();
	/**
	 * A set, so a document with several exported parts is listed once in the export view's
	 * selected documents.
	 */
	private Set<IDocument>				uniqueSelectedDocs			= new HashSet<IDocument>();

	/**
	 * The first part that passes filtering, in map and index order, used by the single-file path;
	 * it stays null when nothing passes, which forces exportDocumentsInner.
	 */
	private IDocumentID		firstDocumentId							= null;
	private IDocumentPart	firstDocumentPart						= null;
	private int				firstDocumentPartPosition				= 0;
	private int				firstDocumentPartRepresentationPosition	= 0;

	private boolean							directLoad;
	private WebSession						webSession;
	private ExportSelectedDocumentEntries	exportSelectedDocumentEntries;
	private boolean							exportOnlyDefaultRepresentationsPossible;


	public ZipExport(WebSession webSession, String tabSession, HttpServletRequest requestIn, HttpServletResponse responseIn)
	{
		request = requestIn;
		response = responseIn;
		this.webSession = webSession;
		this.tabSession = tabSession;
		// Only the presence of the parameter matters, not its value. In this mode a selected
		// representation or part that cannot be exported raises an error instead of being dropped
		// silently.
		directLoad = request.getParameter("directLoad") != null;
	}

	/**
	 * Each named file that exists becomes one entry named by its base name only; null or empty
	 * names and missing files are skipped, and a null array yields an empty archive.
	 */
	public static void files2zip(String zipFileName, String[] files) throws IOException
	{
		File zfile = new File(zipFileName);
		FileInputStream in = null;
		ZipOutputStream zout = null;
		zout = new ZipOutputStream(new FileOutputStream(zfile));

		if (files != null)
		{
			for (int i = 0; i < files.length; i++)
			{
				String fileName = files[i];
				if (fileName == null || fileName.length() <= 0)
					continue;
				File file = new File(fileName);
				if (!file.getAbsoluteFile().exists())
					continue;
				in = new FileInputStream(file);
				write2zip(zout, file.getName(), in);
				in.close();
			}
		}
		zout.close();
	}

	/**
	 * The scripting hook may change the view, including its file name, before the name is read;
	 * without scripting the name already set is returned unchanged.
	 */
	public static String getExportFileNameScriptingBased(WebSession webSession, IExportView exportView) throws EvitaWebException
	{
		GlobalScripting gs = webSession.getGlobalScripting();
		if (gs != null)
		{
			gs.onExportExecute(exportView);
		}

		return exportView.getFileName();
	}

	/**
	 * Copies the stream into one new entry in 1024-byte chunks until read returns -1; the input is
	 * left open for the caller to close.
	 */
	private static void write2zip(ZipOutputStream aZipOut, String documentName, InputStream input) throws IOException
	{
		byte[] buf = new byte[1024];
		LOGGER.debug("start write2zip");
		LOGGER.debug("documentName:" + documentName);

		aZipOut.putNextEntry(new ZipEntry(documentName));
		int l = 0;

		while ((l = input.read(buf)) != -1)
		{
			aZipOut.write(buf, 0, l);
		}

		aZipOut.closeEntry();

		LOGGER.debug("end write2zip");
	}

	public void exportDocuments(ExportSelectedDocumentEntries exportSelectedDocumentEntries, boolean convertAsPdf, boolean withAnnotations, boolean exportOnlyDefaultRepresentationsPossible, boolean directDownload) throws EvitaWebException, IOException
	{
		this.exportSelectedDocumentEntries = exportSelectedDocumentEntries;
		this.exportOnlyDefaultRepresentationsPossible = exportOnlyDefaultRepresentationsPossible;

		final long lStart = System.currentTimeMillis();
		IDocumentServer documentServer = webSession.getDMSSession().getDocumentServer();
		ISession is = webSession.getDMSSession().getSession();
		if (LOGGER.isDebugEnabled())
		{
			StringBuilder strBuf = new StringBuilder();
			strBuf.append("ExportDocuments begins..");
			strBuf.append("\nDocumentServer" + documentServer);
			strBuf.append("\nUserName:" + webSession.getUsername());
			strBuf.append("\nISession:" + is);
			strBuf.append("\nIntl:" + webSession.getLocalization());
			strBuf.append("\nconvertAsPdf:" + convertAsPdf);
			strBuf.append("\nwithAnnotations:" + withAnnotations);

			LOGGER.debug(strBuf);
		}

		// The keys are document id strings, and the documents are loaded in their exact version.
		Set<String> docEntries = exportSelectedDocumentEntries.getDocumentEntries().keySet();
		ArrayList<String> docIdList = new ArrayList<String>(docEntries);

		Map<String, IDocument> documents = CubeExport.getDocuments(webSession, docIdList, tabSession, VersionIdentifier.EXACT_VERSION);
		// Must run before the branch below, because it fills firstDocumentPart and
		// uniqueSelectedDocs, which the branch and the export view read.
		ExportSelectedDocumentEntries selectedDocumentEntriesForExport = getSelectedDocumentEntriesForExport(documents);

		// A cached view is reused, so its scripting content objects and any file name already set
		// carry over; only the mode is overwritten here.
		ExportView exportView = new ExportView();
		if (webSession.getCache().getExportView() != null)
			exportView = webSession.getCache().getExportView();
		// Annotations take precedence: withAnnotations true with convertAsPdf false still sets
		// AsPDFWithAnnotations. The output path below is chosen by convertAsPdf alone.
		if (withAnnotations)
			exportView.setExportMode(IExportView.ExportMode.AsPDFWithAnnotations);
		else
			if (convertAsPdf)
				exportView.setExportMode(IExportView.ExportMode.AsPDF);
			else
				exportView.setExportMode(IExportView.ExportMode.OriginalFormat);

		exportView.setSelectedDocuments(new ArrayList<IDocument>(uniqueSelectedDocs));

		// Example: one allowed part with convertAsPdf false takes the single-file path, unless the
		// filtered entries report more part documents; a PDF request or an empty result always
		// takes the inner path.
		if (selectedDocumentEntriesForExport.isMorePartDocumentsSelected() || convertAsPdf || (firstDocumentPart == null))
		{
			exportDocumentsInner(exportView, selectedDocumentEntriesForExport, documents, convertAsPdf, withAnnotations, directDownload);
		}
		else
		{
			exportPhysicalSingleFile(exportView, firstDocumentId, firstDocumentPartRepresentationPosition, firstDocumentPartPosition, firstDocumentPart, directDownload);
		}

		final long lEnd = System.currentTimeMillis();
		LOGGER.debug("ExportDocuments ends. Duration of call=[" + (lEnd - lStart) + "]ms");
	}

	/**
	 * Starts from the part's own name; every content object matching document, representation and
	 * part number with a non-empty name replaces it, so the last match wins. The name is then
	 * registered, and a non-null replacement from the register is used instead.
	 */
	private String createFilename(PartDocumentTransferHelper helper, ExportView exportView, IDocument document, Entry<Integer, ExportSelectedRepressentationEntry> repEntry, Entry<Integer, ExportSelectedDocumentPartEntry> partRepEntry, boolean isPdfFile)
	{
		String fileNamePart = helper.getFileName();
		if (exportView.getContentObjects() != null)
		{
			for (ExportItem exportItem : exportView.getContentObjects())
			{
				IDocumentID exportItemId = (exportItem.getDocument() != null ? exportItem.getDocument().getDocumentID() : exportItem.getDocId());
				if (document.getDocumentID().equals(exportItemId) && repEntry.getKey() == exportItem.getRepresentation() && partRepEntry.getKey() == exportItem.getPartDocumentNr() && isValidContentObjectName(exportItem))
				{
					fileNamePart = exportItem.getContentObjectName();
				}
			}
		}
		String uniqueFileName = uniqueFileNamesForContainer.addFileName(fileNamePart, !isPdfFile);
		if (uniqueFileName != null)
			fileNamePart = uniqueFileName;
		return fileNamePart;
	}

	/**
	 * Replaces each of / : * ? " < > | with an underscore, e.g. "a:b?.zip" becomes "a_b_.zip". In
	 * the Java regex \/ is just an escaped slash, so a backslash is left as it is.
	 */
	private static String replaceInvalidCharsForFilename(String name)
	{
		return name.replaceAll("[\\/:*?\"<>|]", "_");
	}
	
	/**
	 * A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe.
	 */
	private static String formatDate(Date date)
	{
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}
	
	/**
	 * Hours and minutes are joined by a hyphen, so the time adds no colon to the file name.
	 */
	private static String formatTime(Date date)
	{
		return new SimpleDateFormat("HH-mm").format(date);
	}

	/**
	 * Any failure from either path reaches the caller wrapped in EvitaWebException.
	 */
	private void exportDocumentsInner(ExportView exportView, ExportSelectedDocumentEntries selectedDocumentEntriesForExport, Map<String, IDocument> documents, boolean convertAsPdf, boolean withAnnotations, boolean directDownload) throws EvitaWebException
	{
		try
		{
			if (convertAsPdf)
			{
				handleExportAsPdf(exportView, selectedDocumentEntriesForExport, documents, withAnnotations, directDownload);
			}
			else
			{
				handleExportAsZip(exportView, selectedDocumentEntriesForExport, documents, convertAsPdf);
			}
		}
		catch (Exception e)
		{
			throw new EvitaWebException(e);
		}
	}

	private void handleExportAsPdf(final ExportView exportView, ExportSelectedDocumentEntries selectedDocumentEntriesForExport, Map<String, IDocument> documents, boolean withAnnotations, boolean directDownload)
			throws Exception
	{
		// All parts are appended to the document filter obtained with index 0, which then holds
		// the combined PDF that postInPDFFormat sends.
		final IDocumentFilter expFilter = webSession.getDMSSession().getDocumentServer().getDocumentFilter(0);
		handleExportImpl(selectedDocumentEntriesForExport, documents, new ExportHandling()
		{
			// Replaced by a new container for each part when scripting is active, and stays null
			// otherwise.
			IWatermarkContainer iWatermarkContainer;
			@Override
			public void handle(IDocument document, Entry<Integer, ExportSelectedRepressentationEntry> repEntry, Entry<Integer, ExportSelectedDocumentPartEntry> partRepEntry, IDocumentPart part, PartDocumentTransferHelper helper, boolean firstPartDoc) throws Exception
			{
				// The returned name is not used; the call only registers the part so that
				// buildContainerFileName below can derive the PDF name.
				createFilename(helper, exportView, document, repEntry, partRepEntry, true);
				if (webSession.getGlobalScripting() != null)
				{
					iWatermarkContainer = webSession.getDMSSession().getDocumentServer().getClassFactory().getWatermarkContainerInstance();
					webSession.getGlobalScripting().onPDFGenerate(document, part, iWatermarkContainer);
				}
				expFilter.appendDocPart(part, webSession.getDMSSession().getSession(), withAnnotations, iWatermarkContainer, firstPartDoc);
			}
		});
		
		// Used only when the view has no name yet, and the scripting hook may still change it.
		String fileName = uniqueFileNamesForContainer.buildContainerFileName() + ".pdf";
		if (exportView.getFileName() == null || exportView.getFileName().isEmpty())
		{
			exportView.setFileName(fileName);
		}

		fileName = getExportFileNameScriptingBased(webSession, exportView);

		PDFHelper.postInPDFFormat(webSession, request, response, fileName, expFilter, "application/evitaweb", true, false, directDownload);
	}

	private void handleExportAsZip(ExportView exportView, ExportSelectedDocumentEntries selectedDocumentEntriesForExport, Map<String, IDocument> documents, boolean convertAsPdf) throws Exception
	{
		// Date and time are taken from one instant, so both placeholders describe the same moment.
		Date date = Calendar.getInstance().getTime();
		String dateStr = formatDate(date);
		String timeStr = formatTime(date);
		
		String zipDefaultName = webSession.getLocalization().getLocaleString("TXT_ZIP_CONTAINER_NAME");
		// The localized template's %d becomes the yyyy-MM-dd date and %t the HH-mm time before the
		// name is cleaned and given the zip extension.
		zipDefaultName = zipDefaultName.replace("%d", dateStr).replace("%t", timeStr);
		zipDefaultName = replaceInvalidCharsForFilename(zipDefaultName + ZIP_EXTENSION);

		// User id plus current milliseconds keeps concurrent exports apart in the upload
		// directory; deleteOnExit is only a backstop for the explicit delete in finally.
		File uniqueFileName = new File(UploadHelper.getUploadDirectoryPath(webSession.getEvitaWebSession()) + File.separator + webSession.getDMSSession().getSession().getUser().getID() + System.currentTimeMillis() + "_" + zipDefaultName);
		uniqueFileName.deleteOnExit();
		try
		{
			// The zip stream must be closed, which writes its central directory, before the file
			// is read back at the second try block; this is why writing and sending are in
			// separate blocks.
			try (FileOutputStream fileOut = new FileOutputStream(uniqueFileName); BufferedOutputStream bufOut = new BufferedOutputStream(fileOut); ZipOutputStream outputZip = new ZipOutputStream(bufOut))
			{
				handleExportImpl(selectedDocumentEntriesForExport, documents, (document, repEntry, partRepEntry, part, helper, firstPartDoc) ->
				{

					try (InputStream in = helper.createInputStream(webSession, firstPartDoc))
					{
						// A part without a stream is skipped and gets no entry and no registered
						// name.
						if (in != null)
						{
							write2zip(outputZip, createFilename(helper, exportView, document, repEntry, partRepEntry, convertAsPdf), in);
							outputZip.closeEntry();
						}
					}
				});

				String fileName;

				if(exportView.getFileName() == null || exportView.getFileName().isEmpty())
				{
					exportView.setFileName(zipDefaultName);
				}

				fileName = getExportFileNameScriptingBased(webSession, exportView);
				
				// Headers are set before the body is copied, because response headers cannot be
				// changed once the body starts.
				PDFHelper.setHeaderForFileTransfer(response, true, fileName, "application/x-zip");
			}

			try (FileInputStream fis = new FileInputStream(uniqueFileName))
			{
				PDFHelper.write2Stream(fis, response.getOutputStream());
			}
		}
		finally
		{
			// Runs even when writing fails, so the wait indicator is always hidden and the
			// temporary file removed.
			PDFHelper.sendHidePleaseWaitByWaitingContext(request, response, webSession);
			if (uniqueFileName.delete())
				LOGGER.debug("File " + uniqueFileName.getAbsolutePath() + "was deleted");
			else
				LOGGER.debug("File " + uniqueFileName.getAbsolutePath() + "was not deleted");
		}
	}

	/**
	 * Only the filtered entries are walked, and those exist only for documents that
	 * getSelectedDocumentEntriesForExport found, so doc is not null here.
	 */
	private void handleExportImpl(ExportSelectedDocumentEntries selectedDocumentEntriesForExport, Map<String, IDocument> documents, ExportHandling handling) throws Exception
	{
		Set<Entry<String, ExportSelectedDocumentEntry>> docEntriesRes = selectedDocumentEntriesForExport.getDocumentEntries().entrySet();
		for (Entry<String, ExportSelectedDocumentEntry> docEntry : docEntriesRes)
		{
			IDocument doc = documents.get(docEntry.getKey());
			for (Entry<Integer, ExportSelectedRepressentationEntry> repEntry : docEntry.getValue().getRepressentationEntries().entrySet())
			{
				for (Entry<Integer, ExportSelectedDocumentPartEntry> partRepEntry : repEntry.getValue().getPartDocumentEntries().entrySet())
				{
					IDocumentPart part = partRepEntry.getValue().getDocumentPart();
					// Each part gets its own transfer helper; firstPartDoc is derived from the
					// part's key within its representation.
					handling.handle(doc, repEntry, partRepEntry, part, new PartDocumentTransferHelper(part), partRepEntry.getKey() == 0);
				}
			}
		}
	}

	/**
	 * Name order: an existing view name, else the part's own name; a matching content object with
	 * a non-empty name overrides it; then the scripting hook runs and the result is sanitized.
	 */
	private void exportPhysicalSingleFile(ExportView exportView, IDocumentID documentId, int representationNumber, int partNo, IDocumentPart documentPart, boolean directDownload) throws EvitaWebException, IOException
	{
		LOGGER.debug("start exportPhysicalSingleFile");
		LOGGER.debug("Representation:" + representationNumber);
		LOGGER.debug("Partnr:" + partNo);

		PartDocumentTransferHelper partDocTransfertHelper = new PartDocumentTransferHelper(documentPart);
		String fileName = null;

		if (exportView.getFileName() == null || exportView.getFileName().isEmpty())
		{
			exportView.setFileName(partDocTransfertHelper.getFileName());
		}

		if (exportView.getContentObjects() != null)
		{
			for (ExportItem exportItem : exportView.getContentObjects())
			{
				if (isValidItemValues(exportItem, documentId, representationNumber, partNo))
				{
					exportView.setFileName(exportItem.getContentObjectName());
				}
			}
		}

		fileName = getExportFileNameScriptingBased(webSession, exportView);
		fileName = PartDocumentTransferHelper.sanitizeFileName(fileName);

		LOGGER.debug("Filename:" + fileName);

		// Same temporary naming scheme as the zip path; the file is only written when
		// directDownload is set.
		File uniqueFile = new File(UploadHelper.getUploadDirectoryPath(webSession.getEvitaWebSession()) + File.separator + webSession.getDMSSession().getSession().getUser().getID() + System.currentTimeMillis() + "_" + fileName);
		uniqueFile.deleteOnExit();
		try
		{
			try (InputStream input = getInputStreamFromPartDocument(uniqueFile, directDownload, partNo, partDocTransfertHelper))
			{
				// With no stream or no name nothing is sent, not even headers, though the finally
				// block still runs.
				if (fileName != null && input != null)
				{
					PDFHelper.setHeaderForFileTransfer(response, true, fileName, "application/evitaweb");
					write2Stream(input);
				}
			}
		}
		finally
		{
			PDFHelper.sendHidePleaseWaitByWaitingContext(request, response, webSession);
			if (uniqueFile.delete())
				LOGGER.debug("file: " + uniqueFile.getAbsolutePath() + " deleted");
			else
				LOGGER.debug("file: " + uniqueFile.getAbsolutePath() + " not deleted");
		}
		LOGGER.debug("end exportPhysicalSingleFile");
	}

	/**
	 * With directDownload the part is first copied in full to uniqueFile, the source stream is
	 * closed, and a stream over the copy is returned; otherwise the part's own stream is returned.
	 * The caller closes the result.
	 */
	public InputStream getInputStreamFromPartDocument(File uniqueFile, boolean directDownload, int partNo, PartDocumentTransferHelper partDocTransfertHelper) throws IOException
	{
		InputStream is = partDocTransfertHelper.createInputStream(webSession, partNo == 0);
		if(directDownload)
		{
			uniqueFile.deleteOnExit();
			try (InputStream partStream = is)
			{
				Files.copy(partStream, uniqueFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			is = new FileInputStream(uniqueFile);
		}
		return is;
	}

	/**
	 * Without an entry for this representation, or with an entry listing no parts, every part is a
	 * candidate; otherwise only indexes present in its part map. Example: three parts with {1}
	 * selected picks index 1 only, while {5} picks none and, in directLoad, throws.
	 */
	private void fillExportSelectedDocumentEntriesForRepresentation(ExportSelectedDocumentEntries exportSelectedDocumentEntriesForExport, final IDocument doc, ExportSelectedRepressentationEntry selectedRepEntry, Set<String> possibleFileExports,
			int representationPosition, String docId) throws EvitaWebException
	{
		IRepresentation representation = doc.getRepresentation(representationPosition);
		int partDocumentCount = representation.getPartDocumentCount();
		int selectedPartDocumentsCount = isRepresentationSelected(selectedRepEntry) ? selectedRepEntry.getPartDocumentEntries().size() : 0;
		boolean selectAllPartDocument = !isRepresentationSelected(selectedRepEntry) || selectedPartDocumentsCount == 0;
		int foundPartDocuments = 0;
		for (int p = 0; p < partDocumentCount; p++)
		{
			ExportSelectedDocumentPartEntry partDocumentEntry = isRepresentationSelected(selectedRepEntry) ? selectedRepEntry.getPartDocumentEntries().get(p) : null;
			
			boolean partDocumentSelected = partDocumentEntry != null;
			if (selectAllPartDocument || partDocumentSelected)
			{
				// The allow list applies only when the cached view has content objects; otherwise
				// every candidate passes.
				if (webSession.getCache().getExportView() != null && (webSession.getCache().getExportView().getContentObjects() != null) && isNotAllowedByScripting(possibleFileExports, representationPosition, p, docId))
				{
					LOGGER.debug("Not allowed by Scripting! DocId:" + docId + " RepresentationNo:" + representationPosition + " PartDocumentNo:" + p);
				}
				else
				{
					// Only explicitly selected parts count toward the directLoad check; parts
					// taken because all were selected are not counted.
					if (partDocumentSelected)
					{
						foundPartDocuments++;
					}
					
					IDocumentPart documentPart = representation.getPartDocument(p);
					// The first part across the whole selection is kept, not the first per
					// document.
					if (firstDocumentPart == null)
					{
						firstDocumentId = doc.getDocumentID();
						firstDocumentPartRepresentationPosition = representation.getRepresentationNumber();
						firstDocumentPart = documentPart;
						firstDocumentPartPosition = p;
					}

					uniqueSelectedDocs.add(doc);
					exportSelectedDocumentEntriesForExport.addDocumentEntry(docId, representationPosition, p, documentPart);
				}
			}
		}
		
		// Selected parts blocked by scripting or beyond the part count are missing from
		// foundPartDocuments, so directLoad fails for them.
		if(directLoad && foundPartDocuments != selectedPartDocumentsCount)
		{
			throw new EvitaWebException(CubeExport.getLocalString(request, "ERR_CANNOT_FOUND_PARTDOC"));
		}
	}

	private Set<String> getPossibleFileExports()
	{
		// Built fresh from the cached view on each filtering pass.
		Set<String> possibleFileExports = new HashSet<String>();
		if (webSession.getCache().getExportView() != null && (webSession.getCache().getExportView().getContentObjects() != null))
		{
			for (ExportItem exportItem : webSession.getCache().getExportView().getContentObjects())
			{
				String docID = "";
				if (exportItem.getDocument() != null)
					docID = exportItem.getDocument().getID();
				else if (exportItem.getDocId() != null)
					docID = exportItem.getDocId().getID();

				// key format: <docId>export<representation>export<partDocumentNr>
				possibleFileExports.add(docID + "export" + exportItem.getRepresentation() + "export" + exportItem.getPartDocumentNr());
			}
		}
		return possibleFileExports;
	}

	/**
	 * Builds a new entry set from the requested one, keeping only documents that were loaded and
	 * parts that pass rights, default-representation and scripting checks, and records the first
	 * such part along the way.
	 */
	private ExportSelectedDocumentEntries getSelectedDocumentEntriesForExport(Map<String, IDocument> documents) throws EvitaWebException
	{
		ExportSelectedDocumentEntries selectedDocumentEntriesForExport = new ExportSelectedDocumentEntries();
		Set<String> possibleFileExports = getPossibleFileExports();

		Set<Entry<String, ExportSelectedDocumentEntry>> docEntries = exportSelectedDocumentEntries.getDocumentEntries().entrySet();
		for (Entry<String, ExportSelectedDocumentEntry> docEntry : docEntries)
		{
			String docId = docEntry.getKey();
			LOGGER.debug("docId:" + docId);

			IDocument doc = documents.get(docId);

			// A requested document that could not be loaded is skipped, even in directLoad, and is
			// not registered for naming.
			if (doc == null)
			{
				continue;
			}
			uniqueFileNamesForContainer.addDocId(docId); 

			uniqueFileNamesForContainer.setDisplayName(doc.getDisplayName());
			int defaultRepresentation = doc.getDefaultRepresentation();
			HashMap<Integer, ExportSelectedRepressentationEntry> repressentationEntries = docEntry.getValue().getRepressentationEntries();
			
			int selectedRepresentationCount = repressentationEntries.size();
			// An empty representation map means every representation is a candidate.
			boolean selectAllRepresentation = selectedRepresentationCount == 0;
			int repCount = doc.getRepresentationCount();
			// The right is identified by the constant passed; without it only the default
			// representation is exported.
			boolean hasRights = doc.hasRight(webSession.getDMSSession().getSession(), 1048576L);
			int foundRepresentations = 0;
			for (int repIndex = 0; repIndex < repCount; repIndex++)
			{
				ExportSelectedDocumentEntry.ExportSelectedRepressentationEntry selectedRepEntry = repressentationEntries.get(repIndex);
				if (selectAllRepresentation || isRepresentationSelected(selectedRepEntry))
				{
					// selectAllRepresentation is true when no representation was selected explicitly
					if (!hasRights || exportOnlyDefaultRepresentationsPossible)
					{
						if (defaultRepresentation == repIndex)
						{
							// Only the default representation may be exported
							if(isRepresentationSelected(selectedRepEntry))
							{
								++foundRepresentations;
							}
							fillExportSelectedDocumentEntriesForRepresentation(selectedDocumentEntriesForExport, doc, selectedRepEntry, possibleFileExports, repIndex, docId);
						}
						else
						{
							LOGGER.debug("representation " + repIndex + " is not default representation, so continued");
						}
					}
					else
					{
						if(isRepresentationSelected(selectedRepEntry))
						{
							++foundRepresentations;
						}
						fillExportSelectedDocumentEntriesForRepresentation(selectedDocumentEntriesForExport, doc, selectedRepEntry, possibleFileExports, repIndex, docId);
					}
				}
			}
			
			if(directLoad && foundRepresentations != selectedRepresentationCount)
			{
				throw new EvitaWebException(CubeExport.getLocalString(request, "ERR_CANNOT_FOUND_REPRESENTATION"));
			}
		}
		return selectedDocumentEntriesForExport;
	}

	// "-1" in a key matches any part document or any representation
	private boolean isNotAllowedByScripting(Set<String> possibleFileExports, int representationPosition, int p, String docId)
	{
		// For document A, representation 1, part 2 the keys checked are "Aexport1export2",
		// "Aexport1export-1" and "Aexport-1export-1"; a -1 representation with a specific part is
		// not checked.
		boolean isAllowedByScripting = possibleFileExports.contains(docId + "export" + representationPosition + "export" + p);
		boolean isAllowedByScripting1 = possibleFileExports.contains(docId + "export" + representationPosition + "export" + "-1");
		boolean isAllowedByScripting2 = possibleFileExports.contains(docId + "export" + "-1" + "export" + "-1");
		return !isAllowedByScripting && !isAllowedByScripting1 && !isAllowedByScripting2;
	}

	private boolean isRepresentationSelected(ExportSelectedRepressentationEntry selectedRepEntry)
	{
		return selectedRepEntry != null;
	}
	
	private boolean isValidContentObjectName(ExportItem exportItem)
	{
		return exportItem.getContentObjectName() != null && !exportItem.getContentObjectName().isEmpty();
	}

	/**
	 * The item's document id comes from its document when set, else from its stored id, and all of
	 * name, id, representation and part number must match.
	 */
	private boolean isValidItemValues(ExportItem exportItem, IDocumentID documentId, int representationNumber, int partNo)
	{
		IDocumentID exportItemId = (exportItem.getDocument() != null ? exportItem.getDocument().getDocumentID() : exportItem.getDocId());
		return isValidContentObjectName(exportItem) && (exportItemId.equals(documentId)) && (exportItem.getRepresentation() == representationNumber) && (exportItem.getPartDocumentNr() == partNo);
	}

	/**
	 * Wraps the copy failure so callers see only EvitaWebException.
	 */
	private void write2Stream(InputStream input) throws EvitaWebException
	{
		try
		{
			PDFHelper.write2Stream(input, response.getOutputStream());
		}
		catch (IOException iOException)
		{
			throw new EvitaWebException(iOException);
		}
	}
}
