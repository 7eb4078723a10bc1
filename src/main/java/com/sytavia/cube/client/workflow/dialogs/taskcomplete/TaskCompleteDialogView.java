/*
 * Carries the task-complete dialog's state: the chosen decision and whether a receiver must be
 * given, on top of the base receiver state. toString builds a multi-line debug text that ends with
 * the base class's text.
 */
package com.sytavia.cube.client.workflow.dialogs.taskcomplete;

import com.sytavia.cube.client.workflow.dialogs.receiverbase.SendToReceiverBaseDialogView;
import com.sytavia.cube.client.workflow.objects.Decision;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class TaskCompleteDialogView extends SendToReceiverBaseDialogView implements IsCubeSerializable { 
	
	private static final long serialVersionUID = -5855838574913597450L;
	
	/**
	 * Package-private and null until set; toString prints NULL for that case.
	 */
	Decision decision;
    /**
     * Starts false, so the completion dialog accepts input without a receiver unless this is set
     * to true.
     */
    boolean receiverSpecificationNecessary= false;

	public TaskCompleteDialogView() { 
		super();
	}

	public Decision getDecision() {
		return decision;
	}

	public void setDecision(Decision decision) {
		this.decision = decision;
	}

	public boolean isReceiverSpecificationNecessary() {
		return receiverSpecificationNecessary;
	}

	public void setReceiverSpecificationNecessary(boolean receiverSpecificationNecessary) {
		this.receiverSpecificationNecessary = receiverSpecificationNecessary;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("\nTaskCompleteDialogView:{");
		
		sb.append("\ndecision:");
		// Three cases: no decision gives " NULL", a default decision gives " default", and any
		// other gives its name and code.
		if(this.decision == null)
		{
			sb.append(" NULL");
		}
		else if(decision.isDefaultDecision())
		{
			sb.append(" default");
		}
		else
		{
			sb.append(" name["+ decision.getName() +"]");
			sb.append(" code["+ decision.getCode() +"]");
			// The definition id is added only when the decision has a definition, so a decision
			// without one prints no id.
			if(decision.getDecisionDefinition() != null)
				sb.append(" decisionDefintionId["+ decision.getDecisionDefinition().getId() +"]");
		}
		
		sb.append("\nreceiverSpecificationNecessary: ").append(this.receiverSpecificationNecessary);
		
		// The base text goes inside the closing brace, nesting the parent's fields within this
		// view's block.
		sb.append(super.toString());
		
		sb.append("}");
		return sb.toString();
	}

}
