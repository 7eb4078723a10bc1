/*
 * Decides, from a workflow work item and its current and next process steps, whether it has sub
 * steps or which release path applies. Every method is static and returns a boolean built only
 * from BpmLine API queries, with no shared state. completeSubStep relies on hasSubSteps to decide
 * whether to delegate the item. The three release checks return false unless the item reports
 * itself releasable, then decide by the number of next activities and the relation type of the
 * first next process step. Any BpmLineException from the API passes straight to the caller.
 */
package com.sytavia.evITAWeb.workflow.release;

import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFProcessStep;
import com.sytavia.wfl.bpmline.api.IWFProcessSteps;
import com.sytavia.wfl.bpmline.api.IWFReceivers;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;

public class ReleaseChecker {

	/**
	 * Complete Substep default operation (without assign)
	 */
	public static boolean completeSubStep(IWFWorkItem workItem, String comment) throws BpmLineException
	{
	    // A null item returns false without any API call.
	    if (workItem == null) return false;
	    boolean finishedSubStep = false;
	    if (hasSubSteps(workItem))
	    {
	        // The item is delegated, with null as the first argument, only after hasSubSteps
	        // returns true; otherwise nothing changes and false is returned.
	        workItem.delegateWI(null, comment);
	        finishedSubStep = true;
	    }
	    return finishedSubStep;
	}

	/**
	 * Check if current workitem has substeps
	 * @throws BpmLineException
	 */
	public static boolean hasSubSteps(IWFWorkItem workItem) throws BpmLineException {
        boolean result = false;

        // Read up front because the releasable check at the skipping test below depends on it.
        boolean isReleasable = workItem.isReleasable();
        // The answer rests only on the subsequent receivers when both the item and its current
        // step are ad hoc; otherwise the general checks below run.
        if (workItem.isAdHoc())
        {
            IWFProcessStep currentStep = workItem.getCurrentProcessStep();
            if (currentStep != null && currentStep.isAdHoc())
            {
                IWFReceivers nextReceivers = currentStep.getSubsequentReceivers();
                return (nextReceivers.getCount() > 0);
            }
        }

        IWFProcessStep currentStep = workItem.getCurrentProcessStep();
        currentStep.getName();

        // A releasable item whose step forbids skipping never has sub steps, so this returns false
        // at once.
        if (isReleasable && !currentStep.isSkippingAllowed()) return result;

        IWFReceivers predefinedReceivers = currentStep.getPredefinedReceivers();
        long predefinedReceiversCount = predefinedReceivers.getCount();

        boolean hasParrallelActors = false;
        // Parallel actors are asked for only when the step has no predefined receivers.
        if (predefinedReceiversCount == 0)
        {
            hasParrallelActors = workItem.hasParallelActors();
        }

        // Stays 0 when there is nothing to decide or the receivers disagree, and becomes 1 or -1
        // only when every receiver checked so far has the same parallel type.
        int receiversState = 0; 
        if (predefinedReceiversCount > 0 || hasParrallelActors)
        {
            if (predefinedReceiversCount > 0)
            {
                // Example: parallel types [1, 1] leave state 1; [1, 2] reset it to 0 at the second
                // receiver; [2, 5] reset it to 0 because 5 maps to 0, and the loop stops there.
                for (int i = 0; i < predefinedReceiversCount; i++)
                {
                    int foundState = 0;

                    int parallelType = predefinedReceivers.getItem(i).getParallelType();

                    switch (parallelType)
                    {
                        case 1:
                            foundState = 1;  // positiv
                            break;

                        case 2:
                            foundState = -1; // negativ
                            break;

                        default:
                            foundState = 0;
                    }

                    if (foundState == 0)
                    {
                        // break, no parallel actors
                        receiversState = 0;
                        break;
                    }

                    if (receiversState == 0)
                    {
                        // first state is default
                        receiversState = foundState;
                    }
                    else if (receiversState != foundState)
                    {
                        // different types found, break 
                        receiversState = 0;
                        break;
                    }
                }
            }
            else
            {
                // only parallel actors
                if (hasParrallelActors)
                {
                    receiversState = -1; // Or - (AK1 is release, AK2 is release, we do not have a complete list of actors)
                }
            }

            // State -1 gives true without looking further, state 1 also needs at least one
            // subsequent receiver, and state 0 leaves false.
            if (receiversState == -1)
            {
                // Or - (AK1 is release, AK2 is release, we do not have a complete list of actors)
                result = true;
            }
            else if (receiversState == 1)
            {
                // And (AK1 is ok, AK2 is ok, we have a complete list of actors (but not when we have normal NEXT receivers => no parrallel actors)
                IWFReceivers nextReceivers = currentStep.getSubsequentReceivers();
                long nextReceiversCount = 0;
                nextReceiversCount = nextReceivers.getCount();
                result = (nextReceiversCount > 0);
            }
        }

        return result;
    }

	/**
	 * Check if the workitem has more than one next activity without an exclusive relation type
	 * @throws BpmLineException
	 */
	public static boolean isWIComplexReleasable(IWFWorkItem workItem) throws BpmLineException {
        boolean result = false;

        if (!workItem.isReleasable())
		{
		    return result;
		}

		IWFProcessSteps nextActivities = workItem.getNextActivities();
		long nextActivitiesCount = nextActivities.getCount();
		// With zero or one next activity the item is never complex releasable.
		if (nextActivitiesCount <= 1)
		{
			return result;
		}

		// The relation type comes from the first entry of getNextProcessSteps, not from
		// nextActivities.
		IWFProcessStep nextFirstProcessStep = workItem.getNextProcessSteps().getItem(0);
		int nextRelationType = nextFirstProcessStep.getRelationType();

		if (nextRelationType == 1)
		{
			return result;
		}

		// From here every path returns true; the loop only ends early at the first next activity
		// of type 1 that is not final.
		result = true;

		IWFProcessStep nextProcessStep = null;
		for (long i = 0; i < nextActivitiesCount; i++)
		{
			nextProcessStep = nextActivities.getItem(i);

			int stepType = nextProcessStep.getStepType();
			boolean isFinal = nextProcessStep.isFinal();
			if ((stepType == 1) && !isFinal)
			{
				return true; // Crossprocess  
			}
		}
		return result;
	}

	/**
	 * With one next activity, returns true for step type 1 or 3, or for a final, predefined-only
	 * or receiver-bearing step; with several, the first step's relation type picks the rule; with
	 * none, returns false.
	 */
	public static boolean isWIQuickReleasable(IWFWorkItem workItem) throws BpmLineException {
        boolean result = false;

        if (!workItem.isReleasable())
		{
		    return result;
		}

		IWFProcessSteps nextActivities = workItem.getNextActivities();
		long nextActivitiesCount = nextActivities.getCount();

		if (nextActivitiesCount == 1)
		{
			IWFProcessStep nextProcessStep = nextActivities.getItem(0);
			nextProcessStep.getName();

			int nextStepType = nextProcessStep.getStepType();
			if((nextStepType == 1) || (nextStepType == 3))
			{
				result = true;
			}
			else // NEXT
			{
				boolean isFinal = nextProcessStep.isFinal();
				boolean isPredefinedOnly = nextProcessStep.isPredefinedOnly();

				// A step with no predefined receivers returns false when it is neither final nor
				// predefined-only.
				if (isFinal || isPredefinedOnly)
				{
					result = true;
				}
				else
				{
					// own receivers
					IWFReceivers ownReceivers = nextProcessStep.getPredefinedReceivers();
					long receiversCount = ownReceivers.getCount();
					if (receiversCount > 0)
					{
						result = true;
					}
				}
			}
		}
		else if (nextActivitiesCount > 1)
		{
			IWFProcessStep nextFirstProcessStep = workItem.getNextProcessSteps().getItem(0);
			nextFirstProcessStep.getName();

			int nextRelationType = nextFirstProcessStep.getRelationType();
			// For relation type 3, returns true unless a non-final step of a type other than 1 or
			// 3 has no predefined receivers; for example, types [1, 2 final, 2 non-final with 0
			// receivers] return false at the third step.
			if (nextRelationType == 3)
			{
				result = true;
				for (long i = 0; i < nextActivitiesCount; i++)
				{
					IWFProcessStep nextProcessStep = nextActivities.getItem(i);

					int stepType = nextProcessStep.getStepType();
					boolean isFinal = nextProcessStep.isFinal();
					// skip step types 1 and 3, as in the single-step case

					if ((stepType != 1) && (stepType != 3))
					{
						if (!isFinal)
						{
                            nextProcessStep.isPredefinedOnly();
                            // own receivers
                            IWFReceivers ownReceivers = nextProcessStep.getPredefinedReceivers();
                            long receiversCount = ownReceivers.getCount();
                            if (receiversCount == 0)
                            {
                                return false; // NOK we can not have a value for all receivers in list of next steps
                            }
						}
					}
				} // for
			}
			else if ((nextRelationType == 1) || (nextRelationType == 2))
			{
				result = true;
				for (long i = 0; i < nextActivitiesCount; i++)
				{
					IWFProcessStep nextProcessStep = nextActivities.getItem(i);

					int stepType = nextProcessStep.getStepType();
					boolean isFinal = nextProcessStep.isFinal();

					if ((stepType != 1) && (stepType != 3))
					{
						if (!isFinal)
						{
							boolean isVisible = nextProcessStep.isVisible();
							if (isVisible)
							{
								return false; // NOK it is a visible WI so we can not have a value for next step
							}
						}
					}
				} // for
			}
		}
		return result;
	}

	public static boolean isWIReleasable(IWFWorkItem workItem) throws BpmLineException {
		// Hands the decision straight to the work item.
		return workItem.isReleasable();
	}

	/**
	 * With one next activity, returns true only when that step is neither of type 1 nor final, so
	 * a non-final type 3 step gives true; with several, returns true only when the first next
	 * process step has relation type 1; with none, returns false.
	 */
	public static boolean isWISimpleReleasable(IWFWorkItem workItem) throws BpmLineException {
	    boolean result = false;

	    if (!workItem.isReleasable())
		{
		    return result;
		}

		IWFProcessSteps nextActivities = workItem.getNextActivities();

		long nextActivitiesCount = nextActivities.getCount();
		if (nextActivitiesCount == 1)
		{
			IWFProcessStep nextProcessStep = nextActivities.getItem(0);
			boolean isFinal = nextProcessStep.isFinal();
			int stepType = nextProcessStep.getStepType();


			if (stepType != 1) // Crossprocess  
			{
				if (!isFinal) // NEXT
				{
					result = true;
				}
			}
		}
		else if (nextActivitiesCount > 1)
		{
			IWFProcessStep nextFirstProcessStep = workItem.getNextProcessSteps().getItem(0);
			int nextRelationType = nextFirstProcessStep.getRelationType();
			if (nextRelationType == 1)
			{
				result = true;
			}
		}

		return result;
	}
}
