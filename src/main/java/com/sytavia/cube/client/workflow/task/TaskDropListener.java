/*
 * Connects a task tab to the drag-and-drop controller by telling it which item types the tab
 * accepts and by handling what lands on the tab. When items are dropped, their ids are collected
 * and sent to the BPM service, either as an archive copy or as a move depending on the drop
 * effect. After a reply without errors, a returned scripting action may run, and unless it asks to
 * stop, the tab's information object list and main information object are refreshed. Dropped files
 * take a separate path: they are handed to the controller and the tab's filing environment opens.
 */
package com.sytavia.cube.client.workflow.task;

import com.google.gwt.user.client.Event;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dragndrop.DragItemInfo;
import com.sytavia.cube.client.dragndrop.DragOverInformation;
import com.sytavia.cube.client.dragndrop.DropEffect;
import com.sytavia.cube.client.dragndrop.DropListener;
import com.sytavia.cube.client.dragndrop.HTML5DragAndDropController;
import com.sytavia.cube.client.dragndrop.IDropFileListener;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.objects.filing.CubeClipboardFilingMode;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeHelper.client.ui.filedrop.FileList;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * Holds no state but the tab, so every answer is read live from the task at call time.
 */
public class TaskDropListener implements DropListener, IDropFileListener{

	private TaskTab taskTab;
	
	public TaskDropListener(TaskTab taskTab){
		this.taskTab = taskTab;
	}
	
	public boolean canFileDrop(){
		return taskTab.canFileDrop();
	}


	public String getElementId() {		
		return taskTab.getTaskId();
	}
	
	public String getElementNodeId() {
		return null;
	}

	public int[] getPossibleDragElements() {
		// Returns an empty list only when the task is both locked by someone else and archived;
		// otherwise the type ordinals 2, 3 and 30 are offered, the same set canDrop checks.
		if(taskTab.getTask().getLockingStatus().isForeignLocked() && (taskTab.getTask().isArchived())){
			return new int[]{};
		}
		return new int[]{2, 3, 30};
	}

	public void onDragLeave(Event event, DragItemInfo dragItemInfo) {

	}

	public void onDragOver(DragOverInformation dragOverInfo) {

	}

	public void onDropped(Event event, DragItemInfo dragItemInfo) {
		// Ignores drops whose source parent is this very task, so items dragged out of the task
		// and back onto it make no server call.
		if(dragItemInfo.getParent() != null && taskTab.getTaskId().equals(dragItemInfo.getParent().getId())){
			return;
		}

		// When the task refuses information objects, the drop does nothing and gives no feedback.
		if (taskTab.getTask().canInformationObjectsBeDropped()) {
			CrossVector<String> informationObjectIds = new CrossVector<String>();
			// Only the first non-null item's type decides the whole drop. The value stays -1 when
			// no items or only null items arrive, and canDrop then rejects it; for example, items
			// of ordinals 3 then 7 pass, since only 3 is checked.
			int firstType = -1;
			if (dragItemInfo.getDragItems() != null) {
				for(int i = 0; i < dragItemInfo.getDragItems().size(); i++){
					DragItemInfo.DragItem item = dragItemInfo.getDragItems().getItem(i);
					if (item != null) {
						informationObjectIds.add(item.getId());
						if (firstType == -1) {
							firstType = item.getType().ordinal();
						}
					}
				}
			}

			if(canDrop(firstType)){
				// Show Please Wait Overlay
				MainEntryPoint.showPleaseWait(0);

				// Only COPY and MOVE lead to a service call.
				if (dragItemInfo.getAction() == DropEffect.COPY) {
					Settings.getBpmService().addArchivedInformationObjectToTask(
							taskTab.getTask(), 
							informationObjectIds,
							MainEntryPoint.get().getCache().getSubSessionName(taskTab.getTabSessionName()),
							taskTab.getTabSessionName(),
							new CubeAsyncCallback<TaskClientObject>() {

								@Override
								public void onSuccess(
										TaskClientObject taskClientObject) {
									// A non-empty error list is shown in a dialog and ends
									// handling, so neither the scripting action nor the refresh
									// runs.
									if(!taskClientObject.getErrors().getErrors().isEmpty()){
										ExceptionDialog.showErrors(Intl.getIntl().TXT_ERROR_MSG(),
												taskClientObject.getErrors().getErrors());
									} else {
										ScriptingActionObject scriptingAction = taskClientObject.getScriptingAction();
										// The refresh is skipped when the scripting action's view
										// asks to stop further action.
										if (!performeScriptingAction(scriptingAction)) {
											taskTab.refreshInformationObjectList(true);
											TaskActionsHelper.refreshMainInformationObject(taskTab);
										}
									}
								}
							});
				} else if (dragItemInfo.getAction() == DropEffect.MOVE) {
					// The move also passes the source parent's id, node id and type; the session
					// arguments come in the opposite order to the copy call.
					Settings.getBpmService().moveInformationObjectsToTask(
							taskTab.getTask(),
							dragItemInfo.getParent().getId(),
							dragItemInfo.getDragItemParentNodeId(),
							dragItemInfo.getParent().getType(),
							informationObjectIds,
							taskTab.getTabSessionName(),
							MainEntryPoint.get().getCache().getSubSessionName(taskTab.getTabSessionName()),
							new CubeAsyncCallback<TaskClientObject>() {

								@Override
								public void onSuccess(TaskClientObject taskClientObject) {
									if(!taskClientObject.getErrors().getErrors().isEmpty()){
										ExceptionDialog.showErrors(Intl.getIntl().TXT_ERROR_MSG(),
												taskClientObject.getErrors().getErrors());
									} else {
										ScriptingActionObject scriptingAction = taskClientObject.getScriptingAction();
										if (!performeScriptingAction(scriptingAction)) {
											// Hands the tab refresh to the controller as a handler
											// tied to the source grid refresh, instead of
											// refreshing the tab directly as the copy path does.
											HTML5DragAndDropController.refreshSourceGrid(new CubeHandler() {
												@Override
												public void execute() {
													taskTab.refreshInformationObjectList(true);
													TaskActionsHelper.refreshMainInformationObject(taskTab);
												}
											});
										}
									}
								}
							});
				}
			}
		}
	}

	private boolean canDrop(int firstType) {
		boolean canBeDropped = (firstType == 3
				|| firstType == 2 || (firstType == 30));
		
		// Same lock-and-archive test as getPossibleDragElements, so both agree on when drops are
		// refused.
		boolean foreignLockedAndIsTaskArchived = (taskTab.getTask().getLockingStatus().isForeignLocked() && (taskTab.getTask().isArchived()));
		return canBeDropped && !foreignLockedAndIsTaskArchived;
	}

	/**
	 * Returns true only when a view exists and asks to stop further action; the metadata
	 * mask is updated whenever an action object is present, even without a view.
	 */
	private boolean performeScriptingAction(ScriptingActionObject scriptingAction) {
		boolean continueAction = false;
		if (scriptingAction != null) {
			ScriptingActionView actionView = scriptingAction.getScriptingActionView();
			if (actionView != null) {
				continueAction = actionView.isStopFurtherAction();
				CustomRibbonActionHandler.executeBasicAction(actionView, null, null);
			}
			TaskActionsHelper.updateMetaDataMask(scriptingAction, taskTab.getTaskId());
		}
		return continueAction;
	}

	//IDropFileListener
	public void onFileDrop(FileList files) {
		HTML5DragAndDropController.setDroppedFiles(files);
		// The files are stored in the controller before the filing environment opens; the value 10
		// is passed as given, and quick filing is chosen when the task's clipboard filing mode is
		// USE_QUICK_FILING.
		taskTab.openFilingEnvironment(null, 10, taskTab.getTask().getClipboardFilingMode() == CubeClipboardFilingMode.USE_QUICK_FILING);
	}

}
