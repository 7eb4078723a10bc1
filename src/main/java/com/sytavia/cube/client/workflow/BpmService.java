package com.sytavia.cube.client.workflow;

import com.google.gwt.user.client.rpc.RemoteService;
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
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.scripting.InformationObject;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * GWT RPC service for task, workbasket, refinement and ad-hoc task operations. Because it extends
 * RemoteService, every parameter and return type has to be serializable by GWT, and an
 * asynchronous counterpart with the same method names and an AsyncCallback parameter must be
 * changed together with this interface. Every method declares RPCException, which is the only
 * checked server failure the client is expected to handle.
 */
public interface BpmService extends RemoteService
{

  /**
   * @param processDefinitionId
   * @return
   * @throws RPCException
   */
  List<DecisionDefinition> getDecisionDefinitions(String processDefinitionId) throws RPCException;

  /**
   * Informs the server that the user wants to fetch more tasks from the server.
   * @param userId
   * @param workbasketId
   * @throws RPCException
   */
  void fetchNextHitList(String userId, String workbasketId) throws RPCException;

  /**
   * Returns the task client object.
   * 
   * @param taskId
   * @param userId
   * @param createNewInfoObjects indicates if information objects should be created
   * @return The task or null
   * @throws RPCException
   */
  TaskClientObject getTask(String taskId, String workbasketId, String userId, String createNewInfoObjects, boolean refineTaskChanges)
          throws RPCException;

  /**
   * Fetches only the metadata of a task instead of the full TaskClientObject. Unlike getTask, it
   * takes a session id as well as a user id, so callers must pass both.
   */
  TaskMetadata getTaskMetadata(String taskId, String workbasketId, String sessionId, String userId) throws RPCException;

  /**
   * Checks whether a task exists.
   * 
   * @param taskId
   * @param workBasketId
   * @param userId
   * @return true if task exists
   * @throws RPCException
   */
  boolean ifTaskExists(String taskId, String workBasketId, String userId) throws RPCException;

  /**
   * Returns the work baskets of a user.
   * 
   * @param userId
   * @return The work baskets
   * @throws RPCException
   */
  CrossVector<WorkBasketObject> getWorkBaskets(String userId) throws RPCException;

  /**
   * @param taskId
   * @param userId
   * @return true if the task is dirty and the information object handling needs an update
   * @throws RPCException
   */
  boolean isTaskDirty(String taskId, String userId) throws RPCException;

  /**
   * Reports the lock state of a task in a workbasket without changing it. Use toggleLock or
   * unlockAndClear to actually change the lock.
   */
  TaskLockingStatus getLockingStatus(String taskId, String workbasketId, String userId) throws RPCException;

  /**
   * @param userId
   * @return
   * @throws RPCException
   */
  Map<Integer, String> loadTimeFilterSettings(String userId, String sessionId, String taskId) throws RPCException;

  /**
   * @param workbasketId
   * @throws RPCException
   */
  CrossVector<WorkBasketObject> refreshWorkbasketCount(String workbasketId, String userId) throws RPCException;

  /**
   * Locks or unlocks the given task.
   * 
   * @param taskId
   * @param workbasketId the user the task should be locked for or unlocked from
   * @param sessionId
   * @return The task or null
   * @throws RPCException
   */
  TaskClientObject toggleLock(String taskId, String workbasketId, String sessionId, TaskClientObject task) throws RPCException;

  /**
   * Method used to unlock a task (on closing) and delete local changes inside the delta list.
   * @param taskId
   * @param workbasketId
   * @param sessionId
   * @return The id of the lock owner
   * @throws RPCException
   */
  String unlockAndClear(String taskId, String workbasketId, String sessionId) throws RPCException;

  /**
   * Stores workbasket filter settings for the user. When createNewFilterSettings is true,
   * filterName names a new entry. Both the settings view and the filter object travel in a single
   * call, so they must describe the same workbasket.
   */
  void putFilterSettings(String userId, boolean createNewFilterSettings, String sessionId, String filterName, String workbasketId,
          WBSettingsView settingsView, WorkBasketFilterObject workbasketFilterObject) throws RPCException;

  /**
   * @param workBasketId
   * @param userId
   * @param taskId
   * @return
   * @throws RPCException
   */
  List<Decision> getPossibleDecisions(String workBasketId, String userId, String taskId) throws RPCException;

  /**
   * @param taskView
   * @return
   * @throws RPCException
   */
  TaskCompleteDialogView complete(BpmTransferObject bpmTransferObject, TaskCompleteDialogView taskView) throws RPCException;

  /**
   * @param bpmTransferObject
   * @param decision
   * @return
   * @throws RPCException
   */
  TaskCompleteDialogView getTaskCompleteDialogInformation(BpmTransferObject bpmTransferObject, Decision decision, boolean createNewPiAndDocs)
          throws RPCException;

  /**
   * Commits the diff of the task.
   * 
   * @param bpmTransferObject
   * @param clientObject
   * @return
   * @throws RPCException
   */
  TaskClientObject commit(BpmTransferObject bpmTransferObject, TaskClientObject clientObject) throws RPCException;

  /**
   * @param bpmTransferObject
   * @return
   * @throws RPCException
   */
  TaskPlanningDialogView getTaskPlanningDialogInformation(BpmTransferObject bpmTransferObject) throws RPCException;

  /**
   * @param bpmTransferObject
   * @param taskPlanningDialog
   * @throws RPCException
   */
  ScriptingActionObject setTaskPlanning(BpmTransferObject bpmTransferObject, TaskPlanningDialogView taskPlanningDialog)
          throws RPCException;

  /**
   * @param bpmTransferObject
   * @return
   * @throws RPCException
   */
  ReminderDialogView getTaskReminderDialogInformation(BpmTransferObject bpmTransferObject) throws RPCException;

  /**
   * @param bpmTransferObject
   * @param reminderDialogView
   * @throws RPCException
   */
  ScriptingActionObject setTaskReminder(BpmTransferObject bpmTransferObject, ReminderDialogView reminderDialogView) throws RPCException;

  /**
   * @param bpmTransferObject
   * @param priorityLevel
   * @throws RPCException
   */
  ScriptingActionObject setPriority(BpmTransferObject bpmTransferObject, Integer priorityLevel) throws RPCException;

  /**
   * @param bpmTransferObject
   * @param read
   * @return
   * @throws RPCException
   */
  ScriptingActionObject setTasksAsSeen(BpmTransferObject bpmTransferObject, boolean read) throws RPCException;

  /**
   * @param bpmTransferObject
   * @param receiver
   * @return
   * @throws RPCException
   */
  TaskReassignDialogView getTaskReassignDialogInformation(BpmTransferObject bpmTransferObject, TaskReceiver receiver) throws RPCException;

  /**
   * @param bpmTransferObject
   * @param taskReassignDialogView
   * @throws RPCException
   */
  TaskReassignDialogView assign(BpmTransferObject bpmTransferObject, TaskReassignDialogView taskReassignDialogView) throws RPCException;

  /**
   * @param bpmTransferObject
   * @return
   * @throws RPCException
   */
  TaskSendCcDialogView getSendCcDialogInformation(BpmTransferObject bpmTransferObject) throws RPCException;

  /**
   * @param bpmTransferObject
   * @param taskSendCcDialogView
   * @return
   * @throws RPCException
   */
  TaskSendCcDialogView sendCc(BpmTransferObject bpmTransferObject, TaskSendCcDialogView taskSendCcDialogView) throws RPCException;

  /**
   * Return the list of all possible process classes.
   * 
   * @return
   * @throws RPCException
   */
  ProcessClassSelectionDialogView getProcessClassSelectionDialogInformation(BpmTransferObject bpmTransferObject,
          List<String> processClassNames, ProcessInstanceOpener processInstanceOpenerType) throws RPCException;

  /**
   * Store the result on server site.
   * 
   * @param processClassSelectionDialogView
   * @throws RPCException
   */
  ProcessClassSelectionDialogView prepareProcessInstance(BpmTransferObject bpmTransferObject,
          ProcessClassSelectionDialogView processClassSelectionDialogView) throws RPCException;

  /**
   * @param reference
   * @param workbasketId
   * @param dataMap
   * @return
   * @throws RPCException
   */
  ScriptingActionObject setMainInformationObject(InformationObject reference, String workbasketId, Map<String, String> dataMap,
          String userId, String requestingWorkbasketId, String taskId) throws RPCException;

  /**
   * @param request
   * @return
   * @throws RPCException
   */
  SelectFilingEnvironmentViewResponse getSelectFilingEnvironmentDialogView(SelectFilingEnvironmentViewRequest request, String userId)
          throws RPCException;

  /**
   * @param task
   * @return
   * @throws RPCException
   */
  TaskClientObject resetTaskChanges(BpmTransferObject bpmTransferObject, TaskClientObject task) throws RPCException;

  /**
   * @param informationObjectId
   * @param listIds
   * @param processInstanceId
   * @param workBasketId
   * @param userId
   * @return
   * @throws RPCException
   */
  ScriptingActionObject removeInformationObjectFromList(String informationObjectId, List<String> listIds, String processInstanceId,
          String workBasketId, String userId) throws RPCException;

  /**
   * @param workbasketId
   * @return the document templates
   * @throws RPCException
   */
  Map<DocumentTemplate, List<String>> getDocumentTemplates(String workbasketId, String userId) throws RPCException;

  /**
   * @param clientObject
   * @param taskId
   * @throws RPCException
   */
  TaskClientObject addArchivedInformationObjectToTask(TaskClientObject clientObject, List<String> informationObjectIds, String workbasketId,
          String taskId) throws RPCException;

  /**
   * Returns the client state of a workbasket for the given user. This state drives the workbasket
   * context menu.
   */
  CSBWorkbasketState getWorkbasketState(String workbasketId, String userId) throws RPCException;

  /**
   * @param userId
   * @param newNotificationState
   * @throws RPCException
   */
  void updateNotificationStateForWorkbasket(String userId, CSBWorkbasketNotificationState newNotificationState,
          String succesorTaskId_OrClickedTaskId) throws RPCException;

  /**
   * @param workBasketId
   * @param userId
   * @param taskId
   * @return
   * @throws RPCException
   */
  Collection<String> getWorkbasketAccessibleBy(String workBasketId, String userId, String taskId) throws RPCException;

  /**
   * @param addedUserIds
   * @param removedUserIds
   * @throws RPCException
   */
  void setWorkbasketAccessibleBy(String workbasketId, Collection<String> addedUserIds, Collection<String> removedUserIds, String taskId)
          throws RPCException;

  /**
   * Get the permission status and name if a user is in memberOfGroup etc.
   * 
   * @param suggestions
   * @param taskId
   * @param userId
   * @return
   * @throws RPCException
   */
  AssignReceiverSuggestions getAssignReceiverSuggestions(List<String> suggestions, String taskId, String userId) throws RPCException;

  /**
   * Takes a collection of ITO and returns new objects with updated information
   * 
   * @param itos
   * @throws RPCException
   */
  InformationTransferObjects getUpdatedInformationTransferObjects(List<InformationTransferObject> itos,
          String workBasketId1) throws RPCException;

  /**
   * Moves dragged information objects between the source and target URIs on a task. itemType tells
   * the server how to read the ids in dragdropObjects. The returned TaskClientObject replaces the
   * client copy, so callers should use it rather than the argument they passed in.
   */
  TaskClientObject moveInformationObjectsToTask(TaskClientObject task, String targetUri, String sourceUri, DragItemType itemType,
          CrossVector<String> dragdropObjects, String workbasketId, String sessionId) throws RPCException;

  /**
   * Saves a comment only temporarily under the session. It is not final until the task changes are
   * committed.
   */
  CommentItem tempSaveComment(String taskId, String sessionId, CommentItem newComment) throws RPCException;

  /**
   * Refreshes one comment identified by path within the task's session state.
   */
  CommentItem updateComment(String taskId, String sessionId, String path) throws RPCException;

  /**
   * Loads comments for a task. When refine is true, they are loaded in the refinement context
   * instead of the plain task context.
   */
  AdditionalElements getComments(String taskId, String sessionId, String workbasketId, boolean refine) throws RPCException;

  /**
   * Returns all information that are necessary while working with the dialog.
   * 
   * @param taskView
   * @return
   * @throws RPCException
   */
  StartCCProcessDialogView getStartCCProcessInstanceFromInformationObjectView(StartCCProcessDialogView taskView, String taskId,
          String userId) throws RPCException;

  /**
   * Starts the CC process that was prepared through
   * getStartCCProcessInstanceFromInformationObjectView and preStartCCProcessInstance. The returned
   * view carries the result back to the dialog.
   */
  StartCCProcessDialogView startCCProcessInstance(StartCCProcessDialogView taskView, String workBasketId, String userId) throws RPCException;

  /**
   * 
   * @param taskView
   * @param workBasketId
   * @param userId
   * @return
   * @throws RPCException
   */
  StartCCProcessDialogView preStartCCProcessInstance(StartCCProcessDialogView taskView, String workBasketId, String userId)
          throws RPCException;

  /**
   * Loads the data for the send-to-receiver dialog. modifyStartReceiver then submits the edited
   * view.
   */
  SendToReceiverBaseDialogView getStartReceiverDialogInformation(BpmTransferObject bpmTransferObject) throws RPCException;

  /**
   * Applies the receiver changes made in the dialog and returns the updated view.
   */
  SendToReceiverBaseDialogView modifyStartReceiver(BpmTransferObject bpmTransferObject, SendToReceiverBaseDialogView dialogView)
          throws RPCException;

  /**
   * The method returns the refinement TaskClientObject for a query.
   * 
   * @param uuid The tasks uuid
   * @param queryId The query uuid
   * @param sessionId The session id
   * @param origin The refinement origin
   * @return The task or null
   * @throws RPCException
   */
  TaskRefinementClientObject getRefinementInformation(String uuid, String queryId, String sessionId, RefinementOrigin origin)
          throws RPCException;

  /**
   * Reloads refinement information for a task that is already open. It takes the same arguments as
   * getRefinementInformation.
   */
  TaskRefinementClientObject getRefinementInformationUpdate(String uuid, String queryId, String sessionId,
          RefinementOrigin refinementOrigin) throws RPCException;

  /**
   * Adds an dialog object as adhoc task to the task hierarchie.
   * 
   * @param refinementObject The refinement object.
   * @param taskRefinementDialog The ad-hoc task dialog object.
   * @param sessionId The session id.
   * @return The refineemnt object.
   * @throws RPCException thrown if an exception occurs.
   */
  TaskRefinementClientObject addNewAdHocTask(TaskRefinementClientObject refinementObject, TaskRefinementDialogView taskRefinementDialog,
          String userId, String sessionId) throws RPCException;

  /**
   * Adds list of new tasks to server
   * 
   * @param refinementObject
   * @param newTaskDefinitions
   * @param userId
   * @param sessionId
   * @return
   * @throws RPCException
   */
  TaskRefinementClientObject addNewAdHocTasks(TaskRefinementClientObject refinementObject, List<TaskRefinementDialogView> newTaskDefinitions,
          String userId, String sessionId) throws RPCException;

  /**
   * 
   * @param refinementObject
   * @param taskRefinementDialog
   * @param sessionId
   * @return
   * @throws RPCException
   */
  TaskRefinementClientObject editAdHocTask(TaskRefinementClientObject refinementObject, TaskRefinementDialogView taskRefinementDialog,
          String forTask, String sessionId) throws RPCException;

  /**
   * 
   * @param refinementObject
   * @param editedTasks
   * @param fortask
   * @param userId
   * @return
   * @throws RPCException
   */
  TaskRefinementClientObject editAdHocTasks(TaskRefinementClientObject refinementObject, List<TaskRefinementDialogView> editedTasks,
          String fortask, String userId) throws RPCException;

  /**
   * 
   * @param refinementObject
   * @param tasks
   * @param fortask
   * @param userId
   * @return
   * @throws RPCException
   */
  TaskRefinementClientObject removeAdHocTasks(TaskRefinementClientObject refinementObject, List<TaskRefinementDialogView> tasks, String fortask,
          String userId) throws RPCException;

  /**
   * Resets the planning and changes of an adhoc task before store
   * 
   * @param taskId
   * @param forTaskId
   * @param userId
   * @throws RPCException
   */
  void resetLocalAdHocTaskChangesOnClose(String taskId, String forTaskId, String userId) throws RPCException;

  /**
   * 
   * @param taskId
   * @param queryId
   * @param userId
   * @throws RPCException
   */
  void removeTaskFromCache(String taskId, String queryId, String userId) throws RPCException;

  /**
   * Planning and reminder for an adhoc TaskClientObject. MainTaskID is used to find TaskClientObject
   * 
   * @param refinementObject
   * @param mainTaskId
   * @param userId
   * @return
   * @throws RPCException
   */
  TaskRefinementClientObject saveAdHocTaskPlanning(TaskRefinementClientObject refinementObject, String mainTaskId, String userId)
          throws RPCException;

  /**
   * Activates a subtask if possible and returns the parent object
   * 
   * @param refinementObject
   * @param forTask
   * @param userId
   * @return
   * @throws RPCException
   */
  TaskRefinementClientObject activateAdHocSubtasks(TaskRefinementClientObject refinementObject, String forTask, String userId)
          throws RPCException;

  /**
   * @param workbasketId
   * @param userId
   * @return
   * @throws RPCException
   */
  CSBWorkbasketDelegateObject getWorkBasketDelegate(String workbasketId, String userId) throws RPCException;

  /**
   * @param workbasketId
   * @param workbasketDelegateObject
   * @param userId
   * @return
   * @throws RPCException
   */
  String updateWordBasketDelegate(String workbasketId, CSBWorkbasketDelegateObject workbasketDelegateObject, String userId) throws RPCException;

  /**
   * Update the clientobject of the thread after PI api calls
   * 
   * @param taskClientObject
   * @param userId
   * @return
   * @throws RPCException
   */
  TaskClientObject updateTaskClientObject(TaskClientObject taskClientObject, String userId) throws RPCException;;

  /**
   * Updates the client object after a process instance save.
   * 
   * @param taskClientObject
   * @param parentThread
   * @param userId
   * @return
   * @throws RPCException
   */

  TaskClientObject updateTaskClientObjectAfterPiSave(TaskClientObject taskClientObject, String parentThread, String userId) throws RPCException;

  /**
   * Checks, for each opener type, whether the user has matching process types. The returned map is
   * keyed by the requested types.
   */
  Map<ProcessInstanceOpenerType, Boolean> hasProcessTypes(List<ProcessInstanceOpenerType> openerTypes, String userId) throws RPCException;

  /**
   * Deletes the tasks whose ids are in parse from the given workbasket within this session.
   */
  void deleteNonExecutableTasks(CrossVector<String> parse, String workbasketId, String sessionId) throws RPCException;

  /**
   * Update the metadata in the taskClientObject with the updated Server response data
   * 
   * @param result
   * @param taskId
   * @param userId
   * @throws RPCException
   */
  TaskMetadata updateTaskMetadata(TaskClientObject result, String taskId, String userId) throws RPCException;

  /**
   * Skip multiple tasks.
   * 
   * @param bpmTransferObject
   * @throws RPCException
   */
  ScriptingActionObject skipTasks(BpmTransferObject bpmTransferObject) throws RPCException;

  /**
   * @param bpmTransferObject
   * @return
   */
  ScriptingActionObject restartAgentTasks(BpmTransferObject bpmTransferObject) throws RPCException;

  /**
   * @param taskJumpToDialogView
   * @param bpmTransferObject
   * @return
   * @throws RPCException
   */
  TaskJumpToDialogView jumpTo(TaskJumpToDialogView taskJumpToDialogView, BpmTransferObject bpmTransferObject) throws RPCException;

  /**
   * @param bpmTransferObject
   * @return
   * @throws RPCException
   */
  TaskJumpToDialogView getJumpToDialogInformation(BpmTransferObject bpmTransferObject) throws RPCException;

  /**
   * @param workbasketId
   * @param taskId
   * @param sessionId
   * @return
   * @throws RPCException
   */
  boolean hasSubtaskPlanningState(String workbasketId, String taskId, String sessionId) throws RPCException;

  /**
   * @param bpmTransferObject
   * @return
   * @throws RPCException
   */
  ScriptingActionObject releaseForeignLock(BpmTransferObject bpmTransferObject) throws RPCException;

  /**
   * Stores a rating only temporarily for the session, following the same pattern as
   * tempSaveComment.
   */
  RatingItem tempSaveRating(String taskId, String userId, String sessionId, RatingItem newRating) throws RPCException;

  /**
   * Loads the ratings for a task. sourceTaskId can differ from taskId when ratings are read from
   * another task.
   */
  RatingsResponseObject getRatings(String taskId, String userId, String sessionId, String sourceTaskId) throws RPCException;

  /**
   * Removes a temporarily stored rating. Note that the parameter order differs from
   * tempSaveRating: sourceTaskId comes first and the user is passed by name.
   */
  RatingItem tempDeleteRating(String sourceTaskId, String taskId, String sessionId, String userName) throws RPCException;

  /**
   * Reloads the main information object of a task from the server.
   */
  InformationObject refreshMainInformationObject(String taskId, String workbasketId, String sessionId, String userId) throws RPCException;

  /**
   * Returns the id of the information object that matches the task in this workbasket and session.
   */
  String getMatchingInformationObjectId(String taskId, String workbasketId, String sessionId) throws RPCException;

  /**
   * Looks for the recently completed/restored task.
   * 
   * @param query
   * @param workbasketId
   * @return
   * @throws RPCException
   */
  String getCompleteTaskId(String query, String workbasketId) throws RPCException;

  /**
   * Server-call for state-management
   * 
   * @param taskId
   * @param workBasketId
   * @param userID
   * @param loadQueryTask
   * @param isLockAutoOpen
   * @return
   * @throws RPCException
   */
  TaskState getTaskOpenState(String taskId, String workBasketId, String userID, boolean loadQueryTask, boolean isLockAutoOpen)
          throws RPCException;

  /**
   * Releases the lock of a task. The meaning of the boolean result is not documented here.
   */
  boolean releaseLock(String taskId, String taskId2, String userId) throws RPCException;

  /**
   * Server-call for state-management
   * 
   * @param taskIDs
   * @param queryID
   * @param UserID
   * @return
   * @throws RPCException
   */
  Map<String, TaskState> getTaskBasicState(List<String> taskIDs, String queryID, String UserID) throws RPCException;

  /**
   * @param taskId
   * @param robotId
   * @param b
   * @throws RPCException
   */
  void updateTaskStateOnOpenExternalLink(String taskId, String robotId, boolean b) throws RPCException;

  /**
   * @param bpmTransferObject
   * @return
   * @throws RPCException
   */
  TaskRestartProcessInstanceDialogView getRestartProcessInstanceInformation(BpmTransferObject bpmTransferObject) throws RPCException;

  /**
   * @param bpmTransferObject
   * @param dialogView
   * @throws RPCException
   */
  TaskRestartProcessInstanceDialogView restartProcessInstance(BpmTransferObject bpmTransferObject,
          TaskRestartProcessInstanceDialogView dialogView) throws RPCException;

  /**
   * Remove cached instance of task to force reload from server on next refinement open
   * 
   * @param queryId
   * @param userId
   */
  void removeRefinementTaskFromCache(String queryId, String userId) throws RPCException;

  /**
   * Works like activateAdHocSubtasks but covers every hierarchy of the refinement object, not just
   * one.
   */
  TaskRefinementClientObject activateAdHocSubtasksForAllHierarchies(TaskRefinementClientObject refinementObject, String fortask,
          String userId) throws RPCException;

  /**
   * @param taskId
   * @param workbasketId
   * @param sessionId
   * @param refine
   * @return
   * @throws RPCException
   */
  AdditionalElements getFeedEntries(String taskId, String workbasketId, String sessionId, boolean refine) throws RPCException;

  /**
   * @param workbasketId
   * @param additionalElements
   * @param fortask
   * @param userId
   * @throws RPCException
   */
  void saveUserFeedSettings(String workbasketId, AdditionalElements additionalElements, String fortask, String userId) throws RPCException;

  /**
   * @param client
   * @param workBasketId
   * @param userId
   * @param sessionId
   * @param mode
   * @return
   */
  AutoOpenClientQueue autoOpenTasks(List<String> client, String workBasketId, String userId, String sessionId, String mode, String action)
          throws RPCException;

  /**
   * @param queueId
   * @param stepIndex
   * @param stepCount
   * @param userId
   * @return
   */
  AutoOpenClientQueue executeTaskAutoOpenStep(String queueId, int stepIndex, int stepCount, String userId, String sessionId) throws RPCException;

  /**
   * @param queueId
   * @param queueId2
   * @return
   * @throws RPCException
   */
  AutoOpenClientQueue getTaskAutoOpenQueue(String queueId, String queueId2) throws RPCException;

  /**
   * @param clientQueueID
   * @return
   * @throws RPCException
   */
  AutoOpenClientQueue cancleTaskAutoOpenQueue(String clientQueueID, String userId, String sessionId) throws RPCException;

  /**
   * @param clientQueueID
   * @param taskIndex
   * @return
   * @throws RPCException
   */
  AutoOpenClientQueue removeTaskAutoOpenQueueElement(String clientQueueID, int taskIndex, String userId, String sessionId) throws RPCException;

  /**
   * @param bpmTransferObject
   * @return
   */
  ScriptingActionObject unacceptTask(BpmTransferObject bpmTransferObject) throws RPCException;

  /**
   * @param bpmTransferObject
   * @return
   */
  TaskRecallDialogView getRecallTaskInformation(BpmTransferObject bpmTransferObject) throws RPCException;

  /**
   * @param taskRecallDialogView
   * @param bpmTransferObject
   * @return
   */
  TaskRecallDialogView recallTask(BpmTransferObject bpmTransferObject, TaskRecallDialogView taskRecallDialogView) throws RPCException;

  /**
   * @param activeProcessDefinition
   * @param activeWorkbasketId
   * @param userId
   * @param activeTimeFilter
   */
  WBSettingsView getDatesForActiveTimeFilter(String activeProcessDefinition, String activeWorkbasketId, String userId,
          WBSettingsView activeTimeFilter) throws RPCException;

  /**
   * @param id
   * @return
   * @throws RPCException
   */
  DMNModeler getDmnModeler(String id) throws RPCException;

  /**
   * @param decisionDefinition
   * @param userId
   * @return
   * @throws RPCException
   */
  String getDmnDefinitionCsbUrl(String decisionDefinition, String userId) throws RPCException;
}
