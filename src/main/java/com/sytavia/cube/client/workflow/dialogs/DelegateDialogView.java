/*
 * Serializable state of the delegate dialog, adding delegate receivers, possible receivers, the
 * parallel and send-back-to-me check box states and two flags to the send-copy view.
 */
package com.sytavia.cube.client.workflow.dialogs;

import com.sytavia.cube.client.objects.CheckBoxState;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class DelegateDialogView extends SendCopyDialogView implements IsCubeSerializable {

    private static final long serialVersionUID = 6685060633216426272L;

    /**
     * Every object field starts non-null, so getters return empty receivers or default check box
     * states until a setter replaces them.
     */
    private CheckBoxState sendBackToMe = new CheckBoxState();

    private Receivers delegateReceivers = new Receivers();
    /**
     * When true, DelegateDialog makes the delegate text box read-only and disables both
     * back-to-user buttons.
     */
    private boolean isPredefinedOnly;
    private CheckBoxState parallel = new CheckBoxState();
    private Receivers possibleReceivers = new Receivers();

    /**
     * Starts false and is read through addSubsequentReceivers().
     */
    private boolean bAddSubsequentReceivers = false;

    public Receivers getReceiversForDelegate() {
        return delegateReceivers;
    }

    public CheckBoxState getParallelCheckBox() {
        return parallel;
    }

    public CheckBoxState getSendBackToMeCheckBox() {
        return sendBackToMe;
    }

    public boolean isPredefinedOnly() {
        return isPredefinedOnly;
    }

    public void setPredefinedOnly(boolean isPredefinedOnly) {
        this.isPredefinedOnly = isPredefinedOnly;
    }

    public void setReceiversForDelegate(Receivers delegateRec) {
        this.delegateReceivers = delegateRec;
    }

    public boolean addSubsequentReceivers() {
        return bAddSubsequentReceivers;
    }

    public void setAddSubsequentReceivers(boolean bAddSubsequent) {
        this.bAddSubsequentReceivers = bAddSubsequent;
    }

    public Receivers getPossibleReceivers() {
        return possibleReceivers;
    }

    public void setPossibleReceivers(Receivers possibleReceivers) {
        this.possibleReceivers = possibleReceivers;
    }

}
