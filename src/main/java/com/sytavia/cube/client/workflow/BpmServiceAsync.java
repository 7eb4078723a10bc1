/*
 * Declares the asynchronous GWT RPC calls through which the browser client reaches the BPM service
 * for tasks, workbaskets, task dialogs, ad hoc refinement tasks, comments, ratings, feeds,
 * auto-open queues and DMN data. Every method returns void at once and delivers its outcome later
 * through the AsyncCallback in last position: onSuccess gets the result and onFailure gets any
 * error. GWT serializes arguments and results, so each call works on copies, and every parameter
 * and result type must be GWT-serializable. The interface keeps no state, so session and
 * tab-session strings travel with many calls. Separate calls are separate requests whose callbacks
 * may arrive in any order, so a dependent step belongs inside the previous callback's onSuccess.
 */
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
   * With AsyncCallback<Void>, onSuccess receives null, so the only feedback is whether onSuccess
   * or onFailure runs.
   */
  void fetchNextHitList(String subsession, String tabSessionId, AsyncCallback<Void> callback);

  /**
   * Needs only the subsession, with no tab session or task id, and yields the whole
   * List<DecisionDefinition> in one response.
   */
  void getDecisionDefinitions(String subsession, AsyncCallback<List<DecisionDefinition>> AsyncCallback);

  /**
   * The TaskClientObject handed to the callback is a deserialized copy, so later calls that return
   * a task, such as commit or toggleLock, deliver a new object rather than updating this one.
   * localOpen is sent as true or false.
   */
  public void getTask(String taskId, String subsession, String tabSessionName, String openerTabSession, boolean localOpen, AsyncCallback<TaskClientObject> asyncCallback);

  /**
   * The result is keyed by the entries of taskIds. When a list holds duplicate ids, they
   * collapse into one map key.
   */
  public void getTaskBasicState(List<String> taskIds, String subsession, String openerTabSession, AsyncCallback<Map<String, TaskState>> asyncCallback);

  /**
   * load and forceClear are passed through as plain flags; the callback receives one TaskState for
   * the single taskId, while getTaskBasicState answers for many ids at once.
   */
  void getTaskOpenState(String taskId, String sessionId, String tabUUID, boolean load, boolean forceClear, AsyncCallback<TaskState> callback);

  /**
   * maskID and customDialogType are passed as given; updateTaskMetadata returns the same
   * TaskMetadata type, so its result can replace one obtained here.
   */
  void getTaskMetadata(String taskID, String sessionId, String maskID, String customDialogType, AsyncCallback<TaskMetadata> callback);

  /**
   * The result type CrossVector<WorkBasketObject> is the one refreshWorkbasketCount also returns,
   * so one handler can process both responses.
   */
  void getWorkBaskets(String subsession, AsyncCallback<CrossVector<WorkBasketObject>> asyncCallback);

  /**
   * The answer is a boxed Boolean; testing it with Boolean.TRUE.equals avoids the
   * NullPointerException that plain unboxing would raise if null arrived.
   */
  void isTaskDirty(String subsession, String taskId, AsyncCallback<Boolean> callback);

  /**
   * Takes completeTaskId where most lookups take taskId; the TaskLockingStatus comes back as its
   * own object and is not merged into any TaskClientObject the caller holds.
   */
  void getLockingStatus(String subsession, String completeTaskId, String tabSession, AsyncCallback<TaskLockingStatus> callback);

  /**
   * Map keys are Integer, so a lookup with an int literal autoboxes to an equal key; the whole map
   * arrives in one response.
   */
  public void loadTimeFilterSettings(String workbasketID, String subsessionId, String tabSessionId, AsyncCallback<Map<Integer, String>> callback);

  /**
   * Takes a single workbasketId, unlike getWorkBaskets, yet still answers with a CrossVector of
   * WorkBasketObject rather than one object.
   */
  void refreshWorkbasketCount(String subsessionId, String workbasketId, AsyncCallback<CrossVector<WorkBasketObject>> callback);

  /**
   * The seen flag chooses the direction, so marking and unmarking share this one call; the
   * ScriptingActionObject result is the type many action calls here return.
   */
  void setTasksAsSeen(BpmTransferObject transferObject, boolean seen, AsyncCallback<ScriptingActionObject> actionObjectCallback);

  /**
   * GWT RPC sends transferObject by value. Changes the server makes are not seen in the caller's
   * instance, so only the object handed to the callback reflects the new lock state.
   */
  void toggleLock(String selectedTaskId, String subsession, String openerTabSession, TaskClientObject transferObject,
      AsyncCallback<TaskClientObject> asyncCallback);

  /**
   * Answers with a String, whereas releaseLock answers with a Boolean.
   */
  void unlockAndClear(String taskId, String subsession, String openerTabSession, AsyncCallback<String> callback);

  /**
   * One request carries the resetSettings flag, the WBSettingsView and the WorkBasketFilterObject
   * together; since the result is Void, seeing what was stored takes a further call such as
   * loadTimeFilterSettings.
   */
  public void putFilterSettings(String workbasketId, boolean resetSettings, String subsessionId, String tabSessionId, String workbasketDefinitionID, WBSettingsView wbSettingsView,
      WorkBasketFilterObject filterObject, AsyncCallback<Void> callback);

  /**
   * Supplies the List<Decision> from which a caller can pick the selectedDecision that
   * getTaskCompleteDialogInformation takes.
   */
  public void getPossibleDecisions(String completeTaskId, String subsession, String tabSession, AsyncCallback<List<Decision>> callback);

  /**
   * Returns a TaskCompleteDialogView again, so the caller keeps the returned instance, not the one
   * it sent, as the current state.
   */
  public void complete(BpmTransferObject transferObject, TaskCompleteDialogView dialog, AsyncCallback<TaskCompleteDialogView> callback);

  /**
   * The types form a chain: a Decision from getPossibleDecisions goes in here, the returned
   * TaskCompleteDialogView can be filled in and passed to complete. isDialogVisible is sent as a
   * plain flag.
   */
  public void getTaskCompleteDialogInformation(BpmTransferObject transferObject, Decision selectedDecision, boolean isDialogVisible,
      AsyncCallback<TaskCompleteDialogView> callback);

  /**
   * The task argument is serialized into the request; keep the TaskClientObject from the callback
   * as the current one.
   */
  void commit(BpmTransferObject transferObject, TaskClientObject task, AsyncCallback<TaskClientObject> callback);

  /**
   * Loads the TaskPlanningDialogView that setTaskPlanning takes, so a caller can edit the view
   * returned here and send it back through that call.
   */
  void getTaskPlanningDialogInformation(BpmTransferObject transferObject, AsyncCallback<TaskPlanningDialogView> asyncCallback);

  void setTaskPlanning(BpmTransferObject transferObject, TaskPlanningDialogView taskPlanningDialogView, AsyncCallback<ScriptingActionObject> asyncCallback);

  /**
   * Same get-then-set shape as planning: the ReminderDialogView returned here is what
   * setTaskReminder expects, and that call answers with a ScriptingActionObject instead of a view.
   */
  void getTaskReminderDialogInformation(BpmTransferObject transferObject, AsyncCallback<ReminderDialogView> asyncCallback);

  void setTaskReminder(BpmTransferObject transferObject, ReminderDialogView reminderDialogView, AsyncCallback<ScriptingActionObject> asyncCallback);

  /**
   * value is a boxed Integer, so null can be sent. The primitive-typed parameters elsewhere in
   * this interface cannot be null.
   */
  void setPriority(BpmTransferObject transferObject, Integer value, AsyncCallback<ScriptingActionObject> asyncCallback);

  /**
   * selectedReceiver is sent with the request, so a different receiver needs another call; the
   * returned TaskReassignDialogView is the type assign takes and returns.
   */
  void getTaskReassignDialogInformation(BpmTransferObject transferObject, TaskReceiver selectedReceiver, AsyncCallback<TaskReassignDialogView> asyncCallback);

  void assign(BpmTransferObject transferObject, TaskReassignDialogView dialog, AsyncCallback<TaskReassignDialogView> asyncCallback);

  /**
   * Provides the TaskSendCcDialogView that sendCc takes; sendCc answers with a view of the same
   * type.
   */
  void getSendCcDialogInformation(BpmTransferObject transferObject, AsyncCallback<TaskSendCcDialogView> asyncCallback);

  void sendCc(BpmTransferObject bpmTransferObject, TaskSendCcDialogView taskCopyDialog, AsyncCallback<TaskSendCcDialogView> asyncCallback);

  /**
   * informationObjectIds and the ProcessInstanceOpener go out together; the
   * ProcessClassSelectionDialogView that comes back is what prepareProcessInstance expects and
   * returns.
   */
  void getProcessClassSelectionDialogInformation(BpmTransferObject transferObject, List<String> informationObjectIds, ProcessInstanceOpener opener,
      AsyncCallback<ProcessClassSelectionDialogView> asyncCallback);

  void prepareProcessInstance(BpmTransferObject transferObject, ProcessClassSelectionDialogView dialogView, AsyncCallback<ProcessClassSelectionDialogView> asyncCallback);

  /**
   * controls is a String-to-String map sent whole; subSession, tabSession and openerTabSession are
   * separate String parameters, so swapping two of them compiles but sends the wrong values.
   */
  public void setMainInformationObject(InformationObject informationObject, String taskId, Map<String, String> controls, String subSession, String tabSession,
      String openerTabSession, AsyncCallback<ScriptingActionObject> callback);

  /**
   * The answer is a separate SelectFilingEnvironmentViewResponse type, not the request object that
   * was sent.
   */
  void getSelectFilingEnvironmentDialogView(SelectFilingEnvironmentViewRequest request, String subsession, AsyncCallback<SelectFilingEnvironmentViewResponse> callback);

  /**
   * Like commit, takes a BpmTransferObject plus a TaskClientObject and answers with a
   * TaskClientObject, which is the copy to keep.
   */
  void resetTaskChanges(BpmTransferObject bpmTransferObject, TaskClientObject returnTaskClientObject, AsyncCallback<TaskClientObject> callback);

  /**
   * dms_ids is sent whole in one request with taskId and two tab-session strings; an empty list
   * still makes a round trip.
   */
  void removeInformationObjectFromList(String taskId, List<String> dms_ids, String subsession, String tabSessionName, String openerTabSession,
      AsyncCallback<ScriptingActionObject> callback);

  /**
   * Each DocumentTemplate key maps to a List<String>, and the whole map is decoded from one
   * response.
   */
  void getDocumentTemplates(String completeTaskId, String subsession, AsyncCallback<Map<DocumentTemplate, List<String>>> callback);

  /**
   * Carries two session strings, subsession and bpmSubsession, side by side with the task and the
   * id list.
   */
  void addArchivedInformationObjectToTask(TaskClientObject taskClientObject, List<String> informationObjectIds, String subsession, String bpmSubsession, AsyncCallback<TaskClientObject> callback);

  /**
   * The getter yields a CSBWorkbasketState, while updateNotificationStateForWorkbasket takes a
   * CSBWorkbasketNotificationState and reports only success or failure.
   */
  void getWorkbasketState(String workbasketId, String subsession, AsyncCallback<CSBWorkbasketState> callback);
  void updateNotificationStateForWorkbasket(String workbasketId, CSBWorkbasketNotificationState notification, String subsession, AsyncCallback<Void> callback);

  /**
   * The getter returns one Collection<String>, but setWorkbasketAccessibleBy takes userIds and
   * roleIds as two separate collections, so the two calls are not symmetric.
   */
  void getWorkbasketAccessibleBy(String workbasketId, String subsession, String tabSession, AsyncCallback<Collection<String>> callback);
  void setWorkbasketAccessibleBy(String workbasketId, Collection<String> userIds, Collection<String> roleIds, String subsession, AsyncCallback<Void> callback);

  /**
   * taskIds is a list, so one call serves several tasks and one AssignReceiverSuggestions object
   * answers for them all.
   */
  void getAssignReceiverSuggestions(List<String> taskIds, String subsession, String tabSession, AsyncCallback<AssignReceiverSuggestions> asyncCallback);

  /**
   * The caller's InformationTransferObject instances are not updated in place; the refreshed data
   * is only in the InformationTransferObjects result.
   */
  void getUpdatedInformationTransferObjects(List<InformationTransferObject> transferObjects, String subsession, AsyncCallback<InformationTransferObjects> asyncCallback);

  /**
   * The drag source is given by sourceTaskId and dragItemType, the moved ids travel as a
   * CrossVector<String>, and the returned TaskClientObject is the fresh copy of the target task.
   */
  public void moveInformationObjectsToTask(TaskClientObject task, String sourceTaskId, String tabId, DragItemType dragItemType,
      CrossVector<String> informationObjectIDs, String scriptingContext, String subsessionId, AsyncCallback<TaskClientObject> callback);

  /**
   * tempSaveComment sends a whole CommentItem, while updateComment sends only commentText; both
   * answer with a CommentItem.
   */
  void tempSaveComment(String taskId, String subsessionId, CommentItem comment, AsyncCallback<CommentItem> callback);

  void updateComment(String taskId, String subsession, String commentText, AsyncCallback<CommentItem> callback);

  /**
   * searchAlsoAssignedFeedEntries is a plain flag; the AdditionalElements result is the type
   * getFeedEntries returns and saveUserFeedSettings takes.
   */
  void getComments(String completeTaskId, String subsession, String tabSession, boolean searchAlsoAssignedFeedEntries, AsyncCallback<AdditionalElements> callback);

  /**
   * StartCCProcessDialogView flows through three calls: this one, preStartCCProcessInstance and
   * startCCProcessInstance each take a view and return one, so each step can use the view the
   * previous step returned.
   */
  void getStartCCProcessInstanceFromInformationObjectView(StartCCProcessDialogView response, String tabCacheKey, String subsession,
      AsyncCallback<StartCCProcessDialogView> callback);

  void startCCProcessInstance(StartCCProcessDialogView dialogView, String subsessionId, String tabSession, AsyncCallback<StartCCProcessDialogView> callback);

  void preStartCCProcessInstance(StartCCProcessDialogView view, String subsession, String tabSession,
      AsyncCallback<StartCCProcessDialogView> callback);

  /**
   * Supplies the SendToReceiverBaseDialogView that modifyStartReceiver takes and returns.
   */
  void getStartReceiverDialogInformation(BpmTransferObject transferObject, AsyncCallback<SendToReceiverBaseDialogView> asyncCallback);
  void modifyStartReceiver(BpmTransferObject transferObject, SendToReceiverBaseDialogView view, AsyncCallback<SendToReceiverBaseDialogView> asyncCallback);

  /**
   * Same boxed Boolean result as isTaskDirty; taskId and entityId travel together in one request.
   */
  void ifTaskExists(String taskId, String entityId, String subSession, AsyncCallback<Boolean> callback);

  /**
   * getRefinementInformation and getRefinementInformationUpdate share parameters and result type,
   * so either can use the same callback.
   */
  void getRefinementInformation(String taskId, String openerTabSession, String subsession, RefinementOrigin origin, AsyncCallback<TaskRefinementClientObject> callback);

  void getRefinementInformationUpdate(String taskId, String openerTabSession, String subsession, RefinementOrigin origin, AsyncCallback<TaskRefinementClientObject> callback);

  /**
   * The single-view and list forms of add and edit share the task, tabSession and subsession
   * parameters; each returns a TaskRefinementClientObject to use in place of the one passed in.
   */
  void addNewAdHocTask(TaskRefinementClientObject task, TaskRefinementDialogView refinementTaskDialog, String tabSession, String subsession,
      AsyncCallback<TaskRefinementClientObject> callback);

  /**
   * refinementTaskDialog is sent as one serialized list in a single request. It is not split into one call
   * per view.
   */
  void addNewAdHocTasks(TaskRefinementClientObject task, List<TaskRefinementDialogView> refinementTaskDialog, String tabSession, String subsession,
      AsyncCallback<TaskRefinementClientObject> callback);

  void editAdHocTask(TaskRefinementClientObject task, TaskRefinementDialogView refinementTaskDialog, String tabSession, String subsession,
      AsyncCallback<TaskRefinementClientObject> callback);

  void editAdHocTasks(TaskRefinementClientObject task, List<TaskRefinementDialogView> refinementTaskDialog, String tabSession, String subsession,
      AsyncCallback<TaskRefinementClientObject> callback);

  /**
   * Every ad hoc task to remove goes in one list in a single request; the updated
   * TaskRefinementClientObject arrives in the callback.
   */
  void removeAdHocTasks(TaskRefinementClientObject taskClientObject, List<TaskRefinementDialogView> adHocTasksToDelete, String tabSession, String subsession,
      AsyncCallback<TaskRefinementClientObject> callback);

  /**
   * Both calls carry only ids and session strings and answer with Void, so success is the only
   * feedback.
   */
  void resetLocalAdHocTaskChangesOnClose(String refinementTaskId, String tabSession, String subsession, AsyncCallback<Void> callback);
  void removeTaskFromCache(String taskId, String subsession, String tabSession, AsyncCallback<Void> callback);

  /**
   * Uses openerTabSession where activateAdHocSubtasks uses bpmSubsession; each returns the
   * TaskRefinementClientObject to keep.
   */
  void saveAdHocTaskPlanning(TaskRefinementClientObject taskClientObject, String openerTabSession, String subsession, AsyncCallback<TaskRefinementClientObject> callback);

  /**
   * activateAdHocSubtasksForAllHierarchies takes the same arguments in the same order as this
   * call.
   */
  void activateAdHocSubtasks(TaskRefinementClientObject task, String bpmSubsession, String subsession, AsyncCallback<TaskRefinementClientObject> callback);

  /**
   * The delegate object fetched here is the type updateWordBasketDelegate takes; that update
   * answers with a String.
   */
  void getWorkBasketDelegate(String workbasketId, String subsession, AsyncCallback<CSBWorkbasketDelegateObject> callback);
  void updateWordBasketDelegate(String workbasketid, CSBWorkbasketDelegateObject delegateObject, String subsessionId, AsyncCallback<String> callback);

  /**
   * Both update methods send a TaskClientObject and return one; the AfterPiSave form adds a
   * tabSession parameter.
   */
  void updateTaskClientObject(TaskClientObject transferObject, String subsession, AsyncCallback<TaskClientObject> callback);

  void updateTaskClientObjectAfterPiSave(TaskClientObject transferObject, String subsession, String tabSession, AsyncCallback<TaskClientObject> callback);

  /**
   * For a type absent from the result, Map.get returns null, and unboxing that to boolean throws a
   * NullPointerException.
   */
  void hasProcessTypes(List<ProcessInstanceOpenerType> types, String subsession, AsyncCallback<Map<ProcessInstanceOpenerType, Boolean>> callback);
  /**
   * Takes a CrossVector of task ids and two session strings, subsession and bpmSubSession; only
   * success or failure comes back.
   */
  void deleteNonExecutableTasks(CrossVector<String> taskIds, String subsession, String bpmSubSession, AsyncCallback<Void> callback);
  /**
   * Sends a whole TaskClientObject but answers with only a TaskMetadata.
   */
  void updateTaskMetadata(TaskClientObject transferObject, String subsession, String openerTabSession, AsyncCallback<TaskMetadata> callback);

  /**
   * skipTasks and restartAgentTasks each take only a BpmTransferObject and answer with a
   * ScriptingActionObject.
   */
  void skipTasks(BpmTransferObject transferObject, AsyncCallback<ScriptingActionObject> callback);

  void restartAgentTasks(BpmTransferObject bpmTransferObject, AsyncCallback<ScriptingActionObject> callback);

  /**
   * Unlike most methods here, the dialog view comes before transferObject. Argument order has to match
   * the synchronous interface exactly.
   */
  void jumpTo(TaskJumpToDialogView taskJumpToDialogView, BpmTransferObject transferObject, AsyncCallback<TaskJumpToDialogView> callback);

  /**
   * Provides the TaskJumpToDialogView that jumpTo takes as its first argument.
   */
  void getJumpToDialogInformation(BpmTransferObject transferObject, AsyncCallback<TaskJumpToDialogView> callback);

  void hasSubtaskPlanningState(String taskId, String subSession, String openerTabSession, AsyncCallback<Boolean> callback);

  /**
   * Takes the BpmTransferObject form, while releaseLock and unlockAndClear take a taskId and
   * session strings.
   */
  void releaseForeignLock(BpmTransferObject bpmTransferObject, AsyncCallback<ScriptingActionObject> callback);

  /**
   * tempSaveRating sends a whole RatingItem and tempDeleteRating only taskId and creatorId, yet
   * both answer with a RatingItem; here tabSession precedes subsessionId, whereas tempSaveComment
   * passes subsessionId right after taskId.
   */
  void tempSaveRating(String taskId, String tabSession, String subsessionId, RatingItem ratingItem, AsyncCallback<RatingItem> callback);

  /**
   * informationObjectHit is a plain String beside the session strings; the RatingsResponseObject
   * comes back as one object.
   */
  void getRatings(String taskId, String openerTabSession, String subsession, String informationObjectHit, AsyncCallback<RatingsResponseObject> callback);

  void tempDeleteRating(String taskId, String creatorId, String tabSession, String subsessionId, AsyncCallback<RatingItem> callback);

  /**
   * tempUserId and tempUserId2 are two separate String parameters in that order; the result is an
   * InformationObject, the type setMainInformationObject takes.
   */
  void refreshMainInformationObject(String localTaskId, String subsessionId, String tempUserId, String tempUserId2,
      AsyncCallback<InformationObject> callback);

  void getMatchingInformationObjectId(String completeTaskId, String subsession, String browserId, AsyncCallback<String> callback);

  /**
   * Answers with a single String, so any call needing it must run inside this callback's
   * onSuccess.
   */
  public void getCompleteTaskId(String taskId, String subsession, AsyncCallback<String> callback);

  void releaseLock(String taskId, String subsession, String openerTabSession, AsyncCallback<Boolean> callback);

  /**
   * forceLock is a plain flag and the result is Void.
   */
  void updateTaskStateOnOpenExternalLink(String selectedTaskId, String subsession, boolean forceLock, AsyncCallback<Void> callback);

  /**
   * Supplies the TaskRestartProcessInstanceDialogView that restartProcessInstance takes and
   * returns.
   */
  void getRestartProcessInstanceInformation(BpmTransferObject transferObject, AsyncCallback<TaskRestartProcessInstanceDialogView> callback);

  void restartProcessInstance(BpmTransferObject transferObject, TaskRestartProcessInstanceDialogView dialogView, AsyncCallback<TaskRestartProcessInstanceDialogView> callback);

  /**
   * Needs only objectId and subsession, with no tab session, unlike removeTaskFromCache.
   */
  void removeRefinementTaskFromCache(String objectId, String subsession, AsyncCallback<Void> callback);

  void activateAdHocSubtasksForAllHierarchies(TaskRefinementClientObject task, String bpmSubsession, String subsession,
      AsyncCallback<TaskRefinementClientObject> callback);
  
  /**
   * loadTaskIfNotAvailable is a plain flag; the result type matches getComments, so both can use
   * the same handler.
   */
  void getFeedEntries(String taskId, String sessionId, String openerTabSession, boolean loadTaskIfNotAvailable, AsyncCallback<AdditionalElements> callback);

  void saveUserFeedSettings(String taskId, AdditionalElements additionalElemts, String sessionId, String openerTabSession, AsyncCallback<Void> callback);

  /**
   * Builds a queue from a task id list plus display name and image URL; the later queue calls take
   * a queueId string instead of the queue object.
   */
  void autoOpenTasks(List<String> taskIds, String queueId, String queueDisplayName, String queueImageUrl, String sessionId, String openerTabSession,
      AsyncCallback<AutoOpenClientQueue> callback);

  /**
   * position and previousPosition are primitive ints, so they always carry a value and can never be null.
   * Each call returns a fresh AutoOpenClientQueue, which should replace any queue the caller
   * already holds.
   */
  void executeTaskAutoOpenStep(String queueId, int position, int previousPosition, String sessionId, String openerTabSession, AsyncCallback<AutoOpenClientQueue> callback);

  /**
   * Fetches the AutoOpenClientQueue for a queueId without a tab-session argument, unlike the step,
   * cancel and remove calls.
   */
  void getTaskAutoOpenQueue(String queueId, String sessionId, AsyncCallback<AutoOpenClientQueue> callback);

  /**
   * Cancelling also answers with an AutoOpenClientQueue, so the caller's copy can be replaced
   * rather than just dropped.
   */
  void cancleTaskAutoOpenQueue(String queueId, String sessionId, String openerTabSession, AsyncCallback<AutoOpenClientQueue> callback);

  /**
   * index is a primitive int and is sent as is. The same queue type is returned here as from
   * autoOpenTasks and getTaskAutoOpenQueue.
   */
  void removeTaskAutoOpenQueueElement(String queueId, int index, String sessionId, String openerTabSession, AsyncCallback<AutoOpenClientQueue> callback);

  /**
   * Takes only the BpmTransferObject and answers with a ScriptingActionObject, like skipTasks.
   */
  void unacceptTask(BpmTransferObject transferObject, AsyncCallback<ScriptingActionObject> callback);

  /**
   * Supplies the TaskRecallDialogView that recallTask takes and returns.
   */
  void getRecallTaskInformation(BpmTransferObject transferObject, AsyncCallback<TaskRecallDialogView> callback);

  void recallTask(BpmTransferObject transferObject, TaskRecallDialogView view, AsyncCallback<TaskRecallDialogView> callback);

  /**
   * A WBSettingsView goes out and another comes back; the sent copy is not changed, so use the
   * returned one.
   */
  void getDatesForActiveTimeFilter(String uuid, String sessionId, String tabSessionId, WBSettingsView view, AsyncCallback<WBSettingsView> callback);

  /**
   * getDmnModeler needs only sessionId; getDmnDefinitionCsbUrl also needs a dmnDefinitionId and
   * answers with a String.
   */
  void getDmnModeler(String sessionId, AsyncCallback<DMNModeler> callback);

  void getDmnDefinitionCsbUrl(String dmnDefinitionId, String sessionId, AsyncCallback<String> callback);

}
