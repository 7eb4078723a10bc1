/*
 * Shows a dialog for changing the value of one descriptor on a set of documents. It renders a
 * server-supplied mask of label and input controls, then sends the input's submit data to the DMS
 * service for all document ids. When any document lacks the descriptor, it shows only an error
 * text and hides OK. The constructor fills the panel, onOK reads back the input widget, and
 * onClose or onCancel hides the dialog and asks the server to release the mask object stored under
 * maskId.
 */
package com.sytavia.cube.client.dms.dialogs.changeDescriptors;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.common.mask.WhiteSpaceConfiguration;
import com.sytavia.cube.client.controls.Control;
import com.sytavia.cube.client.controls.Label;
import com.sytavia.cube.client.dms.DMSServiceAsync;
import com.sytavia.cube.client.htmlControls.ControlRenderer;
import com.sytavia.cube.client.htmlControls.CubeControlWidget;
import com.sytavia.cube.client.htmlControls.LabelRenderer;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.navigationbar.checkout.CheckedOutList;
import com.sytavia.cube.client.objects.ChangeDescriptorView;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.ui.table.SmartGrid;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.ui.controls.CubeLabel;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.Map;

public class ChangeDescriptorsDialog extends CubeDialogBox {

    /**
     * Holds the descriptor id given to the constructor; onOK sends it to the server as the key to
     * update, and getDescriptorId returns it.
     */
    private String descriptorType;
    
    /**
     * Receives the mask's labels first and the input widget last, so with one label the input sits
     * at index 1, where onOK looks for it.
     */
    private HorizontalPanel gPanel = new HorizontalPanel();
    
    /**
     * Computed once in the constructor, so a later setDescriptorId does not change which server
     * object clear() releases.
     */
    private String maskId;
    
    private CrossVector<String> docIds;
    
    /**
     * Any entry here switches the dialog to error-only mode with no editable control.
     */
    private CrossVector<String> docIdsWithoutSuchDescriptor;
    
    private String tabSession;
    
	public ChangeDescriptorsDialog(ResultComponent resultComponent, CrossVector<String> docIds, String descriptorId,
			String descriptorName, CrossVector<String> docIdsWithoutSuchDescriptor, ChangeDescriptorView changeDescriptorView) {
    	tabSession = resultComponent.getTabSession();
    	this.descriptorType = descriptorId;
    	this.docIdsWithoutSuchDescriptor = docIdsWithoutSuchDescriptor;
    	this.docIds = docIds;
    	// For example, tab session "t1" and descriptor "D7" give the mask id "t1_D7".
    	this.maskId = tabSession + "_" + descriptorId;
		String title = changeDescriptorView.getDlgTitle();
    	// A non-empty title from the view wins; otherwise the localized pattern is formatted with
    	// the descriptor name.
    	if (title != null && !title.isEmpty()) {
    		this.setCaption(title);
    	} else {
    		this.setCaption(MessageFormat.format(Intl.getIntl().TXT_CHANGE_DESCRIPTOR(), descriptorName));
    	}
    	
    	// The mask is rendered only when every document has the descriptor; otherwise OK is hidden
    	// so onOK, which needs the input widget, cannot run.
    	if (this.docIdsWithoutSuchDescriptor.isEmpty()) {
    		initializeMaskRenderer(descriptorName, changeDescriptorView);
    	} else {
    		addErrorMessage();
        	this.getOkButton().setVisible(false);
    	}
		this.getWorkPanel().add(gPanel);
	}

	private void initializeMaskRenderer(String descriptorName,
			ChangeDescriptorView changeDescriptorView) {
		// Renders the controls from the view's transfer object under maskId; the server keeps this
		// object until clear() releases it.
		MaskRenderer maskRenderer = new MaskRenderer(changeDescriptorView.getControlsTransferObject(), maskId, new WhiteSpaceConfiguration(true, false));

		CubeControlWidget textField = null;
		for (Map.Entry<?, ?> entry : maskRenderer.getCubeControlWidgetMap().entrySet()) {
			CubeControlWidget cubeControlWidget = (CubeControlWidget) entry.getValue();
			ControlRenderer controlRenderer = cubeControlWidget.getControlRenderer();
			// Label controls become plain centered labels, falling back to the descriptor name
			// when their text is empty; every other widget is taken as the input field.
			if (controlRenderer instanceof LabelRenderer) {
				Control control = cubeControlWidget.getControl();
				if (control instanceof Label) {
					String text = ((Label) control).getText();
					if (text != null && !text.isEmpty()) {
						getLabel(text);
					} else {
						getLabel(descriptorName);
					}
					
				}
			} else {
				// With several non-label widgets, the last one the map yields is the one kept.
				textField = cubeControlWidget;
			}
		}
		// Added after the loop so the input follows all labels in the panel.
		gPanel.add(textField);
	}

	private void addErrorMessage() {
    	StringBuilder errorString = new StringBuilder();
    	
    	errorString.append(Intl.getIntl().TXT_DESCRIPTOR_NOT_ALLOWED());
    	
    	CubeLabel errorMessageCubeLabel = new CubeLabel(errorString.toString());
        gPanel.add(errorMessageCubeLabel);
    }
	
	/**
	 * Adds the label to gPanel instead of returning it, middle-aligned in its cell.
	 */
	private void getLabel(String labelValue) {
		com.google.gwt.user.client.ui.Label label = new com.google.gwt.user.client.ui.Label(labelValue);
		label.setHorizontalAlignment(HorizontalPanel.ALIGN_CENTER);
		label.addStyleName("changeDescriptorLabel");
		gPanel.add(label);
		gPanel.setCellVerticalAlignment(label, VerticalPanel.ALIGN_MIDDLE);
	}
    
	@Override
	public void onCancel() {
		hide();
		// Deferred so the server-side release runs after the hide and the cancel handling have
		// finished.
		Scheduler.get().scheduleDeferred(this::clear);
		super.onCancel();
	}

	@Override
	public void onOK() {
        MainEntryPoint.showPleaseWait(0);
        DMSServiceAsync dmsService = Settings.getDMSService();
        // Relies on the panel layout built by initializeMaskRenderer: one label at index 0, the
        // input control at index 1.
        Widget textWidget = gPanel.getWidget(1);
        
        Map<String, String> map = null;
		CubeControlWidget cubeControlWidget = (CubeControlWidget) textWidget;
		ControlRenderer controlRenderer = cubeControlWidget.getControlRenderer();
		if (controlRenderer instanceof  ControlRenderer) {
			map = controlRenderer.getSubmitData();
		}
        // Sends the input's submit data and all document ids in one call, under the sub session of
        // this tab session.
        dmsService.updateSingleKey(MainEntryPoint.get().getCache().getSubSessionName(tabSession), tabSession, descriptorType, map, docIds,
        new CubeAsyncCallback<ChangeDescriptorView>() {
            @Override
            public void onSuccess(ChangeDescriptorView changeDescV) {
            	MainEntryPoint.hidePleaseWait();
                // Only an error-free result closes the dialog; on errors it stays open so the user
                // can correct the value.
                if (!ChangeDescriptorsDialog.this.checkAndShowErrors(changeDescV)) {
                    ChangeDescriptorsDialog.this.hide();
                    CustomRibbonActionHandler.executeBasicAction(changeDescV.getScriptingActionView(), null, null);
                    // Grid rows are refreshed unless the returned scripting action asks to stop
                    // further action.
                    if (changeDescV.getScriptingActionView() == null || !changeDescV.getScriptingActionView().isStopFurtherAction()) {
                    	try {
                    		SmartGrid.updateRowsInGrids(ChangeDescriptorsDialog.this.docIds);
                    	} catch (Exception e) {
                    		MainEntryPoint.showException(e);
                    	}
                    }
                }
            }
        });
	}
	
    /*
     * Check for errors and if found show them in an exception dialog
     */
    protected boolean checkAndShowErrors(ChangeDescriptorView changeDescV) {
        boolean hasError = false;
        if (!changeDescV.getErrors().getValidationErrors().isEmpty()) {
            ExceptionDialog.showErrors(Intl.getIntl().TXT_VALIDATIONERROR_KEYCHANGE(), changeDescV.getErrors().getValidationErrors());
            hasError = true;
        }

        // Checked separately from validation errors, so both lists can each open their own dialog;
        // the result is true if either list is non-empty.
        if (!changeDescV.getErrors().getExceptions().isEmpty()) {
            ExceptionDialog.showErrors(Intl.getIntl().TXT_VALIDATIONERROR_KEYCHANGE(), changeDescV.getErrors().getExceptions());
            hasError = true;
        }

        return hasError;
    }
    
	@Override
	public void onClose() {
		// Repaints the checked-out list, empties the panel, then hides the dialog and releases the
		// server mask through clear().
		CheckedOutList.repaint();
		gPanel.clear();
		super.onClose();
		hide();
		clear();
	}
	
	@Override
	public void clear() {
		// release the mask object held in the tab session on the server
			AsyncCallback<Void> callback = new AsyncCallback<Void>() {
				@Override
				public void onSuccess(Void result) {
				}
				@Override
				public void onFailure(Throwable t) {
					MainEntryPoint.showException(t);
				}
			};
		// Failures are shown to the user, and success needs no action.
		Settings.getCommonService()
				.clearTabSessionObject(MainEntryPoint.get().getCache().getSubSessionName(tabSession), maskId, callback);
	}

	public CrossVector<String> getDocIds() {
		return docIds;
	}

	public void setDocIds(CrossVector<String> docIds) {
		this.docIds = docIds;
	}

	public String getDescriptorId() {
		return descriptorType;
	}

	public void setDescriptorId(String descriptorId) {
		this.descriptorType = descriptorId;
	}


}
