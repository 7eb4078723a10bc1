package com.sytavia.cube.client.common.list;
import com.google.gwt.user.client.ui.Composite;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.HasNavigation;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dms.filing.SelectFilingEnvironmentWF;
import com.sytavia.cube.client.dms.search.SearchMaskTab;
import com.sytavia.cube.client.navigationbar.search.SearchMaskObject;
import com.sytavia.cube.client.objects.ActionHandler;
import com.sytavia.cube.client.objects.ProcessInstanceOpenerType;
import com.sytavia.cube.client.objects.filing.SelectFilingEnvironmentViewRequest;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordInformationObjectBasedListTab;
import com.sytavia.cube.client.workflow.task.BpmTransferObject;
import com.sytavia.cube.client.workflow.task.ProcessInstanceTabOpener;
import com.sytavia.cube.client.workflow.task.TaskInformationObjects;
import com.sytavia.cube.client.workflow.workbasket.WorkbasketCSBTab;
import com.sytavia.cubeHelper.client.ResizeListener;
import com.sytavia.cubeHelper.client.commands.ICommandExecutor;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.ribbon.client.HasGroupElementId;
import java.util.HashSet;
import java.util.Set;

public class ResultComponent extends Composite
		implements ResizeListener, HasNavigation , IsDestroyable, ICommandExecutor<String>
{
	protected SmartResultGrid table;

	protected ResultComponent childResultComponent;

	protected CubeTab cubeTab;

	protected String tabSession="";

	protected String subSessionName;

	protected boolean searchRetention;

	protected boolean versionView;

	protected boolean showOwnResultRibbon;

	private boolean canFindSimilarDocuments;

	/**
	 * Non-null when the displayed documents are referenced in some other
	 * Information Object.
	 */

	private ActionHandler actionHandler;

	private boolean canDeleteCheck(final String docId,HasGroupElementId idHasId) {
		// Sedna subsessions also let folders pass. Directories never pass.
		return isNotCheckedOut(docId) && ((!isFolder(docId) || MainEntryPoint.isSedna(subSessionName)) && !table.isDirectory(docId)) &&  table.hasElementIdRight(docId, idHasId);
	}


	/**
	 * Unlike freezing, restoring does not depend on the checkout state.
	 */
	public boolean canRestoreDocument(final String docId, HasGroupElementId id)
	{
		// As with deletion, folders pass only in a Sedna subsession.
		return ((!isFolder(docId) || MainEntryPoint.isSedna(subSessionName)) && !table.isDirectory(docId))
				&& table.hasElementIdRight(docId, id);
	}


	/**
	 * Folders, directories and retention search results are excluded, as is any checked-out
	 * document.
	 */
	public boolean canFreezeDocument(final String docId, HasGroupElementId id)
	{
		return (!isFolder(docId) && !isSearchRetention() && !table.isDirectory(docId)) && isNotCheckedOut(docId) && table.hasElementIdRight(docId, id);
	}

	public boolean canUnFreezeDocument(final String docId, HasGroupElementId id)
	{
		return (!isFolder(docId) && !isSearchRetention() && !table.isDirectory(docId)) && isNotCheckedOut(docId) && table.hasElementIdRight(docId, id);
	}

	/**
	 * In addition to the document freeze rules, the document must be extendable and, in the
	 * version view, be the last version.
	 */
	public boolean canFreezeVersion(final String docId, HasGroupElementId id)
	{
		return (!isFolder(docId) && !isSearchRetention() && !table.isDirectory(docId) && table.isDocumentExtendable(docId)) && isNotCheckedOut(docId)
				&& isLastVersion(docId) && table.hasElementIdRight(docId, id);
	}

	/**
	 * This blocks only a checkout by another user. Documents checked out by the current user may
	 * still get a hold.
	 */
	public boolean canSetRetentionHoldForDocument(final String docId, HasGroupElementId id)
	{
		return !isCheckedOutOther(docId)
				&& ((!isFolder(docId) || MainEntryPoint.isSedna(subSessionName)) && !table.isDirectory(docId))
				&& table.hasElementIdRight(docId, id);
	}

	/**
	 * Only the latest working version qualifies. Wiki documents are excluded.
	 */
	public boolean canPublishWorkinVersion(final String docId, HasGroupElementId id)
	{
		return (!isFolder(docId) && !table.isWikiDocument(docId) && !table.isDirectory(docId)) && isLatestWorkingVersion(docId) && isNotCheckedOut(docId)
				&& table.hasElementIdRight(docId, id);
	}



	public boolean isLatestWorkingVersion(String docId)
	{
		return table.isLatestWorkingVersion(docId);
	}

	/**
	 * Outside the version view each row stands for its document, so it is treated as the last
	 * version. Only inside the version view does the table decide.
	 */
	public boolean isLastVersion(String docId)
	{
		if(!isVersionView())
			return true;

		return table.isLastVersion(docId);
	}

	public boolean canSendDocumentLink(String docId, HasGroupElementId id)
	{
		return !table.isDirectory(docId) && table.hasElementIdRight(docId, id);
	}

	/**
	 * Only real documents with content qualify: no tasks, folders, directories, content links or
	 * index-only entries.
	 */
	public boolean canSendDocumentData(final String docId, HasGroupElementId id)
	{
		return (!isTask(docId) && !isFolder(docId) && !table.isDirectory(docId) && !isContentLink(docId)) && !isIndexOnly(docId) && table.hasElementIdRight(docId, id);
	}

	private void addToNewPI(CrossVector<String> docIdsOfSelectedItems, String rightItemID)
	{
		addDocumentsToNewPI(this, docIdsOfSelectedItems, rightItemID, 0);

	}



	/**
	 * Category 30 counts as a task even without a component. With a null component or table and
	 * any other category the result is false. Otherwise one task among the selected ids is enough
	 * to make the whole selection a task.
	 */
	private static boolean isTask( final ResultComponent comp,
			final CrossVector<String> docIdOfSelectedItems, final int taskCategory)
	{
		boolean taskCheck = false;

		if(taskCategory == 30) // category 30 is always treated as a task
			taskCheck = true;
		else if (comp != null && comp.getTable() != null)
		{
			// Every entry in a workbasket task list counts as a task, so the per-document checks
			// are skipped.
			if(comp.isFromWorkbasketTasksList())
				taskCheck = true;
			else
			{
				for(String docId: docIdOfSelectedItems)
				{
					if(comp.getTable().isTask(docId))
					{
						taskCheck = true;
					}
				}
			}
		}
		return taskCheck;
	}

	/**
	 * Dispatch rules: a task selection goes to the BPM dialog only when BPM process creation is
	 * allowed, and otherwise nothing opens. A non-task selection goes to whichever workflow kind
	 * is enabled. When both kinds are enabled, the plain menu id opens the default kind and the
	 * Ctrl variant opens the other one. Any other id opens nothing.
	 */
	private static void addDocumentsToNewPI( final ResultComponent comp, final CrossVector<String> docIdsOfSelectedItems, final String rightItemID,  final int taskCategory)
	{
		// Computed once so that both branches below use the same answer.
		boolean isTask = isTask(comp, docIdsOfSelectedItems, taskCategory);

		if (canCreateNewProcessBPM() && isTask)
		{
			addDocumentsToNewPIBPM(comp,docIdsOfSelectedItems);
			return;
		}

		if(!isTask)
		{
			if(isBPMWorkflowOnly())
				addDocumentsToNewPIBPM(comp, docIdsOfSelectedItems);
			else if(isOldWorkflowOnly())
				addDocumentsToNewPIOldWf(comp, docIdsOfSelectedItems);
			else if(isBPMWorkflowAndOldWorkflow())
			{
				boolean isDefaultBPM = MainEntryPoint.get().getCache().isBpmWorkflowDefault();
				// Ctrl inverts the default. For example, with BPM as default the plain id opens
				// BPM and the Ctrl id opens the old workflow.
				if( ("createPIWithexistingItemReference".equals(rightItemID) && isDefaultBPM ) || ("createPIWithexistingItemReferenceCtrl".equals(rightItemID) && !isDefaultBPM))
					addDocumentsToNewPIBPM(comp, docIdsOfSelectedItems);
				else if( ("createPIWithexistingItemReference".equals(rightItemID) && !isDefaultBPM) || ("createPIWithexistingItemReferenceCtrl".equals(rightItemID) && isDefaultBPM) )
					addDocumentsToNewPIOldWf(comp, docIdsOfSelectedItems);
			}
		}

	}

	private static boolean isBPMWorkflowOnly()
	{
		return canCreateNewProcessBPM() && !canCreateNewProcessOldWf();
	}
	private static boolean isOldWorkflowOnly()
	{
		return !canCreateNewProcessBPM() && canCreateNewProcessOldWf();
	}
	private static boolean isBPMWorkflowAndOldWorkflow()
	{
		return canCreateNewProcessBPM() && canCreateNewProcessOldWf();
	}


	/**
	 * The given id becomes the only entry of the document list. There is no component here, so the
	 * BPM path takes its subsession from the cache instead of from a result list.
	 */
	public static void addToNewPI(String rightItemID, boolean ctrl, final int taskCategory) {
		final CrossVector<String> docIdsOfSelectedItems = new CrossVector<String>();
		docIdsOfSelectedItems.add(rightItemID);
		// These strings must match the ids compared in addDocumentsToNewPI, or neither workflow
		// branch fires.
		String menuItemId = ctrl?"createPIWithexistingItemReferenceCtrl":"createPIWithexistingItemReference";
		addDocumentsToNewPI(null,docIdsOfSelectedItems,menuItemId, taskCategory);
	}

	private static void addDocumentsToNewPIOldWf( final ResultComponent comp, final CrossVector<String> docIdsOfSelectedItems)
	{
		// The dialog is opened by being constructed, so no reference to it is kept.
		@SuppressWarnings("unused")
		final SelectFilingEnvironmentWF dialog = new SelectFilingEnvironmentWF(3, docIdsOfSelectedItems,null ){
        	@Override
        	public SelectFilingEnvironmentViewRequest getFilingEnvironmentViewRequest()
        	{
        		SelectFilingEnvironmentViewRequest fevr =  super.getFilingEnvironmentViewRequest();

        		// The request is filled in only when the list belongs to a search mask tab that
        		// has a mask. Otherwise the default request from the superclass is returned
        		// unchanged.
        		if(comp != null && comp.getCubeTab()!= null && comp.getCubeTab() instanceof SearchMaskTab)
				{
                    SearchMaskObject searchMaskObject = ((SearchMaskTab) comp.getCubeTab()).getSearchMask();
                    if (searchMaskObject != null)
					{
                        fevr.setSourceSearchDlgId(searchMaskObject.getId());
						fevr.setOpenerTabSessionName(comp.getCubeTab().getTabSessionName());
						fevr.setSelectedDocuments(docIdsOfSelectedItems);
					}
				}
        		return fevr;
        	}
		};
	}


	/**
	 * Builds the transfer object and the origin type for the process class dialog.
	 */
	private static void addDocumentsToNewPIBPM( final ResultComponent comp, final CrossVector<String> docIdsOfSelectedItems)
	{
		BpmTransferObject bpmTransferObject = new BpmTransferObject();
		ProcessInstanceOpenerType originType = ProcessInstanceOpenerType.SEARCH;
		if(comp != null)
		{
			// A component supplies its own transfer object, which replaces the fresh one created
			// above.
			bpmTransferObject = comp.getTransferObject();
			final CubeTab cubeTab = comp.getCubeTab();

			if(cubeTab !=null)
			{
				// Earlier checks win. A record list tab is always RECORDNODEDOCUMENTLIST, even if
				// it also shows task attachments.
				if(cubeTab instanceof RecordInformationObjectBasedListTab)
					originType = ProcessInstanceOpenerType.RECORDNODEDOCUMENTLIST;
				else if(cubeTab instanceof TaskInformationObjects || comp.isFromTaskAttachmentsList())
					originType = ProcessInstanceOpenerType.TASKATTACHMENTS;
				else if(cubeTab instanceof WorkbasketCSBTab || comp.isFromWorkbasketTasksList())
					originType = ProcessInstanceOpenerType.TASKSLISTINWORKBASKET;
			}
		}
		else
		{
			// Without a component, a fresh transfer object gets the subsession from the cache,
			// looked up with a null key.
			bpmTransferObject.setSubsession(MainEntryPoint.get().getCache().getSubSessionName(null));
		}

		ProcessInstanceTabOpener.openProcessClassSelectionDialog(bpmTransferObject, docIdsOfSelectedItems, originType);


	}

	/**
	 * The feature flag is checked before any per-document test, so a disabled feature returns
	 * false without touching the table.
	 */
	public boolean canViewSimilarVersions(CrossVector<String> docIdsOfSelectedItems,
			HasGroupElementId permissionHandler)
	{
		if(docIdsOfSelectedItems == null || docIdsOfSelectedItems.isEmpty())
			return false;
		if(!canFindSimilarDocuments())
			return false;
		for (int i = 0; i < docIdsOfSelectedItems.size(); i++)
		{
			if(!canViewSimilarVersion(docIdsOfSelectedItems.get(i), permissionHandler))
				return false;
		}
		return true;
	}

	public boolean canViewSimilarVersion(String docId, HasGroupElementId permissionHandler)
	{
		return !isTask(docId) && !isFolder(docId) && table.hasElementIdRight(docId, permissionHandler);
	}


	public boolean canViewInformationObjects(CrossVector<String> docIdsOfSelectedItems, HasGroupElementId permissionHandler)
	{
		if(docIdsOfSelectedItems == null || docIdsOfSelectedItems.isEmpty())
			return false;
		for (int i = 0; i < docIdsOfSelectedItems.size(); i++)
		{
			if(!canViewInformationObject(docIdsOfSelectedItems.get(i), permissionHandler))
				return false;
		}
		return true;
	}

	/**
	 * Exactly two documents must be selected, because a difference needs one pair. One or three
	 * selected items return false.
	 */
	public boolean canShowDifferences4WikiDocuments(CrossVector<String> docIdsOfSelectedItems, HasGroupElementId permissionHandler)
	{
		if(docIdsOfSelectedItems == null || docIdsOfSelectedItems.size()!=2)
			return false;
		for (int i = 0; i < docIdsOfSelectedItems.size(); i++)
		{
			if(!canShowDifferences4WikiDocument(docIdsOfSelectedItems.get(i), permissionHandler))
				return false;
		}
		return true;
	}


	/**
	 * Batch checks share one rule: a null or empty selection gives false, every id must pass, and
	 * the loop stops at the first failure.
	 */
	public boolean canEditDocuments(CrossVector<String> docIdsOfSelectedItems, HasGroupElementId permissionHandler)
	{
		if(docIdsOfSelectedItems == null || docIdsOfSelectedItems.isEmpty())
			return false;
		for (int i = 0; i < docIdsOfSelectedItems.size(); i++)
		{
			if(!canEditDocument(docIdsOfSelectedItems.get(i), permissionHandler))
				return false;
		}
		return true;
	}

	public boolean canEditDocument(String docId, HasGroupElementId permissionHandler)
	{
		// These type checks ask the table directly rather than the document state. Only a checkout
		// by another user blocks editing.
		return (!table.isFolder(docId) && !table.isTask(docId) && !table.isDirectory(docId) && !table.isWikiDocument(docId) && !table.isContentLink(docId))  && !isCheckedOutOther(docId) && table.hasElementIdRight(docId, permissionHandler);
	}

	/**
	 * Export and the single key change check only the rights of each row, whatever its type or
	 * state.
	 */
	public boolean canExportListAsCSV(CrossVector<String> docIdsOfSelectedItems, HasGroupElementId permissionHandler)
	{
		if(docIdsOfSelectedItems == null || docIdsOfSelectedItems.isEmpty())
			return false;
		for (int i = 0; i < docIdsOfSelectedItems.size(); i++)
		{
			if(!table.hasElementIdRight(docIdsOfSelectedItems.get(i), permissionHandler))
				return false;
		}
		return true;
	}

	public boolean canDeleteDocumentsPhysically(CrossVector<String> docIdsOfSelectedItems, HasGroupElementId permissionHandler)
	{
		if(docIdsOfSelectedItems == null || docIdsOfSelectedItems.isEmpty())
			return false;
		for (int i = 0; i < docIdsOfSelectedItems.size(); i++)
		{
			if(!canDeleteDocumentPhysically(docIdsOfSelectedItems.get(i), permissionHandler))
				return false;
		}
		return true;
	}


	public boolean canRestoreDocuments(CrossVector<String> docIdsOfSelectedItems, HasGroupElementId permissionHandler)
	{
		if(docIdsOfSelectedItems == null || docIdsOfSelectedItems.isEmpty())
			return false;
		for (int i = 0; i < docIdsOfSelectedItems.size(); i++)
		{
			if(!canRestoreDocument(docIdsOfSelectedItems.get(i), permissionHandler))
				return false;
		}
		return true;
	}

	public boolean canSetRetentionHoldForDocuments(CrossVector<String> docIdsOfSelectedItems, HasGroupElementId permissionHandler)
	{
		if(docIdsOfSelectedItems == null || docIdsOfSelectedItems.isEmpty())
			return false;
		for (int i = 0; i < docIdsOfSelectedItems.size(); i++)
		{
			if(!canSetRetentionHoldForDocument(docIdsOfSelectedItems.get(i), permissionHandler))
				return false;
		}
		return true;
	}

	public boolean canPublishWorkingVersions(CrossVector<String> docIdsOfSelectedItems, HasGroupElementId permissionHandler)
	{
		if(docIdsOfSelectedItems == null || docIdsOfSelectedItems.isEmpty())
			return false;
		for (int i = 0; i < docIdsOfSelectedItems.size(); i++)
		{
			if(!canPublishWorkinVersion(docIdsOfSelectedItems.get(i), permissionHandler))
				return false;
		}
		return true;
	}

	public boolean canDeleteDocumentsLogically(CrossVector<String> docIdsOfSelectedItems, HasGroupElementId permissionHandler)
	{
		if(docIdsOfSelectedItems == null || docIdsOfSelectedItems.isEmpty())
			return false;
		for (int i = 0; i < docIdsOfSelectedItems.size(); i++)
		{
			if(!canDeleteDocumentLogically(docIdsOfSelectedItems.get(i), permissionHandler))
				return false;
		}
		return true;
	}

	public boolean canDoKeyChanges(CrossVector<String> docIdsOfSelectedItems, HasGroupElementId permissionHandler)
	{
		if(docIdsOfSelectedItems == null || docIdsOfSelectedItems.isEmpty())
			return false;
		for (int i = 0; i < docIdsOfSelectedItems.size(); i++)
		{
			if(!canDoKeyChange(docIdsOfSelectedItems.get(i), permissionHandler))
				return false;
		}
		return true;
	}

	/**
	 * Checks rights only, like the CSV export check.
	 */
	public boolean canDoSingleKeyChanges(CrossVector<String> docIdsOfSelectedItems, HasGroupElementId permissionHandler)
	{
		if(docIdsOfSelectedItems == null || docIdsOfSelectedItems.isEmpty())
			return false;
		for (int i = 0; i < docIdsOfSelectedItems.size(); i++)
		{
			if(!table.hasElementIdRight(docIdsOfSelectedItems.get(i), permissionHandler))
				return false;
		}
		return true;
	}


	public boolean canSetAsActualVersion(CrossVector<String> docIdsOfSelectedItems, HasGroupElementId permissionHandler)
	{
		if(docIdsOfSelectedItems == null || docIdsOfSelectedItems.isEmpty())
			return false;
		for (int i = 0; i < docIdsOfSelectedItems.size(); i++)
		{
			if(!canSetAsActualVersion(docIdsOfSelectedItems.get(i), permissionHandler))
				return false;
		}
		return true;
	}

	public boolean canOpenExclusive(CrossVector<String> docIdsOfSelectedItems, HasGroupElementId permissionHandler)
	{
		if(docIdsOfSelectedItems == null || docIdsOfSelectedItems.isEmpty())
			return false;
		for (int i = 0; i < docIdsOfSelectedItems.size(); i++)
		{
			if(!canOpenExclusive(docIdsOfSelectedItems.get(i), permissionHandler))
				return false;
		}
		return true;
	}

	public boolean canFreezeDocuments(CrossVector<String> docIdsOfSelectedItems, HasGroupElementId permissionHandler)
	{
		if(docIdsOfSelectedItems == null || docIdsOfSelectedItems.isEmpty())
			return false;
		for (int i = 0; i < docIdsOfSelectedItems.size(); i++)
		{
			if(!canFreezeDocument(docIdsOfSelectedItems.get(i), permissionHandler))
				return false;
		}
		return true;
	}

	public boolean canFreezeVersions(CrossVector<String> docIdsOfSelectedItems, HasGroupElementId permissionHandler)
	{
		if(docIdsOfSelectedItems == null || docIdsOfSelectedItems.isEmpty())
			return false;
		for (int i = 0; i < docIdsOfSelectedItems.size(); i++)
		{
			if(!canFreezeVersion(docIdsOfSelectedItems.get(i), permissionHandler))
				return false;
		}
		return true;
	}

	public boolean canUnFreezeDocuments(CrossVector<String> docIdsOfSelectedItems, HasGroupElementId permissionHandler)
	{
		if(docIdsOfSelectedItems == null || docIdsOfSelectedItems.isEmpty())
			return false;
		for (int i = 0; i < docIdsOfSelectedItems.size(); i++)
		{
			if(!canUnFreezeDocument(docIdsOfSelectedItems.get(i), permissionHandler))
				return false;
		}
		return true;
	}

	public boolean canViewDocumentsVersions(CrossVector<String> docIdsOfSelectedItems, HasGroupElementId permissionHandler)
	{
		if(docIdsOfSelectedItems == null || docIdsOfSelectedItems.isEmpty())
			return false;
		for (int i = 0; i < docIdsOfSelectedItems.size(); i++)
		{
			if(!canViewDocumentVersions(docIdsOfSelectedItems.get(i), permissionHandler))
				return false;
		}
		return true;
	}

	public boolean canCheckinDocuments(CrossVector<String> docIdsOfSelectedItems, HasGroupElementId permissionHandler)
	{
		if(docIdsOfSelectedItems == null || docIdsOfSelectedItems.isEmpty())
			return false;
		for (int i = 0; i < docIdsOfSelectedItems.size(); i++)
		{
			if(!canCheckin(docIdsOfSelectedItems.get(i), permissionHandler))
				return false;
		}
		return true;
	}

	public boolean canUndoCheckoutDocuments(CrossVector<String> docIdsOfSelectedItems, HasGroupElementId permissionHandler)
	{
		if(docIdsOfSelectedItems == null || docIdsOfSelectedItems.isEmpty())
			return false;
		for (int i = 0; i < docIdsOfSelectedItems.size(); i++)
		{
			if(!canUndoCheckout(docIdsOfSelectedItems.get(i), permissionHandler))
				return false;
		}
		return true;
	}

	public boolean canCheckoutDocuments(CrossVector<String> docIdsOfSelectedItems, HasGroupElementId permissionHandler)
	{
		if(docIdsOfSelectedItems == null || docIdsOfSelectedItems.isEmpty())
			return false;
		for (int i = 0; i < docIdsOfSelectedItems.size(); i++)
		{
			if(!canCheckout(docIdsOfSelectedItems.get(i), permissionHandler))
				return false;
		}
		return true;
	}



	public boolean canCreateNewProcessWithDocuments(CrossVector<String> docIdsOfSelectedItems, HasGroupElementId permissionHandler)
	{
		if (docIdsOfSelectedItems == null || docIdsOfSelectedItems.isEmpty())
			return false;
		for (int i = 0; i < docIdsOfSelectedItems.size(); i++)
		{
			if(!canCreateNewProcess(docIdsOfSelectedItems.get(i), permissionHandler))
				return false;
		}
		return true;
	}

	public boolean canExportDocuments(CrossVector<String> docIdsOfSelectedItems, HasGroupElementId permissionHandler)
	{
		if(docIdsOfSelectedItems == null || docIdsOfSelectedItems.isEmpty())
			return false;
		for (int i = 0; i < docIdsOfSelectedItems.size(); i++)
		{
			if(!canExportDocument(docIdsOfSelectedItems.get(i), permissionHandler))
				return false;
		}
		return true;
	}


	public boolean canSendDocumentsLink(final CrossVector<String> docIdsOfSelectedItems, HasGroupElementId permissionHandler)
	{
		if(docIdsOfSelectedItems == null || docIdsOfSelectedItems.isEmpty())
			return false;
		for (int i = 0; i < docIdsOfSelectedItems.size(); i++)
		{
			if(!canSendDocumentLink(docIdsOfSelectedItems.get(i), permissionHandler))
				return false;
		}
		return true;
	}

	public boolean canSendDocumentsData(CrossVector<String> docIdsOfSelectedItems, HasGroupElementId permissionHandler)
	{
		if(docIdsOfSelectedItems == null || docIdsOfSelectedItems.isEmpty())
			return false;
		for (int i = 0; i < docIdsOfSelectedItems.size(); i++)
		{
			if(!canSendDocumentData(docIdsOfSelectedItems.get(i), permissionHandler))
				return false;
		}
		return true;
	}


	/**
	 * A null list does nothing. The value is stored as a decimal string, so a mutability of 2
	 * becomes "2" under the "mutability" property.
	 */
	public void updateMutabilityState(final CrossVector<String> dctIds, final int mutability)
	{
		if (dctIds != null)
		{
			for (String dctId : dctIds)
				table.setProperty(dctId, "mutability", Integer.toString(mutability));
		}

	}

	@Override
	public void execute(String command)
	{
		// Commands normally need a selection. Those in isValidExecuteAction also run with no
		// selected rows.
		final CrossVector ids = table.getSelectedGridElements();
		//enable these commands even when there is no selection
		if(!ids.isEmpty() || isValidExecuteAction(command))
		{
			executeAction(command, ids);
		}
	}

	/**
	 * The set is rebuilt on every call. Matching is exact and case-sensitive, so a command id must
	 * appear here exactly as it is sent.
	 */
	private boolean isValidExecuteAction(final String command)
	{

		final Set<String> actions = new HashSet<String>();
		actions.add("Settings");
		actions.add("ID_SendResults");
		actions.add("showRSSFeed");
		actions.add("exportCSV");
		actions.add("followsearh");
		actions.add("refresh");
		actions.add("addfromclipboard");
		actions.add("importnewdoc");

		actions.add("addresultlist2favorites");
		actions.add("ID_PrintResultList");
		actions.add("openDirectoryDynamicNodeSettings");
		actions.add("importnewdoc");
		actions.add("quickFiling");

		actions.add("importnewfolderintotask");
		
		actions.add("showAggregation");
		
		return actions.contains(command);
	}




	public boolean isSearchRetention() {
		return searchRetention;
	}


	public void setSearchRetention(boolean searchRetention) {
		this.searchRetention = searchRetention;
	}




	public ResultComponent getChildResultComponent()
	{
		return childResultComponent;
	}

	public void setChildResultComponent(ResultComponent childResultComponent)
	{
		this.childResultComponent = childResultComponent;
	}

	public CubeTab getCubeTab()
	{
		return cubeTab;
	}

	public void setCubeTab(CubeTab cubeTab)
	{
		this.cubeTab = cubeTab;
	}

	/**
	 * @return the tabSession
	 */
	public String getTabSession()
	{
		return tabSession;
	}

	/**
	 * @param tabSession the tabSession to set
	 */
	public void setTabSession(String tabSession)
	{
		this.tabSession = tabSession;
	}

	/**
	 * @return the versionView
	 */
	public boolean isVersionView()
	{
		return versionView;
	}

	/**
	 * True exactly when an action handler is set, so setting the handler to null also clears this
	 * state.
	 */
	public boolean isReferencedInOtherInformationObject()
	{
		return actionHandler!= null;
	}

	/**
	 * @param versionView the versionView to set
	 */
	public void setVersionView(boolean versionView)
	{
		this.versionView = versionView;
	}

	/**
	 * @return the actionHandler
	 */
	public ActionHandler getActionHandler() {
		return actionHandler;
	}




	/**
	 * @param actionHandler the actionHandler to set
	 */
	public void setActionHandler(ActionHandler actionHandler) {
		this.actionHandler = actionHandler;
	}




	/**
	 * @return the showOwnResultRibbon
	 */
	public boolean isShowOwnResultRibbon()
	{
		return showOwnResultRibbon;
	}

	/**
	 * @param showOwnResultRibbon the showOwnResultRibbon to set
	 */
	public void setShowOwnResultRibbon(boolean showOwnResultRibbon)
	{
		this.showOwnResultRibbon = showOwnResultRibbon;
	}


	/**
	 * Folder, directory and index-only checks read the hitlist document state, whereas the task
	 * and content-link checks ask the table.
	 */
	public boolean isFolder(final String docId)
	{
		return HitlistResource.isFolder(getDocumentState(docId));
	}


	public boolean isTask(final String docId)
	{
		return getTable().isTask(docId);
	}


	public boolean isDirectory(final String docID)
	{
		return HitlistResource.isDirectory(getDocumentState(docID));
	}

	public boolean isIndexOnly(String docId)
	{
		return HitlistResource.isIndexOnly(getDocumentState(docId));
	}

	public boolean isContentLink(String docId)
	{
		return table.isContentLink(docId);
	}


}
