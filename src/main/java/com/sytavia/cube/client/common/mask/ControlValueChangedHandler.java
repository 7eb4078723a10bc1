/*
 * Runs server-side scripting or filter updates when a mask control's value changes. The public
 * executeChanged overloads resolve the control and MaskRenderer and pass them to
 * executeChangedImpl. That method decides whether the change may go to the server, stores the
 * mask, sends the values together with an optional SettingsView, and restores focus to the changed
 * control in the result. The result is then handed to MaskRenderer.executeScriptingAction with the
 * caller's handlers. Helper factories build tree and multi-value scripting actions and test the
 * stop-further-action flag.
 */
package com.sytavia.cube.client.common.mask;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.controls.Control;
import com.sytavia.cube.client.dms.search.SearchMaskTab;
import com.sytavia.cube.client.htmlControls.ControlRenderer;
import com.sytavia.cube.client.htmlControls.CubeControlWidget;
import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.main.navigation.WFSearchToolbar;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.SettingsView;
import com.sytavia.cube.client.objects.actions.MultiValueSelectionBoxScriptingAction;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.objects.actions.TreeScriptingAction;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.ui.tree.BasicTreeItem;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cube.client.workflow.search.SearchTab;
import com.sytavia.cubeHelper.client.RequestHelper;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.List;
import java.util.Set;

public class ControlValueChangedHandler {
	private ControlValueChangedHandler() {
	}

	/**
	 * Passed unchanged to executeControlValueChanged; the overload taking a ControlRenderer always
	 * uses BOTH.
	 */
	public enum ExecuteLevel implements IsCubeSerializable {
		SCRIPTING, FILTER, BOTH;
	}

	public static void executeChanged(final ControlRenderer controlRenderer,
			final AsyncCallback<ScriptingActionObject> postScriptingCallBack, boolean cancelFromControl) {
		ScriptingActionObject sao = new ScriptingActionObject();
		sao.setCancelFromControl(cancelFromControl);
		executeChanged(sao, controlRenderer, postScriptingCallBack, ExecuteLevel.BOTH);
	}

	public static void executeChanged(final ScriptingActionObject sao, final ControlRenderer controlRenderer,
			final AsyncCallback<ScriptingActionObject> postScriptingCallBack, ControlValueChangedHandler.ExecuteLevel level) {
		final Control control = controlRenderer.getControl();

		String tabSessionName = controlRenderer.getTabSessionName();
		// The mask renderer is the cached dialog for the control's tab session, not the renderer
		// the control is drawn in.
		MaskRenderer mr = MainEntryPoint.get().getCache().getDialog(tabSessionName);

		executeChanged(control, mr, sao, level, postScriptingCallBack);
	}

	public static void executeChanged(final Control control, final MaskRenderer maskRenderer,
			final ScriptingActionObject sao, final ExecuteLevel level, final AsyncCallback<ScriptingActionObject> postScriptinCallBack) {
		executeChangedImpl(control, maskRenderer, sao, level, new CubeAsyncCallback<ScriptingActionObject>() {

			@Override
			public void onSuccess(ScriptingActionObject sao) {
				// Without a caller callback, null handlers are passed. Otherwise the same handler
				// is used both after scripting and after password re-entry, and it reports the
				// server result rather than the view.
				CustomRibbonActionHandler.AfterExecutionHandlerScripting scriptingHandler = postScriptinCallBack == null ? null
						: (view) -> postScriptinCallBack.onSuccess(sao);
				maskRenderer.executeScriptingAction(sao, null, scriptingHandler, scriptingHandler);
			}

		});
	}

	public static void executeChanged(final Control control, final NavigationIcons navIcons,
			final MaskRenderer maskRenderer, final ScriptingActionObject sao, final ExecuteLevel level,
			final CustomRibbonActionHandler.AfterExecutionHandlerScripting postScriptingCallBack,
			final CustomRibbonActionHandler.AfterExecutionHandlerScripting afterReEnterPasswordExecuted) {
		executeChangedImpl(control, maskRenderer, sao, level, new CubeAsyncCallback<ScriptingActionObject>() {

			@Override
			public void onSuccess(ScriptingActionObject sao) {
				maskRenderer.executeScriptingAction(sao, navIcons, postScriptingCallBack, afterReEnterPasswordExecuted);
			}

		});
	}

	private static void executeChangedImpl(final Control control, final MaskRenderer maskRenderer,
			final ScriptingActionObject sao, final ExecuteLevel level, final AsyncCallback<ScriptingActionObject> theScriptingAction) {
		// If either argument is null nothing is sent and no callback runs.
		if (maskRenderer != null && control != null) {
			final String htmlId = control.getHtmlId();

			// A control without scripting goes to the server only to update filters: never when
			// cancelFromControl is set, and otherwise only if its htmlId is in the trigger set.
			if (!control.isScriptingAvailable()) {
				if (sao.isCancelFromControl()) {
					return;
				}

				CubeControlWidget target_control = maskRenderer.getControlWidget(htmlId);

				// The trigger set comes from the mask renderer that owns the control widget, which
				// may be a nested one; if that chain is incomplete, the given renderer's set is
				// used.
				if (target_control != null && target_control.getControlRenderer() != null
						&& target_control.getControlRenderer().getMaskRenderer() != null) {
					Set<String> c = target_control.getControlRenderer().getMaskRenderer()
							.getControlsTransferObject().getHtmlIdsForTriggerFilterUpdate();

					if (!c.contains(htmlId)) {
						return;
					}
				} else {
					Set<String> c = maskRenderer.getControlsTransferObject().getHtmlIdsForTriggerFilterUpdate();

					if (!c.contains(htmlId)) {
						return;
					}
				}
			}

			// Read-only controls are skipped unless scripting is explicitly allowed for them; this
			// is logged at DEBUG only.
			if (control.isReadOnly() && !control.isScriptingEnabledInReadonlyMode()) {
				MainEntryPoint.logError(LogLevel.DEBUG,
						"ControlScripting not performed for [" + control.getName()
								+ "] because control was readonly and execution was not allowed in scripting for readonly control type",
						null);
				return;
			}

			MainEntryPoint.showPleaseWait(0);
			// store() runs before the submit value map is read, and that map becomes the mask's
			// control values sent to the server.
			maskRenderer.store();

			sao.getMask().setControlValuesMap(maskRenderer.getSubmitValueMap());
			sao.setScriptedControl(control);

			SettingsView view = null;
			//Wenn wir uns im Suchmasken Tab befinden geben wir der CommonService die Possibility auf die Settings zu zugreifen
			CubeTab currentTab = maskRenderer.getCubeTab();
			if (currentTab instanceof SearchMaskTab) {
				SearchMaskTab searchMaskTab = (SearchMaskTab) currentTab;
				view = searchMaskTab.getSettingsView();
			}
			// For a SearchTab the view is refreshed from its toolbar; without a toolbar the view
			// stays null.
			if (currentTab instanceof SearchTab) {
				SearchTab searchTab = (SearchTab) currentTab;
				WFSearchToolbar searchToolbar = searchTab.getWFSearchToolbar();
				if (searchToolbar != null) {
					view = searchToolbar.updateSettings();

				}
			}

			AsyncCallback<ScriptingActionObject> callback = new CubeAsyncCallback<ScriptingActionObject>() {

				@Override
				public void onSuccess(ScriptingActionObject result) {
					if (result != null) {
						// Unless scripting chose the focus itself, the returned control with the
						// same htmlId becomes focused, so focus stays on the control that changed.
						if (!result.getMask().getControlsTransferObject().isFocusControlFromScripting()) {
							for (Control control : result.getMask().getControlsTransferObject().getControls()) {
								if (control.getHtmlId().equals(htmlId)) {
									result.getMask().getControlsTransferObject().setFocusedControl(control);
								}
							}
						}

						MainEntryPoint.hidePleaseWait();

						if (theScriptingAction != null) {
							theScriptingAction.onSuccess(result);
						}
					}
				}
			};

			// A final copy is needed because view is reassigned above and the lambda can capture
			// only effectively final locals.
			final SettingsView settingsView = view;
			String tabSessionName = maskRenderer.getTabSessionName();

			RequestHelper.executeRequestSynchron(() -> {
				Settings.getCommonService().executeControlValueChanged(sao, settingsView, MainEntryPoint.get().getCache().getSubSessionName(tabSessionName), tabSessionName, level,
						callback);
			});
		}
	}



	/**
	 * With a null type only the selected ids are set. With a type, the node id is taken from a
	 * TreeNode user object, and the selected ids are set only for SELECT, SELECTALL, DESELECT and
	 * DESELECTALL.
	 */
	public static TreeScriptingAction createTreeScriptingActionInstance(List<String> selectedIds,
			TreeScriptingAction.TreeActionType actionType, BasicTreeItem treeItem) {
		TreeScriptingAction action = new TreeScriptingAction();

		if (actionType != null) {
			action.setActionType(actionType);

			Object o = treeItem == null ? null : treeItem.getUserObject();
			if (o instanceof TreeNode) {
				action.setNodeId(((TreeNode) o).getNodeId());
			}

			if (actionType == TreeScriptingAction.TreeActionType.SELECT
					|| actionType == TreeScriptingAction.TreeActionType.SELECTALL
					|| actionType == TreeScriptingAction.TreeActionType.DESELECT
					|| actionType == TreeScriptingAction.TreeActionType.DESELECTALL) {
				action.setSelectedNodeIds(selectedIds);
			}
		} else {
			action.setSelectedNodeIds(selectedIds);
		}

		return action;
	}

	public static MultiValueSelectionBoxScriptingAction createMultiValueSelectionBoxScriptingActionInstance(
			List<String> selectedIds, MultiValueSelectionBoxScriptingAction.MvsScriptingActionType actionType,
			String currentId) {
		MultiValueSelectionBoxScriptingAction action = new MultiValueSelectionBoxScriptingAction();
		action.setSelectedValues(selectedIds);
		action.setActionType(actionType);
		action.setCurrentSelection(currentId);
		return action;
	}

	/**
	 * False when the action, its view or the flag is missing, so callers need no null checks.
	 */
	public static boolean hasStopFurtherAction(ScriptingActionObject sao) {
		return sao != null && sao.getScriptingActionView() != null && sao.getScriptingActionView().isStopFurtherAction();
	}
}
