/*
 * Builds the ribbon's task refinement group for the tasks selected in a result list. The expand
 * content is rebuilt on each click from the current list. It holds one reusable refine entry plus
 * entries for new task, new task with dependency, copy, edit, delete and activate, which pass the
 * list and tab session name to TaskRefinementFromListActionsHelper. Each entry is enabled from the
 * selection size and the result toolbar's right for that entry.
 */
package com.sytavia.cube.client.workflow.task.ribbon;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.main.navigation.GroupElementModern;
import com.sytavia.cube.client.workflow.task.TaskRefinementFromListActionsHelper;
import com.sytavia.cube.client.workflow.task.TaskState;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupIcon;

import java.util.List;

public class RefineTaskGroupElementModern extends GroupElementModern {

   private List<TaskState> list;

   private ResultComponent resultComponent;

   /**
    * Created once and reused by every rebuild and by getStandardAction; a click sends the command
    * "refinetask" to the result component.
    */
   private GroupElement refineTaskFromList = new GroupElement(new GroupIcon(Intl.getIntl().TXT_RBN_TASK_REFINE(), MainEntryPoint.get().getImages().refineTask16()), Intl.getIntl().TXT_RBN_TASK_REFINE(),
         "refineTask") {

      @Override
      public void onClick() {
         RefineTaskGroupElementModern.this.resultComponent.execute("refinetask");
      }
   };

   public RefineTaskGroupElementModern(ResultComponent resultComponent, boolean hasStandardExecGroupRefinement, List<TaskState> list) {
      super(MainEntryPoint.get().getImages().refineTask32(), Intl.getIntl().TXT_RBN_TASK_REFINEMENT(), "refineTask", "refineTask");
      // This call reads neither list nor resultComponent, so it can come before they are set;
      // initializeExpandContent reads both and must come after.
      updateBaseRefinementClick(hasStandardExecGroupRefinement);

      this.list=list;
      this.resultComponent=resultComponent;

      initializeExpandContent();
   }

   public void initializeExpandContent() {
      // Clearing first keeps repeated clicks from appending duplicates; the six action entries
      // below are new objects on each call, and only refineTaskFromList carries over.
      clearExpandContent();

      String name = Intl.getIntl().TXT_RBN_TASK_REFINEMENT_NEW_TASK();
      GroupElement taskRefinementNewTask = new GroupElement(new GroupIcon(name, MainEntryPoint.get().getImages().taskRefinementNewTask16()), name, "taskRefinementNewTask") {

         @Override
         public void onClick() {
            TaskRefinementFromListActionsHelper.newTaskOnClick(RefineTaskGroupElementModern.this.list, RefineTaskGroupElementModern.this.resultComponent.getCubeTab().getTabSessionName());
         }
      };

      name = Intl.getIntl().TXT_RBN_TASK_REFINEMENT_NEW_TASK_WITH_DEPENDENCY();
      GroupElement taskRefinementNewTaskWithDependency = new GroupElement(new GroupIcon(name, MainEntryPoint.get().getImages().taskRefinementNewTaskWithDependency16()), name, "taskRefinementNewTaskWithDependency") {

         @Override
         public void onClick() {
            TaskRefinementFromListActionsHelper.newTaskWithDependencyOnClick(RefineTaskGroupElementModern.this.list, RefineTaskGroupElementModern.this.resultComponent.getCubeTab().getTabSessionName());
         }
      };

      name = Intl.getIntl().TXT_RBN_TASK_REFINEMENT_COPY();
      GroupElement taskRefinementCopy = new GroupElement(new GroupIcon(name, MainEntryPoint.get().getImages().taskRefinementCopy16()), name, "taskRefinementCopy") {
         @Override
         public void onClick() {
            TaskRefinementFromListActionsHelper.createTaskCopyOnClick(RefineTaskGroupElementModern.this.list, RefineTaskGroupElementModern.this.resultComponent.getCubeTab().getTabSessionName());
         }
      };

      name = Intl.getIntl().TXT_RBN_TASK_REFINEMENT_EDIT();
      GroupElement taskRefinementEdit = new GroupElement(new GroupIcon(name, MainEntryPoint.get().getImages().taskRefinementEdit16()), name, "taskRefinementEdit") {

         @Override
         public void onClick() {
            TaskRefinementFromListActionsHelper.editTaskOnClick(RefineTaskGroupElementModern.this.list, RefineTaskGroupElementModern.this.resultComponent.getCubeTab().getTabSessionName());

         }
      };

      name = Intl.getIntl().TXT_RBN_TASK_REFINEMENT_DELETE();
      GroupElement taskRefinementRemove = new GroupElement(new GroupIcon(name, MainEntryPoint.get().getImages().taskRefinementRemove16()), name, "taskRefinementDelete") {

         @Override
         public void onClick() {
            TaskRefinementFromListActionsHelper.removeTaskOnClick(RefineTaskGroupElementModern.this.list, RefineTaskGroupElementModern.this.resultComponent.getCubeTab().getTabSessionName());

         }
      };

      name = Intl.getIntl().TXT_RBN_TASK_REFINEMENT_ACTIVATE();
      GroupElement taskRefinementActivate = new GroupElement(new GroupIcon(name, MainEntryPoint.get().getImages().taskRefinementActivate16()), name, "taskRefinementActivate") {

         @Override
         public void onClick() {
            String baseRefinementTaskId = TaskRefinementFromListActionsHelper.getBaseRefinementTaskId(RefineTaskGroupElementModern.this.list);
            TaskRefinementFromListActionsHelper.activateRefinementFromList(baseRefinementTaskId, RefineTaskGroupElementModern.this.resultComponent.getCubeTab().getTabSessionName());
         }
      };

      // The menu shows four groups split by separators: refine; the three creating entries; edit
      // and delete; activate.
      addExpandContent(refineTaskFromList);
      addSeparator();
      addExpandContent(taskRefinementNewTask);
      addExpandContent(taskRefinementNewTaskWithDependency);
      addExpandContent(taskRefinementCopy);
      addSeparator();
      addExpandContent(taskRefinementEdit);
      addExpandContent(taskRefinementRemove);
      addSeparator();
      addExpandContent(taskRefinementActivate);

      // The new-task entries need a non-empty list, the right, and either one task or a
      // multi-selection the helper accepts. For example, two selected tasks with the right enable
      // them only if isAddNewAdHocTaskPossibleForMultipleSelection returns true.
      taskRefinementNewTask.setEnabled(isAddNewAdHocTaskPossible(taskRefinementNewTask, this.list));
      taskRefinementNewTaskWithDependency.setEnabled(isAddNewAdHocTaskPossible(taskRefinementNewTaskWithDependency, this.list));
      // Copy, edit and delete need exactly one selected task, like the refine entry; activate
      // needs at least one. With an empty list every entry is disabled without asking the toolbar,
      // because the size check short-circuits.
      taskRefinementCopy.setEnabled(this.list.size() == 1 && this.resultComponent.getResultToolbar().hasRight(taskRefinementCopy, this.list));
      taskRefinementEdit.setEnabled(this.list.size() == 1 && this.resultComponent.getResultToolbar().hasRight(taskRefinementEdit, this.list));
      taskRefinementRemove.setEnabled(this.list.size() == 1 && this.resultComponent.getResultToolbar().hasRight(taskRefinementRemove, this.list));
      updateBasicRights();
      taskRefinementActivate.setEnabled(!this.list.isEmpty() && this.resultComponent.getResultToolbar().hasRight(taskRefinementActivate, this.list));
   }

   private void updateBasicRights() {
      this.refineTaskFromList.setEnabled(this.list.size() == 1 && this.resultComponent.getResultToolbar().hasRight(this.refineTaskFromList, this.list));
   }

   @Override
   public void onClick() {
      // Rebuilds the entries so they reflect the list last passed to updateTaskStates.
      initializeExpandContent();
   }

   public void updateBaseRefinementClick(boolean isStandardExecGroupRefinement) {
      // With standard-exec refinement the standard action is a lambda returning null; otherwise it
      // is cleared to null.
      if (isStandardExecGroupRefinement) {
         setStandardAction(() -> null);

      } else {
         setStandardAction(null);
      }
   }

   private boolean isAddNewAdHocTaskPossible(GroupElement groupElement, List<TaskState> list) {
      // Callers pass this.list here.
      boolean result = !list.isEmpty() && this.resultComponent.getResultToolbar().hasRight(groupElement, list);

      // disable adding new adHoc tasks for selection containing multiple refinements
      return result && (list.size() == 1 || TaskRefinementFromListActionsHelper.isAddNewAdHocTaskPossibleForMultipleSelection(list));
   }

   public void updateTaskStates(List<TaskState> list) {
      // Swaps the list without refreshing any entry; the enabled states follow on the next onClick
      // or getStandardAction.
      this.list = list;
   }

   @Override
   protected GroupElement getStandardAction(String taskId) {
      updateBasicRights();
      return refineTaskFromList;
   };

}
