package com.sytavia.cube.client.dms.document.editcontent;

import com.google.gwt.user.client.CubeDOM;
import com.sytavia.cube.client.ContentCleanUpController;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.TabWidgetCloseListener;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * Close listener for an edit-content tab that asks whether to keep the edited content before the
 * tab is closed; each dialog answer ends by resetting the tab's undo-checkout flag.
 */
public class EditContentTabWidgetCloseListener extends TabWidgetCloseListener {

  /**
   * Holds the reference to the {@link EditContentTab}
   */
  private EditContentTab tab = null;

  /**
   * The current session name passed to the cube server
   */
  private String subSessionName;
  
  /**
   * Holds a reference to the parent tab {@link CubeTab}
   */
  private CubeTab parentTab;


  public EditContentTabWidgetCloseListener(TabWidget widget, EditContentTab tab, String subSessionName, CubeTab parentTab) {
    super(widget);
    this.tab = tab;
    this.subSessionName = subSessionName;
    this.parentTab = parentTab;
  }


  @Override
  public void execute() {
    // The dialog's answers are routed to the protected handlers below so subclasses can override
    // them.
    ConfirmDialog dialog = new ConfirmDialog(Intl.getIntl().TXT_KEYCHANGE_CLOSE_TAB()) {
      @Override
      public void onConfirm() {
        // Hides the dialog first so that any dialog opened by the replace action or the error path
        // is not layered under it.
        hide();
        handleConfirmDialogOnConfirm();
      }

      @Override
      public void onNo() {
        super.onNo();
        handleConfirmDialogOnNo();
      }

      @Override
      public void onCancel() {
        super.onCancel();
        handleConfirmDialogOnCancel();
      }
    };

    // select the referenced tab
    ContentCleanUpController.selectReferencedTab(this.tab.getDocComponent());
    dialog.show();
    return;
  }


  protected void handleConfirmDialogOnCancel() {
    // clear from stack and do nothing
    tab.setParentExecutionHandler(null);
    tab.setUndoCheckoutAction(false);
  }


  protected void handleConfirmDialogOnNo() {
    // close the tab via the inherited execute()
    executeSuper();
    tab.removeEditContentTabAsSubtab();

    // tab was checked out before and the checkout has not been freed
    if (tab.getEditContentObject().isCheckedOutBefore() && tab.isUndoCheckoutAction()) {
      ResultComponent.undoCheckoutAction(
          parentTab.getTabSessionName(),
          tab.getEditContentObject().getDocId(),
          subSessionName, tab.getEditContentObject().getMutability(),
          false);
    }
    tab.setUndoCheckoutAction(false);
  }


  protected void handleConfirmDialogOnConfirm() {
    // execute the same click event as a replace document event
    if (tab.getExecuteReplace().isEnabled()) {
      // Confirming runs the same click as the replace-document button, so saving follows the
      // replace path.
      tab.getExecuteReplace().onClick();
    } else {
      // no content set
      ExceptionDialog.showError(Intl.getIntl().TXT_NO_DOC_CONTENT_SET());
      // With no content to save, the custom cancel handler runs and the parent execution handler
      // is cleared, so the close is abandoned.
      CubeDOM.executeCustomCancelHandler();
      tab.setParentExecutionHandler(null);
    }
    tab.setUndoCheckoutAction(false);
  }


  /**
   * Calls the inherited execute() of {@link TabWidgetCloseListener}.
   */
  private void executeSuper() {
    super.execute();
  }
}
