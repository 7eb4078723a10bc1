/*
 * Dialog type that adds nothing to CubeDialogBox.
 */
package com.sytavia.viewer.html5viewer.client.ui.dialogs;

import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;

public class ColorDlg extends CubeDialogBox {

}
