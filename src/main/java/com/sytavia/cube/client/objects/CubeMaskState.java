/*
 * Serializable state of a field mask: either a map of controls or a ControlsTransferObject, plus
 * errors. setControlsTransferObject clears the map and derives the fetched flag, so it resets any
 * map set before it.
 */
package com.sytavia.cube.client.objects;

import com.sytavia.cube.client.controls.ControlsTransferObject;
import com.sytavia.cubeHelper.client.objects.Errors;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Map;

/**
 * This class contains the field mask or control related data.
 * 
 *
 */

public class CubeMaskState implements IsCubeSerializable {
    
    private static final long serialVersionUID = -6294252136394778903L;
    private Map<String, String> controlMap;
    private ControlsTransferObject controlsTransferObject;
    
    /**
     * Derived only in setControlsTransferObject: true exactly when a non-null transfer object was
     * given.
     */
    private boolean controlsFetched = false;
    
    /**
     * Starts as an empty Errors instance so callers can read it without a null check until
     * setErrors replaces it.
     */
    private Errors errors = new Errors();
    
    
    public CubeMaskState() {}
    
    public Map<String, String> getControlMap() {
        return controlMap;
    }

    public ControlsTransferObject getControlsTransferObject() {
        return controlsTransferObject;
    }

    public Errors getErrors() {
        return errors;
    }

    public void setControlMap(Map<String, String> controlMap) {
        this.controlMap = controlMap;
    }

    /**
     * To keep both a transfer object and a map, call setControlMap after this method, because this
     * clears the map.
     */
    public void setControlsTransferObject(ControlsTransferObject controlsTransferObject) {
        this.controlsTransferObject = controlsTransferObject;
        this.controlMap = null;

        // Passing null marks the controls as not fetched and also drops any map.
        if (controlsTransferObject != null ) {
            this.controlsFetched = true;
        }
        else {
            this.controlsFetched = false;
        }
    }

    public void setErrors(Errors errors) {
        this.errors = errors;
    }

    public boolean isControlsFetched() {
        return controlsFetched;
    }
}
