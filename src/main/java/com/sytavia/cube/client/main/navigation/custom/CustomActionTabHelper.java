/*
 * Maps a CubeTab to the parts that custom actions refresh: its record component, references list,
 * links list, audit trail, or the result component of its selected sub tab, and finds an open tab
 * by ID. Each lookup branches on the tab's runtime type in a fixed order and returns null when no
 * branch matches or an intermediate object is null. Record-based tabs are resolved through
 * getRecordComponant. isAnyRecordTab accepts exactly the four types that getRecordComponant
 * handles, so a record branch guarded by it always reaches a handled type. The class holds no
 * state and cannot be instantiated.
 */
package com.sytavia.cube.client.main.navigation.custom;

import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.audittrail.AuditTrail;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.common.list.ResultTab;
import com.sytavia.cube.client.dms.document.DocumentViewerTab;
import com.sytavia.cube.client.dms.document.LinksListTab;
import com.sytavia.cube.client.recordsmanager.RecordComponent;
import com.sytavia.cube.client.recordsmanager.RecordComponentTab;
import com.sytavia.cube.client.recordsmanager.RecordTab;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordInformationObjectBasedListTab;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordListCubeTab;
import com.sytavia.cube.client.recordsmanager.subTabs.RecordWorkItemListTab;
import com.sytavia.cube.client.workflow.task.TaskTab;

public class CustomActionTabHelper {

  private CustomActionTabHelper() {
  }

  /**
   * Each of the four record tab types exposes getRecordComponent, so the branches differ only in
   * the cast. Any other tab, including null, falls through and returns null.
   */
  public static RecordComponent getRecordComponant(final CubeTab tab) {

    RecordComponent recordComponant = null;
    if (tab instanceof RecordComponentTab) {
      RecordComponentTab recordComponentTab = (RecordComponentTab) tab;
      recordComponant = recordComponentTab.getRecordComponent();
    } else if (tab instanceof RecordTab) {
      RecordTab recordTab = (RecordTab) tab;
      recordComponant = recordTab.getRecordComponent();
    } else if (tab instanceof RecordListCubeTab) {
      RecordListCubeTab recordListCubeTab = (RecordListCubeTab) tab;
      recordComponant = recordListCubeTab.getRecordComponent();       
    } else if (tab instanceof RecordWorkItemListTab) {
      RecordWorkItemListTab recordWorkItemListTab = (RecordWorkItemListTab) tab;
      recordComponant = recordWorkItemListTab.getRecordComponent();        
    }
    return recordComponant;
  }

  public static boolean isAnyRecordTab(final CubeTab tab) {

    return tab instanceof RecordTab || tab instanceof RecordComponentTab
        || tab instanceof RecordListCubeTab || tab instanceof RecordWorkItemListTab;
  }

  /**
   * A linear search over CubeTab.getCubeTabs() that returns the first tab whose tab info ID equals
   * id, so with duplicate IDs the earliest tab wins; no match returns null. id must be non-null,
   * because isCubeTabForId calls id.equals. executeListRefresh passes only non-empty IDs.
   */
  public static CubeTab getCubeTabById(final String id) {

    for (CubeTab tab : CubeTab.getCubeTabs()) {
      if (isCubeTabForId(tab, id)) {
        return tab;
      }
    }
    return null;
  }

  /**
   * A tab without tab info, or with a null ID, never matches.
   */
  private static boolean isCubeTabForId(final CubeTab tab, final String id) {

    return tab.getTabInfo() != null
        && tab.getTabInfo().getId() != null
        && id.equals(tab.getTabInfo().getId());
  }

  /**
   * A links list tab is returned as-is before the container types are tried. For example, a
   * DocumentViewerTab whose viewer is null returns null, and so does a record tab whose record
   * component is null.
   */
  public static LinksListTab getReferenceTabFromCubeTab(final CubeTab tab) {

    LinksListTab referenceTab = null;
    if (tab instanceof LinksListTab) {      
     referenceTab = (LinksListTab) tab;
    } else if (tab instanceof TaskTab) {

      TaskTab taskTab = (TaskTab) tab;
      referenceTab = taskTab.getReferencesListTab();
    } else if (CustomActionTabHelper.isAnyRecordTab(tab)) {

      RecordComponent recordComponant = CustomActionTabHelper.getRecordComponant(tab);
      if (recordComponant != null) {
        referenceTab = recordComponant.getReferencesList();
      } 
    } else if (tab instanceof DocumentViewerTab) {

      DocumentViewerTab documentViewerTab = (DocumentViewerTab) tab;
      if (documentViewerTab.getDocumentViewer() != null) {
        referenceTab = documentViewerTab.getDocumentViewer().getReferencesList();
      }
    }
    return referenceTab;
  }

  /**
   * Uses the same dispatch as getReferenceTabFromCubeTab but picks the links list from each
   * container.
   */
  public static LinksListTab getLinksListTabFromCubeTab(final CubeTab tab) {

    LinksListTab linkListTab = null;
    if (tab instanceof LinksListTab) {      
      linkListTab = (LinksListTab) tab;
    } else if (tab instanceof TaskTab) {

      TaskTab taskTab = (TaskTab) tab;
      linkListTab = taskTab.getLinksListTab();
    } else if (CustomActionTabHelper.isAnyRecordTab(tab)) {

      RecordComponent recordComponant = CustomActionTabHelper.getRecordComponant(tab);
      if (recordComponant != null) {
        linkListTab = recordComponant.getLinksList();
      } 
    } else if (tab instanceof DocumentViewerTab) {

      DocumentViewerTab documentViewerTab = (DocumentViewerTab) tab;
      if (documentViewerTab.getDocumentViewer() != null) {
        linkListTab = documentViewerTab.getDocumentViewer().getLinksList();
      }
    }
    return linkListTab;
  }

  /**
   * A tab that is itself an audit trail is returned directly; otherwise the audit trail comes from
   * the task, the record component or the document viewer.
   */
  public static AuditTrail getAuditTrailFromCubeTab(final CubeTab tab) {

    AuditTrail auditTrail = null;
    if (tab instanceof AuditTrail) {      
      auditTrail = (AuditTrail) tab;
    } else if (tab instanceof TaskTab) {

      TaskTab taskTab = (TaskTab) tab;
      auditTrail = taskTab.getAuditTrail();
    } else if (CustomActionTabHelper.isAnyRecordTab(tab)) {
      RecordComponent recordComponant = CustomActionTabHelper.getRecordComponant(tab);
      if (recordComponant != null) {
        auditTrail = recordComponant.getAuditTrail();
      }
    } else if (tab instanceof DocumentViewerTab) {

      DocumentViewerTab documentViewerTab = (DocumentViewerTab) tab;
      if (documentViewerTab.getDocumentViewer() != null) {
        auditTrail = documentViewerTab.getDocumentViewer().getAuditTrail();
      }
    }
    return auditTrail;
  }

  /**
   * Precondition: cubeTab must be a TaskTab, or the cast throws ClassCastException;
   * refreshCurrentList calls this only after an instanceof check. Returns the result component of
   * the selected sub tab when that sub tab is a ResultTab, else null.
   */
  public static ResultComponent getCurrentResultComponentFromTask(final CubeTab cubeTab) {

    ResultComponent resultComponent = null;
    TaskTab taskTab = (TaskTab) cubeTab;
    CubeTab subTabSelectedCubeTab = taskTab.getSubTabsPanel().getSelectedCubeTab();
    if (subTabSelectedCubeTab instanceof ResultTab) {

      ResultTab subTabResultTab = (ResultTab) subTabSelectedCubeTab;
      resultComponent = subTabResultTab.getResultComponent();
    }
    return resultComponent;
  }

  /**
   * Precondition: cubeTab must be a DocumentViewerTab, as the cast is unchecked. Returns null when
   * the viewer is null or its selected sub tab is not a ResultTab.
   */
  public static ResultComponent getCurrentResultComponentFromDocument(final CubeTab cubeTab) {

    ResultComponent resultComponent = null;
    DocumentViewerTab documentViewerTab = (DocumentViewerTab) cubeTab;
    if (documentViewerTab.getDocumentViewer() != null) {

      CubeTab subTabSelectedCubeTab = documentViewerTab.getDocumentViewer().getSubtabs().getSelectedCubeTab();
      if (subTabSelectedCubeTab instanceof ResultTab) {

        ResultTab subTabResultTab = (ResultTab) subTabSelectedCubeTab;
        resultComponent = subTabResultTab.getResultComponent();
      }
    }
    return resultComponent;
  }

  /**
   * No cast here; any of the four record tab types works through getRecordComponant. Only a
   * selected RecordInformationObjectBasedListTab yields a component; any other selected sub tab
   * gives null.
   */
  public static ResultComponent getCurrentResultComponentFromRecord(final CubeTab cubeTab) {

    RecordComponent recordComponant = CustomActionTabHelper.getRecordComponant(cubeTab);

    ResultComponent resultComponent = null;
    if (recordComponant != null) {

      RecordInformationObjectBasedListTab informationObjectList = null;
      CubeTab subTabSelectedCubeTab = recordComponant.getSubTabs().getSelectedCubeTab();
      if (subTabSelectedCubeTab instanceof RecordInformationObjectBasedListTab) {

        informationObjectList = (RecordInformationObjectBasedListTab) subTabSelectedCubeTab;
        resultComponent = informationObjectList.getResultComponent();
      }
    }
    return resultComponent;
  }
}
