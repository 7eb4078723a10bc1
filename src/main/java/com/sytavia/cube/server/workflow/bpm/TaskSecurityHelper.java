/*
 * Builds and saves the security view of a workflow task for the client. getSecurityObject reads
 * the owning process instance and its process type. It turns their security entries into
 * RightsObject values through a private TaskSecurityIdentifierManager, then adds the owner, an
 * owner-change permission looked up in the task's database and the IDs of the instance's tasks
 * into a TaskSecurityObject. saveTaskSecurityObject and saveOwnerDialogChanges go the other way:
 * they write an edited instance ACL back and change the process instance owner after a fresh
 * server-side permission check. The manager resolves permission names through two lazily built
 * static maps chosen by its permission type, so that type must be set before each
 * createClientRightObject call.
 */
package com.sytavia.cube.server.workflow.bpm;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.IDatabase;
import com.sytavia.blueline.IUser;
import com.sytavia.blueline.bpm.IProcessInstance;
import com.sytavia.blueline.bpm.IProcessType;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.security.IExtSecurityEntries;
import com.sytavia.blueline.security.ProcessInstanceRight;
import com.sytavia.cube.client.security.Acl;
import com.sytavia.cube.client.security.RightsObject;
import com.sytavia.cube.client.security.SecurityObject;
import com.sytavia.cube.client.security.TaskSecurityObject;
import com.sytavia.cube.server.directory.SecurityIdentifierManager;
import com.sytavia.cube.server.sedna.SednaConnectorServiceImpl;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.sedna.client.bluelineimpl.bpm.ProcessType;
import com.sytavia.sedna.client.bluelineimpl.security.ExtSecurityEntries;
import com.sytavia.sedna.client.securityservice.SecurityServiceException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class TaskSecurityHelper {
    public static final Logger log = Logger.getLogger(TaskSecurityHelper.class);

    /**
     * Unused; getSecurityObject creates its own manager per call, and the permission type set on
     * that manager decides which permission map fetchRight searches.
     */
    private static TaskSecurityIdentifierManager securityIdentifierManager;
    /**
     * Instance-level map from right to permission name, built on first use by
     * getTaskSecurityPermissionMap and shared by all callers; it serves every permission type
     * except 2.
     */
    private static LinkedHashMap<ProcessInstanceRight, String> taskInstancePermissionMap = null;
    /**
     * Type-level map, built only when permission type 2 is first requested; it holds three
     * entries, two of whose names (update, delete) also occur in the instance map.
     */
    private static LinkedHashMap<ProcessInstanceRight, String> taskTypePermissionMap = null;

    private TaskSecurityHelper() {
    }

    /**
     * Returns null when the task or its process instance is missing. Otherwise it returns a fresh
     * TaskSecurityObject with instance rights, merged type rights, owner data and task IDs filled
     * in. The informationObjectID is used as the item ID only for tasks that are not archived.
     */
    public static SecurityObject getSecurityObject(final WebSession webSession, final ITask task, final String informationObjectID) {
        if (task != null && task.getProcessInstance() != null) {
            final IProcessInstance processInstance = task.getProcessInstance();
            final IProcessType processType = processInstance.getProcessType();
            // The owner falls back in order: instance owner, then the process type's default
            // information object owner, then the ID of the current server session's user. For
            // example, an instance with no owner under a type whose default owner is null is shown
            // as owned by the logged-in user.
            String ownerId = processInstance.getOwnerID();
            if (ownerId == null) {
                if (processType != null) {
                    ownerId = processType.getDefaultInformationObjectOwnerID();
                }

                if (ownerId == null) {
                    ownerId = webSession.getDoxisServer().getSession().getUser().getID();
                }
            }

            // an archived task is addressed by its own ID
            final String itemId = task.isArchived() ? task.getID() : informationObjectID;

            // check whether the process type allows instance rights
            final boolean allowsInstanceRights = processInstance.getProcessType().allowsInstanceRights();
            log.debug("Task Instance Rights allowed:" + allowsInstanceRights);

            log.debug("Task is archived:" + task.isArchived());

            final TaskSecurityObject taskSecurityObject = new TaskSecurityObject();
            // Empty placeholders keep both rights fields non-null; the instance one stays empty
            // when the process type disallows instance rights, and the type one is replaced
            // further down.
            final RightsObject removedProcessTypeRightsObject = new RightsObject();

            final RightsObject instanceLevelRights = new RightsObject();
            taskSecurityObject.setInformationObjectId(itemId);
            taskSecurityObject.setOwnerId(ownerId);
            taskSecurityObject.setInformationObjectTypeRights(removedProcessTypeRightsObject);
            taskSecurityObject.setInstanceRights(instanceLevelRights);
            taskSecurityObject.setType(6);
            taskSecurityObject.setProcessInstanceId(processInstance.getID());
            // A new manager per call keeps the permission type local to this call; type 1 makes
            // fetchRight search the instance map, so the first two createClientRightObject calls
            // resolve names against instance rights.
            final TaskSecurityIdentifierManager securityIdentifierManager = new TaskSecurityIdentifierManager(webSession);
            securityIdentifierManager.setFindPermissionIds(true);
            securityIdentifierManager.setPermissionType(1);

            if (allowsInstanceRights) {
                final IExtSecurityEntries securityEntries = processInstance.getSecurityEntries();
                final RightsObject rightsObject2 = securityIdentifierManager.createClientRightObject(securityEntries);

                taskSecurityObject.setInstanceRights(rightsObject2);
                log.debug("Task Right InstanceLevel ACL: [" + rightsObject2.getAcl() + "]");
                // The deny-owner-change flag comes only from the instance entries, so it is left
                // unset when instance rights are not allowed.
                taskSecurityObject.setDenyOwnerChangeThroughSA(((ExtSecurityEntries) securityEntries).isOwnerChangeDeniedForSA());
            }

            final IExtSecurityEntries processTypeSecurityEntries = ((ProcessType) processType).getSecurityEntries();

            final RightsObject rightsObject = securityIdentifierManager.createClientRightObject(processTypeSecurityEntries);

            // add the type level rights
            securityIdentifierManager.setPermissionType(2);
            // Switching to type 2 before this second read of the same entries matters. Names found
            // in both maps then resolve to EDIT and DELETE instead of UPDATE_PROCESS_INSTANCE and
            // DELETE_PROCESS_INSTANCE.
            final RightsObject newTypeLevelRights = securityIdentifierManager.createClientRightObject(processTypeSecurityEntries);

            // The type 2 result is appended into the first result, so the client sees one
            // type-level ACL holding both sets of entries; if either call returns null, no merge
            // happens.
            if (rightsObject != null && newTypeLevelRights != null) {
                rightsObject.getAcl().getAces().addAll(newTypeLevelRights.getAcl().getAces());
                rightsObject.getDisplayPermissions().addAll(newTypeLevelRights.getDisplayPermissions());
            }

            taskSecurityObject.setInformationObjectTypeRights(rightsObject);
            log.debug("Task Right TypeLevel ACL: [" + rightsObject.getAcl() + "]");

            // The database is the instance's BPM database or, failing that, the process type's
            // default database. A BlueLineException is logged and leaves databaseId null, which
            // turns off the owner-change check below.
            String databaseId = null;
            try {
                Object database = processInstance.getBpmDatabase();
                if (database == null) {
                    database = processInstance.getProcessType().getDefaultDatabase();
                }

                if (database != null) {
                    databaseId = ((IDatabase) database).getDatabaseID();
                }
            } catch (final BlueLineException e) {
                log.error("Can't find contentRepositoryId for processInstance: " + e);
            }

            boolean ownerEditingAllowed = false;
            // Owner change is offered only for archived tasks in a known database, and only when
            // the security service grants the fixed permission ID on the task ID; service errors
            // are logged and leave it false.
            if (databaseId != null && task.isArchived()) {
                try {
                    ownerEditingAllowed = SednaConnectorServiceImpl.getSecurityService(webSession).hasPermission(task.getID(),
                            "00000003-0008-9000-0000-000000000001", databaseId);
                } catch (SecurityServiceException | RPCException e) {
                    log.error("", e);
                }

                log.debug("Change owner allowed:" + ownerEditingAllowed);
            }

            taskSecurityObject.setOwnerChangeAllowed(ownerEditingAllowed);

            // If findTasks throws, tasksOfProcessInstance is left unset; an empty result still
            // sets an empty list.
            Collection<?> tasks = null;
            try {
                tasks = processInstance.findTasks();
            } catch (final BlueLineException e) {
                log.error("Error on findTasks: " + e);
            }
            if (tasks != null) {

                final List<String> taskList = new ArrayList<String>();
                if (tasks != null && !tasks.isEmpty()) {
                    for (final Object element : tasks) {
                        taskList.add(((ITask) element).getID());
                    }
                }
                taskSecurityObject.setTasksOfProcessInstance(taskList);
            }

            taskSecurityObject.setAllowsInstanceRights(allowsInstanceRights);
            taskSecurityObject.setSearchRetention(false);

            return taskSecurityObject;

        }
        return null;
    }

    /**
     * Type 2 returns the type map, and any other value returns the instance map. The instance map
     * is built first on every call, even for type 2. Each map is rebuilt under the log lock when
     * it is null or empty and then reused across calls. Its insertion order is the order in which
     * fetchRight searches it.
     */
    public static LinkedHashMap<ProcessInstanceRight, String> getTaskSecurityPermissionMap(int permissionType) {

        if (TaskSecurityHelper.taskInstancePermissionMap == null || TaskSecurityHelper.taskInstancePermissionMap.isEmpty()) {
            synchronized (log) {
                TaskSecurityHelper.taskInstancePermissionMap = new LinkedHashMap<>();
                // @formatter:off
                TaskSecurityHelper.taskInstancePermissionMap.put(ProcessInstanceRight.ADD_COMMENT_ITEM, "createAdditionalItemComment");
                TaskSecurityHelper.taskInstancePermissionMap.put(ProcessInstanceRight.ADD_DOCUMENT, "addProcessInstanceRelationship");
                TaskSecurityHelper.taskInstancePermissionMap.put(ProcessInstanceRight.ASSIGN_TASK, "assignTask");
                TaskSecurityHelper.taskInstancePermissionMap.put(ProcessInstanceRight.CANCEL_TASK, "cancelTask");
                TaskSecurityHelper.taskInstancePermissionMap.put(ProcessInstanceRight.DELETE_COMMENT_ITEM, "deleteAdditionalItemComment");
                TaskSecurityHelper.taskInstancePermissionMap.put(ProcessInstanceRight.DELETE_FOREIGN_COMMENT_ITEM, "deleteForeignAdditionalItemComment");
                TaskSecurityHelper.taskInstancePermissionMap.put(ProcessInstanceRight.DELETE_FOREIGN_RATING_AND_LIKE_ITEMS, "deleteForeignRatings");
                TaskSecurityHelper.taskInstancePermissionMap.put(ProcessInstanceRight.DELETE_PROCESS_INSTANCE, "delete");
                TaskSecurityHelper.taskInstancePermissionMap.put(ProcessInstanceRight.EDIT_COMMENT_ITEM, "updateAdditionalItemComment");
                TaskSecurityHelper.taskInstancePermissionMap.put(ProcessInstanceRight.EDIT_FOREIGN_COMMENT_ITEM, "updateForeignComment");
                TaskSecurityHelper.taskInstancePermissionMap.put(ProcessInstanceRight.EXECUTE_FOREIGN_TASKS, "executeForeignTasks");
                TaskSecurityHelper.taskInstancePermissionMap.put(ProcessInstanceRight.EXTEND_WRITE_ACCESS_TO_ALL_TASKS, "extendWriteAccessToAllTasks");
                TaskSecurityHelper.taskInstancePermissionMap.put(ProcessInstanceRight.HANDLE_TASK_ERROR, "handleTaskError");
                TaskSecurityHelper.taskInstancePermissionMap.put(ProcessInstanceRight.KEYCHANGE_PROCESS_INSTANCE, "updateAttributeValues");
                TaskSecurityHelper.taskInstancePermissionMap.put(ProcessInstanceRight.LOCK_PROCESS_INSTANCE, "lock");
                TaskSecurityHelper.taskInstancePermissionMap.put(ProcessInstanceRight.REASSIGN_PROCESS_CLASS, "changeProcessType");
                TaskSecurityHelper.taskInstancePermissionMap.put(ProcessInstanceRight.RECALL_TASK, "recallTask");
                TaskSecurityHelper.taskInstancePermissionMap.put(ProcessInstanceRight.REFINE_TASK, "refineTask");
                TaskSecurityHelper.taskInstancePermissionMap.put(ProcessInstanceRight.REMOVE_DOCUMENT, "deleteProcessInstanceRelationship");
                TaskSecurityHelper.taskInstancePermissionMap.put(ProcessInstanceRight.REVOKE_PROCESS_INSTANCE_LOCKS, "revokeLock");
                TaskSecurityHelper.taskInstancePermissionMap.put(ProcessInstanceRight.SUBSCRIBE_NOTIFICATION, "useSubscription");
                TaskSecurityHelper.taskInstancePermissionMap.put(ProcessInstanceRight.UPDATE_FINISHED_PROCESS_INSTANCE, "updateFinishedProcessInstance");
                TaskSecurityHelper.taskInstancePermissionMap.put(ProcessInstanceRight.UPDATE_PROCESS_INSTANCE, "update");
                TaskSecurityHelper.taskInstancePermissionMap.put(ProcessInstanceRight.UPDATE_TASK_PLANNING_ATTRIBUTES, "updateTaskPlanningAttributes");
                TaskSecurityHelper.taskInstancePermissionMap.put(ProcessInstanceRight.USE_RATING_AND_LIKE_ITEMS, "useRatings");
                TaskSecurityHelper.taskInstancePermissionMap.put(ProcessInstanceRight.VIEW_PROCESS_INSTANCE, "read");
                TaskSecurityHelper.taskInstancePermissionMap.put(ProcessInstanceRight.CREATE_NON_EXECUTABLE_TASKS, "createNonExecutableTasks");
                TaskSecurityHelper.taskInstancePermissionMap.put(ProcessInstanceRight.SET_PRIMARY_PARENT, "setPrimaryParent");
                // @formatter:on
            }
        }

        // permission type 2 selects the type level rights
        if (2 == permissionType) {
            if (TaskSecurityHelper.taskTypePermissionMap == null || TaskSecurityHelper.taskTypePermissionMap.isEmpty()) {
                synchronized (log) {
                    TaskSecurityHelper.taskTypePermissionMap = new LinkedHashMap<>();
                    // @formatter:off
                    TaskSecurityHelper.taskTypePermissionMap.put(ProcessInstanceRight.EDIT, "update");
                    TaskSecurityHelper.taskTypePermissionMap.put(ProcessInstanceRight.DELETE, "delete");
                    TaskSecurityHelper.taskTypePermissionMap.put(ProcessInstanceRight.CREATE_PROCESS_INSTANCE, "createProcessInstance");
                    // @formatter:on
                }
            }

            return TaskSecurityHelper.taskTypePermissionMap;
        }

        return TaskSecurityHelper.taskInstancePermissionMap;
    }

    /**
     * Looks the task up by id and the object's information object ID and changes only the owner;
     * nothing happens when the lookup returns null.
     */
    public static void saveOwnerDialogChanges(final WebSession webSession, final String id, final TaskSecurityObject taskSecObj, final boolean commit) {
        final ITask task = BluelineHelper.getTask(webSession, id, taskSecObj.getInformationObjectId());
        if (task != null) {
            TaskSecurityHelper.changeOwner(webSession, task, taskSecObj, commit);
        }
    }

    /**
     * Writes the edited instance ACL back into the process instance's security entries, skipping
     * that step when the ACL is null. It then applies a pending owner change and commits when
     * commit is true.
     */
    public static void saveTaskSecurityObject(final WebSession webSession, final ITask task, final TaskSecurityObject taskSecurityObject, final boolean commit) {

        if (task != null) {
            final IExtSecurityEntries exEntries = task.getProcessInstance().getSecurityEntries();
            final Acl acl = taskSecurityObject.getInstanceRights().getAcl();
            final TaskSecurityIdentifierManager taskSecManager = new TaskSecurityIdentifierManager(webSession);
            if (acl != null) {
                taskSecManager.updateRights(acl, exEntries, true);
            }
            TaskSecurityHelper.changeOwner(webSession, task, taskSecurityObject, commit);
        }
    }

    /**
     * The owner changes only when all of these hold: the owner-change flag is set, the current
     * owner is non-null, the requested owner differs, and hasOwnerChangePermission confirms the
     * right again on the server. A flag set by the client alone is not enough.
     */
    private static void changeOwner(final WebSession webSession, final ITask task, final TaskSecurityObject taskSecObj, final boolean commit) {
        if (task != null) {
            final String ownerId = task.getProcessInstance().getOwnerID();
            if (taskSecObj.isOwnerChangeAllowed() && ownerId != null && !ownerId.equals(taskSecObj.getOwnerId())
                    && TaskSecurityHelper.hasOwnerChangePermission(webSession, task)) {

                // The new owner is fetched from the DMS session's document server by the requested
                // owner ID.
                final IUser newOwner = webSession.getDMSSession().getDocumentServer()
                        .getUser(webSession.getDMSSession().getSession(), taskSecObj.getOwnerId());
                task.getProcessInstance().setOwner(newOwner);

            }
            // The commit runs whenever commit is true, whether or not the owner changed.
            if (commit) {
                task.commit();
            }
        }

    }

    /**
     * Repeats the check behind ownerChangeAllowed in getSecurityObject. It returns false for
     * unarchived tasks, for an unresolved database, or when the security service throws; otherwise
     * it returns the service's answer for the fixed permission ID on the task.
     */
    private static boolean hasOwnerChangePermission(final WebSession webSession, final ITask task) {
        final IProcessInstance processInstance = task.getProcessInstance();
        String databaseId = null;
        try {
            Object database = processInstance.getBpmDatabase();
            if (database == null) {
                database = processInstance.getProcessType().getDefaultDatabase();
            }

            if (database != null) {
                databaseId = ((IDatabase) database).getDatabaseID();
            }
        } catch (final BlueLineException e) {
            log.error("Can't find contentRepositoryId for processInstance: " + e);
        }

        if (databaseId == null || !task.isArchived()) {
            return false;
        }

        try {
            return SednaConnectorServiceImpl.getSecurityService(webSession).hasPermission(task.getID(),
                    "00000003-0008-9000-0000-000000000001", databaseId);
        } catch (SecurityServiceException | RPCException e) {
            log.error("", e);
            return false;
        }
    }

    /**
     * Binds the generic SecurityIdentifierManager to ProcessInstanceRight and routes its name
     * lookups to the static map chosen by its current permission type.
     */
    private static class TaskSecurityIdentifierManager extends SecurityIdentifierManager<ProcessInstanceRight> {

        public TaskSecurityIdentifierManager(final WebSession webSession) {
            super(webSession);
        }

        @Override
        protected ProcessInstanceRight[] createEmptyDummyArray() {
            return new ProcessInstanceRight[0];
        }

        @Override
        protected ProcessInstanceRight fetchRight(final String permissionName) {
            for (final Map.Entry<ProcessInstanceRight, String> entry : getPermissionMap().entrySet()) {
                if (entry.getValue().equals(permissionName)) {
                    return entry.getKey();
                }
            }

            return null;
        }

        @Override
        protected LinkedHashMap<ProcessInstanceRight, String> getPermissionMap() {
            return TaskSecurityHelper.getTaskSecurityPermissionMap(getPermissionType());
        }
    }
}
