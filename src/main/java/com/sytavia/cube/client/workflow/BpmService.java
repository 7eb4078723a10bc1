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
   * @param subsession
   * @return
   * @throws RPCException
   */
  List<DecisionDefinition> getDecisionDefinitions(String subsession) throws RPCException;

  /**
   * Informs the server that the user wants to fetch more tasks from the server.
   * @param subsession
   * @param tabSessionId
   * @throws RPCException
   */
  void fetchNextHitList(String subsession, String tabSessionId) throws RPCException;

  /**
   * Returns the task client object.
   * 
   * @param taskId
   * @param tabSessionName
   * @param openerTabSession
   * @return The task or null
   * @throws RPCException
   */
  TaskClientObject getTask(String taskId, String subsession, String tabSessionName, String openerTabSession, boolean localOpen)
          throws RPCException;

  /**
   * Fetches only the metadata of a task instead of the full TaskClientObject. Unlike getTask, it
   * takes a mask id and a custom dialog type.
   */
  TaskMetadata getTaskMetadata(String taskID, String sessionId, String maskID, String customDialogType) throws RPCException;

  /**
   * Checks whether a task exists.
   * 
   * @param taskId
   * @param workBasketId
   * @param subSession
   * @return true if task exists
   * @throws RPCException
   */
  boolean ifTaskExists(String taskId, String workBasketId, String subSession) throws RPCException;

  /**
   * Returns the work baskets of a user.
   * 
   * @param subsession
   * @return The work baskets
   * @throws RPCException
   */
  CrossVector<WorkBasketObject> getWorkBaskets(String subsession) throws RPCException;

  /**
   * @param subsession
   * @param taskId
   * @return true if the task is dirty and the information object handling needs an update
   * @throws RPCException
   */
  boolean isTaskDirty(String subsession, String taskId) throws RPCException;

  /**
   * Reports the lock state of a task in a workbasket without changing it. Use toggleLock or
   * unlockAndClear to actually change the lock.
   */
  TaskLockingStatus getLockingStatus(String subsession, String completeTaskId, String tabSession) throws RPCException;

  /**
   * @param workbasketID
   * @return
   * @throws RPCException
   */
  Map<Integer, String> loadTimeFilterSettings(String workbasketID, String subsessionId, String tabSessionId) throws RPCException;

  /**
   * @param subsessionId
   * @throws RPCException
   */
  CrossVector<WorkBasketObject> refreshWorkbasketCount(String subsessionId, String userId) throws RPCException;

  /**
   * Locks or unlocks the given task.
   * 
   * @param selectedTaskId
   * @param subsession
   * @param openerTabSession
   * @return The task or null
   * @throws RPCException
   */
  TaskClientObject toggleLock(String selectedTaskId, String subsession, String openerTabSession, TaskClientObject transferObject) throws RPCException;

  /**
   * Method used to unlock a task (on closing) and delete local changes inside the delta list.
   * @param taskId
   * @param subsession
   * @param openerTabSession
   * @return The id of the lock owner
   * @throws RPCException
   */
  String unlockAndClear(String taskId, String subsession, String openerTabSession) throws RPCException;

  /**
   * Stores workbasket filter settings for the user. When resetSettings is true,
   * the settings from the ribbon are reset. Both the settings view and the filter object travel in a single
   * call, so they must describe the same workbasket.
   */
  void putFilterSettings(String workbasketId, boolean resetSettings, String subsessionId, String tabSessionId, String workbasketDefinitionID,
          WBSettingsView wbSettingsView, WorkBasketFilterObject filterObject) throws RPCException;

  /**
   * @param completeTaskId
   * @param subsession
   * @param tabSession
   * @return
   * @throws RPCException
   */
  List<Decision> getPossibleDecisions(String completeTaskId, String subsession, String tabSession) throws RPCException;

  /**
   * @param dialog
   * @return
   * @throws RPCException
   */
  TaskCompleteDialogView complete(BpmTransferObject transferObject, TaskCompleteDialogView dialog) throws RPCException;

  /**
   * @param transferObject
   * @param selectedDecision
   * @return
   * @throws RPCException
   */
  TaskCompleteDialogView getTaskCompleteDialogInformation(BpmTransferObject transferObject, Decision selectedDecision, boolean isDialogVisible)
          throws RPCException;

  /**
   * Commits the diff of the task.
   * 
   * @param transferObject
   * @param task
   * @return
   * @throws RPCException
   */
  TaskClientObject commit(BpmTransferObject transferObject, TaskClientObject task) throws RPCException;

  /**
   * @param transferObject
   * @return
   * @throws RPCException
   */
  TaskPlanningDialogView getTaskPlanningDialogInformation(BpmTransferObject transferObject) throws RPCException;

  /**
   * @param transferObject
   * @param taskPlanningDialogView
   * @throws RPCException
   */
  ScriptingActionObject setTaskPlanning(BpmTransferObject transferObject, TaskPlanningDialogView taskPlanningDialogView)
          throws RPCException;

  /**
   * @param transferObject
   * @return
   * @throws RPCException
   */
  ReminderDialogView getTaskReminderDialogInformation(BpmTransferObject transferObject) throws RPCException;

  /**
   * @param transferObject
   * @param reminderDialogView
   * @throws RPCException
   */
  ScriptingActionObject setTaskReminder(BpmTransferObject transferObject, ReminderDialogView reminderDialogView) throws RPCException;

  /**
   * @param transferObject
   * @param value
   * @throws RPCException
   */
  ScriptingActionObject setPriority(BpmTransferObject transferObject, Integer value) throws RPCException;

  /**
   * @param transferObject
   * @param seen
   * @return
   * @throws RPCException
   */
  ScriptingActionObject setTasksAsSeen(BpmTransferObject transferObject, boolean seen) throws RPCException;

  /**
   * @param transferObject
   * @param selectedReceiver
   * @return
   * @throws RPCException
   */
  TaskReassignDialogView getTaskReassignDialogInformation(BpmTransferObject transferObject, TaskReceiver selectedReceiver) throws RPCException;

  /**
   * @param transferObject
   * @param dialog
   * @throws RPCException
   */
  TaskReassignDialogView assign(BpmTransferObject transferObject, TaskReassignDialogView dialog) throws RPCException;

  /**
   * @param transferObject
   * @return
   * @throws RPCException
   */
  TaskSendCcDialogView getSendCcDialogInformation(BpmTransferObject transferObject) throws RPCException;

  /**
   * @param bpmTransferObject
   * @param taskCopyDialog
   * @return
   * @throws RPCException
   */
  TaskSendCcDialogView sendCc(BpmTransferObject bpmTransferObject, TaskSendCcDialogView taskCopyDialog) throws RPCException;

  /**
   * Return the list of all possible process classes.
   * 
   * @return
   * @throws RPCException
   */
  ProcessClassSelectionDialogView getProcessClassSelectionDialogInformation(BpmTransferObject transferObject,
          List<String> informationObjectIds, ProcessInstanceOpener opener) throws RPCException;

  /**
   * Store the result on server site.
   * 
   * @param dialogView
   * @throws RPCException
   */
  ProcessClassSelectionDialogView prepareProcessInstance(BpmTransferObject transferObject,
          ProcessClassSelectionDialogView dialogView) throws RPCException;

  /**
   * @param informationObject
   * @param taskId
   * @param controls
   * @return
   * @throws RPCException
   */
  ScriptingActionObject setMainInformationObject(InformationObject informationObject, String taskId, Map<String, String> controls,
          String subSession, String tabSession, String openerTabSession) throws RPCException;

  /**
   * @param request
   * @return
   * @throws RPCException
   */
  SelectFilingEnvironmentViewResponse getSelectFilingEnvironmentDialogView(SelectFilingEnvironmentViewRequest request, String subsession)
          throws RPCException;

  /**
   * @param returnTaskClientObject
   * @return
   * @throws RPCException
   */
  TaskClientObject resetTaskChanges(BpmTransferObject bpmTransferObject, TaskClientObject returnTaskClientObject) throws RPCException;

  /**
   * @param taskId
   * @param dms_ids
   * @param subsession
   * @param tabSessionName
   * @param openerTabSession
   * @return
   * @throws RPCException
   */
  ScriptingActionObject removeInformationObjectFromList(String taskId, List<String> dms_ids, String subsession,
          String tabSessionName, String openerTabSession) throws RPCException;

  /**
   * @param completeTaskId
   * @return the document templates
   * @throws RPCException
   */
  Map<DocumentTemplate, List<String>> getDocumentTemplates(String completeTaskId, String subsession) throws RPCException;

  /**
   * @param taskClientObject
   * @param bpmSubsession
   * @throws RPCException
   */
  TaskClientObject addArchivedInformationObjectToTask(TaskClientObject taskClientObject, List<String> informationObjectIds, String subsession,
          String bpmSubsession) throws RPCException;

  /**
   * Returns the client state of a workbasket for the given user. This state drives the workbasket
   * context menu.
   */
  CSBWorkbasketState getWorkbasketState(String workbasketId, String subsession) throws RPCException;

  /**
   * @param workbasketId
   * @param notification
   * @throws RPCException
   */
  void updateNotificationStateForWorkbasket(String workbasketId, CSBWorkbasketNotificationState notification,
          String subsession) throws RPCException;

  /**
   * @param workbasketId
   * @param subsession
   * @param tabSession
   * @return
   * @throws RPCException
   */
  Collection<String> getWorkbasketAccessibleBy(String workbasketId, String subsession, String tabSession) throws RPCException;

  /**
   * @param userIds
   * @param roleIds
   * @throws RPCException
   */
  void setWorkbasketAccessibleBy(String workbasketId, Collection<String> userIds, Collection<String> roleIds, String subsession)
          throws RPCException;

  /**
   * Get the permission status and name if a user is in memberOfGroup etc.
   * 
   * @param taskIds
   * @param subsession
   * @param tabSession
   * @return
   * @throws RPCException
   */
  AssignReceiverSuggestions getAssignReceiverSuggestions(List<String> taskIds, String subsession, String tabSession) throws RPCException;

  /**
   * Takes a collection of ITO and returns new objects with updated information
   * 
   * @param transferObjects
   * @throws RPCException
   */
  InformationTransferObjects getUpdatedInformationTransferObjects(List<InformationTransferObject> transferObjects,
          String subsession) throws RPCException;

  /**
   * Moves dragged information objects between the source and target URIs on a task. dragItemType tells
   * the server how to read the ids in informationObjectIDs. The returned TaskClientObject replaces the
   * client copy, so callers should use it rather than the argument they passed in.
   */
  TaskClientObject moveInformationObjectsToTask(TaskClientObject task, String sourceTaskId, String tabId, DragItemType dragItemType,
          CrossVector<String> informationObjectIDs, String scriptingContext, String subsessionId) throws RPCException;

  /**
   * Saves a comment only temporarily under the session. It is not final until the task changes are
   * committed.
   */
  CommentItem tempSaveComment(String taskId, String subsessionId, CommentItem comment) throws RPCException;

  /**
   * Refreshes one comment identified by commentText within the task's session state.
   */
  CommentItem updateComment(String taskId, String subsession, String commentText) throws RPCException;

  /**
   * Loads comments for a task. When searchAlsoAssignedFeedEntries is true, they are also loaded
   * for a task that is not open in the session.
   */
  AdditionalElements getComments(String completeTaskId, String subsession, String tabSession, boolean searchAlsoAssignedFeedEntries) throws RPCException;

  /**
   * Returns all information that are necessary while working with the dialog.
   * 
   * @param response
   * @return
   * @throws RPCException
   */
  StartCCProcessDialogView getStartCCProcessInstanceFromInformationObjectView(StartCCProcessDialogView response, String tabCacheKey,
          String subsession) throws RPCException;

  /**
   * Starts the CC process that was prepared through
   * getStartCCProcessInstanceFromInformationObjectView and preStartCCProcessInstance. The returned
   * view carries the result back to the dialog.
   */
  StartCCProcessDialogView startCCProcessInstance(StartCCProcessDialogView dialogView, String subsessionId, String tabSession) throws RPCException;

  /**
   * 
   * @param view
   * @param subsession
   * @param tabSession
   * @return
   * @throws RPCException
   */
  StartCCProcessDialogView preStartCCProcessInstance(StartCCProcessDialogView view, String subsession, String tabSession)
          throws RPCException;

  /**
   * Loads the data for the send-to-receiver dialog. modifyStartReceiver then submits the edited
   * view.
   */
  SendToReceiverBaseDialogView getStartReceiverDialogInformation(BpmTransferObject transferObject) throws RPCException;

  /**
   * Applies the receiver changes made in the dialog and returns the updated view.
   */
  SendToReceiverBaseDialogView modifyStartReceiver(BpmTransferObject transferObject, SendToReceiverBaseDialogView view)
          throws RPCException;

  /**
   * The method returns the refinement TaskClientObject for a query.
   * 
   * @param taskId The tasks uuid
   * @param openerTabSession
   * @param subsession The session id
   * @param origin The refinement origin
   * @return The task or null
   * @throws RPCException
   */
  TaskRefinementClientObject getRefinementInformation(String taskId, String openerTabSession, String subsession, RefinementOrigin origin)
          throws RPCException;

  /**
   * Reloads refinement information for a task that is already open. It takes the same arguments as
   * getRefinementInformation.
   */
  TaskRefinementClientObject getRefinementInformationUpdate(String taskId, String openerTabSession, String subsession,
          RefinementOrigin origin) throws RPCException;

  /**
   * Adds an dialog object as adhoc task to the task hierarchie.
   * 
   * @param task The refinement object.
   * @param refinementTaskDialog The ad-hoc task dialog object.
   * @param subsession The session id.
   * @return The refineemnt object.
   * @throws RPCException thrown if an exception occurs.
   */
  TaskRefinementClientObject addNewAdHocTask(TaskRefinementClientObject task, TaskRefinementDialogView refinementTaskDialog,
          String tabSession, String subsession) throws RPCException;

  /**
   * Adds list of new tasks to server
   * 
   * @param task
   * @param refinementTaskDialog
   * @param tabSession
   * @param subsession
   * @return
   * @throws RPCException
   */
  TaskRefinementClientObject addNewAdHocTasks(TaskRefinementClientObject task, List<TaskRefinementDialogView> refinementTaskDialog,
          String tabSession, String subsession) throws RPCException;

  /**
   * 
   * @param task
   * @param refinementTaskDialog
   * @param subsession
   * @return
   * @throws RPCException
   */
  TaskRefinementClientObject editAdHocTask(TaskRefinementClientObject task, TaskRefinementDialogView refinementTaskDialog,
          String tabSession, String subsession) throws RPCException;

  /**
   * 
   * @param task
   * @param refinementTaskDialog
   * @param tabSession
   * @param subsession
   * @return
   * @throws RPCException
   */
  TaskRefinementClientObject editAdHocTasks(TaskRefinementClientObject task, List<TaskRefinementDialogView> refinementTaskDialog,
          String tabSession, String subsession) throws RPCException;

  /**
   * 
   * @param taskClientObject
   * @param adHocTasksToDelete
   * @param tabSession
   * @param subsession
   * @return
   * @throws RPCException
   */
  TaskRefinementClientObject removeAdHocTasks(TaskRefinementClientObject taskClientObject, List<TaskRefinementDialogView> adHocTasksToDelete, String tabSession,
          String subsession) throws RPCException;

  /**
   * Resets the planning and changes of an adhoc task before store
   * 
   * @param refinementTaskId
   * @param tabSession
   * @param subsession
   * @throws RPCException
   */
  void resetLocalAdHocTaskChangesOnClose(String refinementTaskId, String tabSession, String subsession) throws RPCException;

  /**
   * 
   * @param taskId
   * @param subsession
   * @param tabSession
   * @throws RPCException
   */
  void removeTaskFromCache(String taskId, String subsession, String tabSession) throws RPCException;

  /**
   * Planning and reminder for an adhoc TaskClientObject. MainTaskID is used to find TaskClientObject
   * 
   * @param taskClientObject
   * @param openerTabSession
   * @param subsession
   * @return
   * @throws RPCException
   */
  TaskRefinementClientObject saveAdHocTaskPlanning(TaskRefinementClientObject taskClientObject, String openerTabSession, String subsession)
          throws RPCException;

  /**
   * Activates a subtask if possible and returns the parent object
   * 
   * @param task
   * @param bpmSubsession
   * @param subsession
   * @return
   * @throws RPCException
   */
  TaskRefinementClientObject activateAdHocSubtasks(TaskRefinementClientObject task, String bpmSubsession, String subsession)
          throws RPCException;

  /**
   * @param workbasketId
   * @param subsession
   * @return
   * @throws RPCException
   */
  CSBWorkbasketDelegateObject getWorkBasketDelegate(String workbasketId, String subsession) throws RPCException;

  /**
   * @param workbasketid
   * @param delegateObject
   * @param subsessionId
   * @return
   * @throws RPCException
   */
  String updateWordBasketDelegate(String workbasketid, CSBWorkbasketDelegateObject delegateObject, String subsessionId) throws RPCException;

  /**
   * Update the clientobject of the thread after PI api calls
   * 
   * @param transferObject
   * @param subsession
   * @return
   * @throws RPCException
   */
  TaskClientObject updateTaskClientObject(TaskClientObject transferObject, String subsession) throws RPCException;;

  /**
   * Updates the client object after a process instance save.
   * 
   * @param transferObject
   * @param subsession
   * @param tabSession
   * @return
   * @throws RPCException
   */

  TaskClientObject updateTaskClientObjectAfterPiSave(TaskClientObject transferObject, String subsession, String tabSession) throws RPCException;

  /**
   * Checks, for each opener type, whether the user has matching process types. The returned map is
   * keyed by the requested types.
   */
  Map<ProcessInstanceOpenerType, Boolean> hasProcessTypes(List<ProcessInstanceOpenerType> types, String subsession) throws RPCException;

  /**
   * Deletes the tasks whose ids are in taskIds within this session.
   */
  void deleteNonExecutableTasks(CrossVector<String> taskIds, String subsession, String bpmSubSession) throws RPCException;

  /**
   * Update the metadata in the taskClientObject with the updated Server response data
   * 
   * @param transferObject
   * @param subsession
   * @param openerTabSession
   * @throws RPCException
   */
  TaskMetadata updateTaskMetadata(TaskClientObject transferObject, String subsession, String openerTabSession) throws RPCException;

  /**
   * Skip multiple tasks.
   * 
   * @param transferObject
   * @throws RPCException
   */
  ScriptingActionObject skipTasks(BpmTransferObject transferObject) throws RPCException;

  /**
   * @param bpmTransferObject
   * @return
   */
  ScriptingActionObject restartAgentTasks(BpmTransferObject bpmTransferObject) throws RPCException;

  /**
   * @param taskJumpToDialogView
   * @param transferObject
   * @return
   * @throws RPCException
   */
  TaskJumpToDialogView jumpTo(TaskJumpToDialogView taskJumpToDialogView, BpmTransferObject transferObject) throws RPCException;

  /**
   * @param transferObject
   * @return
   * @throws RPCException
   */
  TaskJumpToDialogView getJumpToDialogInformation(BpmTransferObject transferObject) throws RPCException;

  /**
   * @param taskId
   * @param subSession
   * @param openerTabSession
   * @return
   * @throws RPCException
   */
  boolean hasSubtaskPlanningState(String taskId, String subSession, String openerTabSession) throws RPCException;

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
  RatingItem tempSaveRating(String taskId, String tabSession, String subsessionId, RatingItem ratingItem) throws RPCException;

  /**
   * Loads the ratings for a task. sourceTaskId can differ from taskId when ratings are read from
   * another task.
   */
  RatingsResponseObject getRatings(String taskId, String openerTabSession, String subsession, String informationObjectHit) throws RPCException;

  /**
   * Removes a temporarily stored rating. Note that the parameter order differs from
   * tempSaveRating: the creatorId of the rating comes second.
   */
  RatingItem tempDeleteRating(String taskId, String creatorId, String tabSession, String subsessionId) throws RPCException;

  /**
   * Reloads the main information object of a task from the server.
   */
  InformationObject refreshMainInformationObject(String localTaskId, String subsessionId, String sessionId, String userId) throws RPCException;

  /**
   * Returns the id of the information object that matches the task in this workbasket and session.
   */
  String getMatchingInformationObjectId(String completeTaskId, String subsession, String browserId) throws RPCException;

  /**
   * Looks for the recently completed/restored task.
   * 
   * @param taskId
   * @param subsession
   * @return
   * @throws RPCException
   */
  String getCompleteTaskId(String taskId, String subsession) throws RPCException;

  /**
   * Server-call for state-management
   * 
   * @param taskId
   * @param sessionId
   * @param tabUUID
   * @param loadQueryTask
   * @param isLockAutoOpen
   * @return
   * @throws RPCException
   */
  TaskState getTaskOpenState(String taskId, String sessionId, String tabUUID, boolean loadQueryTask, boolean isLockAutoOpen)
          throws RPCException;

  /**
   * Releases the lock of a task. The meaning of the boolean result is not documented here.
   */
  boolean releaseLock(String taskId, String subsession, String openerTabSession) throws RPCException;

  /**
   * Server-call for state-management
   * 
   * @param taskIds
   * @param subsession
   * @param openerTabSession
   * @return
   * @throws RPCException
   */
  Map<String, TaskState> getTaskBasicState(List<String> taskIds, String subsession, String openerTabSession) throws RPCException;

  /**
   * @param selectedTaskId
   * @param subsession
   * @param forceLock
   * @throws RPCException
   */
  void updateTaskStateOnOpenExternalLink(String selectedTaskId, String subsession, boolean forceLock) throws RPCException;

  /**
   * @param transferObject
   * @return
   * @throws RPCException
   */
  TaskRestartProcessInstanceDialogView getRestartProcessInstanceInformation(BpmTransferObject transferObject) throws RPCException;

  /**
   * @param transferObject
   * @param dialogView
   * @throws RPCException
   */
  TaskRestartProcessInstanceDialogView restartProcessInstance(BpmTransferObject transferObject,
          TaskRestartProcessInstanceDialogView dialogView) throws RPCException;

  /**
   * Remove cached instance of task to force reload from server on next refinement open
   * 
   * @param objectId
   * @param subsession
   */
  void removeRefinementTaskFromCache(String objectId, String subsession) throws RPCException;

  /**
   * Works like activateAdHocSubtasks but covers every hierarchy of the refinement object, not just
   * one.
   */
  TaskRefinementClientObject activateAdHocSubtasksForAllHierarchies(TaskRefinementClientObject task, String bpmSubsession,
          String subsession) throws RPCException;

  /**
   * @param taskId
   * @param sessionId
   * @param openerTabSession
   * @param loadTaskIfNotAvailable
   * @return
   * @throws RPCException
   */
  AdditionalElements getFeedEntries(String taskId, String sessionId, String openerTabSession, boolean loadTaskIfNotAvailable) throws RPCException;

  /**
   * @param taskId
   * @param additionalElemts
   * @param sessionId
   * @param openerTabSession
   * @throws RPCException
   */
  void saveUserFeedSettings(String taskId, AdditionalElements additionalElemts, String sessionId, String openerTabSession) throws RPCException;

  /**
   * @param taskIds
   * @param queueId
   * @param queueDisplayName
   * @param queueImageUrl
   * @param sessionId
   * @return
   */
  AutoOpenClientQueue autoOpenTasks(List<String> taskIds, String queueId, String queueDisplayName, String queueImageUrl, String sessionId, String openerTabSession)
          throws RPCException;

  /**
   * @param queueId
   * @param position
   * @param previousPosition
   * @param sessionId
   * @return
   */
  AutoOpenClientQueue executeTaskAutoOpenStep(String queueId, int position, int previousPosition, String sessionId, String openerTabSession) throws RPCException;

  /**
   * @param queueId
   * @param sessionId
   * @return
   * @throws RPCException
   */
  AutoOpenClientQueue getTaskAutoOpenQueue(String queueId, String sessionId) throws RPCException;

  /**
   * @param queueId
   * @return
   * @throws RPCException
   */
  AutoOpenClientQueue cancleTaskAutoOpenQueue(String queueId, String sessionId, String openerTabSession) throws RPCException;

  /**
   * @param queueId
   * @param index
   * @return
   * @throws RPCException
   */
  AutoOpenClientQueue removeTaskAutoOpenQueueElement(String queueId, int index, String sessionId, String openerTabSession) throws RPCException;

  /**
   * @param transferObject
   * @return
   */
  ScriptingActionObject unacceptTask(BpmTransferObject transferObject) throws RPCException;

  /**
   * @param transferObject
   * @return
   */
  TaskRecallDialogView getRecallTaskInformation(BpmTransferObject transferObject) throws RPCException;

  /**
   * @param view
   * @param transferObject
   * @return
   */
  TaskRecallDialogView recallTask(BpmTransferObject transferObject, TaskRecallDialogView view) throws RPCException;

  /**
   * @param uuid
   * @param sessionId
   * @param tabSessionId
   * @param view
   */
  WBSettingsView getDatesForActiveTimeFilter(String uuid, String sessionId, String tabSessionId,
          WBSettingsView view) throws RPCException;

  /**
   * @param sessionId
   * @return
   * @throws RPCException
   */
  DMNModeler getDmnModeler(String sessionId) throws RPCException;

  /**
   * @param dmnDefinitionId
   * @param sessionId
   * @return
   * @throws RPCException
   */
  String getDmnDefinitionCsbUrl(String dmnDefinitionId, String sessionId) throws RPCException;
}
