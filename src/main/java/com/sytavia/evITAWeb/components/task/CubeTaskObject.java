/*
 * Per-tab session state for one workflow task, stored in the session's tab cache under the task ID
 * by the static create methods and read back or removed by that ID. Each instance holds the task
 * plus lazily built, cached helpers: task scripting, process display, scripting context, diagram
 * manager, information objects and subtasks. Whether the task is archived or a local root task is
 * set by the factory, and it decides how editability, read-only state and subtasks are worked out,
 * so those flags must be set before those methods are called.
 */
package com.sytavia.evITAWeb.components.task;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.IDocumentHitList;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.VersionIdentifier;
import com.sytavia.blueline.bpm.IProcessDisplay;
import com.sytavia.blueline.bpm.IProcessInstance;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.security.ProcessPermission;
import com.sytavia.cube.server.dms.components.taskdiagram.TaskDiagramManager;
import com.sytavia.cube.server.scripting.context.CreationContextFactory;
import com.sytavia.cube.server.scripting.context.TaskContext;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.SessionCache;
import com.sytavia.cube.server.session.objects.cache.TabCacheObject;
import com.sytavia.cube.server.workflow.bpm.BpmHelperForCSB;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.scripting.bpmservice.task.TaskScripting;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class CubeTaskObject extends TabCacheObject {

  private static final Logger LOGGER = Logger.getLogger(CubeTaskObject.class);

  private boolean bProcessDisplayInitialized = false;
  private boolean bReadOnly;
  private boolean bScriptingInitialized;
  private TaskContext createTaskContext;
  private boolean informationObjectsFetchedFromServer = false;
  /**
   * Defaults to true; only the factory path for a task found among the workflow session's local
   * tasks sets it to false.
   */
  private boolean isArchivedTask = true;
  private boolean localProcessInstanceRootTask = false;
  private String openerTabSessionName;
  private IProcessDisplay processDisplay;
  private ITask task;
  private TaskDiagramManager taskDiagramManager = null;
  private String taskId;
  private TaskMaskComponent taskMask;
  private WebSession webSession;
  private TaskScripting workitemScripting = null;
  
  
  /**
   * Cache filled by refreshInformationObjects and handed out as the same map instance, so anyone
   * holding it sees later refreshes.
   */
  protected Map<String, IInformationObject> informationObjects = new HashMap<>();
  protected Map<String, ITask> subTasks = new HashMap<>();

  /**
   * Needs a non-null task, since the ID is read from it.
   */
  public CubeTaskObject(WebSession webSession, ITask task, String openerTabSessionName) {
    this.taskId = task.getID();
    this.webSession = webSession;
    this.openerTabSessionName = openerTabSessionName;
    this.task = task;
  }

  public CubeTaskObject(WebSession session, String taskId, String openerTabSessionName) {

    this.taskId = taskId;
    this.openerTabSessionName = openerTabSessionName;
    this.webSession = session;
    this.task = BluelineHelper.getTask(session, openerTabSessionName, taskId);
  }

  /**
   * With isLocalTask the task comes from the workflow session's local tasks; otherwise it is
   * looked up through BluelineHelper, as in the constructor above.
   */
  public CubeTaskObject(WebSession webSession, String taskId, String openerTabSessionName, boolean isLocalTask) {
    this.taskId = taskId;
    this.webSession = webSession;
    this.openerTabSessionName = openerTabSessionName;
    if (isLocalTask) {
      this.task = webSession.getWorkflowSessionCSB().getLocalTasks().get(taskId);
    } else {
      this.task = BluelineHelper.getTask(webSession, openerTabSessionName, this.taskId);
    }

  }

  /**
   * Returns null without caching anything when session is null; otherwise the new object replaces
   * any tab-cache entry stored under the task's ID.
   */
  public static CubeTaskObject createTaskSessionObject(WebSession session, ITask task, String openerTabSessionName) {
    CubeTaskObject taskObject = null;
    if (session != null) {
      SessionCache cache = session.getCache();
      taskObject = new CubeTaskObject(session, task, openerTabSessionName);
      cache.getTabCache().put(task.getID(), taskObject);
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("new CubeTaskObject created. Invoking method=[" + EvitaWebHelper.getCallingMethod() + "]" + " subSession=[" + session.getSubSessionName() + "]" + " id=[" + task.getID() + "]");
      }
    }
    return taskObject;
  }

  public static CubeTaskObject createTaskSessionObject(WebSession session, String taskId, String openerTabSessionName) {
    CubeTaskObject taskObject = null;
    if (session != null) {
      SessionCache cache = session.getCache();

      // Local tasks are marked as non-archived local root tasks before caching, so
      // canEditDescriptors, isReadonly and loadSubTasks take their local-task branches.
      if (session.getWorkflowSessionCSB().getLocalTasks()
    		  .containsKey(taskId)) {
        taskObject = new CubeTaskObject(session, taskId, openerTabSessionName, true);
        taskObject.setArchivedTask(false);
        taskObject.setLocalProcessInstanceRootTask(true);
        cache.getTabCache().put(taskId, taskObject);
      } else {
        taskObject = new CubeTaskObject(session, taskId, openerTabSessionName);
        cache.getTabCache().put(taskId, taskObject);
      }
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("new CubeTaskObject created. Invoking method=[" + EvitaWebHelper.getCallingMethod() + "]" + " subSession=[" + session.getSubSessionName() + "]" + " id=[" + taskId + "]");
      }
    }
    return taskObject;
  }

  public static CubeTaskObject getTaskSessionObject(WebSession session, String taskId) {
    CubeTaskObject taskObject = null;
    if (session != null && taskId != null) {
      SessionCache cache = session.getCache();
      // Only a CubeTaskObject is returned; another kind of object under the same key, or a null
      // session or ID, gives null.
      if (cache.getTabCache().containsKey(taskId) && cache.getTabCache().get(taskId) instanceof CubeTaskObject) {
        taskObject = (CubeTaskObject) cache.getTabCache().get(taskId);
      }
    }
    return taskObject;
  }

  public static CubeTaskObject removeTaskSessionObject(WebSession session, String taskId) {
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("CubeTaskObject.removeTaskSessionObject() was called. Invoking method=[" + EvitaWebHelper.getCallingMethod() + "]" + " subSession=[" + session.getSubSessionName() + "]" + " taskId=["
          + taskId + "]");
    }
    CubeTaskObject taskObject = null;
    if (session != null) {
      if (session.getCache().getTabCache().containsKey(taskId)) {
        taskObject = (CubeTaskObject) session.getCache().getTabCache().remove(taskId);
      }
    }
    return taskObject;
  }

  /**
   * Non-archived tasks are always editable. An archived task is editable only when it is not
   * read-only, its lock status reports isLockedByMe, and the process instance grants right value
   * 8.
   */
  public boolean canEditDescriptors() {
    boolean bCanEdit = true;
    if (isArchivedTask) {
      boolean lockedByMe = BpmHelperForCSB.getTaskLockingStatus(webSession, this.task).isLockedByMe();
      if (isReadonly() || !lockedByMe || !this.hasRight(8L)) {
        bCanEdit = false;
      }
    }

    return bCanEdit;
  }

  public String getCurrentWorkBasket() {
    if (this.task != null) {
      return this.task.getCurrentWorkbasket().getID();
    }
    return null;
  }

  /**
   * Fetches from the server only on the first call, and never when the task is null; later calls
   * return the cached map until refreshInformationObjects runs again.
   */
  public synchronized Map<String, IInformationObject> getInformationObjects() {
    if (this.task != null && !this.informationObjectsFetchedFromServer) {
      refreshInformationObjects();
    }

    return this.informationObjects;
  }

  public synchronized void refreshInformationObjects() {
    if (task != null) {
      long start = System.currentTimeMillis();
      // The map is cleared and refilled in place rather than replaced, so a reference returned
      // earlier stays current.
      informationObjects.clear();
      informationObjects.putAll(getInformationObjects(this.task));
      LOGGER.debug("Information objects map after server call resolveInformationObjects:" + informationObjects);
      informationObjectsFetchedFromServer = true;
      long end = System.currentTimeMillis();
      LOGGER.debug("\n\n***time taken to load information object list" + (end - start) + "ms");
    }
  }

  /**
   * Resolves the process instance's information object links against the version identifier
   * referenced by its process type, and keys each result by its ID, so a later object overwrites
   * an earlier one with the same ID. Being static synchronized, it locks the class, not an
   * instance.
   */
  public static synchronized Map<String, IInformationObject> getInformationObjects(ITask task) {
    Map<String, IInformationObject> informationObjects = new HashMap<String, IInformationObject>();
    if (task != null) {
      VersionIdentifier identifier = task.getProcessInstance().getProcessType().getReferencedInformationObjectVersionIdentifier();
      IDocumentHitList resolveInformationObjects = task.getProcessInstance().findInformationObjectLinks()
          .resolveInformationObjects(identifier, 1, false);
      if (resolveInformationObjects != null) {
        for (IInformationObject informationObject : resolveInformationObjects.getInformationObjects()) {
          informationObjects.put(informationObject.getID(), informationObject);
        }
      }
    }
    return informationObjects;
  }

  public String getOpenerTabSessionName() {
    return openerTabSessionName;
  }

  /**
   * Looked up only once: a successful lookup sets the flag, so even a null result is not retried.
   * A BlueLineException is logged and leaves the flag unset, so the next call tries again.
   */
  public IProcessDisplay getProcessDisplay() throws EvitaWebException {
    if (processDisplay == null && !bProcessDisplayInitialized) {
      if (task.getProcessInstance() != null) {
        try {
          processDisplay = BpmHelperForCSB.findProcessDisplay(webSession, this.task, getScripting());
          bProcessDisplayInitialized = true;
        } catch (BlueLineException e) {
          LOGGER.error("", e);
        }
      }
    }
    return processDisplay;
  }

  /**
   * The scripting found on the first call is cached, including null; if findTaskScripting throws,
   * the flag stays false and the lookup repeats next time.
   */
  public TaskScripting getScripting() throws EvitaWebException {
    if (!bScriptingInitialized) {
      workitemScripting = webSession.getScriptingConfig().findTaskScripting(webSession, task);
      bScriptingInitialized = true;
    }
    return workitemScripting;
  }

  public TaskContext getScriptingContext() {
    if (createTaskContext == null) {
      createTaskContext = CreationContextFactory.createTaskContext(getTask());
    }
    return createTaskContext;
  }

  /**
   * Archived tasks get their process instance fresh from the workflow service by process instance
   * ID, while other tasks use the one the task holds. The map is cleared even when no tasks are
   * found; with a null task it is returned unchanged.
   */
  public synchronized Map<String, ITask> loadSubTasks() {
    if (this.task != null) {
      IProcessInstance processInstance = this.task.getProcessInstance();
      if (isArchivedTask) {
        processInstance = webSession.getWorkflowSessionCSB().getWorkflowService().findProcessInstance(this.task.getProcessInstanceID());
      }
      Collection<ITask> tasks = null;
      if (processInstance != null) {
        tasks = processInstance.findTasks();
      }
      subTasks.clear();
      if (tasks != null) {
        for (ITask subtask : tasks) {
          subTasks.put(subtask.getID(), subtask);
        }
      }
    }

    return subTasks;
  }

  public ITask getTask() {
    return this.task;
  }

  /**
   * Created on first request unless one was injected through setTaskDiagramManager.
   */
  public TaskDiagramManager getTaskDiagramManagerInstance() {
    if (taskDiagramManager == null) {
      taskDiagramManager = new TaskDiagramManager();
    }

    return taskDiagramManager;
  }

  public String getTaskId() {
    return this.taskId;
  }

  public TaskMaskComponent getTaskMaskComponent() {
    return this.taskMask;
  }

  public boolean hasRight(long right) {
    // Checked against the process instance using the DMS session of this web session.
    return this.task.getProcessInstance().hasRight(webSession.getDMSSession().getSession(), right);
  }

  public boolean isArchivedTask() {
    return isArchivedTask;
  }

  public boolean isLocalProcessInstanceRootTask() {
    return localProcessInstanceRootTask;
  }

  /**
   * An explicit setReadonly(true) wins, and non-archived tasks are never read-only; otherwise the
   * result is true only when the task's lock status reports a foreign lock.
   */
  public boolean isReadonly() {
    if (bReadOnly) {
      return bReadOnly;
    }
    if (!isArchivedTask) {
      return false;
    }
    if (!task.hasPermission(ProcessPermission.READ)) {
      return false;
    }
    if (BpmHelperForCSB.getTaskLockingStatus(webSession, task).isForeignLocked()) {
      return true;
    }
    return false;
  }

  public void setArchivedTask(boolean isArchivedItem) {
    this.isArchivedTask = isArchivedItem;
  }

  public void setLocalProcessInstanceRootTask(boolean isLocalProcessInstanceRootTask) {
    this.localProcessInstanceRootTask = isLocalProcessInstanceRootTask;
  }

  public void setProcessDisplay(IProcessDisplay processDisplay) {
    this.processDisplay = processDisplay;
  }

  public void setReadonly(boolean bReadOnly) {
    this.bReadOnly = bReadOnly;
  }

  public void setTaskDiagramManager(TaskDiagramManager taskDiagramManager) {
    this.taskDiagramManager = taskDiagramManager;
  }

  public void setTaskMaskComponent(TaskMaskComponent taskMask) {
    this.taskMask = taskMask;
  }

  public WebSession getWebSession() {
    return webSession;
  }

}
