package com.sytavia.cube.client.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * This class contains the check box field related data.
 * 
 */
public class CheckBoxState implements IsCubeSerializable {

    private static final long serialVersionUID = -4600153067189044607L;
    
 // Checked field
    private boolean checked = false;
    
    // Checked state-because Checkbox simply based on boolean.
    private State checkedState = State.UNCHECKED;
    
    // to check either enabling is set or not on the CheckBox.
    private boolean enabled = true;
    
    private boolean visible = true;
    
  //to know the state of a Checkbox in an explicit manner.
    public enum State implements IsCubeSerializable {
        CHECKED, UNCHECKED, INDETERMINATE
    }

    public CheckBoxState() {
        
    }

    /**
     * A getter for the checked flag
     * 
     * @return true if the CheckBox field is checked, false if not.
     */
    public boolean isChecked() {
        return checked;
    }

    /**
     * A getter for the checked state flag
     * 
     * @return the enum type field of checked state.
     */
    public State getCheckedState() {
        return checkedState;
    }
    
    /**
     * A getter for the enabled flag
     * 
     * @return true if the CheckBox field is enabled, false if not.
     */

    public boolean isEnabled() {
        return enabled;
    }
    
    /**
     * A getter for the visible flag
     * 
     * @return the true if the CheckBox field is visible, false if not.
     */

    public boolean isVisible() {
        return visible;
    }

    /**
     * A setter for the checked data flag
     * 
     * @param checked The boolean true or false data.
     */
    public void setChecked(boolean checked) {
        // Clears any INDETERMINATE state.
        this.checked = checked;
        if (checked) {
            this.checkedState = State.CHECKED;
        }
        else {
            this.checkedState = State.UNCHECKED;
        }
    }

    /**
     * A setter for the checked state of the CheckBox field
     * 
     * @param checkedState Either the checkedstate is checked, unchecked or indeterminate.
     */
    public void setCheckedState(State checkedState) {
        // INDETERMINATE maps to checked false.
        if (checkedState == State.CHECKED) {
            this.checked = true;
        }
        else {
            this.checked = false;
        }
        this.checkedState = checkedState;
    }

    /**
     * A setter for the enabled flag
     * 
     * @param enabled The enabled boolean value of the CheckBox field
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

}
