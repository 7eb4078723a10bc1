package com.sytavia.cube.client.workflow.task;

import com.sytavia.additionalelements.client.AdditionalElementsEditorData;
import com.sytavia.additionalelements.client.AdditionalElementsPanel;
import com.sytavia.additionalelements.client.feeds.FeedsPanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.ui.button.CustomMCETextAreaButton;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * This helper contains methods for the application of the refinement
 * functionality from the comments panel as well as auxiliary methods.
 *
 */
public class TaskRefinementFromCommentsActionsHelper {

	private TaskRefinementFromCommentsActionsHelper() {}

	/**
	 * Create the "apply with new adhoc" button
	 *
	 */
	public static CustomMCETextAreaButton createTaskRefinementButton(TaskTab taskTab) {
		// Both the task right and the ribbon menu right are needed. Without either one the method
		// returns null, so callers must handle a missing button.
		if (!taskTab.getTask().hasRight("refineTask")
				|| !taskTab.getTaskRibbon().getMenuRights().hasRight("ID_BPMCreateAdhocTaskWithComment")) {
			return null;
		}

		CustomMCETextAreaButton createAdhocButton = new CustomMCETextAreaButton();

		createAdhocButton.setButtonId("applyadhoc");
		// The resource id carries the TASK source as a suffix, so it stays distinct from the same
		// button built for other sources.
		createAdhocButton.setGuiResourceId(GUIResourceIDHelper.getGUIResourceIDs().TINYMCE_APPLY_WITH_NEW_TASK() + "_"
				+ AdditionalElementsPanel.AdditionalElementsPanelSourceObject.TASK);
		createAdhocButton.setIconInHeader("comment-apply-adhoc");

		createAdhocButton.setTextInButtonRow(Intl.getIntl().TXT_APPLY_COMMENT_WITH_NEW_TASK());
		createAdhocButton.setTooltip(Intl.getIntl().TXT_APPLY_COMMENT_WITH_NEW_TASK());
		createAdhocButton.setStyleInButtonRow("apply-adhoc-button");

		createAdhocButton.setPositionInButtonRow(2);

		createAdhocButton.setShowInButtonRow(true);
		createAdhocButton.setShowInHeaderRow(false);

		return createAdhocButton;
	}

	/**
	 * On click execution logic for TaskRefinementAction button
	 *
	 */
	public static void taskRefinementOnClickExecution(TaskTab taskTab, FeedsPanel commentPanel, String referenceId) {
		// A comment that is empty or only whitespace does nothing: no wait indicator and no server
		// call.
		if (commentPanel.getContentAsText().trim().isEmpty()) {
			return;
		}
		MainEntryPoint.showPleaseWait(0);
		// Subtasks are refined under their parent, so the request always targets the base
		// refinement task.
		String taskRefinementId = getRefinementTaskId(taskTab.getTask());

		// The sub-session is looked up by referenceId here, while the list helper passes null.
		Settings.getBpmService().getRefinementInformation(taskRefinementId, referenceId,
				MainEntryPoint.get().getCache().getSubSessionName(referenceId), RefinementOrigin.COMMENT_TASK,
				new CubeAsyncCallback<TaskRefinementClientObject>() {
					@Override
					public void onSuccess(TaskRefinementClientObject taskRefinementClientObject) {
						if (TaskRefinementActionsHelper
								.executeScriptingWithStopFurtherActionCheck(taskRefinementClientObject)) {
							MainEntryPoint.hidePleaseWait();
							return;
						}
						CubeHandler executerHandler = createApplyHandler(taskTab, commentPanel);

						String infoText = getCommentAsText(commentPanel);
						// The handler built above runs the comment apply and then the tab save,
						// which ties the new task to the comment.
						TaskRefinementInCommentsExecution taskRefinementFromCommentExecution = new TaskRefinementInCommentsExecution(
								referenceId, taskRefinementClientObject, executerHandler);
						TaskRefinementActionsHelper.addNewTask(taskRefinementFromCommentExecution, infoText);
					}
				});
	}

	/**
	 * @return TextOnly content of the comment. If it is longer than 1024 symbols,
	 *         only the first 1020 characters will be returned and " ..." as suffix.
	 */
	protected static String getCommentAsText(FeedsPanel commentPanel) {
		String infoText = commentPanel.getContentAsText();
		// Text over 1024 characters becomes 1020 characters plus " ..." (4 characters), so the
		// result is 1024 long; a 5000-character comment becomes 1024.
		if (infoText.length() > 1024) {
			infoText = infoText.substring(0, 1020) + " ...";
		}
		return infoText;
	}

	/**
	 * @return the refinement ID of the task i.e. Parent task ID in case a subtasks
	 *         is passed and the current task ID if a base refinement task is passed
	 */
	private static String getRefinementTaskId(TaskClientObject taskClientObject) {
		String refinementTaskId;
		if (taskClientObject.isBaseRefinementTask()) {
			refinementTaskId = taskClientObject.getId();
		} else {
			refinementTaskId = taskClientObject.getParentTaskId();
		}
		return refinementTaskId;
	}

	/**
	 * @return {@link CubeHandler} which applies the comment and then saves the
	 *         task tab.
	 */
	protected static CubeHandler createApplyHandler(TaskTab taskTab, FeedsPanel commentPanel) {
		CubeHandler commentApplyHandler = new CubeHandler() {
			@Override
			public void execute() {
				CubeHandler onSave = new CubeHandler() {
					@Override
					public void execute() {
						// This runs only as the onApply callback, so the tab is saved after the
						// comment has been applied.
						taskTab.save(false, BpmTransferObject.BpmTransferAction.DEFAULT, false);
					}
				};
				AdditionalElementsEditorData taData = new AdditionalElementsEditorData(commentPanel.getContent());
				commentPanel.onApply(taData, onSave);
			}
		};
		return commentApplyHandler;
	}

}
