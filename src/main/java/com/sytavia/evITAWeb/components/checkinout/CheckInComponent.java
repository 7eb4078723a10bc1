/*
 * Drives the check-in dialog for a document that is checked out: it validates rights, builds the
 * descriptor mask, uploads new content and stores it either over the existing document or as a new
 * version. `initialize` must run first; it fixes the archive class, the read-only state, the
 * default option states and the check-in scripting. Check-in is either one step (`checkin`) or two
 * steps (`prepareCheckin`, then `commitAndCheckinPreparedDocument` or `canclePreparedCheckin`).
 * Both paths run the same order: resolve the uploaded file, initialise the retention date, run
 * upload and submit scripting, build the document in `checkinInner`, set dates and version flags,
 * then commit, check in, delete the upload and update cached result tables. The steps share the
 * file name, the uploaded path, the radio selection and `preparedDocument` through fields.
 */
package com.sytavia.evITAWeb.components.checkinout;

import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentHitList;
import com.sytavia.blueline.IDocumentImportFilter;
import com.sytavia.blueline.IDocumentPart;
import com.sytavia.blueline.IRepresentation;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.metaDataComponents.IArchiveDlg;
import com.sytavia.blueline.metaDataComponents.IDocumentTemplate;
import com.sytavia.cube.client.objects.DocumentVersionIdentifier;
import com.sytavia.cube.client.objects.filing.DocumentTemplate;
import com.sytavia.cube.server.common.upload.UploadHelper;
import com.sytavia.cube.server.common.upload.UploadInfo;
import com.sytavia.cube.server.directory.components.DirectoryDocumentListComponent;
import com.sytavia.cube.server.dms.descriptormapping.DescriptorMappingHelper;
import com.sytavia.cube.server.dms.documenttemplate.Office2007DocTemplate;
import com.sytavia.cube.server.dms.keychange.ChangedDescriptors;
import com.sytavia.cube.server.recordsmanagement.components.CubeFolderDocumentListComponent;
import com.sytavia.cube.server.scripting.ScriptingHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.TabCacheObject;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.api.archive.IFileUploadProperties;
import com.sytavia.evITAWeb.api.checkin.ICheckinDescription;
import com.sytavia.evITAWeb.api.checkin.ICheckinDlg;
import com.sytavia.evITAWeb.api.dialogs.IDialogCheckBox;
import com.sytavia.evITAWeb.api.dialogs.IDialogRadioButton;
import com.sytavia.evITAWeb.components.archive.FileUploadProperties;
import com.sytavia.evITAWeb.components.archive.objects.dms.FullTextIndexing;
import com.sytavia.evITAWeb.components.common.base.mask.MaskWithDocumentValue;
import com.sytavia.evITAWeb.components.common.table.rows.Row;
import com.sytavia.evITAWeb.components.editcontent.EditContentComponent;
import com.sytavia.evITAWeb.components.searchresult.DocumentListSessionObject;
import com.sytavia.evITAWeb.components.task.documents.TaskInformationObjectList;
import com.sytavia.evITAWeb.components.workflow.documentlist.CubeDocumentList;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.framework.rights.EvitaMenuitemRights;
import com.sytavia.evITAWeb.scripting.ScriptingBase;
import com.sytavia.evITAWeb.scripting.checkin.CheckinScripting;
import com.sytavia.evITAWeb.workflow.objects.DialogCheckBox;
import com.sytavia.evITAWeb.workflow.objects.DialogRadioButton;
import com.sytavia.foldermanager.IElement;
import com.sytavia.sedna.client.bluelineimpl.document.Document;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CheckInComponent extends MaskWithDocumentValue implements ICheckinDlg
{
	private IDialogCheckBox checkBoxLeaveDocument = new DialogCheckBox();
	private IDialogCheckBox checkBoxMarkAsActual = new DialogCheckBox();
	private IDialogCheckBox checkBoxRelease = new DialogCheckBox();
	private IDialogCheckBox checkBoxtMutability = new DialogCheckBox();
	/**
	 * Set only at the end of `commitAndCheckinDocument`, so it stays null until a check-in has
	 * been committed.
	 */
	private IDocument checkedInDocument;
	/**
	 * Carries the file upload properties, the document date and the retention base date, which
	 * scripting may also set.
	 */
	private CheckinDescription checkinDescription;
	/**
	 * Name of the uploaded file; null or empty means there is no content to check in.
	 * `handleFileNameAndSize` may rewrite it to the name without its prefix.
	 */
	private String fileName;
	private long fileSize;
	/**
	 * This radio button and the one below choose between a new version and overwriting the
	 * checked-out document; `checkinInner`, `updateDocumentValues` and `archiveDocument` all
	 * branch on `radioButtonMakeNewVersion`.
	 */
	private IDialogRadioButton radioButtonMakeNewVersion = new DialogRadioButton();
	private IDialogRadioButton radioButtonOverride = new DialogRadioButton();
	/**
	 * Entered as text in the session's date format; an empty or null value means no retention date
	 * was entered.
	 */
	private String retentionDate = "";
	private boolean showExtendedOptionsExpanded = false;
	/**
	 * Absolute path of the renamed upload, set only by `handleFileNameAndSize`; the
	 * prepared-check-in methods rebuild the file from it.
	 */
	private String uploadedFilePath;
	private String versionComment = "";
	private boolean visible = true;
	/**
	 * Set by `prepareCheckin`. `commitAndCheckinPreparedDocument`, `canclePreparedCheckin`,
	 * `deleteFile` and `checkDocumentContent` dereference it without a null check, so
	 * `prepareCheckin` must run before them.
	 */
	private IDocument preparedDocument = null;
	/**
	 * A negative value leaves the release status untouched when a new version is committed; any
	 * other value, including the default 0, is applied.
	 */
	private int releaseStatus;
	private IDialogCheckBox checkBoxChangeDescriptors = new DialogCheckBox();
	private DocumentTemplate documentTemplate = null;
	/**
	 * Only read and written through its accessors; `checkin` and `prepareCheckin` use their own
	 * parameter instead.
	 */
	private UploadInfo uploadInfo = null;
	private boolean showFileUpload = true;

	public CheckInComponent()
	{
		checkinDescription = new CheckinDescription();
	}
	
	/**
	 * Strips every representation so new content can replace it; `checkinInner` calls this when
	 * overwriting. Removal runs from the highest index downward so that each removal leaves the
	 * indexes still to be visited unchanged.
	 */
	public static void removeAllRepresentations(IDocument document)
	{
		//Representations are removed from the last index down to the first
		int nRepresentationCount = document.getRepresentationCount();
		// Only these two document implementations are handled; any other `IDocument` keeps its
		// representations.
		if (document instanceof Document) {
			Document blueDocument = (Document) document;
			for (int i = nRepresentationCount-1; i >= 0; --i) {
				blueDocument.removeRepresentation(i);
			}
		} else if (document instanceof de.serac.bluelineimpl.Document) {
			de.serac.bluelineimpl.Document blueDocument =
					(de.serac.bluelineimpl.Document) document;
			for (int i = nRepresentationCount-1; i >= 0; --i) {
				blueDocument.removeRepresentation(i);
			}
		}
	}

	/**
	 * Hands the document to the check-in scripting before the init script runs, so the script can
	 * read it.
	 */
	@Override
	public void callOnInitScripting(IDocument document) throws EvitaWebException
	{
		ScriptingBase scripting = getScripting();
		if( scripting instanceof CheckinScripting )
			((CheckinScripting)scripting).setDocument(document);
		
		scriptOnInit();
	}

	/**
	 * One-step check-in. The temporary file is resolved first because upload scripting and content
	 * import need it. The retention date is initialised before scripting so a script can override
	 * it. A stop action from the upload, submit or check-in scripts returns before anything is
	 * committed. Descriptor mapping from the uploaded file runs only when `uploadInfo` is given.
	 */
	@Override
	public IBasicAction checkin(UploadInfo uploadInfo) throws EvitaWebException
	{
		IDocument blueDocument = document;
		File tmpFile = createTemporaryFile(blueDocument);

		initRetentionDate();
		
		IBasicAction cancelAction = executeScriptingForUploadAndArchiveAndValidateDocument(blueDocument, tmpFile);
		if (ScriptingHelper.isStopFurtherAction(cancelAction))
			return cancelAction;
		
        IDocument newDocument = checkinInner(tmpFile, blueDocument);
        updateDocumentValues(newDocument);
        
        // Runs after `updateDocumentValues`, so the script sees the document's date, retention and
        // version flags.
        IBasicAction checkinAction = executeScriptingOnCheckin(newDocument);
        if (ScriptingHelper.isStopFurtherAction(checkinAction))
            return checkinAction;
        
        if (uploadInfo != null) 
        {
        	DescriptorMappingHelper.mapDescriptorOnCheckin(getCheckinDescription().getFileUploadProperties(), 
        			tmpFile, uploadInfo, getTabSession(), webSession, newDocument, this);
        }
		
		commitAndCheckinDocument(newDocument, tmpFile);
		return checkinAction;
	}

	/**
	 * Returns null when no check-in scripting is loaded or when the script itself returns null.
	 * Otherwise it returns the script's action, which callers test for a stop request.
	 */
	public IBasicAction executeScriptingOnCheckin(IDocument newDocument) throws EvitaWebException
	{
		IBasicAction checkinAction = null;
		if( getScripting() instanceof CheckinScripting )
		{
			CheckinScripting checkinScripting = (CheckinScripting)getScripting();
			checkinScripting.setDocument(newDocument);
			IBasicAction action = checkinScripting.onCheckin(newDocument);
			if (action != null) {
				checkinAction = action;
			}
		}
		return checkinAction;
	}

	/**
	 * Applies the dialog's date, retention and version options to the built document. On Sedna,
	 * the mark-as-current checkbox takes precedence. A new version without that checkbox is set to
	 * not current, and an overwrite without it keeps its current flag.
	 */
	private void updateDocumentValues(IDocument newDocument) throws EvitaWebException
	{
		setDocumentDate(newDocument, radioButtonMakeNewVersion.isChecked());
        handleRetentionDate(newDocument);
		
		if (webSession.getDMSSession().isSedna()) {
			if (versionComment != null) {
				newDocument.setVersionComment(versionComment);
			}

			if (getMarkAsActualVersionCheckBox().isChecked()) {
				newDocument.setCurrentVersion(true);
			} else if (radioButtonMakeNewVersion.isChecked()) {
				newDocument.setCurrentVersion(false);
			}
		}
	}

	/**
	 * runs the upload scripting and onSubmit and checks that the document is
	 * checked out
	 * 
	 * @param blueDocument
	 * @param tmpFile
	 * @throws com.sytavia.evITAWeb.EvitaWebException
	 */
	private IBasicAction executeScriptingForUploadAndArchiveAndValidateDocument(IDocument blueDocument, File tmpFile) throws EvitaWebException
	{
		IBasicAction uploadAndArchiveAndValidateDocumentResponse = null;
		// Upload scripting runs only when there is a file. If it asks to stop, the uploaded file
		// is removed at once, and the document check and the submit script are skipped.
		if (tmpFile != null) {
			uploadAndArchiveAndValidateDocumentResponse = UploadHelper.handleScripting(webSession, blueDocument, tmpFile);
			if (ScriptingHelper.isStopFurtherAction(uploadAndArchiveAndValidateDocumentResponse)) {
				deleteTmpFileSilently(tmpFile);
				return uploadAndArchiveAndValidateDocumentResponse;
			}
		}
		
		// The checked-out test comes after upload scripting, so a script that cancels the upload
		// avoids this error.
		if( !BluelineHelper.isCheckedOut(blueDocument, webSession.getDMSSession().getSession()) )
		{
			throw new EvitaWebException( EvitaWebHelper.getLocalizedText(webSession.getLocalization(), "TXT_ERR_DOC_NOT_CHECKED_OUT" ));
		}
		
		// A non-null submit response replaces the upload scripting response, so only one action is
		// returned.
		IBasicAction onSubmitResponse = scriptOnSubmit();
		if (onSubmitResponse != null) {
			uploadAndArchiveAndValidateDocumentResponse = onSubmitResponse;
        }
        return uploadAndArchiveAndValidateDocumentResponse;
    }
    
	/**
	 * Returns null for an index-only document with no file name, so the caller checks in
	 * descriptors only.
	 */
	private File createTemporaryFile(IDocument blueDocument) throws EvitaWebException
	{
		File tmpFile = null;
		//check if checkin only 
		if (isCreateTempFile(blueDocument)) {
			tmpFile = createTempFile();
    }
		return tmpFile;
	}
	
	/**
	 * Example: an index-only document with fileName "a.pdf" gives true. Any document that is not
	 * index-only gives true even without a name, and `createTempFile` then throws "no file to
	 * checkin".
	 */
	private boolean isCreateTempFile(IDocument blueDocument) {
		return (!blueDocument.isIndexOnly()) || (this.fileName != null && !this.fileName.isEmpty() );
	}
	
	/**
	 * Updates every cached tab table that shows the old document, provided that table's version
	 * mode accepts the new one. The document is swapped in the structures of the owning list
	 * component. The row object and ID then change, and the row is also stored under the new ID.
	 */
	public static void replaceDocumentWithNewerVersion(WebSession webSession, IDocument oldDocument, IDocument checkedInDocument)
	{
		for (TabCacheObject cache : webSession.getCache().getTabCache().values())
		{
			if( !(cache instanceof TabCacheObject) ) {
				continue;
			}
			
			final TabCacheObject tco = cache;
			if( tco.getTable() == null ) {
				continue;
			}
			
			// Tables without a row for the old ID are skipped, as are tables whose grid pins a
			// different version.
			Row row = tco.getTable().getIdRowMap().get(oldDocument.getID());
			if (row != null && isReplaceDocumentWithNewVersion(checkedInDocument, tco)) {
				if( tco.getTable().getComponent() instanceof CubeFolderDocumentListComponent ) {
					CubeFolderDocumentListComponent c = (CubeFolderDocumentListComponent)tco.getTable().getComponent();
					
					for(IDocumentHitList hitList : c.getHitsList().getDocumentHitsMap().values()) {
						hitList.replaceInformationObject(oldDocument, checkedInDocument);
					}
					
					// The folder element found under the old ID is also stored under the new ID,
					// so the folder view can resolve the new version.
					IElement docElement = c.getDocumentElements().get(oldDocument.getID());
					c.getDocumentElements().put(checkedInDocument.getID(), docElement);
				} else if( tco.getTable().getComponent() instanceof DirectoryDocumentListComponent ) {
					DirectoryDocumentListComponent c = (DirectoryDocumentListComponent)tco.getTable().getComponent();
					c.replaceDocumentWithNewerVersion(oldDocument, checkedInDocument);
				} else if( tco instanceof DocumentListSessionObject ) {
					final DocumentListSessionObject c = (DocumentListSessionObject)tco; 
					for(IDocumentHitList hitList : c.getHitsList().getDocumentHitsMap().values()) {
						hitList.replaceInformationObject(oldDocument, checkedInDocument);
					}
				} else if( tco.getTable().getComponent() instanceof TaskInformationObjectList ) {
					final TaskInformationObjectList l = (TaskInformationObjectList) tco.getTable().getComponent();
					
					l.getInformationObject().remove(oldDocument.getID());
					l.getInformationObject().put(checkedInDocument.getID(), checkedInDocument);
				} else if( tco.getTable().getComponent() instanceof CubeDocumentList ) {
					final CubeDocumentList l = (CubeDocumentList) tco.getTable().getComponent();
					l.replaceDocumentWithNewerVersion(oldDocument, checkedInDocument);					
				}
				
				// Runs for every matching table, whichever branch (if any) handled the component.
				row.setObject(checkedInDocument);
				row.setId(checkedInDocument.getID());
				tco.getTable().getIdRowMap().put(checkedInDocument.getID(), row);
			}
		}
	}

	/**
	 * NEWEST_VERSION and any unlisted mode replace the document. EXACT_VERSION never does, and
	 * CURRENT_VERSION replaces it only when the checked-in document is flagged as current.
	 */
	private static boolean isReplaceDocumentWithNewVersion(IDocument checkedInDocument, final TabCacheObject tco) {
		boolean replaceWithNewerDocument = false;
		DocumentVersionIdentifier documentVersionIdentifier = tco.getGridState().getDocumentVersionIdentifier();
		switch (documentVersionIdentifier) {
			case NEWEST_VERSION :
				replaceWithNewerDocument = true;
				break;

			case EXACT_VERSION :
				replaceWithNewerDocument = false;
				break;

			case CURRENT_VERSION :
				replaceWithNewerDocument = checkedInDocument.isCurrentVersion();
				break;

			default:
				replaceWithNewerDocument = true;
				break;
		}
		return replaceWithNewerDocument;
	}
	
	/**
	 * Builds the document to be committed. With a file, the import filter turns it into a document
	 * part, and a template on the original first part is carried over. Overwrite reuses the same
	 * document object and clears its representations. New version asks the server for a new
	 * version and adds mask descriptors that it lacks. Finally the imported part is attached as a
	 * new representation and full-text handling runs.
	 */
	public IDocument checkinInner(File tmpFile, IDocument blueDocument) throws EvitaWebException 
	{
		IDocumentTemplate template = null;
		IDocumentPart documentPart = null;
        if (tmpFile != null) {
            IDocumentImportFilter documentImportFilter = getDocumentServer().getDocumentImportFilter(2);
            documentImportFilter.init(tmpFile);
            // Only the first part produced from the file is used.
            documentPart = documentImportFilter.getNextDocumentPart();
            IDocumentPart originalDocumentPart = getFirstDocumentPart(blueDocument);
            // Template handling needs an original part whose template name is neither null nor
            // empty.
            if (originalDocumentPart != null && originalDocumentPart.getDocumentTemplate() != null && !"".equals(originalDocumentPart.getDocumentTemplate())) {
                template = handleDocumentTemplateOnCheckin(documentPart, originalDocumentPart, tmpFile);
            }
        }
        IDocument newDocument = blueDocument;

        if (!radioButtonMakeNewVersion.isChecked()) {

            newDocument = blueDocument;
            removeAllRepresentations(newDocument);
            if (template != null) {
                // Template mapping may have changed mask values, so on overwrite the changed
                // descriptors are copied onto the document.
                ChangedDescriptors descriptorList = getChangedDescriptors(false, newDocument);
                mapChangedDescriptorsOnInformationObject(LOG, descriptorList, newDocument);
            }
        } else {
            newDocument = getDocumentServer().getNewDocumentVersion(blueDocument, getSession());
            // Collects the mask's changed and added descriptors. A descriptor is added only when
            // the new version does not already have it, so existing descriptors of the new version
            // keep their values.
            ChangedDescriptors descriptorList = updateKeys(false);
            List changedDesctiptors = descriptorList.getChangedDescriptors();
            changedDesctiptors.addAll(descriptorList.getAddedDescriptors());
            for (int x = 0; x < changedDesctiptors.size(); x++) {
                IValueDescriptor newDesc = (IValueDescriptor)changedDesctiptors.get(x);
                if (newDocument.getDescriptor(newDesc.getDescriptor()) == null) {
                    newDocument.addDescriptor(newDesc);
                }
            }
        }
        // The representation is added after the branch above, so the overwrite's
        // `removeAllRepresentations` cannot delete it.
        if (tmpFile != null) {
            addRepresentationWithPartDocument(blueDocument, newDocument, documentPart);
        }

		 FullTextIndexing.handleFullText(newDocument);
		
		return newDocument;
	}

	/**
	 * Takes the extension from `fileName` and the description from the original's first
	 * representation. When overwriting, `blueDocument` is `newDocument` and was already emptied,
	 * so the description stays "".
	 */
	private void addRepresentationWithPartDocument(IDocument blueDocument, IDocument newDocument, IDocumentPart documentPart) {
		String fileExtension = getFileExtension();
		String description = "";
		IRepresentation[] representation = blueDocument.getRepresentationList();
		if (representation.length >= 1) {
		    IRepresentation representation1 = representation[0];
		    description = representation1.getDescription();
		}
		IRepresentation representation2 = newDocument.addRepresentation(fileExtension, description);
		representation2.addPartDocument(documentPart);
	}

	/**
	 * Puts the original template name on the new part and loads that template. If the template
	 * exists, its GUID and display name go into `documentTemplate`. When the mapping action is one
	 * of the two values that `isMappingActive` accepts, the file's document properties are mapped
	 * into the mask.
	 */
	private IDocumentTemplate handleDocumentTemplateOnCheckin(IDocumentPart documentPart, IDocumentPart originalDocumentPart, File tmpFile) throws EvitaWebException {
		IDocumentTemplate template = null;
		documentPart.setDocumentTemplate(originalDocumentPart.getDocumentTemplate());
		template = webSession.getDMSSession().getDocumentServer().getDocumentTemplate(originalDocumentPart.getDocumentTemplate(), webSession.getDMSSession().getSession());
		if( template != null ) {
			documentTemplate = new DocumentTemplate();
			documentTemplate.setGuid(template.getGUID());
			documentTemplate.setDisplayName(template.getDisplayString(webSession.getDMSSession().getSession()));
			Office2007DocTemplate.FileObject wordDocument = new Office2007DocTemplate.FileObject();
			// The file stream is closed by the try block; the stream returned from the mapping is
			// closed separately by `closeStream`.
			try (InputStream inputStream = (InputStream)(new FileInputStream(tmpFile))) {
				wordDocument.setStream(inputStream);
				wordDocument.setFileName(tmpFile.getName());
				if ((template.getMappingAction() == 2 || template.getMappingAction() == 3)) {
					closeStream(Office2007DocTemplate.mapDocumentProperties(wordDocument, webSession, template, this, false, null, null));
				}
			}
			catch (IOException ex) {
				// The I/O error is logged and rethrown wrapped, which aborts the check-in.
				LOG.error("", ex);
				throw new EvitaWebException(ex);
			}
		}
		return template;
	}

	/**
	 * Returns null for a null document, for a document without representations, or when the first
	 * representation has no parts.
	 */
	private IDocumentPart getFirstDocumentPart(IDocument checkedDocument) {
		IDocumentPart originalDocumentPart = null;
		if (checkedDocument != null && checkedDocument.getRepresentationCount() > 0) {
		    IRepresentation originalRepresentation = checkedDocument.getRepresentation(0);
		    if (originalRepresentation.getPartDocumentCount() > 0) {
		        originalDocumentPart = originalRepresentation.getPartDocument(0);
		    }
		}
		return originalDocumentPart;
	}

	public IDocument getCheckedInDocument()
	{
		return checkedInDocument;
	}

	public ICheckinDescription getCheckinDescription()
	{
		return checkinDescription;
	}

	public String getFileName()
	{
		return fileName;
	}

	public long getFileSize()
	{
		return fileSize;
	}

	public IDialogCheckBox getLeaveDocumentCheckedOutCheckBox() throws EvitaWebException
	{
		return checkBoxLeaveDocument;
	}

	public IDialogRadioButton getMakeNewVersionRadioButton() throws EvitaWebException
	{
		return radioButtonMakeNewVersion;
	}

	public IDialogCheckBox getMarkAsActualVersionCheckBox() throws EvitaWebException
	{
		return checkBoxMarkAsActual;
	}

	public IDialogCheckBox getMutabilityCheckBox() throws EvitaWebException
	{
		return checkBoxtMutability;
	}

	public IDialogRadioButton getOverwriteRadionButton() throws EvitaWebException
	{
		return radioButtonOverride;
	}

	public IDialogCheckBox getReleaseVersionCheckBox() throws EvitaWebException
	{
		return checkBoxRelease;
	}

	public String getRetentionDate()
	{
		return retentionDate;
	}

	public String getUploadedFilePath()
	{
		return uploadedFilePath;
	}

	public String getVersionComment()
	{
		return versionComment;
	}

	/**
	 * Loads the archive class from the document when none is set yet. The mask is read-only when
	 * right 16 is missing or the document is frozen. A read-only mask is allowed only if the user
	 * may view documents with their keys; otherwise a localized error is thrown. The dialog
	 * options, scripting and upload properties are then set up.
	 */
	@Override
	public boolean initialize() throws EvitaWebException
	{
		if( archiveClass == null )
		{
			archiveId = document.getClassID();
			archiveClass = getArchivClass();
		}

		if( !readonly )
			readonly = !document.hasRight(isession, 16L);

		if( !readonly )
			readonly = BluelineHelper.isDocumentFrozen(document);

		if( readonly && !EvitaMenuitemRights.canShowDocumentWithKeys(doxisServer) )
		{
			String errorMessageReadOnly = getWebSession().getLocalization().getLocaleString("TXT_TATE_USER_HAS_INSUFFICIENT_RIGHTS");
			throw new EvitaWebException(errorMessageReadOnly);
		}
			

		boolean hasApprovarRights = document.hasRight(isession, 32L);
		// Without an archive class or right 32 the mask shows the document's own descriptors.
		// Otherwise the class's check-in dialog is used, and if no dialog is found the document's
		// descriptors are shown under the class's ID and names.
		if( archiveClass == null || !hasApprovarRights )
		{
			useDocumentDescriptors(document.getDescriptorList());
		}
		else
		{
			boolean useArchiveClass = useArchivClass(archiveClass);
			if( !useArchiveClass )
			{
				useDocumentDescriptors(document.getDescriptorList());
				setId(archiveClass.getID());
				setName(archiveClass.getName());
				setDisplayName(archiveClass.getDisplayString(getSession()));
			}
		}

		initializeUIElements();

		loadScripting();
		if( getScripting() instanceof CheckinScripting )
			((CheckinScripting)getScripting()).setDocument(document);
		IFileUploadProperties fileUploadProperties = FileUploadProperties.createFileUploadProperties(document, webSession, true);
		checkinDescription.setFileUploadProperties(fileUploadProperties);
		
		return true;
	}

	public boolean isShowExtendedOptionsExpanded()
	{
		return showExtendedOptionsExpanded;
	}

	public boolean isVisible()
	{
		return visible;
	}

	public void setCheckedInDocument(IDocument checkedInDocument)
	{
		this.checkedInDocument = checkedInDocument;
	}

	public void setFileName(String fileName)
	{
		this.fileName = fileName;
	}

	public void setFileSize(long fileSize)
	{
		this.fileSize = fileSize;
	}

	public void setRetentionDate(String retentionDate)
	{
		this.retentionDate = retentionDate;
	}

	public void setShowExtendedOptionsExpanded(boolean showExtendedOptionsExpanded)
	{
		this.showExtendedOptionsExpanded = showExtendedOptionsExpanded;
	}

	public void setVersionComment(String versionComment)
	{
		this.versionComment = versionComment;
	}

	public void setVisible(boolean visible)
	{
		this.visible = visible;
	}

	/**
	 * Overwrites are committed as they are. A new version gets `releaseStatus` first unless that
	 * value is negative.
	 */
	private void archiveDocument(IDocument blueDocument, boolean makeNewDocumentVersion) 
	{
		if( !makeNewDocumentVersion ){
			blueDocument.commit();
		}
		else {
			if(releaseStatus < 0) {
				blueDocument.commit();
			}
			else {
		    blueDocument.setReleaseStatus(releaseStatus);
				blueDocument.commit();
			}
		}
	}

	/**
	 * Parses strictly in the session's date format and returns null rather than throwing on
	 * unreadable text. Text after a valid date is ignored, because the parse position's end is not
	 * checked.
	 */
	private Date formatDate(String temporaryRetentionDate) {
		Date retentionBaseDate;
		DateFormat df = new SimpleDateFormat(getWebSession().getDateFormat());
		df.setLenient(false);
		ParsePosition pp = new ParsePosition(0);
		retentionBaseDate = df.parse(temporaryRetentionDate, pp);
		return retentionBaseDate;
	}

	/**
	 * Examples: "report.v2.pdf" gives ".pdf", while ".profile" (dot at index 0) and "README" give
	 * "". This is called only when a temporary file exists, which requires a non-empty `fileName`.
	 */
	private String getFileExtension()
	{
		int extensionIndex = fileName.lastIndexOf('.');
		String fileExtension = "";
		if (extensionIndex > 0) {
			fileExtension = fileName.substring(extensionIndex);
		}
		return fileExtension;
	}

	/**
	 * checks if retention date must be set according to scripting or the
	 * entered retention date
	 * 
	 * @param blueDocument
	 * @throws com.sytavia.evITAWeb.EvitaWebException
	 */
	private void handleRetentionDate(IDocument blueDocument) throws EvitaWebException {
		Date retentionBaseDate = null;
		// A date set by scripting wins over the entered text. Entered text that does not parse
		// throws, even though `initRetentionDate` silently left it null.
		if ((((CheckinDescription)getCheckinDescription()).isRetentionBaseDateSetInScript())) {
            retentionBaseDate = getCheckinDescription().getRetentionBaseDate();
        } else if (retentionDate != null && !retentionDate.isEmpty()) {
            retentionBaseDate = formatDate(retentionDate);
        if (retentionBaseDate == null) {
            throw new EvitaWebException("error parsing retentionDate");
        }
    }       
    // When a date is present it is set and verification is switched on. With no date, verification
    // is switched off on non-Sedna servers and left unchanged on Sedna.
    if (retentionBaseDate != null) {
			BluelineHelper.setRetentionBaseDate(documentServer, blueDocument, retentionBaseDate);
			blueDocument.setVerifyRetentionBaseDate(true);
		} else  if (!getWebSession().getDMSSession().isSedna()) {
			blueDocument.setVerifyRetentionBaseDate(false);
    }
	}

	/**
	 * Derives the enabled and checked state of each option from the document's rights and
	 * mutability and from the server type. Overwrite is preferred as the default whenever it is
	 * enabled.
	 */
	private void initializeUIElements()
	{
		boolean isSedna = BluelineHelper.isSednaServer(documentServer);
       
		// Overwrite needs both mutability 5 and right 8388608 on the document.
		boolean canOverride = (   document.getMutability() == 5
				                   && document.hasRight(webSession.getDMSSession().getSession(), 8388608L));
		radioButtonOverride.setEnabled(canOverride);


		boolean hasInstanceRightsForCreatingVersion = BluelineHelper.hasInstanceRightsForCreatingVersion(webSession, document);
		boolean hasInstanceRightsForCreatingWorkingVersion = BluelineHelper.hasInstanceRightsForCreatingWorkingVersion(webSession, document);

		boolean canCreateAnyVersion = (   hasInstanceRightsForCreatingVersion
									   || hasInstanceRightsForCreatingWorkingVersion );

		boolean canCreateVersion = canCreateAnyVersion;
		radioButtonMakeNewVersion.setEnabled(canCreateVersion);

       
		if (radioButtonOverride.isEnabled()) {
			radioButtonOverride.setChecked(true);
		} else if (radioButtonMakeNewVersion.isEnabled()) {
			radioButtonMakeNewVersion.setChecked(true);
       }

		boolean canCreateWorkingAndConsolidatedVersions = isSedna
				&& hasInstanceRightsForCreatingWorkingVersion
				&& hasInstanceRightsForCreatingVersion;

		
		// Release is editable only on Sedna, with both version rights and new version selected. It
		// is pre-checked whenever new version is selected and the version right is held.
		checkBoxRelease.setEnabled(canCreateWorkingAndConsolidatedVersions && radioButtonMakeNewVersion.isChecked());
		checkBoxRelease.setChecked(radioButtonMakeNewVersion.isChecked() && hasInstanceRightsForCreatingVersion);

		checkBoxMarkAsActual.setEnabled(radioButtonMakeNewVersion.isChecked() && isSedna && hasInstanceRightsForCreatingVersion);
		// Example: on Sedna with new version selected and the version right held, the box is
		// checked. Without the version right it is unchecked. In any other case it mirrors whether
		// the document is the current version.
		checkBoxMarkAsActual.setChecked(!isSedna || !radioButtonMakeNewVersion.isChecked() || !hasInstanceRightsForCreatingVersion
				? (!hasInstanceRightsForCreatingVersion ? false : document.isCurrentVersion())
				: true);

       // Freezing is offered only on Sedna, with the freeze right, when the class's default
       // mutability is not 3, the value `commitAndCheckinDocument` writes when freezing.
       boolean canFreeze = (document.getArchiveClass().getDefaultMutability() != 3
    		   				&& isSedna
    		   				&& webSession.checkRight("ID_FreezeDocumentVersion"));
       checkBoxtMutability.setEnabled(canFreeze);
       
	}

	/**
	 * Passes the parsed entered date, or null, to the description before scripting runs, so
	 * scripts can read or replace it. A parse failure here gives null; `handleRetentionDate`
	 * reports it later.
	 */
	private void initRetentionDate()
	{
		Date temporaryRetentionDate = null;
		if (retentionDate != null && !retentionDate.isEmpty()) {
		   temporaryRetentionDate = formatDate(retentionDate);
		}
		((CheckinDescription)getCheckinDescription()).initRetentionBaseDate(temporaryRetentionDate);
	}

	/**
	 * looks up the checkin scripting in the scripting config of the session
	 */
	private void loadScripting() throws EvitaWebException
	{
		if( webSession.getScriptingConfig() != null ) 
		{
			CheckinScripting scripting = webSession.getScriptingConfig().findCheckinScripting(doxisServer, this);
			// When no matching scripting is found, any scripting already set is kept.
			if( scripting != null ) 
			{
				setScripting(scripting);
			}
		}
		else	
    {
			LOG.debug("no scripting config found");
    	}
	}

	/**
	 * The date is set only for new versions, from the description if present and otherwise from
	 * the current time; overwrites keep their date.
	 */
	private void setDocumentDate(IDocument blueDocument, boolean makeNewVersion) {
        if (makeNewVersion) {
            if (getCheckinDescription().getDocumentDate() != null) {
                blueDocument.setDocumentDate(getCheckinDescription().getDocumentDate());
			} else {
                blueDocument.setDocumentDate(new Date());
    }
		}
	}

	/**
	 * Returns false when there is no class or no usable dialog, letting `initialize` fall back to
	 * document descriptors. The dialog found is cached in `archiveDialog`, and the mask controls
	 * are built from it and filled.
	 */
	private boolean useArchivClass(IArchiveClass archivClass) throws EvitaWebException {
        if (archivClass == null) {
            return false;
		}

        if (archiveDialog == null) {
			archiveDialog = findDocumentClassDialog(archivClass);
        }
        if (archiveDialog == null) { 
        	return false;
    }
		setId(archivClass.getID());
    	setName(archiveClass.getName());
		setDisplayName(archiveClass.getDisplayString(getSession()));

		LOG.debug("archiveID = " + archivClass.getID());

		addBluelineComponents(archiveDialog);
		createEvitaWebControlsFromBlueLineControls2();
		// Descriptors without a control in the dialog are added to the mask, except in
		// `EditContentComponent`.
		if (!(this instanceof EditContentComponent)) {
			addDescriptorsNotAvailableAsControls(true);
		}
		fillEvitaWebControls();
		return true;
	}

	/**
	 * Resolves the uploaded file in the upload folder for this user and sub-session, then hands it
	 * to `handleFileNameAndSize` to normalise its name. A missing name is an error here.
	 */
	protected File createTempFile() throws EvitaWebException
	{
		if( fileName == null || fileName.isEmpty() )
		{
			throw new EvitaWebException("no file to checkin");
		}
		else
		{
			String userId = webSession.getDMSSession().getSession().getUser().getID();
	        String filePath = UploadHelper.getUploadedFilePath(fileName, webSession.getEvitaWebSession(), userId, webSession.getSubSessionName());
			File tmpFile = new File(filePath);	        
	        String sourceFilePath = "";
	        return handleFileNameAndSize(fileName, tmpFile, sourceFilePath);
		}
	}
	
	/**
	 * Tries the dialog names in this fixed order and returns the first one the class defines, or
	 * null if none exists.
	 */
	protected IArchiveDlg findDocumentClassDialog(IArchiveClass archivClass) {
        IArchiveDlg checkInDlg = null;
        String[] keyChangeDlgs = { "webCube-Archive", "evITAWeb-Archive", "webCube-KeyChange", "evITAWeb-KeyChange", "default" };
        LOG.debug("archiveClass:" + archivClass);
        for (int i = 0; i < keyChangeDlgs.length; i++) {
            String dlg = keyChangeDlgs[i];
            checkInDlg = archivClass.getArchiveDlg(dlg);
            if (checkInDlg != null) {
                LOG.debug("found keychangeDlg:" + dlg);
                break;
            }
        }
        return checkInDlg;
    }

	/**
	 * When the name has an underscore after its first character, the text up to and including the
	 * first underscore is dropped. Example: "123_report.docx" becomes "report.docx". The file is
	 * moved to that name, replacing any existing file, and registered in the uploaded-files cache.
	 * Name, path and size are then updated. Otherwise the file is returned unchanged and none of
	 * these fields change.
	 */
	protected File handleFileNameAndSize(String fileName, File tmpFile, String sourceFilePath) throws EvitaWebException
	{
		int sepIndex = fileName.indexOf('_');
		if(sepIndex > 0) {
			fileName = fileName.substring(sepIndex + 1);
			String userId = webSession.getDMSSession().getSession().getUser().getID();
	        String filePath = UploadHelper.getUploadedFilePath(fileName, webSession.getEvitaWebSession(), userId, webSession.getSubSessionName());	
	        File destFile = new File(filePath);
	        deleteOldExistingFile(destFile);
			// A failed rename is only logged; the fields below still point to the destination
			// path.
			if(!tmpFile.renameTo(destFile)) {
				LOG.debug("File could not be renamed from " + tmpFile.getName() + " to " + destFile.getName());
		}
			if(getWebSession() != null) {
	        getWebSession().getCache().getUploadedFilesCache().addFile(sourceFilePath, filePath);
			}
			tmpFile = new File(filePath);
			this.fileName = tmpFile.getName();
			this.uploadedFilePath = tmpFile.getAbsolutePath();
	        this.fileSize = tmpFile.length();
		}	
	    return tmpFile;
	}

	/**
	 * Clears the target before the rename in `handleFileNameAndSize`; a delete failure is rethrown
	 * and stops the check-in.
	 */
	private void deleteOldExistingFile(File file) throws EvitaWebException {
		if(file.exists()) {
           try {
			Files.delete(file.toPath());
           } catch(IOException e) {
        	   LOG.error("exception in checkDocumentContent", e);
        	   throw new EvitaWebException(e);
		}
	}
    }
    
	/**
	 * Deletes the file, then its folder if empty and named after the sub-session, then that
	 * folder's parent if empty and named after the user ID. Errors are logged and never rethrown,
	 * and a null file is ignored.
	 */
	private void deleteTmpFileSilently(File srcFile) {
		if (srcFile != null) {
			try {
				String parentAbsolutePath = srcFile.getAbsoluteFile().getParent();
				Files.delete(srcFile.toPath());
				File parentFragment = new File(parentAbsolutePath);
				if (parentFragment.isDirectory() && parentFragment.list().length == 0
						&& parentFragment.getName().equals(webSession.getSubSessionName())) {
					String userFolderPath = parentFragment.getAbsoluteFile().getParent();
					Files.delete(parentFragment.toPath());
					File userFragment = new File(userFolderPath);
					String userId = webSession.getDMSSession().getSession().getUser().getID();
					if (userFragment.isDirectory() && userFragment.list().length == 0
							&& userFragment.getName().equals(userId)) {
						Files.delete(userFragment.toPath());
					}
				}
			}
			catch(IOException e) {
				LOG.error("File can't be deleted", e);
			}
		}
	}
	
	/**
	 * First step of a two-step check-in. It builds the document and maps descriptors like
	 * `checkin`, but does not run the check-in script or commit. The result is kept in
	 * `preparedDocument` and registered in the uploaded-files cache for the tab, ready for
	 * `commitAndCheckinPreparedDocument`.
	 */
	public IBasicAction prepareCheckin(UploadInfo uploadInfo) throws EvitaWebException
	{
		File tmpFile = createTemporaryFile(document);

		initRetentionDate();

		IBasicAction cancelAction = executeScriptingForUploadAndArchiveAndValidateDocument(document, tmpFile);
		if (ScriptingHelper.isStopFurtherAction(cancelAction)) {
			deleteTmpFileSilently(tmpFile);
			return cancelAction;
		}
		
		IDocument blueDocument = checkinInner(tmpFile, document);
		updateDocumentValues(blueDocument);

		IBasicAction action = mapDescriptors(uploadInfo, blueDocument, tmpFile);
		// Assigned before the stop check because `canclePreparedCheckin` reads it.
		preparedDocument = blueDocument;
		
		if (action != null) {
			cancelAction = action;
			if (ScriptingHelper.isStopFurtherAction(cancelAction)) {
				//The document commit/archiving has been canceled.
				canclePreparedCheckin(true);
				return cancelAction;
			}
		}
		webSession.getCache().getUploadedFilesCache().addIDocument(getTabSession(), preparedDocument);
		return cancelAction;
	}

	/**
	 * Builds a temporary document with descriptors mapped from the file, tagged as version
	 * creation or document update according to the radio choice, and copies them onto the
	 * document. Global scripting may then stop the process; if it does not, the mask is refreshed
	 * from the document. Returns null when there is no upload info, no temporary document or no
	 * global scripting.
	 */
	private IBasicAction mapDescriptors(UploadInfo uploadInfo, IDocument blueDocument, File tmpFile) throws EvitaWebException {
		IBasicAction action = null;
		if (uploadInfo != null) 
        {
			DescriptorMappingHelper.DescriptorMappingOrigin origin = radioButtonMakeNewVersion.isChecked() 
					? DescriptorMappingHelper.DescriptorMappingOrigin.VERSION_CREATION 
					: DescriptorMappingHelper.DescriptorMappingOrigin.DOCUMENT_UPDATE;
			
			IDocument tmpDoc = DescriptorMappingHelper.getTempDocumentWithChangedDescriptors(
					tmpFile, uploadInfo, blueDocument, getCheckinDescription().getFileUploadProperties(), 
					webSession, false, origin);
        	
        	if (tmpDoc != null)
        	{
				DescriptorMappingHelper.copyDescriptors(tmpDoc, blueDocument, webSession);

				if (webSession.getGlobalScripting() != null) {
					action = DescriptorMappingHelper.executeScriptingOnDescriptorsMapped(webSession, getCheckinDescription().getFileUploadProperties(), tmpFile, blueDocument, this);
				}
				
				if (!ScriptingHelper.isStopFurtherAction(action)) {
					updateMaskFromTempInformationObject(blueDocument, false);
				}
			}
		}
		return action;
	}
	
	public IDocument getPreparedDocument() {
		return preparedDocument;
	}
	
	/**
	 * Second step after `prepareCheckin`. An index-only document has no file to remove, so no path
	 * is used. On Sedna the original document is refreshed afterwards.
	 */
	public void commitAndCheckinPreparedDocument() throws EvitaWebException
	{
		File tmpFile = null;
		if (!preparedDocument.isIndexOnly()) {
			tmpFile = new File(uploadedFilePath);
		}
		commitAndCheckinDocument(preparedDocument, tmpFile);
		if (webSession.getDMSSession().isSedna()) {
			document.refresh();
    }
	}

	/**
	 * Order matters: commit first, then check in unless the user keeps it checked out, then freeze
	 * on Sedna, then remove the upload. A document ID that differs from the original means a new
	 * version was made, and cached tables are pointed at it. The result is kept as
	 * `checkedInDocument`.
	 */
	private void commitAndCheckinDocument(IDocument checkedInDocument, File tmpFile) throws EvitaWebException
	{
		archiveDocument(checkedInDocument, radioButtonMakeNewVersion.isChecked());
		if (!getLeaveDocumentCheckedOutCheckBox().isChecked()) {
			getDocumentServer().checkinDocument(isession, checkedInDocument);
		}
		if (getMutabilityCheckBox().isChecked() && webSession.getDMSSession().isSedna()) {
			getDocumentServer().updateMutability(isession, checkedInDocument, 3); 
		}
		
		deleteTmpFileSilently(tmpFile);
		
		if (webSession.getDMSSession().isSedna()) {
			checkedInDocument.refresh();

		}
		
		if (!checkedInDocument.getDocumentID().getID().equals(document.getDocumentID().getID())) {
			CheckInComponent.replaceDocumentWithNewerVersion(webSession, document, checkedInDocument);
				}
		this.checkedInDocument = checkedInDocument;
			}

	/**
	 * checks whether the content of the prepared document is up to date with
	 * the mapping of its document template
	 * 
	 * @return boolean true if the document content is up to date
	 * @throws com.sytavia.evITAWeb.EvitaWebException
	 */
	public boolean checkDocumentContent() throws EvitaWebException {
		boolean upToDate = true;
		Office2007DocTemplate.FileObject wordDocument = new Office2007DocTemplate.FileObject();
		IRepresentation representation = null;
		// Checks only the first part of the default representation. The result stays true when
		// there is no representation, no template name, inactive mapping or no stream.
		if (preparedDocument.getRepresentationCount() > 0) {
			representation = preparedDocument.getRepresentation(preparedDocument.getDefaultRepresentation());
			IDocumentPart documentPart = representation.getPartDocument(0);
			if (StringUtils.isNotEmpty(documentPart.getDocumentTemplate())) {
				IDocumentTemplate template = webSession.getDMSSession().getDocumentServer().getDocumentTemplate(documentPart.getDocumentTemplate(), webSession.getDMSSession().getSession());
				if (isMappingActive(template)) {
					try (InputStream inputStream = documentPart.getRawDataAsStream()) {
						wordDocument.setStream(inputStream);
						wordDocument.setFileName(documentPart.getLongFilename());
						if (wordDocument.getStream() != null) {
							upToDate = Office2007DocTemplate.isDocumentUpToDate(wordDocument, template, this, Office2007DocTemplate.getDocumentTemplateMappingTypes(),getTabSession());
						}
					}
					catch (IOException ex) {
						LOG.error("exception in checkDocumentContent", ex);
						throw new EvitaWebException(ex);
					} finally {
						closeStream(wordDocument.getStream());
					}
				}
			}
		}
		return upToDate;
	}

	/**
	 * A missing template counts as inactive; only the two mapping action values accepted here
	 * trigger property mapping.
	 */
	private boolean isMappingActive(IDocumentTemplate template) {
		return (template != null && (template.getMappingAction() == 2 || template.getMappingAction() == 3));
	}

	/**
	 * silently close stream
	 * 
	 * @param stream
	 */
	private void closeStream(Closeable stream) {
		try {
			if (stream != null) {
				stream.close();
        }
		} catch (RuntimeException | IOException e) {
			if (LOG.isDebugEnabled()) {
				LOG.debug("error closing steam", e);
	}
		}
	}
	/**
	 * Removes the uploaded file unless the document is index-only. When asked, it refreshes the
	 * document, but only if it is already archived; `prepareCheckin` asks for this when descriptor
	 * scripting stops.
	 */
	@Override
	public void canclePreparedCheckin(boolean refresh)
	{
		if (!preparedDocument.isIndexOnly()) {
			deleteTmpFileSilently(new File(uploadedFilePath));
		}
		if (refresh && preparedDocument.isArchived()) {
			preparedDocument.refresh();
		}
	}

   /**
    * Same file removal as a cancel, without refreshing the prepared document.
    */
   @Override
	public void deleteFile()
	{
		if (!preparedDocument.isIndexOnly()) {
			deleteTmpFileSilently(new File(uploadedFilePath));
}
		}

	/**
	 * Read by `archiveDocument` only when a new version is committed; pass a negative value to
	 * keep the server's status.
	 */
	public void setReleaseStatus(int temporaryReleaseStatus)
	{
		releaseStatus = temporaryReleaseStatus;
	}

	@Override
	public IDialogCheckBox getChangeDescriptorsOption() throws EvitaWebException
	{
		return checkBoxChangeDescriptors;
	}
	
	public DocumentTemplate getDocumentTemplate() {
		return documentTemplate;
	}

	public UploadInfo getUploadInfo() {
		return uploadInfo;
	}

	public void setUploadInfo(UploadInfo uploadInfo) {
		this.uploadInfo = uploadInfo;
	}

	/**
	 * Only stores the flag for `isShowFileUpload`; nothing else here reads it.
	 */
	@Override
	public void showFileUpload(boolean showFileUpload) throws EvitaWebException
	{
		this.showFileUpload = showFileUpload;
	}
	
	public boolean isShowFileUpload()
	{
		return showFileUpload;
	}
}
