/*
 * Closes a task tab only after unsaved work is dealt with and any embedded external frames are
 * unloaded. execute either skips the checks or runs a chain of them: the task's editors, then
 * client-side state, then filing, record or refinement state, then the server's dirty flag. A
 * dirty task gets a yes/no/cancel dialog whose answers save, reset or abort. Each path that
 * continues ends in prepareAndExecuteSuperWithExternalCheck, where ExternalFramesUnloadHandler
 * handles the frames before the inherited close and the task's post-close handler run.
 */
package com.sytavia.cube.client.workflow.task;

import com.sytavia.cube.client.ContentCleanUpController;
import com.sytavia.cube.client.ExecuteHandler;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.TabWidgetCloseListener;
import com.sytavia.cube.client.main.custom.ExternalConfigurationTab;
import com.sytavia.cube.client.main.custom.ExternalFramesUnloadHandler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.ui.frames.CustomIFrame;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.LinkedList;
import java.util.List;

public class TaskTabWidgetCloseListener extends TabWidgetCloseListener {

   private TaskTab taskTab;

   /**
    * When true, execute skips every dirty check and goes straight to the external-frame step; it
    * has to be set before execute runs.
    */
   private boolean closeWithoutDirtyCheck=false;

   /**
    * Null until prepareAndExecuteSuperWithExternalCheck has built it;
    * executeSuperWithExternalCheck reuses it.
    */
   private ExternalFramesUnloadHandler externalFramesHandler=null;

   public TaskTabWidgetCloseListener(TabWidget tabWidget, TaskTab taskTab) {
      super(tabWidget);
      this.taskTab = taskTab;
   }

   public void setCloseWithoutDirtyCheck(boolean closeWithoutDirtyCheck) {
      this.closeWithoutDirtyCheck = closeWithoutDirtyCheck;
   }

   @Override
public void execute() {
      if (closeWithoutDirtyCheck) {
         // Both branches tell the sub tabs panel that a close is in progress before any further
         // step.
         this.taskTab.getSubTabsPanel().setCloseTabAction(true);
         prepareAndExecuteSuperWithExternalCheck();
      } else {
         // The rest of the close chain runs inside this callback, after the editors have been
         // checked.
         this.taskTab.checkEditorsDirtyState(new ExecuteHandler() {
            @Override
            public void execute() {
               TaskTabWidgetCloseListener.this.taskTab.getSubTabsPanel().setCloseTabAction(true);
               handleDirtyStateOnClose();
            }
         });
      }
   }

   protected void prepareAndExecuteSuperWithExternalCheck() {
      // Holds the overview metadata iframe and the iframe of each external configuration tab that
      // has one; null frames are skipped, so the list may be empty.
      List<CustomIFrame> externalFrameList = new LinkedList<CustomIFrame>();
      CustomIFrame customIFrame = getExternalMetadataFrame();
      if (customIFrame!=null) {
         externalFrameList.add(customIFrame);
      }

      for (ExternalConfigurationTab externalConfigurationTab : taskTab.getSubTabsPanel().getExternalConfigurationTabs()) {
         customIFrame = externalConfigurationTab.getExternalMetadataIFrame();
         if (customIFrame!=null) {
            externalFrameList.add(customIFrame);
         }
      }

      // Runs once the frames have been handled.
      CubeHandler handler = new CubeHandler() {
         @Override
         public void execute() {
            clearAndExecutePostCloseHandler();
         }
      };

      externalFramesHandler=new ExternalFramesUnloadHandler(externalFrameList, handler);
      externalFramesHandler.executeSuperWithExternalCheck();
   }

   /* @see #prepareAndExecuteSuperWithExternalCheck() */
   public void executeSuperWithExternalCheck() {
      // Re-runs the unload check on the handler from prepareAndExecuteSuperWithExternalCheck; the
      // field is null until that method has run, so it must be called first.
      externalFramesHandler.executeSuperWithExternalCheck();
   }   

   private void clearAndExecutePostCloseHandler() {
      // The post-close handler runs only after the inherited close, and only if the task has one.
      super.execute();
      ExecuteHandler postCloseHandler = this.taskTab.getPostCloseHandler();
      if (postCloseHandler != null) {
         postCloseHandler.execute();
      }
   }

   private CustomIFrame getExternalMetadataFrame() {
      CustomIFrame result = null;
      TaskOverviewTab taskOverviewTab = this.taskTab.getOverviewTab();
      // Each link of overview tab, metadata tab and iframe is checked for null, so a missing link
      // yields null rather than an exception.
      if (taskOverviewTab != null && taskOverviewTab.getTaskMetadataTab() != null
            && taskOverviewTab.getTaskMetadataTab().getExternalMetadataIFrame() != null) {
         result = taskOverviewTab.getTaskMetadataTab().getExternalMetadataIFrame();
      }
      return result;
   }

   private void handleDirtyStateOnClose() {
      // Shared by the dialog and the clean path: execute continues the close through the frame
      // step, and executeOnCancel aborts it through the task's cancel.
      final ExecuteHandler handler = new ExecuteHandler() {

         @Override
         public void execute() {
            prepareAndExecuteSuperWithExternalCheck();
         }

         @Override
         public void executeOnCancel() {
            TaskTabWidgetCloseListener.this.taskTab.executeOnCancel(null);
         }
      };

      final boolean clientSideDirty = TaskActionsHelper.isDirtyOnClientSide(this.taskTab);

      // If the client side is dirty and the clean-up controller forces its window-close
      // confirmation, the method stops here with no server call and no task dialog.
      if (clientSideDirty && ContentCleanUpController.forceWindowCloseConfirmMessage()) {
         return; // no need for a server call, but force the confirm on client side dirty
      }

      ExecuteHandler dirtyHandler = new ExecuteHandler() {

         @Override
         public void execute() {
            // When server calls are skipped the server counts as clean. For example, client dirty
            // and calls skipped leads to the dialog; client clean and calls skipped goes straight
            // to the overview document check.
            if (!ContentCleanUpController.isSeverCallsSkipped()) {
               Settings.getBpmService().isTaskDirty(TaskTabWidgetCloseListener.this.taskTab.getSubSession(), TaskTabWidgetCloseListener.this.taskTab.getTaskId(), new CubeAsyncCallback<Boolean>() {

                  @Override
                  public void onSuccess(Boolean result) {
                     // A null answer counts as not dirty.
                     handleTaskDirtyState(handler, clientSideDirty, result != null && result.booleanValue());
                  }
               });
            } else {
               handleTaskDirtyState(handler, clientSideDirty, false);
            }
         }

         @Override
         public void executeOnCancel() {
            TaskTabWidgetCloseListener.this.taskTab.executeOnCancel(null);
         }
      };

      // The server check in dirtyHandler runs only when this check calls its execute; its
      // executeOnCancel aborts the close.
      this.taskTab.checkIfFilingOrRecordOrRefinementIsDirty(dirtyHandler);
   }

   private void handleTaskDirtyState(ExecuteHandler handler, boolean clientSideDirty, boolean serverSideDirty) {
      // Either flag is enough to bring the tab to the front and ask; otherwise the close continues
      // with the overview tab's document-modification check.
      if (clientSideDirty || serverSideDirty) {
         ContentCleanUpController.selectReferencedTab(this.taskTab);
         TaskCloseConfirmDialog dialog = new TaskCloseConfirmDialog(Intl.getIntl().TXT_SUSPEND_CONFIRM_TITLE(), Intl.getIntl().TXT_TASKDIALOG_ASKCOMMIT(), handler);
         dialog.setDialogFormat(ConfirmDialog.Dialog_format.YES_NO_CANCEL);
         dialog.center();
      } else {
         this.taskTab.checkOverviewTabDocumentModifications(handler);
      }
   }

   /**
    * Yes saves the task and No resets its changes; each then runs the overview document check with
    * the shared handler. Cancel takes the handler's cancel path.
    */
   private class TaskCloseConfirmDialog extends ConfirmDialog {

      private ExecuteHandler handler;

      public TaskCloseConfirmDialog(String title, String message, ExecuteHandler handler) {
         super(title, message);
         this.handler = handler;
      }

      @Override
      public void onCancel() {
         super.onCancel();
         if (handler != null) {
            handler.executeOnCancel();
         }
         ExecuteHandler postCloseHandler = TaskTabWidgetCloseListener.this.taskTab.getPostCloseHandler();
         // On cancel, a post-close handler that is a TaskCloseExecuteHandler marked to run only on
         // confirm, and not as a close handler, is dropped so a later close cannot run it.
         if (postCloseHandler != null && postCloseHandler instanceof TaskCloseExecuteHandler && ((TaskCloseExecuteHandler) postCloseHandler).isExecuteOnlyOnConfirm()
               && !((TaskCloseExecuteHandler) postCloseHandler).isCloseHandler()) {
            TaskTabWidgetCloseListener.this.taskTab.setPostCloseHandler(null);
         }
      }

      @Override
      public void onConfirm() {
         // The close continues only from inside the save callback.
         TaskTabWidgetCloseListener.this.taskTab.save(true, BpmTransferObject.BpmTransferAction.DEFAULT, false, new CubeHandler() {

            @Override
            public void execute() {
               TaskTabWidgetCloseListener.this.taskTab.checkOverviewTabDocumentModifications(TaskCloseConfirmDialog.this.handler);
            }
         });
      }

      @Override
      public void onNo() {
         super.onNo();

         ExecuteHandler resetHandler = new ExecuteHandler() {
            @Override
            public void execute() {
               TaskTabWidgetCloseListener.this.taskTab.checkOverviewTabDocumentModifications(TaskCloseConfirmDialog.this.handler);
            }
         };
         // The close continues only when the reset runs resetHandler.
         TaskTabWidgetCloseListener.this.taskTab.resetTaskChanges(false, resetHandler);

      }
   }
}
