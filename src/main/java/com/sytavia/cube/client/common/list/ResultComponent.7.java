package com.sytavia.cube.client.common.list;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.Composite;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabPanelRoot;
import com.sytavia.cube.client.HasNavigation;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.aggregation.AggregationActionHelper;
import com.sytavia.cube.client.cache.ClientCache;
import com.sytavia.cube.client.common.ClientUserPreferences;
import com.sytavia.cube.client.common.CubeFavoriteHelper;
import com.sytavia.cube.client.common.CubeURL;
import com.sytavia.cube.client.common.mail.MailUtil;
import com.sytavia.cube.client.common.mail.ObjectsReferenceQueryTransferObject;
import com.sytavia.cube.client.common.mail.SendListAsReferenceTransferObject;
import com.sytavia.cube.client.dms.document.editcontent.EditContentHandler;
import com.sytavia.cube.client.dms.result.SearchResultFromSearchWithURLTab;
import com.sytavia.cube.client.dms.search.SearchMaskTab;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.ActionHandler;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.recordsmanager.RecordActionsHelper;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectHelper;
import com.sytavia.cube.client.ui.table.SmartGridElement;
import com.sytavia.cube.client.workflow.task.TaskActionsHelper;
import com.sytavia.cube.client.workflow.task.TaskOpenerObject;
import com.sytavia.cube.client.workflow.task.TaskRefinementTabOpener;
import com.sytavia.cubeHelper.client.ResizeListener;
import com.sytavia.cubeHelper.client.commands.ICommandExecutor;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.scripting.document.CubeDisplayAnnotationsOption;
import com.sytavia.cubeHelper.client.scripting.document.CubeViewerType;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.ribbon.client.GroupElementId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *
 * Die Klasse <code>ResultComponent</code> beschreibt die für die 
 * Anzeige von Suchergebnissen oder von Aufgaben, die für einen "User" zum Bearbeiten anstehen,
 * notwendige Funktionalität.<br>
 * Sie leitet direkt von <code>Composite</code> ab.<br>
 */
public class ResultComponent extends Composite implements ResizeListener, HasNavigation, IsDestroyable, ICommandExecutor<String>
{
    private String currentAction;
    private String parentTabSession;
    private Map<String, String> submitValueMap;
    protected SmartResultGrid table;
	private ActionHandler actionHandler;
    protected CubeTab cubeTab;
    protected String tabSession = "";
    protected String subSessionName;
    protected boolean searchRetention;
    protected boolean isHighlightingActive;
    protected void handleSendResultListAsReferenceOnSuccess(String action, SendListAsReferenceTransferObject object){
		// For "ID_SendResults" the reference is mailed; any other action except a qualifying
		// "showRSSFeed" is ignored.
		if ("ID_SendResults".equals(action)) {
			MailUtil.sendMailReferenceAction(object);
		} else if ("showRSSFeed".equals(action)
					&& null != cubeTab
					&& ((cubeTab instanceof SearchMaskTab
							&& ((SearchMaskTab) cubeTab).isSearching()) || cubeTab instanceof SearchResultFromSearchWithURLTab)) {
			// The RSS link is built only for a search mask tab with a running search or a tab from
			// a search by URL; for other tabs the request returns without effect.
			StringBuilder urlString = CubeURL.getURIWithServerAndSystemAndAction("showsearchrss");
			
			urlString.append("&");
			urlString.append(object.getUrlQueryString());
			
			ClientCache clientCache = MainEntryPoint.get().getCache();
			
			// The locale parameter is appended only after login data exists; without it the link
			// carries no language.
			if (clientCache.getLoginReturnObject() != null) {
				CubeURL.addParameter(urlString, "locale", clientCache.getLoginReturnObject().getLanguage());
			}
			
			CubeTabPanelRoot.openWebCubeLinkInWindow(urlString.toString());
		}
	}
    
    /**
	* öffnet für die ausgewählten Dokumente die iECM-Referenz
	*/ 
	public static void openReferenzToIecm(CrossVector<String> docIdsOfSelectedItems, String subSessionId) {		
		openReferenceIecmAction(docIdsOfSelectedItems, subSessionId);
	}
    
	public void executeActionWithEncodedSearchParams(final String action) {
        Map<String, String> searchParams = new HashMap<String, String>();
        // Only for results from a search by URL are the page's query parameters forwarded, and of
        // each parameter only its first value is kept.
        if (isFromSearchWithUrl()) {
            Map<String, List<String>> parameterMap = Window.Location.getParameterMap();
            if (parameterMap != null && parameterMap.size() > 0) {
                Set<Map.Entry<String, List<String>>> entrySet = parameterMap.entrySet();
                for (Map.Entry<String, List<String>> entry : entrySet) {
                    searchParams.put(entry.getKey(), entry.getValue().get(0));
                }
            }
        }

        Settings.getDMSService().sendResultListAsReference(submitValueMap, tabSession, subSessionName, searchParams, new CubeAsyncCallback<SendListAsReferenceTransferObject>() {
            @Override
            public void onSuccess(SendListAsReferenceTransferObject object) {
                // A null result from the server is ignored, so no mail or window is opened.
                if (object != null) {
                	handleSendResultListAsReferenceOnSuccess(action, object);
                }

            }
        });
    }// executeActionWithEncodedSearchParams

	protected void executeActionforDocIds(final String action, CrossVector<SmartGridElement> guiObjects, boolean showOverviewExplicitly) {
        // The requested action is stored before dispatch; when the method re-enters itself with a
        // derived action, the derived one overwrites it.
        this.currentAction = action;

        CrossVector<String> docIds = new CrossVector<>();

        for (SmartGridElement guiObject : guiObjects)
        {
            // The id list follows the order of guiObjects; duplicates are kept.
            docIds.add(guiObject.getInformationObjectId());
        }
        // Actions listed by the action handler as overridden take precedence over every built-in
        // branch below, so a handler can replace any of them, including "refresh" or "showDoc".
        if (getActionHandler() != null && getActionHandler().getOperationsToBeOverRidden() != null && getActionHandler().getOperationsToBeOverRidden().contains(action))
        {
        	actionHandler.execute(action, docIds);
        }
        else if ("showDocRibbon".compareTo(action) == 0)
        {
            if (!docIds.isEmpty())
            {
                // The ribbon variant only picks a concrete action and re-enters this method; with
                // Ctrl held the "showDocCTRL" branch runs, otherwise "showDoc". An empty selection
                // does nothing.
                executeActionforDocIds(CubeDOM.isCtrlPressedOnCurrentEvent() ? "showDocCTRL" : "showDoc", guiObjects, showOverviewExplicitly);
            }
        }
        else if ("showDoc".compareTo(action) == 0)
        {
            showOverview(guiObjects, false);
        }
        else if ("showDocCTRL".compareTo(action) == 0)
        {
            showOverview(guiObjects,true);
        }
        else if ("displaySeparatly".compareTo(action) == 0 || "displaySeparatlyForce".equals(action))
        {
            // wird als "showAll" bzw. "showAllCTRL" ausgeführt
            if (!docIds.isEmpty())
            {
                // Both separate-display actions re-enter as "showAll" or "showAllCTRL". The third
                // argument replaces the caller's flag, so the overview is forced only for
                // "displaySeparatlyForce"; the plain variant always passes false here.
                executeActionforDocIds(CubeDOM.isCtrlPressedOnCurrentEvent() ? "showAllCTRL" : "showAll", guiObjects, "displaySeparatlyForce".equals(action));
            }
        }
        else if ("showAll".compareTo(action) == 0)
        {
            showDocumentsSeperately(guiObjects, false, false, showOverviewExplicitly);
        }
        else if ("showAllCTRL".compareTo(action) == 0)
        {
            showDocumentsSeperately(guiObjects, true, false, showOverviewExplicitly);
        }
        else if ("refresh".compareTo(action) == 0)
        {
            refreshAction();
        }
        else if ("Settings".compareTo(action) == 0)
        {
            showSettings();
        }
        else if ("followsearh".compareTo(action) == 0)
        {
            followSearchAction();
        }
        else if ("ID_ShowDocumentVersions".compareTo(action) == 0)
        {
            showHistoryAction(docIds);
        }
        else if ("ID_CheckOutDocument".compareTo(action) == 0)
        {
            checkOutAction(docIds);
        }
        else if ("keychange".compareTo(action) == 0)
        {
            // This branch works on the table's current selection, not on the guiObjects argument.
            CrossVector<SmartGridElement> gridElements = getTable().getSelectedGridElements();
            
            for (SmartGridElement gridElement : gridElements)
            {
                String informationObjectId = ((SmartGridElement) gridElement).getInformationObjectId();
                executeKeyChangeAction(informationObjectId, canViewInformationObject(informationObjectId, GroupElementId.getGroupElementId("displaySeparatly")), GuiObjectHelper.isFolder(((SmartGridElement) gridElement).getInformationObjectType()));
            }
            
            // The display texts are reloaded in a deferred command, so the key-change actions
            // started in the loop above are issued first; the selection captured before the loop
            // is reused.
            Scheduler.get().scheduleDeferred(() -> {
                loadDisplayText(MainEntryPoint.get().getCache().getSubSessionName(tabSession), tabSession, gridElements, true);
            });
        }
        else if ("ID_FolderShowLocked".compareTo(action) == 0)
        {        	
        	// The Ctrl state is read now, while the triggering event is still current; inside the
        	// deferred commands below it may no longer be available.
        	final boolean isCtrlPressed = CubeDOM.isCtrlPressedOnCurrentEvent();      	
        	
        	CrossVector<SmartGridElement> gridElements = getTable().getSelectedGridElements();
            for (SmartGridElement gridElement : gridElements)
            {
                String elementId = ((SmartGridElement) gridElement).getInformationObjectId();
                final boolean isTask = GuiObjectHelper.isTask(((SmartGridElement) gridElement).getInformationObjectType());
                final boolean isFolder = GuiObjectHelper.isFolder(((SmartGridElement) gridElement).getInformationObjectType());
                // Each element is opened in its own deferred command. The id and type flags are
                // copied into final locals so each command opens its own element. Elements that
                // are neither task nor folder are skipped.
                Scheduler.get().scheduleDeferred(() -> {
                	if (isTask) {
                		TaskOpenerObject taskDataObj = new TaskOpenerObject(elementId, tabSession, true);
                		taskDataObj.setCtrlPressed(isCtrlPressed);
                		taskDataObj.setGridMapping(getTable().getGridType());
                		TaskActionsHelper.openTask(taskDataObj);
                	} else if (isFolder) {
                		RecordActionsHelper.openRecord(elementId, true, searchRetention, getTabSession());
                	}
                });
            }
            // The display texts are refreshed only when more than one object was passed in, and
            // this is scheduled after the open commands of the loop.
            if (guiObjects.size() > 1) {
				Scheduler.get().scheduleDeferred(() -> { 
					loadDisplayText(subSessionName, tabSession, gridElements, false);
				});
			}
        }
        else if ("keychange".compareTo(action) == 0)
        {
            displayDescriptorsAction(docIds);
        }
        else if ("ID_FreezeDocument".compareTo(action) == 0)
        {
            freezeDocumentAction(docIds, tabSession, subSessionName);
        }
        else if ("ID_UnfreezeDocument".compareTo(action) == 0)
        {
            unFreezeDocumentAction(docIds, tabSession, subSessionName);
        }
        else if ("ID_FreezeDocumentVersion".compareTo(action) == 0)
        {
            freezeVersionAction(docIds, tabSession, subSessionName);
        }
        else if ("ID_DeleteDocument".compareTo(action) == 0)
        {
            deleteInformationObjectPhysically(docIds, null);
        }
        else if ("ID_PrivilegedDeleteDocument".compareTo(action) == 0)
        {
            privilegedDeleteInformationObjectPhysically(docIds, null);
        }
        else if ("ID_PrivilegedRemoveDocument".compareTo(action) == 0)
        {
            privilegedDeleteInformationObjectLogically(docIds, null);
        }
        else if ("ID_ChangeRetentionHold".compareTo(action) == 0)
        {
            retentionHoldAction(docIds);
        }
        else if ("exportCSV".compareTo(action) == 0)
        {
        	// Exporting only the selected ids needs Ctrl and grid type 5; in every other case the
        	// table exports its full list for this sub session.
        	if (CubeDOM.isCtrlPressedOnCurrentEvent() && table.getGridType() == 5) {
        		exportCSVAction(docIds);
			} else {
				table.executeCSVexport(subSessionName, getTabSession());
			}            
        }
        else if ("ID_ExportDocumentInOriginalFormat".equals(action) || "ID_ExportDocumentAsSinglePdf".equals(action) || "ID_ExportDocumentAsSinglePdfWithAnnotations".equals(action))
        {
        	// A local copy of the tab session is used, because the session passed to the export
        	// depends on where the result list was opened from; the field itself stays unchanged.
        	String tabSession = this.tabSession;
        	String node = null;
        	if (isFromWorkItem()) {
        		tabSession = this.parentTabSession; 
        	} else if (isFromFolder()) {
        		// The opener's session and the node are held in hidden variables of the result table.
        		tabSession = table.getValueOfHiddenVariable("openertabsession");
        		node =  table.getValueOfHiddenVariable("node");
        	} else if (isVersionView()) {
        		tabSession = this.parentTabSession;
        	}
        	
        	// in the portal the sub session is resolved from this component's own tab session
        	String sessionForUser = MainEntryPoint.get().isPortal() ? this.tabSession : tabSession;
        	
        	String currentUserSessionName = MainEntryPoint.get().getCache().getSubSessionName(sessionForUser);
        	
        	// The two -1 values are passed unchanged for every export variant; the viewer type
        	// comes from the preferences of this component's sub session, not from the resolved
        	// session.
        	exportAction(
				tabSession,
				node,
		        docIds,
		        searchRetention, 
		        currentUserSessionName,
		        -1, 
		        -1, 
		        action,
		        Integer.valueOf(MainEntryPoint.get().getCache().getUserPreferences(subSessionName).getViewerType()),
		        getNavigation()
			);
        }
        else if ("ID_SendDocumentLink".compareTo(action) == 0)
        {
            // One mail is sent per selected element, each with its own URL action chosen by its
            // object type.
            for (SmartGridElement gridElement : getTable().getSelectedGridElements())
            {
                int infoObjectType = gridElement.getInformationObjectType();
                String whatToOpen = getValidUrlActions(infoObjectType);

                MailUtil.sendObjectReferenceAsMail(gridElement.getInformationObjectId(), tabSession, infoObjectType, whatToOpen, null, null);
            }
        }
        else if ("ID_CopyLinkToClipboard".compareTo(action) == 0)
        {
        	CrossVector<SmartGridElement> selectedGridElements = getTable().getSelectedGridElements();
        	
        	// In contrast to sending links, all references are collected first and copied to the
        	// clipboard in a single call.
        	List<ObjectsReferenceQueryTransferObject> queryobjects = new ArrayList<>();
            for (SmartGridElement gridElement : selectedGridElements)
            {
                int infoObjectType = gridElement.getInformationObjectType();
                String whatToOpen = getValidUrlActions(infoObjectType);
                
                queryobjects.add(new ObjectsReferenceQueryTransferObject(gridElement.getInformationObjectId(), infoObjectType, whatToOpen, null));
            }
            
            MailUtil.copyReferencesToClipBoard(queryobjects, tabSession);
        }
        else if ("openReferenz".compareTo(action) == 0)
        {
            openReferenzAction(docIds, subSessionName);
        }
        else if ("ID_SendDocumentData".compareTo(action) == 0)
        {
            MailUtil.sendMailFileWithDialogAction(docIds, -1, tabSession);
        }
        else if ("showRSSFeed".compareTo(action) == 0 || "ID_SendResults".compareTo(action) == 0)
        {
        	// Both actions send the result list to the server first; the action string is passed
        	// on so the success handler can branch on it.
        	executeActionWithEncodedSearchParams(action);
        }
        else if ("ID_RemoveDocument".compareTo(action) == 0)
        {
            deleteInformationObjectLogically(docIds, null);
        }
        else if ("ID_RestoreDocument".compareTo(action) == 0)
        {
            restoreAction(docIds);
        }
        else if ("createPIWithexistingItemReference".compareTo(action) == 0 || "createPIWithexistingItemReferenceCtrl".compareTo(action) == 0)
        {
            addToNewPI(docIds, action);
        }
        else if ("printresultlist".compareTo(action) == 0)
        {
            printAction();
        }
        else if ("sundocheckout".compareTo(action) == 0)
        {
            undoCheckoutAction(tabSession, docIds);
        }
        else if ("revokeCheckOut".compareTo(action) == 0)
        {
            // Only the first id is used; an empty selection makes get(0) fail.
            revokeCheckoutAction(tabSession, docIds.get(0));
        }
        
        else if ("replaceContent".compareTo(action) == 0)
        {
        	// Content replacement works on the first selected id only; holding Ctrl asks to reuse
        	// an existing checkout.
        	String infoObjectId = docIds.get(0);
			boolean useExistingCheckout = CubeDOM.isCtrlPressedOnCurrentEvent();
        	EditContentHandler.startEditContent(tabSession, this, infoObjectId, table.getMutability(infoObjectId), isCheckedOutSelf(infoObjectId), useExistingCheckout, null);
        }
        else if ("ID_CheckInDocument".compareTo(action) == 0)
        {
            checkinAction(docIds);
        }
        else if ("edit".compareTo(action) == 0)
        {
            editAction(docIds);
        }
        else if ("editWithApplet".compareTo(action) == 0)
        {
            checkoutAndEditAction(docIds);
        }
        else if ("ID_EditDocumentRights".compareTo(action) == 0)
        {
            showRightsDialog(docIds);
        }
        else if ("showInSecondViewer".compareTo(action) == 0)
        {
        	String docId = docIds.get(0);
			boolean highlighting = isHighlightingActive;
			ClientUserPreferences preferences = MainEntryPoint.get().getCache().getUserPreferences(subSessionName);
			// Example: highlighting is active in the result list, but the second viewer is a
			// browser plugin; then the user's "show highlights as default" preference decides
			// instead.
			if (highlighting && preferences.isSecondViewerBrowserPlugin()) {
				highlighting = MainEntryPoint.get().getCache().getUserPreferences(subSessionName).showHighlightsAsDefault();
			}
        	CubeViewerType documentType = CubeViewerType.convert(preferences.getSecondViewerType());
        	boolean isCtrlPressed = CubeDOM.isCtrlPressedOnCurrentEvent();
        	openInformationObject(docId, tabSession, highlighting, documentType, isCtrlPressed, null, CubeDisplayAnnotationsOption.DEFAULT, null, 1);
        }
        else if ("workingversion".compareTo(action) == 0)
        {
            publishWorkingVersions(docIds);
        }
        else if ("ID_ShowSimilarDocuments".compareTo(action) == 0)
        {
            similarDocuments(docIds);
        }
        else if ("ID_PrintResultList".compareTo(action) == 0)
        {
            printAction();
        }
        else if ("openInWebCube".compareTo(action) == 0)
        {
            openReferenzAction(docIds, MainEntryPoint.get().getCache().getSubSessionName(tabSession));
        }
        else if ("openiecm".compareTo(action) == 0)
        {
            openReferenzToIecm(docIds, MainEntryPoint.get().getCache().getSubSessionName(tabSession));
        }
        else if ("markAsActualVersion".compareTo(action) == 0)
        {
            markAsActualVersion(docIds);
        }
        else if ("showDifferences".compareTo(action) == 0)
        {
            showDifferences4WikiDocuments(docIds);
        }
        else if ("openFolder".compareTo(action) == 0)
        {
            for (String docId : docIds)
            {
                RecordActionsHelper.openRecord(docId, false, searchRetention, getTabSession());
            }
        }
        else if ("copyDocument".equals(action)) {
        	// Copying runs only for exactly one selected document; any other count does nothing.
        	if (docIds.size() == 1) {
        		copyDocumentAction(docIds.get(0), getTabSession());
        	}
        }
        else if ("archiveRelatedDocument".compareTo(action) == 0)
        {
        	// The related-document and properties actions use only the first id and need a
        	// non-empty selection.
        	relatedDocumentAction(docIds.get(0), action);
        }
        else if ("documentProperties".compareTo(action) == 0)
        {
        	int infoObjectType = getTable().getInformationObjectType(docIds.get(0));
        	showDocumentProperties(docIds.get(0), getResultToolbar().getResultComponent(), infoObjectType);
        }
        else if ("setAsMainInFormationObject".compareTo(action) == 0)
        {
        	for (String docId : docIds)
	            {
	            	TaskActionsHelper.setAsMainInformationObject(docId, tabSession);
	            }
        }
        else if ("refinetask".compareTo(action) == 0)
        {
        	// The refinement tab is opened only for exactly one selected task.
        	if (docIds.size() == 1) {
        		TaskRefinementTabOpener.openTaskRefinementTab(docIds.get(0), tabSession);
        	}
        }
        else if ("deletecctask".compareTo(action) == 0)
        {
        	TaskActionsHelper.showDeleteCcTasksDialog(docIds, tabSession);
        }
        else if ("skiptask".compareTo(action) == 0)
        {
            TaskActionsHelper.skipTasks(getTransferObject());
        }
        else if ("restartagenttask".compareTo(action) == 0)
        {
            TaskActionsHelper.restartAgentTasks(getTransferObject());
        }
        else if ("jumptotask".compareTo(action) == 0)
        {
            TaskActionsHelper.jumpToDialog(getTransferObject());
        }
        else if ("releaselocktask".compareTo(action) == 0)
        {
            TaskActionsHelper.releaseLock(getTransferObject());
        }
        else if ("restartprocess".compareTo(action) == 0)
        {
            restartProcessInstance();
        }
        else if ("unaccepttask".compareTo(action) == 0)
        {
            TaskActionsHelper.unacceptTask(getTransferObject());
        }
        else if ("recalltask".compareTo(action) == 0)
        {
            recallTask();
        }
        else if ("showAggregation".compareTo(action) == 0)
        {
            AggregationActionHelper.openAggregationTab(cubeTab);
        }
        else if ("tasksautoopen".compareTo(action) == 0)
        {
            TaskActionsHelper.tasksAutoOpen(table.getSelectedValues(), getCubeTab().getTabSessionName(), tabSession);
        }
        else if ("addResultListToFavorites_BasicRibbon".compareTo(action) == 0)
        {
            // The 6 passed here is a fixed argument of this favorite call and is not derived from
            // the list.
            CubeFavoriteHelper.addResultListToFavorites(tabSession, 6);
        }
        else if ("addInfoObjectToFavorites_BasicRibbon".compareTo(action) == 0)
        {
        	boolean infront = CubeDOM.isCtrlPressedOnCurrentEvent();
        	// The favorite actions take the first checked row of the table, not the docIds built
        	// from guiObjects; with no checked row elementAt(0) fails.
        	String row = (String)table.getDocIdOfCheckedRows().elementAt(0);
            CubeFavoriteHelper.addInformationObjectToFavorites(subSessionName, action, row, getDragMode(), infront);
        }
        else if ("removeInfoObjectFromFavorites_BasicRibbon".compareTo(action) == 0)
        {
            CubeFavoriteHelper.removeInformationObjectFromFavorites(subSessionName, (String)table.getDocIdOfCheckedRows().elementAt(0), getDragMode());
        }
        else if ("renameFavoriteInfoObject_BasicRibbon".compareTo(action) == 0)
        {
            CubeFavoriteHelper.renameFavoriteInformationObject(subSessionName, tabSession, (String)table.getDocIdOfCheckedRows().elementAt(0), getDragMode());
        }
        else
        {
            // Unknown actions are passed on to the action handler if there is one; otherwise they
            // are silently ignored.
            if (actionHandler != null)
            {
                actionHandler.execute(action, docIds);
            }
        }
    }
    
    private String getValidUrlActions(int infoObjectType)
    {
        // Type 30 opens as a task; every other type, including unknown ones, opens as a document.
        String whatToOpen = "showdocument";
        switch (infoObjectType)
        {
            case 30: // Task
                whatToOpen = "showtask";
                break;
        }
        return whatToOpen;
    }
}
