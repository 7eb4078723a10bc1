/*
 * Abstract callback whose onDialogClose hook an implementer fills in to react to a dialog closing.
 */
package com.sytavia.cubeHelper.client.ui.dialog;

public abstract class DialogCloseListener {
  public abstract void onDialogClose();
}
