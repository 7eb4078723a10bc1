/*
 * Dialog state holding a list of release dialog views that starts empty; views are reached by
 * index or through the list object itself, returned by getDialogViews.
 */
package com.sytavia.cube.client.workflow.dialogs;

import com.sytavia.cube.client.objects.CubeDialogState;
import com.sytavia.cubeHelper.client.objects.CrossVector;

public class ReleaseDialogs extends CubeDialogState {
    
    private static final long serialVersionUID = -6067600845978516127L;
    private CrossVector<ReleaseDialogView> dialogViews = new CrossVector<ReleaseDialogView>();
    
    public ReleaseDialogView getDialogView(int index) {
        return dialogViews.elementAt(index);
    }
    
    public CrossVector<ReleaseDialogView> getDialogViews() {
        return dialogViews;
    }

}
