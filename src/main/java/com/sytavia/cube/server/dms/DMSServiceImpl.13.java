package com.sytavia.cube.server.dms;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.lock.ILockInfo;
import com.sytavia.blueline.metaDataComponents.IDocumentTemplate;
import com.sytavia.blueline.metaDataComponents.IWFQueryClass;
import com.sytavia.cube.client.WebCubeGlobalOptions;
import com.sytavia.cube.client.dms.DMSService;
import com.sytavia.cube.client.dms.checkout.CheckedOutDocument;
import com.sytavia.cube.client.dms.dialogs.checkin.CheckInDialogView;
import com.sytavia.cube.client.dms.filing.FilingUtil;
import com.sytavia.cube.client.navigationbar.search.SearchMaskObject;
import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.client.objects.filing.DocumentClass;
import com.sytavia.cube.client.objects.filing.DocumentClass.AllowedContentLinkType;
import com.sytavia.cube.client.objects.filing.FilingView;
import com.sytavia.cube.client.workflow.dialogs.ProcessStep;
import com.sytavia.cube.client.workflow.dialogs.processdef.ProcessDefinition;
import com.sytavia.cube.server.ICubeService;
import com.sytavia.cube.server.common.CubeControlGenerator;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.dms.checkout.DocumentCheckoutVersionInfo;
import com.sytavia.cube.server.scripting.ScriptingHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.workflow.WorkBasketUtil;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.api.archive.EnumContentLinkType;
import com.sytavia.evITAWeb.api.archive.IFileUploadProperties;
import com.sytavia.evITAWeb.components.archive.ArchiveComponent;
import com.sytavia.evITAWeb.components.archive.ArchiveDescription;
import com.sytavia.evITAWeb.components.archive.FileUploadProperties;
import com.sytavia.evITAWeb.components.archive.objects.ArchiveGlobalObject;
import com.sytavia.evITAWeb.components.archive.objects.ProcessInstance;
import com.sytavia.evITAWeb.components.archive.objects.SearchWorkItems;
import com.sytavia.evITAWeb.components.archive.objects.workflow.ProcessDefinitionObject;
import com.sytavia.evITAWeb.components.checkinout.CheckInComponent;
import com.sytavia.evITAWeb.components.checkinout.CheckinDescription;
import com.sytavia.evITAWeb.components.workflow.processdialog.ProcessMaskComponent;
import com.sytavia.evITAWeb.cube.CubeHelper;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.framework.searchmasks.SearchMasks;
import com.sytavia.evITAWeb.options.UserPreferences;
import com.sytavia.evITAWeb.scripting.checkin.CheckinScripting;
import com.sytavia.evITAWeb.scripting.filing.FilingEnvironmentScripting;
import com.sytavia.evITAWeb.scripting.filing.process.metadata.MetaDataScripting;
import com.sytavia.evITAWeb.workflow.WorkFlowHelper;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFProcessDefinition;
import com.sytavia.wfl.bpmline.api.IWFProcessStep;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import org.apache.log4j.Logger;

@SuppressWarnings("serial")
public class DMSServiceImpl extends RemoteServiceServlet implements DMSService, ICubeService {

	public static final Logger log = Logger.getLogger(DMSServiceImpl.class);

	/**
	 * Builds the filing view for one environment. Errors from individual masks and scripts are
	 * collected in the view, and only unexpected failures abort the call.
	 */
	private FilingView getFilingView(FilingEnvironmentObject filingEnvironmentObject, String currentProcessId, String startStepId, boolean createSearchMask,
			String sessionId, String sessionKey) throws RPCException {
		HttpServletRequest request = this.getThreadLocalRequest();

		WebSession webSession = this.getWebSession(sessionId);

		FilingView filingView = new FilingView();
		filingView.setFilingEnvironment(filingEnvironmentObject);

		UserPreferences prefs = webSession.getUserPreferences();
		// The OCX viewer is used only when both the user preference and the global option enable
		// it; a missing preference means it is off.
		boolean ocx = false;
		if (prefs != null) {
			if (prefs.isOCXViewer()) {
				if (WebCubeGlobalOptions.isOCXEnabled()) {
					ocx = true;
				}
			}
		}
		filingView.setOCX(ocx);

		try {
			// Components created here bind to the thread-local request, so this method must run on
			// the servlet request thread.
			ArchiveGlobalObject agb = ArchiveGlobalObject.create(webSession, filingEnvironmentObject, sessionKey, createSearchMask, request);
			if (agb != null) {
				// A filing-scripting failure is not fatal. Its message goes into the view errors
				// and the default tab falls back to the environment's default pane.
				FilingEnvironmentScripting filingEnvironmentScripting = null;
				try {
					filingEnvironmentScripting = agb.initFilingEnvironmentScripting();
				} catch (EvitaWebException e) {
					filingView.getErrors().getErrors().add(ExceptionHandler.generateRPCException(webSession, e).getMessage());
					log.error("filing scripting error", e);
				}
				filingView.setBatchFilingEnabled(agb.getBatchEnabled());

				if (filingEnvironmentScripting != null) {
					filingView.setDefaultTab(filingEnvironmentScripting.getDefaultTab());
					filingView.setMultiplePartDocumentsEnabled(agb.getMultiplePartDocumentsEnabled());
				} else {
					filingView.setDefaultTab(filingEnvironmentObject.getDefaultPane());
				}

				// Every archive mask gets its own request and initial upload properties, even when
				// it is not the selected class.
				Map<String, ArchiveComponent> archiveMasks = agb.getArchive().getArchiveMasks().getComponents().getMap();
				for (ArchiveComponent archiveMask : archiveMasks.values()) {
					String classId = archiveMask.getId();
					archiveMask.setHttpRequest(request);
					DocumentClass documentClass = new DocumentClass();
					documentClass.setHasDescriptorMapping(!StringHelper.isBlank(archiveMask.getArchiveClass().getDescriptorMappingID()));
					setInitialFileUploadProperties(archiveMask);

					documentClass.setId(classId);
					documentClass.setName(archiveMask.getArchiveClass().getName());
					documentClass.setPreferredContentType(archiveMask.getPreferredContentType());
					documentClass.setDefaultRepresentationFulltextMode(archiveMask.getDefaultRepresentationFulltextMode());
					filingView.getDocumentClasses().put(classId, documentClass);

					// Only the selected document class is fully initialized, scripted and
					// registered in the session. Every other class goes to the client with just
					// its id, name and content settings, so opening a different class needs a new
					// request.
					if (classId != null && (filingEnvironmentObject.getSelectedDocumentClass() != null && classId.compareTo(filingEnvironmentObject.getSelectedDocumentClass()) == 0)) {

						try {
							archiveMask.initialize();
						} catch (EvitaWebException e) {
							log.error("Initializing error", e);

							RPCException rpcEx = ExceptionHandler.generateRPCException(webSession, e);
							if (rpcEx != null) {
								filingView.getErrors().getErrors().add(rpcEx.getMessage());
							} else {
								filingView.getErrors().getErrors().add(e.getMessage());
							}
						}

						// Content links start from the archive class setting. Only when that
						// allows them does the init script get to narrow the choice, and this
						// happens only after scriptOnInit succeeds. If the script fails, the class
						// value stays in place.
						AllowedContentLinkType allowContentLinkType = AllowedContentLinkType.NONE;

						if (archiveMask.getArchiveClass().areContentLinksAllowed()) {
							allowContentLinkType = AllowedContentLinkType.ALL;
							archiveMask.getArchiveDescription().setAllowedContentLinkType(EnumContentLinkType.ALL);
						} else {
							archiveMask.getArchiveDescription().setAllowedContentLinkType(EnumContentLinkType.NONE);
						}

						// Templates are attached before scriptOnInit, so the init script sees only
						// the templates this session is allowed to use.
						setDocumentTemplateListToArchiveDescription(webSession, archiveMask);

						try {
							archiveMask.scriptOnInit();

							if (allowContentLinkType.equals(AllowedContentLinkType.ALL)) {
								allowContentLinkType = archiveMask.initializeAllowedContentLinkType();
							}
						} catch (EvitaWebException e) {
							log.error("Scripting error", e);

							RPCException rpcEx = ExceptionHandler.generateRPCException(webSession, e);
							if (rpcEx != null) {
								filingView.getErrors().getErrors().add(rpcEx.getMessage());
							} else {
								filingView.getErrors().getErrors().add(e.getMessage());
							}
						}

						documentClass.setAllowedContentLinkType(allowContentLinkType);

						String tabSession = FilingUtil.generateTabSessionForArchiveMask(sessionKey, classId);

						documentClass.setControlsTransferObject(CubeControlGenerator.createCubeControlsFromevITAWebControls(tabSession, archiveMask, false));

						FileUploadProperties.mapData(archiveMask.getArchiveDescription().getFileUploadProperties(), documentClass);
						webSession.addMask(tabSession, archiveMask);

					}
				}

				// Process definitions and workflow search are sent only when the session has a
				// live workflow session.
				if (webSession.getWorkflowSession().getWorkflowSession() != null) { // WorkFlow

					if (filingEnvironmentObject.hasProcessDefinitions()) { // Display process
						ProcessInstance processInstance = agb.getProcessInstance();
						if (processInstance != null) {
							boolean hasProcess = true;

							String processId = processInstance.getCurrentProcessId();
							Map<String, ProcessDefinitionObject> pDefs = agb.getDisplayWFPDs();

							// A missing or empty process id, or an empty set of displayable
							// definitions, means no process data is sent, although workflow search
							// below still runs.
							if (null == processId || "".equals(processId))
								hasProcess = false;

							if (hasProcess) {
								if (pDefs.size() == 0) { // There are no processes
									hasProcess = false;
								}
							}

							if (hasProcess) {
								filingView.setTargetRecepient(processInstance.getWorkBasketId());

								Map<String, ProcessMaskComponent> processComponents = processInstance.getProcessMaskComponents().getMap();

								Map<String, ProcessDefinition> processDefinitions = filingView.getProcessDefinitions();

								// A process id from the client switches the instance to that
								// process and start step before the list is built, so the selected
								// id below reflects the client's choice, not the default.
								if (currentProcessId != null && !"".equals(currentProcessId)) { // Compare with current WFPD
									processInstance.changeProcess(currentProcessId, startStepId);
									processId = processInstance.getCurrentProcessId();
								}

								for (ProcessDefinitionObject processDefinitionObject : pDefs.values()) {
									IWFProcessDefinition wfProcess = processDefinitionObject.getWfProcess();

									String processDefinitionName = wfProcess.getName();
									String processDefinitionId = wfProcess.getId();

									ProcessDefinition processDefinition = new ProcessDefinition();
									processDefinition.setName(processDefinitionName);
									processDefinition.setId(processDefinitionId);
									processDefinition.setDisplayString(wfProcess.getDisplayString());
									// This is set once per loop pass with the same values; the
									// result is the same whether the map holds one definition or
									// many.
									filingView.setSelectedProcessDefinitionId(processId);
									filingView.setSelectedStartStepId(processInstance.getStartStepId());

									ProcessMaskComponent processMask = processComponents.get(processDefinitionId);

									if (processMask != null) {
										processMask.setWebSession(webSession);
										processMask.setHttpRequest(request);
										processMask.setCached(true);
										FilingEnvironmentScripting envScripting = agb.getFilingEnvironmentScripting();

										if (envScripting != null) { // Set the Scripting object
											String scriptingClassName = envScripting.getMetaDataScripting(processDefinitionId);

											// An empty per-process scripting class name counts as
											// unset and falls back to the process view's default
											// class. When neither is set, the mask gets no
											// scripting.
											if (scriptingClassName == null || (scriptingClassName != null && scriptingClassName.compareTo("") == 0)) {// Get default scripting class name
												scriptingClassName = envScripting.getProcessView().getMetaDataScriptingClassName();
											}

											if (scriptingClassName != null && scriptingClassName.compareTo("") != 0) { // Set the scripting
												// The class is loaded by name and must have a public
												// no-argument constructor and extend
												// MetaDataScripting. Any failure reaches the outer
												// catch and aborts the whole view with an RPC
												// exception.
												MetaDataScripting scripting = (MetaDataScripting) Class.forName(scriptingClassName).newInstance();
												scripting.setMetaDataDialog(processMask);
												scripting.setDoxisServer(webSession.getDoxisServer());
												scripting.setProcess(processInstance);
												processMask.setScripting(scripting);
											}
										}

										// Only the current process gets initialized controls and a
										// tab session; the other definitions are sent with their
										// start steps only.
										if (processDefinitionId != null && (processId != null && processDefinitionId.compareTo(processId) == 0)) { // This is the current process
											try {
												processMask.initialize();
											} catch (EvitaWebException e) {
												log.error("error in initialize metadata", e);
											}

											try {
												processMask.initialize();
											} catch (EvitaWebException e) {
												log.error("error in initialize metadata", e);
											}
											try {
												MetaDataScripting scripting = null;

												if (processMask.getScripting() != null && processMask.getScripting() instanceof MetaDataScripting) {
													scripting = (MetaDataScripting) processMask.getScripting();
												}

												if (scripting != null) {  // Initialize scripting
													scripting.onInit();
												}

											} catch (EvitaWebException e) {
												log.error("Metadata scripting initialization error:", e);
												filingView.getErrors().getExceptions().add(ExceptionHandler.generateRPCException(webSession, e));
											}

											String tabSession = FilingUtil.generateTabSessionForMetadataMask(sessionKey, processDefinitionId);

											processDefinition.setControlsTransferObject(CubeControlGenerator.createCubeControlsFromevITAWebControls(tabSession, processMask, false));

											webSession.addMask(tabSession, processMask);
										}
									}

									processDefinitions.put(processDefinitionId, processDefinition);

									CrossVector startSteps = processDefinition.getStartSteps();

									@SuppressWarnings("unchecked")
									List<IWFProcessStep> stepsToIterate = WorkFlowHelper.getStartProcessSteps(wfProcess);
									int stepsToIterateSize = 0;
									if (stepsToIterate != null) {
										stepsToIterateSize = stepsToIterate.size();
									}

									for (int stepIndex = 0; stepIndex < stepsToIterateSize; stepIndex++) {
										ProcessStep processStep = new ProcessStep();
										IWFProcessStep wfStep = stepsToIterate.get(stepIndex);
										if (wfStep != null) {
											String name = wfStep.getName();
											String displayString = wfStep.getDisplayString();
											String id = wfStep.getId();
											// A start step with no name shows "ID_" plus its id,
											// so it never appears blank. Example: id "S7" is
											// displayed as "ID_S7".
											if (name == null || name.compareTo("") == 0) {
												name = "ID_" + wfStep.getId(); // Start step id is used instead of the name
												displayString = name;
											}
											processStep.setName(name);
											processStep.setDisplayString(displayString);
											processStep.setId(id);

											startSteps.add(processStep);
										}
									}
								}
							}
						}

						if (filingEnvironmentObject.isWorkflowSearch()) {
							String selectedWFQueryClassId = "";
							boolean isSelectedFound = false;
							SearchWorkItems searchWorkItems = agb.getSearchWorkItems();

							String currentId = searchWorkItems.getCurrentWFQueryClassId();
							IWFQueryClass[] queryClasses = searchWorkItems.getWFQueryClasses();
							Vector<SearchMaskObject> searchDialogObjects = new Vector<SearchMaskObject>();
							if (queryClasses != null) {
								for (int queryIndex = 0; queryIndex < queryClasses.length; queryIndex++) {
									IWFQueryClass queryClass = queryClasses[queryIndex];
									boolean dialogExists = SearchMasks.ifWFQueryDialogExists(webSession, queryClass);
									if (queryClass != null && dialogExists) {
										String classID = queryClass.getID();
										String classDisplayName = queryClass.getDisplayString(webSession.getDoxisServer().getSession());
										String className = queryClass.getName();

										boolean hasClassRights = SearchMasks.checkRightsForWFQueryClasses(webSession, queryClass);
										if (hasClassRights) {
											// Only the class at array position 0 becomes the
											// fallback selection. If that class has no dialog or
											// no rights, the fallback stays empty unless the
											// current id is found.
											if (queryIndex == 0) { // This is the first displayed item
												selectedWFQueryClassId = classID;
											}
											if (currentId != null && currentId.compareTo(classID) == 0) {
												isSelectedFound = true;
											}

											SearchMaskObject searchMask = new SearchMaskObject();
											searchMask.setId(classID);
											searchMask.setName(className);
											searchMask.setDisplayName(classDisplayName);
											searchMask.setWorkflow();

											searchDialogObjects.add(searchMask);
										}
									}
								}
								// Sorting happens after the fallback is chosen, so the preselected
								// entry need not be first in the sorted list the client shows.
								Collections.sort(searchDialogObjects, new Comparator<SearchMaskObject>() {
									public int compare(SearchMaskObject object1, SearchMaskObject object2) {
										return object1.getDisplayName().compareToIgnoreCase(object2.getDisplayName());
									}
								});

								SearchMaskObject[] searchDialogArray = new SearchMaskObject[searchDialogObjects.size()];
								searchDialogObjects.copyInto(searchDialogArray);
								filingView.setWFSearchDialogs(searchDialogArray);

								// The stored current query class wins over the fallback only when
								// it is still among the listed classes the user has rights for.
								if (isSelectedFound) {
									selectedWFQueryClassId = currentId;
								}

								filingView.setSelectedWFSearchDialog(selectedWFQueryClassId);
							}
						}
					}
				}
			}
		} catch (RuntimeException | BpmLineException | EvitaWebException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
			log.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return filingView;
	}

	/**
	 * Keeps only the templates whose GUID is mapped to true in the session; templates that are
	 * missing from the map count as not allowed.
	 */
	private void setDocumentTemplateListToArchiveDescription(WebSession webSession, ArchiveComponent archivePane) {
		List<IDocumentTemplate> documentTemplateList = new ArrayList<IDocumentTemplate>();

		for (IDocumentTemplate documentTemplate : archivePane.getArchiveClass().getDocumentTemplates()) {
			Boolean allowed = (Boolean) webSession.getAllowedDocumentTemplates().get(documentTemplate.getGUID());
			if (allowed != null && allowed) {
				documentTemplateList.add(documentTemplate);
			}
		}
		((ArchiveDescription) archivePane.getArchiveDescription()).setDocumentTemplateList(documentTemplateList);
	}

	private void setInitialFileUploadProperties(ArchiveComponent archiveMask) {
		final IFileUploadProperties fileUploadProperties = FileUploadProperties.createFileUploadProperties(archiveMask.getArchiveClass(), archiveMask.getWebSession(), false);
		((ArchiveDescription) archiveMask.getArchiveDescription()).setFileUploadProperties(fileUploadProperties);
	}

	/**
	 * Builds the checked-out state of a document and, when forCheckin is true, the check-in
	 * dialog, running the pre-check-in script first.
	 */
	private CheckedOutDocument getLatestCheckedOutStateImpl(String sessionKey, boolean forCheckin, WebSession webSession, IDocument oldDocument, boolean isCheckinScriptingSourceInfoSet,
			CheckInComponent checkInComponent) throws EvitaWebException {
		DocumentCheckoutVersionInfo docCoOutVersionInfo = BluelineHelper.getCheckedOutVersion(oldDocument, webSession);
		IDocument newestVersion = docCoOutVersionInfo.getNewestCheckedOutVersion();
		IDocument exactVersion = docCoOutVersionInfo.getExactCheckedOutVersion();
		// From here on the newest checked-out version stands in for the requested document, so
		// every flag below describes that version. The exact version is read before the swap and
		// is still used for the exact version id.
		if (null != newestVersion) {
			oldDocument = newestVersion;
		}

		CheckedOutDocument checkOutDoc = new CheckedOutDocument();
		checkOutDoc.setCurrentVersion(oldDocument.isCurrentVersion());

		// Permitted mutability and the content flag are set only when the document has an archive
		// class; otherwise both keep their defaults.
		if (oldDocument.getArchiveClass() != null) {
			checkOutDoc.setPermittedMutability(BluelineHelper.getClientMutability(oldDocument.getArchiveClass().getDefaultMutability()));
			// preferred content types 1 and 3 do not allow content
			boolean isContentNotAllowed = (1 == oldDocument.getArchiveClass().getPreferredContentType())
					|| (3 == oldDocument.getArchiveClass().getPreferredContentType());

			checkOutDoc.setContentNotAllowed(isContentNotAllowed);
		}

		checkOutDoc.setMutability(BluelineHelper.getClientMutability(oldDocument.getMutability()));

		// right mask 8388608 is the document update right
		boolean update = oldDocument.hasRight(webSession.getDMSSession().getSession(), 8388608L);
		checkOutDoc.setUpdateDocumentRight(update);

		boolean isWorking = BluelineHelper.isWorkingVersionForDocument(webSession, oldDocument);
		checkOutDoc.setWorkingVersion(isWorking);
		checkOutDoc.setDocId(oldDocument.getDocumentID().getID());

		checkOutDoc.setUuid(oldDocument.getDocumentID().getUniqueKey());
		checkOutDoc.setExactCheckedOutVersionDocId(exactVersion.getDocumentID().getID());
		checkOutDoc.setSearchRetetnion(oldDocument.isRemoved());

		checkOutDoc.setDocumentInformation(getDocumentInformations(oldDocument, webSession));

		ILockInfo checkoutInfo = oldDocument.getCheckOutInfo();
		if (checkoutInfo != null) {
			String localCheckoutPath = checkoutInfo.getLocalCheckoutPath();
			if (null != localCheckoutPath) {
				// Quotes are turned into HTML character references before URL encoding, so the
				// encoded path carries no raw quote that could close an attribute or script string
				// on the client side.
				localCheckoutPath = localCheckoutPath.replaceAll("'", "&#39;").replaceAll("\"", "&#34;");
				localCheckoutPath = EvitaWebHelper.encode(localCheckoutPath);

				if (localCheckoutPath != null && !"".equals(localCheckoutPath)) {
					// The encoder writes spaces as "+", which is form encoding; the path is used
					// as a URL, where "+" would stay a literal plus, so each one becomes %20.
					// Example: "C:/My Docs" encodes to "C%3A%2FMy+Docs" and ends up as
					// "C%3A%2FMy%20Docs".
					localCheckoutPath = localCheckoutPath.replaceAll("\\+", "%20"); //Replace + with the correct URLencoded space %20
				}
			}

			checkOutDoc.setLocalCheckOutPath(localCheckoutPath);
		}

		// The retention date uses the user's date format pattern and is sent as an empty string
		// when the document has none.
		String dateFormat = webSession.getUserPreferences().getDateFormat();
		DateFormat timeformat = new SimpleDateFormat(dateFormat);
		String retentionBaseDate = "";
		if (oldDocument.getRetentionBaseDate() != null) {
			retentionBaseDate = timeformat.format(oldDocument.getRetentionBaseDate());
		}
		checkOutDoc.setFormatedRetentiondate(retentionBaseDate);

		final String displayName = DisplayNameHelper.getDisplayName(webSession, oldDocument);
		if (displayName != null) {
			checkOutDoc.setDisplayName(displayName);
		}

		if (forCheckin) {
			CheckInComponent checkIn;

			// A component passed in by the caller is reused as it is; a new one is initialized
			// only when none is given, and the previous version is set before initialize runs.
			if (checkInComponent == null) {
				checkIn = new CheckInComponent();

				((CheckinDescription) checkIn.getCheckinDescription()).setPreviousVersion(oldDocument);

				checkIn.setDocument(oldDocument);
				checkIn.setWebSession(webSession);
				checkIn.setHttpRequest(getThreadLocalRequest());
				checkIn.initialize();
			} else {
				checkIn = checkInComponent;
			}

			if (checkIn.getScripting() instanceof CheckinScripting) {
				CheckinScripting checkinScripting = (CheckinScripting) checkIn.getScripting();

				// The source information is set to CheckIn only when the caller has not already
				// set one, so a caller running a different check-in operation keeps its own value.
				if (!isCheckinScriptingSourceInfoSet) {
					checkinScripting.setSourceInformation(CheckinScripting.CheckinOperationType.CheckIn);
				}

				final IBasicAction preCheckInAction = checkinScripting.onPreCheckIn();

				if (preCheckInAction != null) {
					checkOutDoc.setScriptingView(CubeHelper.getScriptingActionView(webSession, sessionKey, checkinScripting, preCheckInAction, null));

					// A stop action from the pre-check-in script returns early. The check-in view
					// is then left unfilled and the component is not cached, so the client only
					// gets the scripting view.
					if (ScriptingHelper.isStopFurtherAction(preCheckInAction)) {
						return checkOutDoc;
					}
				} else {
					checkOutDoc.setScriptingView(null);
				}
			} else {
				checkOutDoc.setScriptingView(null);
			}

			CheckInDialogView ciView = checkOutDoc.getCheckInView();

			if (checkIn.isVisible()) {
				checkIn.scriptOnInit();

				WorkBasketUtil.updateRadioButtonState(checkIn.getOverwriteRadionButton(), ciView.getOverrideRadionButton());
				WorkBasketUtil.updateRadioButtonState(checkIn.getMakeNewVersionRadioButton(), ciView.getMakeNewVersionRadioButton());

				WorkBasketUtil.updateCheckBoxState(checkIn.getReleaseVersionCheckBox(), ciView.getReleaseVersionCheckBox());
				WorkBasketUtil.updateCheckBoxState(checkIn.getLeaveDocumentCheckedOutCheckBox(), ciView.getLeaveDocumentCheckedOutCheckBox());
				WorkBasketUtil.updateCheckBoxState(checkIn.getMarkAsActualVersionCheckBox(), ciView.getMarkAsActualVersionCheckBox());
				WorkBasketUtil.updateCheckBoxState(checkIn.getMutabilityCheckBox(), ciView.getMutabilityCheckBox());
				WorkBasketUtil.updateCheckBoxState(checkIn.getChangeDescriptorsOption(), ciView.getChangeDescriptorsOption());

				ciView.setVersionComment(checkIn.getVersionComment());
				ciView.setVisible(true);
				ciView.setShowExtendedOptionsExpanded(checkIn.isShowExtendedOptionsExpanded());
				
				ciView.showFileUpload(checkIn.isShowFileUpload());
				// Only a visible check-in component is cached under the document id, so a later
				// request for the same document can reuse it without initializing it again.
				webSession.getCache().addCheckInComponent(oldDocument.getDocumentID().getID(), checkIn);
			} else {
				ciView.setVisible(false);
			}
			FileUploadProperties.mapData(checkIn.getCheckinDescription().getFileUploadProperties(), ciView);
			checkOutDoc.setCheckInView(ciView);
		}

		return checkOutDoc;
	}

	/**
	 * Resolves the session for the current request and rejects it through the validity check
	 * before any work is done.
	 */
	private WebSession getWebSession(String sessionID) throws RPCException {
		WebSession webSession = WebSession.getWebSession(this.getThreadLocalRequest(), sessionID);

		WebSession.checkWebSessionValidity(webSession, false);
		return webSession;
	}
}
