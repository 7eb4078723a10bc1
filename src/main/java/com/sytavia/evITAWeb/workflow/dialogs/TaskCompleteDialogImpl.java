/*
 * Holds the state of a task-completion dialog: the chosen decision, the receivers that may be
 * picked, the one selected receiver and whether the receiver choice is shown. It extends the
 * copy-sending dialog, so its toString appends the parent's dump after its own fields.
 * getPossibleDecision and setPossibleDecision are interface-facing aliases that route through
 * getDecision and setDecision onto the same field. The accessors store and return references as
 * given, so callers share the same Set instance.
 */
package com.sytavia.evITAWeb.workflow.dialogs;

import com.sytavia.blueline.bpm.IDecision;
import com.sytavia.blueline.bpm.IPossibleDecision;
import com.sytavia.blueline.bpm.IReceivers;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.bpmservice.dialogs.ICompleteDialog;

import java.util.HashSet;
import java.util.Set;

public class TaskCompleteDialogImpl
extends TaskSendCopyDialogImpl
implements ICompleteDialog {
    private IPossibleDecision decision;
    /**
     * Starts as an empty set, so getPossibleReceivers returns non-null until a caller replaces it;
     * setPossibleReceivers can still set it to null, which toString tolerates.
     */
    private Set<IReceivers> allowedReceivers = new HashSet<IReceivers>();
    private IReceivers selectedReceiver;
    /**
     * Defaults to true, so the receiver selection is shown unless a caller turns it off.
     */
    private boolean receiverVisible = true;

    public IPossibleDecision getDecision() throws EvitaWebException {
        return this.decision;
    }

    public Set<IReceivers> getPossibleReceivers() throws EvitaWebException {
        return this.allowedReceivers;
    }

    public IReceivers getSelectedReceiver() throws EvitaWebException {
        return this.selectedReceiver;
    }

    public void setDecision(IPossibleDecision decision) throws EvitaWebException {
        this.decision = decision;
    }

    @Override
    public IPossibleDecision getPossibleDecision() throws EvitaWebException {
        return this.getDecision();
    }

    @Override
    public void setPossibleDecision(IPossibleDecision decision) throws EvitaWebException {
        this.setDecision(decision);
    }

    public void setPossibleReceivers(Set<IReceivers> allowedReceivers) {
        // Stores the caller's set itself rather than a copy, so later changes to that set show up
        // here.
        this.allowedReceivers = allowedReceivers;
    }

    public void setSelectedReceiver(IReceivers selectedReceiver) throws EvitaWebException {
        this.selectedReceiver = selectedReceiver;
    }

    public boolean isReceiverVisible() throws EvitaWebException {
        return this.receiverVisible;
    }

    public void setReceiverVisible(boolean visible) throws EvitaWebException {
        this.receiverVisible = visible;
    }

    /**
     * Builds a multi-line debug dump, null-checking each nested value so a half-filled dialog can
     * be logged. For example, with no decision set it writes NULL for the decision and false for
     * isReceiverSpecificationNecessary.
     */
    @Override
    public String toString() {
        StringBuilder log = new StringBuilder();
        log.append("\nICompleteDialog:{");
        log.append(" IPossibleDecision:");
        if (this.decision != null) {
            if (this.decision.getDecision() != null) {
                IDecision dec = this.decision.getDecision();
                log.append(" name[").append(dec.getName()).append("]");
                log.append(" code[").append(dec.getCode()).append("]");
                log.append(" decisionType[").append(dec.getDecisionType()).append("]");
                if (dec.getDecisionDefinition() != null) {
                    log.append(" decisionDefintionId[").append(dec.getDecisionDefinition().getID()).append("]");
                }
            } else {
                log.append(" no IDecision defined");
            }
        } else {
            log.append(" NULL");
        }
        log.append("\nisReceiverSpecificationNecessary = ");
        if (this.decision != null) {
            log.append(this.decision.isReceiverSpecificationNecessary());
        } else {
            log.append("false");
        }
        if (this.allowedReceivers != null) {
            log.append("\nnumber of allowed receivers = ").append(this.allowedReceivers.size());
        }
        log.append("\nSelectedReceiver = ");
        if (this.selectedReceiver != null) {
            // fillReceiverLogInfo comes from the parent class and writes the receiver's details
            // into the same builder.
            fillReceiverLogInfo(log, this.selectedReceiver);
        } else {
            log.append("none");
        }
        // The parent's dump is appended before the closing brace, so the copy-sending fields
        // appear nested inside this dialog's block.
        log.append(super.toString()).append("}");
        return log.toString();
    }
}
