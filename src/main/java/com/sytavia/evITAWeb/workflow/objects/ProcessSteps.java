package com.sytavia.evITAWeb.workflow.objects;

import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.workflow.dialogs.IProcessSteps;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * The class implements the methods of the IProcessSteps.  
 * It holds and handles a list of elements which can be added, 
 * retrieved or returned as a sorted list. 
 * 
 */
public class ProcessSteps implements IProcessSteps {

	private class ProcessStepComparator implements Comparator<ProcessStep> 
	{
		@Override
		public int compare(ProcessStep o1, ProcessStep o2) {
		    
		    // Steps are ordered by the display string of their visible step when one is set,
		    // otherwise by their own; a null text sorts as empty and case is ignored.
		    String sO1 = null;
		    String sO2 = null;
		    try {
		        if (o1.getVisibleStep()!=null)
		            sO1 = o1.getVisibleStep().getDisplayString();
		        else
		            sO1 = o1.getDisplayString();
                if (o2.getVisibleStep()!=null)
                    sO2 = o2.getVisibleStep().getDisplayString();
                else
                    sO2 = o2.getDisplayString();
		        if (sO1==null) sO1 = "";
		        if (sO2==null) sO2 = "";
		        return sO1.compareToIgnoreCase(sO2);
	        } catch (EvitaWebException e) {
	            log.debug("",e);
                // A failed lookup makes the two steps compare equal instead of aborting the sort.
                return 0;
	        }
		}
	}
	// members.
	//
	private Vector<ProcessStep> steps = new Vector<ProcessStep>();

	protected Logger log = Logger.getLogger(this.getClass());

	/**
	 * Add a new ProcessStep-Instance.
	 * @param newStep The element to be added.
	 */
	public void add(ProcessStep newStep) throws EvitaWebException {

		steps.add(newStep);
	}
	/**
	 * Returns an element of a ProcessStep on a certain index.
	 * @param index The index of the requested element [0..size() -1].  
	 * @return The requested element.
	 */
	public ProcessStep get(int index) throws EvitaWebException {

		return steps.elementAt(index);
	}
	/**
	 * Retrieve a ProcessStep-Instance by ID.
	 * @param id The id of the BPMLine step wrapped by the ProcessStep to find.
	 * @return the requested ProcessStep,null if none is found.
	 */
	public ProcessStep get(String id) throws EvitaWebException {

	    // The first matching id wins; a step with a null id throws a NullPointerException here.
	    for (ProcessStep step : steps)
			if (step.getId().compareTo(id)==0) return step;
		return null;
	}
    public Vector<ProcessStep> getSortedSteps()
    {
        // Sorts the stored list in place and returns it, so later index lookups see the sorted
        // order.
        Collections.sort(steps,new ProcessStepComparator());
        return steps;
    }
	public int size() throws EvitaWebException {

		return steps.size();
	}
}
