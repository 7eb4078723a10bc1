/*
 * Runs a scripting action for a mask, optionally after an info message and optionally closing the
 * current tab first. executeScriptingAction ignores a null action. A non-blank message defers
 * execution until its dialog is closed; otherwise the action runs at once. The run calls the
 * subclass's closeTab when flagged, then hands the action's view, the ribbon, the stored mask
 * renderer and both callbacks to CustomRibbonActionHandler.
 */
package com.sytavia.cube.client.common.mask;

import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cubeHelper.client.ui.dialog.DialogCloseListener;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;

public abstract class MaskScriptingActionHandler {
  /**
   * Null until setMaskRenderer is called, and passed on as it is.
   */
  private MaskRenderer maskRenderer = null;

  public MaskScriptingActionHandler() {
  }

  public abstract void closeTab();

  public void executeScriptingAction(final ScriptingActionObject controlScriptingObject, final NavigationIcons ribbon,
      final CustomRibbonActionHandler.AfterExecutionHandlerScripting afterExecutionHandler, final CustomRibbonActionHandler.AfterExecutionHandlerScripting afterReEnterPasswordExecuted) {
    if (controlScriptingObject == null) {
      return;
    }
    final String messageBeforeTabClose = controlScriptingObject.getMessageBeforeTabClose();
    final boolean closeTab = controlScriptingObject.isCloseCurrentTab();
    // A message made only of whitespace counts as none and shows no dialog.
    if (messageBeforeTabClose != null && !"".equals(messageBeforeTabClose.trim())) {
      ExceptionDialog.showInfo("", messageBeforeTabClose).setDialogCloseListener(new DialogCloseListener() {
        @Override
        public void onDialogClose() {
          executeOperationWithScriptingHandlingImpl(closeTab, controlScriptingObject, ribbon, afterExecutionHandler, afterReEnterPasswordExecuted);
        }
      });
    } else {
      executeOperationWithScriptingHandlingImpl(closeTab, controlScriptingObject, ribbon, afterExecutionHandler, afterReEnterPasswordExecuted);
    }
  }

  private void executeOperationWithScriptingHandlingImpl(boolean closeCurrentTab, ScriptingActionObject scriptingObject, NavigationIcons ribbon, CustomRibbonActionHandler.AfterExecutionHandlerScripting afterExecutionHandler,
      CustomRibbonActionHandler.AfterExecutionHandlerScripting afterReEnterPasswordExecuted) {
    // The tab is closed before the scripting operation starts, not after it.
    if (closeCurrentTab) {
      closeTab();
    }
    CustomRibbonActionHandler.executeOperationWithScriptingHandling(scriptingObject.getScriptingActionView(), ribbon, maskRenderer, afterExecutionHandler, afterReEnterPasswordExecuted);
  }

  public void setMaskRenderer(MaskRenderer maskRenderer) {
    this.maskRenderer = maskRenderer;
  }
}
