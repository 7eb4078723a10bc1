/*
 * Serializable state of a dialog exchanged with the server: its caption, the errors of the server
 * transaction, a refresh flag, visibility and whether the user confirmed it.
 */
package com.sytavia.cube.client.objects;

import com.sytavia.cubeHelper.client.objects.Errors;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class CubeDialogState implements IsCubeSerializable {

    private static final long serialVersionUID = -4449803916008754448L;
    /** the caption of the dialog */
    private String caption = "";
    /** the errors of server transaction */
    private Errors errors = new Errors();
    /** refresh flag */
    private boolean refresh = false;
    /**
     * Dialogs are visible unless this is set false.
     */
    private boolean visible = true;
    /** the flag whether dialog was OK-ed by the user */
    private boolean resultOK = true;

    public String getCaption() {
        return caption;
    }
    
    public void setCaption(String caption) {
        this.caption = caption;
    }
    
    public Errors getErrors() {
        return errors;
    }
    
    public void setErrors(Errors errors) {
        this.errors = errors;
    }
    
    public boolean isRefresh() {
        return refresh;
    }
    
    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Defaults to true; caption and errors likewise start non-null, so readers get usable values
     * before any setter runs.
     */
    public boolean isResultOK() {
        return resultOK;
    }

    public void setResultOK(boolean resultOK) {
        this.resultOK = resultOK;
    }
}
