package com.sytavia.cube.client.workflow;

import com.google.gwt.user.client.rpc.RemoteService;
import com.sytavia.cube.client.common.ClientFavorite;
import com.sytavia.cube.client.controls.ControlsTransferObject;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.objects.CubeDialogState;
import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.client.objects.SearchView;
import com.sytavia.cube.client.objects.filing.DocumentTemplate;
import com.sytavia.cube.client.ui.guiObjects.workitem.ProcessInstanceInformation;
import com.sytavia.cube.client.ui.guiObjects.workitem.WorkItemInformation;
import com.sytavia.cube.client.workflow.dialogs.Receivers;
import com.sytavia.cube.client.workflow.objects.Documents;
import com.sytavia.cube.client.workflow.objects.Metadata;
import com.sytavia.cube.client.workflow.objects.WBSettingsView;
import com.sytavia.cube.client.workflow.objects.WFOrga;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cube.client.workflow.objects.WorkBasketRights;
import com.sytavia.cube.client.workflow.objects.Workitem;
import com.sytavia.cube.client.workflow.workitem.WorkItemActionState;
import com.sytavia.cube.client.workflow.workitem.WorkitemLockingStatus;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.RPCException;

import java.util.List;
import java.util.Map;

/**
 * GWT RPC service for workflow operations. Each method must have a matching method in
 * WorkflowServiceAsync with the same leading parameters plus a trailing AsyncCallback for the
 * return type, or the GWT compiler rejects the pair.
 */
public interface WorkflowService extends RemoteService {

  /**
   * Method for adding documents into a workitem.
   * @param documentIDs
   * @param workItemID
   * @param subSessionName Contains info for actual session
   * @param sessionInfoCSB30 Optional parameter. If this is set a CSB30 session
   * will be created for this session.
   * @throws RPCException
   */
  public void addDocumentsToWorkItem(CrossVector<String> documentIDs, String workItemID,
      String subSessionName, String sessionInfoCSB30) throws RPCException;

  /**
   * Method for executing single control action.
   * @param data
   * @return
   * @throws RPCException
   */
  public CubeDialogState executeDialogAction(CubeDialogState data, String subSession)
      throws RPCException;

  /**
   * Method which is going to execute work item action
   * @param workItemActionState
   * @param subSession Contains info for actual session
   * @return
   * @throws RPCException
   */
  public WorkItemActionState executeWorkItemAction(WorkItemActionState workItemActionState,
      String subSession, String tabSessionName) throws RPCException;

  /**
   * sessionId is passed separately from subSessionName, and the two are not interchangeable.
   */
  public ControlsTransferObject getControlsForProcessDefinition(
      FilingEnvironmentObject filingEnvironment, String processDefinitionId, String subSessionName,
      String tabSessionName) throws RPCException;

  /**
   * Returns CubeDialogState
   * @param workBasketId
   * @param action
   * @param subSession Contains info for actual session
   * @return
   * @throws RPCException
   */
  public CubeDialogState getDialog(String workBasketId, String action,
      CrossVector<String> workItemIds, String subSession) throws RPCException;

  /**
   * @param subSession Session info
   * @return Organization to be displayed
   * @throws RPCException throws exception if user is not logged in
   */
  public WFOrga getOrgaElementsWithWorkflow(String subSession) throws RPCException;

  /**
   * Get the search with the given id
   * @param searchId
   * @param subSessionName Contains info for actual session
   * @param sessionInfoCSB30 Optional parameter. If this is set a CSB30 session
   * will be created for this session.
   * @return
   * @throws RPCException
   */
  public SearchView getSearch(String searchId, String subSessionName, String sessionInfoCSB30)
      throws RPCException;

  /**
   * Method for getting all the information that need to be displayed on work
   * list screen
   * @param subSession Contains info for actual session
   * @return
   */
  public CrossVector<WorkBasketObject> getWorkBaskets(String subSession);

  /**
   * Get the work item
   * @param workItemID
   * @param subSessionName Session info
   * @param tabSessionName
   * @param openedExclusively
   * @return
   * @throws RPCException
   */
  public Workitem getWorkitem(String workItemID, String subSessionName, String tabSessionName,
      boolean openedExclusively) throws RPCException;

  /**
   * Method which is going to get documents from work item
   * @param workItemID
   * @param subSessionName Contains info for actual session
   * @param sessionInfoCSB30 Optional parameter. If this is set a CSB30 session
   * will be created for this session.
   * @return
   * @throws RPCException
   */
  public Documents getWorkitemDocuments(String workItemID, String subSessionName,
      String sessionInfoCSB30) throws RPCException;

  /**
   * Method to set user status to "present"
   * @param sessionInfo
   * @throws RPCException
   */
  public void markPresent(String sessionInfo) throws RPCException;

  /**
   * Stores the filter settings of a workbasket
   * @param workbasketID
   * @param subSessionName a unique transient session ID. See
   * <code>TransientSessionList</code> for more information.
   * @param tabSessionName
   * @throws RPCException
   */
  public void putFilterSettings(String workbasketID, String subSessionName,
      String tabSessionName, String workbasketDefinitionId, WBSettingsView wbsDesc) throws RPCException;

  /**
   *
   * @param transientSessionId a unique transient session ID. See
   * <code>TransientSessionList</code> for more information.
   * @param sessionInfoCSB30 Optional parameter. If this is set a CSB30 session
   * will be created for this session.
   * @return
   */
  public CrossVector<WorkBasketObject> refreshWorkbasketCount(String transientSessionId,
      String sessionInfoCSB30) throws RPCException;

  /**
   * Used to save objects from IMetaDataDialog as Metadata
   * @param sessionInfoCSB30 Optional parameter. If this is set a CSB30 session
   * will be created for this session.
   * @param metaData Information of the meta data dialog
   * @param subSessionName
   * @return the state of the dialog
   */
  public Metadata saveMetaData(Metadata metaData, String subSessionName, String sessionInfoCSB30)
      throws RPCException;

  /**
   * Method on search
   * @param searchView
   * @param subSessionName Contains info for actual session
   * @param sessionInfoCSB30 Optional parameter. If this is set a CSB30 session
   * will be created for this session.
   * @return
   * @throws RPCException
   */
  public SearchView search(SearchView searchView, String subSessionName, String sessionInfoCSB30)
      throws RPCException;

  /**
   * Unlock WI
   * @throws RPCException
   */
  public void unlockWI(String workitemId, String transientSessionId, String csbSessionInfo)
      throws RPCException;

  /**
   * Clear WI
   * @throws RPCException
   */
  public void clearWI(String workItemID, String subSessionName, String sessionInfoCSB30)
      throws RPCException;

  /**
   * Method for executing a search from a given favorite
   * @param searchFavorite
   * @param subSessionName
   * @param csb30SessionName
   * @throws RPCException
   */
  public void reExecuteSearchFromFavorite(ClientFavorite searchFavorite, String subSessionName,
      String csb30SessionName) throws RPCException;

  /**
   * Returns the id of the next free work item in the given workbasket, taking the current item and
   * the selected ids into account.
   */
  public String getNextFreeWorkItem(String workBasketId, CrossVector<String> selectedItemIDs,
      String subSession, String tabSessionName) throws RPCException;

  /**
   * An overload below takes a list of ids and returns one state per id.
   */
  public WorkItemInformation getWorkitemBasicState(String workitemExtID, String subSessionName)
      throws RPCException;

  public Workitem toggleWorkitemLock(String workItemID, String subSessionName,
      String sessionInfoCube) throws RPCException;

  /**
   * action is passed through as a plain string and interpreted on the server.
   */
  public WorkitemLockingStatus getLockingStatus(String sWorkItemID, String sSessionInfo,
      String action) throws RPCException;

  /**
   * The parameters map carries the search as key/value pairs instead of a search id.
   */
  public SearchView getSearchWithURLView(Map<String, String> parameters, String subSessionName,
      String sessionInfoCSB30) throws RPCException;

  public List<WorkItemInformation> getWorkitemBasicState(List<String> workItemIDs,
      String subSessionName) throws RPCException;

  public ProcessInstanceInformation getProcessInstanceState(String processInstanceId,
      String workItemID, String subSessionName) throws RPCException;

  /**
   * Accepting and locking happen in one call, so no other session can take the item in between.
   */
  public WorkitemLockingStatus acceptAndLockWI(String workItemID, String transientSessionId,
      String csbSession) throws RPCException;

  /**
   * @param workItemID
   * @param subSession Session info
   * @return the document templates
   * @throws RPCException
   */
  public Map<DocumentTemplate, List<String>> getDocumentTemplates(String workItemID,
      String subSession) throws RPCException;

  /**
   * The method returns a list of rights for a given workbasket.
   * @param transientSessionId
   * @param workbasketId The workbasket id.
   */
  public WorkBasketRights getWorkBasketRights(String transientSessionId, String workbasketId)
      throws RPCException;

  /**
   * Set possible receivers for workbasket.
   * @param receivers List of possible receivers.
   * @throws RPCException
   */
  public void setPossibleReceivers(String subSession, String tabId,
      Receivers receivers) throws RPCException;

  /**
   * Method to move documents to a workitem. This need to be passed:
   * targetWorkItemId, sourceId, documentIds.
   * @param targetWorkItemId
   * @param sourceId
   * @param sourceType
   * @param documentIds
   * @throws RPCException
   */
  public void moveDocumentsToWorkItem(String targetWorkItemId, String sourceId,
      String sourceNodeId, DragItemType sourceType, CrossVector<String> documentIds,
      String subSession) throws RPCException;
}
