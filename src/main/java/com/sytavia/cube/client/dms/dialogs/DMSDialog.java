/*
 * Abstract dialog base that adds one settable dialog state to CubeDialogBox; the state is null
 * until setState is called with a value.
 */
package com.sytavia.cube.client.dms.dialogs;

import com.sytavia.cube.client.objects.CubeDialogState;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;

public abstract class DMSDialog extends CubeDialogBox{

    private CubeDialogState state = null;

    /**
     * @return the state
     */
    public CubeDialogState getState() {
        return state;
    }

    /**
     * @param state the state to set
     */
    public void setState(CubeDialogState state) {
        this.state = state;
    }

}
