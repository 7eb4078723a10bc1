/*
 * Opens or selects the objects referenced by a list of audit-trail records, one record at a time,
 * when openReferenceObject is called. For each record it decides whether the reference belongs to
 * the object already shown around the parent widget. If so, it acts inside that open task tab,
 * record tab or document viewer. Otherwise it opens the main object in a new document, record or
 * task tab and hands the referenced object over as a preselection. Reference types 2, 3 and 30
 * first have their ids resolved by the DMS or BPM service, so their opening happens later in
 * asynchronous callbacks. A missing id leads to ReferenceObjectOpener's dialog; all fields are set
 * once in the constructor and only read afterwards.
 */
package com.sytavia.cube.client.audittrail;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.audittrail.AuditTrail.AuditReferencedObjectType;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.dms.document.DocumentViewer;
import com.sytavia.cube.client.dms.document.LinksListTab;
import com.sytavia.cube.client.dms.objects.InformationObjectInfo;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.Relationship;
import com.sytavia.cube.client.recordsmanager.RecordTab;
import com.sytavia.cube.client.workflow.task.TaskActionsHelper;
import com.sytavia.cube.client.workflow.task.TaskOpenerObject;
import com.sytavia.cube.client.workflow.task.TaskTab;

import java.util.ArrayList;
import java.util.List;

public class AuditTrailReferenceOpener
{

	/**
	 * Compared by substring against each record's main UUID in isTabOrigin, so any id it contains
	 * counts as the current tab's object.
	 */
	private String informationObjectId;
	/**
	 * Passed to every opened document, record tab and task. It is also mapped through the cache to
	 * the sub-session name used for service calls and user preferences.
	 */
	private String tabSessionName;
	/**
	 * Start point for looking up the enclosing document viewer, record tab or task tab through
	 * AuditTrail; when null, every record takes the linked-object path.
	 */
	private Widget parent;
	private List<AuditRecordParameters> settingObjects;
	
	public AuditTrailReferenceOpener(List<AuditRecordParameters> settingObjects, String informationObjectId, String tabSessionName, Widget parent)
	{
		this.informationObjectId = informationObjectId;
		this.tabSessionName = tabSessionName;
		this.parent = parent;
		this.settingObjects = settingObjects;		
	}
	
	/**
	 * The wait indicator is hidden right after the loop, so it can go away before the asynchronous
	 * DMS or BPM callbacks have opened anything.
	 */
	public void openReferenceObject()
	{
		MainEntryPoint.showPleaseWait(0);
		for (AuditRecordParameters referenceParameters : settingObjects)
		{
			// Acting inside the current tab needs both an origin match and a parent from which the
			// open viewer or tab can be found.
			if(isTabOrigin(referenceParameters) && parent != null)
			{
				openReferenceObjectForCurrentTab(referenceParameters.getReferencedObjectType(), referenceParameters.getNodeId(), referenceParameters.getReferenceObjectId(), referenceParameters.getReferenceType());
			}
			else
			{
				openReferenceObjectForLinkedObject(referenceParameters.getSearchAuditTrailMainReferenceId(), referenceParameters.getSearchAuditTrailMainReferenceType(),  referenceParameters.getSearchAuditTrailMainReferenceVersionState(),  referenceParameters.getNodeId(), referenceParameters.getReferenceObjectId(), referenceParameters.getReferenceType(), referenceParameters.getReferencedObjectType());
			}
		}
		
		MainEntryPoint.hidePleaseWait();
		
	}

	/**
	 * Builds a selection marker for a related object by id and item type, with the
	 * missing-relation dialog flag switched on.
	 */
	private Relationship createRelationship(String objectId, int objectType) {
		final Relationship relationship = new Relationship();
		relationship.setId(objectId);
		relationship.setItemType(objectType);
		relationship.setShowDialogForMissingRelation(true);
		return relationship;
	}
	
	/**
	 * Prefers the document viewer's links list and falls back to the record tab's; returns null
	 * when parent is inside neither.
	 */
	private LinksListTab getLinksTab()
	{
		DocumentViewer documentViewer = AuditTrail.getDocumentViewer(parent);
		if(documentViewer != null)
		{
			return documentViewer.getLinksList();
		}
		else
		{
			RecordTab recordTab = AuditTrail.getRecordTab(parent);
			if(recordTab != null)
			{
				return recordTab.getLinksList();
			}
		}
		
		return null;
	}
	
	/**
	 * Types 2 and 3 are resolved through the DMS service and type 30 through the BPM service
	 * before anything opens. Any other type opens the main object directly, or shows the not-found
	 * dialog when the main reference id is null or empty.
	 */
	private void getReferenceIdAndOpenMainObject(final String mainReferenceId,
			final int mainReferenceType,
			final int referenceVersionState, 
			final String nodeId,
			final String refObjectId, 
			final int referenceType,
			final AuditReferencedObjectType mainType)
	{
		if(2 == referenceType || 3 == referenceType)
		{
			getReferenceIdForDocumentOrFolderAndOpenMainObject(mainReferenceId, mainReferenceType, referenceVersionState, nodeId, refObjectId, referenceType, mainType);
		}
		else if(30 == referenceType)
		{
			getReferenceIdForTaskAndOpenMainObject(mainReferenceId, mainReferenceType, referenceVersionState, nodeId, refObjectId, referenceType, mainType);
		}
		else
		{
			if(mainReferenceId != null && !mainReferenceId.isEmpty())
			{	
				openMainObjectAndSelectReference(mainReferenceId, mainReferenceType, referenceVersionState, nodeId, refObjectId, referenceType, mainType);
			}
			else
			{
				ReferenceObjectOpener.showDialog(null);
			}
		}
	}

	
	/**
	 * Same type split as getReferenceIdAndOpenMainObject, but the result is selected inside the
	 * current tab instead of opening a new one.
	 */
	private void getReferenceIdAndSelectInMainObject(final String refObjectId, final int referenceType, final String nodeId)
	{
		if(2 == referenceType || 3 == referenceType)
		{
			getReferenceIdAndSelectInMainObjectForDocument(refObjectId, referenceType, nodeId);
		}
		else if(30 == referenceType)
		{
			getReferenceIdAndSelectInMainObjectForTask(refObjectId, referenceType, nodeId);
		}
		else
		{
			selectReferenceInMainObject(refObjectId, referenceType, nodeId); 
		}
	}
	
	/**
	 * Replaces the stored id by the document id of the current version; a null info from the
	 * service keeps the stored id.
	 */
	private void getReferenceIdAndSelectInMainObjectForDocument(final String refObjectId, final int referenceType, final String nodeId)
	{
		Settings.getDMSService().getInformationObjectCurrentState(refObjectId, MainEntryPoint.get().getCache().getSubSessionName(tabSessionName), false, true, new AsyncCallback<InformationObjectInfo>() {
			
			@Override
			public void onSuccess(InformationObjectInfo informationObjectInfo) {
				String documentId = refObjectId;
				if(informationObjectInfo != null)
				{
					documentId = informationObjectInfo.getDocumentState().getDocumentIdForCurrentVersion();
				}
				
				selectReferenceInMainObject(documentId, referenceType, nodeId);
			}
			
			@Override
			public void onFailure(Throwable caught) {
				MainEntryPoint.showException(caught);
			}
		});
	}
	
	/**
	 * Uses the complete task id from the BPM service, or the stored id when the service answers
	 * null.
	 */
	private void getReferenceIdAndSelectInMainObjectForTask(final String refObjectId, final int referenceType, final String nodeId)
	{
		Settings.getBpmService().getCompleteTaskId(refObjectId, MainEntryPoint.get().getCache().getSubSessionName(tabSessionName), new  AsyncCallback<String>() {
			
			@Override
			public void onSuccess(String completeTaskId) {
				String taskId = refObjectId;
				if(completeTaskId != null)
				{
					taskId = completeTaskId;
				}
				
				selectReferenceInMainObject(taskId, referenceType, nodeId);
			}
			
			@Override
			public void onFailure(Throwable caught) {
				MainEntryPoint.showException(caught);
			}
		});
	}

	
	/**
	 * Version state 1 keeps the document id the info reports, and any other state switches to the
	 * current version's id. With no main reference, the resolved object itself is opened instead
	 * of a linked one.
	 */
	private void getReferenceIdForDocumentOrFolderAndOpenMainObject(final String mainReferenceId,
			final int mainReferenceType,
			final int referenceVersionState, 
			final String nodeId,
			final String refObjectId, 
			final int referenceType,
			final AuditReferencedObjectType mainType)
	{
		Settings.getDMSService().getInformationObjectCurrentState(refObjectId, MainEntryPoint.get().getCache().getSubSessionName(tabSessionName), false, true, new AsyncCallback<InformationObjectInfo>() {
			
			@Override
			public void onSuccess(InformationObjectInfo informationObjectInfo) {
				String documentId = refObjectId;
				if(informationObjectInfo != null)
				{
					if(1 == referenceVersionState)
					{
						documentId = informationObjectInfo.getDocumentId();
					}
					else
					{
						documentId = informationObjectInfo.getDocumentState().getDocumentIdForCurrentVersion();
					}
				}
				
				if(mainReferenceId == null || mainReferenceId.isEmpty())
				{
					//Es wurde kein main Objekt gefunden, es muss nur das aktuelle Referenzobjekt (und nicht ein verknüpftes Objekt geöffnet werden)
					if(2 == referenceType)
					{
						ResultComponent.openDocument(documentId, 1, tabSessionName);
					}
					else
					{
						// Version state 1 skips openRecordTab's current-version lookup, and the
						// empty reference id means no relation is preselected.
						openRecordTab(documentId, "", "", 0, 1);
					}
				}
				else
				{
					openMainObjectAndSelectReference(mainReferenceId, mainReferenceType, referenceVersionState, nodeId, documentId, referenceType, mainType);
				}
			}
			
			@Override
			public void onFailure(Throwable caught) {
				MainEntryPoint.showException(caught);
			}
		});
	}
	
	/**
	 * Resolves the complete task id first. It then opens that task alone when there is no main
	 * reference, or opens the main object with the task preselected.
	 */
	private void getReferenceIdForTaskAndOpenMainObject(final String mainReferenceId,
			final int mainReferenceType,
			final int referenceVersionState, 
			final String nodeId,
			final String refObjectId, 
			final int referenceType,
			final AuditReferencedObjectType mainType)
	{
		Settings.getBpmService().getCompleteTaskId(refObjectId, MainEntryPoint.get().getCache().getSubSessionName(tabSessionName), new AsyncCallback<String>() {
			
			@Override
			public void onSuccess(String completeTaskId) {
				String taskId = refObjectId;
				if(completeTaskId != null)
				{
					taskId = completeTaskId;
				}
				
				if(mainReferenceId == null || mainReferenceId.isEmpty())
				{
					//Es wurde kein main Objekt gefunden, es muss nur das aktuelle Referenzobjekt (und nicht ein verknüpftes Objekt geöffnet werden)
					openTask(taskId, null, 0);
				}
				else
				{
					openMainObjectAndSelectReference(mainReferenceId, mainReferenceType, referenceVersionState, nodeId, taskId, referenceType, mainType);
				}
			}
			
			@Override
			public void onFailure(Throwable caught) {
				MainEntryPoint.showException(caught);
			}
		});
	}
	
	/**
	 * An empty main UUID counts as the current tab. Otherwise the record belongs to it only if
	 * informationObjectId contains the UUID, e.g. informationObjectId "x-abc-y" with UUID "abc"
	 * gives true. The main UUID must be non-null.
	 */
	private boolean isTabOrigin(AuditRecordParameters referenceParameters)
	{
		boolean result = true;
		
		String mainOpenerId = referenceParameters.getMainUUID();
		if(!mainOpenerId.isEmpty() && !informationObjectId.contains(mainOpenerId))
		{
			result = false;
		}
		
		return result;
	}
	
	
	/**
	 * Opens the folder in a record tab at the given node, keeping the record's version state;
	 * shows the dialog when there is no folder id.
	 */
	private void openFolderNodes(String folderId,int referenceVersionState,  String nodeId)
	{
		if(folderId != null && !folderId.isEmpty())
		{
			openRecordTab(folderId, nodeId, "", 0, referenceVersionState);
		}
		else
		{
			ReferenceObjectOpener.showDialog(null);
		}
	}
	
	/**
	 * Process objects always open as a task. Links open a record tab for main type 3, a task for
	 * 30, and a document otherwise. For documents, the preselection is first stored in the main
	 * window's link selection map under the main id, with null when there is no referenced id.
	 */
	private void openMainObjectAndSelectReference(final String mainReferenceId,
			final int mainReferenceType,
			final int referenceVersionState,
			final String nodeId, 
			final String refObjectId,
			int referenceType,
			AuditReferencedObjectType mainType)
	{
		if(AuditReferencedObjectType.PROCESS_OBJECT == mainType)
		{
			openTask(mainReferenceId, refObjectId, referenceType);
		}
		else if(AuditReferencedObjectType.LINK == mainType)
		{
			if(3 == mainReferenceType)
			{
				openRecordTab(mainReferenceId, nodeId, refObjectId, referenceType, referenceVersionState);
			}
			else if(30 == mainReferenceType)
			{
				openTask(mainReferenceId, refObjectId, referenceType);
			}
			else
			{
				Relationship selectionRel = null;
				
				if(refObjectId != null && !refObjectId.isEmpty())
				{
					selectionRel = new Relationship();
					selectionRel.setId(refObjectId);
					selectionRel.setItemType(referenceType);
					selectionRel.setShowDialogForMissingRelation(true);
				}
				
				try
				{
					MainEntryPoint.get().getLinkSelectionMapFromMainWindow().put(mainReferenceId, selectionRel);
				}
				catch(RuntimeException exc )
				{
					
				}
				ResultComponent.openDocument(mainReferenceId, referenceVersionState, tabSessionName);
			}
		}
	}

	/**
	 * An empty node id only hides the wait indicator. Otherwise the node opens in the enclosing
	 * record tab, if there is one with a record component.
	 */
	private void openNodeInCurrentRecordTab(String nodeId)
	{
		if(nodeId.isEmpty())
		{
			MainEntryPoint.hidePleaseWait();		
		}
		else
		{
			RecordTab recordTab = AuditTrail.getRecordTab(parent);
			if(recordTab != null && recordTab.getRecordComponent() != null)
			{
				recordTab.getRecordComponent().openNode(nodeId);
			}
		}
	}

	/**
	 * The relation list is passed empty when no referenced id is given; the record component is
	 * read without a null check here, which selectReferenceInMainObject checks first.
	 */
	private void openNodeSelectDocumentLink(String nodeId, String refObjectId, int referenceType)
	{
		List<Relationship> relations =  new ArrayList<Relationship>();
		if(refObjectId != null && !refObjectId.isEmpty())
		{
			relations.add(createRelationship(refObjectId, referenceType));
		}
	
		RecordTab recordTab = AuditTrail.getRecordTab(parent);
		if(recordTab != null)
		{
			recordTab.getRecordComponent().selectRelationShip(nodeId, relations);		
		}
		
	
	}
  
	/**
	 * Version state 2 first resolves objectId to its current version's document id asynchronously;
	 * any other state opens objectId as given. Both branches build the same optional preselected
	 * relation before adding the record tab.
	 */
	private void openRecordTab(final String objectId, final String nodeId, final String refObjectId, final int referenceType,final  int referenceVersionState)
	{
		if(referenceVersionState == 2)
		{
			Settings.getDMSService().getInformationObjectCurrentState(objectId, MainEntryPoint.get().getCache().getSubSessionName(tabSessionName), false, true, new AsyncCallback<InformationObjectInfo>() {
				
				@Override
				public void onSuccess(InformationObjectInfo informationObjectInfo) {
					String documentId = objectId;
					if(informationObjectInfo != null)
					{
						documentId = informationObjectInfo.getDocumentState().getDocumentIdForCurrentVersion();
					}
					
					Relationship selectedRel = null;
					
					if(refObjectId != null && !refObjectId.isEmpty())
					{
						selectedRel = new Relationship();
						selectedRel.setId(refObjectId);
						selectedRel.setItemType(referenceType);
						selectedRel.setShowDialogForMissingRelation(true);
					}
					
					MainEntryPoint.get().addRecordTab(documentId, nodeId, selectedRel, false, tabSessionName, false, null, true, null);
				}
				
				@Override
				public void onFailure(Throwable caught) {
					MainEntryPoint.showException(caught);
				}
			});
		}
		else 
		{
			Relationship selectedRel = null;
			
			if(refObjectId != null && !refObjectId.isEmpty())
			{
				selectedRel = new Relationship();
				selectedRel.setId(refObjectId);
				selectedRel.setItemType(referenceType);
				selectedRel.setShowDialogForMissingRelation(true);
			}
			
			
			MainEntryPoint.get().addRecordTab(objectId, nodeId, selectedRel, false, tabSessionName , false, null, true, null);
		}
		
	}
	
	/**
	 * Works inside the already open object. Links and process objects select the reference, folder
	 * nodes open a node, content objects bring the document tab to the front, and tasks open by
	 * the referenced id.
	 */
	private void openReferenceObjectForCurrentTab(AuditReferencedObjectType mainType, String nodeId, String refObjectId, int referenceType)
	{
		if(mainType == AuditReferencedObjectType.LINK)
		{
			getReferenceIdAndSelectInMainObject(refObjectId, referenceType, nodeId);
		}
		else if(mainType == AuditReferencedObjectType.FOLDER_NODES)
		{
			openNodeInCurrentRecordTab(nodeId);
		}
		else if(mainType == AuditReferencedObjectType.REP_CONTENT_OBJECT)
		{
			openTabInCurrentDocumentViewer();
		}
		else if(mainType == AuditReferencedObjectType.TASK)
		{
			// Unlike openTask, the opener gets a null session name here; only the exclusive-open
			// preference is read from this tab's sub-session.
			TaskOpenerObject taskOpenerObject = new TaskOpenerObject(refObjectId, null, MainEntryPoint.get().getCache().getUserPreferences(MainEntryPoint.get().getCache().getSubSessionName(tabSessionName)).isWorkItemToBeOpenedExclusively());
			taskOpenerObject.setCheckExclusiveOpenBasedOnTaskState(true);
			TaskActionsHelper.openTask(taskOpenerObject);	
		}
		else if(mainType == AuditReferencedObjectType.PROCESS_OBJECT)
		{
			// An empty node id sends selectReferenceInMainObject down the task tab or links tab
			// path, never to a record node.
			getReferenceIdAndSelectInMainObject(refObjectId, referenceType, "");
		}
		else if(mainType == AuditReferencedObjectType.OPEN_SELF)
		{
			if(refObjectId != null && refObjectId.isEmpty())
			{
				MainEntryPoint.hidePleaseWait();
			}
		}	
	}

	/**
	 * Link and process-object records share the resolve-then-open path. The other types open
	 * straight from the main reference id, and any type not listed here is ignored.
	 */
	private void openReferenceObjectForLinkedObject(final String mainReferenceId, 
			final int mainReferenceType, 
			final int referenceVersionState, 
			final String nodeId,
			String refObjectId, 
			int referenceType,
			AuditReferencedObjectType mainType)
	{
		if(mainType == AuditReferencedObjectType.LINK || mainType == AuditReferencedObjectType.PROCESS_OBJECT)
		{
			//get RefType und vergleichen, damit man folder und dokument id ermitteln kann
			getReferenceIdAndOpenMainObject(mainReferenceId, mainReferenceType ,referenceVersionState, nodeId, refObjectId, referenceType, mainType);
		}
		else if(mainType == AuditReferencedObjectType.FOLDER_NODES)
		{
			openFolderNodes(mainReferenceId, referenceVersionState, nodeId);
		}
		else if(mainType == AuditReferencedObjectType.REP_CONTENT_OBJECT)
		{
			openRepContentObject(mainReferenceId, referenceVersionState);
		}
		else if(mainType == AuditReferencedObjectType.TASK)
		{
			openTask(mainReferenceId, null, 0);
		}
		else if(mainType == AuditReferencedObjectType.OPEN_SELF)
		{
			openSelf(mainReferenceId, referenceVersionState);
		}

		
	}

	/**
	 * Opens the document with the record's version state, or shows the not-found dialog for a null
	 * or empty id.
	 */
	private void openRepContentObject(String docuemntId, int referenceVersionState)
	{
		if(docuemntId != null && !docuemntId.isEmpty())
		{
			ResultComponent.openDocument(docuemntId, referenceVersionState, tabSessionName);
		}
		else
		{
			ReferenceObjectOpener.showDialog(null);
		}
	}
	
	/**
	 * Same handling as openRepContentObject, used for records that open their own object.
	 */
	private void openSelf(String objectId, int referenceVersionState)
	{
		if(objectId != null && !objectId.isEmpty())
		{
			ResultComponent.openDocument(objectId, referenceVersionState, tabSessionName);
		}
		else
		{
			ReferenceObjectOpener.showDialog(null);
		}
	}
	
	/**
	 * Does nothing when parent is not inside a document viewer or the viewer has no document tab.
	 */
	private void openTabInCurrentDocumentViewer()
	{
		DocumentViewer documentViewer = AuditTrail.getDocumentViewer(parent);
		if(documentViewer != null && documentViewer.getDocTab() != null)
		{
			documentViewer.getDocTab().select();
		}
	}
	
	/**
	 * Opens the task in this tab's session with the user's exclusive-open preference and the
	 * task-state check switched on. A non-empty referenced id is preselected together with its
	 * type; a null or empty task id shows the dialog instead.
	 */
	private void openTask(String taskId, String refObjectId, int referenceType)
	{
		if(taskId != null && !taskId.isEmpty())
		{
			String subsessionName = MainEntryPoint.get().getCache().getSubSessionName(tabSessionName);
			boolean openExclusively = MainEntryPoint.get().getCache().getUserPreferences(subsessionName).isWorkItemToBeOpenedExclusively();
			TaskOpenerObject taskOpenerObject = new TaskOpenerObject(taskId, tabSessionName, openExclusively);
			taskOpenerObject.setCheckExclusiveOpenBasedOnTaskState(true);
			if(refObjectId != null && !refObjectId.isEmpty())
			{
				taskOpenerObject.setSelectedReferenceObjectId(refObjectId);
				taskOpenerObject.setSelectedselectedReferenceType(referenceType);
			}
			
			TaskActionsHelper.openTask(taskOpenerObject);
		}
		else
		{
			ReferenceObjectOpener.showDialog(null);
		}
	}
	
	/**
	 * Selects the relation in the links list and then switches the list's parent panel to it;
	 * nothing happens when no links tab is found.
	 */
	private void selectDocumentLinkInLinkTab(String refernceObjectId, int referenceType)
	{
		LinksListTab linkListTab = getLinksTab();
		if(linkListTab != null)
		{
			List<Relationship> selectionRelations = new ArrayList<Relationship>();
			selectionRelations.add(createRelationship(refernceObjectId, referenceType));
			
			linkListTab.selectRelationShips(selectionRelations);
			linkListTab.getParentPanel().selectTab(linkListTab);
		}
	}
	
	/**
	 * An enclosing task tab takes precedence. Otherwise an empty node id selects the reference in
	 * the links tab, and a non-empty one selects it under that node in the record tab. nodeId must
	 * be non-null, since isEmpty is called on it.
	 */
	private void selectReferenceInMainObject(final String refObjectId, final int referenceType, final String nodeId)
	{
		TaskTab taskTab = AuditTrail.getTaskTab(parent);
		if(taskTab != null)
		{
			taskTab.selectReferenceObjectByUniqueId(refObjectId, referenceType);
		}
		else
		{
			if(nodeId.isEmpty())
			{
				if(refObjectId != null && refObjectId.isEmpty())
				{
					return;
				}
				selectDocumentLinkInLinkTab(refObjectId, referenceType);
			}
			else
			{
				RecordTab rTab = AuditTrail.getRecordTab(parent);
				if(rTab != null && rTab.getRecordComponent() != null)
				{
					openNodeSelectDocumentLink(nodeId, refObjectId, referenceType);
				}
			}	
		}
	}
		


	
}
