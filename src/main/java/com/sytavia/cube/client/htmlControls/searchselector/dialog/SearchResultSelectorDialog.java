/*
 * Hosts a resizable dialog that shows a result tab and lets the user pick one document, handing
 * its id to a callback. letUserChooseDocument builds the dialog through initDialog, which gets the
 * tab from the subclass via initSelectionView, and then stores the callback. onOK reads the
 * selected id from the subclass and may pass it through a SelectionHandler before hiding the
 * dialog and delivering the id. A CancelHandler can likewise hold back onCancel.
 * configureResultComponent limits result views to single selection and ties the OK button to
 * whether rows exist.
 */
package com.sytavia.cube.client.htmlControls.searchselector.dialog;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.common.list.ResultTab;
import com.sytavia.cube.client.common.list.SmartResultGrid;
import com.sytavia.cube.client.common.list.floatingelements.ResultFloatingInfo;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.client.objects.LayoutObject;
import com.sytavia.cube.client.objects.SearchView;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.ui.CubeBoxPanel;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeHelper.client.ui.frames.CubeFrame;

public abstract class SearchResultSelectorDialog<T extends ResultTab> extends CubeDialogBox implements ISearchResultSelectorDialog {	
	private static final String SELECTOR_DIALOG = "selector-dialog";
	private SelectionHandler selectionHandler = null;
	private CancelHandler cancelHandler = null;
	private CubeAsyncCallback<String> callback;
	private CubeBoxPanel outer = null;

	private T innerTab;
	
	private boolean isReadOnly = false;
	
	protected abstract T initSelectionView();

	@Override
	public boolean letUserChooseDocument(SearchView searchView, CubeAsyncCallback<String> callback, boolean isReadOnly) {
		this.isReadOnly = isReadOnly;
		initDialog(searchView);
		center();
		
		this.callback = callback;
		return true;
	}

	protected void initDialog(SearchView searchView) {
		String title = searchView.getTitle();
		
		setTitle(title);
		setCaption(title);
		addStyleName(SELECTOR_DIALOG);
		
		// The subclass builds the tab here; it must be non-null because it is used right away.
		innerTab = initSelectionView();
		innerTab.setCanDisplayResutlSetTruncatedDialog(false);
		innerTab.setWidth("100%");
		innerTab.setHeight("100%");

		outer = new CubeBoxPanel(innerTab);
		outer.addStyleName("solidBorder");

		setResizingMinSize(200, 100);
		setAllowedResizeType(CubeFrame.ResizeType.WIDTH_HEIGHT);
		// Default size for the outer panel; subclasses that call setInitialDimensions after this
		// method replace it.
		setInitialDimensions("810px", "500px");
		setResizingSingleWidget(outer);
		
		getWorkPanel().add(outer);
		
		// OK stays disabled until a grid-loaded handler from configureResultComponent finds rows.
		getOkButton().setEnabled(false);
		
		// Shown last, after the tab sits inside the work panel.
		innerTab.onShow();
	}


	protected abstract String retrieveSelectedDocumentId();

	@Override
	public void onOK() {
		// Without a SelectionHandler this id goes straight to handleConfirm; with one, the
		// handler's answer is the id that gets confirmed.
		String documentId = retrieveSelectedDocumentId();

		if (selectionHandler != null) {
			// A wait indicator covers the handler's asynchronous work until its success callback
			// runs.
			MainEntryPoint.showPleaseWait(0);
			selectionHandler.onDocumentSelected(this, retrieveSelectedDocumentId(), new CubeAsyncCallback<String>() {

				@Override
				public void onSuccess(String result) {
					MainEntryPoint.hidePleaseWait();
					handleConfirm(result);
				}
			});
		} else {
			handleConfirm(documentId);
		}
	}
	
	private void handleConfirm(String documentId) {
		// A null or empty id, as when no row is selected, leaves the dialog open and the callback
		// uncalled.
		if (documentId != null && !documentId.isEmpty()) {
			setVisible(false);
			
			// The callback runs in a deferred command after hiding; if onClose has cleared the
			// field by then, nothing is delivered.
			Scheduler.get().scheduleDeferred(() -> {
				if (callback != null) {
					callback.onSuccess(documentId);
				}
			});
		}
	}
	
	@Override
	public void clearResults() {
		 super.onOK();
	}
	
	@Override
	public void onCancel() {
		// With a CancelHandler, the dialog closes only when it answers true, or when it fails,
		// after CubeAsyncCallback's default failure handling.
		if (cancelHandler != null) {
			MainEntryPoint.showPleaseWait(0);
			cancelHandler.onCancel(this, new CubeAsyncCallback<Boolean>() {
				@Override
				public void onSuccess(Boolean okay) {
					MainEntryPoint.hidePleaseWait();
					if (okay.booleanValue()) {
						SearchResultSelectorDialog.super.onCancel();

					}
				}

				@Override
				public void onFailure(Throwable caught) {
					super.onFailure(caught);
					SearchResultSelectorDialog.super.onCancel();
				}
			});
		} else {
			super.onCancel();
		}
	}

	/**
	 * restricts the given result component to plain selection: no ribbon, no context menu, single select
	 * @param resultComponent
	 */
	public void configureResultComponent(ResultComponent resultComponent) {
		if (resultComponent == null) {
			return;
		}
		resultComponent.setResultView(null);
		resultComponent.setBreadCrumbActive(false);
		resultComponent.setLoadToolbarOnShowNavigationIcons(false);
		resultComponent.setShowOwnResultRibbon(false);
		resultComponent.setDisableRibbon(true);
		// The component's primary action confirms only while OK is enabled, so it follows the same
		// read-only and empty-result rules as the button.
		resultComponent.setPrimaryAction(new CubeHandler() {
			@Override
			public void execute() {
				if (getOkButton().isEnabled()) {
					onOK();
				}
			}
		});

		SmartResultGrid table = resultComponent.getTable();
		if (table != null) {
			// On each grid load the layout is forced to single selection with the first row
			// preselected and no deselect, so a row is selected as soon as results arrive.
			table.addGridLoadedHandler(stateProperties -> {
				stateProperties.setContextMenuVisibility(false);
				stateProperties.setAggregationSummaryEnabled(false);
				stateProperties.setShortcutsVisibleOnHover(false);
				stateProperties.setProvideRatingTabLink(false);

				LayoutObject layoutObject = stateProperties.getLayoutObject();
				layoutObject.setCanDeleteLayout(false);
				layoutObject.setCanSaveLayout(false);
				layoutObject.setSingleSelect(true);
				layoutObject.setSelectFirst(true);
				layoutObject.setCanDeselect(false);
				layoutObject.setOpenLink(false);
			});
			table.setDisableRibbon(true);
			// Registered after the layout handler, so OK follows each load's total row count.
			table.addGridLoadedHandler(this::handleOKButtonState);
		}

		resultComponent.getFloatingElementsManager().enableRowFloatingAccessMenu(false);
		// The floating refresh and load-next actions are routed to the component's own execute
		// commands.
		ResultFloatingInfo.IResultsetAction refreshAction = () -> resultComponent.execute("refresh");
		resultComponent.getFloatingElementsManager().setRefreshAction(refreshAction);
		ResultFloatingInfo.IResultsetAction loadNextPackageAction = () -> resultComponent.execute("followsearh");
		resultComponent.getFloatingElementsManager().setLoadNextPackageAction(loadNextPackageAction);
	}

	@Override
	public void setOnSelectHandler(SelectionHandler onSelectHandler) {
		this.selectionHandler = onSelectHandler;
	}

	public CancelHandler getCancelHandler() {
		return cancelHandler;
	}

	@Override
	public void setCancelHandler(CancelHandler cancelHandler) {
		this.cancelHandler = cancelHandler;
	}
	
	/**
	 * Example: a load with total 3 enables OK unless the dialog was opened read-only; a total of 0
	 * or a null state disables it.
	 */
	protected void handleOKButtonState(CubeSmartGridState stateProperties) {
		if (stateProperties == null) {
			getOkButton().setEnabled(false);
		} else {
			boolean total = (stateProperties.getTotal() > 0);
			boolean enabled = (total && !isReadOnly);
			
			getOkButton().setEnabled(enabled);
		}
	}
	
	/**
	 * Requires outer, so it can only be called once initDialog has created it.
	 */
	protected void setInitialDimensions(String width, String height) {
		outer.setSize(width, height);
	}

	@Override
	public void onClose() {
		super.onClose();
		// Dropping the callback stops a pending deferred confirm from delivering after close.
		callback = null;
	}
	
	protected T getInnerTab() {
		return innerTab;
	}
	
	@Override
	public String getResultTabSession() {
		// Valid only after initDialog has created innerTab.
		return innerTab.getTabSessionName();
	}
	
	/**
	 * Receives the dialog and answers true to let it close.
	 */
	public interface CancelHandler {
		public void onCancel(ISearchResultSelectorDialog searchResultSelectorDialog, AsyncCallback<Boolean> asyncCallback);
	}
	
	public interface SelectionHandler {
		/**
		 * Receives the dialog and the selected id, and answers with the id to confirm.
		 */
		public void onDocumentSelected(ISearchResultSelectorDialog searchResultSelectorDialog, String selectedDocumentIds, AsyncCallback<String> asyncCallback);
	}

}
