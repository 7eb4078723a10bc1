/*
 * Pairs a controls transfer object with a dialog title as one serializable value. Two instances
 * are equal when both parts are equal, and either part may be null.
 */
package com.sytavia.cube.client.dashboard;

import com.sytavia.cube.client.controls.ControlsTransferObject;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Objects;

/**
 * 
 * Encapsulates the controls and the dialog title to identify and make opening a record dialog possible.
 * 
 */
public class RecordDialogTransferObject implements IsCubeSerializable {

    private static final long serialVersionUID = 1L;

    private ControlsTransferObject controls;
    private String dialogTitle;
    
    /**
     * Leaves both controls and title null.
     */
    public RecordDialogTransferObject() {}
    
    public RecordDialogTransferObject(ControlsTransferObject controls, String dialogTitle) {
        this.controls = controls;
        this.dialogTitle = dialogTitle;
    }

    public ControlsTransferObject getControls() {
        return controls;
    }

    public String getDialogTitle() {
        return dialogTitle;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RecordDialogTransferObject that = (RecordDialogTransferObject) o;
        // Objects.equals treats two null fields as equal, so two default-constructed objects
        // compare equal and share a hash.
        return Objects.equals(controls, that.controls)
                && Objects.equals(dialogTitle, that.dialogTitle);
    }

    @Override
    public int hashCode() {
        return Objects.hash(controls, dialogTitle);
    }

}
