/*
 * Asynchronous counterpart of WorkflowService for GWT RPC. Each method takes the same parameters
 * as its synchronous twin, returns nothing, and gains a trailing AsyncCallback typed to the
 * synchronous return value, with Void where that returns void. Results and failures arrive later
 * through onSuccess and onFailure instead of as a return value or thrown exception. Names,
 * overloads and parameter lists have to match WorkflowService method for method, because GWT pairs
 * the two interfaces. WorkflowCache reaches this interface through
 * WFDialogManager.getWorkflowService() for getOrgaElementsWithWorkflow, refreshWorkbasketCount and
 * getWorkBasketRights.
 */
package com.sytavia.cube.client.workflow;

import com.google.gwt.user.client.rpc.AsyncCallback;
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

import java.util.List;
import java.util.Map;

public interface WorkflowServiceAsync {

  /**
   * A Void callback only signals completion; onSuccess gets null.
   */
  void addDocumentsToWorkItem(CrossVector<String> documentIDs, String workItemID,
      String subSessionName, String sessionInfoCSB30, AsyncCallback<Void> callback);

  void executeDialogAction(CubeDialogState data, String subSession,
      AsyncCallback<CubeDialogState> callback);

  void executeWorkItemAction(WorkItemActionState workItemActionState, String subSession,
      String tabSessionName, AsyncCallback<WorkItemActionState> callback);

  void getControlsForProcessDefinition(FilingEnvironmentObject filingEnvironment, String processDefinitionId,
      String subSessionName, String tabSessionName, AsyncCallback<ControlsTransferObject> callback);

  void getDialog(String workBasketId, String action, CrossVector<String> workItemIds,
      String subSession, AsyncCallback<CubeDialogState> callback);

  /**
   * WorkflowCache passes the active sub session name and splits the result into the organisation
   * and the roles and units.
   */
  void getOrgaElementsWithWorkflow(String subSession, AsyncCallback<WFOrga> callback);

  /**
   * The session id comes first and the workbasket id second, matching the synchronous declaration.
   */
  void getWorkBasketRights(String transientSessionId, String workbasketId,
      AsyncCallback<WorkBasketRights> callback);

  void getSearch(String searchId, String subSessionName, String sessionInfoCSB30,
      AsyncCallback<SearchView> callback);

  /**
   * The synchronous twin declares no RPCException, so any failure reaches onFailure as an
   * unchecked or transport error.
   */
  void getWorkBaskets(String subSession, AsyncCallback<CrossVector<WorkBasketObject>> callback);

  void getWorkitem(String workItemID, String subSessionName, String tabSessionName,
      boolean openedExclusively, AsyncCallback<Workitem> callback);

  void markPresent(String sessionInfo, AsyncCallback<Void> callback);

  void putFilterSettings(String workbasketID, String subSessionName, String tabSessionName,
      String workbasketDefinitionId, WBSettingsView wbsDesc, AsyncCallback<Void> callback);

  /**
   * sessionInfoCSB30 is optional; WorkflowCache passes null so no CSB30 session is created.
   */
  void refreshWorkbasketCount(String transientSessionId, String sessionInfoCSB30,
      AsyncCallback<CrossVector<WorkBasketObject>> callback);

  void saveMetaData(Metadata metaData, String subSessionName, String sessionInfoCSB30,
      AsyncCallback<Metadata> callback);

  void search(SearchView searchView, String subSessionName, String sessionInfoCSB30,
      AsyncCallback<SearchView> callback);

  void unlockWI(String workitemId, String transientSessionId, String csbSessionInfo,
      AsyncCallback<Void> callback);

  void clearWI(String workItemID, String subSessionName, String sessionInfoCSB30,
      AsyncCallback<Void> callback);

  void reExecuteSearchFromFavorite(ClientFavorite searchFavorite, String subSessionName,
      String csb30SessionName, AsyncCallback<Void> callback);

  void getNextFreeWorkItem(String workBasketId, CrossVector<String> selectedItemIDs,
      String subSession, String tabSessionName, AsyncCallback<String> callback);

  /**
   * Overloaded with the list form below; GWT tells them apart by the first parameter and the
   * callback's type argument.
   */
  void getWorkitemBasicState(String workitemExtID, String subSessionName,
      AsyncCallback<WorkItemInformation> defaultCallback);

  /**
   * Batch form: one call answers for several work items, with the results delivered as a list.
   */
  void getWorkitemBasicState(List<String> workItemIDs, String subSessionName,
      AsyncCallback<List<WorkItemInformation>> callback);

  void toggleWorkitemLock(String workItemID, String subSessionName, String sessionInfoCube,
      AsyncCallback<Workitem> callback);

  void getLockingStatus(String sWorkItemID, String sSessionInfo, String action,
      AsyncCallback<WorkitemLockingStatus> callback);

  void getWorkitemDocuments(String workItemID, String subSessionName, String sessionInfoCSB30,
      AsyncCallback<Documents> callback);

  void getSearchWithURLView(Map<String, String> parameters, String subSessionName,
      String sessionInfoCSB30, AsyncCallback<SearchView> callback);

  void getProcessInstanceState(String processInstanceId, String workItemID, String subSessionName,
      AsyncCallback<ProcessInstanceInformation> callback);

  /**
   * Returns the locking status after accepting, so the caller can see whether the lock was
   * obtained.
   */
  void acceptAndLockWI(String workItemID, String transientSessionId, String csbSession,
      AsyncCallback<WorkitemLockingStatus> callback);

  void getDocumentTemplates(String workItemID, String subSession,
      AsyncCallback<Map<DocumentTemplate, List<String>>> callback);

  void setPossibleReceivers(String subSession, String tabId, Receivers receivers,
      AsyncCallback<Void> callback);

  /**
   * Carries sourceNodeId in addition to the fields listed in the synchronous javadoc, and the
   * completion callback again receives only null.
   */
  void moveDocumentsToWorkItem(String targetWorkItemId, String sourceId,
      String sourceNodeId, DragItemType sourceType, CrossVector<String> documentIds,
      String subSession, AsyncCallback<Void> callback);

}
