package com.sytavia.cube.server.dms;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.blueline.IBooleanValue;
import com.sytavia.blueline.IDatabase;
import com.sytavia.blueline.IDateValue;
import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IFloatValue;
import com.sytavia.blueline.IIntegerValue;
import com.sytavia.blueline.ILongValue;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.IValue;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.cube.client.dms.DMSService;
import com.sytavia.cube.client.objects.CubeMaskState;
import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.client.objects.InfoObject;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.objects.filing.DescriptorClass;
import com.sytavia.cube.client.objects.filing.DocumentClass;
import com.sytavia.cube.client.objects.filing.FilingView;
import com.sytavia.cube.client.recordsmanager.RecordNode;
import com.sytavia.cube.client.workflow.dialogs.processdef.ProcessDefinition;
import com.sytavia.cube.server.ICubeService;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.common.upload.UploadInfo;
import com.sytavia.cube.server.directory.DirectoryServiceImpl;
import com.sytavia.cube.server.recordsmanagement.CubeFolder;
import com.sytavia.cube.server.recordsmanagement.RecordsManagementServiceImpl;
import com.sytavia.cube.server.recordsmanagement.components.BasicActionWithRecordNode;
import com.sytavia.cube.server.scripting.ScriptingHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.components.archive.ArchiveComponent;
import com.sytavia.evITAWeb.components.archive.objects.ArchiveGlobalObject;
import com.sytavia.evITAWeb.components.archive.objects.ProcessInstance;
import com.sytavia.evITAWeb.components.archive.objects.dms.ArchiveDocuments;
import com.sytavia.evITAWeb.components.archive.objects.dms.ArchiveMasks;
import com.sytavia.evITAWeb.components.common.base.mask.MaskValidator;
import com.sytavia.evITAWeb.components.task.CubeTaskObject;
import com.sytavia.evITAWeb.components.workflow.processdialog.ProcessMaskComponent;
import com.sytavia.evITAWeb.cube.CubeHelper;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.DoxisServer;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.framework.favorites.FavoriteHelper;
import com.sytavia.evITAWeb.i18n.Intl;
import com.sytavia.evITAWeb.scripting.ScriptingBase;
import com.sytavia.evITAWeb.scripting.archive.ArchiveScripting;
import com.sytavia.evITAWeb.scripting.filing.FilingEnvironmentScripting;
import com.sytavia.evITAWeb.search.QueryValidationException;
import com.sytavia.viewer.html5viewer.server.objects.ViewerSessionObject;
import com.sytavia.viewer.html5viewer.server.objects.ViewerSessionObjects;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFDescriptor;
import com.sytavia.wfl.bpmline.api.IWFDescriptors;
import com.sytavia.wfl.bpmline.api.IWFProcessInstance;
import com.sytavia.wfl.bpmline.api.IWFSession;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;
import com.sytavia.wfl.bpmline.api.IWFWorkItems;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;
import org.apache.commons.lang.mutable.MutableBoolean;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class DMSServiceImpl extends RemoteServiceServlet implements DMSService, ICubeService {
	public static final Logger	log	= Logger.getLogger(DMSServiceImpl.class);

	@Override
	public FilingView file(FilingView pFilingView, String pWebSesID, String pArchiveID) throws RPCException {
		FilingView fv = pFilingView;
		WebSession _webSession = getWebSession(pWebSesID);

		try {
			DoxisServer doxisServer = _webSession.getDoxisServer();
			IWFSession wfsession = _webSession.getWorkflowSession().getWorkflowSession();
			Intl intl = _webSession.getLocalization();
			ArchiveGlobalObject archiveGlObj = ArchiveGlobalObject.getArchiveObjectFromSession(pArchiveID, _webSession);

			String documentClassMaskID = fv.getSelectedDocumentClass();

			IDocument toBeCopiedDocument = null;

			boolean indexOnly = false;
			IBasicAction postActionAE = null;
			Object postScripting = null;

			archiveGlObj.setFilingView(fv);

			// OCX without a template means the OCX viewer supplies or commits the content. Most of
			// the branches below split on this flag, on whether the viewer still has to create the
			// document, and on the HTML5 viewer.
			boolean isOCXNoTemplate = fv.isOCX() && fv.getSelectedDocumentTemplate() == null;
			boolean isHtml5Viewer = fv.isHtml5Viewer();
			ViewerSessionObject sessionObject5Viewer = null;

			if (isHtml5Viewer && fv.getHtml5ViewerTicket() != null) {
				sessionObject5Viewer = ViewerSessionObjects.getSessionObject(fv.getHtml5ViewerTicket(), this.getThreadLocalRequest());
			}

			DocumentClass currentDocumentClass = fv.getDocumentClasses().get(documentClassMaskID);
			if (currentDocumentClass != null) {
				int previewedContentType = currentDocumentClass.getPreferredContentType();
				// Preferred content types 1 and 3 always file index-only. Type 2 files index-only
				// only when isIndexOnlyForAnyType agrees for this view and viewer session.
				if (previewedContentType == 1
						|| previewedContentType == 3
						|| (previewedContentType == 2 && isIndexOnlyForAnyType(fv, sessionObject5Viewer))) {
					indexOnly = true;
				}
			}

			// getOcxView() is dereferenced here without a null check, so a view without an OCX
			// part fails at this point.
			String documentIdFromOCXViewerCommit = fv.getOcxView().getDocumentIdFromOcxViewerCommit();
			// With no committed document id yet, which is null or "", the OCX viewer still has to
			// create the document. In that case this call only prepares the commit data and
			// returns early.
			boolean isOCXwithDocumentToCreate = isOCXNoTemplate
					&& (documentIdFromOCXViewerCommit == null || (documentIdFromOCXViewerCommit != null && documentIdFromOCXViewerCommit.compareTo("") == 0))
					&& (fv.getSelectedDocumentTemplate() == null);
			// The OCX viewer has already committed a document under documentIdFromOCXViewerCommit,
			// so it is loaded and post-processed below.
			boolean isOCXwithoutDocumentToCreate = isOCXNoTemplate && !isOCXwithDocumentToCreate;


			if (archiveGlObj != null) {
				IDocument documentFromCache = null;
				// Copying data from a previously uploaded document applies only to plain uploads,
				// not to the OCX or HTML5 viewer paths.
				if (!isOCXNoTemplate && !isHtml5Viewer) {
					if (fv.getFilingEnvironment().isApplyDocumentDataOfToBeCopiedDocument()) {
						toBeCopiedDocument = (_webSession.getCache().getUploadedFilesCache().getIDocument(pArchiveID));
					}
				}
				ISession session = _webSession.getDMSSession().getSession();
				ArchiveDocuments archiveDocuments = archiveGlObj.getArchive().getArchiveDocuments();
				ArchiveMasks archiveMasks = archiveGlObj.getArchive().getArchiveMasks();
				// The current mask must be set before getArchiveComponent(), which then returns
				// the component for this document class.
				archiveMasks.setCurrentMaskId(fv.getSelectedDocumentClass());
				ArchiveComponent archiveComponent = archiveMasks.getArchiveComponent();
				
				FilingEnvironmentObject feObject = fv.getFilingEnvironment();
			
				if (feObject != null && !feObject.isWorkflowOnly() ) {
					
					if (fv.getActionstate() == 1
							|| fv.getActionstate() == 2) {
						
						if (!indexOnly) {
							if (isOCXwithDocumentToCreate) {
								CrossVector filenames = fv.getFileNames();
								CrossVector filesizes = fv.getOcxView().getFileSizes();
								
								// If the name and size lists are missing, empty or differ in
								// length, any previous upload state is dropped.
								if (filenames == null || filenames.isEmpty() || filesizes == null || filesizes.isEmpty()
										|| filenames.size() != filesizes.size()) {
									archiveDocuments.reset();
								} else {
									
									for (int i = 0; i < filenames.size(); i++) {
										String filename = (String) filenames.elementAt(i);
										String filesize = (String) filesizes.elementAt(i);
										
										// A size that cannot be parsed is kept as 0 instead of
										// failing the filing.
										long size = 0;
										try {
											size = Long.parseLong(filesize);
										} catch (NumberFormatException e1) {
										}
										
										if (filename != null && filename.compareTo("") != 0) {
											UploadInfo fileInfo = archiveDocuments.getFileObject(filename);
											if (fileInfo == null) {
												// reset() runs before each added file, so after the
												// loop at most the last new file remains registered.
												if (isOCXwithDocumentToCreate) {
													archiveDocuments.reset();
													fileInfo = new UploadInfo();
													fileInfo.setFileName(filename);
													fileInfo.setFileSize(size);
													archiveDocuments.addFile(fileInfo);
												}
											}
										}
									}
								}
							} else if (isHtml5Viewer && sessionObject5Viewer != null) {
								// As with the OCX path, reset() before each add keeps only the
								// last upload info of the viewer session.
								for (UploadInfo uploadInfo : sessionObject5Viewer.getUploadInfos().values()) {
									archiveDocuments.reset();
									archiveDocuments.addFile(uploadInfo);
								}
							}
							
							// On Sedna sessions each uploaded file's extension is mapped to a MIME
							// type and checked case-insensitively against the archive class's
							// allowed types. An empty allowed list, or an unknown MIME type, lets
							// the file pass.
							if (_webSession.getDMSSession().isSedna() && archiveComponent.getArchiveClass() != null && archiveDocuments != null
									&& archiveDocuments.getFiles() != null && !archiveDocuments.getFiles().isEmpty()) {
								for (UploadInfo uploadInfo : archiveDocuments.getFiles().values()) {
									String serverFilename = uploadInfo.getOriginalFileName();
									StringBuilder sb = new StringBuilder();
									// Debug text is collected per file and written once in the
									// finally block, so it is logged even when the MIME check
									// throws.
									if (log.isDebugEnabled()) {
										sb.append("serverFileName=[" + serverFilename + "]");
									}
									if (serverFilename != null && serverFilename.length() > 0) {
										try {
											String ext = BluelineHelper.getFileExtension(serverFilename);
											if (log.isDebugEnabled()) {
												sb.append("\nExtension=[" + ext + "]");
											}
											if (ext != null) {
												String mimeType = session.getMimeTypeForExtension(ext);
												if (log.isDebugEnabled()) {
													sb.append("\n BL returned MimeTypeForExtension =[" + mimeType + "]");
												}
												if (mimeType != null && mimeType.length() > 0) {
													String[] allowedMimeTypes = archiveComponent.getArchiveClass().getAllowedMimeTypes();
													Set<String> allowed = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
													allowed.addAll(Arrays.asList(allowedMimeTypes));
													if (log.isDebugEnabled()) {
														sb.append("\n BL returned allowedMimeTypes =[" + StringUtils.join(allowedMimeTypes) + "]");
													}
													if (allowed != null && !allowed.isEmpty()) {
														if (!allowed.contains(mimeType)) {
															throw new EvitaWebException(_webSession.getLocalization().getLocaleString("ERR_MIMETYPE_NOT_ALLOWED"));
														}
														if (log.isDebugEnabled()) {
															sb.append("\n Mimetype =[" + mimeType + " is allowed.]");
														}
													}
												}
											}
										} catch (EvitaWebException e) {
											log.error("", e);
											throw e;
										} finally {
											if (log.isDebugEnabled()) {
												log.debug(sb.toString());
											}
										}
									}
								}
							}
						}
						
						if (archiveComponent != null) {
							// This block is skipped only for an OCX viewer that has already
							// committed its document, since the mask was then handled before the
							// commit.
							if (!isOCXNoTemplate || (isOCXNoTemplate && isOCXwithDocumentToCreate)) {
								DocumentClass currentMaskClass = fv.getDocumentClasses().get(fv.getSelectedDocumentClass());
								if (currentMaskClass != null && currentMaskClass.getControlMap() != null) {
									Hashtable<String, String> controls = new Hashtable<String, String>(
											currentMaskClass.getControlMap());
									// The control map is copied into a Hashtable before storing,
									// so the view's map is not handed to the component.
									archiveComponent.store(controls);
								}
								// The submit script sees the index-only flag and may change it; it
								// is read back below after a possible class switch.
								archiveComponent.getArchiveDescription().setIndexOnly(indexOnly);
								IBasicAction action = archiveComponent.scriptOnSubmit();
								if (action != null) {
									ScriptingActionObject scriptAction = CubeHelper.getScriptingActionObject(
											_webSession, pArchiveID, archiveComponent.getScripting(), action);
									fv.setPreArchiveScriptAction(scriptAction);
									// A stop action from the submit script ends filing here, with
									// the script action already set on the view.
									if (ScriptingHelper.isStopFurtherAction(action)) {
										return fv;
									}
								}
								
								// the submit script may have chosen another archive class
								if (archiveComponent.getScripting() instanceof ArchiveScripting) {
									ArchiveScripting archiveScripting = (ArchiveScripting) archiveComponent.getScripting();
									String baseArchiveId = archiveComponent.getArchiveClass().getID();
									if (archiveScripting.getArchiveClassId() != null
											&& archiveScripting.getArchiveClassId().trim().length() > 0
											&& !archiveScripting.getArchiveClassId().equals(baseArchiveId)) {
										// The switched component replaces the local reference, so
										// all later steps use the class the script chose.
										archiveComponent = archiveMasks.switchArchiveComponent(archiveScripting.getArchiveClassId());
									}
								}
								indexOnly = archiveComponent.getArchiveDescription().isIndexOnly();
							}
							
							if (!isSkipDialogAndDocumentValidation(fv, archiveDocuments, indexOnly)) {
								if (!isOCXNoTemplate || (isOCXNoTemplate && isOCXwithDocumentToCreate)) {
									// Some content source is required unless the document is
									// index-only: an upload, a template, a document to copy,
									// loaded HTML5 content or a content link.
									if (fv.getSelectedDocumentTemplate() == null && archiveDocuments != null
											&& !archiveDocuments.isFileUploaded() && !indexOnly
											&& toBeCopiedDocument == null
											&& (sessionObject5Viewer == null || !sessionObject5Viewer.isHtml5DocumentLoaded())
											&& fv.getContentLinkToAdd() == null) {
										throw new RPCException(EvitaWebHelper.getLocalizedText(intl, "TXT_ERR_NO_DOC"));
									}
									
									// An uploaded file together with index-only and a document to
									// copy is rejected.
									if (archiveDocuments != null && archiveDocuments.isFileUploaded() && indexOnly
											&& toBeCopiedDocument != null) {
										throw new RPCException(EvitaWebHelper.getLocalizedText(intl, "TXT_ERR_NO_DOC_ALLOWED"));
									}
									
									if (!fv.isAutoArchive()) {
										archiveComponent.validateInput();
									}
									
									String dbName = archiveComponent.getDatabaseName();
									if (dbName == null || "".equals(dbName.trim())) {
										throw new RPCException(EvitaWebHelper.getLocalizedText(intl, "exception.nodatabase"));
									}
									IDatabase dbCube = _webSession.getDMSSession().getSession().getDatabaseByName(dbName);
									if (dbCube == null) {
										throw new RPCException(EvitaWebHelper.getLocalizedText(intl, "TXT_ERR_NO_DB")
												+ " " + dbName);
									}
								}
								
								// the OCX viewer commits the document itself; it gets the target database and the descriptor values
								if (isOCXwithDocumentToCreate && !indexOnly) {
									fv.getOcxView().setDatabaseName(archiveComponent.getDatabaseName());
									fv.getOcxView().setMaskId(archiveComponent.getMaskId());
									
									// For the OCX path the same content checks run again against
									// the sizes the viewer reported, since no upload was
									// registered on the server.
									if (fv.getOcxView().getFileSizes().isEmpty() && !archiveComponent.getArchiveDescription().isIndexOnly() && toBeCopiedDocument==null) {
										throw new RPCException(EvitaWebHelper.getLocalizedText(intl, "TXT_ERR_NO_DOC"));
									}
									
									if (!fv.getOcxView().getFileSizes().isEmpty() && archiveComponent.getArchiveDescription().isIndexOnly() && toBeCopiedDocument!=null) {
										throw new RPCException(EvitaWebHelper.getLocalizedText(intl, "TXT_ERR_NO_DOC_ALLOWED"));
									}
									
									Vector<DescriptorClass> descs = new Vector<DescriptorClass>();
									IDocument documentToBeArchived = archiveComponent.createIDocument();
									
									// With auto archive, descriptors are not taken from the mask,
									// so only the index-only flag is carried over.
									if (fv.isAutoArchive()) {
										documentToBeArchived.setIndexOnly(archiveComponent.getArchiveDescription().isIndexOnly());
									} else {
										archiveComponent.setDescriptorsToDocument(documentToBeArchived);
									}
									// This null check comes after setDescriptorsToDocument has
									// already used the document.
									if (documentToBeArchived != null) {
										String dbName = documentToBeArchived.getDocumentID().getDatabaseName();
										IDatabase dbCube = _webSession.getDMSSession().getSession().getDatabaseByName(dbName);
										if (dbCube == null) {
											throw new RPCException(EvitaWebHelper.getLocalizedText(intl, "TXT_ERR_NO_DB")
													+ " " + dbName);
										}
										String databaseID = dbCube.getDatabaseID();
										fv.getOcxView().setDatabaseIdForCommit(databaseID);
										
										IValueDescriptor[] descriptors = documentToBeArchived.getDescriptorList();
										for (int i = 0; i < descriptors.length; i++) {
											IDescriptor descriptorCube = descriptors[i].getDescriptor();
											IValue[] valuesCube = descriptors[i].getValues();
											String descriptorId = descriptors[i].getId();
											
											int valueType = -1;
											if (descriptorCube != null && descriptorCube.getDescriptorFormat() != null) {
												valueType = descriptorCube.getDescriptorFormat().getValueType();
											}
											
											for (int j = 0; j < valuesCube.length; j++) {
												IValue v = valuesCube[j];
												String value = v.getStringRepresentation();
												// Empty values are not sent to the viewer.
												if (!"".equals(value)) {
													DescriptorClass dpr = new DescriptorClass();
													dpr.setName(descriptorId);
													if (v instanceof IDateValue) {
														Date dt = ((IDateValue) v).getValue();
														// The date format depends on the descriptor. Type 8
														// gets a millisecond timestamp, for example
														// 2024:03:05:14:07:09:123. Value type 9 gets
														// "yyyy-MM-dd HH:mm:ss", and type 10 with value type
														// 1 gets a compact "yyyyMMdd", for example 20240305.
														// All other dates use "yyyy:MM:dd". The formatted
														// string replaces the string value, and the Date is
														// passed along as well.
														SimpleDateFormat format = new SimpleDateFormat("yyyy:MM:dd");
														if (descriptorCube.getDescriptorType() == 8) {
															format = new SimpleDateFormat("yyyy:MM:dd:HH:mm:ss:SSS");
														} else if (valueType == 9) {
															format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
														} else if (descriptorCube.getDescriptorType() == 10
																&& valueType == 1) {
															format = new SimpleDateFormat("yyyyMMdd");
														}
														value = format.format(dt);
														dpr.setDateValue(dt);
													} else if (v instanceof IBooleanValue) {
														dpr.setBooleanValue(((IBooleanValue) v).getValue());
													} else if (v instanceof ILongValue) {
														dpr.setLongValue(((ILongValue) v).getValue());
													} else if (v instanceof IFloatValue) {
														dpr.setFloatValue(((IFloatValue) v).getValue());
													} else if (v instanceof IIntegerValue) {
														dpr.setIntValue(((IIntegerValue) v).getValue());
													}
													dpr.setStringValue(value);
													dpr.setType(descriptorCube.getDescriptorType());
													dpr.setValueType(valueType);
													descs.add(dpr);
												}
											}
										}
										
										DescriptorClass[] transferDescrs = new DescriptorClass[descs.size()];
										descs.copyInto(transferDescrs);
										fv.getOcxView().setDescriptors(transferDescrs);
										String retentionRuleId = documentToBeArchived.getRetentionRuleId();
										if (retentionRuleId != null) {
											fv.getOcxView().setRetentionRuleId(retentionRuleId);
										}
										
										Date retentionBaseDate = documentToBeArchived.getRetentionBaseDate();
										if (retentionBaseDate != null) {
											SimpleDateFormat format = new SimpleDateFormat("yyyy:MM:dd");
											String retentionBaseDateString = format.format(retentionBaseDate);
											fv.getOcxView().setRetentionBaseDate(retentionBaseDateString);
										}
										
										Date documentDate = documentToBeArchived.getDocumentID().getDocumentDate();
										if (documentDate != null) {
											SimpleDateFormat format1 = new SimpleDateFormat("yyyy:MM:dd:HH:mm:ss:SSS");
											String documentDateString = format1.format(documentDate);
											fv.getOcxView().setDocumentDate(documentDateString);
										}
										
										fv.getOcxView().setIndexOnly(documentToBeArchived.isIndexOnly());
									}
									// The OCX path returns here. The viewer commits, and a later
									// call, carrying the committed id, runs the post-processing.
									return fv;
								}
							}
							String currentWorkItemGuid = fv.getLoadedWorkItem();
							if (wfsession != null && currentWorkItemGuid != null
									&& currentWorkItemGuid.compareTo("") != 0) {
								IWFWorkItem currentWorkItem = wfsession.getWorkItem(currentWorkItemGuid);
								archiveGlObj.setLoadedWorkItem(currentWorkItem);
							}
							
							String currentTaskId = fv.getLoadedTaskId();
							boolean currentTaskArchived = false;
							// A loaded task id is expected to resolve to a session task object;
							// its archived state decides whether the document is attached to it
							// below.
							if (currentTaskId != null && !currentTaskId.isEmpty()) {
								CubeTaskObject cubeTaskObject = CubeTaskObject.getTaskSessionObject(_webSession, currentTaskId);
								currentTaskArchived = cubeTaskObject.getTask().isArchived();
								archiveGlObj.setLoadedCubeTaskObject(cubeTaskObject);
							}
							
							if (isOCXwithoutDocumentToCreate) {
								// This branch needs a non-null id, because
								// isOCXwithoutDocumentToCreate implies the id is neither null nor
								// empty.
								if (documentIdFromOCXViewerCommit.compareTo("") == 0) {
									throw new EvitaWebException("Document not archived");
								} else {
									documentFromCache = doxisServer.getDocumentServer().getDocument4ID(
											documentIdFromOCXViewerCommit, doxisServer.getSession());
									archiveGlObj.getArchive().getArchiveDocuments().setArchivedDocument(documentFromCache);
									
									// The document is attached to the work item or task unless
									// quick or transacted filing is used and the task is already
									// archived.
									if ((!fv.isQuickArchive() && !archiveDocuments.isTransacted(fv, archiveComponent)) || !currentTaskArchived) {
										ScriptingActionObject postScriptingActionView = archiveGlObj.addArchivedDocumentToWorkitemOrTaskAndResetMask(
												(!fv.isBatchFilingEnabled() && !fv.isQuickArchive()));
										
										if (postScriptingActionView != null) {
											fv.setAddToTaskScriptingAction(postScriptingActionView);
										}
									}
									archiveGlObj.mapDescriptors();
								}
							}
							
							// Copy filing: the earlier document is moved onto the target database
							// and archive class, and its descriptors are re-applied from the mask
							// before the pre-archive script and the archive run.
							if (toBeCopiedDocument != null) {
								IDocument targetDocument = toBeCopiedDocument;
								
								archiveGlObj.getArchive().getArchiveMasks().getArchiveComponent().validate();
								
								String databaseName = archiveComponent.getDatabaseName();
								// With no database on the mask, the archive class's default
								// database is used. If that also fails, the document keeps its own
								// database.
								if (databaseName == null) {
									databaseName = BluelineHelper.getDefaultDatabaseName(
											archiveComponent.getWebSession(),
											archiveComponent.getArchiveClass());
								}
								
								if (databaseName != null) {
									IDatabase database = _webSession.getDMSSession().getSession().getDatabaseByName(databaseName);
									if (database != null) {
										targetDocument.setDatabase(database);
										log.debug("database ['" + databaseName + "'] was used to file a new document");
									}
								}
								
								if (archiveComponent.getArchiveClass() != null) {
									log.debug("archive class ['" + archiveComponent.getArchiveClass().getName()
											+ "'] was used to file a new document");
									
									// When the class changes, descriptors that do not belong to
									// the new class are removed before the class ID is set.
									if (targetDocument.getArchiveClass() != null
											&& !targetDocument.getArchiveClass().getID().equals(archiveComponent.getArchiveClass().getID())) {
										BluelineHelper.removeNonBelongingDocumentDescriptorsAfterChangedArchiveClass(
												targetDocument, archiveComponent.getArchiveClass());
									}
									targetDocument.setClassID(archiveComponent.getArchiveClass().getID());
								}
								
								ArchiveDocuments.setupDescriptors(archiveComponent, targetDocument);
								MutableBoolean isHandled = new MutableBoolean(Boolean.FALSE);
								
								IBasicAction action = archiveGlObj.getArchive().getArchiveDocuments()
										.executePreArchiveScriptAndArchiveDocument(targetDocument, archiveComponent,
										isHandled, fv, sessionObject5Viewer);
								fv.setPreArchiveHandled(isHandled.toBoolean());
								
								if (action != null) {
									ScriptingActionObject scriptAction = CubeHelper.getScriptingActionObject(
											_webSession, pArchiveID, archiveComponent.getScripting(), action);
									fv.setPreArchiveScriptAction(scriptAction);
								}
								
								if (ScriptingHelper.isStopFurtherAction(action)) {
									return fv;
								}
								
								// A script that reports the filing as handled means nothing was
								// archived here, so post-processing is skipped.
								if (isHandled != null && isHandled.isTrue()) {
									log.debug("Handled=true. Document not archived using webCube");
									return fv;
								} else {
									documentFromCache = archiveGlObj.getArchive().getArchiveDocuments()
											.getArchivedDocument();
									if (documentFromCache != null) {
										documentIdFromOCXViewerCommit = documentFromCache.getDocumentID().getID();
									}
									// The copy source is cleared so the next filing in this
									// session does not copy it again.
									archiveGlObj.setCopyDocumentData(null, null, false);
								}
							} else if (fv.getContentLinkToAdd() != null) {
								documentFromCache = createAndSaveContentLinkDocument(fv, archiveComponent,
										archiveDocuments);
								if (documentFromCache != null) {
									documentIdFromOCXViewerCommit = documentFromCache.getDocumentID().getID();
								}
								if (!archiveDocuments.isTransacted(fv, archiveComponent)) {
									ScriptingActionObject postScriptingActionView = archiveGlObj.addArchivedDocumentToWorkitemOrTaskAndResetMask(
											documentFromCache,
											(!fv.isBatchFilingEnabled() && !fv.isQuickArchive()));
									if (postScriptingActionView != null) {
										fv.setAddToTaskScriptingAction(postScriptingActionView);
									}
								} else {
									archiveGlObj.executeScriptingOnInformationObjectAdd(documentFromCache);
								}
							} else if (!isOCXNoTemplate || (isOCXNoTemplate && isOCXwithDocumentToCreate && indexOnly)) {
								MutableBoolean isHandled = new MutableBoolean(Boolean.valueOf(false));
								IBasicAction action = archiveGlObj.archiveUploadedDocument(isHandled,
										sessionObject5Viewer, fv);
								fv.setPreArchiveHandled(isHandled.toBoolean());
								if (action != null) {
									ScriptingActionObject scriptAction = CubeHelper.getScriptingActionObject(
											_webSession, pArchiveID, archiveComponent.getScripting(), action);
									fv.setPreArchiveScriptAction(scriptAction);
								}
								if (ScriptingHelper.isStopFurtherAction(action)) {
									return fv;
								}
								if (isHandled != null && isHandled.isTrue()) {
									log.debug("Handled=true. Document not archived using webCube");
									return fv;
								} else {
									documentFromCache = archiveGlObj.getArchive().getArchiveDocuments()
											.getArchivedDocument();
									// This is the reverse of the OCX-path condition: a quick or
									// transacted filing into an archived task only runs the add
									// script.
									if ((fv.isQuickArchive() || archiveDocuments.isTransacted(fv, archiveComponent)) && currentTaskArchived) {
										archiveGlObj.executeScriptingOnInformationObjectAdd();
									} else {
										ScriptingActionObject postScriptingActionView = archiveGlObj.addArchivedDocumentToWorkitemOrTaskAndResetMask(
												(!fv.isBatchFilingEnabled() && !fv.isQuickArchive()));
										if (postScriptingActionView != null) {
											fv.setAddToTaskScriptingAction(postScriptingActionView);
										}
									}
									archiveGlObj.mapDescriptors();
									if (documentFromCache != null) {
										documentIdFromOCXViewerCommit = documentFromCache.getDocumentID().getID();
									}
								}
							}
							
							if (documentFromCache != null) {
								FavoriteHelper.addDocument2MRUList(_webSession, documentFromCache);
								
								try {
									postScripting = archiveComponent.getScripting();
									
									postActionAE = archiveGlObj.execScriptOnExecuted(documentFromCache);
								} catch (EvitaWebException e1) {
									log.debug("Error:Archive scripting onExecuted", e1);
									fv.getErrors().getExceptions().add(ExceptionHandler.generateRPCException(_webSession, e1));
								}
								// In batch or quick mode the archived id is returned only if the
								// user may view the document. Otherwise it is cleared.
								if (fv.isBatchFilingEnabled() || fv.isQuickArchive()) {
									if (_webSession.checkRight("ID_ShowDocument")
											&& BluelineHelper.hasInstanceRightsForViewing(_webSession, documentFromCache)) {
										fv.setArchivedDocId(documentIdFromOCXViewerCommit);
									} else {
										fv.setArchivedDocId(null);
									}
								}
							}
							if (archiveGlObj.getProcessInstance() != null) {
								fv.getDocumentsView().setNumberOfRows(archiveGlObj.getProcessInstance().getCountOfDocuments());
							}
						}
					}
					
					// This is reached for action states other than 1 and 2, where
					// documentIdFromOCXViewerCommit may still be null, and then it throws
					// NullPointerException. Filing source 2 files into a records-management node,
					// and 9 files into a directory.
					if (documentIdFromOCXViewerCommit.compareTo("") != 0) {
						if (fv.getFilingSource() == 2) {
							RecordNode recordNode = fv.getRecordNode();
							if (recordNode != null) {
								BasicActionWithRecordNode basicActionRecNode = RecordsManagementServiceImpl
										.addDocumentAfterArchive(_webSession, recordNode.getNodeId(),
												documentIdFromOCXViewerCommit, recordNode.getTabSession());
								fv.setRecordNode(basicActionRecNode.getRecordNode());
								CubeFolder folder = _webSession.getFolderById(fv.getRecordNode().getFolderId());
								// The node's post script replaces the archive post script only for
								// non-transacted, non-quick filing or for an unarchived folder.
								if (folder != null && folder.getFolder() != null && ((!fv.isQuickArchive()
										&& !archiveDocuments.isTransacted(fv, archiveComponent)) || !folder.getFolder().isArchived())) {
									postScripting = basicActionRecNode.getBaseScripting();
									IBasicAction a = basicActionRecNode.getBasicAction();
									if (a != null) {
										postActionAE = a;
									}
								}
							}
						} else if (fv.getFilingSource() == 9) {
							fv.setAddToDirectoryScriptingView(DirectoryServiceImpl.addDocumentAfterArchive(_webSession, 
									fv, documentIdFromOCXViewerCommit));
						}
					}
				}
				
				// Action states 2 and 3 create a workflow process instance for the filed
				// documents.
				if (fv.getActionstate() == 2
						|| fv.getActionstate() == 3) {
					String wbasket = fv.getTargetRecepient();
					String processdefinitionName = fv.getSelectedProcessDefinitionId();
					String startstepDefName = fv.getSelectedStartStepId();
					ProcessInstance nProcInst = archiveGlObj.getProcessInstance();
					if (nProcInst != null) {
						if (fv.getProcessDefinitions() != null) {
							nProcInst.changeWorkBasket(wbasket);
							if (fv.getProcessDefinitions().containsKey(processdefinitionName)) {
								ProcessDefinition processdefinition = fv.getProcessDefinitions().get(
										processdefinitionName);
								nProcInst.changeProcess(processdefinitionName, startstepDefName);
								ProcessMaskComponent nPMComponent = nProcInst
										.getProcessMaskComponents().getMask(processdefinitionName);
								// nPMComponent is used before its null check, so a missing mask
								// for the definition throws here.
								nPMComponent.setNewProcessInstance(nProcInst);
								if (nPMComponent != null) {
									if (processdefinition.getControlMap() != null) {
										Hashtable<String, String> controls = new Hashtable<String, String>(
												processdefinition.getControlMap());
										nPMComponent.store(controls);
									}
									nPMComponent.validate();
								}
							}

						}
					}


					// commit() creates the process instance, which is reloaded by GUID so the
					// filing-environment script gets the stored instance.
					IWFProcessInstance pi = archiveGlObj.commit();

					FilingEnvironmentScripting baseScripting = archiveGlObj.getFilingEnvironmentScripting();

					if (baseScripting != null) {
						String processInstanceGuid = pi.getGUID();

						IWFProcessInstance pi2 = _webSession.getWorkflowSession().getWorkflowSession()
								.getProcessInstance(processInstanceGuid);
						List<IDocument> nDocuments = new ArrayList<IDocument>();
						if (archiveGlObj != null && archiveGlObj.getArchive() != null
								&& archiveGlObj.getArchive().getArchiveDocuments() != null
								&& archiveGlObj.getArchive().getArchiveDocuments().getArchivedDocuments() != null) {
							nDocuments = archiveGlObj.getArchive().getArchiveDocuments().getArchivedDocuments();
						}
						IBasicAction action = baseScripting.onProcessInstanceCreated(pi2, nDocuments);
						postScripting = baseScripting;
						if (action != null) {
							postActionAE = action;
						}
					}


					// An empty GUID means no instance was created, so no work items are recorded.
					if (pi != null && pi.getGUID().compareTo("") != 0) {
						IWFWorkItems wis = pi.getWorkItems();
						if (wis != null && wis.getCount() > 0) {
							for (int i = 0; i < wis.getCount(); i++) {
								IWFWorkItem workItem = wis.getItem(i);
								String wiGuid = workItem.getGUID();

								String displayName = null;

								if (workItem != null) {
									displayName = DisplayNameHelper.getDisplayName(_webSession, workItem);
								}
								
								// The PI_NAME fallback reads the value but never assigns it, so
								// the display name stays empty.
								if (displayName == null || displayName.length() == 0) {
									IWFDescriptors descs = pi.getDescriptorsWF();
									if (descs != null) {
										IWFDescriptor nDescriptor = descs
												.getItemByGUIDWF("PI_NAME");
										if (nDescriptor != null) {
											displayName = "";
											String piName = (String) nDescriptor.getValue(0);
										}
									}
								}
								
								if (baseScripting != null && baseScripting.openProcessInstanceAfterCreation()) {
									InfoObject createdObject = InfoObject.createWorkItemInfoObject(wiGuid);
									fv.getLastCreatedInfoObjects().add(createdObject);
								}
								FavoriteHelper.addWorkItem2MRUList(_webSession, workItem);
							}
						}
						// Filing source 4 attaches only the first work item to the records node.
						if (fv.getFilingSource() == 4) {
							RecordNode recordNode = fv.getRecordNode();
							if (recordNode != null) {
								IWFWorkItems wis2 = pi.getWorkItems();
								if (wis2 != null && wis2.getCount() > 0) {
									IWFWorkItem workItem = wis2.getItem(0);
									fv.setRecordNode(RecordsManagementServiceImpl.addPIAfterArchive(_webSession,
											recordNode.getNodeId(), workItem.getGUID(), recordNode.getTabSession()));

								}
							}
						}

					}

					// The archive state is reset after the process is created, so the next filing
					// starts fresh.
					archiveGlObj.reset();
					if (archiveGlObj.getProcessInstance() != null) {
						fv.getDocumentsView().setNumberOfRows(archiveGlObj.getProcessInstance().getCountOfDocuments());
					}
				}
				// One post script action is sent. A later step's action overrides an earlier one,
				// in this order: archive onExecuted, then records node, then process creation.
				ScriptingActionObject postScriptingActionView = CubeHelper.getScriptingActionObject(_webSession,
						pArchiveID, (ScriptingBase) postScripting, postActionAE);
				if (postScriptingActionView != null) {
					fv.setPostArchiveScriptAction(postScriptingActionView);

					// A closing tab needs no mask reset.
					if (postScriptingActionView.getScriptingActionView().isCloseTab()
							|| postScriptingActionView.getScriptingActionView().isCloseTabWithoutDirtyCheck()) {
						return fv;
					}
				}

				boolean resetDialogEnabled = true;
				if (fv.isBatchFilingEnabled()) {
					// In batch mode the dialog is reset only in manual mode, when allowed, or
					// after the last file.
					resetDialogEnabled = (!fv.isBatchAutomaticMode() && archiveGlObj.getResetDialogEnabled())
							|| fv.isProcessingLastBatchFile();
					fv.setResetDialogAfterArchiveEnabled(resetDialogEnabled);
				}

				if (currentDocumentClass != null && resetDialogEnabled) {
					// Controls cached in the client are cleared for all classes, and only the
					// current class gets freshly computed controls back.
					for (DocumentClass nextDocumentClass : fv.getDocumentClasses().values()) {
						nextDocumentClass.setControlsTransferObject(null);
					}

					CubeMaskState state = getControlsForDocumentClass(documentClassMaskID, pWebSesID, pArchiveID);
					if (state != null) {
						currentDocumentClass.setControlsTransferObject(state.getControlsTransferObject());
						if (state.getErrors() != null) {
							fv.getErrors().getErrors().addAll(state.getErrors().getErrors());
							return fv;
						}
					}
					return fv;
				}
			}
			return fv;
		} catch (QueryValidationException e) {
			log.error("Exception created in service", e);
			MaskValidator.mapValidationError(e, fv.getErrors());
		} catch (RuntimeException | EvitaWebException | BpmLineException e) {
			log.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(_webSession, e);
		}
		return fv;
	}

}
