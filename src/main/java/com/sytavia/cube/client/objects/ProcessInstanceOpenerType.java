/*
 * Names the sources a process instance can be opened from, each with a fixed int value, and offers
 * checks that group those sources.
 */
package com.sytavia.cube.client.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public enum ProcessInstanceOpenerType implements IsCubeSerializable
{
  WORKBASKET(0),
  SEARCH(1),
  FOLDER(2),
  /**
   * Values skip 3, so getValue differs from ordinal here: TASK_PLANNED has value 4 but ordinal 3.
   */
  TASK_PLANNED(4),
  TASK_SEND_COPY(5),
  TASKATTACHMENTS(6),
  RECORDNODEDOCUMENTLIST(7),
  TASKSLISTINWORKBASKET(8),
  CUSTOM(9),
  NAVIGATION_TILE_ACTION(10);
  
  
  private final int val;
  
  ProcessInstanceOpenerType( final int aVal ){
    val = aVal;
  }
  
  public int getValue(){
    return this.val;
  }
  
  public boolean ifFromTaskAtachments(){
    return this.val == TASKATTACHMENTS.val;
  }

  public boolean ifFromRecordNode(){
    return this.val == RECORDNODEDOCUMENTLIST.val;
  }
  
  public boolean ifFromTasksListInWorkbasket(){
    return this.val == TASKSLISTINWORKBASKET.val;
  }
  
  /**
   * Gibt true zurück, wenn dieses Enum von einer Result-Liste
   * stammt.
   * 
   * @return
   */
  public boolean ifFromAnyResultList(){
    // True for SEARCH, RECORDNODEDOCUMENTLIST, TASKATTACHMENTS and TASKSLISTINWORKBASKET; for
    // example WORKBASKET (0) and FOLDER (2) return false.
    return this.val == SEARCH.val ||
           this.ifFromRecordNode()||
           this.ifFromTaskAtachments()||
           this.ifFromTasksListInWorkbasket()
    ;
  }
}
