/*
 * Maps each kind of dragged item to a fixed numeric code that DragItemInfo.DragItem stores in JSON
 * and turns back into a constant through fromValue.
 */
package com.sytavia.cube.client.dragndrop;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public enum DragItemType implements IsCubeSerializable
{
  UNDEFINED(0), 
  DOCUMENT_OR_FOLDER(1), 
  DOCUMENT(2), 
  FOLDER(3), 
  WORKITEM(4), 
  ORGANISATION(5),
  DMS_LIST(6), 
  WORKFLOW_LIST(7),
  DOCUMENT_OR_FOLDER_RETENTION(8),
  DOCUMENT_RETENTION(9), 
  FOLDER_RETENTION(10),
  DMS_LIST_RETENTION(11),
  FOLDER_NODE(12),
  WORKBASKET_PERSONAL(13),
  DMS_SEARCHDIALOG(14), 
  DMS_SEARCHDIALOG_RETENTION(15), 
  WORKFLOW_SEARCHDIALOG(16),
  FILING_ENVIRONMENT(17),
  FILING_ARCHIVECLASS(18),
  WORKBASKET_FOREIGNWORKGROUP_WITH_ACCESS(19),
  WORKBASKET_FOREIGNPERSONAL_WITH_ACCESS(20),
  FILING_RECORD(21),
  FILING_RECORD_ONLY(22),
  FILING_WORKFLOW_ONLY(23),
  DOCUMENT_WIKI(24),
  NOTIFICATION_SEARCHDIALOG(25),
  DIRECTORY_PRIVATE(26),
  DIRECTORY_PUBLIC(27),
  DIRECTORY_NODE(28),
  FOLDER_ARCHIVE_NODE(29),
  /**
   * Codes 31 and 32 have no constant. RESULTLIST_GROUP and RESULTLIST_COLUMN use 98 and 99 but
   * take ordinals 31 and 32, the only constants whose ordinal and code differ.
   */
  TASK(30),
  
  /**
   * Extra values for resultlists.
   */
  RESULTLIST_GROUP(98),
  RESULTLIST_COLUMN(99),
  
  /**
   * Extra "space" for Workbaskets.
   */
  WB_CSB_FOREIGN_PERSONAL(33),
  WB_CSB_GROUP(34),
  WB_CSB_ROLE(35),
  WB_CSB_PERSONAL(36),
  WB_CSB_UNIT(37),
  
  /**
   * Extra "space" for the URL-Drop.
   */
  URL(38),
  
  /**
   * Extra "space" for the audittrail.
   */
  AUDIT_TRAIL(39),
  
  
  FILING_ENVIRONMENT_BATCH(40),
  
  FILING_ARCHIVECLASS_INDEX(41),
  
  FILING_ARCHIVECLASS_COMMENTS(42);  
  
  // *************************************** 
  // Instance Variable  
  // *************************************** 
  
  int value;
  
  
  // ***************************************
  // Constructor     
  // ***************************************
  
  private DragItemType (int value) {
    this.value = value;
  }
  
  // *************************************** 
  // Method   
  // *************************************** 
  
  public static DragItemType fromValue (int value) {
    // Linear search over all constants; a code without a constant, such as 31, 32 or 50, returns
    // null rather than throwing.
    for (DragItemType dragItemType : DragItemType.values()) {
      if (dragItemType.value == value) {
        return dragItemType;
      }
    }
    
    return null;
  }
  
  
  public int getValue () {
    return value;
  }
  
}
