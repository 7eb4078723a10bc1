/*
 * Tab that replaces a document's content. A mask renderer sits on the left and, when the HTML5
 * viewer is the main viewer, a document viewer sits on the right. The check-in ribbon button
 * stores the mask values and viewer ticket into the shared EditContentObject, then calls
 * submitEditContent. The object the server returns replaces the local one: validation errors end
 * the flow with a toast, otherwise a check-in dialog opens. When that dialog is submitted it maps
 * its options into the object and calls executeEditContent with the viewer's URL parameters. On
 * success it closes the dialog, detaches from the parent tab, deletes leftover checked-out files
 * and clears the tab. In dialog-only mode the dialog submits its own form instead. Clearing the
 * tab then refreshes checkout state, and that refresh depends on whether the content was executed.
 */
package com.sytavia.cube.client.dms.document.editcontent;

import com.google.gwt.user.client.ui.FormPanel;
import com.sytavia.cube.client.ContentCleanUpController;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.ExecuteHandler;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.mask.HasMaskRenderer;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.common.mask.MaskScriptingActionHandler;
import com.sytavia.cube.client.dms.checkout.CheckedOutDocument;
import com.sytavia.cube.client.dms.checkout.DocumentCheckoutStateHandler;
import com.sytavia.cube.client.dms.dialogs.checkin.CheckInDialog;
import com.sytavia.cube.client.dms.document.DocComponent;
import com.sytavia.cube.client.dms.document.DocComponentPropertyObject;
import com.sytavia.cube.client.dms.document.DocumentViewerTab;
import com.sytavia.cube.client.main.navigation.Group;
import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.smartcube.webcubeactions.SmartCubeDeleteFileAction;
import com.sytavia.cube.client.workflow.task.TaskTab;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.text.URLLinkHelper;
import com.sytavia.cubeHelper.client.ui.CubeHorizontalSplitPanel;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupIcon32;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This tab contains a {@link DocComponent} to replace the current document content of the masked object.
 * 
 */
public class EditContentTab extends CubeTab implements HasMaskRenderer {

	// in special cases only the check-in dialog is used, without executing the edit content on the server
	private boolean checkingDialogOnlyUsed = false;

	/**
	 * docComponent contains the content of the actualy checked out document and the document id of the current replaced version.
	 */
	private DocComponent docComponent;
	/**
	 * edit content information objects
	 */
	private EditContentObject editContentObject = null;
	/**
	 * Ribbon button that starts the flow. With a viewer it is enabled only while the viewer has
	 * content; without one it is enabled at once.
	 */
	private GroupElement executeReplace;

	/**
	 * Run after the tab is removed from its parent, and only in that case.
	 */
	private ExecuteHandler parentExecutionHandler = null;

	/**
	 * Null for a standalone tab. It decides the tab title, the ribbon handling and where the
	 * subtab is registered.
	 */
	private CubeTab parentTab = null;

	private MaskRenderer renderer;

	private NavigationTabInfo ribbon = null;

	// specifies if the method onClear is executed because of a delete checkout action
	private boolean undoCheckoutAction = false;

	/**
	 * Replaced by a fresh dialog after every submitEditContent that returns without validation
	 * errors.
	 */
	protected CheckInDialogEditContent checkinDialog = null;

	/**
	 * Set when executeEditContent succeeds, then read and reset in onClearExecuted.
	 */
	private boolean isEditContentExecuted = false;

	public EditContentTab(EditContentObject editContentObject) {
		this.editContentObject = editContentObject;

		String txtCheckIn = Intl.getIntl().TXT_CHECKIN();
		// Mask values and the viewer ticket must be stored first, or the server would receive
		// stale values.
		executeReplace = new GroupElement(new GroupIcon32(txtCheckIn, MainEntryPoint.get().getImages().checkin32()), txtCheckIn, "") {

			@Override
			public void onClick() {
				saveSubmitValues();
				showCheckingDialog();
			}
		};

		// Starts disabled so no check-in can begin before the viewer exists and has content.
		executeReplace.setEnabled(false);

		setTabSessionName(editContentObject.getTabSession());

		renderer = new MaskRenderer(editContentObject.getControlsTransferObject(), getTabSessionName());

		// With an HTML5 main viewer the button stays disabled until the viewer's rights update
		// reports content.
		if (DocComponent.isHtml5ViewerMainViewer(subSessionName)) {
			createNewDocComponentAndSetTicket(editContentObject);
		} else {
			executeReplace.setEnabled(true);
		}

		// Lets a mask script close this tab.
		renderer.setScriptActionHandler(new MaskScriptingActionHandler() {

			@Override
			public void closeTab() {
				closeMe();
			}
		});
	}

	/**
	 * Builds an editable viewer with annotations shown, on the dummy document alone, sharing this
	 * tab's session as its viewer session.
	 */
	private void createNewDocComponentAndSetTicket(EditContentObject editContentObject) {

		DocComponentPropertyObject properties = new DocComponentPropertyObject();

		List<String> docIds = new ArrayList<String>();
		docIds.add(editContentObject.getDocIdForDummyDoc());
		properties.setDocIds(docIds);
		properties.setForcedViewerType(String.valueOf(4));
		properties.setRmdb(0);
		properties.setCheckForNewVersion(false);
		properties.setTabSession(editContentObject.getTabSession());
		properties.setHighlightActive(false);
		properties.setReadOnlyMode(false);
		properties.setShowAnnotation(true);
		properties.setViewerTabSession(editContentObject.getTabSession());
		properties.setIndexOnly(false);
		properties.setWikiDocument(false);
		properties.setContentLink(false);
		properties.setCommentsOnly(false);
		docComponent = new DocComponent(properties) {

			@Override
			public void updateRights() {
				// Re-evaluated on every rights update, so the button follows the viewer's content
				// state.
				super.updateRights();
				executeReplace.setEnabled(getViewerWrapper().hasContent());
			}
		};
	}

	/**
	 * Parents of any other type are ignored.
	 */
	public void addEditContentTabAsSubtab() {
		if (parentTab instanceof DocumentViewerTab) {
			((DocumentViewerTab) parentTab).getDocumentViewer().addEditContentTab(this);
		} else if (parentTab instanceof TaskTab) {
			((TaskTab) parentTab).addEditContentTab(this);
		}
	}

	@Override
	public void clear() {
		super.clear();
		if (docComponent != null) {
			docComponent.clear();
		}
	}

	@Override
	public void executeTabActionAfterFocus(String id) {
		// The focus action acts like a click, but only when the button is currently enabled.
		if ("ID_CheckInDocument".equals(id)) {
			if (executeReplace.isEnabled()) {
				executeReplace.onClick();
			}
		}
	}

	public Group fillAndGetDocumentGroup() {
		Group group = Group.create(Intl.getIntl().TXT_DOCUMENT(), "rbnGroupDocument");
		group.addGroupElement(executeReplace);
		return group;
	}

	public DocComponent getDocComponent() {
		return docComponent;
	}

	public EditContentObject getEditContentObject() {
		return editContentObject;
	}

	public GroupElement getExecuteReplace() {
		return executeReplace;
	}

	public NavigationTabInfo getRibbon() {
		return ribbon;
	}

	@Override
	public CubeTabInfo getTabInfo() {
		String displayText = EditContentHandler.getTabDisplayText(editContentObject);
		// Under a parent tab the generic document title replaces the handler's display text.
		if (parentTab != null) {
			displayText = Intl.getIntl().TXT_DOCUMENT();
		}
		return CubeTabInfo.create(displayText, 79, editContentObject.getDocId(), null, null);
	}

	public boolean isUndoCheckoutAction() {
		return undoCheckoutAction;
	}

	/**
	 * @see com.sytavia.cube.client.CubeTab#onShow()
	 */
	@Override
	public void onShow() {
		// The layout is built once. Later calls find a widget and do nothing.
		if (getWidget() == null) {
			CubeHorizontalSplitPanel splitPanel = new CubeHorizontalSplitPanel();
			splitPanel.setLeftWidget(renderer);

			if (docComponent != null) {
				splitPanel.setRightWidget(docComponent);
			} else {
				splitPanel.hideRightWidget();
			}

			setWidget(splitPanel);
			
			// The split position is set only after the viewer has been shown, and only when a
			// viewer exists.
			if (docComponent != null) {
				docComponent.onShow();
				splitPanel.setSplitPosition(renderer.getMaxWidth() + 30 + "px");
			}
		}
	}

	public void onTabClose(ExecuteHandler handler) {
		// When a close confirmation is forced, the tab stays open and the handler is not stored.
		if (!ContentCleanUpController.forceWindowCloseConfirmMessage()) {
			this.parentExecutionHandler = handler;
			closeMe();
		}
	}

	public void removeEditContentTabAsSubtab() {
		// Standalone tabs and modal-dialog mode skip removal, and then the parent handler never
		// runs.
		if (parentTab != null && !EditContentHandler.isShowInModalDialog()) {
			if (parentTab instanceof DocumentViewerTab) {
				((DocumentViewerTab) parentTab).getDocumentViewer().removeEditContentTab();
			} else if (parentTab instanceof TaskTab) {
				((TaskTab) parentTab).removeEditContentTab();
			}

			if (parentExecutionHandler != null) {
				parentExecutionHandler.execute();
			}
		}
	}

	public void saveSubmitValues() {
		// Must run before reading the map so it reflects the current inputs.
		renderer.store();
		Map<String, String> submitValues = renderer.getSubmitValueMap();
		editContentObject.setSubmitValues(submitValues);
		// The viewer's ticket, known once its window exists, is written into the shared object so that
		// the next submitEditContent sends it to the server.
		if (docComponent != null) {
			editContentObject.setHtml5Ticket(docComponent.getTicketId());
		}
	}

	public void setCheckingDialogOnlyUsed(boolean checkingDialogOnlyUsed) {
		this.checkingDialogOnlyUsed = checkingDialogOnlyUsed;
	}

	public void setParentExecutionHandler(ExecuteHandler parentExecutionHandler) {
		this.parentExecutionHandler = parentExecutionHandler;
	}

	public void setParentTab(CubeTab parentTab) {
		this.parentTab = parentTab;
	}

	public void setUndoCheckoutAction(boolean undoCheckoutAction) {
		this.undoCheckoutAction = undoCheckoutAction;
	}

	public void showCheckingDialog() {
		// The overlay is hidden on success only.
		PleaseWaitOverlay.showPleaseWait(0);
		String tabSession = editContentObject.getTabSession();
		// Captured before the call, so the dialog uses this id even though the object is replaced
		// below.
		final String docId = editContentObject.getDocId();
		final String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(tabSession);

		Settings.getDMSService().submitEditContent(subSessionName, editContentObject, new CubeAsyncCallback<EditContentObject>() {

			@Override
			public void onSuccess(EditContentObject result) {
				PleaseWaitOverlay.hidePleaseWait();

				// Every later step, including mapDataForEditContent and onClearExecuted, works on
				// the server's copy.
				editContentObject = result;

				CrossVector errors = editContentObject.getMaskValidationErrors().getValidationErrors();
				// Validation errors stop here and no dialog is opened.
				if (!errors.isEmpty()) {
					getMaskRenderer().showValidationErrorToast(Intl.getIntl().TXT_INVALID_VALUE_KEYCHANGE(), errors);
					return;
				}

				checkinDialog = new CheckInDialogEditContent(
						editContentObject.getTabSession(),
						docId,
						editContentObject.getMutability(),
						editContentObject.getCheckedOutDocument(),
						subSessionName);

				checkinDialog.center();
			}
		});
	}

	@Override
	public void showNavigationIcons() {
		// The ribbon is built before any branch runs, even when the parent's ribbon is used
		// instead.
		createRibbon();

		// Standalone or modal tabs show their own ribbon. Subtabs switch the parent's ribbon state
		// instead.
		if (parentTab == null || EditContentHandler.isShowInModalDialog()) {
			getNavigation().clearAllSmart();
			getNavigation().clearAndAddNavigationTab(ribbon);
		} else if (parentTab instanceof TaskTab) {
			((TaskTab) parentTab).getTaskRibbon().changeState(18);
		} else if (parentTab instanceof DocumentViewerTab) {
			((DocumentViewerTab) parentTab).getDocumentViewer().getDocumentViewerRibbon().changeState(15);
		}
	}

	private void createRibbon() {
		// Built once. createInstance also caches its icons, so groups are added only on the first
		// call.
		if (ribbon == null) {
			ribbon = new NavigationTabInfo(EditContentHandler.getTabDisplayText(editContentObject), "dir toolbar", 79, "rbnDirectory",
					ICubeRibbonElement.CubeMenuElementLocation.REPLACE_CONTENT, GUIResourceIDHelper.getGUIResourceIDs().RBN_TAB_REPLACE_CONTENT()) {

				private NavigationIcons tb;

				@Override
				public NavigationIcons createInstance() {
					if (tb == null) {
						tb = new EditContentNavigationIcons(EditContentTab.this);
						tb.addGroup(fillAndGetDocumentGroup());

						// The representations group is added only when a viewer exists.
						if (docComponent != null) {
							tb.addGroup(docComponent.getRibbon().getRepresentationsGroup());
						}
					}

					return tb;
				}
			};
		}
	}

	private class EditContentNavigationIcons extends NavigationIcons {

		public EditContentNavigationIcons(EditContentTab cubeTab) {
			super(cubeTab);
		}
	}

	/**
	 * Check-in dialog with the applet and SmartCube paths turned off. In normal mode it forwards
	 * its options to executeEditContent instead of posting its form.
	 */
	private final class CheckInDialogEditContent extends CheckInDialog {

		private final String subSessionName;

		private CheckInDialogEditContent(String tabSession, String docId, int mutability, CheckedOutDocument checkedOutDoc, String subSessionName) {

			super(tabSession, docId, mutability, checkedOutDoc);

			this.subSessionName = subSessionName;
		}

		@Override
		public void init() {
			super.init();
			hideElementsForEditContent();
		}

		@Override
		protected boolean appletEnabled() {
			return false;
		}

		@Override
		protected boolean isSmartCubeEnabledForCurrentAction() {
			return false;
		}

		@Override
		protected boolean checkFileEmpty() {
			// The empty-file check runs only in dialog-only mode, the one mode where the file
			// upload stays visible.
			return checkingDialogOnlyUsed;
		}

		/**
		 * hides the elements that are not needed for edit content<br>
		 * the file upload stays visible if only the check-in dialog is used
		 */
		protected void hideElementsForEditContent() {
			if (!checkingDialogOnlyUsed) {
				fileUploadPanel.setVisible(false);
			}
			leaveDocumentCheckedOutCheckBox.setVisible(false);
			changeDescriptorsCheckBox.setVisible(false);
		}

		protected void mapDataForEditContent(EditContentObject editContentObject) {
			// Overwriting the current version means no new version is created.
			editContentObject.setCheckInCreateNewVersion(!isOverwriteCurrentVersion);
			editContentObject.setCheckInPublishNewVersion(releaseVersionCheckBox.getValue());
			editContentObject.setCheckInComment(commentTextArea.getText());
			// This checkbox is hidden in this dialog, but its value is still copied.
			editContentObject.setCheckInLeaveCheckedOut(leaveDocumentCheckedOutCheckBox.getValue());
			editContentObject.setCheckInFreezeVersion(freezVersionCheckBox.getValue());
			editContentObject.setCheckInMarksAsCurrentVersion(markAsCurrentVersionCheckBox.getValue());
		}

		/*
		 * (non-Javadoc)
		 * @see com.sytavia.cube.client.dms.dialogs.checkin.CheckInDialog#onSubmit(com.google.gwt.user.client.ui.FormPanel.SubmitEvent)
		 */
		@Override
		protected void onSubmit(FormPanel.SubmitEvent event) {
			// no execution on edit content server side
			if (checkingDialogOnlyUsed) {
				// Dialog-only mode posts the form through the base class, and nothing runs on the
				// server's edit-content side.
				onSubmitImpl(event);
			} else {

				PleaseWaitOverlay.showPleaseWait(0);

				// The form post is cancelled because the data travels through the service call
				// instead.
				event.cancel();

				mapDataForEditContent(editContentObject);

				// Stays null without a viewer. Otherwise it holds the query parameters of the
				// viewer's configuration URL.
				Map<String, String[]> paramsMap = null;
				if (docComponent != null) {
					String configUrlString = docComponent.createURL(true);
					paramsMap = URLLinkHelper.getParamsMapFromUrlString(configUrlString);
				}

				Settings.getDMSService().executeEditContent(subSessionName, editContentObject, paramsMap, new CubeAsyncCallback<ScriptingActionView>() {

					@Override
					public void onSuccess(ScriptingActionView result) {
						// Set before scripting runs, so the tab's later clear switches the
						// document id to the new version. The scripting callback resubmits this
						// same event.
						isEditContentExecuted = true;
						CustomRibbonActionHandler.executeOperationWithScriptingHandling(result, ribbon.createInstance(), EditContentTab.this, null,
								scriptingView -> CheckInDialogEditContent.this.onSubmit(event));

						PleaseWaitOverlay.hidePleaseWait();

						// A result that asks to stop further action leaves the dialog and tab
						// open.
						if (result == null || !result.isStopFurtherAction()) {
							hide();

							if (parentTab != null) {
								removeEditContentTabAsSubtab();
							}

							// With the applet preference on, the local checked-out file is deleted
							// as well.
							if (MainEntryPoint.get().getCache().getUserPreferences(subSessionName).isCheckOutAppletEnabled()) {
								// Reads the tab's current object, which may be the server's copy
								// rather than the one passed to mapDataForEditContent.
								EditContentObject editContentObject = EditContentTab.this.editContentObject;
								MainEntryPoint.get().getDocumentHandlerApplet()
										.deleteCheckedOutFileAfterEditContent(editContentObject.getDocId(), editContentObject.getUuid(), editContentObject.getTabSession());
							}

							if (isDeleteSmartCubeFile()) {
								SmartCubeDeleteFileAction.delete(editContentObject.getCheckedOutDocument().getExactCheckedOutVersionDocId(), false, null);
							}

							EditContentTab.this.getTabWidget().clear();
						}
					}
				});
			}
		}

		@Override
		protected void submitOK() {
			// Also deletes the SmartCube file once the base class's submit is finished.
			super.submitOK();

			if (isDeleteSmartCubeFile()) {
				SmartCubeDeleteFileAction.delete(editContentObject.getCheckedOutDocument().getExactCheckedOutVersionDocId(), false, null);
			}
		}

		protected boolean isDeleteSmartCubeFile() {
			// Both the SmartCube preference and the checked-out-before flag must be true.
			return MainEntryPoint.get().getCache().getUserPreferences(subSessionName).isCheckoutSmartCubeEnabled() && editContentObject.isCheckedOutBefore();
		}

		@Override
		protected void removeCheckInComponentFromSession() {
			// In dialog-only mode this tab is cleared instead of the base class's session cleanup.
			if (checkingDialogOnlyUsed) {
				EditContentTab.this.clear();
			} else {
				super.removeCheckInComponentFromSession();
			}
		}
	}

	@Override
	protected void onClearExecuted() {
		// after the edit content has been executed, the document id is exchanged for the one of the new version
		if (isEditContentExecuted) {
			DocumentCheckoutStateHandler.changeDocumentIdForNewVersionCheckinAndUpdateDocumentState(editContentObject.getDocId(), editContentObject.getTabSession());
			isEditContentExecuted = false;

		} else {
			DocumentCheckoutStateHandler.updateCheckoutStateForAllDocumentsAndGrids(editContentObject.getTabSession(), editContentObject.getDocId());
		}

		super.onClearExecuted();
	}

	@Override
	public MaskRenderer getMaskRenderer() {
		return renderer;
	}
}
