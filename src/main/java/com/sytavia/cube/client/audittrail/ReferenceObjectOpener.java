package com.sytavia.cube.client.audittrail;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.objects.Relationship;
import com.sytavia.cube.client.workflow.task.TaskActionsHelper;
import com.sytavia.cube.client.workflow.task.TaskOpenerObject;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.LinkedList;
import java.util.List;

/**
 * Helper class to open Relationship references in a dialog
 *
 */
public class ReferenceObjectOpener {

  /**
   * Avoid object creation.
   */
  private ReferenceObjectOpener() {
  }

  /**
   * The show confirm dialog with references to open provided
   *
   * @param references
   *          Relationship references list for which to open confirm dialog.
   */
  public static void showDialog(final List<Relationship> references) {
    // Collects only the references that can actually be opened, so the confirm dialog is never
    // shown for an empty set.
    final List<Relationship> relationsToOpen = new LinkedList<>();
    if (references != null) {
      for (final Relationship relationship : references) {
        // A reference qualifies only if it asks for the dialog, has a non-empty id and has a type
        // accepted by isValidObjectToOpen.
        if (relationship.isShowDialogForMissingRelation() && relationship.getId() != null && !relationship.getId().isEmpty() && // presence of ID
            isValidObjectToOpen(relationship.getItemType())) { // valid types
          relationsToOpen.add(relationship);
        }
      }
    }

    // With a null list, an empty list or no qualifying entries, only the information text is shown
    // and nothing is opened.
    if (relationsToOpen.isEmpty()) {
      ExceptionDialog.showInfo(Intl.getIntl().TXT_REFERENCE_OBJECT_DIALOG_MESSAGE_INFO());
      return; // no valid references
    }
    showConfirmDialog(relationsToOpen);
  }

  /**
   * The show confirm dialog with references to open provided
   *
   * @param relationsToOpen
   *          Relationship references list for which to open confirm dialog.
   */
  private static void showConfirmDialog(final List<Relationship> relationsToOpen) {
    // The confirm text repeats the information text and appends the open prompt after a blank
    // line.
    final String message = Intl.getIntl().TXT_REFERENCE_OBJECT_DIALOG_MESSAGE_INFO() + "\n\n" + Intl.getIntl().TXT_REFERENCE_OBJECT_DIALOG_MESSAGE_OPEN();
    final ConfirmDialog confirmDialog = new ConfirmDialog(Intl.getIntl().TXT_REFERENCE_OBJECT_DIALOG_CAPTION(), message) {
      @Override
      public void onConfirm() {
        // Every confirmed reference is opened in list order, each with its own open call.
        for (final Relationship relationToOpen : relationsToOpen) {
          // item type 30 is a work item, everything else is opened as a document
          if (30 == relationToOpen.getItemType()) {
            // Whether the work item opens exclusively follows the preferences of the active
            // sub-session.
            final String activeSession = MainEntryPoint.get().getCache().getSubSessionName(null);
            final boolean isExclOpen = MainEntryPoint.get().getCache().getUserPreferences(activeSession).isWorkItemToBeOpenedExclusively();
            final TaskOpenerObject toOpenTask = new TaskOpenerObject(relationToOpen.getId(), null, isExclOpen);
            // The task state is checked before the exclusive-open preference is applied.
            toOpenTask.setCheckExclusiveOpenBasedOnTaskState(true); // check status before open task.
            TaskActionsHelper.openTask(toOpenTask);
          } else {
            // Any type other than 30 that passed isValidObjectToOpen is opened as a document.
            ResultComponent.openDocument(relationToOpen.getId(), 1, null);
          }
        }
      }
    };
    confirmDialog.setDialogFormat(ConfirmDialog.Dialog_format.YES_NO);
    confirmDialog.center();
  }

  /**
   * Utility method, which checks whether the object is of valid type to open. Validates object across workitem and documents.
   *
   * @param type
   *          the object type of the object to be opened
   * @return boolean true iff the object is valid to open
   */
  private static boolean isValidObjectToOpen(final int type) {
    // The types accepted here must match those handled in onConfirm, where 30 opens a task and the
    // rest open as documents.
    switch (type) {
      case 30:
      case 3:
      case 1:
      case 2:
        return true;
      default:
        return false;
    }
  }

}
