/*
 * Opens an edit-content (replace-content) tab for a document, and finds, focuses or closes
 * existing ones, all through static calls. startEditContent first looks for an open tab for the
 * document and works out a parent tab. It then asks the DMS service for ABAC rights and, on
 * success, runs the parent's HTML5 viewer dirty check when there is one. Next it builds an
 * EditContentObject and fetches it from the server behind a please-wait overlay.
 * handleEditContentObjectOnSuccess then shows the tab as a modal dialog, a subtab or a workspace
 * tab, or shows only a checking dialog. A server failure or a scripting veto undoes a checkout the
 * user did not hold before.
 */
package com.sytavia.cube.client.dms.document.editcontent;

import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.CubeTabPanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.dms.checkout.DocumentCheckoutStateHandler;
import com.sytavia.cube.client.dms.document.DocComponent;
import com.sytavia.cube.client.dms.document.DocumentViewer;
import com.sytavia.cube.client.dms.document.DocumentViewerTab;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.ui.dialog.CubeTabModalDialog;
import com.sytavia.cube.client.ui.guiObjects.document.DocumentsControler;
import com.sytavia.cube.client.ui.table.SmartGridElement;
import com.sytavia.cube.client.workflow.task.TaskTab;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.browser.CubeWindow;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.scripting.MessageActionView;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * Holds only static members; the private constructor keeps it from being instantiated.
 */
public class EditContentHandler {

	/** Whether the edit-content tab is shown in a modal dialog. */
	private static boolean showInModalDialog = true;

	private EditContentHandler() {
	}

	/**
	 * Read by createAndAddEditContentTab to choose between a modal dialog and a subtab or
	 * workspace tab.
	 */
	public static boolean isShowInModalDialog() {
		return showInModalDialog;
	}
	
	/**
	 * Asks the DocumentsControler registered for tabSession to refresh its document state.
	 */
	public static void updateDocumentState(String tabSession) {
		DocumentsControler.getControler(tabSession).updateDocumentState();
	}

	public static boolean isDocumentAllreadyOpened(String tabSession, String docId) {
		// True if any of four checks finds the document: a tab of type 79 (see replaceTabActive),
		// a workspace tab of type 37 or 19 for docId, or DocComponent.focusDockedOutDocument. The
		// checks short-circuit left to right, so the docked-out call runs only when no tab was
		// found.
		if (replaceTabActive(docId) || CubeTabInfo.ifTabAlreadyOpen(MainEntryPoint.get().getTabbedWorkSpace(), docId, 37) || CubeTabInfo.ifTabAlreadyOpen(MainEntryPoint.get().getTabbedWorkSpace(), docId, 19) || DocComponent.focusDockedOutDocument(tabSession, docId)) {
			return true;
		}
		return false;
	}

	public static void startEditContent(String tabSession, ResultComponent rc, String docId, int mutability, boolean checkedOutSelf, boolean keepOriginalRepresentationsContent, CubeTab tab) {
		// A tab with the document is already open - if it is a replace content tab, focus it
		if (checkAndSelectEditContentSubtabIfExisting(docId)) {
			return;
		}
		// parentTab starts as the caller's tab and is replaced only for a version-list call made
		// without a tab.
		CubeTab parentTab = tab;
		// Fill from Version-List or -Tab
		if (tab == null && rc != null && rc.isVersionView()) {
			// Yields the viewer tab only when exactly one row is selected and that row is the
			// viewer's own document; otherwise the edit tab gets no parent.
			CubeTab parentTabFromVersionList = getParentTabFromVersionList(rc);
			if (parentTabFromVersionList != null) {
				parentTab = parentTabFromVersionList;
			} else {
				parentTab = null;
			}
		}
		// If the parent tab already contains an EditContentSubTab, activate it
		if (parentSubtabAlreadyExists(parentTab)) {
			selectParentSubtabEditContent(parentTab, docId);
			return;
		}
		else if (parentTab == null && EditContentHandler.isDocumentAllreadyOpened(MainEntryPoint.get().getCache().getSubSessionName(tabSession), docId)) {
			// Reached only when there is no parent tab and isDocumentAllreadyOpened found the
			// document, so nothing new opens.
			return;
		}
		// A final copy is needed because the anonymous callback captures it, and parentTab is
		// reassigned above.
		final CubeTab parentTabCopy = parentTab;
		// The edit starts only in onSuccess of the rights check; onFailure is inherited from
		// CubeAsyncCallback, so a failed check opens nothing.
		Settings.getDMSService().checkABACRights(docId, MainEntryPoint.get().getCache().getSubSessionName(tabSession), tabSession, DragItemType.DOCUMENT, new CubeAsyncCallback<Void>() {
			@Override
			public void onSuccess(Void result) {
				checkParentTabDocumentDirtyAndStartEditContent(tabSession, rc, docId, mutability, checkedOutSelf, keepOriginalRepresentationsContent, parentTabCopy);
			}
		});
	}

	/**
	 * Returns null unless the component sits in a DocumentViewerTab that has a viewer, exactly one
	 * grid row is selected, and that row's information object id equals the viewer's doc id.
	 * Example: two selected rows give size 2, so the result is null.
	 */
	private static CubeTab getParentTabFromVersionList(ResultComponent component) {
		DocumentViewerTab tab = null;
		if (component.getCubeTab() != null && component.getCubeTab() instanceof DocumentViewerTab) {
			DocumentViewerTab cubeTab = ((DocumentViewerTab) component.getCubeTab());
			if (cubeTab.getDocumentViewer() != null) {
				CrossVector selectedGridElements = component.getTable().getSelectedGridElements();
				if (selectedGridElements.size() == 1) {
					final String informationObjectId = ((SmartGridElement) selectedGridElements.get(0)).getInformationObjectId();
					if (cubeTab.getDocumentViewer().getDocID().equals(informationObjectId)) {
						tab = cubeTab;
					}
				}
			}
		}
		return tab;
	}

	/**
	 * Resolves the sub-session name for tabSession and delegates. This is the one continuation
	 * used after the parent dirty check, whether that check ran or was skipped.
	 */
	private static void startEditContentAfterDirtyCheck(String tabSession, ResultComponent component, String docId, int mutability, boolean checkedOutSelf, boolean keepOriginalRepresentationsContent, CubeTab tab) {
		String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(tabSession);
		executeStartEditContent(subSessionName, tabSession, component, docId, mutability, checkedOutSelf, keepOriginalRepresentationsContent, tab);
	}

	private static void executeStartEditContent(final String subSessionName, final String tabSession, ResultComponent component, final String docId, int mutability, boolean checkedOutSelf, boolean keepOriginalRepresentationsContent, final CubeTab parentTab) {
		EditContentObject object = new EditContentObject();
		// The edit tab gets a fresh tab session of its own. tabSession becomes its parent session,
		// and the component's session, if any, becomes the opener session.
		String tabTabSession = CubeTab.generateTabSession();
		object.setTabSession(tabTabSession);
		if (component != null) {
			object.setOpenerTabSession(component.getTabSession());
		}
		object.setParentTabSession(tabSession);
		object.setDocId(docId);
		object.setMutability(mutability);
		// The viewer choice is fixed here from the sub-session. It later decides between a real
		// tab and only the checking dialog.
		object.setShowHtml5Viewer(DocComponent.isHtml5ViewerMainViewer(subSessionName));
		object.setKeepOriginalRepresentationsContent(keepOriginalRepresentationsContent);
		object.setCheckedOutBefore(checkedOutSelf);
		// The overlay is hidden here on the HTML5 success path and on a scripting veto. The other
		// paths leave it to code outside this method.
		PleaseWaitOverlay.showPleaseWait(0);
		// The server returns a filled object, and that result, not the local object, drives
		// handleEditContentObjectOnSuccess.
		Settings.getDMSService().getEditContentObject(subSessionName, object, new CubeAsyncCallback<EditContentObject>() {
			@Override
			public void onSuccess(EditContentObject result) {
				handleEditContentObjectOnSuccess(result, tabSession, docId, subSessionName, parentTab);
			}
			
			@Override
			public void onFailure(Throwable caught) {
				// super.onFailure keeps the shared error handling. Afterwards a checkout made for
				// this edit is undone, while one held before (checkedOutSelf) stays.
				super.onFailure(caught);
				if (!checkedOutSelf) {
					undoCheckout(tabSession, docId);
				}
			}
		});
	}

	/**
	 * Reverts the checkout through ResultComponent without the applet; used on both the failure
	 * path and the veto path.
	 */
	protected static void undoCheckout(String tabSession, String docId) {
		ResultComponent.undoCheckoutActionWithOutApplet(tabSession, docId);
	}

	/**
	 * A scripting view that stops further action hides the overlay, undoes a checkout not held
	 * before and returns. Any other scripting view runs once as a basic ribbon action. The HTML5
	 * path then adds a visible tab and hides the overlay, while the other path only saves submit
	 * values and shows the checking dialog. Checkout state in all documents and grids is refreshed
	 * last on every path except the veto.
	 */
	protected static void handleEditContentObjectOnSuccess(EditContentObject result, String tabSession, String docId, final String subSessionName, CubeTab parentTab) {
		if (result.getScriptingActionView() != null) {
			if (result.getScriptingActionView().isStopFurtherAction()) {
				PleaseWaitOverlay.hidePleaseWait();
				if (!result.isCheckedOutBefore()) {
					undoCheckout(tabSession, docId);
				}
				return;
			} else {
				CustomRibbonActionHandler.executeBasicAction(result.getScriptingActionView(), null, null);
				// Cleared after running, so the EditContentTab built next from result receives no
				// scripting view.
				result.setScriptingActionView(null);
			}
		}
		EditContentTab tab = new EditContentTab(result);
		tab.setParentTab(parentTab);
		if (result.isShowHtml5Viewer()) {
			String displayText = result.getDisplayText();
			// With a parent tab, the server's display text is ignored. Example: a parent tab plus
			// keepOriginalRepresentationsContent true gives the checked-out-document text.
			if (parentTab != null || displayText == null || displayText.isEmpty()) {
				displayText = getTabDisplayText(result);
			}
			createAndAddEditContentTab(tab, parentTab, subSessionName, displayText);
			PleaseWaitOverlay.hidePleaseWait();
		} else {
			// On this path the tab is never added to any panel and serves only for the checking
			// dialog.
			tab.setCheckingDialogOnlyUsed(true);
			tab.saveSubmitValues();
			tab.showCheckingDialog();
		}
		DocumentCheckoutStateHandler.updateCheckoutStateForAllDocumentsAndGrids(tabSession, docId);
	}

	/**
	 * Wraps the tab in a TabWidget of type 79 whose close listener gets the sub-session and the
	 * parent tab. The widget is stored on the tab before the tab is shown. In the modal case the
	 * caption comes from getTabDisplayText, not from displayText.
	 */
	private static void createAndAddEditContentTab(EditContentTab tab, CubeTab parentTab, String subSessionName, String displayText) {
		final TabWidget replaceContentTabWidget = new TabWidget(displayText, tab, 79, "tabReplaceContent");
		replaceContentTabWidget.setExecuteCloseHandler(new EditContentTabWidgetCloseListener(replaceContentTabWidget, tab, subSessionName, parentTab));
		tab.setTabWidget(replaceContentTabWidget);
		if (isShowInModalDialog()) {
			CubeTabModalDialog wizard = new CubeTabModalDialog(tab);
			wizard.setCaption(getTabDisplayText(tab.getEditContentObject()));
			wizard.show();
		} else {
			if (parentTab != null) {
				// The parent was set on the tab in handleEditContentObjectOnSuccess before this
				// call, so the tab can attach itself as a subtab.
				tab.addEditContentTabAsSubtab();
			} else {
				MainEntryPoint.get().getTabbedWorkSpace().add(tab, replaceContentTabWidget);
			}
		}
	}

	public static String getTabDisplayText(EditContentObject object) {
		// Example: keepOriginalRepresentationsContent true gives TXT_CHECKEDOUT_DOCUMENT, and
		// false gives TXT_REPLACE_CONTENT.
		return object.isKeepOriginalRepresentationsContent() ? Intl.getIntl().TXT_CHECKEDOUT_DOCUMENT() : Intl.getIntl().TXT_REPLACE_CONTENT();
	}

	public static boolean replaceTabActive(String docId) {
		// Checks the main workspace for a docId tab of type 79, the same type given to the
		// TabWidget in createAndAddEditContentTab.
		return CubeTabInfo.ifTabAlreadyOpen(MainEntryPoint.get().getTabbedWorkSpace(), docId, 79);
	}

	/**
	 * For DocumentViewerTab and TaskTab, check existence of a subtab without checking docId
	 * 
	 * @param parentTab
	 * @return true if the parent tab already has an edit-content subtab
	 */
	private static boolean parentSubtabAlreadyExists(CubeTab parentTab) {
		if (parentTab == null) {
			return false;
		} else if (parentTab instanceof DocumentViewerTab) {
			return (((DocumentViewerTab) parentTab).getDocumentViewer().getEditContentTab() != null);
		} else if (parentTab instanceof TaskTab) {
			return (((TaskTab) parentTab).getEditContentTab() != null);
		}
		// Any other tab type never counts as having a subtab.
		return false;
	}

	/**
	 * Selects the edit-content subtab found by parentSubtabAlreadyExists
	 * 
	 * @param parentTab
	 * @param docId
	 */
	private static void selectParentSubtabEditContent(CubeTab parentTab, String docId) {
		if (parentTab != null) {
			if (parentTab instanceof DocumentViewerTab) {
				DocumentViewerTab documentViewerTab = (DocumentViewerTab) parentTab;
				EditContentTab editContentTab = documentViewerTab.getDocumentViewer().getEditContentTab();
				if (editContentTab != null) {
					documentViewerTab.getDocumentViewer().getCubeTabPanel().selectTab(editContentTab);
				}
			} else if (parentTab instanceof TaskTab) {
				TaskTab taskTab = (TaskTab) parentTab;
				EditContentTab editContentTab = taskTab.getEditContentTab();
				// In a task tab the subtab may belong to another document. Then it is not
				// selected, and an info dialog shows the open tab's display text instead. The
				// document viewer branch makes no such id check.
				if (editContentTab != null && editContentTab.getEditContentObject().getDocId().equals(docId)) {
					taskTab.getSubTabsPanel().selectTab(editContentTab);
				}
				else if (editContentTab != null) {
					ExceptionDialog dialog = new ExceptionDialog();
					String tabDisplayText = getTabDisplayText(editContentTab.getEditContentObject());
					dialog.buildMessageDialog(MessageActionView.EnumMessageType.INFO, MessageFormat.format(Intl.getIntl().TXT_REPLACE_CONTENT_ALREADY_OPEN_IN_TASK(), tabDisplayText));
					dialog.show();
				}
			}
		}
	}

	/**
	 * Same test as parentSubtabAlreadyExists, but public. True means a subtab exists, not that it
	 * is selected.
	 */
	public static boolean isEditContentSubtabActivated(CubeTab parentTab) {
		if (parentTab != null) {
			if (parentTab instanceof DocumentViewerTab) {
				DocumentViewerTab documentViewerTab = (DocumentViewerTab) parentTab;
				return (documentViewerTab.getDocumentViewer().getEditContentTab() != null);
			} else if (parentTab instanceof TaskTab) {
				TaskTab taskTab = (TaskTab) parentTab;
				return (taskTab.getEditContentTab() != null);
			}
		}
		return false;
	}

	/**
	 * Selects the subtab, then sets the undo-checkout flag before closeMe, so the flag is in place
	 * when closing runs. A null parent or any other tab type does nothing.
	 */
	public static void closeEditContentSubtabWithDirtyCheck(CubeTab parentTab, boolean undoCheckoutAction) {
		if (parentTab != null) {
			if (parentTab instanceof DocumentViewerTab) {
				DocumentViewerTab documentViewerTab = (DocumentViewerTab) parentTab;
				if (documentViewerTab.getDocumentViewer().getEditContentTab() != null) {
					EditContentTab editContentTab = documentViewerTab.getDocumentViewer().getEditContentTab();
					documentViewerTab.getDocumentViewer().getCubeTabPanel().selectTab(editContentTab);
					editContentTab.setUndoCheckoutAction(undoCheckoutAction);
					editContentTab.closeMe();
				}
			} else if (parentTab instanceof TaskTab) {
				TaskTab taskTab = (TaskTab) parentTab;
				if(taskTab.getEditContentTab() != null){
					EditContentTab editContentTab = taskTab.getEditContentTab();
					taskTab.getSubTabsPanel().selectTab(editContentTab);
					editContentTab.setUndoCheckoutAction(undoCheckoutAction);
					editContentTab.closeMe();
				}
			}
		}
	}

	/**
	 * Only a parent whose document component uses the HTML5 viewer gets a dirty check, and then
	 * the edit starts from that check's callback. The flag stops the direct start below from also
	 * running once the check has been launched.
	 */
	private static void checkParentTabDocumentDirtyAndStartEditContent(final String tabSession, final ResultComponent rc, final String docId, final int mutability, final boolean checkedOutSelf, final boolean keepOriginalRepresentationsContent, final CubeTab parentTab) {
		// If the parent tab shows the document in the HTML5 viewer, run its dirty check first
		boolean viewerDirtyCheckStarted = false;
		DocComponent docComponent = null;
		if (parentTab instanceof DocumentViewerTab) {
			docComponent = getParentTabDocComponentFromDocumentViewerTab((DocumentViewerTab) parentTab);
		} else if (parentTab instanceof TaskTab) {
			docComponent = getParentTabDocComponentFromTaskTab((TaskTab) parentTab, docId);
		}
		if (docComponent != null && docComponent.isHTML5Viewer()) {
			viewerDirtyCheckStarted = true;
			docComponent.viewerDirtyCheckExecution(new CubeHandler() {	
				@Override
				public void execute() {
					startEditContentAfterDirtyCheck(tabSession, rc, docId, mutability, checkedOutSelf, keepOriginalRepresentationsContent, parentTab);
				}
			}, true, false);
		}
		if (!viewerDirtyCheckStarted) {
			startEditContentAfterDirtyCheck(tabSession, rc, docId, mutability, checkedOutSelf, keepOriginalRepresentationsContent, parentTab);
		}
	}

	/**
	 * Prefers the overview tab's component, then the key-change tab's, each only if its doc id
	 * equals docId; returns null if neither matches.
	 */
	private static DocComponent getParentTabDocComponentFromTaskTab(TaskTab parentTab, String docId) {
		DocComponent docComponent = null;
		if (parentTab.getTaskOverviewTab() != null && parentTab.getTaskOverviewTab().getDocComponent() != null && docId.equals(parentTab.getTaskOverviewTab().getDocComponent().getDocId())) {
			docComponent = parentTab.getTaskOverviewTab().getDocComponent();
		} else if (parentTab.getKeyChangeTab() != null && parentTab.getKeyChangeTab().getDocComponent() != null && docId.equals(parentTab.getKeyChangeTab().getDocComponent().getDocId())) {
			docComponent = parentTab.getKeyChangeTab().getDocComponent();
		}
		return docComponent;
	}

	/**
	 * Takes the first available component from the doc tab, then the key-change tab, then the
	 * read-only descriptor tab. Unlike the task-tab lookup, it compares no doc ids.
	 */
	private static DocComponent getParentTabDocComponentFromDocumentViewerTab(DocumentViewerTab parentTab) {
		DocComponent docComponent = null;
		if (parentTab.getDocumentViewer() != null) {
			DocumentViewer viewer = parentTab.getDocumentViewer();
			if (viewer.getDocTab() != null && viewer.getDocTab().getDocComponent() != null) {
				docComponent = viewer.getDocTab().getDocComponent();
			} else if (viewer.getKeyChangeTab() != null && viewer.getKeyChangeTab().getDocComponent() != null) {
				docComponent = viewer.getKeyChangeTab().getDocComponent();
			} else if (viewer.getDescriptorsReadOnlyTabWithDocument() != null && viewer.getDescriptorsReadOnlyTabWithDocument().getDocComponent() != null) {
				docComponent = viewer.getDescriptorsReadOnlyTabWithDocument().getDocComponent();
			}
		}
		return docComponent;
	}

	/**
	 * Checks if a Replace-Content-Tab or an edit subtab for the document is already open and selects it.
	 * 
	 * @param docId
	 * @return true if such a tab was found
	 */
	public static boolean checkAndSelectEditContentSubtabIfExisting(String docId) {
		return checkAndSelectEditContentSubtabIfExisting(docId, "");
	}

	/**
	 * Tries three lookups in order and stops at the first hit: a type 79 tab in this workspace,
	 * then subtabs of type 37 and then 67 across all windows. Each hit clears the workspace's
	 * Ctrl-pressed state before returning true. Without a workspace, nothing is checked and false
	 * is returned.
	 */
	public static boolean checkAndSelectEditContentSubtabIfExisting(String docId, String tabAction) {
		boolean contentTabAlreadyActive = false;
		if (MainEntryPoint.get().getTabbedWorkSpace() != null) {
			if (CubeTabInfo.ifTabAlreadyOpen(MainEntryPoint.get().getTabbedWorkSpace(), docId, 79, true, tabAction)) {
				MainEntryPoint.get().getTabbedWorkSpace().clearCtrlPressed();
				return true;
			}
			if (checkAndSelectSubtabOverAllWindows(docId, 37, tabAction)) {
				MainEntryPoint.get().getTabbedWorkSpace().clearCtrlPressed();
				return true;
			}
			contentTabAlreadyActive = checkAndSelectSubtabOverAllWindows(docId, 67, tabAction);
			if(contentTabAlreadyActive) {
				MainEntryPoint.get().getTabbedWorkSpace().clearCtrlPressed();
				return true;
			}
		}
		return contentTabAlreadyActive;
	}

	/**
	 * JSNI call to the checkAndSelectSubtabOverAllWindows function on the browser window object
	 * $wnd, returning its boolean.
	 */
	private static native boolean checkAndSelectSubtabOverAllWindows(String docId, int type, String tabAction) /*-{
		return $wnd.checkAndSelectSubtabOverAllWindows(docId, type, tabAction);
	}-*/;
	
	/**
	 * Focuses the subtab of type tabType containing docId.
	 * 
	 * @param docId
	 *            docId whose tab is focused
	 * @param tabType
	 *            type of the tab
	 * 
	 * @param tabAction
	 *            action executed in tab
	 * 
	 * @return true if the tab is found, else false.
	 */
	public static boolean focusEditContentSubtabIfExists(String docId, int tabType, String tabAction) {
		// Scans the top-level workspace tabs in order and focuses the first tab of the given type
		// whose edit-content subtab belongs to docId. Tabs of that type in other classes are
		// skipped.
		CubeTabPanel workspace = MainEntryPoint.get().getTabbedWorkSpace();
		for (CubeTab tab : workspace.getCubeTabs()) {
			if (isCubeTabTypeEqual(tab, tabType)) {
				if (tab instanceof DocumentViewerTab) {
					DocumentViewerTab tempTab = (DocumentViewerTab) tab;
					if (isEditContentTabDocIdEqual(tempTab, docId)) {
						focusEditContentTabInDocumentViewerTab(workspace, tempTab, tabAction);
						return true;
					}
				} else if (tab instanceof TaskTab) {
					TaskTab tempTab = (TaskTab) tab;
					if (isEditContentTabDocIdEqual(tempTab, docId)) {
						focusEditContentTabInTaskTab(workspace, tempTab, tabAction);
						return true;
					}
				}
			}
		}
		return false;
	}

	private static boolean isCubeTabTypeEqual(CubeTab tab, int tabType) {
		// A tab without tab info never matches.
		return tab.getTabInfo() != null && tab.getTabInfo().getType() == tabType;
	}

	private static void focusEditContentTabInTaskTab(CubeTabPanel workspace, TaskTab tab, String tabAction) {
		// Switches tabs and focuses the browser window only when this tab is not already selected;
		// the subtab is selected in either case.
		if (!tab.equals(workspace.getSelectedCubeTab())) {
			tab.select();
			CubeWindow.focusMe();
		}
		EditContentTab editContentTab = tab.getEditContentTab();
		tab.getSubTabsPanel().selectTab(editContentTab);
		// A null or empty action only focuses the subtab; any other action runs on the edit tab
		// after focus.
		if (tabAction != null && !tabAction.isEmpty()) {
			editContentTab.executeTabActionAfterFocus(tabAction);
		}
	}

	/**
	 * Same steps as focusEditContentTabInTaskTab, but the subtab is in the document viewer's
	 * panel.
	 */
	private static void focusEditContentTabInDocumentViewerTab(CubeTabPanel workspace, DocumentViewerTab tab, String tabAction) {
		if (!tab.equals(workspace.getSelectedCubeTab())) {
			tab.select();
			CubeWindow.focusMe();
		}
		EditContentTab editContentTab = tab.getDocumentViewer().getEditContentTab();
		tab.getDocumentViewer().getCubeTabPanel().selectTab(editContentTab);
		if (tabAction != null && !tabAction.isEmpty()) {
			editContentTab.executeTabActionAfterFocus(tabAction);
		}
	}

	private static boolean isEditContentTabDocIdEqual(DocumentViewerTab tab, String docId) {
		// For a viewer tab the id compared is the viewer's doc id, and the tab matches only if an
		// edit subtab also exists.
		return tab.getDocumentViewer() != null && tab.getDocumentViewer().getDocID().equals(docId)
				&& tab.getDocumentViewer().getEditContentTab() != null;
	}

	private static boolean isEditContentTabDocIdEqual(TaskTab tab, String docId) {
		// For a task tab the id compared comes from the edit subtab's EditContentObject, which
		// must be present.
		return tab.getEditContentTab() != null && tab.getEditContentTab().getEditContentObject() != null
				&& tab.getEditContentTab().getEditContentObject().getDocId().equals(docId);
	}
	
	/**
	 * Start an EditContentTab with the new uploaded document.
	 * It is executed as a subtab of the tab which initiated the file-upload.
	 * 
	 * @param docTabSession Tabsession of the {@link CubeTab} which initiated the upload
	 */
	public static void startEditContentAfterUpload(String docId, String tabSession, int mutability, String docTabSession) {
		// Skips the existence, ABAC and dirty checks of startEditContent and calls
		// executeStartEditContent directly. It passes checkedOutSelf and
		// keepOriginalRepresentationsContent as true, so a server failure or a veto leaves the
		// checkout in place. The parent is whichever CubeTab is registered under docTabSession.
		CubeTab parentTab = CubeTab.getCubeTab(docTabSession);		
		executeStartEditContent(MainEntryPoint.get().getCache().getSubSessionName(tabSession), tabSession, null, docId, mutability, true, true, parentTab);
	}

}
