/*
 * Runs scripted custom actions for ribbon buttons and uses the ScriptingActionView that the server
 * returns to decide what the client does next. A view is obtained in one of three ways: by
 * executing a button through executeButtonAction, by fetching it by action id, or by receiving it
 * from a caller. executeBasicActionImpl then dispatches it to one outcome: a ribbon function, a
 * custom tab, a confirmation, a grid URL, a browser URL, or an input or password dialog. Messages,
 * tab closing, opening information objects and the caller's after-execution handler follow. Dialog
 * buttons feed back into executeJavaClass, so one action can chain into further server round
 * trips.
 */
package com.sytavia.cube.client.main.navigation.custom;

import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.PasswordTextBox;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.TextBoxBase;
import com.google.gwt.user.client.ui.ValueBoxBase;
import com.google.gwt.user.client.ui.Widget;
import com.google.gwt.xhr.client.XMLHttpRequest;
import com.sytavia.cube.client.ActionsForMain;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabPanelRoot;
import com.sytavia.cube.client.ExecuteHandler;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.ItemOpenByIdHelper;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.common.list.ResultTab;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.dms.custom.CustomInformationObjectsListTab;
import com.sytavia.cube.client.dms.document.DocComponent;
import com.sytavia.cube.client.dms.document.DocumentStateProperties;
import com.sytavia.cube.client.main.custom.ExternalConfigurationTab;
import com.sytavia.cube.client.main.navigation.Navigation;
import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.main.navigation.ResultToolbar;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.HasScriptingActionObject;
import com.sytavia.cube.client.objects.Relationship;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.recordsmanager.RecordComponent;
import com.sytavia.cube.client.recordsmanager.RecordObject;
import com.sytavia.cube.client.recordsmanager.RecordTab;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordListCubeTab;
import com.sytavia.cube.client.ui.table.SmartGrid;
import com.sytavia.cube.client.workflow.task.ProcessInstanceTabOpener;
import com.sytavia.cube.client.workflow.task.TaskActionsHelper;
import com.sytavia.cube.client.workflow.task.TaskOpenerObject;
import com.sytavia.cube.client.workflow.task.TaskTab;
import com.sytavia.cube.client.workflow.workitem.WorkitemTab;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.ServletResponseClientHelper;
import com.sytavia.cubeHelper.client.browser.CubeWindow;
import com.sytavia.cubeHelper.client.crypto.PasswordEncryptionHelper;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.scripting.ConfirmView;
import com.sytavia.cubeHelper.client.scripting.CubeTabLevelMode;
import com.sytavia.cubeHelper.client.scripting.CustomFilingTab;
import com.sytavia.cubeHelper.client.scripting.CustomProcessTab;
import com.sytavia.cubeHelper.client.scripting.CustomQuickFilingTab;
import com.sytavia.cubeHelper.client.scripting.CustomTab;
import com.sytavia.cubeHelper.client.scripting.CustomWorkbasketTab;
import com.sytavia.cubeHelper.client.scripting.ExecuteButtonActionTransferObject;
import com.sytavia.cubeHelper.client.scripting.ExternalConfigurationTabTransferObject;
import com.sytavia.cubeHelper.client.scripting.InformationObject;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.scripting.confirm.transfer.DialogControlTransferObject;
import com.sytavia.cubeHelper.client.scripting.confirm.transfer.DialogPasswordInputTransferObject;
import com.sytavia.cubeHelper.client.scripting.confirm.transfer.OpenDialogActionView;
import com.sytavia.cubeHelper.client.scripting.document.DocumentsOverviewTabView;
import com.sytavia.cubeHelper.client.scripting.ribbon.CustomIcon;
import com.sytavia.cubeHelper.client.ui.StyleRuleHandler;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBoxWithFormPanelAndFlexTable;
import com.sytavia.cubeHelper.client.ui.dialog.DialogCloseListener;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static members; the private constructor prevents instances.
 */
public class CustomRibbonActionHandler {

	/**
	 * Callback run once a scripted action has finished. It receives the final view, or an empty
	 * ScriptingActionView when there is none.
	 */
	public interface AfterExecutionHandlerScripting {
		public void execute(ScriptingActionView customView);

		/**
		 * With the default false, executeIfPossible skips the handler whenever the view reports
		 * stop-further-action, unless the call forces execution.
		 */
		default boolean isExecuteOnFutherAction() {
			return false;
		};

	}

	/**
	 * Adapts plain CubeHandlers without opting in to running after a stop-further-action result.
	 */
	public static AfterExecutionHandlerScripting wrap(final CubeHandler... afterExecutionHandler) {
		return wrap(false, afterExecutionHandler);

	}

	/**
	 * Returns an adapter that ignores the view and runs a CubeHandler, with its
	 * stop-further-action behaviour given by execOnFurtherAction.
	 */
	public static AfterExecutionHandlerScripting wrap(boolean execOnFurtherAction,
			final CubeHandler... afterExecutionHandler) {
		return new AfterExecutionHandlerScripting() {

			@Override
			public void execute(ScriptingActionView customView) {
				// Runs a handler only when exactly one non-null handler was passed. For wrap(h1,
				// h2) neither handler runs, and an empty varargs array runs nothing.
				if (afterExecutionHandler != null && afterExecutionHandler.length == 1
						&& afterExecutionHandler[0] != null)
					afterExecutionHandler[0].executeHandler();
			}

			@Override
			public boolean isExecuteOnFutherAction() {
				return execOnFurtherAction;
			}
		};
	}

	private CustomRibbonActionHandler() {
		// Hide constructor.
	}

	/**
	 * Public entry for a ribbon button click. The tab comes from the ribbon only, because no mask
	 * is given, and the varargs handlers are adapted by wrap(false, ...).
	 */
	public static void executeJavaClass(final CustomIcon button, final ScriptingActionView scriptingActionView,
			final NavigationIcons ribbon, final CubeHandler... afterExecutionHandler) {
		executeJavaClass(button, scriptingActionView, ribbon, getCubeTab(ribbon, null),
				wrap(afterExecutionHandler));
	}

	/**
	 * Sends the button, the selected ids, the parameters and any dialog input to the server, then
	 * feeds the returned view into executeBasicActionImpl with the same ribbon, tab and handler. A
	 * returned view can itself open a dialog or confirmation whose buttons call back into this
	 * method.
	 */
	private static void executeJavaClass(final CustomIcon button, final ScriptingActionView scriptingActionView,
			final NavigationIcons ribbon, final CubeTab cubeTab, final AfterExecutionHandlerScripting afterExecutionHandler) {

		String[] selectedIds = null;
		Map<String, String> params = new HashMap<>();
		String tabSessionName = CustomRibbonExecuteJavaClassHelper.getTabSessionNameFromRibbon(ribbon);
		// The helper both returns the ribbon's selection and fills params as a side effect, so
		// params must exist before this call.
		CrossVector selectedIDs = CustomRibbonExecuteJavaClassHelper.getSelectedIdsAndFillParams(ribbon, params);

		// A selection in the ribbon takes priority. Only when it is null or empty are the elements
		// already selected in the previous scripting view reused.
		if (selectedIDs != null && !selectedIDs.isEmpty()) {
			selectedIds = new String[selectedIDs.size()];
			selectedIDs.copyInto(selectedIds);
		} else if (scriptingActionView != null) {
			selectedIds = scriptingActionView.getSeletedElements();
		}
		MainEntryPoint.showPleaseWait(0);

		// For synchronized buttons, XMLHttpRequest calls are switched to synchronous before the
		// service call. Both callback branches switch back to asynchronous.
		if (button.isSynchronizedExecution()) {
			XMLHttpRequest.setMakeAsyncRequests(false);
		}

		// Restoring async mode first ensures that any requests started while the view is handled
		// are asynchronous again.
		AsyncCallback<ScriptingActionView> callback = new AsyncCallback<ScriptingActionView>() {

			@Override
			public void onSuccess(final ScriptingActionView customview) {
				XMLHttpRequest.setMakeAsyncRequests(true);
				MainEntryPoint.hidePleaseWait();

				executeBasicActionImpl(customview, ribbon, cubeTab, afterExecutionHandler);

			}

			@Override
			public void onFailure(Throwable caught) {
				// The wait indicator shown earlier is not hidden here; only the async mode is
				// restored before the exception is shown.
				XMLHttpRequest.setMakeAsyncRequests(true);
				MainEntryPoint.showException(caught);

			}
		};

		ExecuteButtonActionTransferObject executeButtonActionTransferObject = new ExecuteButtonActionTransferObject();
		executeButtonActionTransferObject.setCustomIcon(button);
		executeButtonActionTransferObject.setSelectedIds(selectedIds);
		executeButtonActionTransferObject.setParams(params);

		// The same sub session name is used to encrypt passwords and to address the service call,
		// so both are computed once from the tab session.
		String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(tabSessionName);

		if (scriptingActionView != null) {
			// add parameters from open dialog action
			OpenDialogActionView dialogActionView = scriptingActionView.getOpenDialogActionView();
			if (dialogActionView != null) {
				for (DialogControlTransferObject control : dialogActionView.getControls()) {
					String value = control.getText();
					ExecuteButtonActionTransferObject.OpenDialogActionControlValueTransfer transfer;
					// Values are sent in the same order as the dialog controls. A password
					// control's text is encrypted with the sub session name and flagged true;
					// every other control's text is sent as entered and flagged false.
					if (control instanceof DialogPasswordInputTransferObject) {
						// encryption of password
						String encrypt = PasswordEncryptionHelper.encryptPassword(subSessionName, value);
						transfer = new ExecuteButtonActionTransferObject.OpenDialogActionControlValueTransfer(encrypt,
								true);
					} else {
						transfer = new ExecuteButtonActionTransferObject.OpenDialogActionControlValueTransfer(value,
								false);
					}
					executeButtonActionTransferObject.getOpenDialogActionControlValues().add(transfer);
				}
			}
		}

		// The service call is made after the transfer object is complete. Nothing in this method
		// runs after the response; all later work is in the callback.
		Settings.getCommonService().executeButtonAction(executeButtonActionTransferObject, subSessionName,
				tabSessionName, callback);
	}

	/**
	 * Executes custom action mapped to the given ID and provides all default
	 * operations following that.
	 * 
	 * @param subSessionName
	 *            - sub session name
	 * @param actionId
	 *            - ID of custom action
	 * @param afterExecutionHandler
	 *            - handler executed after execution of the action
	 */
	public static void executeBasicAction(String subSessionName, final CubeTab cubeTab, final NavigationIcons ribbon,
			String actionId, final CubeHandler... afterExecutionHandler) {

		// Fetches the view for actionId asynchronously, so the method returns before any action
		// work is done.
		Settings.getCommonService().getScriptingActionView(subSessionName, actionId,
				new CubeAsyncCallback<ScriptingActionView>() {

					@Override
					public void onSuccess(final ScriptingActionView customview) {

						// With no view there is nothing to dispatch. The first handler is called
						// directly through execute(), even when more than one handler was passed.
						if (customview == null) {
							// call handler anyway if provided
							if (afterExecutionHandler != null && afterExecutionHandler.length > 0
									&& afterExecutionHandler[0] != null) {
								afterExecutionHandler[0].execute();
							}

							return;
						}

						// wrap(true, ...) makes the handler run even when the view stops further
						// action.
						executeBasicActionImpl(customview, ribbon, cubeTab,
								wrap(true, afterExecutionHandler));

					}

				});
	}

	/**
	 * A null view is ignored silently and no handler runs. The tab is taken from the mask when one
	 * is given, otherwise from the ribbon.
	 */
	public static void executeBasicAction(final ScriptingActionView customView, final NavigationIcons ribbon,
			final MaskRenderer mask) {
		if (customView == null)
			return;
		executeBasicActionImpl(customView, ribbon, getCubeTab(ribbon, mask), null);

	}

	public static void executeOperationWithScriptingHandling(final ScriptingActionView customView,
			final NavigationIcons ribbon, final MaskRenderer mask,
			final AfterExecutionHandlerScripting afterExecutionHandler,
			final AfterExecutionHandlerScripting afterReEnterPasswordExecuted) {
		executeOperationWithScriptingHandling(customView, ribbon, getCubeTab(ribbon, mask), afterExecutionHandler,
				afterReEnterPasswordExecuted);

	}

	/**
	 * Chooses which handler follows the action: afterReEnterPasswordExecuted when the view asks
	 * for a password check, otherwise afterExecutionHandler.
	 */
	public static void executeOperationWithScriptingHandling(final ScriptingActionView customView,
			final NavigationIcons ribbon, CubeTab cubeTab, final AfterExecutionHandlerScripting afterExecutionHandler,
			final AfterExecutionHandlerScripting afterReEnterPasswordExecuted) {
		// A null view still reports completion by giving the handler an empty view.
		// executeIfPossible skips this only when the handler itself is null.
		if (customView == null) {
			executeIfPossible(afterExecutionHandler, new ScriptingActionView());
			return;
		}

		// For a password-check view, handleCheckPassword later runs the chosen handler with forced
		// execution once the password step completes.
		executeBasicActionImpl(customView, ribbon, cubeTab,
				customView.isCheckPassword() ? afterReEnterPasswordExecuted : afterExecutionHandler);

	}

	public static void executeOperationWithScriptingHandling(final String actionId, final NavigationIcons ribbon,
			final CubeTab cubeTab, String subSessionName, final AfterExecutionHandlerScripting afterExecutionHandler,
			final AfterExecutionHandlerScripting afterReEnterPasswordExecuted) {
		// Asynchronous variant. The view is fetched by id and then goes through the overload
		// above, including its null-view handling.
		Settings.getCommonService().getScriptingActionView(subSessionName, actionId,
				new CubeAsyncCallback<ScriptingActionView>() {

					@Override
					public void onSuccess(final ScriptingActionView customView) {

						executeOperationWithScriptingHandling(customView, ribbon, cubeTab, afterExecutionHandler,
								afterReEnterPasswordExecuted);

					}

				});
	}

	/**
	 * The mask's tab wins over the ribbon's. The result is null when both arguments are null.
	 */
	protected static CubeTab getCubeTab(final NavigationIcons ribbon, final MaskRenderer mask) {
		if (null != mask) {
			return mask.getCubeTab();
		}
		if (ribbon != null) {
			return ribbon.getCubeTab();
		}

		return null;
	}

	/**
	 * Core method executing the custom action.
	 * 
	 * @param customview
	 *            - custom action
	 * @param ribbon
	 *            - current ribbon in the current tab
	 * @param cubeTab
	 *            - current tab
	 * @param afterExecutionHandler
	 *            - the given handler executed after execution of the action
	 */
	private static void executeBasicActionImpl(final ScriptingActionView customview, final NavigationIcons ribbon,
			final CubeTab cubeTab, final AfterExecutionHandlerScripting afterExecutionHandler) {
		// A non-empty ribbon element id short-circuits everything else: the ribbon function runs,
		// or the tab executes the id when there is no ribbon. Only the handler follows, so
		// refresh, messages and tab closing are skipped.
		final String ribbonElementId = customview.getRibbonElementId();

		if (ribbonElementId != null && !ribbonElementId.isEmpty()) {
			if (ribbon != null) {
				Navigation.callRibbonFunction(ribbon, ribbonElementId, false);
			} else if (cubeTab != null) {
				cubeTab.execute(ribbonElementId);
			}

			// call handler anyway if provided
			executeIfPossible(afterExecutionHandler, customview);
			return;
		}

		// Are there already opened tabs to be refreshed by the custom action?
		CustomActionRefreshHandler.executeListRefresh(customview);

		// Has the given custom action a custom tab to be opened?
		if (customview.getCustomTab() != null) {
			// After the list refresh, only one of the custom tab, confirmation, grid URL, browser
			// URL or dialog branches runs, in that priority order. Only the dialog branch returns
			// early; the others continue to the message and closing steps below.
			CustomTab customTab = customview.getCustomTab();
			if (customTab.isDocumentOverviewTab()) {
				handleOpenCustomDocumentOverviewTab(customTab);
			} else if (customTab.isExternal()) {
				handleExternalConfigurationTab(customTab);
			} else if (customTab.isFiling() || customTab.isRecordClass() || customTab.isProcess()
					|| customTab instanceof CustomQuickFilingTab) {
				// Filing-type tabs depend on the current tab's context: a record tab, a workitem,
				// a task, or any other tab passed on as context. With no current tab they open on
				// their own, or are sent to the main window.
				if (cubeTab != null) {
					if (CustomActionTabHelper.isAnyRecordTab(cubeTab))
						handleRecordWithCustomFilingTab(customTab, cubeTab);
					else if (cubeTab instanceof WorkitemTab)
						handleWorkitemWithCustomFilingTab(customTab, cubeTab);
					else if (cubeTab instanceof TaskTab)
						handleTaskWithCustomFilingTab(customTab, cubeTab);
					else
						handleFilingOfInformationObject(cubeTab, customTab);
				} else {
					// Filing-type tabs in this case follow the same route as a filing request made
					// from a task at root level.
					handleCustomFilingWithoutCubeTab(customTab);
				}
			} else if (customTab.isSearch()) {
				handleCustomSearchTab(customTab);
			} else if (customTab.isWorkBasket()) {
				handleCustomWorkBasketTab(customTab);
			} else if (customTab.isInformationObjectsList()) {
				handleCustomInformationObjectsListTab(customTab);
			}
		}
		// Does the given custom action require confirmation?
		else if (customview.getConfirmView() != null) {
			// The confirmation dialog's buttons take over the rest of the flow through
			// handleButton. The message dialog further below is suppressed for this case unless
			// stop-further-action is set.
			handleConfirmView(customview, ribbon, cubeTab, afterExecutionHandler);
		}
		// Has the given custom action to display data in grid view?
		else if ("_self".equals(customview.getTargetFrame())) {
			// The target frame "_self" means the URL is given to the current grid rather than
			// opened in a browser window.
			executeCustomGridView(customview, cubeTab, ribbon);
		}
		// Has the given custom action to open URL specified by the action?
		else if (customview.getURL() != null && !"".equals(customview.getURL())) {
			handleCustomUrl(customview);
		}
		// does the given custom action require input from the user?
		else if (handleCustomDialogs(customview, ribbon, cubeTab, afterExecutionHandler)) {
			// A dialog was opened. Its own buttons or the password handler continue the flow, so
			// messages and tab closing are not done now.
			return;
		}

		// The message view is read without a null check, so every view reaching this point is
		// expected to carry one.
		String message = customview.getMessageView().getMessage();
		boolean containMessage = message != null && !message.isEmpty();

		// Does the given custom action require showing information message to the user?
		if (customview.isStopFurtherAction()) {

			// With stop-further-action set, a message dialog is shown first when there is text.
			// Closing the tab and opening objects wait until that dialog is closed, and the same
			// steps run at once when there is no message.
			if (containMessage) {
				ExceptionDialog.showMessage(customview.getMessageView().getType(),
						customview.getMessageView().getCaption(), message).setDialogCloseListener(new DialogCloseListener() {
							@Override
							public void onDialogClose() {
								executeOpenInfoObjectsAndCloseTabAction(cubeTab, ribbon, customview,
										afterExecutionHandler);
							}

						});
			} else
				executeOpenInfoObjectsAndCloseTabAction(cubeTab, ribbon, customview, afterExecutionHandler);
			return;
		}
		// Same message-then-continue pattern, but skipped when a confirmation was shown, because
		// the confirmation dialog already carries the user interaction.
		if (containMessage && customview.getConfirmView() == null) {

			ExceptionDialog.showMessage(customview.getMessageView().getType(),
					customview.getMessageView().getCaption(), message).setDialogCloseListener(new DialogCloseListener() {
						@Override
						public void onDialogClose() {
							executeOpenInfoObjectsAndCloseTabAction(cubeTab, ribbon, customview, afterExecutionHandler);
						}

					});
		} else {
			executeOpenInfoObjectsAndCloseTabAction(cubeTab, ribbon, customview, afterExecutionHandler);
		}

	}

	/**
	 * In a secondary window, root-level requests of any type except 3 are moved to the main
	 * window. Everything else opens through the record component found for this tab, and nothing
	 * happens if none is found.
	 */
	private static void handleRecordWithCustomFilingTab(final CustomTab customTab, final CubeTab cubeTab) {
		if (isOpenWindow() && CubeTabLevelMode.ROOT.equals(customTab.getTabLevel())
				&& customTab.getType() != 3) {
			transferCustomTabToMainWindow(customTab);
			return;
		}

		RecordComponent recordComponent = CustomActionTabHelper.getRecordComponant(cubeTab);
		if (recordComponent != null)
			recordComponent.openFilingTabFromScripting(customTab);
	}

	private static void handleWorkitemWithCustomFilingTab(final CustomTab customTab, final CubeTab cubeTab) {
		WorkitemTab workitemTab = (WorkitemTab) cubeTab;
		// Only types 2 and 6 act on a workitem. Any other filing type does nothing here.
		if (customTab.getType() == 2) {
			workitemTab.openFilingEnvironment(customTab);
		} else if (customTab.getType() == 6) {
			workitemTab.archiveRecordInPi(customTab);
		}
	}

	private static void handleTaskWithCustomFilingTab(final CustomTab customTab, final CubeTab cubeTab) {
		TaskTab taskTab = (TaskTab) cubeTab;
		// Root-level requests from a task open independently of the task; other levels open inside
		// the task tab.
		if (CubeTabLevelMode.ROOT.equals(customTab.getTabLevel())) {
			CustomRibbonActionHandler.handleCustomFilingWithoutCubeTab(customTab);
		} else {
			taskTab.openFilingFromScripting(customTab);
		}
	}

	/**
	 * A secondary window forwards the request to the main window. The main window opens it
	 * directly with no context tab.
	 */
	private static void handleCustomFilingWithoutCubeTab(final CustomTab customTab) {
		if (isOpenWindow()) {
			transferCustomTabToMainWindow(customTab);
		} else {
			CustomRibbonActionHandler.handleFilingOfInformationObject(null, customTab);
		}
	}

	/**
	 * Same main-window forwarding rule as the other custom tab kinds.
	 */
	private static void handleCustomInformationObjectsListTab(final CustomTab customTab) {
		if (isOpenWindow()) {
			transferCustomTabToMainWindow(customTab);
		} else {
			CustomInformationObjectsListTab.create(customTab);
		}
	}

	private static void handleCustomWorkBasketTab(final CustomTab customTab) {
		if (isOpenWindow()) {
			transferCustomTabToMainWindow(customTab);
		} else {
			openCustomWorkBasketTab(customTab);
		}

	}

	/**
	 * The cast assumes that every work basket tab is a CustomWorkbasketTab. Non-numeric ids take
	 * the BPM route, which also honours the multiple-instances setting.
	 */
	private static void openCustomWorkBasketTab(final CustomTab customTab) {
		String id = customTab.getId();
		if (isBPMWorkBasket(id)) {
			ItemOpenByIdHelper.openWorkBasketBpm(MainEntryPoint.get().getCache(), id,
					((CustomWorkbasketTab) customTab).getWorkbasketDefinitionId(),
					customTab.isMultipleInstancesAllowed());
		} else {
			ItemOpenByIdHelper.openWorkBasket(MainEntryPoint.get().getCache(), id,
					((CustomWorkbasketTab) customTab).getWorkbasketDefinitionId());
		}
	}

	/**
	 * The last argument is the negation of isMultipleInstancesAllowed.
	 */
	private static void handleCustomSearchTab(final CustomTab customTab) {
		if (isOpenWindow()) {
			transferCustomTabToMainWindow(customTab);
		} else {
			String id = customTab.getId();
			ItemOpenByIdHelper.openSearchDialog(MainEntryPoint.get().getCache(), id,
					!customTab.isMultipleInstancesAllowed());
		}
	}

	/**
	 * The cast assumes that external tabs are ExternalConfigurationTabTransferObject instances.
	 */
	private static void handleExternalConfigurationTab(final CustomTab customTab) {
		if (isOpenWindow()) {
			transferCustomTabToMainWindow(customTab);
		} else {
			ExternalConfigurationTab.create((ExternalConfigurationTabTransferObject) customTab);
		}
	}

	/**
	 * An empty or null id list is only logged, so no tab opens and no window transfer happens.
	 */
	private static void handleOpenCustomDocumentOverviewTab(final CustomTab customTab) {
		CrossVector docIds = ((DocumentsOverviewTabView) customTab).getDocumentIds();
		if (docIds != null && !docIds.isEmpty()) {
			if (isOpenWindow()) {
				transferCustomTabToMainWindow(customTab);
			} else {
				openCustomDocumentOverviewTab(customTab);
			}
		} else {
			MainEntryPoint.logError(LogLevel.ERROR,
					"Unable to open Document overview tab from scripting as the Document IDs collection is empty or null",
					null);
		}
	}

	private static void openCustomDocumentOverviewTab(final CustomTab customTab) {
		DocumentsOverviewTabView tab = (DocumentsOverviewTabView) customTab;
		CrossVector docIds = tab.getDocumentIds();
		// Two or more ids open a documents overview. Exactly one id opens that single object with
		// a count of 1. The Ctrl-key state of the current event is passed to both calls.
		if (docIds.size() > 1) {
			ResultComponent.openDocumentsOverview(docIds, null, false, CubeDOM.isCtrlPressedOnCurrentEvent(),
					tab.getViewMode(), tab.getForcedViewerType(), tab.getName(), tab.getDisplayAnnotationsOption());
		} else {
			ResultComponent.openInformationObject(
					(String) docIds.get(0), null, false, tab.getForcedViewerType(), CubeDOM.isCtrlPressedOnCurrentEvent(),
					null, tab.getDisplayAnnotationsOption(), tab.getViewMode(), 1);
		}
	}

	/**
	 * True whenever the client is not running as the start main window, which sends tab requests
	 * through transferCustomTabToMainWindow.
	 */
	private static boolean isOpenWindow() {
		return !CubeDOM.isStartMainWindow();
	}

	/**
	 * Stores the tab on the server under a freshly generated tab session. The id returned for it
	 * is then passed to the host page's triggerCustomTabId function, and a null id stops the
	 * transfer.
	 */
	private static void transferCustomTabToMainWindow(final CustomTab customTab) {
		Settings.getCommonService().addCustomTabToCache(MainEntryPoint.get().getCache().getSubSessionName(null),
				CubeTab.generateTabSession(), customTab, new CubeAsyncCallback<String>() {

					@Override
					public void onSuccess(String customTabId) {
						if (customTabId != null)
							triggerCustomTabInMainWindow(customTabId);
					}
				});
	}

	/**
	 * This method exposes the functionality of opening stand-alone tabs on the main
	 * window via the JSO.
	 * 
	 * @param customTabId
	 */
	public static void openStandAloneCustomTab(final String customTabId) {
		// Fetches a custom tab by id and opens it. A null result is ignored.
		Settings.getCommonService().retrieveCustomTab(MainEntryPoint.get().getCache().getSubSessionName(null),
				customTabId, new CubeAsyncCallback<CustomTab>() {

					@Override
					public void onSuccess(CustomTab customTab) {
						if (customTab != null) {
							openStandAloneCustomTab(customTab);
						}
					}
				});
	}

	/**
	 * Mirrors the custom tab branches of executeBasicActionImpl without the window check or any
	 * context tab. The document overview is opened without checking that its id list is non-empty.
	 */
	private static void openStandAloneCustomTab(final CustomTab customTab) {
		String id = customTab.getId();
		if (customTab.isDocumentOverviewTab()) {
			openCustomDocumentOverviewTab(customTab);
		} else if (customTab.isExternal()) {
			ExternalConfigurationTab.create((ExternalConfigurationTabTransferObject) customTab);
		} else if (customTab.isSearch()) {
			ItemOpenByIdHelper.openSearchDialog(MainEntryPoint.get().getCache(), id,
					!customTab.isMultipleInstancesAllowed());
		} else if (customTab.isWorkBasket()) {
			openCustomWorkBasketTab(customTab);
		} else if (customTab.isInformationObjectsList()) {
			CustomInformationObjectsListTab.create(customTab);
		} else if (customTab.isFiling() || customTab.isRecordClass() || customTab.isProcess()
				|| customTab instanceof CustomQuickFilingTab) {
			handleFilingOfInformationObject(null, customTab);
		}
	}

	/**
	 * JSNI call into the host window. The global function triggerCustomTabId must exist on $wnd.
	 */
	private native static void triggerCustomTabInMainWindow(String customTabId) /*-{
		$wnd.triggerCustomTabId(customTabId);
	}-*/;

	/**
	 * Classifies a work basket id as BPM when it is not a plain int. For example, "42" gives
	 * false, "wb_a" gives true, and "99999999999" also gives true because it overflows int. Null
	 * and "" give false.
	 */
	private static boolean isBPMWorkBasket(String id) {

		boolean isBpm = false;
		try {
			if (id != null && !"".equals(id)) {
				// Only the exception matters; the parsed value is discarded.
				Integer.parseInt(id);
			}
		} catch (NumberFormatException e) {
			isBpm = true;
		}

		return isBpm;
	}

	/**
	 * Record classes open with the given tab, which may be null. Processes open by process id.
	 * Everything else opens a filing dialog.
	 */
	private static void handleFilingOfInformationObject(CubeTab cubeTab, CustomTab customTab) {
		if (customTab.isRecordClass()) {
			ItemOpenByIdHelper.openRecordClass(MainEntryPoint.get().getCache(), customTab.getId(), cubeTab, false);
		} else if (customTab.isProcess()) {

			ProcessInstanceTabOpener.openProcess(((CustomProcessTab) customTab).getProcessId());

		} else {

			String documentClassId = null;
			// Only CustomFilingTab carries a document class id; other filing kinds, such as quick
			// filing, pass null.
			if (customTab instanceof CustomFilingTab) {
				documentClassId = ((CustomFilingTab) customTab).getDocumentClassId();
			}

			// The final argument is the negation of isMultipleInstancesAllowed, so it is true when
			// only one instance may be open.
			ItemOpenByIdHelper.openFilingDialog(MainEntryPoint.get().getCache(), customTab.getId(), false,
					documentClassId, !customTab.isMultipleInstancesAllowed());
		}
	}

	/**
	 * Returns true only when a dialog was opened, which tells the caller to stop its own
	 * processing. An open-dialog view takes precedence over the password check.
	 */
	private static boolean handleCustomDialogs(final ScriptingActionView customview, final NavigationIcons ribbon,
			final CubeTab cubeTab, final AfterExecutionHandlerScripting afterExecutionHandler) {
		if (customview == null)
			return false;
		if (customview.getOpenDialogActionView() != null) {
			handleOpenDialogActionView(customview, ribbon, cubeTab);
		} else if (customview.isCheckPassword()) {
			handleCheckPassword(customview, afterExecutionHandler);
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Hides the wait indicator before the password prompt. The handler is forced, so it runs even
	 * if the view stops further action.
	 */
	private static void handleCheckPassword(final ScriptingActionView customview,
			final AfterExecutionHandlerScripting afterExecutionHandler) {
		MainEntryPoint.hidePleaseWait();
		CubeHandler handler = new CubeHandler() {

			@Override
			public void execute() {
				executeIfPossible(afterExecutionHandler, customview, true);
			}
		};

		ActionsForMain.executeActionWithPossibleCheckPassword(handler, true);
	}

	/**
	 * Builds and centres a form dialog with one text box per scripting control. Its OK and Cancel
	 * buttons execute the matching button of the view, then close the dialog or keep it open
	 * depending on the returned view.
	 */
	private static void handleOpenDialogActionView(final ScriptingActionView customview, final NavigationIcons ribbon,
			final CubeTab cubeTab) {
		MainEntryPoint.hidePleaseWait();
		final OpenDialogActionView dialogActionView = customview.getOpenDialogActionView();
		// create dialog
		String caption = customview.getMessageView().getCaption();
		caption = ExceptionDialog.getDefaultCaption(caption);
		// Index i in controls matches index i in controlsFromScripting; handleButton copies the
		// values back by index.
		final List<TextBoxBase> controls = new ArrayList<>();// text boxes
		final List<String> tempStyleRulesForRemove = new ArrayList<>();

		final List<DialogControlTransferObject> controlsFromScripting = dialogActionView.getControls();
		CubeDialogBoxWithFormPanelAndFlexTable dialog = new CubeDialogBoxWithFormPanelAndFlexTable(caption) {

			// Copies each field into its transfer object before calling the server, so
			// executeJavaClass sends the entered values and encrypts the password fields.
			private void handleButton(final CustomIcon button, final boolean isOKbutton) {
				for (int i = 0; i < controls.size(); i++) {
					String text = controls.get(i).getValue();
					// store entered values in the transfer objects
					controlsFromScripting.get(i).setText(text);
				}
				// Passing true means that a null button still ends with an empty view instead of
				// this dialog's view.
				CustomRibbonActionHandler.handleButton(customview, ribbon, cubeTab, button, true,
						new AfterExecutionHandlerScripting() {

							@Override
							public void execute(final ScriptingActionView nestedCustomView) {

								boolean isStopFurtherAction = nestedCustomView.isStopFurtherAction();
								boolean closeCustomDialog = nestedCustomView.isCloseCustomDialog();
								// A result that stops further action without asking to close the
								// dialog keeps it open and returns focus to the first field for
								// correction. Any other result closes it through the parent's OK
								// or Cancel.
								if (isStopFurtherAction && !closeCustomDialog) {
									setFocusToFirstFormElement();
								} else if (isOKbutton) {
									superOnOK();
								} else {
									superOnCancel();
								}
							}

							@Override
							public boolean isExecuteOnFutherAction() {
								return true;
							}
						});
			}

			@Override
			public void onOK() {
				handleButton(dialogActionView.getOkButton(), true);
			}

			private void superOnOK() {
				super.onOK();
			};

			private void superOnCancel() {
				super.onCancel();
			};

			@Override
			public void onCancel() {
				handleButton(dialogActionView.getCancelButton(), false);
			}

			// Each temporary placeholder style rule is removed when the dialog leaves the DOM, so
			// the rules do not stay in the page.
			@Override
			protected void onUnload() {
				for (String tempRule : tempStyleRulesForRemove) {
					StyleRuleHandler.removeRuleArea(tempRule);
				}
				super.onUnload();
			}

		};
		// set text
		String text = customview.getMessageView().getMessage();
		// A message is added above the fields only when it is non-empty.
		if (text != null && !text.isEmpty()) {
			dialog.addMessage(text, 2);
		}
		// Password controls get a PasswordTextBox and all others a TextBox. Both are TextBoxBase,
		// which the cast below and handleButton rely on.
		for (int i = 0; i < controlsFromScripting.size(); i++) {
			DialogControlTransferObject transferObject = controlsFromScripting.get(i);
			Widget textBoxWidget = null;
			if (transferObject instanceof DialogPasswordInputTransferObject) {
				textBoxWidget = new PasswordTextBox();
			} else {
				textBoxWidget = new TextBox();
			}
			controls.add((TextBoxBase) textBoxWidget);
			// label
			String label = transferObject.getLabel();
			// control
			int maxLength = transferObject.getMaxLength();
			String noteText = transferObject.getNoteText();
			String value = transferObject.getText();
			// Zero or a negative maxLength means no limit is set.
			if (maxLength > 0) {
				CubeDOM.setMaxLength((ValueBoxBase) textBoxWidget, maxLength);
			}
			if (noteText != null && !noteText.isEmpty()) {
				CubeDOM.setPlaceHolderText(((TextBoxBase) textBoxWidget).getElement(), noteText);
				String noteTextColor = transferObject.getNoteColor();
				if (noteTextColor != null && !noteTextColor.isEmpty()) {
					// placeholder color via a temporary style rule, removed on unload
					String unigueRuleName = "openDialogActionTempField-" + i;
					// The name depends on the control index, for example
					// "openDialogActionTempField-2" for the third field. It is used both as a CSS
					// class and as the rule id.
					tempStyleRulesForRemove.add(unigueRuleName);
					((TextBoxBase) textBoxWidget).addStyleName(unigueRuleName);
					StyleRuleHandler.setPlaceHolderColorByCSS(unigueRuleName, unigueRuleName, noteTextColor);
				}

			}
			// A label produces a label and field pair; without one, the field alone is added with
			// 2 as the second argument.
			if (label != null && !label.isEmpty()) {
				dialog.addWidget(new Label(label), textBoxWidget);
			} else {
				dialog.addWidget(textBoxWidget, 2);
			}
			((TextBoxBase) textBoxWidget).setText(value);
		}
		// show dialog
		dialog.center();
	}

	/**
	 * Null, "", "_blank" and "_newtab" open a browser window or tab. Any other target is treated
	 * as the id of a frame element whose src is set.
	 */
	public static void handleCustomUrl(final ScriptingActionView customview) {
		final String url = customview.getURL();
		String targetFrame = customview.getTargetFrame();

		if (targetFrame == null || "".equals(targetFrame) || "_blank".equals(targetFrame)
				|| "_newtab".equals(targetFrame)) {
			int width = customview.getWindowWidth();
			int height = customview.getWindowHeight();
			int x = customview.getWindowLeft();
			int y = customview.getWindowTop();

			String location = getBooleanYesNoString(customview.hasLocationBar());
			String menu = getBooleanYesNoString(customview.hasMenubar());
			String scrollbars = getBooleanYesNoString(customview.hasScrollbars());
			String toolbar = getBooleanYesNoString(customview.hasToolbar());
			String status = getBooleanYesNoString(customview.hasStatusBar());
			String dependent = getBooleanYesNoString(customview.isDependent());
			String resizable = getBooleanYesNoString(customview.isResizable());

			// For "_newtab" the feature string stays empty.
			StringBuilder windowStates = new StringBuilder(512);
			// window features are not passed for a new tab
			if (!"_newtab".equals(targetFrame)) {
				windowStates.append("dependent=").append(dependent).append(",resizable=").append(resizable)
						.append(",scrollbars=").append(scrollbars).append(",location=").append(location)
						.append(",menubar=").append(menu).append(",status=").append(status).append(",toolbar=")
						.append(toolbar).append(",left=").append(x).append(",top=").append(y);
			}
			// A blocked popup is reported to the user as a wrapped exception instead of being
			// thrown.
			try {
				CubeWindow.open(url, targetFrame, windowStates.toString(), false, width, height, false);
			} catch (CubeWindow.PopupBlockerException e) {
				MainEntryPoint.showException(new Exception(Intl.getIntl().TXT_POP_UP_BLOCKER(), e));
			}
		} else {
			loadFrame(targetFrame, url);
		}
	}

	/**
	 * Final step of a handled action: the handler runs, or gets an empty view when the view is
	 * null. Then the ribbon button that this custom icon replaces runs, if one is flagged.
	 */
	private static void executeHandlerAfterExecution(final CubeTab cubeTab, final NavigationIcons ribbon,
			final ScriptingActionView customview, final AfterExecutionHandlerScripting afterExecutionHandler) {
		if (customview == null) {
			executeIfPossible(afterExecutionHandler, new ScriptingActionView());
		} else {
			executeIfPossible(afterExecutionHandler, customview);
			// call ribbon function
			if (customview.getCustomIcon() != null && customview.getCustomIcon().isOriginalRibbonButton()) {
				// The original ribbon function runs only for a non-empty id, and only after the
				// handler.
				String originalRibbonID = customview.getCustomIcon().getOriginalRibbonButtonId();
				if (originalRibbonID != null && !originalRibbonID.isEmpty()) {
					Navigation.callRibbonFunction(ribbon, originalRibbonID, false);
				}
			}
		}

	}

	/**
	 * Non-forced variant: a view that stops further action suppresses handlers that have not opted
	 * in.
	 */
	private static void executeIfPossible(final AfterExecutionHandlerScripting afterExecutionHandler,
			final ScriptingActionView customview) {
		executeIfPossible(afterExecutionHandler, customview, false);
	}

	private static void executeIfPossible(final AfterExecutionHandlerScripting afterExecutionHandler,
			final ScriptingActionView customview, boolean forceExecution) {
		// call handler if provided and further action is allowed or forced
		if (afterExecutionHandler != null) {
			// Runs the handler when the view is null, does not stop further action, the handler
			// opts in, or execution is forced. A null handler is always skipped.
			if (customview == null || !customview.isStopFurtherAction() || afterExecutionHandler.isExecuteOnFutherAction()
					|| forceExecution) {
				afterExecutionHandler.execute(customview);
			}
		}
	}

	/**
	 * Shows the view's confirmation message. Confirm runs the OK button, while No and Cancel both
	 * run the cancel button and hide the dialog.
	 */
	private static void handleConfirmView(final ScriptingActionView customview, final NavigationIcons ribbon,
			final CubeTab cubeTab, final AfterExecutionHandlerScripting afterExecutionHandler) {
		final ConfirmView confirmView = customview.getConfirmView();

		ConfirmDialog dlg = new ConfirmDialog(Intl.getIntl().TXT_SUSPEND_CONFIRM_TITLE(), confirmView.getMessage()) {

			@Override
			public void onConfirm() {
				// Passing false means that a null OK button continues with the original view, so
				// its message and closing flags still apply.
				handleButton(customview, ribbon, cubeTab, confirmView.getOkButton(), false, afterExecutionHandler);
			}

			@Override
			public void onNo() {
				onCancel();
			}

			@Override
			public void onCancel() {
				handleButton(customview, ribbon, cubeTab, confirmView.getCancelButton(), false, afterExecutionHandler);
				hide();
			}
		};

		dlg.center();
	}

	/**
	 * Runs a dialog or confirmation button by executing its Java class, after an optional info
	 * message. Without a button it goes straight to the final handler step.
	 */
	private static void handleButton(final ScriptingActionView customview, final NavigationIcons ribbon,
			final CubeTab cubeTab, final CustomIcon button, final boolean isEmptyScriptingActionView,
			final AfterExecutionHandlerScripting afterExecutionHandler) {
		if (button != null) {
			NavigationIcons ribbonTMP = ribbon;
			// When no ribbon was given, the tab's toolbar is used, so executeJavaClass can still
			// read the selection.
			if (cubeTab != null && ribbonTMP == null && cubeTab.getTabInfo() != null) {
				ribbonTMP = cubeTab.getTabInfo().getToolbar();
			}
			final NavigationIcons ribbonFinal = ribbonTMP;
			// A non-empty message before the action is shown first, and the button runs only after
			// that info dialog closes.
			if (button.getMessageBeforeAction() != null
					&& "".compareTo(button.getMessageBeforeAction()) != 0) {
				ExceptionDialog.showInfo("", button.getMessageBeforeAction())
						.setDialogCloseListener(new DialogCloseListener() {

							@Override
							public void onDialogClose() {
								executeJavaClass(button, customview, ribbonFinal, cubeTab, afterExecutionHandler);
							}

						});
			} else {
				executeJavaClass(button, customview, ribbonFinal, cubeTab, afterExecutionHandler);
			}
		} else {
			// isEmptyScriptingActionView chooses between a fresh empty view and the dialog's own
			// view for the handler.
			executeHandlerAfterExecution(cubeTab, ribbon,
					isEmptyScriptingActionView ? new ScriptingActionView() : customview, afterExecutionHandler);
		}
	}

	/**
	 * Finishes an action by opening the requested objects, closing the current tab and running the
	 * handler. The order of these steps depends on whether closing checks for unsaved changes.
	 */
	private static void executeOpenInfoObjectsAndCloseTabAction(final CubeTab cubeTab, final NavigationIcons ribbon,
			final ScriptingActionView customview, final AfterExecutionHandlerScripting afterExecutionHandler) {
		final boolean closeTab = customview.isCloseTab();
		final boolean openInformationObjects = customview.getInformationObjectsToOpen() != null;
		// Closing applies only when requested and the tab is closable. Otherwise the objects open
		// first and the handler runs afterwards.
		if (closeTab && isClosableTab(cubeTab)) {
			// The tab widget is cleared at once and no dirty check is made. The objects and
			// handler then run immediately, in that order.
			if (customview.isCloseTabWithoutDirtyCheck()) {
				// hide immediately
				if (!cubeTab.isDestroyed() && cubeTab.getTabWidget() != null)
					cubeTab.getTabWidget().clear();
				if (openInformationObjects) {
					openInformationObjects(customview.getInformationObjectsToOpen(),
							customview.isShowInformationObjectsTogether());
				}
				executeHandlerAfterExecution(cubeTab, ribbon, customview, afterExecutionHandler);

			} else {
				executeHandlerAfterExecution(cubeTab, ribbon, customview, afterExecutionHandler);
				// The handler runs before the close. Opening the objects is passed to closeMe as a
				// callback, or null when there is nothing to open.
				cubeTab.closeMe(openInformationObjects ? new ExecuteHandler() {

					@Override
					public void execute() {
						openInformationObjects(customview.getInformationObjectsToOpen(),
								customview.isShowInformationObjectsTogether());
					}
				} : null);
			}

		} else {
			if (openInformationObjects) {
				openInformationObjects(customview.getInformationObjectsToOpen(),
						customview.isShowInformationObjectsTogether());
			}
			executeHandlerAfterExecution(cubeTab, ribbon, customview, afterExecutionHandler);
		}
	}

	private static boolean isClosableTab(final CubeTab cubeTab) {
		// Because && binds tighter than ||, main tabs count as closable regardless of their
		// widget; other tabs need a widget that reports it is closable.
		return cubeTab != null && (cubeTab.isMainTab() || cubeTab.getTabWidget() != null && cubeTab.getTabWidget().isClosable());
	}

	/**
	 * Searches for grid view and sets received URL. If there is no grid view, the
	 * URL is ignored.
	 * 
	 * @param customview
	 *            - received URL
	 * @param cubeTab
	 *            - current tab
	 * @param ribbon
	 *            - current ribbon
	 */
	private static void executeCustomGridView(final ScriptingActionView customview, final CubeTab cubeTab,
			final NavigationIcons ribbon) {
		SmartGrid gridView = null;
		// A ResultToolbar ribbon takes priority over the tab type. If no grid is found, the URL is
		// dropped.
		if (ribbon instanceof ResultToolbar) {
			ResultToolbar tb = (ResultToolbar) ribbon;
			if (tb.getResultComponent() != null) {
				gridView = tb.getResultComponent().getTable();
			}
		} else if (cubeTab instanceof ResultTab) {
			gridView = ((ResultTab) cubeTab).getGrid();
		} else if (cubeTab instanceof RecordListCubeTab) {
			gridView = (SmartGrid) ((RecordListCubeTab) cubeTab).getTable();
		}
		if (gridView != null) {
			gridView.setCustomGridViewUrlByRibbonButton(customview.getURL());
		}
	}

	/**
	 * Opens the objects one at a time.
	 */
	public static void openInformationObjects(final Map<String, InformationObject> objectsToOpen) {
		openInformationObjects(objectsToOpen, false);
	}

	public static void openInformationObjects(final Map<String, InformationObject> objectsToOpen,
			boolean showInformationObjectsTogether) {
		// The combined path needs at least two objects and the together flag. A single object, or
		// a false flag, takes the one-by-one path below.
		if (objectsToOpen != null && objectsToOpen.size() > 1 && showInformationObjectsTogether)
			// Scripting wishes to open more than one object simultaneously.
		{
			CrossVector<String> ids = new CrossVector<>();

			for (InformationObject objectToOpen : objectsToOpen.values()) {
				if (objectToOpen != null && !"".equals(objectToOpen.getId()))
					ids.add(objectToOpen.getId());
			}

			// The non-empty ids are passed to convertArrayToString with "," as the separator and
			// opened as one document request. If every id was empty, nothing opens.
			if (!ids.isEmpty())
				ResultComponent.openDocument(CubeTabPanelRoot
						.convertArrayToString(",", ids.toArray(new String[0])), 1, null);
			return;
		}

		// Open the objects one by one
		if (objectsToOpen == null)
			return;

		for (InformationObject objectToOpen : objectsToOpen.values()) {
			String id = objectToOpen.getId();
			// Objects with a null or empty id are skipped, and the others are opened in the map's
			// iteration order.
			if (id == null || id.isEmpty())
				continue;

			openInformationObject(objectToOpen);
		}
	}

	/**
	 * Fetches the object asynchronously. The exclusive flag is set before opening, and a null
	 * result opens nothing.
	 */
	public static void openInformationObject(final String documentId, final boolean showFolderLocked) {
		Settings.getCommonService().getInformationObject(MainEntryPoint.get().getCache().getSubSessionName(null),
				documentId, new CubeAsyncCallback<InformationObject>() {

					@Override
					public void onSuccess(InformationObject objectToOpen) {

						if (objectToOpen != null) {
							objectToOpen.setOpenExclusive(showFolderLocked);
							openInformationObject(objectToOpen);
						}
					}

				});
	}

	public static void openInformationObject(final InformationObject informationObject) {

		final String informationObjectId = informationObject.getId();
		final int informationType = informationObject.getType();

		// Dispatches on the object type code, using the type labels from the inline comments:
		// process 4, folder 3, document 5 and task 6. Every other code opens as a generic element.
		if (informationType == 4) {
			// process
			WorkitemTab.openWorkItem(informationObjectId, 0, informationObject.ifOpenExclusive(), false);
		} else if (informationType == 3) {
			// folder
			final String selectedDocId = informationObject.getSelectedNode();
			// Builds relationships for the folder's preselected elements, mapping each element's
			// type to a drag item type.
			List<Relationship> selectedIds = new ArrayList<Relationship>();
			if (informationObject.getSelectedElements() != null) {
				// if there are any selected elements
				for (InformationObject selectedElement : informationObject.getSelectedElements()) {
					Relationship relationship = new Relationship();
					relationship.setId(selectedElement.getId());
					int itemType = mapInformationObjectTypeToDragItemType(selectedElement.getType());
					relationship.setItemType(itemType);
					selectedIds.add(relationship);
				}
			}

			// The folder opens through a RecordObject that carries the node to expand, the
			// selection, the lock flag and the dialog type, named with the localized folder label.
			RecordObject object = new RecordObject();
			object.setOpenNodeId(selectedDocId);
			object.setId(informationObject.getId());
			object.setCustomDialogType(informationObject.getDialogType());
			object.setSelectedElements(selectedIds);
			object.setShowFolderLocked(informationObject.ifOpenExclusive());
			object.setRetentionQueryClass(false);
			object.setKeyChange(true);
			object.setName(Intl.getIntl().TXT_FOLDER());
			RecordTab.getRecordTab(object);

		} else if (informationType == 5) {

			// document
			DocumentStateProperties properties = getDocumentStateProperties(informationObjectId, informationObject);

			// Documents open through keyChangeAction with state properties built from the object's
			// flags.
			ResultComponent.keyChangeAction(false, null, informationObject.getDialogType(),
					informationObject.canView(), properties);

		} else if (informationType == 6) {
			// task
			TaskOpenerObject tool = new TaskOpenerObject(informationObjectId, "",
					informationObject.ifOpenExclusive());
			tool.setCustomDialogType(informationObject.getDialogType());
			TaskActionsHelper.openTask(tool);

		} else {
			// element
			ResultComponent.openDocument(informationObjectId, 1, null, null, false,
					informationObject.getDialogType());
		}
	}

	/**
	 * Derives read-only from the object's status through DocComponent.isReadOnly. The folder flag
	 * is true only for type 3.
	 */
	private static DocumentStateProperties getDocumentStateProperties(final String documentId,
			final InformationObject informationObject) {
		DocumentStateProperties documentStateProperties = new DocumentStateProperties();
		documentStateProperties.setDocId(documentId);
		documentStateProperties.setReadOnly(DocComponent.isReadOnly(informationObject.getStatus()));
		documentStateProperties.setFolder(informationObject.getType() == 3);
		documentStateProperties.setIndexOnly(informationObject.isIndexOnly());
		documentStateProperties.setWikiDocument(informationObject.isWikiDocument());
		documentStateProperties.setContentLink(informationObject.isContentLink());
		documentStateProperties.setCommentsOnly(informationObject.isCommentsOnly());

		return documentStateProperties;
	}

	/**
	 * Maps information object type to drag item type.
	 * 
	 * @param informationObjectType
	 *            - type of information object
	 * @return drag item type
	 */
	private static int mapInformationObjectTypeToDragItemType(int informationObjectType) {
		// Unlisted types map to 0. Types 1 to 4 keep their value and task type 6 maps to 30; for
		// example, 6 gives 30 and 5 gives 0.
		int dragItemType = 0;

		if (2 == informationObjectType) {
			dragItemType = 2;
		} else if (1 == informationObjectType) {
			dragItemType = 1;
		} else if (3 == informationObjectType) {
			// folder
			dragItemType = 3;
		} else if (6 == informationObjectType) {
			// task
			dragItemType = 30;
		} else if (4 == informationObjectType) {
			// process
			dragItemType = 4;
		}

		return dragItemType;
	}

	/**
	 * Formats booleans as the "yes"/"no" values used in the window feature string.
	 */
	public static String getBooleanYesNoString(boolean isTrue) {
		return isTrue ? "yes" : "no";
	}

	/**
	 * JSNI that sets the src of the host document's element with id targetFrame. It assumes that
	 * such an element exists.
	 */
	public static native void loadFrame(String targetFrame, String url)/*-{
		$wnd.document.getElementById(targetFrame).src = url;
	}-*/;

	/**
	 * Checks if the given object has set required property or the method of the
	 * object has returned specific value.
	 * 
	 * @param hasScriptedAction
	 *            - instance implementing {@link HasScriptingActionObject} interface
	 * @return true if required property of the {@link ScriptingActionObject}
	 *         instance returns true; otherwise false
	 */
	public static boolean isStopFurtherAction(final HasScriptingActionObject hasScriptedAction) {
		// Unwraps the object's scripting action. A null object at any level gives false.
		return hasScriptedAction != null ? isStopFurtherAction(hasScriptedAction.getScriptAction()) : false;
	}

	/**
	 * Checks if the given object has set required property or the method of the
	 * object has returned specific value.
	 * 
	 * @param scriptedAction
	 *            - {@link ScriptingActionObject} instance
	 * @return true if required property of the {@link ScriptingActionObject}
	 *         instance returns true; otherwise false
	 */
	public static boolean isStopFurtherAction(final ScriptingActionObject scriptedAction) {
		// Unwraps to the view, giving false for a null action.
		return scriptedAction != null ? isStopFurtherAction(scriptedAction.getScriptingActionView()) : false;
	}

	/**
	 * Checks if the given object has set required property or the method of the
	 * object has returned specific value.
	 * 
	 * @param scriptingActionView
	 *            - {@link ScriptingActionView} instance
	 * @return true if required property of the {@link ScriptingActionView} instance
	 *         returns true; otherwise false
	 */
	public static boolean isStopFurtherAction(final ScriptingActionView scriptingActionView) {
		// Checks stop-further-action only, without treating a close-tab request as a stop.
		return isStopFurtherAction(scriptingActionView, false);
	}

	/**
	 * Checks if the given object has set required property or the method of the
	 * object has returned specific value.
	 * 
	 * @param hasScriptedAction
	 *            - instance implementing {@link HasScriptingActionObject} interface
	 * @param checkCloseTab
	 *            - whether {@link ScriptingActionView#isCloseTab()} is checked too
	 * @return true if required property/method of the {@link ScriptingActionView}
	 *         instance returns true; otherwise false
	 */
	public static boolean isStopFurtherAction(final HasScriptingActionObject hasScriptedAction,
			final boolean checkCloseTab) {
		// Same unwrapping, but it can also count a close-tab request as a stop.
		return hasScriptedAction != null ? isStopFurtherAction(hasScriptedAction.getScriptAction(), checkCloseTab)
				: false;
	}

	/**
	 * Checks if the given object has set required property or the method of the
	 * object has returned specific value.
	 * 
	 * @param scriptedAction
	 *            - {@link ScriptingActionObject} instance
	 * @param checkCloseTab
	 *            - whether {@link ScriptingActionView#isCloseTab()} is checked too
	 * @return true if required property of the {@link ScriptingActionObject}
	 *         instance returns true; otherwise false
	 */
	public static boolean isStopFurtherAction(final ScriptingActionObject scriptedAction,
			final boolean checkCloseTab) {
		// A null action gives false regardless of checkCloseTab.
		return scriptedAction != null ? isStopFurtherAction(scriptedAction.getScriptingActionView(), checkCloseTab)
				: false;
	}

	/**
	 * Checks if the given object has set required property or the method of the
	 * object has returned specific value.
	 * 
	 * @param scriptingActionView
	 *            - received {@link ScriptingActionView} instance
	 * @param checkCloseTab
	 *            - whether {@link ScriptingActionView#isCloseTab()} is checked too
	 * @return true if required property or the method of the
	 *         {@link ScriptingActionView} instance returns required value;
	 *         otherwise false
	 */
	public static boolean isStopFurtherAction(final ScriptingActionView scriptingActionView,
			final boolean checkCloseTab) {
		// True when the view stops further action, or when checkCloseTab is true and the view asks
		// to close the tab. A null view gives false.
		return scriptingActionView != null && (scriptingActionView.isStopFurtherAction()
				|| checkCloseTab && scriptingActionView.isCloseTab());
	}

	/**
	 * Handles response from applet after checkin document.
	 *
	 * @param subSessionName the sub session name
	 * @param clientTabId   to resolve the cubeTab (may be null)
	 * @param docId         the id of the document, which was checked in
	 * @param octolTabId    to resolve the octol tab (may be null)
	 * @param responseText
	 *            response from checkin servlet
	 * @return true if further actions should be executed, false otherwise
	 */
	public static boolean handleScriptingFromAppletCheckinServletResponse(final String subSessionName,
			final String clientTabId, final String docId, final String octolTabId, final String responseText) {
		// A categorized error id in the response wins: the error is shown, the check-in dialog is
		// hidden and false is returned.
		String errorId = ServletResponseClientHelper.extractErrorId(responseText);
		if (errorId != null) {
			// handle categorized error
			MainEntryPoint.get().showErrorMessage(errorId, 0);
			hideDialog();
			// there is an error - no further action should be executed
			return false;
		}
		// A scripting view id starts the scripted follow-up. The check-in dialog stays open so the
		// password handler can confirm it.
		String scriptingActionViewId = ServletResponseClientHelper.extractScriptingActionViewId(responseText);
		if (scriptingActionViewId != null) {
			CubeTab tab = CubeTab.getCubeTab(clientTabId);
			// No handler is given for the normal case. Only when the fetched view requests a
			// password check is the pending check-in confirmed through the re-entry handler.
			executeOperationWithScriptingHandling(scriptingActionViewId,
					CubeTab.getNavigationIcons(tab), tab, subSessionName, null,
					(nestedView) -> executeCheckinAfterReEnterPasswort());
			// The return value comes from the response text, not from the fetched view, because
			// the view arrives asynchronously after this method returns.
			boolean stopFurtherAction = ServletResponseClientHelper.hasStopFurtherAction(responseText);
			return !stopFurtherAction;
		} else {
			// Without an error or scripting id, the check-in dialog is hidden and further actions
			// proceed.
			hideDialog();
		}
		return true;
	}

	/**
	 * Looks up the dialog under the key "checkinDialog" in the cache, then confirms and hides it.
	 * Nothing happens if it is not registered.
	 */
	private static void executeCheckinAfterReEnterPasswort() {
		CubeDialogBox dialog = MainEntryPoint.get().getCache().getCubeDialogList().get("checkinDialog");
		if (dialog != null) {
			dialog.onOK();
			dialog.hide();
		}
	}

	/**
	 * Uses the same "checkinDialog" key as the password re-entry path, and only hides the dialog
	 * without confirming it.
	 */
	private static void hideDialog() {
		CubeDialogBox dialog = MainEntryPoint.get().getCache().getCubeDialogList().get("checkinDialog");
		if (dialog != null) {
			dialog.hide();
		}
	}

}
