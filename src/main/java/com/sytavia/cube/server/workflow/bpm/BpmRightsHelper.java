package com.sytavia.cube.server.workflow.bpm;

import com.sytavia.blueline.ISession;
import com.sytavia.blueline.bpm.IProcessInstance;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.bpm.RefinementType;
import com.sytavia.blueline.bpm.State;
import com.sytavia.blueline.bpm.TaskMetaType;
import com.sytavia.blueline.bpm.TaskStatus;
import com.sytavia.blueline.bpm.WorkflowType;
import com.sytavia.blueline.security.ISecurityObject;
import com.sytavia.blueline.security.ProcessPermission;
import com.sytavia.cube.client.workflow.task.TaskLockingStatus;
import com.sytavia.cube.server.session.objects.WebSession;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Helper class for all bpm operations rights.
 *
 */
public class BpmRightsHelper {
  /**
   * Shared logger; it is only used to gate the optional debug text in hasDatabaseWritePermission.
   */
  private static final Logger LOGGER = Logger.getLogger(BpmRightsHelper.class);

  /**
   * Private constructor: the class holds only static checks and is never instantiated.
   */
  private BpmRightsHelper() {
  }

  /**
   * Checks if user can accept a task.
   * 
   * @param task
   * @param session
   * 
   * @return <code>false</code> if taskStatus is DISABLED or ARCHIVED or IGNORED
   *         or NOT_EXECUTABLE_COMPLETED or NOT_EXECUTABLE or COMPLETED or
   *         COMPLETED_WITH_ERROR or AGENT_FAILED or CANCELED or SKIPPED, user
   *         have no accept right, running, waiting or any other status
   * 
   */
  public static boolean canAcceptTask(ITask task, ISession session) {
    // Only READY or READY_WITH_MISSING_RECEIVER qualify here. Unlike most checks in this class,
    // neither the lock state nor database write permission is consulted.
    return isTaskStatusReady(task.getStatus()) && task.hasRight(session, 8388608L);
  }

  /**
   * Checks if user has right to add process instance reference(s).
   * 
   * @param status
   * @param task
   * @param session
   * @param webSession
   * 
   * @return <code>true</code> if user has database write permission, no foreign
   *         lock and the right to add references
   * 
   */
  public static boolean canAddProcessInstanceReference(TaskLockingStatus status, ITask task, ISession session, WebSession webSession) {
    // The right check is evaluated last. A foreign lock or a missing database write permission
    // short-circuits it away.
    return !status.isForeignLocked() && hasDatabaseWritePermission(task, webSession)
        && task.hasRight(session, 1024L);
  }

  /**
   * Checks if task can be assigned to a user.
   * 
   * @param status
   * @param task
   * @param session
   * @param webSession
   * 
   * @return <code>false</code> if task has foreign lock and exclusive lock or
   *         concurrent lock and can't write to database, user not have process
   *         assign task right and not complete right, waiting to complete its
   *         subprocess and can't be completed
   * 
   */
  public static boolean canBeAssigned(TaskLockingStatus status, ITask task, ISession session, WebSession webSession) {
    // The task's own right is tried first. The object-class fallback can only help when the status
    // is COMPLETED_WITH_ERROR, which is also in the assign status set.
    return !status.isForeignLocked() && hasDatabaseWritePermission(task, webSession) && isTaskStatusValidForAssign(task.getStatus())
        && (task.hasRight(session, 16384L)
            || canBeAssignedOnCompletedWithError(task, session));
  }

  /**
   * Checks if task with status <code>COMPLETED_WITH_ERROR</code> can be assigned
   * to someone.
   * 
   * @param task
   * @param session
   * 
   * @return <code>true</code> if user has right to assign task
   */
  private static boolean canBeAssignedOnCompletedWithError(ITask task, ISession session) {
    // This checks the right on the process instance by object class rather than on the task. It
    // only applies when the task is in COMPLETED_WITH_ERROR.
    return TaskStatus.COMPLETED_WITH_ERROR.equals(task.getStatus())
        && task.getProcessInstance().hasRightByObjectClass(session, 16384L);
  }

  /**
   * Checks if a task can be completed.
   * 
   * @param status
   * @param task
   * @param session
   * @param webSession
   * 
   * @return <code>false</code> if task is foreign and lock, invalid task status
   *         for task complete or process instance validation failed and user have
   *         no complete rights
   * 
   */
  public static boolean canBeCompleted(TaskLockingStatus status, ITask task, ISession session, WebSession webSession) {
    // The status set for completion excludes WAITING but includes AGENT_FAILED. For AGENT_FAILED
    // the extra right checked in checkTaskErrorRightForTaskComplete is also required.
    return !status.isForeignLocked() && hasDatabaseWritePermission(task, webSession)
        && isTaskStatusValidForComplete(task.getStatus()) && task.hasRight(session, 8388608L)
        && checkTaskErrorRightForTaskComplete(task, session);
  }

  /**
   * Checks if user has retry right on task that can be completed with errors.
   * 
   * @param task
   * @param session
   * 
   * @return <code>false</code> if task status is <code>AGENT_FAILED</code> and
   *         user have no retry rights
   * 
   */
  private static boolean checkTaskErrorRightForTaskComplete(ITask task, ISession session) {
    // Every status other than AGENT_FAILED passes unconditionally, so this check only narrows
    // completion for failed agent tasks.
    boolean isComplete = true;
    if (TaskStatus.AGENT_FAILED.equals(task.getStatus())) {
      // This is the same right value that canJumpTo and canRestartTask require.
      isComplete = task.hasRight(session, 1048576L);
    }
    return isComplete;
  }

  /**
   * Checks if a task can be refined.
   * 
   * @param status
   * @param task
   * @param session
   * @param webSession
   * 
   * @return <code>false</code> if task is foreign locked, can't write to
   *         database, invalid task status for task refine, the refinement type
   *         is not copy model or adhoc or user has no refinement right
   * 
   */
  public static boolean canBeRefined(TaskLockingStatus status, ITask task, ISession session, WebSession webSession) {
    // The refinement type check reads getTaskDefinition(), so it expects the task to have a
    // definition once the earlier checks pass. canAddTask and hasRefinementRightOnParent both
    // build on this method.
    return !status.isForeignLocked() && hasDatabaseWritePermission(task, webSession) && isTaskStatusValidForRefine(task.getStatus())
        && isValidRefinementTypeForRefine(task) && task.hasRight(session, 32768L);
  }

  /**
   * Checks if a process can be canceled.
   * 
   * @param status
   * @param task
   * @param session
   * @param webSession
   * 
   * @return <code>false</code> if task is foreign locked, invalid task status for
   *         cancel process, invalid task status workflow type for cancel process
   *         or task has no cancel process right
   * 
   */
  public static boolean canCancelProcess(TaskLockingStatus status, ITask task, ISession session, WebSession webSession) {
    // Both status checks must hold. A WAITING task is additionally restricted by its loaded
    // parent's workflow type.
    return !status.isForeignLocked() && hasDatabaseWritePermission(task, webSession)
        && isTaskStatusValidForCancelProcess(task.getStatus()) && isTaskStatusAndWorkflowTypeValidForCancelProcess(task)
        && task.hasRight(session, 262144L);
  }

  /**
   * Checks if a user can change the percentage done of a task.
   * 
   * @param status
   * @param task
   * @param session
   * @param webSession
   * 
   * @return <code>true</code> if user has no foreign lock, can write to database,
   *         has write permission and task permission
   * 
   */
  public static boolean canChangePercentageDone(TaskLockingStatus status, ITask task, ISession session, WebSession webSession) {
    // This requires both database write permission and write permission on the task or its process
    // instance.
    return !status.isForeignLocked() && hasDatabaseWritePermission(task, webSession) && hasWritePermission(task)
        && task.hasRight(session, 8388608L);
  }

  /**
   * Checks if user can change priority on task.
   * 
   * @param status
   * @param task
   * @param session
   * @param webSession
   * 
   * @return <code>false</code> if task has foreign lock and exclusive lock or
   *         concurrent lock and can't write to database, user not have schedule
   *         task right or change priority right
   * 
   */
  public static boolean canChangePriority(TaskLockingStatus status, ITask task, ISession session, WebSession webSession) {
    // A null status is accepted here. Any non-null status outside the change-priority set rejects
    // the change. Both rights are required.
    return !status.isForeignLocked() && hasDatabaseWritePermission(task, webSession)
        && (task.getStatus() == null || isTaskStatusValidForChangePriority(task.getStatus()))
        && task.hasRight(session, 8192L)
        && task.hasRight(session, 8388608L);
  }

  /**
   * Checks,if the User has rights ,to change the {@link ProcessClass}
   * 
   * @param status
   * @param task
   * @param session
   * @param webSession
   * @return <code>TRUE</code> if the task is not foreign locked, the user can
   *         write to the database and has both required rights.<br>
   *         Following values would be <code>FALSE</code>: if the lock of task is
   *         foreign locked or the user has no right to write to the database or
   *         the user lacks one of the required rights
   */
  public static boolean canChangeProcessClass(TaskLockingStatus status, ITask task, ISession session, WebSession webSession) {
    // Early returns keep the right lookups from running when the lock or the database already
    // forbids the change.
    if (status.isForeignLocked()) {
      return false;
    }
    if (!hasDatabaseWritePermission(task, webSession)) {
      return false;
    }
    // Both rights must be present; either one alone is not enough.
    return task.hasRight(session, 16L)
        && task.hasRight(session, 128L);
  }

  /**
   * Checks if user can create a non executable task.
   * 
   * @param status
   * @param task
   * @param session
   * @param webSession
   * 
   * @return <code>false</code> if task has foreign and exclusive lock or has
   *         concurrent lock or can't write to database or user have no create
   *         task right
   * 
   */
  public static boolean canCreateNonExecutableTask(TaskLockingStatus status, ITask task, ISession session, WebSession webSession) {
    // Any status in isAnyValidTaskStatus is accepted, including DISABLED and finished states. A
    // null status is rejected.
    return !status.isForeignLocked() && hasDatabaseWritePermission(task, webSession)
        && isTaskStatusValidForCreateNonExecutableTask(task.getStatus()) && task.hasRight(session, 4096L);
  }

  /**
   * Checks if user can delete a non executable task.
   * 
   * @param status
   * @param task
   * @param webSession
   * 
   * @return <code>false</code> if task has foreign and exclusive lock or has
   *         concurrent lock or can't write to database or task meta type not CC
   */
  public static boolean canDeleteNonExecutableTask(TaskLockingStatus status, ITask task, WebSession webSession) {
    // No user right is checked here, only lock, database write permission and the CC meta type.
    return !status.isForeignLocked() && hasDatabaseWritePermission(task, webSession)
        && TaskMetaType.CC.equals(task.getTaskMetaType());
  }


  /**
   * Checks if a task can be deleted during a task refinement.
   * 
   * @param status
   * @param task
   * @param session
   * @param webSession
   * 
   * @return <code>true</code> if the task definition is adhoc and either
   *         <code>taskDefinitionFlag</code> (task added, or disabled with
   *         refinement right on parent task) or <code>taskStatusFlag</code>
   *         (write permission, refinement right on parent task and valid task
   *         status) is <code>true</code>
   */
  public static boolean canDeleteTaskInTaskRefinement(TaskLockingStatus status, ITask task, ISession session, WebSession webSession) {
    // task added, or disabled with refinement right on parent
    boolean taskDefinitionFlag = (task.getTaskDefinition() != null && State.ADDED.equals(task.getTaskDefinition().getState()))
        || (hasRefinementRightOnParent(status, task, session, webSession)
            && TaskStatus.DISABLED.equals(task.getStatus()));

    // valid task status and refinement right
    boolean taskStatusFlag = hasWritePermission(task) && hasRefinementRightOnParent(status, task, session, webSession)
        && isValidStateForDeleteActiveTaskInTaskRefinement(task.getStatus());

    // Both flags above are computed before this definition check; a task without a definition
    // yields false here.
    return task.getTaskDefinition() != null && task.getTaskDefinition().isAdhoc() && (taskDefinitionFlag || taskStatusFlag);
  }

  /**
   * This is a narrower set than the edit check. Running or disabled tasks cannot be deleted
   * through this path, and a null status yields false.
   */
  private static boolean isValidStateForDeleteActiveTaskInTaskRefinement(TaskStatus status) {
    Set<TaskStatus> state = new HashSet<TaskStatus>();

    state.add(TaskStatus.READY);
    state.add(TaskStatus.READY_WITH_MISSING_RECEIVER);
    state.add(TaskStatus.WAITING);

    return state.contains(status);
  }

  /**
   * Checks if a task can be edited during a task refinement.
   * 
   * @param task
   * 
   * @return <code>false</code> if task task is root task or task not ADDED or the
   *         task status is not valid for task edit or task has no write
   *         permission
   */
  public static boolean canEditTaskInTaskRefinement(ITask task) {
    // A task in the ADDED state bypasses the status set entirely. Root tasks are always excluded.
    // Write permission is checked only on the task itself, with no process-instance fallback.
    return task.getTaskDefinition() != null && task.getTaskDefinition().isAdhoc() && !task.isRootTask()
        && (State.ADDED.equals(task.getTaskDefinition().getState()) || isValidStateForEditTaskInTaskRefinement(task.getStatus()))
        && task.hasPermission(ProcessPermission.WRITE);
  }

  /**
   * Besides the delete set, this also allows DISABLED, ACTIVE and WAITING_FOR_SUBTASK_COMPLETION.
   */
  private static boolean isValidStateForEditTaskInTaskRefinement(TaskStatus status) {
    Set<TaskStatus> state = new HashSet<TaskStatus>();

    state.add(TaskStatus.READY);
    state.add(TaskStatus.READY_WITH_MISSING_RECEIVER);
    state.add(TaskStatus.WAITING);
    state.add(TaskStatus.DISABLED);
    state.add(TaskStatus.ACTIVE);
    state.add(TaskStatus.WAITING_FOR_SUBTASK_COMPLETION);
    return state.contains(status);
  }

  /**
   * Checks if user can jump to another task of the process.
   * 
   * @param status
   * @param task
   * @param session
   * @param webSession
   * 
   * @return <code>false</code> if task have foreign and exclusive lock or
   *         concurrent lock and can't write to database or task status invalid for
   *         jump to and workflow type not statechart or user has no required right
   */
  public static boolean canJumpTo(TaskLockingStatus status, ITask task, ISession session, WebSession webSession) {
    // Only COMPLETED_WITH_ERROR is accepted. When no parent is loaded, the statechart check passes
    // vacuously, so callers that need the parent's type must load it first.
    return !status.isForeignLocked() && hasDatabaseWritePermission(task, webSession)
        && isTaskStatusValidForJumpTo(task.getStatus()) && isWorkflowTypeStatechart(task)
        && task.hasRight(session, 1048576L);
  }

  /**
   * Checks if {@link #canJumpTo(TaskLockingStatus, ITask, ISession, WebSession)}
   * is <code>true</code> and executes server call for fulfilling rights required
   * for the check with server communication. Should only be used if server call
   * is explicitly desired.
   * 
   * @param task
   * @param webSession
   * 
   * @return <code>false</code> if user has no rights for checked functionality
   */
  public static boolean checkJumpToWithServerCall(ITask task, WebSession webSession) {
    // The workflow type check needs the parent task, which could cause a server
    // call
    if (task.getLoadedParentTask() == null) {
      // Without a loaded parent, isWorkflowTypeStatechart would return true regardless of the real
      // workflow type. Loading it first makes the check meaningful.
      task.findParentTask();
    }
    // The lock state is fetched after the parent is loaded, and the DMS session's ISession is
    // passed in place of a caller-supplied one.
    TaskLockingStatus taskLockingStatus = BpmHelperForCSB.getTaskLockingStatus(webSession, task);
    return canJumpTo(taskLockingStatus, task, webSession.getDMSSession().getSession(), webSession);
  }

  /**
   * Checks if a user can restart a process.
   * 
   * @param status
   * @param task
   * @param session
   * @param webSession
   * 
   * @return <code>false</code> if task has foreign and exclusive lock or
   *         concurrent lock and can't write to database or task status invalid for
   *         restart process or user has no restart rights
   * 
   */
  public static boolean canRestartProcess(TaskLockingStatus status, ITask task, ISession session, WebSession webSession) {
    // Only finished statuses qualify: completed, canceled, skipped or ignored variants.
    return !status.isForeignLocked() && hasDatabaseWritePermission(task, webSession)
        && isTaskStatusValidForRestartProcess(task.getStatus())
        && task.hasRight(session, 16777728L);
  }

  /**
   * Checks if a User has rights to lock Process
   * 
   * @param task
   * @param session
   * @param webSession
   * @return <code>FALSE</code> if the User has no rights to write to the
   *         DataBase, the {@link TaskStatus} is invalid for locking or the user
   *         has no lock process right
   */
  public static boolean canLockProcess(ITask task, ISession session, WebSession webSession) {
    // The lock state is not consulted here, only database write permission, a non-disabled valid
    // status and the lock right.
    return hasDatabaseWritePermission(task, webSession) && isTaskStatusValidForLockProcess(task.getStatus())
        && task.hasRight(session, 4194304L);
  }

  /**
   * Checks if a task seen status can be changed.
   * 
   * @param status
   * @param task
   * @param session
   * @param webSession
   * 
   * @return <code>false</code> if task status invalid for modify seen state or
   *         has no modify task seen rights and can't write to database
   */
  public static boolean canModifyTaskSeenState(TaskLockingStatus status, ITask task, ISession session, WebSession webSession) {
    // A foreign lock, database write permission, write permission on the task or its instance, and
    // a non-disabled valid status are all required before the right is checked.
    return !status.isForeignLocked() && hasDatabaseWritePermission(task, webSession) && hasWritePermission(task)
        && isTaskStatusValidForModifySeenState(task.getStatus())
        && task.hasRight(session, 8388608L);
  }

  /**
   * Checks if user can release a lock.
   * 
   * @param status
   * @param task
   * @param session
   * @param webSession
   * 
   * @return <code>false</code> if task is locked not foreign and exclusive lock
   *         or can't write to database or user has no lock right on task
   * 
   */
  public static boolean canReleaseLock(TaskLockingStatus status, ITask task, ISession session, WebSession webSession) {
    // Unlike the other checks, this one requires the task to be foreign locked, since only a lock
    // held by someone else is released here.
    return status.isForeignLocked() && hasDatabaseWritePermission(task, webSession)
        && task.hasRight(session, 16777217L);
  }

  /**
   * Checks if user can remove process instance references.
   * 
   * @param status
   * @param task
   * @param session
   * @param webSession
   * 
   * @return <code>false</code> if task has foreign and exclusive lock or
   *         concurrent lock and can't write to database or user has no remove
   *         process instance reference rights
   * 
   */
  public static boolean canRemoveProcessInstanceReference(TaskLockingStatus status, ITask task, ISession session, WebSession webSession) {
    // No status restriction applies; only the lock, database write permission and the right are
    // checked.
    return !status.isForeignLocked() && hasDatabaseWritePermission(task, webSession)
        && task.hasRight(session, 2048L);
  }

  /**
   * Checks if user can restart task.
   * 
   * @param status
   * @param task
   * @param session
   * @param webSession
   * 
   * @return <code>false</code> if task has foreign and exclusive lock or
   *         concurrent lock and can't write to database, task status not equals
   *         AGENT_FAILED or has no retry right for task
   * 
   */
  public static boolean canRestartTask(TaskLockingStatus status, ITask task, ISession session, WebSession webSession) {
    // Restart is limited to AGENT_FAILED and uses the same right value as canJumpTo.
    return !status.isForeignLocked() && hasDatabaseWritePermission(task, webSession)
        && TaskStatus.AGENT_FAILED.equals(task.getStatus())
        && task.hasRight(session, 1048576L);
  }

  /**
   * Checks if user can schedule a task.
   * 
   * @param status
   * @param task
   * @param session
   * @param webSession
   * 
   * @return <code>false</code> if task has foreign and exclusive lock or
   *         concurrent lock and can't write to database and invalid for schedule
   *         task or user has no schedule and write task rights
   */
  public static boolean canScheduleTask(TaskLockingStatus status, ITask task, ISession session, WebSession webSession) {
    // As with priority changes, a null status is accepted. Otherwise any status in
    // isAnyValidTaskStatus is accepted.
    return !status.isForeignLocked() && hasDatabaseWritePermission(task, webSession)
        && (task.getStatus() == null || isTaskStatusValidForScheduleTask(task.getStatus()))
        && task.hasRight(session, 8192L)
        && task.hasRight(session, 8388608L);
  }

  /**
   * Checks if user can skip a task.
   * 
   * @param status
   * @param task
   * @param session
   * @param webSession
   * 
   * @return <code>false</code> if task is foreign locked or exclusive locked or
   *         concurrent locked or AND task can't write to database or has invalid
   *         task status for skip task or task has loaded parent task and its
   *         workflow type is not DEPENDENCY or task is not optional or user has
   *         no required right
   * 
   */
  public static boolean canSkipTask(TaskLockingStatus status, ITask task, ISession session, WebSession webSession) {
    // When no parent is loaded, the dependency check passes vacuously. The task must also have a
    // definition that is marked optional.
    return !status.isForeignLocked() && hasDatabaseWritePermission(task, webSession)
        && isTaskStatusValidForSkipTask(task.getStatus()) && isWorkflowTypeDependency(task)
        && task.getTaskDefinition().isOptional() && task.hasRight(session, 8388608L);
  }

  /**
   * Checks if {@link #canSkipTask(TaskLockingStatus, ITask, ISession, WebSession)}
   * <code>true</code> and executes server call for fulfilling rights required for
   * the check with server communication. Should only be used if server call is
   * explicitly desired.
   * 
   * @param task
   * @param webSession
   * 
   * @return <code>false</code> if user has no rights for checked functionality.
   */
  public static boolean checkSkipTaskWithServerCall(ITask task, WebSession webSession) {
    // The workflow type check needs the parent task, which could cause a server
    // call
    if (task.getLoadedParentTask() == null) {
      // Loading the parent first keeps isWorkflowTypeDependency from passing just because no
      // parent was loaded.
      task.findParentTask();
    }
    // The lock state is taken after the parent load, with the session derived from the web
    // session.
    TaskLockingStatus taskLockingStatus = BpmHelperForCSB.getTaskLockingStatus(webSession, task);
    return canSkipTask(taskLockingStatus, task, webSession.getDMSSession().getSession(), webSession);
  }

  /**
   * Checks if the user has right to write to the used database.
   * 
   * @param task
   * @param webSession
   * 
   * @return <code>true</code> if user has database write rights
   *
   */
  public static boolean hasDatabaseWritePermission(ITask task, WebSession webSession) {
    // This delegates to the three-argument overload with no log buffer, so no debug text is
    // produced.
    return hasDatabaseWritePermission(task, webSession, null);
  }

  /**
   * Checks if the user has right to write to the used database and logs
   * the check.
   * 
   * @param task
   * @param webSession
   * @param sb         to log to or <code>null</code>
   * 
   * @return <code>true</code> if user has database write rights
   */
  public static boolean hasDatabaseWritePermission(ITask task, WebSession webSession, StringBuilder sb) {
    // pi and the repeated getProcessInstance() call below are expected to refer to the same
    // instance. The fallback reads the process type from pi.
    IProcessInstance pi = task.getProcessInstance();

    // fall back to the default database of the process type
    ISecurityObject db = (ISecurityObject) task.getProcessInstance().getBpmDatabase();
    // When the instance has no database of its own, the process type's default database is checked
    // instead. A null default would reach getSecurityObjectID() below only when debug text is
    // appended.
    if (db == null) {
      db = (ISecurityObject) pi.getProcessType().getDefaultDatabase();
    }

    // The right is checked against the database object with the session of the web session, not
    // the task's permissions.
    boolean hasRight = webSession.getDMSSession().getDocumentServer().getSecurityManager()
        .hasRight(webSession.getDMSSession().getSession(), db, 2L);

    // Text is appended only when debug logging is on and a buffer was supplied. The buffer is
    // never written to the logger here.
    if (LOGGER.isDebugEnabled() && sb != null) {
      sb.append("Check database write permission: [task: " + task.getID() + " database: " + db.getSecurityObjectID()
          + " hasRight: " + hasRight + "]\n");
    }

    // The result is the same whether or not anything was logged.
    return hasRight;
  }

  /**
   * This uses the same rules as canScheduleTask: null status allowed, otherwise any valid status,
   * and both rights required.
   */
  public static boolean hasUpdateTaskPlanningAttributesRight(TaskLockingStatus status, ITask task, ISession session, WebSession webSession) {
    return !status.isForeignLocked() && hasDatabaseWritePermission(task, webSession)
        && (task.getStatus() == null || isTaskStatusValidForUpdateTaskPlanningAttributes(task.getStatus()))
        && task.hasRight(session, 8192L)
        && task.hasRight(session, 8388608L);
  }

  /**
   * Write permission on either the task or its process instance is sufficient.
   */
  public static boolean hasWritePermission(ITask task) {
    return task.hasPermission(ProcessPermission.WRITE) || task.getProcessInstance().hasPermission(ProcessPermission.WRITE);
  }


  /**
   * This method defines whether the task is in any valid status or not. It can be
   * used in other methods only if it is necessary to check whether the task has
   * valid task status or not.
   * 
   * @param status
   * 
   * @return <code>TRUE</code> if task status is valid
   */
  private static boolean isAnyValidTaskStatus(TaskStatus status) {
    // The set is rebuilt on every call. A null status or any unlisted status yields false.
    Set<TaskStatus> state = new HashSet<TaskStatus>();

    state.add(TaskStatus.READY);
    state.add(TaskStatus.READY_WITH_MISSING_RECEIVER);
    state.add(TaskStatus.ACTIVE);
    state.add(TaskStatus.WAITING_FOR_SUBTASK_COMPLETION);
    state.add(TaskStatus.WAITING);
    state.add(TaskStatus.AGENT_FAILED);
    state.add(TaskStatus.COMPLETED);
    state.add(TaskStatus.COMPLETED_WITH_ERROR);
    state.add(TaskStatus.CANCELED);
    state.add(TaskStatus.SKIPPED);
    state.add(TaskStatus.NOT_EXECUTABLE);
    state.add(TaskStatus.IGNORED);
    state.add(TaskStatus.NOT_EXECUTABLE_COMPLETED);
    state.add(TaskStatus.DISABLED);
    return state.contains(status);
  }

  /**
   * This method defines whether the task is in any valid status or not. It can be
   * used in other methods only if it is necessary to check whether the task has
   * valid task status but the task can not be in a disabled status.
   * 
   * @param status
   * 
   * @return <code>TRUE</code> if task status is valid and not disabled
   */
  private static boolean isAnyValidTaskStatusExcludingDisabledState(TaskStatus status) {
    // This is identical to isAnyValidTaskStatus except that DISABLED is left out.
    Set<TaskStatus> state = new HashSet<TaskStatus>();

    state.add(TaskStatus.READY);
    state.add(TaskStatus.READY_WITH_MISSING_RECEIVER);
    state.add(TaskStatus.ACTIVE);
    state.add(TaskStatus.WAITING_FOR_SUBTASK_COMPLETION);
    state.add(TaskStatus.WAITING);
    state.add(TaskStatus.AGENT_FAILED);
    state.add(TaskStatus.COMPLETED);
    state.add(TaskStatus.COMPLETED_WITH_ERROR);
    state.add(TaskStatus.CANCELED);
    state.add(TaskStatus.SKIPPED);
    state.add(TaskStatus.NOT_EXECUTABLE);
    state.add(TaskStatus.IGNORED);
    state.add(TaskStatus.NOT_EXECUTABLE_COMPLETED);
    return state.contains(status);
  }

  /**
   * This method defines whether the tasks status is ready, active, waiting or
   * agent failed.
   * 
   * @param status
   * 
   * @return <code>TRUE</code> if task status equals to READY,
   *         READY_WITH_MISSING_RECEIVER, ACTIVE, WAITING_FOR_SUBTASK_COMPLETION,
   *         WAITING or AGENT_FAILED
   */
  private static boolean isReadyActiveWaitingOrAgent(TaskStatus status) {
    // These are the in-progress statuses shared by the cancel-process and skip-task checks.
    Set<TaskStatus> state = new HashSet<TaskStatus>();

    state.add(TaskStatus.READY);
    state.add(TaskStatus.READY_WITH_MISSING_RECEIVER);
    state.add(TaskStatus.ACTIVE);
    state.add(TaskStatus.WAITING_FOR_SUBTASK_COMPLETION);
    state.add(TaskStatus.WAITING);
    state.add(TaskStatus.AGENT_FAILED);
    return state.contains(status);
  }

  /**
   * Checks if is task status and is workflow type valid for cancel process.
   * 
   * @param task
   * 
   * @return <code>true</code> if task status isn't equal to waiting or task
   *         doesn't have a parent task or task's parent task has dependency
   *         workflow type
   */
  private static boolean isTaskStatusAndWorkflowTypeValidForCancelProcess(ITask task) {
    // Only WAITING tasks are restricted. They pass when no parent is loaded or the loaded parent
    // uses the DEPENDENCY workflow type.
    return !TaskStatus.WAITING.equals(task.getStatus())
        || task.getLoadedParentTask() == null
        || task.getLoadedParentTask().getWorkflowType() == WorkflowType.DEPENDENCY;
  }

  /**
   * Checks if the {@link TaskStatus} is ready.
   * 
   * @param status
   * 
   * @return <code>true</code> if {@link TaskStatus} is READY or
   *         READY_WITH_MISSING_RECEIVER
   */
  private static boolean isTaskStatusReady(TaskStatus status) {
    // equals on the constants makes a null status return false rather than throw.
    return (TaskStatus.READY.equals(status) || TaskStatus.READY_WITH_MISSING_RECEIVER.equals(status));
  }

  /**
   * This includes NOT_EXECUTABLE and COMPLETED_WITH_ERROR, which the complete set partly lacks.
   * COMPLETED_WITH_ERROR is what lets the object-class fallback apply.
   */
  private static boolean isTaskStatusValidForAssign(TaskStatus status) {
    Set<TaskStatus> state = new HashSet<TaskStatus>();

    state.add(TaskStatus.WAITING);
    state.add(TaskStatus.READY);
    state.add(TaskStatus.READY_WITH_MISSING_RECEIVER);
    state.add(TaskStatus.ACTIVE);
    state.add(TaskStatus.WAITING_FOR_SUBTASK_COMPLETION);
    state.add(TaskStatus.AGENT_FAILED);
    state.add(TaskStatus.NOT_EXECUTABLE);
    state.add(TaskStatus.COMPLETED_WITH_ERROR);

    return state.contains(status);
  }

  /**
   * Checks if the {@link TaskStatus} is valid for canceling a process.
   * 
   * @param status
   * 
   * @return <code>true</code> if {@link TaskStatus} is READY or
   *         READY_WITH_MISSING_RECEIVER or ACTIVE or WAITING or
   *         WAITING_FOR_SUBTASK_COMPLETION or AGENT_FAILED
   */
  private static boolean isTaskStatusValidForCancelProcess(TaskStatus status) {
    // Skip-task uses the same set, so changing isReadyActiveWaitingOrAgent affects both checks.
    return isReadyActiveWaitingOrAgent(status);
  }

  /**
   * DISABLED and NOT_EXECUTABLE are allowed here, but finished statuses are not.
   */
  private static boolean isTaskStatusValidForChangePriority(TaskStatus status) {
    Set<TaskStatus> state = new HashSet<TaskStatus>();

    state.add(TaskStatus.READY);
    state.add(TaskStatus.READY_WITH_MISSING_RECEIVER);
    state.add(TaskStatus.ACTIVE);
    state.add(TaskStatus.WAITING_FOR_SUBTASK_COMPLETION);
    state.add(TaskStatus.WAITING);
    state.add(TaskStatus.AGENT_FAILED);
    state.add(TaskStatus.NOT_EXECUTABLE);
    state.add(TaskStatus.DISABLED);

    return state.contains(status);
  }

  /**
   * WAITING is deliberately absent, so a waiting task cannot be completed through canBeCompleted.
   */
  private static boolean isTaskStatusValidForComplete(TaskStatus status) {
    Set<TaskStatus> state = new HashSet<TaskStatus>();

    state.add(TaskStatus.READY);
    state.add(TaskStatus.READY_WITH_MISSING_RECEIVER);
    state.add(TaskStatus.ACTIVE);
    state.add(TaskStatus.WAITING_FOR_SUBTASK_COMPLETION);
    state.add(TaskStatus.AGENT_FAILED);
    state.add(TaskStatus.NOT_EXECUTABLE);

    return state.contains(status);
  }

  /**
   * This also allows DISABLED, unlike lock-process and modify-seen-state.
   */
  private static boolean isTaskStatusValidForCreateNonExecutableTask(TaskStatus status) {
    return isAnyValidTaskStatus(status);
  }

  /**
   * Checks if the {@link TaskStatus} is valid for jumping to another task of the
   * process.
   * 
   * @param status
   * 
   * @return <code>true</code> if {@link TaskStatus} is COMPLETED_WITH_ERROR
   */
  private static boolean isTaskStatusValidForJumpTo(TaskStatus status) {
    // This is a single-element set, so only COMPLETED_WITH_ERROR qualifies.
    Set<TaskStatus> state = new HashSet<TaskStatus>();

    state.add(TaskStatus.COMPLETED_WITH_ERROR);

    return state.contains(status);
  }

  /**
   * These are the terminal statuses. A process can be restarted only from one of them.
   */
  private static boolean isTaskStatusValidForRestartProcess(TaskStatus status) {
    Set<TaskStatus> state = new HashSet<TaskStatus>();

    state.add(TaskStatus.COMPLETED_WITH_ERROR);
    state.add(TaskStatus.COMPLETED);
    state.add(TaskStatus.NOT_EXECUTABLE_COMPLETED);
    state.add(TaskStatus.CANCELED);
    state.add(TaskStatus.SKIPPED);
    state.add(TaskStatus.IGNORED);

    return state.contains(status);
  }

  /**
   * This method checks if the task status is valid for locking of a Process
   * 
   * @param status {@link TaskStatus}
   * @return <code>TRUE</code> if the {@link TaskStatus} is any valid status
   *         except DISABLED, otherwise <code>FALSE</code>
   */
  private static boolean isTaskStatusValidForLockProcess(TaskStatus status) {
    // This shares its set with isTaskStatusValidForModifySeenState.
    return isAnyValidTaskStatusExcludingDisabledState(status);
  }

  /**
   * Same set as lock-process: every valid status except DISABLED.
   */
  private static boolean isTaskStatusValidForModifySeenState(TaskStatus status) {
    return isAnyValidTaskStatusExcludingDisabledState(status);
  }

  /**
   * Checks if the {@link TaskStatus} is valid for refining a task.
   * 
   * @param status
   * 
   * @return <code>true</code> if {@link TaskStatus} is WAITING, READY,
   *         READY_WITH_MISSING_RECEIVER, ACTIVE, WAITING_FOR_SUBTASK_COMPLETION,
   *         AGENT_FAILED or DISABLED
   */
  private static boolean isTaskStatusValidForRefine(TaskStatus status) {
    // This is the in-progress set plus DISABLED.
    Set<TaskStatus> state = new HashSet<TaskStatus>();

    state.add(TaskStatus.WAITING);
    state.add(TaskStatus.READY);
    state.add(TaskStatus.READY_WITH_MISSING_RECEIVER);
    state.add(TaskStatus.ACTIVE);
    state.add(TaskStatus.WAITING_FOR_SUBTASK_COMPLETION);
    state.add(TaskStatus.AGENT_FAILED);
    state.add(TaskStatus.DISABLED);

    return state.contains(status);
  }

  /**
   * This shares isAnyValidTaskStatus with create-non-executable and planning-attribute updates.
   */
  private static boolean isTaskStatusValidForScheduleTask(TaskStatus status) {
    return isAnyValidTaskStatus(status);
  }

  /**
   * This shares its set with isTaskStatusValidForCancelProcess.
   */
  private static boolean isTaskStatusValidForSkipTask(TaskStatus status) {
    return isReadyActiveWaitingOrAgent(status);
  }

  /**
   * A null status is handled by the caller before this is reached.
   */
  private static boolean isTaskStatusValidForUpdateTaskPlanningAttributes(TaskStatus status) {
    return isAnyValidTaskStatus(status);
  }

  /**
   * Checks if the {@link RefinementType} is valid for refining a task.
   * 
   * @param task
   * 
   * @return <code>true</code> if the allowed {@link RefinementType} equals
   *         COPY_MODEL or ADHOC
   */
  private static boolean isValidRefinementTypeForRefine(ITask task) {
    // getTaskDefinition() is dereferenced, so the task needs a definition. A null refinement type
    // yields false.
    RefinementType refinement = task.getTaskDefinition().getAllowedRefinement();
    // Only COPY_MODEL and ADHOC allow refinement; any other value, or none, is rejected.
    return RefinementType.COPY_MODEL.equals(refinement) || RefinementType.ADHOC.equals(refinement);
  }

  /**
   * Checks if task has no loaded parent task or its {@link WorkflowType} equals
   * DEPENDENCY
   * 
   * @param task
   * 
   * @return <code>true</code> if task has no loaded parent task or
   *         {@link WorkflowType} is DEPENDENCY
   */
  private static boolean isWorkflowTypeDependency(ITask task) {
    // A task with no loaded parent counts as DEPENDENCY, so the result depends on whether the
    // parent was loaded.
    return task.getLoadedParentTask() == null ||
        task.getLoadedParentTask().getWorkflowType() == WorkflowType.DEPENDENCY;
  }

  /**
   * Checks if task has no loaded parent task or its {@link WorkflowType} equals
   * STATECHART
   * 
   * @param task
   * 
   * @return <code>true</code> if task has no loaded parent task or
   *         {@link WorkflowType} is STATECHART
   */
  private static boolean isWorkflowTypeStatechart(ITask task) {
    // A task with no loaded parent counts as STATECHART. canJumpTo and canRecallTask both rely on
    // this.
    return task.getLoadedParentTask() == null ||
        task.getLoadedParentTask().getWorkflowType() == WorkflowType.STATECHART;
  }

  /**
   * Checks if the refinement of a task can be activated.
   * 
   * @param task
   * 
   * @return <code>false</code> if refinement type invalid for refine task or task
   *         process instance has neither a not archived task nor a loaded
   *         disabled task
   */
  public static boolean canActivateRefinement(ITask task) {
    // Without an allowed refinement type the method always returns false, whatever tasks exist.
    boolean isCopyModelOrAdhoc = isValidRefinementTypeForRefine(task);
    // Any non-archived task is enough, so the loop below runs only when that list is empty.
    if (isCopyModelOrAdhoc && !task.getProcessInstance().getNotArchivedTasks().isEmpty()) {
      return true;
    }
    // The fallback scans only the already loaded tasks. It does not fetch more.
    if (isCopyModelOrAdhoc) {
      // Elements are cast to ITask, so the loaded-task collection is expected to hold only tasks.
      Iterator<?> tasks = task.getProcessInstance().getLoadedTasks().iterator();
      while (tasks.hasNext()) {
        ITask t = (ITask) tasks.next();
        // The first DISABLED task found ends the scan with true.
        if (TaskStatus.DISABLED.equals(t.getStatus())) {
          return true;
        }
      }
    }
    // Reached when the refinement type is invalid, or when there are no non-archived tasks and no
    // loaded disabled task.
    return false;
  }

  /**
   * Checks if a task can be added to the same hierarchy.
   * 
   * @param status
   * @param task
   * @param session
   * @param webSession
   * 
   * @return <code>false</code> if task isn't adhoc or task is root task or has
   *         no refinement right on parent
   * 
   */
  public static boolean canAddTaskOnSameHierarchy(TaskLockingStatus status, ITask task, ISession session, WebSession webSession) {
    // The refinement right is checked on the loaded parent, not on this task. A root task cannot
    // get a sibling.
    return task.isAdhoc() && !task.isRootTask() && hasRefinementRightOnParent(status, task, session, webSession);
  }

  /**
   * Checks if one can add task.
   * 
   * @param status
   * @param task
   * @param session
   * @param webSession
   * 
   * @return <code>false</code> if task can't be refined and not on same hierarchy
   *         level
   */
  public static boolean canAddTask(TaskLockingStatus status, ITask task, ISession session, WebSession webSession) {
    // Either refining this task or adding a sibling under its parent is enough.
    return canBeRefined(status, task, session, webSession) || canAddTaskOnSameHierarchy(status, task, session, webSession);
  }

  /**
   * Checks if the task has refinement right on parent task.
   * 
   * @param status
   * @param task
   * @param session
   * @param webSession
   * 
   * @return <code>false</code> if tasks parent task is null or can't be refined.
   */
  public static boolean hasRefinementRightOnParent(TaskLockingStatus status, ITask task, ISession session, WebSession webSession) {
    // The child's locking status is reused for the parent check. Without a loaded parent the
    // result is false.
    return task.getLoadedParentTask() != null && canBeRefined(status, task.getLoadedParentTask(), session, webSession);
  }

  /**
   * with user right and no lock on task, one can add a comment.
   * 
   * @param task
   * @param isTaskLocked
   * @param session
   * 
   * @return <code>false</code> if user has locked task, no rights for new comment
   *         and no write rights
   * 
   */
  public static boolean canAddComment(ITask task, boolean isTaskLocked, ISession session, WebSession webSession) {
    // These comment checks take a plain locked flag instead of a TaskLockingStatus, and any lock
    // at all blocks them. Write permission is required on the process instance, not the task.
    return !isTaskLocked && hasDatabaseWritePermission(task, webSession) && task.getProcessInstance().hasPermission(ProcessPermission.WRITE)
        && task.hasRight(session, 16777218L);
  }

  /**
   * with user right and no lock on task, one can delete a comment.
   * 
   * @param task
   * @param isTaskLocked
   * @param session
   * 
   * @return <code>false</code> if user has locked task, no rights for
   *         deleteComment and no write rights
   * 
   */
  public static boolean canDeleteComment(ITask task, boolean isTaskLocked, ISession session, WebSession webSession) {
    // Same structure as canAddComment; only the required right value differs.
    return !isTaskLocked && hasDatabaseWritePermission(task, webSession) && task.getProcessInstance().hasPermission(ProcessPermission.WRITE)
        && task.hasRight(session, 16777224L);
  }

  /**
   * with user right and no lock on task, one can delete any comment.
   * 
   * @param task
   * @param isTaskLocked
   * @param session
   * 
   * @return <code>false</code> if user has locked task, no rights for
   *         deleteForeignComment and no write rights
   * 
   */
  public static boolean canDeleteForeignComment(ITask task, boolean isTaskLocked, ISession session, WebSession webSession) {
    // Same structure as canAddComment, with a separate right value from the one for deleting own
    // comments.
    return !isTaskLocked && hasDatabaseWritePermission(task, webSession) && task.getProcessInstance().hasPermission(ProcessPermission.WRITE)
        && task.hasRight(session, 16777248L);
  }

  /**
   * With user right and no lock on task, one can modify an own comment.
   * 
   * @param task
   * @param isTaskLocked
   * @param session
   * 
   * @return <code>false</code> if user has locked task, no rights for
   *         editComment and no write rights
   * 
   */
  public static boolean canEditComment(ITask task, boolean isTaskLocked, ISession session, WebSession webSession) {
    // Same structure as canAddComment; only the right value differs.
    return !isTaskLocked && hasDatabaseWritePermission(task, webSession) && task.getProcessInstance().hasPermission(ProcessPermission.WRITE)
        && task.hasRight(session, 16777220L);
  }

  /**
   * with user right and no lock on task, one can modify any comment.
   * 
   * @param task
   * @param isTaskLocked
   * @param session
   * 
   * @return <code>false</code> if user has locked task, no rights for
   *         editForeignComment and no write rights
   * 
   */
  public static boolean canEditForeignComment(ITask task, boolean isTaskLocked, ISession session, WebSession webSession) {
    // Same structure as canEditComment, with a separate right value for other users' comments.
    return !isTaskLocked && hasDatabaseWritePermission(task, webSession) && task.getProcessInstance().hasPermission(ProcessPermission.WRITE)
        && task.hasRight(session, 16777232L);
  }

  /**
   * With user right and no lock on task, one can add and modify an own additional
   * data element.
   * 
   * @param task
   * @param isTaskLocked
   * @param session
   * 
   * @return <code>false</code> if user has locked task, no rights for
   *         adding and editing additional elements and no write rights
   * 
   */
  public static boolean canAddAndEditAdditionalElements(ITask task, boolean isTaskLocked, ISession session, WebSession webSession) {
    // A single right covers both adding and editing own additional elements.
    return !isTaskLocked && hasDatabaseWritePermission(task, webSession) && task.getProcessInstance().hasPermission(ProcessPermission.WRITE)
        && task.hasRight(session, 16777280L);
  }

  /**
   * With user right and no lock on task, one can delete an own additional data
   * element.
   * 
   * @param task
   * @param isTaskLocked
   * @param session
   * 
   * @return <code>false</code> if user has locked task, no rights for
   *         deleting additional elements and no write rights
   * 
   */
  public static boolean canDeleteAdditionalElements(ITask task, boolean isTaskLocked, ISession session, WebSession webSession) {
    // Same structure as the comment checks; only the right value differs.
    return !isTaskLocked && hasDatabaseWritePermission(task, webSession) && task.getProcessInstance().hasPermission(ProcessPermission.WRITE)
        && task.hasRight(session, 16777344L);
  }

  /**
   * Determines whether task can opened exclusive when default open is executed.
   * 
   * @param task
   * 
   * @return <code>false</code> if task status equals COMPLETED, NOT_EXECUTABLE,
   *         NOT_EXECUTABLE_COMPLETED, CANCELED, SKIPPED or IGNORED
   */
  public static boolean canTaskBeOpenedExclusivelyOnDefaultOpen(ITask task) {
    // These are the statuses in which a default open is not exclusive.
    Set<TaskStatus> state = new HashSet<TaskStatus>();

    state.add(TaskStatus.COMPLETED);
    state.add(TaskStatus.NOT_EXECUTABLE);
    state.add(TaskStatus.NOT_EXECUTABLE_COMPLETED);
    state.add(TaskStatus.CANCELED);
    state.add(TaskStatus.SKIPPED);
    state.add(TaskStatus.IGNORED);

    // A null status is not in the set, so it yields true.
    return !state.contains(task.getStatus());
  }

  /**
   * Checks if a user can unaccept a task.
   * 
   * @param status
   * @param task
   * @param session
   * @param webSession
   * 
   * @return <code>false</code> if server version is to old, {@link TaskStatus} is
   *         not active or user has no assign/manage and write rights on task or
   *         task has foreign lock
   * 
   */
  public static boolean canUnacceptTask(TaskLockingStatus status, ITask task, ISession session, WebSession webSession) {
    // The server version is checked first. On an older server the result is always false.
    boolean isNewEnough = webSession.getDMSSession().getCubeSednaServerInfo().isVersion03_04OrHigher();
    boolean isActive = TaskStatus.ACTIVE.equals(task.getStatus());
    // Both rights are looked up even when the task is not ACTIVE, because the result is combined
    // only afterwards.
    boolean hasManageRights = task.hasRight(session, 16384L)
        && task.hasRight(session, 8388608L);
    // The lock check comes last, so all right lookups have already been made at this point.
    return isNewEnough && isActive && hasManageRights && !status.isForeignLocked();
  }

  /**
   * Checks if a user can recall a task.
   * 
   * @param status
   * @param task
   * @param session
   * 
   * @return <code>false</code> if {@link TaskStatus} is not completed, workflow
   *         type is not statechart, user has no required right or a foreign lock
   * 
   */
  public static boolean canRecallTask(TaskLockingStatus status, ITask task, ISession session) {
    // The right is looked up before the status and lock checks, so it is queried on every call.
    boolean hasStateChartRights = task.hasRight(session, 524288L);
    // Only COMPLETED tasks qualify. With no loaded parent, the statechart condition passes
    // vacuously.
    return TaskStatus.COMPLETED.equals(task.getStatus()) && isWorkflowTypeStatechart(task) && hasStateChartRights
        && !status.isForeignLocked();
  }

}
