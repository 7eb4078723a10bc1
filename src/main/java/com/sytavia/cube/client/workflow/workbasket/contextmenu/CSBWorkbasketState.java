package com.sytavia.cube.client.workflow.workbasket.contextmenu;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;

/**
 * Serializable state sent from the server that decides which workbasket context menu entries
 * appear.
 */
public class CSBWorkbasketState implements IsCubeSerializable {
  /**
   * Must change when the serialized fields change, or old and new forms will not match.
   */
  private static final long serialVersionUID = 3169903249649177550L;

  /**
   * Should the "Share Workbasket" menu item be shown?
   */
  private boolean openShareAllowed;
  
  /**
   * Notification states of the parsed workbasket.
   */
  private List<CSBWorkbasketNotificationState> notificationStates = new ArrayList<>();

  /**
   * If true, the current user can manage his workbasket.
   */
  private boolean canManageDelegate;

  public boolean isOpenShareAllowed() {
    return openShareAllowed;
  }

  public void setOpenShareAllowed(final boolean openShareAllowed) {
    this.openShareAllowed = openShareAllowed;
  }

  /**
   * Returns the live list, not a copy; callers fill it in place.
   */
  public List<CSBWorkbasketNotificationState> getNotificationStates() {
    return notificationStates;
  }

  /**
   * 
   * @return true if the current user can manage the delegate of the workbasket.
   */
  public boolean canManageDelegate() {
    return canManageDelegate;
  }
  
  public void setCanManageDelegate(boolean canManageDelegate){
    this.canManageDelegate = canManageDelegate;
  }

}
