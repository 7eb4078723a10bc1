package com.sytavia.cube.client.objects;

import com.sytavia.cube.client.controls.ControlsTransferObject;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * This class contains  the desciptor related infor needed for the ChangeDescriptor
 * dialog.
 * 
 *
 */

public class ChangeDescriptorView extends CubeSmartGridState  implements IsCubeSerializable {
    
   private static final long serialVersionUID = -2847930528315621922L;

    /** The {@link ControlsTransferObject} instance. */
    private ControlsTransferObject controlsTransferObject;
    
    /** The caption of the dialog.*/
    private String dlgTitle;
    
    /** The ScriptingActionView instance */
    private ScriptingActionView scriptingActionView;
    
    public ChangeDescriptorView() {}
    
    /**
     * A getter for the {@link ControlsTransferObject} instance.
     * 
     * @return The instance of {@link ControlsTransferObject} class.
     */
    public ControlsTransferObject getControlsTransferObject() {
        return controlsTransferObject;
    }
    
    /**
     * A setter for the {@link ControlsTransferObject} instance.
     * 
     * @param controlsTransferObject The instance of {@link ControlsTransferObject} class.
     */
    public void setControlsTransferObject(ControlsTransferObject controlsTransferObject) {
        this.controlsTransferObject = controlsTransferObject;
    }

    
    /**
     * A getter for the title of the dialog.
     * 
     * @return The caption of the dialog.
     */
    public String getDlgTitle() {
        return dlgTitle;
    }

    
    /**
     * A setter for the title of the dialog.
     * 
     * @param dlgTitle The caption of the dialog.
     */
    public void setDlgTitle(String dlgTitle) {
        this.dlgTitle = dlgTitle;
    }
    
    /**
     * A getter for the {@link ScriptingActionView} instance
     * 
     * @return The instance of {@link ScriptingActionView} class.
     */

    public ScriptingActionView getScriptingActionView() {
        return scriptingActionView;
    }

    /**
     * A setter for the {@link ScriptingActionView} instance
     * 
     * @param scriptingActionView The instance of {@link ScriptingActionView} class.
     */
    public void setScriptingActionView(ScriptingActionView scriptingActionView) {
        this.scriptingActionView = scriptingActionView;
    }

}
