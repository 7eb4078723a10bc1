/*
 * Holds the state of one filing action in a tab: the pending uploaded files, a set of numbers for
 * dropped files, and the documents committed so far. archiveUploadedDocument picks or creates the
 * document, copies the mask's control values onto it through setupDescriptors, and adds the
 * uploaded files as parts. It then passes the document to
 * executePreArchiveScriptAndArchiveDocument, which runs the archive script, commits, deletes the
 * consumed uploads and records the result. The parent tab must be set first, because the web
 * session, localization and folders are all reached through it. Filing sources 2 (record node) and
 * 10 (task) decide whether a creation-context link is set and which view is refreshed afterwards.
 */
package com.sytavia.evITAWeb.components.archive.objects.dms;

import com.sytavia.blueline.IDatabase;
import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentImportFilter;
import com.sytavia.blueline.IDocumentPart;
import com.sytavia.blueline.IRepresentation;
import com.sytavia.blueline.IRetentionRule;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.blueline.bpm.IProcessType;
import com.sytavia.blueline.metaDataComponents.FilingEnvironmentRelationshipMode;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.metaDataComponents.IArchiveFolderClass;
import com.sytavia.cube.client.objects.filing.FilingView;
import com.sytavia.cube.client.recordsmanager.RecordNode;
import com.sytavia.cube.server.common.upload.UploadHelper;
import com.sytavia.cube.server.common.upload.UploadInfo;
import com.sytavia.cube.server.recordsmanagement.CubeFolder;
import com.sytavia.cube.server.scripting.ScriptingHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.api.controls.IControl;
import com.sytavia.evITAWeb.components.archive.ArchiveComponent;
import com.sytavia.evITAWeb.components.archive.objects.ArchiveGlobalObject;
import com.sytavia.evITAWeb.components.archive.objects.ArchiveTab;
import com.sytavia.evITAWeb.components.task.CubeTaskObject;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.DescriptorFormatHelper;
import com.sytavia.evITAWeb.framework.DoxisServer;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.htmlControls.ClassificationSchemeView;
import com.sytavia.evITAWeb.htmlControls.Control;
import com.sytavia.evITAWeb.htmlControls.RetentionRuleSelector;
import com.sytavia.evITAWeb.htmlControls.StringValueControl;
import com.sytavia.evITAWeb.i18n.Intl;
import com.sytavia.evITAWeb.options.UserPreferences;
import com.sytavia.evITAWeb.scripting.archive.ArchiveScripting;
import com.sytavia.foldermanager.INode;
import com.sytavia.sedna.client.bluelineimpl.metadata.ArchiveClass;
import com.sytavia.viewer.html5viewer.server.objects.ViewerSessionObject;

import java.io.File;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang.mutable.MutableBoolean;
import org.apache.log4j.Logger;

/**
 * This class object holds all data need for any archive object. A document archive represents the data of one archive action process.
 * It contains all parts that are related to an archive action. All document related parts are stored here like file objects and current
 * uploaded files.
 *
 */
public class ArchiveDocuments {
	private static final Logger log = Logger.getLogger(ArchiveDocuments.class);
	/**
	 * Most recently committed document; reset clears it.
	 */
	private IDocument archivedDocument;								
	/**
	 * Every non-null document passed to setArchivedDocument; reset leaves this list untouched.
	 */
	private List<IDocument> archivedDocuments = Collections.synchronizedList(new ArrayList<IDocument>());
	/**
	 * Uploads that reset took out of the pending map and that deletefiles later removes from disk.
	 */
	private List<UploadInfo> bkUpfiles = Collections.synchronizedList(new ArrayList<UploadInfo>());
	/**
	 * Pending uploads keyed by their stored file name; addFile only admits entries with a
	 * non-empty original name.
	 */
	private Map<String, UploadInfo> files = new ConcurrentHashMap<String, UploadInfo>(); 
	/**
	 * Numbers handed out by addFileCount that are still in use; its lowest element decides
	 * isFirstFile.
	 */
	private SortedSet<Integer> filesDropped = Collections.synchronizedSortedSet(new TreeSet<Integer>());
	/**
	 * Last number given out by addFileCount; reset does not clear it, so numbers keep rising.
	 */
	private int fileCounter = 0;
	private ArchiveTab parent = null;
	
	public ArchiveDocuments () {
		
	}
	
	/**
	 * Copies the mask onto doc: the index-only flag, the document date, the retention rule, the
	 * classification node, the retention base date and one value descriptor per control bound to a
	 * descriptor. Throws EvitaWebException when the document's class lists assigned descriptor ids
	 * and a control's descriptor is not among them.
	 */
	public static void setupDescriptors(ArchiveComponent component, IDocument doc) throws EvitaWebException {
		
		// An empty list disables the descriptor check below; it is only filled when the class is
		// the ArchiveClass implementation, whose assigned ids can be read.
		List<String> allowedDescIds = new ArrayList<String>();
		if (doc != null) {
			
			IArchiveClass archiveClass = doc.getArchiveClass();
			if (archiveClass instanceof ArchiveClass) {
				allowedDescIds.addAll(Arrays.asList(((ArchiveClass)archiveClass).getAssignedDescriptorIDs()));
			}
		}
		
		doc.setIndexOnly(component.getArchiveDescription().isIndexOnly());
		
	    // The date is written only when the mask has one, so a reused document keeps its earlier
	    // date otherwise.
	    Date date = component.getArchiveDescription().getDocumentDate();
	    if (date != null)
	    	doc.setDocumentDate(date);
				
		// The user preferences supply the date pattern used below to parse date controls.
		UserPreferences userPreferences = component.getParent().getParent().getParent().getWebSession().getUserPreferences();

		// Any RetentionRuleSelector counts as set, even one with no selection, so the class
		// default rule is applied only when the mask has no selector at all.
		boolean retentionRuleIsSet = false;
		for (Map.Entry<Integer, IControl> entry : component.getFieldsMap().entrySet()) {
			
			Control value = (Control) entry.getValue();
			log.debug("DocumentArchive->setting up descriptors-> Processing control: " + value);
			if (value instanceof RetentionRuleSelector) {
				RetentionRuleSelector rrs = (RetentionRuleSelector) value;
				IRetentionRule rule = rrs.getSelectedRetentionRule();
				retentionRuleIsSet = true;
				// An empty selection clears the rule id rather than keeping an earlier one.
				if (rule != null)
					doc.setRetentionRuleId(rule.getId());
				else
					doc.setRetentionRuleId(null);
				
			} else if (value instanceof ClassificationSchemeView) {
				ClassificationSchemeView classificationView = (ClassificationSchemeView) value;
				String classificationValue = classificationView.getText();
				String classificationSchemeId = classificationView.getClassificationSchemeId();
				// Empty text or a missing scheme id leaves the existing classification node
				// untouched.
				if (classificationValue != null && !"".equals(classificationValue) && classificationSchemeId != null) {
					doc.setClassificationSchemeNodeID(classificationValue);
				}
			}
			
			// The base date is first normalised to a yyyyMMdd string, either parsed from a date
			// control in the user's pattern or taken unchanged from a string control.
			if (value.isRetentionBaseDate()) {
				String docValue = null;
				if (value instanceof com.sytavia.evITAWeb.htmlControls.Date) {
					com.sytavia.evITAWeb.htmlControls.Date dateControl = (com.sytavia.evITAWeb.htmlControls.Date) value;
					if (dateControl.getText() != null && dateControl.getText().trim().length() > 0) {
						String dateStr = dateControl.getText();
						
						SimpleDateFormat sdf = new SimpleDateFormat(EvitaWebHelper.getUserPreferenceForDate(userPreferences));
						// Parsing with a ParsePosition returns null instead of throwing, so
						// unreadable text leaves docValue null and no base date is set.
						Date dateVal = sdf.parse(dateStr, new ParsePosition(0));
						sdf = new SimpleDateFormat("yyyyMMdd");
						if (dateVal != null)
							docValue = sdf.format(dateVal);
					}
					
				} else if (value instanceof StringValueControl){
					docValue = ((StringValueControl) value).getValue();
				}
				
				// A string value not in yyyyMMdd form throws ParseException here, which is only
				// logged, so filing continues without a base date.
				if (docValue != null && docValue.trim().length() > 0) {
					SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
					try {
						Date theDate = df.parse(docValue);
						BluelineHelper.setRetentionBaseDate(component.getDocumentServer(), doc, theDate);
					} catch (ParseException e) {
						log.error("Wrong format for retention base date", e);
					}
				}
			}

			// Controls without a descriptor id contribute only the settings handled above.
			String descriptorId = value.getDescriptorId();
			if (descriptorId != null) {
				// Controls on an excluded tab are skipped entirely.
				if ((value.getTabbedDlgTab() == null || !value.getTabbedDlgTab().isTabExcluded())) {
					IDescriptor descriptor = component.getDocumentServer().getDescriptor(descriptorId, component.getSession());
					IValueDescriptor valueDescriptor = DescriptorFormatHelper.createNewValueDescriptorWithServerFormat(component.getWebSession(), value, descriptor);
					// A null value descriptor skips the control without touching the document.
					if (valueDescriptor == null) {
						continue;
					}
					
					if (!allowedDescIds.isEmpty()) {

						// Throwing here aborts part way, so the document may already hold
						// descriptors from earlier controls; the message uses the localized text
						// when available and appends the descriptor's name and id.
						if (!allowedDescIds.contains(descriptorId)) {

							Intl intl = component.getParent().getParent().getParent().getLocalizationObject();
							String err = "Document class does not support this descriptor";

							if (intl != null) {
								err = intl.getLocaleString("TXT_DESCRIPTOR_NOT_ALLOWED");
							}
							err += " [" +
									descriptor.getName() +
									" (" + descriptorId + ")" +
									"]" + ". ";
							log.debug("DocumentArchive->Document class does not support this descriptor [" + valueDescriptor + "]");
							throw new EvitaWebException(err);
						}
					}
					
					// An existing value of a non-internal descriptor is removed first so the new
					// value replaces it; internal descriptors are added without removal.
					if ( descriptor != null && !descriptor.isInternal() ) {
						IValueDescriptor descriptorFromDoc = doc.getDescriptor(descriptor);
						if (descriptorFromDoc != null) {
							log.debug("DocumentArchive->Removing already existing descriptor [" + descriptorFromDoc + "]");
							doc.removeDescriptor(descriptor);
						}
					}
					log.debug("DocumentArchive->Adding descriptor [" + valueDescriptor + "]");
					doc.addDescriptor(valueDescriptor);
				}
			}
		}
		
		// Falls back to the class's default rule only when no selector was found in the loop.
		if (!retentionRuleIsSet) {
			IArchiveClass archiveClass = doc.getArchiveClass();
			if (archiveClass != null && archiveClass.getDefaultRetentionRuleID() != null) {
				doc.setRetentionRuleId(archiveClass.getDefaultRetentionRuleID());
				log.debug("Assign default retention rule " + archiveClass.getDefaultRetentionRuleID() + " for document class " + archiveClass.getName());
			}
		}
	}

	/**
	 * this method is used to add an uploaded file to the list of stored files.
	 * It is done inside the onFileUpload event. It is used to be able to archive documents with multiple files later
	 * @param upInfo
	 */
	public void addFile(UploadInfo upInfo) {

		// Skips uploads with an empty original name, and keeps the first entry for a stored name
		// instead of overwriting it.
		if (upInfo.getOriginalFileName() != null && upInfo.getOriginalFileName().compareTo("") !=0 && !files.containsKey(upInfo.getFileName()))
			files.put(upInfo.getFileName() , upInfo);

	}


	/**
	 * Returns the archive script's action, or null when the tab has no global object. The document
	 * comes from the viewer session (moved to the component's database and class), else the global
	 * object's temporary feeds document, else a new instance. Runtime exceptions are wrapped in
	 * EvitaWebException.
	 */
	public IBasicAction archiveUploadedDocument(MutableBoolean stopArchive, ViewerSessionObject vSession, FilingView filingView)
			throws EvitaWebException {
		IBasicAction action = null;
		try {
			ArchiveGlobalObject parentGO = getParent().getParent();

			if (parentGO == null)
				return action;
			
			ArchiveComponent component = parentGO.getArchive().getArchiveMasks().getArchiveComponent();
			Intl intl = parentGO.getLocalizationObject();
			if (component == null)
				throw new EvitaWebException(Intl.getLocaleString(intl, "ERR_NO_ARCHIVE_CLASS_SELECTED"));

			WebSession evs = parentGO.getWebSession();
			DoxisServer doxisServer = evs.getDoxisServer();

			IDocument doc;
			if (vSession != null	&& vSession.getDocument() != null) {
				doc = vSession.getDocument();

				// Uses the component's database name, else the default for its class; a name the
				// session does not know leaves the document's database unchanged.
				String dbName = component.getDatabaseName();
				if (dbName == null) {
					dbName = BluelineHelper.getDefaultDatabaseName(component.getWebSession(), component.getArchiveClass());
				}
				if (dbName != null) {
					IDatabase database = evs.getDMSSession().getSession().getDatabaseByName(dbName);
					if (database != null) {
						doc.setDatabase(database);
						log.debug("database ['" + dbName + "'] was used to file a new document");
					}
				}

				if (component.getArchiveClass() != null) {
					log.debug("archive class ['" + component.getArchiveClass().getName() + "'] was used to file a new document");
					// When the class changes, descriptors that do not belong to the new class are
					// removed before the class id is switched.
					if (doc.getArchiveClass() != null && !doc.getArchiveClass().getID().equals(component.getArchiveClass().getID())) {
						BluelineHelper.removeNonBelongingDocumentDescriptorsAfterChangedArchiveClass(doc, component.getArchiveClass());
					}
					doc.setClassID(component.getArchiveClass().getID());
				}
			} else if (parentGO.getTemporaryFeedsDocument() != null) {
				doc = parentGO.getTemporaryFeedsDocument();
			} else {
				doc = BluelineHelper.getDocumentInstance(evs, component.getArchiveClass(), component.getDatabaseName());
			}


			setupDescriptors(component, doc);

			// Index-only documents skip part handling and go straight to the script and commit.
			if (!doc.isIndexOnly()) {
				if (vSession != null) {
					
					// In the viewer path the content is already on the document, so only full-text
					// handling runs before filing.
					FullTextIndexing.handleFullText(doc);
					
					action = executePreArchiveScriptAndArchiveDocument(doc, component, stopArchive, filingView, vSession);
				} else {
					String servletPath = getParent().getParent().getWebSession().getEvitaWebSession().getWebContextRoot();
					if (servletPath == null || servletPath.isEmpty())
						throw new EvitaWebException(Intl.getLocaleString(intl, "ERR_ROOT_PATH_NOT_SET"));

					if (!isFileUploaded())
						throw new EvitaWebException(Intl.getLocaleString(intl, "ERR_NO_FILE_TO_ARCHIVE"));

					IRepresentation representation = null;

					
					ArrayList<File> filesToBeArchived = new ArrayList<File>();
					// Files chosen in the filing view are used in their listed order; if none are
					// chosen, only the lowest-numbered pending upload is used.
					List<String> orderedAndSelectedFiles = new ArrayList<>(filingView.getFileNames());

					if (orderedAndSelectedFiles.isEmpty()) {
						UploadInfo uploadInfo = getFirstFileObject();
						if (uploadInfo != null) {
							orderedAndSelectedFiles.add(uploadInfo.getFileName());
						}
					}

					for (String fileName : orderedAndSelectedFiles) {

						String ext = "";

						if (fileName != null) {
							// The extension keeps its dot, and a dot at index 0 gives none:
							// "scan.v2.pdf" yields ".pdf", while ".profile" yields "".
							int pointIndex = fileName.lastIndexOf('.');
							if (pointIndex > 0) {
								ext = fileName.substring(pointIndex);
							}
						}

						// One representation is created from the first file's extension and named
						// with the localized text plus " 1"; later files reuse it.
						if (representation == null) {
							String intlStringRepr = Intl.getLocaleString(intl, "TXT_REPRESENTATION");
							representation = doc.addRepresentation(ext, intlStringRepr + " 1");
						}

						// The stored upload is renamed back to its original name, and each File is
						// kept so it can be deleted after a successful filing.
						File tempFile = UploadHelper.renameToOriginalFromUploadedFileName(fileName, parentGO.getTabSessionName(), parentGO.getWebSession());

						filesToBeArchived.add(tempFile);
						// Each file gets its own import filter initialised on it, and only the
						// first part it yields is added.
						IDocumentImportFilter filter =  doxisServer.getDocumentServer().getDocumentImportFilter(2);

						filter.init(tempFile);

						IDocumentPart docPart = filter.getNextDocumentPart();
						if (parentGO.getFilingView().getSelectedDocumentTemplate() != null) {
							docPart.setDocumentTemplate(parentGO.getFilingView().getSelectedDocumentTemplate().getGuid());
						}
						doc.addPartDocument(docPart, 0);
					}

					log.debug("archiving new document:" + doc.getDocumentID());
					FullTextIndexing.handleFullText(doc);
					action = executePreArchiveScriptAndArchiveDocument(doc, component, stopArchive, filingView, vSession);
					// Temporary files are deleted only when the script did not stop and
					// stopArchive is given and false; otherwise they stay on disk.
					if (!ScriptingHelper.isStopFurtherAction(action) && stopArchive != null && stopArchive.isFalse()) {

						while (!filesToBeArchived.isEmpty())
							filesToBeArchived.remove(0).delete();
					}
				}
			} else {
				action = executePreArchiveScriptAndArchiveDocument(doc, component, stopArchive, filingView, vSession);
			}
		}
		catch (RuntimeException e) {
			log.error("Error creating documents", e);
			throw new EvitaWebException(e);
		}
		return action;
	}
	
	
	
	/**
	 * Deletes a pending upload by its stored name, not its original name. It frees the upload's
	 * number and removes the file from disk, and returns false when no such upload is pending.
	 */
	public boolean deleteFile(String fileName) {

		boolean success = false;

		if (files != null && files.size() > 0) {

			UploadInfo uFV = files.remove(fileName);
			if (uFV != null) {
				
				removeFileCount(uFV);

				deleteFileImpl(uFV.getFileName());

				success = true;
			}
		}

		return success;
	}

	/**
	 * This method is used to delete "real" files from the server.
	 */
	public void deletefiles() {

		if (bkUpfiles != null && !bkUpfiles.isEmpty()) {

			if (getParent().getParent() != null) {

				for (UploadInfo fV : bkUpfiles) {
					removeFileCount(fV);
					deleteFileImpl(fV.getFileName());
				}
			}
		}

		bkUpfiles = new Vector<UploadInfo>();
	}
	
	/**
	 * Commits only when the script's action does not stop further action and stopArchive is
	 * non-null and false; stopArchive is handed to the script before it is checked. Returns the
	 * script's action, or null without a script.
	 */
	public IBasicAction executePreArchiveScriptAndArchiveDocument(IDocument doc, ArchiveComponent component, MutableBoolean stopArchive, FilingView filingView, ViewerSessionObject vSession) throws EvitaWebException {
		
		IBasicAction action = null;
		if (component == null || doc == null)
			return action;
		
		if (component.getScripting() instanceof ArchiveScripting) {
			action = ((ArchiveScripting)component.getScripting()).onDocumentArchive(doc, stopArchive);
		}
		
		if (!ScriptingHelper.isStopFurtherAction(action) && stopArchive != null && stopArchive.isFalse()) {
			
			// The creation-context link is set before commit so it is saved with the document, and
			// only for quick archive or a transacted environment.
			if (filingView.isQuickArchive() ||
					isTransacted(filingView, component)) {
				initializeCreationContextLink(filingView, component, doc);

			}
			
			doc.commit();

			if (vSession != null) {
				// After the commit, the consumed uploads are deleted through the ArchiveDocuments
				// reached from the component: the viewer session's uploads, or otherwise the files
				// named in the filing view.
				for (UploadInfo upInfo : vSession.getUploadInfos().values()) {
					component.getParent().getParent().getArchiveDocuments().deleteFile(upInfo.getFileName());
				}
				vSession.deleteCachedUploadFiles();
			} else {
				for (String uploadedFileName : filingView.getFileNames()) {
					component.getParent().getParent().getArchiveDocuments().deleteFile(uploadedFileName);
				}
			}
			// Refreshes after the commit so the record or task view can show the new document.
			if (filingView.isQuickArchive() ||
					isTransacted(filingView, component)) {
				refreshLinksOnCreation(filingView);
			}
			// Only committed documents are recorded.
			setArchivedDocument(doc);
		}
		return action;
	}
	
	public void initializeCreationContextLink(FilingView filingView, ArchiveComponent component, IDocument doc) {
		// 2: filed from a record node, 10: filed from a task
		if (filingView.getFilingSource() == 2) {
			RecordNode recordNode = filingView.getRecordNode();
			if (recordNode != null) {
				CubeFolder folder = component.getWebSession().getFolderById(recordNode.getFolderId());
				if (folder != null && folder.getFolder() != null && folder.getFolder().isArchived() ) {
					doc.getCreationContext().initLink(recordNode.getFolderId(), recordNode.getNodeId());
				}
			}
		} else if (filingView.getFilingSource() == 10) {
			if (filingView.getLoadedTaskId() != null) {
				CubeTaskObject cubeTaskObject = CubeTaskObject.getTaskSessionObject(parent.getParent().getWebSession(), filingView.getLoadedTaskId());
				if (cubeTaskObject != null && cubeTaskObject.getTask() != null && cubeTaskObject.getTask().isArchived() ) {
					doc.getCreationContext().initLinkFromProcessInstance(cubeTaskObject.getTask().getProcessInstanceID());
				}
			}

		}
	}
	
	/**
	 * Refreshes either the record node's element list or the task's information objects, under the
	 * same archived checks used when linking.
	 */
	public void refreshLinksOnCreation(FilingView filingView) {
		if (filingView.getFilingSource() == 2) {
			RecordNode recordNode = filingView.getRecordNode();
			if (recordNode != null) {
				CubeFolder folder = parent.getParent().getWebSession().getFolderById(recordNode.getFolderId());
				if (folder != null && folder.getFolder() != null && folder.getFolder().isArchived() ) {
					INode node = folder.getFolder().getNodeByID(recordNode.getNodeId());
					if (node != null) {
						node.getElements().refresh();
					}
				}
			}
		} else if (filingView.getFilingSource() == 10) {
			CubeTaskObject cubeTaskObject = CubeTaskObject.getTaskSessionObject(parent.getParent().getWebSession(), filingView.getLoadedTaskId());
			if (cubeTaskObject != null && cubeTaskObject.getTask() != null && cubeTaskObject.getTask().isArchived() ) {
				cubeTaskObject.refreshInformationObjects();
			}
		}
	}
	

	/**
	 * Filing sources other than 2 and 10 are never transacted.
	 */
	public boolean isTransacted(FilingView filingView, ArchiveComponent component) {
		boolean transacted = false;
		if (filingView.getFilingSource() == 2) {
			transacted = isRecordTransacted(filingView, component);
		} else if (filingView.getFilingSource() == 10) {
			transacted = isProcessTransacted(filingView);
		}
		return transacted;
	}
	
	/**
	 * True only when the loaded task exists, is archived, and its process type's mode is
	 * TRANSACTED.
	 */
	private boolean isProcessTransacted(FilingView filingView) {
		boolean result = false;
		CubeTaskObject cubeTaskObject = CubeTaskObject.getTaskSessionObject(parent.getParent().getWebSession(), filingView.getLoadedTaskId());
		if (cubeTaskObject != null && cubeTaskObject.getTask() != null && cubeTaskObject.getTask().isArchived() ) {
			IProcessType processType = cubeTaskObject.getTask().getProcessInstance().getProcessType();
			if ( processType != null && FilingEnvironmentRelationshipMode.TRANSACTED.equals(processType.getFilingEnvironmentRelationshipMode()) ) {
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * The node's own mode wins unless the node is missing or uses USE_DEFAULT, in which case the
	 * folder class's mode decides. For example, a node with USE_DEFAULT under a TRANSACTED folder
	 * class gives true.
	 */
	private boolean isRecordTransacted(FilingView filingView, ArchiveComponent component) {
		boolean result = false;
		RecordNode recordNode = filingView.getRecordNode();
		if (recordNode != null) {
			CubeFolder folder = component.getWebSession().getFolderById(recordNode.getFolderId());
			if (folder != null && folder.getFolder() != null && folder.getFolder().isArchived() ) {
				INode node = folder.getFolder().getNodeByID(recordNode.getNodeId());
				IArchiveFolderClass archiveFolderClass = folder.getArchiveFolderClass();

				if (node != null && !FilingEnvironmentRelationshipMode.USE_DEFAULT.equals(node.getFilingEnvironmentRelationshipMode()) ) {
					result = FilingEnvironmentRelationshipMode.TRANSACTED.equals(node.getFilingEnvironmentRelationshipMode());
				} else {
					result = FilingEnvironmentRelationshipMode.TRANSACTED.equals(archiveFolderClass.getFilingEnvironmentRelationshipMode());
				}
			}
		}
		return result;
	}

	/**
	 * this method returns the object that was archived
	 * @return IDocument
	 */
	public IDocument getArchivedDocument() {
		return archivedDocument;
	}
	
	/**
	 * this method returns all objects that were archived
	 * @return list of IDocument
	 */
	public List<IDocument> getArchivedDocuments() {
		return archivedDocuments;
	}

	/**
	 * Scans linearly for a match on either the original or the stored name. If two uploads share
	 * an original name, either may be returned, since map iteration order is unspecified.
	 */
	public UploadInfo getFileObject(String fileName) {
		UploadInfo result = null;
		for (UploadInfo upInfo : files.values()) {
			if (upInfo.getOriginalFileName().equals(fileName)|| (upInfo.getFileName().equals(fileName))){
				result = upInfo;
				break;
			}
		}
		return result;
	}

	/**
	 * @return the files
	 */
	public Map<String, UploadInfo> getFiles() {
		// Returns the live map; reset replaces it, so a reference held across a reset keeps the
		// old map.
		return files;
	}
	
	/**
	 * this method is used to get the first drag and dropped file.
	 * @return the file with the lowest file number, or null
	 */
	public UploadInfo getFirstFileObject() {
		// Sorts a copy by file number, so uploads numbered 3, 1 and 2 return the one numbered 1;
		// an empty map gives null.
		List<UploadInfo> infos = new ArrayList<>(files.values());
		Collections.sort(infos, (o1, o2) -> Integer.compare(o1.getFileNo(), o2.getFileNo()));
		if (!infos.isEmpty()) {
			return infos.get(0);
		}
		return null;
	}

	/**
	 * This method returns the parent tab
	 * @return ArchiveTab
	 */
	public ArchiveTab getParent() {
		return parent;
	}
	
	public boolean isFileUploaded() {
		return !files.isEmpty();
	}

	/**
	 * This method simply resets the class.
	 */
	public void reset() {
		// Pending uploads move to the backup list for deletefiles instead of being deleted now.
		// The counter and the list of archived documents are kept.
		bkUpfiles.addAll(files.values());
		files = new ConcurrentHashMap<String, UploadInfo>();
		archivedDocument =  null;
		filesDropped.clear();
	}

	/**
	 * this method is used to save the most recent archived document.
	 * @param doc
	 */
	public void setArchivedDocument(IDocument doc) {
		
		// A null doc clears the latest document but is not appended to the list.
		archivedDocument =  doc;
		if (doc != null)
			archivedDocuments.add(doc);
		
	}

	/**
	 * This method sets the parent tab
	 * @param tab
	 */
	public void setParent(ArchiveTab tab) {
		parent = tab;
	}

	/**
	 * Deletes the upload's file from disk unless the name or the web context root is empty; a file
	 * that cannot be deleted now is scheduled for removal at JVM exit.
	 */
	private void deleteFileImpl(String fileName) {

		WebSession evs = parent.getParent().getWebSession();
		String servletPath = evs.getEvitaWebSession().getWebContextRoot();
		String filePath = UploadHelper.getUploadedFilePath(fileName, parent.getParent().getWebSession().getEvitaWebSession());
		if (fileName == null || fileName.isEmpty())
			return;

		if (servletPath == null || servletPath.isEmpty())
			return;

		try {
			File f = new File(filePath);
			if (f.exists() && !f.delete()) {
				log.debug("Unable to delete temporary file [" + filePath + " ]");
				f.deleteOnExit();
			}
		} catch (SecurityException e) {

			log.error("Delete error", e);
		}
	}
	
	/**
	 * Synchronized so two concurrent drops cannot take the same number; after three calls with
	 * nothing removed, the set holds 1, 2 and 3.
	 */
	public synchronized void addFileCount() {

		fileCounter++;
		filesDropped.add(fileCounter);
	}
	
	public void removeFileCount(UploadInfo uFV) {

		// Removing a number that is not held has no effect.
		filesDropped.remove(uFV.getFileNo());
	}
	
	/**
	 * True when the upload's number is the lowest still held: with {2, 5} held, number 2 is first
	 * and 5 is not. An empty set gives false.
	 */
	public boolean isFirstFile(UploadInfo uFV) {

		if (!filesDropped.isEmpty())
			return  uFV.getFileNo() == filesDropped.first();

		return false;
	}
}
