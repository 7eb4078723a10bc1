package com.sytavia.cube.client.workflow;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.additionalelements.client.AdditionalElements;
import com.sytavia.additionalelements.client.comments.CommentItem;
import com.sytavia.additionalelements.client.ratings.RatingItem;
import com.sytavia.additionalelements.client.ratings.RatingsResponseObject;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.navigationbar.workflow.CSBWorkbasketDelegateObject;
import com.sytavia.cube.client.objects.ProcessInstanceOpener;
import com.sytavia.cube.client.objects.ProcessInstanceOpenerType;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.objects.filing.DocumentTemplate;
import com.sytavia.cube.client.objects.filing.SelectFilingEnvironmentViewRequest;
import com.sytavia.cube.client.objects.filing.SelectFilingEnvironmentViewResponse;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cube.client.ui.table.util.InformationTransferObjects;
import com.sytavia.cube.client.workflow.dialogs.processcreate.ProcessClassSelectionDialogView;
import com.sytavia.cube.client.workflow.dialogs.receiverbase.SendToReceiverBaseDialogView;
import com.sytavia.cube.client.workflow.dialogs.reminder.ReminderDialogView;
import com.sytavia.cube.client.workflow.dialogs.starttask.StartCCProcessDialogView;
import com.sytavia.cube.client.workflow.dialogs.taskcomplete.TaskCompleteDialogView;
import com.sytavia.cube.client.workflow.dialogs.taskjumpto.TaskJumpToDialogView;
import com.sytavia.cube.client.workflow.dialogs.taskplanning.TaskPlanningDialogView;
import com.sytavia.cube.client.workflow.dialogs.taskreassign.AssignReceiverSuggestions;
import com.sytavia.cube.client.workflow.dialogs.taskreassign.TaskReassignDialogView;
import com.sytavia.cube.client.workflow.dialogs.taskrecall.TaskRecallDialogView;
import com.sytavia.cube.client.workflow.dialogs.taskrefinement.TaskRefinementDialogView;
import com.sytavia.cube.client.workflow.dialogs.taskrestartprocess.TaskRestartProcessInstanceDialogView;
import com.sytavia.cube.client.workflow.dialogs.tasksendcc.TaskSendCcDialogView;
import com.sytavia.cube.client.workflow.objects.DMNModeler;
import com.sytavia.cube.client.workflow.objects.Decision;
import com.sytavia.cube.client.workflow.objects.DecisionDefinition;
import com.sytavia.cube.client.workflow.objects.TaskReceiver;
import com.sytavia.cube.client.workflow.objects.WBSettingsView;
import com.sytavia.cube.client.workflow.objects.WorkBasketFilterObject;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cube.client.workflow.task.AutoOpenClientQueue;
import com.sytavia.cube.client.workflow.task.BpmTransferObject;
import com.sytavia.cube.client.workflow.task.RefinementOrigin;
import com.sytavia.cube.client.workflow.task.TaskClientObject;
import com.sytavia.cube.client.workflow.task.TaskLockingStatus;
import com.sytavia.cube.client.workflow.task.TaskMetadata;
import com.sytavia.cube.client.workflow.task.TaskRefinementClientObject;
import com.sytavia.cube.client.workflow.task.TaskState;
import com.sytavia.cube.client.workflow.workbasket.contextmenu.CSBWorkbasketNotificationState;
import com.sytavia.cube.client.workflow.workbasket.contextmenu.CSBWorkbasketState;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.scripting.InformationObject;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Asynchronous client-side interface for GWT calls to the BPM service.
 * 
 */
public interface BpmServiceAsync {

  /**
   * Every method here must match a method of the synchronous service interface with the same name
   * and the same parameters in the same order. The synchronous return type becomes the type
   * argument of the trailing AsyncCallback, and the method itself returns void. If one side is
   * changed without the other, GWT rejects the pair when the module is compiled.
   * AsyncCallback<Void> methods report success through onSuccess with a null result.
   */
  void fetchNextHitList(String id, String wbId, AsyncCallback<Void> callback);

  /**
   * Every parameter and every callback result type crosses the wire through GWT RPC, so each must
   * stay serializable by GWT. Adding a field of a type that is not serializable fails the call at
   * runtime or at compile time, not when the field is written.
   */
  void getDecisionDefinitions(String tempSessionId, AsyncCallback<List<DecisionDefinition>> AsyncCallback);

  /**
   * The call returns at once. The task only exists inside onSuccess, so code that follows this
   * call in the same block cannot rely on it being loaded.
   */
  public void getTask(String tempSessionId, String wbItemId, String ressourceId, String language, boolean load, AsyncCallback<TaskClientObject> asyncCallback);

  /**
   * The result is keyed by the entries of wbItemIds. When a list holds duplicate ids, they
   * collapse into one map key.
   */
  public void getTaskBasicState(List<String> wbItemIds, String tempSessionId, String language, AsyncCallback<Map<String, TaskState>> asyncCallback);

  void getTaskOpenState(String wbItemId, String cssObjectsWbId, String language, boolean load, boolean forceClear, AsyncCallback<TaskState> callback);

  void getTaskMetadata(String tempSessionId, String wbItemId, String cssObjectWbId, String language, AsyncCallback<TaskMetadata> callback);

  void getWorkBaskets(String tempSessionId, AsyncCallback<CrossVector<WorkBasketObject>> asyncCallback);

  void isTaskDirty(String wbItemId, String tempSessionId, AsyncCallback<Boolean> callback);

  void getLockingStatus(String wbItemId, String tempSessionId, String language, AsyncCallback<TaskLockingStatus> callback);

  /**
   * Keys arrive as boxed Integers after deserialization. Lookups must therefore use Integer keys,
   * and get returns null for an absent key rather than a default.
   */
  public void loadTimeFilterSettings(String tempSessionId, String workBasketId, String userId, AsyncCallback<Map<Integer, String>> callback);

  void refreshWorkbasketCount(String tempSessionId, String workbasketId, AsyncCallback<CrossVector<WorkBasketObject>> callback);

  void setTasksAsSeen(BpmTransferObject info, boolean isnew, AsyncCallback<ScriptingActionObject> actionObjectCallback);

  /**
   * GWT RPC sends clientObject by value. Changes the server makes are not seen in the caller's
   * instance, so only the object handed to the callback reflects the new lock state.
   */
  void toggleLock(String wbItemId, String ressouceId, String language, TaskClientObject clientObject,
      AsyncCallback<TaskClientObject> asyncCallback);

  void unlockAndClear(String wbItemId, String cssObjectWbId, String language, AsyncCallback<String> callback);

  public void putFilterSettings(String tempSessionId, boolean isTimeFilterActive, String language, String clientIP, String workbasketId, WBSettingsView wbSettingsView,
      WorkBasketFilterObject workBasketFilterObject, AsyncCallback<Void> callback);

  public void getPossibleDecisions(String tempSessionId, String wbItemId, String cssObjectWbId, AsyncCallback<List<Decision>> callback);

  /**
   * The dialog view passed in is a serialized copy. The view delivered to the callback is a
   * separate instance and should replace the one the caller holds.
   */
  public void complete(BpmTransferObject bpmInfo, TaskCompleteDialogView dialogView, AsyncCallback<TaskCompleteDialogView> callback);

  /**
   * This produces the TaskCompleteDialogView type that complete takes as its input.
   */
  public void getTaskCompleteDialogInformation(BpmTransferObject bpmInfo, Decision decision, boolean isSubordinate,
      AsyncCallback<TaskCompleteDialogView> callback);

  /**
   * As with toggleLock, the committed task only exists in the callback result. The caller's task
   * argument is left as it was sent.
   */
  void commit(BpmTransferObject bpmInfo, TaskClientObject task, AsyncCallback<TaskClientObject> callback);

  /**
   * This delivers the TaskPlanningDialogView type that setTaskPlanning consumes.
   */
  void getTaskPlanningDialogInformation(BpmTransferObject bpmInfo, AsyncCallback<TaskPlanningDialogView> asyncCallback);

  void setTaskPlanning(BpmTransferObject bpmInfo, TaskPlanningDialogView dialogView, AsyncCallback<ScriptingActionObject> asyncCallback);

  /**
   * This delivers the ReminderDialogView type that setTaskReminder consumes.
   */
  void getTaskReminderDialogInformation(BpmTransferObject bpmInfo, AsyncCallback<ReminderDialogView> asyncCallback);

  void setTaskReminder(BpmTransferObject bpmInfo, ReminderDialogView taskReminderDialogView, AsyncCallback<ScriptingActionObject> asyncCallback);

  /**
   * priority is a boxed Integer, so null can be sent. The primitive-typed parameters elsewhere in
   * this interface cannot be null.
   */
  void setPriority(BpmTransferObject bpmInfo, Integer priority, AsyncCallback<ScriptingActionObject> asyncCallback);

  /**
   * This delivers the TaskReassignDialogView type that assign takes and returns again.
   */
  void getTaskReassignDialogInformation(BpmTransferObject bpmInfo, TaskReceiver receiver, AsyncCallback<TaskReassignDialogView> asyncCallback);

  void assign(BpmTransferObject bpmInfo, TaskReassignDialogView dialogView, AsyncCallback<TaskReassignDialogView> asyncCallback);

  /**
   * This delivers the TaskSendCcDialogView type that sendCc takes and returns again.
   */
  void getSendCcDialogInformation(BpmTransferObject bpmInfo, AsyncCallback<TaskSendCcDialogView> asyncCallback);

  void sendCc(BpmTransferObject bpmInfo, TaskSendCcDialogView dialogView, AsyncCallback<TaskSendCcDialogView> asyncCallback);

  /**
   * This delivers the ProcessClassSelectionDialogView type that prepareProcessInstance takes and
   * returns again.
   */
  void getProcessClassSelectionDialogInformation(BpmTransferObject bpmInfo, List<String> ids, ProcessInstanceOpener processInstanceOpener,
      AsyncCallback<ProcessClassSelectionDialogView> asyncCallback);

  void prepareProcessInstance(BpmTransferObject bpmInfo, ProcessClassSelectionDialogView dialogView, AsyncCallback<ProcessClassSelectionDialogView> asyncCallback);

  public void setMainInformationObject(InformationObject informationObject, String cssObjectWbId, Map<String, String> values, String wbItemId, String language,
      String webAppBasicUrl, AsyncCallback<ScriptingActionObject> callback);

  void getSelectFilingEnvironmentDialogView(SelectFilingEnvironmentViewRequest request, String webAppBasicUrl, AsyncCallback<SelectFilingEnvironmentViewResponse> callback);

  /**
   * The reset state arrives only through the callback. The passed task is a copy and is not
   * altered in place.
   */
  void resetTaskChanges(BpmTransferObject bpmInfo, TaskClientObject task, AsyncCallback<TaskClientObject> callback);

  void removeInformationObjectFromList(String prefixTaskId, List<String> informationObjectIds, String cssObjectWbId, String language, String webAppBasicUrl,
      AsyncCallback<ScriptingActionObject> callback);

  /**
   * Map keys are deserialized DocumentTemplate instances. Looking one up with a different instance
   * works only if DocumentTemplate defines equals and hashCode consistently.
   */
  void getDocumentTemplates(String tempSessionId, String wbItemId, AsyncCallback<Map<DocumentTemplate, List<String>>> callback);

  /**
   * The returned TaskClientObject is a new instance. Keep using it instead of the argument after
   * the call completes.
   */
  void addArchivedInformationObjectToTask(TaskClientObject taskClientObject, List<String> infoObjectIds, String wbItemId, String cssObjectWbId, AsyncCallback<TaskClientObject> callback);

  void getWorkbasketState(String tempSessionId, String workbasketId, AsyncCallback<CSBWorkbasketState> callback);
  void updateNotificationStateForWorkbasket(String tempSessionId, CSBWorkbasketNotificationState state, String workbasketId, AsyncCallback<Void> callback);

  void getWorkbasketAccessibleBy(String tempSessionId, String workbasketId, String language, AsyncCallback<Collection<String>> callback);
  /**
   * Both collections travel as separate serialized copies. Changes to either one after the call is
   * issued are not sent.
   */
  void setWorkbasketAccessibleBy(String tempSessionId, Collection<String> accessibleByServer, Collection<String> accessibleBy, String workbasketId, AsyncCallback<Void> callback);

  void getAssignReceiverSuggestions(List<String> taskIds, String tempSessionId, String mandatorId, AsyncCallback<AssignReceiverSuggestions> asyncCallback);

  void getUpdatedInformationTransferObjects(List<InformationTransferObject> list, String infoObjectsSessionId, AsyncCallback<InformationTransferObjects> asyncCallback);

  /**
   * The list of ids is serialized when the call is made. Later changes to the CrossVector on the
   * client are not included in the request.
   */
  public void moveInformationObjectsToTask(TaskClientObject taskClientObject, String currentTaskId, String language, DragItemType dragItemType,
      CrossVector<String> updatedInformationObjectsIds, String infoObjectsSessionId, String infoObjectsLanguage, AsyncCallback<TaskClientObject> callback);

  void tempSaveComment(String tempSessionId, String currentTaskId, CommentItem comment, AsyncCallback<CommentItem> callback);

  void updateComment(String fromFromMainInformationObject, String currentTaskId, String ccsObjectsLocale, AsyncCallback<CommentItem> callback);

  void getComments(String tempSessionId, String currentTaskId, String language, boolean force, AsyncCallback<AdditionalElements> callback);

  void getStartCCProcessInstanceFromInformationObjectView(StartCCProcessDialogView dialragView, String tempSessionId, String tempUserId,
      AsyncCallback<StartCCProcessDialogView> callback);

  void startCCProcessInstance(StartCCProcessDialogView dialogView, String infoObjectsTempSessionId, String tempUserId, AsyncCallback<StartCCProcessDialogView> callback);

  /**
   * This takes and returns the same StartCCProcessDialogView type as startCCProcessInstance and
   * getStartCCProcessInstanceFromInformationObjectView.
   */
  void preStartCCProcessInstance(StartCCProcessDialogView dialogView, String infoObjectsTempSessionId, String tempUserId,
      AsyncCallback<StartCCProcessDialogView> callback);

  /**
   * This delivers the SendToReceiverBaseDialogView type that modifyStartReceiver takes and returns
   * again.
   */
  void getStartReceiverDialogInformation(BpmTransferObject bpmInfo, AsyncCallback<SendToReceiverBaseDialogView> asyncCallback);
  void modifyStartReceiver(BpmTransferObject bpmInfo, SendToReceiverBaseDialogView dialogView, AsyncCallback<SendToReceiverBaseDialogView> asyncCallback);

  /**
   * The result is a boxed Boolean. Unboxing it directly in onSuccess throws if the server returns
   * null.
   */
  void ifTaskExists(String currentTaskId, String entityId, String url, AsyncCallback<Boolean> callback);

  void getRefinementInformation(String currentTaskId, String tempUserId, String type, RefinementOrigin refinementOrigin, AsyncCallback<TaskRefinementClientObject> callback);

  void getRefinementInformationUpdate(String currentTaskId, String tempUserId, String tempUserId2, RefinementOrigin refinementOrigin, AsyncCallback<TaskRefinementClientObject> callback);

  void addNewAdHocTask(TaskRefinementClientObject taskRefinementClientObject, TaskRefinementDialogView taskRefinementDialogView, String currentTaskId, String tempUserId,
      AsyncCallback<TaskRefinementClientObject> callback);

  /**
   * dialogViews is sent as one serialized list in a single request. It is not split into one call
   * per view.
   */
  void addNewAdHocTasks(TaskRefinementClientObject taskRefinementClientObject, List<TaskRefinementDialogView> dialogViews, String currentTaskId, String tempUserId,
      AsyncCallback<TaskRefinementClientObject> callback);

  void editAdHocTask(TaskRefinementClientObject taskRefinementClientObject, TaskRefinementDialogView taskRefinementDialogView, String cssObjectsSessionId, String language,
      AsyncCallback<TaskRefinementClientObject> callback);

  void editAdHocTasks(TaskRefinementClientObject taskRefinementClientObject, List<TaskRefinementDialogView> dialogViews, String cssObjectsSessionId, String ccsObjectsUserId,
      AsyncCallback<TaskRefinementClientObject> callback);

  void removeAdHocTasks(TaskRefinementClientObject taskRefinementClientObject, List<TaskRefinementDialogView> dialogViews, String cssObjectsSessionId, String ccsObjectsUserId,
      AsyncCallback<TaskRefinementClientObject> callback);

  void resetLocalAdHocTaskChangesOnClose(String currentTaskId, String cssObjectsWbId, String ccsObjectsUserId, AsyncCallback<Void> callback);
  void removeTaskFromCache(String tempSessionId, String currentTaskId, String ccsObjectsLocale, AsyncCallback<Void> callback);

  void saveAdHocTaskPlanning(TaskRefinementClientObject taskRefinementClientObject, String tempSessionId, String currentTaskId, AsyncCallback<TaskRefinementClientObject> callback);

  void activateAdHocSubtasks(TaskRefinementClientObject taskRefinementClientObject, String sessionId, String ccsObjectsUserId, AsyncCallback<TaskRefinementClientObject> callback);

  void getWorkBasketDelegate(String tempSessionId, String workbasketId, AsyncCallback<CSBWorkbasketDelegateObject> callback);
  void updateWordBasketDelegate(String tempSessionId, CSBWorkbasketDelegateObject delegate, String workbasketId, AsyncCallback<String> callback);

  void updateTaskClientObject(TaskClientObject taskClientObject, String sessionId, AsyncCallback<TaskClientObject> callback);

  void updateTaskClientObjectAfterPiSave(TaskClientObject taskClientObject, String sessionId, String currentTaskId, AsyncCallback<TaskClientObject> callback);

  /**
   * The result is keyed by ProcessInstanceOpenerType. A type sent in the request may be absent
   * from the map, and get then returns null rather than false.
   */
  void hasProcessTypes(List<ProcessInstanceOpenerType> processInstanceOpenerTypes, String languageAsString, AsyncCallback<Map<ProcessInstanceOpenerType, Boolean>> callback);
  void deleteNonExecutableTasks(CrossVector<String> cssObjectsWbId, String tempSessionId, String tempUserId, AsyncCallback<Void> callback);
  void updateTaskMetadata(TaskClientObject taskClientObject, String currentTaskId, String tempUserId, AsyncCallback<TaskMetadata> callback);

  void skipTasks(BpmTransferObject bpmInfo, AsyncCallback<ScriptingActionObject> callback);

  void restartAgentTasks(BpmTransferObject bpmInfo, AsyncCallback<ScriptingActionObject> callback);

  /**
   * Unlike most methods here, the dialog view comes before bpmInfo. Argument order has to match
   * the synchronous interface exactly.
   */
  void jumpTo(TaskJumpToDialogView taskJumpToDialogView, BpmTransferObject bpmInfo, AsyncCallback<TaskJumpToDialogView> callback);

  /**
   * This delivers the TaskJumpToDialogView type that jumpTo takes and returns again.
   */
  void getJumpToDialogInformation(BpmTransferObject bpmInfo, AsyncCallback<TaskJumpToDialogView> callback);

  void hasSubtaskPlanningState(String tempSessionId, String currentTaskId, String tempSessionId2, AsyncCallback<Boolean> callback);

  void releaseForeignLock(BpmTransferObject bpmInfo, AsyncCallback<ScriptingActionObject> callback);

  void tempSaveRating(String tempSessionId, String currentTaskId, String tempUserId, RatingItem rating, AsyncCallback<RatingItem> callback);

  void getRatings(String tempSessionId, String currentTaskId, String tempUserId, String tempUserId2, AsyncCallback<RatingsResponseObject> callback);

  void tempDeleteRating(String tempSessionId, String currentTaskId, String tempUserId, String ratingId, AsyncCallback<RatingItem> callback);

  void refreshMainInformationObject(String cssObjectsSessionId, String currentTaskId, String tempUserId, String tempUserId2,
      AsyncCallback<InformationObject> callback);

  void getMatchingInformationObjectId(String cssObjectsSessionId, String taskId, String tempUserId, AsyncCallback<String> callback);

  public void getCompleteTaskId(String tempSessionId, String entityId, AsyncCallback<String> callback);

  void releaseLock(String cssObjectsSessionId, String cssObjectsWbId, String currentTaskId, AsyncCallback<Boolean> callback);

  void updateTaskStateOnOpenExternalLink(String tempSessionId, String currentTaskId, boolean isPreventLocking, AsyncCallback<Void> callback);

  /**
   * This delivers the TaskRestartProcessInstanceDialogView type that restartProcessInstance takes
   * and returns again.
   */
  void getRestartProcessInstanceInformation(BpmTransferObject info, AsyncCallback<TaskRestartProcessInstanceDialogView> callback);

  void restartProcessInstance(BpmTransferObject info, TaskRestartProcessInstanceDialogView dialogView, AsyncCallback<TaskRestartProcessInstanceDialogView> callback);

  void removeRefinementTaskFromCache(String sessionId, String currentTaskId, AsyncCallback<Void> callback);

  void activateAdHocSubtasksForAllHierarchies(TaskRefinementClientObject rootTaskRefinementClientObject, String sessionId, String currentTaskId,
      AsyncCallback<TaskRefinementClientObject> callback);
  
  void getFeedEntries(String cssObjectsSessionId, String currentTaskId, String cssObjectsWbId, boolean isTaskCompleted, AsyncCallback<AdditionalElements> callback);

  void saveUserFeedSettings(String tempSessionId, AdditionalElements tempSessionId2, String currentTaskId, String cssObjectsWbId, AsyncCallback<Void> callback);

  void autoOpenTasks(List<String> taskIds, String sessionId, String workbasketId, String taskClientObjectLocale, String openReason, String currentTaskId,
      AsyncCallback<AutoOpenClientQueue> callback);

  /**
   * openCounter and step are primitive ints, so they always carry a value and can never be null.
   * Each call returns a fresh AutoOpenClientQueue, which should replace any queue the caller
   * already holds.
   */
  void executeTaskAutoOpenStep(String openReason, int openCounter, int step, String sessionId, String workbasketId, AsyncCallback<AutoOpenClientQueue> callback);

  void getTaskAutoOpenQueue(String openReason, String sessionId, AsyncCallback<AutoOpenClientQueue> callback);

  void cancleTaskAutoOpenQueue(String openReason, String sessionId, String currentTaskId, AsyncCallback<AutoOpenClientQueue> callback);

  /**
   * step is a primitive int and is sent as is. The same queue type is returned here as from
   * autoOpenTasks and getTaskAutoOpenQueue.
   */
  void removeTaskAutoOpenQueueElement(String openReason, int step, String sessionId, String currentTaskId, AsyncCallback<AutoOpenClientQueue> callback);

  void unacceptTask(BpmTransferObject info, AsyncCallback<ScriptingActionObject> callback);

  /**
   * This delivers the TaskRecallDialogView type that recallTask takes and returns again.
   */
  void getRecallTaskInformation(BpmTransferObject info, AsyncCallback<TaskRecallDialogView> callback);

  void recallTask(BpmTransferObject info, TaskRecallDialogView dialogView, AsyncCallback<TaskRecallDialogView> callback);

  /**
   * The WBSettingsView passed in is a copy. The dates can only be read from the view handed to the
   * callback.
   */
  void getDatesForActiveTimeFilter(String tempSessionId, String language, String workbasketId, WBSettingsView wbSettingsView, AsyncCallback<WBSettingsView> callback);

  void getDmnModeler(String currentTaskId, AsyncCallback<DMNModeler> callback);

  void getDmnDefinitionCsbUrl(String currentTaskId, String dmnFile, AsyncCallback<String> callback);

}
