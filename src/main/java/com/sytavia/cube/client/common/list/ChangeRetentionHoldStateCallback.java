/*
 * Handles the reply to a request that changes the retention hold of the selected result items, and
 * updates their grid rows and icon states. A non-null reply is passed to showRetentionError and
 * then applied: in version view the component is only refreshed, otherwise each updated item's
 * status is toggled between its plain and retention-hold form through its folder or document
 * controller. A null reply instead opens a dialog, and the user's choice is sent back to the
 * service by makeSecondCallback with this same object as callback. Its answer then comes back into
 * onSuccess, so newRetentionState is shared between both passes.
 */
package com.sytavia.cube.client.common.list;

import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.RetentionManagementView;
import com.sytavia.cube.client.ui.controls.CubeRadioButton;
import com.sytavia.cube.client.ui.guiObjects.document.DocumentsControler;
import com.sytavia.cube.client.ui.guiObjects.folder.FoldersControler;
import com.sytavia.cube.client.ui.table.SmartGrid;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.List;

class ChangeRetentionHoldStateCallback implements AsyncCallback<RetentionManagementView> {
	/**
	 * IDs sent to the service; each element is cast to String when read.
	 */
	final CrossVector docIdsOfSelectedItems;
	/**
	 * -1 means not yet decided; it becomes 1 or 0 either from the first updated item's status or
	 * from the dialog, and makeSecondCallback sends it as the boolean newRetentionState==1.
	 */
	int newRetentionState;
	final ResultComponent resultComponent;
	
	ChangeRetentionHoldStateCallback(ResultComponent resultComponent, CrossVector docIdsOfSelectedItems) {
		this.resultComponent=resultComponent;
		this.docIdsOfSelectedItems = docIdsOfSelectedItems;
		newRetentionState = -1;
	}

	@Override
	public void onSuccess(RetentionManagementView result) {
		// A null reply skips all row updates and asks the user instead; any non-null reply, even
		// one listing IDs, goes through showRetentionError first.
		if (result!=null) {
			resultComponent.showRetentionError(result);
			if (resultComponent.isVersionView()) {
				resultComponent.refreshAction();
				MainEntryPoint.hidePleaseWait();
			} 
			else {
				SmartGrid.updateRowsInGrids(docIdsOfSelectedItems);
				for (int i=0; i<docIdsOfSelectedItems.size(); i++) {
					String docID = (String) docIdsOfSelectedItems.get(i);
					List docIds = result.getDocIds();
					// IDs listed in the reply's getDocIds are left untouched; a null list means
					// every selected item is updated.
					if (docIds == null || !docIds.contains(docID)) {
						// Only the first updated item decides the value, since later items see it
						// no longer -1. Example: first status 2 gives 1, first status 6 gives 0.
						// After the dialog it is already 0 or 1, so this switch is skipped.
						if (newRetentionState == -1) {
							// states without retention hold: the hold gets set
							switch (resultComponent.table.getStatusForDocId(docID)) {
								case 1:
								case 2:
								case 3:
								case 4:
								case 5:
								case 14:
								case 15:
								case 28:
								case 30:
								case 32:
									newRetentionState = 1;
									break;
								default:
									newRetentionState = 0;
									break;
							}
						}
						
						// Statuses not listed below keep their value and get an empty tooltip;
						// listed ones map in pairs, e.g. 1 becomes 6 and 6 becomes 1, 10 becomes
						// 14 and 14 becomes 10.
						int newDocState = resultComponent.table.getStatusForDocId(docID);
						String tooltip="";
						// toggles the retention hold state and picks the matching tooltip
						switch (newDocState) {
							case 1:
								newDocState = 6;
								tooltip = Intl.getIntl().TXT_TOOLTIP_DOCUMENT_RETENTIONHOLD();
								break;
							case 2:
								newDocState = 8;
								tooltip = Intl.getIntl().TXT_TOOLTIP_DOCUMENT_RETENTIONHOLD_CHECKED_OUT();
								break;
							case 3:
								newDocState = 9;
								tooltip = Intl.getIntl().TXT_TOOLTIP_DOCUMENT_RETENTIONHOLD_CHECKED_OUT();
								break;
							case 4:
								newDocState = 20;
								tooltip = Intl.getIntl().TXT_TOOLTIP_FOLDER_RETENTIONHOLD();
								break;
							case 5:
								newDocState = 12;
								tooltip = Intl.getIntl().TXT_TOOLTIP_INDEX_RETENTIONHOLD();
								break;
							case 6:
								newDocState = 1;
								tooltip = Intl.getIntl().TXT_TOOLTIP_DOCUMENT();
								break;
							case 8:
								newDocState = 2;
								tooltip = Intl.getIntl().TXT_TOOLTIP_DOCUMENT_CHECKED_OUT();
								break;
							case 9:
								newDocState = 3;
								tooltip = Intl.getIntl().TXT_TOOLTIP_DOCUMENT_CHECKED_OUT();
								break;
							case 10:
								newDocState = 14;
								tooltip = Intl.getIntl().TXT_TOOLTIP_INDEX_CHECKED_OUT();
								break;
							case 11:
								newDocState = 15;
								tooltip = Intl.getIntl().TXT_TOOLTIP_INDEX_CHECKED_OUT();
								break;
							case 12:
								newDocState = 5;
								tooltip = Intl.getIntl().TXT_TOOLTIP_INDEX();
								break;
							case 14:
								newDocState = 10;
								tooltip = Intl.getIntl().TXT_TOOLTIP_INDEX_RETENTIONHOLD_CHECKED_OUT();
								break;
							case 15:
								newDocState = 11;
								tooltip = Intl.getIntl().TXT_TOOLTIP_INDEX_RETENTIONHOLD_CHECKED_OUT();
								break;
							case 20:
								newDocState = 4;
								tooltip = Intl.getIntl().TXT_TOOLTIP_FOLDER();
								break;
							case 27:
								newDocState = 28;
								tooltip = Intl.getIntl().TXT_TOOLTIP_COMMENTS_ONLY_CHECKED_OUT();
								break;
							case 28:
								newDocState = 27;
								tooltip = Intl.getIntl().TXT_TOOLTIP_COMMENTS_ONLY_RETENTIONHOLD_CHECKED_OUT();
								break;
							case 29:
								newDocState = 30;
								tooltip = Intl.getIntl().TXT_TOOLTIP_COMMENTS_ONLY_CHECKED_OUT();
								break;
							case 30:
								newDocState = 29;
								tooltip = Intl.getIntl().TXT_TOOLTIP_COMMENTS_ONLY_RETENTIONHOLD_CHECKED_OUT();
								break;
							case 31:
								newDocState = 32;
								tooltip = Intl.getIntl().TXT_TOOLTIP_COMMENTS_ONLY();
								break;
							case 32:
								newDocState = 31;
								tooltip = Intl.getIntl().TXT_TOOLTIP_COMMENTS_ONLY_RETENTIONHOLD();
								break;
						}
						
						// Folders and documents are updated through different controllers, each
						// marked with setSearchRetention(true) before the new state and tooltip
						// are applied.
						if (resultComponent.table.isFolder(docID)) {
							FoldersControler fC = FoldersControler.getControler(docID);
							fC.setSearchRetention(true);
							fC.updateFolderState(newDocState, tooltip);
						} 
						else {
							DocumentsControler dC = DocumentsControler.getControler(docID);
							dC.setSearchRetention(true);
							dC.updateDocumentState(newDocState, tooltip);
						}
					}
				}
				if (resultComponent.isVersionView()) {
					resultComponent.refreshAction();					
				}else{
					SmartGrid.updateRowsInGrids(docIdsOfSelectedItems);
				}
				MainEntryPoint.hidePleaseWait();
			}
		}
		else {
			// The wait indicator is hidden before the dialog, and shown again by
			// makeSecondCallback once the user confirms.
			MainEntryPoint.hidePleaseWait();
			showQuestionDialog();
		}
	}

	@Override
	public void onFailure(Throwable caught) {
		MainEntryPoint.showException(caught);
	}
	
	/**
	 * Passes this object as the callback, so the reply runs through onSuccess again with
	 * newRetentionState already fixed; if it were still -1 the flag sent would be false.
	 */
	public void makeSecondCallback() {		
		MainEntryPoint.showPleaseWait(0);
		Settings.getDMSService().changeRetentionHoldState(docIdsOfSelectedItems, resultComponent.isVersionView(), false, 
															(newRetentionState==1), resultComponent.subSessionName, resultComponent.tabSession, this);
	}
	
	public void showQuestionDialog() {
		HTML info = new HTML(SafeHtmlUtils.fromSafeConstant(Intl.getIntl().TXT_DIFFERENTNOTE()+"<br>"));
		final CubeRadioButton yes = new CubeRadioButton("setValue", " "+Intl.getIntl().TXT_SETDELCLOSES());
		yes.setValue(true);
		CubeRadioButton no = new CubeRadioButton("setValue", " "+Intl.getIntl().TXT_UNSETDELCLOSES());
		VerticalPanel content = new VerticalPanel();
		content.setSpacing(3);
		content.add(info);
		content.add(yes);			
		content.add(no);
				
		CubeDialogBox dlg = new CubeDialogBox() {
			@Override
			public void onOK() {
				// yes starts selected, so confirming without a change sends 1.
				newRetentionState = (yes.getValue()?1:0);
				makeSecondCallback();
				super.onOK();
			}
		};
		
		dlg.setCaption(Intl.getIntl().TXT_DELCLOSES());
		dlg.getWorkPanel().add(content);
		dlg.center();
	}
}
