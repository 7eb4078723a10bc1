/*
 * Asks the user, through two radio buttons, how a release should proceed. It then either passes
 * the dialog to WFDialogManager or, for a split with no visible selected process step, hands the
 * shared ReleaseDialogView to a new ReleaseDialog. show creates the radio buttons that onOK reads,
 * so show has to run before onOK. handleResult takes the result: a failure opens an error list,
 * while a success may open ReleasePDIErrors for the process decision grid and, when a refresh is
 * flagged, update workbasket and workitem tabs before closing.
 */
package com.sytavia.cube.client.workflow.dialogs;

import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.RadioButton;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.objects.CubeDialogState;
import com.sytavia.cube.client.workflow.WFDialogManager;
import com.sytavia.cube.client.workflow.workbasket.WorkbasketTab;
import com.sytavia.cube.client.workflow.workitem.WorkitemTab;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.Errors;
import com.sytavia.cubeHelper.client.ui.Styles;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeHelper.client.ui.frames.TitledPanel;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * Almost the same handling as 'ReleaseDialog'. The only difference is that when 'Send Confirm' is pressed, a dialog
 * will open to select the process steps.
 */
public class ReleaseDialogConfirmation extends WorkflowDialog {

    /**
     * Both buttons are created in show and stay null until then.
     */
    private RadioButton radio1, radio2;

    public ReleaseDialogConfirmation(CubeTab tab) {
        super(tab);
    }

	/**
	 * Casts the inherited dialog state, which must have been set to a ReleaseDialogView or the
	 * cast fails.
	 */
	private ReleaseDialogView getView() {
		return (ReleaseDialogView) state;
	}

	@Override
	public void handleResult(CubeDialogState state) {

		ReleaseDialogView rState = (ReleaseDialogView) state;
        // On failure nothing else runs and the dialog stays open; errors are shown only when the
        // error list is present.
        if (rState.isResultOK() == false) {
            Errors err = rState.getErrors();
            if (err.getErrors() != null) {
                CrossVector<String> errors = err.getErrors();
                ExceptionDialog.showErrors(Intl.getIntl().TXT_ERROR(), errors);
            }
        } else {
            //Errors
            if (rState.getProcessDecisionInformations() != null) {
                // A non-null decision grid opens a separate dialog on the same state, which
                // renders that grid.
                ReleasePDIErrors dbi = new ReleasePDIErrors(this.getParentTab());
                dbi.setState(rState);
                dbi.center();
            }

            //Workbasket close if specific Workitem handled, Workbasket should be clear
            if(rState.isRefresh()) {
                WorkbasketTab.invokeShowNextFreeWorkitemInAllWindows(rState.getWorkBasketId(), rState.getWorkItemIds());
                WFDialogManager.closeWorkItemTabsIfOpen(rState.getWorkItemIds(), rState);

                // A WorkitemTab parent is not refreshed; any other non-null parent is.
                if (getParentTab() != null
                        && !(getParentTab() instanceof WorkitemTab)) {
                    this.refreshParentTab();
                }
                
                // The dialog closes only on the refresh path; a successful result without a
                // refresh leaves it open.
                this.hide();
            }
            
        }
	}

    @Override
    public void onOK() {
        ReleaseDialogView view = this.getView();
        
        //Show the steps confirmation dialog
        if (radio2.getValue() && this.getView().isSplit()) {
            ProcessSteps steps = this.getView().getSteps();
            // visible ends true when the steps are null or empty, or when at least one step is
            // both visible and selected; three steps with none selected give false.
            boolean visible = true;
            if (steps != null && steps.size() > 0) {
                visible = false;
                for (int i = 0; i < steps.size(); i++) {
                    ProcessStep processStep = steps.get(i);
                    if (processStep.isVisible() && processStep.isSelected()) {
                        visible = true;
                        break;
                    }
                }
            }
            if (visible == false) {
                // The special confirmation flag is cleared before the same view is handed to
                // ReleaseDialog, which takes over while this dialog closes without calling
                // executeDialogOnOK.
                this.getView().setSpecialConfirmationCase(false);
                ReleaseDialog dialog = new ReleaseDialog(getParentTab());
                dialog.setState(this.getView());
                dialog.center();
                this.hide();
                return;
            }           
        }
        else if (radio1.getValue()) {
            // The first option marks the view as a delegate call before it is passed on.
            view.setSpecialDelegateCase(true);
        }
          
        
		WFDialogManager.executeDialogOnOK(this);
    }

	@Override
	public void show() {
	    HorizontalPanel hp = getWorkPanel();
	    setCaption(this.getView().getCaption());
	    
	    VerticalPanel vp = new VerticalPanel();
        Styles.addCellSpace(vp);
	    TitledPanel tp = new TitledPanel(Intl.getIntl().TITLE_RELEASE(), vp);
        tp.setWidth("90%");
	    vp.setSpacing(3);
	    
	    // Sharing the group name "dorel" makes the two buttons mutually exclusive, and the first
	    // is preselected, so onOK sees the first option unless the user picks the second.
	    radio1 = new RadioButton("dorel", Intl.getIntl().TXT_RELEASE_CONFIRMOPTION1());
	    radio2 = new RadioButton("dorel", Intl.getIntl().TXT_RELEASE_CONFIRMOPTION2());
	    
	    // Both buttons receive the same WI_RELEASE control id.
	    GUIResourceIDHelper.setControlId(radio1, GUIResourceIDHelper.getGUIResourceIDs().WI_RELEASE(),
	            GUIResourceIDHelper.ControlType.RadioButton);
	    GUIResourceIDHelper.setControlId(radio2, GUIResourceIDHelper.getGUIResourceIDs().WI_RELEASE(),
	            GUIResourceIDHelper.ControlType.RadioButton);
	    
	    radio1.setValue(true);
	    
	    vp.add(radio1);
	    vp.add(radio2);
	    
	    hp.add(tp);
		super.show();
	}

    
}
