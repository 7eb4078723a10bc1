/*
 * Runs the scripting hooks attached to workflow task operations and carries data between client
 * dialog views and the scripting dialog objects. Most public entry points pick one scripting
 * source from the BpmTransferObject: the task's own TaskScripting when the request does not come
 * from a list (several entry points also require exactly one task), or the session's
 * GlobalScripting when it comes from a list and global scripting is configured. Each hook returns
 * an IBasicAction, which getScriptingActionObject wraps in a ScriptingActionObject and, through
 * fillMaskState, extends with the open task mask's current controls. Dialog-based operations copy
 * view fields into a dialog implementation, call the hook, then copy the possibly changed values
 * back into the view so the client sees what the script set. Paired name constants pick the
 * "before" or "after" hook of skip, restart and recall inside shared private dispatchers.
 */
package com.sytavia.cube.server.workflow.bpm;

import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.bpm.IBpmService;
import com.sytavia.blueline.bpm.IProcessDisplay;
import com.sytavia.blueline.bpm.IProcessType;
import com.sytavia.blueline.bpm.IReceivers;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.bpm.IWorkbasket;
import com.sytavia.cube.client.objects.ProcessInstanceOpener;
import com.sytavia.cube.client.objects.ProcessInstanceOpenerType;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.workflow.dialogs.processcreate.ProcessClassSelectionDialogView;
import com.sytavia.cube.client.workflow.dialogs.receiverbase.SendToReceiverBaseDialogView;
import com.sytavia.cube.client.workflow.dialogs.taskcomplete.TaskCompleteDialogView;
import com.sytavia.cube.client.workflow.dialogs.taskreassign.TaskReassignDialogView;
import com.sytavia.cube.client.workflow.dialogs.taskrecall.TaskRecallDialogView;
import com.sytavia.cube.client.workflow.dialogs.taskrestartprocess.TaskRestartProcessInstanceDialogView;
import com.sytavia.cube.client.workflow.objects.TaskReceiver;
import com.sytavia.cube.client.workflow.task.BpmTransferObject;
import com.sytavia.cube.client.workflow.task.TaskState;
import com.sytavia.cube.server.common.CubeControlGenerator;
import com.sytavia.cube.server.dms.document.DocumentViewerTabCacheObject;
import com.sytavia.cube.server.recordsmanagement.CubeFolder;
import com.sytavia.cube.server.scripting.ScriptingHelper;
import com.sytavia.cube.server.scripting.context.CreationContextFactory;
import com.sytavia.cube.server.scripting.context.FolderContext;
import com.sytavia.cube.server.scripting.context.NavigationTileContext;
import com.sytavia.cube.server.scripting.context.TaskContext;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.TabCacheObject;
import com.sytavia.cubeHelper.client.scripting.InformationObject;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.api.bpmservice.dialogs.IRecallDialog;
import com.sytavia.evITAWeb.api.bpmservice.dialogs.IRestartProcessInstanceDialog;
import com.sytavia.evITAWeb.api.components.Component;
import com.sytavia.evITAWeb.api.context.IScriptingContext;
import com.sytavia.evITAWeb.api.dialogs.IBaseDialog;
import com.sytavia.evITAWeb.components.search.SearchComponent;
import com.sytavia.evITAWeb.components.task.CubeTaskObject;
import com.sytavia.evITAWeb.components.task.TaskMaskComponent;
import com.sytavia.evITAWeb.cube.CubeHelper;
import com.sytavia.evITAWeb.framework.favorites.Favorite;
import com.sytavia.evITAWeb.scripting.ScriptingBase;
import com.sytavia.evITAWeb.scripting.bpmservice.task.TaskScripting;
import com.sytavia.evITAWeb.scripting.filing.FilingEnvironmentScripting;
import com.sytavia.evITAWeb.scripting.global.GlobalScripting;
import com.sytavia.evITAWeb.workflow.dialogs.TaskCompleteDialogImpl;
import com.sytavia.evITAWeb.workflow.dialogs.TaskDefineReceiverDialogImpl;
import com.sytavia.evITAWeb.workflow.dialogs.TaskDialogObjectMapper;
import com.sytavia.evITAWeb.workflow.dialogs.TaskPlanningDialogImpl;
import com.sytavia.evITAWeb.workflow.dialogs.TaskPriorityImpl;
import com.sytavia.evITAWeb.workflow.dialogs.TaskReassignDialogImpl;
import com.sytavia.evITAWeb.workflow.dialogs.TaskRecallDialogImpl;
import com.sytavia.evITAWeb.workflow.dialogs.TaskRestartProcessInstanceDialogImpl;
import com.sytavia.evITAWeb.workflow.dialogs.TaskSuspendDialogImpl;
import com.sytavia.foldermanager.INode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Static-only helper; every method takes the WebSession explicitly and keeps no state of its own,
 * so calls from different sessions do not share data here.
 */
public class BpmScriptingHelper {
   private static final Logger LOGGER = Logger.getLogger(BpmScriptingHelper.class);
   
   /**
    * Selector strings passed to the private dispatchers and compared with equals to decide which
    * hook to call; they are never used for reflection, so renaming a hook does not require
    * changing them.
    */
   private static final String TASK_SKIP_METHOD = "onSkip";
   private static final String TASK_SKIPPED_METHOD = "onSkipped";
   private static final String PROCESS_INSTANCE_RESTART_METHOD = "onProcessInstanceRestart";
   private static final String PROCESS_INSTANCE_RESTARTED_METHOD = "onProcessInstanceRestarted";
   private static final String TASK_RECALL_METHOD = "onTaskRecall";
   private static final String TASK_RECALLED_METHOD = "onTaskRecalled";
   
   /**
    * Private constructor keeps the class from being instantiated, since all members are static.
    */
   private BpmScriptingHelper() {
   }
   
   /**
    * Runs the completion hook for one task. The view's fields are copied into a fresh
    * TaskCompleteDialogImpl, the task or global script sees and may change it, and the results are
    * written back into the view along with the scripting action. Returns null, and leaves the view
    * untouched, when neither scripting source applies, for example a list request with no global
    * scripting configured.
    */
   public static ScriptingActionObject executeScriptingForComplete(WebSession session, BpmTransferObject bpmTransferObject, ITask task,
           String taskMaskId, TaskCompleteDialogView taskCompleteDialogView) throws EvitaWebException {
       // Both lookups go through BpmHelperForCSB; either may yield null, and the null checks below
       // decide which path runs.
       TaskScripting taskScripting = BpmHelperForCSB.getTaskScripting(task, session);
       TaskMaskComponent taskMaskComponent = BpmHelperForCSB.getTaskMaskComponent(taskMaskId, session);
       TaskCompleteDialogImpl taskCompleteDialog = new TaskCompleteDialogImpl();
       ScriptingActionObject scriptingActionObject = null;
       IBasicAction action = null;
       
       // Task scripting wins for a non-list request that has a script; otherwise a list request
       // falls back to global scripting. The same test is repeated at the inner branch and in
       // getSourceScripting, so the three must stay consistent.
       if((!bpmTransferObject.isFromList() && taskScripting != null) || isGlobalScripting(bpmTransferObject, session)) {
           taskCompleteDialog.setInformation(taskCompleteDialogView.getInfoText());
           taskCompleteDialog.setVisible(taskCompleteDialogView.isDialogVisible());
           // The decision chosen in the view is translated into one of the task's possible
           // decisions before the script sees it, and is translated back into a view decision
           // after the script runs.
           taskCompleteDialog.setDecision(BpmHelperForCSB.getPossibleDecision(taskCompleteDialogView.getDecision(), task));
           taskCompleteDialog.setSelectedReceiver(BpmHelperForCSB.getReceiver(taskCompleteDialogView.getSelectedToReceivers(), session));
           // Collected into a HashSet, so two view entries that resolve to equal receivers reach
           // the script only once.
           Set<IReceivers> selectedCcReceivers = new HashSet<>();
           for(TaskReceiver item : taskCompleteDialogView.getSelectedCcReceivers()){
               selectedCcReceivers.add(BpmHelperForCSB.getReceiver(item, session));
           }
           taskCompleteDialog.setSelectedReceiversForCopy(selectedCcReceivers);
           
           BpmHelperForCSB.logBpmDialogInformation(taskCompleteDialog);
           
           // Inside the outer if, one of these two branches always matches, so action is set by
           // exactly one hook call.
           if(!bpmTransferObject.isFromList() && taskScripting != null) {
               action = taskScripting.onCompleted(taskCompleteDialog, taskMaskComponent);
           } else if(isGlobalScripting(bpmTransferObject, session)) {
               // The parent information object and its selected node give global scripting the
               // context the list was opened from; with no parent object both the node id and the
               // resolved parent are passed on as whatever the helper yields for null.
               InformationObject informationObject = bpmTransferObject.getParentObject();
               String nodeId = null;
               if(informationObject != null) {
                   nodeId = informationObject.getSelectedNode();
               }
               IInformationObject parentObject = BpmHelperForCSB.getParentInformationObject(informationObject, session);
               action = session.getGlobalScripting().onTaskCompleted(task, parentObject, nodeId, taskCompleteDialog, taskMaskComponent);
           }
           
           // Write-back of every dialog field, including visibility, so a script that hides the
           // dialog or preselects receivers changes what the client shows.
           taskCompleteDialogView.setInfoText(taskCompleteDialog.getInformation());
           taskCompleteDialogView.setDialogVisible(taskCompleteDialog.isVisible());
           taskCompleteDialogView.setDecision(BpmHelperForCSB.getDecision(taskCompleteDialog.getDecision(), session));
           taskCompleteDialogView.setSelectedToReceivers(BpmHelperForCSB.getTaskReceiver(taskCompleteDialog.getSelectedReceiver(), session));
           // The order of the CC receivers in the view follows the iteration order of the dialog's
           // copy set, not the order the user chose them in.
           List<TaskReceiver> selectedCcReceivers2 = new LinkedList<>();
           for(IReceivers receiver : taskCompleteDialog.getSelectedReceiversForCopy()) {
               selectedCcReceivers2.add(BpmHelperForCSB.getTaskReceiver(receiver, session));
           } 
           taskCompleteDialogView.setSelectedCcReceivers(selectedCcReceivers2);
           
           // getSourceScripting re-runs the same choice as above and returns the scripting object
           // that produced the action, which the action view is built from.
           scriptingActionObject = getScriptingActionObject(bpmTransferObject, session, BpmScriptingHelper.getSourceScripting(bpmTransferObject, session, taskScripting), action);
           taskCompleteDialogView.setScriptingAction(scriptingActionObject);
       }
       return scriptingActionObject;
   }
   
   /**
    * Prepares task scripting when a task is opened: it gives the script's process view the current
    * display and exclusivity, runs onInit, then stores the display the script may have replaced
    * and any external URL it configured. Does nothing if the session has no scripting
    * configuration or the task has no script.
    */
   public static void executeScriptingForGetTaskOpenState(WebSession session, IProcessDisplay processView, TaskState taskState, CubeTaskObject cubeTaskObject, boolean exclusive)
           throws EvitaWebException {
       TaskScripting taskScripting = null;
       if(session.getScriptingConfig() != null) {
           // A failure to load the task script is logged and swallowed, so opening the task
           // continues without scripting instead of failing.
           try {
               taskScripting = cubeTaskObject.getScripting();
           } catch (EvitaWebException e) {
               LOGGER.error("", e);
           }  
       }
       if(taskScripting != null) {
           // The process view is cast to TaskView; the display must be set before onInit so the
           // script starts from the server's display.
           TaskView taskView = (TaskView) taskScripting.getProcessView();
           taskView.setProcessDisplay(processView);
           taskView.setExclusivelyOpen(exclusive);
           taskScripting.onInit();
           // Copied back after onInit because the script may have swapped or modified the display
           // object.
           cubeTaskObject.setProcessDisplay(taskView.getProcessDisplay());
           if(taskScripting.getProcessView().getExternalConfiguration().getOpenURLConfiguration().getURL() != null) {
               String url = taskScripting.getProcessView().getExternalConfiguration().getOpenURLConfiguration().getURL().toString();
               // An empty URL string is ignored, so only a non-empty URL sets the task state's
               // external URL.
               if(url != null && url.compareTo("") != 0) {
                   taskState.setExternalURL(url);                    
               }
           }
       }
   }

   /**
    * Entry point for the suspend or reminder dialog hook. A non-list request with exactly one task
    * uses task scripting; a list request uses global scripting if configured; any other
    * combination, such as a non-list request with two tasks, returns null and runs no script.
    */
   public static ScriptingActionObject executeScriptingForGetTaskReminderDialogInformation(WebSession session, BpmTransferObject bpmTransferObject, 
           List<ITask> tasks, TaskSuspendDialogImpl taskSuspendDialog) throws EvitaWebException {
       ScriptingActionObject scriptingActionObject = null;
       if (isFromTaskTab(bpmTransferObject, tasks)) {
           scriptingActionObject = executeTaskScriptingForGetTaskReminderDialogInformation(session, bpmTransferObject, tasks, taskSuspendDialog);
       } else if (isGlobalScripting(bpmTransferObject, session)) {
           scriptingActionObject = executeGlobalScriptingForGetTaskReminderDialogInformation(session, bpmTransferObject, tasks, taskSuspendDialog);
       }
       return scriptingActionObject;
   }

   /**
    * Global variant: resolves the list's parent object and selected node, then passes all selected
    * tasks to onTaskSuspend at once, unlike the task variant, which sees only one task.
    */
   private static ScriptingActionObject executeGlobalScriptingForGetTaskReminderDialogInformation(WebSession session, BpmTransferObject bpmTransferObject,
           List<ITask> tasks, TaskSuspendDialogImpl taskSuspendDialog) throws EvitaWebException {
       InformationObject informationObject = bpmTransferObject.getParentObject();
       GlobalScripting globalScripting = session.getGlobalScripting();
       String infoObjectId = null;
       String nodeId = null;
       if (informationObject != null) {
           infoObjectId = informationObject.getId();
           nodeId = informationObject.getSelectedNode();
       }
       IInformationObject parentObject = BpmHelperForCSB.getParentInformationObject(informationObject, session);
       
       // The debug strings join all task ids and the dialog text, so they are built only when
       // debug logging is enabled; the before and after lines let a log reader see what the script
       // changed in the dialog.
       if (LOGGER.isDebugEnabled()) {
           LOGGER.debug("before onSuspend for tasks= " + Arrays.toString(bpmTransferObject.getTaskIds().toArray()) + ", "
                   + getBasicScriptingLogString(infoObjectId, nodeId, taskSuspendDialog));
       }
       IBasicAction action = globalScripting.onTaskSuspend(tasks, parentObject, nodeId, taskSuspendDialog);
       if (LOGGER.isDebugEnabled()) {
           LOGGER.debug("after onSuspend for tasks= " + Arrays.toString(bpmTransferObject.getTaskIds().toArray()) + ", "
                   + getBasicScriptingLogString(infoObjectId, nodeId, taskSuspendDialog));
       }

       return getScriptingActionObject(bpmTransferObject, session, globalScripting, action);
   }

   /**
    * Task variant for the suspend hook; called only after isFromTaskTab confirmed exactly one
    * task.
    */
   private static ScriptingActionObject executeTaskScriptingForGetTaskReminderDialogInformation(WebSession session, BpmTransferObject bpmTransferObject,
           List<ITask> tasks, TaskSuspendDialogImpl taskSuspendDialog) throws EvitaWebException {
       ScriptingActionObject scriptingActionObject = null;
       // The task id is taken from the transfer object's id list rather than from the task itself,
       // so the list must have at least one entry and its first id must name the open mask.
       String taskId = bpmTransferObject.getTaskIds().get(0);
       TaskScripting taskScripting = BpmHelperForCSB.getTaskScripting(tasks.get(0), session);
       TaskMaskComponent taskMaskComponent = BpmHelperForCSB.getTaskMaskComponent(taskId, session);
       IBasicAction action = null;

       if (taskScripting != null) {
           if (taskMaskComponent != null) {
               // The client's current control values are stored into the mask before the hook, so
               // the script reads what the user has typed rather than the last saved state.
               taskMaskComponent.store(bpmTransferObject.getControls());
           }
           if (LOGGER.isDebugEnabled()) {
               LOGGER.debug("before onTaskSuspend for taskId= " + taskId + ", dlg= " + taskSuspendDialog);
           }
           action = taskScripting.onSuspend(taskSuspendDialog, taskMaskComponent);
           if (LOGGER.isDebugEnabled()) {
               LOGGER.debug("after onTaskSuspend for taskId= " + taskId + ", dlg= " + taskSuspendDialog);
           }
           // A script-less task yields null here, which the caller returns unchanged.
           scriptingActionObject = getScriptingActionObject(bpmTransferObject, session, taskScripting, action);
       }
       return scriptingActionObject;
   }

   /**
    * Entry point for the priority hook, using the same single-task or global-list routing as the
    * suspend entry point and returning null when neither applies.
    */
   public static ScriptingActionObject executeScriptingForSetPriority(WebSession session, BpmTransferObject bpmTransferObject, List<ITask> tasks,
           TaskPriorityImpl taskPriority) throws EvitaWebException {
       ScriptingActionObject scriptingActionObject = null;
       if (isFromTaskTab(bpmTransferObject, tasks)) {
           scriptingActionObject = executeTaskScriptingForSetPriority(session, bpmTransferObject, tasks, taskPriority);          
        } else if (isGlobalScripting(bpmTransferObject, session)) {
           scriptingActionObject = executeGlobalScriptingForSetPriority(session, bpmTransferObject, tasks, taskPriority);
        }
        return scriptingActionObject;
   }

   /**
    * Global variant: the priority object is not an IBaseDialog, so the log string is built with a
    * null dialog and the priority appended separately.
    */
   private static ScriptingActionObject executeGlobalScriptingForSetPriority(WebSession session, BpmTransferObject bpmTransferObject, List<ITask> tasks, TaskPriorityImpl taskPriority) throws EvitaWebException {
       InformationObject informationObject = bpmTransferObject.getParentObject();
       GlobalScripting globalScripting = session.getGlobalScripting();
       String infoObjectId = null;
       String nodeId = null;
       if (informationObject != null) {
           infoObjectId = informationObject.getId();
           nodeId = informationObject.getSelectedNode();
       }
       IInformationObject parentObject = BpmHelperForCSB.getParentInformationObject(informationObject, session);
       
       if (LOGGER.isDebugEnabled()) {
           LOGGER.debug("before onTaskPrioritySet for tasks= " + Arrays.toString(bpmTransferObject.getTaskIds().toArray()) + ", "
                   + getBasicScriptingLogString(infoObjectId, nodeId, null) + ",taskPriority=" + taskPriority);
       }
       IBasicAction action = globalScripting.onTaskPrioritySet(tasks, parentObject, nodeId, taskPriority);
       if (LOGGER.isDebugEnabled()) {
           LOGGER.debug("after onTaskPrioritySet for tasks= " + Arrays.toString(bpmTransferObject.getTaskIds().toArray()) + ", "
                   + getBasicScriptingLogString(infoObjectId, nodeId, null) + ",taskPriority=" + taskPriority);
       }
       return getScriptingActionObject(bpmTransferObject, session, globalScripting, action);
   }

   /**
    * Task variant for the priority hook: stores the mask controls, runs onSetPriority with the
    * priority object the script may change, and wraps the resulting action.
    */
   private static ScriptingActionObject executeTaskScriptingForSetPriority(WebSession session, BpmTransferObject bpmTransferObject, List<ITask> tasks, TaskPriorityImpl taskPriority) throws EvitaWebException {
       ScriptingActionObject scriptingActionObject = null;
       IBasicAction action = null;
       String taskId = bpmTransferObject.getTaskIds().get(0);
       TaskScripting taskScripting = BpmHelperForCSB.getTaskScripting(tasks.get(0), session);
       TaskMaskComponent taskMaskComponent = BpmHelperForCSB.getTaskMaskComponent(taskId, session);
       if (taskScripting != null) {
           if (taskMaskComponent != null) {
               taskMaskComponent.store(bpmTransferObject.getControls());
          }
           if (LOGGER.isDebugEnabled()) {
               LOGGER.debug("before onTaskPrioritySet for taskId= " + taskId + ", taskPriority=" + taskPriority);
           }
           action = taskScripting.onSetPriority(taskPriority, taskMaskComponent);
           if (LOGGER.isDebugEnabled()) {
               LOGGER.debug("after onTaskPrioritySet for taskId= " + taskId + ", taskPriority=" + taskPriority);
           }
           scriptingActionObject = getScriptingActionObject(bpmTransferObject, session, taskScripting, action);
       }
       return scriptingActionObject;
   }

   /**
    * Entry point for the planning dialog, with the same routing rules as the suspend and priority
    * entry points.
    */
   public static ScriptingActionObject executeScriptingForTaskPlanningDialogInformation(WebSession session, BpmTransferObject bpmTransferObject,
           List<ITask> tasks, TaskPlanningDialogImpl taskPlanningDialog) throws EvitaWebException {
       ScriptingActionObject scriptingActionObject = null;
       if (isFromTaskTab(bpmTransferObject, tasks)) {
           scriptingActionObject = executeTaskScriptingForTaskPlanningDialogInformation(session, bpmTransferObject, tasks, taskPlanningDialog);          
        } else if (isGlobalScripting(bpmTransferObject, session)) {
           scriptingActionObject = executeGlobalScriptingForTaskPlanningDialogInformation(session, bpmTransferObject, tasks, taskPlanningDialog);
        }
        return scriptingActionObject;
   }

   /**
    * Global variant: note that the planning dialog is handed to onTaskScheduling on global
    * scripting, while the log text calls the event onTaskPlanning.
    */
   private static ScriptingActionObject executeGlobalScriptingForTaskPlanningDialogInformation(WebSession session, BpmTransferObject bpmTransferObject,
           List<ITask> tasks, TaskPlanningDialogImpl taskPlanningDialog) throws EvitaWebException {
       InformationObject informationObject = bpmTransferObject.getParentObject();
       GlobalScripting globalScripting = session.getGlobalScripting();
       String infoObjectId = null;
       String nodeId = null;
       if (informationObject != null) {
           infoObjectId = informationObject.getId();
           nodeId = informationObject.getSelectedNode();
       }
       IInformationObject parentObject = BpmHelperForCSB.getParentInformationObject(informationObject, session);
       
       if (LOGGER.isDebugEnabled()) {
           LOGGER.debug("before onTaskPlanning for tasks= " + Arrays.toString(bpmTransferObject.getTaskIds().toArray()) + ", "
                   + getBasicScriptingLogString(infoObjectId, nodeId, taskPlanningDialog));
       }
       IBasicAction action = globalScripting.onTaskScheduling(tasks, parentObject, nodeId, taskPlanningDialog);
       if (LOGGER.isDebugEnabled()) {
           LOGGER.debug("after onTaskPlanning for tasks= " + Arrays.toString(bpmTransferObject.getTaskIds().toArray()) + ", "
                   + getBasicScriptingLogString(infoObjectId, nodeId, taskPlanningDialog));
       }
       
       return getScriptingActionObject(bpmTransferObject, session, globalScripting, action);
   }

   /**
    * Task variant: stores mask controls, then calls onScheduling with the planning dialog and mask
    * so the script can adjust both.
    */
   private static ScriptingActionObject executeTaskScriptingForTaskPlanningDialogInformation(WebSession session, BpmTransferObject bpmTransferObject,
           List<ITask> tasks, TaskPlanningDialogImpl taskPlanningDialog) throws EvitaWebException {
       ScriptingActionObject scriptingActionObject = null;
       IBasicAction action = null;
       String taskId = bpmTransferObject.getTaskIds().get(0);
       TaskScripting taskScripting = BpmHelperForCSB.getTaskScripting(tasks.get(0), session);
       TaskMaskComponent taskMaskComponent = BpmHelperForCSB.getTaskMaskComponent(taskId, session);
       if (taskScripting != null) {
           if (taskMaskComponent != null) {
               taskMaskComponent.store(bpmTransferObject.getControls());
          }
           if (LOGGER.isDebugEnabled()) {
               LOGGER.debug("before onTaskPlanning for taskId= " + taskId + ", dlg=" + taskPlanningDialog);
           }
           action = taskScripting.onScheduling(taskPlanningDialog, taskMaskComponent);
           if (LOGGER.isDebugEnabled()) {
               LOGGER.debug("after onTaskPlanning for taskId= " + taskId + ", dlg=" + taskPlanningDialog);
           }
           scriptingActionObject = getScriptingActionObject(bpmTransferObject, session, taskScripting, action);
       }
       return scriptingActionObject;
   }

   /**
    * Runs the reassign hook and places the resulting action on the reassign view instead of
    * returning it. The view gets a scripting action only when a hook actually ran; a single task
    * without a script, or a list request without global scripting, leaves the view unchanged.
    */
   public static void executeScriptingOnAssign(WebSession session, BpmTransferObject bpmTransferObject, List<ITask> tasks,
           TaskReassignDialogView taskReassignDialogView, TaskReassignDialogImpl taskReassignDialog) throws EvitaWebException {
        IBasicAction action = null;
        boolean shouldExecute = false;
        ScriptingBase scriptingBase = null;
       
       if (isFromTaskTab(bpmTransferObject, tasks)) {
           String taskId = bpmTransferObject.getTaskIds().get(0);
           TaskScripting taskScripting = BpmHelperForCSB.getTaskScripting(tasks.get(0), session);
           TaskMaskComponent taskMaskComponent = BpmHelperForCSB.getTaskMaskComponent(taskId, session);
           // Unlike the other task-level paths, the mask controls are not stored here before the
           // hook, so the script sees the mask's last stored values.
           if (taskScripting != null && !bpmTransferObject.isFromList()) {
               shouldExecute = true;
               scriptingBase = taskScripting;
               BpmHelperForCSB.logBpmDialogInformation(taskReassignDialog);
               action = taskScripting.onAssigned(taskReassignDialog, taskMaskComponent);
           }
       } else if (isGlobalScripting(bpmTransferObject, session)) {
           shouldExecute = true;
           scriptingBase = session.getGlobalScripting();
           InformationObject informationObject = bpmTransferObject.getParentObject();
           String nodeId = null;
           if (informationObject != null) {
               nodeId = informationObject.getSelectedNode();
           }
           IInformationObject parentObject = BpmHelperForCSB.getParentInformationObject(informationObject, session);
           
           BpmHelperForCSB.logBpmDialogInformation(taskReassignDialog);
           // Global scripting receives the whole task list together with the list's parent object
           // and node.
           action = session.getGlobalScripting().onTaskAssigned(tasks, parentObject, nodeId, taskReassignDialog);
       }
       
       if(shouldExecute) {
           taskReassignDialogView.setScriptingAction(getScriptingActionObject(bpmTransferObject, session, scriptingBase, action));
       }
   }

   /**
    * Runs the receiver-selection startup hook of the task's script when the send-to-receiver
    * dialog opens. The view is mapped into a TaskDefineReceiverDialogImpl, the script may change
    * it, and the changes are mapped back unless the script asked to stop further processing.
    */
   public static void executeScriptingStartReceiverDialogInformation(WebSession session, CubeTaskObject cubeTaskObject,
           BpmTransferObject bpmTransferObject, SendToReceiverBaseDialogView sendToReceiverDialogView)
           throws EvitaWebException {     
       TaskScripting taskScripting = cubeTaskObject.getScripting();
       if(taskScripting != null) {
           TaskDefineReceiverDialogImpl taskDefineReceiverDialog = TaskDialogObjectMapper.mapValuesToTaskDefineReceiverDialogImpl(sendToReceiverDialogView, session);
           // The mask is looked up by the task object's own id, not by the transfer object's task
           // ids.
           TaskMaskComponent taskMaskComponent = BpmHelperForCSB.getTaskMaskComponent(cubeTaskObject.getTaskId(), session);
           if (taskMaskComponent != null) {
               taskMaskComponent.store(bpmTransferObject.getControls());
          }
           
           BpmHelperForCSB.logBpmDialogInformation(taskDefineReceiverDialog);
           IBasicAction action = taskScripting.onStartupReceiverSelect(taskDefineReceiverDialog, taskMaskComponent);
           // On a stop-further-action result the view keeps its original values, so partial edits
           // made by the script are discarded.
           if (!ScriptingHelper.isStopFurtherAction(action)) {
               TaskDialogObjectMapper.mapValuesToView(sendToReceiverDialogView, taskDefineReceiverDialog, session);
           }
           // The scripting action is set on the view even when the script stopped further action,
           // so the client still receives that action.
           sendToReceiverDialogView.setScriptingAction(getScriptingActionObject(bpmTransferObject, session, taskScripting, action));
       }
   }

   /**
    * Prepares the scripting context before a new process instance is started from the process
    * class selection dialog. The opener type decides the origin context placed on the task's
    * scripting context and the source type and operation type handed to the script; the script
    * then runs onInit and may set an external URL on the dialog.
    */
   public static void executeTaskScriptingForPrepareProcessInstance(WebSession session, BpmTransferObject bpmTransferObject, CubeTaskObject cubeTaskObject,
           IWorkbasket workbasket, ProcessClassSelectionDialogView processClassSelectionDialog) throws EvitaWebException {
       TaskContext scriptingContext = cubeTaskObject.getScriptingContext();
       // Defaults for openers without a parent object: empty ids, source type 0 and an UNKNOWN
       // operation type; only the workbasket and folder branches change the source type and
       // operation type.
       String parentId = "";
       String parentNodeId = "";
       int sourceType = 0;
       FilingEnvironmentScripting.FilingOperationType sourceOperationType = FilingEnvironmentScripting.FilingOperationType.UNKNOWN;
       
       if (bpmTransferObject.getParentObject() != null) {
           parentId = bpmTransferObject.getParentObject().getId();
           parentNodeId = bpmTransferObject.getParentObject().getSelectedNode();
       }
    
       // The explicit type comparisons come before the ifFrom... predicates, so a type matching
       // both is handled by the earlier branch; reordering would change which origin context is
       // built.
       if(ProcessInstanceOpenerType.WORKBASKET.equals(processClassSelectionDialog.getType())) {
           sourceType = 4;
           sourceOperationType = FilingEnvironmentScripting.FilingOperationType.WORKITEM_IN_WORKBASKET;
           scriptingContext.setOrigin(CreationContextFactory.createWorkbasketContext(workbasket));
       } else if (ProcessInstanceOpenerType.FOLDER.equals(processClassSelectionDialog.getType())) {
           sourceType = 3;
           sourceOperationType = FilingEnvironmentScripting.FilingOperationType.WORKITEM_IN_RECORDNODE;
           FolderContext folderContext = CreationContextFactory.createFolderContext(session, parentId, parentNodeId);
           // For a folder opener the folder context gets, as its own origin, the source context
           // the folder's script was created from, if the folder is loaded and has one, giving a
           // chain of origins.
           setSourceContextOrigin(parentId, folderContext, session);
           scriptingContext.setOrigin(folderContext);
       } else if (ProcessInstanceOpenerType.NAVIGATION_TILE_ACTION.equals(processClassSelectionDialog.getType())) {
           NavigationTileContext navigationTileContext = CreationContextFactory.createNavigationTileContext(session, processClassSelectionDialog.getNavigationTileInformation());
           scriptingContext.setOrigin(navigationTileContext);
       } else if (processClassSelectionDialog.getType().ifFromRecordNode()) {
           scriptingContext.setOrigin(CreationContextFactory.createFolderContext(session, parentId, parentNodeId));
       } else if (processClassSelectionDialog.getType().ifFromTaskAtachments()) {
           ITask selectedTask = null;
           // For task-attachment openers the parent id is used as a task id to find the task's
           // session object; if none is found the task context is created with a null task.
           CubeTaskObject sessionObject = CubeTaskObject.getTaskSessionObject(session, parentId);
           if (sessionObject != null) {
               selectedTask = sessionObject.getTask();
           }
           scriptingContext.setOrigin(CreationContextFactory.createTaskContext(selectedTask));
       } else if(processClassSelectionDialog.getType().ifFromTasksListInWorkbasket()){
           scriptingContext.setOrigin(CreationContextFactory.createWorkbasketContext(workbasket));
       } else {
           // Opener types matching no branch set no origin; only the operation type, still UNKNOWN
           // here, is recorded on the context.
           scriptingContext.setSourceOperationType(sourceOperationType);
       }
       
       TaskScripting taskScripting = cubeTaskObject.getScripting();
       if (taskScripting != null) {
            // Source information and context must be set before onInit so the script can read
            // where the process instance was started from.
            taskScripting.setSourceInformation(parentId, parentNodeId, sourceType, sourceOperationType);
            taskScripting.setSourceContext(scriptingContext);
            TaskView taskView = (TaskView) taskScripting.getProcessView();
            taskView.setProcessDisplay(cubeTaskObject.getProcessDisplay());
            taskScripting.onInit();
            // As when opening a task, the display is copied back because the script may replace it
            // during onInit.
            cubeTaskObject.setProcessDisplay(taskView.getProcessDisplay());

            String url = getExternalUrlFromTaskScripting(taskScripting);
            // getExternalUrlFromTaskScripting returns an empty string when no URL is configured,
            // and the dialog is left unchanged in that case.
            if (!url.isEmpty()) {
                processClassSelectionDialog.setExternalURL(url);
            }
        }
   }
   
   /**
    * Returns the script's configured open URL as a string, or an empty string when none is set, so
    * callers never receive null.
    */
   private static String getExternalUrlFromTaskScripting(TaskScripting taskScripting){
       String url = "";
       if (taskScripting.getProcessView().getExternalConfiguration().getOpenURLConfiguration().getURL() != null) {
           url = taskScripting.getProcessView().getExternalConfiguration().getOpenURLConfiguration().getURL().toString();               
       }
       return url;
   }
   
   /**
    * Looks up the folder by id in the session; when the folder or its scripting context is missing
    * the folder context keeps whatever origin it already has.
    */
   private static void setSourceContextOrigin(String parentId, FolderContext folderContext,
           WebSession session) {
       CubeFolder folderById = session.getFolderById(parentId);
       if (folderById != null && folderById.getScriptingContext() != null) {
           folderContext.setOrigin(folderById.getScriptingContext().getSourceContext());
       }
   }

    /**
     * Shared dispatcher for the skip hooks; methodName picks onSkip or onSkipped. A single
     * non-list task uses its own script, a list uses global scripting. A null action from either
     * path, or no matching path, yields a null result, so the caller cannot tell "script returned
     * nothing" from "no script ran".
     */
    private static ScriptingActionObject executeScriptingOnSkip(WebSession session, BpmTransferObject bpmTransferObject, List<ITask> tasks, String methodName)
           throws EvitaWebException {
       ScriptingActionObject scriptingActionObject = null;
       IBasicAction action = null;
       ScriptingBase scriptingBase = null;
       
       if (isFromTaskTab(bpmTransferObject, tasks)) {
           String taskId = bpmTransferObject.getTaskIds().get(0);
           TaskScripting taskScripting = BpmHelperForCSB.getTaskScripting(tasks.get(0), session);
           TaskMaskComponent taskMaskComponent = BpmHelperForCSB.getTaskMaskComponent(taskId, session);
           if (taskScripting != null) {
               if (taskMaskComponent != null) {
                   taskMaskComponent.store(bpmTransferObject.getControls());
              }
               scriptingBase = taskScripting;
               // For the task path only TASK_SKIP_METHOD calls a hook; with TASK_SKIPPED_METHOD
               // executeTaskSkipAction returns null and this method returns null.
               action = executeTaskSkipAction(taskScripting, taskMaskComponent, methodName);
           }
       } else if (isGlobalScripting(bpmTransferObject, session)) {
           InformationObject informationObject = bpmTransferObject.getParentObject();
           scriptingBase = session.getGlobalScripting();
           String nodeId = null;
           if (informationObject != null) {
               nodeId = informationObject.getSelectedNode();
           }
           IInformationObject parentObject = BpmHelperForCSB.getParentInformationObject(informationObject, session);
           // Global scripting supports both skip hooks and gets the whole task list.
           action = executeGlobalTaskSkipAction(session, tasks, parentObject, nodeId, methodName);
       }

       if (action != null) {
           scriptingActionObject = getScriptingActionObject(bpmTransferObject, session, scriptingBase, action);
       }

       return scriptingActionObject;
   }

   /**
    * Chooses the global skip hook by name; any other name returns null without calling scripting.
    */
   private static IBasicAction executeGlobalTaskSkipAction(WebSession session, List<ITask> tasks, IInformationObject parentObject, String nodeId,
           String methodName) throws EvitaWebException {
       IBasicAction action = null;
        if (TASK_SKIP_METHOD.equals(methodName)) {
            action = session.getGlobalScripting().onTaskSkip(tasks, parentObject, nodeId);
        } else if (TASK_SKIPPED_METHOD.equals(methodName)) {
            action = session.getGlobalScripting().onTaskSkipped(tasks, parentObject, nodeId);
        }
        return action;
   }

   /**
    * Task scripts are only offered onSkip here; every other method name, including
    * TASK_SKIPPED_METHOD, returns null.
    */
   private static IBasicAction executeTaskSkipAction(TaskScripting taskScripting, TaskMaskComponent taskMaskComponent, String methodName)
           throws EvitaWebException {
       IBasicAction action = null;
       if (TASK_SKIP_METHOD.equals(methodName)) {
           action = taskScripting.onSkip(taskMaskComponent);
       }
       return action;
   }

   /**
    * Called after tasks were skipped; only the global-scripting path can produce an action for
    * this event.
    */
   public static ScriptingActionObject executeScriptingOnSkipped(WebSession session, BpmTransferObject bpmTransferObject, List<ITask> tasks) throws EvitaWebException {
       return executeScriptingOnSkip(session, bpmTransferObject, tasks, TASK_SKIPPED_METHOD);
   }
   
   /**
    * Called before tasks are skipped; both task and global scripting can return an action.
    */
   public static ScriptingActionObject executeScriptingOnSkip(WebSession session, BpmTransferObject bpmTransferObject, List<ITask> tasks) throws EvitaWebException {
       return executeScriptingOnSkip(session, bpmTransferObject, tasks, TASK_SKIP_METHOD);
   }

   /**
    * Adds the open task mask's controls to the scripting result so the client can redraw fields a
    * script changed. Applies only to a non-list request with at least one task id, and only if
    * that first task has a session object with a mask; otherwise the result is left without mask
    * data and changeMask stays unset.
    */
   public static void fillMaskState(BpmTransferObject bpmTransferObject, WebSession session, ScriptingActionObject scriptingActionObject) throws EvitaWebException {
       if(!bpmTransferObject.isFromList() && !bpmTransferObject.getTaskIds().isEmpty()) {
           CubeTaskObject cubeTaskObject = CubeTaskObject.getTaskSessionObject(session, bpmTransferObject.getTaskIds().get(0));
           if (cubeTaskObject != null && cubeTaskObject.getTaskMaskComponent() != null) {
               // The controls are rebuilt from the server-side mask component, so values the
               // script wrote into the mask reach the client.
               scriptingActionObject.getMask().setControlsTransferObject(CubeControlGenerator.createCubeControlsFromevITAWebControls(bpmTransferObject.getTabSession(), cubeTaskObject.getTaskMaskComponent(), false));
               scriptingActionObject.setChangeMask(true);
           }
       }
   }

   /**
    * Common wrapper for every hook result: builds the action view against the opener tab, then
    * fills mask state. The action may be null, and the scripting source may be null when no hook
    * ran, both of which are passed to CubeHelper as is.
    */
   public static ScriptingActionObject getScriptingActionObject(BpmTransferObject bpmTransferObject, WebSession session, ScriptingBase scripting, IBasicAction action) throws EvitaWebException {
       ScriptingActionObject scriptingActionObject = new ScriptingActionObject();
       scriptingActionObject.setScriptingActionView(CubeHelper.getScriptingActionView(session, bpmTransferObject.getOpenerTabSession(), scripting, action, null));
       fillMaskState(bpmTransferObject, session, scriptingActionObject);
       return scriptingActionObject;
   }

   /**
    * Returns the scripting object matching the routing used by executeScriptingForComplete: the
    * task script for a non-list request with a script, global scripting for a list request, or
    * null otherwise.
    */
   public static ScriptingBase getSourceScripting(BpmTransferObject bpmTransferObject, WebSession session, TaskScripting taskScripting) {
       ScriptingBase scripting = null;
       if (!bpmTransferObject.isFromList() && taskScripting != null) {
           scripting = taskScripting;
        } else if (isGlobalScripting(bpmTransferObject, session)) {
           scripting = session.getGlobalScripting();
        }
       return scripting;
   }

   /**
    * A list request counts as global only when the session has global scripting; a list request
    * without it runs no script at all.
    */
   private static boolean isGlobalScripting(BpmTransferObject bpmTransferObject, WebSession session) {
       return bpmTransferObject.isFromList() && session.getGlobalScripting() != null;
   }

   /**
    * True only for a non-list request with exactly one task; an empty list or several tasks route
    * the request elsewhere or nowhere.
    */
   private static boolean isFromTaskTab(BpmTransferObject bpmTransferObject, List<ITask> tasks) {
       return !bpmTransferObject.isFromList() && tasks.size()==1;
   }

   /**
    * Called when the restart dialog is being initialised, so the script can preset receivers or
    * hide the dialog.
    */
   public static void executeScriptingOnInitializeRestartProcessInstanceInformation(WebSession session, ITask task, String taskMaskId,
           BpmTransferObject bpmTransferObject, TaskRestartProcessInstanceDialogView restartProcessInstanceDialogView) throws EvitaWebException {
       executeScriptingForRestartProcessInstance(session, task, taskMaskId, bpmTransferObject, restartProcessInstanceDialogView, PROCESS_INSTANCE_RESTART_METHOD);
   }

   /**
    * Called when the restart is carried out, after the user confirmed the dialog.
    */
   public static void executeScriptingOnExecuteRestartProcessInstance(WebSession session, ITask task, String taskMaskId,
           BpmTransferObject bpmTransferObject, TaskRestartProcessInstanceDialogView restartProcessInstanceDialogView) throws EvitaWebException {
       executeScriptingForRestartProcessInstance(session, task, taskMaskId, bpmTransferObject, restartProcessInstanceDialogView, PROCESS_INSTANCE_RESTARTED_METHOD);
   }

   /**
    * Shared restart dispatcher. Unlike the skip and recall paths, it does not require a
    * single-task list because it receives one task directly. The dialog is built before branching
    * and mapped back to the view afterwards even when no script ran, so the view is always
    * refreshed from the dialog.
    */
   private static void executeScriptingForRestartProcessInstance(WebSession session, ITask task, String taskMaskId,
           BpmTransferObject bpmTransferObject, TaskRestartProcessInstanceDialogView restartProcessInstanceDialogView, String methodName) throws EvitaWebException {
       IBasicAction action = null;
        boolean shouldExecute = false;
        ScriptingBase scriptingBase = null;
        // Mapping first means both scripting paths see the same dialog object with the user's
        // current selection and receiver list.
        IRestartProcessInstanceDialog restartProcessInstanceDialog = mappingProcessInstanceRestartViewToDialog(session, restartProcessInstanceDialogView);
        
       if (!bpmTransferObject.isFromList()) {
           TaskScripting taskScripting = BpmHelperForCSB.getTaskScripting(task, session);
           TaskMaskComponent taskMaskComponent = BpmHelperForCSB.getTaskMaskComponent(taskMaskId, session);
           if (taskScripting != null) {
               if (taskMaskComponent != null) {
                   taskMaskComponent.store(bpmTransferObject.getControls());
              }
               scriptingBase = taskScripting;
               
               BpmHelperForCSB.logBpmDialogInformation(restartProcessInstanceDialog);
               // shouldExecute is set after the hook returns; an exception from the hook
               // propagates and leaves the view without a scripting action.
               action = executeTaskProcessInstanceRestartAction(taskScripting, taskMaskComponent, restartProcessInstanceDialog, methodName);
               shouldExecute = true;
           }
       } else if (isGlobalScripting(bpmTransferObject, session) ) {
           InformationObject informationObject = bpmTransferObject.getParentObject();
           scriptingBase = session.getGlobalScripting();
           String nodeId = null;
           if (informationObject != null) {
               nodeId = informationObject.getSelectedNode();
           }
           IInformationObject parentObject = BpmHelperForCSB.getParentInformationObject(informationObject, session);
           BpmHelperForCSB.logBpmDialogInformation(restartProcessInstanceDialog);
           action = executeGlobalProcessInstanceRestartAction(session, task, parentObject, nodeId, restartProcessInstanceDialog, methodName);
           shouldExecute = true;
       }

       // Runs regardless of which branch ran, re-deriving the view's receivers from the dialog; a
       // script that removed a possible receiver removes it from the view too.
       mappingProcessInstanceRestartDialogToView(session, restartProcessInstanceDialog, restartProcessInstanceDialogView);
       
       if (shouldExecute) {
           restartProcessInstanceDialogView.setScriptingAction(getScriptingActionObject(bpmTransferObject, session, scriptingBase, action));
       }
   }

   /**
    * Chooses the global restart hook by name; an unknown name returns null without calling
    * scripting.
    */
   private static IBasicAction executeGlobalProcessInstanceRestartAction(WebSession session, ITask task, IInformationObject parentObject, String nodeId,
           IRestartProcessInstanceDialog restartProcessInstanceDialog, String methodName) throws EvitaWebException {
       IBasicAction action = null;
       if (PROCESS_INSTANCE_RESTART_METHOD.equals(methodName)) {
           action = session.getGlobalScripting().onProcessInstanceRestart(task, parentObject, nodeId, restartProcessInstanceDialog);
       } else if (PROCESS_INSTANCE_RESTARTED_METHOD.equals(methodName)) {
           action = session.getGlobalScripting().onProcessInstanceRestarted(task, parentObject, nodeId, restartProcessInstanceDialog);
       }
       return action;
   }

   /**
    * Chooses the task-level restart hook by name; both restart hooks are available to task
    * scripts, unlike the skip hooks.
    */
   private static IBasicAction executeTaskProcessInstanceRestartAction(TaskScripting taskScripting, TaskMaskComponent taskMaskComponent,
           IRestartProcessInstanceDialog restartProcessInstanceDialog, String methodName) throws EvitaWebException {
       IBasicAction action = null;
        if (PROCESS_INSTANCE_RESTART_METHOD.equals(methodName)) {
            action = taskScripting.onProcessInstanceRestart(restartProcessInstanceDialog, taskMaskComponent);
        } else if (PROCESS_INSTANCE_RESTARTED_METHOD.equals(methodName)) {
            action = taskScripting.onProcessInstanceRestarted(restartProcessInstanceDialog, taskMaskComponent);
        }
       return action;
   }
   
   /**
    * Builds a restart dialog from the view: visibility, the selected receiver, and the offered
    * receivers. Receivers are resolved through BpmHelperForCSB and de-duplicated in a HashSet
    * before being added to the dialog's possible receivers.
    */
   public static IRestartProcessInstanceDialog mappingProcessInstanceRestartViewToDialog(WebSession session, TaskRestartProcessInstanceDialogView restartProcessInstanceDialogView) throws EvitaWebException {
       TaskRestartProcessInstanceDialogImpl restartProcessInstanceDialog = new TaskRestartProcessInstanceDialogImpl();
       restartProcessInstanceDialog.setVisible(restartProcessInstanceDialogView.isDialogVisible());
       restartProcessInstanceDialog.setSelectedReceiver(BpmHelperForCSB.getReceiver(restartProcessInstanceDialogView.getSelectedToReceivers(), session));
       Set<IReceivers> toReceivers = new HashSet<>();
       for(TaskReceiver item : restartProcessInstanceDialogView.getToReceivers()){
           toReceivers.add(BpmHelperForCSB.getReceiver(item, session));
       }
       // The receivers are added to the collection the dialog already holds, so whatever a new
       // TaskRestartProcessInstanceDialogImpl starts with is kept.
       restartProcessInstanceDialog.getPossibleReceivers().addAll(toReceivers);
       return restartProcessInstanceDialog;
   }
   
   /**
    * Copies the dialog's state back into the view; the view's receiver list is replaced entirely,
    * with order taken from the dialog's collection.
    */
   public static void mappingProcessInstanceRestartDialogToView(WebSession session, IRestartProcessInstanceDialog restartProcessInstanceDialog, TaskRestartProcessInstanceDialogView restartProcessInstanceDialogView) throws EvitaWebException {
       restartProcessInstanceDialogView.setDialogVisible(restartProcessInstanceDialog.isVisible());
       restartProcessInstanceDialogView.setSelectedToReceivers(BpmHelperForCSB.getTaskReceiver(restartProcessInstanceDialog.getSelectedReceiver(), session));
       List<TaskReceiver> toReceivers = new ArrayList<>();
       for(IReceivers item : restartProcessInstanceDialog.getPossibleReceivers()){
           toReceivers.add(BpmHelperForCSB.getTaskReceiver(item, session));
       }
       restartProcessInstanceDialogView.setToReceivers(toReceivers);
   }

   /**
    * Runs the unaccept hook. A non-list request uses the first task's script; a list request uses
    * global scripting with all tasks. Returns null when no hook ran.
    */
   public static ScriptingActionObject executeScriptingTaskUnaccept(WebSession session, BpmTransferObject bpmTransferObject, List<ITask> tasks) throws EvitaWebException {
       ScriptingActionObject scriptingActionObject = null;
       IBasicAction action = null;
       boolean shouldExecute = false;
       ScriptingBase scriptingBase = null;
       if (!bpmTransferObject.isFromList()) {
           // This branch reads the first task without checking the list size, so callers must pass
           // at least one task for non-list requests.
           ITask task = tasks.get(0);
           TaskScripting taskScripting = BpmHelperForCSB.getTaskScripting(task, session);
           // The task's own id doubles as the mask id here, in contrast to the paths that take it
           // from the transfer object.
           TaskMaskComponent taskMaskComponent = BpmHelperForCSB.getTaskMaskComponent(task.getID(), session);
           if (taskScripting != null) {
               if (taskMaskComponent != null) {
                   taskMaskComponent.store(bpmTransferObject.getControls());
               }
               LOGGER.debug("calling task scripting onUnaccept for taskId= " + task.getID());
               scriptingBase = taskScripting;
               action = taskScripting.onUnaccept(taskMaskComponent);
               shouldExecute = true;
           }
       } else if (isGlobalScripting(bpmTransferObject, session) ) {
           InformationObject informationObject = bpmTransferObject.getParentObject();
           scriptingBase = session.getGlobalScripting();
           String infoObjectId = null;
           String nodeId = null;
           if (informationObject != null) {
               infoObjectId = informationObject.getId();
               nodeId = informationObject.getSelectedNode();
           }
           IInformationObject parentObject = BpmHelperForCSB.getParentInformationObject(informationObject, session);
           
           LOGGER.debug("calling global scripting onTaskUnaccept for tasks= " + Arrays.toString(bpmTransferObject.getTaskIds().toArray()) + ", "
                   + getBasicScriptingLogString(infoObjectId, nodeId, null));
           action = session.getGlobalScripting().onTaskUnaccept(tasks, parentObject, nodeId);
           shouldExecute = true;
       }
       if (shouldExecute) {
           scriptingActionObject = getScriptingActionObject(bpmTransferObject, session, scriptingBase, action);
       }
       return scriptingActionObject;
   }

   /**
    * Called when the recall dialog opens, so the script can preset or restrict the receivers
    * offered.
    */
   public static void executeScriptingOnInitializeTaskRecallInformation(WebSession session, ITask task,
           BpmTransferObject bpmTransferObject, TaskRecallDialogView taskRecallDialogView) throws EvitaWebException {
       executeScriptingForRecallTask(session, task, bpmTransferObject, taskRecallDialogView, TASK_RECALL_METHOD);
   }

   /**
    * Called when the recall is executed, after the user confirmed the dialog.
    */
   public static void executeScriptingOnExecuteTaskRecall(WebSession session, ITask task,
           BpmTransferObject bpmTransferObject, TaskRecallDialogView taskRecallDialogView) throws EvitaWebException {
       executeScriptingForRecallTask(session, task, bpmTransferObject, taskRecallDialogView, TASK_RECALLED_METHOD);
   }

   /**
    * Shared recall dispatcher, structured like the restart dispatcher: map view to dialog, run the
    * task or global hook chosen by methodName, map the dialog back to the view unconditionally,
    * and attach a scripting action only if a hook ran.
    */
   private static void executeScriptingForRecallTask(WebSession session, ITask task,
           BpmTransferObject bpmTransferObject, TaskRecallDialogView taskRecallDialogView, String methodName) throws EvitaWebException {
       IBasicAction action = null;
       boolean shouldExecute = false;
       ScriptingBase scriptingBase = null;
       TaskRecallDialogImpl taskRecallDialog = mappingTaskRecallViewToDialog(session, taskRecallDialogView);
       
       if (!bpmTransferObject.isFromList()) {
           TaskScripting taskScripting = BpmHelperForCSB.getTaskScripting(task, session);
           TaskMaskComponent taskMaskComponent = BpmHelperForCSB.getTaskMaskComponent(task.getID(), session);
           if (taskScripting != null) {
               if (taskMaskComponent != null) {
                   taskMaskComponent.store(bpmTransferObject.getControls());
              }
               scriptingBase = taskScripting;
               
               BpmHelperForCSB.logBpmDialogInformation(taskRecallDialog);
               action = executeTaskRecallAction(taskScripting, taskMaskComponent, taskRecallDialog, methodName);
               shouldExecute = true;
           }
       } else if (isGlobalScripting(bpmTransferObject, session) ) {
           InformationObject informationObject = bpmTransferObject.getParentObject();
           scriptingBase = session.getGlobalScripting();
           String nodeId = null;
           if (informationObject != null) {
               nodeId = informationObject.getSelectedNode();
           }
           IInformationObject parentObject = BpmHelperForCSB.getParentInformationObject(informationObject, session);
           
           BpmHelperForCSB.logBpmDialogInformation(taskRecallDialog);
           action = executeGlobalTaskRecallAction(session, task, parentObject, nodeId, taskRecallDialog, methodName);
           shouldExecute = true;
       }

       mappingTaskRecallDialogToView(session, taskRecallDialog, taskRecallDialogView);
       
       if(shouldExecute) {
           taskRecallDialogView.setScriptingAction(getScriptingActionObject(bpmTransferObject, session, scriptingBase, action));
       }
   }

   /**
    * Builds a recall dialog from the view's visibility, selected receiver and offered receivers;
    * duplicates among the offered receivers collapse in the HashSet before being added.
    */
   private static TaskRecallDialogImpl mappingTaskRecallViewToDialog(WebSession session, TaskRecallDialogView taskRecallDialogView) throws EvitaWebException {
       TaskRecallDialogImpl taskRecallDialog = new TaskRecallDialogImpl();
       taskRecallDialog.setVisible(taskRecallDialogView.isDialogVisible());
       taskRecallDialog.setSelectedReceiver(BpmHelperForCSB.getReceiver(taskRecallDialogView.getSelectedToReceivers(), session));
       Set<IReceivers> possibleReceivers = new HashSet<>();
       for(TaskReceiver item : taskRecallDialogView.getToReceivers()){
           possibleReceivers.add(BpmHelperForCSB.getReceiver(item, session));
       }
       taskRecallDialog.getPossibleReceivers().addAll(possibleReceivers);
       return taskRecallDialog;
   }
   
   /**
    * Copies the recall dialog back into the view and recomputes whether the previous workbasket is
    * still among the allowed receivers. For example, if the view's previous workbasket has id
    * "wb1" and the script removed the receiver with id "wb1" from the possible receivers, no loop
    * pass matches and the previous-workbasket target is marked as not allowed.
    */
   private static void mappingTaskRecallDialogToView(WebSession session, TaskRecallDialogImpl taskRecallDialog, TaskRecallDialogView taskRecallDialogView) throws EvitaWebException {
       taskRecallDialogView.setDialogVisible(taskRecallDialog.isVisible());
       taskRecallDialogView.setSelectedToReceivers(BpmHelperForCSB.getTaskReceiver(taskRecallDialog.getSelectedReceiver(), session));
       List<TaskReceiver> toReceivers = new ArrayList<>();
       boolean isPreviousWorkbasketAllowed = false;
       for(IReceivers item : taskRecallDialog.getPossibleReceivers()){
           TaskReceiver taskReceiver = BpmHelperForCSB.getTaskReceiver(item, session);
           toReceivers.add(taskReceiver);
           // The previous workbasket is compared by id only, and the flag stays false when the
           // view has no previous workbasket.
           if (taskRecallDialogView.getPreviousWorkbasket() != null && taskReceiver.getId().equals(taskRecallDialogView.getPreviousWorkbasket().getId())) {
               isPreviousWorkbasketAllowed = true;
           }
       }
       taskRecallDialogView.setPreviousWorkbasketAllowedTo(isPreviousWorkbasketAllowed);
       taskRecallDialogView.setToReceivers(toReceivers);
       // Visibility of the previous-workbasket option comes from the dialog, so a script can hide
       // it independently of the allowed flag.
       taskRecallDialogView.setPreviousWorkbasketOptionVisible(taskRecallDialog.isPreviousWorkbasketOptionVisible());
   }

   /**
    * Chooses the global recall hook by name; an unknown name returns null.
    */
   private static IBasicAction executeGlobalTaskRecallAction(WebSession session, ITask task, IInformationObject parentObject, String nodeId,
           IRecallDialog taskRecallDialog, String methodName) throws EvitaWebException {
       IBasicAction action = null;
       if (TASK_RECALL_METHOD.equals(methodName)) {
           action = session.getGlobalScripting().onTaskRecall(task, parentObject, nodeId, taskRecallDialog);
       } else if (TASK_RECALLED_METHOD.equals(methodName)) {
           action = session.getGlobalScripting().onTaskRecalled(task, parentObject, nodeId, taskRecallDialog);
       }
       return action;
    }

   /**
    * Chooses the task-level recall hook by name; an unknown name returns null.
    */
   private static IBasicAction executeTaskRecallAction(TaskScripting taskScripting, TaskMaskComponent taskMaskComponent,
           IRecallDialog taskRecallDialog, String methodName) throws EvitaWebException {
       IBasicAction action = null;
        if (TASK_RECALL_METHOD.equals(methodName)) {
            action = taskScripting.onRecall(taskRecallDialog, taskMaskComponent);
        } else if (TASK_RECALLED_METHOD.equals(methodName)) {
            action = taskScripting.onRecalled(taskRecallDialog, taskMaskComponent);
        }
       return action;
    }
   
   /**
    * Lets global scripting react before a task is opened. Returns true when the caller should not
    * continue opening the task: when the script returned a stop-further-action or a URL action.
    */
   public static boolean executeScriptingOnOpenTask(WebSession session, ITask task,  TaskState taskState) throws EvitaWebException {
       boolean stopFurtherAction = false;
       if (session.getGlobalScripting() != null) {
           IBasicAction action = session.getGlobalScripting().onOpenTask(task);
           if (action != null) {
               // The action view is stored on the task state for any non-null action, including
               // ones that do not stop opening, so the client can still run them.
               taskState.setOnInitScriptingView(CubeHelper.getScriptingActionView(session, null, null, action, null));
               if (ScriptingHelper.isStopFurtherAction(action)) {
                   LOGGER.debug("GlobalScripting().onOpenask returned IStopfurtheraction");
                   stopFurtherAction = true;
               } else if (ScriptingHelper.isURLAction(action)) {
                   // A URL action also stops normal opening, because the task is then shown at the
                   // external URL instead of the mask.
                   LOGGER.debug("GlobalScripting().onOpenask returned External URL Action");
                   stopFurtherAction = true;
               }
           }
       }
       return stopFurtherAction;
   }

   /**
    * Builds the shared part of the debug text; a null dialog is shown as an empty string rather
    * than "null", while null ids are printed as "null".
    */
   private static String getBasicScriptingLogString(String infoObjectId, String nodeId, IBaseDialog dlg) {
       String dlgStr = "";
       if (dlg != null) {
           dlgStr = dlg.toString();
       }
       return " infoObjectId = " + infoObjectId + ", nodeId = " + nodeId + ", dlg = " + dlgStr;
   }
   
   /**
    * Lets scripts narrow or change the offered process types before the user chooses one. Global
    * scripting gets a hook specific to the opener: FYI-style openers, a folder node, a result list
    * selection, a workbasket or a navigation tile. Independently, a folder's record scripting gets
    * onSelectProcessClass. Both hooks work on the same processTypes list, so the record script
    * sees what global scripting left.
    */
   public static void executeScriptingOnChooseProcessType(WebSession session, BpmTransferObject transferObject,  List<String> selectedInformationObjectIds, ProcessInstanceOpener opener, List<IProcessType> processTypes) throws EvitaWebException {
       ProcessInstanceOpenerType openerType = opener.getOpenerType();
       CubeFolder cubeFolder = null;
       
       // The folder is looked up only for folder openers with a parent object; it is then used
       // both by global scripting and by the record-scripting step at the end.
       if (ProcessInstanceOpenerType.FOLDER.equals(openerType) && transferObject.getParentObject() != null) {
           cubeFolder = session.getFolderById(transferObject.getParentObject().getId());
       }

       if(session.getGlobalScripting() != null) {
           IBpmService bpmService = session.getWorkflowSessionCSB().getWorkflowService();
           if (openerType == ProcessInstanceOpenerType.TASK_PLANNED || openerType == ProcessInstanceOpenerType.TASK_SEND_COPY) {
              // Only the first selected information object is passed to the FYI hook, so the
              // selection list must not be empty for these opener types.
              IInformationObject document = BpmHelperForCSB.getDocumentOrFolderFromTabCache(session, transferObject.getTabSession(), selectedInformationObjectIds.get(0));
              // A planned-task opener maps to the Suspend operation type, and a send-copy opener
              // maps to FYI.
              GlobalScripting.FYITaskOperationType fyiTaskOperationType = openerType == ProcessInstanceOpenerType.TASK_PLANNED ? GlobalScripting.FYITaskOperationType.Suspend : GlobalScripting.FYITaskOperationType.FYI;
              session.getGlobalScripting().onChooseProcessTypeForFYITask(processTypes, document, fyiTaskOperationType);
           } else {
               // A loaded folder takes precedence over the other opener checks; the remaining
               // branches are tried only without one.
               if (cubeFolder != null) {
                   INode node = CubeFolder.findNode(cubeFolder.getNodes(), transferObject.getParentObject().getSelectedNode());
                   session.getGlobalScripting().onChooseProcessType(processTypes, cubeFolder.getFolder(), node);
               } else if (openerType.ifFromAnyResultList()) {
                   IScriptingContext context = getScriptingContext(session, transferObject);
                   session.getGlobalScripting().onChooseProcessTypeForSelectedInformationObjects(context, processTypes, selectedInformationObjectIds);
               } else if (ProcessInstanceOpenerType.WORKBASKET.equals(openerType)) {
                   // The workbasket is fetched from the BPM service using the workbasket id stored
                   // in the tab's filter object.
                   IWorkbasket wb = bpmService.getWorkbasket(session.getWorkflowSessionCSB().getWorkBasketTabCacheObject(transferObject.getTabSession()).getFilterObject().getWorkBasketId());
                   session.getGlobalScripting().onChooseProcessType(processTypes, wb);                   
               } else if (ProcessInstanceOpenerType.NAVIGATION_TILE_ACTION.equals(openerType)) {
                   NavigationTileContext navigationTileContext = CreationContextFactory.createNavigationTileContext(session, opener.getNavigationTileInformation());
                   session.getGlobalScripting().onChooseProcessType(processTypes, navigationTileContext.getNavigationTileDefinition(), navigationTileContext.getNavigationTileAction());
               }
           }
       }
       // Runs even when global scripting is absent, and after it when present.
       if (cubeFolder != null && cubeFolder.getRecordScripting() != null) {
           INode node = CubeFolder.findNode(cubeFolder.getNodes(), transferObject.getParentObject().getSelectedNode());
           cubeFolder.getRecordScripting().onSelectProcessClass(processTypes, node);
       }
   }

   /**
    * Builds the scripting context for a result-list selection. A search mask yields a query class
    * context; otherwise the parent object's type decides: 6 gives a task context, 3 a folder
    * context at the selected node, 2 a document context when the opener tab caches a document
    * viewer. Without a parent object, a favorite with a search dialog id yields a query class
    * context. Any other case returns null.
    */
   private static IScriptingContext getScriptingContext(WebSession session, BpmTransferObject transferObject) {
           IScriptingContext context = null;
           Component component = session.getMaskById(transferObject.getOpenerTabSession());
           if (component instanceof SearchComponent) {
               SearchComponent searchComponent = (SearchComponent) component;
               context = CreationContextFactory.createQueryClassContext(searchComponent.getQueryClass());
           }  else if (transferObject.getParentObject() != null) {
               InformationObject parentObject = transferObject.getParentObject();
               if (parentObject.getType() == 6) {
                   context = CreationContextFactory.createTaskContext(session, parentObject.getId());
               } else if (parentObject.getType() == 3) {
                   CubeFolder cubeFolder = session.getFolderById(transferObject.getParentObject().getId());
                   INode node = CubeFolder.findNode(cubeFolder.getNodes(), transferObject.getParentObject().getSelectedNode());
                   context = CreationContextFactory.createFolderContext(cubeFolder.getFolder(), node);
               } else if (parentObject.getType() == 2) {
                   TabCacheObject document = session.getTabFromCache(transferObject.getOpenerTabSession());
                   // Only a document viewer tab holds a document; for any other cached tab the
                   // context stays null.
                   if(document instanceof DocumentViewerTabCacheObject) {
                       context = CreationContextFactory.createDocumentContext(((DocumentViewerTabCacheObject) document).getDocument());
                   }
               } 
           } else {
               Favorite favorite = session.getFavorite(transferObject.getOpenerTabSession());
               // The search dialog id must be present and non-empty; the query class is then
               // loaded from the document server for the current DMS session.
               if (favorite != null && favorite.getResultListSettings() != null && favorite.getResultListSettings().getSearchDlgId() != null && !favorite.getResultListSettings().getSearchDlgId().isEmpty()) {
                   context = CreationContextFactory.createQueryClassContext(session.getDMSSession().getDocumentServer().getQueryClass(favorite.getResultListSettings().getSearchDlgId(), session.getDMSSession().getSession()));
               }
           }
           return context;
   }

   /**
    * Runs the task script's hook when the user picks a main information object. The script sees
    * the information object stored on the task object under the picked object's id, and the result
    * always asks the client to refresh the mask. Returns null when the task has no script.
    */
   public static ScriptingActionObject executeTaskScriptingForOnMainInformationObjectSet(WebSession session,
           Map<String, String> tabViewControls, CubeTaskObject cubeTaskObject, InformationObject informationObject, String tabSessionId,
           String openerTabSessionId) throws EvitaWebException {
       ScriptingActionObject result = null;
       String taskId = cubeTaskObject.getTask().getID();
       TaskScripting taskScripting = cubeTaskObject.getScripting();
       TaskMaskComponent taskMaskComponent = BpmHelperForCSB.getTaskMaskComponent(cubeTaskObject.getTaskId(), session);
       if (taskScripting != null) {
           if (taskMaskComponent != null) {
               taskMaskComponent.store(tabViewControls);
          }
           // If the task object holds no information object under that id, the script receives
           // null.
           IInformationObject selectedInfoObject = cubeTaskObject.getInformationObjects().get(informationObject.getId());
           
           if (LOGGER.isDebugEnabled()) {
               LOGGER.debug("before onMainInformationObjectSet for taskId= " + taskId
                       + ", infoObject=" + informationObject);
           }
           IBasicAction action = taskScripting.onMainInformationObjectSet(selectedInfoObject, taskMaskComponent);
           if (LOGGER.isDebugEnabled()) {
               LOGGER.debug("after onMainInformationObjectSet for taskId= " + taskId
                       + ",infoObject=" + informationObject);
           }

           // Built directly instead of through getScriptingActionObject, because the tab session
           // ids arrive as parameters rather than in a transfer object.
           result = new ScriptingActionObject();
           result.setScriptingActionView(CubeHelper.getScriptingActionView(session, openerTabSessionId, taskScripting, action, null));
           if (taskMaskComponent != null) {
               // The controls are rebuilt from the mask after the hook, so values set by the
               // script reach the client.
               result.getMask().setControlsTransferObject(CubeControlGenerator.createCubeControlsFromevITAWebControls(tabSessionId, taskMaskComponent, false));
          }
           // changeMask is set even when no mask component exists and no controls were attached.
           result.setChangeMask(true);
       }
       return result;
   }
}
