/*
 * Builds the right-click menu for rows of a result list shown inside a task refinement tab. It
 * offers new task, new task with dependency, copy, edit and remove actions on ad hoc subtasks.
 * init rebuilds the menu each time: it clears it, creates five elements whose native clicks
 * forward to onClick, and sets showContextMenu from a selection check. The menu shows only when
 * the clicked row is a TaskState belonging to the refinement's ad hoc subtasks. Edit and remove
 * also require the subtask to be unactivated and the matching right to be held. onClick hides the
 * menu and passes the selected row id and the parent tab session to TaskRefinementActionsHelper.
 */
package com.sytavia.cube.client.workflow.task;

import com.google.gwt.dom.client.NativeEvent;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.common.list.ResultListContextMenu;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuElement;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cube.client.workflow.dialogs.taskrefinement.TaskRefinementDialogView;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class TaskRefinementResultListContextMenu extends ResultListContextMenu {
	
	/**
	 * These elements are created anew on every init, so onClick's equals checks recognise only
	 * elements from the latest build.
	 */
	private ContextMenuElement refinementNewTask;
	private ContextMenuElement refinementNewTaskWithDependency;
	private ContextMenuElement refinementCreateTaskCopy;
	private ContextMenuElement refinementEditTask;
	private ContextMenuElement refinementRemoveTask;
	
	public TaskRefinementResultListContextMenu(ResultComponent resultComponent) {
		super(resultComponent);
	}

	/**
	 * Rebuilds from scratch on every call, so the entries always match the current
	 * informationObjectId.
	 */
	@Override
	public void init() {
		initTaskRefinementContextMenu();
	}
	
	@Override
	public void onClick(Widget widget) {
		// The menu is hidden before any action runs. A widget that matches none of the five
		// elements just closes the menu.
		hide();
		if (widget.equals(refinementNewTask)) {
			// executes the action for element creation without the location of the element
			TaskRefinementActionsHelper.addNewTask(resultComponent.getParentTabSession());
		} else if (widget.equals(refinementNewTaskWithDependency)) {
			// executes the action for element creation with dependency on the selected one
			TaskRefinementActionsHelper.addNewTaskWithDependency(informationObjectId, resultComponent.getParentTabSession());
		} else if (widget.equals(refinementCreateTaskCopy)) {
			// executes the action for element copy
			TaskRefinementActionsHelper.addNewTaskCopy(informationObjectId, resultComponent.getParentTabSession());
		} else if (widget.equals(refinementEditTask)) {
			// executes the action for element edit
			TaskRefinementActionsHelper.editTask(informationObjectId, resultComponent.getParentTabSession());
		} else if (widget.equals(refinementRemoveTask)) {
			// executes the action for element removal
			TaskRefinementActionsHelper.removeTask(informationObjectId, resultComponent.getParentTabSession());
		}
	}
	
	private void initTaskRefinementContextMenu() {
		// Clearing first keeps entries from an earlier selection out of the rebuilt menu.
		clear();
		createTaskRefinementContextMenuElements();
		// showContextMenu is inherited. A false result keeps the menu hidden for this selection.
		showContextMenu = addTaskRefinemetContextMenuElementsBasedOnSelection();
	}

	private void createTaskRefinementContextMenuElements() {
		// Each anonymous element forwards its native click to the outer onClick with itself as the
		// widget, which is how onClick tells the actions apart. Each resource id joins the
		// context-menu prefix with the element's own id.
		refinementNewTask = new ContextMenuElement(images.taskRefinementNewTask16(), Intl.getIntl().TXT_RBN_TASK_REFINEMENT_NEW_TASK(), this, "taskRefinementNewTask", GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_REFINEMENT_NEW_TASK()) {
			@Override
			public void onClick(NativeEvent event) {
				TaskRefinementResultListContextMenu.this.onClick(this);
			}
		};		
		refinementNewTaskWithDependency = new ContextMenuElement(images.taskRefinementNewTaskWithDependency16(), Intl.getIntl().TXT_RBN_TASK_REFINEMENT_NEW_TASK_WITH_DEPENDENCY(), this, "taskRefinementNewTaskWithDependency", GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_REFINEMENT_NEW_TASK_WITH_DEPENDENCY()) {
			@Override
			public void onClick(NativeEvent event) {
				TaskRefinementResultListContextMenu.this.onClick(this);
			}
		};		
		refinementCreateTaskCopy = new ContextMenuElement(images.taskRefinementCopy16(), Intl.getIntl().TXT_RBN_TASK_REFINEMENT_COPY(), this, "taskRefinementCopy", GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_REFINEMENT_COPY()) {
			@Override
			public void onClick(NativeEvent event) {
				TaskRefinementResultListContextMenu.this.onClick(this);
			}
		};		
		refinementEditTask = new ContextMenuElement(images.taskRefinementEdit16(), Intl.getIntl().TXT_RBN_TASK_REFINEMENT_EDIT(), this, "taskRefinementEdit", GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_REFINEMENT_EDIT()) {
			@Override
			public void onClick(NativeEvent event) {
				TaskRefinementResultListContextMenu.this.onClick(this);
			}
		};		
		refinementRemoveTask = new ContextMenuElement(images.taskRefinementRemove16(), Intl.getIntl().TXT_RBN_TASK_REFINEMENT_DELETE(), this, "taskRefinementDelete", GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().RBN_TASK_REFINEMENT_DELETE()) {
			@Override
			public void onClick(NativeEvent event) {
				TaskRefinementResultListContextMenu.this.onClick(this);
			}
		};
	}

	private boolean addTaskRefinemetContextMenuElementsBasedOnSelection() {
		// The row object is looked up by informationObjectId. Any type other than TaskState yields
		// no menu.
		InformationTransferObject informationTransferObject = resultComponent.getTable().getInformationTransferObject(informationObjectId);
		if (informationTransferObject instanceof TaskState) {
			TaskState state = (TaskState) informationTransferObject;
			// The tab is resolved from the result component's parent session, so the ad hoc
			// subtask map comes from that refinement tab's client object.
			CubeTab cubeTab = MainEntryPoint.get().getCubeTab(resultComponent.getParentTabSession());
			if (cubeTab instanceof TaskRefinementTab) {
				// we are in adhoc refinement tab
				TaskRefinementDialogView view = ((TaskRefinementTab) cubeTab).getTaskRefinementClientObject().getAdHocSubtasks().get(state.getId());
				if (view != null) {
					// the selected entity is an already created adhoc task
					return addAdhocTaskMenuElements(state, view);
				} else {
					// the selected entity is not an adhoc task of this refinement
					return false;
				}
			} else {
				// Outside a TaskRefinementTab the menu is never shown.
				return false;
			}
		} else {
			return false;
		}
	}
	
	/**
	 * Always returns true, so any ad hoc subtask row gets a menu with at least the three creation
	 * entries.
	 */
	private boolean addAdhocTaskMenuElements(TaskState state, TaskRefinementDialogView view) {
		addElement(refinementNewTask);
		addElement(refinementNewTaskWithDependency);
		addElement(refinementCreateTaskCopy);
		if (!view.isActivated()) {
			// editing and removing of the adhoc task is possible only if the subtask is not already activated
			if (state.hasRight(refinementEditTask.getGroupElementId())) {
				addElement(refinementEditTask);
			}
			if (state.hasRight(refinementRemoveTask.getGroupElementId())) {
				addElement(refinementRemoveTask);
			}
		}
		return true;
	}

}
