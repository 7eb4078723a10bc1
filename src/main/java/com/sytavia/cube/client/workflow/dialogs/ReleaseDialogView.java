/*
 * Carries the state of a release dialog on top of the copy-sending state it extends. That state
 * covers which kind of split applies, the process steps to choose from, an optional process
 * decision grid, and flags that steer how the release dialogs hand off to each other. Dialogs use
 * it only through getters and setters, and isSplit is its only derived value.
 */
package com.sytavia.cube.client.workflow.dialogs;

import com.sytavia.cube.client.objects.GridViewFromServer;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class ReleaseDialogView extends SendCopyDialogView implements IsCubeSerializable {

	private static final long serialVersionUID = -9184971635751676828L;
	
	private boolean quickReleasable;

	/**
	 * Process decision information; when it is non-null after a successful release,
	 * ReleaseDialogConfirmation shows it in ReleasePDIErrors.
	 */
	private GridViewFromServer pdi;

    private boolean andSplit = false;
    private boolean orSplit = false;
    private boolean xorSplit = false;
    
    private boolean specialConfirmationCase = false;
    private boolean specialDelegateCase = false;
    
    /**
     * Starts as an empty list, but setSteps accepts null; ReleaseDialogConfirmation.onOK treats
     * null and empty alike.
     */
    private ProcessSteps steps = new ProcessSteps();
    
    /**
     * Backs the overridden visibility accessors with a plain field that is true by default.
     */
    private boolean isVisible = true;
    
    public GridViewFromServer getProcessDecisionInformations() {
    	return pdi;
    }
    
    public ProcessSteps getSteps() {
        return steps;
    }

    public boolean isANDSplit() {
        return andSplit;
    }

    public boolean isORSplit() {
        return orSplit;
    }

    public boolean isQuickReleasable() {
		return quickReleasable;
	}
    

    public boolean isSpecialConfirmationCase() {
        return specialConfirmationCase;
    }

    
    public boolean isSpecialDelegateCase() {
        return specialDelegateCase;
    }

    /**
     * True when any of the three split kinds is set; ReleaseDialogConfirmation inspects the steps
     * only when this holds.
     */
    public boolean isSplit() {
        return orSplit || xorSplit || andSplit;
    }

    /**
     * Flag that the dialog is visible or not
     */
    @Override
    public boolean isVisible() {
        return isVisible;
    }

    public boolean isXORSplit() {
        return xorSplit;
    }

	public void setANDSplit(boolean andSplit) {
        this.andSplit = andSplit;
    }
    
    public void setORSplit(boolean orSplit) {
        this.orSplit = orSplit;
    }

    public void setProcessDecisionInformations(GridViewFromServer pdi) {
    	this.pdi=pdi;
    }
    
    public void setQuickReleasable(boolean quickReleasable) {
		this.quickReleasable = quickReleasable;
	}
    
    /**
     * Flag that a select process steps dialog has been called before and will be used as confirm 
     */
    public void setSpecialConfirmationCase(boolean specialConfirmCase) {
        this.specialConfirmationCase = specialConfirmCase;
    }

    /**
     * Flag that this was a delegate call from release
     */
    public void setSpecialDelegateCase(boolean specialDelegate) {
        this.specialDelegateCase = specialDelegate;
    }

    public void setSteps(ProcessSteps steps) {
        this.steps = steps;
    }

    /**
     * Flag that the dialog is visible or not
     */
    @Override
    public void setVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }
 
    public void setXORSplit(boolean xorSplit) {
        this.xorSplit = xorSplit;
    }


}
