/*
 * A GWT RPC servlet that carries out the client's work item calls against the workflow server
 * session held in the caller's WebSession. Nearly every public method first resolves and checks
 * that session with getWebSession, then works inside a try block that logs failures and hands them
 * to ExceptionHandler; getWorkitem and saveMetaData instead put the error into the object they
 * return. State that must survive between calls, such as tab objects, metadata masks and locks,
 * lives in the WebSession and its workflow session. Dialog actions run in two calls: getDialog
 * builds a view from the evITAWeb dialog, and executeDialogAction carries out the view the client
 * sent back. closeWorkItems ends that cycle by unlocking the work items and dropping their cached
 * tab objects.
 */
package com.sytavia.cube.server.workflow;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.metaDataComponents.IDocumentTemplate;
import com.sytavia.cube.client.common.ClientFavorite;
import com.sytavia.cube.client.common.ClientFavoritePreferences;
import com.sytavia.cube.client.controls.ControlsTransferObject;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.objects.CubeDialogState;
import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.client.objects.SearchView;
import com.sytavia.cube.client.objects.SettingsView;
import com.sytavia.cube.client.objects.filing.DocumentTemplate;
import com.sytavia.cube.client.ui.guiObjects.workitem.ProcessInstanceInformation;
import com.sytavia.cube.client.ui.guiObjects.workitem.WorkItemInformation;
import com.sytavia.cube.client.workflow.WorkflowService;
import com.sytavia.cube.client.workflow.dialogs.DelegateDialogView;
import com.sytavia.cube.client.workflow.dialogs.Receivers;
import com.sytavia.cube.client.workflow.dialogs.ReleaseDialogView;
import com.sytavia.cube.client.workflow.dialogs.ReleaseDialogs;
import com.sytavia.cube.client.workflow.dialogs.SendCopyDialogView;
import com.sytavia.cube.client.workflow.dialogs.absence.AbsenceDialogView;
import com.sytavia.cube.client.workflow.dialogs.delete.DeleteDialogView;
import com.sytavia.cube.client.workflow.dialogs.suspendresume.ResumeDialogView;
import com.sytavia.cube.client.workflow.dialogs.suspendresume.SuspendDialogView;
import com.sytavia.cube.client.workflow.objects.Documents;
import com.sytavia.cube.client.workflow.objects.MainDocument;
import com.sytavia.cube.client.workflow.objects.Metadata;
import com.sytavia.cube.client.workflow.objects.WBSettingsView;
import com.sytavia.cube.client.workflow.objects.WFOrga;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cube.client.workflow.objects.WorkBasketRights;
import com.sytavia.cube.client.workflow.objects.WorkItemView;
import com.sytavia.cube.client.workflow.objects.Workitem;
import com.sytavia.cube.client.workflow.objects.WorkitemBasic;
import com.sytavia.cube.client.workflow.workitem.WorkItemActionState;
import com.sytavia.cube.client.workflow.workitem.WorkitemLockingStatus;
import com.sytavia.cube.server.ICubeService;
import com.sytavia.cube.server.common.CubeControlGenerator;
import com.sytavia.cube.server.common.DateHelper;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.recordsmanagement.RecordsManagementServiceImpl;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.WorkflowSession;
import com.sytavia.cube.server.session.objects.cache.WorkbasketTabCacheObject;
import com.sytavia.cube.server.workflow.bpm.BpmHelperForCSB;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.IBasicConfiguration;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.components.archive.objects.ArchiveGlobalObject;
import com.sytavia.evITAWeb.components.archive.objects.ProcessInstance;
import com.sytavia.evITAWeb.components.workflow.processdialog.CubeMetadata;
import com.sytavia.evITAWeb.components.workflow.processdialog.ProcessMaskComponent;
import com.sytavia.evITAWeb.components.workflow.search.CubeSearch;
import com.sytavia.evITAWeb.components.workflow.search.CubeWFSearch;
import com.sytavia.evITAWeb.components.workflow.searchresult.WFSearchResultFromSearchWithURL;
import com.sytavia.evITAWeb.components.workflow.workbasket.WorkBasketComponent;
import com.sytavia.evITAWeb.cube.CubeHelper;
import com.sytavia.evITAWeb.cube.InformationObjectHelper;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.framework.favorites.Favorite;
import com.sytavia.evITAWeb.framework.favorites.FavoriteHelper;
import com.sytavia.evITAWeb.scripting.ScriptingConfig;
import com.sytavia.evITAWeb.scripting.workflow.search.SearchScripting;
import com.sytavia.evITAWeb.workflow.PIView;
import com.sytavia.evITAWeb.workflow.WFRights;
import com.sytavia.evITAWeb.workflow.WorkFlowHelper;
import com.sytavia.evITAWeb.workflow.dialogs.DelegateDialogImpl;
import com.sytavia.evITAWeb.workflow.dialogs.ReleaseDelegateDialogUtil;
import com.sytavia.evITAWeb.workflow.dialogs.ReleaseDialogImpl;
import com.sytavia.evITAWeb.workflow.dialogs.SendCopyDialogImpl;
import com.sytavia.sedna.client.bluelineimpl.document.DocumentID;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFDocumentReference;
import com.sytavia.wfl.bpmline.api.IWFDocumentReferences;
import com.sytavia.wfl.bpmline.api.IWFItems;
import com.sytavia.wfl.bpmline.api.IWFProcessDecisionInformations;
import com.sytavia.wfl.bpmline.api.IWFProcessInstance;
import com.sytavia.wfl.bpmline.api.IWFSession;
import com.sytavia.wfl.bpmline.api.IWFWorkBasket;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;
import com.sytavia.wfl.bpmline.api.IWFWorkItems;
import com.sytavia.wfl.bpmlineimpl.util.ReceiverUtils;
import com.sytavia.wfl.framework.base.FrameworkException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * The servlet behind the client's "wfs" path for the work items of the older workflow server.
 * The document list of a work item is the list of document references of its process instance;
 * the other services (records, directories, tasks) add and remove documents through it.
 */
public class WorkflowServiceImpl extends RemoteServiceServlet implements WorkflowService, ICubeService
{
	private static final long serialVersionUID = 1L;

	private static final Logger LOG = Logger.getLogger(WorkflowServiceImpl.class);

	/**
	 * Action names the client sends: getDialog, executeDialogAction, executeWorkItemAction and
	 * getLockingStatus each compare them with equals. The three ID_PI values are also passed on
	 * unchanged to ReleaseDelegateDialogUtil.init.
	 */
	private static final String ACTION_ABSENCE = "absence";

	private static final String ACTION_DELEGATE = "ID_PIDelegate";

	private static final String ACTION_DELETE_DOCUMENT_REFERENCES = "deletedocreffromwi";

	private static final String ACTION_LOCK = "lock";

	private static final String ACTION_RELEASE = "ID_PIRelease";

	/**
	 * getDialog takes this on the same branch as ACTION_RELEASE, but it still passes this exact
	 * string to ReleaseDelegateDialogUtil.init.
	 */
	private static final String ACTION_RELEASE_OPEN_WORK_ITEM = "releaseopenwi";

	private static final String ACTION_RESUME = "resume";

	private static final String ACTION_SEND_COPY = "ID_PISendCopy";

	private static final String ACTION_SUSPEND = "suspend";

	private static final String ACTION_SET_MAIN_DOCUMENT = "setmaindoc";

	private static final String ACTION_UNLOCK = "unlock";

	/** The main document types the client knows. */
	private static final int MAIN_DOCUMENT_TYPE_DOCUMENT = 0;

	/**
	 * fillDocuments picks this value when BluelineHelper.isFolder reports the main document as a
	 * folder, and 0 otherwise. A main reference whose document cannot be read sets neither value
	 * and leaves the MainDocument's own default.
	 */
	private static final int MAIN_DOCUMENT_TYPE_FOLDER = 4;

	/** The rights of a work basket to share it and to manage its deputies. */
	private static final long RIGHT_SHARE_WORKBASKET = 4L;

	/**
	 * getWorkBasketRights asks checkRights about each of the two values separately, so a basket
	 * may grant one, both or neither.
	 */
	private static final long RIGHT_MANAGE_DEPUTIES = 8L;

	/** The grid type of the work basket lists, whose rights the work item states carry. */
	private static final int WORK_ITEM_GRID_TYPE = 2;

	/**
	 * Adds documents to the process instance of a work item; documents it holds already are not
	 * added twice.
	 *
	 * @param documentIDs the ids of the documents
	 * @param workItemID the id of the work item
	 * @param webSession the web session the documents are read with
	 * @param wfSession the session of the workflow server
	 */
	public static void addDocumentsToWorkItem(List<String> documentIDs, String workItemID, WebSession webSession, IWFSession wfSession) throws BpmLineException
	{
		// The work item is looked up directly in the workflow server session passed in. A null
		// session or a null id gives null here, and the method then returns without a change.
		IWFProcessInstance processInstance = getProcessInstance(wfSession, workItemID);
		// A missing work item or a null id list changes nothing and commits nothing.
		if (processInstance == null || documentIDs == null)
		{
			return;
		}
		// The keys of the documents already referenced are built with getUniqueKey, the same key
		// form that each new document is compared by below.
		IWFDocumentReferences references = processInstance.getDocumentReferences();
		Set<String> existingKeys = new HashSet<String>();
		for (int i = 0; i < references.getCount(); i++)
		{
			IWFDocumentReference reference = references.getItem(i);
			if (reference != null)
			{
				// A reference with a null external id puts a null key into the set. No document
				// read below has that key, so it never blocks an add.
				existingKeys.add(getUniqueKey(reference.getExternalDocumentID()));
			}
		}
		boolean changed = false;
		for (String documentID : documentIDs)
		{
			// A document that cannot be read is logged and skipped, and the remaining ids are
			// still processed.
			IDocument document = BluelineHelper.getDocument(webSession, null, documentID);
			if (document == null)
			{
				LOG.debug("Document [" + documentID + "] not found, not added to work item [" + workItemID + "]");
				continue;
			}
			// Set.add returns false for a key that is already present, so duplicates in
			// documentIDs itself are dropped too. Ids [A, A, B] with A already referenced add only
			// B.
			if (existingKeys.add(document.getDocumentID().getUniqueKey()))
			{
				references.addNewDocument(document);
				changed = true;
			}
		}
		// Commit runs once for the whole batch, and only when at least one reference was added. If
		// every document was already present, the process instance is left untouched.
		if (changed)
		{
			processInstance.commit();
		}
	}

	/**
	 * Removes documents from the process instance of a work item (e.g. after they were moved into
	 * a record or a directory).
	 *
	 * @param workItemID the id of the work item
	 * @param documentIDs the ids of the documents (reference GUIDs or document ids)
	 * @param webSession the web session whose workflow session holds the work item
	 */
	public static void deleteDocuments(String workItemID, List<String> documentIDs, WebSession webSession) throws BpmLineException
	{
		// Without a web session, a workflow session or an id list there is nothing to act on, so
		// the method returns quietly.
		if (webSession == null || webSession.getWorkflowSession() == null || documentIDs == null)
		{
			return;
		}
		// The work item is resolved through the session's IWFSession, as addDocumentsToWorkItem
		// does it, not through WorkItemUtil.
		IWFProcessInstance processInstance = getProcessInstance(webSession.getWorkflowSession().getWorkflowSession(), workItemID);
		if (processInstance == null)
		{
			return;
		}
		// Each id goes in both as sent and as its unique key, so a reference matches by its GUID
		// or by its document's key. For the id G1 the set holds G1 and getUniqueKey(G1), which is
		// G1 again when DocumentID cannot parse it.
		Set<String> keys = new HashSet<String>();
		for (String documentID : documentIDs)
		{
			keys.add(documentID);
			keys.add(getUniqueKey(documentID));
		}
		IWFDocumentReferences references = processInstance.getDocumentReferences();
		boolean changed = false;
		// backwards, as removing shifts the following references
		for (int i = references.getCount() - 1; i >= 0; i--)
		{
			IWFDocumentReference reference = references.getItem(i);
			// getUniqueKey is applied to the reference's external id as well, so both sides are
			// compared in the same form. A null external id gives a null key and matches only if
			// null is in the set.
			if (reference != null && (keys.contains(reference.getGUID()) || keys.contains(getUniqueKey(reference.getExternalDocumentID()))))
			{
				// Removal is by the reference object itself, which is why the index loop above
				// runs from the end.
				references.remove(reference);
				changed = true;
			}
		}
		if (changed)
		{
			// Commit only if something was removed; a list of ids that matches nothing leaves the
			// process instance unchanged.
			processInstance.commit();
		}
	}

	/**
	 * Resolves the web session of the calling sub session and checks that it is valid.
	 *
	 * @param subSession the sub session name sent by the client
	 * @return the web session
	 */
	public WebSession getWebSession(String subSession) throws RPCException
	{
		// The request comes from the servlet's thread-local, so this only works during an RPC call
		// on the calling thread.
		WebSession session = WebSession.getWebSession(getThreadLocalRequest(), subSession);
		// Most methods call this before their try block, so an RPCException from the validity
		// check reaches the client without going through their logging.
		WebSession.checkWebSessionValidity(session, false);
		return session;
	}

	@Override
	public void addDocumentsToWorkItem(CrossVector<String> documentIDs, String workItemID, String subSessionName, String tabSessionName)
			throws RPCException
	{
		// the client sends the work item id before the sub session name
		WebSession webSession = getWebSession(subSessionName);
		try
		{
			// The CrossVector is handed to the static overload as its List. A web session without
			// a workflow session fails here with a RuntimeException, which the catch turns into an
			// RPCException.
			addDocumentsToWorkItem(documentIDs, workItemID, webSession, webSession.getWorkflowSession().getWorkflowSession());
		}
		catch (RuntimeException | BpmLineException e)
		{
			// This is the catch pattern that nearly every method here repeats: log the error, then
			// let ExceptionHandler.throwRPCException build the failure the client receives.
			LOG.error(EXCEPTION_CREATED_IN_SERVICE, e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
	}

	@Override
	public CubeDialogState executeDialogAction(CubeDialogState data, String subSession) throws RPCException
	{
		WebSession webSession = getWebSession(subSession);
		try
		{
			ScriptingConfig config = webSession.getScriptingConfig();
			// The order of the tests matters. DelegateDialogView is passed as a SendCopyDialogView
			// to fillSendCopyDialogView, so it is a subtype and has to be tested first; otherwise
			// a delegation would take the send copy branch.
			if (data instanceof ReleaseDialogView)
			{
				ReleaseDialogView view = (ReleaseDialogView) data;
				ReleaseDelegateDialogUtil dialogs = new ReleaseDelegateDialogUtil();
				// init is rebuilt from the ids in the view, so the server keeps no dialog between
				// getDialog and this call. release then applies the choices the client made.
				dialogs.init(view.getWorkBasketId(), view.getWorkItemIds(), ACTION_RELEASE, webSession, config);
				release(webSession, dialogs.getReleaseDialog(), view);
			}
			else if (data instanceof DelegateDialogView)
			{
				DelegateDialogView view = (DelegateDialogView) data;
				ReleaseDelegateDialogUtil dialogs = new ReleaseDelegateDialogUtil();
				dialogs.init(view.getWorkBasketId(), view.getWorkItemIds(), ACTION_DELEGATE, webSession, config);
				DelegateDialogImpl dialog = dialogs.getDelegateDlg();
				// The receivers from the client are converted back into the older evITAWeb
				// receiver form that the dialog works with.
				dialog.setDelegateReceivers(WorkBasketUtil.getOldEvitaWebReceivers(view.getReceiversForDelegate()));
				dialog.setCcReceivers(WorkBasketUtil.getOldEvitaWebReceivers(view.getReceiversForCopy()));
				dialog.setInfoText(view.getInfoText());
				// The check boxes are copied from the view into the dialog, the reverse of
				// updateCheckBoxState in getDialog.
				WorkBasketUtil.updateCheckBox(view.getParallelCheckBox(), dialog.getParallelCheckBox());
				WorkBasketUtil.updateCheckBox(view.getSendBackToMeCheckBox(), dialog.getSendBackToMeCheckBox());
				dialog.delegate(!view.addSubsequentReceivers());
				// Once the delegation is done, the work items are unlocked and their cached tab
				// objects are dropped.
				closeWorkItems(webSession, view.getWorkItemIds());
			}
			else if (data instanceof SendCopyDialogView)
			{
				SendCopyDialogView view = (SendCopyDialogView) data;
				ReleaseDelegateDialogUtil dialogs = new ReleaseDelegateDialogUtil();
				dialogs.init(view.getWorkBasketId(), view.getWorkItemIds(), ACTION_SEND_COPY, webSession, config);
				SendCopyDialogImpl dialog = dialogs.getSendCopyDialog();
				dialog.setCcReceivers(WorkBasketUtil.getOldEvitaWebReceivers(view.getReceiversForCopy()));
				dialog.setInfoText(view.getInfoText());
				// The scripting hook runs before sendCopy. Unlike the delegate branch, the work
				// items are not closed afterwards.
				dialog.scriptOnExecute();
				dialog.sendCopy();
			}
			else if (data instanceof SuspendDialogView)
			{
				SuspendDialogView view = (SuspendDialogView) data;
				// The computation starts from the current time. Seconds and milliseconds are kept
				// from now, and only the hour and the minute are set below.
				Calendar resumeDate = Calendar.getInstance();
				if (view.isUseExactDate())
				{
					// This return comes before data.setRefresh at the end, so the client gets the
					// view back with its error and without the refresh flag.
					if (view.getDateText().trim().isEmpty())
					{
						// no day given: the dialog shows the message and stays open
						view.getErrors().getErrors().add(EvitaWebHelper.getLocalizedText(webSession.getLocalization(), "ERR_SUSPEND_INTERVAL_MANDATAORY"));
						return view;
					}
					// The date text is parsed with the user's own date pattern. A ParseException
					// from a bad text is caught below and reported like any other failure.
					resumeDate.setTime(new SimpleDateFormat(EvitaWebHelper.getUserPreferenceForDate(webSession.getUserPreferences())).parse(view.getDateText()));
				}
				else
				{
					// With weeks selected the count is multiplied by 7: 2 weeks adds 14 days to
					// today, while 2 days adds 2.
					resumeDate.add(Calendar.DAY_OF_MONTH, view.isNumberOfDaysAsWeeks() ? 7 * view.getNumberOfDays() : view.getNumberOfDays());
				}
				// The hour is taken from the first two characters of the chosen time, in the
				// "HH:00" form that getDialog offers. "09:00" gives 9, and the minutes are set to
				// 0.
				resumeDate.set(Calendar.HOUR_OF_DAY, Integer.parseInt(view.getTimeText().substring(0, 2)));
				resumeDate.set(Calendar.MINUTE, 0);
				IWFSession session = webSession.getWorkflowSession().getWorkflowSession();
				for (IWFWorkItem workItem : WorkFlowHelper.fetchWorkItems(webSession, view.getWorkItemIds()).values())
				{
					// Every work item is suspended to the same receiver, built from the first
					// entry of the view's receivers. getDialog fills that first entry with the
					// current work basket.
					workItem.suspend(ReceiverUtils.createReceiver(session, view.getReceivers().get(0)), resumeDate.getTime(), view.getInfoText());
				}
				closeWorkItems(webSession, view.getWorkItemIds());
			}
			else if (data instanceof ResumeDialogView)
			{
				ResumeDialogView view = (ResumeDialogView) data;
				// Resume needs no input from the dialog. The result of resuming the fetched work
				// items is stored in the view for the client to show.
				view.setResultOnOK(WorkFlowHelper.resumeWorkItems(webSession, WorkFlowHelper.fetchWorkItems(webSession, view.getWorkItemIds())));
			}
			else if (data instanceof DeleteDialogView)
			{
				DeleteDialogView view = (DeleteDialogView) data;
				for (IWFWorkItem workItem : WorkFlowHelper.fetchWorkItems(webSession, view.getWorkItemIds()).values())
				{
					// Each work item found for the ids is deleted. The work items are then closed,
					// so no stale lock or cached tab remains for them.
					workItem.delete();
				}
				closeWorkItems(webSession, view.getWorkItemIds());
			}
			else
			{
				// A view of any other class is rejected with the localized "invalid operation"
				// text.
				throw new EvitaWebException(EvitaWebHelper.getLocalizedText(webSession.getLocalization(), "TXT_INVALID_WF_OPERATION"));
			}
			// The refresh flag is set only after an action has completed without error.
			data.setRefresh(true);
		}
		catch (RuntimeException | BpmLineException | EvitaWebException | ParseException e)
		{
			LOG.error(EXCEPTION_CREATED_IN_SERVICE, e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return data;
	}

	@Override
	public WorkItemActionState executeWorkItemAction(WorkItemActionState workItemActionState, String subSession, String tabSessionName)
			throws RPCException
	{
		WebSession webSession = getWebSession(subSession);
		try
		{
			String workItemID = workItemActionState.getWorkItemId();
			// getWorkItem throws when the work item cannot be found, so an unknown id fails before
			// the action is even checked.
			IWFWorkItem workItem = getWorkItem(webSession, workItemID);
			if (ACTION_SET_MAIN_DOCUMENT.equals(workItemActionState.getAction()))
			{
				// The ids are passed to WorkFlowHelper as an array.
				WorkFlowHelper.setMainDocumentToWorkItem(workItem, workItemActionState.getWFDocumentIds().toArray(new String[0]));
			}
			else if (ACTION_DELETE_DOCUMENT_REFERENCES.equals(workItemActionState.getAction()))
			{
				deleteDocuments(workItemID, workItemActionState.getWFDocumentIds(), webSession);
				IWFProcessInstance processInstance = workItem.getProcessInstance();
				// The flag tells the client whether a main document is still present after the
				// removal. It is also true when the work item has no process instance.
				workItemActionState.setNoMainDocumentPresent(processInstance == null || processInstance.getDocumentReferences().getMainDocument() == null);
			}
			else
			{
				throw new EvitaWebException(EvitaWebHelper.getLocalizedText(webSession.getLocalization(), "TXT_INVALID_WF_OPERATION"));
			}
			workItemActionState.setRefresh(true);
		}
		catch (RuntimeException | BpmLineException | EvitaWebException e)
		{
			LOG.error(EXCEPTION_CREATED_IN_SERVICE, e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return workItemActionState;
	}

	@Override
	public ControlsTransferObject getControlsForProcessDefinition(FilingEnvironmentObject filingEnvironment, String processDefinitionId,
			String subSessionName, String tabSessionName) throws RPCException
	{
		WebSession webSession = getWebSession(subSessionName);
		try
		{
			// the process instance of the filing environment holds one mask per process definition
			ArchiveGlobalObject archive = ArchiveGlobalObject.getArchiveObjectFromSession(tabSessionName, webSession);
			// With no archive object for the tab, or no process instance in it, the client gets
			// null instead of controls.
			if (archive == null || archive.getProcessInstance() == null)
			{
				return null;
			}
			ProcessInstance processInstance = archive.getProcessInstance();
			// The process is switched to the requested definition before its mask is looked up, so
			// that the mask belongs to that definition.
			processInstance.changeProcess(processDefinitionId, "");
			ProcessMaskComponent mask = processInstance.getProcessMaskComponents().getMask(processDefinitionId);
			if (mask == null)
			{
				return null;
			}
			mask.setHttpRequest(getThreadLocalRequest());
			mask.setCached(true);
			// The request and the cached flag are set before initialize, and the controls are
			// generated only from the initialized mask.
			mask.initialize();
			return CubeControlGenerator.createCubeControlsFromevITAWebControls(tabSessionName, mask, false);
		}
		catch (RuntimeException | BpmLineException | EvitaWebException e)
		{
			LOG.error(EXCEPTION_CREATED_IN_SERVICE, e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		// Only reached after the catch block.
		return null;
	}

	@Override
	public CubeDialogState getDialog(String workBasketId, String action, CrossVector<String> workItemIds, String subSession) throws RPCException
	{
		// the client sends the work basket, the action and the work items, then the sub session
		WebSession webSession = getWebSession(subSession);
		CubeDialogState result = null;
		try
		{
			ScriptingConfig config = webSession.getScriptingConfig();
			// Both release actions build the same list of views. Each view covers one release
			// dialog that init created for the given work items.
			if (ACTION_RELEASE.equals(action) || ACTION_RELEASE_OPEN_WORK_ITEM.equals(action))
			{
				ReleaseDelegateDialogUtil dialogs = new ReleaseDelegateDialogUtil();
				dialogs.init(workBasketId, workItemIds, action, webSession, config);
				ReleaseDialogs releaseDialogs = new ReleaseDialogs();
				// If init produced no release dialogs, the client gets an empty ReleaseDialogs.
				if (dialogs.getReleaseDialogs() != null)
				{
					for (ReleaseDialogImpl dialog : dialogs.getReleaseDialogs())
					{
						ReleaseDialogView view = WorkBasketUtil.getNewReleaseDialogView(new ReleaseDialogView(), dialog);
						view.setQuickReleasable(dialog.getReleaseHelper() != null && dialog.getReleaseHelper().isQuickReleasable());
						// A view counts as visible if either the normal dialog or the quick
						// release dialog is visible.
						view.setVisible(dialog.isVisible() || dialog.isQuickReleaseDialogVisible());
						// a release without a dialog is done at once
						if (!view.isVisible())
						{
							// The release uses the view just built from the dialog's own values.
							// The view still goes into the list, so the client also sees the
							// result of this release.
							release(webSession, dialog, view);
						}
						releaseDialogs.getDialogViews().add(view);
					}
				}
				result = releaseDialogs;
			}
			else if (ACTION_DELEGATE.equals(action))
			{
				ReleaseDelegateDialogUtil dialogs = new ReleaseDelegateDialogUtil();
				dialogs.init(workBasketId, workItemIds, action, webSession, config);
				DelegateDialogImpl dialog = dialogs.getDelegateDlg();
				DelegateDialogView view = new DelegateDialogView();
				// DelegateDialogView gets the fields it shares with send copy from here, then the
				// delegate-specific ones below.
				fillSendCopyDialogView(webSession, view, dialog, workBasketId, workItemIds);
				view.setReceiversForDelegate(WorkBasketUtil.getNewReceivers(dialog.getReceiversForDelegate()));
				view.setPossibleReceivers(WorkBasketUtil.getNewReceivers(dialog.getPossibleReceivers()));
				view.setPredefinedOnly(dialog.isPredefinedOnly());
				// The check box states are copied from the dialog into the view, the reverse of
				// updateCheckBox in executeDialogAction.
				WorkBasketUtil.updateCheckBoxState(dialog.getParallelCheckBox(), view.getParallelCheckBox());
				WorkBasketUtil.updateCheckBoxState(dialog.getSendBackToMeCheckBox(), view.getSendBackToMeCheckBox());
				result = view;
			}
			else if (ACTION_SEND_COPY.equals(action))
			{
				ReleaseDelegateDialogUtil dialogs = new ReleaseDelegateDialogUtil();
				dialogs.init(workBasketId, workItemIds, action, webSession, config);
				SendCopyDialogView view = new SendCopyDialogView();
				fillSendCopyDialogView(webSession, view, dialogs.getSendCopyDialog(), workBasketId, workItemIds);
				result = view;
			}
			else if (ACTION_SUSPEND.equals(action))
			{
				// on resubmission until a day and hour, then resumed in the receiver's work basket (at first this one)
				SuspendDialogView view = new SuspendDialogView();
				view.setCaption(EvitaWebHelper.getLocalizedText(webSession.getLocalization(), "TXT_SUSPEND_NEW"));
				view.setWorkBasketId(workBasketId);
				view.setWorkItemIds(workItemIds);
				for (int hour = 0; hour < 24; hour++)
				{
					// This offers 24 entries, from "00:00" to "23:00". executeDialogAction reads
					// the hour back from the first two characters of the chosen entry.
					view.getTime().add(String.format("%02d:00", hour));
				}
				if (workBasketId != null && !workBasketId.isEmpty())
				{
					// When no work basket id is given, the receiver list starts empty.
					view.getReceivers().add(workBasketId, true);
				}
				result = view;
			}
			else if (ACTION_RESUME.equals(action))
			{
				ResumeDialogView view = new ResumeDialogView();
				view.setWorkItemIds(workItemIds);
				// Resume has no input step: the work items are resumed right here, and the view
				// only reports the result.
				view.setResultOnOK(WorkFlowHelper.resumeWorkItems(webSession, WorkFlowHelper.fetchWorkItems(webSession, workItemIds)));
				view.setRefresh(true);
				result = view;
			}
			else if (ACTION_ABSENCE.equals(action))
			{
				AbsenceDialogView view = new AbsenceDialogView();
				// WorkBasketUtil fills the absence view for the given work basket.
				WorkBasketUtil.fillAbsenceView(view, webSession, workBasketId);
				result = view;
			}
			else
			{
				// Unknown actions are rejected with the localized "invalid operation" text.
				throw new EvitaWebException(EvitaWebHelper.getLocalizedText(webSession.getLocalization(), "TXT_INVALID_WF_OPERATION"));
			}
		}
		catch (RuntimeException | BpmLineException | EvitaWebException e)
		{
			LOG.error(EXCEPTION_CREATED_IN_SERVICE, e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return result;
	}

	@Override
	public WFOrga getOrgaElementsWithWorkflow(String subSession) throws RPCException
	{
		WebSession webSession = getWebSession(subSession);
		WFOrga orga = new WFOrga();
		try
		{
			// Both the organization and its roles and units come from the web session's workflow
			// session.
			orga.setOrganization(webSession.getWorkflowSession().getOrganization());
			orga.setOrganizationalRolesAndUnits(webSession.getWorkflowSession().getRolesAndUnits());
		}
		catch (RuntimeException | BpmLineException | EvitaWebException | FrameworkException e)
		{
			LOG.error(EXCEPTION_CREATED_IN_SERVICE, e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return orga;
	}

	@Override
	public SearchView getSearch(String searchId, String subSessionName, String tabSessionName) throws RPCException
	{
		WebSession webSession = getWebSession(subSessionName);
		SearchView searchView = new SearchView();
		try
		{
			// the search mask is registered under the tab, where the result list finds it
			CubeWFSearch wfSearch = new CubeWFSearch();
			wfSearch.setHttpRequest(getThreadLocalRequest());
			wfSearch.initialize(subSessionName, searchId, tabSessionName);
			CubeSearch search = wfSearch.getSearch();
			ScriptingConfig config = webSession.getScriptingConfig();
			// Scripting is attached only if the session has a configuration and that configuration
			// has scripting for this search.
			if (config != null)
			{
				SearchScripting scripting = config.findSearchScripting(webSession.getDoxisServer(), search);
				if (scripting != null)
				{
					search.setScripting(scripting);
					// scriptOnInit runs before the controls are generated, so any change the
					// script makes to the mask is in the controls that the client receives.
					search.scriptOnInit();
				}
			}
			searchView.setId(searchId);
			searchView.setControlsTransferObject(CubeControlGenerator.createCubeControlsFromevITAWebControls(tabSessionName, search, false));
			SettingsView settings = searchView.getSettings();
			// The dates of the search are converted to text through DateHelper with the web
			// session.
			settings.setStartDate(DateHelper.getDateAsString(webSession, search.getDateFrom(), false));
			settings.setEndDate(DateHelper.getDateAsString(webSession, search.getDateTo(), false));
			settings.setStartRangeOpen(search.isStartRangeOpen());
			settings.setEndRangeOpen(search.isEndRangeOpen());
			settings.setHitLimit(search.getHitLimit());
			settings.setSearchMode(search.isWildCardSearch() ? 2 : 1);
		}
		catch (RuntimeException | EvitaWebException e)
		{
			LOG.error(EXCEPTION_CREATED_IN_SERVICE, e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return searchView;
	}

	@Override
	public CrossVector<WorkBasketObject> getWorkBaskets(String subSession)
	{
		// the interface declares no exception, so failures are logged and give an empty list
		try
		{
			// Unlike the other methods, getWebSession is called inside the try here. An invalid
			// session therefore also gives an empty list instead of an RPCException.
			return getWebSession(subSession).getWorkflowSession().getWorkBaskets();
		}
		catch (RuntimeException | RPCException | BpmLineException e)
		{
			LOG.error(EXCEPTION_CREATED_IN_SERVICE, e);
			return new CrossVector<WorkBasketObject>();
		}
	}

	@Override
	public Workitem getWorkitem(String workItemID, String subSessionName, String tabSessionName, boolean openedExclusively) throws RPCException
	{
		WebSession webSession = getWebSession(subSessionName);
		Workitem workitem = new Workitem(workItemID);
		try
		{
			// The session object kept for this work item supplies both the work item and its
			// scripting.
			WorkitemTabSessionObject sessionObject = WorkitemTabSessionObject.getWorkitemSessionObject(webSession, workItemID);
			IWFWorkItem workItem = sessionObject.getWorkItem();
			if (workItem == null)
			{
				throw new EvitaWebException(EvitaWebHelper.getLocalizedText(webSession.getLocalization(), "TXT_INVALID_WF_OPERATION"));
			}
			// an exclusively opened work item is locked for the user unless someone else holds it
			if (openedExclusively && !WorkFlowHelper.isReadOnly(workItem) && !WorkFlowHelper.isForeignLocked(workItem))
			{
				// A work item that is read-only or locked by someone else is opened without a
				// lock. For any other work item the lock is taken here.
				WorkFlowHelper.lockWI(webSession, workItem, true);
			}
			// The order matters: this runs after the lock so the locking status includes it, and
			// before fillMetadata, which reads that status to decide whether the mask is
			// read-only.
			fillWorkitemBasic(webSession, workitem, workItem);
			// The allowed operations come from the scripting of this work item's session object.
			workitem.setAllowedOperations(WorkBasketComponent.getWorkItemAllowedOperationsFromScripting(webSession, workItem,
					sessionObject.getWorkitemScripting(), false));
			if (workItem.getCurrentWorkBasket() != null)
			{
				workitem.setCurrentWorkBasketId(workItem.getCurrentWorkBasket().getId());
			}
			// Only the number of document references and the main document are filled here.
			fillDocuments(webSession, workItem, workitem.getDocuments());
			fillMetadata(webSession, workitem, tabSessionName);

			PIView piView = PIView.createPIView(webSession, workItem);
			WorkItemView view = workitem.getView();
			view.setVisibiltyForDocumentTab(piView.showDocumentList());
			view.setVisibiltyForHistoryTab(piView.showHistory());
			view.setVisibiltyForMainDocumentTab(piView.showMainDocument());
			view.setVisibilityForMainDocumentKeyChangeTab(piView.showMainDocumentDescriptorChange());
			view.setVisibiltyForMetaDataTab(piView.showMetaData());
			view.setOverViewTabVisible(piView.showOverViewTab());
			// The work item's grid data is filled with the work basket grid type and the list
			// context.
			InformationObjectHelper.fillWorkitemTransferObject(webSession, view.getInformationTransferObject(), workItem, WORK_ITEM_GRID_TYPE,
					IBasicConfiguration.Context.LIST);
		}
		catch (RuntimeException | BpmLineException | EvitaWebException e)
		{
			// the work item tab reads the errors from the work item
			LOG.error(EXCEPTION_CREATED_IN_SERVICE, e);
			// The error is added to the work item's errors and the work item is still returned. A
			// failed session check at the start still throws.
			workitem.getErrors().getExceptions().add(ExceptionHandler.generateRPCException(webSession, e));
		}
		return workitem;
	}

	@Override
	public Documents getWorkitemDocuments(String workItemID, String subSessionName, String tabSessionName) throws RPCException
	{
		WebSession webSession = getWebSession(subSessionName);
		Documents documents = new Documents();
		try
		{
			// getWorkItem throws for an unknown id, so that case is reported as an error instead
			// of returning empty Documents.
			fillDocuments(webSession, getWorkItem(webSession, workItemID), documents);
		}
		catch (RuntimeException | BpmLineException | EvitaWebException e)
		{
			LOG.error(EXCEPTION_CREATED_IN_SERVICE, e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return documents;
	}

	@Override
	public void markPresent(String sessionInfo) throws RPCException
	{
		// Every call ends in the localized "invalid operation" failure once the session has been
		// checked.
		WebSession webSession = getWebSession(sessionInfo);
		// the workflow server API offers no way to end an absence
		ExceptionHandler.throwRPCException(webSession,
				new EvitaWebException(EvitaWebHelper.getLocalizedText(webSession.getLocalization(), "TXT_INVALID_WF_OPERATION")));
	}

	@Override
	public void putFilterSettings(String workbasketID, String subSessionName, String tabSessionName, String workbasketDefinitionId,
			WBSettingsView wbsDesc) throws RPCException
	{
		WebSession webSession = getWebSession(subSessionName);
		try
		{
			// the work basket grid of the tab reads the settings from its cache object
			WorkbasketTabCacheObject cacheObject = webSession.getWorkflowSession().getWorkBasketTabFromCache(tabSessionName);
			// A tab without a work basket cache object fails here with a RuntimeException, which
			// is reported to the client.
			cacheObject.setWorkbasketDefinitionId(workbasketDefinitionId);
			cacheObject.setSettingsFromRibbon(wbsDesc);
		}
		catch (RuntimeException e)
		{
			LOG.error(EXCEPTION_CREATED_IN_SERVICE, e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
	}

	@Override
	public CrossVector<WorkBasketObject> refreshWorkbasketCount(String subSession, String sessionInfoCSB30) throws RPCException
	{
		WebSession webSession = getWebSession(subSession);
		try
		{
			// Returns the baskets as the workflow session reports them at call time. If that
			// fails, the caller gets an RPCException instead.
			return webSession.getWorkflowSession().getWorkBaskets();
		}
		catch (RuntimeException | BpmLineException e)
		{
			LOG.error(EXCEPTION_CREATED_IN_SERVICE, e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return new CrossVector<WorkBasketObject>();
	}

	@Override
	public Metadata saveMetaData(Metadata metaData, String subSessionName, String tabSessionName) throws RPCException
	{
		WebSession webSession = getWebSession(subSessionName);
		try
		{
			// the mask the tab shows: the client names its controls by their ids
			CubeMetadata mask = (CubeMetadata) webSession.getCache().getMaskById(tabSessionName);
			mask.setHttpRequest(getThreadLocalRequest());
			if (metaData.getControlMap() != null)
			{
				// The values are copied into a Hashtable, which rejects null keys and values with
				// a NullPointerException. That exception is caught below as a RuntimeException.
				mask.store(new Hashtable<String, String>(metaData.getControlMap()));
			}
			// The order is store, then validate, then write the descriptors, then run the
			// scripting hook, so the script sees values that are already saved.
			mask.validate();
			mask.storeDescriptors();
			IBasicAction action = mask.scriptOnMetadataSaved();
			if (action != null)
			{
				// A script action is passed to the client with the tab and the mask's scripting.
				metaData.setScriptAction(CubeHelper.getScriptingActionObject(webSession, tabSessionName, mask.getScripting(), action));
			}
			// The controls are generated again after saving, so the client shows the mask as it
			// now stands.
			metaData.setControlsTransferObject(CubeControlGenerator.createCubeControlsFromevITAWebControls(tabSessionName, mask, false));
		}
		catch (RuntimeException | BpmLineException | EvitaWebException e)
		{
			LOG.error(EXCEPTION_CREATED_IN_SERVICE, e);
			// As in getWorkitem, the error is returned inside the result instead of being thrown.
			metaData.getErrors().getExceptions().add(ExceptionHandler.generateRPCException(webSession, e));
		}
		return metaData;
	}

	@Override
	public SearchView search(SearchView searchView, String subSessionName, String tabSessionName) throws RPCException
	{
		WebSession webSession = getWebSession(subSessionName);
		try
		{
			// stores the values into the search mask of the tab; the result list runs the query
			CubeWFSearch wfSearch = new CubeWFSearch();
			wfSearch.setHttpRequest(getThreadLocalRequest());
			// This overload of initialize takes the whole search view from the client, not a
			// search id.
			wfSearch.initialize(subSessionName, searchView, tabSessionName);
		}
		catch (RuntimeException | BpmLineException | EvitaWebException e)
		{
			LOG.error(EXCEPTION_CREATED_IN_SERVICE, e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return searchView;
	}

	@Override
	public void unlockWI(String workitemId, String subSessionName, String tabSessionName) throws RPCException
	{
		WebSession webSession = getWebSession(subSessionName);
		try
		{
			// getWorkItem throws for an unknown id, so unlocking a missing work item is reported
			// as an error.
			WorkFlowHelper.unlockWI(webSession, getWorkItem(webSession, workitemId));
		}
		catch (RuntimeException | BpmLineException | EvitaWebException e)
		{
			LOG.error(EXCEPTION_CREATED_IN_SERVICE, e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
	}

	@Override
	public void clearWI(String workItemID, String subSessionName, String tabSessionName) throws RPCException
	{
		// the client sends the id of the work item whose tab is closed
		WebSession webSession = getWebSession(subSessionName);
		try
		{
			// closeWorkItems takes a list; a single-element list reuses it for one tab.
			closeWorkItems(webSession, Collections.singletonList(workItemID));
		}
		catch (RuntimeException | BpmLineException e)
		{
			LOG.error(EXCEPTION_CREATED_IN_SERVICE, e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
	}

	@Override
	public void reExecuteSearchFromFavorite(ClientFavorite searchFavorite, String subSessionName, String tabSessionName) throws RPCException
	{
		WebSession webSession = getWebSession(subSessionName);
		try
		{
			// the result list of the tab loads the favorite again and runs its query with the
			// settings changed on the client
			Favorite favorite = FavoriteHelper.fetchFavorite(webSession, searchFavorite.getId());
			ClientFavoritePreferences preference = searchFavorite.getPreference();
			// The client's preferences are copied only when the favorite was found, has result
			// list settings and the client sent preferences.
			if (favorite != null && favorite.getResultListSettings() != null && preference != null)
			{
				favorite.getResultListSettings().setHitLimit(preference.getHitLimit());
				favorite.getResultListSettings().setHitLimitThreshold(preference.getHitLimitThreshold());
				favorite.getResultListSettings().setStartRangeOpen(preference.isStartDateOpen());
				favorite.getResultListSettings().setEndRangeOpen(preference.isEndDateOpen());
				favorite.getResultListSettings().setDateFrom(preference.getFrom());
				favorite.getResultListSettings().setDateTo(preference.getTo());
				favorite.getResultListSettings().setMaxSec(preference.getMaxDuration());
				favorite.getResultListSettings().setMaximumHits(preference.getMaximumHits());
				favorite.getResultListSettings().setUserMaxHits(preference.getUserMaxHits());
			}
			// The favorite is stored in the tab even when it was not found, in which case the tab
			// object becomes null.
			webSession.getTabFromCache(tabSessionName).setObject(favorite);
		}
		catch (RuntimeException | EvitaWebException e)
		{
			LOG.error(EXCEPTION_CREATED_IN_SERVICE, e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
	}

	@Override
	public String getNextFreeWorkItem(String workBasketId, CrossVector<String> selectedItemIDs, String subSession, String tabSessionName)
			throws RPCException
	{
		// the client sends the work basket, the ids to skip, the sub session and the tab
		WebSession webSession = getWebSession(subSession);
		try
		{
			WorkbasketTabCacheObject cacheObject = webSession.getWorkflowSession().getWorkBasketTabFromCache(tabSessionName);
			// Ids that the client has already selected are passed along to be skipped.
			IWFWorkItem workItem = WorkBasketComponent.getNextFreeWorkItem(webSession, workBasketId, cacheObject, selectedItemIDs);
			// an empty id tells the client that no work item is free
			return workItem == null ? "" : workItem.getGUID();
		}
		catch (RuntimeException | BpmLineException e)
		{
			LOG.error(EXCEPTION_CREATED_IN_SERVICE, e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		// Only reached after the catch block.
		return null;
	}

	@Override
	public WorkItemInformation getWorkitemBasicState(String workitemExtID, String subSessionName) throws RPCException
	{
		WebSession webSession = getWebSession(subSessionName);
		try
		{
			// Unlike getWorkItem, this does not throw for an unknown id; the returned information
			// marks the work item as not viewable instead.
			return getWorkItemInformation(webSession, workitemExtID);
		}
		catch (RuntimeException | BpmLineException | EvitaWebException e)
		{
			LOG.error(EXCEPTION_CREATED_IN_SERVICE, e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return null;
	}

	@Override
	public Workitem toggleWorkitemLock(String workItemID, String subSessionName, String tabSessionName) throws RPCException
	{
		WebSession webSession = getWebSession(subSessionName);
		Workitem workitem = new Workitem(workItemID);
		try
		{
			// The work item comes from the session object of its tab, as in getWorkitem, not from
			// a fresh lookup.
			IWFWorkItem workItem = WorkitemTabSessionObject.getWorkitemSessionObject(webSession, workItemID).getWorkItem();
			if (workItem == null)
			{
				throw new EvitaWebException(EvitaWebHelper.getLocalizedText(webSession.getLocalization(), "TXT_INVALID_WF_OPERATION"));
			}
			// There are three cases. Locked by this user: unlock. Not locked: lock. Locked by
			// someone else: neither branch runs, and the current state is returned unchanged.
			if (WorkFlowHelper.isLocked(workItem) && !WorkFlowHelper.isForeignLocked(workItem))
			{
				WorkFlowHelper.unlockWI(webSession, workItem);
			}
			else if (!WorkFlowHelper.isForeignLocked(workItem))
			{
				WorkFlowHelper.lockWI(webSession, workItem, false);
			}
			// fillWorkitemBasic must run before fillMetadata, because the mask reads the locking
			// status that it sets.
			fillWorkitemBasic(webSession, workitem, workItem);
			fillMetadata(webSession, workitem, tabSessionName);
		}
		catch (RuntimeException | BpmLineException | EvitaWebException e)
		{
			LOG.error(EXCEPTION_CREATED_IN_SERVICE, e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return workitem;
	}

	@Override
	public WorkitemLockingStatus getLockingStatus(String sWorkItemID, String sSessionInfo, String action) throws RPCException
	{
		WebSession webSession = getWebSession(sSessionInfo);
		try
		{
			IWFWorkItem workItem = getWorkItem(webSession, sWorkItemID);
			// Any action other than lock or unlock only reads the status.
			if (ACTION_LOCK.equals(action))
			{
				WorkFlowHelper.lockWI(webSession, workItem, false);
			}
			else if (ACTION_UNLOCK.equals(action))
			{
				WorkFlowHelper.unlockWI(webSession, workItem);
			}
			return WorkFlowHelper.getLockingStatus(workItem, webSession);
		}
		catch (RuntimeException | BpmLineException | EvitaWebException e)
		{
			LOG.error(EXCEPTION_CREATED_IN_SERVICE, e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return null;
	}

	@Override
	public SearchView getSearchWithURLView(Map<String, String> parameters, String subSessionName, String tabSessionName) throws RPCException
	{
		WebSession webSession = getWebSession(subSessionName);
		SearchView searchView = new SearchView();
		try
		{
			// the search class comes as "id" (or "maskid"), the control values as the other
			// parameters; the result list of the tab runs the query of the mask
			String searchId = parameters.get("id");
			// "id" takes precedence. "maskid" is read only when no "id" parameter exists.
			if (searchId == null)
			{
				searchId = parameters.get("maskid");
			}
			if (searchId == null || searchId.isEmpty())
			{
				throw new EvitaWebException(webSession.getLocalization().getLocaleString("ERR_URL_NOT_VALID"));
			}
			// The session's request parameters are cleared first, so that parameters from an
			// earlier call do not mix into this search.
			webSession.getRequestParameters().clear();
			webSession.getRequestParameters().putAll(parameters);
			CubeWFSearch wfSearch = new CubeWFSearch();
			wfSearch.setHttpRequest(getThreadLocalRequest());
			wfSearch.initialize(subSessionName, searchId, tabSessionName);
			CubeSearch search = wfSearch.getSearch();
			// The values go into the mask as a Hashtable copy, so a null key or value in the
			// parameters fails with a NullPointerException.
			search.store(new Hashtable<String, String>(parameters));
			// Marks the search as submitted, so the query below runs with these values.
			search.setSubmitted(true);
			searchView.setId(searchId);

			// the query runs once here; its items are kept in the tab, where the result list
			// takes them without a second query
			WFSearchResultFromSearchWithURL result = new WFSearchResultFromSearchWithURL();
			result.setWebSession(webSession);
			result.setHttpRequest(getThreadLocalRequest());
			result.initialize(tabSessionName);
			IWFItems items = result.getItems();
			if (items != null)
			{
				webSession.getTabFromCache(tabSessionName).setObject(items);
				// The total count is cast to int; a total above Integer.MAX_VALUE would wrap.
				searchView.setTotal((int) items.getTotalCount());
			}
		}
		catch (RuntimeException | BpmLineException | EvitaWebException e)
		{
			LOG.error(EXCEPTION_CREATED_IN_SERVICE, e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return searchView;
	}

	@Override
	public List<WorkItemInformation> getWorkitemBasicState(List<String> workItemIDs, String subSessionName) throws RPCException
	{
		WebSession webSession = getWebSession(subSessionName);
		List<WorkItemInformation> result = new ArrayList<WorkItemInformation>();
		try
		{
			for (String workItemID : workItemIDs)
			{
				// The first failing id ends the loop, and the failure is reported for the whole
				// call.
				result.add(getWorkItemInformation(webSession, workItemID));
			}
		}
		catch (RuntimeException | BpmLineException | EvitaWebException e)
		{
			LOG.error(EXCEPTION_CREATED_IN_SERVICE, e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return result;
	}

	@Override
	public ProcessInstanceInformation getProcessInstanceState(String processInstanceId, String workItemID, String subSessionName)
			throws RPCException
	{
		// the client sends the process instance, the work item it came from and the sub session
		WebSession webSession = getWebSession(subSessionName);
		ProcessInstanceInformation information = new ProcessInstanceInformation();
		try
		{
			IWFProcessInstance processInstance = null;
			// The process instance is looked up by its own id first. If that id is missing or
			// gives nothing, the work item's process instance is used.
			if (processInstanceId != null && !processInstanceId.isEmpty())
			{
				processInstance = webSession.getWorkflowSession().getWorkflowSession().getProcessInstance(processInstanceId);
			}
			if (processInstance == null && workItemID != null && !workItemID.isEmpty())
			{
				processInstance = WorkItemUtil.getProcessInstance(webSession, workItemID);
			}
			if (processInstance == null)
			{
				// When neither id leads to a process instance, the client gets a result marked as
				// not existing, without any other fields.
				information.setExists(false);
				return information;
			}
			information.setProcessInstanceId(processInstance.getGUID());
			information.setDisplayName(WorkItemUtil.getProcessInstanceDisplayName(webSession, processInstance));
			IWFWorkItems workItems = processInstance.getWorkItems();
			// Every work item of the process instance is listed, in the order the workflow server
			// returns them.
			for (int i = 0; workItems != null && i < workItems.getCount(); i++)
			{
				information.getWorkItemIds().add(workItems.getItem(i).getGUID());
			}
		}
		catch (RuntimeException | BpmLineException e)
		{
			LOG.error(EXCEPTION_CREATED_IN_SERVICE, e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return information;
	}

	@Override
	public WorkitemLockingStatus acceptAndLockWI(String workItemID, String subSessionName, String csbSession) throws RPCException
	{
		WebSession webSession = getWebSession(subSessionName);
		try
		{
			IWFWorkItem workItem = getWorkItem(webSession, workItemID);
			// The process instance is accepted first and then locked. If the accept fails, nothing
			// is locked.
			WorkFlowHelper.acceptProcessInstance(workItem);
			WorkFlowHelper.lockWI(webSession, workItem, false);
			return WorkFlowHelper.getLockingStatus(workItem, webSession);
		}
		catch (RuntimeException | BpmLineException | EvitaWebException e)
		{
			LOG.error(EXCEPTION_CREATED_IN_SERVICE, e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return null;
	}

	@Override
	public Map<DocumentTemplate, List<String>> getDocumentTemplates(String workItemID, String subSession) throws RPCException
	{
		// the client sends the work item, then the sub session; a work item of the older workflow
		// server restricts no templates, so every template the user may use is offered with the
		// archive classes that hold it
		WebSession webSession = getWebSession(subSession);
		Map<DocumentTemplate, List<String>> documentTemplates = new HashMap<DocumentTemplate, List<String>>();
		try
		{
			ISession session = webSession.getDMSSession().getSession();
			IDocumentServer documentServer = webSession.getDMSSession().getDocumentServer();
			IArchiveClass[] archiveClasses = documentServer.getArchiveClasses(session);
			for (IDocumentTemplate template : documentServer.getDocumentTemplates(session))
			{
				// A template missing from the allowed map counts the same as one marked not
				// allowed.
				Boolean allowed = webSession.getAllowedDocumentTemplates().get(template.getGUID());
				if (allowed == null || !allowed)
				{
					continue;
				}
				DocumentTemplate documentTemplate = new DocumentTemplate();
				documentTemplate.setDisplayName(template.getDisplayString(session));
				documentTemplate.setGuid(template.getGUID());
				List<String> archiveClassIds = new ArrayList<String>();
				for (IArchiveClass archiveClass : archiveClasses)
				{
					// The list of each archive class is checked for the template with equals, once
					// for every template, so the cost is templates times archive classes.
					if (Arrays.asList(archiveClass.getDocumentTemplates()).contains(template))
					{
						archiveClassIds.add(archiveClass.getID());
					}
				}
				documentTemplates.put(documentTemplate, archiveClassIds);
			}
		}
		catch (RuntimeException e)
		{
			LOG.error(EXCEPTION_CREATED_IN_SERVICE, e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return documentTemplates;
	}

	@Override
	public WorkBasketRights getWorkBasketRights(String subSession, String workbasketId) throws RPCException
	{
		// the client sends the sub session first, then the work basket
		WebSession webSession = getWebSession(subSession);
		WorkBasketRights rights = new WorkBasketRights();
		try
		{
			// An unknown basket id leaves both rights at the defaults of a new WorkBasketRights.
			IWFWorkBasket workBasket = webSession.getWorkflowSession().getWorkflowSession().getWorkBaskets().getItemByGUID(workbasketId);
			if (workBasket != null)
			{
				// the rights to share a basket (members) and to set deputies, as for the baskets of
				// the BPM service
				rights.setMemberAdministrationAllowed(workBasket.checkRights(RIGHT_SHARE_WORKBASKET));
				rights.setAbsenceManagementAllowed(workBasket.checkRights(RIGHT_MANAGE_DEPUTIES));
			}
		}
		catch (RuntimeException | BpmLineException e)
		{
			LOG.error(EXCEPTION_CREATED_IN_SERVICE, e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return rights;
	}

	@Override
	public void setPossibleReceivers(String subSession, String tabId, Receivers receivers) throws RPCException
	{
		// the client sends the sub session, then the id of the receiver grid's tab; the grid
		// offers only the receivers kept there
		WebSession webSession = getWebSession(subSession);
		try
		{
			// Replaces whatever object the tab held before.
			webSession.getTabFromCache(tabId).setObject(receivers);
		}
		catch (RuntimeException e)
		{
			LOG.error(EXCEPTION_CREATED_IN_SERVICE, e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
	}

	@Override
	public void moveDocumentsToWorkItem(String targetWorkItemId, String sourceId, String sourceNodeId, DragItemType sourceType,
			CrossVector<String> documentIds, String subSession) throws RPCException
	{
		// a move is an add on the target work item followed by a remove on the source
		WebSession webSession = getWebSession(subSession);
		try
		{
			// The add runs first. If it throws, the source is left as it was, because the removal
			// below never runs.
			addDocumentsToWorkItem(documentIds, targetWorkItemId, webSession, webSession.getWorkflowSession().getWorkflowSession());
			// Only these three source types remove anything; for any other type the documents stay
			// where they were.
			if (sourceType == DragItemType.WORKITEM)
			{
				deleteDocuments(sourceId, documentIds, webSession);
			}
			else if (sourceType == DragItemType.FOLDER)
			{
				// For a folder, the source id names the folder and the node id names the node
				// inside it.
				RecordsManagementServiceImpl.deleteDocuments(sourceNodeId, documentIds, "", webSession, webSession.getFolderById(sourceId));
			}
			else if (sourceType == DragItemType.TASK)
			{
				BpmHelperForCSB.removeInformationObjectFromList(sourceId, documentIds, webSession);
			}
		}
		catch (RuntimeException | BpmLineException | EvitaWebException e)
		{
			LOG.error(EXCEPTION_CREATED_IN_SERVICE, e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
	}

	/**
	 * Releases a work item with the choices of the view; decisions the workflow server reports go
	 * into the view, otherwise the work item is closed.
	 */
	private static void release(WebSession webSession, ReleaseDialogImpl dialog, ReleaseDialogView view) throws BpmLineException, EvitaWebException
	{
		if (dialog == null)
		{
			// A missing dialog is reported with the localized "invalid operation" text.
			throw new EvitaWebException(EvitaWebHelper.getLocalizedText(webSession.getLocalization(), "TXT_INVALID_WF_OPERATION"));
		}
		IWFProcessDecisionInformations decisions = dialog.release(view);
		// When the workflow server reports decisions, they are put into the view for the client,
		// and the work items are not closed.
		if (decisions != null && decisions.getCount() > 0)
		{
			view.setProcessDecisionInformations(WorkItemUtil.getProcessDecisionInformations(webSession, decisions));
		}
		else
		{
			closeWorkItems(webSession, view.getWorkItemIds());
		}
		// The refresh flag is set in both cases.
		view.setRefresh(true);
	}

	/**
	 * Fills the fields the send copy and the delegate dialog share.
	 */
	private static void fillSendCopyDialogView(WebSession webSession, SendCopyDialogView view, SendCopyDialogImpl dialog, String workBasketId,
			CrossVector<String> workItemIds) throws BpmLineException, EvitaWebException
	{
		view.setWorkBasketId(workBasketId);
		view.setWorkItemIds(workItemIds);
		// Visibility, info text and receivers are all taken from the dialog's current state.
		view.setVisible(dialog.isVisible());
		view.setInfoText(dialog.getInfoText());
		view.setReceiversForCopy(WorkBasketUtil.getNewReceivers(dialog.getCcReceivers()));
		view.setPossibleReceiversForCopy(WorkBasketUtil.getNewReceivers(dialog.getPossibleReceiversForCopy()));
		view.setMultipeReceiversAllowed(dialog.isMultipleReceiversAllowed());
		// The current user and the current step are set only if the dialog has them; otherwise the
		// view keeps its own values.
		if (dialog.getCurrentUser() != null)
		{
			view.setCurrentUser(WorkflowSession.createWorkBasketObject(webSession, dialog.getCurrentUser(), null, true));
		}
		if (dialog.getCurrentProcessStep() != null)
		{
			view.setCurrentProcessStep(dialog.getCurrentProcessStep());
		}
	}

	/**
	 * Unlocks work items that are done with and drops their cached tab objects.
	 */
	public static void closeWorkItems(WebSession webSession, List<String> workItemIds) throws BpmLineException
	{
		// A null list means there is nothing to close.
		if (workItemIds == null)
		{
			return;
		}
		for (String workItemId : workItemIds)
		{
			// The session object is removed and returned if it existed. Without one, the work item
			// is looked up again so that a lock can still be released.
			WorkitemTabSessionObject sessionObject = WorkitemTabSessionObject.clearWorkitemSessionObject(webSession, workItemId);
			IWFWorkItem workItem = sessionObject != null ? sessionObject.getWorkItem() : WorkItemUtil.getWorkItem(webSession, workItemId);
			// Only work items that the session's open list records as open are unlocked; the
			// others are left untouched.
			if (workItem != null && webSession.getWorkflowSession().getOpenWorkItemsList().isWorkItemOpen(workItem.getGUID()))
			{
				WorkFlowHelper.unlockWI(webSession, workItem);
			}
		}
	}

	private static IWFWorkItem getWorkItem(WebSession webSession, String workItemID) throws EvitaWebException
	{
		// This turns a missing work item into the localized "invalid operation" failure for the
		// callers that need a work item to proceed.
		IWFWorkItem workItem = WorkItemUtil.getWorkItem(webSession, workItemID);
		if (workItem == null)
		{
			throw new EvitaWebException(EvitaWebHelper.getLocalizedText(webSession.getLocalization(), "TXT_INVALID_WF_OPERATION"));
		}
		return workItem;
	}

	/**
	 * The state of a work item as the lists and context menus show it.
	 */
	private static WorkItemInformation getWorkItemInformation(WebSession webSession, String workItemID) throws BpmLineException, EvitaWebException,
			RPCException
	{
		WorkItemInformation information = new WorkItemInformation();
		IWFWorkItem workItem = WorkItemUtil.getWorkItem(webSession, workItemID);
		// An unknown id and a work item without a process instance are treated the same way.
		if (workItem == null || workItem.getProcessInstance() == null)
		{
			// no such work item (any more): its basics tell the client that it is not available
			information.setCanView(false);
			information.setWorkItemBasic(new WorkitemBasic(workItemID));
			return information;
		}
		WorkitemBasic basic = new WorkitemBasic(workItemID);
		fillWorkitemBasic(webSession, basic, workItem);
		information.setWorkItemBasic(basic);
		// No tab scripting is passed here, unlike getWorkitem, which passes the scripting of the
		// tab's session object.
		information.setAllowedOperations(WorkBasketComponent.getWorkItemAllowedOperationsFromScripting(webSession, workItem, null, true));
		// Uses the same grid type and list context as the view filled in getWorkitem.
		InformationObjectHelper.fillWorkitemTransferObject(webSession, information, workItem, WORK_ITEM_GRID_TYPE, IBasicConfiguration.Context.LIST);
		return information;
	}

	private static void fillWorkitemBasic(WebSession webSession, WorkitemBasic basic, IWFWorkItem workItem) throws BpmLineException, RPCException
	{
		basic.setName(workItem.getDisplayName());
		basic.setDisplayName(WorkItemUtil.getProcessInstanceDisplayName(webSession, workItem));
		basic.setState(workItem.getWorkingStatus());
		basic.setCopy(WorkFlowHelper.isCopy(workItem));
		basic.setCompleted(WorkFlowHelper.isCompleted(workItem));
		basic.setForeign(WorkFlowHelper.isForeign(workItem));
		basic.setSuspended(WorkFlowHelper.isSuspended(workItem));
		basic.setAdHoc(workItem.isAdHoc());
		basic.setWriteAccess(!WorkFlowHelper.isReadOnly(workItem));
		basic.setAvailable(!WorkFlowHelper.isFinished(workItem));
		basic.setCanEditDescriptors(WFRights.canEditWorkflowDescriptors(webSession, workItem));
		// fillMetadata reads this locking status to decide whether the mask is read-only.
		basic.setLockingStatus(WorkFlowHelper.getLockingStatus(workItem, webSession));
		if (workItem.getProcessInstance() != null)
		{
			// The process instance id is set only when the work item has a process instance.
			basic.setProcessInstanceId(workItem.getProcessInstance().getGUID());
		}
	}

	/**
	 * The number of document references of the work item and its main document.
	 */
	private static void fillDocuments(WebSession webSession, IWFWorkItem workItem, Documents documents) throws BpmLineException
	{
		IWFProcessInstance processInstance = workItem.getProcessInstance();
		if (processInstance == null)
		{
			// Without a process instance, the documents are cleared, so no counts from earlier
			// remain.
			documents.clear();
			return;
		}
		IWFDocumentReferences references = processInstance.getDocumentReferences();
		// The count covers every reference, including the main document.
		documents.setCountOfDocuments(references.getCount());
		MainDocument mainDocument = new MainDocument();
		IWFDocumentReference mainReference = references.getMainDocument();
		if (mainReference != null)
		{
			// The main document is read through the web session; if it cannot be read, the client
			// is told it may not view it.
			IDocument document = BluelineHelper.getDocument(webSession, null, mainReference.getExternalDocumentID());
			if (document != null)
			{
				mainDocument.setDocumentId(mainReference.getExternalDocumentID());
				mainDocument.setType(BluelineHelper.isFolder(document) ? MAIN_DOCUMENT_TYPE_FOLDER : MAIN_DOCUMENT_TYPE_DOCUMENT);
			}
			else
			{
				// In this case no document id or type is set.
				mainDocument.setCanViewDoc(false);
			}
		}
		documents.setMainDocument(mainDocument);
	}

	/**
	 * The controls of the work item's metadata mask, read-only unless the user holds the lock.
	 */
	private void fillMetadata(WebSession webSession, Workitem workitem, String tabSessionName) throws BpmLineException, EvitaWebException
	{
		CubeMetadata mask = new CubeMetadata(webSession);
		mask.setHttpRequest(getThreadLocalRequest());
		// The mask is editable only if the work item is locked by this user. An unlocked work
		// item, or one locked by someone else, gets a read-only mask.
		boolean lockedByUser = workitem.getLockingStatus().isLocked() && !workitem.getLockingStatus().isForeignLocked();
		mask.initialize(webSession, workitem.getWorkitemId(), !lockedByUser);
		// The mask is registered under the tab name, where saveMetaData looks it up later.
		webSession.addMask(tabSessionName, mask);
		workitem.getMetadata().setControlsTransferObject(CubeControlGenerator.createCubeControlsFromevITAWebControls(tabSessionName, mask, false));
	}

	private static IWFProcessInstance getProcessInstance(IWFSession wfSession, String workItemID) throws BpmLineException
	{
		// A null session or id gives null, which makes the callers treat the work item as missing.
		if (wfSession == null || workItemID == null)
		{
			return null;
		}
		IWFWorkItem workItem = wfSession.getWorkItem(workItemID);
		// An unknown work item and one without a process instance both give null.
		return workItem == null ? null : workItem.getProcessInstance();
	}

	private static String getUniqueKey(String documentID)
	{
		if (documentID == null)
		{
			// A null id gives a null key, which callers can still put into and look up in their
			// HashSets.
			return null;
		}
		try
		{
			return new DocumentID(documentID).getUniqueKey();
		}
		catch (RuntimeException e)
		{
			// An id that DocumentID cannot parse is used as it is. Callers then compare raw
			// strings, so a GUID or an unparsable id still matches only itself.
			return documentID;
		}
	}
}
