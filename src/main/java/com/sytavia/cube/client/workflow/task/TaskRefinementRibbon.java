/*
 * Builds the task refinement ribbon: a task group (activate ad hoc subtasks, save planning), a
 * display group toggling between overview and details panels, a follow-up group and an action
 * group for creating, copying, editing and removing tasks. Each button's onClick delegates to the
 * owning TaskRefinementTab or to TaskRefinementActionsHelper, while updateRibbonElements
 * recomputes enabled and visible states from the tab's dirty flag, its ad hoc subtasks and the
 * current grid selection. The constructor runs loadIcons, so the groups are built and attached
 * once, and the tab must already hold its client object when the ribbon is created.
 */
package com.sytavia.cube.client.workflow.task;

import com.google.gwt.user.client.ui.HorizontalPanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.common.list.SmartResultGrid;
import com.sytavia.cube.client.main.navigation.Group;
import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.ui.table.SmartGridElement;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cube.client.ui.table.util.InformationTransferObjects;
import com.sytavia.cube.client.workflow.dialogs.taskrefinement.TaskRefinementDialogView;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupIcon32;
import com.sytavia.ribbon.client.HasGroupElementId;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.LinkedList;
import java.util.List;

public class TaskRefinementRibbon extends NavigationIcons
{
    // MEMBERS

    public static final int STATE_DEFAULT = 0x01;

    private HorizontalPanel panel;

    private Group taskGroup;
    private Group displayGroup;
    private FollowUpGroup followUpGroup;
    private Group actionGroup;

    private GroupElement activate;
    private GroupElement savePlanning;

    private GroupElement overview;
    private GroupElement details;

    private GroupElement createTaskCopy;
    private GroupElement editTask;
    private GroupElement removeTask;

    /**
     * When true, updateRibbonElements keeps edit and remove disabled whatever the selection or
     * rights are.
     */
    private boolean isRefinementActivated = false;

    // METHODS ...

    public TaskRefinementRibbon(TaskRefinementTab cubeTab)
    {
      panel = new HorizontalPanel();
      // cubeTab is set before loadIcons because the create methods read the tab's client object
      // and dirty flag through getTaskRefinementTab.
      this.cubeTab = cubeTab;
      loadIcons(); // actually it is not a good habit to load icons in the constructor
    }

    /**
     * Returns tab metadata whose createInstance lazily builds the ribbon on the first call and
     * hands back that same cached instance on every later call, so one tab info never yields two
     * ribbons for its tab.
     */
    public static NavigationTabInfo init(final TaskRefinementTab taskRefinementTab)
    {
      final String groupName = Intl.getIntl().TXT_RBN_TASK_REFINEMENT();

      return new NavigationTabInfo(groupName, "task refinement toolbar", 78, "tabTaskRefinement",
          ICubeRibbonElement.CubeMenuElementLocation.TASK_REFINEMENT, GUIResourceIDHelper.getGUIResourceIDs().RBN_TAB_TASK_REFINEMENT()) {
        private TaskRefinementRibbon tb;

        @Override
        public NavigationIcons createInstance()
        {
          if (tb == null) { tb = new TaskRefinementRibbon(taskRefinementTab); }
          return tb;
        }
      };
    }

    // GETTER AND SETTER
    public TaskRefinementTab getTaskRefinementTab()
    {
      // Casts the inherited cubeTab; the constructor only accepts a TaskRefinementTab, so the cast
      // holds for instances built here.
      return ((TaskRefinementTab) cubeTab);
    }

    public GroupElement getOverview()
    {
      return overview;
    }

    public GroupElement getDetails()
    {
      return details;
    }

    // LOAD ...

    public void loadIcons()
    {
      // The panel is sized and attached before the groups are created; loadGroups runs last so
      // every group field is set before it is added.
      panel.setHeight("100%");
      this.getMainNavigationPanel().add(panel);
      createTaskGroup();
      createDisplayGroup();
      createFollowUpGroup();
      createActionGroup();
      loadGroups();
    }

    public void createTaskGroup()
    {
      //group
      this.taskGroup = Group.create(Intl.getIntl().RBN_WORKITEM(), "rbnGroupTaskRefinementTask");
      this.taskGroup.setRibbonType(ICubeRibbonElement.CubeMenuElementLocation.TASK_REFINEMENT);

      //icon
      final String activateTitle = Intl.getIntl().TXT_RBN_TASK_REFINEMENT_ACTIVATE();
      this.activate = new GroupElement(new GroupIcon32(activateTitle, images.taskRefinementActivate32()), activateTitle, "taskRefinementActivate") {
        @Override
        public void onClick()
        {
          MainEntryPoint.showPleaseWait(0);
          getTaskRefinementTab().activateAdHocSubtasks();
        }
      };
      // Initial state only: activation needs at least one ad hoc subtask and an active task;
      // updateRibbonElements later uses a different rule based on receivers and how many subtasks
      // are already activated.
      this.activate.setEnabled(!getTaskRefinementTab().getTaskRefinementClientObject().getAdHocSubtasks().isEmpty() && getTaskRefinementTab().getTaskRefinementClientObject().isTaskActive());

      //icon
      final String startPlanningTitle = Intl.getIntl().TXT_RBN_TASK_REFINEMENT_SAVE_PLANNING();
      this.savePlanning = new GroupElement(new GroupIcon32(startPlanningTitle, images.taskRefinementSavePlanning32()), startPlanningTitle, "taskRefinementStartPlanning") {
        @Override
        public void onClick()
        {
         MainEntryPoint.showPleaseWait(0); 
         getTaskRefinementTab().savePlanning();
        }
      };
      // Save planning is only offered while the tab reports unsaved changes, and
      // updateRibbonElements re-reads the same flag.
      this.savePlanning.setEnabled(getTaskRefinementTab().isDirty());

      this.taskGroup.addGroupElement(this.activate);
      this.taskGroup.addGroupElement(this.savePlanning);
    }

    private void createDisplayGroup()
    {
      this.displayGroup = Group.create(Intl.getIntl().TXT_RBN_GROUP_DISPLAY(), "rbnGroupTaskRefinementDisplay");
      this.displayGroup.setRibbonType(ICubeRibbonElement.CubeMenuElementLocation.TASK_REFINEMENT);

      //icon
      final String overviewTitle = Intl.getIntl().TXT_RBN_TASK_REFINEMENT_OVERVIEW();
      this.overview = new GroupElement(new GroupIcon32(overviewTitle, images.taskRefinementOverview32()), overviewTitle, "taskRefinementOverview") {
        @Override
        public void onClick()
        {
          // Overview and details act as a mutually exclusive pair; switching to overview clears
          // details first, and updateRibbonElements then hides the action group.
          if(details.isActivated()) {
            details.setActivated(false);
          }
          overview.setActivated(true);
          updateRibbonElements();
          getTaskRefinementTab().showOverviewPanel();
        }
      };

      //icon
      final String detailsTitle = Intl.getIntl().TXT_RBN_TASK_REFINEMENT_DETAIL();
      this.details = new GroupElement(new GroupIcon32(detailsTitle, images.taskRefinementDetails32()), detailsTitle, "taskRefinementDetail") {
        @Override
        public void onClick()
        {
          if(overview.isActivated()) {
            // Leaving the overview with pending edits requires valid input; if validation fails
            // the method returns early, the overview stays activated and the details panel is not
            // shown.
            if (getTaskRefinementTab().isChangeEvent()) {
              if (getTaskRefinementTab().isInputValid()) {
                //hand over new infos
                getTaskRefinementTab().triggerOverviewChanges();
              } else {
                return;
              }
            }
            overview.setActivated(false);
          }
          // Clicking details while it is already active does nothing further, so the panel is not
          // rebuilt and the ribbon not refreshed twice.
          if(!details.isActivated()) {
            details.setActivated(true);
            updateRibbonElements();
            getTaskRefinementTab().showDetailsPanel();
          }
        }
      };

      this.displayGroup.addGroupElement(this.overview);
      this.displayGroup.addGroupElement(this.details);
    }

    private void createFollowUpGroup()
    {
      // The null check keeps a single follow-up group even if this method runs again; the seen and
      // send-cc buttons are hidden for refinement.
      if (this.followUpGroup == null) {
        this.followUpGroup = FollowUpGroup.create(new TaskRefinementTasksState(this));
        this.followUpGroup.getSeenButton().setVisible(false);
        this.followUpGroup.getSendCcButton().setVisible(false);
      }
      
    }

    private void createActionGroup()
    {
      this.actionGroup = Group.create(Intl.getIntl().TXT_ACTIONS(), "rbnGroupTaskRefinementAction");
      this.actionGroup.setRibbonType(ICubeRibbonElement.CubeMenuElementLocation.TASK_REFINEMENT);
      
      final String newTaskTitle = Intl.getIntl().TXT_RBN_TASK_REFINEMENT_NEW_TASK();
      // New task is always enabled; it passes the overview info text along with the tab to the
      // helper.
      GroupElement newTask = new GroupElement(new GroupIcon32(newTaskTitle, images.taskRefinementNewTask32()), newTaskTitle, "taskRefinementNewTask") {
        @Override
        public void onClick()
        {
          TaskRefinementActionsHelper.addNewTask(getTaskRefinementTab(), getTaskRefinementTab().getOverviewInfoText());
        }
      };
      
      final String newTaskDependencyTitle = Intl.getIntl().TXT_RBN_TASK_REFINEMENT_NEW_TASK_WITH_DEPENDENCY();
      GroupElement newTaskDependency = new GroupElement(new GroupIcon32(newTaskDependencyTitle, images.taskRefinementNewTaskWithDependency32()), newTaskDependencyTitle, "taskRefinementNewTaskWithDependency") {
        @Override
        public void onClick()
        {
          // Each selected task becomes a parent of the new task; with nothing selected the helper
          // receives an empty list.
          List<String> parentIds = new LinkedList<String>();
          for (TaskState taskState : getSelectedTaskStates()) {
            parentIds.add(taskState.getId());
          }
          TaskRefinementActionsHelper.addNewTaskWithDependency(parentIds, getTaskRefinementTab(), getTaskRefinementTab().getOverviewInfoText());
        }
      };
      
      final String copyTitle = Intl.getIntl().TXT_RBN_TASK_REFINEMENT_COPY();
      this.createTaskCopy = new GroupElement(new GroupIcon32(copyTitle, images.taskRefinementCopy32()), copyTitle, "taskRefinementCopy") {

        @Override
        public void onClick()
        {
          final TaskState taskState = getSelectedTaskState();
          if (taskState != null) {
            TaskRefinementActionsHelper.addNewTaskCopy(taskState.getId(), getTaskRefinementTab());
          }
        }
      };
      // Copy, edit and remove start disabled because no grid row is selected yet;
      // updateRibbonElements enables them from the selection.
      this.createTaskCopy.setEnabled(false);

      final String editTaskTitle = Intl.getIntl().TXT_RBN_TASK_REFINEMENT_EDIT();
      this.editTask = new GroupElement(new GroupIcon32(editTaskTitle, images.taskRefinementEdit32()), editTaskTitle, "taskRefinementEdit") {
        @Override
        public void onClick()
        {
          TaskState taskState = getSelectedTaskState();
          if (taskState != null) {
            TaskRefinementActionsHelper.editTask(taskState.getId(), getTaskRefinementTab());
          }
        }
      };
      this.editTask.setEnabled(false);
      
      final String removeTaskTitle = Intl.getIntl().TXT_RBN_TASK_REFINEMENT_DELETE();
      this.removeTask = new GroupElement(new GroupIcon32(removeTaskTitle, images.taskRefinementRemove32()), removeTaskTitle, "taskRefinementDelete") {
        @Override
        public void onClick()
        {
          // Collects the ids of every selected TaskState, so one click removes several tasks at
          // once.
          List<String> taskId = new LinkedList<String>();
          for (TaskState taskState : getSelectedTaskStates()) {
            taskId.add(taskState.getId());
          }
          TaskRefinementActionsHelper.removeTasks(taskId, getTaskRefinementTab());
        }
      };
      this.removeTask.setEnabled(false);
      
      this.actionGroup.addGroupElement(newTask);
      this.actionGroup.addGroupElement(newTaskDependency);
      this.actionGroup.addGroupElement(this.createTaskCopy);
      this.actionGroup.addGroupElement(this.editTask);
      this.actionGroup.addGroupElement(this.removeTask);
      
      // The action group starts hidden and becomes visible only once the details view is
      // activated.
      this.actionGroup.setVisible(false);
    }

    public void loadGroups()
    {
      // Groups are added only when the inherited list exists and does not already contain them, so
      // repeated calls never attach a group twice.
      if (attachedGroups != null) {
        if(!attachedGroups.contains(this.taskGroup)) {
          addGroup(this.taskGroup);
        }
        if(!attachedGroups.contains(this.displayGroup)) {
          addGroup(this.displayGroup);
        }
        if(!attachedGroups.contains(this.followUpGroup)) {
          addGroup(this.followUpGroup);
        }
        if (!attachedGroups.contains(this.actionGroup)) {
          addGroup(this.actionGroup);
        }
      }
    }

    // UPDATE RIBBON ...

    public void updateRibbonElements()
    {
      // Neither view activated leaves the action group's visibility unchanged.
      if(this.overview.isActivated()) {
        this.actionGroup.setVisible(false);
      } else if(this.details.isActivated()) {
        this.actionGroup.setVisible(true);
      }
      
      // The seen and send-cc buttons are hidden again right after update() so they stay hidden
      // whatever update() sets.
      this.followUpGroup.update();
      this.followUpGroup.getSeenButton().setVisible(false);
      this.followUpGroup.getSendCcButton().setVisible(false);
      
      int countActivated = 0;
      for (TaskRefinementDialogView dialogView : getTaskRefinementTab().getTaskRefinementClientObject().getAdHocSubtasks().values()) {
        if (dialogView.isActivated()) {
          countActivated++;
        }
      }
      // activation is disabled once all ad hoc subtasks are activated
      boolean disableActivate = (countActivated != 0) && (countActivated == getTaskRefinementTab().getTaskRefinementClientObject().getAdHocSubtasks().size());
      this.activate.setEnabled(getTaskRefinementTab().hasReceivers() && !disableActivate && getTaskRefinementTab().getTaskRefinementClientObject().isTaskActive());
      this.savePlanning.setEnabled(getTaskRefinementTab().isDirty());
      
      ResultComponent resultComponent = getTaskRefinementTab().getResultComponent();
      // One selected row: copy is allowed and edit/remove follow that task's rights; several rows:
      // copy is refused and edit/remove need the right on every selected task; no rows: all three
      // are disabled.
      if (getSizeOfSelectedGridElements(resultComponent) == 1) {
        this.createTaskCopy.setEnabled(true);
        if (!isRefinementActivated) {
          TaskState taskState = getSelectedTaskState();
          if (taskState != null) {
            // Rights are looked up by the button's group element id, for example
            // taskRefinementDelete for remove.
            this.removeTask.setEnabled(taskState.hasRight(this.removeTask.getGroupElementId()));
            this.editTask.setEnabled(taskState.hasRight(this.editTask.getGroupElementId()));
          } else {
            this.removeTask.setEnabled(false);
            this.editTask.setEnabled(false);
          }
        } else {
          this.removeTask.setEnabled(false);
          this.editTask.setEnabled(false);
        }
      } else if (getSizeOfSelectedGridElements(resultComponent) > 1) {
        this.createTaskCopy.setEnabled(false);
        if (!isRefinementActivated) {
          List<TaskState> taskStates = getSelectedTaskStates();
          this.removeTask.setEnabled(hasRight(this.removeTask, taskStates));
          this.editTask.setEnabled(hasRight(this.editTask, taskStates));
        } else {
          this.removeTask.setEnabled(false);
          this.editTask.setEnabled(false);
        }
      } else {
        this.createTaskCopy.setEnabled(false);
        this.editTask.setEnabled(false);
        this.removeTask.setEnabled(false);
      }
    }
    
    /**
     * Returns 0 when the tab has no result component or no table yet, which lands in the
     * all-disabled branch of updateRibbonElements.
     */
    private int getSizeOfSelectedGridElements(ResultComponent resultComponent)
    {
      if (resultComponent != null && resultComponent.getTable() != null) { 
        return resultComponent.getTable().getSelectedGridElements().size();
      }
      return 0;
    }

    /**
     * All selected tasks must grant the right; an empty list returns true, though
     * updateRibbonElements only calls this with more than one selected row.
     */
    private static boolean hasRight(HasGroupElementId groupElement, List<TaskState> taskStates)
    {
      for (TaskState taskState : taskStates) {
        if (!hasRight(groupElement, taskState))
          return false;
      }
      return true;
    }

    private static boolean hasRight(HasGroupElementId groupElement, TaskState taskState)
    {
      return hasRight(groupElement.getGroupElementId(), taskState);
    }

    private static boolean hasRight(String rightId, TaskState taskState)
    {
      return taskState.hasRight(rightId);
    }

    /**
     * Reads only the first selected grid element, so at least one row must be selected;
     * updateRibbonElements calls it only with exactly one selection, and copy and edit are enabled
     * only then. Returns null when there is no result component or the object is not a TaskState.
     */
    private TaskState getSelectedTaskState()
    {
      if(getTaskRefinementTab().getResultComponent() != null) {
        SmartResultGrid grid = getTaskRefinementTab().getResultComponent().getTable();
        InformationTransferObjects infos = grid.getInformationTransferObjects();
        InformationTransferObject info = infos.get(grid.getSelectedGridElements().get(0).getInformationObjectId());
        if (info instanceof TaskState) {
          return (TaskState) info;
        }
      }
      return null;
    }
    
    /**
     * Objects that are not TaskState instances are skipped, so the list may be shorter than the
     * selection; it is empty when there is no result component.
     */
    private List<TaskState> getSelectedTaskStates()
    {
      List<TaskState> taskStates = new LinkedList<TaskState>();
      if(getTaskRefinementTab().getResultComponent() != null) {
        SmartResultGrid grid = getTaskRefinementTab().getResultComponent().getTable();
        InformationTransferObjects infos = grid.getInformationTransferObjects();
        for (SmartGridElement element : grid.getSelectedGridElements()) {
          InformationTransferObject info = infos.get(element.getInformationObjectId());
          if (info instanceof TaskState)
            taskStates.add((TaskState) info);
        }
      }
      return taskStates;
    }


}
