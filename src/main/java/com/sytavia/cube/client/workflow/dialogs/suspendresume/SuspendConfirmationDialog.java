/*
 * Asks the user to pick one of two suspend options and routes the server's answer to the next
 * step. show builds the caption, a prompt and two radio buttons, with the first one preselected.
 * onOK turns the choice into 1, 2 or -1, writes it to the SuspendConfirmationDialogView state and
 * submits through WFDialogManager.executeDialogOnOK. handleResult then shows errors, hands a
 * SuspendDialogView result to a new SuspendDialog, closes work item tabs for a ResumeDialogView
 * result, or hides. The radio fields are assigned only in show, so onOK relies on show having run
 * first.
 */
package com.sytavia.cube.client.workflow.dialogs.suspendresume;

import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.RadioButton;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.objects.CubeDialogState;
import com.sytavia.cube.client.workflow.WFDialogManager;
import com.sytavia.cube.client.workflow.dialogs.WorkflowDialog;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.ui.Styles;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class SuspendConfirmationDialog extends WorkflowDialog {

	private RadioButton radio1;
	private RadioButton radio2;
	
	public SuspendConfirmationDialog(CubeTab parentTab) {
		super(parentTab);
	}
	
	private SuspendConfirmationDialogView getDialogView() {
		return (SuspendConfirmationDialogView) getState();
	}

	@Override
	public void handleResult(final CubeDialogState view) {
		// A null result is ignored.
		if( view != null ) {
			
			CrossVector errors = view.getErrors().getErrors();
			//CHECK do we got errors then we must show them
			if (errors != null && !errors.isEmpty()) {
				// This branch does not hide the dialog.
				ExceptionDialog.showErrors(Intl.getIntl().TXT_ERROR(), errors);
			} else if (view instanceof SuspendDialogView ){

				// The new dialog takes the returned view as its state, and SuspendDialog.show
				// later reads its caption, date text, time list and receivers from it.
				SuspendDialog dialog = new SuspendDialog(getParentTab());
				dialog.setState(view);
				this.hide();
				dialog.center();
				
			} else if (view instanceof ResumeDialogView){
				ResumeDialogView resumeView = (ResumeDialogView)view;
				WFDialogManager.closeWorkItemTabsIfOpen (resumeView.getWorkItemIds(), resumeView);
				
			} else {
				hide();
			}
		}
	}
	
	@Override
	public void onOK() {
		// The first option maps to 1 and the second to 2; -1 remains only if neither button is
		// selected.
		int l_confirmation = -1;
		if(radio1.getValue()){
			l_confirmation = 1;
		} 
		else if(radio2.getValue()){
			l_confirmation = 2;
		}
		
		getDialogView().setSuspendResumeConfirmation(l_confirmation);
		// The choice is written to the state before executeDialogOnOK is given this dialog, and
		// the base onOK runs after that.
		WFDialogManager.executeDialogOnOK(this);
		super.onOK();
	}
	
	@Override
	public void show() {
		
		setCaption(Intl.getIntl().TXT_SUSPEND_CONFIRM_TITLE());
		VerticalPanel panel = new VerticalPanel();
		getWorkPanel().add(panel);
		panel.setWidth("100%");
		Styles.addCellSpace(panel);
		
		Label label= new Label(Intl.getIntl().TXT_SUSPEND());
		label.setWidth("330px");
		panel.add(label);
		
		VerticalPanel optionsPanel= new VerticalPanel();
		optionsPanel.setWidth("100%");
		Styles.addCellSpace(optionsPanel);
		panel.add(optionsPanel);
		// Both buttons share the group name opt, which makes them mutually exclusive.
		radio1 = new RadioButton("opt", Intl.getIntl().TXT_SUSPEND_OPTION1());
		optionsPanel.add(radio1);
		
		radio2 = new RadioButton("opt", Intl.getIntl().TXT_SUSPEND_OPTION2());
		optionsPanel.add(radio2);
		
		// Preselecting the first option means onOK normally yields 1 or 2.
		radio1.setValue(true);
		super.show();
	}
	
}
