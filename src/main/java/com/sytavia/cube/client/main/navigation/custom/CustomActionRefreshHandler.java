/*
 * Refreshes the lists that a scripting action names in its refresh objects. executeListRefresh
 * resolves each object to a tab, by ID through CustomActionTabHelper.getCubeTabById or else the
 * tab selected in the main workspace. It then hands that tab to refreshListInTab, which dispatches
 * on the refresh type to one private method per list kind. Each of those methods finds its list
 * from the tab's runtime type or a CustomActionTabHelper lookup, and does nothing when the tab is
 * null, of another kind, or lacks the list. No state is kept; every method is static and the
 * constructor is private.
 */
package com.sytavia.cube.client.main.navigation.custom;

import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.audittrail.AuditTrail;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.common.list.ResultTab;
import com.sytavia.cube.client.dms.document.DocumentViewerTab;
import com.sytavia.cube.client.dms.document.LinksListTab;
import com.sytavia.cube.client.recordsmanager.RecordComponent;
import com.sytavia.cube.client.recordsmanager.RecordNode;
import com.sytavia.cube.client.recordsmanager.RecordTab;
import com.sytavia.cube.client.workflow.task.TaskTab;
import com.sytavia.cube.client.workflow.workbasket.WorkbasketCSBTab;
import com.sytavia.cubeHelper.client.objects.ListRefreshObject;
import com.sytavia.cubeHelper.client.objects.ListRefreshType;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;

import java.util.HashMap;

public class CustomActionRefreshHandler {

  private CustomActionRefreshHandler() {
  }

  /**
   * Executes the refresh for all in ActionView defined lists
   * @param scriptingActionView
   */
  public static void executeListRefresh(final ScriptingActionView scriptingActionView) {

    // the current view outside of other subtabs
    CubeTab currentMainView = MainEntryPoint.get().getTabbedWorkSpace().getSelectedCubeTab(); 

    // for all defined refresh objects
    for (ListRefreshObject listRefreshObject : scriptingActionView.getListRefreshObject()) {

      // take the needed tab
      CubeTab cubeTab;
      // The main view is read once before the loop, so every object without an ID targets the same
      // tab, in the order the objects are listed.
      String idToRefreshFor = listRefreshObject.getId();
      // A null or empty ID falls back to the main tab. A non-empty ID that matches no open tab
      // yields null, and each refresh method below treats a null tab as a no-op.
      if (idToRefreshFor != null && !idToRefreshFor.isEmpty()) {
        cubeTab = CustomActionTabHelper.getCubeTabById(idToRefreshFor);
      } else {
        // ID not defined, take current cube tab
        cubeTab = currentMainView;
      }

      // refresh
      ListRefreshType listRefreshType = listRefreshObject.getListRefreshType();
      refreshListInTab(cubeTab, listRefreshType);
    }
  }

  private static void refreshListInTab(final CubeTab cubeTab, final ListRefreshType listRefreshType) {
    // Each refresh type maps to exactly one method; the default branch refreshes nothing for any
    // other constant.
    switch (listRefreshType) {
      case CURRENT_LIST:
        refreshCurrentList(cubeTab);
        break;
      case HISTORY:
        refreshHistoryList(cubeTab);
        break;
      case LINKS:
        refreshLinksList(cubeTab);
        break;
      case REFERENCES:
        refreshReferencesList(cubeTab);
        break;
      case TASK_ATTACHMENTS:
        refreshTaskAttachmentsList(cubeTab);
        break;
      case TASK_SUBTASKS:
        refreshSubtasksList(cubeTab);
        break;
      case WORKBASKET:
        refreshWorkbasket(cubeTab);
        break;
      case FOLDER:
        refreshFolder(cubeTab);
        break;
      default:
        break;
    }
  }

  /**
   * Only a task tab with a non-null subtasks tab is refreshed; any other tab is skipped.
   */
  private static void refreshSubtasksList(final CubeTab cubeTab) {
    if (cubeTab instanceof TaskTab) {
      TaskTab taskTab = (TaskTab) cubeTab;
      if (taskTab.getSubtasksTab() != null) {
        taskTab.getSubtasksTab().refresh();
      }
    }
  }

  /**
   * Attachments are refreshed only for task tabs, through the task's information object list.
   */
  private static void refreshTaskAttachmentsList(final CubeTab cubeTab) {
    if (cubeTab instanceof TaskTab) {
      TaskTab taskTab = (TaskTab) cubeTab; 
      taskTab.refreshInformationObjectList(false);
    }
  }

  /**
   * The helper resolves a links list tab itself, a task, any record tab or a document viewer; a
   * null result leaves nothing to refresh.
   */
  private static void refreshReferencesList(final CubeTab cubeTab) {

    LinksListTab referencesListTab = CustomActionTabHelper.getReferenceTabFromCubeTab(cubeTab);
    if (referencesListTab != null) {
      referencesListTab.refreshList();
    }
  }

  private static void refreshLinksList(final CubeTab cubeTab) {

    LinksListTab linkListTab = CustomActionTabHelper.getLinksListTabFromCubeTab(cubeTab);
    if (linkListTab != null) {
      linkListTab.refreshList();
    }
  }

  /**
   * The grid is refreshed only when an audit trail was found and its table is non-null.
   */
  private static void refreshHistoryList(final CubeTab cubeTab) {


    AuditTrail auditTrail = CustomActionTabHelper.getAuditTrailFromCubeTab(cubeTab);
    if (auditTrail != null && auditTrail.getTable() != null) {
      auditTrail.refreshGridOnly();
    }
  }

  /**
   * A folder is refreshed by re-selecting the record component's currently selected node through
   * RecordTab.selectNodeAndReferenceObjects, passing the record ID, the node ID and an empty map.
   * Nothing happens without a record tab, a record component or a selected node.
   */
  private static void refreshFolder(final CubeTab cubeTab) {

    if (CustomActionTabHelper.isAnyRecordTab(cubeTab)) {

      RecordComponent recordComponant = CustomActionTabHelper.getRecordComponant(cubeTab);
      if (recordComponant != null) {

        RecordNode selectedRecordNode = recordComponant.getSelectedRecordNode();
        if (selectedRecordNode != null) {
          RecordTab.selectNodeAndReferenceObjects(recordComponant.getRecordObject().getId(),
                                                  selectedRecordNode.getNodeId(),
                                                  new HashMap<String, String>());
        }
      }
    }
  }

  /**
   * Only a tab that is itself a workbasket tab is refreshed.
   */
  private static void refreshWorkbasket(final CubeTab cubeTab) {

    if (cubeTab instanceof WorkbasketCSBTab) {

      WorkbasketCSBTab workbasketCSBTab = (WorkbasketCSBTab) cubeTab;
      workbasketCSBTab.refresh();
    }
  }

  /**
   * Type checks run in this order and the first match wins. A result tab refreshes its own
   * component; a task, record tab or document viewer refreshes the result component of its
   * selected sub tab, if there is one.
   */
  private static void refreshCurrentList(final CubeTab cubeTab) {

    ResultComponent resultComponent = null;
    if (cubeTab instanceof ResultTab) {

      ResultTab resultTab = (ResultTab) cubeTab;
      resultComponent = resultTab.getResultComponent();
    } else if (cubeTab instanceof TaskTab) {

      resultComponent = CustomActionTabHelper.getCurrentResultComponentFromTask(cubeTab);      
    } else if (CustomActionTabHelper.isAnyRecordTab(cubeTab)) {

      resultComponent = CustomActionTabHelper.getCurrentResultComponentFromRecord(cubeTab);    
    } else if (cubeTab instanceof DocumentViewerTab) {

      resultComponent = CustomActionTabHelper.getCurrentResultComponentFromDocument(cubeTab);     
    } 
    
    if (resultComponent != null) {
      resultComponent.refresh();
    }
  }
}
