package com.sytavia.evITAWeb.workflow.objects;

import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.dialogs.IDialogCheckBox;
import com.sytavia.evITAWeb.api.workflow.dialogs.IProcessStep;
import com.sytavia.evITAWeb.api.workflow.dialogs.IReceivers;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.i18n.Intl;
import com.sytavia.evITAWeb.workflow.dialogs.ReleaseDialogImpl;
import com.sytavia.evITAWeb.workflow.release.ReleaseHelper;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFProcessStep;

import org.apache.log4j.Logger;

/**
 * The class implements the methods of IProcessStep by getting the single  
 * elements in Names, id and so on. 
 * 
  */
public class ProcessStep implements IProcessStep {

	// Local Variables
	private boolean			automatic			= false;
	private boolean			editable			= false;
	private boolean			finalStep;
	private Intl			intl				= null;
	private IDialogCheckBox	parallelCheckBox	= new DialogCheckBox();
	private boolean			parallelDefault		= false;
	private ReleaseDialogImpl		parent				= null;
	private boolean			predefinedOnly		= false;
	private IReceivers		receivers			= new Receivers();
	private boolean			selected			= false;
	private IWFProcessStep			step;
	private boolean			visibilitySetOnce;
	private boolean			visible				= true;

	private boolean			visibleDefault;
	public ProcessStep		visibleStep			= null;

	protected Logger		log					= Logger.getLogger(this.getClass());

    /**
     * Create a new ProcessStep. The parent must not be null, it provides
     * the translation and the release helper.
     * @param step The BPMLine-ProcessStep this ProcessStep is a wrapper for.
     * @param parent the parent ReleaseDialogImpl.
     */
	public ProcessStep(IWFProcessStep step, ReleaseDialogImpl parent) {

		// The parent is dereferenced before being stored, so a null parent fails here with a
		// NullPointerException.
		this.intl	= parent.getIntl();
		this.step	= step;
		this.parent = parent;
	}

	/**
	 * Returns a String description of a process step. 
	 */
	public String getDisplayString() throws EvitaWebException {

		String sVal	= null;

		if (step != null) {

			try {
				// Lookup failures are only logged at debug level and yield null, despite the
				// declared exception.
				sVal = step.getDisplayString();
			}
			catch (BpmLineException ex) {

				log.debug("",ex);
			}
		}

		return sVal;
	}

	/**
	 * Returns an unique string of a process step. 
	 */
	public String getId() throws EvitaWebException {

		String sId = null;

		if (step != null) {

			try {
				sId = step.getId();
			}
			catch (BpmLineException ex) {

				log.debug("",ex);
			}
		}

		return sId;
	}

	/**
	 * Returns the Name of a process step. 
	 */
	public String getName() throws EvitaWebException {

		String sName = null;

		if (step != null) {

			try {
				sName = step.getName();
			}
			catch (BpmLineException ex) {

				log.debug("",ex);
			}
		}

		return sName;
	}

	public IDialogCheckBox getParallelCheckBox() {

		return parallelCheckBox;
	}

	public IReceivers getPossibleReceivers() {

		return possibleReceivers;
	}

	public IReceivers getReceivers() throws EvitaWebException {

		return receivers;
	}

	public IWFProcessStep getStep() throws EvitaWebException {

		return step;
	}

	public ProcessStep getVisibleStep()
	{
	  return visibleStep;
	}

	/*
	 * This method will indicate that the step is marked automatic or manual.
	 */
	public boolean isAutomatic() {

		return automatic;
	}

	/**
	 * The method returns whether the current workflow step is an end step 
	 * or not. 
	 * 
	 * @return a boolean true(end step) false(a non end step or on error)
	 */    
	public boolean isFinal() {

		if (step != null) {
			try {
				// An error is logged and reported as not final rather than thrown.
				return step.isFinal();
			}
			catch (BpmLineException ex) {
				log.error("Error in isFinal",ex);
			}
		}
		return false;
	}

	public boolean isFinalStep()
	{
		return finalStep;
	}
	@Deprecated
	public boolean isParallelChecked() throws EvitaWebException {

		return parallelCheckBox.isChecked();
	}

	public boolean isParallelDefault() throws EvitaWebException {

		return parallelDefault;
	}

	public boolean isPredefinedOnly() throws EvitaWebException {

		return predefinedOnly;
	}

	public boolean isReadOnly() throws EvitaWebException {

		// Returns the field named editable, so setReadOnly(true) makes this return true.
		return editable;
	}

	/*
	 * @return TRUE if the step is selected otherwise FALSE.
	 */ 
	public boolean isSelected() throws EvitaWebException {

		return selected;
	}

	public boolean isVisible() throws EvitaWebException {

		return visible;
	}

	public boolean isVisibleDefault() {

		return visibleDefault;
	}

	public void setAutomatic(boolean automatic) {

		this.automatic = automatic;
	}

	public void setFinalStep(boolean fs)
	{
		finalStep = fs;
	}
	@Deprecated
	public void setParallelChecked(boolean checked) throws EvitaWebException {

		checkParallel(checked);
		// The check runs first so a refused change leaves the checkbox untouched.
		parallelCheckBox.setChecked(checked);
	}

	public void setParallelDefault(boolean parallel) throws EvitaWebException {

		parallelDefault = parallel;
	}

	public void setPossibleReceivers(IReceivers possibleReceivers) {

		// A null argument is ignored, so the possible receivers are never null.
		if (possibleReceivers!=null)
			this.possibleReceivers = possibleReceivers;
	}

	public void setPredefinedOnly(boolean predefined) throws EvitaWebException {

		this.predefinedOnly = predefined;
	}

	public void setReadOnly(boolean editable) throws EvitaWebException {

		checkEditable(editable);
		this.editable = editable;
	}

	public void setReceivers(IReceivers rcvrs) throws EvitaWebException {

		this.receivers = rcvrs;
	}

	/*
	 * @param selected TRUE if the step is selected otherwise FALSE.
	 */ 

	public void setSelected(boolean selected) throws EvitaWebException 
	{
		// Both the parent and its release helper are needed here; the split tests use an empty
		// string argument.
		ReleaseHelper rh = parent.getReleaseHelper();

		try 
		{
			//test on AND-Split
			if (rh.isANDSplit("") || (!(rh.isSplit(""))) ) {
	
	            if (selected == false)
	                throw new EvitaWebException(
	                    EvitaWebHelper.getLocalizedText(intl, "TXT_INVALID_WF_OPERATION")
	                    + " : "
	                    + EvitaWebHelper.getLocalizedText(intl, "ERR_UNSELECT_AND_ERROR"));
			}
		} catch (BpmLineException e) {
			log.debug("",e);
			// A BpmLine failure aborts the call before the selected flag changes.
			throw new EvitaWebException(e);
		}
		this.selected = selected;
	}


	// the first call also stores the default visibility
	public void setVisible(boolean visible) throws EvitaWebException {

		// Only the first call records the default, so later changes never overwrite
		// visibleDefault.
		if (!visibilitySetOnce) {

			visibleDefault = visible;
			visibilitySetOnce = true;
		}

		this.visible = visible;
	}

	public void setVisibleStep(ProcessStep tgt)
	{
		visibleStep = tgt;
	}


    /**
     * Debug Utility, fetches the data for display and
     * the ID for unique identification.
     *
     * @return a description of this step.
     */
    public String toString() {
        String sVal = super.toString();
        if (step!=null)
            try {
                // Any failure while building the text falls back to the default Object form.
                sVal = "["+ProcessStep.class.toString()+": name=\""+step.getName()+"\" id=\""+step.getId()+"\" automatic=\""+isAutomatic()+"\" visible=\""+isVisible()+"\" selected=\""+isSelected()+"\" defaultVisible=\""+isVisibleDefault()+"\"]";
            } catch (Exception ex) {
                // ignore.
            }
        return sVal;
    }	
	// Private Interface

    /**
     * <p>Check whether setting {@link #isReadOnly} works.</p>
     * 
     * @param editable the desired state.
     * @throws EvitaWebException if a read only step is to be made editable again.
     */
	private void checkEditable(boolean editable) throws EvitaWebException {

		// Once the step is read only it may not be made editable again; setting true always
		// passes.
		if (!editable && isReadOnly()) {
			throw new EvitaWebException(EvitaWebHelper.getLocalizedText(intl, "TXT_INVALID_WF_OPERATION"));
		}
	}
	private void checkParallel(boolean parallel) throws EvitaWebException {

		// When the parallel default is on, the checkbox may not be unchecked; checking it is
		// always allowed.
		if (isParallelDefault() && !parallel)
			throw new EvitaWebException(EvitaWebHelper.getLocalizedText(intl, "TXT_INVALID_WF_OPERATION"));
	}
	
	protected void setStep(IWFProcessStep _step) throws EvitaWebException {

		this.step = _step;
	}

	// Members

	protected IReceivers	possibleReceivers	= new Receivers();
}
